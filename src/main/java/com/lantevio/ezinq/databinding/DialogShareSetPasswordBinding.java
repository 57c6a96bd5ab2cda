/*
 * Wraps the dialog_share_set_password layout: a LinearLayout root with a required MaterialButton
 * and EditText, exposed as final fields. Both inflate overloads end in bind, the one place that
 * finds the children, rejects a missing one and calls the private constructor, so a returned
 * binding never holds a null view.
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

public final class DialogShareSetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton shareSetPasswordConfirmBtn;

  @NonNull
  public final EditText shareSetPasswordInput;

  private DialogShareSetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton shareSetPasswordConfirmBtn,
      @NonNull EditText shareSetPasswordInput) {
    this.rootView = rootView;
    this.shareSetPasswordConfirmBtn = shareSetPasswordConfirmBtn;
    this.shareSetPasswordInput = shareSetPasswordInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of parent, while a non-null
    // parent still supplies layout parameters; attaching happens by hand below.
    View root = inflater.inflate(R.layout.dialog_share_set_password, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSetPasswordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first missing view; for example, with no
    // confirm button the input is never searched for.
    missingId: {
      id = R.id.share_set_password_confirm_btn;
      MaterialButton shareSetPasswordConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareSetPasswordConfirmBtn == null) {
        break missingId;
      }

      id = R.id.share_set_password_input;
      EditText shareSetPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (shareSetPasswordInput == null) {
        break missingId;
      }

      return new DialogShareSetPasswordBinding((LinearLayout) rootView, shareSetPasswordConfirmBtn,
          shareSetPasswordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
