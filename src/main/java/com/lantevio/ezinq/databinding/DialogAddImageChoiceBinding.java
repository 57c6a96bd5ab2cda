/*
 * Binds the image-source choice dialog, giving typed access to its two buttons, its title text,
 * the camera and gallery radio buttons and their radio group. inflate creates the layout and
 * passes it to bind. bind resolves every child by id in a fixed order and throws if any is absent,
 * so a returned binding always holds all six views.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class DialogAddImageChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogConfirmImgSelectBtn;

  @NonNull
  public final MaterialButton dialogSkipImgBtn;

  @NonNull
  public final TextView dialogTitleStringEntry;

  @NonNull
  public final RadioButton fromCameraRb;

  @NonNull
  public final RadioButton fromGalleryRb;

  @NonNull
  public final RadioGroup selectImageTypeRg;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private DialogAddImageChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogConfirmImgSelectBtn,
      @NonNull MaterialButton dialogSkipImgBtn, @NonNull TextView dialogTitleStringEntry,
      @NonNull RadioButton fromCameraRb, @NonNull RadioButton fromGalleryRb,
      @NonNull RadioGroup selectImageTypeRg) {
    this.rootView = rootView;
    this.dialogConfirmImgSelectBtn = dialogConfirmImgSelectBtn;
    this.dialogSkipImgBtn = dialogSkipImgBtn;
    this.dialogTitleStringEntry = dialogTitleStringEntry;
    this.fromCameraRb = fromCameraRb;
    this.fromGalleryRb = fromGalleryRb;
    this.selectImageTypeRg = selectImageTypeRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddImageChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddImageChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater. With attachToParent false the
    // parent only supplies layout parameters and may be null.
    View root = inflater.inflate(R.layout.dialog_add_image_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddImageChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out on null, so the exception names the first missing
    // view in this order: confirm button, skip button, title, camera, gallery, radio group. Once
    // one view is missing, the views after it are not checked.
    missingId: {
      id = R.id.dialogConfirmImgSelectBtn;
      MaterialButton dialogConfirmImgSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmImgSelectBtn == null) {
        break missingId;
      }

      id = R.id.dialogSkipImgBtn;
      MaterialButton dialogSkipImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogSkipImgBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title_string_entry;
      TextView dialogTitleStringEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleStringEntry == null) {
        break missingId;
      }

      id = R.id.from_camera_rb;
      RadioButton fromCameraRb = ViewBindings.findChildViewById(rootView, id);
      if (fromCameraRb == null) {
        break missingId;
      }

      id = R.id.from_gallery_rb;
      RadioButton fromGalleryRb = ViewBindings.findChildViewById(rootView, id);
      if (fromGalleryRb == null) {
        break missingId;
      }

      id = R.id.select_image_type_rg;
      RadioGroup selectImageTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (selectImageTypeRg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new DialogAddImageChoiceBinding((LinearLayout) rootView, dialogConfirmImgSelectBtn,
          dialogSkipImgBtn, dialogTitleStringEntry, fromCameraRb, fromGalleryRb, selectImageTypeRg);
    }
    // getResourceName yields the full name. If the camera button is missing, the message ends in
    // id/from_camera_rb, and the NullPointerException carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
