/*
 * Wraps the export-options layout so a caller reaches its format, worksheet, PDF orientation,
 * include-image and language controls as typed fields instead of looking each up by ID. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up every required
 * descendant, stops at the first absent one, and otherwise passes them all to the private
 * constructor. A caller that already holds a view inflated from this layout can call bind
 * directly. The object keeps only references to views, so any state it exposes lives in those
 * views.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class PackingContainerExportOptionsContentBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind stores the very view it was handed, cast to
   * LinearLayout, rather than the result of a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton packingContainerExportFormatExcel;

  @NonNull
  public final RadioButton packingContainerExportFormatPdf;

  @NonNull
  public final RadioGroup packingContainerExportFormatRadioGroup;

  @NonNull
  public final CheckBox packingContainerExportIncludeImageCheckbox;

  @NonNull
  public final Spinner packingContainerExportLanguageSpinner;

  @NonNull
  public final RadioButton packingContainerPdfLandscape;

  @NonNull
  public final RadioGroup packingContainerPdfOrientationRadioGroup;

  /**
   * Found by ID below the root, so unlike rootView it is a separate nested LinearLayout.
   */
  @NonNull
  public final LinearLayout packingContainerPdfOrientationWrapper;

  @NonNull
  public final RadioButton packingContainerPdfPortrait;

  @NonNull
  public final RadioButton packingContainerSameFile;

  @NonNull
  public final RadioButton packingContainerSeparateFiles;

  @NonNull
  public final RadioGroup packingContainerWorksheetRadioGroup;

  /**
   * Private, so instances come only from bind after every lookup has returned a view; no field of
   * a returned object is ever null.
   */
  private PackingContainerExportOptionsContentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton packingContainerExportFormatExcel,
      @NonNull RadioButton packingContainerExportFormatPdf,
      @NonNull RadioGroup packingContainerExportFormatRadioGroup,
      @NonNull CheckBox packingContainerExportIncludeImageCheckbox,
      @NonNull Spinner packingContainerExportLanguageSpinner,
      @NonNull RadioButton packingContainerPdfLandscape,
      @NonNull RadioGroup packingContainerPdfOrientationRadioGroup,
      @NonNull LinearLayout packingContainerPdfOrientationWrapper,
      @NonNull RadioButton packingContainerPdfPortrait,
      @NonNull RadioButton packingContainerSameFile,
      @NonNull RadioButton packingContainerSeparateFiles,
      @NonNull RadioGroup packingContainerWorksheetRadioGroup) {
    this.rootView = rootView;
    this.packingContainerExportFormatExcel = packingContainerExportFormatExcel;
    this.packingContainerExportFormatPdf = packingContainerExportFormatPdf;
    this.packingContainerExportFormatRadioGroup = packingContainerExportFormatRadioGroup;
    this.packingContainerExportIncludeImageCheckbox = packingContainerExportIncludeImageCheckbox;
    this.packingContainerExportLanguageSpinner = packingContainerExportLanguageSpinner;
    this.packingContainerPdfLandscape = packingContainerPdfLandscape;
    this.packingContainerPdfOrientationRadioGroup = packingContainerPdfOrientationRadioGroup;
    this.packingContainerPdfOrientationWrapper = packingContainerPdfOrientationWrapper;
    this.packingContainerPdfPortrait = packingContainerPdfPortrait;
    this.packingContainerSameFile = packingContainerSameFile;
    this.packingContainerSeparateFiles = packingContainerSeparateFiles;
    this.packingContainerWorksheetRadioGroup = packingContainerWorksheetRadioGroup;
  }

  /**
   * Returns the same LinearLayout that bind received, so attaching it elsewhere carries along
   * every view this object references.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left unattached;
   * the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static PackingContainerExportOptionsContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params suit that container, and
   * attach is always false. Attachment, when requested, happens by addView afterwards, so bind
   * receives the layout root rather than the parent the inflater would return on attach.
   */
  @NonNull
  public static PackingContainerExportOptionsContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.packing_container_export_options_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; each lookup searches only the root's
   * descendants, and the root itself must be a LinearLayout or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static PackingContainerExportOptionsContentBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required view that is missing.
    int id;
    // Each lookup first stores its ID in id, so when a check breaks out, id still names the view
    // that was not found. For example, if the Excel and PDF buttons exist but the format radio
    // group does not, id equals the radio group's ID when control reaches the error.
    missingId: {
      id = R.id.packing_container_export_format_excel;
      RadioButton packingContainerExportFormatExcel = ViewBindings.findChildViewById(rootView, id);
      if (packingContainerExportFormatExcel == null) {
        break missingId;
      }

      id = R.id.packing_container_export_format_pdf;
      RadioButton packingContainerExportFormatPdf = ViewBindings.findChildViewById(rootView, id);
      if (packingContainerExportFormatPdf == null) {
        break missingId;
      }

      id = R.id.packing_container_export_format_radio_group;
      RadioGroup packingContainerExportFormatRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (packingContainerExportFormatRadioGroup == null) {
        break missingId;
      }

      id = R.id.packing_container_export_include_image_checkbox;
      CheckBox packingContainerExportIncludeImageCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (packingContainerExportIncludeImageCheckbox == null) {
        break missingId;
      }

      id = R.id.packing_container_export_language_spinner;
      Spinner packingContainerExportLanguageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (packingContainerExportLanguageSpinner == null) {
        break missingId;
      }

      id = R.id.packing_container_pdf_landscape;
      RadioButton packingContainerPdfLandscape = ViewBindings.findChildViewById(rootView, id);
      if (packingContainerPdfLandscape == null) {
        break missingId;
      }

      id = R.id.packing_container_pdf_orientation_radio_group;
      RadioGroup packingContainerPdfOrientationRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (packingContainerPdfOrientationRadioGroup == null) {
        break missingId;
      }

      id = R.id.packing_container_pdf_orientation_wrapper;
      LinearLayout packingContainerPdfOrientationWrapper = ViewBindings.findChildViewById(rootView, id);
      if (packingContainerPdfOrientationWrapper == null) {
        break missingId;
      }

      id = R.id.packing_container_pdf_portrait;
      RadioButton packingContainerPdfPortrait = ViewBindings.findChildViewById(rootView, id);
      if (packingContainerPdfPortrait == null) {
        break missingId;
      }

      id = R.id.packing_container_same_file;
      RadioButton packingContainerSameFile = ViewBindings.findChildViewById(rootView, id);
      if (packingContainerSameFile == null) {
        break missingId;
      }

      id = R.id.packing_container_separate_files;
      RadioButton packingContainerSeparateFiles = ViewBindings.findChildViewById(rootView, id);
      if (packingContainerSeparateFiles == null) {
        break missingId;
      }

      id = R.id.packing_container_worksheet_radio_group;
      RadioGroup packingContainerWorksheetRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (packingContainerWorksheetRadioGroup == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; this cast is what requires the root to be a
      // LinearLayout.
      return new PackingContainerExportOptionsContentBinding((LinearLayout) rootView,
          packingContainerExportFormatExcel, packingContainerExportFormatPdf,
          packingContainerExportFormatRadioGroup, packingContainerExportIncludeImageCheckbox,
          packingContainerExportLanguageSpinner, packingContainerPdfLandscape,
          packingContainerPdfOrientationRadioGroup, packingContainerPdfOrientationWrapper,
          packingContainerPdfPortrait, packingContainerSameFile, packingContainerSeparateFiles,
          packingContainerWorksheetRadioGroup);
    }
    // getResourceName gives the full package:type/entry name of the missing ID, so a layout
    // lacking one required view fails here at bind time rather than on later field use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
