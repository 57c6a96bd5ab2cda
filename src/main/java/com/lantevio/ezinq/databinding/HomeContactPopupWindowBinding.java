/*
 * Binds the home contact popup layout: a LinearLayout root that is also exposed as
 * contactspopupwrapper, the block and remove menu TextViews, and two caret TextViews. inflate
 * builds the tree from home_contact_popup_window and passes its root to bind. bind resolves the
 * four TextView IDs in order and throws with the first missing ID's resource name, so any instance
 * it returns has every field set.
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

public final class HomeContactPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never looked up by ID: bind assigns the root itself, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout contactspopupwrapper;

  @NonNull
  public final TextView homeContactMenuBlock;

  @NonNull
  public final TextView homeContactMenuRemove;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  private HomeContactPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactspopupwrapper, @NonNull TextView homeContactMenuBlock,
      @NonNull TextView homeContactMenuRemove, @NonNull TextView popupmenuCaretDown,
      @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.contactspopupwrapper = contactspopupwrapper;
    this.homeContactMenuBlock = homeContactMenuBlock;
    this.homeContactMenuRemove = homeContactMenuRemove;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeContactPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeContactPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; adding to it is left to the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.home_contact_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeContactPopupWindowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error with its resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child could be reported.
      LinearLayout contactspopupwrapper = (LinearLayout) rootView;

      // Lookup order decides which ID is reported when several are absent: block is checked first,
      // so a layout missing both block and popupmenu_caret_up reports home_contact_menu_block.
      id = R.id.home_contact_menu_block;
      TextView homeContactMenuBlock = ViewBindings.findChildViewById(rootView, id);
      if (homeContactMenuBlock == null) {
        break missingId;
      }

      id = R.id.home_contact_menu_remove;
      TextView homeContactMenuRemove = ViewBindings.findChildViewById(rootView, id);
      if (homeContactMenuRemove == null) {
        break missingId;
      }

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

      return new HomeContactPopupWindowBinding((LinearLayout) rootView, contactspopupwrapper,
          homeContactMenuBlock, homeContactMenuRemove, popupmenuCaretDown, popupmenuCaretUp);
    }
    // Reached only through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
