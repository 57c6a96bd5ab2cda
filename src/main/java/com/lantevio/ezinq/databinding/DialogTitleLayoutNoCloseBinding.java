/*
 * Wraps the dialog_title_layout_no_close layout, whose root must be a LinearLayout holding a
 * TextView with id dialog_title_text. Inflation goes through bind, so the one field is set only
 * after that lookup succeeds.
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

public final class DialogTitleLayoutNoCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitleText;

  private DialogTitleLayoutNoCloseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitleText) {
    this.rootView = rootView;
    this.dialogTitleText = dialogTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleLayoutNoCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleLayoutNoCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the inflated layout root comes back even
    // when a parent is given.
    View root = inflater.inflate(R.layout.dialog_title_layout_no_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleLayoutNoCloseBinding bind(@NonNull View rootView) {
    // With a single required view, one null check is enough and id needs no reassignment.
    int id = R.id.dialog_title_text;
    TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
    if (dialogTitleText == null) {
      // getResourceName gives a name in package:id/dialog_title_text form, which the message
      // carries in place of the bare integer id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogTitleLayoutNoCloseBinding((LinearLayout) rootView, dialogTitleText);
  }
}
