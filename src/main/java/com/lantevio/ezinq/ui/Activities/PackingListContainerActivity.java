/*
 * Hosts two switchable fragment screens, a packing-list pager and a container-list pager, inside
 * one frame layout under a custom toolbar. onCreate copies the launch extras into a shared bundle
 * and adds the packing-list host first. A tap on a section pill goes to changeNavigationItem,
 * which hides whichever fragment is active and then adds or shows the chosen one. It then
 * invalidates the options menu, so changeMenu rebuilds the menu and toolbar titles from the type
 * of the active fragment.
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
import androidx.fragment.app.FragmentTransaction;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Fragments.ContainerListVpHostFragment;
import com.lantevio.ezinq.ui.Fragments.PackingListVpHostFragment;
import com.lantevio.ezinq.ui.SectionPill;
import com.lantevio.ezinq.ui.WorkbenchFileSectionRouter;

public class PackingListContainerActivity extends AppCompatActivity {

    public static final String packingListFragmentTag = "packingListFragmentTag";
    public static final String containerListFragmentTag = "containerListFragmentTag";
    Toolbar PackingActivityToolbar;
    FragmentManager fm;
    /**
     * These static fields are shared by every instance of this activity, and changeNavigationItem
     * reassigns them whenever it creates a new host fragment.
     */
    static PackingListVpHostFragment packingListVpHostFragment;
    static ContainerListVpHostFragment containerListVpHostFragment;
    private static final int[] PACKING_SECTION_IDS = {
            R.id.packinglist_list_item, R.id.containerlist_item
    };
    /**
     * Holds the host fragment currently visible. changeMenu picks its menu by this value's type,
     * and hideActive hides it before another fragment is shown.
     */
    static Fragment active = packingListVpHostFragment;
    private String documentType,companyName;
    private int documentStatus,buyerSupplierStatus,batchId,processId;
    /**
     * Stays 2 unless the launch intent carries an order_type extra.
     */
    private int orderType=2; //default order type
    LayoutInflater layoutInflater;
    TextView actionBarTitle, actionBarSubtitle;
    Bundle packingContainerBundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packing_list);
         fm = getSupportFragmentManager();
        // Must be set before setSupportToolbar, which inflates the custom action bar view with it.
        layoutInflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bindPackingSectionBar();
        bindFileSectionBar(R.id.customfile_pack_item);
        setSupportToolbar();
        // When the activity is recreated with saved state, it closes itself instead of rebuilding
        // its fragments.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // Extras are read only when document_status is present. Otherwise no fragment is added and
        // packingContainerBundle stays null.
        if(getIntent().hasExtra("document_status"))
        {
            documentStatus=getIntent().getExtras().getInt("document_status");
            buyerSupplierStatus=getIntent().getExtras().getInt("buyer_supplier_status");
            documentType=getIntent().getExtras().getString("document_type");
            batchId=getIntent().getExtras().getInt("batch_id");
            processId=getIntent().getExtras().getInt("process_id");
            if(getIntent().hasExtra("order_type"))
            {
                orderType=getIntent().getExtras().getInt("order_type");
            }
            companyName=getIntent().getExtras().getString("company");
            // The same bundle is passed to both host fragments, so the packing and container
            // screens see identical document parameters.
            packingContainerBundle=new Bundle();
            packingContainerBundle.putInt("document_status",documentStatus);
            packingContainerBundle.putInt("buyer_supplier_status",buyerSupplierStatus);
            packingContainerBundle.putString("document_type",documentType);
            packingContainerBundle.putInt("batch_id",batchId);
            packingContainerBundle.putInt("process_id",processId);
            packingContainerBundle.putInt("order_type",orderType);

            packingListVpHostFragment = new PackingListVpHostFragment();
            packingListVpHostFragment.setArguments(packingContainerBundle);
            fm.beginTransaction().add(R.id.packing_framelayout, packingListVpHostFragment, packingListFragmentTag).commit();

            active=packingListVpHostFragment;
        }


    }

    private void setSupportToolbar()
    {
        PackingActivityToolbar=findViewById(R.id.packing_toolbar);
        setSupportActionBar(PackingActivityToolbar);
        setSupportActionBar(PackingActivityToolbar);
        // The inflated layout holds the action_bar_title and action_bar_subtitle views that
        // changeMenu later fills. The built-in title is turned off so only this custom view shows.
        View view=layoutInflater.inflate(R.layout.actionbar_layout,null);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Called again after each invalidateOptionsMenu, so the menu and titles follow the active
        // fragment.
        changeMenu(menu);
        return true;
    }

    private void changeMenu(Menu menu)
    {
        // Clearing first stops items from the previous fragment's menu from piling up on each
        // rebuild.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        if(active instanceof PackingListVpHostFragment)
        {
            inflater.inflate(R.menu.packing_list_menu, menu);
            actionBarTitle=findViewById(R.id.action_bar_title);
            actionBarSubtitle=findViewById(R.id.action_bar_subtitle);
            actionBarTitle.setText(R.string.packing_list);
            actionBarSubtitle.setText(companyName);

        }
        else if(active instanceof ContainerListVpHostFragment)
        {
            inflater.inflate(R.menu.container_list_menu, menu);
            actionBarTitle=findViewById(R.id.action_bar_title);
            actionBarSubtitle=findViewById(R.id.action_bar_subtitle);
            android.view.MenuItem multiSelectMenu = menu.findItem(R.id.container_multi_select_menuitem);
            // In box selection mode the title shows the selected count, for example 3 boxes give
            // the title "3", and the menu item offers to cancel. Otherwise it reads Containers and
            // offers multi-select.
            if(containerListVpHostFragment != null && containerListVpHostFragment.boxSelectionMode){
                actionBarTitle.setText(String.valueOf(containerListVpHostFragment.selectedBoxCount()));
                actionBarSubtitle.setText(R.string.num_of_item_selected);
                if(multiSelectMenu != null) multiSelectMenu.setTitle(R.string.cancel_select);
            } else {
                actionBarTitle.setText(R.string.containers);
                actionBarSubtitle.setText(companyName);
                if(multiSelectMenu != null) multiSelectMenu.setTitle(R.string.select_multiple);
            }
        }
        // Only the AppCompat MenuBuilder supports showing icons on overflow items, so other menu
        // types are left unchanged.
        if(menu instanceof MenuBuilder)
        {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
    }

    private void bindPackingSectionBar() {
        SectionPill.bind(this, PACKING_SECTION_IDS, this::onPackingSectionSelected);
        // The packing-list pill starts selected, matching the fragment onCreate adds.
        SectionPill.select(this, PACKING_SECTION_IDS, R.id.packinglist_list_item);
    }

    private void onPackingSectionSelected(View view) {
        // Highlights the tapped pill before swapping fragments, so the bar and the content stay in
        // step.
        SectionPill.select(this, PACKING_SECTION_IDS, view.getId());
        changeNavigationItem(view.getId(), null);
    }

    private void bindFileSectionBar(int selectedSectionId) {
        SectionPill.bind(this, WorkbenchFileSectionRouter.FILE_SECTION_IDS,
                view -> WorkbenchFileSectionRouter.choose(this, view.getId(), selectedSectionId));
        SectionPill.select(this, WorkbenchFileSectionRouter.FILE_SECTION_IDS, selectedSectionId);
    }

    private void changeNavigationItem(int itemId, Bundle args) {
        if (itemId == R.id.packinglist_list_item) {
            // The fragment tag shows whether this screen was already added. The first visit adds
            // it, and later visits only show it, which keeps its pager state.
            if (fm.findFragmentByTag(packingListFragmentTag) == null) {
                packingListVpHostFragment = new PackingListVpHostFragment();
                FragmentTransaction transaction = fm.beginTransaction()
                        .add(R.id.packing_framelayout, packingListVpHostFragment, packingListFragmentTag);
                // Hiding the previous fragment in the same transaction as the add or show makes
                // the swap happen as one step.
                hideActive(transaction).commit();
            } else {
                hideActive(fm.beginTransaction())
                        .show(packingListVpHostFragment)
                        .commit();
            }

            active = packingListVpHostFragment;
            invalidateOptionsMenu();
        } else if (itemId == R.id.containerlist_item) {
            if (fm.findFragmentByTag(containerListFragmentTag) == null) {
                containerListVpHostFragment = new ContainerListVpHostFragment();
                // The container host gets its arguments only here, on first use, from the bundle
                // built in onCreate.
                containerListVpHostFragment.setArguments(packingContainerBundle);
                FragmentTransaction transaction = fm.beginTransaction()
                        .add(R.id.packing_framelayout, containerListVpHostFragment, containerListFragmentTag);
                hideActive(transaction).commit();
            } else {
                containerListVpHostFragment.setArguments(packingContainerBundle);
                hideActive(fm.beginTransaction())
                        .show(containerListVpHostFragment)
                        .commit();
            }

            // Set after the commit so the menu rebuilt by invalidateOptionsMenu reflects the new
            // screen.
            active = containerListVpHostFragment;
            invalidateOptionsMenu();
        }
    }

    private FragmentTransaction hideActive(FragmentTransaction transaction) {
        // Hides only a fragment the manager actually holds. A null active fragment, or one not
        // held by this manager, is skipped and the transaction is returned unchanged.
        if (active != null && fm.getFragments().contains(active)) {
            transaction.hide(active);
        }
        return transaction;
    }

}
