/*
 * Binds a layout whose root is a Material TextInputLayout holding one AutoCompleteTextView, which
 * is the only child looked up. inflate builds the views from the layout resource and passes the
 * root to bind. bind throws if that child is missing and otherwise returns an object holding both
 * references.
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

public final class IncAutocompleteBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final AutoCompleteTextView customUserListAutocomplete;

  private IncAutocompleteBinding(@NonNull TextInputLayout rootView,
      @NonNull AutoCompleteTextView customUserListAutocomplete) {
    this.rootView = rootView;
    this.customUserListAutocomplete = customUserListAutocomplete;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   * Inflation never attaches, so the returned view is the TextInputLayout root.
   */
  @NonNull
  public static IncAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inc_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncAutocompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.custom_user_list_autocomplete;
      AutoCompleteTextView customUserListAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (customUserListAutocomplete == null) {
        break missingId;
      }

      // The root must be a TextInputLayout. A root of any other type passes the lookup and then
      // fails this cast with ClassCastException.
      return new IncAutocompleteBinding((TextInputLayout) rootView, customUserListAutocomplete);
    }
    // Example: "Missing required view with ID:
    // com.lantevio.ezinq:id/custom_user_list_autocomplete".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
