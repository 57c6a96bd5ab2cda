/*
 * Runs the signed-in home screen: it checks for a stored login token and sends the user to login
 * when the token is absent or empty. When signed in, it builds a toolbar with a custom title view
 * and switches among four home sections, which share one container as hidden or shown fragments.
 * Bottom-bar selections go through onNavigationItemSelected to changeFragment, which sets the
 * active field and invalidates the menu. changeMenu then rebuilds the menu, title and help button
 * for whichever fragment is active. The active fragment survives recreation, notification
 * permission gates the polling foreground service, and a shared view model drives the unread
 * badge.
 */
package com.lantevio.ezinq.ui.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lantevio.ezinq.Data.Objects.CatalogBoard;
import com.lantevio.ezinq.Data.Objects.ContactHelpSheet;
import com.lantevio.ezinq.Data.Objects.DeletionStatusChecker;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.VersionChecker;
import com.lantevio.ezinq.Data.Objects.WorkbenchHelpSheet;
import com.lantevio.ezinq.Data.Receivers.PollingForegroundService;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Fragments.HomeContactFragment;
import com.lantevio.ezinq.ui.Fragments.HomeCustomFragment;
import com.lantevio.ezinq.ui.Fragments.HomeProductFragment;
import com.lantevio.ezinq.ui.Fragments.HomeSettingsFragment;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

/**
 * Serves as the selection listener for both the bottom bar and the drawer, so one method sorts
 * item ids from both menus.
 */
