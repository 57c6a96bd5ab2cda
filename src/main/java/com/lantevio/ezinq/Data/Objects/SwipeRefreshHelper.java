/*
 * Two static helpers bracket a pull-to-refresh: setupSwipeRefresh colours the spinner and forwards
 * each swipe, together with the layout, to the screen's listener, and stopRefreshing hides the
 * spinner again once the load ends.
 */
package com.lantevio.ezinq.Data.Objects;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lantevio.ezinq.R;

/**
 * Pull-to-refresh on list screens: the spinner takes the theme colour, and the screen's listener
 * runs the reload and later calls stopRefreshing from its reply or error path.
 */
public class SwipeRefreshHelper {

    public interface OnRefreshListener {
        void onRefresh(SwipeRefreshLayout swipeRefreshLayout);
    }

    public static void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout, OnRefreshListener onRefreshListener) {
        // A screen without the layout skips setup silently, and its listener is never registered.
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.ezinq_theme_color);
        // The layout is passed to the listener so it can hand it back to stopRefreshing when its
        // load finishes.
        swipeRefreshLayout.setOnRefreshListener(() -> onRefreshListener.onRefresh(swipeRefreshLayout));
    }

    /**
     * Safe to call from any reply, also when the load was not started by a swipe or the layout is
     * gone.
     */
    public static void stopRefreshing(SwipeRefreshLayout swipeRefreshLayout) {
        // Checking isRefreshing first makes a second call, or a call after a load no swipe
        // started, do nothing.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
