/*
 * Wraps an inflated recyclerview_stuffin_product_design layout so callers reach its child views
 * through typed final fields instead of repeated id lookups. Both inflate overloads end in bind.
 * bind looks up each required child by id in a fixed order, casts the root to CardView and hands
 * everything to the private constructor. Since bind is the only caller of that constructor and it
 * stops at the first missing view, every field of a built instance is non-null. A layout lacking
 * any of the fourteen bound ids fails at bind time with an exception naming that id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class RecyclerviewStuffinProductDesignBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView customfileItemThumbnail;

  @NonNull
  public final EditText enterQtyEt;

  @NonNull
  public final TextView enterQtyTitle;

  @NonNull
  public final TextView packedQty;

  @NonNull
  public final TextView packedQtyTitle;

  @NonNull
  public final TextView productModel;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView repeatedCompanies;

  @NonNull
  public final TextView repeatedCompaniesTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout statsRow;

  @NonNull
  public final CheckBox stuffinboxCheckbox;

  @NonNull
  public final TextView totalQty;

  @NonNull
  public final TextView totalQtyTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument arrives null and the
   * final fields never change afterward.
   */
  private RecyclerviewStuffinProductDesignBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView customfileItemThumbnail, @NonNull EditText enterQtyEt,
      @NonNull TextView enterQtyTitle, @NonNull TextView packedQty,
      @NonNull TextView packedQtyTitle, @NonNull TextView productModel,
      @NonNull TextView productName, @NonNull TextView repeatedCompanies,
      @NonNull TextView repeatedCompaniesTitle, @NonNull View separator,
      @NonNull LinearLayout statsRow, @NonNull CheckBox stuffinboxCheckbox,
      @NonNull TextView totalQty, @NonNull TextView totalQtyTitle) {
    this.rootView = rootView;
    this.customfileItemThumbnail = customfileItemThumbnail;
    this.enterQtyEt = enterQtyEt;
    this.enterQtyTitle = enterQtyTitle;
    this.packedQty = packedQty;
    this.packedQtyTitle = packedQtyTitle;
    this.productModel = productModel;
    this.productName = productName;
    this.repeatedCompanies = repeatedCompanies;
    this.repeatedCompaniesTitle = repeatedCompaniesTitle;
    this.separator = separator;
    this.statsRow = statsRow;
    this.stuffinboxCheckbox = stuffinboxCheckbox;
    this.totalQty = totalQty;
    this.totalQtyTitle = totalQtyTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewStuffinProductDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewStuffinProductDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the inflated root rather than parent,
    // which bind needs; parent, when given, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.recyclerview_stuffin_product_design, parent, false);
    if (attachToParent) {
      // Attaches by hand only when asked; with attachToParent true and a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided its root is a CardView; otherwise the cast
   * before construction throws ClassCastException.
   */
  @NonNull
  public static RecyclerviewStuffinProductDesignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a lookup fails and the block breaks, it
      // still holds the id that was not found.
      id = R.id.customfile_item_thumbnail;
      ShapeableImageView customfileItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (customfileItemThumbnail == null) {
        break missingId;
      }

      id = R.id.enter_qty_et;
      EditText enterQtyEt = ViewBindings.findChildViewById(rootView, id);
      if (enterQtyEt == null) {
        break missingId;
      }

      id = R.id.enter_qty_title;
      TextView enterQtyTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterQtyTitle == null) {
        break missingId;
      }

      id = R.id.packed_qty;
      TextView packedQty = ViewBindings.findChildViewById(rootView, id);
      if (packedQty == null) {
        break missingId;
      }

      id = R.id.packed_qty_title;
      TextView packedQtyTitle = ViewBindings.findChildViewById(rootView, id);
      if (packedQtyTitle == null) {
        break missingId;
      }

      id = R.id.product_model;
      TextView productModel = ViewBindings.findChildViewById(rootView, id);
      if (productModel == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.repeated_companies;
      TextView repeatedCompanies = ViewBindings.findChildViewById(rootView, id);
      if (repeatedCompanies == null) {
        break missingId;
      }

      id = R.id.repeated_companies_title;
      TextView repeatedCompaniesTitle = ViewBindings.findChildViewById(rootView, id);
      if (repeatedCompaniesTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.stats_row;
      LinearLayout statsRow = ViewBindings.findChildViewById(rootView, id);
      if (statsRow == null) {
        break missingId;
      }

      id = R.id.stuffinbox_checkbox;
      CheckBox stuffinboxCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stuffinboxCheckbox == null) {
        break missingId;
      }

      id = R.id.total_qty;
      TextView totalQty = ViewBindings.findChildViewById(rootView, id);
      if (totalQty == null) {
        break missingId;
      }

      id = R.id.total_qty_title;
      TextView totalQtyTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalQtyTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView, matching the type of rootView and
      // getRoot.
      return new RecyclerviewStuffinProductDesignBinding((CardView) rootView,
          customfileItemThumbnail, enterQtyEt, enterQtyTitle, packedQty, packedQtyTitle,
          productModel, productName, repeatedCompanies, repeatedCompaniesTitle, separator,
          statsRow, stuffinboxCheckbox, totalQty, totalQtyTitle);
    }
    // Example: if enter_qty_et is absent, the thumbnail lookup passes, id becomes enter_qty_et,
    // the block breaks, and getResourceName turns the int into the full package:id/enter_qty_et
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the missing one never run, so the message names only the first absent view in
    // the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
