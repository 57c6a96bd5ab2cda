/*
 * Binds the recycler_sentsingleinq_catalog layout, a LinearLayout root holding a CheckBox, six
 * TextViews and an ImageView, to public final fields. The inflate overloads create the view tree
 * and delegate to bind. bind is the single place that finds children by id and calls the private
 * constructor, so a binding exists only when all eight children were found. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first missing child.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class RecyclerSentsingleinqCatalogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it keeps the LinearLayout type because bind casts the root view to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox sentsingleCatalogCheckbox;

  @NonNull
  public final TextView sentsingleCatalogNote;

  @NonNull
  public final TextView sentsingleCatalogPrice;

  @NonNull
  public final TextView sentsingleCatalogProductModel;

  @NonNull
  public final TextView sentsingleCatalogProductName;

  @NonNull
  public final TextView sentsingleCatalogQtytv;

  @NonNull
  public final TextView sentsingleCatalogTargetpricetv;

  @NonNull
  public final ImageView sentsingleCatalogThumbnail;

  /**
   * Private, so only bind creates instances, and only after every lookup succeeded. This is what
   * lets the fields be declared non-null.
   */
  private RecyclerSentsingleinqCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox sentsingleCatalogCheckbox, @NonNull TextView sentsingleCatalogNote,
      @NonNull TextView sentsingleCatalogPrice, @NonNull TextView sentsingleCatalogProductModel,
      @NonNull TextView sentsingleCatalogProductName, @NonNull TextView sentsingleCatalogQtytv,
      @NonNull TextView sentsingleCatalogTargetpricetv,
      @NonNull ImageView sentsingleCatalogThumbnail) {
    this.rootView = rootView;
    this.sentsingleCatalogCheckbox = sentsingleCatalogCheckbox;
    this.sentsingleCatalogNote = sentsingleCatalogNote;
    this.sentsingleCatalogPrice = sentsingleCatalogPrice;
    this.sentsingleCatalogProductModel = sentsingleCatalogProductModel;
    this.sentsingleCatalogProductName = sentsingleCatalogProductName;
    this.sentsingleCatalogQtytv = sentsingleCatalogQtytv;
    this.sentsingleCatalogTargetpricetv = sentsingleCatalogTargetpricetv;
    this.sentsingleCatalogThumbnail = sentsingleCatalogThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. Without a parent the root's layout_*
   * attributes yield no LayoutParams.
   */
  @NonNull
  public static RecyclerSentsingleinqCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is always false in the inflater call, so the parent only shapes the root's
   * LayoutParams. Attaching is done separately by addView, which throws if attachToParent is true
   * and parent is null.
   */
  @NonNull
  public static RecyclerSentsingleinqCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_sentsingleinq_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSentsingleinqCatalogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id set.
    int id;
    // Each lookup writes its id first, so after a break the id variable names the child that
    // failed. Lookups follow field order: with both sentsingle_catalog_note and
    // sentsingle_catalog_thumbnail absent, the error names sentsingle_catalog_note.
    missingId: {
      id = R.id.sentsingle_catalog_checkbox;
      CheckBox sentsingleCatalogCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sentsingleCatalogCheckbox == null) {
        break missingId;
      }

      id = R.id.sentsingle_catalog_note;
      TextView sentsingleCatalogNote = ViewBindings.findChildViewById(rootView, id);
      if (sentsingleCatalogNote == null) {
        break missingId;
      }

      id = R.id.sentsingle_catalog_price;
      TextView sentsingleCatalogPrice = ViewBindings.findChildViewById(rootView, id);
      if (sentsingleCatalogPrice == null) {
        break missingId;
      }

      id = R.id.sentsingle_catalog_product_model;
      TextView sentsingleCatalogProductModel = ViewBindings.findChildViewById(rootView, id);
      if (sentsingleCatalogProductModel == null) {
        break missingId;
      }

      id = R.id.sentsingle_catalog_product_name;
      TextView sentsingleCatalogProductName = ViewBindings.findChildViewById(rootView, id);
      if (sentsingleCatalogProductName == null) {
        break missingId;
      }

      id = R.id.sentsingle_catalog_qtytv;
      TextView sentsingleCatalogQtytv = ViewBindings.findChildViewById(rootView, id);
      if (sentsingleCatalogQtytv == null) {
        break missingId;
      }

      id = R.id.sentsingle_catalog_targetpricetv;
      TextView sentsingleCatalogTargetpricetv = ViewBindings.findChildViewById(rootView, id);
      if (sentsingleCatalogTargetpricetv == null) {
        break missingId;
      }

      id = R.id.sentsingle_catalog_thumbnail;
      // The last of the eight lookups. Its result is cast to ImageView on assignment, so a view of
      // another class under this id throws ClassCastException instead of breaking out of the
      // block.
      ImageView sentsingleCatalogThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (sentsingleCatalogThumbnail == null) {
        break missingId;
      }

      // All eight children are present here. The root itself must be a LinearLayout or this cast
      // throws.
      return new RecyclerSentsingleinqCatalogBinding((LinearLayout) rootView,
          sentsingleCatalogCheckbox, sentsingleCatalogNote, sentsingleCatalogPrice,
          sentsingleCatalogProductModel, sentsingleCatalogProductName, sentsingleCatalogQtytv,
          sentsingleCatalogTargetpricetv, sentsingleCatalogThumbnail);
    }
    // For a missing quantity view the message reads "Missing required view with ID:
    // com.lantevio.ezinq:id/sentsingle_catalog_qtytv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
