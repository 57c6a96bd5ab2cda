/*
 * Hosts the workbench for one custom file: a fragment with the file's tabbed items, a catalog
 * fragment, and pack and account sections that open separate activities. Each intent carrying
 * "belong_id" goes through openWorkbenchFromIntent, which rebuilds the fragments or only refreshes
 * the subtitle when the same file is already shown. Taps on the section pill bar pass through
 * onWorkbenchSectionSelected to changeNavigationItem, which hides and shows fragments or launches
 * an activity through sectionLauncher. A section id returned by such an activity is applied at
 * once or held until onResume. The field active decides which menu and title changeMenu shows, so
 * every switch ends with invalidateOptionsMenu.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.NotificationHelper;
import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Fragments.CustomFileCatalogFragment;
import com.lantevio.ezinq.ui.Fragments.CustomFileItemsVpHostFragment;
import com.lantevio.ezinq.ui.SectionPill;
import com.lantevio.ezinq.ui.WorkbenchFileSectionRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomFileActivity extends AppCompatActivity {
    LayoutInflater layoutInflater;
    Toolbar CustomFileActivityToolbar;
    TextView actionBarTitle;
    TextView actionBarSubtitle;
    /**
     * These fields are static, so their values outlive this instance and are shared by every
     * instance. openWorkbenchFromIntent overwrites them each time an intent with "belong_id"
     * arrives.
     */
    private static int customfileposition;
    private static int belongId;
    private static String customfileName;
    private static int remoteSiteId;
    private static int remoteInform;
    /**
     * Tags under which the two fragments are added, so fm.findFragmentByTag can find them again.
     */
    public static final String customFileItemFragmentTag = "customFileItemFragmentTag";
    public static final String customFileCatalogFragmentTag = "customFileCatalogFragmentTag";
    /**
     * Pill that is highlighted now. It starts on the list section to match the items fragment
     * opened first.
     */
    private int selectedSectionId = R.id.customfile_list_item;
    /**
     * Section id returned by a child activity while this one was not resumed. 0 means nothing is
     * pending.
     */
    private int sectionRequestedByChild;
    /**
     * Highlight saved before pack or account opens its activity, so onResume can restore it. 0
     * means nothing to restore.
     */
    int lastIdBeforeLeavePage = 0;
    /**
     * Registered during field initialisation, because registerForActivityResult must be called
     * before the activity is started. A result extra of 0 or a missing extra means no section
     * change.
     */
    private final ActivityResultLauncher<Intent> sectionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    int sectionId = result.getData().getIntExtra("workbench_file_section", 0);
                    if (sectionId == 0) {
                        return;
                    }
                    // Apply now if visible, otherwise defer until onResume
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        applySectionRequestedByChild(sectionId);
                    } else {
                        sectionRequestedByChild = sectionId;
                    }
                }
            });
    /**
     * Static, so these references stay across instances. openWorkbenchFromIntent replaces them for
     * each newly opened file.
     */
    static CustomFileItemsVpHostFragment customFileItemsFragment;
    static CustomFileCatalogFragment customFileCatalogFragment;
    FragmentManager fm = getSupportFragmentManager();
    /**
     * Evaluated when the class loads, while customFileItemsFragment is still null. So active is
     * null until openWorkbenchFromIntent, changeNavigationItem or changeFragments assigns it.
     */
    static Fragment active = customFileItemsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_file);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The section bar is bound and the toolbar is built before any menu is prepared.
        // changeMenu writes into actionBarTitle and actionBarSubtitle without null checks, so
        // those views must already exist.
        bindWorkbenchSectionBar();
        setSupportToolbar();
        // Only a fresh start reads the intent. A recreated instance (savedInstanceState not null)
        // finishes at once instead of restoring its fragments.
        if (savedInstanceState == null) {
            openWorkbenchFromIntent(getIntent());
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new extras instead of the ones the
        // activity started with.
        setIntent(intent);
        openWorkbenchFromIntent(intent);
    }

    private void openWorkbenchFromIntent(Intent intent) {
        // Without "belong_id" the intent is ignored and the current workbench stays as it is.
        if (intent == null || !intent.hasExtra("belong_id")) return;
        int incomingBelongId = intent.getIntExtra("belong_id", 0);
        // This is computed before belongId is overwritten below, so it compares the incoming id
        // with the previous one. For example, a second intent for file 7 while file 7's attached
        // items fragment is registered under its tag only refreshes the subtitle; an intent for
        // file 8 rebuilds everything.
        boolean sameWorkbench = customFileItemsFragment != null && customFileItemsFragment.isAdded()
                && fm.findFragmentByTag(customFileItemFragmentTag) == customFileItemsFragment
                && incomingBelongId == belongId;
        belongId = incomingBelongId;
        // A missing "customfileposition" becomes -1. A missing remote site id or remote inform
        // value becomes 0.
        customfileposition = intent.getIntExtra("customfileposition", -1);
        customfileName = intent.getStringExtra("company");
        remoteSiteId = intent.getIntExtra("remote_site_id", 0);
        remoteInform = intent.getIntExtra("remote_inform", 0);
        Log.d("oncreate", String.valueOf(remoteSiteId) + "   " + remoteInform);
        // Even when the same file is already shown, the remote reset and the notification cancel
        // still run for the new intent.
        if (sameWorkbench) {
            if (actionBarSubtitle != null) {
                actionBarSubtitle.setText(customfileName);
            }
            handleResetRemoteInform(remoteSiteId, remoteInform, belongId);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("belong_id", belongId);
        bundle.putInt("customfileposition", customfileposition);
        bundle.putString("company", customfileName);
        Fragment existingItems = fm.findFragmentByTag(customFileItemFragmentTag);
        Fragment existingCatalog = fm.findFragmentByTag(customFileCatalogFragmentTag);
        FragmentTransaction replaceTransaction = fm.beginTransaction();
        // Both old fragments are removed in the same transaction that adds the new one, so the
        // container holds a single items fragment. Clearing customFileCatalogFragment forces the
        // catalog to be built again for the new belong_id.
        if (existingItems != null) replaceTransaction.remove(existingItems);
        if (existingCatalog != null) replaceTransaction.remove(existingCatalog);
        customFileItemsFragment = new CustomFileItemsVpHostFragment();
        customFileItemsFragment.setArguments(bundle);
        customFileCatalogFragment = null;
        replaceTransaction.add(R.id.customfile_framelayout, customFileItemsFragment, customFileItemFragmentTag);
        replaceTransaction.commit();
        active = customFileItemsFragment;
        // A new file starts on the list section with no saved highlight, and the menu is rebuilt
        // for the new active fragment.
        lastIdBeforeLeavePage = 0;
        applySectionHighlight(R.id.customfile_list_item);
        invalidateOptionsMenu();
        handleResetRemoteInform(remoteSiteId, remoteInform, belongId);
    }

    private void setSupportToolbar() {
        CustomFileActivityToolbar = findViewById(R.id.customfile_toolbar);
        setSupportActionBar(CustomFileActivityToolbar);
        // The custom action bar layout replaces the standard title. The title and subtitle
        // TextViews are looked up only after setCustomView has attached that layout.
        View actionBarView = layoutInflater.inflate(R.layout.actionbar_layout, null);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(actionBarView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBarTitle = findViewById(R.id.action_bar_title);
        actionBarSubtitle = findViewById(R.id.action_bar_subtitle);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow behaves like back. Other ids go to the superclass, and returning true marks
        // home as handled.
        switch (item.getItemId()){
            case android.R.id.home:{
                onBackPressed();
                break;
            }
            default:return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu clears this menu and inflates it again for the active fragment, so
        // what is inflated here is replaced before it is shown.
        this.getMenuInflater().inflate(R.menu.customfile_items_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        changeMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    private void changeMenu(Menu menu){
        // Clearing first keeps items from piling up across repeated invalidateOptionsMenu calls.
        // If active is neither fragment type, the menu stays empty and the title is left
        // unchanged.
        menu.clear();
        MenuInflater menuInflater = getMenuInflater();
        if (active instanceof CustomFileItemsVpHostFragment) {
            menuInflater.inflate(R.menu.customfile_items_menu, menu);
            actionBarTitle.setText(R.string.custom_file);
            actionBarSubtitle.setText(customfileName);
        }
        else if (active instanceof CustomFileCatalogFragment) {
            menuInflater.inflate(R.menu.customfile_catalog_menu, menu);
            actionBarTitle.setText(R.string.catalog);
            actionBarSubtitle.setText(customfileName);
        }
        // MenuBuilder is the AppCompat menu class. Casting to it shows icons in the overflow menu
        // and draws dividers between groups.
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
            m.setGroupDividerEnabled(true);
        }
    }

    /**
     * Fragments call this to report which one is on screen. Any other fragment type is ignored, so
     * active and the menu do not change.
     */
    public void changeFragments(Fragment frag){
        if (frag instanceof CustomFileItemsVpHostFragment) {
            active = frag;
            invalidateOptionsMenu();
        }
        else if (frag instanceof CustomFileCatalogFragment) {
            active = frag;
            invalidateOptionsMenu();
        }
    }

    @Override
    protected void onResume() {
        // A section returned by a child activity takes precedence and skips the saved-highlight
        // restore below.
        int childSection = sectionRequestedByChild;
        if (childSection != 0) {
            sectionRequestedByChild = 0;
            applySectionRequestedByChild(childSection);
            super.onResume();
            return;
        }
        // For example, a user on the catalog taps pack, so the catalog id is saved and the pack
        // activity opens. Coming back with no section result highlights the catalog again and
        // shows it.
        if (lastIdBeforeLeavePage != 0) {
            int restoreSection = lastIdBeforeLeavePage;
            lastIdBeforeLeavePage = 0;
            applySectionHighlight(restoreSection);
            if (hasOpenWorkbenchFile()) {
                changeNavigationItem(restoreSection, null);
            }
        }
        super.onResume();
    }

    private void applySectionRequestedByChild(int sectionId) {
        // Pack and account sections open separate activities and keep the current highlight
        if (sectionId == R.id.customfile_pack_item || sectionId == R.id.customfile_account_item) {
            if (hasOpenWorkbenchFile()) {
                changeNavigationItem(sectionId, null);
            }
            return;
        }
        lastIdBeforeLeavePage = 0;
        applySectionHighlight(sectionId);
        if (hasOpenWorkbenchFile()) {
            changeNavigationItem(sectionId, null);
        }
    }

    private void bindWorkbenchSectionBar() {
        // Each pill's listener forwards the view id of the tapped pill to
        // onWorkbenchSectionSelected.
        SectionPill.bind(this, WorkbenchFileSectionRouter.FILE_SECTION_IDS, v -> {
            onWorkbenchSectionSelected(v.getId());
        });
        applySectionHighlight(selectedSectionId);
    }

    private void applySectionHighlight(int sectionId) {
        // Keeps selectedSectionId in step with the visible pill, because pack and account save it
        // into lastIdBeforeLeavePage.
        selectedSectionId = sectionId;
        SectionPill.select(this, WorkbenchFileSectionRouter.FILE_SECTION_IDS, sectionId);
    }

    private void onWorkbenchSectionSelected(int id) {
        // No section can open until the items fragment has at least one tab. Otherwise a warning
        // toast is shown and nothing changes.
        if (!hasOpenWorkbenchFile()) {
            new ToastDisplayFn(this, getString(R.string.must_have_customfile), ToastDisplayFn.WARNING_MSG)
                    .displayToast();
            return;
        }
        // Pack and account leave the highlight where it is and remember it for onResume. Any other
        // section moves the highlight and clears the saved one.
        if (id == R.id.customfile_pack_item || id == R.id.customfile_account_item) {
            lastIdBeforeLeavePage = selectedSectionId;
        } else {
            lastIdBeforeLeavePage = 0;
            applySectionHighlight(id);
        }
        changeNavigationItem(id, null);
    }

    /**
     * A file counts as open when the items fragment exists and its tab list is non-empty.
     * changeNavigationItem reads the tab at the pager's current position, so this check is made
     * before each section switch.
     */
    private boolean hasOpenWorkbenchFile() {
        return customFileItemsFragment != null
                && customFileItemsFragment.customFileTabsList != null
                && !customFileItemsFragment.customFileTabsList.isEmpty();
    }


    /**
     * Fragment sections hide active and then show or add their target. Activity sections leave
     * newFragment null, so active and the menu stay as they were.
     */
    private void changeNavigationItem(int itemId, Bundle bundle){
        Fragment newFragment = null;
        Bundle sendBundle;
        switch (itemId){
            case R.id.customfile_list_item:{
                // When no fragment is registered under the items tag, a new items fragment is
                // created and added without arguments.
                if (fm.findFragmentByTag(customFileItemFragmentTag) == null) {
                    customFileItemsFragment = new CustomFileItemsVpHostFragment();
                    fm.beginTransaction()
                            .add(R.id.customfile_framelayout, customFileItemsFragment, customFileItemFragmentTag)
                            .hide(active)
                            .commit();
                    newFragment = customFileItemsFragment;
                }
                else {
                    fm.beginTransaction()
                            .hide(active)
                            .show(customFileItemsFragment)
                            .commit();
                    newFragment = customFileItemsFragment;
                }
                break;
            }
            case R.id.customfile_pack_item: {
                Intent packingIntent = new Intent(this, PackingListContainerActivity.class);
                packingIntent.putExtra("document_status", 2);
                packingIntent.putExtra("buyer_supplier_status", 0);
                packingIntent.putExtra("document_type", "batch");
                packingIntent.putExtra("batch_id", belongId);
                // process_id is the tblId of the tab shown in the view pager, so the pack screen
                // opens for the file the user is looking at.
                packingIntent.putExtra("process_id",
                        customFileItemsFragment.customFileTabsList.get(customFileItemsFragment.customfileviewPager.getCurrentItem()).getTblId());
                packingIntent.putExtra("company", customfileName);

                sectionLauncher.launch(packingIntent);
                break;
            }
            case R.id.customfile_catalog_item:{
                // The catalog always receives the currently visible file id. An existing catalog
                // gets new arguments before it is shown again.
                int getTblId = customFileItemsFragment.customFileTabsList.get(customFileItemsFragment.customfileviewPager.getCurrentItem()).getTblId();
                sendBundle = new Bundle();
                sendBundle.putInt("belong_id", belongId);
                sendBundle.putInt("visibleFileId", getTblId);
                if (fm.findFragmentByTag(customFileCatalogFragmentTag) == null) {
                    customFileCatalogFragment = new CustomFileCatalogFragment();
                    customFileCatalogFragment.setArguments(sendBundle);
                    fm.beginTransaction()
                            .add(R.id.customfile_framelayout, customFileCatalogFragment, customFileCatalogFragmentTag)
                            .hide(active)
                            .commit();
                    newFragment = customFileCatalogFragment;
                }
                else {
                    customFileCatalogFragment.setArguments(sendBundle);
                    fm.beginTransaction()
                            .hide(active)
                            .show(customFileCatalogFragment)
                            .commit();
                    newFragment = customFileCatalogFragment;
                }
                break;
            }
            case R.id.customfile_account_item: {
                Intent accountIntent = new Intent(this, AccountActivity.class);
                accountIntent.putExtra("document_status", 2);
                accountIntent.putExtra("buyer_supplier_status", 0);
                accountIntent.putExtra("document_type", "batch");
                accountIntent.putExtra("batch_id", belongId);
                accountIntent.putExtra("process_id",
                        customFileItemsFragment.customFileTabsList.get(customFileItemsFragment.customfileviewPager.getCurrentItem()).getTblId());
                accountIntent.putExtra("company", customfileName);

                sectionLauncher.launch(accountIntent);
                break;
            }
        }
        // Reached with null after an activity launch or an unknown id, so nothing else changes.
        if (newFragment == null) return;

        // active is updated before the menu is invalidated, so changeMenu picks the matching menu
        // and title. The shown fragment is then told it is displayed.
        active = newFragment;
        invalidateOptionsMenu();
        if (newFragment instanceof CustomFileItemsVpHostFragment) {
            customFileItemsFragment.fragmentDisplaying();
        }
        else{
            customFileCatalogFragment.fragmentDisplaying();
        }
    }
    /**
     * Only when remoteInform is 1 is a "reset_remote_inquiry" request sent for remoteSiteId. On
     * success the file is removed from NotificationViewModel; failures are ignored and show no
     * error. A JSONException is rethrown unchecked.
     */
    private void handleResetRemoteInform(int remoteSiteId, int remoteInform, int belongId){
        if (remoteInform == 1) {
            JSONObject sendObj = FormatValue.getStandardJson(this);
            try {
                sendObj.put("action", "reset_remote_inquiry");
                sendObj.put("remote_inform_tbl_id", remoteSiteId);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            ConnectionRequest.connectToServerNoErrorDisplay(this, sendObj, new ConnectionRequest.OnGetReplyFromServer() {
                @Override
                public void onSuccessFn(@org.jetbrains.annotations.Nullable JSONObject jsonObject) {
                    NotificationViewModel.getInstance().removeCustomFileById(belongId);
                }

                @Override
                public void onFailureFn(@org.jetbrains.annotations.Nullable VolleyError volleyError) {

                }
            });
        }
        // This runs for every opened file whatever remoteInform is. It cancels the notification
        // whose id NotificationHelper derives from belongId.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NotificationHelper.workbenchNotificationId(belongId));
    }


}
