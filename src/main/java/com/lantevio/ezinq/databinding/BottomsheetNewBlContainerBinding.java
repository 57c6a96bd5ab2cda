/*
 * Binds the bottomsheet_new_bl_container layout, whose root is a LinearLayout, to typed fields for
 * a confirm button and a title wrapper. Both inflate methods route the inflated root into bind,
 * which finds the two children by id before the private constructor runs, so the fields are
 * non-null once an instance exists.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class BottomsheetNewBlContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsheetNewBlContainerWrapperLinear;

  @NonNull
  public final Button stuffinConfirmBtn;

  @NonNull
  public final LinearLayout titleWrapper;

  private BottomsheetNewBlContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetNewBlContainerWrapperLinear,
      @NonNull Button stuffinConfirmBtn, @NonNull LinearLayout titleWrapper) {
    this.rootView = rootView;
    this.bottomsheetNewBlContainerWrapperLinear = bottomsheetNewBlContainerWrapperLinear;
    this.stuffinConfirmBtn = stuffinConfirmBtn;
    this.titleWrapper = titleWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetNewBlContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetNewBlContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; when attachToParent is true the root
    // is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.bottomsheet_new_bl_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetNewBlContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup here: this field is the root itself cast to LinearLayout, so it and getRoot
      // return the same object, and a root of another type fails with ClassCastException before
      // any id is checked.
      LinearLayout bottomsheetNewBlContainerWrapperLinear = (LinearLayout) rootView;

      // Searched in this order, so if both children are missing only stuffin_confirm_btn is
      // reported.
      id = R.id.stuffin_confirm_btn;
      Button stuffinConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (stuffinConfirmBtn == null) {
        break missingId;
      }

      id = R.id.title_wrapper;
      LinearLayout titleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (titleWrapper == null) {
        break missingId;
      }

      return new BottomsheetNewBlContainerBinding((LinearLayout) rootView,
          bottomsheetNewBlContainerWrapperLinear, stuffinConfirmBtn, titleWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
