/*
 * Binds the custom user settings screen from activity_custom_user_setting. It covers a list, a
 * toolbar, an empty-state text and two included layouts, a transparent dialog and a reload button
 * wrapper, each wrapped in its own nested binding. bind checks the children in the order they are
 * declared and stops at the first absent one. A nested binding is created as soon as its container
 * is found, so the dialog binding can already exist when a later lookup fails and the whole call
 * throws.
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

public final class ActivityCustomUserSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView customUserSettingRecyclerview;

  @NonNull
  public final Toolbar customUserSettingsToolbar;

  /**
   * This is the nested binding over the included transparent dialog layout, exposed instead of the
   * raw included view.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  @NonNull
  public final ConstraintLayout main;

  /**
   * A text view found by id like the others. The binding only holds it; showing or hiding it is up
   * to the caller.
   */
  @NonNull
  public final TextView noCustomUserTitleWarning;

  /**
   * This is the nested binding over the included reload layout, built from the view with id
   * reload_btn_wrapper.
   */
  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  /**
   * Receives the nested bindings rather than their root views, so the public fields give direct
   * typed access into the included layouts.
   */
  private ActivityCustomUserSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView customUserSettingRecyclerview,
      @NonNull Toolbar customUserSettingsToolbar,
      @NonNull IncTransparentDialogBinding incTransparentDialog, @NonNull ConstraintLayout main,
      @NonNull TextView noCustomUserTitleWarning,
      @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper) {
    this.rootView = rootView;
    this.customUserSettingRecyclerview = customUserSettingRecyclerview;
    this.customUserSettingsToolbar = customUserSettingsToolbar;
    this.incTransparentDialog = incTransparentDialog;
    this.main = main;
    this.noCustomUserTitleWarning = noCustomUserTitleWarning;
    this.reloadBtnWrapper = reloadBtnWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params come from the inflater's defaults and the
    // caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_user_setting, parent, false);
    // The root is added here rather than by the inflater, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomUserSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.custom_user_setting_recyclerview;
      RecyclerView customUserSettingRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (customUserSettingRecyclerview == null) {
        break missingId;
      }

      id = R.id.custom_user_settings_toolbar;
      Toolbar customUserSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customUserSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.inc_transparent_dialog;
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      // This binding is built before the remaining lookups. If a later view is absent, it is
      // dropped when the exception is thrown.
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      // main and rootView refer to the same ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.no_custom_user_title_warning;
      TextView noCustomUserTitleWarning = ViewBindings.findChildViewById(rootView, id);
      if (noCustomUserTitleWarning == null) {
        break missingId;
      }

      id = R.id.reload_btn_wrapper;
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      // This is the last nested binding created, and only after every earlier lookup has passed.
      MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

      return new ActivityCustomUserSettingBinding((ConstraintLayout) rootView,
          customUserSettingRecyclerview, customUserSettingsToolbar, binding_incTransparentDialog,
          main, noCustomUserTitleWarning, binding_reloadBtnWrapper);
    }
    // For example, if the list is found but the toolbar is not, id is
    // R.id.custom_user_settings_toolbar and neither nested binding has been built yet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
