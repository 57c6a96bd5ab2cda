package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.ContactByQrActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contact row model plus static helpers for contact requests. The paging limits and the
 * online/offline counts are static, so every instance and every screen using this class shares
 * them.
 */
public class Contacts {
    /**
     * Paging window for contact lists. It starts at 0 to 50 until a setter changes it.
     */
    public static int fromLimit;
    public static int toLimit = 50;
    private int userId;
    private int contactId;
    private String relationDate;
    private String company;
    private String name;
    private String country;
    private double rating;
    private boolean self;
    private boolean imgFound = false;
    private int action_user_id;
    private int avatarBgColor,unread_msgs;
    private String cThumbnail,email,status,toUsername;


    /**
     * Lightweight constructor. Thumbnail, contact id and relation date stay unset, so
     * getcThumbnail() returns null and isImgFound() returns false for objects built here.
     */
    public Contacts(int userId, String email, String company, String name) {
        this.userId = userId;
        this.email = email;
        this.company = company;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Contacts{" +
                "company='" + company + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAvatarBgColor() {
        return avatarBgColor;
    }

    public void setAvatarBgColor(int avatarBgColor) {
        this.avatarBgColor = avatarBgColor;
    }

    //The following 3 statis variable contains values relating to different types of contact
    public static int ALLCONTACTS = 1;
    public static int OFFLINECONTACTS = 2;
    public static int ONLINECONTACTS = 3;
    /**
     * Relationship status codes, compared with the server's "status" field in findUserByQrCode.
     * They reuse the values 1 to 3 of the list-type codes above, so the two groups must not be
     * mixed.
     */
    public static int CONTACT_CONFIRMED = 1;
    public static int CONTACT_PENDING = 0;
    public static int CONTACT_DECLINED = 2;
    public static int CONTACT_BLOCKED = 3;

    //the following 2 fields holds the number of offline and online contacts returned
    //from the server
    public static int num_of_offline;
    public static int num_of_online;


    public static int getFromLimit() {
        return fromLimit;
    }

    public static void setFromLimit(int fromLimit) {
        Contacts.fromLimit = fromLimit;
    }

    public static int getToLimit() {
        return toLimit;
    }

    public static void setToLimit(int toLimit) {
        Contacts.toLimit = toLimit;
    }

    /**
     * cThumbnail must not be null, since isEmpty() is called on it. An empty string is kept as ""
     * and is not resolved to a path.
     */
    public Contacts(int userId, int contactId, String relationDate, String company, String name, String cThumbnail, boolean imgFound, int action_user_id, int avatarBgColor) {
        this.userId = userId;
        this.contactId = contactId;
        this.relationDate = relationDate;
        this.company = company;
        this.name = name;
        //a non-empty thumbnail path is turned into an absolute path
        this.cThumbnail = cThumbnail.isEmpty() ? "" : ConnectionRequest.getAbsolutePath(cThumbnail);
        this.imgFound = imgFound;
        this.action_user_id = action_user_id;
        this.avatarBgColor = avatarBgColor;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getRelationDate() {
        return relationDate;
    }

    public void setRelationDate(String relationDate) {
        this.relationDate = relationDate;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public int getAction_user_id() {
        return action_user_id;
    }

    public void setAction_user_id(int action_user_id) {
        this.action_user_id = action_user_id;
    }

    public String getcThumbnail() {
        return cThumbnail;
    }

    public boolean isImgFound() {
        return imgFound;
    }

    public static interface OnContactChangeResponse{
        void onContactChangeResponseFinish(JSONObject jsonObject);
    }

    /**
     * Posts a general request while a transparent loading dialog covers the screen. The dialog is
     * dismissed on both outcomes. The callback runs only on success; a failure shows a warning
     * toast instead, so callers get no call on error.
     */
    public static void contactMultiPurposeConnection(Activity activity, JSONObject jsonObjectRequest, OnContactChangeResponse onContactChangeResponse) {
        final Dialog transparentLoadingDialog = new ShowDialog(activity).getTransparentLoadingDialog();
        transparentLoadingDialog.show();
        JsonObjectRequest jsonObjectRequest1 = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObjectRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                transparentLoadingDialog.dismiss();
                onContactChangeResponse.onContactChangeResponseFinish(jsonObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                transparentLoadingDialog.dismiss();
                new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
        // Uses a 10 s timeout with one retry. With a backoff multiplier of 1.0, Volley grows the
        // retry's timeout to 20 s, so the error listener can fire after roughly 30 s.
        jsonObjectRequest1.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        RequestSingleton.getInstance(activity).addToRequest(jsonObjectRequest1);
    }

    /**
     * Handles a scanned QR payload, which must carry user_id, company, name and avatar_thumb. A
     * missing key shows a warning toast and nothing is sent. The server reply then decides
     * between a toast and opening ContactByQrActivity.
     */
    public static void findUserByQrCode(Activity activity, JSONObject jsonObject) {
        JSONObject standardJson = FormatValue.getStandardJson(activity);
        int user_id_to_search = 0; String company = ""; String name = ""; String cThumbnail = "";
        try {
            user_id_to_search = jsonObject.getInt("user_id");
            company = jsonObject.getString("company");
            name = jsonObject.getString("name");
            cThumbnail = jsonObject.getString("avatar_thumb");
            standardJson.put("action", "search_user_by_qr_code");
            standardJson.put("user_id_to_search", user_id_to_search);
        } catch (JSONException e) {
            new ToastDisplayFn(activity, activity.getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            return;
        }
        //supply the above variables to the final variables below so they can be used within the callback
        final int finalUserIdToSearch = user_id_to_search;
        final String finalContactCompany = company;
        final String finalContactName = name;
        final String finalContactAvatarThumb = cThumbnail;

        ConnectionRequest.connectToServerNoErrorDisplay(activity, standardJson, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObjectReceived) {
                try {
                    // True means the server returned a relationship record. False covers an
                    // expired session, scanning your own code, or no relationship yet.
                    if (jsonObjectReceived.getBoolean("message_type")){
                        JSONObject data = jsonObjectReceived.getJSONObject("data");
                        int status = data.getInt("status");
                        if (status == CONTACT_CONFIRMED){ //in this case since the status is confirmed the variable below indicates if the confirmatuion came now or was already existing
                            if (data.getBoolean("confirmed_now")){
                                new ToastDisplayFn(activity, activity.getString(R.string.friendship_confirm_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                            } else { //this means zhat they are already friends
                                new ToastDisplayFn(activity, activity.getString(R.string.contact_exist_warn), ToastDisplayFn.INFO_MSG).displayToast();
                            }
                        } else if (status == CONTACT_PENDING){
                            int action_user_id = data.getInt("action_user");
                            int own_id = data.getInt("your_own_id");
                            // action_user is the side that sent the pending invitation. If it
                            // equals your_own_id, the scanning user already sent it.
                            if (action_user_id ==  own_id){
                                new ToastDisplayFn(activity, activity.getString(R.string.already_sent_invitation), ToastDisplayFn.INFO_MSG).displayToast();
                            } else { //here the other user has sent invitation to the person who scanned the qr code
                                new ToastDisplayFn(activity, activity.getString(R.string.pending_request_warn_for_yourself), ToastDisplayFn.INFO_MSG).displayToast();
                            }
                        } else { //this means that the relation has been previously declined or it does not exist
                            //so show a page to the requesting user to sent the relationship
                            int contact_tbl_id = data.getInt("detail_id");
                            //initiate an intent between this current activity and receipent activity
                            Activity activityToUse = activity;
                            Class classToUse = ContactByQrActivity.class; //this is the receipient activity
                            // Statuses 2 (declined) and 3 (blocked), and any unknown value, all
                            // reach this branch. The existing row id from detail_id is passed on
                            // as contact_tbl_id.
                            Intent intent = new Intent(activityToUse, classToUse);
                            intent.putExtra("contact_id", finalUserIdToSearch);
                            intent.putExtra("company",finalContactCompany);
                            intent.putExtra("name",finalContactName);
                            intent.putExtra("avatar",finalContactAvatarThumb);
                            intent.putExtra("contact_tbl_id",contact_tbl_id);
                            activity.startActivity(intent);
                            // The scanning activity is finished after the next one starts, so
                            // going back does not return to it.
                            activity.finish();
                        }
                    } else { //server couldn't process the request due to any unforseen error or user's session has expired (relogin flag)
                        if (jsonObjectReceived.has("relogin")){
                            ConnectionRequest.handleRelogin(activity);
                        } else {
                            // When no relogin flag is present, the reply must contain self_id, or
                            // this callback throws.
                            int self_id = jsonObjectReceived.getInt("self_id");
                            if (finalUserIdToSearch == self_id){
                                new ToastDisplayFn(activity, activity.getString(R.string.cant_add_yourself), ToastDisplayFn.INFO_MSG).displayToast();
                            } else {
                                //first time contact is bieng made
                                //for this case you should set the contact id value not to default but to 0, 0 means this contact relationship has never existed before
                                Activity activityToUse = activity;
                                Class classToUse = ContactByQrActivity.class; //this is the receipient activity
                                Intent intent = new Intent(activityToUse, classToUse);
                                intent.putExtra("contact_id", finalUserIdToSearch);
                                intent.putExtra("company",finalContactCompany);
                                intent.putExtra("name",finalContactName);
                                intent.putExtra("avatar",finalContactAvatarThumb);
                                intent.putExtra("contact_tbl_id",0); //this indicates that no contact relationship exists between the two parties
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            // Network failures show nothing here. connectToServerNoErrorDisplay is used and this
            // handler is empty, so no toast or dialog appears.
            @Override
            public void onFailureFn(VolleyError volleyErrorReceived) {}
        });
    }

}
