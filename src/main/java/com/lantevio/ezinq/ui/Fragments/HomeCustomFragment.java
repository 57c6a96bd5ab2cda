/*
 * Shows the signed-in user's file groups as a paged list. The list is fetched by POST with an
 * offset window, an optional search keyword and the workbench type and contact filters.
 * fetchCustomFileList resets the static offset CustomFileList.fromLimit, bumps listGeneration and
 * rebuilds the adapter from the first page. Scrolling to the last row appends a null footer row
 * and calls getMoreData, which drops replies from an older generation. The isLoading flag gates
 * paging. Long-press actions (rename, delete, transfer, share, new sub-file) and results returned
 * from CustomFileActivity patch the local rows, the adapter and fromLimit so later page offsets
 * stay aligned with the server.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.AdapterColleague;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileList;
import com.lantevio.ezinq.Data.Objects.Colleague;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ContextMenuRowLift;
import com.lantevio.ezinq.Data.Objects.CustomFile;
import com.lantevio.ezinq.Data.Objects.CustomFileList;
import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.SwipeRefreshHelper;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.WorkbenchContactLinker;
import com.lantevio.ezinq.Data.Objects.WorkbenchFileCreator;
import com.lantevio.ezinq.Data.Objects.WorkbenchFilterSheet;
import com.lantevio.ezinq.Data.Objects.WorkbenchListFilter;
import com.lantevio.ezinq.Interface.WorkbenchListClickHandler;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.CustomFileActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives row callbacks from AdapterCustomFileList, which reports taps, long presses and
 * contact-link requests by adapter position; every handler reads customFileListList at that
 * position.
 */
public class HomeCustomFragment extends Fragment implements WorkbenchListClickHandler {

    /**
     * Inflated layout for this fragment. The reload buttons for both the full list and the paging
     * footer are looked up through it when a request fails.
     */
    View rootView;
    private RecyclerView customFileRecyclerView;
    private LinearLayout emptyStateLayout;
    private int userId;
    /**
     * Rows backing the adapter. A null entry at the end stands for the loading/reload footer row.
     * The whole list object is replaced when a first page arrives, so the field is always read
     * fresh rather than cached.
     */
    private List<CustomFileList> customFileListList;
    /**
     * Stays null until the first non-empty page arrives, which is why onResume checks it and why
     * the clear step in fetchCustomFileList only notifies it when rows exist.
     */
    private AdapterCustomFileList adapterCustomFileList;
    /**
     * Transparent overlay shown while a full reload runs, unless a swipe-to-refresh already shows
     * its own spinner.
     */
    ConstraintLayout progressTransparentWrapper;
    ShowDialog loadDialog;
    Dialog transparentLoader;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by the swipe callback so fetchCustomFileList skips the overlay. Both reply callbacks of
     * the full fetch reset it.
     */
    boolean isRefreshingFromSwipe = false;
    /**
     * Lifts the long-pressed row while its popup is open. The popup's dismiss listener settles the
     * row, and onDestroyView releases any row still lifted.
     */
    private final ContextMenuRowLift workbenchRowLift = new ContextMenuRowLift();

    /**
     * While true, the scroll listener will not request another page. It is true during a full
     * reload, after a first page shorter than toLimit, after an empty next page and after a failed
     * next page until its reload button is tapped.
     */
    boolean isLoading = false;
    /**
     * Counts fresh loads. A next-page reply that belongs to an earlier load is ignored.
     */
    private int listGeneration = 0;
    /**
     * Set when a non-empty query is submitted, so that clearing the search text later reloads the
     * unfiltered list. Only fragmentDisplaying resets it.
     */
    boolean searchViewShowAll = false;
    /**
     * Captured only when the search menu item is selected. While it is null, both fetch paths send
     * no keyword.
     */
    SearchView searchView;
    private TextView typeFilterButton;
    private TextView contactFilterButton;
    /**
     * Holds the chosen purpose and contact. putListFilters writes it into every first-page and
     * next-page request, so it must be updated before a fetch starts.
     */
    private final WorkbenchListFilter listFilter = new WorkbenchListFilter();
    /**
     * Contact cards offered by the contact filter.
     */
    private final List<CustomUser> contactCards = new ArrayList<>();

    // Dialog for colleague selection
    private Dialog colleagueBottomSheetDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Builds the view, starts the first fetch, then attaches paging, swipe-to-refresh and the
        // filter buttons.
        rootView = inflater.inflate(R.layout.fragment_home_custom, container, false);
        setHasOptionsMenu(true);
        // A retained instance keeps its fields across configuration changes, but each onCreateView
        // still starts a fresh empty list and reloads.
        setRetainInstance(true);

        this.userId = KeepLoggedIn.getUserId(getActivity());
        // Starting empty means the first fetchCustomFileList skips its clear-and-notify step, so
        // it never touches the still-null adapter.
        this.customFileListList = new ArrayList<>();

        this.customFileRecyclerView = rootView.findViewById(R.id.recyclerhomecustomfile);
        this.customFileRecyclerView.setLayoutManager(new LinearLayoutManager((getContext())));

        this.emptyStateLayout = rootView.findViewById(R.id.empty_state_layout);

        this.progressTransparentWrapper = rootView.findViewById(R.id.progress_transparent_wrapper);
        this.loadDialog = new ShowDialog(getActivity());
        this.transparentLoader = loadDialog.getTransparentLoadingDialog();

