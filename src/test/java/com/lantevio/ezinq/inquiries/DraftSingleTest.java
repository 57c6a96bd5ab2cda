/*
 * Drives the draft screen, with its lines tab and catalog tab, against draft rows seeded in the
 * server tables. newDraft fills the shared buyer and supplier, makes one product per name and
 * builds a draft holding them. openDraft then logs in the buyer and opens that draft, so newDraft
 * must run first. Tests act through the line rows, dialogs and menu items, then check the
 * subtitle, the toasts, the finishing result and the draft, draft item and inquiry tables.
 */
package com.lantevio.ezinq.inquiries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.DraftSingleActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A draft (DraftSingleActivity with its lines tab and catalog tab), opened as the files list opens it. */
@RunWith(RobolectricTestRunner.class)
public class DraftSingleTest extends InquiryTestBase {

    /**
     * Set by newDraft and read by openDraft and the tests; they are null before newDraft runs.
     */
    private JSONObject buyer, supplier;

    /** The buyer's draft to the supplier with these products, opened after the buyer logs in. */
    private DraftSingleActivity openDraft(long draftId) {
        login(buyer);
        // Ids are cast to int because open puts only Integer and String extras.
        return open(DraftSingleActivity.class, "draft_id", (int) draftId, "contact_id", (int) id(supplier),
                "company", supplier.optString("company"));
    }

    private long newDraft(String... names) {
        JSONObject[] c = contacts();
        buyer = c[0];
        supplier = c[1];
        long[] ids = new long[names.length];
        // Prices rise by one per name: "Lamp" costs 4, and a second name such as "Desk" costs 5.
        for (int i = 0; i < names.length; i++) ids[i] = product(supplier, names[i], 4 + i);
        // Each product goes into the draft with qty 100 and target price 2, as draft sets them.
        return draft(buyer, supplier, ids);
    }

    private static RecyclerView lines(DraftSingleActivity a) {
        return a.findViewById(R.id.recyclerdraftdetails);
    }

    /**
     * Reads the draft's item rows straight from the table, as the screen's requests left them.
     */
    private static List<JSONObject> draftLines(long draftId) {
        return server.table("draft_items").where(i -> i.optLong("draft_id") == draftId);
    }

    // I-4
    @Test
    public void editTheQuantityOfADraftLineAndSave() {
        long draftId = newDraft("Lamp");
        DraftSingleActivity a = openDraft(draftId);
        assertEquals(string(R.string.draft), ((TextView) a.findViewById(R.id.action_bar_subtitle)).getText().toString());
        tap(rowAt(lines(a), 0), R.id.draftdetail_qty_et);
        Dialog qty = dialog(R.id.dialog_qty_entry);
        ((EditText) qty.findViewById(R.id.dialog_qty_entry)).setText("250");
        tap(qty.getWindow().getDecorView(), R.id.dialogConfirmQtyBtn);
        menu(a, R.id.draft_single_save_item_menuitem);
        expectToast(string(R.string.update_success));
        // The row is checked only after the success toast, once the save reply has been shown.
        assertEquals(250.0, draftLines(draftId).get(0).optDouble("qty"), 0);
    }

    // I-5
    @Test
    public void addCatalogProductsToTheDraft() {
        long draftId = newDraft("Lamp");
        // Desk is made after the draft, so it is a catalog product not yet in the draft.
        long desk = product(supplier, "Desk", 9);
        DraftSingleActivity a = openDraft(draftId);
        rowAt(lines(a), 0);
        a.findViewById(R.id.draft_single_all_tab_fab).performClick();
        // The catalog list exists only after the tab button is pressed, so the test waits for it
        // before reading it.
        waitFor(() -> a.findViewById(R.id.recyclerdraftdetailscatalog) != null);
        assertEquals(string(R.string.catalog), ((TextView) a.findViewById(R.id.action_bar_subtitle)).getText().toString());
        RecyclerView catalog = a.findViewById(R.id.recyclerdraftdetailscatalog);
        // Row 0 of the catalog is the one ticked; the final check confirms that Desk is what was
        // added.
        View deskRow = rowAt(catalog, 0);
        tap(deskRow, R.id.draft_detail_checkbox);
        // The floating button's counter reads 1 after one product is ticked.
        assertEquals("1", ((TextView) a.findViewById(R.id.draft_catalog_float_btn_text)).getText().toString());
        a.findViewById(R.id.draft_single_catalog_tab_fab).performClick();
        expectToast(string(R.string.inquiry_add_item_success));
        // Both the table and the shown list must reach two lines: the old Lamp and the added Desk.
        waitFor(() -> draftLines(draftId).size() == 2 && count(lines(a)) == 2);
        assertTrue(draftLines(draftId).stream().anyMatch(i -> i.optLong("product_id") == desk));
    }

