/*
 * Binds a small layout with a LinearLayout root holding one CheckBox and one TextView. inflate
 * always produces the view detached, optionally adds it to the parent, and passes it to bind. bind
 * finds the checkbox and then the text view, and throws a NullPointerException naming the first id
 * that is absent.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ProductDetailDialogRemoveAssignedCommonInnerContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox assignedDialogCheckbox;

  @NonNull
  public final TextView assignedDialogTv;

  private ProductDetailDialogRemoveAssignedCommonInnerContentBinding(
      @NonNull LinearLayout rootView, @NonNull CheckBox assignedDialogCheckbox,
      @NonNull TextView assignedDialogTv) {
    this.rootView = rootView;
    this.assignedDialogCheckbox = assignedDialogCheckbox;
    this.assignedDialogTv = assignedDialogTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailDialogRemoveAssignedCommonInnerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is created without a parent, so the caller decides where and whether it is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailDialogRemoveAssignedCommonInnerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.product_detail_dialog_remove_assigned_common_inner_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailDialogRemoveAssignedCommonInnerContentBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox is checked first, so if both children are missing only its id appears in the
      // message.
      id = R.id.assigned_dialog_checkbox;
      CheckBox assignedDialogCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (assignedDialogCheckbox == null) {
        break missingId;
      }

      id = R.id.assigned_dialog_tv;
      TextView assignedDialogTv = ViewBindings.findChildViewById(rootView, id);
      if (assignedDialogTv == null) {
        break missingId;
      }

      // The LinearLayout cast only happens once both children are found, so a wrong root type
      // surfaces as ClassCastException at this point.
      return new ProductDetailDialogRemoveAssignedCommonInnerContentBinding((LinearLayout) rootView,
          assignedDialogCheckbox, assignedDialogTv);
    }
    // With only the text view missing, id is R.id.assigned_dialog_tv, and the message ends in
    // "id/assigned_dialog_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