public class MainActivity extends AppCompatActivity implements  NavigationBarView.OnItemSelectedListener,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Raw screen coordinates of the latest ACTION_DOWN, written by dispatchTouchEvent; being
     * static, the value is readable without a reference to this activity and keeps the last touch
     * from any instance.
     */
    public static Point point = new Point();
    DrawerLayout homeDrawerLayout;
    BottomNavigationView bottomNavigationView;
    NavigationView navigationView;
    HomeProductFragment homeProductFragment;
    HomeCustomFragment homeCustomFragment;
    HomeContactFragment homeContactFragment;
    HomeSettingsFragment homeSettingsFragment;
    /**
     * Fetched once when the activity object is constructed, then reused by onCreate and by every
     * transaction in changeFragment.
     */
    FragmentManager fm = getSupportFragmentManager();
    /**
     * Field initializers run before onCreate, while homeProductFragment is still null, so this
     * starts as null; onCreate sets it to the first or restored fragment, and changeFragment and
     * changeMenu read it to know which section is current.
     */
    Fragment active = homeProductFragment;
    /**
     * Each tag names a section's fragment in the manager; changeFragment uses it to tell whether
     * the section was already added, and onCreate uses it to re-bind the fragment fields after
     * recreation.
     */
    String productFragmentTag = "productFragment";
    String customListFragmentTag = "customListFragment";
    String contactListFragmentTag = "contactListFragment";
    String inquiryFragmentTag = "inquiryListFragment";
    String settingsFragmentTag = "settingsFragmentTag";

    TextView actionBarTitle, actionBarSubtitle;
    ImageButton actionBarHelp;
    FrameLayout frameLayout;
    Toolbar homeToolbar;

    // Android 13+ runtime notification permission; the polling service is
    // started once it is granted.
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    granted -> {
                        // The launcher is registered as a field initializer so registration
                        // happens before the activity starts, which the result API requires; a
                        // grant starts the service at once, while a refusal only shows a toast and
                        // leaves the service off.
                        if (granted) {
                            Toast.makeText(this, R.string.notification_permission_granted, Toast.LENGTH_LONG).show();
                            startForeGroundServices();
                        } else {
                            Toast.makeText(this, R.string.notification_permission, Toast.LENGTH_LONG).show();
                        }
                    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //disabled back key
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Instead of finishing, back launches the home screen as a new task, so this
                // activity stays alive in the background with its fragments intact.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        // A token entry must exist and must be non-empty; either failure opens LoginActivity and
        // finishes. askNotificationPermission runs whenever the entry exists, including the
        // empty-token redirect path.
        if(KeepLoggedIn.tokenContains(MainActivity.this)) {
            if(!KeepLoggedIn.getToken(MainActivity.this).isEmpty()) {
                // Soft nudge for lagging clients.
                com.lantevio.ezinq.Data.Objects.VersionChecker.checkForUpdate(this);
                // Account-deletion countdown. Shows a "days left" dialog with a
                // button that leads to cancelling the pending deletion.
                com.lantevio.ezinq.Data.Objects.DeletionStatusChecker.checkAndUpdate(
                        this,
                        (showDialog, daysDelta, cancelToken) -> {
                            // The callback receives whether to warn, the days remaining and a
                            // token for cancelling; nothing is shown when showDialog is false.
                            if (!showDialog) return;
                            // Fewer than one day left picks the last-day text; otherwise the count
                            // is formatted into the days message, e.g. daysDelta 3 gives that
                            // message with 3.
                            String message = daysDelta < 1
                                    ? getString(R.string.deletion_warning_last_day)
                                    : FormatValue.formatString(this,
                                            R.string.deletion_warning_days, daysDelta);
                            Dialog d = new ShowDialog(MainActivity.this, message, ShowDialog.WARNING)
                                    .getTwoBtnDialog(
                                            R.string.delete_account_warning_title,
                                            R.string.close,
                                            R.string.keep_account);
                            // Both buttons come from the dialog's own layout; close only
                            // dismisses, while confirm dismisses and opens CancelDeletionActivity
                            // carrying the token under the extra key cancel_token.
                            Button closeBtn   = d.findViewById(R.id.dialogCloseBtn);
                            Button confirmBtn = d.findViewById(R.id.dialogConfirmBtn);
                            d.show();
                            closeBtn.setOnClickListener(v -> d.dismiss());
                            confirmBtn.setOnClickListener(v -> {
                                d.dismiss();
                                Intent intent = new Intent(MainActivity.this, CancelDeletionActivity.class);
                                intent.putExtra("cancel_token", cancelToken);
                                startActivity(intent);
                            });
                        });
                bottomNavigationView = findViewById(R.id.mypage_bottomnavview);
                navigationView = findViewById(R.id.nav_view_home);
                homeDrawerLayout = findViewById(R.id.home_drawer_layout);

                setSupportToolbar();
                bottomNavigationView.setOnItemSelectedListener(this);
                navigationView.setNavigationItemSelectedListener(this);
                // A fresh start adds the product section as the first fragment; on recreation the
                // manager has already restored the fragments, so adding again would stack a second
                // one in the container.
                if (savedInstanceState == null) {
                    homeProductFragment = new HomeProductFragment();
                    fm.beginTransaction().add(R.id.mypage_framelayout, homeProductFragment, productFragmentTag).commit();
                    active = homeProductFragment;
                }
                else {
                    // The active fragment comes back from the reference onSaveInstanceState stored
                    // under the key fragment, and each section field is re-bound by its tag so
                    // changeFragment shows the restored instance instead of creating a new one.
                    active =  getSupportFragmentManager().getFragment(savedInstanceState,"fragment");
                    List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                    for(Fragment fragment: fragmentList) {
                        if (fragment instanceof HomeProductFragment) {
                            homeProductFragment = (HomeProductFragment) getSupportFragmentManager().findFragmentByTag(productFragmentTag);
                        }else if(fragment instanceof HomeContactFragment) {
                            homeContactFragment = (HomeContactFragment) getSupportFragmentManager().findFragmentByTag(contactListFragmentTag);
                        }else if(fragment instanceof HomeCustomFragment) {
                            homeCustomFragment = (HomeCustomFragment) getSupportFragmentManager().findFragmentByTag(customListFragmentTag);
                        }else if(fragment instanceof HomeSettingsFragment) {
                            homeSettingsFragment = (HomeSettingsFragment) getSupportFragmentManager().findFragmentByTag(settingsFragmentTag);
                        }
                    }

                }

            }else {
                // A stored but empty token is treated the same as having none.
                Intent gotoLogin = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(gotoLogin);
                finish();
            }
            //Ask permission from user to show notifications
            askNotificationPermission();

        }else {
            Intent gotoLogin = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(gotoLogin);
            finish();
        }

        // Show the custom-file unread count on the bottom nav item.
        NotificationViewModel.getInstance().getCustomFileBadgeCount().observe(this, count -> {
            // Observed with this activity as lifecycle owner, so updates arrive while it is
            // active; a null or zero count removes the badge, while e.g. 4 shows a visible badge
            // reading 4 on the custom-file item.
            if (count != null && count > 0) {
                BadgeDrawable badge = bottomNavigationView.getOrCreateBadge(R.id.customfilehomeitem);
                badge.setVisible(true);
                badge.setNumber(count);
            } else {
                bottomNavigationView.removeBadge(R.id.customfilehomeitem);
            }
        });
    }

    private void askNotificationPermission() {
        // Already granted starts the service immediately. On API 33 and up the system prompt is
        // shown and the launcher callback takes over; below 33, when the check does not report
        // granted, neither branch runs and no service is started here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
            startForeGroundServices();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Prompt; on grant the launcher's callback starts the service.
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    private void startForeGroundServices() {
        Intent pollingService = new Intent(MainActivity.this, PollingForegroundService.class);
        // Skips the request when the polling service is already listed as running, so calls from
        // both onCreate and the permission callback do not issue a second start.
        if(!foregroundServiceRunning()) {
            startForegroundService(pollingService);
        }
    }

    private boolean foregroundServiceRunning() {
        // Scans the running-service list for an entry whose class name matches
        // PollingForegroundService; on newer Android versions this list covers only the caller's
        // own services, which is all this lookup needs.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for(ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if(PollingForegroundService.class.getName().equals(runningServiceInfo.service.getClassName())){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        //Save the fragment's instance
        if(active != null){
            // Stores a reference to the active fragment for onCreate to restore; skipped when
            // nothing was ever made active, as on the login redirect path.
            getSupportFragmentManager().putFragment(savedInstanceState, "fragment", active);
        }
    }

    private void setSupportToolbar()
    {
        homeToolbar = (Toolbar) findViewById(R.id.home_toolbar);
        // The toolbar must become the support action bar before getSupportActionBar is used below.
        setSupportActionBar(homeToolbar);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because it is handed to the action bar as its custom view; the
        // title, subtitle and help views are kept for changeMenu and applySectionHelp.
        @SuppressLint("InflateParams") View CustomABar = inflater.inflate(R.layout.actionbar_layout, null);
        actionBarTitle = CustomABar.findViewById(R.id.action_bar_title);
        actionBarSubtitle = CustomABar.findViewById(R.id.action_bar_subtitle);
        actionBarHelp = CustomABar.findViewById(R.id.action_bar_help);

        // Limiting the options to DISPLAY_SHOW_CUSTOM hides the default title and home items so
        // only the custom view shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(CustomABar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menu callbacks delegate to changeMenu, so every invalidateOptionsMenu from
        // changeFragment rebuilds the menu for the active section.
        changeMenu(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {  changeMenu(menu);
        return true;
    }

    private void changeMenu(Menu menu)
    {
        // Falls back to looking the title views up in the activity layout when setSupportToolbar
        // has not bound them.
        if(actionBarTitle == null)
            actionBarTitle = findViewById(R.id.action_bar_title);
        if(actionBarSubtitle == null)
            actionBarSubtitle = findViewById(R.id.action_bar_subtitle);
        if(actionBarHelp == null)
            actionBarHelp = findViewById(R.id.action_bar_help);
        // onPrepareOptionsMenu receives the same menu again, so clearing it first keeps each
        // rebuild from inflating items on top of the old ones.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        Fragment activedFragment = active;
        // The product branch reads homeProductFragment directly, so that field must refer to the
        // same fragment as active; the title is left unchanged while contextual mode is on.
        if(activedFragment instanceof HomeProductFragment) {
            boolean isContextualMode = homeProductFragment.isContextualModeEnabled;
            inflater.inflate(R.menu.home_product_toolbar_menu, menu);
            if(actionBarTitle != null && !homeProductFragment.isContextualModeEnabled) {
                actionBarTitle.setText(CatalogBoard.text(this, "my_catalog", getString(R.string.my_products)));
            }
            applyCatalogMenu(menu);
            MenuItem multiItem =  menu.findItem(R.id.home_product_multi_item_menuitem);
            if (multiItem != null) {
                // One item toggles contextual mode, so its title flips between the cancel and
                // select-multiple strings.
                multiItem.setTitle(homeProductFragment.isContextualModeEnabled ?
                        getString(R.string.cancel_select) : getString(R.string.select_multiple));
            }
            // Contextual mode gives the six action items in ids white icons and titles; otherwise
            // they use light grey.
            int whiteColor = ContextCompat.getColor(this, android.R.color.white);
            int blackColor = ContextCompat.getColor(this, R.color.light_grey_text);
            int[] ids = {R.id.home_product_delete_menuitem, R.id.home_product_activate_menuitem,
                    R.id.home_product_export_menuitem, R.id.home_product_add_word_menuitem,
                    R.id.home_product_add_category_menuitem, R.id.home_product_price_visibility_menuitem};
            for (int _id : ids) {
                MenuItem item = menu.findItem(_id);
                if (item != null) {
                    // 1. Tint the icon
                    if (item.getIcon() != null) {
                        // mutate gives this item its own drawable state, so tinting does not alter
                        // other users of the same icon resource.
                        Drawable icon = DrawableCompat.wrap(item.getIcon().mutate());
                        DrawableCompat.setTint(icon, homeProductFragment.isContextualModeEnabled ? whiteColor : blackColor);
                        item.setIcon(icon);
                    }
                    // 2. Tint the title
                    SpannableString titleString = new SpannableString(item.getTitle());
                    // A span over the whole title colours the text, from index 0 to its length.
                    titleString.setSpan(
                            new ForegroundColorSpan(homeProductFragment.isContextualModeEnabled ? whiteColor : blackColor),
                            0,
                            titleString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    item.setTitle(titleString);
                }
            }

        }else if (activedFragment instanceof HomeCustomFragment) {
            // The other sections only swap the menu resource and fixed title string; every branch
            // then has its subtitle cleared and help rewired below.
            inflater.inflate(R.menu.home_customfile_toolbar_menu, menu);
            if(actionBarTitle != null)
                actionBarTitle.setText(R.string.custom_file);
        }else if (activedFragment instanceof HomeContactFragment) {
            inflater.inflate(R.menu.home_contacts_toolbar_menu, menu);
            if(actionBarTitle != null)
                actionBarTitle.setText(R.string.contacts);
        }else if (activedFragment instanceof HomeSettingsFragment) {
            inflater.inflate(R.menu.home_settings_toolbar_menu, menu);
            if(actionBarTitle != null)
                actionBarTitle.setText(R.string.settings);
        }

        // MenuBuilder is the AppCompat menu implementation; enabling optional icons makes overflow
        // entries show their icons too.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        getSupportActionBar().setSubtitle(null);
        applySectionHelp();

    }

    // Wire the in-app help button for My Workbench / Contacts. The help button
    // stays hidden on every other section.
    private void applySectionHelp() {
        // Without a help view there is nothing to wire. isCustom and isContacts are captured when
        // the menu is rebuilt, and each section switch rebuilds it, so the click target follows
        // the section shown.
        if (actionBarHelp == null) return;
        Fragment active = this.active;
        boolean isCustom = active instanceof HomeCustomFragment;
        boolean isContacts = active instanceof HomeContactFragment;
        if (!isCustom && !isContacts) {
            actionBarHelp.setVisibility(View.GONE);
            // Clearing the listener stops a hidden button from holding a handler for a previous
            // section.
            actionBarHelp.setOnClickListener(null);
            return;
        }
        actionBarHelp.setVisibility(View.VISIBLE);
        // The accessible label comes from CatalogBoard, with Help as fallback text.
        actionBarHelp.setContentDescription(
                CatalogBoard.text(this, "workbench_help", "Help"));
        actionBarHelp.setOnClickListener(v -> {
            if (isCustom) {
                WorkbenchHelpSheet.show(this);
            } else {
                ContactHelpSheet.show(this);
            }
        });
    }

    private void applyCatalogMenu(Menu menu) {
        // Mode and view state are read from the product fragment, which is why this is called only
        // from the product branch of changeMenu.
        boolean isContextualMode = homeProductFragment.isContextualModeEnabled;
        boolean folderView = homeProductFragment.catalog.isFolderView();

        // Categories is shown on the toolbar only in folder view outside
        // contextual mode.
        MenuItem categoriesItem = menu.findItem(R.id.home_product_categories_menuitem);
        if (categoriesItem != null) {
            // For example, folder view outside contextual mode shows Categories; folder view in
            // contextual mode, or list view, hides it.
            categoriesItem.setVisible(folderView && !isContextualMode);
            categoriesItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        MenuItem quickShareItem = menu.findItem(R.id.home_product_quick_share_menuitem);
        if (quickShareItem != null) {
            // Quick share sits on the toolbar in product-list mode and moves to
            // the overflow menu in folder view.
            quickShareItem.setShowAsAction(folderView ?
                    MenuItem.SHOW_AS_ACTION_NEVER : MenuItem.SHOW_AS_ACTION_ALWAYS);
            // Folder view puts quick share in the overflow with the menu foreground tint; list
            // view keeps it on the toolbar in white.
            tintMenuIcon(quickShareItem, folderView ? R.color.menu_foreground : android.R.color.white);
        }

        MenuItem viewItem = menu.findItem(R.id.home_product_view_menuitem);
        if (viewItem != null) {
            // The View submenu is hidden in contextual mode; its label comes from CatalogBoard and
            // its icon is reset on every rebuild before tinting.
            viewItem.setVisible(!isContextualMode);
            viewItem.setTitle(CatalogBoard.text(this, "catalog_view", "View"));
            viewItem.setIcon(R.drawable.ic_eye_white_light_18);
            tintMenuIcon(viewItem, R.color.menu_foreground);
            if (viewItem.getSubMenu() instanceof MenuBuilder) {
                ((MenuBuilder) viewItem.getSubMenu()).setOptionalIconsVisible(true);
            }
        }

        MenuItem listItem = menu.findItem(R.id.home_product_view_list_menuitem);
        if (listItem != null) {
            // Exactly one choice gets a check mark: the list item when folderView is false, the
            // categories item when it is true.
            listItem.setTitle(catalogChoiceTitle(
                    CatalogBoard.text(this, "catalog_view_product_list", "Product list"),
                    !folderView));
            tintMenuIcon(listItem, R.color.menu_foreground);
        }
        MenuItem foldersItem = menu.findItem(R.id.home_product_view_folders_menuitem);
        if (foldersItem != null) {
            foldersItem.setTitle(catalogChoiceTitle(
                    CatalogBoard.text(this, "catalog_view_categories", "Categories"),
                    folderView));
            tintMenuIcon(foldersItem, R.color.menu_foreground);
        }
    }

    // Appends a check mark to the label of the selected view option.
    private CharSequence catalogChoiceTitle(String label, boolean selected) {
        // Unselected labels and a missing drawable both fall back to the plain string.
        if (!selected) return label;
        Drawable check = ContextCompat.getDrawable(this, R.drawable.ic_check_white_18);
        if (check == null) return label;
        check = check.mutate();
        DrawableCompat.setTint(check, ContextCompat.getColor(this, R.color.menu_foreground));
        // 14 dp in pixels, e.g. density 3.0 gives 42, used as square bounds, which the drawable
        // needs before ImageSpan can draw it.
        int size = Math.round(getResources().getDisplayMetrics().density * 14);
        check.setBounds(0, 0, size, size);
        SpannableStringBuilder sb = new SpannableStringBuilder(label);
        // Two non-breaking spaces separate the label from the icon; start then points at a third
        // one that the ImageSpan replaces, so for the label Categories the span covers index 12 to
        // 13.
        sb.append("\u00A0\u00A0");
        int start = sb.length();
        sb.append("\u00A0");
        sb.setSpan(new ImageSpan(check, ImageSpan.ALIGN_BASELINE), start, sb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    private void tintMenuIcon(MenuItem item, int colorRes) {
        // No-op for a missing item or icon; otherwise tints a mutated wrapper, as the product
        // icons are tinted in changeMenu.
        if (item == null || item.getIcon() == null) return;
        Drawable icon = DrawableCompat.wrap(item.getIcon().mutate());
        DrawableCompat.setTint(icon, ContextCompat.getColor(this, colorRes));
        item.setIcon(icon);
    }

    public Fragment getVisibleFragment(){
        FragmentManager fragmentManager = MainActivity.this.getSupportFragmentManager();
        // Returns the first fragment the manager reports as visible, or null; since changeFragment
        // hides the others, this is normally the active section.
        List<Fragment> fragments = fragmentManager.getFragments();
        if(fragments != null){
            for(Fragment fragment : fragments){
                if(fragment != null && fragment.isVisible())
                    return fragment;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the press position is stored, before normal dispatch, so handlers run for this
        // event already see the new point; raw X and Y are screen coordinates truncated to whole
        // pixels.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) event.getRawX();
            point.y = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Drawer items only show a toast and break out to return true; only the settings drawer
        // item closes the drawer.
        switch (item.getItemId()) {
            case R.id.nav_home_myproducts : {
                Toast.makeText(this, "I am myproducts", Toast.LENGTH_SHORT).show(); break;
            }
            case R.id.nav_home_cats : {
                Toast.makeText(this, "I am category", Toast.LENGTH_SHORT).show(); break;
            }
            case R.id.nav_home_settings : {
                homeDrawerLayout.closeDrawer(GravityCompat.START);
                Toast.makeText(this, "I am settings", Toast.LENGTH_SHORT).show(); break;
            }

            // Bottom-bar items switch sections and return true so the bar marks the item selected.
            case R.id.myproductshomeitem : {
                changeFragment(item.getItemId(),null);
                return true;
            }
            case R.id.customfilehomeitem : {
                changeFragment(item.getItemId(), null);
                return true;
            }
            case R.id.contactshomeitem : {
                changeFragment(item.getItemId(),null);
                return true;
            }
            case R.id.settingshomeitem : {
                changeFragment(item.getItemId(),null);
                return true;
            }

            // Unknown ids close the drawer and return false, leaving the selection unchanged.
            default : {
                homeDrawerLayout.closeDrawer(GravityCompat.START);
                return false;
            }
        }
        return true;
    }

    private void changeFragment(int itemId, Bundle bundle){

        // Each branch records the section tag in the shared view model, adds or shows the section
        // while hiding the previous one in a single transaction, then sets active before
        // invalidateOptionsMenu so changeMenu sees the new section.
        switch (itemId) {
            case R.id.myproductshomeitem : {
                NotificationViewModel.getInstance().setCurrentFragment(productFragmentTag);
                // A missing tag means the section was never added, so it is created and added
                // under its tag; later visits only show it again, so each section keeps its state
                // instead of being replaced.
                if (fm.findFragmentByTag(productFragmentTag) == null) {
                    homeProductFragment = new HomeProductFragment();
                    fm.beginTransaction().add(R.id.mypage_framelayout, homeProductFragment, productFragmentTag).hide(active).commit();
                } else {
                    fm.beginTransaction().hide(active).show(homeProductFragment).commit();
                }
                active = homeProductFragment;
                invalidateOptionsMenu();
                // Lets the section react to being displayed; product, custom and contact sections
                // get this call after their transaction is committed.
                homeProductFragment.fragmentDisplaying();
                break;
            }
            case R.id.customfilehomeitem : {
                // Record which fragment is now current before switching.
                NotificationViewModel.getInstance().setCurrentFragment(customListFragmentTag);
                if (fm.findFragmentByTag(customListFragmentTag) == null) {
                    homeCustomFragment = new HomeCustomFragment();
                    fm.beginTransaction().add(R.id.mypage_framelayout, homeCustomFragment, customListFragmentTag).hide(active).commit();
                } else {
                    fm.beginTransaction().hide(active).show(homeCustomFragment).commit();
                }
                active = homeCustomFragment;
                invalidateOptionsMenu();
                homeCustomFragment.fragmentDisplaying();
                break;
            }
            case R.id.contactshomeitem : {
                NotificationViewModel.getInstance().setCurrentFragment(contactListFragmentTag);
                if (fm.findFragmentByTag(contactListFragmentTag) == null) {
                    homeContactFragment = new HomeContactFragment();
                    fm.beginTransaction().add(R.id.mypage_framelayout, homeContactFragment, contactListFragmentTag).hide(active).commit();
                } else {
                    fm.beginTransaction().hide(active).show(homeContactFragment).commit();
                }
                active = homeContactFragment;
                invalidateOptionsMenu();
                homeContactFragment.fragmentDisplaying();
                break;
            }

            // Settings follows the same add-or-show steps but has no fragmentDisplaying call.
            case R.id.settingshomeitem : {
                NotificationViewModel.getInstance().setCurrentFragment(settingsFragmentTag);
                if (fm.findFragmentByTag(settingsFragmentTag) == null) {
                    homeSettingsFragment = new HomeSettingsFragment();
                    fm.beginTransaction().add(R.id.mypage_framelayout, homeSettingsFragment, settingsFragmentTag).hide(active).commit();
                } else {
                    fm.beginTransaction().hide(active).show(homeSettingsFragment).commit();
                }
                active = homeSettingsFragment;
                invalidateOptionsMenu();
                break;
            }
        }
    }
}
