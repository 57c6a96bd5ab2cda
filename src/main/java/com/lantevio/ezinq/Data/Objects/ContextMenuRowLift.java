/*
 * Tracks at most one lifted row and moves rows between the lifted pose and rest. On a long press a
 * screen calls playHaptic and hoist, and it calls settle when the popup closes. Adapters call
 * release when a row is rebound, and screens call releaseCurrent when their views are torn down.
 * Every path back to rest cancels the view's running animation first, so an unfinished lift cannot
 * overwrite the rest values.
 */
package com.lantevio.ezinq.Data.Objects;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lifts a long-pressed list row (a little larger, raised above its neighbours) while its popup
 * menu is open, and puts it back at rest afterwards. At rest a row has scale 1 and translationZ 0
 * exactly, which the adapters check before colouring a row. One row is lifted at a time.
 */
public class ContextMenuRowLift {
    private static final float LIFTED_SCALE = 1.02f;
    /**
     * Converted to pixels in hoist: on a screen with density 2.0, 8 dp gives a translationZ of 16
     * px.
     */
    private static final int LIFTED_ELEVATION_DP = 8;
    private static final long DURATION_MS = 150;

    /** The row currently lifted, or null. */
    private View liftedRow;

    public void playHaptic(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    /**
     * Lifts the row. Any other row still lifted is put back first, and the list stops scrolling so
     * the popup stays next to its row.
     */
    public void hoist(View row, RecyclerView list) {
        // When the same row is hoisted twice the release is skipped, so the row animates on from
        // its current pose instead of snapping back to rest first.
        if (liftedRow != null && liftedRow != row) {
            release(liftedRow);
        }
        liftedRow = row;
        if (list != null) {
            list.stopScroll();
        }
        float elevation = LIFTED_ELEVATION_DP * row.getResources().getDisplayMetrics().density;
        // Cancelling first stops a settle animation that is still running from finishing after
        // this lift and pulling the row back down.
        row.animate().cancel();
        row.animate().scaleX(LIFTED_SCALE).scaleY(LIFTED_SCALE).translationZ(elevation)
                .setDuration(DURATION_MS).start();
    }

    /** Puts the row back at rest, animated or at once. */
    public void settle(View row, boolean animate) {
        // The tracked row is cleared only when it is this row, so settling some other view leaves
        // the lifted row tracked.
        if (row == liftedRow) {
            liftedRow = null;
        }
        row.animate().cancel();
        if (animate) {
            // The animation ends at exactly 1 and 0, the rest values the adapters check, but while
            // it runs a check sees values in between.
            row.animate().scaleX(1f).scaleY(1f).translationZ(0f).setDuration(DURATION_MS).start();
        } else {
            putAtRest(row);
        }
    }

    /**
     * Puts the row back at rest at once. Adapters call it for every recycled row, so a lifted view
     * never comes back raised for another item.
     */
    public void release(View row) {
        if (row == liftedRow) {
            liftedRow = null;
        }
        row.animate().cancel();
        // The rest values are set directly, without animation, because a rebound view is drawn for
        // its new item at once.
        putAtRest(row);
    }

    /** Releases the lifted row, if any; screens call it when their views are torn down. */
    public void releaseCurrent() {
        if (liftedRow != null) {
            release(liftedRow);
        }
    }

    private static void putAtRest(View row) {
        row.setScaleX(1f);
        row.setScaleY(1f);
        row.setTranslationZ(0f);
    }
}
