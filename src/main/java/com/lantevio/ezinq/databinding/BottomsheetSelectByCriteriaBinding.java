/*
 * Wraps the select-by-criteria bottom-sheet layout in typed, non-null references to its views. A
 * caller inflates the layout through either inflate method, which both end in bind, or passes an
 * already inflated root straight to bind. bind resolves each required child by resource ID and
 * throws as soon as one is absent, so a returned instance always holds every view. getRoot and
 * bottomsheetScrollviewViewGroupLinear both refer to the root view itself.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class BottomsheetSelectByCriteriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root by a cast, not by an ID lookup, so
   * changes through either reference affect one view.
   */
  @NonNull
  public final LinearLayout bottomsheetScrollviewViewGroupLinear;

  @NonNull
  public final MaterialButton confirmSelectCriteria;

  @NonNull
  public final RadioButton criteriaByPriceRb;

  @NonNull
  public final RadioButton criteriaByQtyRb;

  @NonNull
  public final EditText criteriaValueEt;

  @NonNull
  public final RadioGroup selectByCriteriaRg;

  private BottomsheetSelectByCriteriaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetScrollviewViewGroupLinear,
      @NonNull MaterialButton confirmSelectCriteria, @NonNull RadioButton criteriaByPriceRb,
      @NonNull RadioButton criteriaByQtyRb, @NonNull EditText criteriaValueEt,
      @NonNull RadioGroup selectByCriteriaRg) {
    this.rootView = rootView;
    this.bottomsheetScrollviewViewGroupLinear = bottomsheetScrollviewViewGroupLinear;
    this.confirmSelectCriteria = confirmSelectCriteria;
    this.criteriaByPriceRb = criteriaByPriceRb;
    this.criteriaByQtyRb = criteriaByQtyRb;
    this.criteriaValueEt = criteriaValueEt;
    this.selectByCriteriaRg = selectByCriteriaRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSelectByCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSelectByCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false defers
    // attaching so bind receives the inflated root itself; attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.bottomsheet_select_by_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSelectByCriteriaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first missing view;
    // if criteria_by_qty_rb is absent, the button and price lookups succeed, the break fires on
    // the third, and the message names criteria_by_qty_rb.
    missingId: {
      LinearLayout bottomsheetScrollviewViewGroupLinear = (LinearLayout) rootView;

      id = R.id.confirm_select_criteria;
      MaterialButton confirmSelectCriteria = ViewBindings.findChildViewById(rootView, id);
      if (confirmSelectCriteria == null) {
        break missingId;
      }

      id = R.id.criteria_by_price_rb;
      RadioButton criteriaByPriceRb = ViewBindings.findChildViewById(rootView, id);
      if (criteriaByPriceRb == null) {
        break missingId;
      }

      id = R.id.criteria_by_qty_rb;
      RadioButton criteriaByQtyRb = ViewBindings.findChildViewById(rootView, id);
      if (criteriaByQtyRb == null) {
        break missingId;
      }

      id = R.id.criteria_value_et;
      EditText criteriaValueEt = ViewBindings.findChildViewById(rootView, id);
      if (criteriaValueEt == null) {
        break missingId;
      }

      id = R.id.select_by_criteria_rg;
      RadioGroup selectByCriteriaRg = ViewBindings.findChildViewById(rootView, id);
      if (selectByCriteriaRg == null) {
        break missingId;
      }

      return new BottomsheetSelectByCriteriaBinding((LinearLayout) rootView,
          bottomsheetScrollviewViewGroupLinear, confirmSelectCriteria, criteriaByPriceRb,
          criteriaByQtyRb, criteriaValueEt, selectByCriteriaRg);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name form, and the thrown type is NullPointerException even though nothing was
    // dereferenced, so callers must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
