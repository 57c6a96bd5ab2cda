/*
 * Binds the layout bottomsheet_update_customfileitem_note, whose LinearLayout root holds two
 * parallel groups, customer and supplier. Each group has an EditText, a MaterialButton and a
 * LinearLayout wrapper. inflate builds the tree and passes it to bind. bind looks up the six
 * children in a fixed order and calls the private constructor only when all are found. The root is
 * stored twice, as rootView and as bottomsheetScrollviewViewGroupLinear.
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

public final class BottomsheetUpdateCustomfileitemNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsheetScrollviewViewGroupLinear;

  @NonNull
  public final MaterialButton updateCustomernoteBtn;

  @NonNull
  public final EditText updateCustomernoteEdittext;

  /**
   * Wrappers are bound as LinearLayout, so the view with this id must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout updateCustomernoteWrapper;

  @NonNull
  public final MaterialButton updateSuppliernoteBtn;

  @NonNull
  public final EditText updateSuppliernoteEdittext;

  @NonNull
  public final LinearLayout updateSuppliernoteWrapper;

  private BottomsheetUpdateCustomfileitemNoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetScrollviewViewGroupLinear,
      @NonNull MaterialButton updateCustomernoteBtn,
      @NonNull EditText updateCustomernoteEdittext,
      @NonNull LinearLayout updateCustomernoteWrapper,
      @NonNull MaterialButton updateSuppliernoteBtn,
      @NonNull EditText updateSuppliernoteEdittext,
      @NonNull LinearLayout updateSuppliernoteWrapper) {
    this.rootView = rootView;
    this.bottomsheetScrollviewViewGroupLinear = bottomsheetScrollviewViewGroupLinear;
    this.updateCustomernoteBtn = updateCustomernoteBtn;
    this.updateCustomernoteEdittext = updateCustomernoteEdittext;
    this.updateCustomernoteWrapper = updateCustomernoteWrapper;
    this.updateSuppliernoteBtn = updateSuppliernoteBtn;
    this.updateSuppliernoteEdittext = updateSuppliernoteEdittext;
    this.updateSuppliernoteWrapper = updateSuppliernoteWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetUpdateCustomfileitemNoteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetUpdateCustomfileitemNoteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below. When attachToParent is true, parent must be non-null, or
    // calling addView on it throws NullPointerException.
    View root = inflater.inflate(R.layout.bottomsheet_update_customfileitem_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetUpdateCustomfileitemNoteBinding bind(@NonNull View rootView) {
    // The root itself is the wrapper layout; on the first missing child view,
    // id holds its resource id for the error message.
    LinearLayout bottomsheetScrollviewViewGroupLinear = (LinearLayout) rootView;

    int id;
    missingId: {
      // Customer ids are checked before supplier ids, and within each group the order is btn,
      // edittext, wrapper. So a layout missing both update_customernote_wrapper and
      // update_suppliernote_btn reports the customer wrapper.
      id = R.id.update_customernote_btn;
      MaterialButton updateCustomernoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateCustomernoteBtn == null) {
        break missingId;
      }

      id = R.id.update_customernote_edittext;
      EditText updateCustomernoteEdittext = ViewBindings.findChildViewById(rootView, id);
      if (updateCustomernoteEdittext == null) {
        break missingId;
      }

      id = R.id.update_customernote_wrapper;
      LinearLayout updateCustomernoteWrapper = ViewBindings.findChildViewById(rootView, id);
      if (updateCustomernoteWrapper == null) {
        break missingId;
      }

      id = R.id.update_suppliernote_btn;
      MaterialButton updateSuppliernoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateSuppliernoteBtn == null) {
        break missingId;
      }

      id = R.id.update_suppliernote_edittext;
      EditText updateSuppliernoteEdittext = ViewBindings.findChildViewById(rootView, id);
      if (updateSuppliernoteEdittext == null) {
        break missingId;
      }

      id = R.id.update_suppliernote_wrapper;
      LinearLayout updateSuppliernoteWrapper = ViewBindings.findChildViewById(rootView, id);
      if (updateSuppliernoteWrapper == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views, so every field of the new
      // binding is set.
      return new BottomsheetUpdateCustomfileitemNoteBinding((LinearLayout) rootView,
          bottomsheetScrollviewViewGroupLinear, updateCustomernoteBtn, updateCustomernoteEdittext,
          updateCustomernoteWrapper, updateSuppliernoteBtn, updateSuppliernoteEdittext,
          updateSuppliernoteWrapper);
    }
    // Turns the int left in id into a name such as <package>:id/update_suppliernote_wrapper for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
