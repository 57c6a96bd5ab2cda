/*
 * Binds a layout whose root is a single TextView. The holder exposes that TextView twice: as
 * getRoot and as newContactCompanyTextView.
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

public final class RecyclerDesignNewContactBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView newContactCompanyTextView;

  private RecyclerDesignNewContactBinding(@NonNull TextView rootView,
      @NonNull TextView newContactCompanyTextView) {
    this.rootView = rootView;
    this.newContactCompanyTextView = newContactCompanyTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerDesignNewContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerDesignNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params and attaches only on request below.
    View root = inflater.inflate(R.layout.recycler_design_new_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerDesignNewContactBinding bind(@NonNull View rootView) {
    // Because there are no child lookups, the only check bind can make is on the root. Passing
    // null fails here with a message of just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException. Both fields end up referring
    // to this one view.
    TextView newContactCompanyTextView = (TextView) rootView;
    return new RecyclerDesignNewContactBinding((TextView) rootView, newContactCompanyTextView);
  }
}
