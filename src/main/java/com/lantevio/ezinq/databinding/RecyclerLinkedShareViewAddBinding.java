/*
 * Wraps a layout that is one TextView, so bind only casts the root. It stores that single object
 * both as the root and as linkedShareViewAddCatalog.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantevio.ezinq.R;

public final class RecyclerLinkedShareViewAddBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView linkedShareViewAddCatalog;

  private RecyclerLinkedShareViewAddBinding(@NonNull TextView rootView,
      @NonNull TextView linkedShareViewAddCatalog) {
    this.rootView = rootView;
    this.linkedShareViewAddCatalog = linkedShareViewAddCatalog;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLinkedShareViewAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLinkedShareViewAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_linked_share_view_add, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLinkedShareViewAddBinding bind(@NonNull View rootView) {
    // With no child views to find, a null root is the only missing-view case, reported here by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView linkedShareViewAddCatalog = (TextView) rootView;

    return new RecyclerLinkedShareViewAddBinding((TextView) rootView, linkedShareViewAddCatalog);
  }
}
