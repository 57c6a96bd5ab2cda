/*
 * Lets the user retitle the customizable product columns in a dialog and reports the saved titles
 * back by column key. open sends load_field_names and keeps only the rows that columnKey maps and
 * the server marks hidable, then showSheet builds one field per row. Confirm checks every changed
 * field before anything is sent. renameNext then posts one rename at a time, starting the next
 * from each success reply. finish shows the outcome toast and calls the callback once with the map
 * built along the way. Every request starts from FormatValue.getStandardJson, and saved titles are
 * also written back into the same TableTitles objects.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Interface.ProductColumns;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.SheetQuickRenameColumnsBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Renames the five customizable column titles from the product screens, without going through
 * Settings > Column settings. The sheet loads the current titles (load_field_names), offers one
 * field per renameable column and saves each changed title with the same request as the settings
 * screen (field_name). The screen is then told the new titles by column key, such as
 * "customizable_two" -> "Colour".
 */
public final class QuickRenameColumnTitles {

    /** Table key id of customizable_one; the five columns are 6 to 10 in RENAMEABLE_COLUMN_KEYS order. */
    private static final int FIRST_CUSTOMIZABLE_KEY_ID = 6;

    /**
     * Receives column key to new title, in the order the renames were sent; the map always has at
     * least one entry when this is called.
     */
    public interface OnColumnTitlesRenamed {
        void onRenamed(Map<String, String> renamedTitles);
    }

    private QuickRenameColumnTitles() {
    }

    /**
     * The string resource with this name when the app has one, else the given English text.
     */
    public static String text(Activity activity, String key, String fallback) {
        return CatalogBoard.text(activity, key, fallback);
    }

    /**
     * Makes a column show the new title. The displayed title is the translation when there is
     * one, so both are set. Only the five customizable columns can be renamed.
     */
    public static void writeDisplayTitle(ProductColumns productColumns, String title) {
        // Any other ProductColumns falls through every branch and is left unchanged, so callers
        // can pass any column without checking its type first.
        if (productColumns instanceof ProductCustomizableColumnOne) {
            ((ProductCustomizableColumnOne) productColumns).setTitle(title);
            ((ProductCustomizableColumnOne) productColumns).setTranslation(title);
        } else if (productColumns instanceof ProductCustomizableColumnTwo) {
            ((ProductCustomizableColumnTwo) productColumns).setTitle(title);
            ((ProductCustomizableColumnTwo) productColumns).setTranslation(title);
        } else if (productColumns instanceof ProductCustomizableColumnThree) {
            ((ProductCustomizableColumnThree) productColumns).setTitle(title);
            ((ProductCustomizableColumnThree) productColumns).setTranslation(title);
        } else if (productColumns instanceof ProductCustomizableColumnFour) {
            ((ProductCustomizableColumnFour) productColumns).setTitle(title);
            ((ProductCustomizableColumnFour) productColumns).setTranslation(title);
        } else if (productColumns instanceof ProductCustomizableColumnFive) {
            ((ProductCustomizableColumnFive) productColumns).setTitle(title);
            ((ProductCustomizableColumnFive) productColumns).setTranslation(title);
        }
    }

    /**
     * Loads the titles and opens the sheet. The callback gets only the titles the server saved;
     * it is not called when nothing was renamed.
     */
    public static void open(Activity activity, OnColumnTitlesRenamed onColumnTitlesRenamed) {
        // The standard request body is extended with the action; a JSONException from put with a
        // string key and string value is not expected, so it is rethrown unchecked.
        JSONObject jsonObject = FormatValue.getStandardJson(activity);
        try {
            jsonObject.put("action", TableTitles.LOAD_FIELD_NAMES_ACTION);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServer(activity, jsonObject, activity.getString(R.string.problem),
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject response) {
                        List<TableTitles> renameable = new ArrayList<>();
                        try {
                            JSONArray data = response.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                TableTitles tableTitles = TableTitles.getTableTitleFromJsonObj(data.getJSONObject(i));
                                // A row qualifies only when its table key id is 6 to 10 and it is
                                // hidable; for example id 7 becomes customizable_two, while id 3
                                // gives null and is skipped.
                                if (columnKey(tableTitles) != null && tableTitles.isHidable()) {
                                    renameable.add(tableTitles);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply shows the generic problem toast and opens nothing.
                            showProblem(activity);
                            return;
                        }
                        // No qualifying row means nothing can be renamed, so the user gets the
                        // same problem toast instead of an empty dialog.
                        if (renameable.isEmpty()) {
                            showProblem(activity);
                            return;
                        }
                        showSheet(activity, renameable, onColumnTitlesRenamed);
                    }

                    @Override
                    public void onFailureFn(VolleyError err) {
                        // Load failures go to the shared ConnectionRequest error handler with this
                        // activity.
                        ConnectionRequest.onErrorResponse(err, activity);
                    }
                });
    }

