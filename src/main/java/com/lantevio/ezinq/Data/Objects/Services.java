/*
 * Holds one purchasable service offer read from a server JSON record and maps its code strings to
 * string resource ids for display. getServicesShopFromJsonObj reads each field by key and passes
 * them to the constructor. The constructor also picks the display resources for the service name,
 * the per-time unit and the term sentence. Two static helpers turn the same code strings into text
 * through a Context. The alreadyBought and anotherItemInclude flags are not read from JSON and
 * start false until a caller sets them.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;

import com.lantevio.ezinq.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Services Object
 */
public class Services
{
    //services constants
    public static String SERVICE_NAME_UNDER_10000_IMG = "under_10000_img";
    public static String SERVICE_NAME_HOOK_WEBSITE = "hook_website";
    public static String TERM_FOR_PAYMENT_PAY_FOR_YEAR = "pay_for_year";
    public static String PER_TIME_YEAR = "year";

    //screen display
    private int displayServiceName;
    /**
     * These display fields hold string resource ids chosen in the constructor. Each stays 0 when
     * its code string matches none of the known constants, so a caller must treat 0 as no text.
     */
    private int displayTermSentence;
    private int displayPerTime;

    int servicesTblId;
    int timeLapse, serviceNameId, groupId, bundle;
    /**
     * 0 means there is no bought record; the JSON reader maps a JSON null bought_service_id to 0.
     */
    int boughtServiceId = 0;
    double sellingPrice, extensionPrice, discountPrice;
    String createdAtDate, serviceName, serviceTerm, per, term_sentence, clearTerm, boughtExpiryDate;
    int offer = 0;
    /**
     * Neither flag comes from the JSON record; both stay false until set through their setters.
     */
    boolean alreadyBought = false, anotherItemInclude = false;

    public boolean isAnotherItemInclude() {
        return anotherItemInclude;
    }

    public void setAnotherItemInclude(boolean anotherItemInclude) {
        this.anotherItemInclude = anotherItemInclude;
    }

    public int getDisplayTermSentence() {
        return displayTermSentence;
    }

    public int getDisplayPerTime() {
        return displayPerTime;
    }

    public int getDisplayServiceName() {
        return displayServiceName;
    }

    //constructor
    public Services(int timeLapse, int servicesTblId, double sellingPrice, double extensionPrice, double discountPrice, int bundle, String createdAtDate, int serviceNameId, String serviceName, int groupId, String serviceTerm, String per, String term_sentence, String clearTerm, int boughtServiceId, String boughtExpiryDate, int offer)
    {
        // The constructor calls equals on serviceName, per and term_sentence, so a null in any of
        // them throws a NullPointerException before the object exists. Matching is exact and
        // case-sensitive: a per value of "Year" would leave displayPerTime at 0.
        this.timeLapse = timeLapse;
        this.servicesTblId = servicesTblId;
        this.sellingPrice = sellingPrice;
        this.extensionPrice = extensionPrice;
        this.discountPrice = discountPrice;
        this.bundle = bundle;
        this.createdAtDate = createdAtDate;
        this.serviceNameId = serviceNameId;
        this.serviceName = serviceName;
        //display the type
        if (serviceName.equals(Services.SERVICE_NAME_UNDER_10000_IMG))
        {
            this.displayServiceName = R.string.under_10000_img;
        }
        else if (serviceName.equals(Services.SERVICE_NAME_HOOK_WEBSITE))
        {
            this.displayServiceName = R.string.hook_website;
        }

        //display the per time
        if (per.equals(Services.PER_TIME_YEAR))
        {
            this.displayPerTime = R.string.year;
        }

        //display the term sentence
        if (term_sentence.equals(Services.TERM_FOR_PAYMENT_PAY_FOR_YEAR))
        {
            this.displayTermSentence = R.string.pay_for_year;
        }

        this.groupId = groupId;
        this.serviceTerm = serviceTerm;
        this.per = per;
        this.term_sentence = term_sentence;
        this.clearTerm = clearTerm;
        this.boughtServiceId = boughtServiceId;
        this.boughtExpiryDate = boughtExpiryDate;
        this.offer = offer;
    }

    public int getServicesTblId() {
        return servicesTblId;
    }

    public void setServicesTblId(int servicesTblId) {
        this.servicesTblId = servicesTblId;
    }


    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public double getExtensionPrice()
    {
        return extensionPrice;
    }

