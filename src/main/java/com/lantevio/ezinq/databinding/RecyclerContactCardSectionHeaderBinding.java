/*
 * Binds the recycler_contact_card_section_header layout, whose whole content is a single TextView
 * root. Unlike layouts with children, bind does no ID lookup: it casts the root once and stores it
 * as both rootView and contactCardSectionHeader.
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

public final class RecyclerContactCardSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contactCardSectionHeader;

  private RecyclerContactCardSectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView contactCardSectionHeader) {
    this.rootView = rootView;
    this.contactCardSectionHeader = contactCardSectionHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerContactCardSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the header is unattached and has no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerContactCardSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_contact_card_section_header, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or a NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContactCardSectionHeaderBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would yield a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this same object; a root that is not a TextView throws
    // ClassCastException.
    TextView contactCardSectionHeader = (TextView) rootView;

    return new RecyclerContactCardSectionHeaderBinding((TextView) rootView,
        contactCardSectionHeader);
  }
}
