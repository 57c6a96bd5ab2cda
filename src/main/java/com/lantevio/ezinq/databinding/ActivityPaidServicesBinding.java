/*
 * Holds typed references to the views of the paid services screen layout so callers avoid repeated
 * id lookups. inflate builds the layout and hands its root to bind. bind looks up every required
 * child by id, wraps the two included layouts in their own binding objects, and creates an
 * instance only when all of them are found. main is the root view itself, so getRoot and main
 * return the same ConstraintLayout. If any required view is missing, bind throws a
 * NullPointerException naming the absent resource.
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

public final class ActivityPaidServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView noPaidServiceSettingWarning;

  @NonNull
  public final Toolbar paidservicesSettingToolbar;

  @NonNull
  public final RecyclerView recyclerpaidservices;

  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  private ActivityPaidServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncTransparentDialogBinding incTransparentDialog, @NonNull ConstraintLayout main,
      @NonNull TextView noPaidServiceSettingWarning, @NonNull Toolbar paidservicesSettingToolbar,
      @NonNull RecyclerView recyclerpaidservices,
      @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper) {
    this.rootView = rootView;
    this.incTransparentDialog = incTransparentDialog;
    this.main = main;
    this.noPaidServiceSettingWarning = noPaidServiceSettingWarning;
    this.paidservicesSettingToolbar = paidservicesSettingToolbar;
    this.recyclerpaidservices = recyclerpaidservices;
    this.reloadBtnWrapper = reloadBtnWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaidServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaidServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand afterwards, so root is always the
    // layout's own view and never the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_paid_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaidServicesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.inc_transparent_dialog;
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      // Each included layout is bound through its own binding class, which checks that layout's
      // children in turn.
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      // The root is the main ConstraintLayout itself, so no lookup is needed; a root of any other
      // type fails this cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.no_paid_service_setting_warning;
      TextView noPaidServiceSettingWarning = ViewBindings.findChildViewById(rootView, id);
      if (noPaidServiceSettingWarning == null) {
        break missingId;
      }

      id = R.id.paidservices_setting_toolbar;
      Toolbar paidservicesSettingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paidservicesSettingToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerpaidservices;
      RecyclerView recyclerpaidservices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerpaidservices == null) {
        break missingId;
      }

      id = R.id.reload_btn_wrapper;
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

      return new ActivityPaidServicesBinding((ConstraintLayout) rootView,
          binding_incTransparentDialog, main, noPaidServiceSettingWarning, paidservicesSettingToolbar,
          recyclerpaidservices, binding_reloadBtnWrapper);
    }
    // id still holds the last id tried, which is the one not found; getResourceName expands it to
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
