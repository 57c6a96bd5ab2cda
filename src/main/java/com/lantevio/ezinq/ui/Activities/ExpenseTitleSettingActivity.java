/*
 * Shows the user's expense titles loaded from a server and lets the user add, rename or remove
 * them. onCreate sets up the toolbar and dialog helpers, then calls fetchExpenseTitles, which
 * posts a "load_expense_fields" request and rebuilds the list and a new adapter from the reply's
 * "data" array. A long press on a row opens a popup whose remove and rename actions each go
 * through a dialog and then call removeExpenseTitle or renameExpenseTitle. A successful reply to
 * either one calls fetchExpenseTitles again, so the shown list is reloaded from the server rather
 * than edited in place. expenseTitleList is the shared state: each reload clears and refills the
 * same list, and the popup handlers read it by row position.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterExpenseTitleSettings;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ContextMenuRowLift;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.ExpenseTitle;
import com.lantevio.ezinq.Data.Objects.ExpenseTitleCreator;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityExpenseTitleSettingBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpenseTitleSettingActivity extends AppCompatActivity {
    /**
     * View binding for the activity layout. The recycler view, the empty-list warning and the
     * inline progress overlay are all reached through it.
     */
    ActivityExpenseTitleSettingBinding activityExpenseTitleSettingBinding;
    Toolbar expenseTitlesToolbar;
    TextView actionBarTitle, actionBarSubtitle;
    /**
     * Taken from the system service in onCreate before setSupportToolbar runs, because that method
     * inflates the custom action bar view with it.
     */
    LayoutInflater layoutInflater;
    AdapterExpenseTitleSettings adapterExpenseTitleSettings;
    /**
     * Created once in initViews and then cleared and refilled by every fetch, never replaced, so
     * each new adapter and the popup handlers all work on this same list object.
     */
    List<ExpenseTitle> expenseTitleList;
    ShowDialog showDialog;
    /**
     * Loader dialog shown only while a remove or rename request is in flight. The initial load and
     * each reload use the progress overlay in the layout instead.
     */
    Dialog transparentLoader;
    /**
     * The same instance is handed to the adapter and used by the long-press handler, so both act
     * on one shared row-lift object.
     */
    private final ContextMenuRowLift expenseTitleRowLift = new ContextMenuRowLift();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so its root becomes the content view, and
        // the layout inflater is fetched before the toolbar setup that needs it.
        activityExpenseTitleSettingBinding = ActivityExpenseTitleSettingBinding.inflate(getLayoutInflater());
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        setContentView(activityExpenseTitleSettingBinding.getRoot());


        // Order matters: the toolbar needs layoutInflater, and fetchExpenseTitles needs the list
        // and dialog helpers that initViews creates.
        setSupportToolbar();
        initViews();
        fetchExpenseTitles();
    }

    /**
     * Replaces the default action bar title with the custom actionbar_layout view. Only a title
     * string is set on it and its subtitle is hidden, while the up button is enabled so
     * android.R.id.home reaches onOptionsItemSelected.
     */
    private void setSupportToolbar() {
        expenseTitlesToolbar = activityExpenseTitleSettingBinding.expenseTitleSettingsToolbar;
        setSupportActionBar(expenseTitlesToolbar);
        setSupportActionBar(expenseTitlesToolbar);
        View view = layoutInflater.inflate(R.layout.actionbar_layout, null);
        // DISPLAY_SHOW_CUSTOM lets the custom view appear, and the built-in title is turned off so
        // the text is not shown twice; home-as-up is enabled again afterwards.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        actionBarTitle = view.findViewById(R.id.action_bar_title);
        actionBarSubtitle = view.findViewById(R.id.action_bar_subtitle);
        actionBarTitle.setText(R.string.expense_title);
        actionBarSubtitle.setVisibility(View.GONE);
    }

    /**
     * Must run before fetchExpenseTitles, which adds into expenseTitleList and would fail on a
     * null list.
     */
    private void initViews(){
        showDialog = new ShowDialog((this));
        transparentLoader = showDialog.getTransparentLoadingDialog();
        expenseTitleList = new ArrayList<>();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the add-title item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.expense_title_setttings_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back, the add item opens the title creator, and any other id
        // falls through to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.expense_title_settings_add_title_menuitem:
                createNewExpenseTitle();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When an adapter is already attached, meaning this is a reload after an add, rename or
     * remove, the list is cleared and the attached adapter is told its data changed, so old rows
     * vanish before the request goes out. The list object itself is kept and refilled in the reply
     * handler.
     */
    private void fetchExpenseTitles(){
        if(activityExpenseTitleSettingBinding.expenseTitleSettingRecyclerview.getAdapter()!=null){
            adapterExpenseTitleSettings = null;
            expenseTitleList.clear();
            activityExpenseTitleSettingBinding.expenseTitleSettingRecyclerview.getAdapter().notifyDataSetChanged();
        }
        // The standard JSON from FormatValue gives the base request, and the "action" key selects
        // the server operation.
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "load_expense_fields");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The overlay is shown before sending, and both reply callbacks hide it again first.
        activityExpenseTitleSettingBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.VISIBLE);
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                activityExpenseTitleSettingBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    boolean messageType = jsonObject.getBoolean("message_type");
                    if (messageType) {
                        activityExpenseTitleSettingBinding.noExpenseTitleWarning.setVisibility(View.GONE);
                        if (jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject eachJsonObj = jsonArray.getJSONObject(i);
                                    ExpenseTitle expenseTitle = ExpenseTitle.getExpenseTitleFromJsonObj(eachJsonObj);
                                    expenseTitleList.add(expenseTitle);
                                }
                            }
                            // Runs on every load that carries data, before the new adapter is
                            // attached to the recycler view.
                            FormatValue.decorateRecyclerView(ExpenseTitleSettingActivity.this, activityExpenseTitleSettingBinding.expenseTitleSettingRecyclerview, true);
                            // A fresh adapter is built for each load over the same
                            // expenseTitleList. It receives the long-press callback and the shared
                            // row-lift instance.
                            adapterExpenseTitleSettings = new AdapterExpenseTitleSettings(ExpenseTitleSettingActivity.this, expenseTitleList,
                                    new AdapterExpenseTitleSettings.SetActionsExpenseTitle() {
                                        @Override
                                        public void onExpenseTitleLongClickFn(View v, int position) {
                                            View view = View.inflate(ExpenseTitleSettingActivity.this, R.layout.expense_title_popup_window,null) ;
                                            TextView expenseTitleRemove = view.findViewById(R.id.expense_title_remove);
                                            TextView expenseTitleRename = view.findViewById(R.id.expense_title_rename);

                                            expenseTitleRowLift.playHaptic(v);
                                            expenseTitleRowLift.hoist(v, activityExpenseTitleSettingBinding.expenseTitleSettingRecyclerview);

                                            PopupWindow popupWindow = new CustomizedPopupWindow(ExpenseTitleSettingActivity.this, v, view).expenseTitlePopup();
                                            popupWindow.setOnDismissListener(() -> expenseTitleRowLift.settle(v, true));

                                            expenseTitleRemove.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Dismissing first fires the settle listener before
                                                    // the confirmation dialog opens.
                                                    popupWindow.dismiss();
                                                    Dialog removeExpenseTitleDialog = new ShowDialog(ExpenseTitleSettingActivity.this,
                                                            getString(R.string.remove_expense_title_warn), ShowDialog.WARNING).getTwoBtnDialog(R.string.delete_expense_title, R.string.no,
                                                            R.string.yes);
                                                    // The buttons are looked up by id on the dialog
                                                    // returned from getTwoBtnDialog; the close button
                                                    // only dismisses it.
                                                    Button dialogCloseBtn = removeExpenseTitleDialog.findViewById(R.id.dialogCloseBtn);
                                                    Button dialogConfirmBtn = removeExpenseTitleDialog.findViewById(R.id.dialogConfirmBtn);
                                                    removeExpenseTitleDialog.show();
                                                    dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            removeExpenseTitleDialog.dismiss();
                                                        }
                                                    });
                                                    dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            removeExpenseTitleDialog.dismiss();
                                                            // The title is read by position when the user
                                                            // confirms, not when the popup opened, and only its
                                                            // detail id is sent for deletion.
                                                            ExpenseTitle expenseTitle =  expenseTitleList.get(position);
                                                            removeExpenseTitle(expenseTitle.getDetailId());
                                                        }
                                                    });
                                                }
                                            });

                                            expenseTitleRename.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    popupWindow.dismiss();
                                                    // The rename dialog comes from the shared showDialog
                                                    // helper, and its entry field is given
                                                    // ExpenseTitle.EXPENSE_TITLE_LENGTH.
                                                    Dialog inputExistingTitleDialog = showDialog.getTextEntryDialog(R.string.rename);
                                                    EditText mEditText = inputExistingTitleDialog.findViewById(R.id.dialog_string_entry);
                                                    showDialog.setTextEntryLengthOnDialog(ExpenseTitle.EXPENSE_TITLE_LENGTH, mEditText);
                                                    Button btnCloseInputExistingTitleDialog = inputExistingTitleDialog.findViewById(R.id.dialogCancelStringEntryBtn);
                                                    Button btnCallInputExistingTitleDialog = inputExistingTitleDialog.findViewById(R.id.dialogConfirmStringEntryBtn);
                                                    // The current name is captured when the dialog
                                                    // opens. It is prefilled into the field and compared
                                                    // later to detect an unchanged entry.
                                                    String title = expenseTitleList.get(position).getExpenseTitleName();
                                                    mEditText.setText(title);
                                                    mEditText.requestFocus();
                                                    // The soft input mode asks for the keyboard to be
                                                    // visible, matching the focus request on the field.
                                                    inputExistingTitleDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                                    inputExistingTitleDialog.show();
                                                    btnCloseInputExistingTitleDialog.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            inputExistingTitleDialog.dismiss();
                                                        }
                                                    });
                                                    btnCallInputExistingTitleDialog.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            // The entry is trimmed first. An empty result does
                                                            // nothing and leaves the dialog open, and a result
                                                            // equal to the old name just closes it. For example,
                                                            // old "Fuel" and input " Fuel " trim to "Fuel", so
                                                            // no request is sent. Any other text dismisses the
                                                            // dialog and sends a rename with the row's detail
                                                            // id.
                                                            String enteredTitleName = mEditText.getText().toString().trim();
                                                            if(!enteredTitleName.isEmpty()){
                                                                if(enteredTitleName.equals(title)){
                                                                    inputExistingTitleDialog.dismiss();
                                                                    return;
                                                                }
                                                                inputExistingTitleDialog.dismiss();
                                                                int titleId = expenseTitleList.get(position).getDetailId();
                                                                renameExpenseTitle(titleId, enteredTitleName);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }


                                    }, expenseTitleRowLift);
                            // The adapter is attached only after the list is filled.
                            activityExpenseTitleSettingBinding.expenseTitleSettingRecyclerview.setAdapter(adapterExpenseTitleSettings);
                        }
                    }else{
                        // A false reply with a "relogin" key goes to the relogin handler. Any
                        // other false reply shows the empty-list warning.
                        if (jsonObject.has("relogin")) ConnectionRequest.handleRelogin(ExpenseTitleSettingActivity.this);
                        else activityExpenseTitleSettingBinding.noExpenseTitleWarning.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError volleyError) {
                activityExpenseTitleSettingBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);
                new ToastDisplayFn(ExpenseTitleSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }

    /**
     * Sends "delete_expense_title" with the given id as "title_id" while the loader dialog is
     * shown. Each callback dismisses the loader first. Success reloads the whole list and shows a
     * success toast, a false reply triggers relogin or a warning toast, and a network failure
     * shows the warning toast.
     */
    private void removeExpenseTitle(int id){
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "delete_expense_title");
            jsonObject.put("title_id", id);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                transparentLoader.dismiss();
                try {
                    if(jsonObject.getBoolean("message_type")){
                        // The row is not removed locally; the reload refetches every title and
                        // shows its own progress overlay.
                        fetchExpenseTitles();
                        new ToastDisplayFn(ExpenseTitleSettingActivity.this, getString(R.string.title_remove_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                    }else{
                        if (jsonObject.has("relogin")) ConnectionRequest.handleRelogin(ExpenseTitleSettingActivity.this);
                        else new ToastDisplayFn(ExpenseTitleSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError volleyError) {
                transparentLoader.dismiss();
                new ToastDisplayFn(ExpenseTitleSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }

    /**
     * Same request and reply pattern as removeExpenseTitle, with "new_title" added. The rename
     * dialog passes in a name that is already trimmed, non-empty and different from the previous
     * one.
     */
    private void renameExpenseTitle(int id, String name){
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "rename_expense_title");
            jsonObject.put("title_id", id);
            jsonObject.put("new_title", name);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                transparentLoader.dismiss();
                try {
                    // A successful rename is shown by reloading from the server rather than by
                    // updating the list entry in place.
                    if(jsonObject.getBoolean("message_type")){
                        fetchExpenseTitles();
                        new ToastDisplayFn(ExpenseTitleSettingActivity.this, getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                    }else{
                        if (jsonObject.has("relogin")) ConnectionRequest.handleRelogin(ExpenseTitleSettingActivity.this);
                        else new ToastDisplayFn(ExpenseTitleSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError volleyError) {
                transparentLoader.dismiss();
                new ToastDisplayFn(ExpenseTitleSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }

    /**
     * The settings source constant is passed to ExpenseTitleCreator. The callback reloads only
     * when it reports that same code and the activity is not finishing, so a result that arrives
     * after this screen closes does not touch its views.
     */
    private void createNewExpenseTitle() {
        ExpenseTitleCreator.show(this, ExpenseTitleCreator.SOURCE_EXPENSE_TITLE_SETTINGS,
                (resultCode, title) -> {
                    if (resultCode == ExpenseTitleCreator.SOURCE_EXPENSE_TITLE_SETTINGS && !isFinishing()) {
                        fetchExpenseTitles();
                    }
                });
    }
}
