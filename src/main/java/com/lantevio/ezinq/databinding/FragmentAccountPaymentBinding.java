/*
 * Binds the fragment_account_payment layout, giving typed access to its recycler view, its warning
 * text view and two included sub-layouts held as nested bindings. Each inflate overload inflates
 * the layout and passes the root to bind; bind looks up four ids in a fixed order, wraps the
 * included roots as it finds them, and throws NullPointerException naming the first id that is
 * absent.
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

public final class FragmentAccountPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountPaymentFragmentRecyclerview;

  /**
   * Holds the binding built from the view with R.id.inc_transparent_dialog, not the view itself,
   * so that layout's children are reached through this object.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  @NonNull
  public final TextView noPaymentTitleWarning;

  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  private FragmentAccountPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountPaymentFragmentRecyclerview,
      @NonNull IncTransparentDialogBinding incTransparentDialog,
      @NonNull TextView noPaymentTitleWarning,
      @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper) {
    this.rootView = rootView;
    this.accountPaymentFragmentRecyclerview = accountPaymentFragmentRecyclerview;
    this.incTransparentDialog = incTransparentDialog;
    this.noPaymentTitleWarning = noPaymentTitleWarning;
    this.reloadBtnWrapper = reloadBtnWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root bind needs; when
    // attachToParent is true the root is added below, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPaymentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a null result breaks out of this block the throw below
    // names that lookup, e.g. a missing reload_btn_wrapper yields a message ending in
    // id/reload_btn_wrapper.
    missingId: {
      id = R.id.account_payment_fragment_recyclerview;
      RecyclerView accountPaymentFragmentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (accountPaymentFragmentRecyclerview == null) {
        break missingId;
      }

      id = R.id.inc_transparent_dialog;
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      // Created before no_payment_title_warning and reload_btn_wrapper are looked up, so it runs
      // even if a later lookup fails.
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      id = R.id.no_payment_title_warning;
      TextView noPaymentTitleWarning = ViewBindings.findChildViewById(rootView, id);
      if (noPaymentTitleWarning == null) {
        break missingId;
      }

      id = R.id.reload_btn_wrapper;
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

      // Reached only after all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentAccountPaymentBinding((ConstraintLayout) rootView,
          accountPaymentFragmentRecyclerview, binding_incTransparentDialog, noPaymentTitleWarning,
          binding_reloadBtnWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
