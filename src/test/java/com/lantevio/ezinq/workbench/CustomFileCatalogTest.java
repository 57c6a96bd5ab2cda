/*
 * Drives the catalog tab of a workbench file under Robolectric against the stub server. Each test
 * seeds a user, a group with one page and some products. It then opens the file, switches to the
 * catalog and checks the rows, the menu filters, search and the add-to-page button. catalogOf
 * opens the file and taps the catalog tab. catalog then waits until the catalog list's adapter
 * holds an exact row count, so each check on rows follows a call to catalog with the count the
 * previous step should have produced. What adding does on the server side is read back from the
 * stub's wb_items table.
 */
package com.lantevio.ezinq.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.CustomFileActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The catalog section of a workbench file (CustomFileCatalogFragment). */
@RunWith(RobolectricTestRunner.class)
public class CustomFileCatalogTest extends WorkbenchTestSupport {

    /**
     * Waits until the list exists, has an adapter and holds exactly count rows, then looks it up
     * again. A list with any other count keeps the wait going, so reaching the count also confirms
     * how many products are listed.
     */
    private static RecyclerView catalog(CustomFileActivity file, int count) {
        waitFor(() -> {
            RecyclerView list = file.findViewById(R.id.recyclercustomfileitemscatalog);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return file.findViewById(R.id.recyclercustomfileitemscatalog);
    }

    /**
     * Opening alone shows the page's items. Tapping the catalog tab and idling lets the catalog
     * section attach before callers look for its list.
     */
    private static CustomFileActivity catalogOf(JSONObject user, JSONObject group) {
        CustomFileActivity file = openFile(user, group);
        file.findViewById(R.id.customfile_catalog_item).performClick();
        idle();
        return file;
    }

    // W-47
    @Test
    public void browseAndSearchCatalog() {
        // Three products, of which only the brass hinge goes on the page. With added products
        // hidden, the catalog should therefore list two.
        JSONObject user = newUser(uniqueName("wcb"));
        JSONObject g = group(user, "Catalog", "Page");
        JSONObject inPage = product(user, "Brass hinge", "H-1", 3);
        product(user, "Steel hinge", "H-2", 2);
        product(user, "Door knob", "K-1", 5);
        item(page(g, 0), inPage, 1, 3);
        CustomFileActivity file = catalogOf(user, g);
        // Two rows: the hinge already on the page is left out, and the door knob, created last,
        // comes first.
        RecyclerView list = catalog(file, 2);
        assertEquals("Door knob", rowText(list, 0, R.id.customfileitem_product_name));

        // Show all brings the hinge back (3 rows). Hide added drops it again (2 rows).
        menu(file, R.id.customfile_catalog_showall_menuitem);
        catalog(file, 3);
        menu(file, R.id.customfile_catalog_hideadded_menuitem);
        catalog(file, 2);

        // Search goes through the action view's submitted query. A match narrows the list to one
        // row, and a query matching nothing shows a toast instead.
        SearchView search = (SearchView) menu(file, R.id.customfile_catalog_tab_action_search).getActionView();
        search.setQuery("steel", true);
        assertEquals("Steel hinge", rowText(catalog(file, 1), 0, R.id.customfileitem_product_name));
        search.setQuery("bicycle", true);
        waitForToast(string(R.string.no_product_match_criteria));
    }

    // W-48
    @Test
    public void addCatalogProductsToPage() {
        JSONObject user = newUser(uniqueName("wca"));
        JSONObject g = group(user, "Catalog", "Page");
        // Created first, so it sits at row 2 once rake, created last, heads the list.
        JSONObject chosen = product(user, "Garden hose", "G-1", 9);
        product(user, "Watering can", "W-1", 6);
        product(user, "Rake", "R-1", 4);
        CustomFileActivity file = catalogOf(user, g);
        RecyclerView list = catalog(file, 3);
        assertEquals("Rake", rowText(list, 0, R.id.customfileitem_product_name));

        // Sets 11 on the garden hose row before ticking it, so the added item should carry 11
        // instead of the product's 9.
        rowAt(list, 2).findViewById(R.id.customfileitem_price).performClick();
        Dialog price = dialog(R.id.dialog_number_entry);
        ((EditText) price.findViewById(R.id.dialog_number_entry)).setText("11");
        click(price, R.id.dialogConfirmNumberEntryBtn);
        idle();
        // Ticks garden hose and watering can, and the floating button's counter then reads 2.
        rowAt(list, 2).findViewById(R.id.customfile_item_checkbox).performClick();
        rowAt(list, 1).findViewById(R.id.customfile_item_checkbox).performClick();
        idle();
        assertEquals("2", ((TextView) file.findViewById(R.id.customfileitem_catalog_float_btn_text)).getText().toString());

        file.findViewById(R.id.customfileitem_catalog_tab_fab).performClick();
        long pageId = page(g, 0).optLong("id");
        // Waits for any item on the page, then expects exactly two, the first being the garden
        // hose at the entered price.
        waitFor(() -> !server.table("wb_items").where(i -> i.optLong("file_id") == pageId).isEmpty());
        List<JSONObject> added = server.table("wb_items").where(i -> i.optLong("file_id") == pageId);
        assertEquals(2, added.size());
        assertEquals(chosen.optLong("id"), added.get(0).optLong("product_id"));
        assertEquals(11, added.get(0).optDouble("price"), 0);
        // Once replies settle, both added products drop out of the catalog, leaving only rake, and
        // the counter goes back to 0.
        settleReplies();
        assertEquals("Rake", rowText(catalog(file, 1), 0, R.id.customfileitem_product_name));
        assertEquals("0", ((TextView) file.findViewById(R.id.customfileitem_catalog_float_btn_text)).getText().toString());

        // On the page list the watering can shows above the garden hose.
        file.findViewById(R.id.customfile_list_item).performClick();
        idle();
        RecyclerView page = items(file, 2);
        assertEquals("Watering can", rowText(page, 0, R.id.customfileitem_product_name));
        assertEquals("Garden hose", rowText(page, 1, R.id.customfileitem_product_name));
    }

    // W-48: with added products hidden, the refill after adding takes up the next products
    @Test
    public void addingRefillsHiddenCatalogWithoutSkipping() {
        JSONObject user = newUser(uniqueName("wcr"));
        JSONObject g = group(user, "Catalog", "Page");
        // 32 products against a first load of 30 rows, so two are left for a later refill.
        for (int i = 0; i < 32; i++) product(user, "Part " + i, "P-" + i, 1);
        CustomFileActivity file = catalogOf(user, g);
        RecyclerView list = catalog(file, 30);
        rowAt(list, 0).findViewById(R.id.customfile_item_checkbox).performClick();
        rowAt(list, 1).findViewById(R.id.customfile_item_checkbox).performClick();
        idle();
        file.findViewById(R.id.customfileitem_catalog_tab_fab).performClick();
        long pageId = page(g, 0).optLong("id");
        waitFor(() -> server.table("wb_items").where(i -> i.optLong("file_id") == pageId).size() == 2);
        settleReplies();
        // Traced: rows start as Part 31 down to Part 2. Adding the top two leaves Part 29 to Part
        // 2, which is 28 rows. The refill must bring in Part 1 and Part 0 to make 30, putting Part
        // 0 at row 29. A refill that passed over two more products would end before Part 0.
        assertEquals("Part 0", rowText(catalog(file, 30), 29, R.id.customfileitem_product_name));
    }
}
