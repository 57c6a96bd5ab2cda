/*
 * Binds the sticky_bottom_folder_remember layout, a LinearLayout holding a CheckBox and a hint
 * TextView. inflate loads it without attaching and passes the root to bind, which finds both
 * children by id and builds the binding only when both exist.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * Binding for {@code R.layout.sticky_bottom_folder_remember}:
 *   <item>  remember_folder_choice_checkbox</item>
 *   <item>  remember_folder_choice_hint</item>
 */
public final class StickyBottomFolderRememberBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CheckBox rememberFolderChoiceCheckbox;

    public final TextView rememberFolderChoiceHint;

    private StickyBottomFolderRememberBinding(LinearLayout rootView,
            CheckBox rememberFolderChoiceCheckbox, TextView rememberFolderChoiceHint) {
        this.rootView = rootView;
        this.rememberFolderChoiceCheckbox = rememberFolderChoiceCheckbox;
        this.rememberFolderChoiceHint = rememberFolderChoiceHint;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StickyBottomFolderRememberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StickyBottomFolderRememberBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root. Attaching is done by
        // addView instead, which needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.sticky_bottom_folder_remember, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StickyBottomFolderRememberBinding bind(View rootView) {
        int id;
        // The label lets either null check jump straight to the throw with id still holding the id
        // just tried. The checkbox is looked up first, so it is the one reported when both
        // children are absent.
        missingId: {
            id = R.id.remember_folder_choice_checkbox;
            CheckBox rememberFolderChoiceCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (rememberFolderChoiceCheckbox == null) {
                break missingId;
            }

            id = R.id.remember_folder_choice_hint;
            TextView rememberFolderChoiceHint = ViewBindings.findChildViewById(rootView, id);
            if (rememberFolderChoiceHint == null) {
                break missingId;
            }

            return new StickyBottomFolderRememberBinding((LinearLayout) rootView,
                    rememberFolderChoiceCheckbox, rememberFolderChoiceHint);
        }
        // Builds the message from the resource entry name of the missing id rather than its
        // integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
