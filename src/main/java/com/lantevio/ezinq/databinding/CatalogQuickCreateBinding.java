/*
 * Binds a quick-create form whose LinearLayout root holds a name EditText, a parent Spinner, a
 * preview ImageView and several TextViews. inflate builds the tree from
 * R.layout.catalog_quick_create and passes it to bind. bind resolves the nine views by id and
 * throws on the first one missing. The binding stores only view references; reading the name or
 * the selected parent is done through these fields by the code that uses it.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class CatalogQuickCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalogQuickAddImage;

  @NonNull
  public final TextView catalogQuickFolder;

  @NonNull
  public final TextView catalogQuickHint;

  @NonNull
  public final TextView catalogQuickImageLabel;

  /**
   * Declared as EditText, so a TextView placed under this id in the layout would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final EditText catalogQuickName;

  @NonNull
  public final TextView catalogQuickNameLabel;

  /**
   * The Spinner is bound with no adapter or listener; anything it shows is supplied by code that
   * uses this binding.
   */
  @NonNull
  public final Spinner catalogQuickParent;

  @NonNull
  public final TextView catalogQuickParentLabel;

  @NonNull
  public final ImageView catalogQuickPreview;

  /**
   * The constructor stores the nine views and the root without checks; bind passes it only views
   * it has already found.
   */
  private CatalogQuickCreateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView catalogQuickAddImage, @NonNull TextView catalogQuickFolder,
      @NonNull TextView catalogQuickHint, @NonNull TextView catalogQuickImageLabel,
      @NonNull EditText catalogQuickName, @NonNull TextView catalogQuickNameLabel,
      @NonNull Spinner catalogQuickParent, @NonNull TextView catalogQuickParentLabel,
      @NonNull ImageView catalogQuickPreview) {
    this.rootView = rootView;
    this.catalogQuickAddImage = catalogQuickAddImage;
    this.catalogQuickFolder = catalogQuickFolder;
    this.catalogQuickHint = catalogQuickHint;
    this.catalogQuickImageLabel = catalogQuickImageLabel;
    this.catalogQuickName = catalogQuickName;
    this.catalogQuickNameLabel = catalogQuickNameLabel;
    this.catalogQuickParent = catalogQuickParent;
    this.catalogQuickParentLabel = catalogQuickParentLabel;
    this.catalogQuickPreview = catalogQuickPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogQuickCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogQuickCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only when asked. parent must not be null
    // when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.catalog_quick_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static CatalogQuickCreateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The root is not cast until the return. A root that is not a LinearLayout therefore fails
    // only after all nine lookups succeed, and a missing child is reported first.
    missingId: {
      id = R.id.catalog_quick_add_image;
      TextView catalogQuickAddImage = ViewBindings.findChildViewById(rootView, id);
      if (catalogQuickAddImage == null) {
        break missingId;
      }

      id = R.id.catalog_quick_folder;
      TextView catalogQuickFolder = ViewBindings.findChildViewById(rootView, id);
      if (catalogQuickFolder == null) {
        break missingId;
      }

      id = R.id.catalog_quick_hint;
      TextView catalogQuickHint = ViewBindings.findChildViewById(rootView, id);
      if (catalogQuickHint == null) {
        break missingId;
      }

      id = R.id.catalog_quick_image_label;
      TextView catalogQuickImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (catalogQuickImageLabel == null) {
        break missingId;
      }

      // The lookups run in a fixed order. With catalog_quick_name and catalog_quick_preview both
      // missing, id holds R.id.catalog_quick_name when the block is left.
      id = R.id.catalog_quick_name;
      EditText catalogQuickName = ViewBindings.findChildViewById(rootView, id);
      if (catalogQuickName == null) {
        break missingId;
      }

      id = R.id.catalog_quick_name_label;
      TextView catalogQuickNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (catalogQuickNameLabel == null) {
        break missingId;
      }

      id = R.id.catalog_quick_parent;
      Spinner catalogQuickParent = ViewBindings.findChildViewById(rootView, id);
      if (catalogQuickParent == null) {
        break missingId;
      }

      id = R.id.catalog_quick_parent_label;
      TextView catalogQuickParentLabel = ViewBindings.findChildViewById(rootView, id);
      if (catalogQuickParentLabel == null) {
        break missingId;
      }

      id = R.id.catalog_quick_preview;
      ImageView catalogQuickPreview = ViewBindings.findChildViewById(rootView, id);
      if (catalogQuickPreview == null) {
        break missingId;
      }

      // This is reached only when every lookup returned a view of the expected type.
      return new CatalogQuickCreateBinding((LinearLayout) rootView, catalogQuickAddImage,
          catalogQuickFolder, catalogQuickHint, catalogQuickImageLabel, catalogQuickName,
          catalogQuickNameLabel, catalogQuickParent, catalogQuickParentLabel, catalogQuickPreview);
    }
    // The int id saved before the failed lookup is turned into its package:id/entry name, so the
    // message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
