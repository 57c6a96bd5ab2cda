/*
 * Wraps the view tree of the generic_single_close_btn_for_bottomsheet layout and exposes its one
 * required MaterialButton as a typed field. Both inflate overloads end in bind, which looks the
 * button up by ID under the root and either builds the wrapper or throws with the missing ID's
 * resource name.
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

public final class GenericSingleCloseBtnForBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton genericSingleBtn;

  private GenericSingleCloseBtnForBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton genericSingleBtn) {
    this.rootView = rootView;
    this.genericSingleBtn = genericSingleBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericSingleCloseBtnForBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericSingleCloseBtnForBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params without adding it; attaching happens separately below.
    View root = inflater.inflate(R.layout.generic_single_close_btn_for_bottomsheet, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericSingleCloseBtnForBottomsheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error with its resource name.
    int id;
    missingId: {
      id = R.id.generic_single_btn;
      MaterialButton genericSingleBtn = ViewBindings.findChildViewById(rootView, id);
      if (genericSingleBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new GenericSingleCloseBtnForBottomsheetBinding((LinearLayout) rootView,
          genericSingleBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
