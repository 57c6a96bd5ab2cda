/*
 * Shows the transfer rows of a batch or process, loaded from the server, and lets the user add
 * rows, edit a row's sent, received, rate or note value, and delete a row. onCreateView reads the
 * document identifiers from the arguments, and fetch, update and save requests carry them.
 * initViews must run before fetchTransfer, because the fetch reply fills accountTransferList. The
 * adapter built from that list routes taps to dialogs that call updateTransferField, and long
 * presses to a popup that calls removeTransfer; both patch the list in place and notify the
 * adapter. Adding a row goes through addNewTransfer and saveTransferData, which reloads the whole
 * list on success.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterTransfer;
import com.lantevio.ezinq.Data.Objects.AccountTransfer;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ContextMenuRowLift;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.BottomsheetAddNewTransferBinding;
import com.lantevio.ezinq.databinding.FragmentAccountTransferBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This fragment is for list of items in the transfer in a batch
 */
public class AccountTransferFragment extends Fragment {
    /**
     * Inflated in onCreateView; server callbacks use it to toggle the inline progress overlay, the
     * empty-list warning, the reload button and the recycler view.
     */
    FragmentAccountTransferBinding transferBinding;
    /**
     * Blocking loader shown during tab fetch, save, field update and delete requests, and
     * dismissed in both success and failure callbacks; the list fetch uses the inline overlay
     * instead.
     */
    Dialog transparentLoader;
    ShowDialog loadDialog;
    AdapterTransfer adapterTransfer;
    /**
     * Backing list shared with the adapter. It is mutated in place (clear, add, set, remove), so
     * positions reported by adapter callbacks index straight into it, and the adapter learns of
     * changes only through the notify calls.
     */
    List<AccountTransfer> accountTransferList;
    /**
     * Must be set through the "document_type" argument before the add menu item is used, because
     * addNewTransfer calls equals on it.
     */
    public String documentType;
    //Id of the batch whose transfer items are shown
    public int batchId;
    /**
     * Sent with the fetch, save and field update requests, and also used as the target id for a
     * new transfer when the document is not a batch.
     */
    public int processId;
    //Document status and buyer/supplier status of the document
    public int documentStatus, buyerSupplierStatus;
    /**
     * orderType stays 2 and is sent with fetch and field update requests; orderId stays 0 unless
     * an "order_id" argument is passed.
     */
    public int orderType = 2, orderId = 0;
    boolean searchViewShowAll = false;

    //Lifts the long-pressed row while its popup menu is open
    private final ContextMenuRowLift transferRowLift = new ContextMenuRowLift();

    private SearchView searchView;

    /**
     * Releases whatever row the lift helper currently holds before the views are torn down, since
     * a row popup can still be open at that point.
     */
    @Override
    public void onDestroyView() {
        transferRowLift.releaseCurrent();
        super.onDestroyView();
    }

    TextView actionBarTitle, actionBarSubtitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is ignored and the root is not attached here; the framework attaches the
        // returned view.
        transferBinding = FragmentAccountTransferBinding.inflate(getLayoutInflater());

        // The options menu flag is needed for onOptionsItemSelected to get the add item; with the
        // instance retained, fields survive a configuration change, but this method still runs
        // again and rebuilds the list and refetches.
        setHasOptionsMenu(true);
        setRetainInstance(true);

        // With no arguments the int ids stay 0 and documentType stays null, because the bundle
        // getters return defaults only when a bundle exists.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            //This is the batch document status
            documentStatus = bundle.getInt("document_status");
            //This is the buyer/supplier status
            buyerSupplierStatus = bundle.getInt("buyer_supplier_status");
            //This is the type of document
            documentType = bundle.getString("document_type");
            //This is the current batch id that is processed
            batchId = bundle.getInt("batch_id");
            //This is the process id
            processId = bundle.getInt("process_id");

