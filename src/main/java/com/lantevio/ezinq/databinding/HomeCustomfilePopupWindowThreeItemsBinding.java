/*
 * Binds the three-item variant of the custom file popup from
 * home_customfile_popup_window_three_items: the change filename, create new file and remove menu
 * TextViews, two caret TextViews, and a LinearLayout root also exposed as
 * homecustomfilespopupwrapperthreeitem. Its IDs match the five-item binding without share and
 * transfer, so bind never looks for those two. inflate hands the parsed root to bind, which
 * resolves the five IDs in order and throws on the first one missing.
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

public final class HomeCustomfilePopupWindowThreeItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeCustomfileMenuChangeFilename;

  @NonNull
  public final TextView homeCustomfileMenuCreateNewFile;

  @NonNull
  public final TextView homeCustomfileMenuRemovefile;

  /**
   * Not looked up by ID; bind assigns the root cast to it, so it is the same object as getRoot.
   */
  @NonNull
  public final LinearLayout homecustomfilespopupwrapperthreeitem;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  private HomeCustomfilePopupWindowThreeItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeCustomfileMenuChangeFilename,
      @NonNull TextView homeCustomfileMenuCreateNewFile,
      @NonNull TextView homeCustomfileMenuRemovefile,
      @NonNull LinearLayout homecustomfilespopupwrapperthreeitem,
      @NonNull TextView popupmenuCaretDown, @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.homeCustomfileMenuChangeFilename = homeCustomfileMenuChangeFilename;
    this.homeCustomfileMenuCreateNewFile = homeCustomfileMenuCreateNewFile;
    this.homeCustomfileMenuRemovefile = homeCustomfileMenuRemovefile;
    this.homecustomfilespopupwrapperthreeitem = homecustomfilespopupwrapperthreeitem;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCustomfilePopupWindowThreeItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCustomfilePopupWindowThreeItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; adding the root to it is left to the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.home_customfile_popup_window_three_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCustomfilePopupWindowThreeItemsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error with its resource name.
    int id;
    // Each step stores its ID in id before searching, so after a break id names the failed view;
    // for example, with create_new_file absent, change_filename passes, the second lookup breaks,
    // and the message is built from home_customfile_menu_create_new_file.
    missingId: {
      id = R.id.home_customfile_menu_change_filename;
      TextView homeCustomfileMenuChangeFilename = ViewBindings.findChildViewById(rootView, id);
      if (homeCustomfileMenuChangeFilename == null) {
        break missingId;
      }

      id = R.id.home_customfile_menu_create_new_file;
      TextView homeCustomfileMenuCreateNewFile = ViewBindings.findChildViewById(rootView, id);
      if (homeCustomfileMenuCreateNewFile == null) {
        break missingId;
      }

      id = R.id.home_customfile_menu_removefile;
      TextView homeCustomfileMenuRemovefile = ViewBindings.findChildViewById(rootView, id);
      if (homeCustomfileMenuRemovefile == null) {
        break missingId;
      }

      // The cast sits after the three menu lookups, so a missing menu item is reported before a
      // wrong root type would throw ClassCastException.
      LinearLayout homecustomfilespopupwrapperthreeitem = (LinearLayout) rootView;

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

      // Both casts return the same root object, so rootView and the wrapper field are one view.
      return new HomeCustomfilePopupWindowThreeItemsBinding((LinearLayout) rootView,
          homeCustomfileMenuChangeFilename, homeCustomfileMenuCreateNewFile,
          homeCustomfileMenuRemovefile, homecustomfilespopupwrapperthreeitem, popupmenuCaretDown,
          popupmenuCaretUp);
    }
    // Reached only through a break; getResourceName maps the failed numeric ID back to its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
