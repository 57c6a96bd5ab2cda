/*
 * Robolectric scenarios for the older contact screens, built directly with
 * Robolectric.buildActivity after a login rather than reached by navigation. They cover the
 * details screen for another user and the catalog screen for a supplier. supplier seeds a related
 * user with two products, and catalog opens that user's screen by contact_id and company. pick
 * enters a quantity through a row's quantity dialog and then ticks the row. The save and send menu
 * items turn the ticked rows into draft_items or into an inquiry with inquiry_items.
 */
package com.lantevio.ezinq.contacts;

import static com.lantevio.ezinq.contacts.ContactSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.AppTestBase;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.ContactCatalogActivity;
import com.lantevio.ezinq.ui.Activities.ContactDetailsActivity;
import com.lantevio.ezinq.ui.Activities.DraftSingleActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The older contact screens that nothing in this version starts (C-25 to C-28), opened directly after a login. */
@RunWith(RobolectricTestRunner.class)
public class OldContactScreensTest extends AppTestBase {

    // C-25
    @Test
    public void viewAnEzinqUsersDetails() throws Exception {
        JSONObject me = newUser(uniqueName("c25"));
        JSONObject other = newUser(uniqueName("c25o"));
        // Both fields are set on the fixture object, and the details screen must show them, the
        // date exactly as given.
        other.put("url", "https://other.example").put("date", "2015-06-01");
        login(me);
        ContactDetailsActivity details = Robolectric.buildActivity(ContactDetailsActivity.class,
                new Intent().putExtra("contact_id", other.optInt("id"))).setup().get();
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.company_info).equals(other.optString("company")));
        assertEquals("Ada Lee", text(details.getWindow().getDecorView(), R.id.contact_name_info));
        assertEquals("https://other.example", text(details.getWindow().getDecorView(), R.id.url_info));
        assertEquals("2015-06-01", text(details.getWindow().getDecorView(), R.id.company_date_info));
    }

    // C-26
    @Test
    public void browseASuppliersCatalogWithTheExistingDraftPrompt() {
        JSONObject me = newUser(uniqueName("c26"));
        JSONObject supplier = supplier(me, "c26s");
        // An existing draft from me to this supplier is what makes the catalog open with a prompt.
        long draft = draft(me, supplier);
        login(me);
        ContactCatalogActivity first = catalog(supplier);
        Dialog prompt = dialog();
        // Confirming the prompt finishes the catalog and starts DraftSingleActivity with that
        // draft's id.
        prompt.findViewById(R.id.dialogConfirmBtn).performClick();
        assertTrue(first.isFinishing());
        Intent open = shadowOf(first).getNextStartedActivity();
        assertEquals(DraftSingleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(draft, open.getIntExtra("draft_id", 0));

        ContactCatalogActivity second = catalog(supplier);
        // The second catalog must show a new prompt, not the first dialog. Closing it keeps the
        // catalog open with both products listed.
        waitFor(() -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing());
        tapInDialog(R.id.dialogCloseBtn);
        RecyclerView list = second.findViewById(R.id.recyclercontactcatalog);
        waitFor(() -> shownCount(list) == 2);
        // Desk, the later-inserted product, is expected first.
        assertEquals("Desk", rowText(list, 0, R.id.contact_product_name));
    }

    // C-27
    @Test
    public void savePickedItemsAsADraft() {
        JSONObject me = newUser(uniqueName("c27"));
        JSONObject supplier = supplier(me, "c27s");
        login(me);
        ContactCatalogActivity screen = catalog(supplier);
        RecyclerView list = screen.findViewById(R.id.recyclercontactcatalog);
        waitFor(() -> shownCount(list) == 2);
        pick(list, 0, "4");
        menu(screen, R.id.contact_catalog_save_menuitem);
        // Saving goes through a confirm dialog. It finishes the screen with DraftSingleActivity
        // and stores one draft line per ticked row, here quantity 4.
        tapInDialog(R.id.dialogOk);
        assertTrue(screen.isFinishing());
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(DraftSingleActivity.class.getName(), open.getComponent().getClassName());
        List<JSONObject> lines = server.table("draft_items").where(i -> i.optLong("draft_id") == open.getIntExtra("draft_id", 0));
        assertEquals(1, lines.size());
        assertEquals(4.0, lines.get(0).optDouble("qty"), 0);
    }

    // C-27: a second catalog screen opened meanwhile leaves the first screen's picks to the first screen
    @Test
    public void picksInTheFirstOfTwoOpenCatalogsAreSavedThere() {
        JSONObject me = newUser(uniqueName("c27t"));
        JSONObject supplier = supplier(me, "c27t");
        login(me);
        ContactCatalogActivity screen = catalog(supplier);
        RecyclerView list = screen.findViewById(R.id.recyclercontactcatalog);
        waitFor(() -> shownCount(list) == 2);
        // A catalog for another supplier is opened and loaded before picking in the first one. The
        // saved draft must still hold the first screen's quantity, 4.
        ContactCatalogActivity other = catalog(supplier(me, "c27u"));
        waitFor(() -> shownCount(other.findViewById(R.id.recyclercontactcatalog)) == 2);
        pick(list, 0, "4");
        menu(screen, R.id.contact_catalog_save_menuitem);
        tapInDialog(R.id.dialogOk);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(4.0, server.table("draft_items").where(i -> i.optLong("draft_id") == open.getIntExtra("draft_id", 0)).get(0).optDouble("qty"), 0);
    }

    // C-28
    @Test
    public void sendAnInquiry() {
        JSONObject me = newUser(uniqueName("c28"));
        JSONObject supplier = supplier(me, "c28s");
        login(me);
        ContactCatalogActivity screen = catalog(supplier);
        RecyclerView list = screen.findViewById(R.id.recyclercontactcatalog);
        waitFor(() -> shownCount(list) == 2);
        pick(list, 1, "6");
        menu(screen, R.id.contact_catalog_send_menuitem);
        tapInDialog(R.id.dialogOk);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Sending returns to MainActivity with homefiles set to refresh. It stores one inquiry
        // from me to the supplier, holding one item for the single ticked row.
        assertEquals("refresh", home.getStringExtra("homefiles"));
        JSONObject inquiry = server.table("inquiries").where(p -> p.optLong("buyer_id") == me.optLong("id")).get(0);
        assertEquals(supplier.optLong("id"), inquiry.optLong("supplier_id"));
        assertEquals(1, server.table("inquiry_items").where(i -> i.optLong("process_id") == inquiry.optLong("id")).size());
    }

    // ---- helpers ----

    /** A contact of the user with the products Lamp and Desk. */
    private static JSONObject supplier(JSONObject me, String prefix) {
        JSONObject supplier = newUser(uniqueName(prefix));
        // The relation comes first, and then the two products whose rows the catalog lists.
        ContactSteps.befriend(server.table("contacts"), me, supplier);
        ContactSteps.product(server.table("products"), supplier, "Lamp", "L-1");
        ContactSteps.product(server.table("products"), supplier, "Desk", "D-2");
        return supplier;
    }

    private static long draft(JSONObject me, JSONObject supplier) {
        // A draft from me to the supplier, with no lines, is enough to trigger the catalog's
        // prompt.
        return server.table("drafts").insert(StubServer.json("uid", me.optLong("id"), "from_id", me.optLong("id"),
                "to_id", supplier.optLong("id"), "date", StubServer.now(), "updated", StubServer.now()));
    }

    private static ContactCatalogActivity catalog(JSONObject supplier) {
        return Robolectric.buildActivity(ContactCatalogActivity.class, new Intent().putExtra("contact_id", supplier.optInt("id"))
                .putExtra("company", supplier.optString("company"))).setup().get();
    }

    private static void pick(RecyclerView list, int position, String qty) {
        // The quantity field opens a dialog rather than taking typed input. After confirming, the
        // row is looked up again by position and its checkbox is ticked.
        rowAt(list, position).findViewById(R.id.qty_et).performClick();
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.dialog_qty_entry)).setText(qty);
        dialog.findViewById(R.id.dialogConfirmQtyBtn).performClick();
        rowAt(list, position).findViewById(R.id.contact_catalog_checkbox).performClick();
    }

}
