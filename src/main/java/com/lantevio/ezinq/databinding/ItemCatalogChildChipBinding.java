/*
 * Binds the item_catalog_child_chip layout, whose root is a LinearLayout, to typed fields for an
 * image, a second icon and a name label. The inflate overloads create the view detached, add it to
 * a parent only on request, and then call bind. bind looks up the three children in a fixed order
 * and throws a NullPointerException naming the first missing one rather than return a partial
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCatalogChildChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView catalogChildImage;

  @NonNull
  public final ImageView catalogChildMore;

  @NonNull
  public final TextView catalogChildName;

  private ItemCatalogChildChipBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView catalogChildImage, @NonNull ImageView catalogChildMore,
      @NonNull TextView catalogChildName) {
    this.rootView = rootView;
    this.catalogChildImage = catalogChildImage;
    this.catalogChildMore = catalogChildMore;
    this.catalogChildName = catalogChildName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogChildChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the chip is unattached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogChildChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params at this point; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_catalog_child_chip, parent, false);
    // When this is true, parent must be non-null, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogChildChipBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labeled block to the error path; reaching the return
    // means image, more icon and name were all found, in that order.
    missingId: {
      id = R.id.catalog_child_image;
      // The assignment casts the generic result, so a view with this id of the wrong type throws
      // ClassCastException rather than the missing-view NullPointerException.
      ShapeableImageView catalogChildImage = ViewBindings.findChildViewById(rootView, id);
      if (catalogChildImage == null) {
        break missingId;
      }

      id = R.id.catalog_child_more;
      ImageView catalogChildMore = ViewBindings.findChildViewById(rootView, id);
      if (catalogChildMore == null) {
        break missingId;
      }

      id = R.id.catalog_child_name;
      TextView catalogChildName = ViewBindings.findChildViewById(rootView, id);
      if (catalogChildName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the lookups
      // succeed.
      return new ItemCatalogChildChipBinding((LinearLayout) rootView, catalogChildImage,
          catalogChildMore, catalogChildName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
