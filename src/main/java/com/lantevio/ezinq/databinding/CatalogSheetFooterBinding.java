/*
 * Binds the catalog_sheet_footer layout. inflate builds the view tree and hands it to bind, which
 * looks up the two TextViews by id and keeps them, with the LinearLayout root, in one immutable
 * object. Callers reach the children through the public final fields and the root through getRoot.
 * bind can also wrap a tree inflated elsewhere, as long as its root is a LinearLayout holding both
 * ids.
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

public final class CatalogSheetFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalogSheetAction;

  @NonNull
  public final TextView catalogSheetHint;

  private CatalogSheetFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView catalogSheetAction, @NonNull TextView catalogSheetHint) {
    this.rootView = rootView;
    this.catalogSheetAction = catalogSheetAction;
    this.catalogSheetHint = catalogSheetHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogSheetFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogSheetFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so inflate returns the inflated root rather than
    // the parent, while parent still supplies layout params; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.catalog_sheet_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogSheetFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.catalog_sheet_action;
      TextView catalogSheetAction = ViewBindings.findChildViewById(rootView, id);
      if (catalogSheetAction == null) {
        break missingId;
      }

      id = R.id.catalog_sheet_hint;
      TextView catalogSheetHint = ViewBindings.findChildViewById(rootView, id);
      if (catalogSheetHint == null) {
        break missingId;
      }

      return new CatalogSheetFooterBinding((LinearLayout) rootView, catalogSheetAction,
          catalogSheetHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
