/*
 * Holds one row of a sent-inquiry list, plus class-wide request settings and a helper that posts a
 * request to the server. The static fields describe the screen (window type, page, document type
 * and status, order type, buyer or supplier side, section code, order id); they start from
 * InquiryList constants and are shared by every instance. Each instance stores one document's ids,
 * status, recipient and sender details, dates and avatar colour; the constructor turns image paths
 * into full links. The static connection method shows a loader, posts a JSON body, and either
 * passes the reply to a callback or shows a warning toast.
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

public class SingleSentInquiryHome implements InquiryList {

    /**
     * Static, so one value is shared by every instance and changed for all callers by the static
     * setters below; each starts from an InquiryList constant, read unqualified because the class
     * implements that interface, except webClass, which is a literal.
     */
    private static String inwintype = INWINTYPE_SENTINQSINGLE;
    private static String webClass = "sent_inquiry_user_details";
    private static String page = PAGE_SENT_INQ;
    private static String docType = DOCUMENT_TYPE_SINGLE;
    private static int docStatus = DOCUMENT_STATUS_INQUIRY;
    private static int orderType = ORDER_TYPE_NONE;
    private static int buyerSupplierStatus = BUYER_STATUS;
    private static String artificialSectionCode = ARTIFICIALCODE_OIP;
    /**
     * Static like the settings above and stays 0 until setOrderId is called.
     */
    private static int orderId = 0;
    private int docId;
    private String composedFileId;
    private int statusData;
    private String statusMessage;
    private String forwardClass;            // type of class to be used in the adapter


    // To UserID and Details
    private int toUserId;
    private String toUsername;
    private String toCompany;
    private String toName;
    private String toProfileImage;
    private String toThumbImg;

    // From User Id and Details
    private int fromUserId;
    private String fromName;
    private String fromProfileImage;
    private String fromThumbImg;


    private int forwardId;
    private String createdDate;
    private String updatedDate;
    private int avatarBgColor;              // color given to the avatar in UI


    public int getAvatarBgColor() {
        return avatarBgColor;
    }

    public void setAvatarBgColor(int avatarBgColor) {
        this.avatarBgColor = avatarBgColor;
    }

    public String getForwardClass() {
        return forwardClass;
    }

    public void setForwardClass(String forwardClass) {
        this.forwardClass = forwardClass;
    }

    public static String getInwintype() {
        return inwintype;
    }

    /**
     * Writes the shared static, so the new value is seen through every instance and by every later
     * caller, not just one row.
     */
    public static void setInwintype(String inwintype) {
        SingleSentInquiryHome.inwintype = inwintype;
    }

    public static String getWebClass() {
        return webClass;
    }

    public static void setWebClass(String webClass) {
        SingleSentInquiryHome.webClass = webClass;
    }

    public static String getPage() {
        return page;
    }

    public static void setPage(String page) {
        SingleSentInquiryHome.page = page;
    }

    public static String getDocType() {
        return docType;
    }

    public static void setDocType(String docType) {
        SingleSentInquiryHome.docType = docType;
    }

    public static int getDocStatus() {
        return docStatus;
    }

    public static void setDocStatus(int docStatus) {
        SingleSentInquiryHome.docStatus = docStatus;
    }

    public static int getOrderType() {
        return orderType;
    }

    public static void setOrderType(int orderType) {
        SingleSentInquiryHome.orderType = orderType;
    }

    public static int getBuyerSupplierStatus() {
        return buyerSupplierStatus;
    }

    public static void setBuyerSupplierStatus(int buyerSupplierStatus) {
        SingleSentInquiryHome.buyerSupplierStatus = buyerSupplierStatus;
    }

    public static String getArtificialSectionCode() {
        return artificialSectionCode;
    }

    public static void setArtificialSectionCode(String artificialSectionCode) {
        SingleSentInquiryHome.artificialSectionCode = artificialSectionCode;
    }

    public static int getOrderId() {
        return orderId;
    }

    public static void setOrderId(int orderId) {
        SingleSentInquiryHome.orderId = orderId;
    }

    // Constructor; non-empty image paths get the link prefix
    public SingleSentInquiryHome(int docId, String composedFileId, int statusData, String statusMessage, String forwardClass,
                                 int toUserId, String toUsername, String toCompany, String toName, String toProfileImage, String toThumbImg,
                                 int fromUserId, String fromName, String fromProfileImage, String fromThumbImg,
                                 int forwardId, String createdDate, String updatedDate, int avatarBgColor) {
        this.docId = docId;
        this.composedFileId = composedFileId;
        this.statusData = statusData;
        this.statusMessage = statusMessage;
        this.forwardClass = forwardClass;
        this.toUserId = toUserId;
        this.toUsername = toUsername;
        this.toCompany = toCompany;
        this.toName = toName;
        // Each of the four image arguments must be non-null because isEmpty is called on it. An
        // empty string stays empty, so no bare prefix is ever stored, while a path such as "a.jpg"
        // becomes ConnectionRequest.LINK_PREFIX followed by "a.jpg".
        this.toProfileImage = toProfileImage.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX + toProfileImage;
        this.toThumbImg = toThumbImg.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX + toThumbImg;
        this.fromUserId = fromUserId;
        this.fromName = fromName;
        this.fromProfileImage = fromProfileImage.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX + fromProfileImage;
        this.fromThumbImg = fromThumbImg.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX + fromThumbImg;
        this.forwardId = forwardId;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;

        this.avatarBgColor = avatarBgColor;

    }

    // getter and setter FN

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

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUsername() {
        return toUsername;
    }

    public void setToUsername(String toUsername) {
        this.toUsername = toUsername;
    }

    public String getToCompany() {
        return toCompany;
    }

    public void setToCompany(String toCompany) {
        this.toCompany = toCompany;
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
        // Stores the value as given; unlike the constructor it adds no
        // ConnectionRequest.LINK_PREFIX, so a value set here is not prefixed.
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

    // Callback for the server response
    public interface OnSingleSentInquiryHomeChangeResponse {
        /**
         * Receives the server's JSON reply only on success; it runs after the loading dialog is
         * dismissed and is not called when the request fails.
         */
        void onSingleSentInquiryHomeResponseFn(JSONObject response);
    }

    /**
     * Posts jsonObject to ConnectionRequest.GENERAL_REQS and hands the JSON reply to the callback;
     * the activity supplies the dialog, the error string and the request queue.
     */
    public static void singleSentInquiryHomeMultiPurposeConnection(Activity activity, JSONObject jsonObject, final OnSingleSentInquiryHomeChangeResponse onSingleSentInquiryHomeChangeResponse) {
        // The loader is shown before the request is queued and dismissed in both listeners, so it
        // stays up until one of them runs.
        final Dialog loader = new ShowDialog(activity).getTransparentLoadingDialog();
        loader.show();
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loader.dismiss();
                onSingleSentInquiryHomeChangeResponse.onSingleSentInquiryHomeResponseFn(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                // On failure the caller gets no callback; the user only sees a warning toast built
                // from R.string.problem.
                String problem = activity.getString(R.string.problem);
                int type = ToastDisplayFn.WARNING_MSG;
                new ToastDisplayFn(activity, problem, type).displayToast();
            }
        });
        // Volley's policy here means a first attempt that times out after 10000 ms and one retry
        // whose timeout grows by 10000 × 1 to 20000 ms, so an unanswered request reports an error
        // after about 30 seconds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
        // Nothing is sent until the request is added to the queue from RequestSingleton; the
        // listeners run later, so this method returns before any reply arrives.
        RequestSingleton.getInstance(activity).addToRequest(jsonObjectRequest);
    }


}
