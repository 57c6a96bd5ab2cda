/*
 * Gives typed access to the views of the dialog_with_string_edittext layout, a LinearLayout root
 * holding one EditText, one TextView and two MaterialButtons. Both inflate overloads end in bind,
 * which can also wrap a root inflated elsewhere. bind finds each child by ID once and fills the
 * final fields, and it throws rather than return a partial binding.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class DialogWithStringEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogCancelStringEntryBtn;

  @NonNull
  public final MaterialButton dialogConfirmStringEntryBtn;

  @NonNull
  public final EditText dialogStringEntry;

  @NonNull
  public final TextView dialogTitleStringEntry;

  private DialogWithStringEdittextBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogCancelStringEntryBtn,
      @NonNull MaterialButton dialogConfirmStringEntryBtn, @NonNull EditText dialogStringEntry,
      @NonNull TextView dialogTitleStringEntry) {
    this.rootView = rootView;
    this.dialogCancelStringEntryBtn = dialogCancelStringEntryBtn;
    this.dialogConfirmStringEntryBtn = dialogConfirmStringEntryBtn;
    this.dialogStringEntry = dialogStringEntry;
    this.dialogTitleStringEntry = dialogTitleStringEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithStringEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithStringEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, while a non-null
    // parent still supplies the root's layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_with_string_edittext, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithStringEdittextBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was not found.
    int id;
    // The first null lookup leaves this block and skips the constructor; for example, if the
    // confirm button is absent, id stays R.id.dialogConfirmStringEntryBtn and the last two lookups
    // never run.
    missingId: {
      id = R.id.dialogCancelStringEntryBtn;
      MaterialButton dialogCancelStringEntryBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelStringEntryBtn == null) {
        break missingId;
      }

      id = R.id.dialogConfirmStringEntryBtn;
      MaterialButton dialogConfirmStringEntryBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmStringEntryBtn == null) {
        break missingId;
      }

      id = R.id.dialog_string_entry;
      EditText dialogStringEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogStringEntry == null) {
        break missingId;
      }

      id = R.id.dialog_title_string_entry;
      TextView dialogTitleStringEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleStringEntry == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogWithStringEdittextBinding((LinearLayout) rootView,
          dialogCancelStringEntryBtn, dialogConfirmStringEntryBtn, dialogStringEntry,
          dialogTitleStringEntry);
    }
    // The message carries the full resource name, for example
    // "com.lantevio.ezinq:id/dialog_string_entry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
