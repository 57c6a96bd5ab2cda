/*
 * Gives typed access to a category settings popup. It holds five text views, for adding under,
 * updating the image from camera or gallery, editing the name and removing, plus up and down
 * carets, with the root exposed as the wrapper. inflate builds the layout, and bind checks each of
 * the seven child IDs in order. bind throws a NullPointerException naming the first ID it cannot
 * find. The wrapper and rootView fields hold the same object.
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

public final class PopupCategorySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryAddUnder;

  @NonNull
  public final TextView categoryImageUpdateFromCamera;

  @NonNull
  public final TextView categoryImageUpdateFromGallery;

  @NonNull
  public final TextView categoryNameEdit;

  @NonNull
  public final TextView categoryRemove;

  /**
   * Not looked up: bind assigns the root view here, so it is identical to rootView.
   */
  @NonNull
  public final LinearLayout categorysettingpopupwrapper;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  /**
   * Only bind calls this, and only once all seven lookups have returned views.
   */
  private PopupCategorySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryAddUnder, @NonNull TextView categoryImageUpdateFromCamera,
      @NonNull TextView categoryImageUpdateFromGallery, @NonNull TextView categoryNameEdit,
      @NonNull TextView categoryRemove, @NonNull LinearLayout categorysettingpopupwrapper,
      @NonNull TextView popupmenuCaretDown, @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.categoryAddUnder = categoryAddUnder;
    this.categoryImageUpdateFromCamera = categoryImageUpdateFromCamera;
    this.categoryImageUpdateFromGallery = categoryImageUpdateFromGallery;
    this.categoryNameEdit = categoryNameEdit;
    this.categoryRemove = categoryRemove;
    this.categorysettingpopupwrapper = categorysettingpopupwrapper;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCategorySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attach false to the inflater and calling addView afterwards keeps bind working on the
   * layout root whether or not attachment was asked for.
   */
  @NonNull
  public static PopupCategorySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_category_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCategorySettingBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required view that is missing.
    int id;
    // The order of checks decides which ID is reported when several are missing. If both the
    // gallery item and the remove item are absent, only the gallery ID appears, because the break
    // at its check skips the rest.
    missingId: {
      id = R.id.category_add_under;
      TextView categoryAddUnder = ViewBindings.findChildViewById(rootView, id);
      if (categoryAddUnder == null) {
        break missingId;
      }

      id = R.id.category_image_update_from_camera;
      TextView categoryImageUpdateFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageUpdateFromCamera == null) {
        break missingId;
      }

      id = R.id.category_image_update_from_gallery;
      TextView categoryImageUpdateFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageUpdateFromGallery == null) {
        break missingId;
      }

      id = R.id.category_name_edit;
      TextView categoryNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameEdit == null) {
        break missingId;
      }

      id = R.id.category_remove;
      TextView categoryRemove = ViewBindings.findChildViewById(rootView, id);
      if (categoryRemove == null) {
        break missingId;
      }

      // The root itself, since the child search never returns the view it starts from; the cast
      // throws if the root is not a LinearLayout.
      LinearLayout categorysettingpopupwrapper = (LinearLayout) rootView;

      id = R.id.popupmenu_caret_down;
      TextView popupmenuCaretDown = ViewBindings.findChildViewById(rootView, id);
      if (popupmenuCaretDown == null) {
        break missingId;
      }

      id = R.id.popupmenu_caret_up;
      TextView popupmenuCaretUp = ViewBindings.findChildViewById(rootView, id);
      if (popupmenuCaretUp == null) {
        break missingId;
      }

      return new PopupCategorySettingBinding((LinearLayout) rootView, categoryAddUnder,
          categoryImageUpdateFromCamera, categoryImageUpdateFromGallery, categoryNameEdit,
          categoryRemove, categorysettingpopupwrapper, popupmenuCaretDown, popupmenuCaretUp);
    }
    // Reached only through a break, with id holding the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
