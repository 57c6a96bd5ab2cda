/*
 * Gives typed access to the views of the bottomsheet_add_new_payment layout: an included
 * autocomplete block, amount and note inputs, a date text, their titles, and confirm and cancel
 * buttons. Both inflate overloads create the layout and pass its root to bind. bind looks up the
 * included autocomplete first and wraps it in IncAutocompleteBinding, then checks eight more
 * children in a fixed order. It builds the object only if every lookup succeeds, and the first
 * missing id is named in the NullPointerException it throws.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class BottomsheetAddNewPaymentBinding implements ViewBinding {
  /**
   * Unlike in the expense binding, the root is not also exposed as a wrapper field. bind still
   * casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included autocomplete view, created from the view found under
   * R.id.inc_autocomplete.
   */
  @NonNull
  public final IncAutocompleteBinding incAutocomplete;

  @NonNull
  public final EditText newPaymentAmountEt;

  @NonNull
  public final TextView newPaymentAmountTitle;

  @NonNull
  public final MaterialButton newPaymentCancelBtn;

  @NonNull
  public final MaterialButton newPaymentConfirmBtn;

  @NonNull
  public final TextView newPaymentDateTitle;

  /**
   * A TextView, not an EditText, so the binding exposes the date only as displayed text, not as an
   * input field.
   */
  @NonNull
  public final TextView newPaymentDateTv;

  @NonNull
  public final EditText newPaymentNoteEt;

  @NonNull
  public final TextView newPaymentNoteTitle;

  private BottomsheetAddNewPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull IncAutocompleteBinding incAutocomplete, @NonNull EditText newPaymentAmountEt,
      @NonNull TextView newPaymentAmountTitle, @NonNull MaterialButton newPaymentCancelBtn,
      @NonNull MaterialButton newPaymentConfirmBtn, @NonNull TextView newPaymentDateTitle,
      @NonNull TextView newPaymentDateTv, @NonNull EditText newPaymentNoteEt,
      @NonNull TextView newPaymentNoteTitle) {
    this.rootView = rootView;
    this.incAutocomplete = incAutocomplete;
    this.newPaymentAmountEt = newPaymentAmountEt;
    this.newPaymentAmountTitle = newPaymentAmountTitle;
    this.newPaymentCancelBtn = newPaymentCancelBtn;
    this.newPaymentConfirmBtn = newPaymentConfirmBtn;
    this.newPaymentDateTitle = newPaymentDateTitle;
    this.newPaymentDateTv = newPaymentDateTv;
    this.newPaymentNoteEt = newPaymentNoteEt;
    this.newPaymentNoteTitle = newPaymentNoteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAddNewPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAddNewPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens in the branch below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_add_new_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAddNewPaymentBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The included view is checked first, so a layout lacking it fails here before any payment
      // field is checked.
      id = R.id.inc_autocomplete;
      View incAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (incAutocomplete == null) {
        break missingId;
      }
      // The include is bound right after its lookup, before the eight field lookups that follow.
      IncAutocompleteBinding bindingIncAutocomplete = IncAutocompleteBinding.bind(incAutocomplete);

      id = R.id.new_payment_amount_et;
      EditText newPaymentAmountEt = ViewBindings.findChildViewById(rootView, id);
      if (newPaymentAmountEt == null) {
        break missingId;
      }

      id = R.id.new_payment_amount_title;
      TextView newPaymentAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (newPaymentAmountTitle == null) {
        break missingId;
      }

      id = R.id.new_payment_cancel_btn;
      MaterialButton newPaymentCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (newPaymentCancelBtn == null) {
        break missingId;
      }

      id = R.id.new_payment_confirm_btn;
      MaterialButton newPaymentConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (newPaymentConfirmBtn == null) {
        break missingId;
      }

      id = R.id.new_payment_date_title;
      TextView newPaymentDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (newPaymentDateTitle == null) {
        break missingId;
      }

      id = R.id.new_payment_date_tv;
      TextView newPaymentDateTv = ViewBindings.findChildViewById(rootView, id);
      if (newPaymentDateTv == null) {
        break missingId;
      }

      id = R.id.new_payment_note_et;
      EditText newPaymentNoteEt = ViewBindings.findChildViewById(rootView, id);
      if (newPaymentNoteEt == null) {
        break missingId;
      }

      id = R.id.new_payment_note_title;
      TextView newPaymentNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (newPaymentNoteTitle == null) {
        break missingId;
      }

      return new BottomsheetAddNewPaymentBinding((LinearLayout) rootView, bindingIncAutocomplete,
          newPaymentAmountEt, newPaymentAmountTitle, newPaymentCancelBtn, newPaymentConfirmBtn,
          newPaymentDateTitle, newPaymentDateTv, newPaymentNoteEt, newPaymentNoteTitle);
    }
    // For example, a layout missing only new_payment_date_tv reaches here with id set to
    // R.id.new_payment_date_tv, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
