/*
 * Gives typed access to a bottom-sheet layout with a LinearLayout root and one required
 * RecyclerView. Both inflate methods end in bind, which stores the list if it is found and
 * otherwise throws with its resource name.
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

public final class BottomSheetColleagueListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView colleagueRecyclerView;

  private BottomSheetColleagueListBinding(@NonNull LinearLayout rootView,
                                          @NonNull RecyclerView colleagueRecyclerView) {
    this.rootView = rootView;
    this.colleagueRecyclerView = colleagueRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetColleagueListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetColleagueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is manual, and a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_colleague_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetColleagueListBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.colleague_recycler_view;
      // findChildViewById searches the root's children, so the RecyclerView must sit below the
      // root. A root that itself has this id does not count.
      RecyclerView colleagueRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colleagueRecyclerView == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException
      // after the list is found.
      return new BottomSheetColleagueListBinding((LinearLayout) rootView, colleagueRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
