/*
 * Wraps a general information dialog layout with a close button and three TextViews for title,
 * main text and hint. `inflate` builds the tree and `bind` finds the four children by id and keeps
 * them with the LinearLayout root. The first id not found ends `bind` with a NullPointerException
 * carrying its resource name.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class DialogGenericInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogCloseBtn;

  @NonNull
  public final TextView dialogHintText;

  @NonNull
  public final TextView dialogMainText;

  @NonNull
  public final TextView dialogTitleText;

  private DialogGenericInformationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogCloseBtn, @NonNull TextView dialogHintText,
      @NonNull TextView dialogMainText, @NonNull TextView dialogTitleText) {
    this.rootView = rootView;
    this.dialogCloseBtn = dialogCloseBtn;
    this.dialogHintText = dialogHintText;
    this.dialogMainText = dialogMainText;
    this.dialogTitleText = dialogTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below, so attachToParent true with a
    // null parent fails at `addView`.
    View root = inflater.inflate(R.layout.dialog_generic_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // `id` changes before each search so a break leaves it at the failing view. Order: close
      // button, hint, main text, title; when several are missing, the close button is reported
      // first.
      id = R.id.dialog_close_btn;
      MaterialButton dialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_hint_text;
      TextView dialogHintText = ViewBindings.findChildViewById(rootView, id);
      if (dialogHintText == null) {
        break missingId;
      }

      id = R.id.dialog_main_text;
      TextView dialogMainText = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainText == null) {
        break missingId;
      }

      id = R.id.dialog_title_text;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogGenericInformationBinding((LinearLayout) rootView, dialogCloseBtn,
          dialogHintText, dialogMainText, dialogTitleText);
    }
    // Resolves the numeric id to a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
