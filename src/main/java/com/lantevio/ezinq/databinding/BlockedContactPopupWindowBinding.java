/*
 * Gives typed access to a popup menu layout for blocked contacts: three TextView entries, two
 * caret TextViews and a LinearLayout root. bind, reached from both inflate methods, checks the
 * five children in a fixed order and throws with the resource name of the first absent one.
 * Otherwise it returns a binding whose fields never change. blockedcontactspopupwrapper and
 * getRoot return the same LinearLayout.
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

public final class BlockedContactPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blockedContactMenuAdd;

  @NonNull
  public final TextView blockedContactMenuDetails;

  @NonNull
  public final TextView blockedContactMenuRemove;

  /**
   * Not a separate child: bind assigns the cast root here.
   */
  @NonNull
  public final LinearLayout blockedcontactspopupwrapper;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  private BlockedContactPopupWindowBinding(@NonNull LinearLayout rootView,
                                           @NonNull TextView blockedContactMenuAdd,
                                           @NonNull TextView blockedContactMenuDetails,
                                           @NonNull TextView blockedContactMenuRemove,
                                           @NonNull LinearLayout blockedcontactspopupwrapper,
                                           @NonNull TextView popupmenuCaretDown,
                                           @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.blockedContactMenuAdd = blockedContactMenuAdd;
    this.blockedContactMenuDetails = blockedContactMenuDetails;
    this.blockedContactMenuRemove = blockedContactMenuRemove;
    this.blockedcontactspopupwrapper = blockedcontactspopupwrapper;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedContactPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedContactPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The branch below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.blocked_contact_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedContactPopupWindowBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run add, details, remove, then the two carets. If both remove and a caret are
      // missing, the error names remove.
      id = R.id.blocked_contact_menu_add;
      TextView blockedContactMenuAdd = ViewBindings.findChildViewById(rootView, id);
      if (blockedContactMenuAdd == null) {
        break missingId;
      }

      id = R.id.blocked_contact_menu_details;
      TextView blockedContactMenuDetails = ViewBindings.findChildViewById(rootView, id);
      if (blockedContactMenuDetails == null) {
        break missingId;
      }

      id = R.id.blocked_contact_menu_remove;
      TextView blockedContactMenuRemove = ViewBindings.findChildViewById(rootView, id);
      if (blockedContactMenuRemove == null) {
        break missingId;
      }

      // Cast placed between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before the caret ids are checked.
      LinearLayout blockedcontactspopupwrapper = (LinearLayout) rootView;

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

      return new BlockedContactPopupWindowBinding((LinearLayout) rootView, blockedContactMenuAdd,
          blockedContactMenuDetails, blockedContactMenuRemove, blockedcontactspopupwrapper,
          popupmenuCaretDown, popupmenuCaretUp);
    }
    // id holds whichever lookup last returned null. getResourceName throws
    // Resources.NotFoundException if rootView's resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
