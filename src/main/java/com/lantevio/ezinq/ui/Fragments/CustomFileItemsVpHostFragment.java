/*
 * Hosts the pages of one workbench in a ViewPager2 kept in step with a TabLayout, and runs the
 * workbench actions offered in the options menu: adding, renaming, deleting and moving pages,
 * locking a page, linking contacts, editing exchange and FOB settings, exporting, and managing
 * guest share links. The workbench is chosen by the belong_id argument. fetchCustomFileSummary
 * loads the page list and exchange settings from the server, and setDynamicFragmentToTabLayout
 * turns them into the adapter, the tabs and their listeners. Most actions read customFileTabsList
 * at the pager's current index, so list index, tab index and pager position are treated as the
 * same number. Changes the calling activity must learn about are collected in resultBack and set
 * with result code 50, while the share sheet keeps its state in shareRefs, shareLinks,
 * alreadySharedTabIds, shareStepRequest and the manage fields, refreshed by loadShareLinksAndTabs
 * and turned into visible views by applyShareStep.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileBasic;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileTabsDynamic;
import com.lantevio.ezinq.Data.Adapters.LanguageSpinnerAdapter;
import com.lantevio.ezinq.Data.Objects.CatalogBoard;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ContactCardCreator;
import com.lantevio.ezinq.Data.Objects.ContactCardPicker;
import com.lantevio.ezinq.Data.Objects.CustomFile;
import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.CustomFileItemsViewPagerEach;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.CustomFileViewModel;
import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.Data.Objects.ExchangeFob;
import com.lantevio.ezinq.Data.Objects.ExportColumnSet;
import com.lantevio.ezinq.Data.Objects.ExtraColumn;
import com.lantevio.ezinq.Data.Objects.FileActionHelper;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.QrCodeGenerator;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShareLink;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.TableTitles;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.WorkbenchContactLinker;
import com.lantevio.ezinq.Data.Objects.WorkbenchLinkedContact;
import com.lantevio.ezinq.Interface.ProductColumns;
import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomFileItemsVpHostFragment extends Fragment {
    /**
     * belongId identifies the workbench in most requests sent from here and stays 0 when the
     * fragment has no arguments; customfileposition is only passed back to the caller in the
     * rename result.
     */
    private int belongId, customfileposition;
    /**
     * Created on first need and then reused, so extras from several actions (contact_linked,
     * rename_file with filenames, remove_belong_id) pile up in one intent that is set again with
     * result code 50 after each change.
     */
    Intent resultBack = null;
    /**
     * loadDialog supplies transparentLoader, the overlay dialog that requests in this fragment
     * show before sending and dismiss in their reply handlers.
     */
    ShowDialog loadDialog;
    Dialog transparentLoader;
    /**
     * Packed ARGB accents for the share sheet: the guest color marks the guest-links mode, its bar
     * and the "This tab" label; the new color marks the new-link mode; the ink color is the text
     * on a selected guest button. paintModeButton compares an accent against SHARE_NEW_COLOR to
     * choose white text.
     */
    private static final int SHARE_GUEST_COLOR = -1529800;
    private static final int SHARE_NEW_COLOR = -10185235;
    private static final int SHARE_INK_COLOR = -13487566;
    /**
     * Built in onViewCreated and registered only between onResume and onPause, so it already
     * exists when the first register call runs.
     */
    private FileActionHelper fileActionHelper;
    boolean searchViewShowAll = false;
    public ViewPager2 customfileviewPager;
    public TabLayout customfileTabLayout;
    View rootView;
    private LinearLayout openContactLine;
    private TextView openContactText;
    /**
     * Static, so one adapter reference is shared by every instance of this fragment; it is
     * replaced each time setDynamicFragmentToTabLayout runs and is used from callbacks to add,
     * remove and reset pages.
     */
    public static AdapterCustomFileTabsDynamic adapterCustomFileTabsDynamic;
    public CustomFileViewModel customFileViewModel;
    /**
     * Null until a tab fetch returns at least one row. Entries are in page order, so the pager's
     * current item indexes straight into this list and into the tab strip.
     */
    public List<CustomFileTabs> customFileTabsList;
    /**
     * Number of pages kept created on each side of the visible page.
     */
    private static int VIEWPAGER_CACHING_PAGE_LIMIT = 1;
    LinearLayout workbenchInfoStrip;
    TextView workbenchInfoStripText;
    LayoutInflater layoutInflater;
    ExchangeFob exchangeFob;
    Dialog displayFobExchangeDialog;
    View fobExchangeDialogContent;
    TextView noCustomFileListTv;
    /**
     * Maps a page's table id to its latest name; each successful rename adds to it and the whole
     * map is returned under "filenames", so the caller receives every page renamed during this
     * visit, not just the last.
     */
    HashMap<Integer, String> fileChangedNames = new HashMap<>();
    ConstraintLayout progressTransparentWrapper;
    TextView actionBarTitle, actionBarSubtitle;
    /**
     * Guest links of this workbench as last loaded by loadShareLinksAndTabs; the list object
     * itself is replaced on each successful parse, so code must not keep a reference to an older
     * list.
     */
    private List<ShareLink> shareLinks = new ArrayList<>();
    /**
     * View references of the share sheet that is open or was last opened, rebuilt each time the
     * sheet opens; methods reached from share callbacks return early while it is null.
     */
    private ShareSheetRefs shareRefs;
    /**
     * Set when the FOB dialog is opened from the share flow right after a link is generated, so
     * the dialog's dismiss listener skips the calculated-price warning and shows the QR of the new
     * link instead.
     */
    private boolean fobOpenedViaShareFlow = false;
    /**
     * URL and guest name of the most recently generated link, kept so the QR dialog can be shown
     * after the FOB dialog closes.
     */
    private String lastGeneratedShareUrl = "";
    private String lastGeneratedCustomerName = "";
    /**
     * Ids of tabs that some guest link already holds, as reported by get_share_links. A tab is
     * free when its id is not here; only free tabs are offered for a new link or as additions in
     * the manage view.
     */
    private List<Integer> alreadySharedTabIds = new ArrayList<>();
    private Dialog shareWorkbenchDialog;
    // True while a contact link request for the share sheet is running.
    private boolean shareContactLinking = false;
    // What the share view was asked to show. "auto" derives the step fresh; the other
    // values are an explicit pick that the step follows when it is available.
    private String shareStepRequest = "auto";
    // The guest open in the manage view, its checks at open and the working selection.
    private ShareLink manageLink;
    /**
     * manageInitialIds keeps the open link's tabs in server order and drives the "On this link"
     * rows; manageSelectedIds holds the working choice, and Save is enabled only while the two
     * differ in content.
     */
    private final List<Integer> manageInitialIds = new ArrayList<>();
    private final Set<Integer> manageSelectedIds = new HashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments belongId and customfileposition keep their default of 0.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            belongId = bundle.getInt("belong_id");
            customfileposition = bundle.getInt("customfileposition");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_custom_file_items, container, false);
        customfileviewPager = rootView.findViewById(R.id.customfile_viewpager2);
        customfileTabLayout = rootView.findViewById(R.id.customfile_tabs);
        openContactLine = rootView.findViewById(R.id.workbench_open_contact_line);
        openContactText = rootView.findViewById(R.id.workbench_open_contact_text);
        noCustomFileListTv = rootView.findViewById(R.id.no_customfile_list_warning);
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // setHasOptionsMenu makes the system call onOptionsItemSelected and onPrepareOptionsMenu
        // here; setRetainInstance keeps this instance, and with it every field, across activity
        // re-creation for configuration changes.
        setHasOptionsMenu(true);
        setRetainInstance(true);
        // initViews must run before fetchCustomFileSummary, which shows
        // progressTransparentWrapper, a view that initViews looks up.
        initViews();

        // The title and subtitle live in the activity's layout, not this fragment's; the subtitle
        // later receives the workbench name from the tab fetch.
        actionBarTitle = getActivity().findViewById(R.id.action_bar_title);
        actionBarSubtitle = getActivity().findViewById(R.id.action_bar_subtitle);
        fetchCustomFileSummary();

        // The view model is scoped to the activity, so another screen can publish newly added
        // table ids into it. The observer hands a non-empty value to the page fragment on screen
        // and then clears it, so a later delivery of the same value does not hand the ids over a
        // second time.
        customFileViewModel = new ViewModelProvider(requireActivity()).get(CustomFileViewModel.class);
        customFileViewModel.getNewAddTblIds().observe(getActivity(), newAddTblId -> {
            if (newAddTblId != null && newAddTblId.length() > 0) {
                // The ids go to the fragment found for the pager's current item, so they land on
                // whichever page is on screen when the value arrives.
                getFragmentByPosition(customfileviewPager.getCurrentItem()).newAddedTblIds(newAddTblId);
                customFileViewModel.clearNewAddTblIds();
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fileActionHelper = new FileActionHelper(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each register here is paired with unregister in onPause, so the helper is active only
        // while the fragment is resumed.
        fileActionHelper.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        fileActionHelper.unregister();
    }


    /**
     * Shared warning toast used by most failure and refused-reply paths in this fragment.
     */
    private void showProblemToast() {
        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG)
                .displayToast();
    }

    /**
     * Called from outside this fragment when it becomes visible; it only resets searchViewShowAll.
     */
    public void fragmentDisplaying() {
        searchViewShowAll = false;
    }

    private void initViews() {
        loadDialog = new ShowDialog(getActivity());
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        // Overlay inside the fragment layout shown during the tab fetch, separate from
        // transparentLoader, which is a dialog.
        progressTransparentWrapper = rootView.findViewById(R.id.progress_transparent_wrapper);
        workbenchInfoStrip = rootView.findViewById(R.id.workbench_info_strip);
        workbenchInfoStripText = rootView.findViewById(R.id.workbench_info_strip_text);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each handled item returns true so the event stops here. Both export items open the same
        // sheet with a different starting format, and link and unlink share one handler that is
        // told whether an existing link is required.
        int menuid = item.getItemId();
        if (menuid == R.id.customfile_item_new_file_menuitem) {
            addNewFile();
            return true;
        }
        else if (menuid == R.id.customfile_item_exchange_fob_menuitem) {
            handleFobExchange();
            return true;
        }
        else if (menuid == R.id.customfile_item_delete_page_menuitem) {
            confirmRemovePage();
            return true;
        }
        else if (menuid == R.id.customfile_item_rename_file_menuitem) {
            renameFile();
            return true;
        }
        else if (menuid == R.id.customfile_item_move_page_menuitem) {
            moveFile();
            return true;
        }
        else if (menuid == R.id.customfile_item_export_excel_menuitem) {
            showExportOptionsBottomSheet("excel");
            return true;
        }
        else if (menuid == R.id.customfile_item_export_pdf_menuitem) {
            showExportOptionsBottomSheet("pdf");
            return true;
        }
        else if (menuid == R.id.customfile_item_share_workbench_menuitem) {
            showShareWorkbenchBottomSheet();
            return true;
        }
        else if (menuid == R.id.customfile_item_lock_file_menuitem) {
            toggleWorkbenchFileLock();
            return true;
        }
         else if (menuid == R.id.customfile_item_link_contact_menuitem
                 || menuid == R.id.customfile_item_unlink_contact_menuitem) {
            openWorkbenchContactLink(menuid == R.id.customfile_item_unlink_contact_menuitem);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs whenever the menu is invalidated, which the pager callback and the lock toggle both
        // do, so the lock title and icon and the contact items follow the page now on screen.
        syncLockFileMenuItem(menu);
        syncContactLinkMenu(menu);
    }

    // Sets the titles and icons of the contact menu items and enables them when the
    // workbench has a page.
    private void syncContactLinkMenu(@NonNull Menu menu) {
        // Skips menus without the lock item, and below, menus missing either contact item; in
        // those cases there is nothing to update.
        if (getContext() == null || menu.findItem(R.id.customfile_item_lock_file_menuitem) == null) {
            return;
        }

        MenuItem linkItem = menu.findItem(R.id.customfile_item_link_contact_menuitem);
        MenuItem unlinkItem = menu.findItem(R.id.customfile_item_unlink_contact_menuitem);
        if (linkItem == null || unlinkItem == null) {
            return;
        }

        // Titles are looked up by key through CatalogBoard.text, with English wording passed next
        // to each key.
        linkItem.setTitle(CatalogBoard.text(getContext(), "workbench_link_contact", "Link to a contact"));
        unlinkItem.setTitle(CatalogBoard.text(getContext(), "workbench_unlink_contact", "Disconnect contact"));

        linkItem.setIcon(R.drawable.ic_link_simple_white_18);
        unlinkItem.setIcon(R.drawable.ic_link_simple_slash_white_light_18);
        tintOverflowIcon(linkItem);
        tintOverflowIcon(unlinkItem);

        // Both items are enabled only when at least one page exists, because linking works on a
        // page id taken from the list.
        boolean hasTabs = customFileTabsList != null && !customFileTabsList.isEmpty();
        linkItem.setEnabled(hasTabs);
        unlinkItem.setEnabled(hasTabs);
    }

    // Tints the menu item's icon with the menu foreground color.
    private void tintOverflowIcon(MenuItem item) {
        if (item == null || getContext() == null) {
            return;
        }
        // Applies the menu foreground color as the icon's tint list, so the icon takes that color
        // whatever its drawable's own color is.
        int tint = ContextCompat.getColor(getContext(), R.color.menu_foreground);
        item.setIconTintList(ColorStateList.valueOf(tint));
    }

    /**
     * Passes the current page id, or 0 when no page is known, and the unlink flag to
     * WorkbenchContactLinker. Its callback applies the result to the local tab list and records
     * contact_linked for the caller, reusing resultBack if an earlier action created it.
     */
    private void openWorkbenchContactLink(boolean requireLinked) {
        if (getActivity() == null) {
            return;
        }
        CustomFileTabs currentTab = currentWorkbenchTab();
        int tabId = currentTab == null ? 0 : currentTab.getTblId();
        WorkbenchContactLinker.showForFile(getActivity(), belongId, tabId, requireLinked,
                (contact, isAll, changed, remove) -> {
                    applyWorkbenchContact(contact, isAll, changed, tabId, remove);

                    if (resultBack == null) {
                        resultBack = new Intent();
                    }
                    resultBack.putExtra("contact_linked", belongId);
                    getActivity().setResult(50, resultBack);
                });
    }


    /**
     * Updates only tabs in scope: every tab when toAllTabs is set, otherwise the one with
     * singleTabId. A removal clears the contact; otherwise the contact is written when changed is
     * set or the tab had none, so an unchanged choice fills gaps without replacing other contacts.
     * Example: toAllTabs true, changed false, tab A linked to X and tab B with none: only B
     * receives the new contact.
     */
    private void applyWorkbenchContact(WorkbenchLinkedContact contact, boolean toAllTabs,
                                  boolean changed, int singleTabId, boolean remove) {
        if (customFileTabsList == null) {
            return;
        }
        for (int i = 0; i < customFileTabsList.size(); i++) {
            CustomFileTabs tab = customFileTabsList.get(i);
            if (toAllTabs || tab.getTblId() == singleTabId) {
                if (remove) {
                    tab.setLinkedContact(null);
                } else if (changed || tab.getLinkedContact() == null) {
                    tab.setLinkedContact(contact);
                }
            }
        }
        bindOpenContactLine();
    }

    /**
     * WorkbenchLinkedContact.singleLine builds the text from all tabs; an empty string hides the
     * line and any other text shows it.
     */
    private void bindOpenContactLine() {
        if (openContactLine == null || openContactText == null) {
            return;
        }
        String line = WorkbenchLinkedContact.singleLine(customFileTabsList);
        if (line.isEmpty()) {
            openContactLine.setVisibility(View.GONE);
        } else {
            openContactText.setText(line);
            openContactLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The item describes the action on offer: a locked page shows the unlock title with the open
     * padlock, an unlocked page the lock title with the closed padlock. Only pages shared with a
     * guest or holding a buyer inquiry can be locked, the same test toggleWorkbenchFileLock
     * applies before sending.
     */
    private void syncLockFileMenuItem(@NonNull Menu menu) {
        MenuItem item = menu.findItem(R.id.customfile_item_lock_file_menuitem);
        if (item == null || getContext() == null) {
            return;
        }
        CustomFileTabs tab = currentWorkbenchTab();
        boolean shared = tab != null && (tab.isShared() || tab.isBuyerInquiry());
        boolean locked = tab != null && tab.isFileLocked();
        int titleRes = locked ? R.string.unlock_the_file : R.string.lock_the_file;
        int iconRes = locked ? R.drawable.ic_lock_keyhole_open_white_light_18
                : R.drawable.ic_lock_keyhole_white_light_18;

        // When the file cannot be locked, the title is shown in a faded color instead of
        // disabling the item.
        if (shared) {
            item.setTitle(titleRes);
        } else {
            // The span covers the whole title, from 0 to its length, so every character takes the
            // secondary page color.
            SpannableString faded = new SpannableString(getString(titleRes));
            faded.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(getContext(), R.color.page_secondary)),
                    0, faded.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.setTitle(faded);
        }

        // The icon is faded by alpha when the file cannot be locked.
        Drawable icon = ContextCompat.getDrawable(getContext(), iconRes);
        if (icon != null) {
            // mutate gives this item its own drawable state, so the alpha change does not carry
            // over to other users of the same resource; 90 of 255 fades the icon and 255 shows it
            // fully.
            icon = icon.mutate();
            icon.setAlpha(shared ? 255 : 90);
            item.setIcon(icon);
            tintOverflowIcon(item);
        }
    }

    /**
     * Stops with a warning when there is no current page or it is neither shared nor a buyer
     * inquiry. Otherwise it sends the opposite of the page's lock state and takes the final state
     * from the reply rather than assuming the request did what it asked.
     */
    private void toggleWorkbenchFileLock() {
        if (getActivity() == null) {
            return;
        }
        CustomFileTabs tab = currentWorkbenchTab();
        if (tab == null || (!tab.isShared() && !tab.isBuyerInquiry())) {
            new ToastDisplayFn(getActivity(), getString(R.string.lock_file_not_shared),
                    ToastDisplayFn.WARNING_MSG).displayToast();
            return;
        }
        int fileId = tab.getTblId();
        JSONObject json = FormatValue.getStandardJson(getContext());
        try {
            json.put("action", "set_workbench_file_lock");
            json.put("file_id", fileId);
            // Example: a locked page sends locked 0, an unlocked one sends 1.
            json.put("locked", !tab.isFileLocked() ? 1 : 0);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServer(getActivity(), json, getString(R.string.problem),
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject reply) {
                        // Use the lock state the server reports back.
                        int locked = reply.optInt("file_locked", -1);
                        // optInt gives -1 when file_locked is missing, so a reply without a 0 or 1
                        // counts as a problem and nothing changes locally.
                        if (locked != 0 && locked != 1) {
                            showProblemToast();
                            return;
                        }
                        // The tab is found again by id when the reply arrives, so the update lands
                        // on whatever entry holds that id at that moment, or on nothing if no
                        // entry does.
                        CustomFileTabs updated = workbenchTabById(fileId);
                        if (updated != null) {
                            updated.setFileLocked(locked == 1);
                        }
                        if (getActivity() != null) {
                            // Redraws the menu so the lock title and icon show the new state.
                            getActivity().invalidateOptionsMenu();
                            new ToastDisplayFn(getActivity(),
                                    getString(R.string.file_lock_updated), ToastDisplayFn.SUCCESS_MSG)
                                    .displayToast();
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError error) {
                        showProblemToast();
                    }
                });
    }

    // Current tab from an already-loaded list + view pager, no network. Null when unknown.
    private CustomFileTabs currentWorkbenchTab() {
        if (customFileTabsList == null || customfileviewPager == null || customFileTabsList.isEmpty()) {
            return null;
        }
        int position = customfileviewPager.getCurrentItem();
        if (position < 0 || position >= customFileTabsList.size()) {
            return null;
        }
        return customFileTabsList.get(position);
    }

    // The tab behind an id, or null.
    private CustomFileTabs workbenchTabById(int fileId) {
        if (customFileTabsList == null) {
            return null;
        }
        for (CustomFileTabs tab : customFileTabsList) {
            if (tab.getTblId() == fileId) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Reads the per-page state object through a static method of the adapter class, not through
     * the adapter instance field.
     */
    private CustomFileItemsViewPagerEach getFragmentCustomItemsObjByPosition(int position) {
        return AdapterCustomFileTabsDynamic.getCurrentViewPagerEach(position);
    }


    /**
     * Finds the child fragment by the tag "f" followed by the page id that the adapter reports for
     * the pager's current item; the result is null when no child fragment carries that tag.
     */
    private CustomFileItemsViewPagerFragment getFragmentByPosition(int position) {
        Long fragmentHash = adapterCustomFileTabsDynamic.getHashCodeFromPageIds(customfileviewPager.getCurrentItem());
        String f = "f" + fragmentHash;
        return (CustomFileItemsViewPagerFragment) getChildFragmentManager().findFragmentByTag(f);
    }

    /**
     * Requests the tab list and exchange settings for belongId with the fragment overlay shown. A
     * successful reply with rows fills customFileTabsList and exchangeFob and builds the pages;
     * zero rows shows the empty warning. A refused reply triggers relogin or shows a warning, and
     * a network failure reveals a reload button that calls this method again.
     */
    public void fetchCustomFileSummary() {
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "custom_file_tabs");
            jsonObject.put("belong_id", belongId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        progressTransparentWrapper.setVisibility(View.VISIBLE);
        CustomFileTabs.fetchCustomFileTabs(getContext(), jsonObject, new CustomFileTabs.OnFetchCustomFileTabs() {
            @Override
            public void onFetchCustomFileTabsSuccessFn(JSONObject resultObj) {
                progressTransparentWrapper.setVisibility(View.GONE);
                boolean isSuccess;
                try {
                    // message_type must be present; a reply without it throws out of the callback
                    // as a RuntimeException, as do missing keys in the rows branch below.
                    isSuccess = resultObj.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (isSuccess) {
                    try {
                        if (resultObj.getInt("num_of_rows") > 0) {
                            noCustomFileListTv.setVisibility(View.GONE);
                            JSONArray customFileInfoJsonArr = resultObj.getJSONArray("custom_file_info");
                            JSONObject fobInfoArr = resultObj.getJSONObject("rate_fob_info");
                            customFileTabsList = CustomFileTabs.getCustomFileTabsFromJsonArr(customFileInfoJsonArr);
                            // has_active_share comes at the top level of the reply; it is written
                            // into the fob object as 1 or 0 before parsing so the resulting
                            // ExchangeFob carries it, and the same step is repeated wherever
                            // exchange settings are parsed in this fragment.
                            fobInfoArr.put("has_active_share", resultObj.optBoolean("has_active_share", false) ? 1 : 0);
                            exchangeFob = ExchangeFob.getExchangeFobDataFromJsonObj(fobInfoArr);
                            String customFileName = resultObj.getString("cf_name");
                            actionBarSubtitle.setText(customFileName);
                            setDynamicFragmentToTabLayout(customFileTabsList, exchangeFob);
                            updateWorkbenchInfoStrip(exchangeFob);
                            bindOpenContactLine();
                        } else {
                            // The tab list is left as it was, so on a first load it stays null.
                            noCustomFileListTv.setVisibility(View.VISIBLE);
                            if (openContactLine != null) {
                                openContactLine.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    if (resultObj.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        new ToastDisplayFn(getActivity(), getString(R.string.problem),
                                ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                }
            }

            @Override
            public void onFetchCustomFileTabsFailureFn(VolleyError volleyError) {
                progressTransparentWrapper.setVisibility(View.GONE);
                // The reload control hides itself and retries the same fetch; a further failure
                // shows it again and sets a new click listener.
                View reloadImgWrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                ImageButton reloadImgbtn = reloadImgWrapper.findViewById(R.id.reload_imgbtn);
                reloadImgWrapper.setVisibility(View.VISIBLE);
                reloadImgbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reloadImgWrapper.setVisibility(View.GONE);
                        fetchCustomFileSummary();
                    }
                });
            }
        });
    }
    /**
     * Creates one empty CustomFileItemsViewPagerEach per page, carrying its position, and passes
     * them to the adapter as per-page state. Then it connects pager, tabs and listeners, and
     * finally clears the unread-share mark of the page shown first.
     */
    private void setDynamicFragmentToTabLayout(List<CustomFileTabs> customFileTabsList, ExchangeFob fob) {
        List<CustomFileItemsViewPagerEach> customFileItemsObjList = new ArrayList<>();
        for (int i = 0; i < customFileTabsList.size(); i++) {
            customfileTabLayout.addTab(customfileTabLayout.newTab().setText(customFileTabsList.get(i).getFileName()));
            ArrayList<CustomFileItems> customFileItemsArrayList = new ArrayList<>();
            customFileItemsObjList.add(new CustomFileItemsViewPagerEach(false, false,
                    customFileItemsArrayList, 0, i));
        }

        adapterCustomFileTabsDynamic = new AdapterCustomFileTabsDynamic(getChildFragmentManager(), getLifecycle(),
                customFileTabsList, belongId, getContext(), customFileItemsObjList, fob);

        customfileviewPager.setAdapter(adapterCustomFileTabsDynamic);
        // Keeps one page on each side of the visible one created, per
        // VIEWPAGER_CACHING_PAGE_LIMIT.
        customfileviewPager.setOffscreenPageLimit(VIEWPAGER_CACHING_PAGE_LIMIT);
        customfileviewPager.setCurrentItem(0);

        // The mediator builds each tab's view with buildCustomTabView from the list entry at the
        // same position, so share icons and unread dots appear in the tab strip.
        new TabLayoutMediator(customfileTabLayout, customfileviewPager,
                (tab, position) -> tab.setCustomView(buildCustomTabView(customFileTabsList.get(position)))
        ).attach();

        // A page whose share-informed flag is set is cleared when its tab is selected; positions
        // outside the list are ignored.
        customfileTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position < 0 || position >= customFileTabsList.size()) return;
                CustomFileTabs customFileTabs = customFileTabsList.get(position);
                if (customFileTabs.isShareInformed()) {
                    resetShareInformed(customFileTabs, position);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // Swipes move the tab selection to match and invalidate the menu, so the lock state and
        // contact items are recomputed for the new page.
        customfileviewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (customfileTabLayout.getTabAt(position) != null) {
                    customfileTabLayout.getTabAt(position).select();
                }
                // Lock-gated items depend on the current tab's lock state.
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        });
        // The tab listener is added after the mediator has already selected the first tab, so the
        // opening page is checked here; without this its unread dot would stay until its tab was
        // selected again.
        int initialPosition = customfileviewPager.getCurrentItem();
        if (initialPosition >= 0 && initialPosition < customFileTabsList.size()) {
            CustomFileTabs firstTab = customFileTabsList.get(initialPosition);
            if (firstTab.isShareInformed()) {
                resetShareInformed(firstTab, initialPosition);
            }
        }
    }

    /**
     * Lays out the tab name on one line, cut with an ellipsis. A shared page gets a share icon
     * after the name, and a shared page whose share-informed flag is set also gets a small red dot
     * aligned to the top; an informed page that is not shared shows no dot.
     */
    private View buildCustomTabView(CustomFileTabs customFileTabs) {
        LinearLayout wrapper = new LinearLayout(getActivity());
        wrapper.setOrientation(LinearLayout.HORIZONTAL);
        wrapper.setGravity(Gravity.CENTER_VERTICAL);

        TextView tabNameView = new TextView(getActivity());
        tabNameView.setText(customFileTabs.getFileName());
        tabNameView.setTextSize(13f);
        tabNameView.setMaxLines(1);
        tabNameView.setEllipsize(TextUtils.TruncateAt.END);
        tabNameView.setTextColor(getActivity().getResources().getColor(R.color.white));
        wrapper.addView(tabNameView);

        if (customFileTabs.isShared()) {
            ImageView shareIcon = new ImageView(getActivity());
            int iconSizePx = FormatValue.DPTOPX(14);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSizePx, iconSizePx);
            iconParams.setMargins(FormatValue.DPTOPX(4), 0, 0, 0);
            iconParams.gravity = Gravity.CENTER_VERTICAL;
            shareIcon.setLayoutParams(iconParams);
            shareIcon.setImageResource(R.drawable.ic_share_nodes_white_light_18);
            shareIcon.setColorFilter(getActivity().getResources().getColor(R.color.gray_text_color));
            wrapper.addView(shareIcon);

            if (customFileTabs.isShareInformed()) {
                View badge = new View(getActivity());
                int badgeSizePx = FormatValue.DPTOPX(7);
                LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(badgeSizePx, badgeSizePx);
                badgeParams.setMargins(FormatValue.DPTOPX(2), 0, 0, 0);
                badgeParams.gravity = Gravity.TOP;
                badge.setLayoutParams(badgeParams);
                badge.setBackgroundResource(R.drawable.circle_red_dot);
                wrapper.addView(badge);
            }
        }
        return wrapper;
    }


    /**
     * Refreshes only the exchange settings and the info strip, not the page list, and hands the
     * new settings to the visible page and the adapter. With switchToShareTab set it marks the
     * share flow and, 400 ms later on the main Handler, closes the share sheet if showing and
     * opens the FOB dialog. A refused reply or a network failure leaves everything as it was.
     */
    private void reloadTabsData(boolean switchToShareTab) {
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "custom_file_tabs");
            jsonObject.put("belong_id", belongId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        CustomFileTabs.fetchCustomFileTabs(getContext(), jsonObject, new CustomFileTabs.OnFetchCustomFileTabs() {
            @Override
            public void onFetchCustomFileTabsSuccessFn(JSONObject resultObj) {
                try {
                    if (!resultObj.getBoolean("message_type")) return;
                    JSONObject fobInfoArr = resultObj.getJSONObject("rate_fob_info");
                    fobInfoArr.put("has_active_share", resultObj.optBoolean("has_active_share", false) ? 1 : 0);
                    exchangeFob = ExchangeFob.getExchangeFobDataFromJsonObj(fobInfoArr);
                    updateWorkbenchInfoStrip(exchangeFob);
                    CustomFileItemsViewPagerFragment fragment = getFragmentByPosition(customfileviewPager.getCurrentItem());
                    if (fragment != null) {
                        fragment.updateAdapterExchangeFob(exchangeFob);
                    }
                    adapterCustomFileTabsDynamic.setExchangeFob(exchangeFob);
                    if (switchToShareTab) {
                        fobOpenedViaShareFlow = true;
                        new Handler().postDelayed(() -> {
                            if (shareWorkbenchDialog != null && shareWorkbenchDialog.isShowing()) {
                                shareWorkbenchDialog.dismiss();
                            }
                            handleFobExchange();
                        }, 400);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFetchCustomFileTabsFailureFn(VolleyError volleyError) {
            }
        });
    }

    /**
     * Clears the unread mark in four places: the tab object, the NotificationViewModel memory of
     * cleared tabs, the tab view rebuilt without the dot, and the workbench-level inform for the
     * tab's group. The server is then told to reset it too, with no error display and the reply
     * ignored, so a failed call changes nothing on screen.
     */
    private void resetShareInformed(CustomFileTabs customFileTabs, int position) {
        customFileTabs.setShareInformed(false);
        NotificationViewModel.getInstance().rememberClearedShareInformedTab(
                customFileTabs.getTblId());
        TabLayout.Tab tab = customfileTabLayout.getTabAt(position);
        if (tab != null) {
            tab.setCustomView(buildCustomTabView(customFileTabs));
        }
        NotificationViewModel.getInstance().clearSharedWorkbenchInform(customFileTabs.getBelongs());
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "reset_shared_workbench_inform");
            jsonObject.put("tab_id", customFileTabs.getTblId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject resultObj) {
                    }

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                    }
                });
    }

    /**
     * Opens a name entry limited to NEW_FILE_LENGTH. An empty name closes the dialog with a
     * warning, a name still over the limit keeps it open with a warning, and a valid name goes to
     * makeNewFile. On success the new page joins the adapter, the entry field is cleared and the
     * pager moves to the end.
     */
    private void addNewFile() {
        ShowDialog showDialog = new ShowDialog(getActivity());
        Dialog dialog = showDialog.getTextEntryDialog(R.string.file_name);
        Button cancelBtn = dialog.findViewById(R.id.dialogCancelStringEntryBtn);
        Button confirmBtn = dialog.findViewById(R.id.dialogConfirmStringEntryBtn);

        EditText dialogStringEntry = dialog.findViewById(R.id.dialog_string_entry);
        showDialog.setTextEntryLengthOnDialog(CustomFileTabs.NEW_FILE_LENGTH, dialogStringEntry);
        dialogStringEntry.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputCustomFileName = dialogStringEntry.getText().toString().trim();
                if (inputCustomFileName.isEmpty()) {
                    dialog.dismiss();
                    new ToastDisplayFn(getActivity(), getString(R.string.file_name_empty),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                } else if (inputCustomFileName.length() > CustomFileTabs.NEW_FILE_LENGTH) {
                    new ToastDisplayFn(getActivity(), getString(R.string.file_name_too_long),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                } else {
                    makeNewFile(inputCustomFileName, new OnGetReplyCustomFileTabs() {
                        @Override
                        public void onGetReplyInfoSuccessFn(JSONObject replyinfo) {
                            try {
                                int lastId = replyinfo.getInt("last_id");
                                int belongId = replyinfo.getInt("belong");
                                String createdAt = replyinfo.getString("date");
                                CustomFileTabs customFileTabs = new CustomFileTabs(lastId,
                                        inputCustomFileName, belongId, createdAt);
                                adapterCustomFileTabsDynamic.addNewFragment(customFileTabs);
                                dialogStringEntry.setText("");
                                // The index equals the new page count, one past the last page;
                                // ViewPager2 clamps it to the last item, which is the page just
                                // added. Example: 3 pages, one added, count 4, setCurrentItem(4)
                                // lands on index 3.
                                customfileviewPager.setCurrentItem(adapterCustomFileTabsDynamic.getItemCount());
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });

                }
            }
        });

    }

    /**
     * Sends the name as a one-element JSON array under file_name together with belongId. The
     * overlay shows before sending and is dismissed by both listeners; only a reply with
     * message_type true reaches the callback, while a refused reply triggers relogin or a warning.
     */
    private void makeNewFile(String customFileName, OnGetReplyCustomFileTabs onGetReplyInfo) {
        transparentLoader.show();
        JSONArray subFileJsonArray = new JSONArray();
        subFileJsonArray.put(customFileName);
        JSONObject jsonStdObj = FormatValue.getStandardJson(getContext());
        try {
            jsonStdObj.put("action", "save_new_subsidiary_file");
            jsonStdObj.put("file_name", subFileJsonArray);
            jsonStdObj.put("belong_id", belongId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                ConnectionRequest.GENERAL_REQS, jsonStdObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject replyObj) {
                transparentLoader.dismiss();
                try {
                    if (replyObj.getBoolean("message_type")) {
                        onGetReplyInfo.onGetReplyInfoSuccessFn(replyObj);
                    } else {
                        if (replyObj.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            showProblemToast();
                        }
                    }
                } catch (JSONException e) {
                    showProblemToast();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                transparentLoader.dismiss();
                showProblemToast();
            }
        }){
            // Declares the request body as UTF-8 JSON.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(getContext()).addToRequest(request);
    }

    /**
     * Success-only callback used by makeNewFile and uploadFobExchangeToServer; refused replies and
     * failures are handled inside those methods.
     */
    private interface OnGetReplyCustomFileTabs {
        void onGetReplyInfoSuccessFn(JSONObject replyinfo);
    }

    /**
     * Builds a fresh dialog from the current exchangeFob each time and returns early when settings
     * are not loaded. Fields, radio groups and the calculated toggle are pre-filled, confirm
     * validates and uploads, and the dismiss listener handles the share-flow follow-up.
     */
    private void handleFobExchange() {
        if (exchangeFob == null) {
            return;
        }
        displayFobExchangeDialog = null;
        fobExchangeDialogContent = null;
        fobExchangeDialogContent = layoutInflater.inflate(R.layout.bottomsheet_fob_exchange_content_design, null);
        displayFobExchangeDialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.exchange_fob),
                fobExchangeDialogContent);
        SwitchCompat calculatedToggle = fobExchangeDialogContent.findViewById(R.id.fob_calculated_toggle);
        TextView calculatedLockedCaption = fobExchangeDialogContent.findViewById(R.id.fob_calculated_locked_caption);

        EditText rateEt = fobExchangeDialogContent.findViewById(R.id.rate_et);
        EditText fobExchangeEt = fobExchangeDialogContent.findViewById(R.id.fob_cif_et);

        RadioGroup rateRg = fobExchangeDialogContent.findViewById(R.id.rate_rg);
        RadioGroup fobExchangeRg = fobExchangeDialogContent.findViewById(R.id.fob_cif_rg);

        RadioGroup fobExchangeCurrencyRg = fobExchangeDialogContent.findViewById(R.id.fob_exc_currency_rg);
        RadioGroup roundUpRg = fobExchangeDialogContent.findViewById(R.id.fob_exchange_roundup_rg);

        Button confirmBtn = fobExchangeDialogContent.findViewById(R.id.confirm_fob_exchange_calc);
        rateEt.setText(FormatValue.stripDoubleAndTrailingZeros(exchangeFob.getRate()));
        fobExchangeEt.setText(FormatValue.stripDoubleAndTrailingZeros(exchangeFob.getFob()));
        // Operators, rounding and currency each select their radio button only for the values
        // listed; any other value leaves the group as the layout sets it. Rounding uses 0 for none
        // and 3 for round up, and currency symbols map to buttons the same way here and in the
        // confirm handler.
        switch (exchangeFob.getRateOperator()) {
            case "*":
                rateRg.check(R.id.rate_multiplication_rb);
                break;
            case "/":
                rateRg.check(R.id.rate_division_rb);
                break;
        }
        switch (exchangeFob.getNumRound()) {
            case 0:
                roundUpRg.check(R.id.fob_exchange_no_round_up);
                break;
            case 3:
                roundUpRg.check(R.id.fob_exchange_round_up);
                break;
        }
        switch (exchangeFob.getFobOperator()) {
            case "*":
                fobExchangeRg.check(R.id.fob_cif_multiplication_rb);
                break;
            case "/":
                fobExchangeRg.check(R.id.fob_cif_division_rb);
                break;
        }
        switch (exchangeFob.getCurrency()) {
            case "$":
                fobExchangeCurrencyRg.check(R.id.fob_exc_curr_usd);
                break;
            case "\u20ac":
                fobExchangeCurrencyRg.check(R.id.fob_exc_curr_euro);
                break;
            case "\u20ba":
                fobExchangeCurrencyRg.check(R.id.fob_exc_curr_tl);
                break;
            case "\uffe5":
                fobExchangeCurrencyRg.check(R.id.fob_exc_curr_yuan);
                break;
        }
        // While a share is active the calculated column is forced on, the toggle is locked and a
        // caption is shown; otherwise the toggle shows the saved setting.
        boolean hasActiveShare = exchangeFob != null && exchangeFob.isHasActiveShare();
        calculatedToggle.setChecked(exchangeFob != null && exchangeFob.isCalculated()
                || hasActiveShare);
        calculatedToggle.setEnabled(!hasActiveShare);
        calculatedLockedCaption.setVisibility(hasActiveShare ? View.VISIBLE : View.GONE);
        displayFobExchangeDialog.show();
        // On close outside the share flow, a warning appears when the calculated price is off. In
        // the share flow with a generated URL, the flag is cleared and the QR dialog for that URL
        // opens 300 ms later.
        displayFobExchangeDialog.setOnDismissListener(dialogInterface -> {
            if (!fobOpenedViaShareFlow && !calculatedToggle.isChecked() && getActivity() != null) {
                new ToastDisplayFn(getActivity(), getString(R.string.fob_calculated_price_off_notice),
                        ToastDisplayFn.WARNING_MSG).displayToast();
            }
            if (fobOpenedViaShareFlow && !lastGeneratedShareUrl.isEmpty()) {
                fobOpenedViaShareFlow = false;
                new Handler().postDelayed(() ->
                        showQrDialog(lastGeneratedShareUrl, lastGeneratedCustomerName), 300);
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both entries must pass FormatValue.isNumeric; each failing field gets its own
                // error and one toast covers both.
                String rateEntry = rateEt.getText().toString().trim();
                String fobEntry = fobExchangeEt.getText().toString().trim();

                boolean validateRateEntry = true;
                boolean validateFobEntry = true;
                if (!FormatValue.isNumeric(rateEntry)) {
                    rateEt.setError(getString(R.string.numeric_general_warning));
                    validateRateEntry = false;
                }
                if (!FormatValue.isNumeric(fobEntry)) {
                    fobExchangeEt.setError(getString(R.string.numeric_general_warning));
                    validateFobEntry = false;
                }
                if (!validateRateEntry || !validateFobEntry) {
                    new ToastDisplayFn(getActivity(), getString(R.string.numeric_general_warning),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                } else {
                    int rateId = rateRg.getCheckedRadioButtonId();
                    int fobId = fobExchangeRg.getCheckedRadioButtonId();
                    int currencyId = fobExchangeCurrencyRg.getCheckedRadioButtonId();
                    int roundUpId = roundUpRg.getCheckedRadioButtonId();
                    // When no operator button is checked the id is -1 and the operator falls back
                    // to "/", just as rounding falls back to 0 and currency to "$".
                    String rateOp = rateId == R.id.rate_division_rb ? "/"
                            : rateId == R.id.rate_multiplication_rb ? "*" : "/";
                    String fobOp = fobId == R.id.fob_cif_division_rb ? "/"
                            : fobId == R.id.fob_cif_multiplication_rb ? "*" : "/";
                    String currency;
                    switch (currencyId) {
                        case R.id.fob_exc_curr_usd:
                        default:
                            currency = "$";
                            break;
                        case R.id.fob_exc_curr_euro:
                            currency = "\u20ac";
                            break;
                        case R.id.fob_exc_curr_tl:
                            currency = "\u20ba";
                            break;
                        case R.id.fob_exc_curr_yuan:
                            currency = "\uffe5";
                            break;
                    }
                    int roundValue;
                    switch (roundUpId) {
                        case R.id.fob_exchange_no_round_up:
                        default:
                            roundValue = 0;
                            break;
                        case R.id.fob_exchange_round_up:
                            roundValue = 3;
                            break;
                    }
                    // The dialog closes before the upload, so its dismiss listener reads the
                    // toggle's state as chosen.
                    displayFobExchangeDialog.dismiss();
                    boolean isCalculated = calculatedToggle.isChecked();
                    uploadFobExchangeToServer(rateEntry, fobEntry, rateOp, fobOp,
                            currency, roundValue, isCalculated, new OnGetReplyCustomFileTabs() {
                                @Override
                                public void onGetReplyInfoSuccessFn(JSONObject replyinfo) {
                                    try {
                                        // On success the new settings replace exchangeFob and go
                                        // to the adapter, every page is marked for reset, and the
                                        // page on screen has its flag cleared because it is reset
                                        // and refetched right here. The strip and the visible
                                        // fragment then get the new settings and the overlay
                                        // closes, a step uploadFobExchangeToServer leaves to this
                                        // handler.
                                        JSONObject jsonObject = replyinfo.getJSONObject("rate_fob_info");
                                        jsonObject.put("has_active_share", replyinfo.optBoolean("has_active_share", false) ? 1 : 0);
                                        exchangeFob = ExchangeFob.getExchangeFobDataFromJsonObj(jsonObject);
                                        adapterCustomFileTabsDynamic.setExchangeFob(exchangeFob);
                                        adapterCustomFileTabsDynamic.setAllPagesForReset();
                                        getFragmentCustomItemsObjByPosition(customfileviewPager.getCurrentItem()).setReset(false);
                                        getFragmentByPosition(customfileviewPager.getCurrentItem()).resetCurrentVisiblePage();
                                        getFragmentByPosition(customfileviewPager.getCurrentItem()).fetchCustomFileItems();
                                        updateWorkbenchInfoStrip(exchangeFob);
                                        CustomFileItemsViewPagerFragment fragment = getFragmentByPosition(customfileviewPager.getCurrentItem());
                                        if (fragment != null) {
                                            fragment.updateAdapterExchangeFob(exchangeFob);
                                        }
                                        transparentLoader.dismiss();
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Sends the exchange settings; show_calculated_column goes as 1 or 0. The loader is shown here
     * and dismissed by the caller's success handler, on a refused reply or by the error listener.
     */
    private void uploadFobExchangeToServer(String rateEntry, String fobEntry, String rateOp, String fobOp,
                                           String currency, int roundValue, boolean isCalculated,
                                           OnGetReplyCustomFileTabs onGetReplyInfo) {
        transparentLoader.show();
        JSONObject jsonStdObj = FormatValue.getStandardJson(getContext());
        try {
            jsonStdObj.put("action", "rate_fob_entry");
            jsonStdObj.put("belong_id", belongId);
            jsonStdObj.put("rate_entry", rateEntry);
            jsonStdObj.put("fob_entry", fobEntry);
            jsonStdObj.put("rate_op", rateOp);
            jsonStdObj.put("fob_op", fobOp);
            jsonStdObj.put("currency", currency);
            jsonStdObj.put("round_value", roundValue);
            jsonStdObj.put("show_calculated_column", isCalculated ? 1 : 0);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                ConnectionRequest.GENERAL_REQS, jsonStdObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject replyObj) {
                try {
                    if (replyObj.getBoolean("message_type")) {
                        onGetReplyInfo.onGetReplyInfoSuccessFn(replyObj);
                    } else {
                        transparentLoader.dismiss();
                        if (replyObj.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            showProblemToast();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                transparentLoader.dismiss();
                showProblemToast();
            }
        });
        RequestSingleton.getInstance(getActivity()).addToRequest(request);
    }

    /**
     * Needs a loaded, non-empty page list. The message differs for the last page, whose deletion
     * removes the whole workbench; the delete runs only from the dialog's confirm button.
     */
    private void confirmRemovePage() {
        if (getActivity() == null || customFileTabsList == null || customFileTabsList.isEmpty()) {
            return;
        }
        String dialogTxt;
        if (customFileTabsList.size() == 1) {
            dialogTxt = CatalogBoard.text(getActivity(), "delete_last_page_confirm_msg",
                    "This is the last page. Deleting it also deletes the file and returns you to the file list. This cannot be undone.");
        } else {
            dialogTxt = CatalogBoard.text(getActivity(), "delete_page_confirm_msg",
                    "Are you sure you want to delete this page? This cannot be undone.");
        }
        ShowDialog showDialog = new ShowDialog(getActivity(), dialogTxt, ShowDialog.WARNING);
        Dialog twoBtnDialog = showDialog.getTwoBtnDialog(R.string.delete_page, R.string.cancel,
                R.string.delete);
        Button closeBtn = twoBtnDialog.findViewById(R.id.dialogCloseBtn);
        Button confirmBtn = twoBtnDialog.findViewById(R.id.dialogConfirmBtn);
        closeBtn.setOnClickListener(view -> twoBtnDialog.dismiss());
        confirmBtn.setOnClickListener(view -> {
            twoBtnDialog.dismiss();
            removeFragment();
        });
        twoBtnDialog.show();
    }

    /**
     * Deletes the page on screen. A reply with file_exist true means the workbench still exists:
     * the page leaves the adapter, the pager is set back to the same index, which is now the
     * following page or the new last one, and the tab strip scrolls there after 100 ms. false
     * means the workbench is gone: a notice shows and 1.5 s later the activity finishes with
     * remove_belong_id.
     */
    private void removeFragment() {
        JSONObject jsonStdObj = FormatValue.getStandardJson(getContext());
        try {
            jsonStdObj.put("action", "delete_custom_file");
            jsonStdObj.put("file_id", customFileTabsList.get(customfileviewPager.getCurrentItem()).getTblId());
            jsonStdObj.put("belong_id", belongId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServer(getActivity(), jsonStdObj, getString(R.string.problem),
                new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject replyObj) {
                boolean fileExists;
                try {
                    fileExists = replyObj.getBoolean("file_exist");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (fileExists) {
                    // The index is read before the removal so the same number can be set again
                    // afterwards.
                    int currentItem = customfileviewPager.getCurrentItem();
                    adapterCustomFileTabsDynamic.removeFragment(customfileviewPager.getCurrentItem());
                    customfileviewPager.setCurrentItem(currentItem);
                    customfileTabLayout.setSmoothScrollingEnabled(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            customfileTabLayout.setScrollPosition(currentItem, 0, true);
                        }
                    }, 100);
                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.last_file_delete_warning),
                            ToastDisplayFn.INFO_MSG).displayToast();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (resultBack == null) {
                                resultBack = new Intent();
                            }
                            resultBack.putExtra("remove_belong_id", belongId);
                            getActivity().setResult(50, resultBack);
                            getActivity().finish();
                        }
                    }, 1500);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

    /**
     * Opens the entry pre-filled with the current page name. Empty input closes with a warning, an
     * unchanged name just closes, and a name over NEW_FILE_LENGTH keeps the dialog open with a
     * warning. The rename request carries the page id and new name; the dialog closes on both
     * success and failure.
     */
    private void renameFile() {
        String customFileName = customFileTabsList.get(customfileviewPager.getCurrentItem()).getFileName();
        ShowDialog showDialog = new ShowDialog(getActivity());
        Dialog dialog = showDialog.getTextEntryDialog(R.string.file_name);
        Button cancelBtn = dialog.findViewById(R.id.dialogCancelStringEntryBtn);
        Button confirmBtn = dialog.findViewById(R.id.dialogConfirmStringEntryBtn);
        EditText dialogStringEntry = dialog.findViewById(R.id.dialog_string_entry);
        showDialog.setTextEntryLengthOnDialog(CustomFileTabs.NEW_FILE_LENGTH, dialogStringEntry);
        dialogStringEntry.setText(customFileName);
        dialogStringEntry.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputEdstring = dialogStringEntry.getText().toString().trim();
                if (inputEdstring.isEmpty()) {
                    dialog.dismiss();
                    new ToastDisplayFn(getActivity(), getString(R.string.file_name_empty),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                } else if (!customFileName.equals(inputEdstring)) {
                    if (inputEdstring.length() > CustomFileTabs.NEW_FILE_LENGTH) {
                        new ToastDisplayFn(getActivity(), getString(R.string.file_name_too_long),
                                ToastDisplayFn.WARNING_MSG).displayToast();
                    } else {
                        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
                        try {
                            jsonObject.put("action", "rename_individual_custom_file");
                            jsonObject.put("file_id", customFileTabsList.get(customfileviewPager.getCurrentItem()).getTblId());
                            jsonObject.put("file_name", inputEdstring);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        ConnectionRequest.connectToServer(getActivity(), jsonObject, getString(R.string.problem),
                                new ConnectionRequest.OnGetReplyFromServer() {

                            @Override
                            public void onSuccessFn(JSONObject replyObj) {
                                dialog.dismiss();
                                new ToastDisplayFn(getActivity(), getString(R.string.rename_file_success),
                                        ToastDisplayFn.SUCCESS_MSG).displayToast();
                                customFileTabsList.get(customfileviewPager.getCurrentItem()).setFileName(inputEdstring);
                                TabLayout.Tab tab = customfileTabLayout.getTabAt(customfileviewPager.getCurrentItem());
                                if (tab != null) {
                                    tab.setCustomView(buildCustomTabView(customFileTabsList.get(customfileviewPager.getCurrentItem())));
                                }
                                if (resultBack == null) {
                                    resultBack = new Intent();
                                }
                                // Stores the new name in fileChangedNames and puts rename_file,
                                // customfileposition and the whole map on resultBack.
                                fileChangedNames.put(customFileTabsList.get(customfileviewPager.getCurrentItem()).getTblId(), inputEdstring);
                                resultBack.putExtra("rename_file", belongId);
                                resultBack.putExtra("customfileposition", customfileposition);
                                resultBack.putExtra("filenames", fileChangedNames);
                                getActivity().setResult(50, resultBack);
                            }

                            @Override
                            public void onFailureFn(VolleyError error) {
                                dialog.dismiss();
                                showProblemToast();
                            }
                        });
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Needs at least one page, otherwise an info toast. Fetches all workbench groups, drops this
     * workbench, reverses the remaining order and offers them; with none left, the message tells
     * whether the server had no groups at all or only this one.
     */
    private void moveFile() {
        if (customFileTabsList != null && !customFileTabsList.isEmpty()) {
            JSONObject jsonStdObj = FormatValue.getStandardJson(getContext());
            try {
                jsonStdObj.put("action", "custom_file_groups");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            ConnectionRequest.connectToServer(getActivity(), jsonStdObj,
                    getString(R.string.no_custom_file_to_move), new ConnectionRequest.OnGetReplyFromServer() {
                        @Override
                        public void onSuccessFn(JSONObject replyInfo) {
                            try {
                                JSONArray customFileLen = replyInfo.getJSONArray("data");
                                List<CustomFile> customFileList = new ArrayList<>();
                                for (int i = 0; i < customFileLen.length(); i++) {
                                    CustomFile customFile = CustomFile
                                            .getBasicCustomFileObjFromJsonObj(customFileLen.getJSONObject(i));
                                    // This workbench is left out, since a page cannot move into
                                    // the group it already belongs to.
                                    if (customFile.getGroupId() != belongId) {
                                        customFileList.add(customFile);
                                    }
                                }
                                Collections.reverse(customFileList);
                                // No destination left once this page's own workbench is excluded.
                                if (customFileList.isEmpty()) {
                                    String stopNote = customFileLen.length() == 0
                                            ? getString(R.string.no_custom_file_to_move)
                                            : CatalogBoard.text(getActivity(), "move_page_no_other_group",
                                            "There is no other workbench to move this page to.");
                                    new ToastDisplayFn(getActivity(), stopNote,
                                            ToastDisplayFn.INFO_MSG).displayToast();
                                } else {
                                    showMovePageDestinations(customFileList);
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onFailureFn(VolleyError error) {
                            showProblemToast();
                        }
                    });
        }
        else {
            new ToastDisplayFn(getActivity(), getString(R.string.no_file_to_move),
                    ToastDisplayFn.INFO_MSG).displayToast();
        }
    }

    /**
     * Shows an instruction, the destination list and a confirm button that stays dimmed until a
     * row is picked. Confirm sends the page to the chosen group; for the last page it uses the
     * action that also removes this workbench and then finishes the activity, otherwise the page
     * leaves the adapter the same way a delete does.
     */
    private void showMovePageDestinations(List<CustomFile> customFileList) {
        if (getActivity() == null) {
            return;
        }
        View recyclerviewOnly = layoutInflater.inflate(R.layout.bottomsheet_single_recyclerview_with_btn, null);
        // The instruction is pinned above the list.
        View instruction = layoutInflater.inflate(R.layout.move_page_sheet_hint, null);
        ((TextView) instruction.findViewById(R.id.move_page_choose_group))
                .setText(CatalogBoard.text(getActivity(), "move_page_choose_group",
                        "Choose another workbench. This page and its products move together."));
        View generic_single_btn = layoutInflater.inflate(R.layout.generic_single_button_for_bottomsheet, null);
        RecyclerView rv = recyclerviewOnly.findViewById(R.id.recyclerview_bottomsheet_single_with_btns);
        Button confirmBtn = generic_single_btn.findViewById(R.id.generic_single_btn);
        setMovePageConfirmEnabled(confirmBtn, false);
        // Holder, not a captured local: the destination is chosen from inside the
        // adapter callback below.
        int[] selectedFileTblId = new int[]{0};
        AdapterCustomFileBasic rvAdapterCustomFileBasic = new AdapterCustomFileBasic(customFileList,
                new AdapterCustomFileBasic.HandleOnClick() {
                    @Override
                    public void handleOnClickFileTab(View view, int position) {
                        if (position < 0 || position >= customFileList.size()) {
                            return;
                        }
                        CustomFile tappedFile = customFileList.get(position);
                        // A row already selected stays selected: re-tapping it must not
                        // unselect it and disable the confirm button.
                        if (tappedFile.isSelected()) {
                            return;
                        }
                        // Clears every other row's selection so at most one destination is
                        // selected, and remembers its group id.
                        for (int i = 0; i < customFileList.size(); i++) {
                            customFileList.get(i).setSelected(false);
                        }
                        tappedFile.setSelected(true);
                        selectedFileTblId[0] = tappedFile.getGroupId();
                        setMovePageConfirmEnabled(confirmBtn, true);
                    }
                });
        rv = decorateRecyclerView(rv);
        rv.setAdapter(rvAdapterCustomFileBasic);
        Dialog displayCustomFileDialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.move_page),
                instruction, recyclerviewOnly, generic_single_btn, 70);
        displayCustomFileDialog.show();
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 is the holder's starting value and means no row has been picked.
                if (selectedFileTblId[0] == 0) {
                    new ToastDisplayFn(getActivity(), getString(R.string.no_file_selected),
                            ToastDisplayFn.INFO_MSG).displayToast();
                    return;
                }
                // The page already lives in the chosen workbench.
                if (selectedFileTblId[0] == belongId) {
                    new ToastDisplayFn(getActivity(),
                            CatalogBoard.text(getActivity(), "move_page_same_group",
                                    "This page is already in that workbench."),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                    return;
                }
                JSONObject jsonStdObj = FormatValue.getStandardJson(getContext());
                // Chosen from the page count when confirm is pressed: with a single remaining page
                // the move also deletes its workbench.
                final String action = customFileTabsList.size() == 1
                        ? "confirm_move_file_and_del"
                        : "confirm_move_file";
                try {
                    jsonStdObj.put("action", action);
                    jsonStdObj.put("file_id", customFileTabsList.get(customfileviewPager.getCurrentItem()).getTblId());
                    jsonStdObj.put("belong_id", selectedFileTblId[0]);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                ConnectionRequest.connectToServer(getActivity(), jsonStdObj,
                        getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject replyInfo) {
                        // The destination dialog closes only after a successful move; a failure
                        // leaves it open with a warning.
                        if (displayCustomFileDialog.isShowing()) {
                            displayCustomFileDialog.dismiss();
                        }
                        if (action.equals("confirm_move_file_and_del")) {
                            Intent removeIntent = new Intent();
                            removeIntent.putExtra("remove_belong_id", belongId);
                            getActivity().setResult(50, removeIntent);
                            getActivity().finish();
                        }
                        else {
                            int currentItem = customfileviewPager.getCurrentItem();
                            adapterCustomFileTabsDynamic.removeFragment(customfileviewPager.getCurrentItem());
                            customfileviewPager.setCurrentItem(currentItem);
                            customfileTabLayout.setSmoothScrollingEnabled(true);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    customfileTabLayout.setScrollPosition(currentItem, 0, true);
                                }
                            }, 100);
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError error) {
                        showProblemToast();
                    }
                });
            }
        });
    }

    // Dims the confirm button while no destination is chosen.
    private void setMovePageConfirmEnabled(Button confirmBtn, boolean enabled) {
        confirmBtn.setEnabled(enabled);
        confirmBtn.setAlpha(enabled ? 1.0f : 0.4f);
    }

    /**
     * Holds every view of one share sheet, looked up once when it opens: most come from the
     * scrolling content, the four action buttons from the sticky footer. The fields are final, so
     * a new instance is made for each opening.
     */
    private static final class ShareSheetRefs {
        final View root, panel, switchRow, bar, linksView, fullNote, newView;
        final TextView ruleLine;
        final Button guestBtn, newBtn;
        final LinearLayout linksContainer;
        final TextView fullTitle, fullExpl, freeExpl, nameHint;
        final EditText customerNameInput, tabSearch;
        final CheckBox passwordCheck;
        final EditText passwordInput;
        final LinearLayout tabCheckboxContainer, assignedList;
        final View assignedBlock;
        final TextView assignedTitle;
        final View contactBlock, contactChoose, contactRow;
        final TextView contactHint, contactSelected;
        final ImageView contactChevron;
        final View createRow;
        final ImageView createIcon;
        final TextView createLabel, contactLine;
        final View manageView;
        final TextView manageHeading, manageExpl;
        final EditText manageSearch;
        final LinearLayout manageList;
        final Button generateBtn, backBtn, saveBtn, closeBtn;

        ShareSheetRefs(View content, View sticky) {
            root = content;
            panel = content.findViewById(R.id.share_view_panel);
            ruleLine = content.findViewById(R.id.share_rule_line);
            switchRow = content.findViewById(R.id.share_mode_switch);
            guestBtn = content.findViewById(R.id.share_mode_links_btn);
            newBtn = content.findViewById(R.id.share_mode_new_btn);
            bar = content.findViewById(R.id.share_view_bar);
            linksView = content.findViewById(R.id.share_view_links);
            fullNote = content.findViewById(R.id.share_links_full_note);
            fullTitle = content.findViewById(R.id.share_full_note_title);
            fullExpl = content.findViewById(R.id.share_full_note_expl);
            linksContainer = content.findViewById(R.id.share_existing_links_container);
            newView = content.findViewById(R.id.share_view_new);
            freeExpl = content.findViewById(R.id.share_free_tabs_expl);
            nameHint = content.findViewById(R.id.share_customer_name_hint);
            customerNameInput = content.findViewById(R.id.share_customer_name_input);
            passwordCheck = content.findViewById(R.id.share_password_checkbox);
            passwordInput = content.findViewById(R.id.share_password_input);
            tabSearch = content.findViewById(R.id.share_tab_search_input);
            tabCheckboxContainer = content.findViewById(R.id.share_tab_checkbox_container);
            assignedBlock = content.findViewById(R.id.share_assigned_block);
            assignedTitle = content.findViewById(R.id.share_assigned_title);
            assignedList = content.findViewById(R.id.share_assigned_list);
            contactBlock = content.findViewById(R.id.share_contact_block);
            contactChoose = content.findViewById(R.id.share_contact_choose);
            contactHint = content.findViewById(R.id.share_contact_hint);
            contactRow = content.findViewById(R.id.share_contact_row);
            contactSelected = content.findViewById(R.id.share_contact_selected);
            contactChevron = content.findViewById(R.id.share_contact_chevron);
            createRow = content.findViewById(R.id.share_contact_create_row);
            createIcon = content.findViewById(R.id.share_contact_create_icon);
            createLabel = content.findViewById(R.id.share_contact_create_label);
            contactLine = content.findViewById(R.id.share_contact_line);
            manageView = content.findViewById(R.id.share_manage_view);
            manageHeading = content.findViewById(R.id.share_manage_heading);
            manageExpl = content.findViewById(R.id.share_manage_expl);
            manageSearch = content.findViewById(R.id.share_manage_search_input);
            manageList = content.findViewById(R.id.share_manage_list);
            generateBtn = sticky.findViewById(R.id.share_generate_btn);
            backBtn = sticky.findViewById(R.id.share_manage_back_btn);
            saveBtn = sticky.findViewById(R.id.share_manage_save_btn);
            closeBtn = sticky.findViewById(R.id.share_close_btn);
        }
    }

    /**
     * Id of the page on screen, or 0 when the list or pager is missing or the index is out of
     * range; used to pre-check that page for a new link and to sort and mark links that hold it.
     */
    private int currentShareTabId() {
        if (customFileTabsList == null || customFileTabsList.isEmpty() || customfileviewPager == null) {
            return 0;
        }
        int position = customfileviewPager.getCurrentItem();
        if (position < 0 || position >= customFileTabsList.size()) {
            return 0;
        }
        return customFileTabsList.get(position).getTblId();
    }

    private int freeTabCount() {
        return freeTabs().size();
    }

    /**
     * Tabs not held by any guest link, in page order.
     */
    private List<CustomFileTabs> freeTabs() {
        List<CustomFileTabs> free = new ArrayList<>();
        if (customFileTabsList == null) return free;
        for (CustomFileTabs tab : customFileTabsList) {
            if (!alreadySharedTabIds.contains(tab.getTblId())) {
                free.add(tab);
            }
        }
        return free;
    }

    /**
     * Falls back to the id as text when no loaded page has it; a link holding page 57 that is not
     * in the list shows "57".
     */
    private String tabName(int tabId) {
        if (customFileTabsList != null) {
            for (CustomFileTabs tab : customFileTabsList) {
                if (tab.getTblId() == tabId) {
                    return tab.getFileName();
                }
            }
        }
        return String.valueOf(tabId);
    }

    /**
     * Joins the names of the link's tabs in the link's order, with a separator between names and
     * none at the ends.
     */
    private String tabNamesOnLink(ShareLink link) {
        StringBuilder names = new StringBuilder();
        for (Integer tabId : link.getSharedFileIds()) {
            if (names.length() > 0) {
                names.append(" \u00b7 ");
            }
            names.append(tabName(tabId));
        }
        return names.toString();
    }

    /**
     * Name of the first loaded link that holds the tab, or "-" when none does.
     */
    private String guestHoldingTab(int tabId) {
        for (ShareLink link : shareLinks) {
            if (link.getSharedFileIds().contains(tabId)) {
                return displayGuestName(link.getCustomerName());
            }
        }
        return "-";
    }

    /**
     * Treats null, blank and the literal text "null" as no name and shows "-".
     */
    private String displayGuestName(String customerName) {
        if (customerName == null || customerName.trim().isEmpty() || "null".equals(customerName)) {
            return "-";
        }
        return customerName;
    }

    /**
     * Looks up a string resource by name at runtime; getIdentifier returns 0 when no such resource
     * exists, and the given text is used then, as it is when the fragment is not attached.
     */
    private String shareText(String key, String fallback) {
        if (!isAdded()) {
            return fallback;
        }
        int id = getResources().getIdentifier(key, "string", requireActivity().getPackageName());
        if (id == 0) {
            return fallback;
        }
        return getString(id);
    }

    /**
     * Case-insensitive substring match on the text of each row; a blank or null query shows every
     * row. Rows that are not TextViews (checkboxes are TextViews) have no label and are hidden by
     * any non-blank query. Example: query " Box " becomes "box" and keeps "Shoe boxes".
     */
    private void filterLabeledRows(LinearLayout container, String query) {
        String needle = query == null ? "" : query.trim().toLowerCase();
        for (int index = 0; index < container.getChildCount(); index++) {
            View row = container.getChildAt(index);
            String label = row instanceof TextView ? ((TextView) row).getText().toString() : "";
            boolean available = needle.isEmpty() || label.toLowerCase().contains(needle);
            row.setVisibility(available ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hides the whole assigned block when the list is empty or the filter left no row visible.
     */
    private void filterAssignedRows(String query) {
        filterLabeledRows(shareRefs.assignedList, query);
        boolean anyVisible = false;
        for (int index = 0; index < shareRefs.assignedList.getChildCount(); index++) {
            if (shareRefs.assignedList.getChildAt(index).getVisibility() == View.VISIBLE) {
                anyVisible = true;
            }
        }
        shareRefs.assignedBlock.setVisibility(shareRefs.assignedList.getChildCount() > 0 && anyVisible
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs in three passes. First, item rows are shown or hidden by label, skipping titles and
     * hints, which are told apart by their content description. Then each title stays visible only
     * if a visible item follows it before the next title. Last, each hint copies the visibility of
     * the nearest title above it. Example: with "lamp" typed, an "On this link" title over Lamp
     * stays and a "Free to add" title over Chair alone is hidden.
     */
    private void filterManageRows(String query) {
        String needle = query == null ? "" : query.trim().toLowerCase();
        LinearLayout list = shareRefs.manageList;
        for (int index = 0; index < list.getChildCount(); index++) {
            View row = list.getChildAt(index);
            String tag = row.getContentDescription() == null ? "" : row.getContentDescription().toString();
            if ("share-hint".equals(tag) || "share-title".equals(tag)) {
                continue;
            }
            String label = row instanceof TextView ? ((TextView) row).getText().toString() : "";
            boolean available = needle.isEmpty() || label.toLowerCase().contains(needle);
            row.setVisibility(available ? View.VISIBLE : View.GONE);
        }
        for (int index = 0; index < list.getChildCount(); index++) {
            View row = list.getChildAt(index);
            String tag = row.getContentDescription() == null ? "" : row.getContentDescription().toString();
            if (!"share-title".equals(tag)) {
                continue;
            }
            boolean itemVisible = false;
            for (int next = index + 1; next < list.getChildCount(); next++) {
                View child = list.getChildAt(next);
                String childTag = child.getContentDescription() == null ? ""
                        : child.getContentDescription().toString();
                if ("share-title".equals(childTag)) {
                    break;
                }
                if (!"share-hint".equals(childTag) && child.getVisibility() == View.VISIBLE) {
                    itemVisible = true;
                    break;
                }
            }
            row.setVisibility(itemVisible ? View.VISIBLE : View.GONE);
        }
        for (int index = 0; index < list.getChildCount(); index++) {
            View row = list.getChildAt(index);
            String tag = row.getContentDescription() == null ? "" : row.getContentDescription().toString();
            if (!"share-hint".equals(tag)) {
                continue;
            }
            boolean visibleTitle = false;
            for (int previous = index - 1; previous >= 0; previous--) {
                View child = list.getChildAt(previous);
                String childTag = child.getContentDescription() == null ? ""
                        : child.getContentDescription().toString();
                if ("share-title".equals(childTag)) {
                    visibleTitle = child.getVisibility() == View.VISIBLE;
                    break;
                }
            }
            row.setVisibility(visibleTitle ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Ignored while the column set is applying its own selection, so loading a saved set does not
     * fire a bulk change. It walks the children in order and sets each CheckBox, stopping at the
     * first non-checkbox without an id: the separator line placed between standard and extra
     * columns. Example: [A, B, separator, qty] sets A and B and leaves qty alone.
     */
    private void setupSelectAllStandardListener(LinearLayout standardColumnsContainer, CheckBox checkboxSelectAll, ExportColumnSet columnSet) {
        checkboxSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (columnSet.isApplying()) {
                return;
            }
            for (int i = 0; i < standardColumnsContainer.getChildCount(); i++) {
                View child = standardColumnsContainer.getChildAt(i);
                if (child instanceof CheckBox) {
                    ((CheckBox) child).setChecked(isChecked);
                } else if (child instanceof View && child.getId() == View.NO_ID) {
                    break;
                }
            }
            columnSet.noteChange();
        });
    }

    /**
     * Checks or unchecks every tab checkbox at once; unlike the column select-all, no column set
     * is told.
     */
    private void setupSelectAllTabsListener(LinearLayout tabsContainer, CheckBox checkboxSelectAllTabs) {
        checkboxSelectAllTabs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (int i = 0; i < tabsContainer.getChildCount(); i++) {
                View child = tabsContainer.getChildAt(i);
                if (child instanceof CheckBox) {
                    ((CheckBox) child).setChecked(isChecked);
                }
            }
        });
    }


    /**
     * The extra columns the export offers after the standard ones, as key, title and an optional
     * note that addExtraColumnsForCustomFile appends in parentheses. processCustomFileExport
     * compares against these keys to split the user's selection.
     */
    private List<ExtraColumn> getCustomFileExtraColumns() {
        List<ExtraColumn> columns = new ArrayList<>();
        columns.add(new ExtraColumn("qty", getString(R.string.qty), ""));
        columns.add(new ExtraColumn("price", getString(R.string.sell_price), ""));
        columns.add(new ExtraColumn("calc_price", getString(R.string.calc_price), getString(R.string.calculated_value)));
        columns.add(new ExtraColumn("total_sell_price", getString(R.string.total_sell_price), getString(R.string.calculated_value)));
        columns.add(new ExtraColumn("buy_price", getString(R.string.buy_price), getString(R.string.calculated_value)));
        columns.add(new ExtraColumn("total_buy_price", getString(R.string.total_buy_price), getString(R.string.calculated_value)));
        columns.add(new ExtraColumn("assigned_supp", getString(R.string.supplier), getString(R.string.calculated_value)));
        columns.add(new ExtraColumn("supp_note", getString(R.string.supp_note), getString(R.string.only_on_file)));
        columns.add(new ExtraColumn("buyer_note", getString(R.string.buyer_note), getString(R.string.only_on_file)));
        return columns;
    }

    /**
     * Shows a loading line, then on reply replaces it with the standard columns, a 1dp separator
     * with 16dp margins, and the extra columns, and tells the column set the checkboxes are ready.
     * Columns that TableTitles marks as skipped or as measurements are left out. A JSON error
     * replaces the container contents with a red problem line.
     */
    private void fetchColumnsForCustomFileExport(LinearLayout standardColumnsContainer, ExportColumnSet columnSet) {
        TextView loadingText = new TextView(getActivity());
        loadingText.setText(getString(R.string.loading_columns));
        loadingText.setPadding(16, 16, 16, 16);
        standardColumnsContainer.addView(loadingText);
        TableTitles.fetchTitles(getActivity(), new TableTitles.OnGetTableTitles() {
            @Override
            public void onGetTableTitlesFn(JSONObject replyObj) {
                try {
                    JSONArray generalInfoArr = replyObj.getJSONArray("general_info");
                    standardColumnsContainer.removeAllViews();

                    Product productInstance = new Product();
                    List<ProductColumns> allColumns = productInstance.getProductColumnsArr(generalInfoArr);

                    List<ProductColumns> standardColumns = new ArrayList<>();
                    for (ProductColumns col : allColumns) {
                        String columnName = col.getColumn();
                        if (TableTitles.shouldSkipColumn(columnName) || TableTitles.isMeasurementColumn(columnName)) {
                            continue;
                        }
                        standardColumns.add(col);
                    }
                    addStandardColumnsForCustomFile(standardColumnsContainer, standardColumns, columnSet);
                    View separatorLine = new View(getActivity());
                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, FormatValue.DPTOPX(1));
                    lineParams.setMargins(0, FormatValue.DPTOPX(16), 0, FormatValue.DPTOPX(16));
                    separatorLine.setLayoutParams(lineParams);
                    separatorLine.setBackgroundColor(getResources().getColor(R.color.light_grey_text));
                    standardColumnsContainer.addView(separatorLine);
                    addExtraColumnsForCustomFile(standardColumnsContainer, columnSet);
                    columnSet.onColumnsReady();

                } catch (JSONException e) {
                    e.printStackTrace();
                    standardColumnsContainer.removeAllViews();
                    TextView errorText = new TextView(getActivity());
                    errorText.setText(getString(R.string.problem));
                    errorText.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    standardColumnsContainer.addView(errorText);
                }
            }
        });
    }


    /**
     * Uses the translation when present, otherwise the title. The tag holds the column key, which
     * getSelectedColumnsFromContainer reads back; each change is reported to the column set.
     */
    private void addStandardColumnsForCustomFile(LinearLayout container, List<ProductColumns> columns, ExportColumnSet columnSet) {
        for (ProductColumns column : columns) {
            CheckBox checkBox = new CheckBox(getActivity());
            String columnTitle = column.getTranslation() != null ? column.getTranslation() : column.getTitle();
            checkBox.setText(columnTitle);
            checkBox.setTag(column.getColumn());
            checkBox.setMinHeight(FormatValue.DPTOPX(48));
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> columnSet.noteChange());
            container.addView(checkBox);
        }
    }


    private void addExtraColumnsForCustomFile(LinearLayout container, ExportColumnSet columnSet) {
        List<ExtraColumn> extraColumns = getCustomFileExtraColumns();
        for (ExtraColumn extraColumn : extraColumns) {
            CheckBox checkBox = new CheckBox(getActivity());
            String displayText = extraColumn.getTitle();
            if (extraColumn.getNote() != null && !extraColumn.getNote().isEmpty()) {
                displayText += " (" + extraColumn.getNote() + ")";
            }
            checkBox.setText(displayText);
            checkBox.setTag(extraColumn.getColumnName());
            checkBox.setMinHeight(FormatValue.DPTOPX(48));
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> columnSet.noteChange());
            container.addView(checkBox);
        }
    }


    /**
     * One checkbox per page, all checked at first, tagged with the page id as an Integer.
     */
    private void populateCustomFileTabsCheckboxes(LinearLayout tabsContainer) {
        for (CustomFileTabs tab : customFileTabsList) {
            CheckBox checkBox = new CheckBox(getActivity());
            checkBox.setText(tab.getFileName());
            checkBox.setTag(tab.getTblId());
            checkBox.setMinHeight(FormatValue.DPTOPX(48));
            checkBox.setChecked(true);
            tabsContainer.addView(checkBox);
        }
    }

    /**
     * Non-checkbox children such as the separator are skipped, and so are checkboxes without a
     * tag.
     */
    private List<String> getSelectedColumnsFromContainer(LinearLayout container) {
        List<String> selectedColumns = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) child;
                if (checkBox.isChecked() && checkBox.getTag() != null) {
                    selectedColumns.add(checkBox.getTag().toString());
                }
            }
        }
        return selectedColumns;
    }


    /**
     * Tags are cast to Integer, matching what populateCustomFileTabsCheckboxes stores.
     */
    private List<Integer> getSelectedCustomFileTabIds(LinearLayout tabsContainer) {
        List<Integer> selectedIds = new ArrayList<>();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (child instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) child;
                if (checkBox.isChecked() && checkBox.getTag() != null) {
                    selectedIds.add((Integer) checkBox.getTag());
                }
            }
        }
        return selectedIds;
    }


    /**
     * Splits the chosen keys into standard and extra lists and posts every export option with
     * belongId as batch_id. The overlay shows before sending and is dismissed in both listeners.
     * On success it starts a download of the returned path when isDownload is set, otherwise it
     * shows the file_ready_in_downloads message.
     */
    private void processCustomFileExport(String exportFormat, int imageSelection, boolean isDownload,
                                         List<String> selectedColumns, List<Integer> selectedCustomfileIds,
                                         int worksheetSelection, int pdfOrientation, String langDbValue,
                                         int pdfShape) {
        transparentLoader.show();
        List<ExtraColumn> extraColumns = getCustomFileExtraColumns();
        List<String> extraColumnNames = new ArrayList<>();
        for (ExtraColumn extraCol : extraColumns) {
            extraColumnNames.add(extraCol.getColumnName());
        }
        JSONArray standardColsArray = new JSONArray();
        JSONArray extraColsArray = new JSONArray();
        // Example: selected [name, qty, buyer_note] gives standard_cols [name] and extra_cols
        // [qty, buyer_note].
        for (String column : selectedColumns) {
            if (extraColumnNames.contains(column)) {
                extraColsArray.put(column);
            } else {
                standardColsArray.put(column);
            }
        }
        JSONArray tabIdsArray = new JSONArray();
        for (Integer tabId : selectedCustomfileIds) {
            tabIdsArray.put(tabId);
        }
        JSONObject jsonStdObj = FormatValue.getStandardJson(getActivity());
        try {
            jsonStdObj.put("action", "export_custom_file_mobile");
            jsonStdObj.put("batch_id", belongId);
            jsonStdObj.put("standard_cols", standardColsArray);
            jsonStdObj.put("extra_cols", extraColsArray);
            jsonStdObj.put("selected_tab_ids", tabIdsArray);
            jsonStdObj.put("image_selection", imageSelection);
            jsonStdObj.put("export_format", exportFormat);
            jsonStdObj.put("worksheet_selection", worksheetSelection);
            jsonStdObj.put("pdf_orientation", pdfOrientation);
            jsonStdObj.put("pdf_shape", pdfShape);
            // Language chosen in the export sheet's spinner.
            jsonStdObj.put("lang_db_value", langDbValue);
        } catch (JSONException e) {
            e.printStackTrace();
            transparentLoader.dismiss();
            new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG)
                    .displayToast();
            return;
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                ConnectionRequest.GENERAL_REQS, jsonStdObj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject replyObj) {
                        transparentLoader.dismiss();
                        try {
                            if (replyObj.getBoolean("message_type")) {
                                // Both file_name and file_path must be present in a successful
                                // reply; a missing key throws and ends in the problem toast.
                                replyObj.getString("file_name");
                                String filePath = replyObj.getString("file_path");
                                String successMsg = getString(R.string.export_success);
                                new ToastDisplayFn(getActivity(), successMsg,
                                        ToastDisplayFn.SUCCESS_MSG).displayToast();
                                if (isDownload) {
                                    final String ABSOLUTE_FILE_LINK = ConnectionRequest
                                            .getAbsolutePath(filePath);
                                    ConnectionRequest.fileDownload(getActivity(), ABSOLUTE_FILE_LINK);
                                } else {
                                    String localFileMsg = getString(R.string.file_ready_in_downloads);
                                    new ToastDisplayFn(getActivity(), localFileMsg,
                                            ToastDisplayFn.INFO_MSG).displayToast();
                                }

                            } else {
                                if (replyObj.has("relogin")) {
                                    ConnectionRequest.handleRelogin(getActivity());
                                } else {
                                    // A refused reply shows the server's message when it sends
                                    // one, otherwise the problem text.
                                    String errorMsg = replyObj.optString("message",
                                            getString(R.string.problem));
                                    new ToastDisplayFn(getActivity(), errorMsg,
                                            ToastDisplayFn.WARNING_MSG).displayToast();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            new ToastDisplayFn(getActivity(), getString(R.string.problem),
                                    ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                transparentLoader.dismiss();
                new ToastDisplayFn(getActivity(), getString(R.string.problem),
                        ToastDisplayFn.WARNING_MSG).displayToast();
                ConnectionRequest.onErrorResponse(volleyError, getActivity());
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // With zero retries the request is sent once and waits up to 60 s for a reply.
        int timeoutPeriod = 60000; // 60 Secs
        DefaultRetryPolicy policy = new DefaultRetryPolicy(timeoutPeriod, 0, 1.0f);
        request.setRetryPolicy(policy);
        RequestSingleton.getInstance(getActivity()).addToRequest(request);
    }

    /**
     * Maps the checked shape button to 0, 1 or 2; any other id, including -1 when none is checked,
     * gives 3, which is also the shape sent for Excel exports.
     */
    private int pdfShapeFromCheckedId(int checkedId) {
        if (checkedId == R.id.radio_customfile_pdf_shape_list) return 0;
        if (checkedId == R.id.radio_customfile_pdf_shape_card_grid) return 1;
        if (checkedId == R.id.radio_customfile_pdf_shape_photo_band) return 2;
        return 3;
    }


    /**
     * Hidden unless a share is active. With rate and FOB both 1 the strip says no conversion is
     * set; otherwise it shows the guest label, the currency and "1 <currency> <rate op> <rate>",
     * adding the FOB part only when FOB is not 1. The shared-active note is appended in every
     * visible case. Example: "$", "*", rate 35, FOB 1 gives the label, "$", then "1 $ * 35", then
     * the note.
     */
    private void updateWorkbenchInfoStrip(ExchangeFob fob) {
        if (fob == null || !fob.isHasActiveShare()) {
            workbenchInfoStrip.setVisibility(View.GONE);
            return;
        }
        double rate = fob.getRate();
        double fobVal = fob.getFob();
        String currency = fob.getCurrency();
        String rateOp = fob.getRateOperator();
        String fobOp = fob.getFobOperator();
        String stripText;
        if (rate == 1 && fobVal == 1) {
            stripText = getString(R.string.workbench_no_conversion_set);
        } else {
            String rateStr = "1 " + currency + " " + rateOp + " " + FormatValue.stripDoubleAndTrailingZeros(rate);
            String fobStr = fobVal != 1
                    ? "  |  FOB " + fobOp + " " + FormatValue.stripDoubleAndTrailingZeros(fobVal)
                    : "";
            stripText = getString(R.string.workbench_guest_viewing) + " " + currency
                    + "  \u00b7  " + rateStr + fobStr;
        }
        stripText += "  \u00b7  " + getString(R.string.workbench_shared_active);
        workbenchInfoStripText.setText(stripText);
        workbenchInfoStrip.setVisibility(View.VISIBLE);
    }

    /**
     * Sets a vertical LinearLayoutManager and fixed size on the given RecyclerView and returns the
     * same instance.
     */
    private RecyclerView decorateRecyclerView(RecyclerView recyclerView) {

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

    /**
     * Needs pages to export, otherwise warns. Builds the sheet, attaches a saved-column set
     * created with the key "workbench" to the standard column container, selects the starting
     * format and starts the column fetch. Tab checkboxes are built right away from the page list;
     * column checkboxes appear when the fetch replies.
     */
    private void showExportOptionsBottomSheet(String defaultFormat) {
        if (customFileTabsList == null || customFileTabsList.isEmpty()) {
            new ToastDisplayFn(getActivity(), getString(R.string.no_files_to_export), ToastDisplayFn.WARNING_MSG)
                    .displayToast();
            return;
        }
        final View bottomSheet = layoutInflater.inflate(
                R.layout.customfile_export_options_content, null);
        View sticky = layoutInflater.inflate(R.layout.home_product_export_sticky_bottom, null);
        Dialog displayCustomFileDialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.export),
                null, bottomSheet, sticky, 95);
        RadioGroup formatRadioGroup = bottomSheet.findViewById(R.id.customfile_export_format_radio_group);
        CheckBox includeImageCheckbox = bottomSheet.findViewById(R.id.customfile_export_include_image_checkbox);
        Spinner customfileExportLanguageSpinner = bottomSheet.findViewById(
                R.id.customfile_export_language_spinner);
        final CheckBox checkboxSelectAllStandard = bottomSheet.findViewById(R.id.checkboxSelectAllStandard);
        final CheckBox checkboxSelectAllTabs = bottomSheet.findViewById(R.id.checkboxSelectAllTabs);
        final LinearLayout standardColumnsContainer = bottomSheet.findViewById(
                R.id.customfile_column_selection_container);
        final LinearLayout tabSelectionContainer = bottomSheet.findViewById(
                R.id.customfile_tab_selection_container);
        RadioGroup worksheetRadioGroup = bottomSheet.findViewById(R.id.customfile_worksheet_radio_group);
        final LinearLayout pdfOrientationWrapper = bottomSheet.findViewById(
                R.id.customfile_pdf_orientation_wrapper);
        final RadioGroup pdfOrientationRadioGroup = bottomSheet.findViewById(R.id.customfile_pdf_orientation_radio_group);
        final RadioGroup pdfShapeRadioGroup = bottomSheet.findViewById(R.id.customfile_pdf_shape_radio_group);
        Button confirmBtn = sticky.findViewById(R.id.export_confirm_btn);
        Button cancelBtn = sticky.findViewById(R.id.export_cancel_btn);
        CheckBox downloadImmediatelyCheckbox = sticky.findViewById(R.id.export_download_immediately_checkbox);

        final RadioGroup customFileColumnSetAudience = bottomSheet.findViewById(R.id.customfile_export_column_set_audience);
        final Button customFileColumnSetSave = bottomSheet.findViewById(R.id.customfile_export_column_set_save);
        // The audience radio switches the column set between its "myself" and "customer"
        // selections, and the save button stores the current one.
        final ExportColumnSet columnSet = new ExportColumnSet(getActivity(), "workbench");
        columnSet.attach(standardColumnsContainer, customFileColumnSetSave, checkboxSelectAllStandard);
        columnSet.load();
        customFileColumnSetAudience.setOnCheckedChangeListener(
                (group, checkedId) -> columnSet.onAudienceChanged(checkedId == R.id.customfile_export_set_myself
                        ? "myself" : "customer"));
        customFileColumnSetSave.setOnClickListener(save -> columnSet.save());
        if (defaultFormat.equals("excel")) {
            formatRadioGroup.check(R.id.radio_customfile_export_excel);
            pdfOrientationWrapper.setVisibility(View.GONE);
        } else if (defaultFormat.equals("pdf")) {
            formatRadioGroup.check(R.id.radio_customfile_export_pdf);
            pdfOrientationWrapper.setVisibility(View.VISIBLE);
        }
        LanguageSpinnerAdapter.attach(customfileExportLanguageSpinner, getActivity());
        fetchColumnsForCustomFileExport(standardColumnsContainer, columnSet);

        // The select-all listener is attached in a post to the container's queue, which runs after
        // this method has returned and the sheet has been shown.
        standardColumnsContainer.post(() -> {
            setupSelectAllStandardListener(standardColumnsContainer, checkboxSelectAllStandard, columnSet);
        });
        populateCustomFileTabsCheckboxes(tabSelectionContainer);
        setupSelectAllTabsListener(tabSelectionContainer, checkboxSelectAllTabs);
        // Show PDF orientation options only when PDF is selected
        formatRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_customfile_export_pdf) {
                    pdfOrientationWrapper.setVisibility(View.VISIBLE);
                } else {
                    pdfOrientationWrapper.setVisibility(View.GONE);
                }
            }
        });
        displayCustomFileDialog.show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayCustomFileDialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any state other than the Excel button being checked, including none checked,
                // counts as PDF.
                int selectedFormatId = formatRadioGroup.getCheckedRadioButtonId();
                String exportFormat = selectedFormatId == R.id.radio_customfile_export_excel
                        ? "excel"
                        : "pdf";
                int imageSelection = includeImageCheckbox.isChecked() ? 1 : 0;
                boolean isDownload = downloadImmediatelyCheckbox.isChecked();

                List<String> selectedColumns = getSelectedColumnsFromContainer(standardColumnsContainer);
                List<Integer> selectedCustomfileIds = getSelectedCustomFileTabIds(tabSelectionContainer);

                int worksheetSelectionId = worksheetRadioGroup.getCheckedRadioButtonId();
                int worksheetSelection = (worksheetSelectionId == R.id.radio_customfile_separate_worksheets)
                        ? 1 : 0;
                // Orientation and shape are read only for PDF; Excel sends portrait 0 and shape 3.
                int pdfOrientation = 0; //portrait
                int pdfShape = 3;
                if (exportFormat.equals("pdf")) {
                    int orientationId = pdfOrientationRadioGroup.getCheckedRadioButtonId();
                    pdfOrientation = (orientationId == R.id.radio_customfile_pdf_landscape) ? 1 : 0;
                    pdfShape = pdfShapeFromCheckedId(pdfShapeRadioGroup.getCheckedRadioButtonId());
                }
                // Columns are checked before pages; on either warning the sheet stays open.
                if (selectedColumns.isEmpty()) {
                    new ToastDisplayFn(getActivity(), getString(R.string.select_columns_warning),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                    return;
                }
                if (selectedCustomfileIds.isEmpty()) {
                    new ToastDisplayFn(getActivity(), getString(R.string.select_tabs_warning),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                    return;
                }
                String langDbValue = LanguageSpinnerAdapter.selectedDbValue(customfileExportLanguageSpinner);
                processCustomFileExport(exportFormat, imageSelection, isDownload, selectedColumns,
                        selectedCustomfileIds, worksheetSelection, pdfOrientation, langDbValue, pdfShape);
                displayCustomFileDialog.dismiss();
            }
        });
    }

    /**
     * True when any loaded page is a buyer inquiry; false while the list is null.
     */
    private boolean openedFileIsBuyerInquiry() {
        if (customFileTabsList == null) {
            return false;
        }
        for (CustomFileTabs tab : customFileTabsList) {
            if (tab.isBuyerInquiry()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Resets all share state, builds the sheet and its listeners and shows it before any data
     * arrives; the first applyShareStep then sees no links and shows the new-link view until
     * loadShareLinksAndTabs replies and applies the step again.
     */
    private void showShareWorkbenchBottomSheet() {
        // A workbench holding a buyer inquiry cannot be shared with guests.
        if (openedFileIsBuyerInquiry()) {
            new ToastDisplayFn(getActivity(),
                    getString(R.string.buyer_inquiry_no_guest_share),
                    ToastDisplayFn.WARNING_MSG).displayToast();
            return;
        }

        // Data and selections from an earlier opening are cleared, so a reopened sheet starts from
        // "auto" with no guest open.
        shareLinks.clear();
        alreadySharedTabIds.clear();
        shareContactLinking = false;
        manageLink = null;
        manageInitialIds.clear();
        manageSelectedIds.clear();
        shareStepRequest = "auto";
        final View bottomSheet = layoutInflater.inflate(R.layout.bottomsheet_share_workbench, null);
        View sticky = layoutInflater.inflate(R.layout.bottomsheet_share_workbench_sticky_bottom, null);
        shareRefs = new ShareSheetRefs(bottomSheet, sticky);
        shareRefs.ruleLine.setText(shareText("share_one_tab_rule", "Each tab can be on one guest link. A link can include several tabs. Pausing a link keeps its tabs."));
        shareRefs.nameHint.setText(shareText("share_customer_name_public", "Shown on the shared link. Use the customer's name, not a private note."));
        shareRefs.freeExpl.setText(shareText("share_free_tabs_expl", "Only tabs that no guest holds can be selected."));
        shareRefs.fullTitle.setText(shareText("share_all_tabs_shared_title", "All tabs are shared"));
        shareRefs.fullExpl.setText(shareText("share_all_tabs_shared_expl", "To give a tab to another customer, remove a tab from its current link or delete that link. A paused link still owns its tabs."));
        shareRefs.assignedTitle.setText(shareText("share_already_on_link", "Already on a link"));
        shareRefs.manageExpl.setText(shareText("share_manage_expl", "Unchecking a tab removes it from this guest and frees it. Save applies the change. Back leaves the link unchanged."));
        shareRefs.contactHint.setText(shareText("share_link_contact_offer_short", "Optional. Find this file under this contact later."));
        shareRefs.contactSelected.setText(getString(R.string.select_contact_card));
        shareRefs.createLabel.setText(getString(R.string.create_new_contact_card_link));
        tintShareIcon(shareRefs.contactChevron, R.color.sheet_field_hint);
        tintShareIcon(shareRefs.createIcon, R.color.sheet_secondary);
        shareRefs.contactBlock.setVisibility(View.GONE);
        shareRefs.contactRow.setOnClickListener(v -> pickShareContact());
        shareRefs.createRow.setOnClickListener(v -> createShareContact());
        shareRefs.passwordInput.setVisibility(View.GONE);
        // Hiding the password field also clears it, so switching the option off and on again
        // starts empty.
        shareRefs.passwordCheck.setOnCheckedChangeListener((b, checked) -> {
            shareRefs.passwordInput.setVisibility(checked ? View.VISIBLE : View.GONE);
            if (!checked) {
                shareRefs.passwordInput.setText("");
            }
        });
        shareRefs.tabSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // One search box filters both the free tab checkboxes and the lines of tabs
                // already on a link.
                String term = editable == null ? "" : editable.toString();
                filterLabeledRows(shareRefs.tabCheckboxContainer, term);
                filterAssignedRows(editable == null ? "" : editable.toString());
            }
        });
        shareRefs.manageSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterManageRows(editable == null ? "" : editable.toString());
            }
        });
        shareRefs.guestBtn.setOnClickListener(v -> {
            shareStepRequest = "links";
            applyShareStep();
        });
        shareRefs.newBtn.setOnClickListener(v -> {
            // Ignored when no tab is free; applyShareStep also disables the button in that case.
            if (freeTabCount() == 0) {
                return;
            }
            shareStepRequest = "new";
            applyShareStep();
        });
        shareRefs.generateBtn.setOnClickListener(v -> generateShareLink());
        // Back discards the manage selection and returns to the links list without sending
        // anything.
        shareRefs.backBtn.setOnClickListener(v -> {
            manageLink = null;
            shareStepRequest = "links";
            applyShareStep();
        });
        shareRefs.saveBtn.setOnClickListener(v -> saveManageTabs());
        shareRefs.closeBtn.setOnClickListener(v -> {
            if (shareWorkbenchDialog != null) {
                shareWorkbenchDialog.dismiss();
            }
        });
        shareWorkbenchDialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.share_workbench), null,
                bottomSheet, sticky, 85);
        shareWorkbenchDialog.show();
        applyShareStep();
        loadShareLinksAndTabs();
    }

    /**
     * Returns when no sheet was built. The reply replaces shareLinks and alreadySharedTabIds, then
     * link rows, free checkboxes and assigned lines are rebuilt in that order before the step is
     * applied, since each reads the new lists. A reply arriving when the fragment is no longer
     * added only closes the overlay.
     */
    private void loadShareLinksAndTabs() {
        if (shareRefs == null) {
            return;
        }
        transparentLoader.show();
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "get_share_links");
            jsonObject.put("belong_id", belongId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject resultObj) {
                        if (transparentLoader != null) {
                            transparentLoader.dismiss();
                        }
                        if (!isAdded() || shareRefs == null) {
                            return;
                        }
                        shareLinks.clear();
                        if (resultObj.has("links")) {
                            try {
                                shareLinks = ShareLink.fromJsonArray(resultObj.getJSONArray("links"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        alreadySharedTabIds.clear();
                        if (resultObj.has("already_shared_tab_ids")) {
                            try {
                                JSONArray tabIdsArr = resultObj.getJSONArray("already_shared_tab_ids");
                                for (int i = 0; i < tabIdsArr.length(); i++) {
                                    // Ids are read as strings and parsed, so plain numeric and
                                    // quoted numeric entries both work.
                                    alreadySharedTabIds.add(Integer.parseInt(tabIdsArr.getString(i)));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        renderExistingLinks();
                        fillTabCheckboxes();
                        fillAssignedLines();
                        applyShareStep();
                    }

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        if (transparentLoader != null) {
                            transparentLoader.dismiss();
                        }
                        showProblemToast();
                    }
                });
    }

    /**
     * Chooses the view from the request and the loaded data. Without links the new-link view is
     * forced. With links, "auto", "new" with no free tab, and "manage" with no open guest all fall
     * back to "links". Example: request "new", two links, zero free tabs gives "links" and shows
     * the all-shared note.
     */
    private void applyShareStep() {
        if (shareRefs == null) {
            return;
        }
        boolean hasLinks = !shareLinks.isEmpty();
        int freeCount = freeTabCount();
        String nextStep = shareStepRequest;
        // Fall back to an available step when the requested one cannot be shown.
        if (!hasLinks) {
            nextStep = "new";
        } else if ("auto".equals(nextStep)
                || ("new".equals(nextStep) && freeCount == 0)
                || ("manage".equals(nextStep) && manageLink == null)) {
            nextStep = "links";
        }
        shareRefs.linksView.setVisibility("links".equals(nextStep) ? View.VISIBLE : View.GONE);
        shareRefs.newView.setVisibility("new".equals(nextStep) ? View.VISIBLE : View.GONE);
        shareRefs.manageView.setVisibility("manage".equals(nextStep) ? View.VISIBLE : View.GONE);
        // The mode switch is hidden while managing a guest and when there are no links.
        shareRefs.switchRow.setVisibility(hasLinks && !"manage".equals(nextStep) ? View.VISIBLE : View.GONE);
        shareRefs.generateBtn.setVisibility("new".equals(nextStep) ? View.VISIBLE : View.GONE);
        shareRefs.backBtn.setVisibility("manage".equals(nextStep) ? View.VISIBLE : View.GONE);
        shareRefs.saveBtn.setVisibility("manage".equals(nextStep) ? View.VISIBLE : View.GONE);
        // The all-shared note shows whenever links exist and no tab is free, whichever view is
        // chosen.
        shareRefs.fullNote.setVisibility(hasLinks && freeCount == 0 ? View.VISIBLE : View.GONE);
        String guestText = shareText("share_guest_links", "Guest links");
        if (hasLinks) {
            guestText = guestText + " (" + shareLinks.size() + ")";
        }
        shareRefs.guestBtn.setText(guestText);
        shareRefs.newBtn.setText(shareText("share_new_link", "New link"));
        boolean newEnabled = freeCount > 0;
        shareRefs.newBtn.setEnabled(newEnabled);
        if (!newEnabled) {
            shareRefs.newBtn.setContentDescription(shareText("share_new_link_unavailable",
                    "Every tab is already on a link."));
        }
        // The guest button is drawn as selected in both the links and manage views; the new button
        // only in the new view, and greyed when no tab is free.
        paintModeButton(shareRefs.guestBtn, SHARE_GUEST_COLOR, !"new".equals(nextStep), true);
        paintModeButton(shareRefs.newBtn, SHARE_NEW_COLOR, "new".equals(nextStep), newEnabled);
        paintShareWash("new".equals(nextStep));
    }

    // A selected button is filled with its accent; its text is white on the new-link
    // accent and ink on the guest accent. A disabled button is grey.
    private void paintModeButton(Button button, int accent, boolean selected, boolean enabled) {
        // Disabled wins over selected: text and stroke turn grey and the fill stays transparent.
        // MaterialButtons are styled through their tint and stroke setters; other buttons get a
        // rounded GradientDrawable instead.
        int tint = accent;
        int fill = Color.TRANSPARENT;
        int stroke = accent;
        if (!enabled) {
            tint = 0xFF9E9E9E;
            stroke = 0xFFCCCCCC;
        } else if (selected) {
            fill = accent;
            tint = accent == SHARE_NEW_COLOR ? Color.WHITE : SHARE_INK_COLOR;
        }
        button.setEnabled(enabled);
        button.setTextColor(tint);
        if (button instanceof MaterialButton) {
            MaterialButton materialButton = (MaterialButton) button;
            materialButton.setBackgroundTintList(ColorStateList.valueOf(fill));
            materialButton.setStrokeColor(ColorStateList.valueOf(stroke));
            materialButton.setStrokeWidth(FormatValue.DPTOPX(1));
            materialButton.setCornerRadius(FormatValue.DPTOPX(6));
            materialButton.setInsetTop(0);
            materialButton.setInsetBottom(0);
            materialButton.setElevation(0);
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(FormatValue.DPTOPX(6));
        background.setColor(fill);
        background.setStroke(FormatValue.DPTOPX(1), stroke);
        button.setBackground(background);
    }

    // Colors the bar with the current mode's accent and tints the panel background
    // with a light wash of it, stronger in night mode.
    private void paintShareWash(boolean greenMode) {
        // OR-ing in 0xFF000000 makes the accent fully opaque for the bar.
        int accent = greenMode ? SHARE_NEW_COLOR : SHARE_GUEST_COLOR;
        shareRefs.bar.setBackgroundColor(0xFF000000 | accent);

        // Any mode other than night-yes counts as light and gets the weaker 0.12 wash; night mode
        // gets 0.18.
        boolean underMnLightTheme = (getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                != android.content.res.Configuration.UI_MODE_NIGHT_YES;
        float strength = underMnLightTheme ? 0.12f : 0.18f;
        int base = ContextCompat.getColor(requireContext(), R.color.sheet_background);
        GradientDrawable wash = new GradientDrawable();
        wash.setColor(mixShareWash(base, accent, strength));
        wash.setCornerRadius(FormatValue.DPTOPX(8));
        shareRefs.panel.setBackground(wash);
        shareRefs.panel.setClipToOutline(true);
    }

    /**
     * Blends red, green and blue separately with mixChannel and returns an opaque color; the alpha
     * of both inputs is dropped.
     */
    private int mixShareWash(int base, int accent, float strength) {
        int red = mixChannel((base >> 16) & 0xFF, (accent >> 16) & 0xFF, strength);
        int green = mixChannel((base >> 8) & 0xFF, (accent >> 8) & 0xFF, strength);
        int blue = mixChannel(base & 0xFF, accent & 0xFF, strength);
        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }

    /**
     * Linear blend from background toward foreground, rounded to the nearest integer. Example:
     * background 255, foreground 0, strength 0.12 gives round(224.4) = 224.
     */
    private int mixChannel(int background, int foreground, float strength) {
        return Math.round(background + (foreground - background) * strength);
    }

    // Lists the tabs that no guest link holds yet; the current tab starts checked.
    private void fillTabCheckboxes() {
        shareRefs.tabCheckboxContainer.removeAllViews();
        int activeTabId = currentShareTabId();
        int padding = FormatValue.DPTOPX(8);
        if (customFileTabsList == null) {
            return;
        }
        for (CustomFileTabs tab : customFileTabsList) {
            if (alreadySharedTabIds.contains(tab.getTblId())) {
                continue;
            }
            CheckBox checkBox = shareFileCheckBox(tab.getFileName());
            checkBox.setTag(tab.getTblId());
            if (tab.getTblId() == activeTabId) {
                checkBox.setChecked(true);
            }
            checkBox.setPadding(padding, padding, padding, padding);
            // Each checkbox carries its page id as tag and refreshes the generate button on
            // change; the current search is then reapplied so rebuilt rows respect text already
            // typed.
            checkBox.setOnCheckedChangeListener((button, checked) -> updateGenerateBtnState());
            shareRefs.tabCheckboxContainer.addView(checkBox);
        }
        filterLabeledRows(shareRefs.tabCheckboxContainer, shareRefs.tabSearch.getText().toString());
        updateGenerateBtnState();
    }

    // Lists the tabs already on a link, each with the guest holding it.
    private void fillAssignedLines() {
        // Each line pairs a held page's name with the guest holding it, and the filter call at the
        // end hides the block when nothing is listed.
        shareRefs.assignedList.removeAllViews();
        if (customFileTabsList == null) {
            shareRefs.assignedBlock.setVisibility(View.GONE);
            return;
        }
        for (CustomFileTabs tab : customFileTabsList) {
            if (!alreadySharedTabIds.contains(tab.getTblId())) {
                continue;
            }
            TextView line = new TextView(getActivity());
            line.setText(tab.getFileName() + " \u2014 " + guestHoldingTab(tab.getTblId()));
            line.setTextSize(12f);
            line.setTextColor(getResources().getColor(R.color.sheet_secondary));
            line.setPadding(0, FormatValue.DPTOPX(2), 0, FormatValue.DPTOPX(2));
            shareRefs.assignedList.addView(line);
        }
        filterAssignedRows(shareRefs.tabSearch.getText().toString());
    }

    // The generate button is enabled only while a tab is checked.
    private void updateGenerateBtnState() {
        if (shareRefs == null) {
            return;
        }
        boolean anyChecked = false;
        // Hidden rows count too: a tab checked before the search hid it still enables the button.
        for (int index = 0; index < shareRefs.tabCheckboxContainer.getChildCount(); index++) {
            View child = shareRefs.tabCheckboxContainer.getChildAt(index);
            if (child instanceof CheckBox && ((CheckBox) child).isChecked()) {
                anyChecked = true;
                break;
            }
        }
        shareRefs.generateBtn.setEnabled(anyChecked);
        // Also refreshes the contact offer, which depends on the same checked tabs.
        refreshShareContactOffer();
    }

    // ── Contact linking ──
    // The contact offer belongs to the checked tabs of the new link view: a chooser when
    // none of them has a contact, otherwise a line naming the shared contact or saying
    // that the contacts differ.
    private void refreshShareContactOffer() {
        // Left untouched while a contact link request runs, so the offer does not change under the
        // disabled controls.
        if (shareRefs == null || shareContactLinking) {
            return;
        }
        List<Integer> checkedTabIds = checkedShareTabIds();
        if (checkedTabIds.isEmpty()) {
            shareRefs.contactBlock.setVisibility(View.GONE);
            return;
        }

        // Only contacts with an id above 0 count as linked.
        List<WorkbenchLinkedContact> checkedContacts = new ArrayList<>();
        for (Integer checkedTabId : checkedTabIds) {
            CustomFileTabs tab = shareTabById(checkedTabId);
            WorkbenchLinkedContact contact = tab == null ? null : tab.getLinkedContact();
            if (contact != null && contact.getId() > 0) {
                checkedContacts.add(contact);
            }
        }

        shareRefs.contactBlock.setVisibility(View.VISIBLE);
        if (checkedContacts.isEmpty()) {
            shareRefs.contactChoose.setVisibility(View.VISIBLE);
            shareRefs.contactLine.setVisibility(View.GONE);
            shareRefs.contactSelected.setText(getString(R.string.select_contact_card));
            shareRefs.contactSelected.setTextColor(ContextCompat.getColor(requireContext(),
                    R.color.sheet_field_hint));
            return;
        }

        shareRefs.contactChoose.setVisibility(View.GONE);
        shareRefs.contactLine.setVisibility(View.VISIBLE);
        int firstContactId = checkedContacts.get(0).getId();
        // A single contact needs every checked tab to have one and all of them to share its id.
        // Example: three checked tabs, two linked to contact 9 and one with none: 2 contacts
        // against 3 tabs, so the "differ" text shows.
        boolean singleContact = checkedContacts.size() == checkedTabIds.size();
        for (WorkbenchLinkedContact checkedContact : checkedContacts) {
            if (checkedContact.getId() != firstContactId) {
                singleContact = false;
                break;
            }
        }
        if (singleContact) {
            // The resource text carries a literal %s that is replaced by the contact's label.
            shareRefs.contactLine.setText(shareText("share_linked_contact_line", "Linked to %s.")
                    .replace("%s", checkedContacts.get(0).label()));
            return;
        }

        shareRefs.contactLine.setText(shareText("share_contact_tabs_differ",
                "The selected tabs are not all on the same contact."));
    }

    /**
     * Gets customer contact cards through CustomUser and opens the picker; a pick goes to
     * linkShareContact. Nothing happens while a link request is running.
     */
    private void pickShareContact() {
        if (shareContactLinking || getActivity() == null) {
            return;
        }
        CustomUser customUser = new CustomUser(getActivity());
        customUser.getCustomUserInfoFromDb(userList -> ContactCardPicker.show(getActivity(), userList,
                CustomUser.USER_TYPE_CUSTOMER, this::linkShareContact));
    }

    /**
     * Lets the user create a customer contact; the new contact goes to linkShareContact.
     */
    private void createShareContact() {
        if (shareContactLinking || getActivity() == null) {
            return;
        }
        ContactCardCreator.show(getActivity(), CustomUser.USER_TYPE_CUSTOMER,
                this::linkShareContact);
    }

    // Links the chosen contact to the checked tabs that have none yet. The controls stay
    // disabled until the reply arrives so one tap cannot send a second request.
    private void linkShareContact(CustomUser contactUser) {
        if (shareContactLinking || contactUser == null || contactUser.getCuserTblId() <= 0
                || getActivity() == null) {
            return;
        }
        // Only checked tabs without a contact are sent, so tabs that already have one keep it.
        // Nothing is sent when every checked tab is linked or belongId is not positive.
        List<Integer> linkTabIds = new ArrayList<>();
        for (Integer checkedTabId : checkedShareTabIds()) {
            CustomFileTabs tab = shareTabById(checkedTabId);
            if (tab != null && tab.getLinkedContact() == null) {
                linkTabIds.add(checkedTabId);
            }
        }
        if (linkTabIds.isEmpty() || belongId <= 0) {
            return;
        }

        shareContactLinking = true;
        setShareChecksEnabled(false);
        WorkbenchContactLinker.connectChosenTabs(getActivity(), belongId, linkTabIds,
                contactUser.getCuserTblId(), (contact, serverTabIds) -> {
                    if (!isAdded()) {
                        return;
                    }
                    shareContactLinking = false;
                    setShareChecksEnabled(true);
                    // Only tabs the server lists in its reply get the contact, and the open
                    // contact line and the caller's result follow; the offer is refreshed once the
                    // reply is handled while attached.
                    if (contact != null && serverTabIds != null && !serverTabIds.isEmpty()) {
                        applyShareContact(contact, serverTabIds);
                        bindOpenContactLine();
                        if (resultBack == null) {
                            resultBack = new Intent();
                        }
                        resultBack.putExtra("contact_linked", belongId);
                        if (getActivity() != null) {
                            getActivity().setResult(50, resultBack);
                        }
                    }
                    refreshShareContactOffer();
                });
    }

    // Sets the contact on the confirmed tabs; an existing link is not overwritten.
    private void applyShareContact(WorkbenchLinkedContact contact,
                                   List<Integer> serverTabIds) {
        if (customFileTabsList == null || contact == null || serverTabIds == null) {
            return;
        }
        Set<Integer> confirmedTabIds = new HashSet<>(serverTabIds);
        for (CustomFileTabs tab : customFileTabsList) {
            if (confirmedTabIds.contains(tab.getTblId()) && tab.getLinkedContact() == null) {
                tab.setLinkedContact(contact);
            }
        }
    }

    // Checked tabs = selection of the link.
    private List<Integer> checkedShareTabIds() {
        List<Integer> checkedTabIds = new ArrayList<>();
        if (shareRefs == null) {
            return checkedTabIds;
        }
        for (int i = 0; i < shareRefs.tabCheckboxContainer.getChildCount(); i++) {
            View child = shareRefs.tabCheckboxContainer.getChildAt(i);
            // Only checked boxes with an Integer tag count, hidden rows included.
            if (child instanceof CheckBox && ((CheckBox) child).isChecked()
                    && child.getTag() instanceof Integer) {
                checkedTabIds.add((Integer) child.getTag());
            }
        }
        return checkedTabIds;
    }

    private CustomFileTabs shareTabById(int tabId) {
        if (customFileTabsList == null) {
            return null;
        }
        for (CustomFileTabs tab : customFileTabsList) {
            if (tab.getTblId() == tabId) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Disables the contact rows and every tab checkbox while a contact link runs, and enables them
     * again afterwards.
     */
    private void setShareChecksEnabled(boolean enabled) {
        if (shareRefs == null) {
            return;
        }
        shareRefs.contactRow.setEnabled(enabled);
        shareRefs.createRow.setEnabled(enabled);
        for (int i = 0; i < shareRefs.tabCheckboxContainer.getChildCount(); i++) {
            shareRefs.tabCheckboxContainer.getChildAt(i).setEnabled(enabled);
        }
    }

    // Tints a mutated copy of the view's drawable, leaving the shared resource untouched.
    private void tintShareIcon(ImageView view, int colorRes) {
        if (view == null || view.getDrawable() == null || getContext() == null) {
            return;
        }
        Drawable tinted = DrawableCompat.wrap(view.getDrawable().mutate());
        DrawableCompat.setTint(tinted, ContextCompat.getColor(requireContext(), colorRes));
        view.setImageDrawable(tinted);
    }

    // Shows one row per guest link with its actions.
    private void renderExistingLinks() {
        // Rebuilt from scratch on each call, so it is used after status, password and download
        // changes as well as after a reload.
        shareRefs.linksContainer.removeAllViews();
        int activeTabId = currentShareTabId();
        List<ShareLink> orderedLinks = new ArrayList<>(shareLinks);
        // Links holding the current tab come first; the rest keep the server order.
        orderedLinks.sort((leftLink, rightLink) -> {
            boolean leftTakesThis = leftLink.getSharedFileIds().contains(activeTabId);
            boolean rightTakesThis = rightLink.getSharedFileIds().contains(activeTabId);
            if (leftTakesThis == rightTakesThis) {
                return 0;
            }
            return leftTakesThis ? -1 : 1;
        });
        for (ShareLink link : orderedLinks) {
            View row = layoutInflater.inflate(R.layout.item_share_link_row, shareRefs.linksContainer, false);
            TextView nameTv = row.findViewById(R.id.share_link_customer_name);
            TextView thisTabTv = row.findViewById(R.id.share_link_this_tab);
            TextView dateTv = row.findViewById(R.id.share_link_date);
            TextView filesTv = row.findViewById(R.id.share_link_tabs);
            TextView viewCountTv = row.findViewById(R.id.share_link_view_count);
            TextView statusTv = row.findViewById(R.id.share_link_status);
            ImageButton copyBtn = row.findViewById(R.id.share_link_copy_btn);
            ImageButton qrBtn = row.findViewById(R.id.share_link_qr_btn);
            ImageButton toggleBtn = row.findViewById(R.id.share_link_toggle_status_btn);
            ImageButton passwordBtn = row.findViewById(R.id.share_link_password_btn);
            ImageButton downloadBtn = row.findViewById(R.id.share_link_download_btn);
            ImageButton deleteBtn = row.findViewById(R.id.share_link_delete_btn);
            ImageButton manageBtn = row.findViewById(R.id.share_link_manage_tabs_btn);
            // Each row shows the guest name or "-", the date, the view count and the tab names,
            // and marks "This tab" when the link holds the page on screen.
            nameTv.setText(displayGuestName(link.getCustomerName()));
            dateTv.setText(link.getCreatedAt());
            viewCountTv.setText(String.valueOf(link.getViewCount()));
            filesTv.setText(tabNamesOnLink(link));
            boolean takesThisTab = link.getSharedFileIds().contains(activeTabId);
            thisTabTv.setVisibility(takesThisTab ? View.VISIBLE : View.GONE);
            if (takesThisTab) {
                thisTabTv.setText(shareText("share_this_tab", "This tab"));
                thisTabTv.setTextColor(SHARE_GUEST_COLOR);
            }

            // Status 1 shows as active; any other value as inactive.
            if (link.getStatus() == 1) {
                statusTv.setText(R.string.active);
                statusTv.setTextColor(getResources().getColor(R.color.success));
            } else {
                statusTv.setText(R.string.inactive);
                statusTv.setTextColor(getResources().getColor(R.color.sheet_secondary));
            }

            // The password and download icons show the current state; the toggle shows a crossed
            // eye on active links and an open eye on the others.
            passwordBtn.setImageResource(link.isHasPassword() ? R.drawable.ic_lock_keyhole_white_light_18 : R.drawable.ic_lock_keyhole_open_white_light_18);
            downloadBtn.setImageResource(link.isDownloadAllowed() ? R.drawable.ic_arrow_down_to_line_white_line_18 : R.drawable.ic_ban_white_light_18);
            toggleBtn.setImageResource(link.getStatus() == 1 ? R.drawable.ic_eye_slash_white_light_18
                    : R.drawable.ic_eye_white_light_18);

            // Each lambda captures its own link, so every action applies to the row it sits in.
            copyBtn.setOnClickListener(v -> copyShareUrl(link.getUuid()));
            qrBtn.setOnClickListener(v -> showQrDialog(sharePublicUrl(link.getUuid()), link.getCustomerName()));
            toggleBtn.setOnClickListener(v -> toggleShareLinkStatus(link));
            passwordBtn.setOnClickListener(v -> handlePasswordAction(link));
            downloadBtn.setOnClickListener(v -> toggleDownloadAllowed(link));
            deleteBtn.setOnClickListener(v -> deleteShareLink(link));
            manageBtn.setOnClickListener(v -> openManageTabs(link));

            shareRefs.linksContainer.addView(row);
        }
    }

    /**
     * Copies the link's tab ids into the starting list and the working set, so Save starts
     * disabled, clears the search, builds the list and switches to the manage view.
     */
    private void openManageTabs(ShareLink link) {
        manageLink = link;
        manageInitialIds.clear();
        manageInitialIds.addAll(link.getSharedFileIds());
        manageSelectedIds.clear();
        manageSelectedIds.addAll(manageInitialIds);
        shareRefs.manageSearch.setText("");
        buildManageList();
        shareStepRequest = "manage";
        applyShareStep();
    }

    // The guest's tabs as checkboxes, the free tabs to add, and the tabs held by other guests.
    private void buildManageList() {
        if (manageLink == null || shareRefs == null) {
            return;
        }
        shareRefs.manageHeading.setText(getString(R.string.manage_tabs) + " \u2014 "
                + displayGuestName(manageLink.getCustomerName()));
        shareRefs.manageList.removeAllViews();
        addManageTitle(shareText("share_on_this_link", "On this link"));
        int padding = FormatValue.DPTOPX(8);
        // These rows come from the ids at opening, so unchecking one keeps the row and only
        // changes manageSelectedIds.
        for (Integer tabId : manageInitialIds) {
            shareRefs.manageList.addView(manageCheckBox(tabId, padding));
        }
        List<CustomFileTabs> freeTabs = freeTabs();
        if (!freeTabs.isEmpty()) {
            addManageTitle(shareText("share_free_to_add", "Free to add"));
            for (CustomFileTabs tab : freeTabs) {
                shareRefs.manageList.addView(manageCheckBox(tab.getTblId(), padding));
            }
        }
        // Lines for other guests are plain text with no content-description tag, so the search
        // treats them as items; their section title is added once, before the first such line, and
        // the closing hint is tagged so it follows that title's visibility.
        boolean hasOtherGuest = false;
        for (ShareLink link : shareLinks) {
            if (link.getId() == manageLink.getId()) {
                continue;
            }
            for (Integer tabId : link.getSharedFileIds()) {
                if (!hasOtherGuest) {
                    addManageTitle(shareText("share_on_other_guests", "On other guests"));
                    hasOtherGuest = true;
                }
                TextView line = new TextView(getActivity());
                line.setText(tabName(tabId) + " \u2014 " + displayGuestName(link.getCustomerName()));
                line.setTextSize(12f);
                line.setTextColor(getResources().getColor(R.color.sheet_secondary));
                line.setPadding(0, FormatValue.DPTOPX(2), 0, FormatValue.DPTOPX(2));
                shareRefs.manageList.addView(line);
            }
        }
        if (hasOtherGuest) {
            TextView hint = new TextView(getActivity());
            hint.setText(shareText("share_open_guest_to_remove", "Open that guest to remove it."));
            hint.setTextSize(12f);
            hint.setTextColor(getResources().getColor(R.color.sheet_secondary));
            hint.setContentDescription("share-hint");
            hint.setPadding(0, FormatValue.DPTOPX(4), 0, 0);
            shareRefs.manageList.addView(hint);
        }
        // Applies the cleared or kept search to the new rows, then sets the Save state.
        filterManageRows(shareRefs.manageSearch.getText().toString());
        syncManageSave();
    }

    private CheckBox shareFileCheckBox(String tabName) {
        // A MaterialCheckBox with the sheet foreground text color; callers add tag, padding and
        // listener.
        CheckBox checkBox = new MaterialCheckBox(requireContext());
        checkBox.setText(tabName);
        checkBox.setTextColor(ContextCompat.getColor(requireContext(), R.color.sheet_foreground));
        return checkBox;
    }

    /**
     * Starts checked when the tab is in the working set. Only pressed changes update the set, so a
     * change made in code is not recorded as a user choice.
     */
    private CheckBox manageCheckBox(int tabId, int padding) {
        CheckBox checkBox = shareFileCheckBox(tabName(tabId));
        checkBox.setTag(tabId);
        checkBox.setChecked(manageSelectedIds.contains(tabId));
        checkBox.setPadding(padding, padding, padding, padding);
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (!button.isPressed()) {
                return;
            }
            if (checked) {
                manageSelectedIds.add(tabId);
            } else {
                manageSelectedIds.remove(tabId);
            }
            syncManageSave();
        });
        return checkBox;
    }

    /**
     * The "share-title" content description is how filterManageRows recognises section titles.
     */
    private void addManageTitle(String title) {
        TextView titleTv = new TextView(getActivity());
        titleTv.setText(title);
        titleTv.setTextSize(12f);
        titleTv.setTypeface(titleTv.getTypeface(), android.graphics.Typeface.BOLD);
        titleTv.setTextColor(getResources().getColor(R.color.sheet_foreground));
        titleTv.setPadding(0, FormatValue.DPTOPX(8), 0, FormatValue.DPTOPX(4));
        titleTv.setContentDescription("share-title");
        shareRefs.manageList.addView(titleTv);
    }

    private void syncManageSave() {
        if (shareRefs == null) {
            return;
        }
        // Save is enabled only while the working set differs from the ids at opening.
        shareRefs.saveBtn.setEnabled(!sameManageIds());
    }

    /**
     * Same size with every starting id present counts as the same, whatever the order. Example:
     * starting [4, 7] and working {7, 4} are the same; {7, 9} is not.
     */
    private boolean sameManageIds() {
        if (manageInitialIds.size() != manageSelectedIds.size()) {
            return false;
        }
        for (Integer tabId : manageInitialIds) {
            if (!manageSelectedIds.contains(tabId)) {
                return false;
            }
        }
        return true;
    }

    // Saves the changes: additions first, then removals. With nothing selected only the
    // removals are sent.
    private void saveManageTabs() {
        if (manageLink == null || sameManageIds()) {
            return;
        }
        List<Integer> adds = new ArrayList<>();
        List<Integer> removes = new ArrayList<>();
        for (Integer tabId : manageSelectedIds) {
            if (!manageInitialIds.contains(tabId)) {
                adds.add(tabId);
            }
        }
        for (Integer tabId : manageInitialIds) {
            if (!manageSelectedIds.contains(tabId)) {
                removes.add(tabId);
            }
        }
        // Example: starting [4, 7] and working {7, 9} give adds [9] and removes [4], sent as (9,
        // add) then (4, remove). An empty working set gives (4, remove) then (7, remove).
        List<String[]> operations = new ArrayList<>();
        if (manageSelectedIds.isEmpty()) {
            for (Integer tabId : removes) {
                operations.add(new String[]{String.valueOf(tabId), "remove"});
            }
        } else {
            for (Integer tabId : adds) {
                operations.add(new String[]{String.valueOf(tabId), "add"});
            }
            for (Integer tabId : removes) {
                operations.add(new String[]{String.valueOf(tabId), "remove"});
            }
        }
        // Save stays disabled while the operations run.
        shareRefs.saveBtn.setEnabled(false);
        runManageOps(manageLink.getUuid(), operations, 0);
    }

    /**
     * Sends one operation per request and starts the next only after a successful reply, so
     * operations run in list order. A reply with row_deleted stops the chain early and finishes as
     * saved. A refused reply shows a warning, drops the open guest and reloads the links view; a
     * network failure only closes the overlay and warns.
     */
    private void runManageOps(String uuid, List<String[]> operations, int index) {
        if (index >= operations.size()) {
            finishManageSave();
            return;
        }
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "manage_shared_tabs");
            jsonObject.put("uuid", uuid);
            jsonObject.put("file_id", Integer.parseInt(operations.get(index)[0]));
            jsonObject.put("tab_action", operations.get(index)[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject resultObj) {
                        if (transparentLoader != null) {
                            transparentLoader.dismiss();
                        }
                        if (!isAdded()) {
                            return;
                        }
                        boolean ok;
                        try {
                            ok = resultObj.getBoolean("message_type");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ok = false;
                        }
                        if (!ok) {
                            showProblemToast();
                            shareStepRequest = "links";
                            manageLink = null;
                            loadShareLinksAndTabs();
                            return;
                        }
                        if (resultObj.optBoolean("row_deleted", false)
                                || index + 1 >= operations.size()) {
                            finishManageSave();
                        } else {
                            runManageOps(uuid, operations, index + 1);
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        if (transparentLoader != null) {
                            transparentLoader.dismiss();
                        }
                        showProblemToast();
                    }
                });
    }

    /**
     * Closes the manage view, confirms, and reloads links and tab ownership from the server.
     */
    private void finishManageSave() {
        manageLink = null;
        shareStepRequest = "links";
        new ToastDisplayFn(getActivity(), getString(R.string.update_success),
                ToastDisplayFn.SUCCESS_MSG).displayToast();
        loadShareLinksAndTabs();
    }

    // ── Generate share link ──
    private void generateShareLink() {
        JSONArray selectedTabIdsArr = new JSONArray();
        for (int i = 0; i < shareRefs.tabCheckboxContainer.getChildCount(); i++) {
            View child = shareRefs.tabCheckboxContainer.getChildAt(i);
            if (child instanceof CheckBox) {
                CheckBox cb = (CheckBox) child;
                if (cb.isChecked() && cb.getTag() instanceof Integer) {
                    selectedTabIdsArr.put((Integer) cb.getTag());
                }
            }
        }
        if (selectedTabIdsArr.length() == 0) {
            new ToastDisplayFn(getActivity(), getString(R.string.select_tab_to_share_warning),
                    ToastDisplayFn.WARNING_MSG).displayToast();
            return;
        }

        boolean hasPassword = shareRefs.passwordCheck.isChecked();
        String password = shareRefs.passwordInput.getText().toString().trim();
        if (hasPassword && password.isEmpty()) {
            new ToastDisplayFn(getActivity(), getString(R.string.set_password_or_disable),
                    ToastDisplayFn.WARNING_MSG).displayToast();
            return;
        }

        final String customerName = shareRefs.customerNameInput.getText().toString().trim();

        transparentLoader.show();
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "generate_share_link");
            jsonObject.put("belong_id", belongId);
            jsonObject.put("shared_file_ids", selectedTabIdsArr);
            jsonObject.put("customer_name", customerName);
            // The password is sent empty when the option is off.
            jsonObject.put("password", hasPassword ? password : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject resultObj) {
                        if (transparentLoader != null) {
                            transparentLoader.dismiss();
                        }
                        try {
                            if (resultObj.getBoolean("message_type")) {
                                // optString gives "" when public_url is missing; the FOB dialog's
                                // dismiss listener then skips the QR.
                                lastGeneratedShareUrl = resultObj.optString("public_url", "");
                                lastGeneratedCustomerName = customerName;
                                shareStepRequest = "links";
                                loadShareLinksAndTabs();
                                reloadTabsData(true);
                            } else {
                                new ToastDisplayFn(getActivity(), getString(R.string.problem),
                                        ToastDisplayFn.WARNING_MSG).displayToast();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        if (transparentLoader != null) {
                            transparentLoader.dismiss();
                        }
                        showProblemToast();
                    }
                });
    }

    // ── Status toggle ──
    private void toggleShareLinkStatus(ShareLink link) {
        // Status 1 becomes 0 and any other value becomes 1. On success the link object is updated
        // and the rows redrawn without a reload.
        int newStatus = link.getStatus() == 1 ? 0 : 1;
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "update_share_status");
            jsonObject.put("uuid", link.getUuid());
            jsonObject.put("status", newStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject resultObj) {
                        if (transparentLoader != null) {
                            transparentLoader.dismiss();
                        }
                        try {
                            if (resultObj.getBoolean("message_type")) {
                                link.setStatus(newStatus);
                                renderExistingLinks();
                                new ToastDisplayFn(getActivity(), getString(R.string.update_success),
                                        ToastDisplayFn.SUCCESS_MSG).displayToast();
                            } else {
                                showProblemToast();
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        if (transparentLoader != null) {
                            transparentLoader.dismiss();
                        }
                        showProblemToast();
                    }
                });
    }

    // ── Password management ──
    private void handlePasswordAction(ShareLink link) {
        // With a password set, the action removes it at once by sending an empty password. Without
        // one, a dialog asks for it; empty input warns and keeps the dialog open, and valid input
        // closes it and goes to saveNewPassword.
        if (link.isHasPassword()) {
            JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
            try {
                jsonObject.put("action", "update_share_password");
                jsonObject.put("uuid", link.getUuid());
                jsonObject.put("password", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            transparentLoader.show();
            ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                    new ConnectionRequest.OnGetReplyFromServer() {
                        @Override
                        public void onSuccessFn(JSONObject resultObj) {
                            if (transparentLoader != null) {
                                transparentLoader.dismiss();
                            }
                            try {
                                if (resultObj.getBoolean("message_type")) {
                                    link.setHasPassword(false);
                                    renderExistingLinks();
                                    new ToastDisplayFn(getActivity(), getString(R.string.password_removed),
                                            ToastDisplayFn.SUCCESS_MSG).displayToast();
                                } else {
                                    showProblemToast();
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onFailureFn(VolleyError volleyError) {
                            if (transparentLoader != null) {
                                transparentLoader.dismiss();
                            }
                            showProblemToast();
                        }
                    });
        } else {
            final View dialogView = layoutInflater.inflate(R.layout.dialog_share_set_password, null);
            EditText passwordInput = dialogView.findViewById(R.id.share_set_password_input);
            Button confirmBtn = dialogView.findViewById(R.id.share_set_password_confirm_btn);
            Dialog passwordDialog = ShowDialog.getAssignDialog(getActivity(),
                    getString(R.string.set_password), dialogView, 0);
            confirmBtn.setOnClickListener(v -> {
                String enteredPassword = passwordInput.getText().toString().trim();
                if (enteredPassword.isEmpty()) {
                    new ToastDisplayFn(getActivity(), getString(R.string.set_password_or_disable),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                } else {
                    passwordDialog.dismiss();
                    saveNewPassword(link, enteredPassword);
                }
            });
            passwordDialog.show();
        }
    }

    /**
     * On success marks the link as password-protected and redraws the rows.
     */
    private void saveNewPassword(ShareLink link, String newPassword) {
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "update_share_password");
            jsonObject.put("uuid", link.getUuid());
            jsonObject.put("password", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject resultObj) {
                        if (transparentLoader != null) {
                            transparentLoader.dismiss();
                        }
                        try {
                            if (resultObj.getBoolean("message_type")) {
                                link.setHasPassword(true);
                                renderExistingLinks();
                                new ToastDisplayFn(getActivity(), getString(R.string.password_set),
                                        ToastDisplayFn.SUCCESS_MSG).displayToast();
                            } else {
                                showProblemToast();
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        if (transparentLoader != null) {
                            transparentLoader.dismiss();
                        }
                        showProblemToast();
                    }
                });
    }

    // ── Download allowed toggle ──
    private void toggleDownloadAllowed(ShareLink link) {
        // Sends only the link's uuid; the reply's download_allowed gives the new state, and a
        // missing value counts as not allowed.
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "toggle_download_allowed");
            jsonObject.put("uuid", link.getUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject resultObj) {
                        if (transparentLoader != null) {
                            transparentLoader.dismiss();
                        }
                        try {
                            if (resultObj.getBoolean("message_type")) {
                                boolean newDownload = resultObj.optInt("download_allowed", 0) == 1;
                                link.setDownloadAllowed(newDownload);
                                renderExistingLinks();
                                new ToastDisplayFn(getActivity(),
                                        getString(newDownload ? R.string.download_allowed_success : R.string.download_disallowed_success),
                                        ToastDisplayFn.SUCCESS_MSG).displayToast();
                            } else {
                                showProblemToast();
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        if (transparentLoader != null) {
                            transparentLoader.dismiss();
                        }
                        showProblemToast();
                    }
                });
    }

    // ── Delete ──
    private void deleteShareLink(ShareLink link) {
        Dialog confirmDialog = new ShowDialog(getActivity(),
                getString(R.string.sure_to_delete), ShowDialog.WARNING)
                .getTwoBtnDialog(R.string.delete, R.string.cancel, R.string.delete);
        Button closeBtn = confirmDialog.findViewById(R.id.dialogCloseBtn);
        Button confirmBtn = confirmDialog.findViewById(R.id.dialogConfirmBtn);
        closeBtn.setOnClickListener(v -> confirmDialog.dismiss());
        confirmBtn.setOnClickListener(v -> {
            confirmDialog.dismiss();
            JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
            try {
                jsonObject.put("action", "delete_share_link");
                jsonObject.put("uuid", link.getUuid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            transparentLoader.show();
            ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                    new ConnectionRequest.OnGetReplyFromServer() {
                        @Override
                        public void onSuccessFn(JSONObject resultObj) {
                            if (transparentLoader != null) {
                                transparentLoader.dismiss();
                            }
                            try {
                                if (resultObj.getBoolean("message_type")) {
                                    shareStepRequest = "auto";
                                    new ToastDisplayFn(getActivity(), getString(R.string.delete_success),
                                            ToastDisplayFn.SUCCESS_MSG).displayToast();
                                    loadShareLinksAndTabs();
                                    reloadTabsData(false);
                                } else {
                                    showProblemToast();
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onFailureFn(VolleyError volleyError) {
                            if (transparentLoader != null) {
                                transparentLoader.dismiss();
                            }
                            showProblemToast();
                        }
                    });
        });
        confirmDialog.show();
    }

    // ── QR code ──
    private void showQrDialog(String shareUrl, String customerName) {
        final View dialogView = layoutInflater.inflate(R.layout.dialog_share_qr, null);
        ImageView qrImageView = dialogView.findViewById(R.id.share_qr_imageview);
        TextView urlTv = dialogView.findViewById(R.id.share_qr_url_tv);
        Button copyBtn = dialogView.findViewById(R.id.share_qr_copy_btn);
        Button shareButton = dialogView.findViewById(R.id.share_qr_share_btn);

        urlTv.setText(shareUrl);

        Bitmap qrBitmap = QrCodeGenerator.generateQRCode(shareUrl, 512, 512);
        if (qrBitmap != null) {
            qrImageView.setImageBitmap(qrBitmap);
        }

        String dialogTitle = (customerName != null && !customerName.isEmpty()) ? customerName : getString(R.string.show_qr);
        Dialog qrDialog = ShowDialog.getAssignDialog(getActivity(), dialogTitle, dialogView, 0);

        copyBtn.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("share_link", shareUrl);
            clipboard.setPrimaryClip(clip);
            new ToastDisplayFn(getActivity(), getString(R.string.copied), ToastDisplayFn.SUCCESS_MSG).displayToast();
        });

        shareButton.setOnClickListener(v -> {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
        });

        qrDialog.show();
    }

    // ── Helpers ──
    private void copyShareUrl(String uuid) {
        String shareUrl = sharePublicUrl(uuid);
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("share_link", shareUrl);
        clipboard.setPrimaryClip(clip);
        new ToastDisplayFn(getActivity(), getString(R.string.copied), ToastDisplayFn.SUCCESS_MSG).displayToast();
    }

    /**
     * Public link: LINK_PREFIX, then "s/", then the uuid.
     */
    private String sharePublicUrl(String uuid) {
        return ConnectionRequest.LINK_PREFIX + "s/" + uuid;
    }

}
