/*
 * Drives the login screen under Robolectric against the test server that the base class provides.
 * Each test builds a fresh LoginActivity, fills its fields with the shared type helpers, and
 * clicks the real buttons. Because the server replies arrive later, the tests poll with waitFor or
 * waitForToast before they check the started intents, the stored session or the finishing state.
 * The lost-session test does not start from this screen. It corrupts the stored token and then
 * checks that another screen hands over to login.
 */
package com.lantevio.ezinq.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.LoginActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Activities.BlockedContactsActivity;
import com.lantevio.ezinq.ui.Activities.PrivacyPolicyActivity;
import com.lantevio.ezinq.ui.Activities.RegisterActivity;
import com.lantevio.ezinq.ui.Activities.SupportActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login page (LoginActivity): logging in, the checks on its fields, a lost session, the reset mail and its links. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends UiSteps {

    /**
     * setup() runs the activity through create, start and resume, so its views and click listeners
     * are ready before the test types into them.
     */
    private static LoginActivity loginPage() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Types both fields and then clicks Login. Empty strings are passed through unchanged, so the
     * screen's own field check is what gets tested.
     */
    private static void submit(LoginActivity page, String username, String password) {
        type(page, R.id.loginUsername, username);
        type(page, R.id.loginPassword, password);
        page.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void logInOpensTheHomeScreenWithTheSessionStored() throws Exception {
        JSONObject user = newUser(uniqueName("li"));
        LoginActivity page = loginPage();
        // The password has to be the one newUser gave the account, or the login fails and no
        // screen ever opens.
        submit(page, user.getString("username"), "secret1");
        // Login finishes after the server replies, so the test polls. peekNextStartedActivity
        // leaves the intent queued so that getNextStartedActivity below can still take it.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Masking with both flags and comparing against both checks that both are set while
        // ignoring any other flags on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                home.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(page.isFinishing());
        Context app = RuntimeEnvironment.getApplication();
        // The session is checked through KeepLoggedIn, the same store the other screens read, so a
        // login that only navigated would fail here.
        assertFalse(KeepLoggedIn.getToken(app).isEmpty());
        assertEquals(user.getLong("id"), KeepLoggedIn.getUserId(app));
        assertEquals(user.getString("company"), KeepLoggedIn.getCompany(app));
    }

    @Test
    public void missingFieldsAndAWrongPasswordKeepTheUserOnTheLoginPage() throws Exception {
        JSONObject user = newUser(uniqueName("lw"));
        LoginActivity page = loginPage();
        // An empty password is rejected before any request is sent, so the toast can be read at
        // once without waiting.
        submit(page, user.getString("username"), "");
        assertEquals(string(R.string.fill_all_fields), toast());

        // The same page is reused, so the second submit overwrites both fields from the first
        // attempt.
        submit(page, user.getString("username"), "wrong12");
        waitForToast("Wrong username or password");
        // getNextStartedActivity returns null when no screen was started, which shows that the
        // wrong password did not navigate.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aLostSessionSendsTheUserToTheLoginPageWhichStays() {
        MainActivity main = login(newUser(uniqueName("rl")));
        // Replaces the stored token with one the server does not accept, so the next authenticated
        // request fails.
        KeepLoggedIn.setToken(main, "a-session-the-server-no-longer-knows");
        // Blocked contacts is just one screen that loads data on open. Building it triggers the
        // request that finds out the session is lost.
        BlockedContactsActivity screen = Robolectric.buildActivity(BlockedContactsActivity.class).setup().get();
        waitForToast(string(R.string.relogin));
        // waitNext polls until that screen starts a LoginActivity, then builds it. The login page
        // must not finish itself straight away.
        LoginActivity page = waitNext(screen, LoginActivity.class);
        assertTrue(screen.isFinishing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void forgotPasswordMailsANewOneThatLogsIn() throws Exception {
        JSONObject user = newUser(uniqueName("fp"));
        LoginActivity page = loginPage();
        page.findViewById(R.id.txtForgotPass).performClick();
        // The reset dialog is reused for both attempts. A malformed address must never reach the
        // server, so no code is recorded for the user's email.
        type(dialog(R.id.editResetPassEmail), "not-an-email");
        tapInDialog(R.id.resetPassConfirmBtn);
        assertNull(server.lastCode(user.getString("email")));

        type(dialog(R.id.editResetPassEmail), user.getString("email"));
        tapInDialog(R.id.resetPassConfirmBtn);
        waitForToast("A new password was sent to " + user.getString("email"));
        // The dialog closes only after a successful send, so the test waits for it to leave the
        // screen before using the page behind it.
        waitFor(() -> dialogOnScreen(R.id.editResetPassEmail) == null);

        // The newly mailed password is read back from the server's last code for that email and
        // used as the login password.
        submit(page, user.getString("username"), server.lastCode(user.getString("email")));
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        next(page, MainActivity.class);
    }

    @Test
    public void linksOpenRegistrationPrivacyAndSupport() {
        LoginActivity page = loginPage();
        // Each link is clicked on the same page, and next takes the started intent off the queue,
        // so each check sees only its own screen.
        page.findViewById(R.id.textRegister).performClick();
        next(page, RegisterActivity.class);
        page.findViewById(R.id.txtPrivacyPolicy).performClick();
        next(page, PrivacyPolicyActivity.class);
        page.findViewById(R.id.txtSupport).performClick();
        next(page, SupportActivity.class);
    }

    /**
     * Always writes into the reset-email field, whatever the dialog. The parameter is the text to
     * enter.
     */
    private static void type(android.app.Dialog dialog, String email) {
        ((android.widget.EditText) dialog.findViewById(R.id.editResetPassEmail)).setText(email);
    }
}
