/*
 * Binds the inc_transparent_dialog layout, a ConstraintLayout root holding a ProgressBar.
 * Inflation passes through bind, which looks up the ProgressBar and fills the two remaining fields
 * from the root. Apart from getRoot and the bind and inflate factories, the binding only exposes
 * these views.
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

public final class IncTransparentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressCircularTransparent;

  /**
   * Refers to the same object as rootView; it is public, while rootView is reached only through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout progressTransparentWrapper;

  private IncTransparentDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static IncTransparentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncTransparentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is handed to it
    // through addView after inflation.
    View root = inflater.inflate(R.layout.inc_transparent_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncTransparentDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.progress_circular_transparent;
      ProgressBar progressCircularTransparent = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularTransparent == null) {
        break missingId;
      }

      // The wrapper is not looked up because it is the root itself. A missing-view error from this
      // bind can therefore only name progress_circular_transparent, and reaching this line means
      // the only search has already succeeded.
      ConstraintLayout progressTransparentWrapper = (ConstraintLayout) rootView;

      return new IncTransparentDialogBinding((ConstraintLayout) rootView,
          progressCircularTransparent, progressTransparentWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
