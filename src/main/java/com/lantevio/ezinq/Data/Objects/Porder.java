/*
 * Holds one personal-order row (a detail id, the other side's code, a date, a fromto value and a
 * user id) and also loads a list of such rows from the server. An instance built with the Activity
 * constructor calls getPorderListCombinedWithcUserInfo. That method posts a JSON request through
 * Volley and shows a loading dialog until the reply arrives. It then turns each entry of the
 * reply's info array into a data-only Porder and hands the whole list to a HandleOnGetPorderList
 * callback. Data instances carry no Activity, and loader instances carry no row data.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Porder {

    /**
     * These five fields are filled from the reply keys tbl_id, otherside, date, fromto and
     * cuserid, in that order; the data constructor is their only bulk setter.
     */
    int detailId;
    String otherSideUserCode;
    String date;
    int fromTo;
    int cUserId;

    /**
     * Only the Activity constructor sets this, and the fetch method uses it for the request JSON,
     * the dialog, the toasts, relogin and the request queue. Call the fetch method only on an
     * instance built with that constructor.
     */
    Activity activity;

    public Porder(int detailId, String otherSideUserCode, String date, int fromTo, int cUserId) {
        this.detailId = detailId;
        this.otherSideUserCode = otherSideUserCode;
        this.date = date;
        this.fromTo = fromTo;
        this.cUserId = cUserId;
    }

    public Porder(Activity activity) {
        this.activity = activity;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public String getOtherSideUserCode() {
        return otherSideUserCode;
    }

    public void setOtherSideUserCode(String otherSideUserCode) {
        this.otherSideUserCode = otherSideUserCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getFromTo() {
        return fromTo;
    }

    public void setFromTo(int fromTo) {
        this.fromTo = fromTo;
    }

    public int getcUserId() {
        return cUserId;
    }

    public void setcUserId(int cUserId) {
        this.cUserId = cUserId;
    }

    @Override
    public String toString() {
        // Joins the other side's code and the date with one space: code K9 and date d give "K9 d".
        // An unset field prints as "null" through string concatenation.
        return otherSideUserCode + " " + date;
    }

    public void getPorderListCombinedWithcUserInfo(int radioValue, HandleOnGetPorderList handleOnGetPorderList) {

        // A fresh list is made for each call. The response listener fills it, and it reaches the
        // callback only when the info array is non-empty.
        List<Porder> porderList = new ArrayList<>();

        JSONObject object = FormatValue.getStandardJson(activity);

        try {
            object.put("action", "getexistingpersonalorderlist");
            object.put("radiobuyerseller", radioValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog is shown before the request is queued. Both the response and error listeners
        // dismiss it first, so every reply path closes it, including one that later throws.
        Dialog loadingDialog = new ShowDialog(activity).getTransparentLoadingDialog();
        loadingDialog.show();

        JsonObjectRequest porderReq = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS,
                object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loadingDialog.dismiss();
                try {
                    // getBoolean throws if message_type is absent or not boolean-like. That
                    // exception, like any key error below, is rethrown as a RuntimeException by
                    // the catch at the end.
                    boolean success = response.getBoolean("message_type");
                    if (success) {
                        JSONArray infoArray = response.getJSONArray("info");
                        // An empty info array shows the no-orders warning instead of calling back,
                        // so the caller receives no callback in that case.
                        if (infoArray.length() > 0) {
                            for (int i = 0; i < infoArray.length(); i++) {
                                JSONObject objectPorder = infoArray.getJSONObject(i);
                                int tbl_id = objectPorder.getInt("tbl_id");
                                String otherSide = objectPorder.getString("otherside");
                                String date = objectPorder.getString("date");
                                int ft = objectPorder.getInt("fromto");
                                int cuserid = objectPorder.getInt("cuserid");

                                // Each entry must have all five keys with the right types. One bad
                                // entry aborts the loop through the catch, and no partial list is
                                // delivered.
                                porderList.add(new Porder(tbl_id, otherSide, date, ft, cuserid));
                            }

                            handleOnGetPorderList.onGetPorderListSuccessFn(porderList);

                        } else {
                            new ToastDisplayFn(activity,
                                    activity.getString(R.string.no_porder_yet),
                                    ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                    } else {

                        // A false message_type with a relogin key hands control to
                        // ConnectionRequest.handleRelogin. Any other false reply shows the same
                        // warning as an empty list. Neither path calls the callback.
                        if (response.has("relogin")) {
                            ConnectionRequest.handleRelogin(activity);
                        } else {
                            new ToastDisplayFn(activity, activity.getString(R.string.no_porder_yet),
                                    ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                // Only errors that Volley reports reach the failure callback. A successful HTTP
                // reply whose message_type is false goes to the branches above instead.
                handleOnGetPorderList.onGetPorderListFailureFn(error);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        RequestSingleton.getInstance(activity).addToRequest(porderReq);
    }

    /**
     * Callers must implement both methods. Success gets the parsed list and failure gets the
     * Volley error, but the toast and relogin outcomes call neither.
     */
    public interface HandleOnGetPorderList{
        void onGetPorderListSuccessFn(List<Porder> porderList);
        void onGetPorderListFailureFn(VolleyError error);
    }
}
