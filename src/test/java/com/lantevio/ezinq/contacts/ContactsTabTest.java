/*
 * Robolectric scenarios for the home screen's Contacts tab, each run against the stub server. A
 * test seeds users, relations and cards through befriend and card, logs in and switches
 * MainActivity to the Contacts tab. It then drives the list, search, options menu, row popups or a
 * faked QR scan. It checks toasts, started intents and the stub tables. The list mixes relations
 * with other app users, which show a chip, and the user's own cards, newest first. The paging test
 * checks that removing a row from a full first page of 50 keeps the next page's rows in place.
 */
package com.lantevio.ezinq.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.journeyapps.barcodescanner.ScanOptions;
import com.lantevio.ezinq.AppTestBase;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.ContactByQrActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Activities.SupportActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

/** The Contacts tab of the home screen: the list, its search, help, new cards, finding users, QR codes and row actions. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest extends AppTestBase {

    // C-01
    @Test
    public void browseAndSearchMyContactList() {
        JSONObject me = newUser(uniqueName("c01"));
        JSONObject other = newUser(uniqueName("c01b"));
        // One relation plus one card give the list two rows. The card, dated now, is expected
        // above the relation, which is dated earlier.
        befriend(me, other);
        card(me, "S-77", "Lamp Works", "Wang");
        MainActivity main = homeTab(login(me), R.id.contactshomeitem);
        RecyclerView list = main.findViewById(R.id.recyclerhomecontact);
        waitFor(() -> shownCount(list) == 2);
        assertEquals("S-77", rowText(list, 0, R.id.contact_list_company_name));
        // A card's person name is shown in parentheses.
        assertEquals("(Wang)", rowText(list, 0, R.id.contact_list_person_name));
        assertEquals(other.optString("company"), rowText(list, 1, R.id.contact_list_company_name));
        // The relation row must show the chip.
        assertEquals(View.VISIBLE, rowAt(list, 1).findViewById(R.id.contact_list_ezinq_chip).getVisibility());

        SearchView search = openSearch(main);
        // A query matching the card's company, Lamp Works, must leave only that row, identified by
        // its code.
        search.setQuery("Lamp", true);
        waitFor(() -> shownCount(list) == 1);
        assertEquals("S-77", rowText(list, 0, R.id.contact_list_company_name));
        search.setQuery("nothing-like-this", true);
        // A query that matches nothing raises the no-match toast.
        waitForToast(main.getString(R.string.no_contact_match));
        // Clearing the query without submitting it must bring both rows back.
        search.setQuery("", false);
        waitFor(() -> shownCount(list) == 2);
    }

    // C-02
    @Test
    public void readHelpAboutContacts() {
        MainActivity main = homeTab(login(newUser(uniqueName("c02"))), R.id.contactshomeitem);
        main.findViewById(R.id.action_bar_help).performClick();
        Dialog sheet = dialog();
        assertTrue(sheet.isShowing());
        assertTrue(((TextView) sheet.findViewById(R.id.contact_help_what)).getText().length() > 0);
        // The support link in the help sheet must start SupportActivity from the main screen.
        sheet.findViewById(R.id.contact_help_support).performClick();
        assertEquals(SupportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // C-03
    @Test
    public void createAContactCard() {
        JSONObject me = newUser(uniqueName("c03"));
        MainActivity main = homeTab(login(me), R.id.contactshomeitem);
        RecyclerView list = main.findViewById(R.id.recyclerhomecontact);
        menu(main, R.id.home_contact_add_item_menuitem);
        Dialog sheet = dialog();
        // Submitting with no code raises the code-required toast and keeps the sheet open.
        sheet.findViewById(R.id.generic_single_btn).performClick();
        waitForToast(main.getString(R.string.contact_card_code_required));
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.create_contact_card_code_et)).setText("C-9");
        // Selecting the supplier radio button is what makes the saved card's user_type 2, as
        // asserted below.
        sheet.findViewById(R.id.create_contact_card_supplier_rb).performClick();
        ((EditText) sheet.findViewById(R.id.create_contact_card_company_et)).setText("Bolt Ltd");
        ((EditText) sheet.findViewById(R.id.create_contact_card_name_et)).setText("Li");
        sheet.findViewById(R.id.generic_single_btn).performClick();
        waitForToast(main.getString(R.string.contact_card_created_success));
        assertTrue(!sheet.isShowing());
        waitFor(() -> shownCount(list) == 1);
        assertEquals("C-9", rowText(list, 0, R.id.contact_list_company_name));
        // The saved row is found by owner, since the test does not know the new card's id.
        JSONObject saved = server.table("custom_users").where(c -> c.optLong("uid") == me.optLong("id")).get(0);
        assertEquals(2, saved.optInt("user_type"));
        assertEquals("Bolt Ltd", saved.optString("company_name"));
    }

    // C-04
    @Test
    public void findAnEzinqUserBySearch() {
        JSONObject target = newUser(uniqueName("c04t"));
        MainActivity main = homeTab(login(newUser(uniqueName("c04"))), R.id.contactshomeitem);
        menu(main, R.id.home_contacts_find_ezinq_menuitem);
        Dialog sheet = dialog();
        EditText input = sheet.findViewById(R.id.generic_search_input);
        // An empty input gives the field warning and an unknown name gives the no-match toast. The
        // target's exact username returns exactly one result.
        sheet.findViewById(R.id.generic_search_button).performClick();
        waitForToast(main.getString(R.string.contact_search_field_warning));
        input.setText("zz-no-such-user");
        sheet.findViewById(R.id.generic_search_button).performClick();
        waitForToast(main.getString(R.string.no_contact_matching));
        input.setText(target.optString("username"));
        sheet.findViewById(R.id.generic_search_button).performClick();
        RecyclerView results = sheet.findViewById(R.id.recycler_bottom_with_search);
        waitFor(() -> shownCount(results) == 1);
        assertEquals(target.optString("company"), rowText(results, 0, R.id.new_contact_company_textView));
        rowAt(results, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactByQrActivity.class.getName(), open.getComponent().getClassName());
        // contact_id carries the found user's id as an int extra.
        assertEquals(target.optInt("id"), open.getIntExtra("contact_id", 0));
    }

    // C-05
    @Test
    public void scanAContactsQrCode() {
        JSONObject me = newUser(uniqueName("c05"));
        JSONObject friend = newUser(uniqueName("c05f"));
        JSONObject stranger = newUser(uniqueName("c05s"));
        befriend(me, friend);
        MainActivity main = homeTab(login(me), R.id.contactshomeitem);
        // The three scans cover an existing contact, the user's own code and a new user. Only the
        // last one makes the main screen finish and start ContactByQrActivity for the stranger's
        // id.
        scan(main, qr(friend));
        waitForToast(main.getString(R.string.contact_exist_warn));
        scan(main, qr(me));
        waitForToast(main.getString(R.string.cant_add_yourself));
        scan(main, qr(stranger));
        waitFor(main::isFinishing);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactByQrActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(stranger.optInt("id"), open.getIntExtra("contact_id", 0));
    }

    // C-06
    @Test
    public void viewAUsersProfileAndSendAContactRequest() throws Exception {
        JSONObject target = newUser(uniqueName("c06t"));
        // The url is added to the target's fixture object after creation, and the profile screen
        // is expected to show it.
        target.put("url", "https://bolt.example");
        MainActivity main = homeTab(login(newUser(uniqueName("c06"))), R.id.contactshomeitem);
        menu(main, R.id.home_contacts_find_ezinq_menuitem);
        Dialog sheet = dialog();
        ((EditText) sheet.findViewById(R.id.generic_search_input)).setText(target.optString("username"));
        sheet.findViewById(R.id.generic_search_button).performClick();
        RecyclerView results = sheet.findViewById(R.id.recycler_bottom_with_search);
        waitFor(() -> shownCount(results) == 1);
        rowAt(results, 0).performClick();
        ContactByQrActivity profile = next(main, ContactByQrActivity.class);
        TextView company = profile.findViewById(R.id.company_by_qr_info);
        waitFor(() -> company.getText().toString().equals(target.optString("company")));
        // The name field is expected to show the full name that every fixture user carries, since
        // nothing here sets it.
        assertEquals("Ada Lee", ((TextView) profile.findViewById(R.id.contact_by_qr_name_info)).getText().toString());
        assertEquals("https://bolt.example", ((TextView) profile.findViewById(R.id.url_by_qr_info)).getText().toString());
        click(profile, R.id.add_contact_btn);
        // The toast text is built from the target's company.
        waitForToast("A contact request was sent to " + target.optString("company"));
        waitFor(profile::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // Sending must write exactly one contacts row toward the target with status 0, and the
        // profile closes back to MainActivity.
        assertEquals(1, server.table("contacts").where(c -> c.optLong("user_two") == target.optLong("id") && c.optInt("status") == 0).size());
    }

    // C-07
    @Test
    public void blockAnEzinqContactFromTheList() {
        JSONObject me = newUser(uniqueName("c07"));
        JSONObject other = newUser(uniqueName("c07b"));
        long rel = befriend(me, other);
        MainActivity main = homeTab(login(me), R.id.contactshomeitem);
        RecyclerView list = main.findViewById(R.id.recyclerhomecontact);
        waitFor(() -> shownCount(list) == 1);
        rowAt(list, 0).performLongClick();
        // For a relation with another user, the popup hides Remove and offers Block. Blocking
        // drops the row and sets the relation's status to 3.
        assertEquals(View.GONE, popupItem(R.id.home_contact_menu_remove).getVisibility());
        popupItem(R.id.home_contact_menu_block).performClick();
        waitForToast(other.optString("company") + " is blocked");
        waitFor(() -> shownCount(list) == 0);
        assertEquals(3, server.table("contacts").get(rel).optInt("status"));
    }

    // C-08
    @Test
    public void deleteAContactCardFromTheList() throws Exception {
        JSONObject me = newUser(uniqueName("c08"));
        long keep = card(me, "K-1", "Keep Co", "");
        // Back-dating the first card puts it below the second, so R-1 is row 0. This relies on get
        // returning the stored row, so that put changes it in place.
        server.table("custom_users").get(keep).put("date", "2023-01-01 10:00:00");
        long gone = card(me, "R-1", "Remove Co", "");
        MainActivity main = homeTab(login(me), R.id.contactshomeitem);
        RecyclerView list = main.findViewById(R.id.recyclerhomecontact);
        waitFor(() -> shownCount(list) == 2);
        assertEquals("R-1", rowText(list, 0, R.id.contact_list_company_name));
        rowAt(list, 0).performLongClick();
        // For a card, the popup hides Block and offers Remove.
        assertEquals(View.GONE, popupItem(R.id.home_contact_menu_block).getVisibility());
        popupItem(R.id.home_contact_menu_remove).performClick();
        waitForToast(main.getString(R.string.user_card_remove_success));
        waitFor(() -> shownCount(list) == 1 && "K-1".equals(rowText(list, 0, R.id.contact_list_company_name)));
        assertTrue(server.table("custom_users").get(gone) == null);
        assertNotNull(server.table("custom_users").get(keep));
    }

    // C-01, C-08: the list's paging offsets
    @Test
    public void pagesOfFiftyKeepTheirPlaceWhenARowIsRemoved() throws Exception {
        JSONObject me = newUser(uniqueName("page"));
        // 51 cards with minutes 00 to 50 give a strict newest-first order from P-50 down to P-00,
        // one more than the first page of 50 holds.
        for (int i = 0; i < 51; i++) {
            long id = card(me, String.format("P-%02d", i), "Co " + i, "");
            server.table("custom_users").get(id).put("date", String.format("2024-01-01 10:%02d:00", i));
        }
        MainActivity main = homeTab(login(me), R.id.contactshomeitem);
        RecyclerView list = main.findViewById(R.id.recyclerhomecontact);
        // Only the first 50 rows load, so P-00 belongs to the next page.
        waitFor(() -> shownCount(list) == 50);
        assertEquals("P-50", rowText(list, 0, R.id.contact_list_company_name));
        rowAt(list, 0).performLongClick();
        popupItem(R.id.home_contact_menu_remove).performClick();
        waitForToast(main.getString(R.string.user_card_remove_success));
        // After P-50 is removed, 50 rows remain in the list, starting at P-49. The server now
        // holds 50 cards, P-49 down to P-00. If the next fetch still started at offset 50, it
        // would return nothing and P-00 would never appear at position 49.
        waitFor(() -> shownCount(list) == 50 && "P-49".equals(rowText(list, 0, R.id.contact_list_company_name)));
        list.scrollToPosition(49);
        assertEquals("P-00", rowText(list, 49, R.id.contact_list_company_name));
        // Scrolling back to the top must neither add nor duplicate rows.
        list.scrollToPosition(0);
        waitFor(() -> shownCount(list) == 50);
    }

    // ---- helpers ----

    private static long befriend(JSONObject a, JSONObject b) {
        return ContactSteps.befriend(server.table("contacts"), a, b);
    }

    private static long card(JSONObject owner, String code, String company, String name) {
        return ContactSteps.card(server.table("custom_users"), owner, code, company, name);
    }

    private static String qr(JSONObject user) {
        // The QR payload is JSON text with the user's id and company. The name and the empty
        // avatar are the same for every user.
        return StubServer.json("user_id", user.optLong("id"), "company", user.optString("company"), "name", "Ada", "avatar_thumb", "").toString();
    }

    private static SearchView openSearch(MainActivity main) {
        // A RoboMenuItem with a SearchView as its action view is passed to onMenuItemSelected as
        // the search item. The activity therefore works with this view, which the test then drives
        // through setQuery.
        RoboMenuItem item = new RoboMenuItem(R.id.home_contacts_action_search);
        SearchView search = new SearchView(main);
        item.setActionView(search);
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        return search;
    }

    private static void scan(MainActivity main, String contents) {
        menu(main, R.id.home_contacts_scan_menuitem);
        // The scan menu item must start a scanner for result with QR_CODE as the format. The test
        // answers that request with RESULT_OK and SCAN_RESULT set to the payload, so no scanner
        // ever runs.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanOptions.QR_CODE, started.intent.getStringExtra("SCAN_FORMATS"));
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
    }

}
