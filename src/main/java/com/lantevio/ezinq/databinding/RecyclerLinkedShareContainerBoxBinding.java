/*
 * Holds typed references to a meta text view and a title text view under a LinearLayout root.
 * Either inflate overload creates the layout and hands its root to bind. bind finds both children
 * by ID, meta first, and throws with the missing ID if either is absent.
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

/**
 * Instances come only from bind through the private constructor, so both text fields are non-null
 * once the object is built.
 */
public final class RecyclerLinkedShareContainerBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkedShareContainerBoxMeta;

  @NonNull
  public final TextView linkedShareContainerBoxTitle;

  private RecyclerLinkedShareContainerBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView linkedShareContainerBoxMeta,
      @NonNull TextView linkedShareContainerBoxTitle) {
    this.rootView = rootView;
    this.linkedShareContainerBoxMeta = linkedShareContainerBoxMeta;
    this.linkedShareContainerBoxTitle = linkedShareContainerBoxTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLinkedShareContainerBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLinkedShareContainerBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Passing false keeps the returned view as the
    // inflated root instead of the parent, so bind searches the right tree.
    View root = inflater.inflate(R.layout.recycler_linked_share_container_box, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLinkedShareContainerBoxBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Meta is checked before title, so a layout missing both reports
      // linked_share_container_box_meta.
      id = R.id.linked_share_container_box_meta;
      TextView linkedShareContainerBoxMeta = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareContainerBoxMeta == null) {
        break missingId;
      }

      id = R.id.linked_share_container_box_title;
      TextView linkedShareContainerBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareContainerBoxTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new RecyclerLinkedShareContainerBoxBinding((LinearLayout) rootView,
          linkedShareContainerBoxMeta, linkedShareContainerBoxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
