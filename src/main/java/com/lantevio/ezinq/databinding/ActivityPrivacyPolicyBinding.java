/*
 * Holds typed references to the views of the activity_privacy_policy layout, rooted at a
 * LinearLayout. The inflate overloads create that layout and pass it to bind. bind casts the root,
 * finds the progress bar, toolbar and WebView by ID, and builds this holder only if all three are
 * present; otherwise it throws, naming the first missing ID.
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

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same LinearLayout stored as main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ProgressBar progressBarPrivacyPolicy;

  @NonNull
  public final Toolbar toolbarPrivacyPolicy;

  @NonNull
  public final WebView webviewPrivacyPolicy;

  private ActivityPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull ProgressBar progressBarPrivacyPolicy, @NonNull Toolbar toolbarPrivacyPolicy,
      @NonNull WebView webviewPrivacyPolicy) {
    this.rootView = rootView;
    this.main = main;
    this.progressBarPrivacyPolicy = progressBarPrivacyPolicy;
    this.toolbarPrivacyPolicy = toolbarPrivacyPolicy;
    this.webviewPrivacyPolicy = webviewPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only supplies layout params. addView attaches when asked and
    // needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any ID is checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.progress_bar_privacy_policy;
      ProgressBar progressBarPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.toolbar_privacy_policy;
      Toolbar toolbarPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.webview_privacy_policy;
      WebView webviewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (webviewPrivacyPolicy == null) {
        break missingId;
      }

      return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, main,
          progressBarPrivacyPolicy, toolbarPrivacyPolicy, webviewPrivacyPolicy);
    }
    // id holds the last ID tried; if only the WebView is missing, the message ends with
    // id/webview_privacy_policy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
