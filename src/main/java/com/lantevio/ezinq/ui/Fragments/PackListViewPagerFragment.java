/*
 * Shows one page of a packing list: it loads the page's boxes from the server, lists them in a
 * RecyclerView and shows four totals summed from the reply. Long-press popups let the user select
 * a whole box or add inquiry items to it, and taps on a box or product row open edit dialogs;
 * those inputs are checked against the box's carton quantity, sent to the server, and the box
 * returned in the reply replaces that row. Loading fills packingListDetailsViewPagerEach, the page
 * state passed in the arguments, but most click handlers work on whatever page the host's pager
 * shows now, through getCurrentVisiblePagePosition and
 * AdapterPackListDynamic.getCurrentViewPagerEach. onCreate must read the arguments before
 * onCreateView inflates, resets and fetches.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterPackListDynamic;
import com.lantevio.ezinq.Data.Adapters.AdapterPackProductsToStuff;
import com.lantevio.ezinq.Data.Adapters.AdapterPackingListRecycler;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.PackProductsToStuffInBox;
import com.lantevio.ezinq.Data.Objects.PackingListBoxDetails;
import com.lantevio.ezinq.Data.Objects.PackingListDetails;
import com.lantevio.ezinq.Data.Objects.PackingListDetailsViewPagerEach;
import com.lantevio.ezinq.Data.Objects.PackingListProductDetails;
import com.lantevio.ezinq.Data.Objects.ProductSizeUnit;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.BottomsheetUpdateBoxdataForPackBinding;
import com.lantevio.ezinq.databinding.BottomsheetUpdateProductdataForPackBinding;
import com.lantevio.ezinq.ui.Activities.PackingListContainerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page fragment hosted by PackingListVpHostFragment; every helper that casts
 * requireParentFragment() assumes that host, and the host's pager decides which page the shared
 * helpers act on.
 */
public class PackListViewPagerFragment extends Fragment {

    /**
     * Kept so later callbacks, such as the failure handler that shows the reload button, can still
     * look up views after onCreateView returns.
     */
    View rootView;
    /**
     * System inflater taken in onCreateView, used to build the add-to-box product sheet and its
     * single-button footer.
     */
    LayoutInflater layoutInflater;

    /**
     * Box list of this page; assigned in onCreateView after the fetch has been started, and the
     * fetch's success handler sets the adapter on it.
     */
    private RecyclerView packingListRecyclerView;
    /**
     * Dialog helper built in initViews, from which transparentLoader is taken.
     */
    ShowDialog loadDialog;
    Dialog transparentLoader;
    /**
     * Progress overlay shown when fetchBoxDetails starts and hidden again in every reply branch
     * and on failure.
     */
    ConstraintLayout progressTransparentWrapper;
    /**
     * Null until the first successful fetch with at least one box; from then on it is reused, and
     * the refresh helpers check it on the page fragment they find before notifying.
     */
    public AdapterPackingListRecycler adapterPackingListRecycler;
    /**
     * fetchBoxDetails reads its query text only when this is non-null.
     */
    private SearchView searchView;
    boolean searchViewShowAll = false;

    /**
     * Totals text views; they must be found before the first fetch because calcCompanyTotalInfo
     * writes to them.
     */
    TextView companyTotalGrossTV, companyTotalcbmTv, companyTotalQtyTv, companyTotalCtnTv;

    /**
     * Packing list taken from the "data" argument; its id is sent as pack_id when boxes are
     * fetched.
     */
    PackingListDetails packingListDetailsList;
    /**
     * Per-page state from the arguments: box list, selected boxes, loading flag and from-limit.
     * The fetch appends to this list, and the adapter shows this same list object.
     */
    PackingListDetailsViewPagerEach packingListDetailsViewPagerEach;
    /**
     * Fed every touch event seen by the box list, so GestureListener can decide whether the parent
     * pager may intercept.
     */
    GestureDetector gestureDetector;
    /**
     * Reassigned from the recycler's layout manager on each scroll event.
     */
    public LinearLayoutManager linearLayoutManager;

    /**
     * Reads both arguments and prepares the gesture detector. getArguments() is null when the
     * fragment was made without a Bundle, so both argument keys must be supplied with the right
     * types or these casts fail.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packingListDetailsList = (PackingListDetails) getArguments().getSerializable("data");
        packingListDetailsViewPagerEach = (PackingListDetailsViewPagerEach) getArguments().getParcelable("packing_list_viewpager_data_list");
        // Created here so it already exists when onCreateView installs the item touch listener
        // that uses it.
        gestureDetector = new GestureDetector(getActivity(), new GestureListener());
    }

    /**
     * Inflates the page and starts the first load. The order matters: text views and initViews
     * come before fetchBoxDetails because the fetch shows progressTransparentWrapper and the reply
     * writes the totals, and resetAdapterPage empties the state so the fetch starts from an empty
     * list.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pack_list_dynamic, container, false);
        companyTotalGrossTV = rootView.findViewById(R.id.pack_company_total_gross_tv);
        companyTotalcbmTv = rootView.findViewById(R.id.pack_company_total_cbm_tv);
        companyTotalQtyTv = rootView.findViewById(R.id.pack_company_total_qty_tv);
        companyTotalCtnTv = rootView.findViewById(R.id.pack_company_total_ctn_tv);
        // Inflater kept for the add-to-box sheet.
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initViews();
        resetAdapterPage();
        fetchBoxDetails(false);
        packingListRecyclerView = rootView.findViewById(R.id.recycler_packing_list);
        decorateRecyclerView(packingListRecyclerView);
        // With setRetainInstance the same instance can get a new view, so an adapter from an
        // earlier view is attached to the new recycler right away instead of waiting for the
        // fetch.
        if (adapterPackingListRecycler != null) {
            packingListRecyclerView.setAdapter(adapterPackingListRecycler);
        }
        // Lets this fragment handle the remove and export menu items in onOptionsItemSelected.
        setHasOptionsMenu(true);
        // Keeps this fragment instance, with its adapter and fields, across configuration changes
        // instead of recreating it.
        setRetainInstance(true);
        // Passes each touch to the gesture detector only to steer the parent's interception; the
        // listener never consumes events itself.
        packingListRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                gestureDetector.onTouchEvent(e);

                // Returning false never intercepts, so the recycler and its rows still get every
                // event.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // Marks the end of the list for a further load. When not already loading and the last
        // fully visible row is the last index, loading is set true and a null row is appended as
        // the marker. Example: 10 boxes, row 9 fully visible, so loading is true and the list
        // grows to 11. With an empty list both sides are -1 (no fully visible item), so loading is
        // set but nothing is added.
        packingListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The manager set by decorateRecyclerView; the null check below covers a recycler
                // without one.
                linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (!packingListDetailsViewPagerEach.isLoading() && linearLayoutManager != null) {
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == packingListDetailsViewPagerEach.getBoxDetailsList().size() - 1) {
                        packingListDetailsViewPagerEach.setLoading(true);
                        if (!packingListDetailsViewPagerEach.getBoxDetailsList().isEmpty()) {
                            // A null tail means the marker is already there; together with the
                            // loading flag this keeps repeated scroll events from stacking
                            // markers.
                            if (packingListDetailsViewPagerEach.getBoxDetailsList().get(packingListDetailsViewPagerEach.getBoxDetailsList().size() - 1) != null) { //adding loading last here
                                packingListDetailsViewPagerEach.getBoxDetailsList().add(null);
                            }
                        }
                    }}
            }
        });
        return rootView;
    }

    /**
     * Warning shown when a menu action needs a selection and none exists.
     */
    private void showSelectItemWarningToast() {
        new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
    }

