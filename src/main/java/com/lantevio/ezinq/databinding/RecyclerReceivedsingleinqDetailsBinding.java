/*
 * Binds the recycler_receivedsingleinq_details layout, a LinearLayout root with eleven required
 * children, to public final fields. The children are seven TextViews, one CheckBox, one ImageView
 * and two ImageButtons. Either inflate method produces the view tree and passes it to bind. bind
 * resolves every id in a fixed order and builds the binding through the private constructor only
 * once all of them are present. A missing child ends in a NullPointerException carrying that
 * child's resource name, and no binding object is returned.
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

public final class RecyclerReceivedsingleinqDetailsBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot. It is the LinearLayout that bind casts the supplied
   * view to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView receivedinqAlltabCatalogPrice;

  @NonNull
  public final CheckBox receivedsingleinqDetailCheckbox;

  @NonNull
  public final TextView receivedsingleinqDetailNote;

  @NonNull
  public final ImageView receivedsingleinqDetailThumbnail;

  /**
   * The two ImageButton fields are only looked up here; the class sets no click listeners, so any
   * behaviour on them comes from the code that uses the binding.
   */
  @NonNull
  public final ImageButton receivedsingleinqNotehistoryBtn;

  @NonNull
  public final ImageButton receivedsingleinqPricehistoryBtn;

  @NonNull
  public final TextView receivedsingleinqProductModel;

  @NonNull
  public final TextView receivedsingleinqProductName;

  @NonNull
  public final TextView receivedsingleinqQtyTv;

  @NonNull
  public final TextView receivedsingleinqSellersetprice;

  @NonNull
  public final TextView receivedsingleinqTargetpriceTv;

  /**
   * Private, so every instance comes from bind after all eleven lookups succeeded, which keeps
   * each public field non-null.
   */
  private RecyclerReceivedsingleinqDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView receivedinqAlltabCatalogPrice,
      @NonNull CheckBox receivedsingleinqDetailCheckbox,
      @NonNull TextView receivedsingleinqDetailNote,
      @NonNull ImageView receivedsingleinqDetailThumbnail,
      @NonNull ImageButton receivedsingleinqNotehistoryBtn,
      @NonNull ImageButton receivedsingleinqPricehistoryBtn,
      @NonNull TextView receivedsingleinqProductModel,
      @NonNull TextView receivedsingleinqProductName, @NonNull TextView receivedsingleinqQtyTv,
      @NonNull TextView receivedsingleinqSellersetprice,
      @NonNull TextView receivedsingleinqTargetpriceTv) {
    this.rootView = rootView;
    this.receivedinqAlltabCatalogPrice = receivedinqAlltabCatalogPrice;
    this.receivedsingleinqDetailCheckbox = receivedsingleinqDetailCheckbox;
    this.receivedsingleinqDetailNote = receivedsingleinqDetailNote;
    this.receivedsingleinqDetailThumbnail = receivedsingleinqDetailThumbnail;
    this.receivedsingleinqNotehistoryBtn = receivedsingleinqNotehistoryBtn;
    this.receivedsingleinqPricehistoryBtn = receivedsingleinqPricehistoryBtn;
    this.receivedsingleinqProductModel = receivedsingleinqProductModel;
    this.receivedsingleinqProductName = receivedsingleinqProductName;
    this.receivedsingleinqQtyTv = receivedsingleinqQtyTv;
    this.receivedsingleinqSellersetprice = receivedsingleinqSellersetprice;
    this.receivedsingleinqTargetpriceTv = receivedsingleinqTargetpriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The null parent means the root's layout_* attributes produce no LayoutParams. The
   * three-argument form with a real parent keeps them.
   */
  @NonNull
  public static RecyclerReceivedsingleinqDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, whatever attachToParent says. When the flag is true the root is
   * added with addView afterwards, so the flag must come with a non-null parent, and bind still
   * runs on the root either way.
   */
  @NonNull
  public static RecyclerReceivedsingleinqDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_receivedsingleinq_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerReceivedsingleinqDetailsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id set.
    int id;
    // The block exits at the first failed lookup with id set to that child. The order below
    // decides which id is reported: if both the note-history and price-history buttons were
    // missing, only receivedsingleinq_notehistory_btn would be named.
    missingId: {
      id = R.id.receivedinq_alltab_catalog_price;
      TextView receivedinqAlltabCatalogPrice = ViewBindings.findChildViewById(rootView, id);
      if (receivedinqAlltabCatalogPrice == null) {
        break missingId;
      }

      id = R.id.receivedsingleinq_detail_checkbox;
      CheckBox receivedsingleinqDetailCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleinqDetailCheckbox == null) {
        break missingId;
      }

      id = R.id.receivedsingleinq_detail_note;
      TextView receivedsingleinqDetailNote = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleinqDetailNote == null) {
        break missingId;
      }

      id = R.id.receivedsingleinq_detail_thumbnail;
      ImageView receivedsingleinqDetailThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleinqDetailThumbnail == null) {
        break missingId;
      }

      id = R.id.receivedsingleinq_notehistory_btn;
      // The generic lookup is cast to ImageButton on assignment. A view with this id of another
      // class fails with ClassCastException before the null check is reached.
      ImageButton receivedsingleinqNotehistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleinqNotehistoryBtn == null) {
        break missingId;
      }

      id = R.id.receivedsingleinq_pricehistory_btn;
      ImageButton receivedsingleinqPricehistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleinqPricehistoryBtn == null) {
        break missingId;
      }

      id = R.id.receivedsingleinq_product_model;
      TextView receivedsingleinqProductModel = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleinqProductModel == null) {
        break missingId;
      }

      id = R.id.receivedsingleinq_product_name;
      TextView receivedsingleinqProductName = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleinqProductName == null) {
        break missingId;
      }

      id = R.id.receivedsingleinq_qty_tv;
      TextView receivedsingleinqQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleinqQtyTv == null) {
        break missingId;
      }

      id = R.id.receivedsingleinq_sellersetprice;
      TextView receivedsingleinqSellersetprice = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleinqSellersetprice == null) {
        break missingId;
      }

      id = R.id.receivedsingleinq_targetprice_tv;
      TextView receivedsingleinqTargetpriceTv = ViewBindings.findChildViewById(rootView, id);
      if (receivedsingleinqTargetpriceTv == null) {
        break missingId;
      }

      // Reached only when all eleven children exist. The cast also requires the root itself to be
      // a LinearLayout, which is checked only now, after every child lookup.
      return new RecyclerReceivedsingleinqDetailsBinding((LinearLayout) rootView,
          receivedinqAlltabCatalogPrice, receivedsingleinqDetailCheckbox,
          receivedsingleinqDetailNote, receivedsingleinqDetailThumbnail,
          receivedsingleinqNotehistoryBtn, receivedsingleinqPricehistoryBtn,
          receivedsingleinqProductModel, receivedsingleinqProductName, receivedsingleinqQtyTv,
          receivedsingleinqSellersetprice, receivedsingleinqTargetpriceTv);
    }
    // getResourceName gives a name such as "com.lantevio.ezinq:id/receivedsingleinq_qty_tv".
    // Building the message costs a resource lookup, but only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
