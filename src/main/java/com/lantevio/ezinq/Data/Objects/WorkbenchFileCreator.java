/*
 * Shows a bottom sheet for creating a new workbench file with a name, a currency and an optional
 * linked contact card, then posts it to the server. The chosen contact is held in a one-element
 * array seeded with the preset contact and replaced from the picker or creator rows. The save
 * button reads that contact together with the trimmed name and the checked currency, and
 * saveNewWorkbenchFile sends them. When message_type is true, it closes the sheet, shows a success
 * toast and runs the callback.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkbenchFileCreator {

    public interface OnWorkbenchFileCreated {
        void onWorkbenchFileCreated();
    }

    /**
     * These symbols are sent as the currency field of the new file.
     */
    private static final String CURRENCY_USD = "$";
    private static final String CURRENCY_EUR = "€";
    private static final String CURRENCY_TRY = "₺";
    private static final String CURRENCY_CNY = "¥";

    public static void show(Activity a, OnWorkbenchFileCreated onWorkbenchFileCreated) {
        // Opens the sheet with no contact preselected.
        show(a, null, onWorkbenchFileCreated);
    }

    /**
     * @param presetContact when non-null, preselected as the contact card the
     *     new file is linked to.
     */
    public static void show(Activity a, CustomUser presetContact, OnWorkbenchFileCreated onWorkbenchFileCreated) {
        int bottomSheetCustomLayout = R.layout.bottomsheet_create_workbench_file;
        int bottomSheetBtnLayout = R.layout.generic_single_button_for_bottomsheet;

        View bottomSheetView = LayoutInflater.from(a).inflate(bottomSheetCustomLayout, null);
        View bottomSheetCustomBtnLayout = LayoutInflater.from(a).inflate(bottomSheetBtnLayout, null);

        EditText filenameEt = bottomSheetView.findViewById(R.id.create_workbench_filename_et);
        RadioGroup currencyRg = bottomSheetView.findViewById(R.id.create_workbench_currency_rg);
        TextView contactCardSelectedTv = bottomSheetView.findViewById(R.id.create_workbench_contact_card_selected_tv);
        View contactCardSelectorRow = bottomSheetView.findViewById(R.id.create_workbench_contact_card_selector_row);
        View newContactCardRow = bottomSheetView.findViewById(R.id.create_workbench_new_contact_card_row);
        ImageView chevron = bottomSheetView.findViewById(R.id.create_workbench_contact_card_chevron);
        ImageView plus = bottomSheetView.findViewById(R.id.create_workbench_new_contact_card_icon);
        tintIcon(a, chevron, R.color.sheet_field_hint);
        tintIcon(a, plus, R.color.sheet_foreground);

        // A one-element array lets the picker and creator lambdas replace the contact that the
        // save listener later reads.
        final CustomUser[] selectedContact = { presetContact };
        // A preset contact is shown as already selected, in field text color.
        if (presetContact != null) {
            contactCardSelectedTv.setText(presetContact.toString());
            contactCardSelectedTv.setTextColor(ContextCompat.getColor(a, R.color.sheet_field_text));
        }

        final Dialog dialog =
                ShowDialog.getStickyDialog(a, a.getString(R.string.create_new_workbench_file), null,
                        bottomSheetView, bottomSheetCustomBtnLayout,
                        70);

        Button saveBtn = bottomSheetCustomBtnLayout.findViewById(R.id.generic_single_btn);

        // The picker fetches contacts itself before showing them.
        contactCardSelectorRow.setOnClickListener(v ->
                ContactCardPicker.showWithFetch(a, user -> {
                    selectedContact[0] = user;
                    contactCardSelectedTv.setText(user.toString());
                    contactCardSelectedTv.setTextColor(ContextCompat.getColor(a, R.color.sheet_field_text));
                }));

        newContactCardRow.setOnClickListener(v ->
                ContactCardCreator.show(a, user -> {
                    selectedContact[0] = user;
                    contactCardSelectedTv.setText(user.toString());
                    contactCardSelectedTv.setTextColor(ContextCompat.getColor(a, R.color.sheet_field_text));
                }));

        saveBtn.setOnClickListener(v -> {
            CharSequence fileNameCS = filenameEt.getText();
            // The name is trimmed, so an all-space name counts as empty and sends no request.
            String fileName = fileNameCS.toString().trim();
            if (fileName.isEmpty()) {
                new ToastDisplayFn(a, a.getString(R.string.file_name_empty),
                        ToastDisplayFn.WARNING_MSG).displayToast();
                return;
            }
            String selectedCurrencySymbol = resolveSelectedCurrency(currencyRg, a);
            // With no contact chosen this is null, and the body then leaves out user_card_id.
            Integer linkedUserCardId = selectedContact[0] != null ? selectedContact[0].getCuserTblId() : null;
            saveNewWorkbenchFile(a, dialog, fileName, selectedCurrencySymbol, linkedUserCardId, onWorkbenchFileCreated);
        });

        dialog.show();
    }

    /**
     * mutate() keeps the tint on this view's drawable only, without changing other users of the
     * same resource.
     */
    private static void tintIcon(Activity a, ImageView iv, int colorRes) {
        if (iv == null || iv.getDrawable() == null) return;
        android.graphics.drawable.Drawable d =
                DrawableCompat.wrap(iv.getDrawable().mutate());
        DrawableCompat.setTint(d, ContextCompat.getColor(a, colorRes));
        iv.setImageDrawable(d);
    }

    /**
     * Maps the checked radio button to a symbol; any other id, including -1 when nothing is
     * checked, falls through to the yuan symbol.
     */
    private static String resolveSelectedCurrency(RadioGroup currencyRg, Activity a) {
        int checkedId = currencyRg.getCheckedRadioButtonId();
        if (checkedId == R.id.create_workbench_currency_usd) return CURRENCY_USD;
        if (checkedId == R.id.create_workbench_currency_eur) return CURRENCY_EUR;
        if (checkedId == R.id.create_workbench_currency_try) return CURRENCY_TRY;
        return CURRENCY_CNY;
    }

    private static void saveNewWorkbenchFile(Activity a, Dialog dialog, String fileName, String currency,
                                              Integer linkedUserCardId,
                                              OnWorkbenchFileCreated onWorkbenchFileCreated) {
        JSONObject jsonBody = FormatValue.getStandardJson(a);
        try {
            // The body starts from the standard fields and adds the action, name and currency.
            jsonBody.put("action", "save_new_random_file");
            jsonBody.put("file_name", fileName);
            jsonBody.put("currency", currency);
            if (linkedUserCardId != null) {
                jsonBody.put("user_card_id", linkedUserCardId);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        ConnectionRequest.connectToServerNoErrorDisplay(a, jsonBody, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                try {
                    // The relogin check is reached only when message_type is present and false; a
                    // missing message_type makes getBoolean throw, and that is rethrown unchecked.
                    if (response.getBoolean("message_type")) {
                        // The sheet closes only after the server accepts the file, so on failure
                        // the entered values stay for another try.
                        dialog.dismiss();
                        new ToastDisplayFn(a, a.getString(R.string.file_group_created_success),
                                ToastDisplayFn.SUCCESS_MSG).displayToast();
                        onWorkbenchFileCreated.onWorkbenchFileCreated();
                    } else if (response.has("relogin")) {
                        ConnectionRequest.handleRelogin(a);
                    } else {
                        new ToastDisplayFn(a, a.getString(R.string.problem),
                                ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // A network or HTTP error leaves the sheet open and shows a generic warning.
                new ToastDisplayFn(a, a.getString(R.string.problem),
                        ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
    }
}
