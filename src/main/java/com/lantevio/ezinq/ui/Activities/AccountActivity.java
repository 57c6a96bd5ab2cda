/*
 * Hosts four account fragments (budget, expense, payment, transfer) in one frame, with two pill
 * bars above them. The account bar switches fragments; the file-section bar hands its clicks to
 * WorkbenchFileSectionRouter. On a fresh launch the intent extras are copied into one shared
 * Bundle, and that Bundle becomes the arguments of each fragment the activity creates. After the
 * first add, fragments are kept and only hidden or shown. The active field tracks the visible
 * fragment. Every switch invalidates the options menu, and the menu, title and subtitle are then
 * rebuilt from the type of active.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Fragments.AccountBudgetFragment;
import com.lantevio.ezinq.ui.Fragments.AccountExpenseFragment;
import com.lantevio.ezinq.ui.Fragments.AccountPaymentFragment;
import com.lantevio.ezinq.ui.Fragments.AccountTransferFragment;
import com.lantevio.ezinq.ui.SectionPill;
import com.lantevio.ezinq.ui.WorkbenchFileSectionRouter;

public class AccountActivity extends AppCompatActivity {
    Toolbar AccountActivityToolbar;
    TextView actionBarTitle, actionBarSubtitle;
    LayoutInflater layoutInflater;
    /**
     * The pill ids of the account bar, in display order. These are the ids that
     * changeNavigationItem switches on.
     */
    private static final int[] ACCOUNT_SECTION_IDS = {
            R.id.account_budget_bottomnav_item,
            R.id.account_expense_bottomnav_item,
            R.id.account_payment_bottomnav_item,
            R.id.account_transfer_bottomnav_item};
    /**
     * Obtained when the instance is constructed, before onCreate runs.
     */
    FragmentManager fm = getSupportFragmentManager();
    AccountBudgetFragment accountBudgetFragment;
    /**
     * The fragment currently shown. It stays null until a fragment is added, and hideActive and
     * changeMenu both allow for that.
     */
    Fragment active;
    public static final String accountBudgetFragmentTag = "accountBudgetFragmentTag";
    AccountExpenseFragment accountExpenseFragment;
    public static final String accountExpenseFragmentTag = "accountExpenseFragmentTag";
    AccountPaymentFragment accountPaymentFragment;
    public static final String accountPaymentFragmentTag = "accountPaymentFragmentTag";
    AccountTransferFragment accountTransferFragment;
    Bundle accountBundle;
    public static final String accountTransferFragmentTag = "accountTransferFragmentTag";
    private int batchId;
    private String documentType;
    private int documentStatus;
    private int buyerSupplierStatus;
    private int processId;
    private int orderType;
    /**
     * Stays 0 when the intent has no order_id extra; orderType likewise stays at the int default
     * 0.
     */
    private int orderId = 0;
    private String companyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        layoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        bindAccountSectionBar();
        // The file-section bar marks the account pill as the current section.
        bindFileSectionBar(R.id.customfile_account_item);

        setSupportToolbar();

        // Only a fresh launch reads the extras and adds the first fragment. A recreated activity
        // (non-null saved state) just finishes. Without a batch_id extra, nothing is added, and
        // accountBundle and active stay null.
        if(savedInstanceState == null){

            if(getIntent().hasExtra("batch_id")){
                // Bundle.getInt returns 0 and getString returns null for a missing key, so the
                // absent extras arrive at the fragments as those defaults.
                batchId = getIntent().getExtras().getInt("batch_id");
                documentStatus = getIntent().getExtras().getInt("document_status");
                buyerSupplierStatus = getIntent().getExtras().getInt("buyer_supplier_status");
                documentType = getIntent().getExtras().getString("document_type");
                processId = getIntent().getExtras().getInt("process_id");
                if(getIntent().hasExtra("order_id")){
                    orderId = getIntent().getExtras().getInt("order_id");
                }
                if(getIntent().hasExtra("order_type")){
                    orderType = getIntent().getExtras().getInt("order_type");
                }

                companyName = getIntent().getExtras().getString("company");

                accountBundle = new Bundle();
                accountBundle.putInt("document_status", documentStatus);
                accountBundle.putInt("buyer_supplier_status", buyerSupplierStatus);
                accountBundle.putString("document_type",documentType);
                accountBundle.putInt("batch_id", batchId);
                accountBundle.putInt("process_id", processId);

                accountBundle.putInt("order_type", orderType);
                accountBundle.putInt("order_id", orderId);
                accountBundle.putString("company", companyName);

                accountBudgetFragment = new AccountBudgetFragment();
                accountBudgetFragment.setArguments(accountBundle);
                // The budget fragment is added under its tag so changeNavigationItem can later
                // find it with findFragmentByTag and show it instead of adding it again.
                fm.beginTransaction().add(R.id.account_framelayout,accountBudgetFragment,accountBudgetFragmentTag).commit();
                active = accountBudgetFragment;
            }
        } else {
            finish();
        }
    }

    private void setSupportToolbar() {
        AccountActivityToolbar = findViewById(R.id.account_toolbar);
        setSupportActionBar(AccountActivityToolbar);

        View custom = layoutInflater.inflate(R.layout.actionbar_layout,null);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(custom);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Found through the activity because the custom view is now in the toolbar's hierarchy.
        actionBarTitle = findViewById(R.id.action_bar_title);
        actionBarSubtitle = findViewById(R.id.action_bar_subtitle);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Called after each invalidateOptionsMenu, so the menu and title follow whichever fragment
        // is active; returning true keeps the menu displayed.
        changeMenu(menu);
        return true;
    }
    private void changeMenu(Menu menu) {
        // Cleared first so that switching fragments replaces the previous fragment's items rather
        // than adding to them.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        // Chosen by the runtime type of active. If active is null, no menu is inflated and the
        // title views are left as they are.
        if(active instanceof AccountBudgetFragment){
            inflater.inflate(R.menu.account_budget_menu, menu);
            actionBarTitle = findViewById(R.id.action_bar_title);
            actionBarSubtitle = findViewById(R.id.action_bar_subtitle);
            actionBarTitle.setText(R.string.account_budget);
            actionBarSubtitle.setText(companyName);

        } else if(active instanceof AccountExpenseFragment){
            inflater.inflate(R.menu.account_expense_menu, menu);
            actionBarTitle = findViewById(R.id.action_bar_title);
            actionBarSubtitle = findViewById(R.id.action_bar_subtitle);
            actionBarTitle.setText(R.string.account_expense);
            actionBarSubtitle.setText(companyName);

        } else if(active instanceof AccountPaymentFragment){
            inflater.inflate(R.menu.account_payment_menu, menu);
            actionBarTitle = findViewById(R.id.action_bar_title);
            actionBarSubtitle = findViewById(R.id.action_bar_subtitle);
            actionBarTitle.setText(R.string.account_payment);
            actionBarSubtitle.setText(companyName);

        } else if(active instanceof AccountTransferFragment){
            inflater.inflate(R.menu.account_transfer_menu, menu);
            actionBarTitle = findViewById(R.id.action_bar_title);
            actionBarSubtitle = findViewById(R.id.action_bar_subtitle);
            actionBarTitle.setText(R.string.account_transfer);
            actionBarSubtitle.setText(companyName);

        }

        // MenuBuilder is the framework's restricted menu class; enabling optional icons makes the
        // overflow items show their icons.
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            //noinspection RestrictedApi
            m.setOptionalIconsVisible(true);
        }
    }

    /**
     * Each file-section pill click passes the clicked id, plus the id this screen was opened for,
     * to WorkbenchFileSectionRouter.choose; the bar is then marked at selectedId.
     */
    private void bindFileSectionBar(int selectedId) {
        SectionPill.bind(this, WorkbenchFileSectionRouter.FILE_SECTION_IDS,
                view -> WorkbenchFileSectionRouter.choose(
                        this, view.getId(), selectedId));
        SectionPill.select(this, WorkbenchFileSectionRouter.FILE_SECTION_IDS, selectedId);
    }

    private void bindAccountSectionBar() {
        SectionPill.bind(this, ACCOUNT_SECTION_IDS,
                view -> onAccountSectionSelected(view.getId()));
        // Starts on the budget pill, which matches the fragment that onCreate adds.
        SectionPill.select(this, ACCOUNT_SECTION_IDS,
                R.id.account_budget_bottomnav_item);
    }

    private void onAccountSectionSelected(int sectionId) {
        // The pill highlight is updated before the fragment switch.
        SectionPill.select(this, ACCOUNT_SECTION_IDS, sectionId);
        changeNavigationItem(sectionId, null);
    }

    /**
     * Starts a transaction that already hides the current fragment, if any; each caller then adds
     * its add or show and commits, so hiding and showing happen in one transaction.
     */
    private FragmentTransaction hideActive() {
        FragmentTransaction transaction = fm.beginTransaction();
        return active == null ? transaction : transaction.hide(active);
    }

    /**
     * Each case looks the fragment up by tag. If it is missing, the case creates it, gives it
     * accountBundle where set, and adds it; otherwise the case shows the instance held in the
     * field. Example: with budget visible, the first expense tap hides budget and adds expense,
     * sets active to expense, and the rebuilt menu shows the expense menu and title; a later
     * budget tap finds budget by tag and just shows it. An id outside these four cases changes
     * nothing.
     */
    private void changeNavigationItem(int item_id, Bundle bundle) {
        switch (item_id) {
            case R.id.account_budget_bottomnav_item:
                if(fm.findFragmentByTag(accountBudgetFragmentTag) == null){
                    accountBudgetFragment = new AccountBudgetFragment();
                    hideActive().add(R.id.account_framelayout, accountBudgetFragment, accountBudgetFragmentTag).commit();
                } else {
                    hideActive().show(accountBudgetFragment).commit();
                }
                active = accountBudgetFragment;
                invalidateOptionsMenu();
                break;

            case R.id.account_expense_bottomnav_item:
                if(fm.findFragmentByTag(accountExpenseFragmentTag) == null){
                    accountExpenseFragment = new AccountExpenseFragment();
                    accountExpenseFragment.setArguments(accountBundle);
                    hideActive().add(R.id.account_framelayout, accountExpenseFragment, accountExpenseFragmentTag).commit();
                } else {
                    hideActive().show(accountExpenseFragment).commit();
                }
                active = accountExpenseFragment;
                invalidateOptionsMenu();
                break;

            case R.id.account_payment_bottomnav_item:
                if(fm.findFragmentByTag(accountPaymentFragmentTag) == null){
                    accountPaymentFragment = new AccountPaymentFragment();
                    accountPaymentFragment.setArguments(accountBundle);
                    hideActive().add(R.id.account_framelayout, accountPaymentFragment, accountPaymentFragmentTag).commit();
                } else {
                    hideActive().show(accountPaymentFragment).commit();
                }
                active = accountPaymentFragment;
                invalidateOptionsMenu();
                break;

            case R.id.account_transfer_bottomnav_item:
                if(fm.findFragmentByTag(accountTransferFragmentTag) == null){
                    accountTransferFragment = new AccountTransferFragment();
                    accountTransferFragment.setArguments(accountBundle);
                    hideActive().add(R.id.account_framelayout, accountTransferFragment, accountTransferFragmentTag).commit();
                } else {
                    hideActive().show(accountTransferFragment).commit();
                }
                active = accountTransferFragment;
                invalidateOptionsMenu();
        }
    }
}
