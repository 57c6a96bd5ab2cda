/*
 * Holds typed references to the views of the bottomsheet_fob_exchange_content_design layout. These
 * are a confirm button, a caption, a switch and its wrapper, two text fields, and four radio
 * groups with their buttons. Either inflate overload creates the tree and hands its root to bind.
 * bind casts the root once and reuses it as one of the fields, then looks up the other twenty
 * views by ID in a fixed order. It builds the binding only if every one exists and otherwise
 * throws with the name of the first missing ID.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class BottomsheetFobExchangeContentDesignBinding implements ViewBinding {
  /**
   * Root of the tree and the object getRoot returns; bind passes the very same instance into
   * bottomsheetScrollviewViewGroupLinear as well.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this field and getRoot always refer
   * to one object, and changes made through either reference affect the same layout.
   */
  @NonNull
  public final LinearLayout bottomsheetScrollviewViewGroupLinear;

  /**
   * A Material Components button, so the view behind this ID must be a MaterialButton or a
   * subclass for the typed assignment in bind to succeed.
   */
  @NonNull
  public final MaterialButton confirmFobExchangeCalc;

  @NonNull
  public final TextView fobCalculatedLockedCaption;

  /**
   * Typed as the AppCompat SwitchCompat, not the platform Switch; the view behind the ID must
   * match that class.
   */
  @NonNull
  public final SwitchCompat fobCalculatedToggle;

  /**
   * Found by ID under the root, so unlike bottomsheetScrollviewViewGroupLinear it is a separate
   * LinearLayout from the root.
   */
  @NonNull
  public final LinearLayout fobCalculatedToggleWrapper;

  @NonNull
  public final RadioButton fobCifDivisionRb;

  @NonNull
  public final EditText fobCifEt;

  @NonNull
  public final RadioButton fobCifMultiplicationRb;

  /**
   * Each RadioGroup field is bound on its own, separately from the RadioButton fields; the binding
   * records no link between a group and its buttons, so which buttons sit in which group comes
   * only from the layout.
   */
  @NonNull
  public final RadioGroup fobCifRg;

  @NonNull
  public final RadioButton fobExcCurrEuro;

  @NonNull
  public final RadioButton fobExcCurrTl;

  @NonNull
  public final RadioButton fobExcCurrUsd;

  @NonNull
  public final RadioButton fobExcCurrYuan;

  @NonNull
  public final RadioGroup fobExcCurrencyRg;

  @NonNull
  public final RadioButton fobExchangeNoRoundUp;

  @NonNull
  public final RadioButton fobExchangeRoundUp;

  @NonNull
  public final RadioGroup fobExchangeRoundupRg;

  @NonNull
  public final RadioButton rateDivisionRb;

  @NonNull
  public final EditText rateEt;

  @NonNull
  public final RadioButton rateMultiplicationRb;

  @NonNull
  public final RadioGroup rateRg;

  /**
   * Takes the root plus twenty-one view references and only stores them; since just bind calls it,
   * and only after all lookups passed, no field is ever null.
   */
  private BottomsheetFobExchangeContentDesignBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetScrollviewViewGroupLinear,
      @NonNull MaterialButton confirmFobExchangeCalc,
      @NonNull TextView fobCalculatedLockedCaption, @NonNull SwitchCompat fobCalculatedToggle,
      @NonNull LinearLayout fobCalculatedToggleWrapper, @NonNull RadioButton fobCifDivisionRb,
      @NonNull EditText fobCifEt, @NonNull RadioButton fobCifMultiplicationRb,
      @NonNull RadioGroup fobCifRg, @NonNull RadioButton fobExcCurrEuro,
      @NonNull RadioButton fobExcCurrTl, @NonNull RadioButton fobExcCurrUsd,
      @NonNull RadioButton fobExcCurrYuan, @NonNull RadioGroup fobExcCurrencyRg,
      @NonNull RadioButton fobExchangeNoRoundUp, @NonNull RadioButton fobExchangeRoundUp,
      @NonNull RadioGroup fobExchangeRoundupRg, @NonNull RadioButton rateDivisionRb,
      @NonNull EditText rateEt, @NonNull RadioButton rateMultiplicationRb,
      @NonNull RadioGroup rateRg) {
    this.rootView = rootView;
    this.bottomsheetScrollviewViewGroupLinear = bottomsheetScrollviewViewGroupLinear;
    this.confirmFobExchangeCalc = confirmFobExchangeCalc;
    this.fobCalculatedLockedCaption = fobCalculatedLockedCaption;
    this.fobCalculatedToggle = fobCalculatedToggle;
    this.fobCalculatedToggleWrapper = fobCalculatedToggleWrapper;
    this.fobCifDivisionRb = fobCifDivisionRb;
    this.fobCifEt = fobCifEt;
    this.fobCifMultiplicationRb = fobCifMultiplicationRb;
    this.fobCifRg = fobCifRg;
    this.fobExcCurrEuro = fobExcCurrEuro;
    this.fobExcCurrTl = fobExcCurrTl;
    this.fobExcCurrUsd = fobExcCurrUsd;
    this.fobExcCurrYuan = fobExcCurrYuan;
    this.fobExcCurrencyRg = fobExcCurrencyRg;
    this.fobExchangeNoRoundUp = fobExchangeNoRoundUp;
    this.fobExchangeRoundUp = fobExchangeRoundUp;
    this.fobExchangeRoundupRg = fobExchangeRoundupRg;
    this.rateDivisionRb = rateDivisionRb;
    this.rateEt = rateEt;
    this.rateMultiplicationRb = rateMultiplicationRb;
    this.rateRg = rateRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetFobExchangeContentDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving the caller to add getRoot to a container, for
    // example a bottom sheet's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetFobExchangeContentDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The hard false keeps the inflater's return value equal to the layout root even when a parent
    // is given; attaching with true would return parent, and bind would then cast and search the
    // wrong view. Supplying parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.bottomsheet_fob_exchange_content_design, parent, false);
    // Requires a non-null parent in this case, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetFobExchangeContentDesignBinding bind(@NonNull View rootView) {
    int id;
    // On any break, control jumps past the return to the throw below, with id left holding the ID
    // of the lookup that failed.
    missingId: {
      // A plain cast with no null check: it runs before any lookup, so a root that is not a
      // LinearLayout ends in ClassCastException, not the missing-ID message.
      LinearLayout bottomsheetScrollviewViewGroupLinear = (LinearLayout) rootView;

      // Lookups run in this fixed order, and the first null stops the search, so only one missing
      // ID is reported per call even when several views are absent.
      id = R.id.confirm_fob_exchange_calc;
      MaterialButton confirmFobExchangeCalc = ViewBindings.findChildViewById(rootView, id);
      if (confirmFobExchangeCalc == null) {
        break missingId;
      }

      id = R.id.fob_calculated_locked_caption;
      TextView fobCalculatedLockedCaption = ViewBindings.findChildViewById(rootView, id);
      if (fobCalculatedLockedCaption == null) {
        break missingId;
      }

      id = R.id.fob_calculated_toggle;
      // findChildViewById is generic, so the cast happens on this assignment; a view that exists
      // under this ID but is not a SwitchCompat throws ClassCastException instead of taking the
      // missing-ID path.
      SwitchCompat fobCalculatedToggle = ViewBindings.findChildViewById(rootView, id);
      if (fobCalculatedToggle == null) {
        break missingId;
      }

      id = R.id.fob_calculated_toggle_wrapper;
      LinearLayout fobCalculatedToggleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fobCalculatedToggleWrapper == null) {
        break missingId;
      }

      id = R.id.fob_cif_division_rb;
      RadioButton fobCifDivisionRb = ViewBindings.findChildViewById(rootView, id);
      if (fobCifDivisionRb == null) {
        break missingId;
      }

      id = R.id.fob_cif_et;
      EditText fobCifEt = ViewBindings.findChildViewById(rootView, id);
      if (fobCifEt == null) {
        break missingId;
      }

      id = R.id.fob_cif_multiplication_rb;
      RadioButton fobCifMultiplicationRb = ViewBindings.findChildViewById(rootView, id);
      if (fobCifMultiplicationRb == null) {
        break missingId;
      }

      id = R.id.fob_cif_rg;
      RadioGroup fobCifRg = ViewBindings.findChildViewById(rootView, id);
      if (fobCifRg == null) {
        break missingId;
      }

      id = R.id.fob_exc_curr_euro;
      RadioButton fobExcCurrEuro = ViewBindings.findChildViewById(rootView, id);
      if (fobExcCurrEuro == null) {
        break missingId;
      }

      id = R.id.fob_exc_curr_tl;
      RadioButton fobExcCurrTl = ViewBindings.findChildViewById(rootView, id);
      if (fobExcCurrTl == null) {
        break missingId;
      }

      id = R.id.fob_exc_curr_usd;
      RadioButton fobExcCurrUsd = ViewBindings.findChildViewById(rootView, id);
      if (fobExcCurrUsd == null) {
        break missingId;
      }

      id = R.id.fob_exc_curr_yuan;
      RadioButton fobExcCurrYuan = ViewBindings.findChildViewById(rootView, id);
      if (fobExcCurrYuan == null) {
        break missingId;
      }

      id = R.id.fob_exc_currency_rg;
      RadioGroup fobExcCurrencyRg = ViewBindings.findChildViewById(rootView, id);
      if (fobExcCurrencyRg == null) {
        break missingId;
      }

      id = R.id.fob_exchange_no_round_up;
      RadioButton fobExchangeNoRoundUp = ViewBindings.findChildViewById(rootView, id);
      if (fobExchangeNoRoundUp == null) {
        break missingId;
      }

      id = R.id.fob_exchange_round_up;
      RadioButton fobExchangeRoundUp = ViewBindings.findChildViewById(rootView, id);
      if (fobExchangeRoundUp == null) {
        break missingId;
      }

      id = R.id.fob_exchange_roundup_rg;
      RadioGroup fobExchangeRoundupRg = ViewBindings.findChildViewById(rootView, id);
      if (fobExchangeRoundupRg == null) {
        break missingId;
      }

      id = R.id.rate_division_rb;
      RadioButton rateDivisionRb = ViewBindings.findChildViewById(rootView, id);
      if (rateDivisionRb == null) {
        break missingId;
      }

      id = R.id.rate_et;
      EditText rateEt = ViewBindings.findChildViewById(rootView, id);
      if (rateEt == null) {
        break missingId;
      }

      id = R.id.rate_multiplication_rb;
      RadioButton rateMultiplicationRb = ViewBindings.findChildViewById(rootView, id);
      if (rateMultiplicationRb == null) {
        break missingId;
      }

      id = R.id.rate_rg;
      RadioGroup rateRg = ViewBindings.findChildViewById(rootView, id);
      if (rateRg == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null views; the root is passed twice,
      // as rootView and as bottomsheetScrollviewViewGroupLinear.
      return new BottomsheetFobExchangeContentDesignBinding((LinearLayout) rootView,
          bottomsheetScrollviewViewGroupLinear, confirmFobExchangeCalc, fobCalculatedLockedCaption,
          fobCalculatedToggle, fobCalculatedToggleWrapper, fobCifDivisionRb, fobCifEt,
          fobCifMultiplicationRb, fobCifRg, fobExcCurrEuro, fobExcCurrTl, fobExcCurrUsd,
          fobExcCurrYuan, fobExcCurrencyRg, fobExchangeNoRoundUp, fobExchangeRoundUp,
          fobExchangeRoundupRg, rateDivisionRb, rateEt, rateMultiplicationRb, rateRg);
    }
    // Converts the numeric ID into its full package:type/entry resource name so the exception text
    // names the view; raised as NullPointerException so bind never returns a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
