/*
 * Drives the packing-list screen of a buyer's inquiry under Robolectric against the stub server,
 * one user story per test. Each test seeds records first, then opens the activity as the buyer,
 * acts on views, menus and bottom sheets, and checks both the screen and the server tables. The
 * seeding steps must run in order: seedInquiry, then seedPackingList, then seedBox. Each step
 * reads the ids the step before it stored in the shared fields.
 */
package com.lantevio.ezinq.inquiries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.PackingListContainerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Packing lists of a sent inquiry (PackingListContainerActivity, packing section), opened as the inquiry's pack item opens it. */
@RunWith(RobolectricTestRunner.class)
public class PackingListTest extends InquiryTestBase {

    /**
     * Set by seedInquiry and read by the later seeding steps and by openPacking. JUnit builds a
     * new instance for every test, so nothing carries over between tests.
     */
    JSONObject buyer, supplier;
    long processId, packId;
    List<JSONObject> lines;

    /** A buyer's inquiry with lines of these products (qty 100 each). */
    void seedInquiry(String... names) {
        JSONObject[] c = contacts();
        buyer = c[0];
        supplier = c[1];
        long[] ids = new long[names.length];
        // The products belong to the supplier. The third argument rises with the index: 4 for the
        // first name, 5 for the second.
        for (int i = 0; i < names.length; i++) ids[i] = product(supplier, names[i], 4 + i);
        // The inquiry is in the buyer's turn with status 9. The lines field keeps its lines so
        // that tests can hand a line to seedBox by position.
        processId = inquiry(buyer, supplier, "buyer", 9, ids);
        lines = lines(processId);
    }

    void seedPackingList() {
        // Needs processId from seedInquiry. The packId it stores is what seedBox and boxRecords
        // filter on.
        packId = packingList(processId, buyer, supplier);
    }

    long seedBox(JSONObject line, double gross) {
        // Returns the new box's id, which tests use to look the box up in pack_boxes or
        // pack_items. A gross of 0 is what checkBoxesForMissingData uses to produce a box with
        // missing data.
        return box(packId, line, gross);
    }

    PackingListContainerActivity openPacking() {
        // Logs in as the buyer, while the company extra names the supplier. process_id is passed
        // as an int, the same type the sent inquiry's pack tab puts in its intent.
        login(buyer);
        return open(PackingListContainerActivity.class, "document_status", 1, "buyer_supplier_status", 1,
                "document_type", "single", "batch_id", 0, "process_id", (int) processId, "company", supplier.optString("company"));
    }

    static RecyclerView boxes(PackingListContainerActivity a) {
        // The list may not exist yet right after opening, so this waits for the view before
        // returning it.
        waitFor(() -> a.findViewById(R.id.recycler_packing_list) != null);
        return a.findViewById(R.id.recycler_packing_list);
    }

    /** The first product strip of a box row (what the user long-presses). */
    static View firstProduct(View boxRow) {
        // Assumes the row holds at least one packed product; with none, getChildAt returns null.
        return ((android.view.ViewGroup) boxRow.findViewById(R.id.packing_recycler_view_wrapper_linear)).getChildAt(0);
    }

    List<JSONObject> boxRecords() {
        // Reads straight from the server table, so assertions on it see what was saved, whatever
        // the list shows.
        return server.table("pack_boxes").where(b -> b.optLong("pack_id") == packId);
    }

    // I-32
    @Test
    public void viewThePackingListAndItsBoxes() {
        seedInquiry("Lamp");
        seedPackingList();
        seedBox(lines.get(0), 10);
        PackingListContainerActivity a = openPacking();
        TabLayout tabs = a.findViewById(R.id.packlist_tabs);
        // One packing list was seeded, so exactly one tab is expected, titled with the supplier's
        // company.
        waitFor(() -> tabs.getTabCount() == 1);
        assertEquals(supplier.optString("company"), tabs.getTabAt(0).getText().toString());
        View box = rowAt(boxes(a), 0);
        assertTrue(texts(box).contains("Lamp"));
        // The totals fill in after the rows, so the carton total is waited for. The quantity total
        // is then checked directly against 100, the quantity of the single seeded line.
        waitFor(() -> "10".equals(((TextView) a.findViewById(R.id.pack_company_total_ctn_tv)).getText().toString()));
        assertEquals("100", ((TextView) a.findViewById(R.id.pack_company_total_qty_tv)).getText().toString());
    }

