package com.lantevio.ezinq.ui.Activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lantevio.ezinq.databinding.ActivityIcpFilingBinding;

/**
 * The ICP filing register's site, opened from the filing number on the About screen. The toolbar
 * shows the loaded page's title.
 */
public class IcpFilingActivity extends AppCompatActivity {
    private static final String ICP_FILING_URL = "https://beian.miit.gov.cn";

    ActivityIcpFilingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIcpFilingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbarIcpFiling);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.webviewIcpFiling.getSettings().setJavaScriptEnabled(true);

        // Links open inside the page view; the progress bar shows while a page loads.
        binding.webviewIcpFiling.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.progressBarIcpFiling.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBarIcpFiling.setVisibility(View.GONE);
                if (getSupportActionBar() != null) getSupportActionBar().setTitle(view.getTitle());
            }
        });
        binding.webviewIcpFiling.loadUrl(ICP_FILING_URL);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
