/*
 * Drives the scope choice inside a dialog, between the selected items and the whole tab. bind
 * shows the scope root and presets the radio group from the selection count; isAll later reads
 * which radio button is checked. Both accept a Dialog, searched through its window's decor view,
 * or a view that is the scope root or contains it.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lantevio.ezinq.R;

public final class WorkbenchScope {

    public static final String SCOPE_SELECTED = "selected";
    public static final String SCOPE_ALL_TAB = "all_tab";

    public static final int CHECK_SELECTED = 0;
    public static final int CHECK_ALL = 1;

    private WorkbenchScope() {
    }

    public static void bind(Dialog dialog, int selectedCount) {
        bind(dialogContent(dialog), selectedCount);
    }

    /**
     * Missing content, or a layout without the scope root, makes bind do nothing.
     */
    public static void bind(View content, int selectedCount) {
        if (content == null) {
            return;
        }
        View root = scopeRoot(content);
        if (root == null) {
            return;
        }
        root.setVisibility(View.VISIBLE);
        RadioGroup radios = root.findViewById(R.id.scope_choice_rg);
        RadioButton selectedButton = root.findViewById(R.id.scope_selected_rb);
        String base = content.getContext().getString(R.string.scope_selected_items);
        // With 3 items selected, the first button reads its base text plus " (3)" and is
        // preselected. With none, it is disabled and the all option is checked, so one choice is
        // always set.
        if (selectedCount > 0) {
            selectedButton.setText(base + " (" + selectedCount + ")");
            selectedButton.setEnabled(true);
            radios.check(R.id.scope_selected_rb);
        } else {
            selectedButton.setText(base);
            selectedButton.setEnabled(false);
            radios.check(R.id.scope_all_rb);
        }
    }

    public static boolean isAll(Dialog dialog) {
        return isAll(dialogContent(dialog));
    }

    /**
     * Returns false when no scope root is found, which reads as the selected-items scope.
     */
    public static boolean isAll(View content) {
        if (content == null) {
            return false;
        }
        View root = scopeRoot(content);
        if (root == null) {
            return false;
        }
        RadioGroup radios = root.findViewById(R.id.scope_choice_rg);
        return radios.getCheckedRadioButtonId() == R.id.scope_all_rb;
    }

    private static View dialogContent(Dialog dialog) {
        // A dialog without a window yields null, which both public paths treat as having no scope
        // root.
        if (dialog.getWindow() == null) {
            return null;
        }
        return dialog.getWindow().getDecorView();
    }

    private static View scopeRoot(View content) {
        int scopeRootId = R.id.workbench_scope_root;
        // Accepts either the scope root itself or any view that contains it.
        if (content.getId() == scopeRootId) {
            return content;
        }
        return content.findViewById(scopeRootId);
    }
}
