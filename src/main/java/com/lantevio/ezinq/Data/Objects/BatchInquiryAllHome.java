/*
 * Holds one batch inquiry entry (batch number, company count and a list of per-company
 * BatchInquirySentSingleHome entries) and sends POST requests for this kind of entry. Request
 * parameters, including orderId, are static fields with static accessors shared by all instances.
 * batchInquirytAllHomeMultiPurposeConnection shows a loading dialog and queues a Volley JSON
 * request. On a reply it dismisses the dialog and passes the JSON to the callback; on error it
 * dismisses the dialog and shows a warning toast.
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

public class BatchInquiryAllHome implements InquiryList {

    private int batch_no;
    private int companyQty;

    /**
     * Set only by the constructor; this class has no getter or setter for it, and the reference is
     * stored as passed.
     */
    private List<BatchInquirySentSingleHome> batchInquirySentSingleHomes;

    /**
     * Static, so a setter call changes these for every BatchInquiryAllHome and every later request
     * built from them.
     */
    private static String inwintype = "batchinqall";
    private static String webClass = "my_page_batch_title";
    private static String page = "batch_inquiry_display_all";
    private static String docType = "batch";
    private static int docStatus = 1;
    private static int orderType = 2;
    private static int buyerSupplierStatus = 1;
    private static String artificialSectionCode = "OIP";
    /**
     * Starts at 0 and is shared class-wide; setOrderId changes it for all instances at once.
     */
    private static int orderId = 0;

    public BatchInquiryAllHome(int batch_no, int companyQty, List<BatchInquirySentSingleHome> batchInquirySentSingleHomes) {
        this.batch_no = batch_no;
        this.companyQty = companyQty;
        this.batchInquirySentSingleHomes = batchInquirySentSingleHomes;
    }

    public static String getInwintype() {
        return inwintype;
    }

    public static void setInwintype(String inwintype) {
        BatchInquiryAllHome.inwintype = inwintype;
    }

    public static String getWebClass() {
        return webClass;
    }

    public static void setWebClass(String webClass) {
        BatchInquiryAllHome.webClass = webClass;
    }

    public static String getPage() {
        return page;
    }

    public static void setPage(String page) {
        BatchInquiryAllHome.page = page;
    }

    public static String getDocType() {
        return docType;
    }

    public static void setDocType(String docType) {
        BatchInquiryAllHome.docType = docType;
    }

    public static int getDocStatus() {
        return docStatus;
    }

    public static void setDocStatus(int docStatus) {
        BatchInquiryAllHome.docStatus = docStatus;
    }

    public static int getOrderType() {
        return orderType;
    }

    public static void setOrderType(int orderType) {
        BatchInquiryAllHome.orderType = orderType;
    }

    public static int getBuyerSupplierStatus() {
        return buyerSupplierStatus;
    }

    public static void setBuyerSupplierStatus(int buyerSupplierStatus) {
        BatchInquiryAllHome.buyerSupplierStatus = buyerSupplierStatus;
    }

    public static String getArtificialSectionCode() {
        return artificialSectionCode;
    }

    public static void setArtificialSectionCode(String artificialSectionCode) {
        BatchInquiryAllHome.artificialSectionCode = artificialSectionCode;
    }

    public static int getOrderId() {
        return orderId;
    }

    public static void setOrderId(int orderId) {
        BatchInquiryAllHome.orderId = orderId;
    }

    public int getBatch_no() {
        return batch_no;
    }

    public void setBatch_no(int batch_no) {
        this.batch_no = batch_no;
    }

    public int getCompanyQty() {
        return companyQty;
    }

    public void setCompanyQty(int companyQty) {
        this.companyQty = companyQty;
    }


    /**
     * Invoked only on a successful reply; failures show a toast and never reach this callback.
     */
    public interface OnBatchInquiryAllHomeChangeResponse {
        void onBatchInquiryAllHomeResponseFn(JSONObject returnObject);
    }

    /**
     * dataObject becomes the POST body for ConnectionRequest.GENERAL_REQS unchanged, so it must
     * already hold every parameter the request needs.
     */
    public static void batchInquirytAllHomeMultiPurposeConnection(final Activity activity, JSONObject dataObject, BatchInquiryAllHome.OnBatchInquiryAllHomeChangeResponse ipc) {

        //show loading dialog while the request runs
        final Dialog loadingDialog = new ShowDialog(activity).getTransparentLoadingDialog();
        // Shown before queueing and dismissed by whichever listener runs, so it covers the whole
        // time the request is in flight.
        loadingDialog.show();

        JsonObjectRequest jsObjectRequest = new JsonObjectRequest
                (Request.Method.POST, ConnectionRequest.GENERAL_REQS, dataObject, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject returnObject) {
                        loadingDialog.dismiss();
                        ipc.onBatchInquiryAllHomeResponseFn(returnObject);

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error details are dropped; the user sees only the problem string
                        // resource as a warning toast.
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
        // Queueing is asynchronous, so this method returns before any reply arrives.
        RequestSingleton.getInstance(activity).addToRequest(jsObjectRequest);

    }

}
