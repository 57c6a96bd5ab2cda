/*
 * Drives the custom-user screen under Robolectric against the stub server. Rows are seeded
 * straight into the server's custom_users table, and the activity is built and set up directly.
 * Each test waits for the list to settle, then acts through the search menu, the add menu's form
 * dialog or a row's long-press popup. Every result is checked twice: once on the rendered list and
 * once on the server table, so a change the screen shows but never sends still fails.
 */
package com.lantevio.ezinq.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.shell.UiSteps;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.CustomUserSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Custom users (customers and suppliers). Nothing opens this screen (its Settings row is hidden): started directly. */
@RunWith(RobolectricTestRunner.class)
public class CustomUserSettingTest extends UiSteps {

    /** A custom user of the account, as adding one leaves it; answers its id. */
    static long customUser(JSONObject owner, int type, String code, String company) {
        // Writes the row in the shape the server stores instead of going through the screen, so a
        // test can start with a list already filled. The insert answers the new row's id, which
        // the edit and remove tests use to read the same record back afterwards.
        return server.table("custom_users").insert(StubServer.json("uid", owner.optLong("id"), "user_type", type, "custom_user_code", code,
                "company_name", company, "name", "Bo Chen", "tel", "+8613600000000", "location", "Ningbo", "other", "", "date", StubServer.now()));
    }

    /** The screen for a logged-in user, once it lists the given number of custom users. */
    static CustomUserSettingActivity screen(JSONObject user, int rows) {
        // The login comes before the activity is built because setup() already runs create, start
        // and resume, so anything the screen fetches while starting is made for this user.
        login(user);
        CustomUserSettingActivity screen = Robolectric.buildActivity(CustomUserSettingActivity.class).setup().get();
        // Counting rows cannot tell an empty list from one still loading, so the zero case waits
        // for the empty-list warning to show instead. Any other count waits until exactly that
        // many rows are bound.
        if (rows == 0) waitFor(() -> screen.findViewById(R.id.no_custom_user_title_warning).getVisibility() == View.VISIBLE);
        else waitFor(() -> count(list(screen)) == rows);
        return screen;
    }

    static RecyclerView list(CustomUserSettingActivity screen) {
        return screen.findViewById(R.id.custom_user_setting_recyclerview);
    }

    static void field(Dialog dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }

    /**
     * Reads the owner's rows from the server table by matching uid to the account id, so
     * assertions see what was saved rather than what the list shows.
     */
    static List<JSONObject> customUsers(JSONObject owner) {
        return server.table("custom_users").where(c -> c.optLong("uid") == owner.optLong("id"));
    }

    // S-36
    @Test
    public void seeAndSearchCustomUsers() {
        JSONObject user = newUser(uniqueName("cu"));
        customUser(user, 1, "C-01", "Harbor Foods");
        customUser(user, 2, "S-01", "Delta Metals");
        CustomUserSettingActivity screen = screen(user, 2);
        MenuItem search = menu(screen, R.id.customuser_action_search);
        ((SearchView) search.getActionView()).setQuery("delta", false);
        waitFor(() -> count(list(screen)) == 1);
        assertTrue(texts(rowAt(list(screen), 0)).contains("Delta Metals"));
    }

    // S-37
    @Test
    public void addACustomUser() {
        JSONObject user = newUser(uniqueName("ca"));
        CustomUserSettingActivity screen = screen(user, 0);
        menu(screen, R.id.add_customuser_menuitem);
        // The form dialog is found by a view it holds; the edit test finds the same form through
        // its company field and confirms with the same button.
        Dialog form = dialog(R.id.customuser_code_update);
        field(form, R.id.customuser_code_update, "C-77");
        field(form, R.id.customuser_company_update, "Lotus Trading");
        field(form, R.id.customuser_phone_update, "+8613500000000");
        tapInDialog(R.id.cuser_update_confirm_btn);
        waitForToast(string(R.string.add_new_cuser_success));
        waitFor(() -> count(list(screen)) == 1);
        assertTrue(texts(rowAt(list(screen), 0)).contains("Lotus Trading"));
        // get(0) picks the new row because the account began with no custom users.
        assertEquals("C-77", customUsers(user).get(0).optString("custom_user_code"));
    }

    // S-38
    @Test
    public void editACustomUser() {
        JSONObject user = newUser(uniqueName("ce"));
        long id = customUser(user, 1, "C-02", "Old Name");
        CustomUserSettingActivity screen = screen(user, 1);
        rowAt(list(screen), 0).performLongClick();
        tapInPopup(R.id.custom_user_edit);
        Dialog form = dialog(R.id.customuser_company_update);
        // Checks that the edit form is prefilled from the tapped row before the test overwrites
        // it.
        assertEquals("Old Name", ((EditText) form.findViewById(R.id.customuser_company_update)).getText().toString());
        field(form, R.id.customuser_company_update, "New Name");
        tapInDialog(R.id.cuser_update_confirm_btn);
        waitForToast(string(R.string.update_success));
        waitFor(() -> texts(rowAt(list(screen), 0)).contains("New Name"));
        // Reads the row back by the id the seed answered, showing the update reached that record
        // rather than adding another.
        assertEquals("New Name", server.table("custom_users").get(id).optString("company_name"));
    }

    // S-39
    @Test
    public void removeACustomUser() {
        JSONObject user = newUser(uniqueName("cr"));
        long id = customUser(user, 2, "S-09", "Gone Ltd");
        CustomUserSettingActivity screen = screen(user, 1);
        rowAt(list(screen), 0).performLongClick();
        tapInPopup(R.id.custom_user_remove);
        // Removal goes through a confirmation dialog; afterwards the list must be empty and the
        // server must no longer answer the id.
        tapInDialog(R.id.dialogConfirmBtn);
        waitFor(() -> count(list(screen)) == 0);
        assertNull(server.table("custom_users").get(id));
    }
}
