/*
 * Wraps a bottom-sheet header layout with a close button, a title TextView and a drag handle under
 * a FrameLayout root. `inflate` builds the tree and `bind` finds the three children by id. `bind`
 * throws a NullPointerException naming the first id it cannot find, so a returned instance has all
 * three set.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class DialogHeaderBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeDialogCaret;

  @NonNull
  public final TextView dialogTitleText;

  /**
   * Typed as plain View, so any view class carrying the drag handle id satisfies the lookup.
   */
  @NonNull
  public final View dragHandle;

  private DialogHeaderBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeDialogCaret, @NonNull TextView dialogTitleText,
      @NonNull View dragHandle) {
    this.rootView = rootView;
    this.closeDialogCaret = closeDialogCaret;
    this.dialogTitleText = dialogTitleText;
    this.dragHandle = dragHandle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeaderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeaderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is manual, and attachToParent true with a
    // null parent fails at `addView`.
    View root = inflater.inflate(R.layout.dialog_header_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeaderBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // `id` is set before each search; the order close button, title, drag handle decides which
      // missing id is reported.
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

      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to `bind` is not a FrameLayout.
      return new DialogHeaderBottomSheetBinding((FrameLayout) rootView, closeDialogCaret,
          dialogTitleText, dragHandle);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
