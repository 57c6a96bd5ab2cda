/*
 * Binds the views of the recyclerview_customfileitems_without_supplier row layout to typed fields,
 * so row code uses direct references instead of repeated findViewById calls. Callers either
 * inflate the layout through one of the inflate overloads or hand an existing root to bind. Both
 * paths end in bind, which looks up every required id under the root in a fixed order and then
 * passes the results to the private constructor. If any required id is missing, bind throws a
 * NullPointerException naming that id, so a created binding never holds a null view.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Each public field holds a view found under the root by its id, and each is assigned once in the
 * constructor and cannot change afterwards.
 */
public final class RecyclerviewCustomfileitemsWithoutSupplierBinding implements ViewBinding {
  /**
   * The layout root is private and exposed through getRoot; bind casts it to LinearLayout, so the
   * layout's top-level element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox customfileItemCheckbox;

  @NonNull
  public final ShapeableImageView customfileItemThumbnail;

  @NonNull
  public final TextView customfileitemCustomerNote;

  @NonNull
  public final LinearLayout customfileitemCustomerNoteWrapper;

  /**
   * This reference is typed as a plain View, so callers get only View methods such as
   * setVisibility on it, unlike the typed widgets around it.
   */
  @NonNull
  public final View customfileitemGuestNoteDot;

  @NonNull
  public final ImageButton customfileitemNegotiationHistory;

  @NonNull
  public final LinearLayout customfileitemNoteSection;

  @NonNull
  public final TextView customfileitemProductModel;

  @NonNull
  public final TextView customfileitemProductName;

  @NonNull
  public final TextView customfileitemSupplierNote;

  @NonNull
  public final LinearLayout customfileitemSupplierNoteWrapper;

  @NonNull
  public final TextView guestAdjAddedBadge;

  @NonNull
  public final ImageView guestAdjNoteIndicator;

  @NonNull
  public final ImageView guestAdjPriceIndicator;

  @NonNull
  public final ImageView guestAdjQtyIndicator;

  @NonNull
  public final LinearLayout guestAdjustmentIndicatorRow;

  @NonNull
  public final LinearLayout priceWrapper;

  @NonNull
  public final LinearLayout qtyWrapperLinear;

