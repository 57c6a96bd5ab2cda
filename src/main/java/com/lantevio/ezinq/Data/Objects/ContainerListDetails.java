/*
 * Holds one container header read from a server row, and fetches the raw container list it comes
 * from. A caller posts a request body through fetchContainerList and receives the whole reply
 * object through OnContainerListGet. It then turns each row of the reply's output array into an
 * instance with getContainerFromJson. Instances keep no shared state and never change after
 * construction. They are Serializable, with only int and String fields, so they can be passed in a
 * Bundle or Intent extra.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A container header of a document: its id and number, and the document it belongs to. Each
 * container gets one page in the container section.
 */
public class ContainerListDetails implements Serializable {

    /**
     * Holds container_id from the row, which is separate from documentId, the id of the document
     * the container belongs to.
     */
    private int id;
    private String containerNo;
    private int docStatus;
    private int documentId;
    private int batchNo;
    private int orderType;

    public ContainerListDetails(int id, String containerNo, int docStatus, int documentId, int batchNo, int orderType) {
        this.id = id;
        this.containerNo = containerNo;
        this.docStatus = docStatus;
        this.documentId = documentId;
        this.batchNo = batchNo;
        this.orderType = orderType;
    }

    public int getId() {
        return id;
    }

    public String getContainerNo() {
        return containerNo;
    }

    public int getDocStatus() {
        return docStatus;
    }

    public int getDocumentId() {
        return documentId;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Builds one container from a row of "output". Every key is required; a missing key throws
     * the JSONException wrapped unchecked.
     */
    public static ContainerListDetails getContainerFromJson(JSONObject jsonObject) {
        // org.json's getInt also accepts numeric text, so "12" is read as 12; a value that is not
        // a number throws just as a missing key does.
        try {
            return new ContainerListDetails(
                    jsonObject.getInt("container_id"),
                    jsonObject.getString("container_no"),
                    jsonObject.getInt("document_status"),
                    jsonObject.getInt("document_id"),
                    jsonObject.getInt("batch_no"),
                    jsonObject.getInt("order_type"));
        } catch (JSONException e) {
            // The unchecked exception keeps the JSONException as its cause, and a bad row ends the
            // caller's parse unless the caller catches RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * On success the server's JSON object is passed on unparsed. On failure Volley's error is
     * passed.
     */
    public interface OnContainerListGet {
        void OnGettingContainerListInfoSuccessFn(JSONObject object);

        void OnGettingContainerListInfoFailureFn(VolleyError error);
    }

    /**
     * Sends jsonObject as the POST body to ConnectionRequest.GENERAL_REQS and returns at once. The
     * reply arrives later through onContainerListGet on the main thread.
     */
    public static void fetchContainerList(Context context, JSONObject jsonObject, OnContainerListGet onContainerListGet) {
        // There is no getBodyContentType override here, because Volley's JsonObjectRequest already
        // sends the body as UTF-8 JSON text.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                ConnectionRequest.GENERAL_REQS,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject result) {
                        // The reply is passed on whatever it holds, so the caller must check any
                        // error or status field in it itself.
                        onContainerListGet.OnGettingContainerListInfoSuccessFn(result);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures, timeouts and non-2xx replies all arrive here, and so
                        // does a reply body that is not valid JSON, as Volley's ParseError.
                        onContainerListGet.OnGettingContainerListInfoFailureFn(error);
                    }
                });

        // Nothing is sent until the request is handed to RequestSingleton here, and the method
        // returns right after.
        RequestSingleton.getInstance(context).addToRequest(jsonObjectRequest);
    }
}
