/*
 * Builds the cancel-deletion address from the shared LINK_PREFIX and the token extra. It hands
 * that address, together with this layout's toolbar, web view and progress bar, to
 * WebPageActivity.showPage.
 */
package com.lantevio.ezinq.ui.Activities;

import android.net.Uri;
import android.os.Bundle;

import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityCancelDeletionBinding;

/**
 * Opens the server's cancel-deletion page for the "cancel_token" extra; the page cancels the pending
 * account deletion. The local deletion state is refreshed by DeletionStatusChecker when account
 * settings resume.
 */
public class CancelDeletionActivity extends WebPageActivity {
    ActivityCancelDeletionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCancelDeletionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra is sent as an empty token, which the page answers itself.
        String cancelToken = getIntent().getStringExtra("cancel_token");
        if (cancelToken == null) cancelToken = "";
        // Uri.encode keeps characters such as & or + in the token from breaking the query string,
        // so the page receives the token unchanged.
        showPage(binding.toolbarCancelDeletion, binding.webviewCancelDeletion, binding.progressBarCancelDeletion,
                R.string.cancel_deletion,
                ConnectionRequest.LINK_PREFIX + "public/cancel_deletion.php?token=" + Uri.encode(cancelToken));
    }
}
