/*
 * Shows one received inquiry in two switchable tabs, an all-items fragment and a catalog fragment,
 * stacked in one frame, and opens packing-list and account screens from the bottom bar. onCreate
 * reads the contact, process and file ids from the launching intent, adds the all tab and cancels
 * the notification whose id is the process id. Bottom-bar selections go through
 * changeNavigationItem. It hides and shows fragments found by tag and records the visible one in
 * the static active field. The menu and action-bar texts are then rebuilt from active through
 * invalidateOptionsMenu, onPrepareOptionsMenu and changeMenu.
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
import com.lantevio.ezinq.ui.Fragments.ReceivedSingleInquiryAllTabFragment;
import com.lantevio.ezinq.ui.Fragments.ReceivedSingleInquiryCatalogTabFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class ReceivedSingleInquiryActivity extends AppCompatActivity implements NavigationBarView.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Keys shared by the launching intent extras and the fragment argument bundles.
     */
    public static final String COMPANY_NAME = "company";
    public static final String CONTACT_ID = "contact_id";
    Toolbar ReceivedSingleInquiryToolbar;
    LayoutInflater layoutInflater;
    TextView actionBarTitle, actionBarSubtitle;
    /**
     * These stay 0, and companyName stays null, when the intent has no PROCESS_ID extra, because
     * onCreate only reads them in that case.
     */
    private int contactId, processId, filePosition;
    public static final String PROCESS_ID = "process_id";
    public static final String FILE_POSITION = "file_position";
    private String companyName;
    /**
     * These are static, so they are shared by every instance of this activity.
     * changeNavigationItem first points them at the fragments of this instance's fragment manager.
     */
    static ReceivedSingleInquiryAllTabFragment receivedSingleInqAllTabFragment;
    static ReceivedSingleInquiryCatalogTabFragment receivedSingleInqSingleCatalogTabFragment;

    BottomNavigationView bottomNavigationView;
    /**
     * Taken at construction, so every transaction and tag lookup in this class uses this one
     * manager.
     */
    FragmentManager fm = getSupportFragmentManager();

    /**
     * The fragment currently shown. It selects the menu in changeMenu and is the one hidden when
     * another tab is shown.
     */
    static Fragment active;

    /**
     * Tags under which the two tab fragments are added. refreshTabFragments and
     * changeNavigationItem use them to find the fragments again.
     */
    public static final String receivedSingleInqAllTabFragmentTag = "receivedSingleInqAllTabFragmentTag";
    public static final String receivedSingleInqCatalogTabFragmentTag = "receivedSingleInqCatalogTabFragmentTag";

    static {
        // Runs at class load, before any fragment is assigned, so active starts out null.
        active = receivedSingleInqAllTabFragment;
    }

    /**
     * Static pending ids. The list branch of changeNavigationItem turns them into a last_ids
     * argument and then clears them, so each batch is handed over once.
     */
    public static ArrayList<String> newItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_single_inquiry);

        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        bottomNavigationView=findViewById(R.id.receivedsingleinq_bottomnavview);
        // This activity is the only listener registered here. Bottom-bar taps therefore arrive in
        // onNavigationItemSelected.
        bottomNavigationView.setOnItemSelectedListener(this);

        // Must come after layoutInflater is set above, because setSupportToolbar inflates the
        // custom action-bar view with it.
        setSupportToolbar();

        // Fragments are added only on a fresh start. A recreated activity, one with saved state,
        // finishes instead of rebuilding its tabs.
        if(savedInstanceState==null){
            if(getIntent().hasExtra(PROCESS_ID)){
                contactId=getIntent().getExtras().getInt(CONTACT_ID);
                processId=getIntent().getExtras().getInt(PROCESS_ID);
                filePosition=getIntent().getExtras().getInt(FILE_POSITION);
                companyName=getIntent().getExtras().getString(COMPANY_NAME);

                Bundle bundle = new Bundle();
                bundle.putInt(CONTACT_ID, contactId);
                bundle.putInt(PROCESS_ID, processId);
                bundle.putInt(FILE_POSITION, filePosition);

                receivedSingleInqAllTabFragment = new ReceivedSingleInquiryAllTabFragment();
                receivedSingleInqAllTabFragment.setArguments(bundle);

                // The all tab is added without hiding anything, since it is the first fragment in
                // the frame.
                fm.beginTransaction().add(R.id.receivedsingle_framelayout, receivedSingleInqAllTabFragment,
                        receivedSingleInqAllTabFragmentTag).commit();

                active = receivedSingleInqAllTabFragment;
                //dismiss the notification of this inquiry
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // The inquiry's notification was posted with the process id as its id, so
                // cancelling that id removes it.
                notificationManager.cancel(processId);
            }
        }else{
            finish();
        }
    }

    private void setSupportToolbar() {
        ReceivedSingleInquiryToolbar = (Toolbar) findViewById(R.id.receivedsingleInq_toolbar);
        setSupportActionBar(ReceivedSingleInquiryToolbar);
        // Sets the same toolbar a second time.
        setSupportActionBar(ReceivedSingleInquiryToolbar);
        // Inflated without a parent. setCustomView below attaches it to the action bar.
        View v = layoutInflater.inflate(R.layout.actionbar_layout, null);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(v);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Looked up on the activity, after setCustomView, so the views of the custom action-bar
        // layout can be found.
        actionBarTitle=findViewById(R.id.action_bar_title);
        actionBarSubtitle=findViewById(R.id.action_bar_subtitle);
        actionBarSubtitle.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Up in the action bar behaves like Back.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Called after each invalidateOptionsMenu, so the menu and titles follow whichever tab is
        // active.
        changeMenu(menu);
        return true;
    }

    private void changeMenu(Menu menu){
        // Cleared first so the two tab menus never stack on each other.
        menu.clear();
        MenuInflater menuInflater = getMenuInflater();
        // If active is neither tab type, for example still null, the menu stays empty and the
        // titles keep their previous text.
        if (active instanceof ReceivedSingleInquiryAllTabFragment) {
            menuInflater.inflate(R.menu.received_singleinq_all_tabs_menu, menu);
            actionBarTitle.setText(companyName);
            actionBarSubtitle.setText(R.string.inquiry);

        } else if (active instanceof ReceivedSingleInquiryCatalogTabFragment) {
            menuInflater.inflate(R.menu.received_singleinq_catalog_tabs_menu, menu);
            actionBarTitle.setText(companyName);
            actionBarSubtitle.setText(R.string.catalog);

        }

        if(menu instanceof MenuBuilder){
            MenuBuilder m = (MenuBuilder) menu;
            //show icons of the menu items
            m.setOptionalIconsVisible(true);
        }

    }

    /**
     * Only the two tab fragment types change active. Any other fragment is ignored and the menu is
     * left as is.
     */
    public void changeFragments(Fragment fragment) {
        if(fragment instanceof ReceivedSingleInquiryAllTabFragment){
            active = fragment;
            invalidateOptionsMenu();
        }else if(fragment instanceof ReceivedSingleInquiryCatalogTabFragment){
            active = fragment;
            invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int selected=item.getItemId();
        // No saved state is passed here, so the savedState parameter is always null on this path.
        changeNavigationItem(selected, null);
        // Returns true for every item, so the bottom bar accepts the selection, including the
        // items that open another activity.
        return true;
    }

    private void changeNavigationItem(int selectedIt, Bundle savedState){
        // Re-reads both fragments and active from the fragment manager before switching, so the
        // static fields describe this activity's fragments.
        refreshTabFragments();
        switch (selectedIt){
            case R.id.received_inq_catalog_item:
                // The all tab's periodic work is stopped whenever the catalog tab is chosen.
                receivedSingleInqAllTabFragment.stopRunnables();
                Fragment catalogFragment = fm.findFragmentByTag(receivedSingleInqCatalogTabFragmentTag);
                // The catalog fragment is created on first use only, with the contact and process
                // ids. Later switches just show the existing one.
                if (catalogFragment == null) {
                    receivedSingleInqSingleCatalogTabFragment = new ReceivedSingleInquiryCatalogTabFragment();

                    Bundle bundle = new Bundle();
                    bundle.putInt(CONTACT_ID, contactId);
                    bundle.putInt(PROCESS_ID, processId);
                    receivedSingleInqSingleCatalogTabFragment.setArguments(bundle);

                    // Added and the previous tab hidden in one transaction, so both are never
                    // visible together.
                    fm.beginTransaction().add(R.id.receivedsingle_framelayout,
                            receivedSingleInqSingleCatalogTabFragment,
                            receivedSingleInqCatalogTabFragmentTag).hide(active).commit();

                }else{
                    fm.beginTransaction().hide(active).show(receivedSingleInqSingleCatalogTabFragment).commit();
                }

                active = receivedSingleInqSingleCatalogTabFragment;
                invalidateOptionsMenu();

                receivedSingleInqSingleCatalogTabFragment.fragmentDisplaying();
                break;
            case R.id.received_inquiry_list_item:
                Bundle bundle=null;
                // Worked case: with two pending ids, they go to convertArrayListToString with a
                // comma separator, the result is stored under last_ids, and the list is emptied.
                if (newItems.size() > 0) {
                    String lastIds = FormatValue.convertArrayListToString(newItems, ",");
                    newItems.clear();

                    bundle=new Bundle();
                    bundle.putString("last_ids",lastIds);
                }

                Fragment allTabFragment = fm.findFragmentByTag(receivedSingleInqAllTabFragmentTag);
                if (allTabFragment == null) {
                    receivedSingleInqAllTabFragment = new ReceivedSingleInquiryAllTabFragment();
                    // A recreated all tab gets only the last_ids bundle, and only when ids were
                    // pending. It does not get the contact or process ids.
                    if(bundle!=null)
                    receivedSingleInqAllTabFragment.setArguments(bundle);

                    fm.beginTransaction().add(R.id.receivedsingle_framelayout, receivedSingleInqAllTabFragment,
                            receivedSingleInqAllTabFragmentTag).hide(active).commit();
                }else{
                    if(bundle!=null){
                        receivedSingleInqAllTabFragment.setArguments(bundle);
                    }
                    fm.beginTransaction().hide(active).show(receivedSingleInqAllTabFragment).commit();
                    // Its periodic work restarts only when an existing all tab is shown again, not
                    // when a new one is added.
                    receivedSingleInqAllTabFragment.startRunnables();
                }

                if(bundle!=null){
                    // Called only when a last_ids bundle was just set as the fragment's arguments.
                    receivedSingleInqAllTabFragment.getBundleFromCatalogTab();
                }

                active = receivedSingleInqAllTabFragment;
                invalidateOptionsMenu();

                receivedSingleInqAllTabFragment.fragmentDisplaying();

                break;
            case R.id.received_inquiry_pack_item:
                Intent packingListContainerActivityIntent = new Intent(this, PackingListContainerActivity.class);

                // The packing-list and account screens get the same extras: a status of 1, a
                // buyer/supplier status of 0, type single, batch 0, plus this inquiry's process id
                // and company.
                packingListContainerActivityIntent.putExtra("document_status", 1);
                packingListContainerActivityIntent.putExtra("buyer_supplier_status", 0);
                packingListContainerActivityIntent.putExtra("document_type", "single");
                packingListContainerActivityIntent.putExtra("batch_id", 0);
                packingListContainerActivityIntent.putExtra("process_id", processId);
                packingListContainerActivityIntent.putExtra("company", companyName);

                startActivity(packingListContainerActivityIntent);
                break;
            case R.id.received_inquiry_account_item:
                Intent accountActivityIntent = new Intent(this, AccountActivity.class);

                accountActivityIntent.putExtra("document_status", 1);
                accountActivityIntent.putExtra("buyer_supplier_status", 0);
                accountActivityIntent.putExtra("document_type", "single");
                accountActivityIntent.putExtra("batch_id", 0);
                accountActivityIntent.putExtra("process_id", processId);
                accountActivityIntent.putExtra("company", companyName);

                startActivity(accountActivityIntent);
                break;
        }
    }

    private void refreshTabFragments() {
        receivedSingleInqAllTabFragment = (ReceivedSingleInquiryAllTabFragment) fm.findFragmentByTag(receivedSingleInqAllTabFragmentTag);
        receivedSingleInqSingleCatalogTabFragment = (ReceivedSingleInquiryCatalogTabFragment) fm.findFragmentByTag(receivedSingleInqCatalogTabFragmentTag);
        // The catalog tab counts as active only if it exists and is not hidden. Otherwise the all
        // tab is used, which is null if that was never added.
        active = (receivedSingleInqSingleCatalogTabFragment != null && !receivedSingleInqSingleCatalogTabFragment.isHidden())
                ? receivedSingleInqSingleCatalogTabFragment : receivedSingleInqAllTabFragment;
    }

}
