/*
 * Robolectric test of the service the home screen starts after login. It first checks that
 * MainActivity starts PollingForegroundService. It then seeds a new contact through the app's own
 * request and a new custom file through the server's notifyUser. Next it runs the service by hand
 * with the intent MainActivity recorded, and reads the posted notifications from the shadow
 * NotificationManager by channel. Finally it checks the same events as badges on the bottom bar
 * and in Settings.
 */
package com.lantevio.ezinq.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lantevio.ezinq.Data.Objects.NotificationHelper;
import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.Data.Receivers.PollingForegroundService;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.ContactByQrActivity;
import com.lantevio.ezinq.ui.Activities.CustomFileActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The polling service that the home screen starts after login: notifications and badges for what others send. */
@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest extends SettingsFlow {

    /**
     * Returns the first posted notification on the channel, or null while none is posted yet, so
     * it can be polled inside waitFor.
     */
    private static Notification posted(String channel) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) if (channel.equals(n.getChannelId())) return n;
        return null;
    }

    // S-83
    @Test
    public void notifiesOfNewContactsAndCustomFiles() {
        // The view model comes from getInstance, so its badge counts can carry over between tests.
        // Clearing both first makes the expected count of 1 hold.
        NotificationViewModel.getInstance().clearAllContactBadges();
        NotificationViewModel.getInstance().clearAllCustomFileBadges();
        // Granted before login, so the permission is already in place when the service posts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        JSONObject user = newUser(uniqueName("po"));
        JSONObject other = newUser(uniqueName("po"));
        MainActivity main = login(user);
        // Robolectric records the service start instead of running it. The recorded intent shows
        // MainActivity asked for PollingForegroundService, and it is reused below to start that
        // service.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(PollingForegroundService.class.getName(), started.getComponent().getClassName());

        // The other user adds this user by id. The resulting new-contact notification must carry
        // the other user's company as its text.
        api(other, "add_or_update_contact_by_qr", "contact_id", user.optLong("id"));
        // belong_id 41 given here must come back as the extra of the intent the custom-file
        // notification opens.
        server.notifyUser(user.optLong("id"), "new_custom_files",
                StubServer.json("display_name", "Spring order", "belong_id", 41, "remote_site_id", 0, "remote_inform", "0"));
        // create and then startCommand, with flags 0 and start id 1, run the service's start path
        // by hand inside the test.
        Robolectric.buildService(PollingForegroundService.class, started).create().startCommand(0, 1);

        // Both channels are polled together because the two notifications need not be posted in
        // any set order.
        waitFor(() -> posted(NotificationHelper.CHANNEL_ID_CONTACTS) != null && posted(NotificationHelper.CHANNEL_ID_CUSTOM_FILES) != null);
        Notification contact = posted(NotificationHelper.CHANNEL_ID_CONTACTS);
        assertEquals(string(R.string.new_contact), contact.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(other.optString("company"), contact.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent behind the PendingIntent shows which activity a tap on the notification
        // would open.
        assertEquals(ContactByQrActivity.class.getName(), shadowOf(contact.contentIntent).getSavedIntent().getComponent().getClassName());
        Notification file = posted(NotificationHelper.CHANNEL_ID_CUSTOM_FILES);
        assertEquals(string(R.string.new_custom_file), file.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(file.contentIntent).getSavedIntent();
        assertEquals(CustomFileActivity.class.getName(), open.getComponent().getClassName());
        // 41 is traced from the notifyUser payload through the notification into this intent
        // extra.
        assertEquals(41, open.getIntExtra("belong_id", 0));

        // Badges: the custom-file count on the bottom bar, "Contacts (1)" in Settings.
        BottomNavigationView nav = main.findViewById(R.id.mypage_bottomnavview);
        // The bottom-bar badge counts the one custom file. Badges were cleared at the start, so
        // earlier tests add nothing.
        assertEquals(1, nav.getBadge(R.id.customfilehomeitem).getNumber());
        homeTab(main, R.id.settingshomeitem);
        // The Settings tab must be shown before its contacts label exists to read.
        assertEquals(string(R.string.contacts) + " (1)", ((TextView) main.findViewById(R.id.contacts_settings_text)).getText().toString());
    }
}
