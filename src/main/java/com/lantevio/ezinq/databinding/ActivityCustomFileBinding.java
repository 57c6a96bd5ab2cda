/*
 * Binds the custom file screen from activity_custom_file: a frame container, a toolbar and an
 * included section bar. The section bar is exposed as a nested
 * IncludeWorkbenchFileSectionBarBinding rather than as a raw view. inflate builds the tree and
 * delegates to bind. bind finds the included view by id and then passes it to the nested binding's
 * bind.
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

public final class ActivityCustomFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout customfileFramelayout;

  @NonNull
  public final Toolbar customfileToolbar;

  @NonNull
  public final ConstraintLayout main;

  /**
   * This nested binding is built from the view found under R.id.workbench_file_section_bar, so
   * callers reach the bar's children through it.
   */
  @NonNull
  public final IncludeWorkbenchFileSectionBarBinding workbenchFileSectionBar;

  private ActivityCustomFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout customfileFramelayout, @NonNull Toolbar customfileToolbar,
      @NonNull ConstraintLayout main,
      @NonNull IncludeWorkbenchFileSectionBarBinding workbenchFileSectionBar) {
    this.rootView = rootView;
    this.customfileFramelayout = customfileFramelayout;
    this.customfileToolbar = customfileToolbar;
    this.main = main;
    this.workbenchFileSectionBar = workbenchFileSectionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached to any parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; the attachToParent branch below does it, and that
    // branch needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomFileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.customfile_framelayout;
      FrameLayout customfileFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (customfileFramelayout == null) {
        break missingId;
      }

      id = R.id.customfile_toolbar;
      Toolbar customfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customfileToolbar == null) {
        break missingId;
      }

      // main is the root itself, so it needs no lookup and cannot be reported as missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.workbench_file_section_bar;
      // Typed as View because only the nested binding uses the concrete type. Lookups inside the
      // bar are left to IncludeWorkbenchFileSectionBarBinding.bind.
      View workbenchFileSectionBar = ViewBindings.findChildViewById(rootView, id);
      if (workbenchFileSectionBar == null) {
        break missingId;
      }
      IncludeWorkbenchFileSectionBarBinding binding_workbenchFileSectionBar = IncludeWorkbenchFileSectionBarBinding.bind(workbenchFileSectionBar);

      return new ActivityCustomFileBinding((ConstraintLayout) rootView, customfileFramelayout,
          customfileToolbar, main, binding_workbenchFileSectionBar);
    }
    // For example, if the frame layout is absent, id is still R.id.customfile_framelayout, and
    // neither the toolbar nor the section bar is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
