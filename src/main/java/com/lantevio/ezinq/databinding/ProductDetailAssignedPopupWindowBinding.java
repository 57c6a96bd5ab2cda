/*
 * Binds a popup layout whose LinearLayout root holds four TextViews: two carets and two menu
 * entries. Inflation always runs detached and then optionally adds the root to the parent, and
 * both paths finish in bind. bind looks up the four TextViews in a fixed order and stops at the
 * first one missing, reporting its resource name in a NullPointerException. The wrapper field and
 * rootView end up as the same LinearLayout object.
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

public final class ProductDetailAssignedPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  @NonNull
  public final TextView productDetailMenuAssignedAdd;

  @NonNull
  public final TextView productDetailMenuAssignedRemove;

  /**
   * No child lookup fills this field: bind stores the root view itself, so it is the object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout productdetailspopupwrappertwoitems;

  private ProductDetailAssignedPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupmenuCaretDown, @NonNull TextView popupmenuCaretUp,
      @NonNull TextView productDetailMenuAssignedAdd,
      @NonNull TextView productDetailMenuAssignedRemove,
      @NonNull LinearLayout productdetailspopupwrappertwoitems) {
    this.rootView = rootView;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
    this.productDetailMenuAssignedAdd = productDetailMenuAssignedAdd;
    this.productDetailMenuAssignedRemove = productDetailMenuAssignedRemove;
    this.productdetailspopupwrappertwoitems = productdetailspopupwrappertwoitems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailAssignedPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no container supplies layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailAssignedPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.product_detail_assigned_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailAssignedPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared throw below, with id
    // still holding the failing identifier. The checks run in the order caret down, caret up, add,
    // remove, so when both carets are missing only caret down is reported.
    missingId: {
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

      id = R.id.product_detail_menu_assigned_add;
      TextView productDetailMenuAssignedAdd = ViewBindings.findChildViewById(rootView, id);
      if (productDetailMenuAssignedAdd == null) {
        break missingId;
      }

      id = R.id.product_detail_menu_assigned_remove;
      TextView productDetailMenuAssignedRemove = ViewBindings.findChildViewById(rootView, id);
      if (productDetailMenuAssignedRemove == null) {
        break missingId;
      }

      // The wrapper is the root itself, cast without a lookup. A root that is not a LinearLayout
      // throws ClassCastException here instead of producing the missing-view message.
      LinearLayout productdetailspopupwrappertwoitems = (LinearLayout) rootView;

      return new ProductDetailAssignedPopupWindowBinding((LinearLayout) rootView, popupmenuCaretDown,
          popupmenuCaretUp, productDetailMenuAssignedAdd, productDetailMenuAssignedRemove,
          productdetailspopupwrappertwoitems);
    }
    // For example, if only the remove entry is absent, id is
    // R.id.product_detail_menu_assigned_remove, and the message ends with
    // "id/product_detail_menu_assigned_remove".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
