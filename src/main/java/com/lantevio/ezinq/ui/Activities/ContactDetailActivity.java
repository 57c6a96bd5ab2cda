/*
 * Shows one contact in a tabbed pager whose pages are named by string keys. The key list is built
 * from the source extra and linkedCompanyTabs. It drives the adapter, the tab titles, the options
 * menu and the inquiries-visible flag kept in the NotificationViewModel singleton. A page change
 * rebuilds the menu and updates that flag, and a fragment may call onUserCardLinkState to rebuild
 * the whole tab set when a company link appears or changes. Menu actions are passed to the
 * fragment of the current page, found by its tag.
 */
package com.lantevio.ezinq.ui.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.lantevio.ezinq.Data.Adapters.AdapterContactDetailTabs;
import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Fragments.ContactDetailCatalogFragment;
import com.lantevio.ezinq.ui.Fragments.ContactDetailOverviewFragment;
import com.lantevio.ezinq.ui.Fragments.ContactDetailWorkbenchFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the contact tab pages: for source {@code ezinq} —
 * Overview, Catalog, Inquiries, Purchase, Sale; when the contact has a linked company —
 * Overview, Catalog, Inquiries, Workbench, Purchase, Sale;
 * otherwise Overview, Workbench, Purchase, Sale.
 */
public class ContactDetailActivity extends AppCompatActivity {

    /**
     * Intent extra keys read in onCreate. A missing int becomes 0 and a missing string becomes
     * null, which gives a null toolbar title, or a null source that takes the non-ezinq tab sets.
     */
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_CONTACT_ID = "contact_id";
    public static final String EXTRA_CONTACTS_ID = "contacts_id";
    public static final String EXTRA_COMPANY_NAME = "company_name";
    public static final String EXTRA_INITIAL_TAB = "initial_tab";
    public static final String EXTRA_DISPLAY_NAME = "display_name";

