/*
 * Wraps the dialog_container_edit_box_qty layout: a quantity EditText, confirm and cancel buttons,
 * a title, and four TextViews for quantity figures and helper text. inflate creates the tree and
 * passes its root to bind, which can also be used on an existing tree. bind checks the eight ids
 * in a fixed order and builds the holder only when all are present. Otherwise it throws with the
 * resource name of the first absent id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class DialogContainerEditBoxQtyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single editable view in the dialog; the other seven children are either buttons or
   * TextViews.
   */
  @NonNull
  public final EditText dialogBoxQtyEntry;

  @NonNull
  public final MaterialButton dialogCanceBoxQtyBtn;

  @NonNull
  public final MaterialButton dialogConfirmBoxQtyBtn;

  @NonNull
  public final TextView dialogTitleEditBoxEntry;

  @NonNull
  public final TextView editboxqtyCtnQty;

  @NonNull
  public final TextView editboxqtyCurrentlyLoadedQty;

  @NonNull
  public final TextView editboxqtyHelperText;

  @NonNull
  public final TextView editboxqtyRemainingQty;

  /**
   * Five parameters share the type TextView, so the argument order in bind must stay aligned with
   * this list. A swap would compile but would bind the wrong views.
   */
  private DialogContainerEditBoxQtyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogBoxQtyEntry, @NonNull MaterialButton dialogCanceBoxQtyBtn,
      @NonNull MaterialButton dialogConfirmBoxQtyBtn,
      @NonNull TextView dialogTitleEditBoxEntry, @NonNull TextView editboxqtyCtnQty,
      @NonNull TextView editboxqtyCurrentlyLoadedQty, @NonNull TextView editboxqtyHelperText,
      @NonNull TextView editboxqtyRemainingQty) {
    this.rootView = rootView;
    this.dialogBoxQtyEntry = dialogBoxQtyEntry;
    this.dialogCanceBoxQtyBtn = dialogCanceBoxQtyBtn;
    this.dialogConfirmBoxQtyBtn = dialogConfirmBoxQtyBtn;
    this.dialogTitleEditBoxEntry = dialogTitleEditBoxEntry;
    this.editboxqtyCtnQty = editboxqtyCtnQty;
    this.editboxqtyCurrentlyLoadedQty = editboxqtyCurrentlyLoadedQty;
    this.editboxqtyHelperText = editboxqtyHelperText;
    this.editboxqtyRemainingQty = editboxqtyRemainingQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContainerEditBoxQtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContainerEditBoxQtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView rather than passed to the inflater, so bind always
    // sees the layout's root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_container_edit_box_qty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContainerEditBoxQtyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Order is dialog_box_qty_entry, dialogCanceBoxQtyBtn, dialogConfirmBoxQtyBtn,
    // dialog_title_edit_box_entry, then the four editboxqty ids. If both buttons are absent but
    // the entry exists, the break fires at dialogCanceBoxQtyBtn and only that name is reported.
    missingId: {
      id = R.id.dialog_box_qty_entry;
      EditText dialogBoxQtyEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogBoxQtyEntry == null) {
        break missingId;
      }

      // The resource id is spelled dialogCanceBoxQtyBtn both here and in the field. Renaming it in
      // the layout removes this R.id constant, and this reference no longer compiles.
      id = R.id.dialogCanceBoxQtyBtn;
      MaterialButton dialogCanceBoxQtyBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCanceBoxQtyBtn == null) {
        break missingId;
      }

      id = R.id.dialogConfirmBoxQtyBtn;
      MaterialButton dialogConfirmBoxQtyBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmBoxQtyBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title_edit_box_entry;
      TextView dialogTitleEditBoxEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleEditBoxEntry == null) {
        break missingId;
      }

      id = R.id.editboxqty_ctn_qty;
      TextView editboxqtyCtnQty = ViewBindings.findChildViewById(rootView, id);
      if (editboxqtyCtnQty == null) {
        break missingId;
      }

      id = R.id.editboxqty_currently_loaded_qty;
      TextView editboxqtyCurrentlyLoadedQty = ViewBindings.findChildViewById(rootView, id);
      if (editboxqtyCurrentlyLoadedQty == null) {
        break missingId;
      }

      id = R.id.editboxqty_helper_text;
      TextView editboxqtyHelperText = ViewBindings.findChildViewById(rootView, id);
      if (editboxqtyHelperText == null) {
        break missingId;
      }

      id = R.id.editboxqty_remaining_qty;
      TextView editboxqtyRemainingQty = ViewBindings.findChildViewById(rootView, id);
      if (editboxqtyRemainingQty == null) {
        break missingId;
      }

      // All eight views are non-null at this point. A root that is not a LinearLayout fails at
      // this cast with ClassCastException.
      return new DialogContainerEditBoxQtyBinding((LinearLayout) rootView, dialogBoxQtyEntry,
          dialogCanceBoxQtyBtn, dialogConfirmBoxQtyBtn, dialogTitleEditBoxEntry, editboxqtyCtnQty,
          editboxqtyCurrentlyLoadedQty, editboxqtyHelperText, editboxqtyRemainingQty);
    }
    // Uses the id from the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
