/*
 * Covers scenario W-58: a buyer picks one product from a supplier's catalog on the contact screen
 * and sends an inquiry. The test writes the supplier's product and the contact link straight into
 * the server's tables, logs the buyer in, and opens ContactDetailActivity on its catalog tab
 * through intent extras. After the send, it checks both the popup message the buyer sees and the
 * rows on the server: one workbench page for the supplier, flagged as a buyer inquiry, whose item
 * points at the chosen product.
 */
package com.lantevio.ezinq.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.ContactDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

/** An inquiry sent from a contact's catalog, which opens a workbench at the supplier (ContactDetailActivity > Catalog). */
@RunWith(RobolectricTestRunner.class)
public class BuyerCatalogInquiryTest extends WorkbenchTestSupport {

    // W-58
    @Test
    public void sendInquiryFromContactCatalog() {
        JSONObject supplier = newUser(uniqueName("wqs"));
        JSONObject buyer = newUser(uniqueName("wqb"));
        // The supplier's only product, so the catalog list below is expected to hold exactly one
        // row.
        JSONObject lamp = product(supplier, "Desk lamp", "DL-1", 15);
        // Links buyer and supplier in the contacts table so the buyer can open the supplier's
        // catalog. The buyer is the user_one side and the action_user.
        server.table("contacts").insert(StubServer.json("user_one", buyer.optLong("id"), "user_two", supplier.optLong("id"),
                "status", 1, "action_user", buyer.optLong("id"), "date", StubServer.now()));
        login(buyer);
        // The extras choose the contact, its company name and the catalog tab, so the screen opens
        // straight on the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactDetailActivity.class)
                .putExtra(ContactDetailActivity.EXTRA_SOURCE, "ezinq")
                .putExtra(ContactDetailActivity.EXTRA_CONTACT_ID, supplier.optInt("id"))
                .putExtra(ContactDetailActivity.EXTRA_COMPANY_NAME, supplier.optString("company"))
                .putExtra(ContactDetailActivity.EXTRA_INITIAL_TAB, "catalog");
        ContactDetailActivity contact = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        // The catalog loads after a request, so the test polls until the list has its adapter and
        // the one product row.
        waitFor(() -> {
            RecyclerView list = contact.findViewById(R.id.recyclercontactcatalog);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = contact.findViewById(R.id.recyclercontactcatalog);
        rowAt(list, 0).findViewById(R.id.contact_catalog_checkbox).performClick();
        // Idling lets the checkbox click update the selection before the send menu item reads it.
        idle();

        // The send item is delivered by calling onMenuItemSelected with a RoboMenuItem, which
        // avoids inflating and opening the options menu.
        contact.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.contact_catalog_send_menuitem));
        Dialog sent = dialog(R.id.popupText);
        String message = ((TextView) sent.findViewById(R.id.popupText)).getText().toString();
        // The message is passed as the failure text so a mismatch shows what the popup actually
        // said.
        assertTrue(message, message.startsWith(string(R.string.inquiry_sent_supplier_workbench)));
        assertTrue(message, message.contains(supplier.optString("company")));

        // Filtering on the supplier's uid finds the workbench pages the send created on their
        // side. Exactly one must exist.
        List<JSONObject> pages = server.table("wb_files").where(f -> f.optLong("uid") == supplier.optLong("id"));
        assertEquals(1, pages.size());
        assertEquals(1, pages.get(0).optInt("buyer_inquiry"));
        // The page's item must reference the lamp, which shows that the checked product, and
        // nothing else, was sent.
        assertEquals(lamp.optLong("id"), server.table("wb_items").where(i -> i.optLong("file_id") == pages.get(0).optLong("id"))
                .get(0).optLong("product_id"));
    }
}
