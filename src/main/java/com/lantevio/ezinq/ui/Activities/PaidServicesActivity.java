/*
 * Lists the user's paid services fetched from a server and lets the user remove one or start
 * paying to extend it. onCreate binds the layout, sets up the toolbar and views, then calls
 * fetchPaidServices, which fills paidServicesList and builds an adapter whose two button callbacks
 * send an item position to removeService or getBalanceToBePaidFromServer. Extending takes two
 * requests in sequence: get_balance_to_be_paid, then, after the user confirms an information
 * dialog, inform_payment with the returned data, after which the activity finishes. Every request
 * starts from FormatValue.getStandardJson plus an "action" key, and a loader is shown while it is
 * pending.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterPaidServices;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.PaidServices;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityPaidServicesBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaidServicesActivity extends AppCompatActivity {
    ActivityPaidServicesBinding paidServicesBinding;
    Toolbar paidServiceSettingToolbar;
    LayoutInflater layoutInflater;
    TextView actionBarTitle,actionBarSubtitle;
    ConstraintLayout progressTransparentWrapper;
    ShowDialog showDialog;
    Dialog transparentLoader;
    View retryView;
    RecyclerView paidServicesRecyclerView;
    /**
     * Backing list shared with the adapter; the positions passed back by adapter callbacks index
     * into it, so any removal must change both this list and the adapter notification together.
     */
    List<PaidServices> paidServicesList;
    AdapterPaidServices adapterPaidServices;
    /**
     * Appended unchanged to the text of the post-purchase information dialog.
     */
    private static String WECHAT = "demo_wechat";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paidServicesBinding = ActivityPaidServicesBinding.inflate(getLayoutInflater());
        // Obtained before setSupportToolbar runs, because that method inflates the custom action
        // bar view with it.
        layoutInflater = (LayoutInflater)getSystemService (Context.LAYOUT_INFLATER_SERVICE );
        setContentView(paidServicesBinding.getRoot());
        // Order matters: initViews must run before fetchPaidServices, which uses
        // progressTransparentWrapper, retryView and paidServicesList set there.
        setSupportToolbar();
        initViews();
        fetchPaidServices();
    }

    private void setSupportToolbar() {
        paidServiceSettingToolbar = paidServicesBinding.paidservicesSettingToolbar;
        setSupportActionBar(paidServiceSettingToolbar);
        setSupportActionBar(paidServiceSettingToolbar);
        // The custom view replaces the default title; it shows the categories string, and its
        // subtitle is hidden.
        View v = layoutInflater.inflate(R.layout.actionbar_layout,null);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(v);
        // The up arrow this enables arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBarTitle = v.findViewById(R.id.action_bar_title);
        actionBarSubtitle = v.findViewById(R.id.action_bar_subtitle);
        actionBarTitle.setText(R.string.categories);
        actionBarSubtitle.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.paid_services_settings_toolbar_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Opens ServicesActivity and finishes this screen, so going back from there does not
            // return here.
            case R.id.paid_services_settings_services_menuitem:
                Intent intent = new Intent(this, ServicesActivity.class);
                startActivity(intent);
                finish();
                return true;
            case android.R.id.home:
                // The toolbar up arrow behaves the same as the system back action.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared warning toast used by every request failure and by unexpected server replies.
     */
    private void showProblemMessage() {
        ToastDisplayFn toast = new ToastDisplayFn(this,getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
        toast.displayToastShort();
    }

    private void initViews() {
        showDialog = new ShowDialog(this);
        transparentLoader = showDialog.getTransparentLoadingDialog();
        progressTransparentWrapper = paidServicesBinding.incTransparentDialog.progressTransparentWrapper;
        retryView = paidServicesBinding.reloadBtnWrapper.reloadImgbtnWrapper;
        paidServicesRecyclerView = paidServicesBinding.recyclerpaidservices;
        // Starts empty; each successful fetch appends to this same list rather than replacing it.
        paidServicesList  = new ArrayList<>();
    }

    private void fetchPaidServices() {
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action","fetch_paid_service");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The inline progress overlay is used for the initial load, while the dialog loader covers
        // the per-item actions.
        progressTransparentWrapper.setVisibility(View.VISIBLE);
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    // A true message_type hides the no-services warning and reads "data"; false
                    // shows the warning. A true reply with an empty array leaves the warning
                    // hidden and no adapter attached.
                    if (response.getBoolean("message_type")){
                        paidServicesBinding.noPaidServiceSettingWarning.setVisibility(View.GONE);
                        JSONArray jsonPaidServices = response.getJSONArray("data");
                        // The adapter is created and attached only when at least one service was
                        // parsed.
                        if (jsonPaidServices.length() > 0){
                            for (int i= 0; i < jsonPaidServices.length(); i++){
                                JSONObject jsonPaidService = jsonPaidServices.getJSONObject(i);
                                paidServicesList.add(PaidServices.getPaidServiceFromJsonObj(jsonPaidService));
                            }
                            // Both callbacks pass the clicked item's position, which is then used
                            // to look up the service in paidServicesList.
                            adapterPaidServices = new AdapterPaidServices(PaidServicesActivity.this, paidServicesList, new AdapterPaidServices.SetActionsPaidServices() {
                                @Override
                                public void onExtendServiceBtnClickFn(View view, int position) {
                                    getBalanceToBePaidFromServer(position);
                                }

                                @Override
                                public void onRemoveFromServiceListBtnClickFn(View view, int position) {
                                    removeService(position);
                                }
                            });
                            FormatValue.decorateRecyclerView(PaidServicesActivity.this, paidServicesRecyclerView, true);
                            paidServicesRecyclerView.setAdapter(adapterPaidServices);
                        }
                    }else {
                        paidServicesBinding.noPaidServiceSettingWarning.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // On failure the warning is hidden and the retry view is shown instead; tapping
                // retry hides that view again and repeats the whole fetch.
                paidServicesBinding.noPaidServiceSettingWarning.setVisibility(View.GONE);
                progressTransparentWrapper.setVisibility(View.GONE);
                showProblemMessage();

                ImageButton retryBtn = retryView.findViewById(R.id.reload_imgbtn);

                retryView.setVisibility(View.VISIBLE);
                // A new listener is set on every failure, replacing the previous one on the same
                // button.
                retryBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retryView.setVisibility(View.GONE);
                        fetchPaidServices();
                    }
                });
            }
        });
    }

    private void removeService(int position){
        JSONObject jsonObject = FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action", "remove_paid_service");
            // The privilege id is read at the moment of the click; the same position is reused in
            // the callback to remove the row.
            jsonObject.put("customer_privilege_id", paidServicesList.get(position).getCustomerPrivilegeId());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this,jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                transparentLoader.dismiss();
                try {
                    if(response.getBoolean("message_type")){
                        int noOfAffectedRows = response.getInt("num_of_affected");
                        // The row is removed locally only when the server reports affected rows;
                        // for example num_of_affected 1 removes item at position and notifies the
                        // adapter, while 0 leaves the list unchanged.
                        if (noOfAffectedRows > 0){
                            paidServicesList.remove(position);
                            adapterPaidServices.notifyItemRemoved(position);
                            // Removing the last remaining service brings back the no-services
                            // warning.
                            if (paidServicesList.isEmpty())
                                paidServicesBinding.noPaidServiceSettingWarning.setVisibility(View.VISIBLE);
                        }
                    }else if (response.has("relogin")){
                        ConnectionRequest.handleRelogin(PaidServicesActivity.this);
                    }else {
                        showProblemMessage();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                showProblemMessage();
            }
        });
    }

    private void getBalanceToBePaidFromServer(int position){
        // Takes the three fields the balance request needs from the chosen service.
        int serviceTypeId = paidServicesList.get(position).getServiceTypeId();
        int customerPrivilegeId = paidServicesList.get(position).getCustomerPrivilegeId();
        String nextOrderNumber = paidServicesList.get(position).getNextOrderNumber();

        JSONObject productDataObj = new JSONObject();
        JSONObject sendServerJsonObj = FormatValue.getStandardJson(this);

        try {
            productDataObj.put("service_type_id", serviceTypeId);
            productDataObj.put("privilege_id", customerPrivilegeId);
            productDataObj.put("order_no", nextOrderNumber);

            // product_info is sent as an array holding this single service object.
            JSONArray productDataArray = new JSONArray();
            productDataArray.put(productDataObj);

            sendServerJsonObj.put("action", "get_balance_to_be_paid");
            sendServerJsonObj.put("product_info", productDataArray);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this, sendServerJsonObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                transparentLoader.dismiss();
                JSONObject finalResponseData;
                try {
                    // The "data" object is kept as it is and forwarded to sendEmailForPayment
                    // after the user confirms; a reply without it raises a RuntimeException.
                    // message_type is not read here.
                    finalResponseData = response.getJSONObject("data");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // The message is a thank-you line, a line separator, then the labelled WeChat id
                // from WECHAT.
                String message = getString(R.string.thank_for_purchase)+ System.lineSeparator();
                message += getString(R.string.wechat_id)+" : ";
                message += WECHAT;

                ShowDialog showDialog = new ShowDialog(PaidServicesActivity.this,message, 2);

                Dialog dialog = showDialog.getDialogWithBtnClickListener(getString(R.string.information));
                // The OK button is looked up in the dialog's layout, and its listener closes the
                // dialog before starting the payment notification.
                Button button = dialog.findViewById(R.id.dialogOk);
                dialog.show();
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The payment request is sent only when the user taps OK, so closing the
                        // dialog another way sends nothing.
                        sendEmailForPayment(finalResponseData);
                    }
                });
            }

            @Override
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                showProblemMessage();
            }
        });
    }

    private void sendEmailForPayment(JSONObject jsonObjectFromBalanceToBePaid){
        JSONArray productDataJsonArray = new JSONArray();
        JSONObject sendServerPaymentJsonObj = FormatValue.getStandardJson(this);
        // The balance data is wrapped unchanged as the single element of the product_data array.
        productDataJsonArray.put(jsonObjectFromBalanceToBePaid);

        try {
            sendServerPaymentJsonObj.put("action", "inform_payment");
            sendServerPaymentJsonObj.put("product_data", productDataJsonArray);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this,sendServerPaymentJsonObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                transparentLoader.dismiss();
                // Any reply counts as success here; the response body is not read, and the screen
                // simply closes.
                finish();
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // On failure the screen stays open with a warning toast, so the user can tap
                // extend again.
                transparentLoader.dismiss();
                showProblemMessage();
            }
        });
    }
}
