/*
 * Binds a layout that exposes no child views, only its LinearLayout root, so bind just checks the
 * root and wraps it.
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

public final class StickyTopGenericCuserBottomsheetTitlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StickyTopGenericCuserBottomsheetTitlesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyTopGenericCuserBottomsheetTitlesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyTopGenericCuserBottomsheetTitlesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the given parent must be non-null, because the root is added to it
    // by addView after inflation.
    View root = inflater.inflate(R.layout.sticky_top_generic_cuser_bottomsheet_titles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyTopGenericCuserBottomsheetTitlesBinding bind(@NonNull View rootView) {
    // There are no child lookups, so there is no missing-id path. A null root gives a
    // NullPointerException with the message rootView, and a root that is not a LinearLayout gives
    // a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StickyTopGenericCuserBottomsheetTitlesBinding((LinearLayout) rootView);
  }
}
