/*
 * Shows a bottom-sheet form, reads it when the save button is tapped, and sends its values to the
 * server in one request. Nothing is sent unless the code field is non-blank after trimming. The
 * two show overloads differ only in which type radio starts checked. When the reply's message_type
 * is true, saveNewContactCard rebuilds the card on the client from the values the user typed plus
 * the id in the reply. The dialog is dismissed only on that success path, so on any other outcome
 * the user can tap save again with the same input.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.R;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Creates a contact card: supplier code + type (customer/supplier) + the five
 * user_card_full fields (company, contact person, phone, location, other), saved
 * with add_new_user_card_full. The card the server creates is handed back to the
 * caller.
 */
public class ContactCardCreator {

    // Hand back the newly-created card so callers can use it.
    public interface OnContactCardCreated {
        void onContactCardCreated(CustomUser createdCard);
    }

    /**
     * Opens the form with the customer radio checked; everything else is the same as the
     * three-argument overload.
     */
    public static void show(Activity activity, OnContactCardCreated callback) {
        show(activity, CustomUser.USER_TYPE_CUSTOMER, callback);
    }

    // prefilledUserType: pick which type radio to check by default (1 = customer,
    // 2 = supplier).
    public static void show(Activity activity, int prefilledUserType, OnContactCardCreated callback) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.bottomsheet_create_contact_card, null);
        View genericSingleButton = LayoutInflater.from(activity).inflate(R.layout.generic_single_button_for_bottomsheet, null);

        EditText supplierCodeEt = dialogView.findViewById(R.id.create_contact_card_code_et);
        RadioGroup typeRg = dialogView.findViewById(R.id.create_contact_card_type_rg);
        // Check the radio matching the prefilled type (customer = 1, supplier = 2).
        RadioButton customerRb = dialogView.findViewById(R.id.create_contact_card_customer_rb);
        RadioButton supplierRb = dialogView.findViewById(R.id.create_contact_card_supplier_rb);
        // Any value other than USER_TYPE_SUPPLIER, including an unexpected one, checks the
        // customer radio, so exactly one radio is checked when the sheet opens.
        if (prefilledUserType == CustomUser.USER_TYPE_SUPPLIER) {
            supplierRb.setChecked(true);
        } else {
            customerRb.setChecked(true);
        }
        EditText companyEt = dialogView.findViewById(R.id.create_contact_card_company_et);
        EditText contactPersonEt = dialogView.findViewById(R.id.create_contact_card_name_et);
        EditText telEt = dialogView.findViewById(R.id.create_contact_card_phone_et);
        EditText locationEt = dialogView.findViewById(R.id.create_contact_card_location_et);
        EditText otherEt = dialogView.findViewById(R.id.create_contact_card_other_et);

        // The form view and the single-button view are passed to getStickyDialog as separate
        // arguments, and both were inflated with a null parent.
        Dialog dialog = ShowDialog.getStickyDialog(activity, activity.getString(R.string.create_contact_card), null,
                dialogView, genericSingleButton, 85);

        Button saveBtn = genericSingleButton.findViewById(R.id.generic_single_btn);
        // The listener is set after the dialog exists because the lambda captures dialog and
        // passes it on, so the server callback can dismiss the sheet.
        saveBtn.setOnClickListener(v -> {
            String supplierCode = supplierCodeEt.getText().toString().trim();
            // Only the code is required; the other five fields may be blank and are then sent as
            // empty strings. Example: a code of three spaces trims to "" and shows the warning
            // toast without any request.
            if (supplierCode.isEmpty()) {
                new ToastDisplayFn(activity, activity.getString(R.string.contact_card_code_required), ToastDisplayFn.WARNING_MSG).displayToast();
                return;
            }
            // The type is read at tap time, so a radio change after opening overrides
            // prefilledUserType; anything but a checked supplier radio yields customer.
            int userType = supplierRb.isChecked() ? CustomUser.USER_TYPE_SUPPLIER : CustomUser.USER_TYPE_CUSTOMER;
            String companyName = companyEt.getText().toString().trim();
            String name = contactPersonEt.getText().toString().trim();
            String tel = telEt.getText().toString().trim();
            String location = locationEt.getText().toString().trim();
            String other = otherEt.getText().toString().trim();
            saveNewContactCard(activity, dialog, supplierCode, userType, companyName, name, tel, location, other, callback);
        });

        dialog.show();
    }

    private static void saveNewContactCard(Activity activity, Dialog dialog, String supplierCode, int userType, String companyName, String name, String tel, String location, String other, OnContactCardCreated callback) {
        // The action and card fields are added on top of the standard request object; a
        // JSONException from put is rethrown as a RuntimeException.
        JSONObject standardJSONObject = FormatValue.getStandardJson(activity);
        try {
            standardJSONObject.put("action", "add_new_user_card_full");
            standardJSONObject.put("supplier_code", supplierCode);
            standardJSONObject.put("user_type", userType);
            standardJSONObject.put("company_name", companyName);
            standardJSONObject.put("name", name);
            standardJSONObject.put("tel", tel);
            standardJSONObject.put("location", location);
            standardJSONObject.put("other", other);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // There are three outcomes: success returns the card, a false message_type with a relogin
        // key goes to handleRelogin, and any other false reply or a network failure shows the
        // generic problem toast.
        ConnectionRequest.connectToServerNoErrorDisplay(activity, standardJSONObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject resultInJSON) {
                try {
                    // getBoolean throws if message_type is missing or not readable as a boolean,
                    // and that exception is rethrown unchecked below.
                    if (resultInJSON.getBoolean("message_type")) {
                        // A reply without user_card_id gives id 0 instead of an error, so the
                        // callback can receive a card whose id is 0.
                        int newCardId = resultInJSON.optInt("user_card_id", 0);
                        // The card is built from the trimmed local values and the logged-in user's
                        // id, not from fields in the reply. The order is dismiss, toast, then
                        // callback, so the callback runs after the sheet is gone.
                        CustomUser createdCard = new CustomUser(newCardId, KeepLoggedIn.getUserId(activity), supplierCode, userType, companyName, name, tel, location, other);
                        dialog.dismiss();
                        new ToastDisplayFn(activity, activity.getString(R.string.contact_card_created_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                        callback.onContactCardCreated(createdCard);
                    } else {
                        // Only the presence of relogin is checked, never its value, and only when
                        // message_type is false.
                        if (resultInJSON.has("relogin")) {
                            ConnectionRequest.handleRelogin(activity);
                        } else {
                            new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // Failures show the same toast as a rejected reply and leave the sheet open.
                new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
    }
}
