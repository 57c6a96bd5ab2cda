/*
 * Gives typed access to the views of the fragment_account_transfer layout: a recycler list, a
 * warning text view, and two included sub-layouts that are each wrapped in their own binding
 * object. Both inflate overloads end in bind, which looks up each required child by id under the
 * root. It then either builds an instance holding every reference or throws, naming the first id
 * it could not find. The fields are final and set once in the private constructor, so a binding
 * keeps pointing at the hierarchy it was built from.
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

public final class FragmentAccountTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountTransferFragmentRecyclerview;

  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  @NonNull
  public final TextView noTransferWarning;

  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  private FragmentAccountTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountTransferFragmentRecyclerview,
      @NonNull IncTransparentDialogBinding incTransparentDialog,
      @NonNull TextView noTransferWarning, @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper) {
    this.rootView = rootView;
    this.accountTransferFragmentRecyclerview = accountTransferFragmentRecyclerview;
    this.incTransparentDialog = incTransparentDialog;
    this.noTransferWarning = noTransferWarning;
    this.reloadBtnWrapper = reloadBtnWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply LayoutParams. Attaching is done separately by
    // addView, so the view passed to bind is the inflated layout root rather than the parent that
    // LayoutInflater would return when attaching.
    View root = inflater.inflate(R.layout.fragment_account_transfer, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountTransferBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block and skips the constructor, so only the first
    // missing view in lookup order is reported, even when several are absent.
    missingId: {
      id = R.id.account_transfer_fragment_recyclerview;
      RecyclerView accountTransferFragmentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (accountTransferFragmentRecyclerview == null) {
        break missingId;
      }

      id = R.id.inc_transparent_dialog;
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      // The included layout is wrapped at once from the view found under its include id, so the
      // outer binding exposes a binding object rather than a raw View.
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      id = R.id.no_transfer_warning;
      TextView noTransferWarning = ViewBindings.findChildViewById(rootView, id);
      if (noTransferWarning == null) {
        break missingId;
      }

      id = R.id.reload_btn_wrapper;
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

      // The root is cast to ConstraintLayout, so a layout whose top-level view is another type
      // fails here with a ClassCastException.
      return new FragmentAccountTransferBinding((ConstraintLayout) rootView,
          accountTransferFragmentRecyclerview, binding_incTransparentDialog, noTransferWarning,
          binding_reloadBtnWrapper);
    }
    // This line is reached only by a break, and id still holds the value set before the failed
    // lookup. For example, if the first three views are found, the name reported is
    // reload_btn_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
