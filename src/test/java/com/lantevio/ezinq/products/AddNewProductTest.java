/*
 * Drives the Add Product screen end to end under Robolectric, checking what reaches the stub
 * server. Each test makes a user, opens the products tab and reaches the add screen through its
 * menu item. It then fills the form, saves through the save menu item and reads back the rows the
 * server stored, using saved, images and server.table. addScreen returns only once the form has
 * built its column fields, so no test types into a half-built form. backTo passes the finished
 * screen's result to MainActivity so the reloaded list can be checked. Tests that lower
 * server.limits put them back in a finally block, even when a wait fails.
 */
package com.lantevio.ezinq.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.AddNewProductActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Add Product screen: the form, its images and assignments, and the column titles. */
@RunWith(RobolectricTestRunner.class)
public class AddNewProductTest extends ProductsSupport {

    // P-21
    @Test
    public void addANewProductFromTheProductsTab() {
        JSONObject user = newUser(uniqueName("an"));
        // The older product lets the test check that the new one lands first in a list of two.
        product(user, "Old one", "O1");
        MainActivity main = productsTab(user);
        menu(main, R.id.home_product_add_item_menuitem);
        AddNewProductActivity add = addScreen(main);
        text(add, R.id.new_product_name, "Desk lamp");
        text(add, R.id.new_product_model, "DL#1");
        text(add, R.id.new_product_price, "19.9");
        // An empty per-pack entry is accepted, and the saved row then holds 0 for per_pack.
        text(add, R.id.new_product_perpack, "");
        save(add);
        // Saving is asynchronous, so the test polls until the activity is finishing before it
        // reads the result or the server.
        waitFor(add::isFinishing);
        // The result code the screen hands back must be 40; the list reload below is driven by
        // passing this result on.
        assertEquals(40, shadowOf(add).getResultCode());

        // The model was typed as DL#1 and is stored as DL_1, so the '#' is replaced before it
        // reaches the server.
        JSONObject saved = saved(user, "Desk lamp");
        assertEquals("DL_1", saved.optString("model"));
        assertEquals(19.9, saved.optDouble("price"), 0.001);
        assertEquals(0, saved.optInt("per_pack"));
        // None of these fields were touched on the form, so these assertions pin down the values a
        // new product is saved with by default.
        assertEquals("cm", saved.optString("size_unit"));
        assertEquals("26", saved.optString("category"));
        assertEquals("24", saved.optString("unit"));
        assertEquals("CN", saved.optString("origin"));
        assertEquals(1, saved.optInt("status"));
        assertEquals(0, saved.optInt("show_hide"));

        // MainActivity gets the add screen's result here; only after this is the list expected to
        // hold both products, with the new one first.
        backTo(main, add);
        waitFor(() -> rowNames(main).size() == 2);
        assertEquals("Desk lamp", rowNames(main).get(0));
    }

    // P-21: adding from an opened folder puts the product in that folder and reloads it
    @Test
    public void addAProductIntoTheOpenedFolder() throws Exception {
        JSONObject user = newUser(uniqueName("ao"));
        // catalog_view 2 is set before the tab opens, so the list starts with folder rows
        // (AdapterCatalogFolder) instead of products.
        user.put("catalog_view", 2);
        JSONObject shoes = category(user, "Shoes", 0);
        inCategory(product(user, "Sneaker", "SN1"), shoes);
        MainActivity main = productsTab(user);
        androidx.recyclerview.widget.RecyclerView list = list(main);
        waitFor(() -> list.getAdapter() instanceof com.lantevio.ezinq.Data.Adapters.AdapterCatalogFolder);
        // Opening the folder replaces the folder rows with the products filed in it, here only
        // Sneaker.
        pickRow(list, "Shoes");
        waitFor(() -> rowNames(main).equals(List.of("Sneaker")));
        TextView addItem = main.findViewById(R.id.catalog_add_item);
        // Inside a folder the add row names that folder, and tapping it opens the same add screen
        // the menu item does.
        assertEquals("Add product to Shoes", addItem.getText().toString());
        addItem.performClick();
        idle();
        AddNewProductActivity add = addScreen(main);
        // The assigned-categories field is already filled with the opened folder before the user
        // picks anything.
        assertEquals("Shoes", field(add, string(R.string.assigned_categories)).getText().toString());
        text(add, R.id.new_product_name, "Sandal");
        text(add, R.id.new_product_model, "SA1");
        save(add);
        waitFor(add::isFinishing);
        JSONObject saved = saved(user, "Sandal");
        // The cat_connect row for the new product must point at the Shoes category id, so the
        // prefilled folder really is saved as a link.
        assertEquals(shoes.optLong("id"), server.table("cat_connect").where(c -> c.optLong("product_id") == saved.optLong("id")).get(0).optLong("cat_id"));

        backTo(main, add);
        // Once the result is delivered, the opened folder reloads and shows the new product next
        // to the existing one.
        waitFor(() -> rowNames(main).equals(List.of("Sandal", "Sneaker")));
    }