    /**
     * Remove runs only when the visible page has at least one selected box; otherwise it only
     * warns. Export is handed to the host fragment. Both return true to consume the item, and
     * anything else falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.remove_item_menuitem:
                if(getSelectedBoxDetailsList().isEmpty()){
                    showSelectItemWarningToast();
                }else{
                    removeItemFromList();
                }
                return true;
            case R.id.export_excel_menuitem:

                getParentFragmentOfThis().showPackingExport();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Must run after rootView is inflated because it looks up the progress overlay. It also clears
     * this page's box list before the first fetch.
     */
    private void initViews() {
        loadDialog = new ShowDialog(getActivity());
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        progressTransparentWrapper = rootView.findViewById(R.id.progress_transparent_wrapper);
        packingListDetailsViewPagerEach.getBoxDetailsList().clear();
    }


    /**
     * requireParentFragment throws IllegalStateException when there is no parent, and the cast
     * fails if the parent is another type.
     */
    private PackingListVpHostFragment getParentFragmentOfThis() {
        return (PackingListVpHostFragment) requireParentFragment();
    }

    /**
     * Selection of the page the host pager shows now, which need not be this fragment's own
     * packingListDetailsViewPagerEach.
     */
    private List<PackingListBoxDetails> getSelectedBoxDetailsList() {
        return AdapterPackListDynamic.getCurrentViewPagerEach(getCurrentVisiblePagePosition()).getSelectedBoxesDetails();
    }

    /**
     * Box list of the visible page; the click handlers index it with adapter positions.
     */
    private List<PackingListBoxDetails> getBoxDetailsList() {
        return AdapterPackListDynamic.getCurrentViewPagerEach(getCurrentVisiblePagePosition()).getBoxDetailsList();
    }

    /**
     * Index of the host pager's current page; all visible-page lookups depend on it.
     */
    private int getCurrentVisiblePagePosition() {
        return ((PackingListVpHostFragment) requireParentFragment()).packListviewPager.getCurrentItem();
    }

