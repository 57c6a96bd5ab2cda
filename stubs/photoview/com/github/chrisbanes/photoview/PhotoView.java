/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView, a library that no reachable registry
 * serves. It is compiled with the app as a main source root. It is a plain image view with the
 * constructors a layout inflater needs: it shows the image but has none of the library's zoom and
 * pan gestures.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    /**
     * These constructors only pass their arguments to the image view, so a scale type from layout
     * applies directly. The library's constructors switch the view to matrix scaling and apply
     * that scale type through their zoom handler.
     */
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
