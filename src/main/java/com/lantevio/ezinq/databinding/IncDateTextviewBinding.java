/*
 * Gives typed access to the inc_date_textview layout, a LinearLayout root holding one TextView.
 * The one-argument inflate uses no parent and the three-argument one can attach; both end in bind,
 * which finds the TextView or throws.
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

public final class IncDateTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextview;

  private IncDateTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTextview) {
    this.rootView = rootView;
    this.dateTextview = dateTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncDateTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncDateTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the returned binding wraps the inflated
    // LinearLayout and not the parent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.inc_date_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncDateTextviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      // Reaching here means the TextView was found; the root is cast to LinearLayout, so a layout
      // with another root type cannot be bound.
      return new IncDateTextviewBinding((LinearLayout) rootView, dateTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
