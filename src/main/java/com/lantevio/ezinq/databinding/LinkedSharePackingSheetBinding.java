/*
 * Binds the linked_share_packing_sheet layout to typed references: a FrameLayout root holding an
 * empty-state TextView, a RecyclerView and a ProgressBar. Callers can use either inflate overload,
 * and both end in bind, or they can pass an already inflated view straight to bind. bind resolves
 * every child before it builds the object. So an instance exists only when all three views were
 * found, and its fields never change afterwards.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class LinkedSharePackingSheetBinding implements ViewBinding {
  /**
   * The FrameLayout that bind received; getRoot hands it out so a caller can attach it or set it
   * as content.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView linkedSharePackingEmpty;

  @NonNull
  public final RecyclerView linkedSharePackingList;

  @NonNull
  public final ProgressBar linkedSharePackingProgress;

  private LinkedSharePackingSheetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView linkedSharePackingEmpty, @NonNull RecyclerView linkedSharePackingList,
      @NonNull ProgressBar linkedSharePackingProgress) {
    this.rootView = rootView;
    this.linkedSharePackingEmpty = linkedSharePackingEmpty;
    this.linkedSharePackingList = linkedSharePackingList;
    this.linkedSharePackingProgress = linkedSharePackingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedSharePackingSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedSharePackingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A non-null parent still supplies layout
    // parameters for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.linked_share_packing_sheet, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedSharePackingSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource ID in id before searching. When a view is missing, the break
    // leaves id naming exactly that view for the message below. Lookups run in the order empty
    // text, list, progress, and stop at the first absent one.
    missingId: {
      id = R.id.linked_share_packing_empty;
      TextView linkedSharePackingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linkedSharePackingEmpty == null) {
        break missingId;
      }

      id = R.id.linked_share_packing_list;
      RecyclerView linkedSharePackingList = ViewBindings.findChildViewById(rootView, id);
      if (linkedSharePackingList == null) {
        break missingId;
      }

      id = R.id.linked_share_packing_progress;
      ProgressBar linkedSharePackingProgress = ViewBindings.findChildViewById(rootView, id);
      if (linkedSharePackingProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when all three
      // children were found.
      return new LinkedSharePackingSheetBinding((FrameLayout) rootView, linkedSharePackingEmpty,
          linkedSharePackingList, linkedSharePackingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
