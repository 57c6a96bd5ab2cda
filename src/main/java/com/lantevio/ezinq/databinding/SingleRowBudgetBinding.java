/*
 * Binds the single_row_budget layout: a ConstraintLayout root holding 28 required descendants
 * (eleven TextViews, one CheckBox, fifteen LinearLayouts and one HorizontalScrollView). The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves each child by id
 * in a fixed order and hands them all to the private constructor. The first id that resolves to
 * null stops the search and goes into the exception message. The result holds only final
 * references, so each binding stays tied to one inflated row.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/** Generated Binding Class for the single_row_budget layout file. */
public final class SingleRowBudgetBinding implements ViewBinding {
  /**
   * The only field typed ConstraintLayout; bind casts the supplied root to it, so a root of any
   * other type is rejected with ClassCastException.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView budgetBalanceTv;

  @NonNull public final TextView budgetBuyingTv;

  @NonNull public final TextView budgetCbmTv;

  /**
   * The only CheckBox. Like every other field it is required, so a layout without budget_checkbox
   * cannot be bound at all.
   */
  @NonNull public final CheckBox budgetCheckbox;

  @NonNull public final TextView budgetCtnqtyTv;

  @NonNull public final TextView budgetEstimatedCbmTv;

  /**
   * The column containers run from second to fifth; this class has no first-column field.
   */
  @NonNull public final LinearLayout budgetFifthCol;

  @NonNull public final TextView budgetFilenameTv;

  @NonNull public final LinearLayout budgetFourthCol;

  @NonNull public final TextView budgetGrossTv;

  /**
   * Field declarations, constructor parameters and lookups all follow alphabetical order of the
   * names. That is why the wrappers appear as Eigth, Fifth, First, Fourth and so on, rather than
   * in numeric order.
   */
  @NonNull public final LinearLayout budgetInfoEigthWrapper;

  @NonNull public final LinearLayout budgetInfoFifthWrapper;

  @NonNull public final LinearLayout budgetInfoFirstWrapper;

  @NonNull public final LinearLayout budgetInfoFourthWrapper;

  @NonNull public final LinearLayout budgetInfoSecondWrapper;

  @NonNull public final LinearLayout budgetInfoSeventhWrapper;

  @NonNull public final LinearLayout budgetInfoSixthWrapper;

  @NonNull public final LinearLayout budgetInfoThirdWrapper;

  @NonNull public final TextView budgetNetTv;

  @NonNull public final TextView budgetPaymentTv;

  @NonNull public final TextView budgetQtyTv;

  @NonNull public final LinearLayout budgetSecondCol;

  @NonNull public final TextView budgetSellingTv;

  @NonNull public final LinearLayout budgetSingleCheckboxWrapper;

  @NonNull public final LinearLayout budgetThirdCol;

  @NonNull public final LinearLayout budgetTitleWrapper;

  /**
   * Found like any other descendant, however deeply it sits under the scroll view or column
   * containers.
   */
  @NonNull public final LinearLayout horizontalPackListBoxDataWrapper;

  /**
   * Last in lookup order, so it is checked only after the other 27 children have been found.
   */
  @NonNull public final HorizontalScrollView horizontalScrollview;

