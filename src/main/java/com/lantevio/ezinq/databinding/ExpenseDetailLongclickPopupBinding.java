/*
 * Gives typed access to the expense_detail_longclick_popup layout, a LinearLayout root holding
 * three TextViews found by ID, with the root itself also exposed as expensedetailitempopupwrapper.
 * Both inflate overloads end in bind, which fills every field before returning and throws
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

public final class ExpenseDetailLongclickPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expenseDetailRemoveItemMenu;

  /**
   * The same object as rootView, so this field and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout expensedetailitempopupwrapper;

  @NonNull
  public final TextView popupmenuCaretDown;

  @NonNull
  public final TextView popupmenuCaretUp;

  private ExpenseDetailLongclickPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expenseDetailRemoveItemMenu,
      @NonNull LinearLayout expensedetailitempopupwrapper, @NonNull TextView popupmenuCaretDown,
      @NonNull TextView popupmenuCaretUp) {
    this.rootView = rootView;
    this.expenseDetailRemoveItemMenu = expenseDetailRemoveItemMenu;
    this.expensedetailitempopupwrapper = expensedetailitempopupwrapper;
    this.popupmenuCaretDown = popupmenuCaretDown;
    this.popupmenuCaretUp = popupmenuCaretUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseDetailLongclickPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseDetailLongclickPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent; attaching happens
    // below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.expense_detail_longclick_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseDetailLongclickPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expense_detail_remove_item_menu;
      TextView expenseDetailRemoveItemMenu = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailRemoveItemMenu == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the wrapper, which is the root itself,
      // is taken by a plain cast with no ID; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout expensedetailitempopupwrapper = (LinearLayout) rootView;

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

      return new ExpenseDetailLongclickPopupBinding((LinearLayout) rootView,
          expenseDetailRemoveItemMenu, expensedetailitempopupwrapper, popupmenuCaretDown,
          popupmenuCaretUp);
    }
    // Reached only through a break; for example, if popupmenu_caret_up is missing, id is
    // R.id.popupmenu_caret_up and getResourceName gives its full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
