/*
 * Hosts the draft screen for one contact, using a toolbar whose title is the company name and
 * whose subtitle and menu follow the active fragment. On a fresh start with a contact_id extra,
 * onCreate adds a DraftSingleAllTabFragment carrying contact_id and draft_id. If the activity is
 * recreated from saved state, it finishes at once. changeFragments records the new active fragment
 * and invalidates the menu, so onPrepareOptionsMenu rebuilds it through changeMenu. The fragment
 * fields and active are static and shared by every instance of the activity.
 */
package com.lantevio.ezinq.ui.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Fragments.DraftSingleAllTabFragment;
import com.lantevio.ezinq.ui.Fragments.DraftSingleCatalogTabFragment;

public class DraftSingleActivity extends AppCompatActivity {
    Toolbar draftSingleToolbar;
    TextView actionBarTitle,actionBarSubtitle;

    /**
     * These static fields outlive any single activity. active starts as this initial instance and
     * is reassigned in onCreate to the freshly created fragment.
     */
    static DraftSingleAllTabFragment draftSingleAllTabFragment = new DraftSingleAllTabFragment();
    static DraftSingleCatalogTabFragment draftSingleCatalogTabFragment = new DraftSingleCatalogTabFragment();
    static Fragment active = draftSingleAllTabFragment;

    public static final String draftAllTabFragmentTag = "draftAllTabFragmentTag";
    public static final String draftCatalogTabFragmentTag = "draftCatalogTabFragmentTag";

    LayoutInflater layoutInflater;
    /**
     * Stays empty when no contact_id extra is given, leaving the title blank.
     */
    String company = "";
    FragmentManager fm = getSupportFragmentManager();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_single);
        layoutInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setSupportToolbar();
        // No fragment state is restored: a recreated activity with saved state simply finishes.
        if (savedInstanceState == null) {
            // Without a contact_id extra no fragment is added, and active keeps whatever static
            // value it already had.
            if(getIntent().hasExtra("contact_id")) {
                int contactId = getIntent().getExtras().getInt("contact_id");
                // Bundle.getInt returns 0 if draft_id is absent.
                int draftId = getIntent().getExtras().getInt("draft_id");
                company = getIntent().getExtras().getString("company");
                Bundle bundle = new Bundle();
                bundle.putInt("contact_id",contactId);
                bundle.putInt("draft_id",draftId);
                draftSingleAllTabFragment = new DraftSingleAllTabFragment();
                draftSingleAllTabFragment.setArguments(bundle);
                fm.beginTransaction().add(R.id.draftsingle_framelayout, draftSingleAllTabFragment,draftAllTabFragmentTag).commit();
                active = draftSingleAllTabFragment;

            }
        }else {
            finish();
        }
    }
    private void setSupportToolbar() {
        draftSingleToolbar = findViewById(R.id.draftsingle_toolbar);
        setSupportActionBar(draftSingleToolbar);
        setSupportActionBar(draftSingleToolbar);
        View customView = layoutInflater.inflate (R.layout.actionbar_layout, null);

        this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setCustomView(customView);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // These lookups run after setCustomView, so the activity-level findViewById reaches the
        // title and subtitle inside the action bar's custom layout.
        actionBarTitle = findViewById(R.id.action_bar_title);
        actionBarSubtitle = findViewById(R.id.action_bar_subtitle);

        actionBarSubtitle.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.draft_single_all_tabs_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu inflated in onCreateOptionsMenu is cleared and rebuilt here each time the menu
        // is prepared. changeMenu therefore decides which menu is actually shown.
        changeMenu(menu);
        return true;
    }

    private void changeMenu(Menu menu) {
        menu.clear();
        MenuInflater menuInflater = this.getMenuInflater();

        // The active fragment's type picks the menu resource and the subtitle. If active is
        // neither type, the menu stays empty and only the title is set.
        if (active instanceof DraftSingleAllTabFragment) {
            menuInflater.inflate(R.menu.draft_single_all_tabs_menu, menu);
            actionBarSubtitle.setText(R.string.draft);
        } else if (active instanceof DraftSingleCatalogTabFragment) {
            menuInflater.inflate(R.menu.draft_single_catalog_tabs_menu, menu);
            actionBarSubtitle.setText(R.string.catalog);
        }
        actionBarTitle.setText(company);

        // Showing optional icons makes icons appear for items in the overflow menu.
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
    }


    /**
     * Only records the active fragment and refreshes the menu; it performs no fragment
     * transaction, so the caller must swap the fragments itself. Fragments of any other type are
     * ignored.
     */
    public void changeFragments(Fragment newFragment) {
        if (newFragment instanceof DraftSingleAllTabFragment) {
            active = newFragment;
            invalidateOptionsMenu();
        } else if (newFragment instanceof DraftSingleCatalogTabFragment) {
            active = newFragment;
            invalidateOptionsMenu();
        }
    }

}
