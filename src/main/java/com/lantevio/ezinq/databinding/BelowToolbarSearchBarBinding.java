/*
 * Gives typed access to a search bar layout: a LinearLayout root holding a required TextView and a
 * required EditText. Both inflate methods end in bind, which looks up the two children in order
 * and throws with the first missing one's resource name.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class BelowToolbarSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView belowToolbarSearchButton;

  @NonNull
  public final EditText belowToolbarSearchInput;

  private BelowToolbarSearchBarBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView belowToolbarSearchButton,
                                       @NonNull EditText belowToolbarSearchInput) {
    this.rootView = rootView;
    this.belowToolbarSearchButton = belowToolbarSearchButton;
    this.belowToolbarSearchInput = belowToolbarSearchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelowToolbarSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not matched
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelowToolbarSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.below_toolbar_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelowToolbarSearchBarBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.below_toolbar_search_button;
      // The generic result is assigned to TextView, so a view of another type carrying this id
      // throws ClassCastException here.
      TextView belowToolbarSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (belowToolbarSearchButton == null) {
        break missingId;
      }

      id = R.id.below_toolbar_search_input;
      // If the button is missing, the loop breaks earlier, and this id is never reported even if
      // it is also absent.
      EditText belowToolbarSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (belowToolbarSearchInput == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout is caught after both
      // children are found.
      return new BelowToolbarSearchBarBinding((LinearLayout) rootView, belowToolbarSearchButton,
          belowToolbarSearchInput);
    }
    // id holds the lookup that returned null. For a missing input the message names
    // below_toolbar_search_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
