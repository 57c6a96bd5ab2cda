/*
 * Shows one contact's details, fetched from the server using the ID passed in the launching
 * Intent. onCreate sets the layout and the custom toolbar, loads the placeholder color palette,
 * reads the ID and then starts the request. The ID must be read before fetchUserDetails runs,
 * because that method sends it. A reply either fills the avatar and text fields, triggers a
 * relogin, or closes the screen with a warning. A network failure shows a reload button that
 * repeats the same request.
 */
package com.lantevio.ezinq.ui.Activities;

import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.MakeView;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.User;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityContactDetailsBinding;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactDetailsActivity extends AppCompatActivity {

    private ActivityContactDetailsBinding activityContactDetailsBinding;
    private Toolbar contactDetailsToolbar;
    private LayoutInflater layoutInflater;
    private TextView actionBarTitle;
    private TextView actionBarSubtitle;
    private int userId;
    private int[] randomColors;
    /**
     * This field and getRandomColorMax bound the palette index. nextInt(31 - 0 + 1) is
     * nextInt(32), which yields 0 to 31, so noimgbgcolors must hold at least 32 colors.
     */
    private final int randomColorMin = 0;
    private final int getRandomColorMax = 31;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityContactDetailsBinding = ActivityContactDetailsBinding.inflate(getLayoutInflater());
        // setSupportToolbar inflates the custom action bar layout with this inflater, so it must
        // be assigned before that call.
        layoutInflater =  (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        setContentView(activityContactDetailsBinding.getRoot());

        setSupportToolbar();
        initViews();
        getUserIdFromIntent();
        fetchUserDetails();
    }

    private void setSupportToolbar() {
        contactDetailsToolbar = activityContactDetailsBinding.contactDetailsToolbar;
        setSupportActionBar(contactDetailsToolbar);

        View actionBarLayout = layoutInflater.inflate(R.layout.actionbar_layout, null);
        // setDisplayOptions replaces every display flag, so the up arrow is enabled afterwards;
        // enabling it earlier would have it cleared.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(actionBarLayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        actionBarTitle = actionBarLayout.findViewById(R.id.action_bar_title);
        actionBarSubtitle = actionBarLayout.findViewById(R.id.action_bar_subtitle);

        actionBarTitle.setText(R.string.contact_details);
        actionBarSubtitle.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the up arrow enabled in setSupportToolbar, and pressing it acts
        // like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        randomColors = getResources().getIntArray(R.array.noimgbgcolors);
    }

    private void getUserIdFromIntent() {
        if (getIntent() != null && getIntent().hasExtra("contact_id")) {
            // getIntExtra falls back to -1 when the value cannot be read as an int, which
            // fetchUserDetails treats as invalid.
            userId = getIntent().getIntExtra("contact_id", -1);
        }
    }

    private void fetchUserDetails() {
        // A -1 ID closes the screen with a warning before any request is sent.
        if (userId == -1) {
            new ToastDisplayFn(ContactDetailsActivity.this, getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            finish();
            return;
        }

        // Starts from the app's standard request object and adds the action name and contact ID. A
        // JSONException from put is rethrown unchecked.
        JSONObject myObj = FormatValue.getStandardJson(this);

        try {
            myObj.put("action", "fetch_user_details");
            myObj.put("user_id", userId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        //Show progress
        activityContactDetailsBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.VISIBLE);

        // Both callbacks hide the progress overlay first, so it does not stay visible after either
        // a reply or a failure.
        ConnectionRequest.connectToServerNoErrorDisplay(this, myObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject serverReplyObj) {
                activityContactDetailsBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);

                try {
                    // A true message_type means the reply carries the user's fields. A false value
                    // with a relogin key starts a relogin. Any other false reply shows a warning
                    // and closes the screen.
                    if (serverReplyObj.getBoolean("message_type")) {
                        User user = User.getUserFromJsonObj(serverReplyObj);
                        populateUserDetails(user);
                    } else {
                        if (serverReplyObj.has("relogin")) {
                            ConnectionRequest.handleRelogin(ContactDetailsActivity.this);
                        } else {
                            new ToastDisplayFn(ContactDetailsActivity.this, getString(R.string.user_not_found), ToastDisplayFn.WARNING_MSG).displayToastShort();
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                activityContactDetailsBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);
                new ToastDisplayFn(ContactDetailsActivity.this, getString(R.string.conn_err), ToastDisplayFn.WARNING_MSG).displayToastShort();

                View reloadImgbtnWrapperView = activityContactDetailsBinding.reloadBtnWrapper.reloadImgbtnWrapper;
                ImageButton reloadImgbtn = activityContactDetailsBinding.reloadBtnWrapper.reloadImgbtn;
                reloadImgbtnWrapperView.setVisibility(View.VISIBLE);

                // Each click hides the button and reruns the whole fetch. That shows the overlay
                // again, and another failure shows the button again with a new listener.
                reloadImgbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reloadImgbtnWrapperView.setVisibility(View.GONE);
                        fetchUserDetails();
                    }
                });
            }
        });
    }

    private void populateUserDetails(User user) {
        // Load user avatar
        if (user.getProfileThumbPath().isEmpty()) {
            // With no thumbnail path, a 200 by 200 dp square is drawn locally, filled with a
            // random palette color and the company's first letter.
            int width = MakeView.dpToPx(200, this), height = MakeView.dpToPx(200, this);
            Random random = new Random();
            int randomColorIndex = random.nextInt(getRandomColorMax - randomColorMin + 1);
            int imgBgColor = randomColors[randomColorIndex];


            // The placeholder letter is the company's first character, or empty when there is
            // no company.
            Bitmap imageBitmap = MakeView.createImageSquare(
                    width, height,
                    imgBgColor, user.getCompany().isEmpty() ? "" : String.valueOf(user.getCompany().charAt(0))
            );

            activityContactDetailsBinding.contactDetailsAvatar.setImageBitmap(imageBitmap);
        } else {
            // If a real URL exist - use it with Glide to download the image into the ImageView
            Glide
                    .with(this)
                    .load(user.getProfileThumbPath())
                    .into(activityContactDetailsBinding.contactDetailsAvatar);
        }

        // Joining and then trimming drops the space when one part is empty. For example, name Ana
        // with an empty surname gives Ana, not Ana followed by a space.
        String contactNameInfo = (user.getName() + " " + user.getSurname()).trim();
        activityContactDetailsBinding.contactNameInfo.setText(contactNameInfo.isEmpty() ? "" : contactNameInfo);

        String company = user.getCompany();
        activityContactDetailsBinding.companyInfo.setText(company.isEmpty() ? "" : company);

        String countryName = FormatValue.getCountryNameFromCode(this, user.getCountry());
        activityContactDetailsBinding.countryInfo.setText(countryName.isEmpty() ? "" : countryName);

        String companyDate = user.getCompanyDate();
        activityContactDetailsBinding.companyDateInfo.setText(companyDate.isEmpty() ? "" : companyDate);

        String url = user.getUrl();
        activityContactDetailsBinding.urlInfo.setText(url.isEmpty() ? "" : url);
    }
}
