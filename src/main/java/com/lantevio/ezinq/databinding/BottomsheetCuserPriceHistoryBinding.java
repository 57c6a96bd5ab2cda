/*
 * Gives typed access to a bottom sheet layout whose root LinearLayout holds one RecyclerView.
 * Callers either call inflate, which builds the layout and hands it to bind, or call bind on a
 * view that already exists. bind finds the RecyclerView by id, reuses the root as a second field,
 * and throws if the list is absent.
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

public final class BottomsheetCuserPriceHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cuserHistoryRecyclerview;

  /**
   * This is the same object as rootView, because bind assigns the root here rather than searching
   * for a child.
   */
  @NonNull
  public final LinearLayout cuserHistoryViewGroupLinear;

  private BottomsheetCuserPriceHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cuserHistoryRecyclerview,
      @NonNull LinearLayout cuserHistoryViewGroupLinear) {
    this.rootView = rootView;
    this.cuserHistoryRecyclerview = cuserHistoryRecyclerview;
    this.cuserHistoryViewGroupLinear = cuserHistoryViewGroupLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetCuserPriceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetCuserPriceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can take layout params from it, while false defers
    // attaching. When attachToParent is true, parent must be non-null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.bottomsheet_cuser_price_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetCuserPriceHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block and skips the return, landing on the throw while id still holds
    // the view that was not found.
    missingId: {
      id = R.id.cuser_history_recyclerview;
      RecyclerView cuserHistoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (cuserHistoryRecyclerview == null) {
        break missingId;
      }

      LinearLayout cuserHistoryViewGroupLinear = (LinearLayout) rootView;

      return new BottomsheetCuserPriceHistoryBinding((LinearLayout) rootView,
          cuserHistoryRecyclerview, cuserHistoryViewGroupLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
