/*
 * Lists catalog products for a received inquiry process, a page at a time, from POST requests to
 * ConnectionRequest.GENERAL_REQS. It also lets the user tick products and give each one a note and
 * a seller price, then saves the ticked ones as new items of the process. fetchCatalog restarts
 * the listing from offset 0 and builds a fresh adapter. A scroll listener calls getMoreData, which
 * appends later pages behind a null footer row. The FAB runs checkExistingInquiryItems, which
 * looks for products already in the process before addNewItemsToInquiry posts the selection. These
 * callbacks share the two lists, the static offset, isLoading and catalogRequestSeq; fetchCatalog
 * bumps that sequence so page responses for an older listing are dropped.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.AdapterReceivedSingleCatalog;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.ReceivedSingleInquiryDetail;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Libraries.CircleAnimationUtil;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.ReceivedSingleInquiryActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener and handles only the FAB id in onClick.
 */
public class ReceivedSingleInquiryCatalogTabFragment extends Fragment implements  View.OnClickListener {
    /**
     * Sent as the "tab" parameter of every catalog page request.
     */
    public static String RECEIVEDSINGLE_TAB_SEL_UNASSIGNED_BTN = "sel_receivedinqsingle_unassigned_btn";
    public AdapterReceivedSingleCatalog adapterReceivedSingleCatalog;
    View rootView;
    FloatingActionButton floatingActionButton;
    TextView receivedSingle_catalog_float_btn_text;
    ShowDialog loadDialog;
    private RecyclerView receivedSingleInquiryCatalogRecyclerView;
    private SearchView searchView;
    /**
     * Becomes true once a non-blank search is submitted. While it is true, clearing the search
     * text reloads the listing without a keyword. Only fragmentDisplaying sets it back to false.
     */
    public boolean searchViewShowAll = false;
    int contactId;
    int processId;
    /**
     * Guards scroll paging. It is true while a first page is loading and also once a page has
     * shown there is nothing more to fetch.
     */
    boolean isLoading = false;
    /**
     * Every row the adapter shows. A trailing null entry is the loading footer, not a product.
     */
    public List<ReceivedSingleInquiryDetail> receivedSingleCatalogList;
    /**
     * The ticked details. These are the same objects held in receivedSingleCatalogList, not
     * copies.
     */
    public List<ReceivedSingleInquiryDetail> selectedItemsList;
    /**
     * Row offset for the next page request. It is static, so every instance of this fragment in
     * the process shares one value. fetchCatalog resets it to 0, each page adds its row count, and
     * saving items can lower it.
     */
    private static int receivedSingleInqCatalogFromLimit;
    /**
     * Sent unchanged as to_limit on every request; it is also the page size used to decide whether
     * more pages exist.
     */
    private static int receivedSingleInqCatalogToLimit = 30;

