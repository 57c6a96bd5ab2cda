/*
 * Wraps a layout whose root is itself the RecyclerView, so bind does no child lookups and cannot
 * fail on a missing ID. inflate builds the layout and passes the root to bind, which casts it and
 * stores it twice: getRoot and recyclerviewBottomsheetSingleWithBtns return the same object.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lantevio.ezinq.R;

public final class BottomsheetSingleRecyclerviewWithBtnBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerviewBottomsheetSingleWithBtns;

  private BottomsheetSingleRecyclerviewWithBtnBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerviewBottomsheetSingleWithBtns) {
    this.rootView = rootView;
    this.recyclerviewBottomsheetSingleWithBtns = recyclerviewBottomsheetSingleWithBtns;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSingleRecyclerviewWithBtnBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSingleRecyclerviewWithBtnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_single_recyclerview_with_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSingleRecyclerviewWithBtnBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check gives a named NullPointerException; the
    // only other failure is the cast below, which throws ClassCastException if the root is not a
    // RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerviewBottomsheetSingleWithBtns = (RecyclerView) rootView;

    return new BottomsheetSingleRecyclerviewWithBtnBinding(
        (RecyclerView) rootView, recyclerviewBottomsheetSingleWithBtns);
  }
}
