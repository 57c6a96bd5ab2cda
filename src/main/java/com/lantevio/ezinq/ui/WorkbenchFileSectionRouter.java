/*
 * Routes a tap on a file-section pill. When the activity was started for a result, it returns the
 * chosen section to the caller. Otherwise it opens the packing-list or account screen in its
 * place, or simply finishes for any other section.
 */
package com.lantevio.ezinq.ui;

import android.app.Activity;
import android.content.Intent;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.AccountActivity;
import com.lantevio.ezinq.ui.Activities.PackingListContainerActivity;

public final class WorkbenchFileSectionRouter {

    public static final String EXTRA_FILE_SECTION = "workbench_file_section";

    /**
     * Pill ids in display order, which can be passed to SectionPill.bind and select.
     */
    public static final int[] FILE_SECTION_IDS = {
            R.id.customfile_list_item,
            R.id.customfile_catalog_item,
            R.id.customfile_pack_item,
            R.id.customfile_account_item
    };

    private WorkbenchFileSectionRouter() {
    }

    public static void choose(Activity activity, int selectedId, int currentId) {
        // Tapping the current section does nothing.
        if (selectedId == currentId) {
            return;
        }
        // In the for-result case the caller gets the selected id under EXTRA_FILE_SECTION and
        // handles the navigation itself.
        if (activity.getCallingActivity() != null) {
            Intent result = new Intent();
            result.putExtra(EXTRA_FILE_SECTION, selectedId);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
            return;
        }
        if (selectedId == R.id.customfile_pack_item) {
            openSibling(activity, PackingListContainerActivity.class);
            return;
        }
        if (selectedId == R.id.customfile_account_item) {
            openSibling(activity, AccountActivity.class);
            return;
        }
        // Other sections finish this screen and return to the activity below it.
        activity.finish();
    }

    private static void openSibling(Activity activity, Class<?> destination) {
        Intent intent = new Intent(activity, destination);
        // Copies the current extras so the sibling opens with the same context.
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        // Drops a section result that may have been copied along, so it does not reach the new
        // screen.
        intent.removeExtra(EXTRA_FILE_SECTION);
        activity.startActivity(intent);
        activity.finish();
    }
}
