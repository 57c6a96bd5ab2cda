/*
 * Binds the user_dialog_confirm_close_two_btn layout, a LinearLayout root holding close and
 * confirm MaterialButtons plus title and body TextViews. inflate builds the view and passes it to
 * bind. bind looks up the four children by ID in a fixed order and either returns a binding
 * holding all of them or throws. The exception names the first ID it could not find.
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

public final class UserDialogConfirmCloseTwoBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogCloseBtn;

  @NonNull
  public final MaterialButton dialogConfirmBtn;

  @NonNull
  public final TextView embeddedTwoBtnDialogTitle;

  @NonNull
  public final TextView twoButtonDialogText;

  private UserDialogConfirmCloseTwoBtnBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogCloseBtn, @NonNull MaterialButton dialogConfirmBtn,
      @NonNull TextView embeddedTwoBtnDialogTitle, @NonNull TextView twoButtonDialogText) {
    this.rootView = rootView;
    this.dialogCloseBtn = dialogCloseBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.embeddedTwoBtnDialogTitle = embeddedTwoBtnDialogTitle;
    this.twoButtonDialogText = twoButtonDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogConfirmCloseTwoBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogConfirmCloseTwoBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without adding it. The branch below adds it once,
    // on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_dialog_confirm_close_two_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogConfirmCloseTwoBtnBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labelled block. The constructor runs only when all four
    // children are found.
    missingId: {
      // The lookup order is close, confirm, title, text. id is reassigned before each lookup, so
      // after a break it holds the ID that was just missing.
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

      id = R.id.embedded_two_btn_dialog_title;
      TextView embeddedTwoBtnDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (embeddedTwoBtnDialogTitle == null) {
        break missingId;
      }

      id = R.id.two_button_dialog_text;
      TextView twoButtonDialogText = ViewBindings.findChildViewById(rootView, id);
      if (twoButtonDialogText == null) {
        break missingId;
      }

      // The root cast comes after every lookup. A non-LinearLayout root therefore fails with
      // ClassCastException only once all four children exist.
      return new UserDialogConfirmCloseTwoBtnBinding((LinearLayout) rootView, dialogCloseBtn,
          dialogConfirmBtn, embeddedTwoBtnDialogTitle, twoButtonDialogText);
    }
    // For example "Missing required view with ID: com.lantevio.ezinq:id/dialogConfirmBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException built from the resolved resource name, so
    // the message names the missing view's ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
