/*
 * Gives typed access to the views of a single_row_downloads row, whose root is a LinearLayout. It
 * covers text fields, several ImageViews and one plain View. Both inflate overloads create the
 * tree and hand the root to bind. bind resolves nine children by ID, failing fast with a
 * NullPointerException that names the first missing ID, and builds an instance that keeps them in
 * final fields for the caller.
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

public final class SingleRowDownloadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadDate;

  @NonNull
  public final ImageView downloadDeleteBtn;

  @NonNull
  public final ImageView downloadDownloadBtn;

  @NonNull
  public final TextView downloadFileTypeBadge;

  /**
   * Typed as plain View, so any view class with this ID satisfies its lookup in bind; callers get
   * only the View API through it.
   */
  @NonNull
  public final View downloadIconBackground;

  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final TextView downloadStatus;

  @NonNull
  public final ImageView downloadStatusIcon;

  @NonNull
  public final TextView downloadType;

  /**
   * Private, so instances are built only by bind, after all nine lookups have succeeded.
   */
  private SingleRowDownloadsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadDate, @NonNull ImageView downloadDeleteBtn,
      @NonNull ImageView downloadDownloadBtn, @NonNull TextView downloadFileTypeBadge,
      @NonNull View downloadIconBackground, @NonNull ImageView downloadIv,
      @NonNull TextView downloadStatus, @NonNull ImageView downloadStatusIcon,
      @NonNull TextView downloadType) {
    this.rootView = rootView;
    this.downloadDate = downloadDate;
    this.downloadDeleteBtn = downloadDeleteBtn;
    this.downloadDownloadBtn = downloadDownloadBtn;
    this.downloadFileTypeBadge = downloadFileTypeBadge;
    this.downloadIconBackground = downloadIconBackground;
    this.downloadIv = downloadIv;
    this.downloadStatus = downloadStatus;
    this.downloadStatusIcon = downloadStatusIcon;
    this.downloadType = downloadType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the addView below adds the
    // row once, and parent must then be non-null.
    View root = inflater.inflate(R.layout.single_row_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowDownloadsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Nine lookups in field order. If both download_iv and download_type are missing, the message
    // names download_iv because it is checked first.
    missingId: {
      id = R.id.download_date;
      TextView downloadDate = ViewBindings.findChildViewById(rootView, id);
      if (downloadDate == null) {
        break missingId;
      }

      id = R.id.download_delete_btn;
      ImageView downloadDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadDeleteBtn == null) {
        break missingId;
      }

      id = R.id.download_download_btn;
      ImageView downloadDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadBtn == null) {
        break missingId;
      }

      id = R.id.download_file_type_badge;
      TextView downloadFileTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileTypeBadge == null) {
        break missingId;
      }

      id = R.id.download_icon_background;
      // Needs no cast beyond View, so this check fails only when no child has this ID.
      View downloadIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (downloadIconBackground == null) {
        break missingId;
      }

      id = R.id.download_iv;
      ImageView downloadIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.download_status;
      TextView downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.download_status_icon;
      ImageView downloadStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusIcon == null) {
        break missingId;
      }

      id = R.id.download_type;
      TextView downloadType = ViewBindings.findChildViewById(rootView, id);
      if (downloadType == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even after every child lookup
      // has passed.
      return new SingleRowDownloadsBinding((LinearLayout) rootView, downloadDate,
          downloadDeleteBtn, downloadDownloadBtn, downloadFileTypeBadge, downloadIconBackground,
          downloadIv, downloadStatus, downloadStatusIcon, downloadType);
    }
    // id was set just before the failed lookup, so the message names exactly that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
