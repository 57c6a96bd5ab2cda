/*
 * Exercises the profile screen reached from the Settings tab's header. The helpers open it and
 * wait until the loaded name appears. Tests then read the filled-in rows, edit rows through the
 * shared string-entry dialog, fill the password fields, or replace the avatar from an image
 * folder. The JSONObject that newUser answers is treated as the server's own record: values put
 * into it before opening show up on screen, and server updates show up in it afterwards, which is
 * how each test checks what was saved.
 */
package com.lantevio.ezinq.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.shell.UiSteps;
import com.lantevio.ezinq.ui.Activities.ProfileSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings > Profile: the profile and QR card, editing a field, the password and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingTest extends UiSteps {

    /** The profile screen from the Settings tab's header, once the profile has loaded. */
    static ProfileSettingActivity profile(JSONObject user) {
        ProfileSettingActivity screen = fromSettings(user, R.id.settings_username_wrapper, ProfileSettingActivity.class);
        // Waiting on the name shows the profile response has been applied; reading other fields
        // before that could see them still blank.
        waitFor(() -> text(screen, R.id.name_entry).equals(user.optString("name")));
        return screen;
    }

    /** Types the value into the row's entry dialog and confirms it. */
    static void editRow(ProfileSettingActivity screen, int rowId, String value) {
        screen.findViewById(rowId).performClick();
        ((EditText) dialog(R.id.dialog_string_entry).findViewById(R.id.dialog_string_entry)).setText(value);
        // Confirming sends the typed value, and callers wait for a toast to learn the outcome:
        // success in one test, a validation warning in another.
        tapInDialog(R.id.dialogConfirmStringEntryBtn);
    }

    /**
     * Walks the view tree depth first and answers the first RecyclerView it meets, or null when
     * there is none. It is used on a dialog's decor view, where the list is found by type rather
     * than by id.
     */
    static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) view).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    // S-20
    @Test
    public void viewOwnProfileAndQrCard() throws Exception {
        JSONObject user = newUser(uniqueName("pf"));
        // These puts change the server record before the screen loads it, so the expected values
        // below are the ones put here plus the defaults newUser gives.
        user.put("province", "Guangdong");
        user.put("city", "Shenzhen");
        user.put("url", "https://wu.example");
        user.put("date", "2001-05-06");
        ProfileSettingActivity screen = profile(user);
        assertEquals("Lee", text(screen, R.id.surname_entry));
        assertEquals(user.getString("email"), text(screen, R.id.email_entry));
        assertEquals(user.getString("company"), text(screen, R.id.company_entry));
        assertEquals("+8613800000000", text(screen, R.id.phone_entry));
        assertEquals("2001-05-06", text(screen, R.id.company_date_entry));
        assertEquals("Guangdong", text(screen, R.id.province_entry));
        assertEquals("Shenzhen", text(screen, R.id.city_entry));
        assertEquals("https://wu.example", text(screen, R.id.url_entry));
        assertEquals("China", text(screen, R.id.country_list_autocomplete));
        assertNotNull(((ImageView) screen.findViewById(R.id.profile_qr_code_iv)).getDrawable());
        // An empty tag marks that no avatar link is set; the avatar test later expects the tag to
        // hold the new image link.
        assertEquals("", screen.findViewById(R.id.profile_avatar_img).getTag());
    }

    // S-21
    @Test
    public void editAProfileField() throws Exception {
        JSONObject user = newUser(uniqueName("pe"));
        ProfileSettingActivity screen = profile(user);
        editRow(screen, R.id.profile_name_wrapper, "Grace");
        waitForToast(string(R.string.update_success));
        assertEquals("Grace", text(screen, R.id.name_entry));
        // The saved name appears on the object the test holds because that object is the server's
        // record.
        assertEquals("Grace", user.getString("name"));
    }

    // S-22
    @Test
    public void changePassword() throws Exception {
        JSONObject user = newUser(uniqueName("pw"));
        ProfileSettingActivity screen = profile(user);
        type(screen, R.id.profile_old_password, "secret1");
        type(screen, R.id.profile_new_password, "newpass7");
        type(screen, R.id.profile_password_again, "newpass7");
        screen.findViewById(R.id.profile_password_save).performClick();
        waitForToast(string(R.string.update_success));
        // On success the new-password field is cleared; the failing tries in a later test leave it
        // filled.
        assertEquals("", text(screen, R.id.profile_new_password));
        assertEquals("newpass7", user.getString("password"));
    }

    // S-23
    @Test
    public void changeAvatarFromTheProfileFolder() throws Exception {
        JSONObject user = newUser(uniqueName("av"));
        // Seeds one image in the user's Profile folder so the folder picker has a single entry to
        // tick.
        JSONObject image = server.saveImage(user, server.imageFolder(user, 0, "Profile"), "me.png", new byte[]{1, 2, 3}, false);
        ProfileSettingActivity screen = profile(user);
        screen.findViewById(R.id.profile_avatar_img).performLongClick();
        tapInPopup(R.id.avatar_image_update_from_folder);
        Dialog sheet = dialog(R.id.generic_single_btn);
        // The sheet's list is found by walking the views of its window.
        RecyclerView list = recycler(sheet.getWindow().getDecorView());
        rowAt(list, 0).findViewById(R.id.image_file_checkbox).performClick();
        sheet.findViewById(R.id.generic_single_btn).performClick();

        // The avatar link is the base URL plus the image's save path, and both the view's tag and
        // the stored profile_img must hold it.
        String link = server.baseUrl() + image.getString("save_path");
        waitFor(() -> link.equals(screen.findViewById(R.id.profile_avatar_img).getTag()));
        assertEquals(link, user.getString("profile_img"));
    }

    /**
     * Runs four bad tries in order, each matched to the warning at the same index. They are a
     * blank old password, a five-character new password, a confirmation that differs, and a wrong
     * old password that passes every local check, so only the server can reject it. The stored
     * password stays unchanged, and the new-password field keeps the last value typed.
     */
    @Test
    public void passwordChecksRunBeforeTheServerWhichChecksTheOldOne() throws Exception {
        JSONObject user = newUser(uniqueName("pk"));
        ProfileSettingActivity screen = profile(user);
        String[][] tries = {{"", "newpass7", "newpass7"}, {"secret1", "abc12", "abc12"}, {"secret1", "newpass7", "newpass8"}, {"wrong11", "newpass7", "newpass7"}};
        int[] warnings = {R.string.type_old_pass, R.string.pass_six_char_warn, R.string.pass_not_match, R.string.old_pass_wrong};
        for (int i = 0; i < tries.length; i++) {
            type(screen, R.id.profile_old_password, tries[i][0]);
            type(screen, R.id.profile_new_password, tries[i][1]);
            type(screen, R.id.profile_password_again, tries[i][2]);
            screen.findViewById(R.id.profile_password_save).performClick();
            waitForToast(string(warnings[i]));
        }
        assertEquals("secret1", user.getString("password"));
        assertEquals("newpass7", text(screen, R.id.profile_new_password));
    }

    /**
     * A sub-user with view but not edit rights sees the admin's company rather than its own, and
     * the company, URL and date rows are disabled. Rows it can still edit are still checked, so a
     * phone number containing letters is refused with a warning.
     */
    @Test
    public void aSubUserWithoutEditRightsCannotChangeCompanyFields() throws Exception {
        JSONObject admin = newUser(uniqueName("pa"));
        JSONObject sub = newUser(uniqueName("ps"));
        sub.put("sub_user", 1).put("admin_id", admin.getLong("id")).put("view", 1).put("edit", 0);
        ProfileSettingActivity screen = profile(sub);
        waitFor(() -> !screen.findViewById(R.id.profile_company_wrapper).isEnabled());
        assertEquals(admin.getString("company"), text(screen, R.id.company_entry));
        assertFalse(screen.findViewById(R.id.profile_url_wrapper).isEnabled());
        assertFalse(screen.findViewById(R.id.company_date_entry).isEnabled());
        editRow(screen, R.id.profile_phone_wrapper, "12ab");
        waitForToast(string(R.string.phone_valid_warn));
    }
}
