/*
 * Shows a help sheet for the workbench. It inflates a layout and fills its title and line views
 * with texts looked up by key, each with an English fallback. It adds a support row that opens
 * SupportActivity, and shows everything through the same sticky dialog helper the filter sheets
 * use.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.SupportActivity;

public final class WorkbenchHelpSheet {

    private WorkbenchHelpSheet() {
    }

    public static void show(Activity activity) {
        // Nothing is shown for a missing or finishing activity, since a dialog needs a live window
        // to attach to.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View body = LayoutInflater.from(activity).inflate(R.layout.bottomsheet_workbench_help, null);
        setText(body, R.id.workbench_help_what, activity, "workbench_help_what",
                "A file you fill in like Excel, for yourself or to share with a customer.");
        setText(body, R.id.workbench_help_export, activity, "workbench_help_export",
                "Export it to Excel or PDF anytime.");
        setText(body, R.id.workbench_help_start_title, activity, "workbench_help_start", "Start a file");
        setText(body, R.id.workbench_help_start_line, activity, "workbench_help_start_line",
                "The + on the right names a new file.");
        setText(body, R.id.workbench_help_find_title, activity, "workbench_help_find", "Find a file");
        setText(body, R.id.workbench_help_find_line, activity, "workbench_help_find_line",
                "Search by name, or narrow with Type and Contact.");
        setText(body, R.id.workbench_help_open_title, activity, "workbench_help_open", "Open a file");
        setText(body, R.id.workbench_help_open_line, activity, "workbench_help_open_line",
                "Tap a row to work on its items.");

        TextView support = body.findViewById(R.id.workbench_help_support);
        support.setText(activity.getString(R.string.support));
        Dialog dialog = ShowDialog.getStickyDialog(activity,
                CatalogBoard.text(activity, "workbench", activity.getString(R.string.workbench)),
                null, body, null, 55);
        // The support tap starts SupportActivity without dismissing the sheet, so the help is
        // still there when the user comes back.
        support.setOnClickListener(v -> activity.startActivity(new Intent(activity, SupportActivity.class)));
        dialog.show();
    }

    /**
     * rowId must exist in the layout inflated into body; otherwise findViewById gives null and the
     * text update fails.
     */
    private static void setText(View body, int rowId, Activity activity, String key, String fallback) {
        TextView text = body.findViewById(rowId);
        text.setText(CatalogBoard.text(activity, key, fallback));
    }
}
