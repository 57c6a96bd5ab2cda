/*
 * Wraps a layout whose root is itself a single TextView, so binding involves no child search.
 * inflate creates the view, and bind casts the root and stores it both as the root and as
 * linkedShareContainerHeader.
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

public final class RecyclerLinkedShareContainerHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView linkedShareContainerHeader;

  private RecyclerLinkedShareContainerHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView linkedShareContainerHeader) {
    this.rootView = rootView;
    this.linkedShareContainerHeader = linkedShareContainerHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLinkedShareContainerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLinkedShareContainerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_linked_share_container_header, parent, false);
    if (attachToParent) {
      // If attachToParent is true, the parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLinkedShareContainerHeaderBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only missing-view case, and it is reported
    // by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException here.
    TextView linkedShareContainerHeader = (TextView) rootView;

    return new RecyclerLinkedShareContainerHeaderBinding((TextView) rootView,
        linkedShareContainerHeader);
  }
}
