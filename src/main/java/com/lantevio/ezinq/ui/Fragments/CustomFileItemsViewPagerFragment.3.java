package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.CustomUserTypeAdapter;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ContactCardCreator;
import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.CustomFileItemsViewPagerEach;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.WorkbenchScope;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the item pages of one custom file. It offers saving current prices as a history
 * record for a contact, and resetting the file's prices from an entered number.
 */
public class CustomFileItemsViewPagerFragment extends Fragment {

    CustomFileItemsViewPagerEach customFileItemsViewPagerEach;
    LayoutInflater layoutInflater;
    Dialog transparentLoader;
    Dialog savePriceAsHistoryDialog;
    public CustomFileTabs customFileTabs;

    /**
     * The contact list is loaded asynchronously, so the whole bottom sheet is built and shown only
     * inside the callback.
     */
    private void savePriceAsHistory() {

        CustomUser customUser = new CustomUser(getActivity());
        customUser.getCustomUserInfoFromDb(new CustomUser.HandleOnGetCuserList() {
            @Override
            public void onGetCuserList(List<CustomUser> customUserList) {
                // Copied so contacts created from the sheet can be appended without changing the
                // list handed to the callback.
                List<CustomUser> cuserList = new ArrayList<>(customUserList);
                View view = layoutInflater.inflate(R.layout.bottomsheet_save_price_as_history, null);
                AutoCompleteTextView customUserAutoCompTv = view.findViewById(R.id.custom_user_list_autocomplete);
                RadioGroup radioGroup = view.findViewById(R.id.customfile_pricehistory_type_rg);

                CustomUserTypeAdapter adapter =
                        new CustomUserTypeAdapter(
                                getActivity(),
                                cuserList,
                                1,
                                getString(R.string.others)
                        );
                customUserAutoCompTv.setAdapter(adapter);
                // Bound before the dialog opens; the confirm handler reads the chosen scope back
                // from this same view with isAll.
                WorkbenchScope.bind(view, selectedWorkbenchCount());
                savePriceAsHistoryDialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.save_price_as_history), view);
                Button confirmBtn = view.findViewById(R.id.confirm_btn);
                TextView dateTv = view.findViewById(R.id.date_textview);
                dateTv.setText(FormatValue.getCurrentDateGeneral());
                savePriceAsHistoryDialog.show();
                // A one-element array lets the anonymous listeners update the chosen contact id. 0
                // means none chosen, and confirm refuses to send while it is 0.
                final int[] selectedCuserId = new int[1];
                selectedCuserId[0] = 0;
                // 2 = supplier price, 1 = customer price
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Only the supplier button maps to 2; any other id maps to 1, including -1
                        // when nothing is checked. This filters the suggestions towards that
                        // contact type.
                        int type = checkedId == R.id.supplier_price_rb ? 2 : 1;
                        adapter.setPreferredType(type);
                    }
                });

                view.findViewById(R.id.save_price_history_new_contact_row).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A new contact is created with the same type rule as the radio
                                // group, so -1 again gives 1.
                                int type = radioGroup.getCheckedRadioButtonId() == R.id.supplier_price_rb
                                        ? 2
                                        : 1;
                                ContactCardCreator.show(
                                        getActivity(),
                                        type,
                                        new ContactCardCreator.OnContactCardCreated() {
                                            @Override
                                            public void onContactCardCreated(CustomUser newCuser) {
                                                // The new contact is appended to the list and
                                                // becomes the selection, as if it had been picked
                                                // from the dropdown.
                                                cuserList.add(newCuser);
                                                adapter.setSource(cuserList);
                                                // Passing false sets the text without filtering, so
                                                // the suggestion dropdown does not pop open.
                                                customUserAutoCompTv.setText(newCuser.toString(), false);
                                                selectedCuserId[0] = newCuser.getCuserTblId();
                                            }
                                        }
                                );
                            }
                        }
                );

                dateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog dateDialog = ShowDialog.getDateDialog(getContext(), dateTv);
                        dateDialog.show();
                    }
                });


                customUserAutoCompTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Object item = adapterView.getItemAtPosition(i);
                        // The adapter mixes header rows with user rows; tapping a header or an
                        // empty row leaves the previous selection unchanged.
                        if (!(item instanceof CustomUser.ListRow)) return;
                        CustomUser.ListRow row = (CustomUser.ListRow) item;
                        if (row.isHeader() || row.getUser() == null) return;
                        selectedCuserId[0] = row.getUser().getCuserTblId();
                        // Only a picked row or a newly created contact changes the id. Typing in
                        // the field afterwards keeps the last picked id.
                        customUserAutoCompTv.setText(row.getUser().toString(), false);
                    }
                });

                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedCuserId[0] == 0) {
                            new ToastDisplayFn(
                                    getActivity(),
                                    getString(R.string.no_user_selected),
                                    ToastDisplayFn.WARNING_MSG
                            ).displayToast();
                            return;
                        }

                        // ── Scope check via WorkbenchScope ────────────────
                        boolean isAll    = WorkbenchScope.isAll(view);
                        // The "selected" scope needs at least one selected item. Otherwise the
                        // request is not sent and a warning is shown.
                        boolean hasError = !isAll && selectedWorkbenchCount() == 0;

                        if (hasError) {
                            showSelectItemWarningToast();
                            return;
                        }

                        // Read again at confirm time, so the last checked button wins. Nothing
                        // checked sends 1.
                        int typeCode = radioGroup.getCheckedRadioButtonId() == R.id.supplier_price_rb ?
                                2 : 1;
                        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
                        try {
                            jsonObject.put("action", "save_cp_for_customuser");
                            // "all_tab" sends only the file id and lets the server find the items.
                            // "selected" sends a product id and price for each selected item.
                            jsonObject.put("scope", isAll ? "all_tab" : "selected");
                            jsonObject.put("savePriceFor", typeCode);
                            jsonObject.put("cuser_id", selectedCuserId[0]);
                            jsonObject.put("date", dateTv.getText().toString());

                            if (isAll) {
                                jsonObject.put("file_id", customFileTabs.getTblId());
                            } else {
                                JSONArray productPriceData = new JSONArray();
                                JSONArray productArray = new JSONArray();
                                List<CustomFileItems> items =
                                        getCurrentPageVariables().getSelectedCustomFileItemsList();
                                for (int i = 0; i < items.size(); i++) {
                                    JSONObject eachPriceDataObject = new JSONObject();
                                    int currentProductId = items.get(i).getProduct().getpId();
                                    eachPriceDataObject.put("product_id", currentProductId);
                                    eachPriceDataObject.put("price", items.get(i).getDetailPrice());
                                    // Each price entry repeats the contact id as well as the
                                    // top-level cuser_id.
                                    eachPriceDataObject.put("cuser_id", selectedCuserId[0]);
                                    productPriceData.put(eachPriceDataObject);
                                    productArray.put(currentProductId);
                                }
                                jsonObject.put("productPriceData", productPriceData);
                                jsonObject.put("product_ids",      productArray);
                            }
                        } catch (JSONException ex) {
                            // A failed put ends here with an unchecked exception, so a half-built
                            // request is never sent.
                            throw new RuntimeException(ex);
                        }

                        // The loader is dismissed in both callbacks, so every path out of the
                        // request hides it.
                        transparentLoader.show();
                        // This variant does not display errors itself; failures are reported by
                        // onFailureFn below.
                        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
                            @Override
                            public void onSuccessFn(JSONObject jsonObject) {
                                transparentLoader.dismiss();
                                // Checked in order: success, relogin, the "all_zero" reason, then
                                // a generic problem. The sheet is dismissed only on success, so
                                // the user can retry otherwise.
                                if (jsonObject.optBoolean("message_type", false)) {
                                    savePriceAsHistoryDialog.dismiss();
                                    // Missing counts are shown as 0.
                                    int newInsertNum = jsonObject.optInt("new_inserted", 0);
                                    int updatedNum = jsonObject.optInt("updated", 0);
                                    String dialogMessage = getString(R.string.num_of_new_added_items) +
                                            " " + newInsertNum +
                                            System.lineSeparator() +
                                            getString(R.string.num_of_updated_items) +
                                            " " + updatedNum +
                                            System.lineSeparator();
                                    new ShowDialog(
                                            getContext(),
                                            dialogMessage,
                                            2
                                    ).getDialog(getString(R.string.save_price_as_history)).show();
                                } else if (jsonObject.has("relogin")) {
                                    ConnectionRequest.handleRelogin(getActivity());
                                } else if ("all_zero".equals(jsonObject.optString("reason", ""))) {
                                    new ShowDialog(
                                            getContext(),
                                            getString(R.string.all_zero_warning),
                                            0
                                    ).getDialog(getString(R.string.warning)).show();
                                } else {
                                    showProblemToast();
                                }
                            }

                            @Override
                            public void onFailureFn(VolleyError volleyError) {
                                transparentLoader.dismiss();
                                showProblemToast();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Asks for a number in the shared number entry dialog and sends it to reset the prices of the
     * whole file.
     */
    private void handleResetPrice() {
        ShowDialog showDialog = new ShowDialog(getActivity());
        final Dialog
                reasonDialog = showDialog.getNumberEntryDialog(R.string.reset_price_title);
        Button cancel = reasonDialog.findViewById(R.id.dialogCanceNumberEntryBtn);
        Button done = reasonDialog.findViewById(R.id.dialogConfirmNumberEntryBtn);
        final EditText reasonEditText = reasonDialog.findViewById(R.id.dialog_number_entry);
        reasonEditText.requestFocus();
        // 4 is SOFT_INPUT_STATE_VISIBLE, which opens the keyboard with the focused field.
        reasonDialog.getWindow().setSoftInputMode(4);
        reasonDialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonDialog.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enteredValue = reasonEditText.getText().toString().trim();
                // Empty input just closes the dialog without a message.
                if (enteredValue.isEmpty()) {
                    reasonDialog.dismiss();
                    return;
                }
                // Non-numeric input closes the dialog and warns. Nothing is sent.
                if (!FormatValue.isNumeric(enteredValue)) {
                    reasonDialog.dismiss();
                    new ToastDisplayFn(getActivity(),
                            getString(R.string.numeric_general_warning),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                    return;
                }
                // No request is sent when this page holds no items.
                if (customFileItemsViewPagerEach.getCustomFileItemsList().isEmpty()) {
                    reasonDialog.dismiss();
                    new ToastDisplayFn(getActivity(),
                            getString(R.string.list_has_no_item),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                    return;
                }
                reasonDialog.dismiss();
                JSONObject jsonObject = FormatValue.getStandardJson(getContext());
                try {
                    jsonObject.put("action", "reset_customfile_price");
                    jsonObject.put("file_id", customFileTabs.getTblId());
                    // Sent as the trimmed text, not as a parsed number.
                    jsonObject.put("entered_num", enteredValue);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // The reply body is not inspected. Any successful response reloads the page.
                ConnectionRequest.connectToServer(getActivity(), jsonObject, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject jsonObject) {
                        // Page state is reset before the items are fetched again.
                        resetCurrentVisiblePage();
                        fetchCustomFileItems();
                    }

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        showProblemToast();
                    }
                });
            }
        });
    }

}
