/*
 * Binds the recycler_linked_share_view_tools layout, a HorizontalScrollView that holds four
 * Buttons. inflate creates the view tree and passes it to bind. bind looks up the buttons in the
 * order they are declared and builds the binding only when all four are found. Otherwise it throws
 * a NullPointerException that names the first missing id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class RecyclerLinkedShareViewToolsBinding implements ViewBinding {
  /**
   * The root is a HorizontalScrollView, so bind's final cast throws ClassCastException for any
   * other top element.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * All four public fields are Buttons; each lookup result is cast to Button, so a view of another
   * class under one of these ids throws at that lookup.
   */
  @NonNull
  public final Button linkedShareViewBrowseCatalog;

  @NonNull
  public final Button linkedShareViewCbm;

  @NonNull
  public final Button linkedShareViewContainers;

  @NonNull
  public final Button linkedShareViewPacking;

  private RecyclerLinkedShareViewToolsBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button linkedShareViewBrowseCatalog, @NonNull Button linkedShareViewCbm,
      @NonNull Button linkedShareViewContainers, @NonNull Button linkedShareViewPacking) {
    this.rootView = rootView;
    this.linkedShareViewBrowseCatalog = linkedShareViewBrowseCatalog;
    this.linkedShareViewCbm = linkedShareViewCbm;
    this.linkedShareViewContainers = linkedShareViewContainers;
    this.linkedShareViewPacking = linkedShareViewPacking;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLinkedShareViewToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLinkedShareViewToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so layout parameters can come from the parent while
    // the returned view stays the scroll view root.
    View root = inflater.inflate(R.layout.recycler_linked_share_view_tools, parent, false);
    // A true flag with a null parent fails here, because parent is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLinkedShareViewToolsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below with its id.
    int id;
    // If, say, linked_share_view_cbm is missing, the browse catalog lookup passes, the break
    // follows the second lookup, and the message names the cbm id.
    missingId: {
      id = R.id.linked_share_view_browse_catalog;
      Button linkedShareViewBrowseCatalog = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewBrowseCatalog == null) {
        break missingId;
      }

      id = R.id.linked_share_view_cbm;
      Button linkedShareViewCbm = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewCbm == null) {
        break missingId;
      }

      id = R.id.linked_share_view_containers;
      Button linkedShareViewContainers = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewContainers == null) {
        break missingId;
      }

      id = R.id.linked_share_view_packing;
      Button linkedShareViewPacking = ViewBindings.findChildViewById(rootView, id);
      if (linkedShareViewPacking == null) {
        break missingId;
      }

      return new RecyclerLinkedShareViewToolsBinding((HorizontalScrollView) rootView,
          linkedShareViewBrowseCatalog, linkedShareViewCbm, linkedShareViewContainers,
          linkedShareViewPacking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
