/*
 * Binds an image folder row: folder name, folder size, image count and a status icon under a
 * LinearLayout root. inflate creates the layout and hands the root to bind. bind resolves the four
 * children by id in order, then wraps them with the root, or throws naming the first id not found.
 * The holder's fields are final, so one holder serves one inflated row.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class RecyclerImageFoldersBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind casts it only after the four lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recyclerImagefoldersHomeFolderName;

  @NonNull
  public final TextView recyclerImagefoldersHomeFolderSize;

  @NonNull
  public final TextView recyclerImagefoldersHomeImageQty;

  @NonNull
  public final ImageView recyclerImagefoldersHomeStatusiconIv;

  private RecyclerImageFoldersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recyclerImagefoldersHomeFolderName,
      @NonNull TextView recyclerImagefoldersHomeFolderSize,
      @NonNull TextView recyclerImagefoldersHomeImageQty,
      @NonNull ImageView recyclerImagefoldersHomeStatusiconIv) {
    this.rootView = rootView;
    this.recyclerImagefoldersHomeFolderName = recyclerImagefoldersHomeFolderName;
    this.recyclerImagefoldersHomeFolderSize = recyclerImagefoldersHomeFolderSize;
    this.recyclerImagefoldersHomeImageQty = recyclerImagefoldersHomeImageQty;
    this.recyclerImagefoldersHomeStatusiconIv = recyclerImagefoldersHomeStatusiconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerImageFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row without a parent, so it carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerImageFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params, but attaches only below, when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.recycler_image_folders, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerImageFoldersBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the error path knows which one failed.
    int id;
    // Lookups stop at the first null. If the folder size and status icon were both absent, the
    // message would name recycler_imagefolders_home_folder_size, because it is checked second.
    missingId: {
      id = R.id.recycler_imagefolders_home_folder_name;
      TextView recyclerImagefoldersHomeFolderName = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImagefoldersHomeFolderName == null) {
        break missingId;
      }

      id = R.id.recycler_imagefolders_home_folder_size;
      TextView recyclerImagefoldersHomeFolderSize = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImagefoldersHomeFolderSize == null) {
        break missingId;
      }

      id = R.id.recycler_imagefolders_home_image_qty;
      TextView recyclerImagefoldersHomeImageQty = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImagefoldersHomeImageQty == null) {
        break missingId;
      }

      id = R.id.recycler_imagefolders_home_statusicon_iv;
      ImageView recyclerImagefoldersHomeStatusiconIv = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImagefoldersHomeStatusiconIv == null) {
        break missingId;
      }

      // A non-LinearLayout root fails here with ClassCastException, after all four children were
      // found.
      return new RecyclerImageFoldersBinding((LinearLayout) rootView,
          recyclerImagefoldersHomeFolderName, recyclerImagefoldersHomeFolderSize,
          recyclerImagefoldersHomeImageQty, recyclerImagefoldersHomeStatusiconIv);
    }
    // Converts the failed id to a resource name, so the exception text says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
