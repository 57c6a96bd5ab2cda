/*
 * Binds a layout whose only view is an ImageView. The root itself is the bound view, so bind needs
 * no child lookup and cannot report a missing id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantevio.ezinq.R;

public final class LoadBoxSingleProductImgviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView singleLoadItemImgview;

  private LoadBoxSingleProductImgviewBinding(@NonNull ImageView rootView,
      @NonNull ImageView singleLoadItemImgview) {
    this.rootView = rootView;
    this.singleLoadItemImgview = singleLoadItemImgview;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadBoxSingleProductImgviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadBoxSingleProductImgviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_box_single_product_imgview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadBoxSingleProductImgviewBinding bind(@NonNull View rootView) {
    // The explicit null check throws a NullPointerException with the message rootView before the
    // cast. The annotation alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up holding the same ImageView. A root of any other type throws
    // ClassCastException here.
    ImageView singleLoadItemImgview = (ImageView) rootView;
    return new LoadBoxSingleProductImgviewBinding((ImageView) rootView, singleLoadItemImgview);
  }
}
