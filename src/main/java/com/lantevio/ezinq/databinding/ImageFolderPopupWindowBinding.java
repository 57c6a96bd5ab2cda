/*
 * Binds a popup layout whose root LinearLayout is exposed both through getRoot and through a
 * public field, along with four TextViews found by ID. inflate builds the views from the layout
 * resource and passes the root to bind. bind checks the four IDs in order, throws on the first one
 * missing, and otherwise builds the object. After that, the object keeps only fixed references.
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

public final class ImageFolderPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageFolderDelete;

  @NonNull
  public final TextView imageFolderRename;

  /**
   * Same object as rootView. bind assigns it from the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout imagefolderspopupwrapperimage;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  private ImageFolderPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imageFolderDelete, @NonNull TextView imageFolderRename,
      @NonNull LinearLayout imagefolderspopupwrapperimage, @NonNull TextView popupmenuCaretDown,
      @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.imageFolderDelete = imageFolderDelete;
    this.imageFolderRename = imageFolderRename;
    this.imagefolderspopupwrapperimage = imagefolderspopupwrapperimage;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFolderPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   * Inflation itself never attaches, so bind always gets the layout root.
   */
  @NonNull
  public static ImageFolderPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_folder_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFolderPopupWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing ID stops the search. If the delete and rename views are both absent, only
    // delete is named.
    missingId: {
      id = R.id.image_folder_delete;
      TextView imageFolderDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageFolderDelete == null) {
        break missingId;
      }

      id = R.id.image_folder_rename;
      TextView imageFolderRename = ViewBindings.findChildViewById(rootView, id);
      if (imageFolderRename == null) {
        break missingId;
      }

      // The root's own ID cannot be found by findChildViewById, which searches below the root, so
      // the root is reused directly. A failed cast here raises ClassCastException, not the
      // missing-ID error.
      LinearLayout imagefolderspopupwrapperimage = (LinearLayout) rootView;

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

      // rootView and imagefolderspopupwrapperimage receive the same reference, so both fields
      // always point at one view.
      return new ImageFolderPopupWindowBinding((LinearLayout) rootView, imageFolderDelete,
          imageFolderRename, imagefolderspopupwrapperimage, popupmenuCaretDown, popupmenuCaretUp);
    }
    // Example: "Missing required view with ID: com.lantevio.ezinq:id/image_folder_rename".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
