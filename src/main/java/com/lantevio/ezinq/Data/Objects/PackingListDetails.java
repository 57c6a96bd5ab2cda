/*
 * Describes one packing-list document header (recipient company, status, document, uploader and
 * recipient ids, batch number and date) with a single attached box, and sends the request that
 * fetches packing-list data. fetchPackingList posts a caller-built JSON body through Volley and
 * relays the raw JSON reply or the error to an OnPackListGet callback without parsing it, so
 * turning replies into objects is left to the caller.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.Serializable;

import org.json.JSONObject;

public class PackingListDetails implements Serializable {

    public static final String SUB_TAB = "packing_list_btn";
    public static final String FETCH_PACK_LIST = "fetch_packing_list_page";


    private int id;
    private String toCompany;
    private int docStatus;
    private int documentId;
    private int uploadedBy;
    private int toId;
    private int batchNo;
    private String date;

    /**
     * Package-private and holding one box, not a list of boxes.
     */
    PackingListBoxDetails packingListBoxDetails;


    /**
     * Stores every argument as given; the box reference is shared with the caller, not copied.
     */
    public PackingListDetails(int id, String toCompany, int docStatus, int documentId, int uploadedBy, int toId, int batchNo, String date, PackingListBoxDetails packingListBoxDetails) {
        this.id = id;
        this.toCompany = toCompany;
        this.docStatus = docStatus;
        this.documentId = documentId;
        this.uploadedBy = uploadedBy;
        this.toId = toId;
        this.batchNo = batchNo;
        this.date = date;
        this.packingListBoxDetails = packingListBoxDetails;
    }

    public String getToCompany() {
        return toCompany;
    }

    public void setToCompany(String toCompany) {
        this.toCompany = toCompany;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDocStatus() {
        return docStatus;
    }

    public void setDocStatus(int docStatus) {
        this.docStatus = docStatus;
    }

    public int getDocumentId() {
        return documentId;
    }

    public void setDocumentId(int documentId) {
        this.documentId = documentId;
    }

    public int getUploadedBy() {
        return uploadedBy;
    }

    public void setUploadedBy(int uploadedBy) {
        this.uploadedBy = uploadedBy;
    }

    public int getToId() {
        return toId;
    }

    public void setToId(int toId) {
        this.toId = toId;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public PackingListBoxDetails getPackingListBoxDetails() {
        return packingListBoxDetails;
    }

    public void setPackingListBoxDetails(PackingListBoxDetails packingListBoxDetails) {
        this.packingListBoxDetails = packingListBoxDetails;
    }

    /**
     * Callback pair for fetchPackingList: per request Volley calls one of the two listeners, so
     * exactly one of these methods runs, with the JSON body on success or the VolleyError on
     * failure.
     */
    public interface OnPackListGet {
        void onGettingPackListInfoSuccessFn(JSONObject result);

        void onGettingPackListInfoFailureFn(VolleyError error);
    }

    /**
     * The body is sent unchanged with POST to ConnectionRequest.GENERAL_REQS; the method returns
     * at once and the outcome arrives later through onPackListGet, so the callback must stay
     * usable until then.
     */
    public static void fetchPackingList(Context context, JSONObject jsonObject, OnPackListGet onPackListGet){
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                ConnectionRequest.GENERAL_REQS,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject result) {
                        onPackListGet.onGettingPackListInfoSuccessFn(result);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onPackListGet.onGettingPackListInfoFailureFn(error);
                    }
                });

        //add to Request
        RequestSingleton.getInstance(context).
                addToRequest(jsonObjectRequest);
    }

    /**
     * Returns only the company name, so wherever this object is shown through toString the
     * recipient company appears; a null company yields null.
     */
    @Override
    public String toString() {
        return getToCompany();
    }
}
