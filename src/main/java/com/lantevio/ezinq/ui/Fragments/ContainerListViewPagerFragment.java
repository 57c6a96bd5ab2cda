/*
 * Shows, inside one page of a ViewPager2 host, the boxes already loaded into a container and the
 * boxes still waiting to be loaded. It lets the user load, edit or unload them by packing list.
 * onCreate reads the container and its per-page box holder from the arguments. onCreateView
 * empties the holder's list and starts an asynchronous fetch; the fetch fills the list, builds the
 * adapter, asks the parent fragment for its waiting-to-load boxes, and then calls
 * refreshDockPresentation, which draws every part of the screen. Later actions either hand boxes
 * to the parent (loadTheseBoxes, removeLoadedBox) or post a quantity change to the server, and
 * each path ends in refreshDockPresentation. State shared across methods includes the holder's
 * loaded-box list, the parent's boxWaitingToLoads, the selected row ids and the selected
 * packing-list tab.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterContainerDynamic;
import com.lantevio.ezinq.Data.Adapters.AdapterContainerListRecycler;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ContainerBoxDetails;
import com.lantevio.ezinq.Data.Objects.ContainerBoxWaitingToLoad;
import com.lantevio.ezinq.Data.Objects.ContainerDockList;
import com.lantevio.ezinq.Data.Objects.ContainerListDetails;
import com.lantevio.ezinq.Data.Objects.ContainerListViewPagerEach;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.DialogContainerDockLoadBinding;
import com.lantevio.ezinq.databinding.FragmentContainerListViewPagerBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be created with arguments holding "data" and "container_list_viewpager_data_list", and must
 * live inside a ContainerListVpHostFragment. resetAdapterPage and the fetch callback dereference
 * containerListViewPagerEach without a null check, and getParentFragmentOfThis casts the parent
 * fragment.
 */
public class ContainerListViewPagerFragment extends Fragment {
    /**
     * Stays null until the first successful fetch calls ensureContainerAdapter.
     * refreshDockPresentation and applyBoxSelectionMode check for null before using it.
     */
    AdapterContainerListRecycler adapterContainerListRecycler;
    TextView actionBarTitle, actionBarSubtitle;

    /**
     * Both are built in resetAdapterPage from the activity context, before any request is sent.
     */
    Dialog transparentLoader;
    ShowDialog loadDialog;

    FragmentContainerListViewPagerBinding pageMainBinding;

    /**
     * Supplies the id, document status and order type that go into every request this fragment
     * sends.
     */
    ContainerListDetails containerListDetails;
    ContainerListViewPagerEach containerListViewPagerEach; // each Comany data 0f Container - all box items details of each company
    boolean searchViewShowAll = false;
    private SearchView searchView;
    /**
     * The same list object is handed to the adapter when it is built. Every adapter callback
     * indexes into it by position, so it has to hold the rows the adapter is showing.
     */
    private final List<ContainerBoxDetails> displayRows = new ArrayList<>();
    /**
     * Holds dock row ids rather than positions, so a checked row stays checked across tab switches
     * and refetches. Duplicate ids are never added.
     */
    private final java.util.ArrayList<Long> selectedRowIds = new java.util.ArrayList<>();
    /**
     * -1 is the tag of the "all" tab. refreshDockPresentation puts it back to -1 whenever the
     * chosen packing list no longer appears among the tabs.
     */
    private int selectedPackingListId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, both fields stay null.
        if (getArguments() != null) {
            this.containerListDetails = (ContainerListDetails) getArguments().getSerializable("data");
            this.containerListViewPagerEach = getArguments().getParcelable("container_list_viewpager_data_list");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without the container, so the framework attaches the returned root view itself.
        pageMainBinding = FragmentContainerListViewPagerBinding.inflate(getLayoutInflater());
        initViews();
        // Must run before fetchContainerItems. It creates the loader dialogs and empties the
        // shared box list, so rows from an earlier use of the holder are not shown while the
        // request is still running.
        resetAdapterPage();
        setHasOptionsMenu(true);
        setRetainInstance(true);
        // The request is asynchronous, so the view is returned empty and filled in later by the
        // success callback.
        fetchContainerItems();

        return pageMainBinding.getRoot();
    }

