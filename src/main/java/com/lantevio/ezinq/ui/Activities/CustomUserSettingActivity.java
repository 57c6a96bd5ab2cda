/*
 * Shows a searchable list of customer and supplier records loaded through CustomUser, and lets the
 * user add, edit or remove them through server requests. onCreate sets up the toolbar, then
 * creates the loader dialog and the backing list, then fetches; the fetch callback builds the
 * adapter, and a long press on a row opens a popup with remove and edit actions. Edit and add use
 * the same form with a two-entry type spinner, check the code and phone, and send JSON built on
 * FormatValue.getStandardJson. Shared state is customUserList, the adapter's filterDataList
 * (matched to it by table id) and one loader dialog shown around each request.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomUserSetting;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.TestEntry;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityCustomUserSettingBinding;
import com.lantevio.ezinq.databinding.BottomsheetEditCustomuserBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state shared by the server reply callbacks below; each callback reads or changes
 * customUserList, the adapter and transparentLoader, so onCreate must set these up before any
 * request can be sent.
 */
public class CustomUserSettingActivity extends AppCompatActivity {

    /**
     * Inflated once in onCreate; gives access to the toolbar, the RecyclerView and the empty-list
     * warning that the fetch callback toggles.
     */
    ActivityCustomUserSettingBinding activityCustomUserSettingBinding;
    Toolbar customUserSettingToolbar;
    TextView actionBarTitle, actionBarSubtitle;
    /**
     * System inflater, fetched in onCreate before setSupportToolbar runs, because that method
     * inflates the custom action bar view with it.
     */
    LayoutInflater layoutInflater;
    /**
     * Stays null until the search menu item is selected; it is then taken from that item's action
     * view.
     */
    private SearchView searchView = null;
    ShowDialog showDialog;
    /**
     * Shown before every remove, update and add request, and dismissed at the start of both the
     * success and failure callbacks.
     */
    Dialog transparentLoader;
    /**
     * Backing list handed to the adapter; the positions passed to removeCustomUser and
     * updateCustomUserInfo index into it. fetchCustomUsers only appends to it, so a refetch must
     * clear it first, as the add flow does.
     */
    List<CustomUser> customUserList;
    /**
     * Null until a fetch returns at least one record, and reset to null before the refetch after
     * an add; the search listener checks for null, while remove and update are only reachable from
     * rows this adapter displays.
     */
    AdapterCustomUserSetting adapterCustomUserSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so that its root can be installed as the
        // content view.
        activityCustomUserSettingBinding = ActivityCustomUserSettingBinding.inflate(getLayoutInflater());
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(activityCustomUserSettingBinding.getRoot());
        // Order matters: the toolbar uses layoutInflater from above, and initViews must create
        // customUserList and the loader before fetchCustomUsers, whose callback appends to that
        // list.
        setSupportToolbar();
        initViews();
        fetchCustomUsers();
    }

    /**
     * Replaces the default action bar title with the custom actionbar_layout view.
     * DISPLAY_SHOW_CUSTOM with the title turned off hides the built-in title, the up arrow is
     * enabled so that android.R.id.home reaches onOptionsItemSelected, and the subtitle is hidden.
     */
    private void setSupportToolbar() {
        customUserSettingToolbar = activityCustomUserSettingBinding.customUserSettingsToolbar;
        setSupportActionBar(customUserSettingToolbar);
        setSupportActionBar(customUserSettingToolbar);
        View actionView = layoutInflater.inflate(R.layout.actionbar_layout, null);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(actionView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title and subtitle are looked up on the inflated custom view, because they live
        // inside that layout and not in the activity's content.
        actionBarTitle = actionView.findViewById(R.id.action_bar_title);
        actionBarSubtitle = actionView.findViewById(R.id.action_bar_subtitle);
        actionBarTitle.setText(R.string.custom_users);
        actionBarSubtitle.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.custom_users_toolbar_menu, menu);
        // The items inflated from custom_users_toolbar_menu are handled in onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Dispatches by item id; each handled branch returns true to mark the event as consumed, and
     * any other id falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow enabled in setSupportToolbar arrives as android.R.id.home and is treated
        // like the back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        else if (itemId == R.id.add_customuser_menuitem) {
            addNewCustomUser();
            return true;
        }
       else if (itemId==R.id.customuser_action_search) {
            //setup search view
            searchView = (SearchView) item.getActionView();
            FormatValue.customizeToolbarSearchView(searchView);
            searchView.setQueryHint(getString(R.string.search_product));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false lets the SearchView run its default submit action; filtering
                    // already happens as the text changes.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // The adapter is null when the fetch found no records, so typing then filters
                    // nothing. Each change passes the full query text to the adapter's Filter,
                    // which runs asynchronously.
                    if (adapterCustomUserSetting != null)
                        adapterCustomUserSetting.getFilter().filter(newText);
                    return false;
                }
            });
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The ShowDialog created here supplies the transparent loading dialog that wraps every network
     * request on this screen.
     */
    private void initViews() {
        showDialog = new ShowDialog(CustomUserSettingActivity.this);
        transparentLoader = showDialog.getTransparentLoadingDialog();
        customUserList = new ArrayList<>();
    }

    /**
     * Shared fallback for failed or rejected requests: a short warning toast with the generic
     * problem string.
     */
    private void showProblemMessage() {
        ToastDisplayFn displayFn = new ToastDisplayFn(CustomUserSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
        displayFn.displayToastShort();
    }

    /**
     * Loads the records through CustomUser. In the callback it either builds a new adapter over
     * customUserList or shows the empty warning. It is public and runs again after a successful
     * add; because it appends, the list must be cleared before that second call or the records
     * would appear twice.
     */
    public void fetchCustomUsers() {
        CustomUser customUser = new CustomUser(CustomUserSettingActivity.this);
        customUser.getCustomUserInfoFromDb(new CustomUser.HandleOnGetCuserList() {
            @Override
            public void onGetCuserList(List<CustomUser> cuserListFromDb) {
                //check if list contains values
                if (!cuserListFromDb.isEmpty()) {
                    //hide the no items view
                    activityCustomUserSettingBinding.noCustomUserTitleWarning.setVisibility(View.GONE);
                    //load the items in to the recyclerview
                    customUserList.addAll(cuserListFromDb);
                    // A new adapter is created on each non-empty fetch and is given customUserList
                    // itself; the remove and update paths below change this list and then notify
                    // the adapter by position. The callback object defines each row's long-press
                    // behaviour.
                    adapterCustomUserSetting = new AdapterCustomUserSetting(CustomUserSettingActivity.this, customUserList, new AdapterCustomUserSetting.SetActionsCustomUser() {
                        // v is the pressed row, used to anchor the popup; position is the row
                        // index that both popup actions later pass to removeCustomUser or read
                        // from customUserList.
                        @Override
                        public void onCustomUserLongClickFn(View v, int position) {
                            //inflate the popupwindow design
                            View customUserPopupView = View.inflate(CustomUserSettingActivity.this, R.layout.customuser_setting_popup_window, null);
                            TextView removeCUser = customUserPopupView.findViewById(R.id.custom_user_remove);
                            TextView editCUser = customUserPopupView.findViewById(R.id.custom_user_edit);
                            //create the customized popupWindow
                            CustomizedPopupWindow customizedPopWindow = new CustomizedPopupWindow(CustomUserSettingActivity.this, v, customUserPopupView);
                            // customUserPopup builds the PopupWindow from the inflated layout; it
                            // is kept so that each action can dismiss it before opening its own
                            // dialog.
                            PopupWindow cUserPopupWindow = customizedPopWindow.customUserPopup();

                            //set on click listeners on the buttons
                            removeCUser.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v2) {
                                    // The popup closes first, so only the confirmation dialog
                                    // stays on screen.
                                    cUserPopupWindow.dismiss();
                                    //warn before removal
                                    ShowDialog warnDialogRemoveCUser = new ShowDialog(CustomUserSettingActivity.this, getString(R.string.remove_cuser_confirm), ShowDialog.WARNING);
                                    // Two-button warning dialog; its buttons are looked up by the
                                    // ids used in the ShowDialog layout after the dialog has been
                                    // created.
                                    Dialog warnRemoveCUserDialog = warnDialogRemoveCUser.getTwoBtnDialog(R.string.warning, R.string.no, R.string.yes);
                                    Button dialogConfirmBtn = warnRemoveCUserDialog.findViewById(R.id.dialogConfirmBtn);
                                    Button dialogCancelBtn = warnRemoveCUserDialog.findViewById(R.id.dialogCloseBtn);
                                    // The dialog is shown before its listeners are attached, but
                                    // both are set within this same click handler, before any tap
                                    // can reach them.
                                    warnRemoveCUserDialog.show();
                                    dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v2) {
                                            warnRemoveCUserDialog.dismiss();
                                        }
                                    });
                                    dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v2) {
                                            // The remove request is sent only after confirmation;
                                            // nothing changes locally until the server reply
                                            // arrives in removeCustomUser.
                                            warnRemoveCUserDialog.dismiss();
                                            //send the request to remove a custom user
                                            removeCustomUser(position);
                                        }
                                    });
                                }
                            });
                            editCUser.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //close pop up
                                    cUserPopupWindow.dismiss();
                                    //create the editing layout to update the custom user
                                    CustomUser customUser = customUserList.get(position);
                                    // A new form binding is made for each edit, so values from an
                                    // earlier edit never carry over.
                                    BottomsheetEditCustomuserBinding customuserBinding = BottomsheetEditCustomuserBinding.inflate(getLayoutInflater());
                                    //set up the spinner dropdown
                                    String[] customUserTypeArray = new String[]{getString(R.string.customer), getString(R.string.supplier)};
                                    ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(CustomUserSettingActivity.this, R.layout.spinner_sheet_design, customUserTypeArray);
                                    typeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
                                    customuserBinding.customuserUsertypeSpinner.setAdapter(typeAdapter);
                                    //set the current value for the spinner
                                    switch (customUser.getUserType()) {
                                        case 1:
                                            customuserBinding.customuserUsertypeSpinner.setSelection(0, false);
                                            break;
                                        case 2:
                                            customuserBinding.customuserUsertypeSpinner.setSelection(1, false);
                                            break;
                                    }
                                    // Each text field is filled from the record, so fields the
                                    // user leaves alone are sent back unchanged.
                                    customuserBinding.customuserCodeUpdate.setText(customUser.getcUserCode());
                                    customuserBinding.customuserCompanyUpdate.setText(customUser.getCompanyName());
                                    customuserBinding.customuserFullnameUpdate.setText(customUser.getName());
                                    customuserBinding.customuserAddressUpdate.setText(customUser.getLocation());
                                    customuserBinding.customuserPhoneUpdate.setText(customUser.getTel());
                                    customuserBinding.customuserOtherUpdate.setText(customUser.getOther());
                                    //create the dialog
                                    Dialog updateCustomUserDetailDialog = ShowDialog.getAssignDialog(CustomUserSettingActivity.this, getString(R.string.update_user), customuserBinding.getRoot());
                                    updateCustomUserDetailDialog.show();
                                    //handle the click events on the cancel and confirm buttons
                                    customuserBinding.cuserUpdateCancelBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            updateCustomUserDetailDialog.dismiss();
                                        }
                                    });
                                    customuserBinding.cuserUpdateConfirmBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //prepare to send the request to update the supplier
                                            int customerType = customuserBinding.customuserUsertypeSpinner.getSelectedItemPosition() == 0 ? CustomUser.USER_TYPE_CUSTOMER : CustomUser.USER_TYPE_SUPPLIER;
                                            String customerCode = customuserBinding.customuserCodeUpdate.getText().toString();
                                            //check if customerCode is empty
                                            if (customerCode.isEmpty()) {
                                                // The dialog stays open so the user can enter the
                                                // code; no request is sent.
                                                ToastDisplayFn displayFn = new ToastDisplayFn(CustomUserSettingActivity.this, getString(R.string.user_code_empty_warn), ToastDisplayFn.INFO_MSG);
                                                displayFn.displayToast();
                                            } else {
                                                String companyName = customuserBinding.customuserCompanyUpdate.getText().toString();
                                                String fullName = customuserBinding.customuserFullnameUpdate.getText().toString();
                                                String address = customuserBinding.customuserAddressUpdate.getText().toString();
                                                String phoneNum = customuserBinding.customuserPhoneUpdate.getText().toString();
                                                String other_info = customuserBinding.customuserOtherUpdate.getText().toString();
                                                // An empty phone is allowed; a non-empty phone must
                                                // pass TestEntry.validatePhone, or a warning is
                                                // shown and the dialog stays open.
                                                if (!phoneNum.isEmpty() && !TestEntry.validatePhone(phoneNum)) {
                                                    ToastDisplayFn displayFn = new ToastDisplayFn(CustomUserSettingActivity.this, getString(R.string.phone_valid_warn), ToastDisplayFn.WARNING_MSG);
                                                    displayFn.displayToastShort();
                                                }else {
                                                    //prepare to send the request to the server
                                                    final JSONObject jsonObject = FormatValue.getStandardJson(CustomUserSettingActivity.this);
                                                    try {
                                                        jsonObject.put("action", "update_supplier_info_all");
                                                        // detail_id is the record's table id, read from
                                                        // customUserList at the captured position, and
                                                        // identifies which record the update targets.
                                                        jsonObject.put("detail_id", customUserList.get(position).getCuserTblId());
                                                        jsonObject.put("user_type", customerType);
                                                        jsonObject.put("user_code", customerCode);
                                                        jsonObject.put("company", companyName);
                                                        jsonObject.put("full_name", fullName);
                                                        jsonObject.put("address", address);
                                                        jsonObject.put("phone", phoneNum);
                                                        jsonObject.put("other_info", other_info);
                                                        //send the request
                                                        updateCustomUserInfo(jsonObject, position);
                                                        //close the dialog
                                                        updateCustomUserDetailDialog.dismiss();
                                                    } catch (JSONException e) {
                                                        // A JSONException while filling the request is
                                                        // rethrown unchecked, so this screen does not handle
                                                        // it.
                                                        throw new RuntimeException(e);
                                                    }

                                                }
                                            }
                                        }
                                    });
                                }
                            });//end of edit button click listener
                        }
                    });
                    // The decoration and adapter are applied only after the list has been filled,
                    // so the first layout already holds the data.
                    FormatValue.decorateRecyclerView(CustomUserSettingActivity.this, activityCustomUserSettingBinding.customUserSettingRecyclerview, true);
                    activityCustomUserSettingBinding.customUserSettingRecyclerview.setAdapter(adapterCustomUserSetting);
                } else {
                    //show the message that list is empty
                    activityCustomUserSettingBinding.noCustomUserTitleWarning.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Sends a remove request for the record at position. On a positive reply it drops that record
     * from both customUserList and the adapter's filterDataList before notifying the adapter.
     */
    private void removeCustomUser(int position) {
        // The record is read before the request so its table id can go into the JSON; the list
        // itself changes only in the reply.
        CustomUser customUser = customUserList.get(position);
        //set the data in a Json object and send the request to the server to remove the custom user
        JSONObject jsonObject = FormatValue.getStandardJson(CustomUserSettingActivity.this);
        try {
            jsonObject.put("action", "remove_custom_user");
            jsonObject.put("custom_user_detail_id", customUser.getCuserTblId());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The loader covers the screen while the request is in flight, and both callbacks dismiss
        // it first.
        transparentLoader.show();
        // Each failure branch below shows its own message through showProblemMessage.
        ConnectionRequest.connectToServerNoErrorDisplay(CustomUserSettingActivity.this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObjectResponse) {
                transparentLoader.dismiss();
                try {
                    // A message_type of true means the server accepted the request; affected_rows
                    // must then be above zero for the removal to count. For example, 0 rows shows
                    // the problem toast and leaves the list unchanged.
                    if (jsonObjectResponse.getBoolean("message_type")) {
                       if (jsonObjectResponse.getInt("affected_rows") > 0) {
                           //removal successful
                           int customUserId = customUserList.get(position).getCuserTblId();
                           customUserList.remove(position);
                           //check if filter list contains a cUser with the same id
                           if (activityCustomUserSettingBinding.customUserSettingRecyclerview.getAdapter()!=null) {
                                for (int x =0; x < adapterCustomUserSetting.filterDataList.size(); x++) {
                                    if (adapterCustomUserSetting.filterDataList.get(x).getCuserTblId() == customUserId) {
                                        adapterCustomUserSetting.filterDataList.remove(x);
                                        break;
                                    }
                                }
                           }
                           //notify the dataset has changed
                           adapterCustomUserSetting.notifyItemRemoved(position);
                       } else {
                           showProblemMessage();
                       }
                    } else {
                        // A false message_type with a relogin key hands control to
                        // ConnectionRequest.handleRelogin; any other rejection shows the generic
                        // problem toast.
                        if (jsonObjectResponse.has("relogin")) {
                            ConnectionRequest.handleRelogin(CustomUserSettingActivity.this);
                        } else {
                            showProblemMessage();
                        }
                    }
                } catch (JSONException e) {
                    // Missing or mistyped keys in the reply, such as affected_rows, raise
                    // JSONException, which is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError volleyError) {
                // Errors reported by Volley also clear the loader and show the generic problem
                // toast.
                transparentLoader.dismiss();
                showProblemMessage();
            }
        });

    }

    /**
     * Sends the prepared update JSON. On success it replaces the record at pos with the version
     * the server returns, then updates the adapter's filterDataList by table id. pos must be the
     * index in customUserList from which the JSON's detail_id was taken.
     */
    private void updateCustomUserInfo(JSONObject jsonObject, int pos) {
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(CustomUserSettingActivity.this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObjectResponse) {
                transparentLoader.dismiss();
                try {
                    // Two flags decide the outcome: message_type for acceptance and affected for
                    // whether anything changed. An accepted request that changed nothing gets the
                    // nothing-to-update toast.
                    if (jsonObjectResponse.getBoolean("message_type")) {
                        //check if update was successful
                        if (jsonObjectResponse.getBoolean("affected")) {
                            //update was successful, notify the user that save was successful
                            //update the recyclerView cell with the updated custom user details
                            JSONArray jsonArray = jsonObjectResponse.getJSONArray("custom_user_info");
                            for (int x = 0; x < jsonArray.length(); x++){
                                JSONObject jsonObject1 = jsonArray.getJSONObject(x);
                                //set the details of the cell at the position in the list to the new values gotten
                                CustomUser updatedCUserDetail = CustomUser.getCustomUserFromJsonObj(jsonObject1);
                                customUserList.set(pos, updatedCUserDetail);
                            }
                            //notify the adapter that item has changed
                            adapterCustomUserSetting.notifyItemChanged(pos);
                            //update the matching entry in the filter list
                            for (int x =0; x < adapterCustomUserSetting.filterDataList.size(); x++){
                                if (adapterCustomUserSetting.filterDataList.get(x).getCuserTblId() == customUserList.get(pos).getCuserTblId()){
                                    adapterCustomUserSetting.filterDataList.set(x, customUserList.get(pos));
                                    break;
                                }
                            }
                            new ToastDisplayFn(CustomUserSettingActivity.this, getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();

                        } else {
                            //nothing was updated
                            ToastDisplayFn displayFn = new ToastDisplayFn(CustomUserSettingActivity.this, getString(R.string.nothing_to_update), ToastDisplayFn.SUCCESS_MSG);
                            displayFn.displayToastShort();
                        }
                    } else {
                        // A false message_type shows the generic problem toast.
                        showProblemMessage();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError volleyError) {
                transparentLoader.dismiss();
                showProblemMessage();
            }
        });
    }

    /**
     * Opens the edit form empty, with the spinner set to the customer entry, and sends an add
     * request. After success the whole list is reloaded rather than patched, because the reply is
     * only checked for affected_rows and no record is read from it.
     */
    private void addNewCustomUser() {
        //create the editing layout to create the custom user
        BottomsheetEditCustomuserBinding customuserBinding = BottomsheetEditCustomuserBinding.inflate(getLayoutInflater());
        //set up the spinner dropdown
        String[] customUserTypeArray = new String[]{getString(R.string.customer), getString(R.string.supplier)};
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(CustomUserSettingActivity.this, R.layout.spinner_sheet_design, customUserTypeArray);
        typeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
        customuserBinding.customuserUsertypeSpinner.setAdapter(typeAdapter);
        //set the default value for the spinner
        customuserBinding.customuserUsertypeSpinner.setSelection(0, false);
        //create the dialog
        Dialog updateCustomUserDetailDialog = ShowDialog.getAssignDialog(CustomUserSettingActivity.this, getString(R.string.update_user), customuserBinding.getRoot());
        updateCustomUserDetailDialog.show();
        //handle the click events on the cancel and confirm buttons
        customuserBinding.cuserUpdateCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCustomUserDetailDialog.dismiss();
            }
        });
        customuserBinding.cuserUpdateConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //prepare to send the request to create a new custom user
                int customerType = customuserBinding.customuserUsertypeSpinner.getSelectedItemPosition() == 0 ? CustomUser.USER_TYPE_CUSTOMER : CustomUser.USER_TYPE_SUPPLIER;
                String customerCode = customuserBinding.customuserCodeUpdate.getText().toString();
                //check if customerCode is empty
                if (customerCode.isEmpty()) {
                    ToastDisplayFn displayFn = new ToastDisplayFn(CustomUserSettingActivity.this, getString(R.string.user_code_empty_warn), ToastDisplayFn.INFO_MSG);
                    displayFn.displayToast();
                } else {
                    String companyName = customuserBinding.customuserCompanyUpdate.getText().toString();
                    String fullName = customuserBinding.customuserFullnameUpdate.getText().toString();
                    String address = customuserBinding.customuserAddressUpdate.getText().toString();
                    String phoneNum = customuserBinding.customuserPhoneUpdate.getText().toString();
                    String other_info = customuserBinding.customuserOtherUpdate.getText().toString();
                    if (!phoneNum.isEmpty() && !TestEntry.validatePhone(phoneNum)) {
                        ToastDisplayFn displayFn = new ToastDisplayFn(CustomUserSettingActivity.this, getString(R.string.phone_valid_warn), ToastDisplayFn.WARNING_MSG);
                        displayFn.displayToastShort();
                    }else {
                        //prepare to send the request to the server
                        final JSONObject jsonObject = FormatValue.getStandardJson(CustomUserSettingActivity.this);
                        try {
                            // No detail_id is sent, unlike the update request, since this request
                            // creates a new record.
                            jsonObject.put("action", "add_new_custom_user");
                            jsonObject.put("user_type", customerType);
                            jsonObject.put("user_code", customerCode);
                            jsonObject.put("company", companyName);
                            jsonObject.put("full_name", fullName);
                            jsonObject.put("address", address);
                            jsonObject.put("phone", phoneNum);
                            jsonObject.put("other_info", other_info);
                            //close the dialog
                            updateCustomUserDetailDialog.dismiss();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        //send the request to the server to create the new custom user
                        transparentLoader.show();
                        ConnectionRequest.connectToServerNoErrorDisplay(CustomUserSettingActivity.this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
                            @Override
                            public void onSuccessFn(JSONObject jsonObjectResponse) {
                                transparentLoader.dismiss();
                                try {
                                    if (jsonObjectResponse.getBoolean("message_type")) {
                                        // affected_rows above zero means the record was created;
                                        // zero shows the problem toast.
                                        if (jsonObjectResponse.getInt("affected_rows") > 0) {
                                            ToastDisplayFn displayFn = new ToastDisplayFn(CustomUserSettingActivity.this, getString(R.string.add_new_cuser_success), ToastDisplayFn.INFO_MSG);
                                            displayFn.displayToastShort();
                                            //clear the customUserList and adapter
                                            customUserList.clear();
                                            adapterCustomUserSetting = null;
                                            fetchCustomUsers();
                                        } else {
                                            showProblemMessage();
                                        }
                                    } else if (jsonObjectResponse.has("relogin")) {
                                        ConnectionRequest.handleRelogin(CustomUserSettingActivity.this);
                                    } else {
                                        showProblemMessage();
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }

                            @Override
                            public void onFailureFn(VolleyError volleyError) {
                                // Errors reported by Volley clear the loader and show the generic
                                // problem toast; the form has already closed, so the user has to
                                // open it again to retry.
                                transparentLoader.dismiss();
                                showProblemMessage();
                            }
                        });
                    }
                }
            }
        });
    }

}
