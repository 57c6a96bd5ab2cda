/*
 * Tests the image folders list. A new account shows two folders, "Profile" at row 0 and "Products"
 * at row 1, neither of which can be renamed or deleted, so any folder a test adds sits at row 2.
 * Folders are added through api or the add menu, renamed or deleted through folderAction, and
 * looked up on the server with hasFolder. The remembered image choices live in KeepLoggedIn
 * preferences: the tests set them directly, clear them through the menu and confirm dialog, and
 * read them back. With nothing remembered, the clear only shows a toast.
 */
package com.lantevio.ezinq.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.ImageFoldersSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings > Image folders: the list, creating, renaming and deleting folders, and the remembered image choices. */
@RunWith(RobolectricTestRunner.class)
public class ImageFoldersSettingTest extends SettingsFlow {

    private static ImageFoldersSettingActivity open(JSONObject user) {
        return fromSettings(user, R.id.folder_settings_wrapper, ImageFoldersSettingActivity.class);
    }

    private static RecyclerView list(ImageFoldersSettingActivity screen) {
        return screen.findViewById(R.id.recyclerimagefolders);
    }

    /** Long-presses the folder row and picks the popup entry. */
    private static void folderAction(RecyclerView list, int position, int entryId) {
        // The popup exists only after the long press, so the tap must come second.
        rowAt(list, position).performLongClick();
        tapInPopup(entryId);
    }

    private static boolean hasFolder(JSONObject user, String name) {
        // Compares the exact stored folder_name, so any renaming the app applies must be taken
        // into account when calling it.
        return server.imageFolders(user).stream().anyMatch(f -> f.optString("folder_name").equals(name));
    }

    // S-44
    @Test
    public void seeImageFolders() throws Exception {
        JSONObject user = newUser(uniqueName("fo"));
        // A 2048-byte image makes the row read "2.0 KB", and its count reads "|1|".
        server.saveImage(user, server.imageFolder(user, 0, "Products"), "shoe.jpg", new byte[2048], false);
        RecyclerView list = list(open(user));
        waitFor(() -> count(list) == 2);
        String shown = texts(rowAt(list, 1));
        // The shown text is passed as the failure message, so a mismatch prints what the row
        // really holds.
        assertTrue(shown, shown.contains("Products") && shown.contains("|1|") && shown.contains("2.0 KB"));
        assertTrue(texts(rowAt(list, 0)).contains("Profile"));
    }

    // S-45
    @Test
    public void createAnImageFolder() {
        JSONObject user = newUser(uniqueName("fo"));
        ImageFoldersSettingActivity screen = open(user);
        RecyclerView list = list(screen);
        waitFor(() -> count(list) == 2);

        menu(screen, R.id.image_folders_add_file_menuitem);
        ((EditText) dialog(R.id.dialog_string_entry).findViewById(R.id.dialog_string_entry)).setText("Spring #2024");
        tapInDialog(R.id.dialogConfirmStringEntryBtn);

        waitForToast(string(R.string.create_new_folder_success));
        waitFor(() -> count(list) == 3);
        // The new folder is added after the two starting folders.
        assertTrue(texts(rowAt(list, 2)).contains("Spring _2024"));
        assertTrue(hasFolder(user, "Spring _2024"));
    }

    // S-46
    @Test
    public void renameAnImageFolder() {
        JSONObject user = newUser(uniqueName("fo"));
        api(user, "create_new_folder", "folder_name", "Samples");
        RecyclerView list = list(open(user));
        waitFor(() -> count(list) == 3);

        folderAction(list, 2, R.id.image_folder_rename);
        EditText name = dialog(R.id.dialog_string_entry).findViewById(R.id.dialog_string_entry);
        // The rename dialog starts filled with the current name.
        assertEquals("Samples", name.getText().toString());
        name.setText("Showroom");
        tapInDialog(R.id.dialogConfirmStringEntryBtn);

        waitForToast(string(R.string.folder_name_change_success));
        waitFor(() -> count(list) == 3 && texts(list).contains("Showroom"));
        assertTrue(hasFolder(user, "Showroom"));
    }

    // S-47
    @Test
    public void deleteAnImageFolder() {
        JSONObject user = newUser(uniqueName("fo"));
        api(user, "create_new_folder", "folder_name", "Old stock");
        RecyclerView list = list(open(user));
        waitFor(() -> count(list) == 3);

        folderAction(list, 2, R.id.image_folder_delete);
        // Deleting needs this confirmation.
        tapInDialog(R.id.dialogConfirmBtn);

        waitFor(() -> count(list) == 2);
        assertFalse(texts(list).contains("Old stock"));
        assertFalse(hasFolder(user, "Old stock"));
    }

    // S-48
    @Test
    public void clearRememberedImageChoices() {
        JSONObject user = newUser(uniqueName("fo"));
        ImageFoldersSettingActivity screen = open(user);
        Context app = RuntimeEnvironment.getApplication();
        // The choices are set after the screen opens, so clearing them does not depend on the
        // screen having read them.
        KeepLoggedIn.saveRememberedImageChoices(app, true, true);
        KeepLoggedIn.setDefaultImgFolderName(app, "Products");

        menu(screen, R.id.image_folders_clear_default_menuitem);
        tapInDialog(R.id.dialogConfirmBtn);

        waitForToast(string(R.string.default_folder_cleared));
        // After the clear, the default folder, its stored info and the watermark choice all read
        // false.
        assertFalse(KeepLoggedIn.getDefaultImgFolderExist(app));
        assertFalse(KeepLoggedIn.defaultFolderInfoContains(app));
        assertFalse(KeepLoggedIn.getWatermark(app));
    }

    @Test
    public void protectedFoldersAndEmptyChoicesOnlyInform() {
        JSONObject user = newUser(uniqueName("fo"));
        ImageFoldersSettingActivity screen = open(user);
        RecyclerView list = list(screen);
        waitFor(() -> count(list) == 2);

        // Row 0 refuses rename with a toast.
        folderAction(list, 0, R.id.image_folder_rename);
        waitForToast(string(R.string.folder_not_editable));
        // Clears the recorded toasts so the second wait cannot match the first toast.
        ShadowToast.reset();
        folderAction(list, 1, R.id.image_folder_delete);
        waitForToast(string(R.string.folder_not_editable));
        // No confirm dialog appeared, so a protected folder cannot reach the delete step.
        assertEquals(null, dialogOnScreen(R.id.dialogConfirmBtn));

        menu(screen, R.id.image_folders_clear_default_menuitem);
        // With nothing remembered, the clear shows a toast instead of a confirm dialog.
        waitForToast(string(R.string.no_default_folder));
        assertEquals(null, dialogOnScreen(R.id.dialogConfirmBtn));
    }
}
