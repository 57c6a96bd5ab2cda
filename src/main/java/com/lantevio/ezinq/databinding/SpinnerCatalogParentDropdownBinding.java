/*
 * Binds the spinner_catalog_parent_dropdown layout, which consists of one TextView. That view is
 * returned by getRoot and also exposed as text1, so both references point to the same object.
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

public final class SpinnerCatalogParentDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SpinnerCatalogParentDropdownBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerCatalogParentDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller attaches getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerCatalogParentDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; parent only provides layout params, and the check below
    // attaches when requested, requiring a non-null parent.
    View root = inflater.inflate(R.layout.spinner_catalog_parent_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerCatalogParentDropdownBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since the NonNull annotation alone does not stop a null at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root cast to TextView, not a looked-up child, so this cast throws
    // ClassCastException when the root has another type.
    TextView text1 = (TextView) rootView;

    return new SpinnerCatalogParentDropdownBinding((TextView) rootView, text1);
  }
}
