/*
 * Gives typed access to the views of one layout: a checkbox, an image and four text views under a
 * LinearLayout root. Each inflate overload builds the layout and passes its root to bind. bind
 * looks up each child by ID in a fixed order and builds the holder only when every one is found.
 * The row field is not a separate child: bind fills it with the root itself, so row and root are
 * the same object.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class RecyclerLinkedShareCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkedShareCatalogAlready;

  @NonNull
  public final CheckBox linkedShareCatalogCheck;

  @NonNull
  public final TextView linkedShareCatalogDetails;

  @NonNull
  public final ImageView linkedShareCatalogImage;

  @NonNull
  public final TextView linkedShareCatalogModel;

  @NonNull
  public final TextView linkedShareCatalogName;

  /**
   * Not found by ID. bind casts the root to fill this field, so changing it changes the root view.
   */
  @NonNull
  public final LinearLayout linkedShareCatalogRow;

  /**
   * Private, so an instance exists only after bind has confirmed that every child is present. All
   * public fields are therefore non-null.
   */
  private RecyclerLinkedShareCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView linkedShareCatalogAlready, @NonNull CheckBox linkedShareCatalogCheck,
      @NonNull TextView linkedShareCatalogDetails, @NonNull ImageView linkedShareCatalogImage,
      @NonNull TextView linkedShareCatalogModel, @NonNull TextView linkedShareCatalogName,
      @NonNull LinearLayout linkedShareCatalogRow) {
    this.rootView = rootView;
    this.linkedShareCatalogAlready = linkedShareCatalogAlready;
    this.linkedShareCatalogCheck = linkedShareCatalogCheck;
    this.linkedShareCatalogDetails = linkedShareCatalogDetails;
    this.linkedShareCatalogImage = linkedShareCatalogImage;
    this.linkedShareCatalogModel = linkedShareCatalogModel;
    this.linkedShareCatalogName = linkedShareCatalogName;
    this.linkedShareCatalogRow = linkedShareCatalogRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLinkedShareCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLinkedShareCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when there is a parent. With true, the inflater would return
    // the parent and bind would search the wrong view. The parent here only supplies layout
    // params.
    View root = inflater.inflate(R.layout.recycler_linked_share_catalog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLinkedShareCatalogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the child that failed. For
      // example, if the checkbox is absent, the search stops at the second step with id set to
      // linked_share_catalog_check.
      id = R.id.linked_share_catalog_already;
      TextView linkedShareCatalogAlready = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCatalogAlready == null) {
        break missingId;
      }

      id = R.id.linked_share_catalog_check;
      CheckBox linkedShareCatalogCheck = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCatalogCheck == null) {
        break missingId;
      }

      id = R.id.linked_share_catalog_details;
      TextView linkedShareCatalogDetails = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCatalogDetails == null) {
        break missingId;
      }

      id = R.id.linked_share_catalog_image;
      ImageView linkedShareCatalogImage = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCatalogImage == null) {
        break missingId;
      }

      id = R.id.linked_share_catalog_model;
      TextView linkedShareCatalogModel = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCatalogModel == null) {
        break missingId;
      }

      id = R.id.linked_share_catalog_name;
      TextView linkedShareCatalogName = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCatalogName == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this cast throws ClassCastException.
      LinearLayout linkedShareCatalogRow = (LinearLayout) rootView;

      return new RecyclerLinkedShareCatalogBinding((LinearLayout) rootView,
          linkedShareCatalogAlready, linkedShareCatalogCheck, linkedShareCatalogDetails,
          linkedShareCatalogImage, linkedShareCatalogModel, linkedShareCatalogName,
          linkedShareCatalogRow);
    }
    // The name has the form package:type/entry, such as
    // com.lantevio.ezinq:id/linked_share_catalog_check, so the message shows which layout ID is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