    // I-6
    @Test
    public void sendTheDraftAsAnInquiry() {
        long draftId = newDraft("Lamp");
        DraftSingleActivity a = openDraft(draftId);
        rowAt(lines(a), 0);
        menu(a, R.id.draft_single_send_menuitem);
        // Sending shows a done dialog, and its OK button closes the screen.
        Dialog done = dialog(R.id.dialogOk);
        done.findViewById(R.id.dialogOk).performClick();
        idle();
        assertTrue(a.isFinishing());
        // Result code 50 is what the screen reports back after sending.
        assertEquals(50, shadowOf(a).getResultCode());
        assertEquals(null, server.table("drafts").get(draftId));
        assertEquals(1, server.table("inquiries").where(p -> p.optLong("buyer_id") == id(buyer)).size());
    }

    // I-7
    @Test
    public void deleteTheTickedLines() {
        long draftId = newDraft("Lamp", "Desk");
        DraftSingleActivity a = openDraft(draftId);
        // Ticking only row 0 of the two lines means the delete removes one line and keeps the
        // other.
        tap(rowAt(lines(a), 0), R.id.draft_detail_checkbox);
        menu(a, R.id.draft_single_delete_selected_menuitem);
        expectToast(string(R.string.selected_remove_success));
        waitFor(() -> draftLines(draftId).size() == 1 && count(lines(a)) == 1);
    }

    // I-8
    @Test
    public void deleteTheWholeDraft() {
        long draftId = newDraft("Lamp");
        DraftSingleActivity a = openDraft(draftId);
        rowAt(lines(a), 0);
        menu(a, R.id.draft_single_delete_inquiry_menuitem);
        dialog(R.id.dialogConfirmBtn).findViewById(R.id.dialogConfirmBtn).performClick();
        // The screen finishes itself after the confirm, so the wait is on that rather than on a
        // toast.
        waitFor(a::isFinishing);
        assertEquals(50, shadowOf(a).getResultCode());
        assertEquals(null, server.table("drafts").get(draftId));
    }

    // I-9
    @Test
    public void sumTheTickedLines() {
        long draftId = newDraft("Lamp", "Desk");
        DraftSingleActivity a = openDraft(draftId);
        // Both lines are ticked, so the sum covers 2 lines.
        tap(rowAt(lines(a), 0), R.id.draft_detail_checkbox);
        tap(rowAt(lines(a), 1), R.id.draft_detail_checkbox);
        menu(a, R.id.draft_single_sum_menuitem);
        TableLayout table = dialog(R.id.bottomsheettablelayout).findViewById(R.id.bottomsheettablelayout);
        String b = texts(table);
        // 2 lines × qty 100 × target 2 = 400; 200 pieces; 20 cartons of 0.06 m³ = 1.2
        assertTrue(b, b.contains("400") && b.contains("200") && b.contains("1.2"));
    }

    // Rule: with 3 open inquiries to the contact already, sending the draft shows the limit and keeps the draft.
    @Test
    public void sendingIsRefusedAtThreeOpenInquiries() {
        long draftId = newDraft("Lamp");
        // Three open inquiries of the buyer to the same supplier, each for its own new product,
        // reach the limit; their products are not in the draft.
        for (int i = 0; i < 3; i++) inquiry(buyer, supplier, "supplier", 1, product(supplier, "Item" + i, 1));
        DraftSingleActivity a = openDraft(draftId);
        rowAt(lines(a), 0);
        menu(a, R.id.draft_single_send_menuitem);
        Dialog limit = dialog(R.id.dialogOk);
        assertTrue(texts(limit.getWindow().getDecorView()).contains(string(R.string.inquiry_more_than_3_warning_with_advice)));
        // The screen stays open, the draft row remains and no fourth inquiry is made.
        assertTrue(!a.isFinishing());
        assertTrue(server.table("drafts").get(draftId) != null);
        assertEquals(3, server.table("inquiries").where(p -> p.optLong("buyer_id") == id(buyer)).size());
    }
}
