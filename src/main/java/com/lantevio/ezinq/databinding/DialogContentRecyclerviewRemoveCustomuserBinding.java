/*
 * Wraps the layout for removing custom users in a dialog: `inflate` builds the view tree and hands
 * its root to `bind`, which finds two buttons and a RecyclerView by id and stores them with the
 * root in final fields. Callers can either inflate a new view or call `bind` on a view they
 * already hold. Both paths end in `bind`, which throws a NullPointerException naming the first id
 * it cannot find, so a returned instance never has a null field.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class DialogContentRecyclerviewRemoveCustomuserBinding implements ViewBinding {
  /**
   * Returned by `getRoot`; it is the exact view passed to `bind`, cast to LinearLayout, not a
   * copy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cuserRemoveCancelBtn;

  @NonNull
  public final MaterialButton cuserRemoveConfirmBtn;

  @NonNull
  public final RecyclerView recyclerdialogcuser;

  private DialogContentRecyclerviewRemoveCustomuserBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cuserRemoveCancelBtn, @NonNull MaterialButton cuserRemoveConfirmBtn,
      @NonNull RecyclerView recyclerdialogcuser) {
    this.rootView = rootView;
    this.cuserRemoveCancelBtn = cuserRemoveCancelBtn;
    this.cuserRemoveConfirmBtn = cuserRemoveConfirmBtn;
    this.recyclerdialogcuser = recyclerdialogcuser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentRecyclerviewRemoveCustomuserBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentRecyclerviewRemoveCustomuserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are generated for it; attaching is always done by
    // hand below. With attachToParent true and a null parent, `addView` throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_content_recyclerview_remove_customuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentRecyclerviewRemoveCustomuserBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so on break `id` holds the id that failed. Lookups
    // run cancel, confirm, then the list, which decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.cuser_remove_cancel_btn;
      MaterialButton cuserRemoveCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cuserRemoveCancelBtn == null) {
        break missingId;
      }

      id = R.id.cuser_remove_confirm_btn;
      MaterialButton cuserRemoveConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (cuserRemoveConfirmBtn == null) {
        break missingId;
      }

      id = R.id.recyclerdialogcuser;
      RecyclerView recyclerdialogcuser = ViewBindings.findChildViewById(rootView, id);
      if (recyclerdialogcuser == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to `bind` is not a LinearLayout, even
      // when all three children were found.
      return new DialogContentRecyclerviewRemoveCustomuserBinding((LinearLayout) rootView,
          cuserRemoveCancelBtn, cuserRemoveConfirmBtn, recyclerdialogcuser);
    }
    // Converts the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
