/*
 * Shows one contact's overview in one of two modes, picked by the source argument: an ezinq
 * account fetched with fetch_user_details, or a user card fetched with supplier_info. The mode
 * decides which rows are shown and which bind method fills them, and the bind also stores the
 * company name and ids that later calls reuse. The host activity calls the public perform*Action
 * methods, which confirm in a dialog and then post a block, delete or update request, finishing
 * the activity or rebinding on success. On a user card, the link row's button either unlinks the
 * card or lists accepted contacts to bind it to, and both paths refetch the card so the row and
 * the activity's link state stay current. Every request starts from FormatValue.getStandardJson
 * with an "action" key, and every reply is judged by its boolean message_type, with a "relogin"
 * key sent to ConnectionRequest.handleRelogin.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Objects.CatalogBoard;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.MakeView;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.User;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.ContactDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactDetailOverviewFragment extends Fragment {

    /**
     * These keys tie newInstance to onCreate: a value stored under one key is read back only under
     * the same key.
     */
    private static final String ARG_CONTACT_ID = "contact_id";
    private static final String ARG_CONTACTS_ID = "contacts_id";
    private static final String ARG_SOURCE = "source";

    /**
     * Set in onCreateView, and every show and bind method finds its rows through it, so those
     * methods may run only after the view is inflated.
     */
    private View rootView;
    private ImageView avatarImageView;
    /**
     * The single record id sent to the server, under a different key per action: user_id for the
     * ezinq fetch, touserid for blocking, and tbl_id, detail_id, custom_user_detail_id or
     * supplier_info_id for user-card calls.
     */
    private int contactId;
    /**
     * Starts from the argument and may be replaced by the ezinq reply; performBlockAction refuses
     * to proceed while it is zero or negative.
     */
    private int contactsId;
    private String source;
    private ConstraintLayout progressWrapper;
    /**
     * Empty until a bind runs; blockContactOnServer sends it as tousercompany, so a block
     * confirmed before any reply sends an empty company.
     */
    private String fetchedCompanyName = "";
    /**
     * The raw user-card row last bound, so the host can pass it back to performEditAction; it
     * stays null on the ezinq path and until the first user-card bind.
     */
    private JSONObject lastFetchedCUserInfo;

    /**
     * Stores the values in the arguments Bundle rather than in fields, so a fragment recreated by
     * the system gets them back in onCreate.
     */
    public static ContactDetailOverviewFragment newInstance(int contactId, int contactsId, String source) {
        ContactDetailOverviewFragment fragment = new ContactDetailOverviewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CONTACT_ID, contactId);
        args.putInt(ARG_CONTACTS_ID, contactsId);
        args.putString(ARG_SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay 0 and source stays null, which onCreateView treats as a
        // user card.
        if (getArguments() != null) {
            contactId = getArguments().getInt(ARG_CONTACT_ID);
            contactsId = getArguments().getInt(ARG_CONTACTS_ID);
            source = getArguments().getString(ARG_SOURCE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_detail_overview, container, false);
        avatarImageView = rootView.findViewById(R.id.contact_detail_overview_avatar);
        progressWrapper = rootView.findViewById(R.id.progress_transparent_wrapper);

        // Only the exact text "ezinq" picks the account mode; any other value, null included, goes
        // to the user-card mode.
        if ("ezinq".equals(source)) {
            showFieldSetForEzinq();
            fetchEzinqOverview();
        } else {
            showFieldSetForUserCard();
            fetchUserCardOverview();
        }
        return rootView;
    }

    /**
     * The row groups are set before the fetch starts, so the right empty rows are shown while the
     * spinner runs.
     */
    private void showFieldSetForEzinq() {
        setEzinqOnlyRowsVisible(View.VISIBLE);
        setUserCardOnlyRowsVisible(View.GONE);
    }

    /**
     * In both show methods the second call is the hiding one, so the sub-user wrapper always ends
     * GONE; only bindSubUserCompanyLine on the ezinq path can reveal it again.
     */
    private void showFieldSetForUserCard() {
        setEzinqOnlyRowsVisible(View.GONE);
        setUserCardOnlyRowsVisible(View.VISIBLE);
    }

    private void setEzinqOnlyRowsVisible(int visibility) {
        rootView.findViewById(R.id.overview_email_wrapper).setVisibility(visibility);
        rootView.findViewById(R.id.overview_email_divider).setVisibility(visibility);
        rootView.findViewById(R.id.overview_phone_wrapper).setVisibility(visibility);
        rootView.findViewById(R.id.overview_phone_divider).setVisibility(visibility);
        rootView.findViewById(R.id.overview_url_wrapper).setVisibility(visibility);
        rootView.findViewById(R.id.overview_url_divider).setVisibility(visibility);
        rootView.findViewById(R.id.overview_country_wrapper).setVisibility(visibility);
        rootView.findViewById(R.id.overview_country_divider).setVisibility(visibility);
        rootView.findViewById(R.id.overview_city_wrapper).setVisibility(visibility);
        rootView.findViewById(R.id.overview_city_divider).setVisibility(visibility);
        rootView.findViewById(R.id.overview_address_wrapper).setVisibility(visibility);
        rootView.findViewById(R.id.overview_address_divider).setVisibility(visibility);
        // Hiding a group also hides the shared sub-user wrapper, but showing a group leaves it as
        // it is, so a group being made visible never reveals that wrapper by itself.
        if (visibility != View.VISIBLE) {
            rootView.findViewById(R.id.overview_sub_user_wrapper).setVisibility(View.GONE);
        }
    }

    private void setUserCardOnlyRowsVisible(int visibility) {
        rootView.findViewById(R.id.overview_user_code_wrapper).setVisibility(visibility);
        rootView.findViewById(R.id.overview_user_code_divider).setVisibility(visibility);
        rootView.findViewById(R.id.overview_user_type_wrapper).setVisibility(visibility);
        rootView.findViewById(R.id.overview_user_type_divider).setVisibility(visibility);
        rootView.findViewById(R.id.overview_location_wrapper).setVisibility(visibility);
        rootView.findViewById(R.id.overview_location_divider).setVisibility(visibility);
        rootView.findViewById(R.id.overview_other_wrapper).setVisibility(visibility);
        rootView.findViewById(R.id.overview_ezinq_link_divider).setVisibility(visibility);
        rootView.findViewById(R.id.overview_ezinq_link_wrapper).setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            rootView.findViewById(R.id.overview_sub_user_wrapper).setVisibility(View.GONE);
        }
    }

    private void fetchEzinqOverview() {
        JSONObject jObj = FormatValue.getStandardJson(getActivity());
        try {
            jObj.put("action", "fetch_user_details");
            jObj.put("user_id", contactId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The spinner is optional in the layout, so every show and hide of it is null-checked.
        if (progressWrapper != null) {
            progressWrapper.setVisibility(View.VISIBLE);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                // A reply that arrives after the screen was left has nothing to bind to.
                if (!isAdded()) {
                    return;
                }
                if (progressWrapper != null) {
                    progressWrapper.setVisibility(View.GONE);
                }
                try {
                    // A reply without a boolean message_type throws here, and the catch below
                    // rethrows it unchecked.
                    boolean msgType = reply.getBoolean("message_type");
                    if (msgType) {
                        bindEzinqOverview(reply);
                    } else if (reply.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                if (progressWrapper != null) {
                    progressWrapper.setVisibility(View.GONE);
                }
            }
        });
    }

    private void bindEzinqOverview(JSONObject jObj) throws JSONException {
        // Replaces contactsId only when the key holds a non-null value; optInt keeps the old id if
        // that value is not a number.
        if (jObj.has("contacts_id") && !jObj.isNull("contacts_id")) {
            contactsId = jObj.optInt("contacts_id", contactsId);
        }
        String company = jObj.optString("company", "");
        fetchedCompanyName = company;
        String name = jObj.optString("name", "");
        String email = jObj.optString("email", "");
        String phone = jObj.optString("phone", "");
        String url = jObj.optString("url", "");
        String country = jObj.optString("country", "");
        String city = jObj.optString("city", "");
        String address = jObj.optString("address", "");
        String thumbImg = jObj.optString("thumb_img", "");
        // When img_found is false or missing, thumb_img is not used and the avatar becomes an
        // initial built from the company name.
        boolean imgFound = jObj.optBoolean("img_found", false);

        ((TextView) rootView.findViewById(R.id.overview_company_info)).setText(company);
        ((TextView) rootView.findViewById(R.id.overview_name_info)).setText(name);
        ((TextView) rootView.findViewById(R.id.overview_email_info)).setText(email);
        ((TextView) rootView.findViewById(R.id.overview_phone_info)).setText(phone);
        ((TextView) rootView.findViewById(R.id.overview_url_info)).setText(url);
        ((TextView) rootView.findViewById(R.id.overview_country_info))
                .setText(FormatValue.getCountryNameFromCode(getActivity(), country));
        ((TextView) rootView.findViewById(R.id.overview_city_info)).setText(city);
        ((TextView) rootView.findViewById(R.id.overview_address_info)).setText(address);

        if (imgFound) {
            ImageLoadHelper.loadAvatarImage(this, ConnectionRequest.getAbsolutePath(thumbImg), avatarImageView);
        } else {
            setInitialsAvatar(company);
        }
        // The sub-user line is rebuilt from the same reply, parsed again as a User.
        bindSubUserCompanyLine(User.getUserFromJsonObj(jObj));
    }

    private void fetchUserCardOverview() {
        JSONObject jObj = FormatValue.getStandardJson(getActivity());
        try {
            jObj.put("action", "supplier_info");
            jObj.put("tbl_id", contactId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        if (progressWrapper != null) {
            progressWrapper.setVisibility(View.VISIBLE);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                if (!isAdded()) {
                    return;
                }
                if (progressWrapper != null) {
                    progressWrapper.setVisibility(View.GONE);
                }
                try {
                    boolean msgType = reply.getBoolean("message_type");
                    if (msgType) {
                        // Only the first row of custom_user_info is bound; an empty array leaves
                        // the rows as they were, and a missing array throws.
                        JSONArray array = reply.getJSONArray("custom_user_info");
                        if (array.length() > 0) {
                            bindUserCardOverview(array.getJSONObject(0));
                        }
                    } else if (reply.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                if (progressWrapper != null) {
                    progressWrapper.setVisibility(View.GONE);
                }
            }
        });
    }

    private void bindUserCardOverview(JSONObject jObj) throws JSONException {
        // Kept before any field is read so getLastFetchedCUserInfo returns exactly what was bound,
        // including after the refresh that follows a save.
        lastFetchedCUserInfo = jObj;

        String customUserCode = jObj.optString("custom_user_code", "");
        String companyName = jObj.optString("company_name", "");
        fetchedCompanyName = companyName;
        String name = jObj.optString("name", "");
        String tel = jObj.optString("tel", "");
        String location = jObj.optString("location", "");
        String other = jObj.optString("other", "");
        // A missing user_type reads as 0 and is compared with USER_TYPE_SUPPLIER below.
        int userType = jObj.optInt("user_type", 0);

        ((TextView) rootView.findViewById(R.id.overview_company_info)).setText(companyName);
        ((TextView) rootView.findViewById(R.id.overview_name_info)).setText(name);
        ((TextView) rootView.findViewById(R.id.overview_user_code_info)).setText(customUserCode);
        ((TextView) rootView.findViewById(R.id.overview_phone_info)).setText(tel);
        ((TextView) rootView.findViewById(R.id.overview_location_info)).setText(location);
        ((TextView) rootView.findViewById(R.id.overview_other_info)).setText(other);

        // user_type 2 is a supplier, anything else a customer
        TextView userTypeInfo = rootView.findViewById(R.id.overview_user_type_info);
        if (userType == CustomUser.USER_TYPE_SUPPLIER) {
            userTypeInfo.setText(R.string.supplier);
        } else {
            userTypeInfo.setText(R.string.customer);
        }

        // The custom code wins for the initial: code "S-17" with company "Bolt" gives "S", while
        // an empty code with company "Bolt" gives "B".
        String initialsSource = customUserCode.isEmpty() ? companyName : customUserCode;
        setInitialsAvatar(initialsSource);

        CustomUser customUser = CustomUser.getCustomUserFromJsonObj(jObj);
        bindEzinqLinkRow(customUser);
        if (getActivity() instanceof ContactDetailActivity) {
            // The activity is told a uid only for a card that is linked and whose linked user
            // still exists; in every other case it gets 0.
            int linkedUid = (customUser.isLinkedToEzinq() && !customUser.isLinkedUserMissing())
                    ? customUser.getLinkedEzinqUid() : 0;
            ((ContactDetailActivity) getActivity()).onUserCardLinkState(linkedUid);
        }
    }

    private void setInitialsAvatar(String sourceText) {
        // The circle is drawn at the avatar's dimension in pixels, with a color picked at random
        // from the noimgbgcolors array, so each rebind may change the color; the array must not be
        // empty, since nextInt(0) throws.
        int avatarSize = getResources().getDimensionPixelSize(R.dimen.contact_detail_avatar_size);
        int[] imgBgColors = getResources().getIntArray(R.array.noimgbgcolors);
        Random rand = new Random();
        int bgColor = imgBgColors[rand.nextInt(imgBgColors.length)];
        // Only the first character is used, and a null or empty source shows "?".
        String firstLetter = (sourceText == null || sourceText.isEmpty())
                ? "?"
                : String.valueOf(sourceText.charAt(0));
        avatarImageView.setImageBitmap(MakeView.createImageCircle(avatarSize, avatarSize, bgColor, firstLetter));
    }

    public void performBlockAction() {
        // Blocking needs the contacts table id, which comes from the arguments or from the ezinq
        // reply, so nothing is sent while it is still zero or negative.
        if (contactsId <= 0) {
            new ToastDisplayFn(getActivity(), getString(R.string.contact_not_found), ToastDisplayFn.WARNING_MSG).displayToast();
            return;
        }
        // Nothing goes to the server unless the confirm button is pressed; cancel only dismisses.
        ShowDialog showDialog = new ShowDialog(getActivity(), getString(R.string.sure_to_block), ShowDialog.WARNING);
        Dialog dialog = showDialog.getTwoBtnDialog(R.string.block_contact, R.string.cancel, R.string.block_contact);
        Button btnCancel = dialog.findViewById(R.id.dialogCloseBtn);
        Button btnBlock = dialog.findViewById(R.id.dialogConfirmBtn);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnBlock.setOnClickListener(v -> {
            dialog.dismiss();
            blockContactOnServer();
        });
        dialog.show();
    }

    private void blockContactOnServer() {
        // Sends both ids and the company name last bound, so the block depends on state set by the
        // earlier fetch.
        JSONObject jObj = FormatValue.getStandardJson(getActivity());
        try {
            jObj.put("action", "block_user");
            jObj.put("touserid", contactId);
            jObj.put("contacttblid", contactsId);
            jObj.put("tousercompany", fetchedCompanyName);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                try {
                    boolean msgType = reply.getBoolean("message_type");
                    // "message" is read before message_type is checked. A reply without "message",
                    // such as a relogin reply, gives null, which formats as "".
                    Object msg = reply.opt("message");
                    // On success the server's own message is shown and the host activity is
                    // closed, since the blocked contact's screen is no longer wanted.
                    if (msgType) {
                        new ToastDisplayFn(getActivity(), FormatValue.formatServerMessage(msg), ToastDisplayFn.SUCCESS_MSG).displayToast();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else if (reply.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
    }

    /**
     * Unlike blocking, deletion has no id check; the request uses contactId as it stands.
     */
    public void performDeleteAction() {
        ShowDialog showDialog = new ShowDialog(getActivity(), getString(R.string.sure_to_delete), ShowDialog.WARNING);
        Dialog dialog = showDialog.getTwoBtnDialog(R.string.delete, R.string.cancel, R.string.delete);
        Button btnCancel = dialog.findViewById(R.id.dialogCloseBtn);
        Button btnDelete = dialog.findViewById(R.id.dialogConfirmBtn);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnDelete.setOnClickListener(v -> {
            dialog.dismiss();
            deleteUserCardOnServer();
        });
        dialog.show();
    }

    /**
     * Returns null until a user-card reply has been bound.
     */
    public JSONObject getLastFetchedCUserInfo() {
        return lastFetchedCUserInfo;
    }

    /**
     * userInfo must not be null, since its fields are read straight away; the sheet is filled from
     * the same keys that bindUserCardOverview reads.
     */
    public void performEditAction(JSONObject userInfo) {
        View bottomSheetBindingEditUserCard = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_edit_user_card, null);
        View genericSingleBtnForBottomSheet = LayoutInflater.from(getActivity()).inflate(R.layout.generic_single_button_for_bottomsheet, null);
        EditText customUserCode = bottomSheetBindingEditUserCard.findViewById(R.id.edit_user_card_code_et);
        RadioGroup userTypeRg = bottomSheetBindingEditUserCard.findViewById(R.id.edit_user_card_type_rg);
        RadioButton customerRb = bottomSheetBindingEditUserCard.findViewById(R.id.edit_user_card_customer_rb);
        RadioButton supplierRb = bottomSheetBindingEditUserCard.findViewById(R.id.edit_user_card_supplier_rb);
        EditText companyNameEt = bottomSheetBindingEditUserCard.findViewById(R.id.edit_user_card_company_et);
        EditText name = bottomSheetBindingEditUserCard.findViewById(R.id.edit_user_card_name_et);
        EditText tel = bottomSheetBindingEditUserCard.findViewById(R.id.edit_user_card_phone_et);
        EditText location = bottomSheetBindingEditUserCard.findViewById(R.id.edit_user_card_location_et);
        EditText other = bottomSheetBindingEditUserCard.findViewById(R.id.edit_user_card_other_et);

        customUserCode.setText(userInfo.optString("custom_user_code", ""));
        companyNameEt.setText(userInfo.optString("company_name", ""));
        name.setText(userInfo.optString("name", ""));
        tel.setText(userInfo.optString("tel", ""));
        location.setText(userInfo.optString("location", ""));
        other.setText(userInfo.optString("other", ""));
        // Here a missing user_type reads as 1, not 0 as in bindUserCardOverview, and it is
        // compared with USER_TYPE_SUPPLIER to choose the radio button.
        int currentUserType = userInfo.optInt("user_type", 1);
        if (currentUserType == CustomUser.USER_TYPE_SUPPLIER) {
            userTypeRg.check(R.id.edit_user_card_supplier_rb);
        } else {
            userTypeRg.check(R.id.edit_user_card_customer_rb);
        }
        Dialog stickyDialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.edit),
                null, bottomSheetBindingEditUserCard, genericSingleBtnForBottomSheet,
                Gravity.BOTTOM | Gravity.RIGHT);
        Button saveBtn = genericSingleBtnForBottomSheet.findViewById(R.id.generic_single_btn);
        saveBtn.setOnClickListener(v -> {
            // Only the supplier button is tested, so any other state of the group saves
            // USER_TYPE_CUSTOMER.
            int userType = supplierRb.isChecked() ? CustomUser.USER_TYPE_SUPPLIER : CustomUser.USER_TYPE_CUSTOMER;
            // The sheet closes before the request goes out, and every text is trimmed, so "  Bolt
            // " is sent as "Bolt".
            stickyDialog.dismiss();
            saveEditedUserCardOnServer(
                    customUserCode.getText().toString().trim(),
                    userType,
                    companyNameEt.getText().toString().trim(),
                    name.getText().toString().trim(),
                    tel.getText().toString().trim(),
                    location.getText().toString().trim(),
                    other.getText().toString().trim()
            );
        });
        stickyDialog.show();
    }

    /**
     * The keys sent differ from those read back: company_name goes as company, name as full_name,
     * tel as phone, location as address, other as other_info and custom_user_code as user_code.
     */
    private void saveEditedUserCardOnServer(String customUserCode, int userType,
                                            String companyName, String fullName,
                                            String tel, String location, String otherInfo) {
        JSONObject jObj = FormatValue.getStandardJson(getActivity());
        try {
            jObj.put("action", "update_supplier_info_all");
            jObj.put("detail_id", contactId);
            jObj.put("user_type", userType);
            jObj.put("user_code", customUserCode);
            jObj.put("company", companyName);
            jObj.put("full_name", fullName);
            jObj.put("phone", tel);
            jObj.put("address", location);
            jObj.put("other_info", otherInfo);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                try {
                    boolean msgType = reply.getBoolean("message_type");
                    // Success needs both a true message_type and a custom_user_info key; a true
                    // reply without that key falls through to the problem toast unless it carries
                    // relogin.
                    if (msgType && reply.has("custom_user_info")) {
                        JSONArray array = reply.getJSONArray("custom_user_info");
                        if (array.length() > 0) {
                            // Rebinding the saved row refreshes the rows, the link row, the stored
                            // info and the activity's link state in one step.
                            bindUserCardOverview(array.getJSONObject(0));
                        }
                        // The success toast is shown even when the returned array is empty and
                        // nothing was rebound.
                        new ToastDisplayFn(getActivity(), getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                    } else if (reply.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
    }

    /**
     * The card is removed by contactId; on success the activity is finished, so the screen is not
     * left showing a deleted card.
     */
    private void deleteUserCardOnServer() {
        JSONObject jObj = FormatValue.getStandardJson(getActivity());
        try {
            jObj.put("action", "remove_custom_user");
            jObj.put("custom_user_detail_id", contactId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                try {
                    boolean msgType = reply.getBoolean("message_type");
                    if (msgType) {
                        new ToastDisplayFn(getActivity(), getString(R.string.user_card_remove_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else if (reply.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
    }

    /**
     * Fills the line that names the company a sub-user account belongs to; it is called only from
     * the ezinq bind.
     */
    private void bindSubUserCompanyLine(User user) {
        View wrapper = rootView.findViewById(R.id.overview_sub_user_wrapper);
        View linkedRow = rootView.findViewById(R.id.overview_sub_user_linked_row);
        TextView rest = rootView.findViewById(R.id.overview_sub_user_rest);
        // The wrapper stays hidden unless the user is a sub-user and the supplier company name is
        // non-empty.
        if (!user.isSubUser() || user.getSupplierCompanyName().isEmpty()) {
            wrapper.setVisibility(View.GONE);
            return;
        }
        wrapper.setVisibility(View.VISIBLE);
        // A positive buyer card id means the company has a card of its own, so its name becomes a
        // tappable link to that card; otherwise the name is put into a plain sentence.
        if (user.getBuyerCardId() > 0) {
            linkedRow.setVisibility(View.VISIBLE);
            TextView companyPrefix = rootView.findViewById(R.id.overview_sub_user_company_prefix);
            companyPrefix.setText(getString(R.string.company) + ":");
            TextView companyName = rootView.findViewById(R.id.overview_sub_user_company_name);
            companyName.setText(user.getSupplierCompanyName());
            companyName.setOnClickListener(v ->
                    openLinkedUserCard(user.getBuyerCardId(), user.getSupplierCompanyName()));
            rest.setText(R.string.contact_company_linked_inquiries_rest);
        } else {
            linkedRow.setVisibility(View.GONE);
            // The not-linked text is a format string that takes the company name as its argument.
            rest.setText(getString(R.string.contact_company_not_linked_inquiries,
                    user.getSupplierCompanyName()));
        }
    }

    /**
     * Returns with no effect when the fragment is detached or the id is not positive.
     */
    private void openLinkedUserCard(int cardId, String companyName) {
        if (getActivity() == null || cardId <= 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
        // The new screen is opened as a user card by id, with the company name given under both
        // the company and display keys.
        intent.putExtra("source", "user_card");
        intent.putExtra("contact_id", cardId);
        intent.putExtra("company_name", companyName);
        intent.putExtra("display_name", companyName);
        startActivity(intent);
    }

    /**
     * Builds the row that tells whether a user card is tied to an ezinq account, and the button
     * that links or unlinks it.
     */
    private void bindEzinqLinkRow(CustomUser customUser) {
        TextView linkInfo = rootView.findViewById(R.id.overview_ezinq_link_info);
        Button actionBtn = rootView.findViewById(R.id.overview_ezinq_link_action);
        boolean linked = customUser.isLinkedToEzinq();
        // A missing linked user takes priority for the text and is shown in the warning color, but
        // the button still follows isLinkedToEzinq, so such a card offers unlink.
        if (customUser.isLinkedUserMissing()) {
            linkInfo.setText(R.string.linked_company_not_in_system);
            linkInfo.setTextColor(ContextCompat.getColor(requireContext(), R.color.warning));
        } else if (linked) {
            linkInfo.setText(customUser.getLinkedAccountLabel());
            linkInfo.setTextColor(ContextCompat.getColor(requireContext(), R.color.page_foreground));
        } else {
            linkInfo.setText(R.string.not_linked);
            linkInfo.setTextColor(ContextCompat.getColor(requireContext(), R.color.page_foreground));
        }
        actionBtn.setText(linked ? R.string.unlink : R.string.link);
        // The listener keeps the linked value from this bind; after a link or unlink the refetch
        // rebinds the row, which replaces the listener.
        actionBtn.setOnClickListener(v -> {
            if (linked) {
                unlinkUserCardFromEzinq();
            } else {
                loadCompaniesForLink();
            }
        });
    }

    /**
     * Asks the server for the accepted contacts a card may be linked to; the request carries only
     * the action, with no card id.
     */
    private void loadCompaniesForLink() {
        JSONObject jObj = FormatValue.getStandardJson(getActivity());
        try {
            jObj.put("action", "list_accepted_contacts_for_card_link");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        if (progressWrapper != null) {
            progressWrapper.setVisibility(View.VISIBLE);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                // The spinner is hidden before the reply is parsed, so it also goes away when the
                // parse throws.
                if (progressWrapper != null) {
                    progressWrapper.setVisibility(View.GONE);
                }
                try {
                    boolean msgType = reply.getBoolean("message_type");
                    if (msgType) {
                        // A missing or non-array output gives null, which the picker treats as an
                        // empty list.
                        showCompanyPicker(reply.optJSONArray("output"));
                    } else if (reply.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        showLinkFailure(reply);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                if (progressWrapper != null) {
                    progressWrapper.setVisibility(View.GONE);
                }
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
    }

    /**
     * Builds two parallel lists so that the picked row's index maps straight to its uid.
     */
    private void showCompanyPicker(JSONArray output) throws JSONException {
        List<Integer> uids = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (output != null) {
            for (int i = 0; i < output.length(); i++) {
                JSONObject row = output.getJSONObject(i);
                int uid = row.optInt("company_uid", 0);
                // Rows with a missing, zero or negative company_uid are skipped and given no
                // label, which keeps the two lists the same length.
                if (uid <= 0) {
                    continue;
                }
                String display = row.optString("display", "");
                String username = row.optString("username", "");
                uids.add(uid);
                // The username is added in brackets when present: display "Acme" with username
                // "acme" gives "Acme (@acme)".
                if (!username.isEmpty()) {
                    display = display + " (@" + username + ")";
                }
                labels.add(display);
            }
        }
        // The lists are built before this check, but nothing is shown once the fragment has left
        // its activity.
        if (getActivity() == null) {
            return;
        }
        // With no usable row, an explanation dialog is shown in place of an empty picker.
        if (uids.isEmpty()) {
            showNoEzinqContactDialog();
            return;
        }
        new AlertDialog.Builder(getActivity(), R.style.EzinqPickerDialog)
                .setTitle(R.string.select_contact)
                .setNegativeButton(R.string.cancel, null)
                .setItems(labels.toArray(new String[0]), (dialog, which) ->
                        bindUserCardToEzinq(uids.get(which)))
                .show();
    }

    private void showNoEzinqContactDialog() {
        // Each text is looked up through CatalogBoard.text by a key, with an English text passed
        // alongside it.
        String title = CatalogBoard.text(getActivity(), "ezinq_contact_required", "Ezinq contact");
        String body = CatalogBoard.text(getActivity(), "no_ezinq_contact_yet",
                "You don't have an ezinq contact yet.");
        String hint = CatalogBoard.text(getActivity(), "ezinq_contact_vs_user_card",
                "An ezinq contact is a registered ezinq account that has accepted your contact request. "
                        + "A user card is a contact you entered yourself, so it is not listed here.");
        Dialog dialog = ShowDialog.getInformationDialog(getActivity(), title, body, hint);
        dialog.show();
    }

    /**
     * Binds this card, sent as supplier_info_id, to the chosen ezinq user id.
     */
    private void bindUserCardToEzinq(int ezinqUserId) {
        JSONObject jObj = FormatValue.getStandardJson(getActivity());
        try {
            jObj.put("action", "bind_user_card_to_ezinq");
            jObj.put("supplier_info_id", contactId);
            jObj.put("ezinq_user_id", ezinqUserId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        if (progressWrapper != null) {
            progressWrapper.setVisibility(View.VISIBLE);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                if (progressWrapper != null) {
                    progressWrapper.setVisibility(View.GONE);
                }
                try {
                    boolean msgType = reply.getBoolean("message_type");
                    if (msgType) {
                        // On success the card is fetched again rather than edited on screen, so
                        // the link row and the activity's link state come from the server.
                        fetchUserCardOverview();
                    } else if (reply.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        showLinkFailure(reply);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                if (progressWrapper != null) {
                    progressWrapper.setVisibility(View.GONE);
                }
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
    }

    /**
     * Unlinks without a confirmation dialog and, like binding, refetches the card on success.
     */
    private void unlinkUserCardFromEzinq() {
        JSONObject jObj = FormatValue.getStandardJson(getActivity());
        try {
            jObj.put("action", "unlink_user_card_from_ezinq");
            jObj.put("supplier_info_id", contactId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        if (progressWrapper != null) {
            progressWrapper.setVisibility(View.VISIBLE);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                if (progressWrapper != null) {
                    progressWrapper.setVisibility(View.GONE);
                }
                try {
                    boolean msgType = reply.getBoolean("message_type");
                    if (msgType) {
                        fetchUserCardOverview();
                    } else if (reply.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        showLinkFailure(reply);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                if (progressWrapper != null) {
                    progressWrapper.setVisibility(View.GONE);
                }
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
    }

    /**
     * Turns a refused link, bind or unlink into a warning toast chosen from the reply's
     * message_key.
     */
    private void showLinkFailure(JSONObject reply) {
        // A missing message_key becomes "problem", and any key not listed below also falls to the
        // problem text.
        String messageKey = reply.optString("message_key", "problem");
        int messageRes;
        switch (messageKey) {
            case "company_already_linked":
                messageRes = R.string.company_already_linked;
                break;
            case "user_not_found":
                messageRes = R.string.user_not_found;
                break;
            case "not_an_accepted_contact":
                messageRes = R.string.not_an_accepted_contact;
                break;
            case "bind_failed":
                messageRes = R.string.bind_failed;
                break;
            case "invalid_card_id":
                messageRes = R.string.invalid_card_id;
                break;
            case "invalid_request":
                messageRes = R.string.invalid_request;
                break;
            case "problem":
            default:
                messageRes = R.string.problem;
                break;
        }
        String text = getString(messageRes);
        // Only for an already-linked company is the existing code added: code "S-17" turns the
        // text into "<company_already_linked text> (S-17)", while an empty code leaves the text as
        // it is.
        if ("company_already_linked".equals(messageKey)) {
            String existingCode = reply.optString("existing_supplier_code", "");
            if (!existingCode.isEmpty()) {
                text = text + " (" + existingCode + ")";
            }
        }
        new ToastDisplayFn(getActivity(), text, ToastDisplayFn.WARNING_MSG).displayToast();
    }
}
