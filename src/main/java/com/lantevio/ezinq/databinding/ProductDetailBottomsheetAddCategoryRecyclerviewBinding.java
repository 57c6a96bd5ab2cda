/*
 * Binds a layout whose LinearLayout root also serves as the catAssignViewGroupLinear field and
 * contains one RecyclerView with id recyclerproductdetailcategory. Inflation always runs detached
 * and then optionally adds the root to the parent. bind then casts the root and looks up the list,
 * throwing a NullPointerException that names the id when the list is missing.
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

public final class ProductDetailBottomsheetAddCategoryRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the cast root here and does not
   * search for a child.
   */
  @NonNull
  public final LinearLayout catAssignViewGroupLinear;

  @NonNull
  public final RecyclerView recyclerproductdetailcategory;

  private ProductDetailBottomsheetAddCategoryRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout catAssignViewGroupLinear,
      @NonNull RecyclerView recyclerproductdetailcategory) {
    this.rootView = rootView;
    this.catAssignViewGroupLinear = catAssignViewGroupLinear;
    this.recyclerproductdetailcategory = recyclerproductdetailcategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBottomsheetAddCategoryRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must place getRoot() into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailBottomsheetAddCategoryRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, otherwise addView throws.
    View root = inflater.inflate(R.layout.product_detail_bottomsheet_add_category_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailBottomsheetAddCategoryRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is assigned, so a root of another type fails with
      // ClassCastException and never reaches the missing-view message.
      LinearLayout catAssignViewGroupLinear = (LinearLayout) rootView;

      id = R.id.recyclerproductdetailcategory;
      RecyclerView recyclerproductdetailcategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerproductdetailcategory == null) {
        break missingId;
      }

      return new ProductDetailBottomsheetAddCategoryRecyclerviewBinding((LinearLayout) rootView,
          catAssignViewGroupLinear, recyclerproductdetailcategory);
    }
    // Reached only through the break, with id equal to R.id.recyclerproductdetailcategory, so the
    // message ends in "id/recyclerproductdetailcategory".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
