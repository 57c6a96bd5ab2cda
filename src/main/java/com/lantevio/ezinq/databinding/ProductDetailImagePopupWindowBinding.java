/*
 * Holds typed references to the views of the product_detail_image_popup_window layout. The root is
 * a LinearLayout with five TextView children: two caret views and three image actions (remove,
 * update from camera, update from gallery). Both inflate overloads end in bind, and callers can
 * also call bind on a view they inflated themselves. bind looks up each child by ID in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names it.
 * A returned binding therefore never holds a null field, and its root is exposed both through
 * getRoot and through the productdetailspopupwrapperimage field.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ProductDetailImagePopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  @NonNull
  public final TextView productDetailImageRemove;

  @NonNull
  public final TextView productDetailImageUpdateFromCamera;

  @NonNull
  public final TextView productDetailImageUpdateFromGallery;

  /**
   * bind fills this with the root view itself rather than with a child lookup, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout productdetailspopupwrapperimage;

  private ProductDetailImagePopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupmenuCaretDown, @NonNull TextView popupmenuCaretUp,
      @NonNull TextView productDetailImageRemove,
      @NonNull TextView productDetailImageUpdateFromCamera,
      @NonNull TextView productDetailImageUpdateFromGallery,
      @NonNull LinearLayout productdetailspopupwrapperimage) {
    this.rootView = rootView;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
    this.productDetailImageRemove = productDetailImageRemove;
    this.productDetailImageUpdateFromCamera = productDetailImageUpdateFromCamera;
    this.productDetailImageUpdateFromGallery = productDetailImageUpdateFromGallery;
    this.productdetailspopupwrapperimage = productdetailspopupwrapperimage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailImagePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and no parent LayoutParams are applied to it;
    // use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailImagePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so LayoutInflater returns the new layout root rather than the
    // parent, while a non-null parent still supplies LayoutParams; attaching, if asked for, is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.product_detail_image_popup_window, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; a null parent throws
      // NullPointerException here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailImagePopupWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported below.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below while id still holds the failed
    // ID, and reaching the return means all five children were found.
    missingId: {
      id = R.id.popupmenu_caret_down;
      TextView popupmenuCaretDown = ViewBindings.findChildViewById(rootView, id);
      if (popupmenuCaretDown == null) {
        break missingId;
      }

      id = R.id.popupmenu_caret_up;
      TextView popupmenuCaretUp = ViewBindings.findChildViewById(rootView, id);
      if (popupmenuCaretUp == null) {
        break missingId;
      }

      id = R.id.product_detail_image_remove;
      TextView productDetailImageRemove = ViewBindings.findChildViewById(rootView, id);
      if (productDetailImageRemove == null) {
        break missingId;
      }

      id = R.id.product_detail_image_update_from_camera;
      TextView productDetailImageUpdateFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (productDetailImageUpdateFromCamera == null) {
        break missingId;
      }

      id = R.id.product_detail_image_update_from_gallery;
      TextView productDetailImageUpdateFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (productDetailImageUpdateFromGallery == null) {
        break missingId;
      }

      // The root is cast instead of searched for; a view that is not a LinearLayout fails here
      // with ClassCastException, not with the missing-view error.
      LinearLayout productdetailspopupwrapperimage = (LinearLayout) rootView;

      return new ProductDetailImagePopupWindowBinding((LinearLayout) rootView, popupmenuCaretDown,
          popupmenuCaretUp, productDetailImageRemove, productDetailImageUpdateFromCamera,
          productDetailImageUpdateFromGallery, productdetailspopupwrapperimage);
    }
    // Turns the failed ID into its full resource name in the package:type/entry form, such as one
    // ending in id/popupmenu_caret_up, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
