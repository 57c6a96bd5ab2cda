/*
 * Binds the include_account_section_bar layout, a LinearLayout root whose four FrameLayout
 * children are exposed as public fields. inflate builds the view tree and hands it to bind, which
 * finds the four children in a fixed order and stops at the first one missing. A binding is
 * returned only when all four children are non-null; a partial one is never returned.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class IncludeAccountSectionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout accountBudgetBottomnavItem;

  @NonNull
  public final FrameLayout accountExpenseBottomnavItem;

  @NonNull
  public final FrameLayout accountPaymentBottomnavItem;

  @NonNull
  public final FrameLayout accountTransferBottomnavItem;

  private IncludeAccountSectionBarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout accountBudgetBottomnavItem,
      @NonNull FrameLayout accountExpenseBottomnavItem,
      @NonNull FrameLayout accountPaymentBottomnavItem,
      @NonNull FrameLayout accountTransferBottomnavItem) {
    this.rootView = rootView;
    this.accountBudgetBottomnavItem = accountBudgetBottomnavItem;
    this.accountExpenseBottomnavItem = accountExpenseBottomnavItem;
    this.accountPaymentBottomnavItem = accountPaymentBottomnavItem;
    this.accountTransferBottomnavItem = accountTransferBottomnavItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAccountSectionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAccountSectionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take layout params from
    // parent while the method keeps the root itself. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.include_account_section_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAccountSectionBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run budget, expense, payment, then transfer, and id is overwritten before each
      // one, so on a break it holds the id that failed. For example, if budget and expense are
      // found but payment is absent, the exception names account_payment_bottomnav_item and
      // transfer is never searched.
      id = R.id.account_budget_bottomnav_item;
      FrameLayout accountBudgetBottomnavItem = ViewBindings.findChildViewById(rootView, id);
      if (accountBudgetBottomnavItem == null) {
        break missingId;
      }

      id = R.id.account_expense_bottomnav_item;
      FrameLayout accountExpenseBottomnavItem = ViewBindings.findChildViewById(rootView, id);
      if (accountExpenseBottomnavItem == null) {
        break missingId;
      }

      id = R.id.account_payment_bottomnav_item;
      FrameLayout accountPaymentBottomnavItem = ViewBindings.findChildViewById(rootView, id);
      if (accountPaymentBottomnavItem == null) {
        break missingId;
      }

      id = R.id.account_transfer_bottomnav_item;
      FrameLayout accountTransferBottomnavItem = ViewBindings.findChildViewById(rootView, id);
      if (accountTransferBottomnavItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new IncludeAccountSectionBarBinding((LinearLayout) rootView,
          accountBudgetBottomnavItem, accountExpenseBottomnavItem, accountPaymentBottomnavItem,
          accountTransferBottomnavItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
