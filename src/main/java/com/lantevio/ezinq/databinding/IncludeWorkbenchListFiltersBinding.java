/*
 * Binds the include_workbench_list_filters layout, whose root is a LinearLayout, to typed fields
 * for its two filter TextViews and for the row itself. Either inflate overload inflates the layout
 * detached, adds it to a parent only when asked, and then calls bind. bind checks each required
 * child and throws a NullPointerException naming the first one it cannot find.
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

public final class IncludeWorkbenchListFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView workbenchContactFilter;

  @NonNull
  public final LinearLayout workbenchFilterRow;

  @NonNull
  public final TextView workbenchTypeFilter;

  private IncludeWorkbenchListFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView workbenchContactFilter, @NonNull LinearLayout workbenchFilterRow,
      @NonNull TextView workbenchTypeFilter) {
    this.rootView = rootView;
    this.workbenchContactFilter = workbenchContactFilter;
    this.workbenchFilterRow = workbenchFilterRow;
    this.workbenchTypeFilter = workbenchTypeFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWorkbenchListFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWorkbenchListFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take the root's layout params from
    // parent without adding the view; adding happens below, and only on request.
    View root = inflater.inflate(R.layout.include_workbench_list_filters, parent, false);
    // A true attachToParent with a null parent is not checked and fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWorkbenchListFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.workbench_contact_filter;
      TextView workbenchContactFilter = ViewBindings.findChildViewById(rootView, id);
      if (workbenchContactFilter == null) {
        break missingId;
      }

      // The row is the root view itself rather than a child found by id, so workbenchFilterRow and
      // getRoot() return the same object; the cast throws ClassCastException if bind is given a
      // view that is not a LinearLayout.
      LinearLayout workbenchFilterRow = (LinearLayout) rootView;

      id = R.id.workbench_type_filter;
      TextView workbenchTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (workbenchTypeFilter == null) {
        break missingId;
      }

      return new IncludeWorkbenchListFiltersBinding((LinearLayout) rootView, workbenchContactFilter,
          workbenchFilterRow, workbenchTypeFilter);
    }
    // getResourceName turns the int id into a readable name such as
    // com.lantevio.ezinq:id/workbench_type_filter for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
