/*
 * Gives typed access to the fourteen named views under a FrameLayout root: ten text views, two
 * progress bars, a scroll view and a spinner. inflate builds the layout and hands it to bind. bind
 * finds each view by id in a fixed order and returns an instance only when all fourteen exist;
 * otherwise it throws with the resource name of the first one missing. The instance keeps no state
 * beyond these final references into the view tree.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class LinkedShareCbmSheetBinding implements ViewBinding {
  /**
   * The FrameLayout that bind received, returned by getRoot for attaching or removing the whole
   * layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView linkedShareCbmAdjustments;

  /**
   * One of two separate ProgressBar fields; linkedShareCbmProgress is the other, and each is bound
   * to its own id.
   */
  @NonNull
  public final ProgressBar linkedShareCbmBar;

  /**
   * Found by id like the rest, anywhere below the root, so the other views may sit inside this
   * scroll view without changing how they are found.
   */
  @NonNull
  public final ScrollView linkedShareCbmContent;

  @NonNull
  public final TextView linkedShareCbmEmpty;

  @NonNull
  public final TextView linkedShareCbmMissing;

  @NonNull
  public final TextView linkedShareCbmNeeded;

  @NonNull
  public final TextView linkedShareCbmNet;

  @NonNull
  public final TextView linkedShareCbmPercent;

  @NonNull
  public final ProgressBar linkedShareCbmProgress;

  @NonNull
  public final TextView linkedShareCbmStatus;

  @NonNull
  public final TextView linkedShareCbmTotal;

  @NonNull
  public final Spinner linkedShareCbmType;

  @NonNull
  public final TextView linkedShareCbmTypeLabel;

  @NonNull
  public final TextView linkedShareCbmVolume;

  /**
   * Private; only bind calls it, after every lookup succeeded.
   */
  private LinkedShareCbmSheetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView linkedShareCbmAdjustments, @NonNull ProgressBar linkedShareCbmBar,
      @NonNull ScrollView linkedShareCbmContent, @NonNull TextView linkedShareCbmEmpty,
      @NonNull TextView linkedShareCbmMissing, @NonNull TextView linkedShareCbmNeeded,
      @NonNull TextView linkedShareCbmNet, @NonNull TextView linkedShareCbmPercent,
      @NonNull ProgressBar linkedShareCbmProgress, @NonNull TextView linkedShareCbmStatus,
      @NonNull TextView linkedShareCbmTotal, @NonNull Spinner linkedShareCbmType,
      @NonNull TextView linkedShareCbmTypeLabel, @NonNull TextView linkedShareCbmVolume) {
    this.rootView = rootView;
    this.linkedShareCbmAdjustments = linkedShareCbmAdjustments;
    this.linkedShareCbmBar = linkedShareCbmBar;
    this.linkedShareCbmContent = linkedShareCbmContent;
    this.linkedShareCbmEmpty = linkedShareCbmEmpty;
    this.linkedShareCbmMissing = linkedShareCbmMissing;
    this.linkedShareCbmNeeded = linkedShareCbmNeeded;
    this.linkedShareCbmNet = linkedShareCbmNet;
    this.linkedShareCbmPercent = linkedShareCbmPercent;
    this.linkedShareCbmProgress = linkedShareCbmProgress;
    this.linkedShareCbmStatus = linkedShareCbmStatus;
    this.linkedShareCbmTotal = linkedShareCbmTotal;
    this.linkedShareCbmType = linkedShareCbmType;
    this.linkedShareCbmTypeLabel = linkedShareCbmTypeLabel;
    this.linkedShareCbmVolume = linkedShareCbmVolume;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedShareCbmSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root's layout params unresolved and the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedShareCbmSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The parent only supplies layout params here,
    // and the explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.linked_share_cbm_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedShareCbmSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step writes its id before searching and breaks on null, so id ends up naming the first
    // missing view in this order. If, say, adjustments and bar exist but content does not, the
    // error names linked_share_cbm_content, and the remaining eleven ids are never searched.
    missingId: {
      id = R.id.linked_share_cbm_adjustments;
      TextView linkedShareCbmAdjustments = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCbmAdjustments == null) {
        break missingId;
      }

      id = R.id.linked_share_cbm_bar;
      ProgressBar linkedShareCbmBar = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCbmBar == null) {
        break missingId;
      }

      id = R.id.linked_share_cbm_content;
      ScrollView linkedShareCbmContent = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCbmContent == null) {
        break missingId;
      }

      id = R.id.linked_share_cbm_empty;
      TextView linkedShareCbmEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCbmEmpty == null) {
        break missingId;
      }

      id = R.id.linked_share_cbm_missing;
      TextView linkedShareCbmMissing = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCbmMissing == null) {
        break missingId;
      }

      id = R.id.linked_share_cbm_needed;
      TextView linkedShareCbmNeeded = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCbmNeeded == null) {
        break missingId;
      }

      id = R.id.linked_share_cbm_net;
      TextView linkedShareCbmNet = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCbmNet == null) {
        break missingId;
      }

      id = R.id.linked_share_cbm_percent;
      TextView linkedShareCbmPercent = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCbmPercent == null) {
        break missingId;
      }

      id = R.id.linked_share_cbm_progress;
      ProgressBar linkedShareCbmProgress = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCbmProgress == null) {
        break missingId;
      }

      id = R.id.linked_share_cbm_status;
      TextView linkedShareCbmStatus = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCbmStatus == null) {
        break missingId;
      }

      id = R.id.linked_share_cbm_total;
      TextView linkedShareCbmTotal = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCbmTotal == null) {
        break missingId;
      }

      id = R.id.linked_share_cbm_type;
      Spinner linkedShareCbmType = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCbmType == null) {
        break missingId;
      }

      id = R.id.linked_share_cbm_type_label;
      TextView linkedShareCbmTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCbmTypeLabel == null) {
        break missingId;
      }

      id = R.id.linked_share_cbm_volume;
      TextView linkedShareCbmVolume = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareCbmVolume == null) {
        break missingId;
      }

      // Assumes the root is a FrameLayout; another root type throws ClassCastException here rather
      // than the missing-view error.
      return new LinkedShareCbmSheetBinding((FrameLayout) rootView, linkedShareCbmAdjustments,
          linkedShareCbmBar, linkedShareCbmContent, linkedShareCbmEmpty, linkedShareCbmMissing,
          linkedShareCbmNeeded, linkedShareCbmNet, linkedShareCbmPercent, linkedShareCbmProgress,
          linkedShareCbmStatus, linkedShareCbmTotal, linkedShareCbmType, linkedShareCbmTypeLabel,
          linkedShareCbmVolume);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so the
    // message ends in something like com.lantevio.ezinq:id/linked_share_cbm_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
