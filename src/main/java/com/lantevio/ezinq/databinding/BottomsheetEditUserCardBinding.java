/*
 * Holds direct references to the views of the bottomsheet_edit_user_card layout, so callers can
 * read and fill its text fields and radio choices without repeated lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each required child by ID and builds the
 * binding only when all nine are present. bind can also wrap a tree inflated elsewhere, but its
 * root must be a LinearLayout, and any absent child makes bind throw rather than return a partial
 * binding.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class BottomsheetEditUserCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editUserCardCodeEt;

  @NonNull
  public final EditText editUserCardCompanyEt;

  @NonNull
  public final RadioButton editUserCardCustomerRb;

  @NonNull
  public final EditText editUserCardLocationEt;

  @NonNull
  public final EditText editUserCardNameEt;

  @NonNull
  public final EditText editUserCardOtherEt;

  @NonNull
  public final EditText editUserCardPhoneEt;

  @NonNull
  public final RadioButton editUserCardSupplierRb;

  @NonNull
  public final RadioGroup editUserCardTypeRg;

  private BottomsheetEditUserCardBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editUserCardCodeEt, @NonNull EditText editUserCardCompanyEt,
      @NonNull RadioButton editUserCardCustomerRb, @NonNull EditText editUserCardLocationEt,
      @NonNull EditText editUserCardNameEt, @NonNull EditText editUserCardOtherEt,
      @NonNull EditText editUserCardPhoneEt, @NonNull RadioButton editUserCardSupplierRb,
      @NonNull RadioGroup editUserCardTypeRg) {
    this.rootView = rootView;
    this.editUserCardCodeEt = editUserCardCodeEt;
    this.editUserCardCompanyEt = editUserCardCompanyEt;
    this.editUserCardCustomerRb = editUserCardCustomerRb;
    this.editUserCardLocationEt = editUserCardLocationEt;
    this.editUserCardNameEt = editUserCardNameEt;
    this.editUserCardOtherEt = editUserCardOtherEt;
    this.editUserCardPhoneEt = editUserCardPhoneEt;
    this.editUserCardSupplierRb = editUserCardSupplierRb;
    this.editUserCardTypeRg = editUserCardTypeRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetEditUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params until the
    // caller adds it to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetEditUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit the parent's type, while the
    // hard false keeps the return value the layout root; with true the inflater would return
    // parent itself, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.bottomsheet_edit_user_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetEditUserCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the view
    // that was not found.
    int id;
    missingId: {
      // Each step sets id before its lookup and breaks on null, so with several views absent the
      // one reported is the first in this order. For example, a missing code field is reported
      // even if the phone field is missing too.
      id = R.id.edit_user_card_code_et;
      EditText editUserCardCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (editUserCardCodeEt == null) {
        break missingId;
      }

      id = R.id.edit_user_card_company_et;
      EditText editUserCardCompanyEt = ViewBindings.findChildViewById(rootView, id);
      if (editUserCardCompanyEt == null) {
        break missingId;
      }

      id = R.id.edit_user_card_customer_rb;
      RadioButton editUserCardCustomerRb = ViewBindings.findChildViewById(rootView, id);
      if (editUserCardCustomerRb == null) {
        break missingId;
      }

      id = R.id.edit_user_card_location_et;
      EditText editUserCardLocationEt = ViewBindings.findChildViewById(rootView, id);
      if (editUserCardLocationEt == null) {
        break missingId;
      }

      id = R.id.edit_user_card_name_et;
      EditText editUserCardNameEt = ViewBindings.findChildViewById(rootView, id);
      if (editUserCardNameEt == null) {
        break missingId;
      }

      id = R.id.edit_user_card_other_et;
      EditText editUserCardOtherEt = ViewBindings.findChildViewById(rootView, id);
      if (editUserCardOtherEt == null) {
        break missingId;
      }

      id = R.id.edit_user_card_phone_et;
      EditText editUserCardPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (editUserCardPhoneEt == null) {
        break missingId;
      }

      id = R.id.edit_user_card_supplier_rb;
      RadioButton editUserCardSupplierRb = ViewBindings.findChildViewById(rootView, id);
      if (editUserCardSupplierRb == null) {
        break missingId;
      }

      id = R.id.edit_user_card_type_rg;
      RadioGroup editUserCardTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (editUserCardTypeRg == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BottomsheetEditUserCardBinding((LinearLayout) rootView, editUserCardCodeEt,
          editUserCardCompanyEt, editUserCardCustomerRb, editUserCardLocationEt, editUserCardNameEt,
          editUserCardOtherEt, editUserCardPhoneEt, editUserCardSupplierRb, editUserCardTypeRg);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact view;
    // the failure surfaces as NullPointerException, never as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
