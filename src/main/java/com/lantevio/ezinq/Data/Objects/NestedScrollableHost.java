/*
 * onInterceptTouchEvent hands every event to handleInterceptTouchEvent and then returns the
 * FrameLayout default, so the host never takes a gesture itself and only tells its ancestors
 * whether they may intercept. The handler finds the nearest ViewPager2 above it and skips the
 * event when the first child cannot scroll along the pager's axis. On ACTION_DOWN it blocks
 * interception. On ACTION_MOVE past touchSlop it decides from the drag direction and
 * canChildScroll, measuring from the down position kept in initialX and initialY.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Wraps a scrollable child that sits on a ViewPager2 page. A drag along the child's own scroll
 * direction stays with the child; a drag along the pager's direction that the child cannot take
 * goes to the pager, so pages still swipe. The first child is the scrollable one.
 */
public class NestedScrollableHost extends FrameLayout {
    /**
     * The distance in pixels, scaled for the screen, that a drag must pass before the move branch
     * decides anything.
     */
    private final int touchSlop;
    private float initialX;
    private float initialY;

    public NestedScrollableHost(Context context) {
        this(context, null);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        handleInterceptTouchEvent(e);
        return super.onInterceptTouchEvent(e);
    }

    private ViewPager2 getParentViewPager() {
        ViewParent parent = getParent();
        // Walks past the direct parent to any ViewPager2 ancestor; if there is none, the loop ends
        // at null and the cast returns null.
        while (parent != null && !(parent instanceof ViewPager2)) {
            parent = parent.getParent();
        }
        return (ViewPager2) parent;
    }

    /** delta is the finger movement; the child scrolls the opposite way. */
    private boolean canChildScroll(int orientation, float delta) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            return false;
        }
        // Example: a finger moving left gives delta -30, signum -1 and direction 1, so the check
        // asks whether the child can scroll right.
        int direction = -(int) Math.signum(delta);
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            return child.canScrollHorizontally(direction);
        }
        return child.canScrollVertically(direction);
    }

    private void handleInterceptTouchEvent(MotionEvent e) {
        ViewPager2 viewPager = getParentViewPager();
        if (viewPager == null) {
            return;
        }
        int orientation = viewPager.getOrientation();
        // Nothing to share when the child cannot scroll along the pager's direction at all.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return;
        }
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = e.getX();
            initialY = e.getY();
            // Blocking at once keeps the pager from taking the gesture before its direction is
            // known; the request passes up from the direct parent through the ancestors.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - initialX;
            float dy = e.getY() - initialY;
            boolean isViewPagerHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
            // Movement across the pager counts half, so a slanted drag favours the pager.
            float scaledDx = Math.abs(dx) * (isViewPagerHorizontal ? 0.5f : 1f);
            float scaledDy = Math.abs(dy) * (isViewPagerHorizontal ? 1f : 0.5f);
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // Example with a horizontal pager and touchSlop 8: dx 20 and dy 12 scale to 10 and
                // 12, so the drag counts as across the pager and interception is allowed, even
                // though the finger moved further sideways.
                if (isViewPagerHorizontal == (scaledDy > scaledDx)) {
                    // A drag across the pager's direction: the pager may have it.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Along the pager's direction: the child keeps it while it can scroll.
                    getParent().requestDisallowInterceptTouchEvent(
                            canChildScroll(orientation, isViewPagerHorizontal ? dx : dy));
                }
            }
        }
    }
}
