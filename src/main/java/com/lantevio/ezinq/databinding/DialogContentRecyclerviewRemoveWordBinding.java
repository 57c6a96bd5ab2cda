/*
 * Wraps the layout for removing words in a dialog: `inflate` builds the view tree and passes its
 * root to `bind`, which resolves five required views and stores them with the root in final
 * fields. The required views are two inner LinearLayouts, a RecyclerView and two buttons. A sixth
 * field is not looked up at all but taken from the root itself. Any missing id stops `bind` with a
 * NullPointerException naming it, so a returned instance has every field set.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class DialogContentRecyclerviewRemoveWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerdialogword;

  @NonNull
  public final LinearLayout recyclerviewremovewordroot;

  @NonNull
  public final LinearLayout recyclerwrapperlinear;

  @NonNull
  public final MaterialButton wordRemoveCancelBtn;

  @NonNull
  public final MaterialButton wordRemoveConfirmBtn;

  private DialogContentRecyclerviewRemoveWordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerdialogword,
      @NonNull LinearLayout recyclerviewremovewordroot, @NonNull LinearLayout recyclerwrapperlinear,
      @NonNull MaterialButton wordRemoveCancelBtn, @NonNull MaterialButton wordRemoveConfirmBtn) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.recyclerdialogword = recyclerdialogword;
    this.recyclerviewremovewordroot = recyclerviewremovewordroot;
    this.recyclerwrapperlinear = recyclerwrapperlinear;
    this.wordRemoveCancelBtn = wordRemoveCancelBtn;
    this.wordRemoveConfirmBtn = wordRemoveConfirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentRecyclerviewRemoveWordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root's layout params unresolved and the view
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentRecyclerviewRemoveWordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach; attaching happens below,
    // and a null parent with attachToParent true fails at `addView` with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_content_recyclerview_remove_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentRecyclerviewRemoveWordBinding bind(@NonNull View rootView) {
    int id;
    // `id` is reassigned before each search so that, after a break, it names the first view not
    // found. The order here is linearLayout, recyclerdialogword, recyclerwrapperlinear, then
    // cancel and confirm.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerdialogword;
      RecyclerView recyclerdialogword = ViewBindings.findChildViewById(rootView, id);
      if (recyclerdialogword == null) {
        break missingId;
      }

      // Not found by id: the root is reused, so this field and `rootView` hold the same object.
      // `ViewBindings.findChildViewById` only searches the root's children and would not match the
      // root's own id.
      LinearLayout recyclerviewremovewordroot = (LinearLayout) rootView;

      id = R.id.recyclerwrapperlinear;
      LinearLayout recyclerwrapperlinear = ViewBindings.findChildViewById(rootView, id);
      if (recyclerwrapperlinear == null) {
        break missingId;
      }

      id = R.id.word_remove_cancel_btn;
      MaterialButton wordRemoveCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (wordRemoveCancelBtn == null) {
        break missingId;
      }

      id = R.id.word_remove_confirm_btn;
      MaterialButton wordRemoveConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (wordRemoveConfirmBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; the earlier cast for
      // recyclerviewremovewordroot would already have failed in that case.
      return new DialogContentRecyclerviewRemoveWordBinding((LinearLayout) rootView, linearLayout,
          recyclerdialogword, recyclerviewremovewordroot, recyclerwrapperlinear, wordRemoveCancelBtn,
          wordRemoveConfirmBtn);
    }
    // Maps the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
