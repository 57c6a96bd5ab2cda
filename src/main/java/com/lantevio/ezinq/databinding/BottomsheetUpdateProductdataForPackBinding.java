/*
 * Binds the layout bottomsheet_update_productdata_for_pack to public final fields: a LinearLayout
 * root with four EditTexts and a MaterialButton. inflate builds the tree and hands it to bind.
 * bind looks up the five children one by one and calls the private constructor only if all of them
 * exist. The first missing child ends the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class BottomsheetUpdateProductdataForPackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsheetRecyclerviewStuffinWrapperLinear;

  @NonNull
  public final EditText packProductCbmperpackUpdate;

  @NonNull
  public final EditText packProductQtyUpdate;

  @NonNull
  public final EditText packProductQtyperpackUpdate;

  @NonNull
  public final EditText packProductUnitnetweightUpdate;

  /**
   * Uses the same id constant, stuffin_confirm_btn, as the box-data binding; each lookup searches
   * only under its own root.
   */
  @NonNull
  public final MaterialButton stuffinConfirmBtn;

  private BottomsheetUpdateProductdataForPackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetRecyclerviewStuffinWrapperLinear,
      @NonNull EditText packProductCbmperpackUpdate, @NonNull EditText packProductQtyUpdate,
      @NonNull EditText packProductQtyperpackUpdate,
      @NonNull EditText packProductUnitnetweightUpdate, @NonNull MaterialButton stuffinConfirmBtn) {
    this.rootView = rootView;
    this.bottomsheetRecyclerviewStuffinWrapperLinear = bottomsheetRecyclerviewStuffinWrapperLinear;
    this.packProductCbmperpackUpdate = packProductCbmperpackUpdate;
    this.packProductQtyUpdate = packProductQtyUpdate;
    this.packProductQtyperpackUpdate = packProductQtyperpackUpdate;
    this.packProductUnitnetweightUpdate = packProductUnitnetweightUpdate;
    this.stuffinConfirmBtn = stuffinConfirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetUpdateProductdataForPackBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetUpdateProductdataForPackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; passing parent only shapes the root's layout params.
    // When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.bottomsheet_update_productdata_for_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetUpdateProductdataForPackBinding bind(@NonNull View rootView) {
    // The root itself is the wrapper layout; on the first missing child view,
    // id holds its resource id for the error message.
    LinearLayout bottomsheetRecyclerviewStuffinWrapperLinear = (LinearLayout) rootView;

    int id;
    missingId: {
      // Ids are checked in alphabetical order. If cbmperpack and qtyperpack were both absent, only
      // pack_product_cbmperpack_update would be named, because the labeled block is left at the
      // first gap.
      id = R.id.pack_product_cbmperpack_update;
      EditText packProductCbmperpackUpdate = ViewBindings.findChildViewById(rootView, id);
      if (packProductCbmperpackUpdate == null) {
        break missingId;
      }

      id = R.id.pack_product_qty_update;
      EditText packProductQtyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (packProductQtyUpdate == null) {
        break missingId;
      }

      id = R.id.pack_product_qtyperpack_update;
      EditText packProductQtyperpackUpdate = ViewBindings.findChildViewById(rootView, id);
      if (packProductQtyperpackUpdate == null) {
        break missingId;
      }

      id = R.id.pack_product_unitnetweight_update;
      EditText packProductUnitnetweightUpdate = ViewBindings.findChildViewById(rootView, id);
      if (packProductUnitnetweightUpdate == null) {
        break missingId;
      }

      id = R.id.stuffin_confirm_btn;
      MaterialButton stuffinConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (stuffinConfirmBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, so no field of the binding is null.
      return new BottomsheetUpdateProductdataForPackBinding((LinearLayout) rootView,
          bottomsheetRecyclerviewStuffinWrapperLinear, packProductCbmperpackUpdate,
          packProductQtyUpdate, packProductQtyperpackUpdate, packProductUnitnetweightUpdate,
          stuffinConfirmBtn);
    }
    // getResourceName gives a readable <package>:id/<entry> string. A root that is not a
    // LinearLayout never gets here, because the wrapper cast above throws ClassCastException
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
