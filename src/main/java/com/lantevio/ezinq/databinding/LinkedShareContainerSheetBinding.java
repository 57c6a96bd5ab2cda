/*
 * Binds three views under a FrameLayout root: an empty-state TextView, a RecyclerView list and a
 * ProgressBar. inflate builds the layout and passes it to bind. bind finds the three by id in a
 * fixed order and either returns an instance with all of them set or throws naming the first
 * missing id.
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

public final class LinkedShareContainerSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView linkedShareContainerEmpty;

  @NonNull
  public final RecyclerView linkedShareContainerList;

  @NonNull
  public final ProgressBar linkedShareContainerProgress;

  /**
   * Private; bind calls it only once all three lookups returned non-null views.
   */
  private LinkedShareContainerSheetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView linkedShareContainerEmpty,
      @NonNull RecyclerView linkedShareContainerList,
      @NonNull ProgressBar linkedShareContainerProgress) {
    this.rootView = rootView;
    this.linkedShareContainerEmpty = linkedShareContainerEmpty;
    this.linkedShareContainerList = linkedShareContainerList;
    this.linkedShareContainerProgress = linkedShareContainerProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedShareContainerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved and the sheet is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedShareContainerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching is done by addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.linked_share_container_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedShareContainerSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The search order is empty text, then list, then progress bar. When several are missing, the
    // error names whichever comes first, since the block breaks at the first null.
    missingId: {
      id = R.id.linked_share_container_empty;
      TextView linkedShareContainerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareContainerEmpty == null) {
        break missingId;
      }

      id = R.id.linked_share_container_list;
      RecyclerView linkedShareContainerList = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareContainerList == null) {
        break missingId;
      }

      id = R.id.linked_share_container_progress;
      ProgressBar linkedShareContainerProgress = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareContainerProgress == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new LinkedShareContainerSheetBinding((FrameLayout) rootView,
          linkedShareContainerEmpty, linkedShareContainerList, linkedShareContainerProgress);
    }
    // Only reached by a break, with id still set to the id that was not found; the message carries
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
