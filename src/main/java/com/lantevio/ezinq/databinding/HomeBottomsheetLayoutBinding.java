/*
 * Wraps the home bottom sheet layout, whose root is itself the NestedScrollView exposed as
 * homeBottomsheetContainer, so both fields refer to the same view. bind makes no child lookups; it
 * only checks for a null root and casts it.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lantevio.ezinq.R;

public final class HomeBottomsheetLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView, since bind assigns the root cast to this field.
   */
  @NonNull
  public final NestedScrollView homeBottomsheetContainer;

  private HomeBottomsheetLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView homeBottomsheetContainer) {
    this.rootView = rootView;
    this.homeBottomsheetContainer = homeBottomsheetContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_bottomsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomsheetLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only input check; a null root throws with the message
    // rootView instead of yielding a binding over null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a NestedScrollView throws ClassCastException here.
    NestedScrollView homeBottomsheetContainer = (NestedScrollView) rootView;

    return new HomeBottomsheetLayoutBinding((NestedScrollView) rootView,
        homeBottomsheetContainer);
  }
}
