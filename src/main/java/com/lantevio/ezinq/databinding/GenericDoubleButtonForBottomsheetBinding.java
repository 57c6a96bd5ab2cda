/*
 * Binds a two-button layout with a LinearLayout root, exposing both MaterialButtons as typed
 * fields. inflate builds the tree from its layout resource and passes it to bind. bind looks up
 * the cancel button and then the confirm button, and returns a binding only when both exist.
 * Otherwise it throws NullPointerException naming the first missing ID.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class GenericDoubleButtonForBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton genericCancelBtn;

  @NonNull
  public final MaterialButton genericConfirmBtn;

  /**
   * Private so that both buttons are known to be non-null whenever an instance exists.
   */
  private GenericDoubleButtonForBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton genericCancelBtn, @NonNull MaterialButton genericConfirmBtn) {
    this.rootView = rootView;
    this.genericCancelBtn = genericCancelBtn;
    this.genericConfirmBtn = genericConfirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDoubleButtonForBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDoubleButtonForBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens in the next step, so
    // the returned root is always the layout's own.
    View root = inflater.inflate(R.layout.generic_double_button_for_bottomsheet, parent, false);
    // With true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDoubleButtonForBottomsheetBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // Labelled block: a break leaves id pointing at the button that was not found.
    missingId: {
      id = R.id.generic_cancel_btn;
      MaterialButton genericCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (genericCancelBtn == null) {
        break missingId;
      }

      // Reached only after the first button was found, so an error from here on names this second
      // ID.
      id = R.id.generic_confirm_btn;
      MaterialButton genericConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (genericConfirmBtn == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other type throws ClassCastException.
      return new GenericDoubleButtonForBottomsheetBinding((LinearLayout) rootView, genericCancelBtn,
          genericConfirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