    // P-22
    @Test
    public void pickImagesThatUploadOnlyOnSave() {
        JSONObject user = newUser(uniqueName("ai"));
        MainActivity main = productsTab(user);
        menu(main, R.id.home_product_add_item_menuitem);
        AddNewProductActivity add = addScreen(main);

        // The main image is set through its popup's add item, then the picked picture URI is fed
        // back to the screen.
        add.findViewById(R.id.new_product_main_image_iv).performClick();
        tapInPopup(R.id.new_product_main_image_add);
        pick(add, pictureUri("main"));
        // The second gallery slot is filled through its update-only item, the other path into the
        // same picker.
        add.findViewById(R.id.new_product_gallery_img_two).performClick();
        tapInPopup(R.id.new_product_gallery_update_only);
        pick(add, pictureUri("second"));
        assertNotNull(((ImageView) add.findViewById(R.id.new_product_gallery_img_two)).getDrawable());
        // The picture already shows in the slot while the server still holds no image for the
        // user: nothing is uploaded before save.
        assertTrue(images(user).isEmpty());

        text(add, R.id.new_product_name, "Vase");
        text(add, R.id.new_product_model, "V1");
        save(add);
        // Saving with pictures brings up a single-button dialog, which is confirmed before the
        // test waits for the screen to finish.
        click(dialog(R.id.generic_single_btn), R.id.generic_single_btn);
        waitFor(add::isFinishing);
        JSONObject saved = saved(user, "Vase");
        // Both picks are uploaded on save: the main picture becomes img_link under uploads/, and
        // the second becomes one gallery row for the product.
        assertEquals(2, images(user).size());
        assertTrue(saved.optString("img_link").startsWith("uploads/"));
        assertEquals(1, server.table("gallery").where(g -> g.optLong("product_id") == saved.optLong("id")).size());
    }

    // P-23
    @Test
    public void chooseCategoriesForANewProduct() {
        JSONObject user = newUser(uniqueName("ac"));
        JSONObject lighting = category(user, "Lighting", 0);
        MainActivity main = productsTab(user);
        menu(main, R.id.home_product_add_item_menuitem);
        AddNewProductActivity add = addScreen(main);
        TextView field = field(add, string(R.string.assigned_categories));
        field.performClick();
        tapInPopup(R.id.product_detail_menu_assigned_add);
        Dialog dialog = dialog(R.id.recyclerproductdetailcategory);
        // The first pick adds Lighting to the field and shows the added toast.
        pickRow(dialog.findViewById(R.id.recyclerproductdetailcategory), "Lighting");
        waitForToast(string(R.string.cat_added_to_list));
        // Picking Lighting again is refused with its own toast, and the field still lists it once.
        pickRow(dialog.findViewById(R.id.recyclerproductdetailcategory), "Lighting");
        waitForToast(string(R.string.category_already_exist));
        assertEquals("Lighting", field.getText().toString());
        dialog.dismiss();

        text(add, R.id.new_product_name, "Bulb");
        text(add, R.id.new_product_model, "B1");
        save(add);
        waitFor(add::isFinishing);
        JSONObject saved = saved(user, "Bulb");
        // Exactly one cat_connect row joins the new product and Lighting, so the refused second
        // pick added nothing.
        assertEquals(1, server.table("cat_connect").where(c -> c.optLong("product_id") == saved.optLong("id")
                && c.optLong("cat_id") == lighting.optLong("id")).size());
    }

