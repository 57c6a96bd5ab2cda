/*
 * Wraps the contact detail placeholder layout, whose LinearLayout root holds one required
 * TextView. inflate builds the layout and passes it to bind, which either returns a binding or
 * throws NullPointerException naming contact_detail_placeholder_text when that view is absent.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class FragmentContactDetailPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactDetailPlaceholderText;

  private FragmentContactDetailPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactDetailPlaceholderText) {
    this.rootView = rootView;
    this.contactDetailPlaceholderText = contactDetailPlaceholderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDetailPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent gives layout params, then attaches by hand; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_contact_detail_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDetailPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.contact_detail_placeholder_text;
      TextView contactDetailPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailPlaceholderText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and runs only after the text view
      // was found.
      return new FragmentContactDetailPlaceholderBinding((LinearLayout) rootView,
          contactDetailPlaceholderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
