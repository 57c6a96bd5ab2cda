/*
 * Hosts one sent inquiry behind a bottom navigation bar. Two tab fragments share one container and
 * are switched by hiding one and adding or showing the other, while two more items open separate
 * activities that carry the process id and company name. The active field records which tab is
 * shown; each tab change updates it and invalidates the options menu, so onPrepareOptionsMenu
 * rebuilds the menu and toolbar title for that tab. The static newItems list collects ids and is
 * drained into the inquiry tab's arguments when that tab is selected. onCreate must run
 * setSupportToolbar before any menu pass, since changeMenu writes to the toolbar title views.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Fragments.SentSingleInquiryAllTabFragment;
import com.lantevio.ezinq.ui.Fragments.SentSingleInquiryCatalogTabFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

/**
 * Both listener interfaces declare onNavigationItemSelected(MenuItem) with the same signature, so
 * the single method below serves the bottom bar registered in onCreate as well as any navigation
 * view.
 */
public class SentSingleInquiryActivity extends AppCompatActivity implements NavigationBarView.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {


    /**
     * Intent extra keys read in onCreate; CONTACT_ID and PROCESS_ID are also reused as argument
     * keys for both tab fragments.
     */
    public static final String PROCESS_ID = "process_id";
    public static final String COMPANY_NAME = "company";
    public static final String CONTACT_ID = "contact_id";
    /**
     * Tags under which each tab fragment is added, so findFragmentByTag can tell whether a tab
     * already exists.
     */
    public static final String sentSingleInqAllTabFragmentTag = "sentSingleInqAllTabFragmentTag";
    public static final String sentSingleInqCatalogTabFragmentTag = "sentSingleInqCatalogTabFragmentTag";

    BottomNavigationView bottomNavigationView;
    LayoutInflater layoutInflater;
    Toolbar SentSingleInquiryToolbar;
    TextView actionBarTitle, actionBarSubtitle;
    /**
     * Every tab transaction goes through this one manager, which is taken when the activity object
     * is constructed.
     */
    FragmentManager fm = getSupportFragmentManager();
    /**
     * These references belong to this activity instance and its own fragment manager.
     */
    SentSingleInquiryAllTabFragment sentSingleInqAllTabFragment;
    /**
     * When the activity is constructed, the all-tab field is still null, so active starts as null
     * until onCreate assigns it.
     */
    Fragment active = sentSingleInqAllTabFragment;
    /**
     * Created on the first catalog selection and kept in this field for later hide and show
     * switches.
     */
    SentSingleInquiryCatalogTabFragment sentSingleInqSingleCatalogTabFragment;

