/*
 * Binds the user_dialog_two_action_btn layout, a LinearLayout root holding a title TextView, left
 * and right MaterialButtons, and a body TextView. inflate builds the view and passes it to bind.
 * bind looks up the four children by ID in that order and either returns a binding holding all of
 * them or throws. The exception names the first ID not found.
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

public final class UserDialogTwoActionBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView embeddedTwoActionDialogTitle;

  @NonNull
  public final MaterialButton leftActionBtn;

  @NonNull
  public final MaterialButton rightActionBtn;

  @NonNull
  public final TextView twoActionDialogText;

  private UserDialogTwoActionBtnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView embeddedTwoActionDialogTitle, @NonNull MaterialButton leftActionBtn,
      @NonNull MaterialButton rightActionBtn, @NonNull TextView twoActionDialogText) {
    this.rootView = rootView;
    this.embeddedTwoActionDialogTitle = embeddedTwoActionDialogTitle;
    this.leftActionBtn = leftActionBtn;
    this.rightActionBtn = rightActionBtn;
    this.twoActionDialogText = twoActionDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogTwoActionBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogTwoActionBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is held back. The view is added once, only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.user_dialog_two_action_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogTwoActionBtnBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this labelled block and skips the constructor. The constructor is
    // reached only when all four children are present.
    missingId: {
      // id is overwritten before each lookup, so at any break it names the view that was just
      // searched.
      id = R.id.embedded_two_action_dialog_title;
      TextView embeddedTwoActionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (embeddedTwoActionDialogTitle == null) {
        break missingId;
      }

      id = R.id.leftActionBtn;
      MaterialButton leftActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftActionBtn == null) {
        break missingId;
      }

      id = R.id.rightActionBtn;
      MaterialButton rightActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightActionBtn == null) {
        break missingId;
      }

      id = R.id.two_action_dialog_text;
      TextView twoActionDialogText = ViewBindings.findChildViewById(rootView, id);
      if (twoActionDialogText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A non-LinearLayout root then throws
      // ClassCastException instead of the missing-view message.
      return new UserDialogTwoActionBtnBinding((LinearLayout) rootView,
          embeddedTwoActionDialogTitle, leftActionBtn, rightActionBtn, twoActionDialogText);
    }
    // For example "Missing required view with ID: com.lantevio.ezinq:id/rightActionBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose text carries the resolved resource name of the
    // missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
