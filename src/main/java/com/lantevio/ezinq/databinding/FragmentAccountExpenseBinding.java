/*
 * Binds the fragment_account_expense layout: a recycler view, a warning text view and two included
 * sub-layouts wrapped in their own binding classes. inflate inflates the layout and defers to
 * bind, which checks the four ids in fixed order, builds the nested bindings as it goes and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class FragmentAccountExpenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountExpenseFragmentRecyclerview;

  /**
   * A nested binding rather than a view; bind wraps the included root found by
   * R.id.inc_transparent_dialog with IncTransparentDialogBinding.bind.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  @NonNull
  public final TextView noExpenseTitleWarning;

  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  private FragmentAccountExpenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountExpenseFragmentRecyclerview,
      @NonNull IncTransparentDialogBinding incTransparentDialog,
      @NonNull TextView noExpenseTitleWarning,
      @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper) {
    this.rootView = rootView;
    this.accountExpenseFragmentRecyclerview = accountExpenseFragmentRecyclerview;
    this.incTransparentDialog = incTransparentDialog;
    this.noExpenseTitleWarning = noExpenseTitleWarning;
    this.reloadBtnWrapper = reloadBtnWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not parent, is returned; attaching is
    // done by addView, which throws NullPointerException when attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_account_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountExpenseBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw below with id still set to the failed
    // lookup; for example a missing no_expense_title_warning produces a message ending in
    // id/no_expense_title_warning.
    missingId: {
      id = R.id.account_expense_fragment_recyclerview;
      RecyclerView accountExpenseFragmentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (accountExpenseFragmentRecyclerview == null) {
        break missingId;
      }

      id = R.id.inc_transparent_dialog;
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      // Built right after its root is found, before no_expense_title_warning and
      // reload_btn_wrapper are checked.
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      id = R.id.no_expense_title_warning;
      TextView noExpenseTitleWarning = ViewBindings.findChildViewById(rootView, id);
      if (noExpenseTitleWarning == null) {
        break missingId;
      }

      id = R.id.reload_btn_wrapper;
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

      // The cast to ConstraintLayout runs only after all four ids were found and throws
      // ClassCastException for any other root class.
      return new FragmentAccountExpenseBinding((ConstraintLayout) rootView,
          accountExpenseFragmentRecyclerview, binding_incTransparentDialog, noExpenseTitleWarning,
          binding_reloadBtnWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
