/*
 * Builds small dialogs for acting on one catalog category: a menu that offers image update, rename
 * and delete, and a separate camera-or-gallery picker. show() stacks tappable rows in a sticky
 * dialog, and each row dismisses that dialog before handing off. Image update goes straight to
 * Host.onUpdateImage, while rename and delete open a second dialog and post a request to the
 * server. Both server paths read the reply the same way: a true message_type fires the Host
 * callback, a relogin key goes to the relogin handler, and anything else, including a JSON error
 * or a network failure, shows a generic warning toast. Every method is static and keeps no state
 * between calls.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared category action menu: update image, rename and delete.
 *
 * Control flow:
 * - Show a compact sticky menu for a category row ID.
 * - Route edit/delete actions through the server APIs; image updates go to the host.
 * - Notify the host after a successful change.
 */
public final class CatalogCategoryMenu
{
    /**
     * Private constructor, and the class never creates an instance, so it serves only as a holder
     * for the static methods.
     */
    private CatalogCategoryMenu() {}

    /** Callback interface for category actions that change server-owned catalog state. */
    public interface Host
    {
        /**
         * Called only after the server confirms a rename, so the host can refresh what it shows.
         */
        void onChanged();
        /**
         * Receives the same ID the menu was opened with, only after the server confirms the
         * deletion.
         */
        void onDeleted(int categoryId);
        /**
         * The menu does no upload itself; the host must start the whole image flow from this call,
         * for example through showImageSource.
         */
        void onUpdateImage(int categoryId);
    }

    /** Return true only for positive numeric category IDs. */
    public static boolean isRealCategory(String categoryId)
    {
        try
        {
            // Any text that does not parse as an int, including an empty or too-large value,
            // throws and yields false. Zero and negatives also yield false, so "12" passes while
            // "0", "-3" and "abc" do not.
            return Integer.parseInt(categoryId) > 0;
        }
        catch (NumberFormatException ignored)
        {
            return false;
        }
    }

    /** Show the category menu; ordering controls are only pointed to in Settings. */
    public static void show(Activity activity, int categoryId, String categoryName, Host host)
    {
        // Rows stack vertically inside 16dp side padding and 8dp top and bottom padding, converted
        // to pixels by dp().
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(activity, 16), dp(activity, 8), dp(activity, 16), dp(activity, 8));

        // The label comes from CatalogBoard.text with a key and English default text. The rename
        // and delete rows use plain string resources instead.
        TextView updateImage = actionRow(activity,
                CatalogBoard.text(activity, "update_image", "Update image"),
                activity.getColor(R.color.ezinq_theme_color));
        TextView editName = actionRow(activity, activity.getString(R.string.edit_name), activity.getColor(R.color.ezinq_theme_color));
        // Delete uses the red colour to set it apart from the two theme-coloured actions.
        TextView delete = actionRow(activity, activity.getString(R.string.delete), activity.getColor(R.color.red));
        TextView moreControls = new TextView(activity);
        // The hint gets no click listener and only points to Settings for reordering. The %name%
        // token and the Categories label are passed to formatToken.
        moreControls.setText(CatalogBoard.formatToken(
                activity,
                "category_more_controls_in_settings",
                "More controls, including move up and move down, are in Settings under %name%.",
                "%name%",
                activity.getString(R.string.categories)));
        moreControls.setTextColor(activity.getColor(R.color.light_grey_text));
        moreControls.setTextSize(12);
        moreControls.setPadding(0, dp(activity, 8), 0, dp(activity, 4));

        // Rows are added in display order, with the hint last, below the three actions.
        root.addView(updateImage);
        root.addView(editName);
        root.addView(delete);
        root.addView(moreControls);

