/*
 * Binds the three header TextViews of the price history header layout (company, price and
 * quantity) to typed fields over a LinearLayout root. inflate parses
 * header_price_history_recyclerview and hands the root to bind. bind resolves each ID in a fixed
 * order, company then price then quantity, and the first one not found ends the search and is the
 * one named in the thrown error. Any instance that bind returns therefore holds all three views.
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

public final class HeaderPriceHistoryRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceHistoryCompanyHeader;

  @NonNull
  public final TextView priceHistoryPriceHeader;

  @NonNull
  public final TextView priceHistoryQtyHeader;

  private HeaderPriceHistoryRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView priceHistoryCompanyHeader, @NonNull TextView priceHistoryPriceHeader,
      @NonNull TextView priceHistoryQtyHeader) {
    this.rootView = rootView;
    this.priceHistoryCompanyHeader = priceHistoryCompanyHeader;
    this.priceHistoryPriceHeader = priceHistoryPriceHeader;
    this.priceHistoryQtyHeader = priceHistoryQtyHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPriceHistoryRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPriceHistoryRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the root is added to it below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.header_price_history_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPriceHistoryRecyclerviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error with its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed; for
    // example, if only the price header is absent, the company lookup passes and the message is
    // built from price_history_price_header.
    missingId: {
      id = R.id.price_history_company_header;
      TextView priceHistoryCompanyHeader = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryCompanyHeader == null) {
        break missingId;
      }

      id = R.id.price_history_price_header;
      TextView priceHistoryPriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryPriceHeader == null) {
        break missingId;
      }

      id = R.id.price_history_qty_header;
      TextView priceHistoryQtyHeader = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryQtyHeader == null) {
        break missingId;
      }

      return new HeaderPriceHistoryRecyclerviewBinding((LinearLayout) rootView,
          priceHistoryCompanyHeader, priceHistoryPriceHeader, priceHistoryQtyHeader);
    }
    // Reached only through a break; getResourceName turns the numeric ID back into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
