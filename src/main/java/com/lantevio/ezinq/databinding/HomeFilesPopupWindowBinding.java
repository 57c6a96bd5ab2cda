/*
 * Binds the inquiry files popup: a single remove-file menu TextView, two caret TextViews, and a
 * LinearLayout root also exposed as inquiryfilesspopupwrapper. inflate builds the tree from
 * home_files_popup_window and passes it to bind. bind resolves the three child IDs in order and
 * throws with the resource name of the first one it cannot find, so a returned instance always has
 * all fields set.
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

public final class HomeFilesPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeInquiryfilesMenuRemoveFile;

  /**
   * Never found by ID; bind assigns the root cast to it, so this field and getRoot are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout inquiryfilesspopupwrapper;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  private HomeFilesPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeInquiryfilesMenuRemoveFile,
      @NonNull LinearLayout inquiryfilesspopupwrapper, @NonNull TextView popupmenuCaretDown,
      @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.homeInquiryfilesMenuRemoveFile = homeInquiryfilesMenuRemoveFile;
    this.inquiryfilesspopupwrapper = inquiryfilesspopupwrapper;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFilesPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFilesPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; the view is added to it below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.home_files_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFilesPopupWindowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error with its resource name.
    int id;
    // id is set before each search, so a break leaves it at the missing view; for example, with
    // the remove item present but popupmenu_caret_up absent, two lookups succeed and the error
    // names popupmenu_caret_up.
    missingId: {
      id = R.id.home_inquiryfiles_menu_remove_file;
      TextView homeInquiryfilesMenuRemoveFile = ViewBindings.findChildViewById(rootView, id);
      if (homeInquiryfilesMenuRemoveFile == null) {
        break missingId;
      }

      // The cast follows the remove-file lookup, so that missing item is reported before a wrong
      // root type would throw ClassCastException.
      LinearLayout inquiryfilesspopupwrapper = (LinearLayout) rootView;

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

      return new HomeFilesPopupWindowBinding((LinearLayout) rootView, homeInquiryfilesMenuRemoveFile,
          inquiryfilesspopupwrapper, popupmenuCaretDown, popupmenuCaretUp);
    }
    // Reached only through a break; the failed numeric ID is mapped back to its package-qualified
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
