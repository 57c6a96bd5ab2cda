/*
 * Robolectric scenarios for the Workbench tab of a contact detail screen, run against the stub
 * server. Each test seeds a user, a card coded W-1 and workbench groups through the private
 * helpers. It opens the card with openCard and reaches tab 1's file list with workbench. It then
 * drives a row's long-press popup or the options menu. Finally it checks both the toasts and rows
 * on screen and the wb_groups and wb_files tables. file writes a group row plus one page row in
 * wb_files bound to the card, so each file in the tab is backed by both tables.
 */
package com.lantevio.ezinq.contacts;

import static com.lantevio.ezinq.contacts.ContactSteps.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.AppTestBase;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.ContactDetailActivity;
import com.lantevio.ezinq.ui.Activities.CustomFileActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A contact card's Workbench tab: its files, a new file for the card, and the row menu's transfer, share, rename, delete and sub-file. */
@RunWith(RobolectricTestRunner.class)
public class ContactWorkbenchTabTest extends AppTestBase {

    // C-16
    @Test
    public void listThisContactsWorkbenchFilesAndOpenOne() {
        JSONObject me = newUser(uniqueName("c16"));
        long card = card(me);
        // A second card coded O-1 adds a file that the tab must leave out. Because of this card,
        // the Contacts list shows 2 rows, and openCard is called with 2.
        long other = ContactSteps.card(server.table("custom_users"), me, "O-1", "Other Co", "");
        long first = file(me, "Spring order", card, "2024-01-01 10:00:00");
        long second = file(me, "Autumn order", card, "2024-02-01 10:00:00");
        file(me, "Not for this card", other, "2024-03-01 10:00:00");
        ContactDetailActivity detail = openCard(me, 2);
        RecyclerView list = workbench(detail, 2);
        // Expected order is newest first: the February file comes above the January one. The March
        // file bound to the O-1 card is absent, so the list holds exactly 2 rows.
        assertEquals("Autumn order", rowText(list, 0, R.id.custom_filelist_group_name));
        rowAt(list, 0).performClick();
        ShadowActivity.IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(CustomFileActivity.class.getName(), open.intent.getComponent().getClassName());
        // The started screen receives the group id, not the page id, as belong_id.
        assertEquals(second, open.intent.getIntExtra("belong_id", 0));

        // Feeds back a result whose remove_belong_id is the opened group. The tab must then drop
        // that row, and the group must be gone from wb_groups while the other group stays.
        shadowOf(detail).receiveResult(open.intent, 50, new Intent().putExtra("remove_belong_id", (int) second));
        waitFor(() -> shownCount(list) == 1 && rowText(list, 0, R.id.custom_filelist_group_name).equals("Spring order"));
        assertNull(server.table("wb_groups").get(second));
        assertTrue(server.table("wb_groups").get(first) != null);
    }

    // C-17
    @Test
    public void createAWorkbenchFileForThisContact() {
        JSONObject me = newUser(uniqueName("c17"));
        long card = card(me);
        ContactDetailActivity detail = openCard(me, 1);
        // The add-file menu item is used only after the Workbench tab is selected. No file count
        // is awaited because this card starts with none.
        tab(detail, 1);
        menu(detail, R.id.contact_workbench_add_file_menuitem);
        Dialog sheet = dialog(R.id.create_workbench_filename_et);
        // Tapping create with an empty name must only raise the empty-name toast. The same sheet
        // is then reused for the valid entry.
        sheet.findViewById(R.id.generic_single_btn).performClick();
        waitForToast(detail.getString(R.string.file_name_empty));
        ((EditText) sheet.findViewById(R.id.create_workbench_filename_et)).setText("Summer order");
        // Choosing USD is what the last assertion checks as currency "$" on the created group.
        sheet.findViewById(R.id.create_workbench_currency_usd).performClick();
        sheet.findViewById(R.id.generic_single_btn).performClick();
        waitForToast(detail.getString(R.string.file_group_created_success));
        // The list is taken again from the tab's current fragment view after creation.
        RecyclerView list = tab(detail, 1).getView().findViewById(R.id.recyclerhomecustomfile);
        waitFor(() -> shownCount(list) == 1);
        assertEquals("Summer order", rowText(list, 0, R.id.custom_filelist_group_name));
        // The new page is found by its owner. It must carry the card's id, and its belong field
        // leads to the group whose currency is checked.
        JSONObject page = server.table("wb_files").where(f -> f.optLong("uid") == me.optLong("id")).get(0);
        assertEquals(card, page.optLong("user_card_id"));
        assertEquals("$", server.table("wb_groups").get(page.optLong("belong")).optString("currency"));
    }

