/*
 * Exposes the views of the dialog_remove_sub_user layout as typed fields: a title and body text,
 * close and confirm buttons, and a radio group with two radio buttons. inflate creates the tree
 * and forwards it to bind, which can also wrap a tree inflated elsewhere. bind resolves the seven
 * required ids in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. Nothing here reads or changes the radio selection. The fields are plain final references
 * for the caller to wire up.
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

public final class DialogRemoveSubUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogCloseBtn;

  @NonNull
  public final MaterialButton dialogConfirmBtn;

  /**
   * The group and its two radio buttons are looked up separately under the root, so each button
   * has its own field and must exist in the layout.
   */
  @NonNull
  public final RadioGroup removeSubuserRg;

  @NonNull
  public final RadioButton subuserDeleteInquiries;

  @NonNull
  public final TextView subuserDialogTitle;

  @NonNull
  public final RadioButton subuserTransferInquiries;

  @NonNull
  public final TextView twoButtonDialogText;

  private DialogRemoveSubUserBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogCloseBtn, @NonNull MaterialButton dialogConfirmBtn,
      @NonNull RadioGroup removeSubuserRg, @NonNull RadioButton subuserDeleteInquiries,
      @NonNull TextView subuserDialogTitle, @NonNull RadioButton subuserTransferInquiries,
      @NonNull TextView twoButtonDialogText) {
    this.rootView = rootView;
    this.dialogCloseBtn = dialogCloseBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.removeSubuserRg = removeSubuserRg;
    this.subuserDeleteInquiries = subuserDeleteInquiries;
    this.subuserDialogTitle = subuserDialogTitle;
    this.subuserTransferInquiries = subuserTransferInquiries;
    this.twoButtonDialogText = twoButtonDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveSubUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveSubUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the dialog root. A non-null parent only
    // supplies layout params, and attachToParent true needs a non-null parent since addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_remove_sub_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveSubUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go from dialogCloseBtn to two_button_dialog_text. The id for each is stored before
    // its search, so a null result exits the block with id pointing at that view and skips the
    // rest.
    missingId: {
      // This layout uses camel-case ids for its buttons, so it looks up R.id.dialogCloseBtn rather
      // than an underscore-style id.
      id = R.id.dialogCloseBtn;
      MaterialButton dialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialogConfirmBtn;
      MaterialButton dialogConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.remove_subuser_rg;
      RadioGroup removeSubuserRg = ViewBindings.findChildViewById(rootView, id);
      if (removeSubuserRg == null) {
        break missingId;
      }

      id = R.id.subuser_delete_inquiries;
      RadioButton subuserDeleteInquiries = ViewBindings.findChildViewById(rootView, id);
      if (subuserDeleteInquiries == null) {
        break missingId;
      }

      id = R.id.subuser_dialog_title;
      TextView subuserDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (subuserDialogTitle == null) {
        break missingId;
      }

      id = R.id.subuser_transfer_inquiries;
      RadioButton subuserTransferInquiries = ViewBindings.findChildViewById(rootView, id);
      if (subuserTransferInquiries == null) {
        break missingId;
      }

      id = R.id.two_button_dialog_text;
      TextView twoButtonDialogText = ViewBindings.findChildViewById(rootView, id);
      if (twoButtonDialogText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast requires the root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new DialogRemoveSubUserBinding((LinearLayout) rootView, dialogCloseBtn,
          dialogConfirmBtn, removeSubuserRg, subuserDeleteInquiries, subuserDialogTitle,
          subuserTransferInquiries, twoButtonDialogText);
    }
    // If, for instance, subuser_transfer_inquiries were missing, id would still hold its value
    // here, and the message would end with a name like
    // com.lantevio.ezinq:id/subuser_transfer_inquiries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
