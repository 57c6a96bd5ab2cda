/*
 * Robolectric tests for the rules that refuse or gate workbench actions. Each test creates fresh
 * users and seeds groups, pages, items, cards and notes straight into the stub server's tables
 * through the support helpers. It then opens the workbench list or a file screen and triggers a
 * long-press popup, a menu entry or a bottom sheet. The assertions check that a refused action
 * shows its warning toast or dialog, or disables its menu entry, and that the seeded rows keep
 * their values. The move test also checks the reverse path, where a closed file hands its result
 * back to the list.
 */
package com.lantevio.ezinq.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.CustomFileActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules and refusals the workbench jobs rest on: gates, warnings and the paths that close a file. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchRulesTest extends WorkbenchTestSupport {

    // W-08: "all" is refused as a transfer target; the file stays with its holder.
    @Test
    public void transferToAllColleaguesIsRefused() throws Exception {
        JSONObject user = newUser(uniqueName("wra"));
        JSONObject colleague = newUser(uniqueName("wrc"));
        // The colleague gets sub_user 1 and the first user's id as admin_id before the list opens,
        // so both users are tied to one admin when the transfer picker is built.
        colleague.put("sub_user", 1).put("admin_id", user.optLong("id"));
        JSONObject g = group(user, "Mine", "Page");
        MainActivity main = workbenchTab(user);
        // A long press on the only row opens the file popup, which is read back as Robolectric's
        // latest popup window; any other popup shown in between would be picked up instead.
        rowAt(homeList(main), 0).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.home_customfile_menu_transferfile).performClick();
        // The row is found by its text inside whatever dialog holds the colleague list, so its
        // position in that list does not matter.
        pickRow(R.id.colleague_recycler_view, "All colleagues");
        waitForToast(string(R.string.cant_move_all));
        // After the refusal the group's admin_id must still be the holder's id.
        assertEquals(user.optLong("id"), g.optLong("admin_id"));
    }

    // W-08, W-09: a colleague who was only shared the file cannot pass it on.
    @Test
    public void sharedFileOffersNoTransferOrShare() throws Exception {
        JSONObject owner = newUser(uniqueName("wro"));
        JSONObject colleague = newUser(uniqueName("wrs"));
        colleague.put("sub_user", 1).put("admin_id", owner.optLong("id"));
        JSONObject g = group(owner, "Shared to me", "Page");
        // Adding the colleague's id to shared_with lets the colleague see the group while admin_id
        // stays the owner's, which is the case the menu gates test.
        g.getJSONArray("shared_with").put(colleague.optLong("id"));
        MainActivity main = workbenchTab(colleague);
        rowAt(homeList(main), 0).performLongClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Transfer and share must be disabled, while renaming must stay enabled, so the test also
        // shows that the popup is not simply all off for this user.
        assertTrue(!content.findViewById(R.id.home_customfile_menu_transferfile).isEnabled());
        assertTrue(!content.findViewById(R.id.home_customfile_menu_sharefile).isEnabled());
        assertTrue(content.findViewById(R.id.home_customfile_menu_change_filename).isEnabled());
    }

    // W-18, W-22: lock needs a shared page; a buyer's inquiry cannot get a guest link.
    @Test
    public void lockAndGuestShareGates() throws Exception {
        JSONObject user = newUser(uniqueName("wrl"));
        // A plain group's first page has user_card_id 0 and no buyer_inquiry flag, which is the
        // case where locking is refused.
        JSONObject g = group(user, "Inquiry", "From buyer");
        CustomFileActivity file = openFile(user, g);
        menu(file, R.id.customfile_item_lock_file_menuitem);
        waitForToast(string(R.string.lock_file_not_shared));
        // After the refusal, file_locked on the first page must still read 0.
        assertEquals(0, page(g, 0).optInt("file_locked"));

        file.finish();
        JSONObject other = group(user, "Inquiry two", "From buyer");
        // Setting buyer_inquiry to 1 on the second group's page switches both gates: the guest
        // share is now refused, and the lock is now accepted and sets file_locked to 1.
        page(other, 0).put("buyer_inquiry", 1);
        // This intent has no customfileposition extra, unlike openFile(user, group), and there is
        // no second login call, so the second screen runs under the login done by the first
        // openFile.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), CustomFileActivity.class)
                .putExtra("belong_id", other.optInt("id")).putExtra("company", "Inquiry two");
        CustomFileActivity inquiry = org.robolectric.Robolectric.buildActivity(CustomFileActivity.class, intent).setup().get();
        waitForPages(inquiry);
        menu(inquiry, R.id.customfile_item_share_workbench_menuitem);
        waitForToast(string(R.string.buyer_inquiry_no_guest_share));
        menu(inquiry, R.id.customfile_item_lock_file_menuitem);
        waitForToast(string(R.string.file_lock_updated));
        assertEquals(1, page(other, 0).optInt("file_locked"));
    }

    // W-16, W-11: moving the only page closes the file and the list drops the emptied group.
    @Test
    public void movingTheOnlyPageRemovesTheGroup() {
        JSONObject user = newUser(uniqueName("wrm"));
        // Target is made first and Single second; the list check below shows Single at row 0, so
        // the later group is listed first.
        JSONObject target = group(user, "Target", "Existing");
        JSONObject g = group(user, "Single", "Only page");
        MainActivity main = workbenchTab(user);
        // The test checks which group sits at row 0 before it opens that row, so it knows it
        // opened Single.
        assertEquals("Single", rowText(homeList(main), 0, R.id.custom_filelist_group_name));
        CustomFileActivity file = openFile(main, 0);
        menu(file, R.id.customfile_item_move_page_menuitem);
        Dialog sheet = dialog(R.id.recyclerview_bottomsheet_single_with_btns);
        // Row 0 of the move sheet must be the Target group, since the count at the end expects the
        // page to arrive under Target.
        rowAt((RecyclerView) sheet.findViewById(R.id.recyclerview_bottomsheet_single_with_btns), 0).performClick();
        click(sheet, R.id.generic_single_btn);
        // Moving the only page finishes the file screen on its own. Its result names the emptied
        // group under remove_belong_id, and the group's row is gone from wb_groups.
        waitFor(file::isFinishing);
        assertEquals(g.optInt("id"), shadowOf(file).getResultIntent().getIntExtra("remove_belong_id", 0));
        assertNull(server.table("wb_groups").get(g.optLong("id")));
        // The result is handed to the list by hand. Only after that is the Single row dropped, so
        // the wait is for one row reading Target.
        returnFromFile(main, file);
        waitFor(() -> homeList(main).getAdapter().getItemCount() == 1
                && "Target".equals(rowText(homeList(main), 0, R.id.custom_filelist_group_name)));
        // Target started with its Existing page, so two pages with its id as belong show that the
        // moved page arrived.
        assertEquals(2, server.table("wb_files").where(f -> f.optLong("belong") == target.optLong("id")).size());
    }

    // W-19: an export needs a column and a page.
    @Test
    public void exportNeedsColumnsAndPages() {
        JSONObject user = newUser(uniqueName("wre"));
        JSONObject g = group(user, "Export", "Page");
        CustomFileActivity file = openFile(user, g);
        menu(file, R.id.customfile_item_export_excel_menuitem);
        Dialog sheet = dialog(R.id.customfile_column_selection_container);
        LinearLayout columns = sheet.findViewById(R.id.customfile_column_selection_container);
        // The wait lasts until the column sheet has more than five children, so the loop below
        // unchecks a fully built set of columns.
        waitFor(() -> columns.getChildCount() > 5);
        // Every CheckBox child is unchecked; other child views in the container are skipped by the
        // instanceof test.
        for (int i = 0; i < columns.getChildCount(); i++)
            if (columns.getChildAt(i) instanceof CheckBox) ((CheckBox) columns.getChildAt(i)).setChecked(false);
        click(sheet, R.id.export_confirm_btn);
        waitForToast(string(R.string.select_columns_warning));
        ((CheckBox) columns.getChildAt(0)).setChecked(true);
        LinearLayout pages = sheet.findViewById(R.id.customfile_tab_selection_container);
        ((CheckBox) pages.getChildAt(0)).setChecked(false);
        click(sheet, R.id.export_confirm_btn);
        waitForToast(string(R.string.select_tabs_warning));
        // After both warnings the sheet must still be open.
        assertTrue(sheet.isShowing());
    }

    // W-38: items already in the target page stay put and are listed.
    @Test
    public void movingDuplicateItemsListsThem() {
        JSONObject user = newUser(uniqueName("wrd"));
        JSONObject g = group(user, "Dupes", "First", "Second");
        JSONObject chair = product(user, "Chair", "CH-9", 10);
        // The line on First is the one selected and moved. A line for the same chair already sits
        // on Second.
        JSONObject moving = item(page(g, 0), chair, 1, 10);
        item(page(g, 1), chair, 1, 10);
        CustomFileActivity file = openFile(user, g);
        // items(file, 1) waits until the shown page lists its single line before that line's
        // checkbox is tapped.
        rowAt(items(file, 1), 0).findViewById(R.id.customfile_item_checkbox).performClick();
        menu(file, R.id.customfile_item_move_to_file_menuitem);
        Dialog sheet = dialog(R.id.recyclerview_bottomsheet_single_with_btns);
        RecyclerView pages = sheet.findViewById(R.id.recyclerview_bottomsheet_single_with_btns);
        // The target row is matched by its "Second" text, not by its position in the sheet.
        for (int i = 0; i < pages.getAdapter().getItemCount(); i++)
            if (!textViews(rowAt(pages, i), "Second").isEmpty()) rowAt(pages, i).performClick();
        click(sheet, R.id.generic_single_btn);
        Dialog dupes = dialog(R.id.popupText);
        String message = ((TextView) dupes.findViewById(R.id.popupText)).getText().toString();
        assertTrue(message, message.startsWith(string(R.string.items_already_exist_in_target_file)));
        // Each duplicate is listed as a bullet with model and name. The moved line must keep
        // First's id as its file_id, so it stayed where it was.
        assertTrue(message, message.contains("\u2022 CH-9 - Chair"));
        assertEquals(page(g, 0).optLong("id"), moving.optLong("file_id"));
    }

    // W-42: a page whose contact can answer keeps its customer notes; only new notes may be added.
    @Test
    public void notesOfALivePageCannotBeEdited() throws Exception {
        JSONObject user = newUser(uniqueName("wrn"));
        JSONObject buyer = newUser(uniqueName("wrb"));
        JSONObject card = card(user, 1, "LIVE");
        // Linking the card to the buyer's user id gives the page a contact who is a real user; the
        // page is tied to the card through user_card_id.
        card.put("linked_ezinq_uid", buyer.optLong("id"));
        JSONObject g = group(user, "Live", "Offer");
        page(g, 0).put("user_card_id", card.optLong("id"));
        JSONObject it = item(page(g, 0), product(user, "Kettle", "KT-1", 20), 1, 20);
        // The note is inserted straight into wb_notes, so the item starts with one note in its
        // thread before the screen opens.
        server.table("wb_notes").insert(StubServer.json("uid", user.optLong("id"), "item_id", it.optLong("id"), "file_id",
                page(g, 0).optLong("id"), "note", "First reply", "supp_buyer", 1, "source", "factory", "date", StubServer.now()));
        CustomFileActivity file = openFile(user, g);
        rowAt(items(file, 1), 0).findViewById(R.id.customfileitem_customer_note_wrapper).performClick();
        Dialog sheet = dialog(R.id.add_customernote_btn);
        RecyclerView thread = sheet.findViewById(R.id.add_customfileitem_note_recyclerview);
        // The wait lasts until the thread holds exactly the one seeded note. The read-only hint
        // must then be visible, not just present in the sheet's view tree.
        waitFor(() -> thread.getAdapter().getItemCount() == 1);
        assertTrue(shows(sheet.getWindow().getDecorView(), string(R.string.note_history_read_only)));
        // Tapping that older note must be refused with a toast telling the user to add a new note
        // instead.
        rowAt(thread, 0).performClick();
        waitForToast(string(R.string.note_edit_blocked_add_new));
    }
}
