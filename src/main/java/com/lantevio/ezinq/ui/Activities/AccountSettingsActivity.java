/*
 * Shows account settings: a row that opens the deletion warning flow, and a button that opens
 * CancelDeletionActivity with the stored cancel token. On every resume, DeletionStatusChecker
 * reports whether a deletion is pending, and the warning section is shown with the days left or
 * hidden.
 */
package com.lantevio.ezinq.ui.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lantevio.ezinq.Data.Objects.DeletionStatusChecker;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityAccountSettingsBinding;

public class AccountSettingsActivity extends AppCompatActivity {

    ActivityAccountSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbarAccountSettings);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.account_settings);
        }

        binding.deleteAccountWrapper.setOnClickListener(v -> {
            startActivity(new Intent(AccountSettingsActivity.this, AccountDeletionWarningActivity.class));
        });

        binding.cancelDeletionBtn.setOnClickListener(v -> {
            // The token saved by KeepLoggedIn when deletion was requested is forwarded as the
            // cancel_token extra.
            String token = KeepLoggedIn.getDeletionCancelToken(this);
            Intent intent = new Intent(AccountSettingsActivity.this, CancelDeletionActivity.class);
            intent.putExtra("cancel_token", token);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the warning is refreshed after returning from the deletion or
        // cancel screens; the message argument of the callback is not used here.
        DeletionStatusChecker.checkAndUpdate(this, (isPending, daysRemaining, message) -> {
            updateDeletionWarningUI(isPending, daysRemaining);
        });
    }

    private void updateDeletionWarningUI(boolean isPending, int daysRemaining) {
        if (isPending) {
            String warningText;
            // Zero or fewer days shows the last-day text; otherwise the count is formatted into
            // the days text, e.g. 3 gives deletion_warning_days filled with 3.
            if (daysRemaining < 1) {
                warningText = getString(R.string.deletion_warning_last_day);
            } else {
                warningText = FormatValue.formatString(this, R.string.deletion_warning_days, daysRemaining);
            }
            binding.deletionWarningText.setText(warningText);
            binding.deletionWarningSection.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the section's space from the layout when no deletion is pending.
            binding.deletionWarningSection.setVisibility(View.GONE);
        }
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
