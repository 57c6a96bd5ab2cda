/*
 * Binds the layout bottomsheet_stuffin_products_for_pack, whose LinearLayout root holds a
 * RecyclerView, to typed fields. inflate builds the tree and passes it to bind. bind looks up the
 * RecyclerView by id before calling the private constructor, so a binding never holds a null view.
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

public final class BottomsheetStuffinProductsForPackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsheetRecyclerviewStuffinWrapperLinear;

  @NonNull
  public final RecyclerView recyclerviewBottomsheetStuffinProducts;

  private BottomsheetStuffinProductsForPackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetRecyclerviewStuffinWrapperLinear,
      @NonNull RecyclerView recyclerviewBottomsheetStuffinProducts) {
    this.rootView = rootView;
    this.bottomsheetRecyclerviewStuffinWrapperLinear = bottomsheetRecyclerviewStuffinWrapperLinear;
    this.recyclerviewBottomsheetStuffinProducts = recyclerviewBottomsheetStuffinProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetStuffinProductsForPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetStuffinProductsForPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only supplies layout params. Attaching is done
    // by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_stuffin_products_for_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetStuffinProductsForPackBinding bind(@NonNull View rootView) {
    // The root itself is the wrapper layout.
    LinearLayout bottomsheetRecyclerviewStuffinWrapperLinear = (LinearLayout) rootView;

    // Only one child is checked, so on failure id always names
    // recyclerview_bottomsheet_stuffin_products.
    int id;
    // A root that is not a LinearLayout has already thrown ClassCastException at the wrapper cast
    // above, before any child lookup runs.
    missingId: {
      id = R.id.recyclerview_bottomsheet_stuffin_products;
      RecyclerView recyclerviewBottomsheetStuffinProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewBottomsheetStuffinProducts == null) {
        break missingId;
      }

      return new BottomsheetStuffinProductsForPackBinding((LinearLayout) rootView,
          bottomsheetRecyclerviewStuffinWrapperLinear, recyclerviewBottomsheetStuffinProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
