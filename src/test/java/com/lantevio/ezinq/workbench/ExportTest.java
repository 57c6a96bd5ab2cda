/*
 * Covers the export sheet of a workbench file and what follows a finished download. Each test
 * opens a file whose one page holds a Desk item at qty 3 and price 45. It opens the export sheet
 * from the Excel or PDF menu entry and sets column boxes found by their tag. The Excel export is
 * checked through Robolectric's DownloadManager shadow and the bytes the stub server produced. A
 * saved column set is read back from the stub's export_sets table and re-applied to a new sheet.
 * The last test marks the download complete and drives the completion receiver to the open-file
 * action.
 */
package com.lantevio.ezinq.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.core.content.FileProvider;

import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Receivers.ReceiverDownloadComplete;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.CustomFileActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Exports of workbench pages (the export sheet of the file screen) and the downloaded file's sheet. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest extends WorkbenchTestSupport {

    /**
     * Waits until the one item row is listed, so the export menu is ready for the caller.
     */
    private static CustomFileActivity fileWithItem(String prefix) {
        JSONObject user = newUser(uniqueName(prefix));
        JSONObject g = group(user, "Export me", "Main page");
        item(page(g, 0), product(user, "Desk", "D-1", 40), 3, 45);
        CustomFileActivity file = openFile(user, g);
        items(file, 1);
        return file;
    }

    /** Opens the export sheet and waits until its column boxes have loaded. */
    private static Dialog exportSheet(CustomFileActivity file, int menuId) {
        // Takes the newest dialog. The column boxes arrive after the sheet opens, so the wait keys
        // on the name box and idle lets pending work finish.
        menu(file, menuId);
        Dialog sheet = dialog();
        waitFor(() -> column(sheet, "name") != null);
        idle();
        return sheet;
    }

    /**
     * Matches the container's direct CheckBox children by tag, which is the column key. It returns
     * null until the boxes are built, and exportSheet's wait relies on that.
     */
    private static CheckBox column(Dialog sheet, String key) {
        LinearLayout columns = sheet.findViewById(R.id.customfile_column_selection_container);
        for (int i = 0; i < columns.getChildCount(); i++) {
            View child = columns.getChildAt(i);
            if (child instanceof CheckBox && key.equals(child.getTag())) return (CheckBox) child;
        }
        return null;
    }

    /**
     * The shadow of the app's DownloadManager, which keeps the requests enqueued so far.
     */
    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    // W-19
    @Test
    public void exportPagesToExcelAndDownload() {
        CustomFileActivity file = fileWithItem("wex");
        Dialog sheet = exportSheet(file, R.id.customfile_item_export_excel_menuitem);
        column(sheet, "name").setChecked(true);
        column(sheet, "qty").setChecked(true);
        ((CheckBox) sheet.findViewById(R.id.export_download_immediately_checkbox)).setChecked(true);
        // Counts before and after, proving the export enqueued exactly one download.
        int before = downloads().getRequestCount();
        click(sheet, R.id.export_confirm_btn);
        waitForToast(string(R.string.download_started));
        assertEquals(before + 1, downloads().getRequestCount());
        // The request id is the one the app stored through KeepLoggedIn. Its URI must point at the
        // stub server and end in .xls, and the path after the base URL fetches the bytes from the
        // stub.
        String url = shadowOf(downloads().getRequest(KeepLoggedIn.getDownloadId(file))).getUri().toString();
        assertTrue(url, url.startsWith(server.baseUrl()) && url.endsWith(".xls"));
        byte[] exported = server.file(url.substring(server.baseUrl().length()));
        assertNotNull(exported);
        String text = new String(exported);
        // The desk name and its qty 3 must appear in the exported text.
        assertTrue(text.contains("Desk") && text.contains("3"));
    }

    // W-20
    @Test
    public void saveExportColumnSetAndReapplyIt() {
        CustomFileActivity file = fileWithItem("wes");
        Dialog sheet = exportSheet(file, R.id.customfile_item_export_pdf_menuitem);
        ((RadioGroup) sheet.findViewById(R.id.customfile_export_column_set_audience)).check(R.id.customfile_export_set_myself);
        column(sheet, "model").setChecked(false);
        View save = sheet.findViewById(R.id.customfile_export_column_set_save);
        assertTrue(save.isShown());
        save.performClick();
        waitForToast(string(R.string.export_set_saved));
        List<JSONObject> sets = server.table("export_sets").where(r -> "workbench".equals(r.optString("view"))
                && "myself".equals(r.optString("audience")) && r.optJSONArray("columns").toString().contains("\"name\"") && !r.optJSONArray("columns").toString().contains("\"model\""));
        // The failure message dumps the whole table.
        assertEquals(server.table("export_sets").all().toString(), 1, sets.size());
        sheet.dismiss();

        // A new sheet from the Excel entry, with the same audience, should set its boxes as the
        // saved set had them.
        Dialog again = exportSheet(file, R.id.customfile_item_export_excel_menuitem);
        ((RadioGroup) again.findViewById(R.id.customfile_export_column_set_audience)).check(R.id.customfile_export_set_myself);
        idle();
        assertFalse(column(again, "model").isChecked());
        assertTrue(column(again, "name").isChecked());
    }

    // W-21
    @Test
    public void openDownloadedExport() {
        // A device's public Downloads folder lies in its external storage, which the provider's paths name.
        ShadowEnvironment.setExternalStorageDirectory(
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // The provider keeps the roots it read first for the whole run; each test has its own storage folder.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        CustomFileActivity file = fileWithItem("wed");
        Dialog sheet = exportSheet(file, R.id.customfile_item_export_excel_menuitem);
        column(sheet, "name").setChecked(true);
        ((CheckBox) sheet.findViewById(R.id.export_download_immediately_checkbox)).setChecked(true);
        int before = downloads().getRequestCount();
        click(sheet, R.id.export_confirm_btn);
        waitFor(() -> downloads().getRequestCount() == before + 1);
        long id = KeepLoggedIn.getDownloadId(file);
        // Marks the request successful so the receiver finds a finished download.
        shadowOf(downloads().getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        // The receiver is called directly with a completion intent carrying the id, and it should
        // raise a sheet with open and share buttons.
        new ReceiverDownloadComplete().onReceive(RuntimeEnvironment.getApplication(), done);
        Dialog actions = dialog(R.id.btn_open_file);
        assertNotNull(actions.findViewById(R.id.btn_share_file));
        click(actions, R.id.btn_open_file);
        // Open starts an ACTION_VIEW activity whose URI uses the app's FileProvider authority.
        Intent open = shadowOf(file).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().toString().contains("com.lantevio.ezinq.fileprovider"));
    }
}
