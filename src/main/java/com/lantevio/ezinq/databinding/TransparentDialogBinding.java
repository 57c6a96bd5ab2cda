/*
 * Binds the transparent_dialog layout. Its ConstraintLayout root is exposed both as the root and
 * as progressTransparentWrapper, next to a ProgressBar found by ID. inflate builds the view and
 * passes it to bind. bind either returns a binding with the progress bar and the root or throws
 * naming the missing ID.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class TransparentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressCircularTransparent;

  @NonNull
  public final ConstraintLayout progressTransparentWrapper;

  private TransparentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressCircularTransparent,
      @NonNull ConstraintLayout progressTransparentWrapper) {
    this.rootView = rootView;
    this.progressCircularTransparent = progressCircularTransparent;
    this.progressTransparentWrapper = progressTransparentWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransparentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransparentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from that parent without
    // adding it. The view is added once, only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.transparent_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransparentDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the throw below.
    missingId: {
      id = R.id.progress_circular_transparent;
      ProgressBar progressCircularTransparent = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularTransparent == null) {
        break missingId;
      }

      // Cast only after the progress bar is found. A root that is not a ConstraintLayout then
      // throws ClassCastException, and the wrapper and root are one object.
      ConstraintLayout progressTransparentWrapper = (ConstraintLayout) rootView;

      return new TransparentDialogBinding((ConstraintLayout) rootView,
          progressCircularTransparent, progressTransparentWrapper);
    }
    // With a single lookup, id here is always progress_circular_transparent. The message reads
    // "Missing required view with ID: com.lantevio.ezinq:id/progress_circular_transparent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
