/*
 * Holds typed references to the thirteen LinearLayout menu rows of the
 * bottomsheet_more_actions_menu layout, whose root is a ScrollView. A caller either inflates the
 * layout through one of the two inflate methods or passes an already inflated root to bind. Both
 * paths end in bind, which looks up every row by id and only then calls the private constructor.
 * Because of that order, an instance exists only when every row was found, so the public fields
 * never hold null. The binding keeps no state beyond these final references.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class BottomsheetMoreActionsMenuBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind sets it by casting the view it was given to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout menuDeletePage;

  @NonNull
  public final LinearLayout menuDeleteSelected;

  @NonNull
  public final LinearLayout menuExchangeFob;

  @NonNull
  public final LinearLayout menuExportFile;

  @NonNull
  public final LinearLayout menuMovePage;

  @NonNull
  public final LinearLayout menuMoveToFile;

  @NonNull
  public final LinearLayout menuNewFile;

  @NonNull
  public final LinearLayout menuPercentage;

  @NonNull
  public final LinearLayout menuRenameFile;

  @NonNull
  public final LinearLayout menuResetPrice;

  @NonNull
  public final LinearLayout menuSaveAsOrder;

  @NonNull
  public final LinearLayout menuSavePriceAsHistory;

  @NonNull
  public final LinearLayout menuSelectByCriteria;

  /**
   * Private, so bind is the only way to build an instance; it stores the references without
   * checking them and relies on bind having already rejected nulls.
   */
  private BottomsheetMoreActionsMenuBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout menuDeletePage, @NonNull LinearLayout menuDeleteSelected,
      @NonNull LinearLayout menuExchangeFob, @NonNull LinearLayout menuExportFile,
      @NonNull LinearLayout menuMovePage, @NonNull LinearLayout menuMoveToFile,
      @NonNull LinearLayout menuNewFile, @NonNull LinearLayout menuPercentage,
      @NonNull LinearLayout menuRenameFile, @NonNull LinearLayout menuResetPrice,
      @NonNull LinearLayout menuSaveAsOrder, @NonNull LinearLayout menuSavePriceAsHistory,
      @NonNull LinearLayout menuSelectByCriteria) {
    this.rootView = rootView;
    this.menuDeletePage = menuDeletePage;
    this.menuDeleteSelected = menuDeleteSelected;
    this.menuExchangeFob = menuExchangeFob;
    this.menuExportFile = menuExportFile;
    this.menuMovePage = menuMovePage;
    this.menuMoveToFile = menuMoveToFile;
    this.menuNewFile = menuNewFile;
    this.menuPercentage = menuPercentage;
    this.menuRenameFile = menuRenameFile;
    this.menuResetPrice = menuResetPrice;
    this.menuSaveAsOrder = menuSaveAsOrder;
    this.menuSavePriceAsHistory = menuSavePriceAsHistory;
    this.menuSelectByCriteria = menuSelectByCriteria;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetMoreActionsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetMoreActionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach, because attaching there would make it return
    // the parent instead of the layout root that bind needs; a given parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.bottomsheet_more_actions_menu, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetMoreActionsMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.menu_delete_page;
      LinearLayout menuDeletePage = ViewBindings.findChildViewById(rootView, id);
      if (menuDeletePage == null) {
        break missingId;
      }

      id = R.id.menu_delete_selected;
      LinearLayout menuDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (menuDeleteSelected == null) {
        break missingId;
      }

      id = R.id.menu_exchange_fob;
      LinearLayout menuExchangeFob = ViewBindings.findChildViewById(rootView, id);
      if (menuExchangeFob == null) {
        break missingId;
      }

      id = R.id.menu_export_file;
      LinearLayout menuExportFile = ViewBindings.findChildViewById(rootView, id);
      if (menuExportFile == null) {
        break missingId;
      }

      id = R.id.menu_move_page;
      LinearLayout menuMovePage = ViewBindings.findChildViewById(rootView, id);
      if (menuMovePage == null) {
        break missingId;
      }

      id = R.id.menu_move_to_file;
      LinearLayout menuMoveToFile = ViewBindings.findChildViewById(rootView, id);
      if (menuMoveToFile == null) {
        break missingId;
      }

      id = R.id.menu_new_file;
      LinearLayout menuNewFile = ViewBindings.findChildViewById(rootView, id);
      if (menuNewFile == null) {
        break missingId;
      }

      id = R.id.menu_percentage;
      LinearLayout menuPercentage = ViewBindings.findChildViewById(rootView, id);
      if (menuPercentage == null) {
        break missingId;
      }

      id = R.id.menu_rename_file;
      LinearLayout menuRenameFile = ViewBindings.findChildViewById(rootView, id);
      if (menuRenameFile == null) {
        break missingId;
      }

      id = R.id.menu_reset_price;
      LinearLayout menuResetPrice = ViewBindings.findChildViewById(rootView, id);
      if (menuResetPrice == null) {
        break missingId;
      }

      id = R.id.menu_save_as_order;
      LinearLayout menuSaveAsOrder = ViewBindings.findChildViewById(rootView, id);
      if (menuSaveAsOrder == null) {
        break missingId;
      }

      id = R.id.menu_save_price_as_history;
      LinearLayout menuSavePriceAsHistory = ViewBindings.findChildViewById(rootView, id);
      if (menuSavePriceAsHistory == null) {
        break missingId;
      }

      id = R.id.menu_select_by_criteria;
      LinearLayout menuSelectByCriteria = ViewBindings.findChildViewById(rootView, id);
      if (menuSelectByCriteria == null) {
        break missingId;
      }

      return new BottomsheetMoreActionsMenuBinding((ScrollView) rootView, menuDeletePage,
          menuDeleteSelected, menuExchangeFob, menuExportFile, menuMovePage, menuMoveToFile,
          menuNewFile, menuPercentage, menuRenameFile, menuResetPrice, menuSaveAsOrder,
          menuSavePriceAsHistory, menuSelectByCriteria);
    }
    // Turns the failing numeric id into its resource name, so a missing menu_percentage row is
    // reported by that name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
