package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.Porder;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that saves a custom file as an order. customFileTabs and layoutInflater must be set
 * before saveFileAsOrder runs, because the flow reads both without null checks.
 */
public class CustomFileItemsViewPagerFragment extends Fragment {

    /**
     * Its getTblId() is sent as file_id in every request of the save-as-order flow.
     */
    public CustomFileTabs customFileTabs;

    /**
     * Used to inflate the save-as-order dialog body, so it must be assigned before the first
     * server reply arrives.
     */
    LayoutInflater layoutInflater;
    private int belongId;


    /**
     * Multi-step "save as order" flow. First the server checks this file; then a dialog opens
     * whose Next button walks through steps chosen by which wrapper is visible. It ends by either
     * inserting a new order or appending to an existing one. Every callback calls
     * getString/getActivity, so the fragment must still be attached when replies arrive.
     */
    private void saveFileAsOrder() {

        // Each request starts from the standard JSON and adds its own "action" and parameters.
        JSONObject jobTemp = FormatValue.getStandardJson(getContext());

        try {

            jobTemp.put("action", "check_order_sub_group_exist");
            jobTemp.put("file_id", customFileTabs.getTblId());

        } catch (JSONException e) {
            // put only throws for invalid values such as NaN keys or numbers, so this rethrow is
            // not expected to run.
            throw new RuntimeException(e);
        }

        // The dialog opens only when this check succeeds; on failure the user only sees the
        // problem toast.
        ConnectionRequest.connectToServer(getActivity(), jobTemp, getString(R.string.file_already_saved_as_order), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject Jobj) {


                // The dialog lists custom users loaded from the local database, not from the
                // server.
                CustomUser customUser = new CustomUser(getActivity());

                customUser.getCustomUserInfoFromDb(new CustomUser.HandleOnGetCuserList() {
                    @Override
                    public void onGetCuserList(List<CustomUser> cuserList) {

                        // With no custom users there is nothing to pick, so no dialog is shown.
                        if (cuserList.isEmpty()) {
                            new ToastDisplayFn(getActivity(), getString(R.string.no_custom_user), ToastDisplayFn.WARNING_MSG).displayToast();
                            return;
                        }

                        // A null root means the layout's root layout params are ignored; the view
                        // is handed to the dialog instead.
                        View saveAsOrderContent = layoutInflater.inflate(R.layout.bottomsheet_save_as_order, null);

                        AutoCompleteTextView autoCompleteTextView = saveAsOrderContent.findViewById(R.id.custom_user_list_autocomplete);

                        // The list shows each CustomUser through its toString(), as ArrayAdapter
                        // does by default.
                        ArrayAdapter<CustomUser> cUserAdapter = new ArrayAdapter<>(getActivity(), R.layout.autocompletetextview_design, cuserList);

                        autoCompleteTextView.setAdapter(cUserAdapter);

                        // All step wrappers live inside this single view, so every findViewById
                        // below must go through saveAsOrderContent.
                        Dialog dialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.save_as_order), saveAsOrderContent);

                        Button nextBtn = saveAsOrderContent.findViewById(R.id.next_btn);
                        Button backBtn = saveAsOrderContent.findViewById(R.id.back_btn);
                        LinearLayout firstStepWrapper = saveAsOrderContent.findViewById(R.id.save_as_order_first_step);
                        LinearLayout customUserListWrapper = saveAsOrderContent.findViewById(R.id.save_as_order_user_list_wrapper);
                        LinearLayout missingSupplierInfoWrapper = saveAsOrderContent.findViewById(R.id.missing_supplier_info_wrapper);
                        LinearLayout existingOrderListWrapper = saveAsOrderContent.findViewById(R.id.save_as_order_porder_list_wrapper);
                        TextView cust_supp_title = saveAsOrderContent.findViewById(R.id.supplier_customer_title);
                        TextView numOfMissingSupplierTv = saveAsOrderContent.findViewById(R.id.num_of_missing_supplier_text);

                        // Showing before the listeners are attached is fine: clicks are dispatched
                        // on the main thread only after this callback returns.
                        dialog.show();

                        // used for both cuser and supplier

                        int[] cUserId = {-1};

                        // selected existing order
                        int[] cExistingOrderId = {-1};
                        // One-element arrays let the anonymous listeners change these values,
                        // since captured locals must be effectively final. A value of -1 means
                        // nothing has been picked. Going back does not reset them, so an earlier
                        // pick stays in effect.
                        int[] cExistingOrderFromTo = {-1};
                        int[] cExistingOrderCuserId = {-1};


                        // Selecting a suggestion is the only way cUserId changes; typing text
                        // without picking one leaves it at -1.
                        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                CustomUser selectedCustomUser = (CustomUser) adapterView.getItemAtPosition(i);

                                // The table id is later sent as contact_id, both for the date
                                // check and for the insert.
                                cUserId[0] = selectedCustomUser.getCuserTblId();

                            }
                        });

