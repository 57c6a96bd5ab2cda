/*
 * Shows one tab of a custom file's items as a paged list and runs the tab's bulk and per-row
 * actions against the server. Rows arrive in batches of TO_LIMIT. A CustomFileItemsViewPagerEach
 * from the arguments holds the item list, the selection, the next offset and a loading flag that
 * also marks the tab as fully loaded; while getMoreData runs, a null entry at the end of the list
 * serves as the progress row. Many menu actions read the state of whichever page the parent
 * CustomFileItemsVpHostFragment shows, through the static AdapterCustomFileTabsDynamic. They post
 * JSON with an action key and, on success, reset that page and call fetchCustomFileItems again.
 * Row taps open dialogs for prices, quantities, notes, supplier links, product details and guest
 * adjustments, and the edits are posted through small request helpers here or static helpers of
 * the data classes.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Adapters.AdapterBuyerNoteThread;
import com.lantevio.ezinq.Data.Adapters.AdapterConnectedCusers;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileItemsFragmentRecyclerView;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileNoteEntry;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileTabs;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileTabsDynamic;
import com.lantevio.ezinq.Data.Adapters.AdapterLinkedShareChangeLog;
import com.lantevio.ezinq.Data.Adapters.AdapterViewPager;
import com.lantevio.ezinq.Data.Adapters.CustomUserTypeAdapter;
import com.lantevio.ezinq.Data.Objects.BuyerNoteMessage;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ContactCardCreator;
import com.lantevio.ezinq.Data.Objects.CustomFileConnectedSupplier;
import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.CustomFileItemsViewPagerEach;
import com.lantevio.ezinq.Data.Objects.CustomFileNote;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.CustomFileViewModel;
import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.Data.Objects.CustomUsersProductConnected;
import com.lantevio.ezinq.Data.Objects.ExchangeFob;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.GuestAdjustment;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.KeyValueList;
import com.lantevio.ezinq.Data.Objects.LinkedShareChangeLog;
import com.lantevio.ezinq.Data.Objects.Porder;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.ProductDetailHelper;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.SwipeRefreshHelper;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.ViewPagerImageItem;
import com.lantevio.ezinq.Data.Objects.WorkbenchScope;
import com.lantevio.ezinq.Interface.ProductColumns;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.FragmentCustomFileItemsViewPagerBinding;
import com.lantevio.ezinq.ui.FieldConfirmFlash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that saves a custom file as an order. customFileTabs and layoutInflater must be set
 * before saveFileAsOrder runs, because the flow reads both without null checks.
 * <p>
 * Fragment for the item pages of one custom file. It offers saving current prices as a history
 * record for a contact, and resetting the file's prices from an entered number.
 * <p>
 * One page of a custom file's items. It supports moving selected items to another file, deleting
 * them, selecting by quantity or price, and applying a percentage change.
 * <p>
 * Page of one custom file's items that sends bulk price and quantity updates to the server. After
 * each successful update it resets the visible page and fetches the items again.
 * <p>
 * Note dialogs for custom file items: the supplier note sheet, the edit and delete dialog, and the
 * buyer note thread. The dialog views are held in fields, so opening a sheet replaces the previous
 * one's references.
 * <p>
 * Fragment for one tab of custom file items: loads them page by page, lets the user connect or
 * disconnect a supplier from a price history dialog, and saves notes.
 * <p>
 * Supplier-side tab of a custom file: it saves row and note edits, shows product details, holds
 * guest adjustments keyed by detail id, and opens the price or quantity entry dialog.
 */
public class CustomFileItemsViewPagerFragment extends Fragment {



    /** Receives the scope picked in the workbench scope sheet: true for all items, false for the selected ones. */
    private interface WorkbenchScopeChoice { void onChosen(boolean all); }

    /**
     * Order-type codes for the save-as-order wizard. saveFileAsOrder computes the same numbers
     * inline, 0 for an existing order and 1 for a new one, rather than naming these constants.
     */
    private static final int EXISTING_ORDER = 0, NEW_ORDER = 1;
    /**
     * Role codes with the same values that saveFileAsOrder derives from its company-type radio
     * group: 0 customer, 1 supplier and 2 both. The wizard sends that number as radiobuyerseller
     * when it creates a new order.
     */
    private static final int I_AM_CUSTOMER = 0, I_AM_SUPPLIER = 1, I_AM_TRADESMAN = 2;
    /**
     * Static and not final, so every instance of this fragment shares these values.
     * TO_LIMIT is the page size sent as to_limit. A reply with fewer rows than this marks the tab as
     * fully loaded (see getMoreData).
     */
    private static int FROM_LIMIT = 0, TO_LIMIT = 30;
    /**
     * vPagerPositionInitialPosition holds the page index passed as the "position" argument in
     * onCreate. The methods below find the visible page through getCurrentVisiblePagePosition,
     * which asks the host pager for its current item, rather than through these fields.
     */
    int vPagerPosition = 0, vPagerPositionInitialPosition;
    /**
     * Adapter of the product image pager. displayViewPager hands the current value to
     * ProductDetailHelper and stores whatever comes back, so one reference is carried from one
     * gallery opening to the next.
     */
    AdapterViewPager adapterViewPager;
    /**
     * The tab this page shows, read from the "data" argument. Its getTblId is the file id that
     * most requests here send, as file_id, source_file_id or serial_process_id.
     */
    public CustomFileTabs customFileTabs;
    /**
     * Root of the last totals sheet. showSumDialog inflates a new one on each call and overwrites
     * this reference.
     */
    View productSumInfoDialogContent;
    /**
     * Main item list. The adapter built in fetchCustomFileItems is set on it, and the row flashes
     * in flashWorkbenchValue and flashArmedNoteWhenSheetCloses target it by adapter position.
     */
    private RecyclerView customFileItemRecyclerView;
    /**
     * Reassigned on every scroll event from the list's layout manager, which decorateRecyclerView
     * installs as a LinearLayoutManager.
     */
    public LinearLayoutManager linearLayoutManager;
    /**
     * Rebuilt on each successful first-page fetch and null until then, so the notify helpers,
     * updateAdapterExchangeFob and the guest-adjustment lookups check it first.
     */
    private AdapterCustomFileItemsFragmentRecyclerView adapterCustomFileItemsFragmentRecyclerView;
    /**
     * Adapter of the supplier note sheet opened last; the edit and delete callbacks notify it
     * after they change a note.
     */
    public AdapterCustomFileNoteEntry adapterCustomFileNoteEntry;
    CustomFileViewModel customFileViewModel;
    /**
     * This tab's own paging state from the "customfileitem_viewpager_list" argument: the item list
     * given to the row adapter, which ends with a null while a page loads, plus the selected
     * items, the next offset and the loading flag.
     */
    CustomFileItemsViewPagerEach customFileItemsViewPagerEach;

    /**
     * View binding of the fragment layout. fetchCustomFileItems drives its swipe layout, overlay
     * loader, empty-list warning and retry button.
     */
    private FragmentCustomFileItemsViewPagerBinding mainBinding;
    /**
     * Taken from the activity's LAYOUT_INFLATER_SERVICE in onCreateView and used to inflate every
     * sheet and dialog body built in this class.
     */
    LayoutInflater layoutInflater;
    /**
     * priceAutofillDialogContent and genericConfirmButton belong to the price autofill sheet and
     * are read by its confirm handler each time it is reopened. productDetailDialogContent is the
     * product sheet that displayViewPager later passes to ProductDetailHelper.
     */
    View priceAutofillDialogContent, genericConfirmButton, productDetailDialogContent, noteUpdateDialogContent, addNoteDialogContent;
    /**
     * Sticky header and composer of the note sheet. Both the buyer and the supplier sheet inflate
     * new ones on each opening and store them here, replacing the earlier sheet's views.
     */
    View stickyBottomNoteAddEdittextButtons, stickyTopTextNoteAdd;
    /**
     * Containers that showProductDetail and showSumDialog fill with title and value rows; each is
     * looked up again from a newly inflated sheet on every call.
     */
    LinearLayout dialogScrollViewInnerWrapper, dialogScrollViewInnerWrapperForSum;
    /**
     * List of the note sheet opened last. The send callbacks scroll it to the newest note after
     * adding one.
     */
    RecyclerView recyclerViewAddNote;
    /**
     * displayAutofillPriceDialog is built once and shown again on later menu taps.
     * savePriceAsHistoryDialog is dismissed from the save reply. transparentLoader is the blocking
     * spinner that the request helpers show before posting and dismiss in their reply handlers.
     */
    Dialog displayAutofillPriceDialog, displayProductDetailDialog, displaySumInfoDialog, noteUpdateDialog, addNoteDialog, savePriceAsHistoryDialog,transparentLoader;
    /**
     * Created in initViews; it supplies transparentLoader.
     */
    ShowDialog loadDialog;
    /**
     * Image views for gallery slots 0 to 4, in order. showProductDetail fills at most five slots,
     * so gallery image i is shown in galleryImgIds[i].
     */
    int[] galleryImgIds = {R.id.dialog_product_detail_gallery_img_one, R.id.dialog_product_detail_gallery_img_two, R.id.dialog_product_detail_gallery_img_three, R.id.dialog_product_detail_gallery_img_four, R.id.dialog_product_detail_gallery_img_five};
    /**
     * Set when the search item is selected. fetchCustomFileItems and getMoreData read its trimmed
     * query; while it is null, or the query is blank, no keyword is sent.
     */
    private SearchView searchView;
    /**
     * From the "belong_id" argument. It is sent as belong_id to several actions and as batch_no
     * when items are fetched.
     */
    private int belongId;

    /**
     * Adapter of the buyer note thread opened last. The edit and delete callbacks update its rows
     * by note id.
     */
    private AdapterBuyerNoteThread buyerNoteThreadAdapter;
    /**
     * Pager inside the product sheet built last; displayViewPager fills it with the row's images.
     */
    ViewPager2 viewPager2;
    ArrayList<ViewPagerImageItem> viewPagerImageItemArrayList;
    /**
     * Row position to flash when the note sheet closes; -1 means nothing is armed. It is paired
     * with pendingNoteFlashTargetId, where 0 means no target view.
     */
    private int pendingNoteFlashPosition = -1;
    private int pendingNoteFlashTargetId = 0;
    /**
     * Set true when a non-empty query is submitted. From then on, clearing the search text reloads
     * the tab.
     */
    boolean searchViewShowAll = false;
    /**
     * Set once the "no product matches" toast has shown, so it appears only once until
     * resetCurrentVisiblePage clears it.
     */
    boolean hasShownNoMoreItemsMessage = false;
    /**
     * True while a pull-to-refresh reload runs, so fetchCustomFileItems does not show the overlay
     * spinner on top of the swipe spinner. finishFileTabSwipeRefresh clears it.
     */
    private boolean refreshingFromSwipe = false;
    /**
     * Guest adjustments keyed by row detail id. fetchGuestAdjustments refills it, and
     * acknowledgeAdjustment stores the changed adjustment back once the server accepts an
     * acknowledgement.
     */
    private Map<Integer, GuestAdjustment> guestAdjustments = new HashMap<>();


    /**
     * Price source codes, sent as priceFrom. The customer and supplier sources also need a picked
     * contact before the request goes out.
     */
    private static final int PRICE_AUTOFILL_PRICE_FROM_CATALOG = 0;
    private static final int PRICE_AUTOFILL_PRICE_FROM_CUSTOMER = 1;
    private static final int PRICE_AUTOFILL_PRICE_FROM_SUPPLIER = 2;

    /**
     * Sent as priceInclude; the confirm handler sends 0 when neither option is checked.
     */
    private static final int PRICE_AUTOFILL_PRICE_INCLUDE_ALL = 1;
    private static final int PRICE_AUTOFILL_PRICE_INCLUDE_NON_ZERO = 2;

    /**
     * Sent as allSelected. SELECTED also sends the selected rows' product ids as one comma string.
     */
    private static final int PRICE_AUTOFILL_PRODUCT_OPTIONS_ALL = 1;
    private static final int PRICE_AUTOFILL_PRODUCT_OPTIONS_SELECTED = 2;

    /**
     * Success callback of the request helpers here. In each of them it runs only for replies whose
     * message_type is true; relogin and error replies are handled by the helper itself.
     */
    public interface OnSaveInstantChanges {
        void onSaveInstantChangesSuccessFn(JSONObject response);
    }



    /**
     * Reads the tab, page index, owner id and paging state from the arguments. getArguments must
     * be non-null and hold these keys, since the values are used without checks and
     * customFileItemsViewPagerEach is read by nearly every method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customFileTabs = (CustomFileTabs) getArguments().getSerializable("data");
        vPagerPositionInitialPosition = getArguments().getInt("position");
        belongId = getArguments().getInt("belong_id");
        customFileItemsViewPagerEach = (CustomFileItemsViewPagerEach) getArguments().getParcelable("customfileitem_viewpager_list");
    }

    /**
     * Prepares the paging state and starts the first fetch, then wires pull-to-refresh, the list's
     * layout and the scroll listener that loads further pages.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

         // Dialog bodies are inflated with the activity's inflater, while the binding below uses
         // the fragment's own getLayoutInflater.
         layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mainBinding = FragmentCustomFileItemsViewPagerBinding.inflate(getLayoutInflater());
        LinearLayout rootview = mainBinding.getRoot();

        // initViews creates the loader and empties the shared item list, then resetAdapterPage
        // zeroes the offset and the selection, so the first fetch starts at row 0.
        initViews();
        resetAdapterPage();
        // The first page request goes out with from_limit 0 from the reset just above.
        fetchCustomFileItems();
        // Needed so onOptionsItemSelected receives the file menu actions for this page.
        setHasOptionsMenu(true);
        setRetainInstance(true);

        customFileItemRecyclerView = mainBinding.recyclerviewCustomfileitemsViewpagerFragment;

        // Pull-to-refresh goes through refreshOpenFileTabFromSwipe, which sets refreshingFromSwipe
        // before reloading so only the swipe indicator shows.
        SwipeRefreshHelper.setupSwipeRefresh(mainBinding.swipeRefreshLayout, new SwipeRefreshHelper.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
                refreshOpenFileTabFromSwipe();
            }
        });

        // Installs the divider and a LinearLayoutManager; the scroll listener relies on that
        // manager to find the last fully visible row.
        decorateRecyclerView(customFileItemRecyclerView);
        // Asks for the next page when the last completely visible row is the list's last entry.
        // The loading flag blocks repeat requests and stays true once a short page has arrived, so
        // a fully loaded tab stops asking.
        customFileItemRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Example: with 30 rows loaded, fully showing row 29 triggers a load; a null is
                // appended at index 30 as the progress row, and getMoreData removes it when the
                // reply arrives.
                if (!customFileItemsViewPagerEach.isLoading()) {
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1) {
                        //Adding Progress bar
                        customFileItemsViewPagerEach.setLoading(true);

                        // A null is appended only when the last entry is a real item, so this path
                        // does not stack a second placeholder on top of one left by a failed load.
                        if (!customFileItemsViewPagerEach.getCustomFileItemsList().isEmpty()) {
                            if (customFileItemsViewPagerEach.getCustomFileItemsList().get(customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1) != null) {
                                customFileItemsViewPagerEach.getCustomFileItemsList().add(null);
                                refreshRecyclerViewInsertAtPosition(customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1);
                            }
                        }
                        // null selects ordinary paging from the stored offset, not the id-driven
                        // refresh used by newAddedTblIds.
                        getMoreData(null);
                    }
                }
            }
        });

        return rootview;
    }

    /**
     * Loads the rows for newly added ids into this tab, or reloads the whole
     * page when nothing is shown yet.
     */
    public void newAddedTblIds(JSONArray jsonArray) {
        // Null or empty arrays do nothing.
        if (jsonArray == null || jsonArray.length() <= 0) return;

        // The ids are joined into one string with commas between them.
        String newAddedIdsString = FormatValue.joinArrayFromJsonArray(jsonArray, ",");

        // When rows are already shown, getMoreData inserts extra rows at the top. In that mode
        // only the number of ids is used, as to_limit with from_limit 0, so two new ids ask for
        // the first two rows of the file.
        if (adapterCustomFileItemsFragmentRecyclerView != null && !customFileItemsViewPagerEach.getCustomFileItemsList().isEmpty()) {
            getMoreData(newAddedIdsString);
        }
        else {
            // With no adapter yet or an empty list, the visible page is reset and its first page
            // is fetched again.
            resetCurrentVisiblePage();
            fetchCustomFileItems();
        }
    }

    /**
     * Reloads when another action, such as moving rows to another file, has flagged the visible
     * page for reset. The flag is cleared first, so the reload happens once per flag.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getCurrentPageVariables().isReset()){
            getCurrentPageVariables().setReset(false);
            resetCurrentVisiblePage();
            fetchCustomFileItems();
        }

    }

    /**
     * The flag set here is cleared by finishFileTabSwipeRefresh, which fetchCustomFileItems calls
     * from both of its callbacks and before rethrowing a request-building error.
     */
    private void refreshOpenFileTabFromSwipe() {
        refreshingFromSwipe = true;
        resetCurrentVisiblePage();
        fetchCustomFileItems();
    }

    /**
     * Stops the swipe spinner and lets later fetches show the overlay spinner again.
     */
    private void finishFileTabSwipeRefresh() {
        refreshingFromSwipe = false;
        SwipeRefreshHelper.stopRefreshing(mainBinding.swipeRefreshLayout);
    }

    /**
     * Clears the list held by the arguments' paging object, so rows from an earlier view of this
     * page are dropped before they are fetched again.
     */
    private void initViews() {

        loadDialog = new ShowDialog(getActivity());
        transparentLoader = loadDialog.getTransparentLoadingDialog();

        customFileItemsViewPagerEach.getCustomFileItemsList().clear();

    }

    /**
     * Generic failure toast used by most request error paths in this class.
     */
    private void showProblemToast() {

        new ToastDisplayFn(getActivity(),
                getString(R.string.problem),
                ToastDisplayFn.WARNING_MSG)
                .displayToast();
    }

    private void showSelectItemWarningToast() {
        new ToastDisplayFn(getActivity(),
                getString(R.string.select_item_warning),
                ToastDisplayFn.WARNING_MSG).displayToast();
    }

    /**
     * Checks the visible page's list, not this fragment's own; true when nothing has been loaded
     * there.
     */
    private boolean workbenchPageIsEmpty() {
        return getCurrentPageVariables().getCustomFileItemsList().isEmpty();
    }

    private void showEmptyWorkbenchToast() {
        new ToastDisplayFn(getActivity(),
                getString(R.string.no_product_to_save_as_order),
                ToastDisplayFn.WARNING_MSG).displayToast();
    }

    /**
     * Number of selected rows on the visible page; WorkbenchScope.bind shows it and the confirm
     * handlers check it before acting on a selection.
     */
    private int selectedWorkbenchCount() {
        return getCurrentPageVariables().getSelectedCustomFileItemsList().size();
    }

