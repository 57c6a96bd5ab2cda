/*
 * Binds the transfer_longclick_popup layout, a LinearLayout root holding three TextViews: caret
 * down, caret up and remove item. The root is also exposed as transferitempopupwrapper. inflate
 * builds the view and passes it to bind. bind finds the three children in that order and either
 * returns a binding with them or throws naming the first ID not found.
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

public final class TransferLongclickPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  @NonNull
  public final TextView transferRemoveItemMenu;

  @NonNull
  public final LinearLayout transferitempopupwrapper;

  private TransferLongclickPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupmenuCaretDown, @NonNull TextView popupmenuCaretUp,
      @NonNull TextView transferRemoveItemMenu,
      @NonNull LinearLayout transferitempopupwrapper) {
    this.rootView = rootView;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
    this.transferRemoveItemMenu = transferRemoveItemMenu;
    this.transferitempopupwrapper = transferitempopupwrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferLongclickPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferLongclickPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attaching is held back. The view is then added at
    // most once, only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.transfer_longclick_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferLongclickPopupBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps out of this labelled block to the shared throw, skipping the
    // constructor.
    missingId: {
      // id is reassigned before every lookup, so the error path reports whichever of the three
      // views was searched last.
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

      id = R.id.transfer_remove_item_menu;
      TextView transferRemoveItemMenu = ViewBindings.findChildViewById(rootView, id);
      if (transferRemoveItemMenu == null) {
        break missingId;
      }

      // The wrapper is the root itself, cast only after all three children are found. A
      // non-LinearLayout root fails here with ClassCastException.
      LinearLayout transferitempopupwrapper = (LinearLayout) rootView;

      return new TransferLongclickPopupBinding((LinearLayout) rootView, popupmenuCaretDown,
          popupmenuCaretUp, transferRemoveItemMenu, transferitempopupwrapper);
    }
    // For example "Missing required view with ID: com.lantevio.ezinq:id/popupmenu_caret_up".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a layout missing one of these IDs surfaces as
    // that type at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
