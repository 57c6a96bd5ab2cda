/*
 * Builds a temporary ImageView holding a circular snapshot of one view, adds it to the window's
 * decor view, and animates its position, scale and alpha toward another view, removing it at the
 * end. The fluent setters only store fields, and nothing happens until startAnimation. It reads
 * both views' current sizes and window positions, so it has to run after layout. An optional
 * caller listener is added after the internal removal listener and receives the same set's events.
 */
package com.lantevio.ezinq.Libraries;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * "Fly to" animation: a round snapshot of the target view travels over the screen to the
 * destination view and shrinks to its size, then disappears. Used to show a picked item flying
 * into the selection button and back. Set the activity, target and destination, then call
 * startAnimation.
 */
public class CircleAnimationUtil {
    private Activity activity;
    private View targetView;
    private View destView;
    /**
     * Milliseconds, applied to all five animators together.
     */
    private int moveDuration = 1000;
    private Animator.AnimatorListener animationListener;

    public CircleAnimationUtil attachActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public CircleAnimationUtil setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public CircleAnimationUtil setDestView(View destView) {
        this.destView = destView;
        return this;
    }

    public CircleAnimationUtil setMoveDuration(int moveDuration) {
        this.moveDuration = moveDuration;
        return this;
    }

    public CircleAnimationUtil setAnimationListener(Animator.AnimatorListener animationListener) {
        this.animationListener = animationListener;
        return this;
    }

    /**
     * Does nothing when a view is missing or not laid out yet, or the activity is gone, since there
     * is then no start or end point to fly between.
     */
    public void startAnimation() {
        if (activity == null || activity.isFinishing() || targetView == null || destView == null
                || targetView.getWidth() == 0 || targetView.getHeight() == 0) {
            return;
        }
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The circle's diameter is the target's shorter side, for example 120 for a 300 x 120
        // view.
        int size = Math.min(targetView.getWidth(), targetView.getHeight());

        final ImageView flyingView = new ImageView(activity);
        flyingView.setImageBitmap(getRoundSnapshot(targetView, size));
        // FrameLayout params sized size x size; the position is then set through X and Y instead
        // of margins.
        decorView.addView(flyingView, new FrameLayout.LayoutParams(size, size));

        // Window coordinates, which are the decor view's own coordinates.
        int[] start = new int[2];
        targetView.getLocationInWindow(start);
        int[] end = new int[2];
        destView.getLocationInWindow(end);
        // Centres the circle on the target: a 300 x 120 view at window x 40 gives size 120 and
        // startX = 40 + (300 - 120) / 2 = 130.
        float startX = start[0] + (targetView.getWidth() - size) / 2f;
        float startY = start[1] + (targetView.getHeight() - size) / 2f;
        // endX is computed for the unscaled size; because scaling pivots on the view's centre by
        // default, the shrunk circle still ends centred on the destination.
        float endX = end[0] + (destView.getWidth() - size) / 2f;
        float endY = end[1] + (destView.getHeight() - size) / 2f;
        // The circle ends as wide as the destination's shorter side: a 48 x 48 destination and a
        // 120 circle give 0.4. The 0.1 floor keeps it from vanishing when the destination is tiny
        // or unmeasured.
        float endScale = Math.max(0.1f, Math.min(destView.getWidth(), destView.getHeight()) / (float) size);
        flyingView.setX(startX);
        flyingView.setY(startY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(flyingView, View.X, startX, endX),
                ObjectAnimator.ofFloat(flyingView, View.Y, startY, endY),
                ObjectAnimator.ofFloat(flyingView, View.SCALE_X, 1f, endScale),
                ObjectAnimator.ofFloat(flyingView, View.SCALE_Y, 1f, endScale),
                ObjectAnimator.ofFloat(flyingView, View.ALPHA, 1f, 0.6f));
        animatorSet.setDuration(moveDuration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // AnimatorSet also calls onAnimationEnd after a cancel, so the flying view is removed in
        // that case too.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                decorView.removeView(flyingView);
            }
        });
        if (animationListener != null) {
            // Registered after the removal listener, so by the time it gets onAnimationEnd the
            // flying view has already been removed.
            animatorSet.addListener(animationListener);
        }
        animatorSet.start();
    }

    /** Draws the view, centred, into a circle of the given diameter. */
    private static Bitmap getRoundSnapshot(View view, int size) {
        // Renders the whole view at its current size, background included, into a full-size bitmap
        // first.
        Bitmap snapshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(snapshot));
        Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(snapshot, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Shifts the snapshot so its centre meets the circle's centre: for a 300 x 120 view and
        // size 120, the shader moves left by 90 and not at all vertically.
        matrix.setTranslate(-(view.getWidth() - size) / 2f, -(view.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Only pixels inside the circle get the shader, and the rest of the bitmap stays
        // transparent.
        new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return round;
    }
}
