/*
 * Binds the recycler_contact_catalog layout, a LinearLayout row for one catalog entry, into final
 * fields. The row holds a CheckBox, a thumbnail ImageView and TextViews for the note, price,
 * model, name and quantity. The inflate overloads create the row and pass it to bind, and bind can
 * also be called on a row that was already inflated. bind searches for each child by ID in field
 * order and throws NullPointerException naming the first one it cannot find. A returned binding
 * never holds a null field.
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

public final class RecyclerContactCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox contactCatalogCheckbox;

  @NonNull
  public final TextView contactCatalogNote;

  @NonNull
  public final TextView contactCatalogPrice;

  @NonNull
  public final ImageView contactCatalogThumbnail;

  @NonNull
  public final TextView contactProductModel;

  @NonNull
  public final TextView contactProductName;

  /**
   * Declared as TextView and found under R.id.qty_et; any TextView subclass placed in the layout,
   * such as an EditText, also fits this type.
   */
  @NonNull
  public final TextView qtyEt;

  private RecyclerContactCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox contactCatalogCheckbox, @NonNull TextView contactCatalogNote,
      @NonNull TextView contactCatalogPrice, @NonNull ImageView contactCatalogThumbnail,
      @NonNull TextView contactProductModel, @NonNull TextView contactProductName,
      @NonNull TextView qtyEt) {
    this.rootView = rootView;
    this.contactCatalogCheckbox = contactCatalogCheckbox;
    this.contactCatalogNote = contactCatalogNote;
    this.contactCatalogPrice = contactCatalogPrice;
    this.contactCatalogThumbnail = contactCatalogThumbnail;
    this.contactProductModel = contactProductModel;
    this.contactProductName = contactProductName;
    this.qtyEt = qtyEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerContactCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached row with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerContactCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the row rather than the parent; a given
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.recycler_contact_catalog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContactCatalogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported below.
    int id;
    // Seven lookups run in order from the checkbox to qty_et; for example, a missing
    // contact_catalog_price stops the chain after two successes, and the error names only that ID.
    missingId: {
      id = R.id.contact_catalog_checkbox;
      // A view of another class under this ID surfaces as ClassCastException at this assignment,
      // not as the missing-view error.
      CheckBox contactCatalogCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (contactCatalogCheckbox == null) {
        break missingId;
      }

      id = R.id.contact_catalog_note;
      TextView contactCatalogNote = ViewBindings.findChildViewById(rootView, id);
      if (contactCatalogNote == null) {
        break missingId;
      }

      id = R.id.contact_catalog_price;
      TextView contactCatalogPrice = ViewBindings.findChildViewById(rootView, id);
      if (contactCatalogPrice == null) {
        break missingId;
      }

      id = R.id.contact_catalog_thumbnail;
      ImageView contactCatalogThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (contactCatalogThumbnail == null) {
        break missingId;
      }

      id = R.id.contact_product_model;
      TextView contactProductModel = ViewBindings.findChildViewById(rootView, id);
      if (contactProductModel == null) {
        break missingId;
      }

      id = R.id.contact_product_name;
      TextView contactProductName = ViewBindings.findChildViewById(rootView, id);
      if (contactProductName == null) {
        break missingId;
      }

      id = R.id.qty_et;
      TextView qtyEt = ViewBindings.findChildViewById(rootView, id);
      if (qtyEt == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout and throws ClassCastException for any other root.
      return new RecyclerContactCatalogBinding((LinearLayout) rootView, contactCatalogCheckbox,
          contactCatalogNote, contactCatalogPrice, contactCatalogThumbnail, contactProductModel,
          contactProductName, qtyEt);
    }
    // Uses the full resource name of the failed ID in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
