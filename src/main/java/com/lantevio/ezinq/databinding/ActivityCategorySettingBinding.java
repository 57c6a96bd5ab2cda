/*
 * Binds the category settings screen: a root ConstraintLayout also exposed as main, a toolbar, a
 * warning TextView, a RecyclerView and two included layouts wrapped in their own bindings. bind
 * resolves each child by id and passes each included layout's view on to that layout's bind. It
 * constructs the binding only when all lookups succeed, and otherwise it throws
 * NullPointerException with the missing id's resource name.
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

public final class ActivityCategorySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar categorySettingToolbar;

  /**
   * Nested binding for the view found under inc_transparent_dialog, built during bind.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  /**
   * Refers to the same object as rootView and is not a separate child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView noCategorySettingWarning;

  @NonNull
  public final RecyclerView recyclerCategory;

  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  private ActivityCategorySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar categorySettingToolbar,
      @NonNull IncTransparentDialogBinding incTransparentDialog, @NonNull ConstraintLayout main,
      @NonNull TextView noCategorySettingWarning, @NonNull RecyclerView recyclerCategory,
      @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper) {
    this.rootView = rootView;
    this.categorySettingToolbar = categorySettingToolbar;
    this.incTransparentDialog = incTransparentDialog;
    this.main = main;
    this.noCategorySettingWarning = noCategorySettingWarning;
    this.recyclerCategory = recyclerCategory;
    this.reloadBtnWrapper = reloadBtnWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategorySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategorySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself, so the view is not added twice. attachToParent
    // alone decides whether addView runs, and when it does, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_category_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategorySettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The toolbar is looked up first, so it is the one reported when the layout lacks all of its
      // children.
      id = R.id.category_setting_toolbar;
      Toolbar categorySettingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (categorySettingToolbar == null) {
        break missingId;
      }

      id = R.id.inc_transparent_dialog;
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      // IncTransparentDialogBinding.bind resolves the included view's own contents before the
      // remaining children of this layout are looked up.
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      // There is no lookup here and id does not change. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.no_category_setting_warning;
      TextView noCategorySettingWarning = ViewBindings.findChildViewById(rootView, id);
      if (noCategorySettingWarning == null) {
        break missingId;
      }

      id = R.id.recyclerCategory;
      RecyclerView recyclerCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategory == null) {
        break missingId;
      }

      id = R.id.reload_btn_wrapper;
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      // Follows the same pattern as the dialog: find the wrapper view, then bind the included
      // layout through MiddleScreenReloadLayoutBinding.
      MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

      return new ActivityCategorySettingBinding((ConstraintLayout) rootView,
          categorySettingToolbar, binding_incTransparentDialog, main, noCategorySettingWarning,
          recyclerCategory, binding_reloadBtnWrapper);
    }
    // id still holds the id of the failed lookup, for example R.id.recyclerCategory when only the
    // RecyclerView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
