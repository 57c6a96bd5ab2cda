/*
 * Models a customer or supplier contact card, fetches the list of such cards from the server, and
 * turns card lists into display rows with an optional header and a text filter. Both fetch methods
 * post the same "supplier_info" action: getCustomUserInfoFromDb shows a loading dialog and offers
 * a retry dialog on failure, while loadCardsQuietly shows no UI and passes an empty list on
 * failure. The fetch methods read the activity field for the request body, dialogs and request
 * queue, so they need an instance built with the Activity constructor. Parsed cards reach callers
 * through HandleOnGetCuserList, and rowsForPreferredType, asRows and matching then reshape that
 * list without touching the network or instance state.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomUser {
    /**
     * These type codes are compared against getUserType in rowsForPreferredType; passing
     * NO_PREFERRED_TYPE (-1) matches no card of type 1 or 2, so every such card lands under the
     * header.
     */
    public static final int USER_TYPE_CUSTOMER = 1;
    public static final int USER_TYPE_SUPPLIER = 2;
    public static final int NO_PREFERRED_TYPE = -1;

    /**
     * One display row that is either a header (label set, user null) or a card (user set, label
     * null); isHeader tests only the user, so card(null) would also read as a header.
     */
    public static final class ListRow {
        private final String headerLabel;
        private final CustomUser user;

        private ListRow(String headerLabel, CustomUser user) {
            this.headerLabel = headerLabel;
            this.user = user;
        }

        public static ListRow header(String label) {
            return new ListRow(label, null);
        }

        public static ListRow card(CustomUser user) {
            return new ListRow(null, user);
        }

        public boolean isHeader() {
            return user == null;
        }

        public String getHeaderLabel() {
            return headerLabel;
        }

        public CustomUser getUser() {
            return user;
        }

        @Override
        public String toString() {
            // Card rows show the card's own text and header rows show their label.
            return user != null ? user.toString() : headerLabel;
        }
    }

    private int cUserTblId;
    private int uid;
    private String cUserCode;
    private int userType;
    private String companyName;
    private String name;
    private String tel;
    private String location;
    private String other;
    private String linkedCompany;
    private String linkedUsername;
    private String linkedDisplayName;
    /**
     * Stays null unless the server sent a non-null "linked_ezinq_uid"; isLinkedToEzinq also treats
     * 0 as unlinked, which is what optInt yields for a non-numeric value.
     */
    private Integer linkedEzinqUid;
    private boolean linkedUserMissing;
    /**
     * Set only by the Activity constructor; the data constructors leave it null, so their
     * instances cannot run the fetch methods.
     */
    Activity activity;
    public CustomUser(int cUserTblId, int uid, String cUserCode, int userType, String companyName, String name,
                      String tel,String location,String other ){
        this.cUserTblId = cUserTblId;
        this.uid = uid;
        this.cUserCode = cUserCode;
        this.userType = userType;
        this.companyName = companyName;
        this.name = name;
        this.tel = tel;
        this.location = location;
        this.other = other;
    }
    /**
     * The text fields stay null here, so toString on such a card prints the code followed by
     * "null".
     */
    public CustomUser(int cUserTblId, int uid, String cUserCode, int userType){
        this.cUserTblId = cUserTblId;
        this.uid = uid;
        this.cUserCode = cUserCode;
        this.userType = userType;

    }
    private double qty;
    private double price;
    /**
     * Builds an instance whose data fields stay at defaults; it serves as the owner of the fetch
     * methods rather than as a card.
     */
    public CustomUser(Activity activity){
        this.activity = activity;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getCuserTblId() {
        return cUserTblId;
    }

    public void setcUserTblId(int cUserTblId) {
        this.cUserTblId = cUserTblId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getcUserCode() {
        return cUserCode;
    }

    public void setcUserCode(String cUserCode) {
        this.cUserCode = cUserCode;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public Integer getLinkedEzinqUid() {
        return linkedEzinqUid;
    }

    public boolean isLinkedUserMissing() {
        return linkedUserMissing;
    }

    public boolean isLinkedToEzinq() {
        return linkedEzinqUid != null && linkedEzinqUid > 0;
    }

    public String getLinkedAccountLabel() {
        String base = "";
        if (linkedDisplayName != null && !linkedDisplayName.isEmpty()) {
            base = linkedDisplayName;
        }
        if (base.isEmpty() && linkedCompany != null) {
            base = linkedCompany;
        }
        if (linkedUsername != null && !linkedUsername.isEmpty()) {
            base = base.isEmpty() ? "@" + linkedUsername : base + " (@" + linkedUsername + ")";
        }
        return base;
    }

    @Override
    public String toString() {
        // ListRow.toString reuses this text for card rows; the two spaces separate code from
        // company.
        return cUserCode + "  " + companyName;
    }

    /**
     * Shows a loading dialog before queueing the request; both response listeners dismiss it
     * first, so it never outlives the request.
     */
    public void getCustomUserInfoFromDb(HandleOnGetCuserList handleOnGetCuserList){
        List<CustomUser> customUserListFromDb = new ArrayList<>();
        JSONObject postData = FormatValue.getStandardJson(activity);
        try {
            postData.put("action", "supplier_info");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShowDialog loadDialog = new ShowDialog(activity);
        Dialog loader = loadDialog.getTransparentLoadingDialog();
        loader.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, postData, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loader.dismiss();

                try {
                    boolean error;
                    // A true "message_type" is the success case here, even though the local is
                    // named error.
                    error = response.getBoolean("message_type");
                    if(error){
                        JSONArray customUserArray = response.getJSONArray("custom_user_info");
                        // An empty array still delivers an empty list to the listener, so the
                        // caller can clear its display.
                        if(customUserArray.length()>0){
                            for(int i=0; i<customUserArray.length(); i++){
                                JSONObject customUser = customUserArray.getJSONObject(i);
                                int cUserTblId = customUser.getInt("tbl_id");
                                int userType = customUser.getInt("user_type");
                                String cusUserCode = customUser.getString("custom_user_code");
                                String companyName = customUser.getString("company_name");
                                String contactPerson = customUser.getString("name");
                                String tel = customUser.getString("tel");
                                String location = customUser.getString("location");
                                String other = customUser.getString("other");
                                int uid = customUser.getInt("uid");
                                // This inline parse skips the "linked_*" fields, so cards from
                                // this path always report no link and isLinkedUserMissing false.
                                CustomUser customUser1 = new CustomUser(cUserTblId, uid,cusUserCode,userType,companyName,contactPerson,tel,location,other);
                                customUserListFromDb.add(customUser1);

                            }
                            handleOnGetCuserList.onGetCuserList(customUserListFromDb);
                        }
                        else{
                            loader.dismiss();
                            handleOnGetCuserList.onGetCuserList(customUserListFromDb);
                        }
                    }
                    else {
                        // A session failure hands off to relogin and does not call the listener.
                        if(response.has("relogin")){
                            ConnectionRequest.handleRelogin(activity);
                        }else
                        {
                            // The retry button calls this method again with the same listener,
                            // which shows a fresh loader and queues a new request; the close
                            // button only shows a warning. If no dialog is returned, nothing is
                            // shown and the listener is not called.
                            Dialog reloaddialog = loadDialog.getRefreshBtnDialog();
                            if (reloaddialog != null) {
                                Button refreshBtn = reloaddialog.findViewById(R.id.reloadBtn);
                                Button dismissDialog = reloaddialog.findViewById(R.id.closeRetryDialog);
                                reloaddialog.show();
                                refreshBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        reloaddialog.dismiss();
                                        getCustomUserInfoFromDb(handleOnGetCuserList);

                                    }
                                });
                                dismissDialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        reloaddialog.dismiss();
                                        new ToastDisplayFn(activity,activity.getString(R.string.problem),
                                                ToastDisplayFn.WARNING_MSG).displayToast();
                                    }
                                });
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A missing or mistyped field shows a warning instead of reaching the listener.
                    e.printStackTrace();
                    new ToastDisplayFn(activity,activity.getString(R.string.problem),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure gets the same retry dialog as a server-reported failure.
                loader.dismiss();
                Dialog reloaddialog = loadDialog.getRefreshBtnDialog();
                if (reloaddialog != null) {
                    Button refreshBtn = reloaddialog.findViewById(R.id.reloadBtn);
                    Button dismissDialog = reloaddialog.findViewById(R.id.closeRetryDialog);
                    reloaddialog.show();
                    refreshBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reloaddialog.dismiss();
                            getCustomUserInfoFromDb(handleOnGetCuserList);

                        }
                    });
                    dismissDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reloaddialog.dismiss();
                            new ToastDisplayFn(activity,activity.getString(R.string.problem),
                                    ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                    });

                }

            }
        }){
            // Declares the JSON body type explicitly for the POST.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // The request runs on the shared queue; all results arrive through the listeners above.
        RequestSingleton.getInstance(activity).addToRequest(jsonObjectRequest);
    }

    /**
     * Calls the listener exactly once on every path: the parsed cards on success, and an empty
     * list when the body cannot be built, the server reports failure (after starting relogin if
     * asked), parsing fails, or the network fails.
     */
    public void loadCardsQuietly(HandleOnGetCuserList listener) {
        JSONObject postData = FormatValue.getStandardJson(activity);

        try {
            postData.put("action", "supplier_info");
        } catch (JSONException e) {
            listener.onGetCuserList(new ArrayList<>());
            return;
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, postData, response -> {
            List<CustomUser> cards = new ArrayList<>();
            try {
                if (response.getBoolean("message_type")) {
                    JSONArray customUserArray = response.getJSONArray("custom_user_info");
                    for (int i = 0; i < customUserArray.length(); i++) {
                        // This helper returns a card or throws RuntimeException, which the
                        // catch below also covers for a missing required field.
                        CustomUser card = getCustomUserFromJsonObj(customUserArray.getJSONObject(i));
                        if (card != null) {
                            cards.add(card);
                        }
                    }
                } else if (response.has("relogin")) {
                    ConnectionRequest.handleRelogin(activity);
                }
            } catch (JSONException | RuntimeException e) {
                // Clearing drops cards parsed before the failing entry, so a bad third entry
                // yields an empty list rather than two cards.
                cards.clear();
            }
            listener.onGetCuserList(cards);
        }, error -> listener.onGetCuserList(new ArrayList<>()));
        RequestSingleton.getInstance(activity).addToRequest(request);
    }

    /**
     * Required fields are read with getInt and getString, so a missing or mistyped one becomes a
     * RuntimeException wrapping the JSONException; callers must catch RuntimeException. Each
     * optional "linked_*" field is read only when present and not JSON null, otherwise the field
     * keeps its default.
     */
    public static CustomUser getCustomUserFromJsonObj(JSONObject jsonObject) {
        try {
            int cUserTblId = jsonObject.getInt("tbl_id");
            int userType = jsonObject.getInt("user_type");
            String cusUserCode = jsonObject.getString("custom_user_code");
            String companyName = jsonObject.getString("company_name");
            String contactPerson = jsonObject.getString("name");
            String tel = jsonObject.getString("tel");
            String location = jsonObject.getString("location");
            String other = jsonObject.getString("other");
            int uid = jsonObject.getInt("uid");
            CustomUser card = new CustomUser(cUserTblId, uid, cusUserCode, userType, companyName, contactPerson, tel, location, other);
            if (jsonObject.has("linked_ezinq_uid") && !jsonObject.isNull("linked_ezinq_uid")) {
                card.linkedEzinqUid = jsonObject.optInt("linked_ezinq_uid", 0);
            }
            if (jsonObject.has("linked_company") && !jsonObject.isNull("linked_company")) {
                card.linkedCompany = jsonObject.optString("linked_company", "");
            }
            if (jsonObject.has("linked_username") && !jsonObject.isNull("linked_username")) {
                card.linkedUsername = jsonObject.optString("linked_username", "");
            }
            if (jsonObject.has("linked_display_name") && !jsonObject.isNull("linked_display_name")) {
                card.linkedDisplayName = jsonObject.optString("linked_display_name", "");
            }
            if (jsonObject.has("linked_user_missing") && !jsonObject.isNull("linked_user_missing")) {
                // The flag may arrive as a number or a boolean: the number 1 gives true, any other
                // number such as 0 or 2 gives false, and non-numbers go through optBoolean with a
                // false default.
                Object missingRaw = jsonObject.get("linked_user_missing");
                if (missingRaw instanceof Number) {
                    card.linkedUserMissing = ((Number) missingRaw).intValue() == 1;
                } else {
                    card.linkedUserMissing = jsonObject.optBoolean("linked_user_missing", false);
                }
            }
            return card;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Puts preferred-type cards first, then one header and the remaining cards, keeping input
     * order within each group; e.g. types [1, 2, 1] with preferred 1 give card, card, header,
     * type-2 card. No header appears when all cards match, and the header comes first when none
     * do.
     */
    public static List<ListRow> rowsForPreferredType(List<CustomUser> cards, int preferredType, String otherHeaderLabel) {
        List<CustomUser> preferredCards = new ArrayList<>();
        List<CustomUser> otherCards = new ArrayList<>();
        for (CustomUser card : cards) {
            if (card.getUserType() == preferredType) {
                preferredCards.add(card);
            } else {
                otherCards.add(card);
            }
        }
        List<ListRow> rows = new ArrayList<>();
        for (CustomUser card : preferredCards) {
            rows.add(ListRow.card(card));
        }
        if (!otherCards.isEmpty()) {
            rows.add(ListRow.header(otherHeaderLabel));
            for (CustomUser card : otherCards) {
                rows.add(ListRow.card(card));
            }
        }
        return rows;
    }

    /**
     * Wraps each card as a row with no header, for lists that need no grouping.
     */
    public static List<ListRow> asRows(List<CustomUser> cards) {
        List<ListRow> rows = new ArrayList<>();
        for (CustomUser card : cards) {
            rows.add(ListRow.card(card));
        }
        return rows;
    }

    /**
     * Returns a new list, so the input is never changed; a null or blank query returns every card.
     */
    public static List<CustomUser> matching(List<CustomUser> cards, String searchQuery) {
        List<CustomUser> filtered = new ArrayList<>();
        // Trimming and lowercasing with the default locale turns "  AB " into "ab" before any
        // field is tested.
        String query = searchQuery == null ? "" : searchQuery.trim().toLowerCase(Locale.getDefault());
        for (CustomUser card : cards) {
            if (query.isEmpty() || matchesQuery(card, query)) {
                filtered.add(card);
            }
        }
        return filtered;
    }

    /**
     * A card matches when its code, company or contact name matches, tested in that order with
     * short-circuit; matching normalizes the query first, but a direct caller gets no normalizing
     * here.
     */
    public static boolean matchesQuery(CustomUser card, String query) {
        return PinyinMatch.textMatches(card.getcUserCode(), query) ||
                PinyinMatch.textMatches(card.getCompanyName(), query) ||
                PinyinMatch.textMatches(card.getName(), query);
    }

    /**
     * Receives the fetched card list from both fetch methods; the list may be empty.
     */
    public interface HandleOnGetCuserList{
        void onGetCuserList(List<CustomUser> customUserList);
    }
}
