/*
 * Each public method picks a Glide RequestManager from a Context or a Fragment, together with a
 * placeholder. The shared load method then either shows only the placeholder or fetches the
 * resolved path.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lantevio.ezinq.R;

/**
 * Loads server images with Glide. A path relative to the server (such as "uploads/a.jpg" or
 * "../uploads/a.jpg") is prefixed with ConnectionRequest.LINK_PREFIX; a full http(s) link is
 * loaded as it is. While loading, and when the load fails or there is no path, the view shows the
 * placeholder: no_image for products, the avatar placeholder for people.
 */
public class ImageLoadHelper {

    /**
     * With a Context, Glide ties the load to that activity's lifecycle, or to the whole app when
     * given an application context.
     */
    public static void loadProductImage(Context context, String path, ImageView imageView) {
        load(Glide.with(context), path, imageView, R.drawable.no_image);
    }

    /** Ties the load to the fragment's lifecycle, so it stops when the fragment goes away. */
    public static void loadProductImage(Fragment fragment, String path, ImageView imageView) {
        load(Glide.with(fragment), path, imageView, R.drawable.no_image);
    }

    public static void loadAvatarImage(Context context, String path, ImageView imageView) {
        load(Glide.with(context), path, imageView, R.drawable.avatar_placeholder_smily_cartoon_256);
    }

    public static void loadAvatarImage(Fragment fragment, String path, ImageView imageView) {
        load(Glide.with(fragment), path, imageView, R.drawable.avatar_placeholder_smily_cartoon_256);
    }

    private static void load(RequestManager requestManager, String path, ImageView imageView, int placeholder) {
        // A null, empty or blank path never reaches the network. The placeholder drawable is
        // loaded instead, which also replaces any image left over from a recycled row.
        if (path == null || path.trim().isEmpty()) {
            requestManager.load(placeholder).into(imageView);
            return;
        }
        // The path is trimmed before it is resolved, so "  uploads/a.jpg " and "uploads/a.jpg"
        // load the same image.
        requestManager.load(ConnectionRequest.getAbsolutePath(path.trim()))
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }
}