    /**
     * False means hide_existing is sent as 1. The two menu items toggle it.
     */
    private boolean showAll = false;
    /**
     * Generation counter for the listing. fetchCatalog increments it, and getMoreData compares its
     * captured copy to discard stale responses.
     */
    private int catalogRequestSeq;
    private int ADD_SUBTRACT_QTY = 10;
    Toolbar receivedSingleToolbar;
    TextView actionBarTitle, actionBarSubtitle;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_received_single_inquiry_catalog_tab, container, false);

        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle. If contact_id is 0 or absent, both ids keep their default 0 and
        // process_id is not read at all.
        if(getArguments().getInt("contact_id") !=0){
            contactId = getArguments().getInt("contact_id");
            processId = getArguments().getInt("process_id");
        }

        receivedSingle_catalog_float_btn_text = rootView.findViewById(R.id.receivedinq_catalog_float_btn_text);
        // Must run before fetchCatalog and before any scroll, since both use the lists created
        // here.
        initViews();

        receivedSingleInquiryCatalogRecyclerView = rootView.findViewById(R.id.recyclerreceivedsingleinqdetailscatalog);
        decorateRecyclerView(receivedSingleInquiryCatalogRecyclerView);

        setHasOptionsMenu(true);
        // Keeps this fragment instance, with its lists and adapter, across configuration changes
        // of the host activity.
        setRetainInstance(true);

        // These views are looked up in the host activity's layout, not in this fragment's
        // rootView.
        receivedSingleToolbar = getActivity().findViewById(R.id.receivedsingleInq_toolbar);
        actionBarTitle = getActivity().findViewById(R.id.action_bar_title);
        actionBarSubtitle = getActivity().findViewById(R.id.action_bar_subtitle);

        floatingActionButton = rootView.findViewById(R.id.received_single_catalog_tab_fab);
        floatingActionButton.setOnClickListener(this);

        // The listener depends on the LinearLayoutManager set in decorateRecyclerView, because it
        // casts the layout manager to that type.
        handleOnScroll(receivedSingleInquiryCatalogRecyclerView);

        // The first page is requested as soon as the view is built. searchView is still null here,
        // so no keyword is sent.
        fetchCatalog();

        return rootView;
    }
    private void handleOnScroll(RecyclerView receivedSingleInquiryCatalogRecyclerView) {
        receivedSingleInquiryCatalogRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // While a request is in flight, or after the listing has ended, scrolling to the
                // bottom does nothing.
                if(!isLoading) {
                    // Paging starts when the last row becomes fully visible. For example, with 30
                    // rows loaded, position 29 coming fully into view triggers the next request.
                    if(linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == receivedSingleCatalogList.size()-1){
                        isLoading = true;
                        // The adapter draws a null entry as a progress footer. The check on the
                        // last element stops a second footer being added when a footer left by a
                        // failed page is still in the list.
                        if(receivedSingleCatalogList.size() > 0 && receivedSingleCatalogList.get(receivedSingleCatalogList.size()-1) != null) {
                            receivedSingleCatalogList.add(null); //add null to show loading progress bar in the bottom of recyclerview
                            adapterReceivedSingleCatalog.notifyItemInserted(receivedSingleCatalogList.size()-1);
                        }
                        // Passes null because scroll paging has no newly saved ids to forward.
                        getMoreData(null);
                    }
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.received_single_inq_catalog_hideadded_menuitem:
                // Each mode item reloads only when the flag actually changes, so picking the
                // current mode again does nothing.
                if(showAll){
                    showAll = false;
                    fetchCatalog();
                }
                return true;
            case R.id.received_single_inq_catalog_showall_menuitem:
                if(!showAll){
                    showAll = true;
                    fetchCatalog();

                }
                return true;
            case R.id.received_single_inq_catalog_tab_action_search:
                // The SearchView and its listener are wired only when the search item is selected.
                // Until then searchView is null and no keyword is sent.
                searchView = (SearchView) item.getActionView();
                FormatValue.customizeToolbarSearchView(searchView);
                searchView.setQueryHint(getString(R.string.search_product));
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // A blank submission fetches nothing. A real one marks the search as
                        // active, so a later clear reloads the unfiltered list.
                        if(searchView != null && !query.trim().isEmpty()){
                            searchViewShowAll = true;
                            fetchCatalog();
                        }

                        // Hides the soft keyboard and drops focus whether or not a fetch was
                        // started.
                        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0); //hide soft key board

                        searchView.clearFocus();
                        return false;
                    }
                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // After a search has run, every edit that leaves the text blank reloads
                        // the listing. fetchCatalog then reads the blank query and sends no
                        // keyword. Before any submitted search, clearing the text does nothing.
                        if(newText.trim().length() == 0){
                            if(searchViewShowAll) {
                                fetchCatalog();
                            }
                        }
                        return false;
                    }
                });
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Turns off the reload-on-clear behaviour until a new search is submitted.
     */
    public void fragmentDisplaying(){
        searchViewShowAll = false;
    }
    private void initViews() {
        loadDialog = new ShowDialog(getActivity());
        receivedSingleCatalogList = new ArrayList<>();
        selectedItemsList = new ArrayList<>();
    }
    /**
     * Restarts the listing from offset 0 using the current keyword and hide mode. It discards the
     * shown rows and any selection, and on success binds a new adapter to the refilled list.
     */
    private void fetchCatalog(){
        String keyword = null;
        if(searchView !=null){
            keyword = searchView.getQuery().toString().trim();
            keyword = keyword.isEmpty() ? null : keyword;
        }
        // Set before the request so the scroll listener cannot start a getMoreData for the list
        // being replaced.
        isLoading = true;
        receivedSingleInqCatalogFromLimit = 0;
        // Any getMoreData response still in flight captured the old value, so it will return
        // without touching the new list.
        catalogRequestSeq++;
        // The adapter is notified only when there were rows; the list can be empty before any
        // adapter exists.
        if(receivedSingleCatalogList.size() > 0){
            receivedSingleCatalogList.clear();
            adapterReceivedSingleCatalog.notifyDataSetChanged();
        }
        // The badge text is reset to "0" along with the selection, because the checkbox handler
        // reads the running count back from this text.
        selectedItemsList.clear();
        receivedSingle_catalog_float_btn_text.setText("0");

        JSONObject requestParams = FormatValue.getStandardJson(getActivity());
        try {
            requestParams.put("tab",RECEIVEDSINGLE_TAB_SEL_UNASSIGNED_BTN);
            requestParams.put("action","received_inquiry_page");
            requestParams.put("process_id", processId);
            requestParams.put("user_id", contactId);
            // from_limit starts at 0 here. Later pages send the grown offset while to_limit stays
            // 30.
            requestParams.put("from_limit", receivedSingleInqCatalogFromLimit);
            requestParams.put("to_limit",receivedSingleInqCatalogToLimit);
            requestParams.put("forward_id", ReceivedSingleInquiryDetail.getForwardId());
            if(keyword !=null){
                requestParams.put("keyword",keyword);
            }
            requestParams.put("hide_existing",showAll ? 0 : 1); //watch the opposite value, because of the GUI, show hidden products param is opposite of this
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // A blocking transparent loader covers the first page only. Later pages show progress
        // through the footer row instead.
        Dialog loader = new ShowDialog(getActivity()).getTransparentLoadingDialog();
        loader.show();

        // Final copy used inside the callback to choose the empty-result message.
        String finalKeyword = keyword;
        JsonObjectRequest receivedSingleRequestCatalog =  new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, requestParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loader.dismiss();
                boolean messageType = false;
                try {
                    // If the response has no boolean message_type, the JSONException is rethrown
                    // as a RuntimeException from inside the callback.
                    messageType = response.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if(messageType) {
                    try {
                        int numOfRows = response.getInt("num_of_rows");
                        if (numOfRows > 0) {
                            // The offset becomes the number of rows received, e.g. 0 + 30 = 30, so
                            // the next getMoreData asks from row 30.
                            receivedSingleInqCatalogFromLimit += numOfRows; //add for pagination
                            JSONArray productArray = response.getJSONArray("product_data");
                            for (int i = 0; i < productArray.length(); i++) {
                                JSONObject arrayItem = productArray.getJSONObject(i);

                                Product product = new Product().getDetailedProduct(arrayItem);
                                // Each product is wrapped with an empty note and its product id.
                                // The note and seller price are filled in later, when the row is
                                // ticked or edited.
                                ReceivedSingleInquiryDetail receivedSingleInquiryDetail = new ReceivedSingleInquiryDetail(product, 0, "",product.getpId());
                                receivedSingleCatalogList.add(receivedSingleInquiryDetail);
                            }
                            // A new adapter is built for each first page, over the same list
                            // object. getMoreData and the post-save removal therefore only need
                            // notify calls. The product-click callback does nothing.
                            adapterReceivedSingleCatalog = new AdapterReceivedSingleCatalog(getActivity(), receivedSingleCatalogList, new AdapterReceivedSingleCatalog.OnClickReceivedSingleCatalogProduct() {
                                @Override
                                public void onClickReceivedSingleCatalogProductFn(View view, int position) {

                                }
                            }, new AdapterReceivedSingleCatalog.OnClickReceivedSingleCatalogCheckBox() {
                                // Keeps product.isSelected, selectedItemsList, the badge count and
                                // the row's note and price in step after each checkbox tap.
                                @Override
                                public void onClickReceivedSingleCatalogCheckBoxFn(View view, int position, CheckBox checkBox, TextView receivedSingleCatalogNote, TextView receivedSingleCatalogSellerSetPrice) {
                                    //selected items counter
                                    int currentCount = Integer.parseInt(receivedSingle_catalog_float_btn_text.getText().toString());

                                    Product product = receivedSingleCatalogList.get(position).getProduct();
                                    ImageView receivedSingleCatalogImgView = view.findViewById(R.id.receivedsingle_catalog_thumbnail);
                                    // isChecked is the state after the tap. The note and price
                                    // shown in the row are copied into the detail at the moment it
                                    // is ticked.
                                    if (checkBox.isChecked()) {
                                        product.setSelected(true);
                                        String itemNote = receivedSingleCatalogNote.getText().toString().trim();
                                        String itemSellerSetPrice = receivedSingleCatalogSellerSetPrice.getText().toString().trim();

                                        // An empty price field is stored as 0: "" becomes "0" and
                                        // then parses to 0.0.
                                        itemSellerSetPrice = itemSellerSetPrice.equals("") ? "0" : itemSellerSetPrice;//seller price could be empty;

                                        double sellerSetPrice = Double.parseDouble(itemSellerSetPrice);

                                        receivedSingleCatalogList.get(position).setNote(itemNote);
                                        receivedSingleCatalogList.get(position).setSellerSetPrice(sellerSetPrice);

                                        // Stores the same object as the list entry, so later note
                                        // or price edits made through the list also reach the
                                        // selection.
                                        selectedItemsList.add(receivedSingleCatalogList.get(position));

                                        // The badge counts up from its current text, e.g. "2"
                                        // becomes "3".
                                        receivedSingle_catalog_float_btn_text.setText((currentCount+1) +"");

                                        // Animates the row thumbnail flying to the FAB over 1000
                                        // ms. Unticking animates from the FAB back to the
                                        // thumbnail. The listener methods are empty.
                                        new CircleAnimationUtil().attachActivity(getActivity()).setTargetView(receivedSingleCatalogImgView)
                                                .setMoveDuration(1000).setDestView(floatingActionButton)
                                                .setAnimationListener(new Animator.AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator animation) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                    }

                                                    @Override
                                                    public void onAnimationCancel(Animator animation) { }

                                                    @Override
                                                    public void onAnimationRepeat(Animator animation) { }
                                                }).startAnimation();
                                    } else {
                                        // Unticking clears the product flag before the detail
                                        // leaves the selection.
                                        product.setSelected(false);

                                        // List.remove(Object) drops the first selected entry equal
                                        // to this row, and the badge counts down, e.g. "3" becomes
                                        // "2".
                                        selectedItemsList.remove(receivedSingleCatalogList.get(position));
                                        receivedSingle_catalog_float_btn_text.setText((currentCount - 1)+"");

                                        //animation
                                        new CircleAnimationUtil().attachActivity(getActivity()).setTargetView(floatingActionButton).setMoveDuration(1000)
                                                .setDestView(receivedSingleCatalogImgView).setAnimationListener(new Animator.AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator animation) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                    }

                                                    @Override
                                                    public void onAnimationCancel(Animator animation) { }

                                                    @Override
                                                    public void onAnimationRepeat(Animator animation) { }
                                                }).startAnimation();
                                    }
                                    // Re-syncs the checkbox with the stored flag so the view
                                    // matches the selection state.
                                    checkBox.setChecked(product.isSelected());
                                }
                            }, new AdapterReceivedSingleCatalog.OnReceivedSingleCatalogNoteClick() {
                                // Note editor. It opens a text dialog prefilled with the row's
                                // current note. Confirming trims the text, shows it in the row and
                                // stores it on the detail.
                                @Override
                                public void onReceivedSingleCatalogNoteClickFn(View view, int position, TextView receivedSingleCatalogNote) {
                                    String existingNote = receivedSingleCatalogNote.getText().toString();
                                    // The dialog is built fresh on every tap, and its buttons are
                                    // wired after it is shown.
                                    Dialog textEntryDialog = new ShowDialog(getActivity()).getTextEntryDialogWithValue(R.string.update_note, existingNote);

                                    Button cancelUpdateItemBtn = textEntryDialog.findViewById(R.id.dialogCancelStringEntryBtn);
                                    Button confirmUpdateItemBtn = textEntryDialog.findViewById(R.id.dialogConfirmStringEntryBtn);
                                    EditText entryEditText =  textEntryDialog.findViewById(R.id.dialog_string_entry);
                                    entryEditText.requestFocus();
                                    textEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                    textEntryDialog.show();

                                    // Cancel closes the dialog and leaves the note unchanged.
                                    cancelUpdateItemBtn.setOnClickListener(v -> textEntryDialog.dismiss());

                                    confirmUpdateItemBtn.setOnClickListener(v -> {
                                        String newNote = entryEditText.getText().toString().trim();
                                        receivedSingleCatalogNote.setText(newNote);
                                        receivedSingleCatalogList.get(position).setNote(newNote);

                                        // Also updates each selected entry equal to this row, so
                                        // the note posted by addNewItemsToInquiry matches the one
                                        // displayed.
                                        if(selectedItemsList.contains(receivedSingleCatalogList.get(position))){
                                            for (int i = 0; i < selectedItemsList.size(); i++) {
                                                if(selectedItemsList.get(i).equals(receivedSingleCatalogList.get(position))) {
                                                    selectedItemsList.get(i).setNote(newNote);
                                                }
                                            }
                                        }
                                        textEntryDialog.dismiss();
                                    });
                                }
                            }, new AdapterReceivedSingleCatalog.OnReceivedSingleCatalogSellerSetPriceClick() {
                                // Seller price editor. It uses a number-entry dialog and stores
                                // the parsed value on the row's detail and on any matching
                                // selected entry.
                                @Override
                                public void onReceivedSingleCatalogSellerSetPriceClickFn(TextView receivedSingleCatalogSellerSetPrice, int position) {
                                    String existingValue = receivedSingleCatalogSellerSetPrice.getText().toString();
                                    Dialog numberEntryDialog = new ShowDialog(getActivity()).getNumberEntryDialog(R.string.set_price_title);

                                    Button cancelUpdateItemBtn = numberEntryDialog.findViewById(R.id.dialogCanceNumberEntryBtn);
                                    Button confirmUpdateItemBtn = numberEntryDialog.findViewById(R.id.dialogConfirmNumberEntryBtn);
                                    EditText entryEditText =  numberEntryDialog.findViewById(R.id.dialog_number_entry);

                                    // A displayed "0" is treated as unset, so the field opens
                                    // empty instead of showing 0.
                                    if(!existingValue.equals("0")) {
                                        entryEditText.setText(existingValue);
                                    }

                                    entryEditText.requestFocus();
                                    numberEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                    numberEntryDialog.show();

                                    cancelUpdateItemBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            numberEntryDialog.dismiss();
                                        }
                                    });

                                    confirmUpdateItemBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String newValue = entryEditText.getText().toString().trim();
                                            // Confirming an empty field just closes the dialog and
                                            // keeps the previous price.
                                            if(newValue.isEmpty()){
                                                numberEntryDialog.dismiss();
                                            } else {
                                                // Input that FormatValue.isNumeric rejects keeps the
                                                // dialog open with an error on the field.
                                                if(!FormatValue.isNumeric(newValue)) {
                                                    entryEditText.setError(getString(R.string.numeric_general_warning));
                                                } else {
                                                    // The row shows the value as formatted by
                                                    // FormatValue.stripDouble, while the raw input is
                                                    // what gets parsed into the stored double.
                                                    receivedSingleCatalogSellerSetPrice.setText(FormatValue.stripDouble(newValue));

                                                    double sellerSetPrice = Double.parseDouble(newValue);
                                                    receivedSingleCatalogList.get(position).setSellerSetPrice(sellerSetPrice);
                                                    // Mirrors the new price onto matching selected
                                                    // entries, so the posted seller_set_price is
                                                    // current.
                                                    if(selectedItemsList.contains(receivedSingleCatalogList.get(position))){
                                                        for (int i = 0; i < selectedItemsList.size(); i++) {
                                                            if(selectedItemsList.get(i).equals(receivedSingleCatalogList.get(position))) {
                                                                selectedItemsList.get(i).setSellerSetPrice(sellerSetPrice);
                                                            }
                                                        }
                                                    }
                                                    numberEntryDialog.dismiss();
                                                }
                                            }
                                        }
                                    });
                                }
                            });

                            // Replaces whatever adapter was set by an earlier fetch.
                            receivedSingleInquiryCatalogRecyclerView.setAdapter(adapterReceivedSingleCatalog);
                            // A short page ends the listing. For example, 12 rows against a limit
                            // of 30 leaves isLoading true so scrolling never asks for more. A full
                            // page of 30 turns paging on.
                            if (numOfRows < receivedSingleInqCatalogToLimit) {
                                isLoading = true;
                            } else {
                                isLoading = false;
                            }
                        } else {
                            //no rows returned
                            isLoading = true;
                            // With no rows, paging stays blocked. The message depends on whether a
                            // keyword was sent.
                            loader.dismiss();
                            String prompt = finalKeyword == null ? getString(R.string.you_dont_have_no_product) : getString(R.string.no_product_match_criteria);
                            ToastDisplayFn toastDisplayFn = new ToastDisplayFn(getActivity(), prompt, ToastDisplayFn.INFO_MSG);
                            toastDisplayFn.displayToastShort();
                        }
                    }   catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    // A failed message_type with a relogin key is handed to
                    // ConnectionRequest.handleRelogin. Otherwise a warning is shown with a retry
                    // button in the fragment layout; tapping it hides the button and reruns
                    // fetchCatalog.
                    if(response.has("relogin")){
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        ToastDisplayFn toastDisplayFn = new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                        toastDisplayFn.displayToast();
                        View includedRetryListView = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                        ImageButton retryProductListImgBtn = includedRetryListView.findViewById(R.id.reload_imgbtn);
                        includedRetryListView.setVisibility(View.VISIBLE);
                        retryProductListImgBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                includedRetryListView.setVisibility(View.GONE);
                                fetchCatalog();
                            }
                        });
                    }
                }
            }
        }, new Response.ErrorListener() {
            // On a network or server error the same retry button is shown. isLoading stays true,
            // so scroll paging is off until a retry succeeds.
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                toastDisplayFn.displayToast();
                View includedRetryListView = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                ImageButton retryProductListImgBtn = includedRetryListView.findViewById(R.id.reload_imgbtn);
                includedRetryListView.setVisibility(View.VISIBLE);
                retryProductListImgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        includedRetryListView.setVisibility(View.GONE);
                        fetchCatalog();
                    }
                });
            }
        });

        RequestSingleton.getInstance(getActivity()).addToRequest(receivedSingleRequestCatalog);
    }

    /**
     * Requests the next page from the current offset, with the current keyword and hide mode, and
     * appends the rows to the list already bound to the adapter. addedIdsarr is only handed on to
     * retries started from the reload button.
     */
    private void getMoreData(String addedIdsarr) {
        // Captured now and compared when the response arrives.
        final int requestSeq = catalogRequestSeq;
        String keyword = null;
        if(searchView !=null){
            keyword = searchView.getQuery().toString().trim();
            keyword = keyword.isEmpty() ? null : keyword;
        }

        JSONObject requestParams = FormatValue.getStandardJson(getActivity());
        try {
            requestParams.put("tab",RECEIVEDSINGLE_TAB_SEL_UNASSIGNED_BTN);
            requestParams.put("action","received_inquiry_page");
            requestParams.put("process_id", processId);
            requestParams.put("user_id", contactId);
            // Uses the shared offset as it stands when this request is built, after any reduction
            // made by addNewItemsToInquiry.
            requestParams.put("from_limit", receivedSingleInqCatalogFromLimit);
            requestParams.put("to_limit",receivedSingleInqCatalogToLimit);
            requestParams.put("forward_id", ReceivedSingleInquiryDetail.getForwardId());
            if(keyword !=null){
                requestParams.put("keyword",keyword);
            }
            requestParams.put("hide_existing", !showAll ? 1 : 0); //watch the opposite value, because of the GUI, show hidden products param is opposite of this

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        String finalKeyword = keyword;
        JsonObjectRequest morePaginatedDataReq = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, requestParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // If fetchCatalog has run since this request was sent, the response belongs to an
                // older listing and is ignored.
                if (requestSeq != catalogRequestSeq) return;
                // Removes the footer added by the scroll listener before rows are appended.
                // footerRemoved records whether it existed, so the right notify call is chosen
                // below.
                boolean footerRemoved = receivedSingleCatalogList.size() > 0 && receivedSingleCatalogList.get(receivedSingleCatalogList.size() - 1) == null;
                if (footerRemoved) {
                    receivedSingleCatalogList.remove(receivedSingleCatalogList.size() - 1);
                }
                JSONArray productArray;
                int numOfRows = 0;
                boolean messageType = false;
                try {
                    messageType = response.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (messageType) {
                    try {
                        numOfRows = response.getInt("num_of_rows");
                        if (numOfRows > 0) {
                            // The offset grows by the page size, e.g. 30 + 30 = 60.
                            receivedSingleInqCatalogFromLimit += numOfRows; //add for pagination

                            productArray = response.getJSONArray("product_data");
                            for (int i = 0; i < productArray.length(); i++) {
                                JSONObject arrayItem = productArray.getJSONObject(i);

                                Product product = new Product().getDetailedProduct(arrayItem);
                                ReceivedSingleInquiryDetail receivedSingleInquiryDetail = new ReceivedSingleInquiryDetail(product, 0, "",product.getpId());
                                receivedSingleCatalogList.add(receivedSingleInquiryDetail);
                            }

                            // One full refresh covers both the footer removal and the appended
                            // rows.
                            adapterReceivedSingleCatalog.notifyDataSetChanged();
                            // Any non-empty page turns paging back on, even a short one. The next
                            // empty page then sets isLoading to true.
                            isLoading = false;
                        } else {
                            if (footerRemoved) {
                                // After the removal, the list size equals the footer's former
                                // index. For example, 30 rows plus a footer at index 30 leaves
                                // size 30, so position 30 is reported removed.
                                adapterReceivedSingleCatalog.notifyItemRemoved(receivedSingleCatalogList.size());
                            }
                            isLoading = true;
                            // The no-match toast appears only for keyword searches; a plain
                            // listing ends silently.
                            if(finalKeyword !=null) {
                                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(getActivity(), getString(R.string.no_product_match_criteria), ToastDisplayFn.INFO_MSG);
                                toastDisplayFn.displayToastShort();
                            }
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    if(response.has("relogin")){
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        // The footer is put back so its row can show a reload button. If it was
                        // removed above, the adapter never saw that removal, so no insert is
                        // reported. If there was no footer, the new one is reported.
                        receivedSingleCatalogList.add(null);
                        if (!footerRemoved) {
                            adapterReceivedSingleCatalog.notifyItemInserted(receivedSingleCatalogList.size() - 1);
                        }

                        // The reload button and spinner belong to the footer row and are looked up
                        // through the activity. If either is not found, nothing more happens and
                        // isLoading stays true.
                        ImageButton reloadBtn = getActivity().findViewById(R.id.reloadBtnListItem);
                        ProgressBar progressBar = getActivity().findViewById(R.id.progress_circular_list_item);
                        if (reloadBtn == null || progressBar == null) {
                            return;
                        }

                        progressBar.setVisibility(View.GONE);
                        reloadBtn.setVisibility(View.VISIBLE);

                        reloadBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reloadBtn.setVisibility(View.GONE);
                                progressBar.setVisibility(View.VISIBLE);
                                // Clearing isLoading allows scroll paging again; the retry reuses
                                // the same addedIdsarr.
                                isLoading = false;
                                getMoreData(addedIdsarr);
                            }
                        });
                    }


                }
            }
        }, new Response.ErrorListener() {
            // On a network or server error the footer is left in place so its reload button can be
            // shown. Apart from the toast, the handling matches the failed message_type path
            // above.
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                toastDisplayFn.displayToast();

                ImageButton reloadBtn = getActivity().findViewById(R.id.reloadBtnListItem);
                ProgressBar progressBar = getActivity().findViewById(R.id.progress_circular_list_item);
                if (reloadBtn == null || progressBar == null) {
                    return;
                }

                progressBar.setVisibility(View.GONE);
                reloadBtn.setVisibility(View.VISIBLE);

                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadBtn.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);

                        isLoading = false;
                        getMoreData(addedIdsarr);
                    }
                });
            }
        });
        // Volley retry policy: a 10000 ms initial timeout, Volley's default retry count, and a
        // backoff multiplier of 1.0 so each retry keeps the same timeout. The request in
        // fetchCatalog keeps Volley's default policy.
        morePaginatedDataReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));

        RequestSingleton.getInstance(getActivity()).addToRequest(morePaginatedDataReq);
    }
    /**
     * Adds a vertical divider and a LinearLayoutManager, which the cast in handleOnScroll depends
     * on. Returns the same view.
     */
    private RecyclerView decorateRecyclerView(RecyclerView recyclerView){
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager((getActivity())));
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }
    /**
     * Fetches the product ids already in the process. If any ticked product is among them, it asks
     * the user what to do; otherwise it goes straight to addNewItemsToInquiry. A loader blocks the
     * screen while the request runs.
     */
    private void checkExistingInquiryItems() {
        Dialog loadDialog = new ShowDialog(getActivity()).getTransparentLoadingDialog();
        loadDialog.show();

        JSONObject requestParams = FormatValue.getStandardJson(getActivity());
        try {
            requestParams.put("action", "get_process_items");
            requestParams.put("process_id", processId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        JsonObjectRequest existingInquiryItemRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, requestParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loadDialog.dismiss();

                boolean messageType = false;
                try {
                    messageType = response.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                if(messageType) {
                    try {
                        // If existing_ids is missing, the JSONException is rethrown as a
                        // RuntimeException.
                        JSONArray existingItemsJsonArr = response.getJSONArray("existing_ids");
                        for (int i = 0; i < existingItemsJsonArr.length(); i++) {
                           // Each id goes through toString and parseInt, so both numeric and
                           // numeric-string JSON values compare as ints.
                           int newProductId = Integer.parseInt(existingItemsJsonArr.get(i).toString());
                           for (int j = 0; j < selectedItemsList.size(); j++) {
                                // The first match opens the dialog and returns from the handler.
                                // Only one dialog appears however many duplicates exist, and the
                                // save below is skipped.
                                if(newProductId == selectedItemsList.get(j).getProductId()){
                                    Dialog duplicateItemDialog = new ShowDialog(getActivity(), getString(R.string.duplicate_item_expl), ShowDialog.WARNING).
                                            getTwoBtnDialog(R.string.duplicate_item_warning, R.string.remove_duplicate_item, R.string.add);
                                    duplicateItemDialog.show();

                                    Button cancelBtn = duplicateItemDialog.findViewById(R.id.dialogCloseBtn);
                                    Button confirmBtn = duplicateItemDialog.findViewById(R.id.dialogConfirmBtn);

                                    // The close button drops every selected entry whose product id
                                    // is in existing_ids and then saves whatever remains. Only if
                                    // nothing remains does it reset the badge, untick all catalog
                                    // products and refresh the list, with no request sent.
                                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            duplicateItemDialog.dismiss();
                                            for (int k = 0; k < existingItemsJsonArr.length(); k++) {
                                                try {
                                                    int duplicateProductId = Integer.parseInt(existingItemsJsonArr.get(k).toString());
                                                    for (int l = 0; l < selectedItemsList.size(); l++) {
                                                        if(duplicateProductId == selectedItemsList.get(l).getProductId()){
                                                           selectedItemsList.remove(l);
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    throw new RuntimeException(e);
                                                }
                                            }
                                            if(selectedItemsList.size() > 0) {
                                                addNewItemsToInquiry();
                                            } else {
                                                receivedSingle_catalog_float_btn_text.setText("0");
                                                for (int k = 0; k < receivedSingleCatalogList.size(); k++) {
                                                    receivedSingleCatalogList.get(k).getProduct().setSelected(false);
                                                }
                                                adapterReceivedSingleCatalog.notifyDataSetChanged();
                                            }
                                        }
                                    });

                                    // The confirm button saves the whole selection, including
                                    // products already in the process.
                                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            duplicateItemDialog.dismiss();
                                            addNewItemsToInquiry();
                                        }
                                    });
                                   return;
                                }
                            }

                        }
                        // Reached only when no selected product matched an existing id.
                        addNewItemsToInquiry();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    // When message_type is false, the selection is saved without any duplicate
                    // check.
                    if(selectedItemsList.size() > 0) {
                        addNewItemsToInquiry();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // On error the selection is kept, so tapping the FAB again retries the whole check.
            @Override
            public void onErrorResponse(VolleyError error) {
                loadDialog.dismiss();
                ToastDisplayFn toastDisplayFn = new ToastDisplayFn(getActivity(), getActivity().getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                toastDisplayFn.displayToast();
            }
        });

        existingInquiryItemRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(existingInquiryItemRequest);
    }

    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()){
            case R.id.received_single_catalog_tab_fab:
                // An empty selection only shows a toast; no request is made.
                if (selectedItemsList.size() > 0) {
                    checkExistingInquiryItems();
                } else {
                    ToastDisplayFn noItemToastDisplayFn = new ToastDisplayFn(getActivity(), getString(R.string.no_item_added), ToastDisplayFn.INFO_MSG);
                    noItemToastDisplayFn.displayToast();
                }
                break;
        }
    }
    /**
     * Posts the selection as save_received_new_items. On success it records the returned ids in
     * the activity, removes the saved rows, corrects the offset and pulls in more rows through
     * getMoreData.
     */
    private void addNewItemsToInquiry() {
        if(selectedItemsList.size() > 0) {
            JSONArray selectedItemsJsonArr = new JSONArray();

            // Builds one JSON object per selected detail, holding product_id, note and
            // seller_set_price.
            for (int i = 0; i < selectedItemsList.size(); i++) {
                int productId = selectedItemsList.get(i).getProductId();
                String note = selectedItemsList.get(i).getNote();
                double sellerSetPrice = selectedItemsList.get(i).getSellerSetPrice();
                //create the object
                JSONObject selectedItemJson = new JSONObject();
                try {
                    selectedItemJson.put("product_id", productId);
                    selectedItemJson.put("note", note);
                    selectedItemJson.put("seller_set_price", sellerSetPrice);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                selectedItemsJsonArr.put(selectedItemJson);
            }

            JSONObject requestParams = FormatValue.getStandardJson(getActivity());
            try {
                requestParams.put("action", "save_received_new_items");
                requestParams.put("process_id", processId);
                requestParams.put("user_id", contactId);
                requestParams.put("selected_items", selectedItemsJsonArr);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            Dialog loadDialog = new ShowDialog(getActivity()).getTransparentLoadingDialog();
            loadDialog.show();
            JsonObjectRequest saveNewItemsReq = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, requestParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    loadDialog.dismiss();

                    boolean messageType = false;
                    try {
                        messageType = response.getBoolean("message_type");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    if(messageType) {
                        JSONArray lastIdsArr = null;
                        try {
                            // If last_ids_arr is missing, the JSONException is rethrown as a
                            // RuntimeException.
                            lastIdsArr = response.getJSONArray("last_ids_arr");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        // An empty id array counts as failure: a warning is shown and the
                        // selection and list are left as they are.
                        if(lastIdsArr.length() > 0) {
                            for (int i = 0; i < lastIdsArr.length(); i++) {
                                try {
                                    // Each returned id is appended as a string to the static
                                    // newItems list of ReceivedSingleInquiryActivity.
                                    ReceivedSingleInquiryActivity.newItems.add(lastIdsArr.get(i).toString());
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }

                            // Joins the ids with "," to pass along to getMoreData.
                            String addedIdsarr = FormatValue.joinArrayFromJsonArray(lastIdsArr, ",");

                            for (int i = 0; i < selectedItemsList.size(); i++) { //remove from items
                                // In hide-existing mode the saved products stop being returned, so
                                // the offset drops by one per removed row. For example, an offset
                                // of 30 with 3 rows removed becomes 27 for the next request. When
                                // showAll is true, the offset is left unchanged.
                                if (receivedSingleCatalogList.remove(selectedItemsList.get(i)) && !showAll) {
                                    receivedSingleInqCatalogFromLimit--;
                                }
                            }

                            // Clears the selection and badge; the removed rows take their selected
                            // state with them.
                            selectedItemsList.clear();
                            adapterReceivedSingleCatalog.notifyDataSetChanged();
                            receivedSingle_catalog_float_btn_text.setText("0");
                            // Refills the list from the corrected offset. getMoreData does not
                            // check isLoading, so this runs even after scroll paging has ended.
                            getMoreData(addedIdsarr);

                            ToastDisplayFn addNewItemsToastDisplayFn = new ToastDisplayFn(getActivity(), getString(R.string.inquiry_add_item_success), ToastDisplayFn.SUCCESS_MSG);
                            addNewItemsToastDisplayFn.displayToast();
                        } else {
                            ToastDisplayFn addNewItemsErrorToastDisplayFn = new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                            addNewItemsErrorToastDisplayFn.displayToast();
                        }
                    } else {
                        // A failed message_type with a relogin key is handed to
                        // ConnectionRequest.handleRelogin; otherwise a warning toast is shown.
                        if(response.has("relogin")){
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            ToastDisplayFn addNewItemsUnsuccessfulToastDisplayFn = new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                            addNewItemsUnsuccessfulToastDisplayFn.displayToast();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loadDialog.dismiss();
                    ToastDisplayFn addNewItemsServerErrorToastDisplayFn = new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG);
                    addNewItemsServerErrorToastDisplayFn.displayToast();
                }
            });

            // Same 10000 ms timeout policy as the other paging and checking requests.
            saveNewItemsReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
            RequestSingleton.getInstance(getActivity()).addToRequest(saveNewItemsReq);
        }
    }
}
