/*
 * Binds the category_product_detail_dialog_design layout, a LinearLayout holding a
 * ShapeableImageView and a TextView, into one object whose final fields hold those views. Both
 * inflate paths end in bind, so a tree missing either id fails the same way whether it was
 * inflated here or passed in. Success needs both children and a LinearLayout root.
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

public final class CategoryProductDetailDialogDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView categoryProductDetailDesignIv;

  @NonNull
  public final TextView categoryProductDetailDesignTv;

  private CategoryProductDetailDialogDesignBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView categoryProductDetailDesignIv,
      @NonNull TextView categoryProductDetailDesignTv) {
    this.rootView = rootView;
    this.categoryProductDetailDesignIv = categoryProductDetailDesignIv;
    this.categoryProductDetailDesignTv = categoryProductDetailDesignTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryProductDetailDialogDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryProductDetailDialogDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.category_product_detail_dialog_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryProductDetailDialogDesignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.category_product_detail_design_iv;
      // findChildViewById returns null rather than throwing when the id is absent, and the check
      // below turns that into a break.
      ShapeableImageView categoryProductDetailDesignIv = ViewBindings.findChildViewById(rootView, id);
      if (categoryProductDetailDesignIv == null) {
        break missingId;
      }

      id = R.id.category_product_detail_design_tv;
      TextView categoryProductDetailDesignTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryProductDetailDesignTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if both
      // children were found.
      return new CategoryProductDetailDialogDesignBinding((LinearLayout) rootView,
          categoryProductDetailDesignIv, categoryProductDetailDesignTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
