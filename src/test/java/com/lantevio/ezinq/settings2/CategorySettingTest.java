/*
 * Exercises the category settings screen against the stub server. The screen shows categories as a
 * tree, with children listed after their parent. Categories are seeded through the same API call
 * the create sheet makes, using the api helper from SettingsFlow, so ids and parent links match
 * what the app would store. Each test opens the screen from Settings and waits for the expected
 * row count or the empty warning. It then acts through a row's popup, the add menu or the search
 * box, and confirms the result both on the list and in the server's categories and images tables.
 */
package com.lantevio.ezinq.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.CategorySettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Settings > Categories: the tree and its search, creating, renaming, deleting and re-imaging categories. */
@RunWith(RobolectricTestRunner.class)
public class CategorySettingTest extends SettingsFlow {

    private static CategorySettingActivity open(JSONObject user) {
        return fromSettings(user, R.id.product_categories_settings_wrapper, CategorySettingActivity.class);
    }

    private static RecyclerView list(CategorySettingActivity screen) {
        return screen.findViewById(R.id.recyclerCategory);
    }

    /** A category made as the create sheet makes it; answers its id. */
    private static long category(JSONObject user, long parent, String name) {
        // A parent of 0 makes a top-level category, as the seeds use it. The new id comes back
        // under category_id in the response.
        return api(user, "new_category", "parent_cat_id", parent, "new_cat_name", name).optLong("category_id");
    }

    private static List<JSONObject> categories(JSONObject user) {
        // Filters the server table by the account id in uid, so each test sees only its own user's
        // categories.
        return server.table("categories").where(c -> c.optLong("uid") == user.optLong("id"));
    }

    /** Taps the category row and picks the action from its popup. */
    private static void categoryAction(RecyclerView list, int position, int actionId) {
        // A plain tap, not a long press, opens a category's action popup.
        rowAt(list, position).performClick();
        tapInPopup(actionId);
    }

    // S-62
    @Test
    public void seeAndSearchCategories() {
        JSONObject user = newUser(uniqueName("ca"));
        long shoes = category(user, 0, "Shoes");
        category(user, shoes, "Boots");
        category(user, 0, "Bags");
        CategorySettingActivity screen = open(user);
        RecyclerView list = list(screen);
        // Three rows means the child is listed under its parent, so Boots sits at index 1, between
        // Shoes and Bags.
        waitFor(() -> count(list) == 3);
        assertTrue(texts(rowAt(list, 1)).contains("Boots"));

        SearchView search = (SearchView) menu(screen, R.id.category_setting_action_search).getActionView();
        search.setQuery("boo", false);
        // A partial lowercase query narrows the tree to the matching child alone, without its
        // parent row.
        waitFor(() -> count(list) == 1);
        assertTrue(texts(rowAt(list, 0)).contains("Boots"));

        // Logging out lets the same test open the screen as a second, fresh user and check the
        // empty state.
        logout();

        CategorySettingActivity empty = open(newUser(uniqueName("ca")));
        waitFor(() -> empty.findViewById(R.id.no_category_setting_warning).getVisibility() == View.VISIBLE);
    }

    // S-63
    @Test
    public void createACategoryUnderAParent() {
        JSONObject user = newUser(uniqueName("ca"));
        long shoes = category(user, 0, "Shoes");
        CategorySettingActivity screen = open(user);
        RecyclerView list = list(screen);
        waitFor(() -> count(list) == 1);

        categoryAction(list, 0, R.id.category_add_under);
        EditText name = dialog(R.id.catalog_quick_name).findViewById(R.id.catalog_quick_name);
        // The add-under action preselects the tapped category in the parent spinner; with one
        // category, the test expects it at position 1.
        assertEquals(1, ((Spinner) dialogOnScreen(R.id.catalog_quick_parent).findViewById(R.id.catalog_quick_parent)).getSelectedItemPosition());
        name.setText("Sandals");
        tapInDialog(R.id.catalog_sheet_action);

        waitForToast(string(R.string.new_category_upload_success));
        waitFor(() -> count(list) == 2);
        assertTrue(texts(rowAt(list, 1)).contains("Sandals"));
        // The new row must be linked to the tapped parent's id through belong.
        assertTrue(categories(user).stream().anyMatch(c -> c.optString("name").equals("Sandals") && c.optLong("belong") == shoes));
        // A null lookup means the sheet closed after saving.
        assertEquals(null, dialogOnScreen(R.id.catalog_quick_name));
    }

