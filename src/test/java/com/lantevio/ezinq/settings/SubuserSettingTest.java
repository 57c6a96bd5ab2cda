/*
 * Checks the sub-users screen for an admin account. subUser inserts a verified sub-user straight
 * into the server's users table, and the screen is opened from Settings. Tests then act on the
 * first row's view and edit boxes or on its remove button. The inserted JSONObject is the server's
 * record, so permission changes and the id the insert assigns can be read back from that same
 * object.
 */
package com.lantevio.ezinq.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.shell.UiSteps;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.SubuserSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings > Sub users: the list, view/edit permissions and removing a sub-user. */
@RunWith(RobolectricTestRunner.class)
public class SubuserSettingTest extends UiSteps {

    /** A verified sub-user of the admin that may view but not edit, as sign-up and approval leave it. */
    static JSONObject subUser(JSONObject admin) {
        JSONObject sub = StubServer.json("username", uniqueName("su"), "password", "secret1", "name", "Sam", "surname", "Li",
                "email", uniqueName("su") + "@example.com", "company", admin.optString("company"), "phone", "+8613700000000",
                "country", "CN", "sub_user", 1, "admin_id", admin.optLong("id"), "view", 1, "edit", 0, "verified", 1,
                "currency", "CNY", "suspended", 0, "deleted", 0, "registration_date", StubServer.now());
        // The insert is relied on to put the new id into this same object; the remove test looks
        // the user up by it.
        server.users().insert(sub);
        return sub;
    }

    static SubuserSettingActivity subUsers(JSONObject admin) {
        SubuserSettingActivity screen = fromSettings(admin, R.id.sub_users_settings_wrapper, SubuserSettingActivity.class);
        // The row is discarded. Reaching it means the list has bound its first sub-user before the
        // screen is handed back.
        rowAt(screen.findViewById(R.id.recyclerSubuser), 0);
        return screen;
    }

    static View firstRow(SubuserSettingActivity screen) {
        return rowAt((RecyclerView) screen.findViewById(R.id.recyclerSubuser), 0);
    }

    // S-33
    @Test
    public void seeSubUsers() {
        JSONObject admin = newUser(uniqueName("sa"));
        subUser(admin);
        SubuserSettingActivity screen = subUsers(admin);
        View row = firstRow(screen);
        assertEquals("Sam Li", text(screen, R.id.subuser_name));
        assertTrue(((CompoundButton) row.findViewById(R.id.only_view_choice_checkbox)).isChecked());
        assertFalse(((CompoundButton) row.findViewById(R.id.only_edit_choice_checkbox)).isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.subuser_access_hint).getVisibility());
    }

    // S-34
    @Test
    public void setASubUsersEditPermission() {
        JSONObject admin = newUser(uniqueName("sp"));
        JSONObject sub = subUser(admin);
        SubuserSettingActivity screen = subUsers(admin);
        // Ticking edit is checked in three steps: first the server record's flag, then the rebound
        // row's box, and finally that view was left at 1.
        firstRow(screen).findViewById(R.id.only_edit_choice_checkbox).performClick();
        waitForToast(string(R.string.update_success));
        waitFor(() -> sub.optInt("edit") == 1);
        waitFor(() -> ((CompoundButton) firstRow(screen).findViewById(R.id.only_edit_choice_checkbox)).isChecked());
        assertEquals(1, sub.optInt("view"));
    }

    // S-35
    @Test
    public void removeASubUser() {
        JSONObject admin = newUser(uniqueName("sr"));
        JSONObject sub = subUser(admin);
        SubuserSettingActivity screen = subUsers(admin);
        firstRow(screen).findViewById(R.id.remove_sub_user).performClick();
        ((RadioButton) dialog(R.id.remove_subuser_rg).findViewById(R.id.subuser_transfer_inquiries)).setChecked(true);
        tapInDialog(R.id.dialogConfirmBtn);
        waitForToast(string(R.string.update_success));
        // With its only sub-user gone, the screen shows the empty warning, and the server no
        // longer answers the user's id.
        waitFor(() -> screen.findViewById(R.id.no_subuser_setting_warning).getVisibility() == View.VISIBLE);
        assertNull(server.users().get(sub.optLong("id")));
    }
}
