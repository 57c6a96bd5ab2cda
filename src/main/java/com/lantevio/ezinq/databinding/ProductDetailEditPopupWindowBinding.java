/*
 * Binds a popup layout with a LinearLayout root holding two caret TextViews and one menu-entry
 * TextView. The root is also exposed as the wrapper field. Inflation runs detached and optionally
 * attaches, and then bind looks up the three TextViews in order. bind throws a
 * NullPointerException naming the first missing id.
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

public final class ProductDetailEditPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  @NonNull
  public final TextView productDetailMenuEdit;

  /**
   * Filled with the root view itself in bind, not with a child, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout productdetailspopupwrapperoneitem;

  private ProductDetailEditPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupmenuCaretDown, @NonNull TextView popupmenuCaretUp,
      @NonNull TextView productDetailMenuEdit,
      @NonNull LinearLayout productdetailspopupwrapperoneitem) {
    this.rootView = rootView;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
    this.productDetailMenuEdit = productDetailMenuEdit;
    this.productdetailspopupwrapperoneitem = productdetailspopupwrapperoneitem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailEditPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent, so it is not attached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailEditPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below does so and requires a non-null parent.
    View root = inflater.inflate(R.layout.product_detail_edit_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailEditPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // The order is caret down, caret up, then the edit entry. id always holds the last identifier
    // tried, which is the one reported after a break.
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

      id = R.id.product_detail_menu_edit;
      TextView productDetailMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (productDetailMenuEdit == null) {
        break missingId;
      }

      // A direct cast of the root with no lookup. A non-LinearLayout root throws
      // ClassCastException here after all three TextViews were found.
      LinearLayout productdetailspopupwrapperoneitem = (LinearLayout) rootView;

      return new ProductDetailEditPopupWindowBinding((LinearLayout) rootView, popupmenuCaretDown,
          popupmenuCaretUp, productDetailMenuEdit, productdetailspopupwrapperoneitem);
    }
    // For example, if only the edit entry is absent, id is R.id.product_detail_menu_edit, and the
    // message ends with "id/product_detail_menu_edit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
