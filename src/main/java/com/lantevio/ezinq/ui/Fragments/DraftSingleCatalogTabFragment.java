/*
 * Shows a paged list of the contact's products for one draft and sends the ticked ones to the
 * server as new draft lines. onCreateView reads the contact and draft ids, wires the list and the
 * FAB, and calls fetchCatalog. fetchCatalog resets the offset and the request counter, then builds
 * a fresh adapter from the first page. After that, the scroll listener calls getMoreData for later
 * pages, gated by isLoading and a trailing null loading row. The menu switches between hiding
 * products already in the draft and showing all, and the search box filters by keyword; both
 * restart through fetchCatalog. Ticking a row copies its shown qty and note into the shared row
 * object and adds it to selectedItemsList, whose size the FAB label mirrors; the FAB sends that
 * list through addNewItemsToDraft.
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
import com.lantevio.ezinq.Data.Adapters.AdapterDraftDetailsCatalog;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.DraftDetail;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Libraries.CircleAnimationUtil;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.FragmentDraftSingleCatalogTabBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Catalog tab of a draft: the contact's products, from which ticked rows with their qty and note
 * are added to the draft. DraftSingleAllTabFragment opens it and shows the draft again afterwards.
 */
public class DraftSingleCatalogTabFragment extends Fragment implements View.OnClickListener {
    /**
     * Sent as the "tab" value of every page request built by pageRequest.
     */
    public static final String DRAFTSINGLE_TAB_SEL_UNASSIGNED_BTN = "sel_draftsingle_unassigned_btn";
    /**
     * Created anew by fetchCatalog each time a first page returns rows, and null before that; the
     * notify calls elsewhere run only once the list holds rows, which happens in the same callback
     * that builds it.
     */
    public AdapterDraftDetailsCatalog adapterDraftDetailsCatalog;
    FragmentDraftSingleCatalogTabBinding binding;
    View rootView;
    private RecyclerView draftCatalogRecyclerView;
    private SearchView searchView;
    /**
     * Set true when a non-empty query is submitted; onQueryTextChange reads it so that clearing
     * the box reloads the unfiltered list only after a keyword search has run.
     */
    public boolean searchViewShowAll = false;
    /**
     * Read from the "contact_id" argument and sent as user_id; it stays 0 when the fragment has no
     * arguments.
     */
    int contactId;
    int draftId;
    /**
     * Gate for scroll paging: true while a page request is pending or once no more pages are
     * expected.
     */
    boolean isLoading = false;
    /**
     * Rows backing the adapter, in server order; a trailing null, when present, is the loading or
     * reload footer row.
     */
    public List<DraftDetail> draftCatalogList;
    /**
     * Holds the same DraftDetail objects as draftCatalogList, so qty or note edits made after
     * ticking reach what addNewItemsToDraft sends; its size is what the FAB label counts.
     */
    public List<DraftDetail> selectedItemsList;
    /**
     * Offset sent as from_limit. fetchCatalog resets it to 0, and each page that returns rows
     * advances it by num_of_rows, so a failed page keeps the offset and a retry asks for the same
     * page.
     */
    private int draftCatalogFromLimit;
    /**
     * Page size sent as to_limit; a first page shorter than this ends paging.
     */
    private static final int draftCatalogToLimit = 30;

    /**
     * false hides products already in the draft, true shows all; sent inverted as hide_existing.
     */
    private boolean showAll = false;
    /**
     * Generation counter bumped by each fetchCatalog; getMoreData captures it and drops responses
     * that arrive after a restart, so an old page can't append to a new list.
     */
    private int catalogRequestSeq;
    /**
     * Step of the plus and minus buttons in the qty dialog.
     */
    private static final int ADD_SUBTRACT_QTY = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDraftSingleCatalogTabBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        if (getArguments() != null) {
            contactId = getArguments().getInt("contact_id");
            draftId = getArguments().getInt("draft_id");
        }

        draftCatalogList = new ArrayList<>();
        selectedItemsList = new ArrayList<>();

        draftCatalogRecyclerView = binding.recyclerdraftdetailscatalog;
        draftCatalogRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        draftCatalogRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        draftCatalogRecyclerView.setHasFixedSize(true);

        // Without this the fragment receives no onOptionsItemSelected calls for the hide, show-all
        // and search items.
        setHasOptionsMenu(true);
        binding.draftSingleCatalogTabFab.setOnClickListener(this);
        // The listener is attached before the first fetch, but fetchCatalog sets isLoading at
        // once, so no page request starts until the first page has answered.
        handleOnScroll(draftCatalogRecyclerView);

        fetchCatalog();

