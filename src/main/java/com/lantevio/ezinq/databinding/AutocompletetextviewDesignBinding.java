/*
 * Gives typed access to a layout made of a single TextView root, with no children to look up.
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

public final class AutocompletetextviewDesignBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AutocompletetextviewDesignBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompletetextviewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompletetextviewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Adding happens in the branch below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.autocompletetextview_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompletetextviewDesignBinding bind(@NonNull View rootView) {
    // Null is rejected by name before the cast. A root of any other view type throws
    // ClassCastException on the return line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AutocompletetextviewDesignBinding((TextView) rootView);
  }
}
