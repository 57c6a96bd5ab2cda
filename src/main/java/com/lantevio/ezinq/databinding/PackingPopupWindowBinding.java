/*
 * Gives typed access to a popup layout with two menu text views, one for adding to this box and
 * one for selecting the whole box, plus up and down caret text views. inflate builds the tree, and
 * bind resolves each child by ID before the private constructor stores them. bind throws at the
 * first child it cannot find. The wrapper field is the root itself, not a separate child.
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

public final class PackingPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView packingAddToThisBoxMenuPopup;

  @NonNull
  public final TextView packingSelectWholeBoxMenuPopup;

  /**
   * Holds the same LinearLayout as rootView; bind assigns it by casting the root instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout packingpopupwrapper;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  private PackingPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView packingAddToThisBoxMenuPopup,
      @NonNull TextView packingSelectWholeBoxMenuPopup,
      @NonNull LinearLayout packingpopupwrapper, @NonNull TextView popupmenuCaretDown,
      @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.packingAddToThisBoxMenuPopup = packingAddToThisBoxMenuPopup;
    this.packingSelectWholeBoxMenuPopup = packingSelectWholeBoxMenuPopup;
    this.packingpopupwrapper = packingpopupwrapper;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackingPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching through addView after inflation keeps the new root, not the parent, as the view
   * handed to bind.
   */
  @NonNull
  public static PackingPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.packing_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackingPopupWindowBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so on a break it names the first missing view. With
    // both menu items present but the down caret missing, the error reports the down caret's ID.
    missingId: {
      id = R.id.packing_add_to_this_box_menu_popup;
      TextView packingAddToThisBoxMenuPopup = ViewBindings.findChildViewById(rootView, id);
      if (packingAddToThisBoxMenuPopup == null) {
        break missingId;
      }

      id = R.id.packing_select_whole_box_menu_popup;
      TextView packingSelectWholeBoxMenuPopup = ViewBindings.findChildViewById(rootView, id);
      if (packingSelectWholeBoxMenuPopup == null) {
        break missingId;
      }

      // No lookup here: the wrapper is the root view itself, which findChildViewById searches
      // below and would not return, so the root is cast instead. A root that is not a LinearLayout
      // throws ClassCastException at this point.
      LinearLayout packingpopupwrapper = (LinearLayout) rootView;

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

      return new PackingPopupWindowBinding((LinearLayout) rootView, packingAddToThisBoxMenuPopup,
          packingSelectWholeBoxMenuPopup, packingpopupwrapper, popupmenuCaretDown, popupmenuCaretUp);
    }
    // Reached only through a break; the failing ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
