/*
 * Lists pending contact requests and lets the user open, accept or block each one. onCreate sets
 * up the action bar, an empty list and the colour palette, then asks the server for
 * "fetch_pending_contacts". Each returned row becomes a Contacts entry with a random avatar
 * colour, and the filled list backs an AdapterPendingContacts whose item clicks open a popup menu.
 * Accept and block both go through handleContactAction, which posts the action and, on a success
 * or warning reply, updates NotificationViewModel, cancels that contact's notification and removes
 * the row. pendingContactsList is shared by the fetch, the popup and the action handler, with rows
 * addressed by adapter position.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterPendingContacts;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.Contacts;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.NotificationHelper;
import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityPendingContactsBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingContactsActivity extends AppCompatActivity {

    private ActivityPendingContactsBinding activityPendingContactsBinding;

    /**
     * Created empty in initViews and appended to by the fetch; the adapter, popup and action
     * handler all read this same list.
     */
    private List<Contacts> pendingContactsList;
    /**
     * Null until a fetch returns at least one row; handleContactAction is reached only through
     * this adapter's rows.
     */
    private AdapterPendingContacts adapterPendingContacts;

    private int[] randomColors;
    private final int randomColorMin = 0;
    /**
     * With min 0 this gives nextInt(32), so the palette must hold at least 32 colours.
     */
    private final int getRandomColorMax = 31;

    /**
     * Codes compared with the integer "message_type" of an accept or block reply: 1 and 2 both
     * remove the row and differ only in toast style, while 3 or any other value keeps it.
     */
    final int SUCCESS_RETURN = 1, WARNING_RETURN = 2, FAILURE_RETURN = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityPendingContactsBinding = ActivityPendingContactsBinding.inflate(getLayoutInflater());
        View view = activityPendingContactsBinding.getRoot();
        setContentView(view);

        setSupportToolbar();
        initViews();
        // Runs after initViews because the success callback appends to pendingContactsList and
        // indexes randomColors.
        fetchPendingContacts();
    }

    private void setSupportToolbar() {
        setSupportActionBar(activityPendingContactsBinding.pendingContactsToolbar);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionBarView = layoutInflater.inflate(R.layout.actionbar_layout, null);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(actionBarView);
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        TextView actionBarTitle = actionBarView.findViewById(R.id.action_bar_title);
        TextView actionBarSubtitle = actionBarView.findViewById(R.id.action_bar_subtitle);

        actionBarTitle.setText( R.string.pending_contacts );
        actionBarSubtitle.setText( getString(R.string.pending_contacts) );
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if( item.getItemId() == android.R.id.home ){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        // Created once; the fetch only appends, so rows are not cleared before being added.
        pendingContactsList = new ArrayList<>();
        randomColors = getResources().getIntArray(R.array.noimgbgcolors);
    }

    private void fetchPendingContacts() {
        JSONObject params = FormatValue.getStandardJson(PendingContactsActivity.this);
        try {
            params.put("action", "fetch_pending_contacts");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Both callbacks hide this spinner before anything else.
        activityPendingContactsBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.VISIBLE);

        ConnectionRequest.connectToServerNoErrorDisplay(PendingContactsActivity.this, params, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject serverMessage) {
                activityPendingContactsBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);

                try {
                    boolean messageType = serverMessage.getBoolean("message_type");

                    if (messageType) {
                        // The empty-state warning is shown when num_of_rows is 0, when "data" is
                        // empty, or when the reply is false without "relogin".
                        int num_of_rows = serverMessage.getInt("num_of_rows");
                        if (num_of_rows > 0) {
                            JSONArray contactsArray = serverMessage.getJSONArray("data");

                            if (contactsArray.length() > 0) {
                                activityPendingContactsBinding.noPendingContactsWarning.setVisibility(View.GONE);

                                for (int i = 0; i < contactsArray.length(); i++) {
                                    JSONObject contactObj = contactsArray.getJSONObject(i);

                                    // Each row gets its own random colour, so avatars of one list
                                    // vary; an index from 0 to 31 is drawn per row.
                                    Random random = new Random();
                                    int randomIndex = random.nextInt((getRandomColorMax - randomColorMin) + 1);
                                    int selectedColor = randomColors[randomIndex];

                                    int userId = contactObj.getInt("userId");
                                    int contactid = contactObj.getInt("contactid");
                                    String relationDate = contactObj.getString("relationDate");
                                    String company = contactObj.getString("company");
                                    String name = contactObj.getString("name");
                                    String profileThumbPath = contactObj.getString("cThumbnail");
                                    // Only imgFound is optional and defaults to false, meaning no
                                    // image; every other key uses get*, so a missing one throws
                                    // and is rethrown below.
                                    boolean isImgFound = contactObj.optBoolean("imgFound", false);
                                    // Stored with the row and passed to the Contacts constructor
                                    // alongside the two ids.
                                    int actionUserId = contactObj.getInt("action_user_id");

                                    pendingContactsList.add(new Contacts(userId, contactid, relationDate, company,
                                            name, profileThumbPath, isImgFound, actionUserId, selectedColor));
                                }

                                // Built only after all rows are parsed, and only when there is at
                                // least one, so an empty reply leaves the list without an adapter.
                                adapterPendingContacts = new AdapterPendingContacts(PendingContactsActivity.this, pendingContactsList, new AdapterPendingContacts.SetActionsPendingContacts() {
                                    @Override
                                    public void onPendingContactClickFn(View view, int position) {
                                        // The clicked row's view anchors the popup, and its
                                        // position is what the menu actions act on.
                                        showPendingContactPopup(view, position);
                                    }
                                });

                                FormatValue.decorateRecyclerView(PendingContactsActivity.this, activityPendingContactsBinding.recyclerpendingcontact, true);

                                activityPendingContactsBinding.recyclerpendingcontact.setAdapter(adapterPendingContacts);

                            } else {
                                activityPendingContactsBinding.noPendingContactsWarning.setVisibility(View.VISIBLE);
                            }
                        } else {
                            activityPendingContactsBinding.noPendingContactsWarning.setVisibility(View.VISIBLE);
                        }
                    } else if (serverMessage.has("relogin")) {
                        ConnectionRequest.handleRelogin(PendingContactsActivity.this);
                    } else {
                        activityPendingContactsBinding.noPendingContactsWarning.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError volleyError) {
                activityPendingContactsBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);

                new ToastDisplayFn(PendingContactsActivity.this,
                        getString(R.string.conn_err), ToastDisplayFn.WARNING_MSG).displayToastShort();

                final View reloadImgbtnWrapper = activityPendingContactsBinding.reloadBtnWrapper.reloadImgbtnWrapper;
                final ImageButton reloadImgbtn = activityPendingContactsBinding.reloadBtnWrapper.reloadImgbtn;

                reloadImgbtnWrapper.setVisibility(View.VISIBLE);
                reloadImgbtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        reloadImgbtnWrapper.setVisibility(View.GONE);
                        fetchPendingContacts();
                    }
                });
            }
        });
    }

    private void showPendingContactPopup(View view, int position) {
        // The popup content is inflated fresh on every click; CustomizedPopupWindow ties it to the
        // tapped row view.
        View itemView = View.inflate(PendingContactsActivity.this, R.layout.pending_contact_popup_window, null);
        CustomizedPopupWindow pendingContactPopupWindow = new CustomizedPopupWindow(PendingContactsActivity.this, view, itemView);
        PopupWindow pendingcontactsettingpopup = pendingContactPopupWindow.pendingcontactsettingpopup();

        TextView pendingContactMenuDetails = itemView.findViewById(R.id.pending_contact_menu_details);
        TextView pendingContactMenuAccept = itemView.findViewById(R.id.pending_contact_menu_accept);
        TextView pendingContactMenuBlock = itemView.findViewById(R.id.pending_contact_menu_block);

        pendingContactMenuDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingcontactsettingpopup.dismiss();

                // Looked up when the menu item is tapped, using the position captured when the
                // popup was opened.
                Contacts selectedPendingContact = pendingContactsList.get(position);

                Intent intent = new Intent(PendingContactsActivity.this, ContactByQrActivity.class);
                // Passes the other user's id (getUserId), not the contacts table id that the
                // accept and block requests also send.
                intent.putExtra("contact_id", selectedPendingContact.getUserId());
                startActivity(intent);
            }
        });

        pendingContactMenuAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingcontactsettingpopup.dismiss();
                // The action string is sent as the server "action" and also picks the view-model
                // update after success.
                handleContactAction(position, "accept_contact");
            }
        });

        pendingContactMenuBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingcontactsettingpopup.dismiss();
                handleContactAction(position, "reject_and_block_user");
            }
        });
    }

    private void handleContactAction(int position, String action_mode) {
        // Read before the request so the callback still holds the same entry when it removes the
        // row and cancels its notification.
        Contacts selectedPendingContact = pendingContactsList.get(position);

        JSONObject params = FormatValue.getStandardJson(PendingContactsActivity.this);
        try {
            params.put("action", action_mode);
            // The request names the other user by id, the relation row by contacts table id, and
            // the other user's company.
            params.put("touserid", selectedPendingContact.getUserId());
            params.put("contacttblid", selectedPendingContact.getContactId());
            params.put("tousercompany", selectedPendingContact.getCompany());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // A blocking loading dialog covers the screen during the request; both callbacks dismiss
        // it.
        ShowDialog showDialog = new ShowDialog(PendingContactsActivity.this);
        final Dialog transparentloadingDialog = showDialog.getTransparentLoadingDialog();
        transparentloadingDialog.show();

        ConnectionRequest.connectToServerNoErrorDisplay(PendingContactsActivity.this, params,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject serverMessage) {
                        transparentloadingDialog.dismiss();
                        try {
                            // Read as an int here, unlike the fetch reply, which reads
                            // "message_type" as a boolean.
                            int message_type = serverMessage.getInt("message_type");

                            if (message_type == SUCCESS_RETURN || message_type == WARNING_RETURN) {
                                if (serverMessage.has("message")) {
                                    Object message = serverMessage.get("message");

                                    // Code 1 gives a success toast and 2 a warning toast; the
                                    // server text goes through formatServerMessage first.
                                    int toasttype = (message_type == SUCCESS_RETURN) ? ToastDisplayFn.SUCCESS_MSG : ToastDisplayFn.WARNING_MSG;
                                    new ToastDisplayFn(PendingContactsActivity.this, FormatValue.formatServerMessage(message), toasttype).displayToastShort();
                                }

                                // Accepting also flags the contact list for refresh, since the
                                // person becomes a contact; blocking only drops the pending entry.
                                if (action_mode.equals("accept_contact")) {
                                    NotificationViewModel.getInstance().removeContactById(selectedPendingContact.getContactId());
                                    NotificationViewModel.getInstance().markContactListForRefresh();

                                } else if (action_mode.equals("reject_and_block_user")) {
                                    NotificationViewModel.getInstance().removeContactById(selectedPendingContact.getContactId());
                                }

                                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                // The notification id comes from the contacts table id, so only
                                // this request's notification is cleared.
                                notificationManager.cancel(NotificationHelper.contactNotificationId(selectedPendingContact.getContactId()));

                                // List removal and notifyItemRemoved happen together to keep the
                                // adapter in step; later rows shift down by one position.
                                pendingContactsList.remove(position);
                                adapterPendingContacts.notifyItemRemoved(position);

                                // Removing the last row brings back the same warning an empty
                                // fetch shows.
                                if (pendingContactsList.isEmpty()) {
                                    activityPendingContactsBinding.noPendingContactsWarning.setVisibility(View.VISIBLE);
                                }

                            } else if (serverMessage.has("message")) {
                                Object message = serverMessage.get("message");
                                new ToastDisplayFn(PendingContactsActivity.this, FormatValue.formatServerMessage(message), ToastDisplayFn.WARNING_MSG).displayToastShort();
                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        // Unlike the fetch, no reload button appears; the row stays, so the user
                        // can pick the action again.
                        transparentloadingDialog.dismiss();
                        new ToastDisplayFn(PendingContactsActivity.this,
                                getString(R.string.conn_err), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                });
    }
}
