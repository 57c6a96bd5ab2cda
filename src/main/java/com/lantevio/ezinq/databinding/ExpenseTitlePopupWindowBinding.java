/*
 * Gives typed access to the expense_title_popup_window layout, a LinearLayout root holding four
 * TextViews found by ID, with the root itself also exposed as expensetitlepopupwrapperimage. Both
 * inflate overloads end in bind, which fills every field before returning and throws
 * NullPointerException naming the first child ID it cannot find.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ExpenseTitlePopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expenseTitleRemove;

  @NonNull
  public final TextView expenseTitleRename;

  /**
   * The same object as rootView; getRoot() and this field return one instance.
   */
  @NonNull
  public final LinearLayout expensetitlepopupwrapperimage;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  private ExpenseTitlePopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expenseTitleRemove, @NonNull TextView expenseTitleRename,
      @NonNull LinearLayout expensetitlepopupwrapperimage, @NonNull TextView popupmenuCaretDown,
      @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.expenseTitleRemove = expenseTitleRemove;
    this.expenseTitleRename = expenseTitleRename;
    this.expensetitlepopupwrapperimage = expensetitlepopupwrapperimage;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseTitlePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseTitlePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root, not the parent; attaching is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.expense_title_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseTitlePopupWindowBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it holds the ID of the missing view.
    int id;
    // Lookups run in order and the first null leaves the block; for example, if
    // expense_title_rename is missing, id stays R.id.expense_title_rename, and neither the wrapper
    // cast nor the two caret lookups run.
    missingId: {
      id = R.id.expense_title_remove;
      TextView expenseTitleRemove = ViewBindings.findChildViewById(rootView, id);
      if (expenseTitleRemove == null) {
        break missingId;
      }

      id = R.id.expense_title_rename;
      TextView expenseTitleRename = ViewBindings.findChildViewById(rootView, id);
      if (expenseTitleRename == null) {
        break missingId;
      }

      // findChildViewById looks only at the root's descendants, never the root, so the wrapper is
      // the root cast directly; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout expensetitlepopupwrapperimage = (LinearLayout) rootView;

      id = R.id.popupmenu_caret_down;
      TextView popupmenuCaretDown = ViewBindings.findChildViewById(rootView, id);
      if (popupmenuCaretDown == null) {
        break missingId;
      }

      id = R.id.popupmenu_caret_up;
      TextView popupmenuCaretUp = ViewBindings.findChildViewById(rootView, id);
      if (popupmenuCaretUp == null) {
        break missingId;
      }

      return new ExpenseTitlePopupWindowBinding((LinearLayout) rootView, expenseTitleRemove,
          expenseTitleRename, expensetitlepopupwrapperimage, popupmenuCaretDown, popupmenuCaretUp);
    }
    // The message uses the full resource name, for example
    // "com.lantevio.ezinq:id/expense_title_rename".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
