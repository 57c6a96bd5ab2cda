/*
 * Holds the data of one received single-batch inquiry as a mutable object, with class-wide static
 * values and a static helper that sends a JSON POST to the general request endpoint. Compared with
 * the sent variant, this class stores the sender's username and company instead of the
 * recipient's, and keeps a batchId field. Its static buyerSupplierStatus starts at 0 rather than
 * 1. The constructor stores each argument and prefixes non-empty image paths with the link prefix;
 * getters and setters then read and replace fields directly. The helper shows a loading dialog,
 * queues the request and sends a successful reply to the caller's listener.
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

public class BatchReceivedInquirySingleHome implements InquiryList {
    /**
     * Loaded once with the class and shared by every instance. Each static setter below overwrites
     * its value for all later readers in the process.
     */
    private static String artificialSectionCode = "OIP";
    private static int buyerSupplierStatus = 0;
    private static int docStatus = 1;
    private static String docType = "single_batch";
    private static String inwintype = "receivedbatchinqsingle";
    private static int orderId = 0;
    private static int orderType = 2;

    private static String page = "batch_received_single";
    private static String webClass = "batch_received_inquiry_user_details";

    /**
     * Kept exactly as passed in. The class never computes or checks this value.
     */
    private int avatarBgColor;

    private int docId;
    private String composedFileId;
    private int statusData;
    private String statusMessage;
    private String forwardClass;
    /**
     * Filled from the sixteenth constructor parameter, after fromThumbImg. This differs from the
     * order the fields are declared in, so check positions when adding arguments.
     */
    private int batchId;
    private int toUserId;
    private String toName;
    private String toProfileImage;
    private String toThumbImg;
    private int fromUserId;
    private String fromUsername;
    private String fromCompany;
    private String fromName;
    private String fromProfileImage;
    private String fromThumbImg;
    private int forwardId;
    private String createdDate;
    private String updatedDate;

    /**
     * Copies each argument into its field unchanged, except the four image paths. Adjacent
     * parameters often share a type, so two swapped String or int arguments compile without error
     * and store the wrong data.
     */
    public BatchReceivedInquirySingleHome(int docId, String composedFileId, int statusData, String statusMessage, String forwardClass, int toUserId, String toName, String toProfileImage, String toThumbImg, int fromUserId, String fromUsername, String fromCompany, String fromName, String fromProfileImage, String fromThumbImg, int batchId, int forwardId, String createdDate, String updatedDate, int avatarBgColor) {
        this.docId = docId;
        this.composedFileId = composedFileId;
        this.statusData = statusData;
        this.statusMessage = statusMessage;
        this.forwardClass = forwardClass;
        this.toUserId = toUserId;
        this.toName = toName;
        // A null path throws a NullPointerException from isEmpty. An empty path stays "" and never
        // becomes the link prefix alone. A path "b.png" becomes ConnectionRequest.LINK_PREFIX +
        // "b.png". The same rule applies to all four image fields.
        this.toProfileImage = toProfileImage.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX + toProfileImage;
        this.toThumbImg = toThumbImg.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX + toThumbImg;
        this.fromUserId = fromUserId;
        this.fromUsername = fromUsername;
        this.fromCompany = fromCompany;
        this.fromName = fromName;
        this.fromProfileImage = fromProfileImage.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX + fromProfileImage;
        this.fromThumbImg = fromThumbImg.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX + fromThumbImg;
        this.batchId = batchId;
        this.forwardId = forwardId;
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

    /**
     * Returns the class-wide value, which is the same for every instance and reflects the latest
     * setInwintype call.
     */
    public static String getInwintype() {
        return inwintype;
    }

    /**
     * Replaces the value for the whole class at once.
     */
    public static void setInwintype(String inwintype) {
        BatchReceivedInquirySingleHome.inwintype = inwintype;
    }

    public static String getWebClass() {
        return webClass;
    }

    public static void setWebClass(String webClass) {
        BatchReceivedInquirySingleHome.webClass = webClass;
    }

    public static String getPage() {
        return page;
    }

    public static void setPage(String page) {
        BatchReceivedInquirySingleHome.page = page;
    }

    public static String getDocType() {
        return docType;
    }

    public static void setDocType(String docType) {
        BatchReceivedInquirySingleHome.docType = docType;
    }

    public static int getDocStatus() {
        return docStatus;
    }

    public static void setDocStatus(int docStatus) {
        BatchReceivedInquirySingleHome.docStatus = docStatus;
    }

    public static int getOrderType() {
        return orderType;
    }

    public static void setOrderType(int orderType) {
        BatchReceivedInquirySingleHome.orderType = orderType;
    }

    public static int getBuyerSupplierStatus() {
        return buyerSupplierStatus;
    }

    public static void setBuyerSupplierStatus(int buyerSupplierStatus) {
        BatchReceivedInquirySingleHome.buyerSupplierStatus = buyerSupplierStatus;
    }

    public static String getArtificialSectionCode() {
        return artificialSectionCode;
    }

    public static void setArtificialSectionCode(String artificialSectionCode) {
        BatchReceivedInquirySingleHome.artificialSectionCode = artificialSectionCode;
    }

    public static int getOrderId() {
        return orderId;
    }

    public static void setOrderId(int orderId) {
        BatchReceivedInquirySingleHome.orderId = orderId;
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

    /**
     * Stores the argument as given. ConnectionRequest.LINK_PREFIX is added only in the
     * constructor, so a value set here comes back unchanged from the getter. The same holds for
     * the other image setters.
     */
    public void setToProfileImage(String toProfileImage) {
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

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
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
     * Posts loginDataJsonObject and returns before any reply, because Volley handles the request
     * on its own threads. The result is delivered later on the main thread.
     */
    public static void batchReceivedInquirySingleHomeMultiPurposeConnection(final Activity activity, JSONObject loginDataJsonObject, final OnBatchReceivedInquirySingleHomeChangeResponse onBatchReceivedInquirySingleHomeChangeResponse) {
        final Dialog dialog = new ShowDialog(activity).getTransparentLoadingDialog();
        // Made visible before the request is queued so that the user is blocked for the whole
        // wait. Both listeners close it.
        dialog.show();
        JsonObjectRequest generalReq = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, loginDataJsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Closing the dialog first leaves the screen free for whatever the listener shows
                // next.
                dialog.dismiss();
                // Called only on a successful reply, with the JSON object passed through
                // unchecked.
                onBatchReceivedInquirySingleHomeChangeResponse.onBatchReceivedInquirySingleHomeResponseFn(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is also closed on failure, so an error never leaves the loading
                // screen up.
                dialog.dismiss();
                // On failure only a warning toast with the R.string.problem text appears. The
                // caller's listener gets no call.
                new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
        // Sets a 10000 ms timeout and allows one retry. Volley grows the retry timeout by the
        // multiplier, so 10000 + 10000 × 1.0 gives 20000 ms for the second attempt.
        generalReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // Adds the request to the shared queue kept by RequestSingleton, which sends it.
        RequestSingleton.getInstance(activity).addToRequest(generalReq);
    }

    /**
     * Receives the reply of batchReceivedInquirySingleHomeMultiPurposeConnection, and only when
     * the request succeeds.
     */
    public interface OnBatchReceivedInquirySingleHomeChangeResponse {
        void onBatchReceivedInquirySingleHomeResponseFn(JSONObject response);
    }
}
