/*
 * Builds and shows a sticky dialog, anchored to the bottom of the screen, where the user names a
 * new category, picks its parent from a spinner and can attach an image. show() inflates the form,
 * fills the spinner from the parent list, wires the click handlers and returns the sheet. Image
 * picking and saving are handed to the Host, which reports back through showPhoto, failed or
 * dismiss. A saving flag read by every click handler blocks the image, folder and save actions
 * from the moment onSave is called until failed() clears it.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

/** Sticky dialog form for creating a category with a parent and an optional image. */
public final class CategoryCreateSheet {

    /**
     * Callbacks the caller supplies; onSave gets the trimmed name, the chosen parent's id, and the
     * photo and folder, which are both null if showPhoto never accepted an image.
     */
    public interface Host {
        void onAddImage(CategoryCreateSheet sheet);

        void onSave(CategoryCreateSheet sheet, int parentId, String name, Bitmap photo,
                    ImageSaveChoice.Folder folder);
    }

    /**
     * One spinner entry; a null label becomes an empty string so the label list handed to the
     * adapter never holds null.
     */
    public static final class Parent {
        public final int id;
        public final String label;

        public Parent(int id, String label) {
            this.id = id;
            this.label = label == null ? "" : label;
        }
    }

    private final Activity activity;
    private final Dialog dialog;
    private final List<Parent> parents;
    private final Spinner parentSpinner;
    private final EditText nameField;
    private final ImageView preview;
    private final TextView folderName;
    /**
     * Set only by showPhoto.
     */
    private Bitmap photo;
    /**
     * Set by showPhoto and replaced when the user picks another folder from the folder list.
     */
    private ImageSaveChoice.Folder folder;
    /**
     * Becomes true just before onSave is called, and only failed() resets it, so after a save the
     * sheet ignores further clicks unless the host reports failure.
     */
    private boolean saving;

    private CategoryCreateSheet(Activity activity, Dialog dialog, List<Parent> parents, Spinner parentSpinner,
                                EditText nameField, ImageView preview, TextView folderName) {
        this.activity = activity;
        this.dialog = dialog;
        this.parents = parents;
        this.parentSpinner = parentSpinner;
        this.nameField = nameField;
        this.preview = preview;
        this.folderName = folderName;
    }

