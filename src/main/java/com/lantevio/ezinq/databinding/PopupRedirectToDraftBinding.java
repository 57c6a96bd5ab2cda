/*
 * Binds a popup layout with a message text view and a plain Button carrying the dialogOk ID, under
 * a LinearLayout root. It looks up the same dialogOk and popupText IDs as PopupBinding but types
 * the button as Button, so any Button subclass in the layout satisfies it.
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

public final class PopupRedirectToDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogOk;

  @NonNull
  public final TextView popupText;

  private PopupRedirectToDraftBinding(@NonNull LinearLayout rootView, @NonNull Button dialogOk,
      @NonNull TextView popupText) {
    this.rootView = rootView;
    this.dialogOk = dialogOk;
    this.popupText = popupText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRedirectToDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent after inflation; otherwise parent only
   * shapes the root's layout params.
   */
  @NonNull
  public static PopupRedirectToDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_redirect_to_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRedirectToDraftBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required view that is missing.
    int id;
    // If no child has the dialogOk ID, the first check breaks with id set to it and popupText is
    // never searched.
    missingId: {
      id = R.id.dialogOk;
      Button dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.popupText;
      TextView popupText = ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      return new PopupRedirectToDraftBinding((LinearLayout) rootView, dialogOk, popupText);
    }
    // Names the missing ID in the exception message via its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
