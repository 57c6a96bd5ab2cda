/*
 * Binds the item_catalog_child_strip layout, whose root view is itself a RecyclerView. bind
 * performs no child lookups: it casts the root and stores it both as the root and as
 * catalogChildStrip. Both inflate overloads inflate the layout detached, optionally add it to a
 * parent, and pass it to bind.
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

public final class ItemCatalogChildStripBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView catalogChildStrip;

  private ItemCatalogChildStripBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView catalogChildStrip) {
    this.rootView = rootView;
    this.catalogChildStrip = catalogChildStrip;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogChildStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogChildStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only supplies the root's layout params; adding the view is left to
    // attachToParent.
    View root = inflater.inflate(R.layout.item_catalog_child_strip, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogChildStripBinding bind(@NonNull View rootView) {
    // Having no child lookups that would fail on their own, bind checks the root directly, so a
    // null argument fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The strip is the root itself, so catalogChildStrip and getRoot() are the same object; any
    // root that is not a RecyclerView throws ClassCastException here.
    RecyclerView catalogChildStrip = (RecyclerView) rootView;

    return new ItemCatalogChildStripBinding((RecyclerView) rootView, catalogChildStrip);
  }
}
