/*
 * Gives typed access to a popup layout with three TextView entries and two caret TextViews under a
 * LinearLayout root. Both inflate methods end in bind, which looks up the five children in a fixed
 * order and throws with the first missing one's resource name. Otherwise it builds the binding.
 * The root is exposed both through getRoot and as avatarpopupwrapperimage, so both refer to one
 * view.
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

public final class AvatarUpdatePopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avatarImageUpdateFromCamera;

  @NonNull
  public final TextView avatarImageUpdateFromFolder;

  @NonNull
  public final TextView avatarImageUpdateFromGallery;

  /**
   * Holds the cast root, not a looked-up child.
   */
  @NonNull
  public final LinearLayout avatarpopupwrapperimage;

  /**
   * Both caret views are required children, so bind fails if either id is absent from the layout.
   */
  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  private AvatarUpdatePopupWindowBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView avatarImageUpdateFromCamera,
                                         @NonNull TextView avatarImageUpdateFromFolder,
                                         @NonNull TextView avatarImageUpdateFromGallery,
                                         @NonNull LinearLayout avatarpopupwrapperimage,
                                         @NonNull TextView popupmenuCaretDown,
                                         @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.avatarImageUpdateFromCamera = avatarImageUpdateFromCamera;
    this.avatarImageUpdateFromFolder = avatarImageUpdateFromFolder;
    this.avatarImageUpdateFromGallery = avatarImageUpdateFromGallery;
    this.avatarpopupwrapperimage = avatarpopupwrapperimage;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarUpdatePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarUpdatePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView branch, not by the inflater, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.avatar_update_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarUpdatePopupWindowBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.avatar_image_update_from_camera;
      TextView avatarImageUpdateFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageUpdateFromCamera == null) {
        break missingId;
      }

      id = R.id.avatar_image_update_from_folder;
      TextView avatarImageUpdateFromFolder = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageUpdateFromFolder == null) {
        break missingId;
      }

      id = R.id.avatar_image_update_from_gallery;
      TextView avatarImageUpdateFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageUpdateFromGallery == null) {
        break missingId;
      }

      // The wrapper is the root itself, cast rather than searched for. The cast sits between
      // lookups, so a wrong root type throws ClassCastException before the caret ids are checked.
      LinearLayout avatarpopupwrapperimage = (LinearLayout) rootView;

      // The blocked-contact popup binding uses the same popupmenu_caret ids. Each lookup searches
      // only under rootView, so the two layouts do not mix.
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

      return new AvatarUpdatePopupWindowBinding((LinearLayout) rootView, avatarImageUpdateFromCamera,
          avatarImageUpdateFromFolder, avatarImageUpdateFromGallery, avatarpopupwrapperimage,
          popupmenuCaretDown, popupmenuCaretUp);
    }
    // Example: in a layout lacking the gallery entry, the camera and folder lookups pass, then
    // bind breaks with id set to avatar_image_update_from_gallery, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
