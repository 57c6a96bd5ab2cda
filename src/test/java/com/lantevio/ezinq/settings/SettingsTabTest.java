/*
 * Covers the Settings tab of MainActivity. Helpers open the tab for a fresh user, feed a scan
 * result back as the scanner screen would, and read which URL a page's WebView loaded. A scan
 * hands the tab a JSON payload carrying a user id. The tab either starts the contact card and
 * finishes the main screen, or, for a known contact or the user's own code, only shows a toast.
 * Logging out clears the stored token, stops the polling service and goes to login. The legal
 * pages and About are checked by the addresses their WebViews load.
 */
package com.lantevio.ezinq.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;


import com.google.zxing.client.android.Intents;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Receivers.PollingForegroundService;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.shell.UiSteps;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.AboutSettingsActivity;
import com.lantevio.ezinq.ui.Activities.ContactByQrActivity;
import com.lantevio.ezinq.ui.Activities.IcpFilingActivity;
import com.lantevio.ezinq.ui.Activities.LoginActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Activities.PrivacyPolicyActivity;
import com.lantevio.ezinq.ui.Activities.SupportActivity;
import com.lantevio.ezinq.ui.Activities.TermsOfUseActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Settings tab itself: the header, scanning a contact's QR code, logging out, the legal pages and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest extends UiSteps {

    /** Scans the QR text through the tab's scan menu item, as the scanner screen hands it back. */
    static void scan(MainActivity main, String contents) {
        menu(main, R.id.home_settings_scan_menuitem);
        // The tab starts the scanner for a result. The test takes that intent and answers it with
        // RESULT_OK and the scanned text under the scanner's result key, so the tab's result
        // handler runs as it would after a real scan.
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
    }

    static String loadedUrl(Activity page, int webViewId) {
        // Answers the last URL the page's WebView was asked to load, as recorded by its shadow.
        return shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl();
    }

    // S-15
    @Test
    public void seeOwnUsernameAndCompanyOnTheSettingsTab() throws Exception {
        JSONObject user = newUser(uniqueName("st"));
        MainActivity main = settingsTab(user);
        waitFor(() -> text(main, R.id.username).equals(user.optString("username")));
        assertEquals(user.getString("company"), text(main, R.id.company));
    }

    // S-16
    @Test
    public void addAContactByScanningTheirQrCode() throws Exception {
        JSONObject other = newUser(uniqueName("qo"));
        MainActivity main = settingsTab(newUser(uniqueName("qr")));
        // Only the id matters to the assertions; the other keys fill out the payload the tab
        // parses.
        scan(main, StubServer.json("user_id", other.getLong("id"), "company", other.getString("company"),
                "name", "Ada", "avatar_thumb", "").toString());
        ContactByQrActivity card = waitNext(main, ContactByQrActivity.class);
        // The id travels as an int extra, so this check holds only while test ids fit in an int;
        // -1 is the default when the extra is absent.
        assertEquals(other.getLong("id"), card.getIntent().getIntExtra("contact_id", -1));
        // 0 rather than the -1 default shows this extra is set explicitly.
        assertEquals(0, card.getIntent().getIntExtra("contact_tbl_id", -1));
        assertTrue(main.isFinishing());
    }

    // S-17
    @Test
    public void logOut() {
        MainActivity main = settingsTab(newUser(uniqueName("lo")));
        main.findViewById(R.id.logout_settings_wrapper).performClick();
        assertEquals(string(R.string.logout_toast), toast());
        // The service check reads the next service the application stopped, which must be the
        // polling service.
        assertFalse(KeepLoggedIn.tokenContains(main));
        assertEquals(PollingForegroundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        waitNext(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    // S-18
    @Test
    public void readPrivacyPolicyTermsOrSupport() {
        MainActivity main = settingsTab(newUser(uniqueName("lg")));
        main.findViewById(R.id.privacy_policy_settings_wrapper).performClick();
        // Each page URL is the server base URL plus a fixed path under public, so all three pages
        // follow whatever base the app is pointed at.
        assertEquals(server.baseUrl() + "public/privacy_policy.php", loadedUrl(next(main, PrivacyPolicyActivity.class), R.id.webview_privacy_policy));
        main.findViewById(R.id.terms_of_use_settings_wrapper).performClick();
        assertEquals(server.baseUrl() + "public/terms_of_use.php", loadedUrl(next(main, TermsOfUseActivity.class), R.id.webview_terms_of_use));
        main.findViewById(R.id.support_settings_wrapper).performClick();
        assertEquals(server.baseUrl() + "public/support.php", loadedUrl(next(main, SupportActivity.class), R.id.webview_support));
    }

    // S-19
    @Test
    public void seeTheAppVersionAndIcpFiling() {
        AboutSettingsActivity about = fromSettings(newUser(uniqueName("ab")), R.id.about_settings_wrapper, AboutSettingsActivity.class);
        assertEquals(string(R.string.version_prefix, "1.0"), text(about, R.id.about_version_tv));
        assertEquals("粤ICP备2026130321号-2A", text(about, R.id.about_icp_tv));
        View icp = about.findViewById(R.id.about_icp_tv);
        assertTrue(icp.isShown());
        int[] at = new int[2];
        icp.getLocationInWindow(at);
        // Touches land at the view's centre in window coordinates; for example, a view at (40,
        // 300) sized 200 by 50 gets (140, 325).
        float x = at[0] + icp.getWidth() / 2f, y = at[1] + icp.getHeight() / 2f;
        // A down and up pair is dispatched through the activity, so the tap takes the normal touch
        // path instead of performClick.
        about.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        about.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click that the up event posts, before the next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://beian.miit.gov.cn", loadedUrl(next(about, IcpFilingActivity.class), R.id.webview_icp_filing));
    }

    /**
     * Scanning a contact who is already linked, or the user's own id, is refused with a toast each
     * time, and the main screen stays open.
     */
    @Test
    public void scanningAKnownContactOrOwnCodeOnlyTellsTheUser() throws Exception {
        JSONObject me = newUser(uniqueName("qk")), friend = newUser(uniqueName("qf"));
        ContactSettingsTest.relation(me, friend, 1, friend);
        MainActivity main = settingsTab(me);
        scan(main, StubServer.json("user_id", friend.getLong("id"), "company", "", "name", "", "avatar_thumb", "").toString());
        waitForToast(string(R.string.contact_exist_warn));
        scan(main, StubServer.json("user_id", me.getLong("id"), "company", "", "name", "", "avatar_thumb", "").toString());
        waitForToast(string(R.string.cant_add_yourself));
        assertFalse(main.isFinishing());
    }
}
