/*
 * Holds one customer's paid service record as read from a JSON object, plus price text for
 * display. getPaidServiceFromJsonObj reads each field by key and passes the values to the
 * constructor. The constructor turns the text "null" into a real null for the expiry date and
 * coupon id, and maps the service name code to a string resource id. The adapter later reads the
 * expiry date, days left, name resource, extension price text and currency to draw a row. Setters
 * store values as given, without the constructor's normalising.
 */
package com.lantevio.ezinq.Data.Objects;

import com.lantevio.ezinq.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PaidServices {
    int customerPrivilegeId, uid, serviceTypeId, serviceNameId;
    String firstOrderDate, expiryDate, nextOrderNumber, couponId, serviceNameCode;
    double servicePrice, discountPrice, serviceExtensionPrice;
    double priceToPay;
    int bundle;
    /**
     * Days until expiry; the adapter treats a negative value as expired, and the JSON factory
     * leaves it at 0 when there is no expiry date.
     */
    int leftDays;
    /**
     * A string resource id chosen from serviceNameCode, not text; it stays 0 when the code matches
     * neither known service.
     */
    int serviceName;
    String discountPriceStringVal;
    String servicePriceStringVal;
    String serviceExtensionPriceStringVal;
    String priceToPayStringVal;
    /**
     * Default symbol appended to prices; no constructor argument sets it, so only setCurrency can
     * change it.
     */
    String currency="¥";

    public PaidServices(int customerPrivilegeId, int uid, int serviceTypeId, int serviceNameId, String firstOrderDate, String expiryDate, String nextOrderNumber, String couponId, String serviceNameCode, double servicePrice, double discountPrice, double serviceExtensionPrice, int bundle, int leftDays, double priceToPay) {
        this.customerPrivilegeId = customerPrivilegeId;
        this.uid = uid;
        this.serviceTypeId = serviceTypeId;
        this.serviceNameId = serviceNameId;
        this.firstOrderDate = firstOrderDate;
        // The text "null" in any letter case, such as "NULL", is stored as Java null, so callers
        // test only for null; the adapter relies on this to detect a new service.
        if (expiryDate == null || expiryDate.toLowerCase().equals("null")) {
            this.expiryDate = null;
        }
        else {
            this.expiryDate = expiryDate;
        }
        this.nextOrderNumber = nextOrderNumber;
        // The same normalising applies to the coupon id, which the JSON factory passes through
        // unchanged.
        if (couponId == null || couponId.toLowerCase().equals("null")) {
            this.couponId = null;
        }
        else {
            this.couponId = couponId;
        }
        this.serviceNameCode = serviceNameCode;
        this.servicePrice = servicePrice;
        this.discountPrice = discountPrice;
        this.serviceExtensionPrice = serviceExtensionPrice;
        this.bundle = bundle;
        this.leftDays = leftDays;
        this.priceToPay = priceToPay;

        // serviceNameCode must not be null because equals is called on it; a code that matches
        // neither constant leaves serviceName at 0.
        if (serviceNameCode.equals(Services.SERVICE_NAME_UNDER_10000_IMG)) {
            this.serviceName = R.string.under_10000_img;
        }
        else if (serviceNameCode.equals(Services.SERVICE_NAME_HOOK_WEBSITE)) {
            this.serviceName = R.string.hook_website;
        }
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getServiceName() {
        return serviceName;
    }

    public String getServicePriceStringVal() {
        // Each StringVal getter recomputes its text from the current double on every call:
        // String.valueOf turns 12.0 into "12.0", and that string is then passed to
        // FormatValue.stripDouble.
        return FormatValue.stripDouble(String.valueOf(this.getServicePrice()));
    }

    public String getDiscountPriceStringVal() {
        return FormatValue.stripDouble(String.valueOf(this.getDiscountPrice()));
    }

    public String getServiceExtensionPriceStringVal() {
        return FormatValue.stripDouble(String.valueOf(this.getServiceExtensionPrice()));
    }

    public String getPriceToPayStringVal() {
        return FormatValue.stripDouble(String.valueOf(this.getPriceToPay()));
    }

    public int getCustomerPrivilegeId() {
        return customerPrivilegeId;
    }

    public void setCustomerPrivilegeId(int customerPrivilegeId) {
        this.customerPrivilegeId = customerPrivilegeId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(int serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public int getServiceNameId() {
        return serviceNameId;
    }

    public void setServiceNameId(int serviceNameId) {
        this.serviceNameId = serviceNameId;
    }

    public String getFirstOrderDate() {
        return firstOrderDate;
    }

    public void setFirstOrderDate(String firstOrderDate) {
        this.firstOrderDate = firstOrderDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        // Unlike the constructor, this stores the text "null" as given, which the adapter would
        // then display as a date.
        this.expiryDate = expiryDate;
    }

    public String getNextOrderNumber() {
        return nextOrderNumber;
    }

    public void setNextOrderNumber(String nextOrderNumber) {
        this.nextOrderNumber = nextOrderNumber;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getServiceNameCode() {
        return serviceNameCode;
    }

    public void setServiceNameCode(String serviceNameCode) {
        this.serviceNameCode = serviceNameCode;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getServiceExtensionPrice() {
        return serviceExtensionPrice;
    }

    public void setServiceExtensionPrice(double serviceExtensionPrice) {
        this.serviceExtensionPrice = serviceExtensionPrice;
    }

    public int getBundle() {
        return bundle;
    }

    public void setBundle(int bundle) {
        this.bundle = bundle;
    }

    public int getLeftDays() {
        return leftDays;
    }

    public void setLeftDays(int leftDays) {
        this.leftDays = leftDays;
    }

    public double getPriceToPay() {
        return priceToPay;
    }

    public void setPriceToPay(double priceToPay) {
        this.priceToPay = priceToPay;
    }

    /**
     * Any missing key or value of the wrong type raises JSONException, which is rethrown unchecked
     * as a RuntimeException; callers need no try block, but one bad item aborts the whole call.
     */
    public static PaidServices getPaidServiceFromJsonObj(JSONObject jsonObject) {
        try {
            PaidServices paidServicesObj = null;

            int customerPrivilegeId = jsonObject.getInt("id");
            int uid = jsonObject.getInt("uid");
            int serviceTypeId = jsonObject.getInt("service_type_id");
            int serviceNameId = jsonObject.getInt("service_name_id");
            String firstOrderDate = jsonObject.getString("first_order_date");
            String expiryDate = jsonObject.getString("expiry_date");
            // Normalised here as well as in the constructor because the left_days check just below
            // needs the result before the object exists.
            if (expiryDate == null || expiryDate.toLowerCase().equals("null")) {
                expiryDate = null;
            }
            String nextOrderNumber = jsonObject.getString("next_order_no");
            String couponId = jsonObject.getString("coupon_id");
            String serviceNameCode = jsonObject.getString("s_name");
            double servicePrice = jsonObject.getDouble("s_price");
            double serviceExtensionPrice = jsonObject.getDouble("s_ext_price");
            double discountPrice = jsonObject.getDouble("discount_price");
            int bundle = jsonObject.getInt("bundle");
            int leftDays = 0;
            // left_days is read only when an expiry date exists, so a new service's object may
            // omit it or hold null there without failing, and leftDays stays 0.
            if (expiryDate != null) {
                leftDays = jsonObject.getInt("left_days");
            }
            double priceToPay = jsonObject.getDouble("price_to_pay");

            paidServicesObj = new PaidServices(customerPrivilegeId, uid, serviceTypeId, serviceNameId, firstOrderDate, expiryDate, nextOrderNumber, couponId, serviceNameCode, servicePrice, discountPrice, serviceExtensionPrice, bundle, leftDays, priceToPay);

            return paidServicesObj;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
