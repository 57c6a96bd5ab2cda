/*
 * Binds the loader_dialog_with_text layout, a LinearLayout root with a progress text, a circular
 * ProgressBar and a TextView. The inflate overloads create the views and pass the root to bind.
 * bind looks up the three children in turn, throws on the first one missing, and only then casts
 * the root and builds the object. The progress_circular and textView IDs are the same ones
 * LoaderDialogBinding looks up, under a different root type.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class LoaderDialogWithTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by loading_progress_text, separately from textView; both are TextViews, so each must
   * keep its own ID in the layout.
   */
  @NonNull
  public final TextView loadingProgressText;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView textView;

  private LoaderDialogWithTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingProgressText, @NonNull ProgressBar progressCircular,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.loadingProgressText = loadingProgressText;
    this.progressCircular = progressCircular;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderDialogWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderDialogWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters here, because attaching is left to the
    // check that follows.
    View root = inflater.inflate(R.layout.loader_dialog_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderDialogWithTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks: loading_progress_text, progress_circular, textView. id is reassigned before
    // each search, so the thrown message names the first one absent, for example progress_circular
    // when the first lookup succeeded and the second did not.
    missingId: {
      id = R.id.loading_progress_text;
      TextView loadingProgressText = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressText == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after all three
      // lookups passed.
      return new LoaderDialogWithTextBinding((LinearLayout) rootView, loadingProgressText,
          progressCircular, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
