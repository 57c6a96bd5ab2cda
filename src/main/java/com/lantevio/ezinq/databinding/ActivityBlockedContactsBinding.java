/*
 * Binds the blocked contacts screen: a root ConstraintLayout with a toolbar, a warning TextView, a
 * RecyclerView and two included layouts. Each included layout is held as its own binding class
 * rather than as a plain view. bind finds each child by id, and for an included layout it passes
 * the found view on to that layout's own bind, so the nested bindings are built in the same pass.
 * A missing child stops the process with a NullPointerException naming its id, and a complete set
 * yields the binding.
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

public final class ActivityBlockedContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar blockedContactsToolbar;

  /**
   * Wraps the included view found under inc_transparent_dialog. Views inside that included layout
   * are reached through this nested binding.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  /**
   * The same object as the root returned by getRoot, exposed again under this name.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView noBlockedContactsWarning;

  @NonNull
  public final RecyclerView recyclerblockedcontacts;

  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  private ActivityBlockedContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar blockedContactsToolbar,
      @NonNull IncTransparentDialogBinding incTransparentDialog, @NonNull ConstraintLayout main,
      @NonNull TextView noBlockedContactsWarning, @NonNull RecyclerView recyclerblockedcontacts,
      @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper) {
    this.rootView = rootView;
    this.blockedContactsToolbar = blockedContactsToolbar;
    this.incTransparentDialog = incTransparentDialog;
    this.main = main;
    this.noBlockedContactsWarning = noBlockedContactsWarning;
    this.recyclerblockedcontacts = recyclerblockedcontacts;
    this.reloadBtnWrapper = reloadBtnWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The parent, if any, only shapes the root's layout parameters,
    // and addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_blocked_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedContactsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.blocked_contacts_toolbar;
      Toolbar blockedContactsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (blockedContactsToolbar == null) {
        break missingId;
      }

      id = R.id.inc_transparent_dialog;
      // Typed as a plain View because it is handed straight to IncTransparentDialogBinding.bind
      // rather than stored.
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      // The root itself is used as main with no id lookup, so this step cannot trip the
      // missing-view check. A root that is not a ConstraintLayout throws ClassCastException here
      // instead.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.no_blocked_contacts_warning;
      TextView noBlockedContactsWarning = ViewBindings.findChildViewById(rootView, id);
      if (noBlockedContactsWarning == null) {
        break missingId;
      }

      id = R.id.recyclerblockedcontacts;
      RecyclerView recyclerblockedcontacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerblockedcontacts == null) {
        break missingId;
      }

      id = R.id.reload_btn_wrapper;
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      // Built only after reload_btn_wrapper is found, in the same way as the dialog binding above.
      MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

      return new ActivityBlockedContactsBinding((ConstraintLayout) rootView,
          blockedContactsToolbar, binding_incTransparentDialog, main, noBlockedContactsWarning,
          recyclerblockedcontacts, binding_reloadBtnWrapper);
    }
    // id holds the last id assigned before the break. Because main sets no id, a failure after it
    // still names the view that was missing, for example no_blocked_contacts_warning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