        //display divider line between view, horizontally
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        customFileRecyclerView.addItemDecoration(itemDecoration);
        // The decoration is already attached, and it paints with whatever drawable it holds at
        // draw time, so setting the drawable afterwards still takes effect.
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_line));

        customFileRecyclerView.setHasFixedSize(true); //smooth scrolling and improve the performance

       // immediately, display customfile to user
       fetchCustomFileList();
        handleOnScroll(customFileRecyclerView);

        // Initialize and set up the SwipeRefreshLayout
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // The flag is raised before fetching so the overlay stays hidden. Both fetch callbacks
        // stop the swipe spinner.
        SwipeRefreshHelper.setupSwipeRefresh(swipeRefreshLayout, slr -> {
            isRefreshingFromSwipe = true;
            fetchCustomFileList();
        });

        // Binding the filters can start another reload once the contact cards arrive, if a stored
        // contact turns out to be stale.
        bindWorkbenchFilters();

        return rootView;
    }

    /**
     * Wires the type and contact filter buttons and loads the contact cards
     * for the contact picker.
     */
    private void bindWorkbenchFilters() {
        // Both buttons are assigned before the first label refresh. refreshFilterLabels treats a
        // null typeFilterButton as "not bound yet".
        typeFilterButton = rootView.findViewById(R.id.workbench_type_filter);
        contactFilterButton = rootView.findViewById(R.id.workbench_contact_filter);
        refreshFilterLabels();

        typeFilterButton.setOnClickListener(v -> {
            // A click can arrive while the fragment is detached from its activity, and the filter
            // sheet needs the activity to show.
            if (getActivity() == null) {
                return;
            }
            // The sheet is given the current purpose to preselect it. A new choice is stored
            // before refreshFilterLabels and fetchCustomFileList, because both read listFilter.
            WorkbenchFilterSheet.showType(getActivity(), listFilter.getPurpose(), purpose -> {
                // Skip the reload when the same type is re-selected.
                if (purpose == listFilter.getPurpose()) {
                    return;
                }
                listFilter.setPurpose(purpose);
                refreshFilterLabels();
                fetchCustomFileList();
            });
        });

        contactFilterButton.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            // The picker receives the live contactCards list, which is filled in place below, so a
            // picker opened later sees cards that loaded after binding.
            WorkbenchFilterSheet.showContacts(getActivity(), contactCards, listFilter.getContactId(),
                    (contactId, contactName) -> {
                        // Skip the reload when the same contact is re-selected.
                        if (contactId == listFilter.getContactId()) {
                            return;
                        }
                        // The name is stored with the id so contactButtonText can label the button
                        // without searching the cards again.
                        listFilter.setContact(contactId, contactName);
                        refreshFilterLabels();
                        fetchCustomFileList();
                    });
        });

        if (getActivity() == null) {
            return;
        }
        // Cards load asynchronously. When the callback comes after the fragment is no longer
        // added, it returns without touching any view or reloading.
        new CustomUser(getActivity()).loadCardsQuietly(cards -> {
            if (!isAdded()) {
                return;
            }
            // The list is refilled in place rather than reassigned, because it is a final field
            // handed to showContacts.
            contactCards.clear();
            contactCards.addAll(cards);

            // A remembered contact that is no longer among the cards is stale;
            // reset it so the filter does not silently return nothing.
            boolean contactStillPresent = false;
            for (CustomUser card : contactCards) {
                // A contact id of 0 means no contact is selected, as the check below treats it.
                // For example, a stored id 12 with cards [5, 8] is not found, so the contact
                // filter is cleared and the list is refetched without it.
                if (card.getCuserTblId() == listFilter.getContactId()) {
                    contactStillPresent = true;
                    break;
                }
            }
            if (listFilter.getContactId() != 0 && !contactStillPresent) {
                listFilter.clearContact();
                fetchCustomFileList();
            }

            // The contact button is hidden when the user has no cards at all, then relabelled in
            // case the contact was just cleared.
            contactFilterButton.setVisibility(contactCards.isEmpty() ? View.GONE : View.VISIBLE);
            refreshFilterLabels();
        });
    }

    /** Refreshes both filter buttons' labels to reflect the current selection. */
    private void refreshFilterLabels() {
        // Can run before the buttons are bound or after the fragment detaches. Both buttons are
        // assigned together, so checking one covers both.
        if (getContext() == null || typeFilterButton == null) {
            return;
        }
        typeFilterButton.setText(listFilter.typeButtonText(getContext()));
        contactFilterButton.setText(listFilter.contactButtonText(getContext()));
    }

    /**
     * Appends the active workbench list filters to a fetch request.
     */
    private void putListFilters(JSONObject postData) throws JSONException {
        // Which keys are written, and their values, is decided by WorkbenchListFilter.write. Both
        // fetch paths call this after their own fields.
        listFilter.write(postData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // applyClearedShareInformedDots reports whether it changed any row. Only then is the list
        // redrawn, and only once an adapter exists.
        if (adapterCustomFileList != null
                && NotificationViewModel.getInstance().applyClearedShareInformedDots(customFileListList)) {
            adapterCustomFileList.notifyDataSetChanged();
        }
    }

    /**
     * Public entry for when this list is shown. It clears custom-file badges and reloads only if
     * the view model flagged a refresh and the list exists (it is null before onCreateView). The
     * flag is cleared right after the reload starts.
     */
    public void fragmentDisplaying() {
        NotificationViewModel.getInstance().clearAllCustomFileBadges();
        if (NotificationViewModel.getInstance().doesCustomFileListNeedRefresh()
                && customFileListList != null) {
            fetchCustomFileList();
            NotificationViewModel.getInstance().clearCustomFileRefreshFlag();
        }
        // Resetting this stops a later empty search text from triggering a reload for a search
        // made before the list was shown again.
        searchViewShowAll = false;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.home_custom_action_search:
                // The action view is captured, restyled and given a new listener each time the
                // search item is selected. Both fetch paths read the query straight from this
                // view.
                searchView = (SearchView) item.getActionView();
                FormatValue.customizeToolbarSearchView(searchView);
                searchView.setQueryHint(getString(R.string.search_custom_file));
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // A blank submit is ignored. Returning false leaves the SearchView's own
                        // submit handling in place.
                        if (searchView != null && !query.trim().isEmpty()) {
                            searchViewShowAll = true;
                            fetchCustomFileList();
                        }
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String query) {
                        String trimmed_query = query.trim();
                        // Reloads only when the text becomes empty after a search was submitted.
                        // Because searchViewShowAll is not cleared here, each later return to
                        // empty text reloads again until fragmentDisplaying resets it.
                        if (trimmed_query.length() == 0 && searchViewShowAll) {
                            fetchCustomFileList();
                        }
                        return false;
                    }
                });
                return true;
            case R.id.home_customfile_add_file_menuitem:
                // Passes a full reload as the completion callback, so a new file appears in its
                // server-side position.
                WorkbenchFileCreator.show(getActivity(), this::fetchCustomFileList);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Paging trigger. With 20 rows (indices 0 to 19), row 19 becoming completely visible sets
     * isLoading, appends a null footer at index 20 and requests the next page. The footer is only
     * added when the last entry is not already null, so a retry does not stack two footers.
     */
    private void handleOnScroll(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == customFileListList.size() - 1) {
                        isLoading = true;
                        if (customFileListList.get(customFileListList.size() - 1) != null) {
                            customFileListList.add(null);
                            adapterCustomFileList.notifyItemInserted(customFileListList.size() - 1);
                        }
                        getMoreData();
                    }
                }
            }
        });
    }

    /**
     * Shared warning toast used by every failure path of the popup actions.
     */
    private void showProblemToast() {
        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
    }

    private void getMoreData() {
        // Captures the generation at send time. If fetchCustomFileList runs meanwhile, for example
        // generation 3 becomes 4 after a filter change, this reply returns early and leaves the
        // new list untouched.
        final int requestGeneration = listGeneration;
        String query = null;
        if (searchView != null) {
            query = searchView.getQuery().toString().trim();
            if (query.isEmpty()) {
                query = null;
            }
        }

        // Same request shape as the first page, but from_limit is now the count already loaded.
        // JSONObject.put with a null value removes the key, so no keyword is sent when the search
        // box is empty.
        JSONObject formattedJson = FormatValue.getStandardJson(getActivity());
        try {
            formattedJson.put("action", "fetch_custom_file");
            formattedJson.put("from_limit", CustomFileList.fromLimit);
            formattedJson.put("to_limit", CustomFileList.toLimit);
            formattedJson.put("keyword", query);
            putListFilters(formattedJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestURL = ConnectionRequest.GENERAL_REQS;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                requestURL,
                formattedJson,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (requestGeneration != listGeneration) {
                            return;
                        }
                        // Records whether the footer row was taken out of the list, so an empty
                        // page can tell the adapter that the footer row is gone.
                        boolean footerRemoved = false;
                        if (customFileListList.size() > 0) {
                            // remove the previous loading animation row before displaying more perhaps
                            if (customFileListList.get(customFileListList.size() - 1) == null) {
                                customFileListList.remove(customFileListList.size() - 1);
                                footerRemoved = true;
                            }
                        }
                        try {
                            boolean isSuccess = response.getBoolean("message_type");
                            if (isSuccess) {

                                int returnedNumRows = response.getInt("returned_num_rows");
                                if (returnedNumRows > 0) {

                                    // Advances the offset by what actually arrived. For example,
                                    // fromLimit 20 plus 20 returned rows gives 40 for the next
                                    // request.
                                    CustomFileList.fromLimit = CustomFileList.fromLimit + returnedNumRows;

                                    // Later pages are parsed like the first one, so their rows keep the
                                    // contact line, share dots and guest-inquiry state.
                                    customFileListList.addAll(CustomFile.getCustomFileListFromJsonArr(response.getJSONArray("output")));

                                    // Paging is re-enabled after any non-empty page, even a short
                                    // one. The next request then returns zero rows and stops
                                    // paging.
                                    isLoading = false;
                                    adapterCustomFileList.notifyDataSetChanged();

                                } else {
                                    // Zero rows means the end of the list, so paging stays off
                                    // until the next full reload. The footer was already removed,
                                    // so its old index equals the new size. For example, 20 rows
                                    // plus a footer at 20 leaves size 20, and item 20 is reported
                                    // removed.
                                    isLoading = true;
                                    if (footerRemoved) {
                                        adapterCustomFileList.notifyItemRemoved(customFileListList.size()); // avoid loading and loading
                                    }
                                }
                            } else {
                                // A "relogin" key in a failed reply hands control to the re-login
                                // flow instead of showing a reload button.
                                if (response.has("relogin")) {
                                    ConnectionRequest.handleRelogin(getActivity());
                                } else {
                                    // The footer was removed at the top of this callback, so a
                                    // null row is put back at the end to hold the reload button.
                                    if (customFileListList.get(customFileListList.size() - 1) != null) {
                                        // remove loading animation replace it with reload btn
                                        adapterCustomFileList.notifyItemRemoved(customFileListList.size() - 1);
                                        customFileListList.add(null);
                                        adapterCustomFileList.notifyItemInserted(customFileListList.size() - 1);
                                    }

                                    // findViewById returns the first matching view in the
                                    // hierarchy, here the footer row's reload button and spinner.
                                    // isLoading stays true until the button is tapped, so
                                    // scrolling cannot start a parallel request.
                                    ImageButton reloadBtn = rootView.findViewById(R.id.reloadBtnListItem);
                                    ProgressBar progressBar = rootView.findViewById(R.id.progress_circular_list_item);

                                    progressBar.setVisibility(View.GONE);
                                    reloadBtn.setVisibility(View.VISIBLE);
                                    reloadBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            reloadBtn.setVisibility(View.GONE);
                                            progressBar.setVisibility(View.VISIBLE);

                                            isLoading = false;
                                            getMoreData();
                                        }
                                    });

                                }
                            }
                        } catch (JSONException e) {
                            // A reply missing an expected key surfaces as an unchecked exception
                            // instead of a reload button.
                            throw new RuntimeException(e);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network error the footer stays in place and its spinner is swapped for a
                // reload button. If the footer row is not currently inflated, nothing is shown and
                // isLoading stays true.
                ImageButton reloadBtn = rootView.findViewById(R.id.reloadBtnListItem);
                ProgressBar progressBar = rootView.findViewById(R.id.progress_circular_list_item);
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

                        // Clearing isLoading before retrying keeps the flag consistent with a
                        // request being in flight from the retry onward.
                        isLoading = false;
                        getMoreData();
                    }
                });
            }
        }) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }


        };

        // Queued on the app-wide request queue. The reply arrives later, after this method has
        // returned.
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);


    }

    public void fetchCustomFileList() {
        // The offset is reset and the generation bumped first, so any next-page reply still in
        // flight is discarded when it lands.
        CustomFileList.fromLimit = 0;
        listGeneration++;
        String query = null;

        if (searchView != null) {
            query = searchView.getQuery().toString().trim();
            if (query.isEmpty()) {
                query = null;
            }
        }

        // Blocks scroll paging until this reply decides whether more pages exist.
        isLoading = true;
        // The list only holds rows after an adapter has been built for it, so the notify here
        // always has an adapter to reach.
        if (customFileListList.size() > 0) {
            customFileListList.clear();
            adapterCustomFileList.notifyDataSetChanged();
        }
        JSONObject formattedJson = FormatValue.getStandardJson(getActivity());
        try {
            formattedJson.put("action", "fetch_custom_file");
            formattedJson.put("from_limit", CustomFileList.fromLimit);
            formattedJson.put("to_limit", CustomFileList.toLimit);
            formattedJson.put("keyword", query);
            putListFilters(formattedJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A swipe refresh already shows its own spinner, so the overlay is used only for other
        // reloads.
        if(!isRefreshingFromSwipe) {
            progressTransparentWrapper.setVisibility(View.VISIBLE);
        }

        // Captured so an empty result can be told apart: no rows for the unfiltered list shows the
        // empty state, while no rows for a search only shows a toast.
        final String finalQuery = query;
        CustomFile.fetchCustomFileList(getContext(), formattedJson, new CustomFile.OnFetchCustomFile() {
            @Override
            public void onFetchCustomFileSuccessFn(JSONObject response) {
                // Stop swipe refresh animation
                SwipeRefreshHelper.stopRefreshing(swipeRefreshLayout);
                isRefreshingFromSwipe = false;
                progressTransparentWrapper.setVisibility(View.GONE);

                try {
                    boolean isSuccess = response.getBoolean("message_type");
                    if (isSuccess) {
                        int returnedNumRows = response.getInt("returned_num_rows");
                        if (returnedNumRows > 0) {
                            emptyStateLayout.setVisibility(View.GONE);
                            customFileRecyclerView.setVisibility(View.VISIBLE);
                            // The offset was reset to 0 above, so after this it equals the number
                            // of rows now loaded.
                            CustomFileList.fromLimit = CustomFileList.fromLimit + returnedNumRows;
                            JSONArray jsonArray = response.getJSONArray("output");
                            // A new list object and a new adapter are built per reload. The scroll
                            // listener and the row handlers read the field, so they follow the new
                            // list.
                            customFileListList = CustomFile.getCustomFileListFromJsonArr(jsonArray);

                            adapterCustomFileList = new AdapterCustomFileList(getActivity(), customFileListList,
                                    HomeCustomFragment.this, workbenchRowLift);
                            customFileRecyclerView.setAdapter(adapterCustomFileList);

                            // disable scroll view, according to the number of rows retrieved
                            if (returnedNumRows < CustomFileList.toLimit) {
                                isLoading = true;
                            } else {
                                isLoading = false;
                            }

                        } else {
                            // nothing returned: empty state for the full list, a toast for a search
                            isLoading = true;
                            progressTransparentWrapper.setVisibility(View.GONE);
                            if (finalQuery == null) {
                                emptyStateLayout.setVisibility(View.VISIBLE);
                                customFileRecyclerView.setVisibility(View.GONE);
                            } else {
                                new ToastDisplayFn(getActivity(), getString(R.string.no_custom_match), ToastDisplayFn.INFO_MSG).displayToastShort();
                            }
                        }

                    } else {
                        // A failed reply either triggers re-login or shows the full-list reload
                        // button, which hides itself and starts a new full reload.
                        if (response.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        }else{
                            View reloadImgBtnWrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                            ImageButton reloadBtn = reloadImgBtnWrapper.findViewById(R.id.reload_imgbtn);

                            reloadImgBtnWrapper.setVisibility(View.VISIBLE);
                            reloadBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reloadImgBtnWrapper.setVisibility(View.GONE);
                                    fetchCustomFileList();
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void onFetchCustomFileFailureFn(VolleyError error) {
                // Stop swipe refresh animation
                SwipeRefreshHelper.stopRefreshing(swipeRefreshLayout);
                isRefreshingFromSwipe = false;
                progressTransparentWrapper.setVisibility(View.GONE);

                View reloadImgBtnWrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                ImageButton reloadBtn = reloadImgBtnWrapper.findViewById(R.id.reload_imgbtn);

                reloadImgBtnWrapper.setVisibility(View.VISIBLE);
                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadImgBtnWrapper.setVisibility(View.GONE);
                        fetchCustomFileList();
                    }
                });
            }
        });

    }

    @Override
    public void customFileListOnClick(View v, int position) {
        // Opens the group's detail screen through the result launcher. The position travels as
        // "customfileposition" so a rename coming back can update this same row.
        final CustomFileList customFileList = customFileListList.get(position);
        int belongId = customFileList.getFileGroupId();
        String companyName = customFileList.getCfGroupFileName();
        int remote_site_tbl_id = customFileList.getRemoteSiteId();
        int remote_inform = customFileList.getRemoteInform();

        Intent intent = new Intent(getActivity(), CustomFileActivity.class);
        intent.putExtra("belong_id", belongId);
        intent.putExtra("customfileposition", position);
        intent.putExtra("company", companyName);
        intent.putExtra("remote_site_id", remote_site_tbl_id);
        intent.putExtra("remote_inform", remote_inform);

        ListenToChangesFromCustomFile.launch(intent);

    }

    @Override
    public void customFileListOnLinkContact(int position) {
        // The position may point past the list or at the null footer row, so both are rejected
        // before linking. A successful link triggers a full reload.
        if (getActivity() == null || position < 0 || position >= customFileListList.size()) {
            return;
        }
        CustomFileList customFileList = customFileListList.get(position);
        if (customFileList == null) {
            return;
        }
        WorkbenchContactLinker.showForList(getActivity(), customFileList,
                this::fetchCustomFileList);
    }

    /** Drops any still-lifted row before the adapter is torn down. */
    @Override
    public void onDestroyView() {
        workbenchRowLift.releaseCurrent();
        super.onDestroyView();
    }

    @Override
    public void customFileListOnLongClick(View v, int position) {
        // Captures the row and its position for the popup actions. Those actions finish after
        // server replies, so several of them re-check the position against the current list before
        // using it.
        final CustomFileList currentCustomFileList = customFileListList.get(position);
        final int customFilePosition = position;

        View popupView = View.inflate(getActivity(), R.layout.home_customfile_popup_window, null);

        // The row is lifted before the popup opens. Dismissing the popup, including each action's
        // own dismiss call, settles it back.
        workbenchRowLift.playHaptic(v);
        workbenchRowLift.hoist(v, customFileRecyclerView);

        PopupWindow popupWindow = new CustomizedPopupWindow(getActivity(), v, popupView).homeCustomFilesFiveItems();
        popupWindow.setOnDismissListener(() -> workbenchRowLift.settle(v, true));

        TextView txtTransferFile = popupView.findViewById(R.id.home_customfile_menu_transferfile);
        TextView txtShareFile = popupView.findViewById(R.id.home_customfile_menu_sharefile);
        TextView txtChangeFileName = popupView.findViewById(R.id.home_customfile_menu_change_filename);
        TextView txtRemoveFile = popupView.findViewById(R.id.home_customfile_menu_removefile);
        TextView txtCreateNewFile = popupView.findViewById(R.id.home_customfile_menu_create_new_file);

        // Enable/disable txtTransferFile and txtShareFile based on currentCustomFileList.isDisplayExtraBtn()
        if (currentCustomFileList.isDisplayExtraBtn()) {
            txtTransferFile.setEnabled(true);
            txtShareFile.setEnabled(true);
            // Apply normal alpha when enabled
            txtTransferFile.setAlpha(1.0f);
            txtShareFile.setAlpha(1.0f);
        } else {
            txtTransferFile.setEnabled(false);
            txtShareFile.setEnabled(false);
            // Make them less visible when disabled
            txtTransferFile.setAlpha(0.3f);
            txtShareFile.setAlpha(0.3f);
        }

        txtTransferFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action dismisses the popup first, which settles the lifted row, then starts
                // its own dialog or request.
                popupWindow.dismiss();
                showColleagueSelectionForTransfer(currentCustomFileList.getFileGroupId());
            }
        });

        txtShareFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showColleagueSelectionForShare(currentCustomFileList.getFileGroupId());
            }
        });

        txtChangeFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showChangeFileNameDialog(currentCustomFileList.getFileGroupId(), currentCustomFileList.getCfGroupFileName(), customFilePosition);
            }
        });

        txtRemoveFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showDeleteFileConfirmation(currentCustomFileList.getFileGroupId(), customFilePosition);
            }
        });

        txtCreateNewFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showCreateSubFileDialog(currentCustomFileList.getFileGroupId(), customFilePosition);
            }
        });

    }

    // This handles the data returned from CustomFileActivity
    ActivityResultLauncher<Intent> ListenToChangesFromCustomFile =
    registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only result code 50 is acted on. The returned intent can carry three
                    // independent extras (rename, removal, contact link), and each one found is
                    // handled in turn.
                    if (result.getResultCode() == 50) {

                        Intent data = result.getData();
                        if (data != null) {
                            if (data.hasExtra("rename_file")) {
                                // A file was renamed in the CustomFileActivity.
                                int position = data.getIntExtra("customfileposition", -1); // Use a default value
                                if (position != -1 && position < customFileListList.size()) {
                                    @SuppressWarnings("unchecked")
                                    HashMap<Integer, String> retrievedHashMap = (HashMap<Integer, String>) data.getSerializableExtra("filenames");
                                    

                                    // --- SELECTIVE UPDATE LOGIC ---
                                    if (customFileListList.get(position) != null) {
                                        boolean wasAnyItemChanged = false;

                                        // Get the actual list of files from the CustomFileList object
                                        List<CustomFile> currentFiles = customFileListList.get(position).getCustomFiles();

                                        // Loop through the files of the specific group that was updated
                                        for (int fileIndex = 0; fileIndex < currentFiles.size(); fileIndex++) {
                                            CustomFile currentFile = currentFiles.get(fileIndex);
                                            int fileId = currentFile.getFileId();

                                            // Check if this specific file was renamed.
                                            if (retrievedHashMap.containsKey(fileId)) {
                                                String newName = retrievedHashMap.get(fileId);
                                                // Update the file object directly
                                                currentFile.setFileName(newName);
                                                wasAnyItemChanged = true;
                                            }
                                        }
                                        
                                        // Redraws only the affected row, and only when at least
                                        // one name changed.
                                        if (wasAnyItemChanged) {
                                            adapterCustomFileList.notifyItemChanged(position);
                                        }
                                    }
                                } else {
                                    fetchCustomFileList();
                                }
                            }
                            
                            if (data.hasExtra("remove_belong_id")) {
                                int removeBelongId = data.getIntExtra("remove_belong_id", -1);
                                // Deletion requested from the detail screen is carried out here,
                                // through removeFile.
                                removeFile(removeBelongId); // ask the server to delete the file
                            }

                            if (data.hasExtra("contact_linked")) {
                                // Linking a contact can change how the list is filtered and
                                // labelled, so the whole list is reloaded.
                                fetchCustomFileList();
                            }
                        }
                    }
                }
            });


    /**
     * Deletes a group requested from the detail screen. On success the offset drops by one, every
     * row with that group id is removed, and a next page is requested to pull in the row that
     * moved up on the server.
     */
    private void removeFile(int removeBelongId) {
        JSONObject formattedJson = FormatValue.getStandardJson(getActivity());
        try {
            formattedJson.put("action", "rmv_cf_filename");
            formattedJson.put("group_name_tbl_id", removeBelongId);
        } catch (JSONException e) {
            // Unlike the popup actions, a JSON error here is rethrown instead of shown as a toast.
            throw new RuntimeException(e);
        }

        ConnectionRequest.connectToServer(getActivity(), formattedJson, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                // One group left the server-side list, so the offset moves back by one. With 20
                // rows loaded and one deleted, the next page starts at 19 and does not skip a row.
                CustomFileList.fromLimit--;
                // Find and remove the file from the local list
                for (int i = customFileListList.size() - 1; i >= 0; i--) {
                    if (customFileListList.get(i) != null && customFileListList.get(i).getFileGroupId() == removeBelongId) {
                        customFileListList.remove(i);
                        adapterCustomFileList.notifyItemRemoved(i);
                    }
                }
                // Refills from the adjusted offset, using the current generation.
                getMoreData();
            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

    // ===================== POPUP MENU ACTIONS =====================

    private void showColleagueSelectionForTransfer(int belongId) {
        // Fetches the other users so the file can be moved to one of them. This connect variant
        // shows no error itself, so failures appear only through showProblemToast.
        int userTblID = KeepLoggedIn.getUserId(getActivity());
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "getOtherUsers");
            jsonObject.put("user_id", userTblID);
        }catch (JSONException e){
            e.printStackTrace();
            showProblemToast();
            return;
        }

        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                try {
                    JSONArray colleaguesJsonArray = response.getJSONArray("colleagues");
                    // An empty colleague list ends the flow with a warning instead of opening an
                    // empty sheet.
                    if(colleaguesJsonArray.length() == 0){
                        new ToastDisplayFn(getActivity(), getString(R.string.no_colleague), ToastDisplayFn.WARNING_MSG).displayToast();
                        return;
                    }
                    List<Colleague> colleagues = Colleague.getColleaguesFromJsonArray(colleaguesJsonArray);
                    displayColleagueBottomSheetForTransfer(colleagues, belongId);
                }catch (JSONException e){
                    e.printStackTrace();
                    showProblemToast();
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

    private void displayColleagueBottomSheetForTransfer(List<Colleague> colleagues, int belongId) {
        // Builds the transfer picker. The dialog is stored in colleagueBottomSheetDialog so the
        // click handler can close it.
        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_colleague_list, null);

        RecyclerView recyclerApproval = bottomSheetView.findViewById(R.id.colleague_recycler_view);
        FormatValue.decorateRecyclerView(getActivity(), recyclerApproval, true);
        AdapterColleague adapterColleague = new AdapterColleague(colleagues, new AdapterColleague.OnColleagueClickListener() {
            @Override
            public void onColleagueClick(Colleague colleague) {
                // The "all" entry is refused here because a move needs a single recipient. The
                // share picker accepts it.
                if(colleague.getValue().equals("all")){
                    new ToastDisplayFn(getActivity(), getString(R.string.cant_move_all), ToastDisplayFn.WARNING_MSG).displayToast();
                    return;
                }

                if (colleagueBottomSheetDialog != null) {
                    colleagueBottomSheetDialog.dismiss();
                }
                transferFileToColleague(colleague.getValue(), belongId);
            }
        });
        recyclerApproval.setAdapter(adapterColleague);

        Dialog assignDialog = ShowDialog.getAssignDialog(
                getActivity(),
                getString(R.string.select_colleague),
                bottomSheetView,
                70
        );
        colleagueBottomSheetDialog = assignDialog;

        assignDialog.show();
    }

    private void transferFileToColleague(String selected, int belongId) {
        // Sends the move request with the picked colleague value and the group id.
        JSONObject formattedJson = FormatValue.getStandardJson(getActivity());
        try {
            formattedJson.put("action", "move_custom_file_to_user");
            formattedJson.put("selected", selected);
            formattedJson.put("belong_id", belongId);
        } catch (JSONException e) {
            e.printStackTrace();
            showProblemToast();
            return;
        }

        ConnectionRequest.connectToServer(getActivity(), formattedJson, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                new ToastDisplayFn(getActivity(), getString(R.string.file_transfer_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                // On success the first row with this group id is removed and the offset drops by
                // one, since the group no longer belongs to this user. The loop stops at the first
                // match.
                for (int i = 0; i < customFileListList.size(); i++) {
                    if (customFileListList.get(i).getFileGroupId() == belongId) {
                        CustomFileList.fromLimit--;
                        customFileListList.remove(i);
                        adapterCustomFileList.notifyItemRemoved(i);
                        break;
                    }
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

    private void showColleagueSelectionForShare(int belongId) {
        // Same colleague fetch as the transfer flow, but it leads to the share picker.
        int userTblID = KeepLoggedIn.getUserId(getActivity());
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "getOtherUsers");
            jsonObject.put("user_id", userTblID);
        }catch (JSONException e){
            e.printStackTrace();
            showProblemToast();
            return;
        }

        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                try {
                    JSONArray colleaguesJsonArray = response.getJSONArray("colleagues");
                    if(colleaguesJsonArray.length() == 0){
                        new ToastDisplayFn(getActivity(), getString(R.string.no_colleague), ToastDisplayFn.WARNING_MSG).displayToast();
                        return;
                    }
                    List<Colleague> colleagues = Colleague.getColleaguesFromJsonArray(colleaguesJsonArray);
                    displayColleagueBottomSheetForShare(colleagues, belongId);
                }catch (JSONException e){
                    e.printStackTrace();
                    showProblemToast();
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

    private void displayColleagueBottomSheetForShare(List<Colleague> colleagues, int belongId) {
        // Share picker. Any entry, including "all", is passed to shareFileWithColleague.
        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_colleague_list, null);

        RecyclerView recyclerApproval = bottomSheetView.findViewById(R.id.colleague_recycler_view);
        FormatValue.decorateRecyclerView(getActivity(), recyclerApproval, true);
        AdapterColleague adapterColleague = new AdapterColleague(colleagues, new AdapterColleague.OnColleagueClickListener() {
            @Override
            public void onColleagueClick(Colleague colleague) {
                if (colleagueBottomSheetDialog != null) {
                    colleagueBottomSheetDialog.dismiss();
                }
                shareFileWithColleague(colleague.getValue(), belongId);
            }
        });
        recyclerApproval.setAdapter(adapterColleague);

        Dialog assignDialog = ShowDialog.getAssignDialog(
                getActivity(),
                getString(R.string.select_colleague),
                bottomSheetView,
                70
        );
        colleagueBottomSheetDialog = assignDialog;

        assignDialog.show();
    }

    private void shareFileWithColleague(String selected, int belongId) {
        // Sharing leaves the group with this user, so a successful reply only shows a toast and
        // the list stays unchanged.
        JSONObject formattedJson = FormatValue.getStandardJson(getActivity());
        try {
            formattedJson.put("action", "share_custom_file_with_user");
            formattedJson.put("selected", selected);
            formattedJson.put("belong_id", belongId);
        } catch (JSONException e) {
            e.printStackTrace();
            showProblemToast();
            return;
        }

        ConnectionRequest.connectToServer(getActivity(), formattedJson, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                new ToastDisplayFn(getActivity(), getString(R.string.file_share_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

    private void showChangeFileNameDialog(int belongId, String currentFileName, int position) {
        // The rename dialog is prefilled with the current name, the cursor sits at its end, and
        // input is capped at 30 characters.
        ShowDialog loadDialog = new ShowDialog(getActivity());
        Dialog changeNameDialog = loadDialog.getTextEntryDialog(R.string.change_file_name);

        EditText fileNameEntry = changeNameDialog.findViewById(R.id.dialog_string_entry);
        fileNameEntry.setText(currentFileName);
        fileNameEntry.setSelection(currentFileName.length());

        loadDialog.setTextEntryLengthOnDialog(30, fileNameEntry);

        Button cancelBtn = changeNameDialog.findViewById(R.id.dialogCancelStringEntryBtn);
        Button confirmBtn = changeNameDialog.findViewById(R.id.dialogConfirmStringEntryBtn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNameDialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = fileNameEntry.getText().toString().trim();
                // A blank name is rejected with the dialog left open. An unchanged name closes the
                // dialog without any request.
                if (newName.isEmpty()) {
                    new ToastDisplayFn(getActivity(), getString(R.string.file_name_empty), ToastDisplayFn.WARNING_MSG).displayToast();
                    return;
                }
                
                if (newName.equals(currentFileName)) {
                    changeNameDialog.dismiss();
                    return;
                }

                changeNameDialog.dismiss();
                updateCustomFileName(belongId, newName, position);
            }
        });

        changeNameDialog.show();
    }

    private void updateCustomFileName(int fileTblId, String newName, int position) {
        // Sends the new name for the group id. The row is updated with the name the server returns
        // in "data", not the text that was typed.
        JSONObject formattedJson = FormatValue.getStandardJson(getActivity());
        try {
            formattedJson.put("action", "update_cf_filename");
            formattedJson.put("cf_filename_tbl_id", fileTblId);
            formattedJson.put("entered_name", newName);
        } catch (JSONException e) {
            e.printStackTrace();
            showProblemToast();
            return;
        }

        ConnectionRequest.connectToServer(getActivity(), formattedJson, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                try {
                    String updatedName = response.getString("data");
                    new ToastDisplayFn(getActivity(), getString(R.string.file_name_updated), ToastDisplayFn.SUCCESS_MSG).displayToast();
                    // The list may have been reloaded or shortened while waiting, so the stored
                    // position is checked before the row is patched.
                    if (position >= 0 && position < customFileListList.size()) {
                        customFileListList.get(position).setCfGroupFileName(updatedName);
                        adapterCustomFileList.notifyItemChanged(position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showProblemToast();
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

    private void showDeleteFileConfirmation(int belongId, int position) {
        // Confirmation dialog. Only the confirm button goes on to the server request.
        ShowDialog showDialog = new ShowDialog(getActivity(), getString(R.string.delete_file_confirm_msg), ShowDialog.WARNING);
        Dialog dialog = showDialog.getTwoBtnDialog(R.string.delete_file, R.string.cancel, R.string.delete);

        Button closeBtn = dialog.findViewById(R.id.dialogCloseBtn);
        Button confirmBtn = dialog.findViewById(R.id.dialogConfirmBtn);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteFileGroup(belongId, position);
            }
        });

        dialog.show();
    }

    private void deleteFileGroup(int belongId, int position) {
        // Uses the same server action as removeFile, but removes the row by its popup position and
        // does not fetch a replacement row.
        JSONObject formattedJson = FormatValue.getStandardJson(getActivity());
        try {
            formattedJson.put("action", "rmv_cf_filename");
            formattedJson.put("group_name_tbl_id", belongId);
        } catch (JSONException e) {
            e.printStackTrace();
            showProblemToast();
            return;
        }

        ConnectionRequest.connectToServer(getActivity(), formattedJson, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                new ToastDisplayFn(getActivity(), getString(R.string.file_deleted_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                // When the position is out of range after a reload, the row is not removed and the
                // offset stays unchanged.
                if (position >= 0 && position < customFileListList.size()) {
                    CustomFileList.fromLimit--;
                    customFileListList.remove(position);
                    adapterCustomFileList.notifyItemRemoved(position);
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

    private void showCreateSubFileDialog(int belongId, int position) {
        // The sub-file dialog starts empty with a hint, and input is capped at 30 characters.
        ShowDialog loadDialog = new ShowDialog(getActivity());
        Dialog createFileDialog = loadDialog.getTextEntryDialog(R.string.create_sub_file);

        EditText fileNameEntry = createFileDialog.findViewById(R.id.dialog_string_entry);
        fileNameEntry.setHint(R.string.enter_file_name);

        loadDialog.setTextEntryLengthOnDialog(30, fileNameEntry);

        Button cancelBtn = createFileDialog.findViewById(R.id.dialogCancelStringEntryBtn);
        Button confirmBtn = createFileDialog.findViewById(R.id.dialogConfirmStringEntryBtn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createFileDialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileName = fileNameEntry.getText().toString().trim();
                // A blank name keeps the dialog open. Otherwise the dialog closes before the
                // request is sent.
                if (fileName.isEmpty()) {
                    new ToastDisplayFn(getActivity(), getString(R.string.file_name_empty), ToastDisplayFn.WARNING_MSG).displayToast();
                    return;
                }
                createFileDialog.dismiss();
                createNewSubsidiaryFile(belongId, fileName, position);
            }
        });

        createFileDialog.show();
    }

    private void createNewSubsidiaryFile(int belongId, String fileName, int position) {
        // The name is sent as a one-element JSON array under "file_name", together with the owning
        // group id.
        JSONArray fileNameJsonArray = new JSONArray();
        fileNameJsonArray.put(fileName);

        JSONObject formattedJson = FormatValue.getStandardJson(getActivity());
        try {
            formattedJson.put("action", "save_new_subsidiary_file");
            formattedJson.put("file_name", fileNameJsonArray);
            formattedJson.put("belong_id", belongId);
        } catch (JSONException e) {
            e.printStackTrace();
            showProblemToast();
            return;
        }

        ConnectionRequest.connectToServer(getActivity(), formattedJson, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                try {
                    // The new file is built from the reply's id, group and date, with the current
                    // user as admin. The single date fills both date arguments of the constructor.
                    int lastId = response.getInt("last_id");
                    int belong = response.getInt("belong");
                    String date = response.getString("date");
                    int admin_id = KeepLoggedIn.getUserId(getActivity());

                    CustomFile customFile = new CustomFile(lastId, belong, fileName, admin_id, date, date);
                    
                    // The file is added to the row's own file list and only that row is redrawn,
                    // which avoids a full reload.
                    if (position >= 0 && position < customFileListList.size()) {
                        customFileListList.get(position).getCustomFiles().add(customFile);
                        adapterCustomFileList.notifyItemChanged(position);
                    }
                    
                    new ToastDisplayFn(getActivity(), getString(R.string.sub_file_created_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showProblemToast();
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

}
