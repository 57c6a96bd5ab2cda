/*
 * Holds typed references to the views of the activity_payment_detail layout, rooted at a
 * ConstraintLayout. The inflate overloads create that layout and pass it to bind. bind finds five
 * required children by ID in alphabetical order of the field names, wraps the two included layouts
 * in their own holders, and builds this holder only when every lookup succeeds. Otherwise bind
 * throws with the name of the first missing ID. main and getRoot both refer to the root view.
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

public final class ActivityPaymentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountPaymentDetailActivityRecyclerview;

  /**
   * Holder for the included layout found by inc_transparent_dialog; that include's views are
   * reached through this object rather than as fields here.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView noPaymentDetailWarning;

  @NonNull
  public final Toolbar paymentDetailToolbar;

  /**
   * Same arrangement for the include found by reload_btn_wrapper, which is bound through
   * MiddleScreenReloadLayoutBinding.
   */
  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  private ActivityPaymentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountPaymentDetailActivityRecyclerview,
      @NonNull IncTransparentDialogBinding incTransparentDialog,
      @NonNull ConstraintLayout main, @NonNull TextView noPaymentDetailWarning,
      @NonNull Toolbar paymentDetailToolbar,
      @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper) {
    this.rootView = rootView;
    this.accountPaymentDetailActivityRecyclerview = accountPaymentDetailActivityRecyclerview;
    this.incTransparentDialog = incTransparentDialog;
    this.main = main;
    this.noPaymentDetailWarning = noPaymentDetailWarning;
    this.paymentDetailToolbar = paymentDetailToolbar;
    this.reloadBtnWrapper = reloadBtnWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent only shapes layout params. When attachToParent is true,
    // addView below does the attaching and parent must not be null.
    View root = inflater.inflate(R.layout.activity_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out of this block, leaving id set to that view's ID for the
    // message below.
    missingId: {
      id = R.id.account_payment_detail_activity_recyclerview;
      RecyclerView accountPaymentDetailActivityRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (accountPaymentDetailActivityRecyclerview == null) {
        break missingId;
      }

      id = R.id.inc_transparent_dialog;
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      // The nested bind validates the include's own views, so a view missing inside the include
      // throws from there rather than with this method's message.
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      // The root is cast only after the first two lookups. With a root that is not a
      // ConstraintLayout, a missing RecyclerView is therefore reported before the
      // ClassCastException could occur.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.no_payment_detail_warning;
      TextView noPaymentDetailWarning = ViewBindings.findChildViewById(rootView, id);
      if (noPaymentDetailWarning == null) {
        break missingId;
      }

      id = R.id.payment_detail_toolbar;
      Toolbar paymentDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailToolbar == null) {
        break missingId;
      }

      id = R.id.reload_btn_wrapper;
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

      // rootView is cast again here for the private field; it is the same object already held as
      // main.
      return new ActivityPaymentDetailBinding((ConstraintLayout) rootView,
          accountPaymentDetailActivityRecyclerview, binding_incTransparentDialog, main,
          noPaymentDetailWarning, paymentDetailToolbar, binding_reloadBtnWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
