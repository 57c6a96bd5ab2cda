/*
 * Exercises category management on the products tab: creating from the empty-catalog guide,
 * renaming, deleting, changing a category's image and adding a subcategory. Most tests set
 * catalog_view to 2 so the list shows folder rows. The manage helper then finds the named folder
 * row and opens its more menu, and the test taps menu items by their text. Each result is checked
 * both on the server's categories table and on screen.
 */
package com.lantevio.ezinq.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Adapters.AdapterCatalogFolder;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Categories on the products tab: create, rename, delete and change a category's image. */
@RunWith(RobolectricTestRunner.class)
public class CatalogCategoriesTest extends ProductsSupport {

    // P-05
    @Test
    public void createACategoryWithAnImageFromTheFirstRunGuide() {
        JSONObject user = newUser(uniqueName("cc"));
        MainActivity main = productsTab(user);
        TextView create = main.findViewById(R.id.catalog_empty_create);
        // The new user has no categories, so the empty-catalog create action is on screen.
        assertTrue(create.isShown());
        create.performClick();
        idle();
        Dialog sheet = dialog(R.id.catalog_quick_name);

        sheet.findViewById(R.id.catalog_quick_add_image).performClick();
        idle();
        // The image picker is reached by tapping the gallery option's text, then the picked
        // picture is confirmed through the single-button dialog, which shows the preview on the
        // sheet.
        tapText(dialog(), string(R.string.update_from_phone_gallery));
        pick(main, pictureUri("shoes"));
        click(dialog(R.id.generic_single_btn), R.id.generic_single_btn);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.catalog_quick_preview).getVisibility());

        ((EditText) sheet.findViewById(R.id.catalog_quick_name)).setText("Shoes");
        click(sheet, R.id.catalog_sheet_action);
        waitForToast(string(R.string.new_category_upload_success));
        assertFalse(sheet.isShowing());
        List<JSONObject> cats = server.table("categories").where(c -> c.optLong("uid") == user.optLong("id"));
        assertEquals(1, cats.size());
        assertEquals("Shoes", cats.get(0).optString("name"));
        // belong holds the parent category id, 0 for a top-level category such as this one.
        assertEquals(0, cats.get(0).optLong("belong"));
        // The stored image link ends with category_ plus the new row's id, so the image is named
        // after the id the server gave the category.
        assertTrue(cats.get(0).optString("cat_img_link").endsWith("category_" + cats.get(0).optLong("id") + ".jpg"));
        // the list is filtered to the new category
        waitFor(() -> "Shoes".equals(((TextView) main.findViewById(R.id.catalog_filter_title)).getText().toString()));
    }

    // P-06
    @Test
    public void renameACategory() throws Exception {
        JSONObject user = newUser(uniqueName("cr"));
        user.put("catalog_view", 2);
        JSONObject cat = category(user, "Shoos", 0);
        MainActivity main = productsTab(user);
        manage(main, "Shoos");
        tapText(dialog(), string(R.string.edit_name));
        Dialog entry = dialog(R.id.dialog_string_entry);
        ((EditText) entry.findViewById(R.id.dialog_string_entry)).setText("Shoes");
        click(entry, R.id.dialogConfirmStringEntryBtn);
        // The wait reads the cat object that category returned, which changes as the server
        // applies the rename.
        waitFor(() -> cat.optString("name").equals("Shoes"));
        waitFor(() -> !textViews(list(main), "Shoes").isEmpty());
    }

    // P-07
    @Test
    public void deleteACategory() throws Exception {
        JSONObject user = newUser(uniqueName("cd"));
        user.put("catalog_view", 2);
        JSONObject cat = category(user, "Hats", 0);
        category(user, "Bags", 0);
        MainActivity main = productsTab(user);
        RecyclerView list = list(main);
        // Four rows before the delete: All, Hats, Bags and Uncategorized.
        assertEquals(4, list.getAdapter().getItemCount());
        manage(main, "Hats");
        tapText(dialog(), string(R.string.delete));
        click(dialog(R.id.delete_confirm_delete), R.id.delete_confirm_delete);
        // get returns null once the server has removed the category row.
        waitFor(() -> server.table("categories").get(cat.optLong("id")) == null);
        // After the delete the folder list rebuilds with three rows: All, Bags and Uncategorized.
        waitFor(() -> list.getAdapter() instanceof AdapterCatalogFolder && list.getAdapter().getItemCount() == 3);
        assertTrue(textViews(list, "Hats").isEmpty());
    }

    // P-08
    @Test
    public void updateACategoryImage() throws Exception {
        JSONObject user = newUser(uniqueName("ci"));
        user.put("catalog_view", 2);
        JSONObject cat = category(user, "Lamps", 0);
        MainActivity main = productsTab(user);
        manage(main, "Lamps");
        // This menu item is matched by its literal text, not by a string resource.
        tapText(dialog(), "Update image");
        tapText(dialog(), string(R.string.update_from_phone_gallery));
        pick(main, pictureUri("lamps"));
        click(dialog(R.id.generic_single_btn), R.id.generic_single_btn);
        waitFor(() -> !cat.optString("cat_img_link").isEmpty());
        // cat_img_name uses the same category_<id>.jpg pattern as a newly created category's
        // image.
        assertEquals("category_" + cat.optLong("id") + ".jpg", cat.optString("cat_img_name"));
        assertTrue(server.file(cat.optString("cat_img_link")) != null);
    }

    // P-05: a subcategory starts under the opened folder; a refused name keeps the sheet open for another try
    @Test
    public void createASubcategoryOfTheOpenedFolder() throws Exception {
        JSONObject user = newUser(uniqueName("cs"));
        user.put("catalog_view", 2);
        JSONObject shoes = category(user, "Shoes", 0);
        // Boots already sits under Shoes, so the first attempt to create a Boots subcategory there
        // is refused.
        category(user, "Boots", shoes.optLong("id"));
        inCategory(product(user, "Sneaker", "SN1"), shoes);
        MainActivity main = productsTab(user);
        RecyclerView list = list(main);
        waitFor(() -> list.getAdapter() instanceof AdapterCatalogFolder);
        pickRow(list, "Shoes");
        waitFor(() -> rowNames(main).equals(List.of("Sneaker")));
        TextView addSub = main.findViewById(R.id.catalog_add_subcategory);
        assertTrue(addSub.isShown());
        addSub.performClick();
        idle();
        Dialog sheet = dialog(R.id.catalog_quick_name);
        android.widget.Spinner parent = sheet.findViewById(R.id.catalog_quick_parent);
        // The parent spinner starts on the opened folder, and its item text ends with " Shoes".
        assertTrue(parent.getSelectedItem().toString().endsWith(" Shoes"));

        ((EditText) sheet.findViewById(R.id.catalog_quick_name)).setText("Boots");
        click(sheet, R.id.catalog_sheet_action);
        waitForToast(string(R.string.problem));
        // A refused name leaves the sheet open, so the user can type another name without starting
        // over.
        assertTrue(sheet.isShowing());

        ((EditText) sheet.findViewById(R.id.catalog_quick_name)).setText("Sandals");
        click(sheet, R.id.catalog_sheet_action);
        waitForToast(string(R.string.new_category_upload_success));
        List<JSONObject> made = server.table("categories").where(c -> c.optString("name").equals("Sandals") && c.optLong("uid") == user.optLong("id"));
        // Sandals is created under Shoes, taking Shoes' id as its belong.
        assertEquals(shoes.optLong("id"), made.get(0).optLong("belong"));
        // The folder's child count now ends with 2: Boots and Sandals.
        waitFor(() -> ((TextView) main.findViewById(R.id.catalog_child_count)).getText().toString().endsWith("2"));
    }

    /** Opens the category menu from the "more" button of the folder row that shows the name. */
    private static void manage(MainActivity main, String name) {
        RecyclerView list = list(main);
        waitFor(() -> list.getAdapter() instanceof AdapterCatalogFolder);
        // Checks each position's row for a text view showing the name and opens the more menu of
        // the first match.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (!textViews(row, name).isEmpty()) {
                row.findViewById(R.id.catalog_folder_more).performClick();
                idle();
                return;
            }
        }
        // Fails with the folder name when no row shows it, rather than letting a later dialog
        // lookup fail.
        throw new AssertionError("no folder " + name);
    }
}
