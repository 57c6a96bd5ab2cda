/*
 * Holds one product's links to custom buyer and supplier users, and sends the server calls that
 * fetch, assign and unassign those links. Each of the three request methods shows a loading dialog
 * and adds its action fields to the JSON object from FormatValue.getStandardJson. It then POSTs
 * the object to ConnectionRequest.GENERAL_REQS through RequestSingleton. Any response or error
 * dismisses the dialog. A successful reply is passed on unparsed to the caller's callback, and
 * getCustomUsersProductConnectedFromJson can turn such a flat reply into zero, one or two
 * single-party instances. An instance is filled either through the single-party cUser fields or
 * through the paired buyer and supplier fields, depending on which constructor made it; the fields
 * of the other shape keep their initial values.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomUsersProductConnected {
    /**
     * Values stored in cUserType by getCustomUsersProductConnectedFromJson. They also match the
     * initial buyerUserType of 1 and supplierUserType of 2.
     */
    public static final int CUSTOM_CUSTOMER_USER_TYPE = 1, CUSTOM_SUPPLIER_USER_TYPE = 2;
    boolean isItOrder;
    int productId;
    /**
     * A connect id of 0 means that no party is linked; getCustomUsersProductConnectedFromJson
     * skips a side whose id is 0.
     */
    int buyerConnectItemId = 0, buyerUserType = 1;
    double qty;
    String buyerCompanyCode = "";
    double sellingPrice;
    String buyerNote;
    int supplierConnectItemId = 0;
    double buyingPrice;
    String supplierCompanyCode = "";
    String supplierNote, date;
    int supplierUserType = 2;
    boolean supplierInfoExist, buyerInfoExist;
    /**
     * The paired constructor fills the sci fields from its supplier parameters and the bci fields
     * from its buyer parameters.
     */
    int sciorderid,sciorderdetailtblid, bciorderdetailtblid,bciorderid;

    /**
     * Set only by the single-party constructor; the paired constructor leaves cUserType 0, the
     * other ints 0, cUserPrice 0 and both strings null.
     */
    int cUserType, cUserConnectId, connectedOrderId, connectedOrderDetailId;
    double cUserPrice;
    String cUserCompanyCode, cUserNote;

    /**
     * Describes one party only, with cUserType as its role. The buyer and supplier fields stay at
     * their initial values: connect ids 0, company codes "", user types 1 and 2, notes null.
     */
    public CustomUsersProductConnected(boolean isItOrder, int productId, double qty, String date, int cUserType, int cUserConnectId,
                                       double cUserPrice, String cUserCompanyCode, String cUserNote, int connectedOrderId, int connectedOrderDetailId) {
        this.isItOrder = isItOrder;
        this.productId = productId;
        this.qty = qty;
        this.date = date;
        this.cUserType = cUserType;
        this.cUserConnectId = cUserConnectId;
        this.cUserPrice = cUserPrice;
        this.cUserCompanyCode = cUserCompanyCode;
        this.cUserNote = cUserNote;
        this.connectedOrderId = connectedOrderId;
        this.connectedOrderDetailId = connectedOrderDetailId;
    }

    /**
     * Describes both sides in one object. Parameters come in a buyer group and then a supplier
     * group, each ending with its two order ids. Many of these are adjacent ints, so swapping two
     * of them still compiles and silently stores values in the wrong fields.
     */
    public CustomUsersProductConnected(boolean isItOrder, int productId, double qty, String date,
                                       int buyerConnectItemId, boolean buyerInfoExist, String buyerCompanyCode,
                                       String buyerNote, int buyerUserType,
                                       int bciorderid, int bciorderdetailtblid, double sellingPrice,
                                       int supplierConnectItemId, boolean supplierInfoExist, String supplierCompanyCode,
                                       double buyingPrice, String supplierNote, int supplierUserType,
                                       int sciorderid, int sciorderdetailtblid) {
        this.isItOrder = isItOrder;
        this.productId = productId;
        this.buyerConnectItemId = buyerConnectItemId;
        this.buyerCompanyCode = buyerCompanyCode;
        this.sellingPrice = sellingPrice;
        this.buyerNote = buyerNote;
        this.supplierConnectItemId = supplierConnectItemId;
        this.buyingPrice = buyingPrice;
        this.supplierCompanyCode = supplierCompanyCode;
        this.supplierNote = supplierNote;
        this.qty = qty;
        this.supplierUserType = supplierUserType;
        this.date = date;
        this.sciorderid = sciorderid;
        this.sciorderdetailtblid = sciorderdetailtblid;
        this.bciorderdetailtblid = bciorderdetailtblid;
        this.bciorderid = bciorderid;
        this.supplierInfoExist = supplierInfoExist;
        this.buyerInfoExist = buyerInfoExist;
        this.buyerUserType = buyerUserType;
    }

    public int getcUserConnectId() {
        return cUserConnectId;
    }

    public void setcUserConnectId(int cUserConnectId) {
        this.cUserConnectId = cUserConnectId;
    }

    public double getcUserPrice() {
        return cUserPrice;
    }

    public void setcUserPrice(double cUserPrice) {
        this.cUserPrice = cUserPrice;
    }

    public String getcUserCompanyCode() {
        return cUserCompanyCode;
    }

    public void setcUserCompanyCode(String cUserCompanyCode) {
        this.cUserCompanyCode = cUserCompanyCode;
    }

    public String getcUserNote() {
        return cUserNote;
    }

    public void setcUserNote(String cUserNote) {
        this.cUserNote = cUserNote;
    }

    public int getConnectedOrderId() {
        return connectedOrderId;
    }

    public void setConnectedOrderId(int connectedOrderId) {
        this.connectedOrderId = connectedOrderId;
    }

    public int getConnectedOrderDetailId() {
        return connectedOrderDetailId;
    }

    public void setConnectedOrderDetailId(int connectedOrderDetailId) {
        this.connectedOrderDetailId = connectedOrderDetailId;
    }

    /**
     * Returns 0 for instances made by the paired constructor, because only the single-party
     * constructor sets it.
     */
    public int getcUserType() {
        return cUserType;
    }

    public void setcUserType(int cUserType) {
        this.cUserType = cUserType;
    }

    public int getBuyerUserType() {
        return buyerUserType;
    }

    public void setBuyerUserType(int buyerUserType) {
        this.buyerUserType = buyerUserType;
    }

    public boolean isSupplierInfoExist() {
        return supplierInfoExist;
    }

    public void setSupplierInfoExist(boolean supplierInfoExist) {
        this.supplierInfoExist = supplierInfoExist;
    }

    public boolean isBuyerInfoExist() {
        return buyerInfoExist;
    }

    public void setBuyerInfoExist(boolean buyerInfoExist) {
        this.buyerInfoExist = buyerInfoExist;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isItOrder() {
        return isItOrder;
    }

    public void setItOrder(boolean itOrder) {
        isItOrder = itOrder;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getBuyerConnectItemId() {
        return buyerConnectItemId;
    }

    public void setBuyerConnectItemId(int buyerConnectItemId) {
        this.buyerConnectItemId = buyerConnectItemId;
    }

    public String getBuyerCompanyCode() {
        return buyerCompanyCode;
    }

    public void setBuyerCompanyCode(String buyerCompanyCode) {
        this.buyerCompanyCode = buyerCompanyCode;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getBuyerNote() {
        return buyerNote;
    }

    public void setBuyerNote(String buyerNote) {
        this.buyerNote = buyerNote;
    }

    public int getSupplierConnectItemId() {
        return supplierConnectItemId;
    }

    public void setSupplierConnectItemId(int supplierConnectItemId) {
        this.supplierConnectItemId = supplierConnectItemId;
    }

    public double getBuyingPrice() {
        return buyingPrice;
    }

    public void setBuyingPrice(double buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public String getSupplierCompanyCode() {
        return supplierCompanyCode;
    }

    public void setSupplierCompanyCode(String supplierCompanyCode) {
        this.supplierCompanyCode = supplierCompanyCode;
    }

    public String getSupplierNote() {
        return supplierNote;
    }

    public void setSupplierNote(String supplierNote) {
        this.supplierNote = supplierNote;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public int getSupplierUserType() {
        return supplierUserType;
    }

    public void setSupplierUserType(int supplierUserType) {
        this.supplierUserType = supplierUserType;
    }

    public int getSciorderid() {
        return sciorderid;
    }

    public void setSciorderid(int sciorderid) {
        this.sciorderid = sciorderid;
    }

    public int getSciorderdetailtblid() {
        return sciorderdetailtblid;
    }

    public void setSciorderdetailtblid(int sciorderdetailtblid) {
        this.sciorderdetailtblid = sciorderdetailtblid;
    }

    public int getBciorderdetailtblid() {
        return bciorderdetailtblid;
    }

    public void setBciorderdetailtblid(int bciorderdetailtblid) {
        this.bciorderdetailtblid = bciorderdetailtblid;
    }

    public int getBciorderid() {
        return bciorderid;
    }

    public void setBciorderid(int bciorderid) {
        this.bciorderid = bciorderid;
    }

    /**
     * Asks the server for the custom users linked to productId. The call returns at once; the
     * outcome arrives later in the Volley listeners below. Only a reply whose message_type is true
     * reaches the callback.
     */
    public static void getCustomUsersProductConnected(Activity activity, int productId,
                                                      OnCustomUsersProductConnectedReceived
                                                              onCustomUsersProductConnectedReceived){
        // The dialog is shown before the request is queued and dismissed first in both listeners,
        // so a reply or an error both clear it.
        ShowDialog showDialog = new ShowDialog(activity);
        Dialog dialog = showDialog.getTransparentLoadingDialog();
        dialog.show();

        JSONObject jsonObject = FormatValue.getStandardJson(activity);
        try {
            jsonObject.put("action", "custom_users_product_connected");
            jsonObject.put("product_id", productId);
        } catch (JSONException e) {
            // JSONObject.put only throws for a null key or a non-finite double, and neither occurs
            // with these literal keys and int values.
            throw new RuntimeException(e);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    // getBoolean throws a JSONException if message_type is missing or not a
                    // boolean. That exception is rethrown as a RuntimeException after the dialog
                    // has already been dismissed.
                    if (response.getBoolean("message_type")){
                        onCustomUsersProductConnectedReceived.onCustomUsersProductConnectedSuccessFn(response);
                    }else if (response.has("relogin")){
                        ConnectionRequest.handleRelogin(activity);
                    }else {

                        // For this fetch, a false reply without relogin is shown as information
                        // (no connected user) rather than as a warning.
                        new ToastDisplayFn(activity, activity.getString(R.string.no_connected_cuser), ToastDisplayFn.INFO_MSG)
                                .displayToast();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The callback's failure method is not called here; a network or HTTP error only
                // shows the generic warning toast.
                dialog.dismiss();
                new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG)
                        .displayToast();
            }
        });

        // Volley gives a 10000 ms first timeout with the default retry count and backoff
        // multiplier. With the defaults of one retry and a multiplier of 1, the retry waits 10000
        // + 10000 × 1 = 20000 ms before the error listener runs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queues the request on the shared queue from RequestSingleton; the listeners run when
        // Volley delivers the result.
        RequestSingleton.getInstance(activity).addToRequest(jsonObjectRequest);
    }

    /**
     * Reads every buyer and supplier key from one flat reply object and builds up to two
     * single-party instances that share isItOrder, productId, qty and date. For example, sciid 5
     * and bciid 0 yield one element with cUserType 2, cUserConnectId 5 and cUserPrice taken from
     * buying_price. If both ids are 0, the list is empty. A missing key throws a RuntimeException
     * instead of returning a partial list.
     */
    public static List<CustomUsersProductConnected> getCustomUsersProductConnectedFromJson(JSONObject response){
        List<CustomUsersProductConnected> customUsersProductConnected = new ArrayList<>();
        try {
            boolean isItOrder = response.getBoolean("isitorder");
            int productId = response.getInt("product_id");
            String date = response.getString("date");

            int bciConnId = response.getInt("bciid");
            String bciUserCompCode = response.getString("buyer_company");
            // Prices and order ids are read as strings so the FormatValue helpers can deal with
            // nulls; org.json's getString returns the text "null" for a JSON null.
            double sellingPrice = FormatValue.stripDoubleFromNull(response.getString("selling_price"));
            String buyerNote = response.getString("buyer_note");
            // Read but not used below: each instance gets the fixed constant
            // CUSTOM_CUSTOMER_USER_TYPE or CUSTOM_SUPPLIER_USER_TYPE instead.
            int buyerUserType = response.getInt("bciusertype");
            int bciorderdetailtblid = FormatValue.stripIntFromNull(response.getString("bciorderdetailtblid"));
            int bciorderid = FormatValue.stripIntFromNull(response.getString("bciorderid"));

            int sciConnId = response.getInt("sciid");
            double buyingPrice = FormatValue.stripDoubleFromNull(response.getString("buying_price"));
            String sciUserCompCode = response.getString("supplier_company");
            String supplierNote = response.getString("supplier_note");
            // getInt truncates a fractional number, so 2.5 becomes 2 before it is widened back to
            // double.
            double qty = response.getInt("qty");// for this case returns int
            int supplierUserType = response.getInt("sciusertype");
            int sciorderdetailtblid = FormatValue.stripIntFromNull(response.getString("sciorderdetailtblid"));
            int sciorderid = FormatValue.stripIntFromNull(response.getString("sciorderid"));

            // The supplier is added before the buyer, so when both exist the list order is
            // supplier first, buyer second.
            if (sciConnId != 0){
                CustomUsersProductConnected csSupplier = new CustomUsersProductConnected(isItOrder, productId, qty, date,
                        CUSTOM_SUPPLIER_USER_TYPE,
                        sciConnId,buyingPrice,sciUserCompCode,supplierNote,sciorderid,sciorderdetailtblid);
                customUsersProductConnected.add(csSupplier);
            }
            if (bciConnId != 0){
                CustomUsersProductConnected csBuyer = new CustomUsersProductConnected(isItOrder, productId, qty, date,
                        CUSTOM_CUSTOMER_USER_TYPE,
                        bciConnId,sellingPrice,bciUserCompCode,buyerNote,bciorderid,bciorderdetailtblid);
                customUsersProductConnected.add(csBuyer);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return customUsersProductConnected;
    }

    /**
     * Asks the server to unassign the supplier link sciConnId from productId. The dialog, relogin
     * and retry handling is the same as in getCustomUsersProductConnected.
     */
    public static void disconnectSupplier(Activity activity, int sciConnId, int productId,
                                          OnCustomUsersProductConnectedReceived
                                                  onCustomUsersProductConnectedReceived){
        ShowDialog showDialog = new ShowDialog(activity);
        Dialog dialog = showDialog.getTransparentLoadingDialog();
        dialog.show();

        JSONObject jsonObject = FormatValue.getStandardJson(activity);
        try {
            jsonObject.put("action", "unassign_specific_supp");
            // The supplier connect id is sent under the key item_tbl_id.
            jsonObject.put("item_tbl_id", sciConnId);
            jsonObject.put("product_id", productId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    if (response.getBoolean("message_type")){
                        onCustomUsersProductConnectedReceived.onCustomUsersProductConnectedSuccessFn(response);
                    }else if (response.has("relogin")){
                        ConnectionRequest.handleRelogin(activity);
                    }else {

                        // Unlike the fetch, a false message_type here is treated as a failure and
                        // shows the generic warning.
                        new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG)
                                .displayToast();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG)
                        .displayToast();
            }
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestSingleton.getInstance(activity).addToRequest(jsonObjectRequest);
    }

    /**
     * Asks the server to assign a supplier to productId. The request carries the same item_tbl_id
     * and product_id as the unassign call, plus suppConnTblId under supp_conn_tbl_id. A reply with
     * message_type true goes to the callback unparsed.
     */
    public static void connectSupplier(Activity activity, int sciConnId, int productId, int suppConnTblId,
                                          OnCustomUsersProductConnectedReceived
                                                  onCustomUsersProductConnectedReceived){
        ShowDialog showDialog = new ShowDialog(activity);
        Dialog dialog = showDialog.getTransparentLoadingDialog();
        dialog.show();

        JSONObject jsonObject = FormatValue.getStandardJson(activity);
        try {
            jsonObject.put("action", "assign_specific_supp");
            jsonObject.put("item_tbl_id", sciConnId);
            jsonObject.put("product_id", productId);
            jsonObject.put("supp_conn_tbl_id", suppConnTblId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    if (response.getBoolean("message_type")){
                        onCustomUsersProductConnectedReceived.onCustomUsersProductConnectedSuccessFn(response);
                    }else if (response.has("relogin")){
                        ConnectionRequest.handleRelogin(activity);
                    }else {

                        new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG)
                                .displayToast();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG)
                        .displayToast();
            }
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued like the other calls; the caller learns of success only through
        // onCustomUsersProductConnectedSuccessFn.
        RequestSingleton.getInstance(activity).addToRequest(jsonObjectRequest);
    }

    /**
     * Implemented by callers of the three request methods. Each of them calls only the success
     * method, and only when message_type is true, passing the raw reply for the caller to parse.
     */
    public interface OnCustomUsersProductConnectedReceived {
        void onCustomUsersProductConnectedSuccessFn(JSONObject response);
        /**
         * None of the three request methods in this class calls this; their error listeners show a
         * toast instead.
         */
        void onCustomUsersProductConnectedFailureFn(VolleyError error);
    }
}
