/*
 * Wraps dialog_title_layout_with_close, a LinearLayout root holding a required ImageButton and
 * TextView. bind finds both children under the root, reports the first missing one by resource
 * name, and only then calls the private constructor; the inflate overloads only create the view
 * tree and pass it to bind.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class DialogTitleLayoutWithCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeDialogCaret;

  @NonNull
  public final TextView dialogTitleText;

  private DialogTitleLayoutWithCloseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeDialogCaret, @NonNull TextView dialogTitleText) {
    this.rootView = rootView;
    this.closeDialogCaret = closeDialogCaret;
    this.dialogTitleText = dialogTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleLayoutWithCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no container is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleLayoutWithCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_title_layout_with_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleLayoutWithCloseBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Trace: if close_dialog_caret is found but dialog_title_text is not, id was last set to
    // R.id.dialog_title_text, the break skips the constructor, and the throw below names that id.
    missingId: {
      id = R.id.close_dialog_caret;
      ImageButton closeDialogCaret = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogCaret == null) {
        break missingId;
      }

      id = R.id.dialog_title_text;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      return new DialogTitleLayoutWithCloseBinding((LinearLayout) rootView, closeDialogCaret,
          dialogTitleText);
    }
    // Reached only through a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
