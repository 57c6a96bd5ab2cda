/*
 * Binds the recycler_receivedsingleinq_catalog layout, a LinearLayout root whose seven children
 * are five TextViews, one CheckBox and one ImageView, to public final fields. inflate builds the
 * view hierarchy and then hands it to bind, while bind alone resolves the children and calls the
 * private constructor. Because construction happens only after every lookup has succeeded, each
 * field is non-null for the binding's whole life. If a child is missing, bind throws a
 * NullPointerException that names that child's id.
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

public final class RecyclerReceivedsingleinqCatalogBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with its LinearLayout type rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView receivedinqCatalogPrice;

  @NonNull
  public final CheckBox receivedsingleCatalogCheckbox;

  @NonNull
  public final TextView receivedsingleCatalogNote;

  @NonNull
  public final TextView receivedsingleCatalogProductModel;

  @NonNull
  public final TextView receivedsingleCatalogProductName;

  @NonNull
  public final ImageView receivedsingleCatalogThumbnail;

  @NonNull
  public final TextView receivedsingleQuotedPrice;

  /**
   * Only bind reaches this constructor, which keeps the rule that no field is ever null.
   */
  private RecyclerReceivedsingleinqCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView receivedinqCatalogPrice, @NonNull CheckBox receivedsingleCatalogCheckbox,
      @NonNull TextView receivedsingleCatalogNote,
      @NonNull TextView receivedsingleCatalogProductModel,
      @NonNull TextView receivedsingleCatalogProductName,
      @NonNull ImageView receivedsingleCatalogThumbnail,
      @NonNull TextView receivedsingleQuotedPrice) {
    this.rootView = rootView;
    this.receivedinqCatalogPrice = receivedinqCatalogPrice;
    this.receivedsingleCatalogCheckbox = receivedsingleCatalogCheckbox;
    this.receivedsingleCatalogNote = receivedsingleCatalogNote;
    this.receivedsingleCatalogProductModel = receivedsingleCatalogProductModel;
    this.receivedsingleCatalogProductName = receivedsingleCatalogProductName;
    this.receivedsingleCatalogThumbnail = receivedsingleCatalogThumbnail;
    this.receivedsingleQuotedPrice = receivedsingleQuotedPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from its layout_* attributes, so a list row
   * inflated this way may not size as the layout declares.
   */
  @NonNull
  public static RecyclerReceivedsingleinqCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach set to false. The parent's only role there is to
   * produce LayoutParams; attaching, when asked, is a separate addView call, so attachToParent
   * true with a null parent throws.
   */
  @NonNull
  public static RecyclerReceivedsingleinqCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_receivedsingleinq_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerReceivedsingleinqCatalogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id set.
    int id;
    // Each step stores the id before its lookup. A break therefore leaves id holding the child
    // that was not found, and the code after the block reads that value.
    missingId: {
      id = R.id.receivedinq_catalog_price;
      TextView receivedinqCatalogPrice = ViewBindings.findChildViewById(rootView, id);
      if (receivedinqCatalogPrice == null) {
        break missingId;
      }

      id = R.id.receivedsingle_catalog_checkbox;
      // findChildViewById is generic, so the result is cast to CheckBox on assignment. A view with
      // this id but of another class throws ClassCastException rather than reaching the null
      // check.
      CheckBox receivedsingleCatalogCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleCatalogCheckbox == null) {
        break missingId;
      }

      id = R.id.receivedsingle_catalog_note;
      TextView receivedsingleCatalogNote = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleCatalogNote == null) {
        break missingId;
      }

      id = R.id.receivedsingle_catalog_product_model;
      TextView receivedsingleCatalogProductModel = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleCatalogProductModel == null) {
        break missingId;
      }

      id = R.id.receivedsingle_catalog_product_name;
      TextView receivedsingleCatalogProductName = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleCatalogProductName == null) {
        break missingId;
      }

      id = R.id.receivedsingle_catalog_thumbnail;
      ImageView receivedsingleCatalogThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleCatalogThumbnail == null) {
        break missingId;
      }

      id = R.id.receivedsingle_quoted_price;
      TextView receivedsingleQuotedPrice = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleQuotedPrice == null) {
        break missingId;
      }

      // All seven children were found if control gets here. The root must also be a LinearLayout
      // for the cast to pass.
      return new RecyclerReceivedsingleinqCatalogBinding((LinearLayout) rootView,
          receivedinqCatalogPrice, receivedsingleCatalogCheckbox, receivedsingleCatalogNote,
          receivedsingleCatalogProductModel, receivedsingleCatalogProductName,
          receivedsingleCatalogThumbnail, receivedsingleQuotedPrice);
    }
    // For example, a missing receivedsingle_note child yields "Missing required view with ID:
    // com.lantevio.ezinq:id/receivedsingle_catalog_note".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
