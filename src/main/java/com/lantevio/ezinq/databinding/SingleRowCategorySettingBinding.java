/*
 * Gives typed access to the views of the single_row_category_setting row, a ConstraintLayout
 * holding six child views. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child by ID in a fixed order and stores them, with the root, in a new
 * instance. If any child is absent, bind throws instead, naming the first missing ID. An instance
 * only holds these final view references and keeps no other state.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class SingleRowCategorySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryActions;

  @NonNull
  public final ShapeableImageView categoryImage;

  @NonNull
  public final TextView categoryLevelTv;

  @NonNull
  public final TextView categoryNumofbelongTv;

  @NonNull
  public final LinearLayout categoryRowContent;

  @NonNull
  public final TextView categoryTv;

  /**
   * Private, so instances come only from bind, and bind calls it only after every lookup has
   * returned a non-null view.
   */
  private SingleRowCategorySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryActions, @NonNull ShapeableImageView categoryImage,
      @NonNull TextView categoryLevelTv, @NonNull TextView categoryNumofbelongTv,
      @NonNull LinearLayout categoryRowContent, @NonNull TextView categoryTv) {
    this.rootView = rootView;
    this.categoryActions = categoryActions;
    this.categoryImage = categoryImage;
    this.categoryLevelTv = categoryLevelTv;
    this.categoryNumofbelongTv = categoryNumofbelongTv;
    this.categoryRowContent = categoryRowContent;
    this.categoryTv = categoryTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowCategorySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowCategorySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach false lets the inflater build layout params from it without
    // adding the view. The addView below then attaches it once, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.single_row_category_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowCategorySettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Lookups run in this order. With both category_image and category_tv absent, the exception
    // names category_image, because the block is left at the first failure.
    missingId: {
      id = R.id.category_actions;
      ImageView categoryActions = ViewBindings.findChildViewById(rootView, id);
      if (categoryActions == null) {
        break missingId;
      }

      id = R.id.category_image;
      ShapeableImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_level_tv;
      TextView categoryLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryLevelTv == null) {
        break missingId;
      }

      id = R.id.category_numofbelong_tv;
      TextView categoryNumofbelongTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryNumofbelongTv == null) {
        break missingId;
      }

      id = R.id.category_row_content;
      LinearLayout categoryRowContent = ViewBindings.findChildViewById(rootView, id);
      if (categoryRowContent == null) {
        break missingId;
      }

      id = R.id.category_tv;
      TextView categoryTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new SingleRowCategorySettingBinding((ConstraintLayout) rootView, categoryActions,
          categoryImage, categoryLevelTv, categoryNumofbelongTv, categoryRowContent, categoryTv);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
