/*
 * Wraps a layout whose root is itself a RecyclerView, so the one public field and getRoot return
 * the same object. bind does no child search: it rejects null and casts the view it is given.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lantevio.ezinq.R;

public final class LinkedShareCatalogListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView linkedShareCatalogList;

  private LinkedShareCatalogListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView linkedShareCatalogList) {
    this.rootView = rootView;
    this.linkedShareCatalogList = linkedShareCatalogList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedShareCatalogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedShareCatalogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linked_share_catalog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedShareCatalogListBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time; this check throws with the message
    // "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so there is no id lookup. A view that is not a RecyclerView
    // throws ClassCastException here.
    RecyclerView linkedShareCatalogList = (RecyclerView) rootView;

    return new LinkedShareCatalogListBinding((RecyclerView) rootView, linkedShareCatalogList);
  }
}
