/*
 * Binds the expense details screen from activity_expense_details. It covers a list, a toolbar, an
 * empty-state text, and two included layouts exposed as nested bindings for a transparent dialog
 * and a reload wrapper. inflate builds the tree and passes it to bind. bind resolves each child in
 * order, wrapping the included views in their own bindings, and constructs the outer binding only
 * after all lookups succeed.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ActivityExpenseDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list is found under R.id.account_expense_detail_activity_recyclerview and is the first
   * view checked, so its absence is reported before any other.
   */
  @NonNull
  public final RecyclerView accountExpenseDetailActivityRecyclerview;

  @NonNull
  public final Toolbar expenseDetailToolbar;

  /**
   * This is the nested binding for the included transparent dialog, built as soon as its container
   * view is found.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView noExpenseDetailWarning;

  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  /**
   * Private, so every instance comes from bind with all arguments already found. The main argument
   * is the same object as rootView.
   */
  private ActivityExpenseDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountExpenseDetailActivityRecyclerview,
      @NonNull Toolbar expenseDetailToolbar,
      @NonNull IncTransparentDialogBinding incTransparentDialog, @NonNull ConstraintLayout main,
      @NonNull TextView noExpenseDetailWarning,
      @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper) {
    this.rootView = rootView;
    this.accountExpenseDetailActivityRecyclerview = accountExpenseDetailActivityRecyclerview;
    this.expenseDetailToolbar = expenseDetailToolbar;
    this.incTransparentDialog = incTransparentDialog;
    this.main = main;
    this.noExpenseDetailWarning = noExpenseDetailWarning;
    this.reloadBtnWrapper = reloadBtnWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpenseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpenseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false prevents the inflater from attaching the root, so the branch below is the only
    // attach, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_expense_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpenseDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.account_expense_detail_activity_recyclerview;
      RecyclerView accountExpenseDetailActivityRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (accountExpenseDetailActivityRecyclerview == null) {
        break missingId;
      }

      id = R.id.expense_detail_toolbar;
      Toolbar expenseDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailToolbar == null) {
        break missingId;
      }

      id = R.id.inc_transparent_dialog;
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      // Made before the remaining lookups. A later absent view discards it along with the thrown
      // exception.
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      // main is the root itself, so it adds no lookup and cannot be the reported id.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.no_expense_detail_warning;
      TextView noExpenseDetailWarning = ViewBindings.findChildViewById(rootView, id);
      if (noExpenseDetailWarning == null) {
        break missingId;
      }

      id = R.id.reload_btn_wrapper;
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      // Created only after every earlier lookup has passed, immediately before the outer binding
      // is constructed.
      MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

      return new ActivityExpenseDetailsBinding((ConstraintLayout) rootView,
          accountExpenseDetailActivityRecyclerview, expenseDetailToolbar, binding_incTransparentDialog,
          main, noExpenseDetailWarning, binding_reloadBtnWrapper);
    }
    // For example, if the list and toolbar are found but the dialog container is not, id is
    // R.id.inc_transparent_dialog and no nested binding exists yet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