    /**
     * A null rawParents is treated as an empty list; the dialog still opens, but save() then stops
     * silently after the name check and never calls onSave. If no parent has preferredParentId,
     * the first entry is selected.
     */
    public static CategoryCreateSheet show(final Activity activity, List<Parent> rawParents, int preferredParentId,
                                           boolean showSettingsHint, final Host host) {
        final List<Parent> parents = rawParents == null
                ? new ArrayList<Parent>() : rawParents;
        View content = activity.getLayoutInflater().inflate(R.layout.catalog_quick_create, null);
        TextView nameLabel = (TextView) content.findViewById(R.id.catalog_quick_name_label);
        EditText nameField = (EditText) content.findViewById(R.id.catalog_quick_name);
        TextView parentLabel = (TextView) content.findViewById(R.id.catalog_quick_parent_label);
        Spinner parentSpinner = (Spinner) content.findViewById(R.id.catalog_quick_parent);
        TextView hint = (TextView) content.findViewById(R.id.catalog_quick_hint);
        TextView imageLabel = (TextView) content.findViewById(R.id.catalog_quick_image_label);
        TextView addImage = (TextView) content.findViewById(R.id.catalog_quick_add_image);
        final ImageView preview = (ImageView) content.findViewById(R.id.catalog_quick_preview);
        final TextView folderName = (TextView) content.findViewById(R.id.catalog_quick_folder);
        parentLabel.setText(activity.getString(R.string.parent_category));
        nameLabel.setText(activity.getString(R.string.category_name));
        nameField.setHint(activity.getString(R.string.catalog_category_name_example));
        // Caps typed input at Category.CATEGORY_NAME_LENGTH characters, so the name passed to
        // onSave is never longer than that.
        nameField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Category.CATEGORY_NAME_LENGTH)});
        imageLabel.setText(activity.getString(R.string.category_image_optional));
        addImage.setText(activity.getString(R.string.add_image));
        addImage.setCompoundDrawablesRelativeWithIntrinsicBounds(FormatValue.getColoredDrawable(activity,
                R.drawable.ic_image_white_light_18, R.color.ezinq_theme_color), null, null, null);
        // The hint text replaces the %name% token with the localized categories label; without the
        // hint the view is set to GONE so it takes no space.
        if (showSettingsHint) {
            hint.setText(CatalogBoard.formatToken(activity, "category_more_controls_in_settings",
                    "More controls, including move up and move down, are in Settings under %name%.",
                    "%name%", activity.getString(R.string.categories)));
        } else {
            hint.setVisibility(View.GONE);
        }
        // Labels are added in the same order as parents, so spinner position i maps to
        // parents.get(i). With ids [1, 5, 9] and preferredParentId 5, selected becomes 1; with 7
        // it stays 0. If ids repeat, the last match wins.
        List<String> labels = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < parents.size(); i++) {
            labels.add(parents.get(i).label);
            if (parents.get(i).id == preferredParentId) {
                selected = i;
            }
        }
        ArrayAdapter<String> parentAdapter = new ArrayAdapter<>(activity,
                R.layout.spinner_catalog_parent, labels);
        parentAdapter.setDropDownViewResource(R.layout.spinner_catalog_parent_dropdown);
        parentSpinner.setAdapter(parentAdapter);
        if (!parents.isEmpty()) {
            parentSpinner.setSelection(selected);
        }
        View footer = activity.getLayoutInflater().inflate(R.layout.catalog_sheet_footer, null);
        TextView save = (TextView) footer.findViewById(R.id.catalog_sheet_action);
        footer.findViewById(R.id.catalog_sheet_hint).setVisibility(View.GONE);
        save.setText(activity.getString(R.string.save));
        // Runs before the dialog is built and casts the footer button's layout params, so the
        // button must sit inside a LinearLayout or a ClassCastException is thrown.
        bindSave(activity, save);

        Dialog dialog = ShowDialog.getStickyDialog(activity, activity.getString(R.string.create_a_category),
                null, content, footer, Gravity.BOTTOM);
        // The sheet is created after the dialog, and the listeners below read sheet.saving and
        // sheet.folder when clicked, not when they are registered.
        final CategoryCreateSheet sheet = new CategoryCreateSheet(activity, dialog, parents, parentSpinner,
                nameField, preview, folderName);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!sheet.saving) {
                    host.onAddImage(sheet);
                }
            }
        });
        folderName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The folder label only opens the folder list once showPhoto has stored a folder,
                // so it does nothing before an image is attached.
                if (sheet.saving || sheet.folder == null) {
                    return;
                }
                ImageSaveChoice.openFolderList(activity, false, new ImageSaveChoice.Callback() {
                    @Override
                    public void onChosen(ImageSaveChoice.Folder chosen) {
                        // Changes only the target folder; the stored photo and preview are kept.
                        sheet.folder = chosen;
                        sheet.folderName.setText(activity.getString(R.string.image_save_to)
                                + ": " + chosen.displayName());
                    }
                }, null);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheet.save(host);
            }
        });
        dialog.show();
        // The selection is posted again after dialog.show() so that it is applied once the shown
        // spinner processes its queued work. It is copied into final locals because selected is
        // reassigned in the loop and cannot be captured by the Runnable.
        if (!parents.isEmpty()) {
            final int appliedSelection = selected;
            final Spinner appliedSpinner = parentSpinner;
            parentSpinner.post(new Runnable() {
                @Override
                public void run() {
                    appliedSpinner.setSelection(appliedSelection);
                }
            });
        }
        return sheet;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Ignores a null bitmap, a null folder or a dialog that is already closed, so a result that
     * arrives after dismissal changes nothing.
     */
    public void showPhoto(Bitmap bitmap, ImageSaveChoice.Folder savedTo) {
        if (bitmap == null || savedTo == null || !dialog.isShowing()) {
            return;
        }
        photo = bitmap;
        folder = savedTo;
        preview.setVisibility(View.VISIBLE);
        preview.setImageBitmap(bitmap);
        folderName.setVisibility(View.VISIBLE);
        folderName.setText(activity.getString(R.string.image_save_to) + ": " + savedTo.displayName());
    }

    /**
     * Lets the user press Save again after the host reports that saving failed; the name, photo
     * and folder are kept.
     */
    public void failed() {
        saving = false;
    }

    /**
     * Only dismisses a dialog that is showing, so repeated calls do nothing.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Checks run in order: a save already in progress, an empty trimmed name (a toast is shown),
     * and no parents (silent return). For example, "  Tools " is saved as "Tools".
     */
    private void save(Host host) {
        if (saving) {
            return;
        }
        String name = nameField.getText().toString().trim();
        if (name.isEmpty()) {
            new ToastDisplayFn(activity, activity.getString(R.string.cat_name_empty_warn),
                    ToastDisplayFn.INFO_MSG).displayToastShort();
            return;
        }
        if (parents.isEmpty()) {
            return;
        }
        int selected = parentSpinner.getSelectedItemPosition();
        // A position outside the list, such as -1 when nothing is selected, falls back to the
        // first parent.
        if (selected < 0 || selected >= parents.size()) {
            selected = 0;
        }
        // The flag is set before the host is called, so a second tap while onSave is still running
        // is ignored.
        saving = true;
        host.onSave(this, parents.get(selected).id, name, photo, folder);
    }

    /**
     * Makes the Save button wrap its content and centers it, with 16 dp side padding and 8 dp
     * between the text and a floppy-disk icon tinted with the theme color.
     */
    private static void bindSave(Activity activity, TextView save) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) save.getLayoutParams();
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        save.setLayoutParams(params);
        int side = MakeView.dpToPx(16, activity);
        save.setPadding(side, save.getPaddingTop(), side, save.getPaddingBottom());
        save.setCompoundDrawablePadding(MakeView.dpToPx(8, activity));
        save.setCompoundDrawablesRelativeWithIntrinsicBounds(FormatValue.getColoredDrawable(activity,
                R.drawable.ic_floppy_disk_white_light_18, R.color.ezinq_theme_color), null, null, null);
    }
}
