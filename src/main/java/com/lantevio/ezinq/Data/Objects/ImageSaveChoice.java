package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterImageFolderDialogList;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ContentFolderListBinding;
import com.lantevio.ezinq.databinding.ContentImageSaveDestinationBinding;
import com.lantevio.ezinq.databinding.GenericSingleButtonForBottomsheetBinding;
import com.lantevio.ezinq.databinding.StickyBottomFolderRememberBinding;
import com.lantevio.ezinq.databinding.StickyTopFolderOptionsBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks, before an image upload, which image folder it goes to and whether it gets a watermark and
 * may overwrite an image of the same name. The sheet starts in the default folder ("Products")
 * with the last watermark and overwrite choice, or the remembered one while there is one.
 *
 * For product images the choice can be remembered: the next product image then goes straight to
 * the remembered folder without asking, until Settings > Image folders clears it. Category images
 * always ask.
 */
public final class ImageSaveChoice {

    /** The folder that product and category images start in. */
    static final String DEFAULT_FOLDER = "Products";

    /** A chosen destination: the folder (by id and real name) and the two options. */
    public static final class Folder {
        public final int id;
        public final String realName;
        public final String visibleName;
        public final boolean watermark;
        public final boolean overwrite;

        Folder(int id, String realName, String visibleName, boolean watermark, boolean overwrite) {
            this.id = id;
            this.realName = realName;
            this.visibleName = visibleName;
            this.watermark = watermark;
            this.overwrite = overwrite;
        }

        /** The upload names its folder by id or by real name, so one of them must be known. */
        public boolean canUpload() {
            return id > 0 || (realName != null && !realName.isEmpty());
        }

        public String displayName() {
            return visibleName != null && !visibleName.isEmpty() ? visibleName : realName;
        }

        private Folder withOptions(boolean watermark, boolean overwrite) {
            return new Folder(id, realName, visibleName, watermark, overwrite);
        }
    }

    public interface Callback {
        void onChosen(Folder folder);
    }

    private interface FoldersLoaded {
        void onLoaded(List<ImageFolder> folders);
    }

    private ImageSaveChoice() {
    }

    /**
     * For a product image. With a remembered choice the callback runs at once; otherwise the
     * sheet asks. onCancel (may be null) runs when the sheet is closed without a choice or the
     * folders cannot be loaded.
     */
    public static void forProduct(Activity activity, Bitmap preview, Callback callback, Runnable onCancel) {
        if (KeepLoggedIn.getDefaultImgFolderExist(activity) && KeepLoggedIn.defaultFolderInfoContains(activity)) {
            callback.onChosen(new Folder(KeepLoggedIn.getDefaultImgFolderId(activity),
                    KeepLoggedIn.getDefaultImgFolderName(activity),
                    KeepLoggedIn.getDefaultImgFolderVisibleName(activity),
                    KeepLoggedIn.getWatermark(activity),
                    KeepLoggedIn.getOverwrite(activity)));
            return;
        }
        ask(activity, preview, true, callback, onCancel);
    }

    /** For a category image: always asks, starting in the default folder. */
    public static void forCategory(Activity activity, Bitmap preview, Callback callback, Runnable onCancel) {
        ask(activity, preview, false, callback, onCancel);
    }

    /**
     * Lists the image folders; a tap chooses one. With showOptions the watermark and overwrite
     * switches are shown above the list and go with the choice; without, the last choice of the
     * two options goes with it.
     */
    public static void openFolderList(Activity activity, boolean showOptions, Callback callback, Runnable onCancel) {
        loadFolders(activity, onCancel, folders -> showFolderList(activity, folders, showOptions, callback, onCancel));
    }

