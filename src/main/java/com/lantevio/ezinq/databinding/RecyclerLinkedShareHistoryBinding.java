/*
 * Binds a nested bubble layout and five text views (context, date, label, sender, value) under a
 * LinearLayout root. inflate builds the layout and hands its root to bind. bind finds the six
 * children by ID in a fixed order and constructs the binding only when all are found; otherwise it
 * throws a NullPointerException naming the first missing ID. Callers then fill the views through
 * the public fields and use getRoot as the item view.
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

public final class RecyclerLinkedShareHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout nested inside the root and found by ID like the text views. Unlike
   * linkedShareCatalogRow in the catalog binding, it is a separate object from rootView.
   */
  @NonNull
  public final LinearLayout linkedShareHistoryBubble;

  @NonNull
  public final TextView linkedShareHistoryContext;

  @NonNull
  public final TextView linkedShareHistoryDate;

  @NonNull
  public final TextView linkedShareHistoryLabel;

  @NonNull
  public final TextView linkedShareHistorySender;

  @NonNull
  public final TextView linkedShareHistoryValue;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all six
   * lookups succeed.
   */
  private RecyclerLinkedShareHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linkedShareHistoryBubble,
      @NonNull TextView linkedShareHistoryContext, @NonNull TextView linkedShareHistoryDate,
      @NonNull TextView linkedShareHistoryLabel, @NonNull TextView linkedShareHistorySender,
      @NonNull TextView linkedShareHistoryValue) {
    this.rootView = rootView;
    this.linkedShareHistoryBubble = linkedShareHistoryBubble;
    this.linkedShareHistoryContext = linkedShareHistoryContext;
    this.linkedShareHistoryDate = linkedShareHistoryDate;
    this.linkedShareHistoryLabel = linkedShareHistoryLabel;
    this.linkedShareHistorySender = linkedShareHistorySender;
    this.linkedShareHistoryValue = linkedShareHistoryValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLinkedShareHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLinkedShareHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. With true the inflater would
    // return the parent and the lookups would search the wrong tree.
    View root = inflater.inflate(R.layout.recycler_linked_share_history, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLinkedShareHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The search order decides which ID is reported. If only the sender and value views are
      // missing, it stops at sender, the fifth step, and names linked_share_history_sender.
      id = R.id.linked_share_history_bubble;
      LinearLayout linkedShareHistoryBubble = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareHistoryBubble == null) {
        break missingId;
      }

      id = R.id.linked_share_history_context;
      TextView linkedShareHistoryContext = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareHistoryContext == null) {
        break missingId;
      }

      id = R.id.linked_share_history_date;
      TextView linkedShareHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareHistoryDate == null) {
        break missingId;
      }

      id = R.id.linked_share_history_label;
      TextView linkedShareHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareHistoryLabel == null) {
        break missingId;
      }

      id = R.id.linked_share_history_sender;
      TextView linkedShareHistorySender = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareHistorySender == null) {
        break missingId;
      }

      id = R.id.linked_share_history_value;
      TextView linkedShareHistoryValue = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareHistoryValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new RecyclerLinkedShareHistoryBinding((LinearLayout) rootView,
          linkedShareHistoryBubble, linkedShareHistoryContext, linkedShareHistoryDate,
          linkedShareHistoryLabel, linkedShareHistorySender, linkedShareHistoryValue);
    }
    // The message carries the full resource name, such as
    // com.lantevio.ezinq:id/linked_share_history_date when the date view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
