/*
 * Wraps a layout made of a single TextView, so there are no child lookups. bind casts the root and
 * uses that one object both as the root and as linkedSharePackingFile.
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

public final class RecyclerLinkedSharePackingFileBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView linkedSharePackingFile;

  private RecyclerLinkedSharePackingFileBinding(@NonNull TextView rootView,
      @NonNull TextView linkedSharePackingFile) {
    this.rootView = rootView;
    this.linkedSharePackingFile = linkedSharePackingFile;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLinkedSharePackingFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLinkedSharePackingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_linked_share_packing_file, parent, false);
    if (attachToParent) {
      // A non-null parent is required here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLinkedSharePackingFileBinding bind(@NonNull View rootView) {
    // A null root is the only missing-view case this binding can detect, and it is reported here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a TextView, this cast throws ClassCastException.
    TextView linkedSharePackingFile = (TextView) rootView;

    return new RecyclerLinkedSharePackingFileBinding((TextView) rootView, linkedSharePackingFile);
  }
}
