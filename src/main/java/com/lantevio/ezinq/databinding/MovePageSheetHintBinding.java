/*
 * Binds move_page_sheet_hint, a layout whose root is itself a TextView. getRoot and
 * movePageChooseGroup return the same view. bind searches for no children, so it fails only on a
 * null root or one that is not a TextView.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantevio.ezinq.R;

public final class MovePageSheetHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView movePageChooseGroup;

  private MovePageSheetHintBinding(@NonNull TextView rootView,
      @NonNull TextView movePageChooseGroup) {
    this.rootView = rootView;
    this.movePageChooseGroup = movePageChooseGroup;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MovePageSheetHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovePageSheetHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.move_page_sheet_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovePageSheetHintBinding bind(@NonNull View rootView) {
    // An explicit check, since no lookup runs that would fail first; the exception message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are one view, so a non-TextView root throws ClassCastException here.
    TextView movePageChooseGroup = (TextView) rootView;

    return new MovePageSheetHintBinding((TextView) rootView, movePageChooseGroup);
  }
}
