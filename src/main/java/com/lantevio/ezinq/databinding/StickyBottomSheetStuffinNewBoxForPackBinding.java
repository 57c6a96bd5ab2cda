/*
 * Binds the sticky_bottom_sheet_stuffin_new_box_for_pack layout, a LinearLayout with an EditText
 * and a confirm MaterialButton. inflate loads the layout detached, adds it to parent on request
 * and calls bind, which looks up both children and throws if either is missing.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for {@code R.layout.sticky_bottom_sheet_stuffin_new_box_for_pack}:
 *   <item>  num_of_box_et           — count entry</item>
 *   <item>  stuffin_confirm_btn</item>
 */
public final class StickyBottomSheetStuffinNewBoxForPackBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText numOfBoxEt;

    public final MaterialButton stuffinConfirmBtn;

    private StickyBottomSheetStuffinNewBoxForPackBinding(LinearLayout rootView, EditText numOfBoxEt,
            MaterialButton stuffinConfirmBtn) {
        this.rootView = rootView;
        this.numOfBoxEt = numOfBoxEt;
        this.stuffinConfirmBtn = stuffinConfirmBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StickyBottomSheetStuffinNewBoxForPackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StickyBottomSheetStuffinNewBoxForPackBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than parent, and bind casts
        // that root. parent must be non-null for the addView when attachToParent is true.
        View root = inflater.inflate(R.layout.sticky_bottom_sheet_stuffin_new_box_for_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StickyBottomSheetStuffinNewBoxForPackBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so any break exits with the id that failed. num_of_box_et
        // is checked first, so a layout missing both views reports num_of_box_et.
        missingId: {
            id = R.id.num_of_box_et;
            EditText numOfBoxEt = ViewBindings.findChildViewById(rootView, id);
            if (numOfBoxEt == null) {
                break missingId;
            }

            id = R.id.stuffin_confirm_btn;
            MaterialButton stuffinConfirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (stuffinConfirmBtn == null) {
                break missingId;
            }

            // Constructed only when both lookups succeeded, so numOfBoxEt and stuffinConfirmBtn
            // are never null; the LinearLayout cast throws ClassCastException for any other root.
            return new StickyBottomSheetStuffinNewBoxForPackBinding((LinearLayout) rootView,
                    numOfBoxEt, stuffinConfirmBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
