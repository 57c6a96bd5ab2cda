/*
 * Binds the dialog_quantity_with_plus_minus layout, giving typed fields for a quantity entry, two
 * image views beside it, a title and cancel and confirm buttons. Creating the binding always goes
 * through bind, either directly or after one of the inflate overloads. bind checks the six
 * required ids in order and throws a NullPointerException with the resource name of the first
 * missing one. No click handling or value logic lives here. The fields only reference views inside
 * the layout root.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class DialogQuantityWithPlusMinusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain Button, unlike the confirm button, so MaterialButton-specific methods are not
   * available on it without a cast.
   */
  @NonNull
  public final Button dialogCancelQtyBtn;

  @NonNull
  public final MaterialButton dialogConfirmQtyBtn;

  @NonNull
  public final EditText dialogQtyEntry;

  @NonNull
  public final ImageView dialogQtyMinus;

  @NonNull
  public final ImageView dialogQtyPlus;

  @NonNull
  public final TextView dialogTitleQtyEntry;

  private DialogQuantityWithPlusMinusBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancelQtyBtn, @NonNull MaterialButton dialogConfirmQtyBtn,
      @NonNull EditText dialogQtyEntry, @NonNull ImageView dialogQtyMinus,
      @NonNull ImageView dialogQtyPlus, @NonNull TextView dialogTitleQtyEntry) {
    this.rootView = rootView;
    this.dialogCancelQtyBtn = dialogCancelQtyBtn;
    this.dialogConfirmQtyBtn = dialogConfirmQtyBtn;
    this.dialogQtyEntry = dialogQtyEntry;
    this.dialogQtyMinus = dialogQtyMinus;
    this.dialogQtyPlus = dialogQtyPlus;
    this.dialogTitleQtyEntry = dialogTitleQtyEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuantityWithPlusMinusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuantityWithPlusMinusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. parent only shapes its layout
    // params, and attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_quantity_with_plus_minus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuantityWithPlusMinusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so a null result breaks out with id naming that view. For
    // example, missing dialog_qty_minus exits here with id equal to R.id.dialog_qty_minus, and
    // dialog_qty_plus and the title are never searched.
    missingId: {
      id = R.id.dialogCancelQtyBtn;
      Button dialogCancelQtyBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelQtyBtn == null) {
        break missingId;
      }

      id = R.id.dialogConfirmQtyBtn;
      MaterialButton dialogConfirmQtyBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmQtyBtn == null) {
        break missingId;
      }

      id = R.id.dialog_qty_entry;
      EditText dialogQtyEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogQtyEntry == null) {
        break missingId;
      }

      id = R.id.dialog_qty_minus;
      ImageView dialogQtyMinus = ViewBindings.findChildViewById(rootView, id);
      if (dialogQtyMinus == null) {
        break missingId;
      }

      id = R.id.dialog_qty_plus;
      ImageView dialogQtyPlus = ViewBindings.findChildViewById(rootView, id);
      if (dialogQtyPlus == null) {
        break missingId;
      }

      id = R.id.dialog_title_qty_entry;
      TextView dialogTitleQtyEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleQtyEntry == null) {
        break missingId;
      }

      // Executed only when every lookup succeeded. The cast throws ClassCastException if bind was
      // given a root that is not a LinearLayout.
      return new DialogQuantityWithPlusMinusBinding((LinearLayout) rootView, dialogCancelQtyBtn,
          dialogConfirmQtyBtn, dialogQtyEntry, dialogQtyMinus, dialogQtyPlus, dialogTitleQtyEntry);
    }
    // getResourceName expands the numeric id into a readable name such as
    // com.lantevio.ezinq:id/dialog_qty_minus for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
