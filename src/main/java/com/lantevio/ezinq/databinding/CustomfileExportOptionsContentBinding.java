/*
 * Gives typed access to the views of the custom-file export options layout, whose root is a
 * ScrollView. Both inflate methods end in bind, which can also take a tree inflated elsewhere.
 * bind looks up all twenty-five child views by id, stops at the first one that is absent and
 * throws, and otherwise passes every view with the root to the private constructor. Because of
 * that, a returned instance never holds a null view, and its final fields keep pointing at the
 * same views for its whole life.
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
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * Implements ViewBinding so generic code can reach the tree's top view through getRoot. Every
 * public field is final and is set once, from bind's lookups.
 */
public final class CustomfileExportOptionsContentBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the declared return type to
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * This box and the next one are both CheckBoxes, so they can be swapped without a compile
     * error; they differ only by the id each was found under.
     */
    @NonNull
    public final CheckBox checkboxSelectAllStandard;

    @NonNull
    public final CheckBox checkboxSelectAllTabs;

    @NonNull
    public final LinearLayout customfileColumnSelectionContainer;

    /**
     * Bound as its own field alongside the two RadioButtons found under
     * customfile_export_set_customer and customfile_export_set_myself. Callers can read the
     * group's checked id or test each button directly.
     */
    @NonNull
    public final RadioGroup customfileExportColumnSetAudience;

    @NonNull
    public final Button customfileExportColumnSetSave;

    @NonNull
    public final RadioGroup customfileExportFormatRadioGroup;

    @NonNull
    public final CheckBox customfileExportIncludeImageCheckbox;

    @NonNull
    public final Spinner customfileExportLanguageSpinner;

    @NonNull
    public final RadioButton customfileExportSetCustomer;

    @NonNull
    public final RadioButton customfileExportSetMyself;

    @NonNull
    public final RadioGroup customfilePdfOrientationRadioGroup;

    /**
     * A LinearLayout found under its own id, separate from the orientation RadioGroup that bind
     * looks up just before it.
     */
    @NonNull
    public final LinearLayout customfilePdfOrientationWrapper;

    @NonNull
    public final RadioGroup customfilePdfShapeRadioGroup;

    @NonNull
    public final LinearLayout customfileTabSelectionContainer;

    @NonNull
    public final RadioGroup customfileWorksheetRadioGroup;

    @NonNull
    public final RadioButton radioCustomfileExportExcel;

    @NonNull
    public final RadioButton radioCustomfileExportPdf;

    @NonNull
    public final RadioButton radioCustomfilePdfLandscape;

    @NonNull
    public final RadioButton radioCustomfilePdfPortrait;

    @NonNull
    public final RadioButton radioCustomfilePdfShapeCardGrid;

    @NonNull
    public final RadioButton radioCustomfilePdfShapeList;

    @NonNull
    public final RadioButton radioCustomfilePdfShapePhotoBand;

    @NonNull
    public final RadioButton radioCustomfilePdfShapeSpecTile;

    @NonNull
    public final RadioButton radioCustomfileSameWorksheet;

    @NonNull
    public final RadioButton radioCustomfileSeparateWorksheets;

    /**
     * Private, so instances come only from bind. It stores its arguments unchanged and checks
     * nothing itself; the non-null guarantee comes from bind, which never reaches this call with a
     * null view.
     */
    private CustomfileExportOptionsContentBinding(@NonNull ScrollView rootView,
            @NonNull CheckBox checkboxSelectAllStandard, @NonNull CheckBox checkboxSelectAllTabs,
            @NonNull LinearLayout customfileColumnSelectionContainer,
            @NonNull RadioGroup customfileExportColumnSetAudience,
            @NonNull Button customfileExportColumnSetSave,
            @NonNull RadioGroup customfileExportFormatRadioGroup,
            @NonNull CheckBox customfileExportIncludeImageCheckbox,
            @NonNull Spinner customfileExportLanguageSpinner,
            @NonNull RadioButton customfileExportSetCustomer,
            @NonNull RadioButton customfileExportSetMyself,
            @NonNull RadioGroup customfilePdfOrientationRadioGroup,
            @NonNull LinearLayout customfilePdfOrientationWrapper,
            @NonNull RadioGroup customfilePdfShapeRadioGroup,
            @NonNull LinearLayout customfileTabSelectionContainer,
            @NonNull RadioGroup customfileWorksheetRadioGroup,
            @NonNull RadioButton radioCustomfileExportExcel,
            @NonNull RadioButton radioCustomfileExportPdf,
            @NonNull RadioButton radioCustomfilePdfLandscape,
            @NonNull RadioButton radioCustomfilePdfPortrait,
            @NonNull RadioButton radioCustomfilePdfShapeCardGrid,
            @NonNull RadioButton radioCustomfilePdfShapeList,
            @NonNull RadioButton radioCustomfilePdfShapePhotoBand,
            @NonNull RadioButton radioCustomfilePdfShapeSpecTile,
            @NonNull RadioButton radioCustomfileSameWorksheet,
            @NonNull RadioButton radioCustomfileSeparateWorksheets) {
        // The assignments follow the parameter order, and that order matches the argument list in
        // bind. Swapping two parameters of the same type, such as two RadioButtons, would still
        // compile but would wire each field to the wrong view.
        this.rootView = rootView;
        this.checkboxSelectAllStandard = checkboxSelectAllStandard;
        this.checkboxSelectAllTabs = checkboxSelectAllTabs;
        this.customfileColumnSelectionContainer = customfileColumnSelectionContainer;
        this.customfileExportColumnSetAudience = customfileExportColumnSetAudience;
        this.customfileExportColumnSetSave = customfileExportColumnSetSave;
        this.customfileExportFormatRadioGroup = customfileExportFormatRadioGroup;
        this.customfileExportIncludeImageCheckbox = customfileExportIncludeImageCheckbox;
        this.customfileExportLanguageSpinner = customfileExportLanguageSpinner;
        this.customfileExportSetCustomer = customfileExportSetCustomer;
        this.customfileExportSetMyself = customfileExportSetMyself;
        this.customfilePdfOrientationRadioGroup = customfilePdfOrientationRadioGroup;
        this.customfilePdfOrientationWrapper = customfilePdfOrientationWrapper;
        this.customfilePdfShapeRadioGroup = customfilePdfShapeRadioGroup;
        this.customfileTabSelectionContainer = customfileTabSelectionContainer;
        this.customfileWorksheetRadioGroup = customfileWorksheetRadioGroup;
        this.radioCustomfileExportExcel = radioCustomfileExportExcel;
        this.radioCustomfileExportPdf = radioCustomfileExportPdf;
        this.radioCustomfilePdfLandscape = radioCustomfilePdfLandscape;
        this.radioCustomfilePdfPortrait = radioCustomfilePdfPortrait;
        this.radioCustomfilePdfShapeCardGrid = radioCustomfilePdfShapeCardGrid;
        this.radioCustomfilePdfShapeList = radioCustomfilePdfShapeList;
        this.radioCustomfilePdfShapePhotoBand = radioCustomfilePdfShapePhotoBand;
        this.radioCustomfilePdfShapeSpecTile = radioCustomfilePdfShapeSpecTile;
        this.radioCustomfileSameWorksheet = radioCustomfileSameWorksheet;
        this.radioCustomfileSeparateWorksheets = radioCustomfileSeparateWorksheets;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent. The root view therefore gets no LayoutParams from a parent, and layout
     * attributes on the root element that need one stay unused until the caller attaches the view
     * somewhere.
     */
    @NonNull
    public static CustomfileExportOptionsContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomfileExportOptionsContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asks to attach, so the
        // returned View is the layout's own root rather than the parent. Here parent only supplies
        // LayoutParams for that root.
        View root = inflater.inflate(R.layout.customfile_export_options_content, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws
        // NullPointerException. The view is added before bind runs, so a bind failure still leaves
        // the view inside the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths share bind, so the lookups and the error handling exist only once.
        return bind(root);
    }

    @NonNull
    public static CustomfileExportOptionsContentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed. The error code below the block turns that id into the name shown in
        // the message.
        int id;
        // The labeled block acts as a single exit. Each failed lookup breaks out to the shared
        // throw below instead of repeating it, and the only normal way out of the block is the
        // return at its end.
        missingId: {
            // ViewBindings.findChildViewById searches the descendants of rootView and returns null
            // when no view has this id. The result is cast to the declared type through generics,
            // so a view of another class under this id throws ClassCastException rather than
            // returning null.
            id = R.id.checkboxSelectAllStandard;
            CheckBox checkboxSelectAllStandard = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in the order written here, which follows the id names alphabetically,
            // and they stop at the first miss. For example, if both select-all boxes are absent,
            // only checkboxSelectAllStandard is reported; the second box is never searched for.
            if (checkboxSelectAllStandard == null) {
                break missingId;
            }

            id = R.id.checkboxSelectAllTabs;
            CheckBox checkboxSelectAllTabs = ViewBindings.findChildViewById(rootView, id);
            if (checkboxSelectAllTabs == null) {
                break missingId;
            }

            // From this lookup on, the ids are snake_case while the fields are camelCase. The
            // error message uses the resource id name, so it will not match the Java field name.
            id = R.id.customfile_column_selection_container;
            LinearLayout customfileColumnSelectionContainer = ViewBindings.findChildViewById(rootView, id);
            if (customfileColumnSelectionContainer == null) {
                break missingId;
            }

            id = R.id.customfile_export_column_set_audience;
            RadioGroup customfileExportColumnSetAudience = ViewBindings.findChildViewById(rootView, id);
            if (customfileExportColumnSetAudience == null) {
                break missingId;
            }

            id = R.id.customfile_export_column_set_save;
            Button customfileExportColumnSetSave = ViewBindings.findChildViewById(rootView, id);
            if (customfileExportColumnSetSave == null) {
                break missingId;
            }

            id = R.id.customfile_export_format_radio_group;
            RadioGroup customfileExportFormatRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (customfileExportFormatRadioGroup == null) {
                break missingId;
            }

            id = R.id.customfile_export_include_image_checkbox;
            CheckBox customfileExportIncludeImageCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (customfileExportIncludeImageCheckbox == null) {
                break missingId;
            }

            id = R.id.customfile_export_language_spinner;
            Spinner customfileExportLanguageSpinner = ViewBindings.findChildViewById(rootView, id);
            if (customfileExportLanguageSpinner == null) {
                break missingId;
            }

            id = R.id.customfile_export_set_customer;
            RadioButton customfileExportSetCustomer = ViewBindings.findChildViewById(rootView, id);
            if (customfileExportSetCustomer == null) {
                break missingId;
            }

            id = R.id.customfile_export_set_myself;
            RadioButton customfileExportSetMyself = ViewBindings.findChildViewById(rootView, id);
            if (customfileExportSetMyself == null) {
                break missingId;
            }

            id = R.id.customfile_pdf_orientation_radio_group;
            RadioGroup customfilePdfOrientationRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (customfilePdfOrientationRadioGroup == null) {
                break missingId;
            }

            id = R.id.customfile_pdf_orientation_wrapper;
            LinearLayout customfilePdfOrientationWrapper = ViewBindings.findChildViewById(rootView, id);
            if (customfilePdfOrientationWrapper == null) {
                break missingId;
            }

            id = R.id.customfile_pdf_shape_radio_group;
            RadioGroup customfilePdfShapeRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (customfilePdfShapeRadioGroup == null) {
                break missingId;
            }

            id = R.id.customfile_tab_selection_container;
            LinearLayout customfileTabSelectionContainer = ViewBindings.findChildViewById(rootView, id);
            if (customfileTabSelectionContainer == null) {
                break missingId;
            }

            id = R.id.customfile_worksheet_radio_group;
            RadioGroup customfileWorksheetRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (customfileWorksheetRadioGroup == null) {
                break missingId;
            }

            // Each RadioButton is found by its own id rather than through a RadioGroup field. This
            // means a button is bound even if it does not sit inside any of the groups bound
            // above.
            id = R.id.radio_customfile_export_excel;
            RadioButton radioCustomfileExportExcel = ViewBindings.findChildViewById(rootView, id);
            if (radioCustomfileExportExcel == null) {
                break missingId;
            }

            id = R.id.radio_customfile_export_pdf;
            RadioButton radioCustomfileExportPdf = ViewBindings.findChildViewById(rootView, id);
            if (radioCustomfileExportPdf == null) {
                break missingId;
            }

            id = R.id.radio_customfile_pdf_landscape;
            RadioButton radioCustomfilePdfLandscape = ViewBindings.findChildViewById(rootView, id);
            if (radioCustomfilePdfLandscape == null) {
                break missingId;
            }

            id = R.id.radio_customfile_pdf_portrait;
            RadioButton radioCustomfilePdfPortrait = ViewBindings.findChildViewById(rootView, id);
            if (radioCustomfilePdfPortrait == null) {
                break missingId;
            }

            id = R.id.radio_customfile_pdf_shape_card_grid;
            RadioButton radioCustomfilePdfShapeCardGrid = ViewBindings.findChildViewById(rootView, id);
            if (radioCustomfilePdfShapeCardGrid == null) {
                break missingId;
            }

            id = R.id.radio_customfile_pdf_shape_list;
            RadioButton radioCustomfilePdfShapeList = ViewBindings.findChildViewById(rootView, id);
            if (radioCustomfilePdfShapeList == null) {
                break missingId;
            }

            id = R.id.radio_customfile_pdf_shape_photo_band;
            RadioButton radioCustomfilePdfShapePhotoBand = ViewBindings.findChildViewById(rootView, id);
            if (radioCustomfilePdfShapePhotoBand == null) {
                break missingId;
            }

            id = R.id.radio_customfile_pdf_shape_spec_tile;
            RadioButton radioCustomfilePdfShapeSpecTile = ViewBindings.findChildViewById(rootView, id);
            if (radioCustomfilePdfShapeSpecTile == null) {
                break missingId;
            }

            id = R.id.radio_customfile_same_worksheet;
            RadioButton radioCustomfileSameWorksheet = ViewBindings.findChildViewById(rootView, id);
            if (radioCustomfileSameWorksheet == null) {
                break missingId;
            }

            id = R.id.radio_customfile_separate_worksheets;
            RadioButton radioCustomfileSeparateWorksheets = ViewBindings.findChildViewById(rootView, id);
            if (radioCustomfileSeparateWorksheets == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. The root itself is never searched by
            // findChildViewById, so this cast is the only check on the root's type.
            return new CustomfileExportOptionsContentBinding((ScrollView) rootView,
                    checkboxSelectAllStandard, checkboxSelectAllTabs, customfileColumnSelectionContainer,
                    customfileExportColumnSetAudience, customfileExportColumnSetSave,
                    customfileExportFormatRadioGroup, customfileExportIncludeImageCheckbox,
                    customfileExportLanguageSpinner, customfileExportSetCustomer, customfileExportSetMyself,
                    customfilePdfOrientationRadioGroup, customfilePdfOrientationWrapper,
                    customfilePdfShapeRadioGroup, customfileTabSelectionContainer,
                    customfileWorksheetRadioGroup, radioCustomfileExportExcel, radioCustomfileExportPdf,
                    radioCustomfilePdfLandscape, radioCustomfilePdfPortrait,
                    radioCustomfilePdfShapeCardGrid, radioCustomfilePdfShapeList,
                    radioCustomfilePdfShapePhotoBand, radioCustomfilePdfShapeSpecTile,
                    radioCustomfileSameWorksheet, radioCustomfileSeparateWorksheets);
        }
        // Turns the numeric id into its package:type/name form. For example, a missing select-all
        // tabs box is reported as com.lantevio.ezinq:id/checkboxSelectAllTabs.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException rather than a dedicated type, so a caller that catches
        // NullPointerException also catches this failure. If the id is unknown to the resources,
        // getResourceName throws Resources.NotFoundException first, and the message is never
        // built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