    private static void showFolderList(Activity activity, List<ImageFolder> folders, boolean showOptions,
                                       Callback callback, Runnable onCancel) {
        LayoutInflater inflater = activity.getLayoutInflater();
        ContentFolderListBinding listBinding = ContentFolderListBinding.inflate(inflater);
        listBinding.recyclerfilelistAtbottomsheet.setVisibility(View.GONE);
        StickyTopFolderOptionsBinding optionsBinding = null;
        if (showOptions) {
            optionsBinding = StickyTopFolderOptionsBinding.inflate(inflater);
            optionsBinding.watermarkCheckbox.setChecked(KeepLoggedIn.getWatermark(activity));
            optionsBinding.overwriteCheckbox.setChecked(KeepLoggedIn.getOverwrite(activity));
        }
        final StickyTopFolderOptionsBinding options = optionsBinding;
        Dialog dialog = ShowDialog.getStickyDialog(activity, activity.getString(R.string.folders),
                options == null ? null : options.getRoot(), listBinding.getRoot(), null, 70);
        final boolean[] chosen = {false};
        FormatValue.decorateRecyclerView(activity, listBinding.recyclerfolderlistAtbottomsheet, true);
        listBinding.recyclerfolderlistAtbottomsheet.setAdapter(new AdapterImageFolderDialogList(activity, folders,
                (view, position) -> {
                    if (position < 0 || position >= folders.size()) {
                        return;
                    }
                    boolean watermark = options != null ? options.watermarkCheckbox.isChecked() : KeepLoggedIn.getWatermark(activity);
                    boolean overwrite = options != null ? options.overwriteCheckbox.isChecked() : KeepLoggedIn.getOverwrite(activity);
                    chosen[0] = true;
                    dialog.dismiss();
                    callback.onChosen(toFolder(folders.get(position), watermark, overwrite));
                }));
        dialog.setOnDismissListener(d -> {
            if (!chosen[0] && onCancel != null) {
                onCancel.run();
            }
        });
        dialog.show();
    }

    private static void ask(Activity activity, Bitmap preview, boolean rememberable, Callback callback, Runnable onCancel) {
        loadFolders(activity, onCancel, folders -> showChoice(activity, folders, preview, rememberable, callback, onCancel));
    }

    private static void showChoice(Activity activity, List<ImageFolder> folders, Bitmap preview, boolean rememberable,
                                   Callback callback, Runnable onCancel) {
        LayoutInflater inflater = activity.getLayoutInflater();
        StickyTopFolderOptionsBinding options = StickyTopFolderOptionsBinding.inflate(inflater);
        options.watermarkCheckbox.setChecked(KeepLoggedIn.getWatermark(activity));
        options.overwriteCheckbox.setChecked(KeepLoggedIn.getOverwrite(activity));

        ContentImageSaveDestinationBinding destination = ContentImageSaveDestinationBinding.inflate(inflater);
        if (preview != null) {
            destination.imageSavePreview.setImageBitmap(preview);
        } else {
            destination.imageSavePreview.setVisibility(View.GONE);
        }
        destination.imageSaveToLabel.setText(activity.getString(R.string.image_save_to));
        // Held in an array so the folder picker below can replace it.
        final Folder[] folder = {defaultFolder(folders)};
        destination.imageSaveFolderName.setText(folder[0].displayName());
        destination.imageSaveFolderRow.setOnClickListener(v -> openFolderList(activity, false, chosenFolder -> {
            folder[0] = chosenFolder;
            destination.imageSaveFolderName.setText(chosenFolder.displayName());
        }, null));

        LinearLayout bottom = new LinearLayout(activity);
        bottom.setOrientation(LinearLayout.VERTICAL);
        StickyBottomFolderRememberBinding remember = StickyBottomFolderRememberBinding.inflate(inflater, bottom, true);
        if (rememberable) {
            remember.rememberFolderChoiceCheckbox.setText(CatalogBoard.text(activity, "remember_folder_choice",
                    "Use this folder for the next product photos"));
            remember.rememberFolderChoiceHint.setText(CatalogBoard.text(activity, "remember_folder_choice_hint",
                    "You can clear this in Settings under image folders."));
        } else {
            remember.getRoot().setVisibility(View.GONE);
        }
        GenericSingleButtonForBottomsheetBinding button = GenericSingleButtonForBottomsheetBinding.inflate(inflater, bottom, true);
        button.genericSingleBtn.setText(activity.getString(R.string.ok));

        Dialog dialog = ShowDialog.getStickyDialog(activity, activity.getString(R.string.image_save_to),
                options.getRoot(), destination.getRoot(), bottom, 0);
        final boolean[] chosen = {false};
        button.genericSingleBtn.setOnClickListener(v -> {
            boolean watermark = options.watermarkCheckbox.isChecked();
            boolean overwrite = options.overwriteCheckbox.isChecked();
            // The switches start from the last choice next time. While a product choice is
            // remembered, they keep its options, which the next product photos use.
            if (!(KeepLoggedIn.getDefaultImgFolderExist(activity) && KeepLoggedIn.defaultFolderInfoContains(activity))) {
                KeepLoggedIn.setWatermark(activity, watermark);
                KeepLoggedIn.setPrefOverwriteExistingImg(activity, overwrite);
            }
            if (rememberable && remember.rememberFolderChoiceCheckbox.isChecked()) {
                KeepLoggedIn.saveRememberedImageChoices(activity, watermark, overwrite);
                KeepLoggedIn.setDefaultImgFolderId(activity, folder[0].id);
                KeepLoggedIn.setDefaultImgFolderName(activity, folder[0].realName);
                KeepLoggedIn.setDefaultImgFolderVisibleName(activity, folder[0].displayName());
            }
            chosen[0] = true;
            dialog.dismiss();
            callback.onChosen(folder[0].withOptions(watermark, overwrite));
        });
        dialog.setOnDismissListener(d -> {
            if (!chosen[0] && onCancel != null) {
                onCancel.run();
            }
        });
        dialog.show();
    }

