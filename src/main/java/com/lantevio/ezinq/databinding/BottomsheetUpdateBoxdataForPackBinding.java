/*
 * Binds the layout bottomsheet_update_boxdata_for_pack to public final fields: a LinearLayout root
 * holding seven EditTexts, a Spinner and a MaterialButton. inflate builds the view tree and hands
 * it to bind. bind looks up the nine children one at a time in a fixed order and calls the private
 * constructor only when all of them are found. The first lookup that returns null ends the chain
 * and becomes a NullPointerException naming that id, so a caller never gets a binding with null
 * fields.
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

public final class BottomsheetUpdateBoxdataForPackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsheetRecyclerviewStuffinWrapperLinear;

  @NonNull
  public final EditText packBoxCtnnoUpdate;

  @NonNull
  public final EditText packBoxCtnqtyUpdate;

  @NonNull
  public final EditText packBoxGrossUpdate;

  @NonNull
  public final EditText packBoxHeightUpdate;

  @NonNull
  public final EditText packBoxLengthUpdate;

  @NonNull
  public final EditText packBoxNetUpdate;

  /**
   * Typed as Spinner, so the view carrying this id must be a Spinner; any other widget type makes
   * the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Spinner packBoxSizeUnitSpinner;

  @NonNull
  public final EditText packBoxWidthUpdate;

  @NonNull
  public final MaterialButton stuffinConfirmBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private BottomsheetUpdateBoxdataForPackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetRecyclerviewStuffinWrapperLinear,
      @NonNull EditText packBoxCtnnoUpdate, @NonNull EditText packBoxCtnqtyUpdate,
      @NonNull EditText packBoxGrossUpdate, @NonNull EditText packBoxHeightUpdate,
      @NonNull EditText packBoxLengthUpdate, @NonNull EditText packBoxNetUpdate,
      @NonNull Spinner packBoxSizeUnitSpinner, @NonNull EditText packBoxWidthUpdate,
      @NonNull MaterialButton stuffinConfirmBtn) {
    this.rootView = rootView;
    this.bottomsheetRecyclerviewStuffinWrapperLinear = bottomsheetRecyclerviewStuffinWrapperLinear;
    this.packBoxCtnnoUpdate = packBoxCtnnoUpdate;
    this.packBoxCtnqtyUpdate = packBoxCtnqtyUpdate;
    this.packBoxGrossUpdate = packBoxGrossUpdate;
    this.packBoxHeightUpdate = packBoxHeightUpdate;
    this.packBoxLengthUpdate = packBoxLengthUpdate;
    this.packBoxNetUpdate = packBoxNetUpdate;
    this.packBoxSizeUnitSpinner = packBoxSizeUnitSpinner;
    this.packBoxWidthUpdate = packBoxWidthUpdate;
    this.stuffinConfirmBtn = stuffinConfirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetUpdateBoxdataForPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetUpdateBoxdataForPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only supplies layout params. Attaching happens
    // on the next line and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_update_boxdata_for_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetUpdateBoxdataForPackBinding bind(@NonNull View rootView) {
    // The root itself is the wrapper layout; on the first missing child view,
    // id holds its resource id for the error message.
    LinearLayout bottomsheetRecyclerviewStuffinWrapperLinear = (LinearLayout) rootView;

    int id;
    missingId: {
      // Lookups run alphabetically by id. For example, if both the gross and width fields were
      // missing, the exception would name pack_box_gross_update, because it is checked first.
      id = R.id.pack_box_ctnno_update;
      EditText packBoxCtnnoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (packBoxCtnnoUpdate == null) {
        break missingId;
      }

      id = R.id.pack_box_ctnqty_update;
      EditText packBoxCtnqtyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (packBoxCtnqtyUpdate == null) {
        break missingId;
      }

      id = R.id.pack_box_gross_update;
      EditText packBoxGrossUpdate = ViewBindings.findChildViewById(rootView, id);
      if (packBoxGrossUpdate == null) {
        break missingId;
      }

      id = R.id.pack_box_height_update;
      EditText packBoxHeightUpdate = ViewBindings.findChildViewById(rootView, id);
      if (packBoxHeightUpdate == null) {
        break missingId;
      }

      id = R.id.pack_box_length_update;
      EditText packBoxLengthUpdate = ViewBindings.findChildViewById(rootView, id);
      if (packBoxLengthUpdate == null) {
        break missingId;
      }

      id = R.id.pack_box_net_update;
      EditText packBoxNetUpdate = ViewBindings.findChildViewById(rootView, id);
      if (packBoxNetUpdate == null) {
        break missingId;
      }

      id = R.id.pack_box_size_unit_spinner;
      Spinner packBoxSizeUnitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (packBoxSizeUnitSpinner == null) {
        break missingId;
      }

      id = R.id.pack_box_width_update;
      EditText packBoxWidthUpdate = ViewBindings.findChildViewById(rootView, id);
      if (packBoxWidthUpdate == null) {
        break missingId;
      }

      // Uses the same id constant, stuffin_confirm_btn, as the product-data binding. The lookup
      // searches only under this rootView, so the two sheets do not clash.
      id = R.id.stuffin_confirm_btn;
      MaterialButton stuffinConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (stuffinConfirmBtn == null) {
        break missingId;
      }

      return new BottomsheetUpdateBoxdataForPackBinding((LinearLayout) rootView,
          bottomsheetRecyclerviewStuffinWrapperLinear, packBoxCtnnoUpdate, packBoxCtnqtyUpdate,
          packBoxGrossUpdate, packBoxHeightUpdate, packBoxLengthUpdate, packBoxNetUpdate,
          packBoxSizeUnitSpinner, packBoxWidthUpdate, stuffinConfirmBtn);
    }
    // getResourceName turns the int left in id into a name of the form <package>:id/<entry>, so
    // the message shows a name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
