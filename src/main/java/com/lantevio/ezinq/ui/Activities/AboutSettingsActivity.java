/*
 * Shows an about screen: a toolbar with a custom title view, the installed version name, and a
 * fixed filing-number row that opens IcpFilingActivity when tapped. onCreate inflates the view
 * binding and sets it as the content, then sets up the toolbar, then fills in the views. The
 * toolbar's home arrow acts as Back.
 */
package com.lantevio.ezinq.ui.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.ActivityAboutSettingsBinding;

public class AboutSettingsActivity extends AppCompatActivity {
    ActivityAboutSettingsBinding activityAboutSettingsBinding;
    LayoutInflater layoutInflater;
    Toolbar aboutToolbar;
    TextView actionBarTitle, actionBarSubtitle;

    private static final String ICP_FILING_NUMBER = "粤ICP备2026130321号-2A";
    private static final String ICP_FILING_URL = "https://beian.miit.gov.cn";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAboutSettingsBinding = ActivityAboutSettingsBinding.inflate(getLayoutInflater());
        // Kept in a field because setSupportToolbar uses it to inflate the custom action-bar
        // layout, so it must be assigned before that call.
        layoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        setContentView(activityAboutSettingsBinding.getRoot());

        setSupportToolbar();
        initViews();
    }
    private void setSupportToolbar() {
        aboutToolbar = activityAboutSettingsBinding.aboutToolbar;
        setSupportActionBar(aboutToolbar);
        // The custom view is inflated with no parent and then handed to the action bar, which
        // attaches it.
        View custom = layoutInflater.inflate(R.layout.actionbar_layout,null);
        // setDisplayOptions replaces every display flag with DISPLAY_SHOW_CUSTOM, so the
        // home-as-up arrow has to be turned back on afterwards.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(custom);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both text views are looked up inside the custom view, not the activity layout.
        actionBarTitle = custom.findViewById(R.id.action_bar_title);
        actionBarSubtitle = custom.findViewById(R.id.action_bar_subtitle);
        actionBarTitle.setText(R.string.about);
        actionBarSubtitle.setText(getString(R.string.about));
    }
    private void initViews() {
        String version = "";
        try {
            // If the package lookup throws, version keeps its initial value and the version line
            // still gets the prefix.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        activityAboutSettingsBinding.aboutVersionTv.setText(getString(R.string.version_prefix, version));

        // Shows the ICP filing number; tapping it opens the filing details screen.
        activityAboutSettingsBinding.aboutIcpTv.setText(ICP_FILING_NUMBER);
        activityAboutSettingsBinding.aboutIcpWrapper.setOnClickListener(v -> {
            Intent intent = new Intent(AboutSettingsActivity.this, IcpFilingActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is treated like the Back button.
        if(item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
