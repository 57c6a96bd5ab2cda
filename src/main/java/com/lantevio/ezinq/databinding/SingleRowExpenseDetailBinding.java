/*
 * Binds the seven TextViews of a single_row_expense_detail row, whose root is a LinearLayout. Both
 * inflate overloads create the view tree and pass its root to bind. bind looks up each child by ID
 * in field order and passes all of them, with the root, to the private constructor. If any ID is
 * not found, bind throws a NullPointerException naming it. The resulting instance holds only final
 * view references.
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

public final class SingleRowExpenseDetailBinding implements ViewBinding {
  /**
   * Row root, private and returned by getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expenseDetailAddedBy;

  @NonNull
  public final TextView expenseDetailAddedTitle;

  @NonNull
  public final TextView expenseDetailAmount;

  @NonNull
  public final TextView expenseDetailCurrency;

  @NonNull
  public final TextView expenseDetailDate;

  @NonNull
  public final TextView expenseDetailNote;

  @NonNull
  public final TextView expenseDetailTitle;

  /**
   * Private, so only bind creates instances, once every one of the seven views has been found.
   */
  private SingleRowExpenseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expenseDetailAddedBy, @NonNull TextView expenseDetailAddedTitle,
      @NonNull TextView expenseDetailAmount, @NonNull TextView expenseDetailCurrency,
      @NonNull TextView expenseDetailDate, @NonNull TextView expenseDetailNote,
      @NonNull TextView expenseDetailTitle) {
    this.rootView = rootView;
    this.expenseDetailAddedBy = expenseDetailAddedBy;
    this.expenseDetailAddedTitle = expenseDetailAddedTitle;
    this.expenseDetailAmount = expenseDetailAmount;
    this.expenseDetailCurrency = expenseDetailCurrency;
    this.expenseDetailDate = expenseDetailDate;
    this.expenseDetailNote = expenseDetailNote;
    this.expenseDetailTitle = expenseDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowExpenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row without a parent, so it has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowExpenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater while passing false supplies layout params without attaching.
    // The addView below then adds the row once, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.single_row_expense_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowExpenseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Order is added_by, added_title, amount, currency, date, note, title. If only
    // expense_detail_note and expense_detail_title are missing, the message names
    // expense_detail_note.
    missingId: {
      id = R.id.expense_detail_added_by;
      // A view with this ID but not a TextView throws ClassCastException at this assignment,
      // rather than taking the missing-view path.
      TextView expenseDetailAddedBy = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailAddedBy == null) {
        break missingId;
      }

      id = R.id.expense_detail_added_title;
      TextView expenseDetailAddedTitle = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailAddedTitle == null) {
        break missingId;
      }

      id = R.id.expense_detail_amount;
      TextView expenseDetailAmount = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailAmount == null) {
        break missingId;
      }

      id = R.id.expense_detail_currency;
      TextView expenseDetailCurrency = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailCurrency == null) {
        break missingId;
      }

      id = R.id.expense_detail_date;
      TextView expenseDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailDate == null) {
        break missingId;
      }

      id = R.id.expense_detail_note;
      TextView expenseDetailNote = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailNote == null) {
        break missingId;
      }

      id = R.id.expense_detail_title;
      TextView expenseDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; by this point all seven locals are
      // non-null.
      return new SingleRowExpenseDetailBinding((LinearLayout) rootView, expenseDetailAddedBy,
          expenseDetailAddedTitle, expenseDetailAmount, expenseDetailCurrency, expenseDetailDate,
          expenseDetailNote, expenseDetailTitle);
    }
    // id holds the ID whose lookup returned null, turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
