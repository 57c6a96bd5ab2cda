/*
 * Binds the sticky_bottom_delete_confirm layout, a LinearLayout with cancel and delete
 * MaterialButtons. inflate loads it detached, attaches it on request and calls bind, which
 * resolves both buttons or throws with the missing id's name.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for {@code R.layout.sticky_bottom_delete_confirm}:
 *   <item>  delete_confirm_cancel</item>
 *   <item>  delete_confirm_delete</item>
 */
public final class StickyBottomDeleteConfirmBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MaterialButton deleteConfirmCancel;

    public final MaterialButton deleteConfirmDelete;

    private StickyBottomDeleteConfirmBinding(LinearLayout rootView,
            MaterialButton deleteConfirmCancel, MaterialButton deleteConfirmDelete) {
        this.rootView = rootView;
        this.deleteConfirmCancel = deleteConfirmCancel;
        this.deleteConfirmDelete = deleteConfirmDelete;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StickyBottomDeleteConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StickyBottomDeleteConfirmBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the inflated root rather than parent; the explicit addView
        // below then attaches it and requires parent to be non-null.
        View root = inflater.inflate(R.layout.sticky_bottom_delete_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StickyBottomDeleteConfirmBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so a break exits with the id of the button not found. Cancel
        // is checked before delete, so if both are missing only delete_confirm_cancel is reported.
        missingId: {
            id = R.id.delete_confirm_cancel;
            MaterialButton deleteConfirmCancel = ViewBindings.findChildViewById(rootView, id);
            if (deleteConfirmCancel == null) {
                break missingId;
            }

            id = R.id.delete_confirm_delete;
            MaterialButton deleteConfirmDelete = ViewBindings.findChildViewById(rootView, id);
            if (deleteConfirmDelete == null) {
                break missingId;
            }

            // Runs only when both buttons were found, so neither public field is ever null; a root
            // that is not a LinearLayout fails this cast.
            return new StickyBottomDeleteConfirmBinding((LinearLayout) rootView,
                    deleteConfirmCancel, deleteConfirmDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
