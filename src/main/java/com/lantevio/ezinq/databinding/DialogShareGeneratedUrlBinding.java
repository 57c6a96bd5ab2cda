/*
 * Wraps the dialog_share_generated_url layout, exposing a text view and two buttons as typed
 * fields. Both inflate overloads end in bind, which finds the three required children under the
 * root and throws if one is absent. The binding only holds references. Setting the text or
 * reacting to the buttons is left to the caller.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class DialogShareGeneratedUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button shareGeneratedUrlCopyBtn;

  @NonNull
  public final Button shareGeneratedUrlQrBtn;

  @NonNull
  public final TextView shareGeneratedUrlTv;

  private DialogShareGeneratedUrlBinding(@NonNull LinearLayout rootView,
      @NonNull Button shareGeneratedUrlCopyBtn, @NonNull Button shareGeneratedUrlQrBtn,
      @NonNull TextView shareGeneratedUrlTv) {
    this.rootView = rootView;
    this.shareGeneratedUrlCopyBtn = shareGeneratedUrlCopyBtn;
    this.shareGeneratedUrlQrBtn = shareGeneratedUrlQrBtn;
    this.shareGeneratedUrlTv = shareGeneratedUrlTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareGeneratedUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareGeneratedUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. parent only shapes layout
    // params, and attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_share_generated_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareGeneratedUrlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are assigned one by one before each search, so the first null exits with id identifying
    // the absent view. A missing share_generated_url_qr_btn, for example, stops the search before
    // share_generated_url_tv.
    missingId: {
      id = R.id.share_generated_url_copy_btn;
      Button shareGeneratedUrlCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareGeneratedUrlCopyBtn == null) {
        break missingId;
      }

      id = R.id.share_generated_url_qr_btn;
      Button shareGeneratedUrlQrBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareGeneratedUrlQrBtn == null) {
        break missingId;
      }

      id = R.id.share_generated_url_tv;
      TextView shareGeneratedUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (shareGeneratedUrlTv == null) {
        break missingId;
      }

      // Runs only when all three views exist. The root must be a LinearLayout, or the cast throws.
      return new DialogShareGeneratedUrlBinding((LinearLayout) rootView, shareGeneratedUrlCopyBtn,
          shareGeneratedUrlQrBtn, shareGeneratedUrlTv);
    }
    // Turns id into its full resource name, such as
    // com.lantevio.ezinq:id/share_generated_url_qr_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
