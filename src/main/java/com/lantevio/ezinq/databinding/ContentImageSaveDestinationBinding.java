/*
 * Binds the content_image_save_destination layout: a LinearLayout root holding five views, two
 * ImageViews, two TextViews and a LinearLayout. inflate creates the tree and passes it to bind,
 * which looks up the five ids one after another and stops at the first absent one. Otherwise it
 * builds the binding with every view set. Fields are final and set once in the private
 * constructor, so a binding never holds a partial set of views.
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

public final class ContentImageSaveDestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSaveFolderChevron;

  @NonNull
  public final TextView imageSaveFolderName;

  /**
   * Typed as LinearLayout, so the view with id image_save_folder_row must be a LinearLayout or a
   * subclass; a view of another type makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout imageSaveFolderRow;

  @NonNull
  public final ImageView imageSavePreview;

  @NonNull
  public final TextView imageSaveToLabel;

  private ContentImageSaveDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageSaveFolderChevron, @NonNull TextView imageSaveFolderName,
      @NonNull LinearLayout imageSaveFolderRow, @NonNull ImageView imageSavePreview,
      @NonNull TextView imageSaveToLabel) {
    this.rootView = rootView;
    this.imageSaveFolderChevron = imageSaveFolderChevron;
    this.imageSaveFolderName = imageSaveFolderName;
    this.imageSaveFolderRow = imageSaveFolderRow;
    this.imageSavePreview = imageSavePreview;
    this.imageSaveToLabel = imageSaveToLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentImageSaveDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentImageSaveDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attachRoot keeps root as the layout's own top view even when parent is given, and
    // parent then only shapes its layout params.
    View root = inflater.inflate(R.layout.content_image_save_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentImageSaveDestinationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups go in field-name order, not layout order. Example: with both
      // image_save_folder_name and image_save_preview absent, the break comes at the name lookup,
      // and only that id appears in the message.
      id = R.id.image_save_folder_chevron;
      ImageView imageSaveFolderChevron = ViewBindings.findChildViewById(rootView, id);
      if (imageSaveFolderChevron == null) {
        break missingId;
      }

      id = R.id.image_save_folder_name;
      TextView imageSaveFolderName = ViewBindings.findChildViewById(rootView, id);
      if (imageSaveFolderName == null) {
        break missingId;
      }

      id = R.id.image_save_folder_row;
      LinearLayout imageSaveFolderRow = ViewBindings.findChildViewById(rootView, id);
      if (imageSaveFolderRow == null) {
        break missingId;
      }

      id = R.id.image_save_preview;
      ImageView imageSavePreview = ViewBindings.findChildViewById(rootView, id);
      if (imageSavePreview == null) {
        break missingId;
      }

      id = R.id.image_save_to_label;
      TextView imageSaveToLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageSaveToLabel == null) {
        break missingId;
      }

      return new ContentImageSaveDestinationBinding((LinearLayout) rootView,
          imageSaveFolderChevron, imageSaveFolderName, imageSaveFolderRow, imageSavePreview,
          imageSaveToLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
