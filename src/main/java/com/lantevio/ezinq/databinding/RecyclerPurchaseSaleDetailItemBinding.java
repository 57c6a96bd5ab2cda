/*
 * Binds the recycler_purchase_sale_detail_item layout: a LinearLayout root with four TextViews and
 * one ImageView. inflate creates the view tree and passes it to bind. bind finds the five children
 * in declaration order and hands them, with the root, to the private constructor, which stores
 * them in public final fields. A missing child stops the lookups and turns into a
 * NullPointerException that names its id, so any binding returned has all five fields set.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * One instance per inflated copy of the layout; its fields never change once set.
 */
public final class RecyclerPurchaseSaleDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView purchaseSaleDetailItemModel;

  @NonNull
  public final TextView purchaseSaleDetailItemName;

  @NonNull
  public final TextView purchaseSaleDetailItemQtyPrice;

  /**
   * The only ImageView among the five children; the other four are TextViews.
   */
  @NonNull
  public final ImageView purchaseSaleDetailItemThumb;

  @NonNull
  public final TextView purchaseSaleDetailItemTotalPrice;

  /**
   * Private; callers obtain instances through bind or through the inflate overloads that call it.
   */
  private RecyclerPurchaseSaleDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView purchaseSaleDetailItemModel, @NonNull TextView purchaseSaleDetailItemName,
      @NonNull TextView purchaseSaleDetailItemQtyPrice,
      @NonNull ImageView purchaseSaleDetailItemThumb,
      @NonNull TextView purchaseSaleDetailItemTotalPrice) {
    this.rootView = rootView;
    this.purchaseSaleDetailItemModel = purchaseSaleDetailItemModel;
    this.purchaseSaleDetailItemName = purchaseSaleDetailItemName;
    this.purchaseSaleDetailItemQtyPrice = purchaseSaleDetailItemQtyPrice;
    this.purchaseSaleDetailItemThumb = purchaseSaleDetailItemThumb;
    this.purchaseSaleDetailItemTotalPrice = purchaseSaleDetailItemTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPurchaseSaleDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPurchaseSaleDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_purchase_sale_detail_item, parent, false);
    // A non-null parent is required when attachToParent is true, because no check comes before
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPurchaseSaleDetailItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below with its id.
    int id;
    // Example: a layout that lacks purchase_sale_detail_item_thumb passes the model, name and
    // qty_price lookups, breaks at the thumb check with id set to its resource, and never looks up
    // total_price.
    missingId: {
      id = R.id.purchase_sale_detail_item_model;
      TextView purchaseSaleDetailItemModel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSaleDetailItemModel == null) {
        break missingId;
      }

      id = R.id.purchase_sale_detail_item_name;
      TextView purchaseSaleDetailItemName = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSaleDetailItemName == null) {
        break missingId;
      }

      id = R.id.purchase_sale_detail_item_qty_price;
      TextView purchaseSaleDetailItemQtyPrice = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSaleDetailItemQtyPrice == null) {
        break missingId;
      }

      id = R.id.purchase_sale_detail_item_thumb;
      ImageView purchaseSaleDetailItemThumb = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSaleDetailItemThumb == null) {
        break missingId;
      }

      id = R.id.purchase_sale_detail_item_total_price;
      TextView purchaseSaleDetailItemTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSaleDetailItemTotalPrice == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of the layout; otherwise it throws
      // ClassCastException even though all five lookups succeeded.
      return new RecyclerPurchaseSaleDetailItemBinding((LinearLayout) rootView,
          purchaseSaleDetailItemModel, purchaseSaleDetailItemName, purchaseSaleDetailItemQtyPrice,
          purchaseSaleDetailItemThumb, purchaseSaleDetailItemTotalPrice);
    }
    // Converts the id left by the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
