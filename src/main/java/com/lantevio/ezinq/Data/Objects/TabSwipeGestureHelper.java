/*
 * Lets a vertically scrolling RecyclerView or ScrollView share touch gestures with a horizontally
 * swiping ancestor. Both attach methods build the same kind of GestureDetector, feed it each touch
 * event and return false. The view keeps its normal scrolling while the detector only toggles
 * whether ancestors may intercept.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TabSwipeGestureHelper {

    // Minimum vertical distance before the scrollable view keeps the scroll
    private static final int Y_BUFFER = 10;

    /**
     * requestDisallowInterceptTouchEvent on the parent is passed up through the ancestor groups,
     * so the choice made here reaches the ancestor that would swipe. onDown blocks interception at
     * the start of each gesture. An ancestor can take over only after a scroll step judged
     * horizontal.
     */
    private static GestureDetector buildDetector(Activity activity, View scrollableView) {
        return new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Request full control initially
                scrollableView.getParent().requestDisallowInterceptTouchEvent(true);
                return super.onDown(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the change in pixels since the previous scroll
                // callback, not since the touch began. With dx 12 and dy 4 the ancestor may
                // intercept. With dx 3 and dy 6 neither branch runs, because 6 is under the
                // 10-pixel buffer, so the earlier choice stands.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    // Horizontal scroll — let the tab layout handle it
                    scrollableView.getParent().requestDisallowInterceptTouchEvent(false);
                } else if (Math.abs(distanceY) > Y_BUFFER) {
                    // Vertical scroll — keep in the scrollable view
                    scrollableView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }

    public static void attachToRecyclerView(Activity activity, RecyclerView recyclerView) {
        GestureDetector gestureDetector = buildDetector(activity, recyclerView);
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Returning false keeps this listener from claiming the gesture, so the
                // RecyclerView still scrolls itself.
                gestureDetector.onTouchEvent(e);
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // No action needed here
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                // No action needed here
            }
        });
    }

    public static void attachToScrollView(Activity activity, ScrollView scrollView) {
        GestureDetector gestureDetector = buildDetector(activity, scrollView);
        scrollView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return false; // Allow ScrollView to handle touch
        });
    }
}
