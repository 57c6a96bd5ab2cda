/*
 * Checks the downloads screen against files seeded on the stub server. Each test adds a download
 * record with its bytes, opens the screen through the Settings tab and works on the first row.
 * Tapping a row's download button either hands a request to Android's DownloadManager, whose id
 * the app keeps through KeepLoggedIn, or, when the file is gone from the server, offers to drop
 * the stale entry from both the list and the server.
 */
package com.lantevio.ezinq.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.shell.UiSteps;
import com.lantevio.ezinq.ui.Activities.DownloadSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/** Settings > Downloads: the list of the user's export files and downloading one. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends UiSteps {

    static DownloadSettingActivity downloads(JSONObject user) {
        DownloadSettingActivity screen = fromSettings(user, R.id.downloads_settings_wrapper, DownloadSettingActivity.class);
        // The row is discarded. Reaching it means callers get the screen only once the list has
        // bound a first row, so every caller seeds at least one download.
        rowAt(list(screen), 0);
        return screen;
    }

    static RecyclerView list(DownloadSettingActivity screen) {
        return screen.findViewById(R.id.recyclerDownload);
    }

    // S-40
    @Test
    public void seeMyDownloads() {
        JSONObject user = newUser(uniqueName("dl"));
        JSONObject file = server.addDownload(user, "excel", "report.xls", new byte[]{1, 2});
        DownloadSettingActivity screen = downloads(user);
        assertEquals(1, count(list(screen)));
        String row = texts(rowAt(list(screen), 0));
        // Passing the row text as the failure message shows what the row held if the date is
        // missing.
        assertTrue(row, row.contains(file.optString("date")));
    }

    // S-41
    @Test
    public void downloadAFile() {
        JSONObject user = newUser(uniqueName("dd"));
        JSONObject file = server.addDownload(user, "excel", "report.xls", new byte[]{1, 2});
        DownloadSettingActivity screen = downloads(user);
        rowAt(list(screen), 0).findViewById(R.id.download_download_btn).performClick();
        assertEquals(string(R.string.download_started), toast());
        DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request is looked up by the id the app stored after enqueuing, so this also checks
        // that the id was kept.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(KeepLoggedIn.getDownloadId(screen)));
        // The download link is the server base URL followed directly by the stored path, with
        // nothing inserted between them.
        assertEquals(server.baseUrl() + file.optString("path"), request.getUri().toString());
    }

    /**
     * Deleting only the stored file leaves the download record, so the list still shows a row
     * whose file can no longer be fetched. The dialog's title must say the file is missing, and
     * confirming it must remove both the row and the server record.
     */
    @Test
    public void aFileGoneFromTheServerCanBeRemovedFromTheList() {
        JSONObject user = newUser(uniqueName("dg"));
        JSONObject file = server.addDownload(user, "pdf", "old.pdf", new byte[]{1});
        server.deleteFile(file.optString("path"));
        DownloadSettingActivity screen = downloads(user);
        rowAt(list(screen), 0).findViewById(R.id.download_download_btn).performClick();
        assertEquals(string(R.string.file_doesnt_exist_title), text(dialog(R.id.dialogConfirmBtn), R.id.embedded_two_btn_dialog_title));
        tapInDialog(R.id.dialogConfirmBtn);
        waitFor(() -> count(list(screen)) == 0);
        assertNull(server.table("downloads").get(file.optLong("id")));
    }
}
