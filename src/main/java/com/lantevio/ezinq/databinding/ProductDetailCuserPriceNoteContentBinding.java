/*
 * Binds a form layout with a LinearLayout root that contains a note EditText, a Material price
 * input field and its TextInputLayout, and cancel and confirm Buttons. inflate always inflates
 * detached and then optionally attaches the root to the parent before calling bind. bind looks up
 * all five children in order and throws a NullPointerException naming the first missing id.
 * Nothing is wired to the buttons here; the binding only exposes the views.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProductDetailCuserPriceNoteContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText productDetailCuserNoteEntry;

  /**
   * Typed as TextInputEditText, so bind needs the view with this id to be that Material class or
   * one of its subclasses.
   */
  @NonNull
  public final TextInputEditText productDetailCuserPriceEntry;

  @NonNull
  public final Button productDetailDialogCuserCancelBtn;

  @NonNull
  public final Button productDetailDialogCuserConfirmBtn;

  /**
   * The field name follows the camel-case resource id R.id.usernameLayout as it stands.
   */
  @NonNull
  public final TextInputLayout usernameLayout;

  private ProductDetailCuserPriceNoteContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText productDetailCuserNoteEntry,
      @NonNull TextInputEditText productDetailCuserPriceEntry,
      @NonNull Button productDetailDialogCuserCancelBtn,
      @NonNull Button productDetailDialogCuserConfirmBtn, @NonNull TextInputLayout usernameLayout) {
    this.rootView = rootView;
    this.productDetailCuserNoteEntry = productDetailCuserNoteEntry;
    this.productDetailCuserPriceEntry = productDetailCuserPriceEntry;
    this.productDetailDialogCuserCancelBtn = productDetailDialogCuserCancelBtn;
    this.productDetailDialogCuserConfirmBtn = productDetailDialogCuserConfirmBtn;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailCuserPriceNoteContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits a parent, so no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailCuserPriceNoteContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.product_detail_cuser_price_note_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailCuserPriceNoteContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: note, price, cancel, confirm, usernameLayout. Each one assigns id
    // first, so a break reports the exact view missing.
    missingId: {
      id = R.id.product_detail_cuser_note_entry;
      EditText productDetailCuserNoteEntry = ViewBindings.findChildViewById(rootView, id);
      if (productDetailCuserNoteEntry == null) {
        break missingId;
      }

      id = R.id.product_detail_cuser_price_entry;
      // The lookup's result is cast to the declared type. A view with this id of another class
      // fails with ClassCastException instead of reaching the missing-view path.
      TextInputEditText productDetailCuserPriceEntry = ViewBindings.findChildViewById(rootView, id);
      if (productDetailCuserPriceEntry == null) {
        break missingId;
      }

      id = R.id.product_detail_dialog_cuser_cancel_btn;
      Button productDetailDialogCuserCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (productDetailDialogCuserCancelBtn == null) {
        break missingId;
      }

      id = R.id.product_detail_dialog_cuser_confirm_btn;
      Button productDetailDialogCuserConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (productDetailDialogCuserConfirmBtn == null) {
        break missingId;
      }

      id = R.id.usernameLayout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      return new ProductDetailCuserPriceNoteContentBinding((LinearLayout) rootView,
          productDetailCuserNoteEntry, productDetailCuserPriceEntry,
          productDetailDialogCuserCancelBtn, productDetailDialogCuserConfirmBtn, usernameLayout);
    }
    // For example, if both buttons are missing, id is R.id.product_detail_dialog_cuser_cancel_btn,
    // because that check runs first. The message then ends in
    // "id/product_detail_dialog_cuser_cancel_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
