/*
 * Wraps the bottom-sheet layout for adding a box to a container so callers reach its root
 * LinearLayout and its RecyclerView through typed fields. Either inflate overload builds the view
 * tree and hands it to bind, which resolves the child and creates the instance. bind can also be
 * called on a view tree that was inflated somewhere else.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class BottomsheetAddBoxToContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsheetRecyclerviewAddBoxWrapperLinear;

  @NonNull
  public final RecyclerView recyclerviewBottomsheetAddboxToContainer;

  private BottomsheetAddBoxToContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetRecyclerviewAddBoxWrapperLinear,
      @NonNull RecyclerView recyclerviewBottomsheetAddboxToContainer) {
    this.rootView = rootView;
    // The wrapper field is the root view itself, not a separate child, so this field and getRoot()
    // return the same object.
    this.bottomsheetRecyclerviewAddBoxWrapperLinear = bottomsheetRecyclerviewAddBoxWrapperLinear;
    this.recyclerviewBottomsheetAddboxToContainer = recyclerviewBottomsheetAddboxToContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAddBoxToContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAddBoxToContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching is left to the next step. Calling with attachToParent true and a null parent
    // therefore fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottomsheet_add_box_to_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAddBoxToContainerBinding bind(@NonNull View rootView) {
    // The root is cast before any child lookup, so a root that is not a LinearLayout throws
    // ClassCastException before the missing-view check runs.
    LinearLayout bottomsheetRecyclerviewAddBoxWrapperLinear = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.recyclerview_bottomsheet_addbox_to_container;
      RecyclerView recyclerviewBottomsheetAddboxToContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewBottomsheetAddboxToContainer == null) {
        break missingId;
      }

      return new BottomsheetAddBoxToContainerBinding((LinearLayout) rootView,
          bottomsheetRecyclerviewAddBoxWrapperLinear, recyclerviewBottomsheetAddboxToContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