  private RecyclerviewCustomfileitemsWithoutSupplierBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox customfileItemCheckbox, @NonNull ShapeableImageView customfileItemThumbnail,
      @NonNull TextView customfileitemCustomerNote,
      @NonNull LinearLayout customfileitemCustomerNoteWrapper,
      @NonNull View customfileitemGuestNoteDot,
      @NonNull ImageButton customfileitemNegotiationHistory,
      @NonNull LinearLayout customfileitemNoteSection,
      @NonNull TextView customfileitemProductModel, @NonNull TextView customfileitemProductName,
      @NonNull TextView customfileitemSupplierNote,
      @NonNull LinearLayout customfileitemSupplierNoteWrapper,
      @NonNull TextView guestAdjAddedBadge, @NonNull ImageView guestAdjNoteIndicator,
      @NonNull ImageView guestAdjPriceIndicator, @NonNull ImageView guestAdjQtyIndicator,
      @NonNull LinearLayout guestAdjustmentIndicatorRow, @NonNull LinearLayout priceWrapper,
      @NonNull LinearLayout qtyWrapperLinear) {
    this.rootView = rootView;
    this.customfileItemCheckbox = customfileItemCheckbox;
    this.customfileItemThumbnail = customfileItemThumbnail;
    this.customfileitemCustomerNote = customfileitemCustomerNote;
    this.customfileitemCustomerNoteWrapper = customfileitemCustomerNoteWrapper;
    this.customfileitemGuestNoteDot = customfileitemGuestNoteDot;
    this.customfileitemNegotiationHistory = customfileitemNegotiationHistory;
    this.customfileitemNoteSection = customfileitemNoteSection;
    this.customfileitemProductModel = customfileitemProductModel;
    this.customfileitemProductName = customfileitemProductName;
    this.customfileitemSupplierNote = customfileitemSupplierNote;
    this.customfileitemSupplierNoteWrapper = customfileitemSupplierNoteWrapper;
    this.guestAdjAddedBadge = guestAdjAddedBadge;
    this.guestAdjNoteIndicator = guestAdjNoteIndicator;
    this.guestAdjPriceIndicator = guestAdjPriceIndicator;
    this.guestAdjQtyIndicator = guestAdjQtyIndicator;
    this.guestAdjustmentIndicatorRow = guestAdjustmentIndicatorRow;
    this.priceWrapper = priceWrapper;
    this.qtyWrapperLinear = qtyWrapperLinear;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to LinearLayout, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. With a null parent the inflater has no
   * container to build layout params from, so the root's own layout_width and layout_height are
   * not applied until it is added somewhere.
   */
  @NonNull
  public static RecyclerviewCustomfileitemsWithoutSupplierBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params to the inflated root; the root is added to the parent here
   * only when attachToParent is true. The returned binding still wraps the new row root, not the
   * parent.
   */
  @NonNull
  public static RecyclerviewCustomfileitemsWithoutSupplierBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, because the inflater then returns the
    // parent instead of the inflated layout, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.recyclerview_customfileitems_without_supplier, parent, false);
    // When attachToParent is true, parent must not be null; a null parent reaches addView here and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether attached or not, the lookups and checks run against the newly inflated root.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, for example one inflated elsewhere. Throws a
   * NullPointerException if any required id is missing, and a ClassCastException if rootView is
   * not a LinearLayout.
   */
  @NonNull
  public static RecyclerviewCustomfileitemsWithoutSupplierBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      // The lookups run in a fixed order and stop at the first null, so only one missing id is
      // reported. For example, if the checkbox is found but customfile_item_thumbnail is not, id
      // still holds the thumbnail id when the block is left, and that id is the one named in the
      // exception.
      id = R.id.customfile_item_checkbox;
      CheckBox customfileItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (customfileItemCheckbox == null) {
        break missingId;
      }

      id = R.id.customfile_item_thumbnail;
      ShapeableImageView customfileItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (customfileItemThumbnail == null) {
        break missingId;
      }

      id = R.id.customfileitem_customer_note;
      TextView customfileitemCustomerNote = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemCustomerNote == null) {
        break missingId;
      }

      id = R.id.customfileitem_customer_note_wrapper;
      LinearLayout customfileitemCustomerNoteWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemCustomerNoteWrapper == null) {
        break missingId;
      }

      id = R.id.customfileitem_guest_note_dot;
      View customfileitemGuestNoteDot = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemGuestNoteDot == null) {
        break missingId;
      }

      id = R.id.customfileitem_negotiation_history;
      ImageButton customfileitemNegotiationHistory = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemNegotiationHistory == null) {
        break missingId;
      }

      id = R.id.customfileitem_note_section;
      LinearLayout customfileitemNoteSection = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemNoteSection == null) {
        break missingId;
      }

      id = R.id.customfileitem_product_model;
      TextView customfileitemProductModel = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemProductModel == null) {
        break missingId;
      }

      id = R.id.customfileitem_product_name;
      TextView customfileitemProductName = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemProductName == null) {
        break missingId;
      }

      id = R.id.customfileitem_supplier_note;
      TextView customfileitemSupplierNote = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemSupplierNote == null) {
        break missingId;
      }

      id = R.id.customfileitem_supplier_note_wrapper;
      LinearLayout customfileitemSupplierNoteWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemSupplierNoteWrapper == null) {
        break missingId;
      }

      id = R.id.guest_adj_added_badge;
      TextView guestAdjAddedBadge = ViewBindings.findChildViewById(rootView, id);
      if (guestAdjAddedBadge == null) {
        break missingId;
      }

      id = R.id.guest_adj_note_indicator;
      ImageView guestAdjNoteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guestAdjNoteIndicator == null) {
        break missingId;
      }

      id = R.id.guest_adj_price_indicator;
      ImageView guestAdjPriceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guestAdjPriceIndicator == null) {
        break missingId;
      }

      id = R.id.guest_adj_qty_indicator;
      ImageView guestAdjQtyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guestAdjQtyIndicator == null) {
        break missingId;
      }

      id = R.id.guest_adjustment_indicator_row;
      LinearLayout guestAdjustmentIndicatorRow = ViewBindings.findChildViewById(rootView, id);
      if (guestAdjustmentIndicatorRow == null) {
        break missingId;
      }

      id = R.id.price_wrapper;
      LinearLayout priceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (priceWrapper == null) {
        break missingId;
      }

      id = R.id.qty_wrapper_linear;
      LinearLayout qtyWrapperLinear = ViewBindings.findChildViewById(rootView, id);
      if (qtyWrapperLinear == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null views. The cast is done last,
      // after every child check.
      return new RecyclerviewCustomfileitemsWithoutSupplierBinding((LinearLayout) rootView,
          customfileItemCheckbox, customfileItemThumbnail, customfileitemCustomerNote,
          customfileitemCustomerNoteWrapper, customfileitemGuestNoteDot,
          customfileitemNegotiationHistory, customfileitemNoteSection, customfileitemProductModel,
          customfileitemProductName, customfileitemSupplierNote, customfileitemSupplierNoteWrapper,
          guestAdjAddedBadge, guestAdjNoteIndicator, guestAdjPriceIndicator, guestAdjQtyIndicator,
          guestAdjustmentIndicatorRow, priceWrapper, qtyWrapperLinear);
    }
    // getResourceName returns package:type/entry. For example, a missing price_wrapper is reported
    // as "com.lantevio.ezinq:id/price_wrapper".
    String missingId = rootView.getResources().getResourceName(id);
    // Only a missing view reaches this line. Any views that were found are dropped, because the
    // locals holding them went out of scope when the labeled block was left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
