/*
 * Holds typed references to sixteen views inside a layout whose root is a LinearLayout: three
 * radio groups, eight radio buttons, a checkbox, a spinner, a button and two nested LinearLayouts.
 * inflate builds the views from the layout resource and passes the root to bind. bind resolves
 * every ID in a fixed order, throws on the first one that is missing, and otherwise fills the
 * private constructor. The object keeps no state beyond these final references to one view tree.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * Each field is set once, so the references stay tied to the tree passed to bind. Binding a fresh
 * tree means calling bind again and getting a new object.
 */
public final class HomeProductExportOptionsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup exportColumnSetAudience;

  @NonNull
  public final Button exportColumnSetSave;

  /**
   * A descendant found by ID, distinct from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout exportColumnsContainer;

  /**
   * The radio buttons are held alongside their groups as separate fields. bind finds each one by
   * ID anywhere under the root and does not check which group contains it.
   */
  @NonNull
  public final RadioButton exportFormatExcel;

  @NonNull
  public final RadioButton exportFormatPdf;

  @NonNull
  public final RadioGroup exportFormatRadioGroup;

  @NonNull
  public final CheckBox exportIncludeImageCheckbox;

  @NonNull
  public final Spinner exportLanguageSpinner;

  @NonNull
  public final RadioGroup exportPdfShapeRadioGroup;

  @NonNull
  public final LinearLayout exportPdfShapeWrapper;

  @NonNull
  public final RadioButton exportSetCustomer;

  @NonNull
  public final RadioButton exportSetMyself;

  @NonNull
  public final RadioButton radioPdfShapeCardGrid;

  @NonNull
  public final RadioButton radioPdfShapeList;

  @NonNull
  public final RadioButton radioPdfShapePhotoBand;

  @NonNull
  public final RadioButton radioPdfShapeSpecTile;

  /**
   * The parameter order matches the order in which bind passes its locals. Many parameters share
   * the RadioButton type, so reordering only one side would silently swap views without a compile
   * error.
   */
  private HomeProductExportOptionsContentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup exportColumnSetAudience, @NonNull Button exportColumnSetSave,
      @NonNull LinearLayout exportColumnsContainer, @NonNull RadioButton exportFormatExcel,
      @NonNull RadioButton exportFormatPdf, @NonNull RadioGroup exportFormatRadioGroup,
      @NonNull CheckBox exportIncludeImageCheckbox, @NonNull Spinner exportLanguageSpinner,
      @NonNull RadioGroup exportPdfShapeRadioGroup, @NonNull LinearLayout exportPdfShapeWrapper,
      @NonNull RadioButton exportSetCustomer, @NonNull RadioButton exportSetMyself,
      @NonNull RadioButton radioPdfShapeCardGrid, @NonNull RadioButton radioPdfShapeList,
      @NonNull RadioButton radioPdfShapePhotoBand, @NonNull RadioButton radioPdfShapeSpecTile) {
    this.rootView = rootView;
    this.exportColumnSetAudience = exportColumnSetAudience;
    this.exportColumnSetSave = exportColumnSetSave;
    this.exportColumnsContainer = exportColumnsContainer;
    this.exportFormatExcel = exportFormatExcel;
    this.exportFormatPdf = exportFormatPdf;
    this.exportFormatRadioGroup = exportFormatRadioGroup;
    this.exportIncludeImageCheckbox = exportIncludeImageCheckbox;
    this.exportLanguageSpinner = exportLanguageSpinner;
    this.exportPdfShapeRadioGroup = exportPdfShapeRadioGroup;
    this.exportPdfShapeWrapper = exportPdfShapeWrapper;
    this.exportSetCustomer = exportSetCustomer;
    this.exportSetMyself = exportSetMyself;
    this.radioPdfShapeCardGrid = radioPdfShapeCardGrid;
    this.radioPdfShapeList = radioPdfShapeList;
    this.radioPdfShapePhotoBand = radioPdfShapePhotoBand;
    this.radioPdfShapeSpecTile = radioPdfShapeSpecTile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static HomeProductExportOptionsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   * The parent is otherwise used only for layout params during inflation.
   */
  @NonNull
  public static HomeProductExportOptionsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout root, which is what bind must receive;
    // the optional attach is done by hand below.
    View root = inflater.inflate(R.layout.home_product_export_options_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProductExportOptionsContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which ID is named when several are missing. The earliest
    // missing one in this sequence wins, and later lookups are skipped.
    missingId: {
      id = R.id.export_column_set_audience;
      // The local's type comes from the generic return of findChildViewById. A view with this ID
      // but of a different class therefore fails here with ClassCastException, not with the
      // missing-ID message.
      RadioGroup exportColumnSetAudience = ViewBindings.findChildViewById(rootView, id);
      if (exportColumnSetAudience == null) {
        break missingId;
      }

      id = R.id.export_column_set_save;
      Button exportColumnSetSave = ViewBindings.findChildViewById(rootView, id);
      if (exportColumnSetSave == null) {
        break missingId;
      }

      id = R.id.export_columns_container;
      LinearLayout exportColumnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportColumnsContainer == null) {
        break missingId;
      }

      id = R.id.export_format_excel;
      RadioButton exportFormatExcel = ViewBindings.findChildViewById(rootView, id);
      if (exportFormatExcel == null) {
        break missingId;
      }

      id = R.id.export_format_pdf;
      RadioButton exportFormatPdf = ViewBindings.findChildViewById(rootView, id);
      if (exportFormatPdf == null) {
        break missingId;
      }

      id = R.id.export_format_radio_group;
      RadioGroup exportFormatRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (exportFormatRadioGroup == null) {
        break missingId;
      }

      id = R.id.export_include_image_checkbox;
      CheckBox exportIncludeImageCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (exportIncludeImageCheckbox == null) {
        break missingId;
      }

      id = R.id.export_language_spinner;
      Spinner exportLanguageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (exportLanguageSpinner == null) {
        break missingId;
      }

      id = R.id.export_pdf_shape_radio_group;
      RadioGroup exportPdfShapeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (exportPdfShapeRadioGroup == null) {
        break missingId;
      }

      id = R.id.export_pdf_shape_wrapper;
      LinearLayout exportPdfShapeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (exportPdfShapeWrapper == null) {
        break missingId;
      }

      id = R.id.export_set_customer;
      RadioButton exportSetCustomer = ViewBindings.findChildViewById(rootView, id);
      if (exportSetCustomer == null) {
        break missingId;
      }

      id = R.id.export_set_myself;
      RadioButton exportSetMyself = ViewBindings.findChildViewById(rootView, id);
      if (exportSetMyself == null) {
        break missingId;
      }

      // Each radio button is found even when it sits inside a RadioGroup, because the search
      // descends through the children of the root rather than stopping at the first level.
      id = R.id.radio_pdf_shape_card_grid;
      RadioButton radioPdfShapeCardGrid = ViewBindings.findChildViewById(rootView, id);
      if (radioPdfShapeCardGrid == null) {
        break missingId;
      }

      id = R.id.radio_pdf_shape_list;
      RadioButton radioPdfShapeList = ViewBindings.findChildViewById(rootView, id);
      if (radioPdfShapeList == null) {
        break missingId;
      }

      id = R.id.radio_pdf_shape_photo_band;
      RadioButton radioPdfShapePhotoBand = ViewBindings.findChildViewById(rootView, id);
      if (radioPdfShapePhotoBand == null) {
        break missingId;
      }

      id = R.id.radio_pdf_shape_spec_tile;
      RadioButton radioPdfShapeSpecTile = ViewBindings.findChildViewById(rootView, id);
      if (radioPdfShapeSpecTile == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a LinearLayout is reported only
      // after all sixteen children were found.
      return new HomeProductExportOptionsContentBinding((LinearLayout) rootView,
          exportColumnSetAudience, exportColumnSetSave, exportColumnsContainer, exportFormatExcel,
          exportFormatPdf, exportFormatRadioGroup, exportIncludeImageCheckbox,
          exportLanguageSpinner, exportPdfShapeRadioGroup, exportPdfShapeWrapper, exportSetCustomer,
          exportSetMyself, radioPdfShapeCardGrid, radioPdfShapeList, radioPdfShapePhotoBand,
          radioPdfShapeSpecTile);
    }
    // Only a break reaches here. Example: "Missing required view with ID:
    // com.lantevio.ezinq:id/export_language_spinner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
