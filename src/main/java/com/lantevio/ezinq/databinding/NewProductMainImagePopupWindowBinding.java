/*
 * Binds the new_product_main_image_popup_window layout, a LinearLayout root. The root holds three
 * option TextViews (add, add from camera, remove) and two caret TextViews. Either inflate overload
 * passes the inflated root to bind. bind checks five IDs in order and stops at the first one
 * absent with a NullPointerException naming it. The wrapper field is the root itself.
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

public final class NewProductMainImagePopupWindowBinding implements ViewBinding {
  /**
   * The LinearLayout from bind; newproductpopupwrappermainimage holds the same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newProductMainImageAdd;

  @NonNull
  public final TextView newProductMainImageAddCamera;

  @NonNull
  public final TextView newProductMainImageRemove;

  /**
   * Comes from casting the root in bind, not from a lookup, so no missing-ID error can arise for
   * it.
   */
  @NonNull
  public final LinearLayout newproductpopupwrappermainimage;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  /**
   * Only bind calls this, after every child reference has been found.
   */
  private NewProductMainImagePopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newProductMainImageAdd, @NonNull TextView newProductMainImageAddCamera,
      @NonNull TextView newProductMainImageRemove,
      @NonNull LinearLayout newproductpopupwrappermainimage, @NonNull TextView popupmenuCaretDown,
      @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.newProductMainImageAdd = newProductMainImageAdd;
    this.newProductMainImageAddCamera = newProductMainImageAddCamera;
    this.newProductMainImageRemove = newProductMainImageRemove;
    this.newproductpopupwrappermainimage = newproductpopupwrappermainimage;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewProductMainImagePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewProductMainImagePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters because attach is false; attaching happens next
    // when requested.
    View root = inflater.inflate(R.layout.new_product_main_image_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewProductMainImagePopupWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order: add, add camera, remove, caret down, caret up. For example, if add is found but add
    // camera is not, id still holds new_product_main_image_add_camera when the break jumps to the
    // error.
    missingId: {
      id = R.id.new_product_main_image_add;
      TextView newProductMainImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (newProductMainImageAdd == null) {
        break missingId;
      }

      id = R.id.new_product_main_image_add_camera;
      TextView newProductMainImageAddCamera = ViewBindings.findChildViewById(rootView, id);
      if (newProductMainImageAddCamera == null) {
        break missingId;
      }

      id = R.id.new_product_main_image_remove;
      TextView newProductMainImageRemove = ViewBindings.findChildViewById(rootView, id);
      if (newProductMainImageRemove == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the three option
      // lookups have already succeeded.
      LinearLayout newproductpopupwrappermainimage = (LinearLayout) rootView;

      // Same caret IDs as the gallery popup binding; here they are searched under this layout's
      // root.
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

      // Returns only when all five lookups succeeded; every field of the new instance then refers
      // to a view inside rootView or to rootView itself.
      return new NewProductMainImagePopupWindowBinding((LinearLayout) rootView,
          newProductMainImageAdd, newProductMainImageAddCamera, newProductMainImageRemove,
          newproductpopupwrappermainimage, popupmenuCaretDown, popupmenuCaretUp);
    }
    // Reached only through a break, so id always names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
