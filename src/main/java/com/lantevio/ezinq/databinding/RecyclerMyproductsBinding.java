/*
 * Binds the recycler_myproducts layout: a LinearLayout root with a CheckBox, a ShapeableImageView
 * and two TextViews. inflate hands the new view tree to bind, which finds the four children in
 * declaration order. bind constructs the binding only when all four are present; otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class RecyclerMyproductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox homeProductCheckbox;

  /**
   * ShapeableImageView comes from the Material Components library, so the view under this id must
   * be that class or a subclass of it, not a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView myProductThumbnail;

  @NonNull
  public final TextView productModel;

  @NonNull
  public final TextView productName;

  private RecyclerMyproductsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox homeProductCheckbox, @NonNull ShapeableImageView myProductThumbnail,
      @NonNull TextView productModel, @NonNull TextView productName) {
    this.rootView = rootView;
    this.homeProductCheckbox = homeProductCheckbox;
    this.myProductThumbnail = myProductThumbnail;
    this.productModel = productModel;
    this.productName = productName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerMyproductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerMyproductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout parameters; attaching happens below, and only when
    // requested.
    View root = inflater.inflate(R.layout.recycler_myproducts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerMyproductsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below with its id.
    int id;
    // The order of lookups matters only for the error message: when several views are missing, the
    // one checked earliest is the one named.
    missingId: {
      id = R.id.home_product_checkbox;
      CheckBox homeProductCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (homeProductCheckbox == null) {
        break missingId;
      }

      id = R.id.my_product_thumbnail;
      ShapeableImageView myProductThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (myProductThumbnail == null) {
        break missingId;
      }

      id = R.id.product_model;
      TextView productModel = ViewBindings.findChildViewById(rootView, id);
      if (productModel == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // All four lookups passed; the root itself must still be a LinearLayout for this cast.
      return new RecyclerMyproductsBinding((LinearLayout) rootView, homeProductCheckbox,
          myProductThumbnail, productModel, productName);
    }
    // getResourceName gives the package-qualified name for id, or throws
    // Resources.NotFoundException if these resources do not contain the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
