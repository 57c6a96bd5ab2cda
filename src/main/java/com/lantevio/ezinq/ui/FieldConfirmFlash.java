/*
 * Briefly tints a view with a rounded, translucent wash in its overlay to confirm an edit: a fade
 * in, a hold and a fade out, or a static hold when animator scale is zero. playOnRow retries
 * across posted frames until the RecyclerView row exists and then flashes one field inside it.
 * Each flash is a Session stored in SESSIONS under its view, and it holds every listener, runnable
 * and animator that cleanup must undo. Starting a new flash on a view first tears down the old
 * one. Detaching the view also tears it down.
 */
package com.lantevio.ezinq.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class FieldConfirmFlash {

    /**
     * The whole animation lasts 120 + 400 + 250 = 770 ms.
     */
    private static final long FADE_IN_MS = 120L;
    private static final long HOLD_MS = 400L;
    private static final long FADE_OUT_MS = 250L;
    /**
     * Peak opacity as a fraction; 0.34 × 255 rounds to an alpha of 87.
     */
    private static final float PEAK = 0.34f;
    private static final float CORNER_DP = 8f;
    /**
     * The first post plus 3 retries gives at most four lookups before giving up.
     */
    private static final int SCROLL_RETRY_LIMIT = 3;
    /**
     * Weak keys let a flashed view be collected without first running cleanup; there is at most
     * one session per view.
     */
    private static final WeakHashMap<View, Session> SESSIONS = new WeakHashMap<>();

    private FieldConfirmFlash() {
    }

    public static void playOnRow(RecyclerView recyclerView, int position, int fieldId, int colorInt) {
        // A fieldId of 0 is treated as no field.
        if (recyclerView == null || position < 0 || fieldId == 0) {
            return;
        }
        waitForRow(recyclerView, position, SCROLL_RETRY_LIMIT, holder
                -> play(holder.itemView.findViewById(fieldId), colorInt));
    }

    public static void play(View target, int colorInt) {
        play(target, colorInt, true);
    }

    private static void play(View target, int colorInt, boolean allowDeferral) {
        if (target == null) {
            return;
        }
        // A view not yet laid out has zero size, so the wash would have empty bounds; one post
        // gives layout a chance, and the second try, with deferral off, gives up.
        boolean sized = target.getWidth() != 0 && target.getHeight() != 0;
        if (!sized && allowDeferral) {
            target.post(() -> play(target, colorInt, false));
            return;
        }
        if (!sized) {
            return;
        }
        // Cancels any earlier flash on this view, so replays restart rather than stacking washes.
        cleanup(target);
        float density = target.getResources().getDisplayMetrics().density;
        GradientDrawable wash = new GradientDrawable();
        wash.setCornerRadius(CORNER_DP * density);
        wash.setColor(colorInt);
        wash.setAlpha(0);
        place(target, wash);
        target.getOverlay().add(wash);
        Session session = new Session(wash);
        // Keeps the wash bounds matching the view if it resizes mid-flash.
        session.layout = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                -> place(view, wash);
        session.detach = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // A detached view, such as a recycled row, drops its wash at once.
                cleanup(view);
            }
        };
        target.addOnLayoutChangeListener(session.layout);
        target.addOnAttachStateChangeListener(session.detach);
        SESSIONS.put(target, session);
        // With motion off, the wash shows at full peak for HOLD_MS and then is removed, with no
        // fade.
        if (!motionEnabled(target.getContext())) {
            wash.setAlpha(Math.round(PEAK * 255));
            session.finish = () -> cleanup(target);
            target.postDelayed(session.finish, HOLD_MS);
            return;
        }
        long total = FADE_IN_MS + HOLD_MS + FADE_OUT_MS;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(total);
        // The interpolator warps t before the piecewise mapping below, so the phase boundaries
        // fall at interpolated fractions rather than at the exact elapsed times.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(update -> {
            float t = (float) update.getAnimatedValue();
            float in = (float) FADE_IN_MS / total;
            float hold = (float) (FADE_IN_MS + HOLD_MS) / total;
            float alpha;
            // The fade-in ends at t = 120/770 ≈ 0.156; at t = 0.078, alpha = 0.17, which is an
            // alpha of 43.
            if (t < in) {
                alpha = PEAK * (t / in);
            } else if (t < hold) {
                alpha = PEAK;
            } else {
                // Fades linearly from PEAK at hold ≈ 0.675 down to 0 at t = 1.
                alpha = PEAK * (1f - (t - hold) / (1f - hold));
            }
            wash.setAlpha(Math.round(alpha * 255));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator finished) {
                Session current = SESSIONS.get(target);
                // This tears down only the session that owns this animator, not a newer one
                // started on the same view.
                if (current != null && current.animator == finished) {
                    cleanup(target);
                }
            }
        });
        session.animator = animator;
        animator.start();
    }

    private interface RowReady {
        void onReady(RecyclerView.ViewHolder holder);
    }

    private static void waitForRow(RecyclerView recyclerView, int position, int attempts, RowReady rowReady) {
        recyclerView.post(() -> {
            // The holder is null while the row is not laid out, for example right after a scroll
            // or an adapter change, so the lookup is repeated on a later post.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                rowReady.onReady(holder);
            } else if (attempts > 0) {
                // When attempts run out the flash is silently skipped.
                waitForRow(recyclerView, position, attempts - 1, rowReady);
            }
        });
    }

    private static void place(View target, GradientDrawable wash) {
        wash.setBounds(0, 0, target.getWidth(), target.getHeight());
    }

    private static boolean motionEnabled(Context context) {
        try {
            // The default of 1 applies when the setting is unset; a scale of 0 means animations
            // are off.
            return Settings.Global.getFloat(context.getContentResolver(),
                    Settings.Global.ANIMATOR_DURATION_SCALE, 1f) > 0f;
        } catch (RuntimeException exception) {
            return true;
        }
    }

    private static void cleanup(View target) {
        // Removing the session first makes repeated or re-entrant calls return early.
        Session session = SESSIONS.remove(target);
        if (session == null) {
            return;
        }
        if (session.animator != null) {
            // Listeners are removed before cancel so that cancel's end callback does not re-enter
            // cleanup.
            session.animator.removeAllListeners();
            session.animator.cancel();
        }
        if (session.finish != null) {
            target.removeCallbacks(session.finish);
        }
        if (session.layout != null) {
            target.removeOnLayoutChangeListener(session.layout);
        }
        if (session.detach != null) {
            target.removeOnAttachStateChangeListener(session.detach);
        }
        target.getOverlay().remove(session.wash);
    }

    /**
     * Holds the handles that cleanup needs to undo one flash. Only animator or finish is set,
     * depending on the motion setting.
     */
    private static final class Session {
        final GradientDrawable wash;
        View.OnLayoutChangeListener layout;
        View.OnAttachStateChangeListener detach;
        Runnable finish;
        Animator animator;

        Session(GradientDrawable wash) {
            this.wash = wash;
        }
    }
}
