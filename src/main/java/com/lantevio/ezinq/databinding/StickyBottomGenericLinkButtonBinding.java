/*
 * Binds the sticky_bottom_generic_link_button layout, a LinearLayout with two MaterialButtons,
 * connect_selected and disconnect. inflate loads the layout detached, optionally adds it to
 * parent, and bind resolves both buttons by id.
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
 * Binding for {@code R.layout.sticky_bottom_generic_link_button}:
 *   <item>  connect_selected
 *   <item>  disconnect
 */
public final class StickyBottomGenericLinkButtonBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MaterialButton connectSelected;

    public final MaterialButton disconnect;

    private StickyBottomGenericLinkButtonBinding(LinearLayout rootView,
            MaterialButton connectSelected, MaterialButton disconnect) {
        this.rootView = rootView;
        this.connectSelected = connectSelected;
        this.disconnect = disconnect;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StickyBottomGenericLinkButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StickyBottomGenericLinkButtonBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view this layout's root. parent only provides
        // layout params here, and it must be non-null if attachToParent asks for addView.
        View root = inflater.inflate(R.layout.sticky_bottom_generic_link_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StickyBottomGenericLinkButtonBinding bind(View rootView) {
        int id;
        // id tracks the current lookup, so a break reports the id that failed. connect_selected is
        // tried first, so with both buttons missing the message names connect_selected and not
        // disconnect.
        missingId: {
            id = R.id.connect_selected;
            MaterialButton connectSelected = ViewBindings.findChildViewById(rootView, id);
            if (connectSelected == null) {
                break missingId;
            }

            id = R.id.disconnect;
            MaterialButton disconnect = ViewBindings.findChildViewById(rootView, id);
            if (disconnect == null) {
                break missingId;
            }

            // Only reached with both buttons non-null; throws ClassCastException if the inflated
            // root is not a LinearLayout.
            return new StickyBottomGenericLinkButtonBinding((LinearLayout) rootView, connectSelected,
                    disconnect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
