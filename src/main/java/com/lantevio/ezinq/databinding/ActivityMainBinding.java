/*
 * Holds typed references to the views of the activity_main layout, whose root is a DrawerLayout.
 * Both inflate overloads inflate that layout and pass the result to bind. bind looks up five
 * required children by ID and builds the holder only when all of them are present; otherwise it
 * throws, naming the first ID not found. The private constructor only stores the references, so
 * bind is the only way to get an instance, and getRoot returns the same object as
 * homeDrawerLayout.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to DrawerLayout, so a root of another
   * type fails there with ClassCastException, after the coordinator lookup has run.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CoordinatorLayout homeCoordinatorLayout;

  /**
   * Not found by ID: bind assigns the root view itself, so this field and getRoot refer to one
   * object.
   */
  @NonNull
  public final DrawerLayout homeDrawerLayout;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final BottomNavigationView mypageBottomnavview;

  @NonNull
  public final FrameLayout mypageFramelayout;

  @NonNull
  public final NavigationView navViewHome;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull CoordinatorLayout homeCoordinatorLayout, @NonNull DrawerLayout homeDrawerLayout,
      @NonNull Toolbar homeToolbar, @NonNull BottomNavigationView mypageBottomnavview,
      @NonNull FrameLayout mypageFramelayout, @NonNull NavigationView navViewHome) {
    this.rootView = rootView;
    this.homeCoordinatorLayout = homeCoordinatorLayout;
    this.homeDrawerLayout = homeDrawerLayout;
    this.homeToolbar = homeToolbar;
    this.mypageBottomnavview = mypageBottomnavview;
    this.mypageFramelayout = mypageFramelayout;
    this.navViewHome = navViewHome;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. Attaching is done
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the code after this block; reaching the return means every
    // required view was found.
    missingId: {
      id = R.id.home_coordinator_layout;
      CoordinatorLayout homeCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeCoordinatorLayout == null) {
        break missingId;
      }

      DrawerLayout homeDrawerLayout = (DrawerLayout) rootView;

      id = R.id.home_toolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.mypage_bottomnavview;
      BottomNavigationView mypageBottomnavview = ViewBindings.findChildViewById(rootView, id);
      if (mypageBottomnavview == null) {
        break missingId;
      }

      id = R.id.mypage_framelayout;
      FrameLayout mypageFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (mypageFramelayout == null) {
        break missingId;
      }

      id = R.id.nav_view_home;
      NavigationView navViewHome = ViewBindings.findChildViewById(rootView, id);
      if (navViewHome == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, homeCoordinatorLayout,
          homeDrawerLayout, homeToolbar, mypageBottomnavview, mypageFramelayout, navViewHome);
    }
    // id still holds the ID of the failed lookup. If home_toolbar is absent, getResourceName gives
    // a package:id/home_toolbar style name and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
