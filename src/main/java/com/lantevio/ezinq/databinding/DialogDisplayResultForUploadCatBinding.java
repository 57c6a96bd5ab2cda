/*
 * Binds the dialog that confirms a new category before upload, holding cancel and confirm buttons,
 * a title, an image and two text views. inflate builds the layout and bind looks up each child in
 * turn. The binding is created only once all six children are found; otherwise bind throws with
 * the name of the first missing id. getRoot() returns the LinearLayout root.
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
import com.google.android.material.button.MaterialButton;

public final class DialogDisplayResultForUploadCatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogCancelCategoryUploadBtn;

  @NonNull
  public final MaterialButton dialogConfirmcategoryUploadBtn;

  @NonNull
  public final TextView dialogTitleStringEntry;

  @NonNull
  public final ImageView newCatImage;

  @NonNull
  public final TextView newCatNameConfirm;

  @NonNull
  public final TextView newCatUnderConfirm;

  /**
   * Reached only from bind, so every field is non-null once an instance exists.
   */
  private DialogDisplayResultForUploadCatBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogCancelCategoryUploadBtn,
      @NonNull MaterialButton dialogConfirmcategoryUploadBtn,
      @NonNull TextView dialogTitleStringEntry, @NonNull ImageView newCatImage,
      @NonNull TextView newCatNameConfirm, @NonNull TextView newCatUnderConfirm) {
    this.rootView = rootView;
    this.dialogCancelCategoryUploadBtn = dialogCancelCategoryUploadBtn;
    this.dialogConfirmcategoryUploadBtn = dialogConfirmcategoryUploadBtn;
    this.dialogTitleStringEntry = dialogTitleStringEntry;
    this.newCatImage = newCatImage;
    this.newCatNameConfirm = newCatNameConfirm;
    this.newCatUnderConfirm = newCatUnderConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisplayResultForUploadCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisplayResultForUploadCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches. A true attachToParent then
    // needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_display_result_for_upload_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisplayResultForUploadCatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If the image view is absent, id equals R.id.new_cat_image at the
    // break, and the three views found before it are discarded.
    missingId: {
      id = R.id.dialogCancelCategoryUploadBtn;
      MaterialButton dialogCancelCategoryUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelCategoryUploadBtn == null) {
        break missingId;
      }

      id = R.id.dialogConfirmcategoryUploadBtn;
      MaterialButton dialogConfirmcategoryUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmcategoryUploadBtn == null) {
        break missingId;
      }

      // The title uses the same id resource as the image-choice dialog's title, and each binding
      // resolves it only within its own root.
      id = R.id.dialog_title_string_entry;
      TextView dialogTitleStringEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleStringEntry == null) {
        break missingId;
      }

      id = R.id.new_cat_image;
      ImageView newCatImage = ViewBindings.findChildViewById(rootView, id);
      if (newCatImage == null) {
        break missingId;
      }

      id = R.id.new_cat_name_confirm;
      TextView newCatNameConfirm = ViewBindings.findChildViewById(rootView, id);
      if (newCatNameConfirm == null) {
        break missingId;
      }

      id = R.id.new_cat_under_confirm;
      TextView newCatUnderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (newCatUnderConfirm == null) {
        break missingId;
      }

      return new DialogDisplayResultForUploadCatBinding((LinearLayout) rootView,
          dialogCancelCategoryUploadBtn, dialogConfirmcategoryUploadBtn, dialogTitleStringEntry,
          newCatImage, newCatNameConfirm, newCatUnderConfirm);
    }
    // getResourceName itself throws Resources.NotFoundException if the id has no name in the
    // root's resources, and that exception then replaces the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
