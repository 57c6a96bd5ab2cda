/*
 * Binds the download settings screen from activity_download_setting: a toolbar, an empty-state
 * text, a list, and two included layouts wrapped in nested bindings for a transparent dialog and a
 * reload wrapper. inflate builds the tree and passes it to bind. bind looks the views up in a
 * fixed order, building each nested binding as soon as its container is found, and constructs the
 * outer binding only when all lookups succeed.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ActivityDownloadSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar downloadSettingToolbar;

  /**
   * This nested binding reaches the included dialog's children without further lookups by the
   * caller.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView noDownloadSettingWarning;

  /**
   * The list is found under R.id.recyclerDownload. That resource name appears as-is in the
   * exception message when the list is absent.
   */
  @NonNull
  public final RecyclerView recyclerDownload;

  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  /**
   * Only bind calls this, after every view and nested binding exists, which keeps each field
   * non-null.
   */
  private ActivityDownloadSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar downloadSettingToolbar,
      @NonNull IncTransparentDialogBinding incTransparentDialog, @NonNull ConstraintLayout main,
      @NonNull TextView noDownloadSettingWarning, @NonNull RecyclerView recyclerDownload,
      @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper) {
    this.rootView = rootView;
    this.downloadSettingToolbar = downloadSettingToolbar;
    this.incTransparentDialog = incTransparentDialog;
    this.main = main;
    this.noDownloadSettingWarning = noDownloadSettingWarning;
    this.recyclerDownload = recyclerDownload;
    this.reloadBtnWrapper = reloadBtnWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the new root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the branch below; a non-null parent here only supplies the layout
    // params.
    View root = inflater.inflate(R.layout.activity_download_setting, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.download_setting_toolbar;
      Toolbar downloadSettingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadSettingToolbar == null) {
        break missingId;
      }

      id = R.id.inc_transparent_dialog;
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      // The root is reused as main, so no id is assigned and this step cannot fail except through
      // the ClassCastException on a wrong root type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.no_download_setting_warning;
      TextView noDownloadSettingWarning = ViewBindings.findChildViewById(rootView, id);
      if (noDownloadSettingWarning == null) {
        break missingId;
      }

      id = R.id.recyclerDownload;
      RecyclerView recyclerDownload = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDownload == null) {
        break missingId;
      }

      id = R.id.reload_btn_wrapper;
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      // Built last, after the list lookup. When the list or this wrapper is absent, the dialog
      // binding above has already been made and is discarded.
      MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

      return new ActivityDownloadSettingBinding((ConstraintLayout) rootView, downloadSettingToolbar,
          binding_incTransparentDialog, main, noDownloadSettingWarning, recyclerDownload,
          binding_reloadBtnWrapper);
    }
    // For example, when the empty-state text is absent, id is R.id.no_download_setting_warning,
    // and the list and reload wrapper are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