    // P-24
    @Test
    public void chooseWordsForANewProduct() throws Exception {
        JSONObject user = newUser(uniqueName("aw"));
        // Assigning customizable_two with 2 makes the form show a word field whose label is the
        // assigned-words text followed by (Custom 2).
        assignColumn(user, "customizable_two", 2);
        JSONObject red = word(wordGroup(user, "Colours"), "Red");
        MainActivity main = productsTab(user);
        menu(main, R.id.home_product_add_item_menuitem);
        AddNewProductActivity add = addScreen(main);
        TextView field = field(add, string(R.string.assigned_words) + " (Custom 2)");
        // chooseWord opens the field's dialog, picks the Colours group and then Red, leaving the
        // dialog open for the toast check.
        Dialog dialog = chooseWord(field, "Colours", "Red");
        waitForToast(string(R.string.word_added_to_list));
        assertEquals("Red", field.getText().toString());
        dialog.dismiss();

        text(add, R.id.new_product_name, "Mug");
        text(add, R.id.new_product_model, "M1");
        save(add);
        waitFor(add::isFinishing);
        JSONObject saved = saved(user, "Mug");
        List<JSONObject> links = server.table("word_connect").where(c -> c.optLong("product_id") == saved.optLong("id"));
        assertEquals(1, links.size());
        assertEquals(red.optLong("id"), links.get(0).optLong("word_id"));
        // The word link is saved with column_id 7, the value this test expects for the
        // customizable_two column.
        assertEquals(7, links.get(0).optInt("column_id"));
    }

    @Test
    public void chooseAWordWithAPercentSign() throws Exception {
        JSONObject user = newUser(uniqueName("aw"));
        assignColumn(user, "customizable_two", 2);
        // The word text holds a percent sign, which the field must show exactly as stored.
        word(wordGroup(user, "Fabric"), "100% wool");
        MainActivity main = productsTab(user);
        menu(main, R.id.home_product_add_item_menuitem);
        AddNewProductActivity add = addScreen(main);
        TextView field = field(add, string(R.string.assigned_words) + " (Custom 2)");
        chooseWord(field, "Fabric", "100% wool");
        // The field text keeps the % and the rest of the word unchanged.
        assertEquals("100% wool", field.getText().toString());
    }

    /** Opens the field's word dialog and picks the only word of the group. */
    private Dialog chooseWord(TextView field, String group, String word) throws Exception {
        // Tapping the field opens its popup, and the popup's add item opens the word-group dialog.
        field.performClick();
        tapInPopup(R.id.product_detail_menu_assigned_add);
        Dialog dialog = dialog(R.id.recyclerproductdetailwordgroup);
        pickRow(dialog.findViewById(R.id.recyclerproductdetailwordgroup), group);
        RecyclerView words = dialog.findViewById(R.id.recyclerproductdetailword);
        // The word list fills only after a group is picked, so the wait for exactly one item keeps
        // pickRow off an empty or earlier adapter; a group with more words would hang here.
        waitFor(() -> words.getAdapter() != null && words.getAdapter().getItemCount() == 1);
        pickRow(words, word);
        return dialog;
    }

    // P-25
    @Test
    public void chooseASupplierWithAPriceForANewProduct() {
        JSONObject user = newUser(uniqueName("au"));
        // The card named S1 is the one the assigned-users dialog lists for picking.
        JSONObject supplier = card(user, 2, "S1");
        MainActivity main = productsTab(user);
        menu(main, R.id.home_product_add_item_menuitem);
        AddNewProductActivity add = addScreen(main);
        TextView field = field(add, string(R.string.assigned_cusers));
        field.performClick();
        tapInPopup(R.id.product_detail_menu_assigned_add);
        // Picking S1 from the users dialog opens a second dialog that asks for that card's price
        // and note.
        Dialog users = dialog(R.id.recyclerproductdetailcuser);
        pickRow(users.findViewById(R.id.recyclerproductdetailcuser), "S1");
        Dialog price = dialog(R.id.product_detail_cuser_price_entry);
        ((EditText) price.findViewById(R.id.product_detail_cuser_price_entry)).setText("abc");
        click(price, R.id.product_detail_dialog_cuser_confirm_btn);
        waitForToast(string(R.string.price_not_numeric_warn));
        ((EditText) price.findViewById(R.id.product_detail_cuser_price_entry)).setText("9.5");
        ((EditText) price.findViewById(R.id.product_detail_cuser_note_entry)).setText("FOB");
        // With a numeric price the card is added and the field shows the name and price joined as
        // "S1 : 9.5".
        click(price, R.id.product_detail_dialog_cuser_confirm_btn);
        waitForToast(string(R.string.cuser_added_to_list));
        assertEquals("S1 : 9.5", field.getText().toString());
        // Closing the users dialog keeps the choice on the form; it is only sent to the server on
        // save.
        users.dismiss();

        text(add, R.id.new_product_name, "Tray");
        text(add, R.id.new_product_model, "T1");
        save(add);
        waitFor(add::isFinishing);
        JSONObject saved = saved(user, "Tray");
        List<JSONObject> links = server.table("cuser_connect").where(c -> c.optLong("product_id") == saved.optLong("id"));
        assertEquals(1, links.size());
        assertEquals(supplier.optLong("id"), links.get(0).optLong("cuser_id"));
        assertEquals(9.5, links.get(0).optDouble("price"), 0.001);
        // One cuser_connect row is stored, carrying the supplier id, the price 9.5 and the note
        // FOB typed in the dialog.
        assertEquals("FOB", links.get(0).optString("note"));
    }

