/*
 * Holds typed references to the views of the activity_packing_list layout, whose root is a
 * ConstraintLayout. inflate creates that layout and passes it to bind. bind finds four required
 * children by ID, wraps the two included section bars in their own holders, and builds this holder
 * only when all are present. A missing view ends in an exception naming its ID, and main is the
 * root itself, the same object getRoot returns.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ActivityPackingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout packingFramelayout;

  /**
   * Holder for an included layout. bind finds the include's root by packing_section_bar and hands
   * it to IncludePackingSectionBarBinding.bind.
   */
  @NonNull
  public final IncludePackingSectionBarBinding packingSectionBar;

  @NonNull
  public final Toolbar packingToolbar;

  @NonNull
  public final IncludeWorkbenchFileSectionBarBinding workbenchFileSectionBar;

  private ActivityPackingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull FrameLayout packingFramelayout,
      @NonNull IncludePackingSectionBarBinding packingSectionBar, @NonNull Toolbar packingToolbar,
      @NonNull IncludeWorkbenchFileSectionBarBinding workbenchFileSectionBar) {
    this.rootView = rootView;
    this.main = main;
    this.packingFramelayout = packingFramelayout;
    this.packingSectionBar = packingSectionBar;
    this.packingToolbar = packingToolbar;
    this.workbenchFileSectionBar = workbenchFileSectionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView attaches the view when asked and requires
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_packing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackingListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any ID is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.packing_framelayout;
      FrameLayout packingFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (packingFramelayout == null) {
        break missingId;
      }

      id = R.id.packing_section_bar;
      // Found as a plain View because only the include's root is needed here; its own holder is
      // built next.
      View packingSectionBar = ViewBindings.findChildViewById(rootView, id);
      if (packingSectionBar == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own views and may throw for one of them
      // before the remaining lookups here run.
      IncludePackingSectionBarBinding binding_packingSectionBar = IncludePackingSectionBarBinding.bind(packingSectionBar);

      id = R.id.packing_toolbar;
      Toolbar packingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (packingToolbar == null) {
        break missingId;
      }

      id = R.id.workbench_file_section_bar;
      View workbenchFileSectionBar = ViewBindings.findChildViewById(rootView, id);
      if (workbenchFileSectionBar == null) {
        break missingId;
      }
      IncludeWorkbenchFileSectionBarBinding binding_workbenchFileSectionBar = IncludeWorkbenchFileSectionBarBinding.bind(workbenchFileSectionBar);

      return new ActivityPackingListBinding((ConstraintLayout) rootView, main, packingFramelayout,
          binding_packingSectionBar, packingToolbar, binding_workbenchFileSectionBar);
    }
    // id is the last ID tried, for example packing_toolbar if the toolbar lookup failed, so the
    // message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
