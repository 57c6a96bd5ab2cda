/*
 * Holds one company's row inside a batch draft: ids, company name, image links, an avatar
 * background colour and buyer/supplier product totals. It also sends POST requests for this kind
 * of entry. The constructor turns non-empty image paths into full links by adding
 * ConnectionRequest.LINK_PREFIX, while the setters store values as given. Request parameters are
 * static and shared by every instance. batchDraftSingleHomeMultiPurposeConnection shows a loading
 * dialog and queues a Volley JSON request, then passes the reply to the callback or shows a
 * warning toast on error.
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

public class BatchDraftSingleHome implements InquiryList {

    private int docId;
    private int userId;
    private int batchUserId;
    private String profileImg;
    private String company;

    /**
     * Holds the full thumbnail link built by the constructor, or an empty string when no thumbnail
     * path was given.
     */
    private String thumbImg;

    public int getAvatarBgColor() {
        return avatarBgColor;
    }

    public void setAvatarBgColor(int avatarBgColor) {
        this.avatarBgColor = avatarBgColor;
    }

    private int avatarBgColor;

    public String getThumbImg() {
        return thumbImg;
    }

    /**
     * Unlike the constructor, no link prefix is added here, so the value is stored exactly as
     * passed.
     */
    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    /**
     * Product counts from the buyer and the supplier side; the constructor copies them unchanged
     * with no range check.
     */
    private int totalBuyerProductInInquiry;
    private int totalSupplierProductInInquiry;


    /**
     * Static, so a setter call changes these values for every BatchDraftSingleHome at once.
     */
    private static String inwintype = "batchdraftsingle";
    private static String webClass = "my_page_batch_users";
    private static String page = "batch_single_company";
    private static String docType = "single_batch";
    private static int docStatus = 4;
    private static int orderType = 2;
    private static int buyerSupplierStatus = 1;


    /**
     * profileImg and thumbImg must be non-null, since isEmpty() is called on them and a null would
     * throw NullPointerException.
     */
    public BatchDraftSingleHome(int docId, int userId, int batchUserId, String profileImg, String thumbImg, String company, int totalBuyerProductInInquiry, int totalSupplierProductInInquiry, int avatarBgColor) {
        this.docId = docId;
        this.userId = userId;
        this.batchUserId = batchUserId;
        // An empty path stays empty rather than becoming the bare prefix; for example "a.jpg"
        // becomes LINK_PREFIX + "a.jpg", while "" stays "".
        this.profileImg = profileImg.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX + profileImg;
        this.thumbImg = thumbImg.isEmpty() ? "" : ConnectionRequest.LINK_PREFIX + thumbImg;
        this.company = company;
        this.totalBuyerProductInInquiry = totalBuyerProductInInquiry;
        this.totalSupplierProductInInquiry = totalSupplierProductInInquiry;
        this.avatarBgColor = avatarBgColor;


    }


    public static String getInwintype() {
        return inwintype;
    }

    public static void setInwintype(String inwintype) {
        BatchDraftSingleHome.inwintype = inwintype;
    }

    public static String getWebClass() {
        return webClass;
    }

    public static void setWebClass(String webClass) {
        BatchDraftSingleHome.webClass = webClass;
    }

    public static String getPage() {
        return page;
    }

    public static void setPage(String page) {
        BatchDraftSingleHome.page = page;
    }

    public static String getDocType() {
        return docType;
    }

    public static void setDocType(String docType) {
        BatchDraftSingleHome.docType = docType;
    }

    public static int getDocStatus() {
        return docStatus;
    }

    public static void setDocStatus(int docStatus) {
        BatchDraftSingleHome.docStatus = docStatus;
    }

    public static int getOrderType() {
        return orderType;
    }

    public static void setOrderType(int orderType) {
        BatchDraftSingleHome.orderType = orderType;
    }

    public static int getBuyerSupplierStatus() {
        return buyerSupplierStatus;
    }

    public static void setBuyerSupplierStatus(int buyerSupplierStatus) {
        BatchDraftSingleHome.buyerSupplierStatus = buyerSupplierStatus;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getBatchUserId() {
        return batchUserId;
    }

    public void setBatchUserId(int batchUserId) {
        this.batchUserId = batchUserId;
    }

    public String getProfileImg() {
        return profileImg;
    }

    /**
     * Stores the value as passed, without the prefix the constructor adds, so callers pass a
     * complete link if it should match constructor-built entries.
     */
    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getTotalBuyerProductInInquiry() {
        return totalBuyerProductInInquiry;
    }

    public void setTotalBuyerProductInInquiry(int totalBuyerProductInInquiry) {
        this.totalBuyerProductInInquiry = totalBuyerProductInInquiry;
    }

    public int getTotalSupplierProductInInquiry() {
        return totalSupplierProductInInquiry;
    }

    public void setTotalSupplierProductInInquiry(int totalSupplierProductInInquiry) {
        this.totalSupplierProductInInquiry = totalSupplierProductInInquiry;
    }


    /**
     * Called only when the request succeeds, with the server's JSON reply; a failed request never
     * reaches it.
     */
    public interface OnBatchDraftSingleHomeChangeResponse {
        void onbatchDraftSingleHomeResponseFn(JSONObject returnObject);
    }

    /**
     * dataObject is posted unchanged to ConnectionRequest.GENERAL_REQS, so the caller fills in
     * every request parameter before calling.
     */
    public static void batchDraftSingleHomeMultiPurposeConnection(final Activity activity, JSONObject dataObject, BatchDraftSingleHome.OnBatchDraftSingleHomeChangeResponse ipc) {

        //show loading dialog while the request runs
        final Dialog loadingDialog = new ShowDialog(activity).getTransparentLoadingDialog();
        // Shown before the request is queued; each listener below dismisses it, so it stays up
        // until Volley gives a reply or an error.
        loadingDialog.show();

        JsonObjectRequest jsObjectRequest = new JsonObjectRequest
                (Request.Method.POST, ConnectionRequest.GENERAL_REQS, dataObject, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject returnObject) {
                        loadingDialog.dismiss();
                        // The dialog is already closed when the callback runs.
                        ipc.onbatchDraftSingleHomeResponseFn(returnObject);

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The VolleyError is not inspected; any failure produces the same warning
                        // toast built from the problem string resource.
                        loadingDialog.dismiss();
                        String problem = activity.getString(R.string.problem);
                        int msgType = ToastDisplayFn.WARNING_MSG;
                        ToastDisplayFn toastobj = new ToastDisplayFn(activity, problem, msgType);
                        toastobj.displayToast();
                    }
                });
        // Initial timeout of 10000 ms, with Volley's default retry count and backoff multiplier.
        jsObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Returns right after queueing; results come back only through the listeners.
        RequestSingleton.getInstance(activity).addToRequest(jsObjectRequest);

    }

}
