/*
 * Shows the detail rows of one expense batch, fetched from the server, and lets the user edit a
 * row's note or amount or delete a row. onCreate reads the batch keys from the launching intent,
 * then builds the toolbar and views, and then requests the rows. Each reply handler fills or
 * changes the shared expenseDetailList and then tells adapterExpenseDetail which position changed.
 * The note, amount and delete requests are started from the adapter's click callbacks and send the
 * same batch keys that were read in onCreate. Amount changes and deletions also store a refresh
 * result for the calling screen.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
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
import com.lantevio.ezinq.Data.Adapters.AdapterExpenseDetail;
import com.lantevio.ezinq.Data.Objects.AccountExpense;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ContextMenuRowLift;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.ExpenseDetail;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityExpenseDetailsBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpenseDetailActivity extends AppCompatActivity {

    TextView actionBarTitle, actionBarSubtitle;
    Toolbar expenseDetailActivityToolbar;
    Dialog transparentLoader;
    ShowDialog loadDialog;
    ActivityExpenseDetailsBinding expenseDetailsBinding;
    ConstraintLayout progressTransparentWrapper;
    LayoutInflater layoutInflater;
    List<ExpenseDetail> expenseDetailList;
    AdapterExpenseDetail adapterExpenseDetail;
    /**
     * One intent is reused for the result. It is filled only after a successful amount change or
     * deletion, so a note change alone returns no refresh flag.
     */
    Intent resultBack = new Intent();
    private String companyName;

    /**
     * orderType starts at 2 and keeps that value unless the intent carries an order_type extra.
     * The other ints stay 0 when batch_id is absent.
     */
    private int batchId, documentStatus, processId, orderType = 2;
    private String documentType;
    /**
     * One lift helper is shared with the adapter and the long-click menu, so the haptic feedback,
     * hoist and settle calls all act on the same row state.
     */
    private final ContextMenuRowLift expenseDetailRowLift = new ContextMenuRowLift();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before anything else because setSupportToolbar, initViews and
        // fetchExpenseDetail all read views from it, even though setContentView only runs at the
        // end.
        expenseDetailsBinding = ActivityExpenseDetailsBinding.inflate(getLayoutInflater());

        layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // Extras are read only when batch_id is present. Without it, documentType and companyName
        // stay null and every request sends the default keys.
        if (getIntent().hasExtra("batch_id")) {
            batchId = getIntent().getExtras().getInt("batch_id");
            documentStatus = getIntent().getExtras().getInt("document_status");
            documentType = getIntent().getExtras().getString("document_type");
            processId = getIntent().getExtras().getInt("process_id");
            if (getIntent().hasExtra("order_type")) {
                orderType = getIntent().getExtras().getInt("order_type");
            }
            companyName = getIntent().getExtras().getString("company");
        }
        // Order matters here. The toolbar needs companyName, and initViews must create
        // expenseDetailList and progressTransparentWrapper before fetchExpenseDetail uses them.
        setSupportToolbar();
        initViews();
        fetchExpenseDetail();
        setContentView(expenseDetailsBinding.getRoot());
    }


    private void setSupportToolbar() {
        expenseDetailActivityToolbar =  expenseDetailsBinding.expenseDetailToolbar;
        setSupportActionBar(expenseDetailActivityToolbar);
        // A custom layout replaces the default title so the screen can show a title line and a
        // subtitle line.
        View actionBarView = layoutInflater.inflate(R.layout.actionbar_layout, null);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(actionBarView);
        // Up navigation is routed through onOptionsItemSelected, where android.R.id.home calls
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        actionBarTitle = actionBarView.findViewById(R.id.action_bar_title);
        actionBarSubtitle = actionBarView.findViewById(R.id.action_bar_subtitle);

        actionBarTitle.setText(R.string.expense_detail);
        actionBarSubtitle.setText(companyName);
    }
    private void initViews() {
        loadDialog = new ShowDialog(ExpenseDetailActivity.this);
        // The dialog loader blocks the screen during edits and deletions, while the initial fetch
        // shows the inline progressTransparentWrapper instead.
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        progressTransparentWrapper = expenseDetailsBinding.incTransparentDialog.progressTransparentWrapper;
        expenseDetailList = new ArrayList<>();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu has no handled items other than home, so its selections fall through
        // to the superclass.
        getMenuInflater().inflate(R.menu.account_expense_detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void fetchExpenseDetail() {
        // The request starts from the shared standard JSON and adds the action plus the five batch
        // keys. The edit requests repeat the same keys so the server can locate the batch.
        JSONObject jsonObject = FormatValue.getStandardJson(ExpenseDetailActivity.this);
        try {
            jsonObject.put("action", "expense_detail");
            jsonObject.put("document_type", documentType);
            jsonObject.put("document_status", documentStatus);
            jsonObject.put("batch_id", batchId);
            jsonObject.put("process_id", processId);
            jsonObject.put("order_type", orderType);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The progress overlay is shown here and hidden as the first step of both callbacks, so it
        // cannot stay visible after a reply or a failure.
        progressTransparentWrapper.setVisibility(View.VISIBLE);
        ConnectionRequest.connectToServerNoErrorDisplay(ExpenseDetailActivity.this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject data) {
                progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    // A false message_type means no rows or an error. Only when it is true is the
                    // empty warning hidden and the list filled.
                    if (data.getBoolean("message_type")) {
                        expenseDetailsBinding.noExpenseDetailWarning.setVisibility(View.GONE);
                        // If message_type is true but there is no data key, the warning is hidden
                        // and no adapter is attached, so the screen stays blank.
                        if (data.has("data")) {
                            JSONArray jsonArray = data.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                for (int x = 0; x < jsonArray.length(); x++) {
                                    JSONObject accObj = jsonArray.getJSONObject(x);
                                    // Rows are appended, not replacing earlier ones. An empty
                                    // array still reaches the adapter step, which then shows an
                                    // empty list.
                                    expenseDetailList.add(ExpenseDetail.getExpenseDetailFromJsonObj(accObj));
                                }
                            }
                            // The adapter receives the same list instance, so the later set and
                            // remove calls on expenseDetailList change what it shows, followed by
                            // the matching notify calls.
                            adapterExpenseDetail = new AdapterExpenseDetail(ExpenseDetailActivity.this, expenseDetailList, new AdapterExpenseDetail.SetActionsExpenseDetail() {
                                @Override
                                public void onExpenseDetailNoteClickFn(View view, int position) {
                                    ShowDialog showDialog = new ShowDialog(ExpenseDetailActivity.this);
                                    Dialog textEntryDialog = showDialog.getTextEntryDialog(R.string.note);
                                    EditText editText = textEntryDialog.findViewById(R.id.dialog_string_entry);
                                    // Notes are capped at 50 characters, while amounts are capped
                                    // at 17.
                                    showDialog.setTextEntryLengthOnDialog(50, editText);
                                    Button cancel_btn = textEntryDialog.findViewById(R.id.dialogCancelStringEntryBtn);
                                    Button confirmBtn = textEntryDialog.findViewById(R.id.dialogConfirmStringEntryBtn);
                                    // The current note is taken from the clicked TextView, so the
                                    // clicked view must be that TextView or the cast fails.
                                    String previousText = ((TextView) view).getText().toString().trim();
                                    editText.setText(previousText);
                                    editText.requestFocus();
                                    textEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                    textEntryDialog.show();

                                    cancel_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            textEntryDialog.dismiss();
                                        }
                                    });
                                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           String newText = editText.getText().toString().trim();
                                           // Both texts are trimmed before they are compared. For
                                           // example, a previous note "Fuel" and the input " Fuel
                                           // " count as equal, so the dialog just closes and no
                                           // request is sent.
                                           if (newText.equals(previousText)) {
                                               textEntryDialog.dismiss();
                                           } else {
                                               textEntryDialog.dismiss();
                                               updateNote(position, newText);
                                           }
                                       }
                                    });
                                }

                                @Override
                                public void onExpenseDetailAmountClickFn(View view, int position) {
                                    ShowDialog showDialog = new ShowDialog(ExpenseDetailActivity.this);
                                    Dialog numberEntryDialog = showDialog.getNumberEntryDialog(R.string.expense_amount);
                                    EditText editText = numberEntryDialog.findViewById(R.id.dialog_number_entry);
                                    // A 17-character cap limits the digits and separators the user
                                    // can type.
                                    showDialog.setTextEntryLengthOnDialog(17, editText);
                                    Button cancel_btn = numberEntryDialog.findViewById(R.id.dialogCanceNumberEntryBtn);
                                    Button confirmBtn = numberEntryDialog.findViewById(R.id.dialogConfirmNumberEntryBtn);

                                    // The previous amount comes from the displayed text, so the
                                    // comparison uses the formatted value as shown, not the stored
                                    // number.
                                    String previousAmount = ((TextView) view).getText().toString().trim();
                                    editText.setText(previousAmount);
                                    editText.requestFocus();
                                    numberEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                    numberEntryDialog.show();

                                    cancel_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            numberEntryDialog.dismiss();
                                        }
                                    });

                                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String newAmount = editText.getText().toString().trim();
                                            if (newAmount.equals(previousAmount)) {
                                                numberEntryDialog.dismiss();
                                            } else {
                                                // A non-numeric amount only shows a toast and leaves
                                                // the dialog open, so the user can correct it
                                                // without retyping everything.
                                                if (!FormatValue.isNumeric(newAmount)) {
                                                    new ToastDisplayFn(ExpenseDetailActivity.this, ExpenseDetailActivity.this.getString(R.string.price_not_numeric_warn), ToastDisplayFn.INFO_MSG).displayToastShort();
                                                } else {
                                                    numberEntryDialog.dismiss();
                                                    updateAmount(position, newAmount);
                                                }

                                            }
                                        }
                                    });


                                }

                                @Override
                                public void onExpenseDetailItemLongClickFn(View view, int position) {
                                    // The popup layout is inflated without a parent, so its remove
                                    // entry can be looked up before the popup window wraps it.
                                    View removeContextMenu = View.inflate(ExpenseDetailActivity.this, R.layout.expense_detail_longclick_popup, null);
                                    TextView removeItemMenu = removeContextMenu.findViewById(R.id.expense_detail_remove_item_menu);

                                    expenseDetailRowLift.playHaptic(view);
                                    // The row is lifted above the recycler view while the popup is
                                    // open. The dismiss listener below settles it again whether
                                    // the user removes the row or taps away.
                                    expenseDetailRowLift.hoist(view, expenseDetailsBinding.accountExpenseDetailActivityRecyclerview);

                                    PopupWindow contextPopupWindow = new CustomizedPopupWindow(ExpenseDetailActivity.this, view, removeContextMenu).expenseDetailsRemoveItem();
                                     contextPopupWindow.setOnDismissListener(() -> {
                                         expenseDetailRowLift.settle(view, true);
                                     });

                                    removeItemMenu.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            contextPopupWindow.dismiss();
                                            // The detail id is read at click time from the
                                            // captured position and passed together with that
                                            // position, so the delete callback removes the same
                                            // index from the list.
                                            removeExpenseDetail(position, expenseDetailList.get(position).getDetailId());
                                        }
                                    });

                                }
                            }, expenseDetailRowLift);

                            // Decoration is applied each time the list is loaded successfully,
                            // just before the adapter is attached.
                            FormatValue.decorateRecyclerView(ExpenseDetailActivity.this, expenseDetailsBinding.accountExpenseDetailActivityRecyclerview, true);
                            expenseDetailsBinding.accountExpenseDetailActivityRecyclerview.setAdapter(adapterExpenseDetail);
                        }

                    } else {
                        // A false message_type with a relogin key hands control to the relogin
                        // handler. Any other false reply shows the empty-list warning.
                        if (data.has("relogin")) {
                            //move to login activity
                            ConnectionRequest.handleRelogin(ExpenseDetailActivity.this);
                        } else {
                            expenseDetailsBinding.noExpenseDetailWarning.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    // A reply missing message_type or holding malformed data throws an unchecked
                    // exception from inside the callback.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                progressTransparentWrapper.setVisibility(View.GONE);
                // On a network failure the empty warning is hidden so it is not mixed up with "no
                // rows". The reload button is offered instead.
                expenseDetailsBinding.noExpenseDetailWarning.setVisibility(View.GONE);
                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ExpenseDetailActivity.this, ExpenseDetailActivity.this.getString(R.string.conn_err), ToastDisplayFn.WARNING_MSG);
                toastDisplayFn.displayToastShort();
                View reloadBtnWrapper = expenseDetailsBinding.reloadBtnWrapper.reloadImgbtnWrapper;
                ImageButton reloadBtn = expenseDetailsBinding.reloadBtnWrapper.reloadImgbtn;
                // The reload wrapper is shown here and hidden again when tapped. The tap then
                // calls fetchExpenseDetail, which shows the progress overlay once more.
                reloadBtnWrapper.setVisibility(View.VISIBLE);
                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadBtnWrapper.setVisibility(View.GONE);
                        fetchExpenseDetail();
                    }
                });
            }
        });
    }


    /**
     * Sends the trimmed note for the row at position. On success, that row is replaced with the
     * server's copy and only that row is redrawn.
     */
    private void updateNote(int position, String newText) {
        JSONObject jsonObject = FormatValue.getStandardJson(ExpenseDetailActivity.this);
        try {
            jsonObject.put("action", "expense_detail_info_update");
            jsonObject.put("text", newText);
            // The detail id is read when the request is built, so position must still point to the
            // same row as when the dialog opened.
            jsonObject.put("detail_id", expenseDetailList.get(position).getDetailId());
            jsonObject.put("document_type", documentType);
            jsonObject.put("document_status", documentStatus);
            jsonObject.put("batch_id", batchId);
            jsonObject.put("process_id", processId);
            jsonObject.put("order_type", orderType);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(ExpenseDetailActivity.this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject data) {
                transparentLoader.dismiss();
                try {
                    // A false message_type only shows a generic toast. Unlike the fetch and the
                    // delete, this path does not check for relogin.
                    if (data.getBoolean("message_type")) {
                        if (data.has("data")) {
                            JSONArray jsonArray = data.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                for (int x = 0; x < jsonArray.length(); x++) {
                                    JSONObject accObj = jsonArray.getJSONObject(x);
                                    // Every object in the reply array is written to the same
                                    // position, so with several objects the last one stays. With
                                    // one object, that row is simply refreshed.
                                    expenseDetailList.set(position, ExpenseDetail.getExpenseDetailFromJsonObj(accObj));
                                }
                                // The redraw happens only when the array is non-empty. An empty
                                // array leaves the old row on screen even though the loader
                                // closes.
                                adapterExpenseDetail.notifyItemChanged(position);
                            }
                        }
                    }  else {
                        new ToastDisplayFn(ExpenseDetailActivity.this, ExpenseDetailActivity.this.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ExpenseDetailActivity.this, ExpenseDetailActivity.this.getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                toastDisplayFn.displayToastShort();
            }
        });
    }



    /**
     * Works like updateNote but sends an amount, and also marks the result so the calling screen
     * reloads its totals.
     */
    private void updateAmount(int position, String newAmount) {
        JSONObject jsonObject = FormatValue.getStandardJson(ExpenseDetailActivity.this);
        try {
            jsonObject.put("action", "expense_detail_amount_update");
            // The amount is sent as the trimmed string, which passed FormatValue.isNumeric in the
            // dialog, not as a parsed number.
            jsonObject.put("amount", newAmount);
            jsonObject.put("detail_id", expenseDetailList.get(position).getDetailId());
            jsonObject.put("document_type", documentType);
            jsonObject.put("document_status", documentStatus);
            jsonObject.put("batch_id", batchId);
            jsonObject.put("process_id", processId);
            jsonObject.put("order_type", orderType);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(ExpenseDetailActivity.this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject data) {
                transparentLoader.dismiss();
                try {
                    if (data.getBoolean("message_type")) {
                        if (data.has("data")) {
                            JSONArray jsonArray = data.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                for (int x = 0; x < jsonArray.length(); x++) {
                                    JSONObject accObj = jsonArray.getJSONObject(x);
                                    expenseDetailList.set(position, ExpenseDetail.getExpenseDetailFromJsonObj(accObj));
                                }
                                adapterExpenseDetail.notifyItemChanged(position);
                                // The refresh flag is set only when the reply carries a non-empty
                                // array, so an accepted reply without data does not signal the
                                // caller.
                                resultBack.putExtra("refresh_expense_page", "1");
                                setResult(AccountExpense.RESULT_CODE, resultBack);
                            }
                        }
                    }  else {
                        new ToastDisplayFn(ExpenseDetailActivity.this, ExpenseDetailActivity.this.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ExpenseDetailActivity.this, ExpenseDetailActivity.this.getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                toastDisplayFn.displayToastShort();
            }
        });
    }

    /**
     * Deletes one row by detail id. The request sends only the action and an array of ids, without
     * the batch keys the other requests carry.
     */
    private void removeExpenseDetail(int position, int detail_id) {
        JSONObject jsonObject = FormatValue.getStandardJson(ExpenseDetailActivity.this);
        try {
            jsonObject.put("action", "delete_expense_detail");
            JSONArray array = new JSONArray();
            array.put(detail_id);
            // The id is wrapped in an array that holds a single element, so the request carries a
            // list of ids with one entry.
            jsonObject.put("account_items_to_remove", array);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(ExpenseDetailActivity.this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject data) {
                transparentLoader.dismiss();
                try {
                    if (data.getBoolean("message_type")) {
                        // The row is removed locally only after the server confirms, and the same
                        // position is passed to notifyItemRemoved so the adapter animates the
                        // matching row.
                        expenseDetailList.remove(position);
                        adapterExpenseDetail.notifyItemRemoved(position);
                        // A successful delete also sets the refresh flag, so going back tells the
                        // caller to reload the expense page.
                        resultBack.putExtra("refresh_expense_page", "1");
                        setResult(AccountExpense.RESULT_CODE, resultBack);
                    }  else {
                        // A false reply with relogin goes to the relogin handler. Otherwise the
                        // row stays and a generic problem toast is shown.
                        if (data.has("relogin")) {
                            //move to login activity
                            ConnectionRequest.handleRelogin(ExpenseDetailActivity.this);
                        } else {
                            new ToastDisplayFn(ExpenseDetailActivity.this, ExpenseDetailActivity.this.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                        }

                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void onFailureFn(VolleyError error) {
                // On failure the loader is dismissed and nothing in the list changes, so the row
                // stays visible and can be removed again.
                transparentLoader.dismiss();
                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(ExpenseDetailActivity.this, ExpenseDetailActivity.this.getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                toastDisplayFn.displayToastShort();
            }
        });
    }
}
