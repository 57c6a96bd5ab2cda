/*
 * Tests the guest share sheet opened from the file screen. link() inserts a wb_links row directly,
 * and sharedFile() seeds a user, a group and one guest link on its first page before opening the
 * file. shareSheet() opens the sheet from the menu and waits for it to load. Each test then taps a
 * button on the guest's row found by linkRow, and checks the toast, the row and the seeded link
 * object, which the stub server is expected to update in place. Rows are looked up afresh after
 * each action because the sheet may rebuild its list.
 */
package com.lantevio.ezinq.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.CustomFileActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Guest share links of a workbench (the share sheet of the file screen). */
@RunWith(RobolectricTestRunner.class)
public class ShareLinksTest extends WorkbenchTestSupport {

    /** A guest link holding the group's pages at the given indexes. */
    private static JSONObject link(JSONObject group, String guest, int... pages) {
        // Page indexes become page ids in file_ids. The link starts with status 1, which the sheet
        // shows as active, an empty password, downloads off and no views.
        JSONArray ids = new JSONArray();
        for (int p : pages) ids.put(page(group, p).optLong("id"));
        JSONObject l = new JSONObject();
        try {
            // uniqueName keeps each link's uuid distinct, so URLs built from it never collide
            // between tests.
            l.put("uid", group.optLong("uid")).put("belong", group.optLong("id")).put("uuid", "uuid-" + uniqueName("l"))
                    .put("customer_name", guest).put("file_ids", ids).put("status", 1).put("password", "")
                    .put("download_allowed", 0).put("view_count", 0).put("last_viewed_at", "").put("created_at", StubServer.now());
        } catch (Exception e) {
            // JSONObject.put declares a checked JSONException; wrapping it lets the helper be
            // called without a throws clause.
            throw new RuntimeException(e);
        }
        // The insert gives the row the id that the delete test later looks up.
        server.table("wb_links").insert(l);
        return l;
    }

    /** Opens the share sheet and waits for its links and free pages to load. */
    private static Dialog shareSheet(CustomFileActivity file) {
        menu(file, R.id.customfile_item_share_workbench_menuitem);
        Dialog sheet = dialog(R.id.share_generate_btn);
        // The wait ends as soon as either the page checkboxes or the existing-links list has a
        // child, so it works for groups with or without links; idle() then lets the remaining
        // binding finish.
        waitFor(() -> ((LinearLayout) sheet.findViewById(R.id.share_tab_checkbox_container)).getChildCount()
                + ((LinearLayout) sheet.findViewById(R.id.share_existing_links_container)).getChildCount() > 0);
        idle();
        return sheet;
    }

    /** The row of the sheet's links list for the guest. */
    private static View linkRow(Dialog sheet, String guest) {
        // Waits until a row carrying the guest's name exists, then scans again to return it; the
        // error is thrown only if that row is gone by the second scan.
        waitFor(() -> {
            LinearLayout rows = sheet.findViewById(R.id.share_existing_links_container);
            for (int i = 0; i < rows.getChildCount(); i++)
                if (guest.equals(text(rows.getChildAt(i), R.id.share_link_customer_name))) return true;
            return false;
        });
        LinearLayout rows = sheet.findViewById(R.id.share_existing_links_container);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (guest.equals(text(rows.getChildAt(i), R.id.share_link_customer_name))) return rows.getChildAt(i);
        throw new AssertionError();
    }

    /**
     * out needs two slots: slot 0 receives the group and slot 1 the link on its first page, and
     * callers read both after their actions.
     */
    private static CustomFileActivity sharedFile(String prefix, JSONObject[] out, String... pages) {
        JSONObject user = newUser(uniqueName(prefix));
        JSONObject g = group(user, "Shared file", pages);
        out[0] = g;
        out[1] = link(g, "Mr Guest", 0);
        return openFile(user, g);
    }

    // W-22
    @Test
    public void createGuestShareLink() {
        JSONObject user = newUser(uniqueName("wsn"));
        JSONObject g = group(user, "To share", "Offer");
        CustomFileActivity file = openFile(user, g);
        Dialog sheet = shareSheet(file);
        // A group with no links opens on the new-link view.
        assertTrue(sheet.findViewById(R.id.share_view_new).isShown());
        ((EditText) sheet.findViewById(R.id.share_customer_name_input)).setText("Acme buyer");
        click(sheet, R.id.share_generate_btn);
        // Generating must store exactly one link for the group, whose first file id is the group's
        // only page.
        waitFor(() -> server.table("wb_links").where(l -> l.optLong("belong") == g.optLong("id")).size() == 1);
        JSONObject created = server.table("wb_links").where(l -> l.optLong("belong") == g.optLong("id")).get(0);
        assertEquals("Acme buyer", created.optString("customer_name"));
        assertEquals(page(g, 0).optLong("id"), created.optJSONArray("file_ids").optLong(0));

        // Half a second on the main looper lets the sheet close and a FOB confirmation open.
        // Dismissing it and idling 400 ms more brings up the QR dialog, whose URL is the server
        // base URL plus s/ plus the link's uuid.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog fob = dialog(R.id.confirm_fob_exchange_calc);
        assertFalse(sheet.isShowing());
        fob.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Dialog qr = dialog(R.id.share_qr_url_tv);
        assertEquals(server.baseUrl() + "s/" + created.optString("uuid"), text(qr.getWindow().getDecorView(), R.id.share_qr_url_tv));
    }

