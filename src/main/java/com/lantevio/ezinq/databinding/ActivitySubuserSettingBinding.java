/*
 * Holds typed references to the subuser-settings layout: a toolbar, a scrolling list area with a
 * RecyclerView, a warning block, a hint text and two included sub-layouts. bind walks the tree
 * once, finding each view by id and wrapping the two included layouts in their own binding
 * classes, so callers reach the included views through nested bindings. An instance exists only if
 * every lookup, including those done by the nested binds, succeeded.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ActivitySubuserSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the view found under id inc_transparent_dialog, built by
   * IncTransparentDialogBinding.bind.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout noSubuserSettingWarning;

  @NonNull
  public final RecyclerView recyclerSubuser;

  /**
   * Nested binding for the view under reload_btn_wrapper. The field holds the binding object, not
   * the raw view.
   */
  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  @NonNull
  public final TextView subuserAccessHint;

  @NonNull
  public final NestedScrollView subuserListScroll;

  @NonNull
  public final Toolbar subuserSettingToolbar;

  private ActivitySubuserSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncTransparentDialogBinding incTransparentDialog,
      @NonNull ConstraintLayout main, @NonNull LinearLayout noSubuserSettingWarning,
      @NonNull RecyclerView recyclerSubuser,
      @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper,
      @NonNull TextView subuserAccessHint, @NonNull NestedScrollView subuserListScroll,
      @NonNull Toolbar subuserSettingToolbar) {
    this.rootView = rootView;
    this.incTransparentDialog = incTransparentDialog;
    this.main = main;
    this.noSubuserSettingWarning = noSubuserSettingWarning;
    this.recyclerSubuser = recyclerSubuser;
    this.reloadBtnWrapper = reloadBtnWrapper;
    this.subuserAccessHint = subuserAccessHint;
    this.subuserListScroll = subuserListScroll;
    this.subuserSettingToolbar = subuserSettingToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubuserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubuserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so the parent only affects layout params during
    // inflation. Passing true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_subuser_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubuserSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The included dialog is looked up first. Its id is set beforehand so a missing include is
      // reported by name.
      id = R.id.inc_transparent_dialog;
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      // The included layout is bound at once, so a view missing inside it throws from the nested
      // bind before any later top-level lookup here runs.
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      // Unlike the sibling bindings, this cast happens after the first lookup and nested bind. A
      // root of the wrong type therefore fails only once those succeed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Each following id is stored before its lookup. Lookups continue in field order, and the
      // first absent view stops the block and is reported.
      id = R.id.no_subuser_setting_warning;
      LinearLayout noSubuserSettingWarning = ViewBindings.findChildViewById(rootView, id);
      if (noSubuserSettingWarning == null) {
        break missingId;
      }

      id = R.id.recyclerSubuser;
      RecyclerView recyclerSubuser = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubuser == null) {
        break missingId;
      }

      id = R.id.reload_btn_wrapper;
      // Found as a plain View because its type comes from the included layout.
      // MiddleScreenReloadLayoutBinding.bind below then checks its contents.
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

      id = R.id.subuser_access_hint;
      TextView subuserAccessHint = ViewBindings.findChildViewById(rootView, id);
      if (subuserAccessHint == null) {
        break missingId;
      }

      id = R.id.subuser_list_scroll;
      NestedScrollView subuserListScroll = ViewBindings.findChildViewById(rootView, id);
      if (subuserListScroll == null) {
        break missingId;
      }

      id = R.id.subuser_setting_toolbar;
      Toolbar subuserSettingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subuserSettingToolbar == null) {
        break missingId;
      }

      return new ActivitySubuserSettingBinding((ConstraintLayout) rootView,
          binding_incTransparentDialog, main, noSubuserSettingWarning, recyclerSubuser,
          binding_reloadBtnWrapper, subuserAccessHint, subuserListScroll, subuserSettingToolbar);
    }
    // Maps the numeric id of the first missing top-level view to its resource name for the
    // exception message. Missing views inside the includes are reported by the nested binds
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
