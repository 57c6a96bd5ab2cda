/*
 * Wraps the root of R.layout.bottomsheet_workbench_scope, which has no child views bound by id.
 * inflate builds the tree and passes it to bind, and bind only checks that the root is present and
 * is a LinearLayout.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantevio.ezinq.R;

public final class BottomsheetWorkbenchScopeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BottomsheetWorkbenchScopeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetWorkbenchScopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetWorkbenchScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_workbench_scope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetWorkbenchScopeBinding bind(@NonNull View rootView) {
    // Casting null to LinearLayout succeeds in Java. Without this check, bind would return a
    // binding whose getRoot is null, and the failure would only show up later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new BottomsheetWorkbenchScopeBinding((LinearLayout) rootView);
  }
}
