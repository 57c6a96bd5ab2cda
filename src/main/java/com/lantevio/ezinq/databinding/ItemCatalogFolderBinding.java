/*
 * Binds the item_catalog_folder layout, whose root is a LinearLayout, to typed fields for a
 * chevron icon, a detail label, a Material ShapeableImageView, a more icon and a name label. The
 * inflate overloads inflate the row detached, optionally add it to a parent, and hand it to bind.
 * bind looks up the five children in a fixed order and returns a binding only when every one is
 * present. Otherwise it throws a NullPointerException for the first missing id.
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

public final class ItemCatalogFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView catalogFolderChevron;

  @NonNull
  public final TextView catalogFolderDetail;

  @NonNull
  public final ShapeableImageView catalogFolderImage;

  @NonNull
  public final ImageView catalogFolderMore;

  @NonNull
  public final TextView catalogFolderName;

  private ItemCatalogFolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView catalogFolderChevron, @NonNull TextView catalogFolderDetail,
      @NonNull ShapeableImageView catalogFolderImage, @NonNull ImageView catalogFolderMore,
      @NonNull TextView catalogFolderName) {
    this.rootView = rootView;
    this.catalogFolderChevron = catalogFolderChevron;
    this.catalogFolderDetail = catalogFolderDetail;
    this.catalogFolderImage = catalogFolderImage;
    this.catalogFolderMore = catalogFolderMore;
    this.catalogFolderName = catalogFolderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's layout params from it
    // without adding the view.
    View root = inflater.inflate(R.layout.item_catalog_folder, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogFolderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed; with
    // several ids absent, the chevron is reported before the detail, the image, the more icon and
    // the name, in that order.
    missingId: {
      id = R.id.catalog_folder_chevron;
      ImageView catalogFolderChevron = ViewBindings.findChildViewById(rootView, id);
      if (catalogFolderChevron == null) {
        break missingId;
      }

      id = R.id.catalog_folder_detail;
      TextView catalogFolderDetail = ViewBindings.findChildViewById(rootView, id);
      if (catalogFolderDetail == null) {
        break missingId;
      }

      id = R.id.catalog_folder_image;
      // The generic lookup casts on assignment: a view with this id that is not a
      // ShapeableImageView throws ClassCastException, not the missing-view exception.
      ShapeableImageView catalogFolderImage = ViewBindings.findChildViewById(rootView, id);
      if (catalogFolderImage == null) {
        break missingId;
      }

      id = R.id.catalog_folder_more;
      ImageView catalogFolderMore = ViewBindings.findChildViewById(rootView, id);
      if (catalogFolderMore == null) {
        break missingId;
      }

      id = R.id.catalog_folder_name;
      TextView catalogFolderName = ViewBindings.findChildViewById(rootView, id);
      if (catalogFolderName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view passed to bind is not a
      // LinearLayout.
      return new ItemCatalogFolderBinding((LinearLayout) rootView, catalogFolderChevron,
          catalogFolderDetail, catalogFolderImage, catalogFolderMore, catalogFolderName);
    }
    // The exception names the resource, for example
    // com.lantevio.ezinq:id/catalog_folder_chevron, not the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
