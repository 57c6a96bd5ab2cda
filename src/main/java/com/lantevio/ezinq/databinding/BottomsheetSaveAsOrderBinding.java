/*
 * Exposes the views of the bottomsheet_save_as_order layout: a LinearLayout root holding two radio
 * groups, five radio buttons, back and next buttons, three text views and five LinearLayout
 * wrappers or steps. The inflate methods inflate the layout and pass its root to bind, which finds
 * each required child by id and builds the binding only when all are found, so every public field
 * is non-null. The root is stored twice, as rootView and as bottomsheetScrollviewViewGroupLinear,
 * and the binding keeps no other state.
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

public final class BottomsheetSaveAsOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final LinearLayout bottomsheetDialogSingleBtnWrapper;

  /**
   * Not a separate child: bind fills it from the root cast to LinearLayout, so it is the same view
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout bottomsheetScrollviewViewGroupLinear;

  @NonNull
  public final RadioGroup companyTypeRg;

  @NonNull
  public final RadioButton customerRb;

  @NonNull
  public final RadioButton customerSupplierRb;

  @NonNull
  public final RadioButton existingOrderRb;

  @NonNull
  public final LinearLayout missingSupplierInfoWrapper;

  @NonNull
  public final RadioButton newOrderRb;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView numOfMissingSupplierText;

  @NonNull
  public final RadioGroup orderTypeRg;

  @NonNull
  public final TextView porderTitle;

  @NonNull
  public final LinearLayout saveAsOrderFirstStep;

  @NonNull
  public final LinearLayout saveAsOrderPorderListWrapper;

  @NonNull
  public final LinearLayout saveAsOrderUserListWrapper;

  @NonNull
  public final TextView supplierCustomerTitle;

  @NonNull
  public final RadioButton supplierRb;

  /**
   * Private; reached only from bind after every lookup succeeded, and it stores the references
   * exactly as given.
   */
  private BottomsheetSaveAsOrderBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn,
      @NonNull LinearLayout bottomsheetDialogSingleBtnWrapper,
      @NonNull LinearLayout bottomsheetScrollviewViewGroupLinear,
      @NonNull RadioGroup companyTypeRg, @NonNull RadioButton customerRb,
      @NonNull RadioButton customerSupplierRb, @NonNull RadioButton existingOrderRb,
      @NonNull LinearLayout missingSupplierInfoWrapper, @NonNull RadioButton newOrderRb,
      @NonNull Button nextBtn, @NonNull TextView numOfMissingSupplierText,
      @NonNull RadioGroup orderTypeRg, @NonNull TextView porderTitle,
      @NonNull LinearLayout saveAsOrderFirstStep, @NonNull LinearLayout saveAsOrderPorderListWrapper,
      @NonNull LinearLayout saveAsOrderUserListWrapper, @NonNull TextView supplierCustomerTitle,
      @NonNull RadioButton supplierRb) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomsheetDialogSingleBtnWrapper = bottomsheetDialogSingleBtnWrapper;
    this.bottomsheetScrollviewViewGroupLinear = bottomsheetScrollviewViewGroupLinear;
    this.companyTypeRg = companyTypeRg;
    this.customerRb = customerRb;
    this.customerSupplierRb = customerSupplierRb;
    this.existingOrderRb = existingOrderRb;
    this.missingSupplierInfoWrapper = missingSupplierInfoWrapper;
    this.newOrderRb = newOrderRb;
    this.nextBtn = nextBtn;
    this.numOfMissingSupplierText = numOfMissingSupplierText;
    this.orderTypeRg = orderTypeRg;
    this.porderTitle = porderTitle;
    this.saveAsOrderFirstStep = saveAsOrderFirstStep;
    this.saveAsOrderPorderListWrapper = saveAsOrderPorderListWrapper;
    this.saveAsOrderUserListWrapper = saveAsOrderUserListWrapper;
    this.supplierCustomerTitle = supplierCustomerTitle;
    this.supplierRb = supplierRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSaveAsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is created without parent layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSaveAsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument is fixed so LayoutInflater returns the layout root rather than the
    // parent; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.bottomsheet_save_as_order, parent, false);
    // A true attachToParent with a null parent fails here, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSaveAsOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.back_btn;
      // findChildViewById takes its return type from the variable, so a view with this id that is
      // not a Button fails at this assignment with ClassCastException instead of reaching the null
      // check.
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottomsheet_dialog_single_btn_wrapper;
      LinearLayout bottomsheetDialogSingleBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetDialogSingleBtnWrapper == null) {
        break missingId;
      }

      // The root is taken as is, with no lookup and no null check, and is cast again when passed
      // as rootView below.
      LinearLayout bottomsheetScrollviewViewGroupLinear = (LinearLayout) rootView;

      id = R.id.company_type_rg;
      RadioGroup companyTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeRg == null) {
        break missingId;
      }

      id = R.id.customer_rb;
      RadioButton customerRb = ViewBindings.findChildViewById(rootView, id);
      if (customerRb == null) {
        break missingId;
      }

      id = R.id.customer_supplier_rb;
      RadioButton customerSupplierRb = ViewBindings.findChildViewById(rootView, id);
      if (customerSupplierRb == null) {
        break missingId;
      }

      id = R.id.existing_order_rb;
      RadioButton existingOrderRb = ViewBindings.findChildViewById(rootView, id);
      if (existingOrderRb == null) {
        break missingId;
      }

      id = R.id.missing_supplier_info_wrapper;
      LinearLayout missingSupplierInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (missingSupplierInfoWrapper == null) {
        break missingId;
      }

      id = R.id.new_order_rb;
      RadioButton newOrderRb = ViewBindings.findChildViewById(rootView, id);
      if (newOrderRb == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.num_of_missing_supplier_text;
      TextView numOfMissingSupplierText = ViewBindings.findChildViewById(rootView, id);
      if (numOfMissingSupplierText == null) {
        break missingId;
      }

      id = R.id.order_type_rg;
      RadioGroup orderTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeRg == null) {
        break missingId;
      }

      id = R.id.porder_title;
      TextView porderTitle = ViewBindings.findChildViewById(rootView, id);
      if (porderTitle == null) {
        break missingId;
      }

      id = R.id.save_as_order_first_step;
      LinearLayout saveAsOrderFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (saveAsOrderFirstStep == null) {
        break missingId;
      }

      id = R.id.save_as_order_porder_list_wrapper;
      LinearLayout saveAsOrderPorderListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (saveAsOrderPorderListWrapper == null) {
        break missingId;
      }

      id = R.id.save_as_order_user_list_wrapper;
      LinearLayout saveAsOrderUserListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (saveAsOrderUserListWrapper == null) {
        break missingId;
      }

      id = R.id.supplier_customer_title;
      TextView supplierCustomerTitle = ViewBindings.findChildViewById(rootView, id);
      if (supplierCustomerTitle == null) {
        break missingId;
      }

      id = R.id.supplier_rb;
      RadioButton supplierRb = ViewBindings.findChildViewById(rootView, id);
      if (supplierRb == null) {
        break missingId;
      }

      // Every argument is non-null here; rootView and bottomsheetScrollviewViewGroupLinear receive
      // the same root object.
      return new BottomsheetSaveAsOrderBinding((LinearLayout) rootView, backBtn,
          bottomsheetDialogSingleBtnWrapper, bottomsheetScrollviewViewGroupLinear, companyTypeRg,
          customerRb, customerSupplierRb, existingOrderRb, missingSupplierInfoWrapper, newOrderRb,
          nextBtn, numOfMissingSupplierText, orderTypeRg, porderTitle, saveAsOrderFirstStep,
          saveAsOrderPorderListWrapper, saveAsOrderUserListWrapper, supplierCustomerTitle,
          supplierRb);
    }
    // This line is reached only through a break. A missing back button, for example, gives
    // "Missing required view with ID: com.lantevio.ezinq:id/back_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
