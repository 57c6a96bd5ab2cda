/*
 * Binds the single_row_payment row, a LinearLayout root holding nine TextViews: amount and
 * currency views for a balance total, a payment total and a purchase total, plus purchase company
 * and title views. inflate inflates the layout and delegates to bind. bind resolves the nine views
 * by id in a fixed order and either returns a fully populated binding or throws, so no instance
 * can exist with a view left unset.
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

public final class SingleRowPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceTotalAmount;

  @NonNull
  public final TextView balanceTotalCurrency;

  @NonNull
  public final TextView paymentTotalAmount;

  @NonNull
  public final TextView paymentTotalCurrency;

  @NonNull
  public final TextView purchaseCompanyTitle;

  @NonNull
  public final TextView purchaseTotalAmount;

  @NonNull
  public final TextView purchaseTotalCompany;

  @NonNull
  public final TextView purchaseTotalCurrency;

  @NonNull
  public final TextView purchaseTotalTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found under the root.
   */
  private SingleRowPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balanceTotalAmount, @NonNull TextView balanceTotalCurrency,
      @NonNull TextView paymentTotalAmount, @NonNull TextView paymentTotalCurrency,
      @NonNull TextView purchaseCompanyTitle, @NonNull TextView purchaseTotalAmount,
      @NonNull TextView purchaseTotalCompany, @NonNull TextView purchaseTotalCurrency,
      @NonNull TextView purchaseTotalTitle) {
    this.rootView = rootView;
    this.balanceTotalAmount = balanceTotalAmount;
    this.balanceTotalCurrency = balanceTotalCurrency;
    this.paymentTotalAmount = paymentTotalAmount;
    this.paymentTotalCurrency = paymentTotalCurrency;
    this.purchaseCompanyTitle = purchaseCompanyTitle;
    this.purchaseTotalAmount = purchaseTotalAmount;
    this.purchaseTotalCompany = purchaseTotalCompany;
    this.purchaseTotalCurrency = purchaseTotalCurrency;
    this.purchaseTotalTitle = purchaseTotalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no LayoutParams from a container, so
    // whoever adds the row later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true, so the inflater returns the row and bind
    // never receives parent; the row is added by addView afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.single_row_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowPaymentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The order of these checks only decides which id an error reports; all nine views are
      // required either way.
      id = R.id.balance_total_amount;
      TextView balanceTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (balanceTotalAmount == null) {
        break missingId;
      }

      id = R.id.balance_total_currency;
      TextView balanceTotalCurrency = ViewBindings.findChildViewById(rootView, id);
      if (balanceTotalCurrency == null) {
        break missingId;
      }

      id = R.id.payment_total_amount;
      TextView paymentTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentTotalAmount == null) {
        break missingId;
      }

      id = R.id.payment_total_currency;
      TextView paymentTotalCurrency = ViewBindings.findChildViewById(rootView, id);
      if (paymentTotalCurrency == null) {
        break missingId;
      }

      id = R.id.purchase_company_title;
      TextView purchaseCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCompanyTitle == null) {
        break missingId;
      }

      id = R.id.purchase_total_amount;
      TextView purchaseTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTotalAmount == null) {
        break missingId;
      }

      id = R.id.purchase_total_company;
      TextView purchaseTotalCompany = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTotalCompany == null) {
        break missingId;
      }

      id = R.id.purchase_total_currency;
      TextView purchaseTotalCurrency = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTotalCurrency == null) {
        break missingId;
      }

      id = R.id.purchase_total_title;
      TextView purchaseTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTotalTitle == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root type throws ClassCastException here
      // even though every child was found.
      return new SingleRowPaymentBinding((LinearLayout) rootView, balanceTotalAmount,
          balanceTotalCurrency, paymentTotalAmount, paymentTotalCurrency, purchaseCompanyTitle,
          purchaseTotalAmount, purchaseTotalCompany, purchaseTotalCurrency, purchaseTotalTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a row without
    // purchase_total_title passes the other eight lookups and then yields a message ending in
    // id/purchase_total_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
