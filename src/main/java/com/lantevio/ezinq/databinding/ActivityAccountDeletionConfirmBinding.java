/*
 * Wraps the account-deletion confirmation layout in an object holding its root LinearLayout and
 * four required children: two text inputs, a submit button and a toolbar. Either inflate overload
 * inflates the layout and hands the root to bind, and bind can also be called directly on a view
 * that is already inflated. bind looks up each child by id and builds the binding only when every
 * lookup succeeds, so a returned instance never holds a null view.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set once.
 */
public final class ActivityAccountDeletionConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText confirmDeleteEditText;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final Button submitDeletionBtn;

  @NonNull
  public final Toolbar toolbarDeletionConfirm;

  private ActivityAccountDeletionConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText confirmDeleteEditText,
      @NonNull TextInputEditText passwordEditText, @NonNull Button submitDeletionBtn,
      @NonNull Toolbar toolbarDeletionConfirm) {
    this.rootView = rootView;
    this.confirmDeleteEditText = confirmDeleteEditText;
    this.passwordEditText = passwordEditText;
    this.submitDeletionBtn = submitDeletionBtn;
    this.toolbarDeletionConfirm = toolbarDeletionConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDeletionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets layout parameters that fit it. The
   * false argument stops the inflater from attaching the view, so attaching happens below instead.
   */
  @NonNull
  public static ActivityAccountDeletionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_deletion_confirm, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDeletionConfirmBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.confirm_delete_edit_text;
      TextInputEditText confirmDeleteEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmDeleteEditText == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.submit_deletion_btn;
      Button submitDeletionBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitDeletionBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_deletion_confirm;
      Toolbar toolbarDeletionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDeletionConfirm == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new ActivityAccountDeletionConfirmBinding((LinearLayout) rootView,
          confirmDeleteEditText, passwordEditText, submitDeletionBtn, toolbarDeletionConfirm);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // it names the password field when only the confirm field was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
