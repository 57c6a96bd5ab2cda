/*
 * Holds typed references to the views of the snackbar_layout layout: a LinearLayout root with an
 * ImageView and two TextViews for a title and secondary text. The inflate overloads pass the
 * inflated root to bind, which finds the three children by id and throws on the first one absent.
 * The root is exposed twice, privately as rootView and publicly as snackbarRootlayout, and both
 * refer to the same LinearLayout.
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

public final class SnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView snackbarImg;

  /**
   * Same object as rootView, so it is equal to what getRoot returns.
   */
  @NonNull
  public final LinearLayout snackbarRootlayout;

  @NonNull
  public final TextView snackbarSecondaryText;

  @NonNull
  public final TextView snackbarTitle;

  private SnackbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView snackbarImg,
      @NonNull LinearLayout snackbarRootlayout, @NonNull TextView snackbarSecondaryText,
      @NonNull TextView snackbarTitle) {
    this.rootView = rootView;
    this.snackbarImg = snackbarImg;
    this.snackbarRootlayout = snackbarRootlayout;
    this.snackbarSecondaryText = snackbarSecondaryText;
    this.snackbarTitle = snackbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Image, secondary text and title are searched in that order, and the first null leaves the
    // block with id set to that view's id.
    missingId: {
      id = R.id.snackbar_img;
      ImageView snackbarImg = ViewBindings.findChildViewById(rootView, id);
      if (snackbarImg == null) {
        break missingId;
      }

      // The root layout is the bound view itself, so it is cast rather than looked up and never
      // sets id or causes the missing-view exception; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout snackbarRootlayout = (LinearLayout) rootView;

      id = R.id.snackbar_secondary_text;
      TextView snackbarSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarSecondaryText == null) {
        break missingId;
      }

      id = R.id.snackbar_title;
      TextView snackbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (snackbarTitle == null) {
        break missingId;
      }

      return new SnackbarLayoutBinding((LinearLayout) rootView, snackbarImg, snackbarRootlayout,
          snackbarSecondaryText, snackbarTitle);
    }
    // id is the one assigned just before the failing lookup, converted to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
