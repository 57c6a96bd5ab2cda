/*
 * Shows a contact's purchase or sale orders as a paged list and opens the detail screen for a
 * tapped order. The creation arguments pick the request action, the ID key sent to the server and
 * the JSON array key to read. fetchList loads the first page and resets the paging state. The
 * scroll listener calls getMoreData for each later page, advancing the shared fromLimit offset and
 * using isLoading as a gate. Both load paths fill the same itemList through parseAndAppendRows,
 * and a trailing null entry stands for the loading row while a page is in flight.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.PurchaseSaleAdapter;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.PurchaseSaleListItem;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.SwipeRefreshHelper;
import com.lantevio.ezinq.Interface.PurchaseSaleListClickHandler;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.PurchaseSaleItemDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactDetailPurchaseSaleFragment extends Fragment implements PurchaseSaleListClickHandler {
    private static final String ARG_CONTACT_ID = "contact_id";
    private static final String ARG_SOURCE     = "source";
    private static final String ARG_ACTION     = "action";
    /**
     * Page size, sent unchanged as to_limit with every request; only from_limit moves between
     * pages.
     */
    private static final int    TO_LIMIT       = 30;

    private int     contactId;
    private String  source;
    private String  action;
    /**
     * Name of the JSON array that holds the rows in each response, fixed once in onCreate from the
     * action.
     */
    private String  responseKey;
    /**
     * Offset of the next page, grown by num_of_rows after each non-empty response and set back to
     * 0 by fetchList.
     */
    private int     fromLimit                = 0;
    /**
     * Picks which spinner shows during fetchList: the swipe layout's own spinner when true, the
     * full-screen wrapper when false; both response handlers set it back to false.
     */
    private boolean isRefreshingFromSwipe    = false;
    /**
     * Gate for the scroll listener: while true, no further page is requested. It also stays true
     * once a page comes back empty, which stops paging until fetchList runs again.
     */
    private boolean isLoading                = false;

    private View                             rootView;
    private ConstraintLayout                 progressTransparentWrapper;
    private RecyclerView                     recyclerView;
    private LinearLayout                     emptyStateLayout;
    private PurchaseSaleAdapter              adapter;
    /**
     * Also holds at most one trailing null entry, which marks the loading row at the bottom of the
     * list.
     */
    private List<PurchaseSaleListItem>       itemList;
    private SwipeRefreshLayout               swipeRefreshLayout;

    public ContactDetailPurchaseSaleFragment() {}

    /**
     * The values go into the arguments Bundle rather than into fields, so onCreate can read them
     * back whenever the fragment is created, including when the framework rebuilds it.
     */
    public static ContactDetailPurchaseSaleFragment newInstance(int contactId, String source, String action) {
        ContactDetailPurchaseSaleFragment fragment = new ContactDetailPurchaseSaleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CONTACT_ID, contactId);
        args.putString(ARG_SOURCE, source);
        args.putString(ARG_ACTION, action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contactId   = getArguments().getInt(ARG_CONTACT_ID);
            source      = getArguments().getString(ARG_SOURCE);
            action      = getArguments().getString(ARG_ACTION);
            // Only "fetch_sale" maps to "sales"; any other action, including null, reads
            // "purchases". Without arguments, every field here keeps its default and responseKey
            // stays null.
            responseKey = "fetch_sale".equals(action) ? "sales" : "purchases";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_detail_purchase_sale, container, false);

        // Both the list and the progress wrapper must exist before fetchList runs, because
        // fetchList clears the list and shows the wrapper right away.
        itemList        = new ArrayList<>();
        // The helper installs a LinearLayoutManager, which the scroll listener depends on when it
        // casts the layout manager.
        recyclerView    = decorateRecyclerView(rootView.findViewById(R.id.recyclerpurchasesale));
        emptyStateLayout = rootView.findViewById(R.id.empty_state_layout);

        progressTransparentWrapper = rootView.findViewById(R.id.progress_transparent_wrapper);
        fetchList();
        handleOnScroll(recyclerView);

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        SwipeRefreshHelper.setupSwipeRefresh(swipeRefreshLayout, new SwipeRefreshHelper.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
                // Marks this load as swipe-driven so fetchList leaves the full-screen wrapper
                // hidden and the swipe spinner does the job.
                isRefreshingFromSwipe = true;
                fetchList();
            }
        });

        return rootView;
    }

    /**
     * Loads the next page when the last item becomes completely visible.
     *
     * @param mRecyclerView the RecyclerView to attach the scroll listener to
     */
    private void handleOnScroll(RecyclerView mRecyclerView) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading && layoutManager != null) {
                    // With 30 rows, positions run 0 to 29, so this fires when row 29 is fully on
                    // screen. With an empty list both sides can be -1, so it can fire then as
                    // well.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == itemList.size() - 1) {
                        // Set before the request is queued, so the many onScrolled calls during
                        // one scroll add only one placeholder and start only one request.
                        isLoading = true;
                        if (!itemList.isEmpty()) {
                            // null indicates loading
                            if (itemList.get(itemList.size() - 1) != null) {
                                // The placeholder is added only when the last entry is not already
                                // null, so a repeated load never stacks two loading rows.
                                itemList.add(null);
                                adapter.notifyItemInserted(itemList.size() - 1);
                            }
                        }
                        getMoreData();
                    }
                }
            }
        });
    }

    private JSONObject buildFetchJson(int fromLimit) {
        // Starts from the object FormatValue.getStandardJson returns and adds the paging and
        // contact keys to it.
        JSONObject jsonRequest = FormatValue.getStandardJson(getActivity());
        try {
            jsonRequest.put("action", action);
            jsonRequest.put("from_limit", fromLimit);
            jsonRequest.put("to_limit", TO_LIMIT);
            // Contacts whose source is "ezinq" are sent as to_user_id; any other source, null
            // included, sends the same ID as supplier_id.
            if ("ezinq".equals(source)) {
                jsonRequest.put("to_user_id", contactId);
            } else {
                jsonRequest.put("supplier_id", contactId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonRequest;
    }

    /**
     * Fetches the first page of data from the API.
     * Shows a full-screen spinner unless refreshing by swipe, where the SwipeRefreshLayout spinner is used.
     * If 0 rows are returned the empty state layout is shown.
     */
    public void fetchList() {
        // Starting a fresh load: the offset goes back to the first page, and isLoading blocks the
        // scroll listener until this response arrives.
        fromLimit = 0;
        isLoading = true;

        // Clearing also drops any leftover placeholder. The adapter is told at once, so the list
        // never shows rows that no longer exist.
        if (!itemList.isEmpty()) {
            itemList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        JSONObject jsonRequest = buildFetchJson(fromLimit);
        if (!isRefreshingFromSwipe) {
            progressTransparentWrapper.setVisibility(android.view.View.VISIBLE);
        }

        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                ConnectionRequest.GENERAL_REQS,
                jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        SwipeRefreshHelper.stopRefreshing(swipeRefreshLayout);
                        isRefreshingFromSwipe = false;
                        progressTransparentWrapper.setVisibility(android.view.View.GONE);
                        try {
                            // A missing num_of_rows throws here and leads to the full-screen retry
                            // view.
                            int numOfRows = response.getInt("num_of_rows");
                            if (numOfRows > 0) {
                                // For example, a first page of 30 rows sets fromLimit to 30, so
                                // the next request asks for from_limit 30 and to_limit 30.
                                fromLimit += numOfRows;
                                parseAndAppendRows(response.getJSONArray(responseKey));
                                emptyStateLayout.setVisibility(android.view.View.GONE);
                                recyclerView.setVisibility(android.view.View.VISIBLE);
                                // Each first page gets a new adapter over the same itemList, so
                                // later pages only need range notifications on it.
                                adapter = new PurchaseSaleAdapter(getActivity(), itemList, ContactDetailPurchaseSaleFragment.this);
                                recyclerView.setAdapter(adapter);
                                isLoading = false;
                            } else {
                                // An empty first page keeps isLoading true, so scrolling the empty
                                // state never asks for more pages.
                                isLoading = true;
                                emptyStateLayout.setVisibility(android.view.View.VISIBLE);
                                recyclerView.setVisibility(android.view.View.GONE);
                            }
                        } catch (JSONException e) {
                            // isLoading stays true from the start of fetchList, so paging stays
                            // blocked until the retry button calls fetchList again.
                            showRetryView();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SwipeRefreshHelper.stopRefreshing(swipeRefreshLayout);
                        isRefreshingFromSwipe = false;
                        progressTransparentWrapper.setVisibility(android.view.View.GONE);
                        showRetryView();
                    }
                }
        ) {
            // Declares the POST body as UTF-8 JSON for the server.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        // The request runs through the shared request queue; the listeners above handle the
        // response.
        RequestSingleton.getInstance(getActivity()).addToRequest(request);
    }

    /**
     * Fetches subsequent pages when the user scrolls to the bottom.
     */
    private void getMoreData() {
        JSONObject jsonRequest = buildFetchJson(fromLimit);
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                ConnectionRequest.GENERAL_REQS,
                jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The loading placeholder comes off before new rows are added. With 31
                        // entries and null at index 30, removal leaves 30 entries, so the removed
                        // position equals the new size, 30.
                        if (!itemList.isEmpty() && itemList.get(itemList.size() - 1) == null) {
                            itemList.remove(itemList.size() - 1);
                            adapter.notifyItemRemoved(itemList.size());
                        }
                        try {
                            int numOfRows = response.getInt("num_of_rows");
                            if (numOfRows > 0) {
                                fromLimit += numOfRows;
                                // The old size is the first new index. With 30 rows and 30 new
                                // ones, this reports 30 rows inserted starting at position 30.
                                int dataSize = itemList.size();
                                parseAndAppendRows(response.getJSONArray(responseKey));
                                adapter.notifyItemRangeInserted(dataSize, itemList.size() - dataSize);
                                isLoading = false;
                            } else {
                                // A page with no rows marks the end of the list; isLoading stays
                                // true so the scroll listener stops requesting.
                                isLoading = true;
                            }
                        } catch (JSONException e) {
                            // Here the placeholder has already been removed, and isLoading stays
                            // true until the in-list retry is pressed.
                            showRetryViewInList();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the placeholder stays in the list, and its row
                        // becomes the host for the reload button.
                        showRetryViewInList();
                    }
                }
        ) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        RequestSingleton.getInstance(getActivity()).addToRequest(request);
    }

    /**
     * Parses the given JSONArray and appends each item to itemList.
     */
    private void parseAndAppendRows(JSONArray resultArray) throws JSONException {
        // Read once per call and shared by all rows of this page.
        int[] noImgBgColors = getResources().getIntArray(R.array.noimgbgcolors);

        for (int i = 0; i < resultArray.length(); i++) {
            JSONObject itemObj = resultArray.getJSONObject(i);

            PurchaseSaleListItem item = new PurchaseSaleListItem();
            // type, order_id and the company, sender, display, actions and link_data objects are
            // required, since getX throws when they are missing. Rows parsed before the failing
            // one stay in itemList.
            String type = itemObj.getString("type");
            item.setType(type);
            item.setOrderId(itemObj.getInt("order_id"));
            item.setOrderNo(itemObj.optString("order_no", ""));

            // company block
            JSONObject companyObj = itemObj.getJSONObject("company");
            item.setCompanyName(companyObj.optString("name", ""));
            item.setCompanyPerson(companyObj.optString("person", ""));
            // Only "ezinq" rows take a thumbnail and img_found; all other rows take a supplier
            // code and always have img_found false.
            if ("ezinq".equals(type)) {
                item.setCompanyThumb(companyObj.optString("thumb", ""));
                item.setCompanyImgFound(companyObj.optBoolean("img_found", false));
            } else {
                item.setSupplierCode(companyObj.optString("supplier_code", ""));
                item.setCompanyImgFound(false);
            }

            // sender block
            JSONObject senderObj = itemObj.getJSONObject("sender");
            item.setSenderName(senderObj.optString("name", ""));
            item.setSenderThumb(senderObj.optString("thumb", ""));

            // display block
            JSONObject displayObj = itemObj.getJSONObject("display");
            item.setCurrency(displayObj.optString("currency", ""));
            // If total_price is missing, the string "0" is passed to the formatter in its place;
            // total_qty below works the same way.
            item.setTotalPrice(FormatValue.stripDoubleFromNull(displayObj.optString("total_price", "0")));
            item.setTotalItem(displayObj.optInt("total_item", 0));
            item.setTotalQty(FormatValue.stripDoubleFromNull(displayObj.optString("total_qty", "0")));
            item.setCreatedAt(displayObj.optString("created_at", ""));

            // actions block
            JSONObject actionsObj = itemObj.getJSONObject("actions");
            item.setCanDelete(actionsObj.optBoolean("can_delete", false));

            // link_data block
            JSONObject linkDataObj = itemObj.getJSONObject("link_data");
            item.setProcessId(linkDataObj.optInt("process_id", 0));
            item.setBatchNo(linkDataObj.optInt("batch_no", 0));
            item.setToId(linkDataObj.optInt("to_id", 0));

            // client-side: random avatar background color
            item.setAvatarBgColor(noImgBgColors[new Random().nextInt(noImgBgColors.length)]);

            // Rows are appended in array order, after any rows already in the list.
            itemList.add(item);
        }
    }

    /**
     * Shows the retry button in full-screen mode when initial load fails.
     */
    private void showRetryView() {
        // The wrapper is looked up on every failure, and a fresh click listener replaces the one
        // set before.
        View btnWrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
        ImageButton btnReload = btnWrapper.findViewById(R.id.reload_imgbtn);
        btnWrapper.setVisibility(android.view.View.VISIBLE);
        // Hides the button first and then restarts from the first page; fetchList resets the
        // offset and the list.
        btnReload.setOnClickListener(v -> {
            btnWrapper.setVisibility(android.view.View.GONE);
            fetchList();
        });
    }

    /**
     * Shows the retry button inside the list when a pagination load fails.
     */
    private void showRetryViewInList() {
        // rootView.findViewById also searches the RecyclerView's children, so these IDs come from
        // the loading row's view when it is laid out.
        ImageButton btnReload = rootView.findViewById(R.id.reloadBtnListItem);
        ProgressBar progressBar = rootView.findViewById(R.id.progress_circular_list_item);
        // Both lookups can return null when no loading row is currently on screen, so each is
        // checked before use.
        if (progressBar != null) progressBar.setVisibility(android.view.View.GONE);
        if (btnReload != null) {
            btnReload.setVisibility(android.view.View.VISIBLE);
            btnReload.setOnClickListener(v -> {
                btnReload.setVisibility(android.view.View.GONE);
                progressBar.setVisibility(android.view.View.VISIBLE);
                // Clears the gate left set by the failed page, so scrolling can start loads again;
                // the same fromLimit is requested again.
                isLoading = false;
                getMoreData();
            });
        }
    }

    @Override
    public void onPurchaseSaleItemClick(android.view.View view, int position) {
        // Positions match itemList indices, because the adapter is built over this same list.
        PurchaseSaleListItem item = itemList.get(position);
        // A null entry is the loading placeholder, so a tap on it does nothing.
        if (item == null) return;

        // Derive the item-detail action string from the source and our action
        String detailAction;
        // Four outcomes: ezinq with fetch_sale gives "sales", ezinq otherwise gives "purchases",
        // other types with fetch_sale give "porder_sale", and the rest give "porder_purchase".
        if (item.isEzinq()) {
            detailAction = "fetch_sale".equals(action) ? "sales" : "purchases";
        } else {
            detailAction = "fetch_sale".equals(action) ? "porder_sale" : "porder_purchase";
        }

        Intent intent = new Intent(getActivity(), PurchaseSaleItemDetailActivity.class);
        intent.putExtra("action", detailAction);
        intent.putExtra("order_id", item.getOrderId());
        // user_id is the link_data to_id parsed for the row, not the contactId this fragment was
        // created with.
        intent.putExtra("user_id", item.getToId());
        intent.putExtra("title", item.getCompanyName());
        startActivity(intent);
    }

    @Override
    public void onPurchaseSaleItemLongClick(android.view.View view, int position) {
        // not implemented for this screen
    }

    /**
     * Adds dividers and a vertical LinearLayoutManager, and returns the same view so the call can
     * be assigned directly.
     */
    private RecyclerView decorateRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that content changes will not change its own size, which saves
        // layout passes on inserts and removals.
        mRecyclerView.setHasFixedSize(true);
        return mRecyclerView;
    }
}
