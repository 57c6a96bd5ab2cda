/*
 * Wraps the note-editing dialog layout: `inflate` builds the view tree and hands its root to
 * `bind`. `bind` finds nine child views and stores them with the root in final fields: three
 * buttons, two progress bars, two FrameLayout slots, an EditText and a title TextView. The delete
 * and save groups each get their own slot, progress bar and button fields, but nothing here links
 * them; any showing or hiding is left to the caller. A missing id stops `bind` with a
 * NullPointerException naming it.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class DialogEditNoteBinding implements ViewBinding {
  /**
   * The view handed to `bind`, cast to LinearLayout; `getRoot` returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogNoteCancelBtn;

  @NonNull
  public final MaterialButton dialogNoteDeleteBtn;

  @NonNull
  public final ProgressBar dialogNoteDeleteProgress;

  @NonNull
  public final FrameLayout dialogNoteDeleteSlot;

  @NonNull
  public final EditText dialogNoteEditText;

  @NonNull
  public final MaterialButton dialogNoteSaveBtn;

  @NonNull
  public final ProgressBar dialogNoteSaveProgress;

  @NonNull
  public final FrameLayout dialogNoteSaveSlot;

  @NonNull
  public final TextView dialogTitleNoteEdit;

  private DialogEditNoteBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogNoteCancelBtn, @NonNull MaterialButton dialogNoteDeleteBtn,
      @NonNull ProgressBar dialogNoteDeleteProgress, @NonNull FrameLayout dialogNoteDeleteSlot,
      @NonNull EditText dialogNoteEditText, @NonNull MaterialButton dialogNoteSaveBtn,
      @NonNull ProgressBar dialogNoteSaveProgress, @NonNull FrameLayout dialogNoteSaveSlot,
      @NonNull TextView dialogTitleNoteEdit) {
    this.rootView = rootView;
    this.dialogNoteCancelBtn = dialogNoteCancelBtn;
    this.dialogNoteDeleteBtn = dialogNoteDeleteBtn;
    this.dialogNoteDeleteProgress = dialogNoteDeleteProgress;
    this.dialogNoteDeleteSlot = dialogNoteDeleteSlot;
    this.dialogNoteEditText = dialogNoteEditText;
    this.dialogNoteSaveBtn = dialogNoteSaveBtn;
    this.dialogNoteSaveProgress = dialogNoteSaveProgress;
    this.dialogNoteSaveSlot = dialogNoteSaveSlot;
    this.dialogTitleNoteEdit = dialogTitleNoteEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (false); attaching is done below by `addView`, which throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_edit_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNoteBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its id before searching, so a break leaves `id` at the first missing view.
    // Lookups follow field order: cancel, delete button, delete progress, delete slot, edit text,
    // save button, save progress, save slot, title.
    missingId: {
      id = R.id.dialog_note_cancel_btn;
      MaterialButton dialogNoteCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoteCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_note_delete_btn;
      MaterialButton dialogNoteDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoteDeleteBtn == null) {
        break missingId;
      }

      id = R.id.dialog_note_delete_progress;
      ProgressBar dialogNoteDeleteProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoteDeleteProgress == null) {
        break missingId;
      }

      id = R.id.dialog_note_delete_slot;
      FrameLayout dialogNoteDeleteSlot = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoteDeleteSlot == null) {
        break missingId;
      }

      id = R.id.dialog_note_edit_text;
      EditText dialogNoteEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoteEditText == null) {
        break missingId;
      }

      id = R.id.dialog_note_save_btn;
      MaterialButton dialogNoteSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoteSaveBtn == null) {
        break missingId;
      }

      id = R.id.dialog_note_save_progress;
      ProgressBar dialogNoteSaveProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoteSaveProgress == null) {
        break missingId;
      }

      id = R.id.dialog_note_save_slot;
      FrameLayout dialogNoteSaveSlot = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoteSaveSlot == null) {
        break missingId;
      }

      id = R.id.dialog_title_note_edit;
      TextView dialogTitleNoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleNoteEdit == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogEditNoteBinding((LinearLayout) rootView, dialogNoteCancelBtn,
          dialogNoteDeleteBtn, dialogNoteDeleteProgress, dialogNoteDeleteSlot, dialogNoteEditText,
          dialogNoteSaveBtn, dialogNoteSaveProgress, dialogNoteSaveSlot, dialogTitleNoteEdit);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