    /** "customizable_one" .. "customizable_five" for table key ids 6 .. 10, else null. */
    private static String columnKey(TableTitles tableTitles) {
        // Subtracts the first customizable id: id 8 gives index 2, that is
        // RENAMEABLE_COLUMN_KEYS[2]; id 11 gives 5 and id 4 gives -2, both outside the array, so
        // null.
        int index = tableTitles.getTableKeyId() - FIRST_CUSTOMIZABLE_KEY_ID;
        if (index < 0 || index >= TableTitles.RENAMEABLE_COLUMN_KEYS.length) {
            return null;
        }
        return TableTitles.RENAMEABLE_COLUMN_KEYS[index];
    }

    private static void showSheet(Activity activity, List<TableTitles> columns, OnColumnTitlesRenamed onColumnTitlesRenamed) {
        // Inflated without a parent because the dialog below hosts its root view.
        SheetQuickRenameColumnsBinding binding = SheetQuickRenameColumnsBinding.inflate(activity.getLayoutInflater());
        binding.quickRenameIntro.setText(text(activity, "column_rename_intro",
                "Give these columns your own titles, up to 15 letters or digits each."));
        binding.quickRenameLater.setText(text(activity, "column_rename_later",
                "You can also rename them later in the column settings."));
        binding.quickRenameConfirm.setText(activity.getString(R.string.save));
        binding.quickRenameClose.setText(activity.getString(R.string.cancel));

        // One field per column, prefilled with its title, which also stays as the hint.
        List<EditText> fields = new ArrayList<>();
        // fields is filled in the same order as columns, and the confirm handler relies on that to
        // pair each edit with its TableTitles by index.
        for (TableTitles column : columns) {
            EditText field = new EditText(activity);
            field.setSingleLine(true);
            field.setHint(column.getTitle());
            field.setText(column.getTitle());
            // The length filter stops typing past the maximum as the user edits.
            field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TableTitles.COLUMN_TITLE_MAX_LENGTH)});
            binding.quickRenameFields.addView(field);
            fields.add(field);
        }

        Dialog dialog = ShowDialog.getStickyDialog(activity, activity.getString(R.string.column_settings),
                null, binding.getRoot(), null, 0);
        binding.quickRenameClose.setOnClickListener(v -> dialog.dismiss());
        binding.quickRenameConfirm.setOnClickListener(v -> {
            // Only changed, non-empty titles are sent. Every changed title is checked before
            // anything is sent, so a bad one keeps the sheet open with nothing saved.
            List<TableTitles> changedColumns = new ArrayList<>();
            List<String> newTitles = new ArrayList<>();
            for (int i = 0; i < columns.size(); i++) {
                // Both sides are trimmed before comparing, so adding only spaces around a title
                // counts as unchanged, and an emptied field keeps the old title instead of
                // clearing it.
                String newTitle = fields.get(i).getText().toString().trim();
                // A null stored title compares as empty, so any non-empty entry for that column
                // counts as a change.
                String oldTitle = columns.get(i).getTitle() == null ? "" : columns.get(i).getTitle().trim();
                if (newTitle.isEmpty() || newTitle.equals(oldTitle)) {
                    continue;
                }
                // Returning here leaves before dismiss, so the dialog stays open, nothing has been
                // sent, and the first offending field ends the whole save.
                if (newTitle.length() > TableTitles.COLUMN_TITLE_MAX_LENGTH) {
                    new ToastDisplayFn(activity, activity.getString(R.string.column_title_length_warning,
                            TableTitles.COLUMN_TITLE_MAX_LENGTH), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    return;
                }
                if (!TableTitles.isColumnTitleAllowed(newTitle)) {
                    new ToastDisplayFn(activity, activity.getString(R.string.column_title_symbol_warning),
                            ToastDisplayFn.WARNING_MSG).displayToastShort();
                    return;
                }
                // Both lists grow together, so changedColumns.get(k) always goes with
                // newTitles.get(k) in renameNext.
                changedColumns.add(columns.get(i));
                newTitles.add(newTitle);
            }
            // The dialog closes before any request, so later failures are reported only by toast.
            dialog.dismiss();
            if (!changedColumns.isEmpty()) {
                // The chain starts at index 0 with an insertion-ordered map, so the callback sees
                // titles in the order the fields appear.
                renameNext(activity, changedColumns, newTitles, 0, new LinkedHashMap<>(), onColumnTitlesRenamed);
            }
        });
        dialog.show();
    }

    /**
     * Sends the renames one after another. A refused or failed one ends the chain; the titles
     * saved before it are still reported.
     */
    private static void renameNext(Activity activity, List<TableTitles> columns, List<String> titles, int index,
                                   Map<String, String> renamed, OnColumnTitlesRenamed onColumnTitlesRenamed) {
        // Base case: every rename was accepted, so finish reports full success along with all
        // titles.
        if (index >= columns.size()) {
            finish(activity, renamed, onColumnTitlesRenamed, true);
            return;
        }
        TableTitles column = columns.get(index);
        String title = titles.get(index);
        // Each step builds its own request with this column's title id and its trimmed new title.
        JSONObject jsonObject = FormatValue.getStandardJson(activity);
        try {
            jsonObject.put("action", TableTitles.RENAME_COLUMN_ACTION);
            jsonObject.put(TableTitles.TITLE_ID_KEY, column.getTitleId());
            jsonObject.put(TableTitles.ENTERED_TITLE_KEY, title);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // A fresh loader for each request, dismissed in both callbacks before the next step shows
        // its own.
        Dialog loader = new ShowDialog(activity).getTransparentLoadingDialog();
        loader.show();
        // For two changed columns the order is rename 1, reply, rename 2, reply, finish; a failure
        // here ends in finish, which shows the problem toast itself.
        ConnectionRequest.connectToServerNoErrorDisplay(activity, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                loader.dismiss();
                // A missing message_type counts as refused.
                if (response.optBoolean("message_type", false)) {
                    // The in-memory title changes only after the server accepts it, so the list
                    // keeps matching the saved state.
                    column.setTitle(title);
                    // columnKey is not null here, since open kept only rows it maps.
                    renamed.put(columnKey(column), title);
                    renameNext(activity, columns, titles, index + 1, renamed, onColumnTitlesRenamed);
                } else if (response.has("relogin")) {
                    // A relogin reply hands over to the shared relogin flow and ends the chain
                    // here; finish is not reached.
                    ConnectionRequest.handleRelogin(activity);
                } else {
                    // Any other refusal stops at this column: later columns are never sent, and
                    // the ones saved before it are still reported.
                    finish(activity, renamed, onColumnTitlesRenamed, false);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                loader.dismiss();
                // Network errors end the chain the same way as a refusal.
                finish(activity, renamed, onColumnTitlesRenamed, false);
            }
        });
    }

    private static void finish(Activity activity, Map<String, String> renamed, OnColumnTitlesRenamed onColumnTitlesRenamed,
                               boolean allSaved) {
        if (allSaved) {
            new ToastDisplayFn(activity, activity.getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
        } else {
            showProblem(activity);
        }
        // Partial success still reaches the callback: if two of three renames were saved, it gets
        // those two right after the problem toast.
        if (!renamed.isEmpty()) {
            onColumnTitlesRenamed.onRenamed(renamed);
        }
    }

    private static void showProblem(Activity activity) {
        // One shared warning toast for load failures, empty results and failed renames.
        new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
    }
}