                        // Back always returns to the first step, whatever step is showing.
                        backBtn.setOnClickListener(new View.OnClickListener() {

                            // back to the first step
                            @Override
                            public void onClick(View view) {

                                // All later steps are hidden at once, so none of the Next checks
                                // match until the first step is back.
                                backBtn.setVisibility(View.GONE);
                                customUserListWrapper.setVisibility(View.GONE);
                                missingSupplierInfoWrapper.setVisibility(View.GONE);
                                existingOrderListWrapper.setVisibility(View.GONE);


                                // The Handler binds to the main looper because this runs in a
                                // click. The 600 ms delay matches the delay used when moving
                                // forward.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        FormatValue.toggleVisible(firstStepWrapper, customUserListWrapper);

                                    }
                                }, 600);


                            }
                        });

                        // Each press reads both radio groups again, so changing them on the first
                        // step changes the path taken.
                        nextBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // each press moves to the next step depending on which wrapper is visible
                                backBtn.setVisibility(View.VISIBLE);


                                // orderType: 0 means attach to an existing order, 1 means create a
                                // new one.
                                int orderType;
                                int companyTypeRbValue;

                                // The radio groups are looked up on every press; they are part of
                                // the first step in the same inflated view.
                                RadioGroup orderTypeRadioGroup = saveAsOrderContent.findViewById(R.id.order_type_rg);
                                RadioGroup companyTypeRadioGroup = saveAsOrderContent.findViewById(R.id.company_type_rg);

                                // 0 for existing, 1 for new

                                if (orderTypeRadioGroup.getCheckedRadioButtonId() == R.id.existing_order_rb) {
                                    orderType = 0;
                                } else {
                                    orderType = 1;
                                }

                                // 0 customer, 1 supplier, 2 customer supplier
                                switch (companyTypeRadioGroup.getCheckedRadioButtonId()) {
                                    // Switching on R.id values needs them to be compile-time
                                    // constants. If resource ids become non-final, this must
                                    // become an if/else chain.
                                    case R.id.customer_rb:
                                        companyTypeRbValue = 0;
                                        break;
                                    case R.id.customer_supplier_rb:
                                        companyTypeRbValue = 2;
                                        break;
                                    // Supplier is also the result when nothing is checked (-1), so
                                    // there is always a company type.
                                    default:
                                        companyTypeRbValue = 1;
                                        break;

                                }

                                // to create new order
                                if (orderType == 1) {


                                    // All three later steps are hidden, which means this press
                                    // leaves the first step.
                                    if (customUserListWrapper.getVisibility() == View.GONE
                                            && missingSupplierInfoWrapper.getVisibility() == View.GONE && existingOrderListWrapper.getVisibility() == View.GONE) {


                                        // customer or supplier
                                        if (companyTypeRbValue == 1 || companyTypeRbValue == 0) {

                                            // Value 1 (supplier) shows the select_customer title
                                            // and value 0 (customer) shows select_supplier.
                                            if (companyTypeRbValue == 1) {
                                                cust_supp_title.setText(R.string.select_customer);
                                            } else if (companyTypeRbValue == 0) {
                                                cust_supp_title.setText(R.string.select_supplier);
                                            }


                                            // The first step leaves after 100 ms and the list
                                            // appears after 600 ms. Both run after this click
                                            // returns, so the list check further down still sees
                                            // GONE on this press. That keeps the same press from
                                            // also submitting.
                                            firstStepWrapper.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    FormatValue.toggleGone(firstStepWrapper, customUserListWrapper);
                                                }
                                            }, 100);

                                            // Posted on the list view itself, so it runs on the
                                            // main thread even though this runnable was created
                                            // inside a click.
                                            customUserListWrapper.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    FormatValue.toggleVisible(customUserListWrapper, firstStepWrapper);
                                                }
                                            }, 600);
                                        }

                                        // customer supplier
                                        else if (companyTypeRbValue == 2) {

                                            // For customer-supplier, the server first reports how
                                            // many suppliers the file lacks before any user can be
                                            // picked.
                                            JSONObject Jbody = FormatValue.getStandardJson(getContext());

                                            try {

                                                Jbody.put("action", "check_assigned_supplier");
                                                Jbody.put("file_id", customFileTabs.getTblId());

                                                ConnectionRequest.connectToServer(getActivity(), Jbody, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
                                                    @Override
                                                    public void onSuccessFn(JSONObject Jobj) {

                                                        try {

                                                            // "data" must be a number. If it is missing or not
                                                            // numeric, the flow ends in a RuntimeException on
                                                            // the main thread.
                                                            int resultCount = Jobj.getInt("data");


                                                            // Any missing supplier adds an extra information
                                                            // step. For example, 3 shows "<num_of_missing_supp
                                                            // text> 3", and the next press of Next continues to
                                                            // the user list.
                                                            if (resultCount > 0) {
                                                                firstStepWrapper.setVisibility(View.GONE);
                                                                customUserListWrapper.setVisibility(View.GONE);

                                                                // The count is appended after a single space to the
                                                                // localized label.
                                                                String missingSupplierText = getString(R.string.num_of_missing_supp) + " " + resultCount;
                                                                numOfMissingSupplierTv.setText(missingSupplierText);

                                                                missingSupplierInfoWrapper.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        FormatValue.toggleVisible(missingSupplierInfoWrapper, firstStepWrapper);
                                                                    }
                                                                }, 600);


                                                            } else {


                                                                // With no missing suppliers, the flow goes straight
                                                                // to the user list with the customer title.
                                                                cust_supp_title.setText(R.string.select_customer);

                                                                missingSupplierInfoWrapper.setVisibility(View.GONE);
                                                                firstStepWrapper.setVisibility(View.GONE);

                                                                customUserListWrapper.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        FormatValue.toggleVisible(customUserListWrapper, firstStepWrapper);
                                                                    }
                                                                }, 600);


                                                            }


                                                        } catch (JSONException e) {
                                                            throw new RuntimeException(e);
                                                        }

                                                    }

                                                    @Override
                                                    public void onFailureFn(VolleyError error) {

                                                    }
                                                });

                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }
                                        }
                                    } else if (missingSupplierInfoWrapper.getVisibility() == View.VISIBLE) {


                                        // This is the second press after the missing-supplier
                                        // notice; the user list follows with the customer title.
                                        cust_supp_title.setText(R.string.select_customer);


                                        missingSupplierInfoWrapper.setVisibility(View.GONE);
                                        firstStepWrapper.setVisibility(View.GONE);

                                        customUserListWrapper.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                FormatValue.toggleVisible(customUserListWrapper, firstStepWrapper);
                                            }
                                        }, 600);

                                    }

                                    // cuser list
                                    // supplier list
                                    if (customUserListWrapper.getVisibility() == View.VISIBLE) {

                                        // final selection by cuser

                                        if (cUserId[0] == -1) {

                                            // Nothing has been picked from the suggestions, so no
                                            // request is sent and the dialog stays open.
                                            new ToastDisplayFn(getActivity(), getString(R.string.no_user_selected), ToastDisplayFn.WARNING_MSG).displayToast();

                                            return;
                                        }

                                        // The server checks by contact whether an order already
                                        // exists before inserting one.
                                        JSONObject jobTemp = FormatValue.getStandardJson(getContext());

                                        try {

                                            jobTemp.put("action", "check_order_by_date");
                                            jobTemp.put("contact_id", cUserId[0]);

                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }


                                        // A copy is needed because companyTypeRbValue is assigned
                                        // inside the switch and so cannot be captured by the
                                        // callback.
                                        int finalCompanyTypeRbValue1 = companyTypeRbValue;
                                        // The order_already_exist text is passed with the request;
                                        // only the onFailureFn below decides what this code shows.
                                        ConnectionRequest.connectToServer(getActivity(), jobTemp, getString(R.string.order_already_exist), new ConnectionRequest.OnGetReplyFromServer() {
                                            @Override
                                            public void onSuccessFn(JSONObject Jobj) {

                                                // The dialog closes before the insert is sent, so an
                                                // insert failure leaves the user with a toast and no
                                                // open dialog.
                                                dialog.dismiss();


                                                JSONObject jobTemp = FormatValue.getStandardJson(getContext());

                                                try {

                                                    jobTemp.put("action", "insert_new_custom_personal_order");
                                                    jobTemp.put("radiobuyerseller", finalCompanyTypeRbValue1);
                                                    jobTemp.put("file_id", customFileTabs.getTblId());
                                                    jobTemp.put("contact_id", cUserId[0]);
                                                    // belong_id is sent as whatever this field holds
                                                    // when the insert is built.
                                                    jobTemp.put("belong_id", belongId);

                                                } catch (JSONException e) {
                                                    throw new RuntimeException(e);
                                                }

                                                // This variant is used so the server's own message
                                                // can be reported for the insert.
                                                ConnectionRequest.connectToServerErrorDisplayServerMsg(getActivity(), jobTemp, new ConnectionRequest.OnGetReplyFromServer() {
                                                    @Override
                                                    public void onSuccessFn(JSONObject Jobj) {
                                                        new ToastDisplayFn(getActivity(), getString(R.string.custom_file_save_as_order_success), ToastDisplayFn.SUCCESS_MSG).displayToast();

                                                    }

                                                    @Override
                                                    public void onFailureFn(VolleyError error) {
                                                        showProblemToast();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailureFn(VolleyError error) {
                                                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                                            }
                                        });


                                    }


                                    // old order
                                } else if (orderType == 0) {

                                    // This is the same first-step check as for new orders, but
                                    // every path here leads to the existing-order list.
                                    if (customUserListWrapper.getVisibility() == View.GONE
                                            && missingSupplierInfoWrapper.getVisibility() == View.GONE && existingOrderListWrapper.getVisibility() == View.GONE) {

                                        // customer supplier
                                        if (companyTypeRbValue == 2) {

                                            JSONObject Jbody = FormatValue.getStandardJson(getContext());

                                            try {

                                                Jbody.put("action", "check_assigned_supplier");
                                                Jbody.put("file_id", customFileTabs.getTblId());


                                                // The copy is needed for capture by the callback, as
                                                // with the new-order path.
                                                int finalCompanyTypeRbValue = companyTypeRbValue;
                                                ConnectionRequest.connectToServer(getActivity(), Jbody, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
                                                    @Override
                                                    public void onSuccessFn(JSONObject Jobj) {

                                                        try {

                                                            int resultCount = Jobj.getInt("data");

                                                            if (resultCount > 0) {
                                                                firstStepWrapper.setVisibility(View.GONE);
                                                                customUserListWrapper.setVisibility(View.GONE);

                                                                String missingSupplierText = getString(R.string.num_of_missing_supp) + " " + resultCount;
                                                                numOfMissingSupplierTv.setText(missingSupplierText);

                                                                missingSupplierInfoWrapper.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        FormatValue.toggleVisible(missingSupplierInfoWrapper, firstStepWrapper);
                                                                    }
                                                                }, 600);


                                                            } else {

                                                                // No supplier is missing, so the existing-order list
                                                                // is loaded for the customer-supplier type.
                                                                cust_supp_title.setText(R.string.select_customer);

                                                                missingSupplierInfoWrapper.setVisibility(View.GONE);
                                                                customUserListWrapper.setVisibility(View.GONE);
                                                                firstStepWrapper.setVisibility(View.GONE);

                                                                // The order list is filtered by the company type
                                                                // value (0, 1 or 2) chosen on the first step.
                                                                new Porder(getActivity()).getPorderListCombinedWithcUserInfo(finalCompanyTypeRbValue, new Porder.HandleOnGetPorderList() {
                                                                    @Override
                                                                    public void onGetPorderListSuccessFn(List<Porder> porderList) {


                                                                        // Every visit to this step replaces the adapter and
                                                                        // listener, so the list reflects the latest fetch.
                                                                        AutoCompleteTextView porderAutoComplete = saveAsOrderContent.findViewById(R.id.porder_list_autocomplete);
                                                                        ArrayAdapter<Porder> cUserAdapter = new ArrayAdapter<>(getActivity(), R.layout.autocompletetextview_design, porderList);
                                                                        porderAutoComplete.setAdapter(cUserAdapter);

                                                                        existingOrderListWrapper.postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                FormatValue.toggleVisible(existingOrderListWrapper, firstStepWrapper);
                                                                            }
                                                                        }, 600);

                                                                        // A pick stores the order's detail id, its fromto
                                                                        // value and its cUserId together. These three are
                                                                        // sent together on append.
                                                                        porderAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                                            @Override
                                                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                                                                Porder selectedPorderList = (Porder) adapterView.getItemAtPosition(i);

                                                                                cExistingOrderId[0] = selectedPorderList.getDetailId();
                                                                                cExistingOrderFromTo[0] = selectedPorderList.getFromTo();
                                                                                cExistingOrderCuserId[0] = selectedPorderList.getcUserId();
                                                                            }
                                                                        });

                                                                    }

                                                                    @Override
                                                                    public void onGetPorderListFailureFn(VolleyError error) {
                                                                        new ToastDisplayFn(getActivity(), getString(R.string.click_back_and_retry), ToastDisplayFn.WARNING_MSG).displayToast();
                                                                    }
                                                                });
                                                            }


                                                        } catch (JSONException e) {
                                                            throw new RuntimeException(e);
                                                        }

                                                    }

                                                    @Override
                                                    public void onFailureFn(VolleyError error) {

                                                    }
                                                });

                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }
                                        }

                                        // customer or supplier
                                        else if (companyTypeRbValue == 0
                                                || companyTypeRbValue == 1) {

                                            // All wrappers are hidden while the list loads; the
                                            // list step appears 600 ms after the reply.
                                            missingSupplierInfoWrapper.setVisibility(View.GONE);
                                            customUserListWrapper.setVisibility(View.GONE);
                                            firstStepWrapper.setVisibility(View.GONE);


                                            // If the fetch fails, no step is visible except the
                                            // back button, hence the hint to go back and retry.
                                            new Porder(getActivity()).getPorderListCombinedWithcUserInfo(companyTypeRbValue, new Porder.HandleOnGetPorderList() {
                                                @Override
                                                public void onGetPorderListSuccessFn(List<Porder> porderList) {


                                                    AutoCompleteTextView porderAutoComplete = saveAsOrderContent.findViewById(R.id.porder_list_autocomplete);
                                                    ArrayAdapter<Porder> cUserAdapter = new ArrayAdapter<>(getActivity(), R.layout.autocompletetextview_design, porderList);
                                                    porderAutoComplete.setAdapter(cUserAdapter);

                                                    existingOrderListWrapper.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            FormatValue.toggleVisible(existingOrderListWrapper, firstStepWrapper);
                                                        }
                                                    }, 600);

                                                    porderAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                                            Porder selectedPorderList = (Porder) adapterView.getItemAtPosition(i);

                                                            cExistingOrderId[0] = selectedPorderList.getDetailId();
                                                            cExistingOrderFromTo[0] = selectedPorderList.getFromTo();
                                                            cExistingOrderCuserId[0] = selectedPorderList.getcUserId();
                                                        }
                                                    });

                                                }

                                                @Override
                                                public void onGetPorderListFailureFn(VolleyError error) {
                                                    new ToastDisplayFn(getActivity(), getString(R.string.click_back_and_retry), ToastDisplayFn.WARNING_MSG).displayToast();
                                                }
                                            });
                                        }
                                    } else if (missingSupplierInfoWrapper.getVisibility() == View.VISIBLE) {

                                        // This is the second press after the missing-supplier
                                        // notice. From here the existing-order flow is the same as
                                        // when no supplier is missing.
                                        cust_supp_title.setText(R.string.select_customer);

                                        missingSupplierInfoWrapper.setVisibility(View.GONE);
                                        customUserListWrapper.setVisibility(View.GONE);
                                        firstStepWrapper.setVisibility(View.GONE);

                                        new Porder(getActivity()).getPorderListCombinedWithcUserInfo(companyTypeRbValue, new Porder.HandleOnGetPorderList() {
                                            @Override
                                            public void onGetPorderListSuccessFn(List<Porder> porderList) {


                                                AutoCompleteTextView porderAutoComplete = saveAsOrderContent.findViewById(R.id.porder_list_autocomplete);
                                                ArrayAdapter<Porder> cUserAdapter = new ArrayAdapter<>(getActivity(), R.layout.autocompletetextview_design, porderList);
                                                porderAutoComplete.setAdapter(cUserAdapter);

                                                existingOrderListWrapper.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        FormatValue.toggleVisible(existingOrderListWrapper, firstStepWrapper);
                                                    }
                                                }, 600);

                                                porderAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                                        Porder selectedPorderList = (Porder) adapterView.getItemAtPosition(i);

                                                        cExistingOrderId[0] = selectedPorderList.getDetailId();
                                                        cExistingOrderFromTo[0] = selectedPorderList.getFromTo();
                                                        cExistingOrderCuserId[0] = selectedPorderList.getcUserId();
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onGetPorderListFailureFn(VolleyError error) {
                                                new ToastDisplayFn(getActivity(), getString(R.string.click_back_and_retry), ToastDisplayFn.WARNING_MSG).displayToast();

                                            }
                                        });


                                    }


                                    // porder
                                    if (existingOrderListWrapper.getVisibility() == View.VISIBLE) {

                                        // -1 means no order was picked from the suggestions, so
                                        // nothing is sent and the dialog stays open.
                                        if (cExistingOrderId[0] != -1) {


                                            // The dialog closes before the append request; a
                                            // failure only shows a toast.
                                            dialog.dismiss();

                                            JSONObject Jbody = FormatValue.getStandardJson(getContext());

                                            try {
                                                // The three selected-order values come from the same
                                                // Porder pick, so they always describe one order.
                                                Jbody.put("action", "append_existing_personal_custom_order");
                                                Jbody.put("file_id", customFileTabs.getTblId());

                                                Jbody.put("selected_order_tbl_id", cExistingOrderId[0]);
                                                Jbody.put("fromto", cExistingOrderFromTo[0]);
                                                Jbody.put("cuserid", cExistingOrderCuserId[0]);

                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }

                                            ConnectionRequest.connectToServer(getActivity(), Jbody, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
                                                @Override
                                                public void onSuccessFn(JSONObject Jobj) {
                                                    new ToastDisplayFn(getActivity(), getString(R.string.custom_file_save_as_order_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                                }

                                                @Override
                                                public void onFailureFn(VolleyError error) {
                                                    showProblemToast();
                                                }
                                            });

                                        } else {
                                            // The dialog stays open so the user can pick an order
                                            // and press Next again.
                                            new ToastDisplayFn(getActivity(), getString(R.string.no_order_selected), ToastDisplayFn.WARNING_MSG).displayToast();

                                        }

                                    }
                                }

                            }
                        });

                    }
                });

            }

            @Override
            public void onFailureFn(VolleyError error) {
                // A failed initial check ends the flow before any dialog is shown.
                showProblemToast();
            }
        });
    }

}