    private TabLayout tabLayout;
    private ViewPager2 viewPager2;
    private TabLayoutMediator tabMediator;
    private String source;
    private int contactId;
    private int contactsId;
    private String companyName;
    private String displayName;
    /**
     * Page keys in display order. Every position lookup in this class goes through this list, and
     * a rebuild replaces it rather than changing it in place.
     */
    private List<String> tabKeys;
    /**
     * Starts false, so only onUserCardLinkState can move a non-ezinq contact to the six-tab set.
     */
    private boolean linkedCompanyTabs;
    /** CompanyId when {@link #linkedCompanyTabs}; 0 for local-only tabs. */
    private int linkedCompanyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);

        Intent intent = getIntent();
        source = intent.getStringExtra(EXTRA_SOURCE);
        contactId = intent.getIntExtra(EXTRA_CONTACT_ID, 0);
        contactsId = intent.getIntExtra(EXTRA_CONTACTS_ID, 0);
        companyName = intent.getStringExtra(EXTRA_COMPANY_NAME);
        displayName = intent.getStringExtra(EXTRA_DISPLAY_NAME);
        // Optional key of the page to open first. A key missing from the first tab set is ignored:
        // inquiries for a user_card contact opens on overview, because the linked tabs are not
        // built yet.
        final String initialTabKey = intent.getStringExtra(EXTRA_INITIAL_TAB);

        setupSupportActionBar(companyName);

        tabLayout = findViewById(R.id.contact_detail_tabs);
        viewPager2 = findViewById(R.id.contact_detail_viewpager2);

        // The keys must exist before attachContactTabs, which hands them to the adapter.
        tabKeys = buildTabKeysForSource(source);
        attachContactTabs(0);

        if (initialTabKey != null) {
            int idx = tabKeys.indexOf(initialTabKey);
            if (idx >= 0) {
                // Jumps straight to the page without animating through the ones before it.
                viewPager2.setCurrentItem(idx, false);
            }
        }

        // Each page change rebuilds the options menu for the new key and updates the inquiries
        // flag.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                invalidateOptionsMenu();
                reportInquiriesTabVisibility();
            }
        });
    }

    /**
     * Sets the flag with contactId only while the current page key is inquiries, and clears it
     * otherwise. A position past the list also counts as not inquiries.
     */
    private void reportInquiriesTabVisibility() {
        String key = null;
        if (tabKeys != null && viewPager2 != null && viewPager2.getCurrentItem() < tabKeys.size()) {
            key = tabKeys.get(viewPager2.getCurrentItem());
        }
        if ("inquiries".equals(key)) {
            NotificationViewModel.getInstance().setContactDetailInquiriesTabVisible(contactId);
        } else {
            NotificationViewModel.getInstance().clearContactDetailInquiriesTabVisible();
        }
    }

    /**
     * Builds five, six or four keys. For source ezinq the linked flag is ignored; any other source
     * gets the six-key linked set or the four-key local set. The positions must match
     * buildTabTitlesForSource one for one.
     */
    private List<String> buildTabKeysForSource(String src) {
        List<String> keys = new ArrayList<>();
        if ("ezinq".equals(src)) {
            keys.add("overview");
            keys.add("catalog");
            keys.add("inquiries");
            keys.add("purchase");
            keys.add("sale");
        } else if (linkedCompanyTabs) {
            keys.add("overview");
            keys.add("catalog");
            keys.add("inquiries");
            keys.add("workbench");
            keys.add("purchase");
            keys.add("sale");
        } else {
            keys.add("overview");
            keys.add("workbench");
            keys.add("purchase");
            keys.add("sale");
        }
        return keys;
    }

    /**
     * Returns titles in the same order and count as buildTabKeysForSource. The mediator indexes
     * this array by page position, so a key added in only one of the two methods would mislabel
     * tabs or throw ArrayIndexOutOfBoundsException.
     */
    private String[] buildTabTitlesForSource(String src) {
        if ("ezinq".equals(src)) {
            return new String[]{
                    getString(R.string.overview),
                    getString(R.string.catalog),
                    getString(R.string.inquiries),
                    getString(R.string.purchase),
                    getString(R.string.sale)};
        }
        if (linkedCompanyTabs) {
            return new String[]{
                    getString(R.string.overview),
                    getString(R.string.catalog),
                    getString(R.string.inquiries),
                    getString(R.string.workbench),
                    getString(R.string.purchase),
                    getString(R.string.sale)};
        }
        return new String[]{
                getString(R.string.overview),
                getString(R.string.workbench),
                getString(R.string.purchase),
                getString(R.string.sale)};
    }

    /**
     * For the {@code user_card} source: adds Catalog + Inquiries tabs when the contact has a linked company.
     */
    public void onUserCardLinkState(int companyId) {
        if (!"user_card".equals(source)) {
            return;
        }
        // Any id above 0 links, and 0 or a negative id unlinks and stores 0. A repeat call with
        // the same state and id returns early, while a different company id rebuilds the tabs so
        // the adapter receives it.
        boolean shouldLink = companyId > 0;
        if (shouldLink == linkedCompanyTabs && linkedCompanyId == companyId) {
            return;
        }
        linkedCompanyTabs = shouldLink;
        linkedCompanyId = shouldLink ? companyId : 0;
        // The key is kept, not the position. A key missing from the new tab set, such as
        // Inquiries after unlinking, resets to Overview.
        int currentItem = viewPager2.getCurrentItem();
        String currentKey = currentItem < tabKeys.size() ? tabKeys.get(currentItem) : null;
        tabKeys = buildTabKeysForSource(source);
        // Example: on purchase at position 4 of the linked set, unlinking gives the four-key set
        // where purchase is at 2, so the pager reopens there.
        currentItem = tabKeys.indexOf(currentKey);
        if (currentItem < 0) {
            currentItem = 0;
        }
        attachContactTabs(currentItem);
        // The rebuild can put a different key on the current page, so the menu and the inquiries
        // flag are refreshed.
        invalidateOptionsMenu();
        reportInquiriesTabVisibility();
    }

    /**
     * Creates a new adapter from the current tabKeys and ids, then a new mediator for the titles.
     * The adapter must be set before attach, which needs one.
     */
    private void attachContactTabs(int initialPage) {
        String[] titles = buildTabTitlesForSource(source);
        AdapterContactDetailTabs adapter = new AdapterContactDetailTabs(
                getSupportFragmentManager(), getLifecycle(), tabKeys,
                contactId, linkedCompanyId, contactsId, source, companyName, displayName);
        viewPager2.setAdapter(adapter);
        if (tabMediator != null) {
            // The old mediator is detached before it is replaced, so it stops updating the shared
            // TabLayout.
            tabMediator.detach();
        }
        // autoRefresh true re-reads the tabs when adapter data changes, and smooth scrolling is
        // off for tab taps. The lambda reads the titles built for this call.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager2, true, false, (tab, position) -> tab.setText(titles[position]));
        tabMediator.attach();
        // setAdapter leaves the pager on page 0, so only a later page needs setting; an index past
        // the list is ignored.
        if (initialPage > 0 && initialPage < tabKeys.size()) {
            viewPager2.setCurrentItem(initialPage, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportInquiriesTabVisibility();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is held only while this screen is in the foreground; onResume restores it from
        // the current page.
        NotificationViewModel.getInstance().clearContactDetailInquiriesTabVisible();
    }

    private void setupSupportActionBar(String title) {
        Toolbar toolbar = findViewById(R.id.contact_detail_toolbar);
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle(title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        changeMenu(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        changeMenu(menu);
        return true;
    }

    /**
     * Called from both menu callbacks, and it clears first so repeated prepares do not stack
     * items. Overview shows block only for source ezinq, and edit and delete only for other
     * sources. Catalog hands its search item to the fragment, workbench gets its own menu, and any
     * other key leaves the menu empty.
     */
    private void changeMenu(Menu menu) {
        menu.clear();
        String activeKey = null;
        if (tabKeys != null && viewPager2 != null && viewPager2.getCurrentItem() < tabKeys.size()) {
            activeKey = tabKeys.get(viewPager2.getCurrentItem());
        }
        if ("overview".equals(activeKey)) {
            getMenuInflater().inflate(R.menu.contact_detail_overview_menu, menu);
            boolean fromExplore = "ezinq".equals(source);
            menu.findItem(R.id.contact_detail_block_menuitem).setVisible(fromExplore);
            menu.findItem(R.id.contact_detail_edit_menuitem).setVisible(!fromExplore);
            menu.findItem(R.id.contact_detail_delete_menuitem).setVisible(!fromExplore);
        } else if ("catalog".equals(activeKey)) {
            getMenuInflater().inflate(R.menu.contact_catalog_menu, menu);
            ContactDetailCatalogFragment catalogFragment = getCurrentCatalogFragment();
            if (catalogFragment != null) {
                catalogFragment.setupSearchMenuItem(menu.findItem(R.id.contact_catalog_action_search));
            }
        } else if ("workbench".equals(activeKey)) {
            getMenuInflater().inflate(R.menu.contact_workbench_menu, menu);
        }
    }

    @Nullable
    private ContactDetailWorkbenchFragment getCurrentWorkbenchFragment() {
        // Finds the current page's fragment by tag f plus the position, which matches
        // FragmentStateAdapter tagging only while item ids equal positions. It returns null for a
        // fragment not yet created or of another type; the two lookups below work the same way.
        Fragment f = getSupportFragmentManager().findFragmentByTag("f" + viewPager2.getCurrentItem());
        if (f instanceof ContactDetailWorkbenchFragment) {
            return (ContactDetailWorkbenchFragment) f;
        }
        return null;
    }

    @Nullable
    private ContactDetailOverviewFragment getCurrentOverviewFragment() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("f" + viewPager2.getCurrentItem());
        if (f instanceof ContactDetailOverviewFragment) {
            return (ContactDetailOverviewFragment) f;
        }
        return null;
    }

    @Nullable
    private ContactDetailCatalogFragment getCurrentCatalogFragment() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("f" + viewPager2.getCurrentItem());
        if (f instanceof ContactDetailCatalogFragment) {
            return (ContactDetailCatalogFragment) f;
        }
        return null;
    }

    /**
     * Each handled action returns true even when no matching fragment is found. Edit also needs
     * the overview's last fetched user info and does nothing without it.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.contact_detail_block_menuitem) {
            ContactDetailOverviewFragment f = getCurrentOverviewFragment();
            if (f != null) {
                f.performBlockAction();
            }
            return true;
        }
        if (item.getItemId() == R.id.contact_detail_delete_menuitem) {
            ContactDetailOverviewFragment f = getCurrentOverviewFragment();
            if (f != null) {
                f.performDeleteAction();
            }
            return true;
        }
        if (item.getItemId() == R.id.contact_detail_edit_menuitem) {
            ContactDetailOverviewFragment f = getCurrentOverviewFragment();
            if (f != null && f.getLastFetchedCUserInfo() != null) {
                f.performEditAction(f.getLastFetchedCUserInfo());
            }
            return true;
        }
        if (item.getItemId() == R.id.contact_catalog_save_menuitem) {
            ContactDetailCatalogFragment c = getCurrentCatalogFragment();
            if (c != null) {
                c.performSaveDraft();
            }
            return true;
        }
        if (item.getItemId() == R.id.contact_catalog_send_menuitem) {
            ContactDetailCatalogFragment c = getCurrentCatalogFragment();
            if (c != null) {
                c.performCheckSentInquiries();
            }
            return true;
        }
        if (item.getItemId() == R.id.contact_workbench_add_file_menuitem) {
            ContactDetailWorkbenchFragment f = getCurrentWorkbenchFragment();
            if (f != null) {
                f.performCreateWorkbenchFile();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
