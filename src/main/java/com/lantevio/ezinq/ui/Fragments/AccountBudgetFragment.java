/*
 * Fetches the account budget rows that match the filters passed in the fragment arguments, lists
 * them, and totals only the rows the user has ticked. onCreateView reads the filters, creates the
 * empty list through initViews, then calls fetchBudget, which posts them to the server. A
 * successful reply fills accountBudgetList, binds a new AdapterBudget to it and runs
 * calculateTotal. The check-all box and each row's checkbox change the selected flag on that same
 * list and run calculateTotal again. A failed request shows a toast and a reload button that calls
 * fetchBudget with the same filters.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterBudget;
import com.lantevio.ezinq.Data.Objects.AccountBudget;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.FragmentAccountBudgetBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountBudgetFragment extends Fragment {

    FragmentAccountBudgetBinding mainBinding;

    /**
     * Posted as "order_type" with every request; nothing shown here changes it from 2.
     */
    public int orderType = 2 ;
    /**
     * Filled from the arguments; Bundle.getInt gives 0 for a missing key, and that 0 is still
     * posted.
     */
    public int processId, documentStatus, buyerSupplierStatus, batchId;
    /**
     * Stays 0 unless the arguments hold "order_id", and is posted either way.
     */
    public int orderId = 0;

    Dialog transparentLoader;
    ShowDialog loadDialog;
    /**
     * One list is shared by the server reply, the adapter and calculateTotal, so a row's selected
     * flag set in one place is seen by the others.
     */
    List<AccountBudget> accountBudgetList;

    AdapterBudget adapterBudget;
    private SearchView searchView;
    boolean searchViewShowAll = false;

    /**
     * Looked up in the host activity's layout, so findViewById gives null if that activity lacks
     * these ids.
     */
    TextView actionBarTitle, actionBarSubtitle;
    public String documentType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the single-argument inflate, so the layout is created without the container as
        // parent.
        mainBinding = FragmentAccountBudgetBinding.inflate(getLayoutInflater());
        setHasOptionsMenu(true);
        // The retained instance keeps its fields across a configuration change, but onCreateView
        // still runs again and sends a new request.
        setRetainInstance(true);

        // Without arguments the int filters stay 0 and documentType stays null.
        if(getArguments() != null) {
            Bundle bundle = getArguments();
            documentStatus = bundle.getInt("document_status");
            buyerSupplierStatus = bundle.getInt("buyer_supplier_status");
            documentType = bundle.getString("document_type");
            batchId = bundle.getInt("batch_id");
            processId = bundle.getInt("process_id");
            if(bundle.containsKey("order_id"))
                orderId = bundle.getInt("order_id");
        }

        // Must run before fetchBudget and before the check-all listener can fire, because both use
        // accountBudgetList.
        initViews();
        fetchBudget();
        actionBarTitle = (TextView) getActivity().findViewById(R.id.action_bar_title);
        actionBarSubtitle = (TextView) getActivity().findViewById(R.id.action_bar_subtitle);
        mainBinding.budgetCheckboxCheckall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkAllCbox = (CheckBox) v;
                // With an empty list the loops are skipped, and calculateTotal also does nothing,
                // so the footer keeps its previous text.
                if (!accountBudgetList.isEmpty()) {
                    if (checkAllCbox.isChecked()) {
                        for (int x = 0; x < accountBudgetList.size(); x++) {
                            accountBudgetList.get(x).setSelected(true);
                        }
                    } else {
                        for (int x = 0; x < accountBudgetList.size(); x++) {
                            accountBudgetList.get(x).setSelected(false);
                        }
                    }
                    // The adapter stays null until the first successful reply.
                    if (adapterBudget != null)
                        adapterBudget.notifyDataSetChanged();
                }
                calculateTotal();
            }
        });

        return mainBinding.getRoot();
    }

    /**
     * Sums ten fields over the selected rows only. For example, two ticked rows with CBM 1.5 and
     * 2.25 show 3.75, and an unticked row adds nothing. With nothing ticked, every field shows the
     * formatted form of "0.0". An empty list leaves the footer untouched.
     */
    private void calculateTotal() {
        if (!accountBudgetList.isEmpty()) {
            double cbmTotal = 0, estimatedCbmTotal=0, qtyTotal = 0, ctnTotal = 0, buyingTotal=0, sellingTotal=0,paid=0,balance=0;
            double netTotal=0, grossTotal=0;
            for (int x = 0; x < accountBudgetList.size(); x++) {
                if(accountBudgetList.get(x).isSelected()) {
                    cbmTotal = cbmTotal + accountBudgetList.get(x).getCbmTotal();
                    estimatedCbmTotal = estimatedCbmTotal+ accountBudgetList.get(x).getEstCbmTotal();
                    ctnTotal = ctnTotal + accountBudgetList.get(x).getCtnTotal();
                    qtyTotal = qtyTotal + accountBudgetList.get(x).getQtyTotal();
                    buyingTotal = buyingTotal + accountBudgetList.get(x).getBuyingTotal();
                    sellingTotal = sellingTotal + accountBudgetList.get(x).getSellingTotal();
                    netTotal = netTotal + accountBudgetList.get(x).getNetTotal();
                    grossTotal = grossTotal + accountBudgetList.get(x).getGrossTotal();
                    paid = paid + accountBudgetList.get(x).getPaid();
                    balance = balance + accountBudgetList.get(x).getBalance();
                }
            }
            // String.valueOf gives Java's double text, such as "3.75" or "0.0", which
            // FormatValue.stripDouble then formats for display.
            mainBinding.budgetCbmAllTv.setText(FormatValue.stripDouble(String.valueOf(cbmTotal)));
            mainBinding.budgetEstimatedCbmAllTv.setText(FormatValue.stripDouble(String.valueOf(estimatedCbmTotal)));
            mainBinding.budgetCtnqtyAllTv.setText(FormatValue.stripDouble(String.valueOf(ctnTotal)));
            mainBinding.budgetQtyAllTv.setText(FormatValue.stripDouble(String.valueOf(qtyTotal)));
            mainBinding.budgetBuyingAllAllTv.setText(FormatValue.stripDouble(String.valueOf(buyingTotal)));
            mainBinding.budgetSellingAllTv.setText(FormatValue.stripDouble(String.valueOf(sellingTotal)));
            mainBinding.budgetNetAllTv.setText(FormatValue.stripDouble(String.valueOf(netTotal)));
            mainBinding.budgetGrossAllTv.setText(FormatValue.stripDouble(String.valueOf(grossTotal)));
            mainBinding.budgetPaymentAllTv.setText(FormatValue.stripDouble(String.valueOf(paid)));
            mainBinding.budgetBalanceAllTv.setText(FormatValue.stripDouble(String.valueOf(balance)));
        }
    }

    private void initViews() {
        // The dialog helper is bound to the host activity, so getActivity must be non-null when
        // this runs.
        loadDialog =new ShowDialog(getActivity());
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        accountBudgetList = new ArrayList<>();
    }

    /**
     * Builds the request on the standard JSON from FormatValue.getStandardJson and adds the filter
     * fields. A reload sends the same values again.
     */
    private void fetchBudget() {
        JSONObject postData = FormatValue.getStandardJson(getContext());
        try {
            postData.put("action", "account_budget");
            postData.put("document_status", documentStatus);
            postData.put("batch_id", batchId);
            postData.put("document_type",documentType);
            postData.put("process_id", processId);
            postData.put("order_type", orderType);
            postData.put("buyer_supplier_status",buyerSupplierStatus);
            postData.put("order_id", orderId);

        } catch (JSONException e) {
            // A JSON error is rethrown as a RuntimeException, so the request is not sent with some
            // fields missing.
            throw new RuntimeException(e);
        }
        // The progress overlay stays visible until either callback hides it.
        mainBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.VISIBLE);

        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), postData, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject responseJson) {
                mainBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);
                // The overlay is hidden before this check. The rest of the reply is dropped once
                // the fragment is detached, because getContext and getActivity would no longer be
                // valid.
                if (!isAdded()) {
                    return;
                }

                JSONArray data;
                boolean messageType = false;

                try {
                    // If "message_type" is missing or is not a boolean, this throws and the
                    // callback fails with a RuntimeException.
                    messageType = responseJson.getBoolean("message_type");

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // True means the reply holds rows. False means the session must be renewed if
                // "relogin" is present, and otherwise the no-budget warning is shown.
                if (messageType) {
                    mainBinding.noBudgetWarning.setVisibility(View.GONE);

                    try {
                        // A missing "data" array throws. An empty array leaves the list empty, so
                        // the adapter is bound with no rows and the totals are not updated.
                        data = responseJson.getJSONArray("data");
                        accountBudgetList.clear();
                        if (data.length() > 0) {
                            for (int x = 0; x < data.length(); x++) {
                                JSONObject currentJsonObj = data.getJSONObject(x);
                                AccountBudget accountBudget = AccountBudget.getBudgetFromJsonObj(currentJsonObj);
                                // Rows are appended to the list cleared above, so a reply to a
                                // request sent before a configuration change does not repeat them.
                                accountBudgetList.add(accountBudget);
                            }
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    // A new adapter is made for each successful reply. The position in the
                    // callback indexes accountBudgetList, so the adapter must be given this same
                    // list.
                    adapterBudget = new AdapterBudget(getContext(), accountBudgetList, new AdapterBudget.OnBudgetCheckBoxClick() {
                        @Override
                        public void onBudgetCheckBoxClickFn(View view, CheckBox checkBox, int position) {

                            AccountBudget accountBudgetObj = accountBudgetList.get(position);
                            // Copies the checkbox state onto the row's selected flag, which is the
                            // only thing calculateTotal checks.
                            if (checkBox.isChecked())
                                accountBudgetObj.setSelected(true);
                            else
                                accountBudgetObj.setSelected(false);
                            calculateTotal();
                        }
                    });

                    // Sets the layout manager and divider before the adapter is attached.
                    decorateRecyclerView(mainBinding.accountBudgetFragmentRecyclerview);
                    mainBinding.accountBudgetFragmentRecyclerview.setAdapter(adapterBudget);
                    // The first totals come from whatever selected state getBudgetFromJsonObj gave
                    // each row.
                    calculateTotal();
                }
                else {
                    if(responseJson.has("relogin"))
                        ConnectionRequest.handleRelogin(getActivity());
                    else
                        mainBinding.noBudgetWarning.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // On failure both the overlay and the warning are hidden, so only the toast and
                // the reload button remain.
                mainBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);
                mainBinding.noBudgetWarning.setVisibility(View.GONE);
                if (!isAdded()) {
                    return;
                }
                new ToastDisplayFn(getActivity(), getString(R.string.conn_err), ToastDisplayFn.WARNING_MSG).displayToastShort();

                View reloadImgBtnWrapper = mainBinding.reloadBtnWrapper.reloadImgbtnWrapper;
                ImageButton reloadImgBtn = mainBinding.reloadBtnWrapper.reloadImgbtn;
                reloadImgBtnWrapper.setVisibility(View.VISIBLE);
                // Each failure sets a new listener in place of the old one. A click hides the
                // button and repeats the request.
                reloadImgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadImgBtnWrapper.setVisibility(View.GONE);
                        fetchBudget();
                    }
                });
            }
        });
    }

    private void decorateRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
    }
}
