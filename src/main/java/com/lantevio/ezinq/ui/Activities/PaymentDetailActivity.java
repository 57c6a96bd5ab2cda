/*
 * Shows the payment detail rows of one batch, loaded from the server using values passed in the
 * launching Intent, and lets the user edit a row's note or amount or remove a row. onCreate reads
 * the extras, builds the toolbar, prepares the loaders and the list, then starts the fetch. On a
 * successful fetch the list is filled and an adapter is created whose callbacks open the edit
 * dialogs or the remove popup. Each edit or removal is sent to the server, and the reply updates
 * paymentDetailList and the adapter at the same position. Successful amount changes and removals
 * also set an activity result carrying a refresh flag for the calling screen.
 */
package com.lantevio.ezinq.ui.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterPaymentDetail;
import com.lantevio.ezinq.Data.Objects.AccountPayment;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ContextMenuRowLift;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.PaymentDetail;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityPaymentDetailBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentDetailActivity extends AppCompatActivity {
    /**
     * Inflated first in onCreate, so every view reached through it exists before the content view
     * is set.
     */
    ActivityPaymentDetailBinding paymentDetailBinding;
    ShowDialog loadDialog;
    /**
     * These values come from the Intent extras and are echoed in the fetch and both update
     * requests, so the server works on the same batch each time; missing int extras stay 0 and
     * missing strings stay null.
     */
    private int batchId;
    private int processId;
    private int buyerSupplierStatus;
    private int documentStatus;
    private String documentType, companyName;
    /**
     * Stays 2 unless the Intent carries an "order_type" extra.
     */
    private int orderType = 2; // by default it is 2
    /**
     * One helper is shared with the adapter: it lifts a row on long-click and settles it back when
     * the popup closes.
     */
    private final ContextMenuRowLift paymentDetailRowLift = new ContextMenuRowLift();
    // TopApp bar
    Toolbar paymentDetailActivityToolbar;
    TextView actionBarTitle, actionBarSubtitle;
    /**
     * System inflater, used only to build the custom action bar view.
     */
    LayoutInflater layoutInflater;
    // loader
    Dialog transparentLoader;
    ConstraintLayout progressTransparentWrapper;
    // Recyclerview
    List<PaymentDetail> paymentDetailList;
    AdapterPaymentDetail adapterPaymentDetail;
    /**
     * A single Intent reused for every result; each successful amount change or removal puts the
     * same flag again, so repeated changes leave the result unchanged.
     */
    Intent resultBack = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentDetailBinding = ActivityPaymentDetailBinding.inflate(getLayoutInflater());
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // All extras are read only when "batch_id" is present; otherwise every field keeps its
        // default.
        if (getIntent().hasExtra("batch_id")){
            batchId = getIntent().getExtras().getInt("batch_id");
            documentStatus = getIntent().getExtras().getInt("document_status", 0);
            documentType = getIntent().getExtras().getString("document_type");
            buyerSupplierStatus = getIntent().getExtras().getInt("buyer_supplier_status", 0);
            processId = getIntent().getExtras().getInt("process_id", 0);
            if(getIntent().hasExtra("order_type")) {
                // The presence check keeps the default of 2, since getInt without a default would
                // return 0 for a missing key.
                orderType = getIntent().getExtras().getInt("order_type");
            }
            companyName = getIntent().getExtras().getString("company");
        }
        // Order matters: the toolbar needs companyName from the extras, and the fetch needs the
        // overlay and the list that initViews creates.
        setSupportToolbar();
        initViews();
        fetchPaymentDetail();
        // Setting the content view last still works because the binding already holds the inflated
        // views that the earlier steps touched.
        setContentView(paymentDetailBinding.getRoot());
    }

    private void setSupportToolbar(){
        paymentDetailActivityToolbar = paymentDetailBinding.paymentDetailToolbar;
        setSupportActionBar(paymentDetailActivityToolbar);
        // Inflated with no parent because the view is handed to the action bar as its custom view.
        @SuppressLint("InflateParams") View actionBar = layoutInflater.inflate(R.layout.actionbar_layout, null);
        // setDisplayOptions with one flag clears every other display option, so the up arrow is
        // turned back on afterwards with setDisplayHomeAsUpEnabled.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(actionBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBarTitle = actionBar.findViewById(R.id.action_bar_title);
        actionBarSubtitle = actionBar.findViewById(R.id.action_bar_subtitle);
        actionBarTitle.setText(R.string.payment_detail);
        actionBarSubtitle.setText(companyName);
    }

    private void initViews(){
        loadDialog = new ShowDialog(this);
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        progressTransparentWrapper = paymentDetailBinding.incTransparentDialog.progressTransparentWrapper;
        paymentDetailList = new ArrayList<>();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account_payment_detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow acts the same as the back button.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests every detail row for the batch and, on success, builds the adapter with the row
     * callbacks; it is also the retry path from the reload button.
     */
    private void fetchPaymentDetail(){
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "payment_detail");
            jsonObject.put("document_type", documentType);
            jsonObject.put("document_status", documentStatus);
            jsonObject.put("batch_id", batchId);
            jsonObject.put("process_id", processId);
            jsonObject.put("order_type", orderType);
            jsonObject.put("buyer_supplier_status", buyerSupplierStatus);
        } catch (JSONException e) {
            // A JSONException here is rethrown unchecked rather than sending a partial request.
            throw new RuntimeException(e);
        }
        // The overlay stays visible until one of the two callbacks hides it.
        progressTransparentWrapper.setVisibility(View.VISIBLE);
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject replyFromServer) {
                try {
                    // "message_type" is required; if it is missing, getBoolean throws and the
                    // exception is rethrown as a RuntimeException.
                    boolean messageType = replyFromServer.getBoolean("message_type");
                    if(messageType){
                        // Success hides the warning even when "data" is absent or empty, in which
                        // case the adapter is set with an empty list.
                        paymentDetailBinding.noPaymentDetailWarning.setVisibility(View.GONE);
                        progressTransparentWrapper.setVisibility(View.GONE);
                        if (replyFromServer.has("data")) {
                            JSONArray dataArray = replyFromServer.getJSONArray("data");
                            JSONObject jsonObject;
                            if(dataArray.length() > 0){
                                // Rows are appended in server order; an array of 3 objects gives
                                // rows at positions 0, 1 and 2.
                                for(int i=0; i < dataArray.length(); i++){
                                    jsonObject = dataArray.getJSONObject(i);
                                    paymentDetailList.add(PaymentDetail.getPaymentDetailFromJsonObj(jsonObject));
                                }
                            }
                        }
                        // A new adapter is created on each successful fetch and given the three
                        // row callbacks plus the shared row-lift helper.
                        adapterPaymentDetail = new AdapterPaymentDetail(PaymentDetailActivity.this, paymentDetailList, new AdapterPaymentDetail.SetActionsPaymentDetail() {
                            @Override
                            public void onPaymentDetailNoteClickFn(View itemView, int position) {
                                ShowDialog showDialog = new ShowDialog(PaymentDetailActivity.this);
                                Dialog enterStringDialog = showDialog.getTextEntryDialog(R.string.note);

                                EditText sendStringEntryEntered = enterStringDialog.findViewById(R.id.dialog_string_entry);
                                // The helper receives 50 as the length setting for the note entry.
                                showDialog.setTextEntryLengthOnDialog(50, sendStringEntryEntered);

                                Button dialogCancelStringEntryBtn = enterStringDialog.findViewById(R.id.dialogCancelStringEntryBtn);
                                Button dialogConfirmStringEntryBtn = enterStringDialog.findViewById(R.id.dialogConfirmStringEntryBtn);

                                // The clicked view is cast to TextView; its trimmed text seeds the
                                // entry box and is the baseline for detecting a change.
                                String alreadyStoredString = ((TextView)itemView).getText().toString().trim();

                                sendStringEntryEntered.setText(alreadyStoredString);
                                // Focus is requested before the dialog shows, so the keyboard
                                // requested below opens on this field.
                                sendStringEntryEntered.requestFocus();

                                // Show the keyboard together with the dialog
                                enterStringDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                                // Show the dialog
                                enterStringDialog.show();

                                dialogCancelStringEntryBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        enterStringDialog.dismiss();
                                    }
                                });
                                dialogConfirmStringEntryBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String enteredString = sendStringEntryEntered.getText().toString().trim();
                                        // Comparison is on trimmed text, so " paid " entered
                                        // against a stored "paid" counts as unchanged and no
                                        // request is sent.
                                        if(enteredString.equals(alreadyStoredString)) {
                                            enterStringDialog.dismiss();
                                        }else{
                                            enterStringDialog.dismiss();
                                            // Any different text is sent, including an emptied
                                            // field, which goes to the server as an empty string.
                                            updateNote(position, enteredString);
                                        }
                                    }
                                });
                            }
                            @Override
                            public void onPaymentDetailAmountClickFn(View itemView, int position) {
                                ShowDialog showDialog = new ShowDialog(PaymentDetailActivity.this);
                                Dialog enterStringDialog = showDialog.getNumberEntryDialog(R.string.payment_amount);

                                EditText sendStringEntryEntered = enterStringDialog.findViewById(R.id.dialog_number_entry);
                                // The helper receives 17 as the length setting for the amount
                                // entry.
                                showDialog.setTextEntryLengthOnDialog(17, sendStringEntryEntered);

                                Button dialogCancelNumberEntryBtn = enterStringDialog.findViewById(R.id.dialogCanceNumberEntryBtn);
                                Button dialogConfirmNumberEntryBtn = enterStringDialog.findViewById(R.id.dialogConfirmNumberEntryBtn);

                                // As with the note, the clicked view's trimmed text is both the
                                // starting value and the baseline.
                                String alreadyStoredString = ((TextView)itemView).getText().toString().trim();

                                sendStringEntryEntered.setText(alreadyStoredString);
                                sendStringEntryEntered.requestFocus();

                                // Show the keyboard together with the dialog
                                enterStringDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                                // Show the dialog
                                enterStringDialog.show();

                                dialogCancelNumberEntryBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        enterStringDialog.dismiss();
                                    }
                                });
                                dialogConfirmNumberEntryBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String enteredString = sendStringEntryEntered.getText().toString().trim();
                                        // Three outcomes: unchanged closes quietly, non-numeric
                                        // text keeps the dialog open with a toast so it can be
                                        // corrected, and anything else closes the dialog and sends
                                        // the update.
                                        if(enteredString.equals(alreadyStoredString)) {
                                            enterStringDialog.dismiss();
                                        }else if(!FormatValue.isNumeric(enteredString)){
                                            new ToastDisplayFn(PaymentDetailActivity.this,getString(R.string.price_not_numeric_warn),
                                                    ToastDisplayFn.INFO_MSG).displayToastShort();
                                        }else{
                                            enterStringDialog.dismiss();
                                            // The amount is passed on as the entered string,
                                            // without conversion.
                                            updateAmount(position, enteredString);
                                        }
                                    }
                                });
                            }
                            @Override
                            public void onPaymentDetailItemLongClickFn(View itemView, int position) {
                                // The popup layout is inflated with no parent because the
                                // PopupWindow supplies the container.
                                @SuppressLint("InflateParams") View popupView = View.inflate(PaymentDetailActivity.this, R.layout.payment_detail_longclick_popup, null);
                                TextView removeItem = popupView.findViewById(R.id.payment_detail_remove_item_menu);
                                // Haptic feedback and the lift animation happen before the popup
                                // is built, so the row is already raised when it appears.
                                paymentDetailRowLift.playHaptic(itemView);
                                // Animate the row
                                paymentDetailRowLift.hoist(itemView, paymentDetailBinding.accountPaymentDetailActivityRecyclerview);
                                PopupWindow removeItemPopupWindow = new CustomizedPopupWindow(PaymentDetailActivity.this, itemView, popupView).paymentDetailsRemoveItem();
                                // Reverse the animation once PopupWindow is dismissed
                                removeItemPopupWindow.setOnDismissListener(() -> {
                                    paymentDetailRowLift.settle(itemView, true);
                                });
                                removeItem.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Dismissing first triggers the settle animation
                                                // before the removal request starts.
                                                removeItemPopupWindow.dismiss();
                                                // The detail id is read from the list at the row's
                                                // position when the remove item is tapped.
                                                removeExpenseDetail(position, paymentDetailList.get(position).getDetailId());
                                            }
                                        });
                            }
                        }, paymentDetailRowLift);
                        // The list is decorated before the adapter is attached.
                        FormatValue.decorateRecyclerView(PaymentDetailActivity.this, paymentDetailBinding.accountPaymentDetailActivityRecyclerview, true);
                        paymentDetailBinding.accountPaymentDetailActivityRecyclerview.setAdapter(adapterPaymentDetail);
                    }else if(replyFromServer.has("relogin")){
                        progressTransparentWrapper.setVisibility(View.GONE);
                        ConnectionRequest.handleRelogin(PaymentDetailActivity.this);
                    }
                    else{
                        // Any other false reply shows the empty-state warning instead of a list.
                        progressTransparentWrapper.setVisibility(View.GONE);
                        paymentDetailBinding.noPaymentDetailWarning.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // On a connection failure both the overlay and the warning are hidden, so only the
                // toast and the reload button remain visible.
                progressTransparentWrapper.setVisibility(View.GONE);
                paymentDetailBinding.noPaymentDetailWarning.setVisibility(View.GONE);
                new ToastDisplayFn(PaymentDetailActivity.this, getString(R.string.conn_err), ToastDisplayFn.WARNING_MSG).displayToastShort();
                // callout the reload button
                final View reloadImgbtnWrapper = paymentDetailBinding.reloadBtnWrapper.reloadImgbtnWrapper;
                ImageButton reloadImgbtn = paymentDetailBinding.reloadBtnWrapper.reloadImgbtn;
                reloadImgbtnWrapper.setVisibility(View.VISIBLE);
                reloadImgbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // hide the reload image btn
                        reloadImgbtnWrapper.setVisibility(View.GONE);
                        // Retrying sends the same request again and shows the overlay again.
                        fetchPaymentDetail();
                    }
                });
            }
        });
    }

    /**
     * Sends the new note text with the row's detail id and the batch fields, then replaces that
     * row from the reply.
     */
    private void updateNote(int position, String targetString){
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "payment_detail_info_update");
            jsonObject.put("text", targetString);
            jsonObject.put("detail_id", paymentDetailList.get(position).getDetailId());
            jsonObject.put("document_type", documentType);
            jsonObject.put("document_status", documentStatus);
            jsonObject.put("batch_id", batchId);
            jsonObject.put("process_id", processId);
            jsonObject.put("order_type", orderType);
            jsonObject.put("buyer_supplier_status", buyerSupplierStatus);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Dismissed first thing in both callbacks, so it never stays open after a reply or a
        // failure.
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject replyFromServer) {
                transparentLoader.dismiss();
                try {
                    boolean messageType = replyFromServer.getBoolean("message_type");
                    if(messageType){
                        if (replyFromServer.has("data")) {
                            JSONArray dataArray = replyFromServer.getJSONArray("data");
                            JSONObject jsonObject;
                            if(dataArray.length() > 0){
                                for(int i=0; i < dataArray.length(); i++){
                                    jsonObject = dataArray.getJSONObject(i);
                                    // Every entry in "data" is written to the same position, so
                                    // with several entries the last one is what stays in the list.
                                    paymentDetailList.set(position, PaymentDetail.getPaymentDetailFromJsonObj(jsonObject));
                                }
                                // The adapter is notified only when "data" held at least one
                                // entry; note changes never set the activity result.
                                adapterPaymentDetail.notifyItemChanged(position);
                            }
                        }
                    }else{
                        // A false reply shows a generic problem toast; no relogin check is made
                        // here.
                        new ToastDisplayFn(PaymentDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                new ToastDisplayFn(PaymentDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }

    /**
     * Same request shape as updateNote but with the "amount" key, and a successful reply also
     * flags the calling screen for refresh.
     */
    private void updateAmount(int position, String targetString){
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "payment_detail_amount_update");
            jsonObject.put("amount", targetString);
            jsonObject.put("detail_id", paymentDetailList.get(position).getDetailId());
            jsonObject.put("document_type", documentType);
            jsonObject.put("document_status", documentStatus);
            jsonObject.put("batch_id", batchId);
            jsonObject.put("process_id", processId);
            jsonObject.put("order_type", orderType);
            jsonObject.put("buyer_supplier_status", buyerSupplierStatus);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject replyFromServer) {
                transparentLoader.dismiss();
                try {
                    boolean messageType = replyFromServer.getBoolean("message_type");
                    if(messageType){
                        if (replyFromServer.has("data")) {
                            JSONArray dataArray = replyFromServer.getJSONArray("data");
                            JSONObject jsonObject;
                            if(dataArray.length() > 0){
                                for(int i=0; i < dataArray.length(); i++){
                                    jsonObject = dataArray.getJSONObject(i);
                                    // As in updateNote, each entry overwrites the same position,
                                    // so the last one remains.
                                    paymentDetailList.set(position, PaymentDetail.getPaymentDetailFromJsonObj(jsonObject));
                                }
                                adapterPaymentDetail.notifyItemChanged(position);
                                // update the AccountPayment page data
                                resultBack.putExtra("refresh_payment_page", "1");
                                setResult(AccountPayment.RESULT_CODE, resultBack);
                            }
                        }
                    }else{
                        // A false reply only shows a toast; the row keeps its old amount and no
                        // result is set.
                        new ToastDisplayFn(PaymentDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                new ToastDisplayFn(PaymentDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }

    /**
     * Sends only the action and a one-element array holding this detail id; no batch fields are
     * included.
     */
    private void removeExpenseDetail(int position, int detailId){
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "delete_payment_detail");
            JSONArray headerIdArray = new JSONArray();
            headerIdArray.put(detailId);
            jsonObject.put("account_items_to_remove", headerIdArray);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject replyFromServer) {
                transparentLoader.dismiss();
                try {
                    boolean messageType = replyFromServer.getBoolean("message_type");
                    if(messageType){
                        // The row is removed from the list and then the adapter is told about that
                        // position, keeping both aligned; removing position 1 of 4 shifts the old
                        // rows 2 and 3 down to 1 and 2.
                        paymentDetailList.remove(position);
                        adapterPaymentDetail.notifyItemRemoved(position);
                        // update the AccountPayment page data
                        resultBack.putExtra("refresh_payment_page", "1");
                        setResult(AccountPayment.RESULT_CODE, resultBack);
                    } else if(replyFromServer.has("relogin")){
                        ConnectionRequest.handleRelogin(PaymentDetailActivity.this);
                    } else{
                        new ToastDisplayFn(PaymentDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // A failure only shows a toast, and the row stays in the list.
                transparentLoader.dismiss();
                new ToastDisplayFn(PaymentDetailActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }
}
