/*
 * Wraps the price-history bottom-sheet layout in a typed holder whose LinearLayout root contains
 * one RecyclerView. Both inflate overloads end in bind, which looks up the list by id. If the list
 * is absent, bind throws a NullPointerException naming that id, so a caller gets either a complete
 * binding or an exception.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class PriceHistoryBottomsheetContentRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerPriceHistory;

  private PriceHistoryBottomsheetContentRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerPriceHistory) {
    this.rootView = rootView;
    this.recyclerPriceHistory = recyclerPriceHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceHistoryBottomsheetContentRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceHistoryBottomsheetContentRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root and not the parent.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.price_history_bottomsheet_content_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceHistoryBottomsheetContentRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after the break, the message below names the view
      // that was missing.
      id = R.id.recycler_price_history;
      RecyclerView recyclerPriceHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPriceHistory == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new PriceHistoryBottomsheetContentRecyclerviewBinding((LinearLayout) rootView,
          recyclerPriceHistory);
    }
    // Turns the numeric id into its resource name, giving a message such as "Missing required view
    // with ID: <package>:id/recycler_price_history".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
