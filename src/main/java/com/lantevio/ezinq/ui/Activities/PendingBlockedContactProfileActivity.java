/*
 * Shows a read-only profile for one contact whose id arrives as the "contact_id" intent extra.
 * onCreate binds the layout, builds a custom action bar, loads the avatar colour palette, reads
 * the id and then asks the server for "fetch_user_details". The order matters: fetchUserDetails
 * reads userId, and populateUserDetails reads randomColors. A success reply fills the avatar and
 * text fields, and a relogin reply goes to ConnectionRequest.handleRelogin. Any other reply, or a
 * missing id, shows a warning toast and finishes; a network failure shows a reload button that
 * repeats the fetch.
 */
package com.lantevio.ezinq.ui.Activities;

import android.content.Context;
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
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.MakeView;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.User;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityPendingBlockedContactProfileBinding;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingBlockedContactProfileActivity extends AppCompatActivity {

    private ActivityPendingBlockedContactProfileBinding activityContactDetailsBinding;
    /**
     * Kept as a field because setSupportToolbar inflates the custom action bar with it, so
     * onCreate must assign it before that call.
     */
    private LayoutInflater layoutInflater;

    private Toolbar contactDetailsToolbar;
    private TextView actionBarTitle, actionBarSubtitle;

    /**
     * Background colours for generated avatars, filled by initViews; indexing uses min and max
     * below, so the array must hold at least 32 entries.
     */
    private int[] randomColors;
    private final int randomColorMin = 0;
    /**
     * Inclusive upper bound: nextInt((31 - 0) + 1) = nextInt(32) yields 0 through 31.
     */
    private final int getRandomColorMax = 31;

    // -1 means no contact id was passed in the intent
    private int userId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityContactDetailsBinding = ActivityPendingBlockedContactProfileBinding.inflate(getLayoutInflater());
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = activityContactDetailsBinding.getRoot();
        setContentView(view);

        // setSupportToolbar needs layoutInflater, and fetchUserDetails needs userId and, through
        // populateUserDetails, randomColors, so these calls must keep this order.
        setSupportToolbar();
        initViews();
        getUserIdFromIntent();
        fetchUserDetails();
    }

    private void setSupportToolbar() {
        contactDetailsToolbar = activityContactDetailsBinding.contactDetailsToolbar;
        setSupportActionBar(contactDetailsToolbar);

        // Inflated without a parent because the action bar attaches it through setCustomView
        // below.
        View actionBarView = layoutInflater.inflate(R.layout.actionbar_layout, null);

        // setDisplayOptions(int) overwrites every display flag, so it must come before
        // setDisplayHomeAsUpEnabled or the up arrow would be cleared again.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(actionBarView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        actionBarTitle = actionBarView.findViewById(R.id.action_bar_title);
        actionBarSubtitle = actionBarView.findViewById(R.id.action_bar_subtitle);

        actionBarTitle.setText(R.string.contact_details);
        // Only the title line is used on this screen.
        actionBarSubtitle.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow behaves exactly like the system back button.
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
            // The -1 default keeps the sentinel if the extra exists but is not an int.
            userId = getIntent().getIntExtra("contact_id", -1);
        }
    }

    private void fetchUserDetails() {
        // No usable id means there is nothing to load, so the screen closes right after the toast.
        if (userId == -1) {
            new ToastDisplayFn(PendingBlockedContactProfileActivity.this,
                    getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            finish();
            return;
        }

        JSONObject params = FormatValue.getStandardJson(PendingBlockedContactProfileActivity.this);
        try {
            params.put("action", "fetch_user_details");
            params.put("user_id", userId);
        } catch (JSONException e) {
            // Wrapped as unchecked, so a failure while building the request crashes instead of
            // sending a request without the user id.
            throw new RuntimeException(e);
        }

        // Spinner shown here; both callbacks hide it first, so it never outlives the request.
        activityContactDetailsBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.VISIBLE);

        ConnectionRequest.connectToServerNoErrorDisplay(PendingBlockedContactProfileActivity.this, params, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject serverMessage) {
                activityContactDetailsBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);

                try {
                    // getBoolean throws if "message_type" is missing, and that JSONException is
                    // rethrown below.
                    boolean messageType = serverMessage.getBoolean("message_type");

                    if (messageType) {
                        User user = User.getUserFromJsonObj(serverMessage);
                        populateUserDetails(user);
                    } else if (serverMessage.has("relogin")) {
                        ConnectionRequest.handleRelogin(PendingBlockedContactProfileActivity.this);
                    } else {
                        new ToastDisplayFn(PendingBlockedContactProfileActivity.this,
                                getString(R.string.user_not_found), ToastDisplayFn.WARNING_MSG).displayToastShort();
                        finish();
                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError volleyError) {
                activityContactDetailsBinding.incTransparentDialog.progressTransparentWrapper.setVisibility(View.GONE);

                new ToastDisplayFn(PendingBlockedContactProfileActivity.this,
                        getString(R.string.conn_err), ToastDisplayFn.WARNING_MSG).displayToastShort();

                // On connection failure the screen stays open with a reload button instead of
                // finishing.
                final View reloadImgbtnWrapper = activityContactDetailsBinding.reloadBtnWrapper.reloadImgbtnWrapper;
                final ImageButton reloadImgbtn = activityContactDetailsBinding.reloadBtnWrapper.reloadImgbtn;

                reloadImgbtnWrapper.setVisibility(View.VISIBLE);
                reloadImgbtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Hidden before refetching so it reappears only if the next attempt fails
                        // too.
                        reloadImgbtnWrapper.setVisibility(View.GONE);
                        fetchUserDetails();
                    }
                });
            }
        });
    }

    private void populateUserDetails(User user) {
        // Without a stored image, a coloured square with a letter is drawn locally; otherwise the
        // thumbnail path is loaded into the same view.
        if (!user.isImgFound()) {
            int dpPixelWidth = MakeView.dpToPx(200, PendingBlockedContactProfileActivity.this);
            int dpPixelHeight = MakeView.dpToPx(200, PendingBlockedContactProfileActivity.this);

            Random random = new Random();
            // Picks one of 32 palette slots, for example nextInt(32) returning 7 selects
            // randomColors[7].
            int randomIndex = random.nextInt((getRandomColorMax - randomColorMin) + 1);
            int selectedColor = randomColors[randomIndex];

            // The first character of the company becomes the avatar letter; an empty company
            // gives no letter.
            String avatarLetter = user.getCompany().isEmpty() ? "" : String.valueOf(user.getCompany().charAt(0));
            // Width and height both come from 200 dp, so the generated avatar is square.
            Bitmap bitmap = MakeView.createImageSquare(dpPixelWidth, dpPixelHeight,
                    selectedColor, avatarLetter);

            activityContactDetailsBinding.contactDetailsAvatar.setImageBitmap(bitmap);
        } else {
            ImageLoadHelper.loadAvatarImage(PendingBlockedContactProfileActivity.this,
                    user.getProfileThumbPath(), activityContactDetailsBinding.contactDetailsAvatar);
        }

        // Joined then trimmed so a missing part leaves no stray space: "Ana" + " " + "" becomes
        // "Ana", and two empty parts become "".
        String contactName = user.getName() + " " + user.getSurname();
        contactName = contactName.trim();
        activityContactDetailsBinding.contactNameInfo.setText(contactName.isEmpty() ? "" : contactName);

        String company = user.getCompany();
        activityContactDetailsBinding.companyInfo.setText(company.isEmpty() ? "" : company);

        String country = user.getCountry();
        // The server sends a country code; it is turned into a display name before showing.
        country = FormatValue.getCountryNameFromCode(PendingBlockedContactProfileActivity.this, country);
        activityContactDetailsBinding.countryInfo.setText(country.isEmpty() ? "" : country);

        String companyDate = user.getCompanyDate();
        activityContactDetailsBinding.companyDateInfo.setText(companyDate.isEmpty() ? "" : companyDate);

        String url = user.getUrl();
        activityContactDetailsBinding.urlInfo.setText(url.isEmpty() ? "" : url);
    }
}
