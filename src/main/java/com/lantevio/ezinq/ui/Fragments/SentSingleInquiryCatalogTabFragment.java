/*
 * Shows a paged list of the contact's products for one sent inquiry and adds the ticked ones to it
 * as new lines. onCreateView reads the contact and process ids, wires the list and the FAB, and
 * calls fetchCatalog, which restarts from offset 0 under a new request generation. Scrolling to
 * the last row calls getMoreData for later pages, gated by isLoading and a trailing null loading
 * row. The menu toggles hiding products already in the inquiry, and the search box filters by
 * keyword; both go through fetchCatalog. Ticking a row copies its shown qty, target price and note
 * into the shared row object and adds it to selectedItemsList. The FAB runs
 * checkExistingInquiryItems, which may drop duplicates, and addNewItemsToInquiry then saves the
 * rest, queues the new line ids and removes the added rows.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.AdapterSentSingleCatalog;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.SentSingleInquiryDetail;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Libraries.CircleAnimationUtil;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.FragmentSentSingleInquiryCatalogTabBinding;
import com.lantevio.ezinq.ui.Activities.SentSingleInquiryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Catalog tab of a sent inquiry: the contact's products, from which ticked rows with their qty,
 * target price and note are added to the inquiry. The ids of the added lines are queued in
 * SentSingleInquiryActivity.newItems for the inquiry tab to load.
 */
public class SentSingleInquiryCatalogTabFragment extends Fragment implements View.OnClickListener {
    /**
     * Sent as the "tab" value of each page request built by pageRequest.
     */
    public static String SENTSINGLE_TAB_SEL_UNASSIGNED_BTN = "sel_sentinqsingle_unassigned_btn";
    /**
     * Created anew from each first page that returns rows, and null before that; the notify calls
     * elsewhere run only after rows exist.
     */
    public AdapterSentSingleCatalog adapterSentSingleCatalog;
    FragmentSentSingleInquiryCatalogTabBinding binding;
    View rootView;
    private RecyclerView sentSingleInquiryCatalogRecyclerView;
    private SearchView searchView;
    /**
     * Set true on a non-empty search submit and reset by fragmentDisplaying; clearing the box
     * reloads only while it is true.
     */
    public boolean searchViewShowAll = false;
    /**
     * Read from the CONTACT_ID argument and sent as user_id in page and save requests.
     */
    int contactId;
    /**
     * Read from the PROCESS_ID argument; it names the inquiry in the page, duplicate-check and
     * save requests.
     */
    int processId;
    /**
     * Gate for scroll paging: true while a page request is pending or once no more pages are
     * expected.
     */
    boolean isLoading = false;
    /**
     * Rows behind the adapter, with at most one null footer row at the end serving as the loading
     * or reload row.
     */
    public List<SentSingleInquiryDetail> sentSingleCatalogList;
    /**
     * Holds the same row objects as sentSingleCatalogList, so edits made after ticking are what
     * gets sent, and a saved row can be removed from both lists by the same reference.
     */
    public List<SentSingleInquiryDetail> selectedItemsList;
    /**
     * Offset sent as from_limit; each page that returns rows advances it by num_of_rows.
     */
    private int sentSingleInqCatalogFromLimit;
    /**
     * Page size sent as to_limit; a first page shorter than this closes paging.
     */
    private static final int sentSingleInqCatalogToLimit = 30;

    /**
     * false hides products already in the inquiry and true shows all; it also decides whether a
     * save lowers the offset.
     */
    private boolean showAll = false;
    /**
     * Bumped by fetchCatalog; getMoreData keeps the value it started with and ignores responses
     * from before a restart.
     */
    private int catalogRequestSeq;
    /**
     * Step of the plus and minus buttons in the qty dialog.
     */
    private static final int ADD_SUBTRACT_QTY = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSentSingleInquiryCatalogTabBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        if (getArguments() != null) {
            contactId = getArguments().getInt(SentSingleInquiryActivity.CONTACT_ID);
            processId = getArguments().getInt(SentSingleInquiryActivity.PROCESS_ID);
        }

