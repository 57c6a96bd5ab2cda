package com.lantevio.ezinq.ui.Activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityPrivacyPolicyBinding;

/**
 * Privacy policy page of the app's server, opened from login, Settings and registration.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    ActivityPrivacyPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbarPrivacyPolicy);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.privacy_policy);
        }

        // Links open inside the page view; the progress bar shows while a page loads.
        binding.webviewPrivacyPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.progressBarPrivacyPolicy.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBarPrivacyPolicy.setVisibility(View.GONE);
            }
        });
        binding.webviewPrivacyPolicy.loadUrl(ConnectionRequest.LINK_PREFIX + "public/privacy_policy.php");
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
