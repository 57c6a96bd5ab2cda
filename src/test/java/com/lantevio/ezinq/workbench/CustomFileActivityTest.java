/*
 * Tests the workbench file screen, scenarios W-06 to W-18. Each test seeds a user's workbench
 * group, pages and items on the server through the WorkbenchTestSupport helpers, and opens the
 * file either from the home workbench tab or directly. Actions go through the file menu and the
 * dialogs it opens: text entry, bottom sheets and confirms. The tests then check both the screen,
 * through the items host's tab layout, pager and lists, and the server rows, which are read back
 * through the same page and group objects. Because server replies arrive later, most checks poll
 * with waitFor or waitForToast.
 */
package com.lantevio.ezinq.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.CustomFileActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Fragments.CustomFileCatalogFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The workbench file screen (CustomFileActivity and its items host): pages, sections and the file menu. */
@RunWith(RobolectricTestRunner.class)
public class CustomFileActivityTest extends WorkbenchTestSupport {

    /**
     * The items host holds the tab layout, with one tab per page of the file.
     */
    private static int tabCount(CustomFileActivity file) {
        return host(file).customfileTabLayout.getTabCount();
    }

    /**
     * Each tab uses a custom view whose first child is the title TextView. A different tab layout
     * would break the casts.
     */
    private static String tabText(CustomFileActivity file, int position) {
        View custom = host(file).customfileTabLayout.getTabAt(position).getCustomView();
        return ((TextView) ((android.view.ViewGroup) custom).getChildAt(0)).getText().toString();
    }

