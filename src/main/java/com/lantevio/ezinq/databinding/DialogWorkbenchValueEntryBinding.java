/*
 * Gives typed access to the twelve views that the dialog_workbench_value_entry layout must contain
 * below its LinearLayout root: four MaterialButtons, five TextViews, two nested LinearLayouts and
 * one EditText. Both inflate overloads end in bind, and bind can also wrap a root inflated
 * elsewhere. bind looks the twelve children up by ID in a fixed order and passes them all to the
 * private constructor. It throws at the first one it cannot find, so a returned binding never
 * holds a null field.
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

public final class DialogWorkbenchValueEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton workbenchGuestAcceptBtn;

  @NonNull
  public final TextView workbenchGuestLabel;

  /**
   * A LinearLayout found by ID among the root's descendants, so it is a separate view from
   * rootView, unlike the wrapper fields in the popup bindings.
   */
  @NonNull
  public final LinearLayout workbenchGuestOfferRow;

  @NonNull
  public final TextView workbenchGuestOfferValue;

  @NonNull
  public final TextView workbenchGuestQuote;

  @NonNull
  public final MaterialButton workbenchGuestRejectBtn;

  @NonNull
  public final TextView workbenchValueCalculated;

  @NonNull
  public final MaterialButton workbenchValueCancelBtn;

  @NonNull
  public final EditText workbenchValueEntry;

  @NonNull
  public final MaterialButton workbenchValueOkBtn;

  /**
   * Also a nested LinearLayout looked up by ID, not the root itself.
   */
  @NonNull
  public final LinearLayout workbenchYourBox;

  @NonNull
  public final TextView workbenchYourLabel;

  private DialogWorkbenchValueEntryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton workbenchGuestAcceptBtn, @NonNull TextView workbenchGuestLabel,
      @NonNull LinearLayout workbenchGuestOfferRow, @NonNull TextView workbenchGuestOfferValue,
      @NonNull TextView workbenchGuestQuote, @NonNull MaterialButton workbenchGuestRejectBtn,
      @NonNull TextView workbenchValueCalculated, @NonNull MaterialButton workbenchValueCancelBtn,
      @NonNull EditText workbenchValueEntry, @NonNull MaterialButton workbenchValueOkBtn,
      @NonNull LinearLayout workbenchYourBox, @NonNull TextView workbenchYourLabel) {
    this.rootView = rootView;
    this.workbenchGuestAcceptBtn = workbenchGuestAcceptBtn;
    this.workbenchGuestLabel = workbenchGuestLabel;
    this.workbenchGuestOfferRow = workbenchGuestOfferRow;
    this.workbenchGuestOfferValue = workbenchGuestOfferValue;
    this.workbenchGuestQuote = workbenchGuestQuote;
    this.workbenchGuestRejectBtn = workbenchGuestRejectBtn;
    this.workbenchValueCalculated = workbenchValueCalculated;
    this.workbenchValueCancelBtn = workbenchValueCancelBtn;
    this.workbenchValueEntry = workbenchValueEntry;
    this.workbenchValueOkBtn = workbenchValueOkBtn;
    this.workbenchYourBox = workbenchYourBox;
    this.workbenchYourLabel = workbenchYourLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorkbenchValueEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorkbenchValueEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, and a non-null
    // parent still provides layout params; attaching, if requested, is done separately.
    View root = inflater.inflate(R.layout.dialog_workbench_value_entry, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorkbenchValueEntryBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a lookup fails it still holds the ID of that view.
    int id;
    // The first null lookup breaks out here and skips the constructor; for example, if
    // workbench_value_calculated is missing, id stays R.id.workbench_value_calculated, the five
    // later lookups never run, and the exception message names that ID.
    missingId: {
      id = R.id.workbench_guest_accept_btn;
      // findChildViewById is generic, so the MaterialButton type comes from this assignment: a
      // view with the right ID but another class throws ClassCastException here instead of
      // yielding null, and the same holds for every lookup below.
      MaterialButton workbenchGuestAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (workbenchGuestAcceptBtn == null) {
        break missingId;
      }

      id = R.id.workbench_guest_label;
      TextView workbenchGuestLabel = ViewBindings.findChildViewById(rootView, id);
      if (workbenchGuestLabel == null) {
        break missingId;
      }

      id = R.id.workbench_guest_offer_row;
      LinearLayout workbenchGuestOfferRow = ViewBindings.findChildViewById(rootView, id);
      if (workbenchGuestOfferRow == null) {
        break missingId;
      }

      id = R.id.workbench_guest_offer_value;
      TextView workbenchGuestOfferValue = ViewBindings.findChildViewById(rootView, id);
      if (workbenchGuestOfferValue == null) {
        break missingId;
      }

      id = R.id.workbench_guest_quote;
      TextView workbenchGuestQuote = ViewBindings.findChildViewById(rootView, id);
      if (workbenchGuestQuote == null) {
        break missingId;
      }

      id = R.id.workbench_guest_reject_btn;
      MaterialButton workbenchGuestRejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (workbenchGuestRejectBtn == null) {
        break missingId;
      }

      id = R.id.workbench_value_calculated;
      TextView workbenchValueCalculated = ViewBindings.findChildViewById(rootView, id);
      if (workbenchValueCalculated == null) {
        break missingId;
      }

      id = R.id.workbench_value_cancel_btn;
      MaterialButton workbenchValueCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (workbenchValueCancelBtn == null) {
        break missingId;
      }

      id = R.id.workbench_value_entry;
      EditText workbenchValueEntry = ViewBindings.findChildViewById(rootView, id);
      if (workbenchValueEntry == null) {
        break missingId;
      }

      id = R.id.workbench_value_ok_btn;
      MaterialButton workbenchValueOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (workbenchValueOkBtn == null) {
        break missingId;
      }

      id = R.id.workbench_your_box;
      LinearLayout workbenchYourBox = ViewBindings.findChildViewById(rootView, id);
      if (workbenchYourBox == null) {
        break missingId;
      }

      id = R.id.workbench_your_label;
      TextView workbenchYourLabel = ViewBindings.findChildViewById(rootView, id);
      if (workbenchYourLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; the arguments must
      // follow the constructor's parameter order, and since many parameters share a type, a swap
      // would still compile.
      return new DialogWorkbenchValueEntryBinding((LinearLayout) rootView, workbenchGuestAcceptBtn,
          workbenchGuestLabel, workbenchGuestOfferRow, workbenchGuestOfferValue, workbenchGuestQuote,
          workbenchGuestRejectBtn, workbenchValueCalculated, workbenchValueCancelBtn,
          workbenchValueEntry, workbenchValueOkBtn, workbenchYourBox, workbenchYourLabel);
    }
    // getResourceName turns the numeric ID into "package:id/name", for example
    // "com.lantevio.ezinq:id/workbench_value_entry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
