/*
 * Gives typed access to the views of the bottomsheet_add_new_expense layout: a title row with icon
 * and label, an included autocomplete block, amount and note inputs with their titles, and confirm
 * and cancel buttons. Both inflate overloads create the layout and pass its root to bind. bind
 * takes the root as the wrapper, binds the included autocomplete through IncAutocompleteBinding,
 * then looks up nine more children in a fixed order. The object is built only when every lookup
 * succeeds; otherwise bind throws a NullPointerException naming the first id that was not found.
 * Fields are set once in the constructor and never reassigned.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class BottomsheetAddNewExpenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind takes it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout bottomsheetNewExpenseWrapperLinear;

  /**
   * A nested binding for the included autocomplete view, not the view itself. Its children are
   * reached through this field's own members.
   */
  @NonNull
  public final IncAutocompleteBinding incAutocomplete;

  /**
   * Plain EditText for the amount. Whatever is typed comes back as raw text, and nothing here
   * parses or checks it.
   */
  @NonNull
  public final EditText newExpenseAmountEt;

  @NonNull
  public final TextView newExpenseAmountTitle;

  @NonNull
  public final MaterialButton newExpenseCancelBtn;

  @NonNull
  public final MaterialButton newExpenseConfirmBtn;

  @NonNull
  public final ImageView newExpenseCreateTitleIcon;

  @NonNull
  public final TextView newExpenseCreateTitleLabel;

  @NonNull
  public final LinearLayout newExpenseCreateTitleRow;

  @NonNull
  public final EditText newExpenseNoteEt;

  @NonNull
  public final TextView newExpenseNoteTitle;

  private BottomsheetAddNewExpenseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetNewExpenseWrapperLinear,
      @NonNull IncAutocompleteBinding incAutocomplete, @NonNull EditText newExpenseAmountEt,
      @NonNull TextView newExpenseAmountTitle, @NonNull MaterialButton newExpenseCancelBtn,
      @NonNull MaterialButton newExpenseConfirmBtn, @NonNull ImageView newExpenseCreateTitleIcon,
      @NonNull TextView newExpenseCreateTitleLabel,
      @NonNull LinearLayout newExpenseCreateTitleRow, @NonNull EditText newExpenseNoteEt,
      @NonNull TextView newExpenseNoteTitle) {
    this.rootView = rootView;
    this.bottomsheetNewExpenseWrapperLinear = bottomsheetNewExpenseWrapperLinear;
    this.incAutocomplete = incAutocomplete;
    this.newExpenseAmountEt = newExpenseAmountEt;
    this.newExpenseAmountTitle = newExpenseAmountTitle;
    this.newExpenseCancelBtn = newExpenseCancelBtn;
    this.newExpenseConfirmBtn = newExpenseConfirmBtn;
    this.newExpenseCreateTitleIcon = newExpenseCreateTitleIcon;
    this.newExpenseCreateTitleLabel = newExpenseCreateTitleLabel;
    this.newExpenseCreateTitleRow = newExpenseCreateTitleRow;
    this.newExpenseNoteEt = newExpenseNoteEt;
    this.newExpenseNoteTitle = newExpenseNoteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAddNewExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAddNewExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false only gives the root layout params for that
    // parent. The attachToParent branch then adds it with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_add_new_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAddNewExpenseBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Taken from the root before the labeled checks, so this step never breaks out of the block.
      LinearLayout bottomsheetNewExpenseWrapperLinear = (LinearLayout) rootView;

      id = R.id.inc_autocomplete;
      View incAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (incAutocomplete == null) {
        break missingId;
      }
      // The autocomplete binding is created as soon as its view is found, before the remaining
      // nine lookups, so its own bind runs even if a later lookup fails.
      IncAutocompleteBinding bindingIncAutocomplete = IncAutocompleteBinding.bind(incAutocomplete);

      id = R.id.new_expense_amount_et;
      EditText newExpenseAmountEt = ViewBindings.findChildViewById(rootView, id);
      if (newExpenseAmountEt == null) {
        break missingId;
      }

      id = R.id.new_expense_amount_title;
      TextView newExpenseAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (newExpenseAmountTitle == null) {
        break missingId;
      }

      id = R.id.new_expense_cancel_btn;
      MaterialButton newExpenseCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (newExpenseCancelBtn == null) {
        break missingId;
      }

      id = R.id.new_expense_confirm_btn;
      MaterialButton newExpenseConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (newExpenseConfirmBtn == null) {
        break missingId;
      }

      id = R.id.new_expense_create_title_icon;
      ImageView newExpenseCreateTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (newExpenseCreateTitleIcon == null) {
        break missingId;
      }

      id = R.id.new_expense_create_title_label;
      TextView newExpenseCreateTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (newExpenseCreateTitleLabel == null) {
        break missingId;
      }

      id = R.id.new_expense_create_title_row;
      LinearLayout newExpenseCreateTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (newExpenseCreateTitleRow == null) {
        break missingId;
      }

      id = R.id.new_expense_note_et;
      EditText newExpenseNoteEt = ViewBindings.findChildViewById(rootView, id);
      if (newExpenseNoteEt == null) {
        break missingId;
      }

      id = R.id.new_expense_note_title;
      TextView newExpenseNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (newExpenseNoteTitle == null) {
        break missingId;
      }

      return new BottomsheetAddNewExpenseBinding((LinearLayout) rootView,
          bottomsheetNewExpenseWrapperLinear, bindingIncAutocomplete, newExpenseAmountEt,
          newExpenseAmountTitle, newExpenseCancelBtn, newExpenseConfirmBtn, newExpenseCreateTitleIcon,
          newExpenseCreateTitleLabel, newExpenseCreateTitleRow, newExpenseNoteEt, newExpenseNoteTitle);
    }
    // If both new_expense_amount_et and new_expense_note_et are missing, only
    // new_expense_amount_et appears in the message, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