            //Order id, only when one was passed
            if (bundle.containsKey("order_id"))
                orderId = bundle.getInt("order_id");
        }

        // initViews has to come first: it creates accountTransferList and the loader that
        // fetchTransfer and its callbacks rely on.
        initViews();
        fetchTransfer();

        return transferBinding.getRoot();
    }

    /**
     * Creates a new empty list each time the view is created, so rows from an earlier view are
     * never shown before the fetch reply.
     */
    private void initViews() {
        loadDialog = new ShowDialog(getActivity());
        //Transparent dialog
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        accountTransferList = new ArrayList<>();
    }

    /**
     * Only the add item is handled here; every other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.account_transfer_add_menuitem) {
            //Show add new transfer bottomsheet
            addNewTransfer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the batch's transfer rows into accountTransferList, which a reply with "data" clears
     * first, then builds a new adapter on every successful reply.
     */
    private void fetchTransfer() {
        // The standard request body from FormatValue gets the fetch action plus all document
        // identifiers; a JSONException from put is rethrown unchecked.
        JSONObject postData = FormatValue.getStandardJson(getContext());

        try {
            postData.put("action", AccountTransfer.FETCH_ACTION);
            postData.put("document_type", documentType);
            postData.put("document_status", documentStatus);
            postData.put("batch_id", batchId);
            postData.put("process_id", processId);
            postData.put("buyer_supplier_status", buyerSupplierStatus);
            postData.put("order_type", orderType);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Both the success and failure callbacks hide this overlay before anything else.
        transferBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.VISIBLE);

        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), postData, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                // Hidden before the isAdded check so the overlay never stays visible, even when
                // the reply arrives after the fragment was detached.
                transferBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);
                if (!isAdded()) {
                    return;
                }

                try {
                    // A missing "message_type" throws JSONException, rethrown as RuntimeException.
                    // On success without "data" the list keeps its old rows and a new adapter is
                    // still built over them.
                    if (response.getBoolean("message_type")) {
                        //Check to see if data exists
                        if (response.has("data")) {
                            accountTransferList.clear();
                            JSONArray jsonArray = response.getJSONArray("data");

                            // The warning is only hidden when rows arrive; an empty array clears
                            // the list and leaves the warning as it was, so the recycler shows
                            // nothing.
                            if (jsonArray.length() > 0) {
                                transferBinding.noTransferWarning.setVisibility(View.GONE);
                                //Add new data loaded to list
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    accountTransferList.add(AccountTransfer.getTransferDataFromJsonObj(jsonObject));
                                }
                            }
                        }

                        //Create and set adapter
                        adapterTransfer = new AdapterTransfer(getContext(), accountTransferList, new AdapterTransfer.SetActionsTransfer() {
                            @Override
                            public void onTransferItemLongClickFn(View view, int position) {
                                // The popup layout is inflated with no parent, and its remove item
                                // is looked up before the popup is built from it.
                                View customView = View.inflate(getContext(), R.layout.transfer_longclick_popup, null);

                                TextView removeItemView = customView.findViewById(R.id.transfer_remove_item_menu);

                                //Lift the row while the popup is open and settle it again on dismiss
                                transferRowLift.playHaptic(view);
                                // Every hoist is paired with a settle through the dismiss
                                // listener, so the row settles whether the popup is closed by an
                                // outside tap or by the remove item.
                                transferRowLift.hoist(view, transferBinding.accountTransferFragmentRecyclerview);
                                PopupWindow popupWindow = new CustomizedPopupWindow(getActivity(), view, customView).transferRemoveItem();
                                popupWindow.setOnDismissListener(() -> transferRowLift.settle(view, true));

                                removeItemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dismissing first lets the row settle before the delete
                                        // request starts; the detail id is read from the list at
                                        // the position captured when the row was long-pressed.
                                        popupWindow.dismiss();
                                        removeTransfer(position, accountTransferList.get(position).getDetailId());
                                    }
                                });
                            }

                            @Override
                            public void onTransferSentClickFn(View view, int position) {
                                //Edit the sent amount
                                TextView editText = (TextView) view;
                                // The tapped view is read as a TextView, and its trimmed text
                                // becomes both the prefilled value and the baseline for the
                                // no-change check.
                                String oldAmount = editText.getText().toString().trim();

                                // The tag "sent" is passed through unchanged as the column name in
                                // updateTransferField; the received and rate handlers below differ
                                // only in hint and tag.
                                showNumericDialogForUpdate(position, R.string.transferred, oldAmount, "sent");

                            }

                            @Override
                            public void onTransferReceivedClickFn(View view, int position) {
                                //Edit the received amount
                                TextView editText = (TextView) view;
                                String oldAmount = editText.getText().toString().trim();

                                showNumericDialogForUpdate(position, R.string.received_amount, oldAmount, "received");
                            }

                            @Override
                            public void onTransferRateClickFn(View view, int position) {
                                //Edit the rate
                                TextView editText = (TextView) view;
                                String oldAmount = editText.getText().toString().trim();

                                showNumericDialogForUpdate(position, R.string.rate, oldAmount, "rate");
                            }

                            @Override
                            public void onTransferNoteClickFn(View view, int position) {
                                //This edits the note updates
                                ShowDialog showDialog = new ShowDialog(getContext());
                                // Unlike the numeric fields, notes go through a text dialog capped
                                // at 50 characters, and their content is not validated.
                                Dialog stringEntryDialog = showDialog.getTextEntryDialog(R.string.note);

                                EditText noteEditText = stringEntryDialog.findViewById(R.id.dialog_string_entry);
                                showDialog.setTextEntryLengthOnDialog(50, noteEditText);

                                Button cancelDialogButton = stringEntryDialog.findViewById(R.id.dialogCancelStringEntryBtn);
                                Button confirmDialogButton = stringEntryDialog.findViewById(R.id.dialogConfirmStringEntryBtn);

                                TextView editText = (TextView) view;
                                String oldNote = editText.getText().toString().trim();

                                // Prefilled with the current note; the soft keyboard is forced
                                // visible before show so the user can type at once.
                                noteEditText.setText(oldNote);
                                noteEditText.requestFocus();
                                //Show the keyboard
                                stringEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                                stringEntryDialog.show();

                                //Set onclick listener -> cancel button
                                cancelDialogButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        stringEntryDialog.dismiss();
                                    }
                                });

                                //Confirm now send update to server
                                confirmDialogButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An unchanged note just closes the dialog. A cleared note
                                        // is not blocked, so replacing "paid" with "" sends an
                                        // empty explanation to the server.
                                        String value = noteEditText.getText().toString().trim();

                                        //If note values are same
                                        if (value.equals(oldNote))
                                            stringEntryDialog.dismiss();
                                        else {
                                            // The note is stored under the "explanation" column.
                                            stringEntryDialog.dismiss();
                                            //Now upload data
                                            updateTransferField(position, value, "explanation");
                                        }

                                    }
                                });
                            }
                        }, transferRowLift);
                        // The adapter gets the same transferRowLift instance as the popups, so
                        // lifting and settling act on one shared helper.
                        FormatValue.decorateRecyclerView(getActivity(), transferBinding.accountTransferFragmentRecyclerview, true);
                        transferBinding.accountTransferFragmentRecyclerview.setAdapter(adapterTransfer);
                    } else if (response.has("relogin")) {
                        // Relogin is handled only when message_type is false and the reply carries
                        // "relogin"; any other failure reply shows the empty-list warning.
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        //Terminate
                        transferBinding.noTransferWarning.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // Overlay and warning are hidden before the isAdded check, then a toast and the
                // reload button appear only while the fragment is attached.
                transferBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);
                transferBinding.noTransferWarning.setVisibility(View.GONE);
                if (!isAdded()) {
                    return;
                }
                //Display toast warning for connection error
                new ToastDisplayFn(getActivity(), getString(R.string.conn_err), ToastDisplayFn.WARNING_MSG).displayToastShort();

                //Get the reload item and image button and set action
                View reloadImgbtnWrapper = transferBinding.reloadBtnWrapper.reloadImgbtnWrapper;
                ImageButton reloadImageButon = transferBinding.reloadBtnWrapper.reloadImgbtn;
                reloadImgbtnWrapper.setVisibility(View.VISIBLE);

                // Each tap hides the button and retries the whole fetch; a later failure shows it
                // again with a fresh listener.
                reloadImageButon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadImgbtnWrapper.setVisibility(View.GONE);
                        fetchTransfer();
                    }
                });
            }
        });

    }

    /**
     * Shared by the sent, received and rate edits: tag passes through as the column name and
     * hintText only labels the dialog; input is capped at 17 characters.
     */
    private void showNumericDialogForUpdate(int position, int hintText, String oldAmount, String tag) {
        ShowDialog showDialog = new ShowDialog(getContext());
        Dialog rateDialog = showDialog.getNumberEntryDialog(hintText);

        EditText rateEditText = rateDialog.findViewById(R.id.dialog_number_entry);
        showDialog.setTextEntryLengthOnDialog(17, rateEditText);

        Button cancelDialogButton = rateDialog.findViewById(R.id.dialogCanceNumberEntryBtn);
        Button confirmDialogButton = rateDialog.findViewById(R.id.dialogConfirmNumberEntryBtn);

        rateEditText.setText(oldAmount);
        rateEditText.requestFocus();
        //Show the keyboard
        rateDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        rateDialog.show();

        //Set onclick listener -> cancel button
        cancelDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });

        //Confirm now check for unchanged or non-numeric values
        confirmDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is on strings. With old "12.5": entering "12.5" closes without a
                // request, "abc" shows a toast and keeps the dialog open, and "12.50" counts as a
                // change and is sent.
                String value = rateEditText.getText().toString().trim();

                //If no change is made to the amount
                if (value.equals(oldAmount))
                    rateDialog.dismiss();
                //Or check if it is not numeric
                else if (!FormatValue.isNumeric(value)) {
                    new ToastDisplayFn(getContext(), getString(R.string.price_not_numeric_warn), ToastDisplayFn.INFO_MSG).displayToastShort();
                } else {
                    rateDialog.dismiss();
                    //Now upload data
                    updateTransferField(position, value, tag);
                }

            }
        });
    }

    /**
     * Batch documents need a tab choice first, so their tabs are fetched; any other document type
     * posts directly under processId.
     */
    private void addNewTransfer() {
        //fetch tabs if document is a batch or use process id
        if (documentType.equals("batch")) {
            fetchTabsAndShowTransferDialog();
        } else {
            showTransferDialogWithProcessId(processId);
        }
    }

    /**
     * Tabs are requested with batchId as "belong_id", and the blocking loader stays up until
     * either callback runs.
     */
    private void fetchTabsAndShowTransferDialog() {
        JSONObject postData = FormatValue.getStandardJson(getContext());

        try {
            postData.put("action", "custom_file_tabs");
            postData.put("belong_id", batchId);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        transparentLoader.show();

        CustomFileTabs.fetchCustomFileTabs(getContext(), postData, new CustomFileTabs.OnFetchCustomFileTabs() {
            @Override
            public void onFetchCustomFileTabsSuccessFn(JSONObject response) {
                transparentLoader.dismiss();

                try {
                    if (response.getBoolean("message_type")) {
                        // A missing "custom_file_info" array throws. A non-empty list opens the
                        // sheet; an empty one only shows a toast, which keeps
                        // showTransferDialogWithTabs from indexing an empty list.
                        List<CustomFileTabs> customFileTabsList = CustomFileTabs.getCustomFileTabsFromJsonArr(response.getJSONArray("custom_file_info"));
                        if (!customFileTabsList.isEmpty())
                            showTransferDialogWithTabs(customFileTabsList);
                        else
                            new ToastDisplayFn(getContext(), getString(R.string.no_tabs_found), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    } else {
                        new ToastDisplayFn(getContext(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFetchCustomFileTabsFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                //Display error message
                new ToastDisplayFn(getContext(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }

    /**
     * Requires a non-empty tab list, because the first tab is read to preselect both the label and
     * the id to send.
     */
    private void showTransferDialogWithTabs(List<CustomFileTabs> customFileTabsList) {
        //Show the add new transfer dialog
        BottomsheetAddNewTransferBinding bottomsheetAddNewTransferBinding  = BottomsheetAddNewTransferBinding.inflate(getLayoutInflater());
        Dialog dialogShowDetail = ShowDialog.getAssignDialog(getActivity(), getString(R.string.add_new_transfer), bottomsheetAddNewTransferBinding .getRoot());

        //Access autocomplete textview
        AutoCompleteTextView autoCompleteTextView = bottomsheetAddNewTransferBinding .incAutocomplete.customUserListAutocomplete;

        //set adapter for autocompletextview
        ArrayAdapter<CustomFileTabs> adapter = new ArrayAdapter<>(getActivity(), R.layout.autocompletetextview_design, customFileTabsList);

        // The ArrayAdapter renders each tab through its toString, while the initial text uses
        // getFileName of the first tab.
        autoCompleteTextView.setText(customFileTabsList.get(0).getFileName());//set the 1st item as the label
        autoCompleteTextView.setAdapter(adapter);
        //Set default date
        bottomsheetAddNewTransferBinding .newTransferDateTv.setText(FormatValue.getCurrentDateGeneral());
        //Dialog set date
        bottomsheetAddNewTransferBinding.newTransferDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog.getDateDialog(getContext(), bottomsheetAddNewTransferBinding .newTransferDateTv).show();
            }
        });
        //Show dialog
        dialogShowDetail.show();

        //Close dialog
        bottomsheetAddNewTransferBinding .newTransferCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShowDetail.dismiss();
            }
        });
        //Initialize arr with the first tab's id
        final int[] getNextIndex = {customFileTabsList.get(0).getTblId()};
        //Capture new selected process
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //Use the id of the selected tab
                CustomFileTabs customFileTabs = (CustomFileTabs) parent.getItemAtPosition(position);
                // The id sits in a one-element array so this listener can change what the confirm
                // listener reads. If no tab is picked, the first tab's id is sent.
                getNextIndex[0] = customFileTabs.getTblId();
            }
        });
        //Onclick save changes
        bottomsheetAddNewTransferBinding .newTransferConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen tab id is passed as the processId argument, so for batches it
                // replaces the field value in the save request.
                saveTransferData(bottomsheetAddNewTransferBinding , dialogShowDetail, getNextIndex[0]);
            }
        });
    }

    /**
     * Same sheet as the tab version with the picker hidden; the parameter shadows the field, and
     * addNewTransfer passes the field itself.
     */
    private void showTransferDialogWithProcessId(int processId) {
        //Show the add new transfer dialog
        BottomsheetAddNewTransferBinding bottomsheetAddNewTransferBinding  = BottomsheetAddNewTransferBinding.inflate(getLayoutInflater());

        Dialog dialogShowDetail = ShowDialog.getAssignDialog(getActivity(), getString(R.string.add_new_transfer), bottomsheetAddNewTransferBinding .getRoot());

        //Hide autocomplete textview
        bottomsheetAddNewTransferBinding .incAutocomplete.getRoot().setVisibility(View.GONE);
        //Set default date
        bottomsheetAddNewTransferBinding .newTransferDateTv.setText(FormatValue.getCurrentDateGeneral());
        //Dialog set date
        bottomsheetAddNewTransferBinding.newTransferDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog.getDateDialog(getContext(), bottomsheetAddNewTransferBinding .newTransferDateTv).show();
            }
        });
        //Show dialog
        dialogShowDetail.show();

        //Close dialog
        bottomsheetAddNewTransferBinding .newTransferCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShowDetail.dismiss();
            }
        });

        //Onclick save changes
        bottomsheetAddNewTransferBinding .newTransferConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTransferData(bottomsheetAddNewTransferBinding , dialogShowDetail, processId);
            }
        });
    }

    /**
     * Checks run in order and only the first failure is reported. For example, sent "100" with
     * received and rate empty passes the three numeric checks, then fails the received-and-rate
     * rule. Sent "", received "50" and rate "2" is posted with sent empty.
     */
    private void saveTransferData(BottomsheetAddNewTransferBinding bottomsheetAddNewTransferBinding , Dialog dialogShowDetail, int processId) {
        //Get the detail added by user
        EditText transferSent = bottomsheetAddNewTransferBinding .newTransferSentAmountEt;
        EditText transferReceived = bottomsheetAddNewTransferBinding .newTransferReceivedAmountEt;
        EditText transferRate = bottomsheetAddNewTransferBinding .newTransferRateEt;
        EditText transferNote = bottomsheetAddNewTransferBinding .newTransferNoteEt;

        String sent = transferSent.getText().toString().trim(); //Sent amount
        String received = transferReceived.getText().toString().trim(); //received amount
        String rate = transferRate.getText().toString().trim(); //received rate

        // The all-empty check comes first so a blank form gets one message; the numeric checks
        // apply only to fields that are filled in.
        if (sent.isEmpty() && received.isEmpty() && rate.isEmpty()) {
            new ToastDisplayFn(getContext(), getString(R.string.transfer_fields_required), ToastDisplayFn.INFO_MSG).displayToastShort();
        } else if (!sent.isEmpty() && !FormatValue.isNumeric(sent)) {
            new ToastDisplayFn(getContext(), getString(R.string.sent_amount_numeric), ToastDisplayFn.INFO_MSG).displayToastShort();
        } else if (!received.isEmpty() && !FormatValue.isNumeric(received)) {
            new ToastDisplayFn(getContext(), getString(R.string.received_amount_numeric), ToastDisplayFn.INFO_MSG).displayToastShort();
        } else if (!rate.isEmpty() && !FormatValue.isNumeric(rate)) {
            new ToastDisplayFn(getContext(), getString(R.string.rate_numeric), ToastDisplayFn.INFO_MSG).displayToastShort();
            //check that both received amount and rate are entered
        } else if (received.isEmpty() || rate.isEmpty()) {
            // Sent alone may be empty, but received and rate must both be present because exchange
            // is computed from them.
            new ToastDisplayFn(getContext(), getString(R.string.received_rate_required), ToastDisplayFn.INFO_MSG).displayToastShort();
        } else {
            JSONObject postData = FormatValue.getStandardJson(getContext());

            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject obj = new JSONObject();
                // The fields are read and trimmed again here, which gives the same values that
                // were validated above.
                obj.put("sent", transferSent.getText().toString().trim());
                obj.put("received", transferReceived.getText().toString().trim());
                obj.put("rate", transferRate.getText().toString().trim());
                obj.put("info", transferNote.getText().toString().trim());
                // exchange is rate times received; for rate "1.5" and received "50",
                // String.valueOf gives "75.0" before stripDouble formats it.
                obj.put("exchange", FormatValue.stripDouble(String.valueOf(Double.parseDouble(transferRate.getText().toString().trim()) * Double.parseDouble(transferReceived.getText().toString().trim()))));
                obj.put("attachment", 0);
                obj.put("file_link", "");
                obj.put("file_name", "");
                obj.put("date", bottomsheetAddNewTransferBinding .newTransferDateTv.getText().toString().trim()); //Date String
                obj.put("transfer_id", 1);
                // One transfer object is wrapped in an array under "new_transfer_array", with
                // fixed attachment, file and transfer_id values.
                jsonArray.put(obj);

                postData.put("action", "transfer_save");
                // processId here is the parameter, meaning the selected tab id for batches or the
                // field value otherwise; batchId is still sent alongside it.
                postData.put("process_id", processId);
                postData.put("new_transfer_array", jsonArray);
                postData.put("batch_id", batchId);
                postData.put("document_type", documentType);
                postData.put("document_status", documentStatus);
                postData.put("buyer_supplier_status", buyerSupplierStatus);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            //Dismiss dialog
            dialogShowDetail.dismiss();
            //Now send to server for saving
            transparentLoader.show();

            ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), postData, new ConnectionRequest.OnGetReplyFromServer() {
                @Override
                public void onSuccessFn(JSONObject response) {
                    // The sheet was already dismissed before the request, so on any failure the
                    // entered values are gone and must be typed again.
                    transparentLoader.dismiss();

                    try {
                        if (response.getBoolean("message_type")) {
                            //Update success
                            new ToastDisplayFn(getContext(), getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                            //Refresh fetch
                            accountTransferList.clear();
                            // New rows get their ids from the server, so instead of inserting
                            // locally the list and adapter are cleared and the whole batch is
                            // fetched again.
                            adapterTransfer = null;
                            transferBinding.accountTransferFragmentRecyclerview.setAdapter(null);
                            fetchTransfer();
                        } else if (response.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            //Display error message
                            new ToastDisplayFn(getContext(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                        }

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onFailureFn(VolleyError error) {
                    transparentLoader.dismiss();
                    //Display error message
                    new ToastDisplayFn(getContext(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                }
            });
        }
    }

    /**
     * Edits one column of the row at position, identified by that row's detail id. The request
     * carries the same document identifiers as the fetch, and the loader blocks input until a
     * callback runs.
     */
    private void updateTransferField(int position, String value, String tag) {
        JSONObject postData = FormatValue.getStandardJson(getContext());

        try {
            postData.put("action", "update_transfer_field");
            postData.put("value", value);
            postData.put("detail_id", accountTransferList.get(position).getDetailId());
            postData.put("table_name", "transfer");
            postData.put("column_name", tag); //The column to update
            postData.put("data_type", 2);
            postData.put("document_type", documentType);
            postData.put("document_status", documentStatus);
            postData.put("batch_id", batchId);
            postData.put("process_id", processId);
            postData.put("buyer_supplier_status", buyerSupplierStatus);
            postData.put("order_type", orderType);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        //Now send to server for saving
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), postData, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                transparentLoader.dismiss();

                try {
                    // Any false message_type shows a generic toast here; this reply has no relogin
                    // branch.
                    if (response.getBoolean("message_type")) {
                        //Check to see if data exists
                        if (response.has("data")) {
                            JSONArray jsonArray = response.getJSONArray("data");

                            if (jsonArray.length() > 0) {
                                //Add the returned data to list and update that position
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    AccountTransfer accountTransfer = AccountTransfer.getTransferDataFromJsonObj(jsonObject);
                                    // Each returned row overwrites the same position, so when
                                    // "data" has several rows the last one stays; then only that
                                    // one item is redrawn.
                                    accountTransferList.set(position, accountTransfer);
                                }
                                //Notify changed
                                adapterTransfer.notifyItemChanged(position);
                            }
                        }

                    } else {
                        //Display error message
                        new ToastDisplayFn(getContext(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                //Display error message
                new ToastDisplayFn(getContext(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }

    /**
     * Only the detail id is sent, inside a one-element array. The row leaves the list and adapter
     * only after the server confirms, so on a failure or error reply it stays visible.
     */
    private void removeTransfer(int position, int detilId) {
        //Set delete action
        JSONObject postData = FormatValue.getStandardJson(getContext());

        try {
            postData.put("action", "delete_account_transfer");
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(detilId);
            postData.put("account_items_to_remove", jsonArray);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        transparentLoader.show();

        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), postData, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                transparentLoader.dismiss();

                try {
                    if (response.getBoolean("message_type")) {
                        //Update view
                        accountTransferList.remove(position);
                        adapterTransfer.notifyItemRemoved(position);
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
                transparentLoader.dismiss();
                new ToastDisplayFn(getContext(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }
}
