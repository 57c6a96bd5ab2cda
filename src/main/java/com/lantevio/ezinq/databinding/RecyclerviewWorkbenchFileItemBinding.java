/*
 * Wraps an inflated recyclerview_workbench_file_item layout, whose root is a LinearLayout, and
 * exposes twenty-four of its descendants as typed final fields. Both inflate overloads delegate to
 * bind. bind looks each id up in alphabetical order of the id names and remembers the current id.
 * It then either builds the instance through the private constructor or throws naming the first id
 * it could not find. An instance therefore exists only when every listed view is present, so its
 * fields can be used without null checks, and none of them change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class RecyclerviewWorkbenchFileItemBinding implements ViewBinding {
  /**
   * Private and typed LinearLayout; getRoot returns it with that narrowed type, matching the cast
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assignedSupplierLaneName;

  @NonNull
  public final TextView assignedSupplierLanePrice;

  @NonNull
  public final CheckBox customfileItemCheckbox;

  /**
   * Shares the id customfile_item_thumbnail with the field of the same name in
   * RecyclerviewStuffinProductDesignBinding, since R.id values are per name; each binding resolves
   * it only under its own root.
   */
  @NonNull
  public final ShapeableImageView customfileItemThumbnail;

  @NonNull
  public final ImageButton customfileitemAssignSupplierLaneBtn;

  /**
   * customfileitemCustomerNote and customfileitemCustomerNoteWrapper are two separate required
   * ids, so a layout must keep both for bind to succeed.
   */
  @NonNull
  public final TextView customfileitemCustomerNote;

  @NonNull
  public final LinearLayout customfileitemCustomerNoteWrapper;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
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

  /**
   * The one ConstraintLayout held here; it cannot be the root, because bind casts the root to
   * LinearLayout.
   */
  @NonNull
  public final ConstraintLayout customfileitemRowConstraint;

  @NonNull
  public final LinearLayout customfileitemSelectionColumn;

  @NonNull
  public final LinearLayout customfileitemSupplierHistoryLane;

  /**
   * Like the customer note pair, the supplier note TextView and its LinearLayout wrapper are
   * looked up on their own ids, and both are required.
   */
  @NonNull
  public final TextView customfileitemSupplierNote;

  @NonNull
  public final LinearLayout customfileitemSupplierNoteWrapper;

  @NonNull
  public final TextView guestAdjAddedBadge;

  /**
   * The three guest_adj_ indicator ImageViews and guestAdjustmentIndicatorRow are each looked up
   * on their own id, so a missing indicator fails bind even when the row is present.
   */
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

  /**
   * There are seven TextView, eight LinearLayout and three ImageView parameters. Two swapped
   * arguments of the same type in the call from bind would still compile and quietly bind each
   * field to the other's view, so keep that call in step with this parameter order.
   */
  private RecyclerviewWorkbenchFileItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assignedSupplierLaneName, @NonNull TextView assignedSupplierLanePrice,
      @NonNull CheckBox customfileItemCheckbox,
      @NonNull ShapeableImageView customfileItemThumbnail,
      @NonNull ImageButton customfileitemAssignSupplierLaneBtn,
      @NonNull TextView customfileitemCustomerNote,
      @NonNull LinearLayout customfileitemCustomerNoteWrapper,
      @NonNull View customfileitemGuestNoteDot,
      @NonNull ImageButton customfileitemNegotiationHistory,
      @NonNull LinearLayout customfileitemNoteSection,
      @NonNull TextView customfileitemProductModel, @NonNull TextView customfileitemProductName,
      @NonNull ConstraintLayout customfileitemRowConstraint,
      @NonNull LinearLayout customfileitemSelectionColumn,
      @NonNull LinearLayout customfileitemSupplierHistoryLane,
      @NonNull TextView customfileitemSupplierNote,
      @NonNull LinearLayout customfileitemSupplierNoteWrapper,
      @NonNull TextView guestAdjAddedBadge, @NonNull ImageView guestAdjNoteIndicator,
      @NonNull ImageView guestAdjPriceIndicator, @NonNull ImageView guestAdjQtyIndicator,
      @NonNull LinearLayout guestAdjustmentIndicatorRow, @NonNull LinearLayout priceWrapper,
      @NonNull LinearLayout qtyWrapperLinear) {
    this.rootView = rootView;
    this.assignedSupplierLaneName = assignedSupplierLaneName;
    this.assignedSupplierLanePrice = assignedSupplierLanePrice;
    this.customfileItemCheckbox = customfileItemCheckbox;
    this.customfileItemThumbnail = customfileItemThumbnail;
    this.customfileitemAssignSupplierLaneBtn = customfileitemAssignSupplierLaneBtn;
    this.customfileitemCustomerNote = customfileitemCustomerNote;
    this.customfileitemCustomerNoteWrapper = customfileitemCustomerNoteWrapper;
    this.customfileitemGuestNoteDot = customfileitemGuestNoteDot;
    this.customfileitemNegotiationHistory = customfileitemNegotiationHistory;
    this.customfileitemNoteSection = customfileitemNoteSection;
    this.customfileitemProductModel = customfileitemProductModel;
    this.customfileitemProductName = customfileitemProductName;
    this.customfileitemRowConstraint = customfileitemRowConstraint;
    this.customfileitemSelectionColumn = customfileitemSelectionColumn;
    this.customfileitemSupplierHistoryLane = customfileitemSupplierHistoryLane;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, the top of the bound hierarchy.
    return rootView;
  }

  @NonNull
  public static RecyclerviewWorkbenchFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout parameters are not resolved against a container and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewWorkbenchFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so the inflater returns the new root itself, which bind
    // needs; parent only shapes the root's layout parameters here.
    View root = inflater.inflate(R.layout.recyclerview_workbench_file_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one throws NullPointerException on
      // the next line.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast at construction throws ClassCastException, and
   * all twenty-four ids must resolve under it.
   */
  @NonNull
  public static RecyclerviewWorkbenchFileItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten just before each lookup so the value left at a break is the id that
      // failed.
      id = R.id.assigned_supplier_lane_name;
      TextView assignedSupplierLaneName = ViewBindings.findChildViewById(rootView, id);
      if (assignedSupplierLaneName == null) {
        break missingId;
      }

      id = R.id.assigned_supplier_lane_price;
      TextView assignedSupplierLanePrice = ViewBindings.findChildViewById(rootView, id);
      if (assignedSupplierLanePrice == null) {
        break missingId;
      }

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

      id = R.id.customfileitem_assign_supplier_lane_btn;
      ImageButton customfileitemAssignSupplierLaneBtn = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemAssignSupplierLaneBtn == null) {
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

      id = R.id.customfileitem_row_constraint;
      ConstraintLayout customfileitemRowConstraint = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemRowConstraint == null) {
        break missingId;
      }

      id = R.id.customfileitem_selection_column;
      LinearLayout customfileitemSelectionColumn = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemSelectionColumn == null) {
        break missingId;
      }

      id = R.id.customfileitem_supplier_history_lane;
      LinearLayout customfileitemSupplierHistoryLane = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemSupplierHistoryLane == null) {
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

      // Last check; reaching the constructor call means every lookup above returned a view.
      id = R.id.qty_wrapper_linear;
      LinearLayout qtyWrapperLinear = ViewBindings.findChildViewById(rootView, id);
      if (qtyWrapperLinear == null) {
        break missingId;
      }

      return new RecyclerviewWorkbenchFileItemBinding((LinearLayout) rootView,
          assignedSupplierLaneName, assignedSupplierLanePrice, customfileItemCheckbox,
          customfileItemThumbnail, customfileitemAssignSupplierLaneBtn, customfileitemCustomerNote,
          customfileitemCustomerNoteWrapper, customfileitemGuestNoteDot,
          customfileitemNegotiationHistory, customfileitemNoteSection, customfileitemProductModel,
          customfileitemProductName, customfileitemRowConstraint, customfileitemSelectionColumn,
          customfileitemSupplierHistoryLane, customfileitemSupplierNote,
          customfileitemSupplierNoteWrapper, guestAdjAddedBadge, guestAdjNoteIndicator,
          guestAdjPriceIndicator, guestAdjQtyIndicator, guestAdjustmentIndicatorRow, priceWrapper,
          qtyWrapperLinear);
    }
    // Example: if guest_adj_price_indicator and price_wrapper are both missing, the checks through
    // guest_adj_note_indicator pass and the break happens at guest_adj_price_indicator. The
    // message names only that id, and price_wrapper is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle a layout mismatch; it
    // surfaces at the first bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
