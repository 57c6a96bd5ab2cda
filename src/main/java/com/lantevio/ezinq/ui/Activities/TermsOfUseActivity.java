/*
 * Shows the server's terms of use page: onCreate inflates the binding, sets it as content and
 * passes its toolbar, web view and progress bar to WebPageActivity.showPage.
 */
package com.lantevio.ezinq.ui.Activities;

import android.os.Bundle;

import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityTermsOfUseBinding;

/**
 * Terms of use page of the app's server, opened from Settings and registration.
 */
public class TermsOfUseActivity extends WebPageActivity {
    ActivityTermsOfUseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTermsOfUseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This runs after the layout is set so the toolbar can become the action bar; a non-zero
        // title keeps the toolbar text fixed while pages load.
        showPage(binding.toolbarTermsOfUse, binding.webviewTermsOfUse, binding.progressBarTermsOfUse, R.string.terms_of_use,
                ConnectionRequest.LINK_PREFIX + "public/terms_of_use.php");
    }
}
