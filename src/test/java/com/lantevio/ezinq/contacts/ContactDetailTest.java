/*
 * Robolectric tests that drive the contact detail screen against the stub server. Each test writes
 * rows straight into server tables such as contacts, custom_users, products, drafts and orders,
 * then logs in, opens the Contacts home tab and taps a row to start a ContactDetailActivity.
 * Assertions wait on the views of the tabs and check both what the screen shows and what it
 * changed in the server tables. The private helpers form a chain: openOnly waits for a single
 * Contacts row and calls open, which taps a row and takes the started activity through next.
 * catalog, pick and tabTitles work on a screen that is already open. Any test that replaces a
 * server action restores the default action set in a finally block, so later tests see the normal
 * stub.
 */
package com.lantevio.ezinq.contacts;

import static com.lantevio.ezinq.contacts.ContactSteps.idle;
import static com.lantevio.ezinq.contacts.ContactSteps.tab;
import static com.lantevio.ezinq.contacts.ContactSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lantevio.ezinq.AppTestBase;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.FilesContactsAccountsActions;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.ContactDetailActivity;
import com.lantevio.ezinq.ui.Activities.DraftSingleActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Activities.PurchaseSaleItemDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The contact detail screen a Contacts row opens: its overview, card editing and linking, the catalog, inquiries, purchases and sales. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest extends AppTestBase {

    // C-09
    @Test
    public void openAContactAndSeeItsOverview() throws Exception {
        // The current user, a company admin and that admin's staff member. Only the staff member
        // becomes a friend; the admin is reached through the card link below.
        JSONObject me = newUser(uniqueName("c09"));
        JSONObject admin = newUser(uniqueName("c09a"));
        JSONObject staff = newUser(uniqueName("c09s"));
        // Makes staff a sub-user of admin and gives it a city. The overview assertions on the city
        // and on the sub-user company block depend on these fields.
        staff.put("sub_user", 1).put("admin_id", admin.optLong("id")).put("city", "Ningbo");
        befriend(me, staff);
        long buyerCard = card(me, "B-1", "Buyer Card Co", "Wu");
        // Links card B-1 to the admin's account by editing its stored row, so the sub-user company
        // link on the staff overview should lead to this card.
        server.table("custom_users").get(buyerCard).put("linked_ezinq_uid", admin.optLong("id"));
        MainActivity main = homeTab(login(me), R.id.contactshomeitem);
        RecyclerView list = main.findViewById(R.id.recyclerhomecontact);
        // Two rows are expected: the friend and card B-1.
        waitFor(() -> shownCount(list) == 2);

        // Row 1 is the friend and row 0 is the card, as the later open at position 0 shows by
        // reading code B-1.
        ContactDetailActivity ezinq = open(main, list, 1);
        // A friend gets five tabs. The linked card below gets six, adding Workbench, while an
        // unlinked card has four (see the link test).
        assertEquals(List.of("Overview", "Catalog", "Inquiries", "Purchase", "Sale"), tabTitles(ezinq));
        View overview = tab(ezinq, 0).getView();
        // The overview fills in asynchronously, so the test waits on the company text first and
        // reads the other fields once it has arrived.
        waitFor(() -> text(overview, R.id.overview_company_info).equals(staff.optString("company")));
        assertEquals(staff.optString("email"), text(overview, R.id.overview_email_info));
        assertEquals("Ningbo", text(overview, R.id.overview_city_info));
        // A friend has no card code, so that row is hidden, and because staff is a sub-user the
        // admin's company block is shown.
        assertEquals(View.GONE, overview.findViewById(R.id.overview_user_code_wrapper).getVisibility());
        assertEquals(View.VISIBLE, overview.findViewById(R.id.overview_sub_user_wrapper).getVisibility());
        assertEquals(admin.optString("company"), text(overview, R.id.overview_sub_user_company_name));
        // Tapping the admin's company starts another screen, and its extras must point at the card
        // linked to that admin rather than at the admin's account.
        overview.findViewById(R.id.overview_sub_user_company_name).performClick();
        Intent linked = shadowOf(ezinq).getNextStartedActivity();
        assertEquals("user_card", linked.getStringExtra("source"));
        // assertEquals compares longs here, with the int extra widened, so a card id beyond the
        // int range would not match.
        assertEquals(buyerCard, linked.getIntExtra("contact_id", 0));

        ContactDetailActivity card = open(main, list, 0);
        View cardOverview = tab(card, 0).getView();
        waitFor(() -> text(cardOverview, R.id.overview_user_code_info).equals("B-1"));
        // This card is linked to the admin's account, which is why Workbench appears among its
        // tabs.
        assertEquals(List.of("Overview", "Catalog", "Inquiries", "Workbench", "Purchase", "Sale"), tabTitles(card));
        assertEquals("Buyer Card Co", text(cardOverview, R.id.overview_company_info));
        // The card was created with no explicit type, and its overview shows it as a customer.
        assertEquals(card.getString(R.string.customer), text(cardOverview, R.id.overview_user_type_info));
        // A card has no email row, unlike the friend's overview.
        assertEquals(View.GONE, cardOverview.findViewById(R.id.overview_email_wrapper).getVisibility());
    }

    // C-10
    @Test
    public void editAContactCard() {
        JSONObject me = newUser(uniqueName("c10"));
        long id = card(me, "E-1", "Old Co", "Wu");
        ContactDetailActivity detail = openOnly(me);
        View overview = tab(detail, 0).getView();
        waitFor(() -> text(overview, R.id.overview_user_code_info).equals("E-1"));
        // The edit menu item opens a sheet whose company field starts with the card's current
        // value.
        menu(detail, R.id.contact_detail_edit_menuitem);
        Dialog sheet = dialog();
        assertEquals("Old Co", ((EditText) sheet.findViewById(R.id.edit_user_card_company_et)).getText().toString());
        ((EditText) sheet.findViewById(R.id.edit_user_card_company_et)).setText("New Co");
        // Choosing the supplier radio button changes the card type, which the server later stores
        // as user_type 2.
        sheet.findViewById(R.id.edit_user_card_supplier_rb).performClick();
        sheet.findViewById(R.id.generic_single_btn).performClick();
        // Saving closes the sheet at once, while the success toast and the refreshed overview
        // arrive afterwards.
        assertFalse(sheet.isShowing());
        waitForToast(detail.getString(R.string.update_success));
        assertEquals("New Co", text(overview, R.id.overview_company_info));
        assertEquals(detail.getString(R.string.supplier), text(overview, R.id.overview_user_type_info));
        // Checks the stored row as well as the screen, so a change shown only locally would fail
        // here.
        assertEquals(2, server.table("custom_users").get(id).optInt("user_type"));
    }

    // C-11
    @Test
    public void linkAndUnlinkAContactCard() {
        JSONObject me = newUser(uniqueName("c11"));
        JSONObject company = newUser(uniqueName("c11c"));
        // The card is created with no linked account, so the action reads Link at first.
        card(me, "L-1", "Link Co", "");
        ContactDetailActivity detail = openOnly(me);
        View overview = tab(detail, 0).getView();
        TextView action = overview.findViewById(R.id.overview_ezinq_link_action);
        waitFor(() -> text(overview, R.id.overview_user_code_info).equals("L-1"));
        assertEquals(detail.getString(R.string.link), action.getText().toString());
        // With no friends to choose from, the tap opens a dialog that is not the AlertDialog list
        // picker, and the test closes it.
        action.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Once a friend exists, the same tap opens an AlertDialog whose list offers friends
        // labelled "company (@username)".
        befriend(me, company);
        action.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(company.optString("company") + " (@" + company.optString("username") + ")",
                picker.getListView().getAdapter().getItem(0).toString());
        // The picker reacts to the position alone, so a null view is passed.
        picker.getListView().performItemClick(null, 0, 0);
        TabLayout tabs = detail.findViewById(R.id.contact_detail_tabs);
        // Linking rebuilds the tabs from four to six, adding the linked account's tabs.
        waitFor(() -> tabs.getTabCount() == 6);
        // The overview view is fetched again after the tab set changes instead of reusing the
        // earlier reference.
        View relinked = tab(detail, 0).getView();
        waitFor(() -> text(relinked, R.id.overview_ezinq_link_action).equals(detail.getString(R.string.unlink)));

        relinked.findViewById(R.id.overview_ezinq_link_action).performClick();
        // Unlinking drops the tabs back to four, and the overview returns to Link with the
        // not-linked text.
        waitFor(() -> tabs.getTabCount() == 4);
        View unlinked = tab(detail, 0).getView();
        waitFor(() -> text(unlinked, R.id.overview_ezinq_link_action).equals(detail.getString(R.string.link)));
        assertEquals(detail.getString(R.string.not_linked), text(unlinked, R.id.overview_ezinq_link_info));
    }

    // C-12
    @Test
    public void browseASuppliersCatalogAndPickItems() {
        JSONObject me = newUser(uniqueName("c12"));
        // The supplier offers Lamp (L-1) and Desk (D-2), inserted in that order.
        JSONObject supplier = supplierWithProducts("c12s");
        befriend(me, supplier);
        ContactDetailActivity detail = openOnly(me);
        RecyclerView list = catalog(detail, 2);
        // The rows appear in the opposite order to insertion: Desk first, then Lamp with model
        // L-1.
        assertEquals("Desk", rowText(list, 0, R.id.contact_product_name));
        assertEquals("L-1", rowText(list, 1, R.id.contact_product_model));

        // The search box is the action view of a menu item on the detail toolbar, not a view
        // inside the Catalog tab.
        SearchView search = (SearchView) ((Toolbar) detail.findViewById(R.id.contact_detail_toolbar)).getMenu()
                .findItem(R.id.contact_catalog_action_search).getActionView();
        // Submitting "Lamp" filters the list down to the single Lamp row.
        search.setQuery("Lamp", true);
        waitFor(() -> shownCount(list) == 1 && rowText(list, 0, R.id.contact_product_name).equals("Lamp"));

        // Tapping the row body opens a sheet, which is only checked and then dismissed.
        rowAt(list, 0).performClick();
        Dialog sheet = dialog();
        assertTrue(sheet.isShowing());
        sheet.dismiss();
        // The quantity field opens a dialog instead of being typed into. Two taps of plus and a
        // confirm leave the row showing 20.0.
        rowAt(list, 0).findViewById(R.id.qty_et).performClick();
        Dialog qty = dialog();
        qty.findViewById(R.id.dialog_qty_plus).performClick();
        qty.findViewById(R.id.dialog_qty_plus).performClick();
        qty.findViewById(R.id.dialogConfirmQtyBtn).performClick();
        assertEquals("20.0", rowText(list, 0, R.id.qty_et));
        // The note field also edits through a dialog, and the entered text is copied back into the
        // row.
        rowAt(list, 0).findViewById(R.id.contact_catalog_note).performClick();
        Dialog note = dialog();
        ((EditText) note.findViewById(R.id.dialog_string_entry)).setText("blue");
        note.findViewById(R.id.dialogConfirmStringEntryBtn).performClick();
        assertEquals("blue", rowText(list, 0, R.id.contact_catalog_note));
        CheckBox box = rowAt(list, 0).findViewById(R.id.contact_catalog_checkbox);
        // Ticking the checkbox marks the row as picked. This is the state that the save and send
        // actions read.
        box.performClick();
        assertTrue(box.isChecked());
    }

    // C-13
    @Test
    public void saveThePickedItemsAsADraft() {
        JSONObject me = newUser(uniqueName("c13"));
        JSONObject supplier = supplierWithProducts("c13s");
        befriend(me, supplier);
        ContactDetailActivity detail = openOnly(me);
        RecyclerView list = catalog(detail, 2);
        // Saving with no row picked only shows a warning and creates no draft.
        menu(detail, R.id.contact_catalog_save_menuitem);
        waitForToast(detail.getString(R.string.select_item_warning));

        // Picks row 0 (Desk) with quantity 7 and saves, which asks for confirmation through the
        // right-hand button of a dialog.
        pick(list, 0, "7");
        menu(detail, R.id.contact_catalog_save_menuitem);
        tapInDialog(R.id.rightActionBtn);
        // The save opens the new draft. Its id leads to a draft addressed to the supplier, with
        // one line of quantity 7.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(DraftSingleActivity.class.getName(), open.getComponent().getClassName());
        JSONObject draft = server.table("drafts").get(open.getIntExtra("draft_id", 0));
        assertEquals(supplier.optLong("id"), draft.optLong("to_id"));
        JSONObject line = server.table("draft_items").where(i -> i.optLong("draft_id") == draft.optLong("id")).get(0);
        assertEquals(7.0, line.optDouble("qty"), 0);

        pick(list, 1, "3");
        // Keeps the current dialog so the wait can tell when a new one appears.
        Dialog before = ShadowDialog.getLatestDialog();
        menu(detail, R.id.contact_catalog_save_menuitem);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        // A second save toward the same supplier, while a draft already exists, shows the
        // existing-draft warning in a two-action dialog.
        assertEquals(detail.getString(R.string.existing_draft_warning), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.two_action_dialog_text)).getText().toString());
    }

    // C-14
    @Test
    public void sendAnInquiryToTheSupplier() {
        JSONObject me = newUser(uniqueName("c14"));
        JSONObject supplier = supplierWithProducts("c14s");
        befriend(me, supplier);
        ContactDetailActivity detail = openOnly(me);
        RecyclerView list = catalog(detail, 2);
        // Picks row 1 (Lamp) with quantity 5 and sends it as an inquiry.
        pick(list, 1, "5");
        menu(detail, R.id.contact_catalog_send_menuitem);
        Dialog done = dialog(R.id.dialogOk);
        assertTrue(((TextView) done.findViewById(R.id.popupText)).getText().toString().startsWith(detail.getString(R.string.inquiry_sent_supplier_workbench)));
        // The send writes a workbench item for the supplier, so exactly one wb_items row with
        // quantity 5 is expected.
        List<JSONObject> items = server.table("wb_items").where(i -> i.optLong("uid") == supplier.optLong("id"));
        assertEquals(1, items.size());
        assertEquals(5.0, items.get(0).optDouble("qty"), 0);
        done.findViewById(R.id.dialogOk).performClick();
        // After the confirmation is closed the list still has both rows, and the sent row is no
        // longer ticked.
        waitFor(() -> shownCount(list) == 2 && !((CheckBox) rowAt(list, 1).findViewById(R.id.contact_catalog_checkbox)).isChecked());

        // Seeds three open inquiries (closed 0, status 1) between this buyer and supplier, which
        // is enough to trigger the limit warning on the next send.
        for (int i = 0; i < 3; i++)
            server.table("inquiries").insert(StubServer.json("buyer_id", me.optLong("id"), "buyer_acct", me.optLong("id"),
                    "supplier_id", supplier.optLong("id"), "supplier_acct", supplier.optLong("id"), "closed", 0, "status", 1));
        menu(detail, R.id.contact_catalog_send_menuitem);
        // Waits for a dialog other than the earlier confirmation that carries popupText, meaning
        // the warning rather than a stale dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != done && ShadowDialog.getLatestDialog().findViewById(R.id.popupText) != null);
        assertEquals(detail.getString(R.string.inquiry_more_than_3_warning_with_advice),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popupText)).getText().toString());
    }

    // C-15
    @Test
    public void seeAllInquiriesWithThisContact() {
        JSONObject me = newUser(uniqueName("c15"));
        JSONObject supplier = newUser(uniqueName("c15s"));
        befriend(me, supplier);
        // A draft from me to the supplier, inserted directly, becomes the only row in the
        // Inquiries tab.
        long draft = server.table("drafts").insert(StubServer.json("uid", me.optLong("id"), "from_id", me.optLong("id"),
                "to_id", supplier.optLong("id"), "date", StubServer.now(), "updated", StubServer.now()));
        ContactDetailActivity detail = openOnly(me);
        RecyclerView list = tab(detail, 2).getView().findViewById(R.id.recyclercontactinquiries);
        waitFor(() -> shownCount(list) == 1);
        // The row's date text begins with the draft number padded to six digits, so draft 42 would
        // read "DR-000042".
        assertTrue(rowText(list, 0, R.id.singledraftDate).startsWith(String.format("DR-%06d", draft)));
        rowAt(list, 0).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(DraftSingleActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the row opens that draft by id in DraftSingleActivity.
        assertEquals(draft, open.getIntExtra("draft_id", 0));
    }

    // C-24
    @Test
    public void reviewPurchasesAndSalesWithTheContact() {
        JSONObject me = newUser(uniqueName("c24"));
        JSONObject supplier = newUser(uniqueName("c24s"));
        befriend(me, supplier);
        long product = ContactSteps.product(server.table("products"), supplier, "Lamp", "L-1");
        // An order in which me is the buyer, so it belongs under Purchase and the Sale tab stays
        // empty.
        long order = server.table("ez_orders").insert(StubServer.json("process_id", 0, "buyer_id", me.optLong("id"), "supplier_id", supplier.optLong("id"),
                "buyer_acct", me.optLong("id"), "supplier_acct", supplier.optLong("id"), "currency", "USD", "date", "2024-03-01 09:00:00"));
        // One line of 4 at 2.5 gives a total of 10, shown as "USD 10", and a detail line of "4 x
        // 2.5".
        server.table("ez_order_items").insert(StubServer.json("order_id", order, "product_id", product, "qty", 4, "price", 2.5, "note", "",
                "name", "Lamp", "model", "L-1"));
        ContactDetailActivity detail = openOnly(me);
        View sale = tab(detail, 4).getView();
        // Sale is tab index 4 and Purchase index 3. Their order in the tab list is what this
        // indexing relies on.
        waitFor(() -> sale.findViewById(R.id.empty_state_layout).getVisibility() == View.VISIBLE);
        RecyclerView purchases = tab(detail, 3).getView().findViewById(R.id.recyclerpurchasesale);
        waitFor(() -> shownCount(purchases) == 1);
        // The order number is the order id padded to six digits after "PO-".
        assertEquals(String.format("PO-%06d", order), rowText(purchases, 0, R.id.purchase_sale_order_no));
        assertEquals("USD 10", rowText(purchases, 0, R.id.purchase_sale_total_price));
        rowAt(purchases, 0).performClick();
        PurchaseSaleItemDetailActivity lines = next(detail, PurchaseSaleItemDetailActivity.class);
        // The item detail screen is told which side it shows through the "action" extra.
        assertEquals("purchases", lines.getIntent().getStringExtra("action"));
        RecyclerView items = lines.findViewById(R.id.recyclerpurchasesaledetail);
        waitFor(() -> shownCount(items) == 1);
        assertEquals("4 x 2.5", rowText(items, 0, R.id.purchase_sale_detail_item_qty_price));
    }

    // C-07, C-08: the Overview tab's own block and delete, each behind a confirmation
    @Test
    public void overviewBlocksAContactAndDeletesACardAfterConfirming() {
        JSONObject me = newUser(uniqueName("ovm"));
        JSONObject other = newUser(uniqueName("ovmb"));
        // befriend returns the id of the contacts row, whose status the test reads before and
        // after blocking.
        long rel = befriend(me, other);
        long id = card(me, "D-1", "Delete Co", "");
        MainActivity main = homeTab(login(me), R.id.contactshomeitem);
        RecyclerView list = main.findViewById(R.id.recyclerhomecontact);
        waitFor(() -> shownCount(list) == 2);

        ContactDetailActivity ezinq = open(main, list, 1);
        View overview = tab(ezinq, 0).getView();
        waitFor(() -> text(overview, R.id.overview_company_info).equals(other.optString("company")));
        menu(ezinq, R.id.contact_detail_block_menuitem);
        Dialog confirm = dialog();
        // Closing the confirmation must leave the relation untouched at status 1.
        confirm.findViewById(R.id.dialogCloseBtn).performClick();
        assertEquals(1, server.table("contacts").get(rel).optInt("status"));
        menu(ezinq, R.id.contact_detail_block_menuitem);
        // Confirming the block sets the status to 3, shows "<company> is blocked" and closes the
        // detail screen.
        tapInDialog(R.id.dialogConfirmBtn);
        waitForToast(other.optString("company") + " is blocked");
        assertTrue(ezinq.isFinishing());
        assertEquals(3, server.table("contacts").get(rel).optInt("status"));

        // The Contacts list is still on screen, and row 0 is card D-1.
        ContactDetailActivity card = open(main, list, 0);
        View cardOverview = tab(card, 0).getView();
        waitFor(() -> text(cardOverview, R.id.overview_user_code_info).equals("D-1"));
        menu(card, R.id.contact_detail_delete_menuitem);
        tapInDialog(R.id.dialogConfirmBtn);
        waitForToast(card.getString(R.string.user_card_remove_success));
        assertTrue(card.isFinishing());
        // Deleting the card removes its custom_users row entirely, so the lookup returns null.
        assertEquals(null, server.table("custom_users").get(id));
    }

    // C-11: a company can back only one card
    @Test
    public void linkingACompanyThatAnotherCardHoldsNamesThatCard() throws Exception {
        JSONObject me = newUser(uniqueName("lnk"));
        JSONObject company = newUser(uniqueName("lnkc"));
        befriend(me, company);
        long first = card(me, "A-1", "First Co", "");
        // Card A-1 already holds the company's account. The date is set explicitly on the stored
        // row.
        server.table("custom_users").get(first).put("linked_ezinq_uid", company.optLong("id")).put("date", "2023-01-01 10:00:00");
        card(me, "B-2", "Second Co", "");
        MainActivity main = homeTab(login(me), R.id.contactshomeitem);
        RecyclerView list = main.findViewById(R.id.recyclerhomecontact);
        // Three rows: the friend and both cards.
        waitFor(() -> shownCount(list) == 3);
        int position = 0;
        while (!"B-2".equals(rowText(list, position, R.id.contact_list_company_name))) position++;
        ContactDetailActivity detail = open(main, list, position);
        View overview = tab(detail, 0).getView();
        waitFor(() -> text(overview, R.id.overview_user_code_info).equals("B-2"));
        overview.findViewById(R.id.overview_ezinq_link_action).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Picking the company that A-1 already holds is refused, and the toast names the holding
        // card as "(A-1)".
        waitForToast(detail.getString(R.string.company_already_linked) + " (A-1)");
        // The refused link leaves the unlinked four-tab layout in place.
        assertEquals(4, ((TabLayout) detail.findViewById(R.id.contact_detail_tabs)).getTabCount());
    }

    // C-07: a block refused because the session is gone
    @Test
    public void blockingAfterTheSessionIsLostAsksToLogInAgain() {
        JSONObject me = newUser(uniqueName("ovr"));
        JSONObject other = newUser(uniqueName("ovrb"));
        long rel = befriend(me, other);
        ContactDetailActivity detail = openOnly(me);
        View overview = tab(detail, 0).getView();
        waitFor(() -> text(overview, R.id.overview_company_info).equals(other.optString("company")));
        // Replaces the stored session token with one the stub does not know, so the next
        // authenticated request is refused.
        KeepLoggedIn.setToken(detail, "a-session-the-server-no-longer-knows");
        menu(detail, R.id.contact_detail_block_menuitem);
        tapInDialog(R.id.dialogConfirmBtn);
        // The refusal shows the re-login message, and the contacts row keeps status 1.
        waitForToast(detail.getString(R.string.relogin));
        assertEquals(1, server.table("contacts").get(rel).optInt("status"));
    }

    // C-09: the user leaves before the overview comes
    @Test
    public void leavingAContactBeforeItsOverviewArrives() {
        JSONObject me = newUser(uniqueName("ovl"));
        card(me, "H-1", "Held Co", "");
        MainActivity main = homeTab(login(me), R.id.contactshomeitem);
        RecyclerView list = main.findViewById(R.id.recyclerhomecontact);
        waitFor(() -> shownCount(list) == 1);
        AtomicBoolean answered = new AtomicBoolean();
        // Replaces supplier_info with a reply delayed by 500 ms, so the card arrives after the
        // screen is gone.
        server.action("supplier_info", (q, u) -> {
            Thread.sleep(500); // the screen is closed before the card comes
            answered.set(true);
            return StubServer.json("message_type", true, "custom_user_info",
                    new JSONArray().put(StubServer.json("custom_user_code", "H-1", "company_name", "Held Co")));
        });
        try {
            rowAt(list, 0).performClick();
            // Drops started intents that have no component, so the next started activity taken
            // from main is the detail screen.
            skipIntentsWithoutComponent(main);
            // The activity is built by hand from that intent so that its lifecycle can be driven
            // to destruction directly.
            ActivityController<ContactDetailActivity> detail =
                    Robolectric.buildActivity(ContactDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            // Reaches the Overview tab before teardown, so the screen is destroyed while the
            // delayed reply is still pending.
            tab(detail.get(), 0);
            detail.pause().stop().destroy();
        } finally {
            // Restores the default actions even if the steps above fail, so later tests get an
            // undelayed supplier_info.
            FilesContactsAccountsActions.register(server);
        }
        // Waits for the delayed action to actually run, then lets its reply be processed against
        // the destroyed screen. The test has no assertion beyond finishing without an exception.
        waitFor(answered::get);
        settleReplies();
    }

    // ---- helpers ----

    private static long befriend(JSONObject a, JSONObject b) {
        // Returns the id of the contacts row, which tests use to read its status.
        return ContactSteps.befriend(server.table("contacts"), a, b);
    }

    private static long card(JSONObject owner, String code, String company, String name) {
        // Returns the id of the card's custom_users row.
        return ContactSteps.card(server.table("custom_users"), owner, code, company, name);
    }

    private static JSONObject supplierWithProducts(String prefix) {
        JSONObject supplier = newUser(uniqueName(prefix));
        // Inserts Lamp before Desk. The catalog tests expect the list to show Desk first.
        ContactSteps.product(server.table("products"), supplier, "Lamp", "L-1");
        ContactSteps.product(server.table("products"), supplier, "Desk", "D-2");
        return supplier;
    }

    /** Logs in, opens the Contacts tab and taps its only row. */
    private static ContactDetailActivity openOnly(JSONObject me) {
        // Fails by timeout unless the Contacts list shows exactly one row.
        MainActivity main = homeTab(login(me), R.id.contactshomeitem);
        RecyclerView list = main.findViewById(R.id.recyclerhomecontact);
        waitFor(() -> shownCount(list) == 1);
        return open(main, list, 0);
    }

    private static ContactDetailActivity open(MainActivity main, RecyclerView list, int position) {
        // Taps the row and returns the ContactDetailActivity that main started in response.
        rowAt(list, position).performClick();
        return next(main, ContactDetailActivity.class);
    }

    private static List<String> tabTitles(ContactDetailActivity detail) {
        // Lets pending main-thread work run first, so tabs that are added or removed after loading
        // are counted.
        idle();
        TabLayout tabs = detail.findViewById(R.id.contact_detail_tabs);
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }

    /** The Catalog tab's list once it shows the expected number of products. */
    private static RecyclerView catalog(ContactDetailActivity detail, int products) {
        // Catalog is tab index 1, and the wait makes sure the products have loaded before any row
        // is read.
        RecyclerView list = tab(detail, 1).getView().findViewById(R.id.recyclercontactcatalog);
        waitFor(() -> shownCount(list) == products);
        return list;
    }

    /** Sets a row's quantity through its dialog and ticks it. */
    private static void pick(RecyclerView list, int position, String qty) {
        // The quantity is typed into the dialog's entry field, unlike the plus buttons used in the
        // catalog test, and the row is ticked only after the dialog is confirmed.
        rowAt(list, position).findViewById(R.id.qty_et).performClick();
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.dialog_qty_entry)).setText(qty);
        dialog.findViewById(R.id.dialogConfirmQtyBtn).performClick();
        rowAt(list, position).findViewById(R.id.contact_catalog_checkbox).performClick();
    }

}
