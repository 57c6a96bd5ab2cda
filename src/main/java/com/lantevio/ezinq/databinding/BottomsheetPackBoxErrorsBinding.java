/*
 * Gives typed access to the bottomsheet_pack_box_errors layout: a LinearLayout root and one
 * RecyclerView inside it. Inflation through either inflate method ends in bind, which requires the
 * RecyclerView to be present and throws otherwise, so a built binding always carries both
 * references.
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

public final class BottomsheetPackBoxErrorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind assigns it from the cast root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout bottomsheetRecyclerviewPackboxerrorWrapperLinear;

  @NonNull
  public final RecyclerView recyclerviewBottomsheetPackboxerrors;

  private BottomsheetPackBoxErrorsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetRecyclerviewPackboxerrorWrapperLinear,
      @NonNull RecyclerView recyclerviewBottomsheetPackboxerrors) {
    this.rootView = rootView;
    this.bottomsheetRecyclerviewPackboxerrorWrapperLinear = bottomsheetRecyclerviewPackboxerrorWrapperLinear;
    this.recyclerviewBottomsheetPackboxerrors = recyclerviewBottomsheetPackboxerrors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetPackBoxErrorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPackBoxErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root itself; the parent, if any, only
    // supplies layout parameters, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_pack_box_errors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPackBoxErrorsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      LinearLayout bottomsheetRecyclerviewPackboxerrorWrapperLinear = (LinearLayout) rootView;

      // The only required child; when it is absent, id still holds this value and its resource
      // name goes into the exception message.
      id = R.id.recyclerview_bottomsheet_packboxerrors;
      RecyclerView recyclerviewBottomsheetPackboxerrors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewBottomsheetPackboxerrors == null) {
        break missingId;
      }

      return new BottomsheetPackBoxErrorsBinding((LinearLayout) rootView,
          bottomsheetRecyclerviewPackboxerrorWrapperLinear, recyclerviewBottomsheetPackboxerrors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
