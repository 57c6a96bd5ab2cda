/*
 * Fetches the user's blocked contacts from the server, shows them in a list, and lets the user
 * unblock or remove each one or open its details. onCreate inflates the view binding, sets up a
 * custom action bar and prepares the empty list and colour palette, then sends the fetch request.
 * The reply fills blockedContactsList, which the adapter, the row popup and the action handler all
 * index by the same position. Unblock and remove each send a request for that row, and a
 * successful reply removes the row from the shared list and the adapter. A failed first fetch
 * shows a retry button.
 */
package com.lantevio.ezinq.ui.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterBlockedContacts;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.Contacts;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityBlockedContactsBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockedContactsActivity extends AppCompatActivity {
private final int randomColorMin=0;
    private final int getRandomColorMax=31;
    /**
     * Loaded in initViews; each fetched contact takes an entry by an index from 0 to 31, so the
     * resource array must hold at least 32 values or the lookup throws.
     */
    private int[] randomColors;
    private ActivityBlockedContactsBinding activityBlockedContactsBinding;
    /**
     * Shared by the adapter, the popup and handleBlockedContactAction; a row's position in the
     * adapter is its index here.
     */
    private List<Contacts> blockedContactsList;
    private AdapterBlockedContacts adapterBlockedContacts;
    /**
     * Compared against the integer message_type of an unblock or remove reply; success and warning
     * both remove the row, and any other value leaves it in place.
     */
    final int SUCCESS_RETURN = 1;
    final int WARNING_RETURN = 2;
    final int FAILURE_RETURN = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist before setContentView and setSupportToolbar use it. initViews
        // must run before fetchBlockedContacts, because the reply callback appends to
        // blockedContactsList and reads randomColors.
        super.onCreate(savedInstanceState);
        activityBlockedContactsBinding = ActivityBlockedContactsBinding.inflate(getLayoutInflater());
        setContentView(activityBlockedContactsBinding.getRoot());
        setSupportToolbar();
        initViews();
        fetchBlockedContacts();
    }

    private void setSupportToolbar() {
        setSupportActionBar(activityBlockedContactsBinding.blockedContactsToolbar);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View mCustomView = mInflater.inflate(R.layout.actionbar_layout, null);
        // Passing only DISPLAY_SHOW_CUSTOM replaces all display flags, so the up arrow has to be
        // turned back on afterwards, as the later call does.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView action_bar_title = mCustomView.findViewById(R.id.action_bar_title);
        TextView action_bar_subtitle = mCustomView.findViewById(R.id.action_bar_subtitle);
        action_bar_title.setText(R.string.blocked_contacts);
        // Title and subtitle are both set from the same string resource.
        action_bar_subtitle.setText(getString(R.string.blocked_contacts));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the system back button.
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        blockedContactsList = new ArrayList<>();
        randomColors = this.getResources().getIntArray(R.array.noimgbgcolors);
    }

    private void fetchBlockedContacts() {
        JSONObject connectorJsonObj = FormatValue.getStandardJson(this);
        try {
            connectorJsonObj.put("action", "fetch_blocked_contacts");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The overlay is shown before the request and hidden again in both the success and failure
        // callbacks.
        activityBlockedContactsBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.VISIBLE);
        ConnectionRequest.connectToServerNoErrorDisplay(this, connectorJsonObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject message) {
                activityBlockedContactsBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    // In this reply message_type is a boolean. False means either a re-login is
                    // needed, when a relogin key is present, or there is nothing to list.
                    boolean messageType = message.getBoolean("message_type");
                    if (!messageType) {
                        if(message.has("relogin")){
                            ConnectionRequest.handleRelogin(BlockedContactsActivity.this);
                        }else{
                            activityBlockedContactsBinding.noBlockedContactsWarning.setVisibility(View.VISIBLE);
                        }
                    } else {
                        int numOfRows = message.getInt("num_of_rows");
                        // num_of_rows only decides between the list and the warning; the loop
                        // itself runs over the length of the data array.
                        if (numOfRows > 0) {
                            JSONArray allData = message.getJSONArray("data");
                            activityBlockedContactsBinding.noBlockedContactsWarning.setVisibility(View.GONE);
                            for (int i = 0; i < allData.length(); i++) {
                                JSONObject singleData = allData.getJSONObject(i);
                                Random random = new Random();
                                // A fresh index from 0 to 31 is drawn for each contact. For
                                // example, a draw of 5 gives that contact randomColors[5], which
                                // is passed to the Contacts constructor.
                                int randomNumberWithin10 = random.nextInt(32);
                                int randomColorWithin=randomColors[randomNumberWithin10];
                                int userId = singleData.getInt("userId");
                                int contactId = singleData.getInt("contactid");
                                String relationDate = singleData.getString("relationDate");
                                String company = singleData.getString("company");
                                String name = singleData.getString("name");
                                String uri = singleData.getString("cThumbnail");
                                // imgFound is optional and defaults to false. Every other key is
                                // read with a get call, so a missing key throws JSONException,
                                // which is rethrown below and ends the callback.
                                boolean imgFound = singleData.optBoolean("imgFound", false);
                                int action_user_id = singleData.getInt("action_user_id");
                                Contacts contacts = new Contacts(userId, contactId, relationDate, company, name, uri, imgFound, action_user_id,randomColorWithin);
                                blockedContactsList.add(contacts);
                            }
                            // The adapter is built only after the loop has filled the list. Its
                            // click callback passes the row position on to the popup.
                            adapterBlockedContacts = new AdapterBlockedContacts(BlockedContactsActivity.this, blockedContactsList, new AdapterBlockedContacts.SetActionsBlockedContacts() {
                                @Override
                                public void onBlockedContactClickFn(View view, int position) {
                                    showBlockedContactPopup(view, position);
                                }
                            });
                            FormatValue.decorateRecyclerView(BlockedContactsActivity.this, activityBlockedContactsBinding.recyclerblockedcontacts, true);
                            activityBlockedContactsBinding.recyclerblockedcontacts.setAdapter(adapterBlockedContacts);
                        } else {
                            activityBlockedContactsBinding.noBlockedContactsWarning.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


            }

            @Override
            public void onFailureFn(VolleyError message) {
                activityBlockedContactsBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);
                new ToastDisplayFn(BlockedContactsActivity.this, getString(R.string.conn_err), ToastDisplayFn.WARNING_MSG).displayToastShort();
                // Shown only when the request fails. Tapping retry hides the button and runs the
                // whole fetch again, which shows the overlay again.
                final View retryView = activityBlockedContactsBinding.reloadBtnWrapper.reloadImgbtnWrapper;
                final ImageButton buttonRetry = activityBlockedContactsBinding.reloadBtnWrapper.reloadImgbtn;
                retryView.setVisibility(View.VISIBLE);
                buttonRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retryView.setVisibility(View.GONE);
                        fetchBlockedContacts();
                    }
                });
            }
        });
    }

    private void showBlockedContactPopup(View view, final int position) {
        @SuppressLint("InflateParams")
        View popupView = View.inflate(BlockedContactsActivity.this, R.layout.blocked_contact_popup_window, null);
        CustomizedPopupWindow customizedPopupWindow = new CustomizedPopupWindow(BlockedContactsActivity.this, view, popupView);
        // CustomizedPopupWindow builds the window from the tapped row view and the inflated menu.
        // Every item below dismisses it before acting.
        final PopupWindow popupWindow = customizedPopupWindow.blockedcontactsettingpopup();
        TextView menuAdd = popupView.findViewById(R.id.blocked_contact_menu_add);
        TextView menuRemove = popupView.findViewById(R.id.blocked_contact_menu_remove);
        TextView menuDetails = popupView.findViewById(R.id.blocked_contact_menu_details);
        menuAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                handleBlockedContactAction(position, "unblock_user");
                // The contact list is marked for refresh as soon as the unblock request is sent,
                // before any reply, so it is marked even if the server later rejects the request.
                NotificationViewModel.getInstance().markContactListForRefresh();
            }
        });
        menuRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                handleBlockedContactAction(position, "remove_contact");

            }
        });
        menuDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // The details screen receives the contact's user id under the extra name
                // "contact_id", not its contact-table id.
                Contacts contacts = blockedContactsList.get(position);
                Intent detailsIntent = new Intent(BlockedContactsActivity.this, PendingBlockedContactProfileActivity.class);
                detailsIntent.putExtra("contact_id", contacts.getUserId());

                startActivity(detailsIntent);
            }
        });
    }

    private void handleBlockedContactAction(int position, String actionName) {
        // The contact is looked up by the position captured when the popup was built. The same
        // position is used again when the row is removed on success.
        final Contacts contacts = blockedContactsList.get(position);
        JSONObject connectorJsonObj = FormatValue.getStandardJson(BlockedContactsActivity.this);
        try {
            connectorJsonObj.put("action", actionName);
            // The server action gets the other user's id, the contact row id and that user's
            // company.
            connectorJsonObj.put("touserid", contacts.getUserId());
            connectorJsonObj.put("contacttblid", contacts.getContactId());
            connectorJsonObj.put("tousercompany", contacts.getCompany());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ShowDialog showDialog = new ShowDialog(this);
        // A loading dialog covers the screen until either callback dismisses it.
        final Dialog transparentLoadingDialog = showDialog.getTransparentLoadingDialog();
        transparentLoadingDialog.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this, connectorJsonObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject message) {
                transparentLoadingDialog.dismiss();
                try {
                    // Unlike the fetch reply, message_type here is an integer matched against
                    // SUCCESS_RETURN and WARNING_RETURN.
                    final int messageType = message.getInt("message_type");
                    if (messageType == SUCCESS_RETURN || messageType == WARNING_RETURN) {
                        if (message.has("message")) {
                            Object messageObj = message.get("message");
                            int finalType;
                            // A server code of 1 becomes a success toast and 2 becomes a warning
                            // toast; the text comes from FormatValue.formatServerMessage.
                            if (messageType == SUCCESS_RETURN) {
                                finalType = ToastDisplayFn.SUCCESS_MSG;
                            } else {
                                finalType = ToastDisplayFn.WARNING_MSG;
                            }
                            new ToastDisplayFn(BlockedContactsActivity.this, FormatValue.formatServerMessage(messageObj), finalType).displayToastShort();
                        }
                        // notifyItemRemoved shifts later rows up. For example, removing index 1
                        // from three rows moves the old index 2 to index 1, while popups already
                        // open keep the positions they captured.
                        blockedContactsList.remove(position);
                        adapterBlockedContacts.notifyItemRemoved(position);
                        if (blockedContactsList.isEmpty()) {
                            // When the last blocked contact is removed, the same warning as an
                            // empty fetch is shown.
                            activityBlockedContactsBinding.noBlockedContactsWarning.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For any other code only the server message is shown, and the row stays
                        // in the list.
                        if (message.has("message")) {
                            Object messageObj = message.get("message");
                            new ToastDisplayFn(BlockedContactsActivity.this, FormatValue.formatServerMessage(messageObj), ToastDisplayFn.WARNING_MSG).displayToastShort();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError message) {
                // A network failure here dismisses the dialog and shows a toast but offers no
                // retry. The list is left unchanged.
                transparentLoadingDialog.dismiss();
                new ToastDisplayFn(BlockedContactsActivity.this, getString(R.string.conn_err), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }


}
