/*
 * Tests the images screen of one folder. seed stores images straight into the user's "Products"
 * folder on the server. openProducts goes through the folder list to that folder, keeping both the
 * folder screen and the intent that opened the files screen in fields, so a test can later hand
 * the files screen's result back. pick works the add menu, answers the system picker, and confirms
 * the follow-up dialog. The tests cover paging (30 rows first, then 31), search, the full-screen
 * pager, uploads, including one blocked by the plan limit, and deletion of selected images, which
 * a search clears.
 */
package com.lantevio.ezinq.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.ImageFilesActivity;
import com.lantevio.ezinq.ui.Activities.ImageFoldersSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Settings > Image folders > a folder: browsing, searching, viewing, uploading and deleting its images. */
@RunWith(RobolectricTestRunner.class)
public class ImageFilesTest extends SettingsFlow {

    /**
     * Set by openProducts. JUnit makes a new instance for each test, so these fields never leak
     * between tests.
     */
    private ImageFoldersSettingActivity folders;
    private Intent filesIntent;

    /** Seeds the images into the user's "Products" folder (the newest listed first). */
    private static void seed(JSONObject user, String... names) throws Exception {
        // Saved in the order given, so with the newest listed first the last name shows at the
        // top.
        for (String name : names) server.saveImage(user, server.imageFolder(user, 0, "Products"), name, new byte[]{1, 2, 3}, false);
    }

    /** Settings > Image folders > "Products" (the second folder). */
    private ImageFilesActivity openProducts(JSONObject user) {
        folders = fromSettings(user, R.id.folder_settings_wrapper, ImageFoldersSettingActivity.class);
        RecyclerView list = folders.findViewById(R.id.recyclerimagefolders);
        // Row 1 is "Products", since row 0 is the other folder every account starts with.
        rowAt(list, 1).performClick();
        // peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity, so it
        // remains available for next below.
        filesIntent = shadowOf(folders).peekNextStartedActivity();
        return next(folders, ImageFilesActivity.class);
    }

    /** The add menu, the system picker answering with the pictures, and OK on the watermark/overwrite choice. */
    private static void pick(ImageFilesActivity screen, Uri... pictures) {
        menu(screen, R.id.image_files_add_menuitem);
        // Takes the picker intent off the queue and checks it is a content request.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent result = new Intent();
        // As the system picker answers: one picture as the data Uri, several as ClipData.
        if (pictures.length == 1) {
            result.setData(pictures[0]);
        } else {
            ClipData picked = new ClipData("images", new String[]{"image/png"}, new ClipData.Item(pictures[0]));
            for (int i = 1; i < pictures.length; i++) picked.addItem(new ClipData.Item(pictures[i]));
            result.setClipData(picked);
        }
        // Delivers the picker's answer to the screen as if the system had returned it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, result);
        // Confirms the watermark/overwrite choice, which starts the upload.
        tapInDialog(R.id.dialogOk);
    }

