/*
 * Shows the deletion warning with an up arrow and one proceed button; the button starts the
 * confirm activity and closes this one, while up or back simply finishes. The only logic is the
 * visibility of the sub-user row, read from the stored sub-user value.
 */
package com.lantevio.ezinq.ui.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityAccountDeletionWarningBinding;

/**
 * First step of account deletion: lists what will be lost, then proceeds to
 * AccountDeletionConfirmActivity. The sub-user row is shown only to a company (admin) account,
 * whose sub-users go with it.
 */
public class AccountDeletionWarningActivity extends AppCompatActivity {

    ActivityAccountDeletionWarningBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountDeletionWarningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbarDeletionWarning);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.delete_account_warning_title);
        }

        // A stored sub-user value of 0 shows the row, and any other value hides it.
        binding.warnSubusersRow.setVisibility(KeepLoggedIn.getSubUser(this) == 0 ? View.VISIBLE : View.GONE);

        binding.proceedBtn.setOnClickListener(v -> {
            startActivity(new Intent(AccountDeletionWarningActivity.this, AccountDeletionConfirmActivity.class));
            // Closed so that leaving the confirm step returns to account settings.
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home; finishing here makes up behave
        // exactly like back instead of rebuilding the parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
