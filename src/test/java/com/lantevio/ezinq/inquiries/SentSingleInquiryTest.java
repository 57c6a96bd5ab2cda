/*
 * Tests the sent-inquiry screen from the buyer's side. seed creates both contacts, supplier
 * products and an inquiry in a given turn and status; show logs the buyer in and opens the
 * activity with process, contact and company extras. Tests cover quantity and target-price edits
 * and saves, percentage changes, replies and order confirmation, the catalog tab, product details,
 * notes and price history, and the tabs that start other screens. The last test checks that while
 * the turn is the supplier's, the buyer's edits, reply and deletions are refused and the record
 * stays as it was.
 */
package com.lantevio.ezinq.inquiries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.AccountActivity;
import com.lantevio.ezinq.ui.Activities.PackingListContainerActivity;
import com.lantevio.ezinq.ui.Activities.SentSingleInquiryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sent inquiry (SentSingleInquiryActivity and its tabs), opened by the buyer as the files list opens it. */
@RunWith(RobolectricTestRunner.class)
public class SentSingleInquiryTest extends InquiryTestBase {

    /**
     * Set by seed; processId is the inquiry every helper reads back.
     */
    private JSONObject buyer, supplier;
    private long processId;

    /** An inquiry of a new buyer to a new supplier with lines of these products, in the given turn and status. */
    private SentSingleInquiryActivity openInquiry(String turn, int status, String... names) {
        seed(turn, status, names);
        return show();
    }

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

    /** The buyer logs in and opens the inquiry; answers it once its lines show. */
    private SentSingleInquiryActivity show() {
        login(buyer);
        SentSingleInquiryActivity a = open(SentSingleInquiryActivity.class, "process_id", (int) processId,
                "contact_id", (int) id(supplier), "company", supplier.optString("company"));
        // The server's line count minus one is the index of the last row.
        rowAt(lines(a), lines(processId).size() - 1);
        return a;
    }

    private static RecyclerView lines(SentSingleInquiryActivity a) {
        return a.findViewById(R.id.recyclersentsingleinqdetails);
    }

    private JSONObject inquiryRecord() {
        return server.table("inquiries").get(processId);
    }

    // I-10
    @Test
    public void openBrowseSearchAndSeeTheSuppliersReply() throws Exception {
        seed("buyer", 4, "Lamp", "Desk");
        // Marked unseen by the buyer at status 4, so opening shows the supplier_replied dialog and
        // moves the status to 5.
        inquiryRecord().put("seen_buyer", 0);
        SentSingleInquiryActivity a = show();
        Dialog info = dialog();
        assertTrue(texts(info.getWindow().getDecorView()).contains(string(R.string.supplier_replied)));
        waitFor(() -> inquiryRecord().optInt("status") == 5);
        // Row 1 shows the supplier's quote price of 3.
        assertEquals("3", ((TextView) rowAt(lines(a), 1).findViewById(R.id.sentsingleinq_sellersetprice)).getText().toString());
        menu(a, R.id.sent_single_inq_all_tab_action_search);
        ((SearchView) menuItem(a, R.id.sent_single_inq_all_tab_action_search).getActionView()).setQuery("Desk", true);
        waitFor(() -> count(lines(a)) == 1);
        assertTrue(texts(rowAt(lines(a), 0)).contains("Desk"));
    }

    // I-11
    @Test
    public void editTheQuantityAndSave() {
        SentSingleInquiryActivity a = openInquiry("buyer", 4, "Lamp");
        tap(rowAt(lines(a), 0), R.id.sentsingleinq_qtytv);
        Dialog qty = dialog(R.id.dialog_qty_entry);
        // One tap of plus takes the line's quantity of 100 to the 110 checked in the saved record.
        tap(qty.getWindow().getDecorView(), R.id.dialog_qty_plus);
        tap(qty.getWindow().getDecorView(), R.id.dialogConfirmQtyBtn);
        menu(a, R.id.sent_single_inq_save_item_menuitem);
        expectToast(string(R.string.update_success));
        assertEquals(110.0, lines(processId).get(0).optDouble("qty"), 0);
    }