    /**
     * Redraws the whole list of the visible page, not necessarily this fragment's. It finds that
     * page's fragment in the host's child fragment manager under the tag "f" plus the page's id,
     * and does nothing when no fragment is found or its adapter is still null.
     */
    private void refreshRecyclerViewAll() {
        PackingListVpHostFragment packingListVpHostFragment = ((PackingListVpHostFragment) requireParentFragment());
        Long itemId = packingListVpHostFragment.mDynamicFragmentAdapter.getHashCodeFromPageIds(getCurrentVisiblePagePosition());
        PackListViewPagerFragment packListViewPagerFragment = (PackListViewPagerFragment) ((PackingListVpHostFragment) requireParentFragment()).getChildFragmentManager().findFragmentByTag("f" + itemId);
        if (packListViewPagerFragment != null) {
            if (packListViewPagerFragment.adapterPackingListRecycler != null) {
                packListViewPagerFragment.packingListRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Same lookup as refreshRecyclerViewAll, but only the one row at position is rebound, which is
     * enough after a single box is replaced or its selection changes.
     */
    private void refreshRecyclerViewWithPosition(int position) {
        PackingListVpHostFragment packingListVpHostFragment = ((PackingListVpHostFragment) requireParentFragment());
        Long itemId = packingListVpHostFragment.mDynamicFragmentAdapter.getHashCodeFromPageIds(getCurrentVisiblePagePosition());
        PackListViewPagerFragment packListViewPagerFragment = (PackListViewPagerFragment) ((PackingListVpHostFragment) requireParentFragment()).getChildFragmentManager().findFragmentByTag("f" + itemId);
        if (packListViewPagerFragment != null) {
            if (packListViewPagerFragment.adapterPackingListRecycler != null) {
                packListViewPagerFragment.adapterPackingListRecycler.notifyItemChanged(position);
            }
        }
    }

    /**
     * Shortcut used by resetCurrentVisiblePage; each call repeats the page lookup.
     */
    private PackingListDetailsViewPagerEach getCurrentPageVariables() {
        return AdapterPackListDynamic.getCurrentViewPagerEach(getCurrentVisiblePagePosition());
    }

    /**
     * Resets this fragment's own page state before a fresh load: loading is set so the scroll
     * listener adds no marker, paging restarts at 0, and selections and boxes are dropped.
     */
    private void resetAdapterPage(){
        packingListDetailsViewPagerEach.setLoading(true);
        packingListDetailsViewPagerEach.setFromLimit(0);
        packingListDetailsViewPagerEach.getSelectedBoxesDetails().clear();
        if (!packingListDetailsViewPagerEach.getBoxDetailsList().isEmpty()) {
            packingListDetailsViewPagerEach.getBoxDetailsList().clear();
        }
    }
    /**
     * Same reset as resetAdapterPage, but for the page the pager shows now; it runs after a delete
     * so that the following fetch refills from an empty list.
     */
    private void resetCurrentVisiblePage(){
        getCurrentPageVariables();
        getCurrentPageVariables().setLoading(true);
        getCurrentPageVariables().setFromLimit(0);
        getCurrentPageVariables().getSelectedBoxesDetails().clear();
        if (!getCurrentPageVariables().getBoxDetailsList().isEmpty()) {
            getCurrentPageVariables().getBoxDetailsList().clear();
        }
    }

    /**
     * Deletes the selection on the server. Every selected box goes into box_ids, but only products
     * flagged selected inside those boxes go into item_ids_to_delete. Example: selected boxes 5
     * and 7, box 5 holding selected product 11 and unselected product 12, gives box_ids [5,7] and
     * item_ids_to_delete [11]. On success the visible page is reset and reloaded, while a failed
     * request changes nothing.
     */
    private void removeItemFromList() {
        JSONArray boxIds = new JSONArray();
        JSONArray itemIds = new JSONArray();
        if (getSelectedBoxDetailsList().size() > 0) {
            for (int i = 0; i < getSelectedBoxDetailsList().size(); i++) {
                boxIds.put(getSelectedBoxDetailsList().get(i).getDetailId());
                List<PackingListProductDetails> packingListProductDetailsList = getSelectedBoxDetailsList().get(i).getPackingListProductDetailsList();
                for (int j = 0; j < packingListProductDetailsList.size(); j++) {
                    if (packingListProductDetailsList.get(j).isSelected()) {
                        itemIds.put(packingListProductDetailsList.get(j).getDetailId());
                    }
                }
            }
        }
        // Base request from FormatValue.getStandardJson, to which the action and the two id arrays
        // are added.
        JSONObject requestJson = FormatValue.getStandardJson(getContext());
        try {
            requestJson.put("action", "delete_packing_item");
            requestJson.put("item_ids_to_delete", itemIds);
            requestJson.put("box_ids", boxIds);
        } catch (JSONException e) {
            // A JSON error is rethrown unchecked, so no partial request is sent.
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServer(getActivity(), requestJson, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                // Reset comes first so the refetch appends to an empty list instead of after the
                // old boxes.
                resetCurrentVisiblePage();
                fetchBoxDetails(true);
            }

            @Override
            public void onFailureFn(VolleyError error) {

            }
        });
    }

    /**
     * Loads every box of this packing list into this fragment's page state. On success each
     * element's "box" object is parsed and appended, the totals are recomputed, and the adapter is
     * created once or the visible page is refreshed. refreshAdapter asks for one more full refresh
     * of the visible page at the end, as done after a delete.
     */
    public void fetchBoxDetails(boolean refreshAdapter) {
        String query = "";
        if(searchView != null){
            query = searchView.getQuery().toString().trim();
            query = query.isEmpty()?"": query;
        }
        JSONObject requestJson = FormatValue.getStandardJson(getContext());
        try {
            requestJson.put("action", "get_packing_boxes");
            requestJson.put("pack_id", packingListDetailsList.getId());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Overlay on; both the success and the failure callback hide it.
        progressTransparentWrapper.setVisibility(View.VISIBLE);
        PackingListDetails.fetchPackingList(getContext(), requestJson, new PackingListDetails.OnPackListGet() {
            @Override
            public void onGettingPackListInfoSuccessFn(JSONObject reply) {
                progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    // message_type false means the server refused the request; that case is
                    // handled at the end of this handler.
                    boolean opResult = reply.getBoolean("message_type");
                    if (opResult) {
                        JSONArray outputArray = reply.getJSONArray("data");
                        // An empty data array zeroes the totals and shows the "no box" warning
                        // instead of building rows.
                        if (outputArray.length() > 0) {
                            for (int i = 0; i < outputArray.length(); i++) {
                                JSONObject boxObj = outputArray.getJSONObject(i);
                                boolean doSticker = boxObj.getBoolean("box_exist");
                                JSONObject box = boxObj.getJSONObject("box");
                                // Appends to this fragment's own list, which the adapter holds, so
                                // a later notify shows the new boxes.
                                packingListDetailsViewPagerEach.getBoxDetailsList().add(PackingListBoxDetails.getBoxFromJsonObj(box));
                            }
                            // Totals are summed from the raw JSON of this reply, not from the
                            // list, so they cover exactly the boxes just received.
                            calcCompanyTotalInfo(outputArray);

                            // The adapter is built only on the first non-empty load and binds to
                            // the same list object, so later loads only need a notify. Its
                            // callbacks below read the visible page's lists, not this fragment's
                            // field.
                            if (adapterPackingListRecycler == null) {
                                adapterPackingListRecycler = new AdapterPackingListRecycler(getContext(), packingListDetailsViewPagerEach.getBoxDetailsList(), new AdapterPackingListRecycler.LongClickListener() {
                                    @Override
                                    public void onLongClickFn(View origin, View clickedView, final int position) {
                                        //showing popup window
                                        View parent = View.inflate(getActivity(), R.layout.packing_popup_window, null);
                                        // CustomizedPopupWindow takes the host activity cast to
                                        // PackingListContainerActivity, so this fragment must live
                                        // in that activity.
                                        final PopupWindow boxPopUp = new CustomizedPopupWindow((PackingListContainerActivity) getActivity(), clickedView, parent).packingPopup();
                                        TextView selectBox = parent.findViewById(R.id.packing_select_whole_box_menu_popup);
                                        TextView addToBox = parent.findViewById(R.id.packing_add_to_this_box_menu_popup);
                                        // Selects the whole box: the box is flagged and added to
                                        // the selected list once (the contains check stops
                                        // duplicates), every product in it is flagged, and only
                                        // that row is redrawn.
                                        selectBox.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                boxPopUp.dismiss();
                                                getBoxDetailsList().get(position).setSelected(true);
                                                if (!getSelectedBoxDetailsList().contains(getBoxDetailsList().get(position))) {
                                                    getSelectedBoxDetailsList().add(getBoxDetailsList().get(position));
                                                }
                                                List<PackingListProductDetails> packingListProductDetailsList = getBoxDetailsList().get(position).getPackingListProductDetailsList();
                                                for (int j = 0; j < packingListProductDetailsList.size(); j++) {
                                                    packingListProductDetailsList.get(j).setSelected(true);
                                                }
                                                refreshRecyclerViewWithPosition(position);
                                            }
                                        });


                                            // Fetches the inquiry items that may go into this box.
                                            // The request carries the host's document status, type
                                            // and batch id, and the document id of the visible
                                            // page as process_id; the reply opens a sheet to pick
                                            // items and quantities.
                                            addToBox.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    boxPopUp.dismiss();
                                                    JSONObject requestJson = FormatValue.getStandardJson(getContext());
                                                    try {
                                                        requestJson.put("action", "get_items_from_inquiry");
                                                        requestJson.put("document_status", getParentFragmentOfThis().documentStatus);
                                                        requestJson.put("document_type", getParentFragmentOfThis().documentType);
                                                        requestJson.put("batch_id", getParentFragmentOfThis().batchId);
                                                        // The host's packingListDetailsList is indexed by
                                                        // the visible page position, so host list order must
                                                        // match pager order.
                                                        requestJson.put("process_id", getParentFragmentOfThis().packingListDetailsList.get(getCurrentVisiblePagePosition()).getDocumentId());
                                                    } catch (JSONException e) {
                                                        throw new RuntimeException(e);
                                                    }
                                                    ConnectionRequest.connectToServer(getActivity(), requestJson, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
                                                        @Override
                                                        public void onSuccessFn(JSONObject reply) {

                                                            // Items the user ticked in the sheet, each with the
                                                            // quantity to load; the save button validates and
                                                            // sends only these.
                                                            List<PackProductsToStuffInBox> selectedNewBoxItems = new ArrayList<>();

                                                            View stuffinView = layoutInflater.inflate(R.layout.bottomsheet_stuffin_products_for_pack, null);
                                                            View dialogBtnView = layoutInflater.inflate(R.layout.generic_single_button_for_bottomsheet, null);
                                                            RecyclerView productToStuffinRecylerView = stuffinView.findViewById(R.id.recyclerview_bottomsheet_stuffin_products);
                                                            JSONArray stuffInProductArr;
                                                            try {
                                                                stuffInProductArr = reply.getJSONArray("output");
                                                            } catch (JSONException e) {
                                                                throw new RuntimeException(e);
                                                            }

                                                            // Sheet rows parsed from the reply's "output" array;
                                                            // the checkbox and quantity callbacks index this
                                                            // list by row position.
                                                            List<PackProductsToStuffInBox> packProductsToStuffInBoxList = PackProductsToStuffInBox.getStuffInProFromJsonArr(stuffInProductArr);

                                                            // Toggles a row from the checkbox state passed in:
                                                            // checked leads to unselect and removal, unchecked
                                                            // leads to select, store the typed quantity and add.
                                                            // The checkbox is then set to the item's new state.
                                                            // Example: unchecked row with "3" typed becomes
                                                            // selected with qtyToLoad 3.
                                                            AdapterPackProductsToStuff stuffInRecyclerAdapter = new AdapterPackProductsToStuff(getContext(), packProductsToStuffInBoxList, new AdapterPackProductsToStuff.OnCheckBoxChecked() {
                                                                @Override
                                                                public void onItemClickFn(CheckBox checkBox, EditText editText, int position) {
                                                                    PackProductsToStuffInBox currentItem = packProductsToStuffInBoxList.get(position);
                                                                    String qtyHasValue = editText.getText().toString().trim();
                                                                    // Quantity parsed from the typed text with
                                                                    // FormatValue.getDoubleOrMin and 0 as its second
                                                                    // argument.
                                                                    double qtyDouble = FormatValue.getDoubleOrMin(qtyHasValue, 0);
                                                                    if (checkBox.isChecked()) {
                                                                        currentItem.setSelected(false);
                                                                        selectedNewBoxItems.remove(currentItem);
                                                                    } else {
                                                                        currentItem.setSelected(true);
                                                                        currentItem.setQtyToLoad(qtyDouble);
                                                                        selectedNewBoxItems.add(currentItem);
                                                                    }
                                                                    checkBox.setChecked(currentItem.isSelected());
                                                                }
                                                            }, new AdapterPackProductsToStuff.OnQtyEditTextChange() {
                                                                @Override
                                                                public void onQtyEditTextChangeFn(Editable s, EditText editText, int position) {
                                                                    double currentQty = FormatValue.getDoubleOrMin(s.toString().trim(), 0);
                                                                    if (!selectedNewBoxItems.isEmpty()) {
                                                                        PackProductsToStuffInBox currentItem = packProductsToStuffInBoxList.get(position);
                                                                        if (selectedNewBoxItems.contains(currentItem)) {
                                                                            currentItem.setQtyToLoad(currentQty);
                                                                            // make it at the end of list again to make it easier to save
                                                                            selectedNewBoxItems.remove(currentItem);
                                                                            selectedNewBoxItems.add(currentItem);
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                            // Gets the divider because this recycler's id is one
                                                            // of the two that decorateRecyclerView decorates.
                                                            decorateRecyclerView(productToStuffinRecylerView);
                                                            productToStuffinRecylerView.setAdapter(stuffInRecyclerAdapter);
                                                            Dialog dialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.add_to_box), null, stuffinView, dialogBtnView, 70);
                                                            Button singleBtn = dialogBtnView.findViewById(R.id.generic_single_btn);
                                                            dialog.show();
                                                            // Save button: with nothing selected it shows a
                                                            // short warning, otherwise it checks every selected
                                                            // item before building the add request.
                                                            singleBtn.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (!selectedNewBoxItems.isEmpty()) {
                                                                        boolean shouldReturn = false;
                                                                        boolean warningFound = false;
                                                                        boolean productIdFound = false;
                                                                        // Stops at the first item whose quantity is below 1
                                                                        // or above its leftover, with one toast each.
                                                                        // Example: qty 5 with leftover 3 stops with "more
                                                                        // than left". The product-id check only breaks its
                                                                        // inner loop, so later items are still checked and
                                                                        // several "already exists" toasts can appear.
                                                                        for (int i = 0; i < selectedNewBoxItems.size(); i++) {
                                                                            PackProductsToStuffInBox currentBoxItem = selectedNewBoxItems.get(i);
                                                                            int currentItemId = currentBoxItem.getProductId();
                                                                            if (currentBoxItem.getQtyToLoad() < 1) {
                                                                                shouldReturn = true;
                                                                                warningFound = false;
                                                                                new ToastDisplayFn(getActivity(), getString(R.string.some_qty_less_than_1), ToastDisplayFn.INFO_MSG).displayToast();
                                                                                break; //it's either less or more than warning so shouldReturn should be true
                                                                            }

                                                                            if (currentBoxItem.getQtyToLoad() > currentBoxItem.getLeftover()) {
                                                                                shouldReturn = true;
                                                                                warningFound = true;
                                                                                new ToastDisplayFn(getActivity(), getString(R.string.qty_more_than_left), ToastDisplayFn.INFO_MSG).displayToast();
                                                                                break;
                                                                            }

                                                                            // Compares the item's product id with each product
                                                                            // already in the target box; a match blocks the
                                                                            // save.
                                                                            List<PackingListProductDetails> packingListProductDetailsList = getBoxDetailsList().get(position).getPackingListProductDetailsList();
                                                                            for (int j = 0; j < packingListProductDetailsList.size(); j++) {
                                                                                if (packingListProductDetailsList.get(j).getProductId() == currentItemId) {
                                                                                    productIdFound = true;
                                                                                    new ToastDisplayFn(getActivity(), getString(R.string.product_already_exist_in_box), ToastDisplayFn.INFO_MSG).displayToast();
                                                                                    break;
                                                                                }
                                                                            }

                                                                        }
                                                                        // The request is sent only when no check above set a
                                                                        // flag.
                                                                        if (!shouldReturn && !warningFound && !productIdFound) {
                                                                            JSONObject requestJson = FormatValue.getStandardJson(getContext());
                                                                            try {
                                                                                requestJson.put("action", "add_to_existing_box");
                                                                                requestJson.put("document_status", getParentFragmentOfThis().documentStatus);
                                                                                requestJson.put("box_id", getBoxDetailsList().get(position).getDetailId());
                                                                            } catch (JSONException e) {
                                                                                throw new RuntimeException(e);
                                                                            }
                                                                            // One entry per selected item: its custom-file
                                                                            // detail id, the target box id and qtyToLoad, in
                                                                            // selection order.
                                                                            JSONArray itemsToAddArr = new JSONArray();
                                                                            for (int i = 0; i < selectedNewBoxItems.size(); i++) {
                                                                                JSONObject eachItemObj = new JSONObject();
                                                                                try {
                                                                                    eachItemObj.put("detail_id", selectedNewBoxItems.get(i).getDetailIdOfCustomFile());
                                                                                    eachItemObj.put("box_id", getBoxDetailsList().get(position).getDetailId());
                                                                                    eachItemObj.put("qty", selectedNewBoxItems.get(i).getQtyToLoad());
                                                                                    itemsToAddArr.put(eachItemObj);
                                                                                } catch (JSONException e) {
                                                                                    throw new RuntimeException(e);
                                                                                }
                                                                            }
                                                                            try {
                                                                                requestJson.put("items_to_add", itemsToAddArr);
                                                                            } catch (JSONException e) {
                                                                                throw new RuntimeException(e);
                                                                            }
                                                                            // The sheet closes before the request is sent, so a
                                                                            // failed request leaves the box as it was and the
                                                                            // user must reopen the sheet.
                                                                            dialog.dismiss();
                                                                            ConnectionRequest.connectToServer(getActivity(),requestJson,getString(R.string.problem),new ConnectionRequest.OnGetReplyFromServer(){

                                                                                @Override
                                                                                public void onSuccessFn(JSONObject reply) {
                                                                                    boolean opResult;
                                                                                    try {
                                                                                        opResult = reply.getBoolean("message_type");
                                                                                    } catch (JSONException e) {
                                                                                        throw new RuntimeException(e);
                                                                                    }
                                                                                    if(opResult){
                                                                                        try {
                                                                                            JSONObject newDataObj = reply.getJSONObject("new_box_data");
                                                                                            JSONObject dataObj = newDataObj.getJSONObject("box_detail_arr");
                                                                                            getBoxDetailsList().set(position,PackingListBoxDetails.getBoxFromJsonObj(dataObj));
                                                                                            refreshRecyclerViewWithPosition(position);
                                                                                        } catch (JSONException e) {
                                                                                            throw new RuntimeException(e);
                                                                                        }
                                                                                    }
                                                                                    else if ("demo_product".equals(reply.optString("reason"))) {
                                                                                        new ToastDisplayFn(getActivity(), getString(R.string.demo_product_packing_blocked), ToastDisplayFn.WARNING_MSG).displayToast();
                                                                                    }
                                                                                }

                                                                                @Override
                                                                                public void onFailureFn(VolleyError error) {

                                                                                }
                                                                            });
                                                                        }
                                                                    } else {
                                                                        // Save pressed with nothing ticked.
                                                                        new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.INFO_MSG).displayToastShort();
                                                                    }
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onFailureFn(VolleyError error) {

                                                        }
                                                    });

                                                }
                                            });

                                    }
                                }, new AdapterPackingListRecycler.SetActionsPackingItems() {
                                    // Keeps the box selection in step with a product checkbox. The
                                    // clicked view's tag must hold the product's detail id as an
                                    // Integer. Unchecking clears that product, and the box leaves
                                    // the selected list only when none of its products is still
                                    // selected. Checking adds the box once and flags the product.
                                    // Example: products 11 and 12 selected; unchecking 11 keeps
                                    // the box, unchecking 12 as well removes it. No row is redrawn
                                    // here.
                                    @Override
                                    public void onCheckBoxClickedFn(CheckBox checkBox, View clickedView, int position) {
                                        int currentItemId = (int) clickedView.getTag();
                                        List<PackingListProductDetails> packingListProductDetailsList = getBoxDetailsList().get(position).getPackingListProductDetailsList();

                                        if (!checkBox.isChecked()) {
                                            boolean isBoxSelected = false;
                                            for (int i = 0; i < packingListProductDetailsList.size(); i++) {
                                                if (packingListProductDetailsList.get(i).getDetailId() == currentItemId) {
                                                    packingListProductDetailsList.get(i).setSelected(false);
                                                }
                                            }
                                            for (int i = 0; i < packingListProductDetailsList.size(); i++) {
                                                if (packingListProductDetailsList.get(i).isSelected()) {
                                                    isBoxSelected = true;
                                                    break;
                                                }
                                            }
                                            if (!isBoxSelected) {
                                                if (getSelectedBoxDetailsList().contains(getBoxDetailsList().get(position))) {
                                                    getSelectedBoxDetailsList().remove(getBoxDetailsList().get(position));
                                                }
                                            }

                                        } else {
                                            if (!getSelectedBoxDetailsList().contains(getBoxDetailsList().get(position))) {
                                                getBoxDetailsList().get(position).setSelected(true);
                                                getSelectedBoxDetailsList().add(getBoxDetailsList().get(position));
                                            }
                                            for (int i = 0; i < packingListProductDetailsList.size(); i++) {
                                                if (packingListProductDetailsList.get(i).getDetailId() == currentItemId) {
                                                    packingListProductDetailsList.get(i).setSelected(true);
                                                }
                                            }
                                        }

                                    }

                                    // Opens the box edit dialog filled with the box's current
                                    // values and size unit. Confirm sends update_pack_box_data, at
                                    // once when the carton quantity fits every product, otherwise
                                    // only after the user accepts a warning.
                                    @Override
                                    public void onBoxEditableAreaClickedFn(View origin, int position) {
                                        // Both ids come from getDetailId, so box_no and detail_id
                                        // carry the same value in the request.
                                        int currentBoxId = getBoxDetailsList().get(position).getDetailId();
                                        int processID = getParentFragmentOfThis().packingListDetailsList.get(getCurrentVisiblePagePosition()).getDocumentId();
                                        int currentBoxDetailId = getBoxDetailsList().get(position).getDetailId();
                                        BottomsheetUpdateBoxdataForPackBinding bottomsheetUpdateBoxdataForPackBinding = BottomsheetUpdateBoxdataForPackBinding.inflate(getLayoutInflater());
                                        PackingListBoxDetails packingListBoxDetails = getBoxDetailsList().get(position);
                                        // Fields are prefilled with the box's string forms, so an
                                        // untouched field is sent back as it was.
                                        bottomsheetUpdateBoxdataForPackBinding.packBoxCtnqtyUpdate.setText(packingListBoxDetails.getCtnQtyStringVal());
                                        bottomsheetUpdateBoxdataForPackBinding.packBoxNetUpdate.setText(packingListBoxDetails.getNetWeightStringVal());
                                        bottomsheetUpdateBoxdataForPackBinding.packBoxGrossUpdate.setText(packingListBoxDetails.getGrossWeightStringVal());
                                        bottomsheetUpdateBoxdataForPackBinding.packBoxLengthUpdate.setText(packingListBoxDetails.getLengthStringVal());
                                        bottomsheetUpdateBoxdataForPackBinding.packBoxWidthUpdate.setText(packingListBoxDetails.getWidthStringVal());
                                        bottomsheetUpdateBoxdataForPackBinding.packBoxHeightUpdate.setText(packingListBoxDetails.getHeightStringVal());
                                        bottomsheetUpdateBoxdataForPackBinding.packBoxCtnnoUpdate.setText(packingListBoxDetails.getCtnNo());
                                        //setting spin with savedValue
                                        List<String> stringList = new ArrayList<>(Arrays.asList(ProductSizeUnit.units));
                                        ArrayAdapter<String> portCodeAdapter = new ArrayAdapter<String>(
                                                getContext(), R.layout.spinner_sheet_design, stringList);
                                        //Layout used to design the Dropdown List Design
                                        portCodeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
                                        //Assigning the designed adapter to the size unit spinner
                                        bottomsheetUpdateBoxdataForPackBinding.packBoxSizeUnitSpinner.setAdapter(portCodeAdapter);
                                        // Selects the spinner row equal to the stored unit without
                                        // animation; with no match the spinner keeps its initial
                                        // selection.
                                        for (int n = 0; n < ProductSizeUnit.units.length; n++) {
                                            if (ProductSizeUnit.units[n].equals(packingListBoxDetails.getMeasureUnit())) {
                                                bottomsheetUpdateBoxdataForPackBinding.packBoxSizeUnitSpinner.setSelection(n, false);
                                                break;
                                            }
                                        }


                                        // getting dialog ready
                                        Dialog assignDialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.box_section), bottomsheetUpdateBoxdataForPackBinding.getRoot());
                                        assignDialog.show();

                                        // Reads every field trimmed, checks the carton quantity
                                        // against the products, then sends directly or after the
                                        // warning.
                                        bottomsheetUpdateBoxdataForPackBinding.stuffinConfirmBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String ctnQty = bottomsheetUpdateBoxdataForPackBinding.packBoxCtnqtyUpdate.getText().toString().trim();
                                                String netWeight = bottomsheetUpdateBoxdataForPackBinding.packBoxNetUpdate.getText().toString().trim();
                                                String grossWeight = bottomsheetUpdateBoxdataForPackBinding.packBoxGrossUpdate.getText().toString().trim();
                                                String length = bottomsheetUpdateBoxdataForPackBinding.packBoxLengthUpdate.getText().toString().trim();
                                                String width = bottomsheetUpdateBoxdataForPackBinding.packBoxWidthUpdate.getText().toString().trim();
                                                String height = bottomsheetUpdateBoxdataForPackBinding.packBoxHeightUpdate.getText().toString().trim();
                                                String measureUnit = bottomsheetUpdateBoxdataForPackBinding.packBoxSizeUnitSpinner.getSelectedItem().toString();
                                                String cntNo = bottomsheetUpdateBoxdataForPackBinding.packBoxCtnnoUpdate.getText().toString().trim();

                                                // Passes when any one of the six fields is numeric;
                                                // for example only net weight "2.5" with every other
                                                // field blank passes.
                                                boolean haveNumericValues = FormatValue.isNumeric(ctnQty) || FormatValue.isNumeric(netWeight) || FormatValue.isNumeric(grossWeight) || FormatValue.isNumeric(length) || FormatValue.isNumeric(width) || FormatValue.isNumeric(height);

                                                if (!haveNumericValues) {
                                                    new ToastDisplayFn(getActivity(), getString(R.string.numeric_general_warning), ToastDisplayFn.WARNING_MSG).displayToastShort();
                                                    return;
                                                }

                                                boolean haveInvalidCtnQty = false; //check how much ctnQty
                                                double predeterminedProductQty, productTotalQty;

                                                // An empty field, the exact text "0" or a
                                                // non-numeric value counts as zero here.
                                                if (ctnQty.isEmpty() || ctnQty.equals("0") || !FormatValue.isNumeric(ctnQty)) {
                                                    haveInvalidCtnQty = true; //is invalid cuz it's 0
                                                }

                                                List<PackingListProductDetails> packingListProductDetalsList = packingListBoxDetails.getPackingListProductDetailsList();
                                                double currentBoxCtnQty = haveInvalidCtnQty ? 0 : Double.parseDouble(ctnQty);
                                                boolean isQtyCompatibleWithCtnQty = false;
                                                // For each product the expected quantity is qty per
                                                // pack times the carton quantity, and a gap above
                                                // 0.001 sets the flag, which despite its name marks
                                                // a mismatch. Example: 12 per pack and 5 cartons
                                                // expect 60; a product qty of 58 sets the flag.
                                                for (int i = 0; i < packingListProductDetalsList.size(); i++) {
                                                    predeterminedProductQty = packingListProductDetalsList.get(i).getQtyPerPack() * currentBoxCtnQty;
                                                    productTotalQty = packingListProductDetalsList.get(i).getQty();
                                                    if (Math.abs(predeterminedProductQty - productTotalQty) > 0.001) {
                                                        isQtyCompatibleWithCtnQty = true; //product qty doesn't match the carton qty
                                                    }
                                                }
                                                // A valid carton quantity that fits every product
                                                // sends at once; anything else goes through the
                                                // yes/no warning.
                                                if (!haveInvalidCtnQty && !isQtyCompatibleWithCtnQty) {
                                                    assignDialog.dismiss();

                                                    JSONObject requestJson = FormatValue.getStandardJson(getContext());
                                                    try {
                                                        requestJson.put("action", "update_pack_box_data");
                                                        requestJson.put("detail_id", currentBoxDetailId);
                                                        requestJson.put("box_no", currentBoxId);
                                                        requestJson.put("document_id", processID);
                                                        requestJson.put("ctn_qty", ctnQty);
                                                        requestJson.put("net_weight", netWeight);
                                                        requestJson.put("gross_weight", grossWeight);
                                                        requestJson.put("length", length);
                                                        requestJson.put("width", width);
                                                        requestJson.put("height", height);
                                                        requestJson.put("measure_unit", measureUnit);
                                                        requestJson.put("ctn_no", cntNo);
                                                    } catch (JSONException e) {
                                                        throw new RuntimeException(e);
                                                    }

                                                    // On success the returned box replaces this row.
                                                    updatePackBoxData(requestJson, position);

                                                } else {
                                                    // Two-button warning; "yes" still saves the same
                                                    // values, so a blank or zero carton quantity can be
                                                    // stored once the user confirms.
                                                    Dialog warningDialog = new ShowDialog(getContext(), getString(R.string.box_qty_calc_error_warning), ShowDialog.WARNING).getTwoBtnDialog(R.string.warning, R.string.no, R.string.yes);
                                                    Button warningCancelBtn = warningDialog.findViewById(R.id.dialogCloseBtn);
                                                    Button warningOkBtn = warningDialog.findViewById(R.id.dialogConfirmBtn);
                                                    warningDialog.show();
                                                    warningCancelBtn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            warningDialog.dismiss();
                                                        }
                                                    });
                                                    // Builds the same request as the direct path, with
                                                    // the values read when confirm was pressed.
                                                    warningOkBtn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            warningDialog.dismiss();
                                                            assignDialog.dismiss();

                                                            //ServerCommunication
                                                            JSONObject requestJson = FormatValue.getStandardJson(getContext());
                                                            try {
                                                                requestJson.put("action", "update_pack_box_data");
                                                                requestJson.put("detail_id", currentBoxDetailId);
                                                                requestJson.put("box_no", currentBoxId);
                                                                requestJson.put("document_id", processID);
                                                                requestJson.put("ctn_qty", ctnQty);
                                                                requestJson.put("net_weight", netWeight);
                                                                requestJson.put("gross_weight", grossWeight);
                                                                requestJson.put("length", length);
                                                                requestJson.put("width", width);
                                                                requestJson.put("height", height);
                                                                requestJson.put("measure_unit", measureUnit);
                                                                requestJson.put("ctn_no", cntNo);
                                                            } catch (JSONException e) {
                                                                throw new RuntimeException(e);
                                                            }
                                                            updatePackBoxData(requestJson, position);
                                                        }
                                                    });
                                                }

                                            }
                                        });

                                    }

                                    // Opens the product edit dialog for the product whose detail
                                    // id is in the clicked view's Integer tag. The dialog is shown
                                    // only when that id matches a product of the box. Confirm
                                    // checks qty against qty per pack times the box's carton
                                    // quantity before sending update_pack_product_data.
                                    @Override
                                    public void onProductEditableAreaClickedFn(View origin, View clickedView, int position) {
                                        BottomsheetUpdateProductdataForPackBinding bindingBottomSheet = BottomsheetUpdateProductdataForPackBinding.inflate(getLayoutInflater());
                                        // Held in a one-element array that the confirm listener
                                        // reads.
                                        final int[] clickedProDetailId = {(int) clickedView.getTag()};
                                        int processID = getParentFragmentOfThis().packingListDetailsList.get(getCurrentVisiblePagePosition()).getDocumentId();
                                        int currentBoxId = getBoxDetailsList().get(position).getDetailId();
                                        List<PackingListProductDetails> packingListProductDetalsList = getBoxDetailsList().get(position).getPackingListProductDetailsList();
                                        Dialog dialogbox = ShowDialog.getAssignDialog(getActivity(), getString(R.string.product_section), bindingBottomSheet.getRoot());

                                        // Fills the fields from the matching product and shows the
                                        // dialog; with no match the dialog stays hidden.
                                        for (int i = 0; i < packingListProductDetalsList.size(); i++) {
                                            if (packingListProductDetalsList.get(i).getDetailId() == clickedProDetailId[0]) {
                                                bindingBottomSheet.packProductQtyUpdate.setText(packingListProductDetalsList.get(i).getQtyStringVal());
                                                bindingBottomSheet.packProductQtyperpackUpdate.setText(packingListProductDetalsList.get(i).getQtyPerPackStringVal());
                                                bindingBottomSheet.packProductCbmperpackUpdate.setText(packingListProductDetalsList.get(i).getCbmPerProductStringVal());
                                                bindingBottomSheet.packProductUnitnetweightUpdate.setText(packingListProductDetalsList.get(i).getUnitNetWeightStringVal());
                                                dialogbox.show();
                                                break;
                                            }
                                        }

                                        bindingBottomSheet.stuffinConfirmBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                //value obtaining from popup
                                                String qty = bindingBottomSheet.packProductQtyUpdate.getText().toString().trim();
                                                String qtyperpack = bindingBottomSheet.packProductQtyperpackUpdate.getText().toString().trim();
                                                String cbm = bindingBottomSheet.packProductCbmperpackUpdate.getText().toString().trim();//value product cbm eg:10
                                                String unitnetweight = bindingBottomSheet.packProductUnitnetweightUpdate.getText().toString().trim();//value product net weight eg:20
                                                // Passes when any one of the four fields is numeric.
                                                boolean haveNumericValues = FormatValue.isNumeric(qty) || FormatValue.isNumeric(qtyperpack) || FormatValue.isNumeric(cbm) || FormatValue.isNumeric(unitnetweight);
                                                if (!haveNumericValues) {
                                                    new ToastDisplayFn(getActivity(), getString(R.string.numeric_general_warning), ToastDisplayFn.WARNING_MSG).displayToastShort();
                                                } else {
                                                    //verify
                                                    String qtyCartonValue = String.valueOf(getBoxDetailsList().get(position).getCtnQty());
                                                    // Invalid only when the text is empty or exactly
                                                    // "0".
                                                    boolean haveInvalidCtnQty = qtyCartonValue.isEmpty() || qtyCartonValue.equals("0");
                                                    qtyCartonValue = qtyCartonValue.isEmpty() ? "0" : qtyCartonValue;

                                                    boolean qtyDoesNotMatch = false;
                                                    // Fields that aren't numeric count as 0 in the check
                                                    // below.
                                                    double qtyPerPack = FormatValue.isNumeric(qtyperpack) ? Double.parseDouble(qtyperpack) : 0;// manual enter
                                                    double qtyTotal = FormatValue.isNumeric(qty) ? Double.parseDouble(qty) : 0;// manual enter
                                                    double qtyClaim = Double.parseDouble(qtyCartonValue);// carton qty of the box

                                                    // Unlike the box check there is no tolerance: the
                                                    // product must be exactly equal. Example: 6 per pack
                                                    // with 4 cartons gives 24, so a qty of 24 passes and
                                                    // 25 leads to the warning.
                                                    double qtyDeterminationError = qtyPerPack * qtyClaim;
                                                    qtyDoesNotMatch = qtyDeterminationError != qtyTotal;


                                                    // Same two paths as the box dialog: send at once, or
                                                    // warn and send on "yes".
                                                    if (!haveInvalidCtnQty && !qtyDoesNotMatch) {
                                                        dialogbox.dismiss();
                                                        //ServerCommunication
                                                        JSONObject requestJson = FormatValue.getStandardJson(getContext());
                                                        try {
                                                            requestJson.put("action", "update_pack_product_data");
                                                            requestJson.put("detail_id", clickedProDetailId[0]);
                                                            requestJson.put("document_id", processID);
                                                            requestJson.put("box_no", currentBoxId);
                                                            requestJson.put("qty", qty);
                                                            requestJson.put("qty_per_pack", qtyperpack);
                                                            requestJson.put("cbm", cbm);
                                                            requestJson.put("unit_net_weight", unitnetweight);
                                                        } catch (JSONException e) {
                                                            throw new RuntimeException(e);
                                                        }

                                                        // The reply carries the whole box, which replaces
                                                        // the row at position.
                                                        updatePackProductData(requestJson, position);

                                                    } else {
                                                        Dialog warningDialog = new ShowDialog(getContext(), getString(R.string.box_qty_calc_error_warning), ShowDialog.WARNING).getTwoBtnDialog(R.string.warning, R.string.no, R.string.yes);
                                                        Button warningCancelBtn = warningDialog.findViewById(R.id.dialogCloseBtn);
                                                        Button warningOkBtn = warningDialog.findViewById(R.id.dialogConfirmBtn);
                                                        warningDialog.show();
                                                        warningCancelBtn.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                warningDialog.dismiss();
                                                            }
                                                        });
                                                        warningOkBtn.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                warningDialog.dismiss();
                                                                dialogbox.dismiss();

                                                                //ServerCommunication
                                                                JSONObject requestJson = FormatValue.getStandardJson(getContext());
                                                                try {
                                                                    requestJson.put("action", "update_pack_product_data");
                                                                    requestJson.put("detail_id", clickedProDetailId[0]);
                                                                    requestJson.put("document_id", processID);
                                                                    requestJson.put("box_no", currentBoxId);
                                                                    requestJson.put("qty", qty);
                                                                    requestJson.put("qty_per_pack", qtyperpack);
                                                                    requestJson.put("cbm", cbm);
                                                                    requestJson.put("unit_net_weight", unitnetweight);
                                                                } catch (JSONException e) {
                                                                    throw new RuntimeException(e);
                                                                }
                                                                // Same request as the direct path, sent after the
                                                                // user accepted the mismatch.
                                                                updatePackProductData(requestJson, position);
                                                            }
                                                        });
                                                    }

                                                }

                                            }
                                        });
                                    }

                                });

                                // First load: the new adapter goes on this fragment's own recycler
                                // view.
                                packingListRecyclerView.setAdapter(adapterPackingListRecycler);
                            }
                            else{
                                // Later loads already changed the adapter's list in place, so the
                                // visible page is simply redrawn.
                                refreshRecyclerViewAll();
                            }



                        } else {
                            progressTransparentWrapper.setVisibility(View.GONE);
                            // Null makes calcCompanyTotalInfo write "0" into all four totals.
                            calcCompanyTotalInfo(null); //use it to set zero value to text view
                            new ToastDisplayFn(getActivity(), getString(R.string.no_box), ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                        // Extra full refresh requested by the caller, as after a delete, and also
                        // done when the reply had no boxes.
                        if(refreshAdapter){
                            refreshRecyclerViewAll();
                        }
                    } else {
                        // Refusal: a "relogin" key sends the user to log in again; any other
                        // refusal shows the generic problem toast.
                        progressTransparentWrapper.setVisibility(View.GONE);
                        if (reply.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            showProblemToast();
                        }
                    }

                } catch (JSONException e) {
                    // Malformed reply JSON is rethrown unchecked instead of leaving the page half
                    // filled.
                    throw new RuntimeException(e);
                }
            }

            // Network failure: the reload button is shown, and pressing it hides the button and
            // fetches again without the extra refresh. Each failure sets a new click listener,
            // which replaces the old one.
            @Override
            public void onGettingPackListInfoFailureFn(VolleyError error) {
                progressTransparentWrapper.setVisibility(View.GONE);
                View reloadImgBtnWrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                ImageButton reloadImageButton = reloadImgBtnWrapper.findViewById(R.id.reload_imgbtn);
                reloadImgBtnWrapper.setVisibility(View.VISIBLE);
                reloadImageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reloadImgBtnWrapper.setVisibility(View.GONE);
                        fetchBoxDetails(false);
                    }
                });
            }
        });
    }

    /**
     * Sends a box update. On message_type true the returned box replaces the visible page's row at
     * position and only that row is redrawn; a refusal changes nothing; a network failure shows
     * the problem toast. position must still be a valid index of the visible page's list or the
     * set call throws.
     */
    private void updatePackBoxData(JSONObject requestJson, int position) {
        ConnectionRequest.connectToServer(getActivity(), requestJson, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                boolean opResult;
                try {
                    opResult = reply.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (opResult) {
                    try {
                        JSONObject newDataObj = reply.getJSONObject("new_box_data");
                        JSONObject dataObj = newDataObj.getJSONObject("box_detail_arr");
                        getBoxDetailsList().set(position, PackingListBoxDetails.getBoxFromJsonObj(dataObj));
                        refreshRecyclerViewWithPosition(position);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

    /**
     * Same flow as updatePackBoxData for a product edit: the server answers with the whole box,
     * which replaces the row at position.
     */
    private void updatePackProductData(JSONObject requestJson, int position) {
        ConnectionRequest.connectToServer(getActivity(), requestJson, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                boolean opResult;
                try {
                    opResult = reply.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (opResult) {
                    try {
                        JSONObject newDataObj = reply.getJSONObject("new_box_data");
                        JSONObject dataObj = newDataObj.getJSONObject("box_detail_arr");
                        getBoxDetailsList().set(position, PackingListBoxDetails.getBoxFromJsonObj(dataObj));
                        refreshRecyclerViewWithPosition(position);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

    /**
     * Steers touch interception between the vertical box list and the horizontal pager. onDown
     * claims the gesture so the pager can't take it at the start. On each scroll step a mainly
     * horizontal move releases it to the pager, and a vertical step above Y_BUFFER pixels keeps
     * it.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Vertical steps of this size or less leave the current claim unchanged.
         */
        private final int Y_BUFFER = 10;

        @Override
        public boolean onDown(MotionEvent e) {
            packingListRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Example: distanceX 15 and distanceY 4 releases to the pager; distanceX 2 and
            // distanceY 12 keeps the claim; distanceX 3 and distanceY 6 changes nothing.
            if (Math.abs(distanceX) > Math.abs(distanceY)) { //if scrolling horizontally
                packingListRecyclerView.getParent().requestDisallowInterceptTouchEvent(false); // let the View Pager intercept the touch
            } else if (Math.abs(distanceY) > Y_BUFFER) { //if scrolling vertically
                packingListRecyclerView.getParent().requestDisallowInterceptTouchEvent(true); // keep the View Pager from intercepting the touch
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    }

    /**
     * Sums carton count, gross weight, CBM and quantity over each element's "box" object and
     * writes the four totals. Example: two boxes with ctn_qty 3 and 2 and gross "10.5" and "4"
     * give 5 cartons and 14.5 gross. Null writes "0" everywhere; a missing key makes the JSON
     * getters throw.
     */
    private void calcCompanyTotalInfo(JSONArray boxDetailsJsonArr) {
        double totalGrossWeight = 0, totalCbm = 0, totalQty = 0;
        int totalCtnQty = 0;
        if (boxDetailsJsonArr != null) {
            for (int i = 0; i < boxDetailsJsonArr.length(); i++) {
                try {
                    JSONObject boxObj = boxDetailsJsonArr.getJSONObject(i).getJSONObject("box");
                    int ctnQty = boxObj.getInt("ctn_qty");
                    double totalGross = FormatValue.getFormattedDouble(boxObj.getString("box_total_gross"));
                    double totalCbmm = FormatValue.getFormattedDouble(boxObj.getString("box_total_cbm"));
                    double totalQtyy = FormatValue.getFormattedDouble(boxObj.getString("box_total_qty"));
                    totalGrossWeight += totalGross;
                    totalCbm += totalCbmm;
                    totalQty += totalQtyy;
                    totalCtnQty += ctnQty;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            // Each sum goes through String.valueOf and FormatValue.stripDouble before display.
            companyTotalGrossTV.setText(FormatValue.stripDouble(String.valueOf(totalGrossWeight)));
            companyTotalcbmTv.setText(FormatValue.stripDouble(String.valueOf(totalCbm)));
            companyTotalQtyTv.setText(FormatValue.stripDouble(String.valueOf(totalQty)));
            companyTotalCtnTv.setText(FormatValue.stripDouble(String.valueOf(totalCtnQty)));
        } else {
            companyTotalGrossTV.setText("0");
            companyTotalcbmTv.setText("0");
            companyTotalQtyTv.setText("0");
            companyTotalCtnTv.setText("0");
        }

    }

    /**
     * Generic failure toast, shared by the fetch refusal and the update requests.
     */
    private void showProblemToast() {
        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();

    }

    /**
     * Every recycler passed in gets a new vertical LinearLayoutManager and fixed size, but only
     * the box list and the add-to-box sheet list get a divider. Each call adds a further divider,
     * so it should run once per recycler.
     */
    private RecyclerView decorateRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getId() == R.id.recycler_packing_list || recyclerView.getId() == R.id.recyclerview_bottomsheet_stuffin_products) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }


}
