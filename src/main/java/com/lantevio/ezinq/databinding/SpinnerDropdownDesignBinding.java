/*
 * Wraps the spinner_dropdown_design layout, whose root is a CheckedTextView, in a ViewBinding.
 * Both inflate overloads end in bind, which casts that root and stores it twice, once as rootView
 * and once as text1.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.viewbinding.ViewBinding;

import com.lantevio.ezinq.R;

/**
 * Binding for {@code R.layout.spinner_dropdown_design}: a single
 * {@link CheckedTextView} root, also exposed as {@code text1}.
 */
public final class SpinnerDropdownDesignBinding implements ViewBinding {
    private final CheckedTextView rootView;

    /**
     * Same object as rootView, because bind passes the one cast view for both constructor
     * parameters.
     */
    public final CheckedTextView text1;

    private SpinnerDropdownDesignBinding(CheckedTextView rootView, CheckedTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    public CheckedTextView getRoot() {
        return rootView;
    }

    public static SpinnerDropdownDesignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpinnerDropdownDesignBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the layout's own root rather than
        // parent; parent still supplies layout params, and the addView below attaches it only when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.spinner_dropdown_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpinnerDropdownDesignBinding bind(View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");
        CheckedTextView typedRoot = (CheckedTextView) rootView;
        return new SpinnerDropdownDesignBinding(typedRoot, typedRoot);
    }
}
