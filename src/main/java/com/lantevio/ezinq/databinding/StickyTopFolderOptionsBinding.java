/*
 * Binds the sticky_top_folder_options layout, a LinearLayout root holding two SwitchCompat
 * children, overwrite_checkbox and watermark_checkbox. inflate builds the view and passes it to
 * bind. bind looks up each required child by ID, in that order, and either returns a binding
 * holding both or throws. The exception names the first ID that could not be found.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class StickyTopFolderOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat overwriteCheckbox;

  @NonNull
  public final SwitchCompat watermarkCheckbox;

  private StickyTopFolderOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat overwriteCheckbox, @NonNull SwitchCompat watermarkCheckbox) {
    this.rootView = rootView;
    this.overwriteCheckbox = overwriteCheckbox;
    this.watermarkCheckbox = watermarkCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyTopFolderOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyTopFolderOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here, so the view is added at most once, by the
    // attachToParent branch. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.sticky_top_folder_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyTopFolderOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor and reaching
    // the shared error path. id is reassigned before each lookup, so at the break it holds the ID
    // that was just searched.
    missingId: {
      id = R.id.overwrite_checkbox;
      SwitchCompat overwriteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (overwriteCheckbox == null) {
        break missingId;
      }

      id = R.id.watermark_checkbox;
      SwitchCompat watermarkCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (watermarkCheckbox == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a LinearLayout
      // then fails with ClassCastException rather than the missing-view message.
      return new StickyTopFolderOptionsBinding((LinearLayout) rootView, overwriteCheckbox,
          watermarkCheckbox);
    }
    // The message reads like "Missing required view with ID:
    // com.lantevio.ezinq:id/watermark_checkbox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
