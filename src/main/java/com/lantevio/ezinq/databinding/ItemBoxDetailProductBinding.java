/*
 * Binds the item_box_detail_product layout, whose root is a LinearLayout, to typed fields for a
 * divider, a Material ShapeableImageView and three TextViews. inflate creates the view detached,
 * optionally adds it to a parent, and hands it to bind. bind looks up each of the five children in
 * turn and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBoxDetailProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View detailProductDivider;

  @NonNull
  public final ShapeableImageView detailProductImg;

  @NonNull
  public final TextView detailProductModelTv;

  @NonNull
  public final TextView detailProductNameTv;

  @NonNull
  public final TextView detailProductNumberTv;

  private ItemBoxDetailProductBinding(@NonNull LinearLayout rootView,
      @NonNull View detailProductDivider, @NonNull ShapeableImageView detailProductImg,
      @NonNull TextView detailProductModelTv, @NonNull TextView detailProductNameTv,
      @NonNull TextView detailProductNumberTv) {
    this.rootView = rootView;
    this.detailProductDivider = detailProductDivider;
    this.detailProductImg = detailProductImg;
    this.detailProductModelTv = detailProductModelTv;
    this.detailProductNameTv = detailProductNameTv;
    this.detailProductNumberTv = detailProductNumberTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies layout params for the root; whether the view
    // is added is decided by attachToParent below.
    View root = inflater.inflate(R.layout.item_box_detail_product, parent, false);
    // attachToParent true with a null parent is not checked and fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxDetailProductBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched for, so a break from any of the five checks leaves it
    // naming exactly the view that was not found.
    missingId: {
      id = R.id.detail_product_divider;
      View detailProductDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailProductDivider == null) {
        break missingId;
      }

      id = R.id.detail_product_img;
      // findChildViewById is generic, so this assignment casts its result: a view that has this id
      // but is not a ShapeableImageView throws ClassCastException instead of reaching the
      // missing-id path.
      ShapeableImageView detailProductImg = ViewBindings.findChildViewById(rootView, id);
      if (detailProductImg == null) {
        break missingId;
      }

      id = R.id.detail_product_model_tv;
      TextView detailProductModelTv = ViewBindings.findChildViewById(rootView, id);
      if (detailProductModelTv == null) {
        break missingId;
      }

      id = R.id.detail_product_name_tv;
      TextView detailProductNameTv = ViewBindings.findChildViewById(rootView, id);
      if (detailProductNameTv == null) {
        break missingId;
      }

      id = R.id.detail_product_number_tv;
      TextView detailProductNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (detailProductNumberTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // LinearLayout, even when all five children were found.
      return new ItemBoxDetailProductBinding((LinearLayout) rootView, detailProductDivider,
          detailProductImg, detailProductModelTv, detailProductNameTv, detailProductNumberTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
