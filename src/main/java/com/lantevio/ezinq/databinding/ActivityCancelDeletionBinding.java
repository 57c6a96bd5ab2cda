/*
 * Binds the cancel-deletion layout: a root LinearLayout holding a ProgressBar, a toolbar and a
 * WebView. The inflate overloads create the view tree and pass its root to bind. bind finds the
 * three children by id in turn and builds the binding only if all are present, and otherwise it
 * throws NullPointerException naming the first missing id.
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

public final class ActivityCancelDeletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBarCancelDeletion;

  @NonNull
  public final Toolbar toolbarCancelDeletion;

  /**
   * This class only holds a reference to the WebView and does not configure or load it.
   */
  @NonNull
  public final WebView webviewCancelDeletion;

  private ActivityCancelDeletionBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBarCancelDeletion, @NonNull Toolbar toolbarCancelDeletion,
      @NonNull WebView webviewCancelDeletion) {
    this.rootView = rootView;
    this.progressBarCancelDeletion = progressBarCancelDeletion;
    this.toolbarCancelDeletion = toolbarCancelDeletion;
    this.webviewCancelDeletion = webviewCancelDeletion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. parent only supplies layout parameters, and attachment
    // happens below if requested.
    View root = inflater.inflate(R.layout.activity_cancel_deletion, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelDeletionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.progress_bar_cancel_deletion;
      ProgressBar progressBarCancelDeletion = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCancelDeletion == null) {
        break missingId;
      }

      id = R.id.toolbar_cancel_deletion;
      Toolbar toolbarCancelDeletion = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCancelDeletion == null) {
        break missingId;
      }

      id = R.id.webview_cancel_deletion;
      WebView webviewCancelDeletion = ViewBindings.findChildViewById(rootView, id);
      if (webviewCancelDeletion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and any other type throws ClassCastException on this
      // cast.
      return new ActivityCancelDeletionBinding((LinearLayout) rootView, progressBarCancelDeletion,
          toolbarCancelDeletion, webviewCancelDeletion);
    }
    // If the progress bar and toolbar are found but the WebView is not, id equals
    // R.id.webview_cancel_deletion here and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
