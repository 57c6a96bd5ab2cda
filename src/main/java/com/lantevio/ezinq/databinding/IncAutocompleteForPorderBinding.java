/*
 * Inflates or wraps the inc_autocomplete_for_porder layout and holds typed references to its root
 * TextInputLayout and the AutoCompleteTextView inside it. Both inflate overloads lead into bind,
 * which looks up the child by id and either returns a filled instance or throws an exception
 * naming the missing id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.textfield.TextInputLayout;

public final class IncAutocompleteForPorderBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final AutoCompleteTextView porderListAutocomplete;

  private IncAutocompleteForPorderBinding(@NonNull TextInputLayout rootView,
      @NonNull AutoCompleteTextView porderListAutocomplete) {
    this.rootView = rootView;
    this.porderListAutocomplete = porderListAutocomplete;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncAutocompleteForPorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncAutocompleteForPorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so it can take layout params from parent and still
    // be returned as the inflated root. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.inc_autocomplete_for_porder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncAutocompleteForPorderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.porder_list_autocomplete;
      // If this lookup fails, the thrown message carries the full resource name, such as
      // com.lantevio.ezinq:id/porder_list_autocomplete.
      AutoCompleteTextView porderListAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (porderListAutocomplete == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a TextInputLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view message.
      return new IncAutocompleteForPorderBinding((TextInputLayout) rootView, porderListAutocomplete
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
