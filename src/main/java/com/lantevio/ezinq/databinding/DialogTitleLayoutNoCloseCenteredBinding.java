/*
 * Same shape as the no-close title binding, but inflated from
 * dialog_title_layout_no_close_centered: a LinearLayout root and a required TextView found under
 * id dialog_title_text. bind does the lookup and builds the instance, and both inflate overloads
 * delegate to it.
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

public final class DialogTitleLayoutNoCloseCenteredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitleText;

  private DialogTitleLayoutNoCloseCenteredBinding(@NonNull LinearLayout rootView,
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
  public static DialogTitleLayoutNoCloseCenteredBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so layout_ attributes on the layout's root
    // element are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleLayoutNoCloseCenteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_title_layout_no_close_centered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleLayoutNoCloseCenteredBinding bind(@NonNull View rootView) {
    int id = R.id.dialog_title_text;
    TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
    // A missing title TextView fails at once with NullPointerException rather than yielding a
    // binding with a null field.
    if (dialogTitleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if rootView is not a LinearLayout.
    return new DialogTitleLayoutNoCloseCenteredBinding((LinearLayout) rootView, dialogTitleText);
  }
}
