/*
 * Binds the sticky_top_price_history_legend layout, whose LinearLayout root must contain a
 * LinearLayout with ID price_history_legend_lock. inflate builds the view and passes it to bind.
 * bind either returns a binding holding the root and that child or throws naming the ID.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class StickyTopPriceHistoryLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout priceHistoryLegendLock;

  private StickyTopPriceHistoryLegendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout priceHistoryLegendLock) {
    this.rootView = rootView;
    this.priceHistoryLegendLock = priceHistoryLegendLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyTopPriceHistoryLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyTopPriceHistoryLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is held back. The view is then added once,
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sticky_top_price_history_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyTopPriceHistoryLegendBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this labelled block and falls through to the throw below.
    missingId: {
      id = R.id.price_history_legend_lock;
      LinearLayout priceHistoryLegendLock = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryLegendLock == null) {
        break missingId;
      }

      return new StickyTopPriceHistoryLegendBinding((LinearLayout) rootView, priceHistoryLegendLock
          );
    }
    // With one lookup, id is always price_history_legend_lock here, so the message reads "Missing
    // required view with ID: com.lantevio.ezinq:id/price_history_legend_lock".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
