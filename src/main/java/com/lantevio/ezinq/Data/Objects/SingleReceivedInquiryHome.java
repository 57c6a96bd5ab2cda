/*
 * Holds one received-inquiry row for a home list: document id, a numeric status with its message,
 * forwarding details, recipient and sender details, dates and an avatar colour. Image paths are
 * turned into full links at construction, each one only when its own input is non-empty. Static
 * fields hold request values for this list kind, including an order id, and are shared by every
 * instance. A static helper posts a JSON body to the general request endpoint behind a loading
 * dialog. It passes the reply to a callback on success or shows a warning toast on failure.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Interface.InquiryList;
import com.lantevio.ezinq.R;

import org.json.JSONObject;

public class SingleReceivedInquiryHome implements InquiryList {

    private static String inwintype = "receivedinqsingle", webClass = "received_inquiry_user_details";
    private static String page = "received_inquiry", docType = "single", artificialSectionCode = "OIP";
    /**
     * These are static and mutable, orderId included. setOrderId or any other static setter
     * changes the value seen by every instance and every later caller.
     */
    private static int  docStatus = 1, orderType = 2, buyerSupplierStatus = 0, orderId = 0;

    /**
     * The starting values here and in the String list below (0 and "") never survive, because the
     * only constructor assigns every one of these fields.
     */
    private int
            docId,
            statusData = 0,
            toUserId,
            fromUserId,
            forwardId;

    private String
            composedFileId,
            statusMessage = "",
            forwardClass = "",
            toName,
            toProfileImage = "",
            toThumbImg,
            fromName,
            fromCompany,
            fromUsername,
            fromProfileImage,
            fromThumbImg,
            createdDate,
            updatedDate
    ;
    private int avatarBgColor;

    /**
     * Takes nineteen positional arguments. The sender part runs fromName, fromUsername,
     * fromCompany, and neighbouring Strings can be swapped without a compile error, storing the
     * wrong value silently.
     */
    public SingleReceivedInquiryHome(int docId, String composedFileId, int statusData,
                 String statusMessage, String forwardClass, int toUserId, String toName,
                 String toProfileImage, String toThumbImg, int fromUserId, String fromName,
                 String fromUsername, String fromCompany, String fromProfileImage, String fromThumbImg,
                 int forwardId, String createdDate, String updatedDate, int avatarBgColor) {
        this.docId = docId;
        this.composedFileId = composedFileId;
        // The status code and message are stored as given; nothing here checks the code against a
        // known set or ties the message to it.
        this.statusData = statusData;
        this.statusMessage = statusMessage;
        // statusMessage and forwardClass are stored even when null. The four image arguments
        // below, by contrast, throw on null because isEmpty is called on them.
        this.forwardClass = forwardClass;
        this.toUserId = toUserId;
        this.toName = toName;
        // Each of the four images checks its own input: empty stays "", anything else gets
        // ConnectionRequest.LINK_PREFIX prepended. All four arguments must be non-null because
        // isEmpty is called on each.
        this.toProfileImage = toProfileImage.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX+toProfileImage;
        this.toThumbImg = toThumbImg.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX+toThumbImg;
        this.fromUserId = fromUserId;
        this.fromUsername = fromUsername;
        this.fromName = fromName;
        this.fromCompany = fromCompany;
        this.fromProfileImage = fromProfileImage.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX+fromProfileImage;
        this.fromThumbImg = fromThumbImg.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX+fromThumbImg;
        this.forwardId = forwardId;
        // Dates stay the raw strings passed in; no parsing or format check happens here.
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.avatarBgColor = avatarBgColor;
    }

    public int getAvatarBgColor() {
        return avatarBgColor;
    }

    public void setAvatarBgColor(int avatarBgColor) {
        this.avatarBgColor = avatarBgColor;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public static String getInwintype() {
        return inwintype;
    }

    public static void setInwintype(String inwintype) {
        SingleReceivedInquiryHome.inwintype = inwintype;
    }

    public static String getWebClass() {
        return webClass;
    }

    public static void setWebClass(String webClass) {
        SingleReceivedInquiryHome.webClass = webClass;
    }

    public static String getPage() {
        return page;
    }

    public static void setPage(String page) {
        SingleReceivedInquiryHome.page = page;
    }

    public static String getDocType() {
        return docType;
    }

    public static void setDocType(String docType) {
        SingleReceivedInquiryHome.docType = docType;
    }

    public static int getDocStatus() {
        return docStatus;
    }

    public static void setDocStatus(int docStatus) {
        SingleReceivedInquiryHome.docStatus = docStatus;
    }

    public static int getOrderType() {
        return orderType;
    }

    public static void setOrderType(int orderType) {
        SingleReceivedInquiryHome.orderType = orderType;
    }

    public static int getBuyerSupplierStatus() {
        return buyerSupplierStatus;
    }

    public static void setBuyerSupplierStatus(int buyerSupplierStatus) {
        SingleReceivedInquiryHome.buyerSupplierStatus = buyerSupplierStatus;
    }

    public static String getArtificialSectionCode() {
        return artificialSectionCode;
    }

    public static void setArtificialSectionCode(String artificialSectionCode) {
        SingleReceivedInquiryHome.artificialSectionCode = artificialSectionCode;
    }

    /**
     * Static, so one order id is shared by all instances rather than held per row.
     */
    public static int getOrderId() {
        return orderId;
    }

    public static void setOrderId(int orderId) {
        SingleReceivedInquiryHome.orderId = orderId;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public String getComposedFileId() {
        return composedFileId;
    }

    public void setComposedFileId(String composedFileId) {
        this.composedFileId = composedFileId;
    }

    public int getStatusData() {
        return statusData;
    }

    public void setStatusData(int statusData) {
        this.statusData = statusData;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getForwardClass() {
        return forwardClass;
    }

    public void setForwardClass(String forwardClass) {
        this.forwardClass = forwardClass;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToProfileImage() {
        return toProfileImage;
    }

    public void setToProfileImage(String toProfileImage) {
        // Setters store values unchanged, without the link prefix the constructor adds. Image
        // values passed here must already be full links to match constructed objects.
        this.toProfileImage = toProfileImage;
    }

    public String getToThumbImg() {
        return toThumbImg;
    }

    public void setToThumbImg(String toThumbImg) {
        this.toThumbImg = toThumbImg;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public void setFromUsername(String fromUsername) {
        this.fromUsername = fromUsername;
    }

    public String getFromCompany() {
        return fromCompany;
    }

    public void setFromCompany(String fromCompany) {
        this.fromCompany = fromCompany;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromProfileImage() {
        return fromProfileImage;
    }

    public void setFromProfileImage(String fromProfileImage) {
        this.fromProfileImage = fromProfileImage;
    }

    public String getFromThumbImg() {
        return fromThumbImg;
    }

    public void setFromThumbImg(String fromThumbImg) {
        this.fromThumbImg = fromThumbImg;
    }

    public int getForwardId() {
        return forwardId;
    }

    public void setForwardId(int forwardId) {
        this.forwardId = forwardId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Posts dataSendObj to ConnectionRequest.GENERAL_REQS and reports the reply to the callback.
     * The activity supplies the dialog, toast text and request singleton. The callback must be
     * non-null, because the success path calls it directly.
     */
    public static void singleReceivedInquiryHomeMultiPurposeConnection(Activity activity, JSONObject dataSendObj, OnSingleReceivedInquiryHomeChangeResponse onSingleReceivedInquiryHomeChangeResponse) {
        // The loader is shown before the request is queued so it covers the whole wait. Both
        // listeners dismiss it, so it stays up until Volley delivers a response or an error.
        final Dialog loader = new ShowDialog(activity).getTransparentLoadingDialog();
        loader.show();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, dataSendObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject serverResp) {
                // The loader is dismissed before the callback runs, and the reply is handed on
                // without any check of its contents.
                loader.dismiss();
                onSingleReceivedInquiryHomeChangeResponse.onSingleReceivedInquiryHomeResponseFn(serverResp);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the callback is never called; the user sees only the warning toast, and
                // the caller receives nothing.
                loader.dismiss();
                new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
        // 10000 ms first timeout, one retry, backoff multiplier 1.0. Volley doubles the timeout to
        // 20000 ms for the retry, so an unresponsive server takes about 30 s to reach the error
        // listener.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // Hands the request to RequestSingleton for sending; results arrive only through the two
        // listeners above.
        RequestSingleton.getInstance(activity).addToRequest(jsObjRequest);
    }

    /**
     * Called only on success, with the server's JSON object exactly as Volley delivered it.
     */
    public interface OnSingleReceivedInquiryHomeChangeResponse {
        void onSingleReceivedInquiryHomeResponseFn(JSONObject serverResp);
    }

}
