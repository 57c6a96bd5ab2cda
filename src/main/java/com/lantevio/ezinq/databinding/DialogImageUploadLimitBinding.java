/*
 * Wraps the dialog_image_upload_limit layout so callers reach its close button and three text
 * views through typed final fields instead of repeated id lookups. Both inflate overloads build
 * the view tree and pass it to bind, which resolves every required child once and throws if any is
 * absent. bind can also be called directly on a tree inflated elsewhere. The object holds nothing
 * but these view references.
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

public final class DialogImageUploadLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogCloseBtn;

  @NonNull
  public final TextView dialogHintText;

  @NonNull
  public final TextView dialogMainText;

  @NonNull
  public final TextView dialogTitleText;

  private DialogImageUploadLimitBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogCloseBtn, @NonNull TextView dialogHintText,
      @NonNull TextView dialogMainText, @NonNull TextView dialogTitleText) {
    this.rootView = rootView;
    this.dialogCloseBtn = dialogCloseBtn;
    this.dialogHintText = dialogHintText;
    this.dialogMainText = dialogMainText;
    this.dialogTitleText = dialogTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageUploadLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout attributes are not turned into
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageUploadLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than
    // parent, while a non-null parent still shapes the root's layout params. Attaching by hand
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_image_upload_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageUploadLimitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so the first null lookup leaves the block with id
    // naming that view. For example, a missing dialog_hint_text exits with id equal to
    // R.id.dialog_hint_text, and the last two lookups never run.
    missingId: {
      id = R.id.dialog_close_btn;
      MaterialButton dialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_hint_text;
      TextView dialogHintText = ViewBindings.findChildViewById(rootView, id);
      if (dialogHintText == null) {
        break missingId;
      }

      id = R.id.dialog_main_text;
      TextView dialogMainText = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainText == null) {
        break missingId;
      }

      id = R.id.dialog_title_text;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogImageUploadLimitBinding((LinearLayout) rootView, dialogCloseBtn,
          dialogHintText, dialogMainText, dialogTitleText);
    }
    // Resources.getResourceName yields the full package:type/entry form, such as
    // com.lantevio.ezinq:id/dialog_hint_text, so the message points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
