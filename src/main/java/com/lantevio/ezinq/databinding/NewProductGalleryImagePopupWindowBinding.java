/*
 * Binds the new_product_gallery_image_popup_window layout, a LinearLayout root. The root holds
 * four option TextViews (remove, update all, update camera, update only) and two caret TextViews.
 * The inflate overloads hand the root to bind. bind searches six IDs in a fixed order, throws on
 * the first missing one, and otherwise creates an instance whose references never change. The
 * wrapper field is the root itself, not a separate child. The caret IDs are the same ones
 * NewProductMainImagePopupWindowBinding uses.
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

public final class NewProductGalleryImagePopupWindowBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot; newproductpopupwrappergalleryimage refers to this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newProductGalleryImageRemove;

  @NonNull
  public final TextView newProductGalleryUpdateAll;

  @NonNull
  public final TextView newProductGalleryUpdateCamera;

  @NonNull
  public final TextView newProductGalleryUpdateOnly;

  /**
   * Set from the root cast in bind, never from an ID lookup, so it is always the same view as
   * getRoot.
   */
  @NonNull
  public final LinearLayout newproductpopupwrappergalleryimage;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes a constructor argument
   * only after confirming it exists.
   */
  private NewProductGalleryImagePopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newProductGalleryImageRemove,
      @NonNull TextView newProductGalleryUpdateAll,
      @NonNull TextView newProductGalleryUpdateCamera,
      @NonNull TextView newProductGalleryUpdateOnly,
      @NonNull LinearLayout newproductpopupwrappergalleryimage,
      @NonNull TextView popupmenuCaretDown, @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.newProductGalleryImageRemove = newProductGalleryImageRemove;
    this.newProductGalleryUpdateAll = newProductGalleryUpdateAll;
    this.newProductGalleryUpdateCamera = newProductGalleryUpdateCamera;
    this.newProductGalleryUpdateOnly = newProductGalleryUpdateOnly;
    this.newproductpopupwrappergalleryimage = newproductpopupwrappergalleryimage;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewProductGalleryImagePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent: nothing is attached, and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewProductGalleryImagePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters without attaching; the next
    // step attaches only when requested, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.new_product_gallery_image_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewProductGalleryImagePopupWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run remove, update all, update camera, update only, then caret down and caret up.
    // Each one writes id first, so if update camera is absent after the first two succeed, the
    // message names new_product_gallery_update_camera.
    missingId: {
      id = R.id.new_product_gallery_image_remove;
      TextView newProductGalleryImageRemove = ViewBindings.findChildViewById(rootView, id);
      if (newProductGalleryImageRemove == null) {
        break missingId;
      }

      id = R.id.new_product_gallery_update_all;
      TextView newProductGalleryUpdateAll = ViewBindings.findChildViewById(rootView, id);
      if (newProductGalleryUpdateAll == null) {
        break missingId;
      }

      id = R.id.new_product_gallery_update_camera;
      TextView newProductGalleryUpdateCamera = ViewBindings.findChildViewById(rootView, id);
      if (newProductGalleryUpdateCamera == null) {
        break missingId;
      }

      id = R.id.new_product_gallery_update_only;
      TextView newProductGalleryUpdateOnly = ViewBindings.findChildViewById(rootView, id);
      if (newProductGalleryUpdateOnly == null) {
        break missingId;
      }

      // This step sits between lookups but leaves id untouched. That is harmless, because the next
      // lookup overwrites id before it searches.
      LinearLayout newproductpopupwrappergalleryimage = (LinearLayout) rootView;

      // Caret views are found under the same root as the options. The caret IDs are shared with
      // the main image popup layout.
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

      // The root is cast to LinearLayout a second time. If the earlier cast succeeded this cannot
      // fail, and both references point to one object.
      return new NewProductGalleryImagePopupWindowBinding((LinearLayout) rootView,
          newProductGalleryImageRemove, newProductGalleryUpdateAll, newProductGalleryUpdateCamera,
          newProductGalleryUpdateOnly, newproductpopupwrappergalleryimage, popupmenuCaretDown,
          popupmenuCaretUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
