/*
 * Binds the list row R.layout.recyclerview_customfileitems_with_supplier_connect, whose root is a
 * LinearLayout, to 26 typed child fields spread across eight view classes. inflate creates the
 * tree and passes its root to bind. bind resolves every child by id in a fixed order and calls the
 * private constructor only when all of them are present. Otherwise it throws a
 * NullPointerException with the first missing id. The binding keeps only references into that one
 * row, so one binding object serves one inflated row.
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

public final class RecyclerviewCustomfileitemsWithSupplierConnectBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Because bind casts the root to LinearLayout, changing the layout's
   * top element to another class makes bind throw a ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and set only by the constructor, which bind calls after checking
   * each lookup against null. Holders of a binding can therefore read them without null checks.
   */
  @NonNull
  public final TextView assignedSupplierLaneName;

  @NonNull
  public final TextView assignedSupplierLanePrice;

  @NonNull
  public final TextView assignedSupplierName;

  @NonNull
  public final CheckBox customfileItemCheckbox;

  /**
   * ShapeableImageView comes from Material Components and extends ImageView. The view at
   * customfile_item_thumbnail must be that class or a subclass, or the typed assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final ShapeableImageView customfileItemThumbnail;

  @NonNull
  public final TextView customfileitemAssignedSupplierPrice;

  @NonNull
  public final TextView customfileitemCustomerNote;

  @NonNull
  public final LinearLayout customfileitemCustomerNoteWrapper;

  /**
   * Declared as plain View, so the layout may put any view class at customfileitem_guest_note_dot.
   * Code using this field gets only base View methods, such as setVisibility, without a cast.
   */
  @NonNull
  public final View customfileitemGuestNoteDot;

  /**
   * The view at customfileitem_negotiation_history must be an ImageButton or a subclass, because
   * bind assigns the lookup result to that type.
   */
  @NonNull
  public final ImageButton customfileitemNegotiationHistory;

  @NonNull
  public final LinearLayout customfileitemNoteSection;

  @NonNull
  public final TextView customfileitemProductModel;

  @NonNull
  public final TextView customfileitemProductName;

  /**
   * The only ConstraintLayout field. Its class appears in this type's fields and in bind, so the
   * androidx constraintlayout library must be on the classpath for this binding to load.
   */
  @NonNull
  public final ConstraintLayout customfileitemRowConstraint;

  @NonNull
  public final LinearLayout customfileitemSelectionColumn;

  @NonNull
  public final LinearLayout customfileitemSupplierAssignedWrapperLinear;

  @NonNull
  public final LinearLayout customfileitemSupplierHistoryLane;

  @NonNull
  public final TextView customfileitemSupplierNote;

  @NonNull
  public final LinearLayout customfileitemSupplierNoteWrapper;

  @NonNull
  public final TextView guestAdjAddedBadge;

  /**
   * The three guest_adj indicators are separate ImageView fields. Code using them can change each
   * one on its own, while guestAdjustmentIndicatorRow is a separate LinearLayout field.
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

  private RecyclerviewCustomfileitemsWithSupplierConnectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assignedSupplierLaneName, @NonNull TextView assignedSupplierLanePrice,
      @NonNull TextView assignedSupplierName, @NonNull CheckBox customfileItemCheckbox,
      @NonNull ShapeableImageView customfileItemThumbnail,
      @NonNull TextView customfileitemAssignedSupplierPrice,
      @NonNull TextView customfileitemCustomerNote,
      @NonNull LinearLayout customfileitemCustomerNoteWrapper,
      @NonNull View customfileitemGuestNoteDot,
      @NonNull ImageButton customfileitemNegotiationHistory,
      @NonNull LinearLayout customfileitemNoteSection,
      @NonNull TextView customfileitemProductModel, @NonNull TextView customfileitemProductName,
      @NonNull ConstraintLayout customfileitemRowConstraint,
      @NonNull LinearLayout customfileitemSelectionColumn,
      @NonNull LinearLayout customfileitemSupplierAssignedWrapperLinear,
      @NonNull LinearLayout customfileitemSupplierHistoryLane,
      @NonNull TextView customfileitemSupplierNote,
      @NonNull LinearLayout customfileitemSupplierNoteWrapper, @NonNull TextView guestAdjAddedBadge,
      @NonNull ImageView guestAdjNoteIndicator, @NonNull ImageView guestAdjPriceIndicator,
      @NonNull ImageView guestAdjQtyIndicator,
      @NonNull LinearLayout guestAdjustmentIndicatorRow, @NonNull LinearLayout priceWrapper,
      @NonNull LinearLayout qtyWrapperLinear) {
    this.rootView = rootView;
    this.assignedSupplierLaneName = assignedSupplierLaneName;
    this.assignedSupplierLanePrice = assignedSupplierLanePrice;
    this.assignedSupplierName = assignedSupplierName;
    this.customfileItemCheckbox = customfileItemCheckbox;
    this.customfileItemThumbnail = customfileItemThumbnail;
    this.customfileitemAssignedSupplierPrice = customfileitemAssignedSupplierPrice;
    this.customfileitemCustomerNote = customfileitemCustomerNote;
    this.customfileitemCustomerNoteWrapper = customfileitemCustomerNoteWrapper;
    this.customfileitemGuestNoteDot = customfileitemGuestNoteDot;
    this.customfileitemNegotiationHistory = customfileitemNegotiationHistory;
    this.customfileitemNoteSection = customfileitemNoteSection;
    this.customfileitemProductModel = customfileitemProductModel;
    this.customfileitemProductName = customfileitemProductName;
    this.customfileitemRowConstraint = customfileitemRowConstraint;
    this.customfileitemSelectionColumn = customfileitemSelectionColumn;
    this.customfileitemSupplierAssignedWrapperLinear = customfileitemSupplierAssignedWrapperLinear;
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
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). Without a parent, the row root's layout_* attributes
   * have no parent LayoutParams to build from, so the inflater ignores them.
   */
  @NonNull
  public static RecyclerviewCustomfileitemsWithSupplierConnectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at addView. A parent with
   * false only shapes layout parameters and leaves attaching to the caller.
   */
  @NonNull
  public static RecyclerviewCustomfileitemsWithSupplierConnectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. If it attached, inflate would return the
    // parent instead of the row. Attaching is instead done by addView below, so root is always the
    // row that bind expects.
    View root = inflater.inflate(R.layout.recyclerview_customfileitems_with_supplier_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere and does not re-inflate. Each lookup searches the
   * children of rootView, so every required id must sit below the root, not on it.
   */
  @NonNull
  public static RecyclerviewCustomfileitemsWithSupplierConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves the block with one break, and id still holds the id it last tried.
    // The sorted order decides which id is reported when several are missing. For example, with
    // guest_adj_note_indicator and price_wrapper both absent, the search stops at
    // guest_adj_note_indicator, and price_wrapper is never checked.
    missingId: {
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

      id = R.id.assigned_supplier_name;
      TextView assignedSupplierName = ViewBindings.findChildViewById(rootView, id);
      if (assignedSupplierName == null) {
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

      id = R.id.customfileitem_assigned_supplier_price;
      TextView customfileitemAssignedSupplierPrice = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemAssignedSupplierPrice == null) {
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

      id = R.id.customfileitem_supplier_assigned_wrapper_linear;
      LinearLayout customfileitemSupplierAssignedWrapperLinear = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemSupplierAssignedWrapperLinear == null) {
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

      id = R.id.qty_wrapper_linear;
      LinearLayout qtyWrapperLinear = ViewBindings.findChildViewById(rootView, id);
      if (qtyWrapperLinear == null) {
        break missingId;
      }

      // Reached only if all 26 lookups found a view. Only here is the root cast to LinearLayout,
      // so a root of another type fails after every child has been found.
      return new RecyclerviewCustomfileitemsWithSupplierConnectBinding((LinearLayout) rootView,
          assignedSupplierLaneName, assignedSupplierLanePrice, assignedSupplierName,
          customfileItemCheckbox, customfileItemThumbnail, customfileitemAssignedSupplierPrice,
          customfileitemCustomerNote, customfileitemCustomerNoteWrapper,
          customfileitemGuestNoteDot, customfileitemNegotiationHistory, customfileitemNoteSection,
          customfileitemProductModel, customfileitemProductName, customfileitemRowConstraint,
          customfileitemSelectionColumn, customfileitemSupplierAssignedWrapperLinear,
          customfileitemSupplierHistoryLane, customfileitemSupplierNote,
          customfileitemSupplierNoteWrapper, guestAdjAddedBadge, guestAdjNoteIndicator,
          guestAdjPriceIndicator, guestAdjQtyIndicator, guestAdjustmentIndicatorRow, priceWrapper,
          qtyWrapperLinear);
    }
    // getResourceName gives package, type and entry. For example, a missing
    // guest_adj_qty_indicator yields "com.lantevio.ezinq:id/guest_adj_qty_indicator".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, before any binding exists, so a layout missing a view fails at creation
    // rather than at a later field access. The message carries the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
