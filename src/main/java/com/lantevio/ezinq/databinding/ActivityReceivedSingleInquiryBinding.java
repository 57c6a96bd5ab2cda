/*
 * Holds typed references to the views of the received-single-inquiry layout: a frame layout, a
 * toolbar and a bottom navigation view under a ConstraintLayout root. Callers either inflate the
 * layout through inflate, which then calls bind, or pass an already inflated view straight to
 * bind. bind resolves every required view before the constructor runs, so once an instance exists
 * all of its fields are non-null and later code needs no per-view checks.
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

public final class ActivityReceivedSingleInquiryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout receivedsingleFramelayout;

  @NonNull
  public final Toolbar receivedsingleInqToolbar;

  @NonNull
  public final BottomNavigationView receivedsingleinqBottomnavview;

  private ActivityReceivedSingleInquiryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull FrameLayout receivedsingleFramelayout,
      @NonNull Toolbar receivedsingleInqToolbar,
      @NonNull BottomNavigationView receivedsingleinqBottomnavview) {
    this.rootView = rootView;
    this.main = main;
    this.receivedsingleFramelayout = receivedsingleFramelayout;
    this.receivedsingleInqToolbar = receivedsingleInqToolbar;
    this.receivedsingleinqBottomnavview = receivedsingleinqBottomnavview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceivedSingleInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceivedSingleInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout params without
    // adding the view. Adding happens below only on request, so a null parent with attachToParent
    // true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_received_single_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceivedSingleInquiryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Each id is stored before its lookup so that, after a break, id names the view that was not
      // found. The checks run in this order, so when several views are missing only the first one
      // here is reported.
      id = R.id.receivedsingle_framelayout;
      FrameLayout receivedsingleFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleFramelayout == null) {
        break missingId;
      }

      id = R.id.receivedsingleInq_toolbar;
      Toolbar receivedsingleInqToolbar = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleInqToolbar == null) {
        break missingId;
      }

      id = R.id.receivedsingleinq_bottomnavview;
      BottomNavigationView receivedsingleinqBottomnavview = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleinqBottomnavview == null) {
        break missingId;
      }

      return new ActivityReceivedSingleInquiryBinding((ConstraintLayout) rootView, main,
          receivedsingleFramelayout, receivedsingleInqToolbar, receivedsingleinqBottomnavview);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
