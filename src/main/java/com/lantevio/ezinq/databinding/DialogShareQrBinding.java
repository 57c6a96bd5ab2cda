/*
 * Provides typed fields for the dialog_share_qr layout: an image view, two text views and copy and
 * share buttons. An inflate overload builds the view tree and bind fills the fields. bind can also
 * wrap an existing tree. bind checks all five required ids in a fixed order and throws a
 * NullPointerException naming the first missing one. The object only keeps references, so whatever
 * image or text the dialog shows is set through these fields by the caller.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class DialogShareQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button shareQrCopyBtn;

  @NonNull
  public final ImageView shareQrImageview;

  @NonNull
  public final TextView shareQrInfoTv;

  @NonNull
  public final Button shareQrShareBtn;

  @NonNull
  public final TextView shareQrUrlTv;

  private DialogShareQrBinding(@NonNull LinearLayout rootView, @NonNull Button shareQrCopyBtn,
      @NonNull ImageView shareQrImageview, @NonNull TextView shareQrInfoTv,
      @NonNull Button shareQrShareBtn, @NonNull TextView shareQrUrlTv) {
    this.rootView = rootView;
    this.shareQrCopyBtn = shareQrCopyBtn;
    this.shareQrImageview = shareQrImageview;
    this.shareQrInfoTv = shareQrInfoTv;
    this.shareQrShareBtn = shareQrShareBtn;
    this.shareQrUrlTv = shareQrUrlTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with the root keeping no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's root, not parent. parent only
    // supplies matching layout params, and attaching below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches share_qr_copy_btn through share_qr_url_tv in order. The id is set before each
    // search, so a null exits with id naming that view and skips the remaining lookups.
    missingId: {
      id = R.id.share_qr_copy_btn;
      Button shareQrCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareQrCopyBtn == null) {
        break missingId;
      }

      id = R.id.share_qr_imageview;
      ImageView shareQrImageview = ViewBindings.findChildViewById(rootView, id);
      if (shareQrImageview == null) {
        break missingId;
      }

      id = R.id.share_qr_info_tv;
      TextView shareQrInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (shareQrInfoTv == null) {
        break missingId;
      }

      id = R.id.share_qr_share_btn;
      Button shareQrShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareQrShareBtn == null) {
        break missingId;
      }

      id = R.id.share_qr_url_tv;
      TextView shareQrUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (shareQrUrlTv == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast throws ClassCastException if the root passed to bind is
      // not a LinearLayout.
      return new DialogShareQrBinding((LinearLayout) rootView, shareQrCopyBtn, shareQrImageview,
          shareQrInfoTv, shareQrShareBtn, shareQrUrlTv);
    }
    // For example, a missing share_qr_imageview gives a message ending in
    // com.lantevio.ezinq:id/share_qr_imageview, because id still holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
