/*
 * Binds the two views of the activity_purchase_sale_item_detail layout, a Toolbar and a
 * RecyclerView, under a LinearLayout root. inflate inflates the layout and passes its root to
 * bind. bind looks up both IDs in order and either builds the binding through the private
 * constructor or throws a NullPointerException naming the first missing ID.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class ActivityPurchaseSaleItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar purchaseSaleItemDetailToolbar;

  @NonNull
  public final RecyclerView recyclerpurchasesaledetail;

  private ActivityPurchaseSaleItemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar purchaseSaleItemDetailToolbar,
      @NonNull RecyclerView recyclerpurchasesaledetail) {
    this.rootView = rootView;
    this.purchaseSaleItemDetailToolbar = purchaseSaleItemDetailToolbar;
    this.recyclerpurchasesaledetail = recyclerpurchasesaledetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseSaleItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseSaleItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root, while parent still shapes its
    // layout params. The addView call below attaches it only when asked, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_purchase_sale_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseSaleItemDetailBinding bind(@NonNull View rootView) {
    int id;
    // The block exits on the first missing view with id still set to that view's ID. The name
    // lookup after the block runs only on that path.
    missingId: {
      id = R.id.purchase_sale_item_detail_toolbar;
      Toolbar purchaseSaleItemDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSaleItemDetailToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerpurchasesaledetail;
      RecyclerView recyclerpurchasesaledetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerpurchasesaledetail == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws ClassCastException even though
      // both lookups succeeded.
      return new ActivityPurchaseSaleItemDetailBinding((LinearLayout) rootView,
          purchaseSaleItemDetailToolbar, recyclerpurchasesaledetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
