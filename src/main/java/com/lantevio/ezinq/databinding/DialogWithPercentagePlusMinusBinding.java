/*
 * Wraps dialog_with_percentage_plus_minus: a LinearLayout root with a required EditText, two
 * MaterialButtons and a TextView held in final fields. bind finds them in field order, reports the
 * first missing one by resource name through NullPointerException, and only then calls the private
 * constructor. Both inflate overloads create the tree and end in bind, so there is no path to a
 * binding with a null view.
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

public final class DialogWithPercentagePlusMinusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogPercentEntry;

  @NonNull
  public final MaterialButton dialogPercentMinusBtn;

  @NonNull
  public final MaterialButton dialogPercentPlusBtn;

  @NonNull
  public final TextView dialogTitlePercentPlusMinusEntry;

  private DialogWithPercentagePlusMinusBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogPercentEntry, @NonNull MaterialButton dialogPercentMinusBtn,
      @NonNull MaterialButton dialogPercentPlusBtn,
      @NonNull TextView dialogTitlePercentPlusMinusEntry) {
    this.rootView = rootView;
    this.dialogPercentEntry = dialogPercentEntry;
    this.dialogPercentMinusBtn = dialogPercentMinusBtn;
    this.dialogPercentPlusBtn = dialogPercentPlusBtn;
    this.dialogTitlePercentPlusMinusEntry = dialogTitlePercentPlusMinusEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithPercentagePlusMinusBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithPercentagePlusMinusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_with_percentage_plus_minus, parent, false);
    if (attachToParent) {
      // Adding after inflation, rather than letting the inflater attach, keeps root pointing at
      // the layout's own root view for bind; parent must be non-null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithPercentagePlusMinusBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Example: with the EditText found but dialogPercentMinusBtn absent, id equals
    // R.id.dialogPercentMinusBtn at the break, the plus button and title are not searched, and the
    // throw names that id.
    missingId: {
      id = R.id.dialog_percent_entry;
      EditText dialogPercentEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogPercentEntry == null) {
        break missingId;
      }

      id = R.id.dialogPercentMinusBtn;
      MaterialButton dialogPercentMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPercentMinusBtn == null) {
        break missingId;
      }

      id = R.id.dialogPercentPlusBtn;
      MaterialButton dialogPercentPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPercentPlusBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title_percent_plus_minus_entry;
      TextView dialogTitlePercentPlusMinusEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitlePercentPlusMinusEntry == null) {
        break missingId;
      }

      // Every lookup has returned a view by now; the cast requires rootView to be a LinearLayout
      // and throws ClassCastException otherwise.
      return new DialogWithPercentagePlusMinusBinding((LinearLayout) rootView, dialogPercentEntry,
          dialogPercentMinusBtn, dialogPercentPlusBtn, dialogTitlePercentPlusMinusEntry);
    }
    // getResourceName maps the int id to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
