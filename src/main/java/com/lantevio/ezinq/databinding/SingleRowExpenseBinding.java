/*
 * Binds the three TextViews of the single_row_expense layout, rooted in a ConstraintLayout.
 * inflate builds the tree and defers to bind, which finds each child by ID and either returns an
 * instance holding them or throws naming the first one missing.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class SingleRowExpenseBinding implements ViewBinding {
  /**
   * Row root, exposed through getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expenseAmount;

  @NonNull
  public final TextView expenseCurrency;

  @NonNull
  public final TextView expenseTitle;

  private SingleRowExpenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expenseAmount, @NonNull TextView expenseCurrency,
      @NonNull TextView expenseTitle) {
    this.rootView = rootView;
    this.expenseAmount = expenseAmount;
    this.expenseCurrency = expenseCurrency;
    this.expenseTitle = expenseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the row is added at most once; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.single_row_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowExpenseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Checks amount, then currency, then title. With currency and title both absent, the error
    // names expense_currency.
    missingId: {
      id = R.id.expense_amount;
      TextView expenseAmount = ViewBindings.findChildViewById(rootView, id);
      if (expenseAmount == null) {
        break missingId;
      }

      id = R.id.expense_currency;
      TextView expenseCurrency = ViewBindings.findChildViewById(rootView, id);
      if (expenseCurrency == null) {
        break missingId;
      }

      id = R.id.expense_title;
      TextView expenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (expenseTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new SingleRowExpenseBinding((ConstraintLayout) rootView, expenseAmount,
          expenseCurrency, expenseTitle);
    }
    // Reached only after a break, with id set to the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