    private void initViews() {
        // This button is shown by renderPackingStatus only when a specific packing list is
        // selected and it still has cartons left.
        pageMainBinding.dockLoadAllRemaining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLoadAllRemaining();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * requireParentFragment throws IllegalStateException when there is no parent fragment. The
     * cast throws ClassCastException when the parent is of another type.
     */
    private ContainerListVpHostFragment getParentFragmentOfThis() {
        return (ContainerListVpHostFragment) requireParentFragment();
    }

    /**
     * Reads the selection from a static lookup in AdapterContainerDynamic, keyed by the pager's
     * current item. It does not read this fragment's own selectedRowIds.
     */
    private List<ContainerBoxDetails> getSelectedBoxDetailsList() {
        return AdapterContainerDynamic.getCurrentViewPagerEach(getCurrentVisiblePagePosition()).getSelectedBoxDetails();
    }

    private List<ContainerBoxDetails> getBoxDetailsList() {
        return containerListViewPagerEach.getContainerBoxDetailsList();
    }

    /**
     * Returns the page the host pager is showing now, which is not necessarily this fragment's
     * page.
     */
    private int getCurrentVisiblePagePosition() {
        return ((ContainerListVpHostFragment) requireParentFragment()).fragmentContainerListBinding.containerViewpager2.getCurrentItem();
    }

    private void refreshRecyclerViewAll() {
        refreshDockPresentation();
    }

    /**
     * Rebuilds the whole dock presentation in the same way as refreshRecyclerViewAll.
     */
    private void refreshRecyclerViewWithPosition(int position) {
        refreshDockPresentation();
    }

    /**
     * Sums the loaded figures of every box passed in and writes the four totals. Callers pass the
     * full loaded list, not only the rows visible under the selected tab. A null list writes a
     * plain "0" without going through FormatValue.
     */
    public void calcCompanyTotalInfo(List<ContainerBoxDetails> boxDetails) {
        if (boxDetails != null) {
            int totalLoadedCtn = 0;
            double totalLoadedGross = 0;
            double totalLoadedCbm = 0;
            double totalLoadedQty = 0;
            // Example: for boxes with loaded cartons 2.7 and 3.0, the carton total is 5, because
            // each value is truncated before it is added. Gross, cbm and quantity keep their
            // fractions.
            for (int i = 0; i < boxDetails.size(); i++) {
                double eachLoadedCtn = boxDetails.get(i).getLoadedCtn();
                double eachLoadedGross = boxDetails.get(i).getLoadedGross();
                double eachLoadedCbm = boxDetails.get(i).getLoadedCbm();
                double eachLoadedQty = boxDetails.get(i).getLoadedProductQty();

                // cartons are counted as whole numbers per box
                totalLoadedCtn += (int) eachLoadedCtn;
                totalLoadedGross += eachLoadedGross;
                totalLoadedCbm += eachLoadedCbm;
                totalLoadedQty += eachLoadedQty;

            }
            // The totals are turned into text with String.valueOf, for example "15.0", and then
            // passed through FormatValue.stripDouble.
            pageMainBinding.containerTotalGrossTv.setText(FormatValue.stripDouble(String.valueOf(totalLoadedGross)));
            pageMainBinding.containerTotalCbmTv.setText(FormatValue.stripDouble(String.valueOf(totalLoadedCbm)));
            pageMainBinding.containerTotalCtnTv.setText(FormatValue.stripDouble(String.valueOf(totalLoadedCtn)));
            pageMainBinding.containerTotalQtyTv.setText(FormatValue.stripDouble(String.valueOf(totalLoadedQty)));

        } else {
            pageMainBinding.containerTotalGrossTv.setText(String.valueOf(0));
            pageMainBinding.containerTotalCbmTv.setText(String.valueOf(0));
            pageMainBinding.containerTotalCtnTv.setText(String.valueOf(0));
            pageMainBinding.containerTotalQtyTv.setText(String.valueOf(0));
        }
    }

    private void resetAdapterPage() {
        // Runs on each onCreateView, so every view creation gets new dialog objects.
        this.loadDialog = new ShowDialog(getActivity());
        this.transparentLoader = this.loadDialog.getTransparentLoadingDialog();

        // clear() acts on the list object held by containerListViewPagerEach, so any other code
        // holding that same list sees it empty as well.
        this.containerListViewPagerEach.getContainerBoxDetailsList().clear();

    }

    public void fetchContainerItems() {
        if (searchView != null) {
            searchView.getQuery().toString().trim().isEmpty();
        }

        // Starts from the standard request fields from FormatValue and adds the action and the
        // three container fields. A JSONException from put is rethrown unchecked.
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "get_container_list_items");
            jsonObject.put("container_id", this.containerListDetails.getId());
            jsonObject.put("document_status", this.containerListDetails.getDocStatus());
            jsonObject.put("order_type", this.containerListDetails.getOrderType());

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        ContainerBoxDetails.fetchContainerListItems(getContext(), jsonObject, new ContainerBoxDetails.OnConItemsGet() {
            @Override
            public void onGettingConItemsSuccessFn(JSONObject postResult) {
                // The response can arrive after the fragment has been detached. In that case it is
                // dropped so that nothing touches a missing context or view.
                if (getContext() == null) {
                    return;
                }
                try {
                    // Rows are collected into a new list and de-duplicated by dock row id before
                    // the shared list is replaced. Example: server rows with dock ids 7, 9, 7 give
                    // the list 7, 9. When "box_exist" is false, the shared list ends up empty.
                    List<ContainerBoxDetails> serverBoxes = new ArrayList<>();
                    if (postResult.getBoolean("box_exist")) {
                        JSONObject boxInfo = postResult.getJSONObject("box");
                        JSONArray boxDataArr = boxInfo.getJSONArray("box_data_arr");
                        for (int i = 0; i < boxDataArr.length(); i++) {
                            ContainerBoxDetails boxFromServer =
                                    ContainerBoxDetails.getBoxFromJsonObj(boxDataArr.getJSONObject(i));
                            if (!rowAlreadyLoaded(serverBoxes, boxFromServer)) {
                                serverBoxes.add(boxFromServer);
                            }
                        }
                    }

                    // The list is replaced in place rather than swapped for a new one, because the
                    // holder's list object is what the rest of the fragment reads.
                    containerListViewPagerEach.getContainerBoxDetailsList().clear();
                    containerListViewPagerEach.getContainerBoxDetailsList().addAll(serverBoxes);

                    // The adapter is ensured only after the data is in place.
                    // refreshDockPresentation waits for the parent's ensureBoxesToLoad callback,
                    // because tabs, the rows shown and the carton sums all need the parent's
                    // boxWaitingToLoads.
                    ensureContainerAdapter();
                    getParentFragmentOfThis().ensureBoxesToLoad(new ContainerListVpHostFragment.OnGetBoxesToLoad() {
                        @Override
                        public void onGetBoxesToLoadSuccessFn(List<ContainerBoxWaitingToLoad> boxesFromServerToLoad) {
                            refreshDockPresentation();
                        }
                    });
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            // On failure nothing is changed: the current rows and screen stay as they are, and no
            // message is shown.
            @Override
            public void onGettingConItemsFailureFn(VolleyError error) {
            }
        });
    }

    private void ensureContainerAdapter() {
        // The adapter is built once and attached once per RecyclerView. Attaching only once also
        // stops decorateRecyclerView adding a second divider, since it adds a new decoration on
        // every call.
        if (adapterContainerListRecycler != null) {
            if (pageMainBinding.recyclerContainerList.getAdapter() != adapterContainerListRecycler) {
                pageMainBinding.recyclerContainerList.setAdapter(adapterContainerListRecycler);
                decorateRecyclerView(pageMainBinding.recyclerContainerList);
            }
            return;
        }
        // Every callback below checks the position against displayRows and ignores out-of-range
        // values such as -1.
        adapterContainerListRecycler = new AdapterContainerListRecycler(getContext(), displayRows,
                new AdapterContainerListRecycler.SetActionsPackingItems() {
                    @Override
                    public void onCheckBoxClickedFn(CheckBox checkBox, View view, int position) {
                        if (position < 0 || position >= displayRows.size()) {
                            return;
                        }
                        ContainerBoxDetails row = displayRows.get(position);
                        // Selection is keyed by dockRowId, so it is kept when the row moves or is
                        // hidden by another tab.
                        long dockId = row.dockRowId();
                        boolean isSelect = checkBox.isChecked();
                        if (isSelect) {
                            if (!selectedRowIds.contains(dockId)) {
                                selectedRowIds.add(dockId);
                            }
                        } else {
                            // dockId is a long, which cannot narrow to the int index overload, so
                            // it is boxed and remove(Object) deletes it by value.
                            selectedRowIds.remove(dockId);
                        }
                        row.setSelected(isSelect);
                        // Invalidating the options menu lets the host redraw any menu item that
                        // depends on the selection count.
                        adapterContainerListRecycler.refreshSelectionChecks();
                        if (getActivity() != null) {
                            getActivity().invalidateOptionsMenu();
                        }
                    }

                    @Override
                    public void onBoxDataClickedFn(View view, int position) {
                        if (position < 0 || position >= displayRows.size()) {
                            return;
                        }
                        getParentFragmentOfThis().showBoxDetailForDockRow(displayRows.get(position));
                    }

                    @Override
                    public void onLoadButtonClickedFn(View view, int position) {
                        if (position < 0 || position >= displayRows.size()) {
                            return;
                        }
                        ContainerBoxDetails row = displayRows.get(position);
                        // A row with cartons left opens the quantity sheet. A row with nothing
                        // left that belongs to a container asks to be unloaded. Example: leftLoad
                        // 0 with container detail id 0 does nothing.
                        if (row.getLeftLoad() > 0) {
                            openDockSheet(position);
                        } else if (row.getContainerDetailTableDetailId() != 0) {
                            confirmUnload(row, null);
                        }
                    }
                });
        pageMainBinding.recyclerContainerList.setAdapter(adapterContainerListRecycler);
        decorateRecyclerView(pageMainBinding.recyclerContainerList);
    }

    /**
     * Central redraw, used after every fetch, tab click and server update. It returns early before
     * the view exists, when the holder is missing, or once the fragment is detached.
     */
    public void refreshDockPresentation() {
        if (pageMainBinding == null || containerListViewPagerEach == null || getContext() == null) {
            return;
        }

        List<ContainerBoxDetails> loadedList = containerListViewPagerEach.getContainerBoxDetailsList();
        List<ContainerBoxWaitingToLoad> remaining =
                getParentFragmentOfThis().boxWaitingToLoads;

        // Tabs are built from both loaded and waiting boxes. A selected packing list that has
        // vanished from both falls back to -1, so the screen never filters on a list that has no
        // tab.
        List<ContainerDockList.PackTab> tabs = ContainerDockList.packingTabs(loadedList, remaining);
        if (!ContainerDockList.containsPackingList(tabs, selectedPackingListId)) {
            selectedPackingListId = -1;
        }

        // Each visible row gets its selected flag back from selectedRowIds. The row objects
        // themselves may be new after a fetch, but their ids carry the selection.
        List<ContainerBoxDetails> visible = ContainerDockList.visibleRows(loadedList, remaining, selectedPackingListId);
        for (int j = 0; j < visible.size(); j++) {
            ContainerBoxDetails row = visible.get(j);
            row.setSelected(selectedRowIds.contains(row.dockRowId()));
        }

        // Before the adapter exists, the rows are copied straight into displayRows. The adapter
        // built later from that same list then starts with them.
        if (adapterContainerListRecycler != null) {
            adapterContainerListRecycler.setBoxSelectionMode(getParentFragmentOfThis().boxSelectionMode);
            adapterContainerListRecycler.submitRows(visible);
        } else {
            displayRows.clear();
            displayRows.addAll(visible);
        }

        renderPackingTabs(tabs, loadedList, remaining);
        renderPackingStatus(loadedList, remaining);
        calcCompanyTotalInfo(loadedList);

        // The empty-state check reads displayRows, the list given to the adapter, rather than the
        // local visible list.
        if (displayRows.isEmpty()) {
            pageMainBinding.noItemListWarning.setVisibility(View.VISIBLE);
            pageMainBinding.recyclerContainerList.setVisibility(View.GONE);
        } else {
            pageMainBinding.noItemListWarning.setVisibility(View.GONE);
            pageMainBinding.recyclerContainerList.setVisibility(View.VISIBLE);
        }

        // The menu is invalidated here only in selection mode, where the selection count shown can
        // change after a redraw.
        if (getParentFragmentOfThis().boxSelectionMode && getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Counts only selected ids that belong to rows currently in displayRows. Example: with three
     * ids selected and one of them on a hidden tab, the result is 2.
     */
    public int selectedBoxCount() {
        int count = 0;
        for (int i = 0; i < displayRows.size(); i++) {
            ContainerBoxDetails row = displayRows.get(i);
            if (selectedRowIds.contains(row.dockRowId())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Only the ids are cleared. Row flags follow on the next refreshDockPresentation, which
     * rebuilds them from selectedRowIds.
     */
    public void clearBoxSelection() {
        selectedRowIds.clear();
    }

    /**
     * Turning the mode off clears both the ids and each displayed row's flag. Turning it on keeps
     * any earlier selection.
     */
    public void applyBoxSelectionMode(boolean enabled) {
        if (!enabled) {
            selectedRowIds.clear();
            for (int i = 0; i < displayRows.size(); i++) {
                displayRows.get(i).setSelected(false);
            }
        }
        if (adapterContainerListRecycler != null) {
            adapterContainerListRecycler.setBoxSelectionMode(enabled);
        }
    }

    /**
     * Builds a full-load request from the selected rows that are on screen and still have cartons
     * left. Each row asks for its whole leftLoad, and only one entry is kept per box table id.
     * Example: two selected rows for box 5 with 4 left give a single entry for box 5 with quantity
     * 4.
     */
    public List<ContainerBoxWaitingToLoad> selectedBoxesForFullLoad() {
        List<ContainerBoxWaitingToLoad> boxes = new ArrayList<>();
        List<Integer> addedBoxIds = new ArrayList<>();
        for (int i = 0; i < displayRows.size(); i++) {
            ContainerBoxDetails row = displayRows.get(i);
            if (!selectedRowIds.contains(row.dockRowId()) || row.getLeftLoad() <= 0) {
                continue;
            }
            if (addedBoxIds.contains(row.getBoxTableDetailId())) {
                continue;
            }
            addedBoxIds.add(row.getBoxTableDetailId());
            boxes.add(waitingBoxForLoad(row, row.getLeftLoad()));
        }
        return boxes;
    }

    /**
     * Walks the full loaded list rather than displayRows, so selected rows on hidden tabs are
     * included. Rows without a container detail id (0) are skipped. Each container detail id
     * appears only once in the result.
     */
    public List<ContainerBoxDetails> selectedLoadedBoxes() {
        List<ContainerBoxDetails> loadedRows = new ArrayList<>();
        if (containerListViewPagerEach == null) {
            return loadedRows;
        }
        List<Integer> tableDetailIds = new ArrayList<>();
        List<ContainerBoxDetails> dataRows = containerListViewPagerEach.getContainerBoxDetailsList();
        for (int i = 0; i < dataRows.size(); i++) {
            ContainerBoxDetails row = dataRows.get(i);
            int tableDetailId = row.getContainerDetailTableDetailId();
            if (tableDetailId == 0 || !selectedRowIds.contains(row.dockRowId())) {
                continue;
            }
            if (tableDetailIds.contains(tableDetailId)) {
                continue;
            }
            tableDetailIds.add(tableDetailId);
            loadedRows.add(row);
        }
        return loadedRows;
    }

    /**
     * A null row counts as already present, so the fetch loop drops it.
     */
    private static boolean rowAlreadyLoaded(List<ContainerBoxDetails> rows, ContainerBoxDetails row) {
        if (row == null) {
            return true;
        }
        long id = row.dockRowId();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).dockRowId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tab views are rebuilt only when the packing-list ids or their order have changed; otherwise
     * the existing views are just restyled. The "all" tab always comes first with tag -1.
     */
    private void renderPackingTabs(List<ContainerDockList.PackTab> tabs,
                                   List<ContainerBoxDetails> loadedList,
                                   List<ContainerBoxWaitingToLoad> remaining) {
        LinearLayout tabRow = pageMainBinding.dockPackTabRow;
        if (!packingTabsMatch(tabRow, tabs)) {
            tabRow.removeAllViews();
            addPackingTab(tabRow, -1, getString(R.string.dock_all));
            for (int i = 0; i < tabs.size(); i++) {
                ContainerDockList.PackTab tab = tabs.get(i);
                addPackingTab(tabRow, tab.packingListId, tab.company);
            }
        }
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            TextView tab = (TextView) tabRow.getChildAt(i);
            // The tag was stored as a boxed int in addPackingTab, so it unboxes back to the
            // packing-list id.
            int tabId = (int) tab.getTag();
            // The "all" tab is never styled as fully loaded.
            boolean fullyLoaded = tabId != -1 && companyFullyLoaded(loadedList, remaining, tabId);
            stylePackingTab(tab, tabId == selectedPackingListId, fullyLoaded);
        }
    }

    /**
     * Matches only when there is one child more than there are tabs, the first child's tag is -1,
     * and each following tag equals the packing-list id at the same index.
     */
    private boolean packingTabsMatch(LinearLayout tabRow, List<ContainerDockList.PackTab> tabs) {
        if (tabRow.getChildCount() != tabs.size() + 1) {
            return false;
        }
        if (!Integer.valueOf(-1).equals(tabRow.getChildAt(0).getTag())) {
            return false;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (!tabs.get(i).packingListId.equals(tabRow.getChildAt(i + 1).getTag())) {
                return false;
            }
        }
        return true;
    }

    /**
     * A packing list counts as fully loaded when it has at least one box in either list and its
     * summed left cartons are zero or less. A packing list with no boxes returns false, so it is
     * never shown as green.
     */
    private boolean companyFullyLoaded(List<ContainerBoxDetails> loadedList,
                                       List<ContainerBoxWaitingToLoad> remaining,
                                       int packingListId) {
        boolean hasBoxes = false;
        if (loadedList != null) {
            for (int i = 0; i < loadedList.size(); i++) {
                if (loadedList.get(i).getPackingListId() == packingListId) {
                    hasBoxes = true;
                    break;
                }
            }
        }
        if (!hasBoxes && remaining != null) {
            for (int i = 0; i < remaining.size(); i++) {
                if (remaining.get(i).getPackListId() == packingListId) {
                    hasBoxes = true;
                    break;
                }
            }
        }
        return hasBoxes && ContainerDockList.sumLeftCtn(loadedList, remaining, packingListId) <= 0;
    }

    /**
     * The tag holds the packing-list id that renderPackingTabs and packingTabsMatch read back.
     * Clicking a tab selects its id and redraws the screen.
     */
    private void addPackingTab(LinearLayout tabRow, int packingListId, String label) {
        TextView tab = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMarginEnd and setPadding take pixels, while setTextSize(13) is read as scaled pixels,
        // so the spacing does not scale with screen density.
        params.setMarginEnd(8);
        tab.setLayoutParams(params);
        tab.setPadding(28, 14, 28, 14);
        tab.setText(label);
        tab.setTextSize(13);
        tab.setGravity(android.view.Gravity.CENTER);
        tab.setTag(packingListId);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPackingListId = packingListId;
                refreshDockPresentation();
            }
        });
        tabRow.addView(tab);
    }

    /**
     * Four styles: selected and full is green with white text; selected only is the theme colour
     * with white text; full only is white with green text; otherwise white with theme-coloured
     * text.
     */
    private void stylePackingTab(TextView tab, boolean selected, boolean fullyLoaded) {
        if (selected && fullyLoaded) {
            tab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_green));
            tab.setTextColor(android.graphics.Color.WHITE);
        } else if (selected) {
            tab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ezinq_theme_color));
            tab.setTextColor(android.graphics.Color.WHITE);
        } else if (fullyLoaded) {
            tab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tab.setTextColor(ContextCompat.getColor(getContext(), R.color.text_green));
        } else {
            tab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tab.setTextColor(ContextCompat.getColor(getContext(), R.color.ezinq_theme_color));
        }
    }

    /**
     * Hidden on the "all" tab. For a single packing list it shows the company, the cartons loaded
     * and the cartons left. Example: 12 loaded and 3 left shows the load-all button; 0 left hides
     * it.
     */
    private void renderPackingStatus(List<ContainerBoxDetails> loadedList,
                                     List<ContainerBoxWaitingToLoad> remaining) {
        if (selectedPackingListId == -1) {
            pageMainBinding.dockPackStatusRow.setVisibility(View.GONE);
            return;
        }
        // The tabs are rebuilt here from the same lists rather than passed in, only to look up the
        // company name.
        List<ContainerDockList.PackTab> tabs = ContainerDockList.packingTabs(loadedList, remaining);
        String company = ContainerDockList.companyName(tabs, selectedPackingListId);
        double loadedCtn = ContainerDockList.sumLoadedCtn(loadedList, selectedPackingListId);
        double leftCtn = ContainerDockList.sumLeftCtn(loadedList, remaining, selectedPackingListId);

        pageMainBinding.dockPackStatusRow.setVisibility(View.VISIBLE);
        pageMainBinding.dockPackStatus.setText(FormatValue.formatString(getContext(),
                R.string.dock_list_status,
                company,
                FormatValue.stripDouble(String.valueOf(loadedCtn)),
                FormatValue.stripDouble(String.valueOf(leftCtn))));

        if (leftCtn > 0) {
            pageMainBinding.dockLoadAllRemaining.setVisibility(View.VISIBLE);
        } else {
            pageMainBinding.dockLoadAllRemaining.setVisibility(View.GONE);
        }
    }

    private void confirmLoadAllRemaining() {
        // With nothing left to load for the selected packing list, no dialog opens.
        final List<ContainerBoxWaitingToLoad> boxes = boxesForPackingListLoad(selectedPackingListId);
        if (boxes.isEmpty()) {
            return;
        }
        String company = ContainerDockList.companyName(
                ContainerDockList.packingTabs(getBoxDetailsList(), getParentFragmentOfThis().boxWaitingToLoads),
                selectedPackingListId);
        final Dialog dialog = new ShowDialog(getContext(),
                FormatValue.formatString(getContext(), R.string.dock_confirm_remaining, company),
                ToastDisplayFn.INFO_MSG).getTwoBtnDialog(
                R.string.dock_load_all_remaining,
                R.string.no,
                R.string.yes);
        Button notYes = dialog.findViewById(R.id.dialogCloseBtn);
        Button yes = dialog.findViewById(R.id.dialogConfirmBtn);
        dialog.show();
        notYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The list built before the dialog opened is what gets loaded. It is not rebuilt
                // when the user confirms.
                getParentFragmentOfThis().loadTheseBoxes(boxes);
            }
        });
    }

    /**
     * Loaded rows with cartons left come first, each asking for its whole leftLoad through
     * waitingBoxForLoad. Waiting boxes of the same packing list follow, skipping box ids already
     * added. Example: loaded box 5 with 4 left, plus waiting boxes 5 and 6 with 4 and 2 left,
     * gives box 5 qty 4 and box 6 qty 2.
     */
    private List<ContainerBoxWaitingToLoad> boxesForPackingListLoad(int packingListId) {
        List<ContainerBoxWaitingToLoad> boxes = new ArrayList<>();
        List<Integer> addedBoxIds = new ArrayList<>();
        List<ContainerBoxDetails> loadedList = getBoxDetailsList();
        for (int i = 0; i < loadedList.size(); i++) {
            ContainerBoxDetails row = loadedList.get(i);
            if (row.getPackingListId() != packingListId || row.getLeftLoad() <= 0) {
                continue;
            }
            if (addedBoxIds.contains(row.getBoxTableDetailId())) {
                continue;
            }
            boxes.add(waitingBoxForLoad(row, row.getLeftLoad()));
            addedBoxIds.add(row.getBoxTableDetailId());
        }
        List<ContainerBoxWaitingToLoad> remaining = getParentFragmentOfThis().boxWaitingToLoads;
        if (remaining != null) {
            for (int i = 0; i < remaining.size(); i++) {
                ContainerBoxWaitingToLoad row = remaining.get(i);
                if (row.getPackListId() != packingListId || row.getLeftLoad() <= 0) {
                    continue;
                }
                if (addedBoxIds.contains(row.getBoxId())) {
                    continue;
                }
                // These setters act on the parent's own waiting objects, and they run before the
                // confirmation dialog is answered.
                row.setUserSelectedQty(row.getLeftLoad());
                row.setUpdate(false);
                boxes.add(row);
                addedBoxIds.add(row.getBoxId());
            }
        }
        return boxes;
    }

    private void openDockSheet(int position) {
        if (position < 0 || position >= displayRows.size() || getActivity() == null) {
            return;
        }
        final ContainerBoxDetails box = displayRows.get(position);
        final DialogContainerDockLoadBinding sheet = DialogContainerDockLoadBinding.inflate(getLayoutInflater());
        // The title uses the carton number when there is one, and the receiving company otherwise.
        String title = (box.getCtnNo() != null && !box.getCtnNo().isEmpty()) ? box.getCtnNo() : box.getToCompany();
        final Dialog dialog = ShowDialog.getAssignDialog(getActivity(), title, sheet.getRoot(), 0);

        sheet.dockSheetCompany.setText(box.getToCompany());
        sheet.dockSheetTotal.setText(box.getCtnQtyStringVal());
        sheet.dockSheetLoadedCount.setText(box.getLoadedCtnStringVal());
        sheet.dockSheetLeft.setText(box.getLeftLoadStringVal());

        // A non-zero container detail id means the box is already in this container. Its quantity
        // field starts at the loaded count, so the user edits that amount; a waiting box starts at
        // its cartons left.
        final boolean isContainerBox = box.getContainerDetailTableDetailId() != 0;
        double boxLimit = maximumCartonsInThisContainer(box);
        sheet.dockSheetQtyHelp.setText(FormatValue.formatString(getContext(),
                R.string.max_qty_explanation_for_loading,
                FormatValue.stripDouble(String.valueOf(boxLimit))));
        sheet.dockSheetQty.setText(isContainerBox ? box.getLoadedCtnStringVal() : box.getLeftLoadStringVal());
        // Selecting all on focus lets typing replace the prefilled number. The rectangle request
        // is posted so it runs after the focus change has been handled, scrolling the field into
        // view.
        sheet.dockSheetQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    sheet.dockSheetQty.selectAll();
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.requestRectangleOnScreen(
                                    new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                        }
                    });
                }
            }
        });

        sheet.dockSheetCbm.setText(box.getCbmPerCtnStringVal());
        sheet.dockSheetCtnNo.setText(box.getCtnNo() != null && !box.getCtnNo().isEmpty()
                ? box.getCtnNo() : "-");

        // Size, weight and the unload button are shown only for boxes already in the container.
        if (isContainerBox) {
            sheet.dockSheetSizeColumn.setVisibility(View.VISIBLE);
            sheet.dockSheetMeasureDivider.setVisibility(View.VISIBLE);
            sheet.dockSheetGrossRow.setVisibility(View.VISIBLE);
            sheet.dockSheetNetRow.setVisibility(View.VISIBLE);
            sheet.dockSheetLength.setText(box.getLengthStringVal());
            sheet.dockSheetWidth.setText(box.getWidthStringVal());
            sheet.dockSheetHeight.setText(box.getHeightStringVal());
            sheet.dockSheetGross.setText(box.getGrossWeightStringVal());
            sheet.dockSheetNet.setText(box.getNetWeightStringVal());
        } else {
            sheet.dockSheetSizeColumn.setVisibility(View.GONE);
            sheet.dockSheetMeasureDivider.setVisibility(View.GONE);
            sheet.dockSheetGrossRow.setVisibility(View.GONE);
            sheet.dockSheetNetRow.setVisibility(View.GONE);
        }

        sheet.dockSheetUnload.setVisibility(
                isContainerBox ? View.VISIBLE : View.GONE);
        // The quantity is read when Confirm is pressed. applyDockQuantity validates it and decides
        // whether to close, load, or send a replacement.
        sheet.dockSheetConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyDockQuantity(box,
                        sheet.dockSheetQty.getText().toString().trim(),
                        dialog);
            }
        });
        sheet.dockSheetUnload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet dialog is passed along so that a confirmed unload closes it as well.
                confirmUnload(box, dialog);
            }
        });

        dialog.show();
    }

    private List<ContainerBoxWaitingToLoad> singleBoxLoad(ContainerBoxDetails box, double qty) {
        List<ContainerBoxWaitingToLoad> boxes = new ArrayList<>();
        boxes.add(waitingBoxForLoad(box, qty));
        return boxes;
    }

    /**
     * Reuses the parent's waiting entry for the same box id when one exists, so the quantity lands
     * on the object the parent already tracks. Otherwise it builds a new entry from the row, with
     * zero or empty for the fields the row does not supply. Either way, the requested quantity is
     * set and the update flag is cleared.
     */
    private ContainerBoxWaitingToLoad waitingBoxForLoad(ContainerBoxDetails box, double qty) {
        ContainerBoxWaitingToLoad waiting = findWaitingBox(box.getBoxTableDetailId());
        if (waiting == null) {
            waiting = new ContainerBoxWaitingToLoad(box.getPackingListId(),
                    0,
                    0,
                    "",
                    box.getToCompany(),
                    box.getBoxTableDetailId(),
                    box.getLeftLoad(),
                    box.getCtnNo(),
                    box.getCtnQty(),
                    0.0,
                    box.getCbmPerCtn(),
                    0.0,
                    box.getLeftLoad() > 0.0,
                    new ArrayList<>());
        }
        waiting.setUserSelectedQty(qty);
        waiting.setUpdate(false);
        return waiting;
    }

    /**
     * Returns the first waiting box with a matching id, or null when there is none or the parent's
     * list is null.
     */
    private ContainerBoxWaitingToLoad findWaitingBox(int boxId) {
        List<ContainerBoxWaitingToLoad> waitingBoxes =
                getParentFragmentOfThis().boxWaitingToLoads;
        if (waitingBoxes == null) {
            return null;
        }
        for (int i = 0; i < waitingBoxes.size(); i++) {
            if (waitingBoxes.get(i).getBoxId() == boxId) {
                return waitingBoxes.get(i);
            }
        }
        return null;
    }

    /**
     * sheetDialog is null when unload is started from the list button. When it comes from the
     * quantity sheet, Yes closes both dialogs before the parent removes the box.
     */
    private void confirmUnload(final ContainerBoxDetails box, final Dialog sheetDialog) {
        final Dialog dialog = new ShowDialog(getContext(),
                getString(R.string.remove_box_warning),
                ToastDisplayFn.WARNING_MSG).getTwoBtnDialog(
                R.string.dock_unload,
                R.string.no,
                R.string.yes);
        Button notYes = dialog.findViewById(R.id.dialogCloseBtn);
        Button yes = dialog.findViewById(R.id.dialogConfirmBtn);
        dialog.show();
        notYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (sheetDialog != null) {
                    sheetDialog.dismiss();
                }
                getParentFragmentOfThis().removeLoadedBox(box);
            }
        });
    }

    /**
     * The limit is the smaller of two values: the box's total cartons minus what other containers
     * rows already hold, and what this row holds plus what is still left. Example: ctnQty 10, 4 in
     * other containers, 3 here and 2 left gives min(6, 5) = 5.
     */
    private double maximumCartonsInThisContainer(ContainerBoxDetails box) {
        double loadedInOtherContainers =
                getLoadedSameBoxesTotalQty(box.getBoxTableDetailId(), box.getContainerDetailTableDetailId());
        return Math.min(box.getCtnQty() - loadedInOtherContainers, box.getLoadedCtn() + box.getLeftLoad());
    }

    private void applyDockQuantity(ContainerBoxDetails box, String valAny, Dialog sheetDialog) {
        // Rejects empty input, text that FormatValue.isNumeric refuses, and the literal "0",
        // showing a toast and leaving the sheet open.
        if (valAny.isEmpty() || !FormatValue.isNumeric(valAny) || valAny.equals("0")) {
            new ToastDisplayFn(getContext(), getString(R.string.not_numeric_or_zero), ToastDisplayFn.INFO_MSG).displayToast();
            return;
        }
        double requestedQty = Double.parseDouble(valAny);
        double maxAllowed = maximumCartonsInThisContainer(box);
        if (requestedQty > maxAllowed) {
            new ToastDisplayFn(getContext(), getString(R.string.qty_grater_than_unloaded_qty),
                    ToastDisplayFn.INFO_MSG).displayToast();
            return;
        }
        // For a box already in the container, an unchanged count just closes the sheet, and a
        // different count is sent to the server as a replacement. A waiting box is handed to the
        // parent to load the requested quantity.
        if (box.getContainerDetailTableDetailId() != 0) {
            if (requestedQty == box.getLoadedCtn()) {
                sheetDialog.dismiss();
                return;
            }
            submitLoadedQuantityReplacement(box, valAny, sheetDialog);
        } else {
            sheetDialog.dismiss();
            getParentFragmentOfThis().loadTheseBoxes(singleBoxLoad(box, requestedQty));
        }
    }

    /**
     * Checks again, against the box's cartons minus those in other containers. Example: ctnQty 10
     * with 4 elsewhere allows up to 6. The quantity is sent as the text the user typed. The sheet
     * closes before the request, so a failure shows only a toast.
     */
    private void submitLoadedQuantityReplacement(final ContainerBoxDetails box, String updQty, Dialog sheetDialog) {
        int boxDetailId = box.getBoxTableDetailId();
        int containerDetailId = box.getContainerDetailTableDetailId();
        double availableInContainer =
                box.getCtnQty() - getLoadedSameBoxesTotalQty(boxDetailId, containerDetailId);
        if (!updQty.equals("") && FormatValue.isNumeric(updQty) && !updQty.equals("0")) {
            double newQty = Double.parseDouble(updQty);
            if (newQty > availableInContainer) {
                new ToastDisplayFn(getContext(), getString(R.string.qty_grater_than_unloaded_qty),
                        ToastDisplayFn.INFO_MSG).displayToast();
                return;
            }
            JSONObject item = new JSONObject();
            JSONArray newData = new JSONArray();
            try {
                item.put("qty", updQty);
                item.put("box_id", boxDetailId);
                item.put("container_detail_id", containerDetailId);
                newData.put(item);
                JSONObject jsonObject = FormatValue.getStandardJson(getContext());
                jsonObject.put("action", "update_container_box_qty");
                jsonObject.put("items_to_update_qty", newData);
                jsonObject.put("container_id", containerListDetails.getId());
                jsonObject.put("document_status", containerListDetails.getDocStatus());
                jsonObject.put("order_type", containerListDetails.getOrderType());
                sheetDialog.dismiss();
                // This call does not show errors itself, so both the failure callback and
                // applyLoadedQuantityResponse show their own message.
                ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject serverPostResult) {
                        if (getContext() == null) {
                            return;
                        }
                        applyLoadedQuantityResponse(serverPostResult);
                    }

                    @Override
                    public void onFailureFn(VolleyError invalidResult) {
                        if (getContext() == null) {
                            return;
                        }
                        new ToastDisplayFn(getContext(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                });
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else {
            new ToastDisplayFn(getContext(), getString(R.string.not_numeric_or_zero), ToastDisplayFn.INFO_MSG).displayToast();
        }
    }

    private void applyLoadedQuantityResponse(JSONObject serverPostResult) {
        try {
            // A false message_type means the server reported an error: nothing is changed and the
            // problem is shown.
            boolean isError = !serverPostResult.getBoolean("message_type");
            if (isError) {
                if (serverPostResult.has("relogin")) {
                    ConnectionRequest.handleRelogin(getActivity());
                } else {
                    new ToastDisplayFn(getContext(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                }
                return;
            }
            // Each returned row replaces every loaded row with the same container detail id. Rows
            // with no match are not added.
            if (serverPostResult.has("updated_count") && serverPostResult.getInt("updated_count") > 0) {
                if (serverPostResult.has("updated_container_loaded_box_data")) {
                    JSONObject updatedLoadedBoxData = serverPostResult.getJSONObject("updated_container_loaded_box_data");
                    if (updatedLoadedBoxData.has("box")) {
                        JSONObject box = updatedLoadedBoxData.getJSONObject("box");
                        JSONArray boxArr = box.getJSONArray("box_data_arr");
                        for (int i = 0; i < boxArr.length(); i++) {
                            ContainerBoxDetails containerBoxDetails = ContainerBoxDetails.getBoxFromJsonObj(boxArr.getJSONObject(i));
                            // getBoxDetailsList is called again on each pass but returns the
                            // holder's same list, so set() changes the shared data in place.
                            for (int j = 0; j < getBoxDetailsList().size(); j++) {
                                if (getBoxDetailsList().get(j).getContainerDetailTableDetailId() == containerBoxDetails.getContainerDetailTableDetailId()) {
                                    getBoxDetailsList().set(j, containerBoxDetails);
                                }
                            }
                        }
                    }
                }
            }
            // Updates the parent's waiting boxes in place: left quantity, gross and cbm come from
            // the server, the user quantity is reset to what is left, selection is cleared, and
            // leftExist becomes true only when more than zero is left.
            if (serverPostResult.has("updated_table_data")) {
                JSONArray updTableData = serverPostResult.getJSONArray("updated_table_data");
                List<ContainerBoxWaitingToLoad> boxWaitingToLoads =
                        getParentFragmentOfThis().boxWaitingToLoads;
                if (boxWaitingToLoads != null) {
                    for (int i = 0; i < updTableData.length(); i++) {
                        JSONObject updDataEach = updTableData.getJSONObject(i);
                        int boxId = updDataEach.getInt("box_id");
                        for (int j = 0; j < boxWaitingToLoads.size(); j++) {
                            if (boxWaitingToLoads.get(j).getBoxId() == boxId) {
                                double leftQty = updDataEach.getDouble("left_qty");
                                boxWaitingToLoads.get(j).setSelected(false);
                                boxWaitingToLoads.get(j).setUserSelectedQty(leftQty);
                                boxWaitingToLoads.get(j).setLeftLoad(leftQty);
                                boxWaitingToLoads.get(j).setLeftGross(updDataEach.getDouble("left_gross"));
                                boxWaitingToLoads.get(j).setLeftCbm(updDataEach.getDouble("left_cbm"));
                                boxWaitingToLoads.get(j).setLeftExist(leftQty > 0.0);
                            }
                        }
                    }
                }
            }
            // Runs after both updates, so tabs, sums and rows reflect the server's answer.
            refreshDockPresentation();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sums the loaded cartons of rows for the same box that sit under a different container detail
     * id. Example: rows (box 5, detail 11, 3), (box 5, detail 12, 4) and (box 6, detail 11, 2),
     * with box 5 and detail 11 excluded, give 4.
     */
    private double getLoadedSameBoxesTotalQty(int boxId, int containerDetailIdNoEqual) {
        double totalQty = 0;
        for (int i = 0; i < getBoxDetailsList().size(); i++) {
            ContainerBoxDetails containerBoxDetails = getBoxDetailsList().get(i);
            if (containerBoxDetails.getBoxTableDetailId() == boxId
                    && containerBoxDetails.getContainerDetailTableDetailId() != containerDetailIdNoEqual) {
                totalQty += containerBoxDetails.getLoadedCtn();
            }
        }
        return totalQty;
    }

    /**
     * The divider is added only for this page's list. Each call adds a new decoration, which is
     * why ensureContainerAdapter calls this only when it attaches the adapter. The layout manager
     * is replaced on every call.
     */
    private RecyclerView decorateRecyclerView(RecyclerView inputRecycler) {
        if (inputRecycler.getId() == pageMainBinding.recyclerContainerList.getId()) {
            DividerItemDecoration itemDecorator = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            inputRecycler.addItemDecoration(itemDecorator);
        }
        inputRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        return inputRecycler;
    }


}
