/*
 * Wraps dialog_with_number_edittext: a LinearLayout root holding two MaterialButtons, an EditText
 * and a TextView, all required and all stored in public final fields. The inflate overloads
 * produce the tree, bind checks and collects the four children, and the private constructor only
 * stores what bind found. The constructor's parameter order matches the lookup order in bind.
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

public final class DialogWithNumberEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogCanceNumberEntryBtn;

  @NonNull
  public final MaterialButton dialogConfirmNumberEntryBtn;

  @NonNull
  public final EditText dialogNumberEntry;

  @NonNull
  public final TextView dialogTitleNumberEntry;

  private DialogWithNumberEdittextBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogCanceNumberEntryBtn,
      @NonNull MaterialButton dialogConfirmNumberEntryBtn, @NonNull EditText dialogNumberEntry,
      @NonNull TextView dialogTitleNumberEntry) {
    this.rootView = rootView;
    this.dialogCanceNumberEntryBtn = dialogCanceNumberEntryBtn;
    this.dialogConfirmNumberEntryBtn = dialogConfirmNumberEntryBtn;
    this.dialogNumberEntry = dialogNumberEntry;
    this.dialogTitleNumberEntry = dialogTitleNumberEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithNumberEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the layout root takes no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithNumberEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.dialog_with_number_edittext must have a LinearLayout root and contain the four ids
    // checked in bind.
    View root = inflater.inflate(R.layout.dialog_with_number_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithNumberEdittextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The ids mix camelCase and snake_case, so each must match the layout's android:id exactly as
    // written here; renaming it in one place and not the other ends in the throw below.
    missingId: {
      id = R.id.dialogCanceNumberEntryBtn;
      MaterialButton dialogCanceNumberEntryBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCanceNumberEntryBtn == null) {
        break missingId;
      }

      id = R.id.dialogConfirmNumberEntryBtn;
      MaterialButton dialogConfirmNumberEntryBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmNumberEntryBtn == null) {
        break missingId;
      }

      id = R.id.dialog_number_entry;
      EditText dialogNumberEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogNumberEntry == null) {
        break missingId;
      }

      id = R.id.dialog_title_number_entry;
      TextView dialogTitleNumberEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleNumberEntry == null) {
        break missingId;
      }

      // All four lookups succeeded here; the cast to LinearLayout throws ClassCastException for
      // any other root view type.
      return new DialogWithNumberEdittextBinding((LinearLayout) rootView,
          dialogCanceNumberEntryBtn, dialogConfirmNumberEntryBtn, dialogNumberEntry,
          dialogTitleNumberEntry);
    }
    // id still holds the last id assigned before the break, which is the id of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
