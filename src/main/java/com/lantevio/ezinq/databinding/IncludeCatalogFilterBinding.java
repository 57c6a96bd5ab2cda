/*
 * Binds include_catalog_filter, a LinearLayout root holding an icon and a title. bind looks up the
 * icon, takes the row from the root itself, then looks up the title. It returns a binding only
 * when both children exist.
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

public final class IncludeCatalogFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView catalogFilterIcon;

  /**
   * The same object as rootView, exposed as a public field so callers can reach the row without
   * getRoot.
   */
  @NonNull
  public final LinearLayout catalogFilterRow;

  @NonNull
  public final TextView catalogFilterTitle;

  private IncludeCatalogFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView catalogFilterIcon, @NonNull LinearLayout catalogFilterRow,
      @NonNull TextView catalogFilterTitle) {
    this.rootView = rootView;
    this.catalogFilterIcon = catalogFilterIcon;
    this.catalogFilterRow = catalogFilterRow;
    this.catalogFilterTitle = catalogFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCatalogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCatalogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is then called on it; the
    // root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.include_catalog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCatalogFilterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.catalog_filter_icon;
      ShapeableImageView catalogFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (catalogFilterIcon == null) {
        break missingId;
      }

      // The row is taken from the root rather than searched for, so this step cannot fail the
      // bind. If the icon is present but the title is not, the error names catalog_filter_title.
      LinearLayout catalogFilterRow = (LinearLayout) rootView;

      id = R.id.catalog_filter_title;
      TextView catalogFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (catalogFilterTitle == null) {
        break missingId;
      }

      // Both casts of rootView require the layout root to be a LinearLayout.
      return new IncludeCatalogFilterBinding((LinearLayout) rootView, catalogFilterIcon,
          catalogFilterRow, catalogFilterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