        return rootView;
    }

    /**
     * Adds the listener that starts the next page request once the last row becomes fully visible.
     */
    private void handleOnScroll(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires when no request is pending and the last index is fully visible. Example:
                // 30 rows are loaded and row 29 comes fully into view, so a request for offset 30
                // starts; isLoading is set first, so further scroll events during the request do
                // nothing.
                if (!isLoading && linearLayoutManager != null
                        && linearLayoutManager.findLastCompletelyVisibleItemPosition() == draftCatalogList.size() - 1) {
                    isLoading = true;
                    // Only one null loading row may sit at the end.
                    if (draftCatalogList.size() > 0 && draftCatalogList.get(draftCatalogList.size() - 1) != null) {
                        draftCatalogList.add(null);
                        adapterDraftDetailsCatalog.notifyItemInserted(draftCatalogList.size() - 1);
                    }
                    getMoreData();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.draft_single_catalog_hideadded_menuitem) {
            // Each mode reloads only when it changes.
            if (showAll) {
                showAll = false;
                fetchCatalog();
            }
            return true;
        } else if (itemId == R.id.draft_single_catalog_showall_menuitem) {
            if (!showAll) {
                showAll = true;
                fetchCatalog();
            }
            return true;
        } else if (itemId == R.id.draft_single_catalog_tab_action_search) {
            // The search view is kept in a field because currentKeyword reads its query for every
            // page request, including the ones started by scrolling.
            searchView = (SearchView) item.getActionView();
            FormatValue.customizeToolbarSearchView(searchView);
            searchView.setQueryHint(getString(R.string.search_product));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A blank query neither fetches nor sets the flag, but the keyboard is hidden
                    // and focus cleared either way; returning false leaves the default handling in
                    // place.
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
     * Returns the trimmed query, or null when there is no search view yet or the box is blank;
     * null means no keyword is sent, and an empty first page then shows the no-products text.
     */
    private String currentKeyword() {
        if (searchView == null) return null;
        String keyword = searchView.getQuery().toString().trim();
        return keyword.isEmpty() ? null : keyword;
    }

    /**
     * One page of the contact's products not yet in this draft (all of them when showAll).
     */
    private JSONObject pageRequest(String keyword) {
        // Starts from FormatValue's standard request object, then adds the page fields. The offset
        // is read at call time, so callers must reset or advance it before building the request.
        JSONObject requestParams = FormatValue.getStandardJson(getActivity());
        try {
            requestParams.put("tab", DRAFTSINGLE_TAB_SEL_UNASSIGNED_BTN);
            requestParams.put("action", "draft_page");
            requestParams.put("draft_id", draftId);
            requestParams.put("user_id", contactId);
            requestParams.put("from_limit", draftCatalogFromLimit);
            requestParams.put("to_limit", draftCatalogToLimit);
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
     * Appends one row per product object, in array order, each built from the parsed Product and
     * its id with an empty string and two zeros; the caller advances the offset and notifies the
     * adapter.
     */
    private void addProductRows(JSONArray productArray) throws JSONException {
        for (int i = 0; i < productArray.length(); i++) {
            Product product = new Product().getDetailedProduct(productArray.getJSONObject(i));
            draftCatalogList.add(new DraftDetail(product, product.getpId(), "", 0, 0));
        }
    }

    /**
     * Restarts the catalog from offset 0 with the current search text and hide/show mode, and
     * builds a new adapter from the first page.
     */
    private void fetchCatalog() {
        // The keyword is read once here, and the callback reuses it to choose the empty-result
        // toast.
        String keyword = currentKeyword();
        // Order matters: paging is closed, the offset reset and the generation bumped before the
        // request is built, so pageRequest sends from_limit 0 and any pending page response is
        // discarded.
        isLoading = true;
        draftCatalogFromLimit = 0;
        catalogRequestSeq++;
        // The old rows are about to be replaced, so the selection and the FAB count start over.
        selectedItemsList.clear();
        binding.draftCatalogFloatBtnText.setText("0");
        // The adapter only exists once rows have loaded, so it is notified only when there was
        // something to clear.
        if (draftCatalogList.size() > 0) {
            draftCatalogList.clear();
            adapterDraftDetailsCatalog.notifyDataSetChanged();
        }

        // Modal loader that blocks input until the first page answers; both callbacks dismiss it
        // first.
        Dialog loader = new ShowDialog(getActivity()).getTransparentLoadingDialog();
        loader.show();
        JsonObjectRequest catalogRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, pageRequest(keyword), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loader.dismiss();
                try {
                    // A false message_type with a relogin key sends the user to log in again; any
                    // other false answer, like a network error, shows the retry view.
                    if (response.getBoolean("message_type")) {
                        int numOfRows = response.getInt("num_of_rows");
                        if (numOfRows > 0) {
                            draftCatalogFromLimit += numOfRows;
                            addProductRows(response.getJSONArray("product_data"));
                            // A new adapter is built for each first page, replacing the old one
                            // along with its handlers.
                            adapterDraftDetailsCatalog = buildAdapter();
                            draftCatalogRecyclerView.setAdapter(adapterDraftDetailsCatalog);
                            // A full page leaves room for more. Example: 30 rows gives false and
                            // opens paging; 12 rows gives true, so scrolling never asks again.
                            isLoading = numOfRows < draftCatalogToLimit;
                        } else {
                            // With no rows, paging stays closed and the list stays empty; the
                            // toast depends on whether a keyword was searched.
                            isLoading = true;
                            String prompt = keyword == null ? getString(R.string.you_dont_have_no_product) : getString(R.string.no_product_match_criteria);
                            new ToastDisplayFn(getActivity(), prompt, ToastDisplayFn.INFO_MSG).displayToastShort();
                        }
                    } else if (response.has("relogin")) {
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
        // The request uses Volley's default retry policy, unlike getMoreData, which sets a
        // 10-second one.
        RequestSingleton.getInstance(getActivity()).addToRequest(catalogRequest);
    }

    /**
     * A failed first load shows the problem toast and the retry button, which reloads from the
     * first page.
     */
    private void showReloadButton() {
        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
        // The retry view sits in the fragment layout and is looked up from rootView each time; a
        // tap hides it and restarts from offset 0 with the current filters.
        View includedRetryListView = rootView.findViewById(R.id.reload_imgbtn_wrapper);
        ImageButton retryProductListImgBtn = includedRetryListView.findViewById(R.id.reload_imgbtn);
        includedRetryListView.setVisibility(View.VISIBLE);
        retryProductListImgBtn.setOnClickListener(v -> {
            includedRetryListView.setVisibility(View.GONE);
            fetchCatalog();
        });
    }

    /**
     * Builds the adapter over draftCatalogList with one handler each for row click, checkbox, qty
     * and note; each handler looks up the row by the position the adapter passes.
     */
    private AdapterDraftDetailsCatalog buildAdapter() {
        return new AdapterDraftDetailsCatalog(getActivity(), draftCatalogList, new AdapterDraftDetailsCatalog.OnClickDraftCatalogProduct() {
            @Override
            public void onClickDraftCatalogProductFn(View view, int pos) {
                // Catalog rows open nothing; the draft tab shows the product detail.
            }
        }, new AdapterDraftDetailsCatalog.OnClickDraftCatalogCheckBox() {
            @Override
            public void onClickDraftCatalogCheckBoxFn(View view, int position, CheckBox checkBox, TextView noteEt, TextView productQty) {
                // The FAB label holds the running count of ticked rows; each tick or untick reads
                // it back and moves it by one.
                int currentCount = Integer.parseInt(binding.draftCatalogFloatBtnText.getText().toString());
                DraftDetail row = draftCatalogList.get(position);
                Product product = row.getProduct();
                ImageView thumbnail = view.findViewById(R.id.draft_detail_thumbnail);
                // The box state is read after the tap, so checked means the row is being ticked.
                if (checkBox.isChecked()) {
                    product.setSelected(true);
                    // The values shown on the row are what is added. An empty qty counts as 0.
                    String qty = productQty.getText().toString().trim();
                    row.setNote(noteEt.getText().toString().trim());
                    row.setQty(Double.parseDouble(qty.isEmpty() ? "0" : qty));
                    selectedItemsList.add(row);
                    binding.draftCatalogFloatBtnText.setText((currentCount + 1) + "");
                    // A tick flies the thumbnail to the FAB; an untick flies it from the FAB back
                    // to the row.
                    animate(thumbnail, binding.draftSingleCatalogTabFab);
                } else {
                    product.setSelected(false);
                    // Takes this row object out of the selection; its qty and note stay on the
                    // row.
                    selectedItemsList.remove(row);
                    binding.draftCatalogFloatBtnText.setText((currentCount - 1) + "");
                    animate(binding.draftSingleCatalogTabFab, thumbnail);
                }
                // Ends with the box matching the product's selected flag.
                checkBox.setChecked(product.isSelected());
            }
        }, new AdapterDraftDetailsCatalog.OnDraftCatalogQtyClick() {
            @Override
            public void onDraftCatalogQtyClickFn(View view, int position, TextView qtyTv) {
                // The dialog opens with the qty currently shown on the row.
                Dialog qtyDialog = new ShowDialog(getActivity()).getQuantityDialog(R.string.qty_long, qtyTv.getText().toString());
                Button cancelQtyBtn = qtyDialog.findViewById(R.id.dialogCancelQtyBtn);
                Button confirmQtyBtn = qtyDialog.findViewById(R.id.dialogConfirmQtyBtn);
                EditText qtyEditText = qtyDialog.findViewById(R.id.dialog_qty_entry);
                ImageView plusQtyImg = qtyDialog.findViewById(R.id.dialog_qty_plus);
                ImageView minusQtyImg = qtyDialog.findViewById(R.id.dialog_qty_minus);
                plusQtyImg.setOnClickListener(v -> {
                    String currentVal = qtyEditText.getText().toString().isEmpty() ? "0" : qtyEditText.getText().toString();
                    // Blank text counts as 0. Example: from 5, plus gives 15.0 and minus gives
                    // max(0, -5), which is 0.0, so the qty never goes below zero.
                    qtyEditText.setText(String.valueOf(Double.parseDouble(currentVal) + ADD_SUBTRACT_QTY));
                });
                minusQtyImg.setOnClickListener(v -> {
                    String currentVal = qtyEditText.getText().toString().isEmpty() ? "0" : qtyEditText.getText().toString();
                    qtyEditText.setText(String.valueOf(Math.max(0, Double.parseDouble(currentVal) - ADD_SUBTRACT_QTY)));
                });
                qtyDialog.show();
                cancelQtyBtn.setOnClickListener(v -> qtyDialog.dismiss());
                confirmQtyBtn.setOnClickListener(v -> {
                    String entryText = qtyEditText.getText().toString().trim();
                    // Empty or non-numeric input closes the dialog with the quantity unchanged.
                    if (!entryText.isEmpty() && FormatValue.isNumeric(entryText)) {
                        // The row view shows the entry through stripDouble, while the row object
                        // gets the parsed double.
                        qtyTv.setText(FormatValue.stripDouble(entryText));
                        // The row object is also the selected entry, so a ticked row follows.
                        draftCatalogList.get(position).setQty(Double.parseDouble(entryText));
                    }
                    qtyDialog.dismiss();
                });
            }
        }, new AdapterDraftDetailsCatalog.OnDraftCatalogNoteClick() {
            @Override
            public void onDraftCatalogNoteClickFn(View view, int position, TextView note) {
                // Opens with the row's current note. Confirming writes the trimmed text, even an
                // empty one, to both the row view and the row object; cancel changes nothing.
                Dialog textEntryDialog = new ShowDialog(getActivity()).getTextEntryDialogWithValue(R.string.update_note, note.getText().toString());
                Button cancelBtn = textEntryDialog.findViewById(R.id.dialogCancelStringEntryBtn);
                Button confirmBtn = textEntryDialog.findViewById(R.id.dialogConfirmStringEntryBtn);
                EditText entryEditText = textEntryDialog.findViewById(R.id.dialog_string_entry);
                entryEditText.requestFocus();
                textEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                textEntryDialog.show();
                cancelBtn.setOnClickListener(v -> textEntryDialog.dismiss());
                confirmBtn.setOnClickListener(v -> {
                    String newNote = entryEditText.getText().toString().trim();
                    note.setText(newNote);
                    draftCatalogList.get(position).setNote(newNote);
                    textEntryDialog.dismiss();
                });
            }
        });
    }

    /**
     * Flies a picked row's thumbnail to the FAB, or back from it when the row is unticked.
     */
    private void animate(View from, View to) {
        // Each call builds a new CircleAnimationUtil tied to the activity and moves the first view
        // toward the second over 1000 ms; the listener is empty, so no step waits for the
        // animation to end.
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
        // The keyword and the generation are taken when the request is made. A response that comes
        // back after fetchCatalog has bumped the counter returns at once, without touching the
        // list, the offset or isLoading.
        String keyword = currentKeyword();
        final int requestSeq = catalogRequestSeq;
        JsonObjectRequest morePaginatedDataReq = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, pageRequest(keyword), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (requestSeq != catalogRequestSeq) return;
                // The trailing null is the loading row added by the scroll listener.
                if (draftCatalogList.size() > 0 && draftCatalogList.get(draftCatalogList.size() - 1) == null) {
                    draftCatalogList.remove(draftCatalogList.size() - 1);
                    adapterDraftDetailsCatalog.notifyItemRemoved(draftCatalogList.size());
                }
                try {
                    if (response.getBoolean("message_type")) {
                        int numOfRows = response.getInt("num_of_rows");
                        if (numOfRows > 0) {
                            draftCatalogFromLimit += numOfRows;
                            addProductRows(response.getJSONArray("product_data"));
                            // Any non-empty page reopens paging, even a short one; the next
                            // request then gets 0 rows and closes it.
                            isLoading = false;
                        } else {
                            // An empty page ends paging until the next fetchCatalog; the toast
                            // shows only during a keyword search.
                            isLoading = true;
                            if (keyword != null) {
                                new ToastDisplayFn(getActivity(), getString(R.string.no_product_match_criteria), ToastDisplayFn.INFO_MSG).displayToastShort();
                            }
                        }
                        adapterDraftDetailsCatalog.notifyDataSetChanged();
                    } else if (response.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        // A false message_type without relogin, like a network error, leaves
                        // isLoading true and the offset unchanged, and offers the footer retry.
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
        // every retry waits the same 10 seconds.
        morePaginatedDataReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(morePaginatedDataReq);
    }

    /**
     * Puts the loading row back with its reload button; a retry asks for the same page again.
     */
    private void showFooterReload() {
        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
        // The footer is added back only when missing, so at most one null row sits at the end.
        if (draftCatalogList.isEmpty() || draftCatalogList.get(draftCatalogList.size() - 1) != null) {
            draftCatalogList.add(null);
            adapterDraftDetailsCatalog.notifyItemInserted(draftCatalogList.size() - 1);
        }
        // The reload button lives inside the footer row view, which exists only after the
        // RecyclerView lays out the inserted row, and posting waits for that pass. If the views
        // aren't found, nothing is wired and the footer stays as it is.
        draftCatalogRecyclerView.post(() -> {
            ImageButton reloadBtn = rootView.findViewById(R.id.reloadBtnListItem);
            ProgressBar progressBar = rootView.findViewById(R.id.progress_circular_list_item);
            if (reloadBtn == null || progressBar == null) return;
            progressBar.setVisibility(View.GONE);
            reloadBtn.setVisibility(View.VISIBLE);
            // isLoading stays true during the retry, so scrolling can't start a second request;
            // the footer is removed when the response arrives.
            reloadBtn.setOnClickListener(v -> {
                reloadBtn.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                getMoreData();
            });
        });
    }

    @Override
    public void onClick(@NonNull View view) {
        // Only the FAB click is handled here; with no ticked rows it only shows an info toast.
        if (view.getId() == R.id.draft_single_catalog_tab_fab) {
            if (selectedItemsList.size() > 0) {
                addNewItemsToDraft();
            } else {
                new ToastDisplayFn(getActivity(), getString(R.string.no_item_added), ToastDisplayFn.INFO_MSG).displayToast();
            }
        }
    }

    /**
     * Sends the ticked products in the draft item format of new_draft_with_items ({"id",
     * "targetprice", "amount", "note"}). On success the draft tab is shown again and reloads.
     */
    private void addNewItemsToDraft() {
        // Each ticked row becomes one item, in selection order: the product id, a target price of
        // 0.0, the row qty as amount, and the row note.
        JSONArray draftJson = new JSONArray();
        try {
            for (DraftDetail selected : selectedItemsList) {
                JSONObject individualJson = new JSONObject();
                individualJson.put("id", selected.getProduct().getpId());
                individualJson.put("targetprice", 0.0);
                individualJson.put("amount", selected.getQty());
                individualJson.put("note", selected.getNote());
                draftJson.put(individualJson);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The items go as a nested array under draft_json, next to the draft and contact ids.
        JSONObject requestParams = FormatValue.getStandardJson(getActivity());
        try {
            requestParams.put("action", "save_draft_new_items");
            requestParams.put("draft_id", draftId);
            requestParams.put("user_id", contactId);
            requestParams.put("draft_json", draftJson);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServer(getActivity(), requestParams, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject res) {
                // Selected flags are cleared on the products before leaving, so the rows don't
                // come back ticked.
                for (DraftDetail selected : selectedItemsList) {
                    selected.getProduct().setSelected(false);
                }
                selectedItemsList.clear();
                binding.draftCatalogFloatBtnText.setText("0");
                // The draft now holds new lines, so the home list must reload when the screen
                // closes.
                getActivity().setResult(50);
                new ToastDisplayFn(getActivity(), getString(R.string.inquiry_add_item_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                getParentFragmentManager().popBackStack();
            }

            @Override
            public void onFailureFn(VolleyError err) {
                // Errors go to ConnectionRequest's handler; the selection and the FAB count are
                // kept so the user can send again.
                ConnectionRequest.onErrorResponse(err, getActivity());
            }
        });
    }
}
