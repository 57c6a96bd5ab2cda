/*
 * Binds the two TextViews of the recycler_linked_share_view_rate layout, which sit under a
 * LinearLayout root. Both inflate overloads end in bind, which looks up the currency view first
 * and then the main view. It either returns a binding with both fields set or throws an exception
 * that names the first id it could not find.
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

public final class RecyclerLinkedShareViewRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkedShareViewRateCurrency;

  @NonNull
  public final TextView linkedShareViewRateMain;

  private RecyclerLinkedShareViewRateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView linkedShareViewRateCurrency, @NonNull TextView linkedShareViewRateMain) {
    this.rootView = rootView;
    this.linkedShareViewRateCurrency = linkedShareViewRateCurrency;
    this.linkedShareViewRateMain = linkedShareViewRateMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLinkedShareViewRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLinkedShareViewRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the returned view is the layout root, which bind
    // needs as its argument.
    View root = inflater.inflate(R.layout.recycler_linked_share_view_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLinkedShareViewRateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below with its id.
    int id;
    // There are only two lookups; if both views are absent, the currency id is the one reported
    // because it is checked first.
    missingId: {
      id = R.id.linked_share_view_rate_currency;
      TextView linkedShareViewRateCurrency = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewRateCurrency == null) {
        break missingId;
      }

      id = R.id.linked_share_view_rate_main;
      TextView linkedShareViewRateMain = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewRateMain == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though both
      // lookups passed.
      return new RecyclerLinkedShareViewRateBinding((LinearLayout) rootView,
          linkedShareViewRateCurrency, linkedShareViewRateMain);
    }
    // This line is reached only through a break, so id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
