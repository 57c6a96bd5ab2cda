/*
 * Binds the activity_account resource, holding a FrameLayout, a Toolbar, the root ConstraintLayout
 * as main, and two included sections wrapped in their own binding classes. inflate creates the
 * tree and calls bind, which finds each child by id in order and, for the two included sections,
 * passes the found view on to that section's own bind. An instance exists only after every lookup
 * and both nested binds have succeeded.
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

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout accountFramelayout;

  /**
   * Holds a nested binding built from the included view, so the section's inner views are reached
   * through this field rather than searched here.
   */
  @NonNull
  public final IncludeAccountSectionBarBinding accountSectionBar;

  @NonNull
  public final Toolbar accountToolbar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final IncludeWorkbenchFileSectionBarBinding workbenchFileSectionBar;

  private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout accountFramelayout,
      @NonNull IncludeAccountSectionBarBinding accountSectionBar, @NonNull Toolbar accountToolbar,
      @NonNull ConstraintLayout main,
      @NonNull IncludeWorkbenchFileSectionBarBinding workbenchFileSectionBar) {
    this.rootView = rootView;
    this.accountFramelayout = accountFramelayout;
    this.accountSectionBar = accountSectionBar;
    this.accountToolbar = accountToolbar;
    this.main = main;
    this.workbenchFileSectionBar = workbenchFileSectionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id being searched, so a break reports the first missing view found at this
    // level, in the order account_framelayout, account_section_bar, account_toolbar,
    // workbench_file_section_bar.
    missingId: {
      id = R.id.account_framelayout;
      FrameLayout accountFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (accountFramelayout == null) {
        break missingId;
      }

      id = R.id.account_section_bar;
      View accountSectionBar = ViewBindings.findChildViewById(rootView, id);
      if (accountSectionBar == null) {
        break missingId;
      }
      // The nested bind runs before account_toolbar is checked, so any exception it throws
      // surfaces first, naming an id from the section's own layout rather than one of this class's
      // ids.
      IncludeAccountSectionBarBinding binding_accountSectionBar = IncludeAccountSectionBarBinding.bind(accountSectionBar);

      id = R.id.account_toolbar;
      Toolbar accountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accountToolbar == null) {
        break missingId;
      }

      // main is the root, so it needs no lookup and cannot be missing; the cast throws
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.workbench_file_section_bar;
      View workbenchFileSectionBar = ViewBindings.findChildViewById(rootView, id);
      if (workbenchFileSectionBar == null) {
        break missingId;
      }
      // Runs only after every other view at this level was found, so a failure here comes from the
      // included section's own bind.
      IncludeWorkbenchFileSectionBarBinding binding_workbenchFileSectionBar = IncludeWorkbenchFileSectionBarBinding.bind(workbenchFileSectionBar);

      return new ActivityAccountBinding((ConstraintLayout) rootView, accountFramelayout,
          binding_accountSectionBar, accountToolbar, main, binding_workbenchFileSectionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
