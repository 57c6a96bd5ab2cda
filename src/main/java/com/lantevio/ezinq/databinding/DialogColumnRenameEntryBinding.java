/*
 * Gives typed access to the column rename dialog's text entry and its OK and cancel buttons, built
 * from the dialog_column_rename_entry layout. Both inflate overloads funnel into bind. bind looks
 * up the three views under the root and either returns a holder with final fields or throws,
 * naming the first id it could not find.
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

public final class DialogColumnRenameEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton columnRenameCancel;

  @NonNull
  public final EditText columnRenameEntry;

  @NonNull
  public final MaterialButton columnRenameOk;

  /**
   * Private, so bind is the only way to get an instance, and it passes views it has already
   * checked for null.
   */
  private DialogColumnRenameEntryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton columnRenameCancel, @NonNull EditText columnRenameEntry,
      @NonNull MaterialButton columnRenameOk) {
    this.rootView = rootView;
    this.columnRenameCancel = columnRenameCancel;
    this.columnRenameEntry = columnRenameEntry;
    this.columnRenameOk = columnRenameOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColumnRenameEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-supplied layout parameters, and the caller must place
    // it in a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColumnRenameEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by addView below rather than by the inflater, so bind always receives
    // the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.dialog_column_rename_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColumnRenameEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups go cancel, entry, then OK. For example, in a layout without column_rename_entry, the
    // cancel button is found, the block exits at the second lookup, and the message names
    // column_rename_entry even if the OK button is also absent.
    missingId: {
      id = R.id.column_rename_cancel;
      MaterialButton columnRenameCancel = ViewBindings.findChildViewById(rootView, id);
      if (columnRenameCancel == null) {
        break missingId;
      }

      id = R.id.column_rename_entry;
      EditText columnRenameEntry = ViewBindings.findChildViewById(rootView, id);
      if (columnRenameEntry == null) {
        break missingId;
      }

      id = R.id.column_rename_ok;
      MaterialButton columnRenameOk = ViewBindings.findChildViewById(rootView, id);
      if (columnRenameOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is reached only after all three lookups succeed.
      return new DialogColumnRenameEntryBinding((LinearLayout) rootView, columnRenameCancel,
          columnRenameEntry, columnRenameOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
