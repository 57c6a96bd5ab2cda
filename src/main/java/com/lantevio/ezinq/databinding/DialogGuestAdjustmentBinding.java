/*
 * Wraps the guest-adjustment dialog layout: accept and dismiss buttons, an icon, and three
 * TextViews for the title, a value and a reverse calculation. `inflate` builds the view tree and
 * passes its root to `bind`, which finds the six children by id and stores them with the
 * LinearLayout root. No text or click handling happens here; callers fill the views after binding.
 * A missing id stops `bind` with a NullPointerException naming it.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class DialogGuestAdjustmentBinding implements ViewBinding {
  /**
   * The view given to `bind`, cast to LinearLayout; `getRoot` returns the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton guestAdjAcceptBtn;

  @NonNull
  public final MaterialButton guestAdjDismissBtn;

  @NonNull
  public final ImageView guestAdjIcon;

  @NonNull
  public final TextView guestAdjReverseCalcTv;

  @NonNull
  public final TextView guestAdjTitleTv;

  @NonNull
  public final TextView guestAdjValueTv;

  private DialogGuestAdjustmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton guestAdjAcceptBtn, @NonNull MaterialButton guestAdjDismissBtn,
      @NonNull ImageView guestAdjIcon, @NonNull TextView guestAdjReverseCalcTv,
      @NonNull TextView guestAdjTitleTv, @NonNull TextView guestAdjValueTv) {
    this.rootView = rootView;
    this.guestAdjAcceptBtn = guestAdjAcceptBtn;
    this.guestAdjDismissBtn = guestAdjDismissBtn;
    this.guestAdjIcon = guestAdjIcon;
    this.guestAdjReverseCalcTv = guestAdjReverseCalcTv;
    this.guestAdjTitleTv = guestAdjTitleTv;
    this.guestAdjValueTv = guestAdjValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuestAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuestAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; `addView` below does, and it throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_guest_adjustment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuestAdjustmentBinding bind(@NonNull View rootView) {
    int id;
    // `id` is written before each search, so after a break it names the first view not found.
    // Order: accept, dismiss, icon, reverse calculation, title, value.
    missingId: {
      id = R.id.guest_adj_accept_btn;
      MaterialButton guestAdjAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (guestAdjAcceptBtn == null) {
        break missingId;
      }

      id = R.id.guest_adj_dismiss_btn;
      MaterialButton guestAdjDismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (guestAdjDismissBtn == null) {
        break missingId;
      }

      id = R.id.guest_adj_icon;
      ImageView guestAdjIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestAdjIcon == null) {
        break missingId;
      }

      id = R.id.guest_adj_reverse_calc_tv;
      TextView guestAdjReverseCalcTv = ViewBindings.findChildViewById(rootView, id);
      if (guestAdjReverseCalcTv == null) {
        break missingId;
      }

      id = R.id.guest_adj_title_tv;
      TextView guestAdjTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (guestAdjTitleTv == null) {
        break missingId;
      }

      id = R.id.guest_adj_value_tv;
      TextView guestAdjValueTv = ViewBindings.findChildViewById(rootView, id);
      if (guestAdjValueTv == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast throws ClassCastException for a root that
      // is not a LinearLayout.
      return new DialogGuestAdjustmentBinding((LinearLayout) rootView, guestAdjAcceptBtn,
          guestAdjDismissBtn, guestAdjIcon, guestAdjReverseCalcTv, guestAdjTitleTv, guestAdjValueTv);
    }
    // Maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
