package com.lantevio.ezinq.ui.Activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityCancelDeletionBinding;

/**
 * Opens the server's cancel-deletion page for the "cancel_token" extra; the page cancels the pending
 * account deletion. The local deletion state is refreshed by DeletionStatusChecker when account
 * settings resume.
 */
public class CancelDeletionActivity extends AppCompatActivity {

    ActivityCancelDeletionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCancelDeletionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbarCancelDeletion);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.cancel_deletion);
        }

        // A missing extra is sent as an empty token, which the page answers itself.
        String cancelToken = getIntent().getStringExtra("cancel_token");
        if (cancelToken == null) cancelToken = "";

        binding.webviewCancelDeletion.getSettings().setJavaScriptEnabled(true);
        // Links open inside the page view; the progress bar shows while a page loads.
        binding.webviewCancelDeletion.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.progressBarCancelDeletion.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBarCancelDeletion.setVisibility(View.GONE);
            }
        });
        binding.webviewCancelDeletion.loadUrl(ConnectionRequest.LINK_PREFIX + "public/cancel_deletion.php?token="
                + Uri.encode(cancelToken));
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
