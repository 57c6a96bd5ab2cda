/*
 * Binds the single-draft screen from activity_draft_single: a frame container and a toolbar under
 * a LinearLayout root, which is also exposed as main. inflate builds the tree and hands it to
 * bind. bind looks up both children and constructs the binding only if both exist, otherwise it
 * throws with the first absent id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ActivityDraftSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout draftsingleFramelayout;

  @NonNull
  public final Toolbar draftsingleToolbar;

  /**
   * This is the same LinearLayout as rootView, taken from the cast root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout main;

  private ActivityDraftSingleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout draftsingleFramelayout, @NonNull Toolbar draftsingleToolbar,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.draftsingleFramelayout = draftsingleFramelayout;
    this.draftsingleToolbar = draftsingleToolbar;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDraftSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not yet attached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDraftSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies the layout params. Attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_draft_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDraftSingleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.draftsingle_framelayout;
      FrameLayout draftsingleFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (draftsingleFramelayout == null) {
        break missingId;
      }

      id = R.id.draftsingle_toolbar;
      Toolbar draftsingleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (draftsingleToolbar == null) {
        break missingId;
      }

      // No id is assigned here because main is the root, so a cast failure surfaces as
      // ClassCastException, not as a missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityDraftSingleBinding((LinearLayout) rootView, draftsingleFramelayout,
          draftsingleToolbar, main);
    }
    // For example, if the frame layout lookup returns null, id is R.id.draftsingle_framelayout and
    // the toolbar is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
