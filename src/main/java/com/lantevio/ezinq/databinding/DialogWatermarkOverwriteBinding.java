/*
 * Wraps dialog_watermark_overwrite: a LinearLayout root with a Button, two SwitchCompat views and
 * a MaterialDivider, each required. bind looks them up in the order dialogOk, dialog_overwrite_cb,
 * dialog_watermark_cb, folder_settings_divider, stops at the first absent one and throws;
 * otherwise it builds the binding. Both inflate overloads reach bind after creating the view tree.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.divider.MaterialDivider;

public final class DialogWatermarkOverwriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogOk;

  @NonNull
  public final SwitchCompat dialogOverwriteCb;

  @NonNull
  public final SwitchCompat dialogWatermarkCb;

  /**
   * The divider is checked like every other field, so a layout lacking folder_settings_divider
   * fails in bind.
   */
  @NonNull
  public final MaterialDivider folderSettingsDivider;

  private DialogWatermarkOverwriteBinding(@NonNull LinearLayout rootView, @NonNull Button dialogOk,
      @NonNull SwitchCompat dialogOverwriteCb, @NonNull SwitchCompat dialogWatermarkCb,
      @NonNull MaterialDivider folderSettingsDivider) {
    this.rootView = rootView;
    this.dialogOk = dialogOk;
    this.dialogOverwriteCb = dialogOverwriteCb;
    this.dialogWatermarkCb = dialogWatermarkCb;
    this.folderSettingsDivider = folderSettingsDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatermarkOverwriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatermarkOverwriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_watermark_overwrite, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatermarkOverwriteBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Example: with dialogOk and dialog_overwrite_cb present but dialog_watermark_cb absent, the
    // third lookup breaks out with id equal to R.id.dialog_watermark_cb, folder_settings_divider
    // is never searched, and the exception names dialog_watermark_cb.
    missingId: {
      id = R.id.dialogOk;
      Button dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialog_overwrite_cb;
      SwitchCompat dialogOverwriteCb = ViewBindings.findChildViewById(rootView, id);
      if (dialogOverwriteCb == null) {
        break missingId;
      }

      id = R.id.dialog_watermark_cb;
      SwitchCompat dialogWatermarkCb = ViewBindings.findChildViewById(rootView, id);
      if (dialogWatermarkCb == null) {
        break missingId;
      }

      id = R.id.folder_settings_divider;
      MaterialDivider folderSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (folderSettingsDivider == null) {
        break missingId;
      }

      return new DialogWatermarkOverwriteBinding((LinearLayout) rootView, dialogOk,
          dialogOverwriteCb, dialogWatermarkCb, folderSettingsDivider);
    }
    // The resource name has package:type/entry form, so the message ends in something like
    // id/dialog_watermark_cb rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
