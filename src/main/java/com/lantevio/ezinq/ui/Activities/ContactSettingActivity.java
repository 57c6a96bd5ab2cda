package com.lantevio.ezinq.ui.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityContactSettingBinding;

/**
 * Settings screen that opens the pending and blocked contacts lists.
 */
public class ContactSettingActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivityContactSettingBinding activityContactSettingBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContactSettingBinding = ActivityContactSettingBinding.inflate(getLayoutInflater());
        setContentView(activityContactSettingBinding.getRoot());

        setSupportToolbar();

        // This runs in onCreate() only, so badges are cleared when the screen is created, not when
        // the user returns to it.
        NotificationViewModel.getInstance().clearAllContactBadges();

        activityContactSettingBinding.pendingContactsWrapper.setOnClickListener(this);
        activityContactSettingBinding.blockedContactsWrapper.setOnClickListener(this);
    }


    private void setSupportToolbar() {
        //get the toolbar, set a custom title and subtitle
        Toolbar contactSettingToolbar = activityContactSettingBinding.contactSettingToolbar;
        setSupportActionBar(contactSettingToolbar);

        //get layout inflater object
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // get the action bar view
        View actionBarView = layoutInflater.inflate(R.layout.actionbar_layout, null);

        // Set the custom ActionBar view to the centre of the action bar
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(actionBarView);

        // Set the left side of the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //get the views from the action bar view
        TextView actionBarTitle = actionBarView.findViewById(R.id.action_bar_title);
        TextView actionBarSubtitle = actionBarView.findViewById(R.id.action_bar_subtitle);

        //set title and subtitle
        actionBarTitle.setText(R.string.ezinq_contacts_settings);
        // The subtitle shows the same string as the title.
        actionBarSubtitle.setText(getString(R.string.ezinq_contacts_settings));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //navigate back to when this activity was opened when the back button is clicked
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // One listener serves both rows, so the clicked view's id decides which screen opens.
        if (view.getId() == activityContactSettingBinding.pendingContactsWrapper.getId()) {
            Intent intent = new Intent(ContactSettingActivity.this, PendingContactsActivity.class);
            startActivity(intent);
        }else if(view.getId() == activityContactSettingBinding.blockedContactsWrapper.getId()) {
            //start blocked contacts activity
            Intent intent = new Intent(ContactSettingActivity.this, BlockedContactsActivity.class);
            startActivity(intent);
        }
    }
}
