/*
 * Shows the server's privacy policy page: onCreate inflates the view binding, makes its root the
 * content view, then hands the toolbar, web view and progress bar to WebPageActivity.showPage.
 */
package com.lantevio.ezinq.ui.Activities;

import android.os.Bundle;

import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityPrivacyPolicyBinding;

/**
 * Privacy policy page of the app's server, opened from login, Settings and registration.
 */
public class PrivacyPolicyActivity extends WebPageActivity {
    ActivityPrivacyPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This must follow setContentView so the bound views are on screen; the non-zero title
        // fixes the toolbar text, and the URL is the shared server prefix plus a fixed path.
        showPage(binding.toolbarPrivacyPolicy, binding.webviewPrivacyPolicy, binding.progressBarPrivacyPolicy, R.string.privacy_policy,
                ConnectionRequest.LINK_PREFIX + "public/privacy_policy.php");
    }
}
