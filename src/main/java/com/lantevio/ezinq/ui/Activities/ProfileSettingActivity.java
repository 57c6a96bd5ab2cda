/*
 * Shows the signed-in user's profile, lets them edit it field by field, change their password and
 * replace their avatar, all through JSON requests to the app's server. onCreate loads the profile
 * once, fills the screen, draws a QR code, and only then attaches the edit listeners and applies
 * the lock that makes company fields read-only for sub-users without edit permission. Each text
 * field goes through an entry dialog, local checks and a single-field profile_update request, and
 * its label changes only when the server confirms. A new avatar comes from the camera, from the
 * gallery (encoded, size-checked, then uploaded into the Profile folder) or from a file already in
 * that folder chosen in a paged bottom sheet, and every one of these routes ends in
 * updateAvatarPath. State shared across these paths includes the transparent loader, the company
 * lock flag read by the click handlers, and the avatar view's tag, which holds the link of the
 * image currently shown.
 */
package com.lantevio.ezinq.ui.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Adapters.AdapterImageFile;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageFile;
import com.lantevio.ezinq.Data.Objects.ImageHandle;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.ListOriginWholeList;
import com.lantevio.ezinq.Data.Objects.QrCodeGenerator;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.TestEntry;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.User;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityProfileSettingBinding;
import com.lantevio.ezinq.databinding.BottomsheetSingleRecyclerviewWithBtnBinding;
import com.lantevio.ezinq.databinding.GenericSingleButtonForBottomsheetBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the avatar and the editable rows, and its own
 * long-click listener for the avatar, so onClick and onLongClick tell the sources apart by view
 * id.
 */
