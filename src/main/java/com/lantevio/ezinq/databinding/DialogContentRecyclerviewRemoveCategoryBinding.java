/*
 * Binds the dialog_content_recyclerview_remove_category layout, exposing a RecyclerView and
 * confirm and cancel buttons as final fields. inflate builds the tree and forwards its root to
 * bind. bind finds the three views by id and builds the holder, or throws naming the first absent
 * id.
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

public final class DialogContentRecyclerviewRemoveCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton catRemoveCancelBtn;

  @NonNull
  public final MaterialButton catRemoveConfirmBtn;

  /**
   * This class sets no adapter or layout manager on the list. Those are left to the code that
   * holds the binding.
   */
  @NonNull
  public final RecyclerView recyclerdialogcat;

  private DialogContentRecyclerviewRemoveCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton catRemoveCancelBtn, @NonNull MaterialButton catRemoveConfirmBtn,
      @NonNull RecyclerView recyclerdialogcat) {
    this.rootView = rootView;
    this.catRemoveCancelBtn = catRemoveCancelBtn;
    this.catRemoveConfirmBtn = catRemoveConfirmBtn;
    this.recyclerdialogcat = recyclerdialogcat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no parent-supplied layout parameters and is left
   * unattached.
   */
  @NonNull
  public static DialogContentRecyclerviewRemoveCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentRecyclerviewRemoveCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens through addView, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_content_recyclerview_remove_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentRecyclerviewRemoveCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Checks cancel, then confirm, then the list. If only recyclerdialogcat is absent, both
    // buttons are found first and the exception names recyclerdialogcat.
    missingId: {
      id = R.id.cat_remove_cancel_btn;
      MaterialButton catRemoveCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (catRemoveCancelBtn == null) {
        break missingId;
      }

      id = R.id.cat_remove_confirm_btn;
      MaterialButton catRemoveConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (catRemoveConfirmBtn == null) {
        break missingId;
      }

      id = R.id.recyclerdialogcat;
      RecyclerView recyclerdialogcat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerdialogcat == null) {
        break missingId;
      }

      // The root cast is reached only when all three lookups succeed, so a non-LinearLayout root
      // fails here rather than in a lookup.
      return new DialogContentRecyclerviewRemoveCategoryBinding((LinearLayout) rootView,
          catRemoveCancelBtn, catRemoveConfirmBtn, recyclerdialogcat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