        sentSingleCatalogList = new ArrayList<>();
        selectedItemsList = new ArrayList<>();

        sentSingleInquiryCatalogRecyclerView = binding.recyclersentsingleinqdetailscatalog;
        // Gives the list a divider, a vertical layout manager and a fixed size.
        decorateRecyclerView(sentSingleInquiryCatalogRecyclerView);

        // Needed for the menu item callbacks below to reach this fragment.
        setHasOptionsMenu(true);

        binding.sentSingleCatalogTabFab.setOnClickListener(this);

        // Attached before the first fetch; fetchCatalog sets isLoading at once, so no page request
        // starts before the first page answers.
        handleOnScroll(sentSingleInquiryCatalogRecyclerView);

        fetchCatalog();

        return rootView;
    }

    private void handleOnScroll(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Starts a page when no request is pending and the last list index is fully
                // visible. Example: 30 rows are loaded and index 29 shows in full, so isLoading
                // goes true and a request for offset 30 starts; later scroll events are ignored
                // until a response reopens paging.
                if (!isLoading) {
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == sentSingleCatalogList.size() - 1) {
                        isLoading = true;
                        // Only one null loading row may sit at the end.
                        if (sentSingleCatalogList.size() > 0 && sentSingleCatalogList.get(sentSingleCatalogList.size() - 1) != null) {
                            sentSingleCatalogList.add(null);
                            adapterSentSingleCatalog.notifyItemInserted(sentSingleCatalogList.size() - 1);
                        }
                        getMoreData();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.sent_single_inq_catalog_hideadded_menuitem) {
            // Each mode reloads only when it changes.
            if (showAll) {
                showAll = false;
                fetchCatalog();
            }
            return true;
        } else if (itemId == R.id.sent_single_inq_catalog_showall_menuitem) {
            if (!showAll) {
                showAll = true;
                fetchCatalog();
            }
            return true;
        } else if (itemId == R.id.sent_single_inq_catalog_tab_action_search) {
            // Kept in a field because currentKeyword reads it for every page request, including
            // scrolled pages.
            searchView = (SearchView) item.getActionView();
            FormatValue.customizeToolbarSearchView(searchView);
            searchView.setQueryHint(getString(R.string.search_product));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A blank submit fetches nothing, but the keyboard is hidden and focus cleared
                    // either way; returning false keeps the default handling.
                    if (searchView != null && !query.trim().isEmpty()) {
                        searchViewShowAll = true;
                        fetchCatalog();
                    }
                    InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    searchView.clearFocus();
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Clearing the text reloads only when a keyword result was shown.
                    if (newText.trim().length() == 0 && searchViewShowAll) {
                        fetchCatalog();
                    }
                    return false;
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the host when this tab is shown. After this, clearing the search box does not
     * reload until a new keyword is submitted.
     */
    public void fragmentDisplaying() {
        searchViewShowAll = false;
    }

    /**
     * Trimmed query, or null when there is no search view yet or the box is blank; null means no
     * keyword is sent and the no-products toast is used.
     */
    private String currentKeyword() {
        if (searchView == null) return null;
        String keyword = searchView.getQuery().toString().trim();
        return keyword.isEmpty() ? null : keyword;
    }

    /**
     * One page of the contact's products not yet in this inquiry (all of them when showAll).
     */
    private JSONObject pageRequest(String keyword) {
        // Starts from FormatValue's standard request object. The offset is read at call time, so
        // callers reset or advance it first; forward_id comes from SentSingleInquiryDetail's
        // static getter.
        JSONObject requestParams = FormatValue.getStandardJson(getActivity());
        try {
            requestParams.put("tab", SENTSINGLE_TAB_SEL_UNASSIGNED_BTN);
            requestParams.put("action", "sent_inquiry_page");
            requestParams.put("process_id", processId);
            requestParams.put("user_id", contactId);
            requestParams.put("from_limit", sentSingleInqCatalogFromLimit);
            requestParams.put("to_limit", sentSingleInqCatalogToLimit);
            requestParams.put("forward_id", SentSingleInquiryDetail.getForwardId());
            if (keyword != null) {
                requestParams.put("keyword", keyword);
            }
            // The menu offers "show all", the server takes the opposite flag.
            requestParams.put("hide_existing", showAll ? 0 : 1);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return requestParams;
    }

    /**
     * Appends one row per product in array order, built from the parsed Product and its id;
     * callers advance the offset and notify the adapter.
     */
    private void addProductRows(JSONArray productArray) throws JSONException {
        for (int i = 0; i < productArray.length(); i++) {
            Product product = new Product().getDetailedProduct(productArray.getJSONObject(i));
            sentSingleCatalogList.add(new SentSingleInquiryDetail(product, 0, 0, "", product.getpId()));
        }
    }

    /**
     * Restarts the catalog from offset 0 with the current search text and hide/show mode, and
     * builds a new adapter from the first page.
     */
    private void fetchCatalog() {
        // The keyword is read once here, and the callback reuses it to choose the toast.
        String keyword = currentKeyword();
        // Paging is closed, the offset zeroed and the generation bumped before pageRequest runs.
        // So this request asks for offset 0, and any pending page response is dropped.
        isLoading = true;
        sentSingleInqCatalogFromLimit = 0;
        catalogRequestSeq++;
        // The old rows are being replaced, so the selection and the FAB count restart at 0.
        selectedItemsList.clear();
        binding.sentinqCatalogFloatBtnText.setText("0");
        // The adapter exists only after rows have loaded, hence the guard before notifying.
        if (sentSingleCatalogList.size() > 0) {
            sentSingleCatalogList.clear();
            adapterSentSingleCatalog.notifyDataSetChanged();
        }

        // Modal loader until the first page answers; both callbacks dismiss it first.
        Dialog loader = new ShowDialog(getActivity()).getTransparentLoadingDialog();
        loader.show();
        JsonObjectRequest catalogRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, pageRequest(keyword), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loader.dismiss();
                try {
                    if (response.getBoolean("message_type")) {
                        int numOfRows = response.getInt("num_of_rows");
                        if (numOfRows > 0) {
                            sentSingleInqCatalogFromLimit += numOfRows;
                            addProductRows(response.getJSONArray("product_data"));
                            // A fresh adapter for each first page, taking over the refilled list
                            // with new handlers.
                            adapterSentSingleCatalog = buildAdapter();
                            sentSingleInquiryCatalogRecyclerView.setAdapter(adapterSentSingleCatalog);
                            // Example: 30 rows keeps paging open (false), while 8 rows means there
                            // are no more pages (true).
                            isLoading = numOfRows < sentSingleInqCatalogToLimit;
                        } else {
                            // An empty result keeps paging closed and the list empty; the toast
                            // tells a plain empty catalog from a search with no match.
                            isLoading = true;
                            String prompt = keyword == null ? getString(R.string.you_dont_have_no_product) : getString(R.string.no_product_match_criteria);
                            new ToastDisplayFn(getActivity(), prompt, ToastDisplayFn.INFO_MSG).displayToastShort();
                        }
                    } else if (response.has("relogin")) {
                        // A false answer with relogin goes to login; other false answers and
                        // network errors show the retry view.
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        showReloadButton();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.dismiss();
                showReloadButton();
            }
        });
        // Default Volley retry policy here, unlike the 10-second policy the other requests in this
        // class set.
        RequestSingleton.getInstance(getActivity()).addToRequest(catalogRequest);
    }

    /**
     * A failed first load shows the problem toast and the retry button, which reloads from the
     * first page.
     */
    private void showReloadButton() {
        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
        // The retry view is in the fragment layout; a tap hides it and restarts from offset 0 with
        // the current filters.
        View includedRetryListView = rootView.findViewById(R.id.reload_imgbtn_wrapper);
        ImageButton retryProductListImgBtn = includedRetryListView.findViewById(R.id.reload_imgbtn);
        includedRetryListView.setVisibility(View.VISIBLE);
        retryProductListImgBtn.setOnClickListener(v -> {
            includedRetryListView.setVisibility(View.GONE);
            fetchCatalog();
        });
    }

    /**
     * Adapter over sentSingleCatalogList with handlers for row, checkbox, qty, target price and
     * note; each handler looks up the row by the position passed in.
     */
    private AdapterSentSingleCatalog buildAdapter() {
        return new AdapterSentSingleCatalog(getActivity(), sentSingleCatalogList, new AdapterSentSingleCatalog.OnClickSentSingleCatalogProduct() {
            @Override
            public void onClickSentSingleCatalogProductFn(View v, int pos) {
                // Catalog rows open nothing, as in the received inquiry's catalog.
            }
        }, new AdapterSentSingleCatalog.OnClickSentSingleCatalogCheckBox() {
            @Override
            public void onClickSentSingleCatalogCheckBoxFn(View v, int position, CheckBox checkBox, TextView noteTextView, TextView qtyTv, TextView targetpriceTv) {
                // The FAB label is the count of ticked rows, read back and moved by one on each
                // tap.
                int currentCount = Integer.parseInt(binding.sentinqCatalogFloatBtnText.getText().toString());
                SentSingleInquiryDetail row = sentSingleCatalogList.get(position);
                Product product = row.getProduct();
                ImageView thumbnail = v.findViewById(R.id.sentsingle_catalog_thumbnail);
                // The box state is read after the tap, so checked means the row is being ticked.
                if (checkBox.isChecked()) {
                    product.setSelected(true);
                    // The values shown on the row are what is added. Empty fields count as 0.
                    String qty = qtyTv.getText().toString().trim();
                    String targetPrice = targetpriceTv.getText().toString().trim();
                    row.setNote(noteTextView.getText().toString().trim());
                    row.setQty(Double.parseDouble(qty.isEmpty() ? "0" : qty));
                    row.setTargetPrice(Double.parseDouble(targetPrice.isEmpty() ? "0" : targetPrice));
                    selectedItemsList.add(row);
                    binding.sentinqCatalogFloatBtnText.setText((currentCount + 1) + "");
                    // A tick flies the thumbnail to the FAB; an untick flies it back to the row.
                    animate(thumbnail, binding.sentSingleCatalogTabFab);
                } else {
                    product.setSelected(false);
                    // Takes this row object out of the selection; its values stay on the row.
                    selectedItemsList.remove(row);
                    binding.sentinqCatalogFloatBtnText.setText((currentCount - 1) + "");
                    animate(binding.sentSingleCatalogTabFab, thumbnail);
                }
                // Leaves the box matching the product's selected flag.
                checkBox.setChecked(product.isSelected());
            }
        }, new AdapterSentSingleCatalog.OnSentSingleCatalogQtyClick() {
            @Override
            public void onSentSingleCatalogQtyClickFn(TextView qtyTv, int position) {
                // Opens with the qty currently shown on the row.
                Dialog qtyDialog = new ShowDialog(getActivity()).getQuantityDialog(R.string.qty_long, qtyTv.getText().toString());
                Button cancelQtyBtn = qtyDialog.findViewById(R.id.dialogCancelQtyBtn);
                Button confirmQtyBtn = qtyDialog.findViewById(R.id.dialogConfirmQtyBtn);
                EditText qtyEditText = qtyDialog.findViewById(R.id.dialog_qty_entry);
                ImageView plusQtyImg = qtyDialog.findViewById(R.id.dialog_qty_plus);
                ImageView minusQtyImg = qtyDialog.findViewById(R.id.dialog_qty_minus);
                plusQtyImg.setOnClickListener(view -> {
                    String currentVal = qtyEditText.getText().toString().isEmpty() ? "0" : qtyEditText.getText().toString();
                    // Blank counts as 0. Example: from 5, plus gives 15.0 and minus gives max(0,
                    // -5), which is 0.0, so the qty never goes below zero.
                    qtyEditText.setText(String.valueOf(Double.parseDouble(currentVal) + ADD_SUBTRACT_QTY));
                });
                minusQtyImg.setOnClickListener(view -> {
                    String currentVal = qtyEditText.getText().toString().isEmpty() ? "0" : qtyEditText.getText().toString();
                    qtyEditText.setText(String.valueOf(Math.max(0, Double.parseDouble(currentVal) - ADD_SUBTRACT_QTY)));
                });
                qtyDialog.show();
                cancelQtyBtn.setOnClickListener(view -> qtyDialog.dismiss());
                confirmQtyBtn.setOnClickListener(view -> {
                    String entryText = qtyEditText.getText().toString().trim();
                    // Empty or non-numeric input closes the dialog with the quantity unchanged.
                    if (!entryText.isEmpty() && FormatValue.isNumeric(entryText)) {
                        // Shown through stripDouble, stored on the row as the parsed double.
                        qtyTv.setText(FormatValue.stripDouble(entryText));
                        // The row object is also the selected entry, so a ticked row follows.
                        sentSingleCatalogList.get(position).setQty(Double.parseDouble(entryText));
                    }
                    qtyDialog.dismiss();
                });
            }
        }, new AdapterSentSingleCatalog.OnSentSingleCatalogTargetPriceClick() {
            @Override
            public void onSentSingleCatalogTargetPriceClickFn(TextView targetpriceTv, int position) {
                // Empty input closes the dialog with nothing changed. Non-numeric input shows an
                // error and keeps the dialog open. A number updates both the row text and the row
                // object.
                String existingValue = targetpriceTv.getText().toString();
                Dialog numberEntryDialog = new ShowDialog(getActivity()).getNumberEntryDialog(R.string.target_price);
                Button cancelBtn = numberEntryDialog.findViewById(R.id.dialogCanceNumberEntryBtn);
                Button confirmBtn = numberEntryDialog.findViewById(R.id.dialogConfirmNumberEntryBtn);
                EditText entryEditText = numberEntryDialog.findViewById(R.id.dialog_number_entry);
                // A shown "0" means none was set, so the dialog opens empty.
                if (!existingValue.equals("0")) {
                    entryEditText.setText(existingValue);
                }
                entryEditText.requestFocus();
                numberEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                numberEntryDialog.show();
                cancelBtn.setOnClickListener(view -> numberEntryDialog.dismiss());
                confirmBtn.setOnClickListener(view -> {
                    String newValue = entryEditText.getText().toString().trim();
                    if (newValue.isEmpty()) {
                        numberEntryDialog.dismiss();
                    } else if (!FormatValue.isNumeric(newValue)) {
                        entryEditText.setError(getString(R.string.numeric_general_warning));
                    } else {
                        targetpriceTv.setText(FormatValue.stripDouble(newValue));
                        // The row shows the temp value; the sent value is the target price.
                        SentSingleInquiryDetail row = sentSingleCatalogList.get(position);
                        row.setTargetPriceTemp(Double.parseDouble(newValue));
                        row.setTargetPrice(Double.parseDouble(newValue));
                        numberEntryDialog.dismiss();
                    }
                });
            }
        }, new AdapterSentSingleCatalog.OnSentSingleCatalogNoteClick() {
            @Override
            public void onSentSingleCatalogNoteClickFn(View v, int position, TextView noteTv) {
                // Opens with the current note. Confirm writes the trimmed text, even an empty one,
                // to the row view and the row object; cancel changes nothing.
                Dialog textEntryDialog = new ShowDialog(getActivity()).getTextEntryDialogWithValue(R.string.update_note, noteTv.getText().toString());
                Button cancelBtn = textEntryDialog.findViewById(R.id.dialogCancelStringEntryBtn);
                Button confirmBtn = textEntryDialog.findViewById(R.id.dialogConfirmStringEntryBtn);
                EditText entryEditText = textEntryDialog.findViewById(R.id.dialog_string_entry);
                entryEditText.requestFocus();
                textEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                textEntryDialog.show();
                cancelBtn.setOnClickListener(view -> textEntryDialog.dismiss());
                confirmBtn.setOnClickListener(view -> {
                    String newNote = entryEditText.getText().toString().trim();
                    noteTv.setText(newNote);
                    sentSingleCatalogList.get(position).setNote(newNote);
                    textEntryDialog.dismiss();
                });
            }
        });
    }

    /**
     * Flies a picked row's thumbnail to the FAB, or back from it when the row is unticked.
     */
    private void animate(View from, View to) {
        // Builds a new CircleAnimationUtil each call and moves the first view toward the second
        // over 1000 ms; the listener does nothing, so no step waits on the animation.
        new CircleAnimationUtil().attachActivity(getActivity()).setTargetView(from)
                .setMoveDuration(1000).setDestView(to)
                .setAnimationListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) { }

                    @Override
                    public void onAnimationEnd(Animator animation) { }

                    @Override
                    public void onAnimationCancel(Animator animation) { }

                    @Override
                    public void onAnimationRepeat(Animator animation) { }
                }).startAnimation();
    }

    /**
     * Loads the next page from the current offset, with the same filters as fetchCatalog. The null
     * footer row stands in as progress.
     */
    private void getMoreData() {
        // Keyword and generation are captured when the request is made. A response from before a
        // fetchCatalog restart returns at once, leaving the list, offset and isLoading as the
        // restart set them.
        String keyword = currentKeyword();
        final int requestSeq = catalogRequestSeq;
        JsonObjectRequest morePaginatedDataReq = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, pageRequest(keyword), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (requestSeq != catalogRequestSeq) return;
                // The trailing null is the loading row added by the scroll listener.
                if (sentSingleCatalogList.size() > 0 && sentSingleCatalogList.get(sentSingleCatalogList.size() - 1) == null) {
                    sentSingleCatalogList.remove(sentSingleCatalogList.size() - 1);
                    adapterSentSingleCatalog.notifyItemRemoved(sentSingleCatalogList.size());
                }
                try {
                    if (response.getBoolean("message_type")) {
                        int numOfRows = response.getInt("num_of_rows");
                        if (numOfRows > 0) {
                            sentSingleInqCatalogFromLimit += numOfRows;
                            addProductRows(response.getJSONArray("product_data"));
                            // Any non-empty page reopens paging, short or not; a following empty
                            // page closes it.
                            isLoading = false;
                        } else {
                            // No more rows: paging stays closed until the next fetchCatalog, and
                            // the toast shows only while a keyword is searched.
                            isLoading = true;
                            if (keyword != null) {
                                new ToastDisplayFn(getActivity(), getString(R.string.no_product_match_criteria), ToastDisplayFn.INFO_MSG).displayToastShort();
                            }
                        }
                        adapterSentSingleCatalog.notifyDataSetChanged();
                    } else if (response.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        // A failure without relogin, like a network error, leaves isLoading true
                        // and the offset unchanged, and offers the footer retry.
                        showFooterReload();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showFooterReload();
            }
        });
        // 10-second timeout, Volley's default retry count, and a backoff multiplier of 1.0, so
        // each retry waits 10 seconds.
        morePaginatedDataReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(morePaginatedDataReq);
    }

    /**
     * Puts the loading row back with its reload button; a retry asks for the same page again.
     */
    private void showFooterReload() {
        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
        // Keeps at most one footer at the end: one is added back only when missing.
        if (sentSingleCatalogList.isEmpty() || sentSingleCatalogList.get(sentSingleCatalogList.size() - 1) != null) {
            sentSingleCatalogList.add(null);
            adapterSentSingleCatalog.notifyItemInserted(sentSingleCatalogList.size() - 1);
        }
        // The reload button belongs to the footer row view, which exists only after the list lays
        // out the new row, and post waits for that pass. If the views aren't found, nothing is
        // wired.
        sentSingleInquiryCatalogRecyclerView.post(() -> {
            ImageButton reloadBtn = rootView.findViewById(R.id.reloadBtnListItem);
            ProgressBar progressBar = rootView.findViewById(R.id.progress_circular_list_item);
            if (reloadBtn == null || progressBar == null) return;
            progressBar.setVisibility(View.GONE);
            reloadBtn.setVisibility(View.VISIBLE);
            // isLoading stays true through the retry, so scrolling starts no second request; the
            // same offset is asked for, since it only advances on success.
            reloadBtn.setOnClickListener(v -> {
                reloadBtn.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                getMoreData();
            });
        });
    }

    /**
     * Applies the divider, vertical layout and fixed size, and returns the same RecyclerView it
     * was given.
     */
    private RecyclerView decorateRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

    @Override
    public void onClick(@NonNull View view) {
        if (view.getId() == R.id.sent_single_catalog_tab_fab) {
            // The FAB adds only when something is ticked; the duplicate check always runs first.
            if (selectedItemsList.size() > 0) {
                checkExistingInquiryItems();
            } else {
                new ToastDisplayFn(getActivity(), getString(R.string.no_item_added), ToastDisplayFn.INFO_MSG).displayToast();
            }
        }
    }

    /**
     * Asks the server which products this inquiry already holds. If a ticked product is among
     * them, a dialog lets the user drop the duplicates or add everything.
     */
    private void checkExistingInquiryItems() {
        // The loader blocks input during the check; both callbacks dismiss it first.
        Dialog loadDialog = new ShowDialog(getActivity()).getTransparentLoadingDialog();
        loadDialog.show();
        JSONObject requestParams = FormatValue.getStandardJson(getActivity());
        try {
            // Only the action and the process id are added to the standard request.
            requestParams.put("action", "get_process_items");
            requestParams.put("process_id", processId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JsonObjectRequest existingInquiryItemRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, requestParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loadDialog.dismiss();
                // A false message_type or a missing existing_ids array counts as no duplicates, so
                // the add goes ahead.
                JSONArray existingIds = response.optBoolean("message_type", false) ? response.optJSONArray("existing_ids") : null;
                List<SentSingleInquiryDetail> duplicates = new ArrayList<>();
                if (existingIds != null) {
                    for (int i = 0; i < existingIds.length(); i++) {
                        // Each id is read through toString, so numeric and string ids both parse.
                        // Example: ticked products 4 and 9 against existing ids [9, 12] give
                        // duplicates holding the row of product 9.
                        int existingProductId = Integer.parseInt(existingIds.opt(i).toString());
                        for (SentSingleInquiryDetail selected : selectedItemsList) {
                            if (selected.getProductId() == existingProductId) duplicates.add(selected);
                        }
                    }
                }
                // With no overlap, the save runs straight away without a dialog.
                if (duplicates.isEmpty()) {
                    addNewItemsToInquiry();
                    return;
                }
                // The close button removes the duplicates; the confirm button adds everything as
                // ticked.
                Dialog duplicateItemDialog = new ShowDialog(getActivity(), getString(R.string.duplicate_item_expl), ShowDialog.WARNING).
                        getTwoBtnDialog(R.string.duplicate_item_warning, R.string.remove_duplicate_item, R.string.add);
                duplicateItemDialog.show();
                Button removeBtn = duplicateItemDialog.findViewById(R.id.dialogCloseBtn);
                Button addBtn = duplicateItemDialog.findViewById(R.id.dialogConfirmBtn);
                // Unticks the duplicates, drops them from the selection and sets the FAB label
                // from the remaining size before saving; addNewItemsToInquiry returns at once if
                // nothing is left.
                removeBtn.setOnClickListener(v -> {
                    duplicateItemDialog.dismiss();
                    for (SentSingleInquiryDetail duplicate : duplicates) {
                        duplicate.getProduct().setSelected(false);
                        selectedItemsList.remove(duplicate);
                    }
                    binding.sentinqCatalogFloatBtnText.setText(String.valueOf(selectedItemsList.size()));
                    adapterSentSingleCatalog.notifyDataSetChanged();
                    addNewItemsToInquiry();
                });
                // Saves the full selection, duplicates included.
                addBtn.setOnClickListener(v -> {
                    duplicateItemDialog.dismiss();
                    addNewItemsToInquiry();
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadDialog.dismiss();
                // A failed check keeps the selection, so the FAB can be tapped again.
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
        existingInquiryItemRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(existingInquiryItemRequest);
    }

    /**
     * Sends the selection as selected_items (product_id, qty, target_price, note). The new line ids
     * are queued for the inquiry tab, and the added products leave this list.
     */
    private void addNewItemsToInquiry() {
        // Nothing is sent for an empty selection, for example when every ticked row was a dropped
        // duplicate.
        if (selectedItemsList.isEmpty()) return;
        JSONArray selectedItemsJsonArr = new JSONArray();
        try {
            // One item per ticked row, in selection order, with product id, qty, target price and
            // note.
            for (SentSingleInquiryDetail selected : selectedItemsList) {
                JSONObject selectedItemJson = new JSONObject();
                selectedItemJson.put("product_id", selected.getProductId());
                selectedItemJson.put("qty", selected.getQty());
                selectedItemJson.put("target_price", selected.getTargetPrice());
                selectedItemJson.put("note", selected.getNote());
                selectedItemsJsonArr.put(selectedItemJson);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JSONObject requestParams = FormatValue.getStandardJson(getActivity());
        try {
            requestParams.put("action", "save_sent_new_items");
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
                // Success needs message_type true and a non-empty last_ids_arr; anything else goes
                // to relogin or the problem toast, and the selection is kept.
                JSONArray lastIdsArr = response.optBoolean("message_type", false) ? response.optJSONArray("last_ids_arr") : null;
                if (lastIdsArr != null && lastIdsArr.length() > 0) {
                    for (int i = 0; i < lastIdsArr.length(); i++) {
                        // Each new line id is queued as a string in
                        // SentSingleInquiryActivity.newItems.
                        SentSingleInquiryActivity.newItems.add(lastIdsArr.opt(i).toString());
                    }
                    // Example in hide mode: 30 rows are loaded, so the offset is 30. Saving 2
                    // removes them locally and leaves an offset of 28, matching the server's
                    // filtered list, which no longer returns them. In show-all mode the offset is
                    // left alone.
                    for (SentSingleInquiryDetail selected : selectedItemsList) {
                        sentSingleCatalogList.remove(selected);
                        // The removed rows no longer count in the server offset of this list.
                        if (!showAll) sentSingleInqCatalogFromLimit--;
                    }
                    selectedItemsList.clear();
                    // The whole list is refreshed because the removed rows may sit at scattered
                    // positions; the FAB label then goes back to 0.
                    adapterSentSingleCatalog.notifyDataSetChanged();
                    binding.sentinqCatalogFloatBtnText.setText("0");
                    new ToastDisplayFn(getActivity(), getString(R.string.inquiry_add_item_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                } else if (response.has("relogin")) {
                    ConnectionRequest.handleRelogin(getActivity());
                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadDialog.dismiss();
                // A network error keeps the selection and the rows for another try.
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
        saveNewItemsReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(saveNewItemsReq);
    }
}
