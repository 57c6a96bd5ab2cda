/*
 * Holds the data of one sent single-batch inquiry as a mutable object, together with class-wide
 * static values and a static helper that posts a JSON body to the general request endpoint. The
 * constructor stores every argument and turns each non-empty image path into a full link. After
 * that, each field is read or replaced through its plain getter and setter. The static values are
 * shared by every instance and every caller, so a static setter changes what all later readers
 * see. The network helper shows a loading dialog, queues a Volley POST and passes a successful
 * JSON reply to the caller's listener.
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

public class BatchInquirySentSingleHome implements InquiryList {
    /**
     * These static fields are set once when the class loads and are shared by all instances. The
     * values given here are only starting values, and any static setter below can replace one for
     * the rest of the process.
     */
    private static String artificialSectionCode = "OIP";
    private static int buyerSupplierStatus = 1;
    private static int docStatus = 1;
    private static String docType = "single_batch";
    private static String inwintype = "sentbatchinqsingle";
    private static int orderId = 0;
    private static int orderType = 2;

    private static String page = "batch_inquiry_single";
    private static String webClass = "sent_batch_inquiry_user_details";

    /**
     * Stored exactly as the caller passes it. Nothing in the class derives or checks this color.
     */
    private int avatarBgColor;

    private int docId;
    private String composedFileId;
    private int statusData;
    private String statusMessage;
    private String forwardClass;
    /**
     * Filled from the constructor's second parameter, which sits between docId and composedFileId
     * rather than in the order the fields are declared.
     */
    private int batch_no;
    private int toUserId;
    private String toUsername;
    private String toCompany;
    private String toName;
    private String toProfileImage;
    private String toThumbImg;
    private int fromUserId;
    private String fromName;
    private String fromProfileImage;
    private String fromThumbImg;
    private int forwardId;
    private String createdDate;
    private String updatedDate;

    /**
     * Copies each argument into its field unchanged, except the four image paths. Many
     * neighbouring parameters share a type (int or String), so swapping two of them still compiles
     * but silently stores the wrong values.
     */
    public BatchInquirySentSingleHome(int docId, int batch_no, String composedFileId, int statusData, String statusMessage, String forwardClass, int toUserId, String toUsername, String toCompany, String toName, String toProfileImage, String toThumbImg, int fromUserId, String fromName, String fromProfileImage, String fromThumbImg, int forwardId, String createdDate, String updatedDate, int avatarBgColor) {
        this.docId = docId;
        this.batch_no = batch_no;
        this.composedFileId = composedFileId;
        this.statusData = statusData;
        this.statusMessage = statusMessage;
        this.forwardClass = forwardClass;
        this.toUserId = toUserId;
        this.toUsername = toUsername;
        this.toCompany = toCompany;
        this.toName = toName;
        // All four image paths must be non-null, or isEmpty throws a NullPointerException. An
        // empty path stays "" so the link prefix never appears alone. A path "a.png" is stored as
        // ConnectionRequest.LINK_PREFIX + "a.png".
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

    public int getAvatarBgColor() {
        return avatarBgColor;
    }

    public void setAvatarBgColor(int avatarBgColor) {
        this.avatarBgColor = avatarBgColor;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Reads the class-wide value, so every instance sees the same result: whatever the last
     * setInwintype call from anywhere stored.
     */
    public static String getInwintype() {
        return inwintype;
    }

    /**
     * Changes the value for the whole class, not for one object.
     */
    public static void setInwintype(String inwintype) {
        BatchInquirySentSingleHome.inwintype = inwintype;
    }

    public static String getWebClass() {
        return webClass;
    }

    public static void setWebClass(String webClass) {
        BatchInquirySentSingleHome.webClass = webClass;
    }

    public static String getPage() {
        return page;
    }

    public static void setPage(String page) {
        BatchInquirySentSingleHome.page = page;
    }

    public static String getDocType() {
        return docType;
    }

    public static void setDocType(String docType) {
        BatchInquirySentSingleHome.docType = docType;
    }

    public static int getDocStatus() {
        return docStatus;
    }

    public static void setDocStatus(int docStatus) {
        BatchInquirySentSingleHome.docStatus = docStatus;
    }

    public static int getOrderType() {
        return orderType;
    }

    public static void setOrderType(int orderType) {
        BatchInquirySentSingleHome.orderType = orderType;
    }

    public static int getBuyerSupplierStatus() {
        return buyerSupplierStatus;
    }

    public static void setBuyerSupplierStatus(int buyerSupplierStatus) {
        BatchInquirySentSingleHome.buyerSupplierStatus = buyerSupplierStatus;
    }

    public static String getArtificialSectionCode() {
        return artificialSectionCode;
    }

    public static void setArtificialSectionCode(String artificialSectionCode) {
        BatchInquirySentSingleHome.artificialSectionCode = artificialSectionCode;
    }

    public static int getOrderId() {
        return orderId;
    }

    public static void setOrderId(int orderId) {
        BatchInquirySentSingleHome.orderId = orderId;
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

    public String getForwardClass() {
        return forwardClass;
    }

    public void setForwardClass(String forwardClass) {
        this.forwardClass = forwardClass;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public int getBatch_no() {
        return batch_no;
    }

    public void setBatch_no(int batch_no) {
        this.batch_no = batch_no;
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

    /**
     * Stores the argument as given. Unlike the constructor, it does not add
     * ConnectionRequest.LINK_PREFIX, so a bare path passed here comes back bare from
     * getToProfileImage. The other three image setters behave the same way.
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
     * Sends loginDataJsonObject as the POST body and returns at once, because Volley runs the
     * request asynchronously. The result reaches the listener later, on the main thread.
     */
    public static void batchInquirySentSingleHomeMultiPurposeConnection(final Activity activity, JSONObject loginDataJsonObject, final OnBatchInquirySentSingleHomeChangeResponse onBatchInquirySentSingleHomeChangeResponse) {
        final Dialog dialog = new ShowDialog(activity).getTransparentLoadingDialog();
        // Shown before the request is queued so that it covers the whole wait. Each of the two
        // listeners below dismisses it.
        dialog.show();
        JsonObjectRequest generalReq = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, loginDataJsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissing before the callback runs means the listener can open its own dialogs
                // without the loading dialog still on screen.
                dialog.dismiss();
                // The listener is called only on success. It receives the parsed JSON object
                // without any checking here.
                onBatchInquirySentSingleHomeChangeResponse.onBatchInquirySentSingleHomeResponseFn(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure path also closes the dialog, so the screen is never left blocked
                // after an error.
                dialog.dismiss();
                // On failure the caller's listener is never called. The user only sees a warning
                // toast built from the R.string.problem text.
                new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
        // Gives the request a 10000 ms timeout with at most one retry. With a backoff multiplier
        // of 1.0, Volley raises the retry timeout to 10000 + 10000 × 1.0 = 20000 ms.
        generalReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // Hands the request to the shared queue held by RequestSingleton, which sends it.
        RequestSingleton.getInstance(activity).addToRequest(generalReq);
    }

    /**
     * Callback for a successful reply from batchInquirySentSingleHomeMultiPurposeConnection. It is
     * not called when the request fails.
     */
    public interface OnBatchInquirySentSingleHomeChangeResponse {
        void onBatchInquirySentSingleHomeResponseFn(JSONObject response);
    }
}
