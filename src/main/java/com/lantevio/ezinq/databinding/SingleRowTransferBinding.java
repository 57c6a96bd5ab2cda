/*
 * Holds typed references to the views of the single_row_transfer layout, a LinearLayout row made
 * of eleven TextViews: a date, a note, a title, and amount/currency pairs for exchange, rate,
 * received and transferred values. The two inflate overloads create the row from the layout
 * resource and pass it to bind, which can also be called on a row inflated elsewhere. bind
 * resolves every child by id in a fixed order and throws on the first that is absent, so a
 * returned binding never carries a missing view. Fields are final and set once by the private
 * constructor, which only bind calls.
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

public final class SingleRowTransferBinding implements ViewBinding {
  /**
   * The row itself, returned by getRoot; the TextView fields are all descendants of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView transferDate;

  /**
   * Each amount field has a matching currency field, so the pairs are filled separately rather
   * than as one combined string.
   */
  @NonNull
  public final TextView transferExchangeAmount;

  @NonNull
  public final TextView transferExchangeCurrency;

  @NonNull
  public final TextView transferNote;

  @NonNull
  public final TextView transferRateAmount;

  @NonNull
  public final TextView transferRateCurrency;

  @NonNull
  public final TextView transferReceivedAmount;

  @NonNull
  public final TextView transferReceivedCurrency;

  @NonNull
  public final TextView transferTransferredAmount;

  @NonNull
  public final TextView transferTransferredCurrency;

  @NonNull
  public final TextView transferTransferredTitle;

  private SingleRowTransferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView transferDate, @NonNull TextView transferExchangeAmount,
      @NonNull TextView transferExchangeCurrency, @NonNull TextView transferNote,
      @NonNull TextView transferRateAmount, @NonNull TextView transferRateCurrency,
      @NonNull TextView transferReceivedAmount, @NonNull TextView transferReceivedCurrency,
      @NonNull TextView transferTransferredAmount, @NonNull TextView transferTransferredCurrency,
      @NonNull TextView transferTransferredTitle) {
    this.rootView = rootView;
    this.transferDate = transferDate;
    this.transferExchangeAmount = transferExchangeAmount;
    this.transferExchangeCurrency = transferExchangeCurrency;
    this.transferNote = transferNote;
    this.transferRateAmount = transferRateAmount;
    this.transferRateCurrency = transferRateCurrency;
    this.transferReceivedAmount = transferReceivedAmount;
    this.transferReceivedCurrency = transferReceivedCurrency;
    this.transferTransferredAmount = transferTransferredAmount;
    this.transferTransferredCurrency = transferTransferredCurrency;
    this.transferTransferredTitle = transferTransferredTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached and without a parent, leaving the caller to add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so the inflater never attaches; parent only
    // supplies layout params, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.single_row_transfer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowTransferBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and the block is left,
    // id still names that view. For example, if transfer_note is missing, the first three lookups
    // succeed, id becomes R.id.transfer_note, and the remaining seven views are never searched.
    missingId: {
      id = R.id.transfer_date;
      TextView transferDate = ViewBindings.findChildViewById(rootView, id);
      if (transferDate == null) {
        break missingId;
      }

      id = R.id.transfer_exchange_amount;
      TextView transferExchangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (transferExchangeAmount == null) {
        break missingId;
      }

      id = R.id.transfer_exchange_currency;
      TextView transferExchangeCurrency = ViewBindings.findChildViewById(rootView, id);
      if (transferExchangeCurrency == null) {
        break missingId;
      }

      id = R.id.transfer_note;
      TextView transferNote = ViewBindings.findChildViewById(rootView, id);
      if (transferNote == null) {
        break missingId;
      }

      id = R.id.transfer_rate_amount;
      TextView transferRateAmount = ViewBindings.findChildViewById(rootView, id);
      if (transferRateAmount == null) {
        break missingId;
      }

      id = R.id.transfer_rate_currency;
      TextView transferRateCurrency = ViewBindings.findChildViewById(rootView, id);
      if (transferRateCurrency == null) {
        break missingId;
      }

      id = R.id.transfer_received_amount;
      TextView transferReceivedAmount = ViewBindings.findChildViewById(rootView, id);
      if (transferReceivedAmount == null) {
        break missingId;
      }

      id = R.id.transfer_received_currency;
      TextView transferReceivedCurrency = ViewBindings.findChildViewById(rootView, id);
      if (transferReceivedCurrency == null) {
        break missingId;
      }

      id = R.id.transfer_transferred_amount;
      TextView transferTransferredAmount = ViewBindings.findChildViewById(rootView, id);
      if (transferTransferredAmount == null) {
        break missingId;
      }

      id = R.id.transfer_transferred_currency;
      TextView transferTransferredCurrency = ViewBindings.findChildViewById(rootView, id);
      if (transferTransferredCurrency == null) {
        break missingId;
      }

      id = R.id.transfer_transferred_title;
      TextView transferTransferredTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferTransferredTitle == null) {
        break missingId;
      }

      // Only reached after all eleven lookups return non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new SingleRowTransferBinding((LinearLayout) rootView, transferDate,
          transferExchangeAmount, transferExchangeCurrency, transferNote, transferRateAmount,
          transferRateCurrency, transferReceivedAmount, transferReceivedCurrency,
          transferTransferredAmount, transferTransferredCurrency, transferTransferredTitle);
    }
    // Only reached by a break, so id holds the id of the first missing view and getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
