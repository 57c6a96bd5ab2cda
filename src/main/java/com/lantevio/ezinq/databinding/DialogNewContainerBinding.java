/*
 * Gives typed access to the dialog_new_container layout: a type spinner, a number entry, a title,
 * back and confirm buttons, and a nested binding for an included date layout. inflate creates the
 * tree and hands it to bind, which is also the entry point for an already inflated tree. bind
 * resolves the required ids one after another and throws a NullPointerException naming the first
 * one it cannot find. The finished object keeps only final references and adds no behaviour to the
 * views.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class DialogNewContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner conTypeSpinner;

  /**
   * Nested binding for the included date layout. It is built from the include's root view, so the
   * include's inner views are reached through this object.
   */
  @NonNull
  public final IncDateTextviewBinding dateInclude;

  @NonNull
  public final EditText dialogConNoEntry;

  @NonNull
  public final MaterialButton dialogcontainerbackbtn;

  @NonNull
  public final MaterialButton dialogcontainerconfirmbtn;

  @NonNull
  public final TextView newConTitle;

  private DialogNewContainerBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner conTypeSpinner, @NonNull IncDateTextviewBinding dateInclude,
      @NonNull EditText dialogConNoEntry, @NonNull MaterialButton dialogcontainerbackbtn,
      @NonNull MaterialButton dialogcontainerconfirmbtn, @NonNull TextView newConTitle) {
    this.rootView = rootView;
    this.conTypeSpinner = conTypeSpinner;
    this.dateInclude = dateInclude;
    this.dialogConNoEntry = dialogConNoEntry;
    this.dialogcontainerbackbtn = dialogcontainerbackbtn;
    this.dialogcontainerconfirmbtn = dialogcontainerconfirmbtn;
    this.newConTitle = newConTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned View is the layout root itself, which bind
    // expects. A non-null parent only provides matching layout params, and attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_new_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every search, so when a lookup returns null and the block is left,
    // id identifies exactly the missing view. If con_type_spinner is absent, nothing after it is
    // looked up.
    missingId: {
      id = R.id.con_type_spinner;
      Spinner conTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (conTypeSpinner == null) {
        break missingId;
      }

      id = R.id.date_include;
      // Looked up as a plain View because the include is handed to IncDateTextviewBinding.bind
      // instead of being stored directly.
      View dateInclude = ViewBindings.findChildViewById(rootView, id);
      if (dateInclude == null) {
        break missingId;
      }
      // Runs before dialog_con_no_entry and the buttons are checked, so an exception from the
      // nested bind takes precedence over a later missing view.
      IncDateTextviewBinding binding_dateInclude = IncDateTextviewBinding.bind(dateInclude);

      id = R.id.dialog_con_no_entry;
      EditText dialogConNoEntry = ViewBindings.findChildViewById(rootView, id);
      if (dialogConNoEntry == null) {
        break missingId;
      }

      id = R.id.dialogcontainerbackbtn;
      MaterialButton dialogcontainerbackbtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogcontainerbackbtn == null) {
        break missingId;
      }

      id = R.id.dialogcontainerconfirmbtn;
      MaterialButton dialogcontainerconfirmbtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogcontainerconfirmbtn == null) {
        break missingId;
      }

      id = R.id.new_con_title;
      TextView newConTitle = ViewBindings.findChildViewById(rootView, id);
      if (newConTitle == null) {
        break missingId;
      }

      // All six required children exist at this point. The cast still requires the layout root to
      // be a LinearLayout, otherwise ClassCastException is thrown.
      return new DialogNewContainerBinding((LinearLayout) rootView, conTypeSpinner,
          binding_dateInclude, dialogConNoEntry, dialogcontainerbackbtn, dialogcontainerconfirmbtn,
          newConTitle);
    }
    // For a missing new_con_title, id still equals R.id.new_con_title, and the message ends with
    // its full resource name, like com.lantevio.ezinq:id/new_con_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
