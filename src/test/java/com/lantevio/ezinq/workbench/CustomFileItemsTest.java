/*
 * Robolectric tests for the rows of a workbench page and the page's menu. Each test seeds a user,
 * a group with named pages and items through server helpers, then opens CustomFileActivity. It
 * drives row taps, dialogs, bottom sheets and menu items, then checks the server's tables and the
 * refreshed rows. The Bench fixture keeps items in creation order while the list shows the newest
 * first, so positions are mapped back through item(). Some tests replace one server action with a
 * failing one and re-register the normal workbench actions in a finally block, then check that no
 * progress loader is left on screen.
 */
package com.lantevio.ezinq.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.CustomFileActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The items of a workbench page (CustomFileItemsViewPagerFragment): rows, their dialogs and the page menu. */
@RunWith(RobolectricTestRunner.class)
public class CustomFileItemsTest extends WorkbenchTestSupport {

    /** A user's workbench with one page holding an item per product name (the last one listed shows first). */
    private static final class Bench {
        /**
         * group is the workbench created with its page names; page(group, n) picks the nth page
         * for seeding items or checking ids.
         */
        JSONObject user, group;
        CustomFileActivity file;
        /**
         * Item rows in creation order, so index 0 belongs to the first product name passed in.
         */
        JSONObject[] items;


        /**
         * Passes the seeded item count as the expected number of rows.
         */
        RecyclerView list() { return items(file, items.length); }

        View row(int position) { return rowAt(list(), position); }

        /**
         * Reverses the index because the list shows the last item first; with Bolt, Nut, Washer,
         * position 0 maps to items[2], which is Washer.
         */
        JSONObject item(int position) { return items[items.length - 1 - position]; }
    }

    /**
     * Seeds and opens in one step, for tests that need nothing on the server before the first
     * load.
     */
    private static Bench bench(String prefix, double qty, double price, String... products) {
        return open(seed(prefix, qty, price, products));
    }

    /**
     * Calls list() once right after opening, discarding the result, so the seeded row count is
     * checked before the test goes on. Tests that must add adjustments first call seed, insert
     * them, and only then call this.
     */
    private static Bench open(Bench b) {
        b.file = openFile(b.user, b.group);
        b.list();
        return b;
    }

    /**
     * Every product goes onto the first page with the same qty and price, and each gets model M-
     * plus its index.
     */
    private static Bench seed(String prefix, double qty, double price, String... products) {
        Bench b = new Bench();
        b.user = newUser(uniqueName(prefix));
        b.group = group(b.user, "Bench", "Main page");
        b.items = new JSONObject[products.length];
        for (int i = 0; i < products.length; i++)
            b.items[i] = item(page(b.group, 0), product(b.user, products[i], "M-" + i, 12), qty, price);
        return b;
    }

    /**
     * Clicks the row's checkbox, then idles the main looper so the selection is applied before the
     * next step.
     */
    private static void tick(Bench b, int position) {
        b.row(position).findViewById(R.id.customfile_item_checkbox).performClick();
        idle();
    }