    /**
     * Fills the string-entry field of the dialog now showing and confirms it. Rename and new-page
     * both use this dialog.
     */
    private static void textEntry(String text) {
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.dialog_string_entry)).setText(text);
        click(d, R.id.dialogConfirmStringEntryBtn);
    }

    // W-06
    @Test
    public void openFileAndMoveBetweenPages() throws Exception {
        JSONObject user = newUser(uniqueName("wfo"));
        JSONObject g = group(user, "Two pages", "Sofas", "Tables");
        // These two fields are set so that opening the file can be checked against remote_inform
        // afterwards.
        g.put("remote_site_id", 77);
        g.put("remote_inform", 1);
        item(page(g, 0), product(user, "Corner sofa", "S-1", 120), 2, 150);
        item(page(g, 1), product(user, "Oak table", "T-1", 80), 1, 95);
        MainActivity main = workbenchTab(user);
        CustomFileActivity file = openFile(main, 0);
        assertEquals(2, tabCount(file));
        assertEquals("Sofas", tabText(file, 0));
        assertEquals("Corner sofa", rowText(items(file, 1), 0, R.id.customfileitem_product_name));
        // The test expects opening the file to set the group's remote_inform back to 0 on the
        // server, so it polls for that.
        waitFor(() -> g.optInt("remote_inform") == 0);
        // Switches to the second page. Idling lets the pager bind that page before its list is
        // read.
        host(file).customfileviewPager.setCurrentItem(1);
        idle();
        assertEquals("Oak table", rowText(items(file, 1), 0, R.id.customfileitem_product_name));
    }

    // W-07 (file screen)
    @Test
    public void linkAndUnlinkContactCardInFile() {
        JSONObject user = newUser(uniqueName("wfl"));
        card(user, 2, "SUPX");
        JSONObject g = group(user, "Linked", "Only page");
        MainActivity main = workbenchTab(user);
        CustomFileActivity file = openFile(main, 0);
        // Linking runs through a sheet with a contact-card picker. Picking the SUPX card and
        // confirming updates the page on the server.
        menu(file, R.id.customfile_item_link_contact_menuitem);
        Dialog sheet = dialog();
        click(sheet, R.id.link_wb_contact_row);
        pickRow(R.id.contact_card_picker_recyclerview, "SUPX");
        click(sheet, R.id.generic_single_btn);
        waitForToast(string(R.string.update_success));
        assertTrue(file.findViewById(R.id.workbench_open_contact_line).isShown());
        assertTrue(page(g, 0).optLong("user_card_id") > 0);
        // On a link the activity sets result code 50 with a contact_linked extra, for the screen
        // that opened the file to read.
        assertEquals(50, shadowOf(file).getResultCode());
        assertTrue(shadowOf(file).getResultIntent().hasExtra("contact_linked"));

        menu(file, R.id.customfile_item_unlink_contact_menuitem);
        click(dialog(), R.id.generic_single_btn);
        // Unlinking hides the contact line again once the server replies, and clears the page's
        // card id back to 0.
        waitFor(() -> !file.findViewById(R.id.workbench_open_contact_line).isShown());
        assertEquals(0, page(g, 0).optLong("user_card_id"));
    }

    // W-12 (file screen)
    @Test
    public void addPageInFile() {
        JSONObject user = newUser(uniqueName("wfa"));
        JSONObject g = group(user, "Grows", "First");
        CustomFileActivity file = openFile(user, g);
        menu(file, R.id.customfile_item_new_file_menuitem);
        textEntry("Second");
        // The new page becomes a new tab and also becomes the current page, at index 1 after the
        // existing first page.
        waitFor(() -> tabCount(file) == 2);
        idle();
        assertEquals(1, host(file).customfileviewPager.getCurrentItem());
        assertEquals("Second", page(g, 1).optString("name"));
    }

    // W-13
    @Test
    public void switchFileSections() {
        JSONObject user = newUser(uniqueName("wfs"));
        JSONObject g = group(user, "Sections", "Only page");
        CustomFileActivity file = openFile(user, g);
        // The catalog section is a fragment found by its tag. Showing it hides the items host, and
        // the list item brings the host back.
        file.findViewById(R.id.customfile_catalog_item).performClick();
        idle();
        CustomFileCatalogFragment catalog = (CustomFileCatalogFragment) file.getSupportFragmentManager()
                .findFragmentByTag(CustomFileActivity.customFileCatalogFragmentTag);
        assertNotNull(catalog);
        assertTrue(catalog.isVisible());
        assertFalse(host(file).isVisible());

        // The packing section opens its own screen and passes the group id as batch_id and the
        // current page id as process_id.
        file.findViewById(R.id.customfile_pack_item).performClick();
        Intent pack = shadowOf(file).getNextStartedActivity();
        assertEquals("com.lantevio.ezinq.ui.Activities.PackingListContainerActivity", pack.getComponent().getClassName());
        assertEquals(g.optInt("id"), pack.getIntExtra("batch_id", 0));
        assertEquals(page(g, 0).optInt("id"), pack.getIntExtra("process_id", 0));

        file.findViewById(R.id.customfile_account_item).performClick();
        Intent account = shadowOf(file).getNextStartedActivity();
        assertEquals("com.lantevio.ezinq.ui.Activities.AccountActivity", account.getComponent().getClassName());

        file.findViewById(R.id.customfile_list_item).performClick();
        idle();
        assertTrue(host(file).isVisible());
        assertFalse(catalog.isVisible());
    }

    // W-14
    @Test
    public void renamePage() {
        JSONObject user = newUser(uniqueName("wfr"));
        JSONObject g = group(user, "Renames", "Draft page");
        MainActivity main = workbenchTab(user);
        CustomFileActivity file = openFile(main, 0);
        menu(file, R.id.customfile_item_rename_file_menuitem);
        textEntry("Final page");
        waitForToast(string(R.string.rename_file_success));
        assertEquals("Final page", tabText(file, 0));
        assertEquals("Final page", page(g, 0).optString("name"));
        // After returning to the home screen, the workbench list row must show the new name.
        returnFromFile(main, file);
        assertFalse(textViews(rowAt(homeList(main), 0), "Final page").isEmpty());
    }

    // W-15
    @Test
    public void deletePagesUpToTheLast() {
        JSONObject user = newUser(uniqueName("wfd"));
        JSONObject g = group(user, "Deletes", "One", "Two");
        MainActivity main = workbenchTab(user);
        CustomFileActivity file = openFile(main, 0);
        // With two pages, deleting the first one leaves Two as the only tab.
        menu(file, R.id.customfile_item_delete_page_menuitem);
        click(dialog(), R.id.dialogConfirmBtn);
        waitFor(() -> tabCount(file) == 1);
        assertEquals("Two", tabText(file, 0));

        menu(file, R.id.customfile_item_delete_page_menuitem);
        click(dialog(), R.id.dialogConfirmBtn);
        // Deleting the last page shows a warning and then closes the file. The looper is advanced
        // 1.6 seconds so the delayed close runs.
        waitForToast(string(R.string.last_file_delete_warning));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(file.isFinishing());
        returnFromFile(main, file);
        waitFor(() -> homeList(main).getAdapter().getItemCount() == 0);
        // With no pages left, the whole group is removed from the server table, and the home list
        // ends empty.
        assertNull(server.table("wb_groups").get(g.optLong("id")));
    }

    // W-16
    @Test
    public void movePageToAnotherWorkbench() {
        JSONObject user = newUser(uniqueName("wfm"));
        JSONObject target = group(user, "Target", "Existing");
        JSONObject g = group(user, "Source", "Moving", "Staying");
        CustomFileActivity file = openFile(user, g);
        // The id is read before the move, because page(g, 0) refers to Staying afterwards.
        long movingId = page(g, 0).optLong("id");
        menu(file, R.id.customfile_item_move_page_menuitem);
        Dialog sheet = dialog(R.id.recyclerview_bottomsheet_single_with_btns);
        RecyclerView groups = sheet.findViewById(R.id.recyclerview_bottomsheet_single_with_btns);
        // Only Target is offered as a destination, so the source group itself is not listed.
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("Target", rowText(groups, 0, R.id.move_page_destination_name));
        rowAt(groups, 0).performClick();
        click(sheet, R.id.generic_single_btn);
        waitFor(() -> tabCount(file) == 1);
        assertEquals("Staying", tabText(file, 0));
        // The moved page row now belongs to the target group.
        assertEquals(target.optLong("id"), server.table("wb_files").get(movingId).optLong("belong"));
    }

    // W-17
    @Test
    public void setExchangeRateAndFob() {
        JSONObject user = newUser(uniqueName("wfx"));
        JSONObject g = group(user, "Priced", "Page");
        item(page(g, 0), product(user, "Lamp", "L-1", 10), 1, 10);
        CustomFileActivity file = openFile(user, g);
        items(file, 1);
        menu(file, R.id.customfile_item_exchange_fob_menuitem);
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.rate_et)).setText("2");
        ((EditText) d.findViewById(R.id.fob_cif_et)).setText("1.5");
        ((RadioGroup) d.findViewById(R.id.rate_rg)).check(R.id.rate_multiplication_rb);
        ((RadioGroup) d.findViewById(R.id.fob_cif_rg)).check(R.id.fob_cif_multiplication_rb);
        ((RadioGroup) d.findViewById(R.id.fob_exc_currency_rg)).check(R.id.fob_exc_curr_euro);
        ((SwitchCompat) d.findViewById(R.id.fob_calculated_toggle)).setChecked(true);
        // With price 10, rate 2 and FOB 1.5, both set to multiply, the calculated price is 10 × 2
        // × 1.5 = 30.
        click(d, R.id.confirm_fob_exchange_calc);
        // The rate is saved on the group row, along with the calculated-price toggle and the euro
        // currency sign.
        waitFor(() -> g.optDouble("rate", 0) == 2);
        assertEquals(1, g.optInt("show_calculated"));
        assertEquals("\u20ac", g.optString("fx_currency"));
        waitFor(() -> rowAt(items(file, 1), 0).findViewById(R.id.fob_exc_calculated_price).isShown());
        // contains allows any currency sign or decimal format around 30.
        assertTrue(rowText(items(file, 1), 0, R.id.fob_exc_calculated_price).contains("30"));
    }

    // W-18
    @Test
    public void lockSharedPage() {
        JSONObject user = newUser(uniqueName("wfk"));
        JSONObject g = group(user, "Lockable", "Shared page");
        // A share link whose file_ids lists this page marks it as shared before the lock is
        // applied.
        server.table("wb_links").insert(new JSONObject(java.util.Map.of("uid", user.optLong("id"), "belong", g.optLong("id"),
                "uuid", "lock-" + g.optLong("id"), "customer_name", "Guest", "file_ids", new JSONArray().put(page(g, 0).optLong("id")),
                "status", 1, "password", "", "download_allowed", 0, "view_count", 0)));
        CustomFileActivity file = openFile(user, g);
        menu(file, R.id.customfile_item_lock_file_menuitem);
        waitForToast(string(R.string.file_lock_updated));
        assertEquals(1, page(g, 0).optInt("file_locked"));
        // The lock shows up both on the server page and in the host's tab model for that page.
        assertTrue(host(file).customFileTabsList.get(0).isFileLocked());
    }
}
