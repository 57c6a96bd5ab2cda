/*
 * Shows an export options dialog and passes the user's choices to a ConfirmListener. show inflates
 * an options layout and a footer layout and hands both to ShowDialog.getStickyDialog. It then
 * wires the widgets: the format radio group shows or hides the PDF orientation block,
 * LanguageSpinnerAdapter fills the language spinner, and the confirm button turns widget states
 * into the listener's arguments. Cancel only dismisses the dialog, so the listener is not called.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.lantevio.ezinq.Data.Adapters.LanguageSpinnerAdapter;
import com.lantevio.ezinq.R;

public class PackingContainerExport {

    /**
     * Each int flag arrives as 1 or 0, sendAsEmail is a boolean, and fileType is either "excel" or
     * "pdf".
     */
    public interface ConfirmListener {
        void onConfirm(String fileType, int addImages, int separateFiles, int isLandscape, String language, boolean sendAsEmail);
    }

    public static void show(Activity context, String initialFileType, ConfirmListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.packing_container_export_options_content, null);
        View stickyView = LayoutInflater.from(context).inflate(R.layout.home_product_export_sticky_bottom, null);

        Dialog stickyDialog = ShowDialog.getStickyDialog(context, context.getString(R.string.export), null, contentView, stickyView, 95);

        RadioGroup formatGroup = contentView.findViewById(R.id.packing_container_export_format_radio_group);
        LinearLayout landscapeWrapper = contentView.findViewById(R.id.packing_container_pdf_orientation_wrapper);
        RadioGroup orientationGroup = contentView.findViewById(R.id.packing_container_pdf_orientation_radio_group);
        CheckBox includeImageCheckbox = contentView.findViewById(R.id.packing_container_export_include_image_checkbox);
        RadioGroup worksheetGroup = contentView.findViewById(R.id.packing_container_worksheet_radio_group);
        Spinner languageSpinner = contentView.findViewById(R.id.packing_container_export_language_spinner);

        CheckBox sendAsEmailCheckbox = stickyView.findViewById(R.id.export_download_immediately_checkbox);
        Button confirmBtn = stickyView.findViewById(R.id.export_confirm_btn);
        Button cancelBtn = stickyView.findViewById(R.id.export_cancel_btn);

        // Only "pdf" changes the starting state. Any other value, including null, keeps the
        // layout's own checked button and orientation visibility.
        if ("pdf".equals(initialFileType)) {
            formatGroup.check(R.id.packing_container_export_format_pdf);
            landscapeWrapper.setVisibility(View.VISIBLE);
        }
        formatGroup.setOnCheckedChangeListener((group, checkedId) -> {
            landscapeWrapper.setVisibility(checkedId == R.id.packing_container_export_format_pdf ? View.VISIBLE : View.GONE);
        });

        LanguageSpinnerAdapter.attach(languageSpinner, context);

        cancelBtn.setOnClickListener(v -> stickyDialog.dismiss());
        confirmBtn.setOnClickListener(v -> {
            // Any state other than the Excel button being checked, including no selection (-1),
            // maps to "pdf". Orientation is read even when Excel is chosen and the orientation
            // block is hidden, so isLandscape can be 1 for an Excel export.
            String fileType = formatGroup.getCheckedRadioButtonId() == R.id.packing_container_export_format_excel ? "excel" : "pdf";
            int addImages = includeImageCheckbox.isChecked() ? 1 : 0;
            int separateFiles = worksheetGroup.getCheckedRadioButtonId() == R.id.packing_container_separate_files ? 1 : 0;
            int isLandscape = orientationGroup.getCheckedRadioButtonId() == R.id.packing_container_pdf_landscape ? 1 : 0;
            String language = LanguageSpinnerAdapter.selectedDbValue(languageSpinner);
            listener.onConfirm(fileType, addImages, separateFiles, isLandscape, language, sendAsEmailCheckbox.isChecked());
            stickyDialog.dismiss();
        });

        stickyDialog.show();
    }
}