    public void setExtensionPrice(double extensionPrice) {
        this.extensionPrice = extensionPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getBundle() {
        return bundle;
    }

    public void setBundle(int bundle) {
        this.bundle = bundle;
    }

    public String getCreatedAtDate() {
        return createdAtDate;
    }

    public void setCreatedAtDate(String createdAtDate) {
        this.createdAtDate = createdAtDate;
    }

    public int getServiceNameId() {
        return serviceNameId;
    }

    public void setServiceNameId(int serviceNameId) {
        this.serviceNameId = serviceNameId;
    }

    public String getServiceName()
    {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getServiceTerm() {
        return serviceTerm;
    }

    public void setServiceTerm(String serviceTerm) {
        this.serviceTerm = serviceTerm;
    }

    public String getPer() {
        return per;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public String getTerm_sentence() {
        return term_sentence;
    }

    public void setTerm_sentence(String term_sentence) {
        this.term_sentence = term_sentence;
    }

    public int getTimeLapse() {
        return timeLapse;
    }

    public void setTimeLapse(int timeLapse) {
        this.timeLapse = timeLapse;
    }

    public String getClearTerm() {
        return clearTerm;
    }

    public void setClearTerm(String clearTerm) {
        this.clearTerm = clearTerm;
    }

    public int getBoughtServiceId() {
        return boughtServiceId;
    }

    public void setBoughtServiceId(int boughtServiceId) {
        this.boughtServiceId = boughtServiceId;
    }

    public String getBoughtExpiryDate() {
        return boughtExpiryDate;
    }

    public void setBoughtExpiryDate(String boughtExpiryDate) {
        this.boughtExpiryDate = boughtExpiryDate;
    }

    public int getOffer() {
        return offer;
    }

    public void setOffer(int offer) {
        this.offer = offer;
    }

    public boolean isAlreadyBought() {
        return alreadyBought;
    }

    public void setAlreadyBought(boolean alreadyBought) {
        this.alreadyBought = alreadyBought;
    }

    //JSON OBJ
    public static Services getServicesShopFromJsonObj(JSONObject jsonObject) {
        // Every key is required. A missing key or an unconvertible value raises JSONException,
        // which is rethrown unchecked, so one bad record aborts the caller instead of yielding a
        // partial object.
        try {
            int servicesTblId = jsonObject.getInt("id");
            double sellingPrice = jsonObject.getInt("s_price");
            double extensionPrice = jsonObject.getInt("s_ext_price");
            double discountPrice = jsonObject.getInt("discount_price");
            int bundle = jsonObject.getInt("bundle");
            String createdAtDate = jsonObject.getString("s_created_at");
            int serviceNameId = jsonObject.getInt("s_name_id");
            String serviceName = jsonObject.getString("s_name");
            int groupId = jsonObject.getInt("group_id");
            String serviceTerm = jsonObject.getString("s_term");
            String per = jsonObject.getString("per");
            String term_sentence = jsonObject.getString("term_sentence");
            int timeLapse = jsonObject.getInt("time_lapse");
            String clearTerm = jsonObject.getString("clear_term");
            String boughtIdStr = jsonObject.getString("bought_service_id");
            // getString turns a JSON null into the text "null". So "bought_service_id": null gives
            // 0 here, while "bought_service_id": 42 is read again with getInt and gives 42.
            int boughtServiceId = (boughtIdStr == null || boughtIdStr.equals("null")) ? 0 : jsonObject.getInt("bought_service_id");
            // Unlike the id above, a JSON null expiry date is kept as the text "null".
            String boughtExpiryDate = jsonObject.getString("bought_expiry_date");
            int offer = jsonObject.getInt("offer");

            // Argument order differs from the read order above, since timeLapse comes first in the
            // constructor. A new field must be placed by the constructor's positional list.
            return new Services(timeLapse,servicesTblId, sellingPrice, extensionPrice, discountPrice, bundle,
                    createdAtDate, serviceNameId, serviceName, groupId, serviceTerm, per, term_sentence, clearTerm,
                    boughtServiceId, boughtExpiryDate, offer);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Maps a service code to localized text through the Context's resources. Unknown codes return
     * null, and a null code throws because equals is called on it. Unlike the constructor, this
     * returns text rather than a resource id.
     */
    public static String getServiceName(Context context, String codeName)
    {
        if (codeName.equals(Services.SERVICE_NAME_UNDER_10000_IMG))
        {
            return context.getString(R.string.under_10000_img);
        }else if (codeName.equals(Services.SERVICE_NAME_HOOK_WEBSITE)){
            return context.getString(R.string.hook_website);
        }
        return null;
    }

    /**
     * Same lookup for payment terms: only the pay-for-year code is known, and any other code
     * returns null.
     */
    public static String getServiceTerm(Context context, String codeName)
    {
        if (codeName.equals(Services.TERM_FOR_PAYMENT_PAY_FOR_YEAR))
        {
            return context.getString(R.string.pay_for_year);
        }
        return null;
    }

}
