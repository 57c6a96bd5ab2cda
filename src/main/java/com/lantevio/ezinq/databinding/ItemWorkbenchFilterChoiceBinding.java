/*
 * Binds one filter-choice row: a LinearLayout holding a check ImageView and a label TextView.
 * inflate builds the layout and passes it to bind. bind finds both children by id and either
 * returns an instance with both fields set or throws naming the missing id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ItemWorkbenchFilterChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView workbenchFilterChoiceCheck;

  @NonNull
  public final TextView workbenchFilterChoiceLabel;

  /**
   * Private; reached only from bind once both children have been found.
   */
  private ItemWorkbenchFilterChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView workbenchFilterChoiceCheck,
      @NonNull TextView workbenchFilterChoiceLabel) {
    this.rootView = rootView;
    this.workbenchFilterChoiceCheck = workbenchFilterChoiceCheck;
    this.workbenchFilterChoiceLabel = workbenchFilterChoiceLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkbenchFilterChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are left unresolved and the row is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkbenchFilterChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation. Attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_workbench_filter_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkbenchFilterChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The check view is searched before the label, so when both are absent the error names
    // workbench_filter_choice_check.
    missingId: {
      id = R.id.workbench_filter_choice_check;
      ImageView workbenchFilterChoiceCheck = ViewBindings.findChildViewById(rootView, id);
      if (workbenchFilterChoiceCheck == null) {
        break missingId;
      }

      id = R.id.workbench_filter_choice_label;
      TextView workbenchFilterChoiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (workbenchFilterChoiceLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemWorkbenchFilterChoiceBinding((LinearLayout) rootView,
          workbenchFilterChoiceCheck, workbenchFilterChoiceLabel);
    }
    // Only reached by a break; id still holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