    // W-23
    @Test
    public void copyAndSendGuestLink() {
        JSONObject[] seeded = new JSONObject[2];
        CustomFileActivity file = sharedFile("wsc", seeded, "Offer");
        Dialog sheet = shareSheet(file);
        // Copy and QR on an existing row build the URL from ConnectionRequest.LINK_PREFIX, not
        // from the server base URL that the creation test sees.
        String url = ConnectionRequest.LINK_PREFIX + "s/" + seeded[1].optString("uuid");
        linkRow(sheet, "Mr Guest").findViewById(R.id.share_link_copy_btn).performClick();
        waitForToast(string(R.string.copied));
        ClipboardManager clipboard = (ClipboardManager) file.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        linkRow(sheet, "Mr Guest").findViewById(R.id.share_link_qr_btn).performClick();
        Dialog qr = dialog(R.id.share_qr_url_tv);
        assertEquals(url, text(qr.getWindow().getDecorView(), R.id.share_qr_url_tv));
        // The QR share button starts a chooser whose wrapped intent carries the URL as EXTRA_TEXT.
        click(qr, R.id.share_qr_share_btn);
        Intent chooser = shadowOf(file).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    // W-24
    @Test
    public void pauseAndResumeGuestLink() {
        JSONObject[] seeded = new JSONObject[2];
        CustomFileActivity file = sharedFile("wsp", seeded, "Offer");
        Dialog sheet = shareSheet(file);
        // The toggle flips status: 1 becomes 0 and the row shows the inactive label, and a second
        // tap brings back 1 and active.
        linkRow(sheet, "Mr Guest").findViewById(R.id.share_link_toggle_status_btn).performClick();
        waitForToast(string(R.string.update_success));
        assertEquals(0, seeded[1].optInt("status"));
        assertEquals(string(R.string.inactive), text(linkRow(sheet, "Mr Guest"), R.id.share_link_status));
        linkRow(sheet, "Mr Guest").findViewById(R.id.share_link_toggle_status_btn).performClick();
        waitFor(() -> string(R.string.active).equals(text(linkRow(sheet, "Mr Guest"), R.id.share_link_status)));
        assertEquals(1, seeded[1].optInt("status"));
    }

    // W-25
    @Test
    public void setAndRemoveGuestLinkPassword() {
        JSONObject[] seeded = new JSONObject[2];
        CustomFileActivity file = sharedFile("wsw", seeded, "Offer");
        Dialog sheet = shareSheet(file);
        // The password button opens the set dialog when the link has no password, and on a link
        // that has one it removes the password at once.
        linkRow(sheet, "Mr Guest").findViewById(R.id.share_link_password_btn).performClick();
        Dialog set = dialog(R.id.share_set_password_input);
        ((EditText) set.findViewById(R.id.share_set_password_input)).setText("open sesame");
        click(set, R.id.share_set_password_confirm_btn);
        waitForToast(string(R.string.password_set));
        assertEquals("open sesame", seeded[1].optString("password"));
        linkRow(sheet, "Mr Guest").findViewById(R.id.share_link_password_btn).performClick();
        waitForToast(string(R.string.password_removed));
        assertEquals("", seeded[1].optString("password"));
    }

    // W-26
    @Test
    public void allowGuestDownload() {
        JSONObject[] seeded = new JSONObject[2];
        CustomFileActivity file = sharedFile("wsl", seeded, "Offer");
        Dialog sheet = shareSheet(file);
        // One tap must set download_allowed from 0 to 1 on the seeded link.
        linkRow(sheet, "Mr Guest").findViewById(R.id.share_link_download_btn).performClick();
        waitForToast(string(R.string.download_allowed_success));
        assertEquals(1, seeded[1].optInt("download_allowed"));
    }

    // W-27
    @Test
    public void deleteGuestLink() {
        JSONObject[] seeded = new JSONObject[2];
        CustomFileActivity file = sharedFile("wsd", seeded, "Offer");
        Dialog sheet = shareSheet(file);
        linkRow(sheet, "Mr Guest").findViewById(R.id.share_link_delete_btn).performClick();
        // The delete asks for confirmation first; once the only link is gone, the sheet falls back
        // to the new-link view.
        click(dialog(R.id.dialogConfirmBtn), R.id.dialogConfirmBtn);
        waitForToast(string(R.string.delete_success));
        assertEquals(null, server.table("wb_links").get(seeded[1].optLong("id")));
        waitFor(() -> sheet.findViewById(R.id.share_view_new).isShown());
    }

    // W-28
    @Test
    public void addPageToGuestLink() {
        JSONObject[] seeded = new JSONObject[2];
        CustomFileActivity file = sharedFile("wsm", seeded, "Offer", "Extras");
        Dialog sheet = shareSheet(file);
        linkRow(sheet, "Mr Guest").findViewById(R.id.share_link_manage_tabs_btn).performClick();
        idle();
        // Manage shows the page list with save disabled until the selection differs from the
        // link's pages.
        assertTrue(sheet.findViewById(R.id.share_manage_view).isShown());
        View save = sheet.findViewById(R.id.share_manage_save_btn);
        assertFalse(save.isEnabled());
        LinearLayout list = sheet.findViewById(R.id.share_manage_list);
        long extras = page(seeded[0], 1).optLong("id");
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The checkbox tag holds the page id as an Integer, so the long id is cast to int to
            // compare; the pressed state is set around the click as a real touch would.
            if (child instanceof CheckBox && Integer.valueOf((int) extras).equals(child.getTag())) {
                child.setPressed(true);
                child.performClick();
                child.setPressed(false);
            }
        }
        assertTrue(save.isEnabled());
        save.performClick();
        waitForToast(string(R.string.update_success));
        // Saving appends the Extras page, so file_ids holds the original page followed by Extras.
        assertEquals(2, seeded[1].optJSONArray("file_ids").length());
        assertEquals(extras, seeded[1].optJSONArray("file_ids").optLong(1));
    }
}
