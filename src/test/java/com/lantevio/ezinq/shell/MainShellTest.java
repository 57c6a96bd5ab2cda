/*
 * Exercises the home screen that MainActivity shows after login, with scenarios labelled S-1 to
 * S-8 plus a forced-update case. Most tests log a fresh user in through the shared login helper,
 * then inspect the dialogs, tabs, intents or services that the home screen produces. Update and
 * deletion notices come from fields that the tests set on the shared server, or on the user object
 * before login. Tests that change server-wide values or singleton state undo them in finally
 * blocks so later tests start clean. Dialogs are found by a view id they contain, and the test
 * reads or clicks views inside them.
 */
package com.lantevio.ezinq.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.Data.Receivers.PollingForegroundService;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.AccountSettingsActivity;
import com.lantevio.ezinq.ui.Activities.CancelDeletionActivity;
import com.lantevio.ezinq.ui.Activities.LoginActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Activities.SupportActivity;
import com.lantevio.ezinq.ui.Fragments.HomeContactFragment;
import com.lantevio.ezinq.ui.Fragments.HomeCustomFragment;
import com.lantevio.ezinq.ui.Fragments.HomeProductFragment;
import com.lantevio.ezinq.ui.Fragments.HomeSettingsFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;

/** The home screen: entering with a session, update and deletion notices, notifications, tabs, help and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends UiSteps {

    /** A user whose account deletion was requested the given number of days ago. */
    private static JSONObject deletionPendingUser(int daysAgo) throws Exception {
        // Builds an ordinary user, then marks its deletion as requested. The server reads these
        // fields when it reports the account.
        JSONObject user = newUser(uniqueName("del"));
        // LocalDate.toString gives the ISO form such as 2024-01-10, counted back from today, so
        // the countdown shown depends on daysAgo and not on a fixed date.
        user.put("deletion_requested", LocalDate.now().minusDays(daysAgo).toString());
        // Derived from the unique username, so each user has its own cancel token, and the
        // cancel-page URL can be predicted in the cancel test.
        user.put("cancel_token", "cancel-" + user.getString("username"));
        return user;
    }

    // S-1
    @Test
    public void enterTheAppWithASavedSession() {
        // Without a session the launcher hands over to the login page (the system ends an activity that finishes in onCreate).
        MainActivity first = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(first.isFinishing());
        // next takes the intent that the finished launcher started and builds the login screen
        // from it.
        next(first, LoginActivity.class);

        // The login leaves a stored session behind, which the second MainActivity built below
        // picks up.
        login(newUser(uniqueName("sh")));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(again.isFinishing());
        // With a session, the home screen opens on the products tab and shows its fragment.
        assertEquals(R.id.myproductshomeitem, ((BottomNavigationView) again.findViewById(R.id.mypage_bottomnavview)).getSelectedItemId());
        assertTrue(again.getVisibleFragment() instanceof HomeProductFragment);
    }

    // S-2
    @Test
    public void getToldAnAppUpdateIsAvailable() {
        // Raising the server's version above the app's own makes the home screen offer an update.
        // The finally block puts back 1 and 1.0 so other tests see no update.
        server.versionCode = 2;
        server.versionName = "2.0";
        try {
            MainActivity main = login(newUser(uniqueName("up")));
            Dialog dialog = dialog(R.id.dialogConfirmBtn);
            assertEquals(string(R.string.update_available_title), text(dialog, R.id.embedded_two_btn_dialog_title));
            // Only the end of the text is checked, so the wording before the version name can
            // change freely.
            assertTrue(text(dialog, R.id.two_button_dialog_text).endsWith("Version 2.0"));
            dialog.findViewById(R.id.dialogConfirmBtn).performClick();
            Intent browser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            // Confirming opens the download in a browser: a VIEW intent on the server's app file.
            assertEquals(server.baseUrl() + "download/app.apk", browser.getDataString());
        } finally {
            server.versionCode = 1;
            server.versionName = "1.0";
        }
    }

    // S-3
    @Test
    public void seeThePendingAccountDeletionCountdown() throws Exception {
        MainActivity main = login(deletionPendingUser(2));
        Dialog dialog = dialog(R.id.dialogConfirmBtn);
        // Requested two days ago, the notice reads 5 days left. The same count must appear on the
        // account settings screen below.
        assertEquals(string(R.string.deletion_warning_days, 5), text(dialog, R.id.two_button_dialog_text));
        // Closing the dialog leaves the user on the home screen, so the Settings tab can be opened
        // next.
        dialog.findViewById(R.id.dialogCloseBtn).performClick();

        homeTab(main, R.id.settingshomeitem);
        main.findViewById(R.id.account_settings_wrapper).performClick();
        AccountSettingsActivity account = next(main, AccountSettingsActivity.class);
        // The warning section is filled in after a request finishes, so the test polls until it
        // becomes visible.
        waitFor(() -> account.findViewById(R.id.deletion_warning_section).getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.deletion_warning_days, 5), text(account, R.id.deletion_warning_text));
    }

    // S-4
    @Test
    public void cancelAPendingAccountDeletion() throws Exception {
        JSONObject user = deletionPendingUser(6);
        MainActivity main = login(user);
        // Confirming the deletion notice opens the cancel screen instead of dismissing it.
        dialog(R.id.dialogConfirmBtn).findViewById(R.id.dialogConfirmBtn).performClick();
        CancelDeletionActivity cancel = next(main, CancelDeletionActivity.class);
        // The web view is checked through its last loaded URL, which must carry the user's cancel
        // token.
        String page = shadowOf((WebView) cancel.findViewById(R.id.webview_cancel_deletion)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "public/cancel_deletion.php?token=" + user.getString("cancel_token"), page);

        // The page the view opens is what cancels the deletion on the server.
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes()).contains("cancelled"));
        }
        // The test expects the server to drop the deletion mark from this same user object once
        // the page is loaded.
        assertFalse(user.has("deletion_requested"));
    }

    // S-5
    @Test
    public void allowNotificationsAndStartBackgroundPolling() {
        MainActivity main = login(newUser(uniqueName("nt")));
        // Logging in asks for the notification permission. The request code is captured so the
        // answer can be fed back.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Robolectric does not deliver a permission answer by itself, so the test grants the
        // permission and then calls the callback by hand.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(string(R.string.notification_permission_granted), toast());

        // A granted permission starts the polling service. Its intent is taken from the
        // application, not the activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PollingForegroundService.class.getName(), started.getComponent().getClassName());
        // The service is built from that same intent and given one start command, so it runs as it
        // would in the app.
        ServiceController<PollingForegroundService> service = Robolectric.buildService(PollingForegroundService.class, started).create().startCommand(0, 1);
        // The service must have gone to the foreground with its ongoing notification. destroy
        // stops it so it does not outlive the test.
        Notification ongoing = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(string(R.string.foreground_content_title), ongoing.extras.getString(Notification.EXTRA_TITLE));
        service.destroy();
    }

    // S-6
    @Test
    public void switchBetweenHomeSections() {
        MainActivity main = login(newUser(uniqueName("tb")));
        BottomNavigationView nav = main.findViewById(R.id.mypage_bottomnavview);
        Toolbar toolbar = main.findViewById(R.id.home_toolbar);
        Fragment products = main.getVisibleFragment();
        try {
            // Adds a custom-file notification to the shared view model singleton. The finally
            // block clears the badges so the singleton does not carry this badge into other tests.
            NotificationViewModel.getInstance().addCustomFileNotification(-7);
            // Idling the main looper lets the queued observers run, so the badge count is updated
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, nav.getBadge(R.id.customfilehomeitem).getNumber());

            homeTab(main, R.id.customfilehomeitem);
            assertTrue(main.getVisibleFragment() instanceof HomeCustomFragment);
            assertEquals(string(R.string.custom_file), text(main, R.id.action_bar_title));
            homeTab(main, R.id.contactshomeitem);
            assertTrue(main.getVisibleFragment() instanceof HomeContactFragment);
            assertEquals(string(R.string.contacts), text(main, R.id.action_bar_title));
            homeTab(main, R.id.settingshomeitem);
            assertTrue(main.getVisibleFragment() instanceof HomeSettingsFragment);
            assertEquals(string(R.string.settings), text(main, R.id.action_bar_title));
            // Only the Settings tab puts the scan item into the toolbar menu.
            assertNotNull(toolbar.getMenu().findItem(R.id.home_settings_scan_menuitem));

            homeTab(main, R.id.myproductshomeitem);
            // Returning to products shows the very same fragment instance, not a rebuilt one.
            assertSame(products, main.getVisibleFragment());
        } finally {
            NotificationViewModel.getInstance().clearAllCustomFileBadges();
        }
    }

    // S-7
    @Test
    public void openSectionHelp() {
        MainActivity main = login(newUser(uniqueName("hp")));
        View help = main.findViewById(R.id.action_bar_help);
        // The help button is hidden on the products tab and on Settings. It is shown only for the
        // custom-file and contacts tabs.
        assertEquals(View.GONE, help.getVisibility());
        homeTab(main, R.id.customfilehomeitem);
        assertEquals(View.VISIBLE, help.getVisibility());
        help.performClick();
        // The custom-file help dialog links to support, and next consumes the intent it starts.
        tapInDialog(R.id.workbench_help_support);
        next(main, SupportActivity.class);

        homeTab(main, R.id.contactshomeitem);
        help.performClick();
        // The contacts tab opens its own help dialog, found by its own support view.
        assertNotNull(dialog(R.id.contact_help_support));
        homeTab(main, R.id.settingshomeitem);
        assertEquals(View.GONE, help.getVisibility());
    }

    // S-8
    @Test
    public void leaveTheAppWithBack() {
        MainActivity main = login(newUser(uniqueName("bk")));
        // Back on the home screen starts the system home screen. The activity stays alive instead
        // of finishing.
        main.getOnBackPressedDispatcher().onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aForcedUpdateCannotBePutOff() {
        // A forced update uses the same version bump, and the finally block puts both values back.
        server.versionCode = 2;
        server.forceUpdate = true;
        try {
            login(newUser(uniqueName("fu")));
            Dialog dialog = dialog(R.id.dialogConfirmBtn);
            // A forced update hides the close button and the dialog cannot be cancelled, so the
            // user cannot dismiss it.
            assertEquals(View.GONE, dialog.findViewById(R.id.dialogCloseBtn).getVisibility());
            assertFalse(shadowOf(dialog).isCancelable());
        } finally {
            server.versionCode = 1;
            server.forceUpdate = false;
        }
    }
}
