/*
 * Binds the views of the include_workbench_item_value_pills layout to typed public fields, so
 * callers need no id lookups of their own. inflate adds the layout's views straight into a
 * caller-supplied parent and then hands that parent to bind. bind looks up nine child views by id
 * in a fixed order and builds the binding only if all nine are found. The first id not found ends
 * the search and is reported in a NullPointerException, so a partly filled binding is never
 * returned.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class IncludeWorkbenchItemValuePillsBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; when the binding comes from inflate this is the parent
   * container, not a view declared in the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView customfileitemGuestPrice;

  @NonNull
  public final View customfileitemGuestPriceDot;

  @NonNull
  public final TextView customfileitemGuestQty;

  @NonNull
  public final View customfileitemGuestQtyDot;

  @NonNull
  public final TextView customfileitemPrice;

  @NonNull
  public final LinearLayout customfileitemPriceWrapper;

  @NonNull
  public final TextView customfileitemQtyTv;

  @NonNull
  public final LinearLayout customfileitemQtyWrapper;

  @NonNull
  public final TextView fobExcCalculatedPrice;

  private IncludeWorkbenchItemValuePillsBinding(@NonNull View rootView,
      @NonNull TextView customfileitemGuestPrice, @NonNull View customfileitemGuestPriceDot,
      @NonNull TextView customfileitemGuestQty, @NonNull View customfileitemGuestQtyDot,
      @NonNull TextView customfileitemPrice, @NonNull LinearLayout customfileitemPriceWrapper,
      @NonNull TextView customfileitemQtyTv, @NonNull LinearLayout customfileitemQtyWrapper,
      @NonNull TextView fobExcCalculatedPrice) {
    this.rootView = rootView;
    this.customfileitemGuestPrice = customfileitemGuestPrice;
    this.customfileitemGuestPriceDot = customfileitemGuestPriceDot;
    this.customfileitemGuestQty = customfileitemGuestQty;
    this.customfileitemGuestQtyDot = customfileitemGuestQtyDot;
    this.customfileitemPrice = customfileitemPrice;
    this.customfileitemPriceWrapper = customfileitemPriceWrapper;
    this.customfileitemQtyTv = customfileitemQtyTv;
    this.customfileitemQtyWrapper = customfileitemQtyWrapper;
    this.fobExcCalculatedPrice = fobExcCalculatedPrice;
  }

  /**
   * Typed as plain View because the root is the container handed to bind, whose exact class this
   * binding does not fix.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings here there is no attachToParent choice and no overload without a
   * parent: the views always end up inside parent.
   */
  @NonNull
  public static IncludeWorkbenchItemValuePillsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Makes a null parent fail at once with the message parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag the inflater adds the layout's views to parent; the
    // returned view is not kept because parent is what gets bound.
    inflater.inflate(R.layout.include_workbench_item_value_pills, parent);
    // The lookups then run against parent, so they also see any children parent already held
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static IncludeWorkbenchItemValuePillsBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so after a break it still names the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, and reaching the
    // return inside means all nine views were found. Lookups run in the order shown, so if several
    // are absent the message names the earliest, for example customfileitem_guest_price before
    // customfileitem_price.
    missingId: {
      id = R.id.customfileitem_guest_price;
      TextView customfileitemGuestPrice = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemGuestPrice == null) {
        break missingId;
      }

      id = R.id.customfileitem_guest_price_dot;
      View customfileitemGuestPriceDot = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemGuestPriceDot == null) {
        break missingId;
      }

      id = R.id.customfileitem_guest_qty;
      TextView customfileitemGuestQty = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemGuestQty == null) {
        break missingId;
      }

      id = R.id.customfileitem_guest_qty_dot;
      View customfileitemGuestQtyDot = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemGuestQtyDot == null) {
        break missingId;
      }

      id = R.id.customfileitem_price;
      TextView customfileitemPrice = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemPrice == null) {
        break missingId;
      }

      id = R.id.customfileitem_price_wrapper;
      LinearLayout customfileitemPriceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemPriceWrapper == null) {
        break missingId;
      }

      id = R.id.customfileitem_qty_tv;
      TextView customfileitemQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemQtyTv == null) {
        break missingId;
      }

      id = R.id.customfileitem_qty_wrapper;
      LinearLayout customfileitemQtyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customfileitemQtyWrapper == null) {
        break missingId;
      }

      id = R.id.fob_exc_calculated_price;
      TextView fobExcCalculatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (fobExcCalculatedPrice == null) {
        break missingId;
      }

      return new IncludeWorkbenchItemValuePillsBinding(rootView, customfileitemGuestPrice,
          customfileitemGuestPriceDot, customfileitemGuestQty, customfileitemGuestQtyDot,
          customfileitemPrice, customfileitemPriceWrapper, customfileitemQtyTv,
          customfileitemQtyWrapper, fobExcCalculatedPrice);
    }
    // Turns the numeric id into its resource name for the message, for example
    // com.lantevio.ezinq:id/customfileitem_price.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches the caller of bind or inflate, and by then
    // inflate has already added the views to parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