    /**
     * With no categories yet, the add menu opens the create sheet. Picking a gallery image answers
     * the picker with a content URI, and the image dialog is confirmed. The folder row then
     * appears before the name is typed and saved. The stored image name is built from the new id,
     * for example id 12 gives category_12.jpg, and one image row is recorded for the user.
     */
    @Test
    public void createACategoryWithAPhoto() {
        JSONObject user = newUser(uniqueName("ca"));
        CategorySettingActivity screen = open(user);
        waitFor(() -> screen.findViewById(R.id.no_category_setting_warning).getVisibility() == View.VISIBLE);

        menu(screen, R.id.category_setting_add_menuitem);
        tapInDialog(R.id.catalog_quick_add_image);
        tapTextInDialog(string(R.string.update_from_phone_gallery));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture("content://media/picked/hat.png")));
        tapInDialog(R.id.generic_single_btn);
        // The folder field becoming visible signals that the picked image has been attached to the
        // sheet.
        waitFor(() -> dialogOnScreen(R.id.catalog_quick_folder).findViewById(R.id.catalog_quick_folder).getVisibility() == View.VISIBLE);
        ((EditText) dialogOnScreen(R.id.catalog_quick_name).findViewById(R.id.catalog_quick_name)).setText("Hats");
        tapInDialog(R.id.catalog_sheet_action);

        waitForToast(string(R.string.new_category_upload_success));
        RecyclerView list = list(screen);
        waitFor(() -> count(list) == 1);
        JSONObject hats = categories(user).get(0);
        assertEquals("category_" + hats.optLong("id") + ".jpg", hats.optString("cat_img_name"));
        assertEquals(1, server.table("images").where(i -> i.optLong("uid") == user.optLong("id")).size());
    }

    // S-64
    @Test
    public void renameACategory() {
        JSONObject user = newUser(uniqueName("ca"));
        category(user, 0, "Shoes");
        RecyclerView list = list(open(user));
        waitFor(() -> count(list) == 1);

        categoryAction(list, 0, R.id.category_name_edit);
        EditText name = dialog(R.id.dialog_string_entry).findViewById(R.id.dialog_string_entry);
        name.setText("  ");
        // Blank text is refused with a warning and the dialog stays open, so the same field is
        // reused for the valid name.
        tapInDialog(R.id.dialogConfirmStringEntryBtn);
        waitForToast(string(R.string.cat_name_empty_warn));
        name.setText("Footwear");
        tapInDialog(R.id.dialogConfirmStringEntryBtn);

        waitFor(() -> texts(rowAt(list, 0)).contains("Footwear"));
        assertEquals("Footwear", categories(user).get(0).optString("name"));
    }

    // S-65
    @Test
    public void deleteACategory() {
        JSONObject user = newUser(uniqueName("ca"));
        category(user, 0, "Shoes");
        category(user, 0, "Bags");
        RecyclerView list = list(open(user));
        waitFor(() -> count(list) == 2);

        categoryAction(list, 0, R.id.category_remove);
        tapInDialog(R.id.dialogConfirmBtn);

        waitForToast(string(R.string.update_success));
        waitFor(() -> count(list) == 1);
        assertTrue(texts(rowAt(list, 0)).contains("Bags"));
        assertEquals(1, categories(user).size());
    }

    /**
     * Deletes the only category, then types into search on the empty screen. The search must not
     * throw, and the server table must stay empty.
     */
    @Test
    public void searchAfterDeletingTheLastCategory() {
        JSONObject user = newUser(uniqueName("ca"));
        category(user, 0, "Shoes");
        CategorySettingActivity screen = open(user);
        RecyclerView list = list(screen);
        waitFor(() -> count(list) == 1);

        categoryAction(list, 0, R.id.category_remove);
        tapInDialog(R.id.dialogConfirmBtn);
        waitFor(() -> screen.findViewById(R.id.no_category_setting_warning).getVisibility() == View.VISIBLE);
        ((SearchView) menu(screen, R.id.category_setting_action_search).getActionView()).setQuery("sho", false);
        assertEquals(0, categories(user).size());
    }

    // S-66
    @Test
    public void changeACategoryImage() {
        JSONObject user = newUser(uniqueName("ca"));
        category(user, 0, "Shoes");
        CategorySettingActivity screen = open(user);
        RecyclerView list = list(screen);
        waitFor(() -> count(list) == 1);

        categoryAction(list, 0, R.id.category_image_update_from_gallery);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The gallery action asks for content with ACTION_GET_CONTENT, so the picked URI is
        // answered through the activity result.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture("content://media/picked/shoe.png")));
        tapInDialog(R.id.generic_single_btn);

        // The link is filled in once the upload completes, so the test waits on it before reading
        // the record.
        waitFor(() -> !categories(user).get(0).optString("cat_img_link").isEmpty());
        JSONObject stored = categories(user).get(0);
        // The stored name keeps the picked file's base name with a jpg extension: shoe.png becomes
        // shoe.jpg.
        assertEquals("shoe.jpg", stored.optString("cat_img_name"));
        // Exactly one image row must carry the category's link as its save path.
        assertTrue(server.table("images").where(i -> i.optString("save_path").equals(stored.optString("cat_img_link"))).size() == 1);
        // Changing the image leaves the screen open.
        assertFalse(screen.isFinishing());
    }
}
