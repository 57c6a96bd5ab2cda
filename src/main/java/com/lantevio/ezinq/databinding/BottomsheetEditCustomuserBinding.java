/*
 * Binds the edit-customer bottom sheet: six EditText inputs, a Spinner, confirm and cancel
 * MaterialButtons, seven row wrappers and six separator views under a root LinearLayout. inflate
 * creates the layout and delegates to bind. bind resolves the 22 children one at a time in
 * field-name order and stops at the first absent id, throwing with that id's name. The root is
 * also kept as bottomsheetEditCustomuserWrapperLinear. The class only holds references; reading
 * input values and handling buttons is left to callers.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class BottomsheetEditCustomuserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same LinearLayout as rootView, because bind assigns the root here instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout bottomsheetEditCustomuserWrapperLinear;

  /**
   * The button is found by id only. This class attaches no click listener, so callers must wire
   * both cancel and confirm.
   */
  @NonNull
  public final MaterialButton cuserUpdateCancelBtn;

  @NonNull
  public final MaterialButton cuserUpdateConfirmBtn;

  @NonNull
  public final EditText customuserAddressUpdate;

  @NonNull
  public final EditText customuserCodeUpdate;

  @NonNull
  public final EditText customuserCompanyUpdate;

  @NonNull
  public final EditText customuserFullnameUpdate;

  @NonNull
  public final EditText customuserOtherUpdate;

  @NonNull
  public final EditText customuserPhoneUpdate;

  /**
   * bind sets no adapter on this Spinner, so callers must supply its entries and read its
   * selection.
   */
  @NonNull
  public final Spinner customuserUsertypeSpinner;

  @NonNull
  public final LinearLayout fifthRowWrapperLinear;

  @NonNull
  public final LinearLayout firstRowWrapperLinear;

  @NonNull
  public final LinearLayout fourthRowWrapperLinear;

  @NonNull
  public final LinearLayout secondRowWrapperLinear;

  /**
   * The six separators are typed as plain View, so any view class with these ids passes the lookup
   * without a cast failure.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator5;

  @NonNull
  public final View separator6;

  @NonNull
  public final LinearLayout sixthRowWrapperLinear;

  @NonNull
  public final LinearLayout spinnerRowWrapperLinear;

  @NonNull
  public final LinearLayout thirdRowWrapperLinear;

  /**
   * The constructor is private, so instances come only from bind, which reaches this call only
   * after every lookup returned non-null.
   */
  private BottomsheetEditCustomuserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetEditCustomuserWrapperLinear,
      @NonNull MaterialButton cuserUpdateCancelBtn, @NonNull MaterialButton cuserUpdateConfirmBtn,
      @NonNull EditText customuserAddressUpdate, @NonNull EditText customuserCodeUpdate,
      @NonNull EditText customuserCompanyUpdate, @NonNull EditText customuserFullnameUpdate,
      @NonNull EditText customuserOtherUpdate, @NonNull EditText customuserPhoneUpdate,
      @NonNull Spinner customuserUsertypeSpinner, @NonNull LinearLayout fifthRowWrapperLinear,
      @NonNull LinearLayout firstRowWrapperLinear, @NonNull LinearLayout fourthRowWrapperLinear,
      @NonNull LinearLayout secondRowWrapperLinear, @NonNull View separator1,
      @NonNull View separator2, @NonNull View separator3, @NonNull View separator4,
      @NonNull View separator5, @NonNull View separator6, @NonNull LinearLayout sixthRowWrapperLinear,
      @NonNull LinearLayout spinnerRowWrapperLinear,
      @NonNull LinearLayout thirdRowWrapperLinear) {
    this.rootView = rootView;
    this.bottomsheetEditCustomuserWrapperLinear = bottomsheetEditCustomuserWrapperLinear;
    this.cuserUpdateCancelBtn = cuserUpdateCancelBtn;
    this.cuserUpdateConfirmBtn = cuserUpdateConfirmBtn;
    this.customuserAddressUpdate = customuserAddressUpdate;
    this.customuserCodeUpdate = customuserCodeUpdate;
    this.customuserCompanyUpdate = customuserCompanyUpdate;
    this.customuserFullnameUpdate = customuserFullnameUpdate;
    this.customuserOtherUpdate = customuserOtherUpdate;
    this.customuserPhoneUpdate = customuserPhoneUpdate;
    this.customuserUsertypeSpinner = customuserUsertypeSpinner;
    this.fifthRowWrapperLinear = fifthRowWrapperLinear;
    this.firstRowWrapperLinear = firstRowWrapperLinear;
    this.fourthRowWrapperLinear = fourthRowWrapperLinear;
    this.secondRowWrapperLinear = secondRowWrapperLinear;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.sixthRowWrapperLinear = sixthRowWrapperLinear;
    this.spinnerRowWrapperLinear = spinnerRowWrapperLinear;
    this.thirdRowWrapperLinear = thirdRowWrapperLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetEditCustomuserBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates detached with no parent, so the returned root has no container layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetEditCustomuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_edit_customuser, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetEditCustomuserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom. Any break jumps past the return straight to the throw, so a
    // partly filled binding is never returned.
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child id exists.
      LinearLayout bottomsheetEditCustomuserWrapperLinear = (LinearLayout) rootView;

      id = R.id.cuser_update_cancel_btn;
      MaterialButton cuserUpdateCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cuserUpdateCancelBtn == null) {
        break missingId;
      }

      id = R.id.cuser_update_confirm_btn;
      MaterialButton cuserUpdateConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (cuserUpdateConfirmBtn == null) {
        break missingId;
      }

      id = R.id.customuser_address_update;
      EditText customuserAddressUpdate = ViewBindings.findChildViewById(rootView, id);
      if (customuserAddressUpdate == null) {
        break missingId;
      }

      id = R.id.customuser_code_update;
      EditText customuserCodeUpdate = ViewBindings.findChildViewById(rootView, id);
      if (customuserCodeUpdate == null) {
        break missingId;
      }

      id = R.id.customuser_company_update;
      EditText customuserCompanyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (customuserCompanyUpdate == null) {
        break missingId;
      }

      id = R.id.customuser_fullname_update;
      EditText customuserFullnameUpdate = ViewBindings.findChildViewById(rootView, id);
      if (customuserFullnameUpdate == null) {
        break missingId;
      }

      id = R.id.customuser_other_update;
      EditText customuserOtherUpdate = ViewBindings.findChildViewById(rootView, id);
      if (customuserOtherUpdate == null) {
        break missingId;
      }

      id = R.id.customuser_phone_update;
      EditText customuserPhoneUpdate = ViewBindings.findChildViewById(rootView, id);
      if (customuserPhoneUpdate == null) {
        break missingId;
      }

      id = R.id.customuser_usertype_spinner;
      // The assignment checks the Spinner type. A view with this id but another class raises
      // ClassCastException, not the missing-view error.
      Spinner customuserUsertypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (customuserUsertypeSpinner == null) {
        break missingId;
      }

      id = R.id.fifth_row_wrapper_linear;
      LinearLayout fifthRowWrapperLinear = ViewBindings.findChildViewById(rootView, id);
      if (fifthRowWrapperLinear == null) {
        break missingId;
      }

      id = R.id.first_row_wrapper_linear;
      LinearLayout firstRowWrapperLinear = ViewBindings.findChildViewById(rootView, id);
      if (firstRowWrapperLinear == null) {
        break missingId;
      }

      id = R.id.fourth_row_wrapper_linear;
      LinearLayout fourthRowWrapperLinear = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowWrapperLinear == null) {
        break missingId;
      }

      id = R.id.second_row_wrapper_linear;
      LinearLayout secondRowWrapperLinear = ViewBindings.findChildViewById(rootView, id);
      if (secondRowWrapperLinear == null) {
        break missingId;
      }

      id = R.id.separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator_2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      // Worked case: if separator_3 is missing, lookups succeed through separator_2 and id becomes
      // R.id.separator_3. The break then fires, the last six lookups never run, and the message
      // names separator_3.
      id = R.id.separator_3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator_4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separator_5;
      View separator5 = ViewBindings.findChildViewById(rootView, id);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.separator_6;
      View separator6 = ViewBindings.findChildViewById(rootView, id);
      if (separator6 == null) {
        break missingId;
      }

      id = R.id.sixth_row_wrapper_linear;
      LinearLayout sixthRowWrapperLinear = ViewBindings.findChildViewById(rootView, id);
      if (sixthRowWrapperLinear == null) {
        break missingId;
      }

      id = R.id.spinner_row_wrapper_linear;
      LinearLayout spinnerRowWrapperLinear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRowWrapperLinear == null) {
        break missingId;
      }

      id = R.id.third_row_wrapper_linear;
      LinearLayout thirdRowWrapperLinear = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowWrapperLinear == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, which is field-name order.
      // Swapping two views of the same type here, such as two EditTexts, would still compile but
      // bind the wrong inputs.
      return new BottomsheetEditCustomuserBinding((LinearLayout) rootView,
          bottomsheetEditCustomuserWrapperLinear, cuserUpdateCancelBtn, cuserUpdateConfirmBtn,
          customuserAddressUpdate, customuserCodeUpdate, customuserCompanyUpdate,
          customuserFullnameUpdate, customuserOtherUpdate, customuserPhoneUpdate,
          customuserUsertypeSpinner, fifthRowWrapperLinear, firstRowWrapperLinear,
          fourthRowWrapperLinear, secondRowWrapperLinear, separator1, separator2, separator3,
          separator4, separator5, separator6, sixthRowWrapperLinear, spinnerRowWrapperLinear,
          thirdRowWrapperLinear);
    }
    // This is reached only via a break. getResourceName renders the last assigned id in
    // package-qualified form, and throws Resources.NotFoundException if that id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
