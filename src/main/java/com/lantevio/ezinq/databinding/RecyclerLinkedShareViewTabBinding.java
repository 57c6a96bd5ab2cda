/*
 * Wraps the recycler_linked_share_view_tab layout, whose root is itself a single TextView, so bind
 * does no child lookups and stores that one view in both fields.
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

public final class RecyclerLinkedShareViewTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, kept in a named field so callers can read the title through it.
   */
  @NonNull
  public final TextView linkedShareViewTabTitle;

  private RecyclerLinkedShareViewTabBinding(@NonNull TextView rootView,
      @NonNull TextView linkedShareViewTabTitle) {
    this.rootView = rootView;
    this.linkedShareViewTabTitle = linkedShareViewTabTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLinkedShareViewTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLinkedShareViewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_linked_share_view_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLinkedShareViewTabBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check and the casts below are the only failures bind
    // can raise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts need the root to be a TextView; any other root type throws ClassCastException.
    return new RecyclerLinkedShareViewTabBinding((TextView) rootView, (TextView) rootView);
  }
}