    // Branch: a target price set while a save is on its way goes out with the next save.
    @Test
    public void aTargetPriceSetWhileASaveIsOnItsWayIsSavedNext() {
        SentSingleInquiryActivity a = openInquiry("buyer", 4, "Lamp", "Desk");
        tap(rowAt(lines(a), 0), R.id.sentsingleinq_qtytv);
        Dialog qty = dialog(R.id.dialog_qty_entry);
        tap(qty.getWindow().getDecorView(), R.id.dialog_qty_plus);
        tap(qty.getWindow().getDecorView(), R.id.dialogConfirmQtyBtn);
        synchronized (server) { // the server answers the save only after the target price is set
            menu(a, R.id.sent_single_inq_save_item_menuitem);
            // Set after the first save has gone out, so the target price has to wait for the
            // second save.
            tap(rowAt(lines(a), 1), R.id.sentsingleinq_targetpricetv);
            Dialog price = dialog(R.id.dialog_number_entry);
            ((EditText) price.findViewById(R.id.dialog_number_entry)).setText("1.5");
            tap(price.getWindow().getDecorView(), R.id.dialogConfirmNumberEntryBtn);
        }
        expectToast(string(R.string.update_success));
        menu(a, R.id.sent_single_inq_save_item_menuitem);
        waitFor(() -> lines(processId).get(1).optDouble("targetprice") == 1.5);
        assertEquals(110.0, lines(processId).get(0).optDouble("qty"), 0);
    }

    // I-12
    @Test
    public void lowerTheTargetPriceOfTheTickedLinesByAPercentage() {
        SentSingleInquiryActivity a = openInquiry("buyer", 4, "Lamp", "Desk");
        // Only row 0 is ticked, so the toast counts one change.
        tap(rowAt(lines(a), 0), R.id.sentsingleinq_detail_checkbox);
        menu(a, R.id.sent_single_inq_percentage_menuitem);
        Dialog percent = dialog(R.id.dialog_percent_minus_entry);
        ((EditText) percent.findViewById(R.id.dialog_percent_minus_entry)).setText("10");
        tap(percent.getWindow().getDecorView(), R.id.dialogPercentConfirmBtn);
        expectToast(string(R.string.num_of_changed_target_price) + " : 1");
        menu(a, R.id.sent_single_inq_save_item_menuitem);
        expectToast(string(R.string.update_success));
        // Lamp's target price of 2 drops by 10% to 1.8, within the tolerance as 1.8 is not exact
        // in a double, while the unticked Desk stays at 2.0.
        assertEquals(1.8, lines(processId).get(0).optDouble("targetprice"), 1e-9);
        assertEquals(2.0, lines(processId).get(1).optDouble("targetprice"), 0);
    }

    // I-13
    @Test
    public void replyToTheSupplier() {
        SentSingleInquiryActivity a = openInquiry("buyer", 5, "Lamp");
        menu(a, R.id.sent_single_inq_reply_menuitem);
        expectToast(string(R.string.reply_success));
        // Replying at status 5 hands the turn back to the supplier.
        assertEquals("supplier", inquiryRecord().optString("turn"));
    }

    // I-14
    @Test
    public void confirmTheOrder() {
        SentSingleInquiryActivity a = openInquiry("buyer", 5, "Lamp");
        // At status 5 the item reads confirm_order; confirming sets ordered to 1 and the status to
        // 8.
        assertEquals(string(R.string.confirm_order), menuItem(a, R.id.sent_single_inq_confirm_order_menuitem).getTitle().toString());
        menu(a, R.id.sent_single_inq_confirm_order_menuitem);
        expectToast(string(R.string.order_confirmed_success));
        assertEquals(1, inquiryRecord().optInt("ordered"));
        assertEquals(8, inquiryRecord().optInt("status"));
    }

    // I-15
    @Test
    public void addCatalogProductsToTheInquiry() {
        SentSingleInquiryActivity a = openInquiry("buyer", 5, "Lamp");
        // Created after the inquiry, so Desk is the one catalog product not already a line.
        long desk = product(supplier, "Desk", 9);
        BottomNavigationView nav = a.findViewById(R.id.sentsingleinq_bottomnavview);
        nav.setSelectedItemId(R.id.sent_inq_catalog_item);
        idle();
        RecyclerView catalog = a.findViewById(R.id.recyclersentsingleinqdetailscatalog);
        tap(rowAt(catalog, 0), R.id.sentsingle_catalog_checkbox);
        a.findViewById(R.id.sent_single_catalog_tab_fab).performClick();
        expectToast(string(R.string.inquiry_add_item_success));
        // Once added, Desk leaves the catalog and appears in the lines tab, first of two rows.
        waitFor(() -> count(catalog) == 0);
        nav.setSelectedItemId(R.id.sent_inquiry_list_item);
        idle();
        waitFor(() -> count(lines(a)) == 2);
        assertTrue(texts(rowAt(lines(a), 0)).contains("Desk"));
        assertTrue(lines(processId).stream().anyMatch(i -> i.optLong("product_id") == desk));
    }

