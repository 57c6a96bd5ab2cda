/*
 * Binds the single_row_payment_detail row, a LinearLayout root holding five TextViews for amount,
 * company, currency, date and note. inflate produces the row from the layout and passes it to
 * bind. bind finds the five children by id in that order and builds the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first absent id.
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

public final class SingleRowPaymentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paymentDetailAmount;

  @NonNull
  public final TextView paymentDetailCompany;

  @NonNull
  public final TextView paymentDetailCurrency;

  @NonNull
  public final TextView paymentDetailDate;

  @NonNull
  public final TextView paymentDetailNote;

  private SingleRowPaymentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView paymentDetailAmount, @NonNull TextView paymentDetailCompany,
      @NonNull TextView paymentDetailCurrency, @NonNull TextView paymentDetailDate,
      @NonNull TextView paymentDetailNote) {
    this.rootView = rootView;
    this.paymentDetailAmount = paymentDetailAmount;
    this.paymentDetailCompany = paymentDetailCompany;
    this.paymentDetailCurrency = paymentDetailCurrency;
    this.paymentDetailDate = paymentDetailDate;
    this.paymentDetailNote = paymentDetailNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes yield no LayoutParams, so whoever adds the row
    // later must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the row itself, which bind requires;
    // attachToParent only triggers the addView below, and then parent must not be null.
    View root = inflater.inflate(R.layout.single_row_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowPaymentDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.payment_detail_amount;
      TextView paymentDetailAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailAmount == null) {
        break missingId;
      }

      id = R.id.payment_detail_company;
      TextView paymentDetailCompany = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailCompany == null) {
        break missingId;
      }

      id = R.id.payment_detail_currency;
      TextView paymentDetailCurrency = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailCurrency == null) {
        break missingId;
      }

      id = R.id.payment_detail_date;
      TextView paymentDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailDate == null) {
        break missingId;
      }

      id = R.id.payment_detail_note;
      TextView paymentDetailNote = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailNote == null) {
        break missingId;
      }

      // Reaching here means all five lookups returned views, which is what makes the NonNull
      // fields hold; the root must also be a LinearLayout or the cast throws.
      return new SingleRowPaymentDetailBinding((LinearLayout) rootView, paymentDetailAmount,
          paymentDetailCompany, paymentDetailCurrency, paymentDetailDate, paymentDetailNote);
    }
    // For a row missing only the note, the first four lookups pass and the message ends in
    // id/payment_detail_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
