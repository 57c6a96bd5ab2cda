/*
 * Holds typed references to a meta text view and a title text view inside a LinearLayout root.
 * inflate creates the layout and passes its root to bind. bind looks up meta and then title by ID
 * and throws a NullPointerException naming the first one it cannot find.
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
 * Built only by bind via the private constructor, so the meta and title fields are never null on
 * an instance.
 */
public final class RecyclerLinkedSharePackingBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkedSharePackingBoxMeta;

  @NonNull
  public final TextView linkedSharePackingBoxTitle;

  private RecyclerLinkedSharePackingBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView linkedSharePackingBoxMeta,
      @NonNull TextView linkedSharePackingBoxTitle) {
    this.rootView = rootView;
    this.linkedSharePackingBoxMeta = linkedSharePackingBoxMeta;
    this.linkedSharePackingBoxTitle = linkedSharePackingBoxTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLinkedSharePackingBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLinkedSharePackingBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only. Attaching is left to addView so the inflater returns
    // the root itself, not the parent.
    View root = inflater.inflate(R.layout.recycler_linked_share_packing_box, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLinkedSharePackingBoxBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Meta is checked first, so a layout lacking both views reports
      // linked_share_packing_box_meta.
      id = R.id.linked_share_packing_box_meta;
      TextView linkedSharePackingBoxMeta = ViewBindings.findChildViewById(rootView, id);
      if (linkedSharePackingBoxMeta == null) {
        break missingId;
      }

      id = R.id.linked_share_packing_box_title;
      TextView linkedSharePackingBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkedSharePackingBoxTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RecyclerLinkedSharePackingBoxBinding((LinearLayout) rootView,
          linkedSharePackingBoxMeta, linkedSharePackingBoxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
