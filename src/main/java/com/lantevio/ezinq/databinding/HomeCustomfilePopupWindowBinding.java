/*
 * Binds the five-item custom file popup: five menu TextViews (change filename, create new file,
 * remove, share, transfer), two caret TextViews, and the LinearLayout root, also exposed as
 * homecustomfilespopupwrapperfiveitem. inflate produces the tree from home_customfile_popup_window
 * and passes it to bind. bind walks the seven child IDs in a fixed order and stops at the first
 * one absent, throwing with its resource name. The three-item popup binding uses the same IDs for
 * its first three menu items and both carets, so code that handles either popup can find those
 * views by the same IDs.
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

public final class HomeCustomfilePopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeCustomfileMenuChangeFilename;

  @NonNull
  public final TextView homeCustomfileMenuCreateNewFile;

  @NonNull
  public final TextView homeCustomfileMenuRemovefile;

  @NonNull
  public final TextView homeCustomfileMenuSharefile;

  @NonNull
  public final TextView homeCustomfileMenuTransferfile;

  /**
   * Not found by ID; bind assigns the root cast to this field, so it is the same view as getRoot.
   */
  @NonNull
  public final LinearLayout homecustomfilespopupwrapperfiveitem;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  private HomeCustomfilePopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeCustomfileMenuChangeFilename,
      @NonNull TextView homeCustomfileMenuCreateNewFile,
      @NonNull TextView homeCustomfileMenuRemovefile,
      @NonNull TextView homeCustomfileMenuSharefile,
      @NonNull TextView homeCustomfileMenuTransferfile,
      @NonNull LinearLayout homecustomfilespopupwrapperfiveitem,
      @NonNull TextView popupmenuCaretDown, @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.homeCustomfileMenuChangeFilename = homeCustomfileMenuChangeFilename;
    this.homeCustomfileMenuCreateNewFile = homeCustomfileMenuCreateNewFile;
    this.homeCustomfileMenuRemovefile = homeCustomfileMenuRemovefile;
    this.homeCustomfileMenuSharefile = homeCustomfileMenuSharefile;
    this.homeCustomfileMenuTransferfile = homeCustomfileMenuTransferfile;
    this.homecustomfilespopupwrapperfiveitem = homecustomfilespopupwrapperfiveitem;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCustomfilePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCustomfilePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; the root is added to it below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.home_customfile_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCustomfilePopupWindowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error with its resource name.
    int id;
    // id is reassigned before every lookup, so a break leaves it at the ID that failed; with all
    // five menu items present but popupmenu_caret_down missing, five lookups succeed, the wrapper
    // cast runs, and the error names popupmenu_caret_down.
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

      id = R.id.home_customfile_menu_sharefile;
      TextView homeCustomfileMenuSharefile = ViewBindings.findChildViewById(rootView, id);
      if (homeCustomfileMenuSharefile == null) {
        break missingId;
      }

      id = R.id.home_customfile_menu_transferfile;
      TextView homeCustomfileMenuTransferfile = ViewBindings.findChildViewById(rootView, id);
      if (homeCustomfileMenuTransferfile == null) {
        break missingId;
      }

      // This cast comes after the five menu lookups, so a missing menu item is reported before a
      // wrong root type would throw ClassCastException.
      LinearLayout homecustomfilespopupwrapperfiveitem = (LinearLayout) rootView;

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

      // The root is cast again here; both casts yield the same object, so rootView and the wrapper
      // field are identical.
      return new HomeCustomfilePopupWindowBinding((LinearLayout) rootView,
          homeCustomfileMenuChangeFilename, homeCustomfileMenuCreateNewFile,
          homeCustomfileMenuRemovefile, homeCustomfileMenuSharefile, homeCustomfileMenuTransferfile,
          homecustomfilespopupwrapperfiveitem, popupmenuCaretDown, popupmenuCaretUp);
    }
    // Reached only through a break; the numeric ID is turned back into its package-qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
