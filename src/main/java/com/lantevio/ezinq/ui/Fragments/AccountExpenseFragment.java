/*
 * Shows a server-held list of expense summaries for one document, batch and process, and lets the
 * user add an expense through a bottom sheet. onCreateView reads the fragment arguments, initViews
 * sets up the loader and an empty list, and fetchExpense posts a JSON request; a successful reply
 * refills the list and bindExpenseAdapter either builds the RecyclerView adapter or notifies it.
 * The options menu opens addNewExpense, which posts the new expense and then fetches again. The
 * same accountExpenseList backs the RecyclerView, the title autocomplete and
 * selectCreatedExpenseTitle, so all three see rows added by any of them.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterExpense;
import com.lantevio.ezinq.Data.Objects.AccountExpense;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ExpenseTitle;
import com.lantevio.ezinq.Data.Objects.ExpenseTitleCreator;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.BottomsheetAddNewExpenseBinding;
import com.lantevio.ezinq.databinding.FragmentAccountExpenseBinding;
import com.lantevio.ezinq.ui.Activities.ExpenseDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountExpenseFragment extends Fragment{

    FragmentAccountExpenseBinding expenseBinding;

    /**
     * The "= 2" initializer belongs to orderType alone; the other ints start at 0 until arguments
     * set them. orderType is sent unchanged with the fetch, the save and the detail intent.
     */
    public int documentStatus, buyerSupplierStatus, batchId, processId, orderId, orderType = 2;
    public String documentType, companyName;
    Dialog transparentLoader;
    AdapterExpense adapterExpense;
    List<AccountExpense> accountExpenseList;
    ShowDialog loadDialog;

    TextView actionBarTitle, actionBarSubtitle;
    private SearchView searchView;
    boolean searchViewShowAll = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        expenseBinding = FragmentAccountExpenseBinding.inflate(getLayoutInflater());
        setHasOptionsMenu(true);
        setRetainInstance(true);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Bundle.getInt returns 0 and getString returns null for a missing key, so those
            // values go into the requests as they are.
            documentStatus = bundle.getInt("document_status");
            buyerSupplierStatus = bundle.getInt("buyer_supplier_status");
            documentType = bundle.getString("document_type");
            batchId = bundle.getInt("batch_id");
            processId = bundle.getInt("process_id");
            companyName = bundle.getString("company");

            // The containsKey check leaves orderId at its previous value when the key is absent,
            // rather than writing getInt's 0 over it.
            if(bundle.containsKey("order_id")){
                orderId = bundle.getInt("order_id");
            }
        }

        // initViews has to run before fetchExpense, because the reply callbacks write into
        // accountExpenseList and read it.
        initViews();
        fetchExpense();

        return expenseBinding.getRoot();
    }



    private void initViews(){
        loadDialog = new ShowDialog(getActivity());
        transparentLoader = loadDialog.getTransparentLoadingDialog();

        accountExpenseList = new ArrayList<>();
        // Clearing the adapter on every view creation makes bindExpenseAdapter build a new one for
        // the freshly inflated RecyclerView; with setRetainInstance the fragment object, and its
        // old adapter, survive while the view is rebuilt.
        adapterExpense = null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if(menuItem.getItemId() == R.id.account_expense_add_menuitem){
            addNewExpense();
            return true;
        }
        else{
            return super.onOptionsItemSelected(menuItem);
        }
    }



    private void fetchExpense(){
        // The base object comes from FormatValue.getStandardJson, and the action and filter fields
        // are added on top of it.
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", AccountExpense.FETCH_ACTION);
            jsonObject.put("document_type", documentType);
            jsonObject.put("document_status", documentStatus);
            jsonObject.put("batch_id", batchId);
            jsonObject.put("process_id", processId);
            jsonObject.put("order_type", orderType);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // The in-layout overlay covers the list during a fetch, while the save path uses the
        // separate transparentLoader dialog.
        expenseBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.VISIBLE);
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                expenseBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    // getBoolean throws when "message_type" is missing, and that ends in the
                    // RuntimeException below.
                    if(jsonObject.getBoolean("message_type")){

                        if(jsonObject.has("data")){
                            // The list is cleared only when "data" is present. A success reply
                            // without it keeps the old rows, and bindExpenseAdapter still runs. An
                            // empty array clears the list but does not show the warning.
                            accountExpenseList.clear();

                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // The "no expense" warning is hidden only when at least one row
                            // arrives; it is shown only in the false-without-relogin branch.
                            if(jsonArray.length() > 0){
                                expenseBinding.noExpenseTitleWarning.setVisibility(View.GONE);

                                for(int i = 0; i < jsonArray.length(); i++){
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    AccountExpense accountExpense = AccountExpense.getExpenseFromJsonObj(jsonObject1);
                                    accountExpenseList.add(accountExpense);
                                }
                            }
                        }
                        bindExpenseAdapter();
                    }
                    else if(jsonObject.has("relogin")){
                        ConnectionRequest.handleRelogin(getActivity());
                    }
                    else{
                        // Reached when message_type is false and the reply has no "relogin" key.
                        expenseBinding.noExpenseTitleWarning.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // Both views belong to the binding and are reset before the isAdded check.
                // getString further down needs an attached fragment, so a reply that arrives after
                // detaching stops here.
                expenseBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);
                expenseBinding.noExpenseTitleWarning.setVisibility(View.GONE);
                if(!isAdded()){
                    return;
                }

                new ToastDisplayFn(getActivity(),
                        getString(R.string.conn_err),
                        ToastDisplayFn.WARNING_MSG)
                        .displayToastShort();

                ImageButton reloadImgbtn = expenseBinding.reloadBtnWrapper.reloadImgbtn;
                View reloadImgbtnWrapper = expenseBinding.reloadBtnWrapper.reloadImgbtnWrapper;
                // The reload button appears after each failed fetch, and its listener is replaced
                // each time. A click hides it again and repeats the same request.
                reloadImgbtnWrapper.setVisibility(View.VISIBLE);

                reloadImgbtn.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        reloadImgbtnWrapper.setVisibility(View.GONE);
                        fetchExpense();
                    }
                });
            }
        });
    }

    private void bindExpenseAdapter(){
        // A fetch can finish after the fragment has detached, and the adapter needs a live
        // context.
        if(!isAdded()){
            return;
        }
        // The adapter is built once per view. Later fetches refill the shared list and only notify.
        if(adapterExpense == null){
            this.adapterExpense = new AdapterExpense(getContext(), accountExpenseList, new AdapterExpense.SetActionsExpense() {
                @Override
                public void onExpenseSummaryItemClickFn(View view, int position) {
                    // The check runs over the whole list, not just the tapped row. Amounts [0.0,
                    // 0.0] give the toast; [0.0, 150.0] open the detail screen from either row.
                    boolean expenseFetchable = false;
                    for(int i = 0; i < accountExpenseList.size(); i++){
                        if(accountExpenseList.get(i).getAmount() > 0.0){
                            expenseFetchable = true;
                            break;
                        }
                    }

                    if(expenseFetchable){
                        // The extras repeat the filters used by fetchExpense, plus the company
                        // name, so the detail screen can query the same set.
                        Intent intent = new Intent(getActivity(), ExpenseDetailActivity.class);
                        intent.putExtra("document_type", documentType);
                        intent.putExtra("document_status", documentStatus);
                        intent.putExtra("batch_id", batchId);
                        intent.putExtra("process_id", processId);
                        intent.putExtra("order_type", orderType);
                        intent.putExtra("company", companyName);
                        listenToChangesFromExpenseDetail.launch(intent);
                    }
                    else{
                        new ToastDisplayFn(getContext(),
                                getString(R.string.no_expense_detail),
                                ToastDisplayFn.INFO_MSG)
                                .displayToastShort();
                    }
                }
            });
            FormatValue.decorateRecyclerView(getActivity(), expenseBinding.accountExpenseFragmentRecyclerview, true);
            expenseBinding.accountExpenseFragmentRecyclerview.setAdapter(adapterExpense);
        }
        else{
            // fetchExpense cleared and refilled the same list object, so a notify is enough to
            // redraw.
            adapterExpense.notifyDataSetChanged();
        }
    }


    private void addNewExpense() {
        // The sheet and its adapters need an Activity context.
        if (getActivity() == null) {
            return;
        }

        BottomsheetAddNewExpenseBinding sheetBinding =
                BottomsheetAddNewExpenseBinding.inflate(getLayoutInflater());
        Dialog dialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.add_new_expense), sheetBinding.getRoot());

        AutoCompleteTextView acTv = sheetBinding.incAutocomplete.customUserListAutocomplete;

        acTv.setDropDownBackgroundResource(R.color.page_background);
        // ArrayAdapter shows each AccountExpense through its toString() in a layout whose root
        // must be a TextView, and it filters the same list that backs the RecyclerView.
        ArrayAdapter<AccountExpense> arrayAdapter = new ArrayAdapter<>(
                getActivity(),
                R.layout.autocomplete_theme_item,
                accountExpenseList
        );

        acTv.setAdapter(arrayAdapter);

        // A one-element array lets the listeners and lambdas below change the chosen title id
        // while it stays effectively final. 0 means nothing is chosen, and confirm rejects it.
        final int[] expenseTitleId = {0};

        // The first row is preselected. Passing false to setText stops the autocomplete from
        // filtering or opening its dropdown.
        if(!accountExpenseList.isEmpty()){
            acTv.setText(accountExpenseList.get(0).getTitle(), false);
            expenseTitleId[0] = accountExpenseList.get(0).getTitleId();
        }

        tintSheetIcon(sheetBinding.newExpenseCreateTitleIcon,
                R.color.sheet_secondary);

        dialog.show();

        sheetBinding.newExpenseCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // getItemAtPosition reads from the filtered adapter, so the id matches the row the user
        // tapped even after typing narrowed the list. Typing text without picking a row leaves the
        // earlier id in place.
        acTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AccountExpense accountExpense = (AccountExpense) parent.getItemAtPosition(position);
                expenseTitleId[0] = accountExpense.getTitleId();
            }
        });

        sheetBinding.newExpenseCreateTitleRow.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            // Only a result code of 1 passes the created title on to the sheet's selection.
            ExpenseTitleCreator.show(
                    getActivity(),
                    ExpenseTitleCreator.SOURCE_ADD_EXPENSE_SHEET,
                    (resultCode, createdTitle) -> {
                        if (resultCode == 1) {
                            selectCreatedExpenseTitle(createdTitle, arrayAdapter, acTv, expenseTitleId);
                        }
                    }
            );
        });

        sheetBinding.newExpenseConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText newExpenseAmountEt = sheetBinding.newExpenseAmountEt;
                EditText newExpenseNoteEt = sheetBinding.newExpenseNoteEt;

                // The title is checked first, then the amount, and each failure stops with a toast
                // before anything is sent.
                if(expenseTitleId[0] <= 0){
                    new ToastDisplayFn(getContext(),
                            getString(R.string.select_expense_title),
                            ToastDisplayFn.INFO_MSG)
                            .displayToastShort();
                    return;
                }
                // The amount is tested and sent as trimmed text; it is not parsed into a number
                // here.
                if(!FormatValue.isNumeric(newExpenseAmountEt.getText().toString().trim())){
                    new ToastDisplayFn(getContext(),
                            getString(R.string.enter_numeric_general),
                            ToastDisplayFn.INFO_MSG)
                            .displayToastShort();
                    return;
                }

                JSONObject jsonObject = FormatValue.getStandardJson(getContext());
                try {
                    JSONArray jsonArray = new JSONArray();

                    JSONObject dataJson = new JSONObject();
                    // The server takes an array of expenses; this sheet always sends exactly one,
                    // with attachment set to 0 and empty file fields.
                    dataJson.put("title_id", expenseTitleId[0]);
                    dataJson.put("amount", newExpenseAmountEt.getText().toString().trim());
                    dataJson.put("info", newExpenseNoteEt.getText().toString().trim());
                    dataJson.put("attachment", 0);
                    dataJson.put("file_link", "");
                    dataJson.put("file_name", "");

                    jsonArray.put(dataJson);

                    jsonObject.put("action", "save_expense_summary");
                    jsonObject.put("expense_array", jsonArray);
                    jsonObject.put("batch_id", batchId);
                    jsonObject.put("process_id", processId);
                    jsonObject.put("document_type", documentType);
                    jsonObject.put("document_status", documentStatus);
                    jsonObject.put("order_type", orderType);

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                // The sheet closes before the request starts, so on failure the entered amount and
                // note are not kept.
                dialog.dismiss();
                transparentLoader.show();
                ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject jsonObject) {
                        transparentLoader.dismiss();
                        try {
                            if(jsonObject.getBoolean("message_type")){
                                // On success the list is reloaded from the server instead of
                                // inserting the new row locally.
                                fetchExpense();
                            }
                            else if(jsonObject.has("relogin")){
                                ConnectionRequest.handleRelogin(getActivity());
                            }
                            else{
                                new ToastDisplayFn(getContext(),
                                        getString(R.string.problem),
                                        ToastDisplayFn.WARNING_MSG)
                                        .displayToastShort();
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError error) {
                        transparentLoader.dismiss();
                        // A failed save shows only a toast; unlike a failed fetch, no reload
                        // button is offered.
                        new ToastDisplayFn(getContext(),
                                getString(R.string.problem),
                                ToastDisplayFn.WARNING_MSG)
                                .displayToastShort();
                    }
                });
            }
        });
    }

    /**
     * Puts a newly created expense title into the open sheet and the list. If no row has the same
     * title id, a placeholder row with amount 0.0 is appended. Example: rows with title ids 3 and
     * 5 and a created detailId 7 get a third row, shown in both the autocomplete and the
     * RecyclerView; detailId 5 adds nothing and only selects it.
     */
    private void selectCreatedExpenseTitle(
            ExpenseTitle createdTitle,
            ArrayAdapter<AccountExpense> arrayAdapter,
            AutoCompleteTextView autoCompleteTextView,
            int[] expenseTitleId
    ) {
        if (!isAdded()) {
            return;
        }
        // A missing title or a non-positive id is ignored, so expenseTitleId never takes a value
        // that the confirm check would reject.
        if (createdTitle == null || createdTitle.getDetailId() <= 0) {
            return;
        }

        boolean exists = false;
        for (int i = 0; i < accountExpenseList.size(); i++) {
            if (accountExpenseList.get(i).getTitleId() == createdTitle.getDetailId()) {
                exists = true;
                break;
            }
        }

        if (!exists) {
            accountExpenseList.add(new AccountExpense(
                    0.0,
                    createdTitle.getDetailId(),
                    createdTitle.getExpenseTitleName(),
                    false
            ));
        }


        // The autocomplete adapter wraps the same list and needs this notify to show the appended
        // row.
        arrayAdapter.notifyDataSetChanged();

        autoCompleteTextView.setText(createdTitle.getExpenseTitleName(), false);
        autoCompleteTextView.dismissDropDown();
        expenseTitleId[0] = createdTitle.getDetailId();

        // The list now holds at least one row. bindExpenseAdapter builds the RecyclerView adapter
        // if no fetch has yet, or otherwise notifies it.
        expenseBinding.noExpenseTitleWarning.setVisibility(View.GONE);
        bindExpenseAdapter();
    }


    private void tintSheetIcon(ImageView imageView, int colorRes) {
        if (imageView == null || imageView.getDrawable() == null || getContext() == null) {
            return;
        }
        // mutate() gives this ImageView its own drawable state, so the tint does not spread to
        // other views that share the drawable resource; wrap keeps setTint working on older API
        // levels.
        Drawable drawable = DrawableCompat.wrap(imageView.getDrawable().mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(requireContext(), colorRes));
        imageView.setImageDrawable(drawable);
    }

    /**
     * The launcher is registered in a field initializer because registerForActivityResult has to
     * be called before the fragment is created.
     */
    ActivityResultLauncher<Intent> listenToChangesFromExpenseDetail = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A refresh happens only when the detail screen returns AccountExpense.RESULT_CODE
            // with a "refresh_expense_page" extra equal to "1"; any other result leaves the list
            // as it is.
            if(result.getResultCode() == AccountExpense.RESULT_CODE){
                Intent backIntent = result.getData();
                if(backIntent != null){
                    String refresh = backIntent.getStringExtra("refresh_expense_page");
                    if(refresh.equals("1")){
                        fetchExpense();
                    }
                }
            }
        }
    });


}
