/*
 * Shows the server's support page: onCreate inflates the binding, sets it as content and passes
 * its toolbar, web view and progress bar to WebPageActivity.showPage.
 */
package com.lantevio.ezinq.ui.Activities;

import android.os.Bundle;

import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivitySupportBinding;

/**
 * Support page of the app's server, opened from Settings and the help sheets.
 */
public class SupportActivity extends WebPageActivity {
    ActivitySupportBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySupportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This must come after setContentView; the string title replaces the page title, and the
        // address is the server prefix plus a fixed path.
        showPage(binding.toolbarSupport, binding.webviewSupport, binding.progressBarSupport, R.string.support,
                ConnectionRequest.LINK_PREFIX + "public/support.php");
    }
}
