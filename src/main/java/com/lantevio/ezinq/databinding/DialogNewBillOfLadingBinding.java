/*
 * Binds the dialog_new_bill_of_lading layout, exposing its entry fields, title, buttons and a
 * nested binding for an included date layout as typed fields. Each inflate path ends in bind. bind
 * checks the required ids in a fixed order and either returns a fully populated object or throws
 * an error naming the first absent id. The include is found as a plain View and then wrapped by
 * IncDateTextviewBinding.bind, so its inner views are reached through that nested object rather
 * than through fields here.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class DialogNewBillOfLadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object rather than a View, so the included layout's children are reached as
   * dateInclude's own fields.
   */
  @NonNull
  public final IncDateTextviewBinding dateInclude;

  @NonNull
  public final EditText dialogBlNoEntry;

  @NonNull
  public final MaterialButton dialogNextBtn;

  @NonNull
  public final EditText dialogShipName;

  @NonNull
  public final TextView dialogTitleBillOfLading;

  @NonNull
  public final MaterialButton dialogblclosebtn;

  private DialogNewBillOfLadingBinding(@NonNull LinearLayout rootView,
      @NonNull IncDateTextviewBinding dateInclude, @NonNull EditText dialogBlNoEntry,
      @NonNull MaterialButton dialogNextBtn, @NonNull EditText dialogShipName,
      @NonNull TextView dialogTitleBillOfLading, @NonNull MaterialButton dialogblclosebtn) {
    this.rootView = rootView;
    this.dateInclude = dateInclude;
    this.dialogBlNoEntry = dialogBlNoEntry;
    this.dialogNextBtn = dialogNextBtn;
    this.dialogShipName = dialogShipName;
    this.dialogTitleBillOfLading = dialogTitleBillOfLading;
    this.dialogblclosebtn = dialogblclosebtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewBillOfLadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewBillOfLadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Passing parent only supplies matching layout
    // params, and addView below does the attaching, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_bill_of_lading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewBillOfLadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from date_include through to dialogblclosebtn. The first null breaks out with id
    // still set to that view's id, so later views are not searched.
    missingId: {
      id = R.id.date_include;
      View dateInclude = ViewBindings.findChildViewById(rootView, id);
      if (dateInclude == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, before the remaining ids are checked. An
      // exception from IncDateTextviewBinding.bind therefore surfaces ahead of any report about a
      // later missing view.
      IncDateTextviewBinding binding_dateInclude = IncDateTextviewBinding.bind(dateInclude);

      id = R.id.dialog_bl_no_entry;
      EditText dialogBlNoEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogBlNoEntry == null) {
        break missingId;
      }

      id = R.id.dialogNextBtn;
      MaterialButton dialogNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNextBtn == null) {
        break missingId;
      }

      id = R.id.dialog_ship_name;
      EditText dialogShipName = ViewBindings.findChildViewById(rootView, id);
      if (dialogShipName == null) {
        break missingId;
      }

      id = R.id.dialog_title_bill_of_lading;
      TextView dialogTitleBillOfLading = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleBillOfLading == null) {
        break missingId;
      }

      id = R.id.dialogblclosebtn;
      MaterialButton dialogblclosebtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogblclosebtn == null) {
        break missingId;
      }

      // Only reached with all six lookups non-null. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new DialogNewBillOfLadingBinding((LinearLayout) rootView, binding_dateInclude,
          dialogBlNoEntry, dialogNextBtn, dialogShipName, dialogTitleBillOfLading, dialogblclosebtn);
    }
    // If, say, dialogblclosebtn were absent, this turns id into a name like
    // com.lantevio.ezinq:id/dialogblclosebtn for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
