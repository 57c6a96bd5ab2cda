/*
 * Binds the create-workbench-file bottom sheet (layout bottomsheet_create_workbench_file) to its
 * filename field, currency choice and contact-card rows. inflate builds the tree and then calls
 * bind. bind resolves eleven required ids in a fixed order and builds the binding only when all
 * are found. The currency is exposed both as a RadioGroup and as four individual RadioButtons, and
 * two rows are bound as LinearLayouts along with their icon and text views. Every field is final
 * and refers into the one tree passed to bind.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class BottomsheetCreateWorkbenchFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as an ImageView, so a view of another type at this id fails at bind with
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final ImageView createWorkbenchContactCardChevron;

  @NonNull
  public final TextView createWorkbenchContactCardSelectedTv;

  /**
   * Typed as LinearLayout, so the layout must declare a LinearLayout at this id, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout createWorkbenchContactCardSelectorRow;

  @NonNull
  public final RadioButton createWorkbenchCurrencyCny;

  @NonNull
  public final RadioButton createWorkbenchCurrencyEur;

  /**
   * The group gives one checked id for the currency choice; the four buttons below it are also
   * bound for direct access.
   */
  @NonNull
  public final RadioGroup createWorkbenchCurrencyRg;

  @NonNull
  public final RadioButton createWorkbenchCurrencyTry;

  @NonNull
  public final RadioButton createWorkbenchCurrencyUsd;

  @NonNull
  public final EditText createWorkbenchFilenameEt;

  @NonNull
  public final ImageView createWorkbenchNewContactCardIcon;

  /**
   * Also typed as LinearLayout, with the same type rule as the selector row.
   */
  @NonNull
  public final LinearLayout createWorkbenchNewContactCardRow;

  /**
   * Private and called only from bind once all eleven lookups succeeded, so every field is
   * non-null.
   */
  private BottomsheetCreateWorkbenchFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView createWorkbenchContactCardChevron,
      @NonNull TextView createWorkbenchContactCardSelectedTv,
      @NonNull LinearLayout createWorkbenchContactCardSelectorRow,
      @NonNull RadioButton createWorkbenchCurrencyCny, @NonNull RadioButton createWorkbenchCurrencyEur,
      @NonNull RadioGroup createWorkbenchCurrencyRg, @NonNull RadioButton createWorkbenchCurrencyTry,
      @NonNull RadioButton createWorkbenchCurrencyUsd, @NonNull EditText createWorkbenchFilenameEt,
      @NonNull ImageView createWorkbenchNewContactCardIcon,
      @NonNull LinearLayout createWorkbenchNewContactCardRow) {
    this.rootView = rootView;
    this.createWorkbenchContactCardChevron = createWorkbenchContactCardChevron;
    this.createWorkbenchContactCardSelectedTv = createWorkbenchContactCardSelectedTv;
    this.createWorkbenchContactCardSelectorRow = createWorkbenchContactCardSelectorRow;
    this.createWorkbenchCurrencyCny = createWorkbenchCurrencyCny;
    this.createWorkbenchCurrencyEur = createWorkbenchCurrencyEur;
    this.createWorkbenchCurrencyRg = createWorkbenchCurrencyRg;
    this.createWorkbenchCurrencyTry = createWorkbenchCurrencyTry;
    this.createWorkbenchCurrencyUsd = createWorkbenchCurrencyUsd;
    this.createWorkbenchFilenameEt = createWorkbenchFilenameEt;
    this.createWorkbenchNewContactCardIcon = createWorkbenchNewContactCardIcon;
    this.createWorkbenchNewContactCardRow = createWorkbenchNewContactCardRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetCreateWorkbenchFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView with NullPointerException.
   */
  @NonNull
  public static BottomsheetCreateWorkbenchFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters here; false makes the inflater return the layout root,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.bottomsheet_create_workbench_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a LinearLayout, or the cast at construction throws
   * ClassCastException. Lookups search below rootView only.
   */
  @NonNull
  public static BottomsheetCreateWorkbenchFileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.create_workbench_contact_card_chevron;
      ImageView createWorkbenchContactCardChevron = ViewBindings.findChildViewById(rootView, id);
      if (createWorkbenchContactCardChevron == null) {
        break missingId;
      }

      id = R.id.create_workbench_contact_card_selected_tv;
      TextView createWorkbenchContactCardSelectedTv = ViewBindings.findChildViewById(rootView, id);
      if (createWorkbenchContactCardSelectedTv == null) {
        break missingId;
      }

      id = R.id.create_workbench_contact_card_selector_row;
      // The lookup's generic result is cast to LinearLayout on assignment, so a type mismatch
      // throws here and the id is not reported by the missing-view message.
      LinearLayout createWorkbenchContactCardSelectorRow = ViewBindings.findChildViewById(rootView, id);
      if (createWorkbenchContactCardSelectorRow == null) {
        break missingId;
      }

      id = R.id.create_workbench_currency_cny;
      RadioButton createWorkbenchCurrencyCny = ViewBindings.findChildViewById(rootView, id);
      if (createWorkbenchCurrencyCny == null) {
        break missingId;
      }

      id = R.id.create_workbench_currency_eur;
      RadioButton createWorkbenchCurrencyEur = ViewBindings.findChildViewById(rootView, id);
      if (createWorkbenchCurrencyEur == null) {
        break missingId;
      }

      // Checks run in alphabetical id order, so the group falls between the eur and try buttons.
      // This only affects which id a failure names.
      id = R.id.create_workbench_currency_rg;
      RadioGroup createWorkbenchCurrencyRg = ViewBindings.findChildViewById(rootView, id);
      if (createWorkbenchCurrencyRg == null) {
        break missingId;
      }

      id = R.id.create_workbench_currency_try;
      RadioButton createWorkbenchCurrencyTry = ViewBindings.findChildViewById(rootView, id);
      if (createWorkbenchCurrencyTry == null) {
        break missingId;
      }

      id = R.id.create_workbench_currency_usd;
      RadioButton createWorkbenchCurrencyUsd = ViewBindings.findChildViewById(rootView, id);
      if (createWorkbenchCurrencyUsd == null) {
        break missingId;
      }

      // If both filename_et and usd are missing, usd is checked first and is the only one
      // reported.
      id = R.id.create_workbench_filename_et;
      EditText createWorkbenchFilenameEt = ViewBindings.findChildViewById(rootView, id);
      if (createWorkbenchFilenameEt == null) {
        break missingId;
      }

      id = R.id.create_workbench_new_contact_card_icon;
      ImageView createWorkbenchNewContactCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (createWorkbenchNewContactCardIcon == null) {
        break missingId;
      }

      id = R.id.create_workbench_new_contact_card_row;
      LinearLayout createWorkbenchNewContactCardRow = ViewBindings.findChildViewById(rootView, id);
      if (createWorkbenchNewContactCardRow == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups returned null.
      return new BottomsheetCreateWorkbenchFileBinding((LinearLayout) rootView,
          createWorkbenchContactCardChevron, createWorkbenchContactCardSelectedTv,
          createWorkbenchContactCardSelectorRow, createWorkbenchCurrencyCny,
          createWorkbenchCurrencyEur, createWorkbenchCurrencyRg, createWorkbenchCurrencyTry,
          createWorkbenchCurrencyUsd, createWorkbenchFilenameEt, createWorkbenchNewContactCardIcon,
          createWorkbenchNewContactCardRow);
    }
    // Looks up the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException naming the resource, for example
    // com.lantevio.ezinq:id/create_workbench_filename_et.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
