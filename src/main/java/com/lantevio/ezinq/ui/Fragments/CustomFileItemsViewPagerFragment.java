package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.lantevio.ezinq.Data.Adapters.AdapterBuyerNoteThread;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileItemsFragmentRecyclerView;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileNoteEntry;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileTabsDynamic;
import com.lantevio.ezinq.Data.Adapters.AdapterViewPager;
import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.CustomFileItemsViewPagerEach;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.CustomFileViewModel;
import com.lantevio.ezinq.Data.Objects.ExchangeFob;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.GuestAdjustment;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.SwipeRefreshHelper;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.ViewPagerImageItem;
import com.lantevio.ezinq.Data.Objects.WorkbenchScope;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.FragmentCustomFileItemsViewPagerBinding;
import com.lantevio.ezinq.ui.FieldConfirmFlash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CustomFileItemsViewPagerFragment extends Fragment {



    /** Receives the scope picked in the workbench scope sheet: true for all items, false for the selected ones. */
    private interface WorkbenchScopeChoice { void onChosen(boolean all); }

    private static final int EXISTING_ORDER = 0, NEW_ORDER = 1;
    private static final int I_AM_CUSTOMER = 0, I_AM_SUPPLIER = 1, I_AM_TRADESMAN = 2;
    /**
     * Static and not final, so every instance of this fragment shares these values.
     */
    private static int FROM_LIMIT = 0, TO_LIMIT = 30;
    int vPagerPosition = 0, vPagerPositionInitialPosition;
    AdapterViewPager adapterViewPager;
    public CustomFileTabs customFileTabs;
    View productSumInfoDialogContent;
    private RecyclerView customFileItemRecyclerView;
    public LinearLayoutManager linearLayoutManager;
    private AdapterCustomFileItemsFragmentRecyclerView adapterCustomFileItemsFragmentRecyclerView;
    public AdapterCustomFileNoteEntry adapterCustomFileNoteEntry;
    CustomFileViewModel customFileViewModel;
    CustomFileItemsViewPagerEach customFileItemsViewPagerEach;

    private FragmentCustomFileItemsViewPagerBinding mainBinding;
    LayoutInflater layoutInflater;
    View priceAutofillDialogContent, genericConfirmButton, productDetailDialogContent, noteUpdateDialogContent, addNoteDialogContent;
    View stickyBottomNoteAddEdittextButtons, stickyTopTextNoteAdd;
    LinearLayout dialogScrollViewInnerWrapper, dialogScrollViewInnerWrapperForSum;
    RecyclerView recyclerViewAddNote;
    Dialog displayAutofillPriceDialog, displayProductDetailDialog, displaySumInfoDialog, noteUpdateDialog, addNoteDialog, savePriceAsHistoryDialog,transparentLoader;
    ShowDialog loadDialog;
    /**
     * Five gallery image slots in the product detail dialog, in display order.
     */
    int[] galleryImgIds = {R.id.dialog_product_detail_gallery_img_one, R.id.dialog_product_detail_gallery_img_two, R.id.dialog_product_detail_gallery_img_three, R.id.dialog_product_detail_gallery_img_four, R.id.dialog_product_detail_gallery_img_five};
    private SearchView searchView;
    private int belongId;

    private AdapterBuyerNoteThread buyerNoteThreadAdapter;
    ViewPager2 viewPager2;
    ArrayList<ViewPagerImageItem> viewPagerImageItemArrayList;
    /**
     * -1 means no note flash is armed; pendingNoteFlashTargetId uses 0 for the same purpose.
     */
    private int pendingNoteFlashPosition = -1;
    private int pendingNoteFlashTargetId = 0;
    boolean searchViewShowAll = false;
    boolean hasShownNoMoreItemsMessage = false;
    private boolean refreshingFromSwipe = false;
    private Map<Integer, GuestAdjustment> guestAdjustments = new HashMap<>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All four arguments are read without checks; the fragment must be created with a non-null
        // Bundle that has these keys.
        customFileTabs = (CustomFileTabs) getArguments().getSerializable("data");
        vPagerPositionInitialPosition = getArguments().getInt("position");
        belongId = getArguments().getInt("belong_id");
        customFileItemsViewPagerEach = (CustomFileItemsViewPagerEach) getArguments().getParcelable("customfileitem_viewpager_list");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

         // Requires an attached activity; this inflater is later used to build the dialog layouts.
         layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mainBinding = FragmentCustomFileItemsViewPagerBinding.inflate(getLayoutInflater());
        LinearLayout rootview = mainBinding.getRoot();

        // initViews empties this tab's list before resetAdapterPage marks the page as loading from
        // offset 0.
        initViews();
        resetAdapterPage();
        fetchCustomFileItems();
        setHasOptionsMenu(true);
        // Keeps this fragment instance across configuration changes, so its fields and adapters
        // outlive the view.
        setRetainInstance(true);

        customFileItemRecyclerView = mainBinding.recyclerviewCustomfileitemsViewpagerFragment;

        SwipeRefreshHelper.setupSwipeRefresh(mainBinding.swipeRefreshLayout, new SwipeRefreshHelper.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
                refreshOpenFileTabFromSwipe();
            }
        });

        decorateRecyclerView(customFileItemRecyclerView);
        customFileItemRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // This checks this tab's own page state, not the visible page returned by
                // getCurrentPageVariables().
                if (!customFileItemsViewPagerEach.isLoading()) {
                    // The list's last index is the newest row, so paging starts only once that row
                    // is fully on screen; with an empty list this compares against -1.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1) {
                        //Adding Progress bar
                        customFileItemsViewPagerEach.setLoading(true);

                        if (!customFileItemsViewPagerEach.getCustomFileItemsList().isEmpty()) {
                            // A null entry is the progress row; one is appended only when the last
                            // entry is not already null, so repeated scrolls never stack two of
                            // them.
                            if (customFileItemsViewPagerEach.getCustomFileItemsList().get(customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1) != null) {
                                customFileItemsViewPagerEach.getCustomFileItemsList().add(null);
                                refreshRecyclerViewInsertAtPosition(customFileItemsViewPagerEach.getCustomFileItemsList().size() - 1);
                            }
                        }
                        // Null asks for the next page, unlike newAddedTblIds, which passes the
                        // joined new ids.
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
        // A null or empty array does nothing.
        if (jsonArray == null || jsonArray.length() <= 0) return;

        String newAddedIdsString = FormatValue.joinArrayFromJsonArray(jsonArray, ",");

        // New ids are appended only when the adapter exists and rows are already shown; otherwise
        // the visible page is cleared and fetched from the start.
        if (adapterCustomFileItemsFragmentRecyclerView != null && !customFileItemsViewPagerEach.getCustomFileItemsList().isEmpty()) {
            getMoreData(newAddedIdsString);
        }
        else {
            resetCurrentVisiblePage();
            fetchCustomFileItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before reloading, so a single reset request triggers exactly one
        // reload.
        if (getCurrentPageVariables().isReset()){
            getCurrentPageVariables().setReset(false);
            resetCurrentVisiblePage();
            fetchCustomFileItems();
        }

    }

    private void refreshOpenFileTabFromSwipe() {
        // Set before the fetch starts; finishFileTabSwipeRefresh clears it and hides the refresh
        // spinner.
        refreshingFromSwipe = true;
        resetCurrentVisiblePage();
        fetchCustomFileItems();
    }

    private void finishFileTabSwipeRefresh() {
        refreshingFromSwipe = false;
        SwipeRefreshHelper.stopRefreshing(mainBinding.swipeRefreshLayout);
    }

    private void initViews() {

        loadDialog = new ShowDialog(getActivity());
        transparentLoader = loadDialog.getTransparentLoadingDialog();

        // The list comes from the arguments and is emptied here, so rows are shown only after they
        // are fetched again.
        customFileItemsViewPagerEach.getCustomFileItemsList().clear();

    }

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

    private boolean workbenchPageIsEmpty() {
        return getCurrentPageVariables().getCustomFileItemsList().isEmpty();
    }

    private void showEmptyWorkbenchToast() {
        new ToastDisplayFn(getActivity(),
                getString(R.string.no_product_to_save_as_order),
                ToastDisplayFn.WARNING_MSG).displayToast();
    }

    private int selectedWorkbenchCount() {
        return getCurrentPageVariables().getSelectedCustomFileItemsList().size();
    }

    /**
     * Opens the sheet that asks whether to apply to the selected items or to all,
     * and passes the choice on once confirmed.
     */
    private void openWorkbenchScope(WorkbenchScopeChoice choice) {
        View dialogContentView = layoutInflater.inflate(R.layout.bottomsheet_workbench_scope, null);
        View buttonView = layoutInflater.inflate(R.layout.generic_single_button_for_bottomsheet, null);
        WorkbenchScope.bind(dialogContentView, selectedWorkbenchCount());

        Dialog dialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.sum), null,
                dialogContentView, buttonView, 0);
        Button btnCalculate = buttonView.findViewById(R.id.generic_single_btn);
        btnCalculate.setText(R.string.confirm);
        dialog.show();

        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scope and the selected count are read when Confirm is pressed, not when the
                // sheet opens.
                boolean applyToAll = WorkbenchScope.isAll(dialogContentView);
                // Choosing "selected" with nothing selected keeps the sheet open and shows a
                // warning instead of calling the choice.
                if (!applyToAll && selectedWorkbenchCount() == 0) {
                    showSelectItemWarningToast();
                    return;
                }

                // The sheet is dismissed before the callback runs, so any dialog the callback
                // opens does not stack on top of it.
                dialog.dismiss();
                choice.onChosen(applyToAll);
            }
        });
    }

    private void resetAdapterPage() {
        customFileItemsViewPagerEach.setLoading(true);
        customFileItemsViewPagerEach.setFromLimit(0);
        customFileItemsViewPagerEach.getSelectedCustomFileItemsList().clear();
        if (!customFileItemsViewPagerEach.getCustomFileItemsList().isEmpty()) {
            customFileItemsViewPagerEach.getCustomFileItemsList().clear();
        }
    }

    /**
     * Acts on the page currently visible in the host pager, which can differ from this fragment's
     * own customFileItemsViewPagerEach.
     */
    public void resetCurrentVisiblePage() {
        getCurrentPageVariables();
        // Loading stays true so scrolling cannot ask for another page while the reload is pending.
        getCurrentPageVariables().setLoading(true);
        getCurrentPageVariables().setFromLimit(0);
        getCurrentPageVariables().getSelectedCustomFileItemsList().clear();
        // Cleared so the "no more items" message can show again for the new result set.
        hasShownNoMoreItemsMessage = false;
        if (!getCurrentPageVariables().getCustomFileItemsList().isEmpty()) {
            getCurrentPageVariables().getCustomFileItemsList().clear();
        }
    }

    public void updateAdapterExchangeFob(ExchangeFob exchangeFob) {
        if(adapterCustomFileItemsFragmentRecyclerView!=null) adapterCustomFileItemsFragmentRecyclerView.updateExchangeFob(exchangeFob);
    }

    private void refreshRecyclerViewWithPosition(int position) {
        if (adapterCustomFileItemsFragmentRecyclerView != null)
            adapterCustomFileItemsFragmentRecyclerView.notifyItemChanged(position);
    }

    /** Remembers the row position and the field to flash once the note sheet closes. */
    private void armNoteFlash(int recyclerPosition, int targetViewId) {
        pendingNoteFlashPosition = recyclerPosition;
        pendingNoteFlashTargetId = targetViewId;
    }

    private void clearNoteFlash() {
        pendingNoteFlashPosition = -1;
        pendingNoteFlashTargetId = 0;
    }

    /** Plays the note-saved flash only after the editing sheet has closed. */
    private void flashArmedNoteWhenSheetCloses(Dialog sheetDialog) {
        sheetDialog.setOnDismissListener(dialogInterface -> {
            // The pending values are copied and then cleared before any check, so a flash armed
            // for one sheet never plays again on a later dismiss.
            int flashPosition = pendingNoteFlashPosition;
            int targetViewId = pendingNoteFlashTargetId;
            clearNoteFlash();

            // Nothing plays when no flash was armed or when the fragment has already been detached
            // from its context.
            if (flashPosition == -1 || targetViewId == 0 || getContext() == null) return;

            FieldConfirmFlash.playOnRow(customFileItemRecyclerView, flashPosition, targetViewId,
                    getContext().getColor(R.color.workbench_value_green));
        });
    }


    /** Flashes the price or quantity cell of the given row. */
    private void flashWorkbenchValue(int recyclerPosition, boolean isPriceField) {
        // Returns silently when the fragment is detached, because the colour lookup needs a
        // context.
        if (getContext() == null) return;

        // Price cells flash green and quantity cells flash blue.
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

    private int getCurrentVisiblePagePosition() {
        // requireParentFragment throws when there is no parent, and the cast requires the parent
        // to be CustomFileItemsVpHostFragment.
        CustomFileItemsVpHostFragment hostFragment = ((CustomFileItemsVpHostFragment) requireParentFragment());
        return hostFragment.customfileviewPager.getCurrentItem();
    }

    private ExchangeFob getExchangeInfoFromAdapter() {
        // Returns null while the fragment is not added; the exchange data is read from the host's
        // static tab adapter.
        if (isAdded()) {
            CustomFileItemsVpHostFragment hostFragment = ((CustomFileItemsVpHostFragment) requireParentFragment());
            return CustomFileItemsVpHostFragment.adapterCustomFileTabsDynamic.getExchangeFob();
        } else return null;
    }

    private CustomFileItemsViewPagerEach getCurrentPageVariables() {
        return AdapterCustomFileTabsDynamic.getCurrentViewPagerEach(getCurrentVisiblePagePosition());
    }


    /**
     * Gives null for a negative or out-of-range position; a null can also be the progress row at
     * the end of the list.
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


    private CustomFileTabs getVisiblePageTab() {
        return AdapterCustomFileTabsDynamic.getCurrentCustomFileTab(getCurrentVisiblePagePosition());
    }


    /**
     * Uses the given pager position, not the visible page.
     */
    public List<CustomFileItems> getSelectedItemsList(int position) {
        return AdapterCustomFileTabsDynamic.getCurrentViewPagerEach(position).getSelectedCustomFileItemsList();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.customfile_item_action_search) {
            MenuItem searchMenuItem = item;
            searchView = (SearchView) searchMenuItem.getActionView();
            FormatValue.customizeToolbarSearchView(searchView);
            searchView.setQueryHint(getString(R.string.search_product));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    String enteredText = s.trim();

                    // Only a non-blank submit starts a search; it sets searchViewShowAll and
                    // reloads the visible page.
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
                    if (enteredText.isEmpty()) {
                        // Clearing the query reloads the page only after a search has been
                        // submitted; typing and deleting without submitting does nothing.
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
                // The sum is requested only after the scope sheet is confirmed, and only when the
                // visible page has rows.
                openWorkbenchScope(this::requestWorkbenchSum);
            }
            return true;
        }

        if (id == R.id.customfile_item_price_autofill_menuitem) {
            displayPriceAutoFillSelectionView();
            return true;
        }

        if (id == R.id.customfile_item_qty_autofill_menuitem) {

            if (workbenchPageIsEmpty()) {
                showEmptyWorkbenchToast();
            } else {
                handleAutoFillQty();
            }
            return true;
        }

        if (id == R.id.customfile_item_percentage_menuitem) {

            if (workbenchPageIsEmpty()) {
                showEmptyWorkbenchToast();
            } else {
                displayPercentage();
            }
            return true;
        }

        if (id == R.id.customfile_item_select_by_criteria_menuitem) {
            handleSelectByCriteria();
            return true;
        }

        if (id == R.id.customfile_item_delete_selected_menuitem) {
            deleteSelected();
            return true;
        }

        if (id == R.id.customfile_item_move_to_file_menuitem) {
            // Moving needs at least one selected row on the visible page; the other checks here
            // only test whether the page has rows at all.
            if (getCurrentPageVariables().getSelectedCustomFileItemsList().isEmpty()) {
                showSelectItemWarningToast();
            } else {
                moveSelectedItemsToFile();
            }
            return true;
        }

        if (id == R.id.customfile_item_reset_price_menuitem) {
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
            // Unlike the other actions, this checks this tab's own list rather than the visible
            // page's list.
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


}
