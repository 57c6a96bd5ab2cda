/*
 * Holds typed references to the views of the activity_pending_contacts layout, rooted at a
 * ConstraintLayout. The inflate overloads create that layout and pass it to bind. bind finds five
 * required children by ID, wraps the two included layouts in their own holders, and constructs
 * this holder only when every lookup succeeds. A missing view makes bind throw with that view's ID
 * name, and main is the root itself, the same object getRoot returns.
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

public final class ActivityPendingContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holder for the include found by inc_transparent_dialog; it is the first thing bind checks.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView noPendingContactsWarning;

  @NonNull
  public final Toolbar pendingContactsToolbar;

  @NonNull
  public final RecyclerView recyclerpendingcontact;

  /**
   * Holder for the include found by reload_btn_wrapper; it is bound last, after the RecyclerView
   * lookup.
   */
  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  private ActivityPendingContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncTransparentDialogBinding incTransparentDialog,
      @NonNull ConstraintLayout main, @NonNull TextView noPendingContactsWarning,
      @NonNull Toolbar pendingContactsToolbar, @NonNull RecyclerView recyclerpendingcontact,
      @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper) {
    this.rootView = rootView;
    this.incTransparentDialog = incTransparentDialog;
    this.main = main;
    this.noPendingContactsWarning = noPendingContactsWarning;
    this.pendingContactsToolbar = pendingContactsToolbar;
    this.recyclerpendingcontact = recyclerpendingcontact;
    this.reloadBtnWrapper = reloadBtnWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPendingContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPendingContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attach is false. addView below attaches when
    // asked and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_pending_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPendingContactsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the code after this block, with id still set to the missing view's
    // ID.
    missingId: {
      id = R.id.inc_transparent_dialog;
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      // The nested bind checks the include's own views and may throw for one of them before the
      // remaining lookups here run.
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      // Cast after the first lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once inc_transparent_dialog has been found and bound.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.no_pending_contacts_warning;
      TextView noPendingContactsWarning = ViewBindings.findChildViewById(rootView, id);
      if (noPendingContactsWarning == null) {
        break missingId;
      }

      id = R.id.pending_contacts_toolbar;
      Toolbar pendingContactsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pendingContactsToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerpendingcontact;
      RecyclerView recyclerpendingcontact = ViewBindings.findChildViewById(rootView, id);
      if (recyclerpendingcontact == null) {
        break missingId;
      }

      id = R.id.reload_btn_wrapper;
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

      return new ActivityPendingContactsBinding((ConstraintLayout) rootView,
          binding_incTransparentDialog, main, noPendingContactsWarning, pendingContactsToolbar,
          recyclerpendingcontact, binding_reloadBtnWrapper);
    }
    // For example, if recyclerpendingcontact is absent, id holds R.id.recyclerpendingcontact and
    // the message ends with id/recyclerpendingcontact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