    // C-19
    @Test
    public void transferAWorkbenchFileToAColleague() {
        JSONObject me = newUser(uniqueName("c19"));
        JSONObject colleague = colleague(me);
        long group = file(me, "Handover", card(me), StubServer.now());
        RecyclerView list = workbench(openCard(me, 1), 1);
        rowAt(list, 0).performLongClick();
        popupItem(R.id.home_customfile_menu_transferfile).performClick();
        RecyclerView people = colleagueSheet();
        // Tapping the first row of the colleague sheet yields the cant_move_all toast and no
        // transfer. Tapping the second row completes it, after which the file leaves this user's
        // list and the group's admin_id becomes the colleague's id.
        rowAt(people, 0).performClick();
        waitForToast(list.getContext().getString(R.string.cant_move_all));
        rowAt(people, 1).performClick();
        waitForToast(list.getContext().getString(R.string.file_transfer_success));
        waitFor(() -> shownCount(list) == 0);
        assertEquals(colleague.optLong("id"), server.table("wb_groups").get(group).optLong("admin_id"));
    }

    // C-20
    @Test
    public void shareAWorkbenchFileWithColleagues() {
        JSONObject me = newUser(uniqueName("c20"));
        JSONObject colleague = colleague(me);
        long group = file(me, "Shared order", card(me), StubServer.now());
        RecyclerView list = workbench(openCard(me, 1), 1);
        rowAt(list, 0).performLongClick();
        popupItem(R.id.home_customfile_menu_sharefile).performClick();
        rowAt(colleagueSheet(), 0).performClick();
        waitForToast(list.getContext().getString(R.string.file_share_success));
        // Sharing appends the colleague's id to shared_with, which file created empty, so the id
        // is read at index 0.
        JSONArray with = server.table("wb_groups").get(group).optJSONArray("shared_with");
        assertEquals(colleague.optLong("id"), with.optLong(0));
    }

    // C-21
    @Test
    public void renameAWorkbenchFile() {
        JSONObject me = newUser(uniqueName("c21"));
        long group = file(me, "Draft name", card(me), StubServer.now());
        RecyclerView list = workbench(openCard(me, 1), 1);
        rowAt(list, 0).performLongClick();
        popupItem(R.id.home_customfile_menu_change_filename).performClick();
        Dialog dialog = dialog();
        EditText name = dialog.findViewById(R.id.dialog_string_entry);
        assertEquals("Draft name", name.getText().toString());
        // A name of only spaces must raise the empty-name toast, and the dialog stays open for the
        // second attempt.
        name.setText("  ");
        dialog.findViewById(R.id.dialogConfirmStringEntryBtn).performClick();
        waitForToast(list.getContext().getString(R.string.file_name_empty));
        name.setText("Final name");
        dialog.findViewById(R.id.dialogConfirmStringEntryBtn).performClick();
        waitForToast(list.getContext().getString(R.string.file_name_updated));
        // The new name must appear both in the row and in the stored group.
        assertEquals("Final name", rowText(list, 0, R.id.custom_filelist_group_name));
        assertEquals("Final name", server.table("wb_groups").get(group).optString("name"));
    }

    // C-22
    @Test
    public void deleteAWorkbenchFile() {
        JSONObject me = newUser(uniqueName("c22"));
        long group = file(me, "Old order", card(me), StubServer.now());
        RecyclerView list = workbench(openCard(me, 1), 1);
        rowAt(list, 0).performLongClick();
        popupItem(R.id.home_customfile_menu_removefile).performClick();
        // Removal takes effect only after the confirm button of the follow-up dialog is tapped.
        tapInDialog(R.id.dialogConfirmBtn);
        waitForToast(list.getContext().getString(R.string.file_deleted_success));
        waitFor(() -> shownCount(list) == 0);
        assertNull(server.table("wb_groups").get(group));
    }

