/*
 * Tests the buyer's screen on a supplier's shared workbench. shared() seeds a supplier, a buyer, a
 * supplier card linked to the buyer's id and a group whose pages are all bound to that card.
 * open() logs the buyer in, and screen() starts LinkedShareViewActivity with the group id, first
 * page id and company as extras. Tests then act on list lines or the sheets opened from them, and
 * read the results from the stub tables wb_adjust and wb_items and from the seeded page. With one
 * item the adapter counts four rows, the item at position 2 and the sheet buttons at position 1.
 */
package com.lantevio.ezinq.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.LinkedShareViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A buyer's view of a supplier's workbench shared through a linked contact card (LinkedShareViewActivity).
 * No screen starts it in the present source, so the tests start it with its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkedShareViewActivityTest extends WorkbenchTestSupport {

    /** The supplier's workbench, its pages bound to the buyer through a contact card, and the buyer's screen on it. */
    private static final class Shared {
        /**
         * All fields are filled by shared() except screen, which screen() sets; a hand-built
         * Shared needs at least group before screen() is called.
         */
        JSONObject supplier, buyer, group;
        LinkedShareViewActivity screen;

        RecyclerView list() { return screen.findViewById(R.id.linked_share_view_list); }

        View line(int position) { return rowAt(list(), position); }
    }

    private static Shared shared(String prefix, String... pages) throws Exception {
        Shared s = new Shared();
        s.supplier = newUser(uniqueName(prefix + "s"));
        s.buyer = newUser(uniqueName(prefix + "b"));
        // The card code carries the buyer's id so each test gets its own card; linked_ezinq_uid
        // ties the card to the buyer's account.
        JSONObject card = card(s.supplier, 1, "BUY-" + s.buyer.optLong("id"));
        card.put("linked_ezinq_uid", s.buyer.optLong("id"));
        s.group = group(s.supplier, "Offer", pages);
        // Every page is bound to the card, so every page is shown to the buyer as a tab.
        for (int i = 0; i < pages.length; i++) page(s.group, i).put("user_card_id", card.optLong("id"));
        return s;
    }

    private static JSONObject addItem(Shared s, int page, String name, double qty, double price) {
        // The product code is the first three letters of the name in upper case (Armchair gives
        // ARM), so names need at least three characters; the same price goes to the product and
        // the item.
        return item(page(s.group, page), product(s.supplier, name, name.substring(0, 3).toUpperCase(), price), qty, price);
    }

    private static Shared open(Shared s) {
        login(s.buyer);
        return screen(s);
    }

    /** Starts the screen for the buyer who is logged in already. */
    private static Shared screen(Shared s) {
        // The ids are read with optInt, so they must fit in an int for the extras to match the
        // server rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkedShareViewActivity.class)
                .putExtra(LinkedShareViewActivity.EXTRA_BELONG_ID, s.group.optInt("id"))
                .putExtra(LinkedShareViewActivity.EXTRA_FILE_ID, page(s.group, 0).optInt("id"))
                .putExtra(LinkedShareViewActivity.EXTRA_COMPANY, "Supplier Co");
        s.screen = Robolectric.buildActivity(LinkedShareViewActivity.class, intent).setup().get();
        // Start-up counts as finished once either the inform button or the reload wrapper is
        // shown, which covers both the loaded and the refused case; idle() then lets the list
        // bind.
        waitFor(() -> s.screen.findViewById(R.id.linked_share_view_inform).isShown()
                || s.screen.findViewById(R.id.reload_imgbtn_wrapper).isShown());
        idle();
        return s;
    }

    private static JSONObject adjustment(JSONObject item) {
        // Returns the first adjustment row for the item, or an empty object when none exists yet,
        // so opt reads give their defaults instead of failing.
        List<JSONObject> a = server.table("wb_adjust").where(r -> r.optLong("item_id") == item.optLong("id"));
        return a.isEmpty() ? new JSONObject() : a.get(0);
    }

    /** Types into a line's entry field and leaves it, as moving to another field does. */
    private static void typeAndLeave(View line, int fieldId, String text) {
        // Focus, then text, then clearFocus imitates moving to another field, which is the moment
        // the screen is expected to save the value.
        EditText field = line.findViewById(fieldId);
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
        idle();
    }

    // W-49
    @Test
    public void openSharedWorkbenchAndSwitchTabs() throws Exception {
        Shared s = shared("wl1", "Chairs", "Tables");
        addItem(s, 0, "Armchair", 2, 40);
        addItem(s, 1, "Desk", 1, 90);
        open(s);
        LinearLayout tabs = s.screen.findViewById(R.id.linked_share_view_tabs);
        // Two bound pages give two tabs, and one item on the first page gives four adapter rows.
        assertEquals(2, tabs.getChildCount());
        assertEquals(4, s.list().getAdapter().getItemCount());
        assertEquals("Armchair", text(s.line(2), R.id.linked_share_view_name));
        // Tapping the second tab swaps the list to that page, so its item takes the same position
        // 2.
        tabs.getChildAt(1).performClick();
        idle();
        assertEquals("Desk", text(s.line(2), R.id.linked_share_view_name));

        // This group's page is bound to no card. Opened for the buyer still logged in, it must be
        // refused with the not-accepted-contact toast and the reload view.
        Shared other = new Shared();
        other.group = group(s.supplier, "Not shared", "Private");
        screen(other);
        waitForToast(string(R.string.not_an_accepted_contact));
        assertTrue(other.screen.findViewById(R.id.reload_imgbtn_wrapper).isShown());
    }

    // W-50
    @Test
    public void proposeTargetPriceQtyAndNote() throws Exception {
        Shared s = shared("wl2", "Chairs");
        JSONObject item = addItem(s, 0, "Armchair", 2, 40);
        open(s);
        // Leaving the price field must save 35 as target_price in the item's adjustment and show
        // it on the line.
        typeAndLeave(s.line(2), R.id.linked_share_view_input_price, "35");
        waitForToast(string(R.string.set_success));
        assertEquals(35, adjustment(item).optDouble("target_price"), 0);
        assertTrue(text(s.line(2), R.id.linked_share_view_target_price).contains("35"));

        typeAndLeave(s.line(2), R.id.linked_share_view_input_qty, "5");
        // The default of 0 keeps the wait false until an adjustment row with the quantity exists
        // and the line shows it.
        waitFor(() -> adjustment(item).optDouble("target_qty", 0) == 5
                && text(s.line(2), R.id.linked_share_view_target_qty).contains("5"));

        // The note is typed into the single-string dialog, found by its entry view, and saved on
        // confirm.
        s.line(2).findViewById(R.id.linked_share_view_note_edit).performClick();
        Dialog note = dialog(R.id.dialog_string_entry);
        ((EditText) note.findViewById(R.id.dialog_string_entry)).setText("Softer cushions");
        click(note, R.id.dialogConfirmStringEntryBtn);
        waitFor(() -> "Softer cushions".equals(adjustment(item).optString("note")));
    }

    // W-51
    @Test
    public void removeAndRestoreSharedLine() throws Exception {
        Shared s = shared("wl3", "Chairs");
        JSONObject item = addItem(s, 0, "Armchair", 2, 40);
        open(s);
        // The remove button toggles: the first tap marks the adjustment rejected, and the second
        // sets it back to pending.
        s.line(2).findViewById(R.id.linked_share_view_remove).performClick();
        waitForToast(string(R.string.item_removed));
        assertEquals("rejected", adjustment(item).optString("status"));
        s.line(2).findViewById(R.id.linked_share_view_remove).performClick();
        waitForToast(string(R.string.item_restored));
        assertEquals("pending", adjustment(item).optString("status"));
    }

    // W-52
    @Test
    public void saveAllAndInformSupplier() throws Exception {
        Shared s = shared("wl4", "Chairs");
        JSONObject item = addItem(s, 0, "Armchair", 2, 40);
        open(s);
        ((EditText) s.line(2).findViewById(R.id.linked_share_view_input_qty)).setText("8");
        s.screen.findViewById(R.id.linked_share_view_inform).performClick();
        waitForToast(string(R.string.data_saved_and_informed));
        assertEquals(8, adjustment(item).optDouble("target_qty"), 0);
        assertEquals(1, page(s.group, 0).optInt("share_informed"));
        // A second inform with nothing changed must report that there is nothing to tell the
        // supplier.
        s.screen.findViewById(R.id.linked_share_view_inform).performClick();
        waitForToast(string(R.string.no_changes_to_inform));
    }

    // W-53
    @Test
    public void viewSharedLineHistory() throws Exception {
        Shared s = shared("wl5", "Chairs");
        JSONObject item = addItem(s, 0, "Armchair", 2, 40);
        // One log row for the item is inserted straight into wb_log, so the history sheet must
        // list exactly one entry.
        server.table("wb_log").insert(StubServer.json("item_id", item.optLong("id"), "field", "price", "source", "factory",
                "label_key", "changelog_price_changed", "old_value", "45", "new_value", "40", "context_value", JSONObject.NULL,
                "date", StubServer.now()));
        open(s);
        s.line(2).findViewById(R.id.linked_share_view_history).performClick();
        Dialog sheet = dialog(R.id.linked_share_history_list);
        RecyclerView entries = sheet.findViewById(R.id.linked_share_history_list);
        waitFor(() -> entries.getAdapter().getItemCount() == 1);
        assertTrue(entries.isShown());
    }

    // W-54
    @Test
    public void cbmCalculator() throws Exception {
        Shared s = shared("wl6", "Chairs");
        // For 400 units of this item the sheet's total is expected to contain 2.4; the test checks
        // only that substring.
        addItem(s, 0, "Armchair", 400, 40);
        open(s);
        s.line(1).findViewById(R.id.linked_share_view_cbm).performClick();
        Dialog sheet = dialog(R.id.linked_share_cbm_total);
        waitFor(() -> sheet.findViewById(R.id.linked_share_cbm_content).isShown());
        assertTrue(text(sheet.getWindow().getDecorView(), R.id.linked_share_cbm_total).contains("2.4"));
        String percent = text(sheet.getWindow().getDecorView(), R.id.linked_share_cbm_percent);
        Spinner type = sheet.findViewById(R.id.linked_share_cbm_type);
        // Picking the container type at index 3 must change the percentage text that was read for
        // the first type.
        type.setSelection(3);
        idle();
        assertNotEquals(percent, text(sheet.getWindow().getDecorView(), R.id.linked_share_cbm_percent));
    }

    // W-55
    @Test
    public void viewPreparedContainers() throws Exception {
        Shared s = shared("wl7", "Chairs");
        addItem(s, 0, "Armchair", 2, 40);
        // The container is tied to the shared file by a doc key of batch: plus the group id, and
        // by the first page's id.
        server.table("containers").insert(StubServer.json("doc", "batch:" + s.group.optLong("id"), "document_id", page(s.group, 0).optLong("id"),
                "bl_id", 0, "container_no", "MSKU1234567", "container_type", "40HQ", "load_date", "2026-01-10"));
        open(s);
        s.line(1).findViewById(R.id.linked_share_view_containers).performClick();
        Dialog sheet = dialog(R.id.linked_share_container_list);
        RecyclerView list = sheet.findViewById(R.id.linked_share_container_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        StringBuilder shown = new StringBuilder();
        // The texts of all rows are joined, so the check does not depend on which row or view
        // shows the container number, and a failure prints what was shown.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) shown.append(texts(rowAt(list, i)));
        assertTrue(shown.toString(), shown.toString().contains("MSKU1234567"));
    }

    // W-56
    @Test
    public void viewPackingLists() throws Exception {
        Shared s = shared("wl8", "Chairs");
        JSONObject item = addItem(s, 0, "Armchair", 2, 40);
        // The list, its box and the box's item are linked through ids read back after each insert,
        // so each must be inserted before the next one refers to its id.
        JSONObject list = StubServer.json("doc", "batch:" + s.group.optLong("id"), "document_id", page(s.group, 0).optLong("id"));
        server.table("packing_lists").insert(list);
        JSONObject box = StubServer.json("pack_id", list.optLong("id"), "ctn_no", "C-01", "ctn_qty", 2, "net", 10, "gross", 12,
                "length", 50, "width", 40, "height", 30, "unit", "cm");
        server.table("pack_boxes").insert(box);
        server.table("pack_items").insert(StubServer.json("box_id", box.optLong("id"), "pack_id", list.optLong("id"),
                "product_id", item.optLong("product_id"), "qty", 2));
        open(s);
        s.line(1).findViewById(R.id.linked_share_view_packing).performClick();
        Dialog sheet = dialog(R.id.linked_share_packing_list);
        RecyclerView lists = sheet.findViewById(R.id.linked_share_packing_list);
        waitFor(() -> lists.getAdapter().getItemCount() > 0);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < lists.getAdapter().getItemCount(); i++) shown.append(texts(rowAt(lists, i)));
        assertTrue(shown.toString(), shown.toString().contains("C-01") && shown.toString().contains("Armchair"));
    }

    // W-57
    @Test
    public void addProductsFromSupplierCatalog() throws Exception {
        Shared s = shared("wl9", "Chairs");
        addItem(s, 0, "Armchair", 2, 40);
        // Together with Armchair this gives three catalog products, and searching stool must
        // narrow them to one.
        JSONObject stool = product(s.supplier, "Bar stool", "BS-1", 25);
        product(s.supplier, "Bench", "BN-1", 30);
        open(s);
        s.line(1).findViewById(R.id.linked_share_view_browse_catalog).performClick();
        Dialog sheet = dialog(R.id.linked_share_catalog_list);
        RecyclerView catalog = sheet.findViewById(R.id.linked_share_catalog_list);
        waitFor(() -> catalog.getAdapter().getItemCount() == 3);
        EditText search = sheet.findViewById(R.id.generic_search_input);
        search.setText("stool");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> catalog.getAdapter().getItemCount() == 1);
        rowAt(catalog, 0).performClick();
        idle();
        TextView add = sheet.findViewById(R.id.sticky_primary_button);
        // Selecting a catalog row updates the sticky button to show the selection count in
        // parentheses.
        assertEquals(string(R.string.add_selected) + " (1)", add.getText().toString());
        add.performClick();
        waitForToast(string(R.string.items_added_success));
        assertFalse(server.table("wb_items").where(i -> i.optLong("product_id") == stool.optLong("id")).isEmpty());
        // The added product becomes a new line after Armchair, raising the adapter count from 4 to
        // 5.
        assertEquals(5, s.list().getAdapter().getItemCount());
        assertEquals("Bar stool", text(s.line(3), R.id.linked_share_view_name));
    }
}
