/*
 * Binds the reload_btn_dialog layout, a LinearLayout root with two Buttons and a title TextView
 * beneath it, into typed final fields. The inflate overloads delegate to bind, which looks up
 * closeRetryDialog, reloadBtn and reloadDialogTitle in that order and throws naming the first one
 * missing, so a built instance never has a null field.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ReloadBtnDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeRetryDialog;

  @NonNull
  public final Button reloadBtn;

  @NonNull
  public final TextView reloadDialogTitle;

  private ReloadBtnDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeRetryDialog, @NonNull Button reloadBtn,
      @NonNull TextView reloadDialogTitle) {
    this.rootView = rootView;
    this.closeRetryDialog = closeRetryDialog;
    this.reloadBtn = reloadBtn;
    this.reloadDialogTitle = reloadDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReloadBtnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReloadBtnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root; attaching, if requested, is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.reload_btn_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReloadBtnDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // These ids use camelCase names, so each field name matches its id exactly.
      id = R.id.closeRetryDialog;
      Button closeRetryDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeRetryDialog == null) {
        break missingId;
      }

      id = R.id.reloadBtn;
      Button reloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtn == null) {
        break missingId;
      }

      id = R.id.reloadDialogTitle;
      TextView reloadDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (reloadDialogTitle == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new ReloadBtnDialogBinding((LinearLayout) rootView, closeRetryDialog, reloadBtn,
          reloadDialogTitle);
    }
    // Example: if reloadBtn is absent, closeRetryDialog is found, id becomes reloadBtn, the block
    // breaks and the message names the package:id/reloadBtn resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
