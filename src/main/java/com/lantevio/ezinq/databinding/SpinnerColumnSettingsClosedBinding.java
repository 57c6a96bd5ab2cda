/*
 * Binds the spinner_column_settings_closed layout, whose only view is its TextView root. The
 * binding exposes nothing but getRoot, so callers set text on the returned TextView directly.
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

public final class SpinnerColumnSettingsClosedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Stores only the root because the layout has no child views to bind.
   */
  private SpinnerColumnSettingsClosedBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerColumnSettingsClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerColumnSettingsClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params; with attachToParent true it must be non-null, or
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.spinner_column_settings_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerColumnSettingsClosedBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, since the NonNull annotation does
    // not block nulls at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is not a TextView.
    return new SpinnerColumnSettingsClosedBinding((TextView) rootView);
  }
}
