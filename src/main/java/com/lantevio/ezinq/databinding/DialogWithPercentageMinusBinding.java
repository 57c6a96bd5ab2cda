/*
 * Wraps dialog_with_percentage_minus: a LinearLayout root with a required MaterialButton, EditText
 * and TextView in final fields. bind searches for the three children in that order, throws
 * NullPointerException naming the first missing one, and otherwise builds the binding; the inflate
 * overloads create the tree and defer to it.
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

public final class DialogWithPercentageMinusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogPercentConfirmBtn;

  @NonNull
  public final EditText dialogPercentMinusEntry;

  @NonNull
  public final TextView dialogTitlePercentMinusEntry;

  private DialogWithPercentageMinusBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogPercentConfirmBtn, @NonNull EditText dialogPercentMinusEntry,
      @NonNull TextView dialogTitlePercentMinusEntry) {
    this.rootView = rootView;
    this.dialogPercentConfirmBtn = dialogPercentConfirmBtn;
    this.dialogPercentMinusEntry = dialogPercentMinusEntry;
    this.dialogTitlePercentMinusEntry = dialogTitlePercentMinusEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout given to bind, typed more narrowly than the View the interface
    // declares.
    return rootView;
  }

  @NonNull
  public static DialogWithPercentageMinusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithPercentageMinusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asked, so the returned view is the layout's
    // root and not parent.
    View root = inflater.inflate(R.layout.dialog_with_percentage_minus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithPercentageMinusBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Example: if dialogPercentConfirmBtn is present and dialog_percent_minus_entry is not, the
    // break leaves id at R.id.dialog_percent_minus_entry and the title TextView is never searched
    // for.
    missingId: {
      id = R.id.dialogPercentConfirmBtn;
      MaterialButton dialogPercentConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPercentConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_percent_minus_entry;
      EditText dialogPercentMinusEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogPercentMinusEntry == null) {
        break missingId;
      }

      id = R.id.dialog_title_percent_minus_entry;
      TextView dialogTitlePercentMinusEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitlePercentMinusEntry == null) {
        break missingId;
      }

      return new DialogWithPercentageMinusBinding((LinearLayout) rootView,
          dialogPercentConfirmBtn, dialogPercentMinusEntry, dialogTitlePercentMinusEntry);
    }
    // Runs only after a break, so the named resource is always one that findChildViewById did not
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
