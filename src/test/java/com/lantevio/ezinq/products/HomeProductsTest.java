/*
 * Covers the products tab in MainActivity: paging and refresh, a retry after a failed load,
 * search, switching to folder view, browsing and filtering by category, selection mode with its
 * bulk actions, and the long-press menu of a single row. Each test seeds the stub server with a
 * user and products, opens the tab and checks both the visible rows and the server's tables.
 * select turns on selection mode through its menu item and then ticks rows. longPress opens a
 * row's popup and taps one of its items. menuList finds the list inside the Categories sheet. The
 * list is newest first, so position 0 is always the product created last.
 */
package com.lantevio.ezinq.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lantevio.ezinq.Data.Adapters.AdapterCatalogFolder;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Fragments.HomeProductFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The products tab: the list, search, views, selection and the bulk and row actions. */
@RunWith(RobolectricTestRunner.class)
public class HomeProductsTest extends ProductsSupport {

    // P-01
    @Test
    public void browseMyProductsPagesOnScrollAndRefreshesOnSwipe() {
        JSONObject user = newUser(uniqueName("pl"));
        // 35 products exceed one page: the first load shows 30, with Lamp 35 on top.
        for (int i = 1; i <= 35; i++) product(user, "Lamp " + i, "L" + i);
        MainActivity main = productsTab(user);
        assertEquals(30, rowNames(main).size());
        assertEquals("Lamp 35", rowNames(main).get(0));

        // Reaching row 29, the last of the first page, makes the list load the remaining five,
        // ending with Lamp 1.
        rowAt(list(main), 29);
        waitFor(() -> rowNames(main).size() == 35);
        assertEquals("Lamp 1", rowNames(main).get(34));

        product(user, "Lamp 36", "L36");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> !rowNames(main).isEmpty() && rowNames(main).get(0).equals("Lamp 36"));
        // A refresh reloads only the first page, so the list is back to 30 rows out of 36, with
        // Lamp 36 on top.
        assertEquals(30, rowNames(main).size());
    }

    // P-01: a refused first load offers a retry button that loads the list
    @Test
    public void aFailedLoadOffersARetry() {
        JSONObject user = newUser(uniqueName("pr"));
        product(user, "Lamp", "L1");
        // Every get_my_products call fails with Busy while this handler is registered, so the
        // first load shows the reload button.
        server.action("get_my_products", (q, u) -> StubServer.fail("Busy"));
        MainActivity main;
        try {
            main = login(user);
            waitFor(() -> main.findViewById(R.id.reload_imgbtn_wrapper) != null
                    && main.findViewById(R.id.reload_imgbtn_wrapper).getVisibility() == View.VISIBLE);
        } finally {
            // The product actions are registered again even if the wait fails; after this the
            // retry's call succeeds.
            com.lantevio.ezinq.stub.ProductSettingsActions.register(server);
        }
        main.findViewById(R.id.reload_imgbtn).performClick();
        waitFor(() -> rowNames(main).equals(List.of("Lamp")));
        // A successful retry hides the reload wrapper again.
        assertEquals(View.GONE, main.findViewById(R.id.reload_imgbtn_wrapper).getVisibility());
    }

    // P-02
    @Test
    public void searchProducts() {
        JSONObject user = newUser(uniqueName("ps"));
        product(user, "Oak desk", "D1");
        product(user, "Pine chair", "C1");
        product(user, "Oak shelf", "S1");
        MainActivity main = productsTab(user);
        menu(main, R.id.home_product_action_search);
        View bar = main.findViewById(R.id.home_product_search_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        EditText input = bar.findViewById(R.id.below_toolbar_search_input);

        input.setText("oak");
        bar.findViewById(R.id.below_toolbar_search_button).performClick();
        waitFor(() -> rowNames(main).size() == 2);
        // Matching ignores case, since oak finds both Oak products, and the results keep the
        // newest-first order.
        assertEquals(List.of("Oak shelf", "Oak desk"), rowNames(main));

        input.setText("walnut");
        bar.findViewById(R.id.below_toolbar_search_button).performClick();
        // A search with no match is reported with a toast.
        waitForToast(string(R.string.no_product_match));

        input.setText("");
        // Clearing the input brings back all three products without pressing search.
        waitFor(() -> rowNames(main).size() == 3);
    }

    // P-03
    @Test
    public void switchTheCatalogToFolders() {
        JSONObject user = newUser(uniqueName("pv"));
        product(user, "Vase", "V1");
        category(user, "Glass", 0);
        MainActivity main = productsTab(user);
        assertTrue(list(main).getAdapter() != null && !(list(main).getAdapter() instanceof AdapterCatalogFolder));

        menu(main, R.id.home_product_view_folders_menuitem);
        waitFor(() -> list(main).getAdapter() instanceof AdapterCatalogFolder);
        // Choosing the folder view is saved on the server as catalog_view 2 for the user.
        assertEquals(2, server.users().get(user.optLong("id")).optInt("catalog_view"));
        // All, Glass and Uncategorized
        assertEquals(3, list(main).getAdapter().getItemCount());
        // the chosen view carries the check mark
        main.invalidateOptionsMenu();
        idle();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.home_toolbar)).getMenu();
        // The chosen view's title ends with a non-breaking space, which the unchosen view's title
        // does not have.
        assertTrue(menu.findItem(R.id.home_product_view_folders_menuitem).getTitle().toString().startsWith("Categories\u00A0"));
        assertFalse(menu.findItem(R.id.home_product_view_list_menuitem).getTitle().toString().contains("\u00A0"));
    }

    // P-04
    @Test
    public void browseByCategoryFolders() throws Exception {
        JSONObject user = newUser(uniqueName("pf"));
        user.put("catalog_view", 2);
        JSONObject shoes = category(user, "Shoes", 0);
        JSONObject boots = category(user, "Boots", shoes.optLong("id"));
        inCategory(product(user, "Hiking boot", "HB1"), boots);
        product(user, "Loose item", "LI1");
        MainActivity main = productsTab(user);
        RecyclerView list = list(main);
        waitFor(() -> list.getAdapter() instanceof AdapterCatalogFolder);

        pickRow(list, "Shoes");
        // Inside Shoes only the Boots folder is listed; Loose item has no category and does not
        // show.
        waitFor(() -> list.getAdapter() instanceof AdapterCatalogFolder && list.getAdapter().getItemCount() == 1);
        TextView crumbs = main.findViewById(R.id.catalog_crumb_text);
        assertEquals("My Catalog / Shoes", crumbs.getText().toString());
        // The child-count text ends with 1, the single subfolder.
        assertTrue(((TextView) main.findViewById(R.id.catalog_child_count)).getText().toString().endsWith("1"));

        pickRow(list, "Boots");
        // Boots has no subfolders, so opening it switches the list from folder rows to its
        // products.
        waitFor(() -> rowNames(main).equals(List.of("Hiking boot")) && !(list.getAdapter() instanceof AdapterCatalogFolder));
        assertEquals("My Catalog / Shoes / Boots", crumbs.getText().toString());
    }

    // P-04: in list view the filter row's Categories sheet filters the list, Uncategorized included
    @Test
    public void filterTheListByCategory() {
        JSONObject user = newUser(uniqueName("pg"));
        JSONObject lamps = category(user, "Lamps", 0);
        inCategory(product(user, "Desk lamp", "DL1"), lamps);
        product(user, "Chair", "CH1");
        MainActivity main = productsTab(user);
        assertEquals(2, rowNames(main).size());
        main.findViewById(R.id.catalog_filter_row).performClick();
        idle();
        // menuList finds the Categories sheet's list; picking Lamps filters the list to Desk lamp
        // and puts Lamps in the filter title.
        pickRow(menuList(), "Lamps");
        waitFor(() -> rowNames(main).equals(List.of("Desk lamp")));
        assertEquals("Lamps", ((TextView) main.findViewById(R.id.catalog_filter_title)).getText().toString());

        main.findViewById(R.id.catalog_filter_row).performClick();
        idle();
        // Uncategorized keeps only the product with no category, here Chair.
        pickRow(menuList(), "Uncategorized");
        waitFor(() -> rowNames(main).equals(List.of("Chair")));
    }

    // P-09
    @Test
    public void selectSeveralProducts() {
        JSONObject user = newUser(uniqueName("pm"));
        product(user, "Cup", "CU1");
        product(user, "Mug", "MU1");
        MainActivity main = productsTab(user);
        select(main, 0, 1);
        // isContextualModeEnabled is read straight from the tab's fragment to confirm selection
        // mode is on.
        assertTrue(tab(main).isContextualModeEnabled);
        // The action bar title shows how many rows are ticked.
        assertEquals("2", ((TextView) main.findViewById(R.id.action_bar_title)).getText().toString());
        CheckBox tick = rowAt(list(main), 0).findViewById(R.id.home_product_checkbox);
        assertEquals(View.VISIBLE, tick.getVisibility());
        assertTrue(tick.isChecked());

        // Tapping a ticked row again unticks it, so the count drops from 2 to 1.
        rowAt(list(main), 0).performClick();
        assertEquals("1", ((TextView) main.findViewById(R.id.action_bar_title)).getText().toString());
    }

    // P-10
    @Test
    public void activateOrDeactivateTheSelection() {
        JSONObject user = newUser(uniqueName("pa"));
        JSONObject cup = product(user, "Cup", "CU1");
        JSONObject mug = product(user, "Mug", "MU1");
        MainActivity main = productsTab(user);
        menu(main, R.id.home_product_activate_menuitem);
        // With nothing selected, the menu item only shows a hint toast and changes nothing.
        waitForToast(string(R.string.menu_items_for_selected_products));

        select(main, 0, 1);
        menu(main, R.id.home_product_activate_menuitem);
        waitForToast(string(R.string.num_of_success_items) + " 2");
        // Both selected products end at status 0, and the success toast reports 2 changed.
        assertEquals(0, cup.optInt("status"));
        assertEquals(0, mug.optInt("status"));
        // A finished bulk action ends selection mode.
        assertFalse(tab(main).isContextualModeEnabled);
    }

    // P-11
    @Test
    public void showOrHideThePriceOfTheSelection() {
        JSONObject user = newUser(uniqueName("pp"));
        JSONObject cup = product(user, "Cup", "CU1");
        product(user, "Mug", "MU1");
        MainActivity main = productsTab(user);
        // Position 1 is Cup, because Mug was created later and sits on top.
        select(main, 1);
        menu(main, R.id.home_product_price_visibility_menuitem);
        waitForToast(string(R.string.num_of_success_items) + " 1");
        assertEquals(1, cup.optInt("show_hide"));
    }

    // P-12
    @Test
    public void deleteTheSelection() {
        JSONObject user = newUser(uniqueName("pd"));
        // 32 products: the first page shows Cup 32 down to Cup 3.
        for (int i = 1; i <= 32; i++) product(user, "Cup " + i, "CU" + i);
        MainActivity main = productsTab(user);
        // Positions 0 and 2 are Cup 32 and Cup 30.
        select(main, 0, 2);
        menu(main, R.id.home_product_delete_menuitem);
        waitForToast("2 product(s) deleted");
        // the next page fills the gap
        waitFor(() -> rowNames(main).size() == 30);
        // 30 products remain and all fit one page, so the rows now run from Cup 31 at the top to
        // Cup 1 at the bottom.
        assertEquals("Cup 31", rowNames(main).get(0));
        assertEquals("Cup 1", rowNames(main).get(29));
        assertEquals(30, server.table("products").where(p -> p.optLong("uid") == user.optLong("id")).size());
    }

    // P-13
    @Test
    public void addTheSelectionToACategory() {
        JSONObject user = newUser(uniqueName("pc"));
        product(user, "Cup", "CU1");
        product(user, "Mug", "MU1");
        JSONObject kitchen = category(user, "Kitchen", 0);
        MainActivity main = productsTab(user);
        select(main, 0, 1);
        menu(main, R.id.home_product_add_category_menuitem);
        Dialog dialog = dialog(R.id.recyclerproductdetailcategory);
        pickRow(dialog.findViewById(R.id.recyclerproductdetailcategory), "Kitchen");
        // Both selected products are linked to Kitchen, and the toast reports 2 inserted.
        waitForToast(string(R.string.num_of_inserted_cat) + " : 2");
        // The dialog stays open after a pick, ready for another category.
        assertTrue(dialog.isShowing());
        assertEquals(2, server.table("cat_connect").where(c -> c.optLong("cat_id") == kitchen.optLong("id")).size());

        pickRow(dialog.findViewById(R.id.recyclerproductdetailcategory), "Kitchen");
        // Both products are already linked to Kitchen, so picking it again shows the
        // unique-category toast.
        waitForToast(string(R.string.unique_category_expl));
    }

    // P-13: with no categories yet the dialog still opens, with an empty list
    @Test
    public void addTheSelectionToACategoryWhenThereIsNone() {
        JSONObject user = newUser(uniqueName("pc"));
        product(user, "Cup", "CU1");
        MainActivity main = productsTab(user);
        select(main, 0);
        menu(main, R.id.home_product_add_category_menuitem);
        RecyclerView cats = dialog(R.id.recyclerproductdetailcategory).findViewById(R.id.recyclerproductdetailcategory);
        // With no categories, the dialog still shows its list with zero items.
        assertEquals(0, cats.getAdapter().getItemCount());
    }

    // P-14
    @Test
    public void assignAWordToTheSelection() throws Exception {
        JSONObject user = newUser(uniqueName("pw"));
        product(user, "Cup", "CU1");
        product(user, "Mug", "MU1");
        // The word's links are expected under column_id 6 for customizable_one, checked below.
        assignColumn(user, "customizable_one", 2);
        JSONObject word = word(wordGroup(user, "Colours"), "Red");
        MainActivity main = productsTab(user);
        select(main, 0, 1);
        menu(main, R.id.home_product_add_word_menuitem);
        Dialog dialog = dialog(R.id.recyclerproductdetailwordgroup);
        pickRow(dialog.findViewById(R.id.recyclerproductdetailwordgroup), "Colours");
        RecyclerView words = dialog.findViewById(R.id.recyclerproductdetailword);
        waitFor(() -> words.getAdapter() != null && words.getAdapter().getItemCount() == 1);
        pickRow(words, "Red");
        waitForToast(string(R.string.num_of_success_items) + " 2");
        // Two word_connect rows link Red to the two selected products under column_id 6.
        assertEquals(2, server.table("word_connect").where(c -> c.optLong("word_id") == word.optLong("id") && c.optInt("column_id") == 6).size());

        dialog.dismiss();
        idle();
        // Closing the word dialog ends selection mode.
        assertFalse(tab(main).isContextualModeEnabled);
    }

    // P-15
    @Test
    public void exportTheSelection() {
        JSONObject user = newUser(uniqueName("pe"));
        product(user, "Cup", "CU1");
        MainActivity main = productsTab(user);
        select(main, 0);
        menu(main, R.id.home_product_export_menuitem);
        Dialog dialog = dialog(R.id.export_confirm_btn);
        LinearLayout columns = dialog.findViewById(R.id.export_columns_container);
        // The column checkboxes fill in asynchronously, so the test waits until the container has
        // any before ticking the first.
        waitFor(() -> columns.getChildCount() > 0);
        ((CheckBox) columns.getChildAt(0)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.export_download_immediately_checkbox)).setChecked(true);
        click(dialog, R.id.export_confirm_btn);

        // Either a download id has been saved or the download-started toast has shown; the
        // assertions below then need the stored id.
        waitFor(() -> KeepLoggedIn.getDownloadId(main) > 0 || string(R.string.download_started).equals(toast()));
        List<JSONObject> downloads = server.table("downloads").where(d -> d.optLong("uid") == user.optLong("id"));
        assertEquals(1, downloads.size());
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request queued with DownloadManager points at LINK_PREFIX followed by the path of
        // the server's download row.
        assertEquals(ConnectionRequest.LINK_PREFIX + downloads.get(0).optString("path"),
                shadowOf(shadowOf(dm).getRequest(KeepLoggedIn.getDownloadId(main))).getUri().toString());
        assertFalse(tab(main).isContextualModeEnabled);

        // the finished download is offered to open or share
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(main).sendBroadcast(
                new android.content.Intent(com.lantevio.ezinq.Data.Objects.FileActionHelper.ACTION_FILE_DOWNLOADED)
                        .putExtra("file_uri", "content://downloads/public_downloads/7").putExtra("mime_type", "application/vnd.ms-excel"));
        // The broadcast above reports a finished download with its URI and mime type; after idle
        // the open-or-share dialog is on screen.
        idle();
        click(dialog(R.id.btn_share_file), R.id.btn_share_file);
        // Sharing the file starts a chooser intent.
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    // P-16
    @Test
    public void quickShareTheSelectionAsALink() {
        JSONObject user = newUser(uniqueName("pq"));
        JSONObject cup = product(user, "Cup", "CU1");
        MainActivity main = productsTab(user);
        select(main, 0);
        menu(main, R.id.home_product_quick_share_menuitem);
        Dialog dialog = dialog(R.id.share_qr_url_tv);
        // Quick share stores one share link row for the user, whose product_ids start with the
        // selected product.
        JSONObject link = server.table("share_links").where(l -> l.optLong("uid") == user.optLong("id")).get(0);
        assertEquals(cup.optLong("id"), link.optJSONArray("product_ids").optLong(0));
        // The shown URL ends with s= and the link's slug.
        assertTrue(((TextView) dialog.findViewById(R.id.share_qr_url_tv)).getText().toString().endsWith("s=" + link.optString("slug")));
        assertEquals(string(R.string.quick_share_workbench_info), ((TextView) dialog.findViewById(R.id.share_qr_info_tv)).getText().toString());
    }

    // P-17
    @Test
    public void shareOneProductsLink() {
        JSONObject user = newUser(uniqueName("pk"));
        JSONObject cup = product(user, "Cup", "CU1");
        MainActivity main = productsTab(user);
        longPress(main, 0, R.id.home_product_menu_share);
        Dialog dialog = dialog(R.id.share_qr_url_tv);
        // A single product's link is LINK_PREFIX plus the single-product page, with the product's
        // slug, product id and user id as s, p and c.
        assertEquals(ConnectionRequest.LINK_PREFIX + "public/single_product_share.php?s=" + cup.optString("slug") + "&p=" + cup.optLong("id")
                + "&c=" + user.optLong("id"), ((TextView) dialog.findViewById(R.id.share_qr_url_tv)).getText().toString());
        assertEquals("Cup", ((TextView) dialog.findViewById(R.id.dialog_title_text)).getText().toString());
    }

    // P-18
    @Test
    public void viewAProductsPriceHistory() {
        JSONObject user = newUser(uniqueName("ph"));
        JSONObject cup = product(user, "Cup", "CU1");
        JSONObject buyer = card(user, 1, "B-01");
        // A cuser_connect row is inserted directly, linking Cup to the buyer card with a price of
        // 8.5.
        server.table("cuser_connect").insert(StubServer.json("uid", user.optLong("id"), "product_id", cup.optLong("id"),
                "cuser_id", buyer.optLong("id"), "cuser_type", 1, "price", 8.5, "note", "", "date", StubServer.now()));
        product(user, "Mug", "MU1");
        MainActivity main = productsTab(user);
        // Position 1 is Cup, since Mug was created after it; its history lists the one linked
        // card.
        longPress(main, 1, R.id.home_product_menu_history);
        Dialog dialog = dialog(R.id.cuser_history_recyclerview);
        assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.cuser_history_recyclerview)).getAdapter().getItemCount());

        longPress(main, 0, R.id.home_product_menu_history);
        // Mug has no linked cards, so it shows a toast instead of the history dialog.
        waitForToast(string(R.string.no_connected_cuser));
    }

    // P-19
    @Test
    public void deleteOneProduct() {
        JSONObject user = newUser(uniqueName("po"));
        product(user, "Cup", "CU1");
        JSONObject mug = product(user, "Mug", "MU1");
        MainActivity main = productsTab(user);
        // Position 0 is Mug, the product created last.
        longPress(main, 0, R.id.home_product_menu_delete);
        click(dialog(R.id.delete_confirm_delete), R.id.delete_confirm_delete);
        waitForToast("1 product(s) deleted");
        assertEquals(List.of("Cup"), rowNames(main));
        // The deleted product's row is gone from the server, and only Cup stays in the list.
        assertEquals(null, server.table("products").get(mug.optLong("id")));
    }

    // P-20
    @Test
    public void duplicateAProductUnderANewModel() {
        JSONObject user = newUser(uniqueName("pu"));
        product(user, "Cup", "CU1");
        MainActivity main = productsTab(user);
        longPress(main, 0, R.id.home_product_menu_duplicate);
        Dialog dialog = dialog(R.id.text_edit_dialog_confirm_btn);
        EditText model = dialog.findViewById(R.id.dialog_single_line_edit);
        // The duplicate dialog starts with the original product's model.
        assertEquals("CU1", model.getText().toString());

        click(dialog, R.id.text_edit_dialog_confirm_btn);
        // Keeping the same model is refused with a toast, and the dialog stays open for another
        // model.
        waitForToast("A product with this model exists");
        assertTrue(dialog.isShowing());

        model.setText("CU2");
        click(dialog, R.id.text_edit_dialog_confirm_btn);
        waitFor(() -> rowNames(main).size() == 2);
        assertFalse(dialog.isShowing());
        // The copy sits first in the static myProductsList and carries the new model CU2.
        assertEquals("CU2", HomeProductFragment.myProductsList.get(0).getpModel());
    }

    // P-04, P-27: with the subcategory strip above the products, a tapped row still opens its own product
    @Test
    public void aProductBelowTheSubcategoryStripOpensItself() throws Exception {
        JSONObject user = newUser(uniqueName("pt"));
        user.put("catalog_view", 2);
        JSONObject shoes = category(user, "Shoes", 0);
        category(user, "Boots", shoes.optLong("id"));
        inCategory(product(user, "Sneaker", "SN1"), shoes);
        JSONObject sandal = product(user, "Sandal", "SA1");
        inCategory(sandal, shoes);
        MainActivity main = productsTab(user);
        RecyclerView list = list(main);
        waitFor(() -> list.getAdapter() instanceof AdapterCatalogFolder);
        pickRow(list, "Shoes");
        // Three items: the subcategory strip with Boots above the two products in Shoes.
        waitFor(() -> rowNames(main).equals(List.of("Sandal", "Sneaker")) && list.getAdapter().getItemCount() == 3);

        pickRow(list, "Sandal");
        android.content.Intent opened = shadowOf(main).getNextStartedActivity();
        // The started intent carries Sandal's id, so the strip above does not shift which product
        // a tapped row opens.
        assertEquals(sandal.optLong("id"), opened.getIntExtra("product_id", 0));
    }

    // ---- helpers ----

    /** Turns selection mode on and ticks the rows at the positions. */
    private static void select(MainActivity main, int... positions) {
        // The multi-select menu item turns selection mode on, then each row click ticks a row,
        // with idle between clicks so each one is handled before the next.
        menu(main, R.id.home_product_multi_item_menuitem);
        for (int p : positions) {
            rowAt(list(main), p).performClick();
            idle();
        }
    }

    /** The list of the Categories sheet. */
    private static RecyclerView menuList() {
        // The Categories sheet is found as the open dialog that holds the sheet action view.
        Dialog sheet = dialog(R.id.catalog_sheet_action);
        return findList(sheet.getWindow().getDecorView());
    }

    /**
     * Searches depth first and returns the first RecyclerView in child order, or null if the tree
     * has none.
     */
    private static RecyclerView findList(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) root).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    /** Long-presses the row and taps the item of its menu. */
    private static void longPress(MainActivity main, int position, int item) {
        // Long-pressing a row opens its popup menu, and idle lets the popup show before the item
        // is tapped.
        rowAt(list(main), position).performLongClick();
        idle();
        tapInPopup(item);
    }
}
