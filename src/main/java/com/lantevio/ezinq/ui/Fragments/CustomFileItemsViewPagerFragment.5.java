package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import androidx.fragment.app.Fragment;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.WorkbenchScope;
import com.lantevio.ezinq.R;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page of one custom file's items that sends bulk price and quantity updates to the server. After
 * each successful update it resets the visible page and fetches the items again.
 */
public class CustomFileItemsViewPagerFragment extends Fragment {

    /**
     * Sent as priceFrom. If no source button is checked, catalog is used.
     */
    private static final int PRICE_AUTOFILL_PRICE_FROM_CATALOG = 0;
    private static final int PRICE_AUTOFILL_PRICE_FROM_CUSTOMER = 1;
    private static final int PRICE_AUTOFILL_PRICE_FROM_SUPPLIER = 2;

    /**
     * Sent as priceInclude.
     */
    private static final int PRICE_AUTOFILL_PRICE_INCLUDE_ALL = 1;
    private static final int PRICE_AUTOFILL_PRICE_INCLUDE_NON_ZERO = 2;

    /**
     * Sent as allSelected. Only the SELECTED value requires a non-empty selection and a product id
     * list.
     */
    private static final int PRICE_AUTOFILL_PRODUCT_OPTIONS_ALL = 1;
    private static final int PRICE_AUTOFILL_PRODUCT_OPTIONS_SELECTED = 2;

    private int belongId;
    public CustomFileTabs customFileTabs;
    Dialog displayAutofillPriceDialog;
    View priceAutofillDialogContent, genericConfirmButton;
    LayoutInflater layoutInflater;
    Dialog transparentLoader;


    /**
     * Called only when the server reply has message_type true.
     */
    public interface OnSaveInstantChanges{
        public void onSaveInstantChangesSuccessFn(JSONObject response);
    }
    /**
     * Reads a percentage from the number dialog and sends it for all items or for the selected
     * items. The caller passes the server action name.
     */
    private void applyWorkbenchPercentage(final Dialog d, final EditText et, final String action) {
        String percentageVal = et.getText().toString().trim();
        // Empty input closes the dialog without sending anything.
        if (percentageVal.isEmpty()) {
            d.dismiss();
            return;
        } else if (!FormatValue.isNumeric(percentageVal)) {
            et.setError(getString(R.string.numeric_general_warning));
            return;
        }
        boolean allItemsChecked = WorkbenchScope.isAll(d);
        int checkallval = 0;
        JSONArray processUnselectedItemsJsonArray = new JSONArray();
        if (allItemsChecked) {
            // With all items checked, the item array stays empty and checkallval 1 alone tells the
            // server the scope.
            checkallval = 1;
        } else {
            int selectedItemCount = selectedWorkbenchCount();
            if (selectedItemCount == 0) {
                showSelectItemWarningToast();
                return;
            }
            List<CustomFileItems> selectedCustomFileItems = getCurrentPageVariables().getSelectedCustomFileItemsList();
            for (int i = 0; i < selectedCustomFileItems.size(); ++i) {
                CustomFileItems customFileItems = selectedCustomFileItems.get(i);
                // Only selected items with a non-zero detail price are sent. Items priced 0 are
                // skipped.
                if (customFileItems.getDetailPrice() != 0) {
                   JSONObject eachJson = new JSONObject();
                   try {
                        eachJson.put("detail_id", customFileItems.getDetailId());
                        eachJson.put("product_id", customFileItems.getProduct().getpId());
                        processUnselectedItemsJsonArray.put(eachJson);
                   } catch (JSONException e) {
                        throw new RuntimeException(e);
                   }
                }

            }
            // Every selected item had price 0, so there is nothing to change. The dialog stays
            // open.
            if (processUnselectedItemsJsonArray.length() == 0) {
                new ToastDisplayFn(getActivity(), getString(R.string.price_might_zero),
                        ToastDisplayFn.WARNING_MSG).displayToast();
                return;
            }
        }
        // Dismissed only after every check passes. An invalid number or an empty selection keeps
        // the dialog open for correction.
        d.dismiss();
        updatePriceWithPercentOnServer(processUnselectedItemsJsonArray, percentageVal, action, checkallval, new OnSaveInstantChanges() {
            @Override
            public void onSaveInstantChangesSuccessFn(JSONObject response) {
                // A missing count is shown as 0 rather than failing.
                int numAffRows = response.optInt("affected_rows", 0);
                new ToastDisplayFn(getActivity(), getString(R.string.num_of_updated) + numAffRows,
                        ToastDisplayFn.SUCCESS_MSG).displayToast();
                resetCurrentVisiblePage();
                fetchCustomFileItems();
            }
        });
    }


