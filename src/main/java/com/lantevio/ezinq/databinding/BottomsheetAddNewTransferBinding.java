/*
 * Binds the add-transfer bottom sheet (layout bottomsheet_add_new_transfer) to typed references
 * for its thirteen required child views. Callers use inflate, which always ends in bind, or pass
 * an already inflated root straight to bind. bind resolves every required child id in a fixed
 * order and hands the included autocomplete section to IncAutocompleteBinding. It builds the
 * object only when all lookups succeed and throws otherwise. All fields are final, so one binding
 * stays tied to the single view tree it was built from.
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

/**
 * Instances come only from bind, because the constructor is private, so a caller never holds a
 * partly filled binding.
 */
public final class BottomsheetAddNewTransferBinding implements ViewBinding {
  /**
   * The root view that bind received, cast to LinearLayout; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a nested binding rather than a View, so the included section's own views are reached
   * through this object.
   */
  @NonNull
  public final IncAutocompleteBinding incAutocomplete;

  @NonNull
  public final MaterialButton newTransferCancelBtn;

  @NonNull
  public final MaterialButton newTransferConfirmBtn;

  @NonNull
  public final TextView newTransferDateTitle;

  @NonNull
  public final TextView newTransferDateTv;

  @NonNull
  public final EditText newTransferNoteEt;

  @NonNull
  public final TextView newTransferNoteTitle;

  @NonNull
  public final EditText newTransferRateEt;

  @NonNull
  public final TextView newTransferRateTitle;

  @NonNull
  public final EditText newTransferReceivedAmountEt;

  @NonNull
  public final TextView newTransferReceivedAmountTitle;

  @NonNull
  public final EditText newTransferSentAmountEt;

  @NonNull
  public final TextView newTransferSentAmountTitle;

  private BottomsheetAddNewTransferBinding(@NonNull LinearLayout rootView,
      @NonNull IncAutocompleteBinding incAutocomplete,
      @NonNull MaterialButton newTransferCancelBtn, @NonNull MaterialButton newTransferConfirmBtn,
      @NonNull TextView newTransferDateTitle, @NonNull TextView newTransferDateTv,
      @NonNull EditText newTransferNoteEt, @NonNull TextView newTransferNoteTitle,
      @NonNull EditText newTransferRateEt, @NonNull TextView newTransferRateTitle,
      @NonNull EditText newTransferReceivedAmountEt,
      @NonNull TextView newTransferReceivedAmountTitle,
      @NonNull EditText newTransferSentAmountEt, @NonNull TextView newTransferSentAmountTitle) {
    this.rootView = rootView;
    this.incAutocomplete = incAutocomplete;
    this.newTransferCancelBtn = newTransferCancelBtn;
    this.newTransferConfirmBtn = newTransferConfirmBtn;
    this.newTransferDateTitle = newTransferDateTitle;
    this.newTransferDateTv = newTransferDateTv;
    this.newTransferNoteEt = newTransferNoteEt;
    this.newTransferNoteTitle = newTransferNoteTitle;
    this.newTransferRateEt = newTransferRateEt;
    this.newTransferRateTitle = newTransferRateTitle;
    this.newTransferReceivedAmountEt = newTransferReceivedAmountEt;
    this.newTransferReceivedAmountTitle = newTransferReceivedAmountTitle;
    this.newTransferSentAmountEt = newTransferSentAmountEt;
    this.newTransferSentAmountTitle = newTransferSentAmountTitle;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attaching, so the returned root stands alone and the caller must
   * add it to a container.
   */
  @NonNull
  public static BottomsheetAddNewTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static BottomsheetAddNewTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than parent, so bind
    // always receives the root. parent is still passed so the root's layout parameters are built
    // for that container.
    View root = inflater.inflate(R.layout.bottomsheet_add_new_transfer, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same result as attaching during inflation,
      // while keeping root as the value returned.
      parent.addView(root);
    }
    // Inflating and binding happen in one step, so a layout that lacks a required id fails here,
    // not at first use of a field.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a LinearLayout, or the cast before
   * construction throws ClassCastException. Lookups search below rootView, and each result is cast
   * to the declared type of its local.
   */
  @NonNull
  public static BottomsheetAddNewTransferBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      // The include is found by its own id, and its children are then resolved by
      // IncAutocompleteBinding.bind under that view.
      id = R.id.inc_autocomplete;
      View incAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (incAutocomplete == null) {
        break missingId;
      }
      IncAutocompleteBinding binding_incAutocomplete = IncAutocompleteBinding.bind(incAutocomplete);

      // The checks run in alphabetical id order, which only decides which id a failure names. If
      // both note_et and rate_et are missing, the note_et check runs first and only note_et is
      // reported.
      id = R.id.new_transfer_cancel_btn;
      MaterialButton newTransferCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (newTransferCancelBtn == null) {
        break missingId;
      }

      id = R.id.new_transfer_confirm_btn;
      MaterialButton newTransferConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (newTransferConfirmBtn == null) {
        break missingId;
      }

      id = R.id.new_transfer_date_title;
      TextView newTransferDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (newTransferDateTitle == null) {
        break missingId;
      }

      id = R.id.new_transfer_date_tv;
      TextView newTransferDateTv = ViewBindings.findChildViewById(rootView, id);
      if (newTransferDateTv == null) {
        break missingId;
      }

      id = R.id.new_transfer_note_et;
      EditText newTransferNoteEt = ViewBindings.findChildViewById(rootView, id);
      if (newTransferNoteEt == null) {
        break missingId;
      }

      id = R.id.new_transfer_note_title;
      TextView newTransferNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (newTransferNoteTitle == null) {
        break missingId;
      }

      id = R.id.new_transfer_rate_et;
      EditText newTransferRateEt = ViewBindings.findChildViewById(rootView, id);
      if (newTransferRateEt == null) {
        break missingId;
      }

      id = R.id.new_transfer_rate_title;
      TextView newTransferRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (newTransferRateTitle == null) {
        break missingId;
      }

      id = R.id.new_transfer_received_amount_et;
      EditText newTransferReceivedAmountEt = ViewBindings.findChildViewById(rootView, id);
      if (newTransferReceivedAmountEt == null) {
        break missingId;
      }

      id = R.id.new_transfer_received_amount_title;
      TextView newTransferReceivedAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (newTransferReceivedAmountTitle == null) {
        break missingId;
      }

      id = R.id.new_transfer_sent_amount_et;
      EditText newTransferSentAmountEt = ViewBindings.findChildViewById(rootView, id);
      if (newTransferSentAmountEt == null) {
        break missingId;
      }

      id = R.id.new_transfer_sent_amount_title;
      TextView newTransferSentAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (newTransferSentAmountTitle == null) {
        break missingId;
      }

      // Reached only when none of the thirteen lookups broke out of the block.
      return new BottomsheetAddNewTransferBinding((LinearLayout) rootView, binding_incAutocomplete,
          newTransferCancelBtn, newTransferConfirmBtn, newTransferDateTitle, newTransferDateTv,
          newTransferNoteEt, newTransferNoteTitle, newTransferRateEt, newTransferRateTitle,
          newTransferReceivedAmountEt, newTransferReceivedAmountTitle, newTransferSentAmountEt,
          newTransferSentAmountTitle);
    }
    // Turns the numeric id of the first missing view into its readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example
    // com.lantevio.ezinq:id/new_transfer_note_et.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