    private static RecyclerView list(ImageFilesActivity screen) {
        return screen.findViewById(R.id.recyclerimagefiles);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) rowAt(list, position).findViewById(R.id.image_file_name_tv)).getText().toString();
    }

    // S-49
    @Test
    public void browseAndSearchTheImagesOfAFolder() throws Exception {
        JSONObject user = newUser(uniqueName("if"));
        String[] names = new String[31];
        // %02d pads the index to two digits, giving img00.jpg through img30.jpg, 31 names in all.
        for (int i = 0; i < names.length; i++) names[i] = String.format("img%02d.jpg", i);
        seed(user, names);
        ImageFilesActivity screen = openProducts(user);
        RecyclerView list = list(screen);
        // Only the first 30 rows load at first, and img30.jpg, saved last, comes first.
        waitFor(() -> count(list) == 30);
        assertEquals("img30.jpg", name(list, 0));

        list.scrollToPosition(29);
        // Scrolling to the last loaded row (29) loads the next page, which holds the one remaining
        // image.
        waitFor(() -> count(list) == 31);
        list.scrollToPosition(30);
        // Waits until row 30 has a bound holder with its name view, so that name can read it.
        waitFor(() -> list.findViewHolderForAdapterPosition(30) != null
                && list.findViewHolderForAdapterPosition(30).itemView.findViewById(R.id.image_file_name_tv) != null);
        // The oldest image, img00.jpg, is last.
        assertEquals("img00.jpg", name(list, 30));

        SearchView search = (SearchView) menu(screen, R.id.image_files_action_search).getActionView();
        // true submits the query, and the list shrinks to the single match.
        search.setQuery("img07", true);
        waitFor(() -> count(list) == 1);
        assertEquals("img07.jpg", name(list, 0));
    }

    // S-50
    @Test
    public void viewImagesFullScreen() throws Exception {
        JSONObject user = newUser(uniqueName("if"));
        seed(user, "a.jpg", "b.jpg", "c.jpg");
        ImageFilesActivity screen = openProducts(user);
        RecyclerView list = list(screen);
        waitFor(() -> count(list) == 3);

        // Tapping the thumbnail, not the row, opens the viewer at that image's position.
        rowAt(list, 1).findViewById(R.id.image_file_thumbnail_card).performClick();

        View viewer = screen.findViewById(R.id.image_files_viewpager_container);
        ViewPager2 pager = screen.findViewById(R.id.image_files_viewpager);
        assertEquals(View.VISIBLE, viewer.getVisibility());
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        // The ViewPager2's first child is its inner RecyclerView, and tapping the current page
        // closes the viewer again.
        rowAt((RecyclerView) pager.getChildAt(0), 1).performClick();
        assertEquals(View.GONE, viewer.getVisibility());
    }

    // S-51
    @Test
    public void uploadImagesToAFolder() {
        JSONObject user = newUser(uniqueName("if"));
        ImageFilesActivity screen = openProducts(user);
        // An empty folder shows its warning before anything is uploaded.
        waitFor(() -> screen.findViewById(R.id.no_image_file_warning).getVisibility() == View.VISIBLE);

        // Two pictures make pick answer with ClipData, not a single data Uri.
        pick(screen, picture("content://media/picked/red.png"), picture("content://media/picked/blue.png"));

        // The toast ends with the number of files uploaded, here 2.
        waitForToast(string(R.string.image_upload_success) + " : 2");
        RecyclerView list = list(screen);
        waitFor(() -> count(list) == 2);
        assertEquals(2, server.table("images").where(i -> i.optLong("uid") == user.optLong("id")).size());
        // The screen sets this result code after its content changes, and the folder screen
        // receives it below.
        assertEquals(35, shadowOf(screen).getResultCode());

        // Back on the folder list, the result reloads it with the new count.
        screen.finish();
        // Robolectric does not carry a result from one activity to another, so the test hands the
        // files screen's code and intent to the folder screen itself.
        shadowOf(folders).receiveResult(filesIntent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        RecyclerView folderList = folders.findViewById(R.id.recyclerimagefolders);
        // Row 1 is "Products", and "|2|" is its new image count.
        waitFor(() -> count(folderList) == 2 && texts(rowAt(folderList, 1)).contains("|2|"));
    }

    @Test
    public void uploadingPastThePlanLimitOffersTheUpgrade() throws Exception {
        JSONObject user = newUser(uniqueName("if"));
        seed(user, "a.jpg");
        ImageFilesActivity screen = openProducts(user);
        waitFor(() -> count(list(screen)) == 1);
        // Map.put returns the previous cap, so the finally block can restore it and later tests
        // keep their limit. With a cap of 1 and one image already stored, any upload goes over.
        Integer cap = server.limits.put("images", 1);
        try {
            pick(screen, picture("content://media/picked/green.png"));
            // Only checks that the dialog holding the close button is showing, which is the
            // upgrade offer.
            dialog(R.id.dialog_close_btn);
            // The count in the toast is 0, since nothing was uploaded.
            waitForToast(string(R.string.image_upload_success) + " : 0");
        } finally {
            server.limits.put("images", cap);
        }
        assertEquals(1, count(list(screen)));
        assertEquals(1, server.table("images").where(i -> i.optLong("uid") == user.optLong("id")).size());
        // The user was offered the upgrade but stays unpaid.
        assertFalse(server.isPaid(user));
    }

    // S-52
    @Test
    public void deleteSelectedImages() throws Exception {
        JSONObject user = newUser(uniqueName("if"));
        seed(user, "a.jpg", "b.jpg", "c.jpg");
        ImageFilesActivity screen = openProducts(user);
        RecyclerView list = list(screen);
        waitFor(() -> count(list) == 3);

        // Seeded a, b, c show as c, b, a, so this tap on the row selects c.jpg.
        rowAt(list, 0).findViewById(R.id.image_file_row_clickable).performClick();
        // Row 2 (a.jpg) is selected through its checkbox, the second way to select.
        rowAt(list, 2).findViewById(R.id.image_file_checkbox).performClick();
        menu(screen, R.id.image_files_delete_menuitem);

        waitFor(() -> count(list) == 1);
        // Only b.jpg, the unselected middle row, is left.
        assertEquals("b.jpg", name(list, 0));
        assertEquals(1, server.table("images").where(i -> i.optLong("uid") == user.optLong("id")).size());
        // Deletion sets the same changed result as an upload.
        assertEquals(35, shadowOf(screen).getResultCode());
    }

    @Test
    public void aSearchClearsTheSelection() throws Exception {
        JSONObject user = newUser(uniqueName("if"));
        seed(user, "a.jpg", "b.jpg", "c.jpg");
        ImageFilesActivity screen = openProducts(user);
        RecyclerView list = list(screen);
        waitFor(() -> count(list) == 3);

        // Selects c.jpg before the search.
        rowAt(list, 0).findViewById(R.id.image_file_row_clickable).performClick();
        SearchView search = (SearchView) menu(screen, R.id.image_files_action_search).getActionView();
        search.setQuery("b.jpg", true);
        waitFor(() -> count(list) == 1);
        // The search has cleared the selection, so delete finds nothing selected and only warns.
        menu(screen, R.id.image_files_delete_menuitem);

        waitForToast(string(R.string.select_images_warn));
        // All three images remain on the server.
        assertEquals(3, server.table("images").where(i -> i.optLong("uid") == user.optLong("id")).size());
    }

    @Test
    public void deletingWithNothingSelectedOnlyWarns() throws Exception {
        JSONObject user = newUser(uniqueName("if"));
        seed(user, "a.jpg");
        ImageFilesActivity screen = openProducts(user);
        RecyclerView list = list(screen);
        waitFor(() -> count(list) == 1);
        // With nothing selected, delete warns and removes nothing.
        menu(screen, R.id.image_files_delete_menuitem);
        waitForToast(string(R.string.select_images_warn));
        assertEquals(1, count(list));
    }
}
