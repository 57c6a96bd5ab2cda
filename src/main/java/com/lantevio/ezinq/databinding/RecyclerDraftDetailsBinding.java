/*
 * Binds one draft detail row: a checkbox, note text, thumbnail, and text views for catalog price,
 * product model, product name, quantity and target price, under a LinearLayout root. inflate
 * creates the layout and passes its root to bind. bind fetches all eight children by id in a fixed
 * order, and the first absent one ends the search with a NullPointerException naming it. The
 * returned holder keeps final references, so the view tree is searched only once per bind.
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

public final class RecyclerDraftDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind casts it only after every child is found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox draftDetailCheckbox;

  @NonNull
  public final TextView draftDetailNote;

  @NonNull
  public final ImageView draftDetailThumbnail;

  @NonNull
  public final TextView draftdetailCatalogPrice;

  @NonNull
  public final TextView draftdetailProductModel;

  @NonNull
  public final TextView draftdetailProductName;

  /**
   * This is declared as a plain TextView, so bind accepts any TextView subclass under
   * draftdetail_qty_et.
   */
  @NonNull
  public final TextView draftdetailQtyEt;

  @NonNull
  public final TextView draftdetailTargetPrice;

  private RecyclerDraftDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox draftDetailCheckbox, @NonNull TextView draftDetailNote,
      @NonNull ImageView draftDetailThumbnail, @NonNull TextView draftdetailCatalogPrice,
      @NonNull TextView draftdetailProductModel, @NonNull TextView draftdetailProductName,
      @NonNull TextView draftdetailQtyEt, @NonNull TextView draftdetailTargetPrice) {
    this.rootView = rootView;
    this.draftDetailCheckbox = draftDetailCheckbox;
    this.draftDetailNote = draftDetailNote;
    this.draftDetailThumbnail = draftDetailThumbnail;
    this.draftdetailCatalogPrice = draftdetailCatalogPrice;
    this.draftdetailProductModel = draftdetailProductModel;
    this.draftdetailProductName = draftdetailProductName;
    this.draftdetailQtyEt = draftdetailQtyEt;
    this.draftdetailTargetPrice = draftdetailTargetPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerDraftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerDraftDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes layout params from parent but leaves adding it to the check
    // below.
    View root = inflater.inflate(R.layout.recycler_draft_details, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerDraftDetailsBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup in turn, so the throw after the block can name the failed
    // one.
    int id;
    // The first null breaks out; with draft_detail_note and draftdetail_qty_et both absent, the
    // message names draft_detail_note, since it is checked second and the quantity field seventh.
    missingId: {
      id = R.id.draft_detail_checkbox;
      CheckBox draftDetailCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (draftDetailCheckbox == null) {
        break missingId;
      }

      id = R.id.draft_detail_note;
      TextView draftDetailNote = ViewBindings.findChildViewById(rootView, id);
      if (draftDetailNote == null) {
        break missingId;
      }

      id = R.id.draft_detail_thumbnail;
      ImageView draftDetailThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (draftDetailThumbnail == null) {
        break missingId;
      }

      id = R.id.draftdetail_catalog_price;
      TextView draftdetailCatalogPrice = ViewBindings.findChildViewById(rootView, id);
      if (draftdetailCatalogPrice == null) {
        break missingId;
      }

      id = R.id.draftdetail_product_model;
      TextView draftdetailProductModel = ViewBindings.findChildViewById(rootView, id);
      if (draftdetailProductModel == null) {
        break missingId;
      }

      id = R.id.draftdetail_product_name;
      TextView draftdetailProductName = ViewBindings.findChildViewById(rootView, id);
      if (draftdetailProductName == null) {
        break missingId;
      }

      id = R.id.draftdetail_qty_et;
      TextView draftdetailQtyEt = ViewBindings.findChildViewById(rootView, id);
      if (draftdetailQtyEt == null) {
        break missingId;
      }

      id = R.id.draftdetail_target_price;
      TextView draftdetailTargetPrice = ViewBindings.findChildViewById(rootView, id);
      if (draftdetailTargetPrice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes all eight lookups and fails only here, with
      // ClassCastException.
      return new RecyclerDraftDetailsBinding((LinearLayout) rootView, draftDetailCheckbox,
          draftDetailNote, draftDetailThumbnail, draftdetailCatalogPrice, draftdetailProductModel,
          draftdetailProductName, draftdetailQtyEt, draftdetailTargetPrice);
    }
    // Maps the failing id to its resource name, such as package:id/draftdetail_target_price, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
