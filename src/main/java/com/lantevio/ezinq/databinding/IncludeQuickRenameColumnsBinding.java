/*
 * Binds include_quick_rename_columns, a LinearLayout root containing an action LinearLayout and
 * two TextViews. inflate builds the tree, and bind looks the three children up in order. It
 * returns a binding only if all three exist and otherwise throws for the first one absent.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class IncludeQuickRenameColumnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id under the root, unlike rootView, which is the layout root itself.
   */
  @NonNull
  public final LinearLayout quickRenameColumnsAction;

  @NonNull
  public final TextView quickRenameColumnsLabel;

  @NonNull
  public final TextView quickRenameColumnsYours;

  private IncludeQuickRenameColumnsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout quickRenameColumnsAction, @NonNull TextView quickRenameColumnsLabel,
      @NonNull TextView quickRenameColumnsYours) {
    this.rootView = rootView;
    this.quickRenameColumnsAction = quickRenameColumnsAction;
    this.quickRenameColumnsLabel = quickRenameColumnsLabel;
    this.quickRenameColumnsYours = quickRenameColumnsYours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQuickRenameColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQuickRenameColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation without attaching; the explicit addView then
    // attaches when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.include_quick_rename_columns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQuickRenameColumnsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before each search, so a break carries the failing id. With the action
      // and label present but quick_rename_columns_yours absent, the message names
      // quick_rename_columns_yours.
      id = R.id.quick_rename_columns_action;
      LinearLayout quickRenameColumnsAction = ViewBindings.findChildViewById(rootView, id);
      if (quickRenameColumnsAction == null) {
        break missingId;
      }

      id = R.id.quick_rename_columns_label;
      TextView quickRenameColumnsLabel = ViewBindings.findChildViewById(rootView, id);
      if (quickRenameColumnsLabel == null) {
        break missingId;
      }

      id = R.id.quick_rename_columns_yours;
      TextView quickRenameColumnsYours = ViewBindings.findChildViewById(rootView, id);
      if (quickRenameColumnsYours == null) {
        break missingId;
      }

      // A root that is not a LinearLayout would fail this cast rather than produce the
      // missing-view message.
      return new IncludeQuickRenameColumnsBinding((LinearLayout) rootView,
          quickRenameColumnsAction, quickRenameColumnsLabel, quickRenameColumnsYours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
