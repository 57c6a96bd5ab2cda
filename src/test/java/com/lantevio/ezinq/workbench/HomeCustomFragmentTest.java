/*
 * Drives the Workbench tab of MainActivity under Robolectric against the stub server. Each test
 * seeds users, file groups, pages and contact cards through the shared support helpers, then opens
 * the tab. It acts on the list, the search box, a filter sheet or a row's popup menu, and checks
 * both the visible rows and the server tables. Row actions always follow one order: rowMenu
 * long-presses the row, taps the entry in the newest popup and idles the main looper, and only
 * then is any follow-up dialog read with dialog(). Several assertions read the seeded JSON objects
 * themselves after an action, so they pass only when the stub server updates those rows in place.
 */
package com.lantevio.ezinq.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.CatalogBoard;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.stub.WorkbenchActions;
import com.lantevio.ezinq.ui.Activities.CustomFileActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The Workbench tab (HomeCustomFragment): the list of file groups and its row menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeCustomFragmentTest extends WorkbenchTestSupport {

    /**
     * Reads the group-name label of a row that is already laid out, which is why callers wait for
     * a far row to hold a real group view before reading it.
     */
    private static String name(RecyclerView list, int position) {
        return rowText(list, position, R.id.custom_filelist_group_name);
    }

    /** Long-presses the row and taps the entry of its popup menu. */
    private static void rowMenu(MainActivity main, int position, int entryId) {
        // The popup is fetched as the latest one the application shadow recorded, so nothing else
        // may open a popup between the long-press and this lookup.
        rowAt(homeList(main), position).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // idle() runs the click's queued work, including any dialog it opens, before the caller
        // goes looking for that dialog.
        popup.getContentView().findViewById(entryId).performClick();
        idle();
    }

    /**
     * Fills the single-string entry dialog that the last action opened and confirms it, returning
     * the dialog so a caller can still inspect it.
     */
    private static Dialog textEntry(String text) {
        Dialog d = dialog();
        EditText entry = d.findViewById(R.id.dialog_string_entry);
        entry.setText(text);
        click(d, R.id.dialogConfirmStringEntryBtn);
        return d;
    }

    /** A verified colleague: a sub-user of the user's account. */
    private static JSONObject colleague(JSONObject admin) throws Exception {
        // With sub_user set to 1 and admin_id set to the user's id, the new account counts as the
        // user's colleague; its name and surname form the label that the transfer and share tests
        // pick.
        JSONObject c = newUser(uniqueName("col"));
        c.put("sub_user", 1);
        c.put("admin_id", admin.optLong("id"));
        c.put("name", "Colin");
        c.put("surname", "Mate");
        return c;
    }

    // W-01
    @Test
    public void viewWorkbenchListPagesOnScroll() throws Exception {
        JSONObject user = newUser(uniqueName("wbl"));
        // Fifty-one groups is one more than the first page of 50, so the oldest group only arrives
        // with the second fetch; the list is newest first, which puts File 50 at row 0.
        for (int i = 0; i < 51; i++) group(user, "File " + i, "Page");
        // The first of the user's rows is File 0, the oldest; binding its first page to a card is
        // what must make its row show a contact line once it loads.
        JSONObject oldest = server.table("wb_groups").where(g -> g.optLong("uid") == user.optLong("id")).get(0);
        page(oldest, 0).put("user_card_id", card(user, 2, "LATE").optLong("id"));
        MainActivity main = workbenchTab(user);
        RecyclerView list = homeList(main);
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals("File 50", name(list, 0));
        // Scrolling to the last loaded row starts the next page fetch. The wait needs both a count
        // of 51 and a real group row at position 50, because a loading row can hold that slot
        // first.
        list.scrollToPosition(49);
        waitFor(() -> list.getAdapter().getItemCount() == 51 && rowAt(list, 50).findViewById(R.id.custom_filelist_group_name) != null);
        assertEquals("File 0", name(list, 50));
        assertTrue(rowAt(list, 50).findViewById(R.id.workbench_contact_line).isShown());
    }

    // W-02
    @Test
    public void searchWorkbenchFiles() {
        JSONObject user = newUser(uniqueName("wbs"));
        group(user, "Alpha pumps", "Page");
        group(user, "Beta valves", "Page");
        MainActivity main = workbenchTab(user);
        SearchView search = (SearchView) menu(main, R.id.home_custom_action_search).getActionView();
        // The second argument submits the query; a query that matches nothing is expected to leave
        // the no-match toast rather than just an empty list.
        search.setQuery("valves", true);
        waitFor(() -> homeList(main).getAdapter().getItemCount() == 1);
        assertEquals("Beta valves", name(homeList(main), 0));
        search.setQuery("nothing like it", true);
        waitForToast(string(R.string.no_custom_match));
    }

    // W-03
    @Test
    public void filterWorkbenchListByTypeAndContact() throws Exception {
        JSONObject user = newUser(uniqueName("wbf"));
        // Only Bought has a page bound to this card, so Bought is the single row that both the
        // purchase type filter and this contact filter should keep.
        JSONObject supplier = card(user, 2, "SUP1");
        JSONObject bought = group(user, "Bought", "Page");
        page(bought, 0).put("user_card_id", supplier.optLong("id"));
        group(user, "General one", "Page");
        MainActivity main = workbenchTab(user);
        assertEquals(2, homeList(main).getAdapter().getItemCount());

        main.findViewById(R.id.workbench_type_filter).performClick();
        // The label comes from CatalogBoard.text, and after the pick the filter button must show
        // exactly that text.
        String purchase = CatalogBoard.text(main, "purchase", "Purchase");
        clickText(dialog(), purchase);
        waitFor(() -> homeList(main).getAdapter().getItemCount() == 1);
        assertEquals("Bought", name(homeList(main), 0));
        assertEquals(purchase, ((TextView) main.findViewById(R.id.workbench_type_filter)).getText().toString());

        // Setting the type back to All restores both rows first, so the contact filter is tested
        // against the full list.
        main.findViewById(R.id.workbench_type_filter).performClick();
        clickText(dialog(), CatalogBoard.text(main, "all", "All"));
        waitFor(() -> homeList(main).getAdapter().getItemCount() == 2);
        View contactFilter = main.findViewById(R.id.workbench_contact_filter);
        assertTrue(contactFilter.isShown());
        contactFilter.performClick();
        // The option label is matched exactly, em dash included, so it must stay in step with how
        // the contact sheet formats its rows.
        clickText(dialog(), "SUP1 \u2014 SUP1 Ltd");
        waitFor(() -> homeList(main).getAdapter().getItemCount() == 1);
        assertEquals("Bought", name(homeList(main), 0));
    }

    /** Taps the row of a filter sheet that carries the label. */
    private static void clickText(Dialog d, String label) {
        // Takes the first text view with the label and climbs its parents until one has a click
        // listener, because in these sheets the row takes the tap, not the label.
        View text = textViews(d.getWindow().getDecorView(), label).get(0);
        View row = text;
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        idle();
    }

    // W-04
    @Test
    public void createWorkbenchFile() {
        JSONObject user = newUser(uniqueName("wbc"));
        MainActivity main = workbenchTab(user);
        // The add-file menu item opens the create sheet; the file name and the euro radio button
        // are set straight on its views.
        menu(main, R.id.home_customfile_add_file_menuitem);
        Dialog sheet = dialog();
        ((EditText) sheet.findViewById(R.id.create_workbench_filename_et)).setText("Spring order");
        ((RadioGroup) sheet.findViewById(R.id.create_workbench_currency_rg)).check(R.id.create_workbench_currency_eur);
        click(sheet, R.id.generic_single_btn);
        // The success toast comes before the sheet is checked as closed. The reload is awaited
        // with a null check because the adapter can still be missing while the list first fills.
        waitForToast(string(R.string.file_group_created_success));
        assertFalse(sheet.isShowing());
        waitFor(() -> homeList(main).getAdapter() != null && homeList(main).getAdapter().getItemCount() == 1);
        assertEquals("Spring order", name(homeList(main), 0));
        JSONObject saved = server.table("wb_groups").where(g -> g.optLong("uid") == user.optLong("id")).get(0);
        // Choosing the euro radio button must store the euro sign as the group's currency in
        // wb_groups.
        assertEquals("\u20ac", saved.optString("currency"));
    }

    // W-05
    @Test
    public void workbenchHelpOpensSupport() {
        JSONObject user = newUser(uniqueName("wbh"));
        MainActivity main = workbenchTab(user);
        View help = main.findViewById(R.id.action_bar_help);
        assertTrue(help.isShown());
        help.performClick();
        Dialog sheet = dialog();
        assertTrue(sheet.isShowing());
        click(sheet, R.id.workbench_help_support);
        // The support tap is read back as the next started intent from the activity shadow, and
        // only its target class name is compared.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("com.lantevio.ezinq.ui.Activities.SupportActivity", started.getComponent().getClassName());
    }

    // W-07 (list row)
    @Test
    public void linkContactCardFromListRow() throws Exception {
        JSONObject user = newUser(uniqueName("wbk"));
        card(user, 1, "CUST7");
        JSONObject g = group(user, "Guest inquiry", "Page");
        // Setting guest_inquiry to 1 on the group makes its row show the unlinked icon, which is
        // the entry point of the link sheet.
        g.put("guest_inquiry", 1);
        MainActivity main = workbenchTab(user);
        View unlinked = rowAt(homeList(main), 0).findViewById(R.id.workbench_unlinked_icon);
        assertTrue(unlinked.isShown());
        unlinked.performClick();
        Dialog sheet = dialog();
        click(sheet, R.id.link_wb_contact_row);
        // pickRow selects the card by its code in the picker list; the sheet's single button then
        // saves the link.
        pickRow(R.id.contact_card_picker_recyclerview, "CUST7");
        click(sheet, R.id.generic_single_btn);
        waitForToast(string(R.string.update_success));
        waitFor(() -> homeList(main).getAdapter().getItemCount() == 1
                && rowAt(homeList(main), 0).findViewById(R.id.workbench_contact_line).isShown());
        // The link is stored as user_card_id on the group's first page, the same field the paging
        // test seeds to get a contact line.
        assertEquals(server.table("custom_users").where(c -> c.optString("custom_user_code").equals("CUST7")).get(0).optLong("id"),
                page(g, 0).optLong("user_card_id"));
    }

    // W-08
    @Test
    public void transferFileGroupToColleague() throws Exception {
        JSONObject user = newUser(uniqueName("wbt"));
        JSONObject colleague = colleague(user);
        JSONObject g = group(user, "To hand over", "Page");
        MainActivity main = workbenchTab(user);
        // A transfer moves the group away from the user, so the list empties and the group's
        // admin_id becomes the colleague's id.
        rowMenu(main, 0, R.id.home_customfile_menu_transferfile);
        pickRow(R.id.colleague_recycler_view, "Colin Mate");
        waitForToast(string(R.string.file_transfer_success));
        assertEquals(0, homeList(main).getAdapter().getItemCount());
        assertEquals(colleague.optLong("id"), g.optLong("admin_id"));
    }

    // W-09
    @Test
    public void shareFileGroupWithAllColleagues() throws Exception {
        JSONObject user = newUser(uniqueName("wbsh"));
        JSONObject colleague = colleague(user);
        JSONObject g = group(user, "To share", "Page");
        MainActivity main = workbenchTab(user);
        rowMenu(main, 0, R.id.home_customfile_menu_sharefile);
        // With one colleague, picking the all-colleagues row yields exactly that id at the start
        // of shared_with, and the group stays in the owner's list.
        pickRow(R.id.colleague_recycler_view, "All colleagues");
        waitForToast(string(R.string.file_share_success));
        assertEquals(colleague.optLong("id"), g.optJSONArray("shared_with").optLong(0));
        assertEquals(1, homeList(main).getAdapter().getItemCount());
    }

    // W-10
    @Test
    public void renameFileGroup() {
        JSONObject user = newUser(uniqueName("wbr"));
        JSONObject g = group(user, "Old name", "Page");
        MainActivity main = workbenchTab(user);
        // The rename has to reach both the visible row and the group row on the server.
        rowMenu(main, 0, R.id.home_customfile_menu_change_filename);
        textEntry("New name");
        waitForToast(string(R.string.file_name_updated));
        assertEquals("New name", name(homeList(main), 0));
        assertEquals("New name", g.optString("name"));
    }

    // W-11
    @Test
    public void deleteFileGroup() {
        JSONObject user = newUser(uniqueName("wbd"));
        // Keep is seeded first, so Remove me tops the newest-first list at row 0.
        group(user, "Keep", "Page");
        JSONObject gone = group(user, "Remove me", "Page");
        MainActivity main = workbenchTab(user);
        assertEquals("Remove me", name(homeList(main), 0));
        rowMenu(main, 0, R.id.home_customfile_menu_removefile);
        click(dialog(), R.id.dialogConfirmBtn);
        waitForToast(string(R.string.file_deleted_success));
        assertEquals(1, homeList(main).getAdapter().getItemCount());
        assertEquals("Keep", name(homeList(main), 0));
        // A null lookup by id shows that the row left the server table, not just the adapter.
        assertEquals(null, server.table("wb_groups").get(gone.optLong("id")));
    }

    // W-11: a file removed from its screen while the list ends in the reload row
    @Test
    public void removeFileWhileListEndsInReloadRow() {
        JSONObject user = newUser(uniqueName("wbx"));
        // Again one group more than a page, so reaching the end needs a second fetch.
        for (int i = 0; i < 51; i++) group(user, "File " + i, "Page");
        MainActivity main = workbenchTab(user);
        RecyclerView list = homeList(main);
        // Swapping fetch_custom_file for a slow refusal makes the second-page fetch fail, which
        // leaves a reload row at position 50 instead of File 0.
        server.action("fetch_custom_file", (q, u) -> {
            Thread.sleep(500); // the loading row is on screen before the refusal comes
            return StubServer.fail("Busy");
        });
        // The finally block puts the regular workbench actions back even if a wait fails, so the
        // file screen and later fetches talk to the normal server.
        try {
            list.scrollToPosition(49);
            waitFor(() -> list.getAdapter().getItemCount() == 51);
            waitFor(() -> rowAt(list, 50).findViewById(R.id.reloadBtnListItem).isShown());
        } finally {
            WorkbenchActions.register(server);
        }
        // Row 0 (File 50) is opened while the list still ends in the reload row; deleting its only
        // page is expected to raise the last-page warning.
        CustomFileActivity file = openFile(main, 0);
        menu(file, R.id.customfile_item_delete_page_menuitem);
        click(dialog(), R.id.dialogConfirmBtn);
        waitForToast(string(R.string.last_file_delete_warning));
        // Advancing the main looper by 1.6 seconds lets the timed work after the warning finish
        // before the test goes back to the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        returnFromFile(main, file);
        // After the return, the 50 survivors of the 51 groups must fill the list with the reload
        // row gone: File 49 at row 0 down to File 0 at row 49.
        waitFor(() -> list.getAdapter().getItemCount() == 50 && rowAt(list, 49).findViewById(R.id.custom_filelist_group_name) != null);
        assertEquals("File 0", name(list, 49));
        assertEquals("File 49", name(list, 0));
    }

    // W-12 (list row)
    @Test
    public void addPageFromListRow() {
        JSONObject user = newUser(uniqueName("wbp"));
        JSONObject g = group(user, "Two pages", "First");
        MainActivity main = workbenchTab(user);
        // The create-new-file entry adds a page to the group. After the seeded page First, the new
        // page is index 1, and its name must show inside the group's row.
        rowMenu(main, 0, R.id.home_customfile_menu_create_new_file);
        textEntry("Second");
        waitForToast(string(R.string.sub_file_created_success));
        assertEquals("Second", page(g, 1).optString("name"));
        assertFalse(textViews(rowAt(homeList(main), 0), "Second").isEmpty());
    }
}
