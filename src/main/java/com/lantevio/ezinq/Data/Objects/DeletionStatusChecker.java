/*
 * Reports whether an account deletion is pending, with the days remaining and a cancel token. It
 * asks the server only when the locally stored flag already says pending. A successful reply is
 * written back to KeepLoggedIn before the callback runs, so later reads match what the callback
 * saw. A JSON build error, a request failure or a reply-handling error falls back to the stored
 * values instead.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class DeletionStatusChecker {

    /**
     * cancelToken is empty when the local flag is off or the reply has no token.
     */
    public interface DeletionStatusCallback {
        void onResult(boolean isPending, int daysRemaining, String cancelToken);
    }

    public static void checkAndUpdate(Activity activity, DeletionStatusCallback callback) {
        // A false local flag returns (false, 0, "") with no network call, so the server is
        // consulted only while the stored flag is true.
        if (!KeepLoggedIn.isDeletionPending(activity)) {
            callback.onResult(false, 0, "");
            return;
        }

        JSONObject dataToSend = FormatValue.getStandardJson(activity);
        try {
            dataToSend.put("action", "check_deletion_status");
        } catch (JSONException e) {
            callback.onResult(
                    KeepLoggedIn.isDeletionPending(activity),
                    KeepLoggedIn.getDeletionDaysRemaining(activity),
                    KeepLoggedIn.getDeletionCancelToken(activity));
            return;
        }

        ConnectionRequest.connectToServerNoErrorDisplay(null, dataToSend, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                try {
                    // Missing keys default to not pending, 0 days and an empty token. These
                    // defaults are stored too, so a reply without is_pending clears the local flag
                    // and stops later calls from reaching the server.
                    boolean isPending = reply.optBoolean("is_pending", false);
                    int daysRemaining = reply.optInt("days_remaining", 0);
                    String cancelToken = reply.optString("cancel_token", "");

                    KeepLoggedIn.setDeletionPending(activity, isPending);
                    KeepLoggedIn.setDeletionDaysRemaining(activity, daysRemaining);
                    KeepLoggedIn.setDeletionCancelToken(activity, cancelToken);

                    callback.onResult(isPending, daysRemaining, cancelToken);
                } catch (Exception e) {
                    callback.onResult(
                            KeepLoggedIn.isDeletionPending(activity),
                            KeepLoggedIn.getDeletionDaysRemaining(activity),
                            KeepLoggedIn.getDeletionCancelToken(activity));
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // Reports the stored state unchanged, which is normally still pending, since the
                // request is only sent after the stored flag read true.
                callback.onResult(
                        KeepLoggedIn.isDeletionPending(activity),
                        KeepLoggedIn.getDeletionDaysRemaining(activity),
                        KeepLoggedIn.getDeletionCancelToken(activity));
            }
        });
    }
}
