/*
 * Wraps the dialog_camera_gallery_choice layout so callers get its title text and its camera,
 * gallery and cancel buttons as typed fields. Both inflate overloads end in bind, and bind can
 * also be called directly on a tree that is already inflated. bind resolves each view once and
 * returns a holder whose fields never change afterwards.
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
import com.google.android.material.button.MaterialButton;

public final class DialogCameraGalleryChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogCameraBtn;

  @NonNull
  public final TextView dialogCameraGalleryTitle;

  @NonNull
  public final MaterialButton dialogCancelBtn;

  @NonNull
  public final MaterialButton dialogGalleryBtn;

  /**
   * Only bind calls this, and only after all four lookups return non-null, so every field of an
   * instance is set.
   */
  private DialogCameraGalleryChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogCameraBtn, @NonNull TextView dialogCameraGalleryTitle,
      @NonNull MaterialButton dialogCancelBtn, @NonNull MaterialButton dialogGalleryBtn) {
    this.rootView = rootView;
    this.dialogCameraBtn = dialogCameraBtn;
    this.dialogCameraGalleryTitle = dialogCameraGalleryTitle;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogGalleryBtn = dialogGalleryBtn;
  }

  /**
   * Returns the same LinearLayout that bind received and cast, not a copy or a child.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraGalleryChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout parameters and
   * attaching is done by addView. Passing true with a null parent fails at parent.addView.
   */
  @NonNull
  public static DialogCameraGalleryChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_camera_gallery_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraGalleryChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order written, so when several views are absent the exception names only
    // the first one, checked from dialog_camera_btn to dialog_gallery_btn.
    missingId: {
      id = R.id.dialog_camera_btn;
      MaterialButton dialogCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCameraBtn == null) {
        break missingId;
      }

      id = R.id.dialog_camera_gallery_title;
      TextView dialogCameraGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCameraGalleryTitle == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_btn;
      MaterialButton dialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_gallery_btn;
      MaterialButton dialogGalleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogGalleryBtn == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new DialogCameraGalleryChoiceBinding((LinearLayout) rootView, dialogCameraBtn,
          dialogCameraGalleryTitle, dialogCancelBtn, dialogGalleryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
