/*
 * Binds a layout with a LinearLayout root holding one MaterialButton and exposes the button as a
 * typed field. inflate builds the view tree from its layout resource and passes it to bind. bind
 * finds the button by ID and returns the binding, or throws NullPointerException with the button's
 * resource name when it is absent.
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

public final class GenericSingleButtonForBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton genericSingleBtn;

  /**
   * Private so that every instance comes from bind, which has confirmed that the button exists.
   */
  private GenericSingleButtonForBottomsheetBinding(@NonNull LinearLayout rootView,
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
  public static GenericSingleButtonForBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericSingleButtonForBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately so the returned view is
    // always the layout root.
    View root = inflater.inflate(R.layout.generic_single_button_for_bottomsheet, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericSingleButtonForBottomsheetBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // Labelled block: a missing button breaks out with id set to its resource ID.
    missingId: {
      id = R.id.generic_single_btn;
      MaterialButton genericSingleBtn = ViewBindings.findChildViewById(rootView, id);
      if (genericSingleBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new GenericSingleButtonForBottomsheetBinding((LinearLayout) rootView, genericSingleBtn);
    }
    // Converts the stored integer ID into its package-qualified resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
