/*
 * Binds the price-autofill bottom sheet: a root LinearLayout with three RadioGroups, seven
 * RadioButtons and a title TextView. bind resolves each child by id in field-name order and stops
 * at the first one not found, so the error names just that id. inflate is a thin front that builds
 * the layout and then calls bind. The class keeps references only and holds no selection state.
 * Groups and buttons are looked up independently, so nothing here ties a button to its group.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class BottomsheetCustomfilePriceAutofillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton allPriceRb;

  @NonNull
  public final RadioButton allProductsRb;

  /**
   * This is not a separate child: bind assigns the root itself here, so this field and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout bottomsheetScrollviewViewGroupLinear;

  @NonNull
  public final RadioButton catalogPriceRb;

  @NonNull
  public final RadioButton customerPriceRb;

  @NonNull
  public final RadioGroup customfileAutofillPriceIncludeTypeRg;

  @NonNull
  public final RadioGroup customfileAutofillPriceProductsRg;

  @NonNull
  public final RadioGroup customfileAutofillPriceTypeRg;

  @NonNull
  public final RadioButton orderPriceRb;

  @NonNull
  public final RadioButton selectedProductsRb;

  @NonNull
  public final TextView supplierCustomerTitle;

  @NonNull
  public final RadioButton supplierPriceRb;

  private BottomsheetCustomfilePriceAutofillBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton allPriceRb, @NonNull RadioButton allProductsRb,
      @NonNull LinearLayout bottomsheetScrollviewViewGroupLinear,
      @NonNull RadioButton catalogPriceRb, @NonNull RadioButton customerPriceRb,
      @NonNull RadioGroup customfileAutofillPriceIncludeTypeRg,
      @NonNull RadioGroup customfileAutofillPriceProductsRg,
      @NonNull RadioGroup customfileAutofillPriceTypeRg, @NonNull RadioButton orderPriceRb,
      @NonNull RadioButton selectedProductsRb, @NonNull TextView supplierCustomerTitle,
      @NonNull RadioButton supplierPriceRb) {
    this.rootView = rootView;
    this.allPriceRb = allPriceRb;
    this.allProductsRb = allProductsRb;
    this.bottomsheetScrollviewViewGroupLinear = bottomsheetScrollviewViewGroupLinear;
    this.catalogPriceRb = catalogPriceRb;
    this.customerPriceRb = customerPriceRb;
    this.customfileAutofillPriceIncludeTypeRg = customfileAutofillPriceIncludeTypeRg;
    this.customfileAutofillPriceProductsRg = customfileAutofillPriceProductsRg;
    this.customfileAutofillPriceTypeRg = customfileAutofillPriceTypeRg;
    this.orderPriceRb = orderPriceRb;
    this.selectedProductsRb = selectedProductsRb;
    this.supplierCustomerTitle = supplierCustomerTitle;
    this.supplierPriceRb = supplierPriceRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetCustomfilePriceAutofillBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetCustomfilePriceAutofillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument is false, so any attaching is done by the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_customfile_price_autofill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetCustomfilePriceAutofillBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Worked case: all_price_rb and all_products_rb are found but catalog_price_rb is not. id was
    // last set to R.id.catalog_price_rb, so the break skips the remaining eight lookups and the
    // return, and the message names that id.
    missingId: {
      id = R.id.all_price_rb;
      // findChildViewById infers its type from the target variable. A view with this id but a
      // different class therefore fails with ClassCastException instead of yielding null.
      RadioButton allPriceRb = ViewBindings.findChildViewById(rootView, id);
      if (allPriceRb == null) {
        break missingId;
      }

      id = R.id.all_products_rb;
      RadioButton allProductsRb = ViewBindings.findChildViewById(rootView, id);
      if (allProductsRb == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout, with both all_* buttons
      // present, fails here with ClassCastException. If either of those buttons is missing, the
      // missing-view error comes first.
      LinearLayout bottomsheetScrollviewViewGroupLinear = (LinearLayout) rootView;

      id = R.id.catalog_price_rb;
      RadioButton catalogPriceRb = ViewBindings.findChildViewById(rootView, id);
      if (catalogPriceRb == null) {
        break missingId;
      }

      id = R.id.customer_price_rb;
      RadioButton customerPriceRb = ViewBindings.findChildViewById(rootView, id);
      if (customerPriceRb == null) {
        break missingId;
      }

      id = R.id.customfile_autofill_price_include_type_rg;
      RadioGroup customfileAutofillPriceIncludeTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (customfileAutofillPriceIncludeTypeRg == null) {
        break missingId;
      }

      id = R.id.customfile_autofill_price_products_rg;
      RadioGroup customfileAutofillPriceProductsRg = ViewBindings.findChildViewById(rootView, id);
      if (customfileAutofillPriceProductsRg == null) {
        break missingId;
      }

      id = R.id.customfile_autofill_price_type_rg;
      RadioGroup customfileAutofillPriceTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (customfileAutofillPriceTypeRg == null) {
        break missingId;
      }

      id = R.id.order_price_rb;
      RadioButton orderPriceRb = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceRb == null) {
        break missingId;
      }

      id = R.id.selected_products_rb;
      RadioButton selectedProductsRb = ViewBindings.findChildViewById(rootView, id);
      if (selectedProductsRb == null) {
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

      return new BottomsheetCustomfilePriceAutofillBinding((LinearLayout) rootView, allPriceRb,
          allProductsRb, bottomsheetScrollviewViewGroupLinear, catalogPriceRb, customerPriceRb,
          customfileAutofillPriceIncludeTypeRg, customfileAutofillPriceProductsRg,
          customfileAutofillPriceTypeRg, orderPriceRb, selectedProductsRb, supplierCustomerTitle,
          supplierPriceRb);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
