/*
 * Binds the content_file_action_selector layout: a LinearLayout root holding two LinearLayouts
 * with ids btn_open_file and btn_share_file, exposed as public final fields. inflate builds the
 * tree and delegates to bind, which checks both ids in order and throws on the first one that is
 * missing.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ContentFileActionSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnOpenFile;

  @NonNull
  public final LinearLayout btnShareFile;

  private ContentFileActionSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnOpenFile, @NonNull LinearLayout btnShareFile) {
    this.rootView = rootView;
    this.btnOpenFile = btnOpenFile;
    this.btnShareFile = btnShareFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFileActionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFileActionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachRoot false keeps the returned view as the layout's own root; attaching
    // afterwards with addView gives the same tree, and bind still receives that root.
    View root = inflater.inflate(R.layout.content_file_action_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFileActionSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_open_file;
      // Only the first missing id is reported: if btn_open_file is absent, the lookup for
      // btn_share_file never runs.
      LinearLayout btnOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenFile == null) {
        break missingId;
      }

      id = R.id.btn_share_file;
      LinearLayout btnShareFile = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFile == null) {
        break missingId;
      }

      return new ContentFileActionSelectorBinding((LinearLayout) rootView, btnOpenFile,
          btnShareFile);
    }
    // Reached only through a break, so id holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
