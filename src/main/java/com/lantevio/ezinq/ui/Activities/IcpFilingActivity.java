/*
 * Loads one fixed external address into this screen's web view through WebPageActivity.showPage,
 * with this layout's toolbar and progress bar.
 */
package com.lantevio.ezinq.ui.Activities;

import android.os.Bundle;

import com.lantevio.ezinq.databinding.ActivityIcpFilingBinding;

/**
 * The ICP filing register's site, opened from the filing number on the About screen. The toolbar
 * shows the loaded page's title.
 */
public class IcpFilingActivity extends WebPageActivity {
    private static final String ICP_FILING_URL = "https://beian.miit.gov.cn";

    ActivityIcpFilingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIcpFilingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 0 stands where other pages pass a title resource, so no fixed title is given here.
        showPage(binding.toolbarIcpFiling, binding.webviewIcpFiling, binding.progressBarIcpFiling, 0,
                ICP_FILING_URL);
    }
}
