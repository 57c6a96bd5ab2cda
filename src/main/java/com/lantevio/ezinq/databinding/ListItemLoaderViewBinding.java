/*
 * Binds the list_item_loader_view layout, a LinearLayout with a circular ProgressBar and a reload
 * ImageButton, to typed fields. Both inflate overloads end in bind. bind finds the two children by
 * ID and throws, naming the first one absent. Otherwise it builds an instance whose references
 * stay fixed.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ListItemLoaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressCircularListItem;

  @NonNull
  public final ImageButton reloadBtnListItem;

  private ListItemLoaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressCircularListItem, @NonNull ImageButton reloadBtnListItem) {
    this.rootView = rootView;
    this.progressCircularListItem = progressCircularListItem;
    this.reloadBtnListItem = reloadBtnListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLoaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLoaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false here. The parent only lends layout parameters, and the view is added
    // to it in the next step, only when asked.
    View root = inflater.inflate(R.layout.list_item_loader_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLoaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.progress_circular_list_item;
      ProgressBar progressCircularListItem = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularListItem == null) {
        break missingId;
      }

      // If this lookup fails, id already holds reloadBtnListItem, so the error names the button
      // rather than the progress bar.
      id = R.id.reloadBtnListItem;
      ImageButton reloadBtnListItem = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnListItem == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root is not a LinearLayout.
      return new ListItemLoaderViewBinding((LinearLayout) rootView, progressCircularListItem,
          reloadBtnListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
