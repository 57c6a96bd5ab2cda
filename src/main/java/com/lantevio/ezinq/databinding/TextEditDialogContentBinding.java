/*
 * Binds the text_edit_dialog_content layout, a LinearLayout root holding an EditText and two
 * MaterialButtons for cancel and confirm. inflate builds the view and passes it to bind. bind
 * finds the three children by ID in a fixed order. It either returns a binding with all of them or
 * throws naming the first ID it could not find.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class TextEditDialogContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogSingleLineEdit;

  @NonNull
  public final MaterialButton textEditDialogCancelBtn;

  @NonNull
  public final MaterialButton textEditDialogConfirmBtn;

  private TextEditDialogContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogSingleLineEdit, @NonNull MaterialButton textEditDialogCancelBtn,
      @NonNull MaterialButton textEditDialogConfirmBtn) {
    this.rootView = rootView;
    this.dialogSingleLineEdit = dialogSingleLineEdit;
    this.textEditDialogCancelBtn = textEditDialogCancelBtn;
    this.textEditDialogConfirmBtn = textEditDialogConfirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEditDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextEditDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root its layout params without adding it. The
    // view is added once, below, and only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.text_edit_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEditDialogContentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks from this labelled block to the shared throw. The constructor is
    // reached only when every lookup succeeds.
    missingId: {
      id = R.id.dialog_single_line_edit;
      EditText dialogSingleLineEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogSingleLineEdit == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a break it names the view that was just
      // missing.
      id = R.id.text_edit_dialog_cancel_btn;
      MaterialButton textEditDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (textEditDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.text_edit_dialog_confirm_btn;
      MaterialButton textEditDialogConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (textEditDialogConfirmBtn == null) {
        break missingId;
      }

      // The root cast comes after all three lookups. A non-LinearLayout root therefore throws
      // ClassCastException only when every child exists.
      return new TextEditDialogContentBinding((LinearLayout) rootView, dialogSingleLineEdit,
          textEditDialogCancelBtn, textEditDialogConfirmBtn);
    }
    // If the edit field and cancel button are found but the confirm button is not, id holds
    // text_edit_dialog_confirm_btn. The message then reads "Missing required view with ID:
    // com.lantevio.ezinq:id/text_edit_dialog_confirm_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
