/*
 * Binds the box-detail bottom sheet (layout bottomsheet_box_detail) to typed references for a
 * close button, four text views and a product list. inflate creates the view tree and passes it to
 * bind. bind looks up each required id in turn and builds the object only when all six are found,
 * otherwise it throws naming the first missing id. The fields are final and set once, so each
 * binding belongs to one view tree.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class BottomsheetBoxDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton detailCloseBtn;

  @NonNull
  public final TextView detailCompanyTv;

  @NonNull
  public final TextView detailCtnNoTv;

  @NonNull
  public final TextView detailLeftTv;

  /**
   * Only the RecyclerView itself is bound here; any adapter or layout manager for it has to be set
   * by the caller.
   */
  @NonNull
  public final RecyclerView detailProductsRecycler;

  @NonNull
  public final TextView detailTotalTv;

  private BottomsheetBoxDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton detailCloseBtn, @NonNull TextView detailCompanyTv,
      @NonNull TextView detailCtnNoTv, @NonNull TextView detailLeftTv,
      @NonNull RecyclerView detailProductsRecycler, @NonNull TextView detailTotalTv) {
    this.rootView = rootView;
    this.detailCloseBtn = detailCloseBtn;
    this.detailCompanyTv = detailCompanyTv;
    this.detailCtnNoTv = detailCtnNoTv;
    this.detailLeftTv = detailLeftTv;
    this.detailProductsRecycler = detailProductsRecycler;
    this.detailTotalTv = detailTotalTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetBoxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static BottomsheetBoxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters; false keeps the returned view the layout
    // root, which bind requires.
    View root = inflater.inflate(R.layout.bottomsheet_box_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a LinearLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static BottomsheetBoxDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical id order and stop at the first miss, so only one missing id is
      // ever reported.
      id = R.id.detail_close_btn;
      MaterialButton detailCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailCloseBtn == null) {
        break missingId;
      }

      id = R.id.detail_company_tv;
      TextView detailCompanyTv = ViewBindings.findChildViewById(rootView, id);
      if (detailCompanyTv == null) {
        break missingId;
      }

      id = R.id.detail_ctn_no_tv;
      TextView detailCtnNoTv = ViewBindings.findChildViewById(rootView, id);
      if (detailCtnNoTv == null) {
        break missingId;
      }

      id = R.id.detail_left_tv;
      TextView detailLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (detailLeftTv == null) {
        break missingId;
      }

      id = R.id.detail_products_recycler;
      RecyclerView detailProductsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailProductsRecycler == null) {
        break missingId;
      }

      id = R.id.detail_total_tv;
      TextView detailTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTotalTv == null) {
        break missingId;
      }

      // Reached only when all six lookups found their view, so every field of the new binding is
      // non-null.
      return new BottomsheetBoxDetailBinding((LinearLayout) rootView, detailCloseBtn,
          detailCompanyTv, detailCtnNoTv, detailLeftTv, detailProductsRecycler, detailTotalTv);
    }
    // The resource name comes from the view's own Resources, for example
    // com.lantevio.ezinq:id/detail_total_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
