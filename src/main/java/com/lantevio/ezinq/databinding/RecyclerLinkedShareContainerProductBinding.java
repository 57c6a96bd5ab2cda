/*
 * Binds a shaped image and three text views (model, name, quantity) under a LinearLayout root.
 * inflate creates the layout, optionally adds it to a parent, and passes the root to bind. bind
 * finds the four children by ID in the order image, model, name, qty. The first one absent stops
 * the search, and its resource name goes into a NullPointerException, so a layout that drops any
 * of these IDs fails at bind time rather than later.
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

/**
 * All fields are final and set once by the private constructor, so a binding keeps pointing at the
 * views it was built from.
 */
public final class RecyclerLinkedShareContainerProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with this ID must be a ShapeableImageView or a subclass. Any other type fails when
   * the lookup result is assigned here.
   */
  @NonNull
  public final ShapeableImageView linkedShareContainerProductImage;

  @NonNull
  public final TextView linkedShareContainerProductModel;

  @NonNull
  public final TextView linkedShareContainerProductName;

  @NonNull
  public final TextView linkedShareContainerProductQty;

  private RecyclerLinkedShareContainerProductBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView linkedShareContainerProductImage,
      @NonNull TextView linkedShareContainerProductModel,
      @NonNull TextView linkedShareContainerProductName,
      @NonNull TextView linkedShareContainerProductQty) {
    this.rootView = rootView;
    this.linkedShareContainerProductImage = linkedShareContainerProductImage;
    this.linkedShareContainerProductModel = linkedShareContainerProductModel;
    this.linkedShareContainerProductName = linkedShareContainerProductName;
    this.linkedShareContainerProductQty = linkedShareContainerProductQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLinkedShareContainerProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent: no container layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLinkedShareContainerProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, because true would make the inflater return the
    // parent. Attaching is done below with addView, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.recycler_linked_share_container_product, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLinkedShareContainerProductBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Order only affects the error message. For example, a layout missing both the image and qty
      // reports the image ID, because that check runs first.
      id = R.id.linked_share_container_product_image;
      ShapeableImageView linkedShareContainerProductImage = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareContainerProductImage == null) {
        break missingId;
      }

      id = R.id.linked_share_container_product_model;
      TextView linkedShareContainerProductModel = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareContainerProductModel == null) {
        break missingId;
      }

      id = R.id.linked_share_container_product_name;
      TextView linkedShareContainerProductName = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareContainerProductName == null) {
        break missingId;
      }

      id = R.id.linked_share_container_product_qty;
      TextView linkedShareContainerProductQty = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareContainerProductQty == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new RecyclerLinkedShareContainerProductBinding((LinearLayout) rootView,
          linkedShareContainerProductImage, linkedShareContainerProductModel,
          linkedShareContainerProductName, linkedShareContainerProductQty);
    }
    // A missing quantity view, for example, yields
    // com.lantevio.ezinq:id/linked_share_container_product_qty in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
