/*
 * Keeps a foreground service alive while a login token is stored, and asks the server for news
 * every ten seconds with a "longpoll" request. onStartCommand promotes the service to the
 * foreground and builds a single Handler and Runnable. The runnable sends one request, and both
 * the success and the failure callback repost it after POLLING_INTERVAL, so requests never
 * overlap. Each reply may carry new contacts, new custom files and shared workbench replies, which
 * become local notifications deduplicated by id, through sets held in this instance or through
 * NotificationViewModel. Logging out ends the chain by clearing handler.
 */
package com.lantevio.ezinq.Data.Receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.NotificationHelper;
import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.R;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PollingForegroundService extends Service {

    /**
     * Delay in milliseconds (10 seconds), counted from when the previous reply or error arrives,
     * not from when the request was sent, so a slow server stretches each cycle.
     */
    private static final int POLLING_INTERVAL = 10_000;
    private Context context;
    private Handler handler;
    private Runnable pollingRunnable;
    /**
     * Id of the ongoing foreground notification; both startForeground branches below pass it.
     */
    private final int NOTIFICATION_ID = 128;
    /**
     * The same id is used to create the channel and to build the notification in
     * showForeGroundNotification, so the two must stay equal.
     */
    private final String FOREGROUND_CHANNEL_ID = "UPDATE DATA";
    private final String FOREGROUND_CHANNEL_NAME = "Update New Information";

    // Tracking sets to prevent duplicate notifications
    private Set<Integer> notifiedContactIds = new HashSet<>();
    /**
     * Keyed by belong_id. These sets live in memory only, so they start empty whenever the system
     * recreates the service, and ids seen before can be announced again.
     */
    private Set<Integer> notifiedCustomFileIds = new HashSet<>();
    private Set<Integer> notifiedSharedWorkbenchBelongIds = new HashSet<>();

    public PollingForegroundService() {
    }

    @Override
    public void onCreate() {
        // Runs once per instance, before any onStartCommand, so the helper's channel setup is done
        // before polling callbacks post notifications.
        NotificationHelper.createNotificationChannel(this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a stored token the service stops at once, and START_NOT_STICKY tells the system
        // not to recreate it after it is killed.
        if (!KeepLoggedIn.tokenContains(PollingForegroundService.this)) {
            stopSelf();
            return START_NOT_STICKY;
        } else {
            // Android 14 (API 34) and above require a foreground service type
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // API 34 and later need the service type passed explicitly; older releases use the
                // two-argument overload.
                startForeground(NOTIFICATION_ID, showForeGroundNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
            } else {
                startForeground(NOTIFICATION_ID, showForeGroundNotification());
            }
        }

        // Without this guard a repeated start command would post a second runnable and double the
        // request rate.
        if (handler != null) {
            // A polling loop is already running for this instance.
            return START_STICKY;
        }
        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // for service callbacks, so polling and reposting run there.
        handler = new Handler();
        pollingRunnable = new Runnable() {
            @Override
            public void run() {
                // The token is checked on every tick because the user may log out between polls.
                if (KeepLoggedIn.tokenContains(getApplicationContext())) {
                    longPollGetData(getApplicationContext());
                } else {
                    // Stop the runnable if user logs out
                    if (handler != null && pollingRunnable != null) {
                        handler.removeCallbacks(pollingRunnable);
                    }
                    // A null handler makes the reply callbacks skip their repost, and lets the
                    // next onStartCommand build a fresh loop.
                    handler = null;
                }
            }
        };

        // Start the polling loop
        handler.post(pollingRunnable);

        // Return START_STICKY to ensure service restarts if killed by system
        return START_STICKY;
    }

    private Notification showForeGroundNotification() {
        // Runs on every start; registering an existing channel id again only updates it.
        // IMPORTANCE_LOW keeps the ongoing notification silent.
        NotificationChannel notificationChannel = new NotificationChannel(FOREGROUND_CHANNEL_ID, FOREGROUND_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
        return new NotificationCompat.Builder(PollingForegroundService.this, FOREGROUND_CHANNEL_ID)
                .setContentTitle(getString(R.string.foreground_content_title))
                .setContentText(getString(R.string.foreground_content_content))
                .setSmallIcon(R.drawable.ic_magnifying_glass_black_light_14)
                .build();
    }

    /**
     * Builds the body from FormatValue's standard JSON plus an action field; the context argument
     * is only handed to the connection call.
     */
    private void longPollGetData(Context context) {
        JSONObject requestBody = FormatValue.getStandardJson(getApplicationContext());
        try {
            requestBody.put("action", "longpoll");
        } catch (JSONException e) {
            // put only fails for a null name or a non-finite number, so this path is not expected
            // with a fixed key and string value.
            throw new RuntimeException(e);
        }
        // The three sections are handled independently and in this order; a missing key skips its
        // section.
        ConnectionRequest.connectToServerForLongPoll(context, requestBody, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                // Handle new_contacts
                if (response.has("new_contacts")) {
                    try {
                        JSONObject newContacts = response.getJSONObject("new_contacts");
                        handleNewContacts(newContacts);
                    } catch (JSONException e) {
                        // A malformed new_contacts object is logged and polling carries on.
                        e.printStackTrace();
                    }
                }

                // Handle new_custom_files
                if (response.has("new_custom_files")) {
                    try {
                        JSONObject newCustomFiles = response.getJSONObject("new_custom_files");
                        handleNewCustomFiles(newCustomFiles);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                // Handle shared_workbench_inform
                if (response.has("shared_workbench_inform")) {
                    try {
                        JSONObject sharedWorkbenchInform = response.getJSONObject("shared_workbench_inform");
                        handleSharedWorkbenchInform(sharedWorkbenchInform);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                // Continue polling after the polling interval
                if (handler != null && pollingRunnable != null) {
                    // Reposting only after the reply is processed keeps requests from overlapping;
                    // if handler was cleared on logout, the chain ends here.
                    handler.postDelayed(pollingRunnable, POLLING_INTERVAL);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // Retry polling after an error
                if (handler != null && pollingRunnable != null) {
                    // Errors wait the same fixed interval with no backoff, so an unreachable
                    // server is retried every 10 seconds.
                    handler.postDelayed(pollingRunnable, POLLING_INTERVAL);
                }
            }
        });
    }

    private void handleNewContacts(JSONObject newContacts) {
        try {
            // getBoolean throws when the flag is absent; false means no new contacts, and data is
            // not read.
            boolean messageType = newContacts.getBoolean("message_type");
            if (messageType) {
                JSONArray dataArray = newContacts.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject contact = dataArray.getJSONObject(i);
                    String companyName = contact.getString("company");
                    int contactsId = contact.getInt("contacts_id");

                    // Check if this contact ID has already been notified
                    if (!notifiedContactIds.contains(contactsId)) {
                        // The id is recorded before the notification is built, so an entry that
                        // fails below is not tried again on later polls.
                        notifiedContactIds.add(contactsId);

                        // Display notification
                        String notificationTitle = getString(R.string.new_contact);
                        NotificationHelper.displayContactNotification(
                                this,
                                notificationTitle,
                                companyName,
                                contactsId,
                                NotificationHelper.getContactPendingIntent(this, contact)
                        );

                        // Mark contact list for refresh in NotificationViewModel
                        NotificationViewModel.getInstance().markContactListForRefresh();

                        // If contact fragment not visible, add to adapter notification array
                        if (!NotificationViewModel.getInstance().isContactFragmentVisible()) {
                            // Only ids that arrive while the contact screen is hidden are queued;
                            // the refresh mark above is set either way.
                            NotificationViewModel.getInstance().addContactNotification(contactsId);
                        }
                    }
                }
            }
        } catch (JSONException | RuntimeException e) {
            // getContactPendingIntent throws RuntimeException for a contact lacking a key.
            e.printStackTrace();
        }
    }

    /**
     * Works like handleNewContacts but is keyed by belong_id and gated by info_qty_total; JSON
     * errors here are rethrown unchecked instead of logged.
     */
    private void handleNewCustomFiles(JSONObject newCustomFiles) {
        try {
            int infoQtyTotal = newCustomFiles.getInt("info_qty_total");
            // A zero or negative count skips info_array even when it is present.
            if (infoQtyTotal > 0) {
                JSONArray infoArray = newCustomFiles.getJSONArray("info_array");
                for (int i = 0; i < infoArray.length(); i++) {
                    JSONObject customFile = infoArray.getJSONObject(i);
                    String displayName = customFile.getString("display_name");
                    int belongId = customFile.getInt("belong_id");

                    // Check if this belong ID has already been notified
                    if (!notifiedCustomFileIds.contains(belongId)) {
                        // Marking the id first also stops repeats when the same belong_id appears
                        // twice in one reply.
                        notifiedCustomFileIds.add(belongId);

                        // Display notification
                        String notificationTitle = getString(R.string.new_custom_file);
                        NotificationHelper.displayCustomFileNotification(
                                this,
                                notificationTitle,
                                displayName,
                                belongId,
                                NotificationHelper.getCustomFilePendingIntent(this, customFile)
                        );

                        // Mark custom file list for refresh in NotificationViewModel
                        NotificationViewModel.getInstance().markCustomFileListForRefresh();

                        // If custom file fragment not visible, add to adapter notification array
                        if (!NotificationViewModel.getInstance().isCustomFileFragmentVisible()) {
                            // Queued only while the custom file screen is hidden.
                            NotificationViewModel.getInstance().addCustomFileNotification(belongId);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Handles shared_workbench_inform data.
     * Shows a notification for each document_id that NotificationViewModel accepts as new.
     *
     * Expected JSON structure:
     * {
     *   "info_qty_total": 1,
     *   "info_array": [
     *     {
     *       "cf_name": "...",
     *       "document_id": 123,
     *       "customer_name": "..."
     *     }
     *   ]
     * }
     */
    private void handleSharedWorkbenchInform(JSONObject sharedWorkbenchInform) {
        try {
            // optInt yields 0 for a missing or non-numeric count, treated as nothing new; a
            // negative count still goes on to read info_array.
            int infoQtyTotal = sharedWorkbenchInform.optInt("info_qty_total", 0);
            if (infoQtyTotal == 0) {
                // No shared workbench inform data
                return;
            }

            // Throws if info_array is missing; the catch below logs it and this section shows
            // nothing.
            JSONArray infoArray = sharedWorkbenchInform.getJSONArray("info_array");

            // Track which documentIds we've already processed in this poll cycle
            // to prevent double notifications within the same poll
            Set<Integer> documentIdsInThisPoll = new HashSet<>();

            for (int i = 0; i < infoArray.length(); i++) {
                JSONObject informItem = infoArray.getJSONObject(i);
                // Use document_id for shared workbench tracking
                int documentId = informItem.optInt("document_id", 0);
                String cfName = informItem.optString("cf_name", "");
                String customerName = informItem.optString("customer_name", "");

                if (documentId == 0) {
                    continue; // Skip if no valid document ID
                }

                // Check if we've already processed this documentId in this poll cycle
                if (documentIdsInThisPoll.contains(documentId)) {
                    continue;
                }
                documentIdsInThisPoll.add(documentId);

                // Register with NotificationViewModel; true means this document is new
                boolean wasAdded = NotificationViewModel.getInstance()
                        .addSharedWorkbenchInform(documentId);

                // Whether a document is new across polls is decided by NotificationViewModel,
                // unlike the per-instance sets used for contacts and custom files.
                if (wasAdded) {
                    // Display notification only for newly added document IDs
                    String notificationTitle = getString(R.string.customer_replied);

                    // Example: cf_name "Offer A" with customer_name "Buyer B" gives "Offer A —
                    // Buyer B"; an empty customer_name leaves just "Offer A".
                    String displayName = cfName;
                    if (!customerName.isEmpty()) {
                        displayName += " — " + customerName;
                    }

                    NotificationHelper.displayCustomFileNotification(
                            this,
                            notificationTitle,
                            displayName,
                            documentId, // Using documentId as notification ID
                            NotificationHelper.getSharedWorkbenchPendingIntent(this, documentId, cfName)
                    );
                }
            }
        } catch (JSONException e) {
            // Logs the error; the caller still reposts the runnable afterwards.
            e.printStackTrace();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }
}
