/*
 * Binds the content_folder_list layout, a LinearLayout root with two RecyclerViews, and keeps all
 * three views in one immutable object. Both inflate overloads go through bind, which resolves
 * recyclerfilelist_atbottomsheet first and recyclerfolderlist_atbottomsheet second, so that order
 * decides which id a failure names. The binding only holds references; adapters and layout
 * managers are not set here.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ContentFolderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerfilelistAtbottomsheet;

  @NonNull
  public final RecyclerView recyclerfolderlistAtbottomsheet;

  private ContentFolderListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerfilelistAtbottomsheet,
      @NonNull RecyclerView recyclerfolderlistAtbottomsheet) {
    this.rootView = rootView;
    this.recyclerfilelistAtbottomsheet = recyclerfilelistAtbottomsheet;
    this.recyclerfolderlistAtbottomsheet = recyclerfolderlistAtbottomsheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFolderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from XML have nothing to be built against, so
    // they are dropped; use the three-argument form when the view goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFolderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_folder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFolderListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.recyclerfilelist_atbottomsheet;
      RecyclerView recyclerfilelistAtbottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (recyclerfilelistAtbottomsheet == null) {
        break missingId;
      }

      id = R.id.recyclerfolderlist_atbottomsheet;
      // Example: if only the file list is present, the first check passes, then id becomes
      // recyclerfolderlist_atbottomsheet and the null result breaks out with that id.
      RecyclerView recyclerfolderlistAtbottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (recyclerfolderlistAtbottomsheet == null) {
        break missingId;
      }

      return new ContentFolderListBinding((LinearLayout) rootView, recyclerfilelistAtbottomsheet,
          recyclerfolderlistAtbottomsheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
