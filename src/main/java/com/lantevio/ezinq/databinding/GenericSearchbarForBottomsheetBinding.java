/*
 * Binds a search-bar layout with a LinearLayout root and exposes its EditText as a typed field.
 * inflate creates the tree from its layout resource and delegates to bind. bind finds the input by
 * ID and either wraps it with the root or throws NullPointerException naming the missing ID.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class GenericSearchbarForBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view of an incompatible class under this ID fails with ClassCastException when bind assigns
   * it, before the null check runs.
   */
  @NonNull
  public final EditText genericSearchInput;

  private GenericSearchbarForBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull EditText genericSearchInput) {
    this.rootView = rootView;
    this.genericSearchInput = genericSearchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericSearchbarForBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericSearchbarForBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; any attaching is done
    // below.
    View root = inflater.inflate(R.layout.generic_searchbar_for_bottomsheet, parent, false);
    // true requires a non-null parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericSearchbarForBottomsheetBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // A break from this block carries the failing ID to the error message below.
    missingId: {
      id = R.id.generic_search_input;
      EditText genericSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (genericSearchInput == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new GenericSearchbarForBottomsheetBinding((LinearLayout) rootView, genericSearchInput);
    }
    // Only reachable when the input lookup returned null, so id is always the input's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
