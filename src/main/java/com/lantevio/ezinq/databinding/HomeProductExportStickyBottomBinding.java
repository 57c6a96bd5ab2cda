/*
 * Binds a small layout with a LinearLayout root that holds two MaterialButtons and a CheckBox,
 * exposing them as final fields. inflate builds the views from the layout resource and hands the
 * root to bind. bind resolves the three IDs in order and throws on the first one missing. The
 * object holds only these fixed references.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class HomeProductExportStickyBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton exportCancelBtn;

  @NonNull
  public final MaterialButton exportConfirmBtn;

  @NonNull
  public final CheckBox exportDownloadImmediatelyCheckbox;

  /**
   * Reached only from bind, which has already checked each reference for null.
   */
  private HomeProductExportStickyBottomBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton exportCancelBtn, @NonNull MaterialButton exportConfirmBtn,
      @NonNull CheckBox exportDownloadImmediatelyCheckbox) {
    this.rootView = rootView;
    this.exportCancelBtn = exportCancelBtn;
    this.exportConfirmBtn = exportConfirmBtn;
    this.exportDownloadImmediatelyCheckbox = exportDownloadImmediatelyCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProductExportStickyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   * Inflating with attach set to false keeps the returned view the layout root for bind.
   */
  @NonNull
  public static HomeProductExportStickyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_product_export_sticky_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProductExportStickyBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run cancel, confirm, then checkbox. If both buttons are missing, only the cancel ID
    // reaches the message, because the first miss leaves the block.
    missingId: {
      id = R.id.export_cancel_btn;
      MaterialButton exportCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportCancelBtn == null) {
        break missingId;
      }

      id = R.id.export_confirm_btn;
      MaterialButton exportConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportConfirmBtn == null) {
        break missingId;
      }

      id = R.id.export_download_immediately_checkbox;
      CheckBox exportDownloadImmediatelyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (exportDownloadImmediatelyCheckbox == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens after every lookup, so a root of another type
      // throws ClassCastException instead of the missing-ID message.
      return new HomeProductExportStickyBottomBinding((LinearLayout) rootView, exportCancelBtn,
          exportConfirmBtn, exportDownloadImmediatelyCheckbox);
    }
    // Example: "Missing required view with ID: com.lantevio.ezinq:id/export_confirm_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