    /** Taps the entry of an autocomplete's drop-down whose text holds the given text. */
    private static void pickSuggestion(AutoCompleteTextView field, String text) {
        // The drop-down is never shown; the field's own adapter and item click listener are used
        // directly.
        ListAdapter adapter = field.getAdapter();
        // The throwaway ListView only supplies an AdapterView parent for the listener call; no row
        // view is passed (null).
        ListView list = new ListView(field.getContext());
        list.setAdapter(adapter);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matches by String.valueOf of the adapter item, and the first match wins; with no
            // match an AssertionError names the missing text.
            if (String.valueOf(adapter.getItem(i)).contains(text)) {
                field.getOnItemClickListener().onItemClick(list, null, i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no suggestion " + text);
    }

    private static void numberEntry(String value) {
        Dialog d = dialog(R.id.dialog_number_entry);
        ((EditText) d.findViewById(R.id.dialog_number_entry)).setText(value);
        click(d, R.id.dialogConfirmNumberEntryBtn);
    }

    // W-29
    @Test
    public void searchItemsOnPage() {
        Bench b = bench("wis", 1, 10, "Red chair", "Blue table");
        SearchView search = (SearchView) menu(b.file, R.id.customfile_item_action_search).getActionView();
        // Submitting chair must narrow the two rows to the one matching product.
        search.setQuery("chair", true);
        RecyclerView list = items(b.file, 1);
        assertEquals("Red chair", rowText(list, 0, R.id.customfileitem_product_name));
    }

    // W-30
    @Test
    public void viewProductDetailsAndImages() throws Exception {
        // Built by hand rather than with seed, because the product's image links must be set
        // before the item is created.
        Bench b = new Bench();
        b.user = newUser(uniqueName("wid"));
        b.group = group(b.user, "Bench", "Main page");
        JSONObject p = product(b.user, "Lamp", "L-7", 30);
        p.put("img_link", "uploads/lamp.jpg").put("thumb_link", "uploads/lamp.jpg");
        // One gallery row plus the product's own main image gives the two pages the pager is
        // expected to hold.
        server.table("gallery").insert(new JSONObject().put("uid", b.user.optLong("id")).put("product_id", p.optLong("id"))
                .put("gallery_link", "uploads/lamp2.jpg").put("gal_thumb_link", "uploads/lamp2.jpg").put("gallery_name", "lamp2.jpg"));
        b.items = new JSONObject[]{item(page(b.group, 0), p, 1, 30)};
        b.file = openFile(b.user, b.group);
        b.row(0).performClick();
        Dialog detail = dialog(R.id.dialog_product_detail_main_image_iv);
        // The dialog's texts are the assertion message, so a failure shows what the dialog did
        // display.
        assertTrue(texts(detail.getWindow().getDecorView()), shows(detail.getWindow().getDecorView(), "L-7"));
        click(detail, R.id.dialog_product_detail_main_image_iv);
        idle();
        ViewPager2 pager = detail.findViewById(R.id.dialog_product_detail_viewpager);
        assertTrue(pager.isShown());
        assertEquals(2, pager.getAdapter().getItemCount());
    }

    // W-31
    @Test
    public void selectItemsByTickAndByCriteria() {
        // All three items have qty 2, so selecting by qty with the value 2 must tick all three;
        // the toast is the string followed by the count 3.
        Bench b = bench("wic", 2, 10, "Bolt", "Nut", "Washer");
        tick(b, 0);
        assertTrue(((android.widget.CheckBox) b.row(0).findViewById(R.id.customfile_item_checkbox)).isChecked());
        menu(b.file, R.id.customfile_item_select_by_criteria_menuitem);
        Dialog d = dialog(R.id.confirm_select_criteria);
        ((RadioGroup) d.findViewById(R.id.select_by_criteria_rg)).check(R.id.criteria_by_qty_rb);
        ((TextView) d.findViewById(R.id.criteria_value_et)).setText("2");
        click(d, R.id.confirm_select_criteria);
        waitForToast(string(R.string.num_of_selected_items) + 3);
        for (int i = 0; i < 3; i++)
            assertTrue(((android.widget.CheckBox) b.row(i).findViewById(R.id.customfile_item_checkbox)).isChecked());
    }

    // W-32
    @Test
    public void sumWholePage() {
        // Two items at qty 2 and price 10 give a total qty of 4 and a total of 2 × 2 × 10 = 40,
        // which the six-row sum table must show.
        Bench b = bench("wiu", 2, 10, "Cup", "Plate");
        menu(b.file, R.id.customfile_item_sum_menuitem);
        Dialog scope = dialog(R.id.scope_choice_rg);
        click(scope, R.id.generic_single_btn);
        Dialog sum = dialog(R.id.bottomsheettablelayout);
        TableLayout table = sum.findViewById(R.id.bottomsheettablelayout);
        assertEquals(6, table.getChildCount());
        assertTrue(shows(table, "40"));
        assertTrue(shows(table, "4"));
    }

    // W-33
    @Test
    public void autofillPricesFromCatalog() {
        // Price 0 starts the item below its catalog price of 12, so the update to 12 can only come
        // from the autofill.
        Bench b = bench("wip", 1, 0, "Fork");
        menu(b.file, R.id.customfile_item_price_autofill_menuitem);
        Dialog d = dialog(R.id.customfile_autofill_price_type_rg);
        ((RadioGroup) d.findViewById(R.id.customfile_autofill_price_type_rg)).check(R.id.catalog_price_rb);
        ((RadioGroup) d.findViewById(R.id.customfile_autofill_price_include_type_rg)).check(R.id.all_price_rb);
        ((RadioGroup) d.findViewById(R.id.customfile_autofill_price_products_rg)).check(R.id.all_products_rb);
        click(d, R.id.generic_single_btn);
        waitForToast(string(R.string.num_of_updated) + 1);
        assertEquals(12, b.item(0).optDouble("price"), 0);
    }

    // W-34
    @Test
    public void autofillQuantity() {
        // Both items must receive 7 and the toast must count 2 updates.
        Bench b = bench("wiq", 1, 5, "Spoon", "Knife");
        menu(b.file, R.id.customfile_item_qty_autofill_menuitem);
        numberEntry("7");
        waitForToast(string(R.string.num_of_updated) + 2);
        assertEquals(7, b.item(0).optDouble("qty"), 0);
        assertEquals(7, b.item(1).optDouble("qty"), 0);
    }

    // W-35
    @Test
    public void raisePricesByPercentage() {
        // Raising 10 by 10 percent gives 11; the delta absorbs floating-point error.
        Bench b = bench("wir", 1, 10, "Mug");
        menu(b.file, R.id.customfile_item_percentage_menuitem);
        Dialog d = dialog(R.id.dialog_percent_entry);
        ((EditText) d.findViewById(R.id.dialog_percent_entry)).setText("10");
        click(d, R.id.dialogPercentPlusBtn);
        waitForToast(string(R.string.num_of_updated) + 1);
        assertEquals(11, b.item(0).optDouble("price"), 0.0001);
    }

    // W-36
    @Test
    public void resetPagePrices() {
        Bench b = bench("wix", 1, 10, "Tray", "Bowl");
        menu(b.file, R.id.customfile_item_reset_price_menuitem);
        numberEntry("9");
        // The stored prices change first, then the waits confirm the row display also refreshes to
        // 9.
        waitFor(() -> b.item(0).optDouble("price") == 9 && b.item(1).optDouble("price") == 9);
        waitFor(() -> text(b.row(0), R.id.customfileitem_price).contains("9"));
    }

    // W-37
    @Test
    public void deleteSelectedItems() {
        // Row 0 shows Drop, the last product listed; ticking it and deleting must leave only Keep,
        // and item(0) maps back to Drop's id, which must be gone from wb_items.
        Bench b = bench("wiy", 1, 10, "Keep", "Drop");
        tick(b, 0);
        menu(b.file, R.id.customfile_item_delete_selected_menuitem);
        waitForToast(string(R.string.selected_remove_success));
        RecyclerView list = items(b.file, 1);
        assertEquals("Keep", rowText(list, 0, R.id.customfileitem_product_name));
        assertEquals(null, server.table("wb_items").get(b.item(0).optLong("id")));
    }

    // W-37: deleting every row, then a refused refill, leaves an empty page
    @Test
    public void deleteAllItemsWhileTheRefillIsRefused() {
        Bench b = bench("wiz", 1, 10, "Only");
        tick(b, 0);
        // The page refill after the delete is made to fail, so the test checks that the delete
        // still holds with no fresh list.
        server.action("fetch_custom_file_detail", (q, u) -> StubServer.fail("Busy"));
        try {
            menu(b.file, R.id.customfile_item_delete_selected_menuitem);
            waitForToast(string(R.string.selected_remove_success));
            // Lets the pending server replies reach the screen before the handlers are restored.
            settleReplies();
        } finally {
            // server is used by the class's static helpers, so the normal handlers are put back
            // even if an assertion above throws.
            com.lantevio.ezinq.stub.WorkbenchActions.register(server);
        }
        assertEquals(null, server.table("wb_items").get(b.item(0).optLong("id")));
    }

    // W-12: a new page the server refuses leaves the screen usable
    @Test
    public void addPageRefusedByTheServerLeavesNoLoader() {
        Bench b = bench("wif", 1, 10, "Stool");
        // Only saving a new page fails; the test expects an error toast and no leftover loader.
        server.action("save_new_subsidiary_file", (q, u) -> StubServer.fail("Busy"));
        try {
            menu(b.file, R.id.customfile_item_new_file_menuitem);
            Dialog d = dialog(R.id.dialog_string_entry);
            ((EditText) d.findViewById(R.id.dialog_string_entry)).setText("Second");
            click(d, R.id.dialogConfirmStringEntryBtn);
            waitForToast(string(R.string.problem));
        } finally {
            com.lantevio.ezinq.stub.WorkbenchActions.register(server);
        }
        // A null from dialogOnScreen means the transparent progress dialog was closed after the
        // failure.
        assertEquals(null, dialogOnScreen(R.id.progress_circular_transparent));
    }

    // W-17: exchange settings the server refuses leave the screen usable
    @Test
    public void exchangeSettingsRefusedByTheServerLeaveNoLoader() {
        Bench b = bench("wie", 1, 10, "Shelf");
        // The exchange rate and FOB/CIF entry is refused, so this follows the same failure path as
        // adding a page.
        server.action("rate_fob_entry", (q, u) -> StubServer.fail("Busy"));
        try {
            menu(b.file, R.id.customfile_item_exchange_fob_menuitem);
            Dialog d = dialog(R.id.confirm_fob_exchange_calc);
            ((EditText) d.findViewById(R.id.rate_et)).setText("2");
            ((EditText) d.findViewById(R.id.fob_cif_et)).setText("1.5");
            click(d, R.id.confirm_fob_exchange_calc);
            waitForToast(string(R.string.problem));
        } finally {
            com.lantevio.ezinq.stub.WorkbenchActions.register(server);
        }
        assertEquals(null, dialogOnScreen(R.id.progress_circular_transparent));
    }

    // W-17: the exchange item on a workbench without pages
    @Test
    public void exchangeMenuOnAWorkbenchWithoutPages() {
        JSONObject user = newUser(uniqueName("wiw"));
        // The group is created without page names, so the workbench has no pages; the exchange
        // item must then open no dialog and the empty-list warning must be visible.
        CustomFileActivity file = openFile(user, group(user, "Empty"));
        menu(file, R.id.customfile_item_exchange_fob_menuitem);
        assertEquals(null, dialogOnScreen(R.id.confirm_fob_exchange_calc));
        assertTrue(file.findViewById(R.id.no_customfile_list_warning).isShown());
    }

    // W-38
    @Test
    public void moveSelectedItemsToAnotherPage() {
        Bench b = new Bench();
        b.user = newUser(uniqueName("wim"));
        // Two pages, with the only item on the first, give the move a target.
        b.group = group(b.user, "Bench", "Main page", "Other page");
        b.items = new JSONObject[]{item(page(b.group, 0), product(b.user, "Sofa", "S-1", 12), 1, 10)};
        b.file = openFile(b.user, b.group);
        tick(b, 0);
        menu(b.file, R.id.customfile_item_move_to_file_menuitem);
        Dialog sheet = dialog(R.id.recyclerview_bottomsheet_single_with_btns);
        RecyclerView pages = sheet.findViewById(R.id.recyclerview_bottomsheet_single_with_btns);
        // The target page is found by its visible name rather than its position in the sheet.
        for (int i = 0; i < pages.getAdapter().getItemCount(); i++)
            if (!textViews(rowAt(pages, i), "Other page").isEmpty()) rowAt(pages, i).performClick();
        click(sheet, R.id.generic_single_btn);
        waitForToast(string(R.string.item_move_success));
        // The item's file_id must now equal the second page's id, and the list of the current page
        // is then expected to be empty.
        assertEquals(page(b.group, 1).optLong("id"), b.items[0].optLong("file_id"));
        items(b.file, 0);
    }

    // W-39
    @Test
    public void savePricesAsHistoryForContact() {
        Bench b = bench("wih", 1, 25, "Pen");
        // The card is found later by its name in the autocomplete suggestions.
        JSONObject customer = card(b.user, 1, "CUSTP");
        menu(b.file, R.id.customfile_item_save_price_as_history_menuitem);
        Dialog d = dialog(R.id.confirm_btn);
        pickSuggestion(d.findViewById(R.id.custom_user_list_autocomplete), "CUSTP");
        click(d, R.id.confirm_btn);
        Dialog result = dialog(R.id.popupText);
        // The result popup must report one newly added entry.
        assertTrue(((TextView) result.findViewById(R.id.popupText)).getText().toString()
                .contains(string(R.string.num_of_new_added_items) + " 1"));
        waitFor(() -> !server.table("cuser_connect").where(c -> c.optLong("cuser_id") == customer.optLong("id")).isEmpty());
        // The history row saved for the contact must carry the item's price of 25 and its product
        // id.
        JSONObject saved = server.table("cuser_connect").where(c -> c.optLong("cuser_id") == customer.optLong("id")).get(0);
        assertEquals(25, saved.optDouble("price"), 0);
        assertEquals(b.items[0].optLong("product_id"), saved.optLong("product_id"));
    }

    // W-40
    @Test
    public void savePageAsNewOrderForCustomer() {
        Bench b = bench("wio", 4, 8, "Tile");
        JSONObject customer = card(b.user, 1, "BUYER");
        menu(b.file, R.id.customfile_item_save_as_order_menuitem);
        // A two-step dialog: the first next shows the contact list after the type choice, and the
        // second next saves the order.
        Dialog d = dialog(R.id.next_btn);
        ((RadioGroup) d.findViewById(R.id.company_type_rg)).check(R.id.supplier_rb);
        click(d, R.id.next_btn);
        // Advances the looper's clock by 800 ms so the contact list wrapper has time to appear
        // before its visibility is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(d.findViewById(R.id.save_as_order_user_list_wrapper).isShown());
        pickSuggestion(d.findViewById(R.id.custom_user_list_autocomplete), "BUYER");
        click(d, R.id.next_btn);
        waitForToast(string(R.string.custom_file_save_as_order_success));
        List<JSONObject> orders = server.table("porders").where(o -> o.optLong("cuser_id") == customer.optLong("id"));
        assertEquals(1, orders.size());
        // Exactly one order must exist for the contact, with fromto stored as 1.
        assertEquals(1, orders.get(0).optInt("fromto"));
    }

    // W-41
    @Test
    public void editPriceAcceptingGuestOffer() throws Exception {
        Bench b = seed("wiv", 3, 20, "Vase");
        // The guest offer of 18 is inserted before the screen opens, so the first load shows it on
        // the row.
        server.table("wb_adjust").insert(new JSONObject().put("item_id", b.item(0).optLong("id")).put("target_price", 18)
                .put("target_price_is_new", true));
        open(b);
        waitFor(() -> b.row(0).findViewById(R.id.customfileitem_guest_price).isShown());
        b.row(0).findViewById(R.id.customfileitem_price_wrapper).performClick();
        Dialog d = dialog(R.id.workbench_value_ok_btn);
        assertTrue(d.findViewById(R.id.workbench_guest_offer_row).isShown());
        click(d, R.id.workbench_guest_accept_btn);
        // Accepting the offer must copy 18 into the entry; the item price changes only after OK.
        assertEquals("18", ((EditText) d.findViewById(R.id.workbench_value_entry)).getText().toString());
        click(d, R.id.workbench_value_ok_btn);
        waitFor(() -> b.item(0).optDouble("price") == 18);
        JSONObject adj = server.table("wb_adjust").where(a -> a.optLong("item_id") == b.item(0).optLong("id")).get(0);
        // The same adjustment object the table returned is polled, so the test expects the server
        // to mark it accepted in place.
        waitFor(() -> "accepted".equals(adj.optString("target_price_status")));
        waitFor(() -> text(b.row(0), R.id.customfileitem_price).contains("18"));

        // A second edit on the same row checks that quantity editing still works after the price
        // flow.
        b.row(0).findViewById(R.id.customfileitem_qty_wrapper).performClick();
        Dialog q = dialog(R.id.workbench_value_ok_btn);
        ((EditText) q.findViewById(R.id.workbench_value_entry)).setText("6");
        click(q, R.id.workbench_value_ok_btn);
        waitFor(() -> b.item(0).optDouble("qty") == 6);
    }

    // W-42
    @Test
    public void addAndEditCustomerNote() {
        Bench b = bench("win", 1, 10, "Rug");
        b.row(0).findViewById(R.id.customfileitem_customer_note_wrapper).performClick();
        Dialog sheet = dialog(R.id.add_customernote_btn);
        ((EditText) sheet.findViewById(R.id.add_note_edittext)).setText("Please pack well");
        click(sheet, R.id.add_customernote_btn);
        RecyclerView thread = sheet.findViewById(R.id.add_customfileitem_note_recyclerview);
        // The note thread inside the sheet must grow to one entry after the add.
        waitFor(() -> thread.getAdapter().getItemCount() == 1);
        JSONObject note = server.table("wb_notes").where(n -> n.optLong("item_id") == b.item(0).optLong("id")).get(0);
        // A customer note is stored with supp_buyer 1; the supplier note test below expects 2.
        assertEquals(1, note.optInt("supp_buyer"));
        assertEquals("Please pack well", note.optString("note"));

        rowAt(thread, 0).performClick();
        Dialog edit = dialog(R.id.dialog_note_save_btn);
        ((EditText) edit.findViewById(R.id.dialog_note_edit_text)).setText("Please pack very well");
        click(edit, R.id.dialog_note_save_btn);
        waitFor(() -> shows(thread, "Please pack very well"));
        // The stored note object is read again, so the edit is expected to change that same row in
        // place.
        assertEquals("Please pack very well", note.optString("note"));
    }

    // W-43
    @Test
    public void addAndDeleteSupplierNote() {
        Bench b = bench("wio", 1, 10, "Lamp shade");
        b.row(0).findViewById(R.id.customfileitem_supplier_note_wrapper).performClick();
        Dialog sheet = dialog(R.id.add_suppliernote_btn);
        ((EditText) sheet.findViewById(R.id.add_note_edittext)).setText("Ask for a discount");
        click(sheet, R.id.add_suppliernote_btn);
        RecyclerView notes = sheet.findViewById(R.id.add_customfileitem_note_recyclerview);
        waitFor(() -> notes.getAdapter().getItemCount() == 1);
        JSONObject note = server.table("wb_notes").where(n -> n.optLong("item_id") == b.item(0).optLong("id")).get(0);
        assertEquals(2, note.optInt("supp_buyer"));

        // The note is opened through its history wrapper, not the row itself, to reach the delete
        // button.
        rowAt(notes, 0).findViewById(R.id.customfileitem_note_history_wrapper).performClick();
        Dialog edit = dialog(R.id.dialog_note_delete_btn);
        click(edit, R.id.dialog_note_delete_btn);
        AlertDialog confirm = (AlertDialog) dialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the delete closes the whole notes sheet, then the note row must be gone from
        // wb_notes.
        waitFor(() -> !sheet.isShowing());
        assertEquals(null, server.table("wb_notes").get(note.optLong("id")));
    }

    // W-44
    @Test
    public void assignAndUnassignSupplier() {
        Bench b = bench("wia", 2, 10, "Glass");
        JSONObject supplier = card(b.user, 2, "SUPG");
        // A price-history link between the product and the supplier card is inserted directly, so
        // the assign sheet has one supplier row to pick.
        server.table("cuser_connect").insert(StubServer.json("uid", b.user.optLong("id"), "product_id", b.item(0).optLong("product_id"),
                "cuser_id", supplier.optLong("id"), "cuser_type", 2, "price", 7.5, "note", "", "date", StubServer.now()));
        b.row(0).findViewById(R.id.customfileitem_assign_supplier_lane_btn).performClick();
        Dialog sheet = dialog(R.id.cuser_history_recyclerview);
        RecyclerView suppliers = sheet.findViewById(R.id.cuser_history_recyclerview);
        rowAt(suppliers, 0).performClick();
        click(sheet, R.id.connect_selected);
        waitForToast(string(R.string.supplier_assign_success));
        // Assigning creates exactly one item_suppliers row, and the row's supplier lane then shows
        // the card name.
        assertEquals(1, server.table("item_suppliers").where(r -> r.optLong("item_id") == b.item(0).optLong("id")).size());
        assertTrue(text(b.row(0), R.id.assigned_supplier_lane_name).contains("SUPG"));

        // Tapping the history lane after assignment offers disconnect, which must remove the
        // item_suppliers row again.
        b.row(0).findViewById(R.id.customfileitem_supplier_history_lane).performClick();
        Dialog again = dialog(R.id.disconnect);
        click(again, R.id.disconnect);
        waitForToast(string(R.string.update_success));
        assertEquals(0, server.table("item_suppliers").where(r -> r.optLong("item_id") == b.item(0).optLong("id")).size());
    }

    // W-45
    @Test
    public void viewNegotiationHistory() {
        Bench b = bench("wig", 1, 10, "Clock");
        // One price change log entry for the item must make the history list show one row and hide
        // the empty view.
        server.table("wb_log").insert(StubServer.json("item_id", b.item(0).optLong("id"), "field", "price", "source", "factory",
                "label_key", "changelog_price_changed", "old_value", "8", "new_value", "10", "context_value", JSONObject.NULL,
                "date", StubServer.now()));
        b.row(0).findViewById(R.id.customfileitem_negotiation_history).performClick();
        Dialog sheet = dialog(R.id.linked_share_history_list);
        RecyclerView entries = sheet.findViewById(R.id.linked_share_history_list);
        waitFor(() -> entries.getAdapter().getItemCount() == 1);
        assertTrue(entries.isShown());
        assertFalse(sheet.findViewById(R.id.linked_share_history_empty).isShown());
    }

    // W-46
    @Test
    public void acknowledgeGuestAddedItem() throws Exception {
        Bench b = seed("wik", 0, 12, "Guest pick");
        // Inserted before opening with guest_added_is_new true, so the badge shows on the first
        // load.
        JSONObject adj = new JSONObject().put("item_id", b.item(0).optLong("id")).put("guest_added", 1).put("guest_added_is_new", true);
        server.table("wb_adjust").insert(adj);
        open(b);
        waitFor(() -> b.row(0).findViewById(R.id.guest_adj_added_badge).isShown());
        b.row(0).findViewById(R.id.guest_adj_added_badge).performClick();
        waitForToast(string(R.string.update_success));
        // The inserted object itself is checked, so the badge tap must clear guest_added_is_new on
        // that row in place.
        assertFalse(adj.optBoolean("guest_added_is_new"));
        waitFor(() -> !b.row(0).findViewById(R.id.guest_adj_added_badge).isShown());
    }
}
