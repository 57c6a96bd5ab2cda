/*
 * Binds the spinner_column_settings_dropdown layout, whose root is a single CheckedTextView.
 * getRoot and text1 return that same view, so its text and checked state can be set through either
 * reference.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantevio.ezinq.R;

public final class SpinnerColumnSettingsDropdownBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Same object as rootView; it is assigned from the cast root in bind, not found by id.
   */
  @NonNull
  public final CheckedTextView text1;

  private SpinnerColumnSettingsDropdownBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerColumnSettingsDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerColumnSettingsDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the flag below does, and it needs a non-null parent when
    // true.
    View root = inflater.inflate(R.layout.spinner_column_settings_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerColumnSettingsDropdownBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, because the NonNull annotation is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a CheckedTextView; any other type throws ClassCastException on this
    // cast.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SpinnerColumnSettingsDropdownBinding((CheckedTextView) rootView, text1);
  }
}
