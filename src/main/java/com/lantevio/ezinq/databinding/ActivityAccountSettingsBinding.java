/*
 * Binds the account settings layout, exposing its root LinearLayout, a cancel-deletion button, two
 * LinearLayout sections, a warning TextView and a toolbar. inflate creates the view tree and
 * delegates to bind. bind resolves the five children by id in declaration order and builds the
 * binding only when all five exist, and otherwise it throws NullPointerException with the resource
 * name of the first missing id. All fields are final, so a binding refers to one view tree for its
 * whole life.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * Holds view references only and has no logic of its own for the deletion section.
 */
public final class ActivityAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelDeletionBtn;

  @NonNull
  public final LinearLayout deleteAccountWrapper;

  @NonNull
  public final LinearLayout deletionWarningSection;

  @NonNull
  public final TextView deletionWarningText;

  @NonNull
  public final Toolbar toolbarAccountSettings;

  private ActivityAccountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelDeletionBtn, @NonNull LinearLayout deleteAccountWrapper,
      @NonNull LinearLayout deletionWarningSection, @NonNull TextView deletionWarningText,
      @NonNull Toolbar toolbarAccountSettings) {
    this.rootView = rootView;
    this.cancelDeletionBtn = cancelDeletionBtn;
    this.deleteAccountWrapper = deleteAccountWrapper;
    this.deletionWarningSection = deletionWarningSection;
    this.deletionWarningText = deletionWarningText;
    this.toolbarAccountSettings = toolbarAccountSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view, so attachment depends only on
    // attachToParent below.
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in this order. If both the cancel button and the toolbar are absent, only the
      // cancel button's id is reported.
      id = R.id.cancel_deletion_btn;
      Button cancelDeletionBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeletionBtn == null) {
        break missingId;
      }

      id = R.id.delete_account_wrapper;
      LinearLayout deleteAccountWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountWrapper == null) {
        break missingId;
      }

      id = R.id.deletion_warning_section;
      LinearLayout deletionWarningSection = ViewBindings.findChildViewById(rootView, id);
      if (deletionWarningSection == null) {
        break missingId;
      }

      id = R.id.deletion_warning_text;
      TextView deletionWarningText = ViewBindings.findChildViewById(rootView, id);
      if (deletionWarningText == null) {
        break missingId;
      }

      id = R.id.toolbar_account_settings;
      Toolbar toolbarAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAccountSettings == null) {
        break missingId;
      }

      // The root is never looked up, only cast, so it must be a LinearLayout or this throws
      // ClassCastException.
      return new ActivityAccountSettingsBinding((LinearLayout) rootView, cancelDeletionBtn,
          deleteAccountWrapper, deletionWarningSection, deletionWarningText, toolbarAccountSettings);
    }
    // getResourceName gives the full name in the form package:id/entry, and that name is appended
    // to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
