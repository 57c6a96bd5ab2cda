/*
 * Wraps dialog_translation_entry: a LinearLayout root with a required EditText and two
 * MaterialButtons, held in final fields that are set once. bind checks the three children in the
 * order EditText, cancel button, ok button and throws on the first gap; the inflate overloads
 * build the tree and hand it to bind.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class DialogTranslationEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText translationEntry;

  @NonNull
  public final MaterialButton translationEntryCancel;

  @NonNull
  public final MaterialButton translationEntryOk;

  private DialogTranslationEntryBinding(@NonNull LinearLayout rootView,
      @NonNull EditText translationEntry, @NonNull MaterialButton translationEntryCancel,
      @NonNull MaterialButton translationEntryOk) {
    // The constructor is private, so bind is the only way to build a binding, and bind passes only
    // views it has found to be non-null.
    this.rootView = rootView;
    this.translationEntry = translationEntry;
    this.translationEntryCancel = translationEntryCancel;
    this.translationEntryOk = translationEntryOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranslationEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslationEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards yields the same tree as attaching
    // directly, while keeping the layout's root as the value bound below.
    View root = inflater.inflate(R.layout.dialog_translation_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranslationEntryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup overwrites id before searching, which lets the shared throw after the block name
    // the failing view without a variable per view.
    missingId: {
      id = R.id.translation_entry;
      EditText translationEntry = ViewBindings.findChildViewById(rootView, id);
      if (translationEntry == null) {
        break missingId;
      }

      id = R.id.translation_entry_cancel;
      MaterialButton translationEntryCancel = ViewBindings.findChildViewById(rootView, id);
      if (translationEntryCancel == null) {
        break missingId;
      }

      id = R.id.translation_entry_ok;
      MaterialButton translationEntryOk = ViewBindings.findChildViewById(rootView, id);
      if (translationEntryOk == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; rootView must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new DialogTranslationEntryBinding((LinearLayout) rootView, translationEntry,
          translationEntryCancel, translationEntryOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