    /** The "Products" folder when the user has one, else the first folder listed. */
    private static Folder defaultFolder(List<ImageFolder> folders) {
        ImageFolder found = folders.get(0);
        for (ImageFolder imageFolder : folders) {
            if (DEFAULT_FOLDER.equals(imageFolder.getRealName())) {
                found = imageFolder;
                break;
            }
        }
        return toFolder(found, false, false);
    }

    private static Folder toFolder(ImageFolder imageFolder, boolean watermark, boolean overwrite) {
        return new Folder(imageFolder.getTableId(), imageFolder.getRealName(), imageFolder.getVisibleName(),
                watermark, overwrite);
    }

    /**
     * Fetches the user's image folders (fetch_all_folders). A failure, or a reply with no folder,
     * shows the problem toast and runs onCancel.
     */
    private static void loadFolders(Activity activity, Runnable onCancel, FoldersLoaded foldersLoaded) {
        JSONObject jsonObject = FormatValue.getStandardJson(activity);
        try {
            jsonObject.put("action", "fetch_all_folders");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Dialog loader = new ShowDialog(activity).getTransparentLoadingDialog();
        loader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(activity, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                loader.dismiss();
                List<ImageFolder> folders = new ArrayList<>();
                try {
                    if (!response.getBoolean("message_type") && response.has("relogin")) {
                        ConnectionRequest.handleRelogin(activity);
                        return;
                    }
                    if (response.getBoolean("message_type") && response.getInt("num_of_rows") > 0) {
                        JSONArray output = response.getJSONArray("output");
                        for (int i = 0; i < output.length(); i++) {
                            JSONObject f = output.getJSONObject(i);
                            folders.add(new ImageFolder(f.optString("size", ""), f.optInt("num_of_img", 0),
                                    f.getString("visible_name"), f.getString("real_name"), f.optString("view_class", ""),
                                    f.optString("path", ""), f.optBoolean("edit_name", false),
                                    f.optBoolean("delete_update", false), f.getInt("tbl_id")));
                        }
                    }
                } catch (JSONException e) {
                    folders.clear();
                }
                if (folders.isEmpty()) {
                    failed(activity, onCancel);
                } else {
                    foldersLoaded.onLoaded(folders);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                loader.dismiss();
                failed(activity, onCancel);
            }
        });
    }

    private static void failed(Activity activity, Runnable onCancel) {
        new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
        if (onCancel != null) {
            onCancel.run();
        }
    }
}
