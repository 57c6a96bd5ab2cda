/*
 * Builds and posts the app's notifications on two channels, one for contacts and one for custom
 * files, and builds the tap targets that open ContactByQrActivity or CustomFileActivity. On API 26
 * and up, createNotificationChannel has to run before any display call, because each notification
 * names one of the two channel ids. The get...PendingIntent methods copy JSON fields, or given
 * values, into Intent extras, and the caller passes the result to the matching display method. The
 * notification id and the PendingIntent request code both come from contactNotificationId or
 * workbenchNotificationId, so each contact or belong id owns one notification slot and one
 * PendingIntent.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.ContactByQrActivity;
import com.lantevio.ezinq.ui.Activities.CustomFileActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHelper {

    /**
     * Both createNotificationChannel and displayNotificationOnChannel read these constants, so the
     * ids used to register a channel and to post to it stay the same.
     */
    public static final String CHANNEL_ID_CONTACTS = "Contacts";
    public static final String CHANNEL_ID_CUSTOM_FILES = "CustomFiles";

    /**
     * A contact id is added to 1_000_000 and a belong id to 2_000_000. Contact 42 gives 1_000_042
     * and belong 42 gives 2_000_042, so the two kinds stay apart for ids below 1_000_000.
     */
    public static final int NOTIFICATION_ID_BASE_CONTACTS = 1_000_000;
    public static final int NOTIFICATION_ID_BASE_WORKBENCH = 2_000_000;

    public static void displayContactNotification(Context context, String title, String message, int contactId, PendingIntent pendingIntent) {
        displayNotificationOnChannel(context, title, message, contactNotificationId(contactId), pendingIntent, CHANNEL_ID_CONTACTS);
    }

    public static void displayCustomFileNotification(Context context, String title, String message, int belongId, PendingIntent pendingIntent) {
        displayNotificationOnChannel(context, title, message, workbenchNotificationId(belongId), pendingIntent, CHANNEL_ID_CUSTOM_FILES);
    }

    /**
     * Posting with an id that is already showing replaces that notification instead of adding a
     * second one. setOnlyAlertOnce keeps the replacement from sounding again, and setAutoCancel
     * removes the notification when it is tapped.
     */
    private static void displayNotificationOnChannel(Context context, String title, String message, int notificationId, PendingIntent pendingIntent, String channelId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_pen_to_square_black_light_18)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true);
        // Without the POST_NOTIFICATIONS grant the notification is dropped, and neither an
        // exception nor a return value tells the caller.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * Registering an existing channel id again does not create a duplicate; it only updates the
     * name and description. Channels are registered only on API 26 and up; below that nothing is
     * created.
     */
    public static void createNotificationChannel(Context context) {
        CharSequence contactsName = context.getString(R.string.contacts_notification_channel_name);
        String contactsDescription = context.getString(R.string.contacts_notification_channel_description);
        CharSequence customFileName = context.getString(R.string.customfiles_notification_channel_name);
        String customFileDescription = context.getString(R.string.customfiles_notification_channel_description);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            NotificationChannel contactsChannel = new NotificationChannel(CHANNEL_ID_CONTACTS, contactsName, NotificationManager.IMPORTANCE_DEFAULT);
            contactsChannel.setDescription(contactsDescription);
            notificationManager.createNotificationChannel(contactsChannel);
            NotificationChannel customFileChannel = new NotificationChannel(CHANNEL_ID_CUSTOM_FILES, customFileName, NotificationManager.IMPORTANCE_DEFAULT);
            customFileChannel.setDescription(customFileDescription);
            notificationManager.createNotificationChannel(customFileChannel);
        }
    }

    /**
     * Every listed key must be present with a fitting type. A missing key turns the JSONException
     * into a RuntimeException that reaches the caller. The JSON "id" becomes both the contact_id
     * extra and, through contactNotificationId, the request code.
     */
    public static PendingIntent getContactPendingIntent(Context activity, JSONObject clickedItemData) {
        Intent intent = new Intent(activity, ContactByQrActivity.class);
        int contactId;
        int contactTblId;
        String contactCompany, profileImage, contactName;
        try {
            contactId = clickedItemData.getInt("id");
            contactTblId = clickedItemData.getInt("contacts_id");
            contactCompany = clickedItemData.getString("company");
            profileImage = clickedItemData.getString("profile_image");
            contactName = clickedItemData.getString("name");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        intent.putExtra("contact_id", contactId);
        intent.putExtra("contact_tbl_id", contactTblId);
        intent.putExtra("company", contactCompany);
        intent.putExtra("name", contactName);
        intent.putExtra("avatar", profileImage);
        // With FLAG_UPDATE_CURRENT, a second call for the same contact reuses the PendingIntent
        // with that request code and overwrites its extras. Different contacts get different
        // request codes, so their extras do not overwrite each other.
        return PendingIntent.getActivity(activity, contactNotificationId(contactId), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent getCustomFilePendingIntent(Context activity, JSONObject clickedItemData) {
        String displayName;
        int belongId, remoteSiteId, remoteInform;
        try {
            displayName = clickedItemData.getString("display_name");
            belongId = clickedItemData.getInt("belong_id");
            remoteSiteId = clickedItemData.getInt("remote_site_id");
            // remote_inform is read as text and then parsed. A non-numeric value throws
            // NumberFormatException, which the catch below does not wrap because it only handles
            // JSONException.
            remoteInform = Integer.parseInt(clickedItemData.getString("remote_inform"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return workbenchFilePendingIntent(activity, belongId, displayName, remoteSiteId, remoteInform);
    }

    /**
     * A share report has no remote site data, so both remote fields are sent as 0.
     */
    public static PendingIntent getSharedWorkbenchPendingIntent(Context activity, int belongId, String displayName) {
        return workbenchFilePendingIntent(activity, belongId, displayName, 0, 0);
    }

    private static PendingIntent workbenchFilePendingIntent(Context activity, int belongId, String displayName, int remoteSiteId, int remoteInform) {
        Intent intent = new Intent(activity, CustomFileActivity.class);
        intent.putExtra("belong_id", belongId);
        intent.putExtra("company", displayName);
        intent.putExtra("customfileposition", -1);
        intent.putExtra("remote_site_id", remoteSiteId);
        intent.putExtra("remote_inform", remoteInform);
        // If CustomFileActivity is already in the task, these flags close the activities above it
        // and hand the intent to that instance through onNewIntent, instead of starting a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(activity, workbenchNotificationId(belongId), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static int contactNotificationId(int contactId) {
        return contactId + NOTIFICATION_ID_BASE_CONTACTS;
    }

    public static int workbenchNotificationId(int belongId) {
        return belongId + NOTIFICATION_ID_BASE_WORKBENCH;
    }
}