public class ProfileSettingActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Action name shared by single-field updates and by the password change, which the server
     * tells apart by the keys sent with it.
     */
    private static final String PROFILE_UPDATE_ACTION = "profile_update";
    private static final String OLD_PASSWORD_KEY = "old_password";
    private static final String NEW_PASSWORD_KEY = "new_password";
    /**
     * Local lower bound on the new password length; a 5-character password such as "abc12" is
     * rejected before any request is sent.
     */
    private static final int PASSWORD_MIN_LENGTH = 6;

    // Server reasons delivered via "reason" field of reply
    private static final String REASON_KEY = "reason";
    /**
     * Reason codes compared against the reply's "reason" value in messageForProfileReason; any
     * other value falls back to the generic problem message.
     */
    private static final String REASON_OLD_PASSWORD_WRONG = "old_pass_wrong";
    private static final String REASON_PASSWORD_SHORT = "pass_six_char";
    private static final String REASON_FIELD_LOCKED = "profile_field_locked";

    /**
     * View binding for the whole screen; it is inflated first in onCreate, and every other method
     * reaches the views through it.
     */
    ActivityProfileSettingBinding profileSettingBinding;
    /**
     * System layout inflater, used for the custom action bar view and the full-screen image
     * dialog, so it has to be set before setSupportToolbar runs.
     */
    LayoutInflater layoutInflater;
    // Company fields are read-only for sub-users without edit permission
    private boolean profileCompanyFieldsLocked = false;

    /*start image attachment fields and objects*/
    Dialog transparentLoader;
    /**
     * Builds the transparent loading dialog that every server request in this activity shows and
     * dismisses.
     */
    ShowDialog loadDialog;
    boolean isLoading = false;
    /**
     * Inflated once in initViews and reused every time the image-file sheet is shown, so its
     * RecyclerView keeps the adapter attached on the first successful load.
     */
    BottomsheetSingleRecyclerviewWithBtnBinding
            bottomsheetSingleRecyclerviewWithBtnBinding;
    /**
     * Holds the sheet's single confirm button; displayImageFileBottomSheet assigns a fresh click
     * listener to it each time the sheet opens.
     */
    GenericSingleButtonForBottomsheetBinding genericSingleButtonForBottomsheetBinding;

    /**
     * Folder name sent both when uploading an avatar and when listing existing files, so the two
     * routes use the same server folder.
     */
    private final static String avatarFolder = "Profile";
    /**
     * Server id of the avatar folder, where 0 means it has not been fetched yet; being static, it
     * keeps its value for later instances of this activity in the same process.
     */
    private static int profileFolderId;

    /**
     * Decoded image from the camera or gallery result, read by getExternalData when it encodes the
     * upload.
     */
    Bitmap imageFromGalleryBitmap;
    /**
     * Set in launchCameraIntent before the camera starts and read back in the camera result
     * callback, since that callback does not receive the output location itself.
     */
    Uri cameraImageUri;

    /**
     * Cache of files already fetched from the avatar folder; while it is empty, getImageFiles goes
     * to the server, otherwise it reopens the sheet from memory.
     */
    List<ImageFile> imageFileList;
    /**
     * Kept so a sheet that is still showing can be dismissed before a new one is built.
     */
    Dialog imageFilesDialog;
    /**
     * Paging offset sent as from_limit; it grows by each page's count and is reset to 0 in
     * onResume.
     */
    private static int imgFileFromLimit;
    /**
     * Sent as to_limit on every fetch of the avatar folder's files.
     */
    private static int imageFileToLimit = 300;
    /**
     * end image attachment fields and objects
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: layoutInflater must exist before setSupportToolbar uses it, and
        // initViews must create transparentLoader before getUserInfo shows it.
        super.onCreate(savedInstanceState);
        profileSettingBinding = ActivityProfileSettingBinding.inflate(getLayoutInflater());
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        setContentView(profileSettingBinding.getRoot());
        setSupportToolbar();
        initViews();
        getUserInfo();
        // A long press opens the popup for choosing a new avatar, while a short tap goes to
        // onClick, which shows the current avatar full screen.
        profileSettingBinding.profileAvatarImg.setOnLongClickListener(this); // for the avatar update
        profileSettingBinding.profileAvatarImg.setOnClickListener(this);
    }

    /**
     * Puts a custom title view into the action bar in place of the default title, and sets both
     * its title and its subtitle to the same profile string.
     */
    private void setSupportToolbar() {
        setSupportActionBar(profileSettingBinding.profileSettingToolbar);
        View view = layoutInflater.inflate(R.layout.actionbar_layout, null);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false); // disable the default title element here (for centering)
        getSupportActionBar().setCustomView(view);
        // Turning on the up arrow makes the toolbar report android.R.id.home, which
        // onOptionsItemSelected turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitleTextView = view.findViewById(R.id.action_bar_title);
        TextView mSubTitle = view.findViewById(R.id.action_bar_subtitle);
        mTitleTextView.setText(R.string.profile);
        mSubTitle.setText(getString(R.string.profile));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the up arrow is handled here; every other menu item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up objects that must exist before the profile request is sent: the loader, the empty
     * file cache, the two reusable sheet bindings and the password listeners.
     */
    private void initViews(){
        loadDialog = new ShowDialog(this);
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        imageFileList = new ArrayList<>();
        bottomsheetSingleRecyclerviewWithBtnBinding = BottomsheetSingleRecyclerviewWithBtnBinding.inflate(getLayoutInflater());
        genericSingleButtonForBottomsheetBinding = GenericSingleButtonForBottomsheetBinding.inflate(getLayoutInflater());

        // The password section has its own save button and never goes through the row click
        // handler.
        profileSettingBinding.profilePasswordSave.setOnClickListener(v -> savePassword());

        // Scroll the focused field above the keyboard so it stays visible
        View.OnFocusChangeListener revealOnFocus = (v, hasFocus) -> {
            if (hasFocus) revealFieldAboveKeyboard(v);
        };
        profileSettingBinding.profileOldPassword.setOnFocusChangeListener(revealOnFocus);
        profileSettingBinding.profileNewPassword.setOnFocusChangeListener(revealOnFocus);
        profileSettingBinding.profilePasswordAgain.setOnFocusChangeListener(revealOnFocus);
    }

    /**
     * Scrolls the screen so that the whole of the given field is visible.
     */
    private void revealFieldAboveKeyboard(View field) {
        // Posting defers the request to a later turn of the main loop, after the focus change has
        // been processed; the rectangle is in the field's own coordinates and covers the whole
        // field, and true asks for an immediate scroll.
        profileSettingBinding.profileSettingScroll.post(() ->
                field.requestRectangleOnScreen(new android.graphics.Rect(0, 0, field.getWidth(), field.getHeight()), true));
    }

    /**
     * Each time the screen returns to the foreground, the next "from folder" choice fetches the
     * folder again starting at the first page, because the offset is reset and the cache is
     * emptied.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /*reset paramaeters again to original*/
        imgFileFromLimit = 0;
        if (imageFileList!=null) imageFileList.clear();
    }

    /**
     * Returning true consumes the long press, so Android does not also deliver a normal click for
     * the same touch.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.getId()== profileSettingBinding.profileAvatarImg.getId()){
            avatarUpdate(v);
        }
        return true;
    }

    /**
     * Encodes the JSON text of the given object into a square QR bitmap whose two sides are both
     * FormatValue.DPTOPX(150), and shows it in the profile's QR view.
     */
    private void getQrCode(JSONObject userInfoObj) {
        Bitmap qrCodeImg = QrCodeGenerator.generateQRCode(userInfoObj.toString(), FormatValue.DPTOPX(150), FormatValue.DPTOPX(150));
        profileSettingBinding.profileQrCodeIv.setImageBitmap(qrCodeImg);
    }

    /**
     * Sends load_profile and, when the reply's message_type is true, sets the company lock, fills
     * the screen and then applies the lock; a false reply leads to a re-login if it has a
     * "relogin" key, otherwise to a warning toast.
     */
    private void getUserInfo() {
        JSONObject output = FormatValue.getStandardJson(this);
        try {
            output.put("action", "load_profile");
        } catch (JSONException e) {
            // JSONException is a checked exception, so it is rethrown unchecked here instead of
            // being declared.
            throw new RuntimeException(e);
        }

        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this, output, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                transparentLoader.dismiss();
                try {
                    // getBoolean throws when message_type is missing or not a boolean, which the
                    // catch below turns into the generic problem toast.
                    boolean resultType = reply.getBoolean("message_type");
                    if (resultType) {
                        // A sub-user is company-locked unless edit permission was granted
                        profileCompanyFieldsLocked = reply.optInt("sub_user", 0) != 0
                                && reply.optInt("edit", 0) == 0;

                        User user = User.getUserFromJsonObj(reply);
                        placeUserInfoOnUi(user);
                        // Must run after placeUserInfoOnUi, because the setOnClickListener calls
                        // made there mark the rows clickable again and would undo an earlier
                        // setClickable(false).
                        applyCompanyFieldLock();
                    }else {
                        // The mere presence of a "relogin" key, whatever its value, means the
                        // session must be renewed.
                        if (reply.has("relogin")){
                            ConnectionRequest.handleRelogin(ProfileSettingActivity.this);
                        }else {
                            new ToastDisplayFn(ProfileSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                        }
                    }
                } catch (JSONException e) {
                    new ToastDisplayFn(ProfileSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                new ToastDisplayFn(ProfileSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }


    /**
     * Fills every profile view from the User, builds the QR code, fills the country picker, and
     * only then attaches the edit listeners, so no field can be edited before its value has
     * arrived.
     */
    private void placeUserInfoOnUi(User user){
        // A null or empty thumbnail path shows the bundled placeholder and stores an empty tag,
        // which onClick reads as "no image to show".
        if (user.getProfileThumbPath()==null || user.getProfileThumbPath().isEmpty()){
            Glide.with(this).load(R.drawable.avatar_placeholder_smily_cartoon_256).into(profileSettingBinding.profileAvatarImg);
            profileSettingBinding.profileAvatarImg.setTag("");
        }else{
            ImageLoadHelper.loadAvatarImage(this, user.getProfileThumbPath(), profileSettingBinding.profileAvatarImg);
            // The tag keeps the displayed avatar's path so a tap can open it full screen without
            // another request.
            profileSettingBinding.profileAvatarImg.setTag(user.getProfileThumbPath());
        }
        profileSettingBinding.nameEntry.setText(user.getName());
        profileSettingBinding.surnameEntry.setText(user.getSurname());
        profileSettingBinding.emailEntry.setText(user.getEmail());
        profileSettingBinding.companyEntry.setText(user.getCompany());
        profileSettingBinding.phoneEntry.setText(user.getPhone());
        // The company date text is set before setDateOnClick attaches its TextWatcher, so filling
        // in the loaded value does not send an update back to the server.
        profileSettingBinding.companyDateEntry.setText(user.getCompanyDate());
        profileSettingBinding.provinceEntry.setText(user.getProvince());
        profileSettingBinding.cityEntry.setText(user.getCity());
        profileSettingBinding.addressEntry.setText(user.getAddress());
        profileSettingBinding.urlEntry.setText(user.getUrl());
        /*set qr code*/
        JSONObject userInfoObj = new JSONObject();
        try {
            userInfoObj.put("user_id", user.getUserId());
            userInfoObj.put("company", user.getCompany());
            userInfoObj.put("name", user.getName());
            userInfoObj.put("avatar_thumb", user.getProfileThumbPath()); // the thumbnail path of the user's avatar
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        getQrCode(userInfoObj);

        // autocomplete country
        fillCountryAutoCompleteText(user.getCountry());

        // getUserInfo is called only from onCreate, so these listeners are attached once per
        // activity instance.
        setDateOnClick();
        assignClickEvents();
    }

    /**
     * Binds the country list to the picker, shows the name whose key equals the saved key, and
     * sends the new key whenever the user picks another entry.
     */
    private void fillCountryAutoCompleteText(String savedKey){
        AutoCompleteTextView countryAutoCompleteText = profileSettingBinding.countryListAutocomplete;
        countryAutoCompleteText.setTextColor(this.getColor(R.color.page_foreground));
        ArrayList<ListOriginWholeList> countryList = ListOriginWholeList.getCountryArrayList(this);
        ArrayAdapter<ListOriginWholeList> autocompleteAdapter = new ArrayAdapter<>(this, R.layout.autocomplete_theme_item, countryList);
        countryAutoCompleteText.setAdapter(autocompleteAdapter);
        // get the text from the list
        for (int i=0; i<countryList.size(); i++){
            if (countryList.get(i).getKey().equals(savedKey)){
                // Passing false stops the adapter from filtering, so setting the saved name does
                // not pop up the suggestion list.
                countryAutoCompleteText.setText(countryList.get(i).getOriginName(), false); // prevent suggesting a list when the text is set
                break;
            }
        }
        // update the country on the server when an item is chosen
        countryAutoCompleteText.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?>  adapter,  View v,  int i,  long id) {
                // The adapter holds ListOriginWholeList items, so the clicked item is cast back to
                // read its key, which is what the server stores.
                ListOriginWholeList obj = (ListOriginWholeList)  adapter.getItemAtPosition(i);
                // The callback is empty because updateField already shows the result toast and the
                // picker already shows the chosen name.
                updateField("country", obj.getKey(), new OnUpdateValue() {
                    @Override
                    public void onUpdateValueSuccessFn(JSONObject reply) {

                    }
                });
            }
        });
    }



    /**
     * Clicking the company date opens a date picker that is given the entry view; every later
     * change to that text, whoever makes it, sends company_date to the server.
     */
    private void setDateOnClick() {
        profileSettingBinding.companyDateEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked here too, alongside the disabled view from applyCompanyFieldLock, so a
                // locked sub-user cannot open the picker by any path.
                if (profileCompanyFieldsLocked) return; // read-only for sub-users without edit access
                Dialog dateChooserDialog = ShowDialog.getDateDialog(ProfileSettingActivity.this, profileSettingBinding.companyDateEntry);
                dateChooserDialog.show();
            }
        });
        profileSettingBinding.companyDateEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // update date changes to server
                updateField("company_date", s.toString(), new OnUpdateValue() {
                    @Override
                    public void onUpdateValueSuccessFn(JSONObject reply) {

                    }
                });
            }
        });
    }


    /*Update a single profile field on the server*/
    private interface OnUpdateValue{
        /**
         * Called on every successful network reply, before updateField reads message_type, so
         * implementations must check message_type themselves.
         */
        void onUpdateValueSuccessFn(JSONObject reply);
    }
    /**
     * Sends one field as {action: profile_update, field, value}; for example field "city" with
     * value "Paris" updates only the city, and the result is reported with a success toast, a
     * re-login or a reason-specific warning.
     */
    private void updateField(String field, String fieldVal, OnUpdateValue onUpdateValue){
        JSONObject output = FormatValue.getStandardJson(this);
        try {
            output.put("action", ProfileSettingActivity.PROFILE_UPDATE_ACTION);
            output.put("field", field);
            output.put("value", fieldVal);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this, output, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                transparentLoader.dismiss();
                // The caller's callback runs before the generic handling below, so a label can be
                // updated in the same reply that shows the toast.
                onUpdateValue.onUpdateValueSuccessFn(reply);
                try {
                    boolean resultType = reply.getBoolean("message_type");
                    if (resultType){
                        new ToastDisplayFn(ProfileSettingActivity.this, getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                    }else{
                        if (reply.has("relogin")){
                            ConnectionRequest.handleRelogin(ProfileSettingActivity.this);
                        }else {
                            // A refusal, such as a locked field, is turned into a localized
                            // message by reading the reply's reason code.
                            new ToastDisplayFn(ProfileSettingActivity.this, messageForProfileReason(reply), ToastDisplayFn.WARNING_MSG).displayToastShort();
                        }
                    }
                } catch (JSONException e) {
                    // A reply without message_type ends up here, and the checked exception is
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                new ToastDisplayFn(ProfileSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });

    }


    /**
     * Sends taps on the eight text rows to onClick; the company date and the country picker have
     * their own listeners.
     */
    private void assignClickEvents() {
        profileSettingBinding.profileNameWrapper.setOnClickListener(this);
        profileSettingBinding.profileSurnameWrapper.setOnClickListener(this);
        profileSettingBinding.profileCompanyWrapper.setOnClickListener(this);
        profileSettingBinding.profilePhoneWrapper.setOnClickListener(this);
        profileSettingBinding.profileProvinceWrapper.setOnClickListener(this);
        profileSettingBinding.profileCityWrapper.setOnClickListener(this);
        profileSettingBinding.profileAddressWrapper.setOnClickListener(this);
        profileSettingBinding.profileUrlWrapper.setOnClickListener(this);
    }
    /**
     * Avatar taps open the current image; the company row first shows a warning dialog; locked
     * rows are ignored; every other row opens the text dialog set up with that row's field name,
     * length limit and hint.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.profile_avatar_img) {
            String imagePath = "";
            // The tag is null until placeUserInfoOnUi has run, so the path stays empty and a
            // warning is shown instead.
            if (profileSettingBinding.profileAvatarImg.getTag()!=null){
                imagePath = profileSettingBinding.profileAvatarImg.getTag().toString();
            }
            if (!imagePath.isEmpty()){
                showFullScreenImage(imagePath);
            }else{
                new ToastDisplayFn(this, getString(R.string.no_image_to_show), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
            return;
        }
        // The company field is only editable after an explicit warning;
        // company and URL are ignored while the company fields are locked.
        if (vId == profileSettingBinding.profileCompanyWrapper.getId()) {
            if (profileCompanyFieldsLocked) return;
            showCompanySlugWarning();
            return;
        }
        if (vId == profileSettingBinding.profileUrlWrapper.getId() && profileCompanyFieldsLocked) {
            return;
        }
        // If no branch below matches the view id, clickedTv stays null and no dialog opens.
        TextView clickedTv = null;
        String fieldName = null;
        int hintRes = 0;
        int maxLength = 0;
        if (vId == profileSettingBinding.profileNameWrapper.getId()){
            clickedTv = profileSettingBinding.nameEntry;
            maxLength = User.NAME_LENGTH;
            fieldName = "name";
            hintRes = R.string.name;
        }else if (vId == profileSettingBinding.profileSurnameWrapper.getId()){
            clickedTv = profileSettingBinding.surnameEntry;
            fieldName = "surname";
            maxLength = User.SURNAME_LENGTH;
            hintRes = R.string.surname;
        }else if (vId == profileSettingBinding.profilePhoneWrapper.getId()){
            clickedTv = profileSettingBinding.phoneEntry;
            fieldName = "phone";
            maxLength = User.PHONE_LENGTH;
            hintRes = R.string.phone;
        }else if (vId == profileSettingBinding.profileProvinceWrapper.getId()){
            clickedTv = profileSettingBinding.provinceEntry;
            fieldName = "province";
            maxLength = User.PROVINCE_LENGTH;
            hintRes = R.string.province;
        }else if (vId == profileSettingBinding.profileCityWrapper.getId()){
            clickedTv = profileSettingBinding.cityEntry;
            fieldName = "city";
            maxLength = User.CITY_LENGTH;
            hintRes = R.string.city;
        }else if (vId == profileSettingBinding.profileAddressWrapper.getId()){
            clickedTv = profileSettingBinding.addressEntry;
            fieldName = "address";
            maxLength = User.ADDRESS_LENGTH;
            hintRes = R.string.address;
        }else if (vId == profileSettingBinding.profileUrlWrapper.getId()){
            clickedTv = profileSettingBinding.urlEntry;
            fieldName = "url";
            maxLength = User.URL_LENGTH;
            hintRes = R.string.url;
        }
        if (clickedTv!=null && fieldName!=null){
            openProfileFieldDialog(vId, hintRes, maxLength, fieldName, clickedTv);
        }
    }

    /* Warn before opening the company field for editing. */
    private void showCompanySlugWarning() {
        // Continue goes on to the company editor, while Cancel has no handler and just closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.company)
                .setMessage(R.string.profile_company_slug_warning)
                .setPositiveButton(R.string.profile_company_edit_continue,
                        (dialog, which) -> openCompanyEditor())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Opens the text dialog for the company field under the company row's id, so the non-blank
     * rule in openProfileFieldDialog applies to it; 59 is passed as its length limit.
     */
    private void openCompanyEditor() {
        openProfileFieldDialog(profileSettingBinding.profileCompanyWrapper.getId(),
                R.string.company, 59, "company",
                profileSettingBinding.companyEntry);
    }

    /**
     * Shows a text dialog pre-filled with the trimmed current value and sends the new value only
     * if it differs; vId chooses the checks applied to it, and the label is updated only after the
     * server confirms.
     */
    private void openProfileFieldDialog(int vId, int hintRes, int maxLength, String fieldName, TextView clickedTv) {
        // Copies that the anonymous listeners capture; they keep the field name and label fixed
        // for the lifetime of this dialog.
        final String finalFieldName = fieldName;
        final TextView finalClickedTv = clickedTv;
        String inputStr = clickedTv.getText().toString().trim();
        final String initialStr = inputStr;
        ShowDialog dialogObj = new ShowDialog(this);
        Dialog dialog = dialogObj.getTextEntryDialog(hintRes);
        EditText mainInput = dialog.findViewById(R.id.dialog_string_entry);
        // Limits the entry to maxLength characters so over-long values cannot be typed in.
        dialogObj.setTextEntryLengthOnDialog(maxLength, mainInput);
        Button cancelBtn = dialog.findViewById(R.id.dialogCancelStringEntryBtn);
        Button confirmBtn = dialog.findViewById(R.id.dialogConfirmStringEntryBtn);
        // prepare the old fields
        mainInput.setText(inputStr);
        mainInput.requestFocus();
        // Asks for the keyboard to show as soon as the dialog appears, with the cursor already in
        // the entry.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads and trims the entry; this local shadows the outer inputStr, which only
                // held the starting value.
                String inputStr = mainInput.getText().toString().trim();
                // An unchanged value, for example "Anna" left as "Anna", does nothing: no request
                // is sent and the dialog stays open until Cancel is pressed.
                if (!initialStr.equals(inputStr)) {
                    // Validate the new value before sending it
                    if (vId == profileSettingBinding.profilePhoneWrapper.getId()
                            && !TestEntry.validatePhone(inputStr)) {
                        new ToastDisplayFn(ProfileSettingActivity.this, getString(R.string.phone_valid_warn), ToastDisplayFn.WARNING_MSG).displayToastShort();
                        return;
                    }
                    // Only name, surname and company must be non-blank; other fields such as city
                    // may be cleared to "".
                    if ((vId == profileSettingBinding.profileNameWrapper.getId()
                            || vId == profileSettingBinding.profileSurnameWrapper.getId()
                            || vId == profileSettingBinding.profileCompanyWrapper.getId())
                            && inputStr.equals("")) {
                        new ToastDisplayFn(ProfileSettingActivity.this, getString(R.string.name_surname_company_blank_warn), ToastDisplayFn.WARNING_MSG).displayToastShort();
                        return;
                    }
                    // An empty URL is accepted so the user can clear it; only a non-empty URL must
                    // pass validateUrl.
                    if (vId == profileSettingBinding.profileUrlWrapper.getId()
                            && !inputStr.isEmpty() && !TestEntry.validateUrl(inputStr)) {
                        new ToastDisplayFn(ProfileSettingActivity.this, getString(R.string.url_not_valid), ToastDisplayFn.WARNING_MSG).displayToastShort();
                        return;
                    }
                    // The dialog closes before the request, so failures are reported only by
                    // updateField's toasts.
                    dialog.dismiss();
                    updateField(finalFieldName, inputStr, new OnUpdateValue() {
                        @Override
                        public void onUpdateValueSuccessFn(JSONObject reply) {
                            // The label changes only when message_type is true; if the server
                            // refuses "Paris" for city, the old city stays on screen.
                            boolean isUpdated = false;
                            try {
                                isUpdated = reply.getBoolean("message_type");
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                            if (isUpdated) {
                                finalClickedTv.setText(inputStr);
                            }
                        }
                    });
                }
            }
        });
    }

    /* Company, URL and company date are read-only for sub-users without edit
     * permission. Disable the rows outright instead of letting the user fill
     * out a dialog just to be rejected. */
    private void applyCompanyFieldLock() {
        // Disabling and making a row unclickable stops its click from being delivered at all, so
        // no one can reach the dialogs; a value of false enables all three rows again.
        profileSettingBinding.profileCompanyWrapper.setEnabled(!profileCompanyFieldsLocked);
        profileSettingBinding.profileCompanyWrapper.setClickable(!profileCompanyFieldsLocked);
        profileSettingBinding.profileUrlWrapper.setEnabled(!profileCompanyFieldsLocked);
        profileSettingBinding.profileUrlWrapper.setClickable(!profileCompanyFieldsLocked);
        profileSettingBinding.companyDateEntry.setEnabled(!profileCompanyFieldsLocked);
        profileSettingBinding.companyDateEntry.setClickable(!profileCompanyFieldsLocked);
    }

    /* Validate the three password fields locally first, then submit them as a
     * dedicated profile_update request. the old password is checked server-side
     * (returns reason = old_pass_wrong when incorrect). */
    private void savePassword() {
        // All three values are trimmed, so "  abc123 " is checked and sent as "abc123".
        String oldPass = profileSettingBinding.profileOldPassword.getText().toString().trim();
        String newPass = profileSettingBinding.profileNewPassword.getText().toString().trim();
        String confirmPass = profileSettingBinding.profilePasswordAgain.getText().toString().trim();

        // An empty new password means nothing is to change, so the method returns silently even if
        // the old password was typed.
        if (newPass.isEmpty()) return; // nothing meant to be changed

        // The checks run in a fixed order, so only the first failure is reported: a missing old
        // password, then a short new one, then a mismatch.
        if (oldPass.isEmpty()) {
            new ToastDisplayFn(this, getString(R.string.type_old_pass), ToastDisplayFn.WARNING_MSG).displayToastShort();
            return;
        }
        if (newPass.length() < PASSWORD_MIN_LENGTH) {
            new ToastDisplayFn(this, getString(R.string.pass_six_char_warn), ToastDisplayFn.WARNING_MSG).displayToastShort();
            return;
        }
        // The confirmation must equal the trimmed new password exactly, including case.
        if (!newPass.equals(confirmPass)) {
            new ToastDisplayFn(this, getString(R.string.pass_not_match), ToastDisplayFn.WARNING_MSG).displayToastShort();
            return;
        }

        // The request uses the same action as single-field updates but sends the old and new
        // password keys instead of a field and value.
        JSONObject output = FormatValue.getStandardJson(this);
        try {
            output.put("action", ProfileSettingActivity.PROFILE_UPDATE_ACTION);
            output.put(ProfileSettingActivity.OLD_PASSWORD_KEY, oldPass);
            output.put(ProfileSettingActivity.NEW_PASSWORD_KEY, newPass);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this, output, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                transparentLoader.dismiss();
                try {
                    boolean resultType = reply.getBoolean("message_type");
                    if (resultType) {
                        // clear the fields so the password is not left lying around on screen
                        profileSettingBinding.profileOldPassword.setText("");
                        profileSettingBinding.profileNewPassword.setText("");
                        profileSettingBinding.profilePasswordAgain.setText("");
                        new ToastDisplayFn(ProfileSettingActivity.this, getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                    } else {
                        if (reply.has("relogin")){
                            ConnectionRequest.handleRelogin(ProfileSettingActivity.this);
                        }else {
                            // For example, the reason old_pass_wrong shows the wrong-old-password
                            // message, and the fields keep their text so the user can correct
                            // them.
                            new ToastDisplayFn(ProfileSettingActivity.this, messageForProfileReason(reply), ToastDisplayFn.WARNING_MSG).displayToastShort();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                new ToastDisplayFn(ProfileSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }

    /* Map the server's failure reason to a localized message */
    private String messageForProfileReason(JSONObject reply) {
        // optString with a default of "" means a missing reason falls through to the generic
        // problem message instead of throwing.
        String reason = reply.optString(REASON_KEY, "");
        if (REASON_OLD_PASSWORD_WRONG.equals(reason)) return getString(R.string.old_pass_wrong);
        if (REASON_PASSWORD_SHORT.equals(reason)) return getString(R.string.pass_six_char_warn);
        if (REASON_FIELD_LOCKED.equals(reason)) return getString(R.string.profile_field_locked_warn);
        return getString(R.string.problem);
    }


    /* ********************************** start avatar update ******************************* */

    private void launchCameraIntent() {
        // Creates a MediaStore entry first so the camera writes the full image to that URI, which
        // is then kept in cameraImageUri for the result callback to decode.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        activityResultLauncherForCamera.launch(cameraIntent);
    }

    /**
     * Shows a popup anchored to the avatar with three sources: camera, phone gallery and the
     * server's avatar folder; each choice closes the popup before acting.
     */
    private void avatarUpdate(View view) {
        View pwView = View.inflate(this, R.layout.avatar_update_popup_window, null);
        TextView cameraTv = pwView.findViewById(R.id.avatar_image_update_from_camera);
        TextView galleryTv = pwView.findViewById(R.id.avatar_image_update_from_gallery);
        TextView sqlDatabaseTv = pwView.findViewById(R.id.avatar_image_update_from_folder);
        CustomizedPopupWindow popupObj = new CustomizedPopupWindow(this, view, pwView);
        PopupWindow pw = popupObj.avatarImageUpdateChoices();
        cameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                // Without the camera permission, the request launcher asks for it first, and its
                // callback starts the camera only if the user grants it.
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                } else {
                    launchCameraIntent();
                }
            }
        });

        galleryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                pickIntent.putExtra("from_where", "from_media");
                activityResultLauncherForPhoneGallery.launch(pickIntent);
            }
        });
        sqlDatabaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder route never uploads anything; the chosen file is applied through
                // updateAvatarPath.
                pw.dismiss();
                // fetch image from the server
                getImageFiles(); // start a connection to fetch the images of the profile folder
            }
        });
    }

    // Request Camera
    ActivityResultLauncher<String> cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                // The launcher is registered in a field initializer, which runs before onCreate,
                // because registerForActivityResult must be called before the activity is started;
                // a refusal only shows the problem toast.
                if (isGranted){
                    launchCameraIntent();
                } else {
                    // fall back
                    new ToastDisplayFn(ProfileSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                }
            });

    // Get result on the decision made
    ActivityResultLauncher<Intent> activityResultLauncherForCamera = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // Only RESULT_OK is handled; on cancel the entry created in launchCameraIntent is
                // left as it is and nothing is uploaded.
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        // The name is taken from the same URI the camera wrote to, so it matches
                        // the decoded bitmap.
                        String imageName = ImageHandle.getFileNameByUri(ProfileSettingActivity.this, cameraImageUri); // get a reasonable file name from the uri of this file
                        try {
                            imageFromGalleryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraImageUri);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                        getExternalData(imageName);
                    }

                }
            });

    //  Get reply from phone gallery intent
    ActivityResultLauncher<Intent> activityResultLauncherForPhoneGallery = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                // Only RESULT_OK is handled; the picked image's URI is taken from the returned
                // intent's data.
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Uri selectedImageUri = result.getData().getData(); // get
                        String imageName = ImageHandle.getFileNameByUri(ProfileSettingActivity.this, selectedImageUri); // gets a reasonable file name from the uri of this file
                        try {
                            imageFromGalleryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                        getExternalData(imageName);
                    }
                }
            });


    /**
     * Encodes the last decoded bitmap, rejects it if the encoded string is longer than
     * FILE_MAX_ALLOWED_SIZE, and uploads it, first fetching the folder id from the server when
     * none is cached.
     */
    public void getExternalData(String imgName){
        // get the image file byte values for further processing
        String byteValuesForDb = ImageHandle.convertForUpload(imageFromGalleryBitmap);
        // The size checked is the length of the encoded string, not of the original image file.
        int fileSize = byteValuesForDb.length();
        if (fileSize> ImageHandle.FILE_MAX_ALLOWED_SIZE){
            new ToastDisplayFn(this, getString(R.string.fize_size_warning), ToastDisplayFn.WARNING_MSG).displayToast();
        }else{
            // A profileFolderId of 0 means no id is cached yet, so the upload waits for
            // get_profile_folder_id; on a later upload in the same process the stored id is used
            // directly.
            if (profileFolderId==0){
                // Get folder id from server before proceeding with the upload
                transparentLoader.show();
                ImageHandle.getSpecificFolderInfo(this, "get_profile_folder_id", new ImageHandle.GeneralServerResponse() {
                    @Override
                    public void onGettingImageResponseSuccessFn(JSONObject reply) {
                        transparentLoader.dismiss();
                        try {
                            boolean messageType = reply.getBoolean("message_type");
                            if (messageType){
                                // Stored before the upload starts, so later uploads skip the
                                // folder lookup.
                                profileFolderId = reply.getInt("data");
                                // ready to upload the file
                                uploadImageToServer(byteValuesForDb, false, false, imgName, fileSize, profileFolderId); // upload the file

                            }else{
                                if (reply.has("relogin")){  // trigger relog in alert
                                    ConnectionRequest.handleRelogin(ProfileSettingActivity.this);
                                }else {
                                    new ToastDisplayFn(ProfileSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                                }

                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onGettingImageResponseFailureFn(VolleyError error) {
                        transparentLoader.dismiss();
                        new ToastDisplayFn(ProfileSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                    }
                });
            }else{
                uploadImageToServer(byteValuesForDb, false, false, imgName, fileSize, profileFolderId); // upload the file
            }
        }

    }


    /**
     * Forwards to ImageHandle.uploadImageToServer with this activity's avatar folder name; on
     * success it records the uploaded file as the new avatar, and on refusal it shows the server's
     * own error text.
     */
    private void uploadImageToServer(String imgByteValue, boolean isWatermark, boolean isWatermarkImgFromMyDb, String fileName, int fileSize,
                                     int folderId){
        ImageHandle.uploadImageToServer(this, true, imgByteValue, isWatermark, isWatermarkImgFromMyDb, fileName,
                fileSize, folderId, avatarFolder, new ImageHandle.UploadedSingleImageResponse() {
                    @Override
                    public void onUploadImageResponse(JSONObject reply) {
                        try {
                            boolean messageType = reply.getBoolean("message_type");
                            if (messageType){
                                // update the current image
                                String imageFullPath = reply.getString("save_path");
                                // The value is not used, but getString still requires the key, so
                                // a reply without thumb_path throws and is rethrown below.
                                reply.getString("thumb_path");
                                String fileName = reply.getString("file_name");
                                // The target link is turned into an absolute path before it is
                                // displayed and stored in the avatar tag.
                                String targetLink = ConnectionRequest.getAbsolutePath(reply.getString("target_link"));
                                // Save the avatar path on the profile row server-side
                                updateAvatarPath(fileName, imageFullPath, targetLink);
                            }else{
                                String dbErrorStr = reply.getString("error");
                                new ToastDisplayFn(ProfileSettingActivity.this, dbErrorStr, ToastDisplayFn.WARNING_MSG).displayToast();
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                    }
                });

    }

    /* after an avatar image has been uploaded or chosen, persist its path on
     * the profile and show it immediately. */
    private void updateAvatarPath(String fileName, String imageLink, String targetLink) {
        // Sends upload_avatar_image with the file name and the stored image path; only after the
        // server confirms does the avatar view load targetLink and take it as its tag, so a tap
        // opens the new image.
        JSONObject output = FormatValue.getStandardJson(this);
        try {
            output.put("action", "upload_avatar_image");
            output.put("file_name", fileName);
            output.put("image_link", imageLink);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this, output, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                transparentLoader.dismiss();
                try {
                    if (reply.getBoolean("message_type")) {
                        ImageLoadHelper.loadAvatarImage(ProfileSettingActivity.this, targetLink, profileSettingBinding.profileAvatarImg);
                        profileSettingBinding.profileAvatarImg.setTag(targetLink);
                    } else {
                        if (reply.has("relogin")){
                            ConnectionRequest.handleRelogin(ProfileSettingActivity.this);
                        }else {
                            new ToastDisplayFn(ProfileSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                new ToastDisplayFn(ProfileSettingActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }


    /**
     * Reuses the cached list when it has entries; otherwise it fetches the first page of the
     * folder before showing the sheet.
     */
    private void getImageFiles(){
        if (imageFileList.isEmpty()){
            // Connect to servers to load images
            connectServerToGetImageFiles();
        }else{
            // Display the images on bottomsheet
            displayImageFileBottomSheet();
        }
    }

    /**
     * Requests the avatar folder's files from offset imgFileFromLimit with to_limit
     * imageFileToLimit, appends them to the cache, and shows the sheet; for example, a first call
     * from 0 that returns 12 files leaves the offset at 12.
     */
    private void connectServerToGetImageFiles() {
        JSONObject inputJson = FormatValue.getStandardJson(this);
        try {
            inputJson.put("action", "fetch_files");
            inputJson.put("folder_name", avatarFolder); // profile picture folder name
            inputJson.put("from_limit", imgFileFromLimit);
            inputJson.put("to_limit", imageFileToLimit);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(this, inputJson, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                try {
                    // A count of 0 leaves the offset and the cache unchanged and shows no sheet,
                    // so an empty folder gives no visible response.
                    int numOfReturnedVal = reply.getInt("num_of_returned");
                    if (numOfReturnedVal>0){
                        // sum up the from limit with the returned value to fit the next container for the next call of this function in case the state of the activity isn't destroyed
                        imgFileFromLimit+=numOfReturnedVal;
                        // extract the returned data arr to get the texts
                        JSONArray outputJsonArray = reply.getJSONArray("output");
                        // Guards the loop against an empty output array, even though a positive
                        // count was reported.
                        if (!(outputJsonArray.length()<=0)){
                            for (int i=0; i<outputJsonArray.length(); i++){
                                JSONObject outputJsObj = outputJsonArray.getJSONObject(i); // fileset of each image
                                // Appends in place to the list shared with the adapter, which is
                                // why a later load only needs notifyDataSetChanged.
                                imageFileList.add(ImageFile.getImageFileFromJsonObj(outputJsObj)); // add the new image objects to the current list
                            }

                        }
                        // A missing adapter marks the first load that returned files, and only
                        // then is the adapter built. Later loads refresh the existing adapter
                        // and open the sheet again.
                        if (bottomsheetSingleRecyclerviewWithBtnBinding.recyclerviewBottomsheetSingleWithBtns.getAdapter()==null){
                            // decorate the list
                            FormatValue.decorateRecyclerView(ProfileSettingActivity.this, bottomsheetSingleRecyclerviewWithBtnBinding.recyclerviewBottomsheetSingleWithBtns, true);
                            // set the adapter
                            AdapterImageFile adapterImageFile = new AdapterImageFile(ProfileSettingActivity.this, imageFileList, new AdapterImageFile.SetActionsImageFile() {
                                // Keeps single selection: every item is cleared and redrawn, then
                                // only the tapped item is marked, and its checkbox is set directly
                                // so the tap shows at once.
                                @Override
                                public void onImageFileItemClickFn(View v, CheckBox checkBox, int position) {
                                    // make all false
                                    for(int i=0; i<imageFileList.size(); i++){
                                        imageFileList.get(i).setSelected(false);
                                    }
                                    bottomsheetSingleRecyclerviewWithBtnBinding.recyclerviewBottomsheetSingleWithBtns.getAdapter().notifyDataSetChanged();
                                    // set selected the current one
                                    imageFileList.get(position).setSelected(true);
                                    checkBox.setChecked(true);
                                }

                                @Override
                                public void onImageThumbnailClickFn(int position) {
                                    // The thumbnail opens the file's path full screen, the same
                                    // link used as targetLink if that file is chosen.
                                    ImageFile currImageFileObj = imageFileList.get(position);
                                    showFullScreenImage(currImageFileObj.getPath());
                                }
                            });
                            bottomsheetSingleRecyclerviewWithBtnBinding.recyclerviewBottomsheetSingleWithBtns.setAdapter(adapterImageFile);

                            // start a new alertDialog to prompt user with list of image items
                            displayImageFileBottomSheet(); // to start display the dialog
                        }else{
                            bottomsheetSingleRecyclerviewWithBtnBinding.recyclerviewBottomsheetSingleWithBtns.getAdapter().notifyDataSetChanged(); // notify data changes
                            displayImageFileBottomSheet(); // show the reloaded files
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            // This request showed no loader, so a failure changes nothing on screen and no message
            // appears.
            @Override
            public void onFailureFn(VolleyError error) {
                // got an error from the server
            }
        });
    }

    /**
     * Replaces any sheet that is still open with a new sticky bottom dialog built from the reused
     * list and button views, and rebinds the confirm button so it applies the selected file.
     */
    private void displayImageFileBottomSheet(){
        if (imageFilesDialog!=null && imageFilesDialog.isShowing()){
            imageFilesDialog.dismiss();
        }
        imageFilesDialog = ShowDialog.getStickyDialog(this, getString(R.string.select_file), null,
                bottomsheetSingleRecyclerviewWithBtnBinding.getRoot(), genericSingleButtonForBottomsheetBinding.getRoot(), Gravity.BOTTOM);
        imageFilesDialog.show();

        // **************** SET BUTTONS CLICK EVENTS ************
        genericSingleButtonForBottomsheetBinding.genericSingleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first selected file is used; if none is selected, the click does
                // nothing and the sheet stays open.
                for (int i=0; i<imageFileList.size(); i++){
                    if (imageFileList.get(i).isSelected()){ // only handle one at a time
                        // This file will be used directly as the profile avatar. Its
                        // path is already on the server — no need to re-upload it.
                        String fileName = imageFileList.get(i).getFileName();
                        String imageFullPath = imageFileList.get(i).getSavePath();
                        String targetLink = imageFileList.get(i).getPath();
                        updateAvatarPath(fileName, imageFullPath, targetLink);
                        // Clearing the flag means that when the cached list is reused, the sheet
                        // opens with nothing selected.
                        imageFileList.get(i).setSelected(false); // reset the selected parameter
                        imageFilesDialog.dismiss();
                        break; // exit the loop
                    }
                }

            }
        });
    }

    /**
     * Opens the image at the given link in a full-screen, title-less dialog; tapping anywhere on
     * the image's layout closes it.
     */
    private void showFullScreenImage(String imageLink){
        Dialog imageDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View imageView = layoutInflater.inflate(R.layout.dialog_full_screen_single_image, null);
        ImageLoadHelper.loadAvatarImage(this, imageLink, imageView.findViewById(R.id.fullscreen_image_view));
        imageDialog.setContentView(imageView);
        imageDialog.show();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });
    }

}
