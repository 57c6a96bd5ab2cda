/*
 * Binds the sticky_bottom_primary_button layout, a LinearLayout wrapping one MaterialButton;
 * inflate loads it detached and bind resolves the button.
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
 * Binding for {@code R.layout.sticky_bottom_primary_button}:
 * a single MaterialButton, {@code sticky_primary_button}.
 */
public final class StickyBottomPrimaryButtonBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MaterialButton stickyPrimaryButton;

    private StickyBottomPrimaryButtonBinding(LinearLayout rootView,
            MaterialButton stickyPrimaryButton) {
        this.rootView = rootView;
        this.stickyPrimaryButton = stickyPrimaryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StickyBottomPrimaryButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StickyBottomPrimaryButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout root is what gets returned and bound. addView below
        // attaches it, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.sticky_bottom_primary_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StickyBottomPrimaryButtonBinding bind(View rootView) {
        // With a single child there is no labeled block: the null check throws directly, naming
        // the id by its resource entry name.
        int id = R.id.sticky_primary_button;
        MaterialButton stickyPrimaryButton = ViewBindings.findChildViewById(rootView, id);
        if (stickyPrimaryButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The button is known to be non-null here; the root cast throws ClassCastException if the
        // layout root is not a LinearLayout.
        return new StickyBottomPrimaryButtonBinding((LinearLayout) rootView, stickyPrimaryButton);
    }
}
