/*
 * Wraps a layout that consists of one TextView, so bind does no child search. It casts the root
 * and stores that one object twice, as the root and as linkedShareContainerTitle.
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

public final class RecyclerLinkedShareContainerTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView linkedShareContainerTitle;

  private RecyclerLinkedShareContainerTitleBinding(@NonNull TextView rootView,
      @NonNull TextView linkedShareContainerTitle) {
    this.rootView = rootView;
    this.linkedShareContainerTitle = linkedShareContainerTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLinkedShareContainerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLinkedShareContainerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_linked_share_container_title, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLinkedShareContainerTitleBinding bind(@NonNull View rootView) {
    // The only failure case without child lookups is a null root, reported here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException at this cast.
    TextView linkedShareContainerTitle = (TextView) rootView;

    return new RecyclerLinkedShareContainerTitleBinding((TextView) rootView,
        linkedShareContainerTitle);
  }
}
