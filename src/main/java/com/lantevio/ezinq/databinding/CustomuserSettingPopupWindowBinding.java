/*
 * Gives typed access to a user settings popup layout whose root is a LinearLayout. bind finds the
 * edit entry, the remove entry and the two caret TextViews by id, and throws NullPointerException
 * naming the first id it cannot find. The image wrapper field is the root itself, cast rather than
 * looked up.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class CustomuserSettingPopupWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView customUserEdit;

    @NonNull
    public final TextView customUserRemove;

    /**
     * Holds the root view, the same object as rootView, as set by the cast in bind.
     */
    @NonNull
    public final LinearLayout customuserpopupwrapperimage;

    @NonNull
    public final TextView popupmenuCaretDown;

    @NonNull
    public final TextView popupmenuCaretUp;

    /**
     * Private and does no checks itself; bind passes only non-null views to it.
     */
    private CustomuserSettingPopupWindowBinding(@NonNull LinearLayout rootView,
            @NonNull TextView customUserEdit, @NonNull TextView customUserRemove,
            @NonNull LinearLayout customuserpopupwrapperimage,
            @NonNull TextView popupmenuCaretDown, @NonNull TextView popupmenuCaretUp) {
        this.rootView = rootView;
        this.customUserEdit = customUserEdit;
        this.customUserRemove = customUserRemove;
        this.customuserpopupwrapperimage = customuserpopupwrapperimage;
        this.popupmenuCaretDown = popupmenuCaretDown;
        this.popupmenuCaretUp = popupmenuCaretUp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomuserSettingPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomuserSettingPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the result is this layout's root. Attaching is done
        // separately, and only when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.customuser_setting_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomuserSettingPopupWindowBinding bind(@NonNull View rootView) {
        // Lookups run in the written order. For example, if both the edit and remove entries are
        // absent, the error names custom_user_edit, because the remove lookup never runs.
        int id = R.id.custom_user_edit;
        TextView customUserEdit = ViewBindings.findChildViewById(rootView, id);
        if (customUserEdit == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.custom_user_remove;
        TextView customUserRemove = ViewBindings.findChildViewById(rootView, id);
        if (customUserRemove == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast here and not searched for, since findChildViewById does not match the
        // root. A root of another type throws ClassCastException here, ahead of the caret lookups.
        LinearLayout wrapper = (LinearLayout) rootView;

        id = R.id.popupmenu_caret_down;
        TextView popupmenuCaretDown = ViewBindings.findChildViewById(rootView, id);
        if (popupmenuCaretDown == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.popupmenu_caret_up;
        TextView popupmenuCaretUp = ViewBindings.findChildViewById(rootView, id);
        if (popupmenuCaretUp == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root fills both the rootView slot and the wrapper slot.
        return new CustomuserSettingPopupWindowBinding((LinearLayout) rootView, customUserEdit,
                customUserRemove, wrapper, popupmenuCaretDown, popupmenuCaretUp);
    }
}
