/*
 * Wraps the spinner_product_design layout, whose whole content is a single TextView root, so bind
 * only checks for null and casts; no child lookup happens.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lantevio.ezinq.R;

/**
 * Binding for {@code R.layout.spinner_product_design}: a
 * single {@link TextView} root.
 */
public final class SpinnerProductDesignBinding implements ViewBinding {
    private final TextView rootView;

    private SpinnerProductDesignBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static SpinnerProductDesignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpinnerProductDesignBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root, not parent. addView
        // then attaches it, and so needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.spinner_product_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpinnerProductDesignBinding bind(View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");
        // A root of any other view type fails this cast with ClassCastException.
        return new SpinnerProductDesignBinding((TextView) rootView);
    }
}
