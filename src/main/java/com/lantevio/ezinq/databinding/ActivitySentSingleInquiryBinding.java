/*
 * Holds typed references to the sent-single-inquiry layout: a frame layout, a toolbar and a bottom
 * navigation view under a ConstraintLayout root. inflate creates the view tree and delegates to
 * bind, while bind also accepts a tree inflated elsewhere. Every required child is resolved and
 * checked in bind, so a constructed instance never carries a null field.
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
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivitySentSingleInquiryBinding implements ViewBinding {
  /**
   * Root passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, obtained by cast rather than by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout sentsingleFramelayout;

  @NonNull
  public final Toolbar sentsingleInqToolbar;

  @NonNull
  public final BottomNavigationView sentsingleinqBottomnavview;

  private ActivitySentSingleInquiryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull FrameLayout sentsingleFramelayout,
      @NonNull Toolbar sentsingleInqToolbar,
      @NonNull BottomNavigationView sentsingleinqBottomnavview) {
    this.rootView = rootView;
    this.main = main;
    this.sentsingleFramelayout = sentsingleFramelayout;
    this.sentsingleInqToolbar = sentsingleInqToolbar;
    this.sentsingleinqBottomnavview = sentsingleinqBottomnavview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySentSingleInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySentSingleInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the layout params at inflation time. The view is added
    // afterwards by addView when requested, so asking to attach with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_sent_single_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySentSingleInquiryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root cast comes before the lookups, so a root of the wrong class fails with
      // ClassCastException instead of reporting a missing id.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // id is updated ahead of every lookup so the failure path knows which view was absent. The
      // order is frame layout, then toolbar, then bottom navigation, and the earliest missing one
      // wins.
      id = R.id.sentsingle_framelayout;
      FrameLayout sentsingleFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (sentsingleFramelayout == null) {
        break missingId;
      }

      id = R.id.sentsingleInq_toolbar;
      Toolbar sentsingleInqToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sentsingleInqToolbar == null) {
        break missingId;
      }

      id = R.id.sentsingleinq_bottomnavview;
      BottomNavigationView sentsingleinqBottomnavview = ViewBindings.findChildViewById(rootView, id);
      if (sentsingleinqBottomnavview == null) {
        break missingId;
      }

      return new ActivitySentSingleInquiryBinding((ConstraintLayout) rootView, main,
          sentsingleFramelayout, sentsingleInqToolbar, sentsingleinqBottomnavview);
    }
    // Turns the integer id into its package:type/entry name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
