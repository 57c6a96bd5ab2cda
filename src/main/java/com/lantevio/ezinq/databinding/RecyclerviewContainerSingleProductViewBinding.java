/*
 * Wraps one inflated row layout that holds a thumbnail image, two LinearLayout wrappers and four
 * text views, so callers reach each view through a final field instead of repeated lookups.
 * Control runs from inflate to bind to the private constructor. inflate builds the tree from
 * R.layout.recyclerview_container_single_product_view. bind then finds each required child by id
 * and throws if one is absent, so only a complete set reaches the constructor. Instances keep
 * these view references and no other state.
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

public final class RecyclerviewContainerSingleProductViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to LinearLayout, so a layout
   * whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once, by the constructor, from a lookup that bind has
   * already checked against null, so holders of a binding can read these fields without null
   * checks.
   */
  @NonNull
  public final LinearLayout packProductPerpackWrapper;

  @NonNull
  public final LinearLayout packProductQtyWrapper;

  @NonNull
  public final TextView packingProductProductModel;

  @NonNull
  public final TextView packingProductProductName;

  @NonNull
  public final TextView packingProductQtyperpacktv;

  @NonNull
  public final TextView packingProductQtytv;

  @NonNull
  public final ImageView packingProductThumbnail;

  private RecyclerviewContainerSingleProductViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout packProductPerpackWrapper, @NonNull LinearLayout packProductQtyWrapper,
      @NonNull TextView packingProductProductModel, @NonNull TextView packingProductProductName,
      @NonNull TextView packingProductQtyperpacktv, @NonNull TextView packingProductQtytv,
      @NonNull ImageView packingProductThumbnail) {
    this.rootView = rootView;
    this.packProductPerpackWrapper = packProductPerpackWrapper;
    this.packProductQtyWrapper = packProductQtyWrapper;
    this.packingProductProductModel = packingProductProductModel;
    this.packingProductProductName = packingProductProductName;
    this.packingProductQtyperpacktv = packingProductQtyperpacktv;
    this.packingProductQtytv = packingProductQtytv;
    this.packingProductThumbnail = packingProductThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root element gets no parent
   * LayoutParams and is attached nowhere.
   */
  @NonNull
  public static RecyclerviewContainerSingleProductViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false and adds the root itself when asked, so a given
   * parent only supplies layout parameters and the method always returns the inflated row. Passing
   * true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static RecyclerviewContainerSingleProductViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_container_single_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewContainerSingleProductViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup leave through one break. id is set before each
    // lookup, so after a break it holds the first id, in this order, that was not found. For
    // example, if both pack_product_qty_wrapper and packing_product_thumbnail are absent, the
    // error names pack_product_qty_wrapper.
    missingId: {
      id = R.id.pack_product_perpack_wrapper;
      LinearLayout packProductPerpackWrapper = ViewBindings.findChildViewById(rootView, id);
      if (packProductPerpackWrapper == null) {
        break missingId;
      }

      id = R.id.pack_product_qty_wrapper;
      LinearLayout packProductQtyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (packProductQtyWrapper == null) {
        break missingId;
      }

      id = R.id.packing_product_product_model;
      TextView packingProductProductModel = ViewBindings.findChildViewById(rootView, id);
      if (packingProductProductModel == null) {
        break missingId;
      }

      id = R.id.packing_product_product_name;
      TextView packingProductProductName = ViewBindings.findChildViewById(rootView, id);
      if (packingProductProductName == null) {
        break missingId;
      }

      id = R.id.packing_product_qtyperpacktv;
      TextView packingProductQtyperpacktv = ViewBindings.findChildViewById(rootView, id);
      if (packingProductQtyperpacktv == null) {
        break missingId;
      }

      id = R.id.packing_product_qtytv;
      TextView packingProductQtytv = ViewBindings.findChildViewById(rootView, id);
      if (packingProductQtytv == null) {
        break missingId;
      }

      id = R.id.packing_product_thumbnail;
      ImageView packingProductThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (packingProductThumbnail == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view, and that is what backs the @NonNull
      // fields.
      return new RecyclerviewContainerSingleProductViewBinding((LinearLayout) rootView,
          packProductPerpackWrapper, packProductQtyWrapper, packingProductProductModel,
          packingProductProductName, packingProductQtyperpacktv, packingProductQtytv,
          packingProductThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with packing_product_qtytv absent, the message ends in
    // "com.lantevio.ezinq:id/packing_product_qtytv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