    // C-23
    @Test
    public void addASubFileToAWorkbenchFile() {
        JSONObject me = newUser(uniqueName("c23"));
        long group = file(me, "Main order", card(me), StubServer.now());
        RecyclerView list = workbench(openCard(me, 1), 1);
        rowAt(list, 0).performLongClick();
        popupItem(R.id.home_customfile_menu_create_new_file).performClick();
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.dialog_string_entry)).setText("Samples");
        dialog.findViewById(R.id.dialogConfirmStringEntryBtn).performClick();
        // The dialog must already be closed right after the confirm tap, before the toast is
        // awaited.
        assertFalse(dialog.isShowing());
        waitForToast(list.getContext().getString(R.string.sub_file_created_success));
        // file gave the group one page, so the new sub-file is the second page, read at index 1.
        // This relies on where listing rows in insertion order.
        List<JSONObject> pages = server.table("wb_files").where(f -> f.optLong("belong") == group);
        assertEquals(2, pages.size());
        assertEquals("Samples", pages.get(1).optString("name"));
    }

    // ---- helpers ----

    private static long card(JSONObject me) {
        // Every card these tests open has code W-1, which openCard searches for in the Contacts
        // list.
        return ContactSteps.card(server.table("custom_users"), me, "W-1", "Card Co", "");
    }

    /** A colleague: a sub-user of the same account. */
    private static JSONObject colleague(JSONObject me) {
        JSONObject c = newUser(uniqueName("mate"));
        try {
            // Marks the new user as a sub-user whose admin_id is me. JSONObject.put declares a
            // checked JSONException, which is rethrown unchecked.
            c.put("sub_user", 1).put("admin_id", me.optLong("id"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return c;
    }

    /** A workbench file group of the user with one page bound to the card; answers the group id. */
    private static long file(JSONObject me, String name, long card, String date) {
        // The group has me as both uid and admin_id, no shares, and "$" as both currencies. date
        // and updated both take the given value, which sets the list order in the first test.
        long group = server.table("wb_groups").insert(StubServer.json("uid", me.optLong("id"), "admin_id", me.optLong("id"),
                "shared_with", new JSONArray(), "name", name, "currency", "$", "fx_currency", "$", "date", date, "updated", date));
        // The page's belong points at the group, and user_card_id ties it to the card whose tab
        // should list it.
        server.table("wb_files").insert(StubServer.json("uid", me.optLong("id"), "belong", group, "name", name, "date", date,
                "updated", date, "user_card_id", card));
        return group;
    }

    /** Logs in and opens the first card of the Contacts tab, which shows that many rows. */
    private static ContactDetailActivity openCard(JSONObject me, int rows) {
        MainActivity main = homeTab(login(me), R.id.contactshomeitem);
        RecyclerView contacts = main.findViewById(R.id.recyclerhomecontact);
        waitFor(() -> shownCount(contacts) == rows);
        // Starts at the last expected row and walks upward until the company cell reads W-1. This
        // finds the card whether it sorts above or below the O-1 card.
        int position = rows - 1;
        while (!"W-1".equals(rowText(contacts, position, R.id.contact_list_company_name))) position--;
        rowAt(contacts, position).performClick();
        return next(main, ContactDetailActivity.class);
    }

    private static RecyclerView workbench(ContactDetailActivity detail, int files) {
        // Selects tab 1 and waits until the file list shows the expected count, so callers get a
        // list that has already loaded.
        RecyclerView list = tab(detail, 1).getView().findViewById(R.id.recyclerhomecustomfile);
        waitFor(() -> shownCount(list) == files);
        return list;
    }

    private static RecyclerView colleagueSheet() {
        // Waits until the newest dialog holds the colleague list. It then waits until that list's
        // adapter has at least one person before any row is tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.colleague_recycler_view) != null);
        RecyclerView people = ShadowDialog.getLatestDialog().findViewById(R.id.colleague_recycler_view);
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getItemCount() > 0);
        return people;
    }

}