    // I-25
    @Test
    public void viewAProductsDetailsAndImages() throws Exception {
        long lamp = seed("buyer", 5, "Lamp")[0];
        server.storeFile("img/lamp.png", PNG);
        // The PNG stored on the stub server serves as both the product's image link and thumbnail
        // link.
        server.table("products").get(lamp).put("img_link", server.baseUrl() + "img/lamp.png").put("thumb_link", server.baseUrl() + "img/lamp.png");
        SentSingleInquiryActivity a = show();
        // Clicking the row opens a detail sheet naming the product; tapping its main image must
        // fill the pager with that one image.
        rowAt(lines(a), 0).performClick();
        idle();
        Dialog sheet = dialog(R.id.dialog_product_detail_viewpager);
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("Lamp-M"));
        tap(sheet.getWindow().getDecorView(), R.id.dialog_product_detail_main_image_iv);
        ViewPager2 pager = sheet.findViewById(R.id.dialog_product_detail_viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 1);
    }

    // I-26
    @Test
    public void readAndWriteALinesNotes() {
        SentSingleInquiryActivity a = openInquiry("buyer", 5, "Lamp");
        View line = rowAt(lines(a), 0);
        tap(line, R.id.sentsingleinq_notehistory_btn);
        Dialog notes = dialog(R.id.add_comment_box_edit_text);
        ((EditText) notes.findViewById(R.id.add_comment_box_edit_text)).setText("Blue please");
        // The note must show under the row and be saved in the line record.
        tap(notes.getWindow().getDecorView(), R.id.add_comment_dialog_send_btn);
        expectToast(string(R.string.note_entry_success));
        assertEquals("Blue please", ((TextView) line.findViewById(R.id.sentsingleinq_detail_note)).getText().toString());
        assertEquals("Blue please", lines(processId).get(0).optString("note"));
    }

    // I-27
    @Test
    public void viewAProductsPriceHistory() {
        SentSingleInquiryActivity a = openInquiry("buyer", 5, "Lamp");
        tap(rowAt(lines(a), 0), R.id.sentsingleinq_pricehistory_btn);
        RecyclerView history = dialog(R.id.recycler_price_history).findViewById(R.id.recycler_price_history);
        // The history holds two entries, the second showing 3.
        assertEquals(2, count(history));
        assertTrue(texts(rowAt(history, 1)).contains("3"));
    }

    // I-30
    @Test
    public void openPackingAndContainers() {
        SentSingleInquiryActivity a = openInquiry("buyer", 5, "Lamp");
        ((BottomNavigationView) a.findViewById(R.id.sentsingleinq_bottomnavview)).setSelectedItemId(R.id.sent_inquiry_pack_item);
        // Choosing the pack tab starts the packing screen for this process with document_type
        // "single".
        Intent pack = shadowOf(a).getNextStartedActivity();
        assertEquals(PackingListContainerActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals(processId, pack.getIntExtra("process_id", 0));
        assertEquals("single", pack.getStringExtra("document_type"));
    }

    // I-31
    @Test
    public void openTheAccount() {
        SentSingleInquiryActivity a = openInquiry("buyer", 5, "Lamp");
        ((BottomNavigationView) a.findViewById(R.id.sentsingleinq_bottomnavview)).setSelectedItemId(R.id.sent_inquiry_account_item);
        // Choosing the account tab starts AccountActivity for this process and the supplier's
        // company.
        Intent account = shadowOf(a).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
        assertEquals(processId, account.getIntExtra("process_id", 0));
        assertEquals(supplier.optString("company"), account.getStringExtra("company"));
    }

    // Rule (fileControl): while the supplier has the inquiry, the buyer's edits, reply and deletions are greyed and refused.
    @Test
    public void editsAndRepliesWaitForTheBuyersTurn() throws Exception {
        seed("supplier", 2, "Lamp");
        // The turn is the supplier's at status 2 and the buyer has not seen it, so opening shows
        // the supplier_displayed_inq dialog.
        inquiryRecord().put("seen_buyer", 0);
        SentSingleInquiryActivity a = show();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(string(R.string.supplier_displayed_inq)));
        // Reply is greyed first; then reply, save and deleting a ticked line are each tried
        // anyway.
        waitFor(() -> !menuItem(a, R.id.sent_single_inq_reply_menuitem).isEnabled());
        menu(a, R.id.sent_single_inq_reply_menuitem);
        menu(a, R.id.sent_single_inq_save_item_menuitem);
        tap(rowAt(lines(a), 0), R.id.sentsingleinq_detail_checkbox);
        menu(a, R.id.sent_single_inq_delete_selected_menuitem);
        // Each of the three refused actions adds its own wait_for_reply toast, and neither the
        // turn nor the single line changes.
        waitFor(() -> toasts().stream().filter(string(R.string.wait_for_reply)::equals).count() == 3);
        assertEquals("supplier", inquiryRecord().optString("turn"));
        assertEquals(1, lines(processId).size());
    }
}