    /**
     * Opens the sheet that asks whether to apply to the selected items or to all,
     * and passes the choice on once confirmed.
     */
    private void openWorkbenchScope(WorkbenchScopeChoice choice) {
        // A fresh scope sheet is inflated on each call; its title is the sum string and the button
        // is relabelled confirm.
        View dialogContentView = layoutInflater.inflate(R.layout.bottomsheet_workbench_scope, null);
        View buttonView = layoutInflater.inflate(R.layout.generic_single_button_for_bottomsheet, null);
        // bind presets the sheet from the current selection size; the count is read again on
        // confirm, since the selection can change while the sheet is open.
        WorkbenchScope.bind(dialogContentView, selectedWorkbenchCount());

        Dialog dialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.sum), null,
                dialogContentView, buttonView, 0);
        Button btnCalculate = buttonView.findViewById(R.id.generic_single_btn);
        btnCalculate.setText(R.string.confirm);
        dialog.show();

        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean applyToAll = WorkbenchScope.isAll(dialogContentView);
                // The selected scope with nothing selected keeps the sheet open and warns instead
                // of passing the choice on.
                if (!applyToAll && selectedWorkbenchCount() == 0) {
                    showSelectItemWarningToast();
                    return;
                }

                // The sheet closes before the choice is passed on; for the sum action,
                // requestWorkbenchSum then shows the loader.
                dialog.dismiss();
                choice.onChosen(applyToAll);
            }
        });
    }

    /**
     * Resets this fragment's own paging object. Loading is set true so the scroll listener does
     * not request a page until the first fetch sets the flag from the reply size.
     */
    private void resetAdapterPage() {
        customFileItemsViewPagerEach.setLoading(true);
        customFileItemsViewPagerEach.setFromLimit(0);
        customFileItemsViewPagerEach.getSelectedCustomFileItemsList().clear();
        if (!customFileItemsViewPagerEach.getCustomFileItemsList().isEmpty()) {
            customFileItemsViewPagerEach.getCustomFileItemsList().clear();
        }
    }

    /**
     * Same reset as resetAdapterPage but applied to the page the host pager shows, and it also
     * re-arms the one-time no-match toast. Callers follow it with fetchCustomFileItems, which
     * reads this fragment's own offset.
     */
    public void resetCurrentVisiblePage() {
        getCurrentPageVariables();
        getCurrentPageVariables().setLoading(true);
        getCurrentPageVariables().setFromLimit(0);
        getCurrentPageVariables().getSelectedCustomFileItemsList().clear();
        hasShownNoMoreItemsMessage = false;
        if (!getCurrentPageVariables().getCustomFileItemsList().isEmpty()) {
            getCurrentPageVariables().getCustomFileItemsList().clear();
        }
    }

    /**
     * Passes new exchange and FOB settings to the row adapter; before the first page has created
     * the adapter, nothing happens.
     */
    public void updateAdapterExchangeFob(ExchangeFob exchangeFob) {
        if(adapterCustomFileItemsFragmentRecyclerView!=null) adapterCustomFileItemsFragmentRecyclerView.updateExchangeFob(exchangeFob);
    }

    /**
     * This and the other notify helpers below do nothing while no adapter exists.
     */
    private void refreshRecyclerViewWithPosition(int position) {
        if (adapterCustomFileItemsFragmentRecyclerView != null)
            adapterCustomFileItemsFragmentRecyclerView.notifyItemChanged(position);
    }

    /** Remembers the row position and the field to flash once the note sheet closes. */
    private void armNoteFlash(int recyclerPosition, int targetViewId) {
        // The values stay until the sheet's dismiss listener reads and clears them; a later save
        // in the same sheet overwrites them, so only the last saved note flashes.
        pendingNoteFlashPosition = recyclerPosition;
        pendingNoteFlashTargetId = targetViewId;
    }

    /**
     * Restores the "nothing armed" values that the dismiss listener checks.
     */
    private void clearNoteFlash() {
        pendingNoteFlashPosition = -1;
        pendingNoteFlashTargetId = 0;
    }

    /** Plays the note-saved flash only after the editing sheet has closed. */
    private void flashArmedNoteWhenSheetCloses(Dialog sheetDialog) {
        // Replaces any dismiss listener already set on the sheet. The pending values are copied
        // and cleared before the checks, so each arm plays at most one flash.
        sheetDialog.setOnDismissListener(dialogInterface -> {
            int flashPosition = pendingNoteFlashPosition;
            int targetViewId = pendingNoteFlashTargetId;
            clearNoteFlash();

            // Nothing plays when no save was made or when the fragment is detached, since
            // getContext supplies the colour.
            if (flashPosition == -1 || targetViewId == 0 || getContext() == null) return;

            FieldConfirmFlash.playOnRow(customFileItemRecyclerView, flashPosition, targetViewId,
                    getContext().getColor(R.color.workbench_value_green));
        });
    }


    /** Flashes the price or quantity cell of the given row. */
    private void flashWorkbenchValue(int recyclerPosition, boolean isPriceField) {
        // Prices flash the price wrapper in green, quantities the quantity wrapper in blue.
        // Nothing happens once the fragment is detached.
        if (getContext() == null) return;

        int targetViewId = isPriceField ? R.id.customfileitem_price_wrapper
                : R.id.customfileitem_qty_wrapper;
        int color = getContext().getColor(isPriceField ? R.color.workbench_value_green
                : R.color.workbench_value_blue);

        FieldConfirmFlash.playOnRow(customFileItemRecyclerView, recyclerPosition, targetViewId, color);
    }

    private void refreshRecyclerViewAll() {
        if (adapterCustomFileItemsFragmentRecyclerView != null)
            adapterCustomFileItemsFragmentRecyclerView.notifyDataSetChanged();
    }

    private void refreshRecyclerViewInsertAtPosition(int position) {
        if (adapterCustomFileItemsFragmentRecyclerView != null)
            adapterCustomFileItemsFragmentRecyclerView.notifyItemInserted(position);
    }

    private void refreshRecyclerViewRemoveAtPosition(int position) {
        if (adapterCustomFileItemsFragmentRecyclerView != null)
            adapterCustomFileItemsFragmentRecyclerView.notifyItemRemoved(position);
    }

    /**
     * Requires this fragment to sit inside CustomFileItemsVpHostFragment. requireParentFragment
     * throws IllegalStateException when there is no parent fragment, and the cast fails for any
     * other parent type.
     */
    private int getCurrentVisiblePagePosition() {
        CustomFileItemsVpHostFragment hostFragment = ((CustomFileItemsVpHostFragment) requireParentFragment());
        return hostFragment.customfileviewPager.getCurrentItem();
    }

    /**
     * Returns null once the fragment is detached. Otherwise it reads the exchange settings from
     * the host class's static tab adapter; the parent lookup still runs, so a missing parent
     * throws.
     */
    private ExchangeFob getExchangeInfoFromAdapter() {
        if (isAdded()) {
            CustomFileItemsVpHostFragment hostFragment = ((CustomFileItemsVpHostFragment) requireParentFragment());
            return CustomFileItemsVpHostFragment.adapterCustomFileTabsDynamic.getExchangeFob();
        } else return null;
    }

    /**
     * State held by the static tab adapter for the host pager's current item, looked up again on
     * every call instead of being taken from this fragment's fields.
     */
    private CustomFileItemsViewPagerEach getCurrentPageVariables() {
        return AdapterCustomFileTabsDynamic.getCurrentViewPagerEach(getCurrentVisiblePagePosition());
    }


    /**
     * Bounds-checked lookup in this tab's own list. It returns null for a negative or too-large
     * position and for the null progress row, so callers return early instead of throwing.
     * Example: with 10 entries, position 10 returns null.
     */
    private CustomFileItems itemOnThisTab(int position) {
        if (customFileItemsViewPagerEach != null) {
            if (position < 0) return null;

            List<CustomFileItems> tabItems = customFileItemsViewPagerEach.getCustomFileItemsList();

            if (position >= tabItems.size()) {
                return null;
            }

            return tabItems.get(position);
        }
        return null;
    }


    /**
     * Tab object that the static adapter holds for the visible page.
     */
    private CustomFileTabs getVisiblePageTab() {
        return AdapterCustomFileTabsDynamic.getCurrentCustomFileTab(getCurrentVisiblePagePosition());
    }


    /**
     * Selection of the page at the given index, read from the static adapter, so any page can be
     * queried by position.
     */
    public List<CustomFileItems> getSelectedItemsList(int position) {
        return AdapterCustomFileTabsDynamic.getCurrentViewPagerEach(position).getSelectedCustomFileItemsList();
    }

    /**
     * Routes each file menu item to its action. The actions that need rows are guarded here with
     * an empty-page toast, and each handled branch returns true to consume the click.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.customfile_item_action_search) {
            MenuItem searchMenuItem = item;
            // The SearchView and its listeners are taken from the item's action view when this
            // item is selected; until then searchView stays null and no keyword is sent.
            searchView = (SearchView) searchMenuItem.getActionView();
            FormatValue.customizeToolbarSearchView(searchView);
            searchView.setQueryHint(getString(R.string.search_product));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    String enteredText = s.trim();

                    // A non-empty submit resets the visible page and fetches from offset 0;
                    // fetchCustomFileItems reads the query from searchView, so the keyword travels
                    // with that request.
                    if (searchView != null && !enteredText.isEmpty()) {

                        searchViewShowAll = true;
                        resetCurrentVisiblePage();
                        fetchCustomFileItems();

                    }
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    String enteredText = s.trim();
                    // An emptied query reloads the unfiltered list only after a search has been
                    // submitted; clearing the text before any submit sends nothing.
                    if (enteredText.isEmpty()) {
                        if (searchViewShowAll) {
                            resetCurrentVisiblePage();
                            fetchCustomFileItems();
                        }
                    }
                    return true;
                }
            });

            return true;
        }

        if (id == R.id.customfile_item_sum_menuitem) {

            if (workbenchPageIsEmpty()) {
                showEmptyWorkbenchToast();
            } else {
                // The scope sheet calls requestWorkbenchSum with true for all rows or false for
                // the selection.
                openWorkbenchScope(this::requestWorkbenchSum);
            }
            return true;
        }

        if (id == R.id.customfile_item_price_autofill_menuitem) {
            // No empty-page check here; the sheet itself checks the contact and the selection on
            // confirm.
            displayPriceAutoFillSelectionView();
            return true;
        }

        if (id == R.id.customfile_item_qty_autofill_menuitem) {

            if (workbenchPageIsEmpty()) {
                showEmptyWorkbenchToast();
            } else {
                // Opens the quantity entry with its own scope and validation checks.
                handleAutoFillQty();
            }
            return true;
        }

        if (id == R.id.customfile_item_percentage_menuitem) {

            if (workbenchPageIsEmpty()) {
                showEmptyWorkbenchToast();
            } else {
                // Opens the plus and minus percentage dialog, which checks its own scope.
                displayPercentage();
            }
            return true;
        }

        if (id == R.id.customfile_item_select_by_criteria_menuitem) {
            // Selection by criteria works on the rows already loaded; rows not yet paged in are
            // not examined.
            handleSelectByCriteria();
            return true;
        }

        if (id == R.id.customfile_item_delete_selected_menuitem) {
            // deleteSelected shows its own warning when nothing is selected.
            deleteSelected();
            return true;
        }

        if (id == R.id.customfile_item_move_to_file_menuitem) {
            // Moving needs at least one selected row on the visible page; without one only the
            // warning shows.
            if (getCurrentPageVariables().getSelectedCustomFileItemsList().isEmpty()) {
                showSelectItemWarningToast();
            } else {
                moveSelectedItemsToFile();
            }
            return true;
        }

        if (id == R.id.customfile_item_reset_price_menuitem) {
            // handleResetPrice runs its own checks, including one on this fragment's own list.
            handleResetPrice();
            return true;
        }


        if (id == R.id.customfile_item_save_price_as_history_menuitem) {
            if (workbenchPageIsEmpty()) {
                showEmptyWorkbenchToast();
            } else {
                savePriceAsHistory();
            }
            return true;
        }

        if (id == R.id.customfile_item_save_as_order_menuitem) {
            // Unlike the other guards, this checks this fragment's own list rather than the
            // visible page's.
            if (customFileItemsViewPagerEach.getCustomFileItemsList().isEmpty()) {
                new ToastDisplayFn(getActivity(),
                        getString(R.string.no_product_to_save_as_order),
                        ToastDisplayFn.WARNING_MSG).displayToast();
            } else {
                saveFileAsOrder();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the save-as-order wizard. A first request checks the file; only on its success are
     * contacts loaded and the step sheet shown. Each Next press then moves one step, chosen by
     * which wrapper is visible: the first step with the role and order type, the missing-supplier
     * notice, the contact list or the existing order list.
     */
    private void saveFileAsOrder() {

        JSONObject jobTemp = FormatValue.getStandardJson(getContext());

        try {

            // check_order_sub_group_exist gates the whole wizard; file_already_saved_as_order is
            // the message string passed to connectToServer for this request.
            jobTemp.put("action", "check_order_sub_group_exist");
            jobTemp.put("file_id", customFileTabs.getTblId());

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        ConnectionRequest.connectToServer(getActivity(), jobTemp, getString(R.string.file_already_saved_as_order), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject Jobj) {


                CustomUser customUser = new CustomUser(getActivity());

                customUser.getCustomUserInfoFromDb(new CustomUser.HandleOnGetCuserList() {
                    @Override
                    public void onGetCuserList(List<CustomUser> cuserList) {

                        // Without stored contacts the wizard has no customer or supplier to offer,
                        // so it stops with a warning.
                        if (cuserList.isEmpty()) {
                            new ToastDisplayFn(getActivity(), getString(R.string.no_custom_user), ToastDisplayFn.WARNING_MSG).displayToast();
                            return;
                        }

                        View saveAsOrderContent = layoutInflater.inflate(R.layout.bottomsheet_save_as_order, null);

                        AutoCompleteTextView autoCompleteTextView = saveAsOrderContent.findViewById(R.id.custom_user_list_autocomplete);

                        // The dropdown shows each contact through CustomUser.toString, as
                        // ArrayAdapter does for plain objects.
                        ArrayAdapter<CustomUser> cUserAdapter = new ArrayAdapter<>(getActivity(), R.layout.autocompletetextview_design, cuserList);

                        autoCompleteTextView.setAdapter(cUserAdapter);

                        Dialog dialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.save_as_order), saveAsOrderContent);

                        Button nextBtn = saveAsOrderContent.findViewById(R.id.next_btn);
                        Button backBtn = saveAsOrderContent.findViewById(R.id.back_btn);
                        LinearLayout firstStepWrapper = saveAsOrderContent.findViewById(R.id.save_as_order_first_step);
                        LinearLayout customUserListWrapper = saveAsOrderContent.findViewById(R.id.save_as_order_user_list_wrapper);
                        LinearLayout missingSupplierInfoWrapper = saveAsOrderContent.findViewById(R.id.missing_supplier_info_wrapper);
                        LinearLayout existingOrderListWrapper = saveAsOrderContent.findViewById(R.id.save_as_order_porder_list_wrapper);
                        TextView cust_supp_title = saveAsOrderContent.findViewById(R.id.supplier_customer_title);
                        TextView numOfMissingSupplierTv = saveAsOrderContent.findViewById(R.id.num_of_missing_supplier_text);

                        dialog.show();

                        // used for both cuser and supplier

                        int[] cUserId = {-1};

                        // selected existing order
                        int[] cExistingOrderId = {-1};
                        // Single-element arrays let the anonymous listeners below write the picked
                        // order's id, direction and contact. -1 means not picked, and only
                        // cExistingOrderId is tested before appending.
                        int[] cExistingOrderFromTo = {-1};
                        int[] cExistingOrderCuserId = {-1};


                        // Records the picked contact; typing a name without picking a dropdown row
                        // leaves cUserId at -1.
                        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                CustomUser selectedCustomUser = (CustomUser) adapterView.getItemAtPosition(i);

                                cUserId[0] = selectedCustomUser.getCuserTblId();

                            }
                        });

                        // Hides every later step at once, then after 600 ms shows the first step
                        // again through toggleVisible.
                        backBtn.setOnClickListener(new View.OnClickListener() {

                            // back to the first step
                            @Override
                            public void onClick(View view) {

                                backBtn.setVisibility(View.GONE);
                                customUserListWrapper.setVisibility(View.GONE);
                                missingSupplierInfoWrapper.setVisibility(View.GONE);
                                existingOrderListWrapper.setVisibility(View.GONE);


                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        FormatValue.toggleVisible(firstStepWrapper, customUserListWrapper);

                                    }
                                }, 600);


                            }
                        });

                        // Both radio groups are read on every press. Later steps are shown through
                        // posted delays, so the contact-list and order-list checks further down
                        // only pass on a later press, after those steps have become visible.
                        nextBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // each press moves to the next step depending on which wrapper is visible
                                backBtn.setVisibility(View.VISIBLE);


                                // orderType 0 is an existing order and 1 a new one;
                                // companyTypeRbValue 0 is customer, 1 supplier and 2 both.
                                int orderType;
                                int companyTypeRbValue;

                                RadioGroup orderTypeRadioGroup = saveAsOrderContent.findViewById(R.id.order_type_rg);
                                RadioGroup companyTypeRadioGroup = saveAsOrderContent.findViewById(R.id.company_type_rg);

                                // 0 for existing, 1 for new

                                if (orderTypeRadioGroup.getCheckedRadioButtonId() == R.id.existing_order_rb) {
                                    orderType = 0;
                                } else {
                                    orderType = 1;
                                }

                                // 0 customer, 1 supplier, 2 customer supplier
                                switch (companyTypeRadioGroup.getCheckedRadioButtonId()) {
                                    // When no role is checked, getCheckedRadioButtonId returns -1,
                                    // which falls to the default case and counts as supplier.
                                    case R.id.customer_rb:
                                        companyTypeRbValue = 0;
                                        break;
                                    case R.id.customer_supplier_rb:
                                        companyTypeRbValue = 2;
                                        break;
                                    default:
                                        companyTypeRbValue = 1;
                                        break;

                                }

                                // to create new order
                                if (orderType == 1) {


                                    // All three later steps hidden means the user is still on the
                                    // first step.
                                    if (customUserListWrapper.getVisibility() == View.GONE
                                            && missingSupplierInfoWrapper.getVisibility() == View.GONE && existingOrderListWrapper.getVisibility() == View.GONE) {


                                        // customer or supplier
                                        if (companyTypeRbValue == 1 || companyTypeRbValue == 0) {

                                            if (companyTypeRbValue == 1) {
                                                cust_supp_title.setText(R.string.select_customer);
                                            } else if (companyTypeRbValue == 0) {
                                                cust_supp_title.setText(R.string.select_supplier);
                                            }


                                            // The first step is hidden after 100 ms and the
                                            // contact list shown after 600 ms, through the two
                                            // posted toggles.
                                            firstStepWrapper.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    FormatValue.toggleGone(firstStepWrapper, customUserListWrapper);
                                                }
                                            }, 100);

                                            customUserListWrapper.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    FormatValue.toggleVisible(customUserListWrapper, firstStepWrapper);
                                                }
                                            }, 600);
                                        }

                                        // customer supplier
                                        else if (companyTypeRbValue == 2) {

                                            // For the customer-supplier role, the server first
                                            // counts rows of this file that have no assigned
                                            // supplier.
                                            JSONObject Jbody = FormatValue.getStandardJson(getContext());

                                            try {

                                                Jbody.put("action", "check_assigned_supplier");
                                                Jbody.put("file_id", customFileTabs.getTblId());

                                                ConnectionRequest.connectToServer(getActivity(), Jbody, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
                                                    @Override
                                                    public void onSuccessFn(JSONObject Jobj) {

                                                        try {

                                                            // data holds that count; getInt throws if it is
                                                            // absent, and the catch below rethrows that as a
                                                            // RuntimeException.
                                                            int resultCount = Jobj.getInt("data");


                                                            // Any missing supplier shows the notice with the
                                                            // count, e.g. 3 gives the num_of_missing_supp text
                                                            // followed by " 3". With none, the contact list
                                                            // opens directly.
                                                            if (resultCount > 0) {
                                                                firstStepWrapper.setVisibility(View.GONE);
                                                                customUserListWrapper.setVisibility(View.GONE);

                                                                String missingSupplierText = getString(R.string.num_of_missing_supp) + " " + resultCount;
                                                                numOfMissingSupplierTv.setText(missingSupplierText);

                                                                missingSupplierInfoWrapper.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        FormatValue.toggleVisible(missingSupplierInfoWrapper, firstStepWrapper);
                                                                    }
                                                                }, 600);


                                                            } else {


                                                                cust_supp_title.setText(R.string.select_customer);

                                                                missingSupplierInfoWrapper.setVisibility(View.GONE);
                                                                firstStepWrapper.setVisibility(View.GONE);

                                                                customUserListWrapper.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        FormatValue.toggleVisible(customUserListWrapper, firstStepWrapper);
                                                                    }
                                                                }, 600);


                                                            }


                                                        } catch (JSONException e) {
                                                            throw new RuntimeException(e);
                                                        }

                                                    }

                                                    // A failed check leaves the sheet on the first step,
                                                    // and no message is shown by this code.
                                                    @Override
                                                    public void onFailureFn(VolleyError error) {

                                                    }
                                                });

                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }
                                        }
                                    } else if (missingSupplierInfoWrapper.getVisibility() == View.VISIBLE) {


                                        // Next on the missing-supplier notice continues to the
                                        // contact list anyway, titled for selecting a customer.
                                        cust_supp_title.setText(R.string.select_customer);


                                        missingSupplierInfoWrapper.setVisibility(View.GONE);
                                        firstStepWrapper.setVisibility(View.GONE);

                                        customUserListWrapper.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                FormatValue.toggleVisible(customUserListWrapper, firstStepWrapper);
                                            }
                                        }, 600);

                                    }

                                    // cuser list
                                    // supplier list
                                    if (customUserListWrapper.getVisibility() == View.VISIBLE) {

                                        // final selection by cuser

                                        if (cUserId[0] == -1) {

                                            new ToastDisplayFn(getActivity(), getString(R.string.no_user_selected), ToastDisplayFn.WARNING_MSG).displayToast();

                                            return;
                                        }

                                        // Contact-list step: check_order_by_date runs first for
                                        // the picked contact, with order_already_exist as its
                                        // message; only on success is the new order inserted.
                                        JSONObject jobTemp = FormatValue.getStandardJson(getContext());

                                        try {

                                            jobTemp.put("action", "check_order_by_date");
                                            jobTemp.put("contact_id", cUserId[0]);

                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }


                                        // Copied into a final local because the anonymous callback
                                        // can only capture effectively final variables.
                                        int finalCompanyTypeRbValue1 = companyTypeRbValue;
                                        ConnectionRequest.connectToServer(getActivity(), jobTemp, getString(R.string.order_already_exist), new ConnectionRequest.OnGetReplyFromServer() {
                                            @Override
                                            public void onSuccessFn(JSONObject Jobj) {

                                                // The wizard closes as soon as the date check
                                                // succeeds, before the order is inserted, so a
                                                // failed insert is reported by toast alone.
                                                dialog.dismiss();


                                                JSONObject jobTemp = FormatValue.getStandardJson(getContext());

                                                try {

                                                    jobTemp.put("action", "insert_new_custom_personal_order");
                                                    // radiobuyerseller carries the role code 0, 1 or 2
                                                    // from the first step; belong_id comes from the
                                                    // fragment arguments.
                                                    jobTemp.put("radiobuyerseller", finalCompanyTypeRbValue1);
                                                    jobTemp.put("file_id", customFileTabs.getTblId());
                                                    jobTemp.put("contact_id", cUserId[0]);
                                                    jobTemp.put("belong_id", belongId);

                                                } catch (JSONException e) {
                                                    throw new RuntimeException(e);
                                                }

                                                // This step reports errors through
                                                // connectToServerErrorDisplayServerMsg, while the
                                                // earlier steps use connectToServer with a fixed
                                                // message.
                                                ConnectionRequest.connectToServerErrorDisplayServerMsg(getActivity(), jobTemp, new ConnectionRequest.OnGetReplyFromServer() {
                                                    @Override
                                                    public void onSuccessFn(JSONObject Jobj) {
                                                        new ToastDisplayFn(getActivity(), getString(R.string.custom_file_save_as_order_success), ToastDisplayFn.SUCCESS_MSG).displayToast();

                                                    }

                                                    @Override
                                                    public void onFailureFn(VolleyError error) {
                                                        showProblemToast();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailureFn(VolleyError error) {
                                                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                                            }
                                        });


                                    }


                                    // old order
                                } else if (orderType == 0) {

                                    // Existing-order path, first step. Role 2 checks for missing
                                    // suppliers first; roles 0 and 1 go straight to the order list
                                    // for that role.
                                    if (customUserListWrapper.getVisibility() == View.GONE
                                            && missingSupplierInfoWrapper.getVisibility() == View.GONE && existingOrderListWrapper.getVisibility() == View.GONE) {

                                        // customer supplier
                                        if (companyTypeRbValue == 2) {

                                            JSONObject Jbody = FormatValue.getStandardJson(getContext());

                                            try {

                                                Jbody.put("action", "check_assigned_supplier");
                                                Jbody.put("file_id", customFileTabs.getTblId());


                                                int finalCompanyTypeRbValue = companyTypeRbValue;
                                                ConnectionRequest.connectToServer(getActivity(), Jbody, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
                                                    @Override
                                                    public void onSuccessFn(JSONObject Jobj) {

                                                        try {

                                                            int resultCount = Jobj.getInt("data");

                                                            if (resultCount > 0) {
                                                                firstStepWrapper.setVisibility(View.GONE);
                                                                customUserListWrapper.setVisibility(View.GONE);

                                                                String missingSupplierText = getString(R.string.num_of_missing_supp) + " " + resultCount;
                                                                numOfMissingSupplierTv.setText(missingSupplierText);

                                                                missingSupplierInfoWrapper.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        FormatValue.toggleVisible(missingSupplierInfoWrapper, firstStepWrapper);
                                                                    }
                                                                }, 600);


                                                            } else {

                                                                cust_supp_title.setText(R.string.select_customer);

                                                                missingSupplierInfoWrapper.setVisibility(View.GONE);
                                                                customUserListWrapper.setVisibility(View.GONE);
                                                                firstStepWrapper.setVisibility(View.GONE);

                                                                // Loads the orders joined with contact info for the
                                                                // role code; they become the dropdown of the
                                                                // existing-order step, shown after 600 ms.
                                                                new Porder(getActivity()).getPorderListCombinedWithcUserInfo(finalCompanyTypeRbValue, new Porder.HandleOnGetPorderList() {
                                                                    @Override
                                                                    public void onGetPorderListSuccessFn(List<Porder> porderList) {


                                                                        AutoCompleteTextView porderAutoComplete = saveAsOrderContent.findViewById(R.id.porder_list_autocomplete);
                                                                        ArrayAdapter<Porder> cUserAdapter = new ArrayAdapter<>(getActivity(), R.layout.autocompletetextview_design, porderList);
                                                                        porderAutoComplete.setAdapter(cUserAdapter);

                                                                        existingOrderListWrapper.postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                FormatValue.toggleVisible(existingOrderListWrapper, firstStepWrapper);
                                                                            }
                                                                        }, 600);

                                                                        // Picking an order stores its detail id, direction
                                                                        // code and contact id for the append request.
                                                                        porderAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                                            @Override
                                                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                                                                Porder selectedPorderList = (Porder) adapterView.getItemAtPosition(i);

                                                                                cExistingOrderId[0] = selectedPorderList.getDetailId();
                                                                                cExistingOrderFromTo[0] = selectedPorderList.getFromTo();
                                                                                cExistingOrderCuserId[0] = selectedPorderList.getcUserId();
                                                                            }
                                                                        });

                                                                    }

                                                                    @Override
                                                                    public void onGetPorderListFailureFn(VolleyError error) {
                                                                        new ToastDisplayFn(getActivity(), getString(R.string.click_back_and_retry), ToastDisplayFn.WARNING_MSG).displayToast();
                                                                    }
                                                                });
                                                            }


                                                        } catch (JSONException e) {
                                                            throw new RuntimeException(e);
                                                        }

                                                    }

                                                    // A failed check leaves the sheet where it was, with
                                                    // no message from this code.
                                                    @Override
                                                    public void onFailureFn(VolleyError error) {

                                                    }
                                                });

                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }
                                        }

                                        // customer or supplier
                                        else if (companyTypeRbValue == 0
                                                || companyTypeRbValue == 1) {

                                            // All earlier wrappers are hidden at once; the order
                                            // list appears through its posted toggle once the
                                            // order list has loaded.
                                            missingSupplierInfoWrapper.setVisibility(View.GONE);
                                            customUserListWrapper.setVisibility(View.GONE);
                                            firstStepWrapper.setVisibility(View.GONE);


                                            new Porder(getActivity()).getPorderListCombinedWithcUserInfo(companyTypeRbValue, new Porder.HandleOnGetPorderList() {
                                                @Override
                                                public void onGetPorderListSuccessFn(List<Porder> porderList) {


                                                    AutoCompleteTextView porderAutoComplete = saveAsOrderContent.findViewById(R.id.porder_list_autocomplete);
                                                    ArrayAdapter<Porder> cUserAdapter = new ArrayAdapter<>(getActivity(), R.layout.autocompletetextview_design, porderList);
                                                    porderAutoComplete.setAdapter(cUserAdapter);

                                                    existingOrderListWrapper.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            FormatValue.toggleVisible(existingOrderListWrapper, firstStepWrapper);
                                                        }
                                                    }, 600);

                                                    porderAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                                            Porder selectedPorderList = (Porder) adapterView.getItemAtPosition(i);

                                                            cExistingOrderId[0] = selectedPorderList.getDetailId();
                                                            cExistingOrderFromTo[0] = selectedPorderList.getFromTo();
                                                            cExistingOrderCuserId[0] = selectedPorderList.getcUserId();
                                                        }
                                                    });

                                                }

                                                @Override
                                                public void onGetPorderListFailureFn(VolleyError error) {
                                                    new ToastDisplayFn(getActivity(), getString(R.string.click_back_and_retry), ToastDisplayFn.WARNING_MSG).displayToast();
                                                }
                                            });
                                        }
                                    } else if (missingSupplierInfoWrapper.getVisibility() == View.VISIBLE) {

                                        // Next on the missing-supplier notice continues to the
                                        // order list for the chosen role.
                                        cust_supp_title.setText(R.string.select_customer);

                                        missingSupplierInfoWrapper.setVisibility(View.GONE);
                                        customUserListWrapper.setVisibility(View.GONE);
                                        firstStepWrapper.setVisibility(View.GONE);

                                        new Porder(getActivity()).getPorderListCombinedWithcUserInfo(companyTypeRbValue, new Porder.HandleOnGetPorderList() {
                                            @Override
                                            public void onGetPorderListSuccessFn(List<Porder> porderList) {


                                                AutoCompleteTextView porderAutoComplete = saveAsOrderContent.findViewById(R.id.porder_list_autocomplete);
                                                ArrayAdapter<Porder> cUserAdapter = new ArrayAdapter<>(getActivity(), R.layout.autocompletetextview_design, porderList);
                                                porderAutoComplete.setAdapter(cUserAdapter);

                                                existingOrderListWrapper.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        FormatValue.toggleVisible(existingOrderListWrapper, firstStepWrapper);
                                                    }
                                                }, 600);

                                                porderAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                                        Porder selectedPorderList = (Porder) adapterView.getItemAtPosition(i);

                                                        cExistingOrderId[0] = selectedPorderList.getDetailId();
                                                        cExistingOrderFromTo[0] = selectedPorderList.getFromTo();
                                                        cExistingOrderCuserId[0] = selectedPorderList.getcUserId();
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onGetPorderListFailureFn(VolleyError error) {
                                                new ToastDisplayFn(getActivity(), getString(R.string.click_back_and_retry), ToastDisplayFn.WARNING_MSG).displayToast();

                                            }
                                        });


                                    }


                                    // porder
                                    if (existingOrderListWrapper.getVisibility() == View.VISIBLE) {

                                        // Appending needs a picked order. The sheet closes before
                                        // the request, so a failure is reported by toast alone.
                                        if (cExistingOrderId[0] != -1) {


                                            dialog.dismiss();

                                            JSONObject Jbody = FormatValue.getStandardJson(getContext());

                                            try {
                                                // selected_order_tbl_id, fromto and cuserid come
                                                // from the picked Porder's getDetailId, getFromTo
                                                // and getcUserId.
                                                Jbody.put("action", "append_existing_personal_custom_order");
                                                Jbody.put("file_id", customFileTabs.getTblId());

                                                Jbody.put("selected_order_tbl_id", cExistingOrderId[0]);
                                                Jbody.put("fromto", cExistingOrderFromTo[0]);
                                                Jbody.put("cuserid", cExistingOrderCuserId[0]);

                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }

                                            ConnectionRequest.connectToServer(getActivity(), Jbody, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
                                                @Override
                                                public void onSuccessFn(JSONObject Jobj) {
                                                    new ToastDisplayFn(getActivity(), getString(R.string.custom_file_save_as_order_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                                }

                                                @Override
                                                public void onFailureFn(VolleyError error) {
                                                    showProblemToast();
                                                }
                                            });

                                        } else {
                                            new ToastDisplayFn(getActivity(), getString(R.string.no_order_selected), ToastDisplayFn.WARNING_MSG).displayToast();

                                        }

                                    }
                                }

                            }
                        });

                    }
                });

            }

            @Override
            public void onFailureFn(VolleyError error) {
                // Failure of the first check ends the wizard before any sheet is built.
                showProblemToast();
            }
        });
    }

    /**
     * Collects a contact, a date and a scope, then posts save_cp_for_customuser. The sheet stays
     * open until the server reports success, so the user can change the input after a warning and
     * try again.
     */
    private void savePriceAsHistory() {

        CustomUser customUser = new CustomUser(getActivity());
        customUser.getCustomUserInfoFromDb(new CustomUser.HandleOnGetCuserList() {
            @Override
            public void onGetCuserList(List<CustomUser> customUserList) {
                // A copy of the contact list, so contacts created in this sheet can be appended
                // and handed back to the adapter without changing the list passed to the callback.
                List<CustomUser> cuserList = new ArrayList<>(customUserList);
                View view = layoutInflater.inflate(R.layout.bottomsheet_save_price_as_history, null);
                AutoCompleteTextView customUserAutoCompTv = view.findViewById(R.id.custom_user_list_autocomplete);
                RadioGroup radioGroup = view.findViewById(R.id.customfile_pricehistory_type_rg);

                // The adapter gets 1 and the others label; the radio listener below later calls
                // setPreferredType with the supplier or customer constant.
                CustomUserTypeAdapter adapter =
                        new CustomUserTypeAdapter(
                                getActivity(),
                                cuserList,
                                1,
                                getString(R.string.others)
                        );
                customUserAutoCompTv.setAdapter(adapter);
                // Binds the scope controls to the visible page's selection size.
                WorkbenchScope.bind(view, selectedWorkbenchCount());
                savePriceAsHistoryDialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.save_price_as_history), view);
                Button confirmBtn = view.findViewById(R.id.confirm_btn);
                TextView dateTv = view.findViewById(R.id.date_textview);
                // Dated today; tapping the date opens a picker that writes into the same TextView,
                // and the request sends that text.
                dateTv.setText(FormatValue.getCurrentDateGeneral());
                savePriceAsHistoryDialog.show();
                // 0 means no contact picked; the confirm handler refuses to send in that state.
                final int[] selectedCuserId = new int[1];
                selectedCuserId[0] = 0;
                // 2 = supplier price, 1 = customer price
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Switches the adapter's preferred contact type to match the price type
                        // radio.
                        int type = checkedId == R.id.supplier_price_rb ? CustomUser.USER_TYPE_SUPPLIER : CustomUser.USER_TYPE_CUSTOMER;
                        adapter.setPreferredType(type);
                    }
                });

                view.findViewById(R.id.save_price_history_new_contact_row).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // New contacts are created as supplier (2) or customer (1)
                                // following the price-type radio, the same codes sent as
                                // savePriceFor.
                                int type = radioGroup.getCheckedRadioButtonId() == R.id.supplier_price_rb
                                        ? 2
                                        : 1;
                                ContactCardCreator.show(
                                        getActivity(),
                                        type,
                                        new ContactCardCreator.OnContactCardCreated() {
                                            @Override
                                            public void onContactCardCreated(CustomUser newCuser) {
                                                // The new contact is appended and the adapter's
                                                // source replaced, then the field is filled with
                                                // filtering off, so no dropdown opens, and the
                                                // contact is selected for saving.
                                                cuserList.add(newCuser);
                                                adapter.setSource(cuserList);
                                                customUserAutoCompTv.setText(newCuser.toString(), false);
                                                selectedCuserId[0] = newCuser.getCuserTblId();
                                            }
                                        }
                                );
                            }
                        }
                );

                dateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog dateDialog = ShowDialog.getDateDialog(getContext(), dateTv);
                        dateDialog.show();
                    }
                });


                customUserAutoCompTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Object item = adapterView.getItemAtPosition(i);
                        // The dropdown mixes header rows and contact rows; only CustomUser.ListRow
                        // entries with a user can be picked.
                        if (!(item instanceof CustomUser.ListRow)) return;
                        CustomUser.ListRow row = (CustomUser.ListRow) item;
                        if (row.isHeader() || row.getUser() == null) return;
                        selectedCuserId[0] = row.getUser().getCuserTblId();
                        customUserAutoCompTv.setText(row.getUser().toString(), false);
                    }
                });

                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedCuserId[0] == 0) {
                            new ToastDisplayFn(
                                    getActivity(),
                                    getString(R.string.no_user_selected),
                                    ToastDisplayFn.WARNING_MSG
                            ).displayToast();
                            return;
                        }

                        // ── Scope check via WorkbenchScope ────────────────
                        boolean isAll    = WorkbenchScope.isAll(view);
                        // The selected scope with nothing selected is refused before any request.
                        boolean hasError = !isAll && selectedWorkbenchCount() == 0;

                        if (hasError) {
                            showSelectItemWarningToast();
                            return;
                        }

                        // 2 saves as supplier price and 1 as customer price.
                        int typeCode = radioGroup.getCheckedRadioButtonId() == R.id.supplier_price_rb ?
                                2 : 1;
                        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
                        try {
                            jsonObject.put("action", "save_cp_for_customuser");
                            jsonObject.put("scope", isAll ? "all_tab" : "selected");
                            jsonObject.put("savePriceFor", typeCode);
                            jsonObject.put("cuser_id", selectedCuserId[0]);
                            jsonObject.put("date", dateTv.getText().toString());

                            // For all rows only the file id is added. For a selection, each
                            // selected row adds its product id, current price and the picked
                            // contact. Example: two selected rows for products 11 and 12 send two
                            // price objects and product_ids [11,12].
                            if (isAll) {
                                jsonObject.put("file_id", customFileTabs.getTblId());
                            } else {
                                JSONArray productPriceData = new JSONArray();
                                JSONArray productArray = new JSONArray();
                                List<CustomFileItems> items =
                                        getCurrentPageVariables().getSelectedCustomFileItemsList();
                                for (int i = 0; i < items.size(); i++) {
                                    JSONObject eachPriceDataObject = new JSONObject();
                                    int currentProductId = items.get(i).getProduct().getpId();
                                    eachPriceDataObject.put("product_id", currentProductId);
                                    eachPriceDataObject.put("price", items.get(i).getDetailPrice());
                                    eachPriceDataObject.put("cuser_id", selectedCuserId[0]);
                                    productPriceData.put(eachPriceDataObject);
                                    productArray.put(currentProductId);
                                }
                                jsonObject.put("productPriceData", productPriceData);
                                jsonObject.put("product_ids",      productArray);
                            }
                        } catch (JSONException ex) {
                            throw new RuntimeException(ex);
                        }

                        // Both reply handlers below dismiss the loader first, since
                        // connectToServerNoErrorDisplay leaves failure reporting to them.
                        transparentLoader.show();
                        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
                            @Override
                            public void onSuccessFn(JSONObject jsonObject) {
                                transparentLoader.dismiss();
                                // Success reports the numbers of new and updated history rows,
                                // each 0 when missing, in an info dialog after the sheet closes.
                                if (jsonObject.optBoolean("message_type", false)) {
                                    savePriceAsHistoryDialog.dismiss();
                                    int newInsertNum = jsonObject.optInt("new_inserted", 0);
                                    int updatedNum = jsonObject.optInt("updated", 0);
                                    String dialogMessage = getString(R.string.num_of_new_added_items) +
                                            " " + newInsertNum +
                                            System.lineSeparator() +
                                            getString(R.string.num_of_updated_items) +
                                            " " + updatedNum +
                                            System.lineSeparator();
                                    new ShowDialog(
                                            getContext(),
                                            dialogMessage,
                                            ShowDialog.INFO
                                    ).getDialog(getString(R.string.save_price_as_history)).show();
                                } else if (jsonObject.has("relogin")) {
                                    ConnectionRequest.handleRelogin(getActivity());
                                } else if ("all_zero".equals(jsonObject.optString("reason", ""))) {
                                    // reason all_zero gets its own warning dialog, and the sheet
                                    // stays open.
                                    new ShowDialog(
                                            getContext(),
                                            getString(R.string.all_zero_warning),
                                            ShowDialog.WARNING
                                    ).getDialog(getString(R.string.warning)).show();
                                } else {
                                    showProblemToast();
                                }
                            }

                            @Override
                            public void onFailureFn(VolleyError volleyError) {
                                transparentLoader.dismiss();
                                showProblemToast();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Asks for a number and posts reset_customfile_price with the entered text as entered_num; on
     * success the visible page reloads from row 0.
     */
    private void handleResetPrice() {
        ShowDialog showDialog = new ShowDialog(getActivity());
        final Dialog
                reasonDialog = showDialog.getNumberEntryDialog(R.string.reset_price_title);
        Button cancel = reasonDialog.findViewById(R.id.dialogCanceNumberEntryBtn);
        Button done = reasonDialog.findViewById(R.id.dialogConfirmNumberEntryBtn);
        final EditText reasonEditText = reasonDialog.findViewById(R.id.dialog_number_entry);
        reasonEditText.requestFocus();
        // SOFT_INPUT_STATE_VISIBLE opens the keyboard with the focused field.
        reasonDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        reasonDialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonDialog.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enteredValue = reasonEditText.getText().toString().trim();
                // Empty input closes the dialog without a request.
                if (enteredValue.isEmpty()) {
                    reasonDialog.dismiss();
                    return;
                }
                // Non-numeric input also closes the dialog, unlike the percentage and quantity
                // dialogs, which keep it open with a field error.
                if (!FormatValue.isNumeric(enteredValue)) {
                    reasonDialog.dismiss();
                    new ToastDisplayFn(getActivity(),
                            getString(R.string.numeric_general_warning),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                    return;
                }
                // Checks this fragment's own list; with no loaded rows nothing is sent.
                if (customFileItemsViewPagerEach.getCustomFileItemsList().isEmpty()) {
                    reasonDialog.dismiss();
                    new ToastDisplayFn(getActivity(),
                            getString(R.string.list_has_no_item),
                            ToastDisplayFn.WARNING_MSG).displayToast();
                    return;
                }
                reasonDialog.dismiss();
                JSONObject jsonObject = FormatValue.getStandardJson(getContext());
                try {
                    jsonObject.put("action", "reset_customfile_price");
                    jsonObject.put("file_id", customFileTabs.getTblId());
                    // The entered text is sent as a string, not parsed.
                    jsonObject.put("entered_num", enteredValue);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                ConnectionRequest.connectToServer(getActivity(), jsonObject, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject jsonObject) {
                        resetCurrentVisiblePage();
                        fetchCustomFileItems();
                    }

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        showProblemToast();
                    }
                });
            }
        });
    }

    /**
     * Lists the user's files, lets one be picked and posts move_to_file with the selected rows.
     * When the visible page has no selection it does nothing; onOptionsItemSelected already warns
     * in that case.
     */
    private void moveSelectedItemsToFile(){

        if (!getCurrentPageVariables().getSelectedCustomFileItemsList().isEmpty()){
                JSONObject customTabInfo = FormatValue.getStandardJson(getContext());


                try {
                    customTabInfo.put("action","custom_file_tabs");
                    customTabInfo.put("belong_id",belongId);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


                // Fetches the files belonging to belongId; a failed fetch is ignored and no sheet
                // appears.
                CustomFileTabs.fetchCustomFileTabs(getContext(), customTabInfo, new CustomFileTabs.OnFetchCustomFileTabs() {
                    @Override
                    public void onFetchCustomFileTabsSuccessFn(JSONObject response) {
                        try {

                            boolean message_type = response.getBoolean("message_type");
                            try {
                                if (message_type){
                                    int numOfRows = response.getInt("num_of_rows");
                                    // With no files, no sheet opens and nothing is shown.
                                    if (numOfRows>0){
                                        View cateListView = layoutInflater.inflate(R.layout.bottomsheet_single_recyclerview_with_btn, null);
                                        View cateSortBtnView = layoutInflater.inflate(R.layout.generic_single_button_for_bottomsheet, null);

                                        RecyclerView customfiletabsRecyclerview = cateListView.findViewById(R.id.recyclerview_bottomsheet_single_with_btns);

                                        // 0 means no target picked; the apply button refuses to
                                        // send until a row is tapped.
                                        final int[] selectedFileTblId = {0};



                                        JSONArray jsonArray = response.getJSONArray("custom_file_info");
                                        // The reply must contain rate_fob_info; getJSONObject
                                        // throws otherwise, and the catch below rethrows that as a
                                        // RuntimeException.
                                        response.getJSONObject("rate_fob_info");
                                        List<CustomFileTabs> customFileTabsList = CustomFileTabs.getCustomFileTabsFromJsonArr(jsonArray);


                                        AdapterCustomFileTabs adapterCustomFileTabs = new AdapterCustomFileTabs(getContext(), customFileTabsList, new AdapterCustomFileTabs.HandleOnClick() {
                                            @Override
                                            public void handleOnClickFileTab(View view, int position) {


                                                // Marks the tapped file as the target. Rows with a
                                                // bound view holder are reset to white and
                                                // unselected first, then the tapped row is coloured;
                                                // rows scrolled out of view keep their selected
                                                // flag.
                                                CustomFileTabs selectedCustomFileTabs = customFileTabsList.get(position);

                                                selectedFileTblId[0] = selectedCustomFileTabs.getTblId();


                                                for (int i = 0; i < customfiletabsRecyclerview.getAdapter().getItemCount(); i++) {
                                                    if (customfiletabsRecyclerview.findViewHolderForAdapterPosition(i) != null) {
                                                        customfiletabsRecyclerview.findViewHolderForAdapterPosition(i).itemView.setBackgroundColor(getResources().getColor(R.color.white));
                                                        customFileTabsList.get(i).setSelected(false);

                                                    }
                                                }

                                                customFileTabsList.get(position).setSelected(true);

                                                view.setBackgroundColor(getResources().getColor(R.color.content_background_color_darker));

                                            }
                                        });



                                        decorateRecyclerView(customfiletabsRecyclerview);

                                        customfiletabsRecyclerview.setAdapter(adapterCustomFileTabs);

                                        Dialog transparentDialog = ShowDialog.getStickyDialog(getActivity(),getString(R.string.select_file),null,cateListView,cateSortBtnView,70);
                                        Button applyBtn = cateSortBtnView.findViewById(R.id.generic_single_btn);

                                        transparentDialog.show();

                                        applyBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // A target must have been tapped; otherwise an info
                                                // toast asks for a file.
                                                if (selectedFileTblId[0] !=0){

                                                    List<CustomFileItems> selectedCustomFileItemsList = getCurrentPageVariables().getSelectedCustomFileItemsList();

                                                    if (!selectedCustomFileItemsList.isEmpty()) {



                                                        // Detail ids name the rows to move, and the product
                                                        // ids are sent alongside them in the same order.
                                                        JSONArray detailIdsJsonArray = new JSONArray();

                                                        JSONArray productIdsJsonArray = new JSONArray();

                                                        for (int i = 0; i < selectedCustomFileItemsList.size(); i++) {
                                                            CustomFileItems customFileItems = selectedCustomFileItemsList.get(i);
                                                            detailIdsJsonArray.put(customFileItems.getDetailId());

                                                            productIdsJsonArray.put(customFileItems.getProduct().getpId());

                                                        }

                                                        JSONObject moveItemsJson = FormatValue.getStandardJson(getContext());


                                                        try {
                                                            moveItemsJson.put("action","move_to_file");
                                                            moveItemsJson.put("source_file_id",customFileTabs.getTblId());
                                                            moveItemsJson.put("target_file_id",selectedFileTblId[0]);
                                                            moveItemsJson.put("detail_ids",detailIdsJsonArray);
                                                            moveItemsJson.put("product_ids",productIdsJsonArray);
                                                        } catch (JSONException e) {
                                                            throw new RuntimeException(e);
                                                        }


                                                        // Built as a direct Volley request so success,
                                                        // relogin, duplicate errors and other errors can
                                                        // each be handled separately below.
                                                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                                                                (Request.Method.POST, ConnectionRequest.GENERAL_REQS, moveItemsJson, new Response.Listener<JSONObject>() {
                                                                    @Override
                                                                    public void onResponse(JSONObject response) {

                                                                        try {
                                                                            boolean message_type = response.getBoolean("message_type");

                                                                            if (message_type){
                                                                                transparentLoader.dismiss();

                                                                                ((CustomFileItemsVpHostFragment) requireParentFragment()).adapterCustomFileTabsDynamic.setAllPagesForReset();
                                                                                (AdapterCustomFileTabsDynamic.getCurrentViewPagerEach(((CustomFileItemsVpHostFragment) requireParentFragment()).customfileviewPager.getCurrentItem())).setReset(false);

                                                                                // setAllPagesForReset flags every tab so they reload
                                                                                // in onResume; the visible page's flag is cleared
                                                                                // just before, since it is reset and fetched here
                                                                                // directly.
                                                                                resetCurrentVisiblePage();
                                                                                fetchCustomFileItems();
                                                                                transparentDialog.dismiss();
                                                                                new ToastDisplayFn(getActivity(),
                                                                                        getString(R.string.item_move_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                                                            }else{
                                                                                transparentLoader.dismiss();

                                                                                if (response.has("relogin")){
                                                                                    ConnectionRequest.handleRelogin(getActivity());
                                                                                }else if(response.has("error")){
                                                                                    JSONArray error = response.getJSONArray("error");
                                                                                    if (error.length()>0){
                                                                                        JSONObject firstErrorJsonObj = error.getJSONObject(0);
                                                                                        // A unique-constraint error means rows already exist
                                                                                        // in the target file; each entry of the error array
                                                                                        // names one such row.
                                                                                        if (firstErrorJsonObj.has("err_type") && firstErrorJsonObj.getInt("err_type") == ConnectionRequest.ERROR_TYPE_UNIQUE){
                                                                                            // Example: 5 rows selected and 2 duplicates reported
                                                                                            // gives 3 moved, so the tab reloads and the message
                                                                                            // starts with the partial-success text for 3.
                                                                                            int successfulMoves = selectedCustomFileItemsList.size() - error.length();

                                                                                            if (successfulMoves > 0) {

                                                                                                ((CustomFileItemsVpHostFragment) requireParentFragment()).adapterCustomFileTabsDynamic.setAllPagesForReset();
                                                                                                (AdapterCustomFileTabsDynamic.getCurrentViewPagerEach(((CustomFileItemsVpHostFragment) requireParentFragment()).customfileviewPager.getCurrentItem())).setReset(false);

                                                                                                resetCurrentVisiblePage();
                                                                                                fetchCustomFileItems();
                                                                                                transparentDialog.dismiss();
                                                                                            }

                                                                                            // Build detailed message with product names
                                                                                            String duplicateItemsMessage = buildDuplicateItemsMessage(error);
                                                                                            String finalMessage;

                                                                                            // When nothing moved, the file sheet stays open and
                                                                                            // the dialog shows only the list of duplicates.
                                                                                            if (successfulMoves > 0) {
                                                                                                finalMessage = FormatValue.formatString(getContext(),
                                                                                                        R.string.partial_move_success, successfulMoves)
                                                                                                        + "\n\n" + duplicateItemsMessage;
                                                                                            } else {
                                                                                                finalMessage = duplicateItemsMessage;
                                                                                            }

                                                                                            new ShowDialog(getActivity(), finalMessage, ShowDialog.WARNING).getDialog(getString(R.string.duplicate_items)).show();
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                    // Any other error array, including an empty one,
                                                                                    // gets the generic problem toast.
                                                                                    showProblemToast();
                                                                                }else{
                                                                                    showProblemToast();
                                                                                }
                                                                            }

                                                                        } catch (JSONException e) {
                                                                            // A malformed reply is reported as a problem instead
                                                                            // of throwing.
                                                                            showProblemToast();
                                                                        }

                                                                    }
                                                                }, new Response.ErrorListener() {
                                                                    @Override
                                                                    public void onErrorResponse(VolleyError error) {
                                                                        transparentLoader.dismiss();
                                                                        showProblemToast();
                                                                    }
                                                                });

                                                        // Queued on the shared queue from RequestSingleton.
                                                        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);

                                                    }

                                                }else{
                                                    new ToastDisplayFn(getActivity(),
                                                            getString(R.string.no_file_selected), ToastDisplayFn.INFO_MSG).displayToast();
                                                }





                                            }
                                        });


                                    }


                                }

                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onFetchCustomFileTabsFailureFn(VolleyError volleyError) {


                    }
                });

            }


    }

    /**
     * Build detailed error message showing which products were duplicated
     * @param duplicates Array of duplicate items returned from server
     * @return Formatted message with model numbers and product names
     */
    private String buildDuplicateItemsMessage(JSONArray duplicates) {
        StringBuilder message = new StringBuilder();
        message.append(getString(R.string.items_already_exist_in_target_file)).append("\n\n");

        try {
            for (int i = 0; i < duplicates.length(); i++) {
                JSONObject duplicate = duplicates.getJSONObject(i);
                // Each entry needs model and name; a single missing key replaces the whole message
                // with the generic problem text.
                String modelNumber = duplicate.getString("model");
                String productName = duplicate.getString("name");

                message.append("\u2022 ")
                       .append(modelNumber)
                       .append(" - ")
                       .append(productName)
                       .append("\n");
            }
        } catch (JSONException e) {
            return getString(R.string.problem);
        }

        // trim drops the newline after the last bullet. Example: two entries give the header, a
        // blank line and two lines such as "• A1 - Chair".
        return message.toString().trim();
    }

        /**
         * Deletes the visible page's selected rows on the server, then removes them from the local
         * list and refills it through getMoreData from a lowered offset.
         */
        private void deleteSelected(){

            if (!getCurrentPageVariables().getSelectedCustomFileItemsList().isEmpty()) {
                // Detail ids of the selected rows, in selection order.
                ArrayList<Integer> detailIds = new ArrayList<>();
                for (int i = 0; i < getCurrentPageVariables().getSelectedCustomFileItemsList().size(); i++) {
                    detailIds.add(getCurrentPageVariables().getSelectedCustomFileItemsList().get(i).getDetailId());
                }

                // The success callback below dismisses the loader, and deleteSelectedUpdateServer
                // dismisses it on error replies.
                transparentLoader.show();
                deleteSelectedUpdateServer(detailIds, new OnSaveInstantChanges() {
                    @Override
                    public void onSaveInstantChangesSuccessFn(JSONObject response) {
                        transparentLoader.dismiss();

                        // The offset drops by the number deleted, since those rows no longer exist
                        // on the server. Example: 60 rows loaded and 3 deleted gives 57, and
                        // getMoreData then asks for rows from 57 on.
                        customFileItemsViewPagerEach.setFromLimit(customFileItemsViewPagerEach.getFromLimit() - detailIds.size());
                        new ToastDisplayFn(getActivity(), getString(R.string.selected_remove_success), ToastDisplayFn.SUCCESS_MSG).displayToast();

                        List<CustomFileItems> customFileItemsUpdated = getCurrentPageVariables().getCustomFileItemsList();

                        for (int j = 0; j < getCurrentPageVariables().getSelectedCustomFileItemsList().size(); j++) {

                            // remove(Object) deletes the first equal entry; selected rows not
                            // found in the visible list are skipped by the contains check.
                            if (customFileItemsUpdated.contains(getCurrentPageVariables().getSelectedCustomFileItemsList().get(j))) {
                                customFileItemsUpdated.remove(getCurrentPageVariables().getSelectedCustomFileItemsList().get(j));
                            }

                        }

                        (getCurrentPageVariables()).getSelectedCustomFileItemsList().clear();
                        refreshRecyclerViewAll();


                        // Fetches the next batch from the lowered offset so the page refills after
                        // the removal.
                        getMoreData(null);

                    }
                });

            } else {
                showSelectItemWarningToast();
            }

        }

        /**
         * Posts remove_from_custom_file with the detail ids for this tab's file and passes a
         * successful reply to the callback. Other replies dismiss the loader and show the problem
         * toast, except relogin, which goes to handleRelogin.
         */
        private void deleteSelectedUpdateServer(ArrayList<Integer> detailIds, OnSaveInstantChanges onSaveInstantChanges){

            JSONObject removeSelectedJson = FormatValue.getStandardJson(getContext());

            JSONArray jsonArrayDetailIdsRemoved = new JSONArray();

            try {

                for (Integer integer : detailIds) {
                    jsonArrayDetailIdsRemoved.put(integer);
                }


                removeSelectedJson.put("action","remove_from_custom_file");
                removeSelectedJson.put("file_id",customFileTabs.getTblId());
                removeSelectedJson.put("detail_ids",jsonArrayDetailIdsRemoved);

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, ConnectionRequest.GENERAL_REQS, removeSelectedJson, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                boolean message_type = response.getBoolean("message_type");

                                if (message_type){
                                    onSaveInstantChanges.onSaveInstantChangesSuccessFn(response);
                                }else{
                                    if (response.has("relogin")){
                                        ConnectionRequest.handleRelogin(getActivity());
                                    }else{
                                        transparentLoader.dismiss();
                                        showProblemToast();
                                    }
                                }

                            } catch (JSONException e) {
                                transparentLoader.dismiss();
                                showProblemToast();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            transparentLoader.dismiss();
                            showProblemToast();
                        }
                    });

            RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);

        }

    /** SelectByCriteria button*/
    private void handleSelectByCriteria(){

        View selectByCriteriaView = layoutInflater.inflate(R.layout.bottomsheet_select_by_criteria, null);

        Dialog dialog = ShowDialog.getAssignDialog(getActivity(),getString(R.string.select_by_criteria),selectByCriteriaView);


        TextView set_criteria_value_et = selectByCriteriaView.findViewById(R.id.criteria_value_et);

        Button confirm_select_criteria = selectByCriteriaView.findViewById(R.id.confirm_select_criteria);

        dialog.show();
        confirm_select_criteria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Replaces the visible page's selection with every loaded row whose price or
                // quantity equals the entered number.
                String criteria_value = set_criteria_value_et.getText().toString().trim();

                if (!criteria_value.isEmpty()){

                    boolean isNumeric = FormatValue.isNumeric(criteria_value);

                    if (isNumeric){

                        RadioGroup select_by_criteria_radio_group = selectByCriteriaView.findViewById(R.id.select_by_criteria_rg);

                        // Stays empty when no radio is checked; then every row ends unselected and
                        // the toast reports 0.
                        String criteriaCol = "";
                        switch (select_by_criteria_radio_group.getCheckedRadioButtonId()){
                            case R.id.criteria_by_qty_rb:
                                criteriaCol = "qty";
                                break;
                            case R.id.criteria_by_price_rb:
                                criteriaCol = "price";
                                break;
                        }

                        List<CustomFileItems> customFileItemsList = getCurrentPageVariables().getCustomFileItemsList();

                        (getCurrentPageVariables()).getSelectedCustomFileItemsList().clear();

                        // All rows are unselected first, so earlier picks don't survive. The match
                        // is exact double equality: entering 12.5 selects rows priced 12.5 but not
                        // 12.49.
                        for (int i = 0; i < customFileItemsList.size(); i++) {

                            CustomFileItems customFileItems = customFileItemsList.get(i);

                            customFileItems.setSelected(false);

                            if (criteriaCol.equals("price")){
                                if (customFileItems.getDetailPrice() == Double.parseDouble(criteria_value)){

                                    (getCurrentPageVariables()).getSelectedCustomFileItemsList().add(customFileItems);
                                    customFileItems.setSelected(true);


                                }

                            }else if(criteriaCol.equals("qty")){
                                if (customFileItems.getDetailQty() == Double.parseDouble(criteria_value)){

                                    (getCurrentPageVariables()).getSelectedCustomFileItemsList().add(customFileItems);
                                    customFileItems.setSelected(true);
                                }
                            }

                        }

                        refreshRecyclerViewAll();

                        dialog.dismiss();

                        int selectedItemsSize = (getCurrentPageVariables()).getSelectedCustomFileItemsList().size();
                        // The count is appended directly after the num_of_selected_items text.
                        new ToastDisplayFn(getActivity(), getString(R.string.num_of_selected_items) + selectedItemsSize, ToastDisplayFn.SUCCESS_MSG).displayToast();

                    }else{
                        // Non-numeric input keeps the sheet open with a field error; an empty
                        // field closes it with a toast.
                        set_criteria_value_et.setError(getString(R.string.numeric_general_warning));
                    }


                }else{
                    dialog.dismiss();
                    new ToastDisplayFn(getActivity(),getString(R.string.no_value),ToastDisplayFn.WARNING_MSG).displayToast();
                }
            }
        });
    }

    /**
     * Opens the percentage dialog; minus sends subtract_prct and plus sends add_prct as the
     * action, both checked by applyWorkbenchPercentage.
     */
    private void displayPercentage(){

        Dialog demoDialog = new ShowDialog(getActivity()).getPercentagePlusMinusDialog(R.string.set_target_with_percent);

        // Binds the dialog's scope controls to the current selection count.
        WorkbenchScope.bind(demoDialog, selectedWorkbenchCount());


        Button dialogPercentPlusBtn = demoDialog.findViewById(R.id.dialogPercentPlusBtn);
        Button dialogPercentMinusBtn = demoDialog.findViewById(R.id.dialogPercentMinusBtn);

        final EditText dialogEnteredPercent = demoDialog.findViewById(R.id.dialog_percent_entry);


        dialogEnteredPercent.requestFocus();   // Focus & show keyboard
        demoDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);



        demoDialog.show();

        dialogPercentMinusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWorkbenchPercentage(demoDialog, dialogEnteredPercent, "subtract_prct");
            }
        });

        dialogPercentPlusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWorkbenchPercentage(demoDialog, dialogEnteredPercent, "add_prct");
            }
        });


    }

    /**
     * Validates the percentage and the scope, posts them through updatePriceWithPercentOnServer
     * and reloads the visible page on success.
     */
    private void applyWorkbenchPercentage(final Dialog d, final EditText et, final String action) {
        String percentageVal = et.getText().toString().trim();
        // Empty input just closes the dialog; non-numeric input keeps it open with a field error.
        if (percentageVal.isEmpty()) {
            d.dismiss();
            return;
        } else if (!FormatValue.isNumeric(percentageVal)) {
            et.setError(getString(R.string.numeric_general_warning));
            return;
        }
        boolean allItemsChecked = WorkbenchScope.isAll(d);
        int checkallval = 0;
        JSONArray processUnselectedItemsJsonArray = new JSONArray();
        // All rows sends checkallval 1 with an empty row array.
        if (allItemsChecked) {
            checkallval = 1;
        } else {
            int selectedItemCount = selectedWorkbenchCount();
            if (selectedItemCount == 0) {
                showSelectItemWarningToast();
                return;
            }
            List<CustomFileItems> selectedCustomFileItems = getCurrentPageVariables().getSelectedCustomFileItemsList();
            for (int i = 0; i < selectedCustomFileItems.size(); ++i) {
                CustomFileItems customFileItems = selectedCustomFileItems.get(i);
                // Only selected rows with a non-zero price are sent, since a percentage of 0 is
                // still 0. Example: three selected rows priced 10, 0 and 4 send two entries.
                if (customFileItems.getDetailPrice() != 0) {
                   JSONObject eachJson = new JSONObject();
                   try {
                        eachJson.put("detail_id", customFileItems.getDetailId());
                        eachJson.put("product_id", customFileItems.getProduct().getpId());
                        processUnselectedItemsJsonArray.put(eachJson);
                   } catch (JSONException e) {
                        throw new RuntimeException(e);
                   }
                }

            }
            // If every selected row has price 0, nothing is sent and the price_might_zero warning
            // shows.
            if (processUnselectedItemsJsonArray.length() == 0) {
                new ToastDisplayFn(getActivity(), getString(R.string.price_might_zero),
                        ToastDisplayFn.WARNING_MSG).displayToast();
                return;
            }
        }
        d.dismiss();
        // The array sent under the unselected_items key holds the selected rows kept above, or
        // nothing for all rows.
        updatePriceWithPercentOnServer(processUnselectedItemsJsonArray, percentageVal, action, checkallval, new OnSaveInstantChanges() {
            @Override
            public void onSaveInstantChangesSuccessFn(JSONObject response) {
                // affected_rows defaults to 0 when missing; the page reloads either way.
                int numAffRows = response.optInt("affected_rows", 0);
                new ToastDisplayFn(getActivity(), getString(R.string.num_of_updated) + numAffRows,
                        ToastDisplayFn.SUCCESS_MSG).displayToast();
                resetCurrentVisiblePage();
                fetchCustomFileItems();
            }
        });
    }

    /**
     * Posts the percentage action with the file, the entered percentage as text, the owner id,
     * checkallval (1 for all rows, 0 for the selection) and the row array.
     */
    private void updatePriceWithPercentOnServer(JSONArray processUnselectedItemsJsonArray, String percentageVal,
                                                String action, int checkallval, OnSaveInstantChanges onSaveInstantChanges) {
        JSONObject reqJson = FormatValue.getStandardJson(getContext());
        try {
            reqJson.put("action", action);
            reqJson.put("file_id", customFileTabs.getTblId());
            reqJson.put("target_percentage", percentageVal);
            reqJson.put("belong_id", belongId);
            reqJson.put("checkallval", checkallval);
            reqJson.put("unselected_items", processUnselectedItemsJsonArray);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS,
                reqJson, new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        transparentLoader.dismiss();
                        try {
                            if (response.getBoolean("message_type")) {
                                onSaveInstantChanges.onSaveInstantChangesSuccessFn(response);
                            } else {
                                if (response.has("relogin")) {
                                    ConnectionRequest.handleRelogin(getActivity());
                                } else {
                                    showProblemToast();
                                }
                            }
                        } catch (JSONException e) {
                            // A reply without message_type throws here, after the loader has
                            // already been dismissed.
                            throw new RuntimeException(e);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                transparentLoader.dismiss();
                showProblemToast();
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }

    /**
     * Asks for one quantity and applies it to all rows or to the selection through
     * updateQtyWithAutoFillToServer, then reloads the visible page.
     */
    private void handleAutoFillQty() {
        final Dialog d = new ShowDialog(getActivity()).getNumberEntryDialog(R.string.qty_long);
        final Button cancelBtn = (Button)d.findViewById(R.id.dialogCanceNumberEntryBtn),
                confirmBtn = (Button) d.findViewById(R.id.dialogConfirmNumberEntryBtn);
        final EditText et = (EditText)d.findViewById(R.id.dialog_number_entry);
        et.requestFocus();
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The scope controls are bound to the number entry dialog itself.
        WorkbenchScope.bind(d, selectedWorkbenchCount());


        d.show();


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qtyVal = et.getText().toString().trim();
                // Empty input just closes the dialog; non-numeric input keeps it open with a field
                // error.
                if (qtyVal.isEmpty()) {
                    d.dismiss();
                    return;
                } else if (!FormatValue.isNumeric(qtyVal)) {
                    et.setError(getString(R.string.numeric_general_warning));
                    return;
                }

                boolean allItemsChecked = WorkbenchScope.isAll(d);
                if (!allItemsChecked && selectedWorkbenchCount() == 0) {
                    showSelectItemWarningToast();
                    return;
                }

                d.dismiss();
                updateQtyWithAutoFillToServer(qtyVal, allItemsChecked, new OnSaveInstantChanges() {
                    @Override
                    public void onSaveInstantChangesSuccessFn(JSONObject response) {
                        int numOfAff;
                        try {
                            // num_of_aff is required; when it is missing the callback throws a
                            // RuntimeException.
                            numOfAff = response.getInt("num_of_aff");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        new ToastDisplayFn(getActivity(), getString(R.string.num_of_updated) + numOfAff,
                                ToastDisplayFn.SUCCESS_MSG).displayToast();
                        resetCurrentVisiblePage();
                        fetchCustomFileItems();
                    }
                });

            }
        });

    }

    /**
     * Builds custom_file_qty_autofill. For a selection, one object with detail id and product id
     * per row; for all rows, an empty array and checkallval 1. The quantity goes unparsed as qty.
     */
    private void updateQtyWithAutoFillToServer(String qtyVal, boolean allItemsChecked, OnSaveInstantChanges onSaveInstantChanges) {
        JSONArray detailIds = new JSONArray();
        if (!allItemsChecked) {
            List<CustomFileItems> selectedCustomFileItems = getCurrentPageVariables().getSelectedCustomFileItemsList();
            for (int i = 0; i < selectedCustomFileItems.size(); ++i) {
                JSONObject eachJson = new JSONObject();
                try {
                    eachJson.put("detail_id", selectedCustomFileItems.get(i).getDetailId());
                    eachJson.put("product_id", selectedCustomFileItems.get(i).getProduct().getpId());
                    detailIds.put(eachJson);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        JSONObject reqJson = FormatValue.getStandardJson(getContext());
        try {
            reqJson.put("action", "custom_file_qty_autofill");
            reqJson.put("file_id", customFileTabs.getTblId());
            reqJson.put("checkallval", allItemsChecked ? 1 : 0);
            reqJson.put("detail_ids", detailIds);
            reqJson.put("qty", qtyVal);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS,
                reqJson, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                transparentLoader.dismiss();
                try {
                    if (response.getBoolean("message_type")) {
                        onSaveInstantChanges.onSaveInstantChangesSuccessFn(response);
                    } else {
                        if (response.has("relogin")) {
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
            public void onErrorResponse(VolleyError e) {
                transparentLoader.dismiss();
                showProblemToast();
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }

    /**
     * The sheet is built once, after the contacts load. Later taps show it again with its previous
     * radio choices and picked contact, since cUserId lives in the first build's closure.
     */
    private void displayPriceAutoFillSelectionView() {
        if (displayAutofillPriceDialog != null) {
            displayAutofillPriceDialog.show();
        } else {
            CustomUser customUser = new CustomUser(getActivity());
            customUser.getCustomUserInfoFromDb(new CustomUser.HandleOnGetCuserList() {
                @Override
                public void onGetCuserList(List<CustomUser> mCustomUserList) {

                    // The contact list is read only for the first build, so contacts added later
                    // do not appear in this sheet.
                    priceAutofillDialogContent = layoutInflater.inflate(R.layout.bottomsheet_customfile_price_autofill, null);
                    genericConfirmButton = layoutInflater.inflate(R.layout.generic_single_button_for_bottomsheet, null);

                    AutoCompleteTextView autocompleteTV = (AutoCompleteTextView) priceAutofillDialogContent.findViewById(R.id.custom_user_list_autocomplete);
                    ArrayAdapter<CustomUser> customUserArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.autocompletetextview_design,
                            mCustomUserList);
                    autocompleteTV.setAdapter(customUserArrayAdapter);

                    displayAutofillPriceDialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.Select_quotation_type),
                            null, priceAutofillDialogContent, genericConfirmButton, 0);

                    Button confirmBtn = (Button) genericConfirmButton.findViewById(R.id.generic_single_btn);
                    confirmBtn.setText(R.string.confirm);
                    displayAutofillPriceDialog.show();
                    // 0 means no contact; it stays set across reopenings of the kept sheet.
                    final int[] cUserId = {0};
                    autocompleteTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            CustomUser selectedCUser = (CustomUser) parent.getItemAtPosition(position);
                            cUserId[0] = selectedCUser.getCuserTblId();
                        }
                    });
                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RadioGroup priceTypeRadioGroup = (RadioGroup) priceAutofillDialogContent.findViewById(R.id.customfile_autofill_price_type_rg);
                            RadioGroup priceIncludeRadioGroup = (RadioGroup) priceAutofillDialogContent.findViewById(R.id.customfile_autofill_price_include_type_rg);
                            RadioGroup productsRadioGroup = (RadioGroup) priceAutofillDialogContent.findViewById(R.id.customfile_autofill_price_products_rg);

                            // The checked radio ids are read at confirm time;
                            // getCheckedRadioButtonId returns -1 when none is checked, which maps
                            // to the defaults below.
                            int idf = priceTypeRadioGroup.getCheckedRadioButtonId();
                            int idsc = priceIncludeRadioGroup.getCheckedRadioButtonId();
                            int idt = productsRadioGroup.getCheckedRadioButtonId();

                            int priceFrom;
                            // Catalog is also the fallback when no source is checked.
                            if (idf == R.id.catalog_price_rb) {
                                priceFrom = PRICE_AUTOFILL_PRICE_FROM_CATALOG;
                            } else if (idf == R.id.customer_price_rb) {
                                priceFrom = PRICE_AUTOFILL_PRICE_FROM_CUSTOMER;
                            } else if (idf == R.id.supplier_price_rb) {
                                priceFrom = PRICE_AUTOFILL_PRICE_FROM_SUPPLIER;
                            }  else {
                                priceFrom = PRICE_AUTOFILL_PRICE_FROM_CATALOG;
                            }

                            // 0 when nothing is checked
                            int priceInclude;
                            if (idsc == R.id.all_price_rb) {
                                priceInclude = PRICE_AUTOFILL_PRICE_INCLUDE_ALL;
                            } else if (idsc == R.id.order_price_rb) {
                                priceInclude = PRICE_AUTOFILL_PRICE_INCLUDE_NON_ZERO;
                            } else {
                                priceInclude = 0;
                            }

                            // 0 when nothing is checked
                            int allSelected;
                            if (idt == R.id.all_products_rb) {
                                allSelected = PRICE_AUTOFILL_PRODUCT_OPTIONS_ALL;
                            } else if (idt == R.id.selected_products_rb) {
                                allSelected = PRICE_AUTOFILL_PRODUCT_OPTIONS_SELECTED;
                            } else {
                                allSelected = 0;
                            }

                            // Restricting to the selection needs at least one selected row on the
                            // visible page.
                            if (allSelected == PRICE_AUTOFILL_PRODUCT_OPTIONS_SELECTED) {
                                List<CustomFileItems> customFileItem = getCurrentPageVariables().getSelectedCustomFileItemsList();
                                if (customFileItem.isEmpty()) {
                                    new ToastDisplayFn(getActivity(), getString(R.string.select_item_or_change_selection),
                                            ToastDisplayFn.WARNING_MSG).displayToast();
                                    return;
                                }
                            }
                            // Stays null unless restricted to the selection; putting a null value
                            // removes the key, so selected_id is then absent from the request.
                            String selectedProductIdString = null;
                            if (allSelected == PRICE_AUTOFILL_PRODUCT_OPTIONS_SELECTED) {
                                selectedProductIdString = getCommaSeparatedProductIds();
                            }

                            // The request goes out when the source is the catalog, or when a
                            // contact is picked for a customer or supplier source. Example:
                            // supplier source with no contact shows no_user_or_catalog_price.
                            if ((!(priceFrom == PRICE_AUTOFILL_PRICE_FROM_CUSTOMER
                                    || priceFrom == PRICE_AUTOFILL_PRICE_FROM_SUPPLIER)) || cUserId[0] != 0) {
                                priceAutoFillValues(priceFrom, priceInclude, allSelected,
                                        selectedProductIdString, cUserId[0], new OnSaveInstantChanges() {
                                            @Override
                                            public void onSaveInstantChangesSuccessFn(JSONObject response) {
                                                try {
                                                    // num_of_rows is required. The sheet closes either
                                                    // way, and the page reloads only when the count is
                                                    // above 0.
                                                    int numOfRows = response.getInt("num_of_rows");
                                                    displayAutofillPriceDialog.dismiss();
                                                    if (numOfRows > 0) {
                                                        new ToastDisplayFn(getActivity(), getString(R.string.num_of_updated) + numOfRows,
                                                                ToastDisplayFn.SUCCESS_MSG).displayToast();
                                                        resetCurrentVisiblePage();
                                                        fetchCustomFileItems();
                                                    } else {
                                                        new ToastDisplayFn(getActivity(), getString(R.string.num_of_updated) + "0",
                                                                ToastDisplayFn.INFO_MSG).displayToast();
                                                    }
                                                    
                                                } catch (JSONException e) {
                                                    throw new RuntimeException(e);
                                                }
                                            }
                                        });
                            } else {
                                new ToastDisplayFn(getActivity(), getString(R.string.no_user_or_catalog_price), ToastDisplayFn.WARNING_MSG)
                                        .displayToast();
                            }

                        }
                    });

                }
            });
        }
    }

    /**
     * Joins the selected rows' product ids with commas and no trailing comma: ids 4, 7 and 9 give
     * "4,7,9", and an empty selection gives an empty string.
     */
    private String getCommaSeparatedProductIds() {
        List<CustomFileItems> customFileItems = getCurrentPageVariables().getSelectedCustomFileItemsList();
        String productIds = "";
        for (int i = 0; i < customFileItems.size(); ++i) {
            Product product = customFileItems.get(i).getProduct();
            if (i == (customFileItems.size() - 1)) {
                productIds += product.getpId();
            } else {
                productIds += product.getpId() + ",";
            }
        }
        return productIds;
    }

    /**
     * Posts custom_file_price_autofill with the three option codes, the optional product id
     * string, the contact id (0 for none) and the file id; successful replies go to the callback,
     * which reads num_of_rows.
     */
    private void priceAutoFillValues(int priceFrom, int priceInclude, int allSelected,
                                     String selectedProductIdString, int cuserId, OnSaveInstantChanges onSaveInstantChanges) {
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "custom_file_price_autofill");
            jsonObject.put("priceFrom", priceFrom);
            jsonObject.put("priceInclude", priceInclude);
            jsonObject.put("allSelected", allSelected);
            jsonObject.put("selected_id", selectedProductIdString);
            jsonObject.put("cuser_id", cuserId);
            jsonObject.put("file_id", customFileTabs.getTblId());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS,
                jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                transparentLoader.dismiss();
                try {
                    if (response.getBoolean("message_type")) {
                        onSaveInstantChanges.onSaveInstantChangesSuccessFn(response);
                    } else {
                        if (response.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            showProblemToast();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                transparentLoader.dismiss();
                showProblemToast();
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }

    /** POSTs the selection (or every row) to {@code custom_file_tab_sum} and shows the totals. */
    private void requestWorkbenchSum(boolean checkall) {
        JSONArray detailids = new JSONArray();
        // For a selection each row sends its detail and product id; for all rows the array stays
        // empty and checkallval is 1.
        if (!checkall) {
            List<CustomFileItems> list = getCurrentPageVariables().getSelectedCustomFileItemsList();
            for (int x = 0; x < list.size(); x++) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("detail_id", list.get(x).getDetailId());
                    obj.put("product_id", list.get(x).getProduct().getpId());
                    detailids.put(obj);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        JSONObject postObj = FormatValue.getStandardJson(getContext());
        try {
            postObj.put("action", "custom_file_tab_sum");
            postObj.put("file_id", customFileTabs.getTblId());
            postObj.put("checkallval", checkall ? 1 : 0);
            postObj.put("detail_ids", detailids);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), postObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                transparentLoader.dismiss();
                // Missing totals default to 0. A reply with message_type false and no relogin
                // shows the select-item warning rather than the problem toast.
                if (reply.optBoolean("message_type", false)) {
                    showSumDialog(
                        reply.optDouble("total_price", 0),
                        reply.optInt("total_item", 0),
                        reply.optDouble("total_qty", 0),
                        reply.optDouble("total_cbm", 0),
                        reply.optDouble("total_net", 0),
                        reply.optDouble("total_gross", 0)
                    );
                } else if (reply.has("relogin")) {
                    ConnectionRequest.handleRelogin(getActivity());
                } else {
                    showSelectItemWarningToast();
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                showProblemToast();
            }
        });
    }

    /** Totals dialog: a key/value TableLayout inside bottomsheet_with_scrollview_without_imageview. */
    private void showSumDialog(double totalPrice, int totalItem, double totalQty,
                               double totalCbm, double totalNet, double totalGross) {
        // Rows in fixed order: price, items, quantity, CBM, net and gross. The doubles go through
        // String.valueOf before stripDouble, so 12.0 is handed over as the text "12.0"; the item
        // count is shown as a plain integer.
        List<KeyValueList> rows = new ArrayList<>();
        rows.add(new KeyValueList(getString(R.string.total_price), FormatValue.stripDouble(String.valueOf(totalPrice))));
        rows.add(new KeyValueList(getString(R.string.total_items), String.valueOf(totalItem)));
        rows.add(new KeyValueList(getString(R.string.total_qty), FormatValue.stripDouble(String.valueOf(totalQty))));
        rows.add(new KeyValueList(getString(R.string.total_cbm), FormatValue.stripDouble(String.valueOf(totalCbm))));
        rows.add(new KeyValueList(getString(R.string.total_net), FormatValue.stripDouble(String.valueOf(totalNet))));
        rows.add(new KeyValueList(getString(R.string.total_gross), FormatValue.stripDouble(String.valueOf(totalGross))));
        // A new sheet is inflated per call, so the table rows do not pile up across openings.
        productSumInfoDialogContent = layoutInflater.inflate(
            R.layout.bottomsheet_with_scrollview_without_imageview, null);
        dialogScrollViewInnerWrapperForSum = productSumInfoDialogContent
            .findViewById(R.id.scrollview_inner_wrapper_linear);
        TableLayout table = dialogScrollViewInnerWrapperForSum
            .findViewById(R.id.bottomsheettablelayout);
        for (int i = 0; i < rows.size(); i++) {
            table.addView(FormatValue.getTableLayout(getActivity(),
                rows.get(i).getKey(), rows.get(i).getValue()));
        }
        displaySumInfoDialog = ShowDialog.getAssignDialog(getActivity(),
            getString(R.string.sum), productSumInfoDialogContent);
        displaySumInfoDialog.show();
    }

    /**
     * Loads one page of this tab from its stored offset, filtered by the search query if one is
     * set, and rebuilds the row adapter on success; the offset and the loading flag are updated
     * from the row count.
     */
    public void fetchCustomFileItems() {
        // Search text is taken only from a non-empty trimmed query; otherwise it stays null.
        String searchText = null;
        if (searchView != null) {
            String q = searchView.getQuery().toString().trim();
            if (!q.isEmpty()) searchText = q;
        }

        JSONObject postObj = FormatValue.getStandardJson(getContext());
        try {
            postObj.put("action", "fetch_custom_file_detail");
            postObj.put("tab", "sel_custom_file_btn");
            // The offset comes from this fragment's own paging object; callers reset it to 0 first
            // for a fresh load.
            postObj.put("from_limit", customFileItemsViewPagerEach.getFromLimit());
            postObj.put("to_limit", TO_LIMIT);
            postObj.put("batch_no", belongId);
            postObj.put("serial_process_id", customFileTabs.getTblId());
            // Putting null removes the key, so a blank search sends no keyword; the guarded put
            // below writes the same value again.
            postObj.put("keyword", searchText);
            if (searchText != null) {
                postObj.put("keyword", searchText);
            }
        } catch (JSONException e) {
            // The swipe spinner is stopped before the exception propagates.
            finishFileTabSwipeRefresh();
            throw new RuntimeException(e);
        }


        // A pull-to-refresh already shows its own spinner, so the overlay appears only for other
        // loads.
        if (!refreshingFromSwipe) {
            mainBinding.incTransparentLoading.progressTransparentWrapper.setVisibility(View.VISIBLE);
        }
        CustomFileItems.fetchCustomFileItems(getContext(), postObj, new CustomFileItems.OnFetchCustomFileItems() {
            @Override
            public void onFetchCustomFileItemsSuccessFn(JSONObject response) {
                finishFileTabSwipeRefresh();
                mainBinding.incTransparentLoading.progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    // A reply with message_type false changes nothing beyond the spinners hidden
                    // above.
                    if (response.getBoolean("message_type")) {
                        int numOfRows = response.getInt("num_of_rows");
                        if (numOfRows > 0) {
                            mainBinding.noCustomfileitemListWarning.setVisibility(View.GONE);
                            // The offset grows by the row count the server reports. Example:
                            // offset 0 and 30 rows gives 30 for the next page.
                            customFileItemsViewPagerEach
                                .setFromLimit(customFileItemsViewPagerEach.getFromLimit() + numOfRows);
                            if (response.has("data")) {
                                JSONArray dataArray = response.getJSONArray("data");
                                if (dataArray.length() > 0) {
                                    for (int x = 0; x < dataArray.length(); x++) {
                                        JSONObject val = dataArray.getJSONObject(x);
                                        customFileItemsViewPagerEach
                                                .getCustomFileItemsList()
                                                .add(CustomFileItems.getCustomFileItemsFromJsonObj(val));
                                    }
                                }
                            }
                            // A new adapter is built on each successful page from this tab's item
                            // list, tab and exchange settings; its callbacks look rows up by
                            // position through itemOnThisTab.
                            adapterCustomFileItemsFragmentRecyclerView =
                                    new AdapterCustomFileItemsFragmentRecyclerView(
                                            getContext(),
                                            customFileItemsViewPagerEach.getCustomFileItemsList(),
                                            customFileTabs,
                                            getExchangeInfoFromAdapter(),
                                            new AdapterCustomFileItemsFragmentRecyclerView.SetActionsCustomFileItems() {
                                        @Override
                                        public void onProductClickFn(View view, int position) {
                                            showProductDetail(position);
                                        }

                                        @Override
                                        public void onCheckBoxSelectedFn(View view, int position, CheckBox checkBox) {
                                            // Keeps the selection list in step with the checkbox,
                                            // then writes the model state back to the checkbox. A
                                            // null row, the progress entry, is ignored.
                                            CustomFileItems cfi = itemOnThisTab(position);
                                            if (cfi == null) return;
                                            if (checkBox.isChecked()) {
                                                customFileItemsViewPagerEach.getSelectedCustomFileItemsList().add(cfi);
                                                cfi.setSelected(true);
                                            } else {
                                                cfi.setSelected(false);
                                                // remove(Object) drops the first equal entry from
                                                // the selection.
                                                customFileItemsViewPagerEach.getSelectedCustomFileItemsList().remove(cfi);
                                            }
                                            checkBox.setChecked(cfi.isSelected());
                                        }

                                        // Quoted price / Qty columns: a tap opens the workbench dialog.
                                        @Override
                                        public void onQuotedPriceClickFn(View view, int position, TextView button) {
                                            showWorkbenchValueDialog(position, true);
                                        }

                                        @Override
                                        public void onQtyClickFn(View view, int position, TextView button) {
                                            showWorkbenchValueDialog(position, false);
                                        }

                                        @Override
                                        public void onCustomerNoteClickFn(View view, int position, TextView button) {
                                            CustomFileItems thisCFI = itemOnThisTab(position);
                                            if (thisCFI == null) return;
                                            String productModel = thisCFI.getProduct().getProductModel().getDisplayValue();
                                            showCustomerNoteSheet(thisCFI, productModel, position, button);
                                        }

                                        @Override
                                        public void onSupplierNoteClickFn(View view, int position, TextView button) {
                                            CustomFileItems thisCFI = itemOnThisTab(position);
                                            if (thisCFI == null) return;
                                            String productModel = thisCFI.getProduct().getProductModel().getDisplayValue();
                                            showSupplierNoteSheet(thisCFI, productModel, position, button);
                                        }

                                        @Override
                                        public void onSupplierConnectIconClickFn(View view, int position) {
                                            CustomFileItems thisCFI = itemOnThisTab(position);
                                            if (thisCFI == null) return;
                                            // The connected-users lookup is keyed by the product
                                            // id, which showConnectedCustomUsersList receives in
                                            // its detailId parameter.
                                            int productId = thisCFI.getProductId();
                                            showConnectedCustomUsersList(productId, position);
                                        }

                                        // Tapping the connected-supplier info opens the same seller list.
                                        @Override
                                        public void onConnectedSupplierInfoClickFn(View view, int position) {
                                            CustomFileItems thisCFI = itemOnThisTab(position);
                                            if (thisCFI == null) return;
                                            int productId = thisCFI.getProductId();
                                            showConnectedCustomUsersList(productId, position);
                                        }

                                        @Override
                                        public void onNegotiationHistoryFn(View view, int position) {
                                            openNegotiationHistory(position);
                                        }

                                        @Override
                                        public void onGuestAdjustmentTapFn(View view, int position,
                                                String field, GuestAdjustment adjustment) {
                                            CustomFileItems thisCFI = itemOnThisTab(position);
                                            if (thisCFI == null) return;
                                            int fileId = thisCFI.getCustomFileId();
                                            // A row with no adjustment has nothing to show.
                                            if (adjustment == null) return;
                                            if (field.equals("guest_added")) {
                                                // Guest-added rows are acknowledged directly, without a dialog.
                                                acknowledgeAdjustment(thisCFI.getDetailId(), field, true,
                                                        position, adjustment, fileId, false);
                                                return;
                                            }
                                            // Other fields open the dialog with accept and dismiss
                                            // buttons.
                                            showGuestAdjustmentDialog(adjustment, thisCFI, position, field, fileId);
                                        }
                                    });
                            customFileItemRecyclerView.setAdapter(adapterCustomFileItemsFragmentRecyclerView);
                            // Guest adjustments are fetched after each new adapter, so their flags
                            // reach it.
                            fetchGuestAdjustments();

                            // A short page means the end of the file: loading stays true and
                            // scrolling stops requesting. A full page of 30 turns paging back on.
                            if (numOfRows < TO_LIMIT) {
                                customFileItemsViewPagerEach.setLoading(true);
                            } else {
                                customFileItemsViewPagerEach.setLoading(false);
                            }
                        } else {
                            // No rows: paging stops and the empty warning shows. The adapter is
                            // told to redraw only when the list is empty, clearing rows left over
                            // from before the reset.
                            customFileItemsViewPagerEach.setLoading(true);
                            mainBinding.noCustomfileitemListWarning.setVisibility(View.VISIBLE);
                            if (customFileItemsViewPagerEach.getCustomFileItemsList().isEmpty()) {
                                refreshRecyclerViewAll();
                            }

                            isAdded();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFetchCustomFileItemsFailureFn(VolleyError error) {
                // Failure hides the empty warning and the loader and shows the retry button, which
                // hides itself and repeats the same request on tap.
                finishFileTabSwipeRefresh();
                mainBinding.noCustomfileitemListWarning.setVisibility(View.GONE);
                mainBinding.incTransparentLoading.progressTransparentWrapper.setVisibility(View.GONE);
                mainBinding.incRetryDialog.reloadImgbtnWrapper.setVisibility(View.VISIBLE);
                mainBinding.incRetryDialog.reloadImgbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainBinding.incRetryDialog.reloadImgbtnWrapper.setVisibility(View.GONE);
                        fetchCustomFileItems();
                    }
                });
            }
        });
    }

    // ===== Add Note (buyer↔supplier thread) =====
    private void showCustomerNoteSheet(CustomFileItems item, String productModel, final int position, final TextView trigger) {
        // Buyer note sheet: builds the sticky dialog with the thread list and composer, loads the
        // thread from the server and posts new notes as supp_buyer 1. The views are stored in the
        // shared note fields, replacing those of any earlier sheet.
        addNoteDialogContent = layoutInflater.inflate(R.layout.bottomsheet_customfileitem_add_note, null);
        stickyBottomNoteAddEdittextButtons = layoutInflater.inflate(
                R.layout.sticky_bottom_add_cust_supp_note_textarea_buttons, null);
        stickyTopTextNoteAdd = layoutInflater.inflate(R.layout.sticky_top_textview, null);

        recyclerViewAddNote = addNoteDialogContent.findViewById(R.id.add_customfileitem_note_recyclerview);
        decorateRecyclerView(recyclerViewAddNote);
        // stackFromEnd keeps the list anchored to the newest entry while it fills.
        pinNoteSheetToLatest(recyclerViewAddNote);

        // The sheet shows the supplier↔buyer thread. Tapping one of your own notes
        // opens the editor, unless the tab has a live counterpart.
        final List<BuyerNoteMessage> threadMessages = new ArrayList<>();
        buyerNoteThreadAdapter = new AdapterBuyerNoteThread(getActivity(), threadMessages,
                msg -> {
                    // Only the user's own notes with a server id open the editor; customer-side
                    // messages and entries without an id are ignored.
                    if (msg.isCustomer() || msg.getNoteId() <= 0) return;
                    if (customFileTabs != null && customFileTabs.hasLiveCounterpart()) {
                        new ToastDisplayFn(getActivity(), getString(R.string.note_edit_blocked_add_new),
                                ToastDisplayFn.WARNING_MSG).displayToast();
                        return;
                    }
                    // The message's note id is matched against the item's notes with supplierBuyer
                    // 1; no match means no editor.
                    CustomFileNote existing = findBuyerNote(item, msg.getNoteId());
                    if (existing != null) showEditNoteDialog(existing, item, position, 1);
                });
        recyclerViewAddNote.setAdapter(buyerNoteThreadAdapter);

        addNoteDialog = ShowDialog.getStickyDialog(getActivity(), productModel, stickyTopTextNoteAdd,
                addNoteDialogContent, stickyBottomNoteAddEdittextButtons, 70);

        // Flash the row's note icon for a just-added note once this dialog closes.
        clearNoteFlash();
        flashArmedNoteWhenSheetCloses(addNoteDialog);

        final EditText editText = stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_note_edittext);
        final Button addCustomerNoteBtn = stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_customernote_btn);
        final View noteProgress = stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_customer_note_progress);
        final TextView stickyTopTextView = stickyTopTextNoteAdd.findViewById(R.id.top_sticky_textview);
        stickyTopTextView.setText(R.string.loading_note_history);
        // The shared composer carries a supplier slot; the customer sheet doesn't use it.
        stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_supplier_note_slot).setVisibility(View.GONE);
        addCustomerNoteBtn.setText(R.string.add);

        addNoteDialog.show();

        // Opening the thread quietly acknowledges a new-note adjustment on this row.
        GuestAdjustment noteOpenAdj = (adapterCustomFileItemsFragmentRecyclerView == null)
                ? null : adapterCustomFileItemsFragmentRecyclerView.getGuestAdjustment(item.getDetailId());
        // Acknowledged silently with accepted 0, so no toast appears, only the row refresh once
        // the server confirms.
        if (noteOpenAdj != null && noteOpenAdj.isNoteIsNew()) {
            acknowledgeAdjustment(item.getDetailId(), "note",
                    false, position, noteOpenAdj, item.getCustomFileId(), true);
        }

        // The header reads loading_note_history until the thread or the fallback sets it.
        fetchBuyerNoteThread(item, threadMessages, stickyTopTextView, recyclerViewAddNote);

        // Blocks a second send while one is in flight; saveNewNote's onFinished resets it on every
        // outcome.
        final boolean[] sending = {false};
        addCustomerNoteBtn.setOnClickListener(v -> {
            if (sending[0]) return;
            String noteStr = editText.getText().toString().trim();
            // Empty text sends nothing and leaves the button enabled.
            if (noteStr.isEmpty()) return;
            sending[0] = true;
            setNoteComposerSending(addCustomerNoteBtn, noteProgress, true);
            saveNewNote(
                    item.getDetailId(),
                    item.getCustomFileId(),
                    1,
                    noteStr,
                    replyFromServer -> {
                        // The reply's data object must hold all six fields. The note is then added
                        // to the item's notes and appended to the open thread as the user's
                        // message.
                        try {
                            JSONObject dataObj = replyFromServer.getJSONObject("data");
                            int id = dataObj.getInt("detail_id");
                            int customFileId = dataObj.getInt("custom_file_id");
                            int customFileDetailId = dataObj.getInt("custom_file_detail_id");
                            String note = dataObj.getString("note");
                            int suppBuyer = dataObj.getInt("supp_buyer");
                            String date = dataObj.getString("date");
                            CustomFileNote newNote = new CustomFileNote(id, note, customFileDetailId, customFileId, suppBuyer, date);
                            item.getCustomFileNoteList().add(newNote);
                            // Show it in the open thread immediately.
                            threadMessages.add(new BuyerNoteMessage("you", note, date, id));
                            buyerNoteThreadAdapter.notifyItemInserted(threadMessages.size() - 1);
                            refreshRecyclerViewWithPosition(position);
                            armNoteFlash(position, R.id.customfileitem_customer_note_wrapper);
                            // Cleared only if the user has not typed anything else while the
                            // request ran.
                            clearNoteEntryIfUnchanged(editText, noteStr);
                            scrollNoteListToEnd(recyclerViewAddNote, threadMessages.size());
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    },
                    () -> {
                        sending[0] = false;
                        setNoteComposerSending(addCustomerNoteBtn, noteProgress, false);
                    });
        });

        // Done or Enter in the field sends through the same click handler, including its guards.
        saveNoteWhenImeDone(editText, addCustomerNoteBtn);
    }

    // Fetches the buyer note thread for this item; on any failure, falls back to showing the plain owner notes.
    private void fetchBuyerNoteThread(final CustomFileItems currentItem,
                                      final List<BuyerNoteMessage> thread,
                                      final TextView stickyTextView,
                                      final RecyclerView list) {
        // Requests get_buyer_note_thread for the item's file and detail id.
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "get_buyer_note_thread");
            jsonObject.put("file_id", currentItem.getCustomFileId());
            jsonObject.put("detail_id", currentItem.getDetailId());
        } catch (JSONException e) {
            // If the request can't even be built, fall back to the plain owner section so the dialog is never left empty.
            showOwnerBuyerNotes(currentItem, thread, stickyTextView, list);
            return;
        }

        ConnectionRequest.OnGetReplyFromServer getReplyFromServer = new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                boolean messageType = reply.optBoolean("message_type", false);
                // A successful reply without a messages key counts as no thread and uses the
                // fallback.
                if (messageType && reply.has("messages")) {
                    thread.clear();
                    JSONArray messages = reply.optJSONArray("messages");
                    if (messages != null) {
                        for (int i = 0; i < messages.length(); i++) {
                            // Entries for which fromJson returns null are skipped.
                            BuyerNoteMessage message = BuyerNoteMessage.fromJson(messages.optJSONObject(i));
                            if (message != null) {
                                thread.add(message);
                            }
                        }
                    }
                    // Sorted here by date text and then note id, so the server's order does not
                    // matter.
                    sortThreadOldestFirst(thread);
                    if (buyerNoteThreadAdapter != null) {
                        buyerNoteThreadAdapter.notifyDataSetChanged();
                    }
                    // If the file was shared at some point (ever_shared flag from the server) but is not shared now,
                    // the header says unshared; a live counterpart makes it read-only.
                    boolean everShared = reply.optBoolean("ever_shared", false);
                    final boolean isUnshared = customFileTabs != null && !customFileTabs.isShared();
                    if (customFileTabs != null && customFileTabs.hasLiveCounterpart()) {
                        stickyTextView.setText(R.string.note_history_read_only);
                    } else if (everShared && isUnshared) {
                        stickyTextView.setText(R.string.note_thread_unshared);
                    } else {
                        stickyTextView.setText(R.string.customer);
                    }
                    // Thread rendered — pin the sheet to the bottom.
                    scrollNoteListToEnd(list, thread.size());
                } else {
                    // No thread in the reply: show the owner's notes instead.
                    showOwnerBuyerNotes(currentItem, thread, stickyTextView, list);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // Even if the thread fetch fails, show the start of the conversation (owner's buyer-facing notes).
                showOwnerBuyerNotes(currentItem, thread, stickyTextView, list);
            }
        };
        // No error display; failures fall back to the owner-notes section.
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject, getReplyFromServer);
    }

    // Fallback thread when the reply fetch fails: just the owner's customer notes for this item.
    private void showOwnerBuyerNotes(CustomFileItems currentItem,
                                     List<BuyerNoteMessage> thread,
                                     TextView stickyTextView,
                                     RecyclerView list) {
        // Rebuilds the thread from the item's own customer notes, each as a "you" message with its
        // note id, then sorts and notifies as the server path does.
        thread.clear();
        for (CustomFileNote note : CustomFileNote.getCustomerNotesFromList(currentItem.getCustomFileNoteList())) {
            thread.add(new BuyerNoteMessage("you", note.getNote(), note.getDate(), note.getDetailId()));
        }
        sortThreadOldestFirst(thread);
        if (buyerNoteThreadAdapter != null) {
            buyerNoteThreadAdapter.notifyDataSetChanged();
        }
        stickyTextView.setText(customFileTabs != null && customFileTabs.hasLiveCounterpart()
                ? R.string.note_history_read_only
                : R.string.customer);
        scrollNoteListToEnd(list, thread.size());
    }

    // Anchors the note list at the newest note.
    private void pinNoteSheetToLatest(RecyclerView list) {
        // Applies only to a LinearLayoutManager, which decorateRecyclerView installs just before
        // this call.
        if (list != null && list.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) list.getLayoutManager()).setStackFromEnd(true);
        }
    }

    /**
     * Posts the first scroll attempt so it runs after the pending layout pass; empty lists and
     * null views are skipped.
     */
    private void scrollNoteListToEnd(RecyclerView list, int itemCount) {
        if (itemCount <= 0 || list == null) {
            return;
        }
        list.post(() -> scrollNoteSheetToBottom(list, 0));
    }

    // Layout settles over a few frames, so the scroll is retried a few times
    // while the list is still attached.
    private void scrollNoteSheetToBottom(RecyclerView list, int attempt) {
        // Stops after attempt 5 or once the list is detached, so at most six attempts run.
        if (!list.isAttachedToWindow() || attempt > 5) {
            return;
        }
        // Scroll the hosting NestedScrollView itself to the feed's true bottom.
        NestedScrollView host = findNoteSheetScroller(list);
        if (host != null && host.getHeight() != 0 && host.getChildCount() != 0) {
            // The target is the child's height minus the viewport, clamped at 0. Example: content
            // 1200 px tall in an 800 px viewport scrolls to 400.
            host.scrollTo(0, Math.max(0, host.getChildAt(0).getHeight() - host.getHeight()));
            // A pass can measure before all item bindings are laid out.
            // Re-scroll if the late settled layout moved our target.
            host.post(() -> {
                if (host.getChildCount() == 0) {
                    return;
                }
                int bottom = Math.max(0, host.getChildAt(0).getHeight() - host.getHeight());
                // If content grew after the scroll, the new bottom is below the scroll position
                // and another attempt follows.
                if (bottom > host.getScrollY() && attempt < 5) {
                    scrollNoteSheetToBottom(list, attempt + 1);
                }
            });
            return;
        }
        // No scroll host found or not measured yet: try again on the next frame.
        list.post(() -> scrollNoteSheetToBottom(list, attempt + 1));
    }

    private NestedScrollView findNoteSheetScroller(View start) {
        // Walks up the parent chain to the nearest NestedScrollView; null if the list is not
        // inside one.
        for (ViewParent p = start.getParent(); p != null; p = p.getParent()) {
            if (p instanceof NestedScrollView) {
                return (NestedScrollView) p;
            }
        }
        return null;
    }

    private void sortNotesOldestFirst(List<CustomFileNote> notes) {
        // Dates are compared as text with null treated as empty, so undated notes sort first; this
        // is chronological only when the dates share one fixed-width, largest-unit-first format.
        // Equal dates fall back to ascending detail id.
        notes.sort((a, b) -> {
            String da = a.getDate() == null ? "" : a.getDate();
            String db = b.getDate() == null ? "" : b.getDate();
            int byDate = da.compareTo(db);
            return byDate != 0 ? byDate : Integer.compare(a.getDetailId(), b.getDetailId());
        });
    }

    private void sortThreadOldestFirst(List<BuyerNoteMessage> thread) {
        // Same ordering as sortNotesOldestFirst, with the message's note id breaking ties.
        thread.sort((a, b) -> {
            String da = a.getDate() == null ? "" : a.getDate();
            String db = b.getDate() == null ? "" : b.getDate();
            int byDate = da.compareTo(db);
            return byDate != 0 ? byDate : Integer.compare(a.getNoteId(), b.getNoteId());
        });
    }

    private CustomFileNote findBuyerNote(CustomFileItems items, int detailId) {
        // Matches on note id and supplierBuyer 1, the value the buyer sheet posts with; the first
        // match wins.
        for (CustomFileNote note : items.getCustomFileNoteList()) {
            if (note.getDetailId() == detailId && note.getSupplierBuyer() == 1) {
                return note;
            }
        }
        return null;
    }

    private void saveNoteWhenImeDone(EditText editText, View sendButton) {
        editText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Sends on the Done action or on Enter key-down; the key-up of the same press returns
            // false, so one press sends once.
            boolean sendAction = actionId == EditorInfo.IME_ACTION_DONE;
            boolean enterKey = keyEvent != null
                    && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            if (!sendAction && !enterKey) {
                return false;
            }
            sendButton.performClick();
            return true;
        });
    }

    private void setNoteComposerSending(View sendButton, View progressBar, boolean sending) {
        // INVISIBLE keeps the button's space in the layout while the progress bar shows; when idle
        // the progress bar is GONE.
        sendButton.setEnabled(!sending);
        sendButton.setVisibility(sending ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(sending ? View.VISIBLE : View.GONE);
    }

    private void clearNoteEntryIfUnchanged(EditText editText, String submittedText) {
        String currentText = editText.getText().toString().trim();
        if (submittedText.equals(currentText)) {
            editText.setText("");
        }
    }

    private void setNoteEditRequestBusy(Button saveButton, View saveProgress, Button deleteButton, Button cancelButton, boolean sending) {
        // Also disables delete and cancel, so the edit dialog cannot be closed or a second request
        // started while one runs.
        setNoteComposerSending(saveButton, saveProgress, sending);
        deleteButton.setEnabled(!sending);
        cancelButton.setEnabled(!sending);
    }

    // Opens a sticky dialog listing the item's supplier notes, with an entry
    // field and add button at the bottom. Tapping a note opens the edit dialog.
    private void showSupplierNoteSheet(CustomFileItems currentItem, String title, int position, TextView noteCountView) {

        // Supplier notes sheet, posting new notes as supp_buyer 2. It shares the note fields with
        // the buyer sheet, so opening one replaces the other's references.
        addNoteDialogContent = layoutInflater.inflate(R.layout.bottomsheet_customfileitem_add_note, null);
        stickyBottomNoteAddEdittextButtons = layoutInflater.inflate(R.layout.sticky_bottom_add_cust_supp_note_textarea_buttons, null);
        stickyTopTextNoteAdd = layoutInflater.inflate(R.layout.sticky_top_textview, null);

        recyclerViewAddNote = addNoteDialogContent.findViewById(R.id.add_customfileitem_note_recyclerview);
        decorateRecyclerView(recyclerViewAddNote);
        pinNoteSheetToLatest(recyclerViewAddNote);

        // supplierNotes is the list given to the adapter; new notes are added both to it and to
        // the item's note list, so the sheet and the row stay in step.
        List<CustomFileNote> supplierNotes = CustomFileNote
                .getSupplierNotesFromList(currentItem.getCustomFileNoteList());
        // Sorted before display so the newest note sits at the bottom, where the sheet scrolls on
        // opening.
        sortNotesOldestFirst(supplierNotes);
        adapterCustomFileNoteEntry = new AdapterCustomFileNoteEntry(getActivity(),
                supplierNotes,
                // item tap opens the edit dialog for that note
                new AdapterCustomFileNoteEntry.OnNoteClickListener() {
                    @Override
                    public void onNoteClick(CustomFileNote note, int noteIndex) {
                        // noteType 2 makes showEditNoteDialog flash the supplier note cell after
                        // an edit.
                        showEditNoteDialog(note, currentItem, position, 2);
                    }
                });
        recyclerViewAddNote.setAdapter(adapterCustomFileNoteEntry);

        addNoteDialog = ShowDialog.getStickyDialog(this.getActivity(), title, stickyTopTextNoteAdd, addNoteDialogContent, stickyBottomNoteAddEdittextButtons, 70);
        clearNoteFlash();
        // flash armed now, shown once the sheet closes
        flashArmedNoteWhenSheetCloses(addNoteDialog);

        TextView supplierTagTextView = stickyTopTextNoteAdd.findViewById(R.id.top_sticky_textview);
        EditText editText = stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_note_edittext);
        Button saveNoteButton = stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_suppliernote_btn);
        View notePostProgress = stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_supplier_note_progress);

        supplierTagTextView.setText(R.string.supplier);
        // Hides the customer slot of the shared composer layout.
        stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_customer_note_slot).setVisibility(View.GONE);
        saveNoteButton.setText(R.string.add);
        addNoteDialog.show();

        // Open or reopen always lands on the newest note.
        scrollNoteListToEnd(recyclerViewAddNote, supplierNotes.size());

        // Guard against rapid double-tap on send creating duplicate notes.
        final boolean[] noteSendInFlight = {false};
        saveNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noteSendInFlight[0]) {
                    return;
                }
                final String submittedText = editText.getText().toString().trim();
                if (submittedText.isEmpty()) {
                    return;
                }
                noteSendInFlight[0] = true;
                setNoteComposerSending(saveNoteButton, notePostProgress, true);
                // 2 marks the note as supplier-side.
                saveNewNote(currentItem.getDetailId(), currentItem.getCustomFileId(), 2, submittedText,
                        new OnSaveInstantChanges() {
                            @Override
                            public void onSaveInstantChangesSuccessFn(JSONObject jsonObject) {
                                try {
                                    JSONObject responseData = jsonObject.getJSONObject("data");
                                    int detailId = responseData.getInt("detail_id");
                                    int customFileId = responseData.getInt("custom_file_id");
                                    int customFileDetailId = responseData.getInt("custom_file_detail_id");
                                    String note = responseData.getString("note");
                                    int supplier_buyer = responseData.getInt("supp_buyer");
                                    String date = responseData.getString("date");
                                    CustomFileNote customFileNote = new CustomFileNote(detailId, note, customFileDetailId, customFileId, supplier_buyer, date);
                                    currentItem.getCustomFileNoteList().add(customFileNote);
                                    supplierNotes.add(customFileNote);
                                    adapterCustomFileNoteEntry
                                            .notifyItemInserted(supplierNotes.size() - 1);
                                    refreshRecyclerViewWithPosition(position);
                                    armNoteFlash(position, R.id.customfileitem_supplier_note_wrapper);
                                    clearNoteEntryIfUnchanged(editText, submittedText);
                                    scrollNoteListToEnd(recyclerViewAddNote, supplierNotes.size());
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        },
                        () -> {
                            noteSendInFlight[0] = false;
                            setNoteComposerSending(saveNoteButton, notePostProgress, false);
                        });
            }
        });
        // also wire IME action so keyboard done/enter does the same
        saveNoteWhenImeDone(editText, saveNoteButton);
    }

    // Opens a dialog prefilled with this note's text; save updates this note,
    // an empty text or the delete button asks to remove it.
    private void showEditNoteDialog(CustomFileNote note, CustomFileItems currentItem, int itemPosition, int noteType) {
        // noteType selects which cell flashes after a save: 1 the customer note, any other value
        // the supplier note.
        String noteText = note.getNote();
        Dialog editNoteDialog = new ShowDialog(getActivity()).getNoteEditDialog(R.string.edit_note, noteText);
        EditText dialogNoteEditText = editNoteDialog.findViewById(R.id.dialog_note_edit_text);
        Button dialogNoteCancelButton = editNoteDialog.findViewById(R.id.dialog_note_cancel_btn);
        Button dialogNoteSaveButton = editNoteDialog.findViewById(R.id.dialog_note_save_btn);
        Button dialogNoteDeleteButton = editNoteDialog.findViewById(R.id.dialog_note_delete_btn);
        View dialogNoteSaveProgress = editNoteDialog.findViewById(R.id.dialog_note_save_progress);
        View dialogNoteDeleteProgress = editNoteDialog.findViewById(R.id.dialog_note_delete_progress);

        // Guard against update or delete double-tap flooding the server.
        final boolean[] noteEditInFlight = {false};

        dialogNoteEditText.requestFocus();
        editNoteDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        editNoteDialog.show();

        dialogNoteCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel is ignored while a request runs, so the dialog stays until the reply
                // returns.
                if (noteEditInFlight[0]) return;
                editNoteDialog.dismiss();
            }
        });

        View.OnClickListener dialogNoteSaveButtonOnClickListener;

        dialogNoteSaveButtonOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noteEditInFlight[0]) return;
                String updatedNoteText = dialogNoteEditText.getText().toString().trim();
                // Saving an emptied note goes through the same confirmation as the delete button.
                if (updatedNoteText.isEmpty()) {
                    confirmRemoveNote(note, currentItem, itemPosition, editNoteDialog,
                            dialogNoteDeleteButton, dialogNoteDeleteProgress,
                            dialogNoteSaveButton, dialogNoteCancelButton, noteEditInFlight);
                    return;
                }
                noteEditInFlight[0] = true;
                setNoteEditRequestBusy(dialogNoteSaveButton, dialogNoteSaveProgress,
                        dialogNoteDeleteButton, dialogNoteCancelButton, true);

                saveNoteUpdate(note, updatedNoteText, new OnSaveInstantChanges() {
                    @Override
                    public void onSaveInstantChangesSuccessFn(JSONObject jsonObject) {
                        // The local text changes only after the server accepts the update.
                        note.setNote(updatedNoteText);
                        if (adapterCustomFileNoteEntry != null) {
                            adapterCustomFileNoteEntry.notifyDataSetChanged();
                        }
                        // update the row in the open reply thread too
                        if (buyerNoteThreadAdapter != null) {
                            buyerNoteThreadAdapter.replaceText(note.getDetailId(), updatedNoteText);
                        }
                        refreshRecyclerViewWithPosition(itemPosition);
                        // The flash plays when the note sheet closes, not when this dialog does.
                        armNoteFlash(itemPosition, noteType == 1
                                ? R.id.customfileitem_customer_note_wrapper
                                : R.id.customfileitem_supplier_note_wrapper);
                        editNoteDialog.dismiss();
                    }
                }, () -> {
                    noteEditInFlight[0] = false;
                    setNoteEditRequestBusy(dialogNoteSaveButton, dialogNoteSaveProgress,
                            dialogNoteDeleteButton, dialogNoteCancelButton, false);
                });
            }
        };

        dialogNoteSaveButton.setOnClickListener(dialogNoteSaveButtonOnClickListener);
        dialogNoteDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noteEditInFlight[0]) return;
                confirmRemoveNote(note, currentItem, itemPosition, editNoteDialog,
                        dialogNoteDeleteButton, dialogNoteDeleteProgress,
                        dialogNoteSaveButton, dialogNoteCancelButton, noteEditInFlight);
            }
        });
    }

    // Confirm gate for note removal; the note is removed by saving it with empty text.
    private void confirmRemoveNote(CustomFileNote note, CustomFileItems currentItem, int itemPosition,
                                   Dialog editNoteDialog,
                                   Button saveBtn, View saveProgress, Button deleteBtn, Button cancelBtn,
                                   boolean[] noteEditInFlight) {
        // The in-flight flag is checked again in the positive button, since a save may have
        // started after the confirmation opened.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.sure_to_delete)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    if (noteEditInFlight[0]) return;
                    noteEditInFlight[0] = true;
                    setNoteEditRequestBusy(saveBtn, saveProgress, deleteBtn, cancelBtn, true);
                    saveNoteUpdate(note, "", new OnSaveInstantChanges() {
                        @Override
                        public void onSaveInstantChangesSuccessFn(JSONObject jsonObject) {
                            // Removed from the item's notes; the adapters are notified and the
                            // note sheet is closed as well, so its lists are rebuilt on the next
                            // opening.
                            currentItem.getCustomFileNoteList().remove(note);
                            if (adapterCustomFileNoteEntry != null) {
                                adapterCustomFileNoteEntry.notifyDataSetChanged();
                            }
                            if (buyerNoteThreadAdapter != null) {
                                buyerNoteThreadAdapter.removeNote(note.getDetailId());
                            }
                            refreshRecyclerViewWithPosition(itemPosition);
                            editNoteDialog.dismiss();
                            // Closing the note sheet fires its dismiss listener, which plays any
                            // flash armed earlier in that sheet.
                            if (addNoteDialog != null && addNoteDialog.isShowing()) {
                                addNoteDialog.dismiss();
                            }
                        }
                    }, () -> {
                        noteEditInFlight[0] = false;
                        setNoteEditRequestBusy(saveBtn, saveProgress, deleteBtn, cancelBtn, false);
                    });
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Shows price history for a product from connected contacts and lets one supplier be linked to
     * the row or unlinked from it. detailId carries the product id passed by the row callbacks;
     * the row itself is found by position.
     */
    private void showConnectedCustomUsersList(int detailId, int position) {
        CustomUsersProductConnected.getCustomUsersProductConnected(getActivity(), detailId, new CustomUsersProductConnected.OnCustomUsersProductConnectedReceived() {
            @Override
            public void onCustomUsersProductConnectedSuccessFn(JSONObject response) {
                List<CustomUsersProductConnected> customUsersProductConnecteds = new ArrayList<>();
                try {
                    if (response.getBoolean("message_type")) {
                        // supp_info is an array of objects, each expanding to zero or more
                        // entries, and all of them are flattened into one list.
                        JSONArray supplierInfo = response.getJSONArray("supp_info");
                        for (int a = 0; a < supplierInfo.length(); a++) {
                            List<CustomUsersProductConnected> customUsersProductConnectedFromJson = CustomUsersProductConnected.getCustomUsersProductConnectedFromJson(supplierInfo.getJSONObject(a));
                            if (customUsersProductConnectedFromJson.size() > 0) {
                                for (int b = 0; b < customUsersProductConnectedFromJson.size(); b++)
                                    customUsersProductConnecteds.add(customUsersProductConnectedFromJson.get(b));
                            }
                        }

                        // No entries, or message_type false, shows no_price_history instead of the
                        // dialog.
                        if (customUsersProductConnecteds.size() > 0) {
                            View contentView = layoutInflater.inflate(R.layout.bottomsheet_cuser_price_history, null);
                            View stickyTop = layoutInflater.inflate(R.layout.sticky_top_price_history_legend, null);
                            View stickyBottom = layoutInflater.inflate(R.layout.sticky_bottom_generic_link_button, null);
                            RecyclerView recyclerViewCuserHistory = (RecyclerView) contentView.findViewById(R.id.cuser_history_recyclerview);
                            decorateRecyclerView(recyclerViewCuserHistory);
                            Dialog cUserHistoryDialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.price_history_title),stickyTop, contentView, stickyBottom, 70);
                            Button confirmBtn = (Button) stickyBottom.findViewById(R.id.connect_selected);
                            AdapterConnectedCusers adapterConnectedCusers = new AdapterConnectedCusers(getActivity(), customUsersProductConnecteds, new AdapterConnectedCusers.OnConnectedCusersClick() {
                                @Override
                                public void onConnectedCusersClickFn(View mView, int pos) {
                                    // User type 1 cannot be selected as a supplier
                                    if (customUsersProductConnecteds.get(pos).getcUserType() == 1) {
                                        new ToastDisplayFn(getActivity(), getString(R.string.select_supplier_warning), ToastDisplayFn.INFO_MSG).displayToast();
                                        return;
                                    }
                                    // Tapping the selected row again clears the selection and
                                    // hides the connect button; tapping another row selects it and
                                    // shows the button.
                                    AdapterConnectedCusers adapter = (AdapterConnectedCusers) recyclerViewCuserHistory.getAdapter();
                                    if (adapter == null) return;
                                    int currentPos = adapter.getSelectedPosition();
                                    if (currentPos == pos) {
                                        adapter.setSelectedPosition(-1);
                                        confirmBtn.setVisibility(View.GONE);
                                    } else {
                                        adapter.setSelectedPosition(pos);
                                        confirmBtn.setVisibility(View.VISIBLE);
                                    }
                                }

                            });
                            adapterConnectedCusers.setAssignmentMode(true);
                            recyclerViewCuserHistory.setAdapter(adapterConnectedCusers);
                            Button disconnectBtn = (Button) stickyBottom.findViewById(R.id.disconnect);
                            // If the row is gone from this tab, the dialog is never shown.
                            CustomFileItems customFileItems = itemOnThisTab(position);
                            if (customFileItems == null) return;
                            // Disconnect is hidden when the row has no linked supplier.
                            if (customFileItems.getCustomFileConnectedSupplier() == null) {
                                disconnectBtn.setVisibility(View.GONE);
                            }

                            confirmBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int adapterSelectedPosition = adapterConnectedCusers.getSelectedPosition();
                                    // A stale or missing selection hides the button without a
                                    // request.
                                    if (adapterSelectedPosition < 0 || adapterSelectedPosition >= customUsersProductConnecteds.size()) {
                                        confirmBtn.setVisibility(View.GONE);
                                        return;
                                    }
                                    CustomUsersProductConnected model = customUsersProductConnecteds.get(adapterSelectedPosition);
                                    CustomFileItems customFileItems = itemOnThisTab(position);
                                    if (customFileItems == null) return;
                                    int cUserProdConId = model.getcUserConnectId();
                                    int domainProdItemId = customFileItems.getDetailId();
                                    // connectSupplier receives the row's detail id, the product id
                                    // and the chosen connection id.
                                    CustomUsersProductConnected.connectSupplier(
                                            getActivity(),
                                            domainProdItemId,
                                            detailId,
                                            cUserProdConId,
                                            new CustomUsersProductConnected.OnCustomUsersProductConnectedReceived() {
                                                @Override
                                                public void onCustomUsersProductConnectedSuccessFn(JSONObject success) {
                                                    try {
                                                        if (success.getBoolean("message_type")) {
                                                            // The new link's record id, date, code and price
                                                            // come from new_connection.supplier_connect_data;
                                                            // the price text goes through stripDouble and a
                                                            // locale-aware parse before it is stored on the row.
                                                            JSONObject newConnection = success.getJSONObject("new_connection").getJSONObject("supplier_connect_data");
                                                            int connectedItemRecordId = newConnection.getInt("supp_connect_item_id");
                                                            String connectedDate = newConnection.getString("connected_date");
                                                            String connectedSuppCode = newConnection.getString("connected_supp_code");
                                                            double connectedPrice = FormatValue.getDoubleFromStringByLocale(FormatValue.stripDouble(newConnection.getString("connected_price")));
                                                            customFileItems.setCustomFileConnectedSupplier(
                                                                    new CustomFileConnectedSupplier(connectedItemRecordId, connectedDate, connectedSuppCode, connectedPrice)
                                                            );
                                                            refreshRecyclerViewWithPosition(position);
                                                            cUserHistoryDialog.dismiss();
                                                            new ToastDisplayFn(getActivity(), getString(R.string.supplier_assign_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                                                        }

                                                    } catch (JSONException e) {
                                                        throw new RuntimeException(e);
                                                    }
                                                }

                                                @Override
                                                public void onCustomUsersProductConnectedFailureFn(VolleyError failed) {
                                                    showProblemToast();
                                                }
                                            }
                                    );
                                }
                            });

                            cUserHistoryDialog.show();
                            ((LinearLayoutManager) recyclerViewCuserHistory.getLayoutManager()).scrollToPosition(0);

                            disconnectBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CustomFileItems customFileItems = itemOnThisTab(position);
                                    // The row is looked up again at tap time and must still have a
                                    // linked supplier; otherwise an info toast shows.
                                    if (customFileItems != null && customFileItems.getCustomFileConnectedSupplier() != null) {
                                        int cusFileItemId = customFileItems.getDetailId();
                                        CustomUsersProductConnected.disconnectSupplier(getActivity(), cusFileItemId, detailId, new CustomUsersProductConnected.OnCustomUsersProductConnectedReceived() {
                                            @Override
                                            public void onCustomUsersProductConnectedSuccessFn(JSONObject disconnectSuccess) {
                                                try {
                                                    if (disconnectSuccess.getBoolean("message_type")) {
                                                        customFileItems.setCustomFileConnectedSupplier(null);
                                                        refreshRecyclerViewWithPosition(position);
                                                        cUserHistoryDialog.dismiss();
                                                        new ToastDisplayFn(getActivity(), getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToast();

                                                    }
                                                } catch (JSONException e) {
                                                    throw new RuntimeException(e);
                                                }
                                            }

                                            @Override
                                            public void onCustomUsersProductConnectedFailureFn(VolleyError disconnectFail) {
                                                showProblemToast();

                                            }
                                        });
                                    } else {
                                        new ToastDisplayFn(getActivity(), getString(R.string.no_connected_supplier), ToastDisplayFn.INFO_MSG).displayToast();

                                    }

                                }
                            });
                        } else {

                            new ToastDisplayFn(getActivity(), getString(R.string.no_price_history), ToastDisplayFn.INFO_MSG).displayToast();

                        }
                    } else {
                        new ToastDisplayFn(getActivity(), getString(R.string.no_price_history), ToastDisplayFn.INFO_MSG).displayToast();

                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


            }

            @Override
            public void onCustomUsersProductConnectedFailureFn(VolleyError failed) {
                showProblemToast();
            }
        });

    }

    /**
     * Fetches more rows for this tab. With null it requests the next page from the stored offset
     * and appends; with an id string it requests from 0 with to_limit set to the number of ids and
     * inserts each returned row at the top.
     */
    private void getMoreData(String search_onClick) {
        int fromLimit = customFileItemsViewPagerEach.getFromLimit();
        String keyword = null;
        if (searchView != null) {
            String query = searchView.getQuery().toString().trim();
            if (!query.isEmpty()) {
                keyword = query;
            }
        }
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "fetch_custom_file_detail");
            jsonObject.put("tab", "sel_custom_file_btn");
            if (search_onClick == null) {
                jsonObject.put("from_limit", fromLimit);
                jsonObject.put("to_limit", TO_LIMIT);
            } else {
                // Example: "5,9" gives two ids, so from_limit "0" and to_limit 2.
                String[] commaSeperatedId = FormatValue.fromStringToArr(search_onClick);
                jsonObject.put("from_limit", "0");
                jsonObject.put("to_limit", commaSeperatedId.length);
            }

            jsonObject.put("batch_no", belongId);
            jsonObject.put("serial_process_id", customFileTabs.getTblId());
            // As in fetchCustomFileItems, a null keyword leaves the key out.
            jsonObject.put("keyword", keyword);
            if (keyword != null)
                jsonObject.put("keyword", keyword);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


        String finalKeyword = keyword;
        CustomFileItems.fetchCustomFileItems(getContext(), jsonObject, new CustomFileItems.OnFetchCustomFileItems() {
            @Override
            public void onFetchCustomFileItemsSuccessFn(JSONObject success) {
                // The trailing placeholder is removed before parsing, and its index is kept so the
                // adapter can later be told exactly what changed.
                int removedPlaceholderAt = -1;
                if (customFileItemsViewPagerEach.getCustomFileItemsList().size() > 0) {
                    CustomFileItems lastItem = customFileItemsViewPagerEach.getCustomFileItemsList().get(customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1);
                    if (lastItem == null) {
                        removedPlaceholderAt = customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1;
                        customFileItemsViewPagerEach.getCustomFileItemsList().remove(removedPlaceholderAt);
                    }
                }

                try {
                    if (success.getBoolean("message_type")) {
                        int numRows = success.getInt("num_of_rows");
                        if (numRows > 0) {
                            // Example: offset 30 and 30 rows gives 60 and keeps paging on; 12 rows
                            // gives 42 and stops it.
                            customFileItemsViewPagerEach.setFromLimit(customFileItemsViewPagerEach.getFromLimit() + numRows);
                            if (success.has("data")) {
                                JSONArray allDataInfo = success.getJSONArray("data");
                                if (allDataInfo.length() > 0) {
                                    for (int i = 0; i < allDataInfo.length(); i++) {
                                        JSONObject filteredJsonObj = allDataInfo.getJSONObject(i);
                                        if (search_onClick == null) {
                                            customFileItemsViewPagerEach.getCustomFileItemsList().add(CustomFileItems.getCustomFileItemsFromJsonObj(filteredJsonObj));
                                        } else {
                                            // Each row is inserted at index 0, so rows end up in
                                            // reverse reply order: a reply of A then B leaves B
                                            // above A.
                                            customFileItemsViewPagerEach.getCustomFileItemsList().add(0, CustomFileItems.getCustomFileItemsFromJsonObj(filteredJsonObj));
                                        }

                                    }
                                }
                            }
                            // A full redraw covers the removed placeholder and every appended or
                            // inserted row.
                            refreshRecyclerViewAll();

                            if (numRows < TO_LIMIT) {
                                customFileItemsViewPagerEach.setLoading(true);
                            } else {
                                customFileItemsViewPagerEach.setLoading(false);
                            }

                        } else {
                            // With no rows, the dropped placeholder row is removed from the list
                            // view and the loading flag is set true.
                            if (removedPlaceholderAt != -1)
                                refreshRecyclerViewRemoveAtPosition(removedPlaceholderAt);
                            customFileItemsViewPagerEach.setLoading(true);
                            // The no-match toast shows once per reset, and only for ordinary
                            // paging with a keyword.
                            if (search_onClick == null && finalKeyword != null && !hasShownNoMoreItemsMessage) {
                                hasShownNoMoreItemsMessage = true;
                                new ToastDisplayFn(getActivity(), getString(R.string.no_product_match_criteria), ToastDisplayFn.INFO_MSG).displayToastShort();

                            }
                        }
                    } else {
                        if (success.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            // On a failed response, a null entry is appended after the last real
                            // item, so the list ends with one placeholder row.
                            CustomFileItems lastItem = customFileItemsViewPagerEach.getCustomFileItemsList().isEmpty() ? null : customFileItemsViewPagerEach.getCustomFileItemsList().get(customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1);
                            // A placeholder is added back only when the list does not already end
                            // with one.
                            if (lastItem != null || customFileItemsViewPagerEach.getCustomFileItemsList().isEmpty()) {
                                customFileItemsViewPagerEach.getCustomFileItemsList().add(null);
                                // A placeholder dropped above is still shown, so only a new one is announced.
                                if (removedPlaceholderAt == -1)
                                    refreshRecyclerViewInsertAtPosition(customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1);
                            }
                            // The reload controls are looked up on the activity, not on this
                            // fragment's view. A placeholder added just now is not laid out yet.
                            ImageButton reloadBtn = (ImageButton) getActivity().findViewById(R.id.reloadBtnListItem);
                            ProgressBar progressCircular = (ProgressBar) getActivity().findViewById(R.id.progress_circular_list_item);
                            // The reload button and spinner are looked up on the activity; if
                            // either is absent, the placeholder stays and no retry is offered.
                            if (reloadBtn == null || progressCircular == null) return;
                            progressCircular.setVisibility(View.GONE);
                            reloadBtn.setVisibility(View.VISIBLE);
                            reloadBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reloadBtn.setVisibility(View.GONE);
                                    progressCircular.setVisibility(View.VISIBLE);
                                    // Retry clears loading so the retried call's reply can set it
                                    // again, and repeats with the same argument.
                                    customFileItemsViewPagerEach.setLoading(false);
                                    getMoreData(search_onClick);
                                }
                            });
                        }
                    }


                } catch (JSONException e) {

                    throw new RuntimeException(e);
                }

            }


            @Override
            public void onFetchCustomFileItemsFailureFn(VolleyError failed) {

                // On a network failure the placeholder is not removed, and the same reload
                // controls are shown.
                ImageButton reloadBtn = (ImageButton) getActivity().findViewById(R.id.reloadBtnListItem);
                ProgressBar progressCircular = (ProgressBar) getActivity().findViewById(R.id.progress_circular_list_item);
                progressCircular.setVisibility(View.GONE);
                reloadBtn.setVisibility(View.VISIBLE);

                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        reloadBtn.setVisibility(View.GONE);
                        progressCircular.setVisibility(View.VISIBLE);
                        customFileItemsViewPagerEach.setLoading(false);
                        getMoreData(search_onClick);
                    }
                });

            }
        });

    }

    /**
     * Posts new_custom_file_note. onFinished runs exactly once on each path, including just before
     * a RuntimeException is thrown, so callers reset their in-flight flags there; the success
     * callback runs only when message_type is true.
     */
    private void saveNewNote(int detailId, int fileId, int supBuyerSwitch, String note, OnSaveInstantChanges onSaveInstanfChanges, Runnable onFinished) {
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "new_custom_file_note");
            jsonObject.put("detail_id", detailId);
            jsonObject.put("file_id", fileId);
            jsonObject.put("note", note);
            jsonObject.put("supp_buyer", supBuyerSwitch);
        } catch (JSONException e) {
            onFinished.run();
            throw new RuntimeException(e);
        }
        JsonObjectRequest past_due = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                boolean success = false;
                try {
                    success = response.getBoolean("message_type");
                } catch (JSONException e) {

                    onFinished.run();
                    throw new RuntimeException(e);
                }
                try {
                    if (success) {
                        onSaveInstanfChanges.onSaveInstantChangesSuccessFn(response);
                    } else {
                        if (response.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            showProblemToast();
                        }
                    }
                } finally {

                    onFinished.run();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    showProblemToast();

                } finally {

                    onFinished.run();
                }
            }
        });
        // 10 s timeout with Volley's default retry count and backoff multiplier.
        past_due.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestSingleton.getInstance(getActivity()).addToRequest(past_due);
    }

    /**
     * Posts update_custom_file_note with the new text as value; an empty value is how
     * confirmRemoveNote deletes a note. onFinally runs once on each path, like onFinished in
     * saveNewNote.
     */
    private void saveNoteUpdate (CustomFileNote note, String newValue, OnSaveInstantChanges onSaveInstantChanges, Runnable onFinally) {

        int noteId = note.getDetailId();
        int cFileId = note.getCustomFileId();

        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "update_custom_file_note");
            jsonObject.put("detail_id", noteId);
            jsonObject.put("custom_file_id", cFileId);
            jsonObject.put("value", newValue);
        } catch (JSONException e) {
            onFinally.run();
            throw new RuntimeException(e);
        }   // End catch

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest (
                Request.Method.POST,
                ConnectionRequest.GENERAL_REQS,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject reply) {
                        boolean messageType;
                        try { messageType = reply.getBoolean("message_type"); }
                        catch (JSONException e) {
                            onFinally.run();
                            throw new RuntimeException(e);
                        }   // End catch
                        try {
                            if (messageType) {
                                onSaveInstantChanges.onSaveInstantChangesSuccessFn(reply);
                            } else if (reply.has("relogin")) {
                                ConnectionRequest.handleRelogin(getActivity());
                            } else if ("note_blocked_shared_use_reply".equals(reply.optString("reason"))) {
                                // The note_blocked_shared_use_reply reason shows the same
                                // note_edit_blocked_add_new warning as the live-counterpart check
                                // in the buyer sheet.
                                new ToastDisplayFn(getActivity(), getString(R.string.note_edit_blocked_add_new), ToastDisplayFn.WARNING_MSG).displayToast();
                            } else {
                                showProblemToast();
                            }   // End inner else
                        } finally {
                            onFinally.run();
                        }   // End finally
                    }   // End onResponse(...)
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        try { showProblemToast(); }
                        finally { onFinally.run(); }
                    }   // End onErrorResponse(...)
                }   // End listener
        );
        // 10 s timeout with one retry and a backoff multiplier of 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);

    }   // End saveNoteUpdate(...)

    /**
     * Posts update_custom_file for one row, with column naming the change (price_update or
     * qty_update from the callers here) and the value as text. The loader is dismissed in both
     * reply handlers before any callback runs.
     */
    private void saveInstantChanges (String property, String value, CustomFileItems item, OnSaveInstantChanges onSaveInstantChanges) {

        int cFileId = item.getCustomFileId();
        int detailId = item.getDetailId();

        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "update_custom_file");
            jsonObject.put("detail_id", detailId);
            jsonObject.put("custom_file_id", cFileId);
            jsonObject.put("column", property);
            jsonObject.put("value", value);
        } catch (JSONException e) { throw new RuntimeException(e); }
        // Logs the request fields, including the value, under the SAVE_INSTANT tag.
        Log.d("SAVE_INSTANT", "action:update_custom_file detail_id:" + detailId + " custom_file_id:" + cFileId + " column:" + property + " value:" + value);

        transparentLoader.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest (
                Request.Method.POST,
                ConnectionRequest.GENERAL_REQS,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject replyFromServer) {
                        Log.d("SAVE_INSTANT", "RESPONSE " + replyFromServer.toString());
                        transparentLoader.dismiss();
                        boolean messageType;
                        // A reply without message_type throws after the loader is gone.
                        try { messageType = replyFromServer.getBoolean("message_type"); }
                        catch (JSONException e) { throw new RuntimeException(e); }
                        if (messageType) {
                            onSaveInstantChanges.onSaveInstantChangesSuccessFn(replyFromServer);
                        } else if (replyFromServer.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            showProblemToast();
                        }   // End if else
                    }   // End onResponse(...)
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        transparentLoader.dismiss();
                        showProblemToast();
                    }   // End onErrorResponse(...)
                }   // End listener
        );
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);

    }   // End saveInstantChanges(...)

    /**
     * Builds the product sheet for a row: main image, up to five gallery thumbnails, then one
     * title and value pair per product column. The pager and content view are kept in fields so
     * image taps can open the gallery within this sheet.
     */
    private void showProductDetail (int position) {

        CustomFileItems customFileItem = itemOnThisTab(position);
        if (customFileItem == null) { return; }

        Product product = customFileItem.getProduct();
        String productName = product.getProductModel().getValueAsString();

        productDetailDialogContent = layoutInflater.inflate(R.layout.bottomsheet_with_scrollview_with_imageview, null);
        viewPager2 = productDetailDialogContent.findViewById(R.id.dialog_product_detail_viewpager);

        dialogScrollViewInnerWrapper = productDetailDialogContent.findViewById(R.id.scrollview_inner_wrapper_linear);
        ImageView imageViewMain;

        String mainImgPath = product.getMainImagePath();
        imageViewMain = productDetailDialogContent.findViewById(R.id.dialog_product_detail_main_image_iv);
        imageViewMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayViewPager(position);
            }
        });
        // An empty path shows the bundled no_image drawable.
        if (mainImgPath.isEmpty()) {
            Glide.with(this).load(R.drawable.no_image).into(imageViewMain);
        } else {
            ImageLoadHelper.loadProductImage(this, mainImgPath, imageViewMain);
        }

        // Example: a product with 8 gallery images fills the five slots with images 0 to 4; with
        // 2, only the first two slots are set.
        for (int i = 0; i < Math.min(product.getGalleryImageList().size(), 5); i++) {
            String path = product.getGalleryImageList().get(i).getThumbPath();
            ImageView imageView = productDetailDialogContent.findViewById(galleryImgIds[i]);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    displayViewPager(position);
                }
            });

            if (path.isEmpty()) {
                Glide.with(this).load(R.drawable.no_image).into(imageView);
            } else {
                ImageLoadHelper.loadProductImage(this, path, imageView);
            }
        }

        List < ProductColumns > productDetailColumnsList = Product.getProductColumnListFromProduct(product);

        for (int i = 0; i < productDetailColumnsList.size(); i++) {
            ProductColumns productDetailColumns = productDetailColumnsList.get(i);
            if (productDetailColumns == null) { continue; }

            String title;
            // A translated column title is preferred when present.
            if (productDetailColumns.getTranslation() != null) {
                title = productDetailColumns.getTranslation();
            } else {
                title = productDetailColumns.getTitle();
            }
            TextView textViewTitle = FormatValue.getTitleTextView(getActivity());
            textViewTitle.setText(title);
            dialogScrollViewInnerWrapper.addView(textViewTitle);

            TextView textViewContent = FormatValue.getContentTextView(getActivity());
            textViewContent.setText(productDetailColumns.getValueAsString());
            dialogScrollViewInnerWrapper.addView(textViewContent);
        }

        displayProductDetailDialog = ShowDialog.getAssignDialog(getActivity(), productName, productDetailDialogContent, 90);
        displayProductDetailDialog.show();

    }   // End showProductDetail(...)

    /**
     * Fills the pager of the product sheet built last; ProductDetailHelper receives the current
     * adapter, and its return value replaces it.
     */
    private void displayViewPager (int positionInTab) {
        CustomFileItems item = itemOnThisTab(positionInTab);
        if (item == null) { return; }
        adapterViewPager = ProductDetailHelper.displayProductImagesInViewPager(this, item.getProduct(), viewPager2, productDetailDialogContent, adapterViewPager);
    }   // End displayViewPager(...)

    private void fetchGuestAdjustments() {
        // Loads the guest adjustments of this file and owner into guestAdjustments and hands the
        // map to the row adapter. Failures are ignored and leave the previous map as it was.
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "get_guest_adjustments");
            jsonObject.put("file_id", customFileTabs.getTblId());
            jsonObject.put("belong_id", belongId);
        } catch (JSONException e) { e.printStackTrace(); }
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject reply) {
                        try {
                            if (reply.getBoolean("message_type") && reply.has("adjustments")) {
                                JSONObject adjustments = reply.getJSONObject("adjustments");
                                // Cleared only after a successful reply that contains adjustments.
                                guestAdjustments.clear();
                                Iterator<String> keys = adjustments.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    // Object keys are detail ids written as text and become the
                                    // map's integer keys; entries for which fromJson returns null
                                    // are skipped.
                                    int detailId = Integer.parseInt(key);
                                    GuestAdjustment adj = GuestAdjustment.fromJson(adjustments.getJSONObject(key));
                                    if (adj != null) {
                                        guestAdjustments.put(detailId, adj);
                                    }
                                }
                                Log.d("ADJ_PARSE", "guestAdjustments size: " + guestAdjustments.size() + " keys: " + guestAdjustments.keySet().toString());
                                if (adapterCustomFileItemsFragmentRecyclerView != null) {
                                    adapterCustomFileItemsFragmentRecyclerView.setGuestAdjustments(guestAdjustments);
                                }
                            }
                        } catch (JSONException e) { e.printStackTrace(); }
                    }
                    @Override
                    public void onFailureFn(VolleyError error) { /* Non-critical, ignore */ }
                });
    }

    // Open the negotiation-history sheet for one row.
    private void openNegotiationHistory(int position) {
        // Opens the change-log sheet straight away with its progress view, then fills it from the
        // server using the supplier-side action.
        if (getActivity() == null) { return; }
        CustomFileItems item = itemOnThisTab(position);
        if (item == null) { return; }

        View sheetContent = LayoutInflater.from(getActivity())
                .inflate(R.layout.linked_share_history_sheet, null);
        RecyclerView historyRecycler = sheetContent.findViewById(R.id.linked_share_history_list);
        TextView emptyText = sheetContent.findViewById(R.id.linked_share_history_empty);
        View progress = sheetContent.findViewById(R.id.linked_share_history_progress);
        historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        AdapterLinkedShareChangeLog historyAdapter = new AdapterLinkedShareChangeLog(getActivity());
        historyRecycler.setAdapter(historyAdapter);

        // Notice pinned above the scrolling history rows.
        View headerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.sticky_top_changelog_notice, null);
        Dialog sheet = ShowDialog.getStickyDialog(getActivity(),
                getString(R.string.changelog_history_title), headerView, sheetContent, null,
                80);
        sheet.show();

        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", LinkedShareChangeLog.Side.SUPPLIER.getAction());
            jsonObject.put("file_id", customFileTabs.getTblId());
            jsonObject.put("detail_id", item.getDetailId());
        } catch (JSONException e) {
            // A request that cannot be built shows the problem text in place of the list.
            progress.setVisibility(View.GONE);
            emptyText.setText(R.string.problem);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }   // End try..catch

        // The base currency is captured now and handed to the entry builder.
        ExchangeFob exchangeFob = getExchangeInfoFromAdapter();
        // Empty when no exchange settings or no base currency are known.
        final String baseCurrency = (exchangeFob != null && exchangeFob.getBaseCurrency() != null)
                ? exchangeFob.getBaseCurrency() : "";
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject reply) {
                        progress.setVisibility(View.GONE);
                        if (reply.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                            return;
                        }   // End if
                        // A reply marked unsuccessful is shown as an empty history rather than as
                        // an error.
                        if (!reply.optBoolean("message_type", false)) {
                            emptyText.setText(R.string.changelog_empty);
                            emptyText.setVisibility(View.VISIBLE);
                            return;
                        }   // End if
                        List<LinkedShareChangeLog.Entry> entries =
                                LinkedShareChangeLog.entriesFrom(getActivity(), reply,
                                        LinkedShareChangeLog.Side.SUPPLIER, baseCurrency);
                        if (entries.isEmpty()) {
                            emptyText.setText(R.string.changelog_empty);
                            emptyText.setVisibility(View.VISIBLE);
                        } else {
                            historyAdapter.setEntries(entries);
                        }   // End if else
                    }   // End onSuccessFn(...)

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        progress.setVisibility(View.GONE);
                        emptyText.setText(R.string.problem);
                        emptyText.setVisibility(View.VISIBLE);
                    }   // End onFailureFn(...)
                });
    }   // End openNegotiationHistory(...)

    // Dialog to enter a price (isPrice) or quantity for one row, showing the guest's offer if any.
    private void showWorkbenchValueDialog (int positionInTab, boolean isPrice) {

        // Only rows still present in this tab open the dialog.
        CustomFileItems item = itemOnThisTab(positionInTab);
        if (item == null) { return; }

        GuestAdjustment adjustment;
        // The guest adjustment comes from the row adapter, so none is shown before the first page
        // has built it.
        if (adapterCustomFileItemsFragmentRecyclerView == null) {
            adjustment = null;
        } else {
            adjustment = adapterCustomFileItemsFragmentRecyclerView.getGuestAdjustment(item.getDetailId());
        }

        View dialogContent = layoutInflater.inflate(R.layout.dialog_workbench_value_entry, null);
        EditText entryField = dialogContent.findViewById(R.id.workbench_value_entry);
        TextView yourLabel = dialogContent.findViewById(R.id.workbench_your_label);
        TextView calculatedField = dialogContent.findViewById(R.id.workbench_value_calculated);
        View guestOfferRow = dialogContent.findViewById(R.id.workbench_guest_offer_row);
        TextView guestLabel = dialogContent.findViewById(R.id.workbench_guest_label);
        TextView guestOfferValue = dialogContent.findViewById(R.id.workbench_guest_offer_value);
        TextView guestQuote = dialogContent.findViewById(R.id.workbench_guest_quote);
        yourLabel.setText(isPrice ? R.string.your_price : R.string.your_quantity);
        guestLabel.setText(R.string.guest_suggestion);
        View rejectButton = dialogContent.findViewById(R.id.workbench_guest_reject_btn);
        View acceptButton = dialogContent.findViewById(R.id.workbench_guest_accept_btn);
        View cancelButton = dialogContent.findViewById(R.id.workbench_value_cancel_btn);
        View okButton = dialogContent.findViewById(R.id.workbench_value_ok_btn);

        // The current value seeds the field unless it reads "0", so a zero value opens blank.
        // originalText is what reject restores and what a rejection must still match at OK.
        String currentValue = FormatValue.stripDouble(String.valueOf(isPrice ? item.getDetailPrice() : item.getDetailQty()));
        if (!currentValue.equals("0")) {
            entryField.setText(currentValue);
            entryField.setSelection(entryField.getText().length());
        }
        String originalText = entryField.getText().toString();
        // The converted preview is shown for prices only; quantities pass an empty string, which
        // hides it.
        bindDialogCalculated(calculatedField, isPrice ? originalText : "");
        if (isPrice) {
            entryField.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    bindDialogCalculated(calculatedField, editable.toString().trim());
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
            });
        }

        // An offer exists only when the adjustment has the matching target: price for the price
        // dialog, quantity for the quantity dialog.
        boolean hasGuestOffer = adjustment != null
                && (isPrice ? adjustment.getTargetPrice() != null : adjustment.getTargetQty() != null);

        // Holds the guest-offer decision made in this dialog, read when OK is tapped.
        String[] priceStatus = {null};
        // For prices, acceptedText is the offer run through acceptedPriceText;
        // confirmedPriceDecision records acceptance only if the confirmed text matches it
        // numerically.
        String acceptedText = hasGuestOffer && isPrice ? acceptedPriceText(adjustment) : "";
        if (hasGuestOffer) {
            guestOfferRow.setVisibility(View.VISIBLE);
            guestOfferValue.setText(isPrice ? acceptedPriceText(adjustment) : formatGuestOffer(adjustment.getTargetQty(), false));
            ExchangeFob exchangeFob = getExchangeInfoFromAdapter();
            // The guest's figure with the display currency is shown next to it when exchange
            // conversion is on.
            if (isPrice && exchangeFob != null && exchangeFob.isCalculated()) {
                guestQuote.setText("\u2248 " + formatGuestOffer(adjustment.getTargetPrice(), true));
                guestQuote.setVisibility(View.VISIBLE);
            }
            // Seeing the offer here acknowledges it quietly.
            if (isPrice ? adjustment.isTargetPriceIsNew() : adjustment.isTargetQtyIsNew()) {
                // Seeing a new offer here sends a silent acknowledgement with accepted 0.
                acknowledgeAdjustment(item.getDetailId(), isPrice ? "target_price" : "target_qty", false,
                        positionInTab, adjustment, item.getCustomFileId(), true);
            }
        }

        // Accept writes the offered value, as stored on the adjustment, into the field; for prices
        // it also marks the decision accepted and updates the preview.
        acceptButton.setOnClickListener(v -> {
            if (adjustment == null) { return; }
            String offered = FormatValue.stripDouble(String.valueOf(isPrice ? adjustment.getTargetPrice() : adjustment.getTargetQty()));
            entryField.setText(offered);
            entryField.setSelection(entryField.getText().length());
            if (isPrice) {
                priceStatus[0] = "accepted";
                bindDialogCalculated(calculatedField, offered);
            }
        });
        // Reject restores the starting text and, for prices, marks the decision rejected.
        rejectButton.setOnClickListener(v -> {
            entryField.setText(originalText);
            if (isPrice) {
                priceStatus[0] = "rejected";
                bindDialogCalculated(calculatedField, originalText);
            }
        });

        Dialog centeredDialog = ShowDialog.getCenteredDialog(getActivity(),
                getString(isPrice ? R.string.price : R.string.qty_long), dialogContent);
        cancelButton.setOnClickListener(v -> centeredDialog.dismiss());
        // priceStatus[0] is read when OK is tapped, so the latest accept or reject is the one
        // used.
        okButton.setOnClickListener(v -> confirmWorkbenchValue(centeredDialog, entryField, item, positionInTab,
                isPrice, priceStatus[0], acceptedText, originalText));
        // Done on the keyboard acts like OK.
        entryField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                okButton.performClick();
                return true;
            }
            return false;
        });
        entryField.requestFocus();
        centeredDialog.show();

    }   // End showWorkbenchValueDialog(...)

    /**
     * Applies a guest suggestion to a value dialog's field: acknowledges a new offer silently,
     * writes the suggested text and, for prices, marks the decision accepted and updates the
     * preview. A null adjustment does nothing; for prices the target price must be set, since
     * acceptedPriceText unboxes it.
     */
    void onWorkbenchValueSuggestionClick(GuestAdjustment ga, boolean isPrice,
                                                  CustomFileItems customFileItems, int position,
                                                  EditText etPrice, String[] priceDecision, TextView tvDialogCalculated,
                                                  View dialogView) {
        if (ga == null) {
            return;
        }

        boolean isNew = isPrice ? ga.isTargetPriceIsNew() : ga.isTargetQtyIsNew();
        if (isNew) {
            String field = isPrice ? "target_price" : "target_qty";
            acknowledgeAdjustment(customFileItems.getDetailId(), field, false, position, ga,
                    customFileItems.getCustomFileId(), true);
        }

        String suggestedText = isPrice
                ? acceptedPriceText(ga)
                : formatGuestOffer(ga.getTargetQty(), false);
        etPrice.setText(suggestedText);
        etPrice.setSelection(etPrice.getText().length());
        if (isPrice) {
            priceDecision[0] = "accepted";
            bindDialogCalculated(tvDialogCalculated, suggestedText);
        }
    }

    /**
     * Saves the entered value unless it is empty or an unchanged price. A guest price decision is
     * recorded only if the confirmed text still matches the value that decision put in the field.
     */
    private void confirmWorkbenchValue(Dialog assignDialog, EditText etPrice,
                                       CustomFileItems customFileItems, int customFIleItemLayoutPosition,
                                       boolean isPrice, String priceDecision, String acceptedPriceValue,
                                       String rejectedPriceValue) {
        String newValue = etPrice.getText().toString().trim();
        String recordedDecision = confirmedPriceDecision(isPrice, priceDecision, newValue,
                acceptedPriceValue, rejectedPriceValue);
        // An empty field saves nothing but still records a matching decision, e.g. a rejection
        // when the row had no value.
        if (newValue.isEmpty()) {
            if (recordedDecision != null) {
                recordGuestPriceDecision(customFileItems.getDetailId(), customFileItems.getCustomFileId(),
                        recordedDecision);
            }
            assignDialog.dismiss();
            return;
        }
        if (!FormatValue.isNumeric(newValue)) {
            etPrice.setError(getString(R.string.numeric_general_warning));
            return;
        }

        // Unchanged-price check: 10.0 stored and "10" entered compare equal, so nothing is saved
        // and only the decision is recorded. Quantities skip this check and are sent even when
        // unchanged.
        String oldValue = String.valueOf(customFileItems.getDetailPrice());
        if (isPrice && sameAmount(newValue, oldValue)) {
            if (recordedDecision != null) {
                recordGuestPriceDecision(customFileItems.getDetailId(), customFileItems.getCustomFileId(),
                        recordedDecision);
            }
            assignDialog.dismiss();
            return;
        }

        assignDialog.dismiss();
        // The column name tells the server which value of the row changes.
        String field = isPrice ? "price_update" : "qty_update";
        saveInstantChanges(field, newValue, customFileItems, jsonObject -> {
            try {
                if (jsonObject.getBoolean("message_type")) {
                    // Read before the model is updated, so the flash shows only when the stored
                    // value changed. Example: quantity 5 entered again as 5 is saved but does not
                    // flash.
                    String previousDisplay = FormatValue.stripDouble(String.valueOf(
                            isPrice ? customFileItems.getDetailPrice() : customFileItems.getDetailQty()));
                    if (isPrice) {
                        customFileItems.setDetailPrice(Double.valueOf(newValue));
                        // Recorded only after the new price has been saved, so a failed save
                        // records no decision.
                        if (recordedDecision != null) {
                            recordGuestPriceDecision(customFileItems.getDetailId(), customFileItems.getCustomFileId(),
                                    recordedDecision);
                        }
                    } else {
                        customFileItems.setDetailQty(Double.valueOf(newValue));
                    }
                    refreshRecyclerViewWithPosition(customFIleItemLayoutPosition);
                    if (!sameAmount(newValue, previousDisplay)) {
                        flashWorkbenchValue(customFIleItemLayoutPosition, isPrice);
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Only price dialogs with a decision return a value. Example: accepted at "12.5" and confirmed
     * with "12.50" returns accepted; editing to 13 returns null.
     */
    private String confirmedPriceDecision(boolean isPrice, String priceDecision, String confirmedPrice,
                                          String acceptedPriceValue, String rejectedPriceValue) {
        if (!isPrice || priceDecision == null) {
            return null;
        }
        if ("accepted".equals(priceDecision) && sameAmount(confirmedPrice, acceptedPriceValue)) {
            return "accepted";
        }
        if ("rejected".equals(priceDecision) && sameAmount(confirmedPrice, rejectedPriceValue)) {
            return "rejected";
        }
        return null;
    }

    /**
     * Nulls count as empty, and two empties are equal. Otherwise both sides are parsed as doubles
     * and compared with Double.compare, so "10" equals "10.00"; if either side fails to parse, the
     * trimmed texts must match exactly.
     */
    private boolean sameAmount(String left, String right) {
        String leftText = left == null ? "" : left.trim();
        String rightText = right == null ? "" : right.trim();
        if (leftText.isEmpty() && rightText.isEmpty()) {
            return true;
        }
        try {
            return Double.compare(Double.parseDouble(leftText), Double.parseDouble(rightText)) == 0;
        } catch (NumberFormatException e) {
            return leftText.equals(rightText);
        }
    }

    /**
     * Sends only accepted or rejected, always for field target_price. A reply not marked
     * successful, or a network failure, shows the problem toast; relogin goes to handleRelogin.
     */
    private void recordGuestPriceDecision(int detailId, int fileId, String status) {
        if (!"accepted".equals(status) && !"rejected".equals(status)) {
            return;
        }

        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "acknowledge_adjustment");
            jsonObject.put("belong_id", belongId);
            jsonObject.put("file_id", fileId);
            jsonObject.put("detail_id", detailId);
            jsonObject.put("field", "target_price");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject jsonObject1) {
                        if (jsonObject1.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                            return;
                        }
                        if (!jsonObject1.optBoolean("message_type", false)) {
                            showProblemToast();
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        showProblemToast();
                    }
                });
    }

    /**
     * Hidden when there is no text, no exchange settings or conversion is off; otherwise shows ≈
     * and the value from CustomFileTabs.calculateFobExchangePrice.
     */
    private void bindDialogCalculated(TextView tvDialogCalculated, String newQty) {
        ExchangeFob exchangeFob = getExchangeInfoFromAdapter();
        if (tvDialogCalculated == null || newQty == null || newQty.isEmpty() ||
                exchangeFob == null || !exchangeFob.isCalculated()) {
            if (tvDialogCalculated != null) {
                tvDialogCalculated.setVisibility(View.GONE);
            }
            return;
        }
        tvDialogCalculated.setText("≈ " + CustomFileTabs.calculateFobExchangePrice(exchangeFob, newQty));
        tvDialogCalculated.setVisibility(View.VISIBLE);
    }

    /**
     * null gives an empty string. With currency requested and known, a currency text longer than
     * one character is followed by a space, and a single character is joined directly, so a code
     * reads "USD 12" and a symbol reads "$12".
     */
    private String formatGuestOffer(Double value, boolean includeCurrency) {
        if (value == null) {
            return "";
        }
        String formatted = FormatValue.stripDouble(String.valueOf(value));
        if (!includeCurrency) {
            return formatted;
        }
        ExchangeFob exchangeFob = getExchangeInfoFromAdapter();
        if (exchangeFob == null || exchangeFob.getCurrency() == null || exchangeFob.getCurrency().isEmpty()) {
            return formatted;
        }
        String currency = exchangeFob.getCurrency();
        return currency.length() > 1 ? currency + " " + formatted : currency + formatted;
    }

    /**
     * The target price must be set, since it is unboxed to double. With conversion on, it is
     * converted back through reverseCalculateRawValue before formatting.
     */
    private String acceptedPriceText(GuestAdjustment ga) {
        ExchangeFob exchangeFob = getExchangeInfoFromAdapter();
        double price = ga.getTargetPrice();
        if (exchangeFob != null && exchangeFob.isCalculated()) {
            return FormatValue.stripDouble(String.valueOf(reverseCalculateRawValue(price, exchangeFob)));
        }
        return FormatValue.stripDouble(String.valueOf(price));
    }

    /**
     * Shows one guest change for a decision: dismiss acknowledges it with accepted 0, accept with
     * accepted 1, and notes get no accept button.
     */
    private void showGuestAdjustmentDialog(GuestAdjustment ga, CustomFileItems customFileItems,
                                           int customFIleItemLayoutPosition, String type, int fileId) {
        View adjView = layoutInflater.inflate(R.layout.dialog_guest_adjustment, null);
        TextView tvTitle = adjView.findViewById(R.id.guest_adj_title_tv);
        TextView tvValue = adjView.findViewById(R.id.guest_adj_value_tv);
        TextView tvCalc = adjView.findViewById(R.id.guest_adj_reverse_calc_tv);
        Button btnAccept = adjView.findViewById(R.id.guest_adj_accept_btn);
        Button btnDismiss = adjView.findViewById(R.id.guest_adj_dismiss_btn);

        if (type.equals("note")) {
            btnAccept.setVisibility(View.GONE);
        }

        ExchangeFob exchangeFob = getExchangeInfoFromAdapter();
        switch (type) {
            case "target_price":
                tvTitle.setText(R.string.guest_suggested_price);
                if (ga.getTargetPrice() != null) {
                    // The value is prefixed with the display currency, or with nothing but a space
                    // when no exchange settings exist.
                    tvValue.setText((exchangeFob != null ? exchangeFob.getCurrency() : "") + " "
                            + FormatValue.stripDouble(String.valueOf(ga.getTargetPrice())));
                    if (exchangeFob != null && exchangeFob.isCalculated()) {
                        // The base-currency figure uses the two-decimal reverse conversion.
                        String baseCurrValue = reverseCalculateToBaseCurrency(ga.getTargetPrice(), exchangeFob);
                        tvCalc.setText("≈ " + exchangeFob.getBaseCurrency() + " " + baseCurrValue);
                        tvCalc.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvValue.setText("-");
                }
                break;
            case "target_qty":
                tvTitle.setText(R.string.guest_suggested_qty);
                tvValue.setText(ga.getTargetQty() != null
                        ? FormatValue.stripDouble(String.valueOf(ga.getTargetQty())) : "-");
                break;
            case "note":
                tvTitle.setText(R.string.guest_note);
                tvValue.setText(ga.getNote() != null ? ga.getNote() : "-");
                break;
            default:
                tvTitle.setText(R.string.guest_suggested);
                tvValue.setText("-");
                break;
        }

        Dialog assignDialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.customer_replied), adjView, 0);

        // Dismiss shows a success toast once the server confirms.
        btnDismiss.setOnClickListener(v -> {
            acknowledgeAdjustment(customFileItems.getDetailId(), type, false, customFIleItemLayoutPosition, ga, fileId, false);
            assignDialog.dismiss();
        });

        btnAccept.setOnClickListener(v -> {
            // With conversion on, the adjustment's target price is replaced in place by its
            // unconverted value before accepting, so acknowledgeAdjustment saves that figure to
            // the row.
            if (type.equals("target_price") && ga.getTargetPrice() != null && exchangeFob != null && exchangeFob.isCalculated()) {
                double rawValue = reverseCalculateRawValue(ga.getTargetPrice(), exchangeFob);
                ga.setTargetPrice(rawValue);
            }
            acknowledgeAdjustment(customFileItems.getDetailId(), type, true, customFIleItemLayoutPosition, ga, fileId, false);
            assignDialog.dismiss();
        });

        assignDialog.show();
    }

    /**
     * Tells the server a guest change was seen. On success it clears that field's new flag; an
     * accepted price or quantity is then saved to the row through saveInstantChanges and copied
     * into the model when that save succeeds. The adjustment is stored back in guestAdjustments
     * and its row redrawn.
     */
    private void acknowledgeAdjustment(int detailId, String field, boolean accepted,
                                       int customFIleItemLayoutPosition, GuestAdjustment ga,
                                       int fileId, boolean silent) {
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "acknowledge_adjustment");
            jsonObject.put("belong_id", belongId);
            jsonObject.put("file_id", fileId);
            jsonObject.put("detail_id", detailId);
            jsonObject.put("field", field);
            jsonObject.put("accepted", accepted ? 1 : 0);
        } catch (JSONException e) {
            // A build failure is only printed; the request is still sent with the keys added so
            // far.
            e.printStackTrace();
        }

        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject jsonObject1) {
                        try {
                            if (jsonObject1.getBoolean("message_type")) {
                                // Fields other than the four named here clear no flag but are
                                // still stored and redrawn.
                                switch (field) {
                                    case "target_qty":
                                        ga.setTargetQtyIsNew(false);
                                        if (accepted && ga.getTargetQty() != null) {
                                            CustomFileItems customFileItem = findItemByDetailId(detailId);
                                            if (customFileItem != null) {
                                                String newQty = FormatValue.stripDouble(String.valueOf(ga.getTargetQty()));
                                                saveInstantChanges("qty_update", newQty, customFileItem, saveResult -> {
                                                    try {
                                                        if (saveResult.getBoolean("message_type")) {
                                                            customFileItem.setDetailQty(ga.getTargetQty());
                                                            int pos = findPositionByDetailId(detailId);
                                                            if (pos != -1) refreshRecyclerViewWithPosition(pos);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                });
                                            }
                                        }
                                        break;
                                    case "target_price":
                                        ga.setTargetPriceIsNew(false);
                                        if (accepted && ga.getTargetPrice() != null) {
                                            CustomFileItems customFileItem = findItemByDetailId(detailId);
                                            if (customFileItem != null) {
                                                String newPrice = FormatValue.stripDouble(String.valueOf(ga.getTargetPrice()));
                                                saveInstantChanges("price_update", newPrice, customFileItem, saveResult -> {
                                                    try {
                                                        if (saveResult.getBoolean("message_type")) {
                                                            customFileItem.setDetailPrice(ga.getTargetPrice());
                                                            int pos = findPositionByDetailId(detailId);
                                                            if (pos != -1) refreshRecyclerViewWithPosition(pos);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                });
                                            }
                                        }
                                        break;
                                    case "guest_added":
                                        ga.setGuestAddedIsNew(false);
                                        break;
                                    case "note":
                                        ga.setNoteIsNew(false);
                                        break;
                                }
                                guestAdjustments.put(detailId, ga);
                                int pos = findPositionByDetailId(detailId);
                                if (pos != -1) {
                                    refreshRecyclerViewWithPosition(pos);
                                }
                                // silent suppresses only the success toast; failures still show
                                // the problem toast.
                                if (!silent) {
                                    new ToastDisplayFn(getActivity(), getString(R.string.update_success),
                                            ToastDisplayFn.SUCCESS_MSG).displayToast();
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        showProblemToast();
                    }
                });
    }

    // Undoes the FOB and rate conversion of a displayed price, formatted to two decimals.
    private String reverseCalculateToBaseCurrency(double targetPrice, ExchangeFob exchangeFob) {
        double amount = exchangeFob.getRate();
        double formula = exchangeFob.getFob();
        String amtSign = exchangeFob.getRateOperator();
        String frmSign = exchangeFob.getFobOperator();

        // A zero factor with operator * returns the price unchanged, which keeps the division
        // below from dividing by zero.
        if ((amtSign.equals("*") && amount == 0.0) || (frmSign.equals("*") && formula == 0.0)) {
            return String.format("%.2f", targetPrice);
        }

        // The FOB step is undone first, then the rate: a * operator is undone by dividing and any
        // other operator by multiplying. Example: rate * 7 and FOB * 1.1 turn 77 into 70 and then
        // 10, returned as "10.00".
        if (frmSign.equals("*")) {
            targetPrice = targetPrice / formula;
        } else {
            targetPrice = targetPrice * formula;
        }

        if (amtSign.equals("*")) {
            targetPrice = targetPrice / amount;
        } else {
            targetPrice = targetPrice * amount;
        }

        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format("%.2f", targetPrice);
    }

    // Undoes the FOB and rate conversion of a displayed price.
    private double reverseCalculateRawValue(double targetPrice, ExchangeFob exchangeFob) {
        // Same steps as reverseCalculateToBaseCurrency without rounding; with rate * 7 and FOB *
        // 1.1, 77 becomes about 10, since floating-point division can leave a tiny remainder.
        double amount = exchangeFob.getRate();
        double formula = exchangeFob.getFob();
        String amtSign = exchangeFob.getRateOperator();
        String frmSign = exchangeFob.getFobOperator();

        if ((amtSign.equals("*") && amount == 0.0) || (frmSign.equals("*") && formula == 0.0)) {
            return targetPrice;
        }

        if (frmSign.equals("*")) {
            targetPrice = targetPrice / formula;
        } else {
            targetPrice = targetPrice * formula;
        }

        if (amtSign.equals("*")) {
            targetPrice = targetPrice / amount;
        } else {
            targetPrice = targetPrice * amount;
        }

        return targetPrice;
    }

    /**
     * Searches this tab's own list, skipping the null progress row; null when no row has that
     * detail id.
     */
    private CustomFileItems findItemByDetailId(int detailId) {
        if (customFileItemsViewPagerEach == null) return null;
        for (CustomFileItems item : customFileItemsViewPagerEach.getCustomFileItemsList()) {
            if (item != null && item.getDetailId() == detailId) return item;
        }
        return null;
    }

    /**
     * Index in this tab's own list, which is the adapter position; -1 when no row has that detail
     * id.
     */
    private int findPositionByDetailId(int detailId) {
        if (customFileItemsViewPagerEach == null) return -1;
        List<CustomFileItems> items = customFileItemsViewPagerEach.getCustomFileItemsList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i).getDetailId() == detailId) return i;
        }
        return -1;
    }

    /**
     * Only the main item list gets a divider. Every list passed in gets a new LinearLayoutManager
     * and setHasFixedSize(true), which tells RecyclerView that content changes do not change its
     * own size.
     */
    private RecyclerView decorateRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getId() == R.id.recyclerview_customfileitems_viewpager_fragment) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

}
