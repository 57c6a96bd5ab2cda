/*
 * Binds the toast_display layout. Its LinearLayout root is exposed both as the root and as
 * customToastContainer, alongside a TextView and an ImageView found by ID. inflate builds the view
 * and passes it to bind. bind either returns a binding with all four references or throws naming
 * the first missing child ID.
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

public final class ToastDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customToastContainer;

  @NonNull
  public final TextView customToastText;

  @NonNull
  public final ImageView toastIconIv;

  private ToastDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customToastContainer, @NonNull TextView customToastText,
      @NonNull ImageView toastIconIv) {
    this.rootView = rootView;
    this.customToastContainer = customToastContainer;
    this.customToastText = customToastText;
    this.toastIconIv = toastIconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and attaching happens once, below, on request.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.toast_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastDisplayBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a LinearLayout throws
    // ClassCastException before a child is searched, and the container is the same object as the
    // root.
    LinearLayout customToastContainer = (LinearLayout) rootView;

    int id;
    // Lookups run text first, then icon. A failed lookup breaks out of the block with id set to
    // the ID that was just searched.
    missingId: {
      id = R.id.custom_toast_text;
      TextView customToastText = ViewBindings.findChildViewById(rootView, id);
      if (customToastText == null) {
        break missingId;
      }

      id = R.id.toast_icon_iv;
      ImageView toastIconIv = ViewBindings.findChildViewById(rootView, id);
      if (toastIconIv == null) {
        break missingId;
      }

      return new ToastDisplayBinding((LinearLayout) rootView, customToastContainer, customToastText,
          toastIconIv);
    }
    // For example, with the text found but no icon, the message reads "Missing required view with
    // ID: com.lantevio.ezinq:id/toast_icon_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
