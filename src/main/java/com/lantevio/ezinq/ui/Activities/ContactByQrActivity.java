/*
 * Shows the profile of one user, whose id arrives in the launching intent, and lets the viewer add
 * that user as a contact. onCreate sets up the toolbar, loads the avatar colour table and wires
 * the add button. It then reads the id and starts fetchUserDetails, whose reply fills the avatar,
 * name, company, country, date and url fields through populateUserDetails. A failed fetch shows a
 * reload button that reruns the same request. addContact sends the id with the company text
 * currently shown, and on a success code returns to MainActivity after one second.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.MakeView;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.User;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityContactByQrBinding;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactByQrActivity extends AppCompatActivity {
    private ActivityContactByQrBinding activityContactByQrBinding;
    private Toolbar contactByQrToolbar;
    private TextView actionBarTitle, actionBarSubtitle;
    private LayoutInflater layoutInflater;
    /**
     * Colour values from the noimgbgcolors array resource, loaded in initViews.
     * populateUserDetails indexes it with a random value from 0 to 31, so the array needs at least
     * 32 entries.
     */
    private int[] randomColors;
    private final int randomColorMin = 0, getRandomColorMax = 31;
    /**
     * Id of the user shown. It stays 0 when the intent has no contact_id extra, and it is both the
     * user_id of the fetch and the contact_id of the add request.
     */
    private int contactId;
    /**
     * Integer message_type codes of the add-contact reply; any code other than the first two goes
     * to the relogin check and then to the warning branch.
     */
    final int SUCCESS_RETURN = 1, WARNING_RETURN = 2, FAILURE_RETURN = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContactByQrBinding = ActivityContactByQrBinding.inflate(getLayoutInflater());
        // Kept in a field because setSupportToolbar inflates the custom action bar view with it,
        // so it must be set before that call.
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(activityContactByQrBinding.getRoot());

        // Order matters: initViews loads randomColors before any reply can reach
        // populateUserDetails, and getContactIdFromIntent must fill contactId before
        // fetchUserDetails checks and sends it.
        setSupportToolbar();
        initViews();
        getContactIdFromIntent();

        // fetch user details
        fetchUserDetails();
    }

    /**
     * Replaces the standard title with the actionbar_layout view, showing only its title text and
     * hiding the subtitle; the up arrow it enables is handled in onOptionsItemSelected.
     */
    private void setSupportToolbar() {
        contactByQrToolbar = activityContactByQrBinding.contactByQrToolbar;
        setSupportActionBar(contactByQrToolbar);

        // get the action bar view
        View actionBarView = layoutInflater.inflate(R.layout.actionbar_layout, null);

        // Set the custom ActionBar view to the centre of the action bar
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(actionBarView);

        // Set the left side of the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // get access to custom layout view items
        actionBarTitle = actionBarView.findViewById(R.id.action_bar_title);
        actionBarSubtitle = actionBarView.findViewById(R.id.action_bar_subtitle);

        actionBarTitle.setText(R.string.add_contact);
        actionBarSubtitle.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow behaves like the system back action; any other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        randomColors = getResources().getIntArray(R.array.noimgbgcolors);
        // The button works at once, before the fetch answers; addContact then sends whatever
        // company text the field holds at that moment.
        activityContactByQrBinding.addContactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addContact();
            }
        });
    }

    /**
     * Reads contact_id only when present. getIntExtra returns the -1 default when the extra exists
     * but is not an int, which fetchUserDetails treats as missing; without the extra the field
     * keeps 0.
     */
    private void getContactIdFromIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("contact_id")) {
                contactId = getIntent().getIntExtra("contact_id", -1);
            }
        }
    }

    /**
     * Requests the user's details and shows the inline progress overlay until the reply or error
     * arrives. The reload button can run it again, each time with the same contactId.
     */
    private void fetchUserDetails() {
        // check if data pass to activity is null
        if (contactId == -1) {
            // display toast notification
            new ToastDisplayFn(ContactByQrActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();

            // close activity
            finish();
            // finish only schedules the close, so the return is what stops the request below from
            // being built and sent.
            return;
        }

        //prepare request
        JSONObject connectionData = FormatValue.getStandardJson(this);
        // put with a non-null key and an int value cannot fail, so this catch only satisfies the
        // checked exception.
        try {
            connectionData.put("action", "fetch_user_details");
            connectionData.put("user_id", contactId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        //show dialog
        activityContactByQrBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.VISIBLE);

        ConnectionRequest.connectToServerNoErrorDisplay(this, connectionData, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                //close transparent dialog
                activityContactByQrBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);

                // Here message_type is read as a boolean, and true means the user was found.
                // getBoolean also accepts the strings true and false; anything else throws
                // JSONException, which the catch below rethrows unchecked.
                try {
                    //get response from server
                    if (response.getBoolean("message_type")) {
                        // get user info object
                        User userInfo = User.getUserFromJsonObj(response);

                        // set data in fields
                        populateUserDetails(userInfo);
                    }else {
                        // A relogin key takes priority over the not-found toast, and this branch
                        // does not call finish itself but leaves it to
                        // ConnectionRequest.handleRelogin.
                        if (response.has("relogin")) {
                            ConnectionRequest.handleRelogin(ContactByQrActivity.this);
                        } else {
                            // display warning toast notification
                            new ToastDisplayFn(ContactByQrActivity.this, getString(R.string.user_not_found), ToastDisplayFn.WARNING_MSG).displayToastShort();

                            // There is nothing to show without a user, so the screen closes after
                            // the toast.
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

            // On a failure the overlay hides and the reload button appears. Setting a listener
            // replaces any earlier one, so after repeated failures one tap still makes exactly one
            // retry.
            @Override
            public void onFailureFn(VolleyError failureError) {
                // close the progress indicator
                activityContactByQrBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);

                // display toast notification
                new ToastDisplayFn(ContactByQrActivity.this, getString(R.string.conn_err), ToastDisplayFn.WARNING_MSG).displayToastShort();

                // Get views with full definition
                View reloadBtnWrapper = activityContactByQrBinding.reloadBtnWrapper.reloadImgbtnWrapper;
                ImageButton reloadBtn = activityContactByQrBinding.reloadBtnWrapper.reloadImgbtn;

                // show reload button
                reloadBtnWrapper.setVisibility(View.VISIBLE);

                // set onclick listener
                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    // Hiding the button first keeps it out of sight while the new request runs;
                    // another failure shows it again.
                    @Override
                    public void onClick(View view) {
                        // hide reload button
                        reloadBtnWrapper.setVisibility(View.GONE);

                        // fetch user details
                        fetchUserDetails();
                    }
                });
            }
        });
    }

    /**
     * Fills the header from a fetched User. Without an image it draws a 200 by 200 dp square in a
     * randomly chosen colour, holding the first character of the company name. Otherwise it loads
     * the thumbnail path into the same avatar view.
     */
    private void populateUserDetails(User userDetails) {
        // set contact profile
        if (!userDetails.isImgFound()) {
            int width = MakeView.dpToPx(200, this);
            int height = MakeView.dpToPx(200, this);

            // generate a random number
            Random random = new Random();
            // nextInt(31 + 1 - 0) = nextInt(32) gives 0..31. The result is used as an index
            // without adding randomColorMin, so it only matches the range while the minimum is 0.
            // An empty company name gives a letter avatar with no letter.
            int getRandomIndex = random.nextInt(getRandomColorMax + 1 - randomColorMin);

            // get the image view to populate with a bitmap
            String firstLetter = userDetails.getCompany().isEmpty() ? "" : String.valueOf(userDetails.getCompany().charAt(0));
            // A new colour is picked on every call, so a reload can give the same user a different
            // background.
            Bitmap firstLetterBitmap = MakeView.createImageSquare(width, height, randomColors[getRandomIndex], firstLetter);
            activityContactByQrBinding.contactByQrAvatar.setImageBitmap(firstLetterBitmap);
        } else {
            ImageLoadHelper.loadAvatarImage(
                this, userDetails.getProfileThumbPath(), activityContactByQrBinding.contactByQrAvatar
            );
        }

        //merge name and surname
        String name = userDetails.getName() + " " + userDetails.getSurname();
        // Trim removes the joining space when one part is empty. For example, name A with an empty
        // surname gives "A " and trims to A, and both parts empty give an empty string.
        name = name.trim();
        activityContactByQrBinding.contactByQrNameInfo.setText(name.isEmpty() ? "" : name);

        //set company name
        activityContactByQrBinding.companyByQrInfo.setText(userDetails.getCompany().isEmpty() ? "" : userDetails.getCompany());

        //set country location
        String countryName = FormatValue.getCountryNameFromCode(this, userDetails.getCountry());
        // The country arrives as a code and is turned into a display name before being shown.
        activityContactByQrBinding.countryByQrInfo.setText(countryName.isEmpty() ? "" : countryName);

        //set company date
        activityContactByQrBinding.companyDateByQrInfo.setText(userDetails.getCompanyDate().isEmpty() ? "" : userDetails.getCompanyDate());

        //set url
        activityContactByQrBinding.urlByQrInfo.setText(userDetails.getUrl().isEmpty() ? "" : userDetails.getUrl());
    }

    /**
     * Asks the server to add or update the shown user as a contact, with a ShowDialog loading
     * dialog open until the reply or error arrives.
     */
    private void addContact() {
        //prepare request
        JSONObject connectionData = FormatValue.getStandardJson(this);
        try {
            connectionData.put("action", "add_or_update_contact_by_qr");
            connectionData.put("contact_id", contactId);
            // The company comes from the displayed text, so it is what populateUserDetails last
            // put there, or the field's initial text if the fetch has not finished.
            connectionData.put("contact_company", activityContactByQrBinding.companyByQrInfo.getText().toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        //show dialog
        ShowDialog showDialog = new ShowDialog(ContactByQrActivity.this);
        Dialog transparentLoadingDailog = showDialog.getTransparentLoadingDialog();
        transparentLoadingDailog.show();

        ConnectionRequest.connectToServerNoErrorDisplay(ContactByQrActivity.this, connectionData, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                //close transparent dialog
                transparentLoadingDailog.dismiss();

                try {
                    //get response from server
                    //1 - success 2 - warning/not done properly 3 - connections error
                    Object messageObj;
                    // Unlike the fetch reply, message_type is read as an int here; getInt also
                    // parses numeric strings and throws JSONException for anything else.
                    int messageType = response.getInt("message_type");
                    // Codes 1 and 2 both show the server message, as a success or a warning toast;
                    // only code 1 leaves the screen.
                    if (messageType == SUCCESS_RETURN || messageType == WARNING_RETURN) {
                        messageObj = response.get("message");
                        // display message
                        int messageTypeToDisplay = ToastDisplayFn.SUCCESS_MSG;
                        if (messageType == WARNING_RETURN) {
                            messageTypeToDisplay = ToastDisplayFn.WARNING_MSG;
                        }

                        // get returns the raw JSON value, which may be of any JSON type, and
                        // formatServerMessage turns it into display text.
                        new ToastDisplayFn(ContactByQrActivity.this, FormatValue.formatServerMessage(messageObj), messageTypeToDisplay).displayToast();

                        //if success navigate back to main activity after 1 second
                        if (messageType == SUCCESS_RETURN) {
                            // The one-second delay lets the toast be seen before MainActivity
                            // starts and this screen finishes; the Handler posts on the looper of
                            // the thread that creates it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // start main activity
                                    Intent intent = new Intent(ContactByQrActivity.this, MainActivity.class);
                                    startActivity(intent);

                                    // finish this activity
                                    finish();
                                }
                            }, 1000);
                        }
                    } else if(response.has("relogin")) {
                        // relogin is checked only when the code is neither 1 nor 2; without that
                        // key the server message is shown as a warning.
                        ConnectionRequest.handleRelogin(ContactByQrActivity.this);
                    }else {
                        messageObj = response.get("message");
                        // display message
                        new ToastDisplayFn(ContactByQrActivity.this, FormatValue.formatServerMessage(messageObj), ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

            // A network failure only closes the dialog and shows a toast, so the user can try
            // again with the add button.
            @Override
            public void onFailureFn(VolleyError failureError) {
                //close transparent dialog
                transparentLoadingDailog.dismiss();

                //display toast
                new ToastDisplayFn(ContactByQrActivity.this, getString(R.string.conn_err), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }
}
