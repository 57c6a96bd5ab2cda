/*
 * Each slot is built around its ImageView, which never changes. What the slot shows is changed
 * through the setters afterwards.
 */
package com.lantevio.ezinq.Data.Objects;

import android.net.Uri;
import android.widget.ImageView;

/**
 * One gallery slot of the product screens: the slot's ImageView with what it shows. On the
 * detail screen that is the stored gallery image (gallery id 0 while the slot is empty); on the
 * new-product screen it is the picked image's Uri, null while the slot is empty.
 */
public class ProductDetailGalleryImageView {
    private final ImageView imageView;
    private int galleryId;
    private String imagePath;
    private String thumbPath;
    private Uri uri;

    /**
     * Leaves galleryId at 0 and the paths and uri at null, which is the empty-slot state.
     */
    public ProductDetailGalleryImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Fills the stored-image fields; uri stays null for slots built this way.
     */
    public ProductDetailGalleryImageView(ImageView imageView, int galleryId, String imagePath, String thumbPath) {
        this.imageView = imageView;
        this.galleryId = galleryId;
        this.imagePath = imagePath;
        this.thumbPath = thumbPath;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getGalleryId() {
        return galleryId;
    }

    /**
     * Setting 0 puts the slot back into the empty state on the detail screen.
     */
    public void setGalleryId(int galleryId) {
        this.galleryId = galleryId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
