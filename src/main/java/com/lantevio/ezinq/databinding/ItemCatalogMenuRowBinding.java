/*
 * Binds the item_catalog_menu_row layout, whose root is a LinearLayout, to typed fields for a
 * check icon, a Material ShapeableImageView and a name label. The inflate overloads inflate the
 * row detached, add it to a parent only when asked, and then call bind. bind requires all three
 * children and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemCatalogMenuRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView catalogMenuCheck;

  @NonNull
  public final ShapeableImageView catalogMenuIcon;

  @NonNull
  public final TextView catalogMenuName;

  private ItemCatalogMenuRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView catalogMenuCheck, @NonNull ShapeableImageView catalogMenuIcon,
      @NonNull TextView catalogMenuName) {
    this.rootView = rootView;
    this.catalogMenuCheck = catalogMenuCheck;
    this.catalogMenuIcon = catalogMenuIcon;
    this.catalogMenuName = catalogMenuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogMenuRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogMenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attaching is handled by the check that
    // follows.
    View root = inflater.inflate(R.layout.item_catalog_menu_row, parent, false);
    // When this is true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogMenuRowBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run check icon, then icon, then name; the first null breaks out with id still
    // naming that view.
    missingId: {
      id = R.id.catalog_menu_check;
      ImageView catalogMenuCheck = ViewBindings.findChildViewById(rootView, id);
      if (catalogMenuCheck == null) {
        break missingId;
      }

      id = R.id.catalog_menu_icon;
      // The assignment casts the generic result, so a view with this id of another type throws
      // ClassCastException rather than reaching the error path.
      ShapeableImageView catalogMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (catalogMenuIcon == null) {
        break missingId;
      }

      id = R.id.catalog_menu_name;
      TextView catalogMenuName = ViewBindings.findChildViewById(rootView, id);
      if (catalogMenuName == null) {
        break missingId;
      }

      return new ItemCatalogMenuRowBinding((LinearLayout) rootView, catalogMenuCheck,
          catalogMenuIcon, catalogMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
