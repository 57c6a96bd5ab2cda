/*
 * Binds a one-button layout with a LinearLayout root and exposes the MaterialButton as a typed
 * field. inflate builds the tree and passes it to bind. bind finds the button by ID and either
 * returns the binding or throws NullPointerException naming the missing ID.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class GenericSearchButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton genericSearchButton;

  /**
   * Private; bind is the only caller and supplies a button already checked for null.
   */
  private GenericSearchButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton genericSearchButton) {
    this.rootView = rootView;
    this.genericSearchButton = genericSearchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericSearchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericSearchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but never attaches during inflation, so the result is
    // the layout root.
    View root = inflater.inflate(R.layout.generic_search_button, parent, false);
    // true requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericSearchButtonBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // The single lookup still uses the labelled-break pattern, so the error path is identical to
    // the multi-view bindings.
    missingId: {
      id = R.id.generic_search_button;
      MaterialButton genericSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (genericSearchButton == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new GenericSearchButtonBinding((LinearLayout) rootView, genericSearchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
