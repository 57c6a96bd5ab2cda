/*
 * Binds the middle_screen_reload_layout layout: a FrameLayout root around a single reload
 * ImageButton. Both inflate overloads pass the inflated root to bind. bind looks up only the
 * button by ID. The wrapper field is the root itself, so it needs no lookup and cannot be missing.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class MiddleScreenReloadLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton reloadImgbtn;

  /**
   * The same object as rootView, assigned in bind. Changes made through this field or through
   * getRoot affect one view.
   */
  @NonNull
  public final FrameLayout reloadImgbtnWrapper;

  private MiddleScreenReloadLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton reloadImgbtn, @NonNull FrameLayout reloadImgbtnWrapper) {
    this.rootView = rootView;
    this.reloadImgbtn = reloadImgbtn;
    this.reloadImgbtnWrapper = reloadImgbtnWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiddleScreenReloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiddleScreenReloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.middle_screen_reload_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiddleScreenReloadLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The only ID checked, so the only view that can trigger the missing-view error.
      id = R.id.reload_imgbtn;
      ImageButton reloadImgbtn = ViewBindings.findChildViewById(rootView, id);
      if (reloadImgbtn == null) {
        break missingId;
      }

      // The root is cast again rather than searched for. A root of another type fails with
      // ClassCastException here instead of the missing-ID error.
      FrameLayout reloadImgbtnWrapper = (FrameLayout) rootView;

      return new MiddleScreenReloadLayoutBinding((FrameLayout) rootView, reloadImgbtn,
          reloadImgbtnWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