    // I-33
    @Test
    public void switchBetweenPackingListsAndContainers() {
        seedInquiry("Lamp");
        PackingListContainerActivity a = openPacking();
        // No packing list is seeded here; the title starts on the packing-list view.
        assertEquals(string(R.string.packing_list), ((TextView) a.findViewById(R.id.action_bar_title)).getText().toString());
        a.findViewById(R.id.containerlist_item).performClick();
        idle();
        waitFor(() -> string(R.string.containers).equals(((TextView) a.findViewById(R.id.action_bar_title)).getText().toString()));
        // menuItem looks up the item that belongs to the containers view. Nothing is asserted
        // about it beyond the lookup; the same happens with create_box_menuitem after switching
        // back.
        menuItem(a, R.id.add_container_menuitem);
        a.findViewById(R.id.packinglist_list_item).performClick();
        idle();
        waitFor(() -> string(R.string.packing_list).equals(((TextView) a.findViewById(R.id.action_bar_title)).getText().toString()));
        menuItem(a, R.id.create_box_menuitem);
    }

    // I-34
    @Test
    public void createAPackingList() {
        seedInquiry("Lamp");
        PackingListContainerActivity a = openPacking();
        // With no packing list seeded, the empty-state warning is the starting point for creating
        // one.
        waitFor(() -> a.findViewById(R.id.no_packing_list_warning).getVisibility() == View.VISIBLE);
        menu(a, R.id.create_packlist_menuitem);
        expectToast(string(R.string.create_packlist_success));
        TabLayout tabs = a.findViewById(R.id.packlist_tabs);
        waitFor(() -> tabs.getTabCount() == 1);
        assertEquals(supplier.optString("company"), tabs.getTabAt(0).getText().toString());
        // Exactly one record for this inquiry, so the create action did not add a second one.
        assertEquals(1, server.table("packing_lists").where(l -> l.optLong("document_id") == processId).size());
    }