    /**
     * Posts a percentage price change. The loader is shown before the request and dismissed on
     * both success and error.
     */
    private void updatePriceWithPercentOnServer(JSONArray processUnselectedItemsJsonArray, String percentageVal,
                                                String action, int checkallval, OnSaveInstantChanges onSaveInstantChanges) {
        JSONObject reqJson = FormatValue.getStandardJson(getContext());
        try {
            reqJson.put("action", action);
            reqJson.put("file_id", customFileTabs.getTblId());
            reqJson.put("target_percentage", percentageVal);
            reqJson.put("belong_id", belongId);
            reqJson.put("checkallval", checkallval);
            reqJson.put("unselected_items", processUnselectedItemsJsonArray);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS,
                reqJson, new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before parsing so the loader never outlives the response. A
                        // missing message_type makes getBoolean throw, and that is rethrown
                        // unchecked.
                        transparentLoader.dismiss();
                        try {
                            if (response.getBoolean("message_type")) {
                                onSaveInstantChanges.onSaveInstantChangesSuccessFn(response);
                            } else {
                                // A failed response carrying a relogin key sends the user to log
                                // in again instead of showing the generic problem toast.
                                if (response.has("relogin")) {
                                    ConnectionRequest.handleRelogin(getActivity());
                                } else {
                                    showProblemToast();
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                transparentLoader.dismiss();
                showProblemToast();
            }
        }) {
            @Override
            public String getBodyContentType() {
                // The body is the JSON request object, declared as UTF-8.
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }




    /**
     * Asks for a quantity and applies it to all items or to the selected ones. Empty input just
     * closes the dialog.
     */
    private void handleAutoFillQty() {
        final Dialog d = new ShowDialog(getActivity()).getNumberEntryDialog(R.string.qty_long);
        final Button cancelBtn = (Button)d.findViewById(R.id.dialogCanceNumberEntryBtn),
                confirmBtn = (Button) d.findViewById(R.id.dialogConfirmNumberEntryBtn);
        final EditText et = (EditText)d.findViewById(R.id.dialog_number_entry);
        et.requestFocus();
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WorkbenchScope.bind(d, selectedWorkbenchCount());


        d.show();


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qtyVal = et.getText().toString().trim();
                if (qtyVal.isEmpty()) {
                    d.dismiss();
                    return;
                } else if (!FormatValue.isNumeric(qtyVal)) {
                    et.setError(getString(R.string.numeric_general_warning));
                    return;
                }

                boolean allItemsChecked = WorkbenchScope.isAll(d);
                // Only this case blocks sending. With all items checked, the selection count is
                // ignored.
                if (!allItemsChecked && selectedWorkbenchCount() == 0) {
                    showSelectItemWarningToast();
                    return;
                }

                d.dismiss();
                updateQtyWithAutoFillToServer(qtyVal, allItemsChecked, new OnSaveInstantChanges() {
                    @Override
                    public void onSaveInstantChangesSuccessFn(JSONObject response) {
                        int numOfAff;
                        try {
                            // Unlike the percentage reply, this count is read strictly. A reply
                            // without num_of_aff throws.
                            numOfAff = response.getInt("num_of_aff");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        new ToastDisplayFn(getActivity(), getString(R.string.num_of_updated) + numOfAff,
                                ToastDisplayFn.SUCCESS_MSG).displayToast();
                        resetCurrentVisiblePage();
                        fetchCustomFileItems();
                    }
                });

            }
        });

    }





    /**
     * detail_ids stays empty when all items are checked. Each entry otherwise pairs detail_id with
     * product_id, one per selected item.
     */
    private void updateQtyWithAutoFillToServer(String qtyVal, boolean allItemsChecked, OnSaveInstantChanges onSaveInstantChanges) {
        JSONArray detailIds = new JSONArray();
        if (!allItemsChecked) {
            List<CustomFileItems> selectedCustomFileItems = getCurrentPageVariables().getSelectedCustomFileItemsList();
            for (int i = 0; i < selectedCustomFileItems.size(); ++i) {
                JSONObject eachJson = new JSONObject();
                try {
                    eachJson.put("detail_id", selectedCustomFileItems.get(i).getDetailId());
                    eachJson.put("product_id", selectedCustomFileItems.get(i).getProduct().getpId());
                    detailIds.put(eachJson);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        JSONObject reqJson = FormatValue.getStandardJson(getContext());
        try {
            reqJson.put("action", "custom_file_qty_autofill");
            reqJson.put("file_id", customFileTabs.getTblId());
            reqJson.put("checkallval", allItemsChecked ? 1 : 0);
            reqJson.put("detail_ids", detailIds);
            reqJson.put("qty", qtyVal);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS,
                reqJson, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                transparentLoader.dismiss();
                try {
                    if (response.getBoolean("message_type")) {
                        onSaveInstantChanges.onSaveInstantChangesSuccessFn(response);
                    } else {
                        if (response.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            showProblemToast();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                transparentLoader.dismiss();
                showProblemToast();
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }

    private void displayPriceAutoFillSelectionView() {
        // The dialog, its views and its listeners are created only once, after the user list loads
        // from the database. Later calls re-show the same dialog, so radio choices and the picked
        // user carry over.
        if (displayAutofillPriceDialog != null) {
            displayAutofillPriceDialog.show();
        } else {
            CustomUser customUser = new CustomUser(getActivity());
            customUser.getCustomUserInfoFromDb(new CustomUser.HandleOnGetCuserList() {
                @Override
                public void onGetCuserList(List<CustomUser> mCustomUserList) {

                    priceAutofillDialogContent = layoutInflater.inflate(R.layout.bottomsheet_customfile_price_autofill, null);
                    genericConfirmButton = layoutInflater.inflate(R.layout.generic_single_button_for_bottomsheet, null);

                    AutoCompleteTextView autocompleteTV = (AutoCompleteTextView) priceAutofillDialogContent.findViewById(R.id.custom_user_list_autocomplete);
                    ArrayAdapter<CustomUser> customUserArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.autocompletetextview_design,
                            mCustomUserList);
                    autocompleteTV.setAdapter(customUserArrayAdapter);

                    displayAutofillPriceDialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.Select_quotation_type),
                            null, priceAutofillDialogContent, genericConfirmButton, 0);

                    Button confirmBtn = (Button) genericConfirmButton.findViewById(R.id.generic_single_btn);
                    confirmBtn.setText(R.string.confirm);
                    displayAutofillPriceDialog.show();
                    // A one-element array because the anonymous listeners below need an
                    // effectively final local. 0 means no user was picked. The dialog is built
                    // once and shown again later, so a user picked earlier stays in effect until
                    // another list entry is clicked.
                    final int[] cUserId = {0};
                    autocompleteTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            CustomUser selectedCUser = (CustomUser) parent.getItemAtPosition(position);
                            cUserId[0] = selectedCUser.getCuserTblId();
                        }
                    });
                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RadioGroup priceTypeRadioGroup = (RadioGroup) priceAutofillDialogContent.findViewById(R.id.customfile_autofill_price_type_rg);
                            RadioGroup priceIncludeRadioGroup = (RadioGroup) priceAutofillDialogContent.findViewById(R.id.customfile_autofill_price_include_type_rg);
                            RadioGroup productsRadioGroup = (RadioGroup) priceAutofillDialogContent.findViewById(R.id.customfile_autofill_price_products_rg);

                            int idf = priceTypeRadioGroup.getCheckedRadioButtonId();
                            int idsc = priceIncludeRadioGroup.getCheckedRadioButtonId();
                            int idt = productsRadioGroup.getCheckedRadioButtonId();

                            int priceFrom;
                            if (idf == R.id.catalog_price_rb) {
                                priceFrom = PRICE_AUTOFILL_PRICE_FROM_CATALOG;
                            } else if (idf == R.id.customer_price_rb) {
                                priceFrom = PRICE_AUTOFILL_PRICE_FROM_CUSTOMER;
                            } else if (idf == R.id.supplier_price_rb) {
                                priceFrom = PRICE_AUTOFILL_PRICE_FROM_SUPPLIER;
                            }  else {
                                priceFrom = PRICE_AUTOFILL_PRICE_FROM_CATALOG;
                            }

                            // 0 when nothing is checked
                            int priceInclude;
                            if (idsc == R.id.all_price_rb) {
                                priceInclude = PRICE_AUTOFILL_PRICE_INCLUDE_ALL;
                            } else if (idsc == R.id.order_price_rb) {
                                priceInclude = PRICE_AUTOFILL_PRICE_INCLUDE_NON_ZERO;
                            } else {
                                priceInclude = 0;
                            }

                            // 0 when nothing is checked
                            int allSelected;
                            if (idt == R.id.all_products_rb) {
                                allSelected = PRICE_AUTOFILL_PRODUCT_OPTIONS_ALL;
                            } else if (idt == R.id.selected_products_rb) {
                                allSelected = PRICE_AUTOFILL_PRODUCT_OPTIONS_SELECTED;
                            } else {
                                allSelected = 0;
                            }

                            // Choosing selected products with nothing selected warns and keeps the
                            // dialog open.
                            if (allSelected == PRICE_AUTOFILL_PRODUCT_OPTIONS_SELECTED) {
                                List<CustomFileItems> customFileItem = getCurrentPageVariables().getSelectedCustomFileItemsList();
                                if (customFileItem.isEmpty()) {
                                    new ToastDisplayFn(getActivity(), getString(R.string.select_item_or_change_selection),
                                            ToastDisplayFn.WARNING_MSG).displayToast();
                                    return;
                                }
                            }
                            // Stays null unless selected products were chosen, so the request then
                            // carries a null selected_id.
                            String selectedProductIdString = null;
                            if (allSelected == PRICE_AUTOFILL_PRODUCT_OPTIONS_SELECTED) {
                                selectedProductIdString = getCommaSeparatedProductIds();
                            }

                            // Catalog prices go ahead without a user, sending cuser_id 0. Customer
                            // or supplier prices need a picked user. For example, priceFrom 1 with
                            // cUserId still 0 shows the warning and sends nothing.
                            if ((!(priceFrom == PRICE_AUTOFILL_PRICE_FROM_CUSTOMER
                                    || priceFrom == PRICE_AUTOFILL_PRICE_FROM_SUPPLIER)) || cUserId[0] != 0) {
                                priceAutoFillValues(priceFrom, priceInclude, allSelected,
                                        selectedProductIdString, cUserId[0], new OnSaveInstantChanges() {
                                            @Override
                                            public void onSaveInstantChangesSuccessFn(JSONObject response) {
                                                try {
                                                    int numOfRows = response.getInt("num_of_rows");
                                                    // The dialog closes only on a successful reply.
                                                    // Failures leave it open with the choices intact.
                                                    displayAutofillPriceDialog.dismiss();
                                                    // Zero updated rows skips the reset and refetch and
                                                    // shows an info toast instead.
                                                    if (numOfRows > 0) {
                                                        new ToastDisplayFn(getActivity(), getString(R.string.num_of_updated) + numOfRows,
                                                                ToastDisplayFn.SUCCESS_MSG).displayToast();
                                                        resetCurrentVisiblePage();
                                                        fetchCustomFileItems();
                                                    } else {
                                                        new ToastDisplayFn(getActivity(), getString(R.string.num_of_updated) + "0",
                                                                ToastDisplayFn.INFO_MSG).displayToast();
                                                    }
                                                    
                                                } catch (JSONException e) {
                                                    throw new RuntimeException(e);
                                                }
                                            }
                                        });
                            } else {
                                new ToastDisplayFn(getActivity(), getString(R.string.no_user_or_catalog_price), ToastDisplayFn.WARNING_MSG)
                                        .displayToast();
                            }

                        }
                    });

                }
            });
        }
    }

    /**
     * Joins the selected items' product ids with commas and no trailing comma. For example, ids
     * 12, 40 and 7 give "12,40,7". An empty selection gives "". The same id appears twice if two
     * items share a product.
     */
    private String getCommaSeparatedProductIds() {
        List<CustomFileItems> customFileItems = getCurrentPageVariables().getSelectedCustomFileItemsList();
        String productIds = "";
        for (int i = 0; i < customFileItems.size(); ++i) {
            Product product = customFileItems.get(i).getProduct();
            if (i == (customFileItems.size() - 1)) {
                productIds += product.getpId();
            } else {
                productIds += product.getpId() + ",";
            }
        }
        return productIds;
    }

    /**
     * Posts the price autofill choices for this file. Response handling matches the other update
     * requests.
     */
    private void priceAutoFillValues(int priceFrom, int priceInclude, int allSelected,
                                     String selectedProductIdString, int cuserId, OnSaveInstantChanges onSaveInstantChanges) {
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "custom_file_price_autofill");
            jsonObject.put("priceFrom", priceFrom);
            jsonObject.put("priceInclude", priceInclude);
            jsonObject.put("allSelected", allSelected);
            jsonObject.put("selected_id", selectedProductIdString);
            jsonObject.put("cuser_id", cuserId);
            jsonObject.put("file_id", customFileTabs.getTblId());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS,
                jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                transparentLoader.dismiss();
                try {
                    if (response.getBoolean("message_type")) {
                        onSaveInstantChanges.onSaveInstantChangesSuccessFn(response);
                    } else {
                        if (response.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            showProblemToast();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                transparentLoader.dismiss();
                showProblemToast();
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }

}
