/*
 * Binds the support layout: a progress bar, a toolbar and a WebView under a LinearLayout root.
 * inflate creates the view tree and calls bind, which finds the three children by id and builds
 * the binding only when all exist. With no alias field for the root, callers reach the root solely
 * through getRoot.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ActivitySupportBinding implements ViewBinding {
  /**
   * The root view is a LinearLayout here, and getRoot returns it as such.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBarSupport;

  @NonNull
  public final Toolbar toolbarSupport;

  @NonNull
  public final WebView webviewSupport;

  private ActivitySupportBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBarSupport, @NonNull Toolbar toolbarSupport,
      @NonNull WebView webviewSupport) {
    this.rootView = rootView;
    this.progressBarSupport = progressBarSupport;
    this.toolbarSupport = toolbarSupport;
    this.webviewSupport = webviewSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attaching is a separate addView call, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is written before every search so a break leaves it holding the missing view's id. The
      // order is progress bar, toolbar, WebView, so only the first one absent is named.
      id = R.id.progress_bar_support;
      ProgressBar progressBarSupport = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSupport == null) {
        break missingId;
      }

      id = R.id.toolbar_support;
      Toolbar toolbarSupport = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSupport == null) {
        break missingId;
      }

      id = R.id.webview_support;
      WebView webviewSupport = ViewBindings.findChildViewById(rootView, id);
      if (webviewSupport == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups succeed, so a root of another
      // type surfaces as ClassCastException at this point.
      return new ActivitySupportBinding((LinearLayout) rootView, progressBarSupport,
          toolbarSupport, webviewSupport);
    }
    // getResourceName gives the missing view's full resource name, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