    // P-26
    @Test
    public void renameTheCustomizableColumnTitles() {
        JSONObject user = newUser(uniqueName("ar"));
        MainActivity main = productsTab(user);
        menu(main, R.id.home_product_add_item_menuitem);
        AddNewProductActivity add = addScreen(main);
        // Before renaming, the first customizable column shows the title Custom 1.
        assertEquals("Custom 1", ((TextView) add.findViewById(R.id.new_product_customizable_one_title)).getText().toString());
        add.findViewById(R.id.quick_rename_columns_action).performClick();
        idle();
        Dialog sheet = dialog(R.id.quick_rename_fields);
        LinearLayout fields = sheet.findViewById(R.id.quick_rename_fields);
        // The rename sheet holds five edit fields; the first one renames the column titled Custom
        // 1.
        assertEquals(5, fields.getChildCount());
        ((EditText) fields.getChildAt(0)).setText("Colour");
        click(sheet, R.id.quick_rename_confirm);
        waitForToast(string(R.string.update_success));
        // After the success toast the form's title has changed without the screen being reopened.
        assertEquals("Colour", ((TextView) add.findViewById(R.id.new_product_customizable_one_title)).getText().toString());
        // The new title is also stored in the user's columns row for customizable_one, so it lasts
        // beyond this screen.
        assertEquals("Colour", server.table("columns").where(c -> c.optLong("uid") == user.optLong("id")
                && c.optString("column").equals("customizable_one")).get(0).optString("title"));
    }

    // P-21: a number the form refuses can be corrected and saved again
    @Test
    public void aRefusedNumberCanBeCorrectedAndSaved() {
        JSONObject user = newUser(uniqueName("ax"));
        MainActivity main = productsTab(user);
        menu(main, R.id.home_product_add_item_menuitem);
        AddNewProductActivity add = addScreen(main);
        text(add, R.id.new_product_name, "Stool");
        text(add, R.id.new_product_model, "ST1");
        // 5. with a trailing point is refused by the form before anything is sent.
        text(add, R.id.new_product_price, "5.");
        save(add);
        waitForToast(string(R.string.price_entry_error));
        // The refused save leaves the user with no products on the server.
        assertTrue(server.table("products").where(p -> p.optLong("uid") == user.optLong("id")).isEmpty());

        // Correcting the price on the same open screen is enough for the next save to go through.
        text(add, R.id.new_product_price, "5");
        save(add);
        waitFor(add::isFinishing);
        assertEquals(5, saved(user, "Stool").optDouble("price"), 0.001);
    }

    // P-21: a duplicate model and the plan's product limit stop the save with their own messages
    @Test
    public void aDuplicateModelOrThePlanLimitStopsTheSave() {
        JSONObject user = newUser(uniqueName("ay"));
        // An existing product with model ST1 makes the first save a duplicate.
        product(user, "Stool", "ST1");
        MainActivity main = productsTab(user);
        menu(main, R.id.home_product_add_item_menuitem);
        AddNewProductActivity add = addScreen(main);
        text(add, R.id.new_product_name, "Stool");
        text(add, R.id.new_product_model, "ST1");
        save(add);
        // A duplicate model is reported in a dialog, not a toast, so the test waits for a text
        // view with the duplicate title in the open dialog.
        waitFor(() -> !textViews(dialog().getWindow().getDecorView(), string(R.string.duplicate_model_title)).isEmpty());
        dialog().dismiss();

        text(add, R.id.new_product_model, "ST2");
        // With the product limit at 1, the user's one existing product already fills the plan, so
        // the second save is refused with the limit toast.
        server.limits.put("products", 1);
        try {
            save(add);
            waitForToast(string(R.string.reached_upl_product_limit));
        } finally {
            // The limit is set back to 50 even if the wait fails, so the next save in this test,
            // and any later test, runs with the normal limit.
            server.limits.put("products", 50);
        }
        save(add);
        waitFor(add::isFinishing);
        // The user ends with two products: the first ST1 and the new ST2, with no row left over
        // from the refused saves.
        assertEquals(2, server.table("products").where(p -> p.optLong("uid") == user.optLong("id")).size());
    }

