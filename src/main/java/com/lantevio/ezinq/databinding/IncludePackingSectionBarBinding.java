/*
 * Binds include_packing_section_bar, a LinearLayout root with two FrameLayout children. Both
 * inflate overloads end in bind, which finds containerlist_item and then packinglist_list_item,
 * and throws on the first one absent, naming its id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class IncludePackingSectionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerlistItem;

  @NonNull
  public final FrameLayout packinglistListItem;

  private IncludePackingSectionBarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerlistItem, @NonNull FrameLayout packinglistListItem) {
    this.rootView = rootView;
    this.containerlistItem = containerlistItem;
    this.packinglistListItem = packinglistListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePackingSectionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePackingSectionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and attached afterwards, so the binding wraps the root view
    // itself; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_packing_section_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePackingSectionBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order matters only for the error: if both children were missing, the exception would
      // name containerlist_item, because the search stops there.
      id = R.id.containerlist_item;
      FrameLayout containerlistItem = ViewBindings.findChildViewById(rootView, id);
      if (containerlistItem == null) {
        break missingId;
      }

      // Reached only after containerlist_item has been found.
      id = R.id.packinglist_list_item;
      FrameLayout packinglistListItem = ViewBindings.findChildViewById(rootView, id);
      if (packinglistListItem == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new IncludePackingSectionBarBinding((LinearLayout) rootView, containerlistItem,
          packinglistListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
