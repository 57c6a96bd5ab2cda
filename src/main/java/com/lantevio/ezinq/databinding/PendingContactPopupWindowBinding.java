/*
 * Exposes a popup layout whose three text views are named for accepting, blocking and showing
 * details of a pending contact, plus up and down carets and the root as a wrapper. Either inflate
 * overload builds the tree and passes it to bind. bind resolves the children in order and throws
 * at the first ID it cannot find, so a returned object has every field set.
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

public final class PendingContactPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pendingContactMenuAccept;

  @NonNull
  public final TextView pendingContactMenuBlock;

  @NonNull
  public final TextView pendingContactMenuDetails;

  /**
   * The same object as rootView, obtained by casting the bound root rather than by an ID search.
   */
  @NonNull
  public final LinearLayout pendingcontactspopupwrapper;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private PendingContactPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pendingContactMenuAccept, @NonNull TextView pendingContactMenuBlock,
      @NonNull TextView pendingContactMenuDetails,
      @NonNull LinearLayout pendingcontactspopupwrapper, @NonNull TextView popupmenuCaretDown,
      @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.pendingContactMenuAccept = pendingContactMenuAccept;
    this.pendingContactMenuBlock = pendingContactMenuBlock;
    this.pendingContactMenuDetails = pendingContactMenuDetails;
    this.pendingcontactspopupwrapper = pendingcontactspopupwrapper;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingContactPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and adding afterwards means bind always receives the new root.
   * When attachment is requested, addView places the root as the parent's last child.
   */
  @NonNull
  public static PendingContactPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pending_contact_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingContactPopupWindowBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required view that is missing.
    int id;
    // Lookups run accept, block, details, then the carets. With accept and block present but
    // details missing, id still holds the details ID when the break jumps to the error.
    missingId: {
      id = R.id.pending_contact_menu_accept;
      TextView pendingContactMenuAccept = ViewBindings.findChildViewById(rootView, id);
      if (pendingContactMenuAccept == null) {
        break missingId;
      }

      id = R.id.pending_contact_menu_block;
      TextView pendingContactMenuBlock = ViewBindings.findChildViewById(rootView, id);
      if (pendingContactMenuBlock == null) {
        break missingId;
      }

      id = R.id.pending_contact_menu_details;
      TextView pendingContactMenuDetails = ViewBindings.findChildViewById(rootView, id);
      if (pendingContactMenuDetails == null) {
        break missingId;
      }

      // The root itself, so no lookup or null check is needed; a root of another type throws
      // ClassCastException here.
      LinearLayout pendingcontactspopupwrapper = (LinearLayout) rootView;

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

      return new PendingContactPopupWindowBinding((LinearLayout) rootView,
          pendingContactMenuAccept, pendingContactMenuBlock, pendingContactMenuDetails,
          pendingcontactspopupwrapper, popupmenuCaretDown, popupmenuCaretUp);
    }
    // Converts the ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
