/*
 * Wraps the bottomsheet_save_price_as_history layout: a LinearLayout root with one radio group,
 * two radio buttons, three text views, a confirm button and two LinearLayout rows or wrappers.
 * Inflating through either inflate method hands the root to bind, which looks up the nine children
 * by id and constructs the binding only when all of them exist.
 * bottomsheetScrollviewViewGroupLinear is the root itself, not a looked-up child, so it always
 * equals getRoot.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class BottomsheetSavePriceAsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsheetDialogSingleBtnWrapper;

  @NonNull
  public final LinearLayout bottomsheetScrollviewViewGroupLinear;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final RadioButton customerPriceRb;

  /**
   * A separate view from supplierCustomerTitle, with its own id; bind looks each one up on its
   * own, and either can be the one reported missing.
   */
  @NonNull
  public final TextView customerSupplierTitle;

  @NonNull
  public final RadioGroup customfilePricehistoryTypeRg;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final LinearLayout savePriceHistoryNewContactRow;

  @NonNull
  public final TextView supplierCustomerTitle;

  @NonNull
  public final RadioButton supplierPriceRb;

  /**
   * Private and reached only from bind, so the non-null fields rest on bind's checks, not on this
   * constructor.
   */
  private BottomsheetSavePriceAsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetDialogSingleBtnWrapper,
      @NonNull LinearLayout bottomsheetScrollviewViewGroupLinear, @NonNull Button confirmBtn,
      @NonNull RadioButton customerPriceRb, @NonNull TextView customerSupplierTitle,
      @NonNull RadioGroup customfilePricehistoryTypeRg, @NonNull TextView dateTitle,
      @NonNull LinearLayout savePriceHistoryNewContactRow,
      @NonNull TextView supplierCustomerTitle, @NonNull RadioButton supplierPriceRb) {
    this.rootView = rootView;
    this.bottomsheetDialogSingleBtnWrapper = bottomsheetDialogSingleBtnWrapper;
    this.bottomsheetScrollviewViewGroupLinear = bottomsheetScrollviewViewGroupLinear;
    this.confirmBtn = confirmBtn;
    this.customerPriceRb = customerPriceRb;
    this.customerSupplierTitle = customerSupplierTitle;
    this.customfilePricehistoryTypeRg = customfilePricehistoryTypeRg;
    this.dateTitle = dateTitle;
    this.savePriceHistoryNewContactRow = savePriceHistoryNewContactRow;
    this.supplierCustomerTitle = supplierCustomerTitle;
    this.supplierPriceRb = supplierPriceRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSavePriceAsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSavePriceAsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching so bind gets the layout root; a non-null parent only lends
    // layout parameters.
    View root = inflater.inflate(R.layout.bottomsheet_save_price_as_history, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSavePriceAsHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottomsheet_dialog_single_btn_wrapper;
      LinearLayout bottomsheetDialogSingleBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetDialogSingleBtnWrapper == null) {
        break missingId;
      }

      // The root is cast after the first lookup, so a root that is not a LinearLayout passes the
      // wrapper check and then fails here with ClassCastException.
      LinearLayout bottomsheetScrollviewViewGroupLinear = (LinearLayout) rootView;

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.customer_price_rb;
      RadioButton customerPriceRb = ViewBindings.findChildViewById(rootView, id);
      if (customerPriceRb == null) {
        break missingId;
      }

      id = R.id.customer_supplier_title;
      TextView customerSupplierTitle = ViewBindings.findChildViewById(rootView, id);
      if (customerSupplierTitle == null) {
        break missingId;
      }

      id = R.id.customfile_pricehistory_type_rg;
      RadioGroup customfilePricehistoryTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (customfilePricehistoryTypeRg == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.save_price_history_new_contact_row;
      LinearLayout savePriceHistoryNewContactRow = ViewBindings.findChildViewById(rootView, id);
      if (savePriceHistoryNewContactRow == null) {
        break missingId;
      }

      id = R.id.supplier_customer_title;
      TextView supplierCustomerTitle = ViewBindings.findChildViewById(rootView, id);
      if (supplierCustomerTitle == null) {
        break missingId;
      }

      id = R.id.supplier_price_rb;
      RadioButton supplierPriceRb = ViewBindings.findChildViewById(rootView, id);
      if (supplierPriceRb == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root, cast again, fills both
      // rootView and bottomsheetScrollviewViewGroupLinear.
      return new BottomsheetSavePriceAsHistoryBinding((LinearLayout) rootView,
          bottomsheetDialogSingleBtnWrapper, bottomsheetScrollviewViewGroupLinear, confirmBtn,
          customerPriceRb, customerSupplierTitle, customfilePricehistoryTypeRg, dateTitle,
          savePriceHistoryNewContactRow, supplierCustomerTitle, supplierPriceRb);
    }
    // Thrown as NullPointerException carrying the resource name, for example
    // com.lantevio.ezinq:id/confirm_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
