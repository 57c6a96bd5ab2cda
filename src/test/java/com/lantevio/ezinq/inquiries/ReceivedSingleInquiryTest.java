/*
 * Tests the received-inquiry screen from the supplier's side. seed creates a buyer, a supplier,
 * supplier products and an inquiry between them; show logs the supplier in and opens the activity
 * with the extras the files list passes; each test then works through menus, row taps and dialogs.
 * Results are mostly read back from the server's inquiry record and its line records, so a check
 * covers what the screen saved, not only what it shows. The fields set by seed are shared with the
 * helpers that read the record.
 */
package com.lantevio.ezinq.inquiries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.ReceivedSingleInquiryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A received inquiry (ReceivedSingleInquiryActivity and its tabs), opened by the supplier as the files list opens it. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedSingleInquiryTest extends InquiryTestBase {

    /**
     * Set by seed; processId is the inquiry every helper below reads back.
     */
    private JSONObject buyer, supplier;
    private long processId;

    private long[] seed(String turn, int status, String... names) {
        JSONObject[] c = contacts();
        buyer = c[0];
        supplier = c[1];
        long[] ids = new long[names.length];
        // Each product is created for the supplier with a last argument that starts at 4 and rises
        // by one per name.
        for (int i = 0; i < names.length; i++) ids[i] = product(supplier, names[i], 4 + i);
        processId = inquiry(buyer, supplier, turn, status, ids);
        return ids;
    }

    /** The supplier logs in and opens the inquiry (from row 3 of the files list); answers it once its lines show. */
    private ReceivedSingleInquiryActivity show() {
        login(supplier);
        // file_position 3 is passed in so saving as an order can be checked to return that same
        // value.
        ReceivedSingleInquiryActivity a = open(ReceivedSingleInquiryActivity.class, "process_id", (int) processId,
                "contact_id", (int) id(buyer), "company", buyer.optString("company"), "file_position", 3);
        // lines(processId) is the server's list of the inquiry's line records, unlike the static
        // lines(a) returning the recycler; its size minus one is the index of the last row.
        rowAt(lines(a), lines(processId).size() - 1);
        return a;
    }

    private ReceivedSingleInquiryActivity openInquiry(String turn, int status, String... names) {
        seed(turn, status, names);
        return show();
    }

    /**
     * The on-screen counterpart of lines(processId): the recycler of the lines tab.
     */
    private static RecyclerView lines(ReceivedSingleInquiryActivity a) {
        return a.findViewById(R.id.recyclerreceivedsingleinqdetails);
    }

    private JSONObject inquiryRecord() {
        return server.table("inquiries").get(processId);
    }

    // I-16
    @Test
    public void openBrowseSearchAndSeeTheBuyersInquiry() throws Exception {
        seed("supplier", 1, "Lamp", "Desk");
        // Marked unseen by the supplier at status 1; opening is expected to move the record to
        // status 2, which the wait below checks.
        inquiryRecord().put("seen_supplier", 0);
        ReceivedSingleInquiryActivity a = show();
        waitFor(() -> inquiryRecord().optInt("status") == 2);
        TextView target = rowAt(lines(a), 1).findViewById(R.id.receivedsingleinq_targetprice_tv);
        // Row 1 shows the buyer's target price, seeded as 2.
        assertEquals("2", target.getText().toString());
        menu(a, R.id.received_single_inq_all_tab_action_search);
        ((SearchView) menuItem(a, R.id.received_single_inq_all_tab_action_search).getActionView()).setQuery("Lamp", true);
        waitFor(() -> count(lines(a)) == 1);
        assertTrue(texts(rowAt(lines(a), 0)).contains("Lamp"));
    }

    // I-17
    @Test
    public void setTheQuotePriceOfALineAndSave() {
        ReceivedSingleInquiryActivity a = openInquiry("supplier", 2, "Lamp");
        tap(rowAt(lines(a), 0), R.id.receivedsingleinq_sellersetprice);
        Dialog price = dialog(R.id.dialog_number_entry);
        ((EditText) price.findViewById(R.id.dialog_number_entry)).setText("5.5");
        tap(price.getWindow().getDecorView(), R.id.dialogConfirmNumberEntryBtn);
        menu(a, R.id.received_single_inq_save_item_menuitem);
        expectToast(string(R.string.update_success));
        // Checked in the saved line record, so it proves the save sent 5.5 and not just that the
        // row shows it.
        assertEquals(5.5, lines(processId).get(0).optDouble("seller_price"), 0);
    }

    // Branch: a price set while a save is on its way goes out with the next save.
    @Test
    public void aPriceSetWhileASaveIsOnItsWayIsSavedNext() {
        ReceivedSingleInquiryActivity a = openInquiry("supplier", 2, "Lamp", "Desk");
        tap(rowAt(lines(a), 0), R.id.receivedsingleinq_sellersetprice);
        Dialog price = dialog(R.id.dialog_number_entry);
        ((EditText) price.findViewById(R.id.dialog_number_entry)).setText("5.5");
        tap(price.getWindow().getDecorView(), R.id.dialogConfirmNumberEntryBtn);
        synchronized (server) { // the server answers the save only after the second price is set
            menu(a, R.id.received_single_inq_save_item_menuitem);
            // The second price is set after the first save has gone out, so that save can carry
            // only 5.5.
            tap(rowAt(lines(a), 1), R.id.receivedsingleinq_sellersetprice);
            Dialog second = dialog(R.id.dialog_number_entry);
            ((EditText) second.findViewById(R.id.dialog_number_entry)).setText("7");
            tap(second.getWindow().getDecorView(), R.id.dialogConfirmNumberEntryBtn);
        }
        // Awaited outside the block, since the server can answer only once the lock is released.
        expectToast(string(R.string.update_success));
        menu(a, R.id.received_single_inq_save_item_menuitem);
        waitFor(() -> lines(processId).get(1).optDouble("seller_price") == 7.0);
        assertEquals(5.5, lines(processId).get(0).optDouble("seller_price"), 0);
    }

    // I-18
    @Test
    public void acceptTheBuyersTargetPrices() {
        ReceivedSingleInquiryActivity a = openInquiry("supplier", 2, "Lamp", "Desk");
        menu(a, R.id.received_single_inq_accept_target_menuitem);
        // Both lines take their target price of 2 as quote price, so the toast counts 2 changes.
        expectToast(string(R.string.num_of_changed_price) + " : 2");
        assertEquals(2.0, lines(processId).get(0).optDouble("seller_price"), 0);
        assertEquals(2.0, lines(processId).get(1).optDouble("seller_price"), 0);
    }

    // I-19
    @Test
    public void raiseTheQuotePriceOfTheTickedLinesByAPercentage() {
        ReceivedSingleInquiryActivity a = openInquiry("supplier", 2, "Lamp", "Desk");
        // Only Desk, row 1, is ticked, so the toast counts one change.
        tap(rowAt(lines(a), 1), R.id.receivedsingleinq_detail_checkbox);
        menu(a, R.id.received_single_inq_percentage_menuitem);
        Dialog percent = dialog(R.id.dialog_percent_entry);
        ((EditText) percent.findViewById(R.id.dialog_percent_entry)).setText("10");
        tap(percent.getWindow().getDecorView(), R.id.dialogPercentPlusBtn);
        expectToast(string(R.string.num_of_changed_price) + " : 1");
        menu(a, R.id.received_single_inq_save_item_menuitem);
        expectToast(string(R.string.update_success));
        // Desk's quote price goes from 3 to 3 × 1.1 = 3.3 while the unticked Lamp stays at 3.0;
        // the tolerance covers 3.3 not being exact as a double.
        assertEquals(3.0, lines(processId).get(0).optDouble("seller_price"), 0);
        assertEquals(3.3, lines(processId).get(1).optDouble("seller_price"), 1e-9);
    }

    // I-20
    @Test
    public void replyToTheBuyer() {
        ReceivedSingleInquiryActivity a = openInquiry("supplier", 2, "Lamp");
        menu(a, R.id.received_single_inq_reply_menuitem);
        expectToast(string(R.string.reply_success));
        // Replying hands the turn to the buyer and moves the status from 2 to 4.
        assertEquals("buyer", inquiryRecord().optString("turn"));
        assertEquals(4, inquiryRecord().optInt("status"));
    }

    // I-21
    @Test
    public void startPreparingTheGoods() {
        ReceivedSingleInquiryActivity a = openInquiry("supplier", 9, "Lamp");
        menu(a, R.id.received_single_inq_prepare_goods_menuitem);
        expectToast(string(R.string.preparation_started_success));
        // Starting preparation moves the status from 9 to 11.
        assertEquals(11, inquiryRecord().optInt("status"));
    }

    // I-22
    @Test
    public void rejectTheOrder() {
        ReceivedSingleInquiryActivity a = openInquiry("supplier", 9, "Lamp");
        menu(a, R.id.received_single_inq_reject_order_menuitem);
        expectToast(string(R.string.order_rejected_success));
        assertEquals(0, inquiryRecord().optInt("ordered"));
    }

    // I-23
    @Test
    public void saveTheOrderAsHistory() {
        ReceivedSingleInquiryActivity a = openInquiry("supplier", 9, "Lamp");
        menu(a, R.id.received_single_inq_save_as_order_menuitem);
        // The save is sent only after the confirm dialog is accepted.
        dialog(R.id.dialogConfirmBtn).findViewById(R.id.dialogConfirmBtn).performClick();
        expectToast(string(R.string.save_as_order_success));
        waitFor(a::isFinishing);
        // The result code 50 and file_position 3 are what the files list reads to drop the row.
        assertEquals(50, shadowOf(a).getResultCode());
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("file_position", -1));
        assertEquals(1, inquiryRecord().optInt("closed"));
    }

    // I-24
    @Test
    public void addCatalogProductsToTheInquiry() {
        ReceivedSingleInquiryActivity a = openInquiry("supplier", 2, "Lamp");
        // Created after the inquiry, so Desk is the one catalog product that is not already a
        // line.
        long desk = product(supplier, "Desk", 9);
        BottomNavigationView nav = a.findViewById(R.id.receivedsingleinq_bottomnavview);
        nav.setSelectedItemId(R.id.received_inq_catalog_item);
        idle();
        RecyclerView catalog = a.findViewById(R.id.recyclerreceivedsingleinqdetailscatalog);
        waitFor(() -> count(catalog) == 1);
        tap(rowAt(catalog, 0), R.id.receivedsingle_catalog_checkbox);
        // The floating button's text counts the ticked catalog products.
        assertEquals("1", ((TextView) a.findViewById(R.id.receivedinq_catalog_float_btn_text)).getText().toString());
        // a search shows the product unticked again; ticking it once more still picks it once
        menu(a, R.id.received_single_inq_catalog_tab_action_search);
        ((SearchView) menuItem(a, R.id.received_single_inq_catalog_tab_action_search).getActionView()).setQuery("Desk", true);
        waitFor(() -> count(catalog) == 1);
        tap(rowAt(catalog, 0), R.id.receivedsingle_catalog_checkbox);
        assertEquals("1", ((TextView) a.findViewById(R.id.receivedinq_catalog_float_btn_text)).getText().toString());
        a.findViewById(R.id.received_single_catalog_tab_fab).performClick();
        expectToast(string(R.string.inquiry_add_item_success));
        // Once added, Desk leaves the catalog and appears in the lines tab, first of two rows.
        waitFor(() -> count(catalog) == 0);
        nav.setSelectedItemId(R.id.received_inquiry_list_item);
        idle();
        waitFor(() -> count(lines(a)) == 2);
        assertTrue(texts(rowAt(lines(a), 0)).contains("Desk"));
        assertTrue(lines(processId).stream().anyMatch(i -> i.optLong("product_id") == desk));
    }

    // I-28
    @Test
    public void sumTheTickedLines() {
        ReceivedSingleInquiryActivity a = openInquiry("buyer", 4, "Lamp", "Desk");
        tap(rowAt(lines(a), 0), R.id.receivedsingleinq_detail_checkbox);
        tap(rowAt(lines(a), 1), R.id.receivedsingleinq_detail_checkbox);
        menu(a, R.id.received_single_inq_sum_menuitem);
        String sum = texts(dialog(R.id.bottomsheettablelayout).findViewById(R.id.bottomsheettablelayout));
        // 2 lines × qty 100 × seller price 3 = 600; 200 pieces; 20 cartons of 0.06 m³ = 1.2
        assertTrue(sum, sum.contains("600") && sum.contains("200") && sum.contains("1.2"));
    }

    // I-29
    @Test
    public void deleteTheTickedLines() {
        ReceivedSingleInquiryActivity a = openInquiry("supplier", 2, "Lamp", "Desk");
        tap(rowAt(lines(a), 0), R.id.receivedsingleinq_detail_checkbox);
        menu(a, R.id.received_single_inq_delete_selected_menuitem);
        expectToast(string(R.string.selected_remove_success));
        // The line must be gone from both the server and the screen before the next check.
        waitFor(() -> lines(processId).size() == 1 && count(lines(a)) == 1);
        // the deleted line is no longer ticked
        menu(a, R.id.received_single_inq_percentage_menuitem);
        // Row 1 was never ticked, so this warning shows no ticked line is left after the deletion.
        expectToast(string(R.string.select_item_warning));
    }

    // Branch: leaving while the next page of lines loads closes the inquiry.
    @Test
    public void leaveWhileTheNextPageLoads() {
        // Thirty-one distinctly named lines, so the list has more to load after its first rows.
        String[] names = new String[31];
        for (int i = 0; i < names.length; i++) names[i] = "Lamp" + i;
        seed("supplier", 2, names);
        login(supplier);
        ReceivedSingleInquiryActivity a = open(ReceivedSingleInquiryActivity.class, "process_id", (int) processId,
                "contact_id", (int) id(buyer), "company", buyer.optString("company"), "file_position", 3);
        // The first rows are awaited before the block, so only the later request is held up.
        rowAt(lines(a), 0);
        synchronized (server) { // the server answers the next page only after the back press
            rowAt(lines(a), 29);
            waitFor(() -> count(lines(a)) == 31);
            // The back press happens while the next page's answer is held, and the activity must
            // finish all the same.
            a.getOnBackPressedDispatcher().onBackPressed();
        }
        assertTrue(a.isFinishing());
    }

    // Branch: a line without a quote price makes saving as an order ask first; "no" keeps the inquiry open.
    @Test
    public void savingAnOrderWithAnUnpricedLineAsksFirst() {
        seed("supplier", 9, "Lamp", "Desk");
        lines(processId).get(1).remove("seller_price");
        ReceivedSingleInquiryActivity a = show();
        menu(a, R.id.received_single_inq_save_as_order_menuitem);
        Dialog warning = dialog(R.id.dialogCloseBtn);
        assertTrue(texts(warning.getWindow().getDecorView()).contains(string(R.string.price_or_qty_empty_warning)));
        // Pressing close is the "no" answer: the activity keeps running and the record stays open.
        warning.findViewById(R.id.dialogCloseBtn).performClick();
        idle();
        assertTrue(!a.isFinishing());
        assertEquals(0, inquiryRecord().optInt("closed"));
    }
}
