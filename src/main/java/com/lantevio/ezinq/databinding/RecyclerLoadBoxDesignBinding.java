/*
 * Binds the load-box row layout: a ConstraintLayout root with an image frame, an image wrapper,
 * left and right column layouts, a checkbox, an info icon, an editable quantity field and several
 * text views. inflate creates the row and bind resolves all thirteen children in order. The
 * binding is built only if every child is found; otherwise bind throws with the name of the first
 * missing id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class RecyclerLoadBoxDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout boxImageGridFrame;

  @NonNull
  public final LinearLayout boxToLoadImgWrapperLinear;

  @NonNull
  public final LinearLayout leftInfoColumn;

  @NonNull
  public final CheckBox loadBoxCheckbox;

  @NonNull
  public final TextView loadBoxCompanyNameTv;

  @NonNull
  public final TextView loadBoxCtnNoTv;

  /**
   * This is an ImageView rather than a button widget, so any click handling is attached by
   * callers; the binding only holds the reference.
   */
  @NonNull
  public final ImageView loadBoxInfoButton;

  /**
   * This is the only editable view here. Its text is not read or checked by the binding.
   */
  @NonNull
  public final EditText loadBoxLeftQtyEt;

  @NonNull
  public final TextView loadBoxLeftTv;

  @NonNull
  public final TextView loadBoxPlusBadgeTv;

  @NonNull
  public final TextView loadBoxProductInfoTv;

  @NonNull
  public final TextView loadBoxTotalTv;

  @NonNull
  public final LinearLayout rightColumn;

  /**
   * The root is followed by thirteen views in alphabetical order of field name, the same order
   * bind passes them. Swapping two arguments of the same type would still compile but would bind
   * the wrong widgets.
   */
  private RecyclerLoadBoxDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout boxImageGridFrame, @NonNull LinearLayout boxToLoadImgWrapperLinear,
      @NonNull LinearLayout leftInfoColumn, @NonNull CheckBox loadBoxCheckbox,
      @NonNull TextView loadBoxCompanyNameTv, @NonNull TextView loadBoxCtnNoTv,
      @NonNull ImageView loadBoxInfoButton, @NonNull EditText loadBoxLeftQtyEt,
      @NonNull TextView loadBoxLeftTv, @NonNull TextView loadBoxPlusBadgeTv,
      @NonNull TextView loadBoxProductInfoTv, @NonNull TextView loadBoxTotalTv,
      @NonNull LinearLayout rightColumn) {
    this.rootView = rootView;
    this.boxImageGridFrame = boxImageGridFrame;
    this.boxToLoadImgWrapperLinear = boxToLoadImgWrapperLinear;
    this.leftInfoColumn = leftInfoColumn;
    this.loadBoxCheckbox = loadBoxCheckbox;
    this.loadBoxCompanyNameTv = loadBoxCompanyNameTv;
    this.loadBoxCtnNoTv = loadBoxCtnNoTv;
    this.loadBoxInfoButton = loadBoxInfoButton;
    this.loadBoxLeftQtyEt = loadBoxLeftQtyEt;
    this.loadBoxLeftTv = loadBoxLeftTv;
    this.loadBoxPlusBadgeTv = loadBoxPlusBadgeTv;
    this.loadBoxProductInfoTv = loadBoxProductInfoTv;
    this.loadBoxTotalTv = loadBoxTotalTv;
    this.rightColumn = rightColumn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLoadBoxDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLoadBoxDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but never attaches. When attachToParent
    // is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.recycler_load_box_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLoadBoxDesignBinding bind(@NonNull View rootView) {
    int id;
    // The block exits on the first null. For example, if load_box_left_tv is absent, the eight
    // views found before it are dropped and id names that one view in the exception.
    missingId: {
      id = R.id.box_image_grid_frame;
      FrameLayout boxImageGridFrame = ViewBindings.findChildViewById(rootView, id);
      if (boxImageGridFrame == null) {
        break missingId;
      }

      id = R.id.box_to_load_img_wrapper_linear;
      LinearLayout boxToLoadImgWrapperLinear = ViewBindings.findChildViewById(rootView, id);
      if (boxToLoadImgWrapperLinear == null) {
        break missingId;
      }

      id = R.id.left_info_column;
      LinearLayout leftInfoColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftInfoColumn == null) {
        break missingId;
      }

      id = R.id.load_box_checkbox;
      CheckBox loadBoxCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (loadBoxCheckbox == null) {
        break missingId;
      }

      id = R.id.load_box_company_name_tv;
      TextView loadBoxCompanyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (loadBoxCompanyNameTv == null) {
        break missingId;
      }

      id = R.id.load_box_ctn_no_tv;
      TextView loadBoxCtnNoTv = ViewBindings.findChildViewById(rootView, id);
      if (loadBoxCtnNoTv == null) {
        break missingId;
      }

      id = R.id.load_box_info_button;
      ImageView loadBoxInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (loadBoxInfoButton == null) {
        break missingId;
      }

      // findChildViewById returns a generic view type that is cast on assignment. A view of
      // another type under this id would throw ClassCastException here rather than the
      // missing-view error.
      id = R.id.load_box_left_qty_et;
      EditText loadBoxLeftQtyEt = ViewBindings.findChildViewById(rootView, id);
      if (loadBoxLeftQtyEt == null) {
        break missingId;
      }

      id = R.id.load_box_left_tv;
      TextView loadBoxLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (loadBoxLeftTv == null) {
        break missingId;
      }

      id = R.id.load_box_plus_badge_tv;
      TextView loadBoxPlusBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (loadBoxPlusBadgeTv == null) {
        break missingId;
      }

      id = R.id.load_box_product_info_tv;
      TextView loadBoxProductInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (loadBoxProductInfoTv == null) {
        break missingId;
      }

      id = R.id.load_box_total_tv;
      TextView loadBoxTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (loadBoxTotalTv == null) {
        break missingId;
      }

      id = R.id.right_column;
      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all thirteen lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new RecyclerLoadBoxDesignBinding((ConstraintLayout) rootView, boxImageGridFrame,
          boxToLoadImgWrapperLinear, leftInfoColumn, loadBoxCheckbox, loadBoxCompanyNameTv,
          loadBoxCtnNoTv, loadBoxInfoButton, loadBoxLeftQtyEt, loadBoxLeftTv, loadBoxPlusBadgeTv,
          loadBoxProductInfoTv, loadBoxTotalTv, rightColumn);
    }
    // The resource name is resolved only on failure, so a successful bind never calls Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
