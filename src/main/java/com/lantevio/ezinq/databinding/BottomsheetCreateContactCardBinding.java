/*
 * Binds the create-contact-card bottom sheet (layout bottomsheet_create_contact_card) to its input
 * fields and its type selector. inflate produces the view tree and always passes it to bind. bind
 * resolves nine required ids one after another and constructs the binding only if none is missing.
 * The type choice is exposed both as the RadioGroup and as its two RadioButtons, so callers can
 * read the group's checked id or test each button directly. Fields are final and point into the
 * single tree given to bind.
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

public final class BottomsheetCreateContactCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText createContactCardCodeEt;

  @NonNull
  public final EditText createContactCardCompanyEt;

  /**
   * Held separately from the group so callers can check or test this option without going through
   * the group's checked id.
   */
  @NonNull
  public final RadioButton createContactCardCustomerRb;

  @NonNull
  public final EditText createContactCardLocationEt;

  @NonNull
  public final EditText createContactCardNameEt;

  @NonNull
  public final EditText createContactCardOtherEt;

  @NonNull
  public final EditText createContactCardPhoneEt;

  /**
   * The second type option, bound the same way as the customer button.
   */
  @NonNull
  public final RadioButton createContactCardSupplierRb;

  /**
   * The group is required just like its buttons, so a layout without it fails at bind even when
   * both buttons exist.
   */
  @NonNull
  public final RadioGroup createContactCardTypeRg;

  /**
   * Only bind calls this, after all nine views were found, so no field is null.
   */
  private BottomsheetCreateContactCardBinding(@NonNull LinearLayout rootView,
      @NonNull EditText createContactCardCodeEt, @NonNull EditText createContactCardCompanyEt,
      @NonNull RadioButton createContactCardCustomerRb,
      @NonNull EditText createContactCardLocationEt, @NonNull EditText createContactCardNameEt,
      @NonNull EditText createContactCardOtherEt, @NonNull EditText createContactCardPhoneEt,
      @NonNull RadioButton createContactCardSupplierRb,
      @NonNull RadioGroup createContactCardTypeRg) {
    this.rootView = rootView;
    this.createContactCardCodeEt = createContactCardCodeEt;
    this.createContactCardCompanyEt = createContactCardCompanyEt;
    this.createContactCardCustomerRb = createContactCardCustomerRb;
    this.createContactCardLocationEt = createContactCardLocationEt;
    this.createContactCardNameEt = createContactCardNameEt;
    this.createContactCardOtherEt = createContactCardOtherEt;
    this.createContactCardPhoneEt = createContactCardPhoneEt;
    this.createContactCardSupplierRb = createContactCardSupplierRb;
    this.createContactCardTypeRg = createContactCardTypeRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetCreateContactCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static BottomsheetCreateContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters; false keeps the return value the layout root for
    // bind.
    View root = inflater.inflate(R.layout.bottomsheet_create_contact_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a LinearLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static BottomsheetCreateContactCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.create_contact_card_code_et;
      EditText createContactCardCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (createContactCardCodeEt == null) {
        break missingId;
      }

      id = R.id.create_contact_card_company_et;
      EditText createContactCardCompanyEt = ViewBindings.findChildViewById(rootView, id);
      if (createContactCardCompanyEt == null) {
        break missingId;
      }

      // Checks follow alphabetical id order, so customer_rb is checked before location_et even
      // though both lie in the same tree. The order only affects which id a failure reports.
      id = R.id.create_contact_card_customer_rb;
      RadioButton createContactCardCustomerRb = ViewBindings.findChildViewById(rootView, id);
      if (createContactCardCustomerRb == null) {
        break missingId;
      }

      id = R.id.create_contact_card_location_et;
      EditText createContactCardLocationEt = ViewBindings.findChildViewById(rootView, id);
      if (createContactCardLocationEt == null) {
        break missingId;
      }

      id = R.id.create_contact_card_name_et;
      EditText createContactCardNameEt = ViewBindings.findChildViewById(rootView, id);
      if (createContactCardNameEt == null) {
        break missingId;
      }

      id = R.id.create_contact_card_other_et;
      EditText createContactCardOtherEt = ViewBindings.findChildViewById(rootView, id);
      if (createContactCardOtherEt == null) {
        break missingId;
      }

      id = R.id.create_contact_card_phone_et;
      EditText createContactCardPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (createContactCardPhoneEt == null) {
        break missingId;
      }

      id = R.id.create_contact_card_supplier_rb;
      RadioButton createContactCardSupplierRb = ViewBindings.findChildViewById(rootView, id);
      if (createContactCardSupplierRb == null) {
        break missingId;
      }

      // The group is checked last in this order. If it and phone_et are both missing, only
      // phone_et is reported.
      id = R.id.create_contact_card_type_rg;
      RadioGroup createContactCardTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (createContactCardTypeRg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new BottomsheetCreateContactCardBinding((LinearLayout) rootView,
          createContactCardCodeEt, createContactCardCompanyEt, createContactCardCustomerRb,
          createContactCardLocationEt, createContactCardNameEt, createContactCardOtherEt,
          createContactCardPhoneEt, createContactCardSupplierRb, createContactCardTypeRg);
    }
    // Finds the readable name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException whose message ends with the resource
    // name, such as com.lantevio.ezinq:id/create_contact_card_phone_et.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
