/*
 * Binds the reset_pass_dialog layout, rooted in a LinearLayout, to five typed final fields: a
 * TextInputEditText, a TextInputLayout, two MaterialButtons and a title TextView. Both inflate
 * overloads delegate to bind. bind resolves the five ids in a fixed order and either builds the
 * instance or throws naming the first missing id, so callers get a fully populated binding or an
 * exception.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ResetPassDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound separately from subEmailLayout; each is its own required id, and the Material text field
   * classes are kept at their exact types rather than as plain EditText or ViewGroup.
   */
  @NonNull
  public final TextInputEditText editResetPassEmail;

  @NonNull
  public final MaterialButton resetPassConfirmBtn;

  @NonNull
  public final MaterialButton resetPassDialogCloseBtn;

  @NonNull
  public final TextView resetPassDialogTitle;

  @NonNull
  public final TextInputLayout subEmailLayout;

  private ResetPassDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editResetPassEmail,
      @NonNull MaterialButton resetPassConfirmBtn,
      @NonNull MaterialButton resetPassDialogCloseBtn,
      @NonNull TextView resetPassDialogTitle, @NonNull TextInputLayout subEmailLayout) {
    this.rootView = rootView;
    this.editResetPassEmail = editResetPassEmail;
    this.resetPassConfirmBtn = resetPassConfirmBtn;
    this.resetPassDialogCloseBtn = resetPassDialogCloseBtn;
    this.resetPassDialogTitle = resetPassDialogTitle;
    this.subEmailLayout = subEmailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPassDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPassDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false so it returns the inflated root; parent, if non-null,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.reset_pass_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on the next line.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static ResetPassDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.editResetPassEmail;
      TextInputEditText editResetPassEmail = ViewBindings.findChildViewById(rootView, id);
      if (editResetPassEmail == null) {
        break missingId;
      }

      id = R.id.resetPassConfirmBtn;
      MaterialButton resetPassConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPassConfirmBtn == null) {
        break missingId;
      }

      id = R.id.resetPassDialogCloseBtn;
      MaterialButton resetPassDialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPassDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.resetPassDialogTitle;
      TextView resetPassDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPassDialogTitle == null) {
        break missingId;
      }

      // Checked last, so a missing subEmailLayout is reported only when the other four views were
      // all found.
      id = R.id.subEmailLayout;
      TextInputLayout subEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (subEmailLayout == null) {
        break missingId;
      }

      return new ResetPassDialogBinding((LinearLayout) rootView, editResetPassEmail,
          resetPassConfirmBtn, resetPassDialogCloseBtn, resetPassDialogTitle, subEmailLayout);
    }
    // Example: if resetPassDialogCloseBtn is missing, the email field and confirm button are
    // found, id is left at resetPassDialogCloseBtn and the message names that resource.
    // resetPassDialogTitle and subEmailLayout are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
