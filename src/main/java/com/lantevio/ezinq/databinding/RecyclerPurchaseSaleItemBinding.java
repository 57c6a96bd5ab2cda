/*
 * Wraps the recycler_purchase_sale_item layout, a LinearLayout root holding one ImageView and
 * seven TextViews, and gives callers final, typed references to each of them. Both inflate methods
 * end in bind, and a caller holding an already inflated view can call bind directly. bind finds
 * every child by id before the private constructor runs, so a returned binding never holds a null
 * view; if any id is absent it throws instead of returning a partial binding.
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

public final class RecyclerPurchaseSaleItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed as LinearLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView purchaseSaleAvatar;

  @NonNull
  public final TextView purchaseSaleCompanyName;

  @NonNull
  public final TextView purchaseSaleDate;

  @NonNull
  public final TextView purchaseSaleOrderNo;

  @NonNull
  public final TextView purchaseSaleTotalItem;

  @NonNull
  public final TextView purchaseSaleTotalPrice;

  @NonNull
  public final TextView purchaseSaleTotalQty;

  @NonNull
  public final TextView purchaseSaleTypeBadge;

  /**
   * Private, so bind is the only caller, and every field here comes from a lookup that already
   * passed its null check.
   */
  private RecyclerPurchaseSaleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView purchaseSaleAvatar, @NonNull TextView purchaseSaleCompanyName,
      @NonNull TextView purchaseSaleDate, @NonNull TextView purchaseSaleOrderNo,
      @NonNull TextView purchaseSaleTotalItem, @NonNull TextView purchaseSaleTotalPrice,
      @NonNull TextView purchaseSaleTotalQty, @NonNull TextView purchaseSaleTypeBadge) {
    this.rootView = rootView;
    this.purchaseSaleAvatar = purchaseSaleAvatar;
    this.purchaseSaleCompanyName = purchaseSaleCompanyName;
    this.purchaseSaleDate = purchaseSaleDate;
    this.purchaseSaleOrderNo = purchaseSaleOrderNo;
    this.purchaseSaleTotalItem = purchaseSaleTotalItem;
    this.purchaseSaleTotalPrice = purchaseSaleTotalPrice;
    this.purchaseSaleTotalQty = purchaseSaleTotalQty;
    this.purchaseSaleTypeBadge = purchaseSaleTypeBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to build LayoutParams for the root, and
   * the root's layout_* attributes are not applied.
   */
  @NonNull
  public static RecyclerPurchaseSaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies LayoutParams. When
   * attachToParent is true the root is added here with addView, which needs a non-null parent.
   */
  @NonNull
  public static RecyclerPurchaseSaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_purchase_sale_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPurchaseSaleItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id set.
    int id;
    // Lookups run in field order, and only the first failure is reported; if both
    // purchase_sale_date and purchase_sale_type_badge were absent, the error would name only
    // purchase_sale_date.
    missingId: {
      id = R.id.purchase_sale_avatar;
      ImageView purchaseSaleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSaleAvatar == null) {
        break missingId;
      }

      id = R.id.purchase_sale_company_name;
      TextView purchaseSaleCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSaleCompanyName == null) {
        break missingId;
      }

      id = R.id.purchase_sale_date;
      TextView purchaseSaleDate = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSaleDate == null) {
        break missingId;
      }

      id = R.id.purchase_sale_order_no;
      TextView purchaseSaleOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSaleOrderNo == null) {
        break missingId;
      }

      id = R.id.purchase_sale_total_item;
      TextView purchaseSaleTotalItem = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSaleTotalItem == null) {
        break missingId;
      }

      id = R.id.purchase_sale_total_price;
      TextView purchaseSaleTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSaleTotalPrice == null) {
        break missingId;
      }

      id = R.id.purchase_sale_total_qty;
      TextView purchaseSaleTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSaleTotalQty == null) {
        break missingId;
      }

      id = R.id.purchase_sale_type_badge;
      TextView purchaseSaleTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSaleTypeBadge == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast needs the root itself to be a
      // LinearLayout, otherwise a ClassCastException follows even though every child was found.
      return new RecyclerPurchaseSaleItemBinding((LinearLayout) rootView, purchaseSaleAvatar,
          purchaseSaleCompanyName, purchaseSaleDate, purchaseSaleOrderNo, purchaseSaleTotalItem,
          purchaseSaleTotalPrice, purchaseSaleTotalQty, purchaseSaleTypeBadge);
    }
    // getResourceName returns the full package:type/entry form, for example
    // "com.lantevio.ezinq:id/purchase_sale_total_qty", and that name is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
