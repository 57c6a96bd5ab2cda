/*
 * Holds typed, non-null references to the views of the fragment_account_budget layout so callers
 * can reach them without repeated lookups. Both inflate overloads turn the layout resource into a
 * view tree and pass its root to bind, which is the only path that builds an instance. bind looks
 * up each required id under the root, wraps the two included sub-layouts in their own binding
 * objects, and hands everything to the private constructor. If an id is absent, bind stops at the
 * first one in its fixed lookup order and throws NullPointerException naming that resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class FragmentAccountBudgetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the root it receives to that class, so a layout whose root is another ViewGroup fails there
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountBudgetFragmentRecyclerview;

  @NonNull
  public final LinearLayout budgetAllCheckboxWrapper;

  @NonNull
  public final TextView budgetBalanceAllTv;

  @NonNull
  public final TextView budgetBuyingAllAllTv;

  @NonNull
  public final TextView budgetCbmAllTv;

  /**
   * The only CheckBox in the binding; bind assigns the found view to a CheckBox variable, so a
   * view with id budget_checkbox_checkall of another class throws ClassCastException instead of
   * producing a binding.
   */
  @NonNull
  public final CheckBox budgetCheckboxCheckall;

  @NonNull
  public final TextView budgetCtnqtyAllTv;

  @NonNull
  public final TextView budgetEstimatedCbmAllTv;

  @NonNull
  public final LinearLayout budgetFifthCol;

  @NonNull
  public final LinearLayout budgetFourthCol;

  @NonNull
  public final TextView budgetGrossAllTv;

  @NonNull
  public final LinearLayout budgetInfoEigthWrapper;

  @NonNull
  public final LinearLayout budgetInfoFifthWrapper;

  @NonNull
  public final LinearLayout budgetInfoFirstWrapper;

  @NonNull
  public final LinearLayout budgetInfoFourthWrapper;

  @NonNull
  public final LinearLayout budgetInfoSecondWrapper;

  @NonNull
  public final LinearLayout budgetInfoSeventhWrapper;

  @NonNull
  public final LinearLayout budgetInfoSixthWrapper;

  @NonNull
  public final LinearLayout budgetInfoThirdWrapper;

  @NonNull
  public final TextView budgetNetAllTv;

  @NonNull
  public final TextView budgetPaymentAllTv;

  @NonNull
  public final TextView budgetQtyAllTv;

  @NonNull
  public final LinearLayout budgetSecondCol;

  @NonNull
  public final TextView budgetSellingAllTv;

  @NonNull
  public final LinearLayout budgetThirdCol;

  @NonNull
  public final LinearLayout budgetTitleWrapper;

  @NonNull
  public final LinearLayout horizontalPackListBoxDataWrapper;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  /**
   * Unlike the plain view fields, this holds a nested binding: bind finds the included layout's
   * root by R.id.inc_transparent_dialog and passes it to IncTransparentDialogBinding.bind, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final IncTransparentDialogBinding incTransparentDialog;

  @NonNull
  public final TextView noBudgetWarning;

  /**
   * Also a nested binding, built from the view with R.id.reload_btn_wrapper through
   * MiddleScreenReloadLayoutBinding.bind; the expense and payment bindings use the same id for
   * their own reload wrapper.
   */
  @NonNull
  public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

  /**
   * Private, so an instance can only be obtained through bind, directly or via inflate; parameters
   * arrive in the same alphabetical order in which bind looks the views up.
   */
  private FragmentAccountBudgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountBudgetFragmentRecyclerview,
      @NonNull LinearLayout budgetAllCheckboxWrapper, @NonNull TextView budgetBalanceAllTv,
      @NonNull TextView budgetBuyingAllAllTv, @NonNull TextView budgetCbmAllTv,
      @NonNull CheckBox budgetCheckboxCheckall, @NonNull TextView budgetCtnqtyAllTv,
      @NonNull TextView budgetEstimatedCbmAllTv, @NonNull LinearLayout budgetFifthCol,
      @NonNull LinearLayout budgetFourthCol, @NonNull TextView budgetGrossAllTv,
      @NonNull LinearLayout budgetInfoEigthWrapper, @NonNull LinearLayout budgetInfoFifthWrapper,
      @NonNull LinearLayout budgetInfoFirstWrapper, @NonNull LinearLayout budgetInfoFourthWrapper,
      @NonNull LinearLayout budgetInfoSecondWrapper,
      @NonNull LinearLayout budgetInfoSeventhWrapper, @NonNull LinearLayout budgetInfoSixthWrapper,
      @NonNull LinearLayout budgetInfoThirdWrapper, @NonNull TextView budgetNetAllTv,
      @NonNull TextView budgetPaymentAllTv, @NonNull TextView budgetQtyAllTv,
      @NonNull LinearLayout budgetSecondCol, @NonNull TextView budgetSellingAllTv,
      @NonNull LinearLayout budgetThirdCol, @NonNull LinearLayout budgetTitleWrapper,
      @NonNull LinearLayout horizontalPackListBoxDataWrapper,
      @NonNull HorizontalScrollView horizontalScrollview,
      @NonNull IncTransparentDialogBinding incTransparentDialog,
      @NonNull TextView noBudgetWarning,
      @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper) {
    // Plain assignments with no null checks; the non-null guarantee comes entirely from bind, so
    // any new path that calls this constructor must do the same checks itself.
    this.rootView = rootView;
    this.accountBudgetFragmentRecyclerview = accountBudgetFragmentRecyclerview;
    this.budgetAllCheckboxWrapper = budgetAllCheckboxWrapper;
    this.budgetBalanceAllTv = budgetBalanceAllTv;
    this.budgetBuyingAllAllTv = budgetBuyingAllAllTv;
    this.budgetCbmAllTv = budgetCbmAllTv;
    this.budgetCheckboxCheckall = budgetCheckboxCheckall;
    this.budgetCtnqtyAllTv = budgetCtnqtyAllTv;
    this.budgetEstimatedCbmAllTv = budgetEstimatedCbmAllTv;
    this.budgetFifthCol = budgetFifthCol;
    this.budgetFourthCol = budgetFourthCol;
    this.budgetGrossAllTv = budgetGrossAllTv;
    this.budgetInfoEigthWrapper = budgetInfoEigthWrapper;
    this.budgetInfoFifthWrapper = budgetInfoFifthWrapper;
    this.budgetInfoFirstWrapper = budgetInfoFirstWrapper;
    this.budgetInfoFourthWrapper = budgetInfoFourthWrapper;
    this.budgetInfoSecondWrapper = budgetInfoSecondWrapper;
    this.budgetInfoSeventhWrapper = budgetInfoSeventhWrapper;
    this.budgetInfoSixthWrapper = budgetInfoSixthWrapper;
    this.budgetInfoThirdWrapper = budgetInfoThirdWrapper;
    this.budgetNetAllTv = budgetNetAllTv;
    this.budgetPaymentAllTv = budgetPaymentAllTv;
    this.budgetQtyAllTv = budgetQtyAllTv;
    this.budgetSecondCol = budgetSecondCol;
    this.budgetSellingAllTv = budgetSellingAllTv;
    this.budgetThirdCol = budgetThirdCol;
    this.budgetTitleWrapper = budgetTitleWrapper;
    this.horizontalPackListBoxDataWrapper = horizontalPackListBoxDataWrapper;
    this.horizontalScrollview = horizontalScrollview;
    this.incTransparentDialog = incTransparentDialog;
    this.noBudgetWarning = noBudgetWarning;
    this.reloadBtnWrapper = reloadBtnWrapper;
  }

  /**
   * Returns the same view object that was passed to bind, already cast to ConstraintLayout; after
   * inflate this is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching, so the root is
   * inflated without layout parameters derived from a parent.
   */
  @NonNull
  public static FragmentAccountBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching means the inflater uses parent only to build the root's
    // layout parameters and returns the root itself; the explicit addView below does the
    // attaching, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_account_budget, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this branch, so a null parent is accepted when
      // attachToParent is false but throws NullPointerException here when it is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a new binding on each call, so binding the same root twice yields two objects
   * referring to the same views.
   */
  @NonNull
  public static FragmentAccountBudgetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed for use in the error message.
    int id;
    // Each lookup sets id first, then breaks out of this block on null; a break skips the return
    // and falls through to the throw below, so the first failed lookup ends binding and no later
    // id is examined.
    missingId: {
      id = R.id.account_budget_fragment_recyclerview;
      // findChildViewById returns a generic type inferred from the variable, so a view of the
      // wrong class surfaces here as ClassCastException, while an absent id yields null.
      RecyclerView accountBudgetFragmentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (accountBudgetFragmentRecyclerview == null) {
        break missingId;
      }

      id = R.id.budget_all_checkbox_wrapper;
      LinearLayout budgetAllCheckboxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (budgetAllCheckboxWrapper == null) {
        break missingId;
      }

      id = R.id.budget_balance_all_tv;
      TextView budgetBalanceAllTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetBalanceAllTv == null) {
        break missingId;
      }

      id = R.id.budget_buying_all_all_tv;
      TextView budgetBuyingAllAllTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetBuyingAllAllTv == null) {
        break missingId;
      }

      id = R.id.budget_cbm_all_tv;
      TextView budgetCbmAllTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetCbmAllTv == null) {
        break missingId;
      }

      id = R.id.budget_checkbox_checkall;
      CheckBox budgetCheckboxCheckall = ViewBindings.findChildViewById(rootView, id);
      if (budgetCheckboxCheckall == null) {
        break missingId;
      }

      id = R.id.budget_ctnqty_all_tv;
      TextView budgetCtnqtyAllTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetCtnqtyAllTv == null) {
        break missingId;
      }

      id = R.id.budget_estimated_cbm_all_tv;
      TextView budgetEstimatedCbmAllTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetEstimatedCbmAllTv == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field names, which decides the reported id when
      // several are absent: if both budget_fifth_col and budget_second_col were missing, the
      // message would name budget_fifth_col because it is checked first.
      id = R.id.budget_fifth_col;
      LinearLayout budgetFifthCol = ViewBindings.findChildViewById(rootView, id);
      if (budgetFifthCol == null) {
        break missingId;
      }

      id = R.id.budget_fourth_col;
      LinearLayout budgetFourthCol = ViewBindings.findChildViewById(rootView, id);
      if (budgetFourthCol == null) {
        break missingId;
      }

      id = R.id.budget_gross_all_tv;
      TextView budgetGrossAllTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetGrossAllTv == null) {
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

      id = R.id.budget_net_all_tv;
      TextView budgetNetAllTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetNetAllTv == null) {
        break missingId;
      }

      id = R.id.budget_payment_all_tv;
      TextView budgetPaymentAllTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetPaymentAllTv == null) {
        break missingId;
      }

      id = R.id.budget_qty_all_tv;
      TextView budgetQtyAllTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetQtyAllTv == null) {
        break missingId;
      }

      id = R.id.budget_second_col;
      LinearLayout budgetSecondCol = ViewBindings.findChildViewById(rootView, id);
      if (budgetSecondCol == null) {
        break missingId;
      }

      id = R.id.budget_selling_all_tv;
      TextView budgetSellingAllTv = ViewBindings.findChildViewById(rootView, id);
      if (budgetSellingAllTv == null) {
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
      LinearLayout horizontalPackListBoxDataWrapper = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPackListBoxDataWrapper == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollview;
      HorizontalScrollView horizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      id = R.id.inc_transparent_dialog;
      View incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
      if (incTransparentDialog == null) {
        break missingId;
      }
      // Built immediately, before the remaining lookups; whatever IncTransparentDialogBinding.bind
      // does with its included layout happens before no_budget_warning and reload_btn_wrapper are
      // checked.
      IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

      id = R.id.no_budget_warning;
      TextView noBudgetWarning = ViewBindings.findChildViewById(rootView, id);
      if (noBudgetWarning == null) {
        break missingId;
      }

      id = R.id.reload_btn_wrapper;
      View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtnWrapper == null) {
        break missingId;
      }
      // Same pattern as the transparent dialog: the found view is wrapped in its own binding,
      // which becomes the reloadBtnWrapper field.
      MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

      // Reached only when every lookup succeeded; the cast is the last check, so a root that is
      // not a ConstraintLayout fails with ClassCastException only after all ids were found.
      return new FragmentAccountBudgetBinding((ConstraintLayout) rootView,
          accountBudgetFragmentRecyclerview, budgetAllCheckboxWrapper, budgetBalanceAllTv,
          budgetBuyingAllAllTv, budgetCbmAllTv, budgetCheckboxCheckall, budgetCtnqtyAllTv,
          budgetEstimatedCbmAllTv, budgetFifthCol, budgetFourthCol, budgetGrossAllTv,
          budgetInfoEigthWrapper, budgetInfoFifthWrapper, budgetInfoFirstWrapper,
          budgetInfoFourthWrapper, budgetInfoSecondWrapper, budgetInfoSeventhWrapper,
          budgetInfoSixthWrapper, budgetInfoThirdWrapper, budgetNetAllTv, budgetPaymentAllTv,
          budgetQtyAllTv, budgetSecondCol, budgetSellingAllTv, budgetThirdCol, budgetTitleWrapper,
          horizontalPackListBoxDataWrapper, horizontalScrollview, binding_incTransparentDialog,
          noBudgetWarning, binding_reloadBtnWrapper);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing
    // budget_fifth_col yields a message ending in id/budget_fifth_col; this line is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not catch it, and a layout missing a required id
    // fails at bind time rather than at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
