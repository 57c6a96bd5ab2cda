/*
 * Binds a small popup layout holding one remove-item text view and two caret text views, with the
 * root itself exposed as the wrapper field. Either inflate overload creates the tree and calls
 * bind. bind checks each child ID in order and throws on the first one absent.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class PaymentDetailLongclickPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paymentDetailRemoveItemMenu;

  /**
   * Refers to the root object, so it is the same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout paymentdetailitempopupwrapper;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  private PaymentDetailLongclickPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView paymentDetailRemoveItemMenu,
      @NonNull LinearLayout paymentdetailitempopupwrapper,
      @NonNull TextView popupmenuCaretDown, @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.paymentDetailRemoveItemMenu = paymentDetailRemoveItemMenu;
    this.paymentdetailitempopupwrapper = paymentdetailitempopupwrapper;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailLongclickPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the parent is used only for layout params; with true, the root is
   * added to it after inflation.
   */
  @NonNull
  public static PaymentDetailLongclickPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_detail_longclick_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailLongclickPopupBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required view that is missing.
    int id;
    // id always holds the ID of the current lookup. If only the up caret is missing, both earlier
    // checks pass and the message names the up caret's ID.
    missingId: {
      id = R.id.payment_detail_remove_item_menu;
      TextView paymentDetailRemoveItemMenu = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailRemoveItemMenu == null) {
        break missingId;
      }

      // Cast rather than looked up, since it is the root and the search covers only descendants;
      // it cannot be null here.
      LinearLayout paymentdetailitempopupwrapper = (LinearLayout) rootView;

      id = R.id.popupmenu_caret_down;
      TextView popupmenuCaretDown = ViewBindings.findChildViewById(rootView, id);
      if (popupmenuCaretDown == null) {
        break missingId;
      }

      id = R.id.popupmenu_caret_up;
      TextView popupmenuCaretUp = ViewBindings.findChildViewById(rootView, id);
      if (popupmenuCaretUp == null) {
        break missingId;
      }

      return new PaymentDetailLongclickPopupBinding((LinearLayout) rootView,
          paymentDetailRemoveItemMenu, paymentdetailitempopupwrapper, popupmenuCaretDown,
          popupmenuCaretUp);
    }
    // Reached only through a break; the thrown NullPointerException carries the resource name of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
