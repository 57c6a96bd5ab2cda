/*
 * Shows the payment rows for one document as a list and lets the user add a payment to it.
 * onCreateView reads the document fields from the arguments, then fetchPayment posts them to the
 * server and fills accountPaymentList and the list adapter from the reply. The add menu item opens
 * addNewPayment, which reads from that same list, so it needs a fetch that has produced at least
 * one row. A saved payment, or a detail page returning a refresh flag, clears the list and fetches
 * again, so the list, adapter and document fields are shared by all these paths.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterPayment;
import com.lantevio.ezinq.Data.Objects.AccountPayment;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.BottomsheetAddNewPaymentBinding;
import com.lantevio.ezinq.databinding.FragmentAccountPaymentBinding;
import com.lantevio.ezinq.ui.Activities.PaymentDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountPaymentFragment extends Fragment {

    FragmentAccountPaymentBinding paymentBinding;
    /**
     * Filled from the arguments in onCreateView and sent in the server requests and the detail
     * intent; orderType starts at 2, and orderId stays 0 when the arguments carry no order_id key.
     */
    public int documentStatus, buyerSupplierStatus, batchId, processId, orderType = 2, orderId = 0;
    public String documentType, companyName;
    ShowDialog loadDialog;
    TextView actionBarTitle, actionBarSubtitle;
    Dialog transparentLoader;
    /**
     * Rows of the last successful fetch; it is the backing list of both the list adapter and the
     * autocomplete in addNewPayment, so clearing it empties both.
     */
    List<AccountPayment> accountPaymentList;
    AdapterPayment adapterPayment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created before initViews and fetchPayment, since the fetch callbacks
        // reach every view through it.
        paymentBinding = FragmentAccountPaymentBinding.inflate(getLayoutInflater());
        setHasOptionsMenu(true);
        // Keeps this instance, with its fields and list, across a configuration change instead of
        // building a new one.
        setRetainInstance(true);
        // Without arguments the ints keep 0 and the strings stay null, and those values go into
        // the request as they are.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            documentStatus = bundle.getInt("document_status");
            buyerSupplierStatus = bundle.getInt("buyer_supplier_status");
            documentType = bundle.getString("document_type");
            batchId = bundle.getInt("batch_id");
            processId = bundle.getInt("process_id");
            companyName = bundle.getString("company");
            if (bundle.containsKey("order_id")) {
                orderId = bundle.getInt("order_id");
            }
        }
        // initViews must run before fetchPayment, because the reply handler adds to
        // accountPaymentList, which initViews creates.
        initViews();
        fetchPayment();
        return paymentBinding.getRoot();
    }

    /**
     * Creates the full-screen loader used while a new payment is saved, and the empty list the
     * fetch fills.
     */
    private void initViews() {
        loadDialog = new ShowDialog(getActivity());
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        accountPaymentList = new ArrayList<>();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // addNewPayment takes the default company and process id from the first row, so it is
        // opened only when the list has at least one row; otherwise a hint toast is shown.
        if (item.getItemId() == R.id.account_payment_add_menuitem) {
            if (!accountPaymentList.isEmpty()) {
                addNewPayment();
            } else {
                new ToastDisplayFn(getContext(), getString(R.string.add_payment_warn), ToastDisplayFn.INFO_MSG).displayToast();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts the server rows into accountPaymentList, which a reply with "data" clears first.
     */
    private void fetchPayment() {
        // The standard request fields are extended with the document fields; a JSONException while
        // building is rethrown unchecked.
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", AccountPayment.FETCH_ACTION);
            jsonObject.put("document_type", documentType);
            jsonObject.put("document_status", documentStatus);
            jsonObject.put("batch_id", batchId);
            jsonObject.put("process_id", processId);
            jsonObject.put("order_type", orderType);
            jsonObject.put("buyer_supplier_status", buyerSupplierStatus);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The inline progress overlay stays visible until one of the two callbacks hides it.
        paymentBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.VISIBLE);

        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                paymentBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);
                // The reply can arrive after the fragment is detached, and getString or getContext
                // would then fail, so the handler stops here.
                if (!isAdded()) {
                    return;
                }
                try {
                    boolean messageType = response.getBoolean("message_type");
                    if (messageType) {
                        // A successful reply without a data key leaves the list as it was, yet the
                        // adapter below is still rebuilt over it.
                        if (response.has("data")) {
                            accountPaymentList.clear();
                            JSONArray summaryArray = response.getJSONArray("data");
                            if (summaryArray.length() > 0) {
                                paymentBinding.noPaymentTitleWarning.setVisibility(View.GONE);
                                for (int i = 0; i < summaryArray.length(); i++) {
                                    JSONObject jsonObject = summaryArray.getJSONObject(i);
                                    accountPaymentList.add(AccountPayment.getPaymentDataFromJsonObj(jsonObject));
                                }
                            }
                        }
                        // A new adapter is created on each successful reply, always over the same
                        // list object.
                        adapterPayment = new AdapterPayment(getContext(), accountPaymentList, new AdapterPayment.SetActionsPayment() {
                            @Override
                            public void onPaymentSummaryItemClickFn(View view, int position) {
                                // Open the detail page only if any payment has been made
                                for (int i = 0; i < accountPaymentList.size(); i++) {
                                    // With rows paid 0, 0 and 150, a click on the first row still
                                    // opens the detail page; the toast appears only when every row
                                    // has paid 0, and the clicked position is not passed on.
                                    if (accountPaymentList.get(i).getTotalPaid() > 0) {
                                        Intent intent = new Intent(getActivity(), PaymentDetailActivity.class);
                                        intent.putExtra("document_type", documentType);
                                        intent.putExtra("document_status", documentStatus);
                                        intent.putExtra("batch_id", batchId);
                                        intent.putExtra("process_id", processId);
                                        intent.putExtra("order_type", orderType);
                                        intent.putExtra("buyer_supplier_status", buyerSupplierStatus);
                                        intent.putExtra("company", companyName);
                                        // Launched through the registered launcher so that a
                                        // refresh flag returned by the detail page reloads this
                                        // list.
                                        listenToChangesFromPaymentDetail.launch(intent);
                                        return;
                                    }
                                }
                                new ToastDisplayFn(getContext(), getString(R.string.no_payment_data), ToastDisplayFn.INFO_MSG).displayToastShort();
                            }
                        });
                        FormatValue.decorateRecyclerView(getActivity(), paymentBinding.accountPaymentFragmentRecyclerview, true);
                        paymentBinding.accountPaymentFragmentRecyclerview.setAdapter(adapterPayment);
                    } else if (response.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        paymentBinding.noPaymentTitleWarning.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // On failure the no-payment text is hidden and a reload button appears; pressing
                // it hides the button and calls fetchPayment again, which rebuilds the request
                // from the current field values.
                paymentBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);
                paymentBinding.noPaymentTitleWarning.setVisibility(View.GONE);
                if (!isAdded()) {
                    return;
                }
                new ToastDisplayFn(getActivity(), getString(R.string.conn_err), ToastDisplayFn.WARNING_MSG).displayToastShort();
                View reloadWrapper = paymentBinding.reloadBtnWrapper.reloadImgbtnWrapper;
                ImageButton reloadBtn = paymentBinding.reloadBtnWrapper.reloadImgbtn;
                reloadWrapper.setVisibility(View.VISIBLE);
                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reloadWrapper.setVisibility(View.GONE);
                        fetchPayment();
                    }
                });
            }
        });
    }

    private void addNewPayment() {
        // Builds the add-payment sheet; the caller must ensure accountPaymentList is not empty,
        // since the first row fills the company field and the default process id.
        BottomsheetAddNewPaymentBinding bottomsheetNewPaymentBinding = BottomsheetAddNewPaymentBinding.inflate(getLayoutInflater());
        Dialog addNewPaymentDialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.add_new_payment), bottomsheetNewPaymentBinding.getRoot());

        AutoCompleteTextView customAutocomp = bottomsheetNewPaymentBinding.incAutocomplete.customUserListAutocomplete;
        // The suggestions are the fetched rows themselves, so each entry shows whatever
        // AccountPayment.toString returns.
        ArrayAdapter<AccountPayment> autoadapter = new ArrayAdapter<AccountPayment>(getActivity(), R.layout.autocompletetextview_design, accountPaymentList);
        customAutocomp.setText(accountPaymentList.get(0).getCompany());
        customAutocomp.setAdapter(autoadapter);

        // The date field starts at today, and a tap opens a date dialog that writes back into the
        // same field, whose text is later sent as date.
        bottomsheetNewPaymentBinding.newPaymentDateTv.setText(FormatValue.getCurrentDateGeneral());
        bottomsheetNewPaymentBinding.newPaymentDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dateDialog = ShowDialog.getDateDialog(getContext(), bottomsheetNewPaymentBinding.newPaymentDateTv);
                dateDialog.show();
            }
        });

        addNewPaymentDialog.show();
        bottomsheetNewPaymentBinding.newPaymentCancelBtn.setOnClickListener(view -> addNewPaymentDialog.dismiss());

        // A one-element array lets the item listener replace the value that the confirm handler
        // reads; it shadows the processId field. If the user types a company without picking a
        // suggestion, the first row's process id is still sent.
        final int[] processId = {accountPaymentList.get(0).getProcessId()};
        customAutocomp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AccountPayment accountPayment = (AccountPayment) adapterView.getItemAtPosition(i);
                processId[0] = accountPayment.getProcessId();
            }
        });

        bottomsheetNewPaymentBinding.newPaymentConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText newPaymentAmt = bottomsheetNewPaymentBinding.newPaymentAmountEt;
                EditText newPaymentNote = bottomsheetNewPaymentBinding.newPaymentNoteEt;

                // Only the amount is checked; note and date are sent as typed after trimming, and
                // the amount itself goes as trimmed text, not as a number.
                if (!FormatValue.isNumeric(newPaymentAmt.getText().toString().trim())) {
                    new ToastDisplayFn(getContext(), getString(R.string.enter_numeric_general), ToastDisplayFn.INFO_MSG).displayToastShort();
                } else {
                    JSONObject jsonObject = FormatValue.getStandardJson(getContext());
                    try {
                        JSONArray paymentArray = new JSONArray();
                        JSONObject paymentObj = new JSONObject();
                        // The single payment is wrapped in a one-element payment_array, with
                        // attachment 0 and empty file fields.
                        paymentObj.put("process_id", processId[0]);
                        paymentObj.put("amount", newPaymentAmt.getText().toString().trim());
                        paymentObj.put("info", newPaymentNote.getText().toString().trim());
                        paymentObj.put("attachment", 0);
                        paymentObj.put("file_link", "");
                        paymentObj.put("file_name", "");
                        paymentObj.put("date", bottomsheetNewPaymentBinding.newPaymentDateTv.getText().toString().trim());
                        paymentArray.put(paymentObj);

                        jsonObject.put("action", "save_payment_summary");
                        jsonObject.put("payment_array", paymentArray);
                        jsonObject.put("batch_id", batchId);
                        jsonObject.put("document_type", documentType);
                        jsonObject.put("document_status", documentStatus);
                        jsonObject.put("buyer_supplier_status", buyerSupplierStatus);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    // The sheet is closed before the request, and the full-screen loader blocks
                    // input until either callback dismisses it.
                    addNewPaymentDialog.dismiss();
                    transparentLoader.show();

                    ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
                        @Override
                        public void onSuccessFn(JSONObject response) {
                            transparentLoader.dismiss();
                            try {
                                boolean messageType = response.getBoolean("message_type");
                                if (messageType) {
                                    new ToastDisplayFn(getContext(), getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                                    // The list is cleared and the adapter dropped from the
                                    // list view before refetching, so no old row stays shown.
                                    accountPaymentList.clear();
                                    adapterPayment = null;
                                    paymentBinding.accountPaymentFragmentRecyclerview.setAdapter(null);
                                    fetchPayment();
                                } else if (response.has("relogin")) {
                                    ConnectionRequest.handleRelogin(getActivity());
                                } else {
                                    new ToastDisplayFn(getContext(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onFailureFn(VolleyError error) {
                            // A failure only shows a toast; the sheet is already gone, so the
                            // amount and note must be entered again in a fresh sheet.
                            transparentLoader.dismiss();
                            new ToastDisplayFn(getContext(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                        }
                    });
                }
            }
        });
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment reaches the
     * created state, as the activity result API requires.
     */
    ActivityResultLauncher<Intent> listenToChangesFromPaymentDetail = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Reloads only when the detail page returns AccountPayment.RESULT_CODE with
                    // refresh_payment_page set to "1", resetting list and adapter the same way as
                    // after a saved payment.
                    if (result.getResultCode() == AccountPayment.RESULT_CODE) {
                        Intent data = result.getData();
                        if (data != null && data.getStringExtra("refresh_payment_page").equals("1")) {
                            accountPaymentList.clear();
                            adapterPayment = null;
                            paymentBinding.accountPaymentFragmentRecyclerview.setAdapter(null);
                            fetchPayment();
                        }
                    }
                }
            });

    //SEARCH
    private SearchView searchView;
    boolean searchViewShowAll = false;
}
