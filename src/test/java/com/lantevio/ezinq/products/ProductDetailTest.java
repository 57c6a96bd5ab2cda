/*
 * Drives the product detail screen under Robolectric against the test server. Each test creates a
 * user and its rows on the server, opens the detail screen by tapping a product row in the main
 * screen's list, and then acts through long-press popup menus, dialogs and spinners. Afterwards it
 * waits for the server's JSON rows, toasts or views to change. The setup helpers return the live
 * server rows, so edits made on screen can be read straight from them, for example
 * lamp.optString("name") after a rename. open() returns only after the screen has loaded the name
 * and the status spinner, so every test starts from a filled screen.
 */
package com.lantevio.ezinq.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.CategorySettingActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Activities.ProductDetailActivity;
import com.lantevio.ezinq.ui.Fragments.HomeProductFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Product Detail screen: viewing and editing one product, its assignments and its images. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends ProductsSupport {

    // P-27
    @Test
    public void viewAProductsDetails() {
        // A fresh user for each test keeps the product list down to the rows this test creates, so
        // row positions such as 0 or 1 are predictable.
        JSONObject user = newUser(uniqueName("dv"));
        JSONObject lamp = product(user, "Desk lamp", "DL1");
        put(lamp, "remarks", "Matte");
        inCategory(lamp, category(user, "Lighting", 0));
        connect(lamp, card(user, 2, "S1"), 8.5);
        ProductDetailActivity detail = detail(user);
        assertEquals("Desk lamp", text(detail, R.id.product_detail_name));
        assertEquals("DL1", text(detail, R.id.product_detail_model));
        // No price is set here, so 12.5 is the value the product already has from product();
        // aClearedPriceIsZeroAndANonNumberIsRefused expects the same value to survive a refused
        // edit.
        assertEquals("12.5", text(detail, R.id.product_detail_price));
        assertEquals("Matte", text(detail, R.id.product_detail_remarks));
        // The field is looked up by its label text inside the fields wrapper; the categories field
        // shows each assigned category by name, here only Lighting.
        assertEquals("Lighting", field(detail, R.id.product_detail_fields_wrapper, string(R.string.assigned_categories)).getText().toString());
        // The supplier line reads name, " : ", price, two spaces and the date label; only its
        // start is compared because connect() stamps the date with StubServer.now().
        assertTrue(field(detail, R.id.product_detail_fields_wrapper, string(R.string.assigned_cusers)).getText().toString()
                .startsWith("S1 : 8.5  " + string(R.string.date) + " : "));
        // Neither the general category nor the size unit is set for this product, so both spinners
        // show their defaults, Other and cm.
        assertEquals("Other", ((Spinner) detail.findViewById(R.id.general_category_input_tv)).getSelectedItem().toString());
        assertEquals("cm", ((Spinner) detail.findViewById(R.id.size_unit_input_tv)).getSelectedItem().toString());
    }

    // P-28
    @Test
    public void editOneField() {
        JSONObject user = newUser(uniqueName("de"));
        JSONObject lamp = product(user, "Desk lamp", "DL1");
        product(user, "Floor lamp", "FL1");
        // Position 1 opens the Desk lamp row, the one whose changes are read back from lamp below,
        // not the floor lamp created after it.
        ProductDetailActivity detail = detail(user, 1);
        Dialog edit = edit(detail, R.id.product_detail_name);
        ((EditText) edit.findViewById(R.id.dialog_single_line_edit)).setText("Table lamp");
        click(edit, R.id.text_edit_dialog_confirm_btn);
        // Waiting for the success toast makes sure the save has finished before the screen and the
        // server row are compared.
        waitForToast(string(R.string.update_success));
        assertEquals("Table lamp", text(detail, R.id.product_detail_name));
        assertEquals("Table lamp", lamp.optString("name"));

        // FL1 already belongs to the floor lamp, so this edit is refused with the duplicate-model
        // dialog and lamp keeps DL1.
        edit = edit(detail, R.id.product_detail_model);
        ((EditText) edit.findViewById(R.id.dialog_single_line_edit)).setText("FL1");
        click(edit, R.id.text_edit_dialog_confirm_btn);
        // The duplicate dialog is recognised by its title text in the current dialog's view tree,
        // not by a view id.
        waitFor(() -> !textViews(dialog().getWindow().getDecorView(), string(R.string.duplicate_model_title)).isEmpty());
        assertEquals("DL1", lamp.optString("model"));

        ((Spinner) detail.findViewById(R.id.size_unit_input_tv)).setSelection(unitPosition(detail, "mm"));
        // idle() runs the queued main-looper work so the spinner's selection listener fires and
        // starts the save that the next wait expects.
        idle();
        waitFor(() -> "mm".equals(lamp.optString("size_unit")));
        waitForToast(string(R.string.update_success));
    }

    // P-29
    @Test
    public void hideAProduct() {
        JSONObject user = newUser(uniqueName("dh"));
        JSONObject lamp = product(user, "Desk lamp", "DL1");
        ProductDetailActivity detail = detail(user);
        ((Spinner) detail.findViewById(R.id.item_status_input_tv)).setSelection(0);
        idle();
        waitFor(() -> lamp.optInt("status") == 0);
        waitForToast(string(R.string.update_success));
    }

    // P-30
    @Test
    public void showAProductsPrice() {
        JSONObject user = newUser(uniqueName("dp"));
        JSONObject lamp = product(user, "Desk lamp", "DL1");
        ProductDetailActivity detail = detail(user);
        ((Spinner) detail.findViewById(R.id.show_hide_price_input_tv)).setSelection(1);
        idle();
        waitFor(() -> lamp.optInt("show_hide") == 1);
        waitForToast(string(R.string.update_success));
    }

    // P-31
    @Test
    public void addAndRemoveAProductsCategory() {
        JSONObject user = newUser(uniqueName("dc"));
        JSONObject lamp = product(user, "Desk lamp", "DL1");
        category(user, "Lighting", 0);
        ProductDetailActivity detail = detail(user);
        TextView field = field(detail, R.id.product_detail_fields_wrapper, string(R.string.assigned_categories));
        // A long press opens the field's popup menu; choosing add opens the category picker
        // dialog.
        field.performLongClick();
        tapInPopup(R.id.product_detail_menu_assigned_add);
        Dialog dialog = dialog(R.id.recyclerproductdetailcategory);
        pickRow(dialog.findViewById(R.id.recyclerproductdetailcategory), "Lighting");
        // The toast reports the number of inserted categories, here 1 for the single Lighting row.
        waitForToast(string(R.string.num_of_inserted_cat) + " : 1");
        waitFor(() -> "Lighting".equals(field.getText().toString()));
        // The picker is dismissed before the remove flow so that the next dialog lookup finds the
        // remove list.
        dialog.dismiss();

        field.performLongClick();
        tapInPopup(R.id.product_detail_menu_assigned_remove);
        Dialog remove = dialog(R.id.recyclerdialogcat);
        pickRow(remove.findViewById(R.id.recyclerdialogcat), "Lighting");
        click(remove, R.id.cat_remove_confirm_btn);
        // Removal is checked on the server: no cat_connect row may be left for this product.
        waitFor(() -> server.table("cat_connect").where(c -> c.optLong("product_id") == lamp.optLong("id")).isEmpty());
        waitForToast(string(R.string.update_success));
    }

    // P-32
    @Test
    public void addAndRemoveAProductsWord() throws Exception {
        JSONObject user = newUser(uniqueName("dw"));
        JSONObject lamp = product(user, "Desk lamp", "DL1");
        // The words field used below is the one labelled with " (Custom 1)", which becomes
        // available after this assignColumn call.
        assignColumn(user, "customizable_one", 2);
        JSONObject red = word(wordGroup(user, "Colours"), "Red");
        ProductDetailActivity detail = detail(user);
        TextView field = field(detail, R.id.product_detail_fields_wrapper, string(R.string.assigned_words) + " (Custom 1)");
        field.performLongClick();
        tapInPopup(R.id.product_detail_menu_assigned_add);
        Dialog dialog = dialog(R.id.recyclerproductdetailwordgroup);
        pickRow(dialog.findViewById(R.id.recyclerproductdetailwordgroup), "Colours");
        // The wait for an adapter makes sure the word list for Colours is filled before Red is
        // picked from it.
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) dialog.findViewById(R.id.recyclerproductdetailword)).getAdapter() != null);
        pickRow(dialog.findViewById(R.id.recyclerproductdetailword), "Red");
        waitForToast(string(R.string.word_add_success));
        waitFor(() -> "Red".equals(field.getText().toString()));
        // The stored connection for a word added through the Custom 1 field carries column_id 6.
        assertEquals(6, server.table("word_connect").where(c -> c.optLong("product_id") == lamp.optLong("id")
                && c.optLong("word_id") == red.optLong("id")).get(0).optInt("column_id"));
        dialog.dismiss();

        field.performLongClick();
        tapInPopup(R.id.product_detail_menu_assigned_remove);
        Dialog remove = dialog(R.id.recyclerdialogword);
        androidx.recyclerview.widget.RecyclerView words = remove.findViewById(R.id.recyclerdialogword);
        pickRow(words, "Red");
        // This checks that a ticked row is still ticked after it is bound again; the assertion
        // fails if binding resets the checkbox.
        words.getAdapter().notifyDataSetChanged(); // the row is bound again, as scrolling does
        idle();
        assertTrue(((android.widget.CheckBox) rowAt(words, 0).findViewById(R.id.assigned_dialog_checkbox)).isChecked());
        click(remove, R.id.word_remove_confirm_btn);
        waitFor(() -> server.table("word_connect").where(c -> c.optLong("product_id") == lamp.optLong("id")).isEmpty());
    }

    // P-32: a word with a percent sign is shown as it is
    @Test
    public void aWordWithAPercentSignIsShownAsItIs() throws Exception {
        JSONObject user = newUser(uniqueName("dq"));
        JSONObject lamp = product(user, "Desk lamp", "DL1");
        assignColumn(user, "customizable_one", 2);
        JSONObject cotton = word(wordGroup(user, "Fabrics"), "Cotton 100%");
        // The connection is inserted straight into word_connect with column_id 6, the value the
        // Custom 1 field uses, so no UI step is needed before the screen loads it.
        server.table("word_connect").insert(StubServer.json("uid", user.optLong("id"), "product_id", lamp.optLong("id"),
                "word_id", cotton.optLong("id"), "column_id", 6));
        ProductDetailActivity detail = detail(user);
        // The whole text is compared, so any change to the percent sign on the way to the field
        // fails the test.
        assertEquals("Cotton 100%", field(detail, R.id.product_detail_fields_wrapper, string(R.string.assigned_words) + " (Custom 1)").getText().toString());
    }

    // P-33
    @Test
    public void addAndRemoveAProductsSupplierPrice() {
        JSONObject user = newUser(uniqueName("du"));
        JSONObject lamp = product(user, "Desk lamp", "DL1");
        card(user, 2, "S1");
        ProductDetailActivity detail = detail(user);
        TextView field = field(detail, R.id.product_detail_fields_wrapper, string(R.string.assigned_cusers));
        field.performLongClick();
        tapInPopup(R.id.product_detail_menu_assigned_add);
        Dialog users = dialog(R.id.recyclerproductdetailcuser);
        // Picking a supplier opens a second dialog to enter its price; the users dialog stays open
        // until it is dismissed below.
        pickRow(users.findViewById(R.id.recyclerproductdetailcuser), "S1");
        Dialog price = dialog(R.id.product_detail_cuser_price_entry);
        ((EditText) price.findViewById(R.id.product_detail_cuser_price_entry)).setText("7");
        click(price, R.id.product_detail_dialog_cuser_confirm_btn);
        // The field shows the entered price as 7, and the server row holds 7.0 within 0.001.
        waitFor(() -> field.getText().toString().startsWith("S1 : 7  " + string(R.string.date) + " : "));
        assertEquals(7, server.table("cuser_connect").where(c -> c.optLong("product_id") == lamp.optLong("id")).get(0).optDouble("price"), 0.001);
        users.dismiss();

        field.performLongClick();
        tapInPopup(R.id.product_detail_menu_assigned_remove);
        Dialog remove = dialog(R.id.recyclerdialogcuser);
        // In the remove list a row reads the name, two spaces and the price as a double, "S1
        // 7.0", unlike the field above, which shows 7.
        pickRow(remove.findViewById(R.id.recyclerdialogcuser), "S1  7.0");
        click(remove, R.id.cuser_remove_confirm_btn);
        waitFor(() -> server.table("cuser_connect").where(c -> c.optLong("product_id") == lamp.optLong("id")).isEmpty());
    }

    // P-34
    @Test
    public void uploadAMainImageThatTheListShows() {
        JSONObject user = newUser(uniqueName("di"));
        JSONObject lamp = product(user, "Desk lamp", "DL1");
        // The MainActivity is kept so that the detail screen's result can be delivered back to the
        // product list afterwards.
        MainActivity main = productsTab(user);
        ProductDetailActivity detail = open(main, 0);
        detail.findViewById(R.id.product_detail_main_image_iv).performLongClick();
        tapInPopup(R.id.product_detail_image_update_from_gallery);
        pick(detail, pictureUri("lamp"));
        // Confirming the single-button dialog starts the upload of the picked picture.
        click(dialog(R.id.generic_single_btn), R.id.generic_single_btn);
        waitFor(() -> !lamp.optString("img_link").isEmpty());
        assertTrue(server.file(lamp.optString("img_link")) != null);
        // The detail screen reports the new image by setting result code 50 with the uploaded path
        // under "thumbpath".
        waitFor(() -> shadowOf(detail).getResultCode() == 50);
        assertEquals(lamp.optString("img_link"), shadowOf(detail).getResultIntent().getStringExtra("thumbpath"));

        // Robolectric does not deliver this result between the activities on its own, so the test
        // passes it to main just as returning from the detail screen would.
        shadowOf(main).receiveResult(detail.getIntent(), 50, shadowOf(detail).getResultIntent());
        idle();
        // myProductsList is static, so the first row's thumbnail is read from the fragment class;
        // it must end with the img_link the server stored.
        assertTrue(HomeProductFragment.myProductsList.get(0).getpThumbnail().endsWith(lamp.optString("img_link")));
    }

    // P-35
    @Test
    public void removeTheMainImage() {
        JSONObject user = newUser(uniqueName("dr"));
        JSONObject lamp = product(user, "Desk lamp", "DL1");
        // Both links are set directly on the server row so that the screen opens with a main image
        // to remove.
        put(lamp, "img_link", "uploads/lamp.jpg");
        put(lamp, "thumb_link", "uploads/lamp.jpg");
        ProductDetailActivity detail = detail(user);
        detail.findViewById(R.id.product_detail_main_image_iv).performLongClick();
        tapInPopup(R.id.product_detail_image_remove);
        waitFor(() -> lamp.optString("img_link").isEmpty());
        waitFor(() -> shadowOf(detail).getResultCode() == 50);
        // Removal also finishes with result code 50, and its "targetpath" extra is the empty
        // string.
        assertEquals("", shadowOf(detail).getResultIntent().getStringExtra("targetpath"));

        // A second removal, with no image left, is answered with the no-image toast.
        detail.findViewById(R.id.product_detail_main_image_iv).performLongClick();
        tapInPopup(R.id.product_detail_image_remove);
        waitForToast(string(R.string.no_image_to_remove));
    }

    // P-36
    @Test
    public void viewImagesFullScreen() {
        JSONObject user = newUser(uniqueName("df"));
        JSONObject lamp = product(user, "Desk lamp", "DL1");
        put(lamp, "img_link", "uploads/lamp.jpg");
        put(lamp, "thumb_link", "uploads/lamp.jpg");
        // Two gallery rows for the product are added next to the main image.
        for (String g : new String[]{"uploads/g1.jpg", "uploads/g2.jpg"})
            server.table("gallery").insert(StubServer.json("uid", user.optLong("id"), "product_id", lamp.optLong("id"),
                    "gallery_link", g, "gal_thumb_link", g, "gallery_name", g));
        ProductDetailActivity detail = detail(user);
        // Tapping the second gallery thumbnail opens the full-screen pager.
        detail.findViewById(R.id.product_detail_gallery_img_two).performClick();
        idle();
        View pager = detail.findViewById(R.id.product_detail_viewpager_container);
        assertEquals(View.VISIBLE, pager.getVisibility());
        ViewPager2 viewPager = detail.findViewById(R.id.product_detail_viewpager);
        // The count of 3 matches the one main image plus the two gallery rows, and the current
        // index 2 is the third page, after the main image and g1.
        assertEquals(3, viewPager.getAdapter().getItemCount());
        assertEquals(2, viewPager.getCurrentItem());
    }

    // P-28: a cleared number is saved as 0, a non-number is refused
    @Test
    public void aClearedPriceIsZeroAndANonNumberIsRefused() {
        JSONObject user = newUser(uniqueName("dz"));
        JSONObject lamp = product(user, "Desk lamp", "DL1");
        ProductDetailActivity detail = detail(user);
        Dialog edit = edit(detail, R.id.product_detail_price);
        ((EditText) edit.findViewById(R.id.dialog_single_line_edit)).setText("12,5");
        click(edit, R.id.text_edit_dialog_confirm_btn);
        waitForToast(string(R.string.price_not_numeric_warn));
        assertEquals(12.5, lamp.optDouble("price"), 0.001);

        ((EditText) edit.findViewById(R.id.dialog_single_line_edit)).setText("");
        click(edit, R.id.text_edit_dialog_confirm_btn);
        waitForToast(string(R.string.update_success));
        // An empty price is saved as 0 and is shown on screen as "0", not as an empty field.
        assertEquals(0, lamp.optDouble("price"), 0.001);
        assertEquals("0", text(detail, R.id.product_detail_price));
    }

    // P-34: an image over the plan's image limit opens the limit dialog and changes nothing
    @Test
    public void anImageOverThePlanLimitOpensTheLimitDialog() {
        JSONObject user = newUser(uniqueName("dl"));
        JSONObject lamp = product(user, "Desk lamp", "DL1");
        ProductDetailActivity detail = detail(user);
        // The first gallery slot opens its popup on a plain click, unlike the main image, which
        // needs a long press.
        detail.findViewById(R.id.product_detail_gallery_img_one).performClick();
        tapInPopup(R.id.product_detail_image_update_from_gallery);
        pick(detail, pictureUri("limit"));
        // The image limit is lowered only after the picture is picked, so it applies when the
        // upload is confirmed.
        server.limits.put("images", 0);
        try {
            // dialog(R.id.dialog_close_btn) succeeds only once the limit dialog is showing, which
            // is what this step checks.
            click(dialog(R.id.generic_single_btn), R.id.generic_single_btn);
            dialog(R.id.dialog_close_btn);
        } finally {
            // server is static and shared with later tests, so the limit is set back to 100 in
            // finally, even when the steps above fail.
            server.limits.put("images", 100);
        }
        // The refused upload must not leave a gallery row for the product.
        assertTrue(server.table("gallery").where(g -> g.optLong("product_id") == lamp.optLong("id")).isEmpty());
    }

    // A category photo saved without watermark or overwrite leaves the remembered choice of the product photos as it was
    @Test
    public void aCategoryImageKeepsTheRememberedProductImageChoice() {
        JSONObject user = newUser(uniqueName("dk"));
        JSONObject lamp = product(user, "Desk lamp", "DL1");
        JSONObject lighting = category(user, "Lighting", 0);
        MainActivity main = productsTab(user);
        ProductDetailActivity detail = open(main, 0);
        detail.findViewById(R.id.product_detail_main_image_iv).performLongClick();
        tapInPopup(R.id.product_detail_image_update_from_gallery);
        pick(detail, pictureUri("lamp"));
        // The first product upload shows watermark, overwrite and remember checkboxes; ticking
        // remember keeps this choice for later product images.
        Dialog choice = dialog(R.id.remember_folder_choice_checkbox);
        ((CompoundButton) choice.findViewById(R.id.watermark_checkbox)).setChecked(true);
        ((CompoundButton) choice.findViewById(R.id.overwrite_checkbox)).setChecked(true);
        ((CompoundButton) choice.findViewById(R.id.remember_folder_choice_checkbox)).setChecked(true);
        click(choice, R.id.generic_single_btn);
        waitFor(() -> !lamp.optString("img_link").isEmpty());

        // The category settings are opened from the home settings tab of the same MainActivity.
        homeTab(main, R.id.settingshomeitem).findViewById(R.id.product_categories_settings_wrapper).performClick();
        CategorySettingActivity categories = next(main, CategorySettingActivity.class);
        RecyclerView list = categories.findViewById(R.id.recyclerCategory);
        waitFor(() -> count(list) == 1);
        rowAt(list, 0).performClick();
        tapInPopup(R.id.category_image_update_from_gallery);
        pick(categories, pictureUri("lighting"));
        // The category upload has its own watermark and overwrite checkboxes; both are cleared
        // here so the test can show that this does not replace the product choice remembered
        // above.
        Dialog categoryChoice = dialog(R.id.watermark_checkbox);
        ((CompoundButton) categoryChoice.findViewById(R.id.watermark_checkbox)).setChecked(false);
        ((CompoundButton) categoryChoice.findViewById(R.id.overwrite_checkbox)).setChecked(false);
        click(categoryChoice, R.id.generic_single_btn);
        waitFor(() -> !lighting.optString("cat_img_link").isEmpty());

        // the same photo again, as a gallery image: the remembered overwrite replaces the main image's file
        detail.findViewById(R.id.product_detail_gallery_img_one).performClick();
        tapInPopup(R.id.product_detail_image_update_from_gallery);
        pick(detail, pictureUri("lamp"));
        // No option dialog is confirmed for this upload; the remembered choice is used, and the
        // test waits only for the gallery row.
        waitFor(() -> !server.table("gallery").where(g -> g.optLong("product_id") == lamp.optLong("id")).isEmpty());
        assertEquals(lamp.optString("img_link"),
                server.table("gallery").where(g -> g.optLong("product_id") == lamp.optLong("id")).get(0).optString("gallery_link"));
    }

    // ---- helpers ----

    /** Logs in and opens the detail of the first (or the given) product row. */
    private static ProductDetailActivity detail(JSONObject user, int... position) {
        // With no position given, row 0 is opened; any values after the first are ignored.
        return open(productsTab(user), position.length == 0 ? 0 : position[0]);
    }

    private static ProductDetailActivity open(MainActivity main, int position) {
        // Tapping the row starts ProductDetailActivity, and next() returns the started instance.
        rowAt(list(main), position).performClick();
        idle();
        ProductDetailActivity detail = next(main, ProductDetailActivity.class);
        // The screen counts as loaded only when the name is filled and the status spinner has an
        // adapter, because the spinner tests need its items.
        waitFor(() -> !text(detail, R.id.product_detail_name).isEmpty()
                && ((Spinner) detail.findViewById(R.id.item_status_input_tv)).getAdapter() != null);
        // A last idle runs any callbacks still queued from the load before the test acts.
        idle();
        return detail;
    }

    /** Opens the edit dialog of a text field from its long-press menu. */
    private static Dialog edit(ProductDetailActivity detail, int fieldId) {
        detail.findViewById(fieldId).performLongClick();
        tapInPopup(R.id.product_detail_menu_edit);
        return dialog(R.id.text_edit_dialog_confirm_btn);
    }

    private static String text(ProductDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static int unitPosition(ProductDetailActivity detail, String unit) {
        Spinner spinner = detail.findViewById(R.id.size_unit_input_tv);
        // The unit is matched by the item's text, so the position follows the spinner's order; an
        // unknown unit fails the test with an AssertionError.
        for (int i = 0; i < spinner.getCount(); i++) if (unit.equals(spinner.getItemAtPosition(i).toString())) return i;
        throw new AssertionError("no unit " + unit);
    }

    private static void connect(JSONObject product, JSONObject card, double price) {
        // The connection copies uid from the product and cuser_type from the card, and it is dated
        // with StubServer.now().
        server.table("cuser_connect").insert(StubServer.json("uid", product.optLong("uid"), "product_id", product.optLong("id"),
                "cuser_id", card.optLong("id"), "cuser_type", card.optInt("user_type"), "price", price, "note", "", "date", StubServer.now()));
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            // JSONObject.put throws the checked JSONException, so it is wrapped to keep the
            // callers free of throws clauses.
            o.put(key, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
