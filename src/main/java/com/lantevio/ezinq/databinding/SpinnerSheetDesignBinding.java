/*
 * Gives typed access to the spinner_sheet_design layout, which is one TextView and nothing else.
 * inflate loads it detached, and bind null-checks and casts that root.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lantevio.ezinq.R;

/**
 * Binding for {@code R.layout.spinner_sheet_design}: a
 * single {@link TextView} root.
 */
public final class SpinnerSheetDesignBinding implements ViewBinding {
    private final TextView rootView;

    private SpinnerSheetDesignBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static SpinnerSheetDesignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpinnerSheetDesignBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false here keeps the returned view the layout root; parent, when given, only
        // supplies layout params until the explicit addView, which needs it non-null.
        View root = inflater.inflate(R.layout.spinner_sheet_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpinnerSheetDesignBinding bind(View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");
        // Throws ClassCastException for a root that is not a TextView.
        return new SpinnerSheetDesignBinding((TextView) rootView);
    }
}
