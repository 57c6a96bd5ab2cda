/*
 * Binds three views under a FrameLayout root: an empty-state TextView, a RecyclerView list and a
 * ProgressBar. inflate builds the layout and passes it to bind. bind looks each one up by id in a
 * fixed order and either returns an instance with all three set or throws naming the first id it
 * could not find.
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

public final class LinkedShareHistorySheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView linkedShareHistoryEmpty;

  @NonNull
  public final RecyclerView linkedShareHistoryList;

  @NonNull
  public final ProgressBar linkedShareHistoryProgress;

  /**
   * Private; the only caller is bind, after all three lookups succeeded.
   */
  private LinkedShareHistorySheetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView linkedShareHistoryEmpty,
      @NonNull RecyclerView linkedShareHistoryList,
      @NonNull ProgressBar linkedShareHistoryProgress) {
    this.rootView = rootView;
    this.linkedShareHistoryEmpty = linkedShareHistoryEmpty;
    this.linkedShareHistoryList = linkedShareHistoryList;
    this.linkedShareHistoryProgress = linkedShareHistoryProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedShareHistorySheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params stay unresolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedShareHistorySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.linked_share_history_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedShareHistorySheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Searched in the order empty text, list, progress bar. If the list and progress bar are both
    // missing, the error names linked_share_history_list, because the block breaks at the first
    // null.
    missingId: {
      id = R.id.linked_share_history_empty;
      TextView linkedShareHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.linked_share_history_list;
      RecyclerView linkedShareHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareHistoryList == null) {
        break missingId;
      }

      id = R.id.linked_share_history_progress;
      ProgressBar linkedShareHistoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareHistoryProgress == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; anything else throws ClassCastException here.
      return new LinkedShareHistorySheetBinding((FrameLayout) rootView, linkedShareHistoryEmpty,
          linkedShareHistoryList, linkedShareHistoryProgress);
    }
    // Only reached by a break; getResourceName turns the failing id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
