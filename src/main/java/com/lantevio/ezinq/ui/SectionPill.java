/*
 * Wires and styles a row of section pills in an activity and marks one of them as selected. bind
 * sets the click listener and label styling; select sets the selected state of each pill.
 */
package com.lantevio.ezinq.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class SectionPill {

    private SectionPill() {
    }

    public static void bind(Activity activity, int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            View pill = activity.findViewById(id);
            pill.setOnClickListener(listener);
            // Each pill must be a ViewGroup whose first child is a TextView, or these casts throw.
            TextView label = (TextView) ((ViewGroup) pill).getChildAt(0);
            // Scrolling horizontally with no ellipsize keeps the label on one line without
            // truncation.
            label.setHorizontallyScrolling(true);
            label.setEllipsize(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Weight 500 needs the weight-aware Typeface.create, which exists from API 28 on.
                label.setTypeface(Typeface.create(label.getTypeface(), 500, false));
            }
        }
    }

    public static void select(Activity activity, int[] ids, int selectedId) {
        for (int id : ids) {
            activity.findViewById(id).setSelected(id == selectedId);
        }
    }
}
