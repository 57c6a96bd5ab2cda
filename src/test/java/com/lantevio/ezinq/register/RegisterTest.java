/*
 * Drives account registration under Robolectric, from the login page through the two-step
 * RegisterActivity to the activation code screen, and checks views, toasts, dialogs and what the
 * server records. register() opens the screen, stepOne() fills and sends the username step,
 * stepTwo() waits for step 2, and registerCompany() finishes a company sign-up and waits for the
 * code field. Each helper expects the screen state that the one before it leaves. The server's
 * lastCode() returns the code it sent, so tests can enter it without any mail. The last test
 * changes the screen's lifecycle inside blocks synchronized on the server and only then calls
 * settleReplies().
 */
package com.lantevio.ezinq.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.shell.UiSteps;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.LoginActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Activities.PrivacyPolicyActivity;
import com.lantevio.ezinq.ui.Activities.RegisterActivity;
import com.lantevio.ezinq.ui.Activities.TermsOfUseActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Registration from the login page: the username check, company and sub-user sign-up, the code, resending it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends UiSteps {

    /** The registration screen as the login page's register link opens it. */
    private static RegisterActivity register() {
        // setup() takes the login screen through create, start and resume, so its register link
        // can be clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.textRegister).performClick();
        // next() returns the RegisterActivity that the click started.
        return next(login, RegisterActivity.class);
    }

    /** Step 1 filled and sent. */
    private static void stepOne(RegisterActivity reg, String username) {
        type(reg, R.id.regUsername, username);
        type(reg, R.id.regPassword, "secret1");
        type(reg, R.id.regName, "Lin");
        type(reg, R.id.regSurname, "Wu");
        // Pressing Next sends the username to the server to be checked; what follows depends on
        // that answer.
        reg.findViewById(R.id.btnRegNext).performClick();
    }

    /** Through step 1 to step 2. */
    private static RegisterActivity stepTwo(String username) {
        RegisterActivity reg = register();
        stepOne(reg, username);
        // Step 2 is recognised by its register button, which findViewById returns only once that
        // layout is showing.
        waitFor(() -> reg.findViewById(R.id.btnReg) != null);
        return reg;
    }

    /** A company account's step 2 sent with the terms ticked; waits for the code screen. */
    private static void registerCompany(RegisterActivity reg, String email) {
        type(reg, R.id.regPhone, "+8613900000000");
        type(reg, R.id.regCompany, "Wu Textiles");
        type(reg, R.id.regEmail, email);
        ((CheckBox) reg.findViewById(R.id.agreeTermsCheckbox)).setChecked(true);
        reg.findViewById(R.id.btnReg).performClick();
        // The code field exists only on the code screen, so its presence marks the end of sign-up.
        waitFor(() -> reg.findViewById(R.id.codeEntryEv) != null);
    }

    // S-9
    @Test
    public void startRegistrationByCheckingTheUsername() {
        RegisterActivity reg = register();
        stepOne(reg, uniqueName("rg"));
        waitFor(() -> reg.findViewById(R.id.btnReg) != null);
        // The email field is visible only after the username check has moved the screen to step 2.
        assertTrue(reg.findViewById(R.id.regEmail).isShown());
    }

    // S-10
    @Test
    public void registerANewCompanyAccount() {
        String username = uniqueName("rc");
        RegisterActivity reg = stepTwo(username);
        registerCompany(reg, username + "@example.com");
        assertEquals("The activation code was sent to " + username + "@example.com", text(reg, R.id.actCodeEntryText));
        // A fresh sign-up shows no change-email link on the code screen;
        // stepTwoRefusalsAndARetryOfAnUnverifiedAccount uses that link after a retry.
        assertEquals(View.GONE, reg.findViewById(R.id.changeEmailTv).getVisibility());
        // A non-null code means the server issued one for this address.
        assertNotNull(server.lastCode(username + "@example.com"));
    }

    // S-11
    @Test
    public void registerAsASubUserOfAnExistingAdmin() throws Exception {
        JSONObject admin = newUser(uniqueName("ad"));
        String username = uniqueName("rs");
        RegisterActivity reg = stepTwo(username);
        ((CheckBox) reg.findViewById(R.id.subUserCheck)).setChecked(true);
        // Ticking the sub-user box shows an explanation toast and reveals the wrapper with the
        // admin's email field.
        assertEquals(string(R.string.sub_user_expl), toast());
        assertTrue(reg.findViewById(R.id.subUserShownWrapper).isShown());
        type(reg, R.id.regPhone, "+8613900000001");
        type(reg, R.id.subRegEmail, admin.getString("email"));
        type(reg, R.id.regEmail, username + "@example.com");
        ((CheckBox) reg.findViewById(R.id.agreeTermsCheckbox)).setChecked(true);
        reg.findViewById(R.id.btnReg).performClick();
        waitFor(() -> reg.findViewById(R.id.codeEntryEv) != null);
        // For a sub-user the code goes to the admin's email, not the new user's, and the code
        // screen names that address.
        assertTrue(text(reg, R.id.actCodeEntryText).endsWith(admin.getString("email")));
        assertNotNull(server.lastCode(admin.getString("email")));
    }

    // S-12
    @Test
    public void readTermsAndPrivacyFromRegistration() {
        RegisterActivity reg = stepTwo(uniqueName("rt"));
        reg.findViewById(R.id.txtTermsLink).performClick();
        TermsOfUseActivity terms = next(reg, TermsOfUseActivity.class);
        // The terms page loads the server's base URL plus the public terms path.
        assertEquals(server.baseUrl() + "public/terms_of_use.php",
                shadowOf((WebView) terms.findViewById(R.id.webview_terms_of_use)).getLastLoadedUrl());
        reg.findViewById(R.id.txtPrivacyLink).performClick();
        PrivacyPolicyActivity privacy = next(reg, PrivacyPolicyActivity.class);
        assertEquals(server.baseUrl() + "public/privacy_policy.php",
                shadowOf((WebView) privacy.findViewById(R.id.webview_privacy_policy)).getLastLoadedUrl());
    }

    // S-13
    @Test
    public void verifyTheActivationCodeAndSignIn() {
        String username = uniqueName("rv");
        registerCompany(stepTwo(username), username + "@example.com");
        // Step 1 again with the now unverified username, on to its code screen.
        RegisterActivity reg = register();
        stepOne(reg, username);
        // An unverified username makes step 1 ask for confirmation, and confirming goes straight
        // to the code screen.
        tapInDialog(R.id.dialogConfirmBtn);
        waitFor(() -> reg.findViewById(R.id.codeEntryEv) != null);
        type(reg, R.id.codeEntryEv, server.lastCode(username + "@example.com"));
        reg.findViewById(R.id.actCodeEntryConfirm).performClick();
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        Intent home = shadowOf(reg).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The main screen is started with FLAG_ACTIVITY_CLEAR_TASK, so no registration or login
        // screen is left behind it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(reg.isFinishing());
        Context app = RuntimeEnvironment.getApplication();
        // Signing in stores the username and a non-empty token in KeepLoggedIn.
        assertEquals(username, KeepLoggedIn.getUserName(app));
        assertFalse(KeepLoggedIn.getToken(app).isEmpty());
    }

    // S-14
    @Test
    public void resendTheCodeOrGoBackToChangeTheEmail() {
        String username = uniqueName("rr");
        RegisterActivity reg = stepTwo(username);
        registerCompany(reg, username + "@example.com");
        reg.findViewById(R.id.reSendCodeTv).performClick();
        // Resending shows a dialog that names the address the code went to.
        assertEquals("The code was sent again to " + username + "@example.com", text(dialog(R.id.dialogOk), R.id.popupText));
        tapInDialog(R.id.dialogOk);

        // Back from the code screen returns to step 2, and the email typed earlier is kept.
        reg.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> reg.findViewById(R.id.btnReg) != null);
        assertEquals(username + "@example.com", text(reg, R.id.regEmail));
    }

    @Test
    public void aTakenOrUnverifiedUsernameStopsStepOne() throws Exception {
        JSONObject taken = newUser(uniqueName("tk"));
        RegisterActivity reg = register();
        // The username of an existing, verified user is refused with a dialog.
        stepOne(reg, taken.getString("username"));
        assertEquals(string(R.string.username_exists), text(dialog(R.id.dialogOk), R.id.popupText));
        tapInDialog(R.id.dialogOk);
        // After the refusal the screen stays on step 1, whose Next button is still present.
        assertNotNull(reg.findViewById(R.id.btnRegNext));

        // taken is the server's own user row, so setting verified to 0 makes the same username
        // unverified for the next check.
        taken.put("verified", 0);
        stepOne(reg, taken.getString("username"));
        assertEquals(string(R.string.existingunverifiedexpl), text(dialog(R.id.dialogConfirmBtn), R.id.two_button_dialog_text));
        tapInDialog(R.id.dialogConfirmBtn);
        waitFor(() -> reg.findViewById(R.id.codeEntryEv) != null);
        // Reached this way, the code screen shows the general sent-code text instead of naming an
        // address.
        assertEquals(string(R.string.activation_code_sent), text(reg, R.id.actCodeEntryText));
        reg.findViewById(R.id.reSendCodeTv).performClick();
        // Resending is refused on this path with the cant_resend toast.
        assertEquals(string(R.string.cant_resend), toast());
        reg.findViewById(R.id.actCodeEntryConfirm).performClick();
        // Confirming with an empty code only asks for the code.
        assertEquals(string(R.string.enter_code), toast());
    }

    @Test
    public void stepTwoRefusalsAndARetryOfAnUnverifiedAccount() throws Exception {
        String username = uniqueName("rf");
        RegisterActivity reg = stepTwo(username);
        type(reg, R.id.regPhone, "+8613900000000");
        type(reg, R.id.regCompany, "Wu Textiles");
        type(reg, R.id.regEmail, username + "@example.com");
        reg.findViewById(R.id.btnReg).performClick();
        // Without the terms ticked, step 2 is refused with a toast and the screen does not move
        // on.
        assertEquals(string(R.string.must_agree_terms), toast());

        // Back from the code screen and sent again: the account now waits unverified.
        registerCompany(reg, username + "@example.com");
        // Back from the code screen, the same account is sent again, so the server now holds it
        // unverified.
        reg.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> reg.findViewById(R.id.btnReg) != null);
        reg.findViewById(R.id.btnReg).performClick();
        waitFor(() -> reg.findViewById(R.id.codeEntryEv) != null);
        // The second send reaches the code screen with an unverified warning shown.
        assertTrue(reg.findViewById(R.id.unverifiedWarningText).isShown());
        reg.findViewById(R.id.changeEmailTv).performClick();
        // The change-email link leads back to step 2, ready for the sub-user case below.
        waitFor(() -> reg.findViewById(R.id.btnReg) != null);

        // A company account at its sub-user limit refuses another one.
        JSONObject admin = newUser(uniqueName("lm"));
        // Adding as many verified sub-users as limits.get("sub_users") allows puts the admin at
        // its limit, so one more sign-up under it is refused.
        for (int i = 0; i < server.limits.get("sub_users"); i++)
            server.users().insert(StubServer.json("username", uniqueName("ls"), "sub_user", 1,
                    "admin_id", admin.getLong("id"), "verified", 1));
        ((CheckBox) reg.findViewById(R.id.subUserCheck)).setChecked(true);
        type(reg, R.id.subRegEmail, admin.getString("email"));
        reg.findViewById(R.id.btnReg).performClick();
        assertTrue(text(dialog(R.id.dialogOk), R.id.popupText).startsWith("This company account has reached its limit"));
    }

    @Test
    public void leavingOrTurningTheScreenBeforeTheServerAnswersKeepsRegistrationGoing() {
        // The user leaves the app while the username is checked, and comes back to step 2.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        String username = uniqueName("ro");
        // The click and the stop happen in one block synchronized on the server, and
        // settleReplies() runs only after it, so the screen is already stopped when the reply is
        // settled.
        synchronized (server) {
            stepOne(screen.get(), username);
            screen.pause().stop();
        }
        settleReplies();
        // Back in the foreground, the screen must still reach step 2 from the earlier reply.
        screen.start().resume();
        waitFor(() -> screen.get().findViewById(R.id.btnReg) != null);

        // The screen turns while step 2 is sent; sent again, it goes on to the code.
        type(screen.get(), R.id.regPhone, "+8613900000000");
        type(screen.get(), R.id.regCompany, "Wu Textiles");
        type(screen.get(), R.id.regEmail, username + "@example.com");
        ((CheckBox) screen.get().findViewById(R.id.agreeTermsCheckbox)).setChecked(true);
        synchronized (server) {
            screen.get().findViewById(R.id.btnReg).performClick();
            // recreate() replaces the activity, so every later view lookup goes through
            // screen.get() to reach the new instance.
            screen.recreate();
        }
        settleReplies();
        // Step 2 is sent again from the recreated screen and goes on to the code screen.
        screen.get().findViewById(R.id.btnReg).performClick();
        waitFor(() -> screen.get().findViewById(R.id.codeEntryEv) != null);

        // The screen turns while the code is sent again; the code still signs in.
        synchronized (server) {
            screen.get().findViewById(R.id.reSendCodeTv).performClick();
            screen.recreate();
        }
        settleReplies();
        // The code the server last sent to this address still signs in after the resend and the
        // recreation.
        type(screen.get(), R.id.codeEntryEv, server.lastCode(username + "@example.com"));
        screen.get().findViewById(R.id.actCodeEntryConfirm).performClick();
        waitFor(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());

        // The screen turns while the username is checked; checked again, it goes on to step 2.
        ActivityController<RegisterActivity> turned = Robolectric.buildActivity(RegisterActivity.class).setup();
        String other = uniqueName("ro");
        synchronized (server) {
            stepOne(turned.get(), other);
            // recreate() runs while the username check is still waiting for its answer.
            turned.recreate();
        }
        settleReplies();
        // Step 1 is filled and sent again on the new instance, and this time it reaches step 2.
        stepOne(turned.get(), other);
        waitFor(() -> turned.get().findViewById(R.id.btnReg) != null);
    }
}