    /**
     * Copied from the launching intent in onCreate; they stay 0 and null when the process id extra
     * is missing or the activity is recreated.
     */
    private int contactId, processId;
    private String companyName;
    /**
     * Static, so it is shared by every instance and outlives this activity; ids pending for the
     * inquiry tab build up here until the inquiry list item is selected.
     */
    public static ArrayList<String> newItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sent_single_inquiry);
        // Must be assigned before setSupportToolbar, which inflates the custom action bar layout
        // with it.
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        bottomNavigationView = findViewById(R.id.sentsingleinq_bottomnavview);
        bottomNavigationView.setOnItemSelectedListener(this);

        setSupportToolbar();

        // When there is a saved state bundle the activity finishes instead of restoring its tabs,
        // so the fragment fields never have to be rebuilt from saved state.
        if (savedInstanceState == null){
            // Without the process id extra no tab is added and active stays null, so the menu pass
            // inflates no menu.
            if (getIntent().hasExtra(PROCESS_ID)){

                contactId = getIntent().getExtras().getInt(CONTACT_ID);
                processId = getIntent().getExtras().getInt(PROCESS_ID);
                companyName = getIntent().getExtras().getString(COMPANY_NAME);

                Bundle inquiryDataBundle = new Bundle();
                inquiryDataBundle.putInt(CONTACT_ID, contactId);
                inquiryDataBundle.putInt(PROCESS_ID, processId);
                sentSingleInqAllTabFragment = new SentSingleInquiryAllTabFragment();
                sentSingleInqAllTabFragment.setArguments(inquiryDataBundle);

                // The inquiry tab is added under its tag so changeNavigationItem can later find it
                // with findFragmentByTag.
                fm.beginTransaction().add(R.id.sentsingle_framelayout, sentSingleInqAllTabFragment, sentSingleInqAllTabFragmentTag).commit();
                active = sentSingleInqAllTabFragment;

                // cancel the notification
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // The process id is used as the notification id, so opening this inquiry removes
                // the notification posted under that id.
                notificationManager.cancel(processId);

            }
        } else {
            finish();
        }


    }

    private void setSupportToolbar() {
        SentSingleInquiryToolbar = findViewById(R.id.sentsingleInq_toolbar);
        setSupportActionBar(SentSingleInquiryToolbar);
        // Inflated with a null parent; the action bar supplies the layout params when the view is
        // set as its custom view.
        View v = layoutInflater.inflate(R.layout.actionbar_layout, null);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(v);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These lookups go through the activity and find the views only because setCustomView has
        // already attached v to the action bar.
        actionBarTitle = findViewById(R.id.action_bar_title);
        actionBarSubtitle = findViewById(R.id.action_bar_subtitle);
        // The subtitle stays visible for the life of the screen; only the catalog branch of
        // changeMenu sets its text.
        actionBarSubtitle.setVisibility(View.VISIBLE);

    }


    // method to set the toolbar back icon to act as go back button
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in setSupportToolbar, and it is handled like
        // the back key.
        if (id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // methods to create a menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This inflation is replaced straight away, because onPrepareOptionsMenu clears the menu
        // and re-inflates the one for the current tab on each menu pass.
        getMenuInflater().inflate(R.menu.sent_singleinq_all_tabs_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // change the menu
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        changeMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Chooses the menu by the runtime type of active, after clearing so items from the two menu
     * resources never pile up; when active is null neither branch runs and the menu stays empty.
     */
    private void changeMenu(Menu menu) {
        // remove the current menu
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        if (active instanceof SentSingleInquiryAllTabFragment){
            inflater.inflate(R.menu.sent_singleinq_all_tabs_menu, menu);
            actionBarTitle.setText(companyName);
        } else if (active instanceof SentSingleInquiryCatalogTabFragment){
            inflater.inflate(R.menu.sent_singleinq_catalog_tabs_menu, menu);
            actionBarTitle.setText(companyName);
            actionBarSubtitle.setText(R.string.catalog);
        }

        // setOptionalIconsVisible exists only on the appcompat MenuBuilder, so the check guards
        // the cast and lets overflow items show their icons.
        if (menu instanceof MenuBuilder){
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
    }

    /**
     * Lets a tab fragment report itself as shown; a fragment of any other type is ignored, leaving
     * active and the menu unchanged.
     */
    public void changeFragments(Fragment fragment){
        if (fragment instanceof SentSingleInquiryAllTabFragment){
            active = fragment;
            invalidateOptionsMenu();
        } else if (fragment instanceof SentSingleInquiryCatalogTabFragment){
            active = fragment;
            invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The bundle argument is always null from here; returning true marks the tapped item as
        // selected in the bar.
        changeNavigationItem(item.getItemId(), null);
        return true;
    }

    private void changeNavigationItem(int itemId, Bundle bundle) {
        switch (itemId) {
            case R.id.sent_inq_catalog_item:
                // stop the inquiry fragment's runnables before leaving it
                sentSingleInqAllTabFragment.stopRunnables();

                // On the first visit the catalog tab is added and the current tab hidden in one
                // transaction. Later visits reuse the field. Both paths hide active
                // before it is reassigned below.
                if (fm.findFragmentByTag(sentSingleInqCatalogTabFragmentTag) == null){
                    sentSingleInqSingleCatalogTabFragment = new SentSingleInquiryCatalogTabFragment();

                    Bundle catalogBundle = new Bundle();
                    // pass the contact and process ids to the catalog fragment
                    catalogBundle.putInt(CONTACT_ID, contactId);
                    catalogBundle.putInt(PROCESS_ID, processId);

                    sentSingleInqSingleCatalogTabFragment.setArguments(catalogBundle);

                    fm.beginTransaction().add(R.id.sentsingle_framelayout, sentSingleInqSingleCatalogTabFragment, sentSingleInqCatalogTabFragmentTag).hide(active).commit();
                } else {
                    fm.beginTransaction().hide(active).show(sentSingleInqSingleCatalogTabFragment).commit();
                }

                // commit() is asynchronous, so the catalog fragment is told it is displaying
                // before its add or show transaction has run.
                active = sentSingleInqSingleCatalogTabFragment;
                invalidateOptionsMenu();
                // notify the fragment that it is now displayed
                sentSingleInqSingleCatalogTabFragment.fragmentDisplaying();

                break;
            case R.id.sent_inquiry_list_item:
                // Pending ids are joined with a comma and the static list is emptied, so each id
                // is handed over once; with none pending bnd stays null and the tab keeps its
                // current arguments.
                Bundle bnd = null;
                if (newItems.size() > 0){
                    String last_ids = FormatValue.convertArrayListToString(newItems, ",");
                    newItems.clear();
                    bnd = new Bundle();
                    bnd.putString("last_ids", last_ids);
                }

                // If no inquiry tab exists under its tag, it is created here with only the ids
                // bundle, without the contact and process ids that onCreate passes.
                if (fm.findFragmentByTag(sentSingleInqAllTabFragmentTag) == null){
                    sentSingleInqAllTabFragment = new SentSingleInquiryAllTabFragment();
                    if (bnd != null) {
                        sentSingleInqAllTabFragment.setArguments(bnd);
                    }
                    fm.beginTransaction().add(R.id.sentsingle_framelayout, sentSingleInqAllTabFragment, sentSingleInqAllTabFragmentTag).hide(active).commit();
                } else {
                    if (bnd != null) {
                        sentSingleInqAllTabFragment.setArguments(bnd);
                    }
                    // Only this reuse path restarts the runnables, matching the stopRunnables call
                    // made when leaving for the catalog tab.
                    fm.beginTransaction().hide(active).show(sentSingleInqAllTabFragment).commit();
                    // restart the fragment's runnables
                    sentSingleInqAllTabFragment.startRunnables();
                }

                if (bnd != null) {
                    // Called only when new ids were attached, so the fragment reads the last_ids
                    // argument that was just set.
                    sentSingleInqAllTabFragment.getBundleFromCatalogTab();
                }

                active = sentSingleInqAllTabFragment;
                invalidateOptionsMenu();
                // notify the fragment that it is now displayed
                sentSingleInqAllTabFragment.fragmentDisplaying();

                break;
            case R.id.sent_inquiry_account_item:
                // The account and packing items open separate activities and leave active and the
                // shown tab unchanged.
                Intent accountIntent = new Intent(this, AccountActivity.class);
                accountIntent.putExtra("document_status", 1);
                accountIntent.putExtra("buyer_supplier_status", 1);
                accountIntent.putExtra("document_type", "single");
                accountIntent.putExtra("batch_id", 0);
                accountIntent.putExtra("process_id", processId);
                accountIntent.putExtra("company", companyName);
                startActivity(accountIntent);
                break;

            case R.id.sent_inquiry_pack_item:
                // Carries the same extras as the account intent, with the packing list activity as
                // its target.
                Intent packIntent = new Intent(this, PackingListContainerActivity.class);
                packIntent.putExtra("document_status", 1);
                packIntent.putExtra("buyer_supplier_status", 1);
                packIntent.putExtra("document_type", "single");
                packIntent.putExtra("batch_id", 0);
                packIntent.putExtra("process_id", processId);
                packIntent.putExtra("company", companyName);
                startActivity(packIntent);
                break;

        }
    }



}