        // The dialog is built before the listeners are attached because each listener captures it
        // in order to dismiss it. The category name becomes the title, and there is no footer.
        Dialog dialog = ShowDialog.getStickyDialog(activity, categoryName, null, root, null, 40);
        // Each action dismisses this menu first, so the follow-up dialog or host screen does not
        // open with the menu still showing.
        updateImage.setOnClickListener(view -> {
            dialog.dismiss();
            host.onUpdateImage(categoryId);
        });
        editName.setOnClickListener(view -> {
            dialog.dismiss();
            rename(activity, categoryId, categoryName, host);
        });
        delete.setOnClickListener(view -> {
            dialog.dismiss();
            confirmDelete(activity, categoryId, categoryName, host);
        });
        // The dialog is shown only after all three listeners are attached.
        dialog.show();
    }

    /** Show the camera versus gallery choice using the same compact sticky layout as the menu. */
    public static void showImageSource(Activity activity, Runnable cameraAction, Runnable galleryAction)
    {
        // Uses the same padding and row style as show() but only two rows; the caller decides what
        // each choice does.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(activity, 16), dp(activity, 8), dp(activity, 16), dp(activity, 8));

        TextView camera = actionRow(activity, activity.getString(R.string.update_from_camera), activity.getColor(R.color.ezinq_theme_color));
        TextView gallery = actionRow(activity, activity.getString(R.string.update_from_phone_gallery), activity.getColor(R.color.ezinq_theme_color));

        root.addView(camera);
        root.addView(gallery);

        Dialog dialog = ShowDialog.getStickyDialog(activity, activity.getString(R.string.select_image_source), null, root, null, 35);
        // Dismisses the picker first, then runs the caller's action; the result of that action is
        // not seen here.
        camera.setOnClickListener(view -> {
            dialog.dismiss();
            cameraAction.run();
        });
        gallery.setOnClickListener(view -> {
            dialog.dismiss();
            galleryAction.run();
        });
        dialog.show();
    }

    /** Rename a category through the update_cat_name API. */
    private static void rename(Activity activity, int categoryId, String currentName, Host host)
    {
        // Reuses ShowDialog's text-entry layout, so the input and both buttons are looked up by
        // that layout's view IDs.
        ShowDialog nameDialog = new ShowDialog(activity);
        Dialog dialog = nameDialog.getTextEntryDialog(R.string.category_name);
        EditText input = dialog.findViewById(R.id.dialog_string_entry);
        // Passes the 50-character CATEGORY_NAME_LENGTH limit to the entry field.
        nameDialog.setTextEntryLengthOnDialog(Category.CATEGORY_NAME_LENGTH, input);
        // Prefilled with the current name so the user edits it instead of retyping it.
        input.setText(currentName);
        input.requestFocus();
        // getWindow is nullable, so the request to show the soft keyboard is guarded.
        if (dialog.getWindow() != null)
        {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        Button cancel = dialog.findViewById(R.id.dialogCancelStringEntryBtn);
        Button confirm = dialog.findViewById(R.id.dialogConfirmStringEntryBtn);
        dialog.show();

        cancel.setOnClickListener(view -> dialog.dismiss());
        confirm.setOnClickListener(view -> {
            // The name is trimmed before the check, so input of only spaces counts as empty. The
            // tap is then ignored and the dialog stays open.
            String newName = input.getText().toString().trim();
            if (newName.isEmpty()) return;

            // The dialog closes before the request is sent, so a later failure only shows a toast
            // and the typed text is not kept.
            dialog.dismiss();
            // Starts from the standard request JSON, then adds the action, the trimmed name and
            // the numeric category ID.
            JSONObject data = FormatValue.getStandardJson(activity);
            try
            {
                data.put("action", "update_cat_name");
                data.put("new_cat_name", newName);
                data.put("cat_tbl_id", categoryId);
            }
            catch (JSONException ignored)
            {
                // If building the JSON fails, nothing is sent and the user sees no message.
                return;
            }

            // Network failures reach onFailureFn below, which shows problem()'s toast.
            ConnectionRequest.connectToServerNoErrorDisplay(activity, data, new ConnectionRequest.OnGetReplyFromServer() {
                @Override
                public void onSuccessFn(JSONObject response)
                {
                    try
                    {
                        // A true message_type means the rename worked. If the key is missing,
                        // getBoolean throws and the catch shows the toast.
                        if (response.getBoolean("message_type"))
                        {
                            host.onChanged();
                        }
                        else if (response.has("relogin"))
                        {
                            // The rename host callback is not called on this path.
                            ConnectionRequest.handleRelogin(activity);
                        }
                        else
                        {
                            problem(activity);
                        }
                    }
                    catch (JSONException ignored)
                    {
                        problem(activity);
                    }
                }

                @Override
                public void onFailureFn(VolleyError error)
                {
                    problem(activity);
                }
            });
        });
    }

    /** Confirm and delete a category through the del_cat API. */
    private static void confirmDelete(Activity activity, int categoryId, String categoryName, Host host)
    {
        // The message shows the category name on one line and the removal warning on the next.
        TextView message = (TextView) activity.getLayoutInflater().inflate(R.layout.content_delete_confirm_message, null);
        message.setText(categoryName + System.lineSeparator() + activity.getString(R.string.remove_cat_warn));
        // The footer holds the cancel and delete buttons, so they are found inside the footer view
        // rather than the dialog.
        View footer = activity.getLayoutInflater().inflate(R.layout.sticky_bottom_delete_confirm, null);
        Dialog dialog = ShowDialog.getStickyDialog(activity, activity.getString(R.string.delete), null, message, footer, 40);

        footer.findViewById(R.id.delete_confirm_cancel).setOnClickListener(view -> dialog.dismiss());
        // The delete request carries only the action and the category ID, built on the standard
        // request JSON.
        footer.findViewById(R.id.delete_confirm_delete).setOnClickListener(view -> {
            dialog.dismiss();
            JSONObject data = FormatValue.getStandardJson(activity);
            try
            {
                data.put("action", "del_cat");
                data.put("cat_tbl_id", categoryId);
            }
            catch (JSONException ignored)
            {
                return;
            }

            ConnectionRequest.connectToServerNoErrorDisplay(activity, data, new ConnectionRequest.OnGetReplyFromServer() {
                @Override
                public void onSuccessFn(JSONObject response)
                {
                    try
                    {
                        // Same reply handling as rename, except that success reports the deleted
                        // ID through onDeleted.
                        if (response.getBoolean("message_type"))
                        {
                            host.onDeleted(categoryId);
                        }
                        else if (response.has("relogin"))
                        {
                            ConnectionRequest.handleRelogin(activity);
                        }
                        else
                        {
                            problem(activity);
                        }
                    }
                    catch (JSONException ignored)
                    {
                        problem(activity);
                    }
                }

                @Override
                public void onFailureFn(VolleyError error)
                {
                    problem(activity);
                }
            });
        });
        // The confirmation is shown only after both footer buttons are wired.
        dialog.show();
    }

    /** Create one consistent tappable text row for the compact category menu. */
    private static TextView actionRow(Activity activity, String text, int textColor)
    {
        // Each row uses 17sp text, a 48dp minimum height, vertical centring and full width, so
        // every action has the same tap area.
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(textColor);
        view.setTextSize(17);
        view.setMinHeight(dp(activity, 48));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Convert a dp value to pixels using the current display density. */
    private static int dp(Activity activity, int value)
    {
        // Rounds to the nearest pixel. At density 2.625, 16dp becomes 42 px and 48dp becomes 126
        // px.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    /** Show a generic warning toast for failed changes. */
    private static void problem(Activity activity)
    {
        // Shared by each server-reply, parsing and network failure of rename and delete, so the
        // user sees the same short warning whatever the cause.
        new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
    }
}