  /**
   * Takes the root plus all 28 children in alphabetical order. Many parameters share a type, so
   * swapping two arguments would exchange fields silently instead of failing to compile.
   */
  private SingleRowBudgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView budgetBalanceTv, @NonNull TextView budgetBuyingTv,
      @NonNull TextView budgetCbmTv, @NonNull CheckBox budgetCheckbox,
      @NonNull TextView budgetCtnqtyTv, @NonNull TextView budgetEstimatedCbmTv,
      @NonNull LinearLayout budgetFifthCol, @NonNull TextView budgetFilenameTv,
      @NonNull LinearLayout budgetFourthCol, @NonNull TextView budgetGrossTv,
      @NonNull LinearLayout budgetInfoEigthWrapper, @NonNull LinearLayout budgetInfoFifthWrapper,
      @NonNull LinearLayout budgetInfoFirstWrapper, @NonNull LinearLayout budgetInfoFourthWrapper,
      @NonNull LinearLayout budgetInfoSecondWrapper, @NonNull LinearLayout budgetInfoSeventhWrapper,
      @NonNull LinearLayout budgetInfoSixthWrapper, @NonNull LinearLayout budgetInfoThirdWrapper,
      @NonNull TextView budgetNetTv, @NonNull TextView budgetPaymentTv,
      @NonNull TextView budgetQtyTv, @NonNull LinearLayout budgetSecondCol,
      @NonNull TextView budgetSellingTv, @NonNull LinearLayout budgetSingleCheckboxWrapper,
      @NonNull LinearLayout budgetThirdCol, @NonNull LinearLayout budgetTitleWrapper,
      @NonNull LinearLayout horizontalPackListBoxDataWrapper,
      @NonNull HorizontalScrollView horizontalScrollview) {
    // Each assignment copies one found view; none is null, because bind returns early through the
    // exception path otherwise.
    this.rootView = rootView;
    this.budgetBalanceTv = budgetBalanceTv;
    this.budgetBuyingTv = budgetBuyingTv;
    this.budgetCbmTv = budgetCbmTv;
    this.budgetCheckbox = budgetCheckbox;
    this.budgetCtnqtyTv = budgetCtnqtyTv;
    this.budgetEstimatedCbmTv = budgetEstimatedCbmTv;
    this.budgetFifthCol = budgetFifthCol;
    this.budgetFilenameTv = budgetFilenameTv;
    this.budgetFourthCol = budgetFourthCol;
    this.budgetGrossTv = budgetGrossTv;
    this.budgetInfoEigthWrapper = budgetInfoEigthWrapper;
    this.budgetInfoFifthWrapper = budgetInfoFifthWrapper;
    this.budgetInfoFirstWrapper = budgetInfoFirstWrapper;
    this.budgetInfoFourthWrapper = budgetInfoFourthWrapper;
    this.budgetInfoSecondWrapper = budgetInfoSecondWrapper;
    this.budgetInfoSeventhWrapper = budgetInfoSeventhWrapper;
    this.budgetInfoSixthWrapper = budgetInfoSixthWrapper;
    this.budgetInfoThirdWrapper = budgetInfoThirdWrapper;
    this.budgetNetTv = budgetNetTv;
    this.budgetPaymentTv = budgetPaymentTv;
    this.budgetQtyTv = budgetQtyTv;
    this.budgetSecondCol = budgetSecondCol;
    this.budgetSellingTv = budgetSellingTv;
    this.budgetSingleCheckboxWrapper = budgetSingleCheckboxWrapper;
    this.budgetThirdCol = budgetThirdCol;
    this.budgetTitleWrapper = budgetTitleWrapper;
    this.horizontalPackListBoxDataWrapper = horizontalPackListBoxDataWrapper;
    this.horizontalScrollview = horizontalScrollview;
  }

  /**
   * Narrows the return type to ConstraintLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, even when attachToParent is true; the parent only lends
    // layout params. The row is added afterwards, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.single_row_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after any addView means the returned fields refer to views already inside the parent
    // when attached.
    return bind(root);
  }

  /**
   * Also accepts a root inflated by other code, as long as it is a ConstraintLayout containing
   * every required id.
   */
  @NonNull
  public static SingleRowBudgetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Each lookup walks the root's descendants from the top, so a successful bind performs 28
    // separate subtree searches.
    missingId: {
      // If this first lookup fails, no other child is searched. For example, a layout lacking both
      // budget_balance_tv and budget_net_tv reports only budget_balance_tv.
      id = R.id.budget_balance_tv;
      TextView budgetBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetBalanceTv == null) {
        break missingId;
      }

      id = R.id.budget_buying_tv;
      TextView budgetBuyingTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetBuyingTv == null) {
        break missingId;
      }

      id = R.id.budget_cbm_tv;
      TextView budgetCbmTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetCbmTv == null) {
        break missingId;
      }

      id = R.id.budget_checkbox;
      // A view of another class under budget_checkbox throws ClassCastException at this typed
      // assignment, not the missing-view exception.
      CheckBox budgetCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (budgetCheckbox == null) {
        break missingId;
      }

      id = R.id.budget_ctnqty_tv;
      TextView budgetCtnqtyTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetCtnqtyTv == null) {
        break missingId;
      }

      id = R.id.budget_estimated_cbm_tv;
      TextView budgetEstimatedCbmTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetEstimatedCbmTv == null) {
        break missingId;
      }

      id = R.id.budget_fifth_col;
      LinearLayout budgetFifthCol = ViewBindings.findChildViewById(rootView, id);
      if (budgetFifthCol == null) {
        break missingId;
      }

      id = R.id.budget_filename_tv;
      TextView budgetFilenameTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetFilenameTv == null) {
        break missingId;
      }

      id = R.id.budget_fourth_col;
      LinearLayout budgetFourthCol = ViewBindings.findChildViewById(rootView, id);
      if (budgetFourthCol == null) {
        break missingId;
      }

      id = R.id.budget_gross_tv;
      TextView budgetGrossTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetGrossTv == null) {
        break missingId;
      }

      id = R.id.budget_info_eigth_wrapper;
      LinearLayout budgetInfoEigthWrapper = ViewBindings.findChildViewById(rootView, id);
      if (budgetInfoEigthWrapper == null) {
        break missingId;
      }

      id = R.id.budget_info_fifth_wrapper;
      LinearLayout budgetInfoFifthWrapper = ViewBindings.findChildViewById(rootView, id);
      if (budgetInfoFifthWrapper == null) {
        break missingId;
      }

      id = R.id.budget_info_first_wrapper;
      LinearLayout budgetInfoFirstWrapper = ViewBindings.findChildViewById(rootView, id);
      if (budgetInfoFirstWrapper == null) {
        break missingId;
      }

      id = R.id.budget_info_fourth_wrapper;
      LinearLayout budgetInfoFourthWrapper = ViewBindings.findChildViewById(rootView, id);
      if (budgetInfoFourthWrapper == null) {
        break missingId;
      }

      id = R.id.budget_info_second_wrapper;
      LinearLayout budgetInfoSecondWrapper = ViewBindings.findChildViewById(rootView, id);
      if (budgetInfoSecondWrapper == null) {
        break missingId;
      }

      id = R.id.budget_info_seventh_wrapper;
      LinearLayout budgetInfoSeventhWrapper = ViewBindings.findChildViewById(rootView, id);
      if (budgetInfoSeventhWrapper == null) {
        break missingId;
      }

      id = R.id.budget_info_sixth_wrapper;
      LinearLayout budgetInfoSixthWrapper = ViewBindings.findChildViewById(rootView, id);
      if (budgetInfoSixthWrapper == null) {
        break missingId;
      }

      id = R.id.budget_info_third_wrapper;
      LinearLayout budgetInfoThirdWrapper = ViewBindings.findChildViewById(rootView, id);
      if (budgetInfoThirdWrapper == null) {
        break missingId;
      }

      id = R.id.budget_net_tv;
      TextView budgetNetTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetNetTv == null) {
        break missingId;
      }

      id = R.id.budget_payment_tv;
      TextView budgetPaymentTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetPaymentTv == null) {
        break missingId;
      }

      id = R.id.budget_qty_tv;
      TextView budgetQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetQtyTv == null) {
        break missingId;
      }

      id = R.id.budget_second_col;
      LinearLayout budgetSecondCol = ViewBindings.findChildViewById(rootView, id);
      if (budgetSecondCol == null) {
        break missingId;
      }

      id = R.id.budget_selling_tv;
      TextView budgetSellingTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetSellingTv == null) {
        break missingId;
      }

      id = R.id.budget_single_checkbox_wrapper;
      LinearLayout budgetSingleCheckboxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (budgetSingleCheckboxWrapper == null) {
        break missingId;
      }

      id = R.id.budget_third_col;
      LinearLayout budgetThirdCol = ViewBindings.findChildViewById(rootView, id);
      if (budgetThirdCol == null) {
        break missingId;
      }

      id = R.id.budget_title_wrapper;
      LinearLayout budgetTitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (budgetTitleWrapper == null) {
        break missingId;
      }

      id = R.id.horizontal_pack_list_box_data_wrapper;
      // Typed as LinearLayout, so a different container class under this id fails at this
      // assignment.
      LinearLayout horizontalPackListBoxDataWrapper = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPackListBoxDataWrapper == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollview;
      HorizontalScrollView horizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null.
      return new SingleRowBudgetBinding((ConstraintLayout) rootView, budgetBalanceTv, budgetBuyingTv,
          budgetCbmTv, budgetCheckbox, budgetCtnqtyTv, budgetEstimatedCbmTv, budgetFifthCol,
          budgetFilenameTv, budgetFourthCol, budgetGrossTv, budgetInfoEigthWrapper,
          budgetInfoFifthWrapper, budgetInfoFirstWrapper, budgetInfoFourthWrapper,
          budgetInfoSecondWrapper, budgetInfoSeventhWrapper, budgetInfoSixthWrapper,
          budgetInfoThirdWrapper, budgetNetTv, budgetPaymentTv, budgetQtyTv, budgetSecondCol,
          budgetSellingTv, budgetSingleCheckboxWrapper, budgetThirdCol, budgetTitleWrapper,
          horizontalPackListBoxDataWrapper, horizontalScrollview);
    }
    // For example, a row missing only the scroll view passes 27 lookups and then reports
    // horizontal_scrollview here.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so a caller guarding against an incomplete layout
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
