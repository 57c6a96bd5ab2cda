/*
 * Binds a popup layout whose root LinearLayout is exposed twice, through getRoot and through a
 * public field, alongside seven TextViews found by ID. inflate builds the views from the layout
 * resource and passes the root to bind. bind looks up each TextView in order and fills the private
 * constructor once all are found. The object holds only fixed references to that one view tree.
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

public final class HomeProductPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeProductMenuDelete;

  @NonNull
  public final TextView homeProductMenuDuplicate;

  @NonNull
  public final TextView homeProductMenuHistory;

  @NonNull
  public final TextView homeProductMenuMultiselect;

  @NonNull
  public final TextView homeProductMenuShare;

  /**
   * Same object as rootView. bind takes it from the root directly instead of looking it up by ID.
   */
  @NonNull
  public final LinearLayout homepopupwrapper;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  /**
   * bind passes the same root reference for both rootView and homepopupwrapper, so both fields
   * always point at one view.
   */
  private HomeProductPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeProductMenuDelete, @NonNull TextView homeProductMenuDuplicate,
      @NonNull TextView homeProductMenuHistory, @NonNull TextView homeProductMenuMultiselect,
      @NonNull TextView homeProductMenuShare, @NonNull LinearLayout homepopupwrapper,
      @NonNull TextView popupmenuCaretDown, @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.homeProductMenuDelete = homeProductMenuDelete;
    this.homeProductMenuDuplicate = homeProductMenuDuplicate;
    this.homeProductMenuHistory = homeProductMenuHistory;
    this.homeProductMenuMultiselect = homeProductMenuMultiselect;
    this.homeProductMenuShare = homeProductMenuShare;
    this.homepopupwrapper = homepopupwrapper;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProductPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   * The parent otherwise only lends layout params during inflation.
   */
  @NonNull
  public static HomeProductPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_product_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProductPopupWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if the share view is missing, id equals R.id.home_product_menu_share at the
    // break, and the caret lookups after it never run.
    missingId: {
      id = R.id.home_product_menu_delete;
      TextView homeProductMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeProductMenuDelete == null) {
        break missingId;
      }

      id = R.id.home_product_menu_duplicate;
      TextView homeProductMenuDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (homeProductMenuDuplicate == null) {
        break missingId;
      }

      id = R.id.home_product_menu_history;
      TextView homeProductMenuHistory = ViewBindings.findChildViewById(rootView, id);
      if (homeProductMenuHistory == null) {
        break missingId;
      }

      id = R.id.home_product_menu_multiselect;
      TextView homeProductMenuMultiselect = ViewBindings.findChildViewById(rootView, id);
      if (homeProductMenuMultiselect == null) {
        break missingId;
      }

      id = R.id.home_product_menu_share;
      TextView homeProductMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (homeProductMenuShare == null) {
        break missingId;
      }

      // No lookup is made here, because findChildViewById searches only below the root and could
      // not match the root's own ID. If this cast fails, the result is ClassCastException, and id
      // is left unchanged.
      LinearLayout homepopupwrapper = (LinearLayout) rootView;

      // Both caret views are required. A layout lacking either one makes bind throw, even though
      // the menu entries above were found.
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

      // The earlier cast has already proven that the root is a LinearLayout, so this second cast
      // of the same object cannot fail.
      return new HomeProductPopupWindowBinding((LinearLayout) rootView, homeProductMenuDelete,
          homeProductMenuDuplicate, homeProductMenuHistory, homeProductMenuMultiselect,
          homeProductMenuShare, homepopupwrapper, popupmenuCaretDown, popupmenuCaretUp);
    }
    // Example: "Missing required view with ID: com.lantevio.ezinq:id/popupmenu_caret_up".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
