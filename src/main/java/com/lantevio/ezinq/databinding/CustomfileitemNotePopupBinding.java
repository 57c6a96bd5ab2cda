/*
 * Gives typed access to a note popup layout rooted at a LinearLayout. inflate builds the tree and
 * hands it to bind, which looks up two menu TextViews and two caret TextViews by id and throws as
 * soon as one is absent. The wrapper field is not looked up at all: bind takes it from the root
 * itself, so that field and getRoot return the same object.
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

public final class CustomfileitemNotePopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView customfileitemNoteNewMenu;

    @NonNull
    public final TextView customfileitemNoteUpdateMenu;

    /**
     * Always the same object as rootView, because bind fills it by casting the root instead of
     * searching by id.
     */
    @NonNull
    public final LinearLayout customfileitemnotepopupwrapper;

    @NonNull
    public final TextView popupmenuCaretDown;

    @NonNull
    public final TextView popupmenuCaretUp;

    /**
     * Private, so an instance can only come from bind, after all four lookups have succeeded.
     */
    private CustomfileitemNotePopupBinding(@NonNull LinearLayout rootView,
            @NonNull TextView customfileitemNoteNewMenu,
            @NonNull TextView customfileitemNoteUpdateMenu,
            @NonNull LinearLayout customfileitemnotepopupwrapper,
            @NonNull TextView popupmenuCaretDown, @NonNull TextView popupmenuCaretUp) {
        this.rootView = rootView;
        this.customfileitemNoteNewMenu = customfileitemNoteNewMenu;
        this.customfileitemNoteUpdateMenu = customfileitemNoteUpdateMenu;
        this.customfileitemnotepopupwrapper = customfileitemnotepopupwrapper;
        this.popupmenuCaretDown = popupmenuCaretDown;
        this.popupmenuCaretUp = popupmenuCaretUp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomfileitemNotePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomfileitemNotePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here. The view is attached by the explicit addView
        // that follows, and only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.customfileitem_note_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomfileitemNotePopupBinding bind(@NonNull View rootView) {
        // Each lookup throws where it fails instead of breaking to a shared exit. Either way, the
        // first id missing in this order is the one the message names.
        int id = R.id.customfileitem_note_new_menu;
        TextView customfileitemNoteNewMenu = ViewBindings.findChildViewById(rootView, id);
        if (customfileitemNoteNewMenu == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.customfileitem_note_update_menu;
        TextView customfileitemNoteUpdateMenu = ViewBindings.findChildViewById(rootView, id);
        if (customfileitemNoteUpdateMenu == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Taken by casting, not by lookup, because findChildViewById searches only descendants and
        // this view is the root itself. A root that is not a LinearLayout throws
        // ClassCastException here, before the caret lookups run.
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

        // The same root object is passed twice, once as rootView and once as the wrapper.
        return new CustomfileitemNotePopupBinding((LinearLayout) rootView, customfileitemNoteNewMenu,
                customfileitemNoteUpdateMenu, wrapper, popupmenuCaretDown, popupmenuCaretUp);
    }
}
