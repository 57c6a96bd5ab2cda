/*
 * Binds the recycler_contact_card_picker_row layout, a LinearLayout row whose two TextViews show a
 * code and a company. Both inflate overloads build the row and pass it to bind. bind finds both
 * TextViews by ID and throws NullPointerException naming the first absent one, so a returned
 * binding holds non-null values in getRoot and in both fields.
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

public final class RecyclerContactCardPickerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactCardPickerRowCode;

  @NonNull
  public final TextView contactCardPickerRowCompany;

  private RecyclerContactCardPickerRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactCardPickerRowCode, @NonNull TextView contactCardPickerRowCompany) {
    this.rootView = rootView;
    this.contactCardPickerRowCode = contactCardPickerRowCode;
    this.contactCardPickerRowCompany = contactCardPickerRowCompany;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerContactCardPickerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row stays unattached and gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerContactCardPickerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the row itself rather than the parent;
    // attaching is done by hand if asked for.
    View root = inflater.inflate(R.layout.recycler_contact_card_picker_row, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContactCardPickerRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported below.
    int id;
    // The code is looked up before the company; if both are absent, only
    // contact_card_picker_row_code appears in the exception.
    missingId: {
      id = R.id.contact_card_picker_row_code;
      TextView contactCardPickerRowCode = ViewBindings.findChildViewById(rootView, id);
      if (contactCardPickerRowCode == null) {
        break missingId;
      }

      id = R.id.contact_card_picker_row_company;
      TextView contactCardPickerRowCompany = ViewBindings.findChildViewById(rootView, id);
      if (contactCardPickerRowCompany == null) {
        break missingId;
      }

      // The cast assumes the row root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RecyclerContactCardPickerRowBinding((LinearLayout) rootView,
          contactCardPickerRowCode, contactCardPickerRowCompany);
    }
    // Reports the failed ID by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
