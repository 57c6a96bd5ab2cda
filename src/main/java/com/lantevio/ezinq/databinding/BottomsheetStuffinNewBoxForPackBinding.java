/*
 * Binds the layout bottomsheet_stuffin_new_box_for_pack, a LinearLayout root with a TextView and a
 * RecyclerView, to typed fields. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each child by id and calls the private constructor only when both are found, so no
 * field is ever null. A missing child becomes a NullPointerException instead of a partial binding.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class BottomsheetStuffinNewBoxForPackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noItemWarning;

  @NonNull
  public final RecyclerView recyclerviewBottomsheetStuffinProducts;

  private BottomsheetStuffinNewBoxForPackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noItemWarning,
      @NonNull RecyclerView recyclerviewBottomsheetStuffinProducts) {
    this.rootView = rootView;
    this.noItemWarning = noItemWarning;
    this.recyclerviewBottomsheetStuffinProducts = recyclerviewBottomsheetStuffinProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetStuffinNewBoxForPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetStuffinNewBoxForPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only shapes the root's layout params.
    // When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.bottomsheet_stuffin_new_box_for_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetStuffinNewBoxForPackBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.no_item_warning;
      // This child is checked first, so if both children are missing, only no_item_warning is
      // named in the exception.
      TextView noItemWarning = ViewBindings.findChildViewById(rootView, id);
      if (noItemWarning == null) {
        break missingId;
      }

      id = R.id.recyclerview_bottomsheet_stuffin_products;
      RecyclerView recyclerviewBottomsheetStuffinProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewBottomsheetStuffinProducts == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root that is not a LinearLayout but
      // has both children throws ClassCastException at this point.
      return new BottomsheetStuffinNewBoxForPackBinding((LinearLayout) rootView, noItemWarning,
          recyclerviewBottomsheetStuffinProducts);
    }
    // Example: with the warning present and the RecyclerView absent, id is left at
    // recyclerview_bottomsheet_stuffin_products, and the message ends in
    // <package>:id/recyclerview_bottomsheet_stuffin_products.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
