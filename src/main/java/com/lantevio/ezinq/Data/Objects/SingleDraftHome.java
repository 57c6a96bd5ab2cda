/*
 * Holds one draft row for a home list: the draft id, recipient and sender details, dates and an
 * avatar colour, with image paths turned into full links when the object is built. Static fields
 * carry fixed request values for this list kind and are shared by every instance. A static helper
 * posts a JSON body to the general request endpoint and shows a loading dialog until the server
 * answers. On success it hands the reply JSON to a caller-supplied callback; on failure it shows a
 * warning toast and does not call the callback.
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

public class SingleDraftHome implements InquiryList {

    /**
     * These are static and mutable. A call to any static setter below changes the value for every
     * instance and for every later caller of the matching getter, not just for one row.
     */
    private static String inwintype = "draftsingle", webClass = "draft_details";
    private static String page = "draft", docType = "single", artificialSectionCode = "DR";
    private static int  docStatus = 4, orderType = 2, buyerSupplierStatus = 1;

    private int
            docId,
            toUserId,
            fromUserId;

    private String
            composedFileId,
            toUsername,
            toCompany,
            toProfileImage,
            toThumbImg,
            fromName,
            fromProfileImage,
            fromThumbImg,
            createdDate,
            updatedDate,
            toName
    ;

    private int avatarBgColor;

    /**
     * All fifteen arguments are positional, and many String ones sit side by side. Swapping two of
     * them, such as toName and toProfileImage, still compiles and silently stores the wrong value.
     */
    public SingleDraftHome(int docId, String composedFileId, int toUserId, String toUsername,
        String toCompany, String toName, String toProfileImage, String toThumbImg, int fromUserId,
           String fromName, String fromProfileImage, String fromThumbImg, String createdDate,
           String updatedDate, int avatarBgColor) {
        this.docId = docId;
        this.composedFileId = composedFileId;
        this.toUserId = toUserId;
        this.toUsername = toUsername;
        this.toCompany = toCompany;
        this.toName = toName;
        // toProfileImage must be non-null because isEmpty is called on it. An empty value stays ""
        // so no bare link prefix is stored; otherwise ConnectionRequest.LINK_PREFIX is prepended.
        this.toProfileImage = toProfileImage.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX+toProfileImage;
        this.toThumbImg = toProfileImage.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX+toThumbImg;
        this.fromUserId = fromUserId;
        this.fromName = fromName;
        // The from images are prefixed unconditionally. An empty input yields just
        // ConnectionRequest.LINK_PREFIX, and a null one yields the prefix followed by "null".
        this.fromProfileImage = ConnectionRequest.LINK_PREFIX+fromProfileImage;
        this.fromThumbImg = ConnectionRequest.LINK_PREFIX+fromThumbImg;
        // Dates are kept as the raw strings passed in; nothing here parses them or checks their
        // format.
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

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public static String getInwintype() {
        return inwintype;
    }

    public static void setInwintype(String inwintype) {
        SingleDraftHome.inwintype = inwintype;
    }

    public static String getWebClass() {
        return webClass;
    }

    public static void setWebClass(String webClass) {
        SingleDraftHome.webClass = webClass;
    }

    public static String getPage() {
        return page;
    }

    public static void setPage(String page) {
        SingleDraftHome.page = page;
    }

    public static String getDocType() {
        return docType;
    }

    public static void setDocType(String docType) {
        SingleDraftHome.docType = docType;
    }

    public static int getDocStatus() {
        return docStatus;
    }

    public static void setDocStatus(int docStatus) {
        SingleDraftHome.docStatus = docStatus;
    }

    public static int getOrderType() {
        return orderType;
    }

    public static void setOrderType(int orderType) {
        SingleDraftHome.orderType = orderType;
    }

    public static int getBuyerSupplierStatus() {
        return buyerSupplierStatus;
    }

    public static void setBuyerSupplierStatus(int buyerSupplierStatus) {
        SingleDraftHome.buyerSupplierStatus = buyerSupplierStatus;
    }

    public static String getArtificialSectionCode() {
        return artificialSectionCode;
    }

    public static void setArtificialSectionCode(String artificialSectionCode) {
        SingleDraftHome.artificialSectionCode = artificialSectionCode;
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

    public String getToProfileImage() {
        return toProfileImage;
    }

    /**
     * Setters store the value unchanged, without the link prefix the constructor adds. Image
     * values set here must already be full links to match what constructed objects hold.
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
     * The activity supplies the dialog, the toast text and the request singleton. The callback
     * must be non-null, because the success path calls it directly.
     */
    public static void singleDraftHomeMultiPurposeConnection(Activity activity, JSONObject dataSendObj, OnSingleDraftHomeChangeResponse onSingleDraftHomeChangeResponse) {
       // The loader is shown before the request is queued so it covers the whole wait. Each
       // listener below dismisses it, so it stays up until Volley delivers either a response or an
       // error.
       final Dialog loader = new ShowDialog(activity).getTransparentLoadingDialog();
       loader.show();
       JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, dataSendObj, new Response.Listener<JSONObject>() {
           @Override
           public void onResponse(final JSONObject serverResp) {
               // The loader is dismissed before the callback runs, so the callback starts with it
               // already gone. The reply is passed on without any check of its contents.
               loader.dismiss();
               onSingleDraftHomeChangeResponse.onSingleDraftHomeResponseFn(serverResp);
           }
       }, new Response.ErrorListener() {
           @Override
           public void onErrorResponse(VolleyError error) {
               // On error the callback is never called, so a caller waiting on it gets nothing;
               // the user sees only the warning toast.
               loader.dismiss();
               new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
           }
       });
       // The first timeout is 10000 ms, with one retry and a backoff multiplier of 1.0. Volley
       // adds timeout times multiplier before retrying, so the retry waits 20000 ms, and an
       // unresponsive server takes about 30 s to reach the error listener.
       jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
       // Hands the request to RequestSingleton for sending; results come back only through the two
       // listeners above.
       RequestSingleton.getInstance(activity).addToRequest(jsObjRequest);
   }

   /**
    * Called only on success, with the server's JSON object exactly as Volley delivered it.
    */
   public interface OnSingleDraftHomeChangeResponse {
       void onSingleDraftHomeResponseFn(JSONObject serverResp);
   }

}
