/*
 * Binds a layout whose LinearLayout root is exposed twice, as rootView and as
 * cuserAssignViewGroupLinear, and holds one RecyclerView with id recyclerproductdetailcuser. Both
 * inflate overloads inflate detached, optionally attach, and then delegate to bind. bind throws a
 * NullPointerException carrying the resource name when the list cannot be found.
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

public final class ProductDetailBottomsheetAddCuserRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, not a found child, so it is identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout cuserAssignViewGroupLinear;

  @NonNull
  public final RecyclerView recyclerproductdetailcuser;

  private ProductDetailBottomsheetAddCuserRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cuserAssignViewGroupLinear,
      @NonNull RecyclerView recyclerproductdetailcuser) {
    this.rootView = rootView;
    this.cuserAssignViewGroupLinear = cuserAssignViewGroupLinear;
    this.recyclerproductdetailcuser = recyclerproductdetailcuser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBottomsheetAddCuserRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailBottomsheetAddCuserRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment happens only through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.product_detail_bottomsheet_add_cuser_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailBottomsheetAddCuserRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup. A non-LinearLayout root throws ClassCastException
      // here, ahead of the missing-view check.
      LinearLayout cuserAssignViewGroupLinear = (LinearLayout) rootView;

      id = R.id.recyclerproductdetailcuser;
      RecyclerView recyclerproductdetailcuser = ViewBindings.findChildViewById(rootView, id);
      if (recyclerproductdetailcuser == null) {
        break missingId;
      }

      return new ProductDetailBottomsheetAddCuserRecyclerviewBinding((LinearLayout) rootView,
          cuserAssignViewGroupLinear, recyclerproductdetailcuser);
    }
    // The only way here is the break, so id is R.id.recyclerproductdetailcuser, and the message
    // ends in "id/recyclerproductdetailcuser".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
