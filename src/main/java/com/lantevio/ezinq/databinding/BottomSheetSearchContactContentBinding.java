/*
 * Gives typed access to the bottom_sheet_search_contact_content layout, whose root holds a
 * RecyclerView. Both inflate overloads create the layout and pass its root to bind. bind looks up
 * the only required child, recycler_bottom_with_search, and throws a NullPointerException naming
 * that id when it is absent.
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

public final class BottomSheetSearchContactContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerBottomWithSearch;

  /**
   * Refers to the root view itself, not to a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout searchContactViewGroupLinear;

  private BottomSheetSearchContactContentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerBottomWithSearch,
      @NonNull LinearLayout searchContactViewGroupLinear) {
    this.rootView = rootView;
    this.recyclerBottomWithSearch = recyclerBottomWithSearch;
    this.searchContactViewGroupLinear = searchContactViewGroupLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSearchContactContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSearchContactContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached by addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_search_contact_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSearchContactContentBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // With a single lookup, the id reported on failure can only be recycler_bottom_with_search.
    missingId: {
      id = R.id.recycler_bottom_with_search;
      RecyclerView recyclerBottomWithSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBottomWithSearch == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view. The cast is the only step, and it never
      // breaks out of the block.
      LinearLayout searchContactViewGroupLinear = (LinearLayout) rootView;

      return new BottomSheetSearchContactContentBinding((LinearLayout) rootView,
          recyclerBottomWithSearch, searchContactViewGroupLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
