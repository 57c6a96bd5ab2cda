/*
 * Covers the account deletion request. confirmStep walks from Settings through Account settings
 * and the deletion warning to the confirm screen. The tests then fill the confirm form and check
 * both the server's user row and what KeepLoggedIn stores locally. A successful request marks the
 * row, stores a pending flag and the cancel token, and ends on the login page with the session
 * dropped. A refused request leaves the local state untouched.
 */
package com.lantevio.ezinq.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.shell.UiSteps;
import com.lantevio.ezinq.ui.Activities.AccountDeletionConfirmActivity;
import com.lantevio.ezinq.ui.Activities.AccountDeletionWarningActivity;
import com.lantevio.ezinq.ui.Activities.AccountSettingsActivity;
import com.lantevio.ezinq.ui.Activities.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Settings > Account: requesting the deletion of the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionTest extends UiSteps {

    /** The confirm step, reached through Account settings and the warning. */
    static AccountDeletionConfirmActivity confirmStep(JSONObject user) {
        AccountSettingsActivity account = fromSettings(user, R.id.account_settings_wrapper, AccountSettingsActivity.class);
        account.findViewById(R.id.delete_account_wrapper).performClick();
        AccountDeletionWarningActivity warning = next(account, AccountDeletionWarningActivity.class);
        // The sub-users warning row is expected to be visible even for a plain new user.
        assertEquals(View.VISIBLE, warning.findViewById(R.id.warn_subusers_row).getVisibility());
        warning.findViewById(R.id.proceed_btn).performClick();
        AccountDeletionConfirmActivity confirm = next(warning, AccountDeletionConfirmActivity.class);
        // Proceeding finishes the warning screen, so it is no longer behind the confirm step.
        assertTrue(warning.isFinishing());
        return confirm;
    }

    // S-24
    @Test
    public void requestAccountDeletion() {
        JSONObject user = newUser(uniqueName("ad"));
        AccountDeletionConfirmActivity confirm = confirmStep(user);
        // Both the confirm text "DELETE" and the account's password are filled in before
        // submitting.
        type(confirm, R.id.confirm_delete_edit_text, "DELETE");
        type(confirm, R.id.password_edit_text, "secret1");
        confirm.findViewById(R.id.submit_deletion_btn).performClick();
        Dialog done = dialog(R.id.dialogOk);
        assertEquals(string(R.string.account_deletion_requested), text(done, R.id.popupText));
        // The local pending flag is set, and the stored cancel token equals the one the server put
        // on the user row.
        assertTrue(KeepLoggedIn.isDeletionPending(confirm));
        assertEquals(user.optString("cancel_token"), KeepLoggedIn.getDeletionCancelToken(confirm));
        assertFalse(user.optString("deletion_requested").isEmpty());

        // Dismissing the result dialog starts LoginActivity on a cleared task and leaves no token
        // behind.
        done.findViewById(R.id.dialogOk).performClick();
        Intent login = shadowOf(confirm).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(KeepLoggedIn.tokenContains(confirm));
    }

    @Test
    public void aWrongPasswordOrAPendingDeletionIsRefused() throws Exception {
        JSONObject user = newUser(uniqueName("ar"));
        AccountDeletionConfirmActivity confirm = confirmStep(user);
        type(confirm, R.id.confirm_delete_edit_text, "DELETE");
        // With the password empty, only the fill_all_fields toast comes back.
        confirm.findViewById(R.id.submit_deletion_btn).performClick();
        assertEquals(string(R.string.fill_all_fields), toast());

        type(confirm, R.id.password_edit_text, "wrong11");
        confirm.findViewById(R.id.submit_deletion_btn).performClick();
        assertEquals(string(R.string.old_pass_wrong), text(dialog(R.id.dialogOk), R.id.popupText));
        tapInDialog(R.id.dialogOk);

        // A deletion_requested date on the user makes the server refuse even with the right
        // password. The local flag then stays off and the token stays.
        user.put("deletion_requested", LocalDate.now().toString());
        type(confirm, R.id.password_edit_text, "secret1");
        confirm.findViewById(R.id.submit_deletion_btn).performClick();
        assertEquals(string(R.string.account_deletion_already_pending), text(dialog(R.id.dialogOk), R.id.popupText));
        assertFalse(KeepLoggedIn.isDeletionPending(confirm));
        assertTrue(KeepLoggedIn.tokenContains(confirm));
    }
}
