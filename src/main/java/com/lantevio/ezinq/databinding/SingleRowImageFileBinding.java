/*
 * Holds references to the views of the single_row_image_file row: a checkbox, a name label, a
 * thumbnail image and its card, plus the LinearLayout root, which is also exposed as the clickable
 * row. inflate builds the row from the layout and passes it to bind, which finds each child by id
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class SingleRowImageFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox imageFileCheckbox;

  @NonNull
  public final TextView imageFileNameTv;

  /**
   * Not a separate child: bind fills this with the root view itself, so it is the same
   * LinearLayout object that getRoot returns.
   */
  @NonNull
  public final LinearLayout imageFileRowClickable;

  @NonNull
  public final ImageView imageFileThumbnail;

  @NonNull
  public final CardView imageFileThumbnailCard;

  private SingleRowImageFileBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox imageFileCheckbox, @NonNull TextView imageFileNameTv,
      @NonNull LinearLayout imageFileRowClickable, @NonNull ImageView imageFileThumbnail,
      @NonNull CardView imageFileThumbnailCard) {
    this.rootView = rootView;
    this.imageFileCheckbox = imageFileCheckbox;
    this.imageFileNameTv = imageFileNameTv;
    this.imageFileRowClickable = imageFileRowClickable;
    this.imageFileThumbnail = imageFileThumbnail;
    this.imageFileThumbnailCard = imageFileThumbnailCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowImageFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowImageFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is the row and not
    // parent; the row joins parent only through addView, which requires a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.single_row_image_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowImageFileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.image_file_checkbox;
      CheckBox imageFileCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (imageFileCheckbox == null) {
        break missingId;
      }

      id = R.id.image_file_name_tv;
      TextView imageFileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (imageFileNameTv == null) {
        break missingId;
      }

      // The root is taken by cast instead of by lookup, so this value needs no null check and can
      // never be the reported missing id, but a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout imageFileRowClickable = (LinearLayout) rootView;

      id = R.id.image_file_thumbnail;
      ImageView imageFileThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageFileThumbnail == null) {
        break missingId;
      }

      id = R.id.image_file_thumbnail_card;
      CardView imageFileThumbnailCard = ViewBindings.findChildViewById(rootView, id);
      if (imageFileThumbnailCard == null) {
        break missingId;
      }

      return new SingleRowImageFileBinding((LinearLayout) rootView, imageFileCheckbox,
          imageFileNameTv, imageFileRowClickable, imageFileThumbnail, imageFileThumbnailCard);
    }
    // id still holds the last id tried, so the message names the first missing child; a row
    // lacking the thumbnail gives a message ending in id/image_file_thumbnail, and the card is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
