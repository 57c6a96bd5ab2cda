/*
 * Tests the downloads settings screen on entries seeded straight into the test server. The first
 * test deletes a row and checks both the list and the "downloads" table. The second starts a
 * download and makes Robolectric's DownloadManager report it finished, using the id the app saved
 * in KeepLoggedIn. It then sends the completion broadcast and follows the dialog that appears to
 * an ACTION_VIEW intent built by the app's FileProvider. For that to work, the storage roots must
 * point at one temporary folder and the provider's cached roots must be emptied, all before the
 * screen opens.
 */
package com.lantevio.ezinq.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.DownloadSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Map;

/** Settings > Downloads: removing an entry, and the open/share sheet once a download completes. */
@RunWith(RobolectricTestRunner.class)
public class DownloadSettingTest extends SettingsFlow {

    // S-42
    @Test
    public void removeADownloadEntry() {
        // The name prefix passed to uniqueName keeps each test's accounts apart on the shared
        // server.
        JSONObject user = newUser(uniqueName("dl"));
        server.addDownload(user, "Catalog export", "old.xls", new byte[]{1});
        server.addDownload(user, "Price list", "new.pdf", new byte[]{2});
        DownloadSettingActivity screen = fromSettings(user, R.id.downloads_settings_wrapper, DownloadSettingActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerDownload);
        waitFor(() -> count(list) == 2);

        // Row 0 is "Price list", the entry added second, since "Catalog export" is the one left
        // afterwards: the list shows the newest first.
        rowAt(list, 0).findViewById(R.id.download_delete_btn).performClick();

        waitFor(() -> count(list) == 1);
        assertTrue(texts(list).contains("Catalog export"));
        // The server must also drop the row, leaving exactly one download for this user.
        assertEquals(1, server.table("downloads").where(d -> d.optLong("uid") == user.optLong("id")).size());
    }

    // S-43
    @Test
    public void openAFinishedDownload() throws Exception {
        // As on a device, the public Downloads folder lies in the shared storage that the file provider serves
        // (Robolectric keeps the two apart, and the provider caches its roots across tests).
        Path storage = RuntimeEnvironment.getTempDirectory().create("shared-storage");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // sCache is a private static field of FileProvider, so it is read by reflection, and
        // get(null) works because the field is static. Emptying the map makes the provider rebuild
        // its roots from the storage set just above.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        JSONObject user = newUser(uniqueName("dl"));
        server.addDownload(user, "Price list", "prices.pdf", new byte[]{3});
        DownloadSettingActivity screen = fromSettings(user, R.id.downloads_settings_wrapper, DownloadSettingActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerDownload);
        rowAt(list, 0).findViewById(R.id.download_download_btn).performClick();
        // The toast confirms the request was handed to DownloadManager and its id saved.
        waitForToast(string(R.string.download_started));

        Context app = RuntimeEnvironment.getApplication();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id comes from the app's own record, so it is the same one the completion handler
        // will compare against.
        long id = KeepLoggedIn.getDownloadId(app);
        // The outer shadowOf turns the Request returned by the shadow DownloadManager into its
        // shadow, whose status a later query will report as successful.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Sends the broadcast the system would send when a download completes, carrying the id so
        // the app can match its request.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));

        // The expected toast is the success text followed by the platform line separator, matching
        // the text exactly.
        waitForToast(string(R.string.download_success) + System.lineSeparator());
        assertEquals(string(R.string.file_downloaded),
                ((TextView) dialog(R.id.btn_open_file).findViewById(R.id.dialog_title_text)).getText().toString());
        tapInDialog(R.id.btn_open_file);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The file is opened through a content Uri from the app's provider authority, not through
        // a raw file path.
        assertEquals("com.lantevio.ezinq.fileprovider", open.getData().getAuthority());
    }
}
