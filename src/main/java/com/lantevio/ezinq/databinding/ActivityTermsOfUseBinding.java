/*
 * Binds the terms-of-use layout: a progress bar, a toolbar and a WebView inside a LinearLayout
 * root. Either inflate overload inflates the layout and delegates to bind. bind checks the three
 * children by id in a fixed order and builds the binding only when all are present, so the public
 * fields are never null on a constructed instance.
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

public final class ActivityTermsOfUseBinding implements ViewBinding {
  /**
   * Holds the root given to bind. It is typed as LinearLayout, which the cast in bind enforces.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBarTermsOfUse;

  @NonNull
  public final Toolbar toolbarTermsOfUse;

  @NonNull
  public final WebView webviewTermsOfUse;

  private ActivityTermsOfUseBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBarTermsOfUse, @NonNull Toolbar toolbarTermsOfUse,
      @NonNull WebView webviewTermsOfUse) {
    this.rootView = rootView;
    this.progressBarTermsOfUse = progressBarTermsOfUse;
    this.toolbarTermsOfUse = toolbarTermsOfUse;
    this.webviewTermsOfUse = webviewTermsOfUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, yielding a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still provides layout params,
    // and attaching happens below only if requested, failing on a null parent.
    View root = inflater.inflate(R.layout.activity_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsOfUseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Storing id first lets the shared failure path report which view was absent. The progress
      // bar is checked first, then the toolbar, then the WebView.
      id = R.id.progress_bar_terms_of_use;
      ProgressBar progressBarTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTermsOfUse == null) {
        break missingId;
      }

      id = R.id.toolbar_terms_of_use;
      Toolbar toolbarTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTermsOfUse == null) {
        break missingId;
      }

      id = R.id.webview_terms_of_use;
      WebView webviewTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (webviewTermsOfUse == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityTermsOfUseBinding((LinearLayout) rootView, progressBarTermsOfUse,
          toolbarTermsOfUse, webviewTermsOfUse);
    }
    // Converts the missing id into its package:type/entry name so the thrown message identifies
    // the absent terms-of-use view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