    // P-21, P-22: images over the plan's image limit leave the product saved, with a warning
    @Test
    public void imagesOverThePlanLimitLeaveTheProductSavedWithAWarning() {
        JSONObject user = newUser(uniqueName("az"));
        MainActivity main = productsTab(user);
        menu(main, R.id.home_product_add_item_menuitem);
        AddNewProductActivity add = addScreen(main);
        add.findViewById(R.id.new_product_main_image_iv).performClick();
        tapInPopup(R.id.new_product_main_image_add);
        pick(add, pictureUri("over"));
        text(add, R.id.new_product_name, "Rug");
        text(add, R.id.new_product_model, "R1");
        // With the image limit at 0, the product still saves but its picture is not uploaded.
        server.limits.put("images", 0);
        try {
            save(add);
            click(dialog(R.id.generic_single_btn), R.id.generic_single_btn);
            waitFor(add::isFinishing);
        } finally {
            server.limits.put("images", 100);
        }
        // The last toast is the warning that the product was saved but its images were not
        // uploaded because of the limit.
        assertEquals(string(R.string.product_saved_images_not_uploaded_limit), toast());
        // img_link stays empty and the user has no image rows, so the refused upload left nothing
        // half-stored.
        assertEquals("", saved(user, "Rug").optString("img_link"));
        assertTrue(images(user).isEmpty());
    }

    // ---- helpers ----

    /** The Add Product screen the products tab opened, once its columns have arrived. */
    static AddNewProductActivity addScreen(MainActivity main) {
        // Gets the add screen that the products tab started.
        AddNewProductActivity add = next(main, AddNewProductActivity.class);
        LinearLayout wrapper = add.findViewById(R.id.new_product_fields_wrapper);
        // the custom user field is the last one built from the columns
        waitFor(() -> {
            // Scans the wrapper's children for a TextView whose text begins with the
            // assigned-users label; until it appears, waitFor keeps polling.
            for (int i = 0; i < wrapper.getChildCount(); i++)
                if (wrapper.getChildAt(i) instanceof TextView
                        && ((TextView) wrapper.getChildAt(i)).getText().toString().startsWith(string(R.string.assigned_cusers))) return true;
            return false;
        });
        // One more idle runs work still queued after the fields were built, before the caller uses
        // the form.
        idle();
        return add;
    }

    /**
     * Finds a form field by its label text inside the fields wrapper, so a label with a suffix
     * such as (Custom 2) must be passed in full.
     */
    static TextView field(Activity activity, String label) {
        return field(activity, R.id.new_product_fields_wrapper, label);
    }

    /**
     * Sets the text straight on the view; an id that is not an EditText fails with a
     * ClassCastException, and a missing id fails with a NullPointerException.
     */
    static void text(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    static void save(AddNewProductActivity add) {
        // Saving goes through the screen's save menu item, as a user's tap would.
        menu(add, R.id.new_product_save_item_menuitem);
    }

    /** The product the server saved for the user under the name. */
    static JSONObject saved(JSONObject user, String name) {
        // Looks for products by both the user's id and the name, so a product with the same name
        // owned by another user does not count.
        List<JSONObject> hit = server.table("products").where(p -> p.optLong("uid") == user.optLong("id") && p.optString("name").equals(name));
        // Exactly one row must match: none or a duplicate fails here, before get(0) is reached.
        assertEquals(1, hit.size());
        return hit.get(0);
    }

    static List<JSONObject> images(JSONObject user) {
        // Every image row the server holds for the user's id; an empty list means nothing was
        // uploaded.
        return server.table("images").where(i -> i.optLong("uid") == user.optLong("id"));
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void backTo(Activity caller, Activity finished) {
        // The finished screen's own intent is passed as the request, together with its result code
        // and result intent, and idle then lets MainActivity react.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }
}
