/*
 * Binds the activity_about_settings resource, exposing its toolbar, version text and the wrapper
 * and text named with "icp" as typed fields. inflate builds the tree and delegates to bind, which
 * looks up four children by id and stops with an exception at the first one missing. The main
 * field is not looked up at all; it is the root itself, so main and getRoot return the same
 * LinearLayout.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ActivityAboutSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutIcpTv;

  @NonNull
  public final LinearLayout aboutIcpWrapper;

  @NonNull
  public final Toolbar aboutToolbar;

  @NonNull
  public final TextView aboutVersionTv;

  @NonNull
  public final LinearLayout main;

  private ActivityAboutSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutIcpTv, @NonNull LinearLayout aboutIcpWrapper,
      @NonNull Toolbar aboutToolbar, @NonNull TextView aboutVersionTv,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.aboutIcpTv = aboutIcpTv;
    this.aboutIcpWrapper = aboutIcpWrapper;
    this.aboutToolbar = aboutToolbar;
    this.aboutVersionTv = aboutVersionTv;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static ActivityAboutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the layout root; the separate addView does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it identifies the first missing view; if
    // about_toolbar is absent, the message names about_toolbar and about_version_tv is not
    // checked.
    missingId: {
      id = R.id.about_icp_tv;
      TextView aboutIcpTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutIcpTv == null) {
        break missingId;
      }

      id = R.id.about_icp_wrapper;
      LinearLayout aboutIcpWrapper = ViewBindings.findChildViewById(rootView, id);
      if (aboutIcpWrapper == null) {
        break missingId;
      }

      id = R.id.about_toolbar;
      Toolbar aboutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutToolbar == null) {
        break missingId;
      }

      id = R.id.about_version_tv;
      TextView aboutVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersionTv == null) {
        break missingId;
      }

      // main cannot be missing because it is the root, not a child found by id; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityAboutSettingsBinding((LinearLayout) rootView, aboutIcpTv, aboutIcpWrapper,
          aboutToolbar, aboutVersionTv, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
