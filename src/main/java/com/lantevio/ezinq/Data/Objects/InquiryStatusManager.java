/*
 * A screen creates one manager per inquiry, passing its activity, processId and callback.
 * checkCurrentStatus builds a request from FormatValue.getStandardJson plus the action and
 * process_id, sends it through ConnectionRequest and routes the reply. A successful reply is
 * parsed by getStateFromJsonObj and goes to onStatusUpdate, a relogin reply ends polling, and
 * anything else goes to onError. Polling runs through pollRunnable on a main-looper Handler and
 * re-posts itself while the polling flag is true, so stopStatusPolling must be called to end it.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Follows the live status of one single inquiry for the screen showing it. checkCurrentStatus asks
 * the server once; startStatusPolling repeats that every POLL_INTERVAL ms until
 * stopStatusPolling. Every successful answer is handed to the callback as an InquiryState, also
 * when nothing changed, so the screen decides what to show.
 */
public class InquiryStatusManager {

    /**
     * Statuses of a confirmed order whose goods are being prepared: 11 preparation started, 13 the
     * supplier replied during preparation, 15 the buyer replied during preparation.
     */
    public static final Set<Integer> PREPARATION_STATUSES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(11, 13, 15)));

    private static final String STATUS_CHECK_ACTION = "inquiry_status_check";
    /**
     * 5000 ms, so one request goes out every five seconds while polling.
     */
    private static final long POLL_INTERVAL = 5000;

    /**
     * The status as the server sees it for the current user. notifyKey and updateField are never
     * null; "" means no message and no update field.
     */
    public static class InquiryState {
        /**
         * The raw status number from the server, 0 when the key is missing; testing it against
         * PREPARATION_STATUSES tells whether it is a preparation stage.
         */
        public int status;
        // true while it is this user's turn to edit and answer
        public boolean fileControl;
        public boolean orderStatus;
        // true when a dialog should tell the user about notifyKey
        public boolean notify;
        public String notifyKey = "";
        // true when the screen must report the change it has now shown, through change_status
        public boolean update;
        public String updateField = "";
        public boolean preparationStarted;
        public boolean preparationReply;
    }

    public interface StatusUpdateCallback {
        void onStatusUpdate(InquiryState state);

        void onError(String error);
    }

    private final Activity activity;
    private final int processId;
    private final StatusUpdateCallback statusUpdateCallback;
    /**
     * Bound to the main looper, so pollRunnable and each check it starts run on the UI thread
     * whatever thread called startStatusPolling, and removeCallbacks in stopStatusPolling works on
     * that same queue.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    /**
     * pollRunnable reads this before each run and returns without checking or re-posting once it
     * is false.
     */
    private boolean polling = false;

    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!polling) return;
            checkCurrentStatus();
            // Re-posted right after the request is sent, not when its reply comes, so runs stay
            // POLL_INTERVAL apart and a reply slower than that can overlap the next check.
            pollHandler.postDelayed(this, POLL_INTERVAL);
        }
    };

    public InquiryStatusManager(Activity activity, int processId, StatusUpdateCallback statusUpdateCallback) {
        this.activity = activity;
        this.processId = processId;
        this.statusUpdateCallback = statusUpdateCallback;
    }

    /**
     * Sends one status check. A relogin reply stops polling and goes to the login screen. Replies
     * arriving after the activity has finished are dropped.
     */
    public void checkCurrentStatus() {
        // Nothing is sent for a missing or finishing activity, and onError is not called in that
        // case.
        if (activity == null || activity.isFinishing()) return;
        JSONObject jsonObject = FormatValue.getStandardJson(activity);
        try {
            jsonObject.put("action", STATUS_CHECK_ACTION);
            jsonObject.put("process_id", processId);
        } catch (JSONException e) {
            // A failed put goes to onError with the exception message, and the request is not
            // sent.
            statusUpdateCallback.onError(e.getMessage());
            return;
        }
        ConnectionRequest.connectToServerNoErrorDisplay(activity, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                // Checked again because the reply can arrive after the activity started finishing;
                // such replies reach neither callback.
                if (activity.isFinishing()) return;
                // Only a message_type of true counts as success; a missing or false key falls
                // through to the relogin test and then to onError.
                if (response.optBoolean("message_type", false)) {
                    statusUpdateCallback.onStatusUpdate(getStateFromJsonObj(response));
                } else if (response.has("relogin")) {
                    stopStatusPolling();
                    ConnectionRequest.handleRelogin(activity);
                } else {
                    statusUpdateCallback.onError(response.optString("message", ""));
                }
            }

            @Override
            public void onFailureFn(VolleyError err) {
                if (activity.isFinishing()) return;
                // String.valueOf gives the error's text, or "null" for a null error, without
                // throwing.
                statusUpdateCallback.onError(String.valueOf(err));
            }
        });
    }

    /**
     * The first poll runs POLL_INTERVAL ms after this call. Calling it again restarts the cycle
     * instead of adding a second one.
     */
    public void startStatusPolling() {
        // Without this remove, a second call would start a second chain of self-posting runs.
        pollHandler.removeCallbacks(pollRunnable);
        polling = true;
        pollHandler.postDelayed(pollRunnable, POLL_INTERVAL);
    }

    public void stopStatusPolling() {
        polling = false;
        // Drops the next scheduled run; a check already sent still delivers its reply to the
        // callback.
        pollHandler.removeCallbacks(pollRunnable);
    }

    /**
     * Missing keys take their defaults: 0, false or "".
     */
    private static InquiryState getStateFromJsonObj(JSONObject response) {
        InquiryState state = new InquiryState();
        state.status = response.optInt("status", 0);
        state.fileControl = response.optBoolean("file_control", false);
        state.orderStatus = response.optBoolean("order_status", false);
        state.notify = response.optBoolean("notify", false);
        // isNull is true for a missing key and for JSON null; without it optString would return
        // the text "null" for a JSON null instead of "".
        state.notifyKey = response.isNull("notify_key") ? "" : response.optString("notify_key", "");
        state.update = response.optBoolean("update", false);
        state.updateField = response.isNull("update_field") ? "" : response.optString("update_field", "");
        state.preparationStarted = response.optBoolean("preparation_started", false);
        state.preparationReply = response.optBoolean("preparation_reply", false);
        return state;
    }

    /**
     * Text for a notify key in the device language. An unknown key gives the generic "inquiry"
     * text, never the raw key.
     */
    public static String getLocalizedNotifyMessage(Context context, String notifyKey) {
        int resId;
        // A switch on a String throws NullPointerException for a null key; InquiryState.notifyKey
        // is never null, so passing it directly avoids that.
        switch (notifyKey) {
            case "buyer_displayed_reply":
                resId = R.string.buyer_displayed_reply;
                break;
            case "buyer_replied":
                resId = R.string.buyer_replied;
                break;
            case "buyer_replied_during_preparation":
                resId = R.string.buyer_replied_during_preparation;
                break;
            case "buyer_viewed_preparation_file":
                resId = R.string.buyer_viewed_preparation_file;
                break;
            case "supplier_displayed_inq":
                resId = R.string.supplier_displayed_inq;
                break;
            case "supplier_replied":
                resId = R.string.supplier_replied;
                break;
            case "supplier_replied_during_preparation":
                resId = R.string.supplier_replied_during_preparation;
                break;
            case "supplier_started_preparation":
                resId = R.string.supplier_started_preparation;
                break;
            case "supplier_viewed_preparation_file":
                resId = R.string.supplier_viewed_preparation_file;
                break;
            case "confirmed_order":
                resId = R.string.confirmed_order;
                break;
            case "preparation_in_progress":
                resId = R.string.preparation_in_progress;
                break;
            default:
                resId = R.string.inquiry;
                break;
        }
        return context.getString(resId);
    }
}