    // I-35
    @Test
    public void deleteTheCurrentPackingList() {
        seedInquiry("Lamp");
        seedPackingList();
        PackingListContainerActivity a = openPacking();
        TabLayout tabs = a.findViewById(R.id.packlist_tabs);
        waitFor(() -> tabs.getTabCount() == 1);
        menu(a, R.id.delete_packlist_file_menuitem);
        // The tab and the server record must both go, and the empty-state warning comes back.
        waitFor(() -> tabs.getTabCount() == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_packing_list_warning).getVisibility());
        assertEquals(null, server.table("packing_lists").get(packId));
    }

    // I-36
    @Test
    public void packProductsIntoNewBoxes() {
        seedInquiry("Lamp");
        seedPackingList();
        PackingListContainerActivity a = openPacking();
        waitFor(() -> ((TabLayout) a.findViewById(R.id.packlist_tabs)).getTabCount() == 1);
        menu(a, R.id.create_box_menuitem);
        Dialog sheet = dialog(R.id.recyclerview_bottomsheet_stuffin_products);
        // Row 0 of the sheet is the only line, Lamp.
        View item = rowAt(sheet.findViewById(R.id.recyclerview_bottomsheet_stuffin_products), 0);
        ((EditText) item.findViewById(R.id.enter_qty_et)).setText("60");
        item.performClick();
        ((EditText) sheet.findViewById(R.id.num_of_box_et)).setText("6");
        // 60 pieces over 6 boxes should give one box record whose ctn_qty is 6, the box count
        // entered, not the quantity.
        tap(sheet.getWindow().getDecorView(), R.id.stuffin_confirm_btn);
        waitFor(() -> boxRecords().size() == 1);
        assertEquals(6, boxRecords().get(0).optInt("ctn_qty"));
        assertTrue(texts(rowAt(boxes(a), 0)).contains("Lamp"));
    }

    // I-37
    @Test
    public void addAProductToAnExistingBox() {
        seedInquiry("Lamp", "Desk");
        seedPackingList();
        // The box holds Lamp. The sheet lists both lines, so Desk is row 1.
        long box = seedBox(lines.get(0), 10);
        PackingListContainerActivity a = openPacking();
        View boxRow = rowAt(boxes(a), 0);
        firstProduct(boxRow).performLongClick();
        idle();
        popupItem(R.id.packing_add_to_this_box_menu_popup).performClick();
        idle();
        Dialog sheet = dialog(R.id.recyclerview_bottomsheet_stuffin_products);
        View desk = rowAt(sheet.findViewById(R.id.recyclerview_bottomsheet_stuffin_products), 1);
        ((EditText) desk.findViewById(R.id.enter_qty_et)).setText("50");
        desk.performClick();
        // Adding to an existing box confirms with generic_single_btn, not the stuffin_confirm_btn
        // used when creating new boxes.
        tap(sheet.getWindow().getDecorView(), R.id.generic_single_btn);
        // Two pack_items in the same box are expected: the seeded Lamp and the added 50 Desk.
        waitFor(() -> server.table("pack_items").where(i -> i.optLong("box_id") == box).size() == 2);
        waitFor(() -> texts(rowAt(boxes(a), 0)).contains("Desk"));
    }

    // I-38
    @Test
    public void selectAWholeBoxAndDeleteIt() {
        seedInquiry("Lamp");
        seedPackingList();
        seedBox(lines.get(0), 10);
        PackingListContainerActivity a = openPacking();
        firstProduct(rowAt(boxes(a), 0)).performLongClick();
        idle();
        popupItem(R.id.packing_select_whole_box_menu_popup).performClick();
        idle();
        // The remove action acts on the whole-box selection made through the popup. Both the
        // server records and the list must end empty.
        menu(a, R.id.remove_item_menuitem);
        waitFor(() -> boxRecords().isEmpty());
        waitFor(() -> count(boxes(a)) == 0);
    }

    // I-39
    @Test
    public void editABoxsData() {
        seedInquiry("Lamp");
        seedPackingList();
        long box = seedBox(lines.get(0), 10);
        PackingListContainerActivity a = openPacking();
        // Tapping the box-data area of the row, not a product strip, opens the box editor.
        tap(rowAt(boxes(a), 0), R.id.horizontal_pack_list_box_data_wrapper);
        Dialog sheet = dialog(R.id.pack_box_ctnno_update);
        ((EditText) sheet.findViewById(R.id.pack_box_ctnno_update)).setText("A-1");
        ((EditText) sheet.findViewById(R.id.pack_box_gross_update)).setText("12");
        tap(sheet.getWindow().getDecorView(), R.id.stuffin_confirm_btn);
        // The server record is checked first, then that the row redraws with the new carton
        // number.
        waitFor(() -> "A-1".equals(server.table("pack_boxes").get(box).optString("ctn_no")));
        // The gross typed as text must be stored as the number 12.0; the delta of 0 asks for an
        // exact match.
        assertEquals(12.0, server.table("pack_boxes").get(box).optDouble("gross"), 0);
        waitFor(() -> texts(rowAt(boxes(a), 0)).contains("A-1"));
    }

    // I-40
    @Test
    public void editAPackedProductsData() {
        seedInquiry("Lamp");
        seedPackingList();
        seedBox(lines.get(0), 10);
        PackingListContainerActivity a = openPacking();
        tap(rowAt(boxes(a), 0), R.id.packing_product_edit_icon);
        Dialog sheet = dialog(R.id.pack_product_qty_update);
        ((EditText) sheet.findViewById(R.id.pack_product_qty_update)).setText("80");
        ((EditText) sheet.findViewById(R.id.pack_product_qtyperpack_update)).setText("8");
        tap(sheet.getWindow().getDecorView(), R.id.stuffin_confirm_btn);
        // The first pack_item of this packing list is the one seeded with the Lamp box; its qty
        // must become 80.
        waitFor(() -> server.table("pack_items").where(i -> i.optLong("pack_id") == packId).get(0).optDouble("qty") == 80);
        waitFor(() -> texts(rowAt(boxes(a), 0)).contains("80"));
    }

    // I-41
    @Test
    public void checkBoxesForMissingData() {
        seedInquiry("Lamp");
        seedPackingList();
        // A gross of 0 makes this box the one with missing data.
        seedBox(lines.get(0), 0);
        PackingListContainerActivity a = openPacking();
        // Waits for the box row to show, so the error check runs on loaded boxes.
        rowAt(boxes(a), 0);
        menu(a, R.id.packlist_box_errors_menuitem);
        RecyclerView errors = dialog(R.id.recyclerview_bottomsheet_packboxerrors).findViewById(R.id.recyclerview_bottomsheet_packboxerrors);
        // One error row is expected for the one bad box, naming the supplier's company.
        assertEquals(1, count(errors));
        assertTrue(texts(rowAt(errors, 0)).contains(supplier.optString("company")));
    }

    // I-42
    @Test
    public void exportThePackingList() {
        seedInquiry("Lamp");
        seedPackingList();
        seedBox(lines.get(0), 10);
        PackingListContainerActivity a = openPacking();
        rowAt(boxes(a), 0);
        menu(a, R.id.export_excel_menuitem);
        // The export dialog is found by its confirm button. Two toasts follow: the export result
        // and the downloads notice.
        Dialog export = dialog(R.id.export_confirm_btn);
        tap(export.getWindow().getDecorView(), R.id.export_confirm_btn);
        expectToast(string(R.string.export_success));
        expectToast(string(R.string.file_ready_in_downloads));
    }

    // Rules of a new box: no more than the leftover of a product, and a whole number of boxes above 0.
    @Test
    public void aNewBoxNeedsAQuantityWithinTheLeftoverAndABoxCount() {
        seedInquiry("Lamp");
        seedPackingList();
        PackingListContainerActivity a = openPacking();
        waitFor(() -> ((TabLayout) a.findViewById(R.id.packlist_tabs)).getTabCount() == 1);
        menu(a, R.id.create_box_menuitem);
        Dialog sheet = dialog(R.id.recyclerview_bottomsheet_stuffin_products);
        View item = rowAt(sheet.findViewById(R.id.recyclerview_bottomsheet_stuffin_products), 0);
        // Here the row is clicked before the quantity is typed, the reverse of
        // packProductsIntoNewBoxes.
        item.performClick();
        ((EditText) item.findViewById(R.id.enter_qty_et)).setText("101");
        ((EditText) sheet.findViewById(R.id.num_of_box_et)).setText("2");
        // 101 exceeds the leftover of 100, since nothing from this line has been boxed yet.
        tap(sheet.getWindow().getDecorView(), R.id.stuffin_confirm_btn);
        expectToast(string(R.string.qty_more_than_left));
        ((EditText) item.findViewById(R.id.enter_qty_et)).setText("100");
        ((EditText) sheet.findViewById(R.id.num_of_box_et)).setText("0");
        tap(sheet.getWindow().getDecorView(), R.id.stuffin_confirm_btn);
        expectToast(string(R.string.enter_num_of_box));
        // After both refusals the sheet is still open and no box was saved.
        assertTrue(sheet.isShowing());
        assertTrue(boxRecords().isEmpty());
    }
}
