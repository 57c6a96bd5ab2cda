/*
 * Shows a settings screen that loads the user's company and username from the server, routes taps
 * on each settings row to its own activity, and logs the user out. onCreateView builds the
 * binding, creates the loader dialog, starts the profile request and attaches this fragment as the
 * click listener; onClick then compares the tapped view's id against the binding's rows. A menu
 * item opens a QR scanner whose result is parsed as JSON and handed to Contacts.findUserByQrCode.
 * The contacts row label is kept in sync with a shared badge count that the view lifecycle
 * observes.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.Contacts;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Receivers.PollingForegroundService;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.FragmentHomeSettingsBinding;
import com.lantevio.ezinq.ui.Activities.AboutSettingsActivity;
import com.lantevio.ezinq.ui.Activities.AccountSettingsActivity;
import com.lantevio.ezinq.ui.Activities.CategorySettingActivity;
import com.lantevio.ezinq.ui.Activities.ColumnSettingActivity;
import com.lantevio.ezinq.ui.Activities.ContactSettingActivity;
import com.lantevio.ezinq.ui.Activities.CustomUserSettingActivity;
import com.lantevio.ezinq.ui.Activities.DownloadSettingActivity;
import com.lantevio.ezinq.ui.Activities.ExpenseTitleSettingActivity;
import com.lantevio.ezinq.ui.Activities.ImageFoldersSettingActivity;
import com.lantevio.ezinq.ui.Activities.LoginActivity;
import com.lantevio.ezinq.ui.Activities.PrivacyPolicyActivity;
import com.lantevio.ezinq.ui.Activities.ProfileSettingActivity;
import com.lantevio.ezinq.ui.Activities.SearchTranslationActivity;
import com.lantevio.ezinq.ui.Activities.SubuserSettingActivity;
import com.lantevio.ezinq.ui.Activities.SupportActivity;
import com.lantevio.ezinq.ui.Activities.TermsOfUseActivity;
import com.lantevio.ezinq.ui.Activities.WordSettingActivity;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeSettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and read later by the profile callback, the badge observer and onClick,
     * so these all depend on onCreateView having run first.
     */
    FragmentHomeSettingsBinding fragmentHomeSettingsBinding;
    // HELPER
    ShowDialog loadDialog;
    /**
     * Obtained from loadDialog in initViews; fetchProfile shows it and both of its callbacks
     * dismiss it.
     */
    Dialog transparentLoader;

    /**
     * Registered as a field so it exists before the fragment is created, which result launchers
     * require. Null contents mean the scan was cancelled and nothing happens. Scanned text must
     * parse as a JSON object; otherwise a warning toast is shown.
     */
    ActivityResultLauncher<ScanOptions> barcodeLauncer = registerForActivityResult(new ScanContract(), result -> {
        if (result.getContents() != null) {
            try {
                JSONObject contentsToJSON = new JSONObject(result.getContents());
                Contacts.findUserByQrCode(getActivity(), contentsToJSON);

            } catch (JSONException e) {
                new ToastDisplayFn(getContext(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        }
    });


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with the fragment's own inflater and not attached to the container; the root is
        // returned at the end of this method.
        fragmentHomeSettingsBinding = FragmentHomeSettingsBinding.inflate(getLayoutInflater());

        // Without this call onOptionsItemSelected would not receive the scan menu item.
        setHasOptionsMenu(true);
        // Keeps the fragment instance across configuration changes, but onCreateView still runs
        // again, so the binding is re-inflated and the profile is fetched again.
        setRetainInstance(true);

        // initViews must run before fetchProfile, which calls show() on transparentLoader and
        // would otherwise hit a null field.
        initViews();
        fetchProfile();

        /**
         *  Defining onClicks
         */

        fragmentHomeSettingsBinding.settingsUsernameWrapper.setOnClickListener(this);
        fragmentHomeSettingsBinding.folderSettingsWrapper.setOnClickListener(this);
        fragmentHomeSettingsBinding.columnSettingsWrapper.setOnClickListener(this);
        fragmentHomeSettingsBinding.expenseTitlesSettingsWrapper.setOnClickListener(this);
        // This row is hidden and gets no listener here, so its branch in onClick is not reached
        // through this fragment.
        fragmentHomeSettingsBinding.customUsersSettingsWrapper.setVisibility(View.GONE);
        fragmentHomeSettingsBinding.customUsersSettingsDivider.setVisibility(View.GONE);
        fragmentHomeSettingsBinding.addWordSettingsWrapper.setOnClickListener(this);
        fragmentHomeSettingsBinding.translationSettingsWrapper.setOnClickListener(this);
        fragmentHomeSettingsBinding.productCategoriesSettingsWrapper.setOnClickListener(this);
        fragmentHomeSettingsBinding.subUsersSettingsWrapper.setOnClickListener(this);
        fragmentHomeSettingsBinding.downloadsSettingsWrapper.setOnClickListener(this);
        fragmentHomeSettingsBinding.logoutSettingsWrapper.setOnClickListener(this);
        fragmentHomeSettingsBinding.contactsSettingsWrapper.setOnClickListener(this);
        fragmentHomeSettingsBinding.privacyPolicySettingsWrapper.setOnClickListener(this);
        fragmentHomeSettingsBinding.supportSettingsWrapper.setOnClickListener(this);
        fragmentHomeSettingsBinding.termsOfUseSettingsWrapper.setOnClickListener(this);
        fragmentHomeSettingsBinding.accountSettingsWrapper.setOnClickListener(this);
        fragmentHomeSettingsBinding.aboutSettingsWrapper.setOnClickListener(this);

        return fragmentHomeSettingsBinding.getRoot();


    }

    private static final boolean SHOW_CUSTOM_USERS_SETTINGS = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed while
        // the retained fragment lives on.
        NotificationViewModel.getInstance().getContactBadgeCount().observe(getViewLifecycleOwner(), count -> {
            TextView textView = fragmentHomeSettingsBinding.contactsSettingsText;

            // For a count of 3, " (3)" is appended. If the base string were 8 characters, the red
            // span would cover indices 8 to 12, which is exactly the appended part.
            if (count != null && count > 0) {
                String originalText = getString(R.string.contacts);
                String appendText = " (" + count + ")";

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the count from
                // taking the red color.
                android.text.SpannableStringBuilder spannable = new android.text.SpannableStringBuilder(originalText + appendText);
                spannable.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.RED),
                        originalText.length(),
                        originalText.length() + appendText.length(),
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(spannable);
            } else {
                // A null, zero or negative count restores the plain label, clearing any count a
                // previous emission appended.
                textView.setText(getString(R.string.contacts));
            }
        });
    }

    private void initViews() {
        loadDialog = new ShowDialog(getActivity());
        transparentLoader = loadDialog.getTransparentLoadingDialog();

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.home_settings_scan_menuitem) {
            ScanQr();

            // Returning true consumes the event; any other item falls through to the default
            // handling.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void ScanQr() {
        // Restricts scanning to QR codes with a beep and a fixed orientation. The result arrives
        // in barcodeLauncer's callback, not here.
        ScanOptions options = new ScanOptions();
        options.setBeepEnabled(true);
        options.setOrientationLocked(true);
        options.setPrompt(getString(R.string.scan_prompt));
        options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);

        barcodeLauncer.launch(options);
    }

    private void fetchProfile() {
        // Starts from the shared request body built by FormatValue and adds the action name the
        // server dispatches on.
        JSONObject batchReq = FormatValue.getStandardJson(getContext());

        try {
            batchReq.put("action", "load_profile");
        } catch (JSONException e) {
            // put only throws for a null name or a non-finite number, and neither can occur with
            // this literal.
            throw new RuntimeException(e);
        }

        // Shown before the request is sent; every reply path below dismisses it.
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), batchReq, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                transparentLoader.dismiss();

                // Keys are read in order. If company is missing, both stay null and setText(null)
                // leaves both TextViews empty. If only thumb_img is missing, both names are
                // already assigned and still shown, but the warning toast appears.
                String company = null, username = null;

                try {
                    company = reply.getString("company");
                    username = reply.getString("username");
                    String thumb_img = reply.getString("thumb_img");
                } catch (JSONException e) {
                    new ToastDisplayFn(getContext(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
                }

                fragmentHomeSettingsBinding.company.setText(company);
                fragmentHomeSettingsBinding.username.setText(username);

            }

            @Override
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                new ToastDisplayFn(getContext(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToastShort();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each branch matches one row's id from the binding. An id with no matching row does
        // nothing.
        int viewId = view.getId();

        if (viewId == fragmentHomeSettingsBinding.settingsUsernameWrapper.getId()) {
            Intent intent = new Intent(getActivity(), ProfileSettingActivity.class);
            startActivity(intent);
        } else if (viewId == fragmentHomeSettingsBinding.folderSettingsWrapper.getId()) {
            Intent intent = new Intent(getActivity(), ImageFoldersSettingActivity.class);
            startActivity(intent);
        } else if (viewId == fragmentHomeSettingsBinding.columnSettingsWrapper.getId()) {
            Intent intent = new Intent(getActivity(), ColumnSettingActivity.class);
            startActivity(intent);
        } else if (viewId == fragmentHomeSettingsBinding.expenseTitlesSettingsWrapper.getId()) {
            Intent intent = new Intent(getActivity(), ExpenseTitleSettingActivity.class);
            startActivity(intent);
        } else if (viewId == fragmentHomeSettingsBinding.customUsersSettingsWrapper.getId()) {
            Intent intent = new Intent(getActivity(), CustomUserSettingActivity.class);
            startActivity(intent);
        } else if (viewId == fragmentHomeSettingsBinding.addWordSettingsWrapper.getId()) {
            Intent intent = new Intent(getActivity(), WordSettingActivity.class);
            startActivity(intent);
        } else if (viewId == fragmentHomeSettingsBinding.translationSettingsWrapper.getId()) {
            Intent intent = new Intent(getActivity(), SearchTranslationActivity.class);
            startActivity(intent);
        } else if (viewId == fragmentHomeSettingsBinding.productCategoriesSettingsWrapper.getId()) {
            Intent intent = new Intent(getActivity(), CategorySettingActivity.class);
            startActivity(intent);
        } else if (viewId == fragmentHomeSettingsBinding.subUsersSettingsWrapper.getId()) {
            Intent intent = new Intent(getActivity(), SubuserSettingActivity.class);
            startActivity(intent);
        } else if (viewId == fragmentHomeSettingsBinding.downloadsSettingsWrapper.getId()) {
            Intent intent = new Intent(getActivity(), DownloadSettingActivity.class);
            startActivity(intent);
        }else if (viewId == fragmentHomeSettingsBinding.privacyPolicySettingsWrapper.getId()) {
            Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
            startActivity(intent);
        }else if (viewId == fragmentHomeSettingsBinding.supportSettingsWrapper.getId()) {
            Intent intent = new Intent(getActivity(), SupportActivity.class);
            startActivity(intent);
        } else if (viewId == fragmentHomeSettingsBinding.termsOfUseSettingsWrapper.getId()) {
            Intent intent = new Intent(getActivity(), TermsOfUseActivity.class);
            startActivity(intent);
        } else if (viewId == fragmentHomeSettingsBinding.aboutSettingsWrapper.getId()) {
            Intent intent = new Intent(getActivity(), AboutSettingsActivity.class);
            startActivity(intent);
        } else if (viewId == fragmentHomeSettingsBinding.accountSettingsWrapper.getId()) {
            Intent intent = new Intent(getActivity(), AccountSettingsActivity.class);
            startActivity(intent);
        } else if (viewId == fragmentHomeSettingsBinding.logoutSettingsWrapper.getId()) {
            // Logout runs in this order: stored data is cleared, the polling service is stopped, a
            // toast is shown, and the login screen opens after a delay.
            KeepLoggedIn.ClearAllData(getContext());

            // Stop the Service After Logout
            Intent stopService = new Intent(getActivity(), PollingForegroundService.class);
            getActivity().stopService(stopService);

            new ToastDisplayFn(getContext(), getString(R.string.logout_toast), ToastDisplayFn.INFO_MSG).displayToastShort();

            // The Handler binds to the looper of the current thread, which is the UI thread inside
            // a click callback. The runnable fires 1500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity is looked up again because the fragment may have been detached
                    // during the delay; in that case nothing happens.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(loginIntent);
                    // Finishing the hosting activity removes it from the back stack, so pressing
                    // back from the login screen does not return here.
                    activity.finish();
                }
            }, 1500);
        } else if (viewId == fragmentHomeSettingsBinding.contactsSettingsWrapper.getId()) {
            Intent intent = new Intent(getActivity(), ContactSettingActivity.class);
            startActivity(intent);
        }

    }


}
