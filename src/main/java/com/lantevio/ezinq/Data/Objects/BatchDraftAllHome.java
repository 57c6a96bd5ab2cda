/*
 * Holds one batch draft entry (document id, creation date, company count and an optional list of
 * per-company BatchDraftSingleHome entries) and sends POST requests for this kind of entry.
 * Request parameters live in static fields with static accessors, so every instance and caller
 * shares them. batchDraftAllHomeMultiPurposeConnection shows a loading dialog and queues a Volley
 * JSON request. On a reply it dismisses the dialog and passes the JSON to the caller's callback;
 * on failure it dismisses the dialog and shows a warning toast instead.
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

import java.util.List;

import org.json.JSONObject;

public class BatchDraftAllHome implements InquiryList {

    private int docId;

    private String createdDate;
    private int companyQty;
    /**
     * Stays null when the three-argument constructor is used, until setBatchDraftSingleHomeList is
     * called; the list reference is stored as passed.
     */
    private List<BatchDraftSingleHome> batchDraftSingleHomeList;


    /**
     * These values are static, so a setter call changes them for every BatchDraftAllHome and for
     * every later use, not for one instance.
     */
    private static String inwintype = "batchdraftall";
    private static String webClass = "ongoing_batch_prep";
    private static String page = "batch_order";
    private static String docType = "batch";
    private static int docStatus = 4;
    private static int orderType = 2;
    private static int buyerSupplierStatus = 1;
    private static String artificialSectionCode = "BDR";


    public BatchDraftAllHome(int docId, String createdDate, int companyQty, List<BatchDraftSingleHome> batchDraftSingleHomeList) {
        this.docId = docId;
        this.createdDate = createdDate;
        this.companyQty = companyQty;
        this.batchDraftSingleHomeList = batchDraftSingleHomeList;
    }

    /**
     * Builds an entry without the per-company list, so getBatchDraftSingleHomeList returns null
     * for it.
     */
    public BatchDraftAllHome(int docId, String createdDate, int companyQty) {
        this.docId = docId;
        this.createdDate = createdDate;
        this.companyQty = companyQty;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public static String getInwintype() {
        return inwintype;
    }

    public static void setInwintype(String inwintype) {
        BatchDraftAllHome.inwintype = inwintype;
    }

    public static String getWebClass() {
        return webClass;
    }

    public static void setWebClass(String webClass) {
        BatchDraftAllHome.webClass = webClass;
    }

    public static String getPage() {
        return page;
    }

    public static void setPage(String page) {
        BatchDraftAllHome.page = page;
    }

    public static String getDocType() {
        return docType;
    }

    public static void setDocType(String docType) {
        BatchDraftAllHome.docType = docType;
    }

    public static int getDocStatus() {
        return docStatus;
    }

    public static void setDocStatus(int docStatus) {
        BatchDraftAllHome.docStatus = docStatus;
    }

    public static int getOrderType() {
        return orderType;
    }

    public static void setOrderType(int orderType) {
        BatchDraftAllHome.orderType = orderType;
    }

    public static int getBuyerSupplierStatus() {
        return buyerSupplierStatus;
    }

    public static void setBuyerSupplierStatus(int buyerSupplierStatus) {
        BatchDraftAllHome.buyerSupplierStatus = buyerSupplierStatus;
    }

    public static String getArtificialSectionCode() {
        return artificialSectionCode;
    }

    public static void setArtificialSectionCode(String artificialSectionCode) {
        BatchDraftAllHome.artificialSectionCode = artificialSectionCode;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getCompanyQty() {
        return companyQty;
    }

    public void setCompanyQty(int companyQty) {
        this.companyQty = companyQty;
    }

    public List<BatchDraftSingleHome> getBatchDraftSingleHomeList() {
        return batchDraftSingleHomeList;
    }

    public void setBatchDraftSingleHomeList(List<BatchDraftSingleHome> batchDraftSingleHomeList) {
        this.batchDraftSingleHomeList = batchDraftSingleHomeList;
    }


    /**
     * Receives the server's JSON reply; it is called only on success, so callers get no callback
     * when the request fails.
     */
    public interface OnBatchDraftAllHomeChangeResponse {
        void onBatchDraftAllHomeResponseFn(JSONObject returnObject);
    }

    /**
     * dataObject is sent unchanged as the POST body to ConnectionRequest.GENERAL_REQS, so it must
     * already hold every request parameter.
     */
    public static void batchDraftAllHomeMultiPurposeConnection(final Activity activity, JSONObject dataObject, BatchDraftAllHome.OnBatchDraftAllHomeChangeResponse ipc) {

        //show loading dialog while the request runs
        final Dialog loadingDialog = new ShowDialog(activity).getTransparentLoadingDialog();
        // The dialog is shown before the request is queued, and both listeners dismiss it, so it
        // stays up until Volley delivers a reply or an error.
        loadingDialog.show();

        JsonObjectRequest jsObjectRequest = new JsonObjectRequest
                (Request.Method.POST, ConnectionRequest.GENERAL_REQS, dataObject, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject returnObject) {
                        loadingDialog.dismiss();
                        ipc.onBatchDraftAllHomeResponseFn(returnObject);

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The VolleyError is not read or passed on; the user sees only the problem
                        // string resource as a warning toast.
                        loadingDialog.dismiss();
                        String problem = activity.getString(R.string.problem);
                        int msgType = ToastDisplayFn.WARNING_MSG;
                        ToastDisplayFn toastobj = new ToastDisplayFn(activity, problem, msgType);
                        toastobj.displayToast();
                    }
                });
        // Sets a 10000 ms initial timeout and keeps Volley's default retry count and backoff
        // multiplier.
        jsObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queueing returns at once; the result arrives later through the listeners above.
        RequestSingleton.getInstance(activity).addToRequest(jsObjectRequest);

    }


}
