/*
 * Binds a shaped image plus model, name and quantity text views under a LinearLayout root. inflate
 * creates the layout, adds it to a parent only if asked, and passes the root to bind. bind looks
 * up the four children by ID, image first and qty last. It returns a binding only when all are
 * present; otherwise it throws a NullPointerException carrying the resource name of the first
 * absent view.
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
 * The fields are final and set only in the private constructor, so a binding always refers to the
 * same views it was built with.
 */
public final class RecyclerLinkedSharePackingProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout view with this ID must be a ShapeableImageView or a subclass. Any other type fails
   * when this lookup result is assigned.
   */
  @NonNull
  public final ShapeableImageView linkedSharePackingProductImage;

  @NonNull
  public final TextView linkedSharePackingProductModel;

  @NonNull
  public final TextView linkedSharePackingProductName;

  @NonNull
  public final TextView linkedSharePackingProductQty;

  private RecyclerLinkedSharePackingProductBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView linkedSharePackingProductImage,
      @NonNull TextView linkedSharePackingProductModel,
      @NonNull TextView linkedSharePackingProductName,
      @NonNull TextView linkedSharePackingProductQty) {
    this.rootView = rootView;
    this.linkedSharePackingProductImage = linkedSharePackingProductImage;
    this.linkedSharePackingProductModel = linkedSharePackingProductModel;
    this.linkedSharePackingProductName = linkedSharePackingProductName;
    this.linkedSharePackingProductQty = linkedSharePackingProductQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLinkedSharePackingProductBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLinkedSharePackingProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because true would return the parent instead of the new root. The
    // parent only supplies layout params, and attaching happens through addView.
    View root = inflater.inflate(R.layout.recycler_linked_share_packing_product, parent, false);
    if (attachToParent) {
      // If attachToParent is true, the parent must not be null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLinkedSharePackingProductBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Order affects only the error: if both model and name are missing, the search stops at
      // model, the second step, and reports that ID.
      id = R.id.linked_share_packing_product_image;
      ShapeableImageView linkedSharePackingProductImage = ViewBindings.findChildViewById(rootView, id);
      if (linkedSharePackingProductImage == null) {
        break missingId;
      }

      id = R.id.linked_share_packing_product_model;
      TextView linkedSharePackingProductModel = ViewBindings.findChildViewById(rootView, id);
      if (linkedSharePackingProductModel == null) {
        break missingId;
      }

      id = R.id.linked_share_packing_product_name;
      TextView linkedSharePackingProductName = ViewBindings.findChildViewById(rootView, id);
      if (linkedSharePackingProductName == null) {
        break missingId;
      }

      id = R.id.linked_share_packing_product_qty;
      TextView linkedSharePackingProductQty = ViewBindings.findChildViewById(rootView, id);
      if (linkedSharePackingProductQty == null) {
        break missingId;
      }

      // This cast needs a LinearLayout root and throws ClassCastException otherwise.
      return new RecyclerLinkedSharePackingProductBinding((LinearLayout) rootView,
          linkedSharePackingProductImage, linkedSharePackingProductModel,
          linkedSharePackingProductName, linkedSharePackingProductQty);
    }
    // For a missing name view, the message would include
    // com.lantevio.ezinq:id/linked_share_packing_product_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
