/*
 * Binds the spinner_language_item layout, a LinearLayout holding a flag ImageView and a text
 * TextView. inflate loads the layout detached and calls bind, which looks up both children by id
 * and fails with the resource name of whichever one is absent.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * Binding for {@code R.layout.spinner_language_item}:
 * <item> language_flag (ImageView)
 * <item> language_text (TextView)
 */
public final class SpinnerLanguageItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView languageFlag;

    public final TextView languageText;

    private SpinnerLanguageItemBinding(LinearLayout rootView, ImageView languageFlag,
            TextView languageText) {
        this.rootView = rootView;
        this.languageFlag = languageFlag;
        this.languageText = languageText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SpinnerLanguageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpinnerLanguageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.spinner_language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpinnerLanguageItemBinding bind(View rootView) {
        int id;
        // The id variable records the lookup in progress, so any break leaves the block with id
        // still naming the child that came back null. The message therefore names the first
        // missing view in lookup order; for example, a layout lacking only language_text reports
        // that id.
        missingId: {
            id = R.id.language_flag;
            ImageView languageFlag = ViewBindings.findChildViewById(rootView, id);
            if (languageFlag == null) {
                break missingId;
            }

            id = R.id.language_text;
            TextView languageText = ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
                break missingId;
            }

            // Reached only when both children were found; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new SpinnerLanguageItemBinding((LinearLayout) rootView, languageFlag,
                    languageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
