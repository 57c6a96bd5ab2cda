/*
 * Wraps the row built from the single_row_expense_title_settings layout, keeping its LinearLayout
 * root and the one TextView found inside it; callers either go through inflate, which always ends
 * in bind, or hand an already inflated view straight to bind.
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

public final class SingleRowExpenseTitleSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expenseTitleTv;

  private SingleRowExpenseTitleSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expenseTitleTv) {
    this.rootView = rootView;
    this.expenseTitleTv = expenseTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowExpenseTitleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowExpenseTitleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the row take its layout params from parent, while keeping attach false
    // makes the inflater return the row itself rather than parent, so bind receives the row root;
    // the row is added afterwards only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.single_row_expense_title_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowExpenseTitleSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.expense_title_tv;
      TextView expenseTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (expenseTitleTv == null) {
        break missingId;
      }

      return new SingleRowExpenseTitleSettingsBinding((LinearLayout) rootView, expenseTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
