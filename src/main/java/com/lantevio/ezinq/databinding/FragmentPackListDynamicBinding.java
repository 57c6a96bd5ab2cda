/*
 * Holds typed references to the views of the fragment_pack_list_dynamic layout: a ConstraintLayout
 * root, a LinearLayout, four TextViews, a RecyclerView and a FrameLayout. Callers get an instance
 * from inflate, which builds the view tree and hands its root to bind, or they call bind directly
 * on a tree they already have. bind looks up each required child by id and either returns a
 * binding whose fields all point at views in that tree or throws before any binding exists.
 * Because the constructor is private and reached only from bind, a held instance never has a null
 * field.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class FragmentPackListDynamicBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; the cast in bind is what fixes it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView packCompanyTotalCbmTv;

  @NonNull
  public final TextView packCompanyTotalCtnTv;

  @NonNull
  public final TextView packCompanyTotalGrossTv;

  @NonNull
  public final TextView packCompanyTotalQtyTv;

  @NonNull
  public final RecyclerView recyclerPackingList;

  @NonNull
  public final FrameLayout recyclerWrapperFrame;

  /**
   * Private, so bind is the only way to create a binding, and its null checks always run first.
   */
  private FragmentPackListDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull TextView packCompanyTotalCbmTv,
      @NonNull TextView packCompanyTotalCtnTv, @NonNull TextView packCompanyTotalGrossTv,
      @NonNull TextView packCompanyTotalQtyTv, @NonNull RecyclerView recyclerPackingList,
      @NonNull FrameLayout recyclerWrapperFrame) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.packCompanyTotalCbmTv = packCompanyTotalCbmTv;
    this.packCompanyTotalCtnTv = packCompanyTotalCtnTv;
    this.packCompanyTotalGrossTv = packCompanyTotalGrossTv;
    this.packCompanyTotalQtyTv = packCompanyTotalQtyTv;
    this.recyclerPackingList = recyclerPackingList;
    this.recyclerWrapperFrame = recyclerWrapperFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes are not resolved against any container, and
   * the view is not attached anywhere.
   */
  @NonNull
  public static FragmentPackListDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackListDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is set, because LayoutInflater would
    // otherwise return the parent rather than the layout's own root, and bind needs that root; the
    // view is added by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pack_list_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackListDynamicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out with id still holding the failing view's id, so only the first
    // missing view in this order is reported; findChildViewById searches only below the root, and
    // returns null for a root that is not a ViewGroup.
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.pack_company_total_cbm_tv;
      TextView packCompanyTotalCbmTv = ViewBindings.findChildViewById(rootView, id);
      if (packCompanyTotalCbmTv == null) {
        break missingId;
      }

      id = R.id.pack_company_total_ctn_tv;
      TextView packCompanyTotalCtnTv = ViewBindings.findChildViewById(rootView, id);
      if (packCompanyTotalCtnTv == null) {
        break missingId;
      }

      id = R.id.pack_company_total_gross_tv;
      TextView packCompanyTotalGrossTv = ViewBindings.findChildViewById(rootView, id);
      if (packCompanyTotalGrossTv == null) {
        break missingId;
      }

      id = R.id.pack_company_total_qty_tv;
      TextView packCompanyTotalQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (packCompanyTotalQtyTv == null) {
        break missingId;
      }

      id = R.id.recycler_packing_list;
      RecyclerView recyclerPackingList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPackingList == null) {
        break missingId;
      }

      id = R.id.recycler_wrapper_frame;
      FrameLayout recyclerWrapperFrame = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWrapperFrame == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentPackListDynamicBinding((ConstraintLayout) rootView, linearLayout2,
          packCompanyTotalCbmTv, packCompanyTotalCtnTv, packCompanyTotalGrossTv,
          packCompanyTotalQtyTv, recyclerPackingList, recyclerWrapperFrame);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing
    // recycler_packing_list is named in the message rather than shown as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
