/*
 * Shows the signed-in user's inquiry files as a paged, searchable list, and lets the user open or
 * remove them. fetchInquiryLists empties the list and asks the general request endpoint for the
 * first page. getMoreData appends later pages when scrolling reaches the bottom. Both send each
 * returned JSON row, by its inwintype, to a handle method that adds one or more list entries. The
 * static FROM_LIMIT offset, the TO_LIMIT page size, the inquiriesList behind the adapter and the
 * isLoading gate are shared by the fetch, paging and removal paths, so every removal must either
 * step the offset back or reset it. Taps open detail screens through result launchers, and long
 * presses send a delete request whose reply either drops one row and refills, or reloads the whole
 * list.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.AdapterFileList;
import com.lantevio.ezinq.Data.Objects.BatchDraftAllHome;
import com.lantevio.ezinq.Data.Objects.BatchDraftSingleHome;
import com.lantevio.ezinq.Data.Objects.BatchInquiryAllHome;
import com.lantevio.ezinq.Data.Objects.BatchInquirySentSingleHome;
import com.lantevio.ezinq.Data.Objects.BatchReceivedInquirySingleHome;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomizedPopupWindow;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.KeepLoggedIn;
import com.lantevio.ezinq.Data.Objects.NotificationViewModel;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.SingleDraftHome;
import com.lantevio.ezinq.Data.Objects.SingleReceivedInquiryHome;
import com.lantevio.ezinq.Data.Objects.SingleSentInquiryHome;
import com.lantevio.ezinq.Data.Objects.SwipeRefreshHelper;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Interface.InquiryList;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.DraftSingleActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Activities.ReceivedSingleInquiryActivity;
import com.lantevio.ezinq.ui.Activities.SentSingleInquiryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be a MainActivity, because the adapter built after the first page with rows casts
 * getActivity() to it.
 */
public class HomeFilesFragment extends Fragment {
    /**
     * Shown in place of the list when a full fetch without a keyword returns no rows, and hidden
     * again when rows arrive.
     */
    private LinearLayout emptyStateLayout;
    /**
     * Only TO_LIMIT is set to 50 here; FROM_LIMIT starts at the int default of 0. Both are static,
     * so every instance of this fragment shares one offset and one page size. FROM_LIMIT counts
     * rows already fetched and is sent as from_limit. TO_LIMIT is sent as to_limit and is compared
     * with num_of_rows to find the last page. fragmentDisplaying can raise TO_LIMIT above 50, and
     * nothing here lowers it again.
     */
    public static int FROM_LIMIT,TO_LIMIT = 50;
    private RecyclerView fileListRecyclerView;
    private  int userId;
    /**
     * A new adapter is created after each first page that has rows; paging and removals only
     * notify it. It stays null until then, so every notify call on it needs such a page to have
     * arrived first.
     */
    private AdapterFileList adapterFileList;
    /**
     * Full-screen progress overlay, shown while a full fetch runs unless that fetch came from a
     * swipe.
     */
    ConstraintLayout progressTransparentWrapper;
    Dialog transparentLoader;
    ShowDialog loadDialog ;
    /**
     * The flat rows the adapter shows, in server order. A batch parent is followed directly by its
     * child rows. While a scroll page is in flight, a trailing null stands for the loading footer.
     */
    List<InquiryList> inquiriesList;
    View rootView;
    SearchView searchView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Background colors from a resource array. Each server entry picks one at random, and a batch
     * passes the same color to all of its children.
     */
    private int[] randomColors;
    /**
     * True only between a swipe and the reply to the fetch it starts, so that fetch skips the
     * overlay.
     */
    boolean isRefreshingFromSwipe = false;
    /**
     * Gate for scroll paging. While it is true, reaching the bottom of the list sends no request.
     */
    boolean isLoading = false;
    /**
     * These two fields are the inclusive bounds of the random color index: nextInt(31 - 0 + 1) + 0
     * gives 0 to 31, so the color array needs at least 32 entries.
     */
    private int randomColorMin = 0;
    private int getRandomColorMax = 31;
    /**
     * Set after a keyword search is submitted, so that clearing the query text reloads the
     * unfiltered list. fragmentDisplaying sets it back to false.
     */
    boolean searchViewShowAll = false;
    /**
     * The framework recreates fragments through this no-argument constructor, so all setup lives
     * in onCreateView.
     */
    public HomeFilesFragment() {
        // Required empty public constructor
    }

    /**
     * Order matters here. The list must exist before fetchInquiryLists runs, because that method
     * reads its size. The recycler needs decorateRecyclerView's LinearLayoutManager before any
     * scroll event, because the scroll listener casts to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         rootView = inflater.inflate(R.layout.fragment_home_files, container, false);
        randomColors = getActivity().getResources().getIntArray(R.array.noimgbgcolors);
        // Without this the fragment would not receive onOptionsItemSelected for the search action.
        setHasOptionsMenu(true);
        setRetainInstance(true);
        fileListRecyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerhomefiles);
        emptyStateLayout = (LinearLayout) rootView.findViewById(R.id.empty_state_layout);
         userId = KeepLoggedIn.getUserId(getActivity());
        progressTransparentWrapper = rootView.findViewById(R.id.progress_transparent_wrapper);
        loadDialog = new ShowDialog(getActivity());
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        decorateRecyclerView(fileListRecyclerView);
        inquiriesList = new ArrayList<InquiryList>();
        // Starts the first page request. The swipe layout is looked up on a later line; that works
        // because it is only read in the reply callbacks, which Volley delivers later on the main
        // thread.
        fetchInquiryLists();
        handleOnScroll(fileListRecyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh reloads from offset zero with the current search keyword, just as the
        // first load does.
        SwipeRefreshHelper.setupSwipeRefresh(swipeRefreshLayout, new SwipeRefreshHelper.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
                // Set before the fetch so fetchInquiryLists skips the overlay, since the swipe
                // spinner already shows progress. Both the reply and the error paths clear it
                // again.
                isRefreshingFromSwipe = true;
                fetchInquiryLists();
            }
        });
        return  rootView;
    }
    /**
     * Refetches from offset zero on each resume while the fragment's arguments carry
     * homefiles=refresh. Nothing here removes that argument, so it applies on every resume.
     */
    @Override
    public void onResume(){
        super.onResume();
        if(getArguments() != null && "refresh".equals(getArguments().getString("homefiles"))){
            FROM_LIMIT = 0;
            this.fetchInquiryLists();
        }
    }
    /**
     * Public hook for the host, called when this page becomes visible. It always clears the
     * inquiry badges. If the view model flags new inquiries and the list already exists, it
     * reloads the first page with a page size big enough to hold them all.
     */
    public void fragmentDisplaying(){
        NotificationViewModel.getInstance().clearAllInquiryBadges();
        // The null check covers a call that comes before onCreateView has created the list; in
        // that case the refresh flag stays set for a later display.
        if (NotificationViewModel.getInstance().doesInquiryListNeedRefresh() && inquiriesList != null) {
            int newInquiryCount  = NotificationViewModel.getInstance().getNewInquiryCountForRefresh();
            FROM_LIMIT = 0;
            // For example, 70 new inquiries give TO_LIMIT = max(50, 70) = 70, while 12 new ones
            // give 50.
            TO_LIMIT = Math.max(50, newInquiryCount);
            this.fetchInquiryLists();
            // The flag is cleared once the request is queued, not when its reply arrives, so a
            // failed reload does not run again on the next display.
            NotificationViewModel.getInstance().clearRefreshFlag();
        }
        searchViewShowAll = false;
    }
    /**
     * Attaches the query listener each time the search action item is selected. The SearchView is
     * kept in a field so that both fetch methods can read its current query as their keyword.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home_files_action_search:
                searchView = (SearchView) item.getActionView();
                FormatValue.customizeToolbarSearchView(searchView);
                searchView.setQueryHint(getString(R.string.search_files));
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        if (searchView != null) {
                            // Blank or whitespace-only queries are ignored on submit.
                            // fetchInquiryLists reads the trimmed query from the SearchView itself
                            // rather than taking this argument.
                            if (!query.trim().isEmpty()) {
                                searchViewShowAll = true;
                                fetchInquiryLists();
                            }
                        }
                        // Returning false leaves the SearchView's own submit handling in place.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Only a fully cleared box reloads, and only after a submitted search, so
                        // plain typing sends no requests. For example, submit "abc" and then
                        // delete all the text: the change to length 0 finds searchViewShowAll true
                        // and refetches with a null keyword. The flag stays true afterwards, so
                        // each later clearing also refetches.
                        if (newText.trim().length() == 0) {
                            if (searchViewShowAll) {
                                fetchInquiryLists();
                            }
                        }
                        return false;
                    }
                });
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Infinite scroll. When the last row is fully visible and nothing is loading, a null footer
     * row is appended and the next page is requested.
     */
    private void handleOnScroll(RecyclerView fileListRecyclerView) {
        fileListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // isLoading is true from the start of a full fetch until its reply, after the last
                // page, and while a page request runs. This stops a single bottom-reached event
                // from queuing two requests.
                if(!isLoading){
                    // The cast depends on the LinearLayoutManager set in decorateRecyclerView. The
                    // check compares the last fully visible position with the last index of
                    // inquiriesList.
                    if(layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() ==  inquiriesList.size() - 1){
                       isLoading = true;
                        if(inquiriesList.size() > 0){
                            // A footer is added only when a real row is last, so a retry never
                            // leaves two null rows at the end.
                            if(inquiriesList.get(inquiriesList.size() - 1) != null){
                                inquiriesList.add(null);
                                adapterFileList.notifyItemInserted(inquiriesList.size() - 1);
                            }
                        }
                        getMoreData();
                    }
                }
            }
        });
    }
    /**
     * Requests the page that starts at FROM_LIMIT, with the same action, page size and keyword as
     * the full fetch, and appends the reply to the rows already there instead of replacing the
     * adapter. The removal paths also call it to fill the gap left by a deleted row.
     */
    private void getMoreData(){
        // The keyword is null when there is no SearchView yet or its trimmed query is empty.
        // org.json's put with a null value stores no keyword key, so the request then has no
        // filter.
        final String keyword = searchView != null ?(!searchView.getQuery().toString().trim().isEmpty() ? searchView.getQuery().toString().trim() : null ):null;
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try{
            jsonObject.put("action","fetch_all_files");
            jsonObject.put("from_limit",FROM_LIMIT);
            jsonObject.put("to_limit",TO_LIMIT);
            jsonObject.put("keyword",keyword);
        }catch (JSONException e){
            e.printStackTrace();
        }
        JsonObjectRequest  jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                boolean isLoadingItemRemoved = false;
                // Drops the null footer first so that new rows land after the real rows.
                // isLoadingItemRemoved records whether a footer was there, for the empty-page
                // notification below.
                if(inquiriesList.size() > 0){
                    if(inquiriesList.get(inquiriesList.size() - 1) == null){
                        inquiriesList.remove(inquiriesList.size() - 1);
                        isLoadingItemRemoved = true;
                    }
                }
                try {
                    if(response.getBoolean("message_type")){
                        // num_of_rows moves the offset forward. For example, an offset of 50 plus
                        // 50 more rows gives 100 for the next page.
                        int rowsNum = response.getInt("num_of_rows");
                        if(rowsNum > 0){
                            FROM_LIMIT = FROM_LIMIT + rowsNum;
                            JSONArray outputJsonArr = response.getJSONArray("output");
                            for (int i = 0; i < outputJsonArr.length(); i++) {
                               // A random index from 0 to 31 picks this entry's color from
                               // randomColors.
                               int randomNum = new Random().nextInt((getRandomColorMax - randomColorMin) + 1) + randomColorMin;
                               int backgroundColor = randomColors[randomNum];
                                JSONObject  currJson = outputJsonArr.getJSONObject(i);
                                // An unknown inwintype matches no case and is skipped without
                                // adding a row. A missing field inside a handle method throws
                                // JSONException out to the catch below.
                                switch(currJson.getString("inwintype")){
                                    case "batchdraftall":
                                        handleBatchDraftAll(currJson,backgroundColor);
                                        break;
                                    case "batchdraftsingle":
                                        handleBatchDraftSingle(currJson,backgroundColor);
                                        break;
                                    case "draftsingle":
                                        handleDraftSingle(currJson,backgroundColor);
                                        break;
                                    case "receivedbatchinqsingle":
                                        handleReceivedBatchInquiry(currJson,backgroundColor);
                                        break;
                                    case "receivedinqsingle":
                                        handleReceivedInquiry(currJson,backgroundColor);
                                        break;
                                    case "sentinqsingle":
                                        handleSentInquiry(currJson,backgroundColor);
                                        break;
                                    case "batchinqall":
                                        handleBatchInquiryAll(currJson,backgroundColor);
                                        break;
                                    case "sentbatchinqsingle":
                                        handleSentBatchInquiry(currJson,backgroundColor);
                                        break;
                                }
                            }
                         // A full refresh covers both the footer removal and however many rows the
                         // handlers appended, since one batch entry can add several rows.
                         adapterFileList.notifyDataSetChanged();
                            isLoading = false;
                        }else{
                                // After the footer is removed, the list size equals the footer's
                                // old index. For example, 50 rows plus the footer make 51 entries;
                                // removing the footer leaves 50, so position 50 is reported as
                                // removed.
                                if (isLoadingItemRemoved) {
                                    adapterFileList.notifyItemRemoved(inquiriesList.size());
                                }
                                // isLoading stays true after an empty page, so scrolling sends no
                                // more requests until fetchInquiryLists resets paging.
                                isLoading = true;
                                ToastDisplayFn toast = new ToastDisplayFn(getActivity(), getString(R.string.end_of_list), ToastDisplayFn.INFO_MSG);
                                toast.displayToast();
                        }
                    }else{
                        // A reply that asks for a new login hands control to the connection helper
                        // and leaves the rows as they are.
                        if(response.has("relogin")){
                            ConnectionRequest.handleRelogin(getActivity());
                        }else{
                            // On any other server failure the footer is put back so its reload
                            // button can be shown. When the last row is a real one, as it is
                            // whenever the footer was dropped above, a new null footer is appended
                            // and its insertion announced.
                            Object lastItem = inquiriesList.get(inquiriesList.size() - 1);
                            if(lastItem != null){
                               adapterFileList.notifyItemRemoved(inquiriesList.size() - 1);
                               inquiriesList.add(null);
                               adapterFileList.notifyItemInserted(inquiriesList.size() - 1);
                            }
                            // The footer views are looked up through the activity, so this finds
                            // the first view with these ids in the whole activity hierarchy.
                            // Tapping reload swaps the button back to the spinner, clears
                            // isLoading and asks for the same page again, because FROM_LIMIT was
                            // not moved forward.
                            ImageButton reloadBtn = (ImageButton) getActivity().findViewById(R.id.reloadBtnListItem);
                            ProgressBar progressBar = (ProgressBar) getActivity().findViewById(R.id.progress_circular_list_item);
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
                    // Any missing or mistyped field in the reply, including one inside a handle
                    // method, ends in this unchecked exception.
                    throw new RuntimeException(e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // If the footer views cannot be found, the method returns with isLoading still
                // true, so no further scroll request is sent until a full fetch resets paging.
                ImageButton reloadBtn = (ImageButton) getActivity().findViewById(R.id.reloadBtnListItem);
                ProgressBar progressBar = (ProgressBar) getActivity().findViewById(R.id.progress_circular_list_item);
                if (reloadBtn == null || progressBar == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                reloadBtn.setVisibility(View.VISIBLE);
                // On a network or HTTP error the footer shows a reload button that repeats the
                // same page request, just as on a server failure.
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
        }) {
            @Override
            public String getBodyContentType() {
                // Tells the server the body is JSON in UTF-8.
                return "application/json; charset=utf-8";
            }
        };
        // Queued on the shared Volley queue. The callbacks run later on the main thread, so the
        // list and the offset they change may have moved on since the request was built.
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }
    /**
     * Adds a batch-draft parent row and, directly after it, one row for each child in
     * users_profiles whose inwintype is batchdraftsingle; children of other types are skipped. The
     * children get the parent entry's color and are also kept in the parent's own list, which the
     * long-press removal checks.
     */
    private void handleBatchDraftAll(JSONObject currObj,int backgroundColor) throws JSONException {
        int docId = currObj.getInt("doc_id");
        String createdDate = currObj.getString("create_date");
        int companyQty = currObj.getInt("company_qty");
        // Without users_profiles, only the parent row is added, built with the shorter
        // constructor.
        if(currObj.has("users_profiles")){
            List<BatchDraftSingleHome> usersProfilesList = new ArrayList<>();
            JSONArray usersProfiles = currObj.getJSONArray("users_profiles");
            for (int j = 0;j < usersProfiles.length(); j++) {
                JSONObject chldObj = usersProfiles.getJSONObject(j);
                if(chldObj.getString("inwintype").equals("batchdraftsingle")){
                 int chldDocId = chldObj.getInt("doc_id");
                 int chldUserId = chldObj.getInt("user_id");
                 int chldBatchUserId = chldObj.getInt("batch_user_id");
                 String chldProfileImg = chldObj.getString("profile_img");
                 String chldThumbImg = chldObj.getString("thumb_img");
                 String chldCompany = chldObj.getString("company");
                 int chldTotalBuyerProduct = chldObj.getInt("total_buyer_product");
                 int chldTotalSupplierProduct = chldObj.getInt("total_supplier_product");
                 usersProfilesList.add(new BatchDraftSingleHome(chldDocId, chldUserId, chldBatchUserId, chldProfileImg, chldThumbImg, chldCompany, chldTotalBuyerProduct, chldTotalSupplierProduct, backgroundColor));
                }
            }
            final BatchDraftAllHome parentObj = new BatchDraftAllHome(docId, createdDate, companyQty, usersProfilesList);
            inquiriesList.add(parentObj);
            if(usersProfilesList.size() > 0){
                for (int j = 0;j < usersProfilesList.size(); j++) {
                   BatchDraftSingleHome part =  usersProfilesList.get(j);
                   inquiriesList.add(part);
                }
            }
        }else{
            final BatchDraftAllHome parentObj = new BatchDraftAllHome(docId, createdDate, companyQty);
            inquiriesList.add(parentObj);
        }
    }
    /**
     * Top-level batch-draft company row. Every field read here is required, and a missing key
     * throws JSONException out to the reply handler. The local userId is this row's user and hides
     * the field that holds the signed-in user.
     */
    private void handleBatchDraftSingle(JSONObject currObj,int backgroundColor) throws JSONException {
        int docId = currObj.getInt("doc_id");
        int userId = currObj.getInt("user_id");
        int batchUserId = currObj.getInt("batch_user_id");
        String profileImg = currObj.getString("profile_img");
        String thumbImg = currObj.getString("thumb_img");
        String company = currObj.getString("company");
        int totalBuyerProduct = currObj.getInt("total_buyer_product");
        int totalSupplilerProduct = currObj.getInt("total_supplier_product");
        final BatchDraftSingleHome parentObj = new BatchDraftSingleHome(docId,userId,batchUserId, profileImg, thumbImg, company, totalBuyerProduct, totalSupplilerProduct, backgroundColor);
        inquiriesList.add(parentObj);
    }
    /**
     * Single draft row with both the receiving and the sending party. Unlike the inquiry rows,
     * drafts read the party ids from to_id and from_id. The tap handler later uses the doc id, the
     * receiver's id and the receiver's company.
     */
    private void handleDraftSingle(JSONObject currObj,int backgroundColor) throws JSONException {
        int docId = currObj.getInt("doc_id");
        String composedFileId = currObj.getString("composed_file_id");
        int toUserId = currObj.getInt("to_id");
        String toUsername = currObj.getString("to_username");
        String toCompany = currObj.getString("to_company");
        String toName = currObj.getString("to_name");
        String toProfileImg = currObj.getString("to_profile_img");
        String toThumbImg = currObj.getString("to_thumb_img");
        int fromUserId = currObj.getInt("from_id");
        String fromName = currObj.getString("from_name");
        String fromProfileImg = currObj.getString("from_profile_img");
        String fromThumbImg = currObj.getString("from_thumb_img");
        String createdDate = currObj.getString("created_date");
        String updatedDate = currObj.getString("updated_date");
        final SingleDraftHome parentObj = new SingleDraftHome(docId, composedFileId, toUserId, toUsername, toCompany, toName, toProfileImg, toThumbImg, fromUserId, fromName, fromProfileImg, fromThumbImg, createdDate, updatedDate, backgroundColor);
        inquiriesList.add(parentObj);
    }
    /**
     * Received row that belongs to a batch. batch_no is stored as the batch id, which the
     * long-press removal sends back with remove_single_company together with the sender's user id.
     */
    private void handleReceivedBatchInquiry(JSONObject currObj,int backgroundColor) throws JSONException {
        int docId = currObj.getInt("doc_id");
        String composedFileId = currObj.getString("composed_file_id");
        int statusData = currObj.getInt("status_data");
        String statusMsg = currObj.getString("status_msg");
        String forwardClass = currObj.getString("forward_class");
        int toUserId = currObj.getInt("to_user_id");
        String toName = currObj.getString("to_name");
        String toProfileImg = currObj.getString("to_profile_img");
        String toThumbImg = currObj.getString("to_thumb_img");
        int fromUserId = currObj.getInt("from_user_id");
        String fromUsername = currObj.getString("from_username");
        String fromCompany = currObj.getString("from_company");
        String fromName = currObj.getString("from_name");
        String fromProfileImg = currObj.getString("from_profile_img");
        String fromThumbImg = currObj.getString("from_thumb_img");
        int batchId = currObj.getInt("batch_no");
        int forwardId = currObj.getInt("forward_id");
        String createdDate = currObj.getString("created_date");
        String updatedDate = currObj.getString("updated_date");
        final BatchReceivedInquirySingleHome parentObj = new BatchReceivedInquirySingleHome(docId, composedFileId, statusData, statusMsg, forwardClass, toUserId, toName, toProfileImg, toThumbImg, fromUserId, fromUsername, fromCompany, fromName, fromProfileImg, fromThumbImg, batchId, forwardId, createdDate, updatedDate, backgroundColor);
        inquiriesList.add(parentObj);
    }
    /**
     * The constructor here takes fromName before fromUsername and fromCompany, which is a
     * different order from the received batch row, so the arguments must follow
     * SingleReceivedInquiryHome's parameter order.
     */
    private void handleReceivedInquiry(JSONObject currObj,int backgroundColor) throws JSONException {
        int docId = currObj.getInt("doc_id");
        String composedFileId = currObj.getString("composed_file_id");
        int statusData = currObj.getInt("status_data");
        String statusMsg = currObj.getString("status_msg");
        String forwardClass = currObj.getString("forward_class");
        int toUserId = currObj.getInt("to_user_id");
        String toName = currObj.getString("to_name");
        String toProfileImg = currObj.getString("to_profile_img");
        String toThumbImg = currObj.getString("to_thumb_img");
        int fromUserId = currObj.getInt("from_user_id");
        String fromUsername = currObj.getString("from_username");
        String fromCompany = currObj.getString("from_company");
        String fromName = currObj.getString("from_name");
        String fromProfileImg = currObj.getString("from_profile_img");
        String fromThumbImg = currObj.getString("from_thumb_img");
        int forwardId = currObj.getInt("forward_id");
        String createdDate = currObj.getString("created_date");
        String updatedDate = currObj.getString("updated_date");
        final SingleReceivedInquiryHome parentObj = new SingleReceivedInquiryHome(docId, composedFileId, statusData, statusMsg, forwardClass, toUserId, toName, toProfileImg, toThumbImg, fromUserId, fromName, fromUsername, fromCompany, fromProfileImg, fromThumbImg, forwardId, createdDate, updatedDate, backgroundColor);
        inquiriesList.add(parentObj);
    }
    /**
     * Sent single inquiry row. It carries the receiver's username and company, which the tap
     * handler passes to the sent-inquiry screen.
     */
    private void handleSentInquiry(JSONObject currObj,int backgroundColor) throws JSONException {
        int docId = currObj.getInt("doc_id");
        String composedFileId = currObj.getString("composed_file_id");
        int statusData = currObj.getInt("status_data");
        String statusMsg = currObj.getString("status_msg");
        String forwardClass = currObj.getString("forward_class");
        int toUserId = currObj.getInt("to_user_id");
        String toUsername = currObj.getString("to_username");
        String toCompany = currObj.getString("to_company");
        String toName = currObj.getString("to_name");
        String toProfileImg = currObj.getString("to_profile_img");
        String toThumbImg = currObj.getString("to_thumb_img");
        int fromUserId = currObj.getInt("from_user_id");
        String fromName = currObj.getString("from_name");
        String fromProfileImg = currObj.getString("from_profile_img");
        String fromThumbImg = currObj.getString("from_thumb_img");
        int forwardId = currObj.getInt("forward_id");
        String createdDate = currObj.getString("created_date");
        String updatedDate = currObj.getString("updated_date");
        final SingleSentInquiryHome parentObj = new SingleSentInquiryHome(docId, composedFileId, statusData, statusMsg, forwardClass, toUserId, toUsername, toCompany, toName, toProfileImg, toThumbImg, fromUserId, fromName, fromProfileImg, fromThumbImg, forwardId, createdDate, updatedDate, backgroundColor);
        inquiriesList.add(parentObj);
    }
    /**
     * Adds a sent-batch parent row followed by its sentbatchinqsingle children, all with this
     * entry's color. If multi_files_info_for_batch is absent, no row at all is added for the
     * entry, whereas the draft batch still adds its parent.
     */
    private void handleBatchInquiryAll(JSONObject currObj,int backgroundColor) throws JSONException {
        int batchNo = currObj.getInt("batch_no");
        int companyQty = currObj.getInt("company_qty");
        if(currObj.has("multi_files_info_for_batch")){
            List<BatchInquirySentSingleHome> multiFilesInfoBatchList = new ArrayList<>();
            JSONArray multiFilesInfoBatch = currObj.getJSONArray("multi_files_info_for_batch");
            for (int j = 0;j < multiFilesInfoBatch.length(); j++) {
                JSONObject chldObj = multiFilesInfoBatch.getJSONObject(j);
                if(chldObj.getString("inwintype").equals("sentbatchinqsingle")){
                    int docId = chldObj.getInt("doc_id");
                    int batchId = chldObj.getInt("batch_no");
                    String composedFileId = chldObj.getString("composed_file_id");
                    int statusData  = chldObj.getInt("status_data");
                    String statusMsg = chldObj.getString("status_msg");
                    String forwardClass = chldObj.getString("forward_class");
                    int toUserId = chldObj.getInt("to_user_id");
                    String toUsername = chldObj.getString("to_username");
                    String toCompany = chldObj.getString("to_company");
                    String toName = chldObj.getString("to_name");
                    String toProfileImg = chldObj.getString("to_profile_img");
                    String toThumbImg = chldObj.getString("to_thumb_img");
                    int fromUserId = chldObj.getInt("from_user_id");
                    String fromName = chldObj.getString("from_name");
                    String fromProfileImg = chldObj.getString("from_profile_img");
                    String fromThumbImg = chldObj.getString("from_thumb_img");
                    int forwardId = chldObj.getInt("forward_id");
                    String createdDate = chldObj.getString("created_date");
                    String updatedDate = chldObj.getString("updated_date");
                    multiFilesInfoBatchList.add(new BatchInquirySentSingleHome(docId, batchId, composedFileId, statusData, statusMsg, forwardClass, toUserId, toUsername, toCompany, toName, toProfileImg, toThumbImg, fromUserId, fromName, fromProfileImg, fromThumbImg, forwardId, createdDate, updatedDate, backgroundColor));
                }
            }
            final BatchInquiryAllHome parentObj = new BatchInquiryAllHome(batchNo, companyQty, multiFilesInfoBatchList);
            inquiriesList.add(parentObj);
            if(multiFilesInfoBatchList.size() > 0){
                for (int j = 0;j < multiFilesInfoBatchList.size(); j++) {
                    BatchInquirySentSingleHome part =  multiFilesInfoBatchList.get(j);
                    inquiriesList.add(part);
                }
            }
        }
    }
    /**
     * Top-level sent-batch company row, with the same fields and constructor as the batch children
     * built in handleBatchInquiryAll.
     */
    private void handleSentBatchInquiry(JSONObject currObj,int backgroundColor) throws JSONException {
        int docId = currObj.getInt("doc_id");
        int batchNo = currObj.getInt("batch_no");
        String composedFileId = currObj.getString("composed_file_id");
        int statusData = currObj.getInt("status_data");
        String statusMsg = currObj.getString("status_msg");
        String forwardClass = currObj.getString("forward_class");
        int toUserId = currObj.getInt("to_user_id");
        String toUsername = currObj.getString("to_username");
        String toCompany = currObj.getString("to_company");
        String toName = currObj.getString("to_name");
        String toProfileImg = currObj.getString("to_profile_img");
        String toThumbImg = currObj.getString("to_thumb_img");
        int fromUserId = currObj.getInt("from_user_id");
        String fromName = currObj.getString("from_name");
        String fromProfileImg = currObj.getString("from_profile_img");
        String fromThumbImg = currObj.getString("from_thumb_img");
        int forwardId = currObj.getInt("forward_id");
        String createdDate = currObj.getString("created_date");
        String updatedDate = currObj.getString("updated_date");
        final BatchInquirySentSingleHome parentObj = new BatchInquirySentSingleHome(docId, batchNo, composedFileId, statusData, statusMsg, forwardClass, toUserId, toUsername, toCompany, toName, toProfileImg, toThumbImg, fromUserId, fromName, fromProfileImg, fromThumbImg, forwardId, createdDate, updatedDate, backgroundColor);
        inquiriesList.add(parentObj);
    }
    /**
     * Full reload. It resets paging, empties the list and requests the first page; when rows
     * arrive it builds a new adapter. Searches, swipes, resumes, batch deletions and draft results
     * all go through here.
     */
    public void fetchInquiryLists() {
        // The offset goes back to zero so the server returns the first page. getMoreData later
        // continues from whatever this reply adds.
        FROM_LIMIT = 0;
        final String keyword = searchView != null ?(!searchView.getQuery().toString().trim().isEmpty() ? searchView.getQuery().toString().trim() : null ):null;
        // Blocks scroll paging until the reply decides whether more pages exist. Error and failure
        // paths leave it true.
        isLoading = true;
        // The list is cleared in place because the current adapter holds this same list object.
        // The size check skips the notify on the first call, before any adapter exists.
        if(inquiriesList.size() > 0){
            inquiriesList.clear();
            adapterFileList.notifyDataSetChanged();
        }
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try{
            jsonObject.put("action","fetch_all_files");
            jsonObject.put("from_limit",FROM_LIMIT);
            jsonObject.put("to_limit",TO_LIMIT);
            jsonObject.put("keyword",keyword);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The overlay is skipped for swipe refreshes, which already show their own spinner.
        if(!isRefreshingFromSwipe){
            progressTransparentWrapper.setVisibility(View.VISIBLE);
        }
        JsonObjectRequest  jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Every reply, whether it succeeds or fails, asks the helper to stop refreshing,
                // clears the swipe flag and hides the overlay, so the next fetch chooses again
                // which indicator to show.
                SwipeRefreshHelper.stopRefreshing(swipeRefreshLayout);
                isRefreshingFromSwipe = false;
                progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    if(response.getBoolean("message_type")){
                        int rowsNum = response.getInt("num_of_rows");
                        if(rowsNum > 0){
                            // Rows arrived, so any earlier empty state gives way to the list.
                            emptyStateLayout.setVisibility(View.GONE);
                            fileListRecyclerView.setVisibility(View.VISIBLE);
                            // Starting from zero, the offset becomes the number of rows in this
                            // first page.
                            FROM_LIMIT = FROM_LIMIT + rowsNum;
                            JSONArray outputJsonArr = response.getJSONArray("output");
                            for (int i = 0; i < outputJsonArr.length(); i++) {
                                int randomNum = new Random().nextInt((getRandomColorMax - randomColorMin) + 1) + randomColorMin;
                                int backgroundColor = randomColors[randomNum];
                                JSONObject currObj = outputJsonArr.getJSONObject(i);
                                switch(currObj.getString("inwintype")){
                                    case "batchdraftall":
                                        handleBatchDraftAll(currObj,backgroundColor);
                                        break;
                                    case "batchdraftsingle":
                                        handleBatchDraftSingle(currObj,backgroundColor);
                                        break;
                                    case "draftsingle":
                                        handleDraftSingle(currObj,backgroundColor);
                                        break;
                                    case "receivedbatchinqsingle":
                                        handleReceivedBatchInquiry(currObj,backgroundColor);
                                        break;
                                    case "receivedinqsingle":
                                        handleReceivedInquiry(currObj,backgroundColor);
                                        break;
                                    case "sentinqsingle":
                                        handleSentInquiry(currObj,backgroundColor);
                                        break;
                                    case "batchinqall":
                                        handleBatchInquiryAll(currObj,backgroundColor);
                                        break;
                                    case "sentbatchinqsingle":
                                        handleSentBatchInquiry(currObj,backgroundColor);
                                        break;
                                }
                            }
                            // A new adapter is set after every full page. It is bound to the same
                            // list object, and to this fragment for the tap and long-press
                            // callbacks.
                            adapterFileList = new AdapterFileList((MainActivity) getActivity(), inquiriesList,HomeFilesFragment.this);
                            fileListRecyclerView.setAdapter(adapterFileList);
                            // With TO_LIMIT at 50, a reply of 30 rows means there is no later
                            // page, so isLoading stays true. Exactly 50 rows leaves paging open,
                            // and a later empty page closes it in getMoreData.
                            if(rowsNum < TO_LIMIT){
                                isLoading = true;
                            }else{
                                isLoading = false;
                            }
                        }else{
                            // No rows, so paging stays closed. Without a keyword, the empty-state
                            // layout replaces the list. With a keyword, only a short toast
                            // appears, and the list stays empty because it was cleared above.
                            isLoading = true;
                            progressTransparentWrapper.setVisibility(View.GONE);
                            if (keyword == null) {
                                emptyStateLayout.setVisibility(View.VISIBLE);
                                fileListRecyclerView.setVisibility(View.GONE);
                            } else {
                                String noMatchMsg = getString(R.string.no_custom_match);
                                ToastDisplayFn toast = new ToastDisplayFn(getActivity(), noMatchMsg, ToastDisplayFn.INFO_MSG);
                                toast.displayToastShort();
                            }
                        }
                    }else{
                        // A reply that asks for a new login goes to the connection helper, with no
                        // reload button.
                        if(response.has("relogin")){
                            ConnectionRequest.handleRelogin(getActivity());
                        }else{
                           // Any other server failure shows the page-level reload button. Tapping
                           // it hides the button and runs the full fetch again.
                           View reloadImgBtnWrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                           ImageButton reloadImgBtn = (ImageButton) reloadImgBtnWrapper.findViewById(R.id.reload_imgbtn);
                           reloadImgBtnWrapper.setVisibility(View.VISIBLE);
                           reloadImgBtn.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   reloadImgBtnWrapper.setVisibility(View.GONE);
                                   fetchInquiryLists();
                               }
                           });
                        }
                    }
                } catch (JSONException e) {
                    // A missing or mistyped reply field, including one inside a handle method,
                    // ends here as an unchecked exception.
                    throw new RuntimeException(e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors get the same indicator cleanup and page-level reload as a
                // server failure. isLoading stays true, so scrolling stays idle until a reload
                // succeeds.
                SwipeRefreshHelper.stopRefreshing(swipeRefreshLayout);
                isRefreshingFromSwipe = false;
                progressTransparentWrapper.setVisibility(View.GONE);
                View reloadImgBtnWrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                ImageButton reloadImgBtn = (ImageButton) reloadImgBtnWrapper.findViewById(R.id.reload_imgbtn);
                reloadImgBtnWrapper.setVisibility(View.VISIBLE);
                reloadImgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadImgBtnWrapper.setVisibility(View.GONE);
                        fetchInquiryLists();
                    }
                });
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // Queued on the shared Volley queue; the callbacks above run later on the main thread.
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }
  /**
   * Called with the adapter position of a tapped row. Batch rows only show a toast that names
   * their type. The three single kinds open their detail screen through a result launcher. A null
   * footer row matches no branch and does nothing.
   */
  public void fileListenOnClick(View v,int position){
      InquiryList inquiry = inquiriesList.get(position);
      if(inquiry instanceof  BatchDraftAllHome){
          ToastDisplayFn willToast = new ToastDisplayFn(getActivity(),"BatchDraftAllHome",ToastDisplayFn.SUCCESS_MSG);
          willToast.displayToast();
      }else if(inquiry instanceof BatchDraftSingleHome){
          ToastDisplayFn willToast = new ToastDisplayFn(getActivity(),"BatchDraftSingleHome",ToastDisplayFn.SUCCESS_MSG);
          willToast.displayToast();
      }else if(inquiry instanceof BatchInquiryAllHome){
          ToastDisplayFn willToast = new ToastDisplayFn(getActivity(),"BatchInquiryAllHome",ToastDisplayFn.SUCCESS_MSG);
          willToast.displayToast();
      }else if(inquiry instanceof BatchInquirySentSingleHome){
          ToastDisplayFn willToast = new ToastDisplayFn(getActivity(),"BatchInquirySentSingleHome",ToastDisplayFn.SUCCESS_MSG);
          willToast.displayToast();
      }else if(inquiry instanceof BatchReceivedInquirySingleHome){
          ToastDisplayFn willToast = new ToastDisplayFn(getActivity(),"BatchReceivedInquirySingle",ToastDisplayFn.SUCCESS_MSG);
          willToast.displayToast();
      }else if(inquiry instanceof SingleDraftHome){
          SingleDraftHome inquiryObj = (SingleDraftHome) inquiry;
          int draftId = inquiryObj.getDocId();
          int contactId = inquiryObj.getToUserId();
          String company = inquiryObj.getToCompany();
          // The draft screen receives the draft's doc id, the receiving contact and that contact's
          // company.
          Intent intent  =new Intent(getActivity(), DraftSingleActivity.class);
          intent.putExtra("draft_id",draftId);
          intent.putExtra("contact_id",contactId);
          intent.putExtra("company",company);
          // The launcher reloads the whole list when the draft screen returns code 50.
          ListenToChangesFromDraftSingle.launch(intent);
      }else if(inquiry instanceof  SingleReceivedInquiryHome){
          SingleReceivedInquiryHome inquiryObj = (SingleReceivedInquiryHome) inquiry;
          int processId = inquiryObj.getDocId();
          int contactId = inquiryObj.getFromUserId();
          String company = inquiryObj.getFromCompany();
          Intent intent  =new Intent(getActivity(), ReceivedSingleInquiryActivity.class);
          intent.putExtra("contact_id",contactId);
          intent.putExtra("process_id",processId);
          // The tapped position travels to the detail screen. The launcher reads it back from the
          // result data to know which row to remove.
          intent.putExtra("file_position",position);
          intent.putExtra("company",company);
          ListenToChangesFromReceivedSingleInquiry.launch(intent);
      }else if(inquiry instanceof SingleSentInquiryHome){
          SingleSentInquiryHome inquiryObj = (SingleSentInquiryHome) inquiry;
          int processId = inquiryObj.getDocId();
          int contactId = inquiryObj.getToUserId();
          String company = inquiryObj.getToCompany();
          Intent intent  =new Intent(getActivity(), SentSingleInquiryActivity.class);
          intent.putExtra("contact_id",contactId);
          intent.putExtra("process_id",processId);
          intent.putExtra("company",company);
          // The launcher for sent inquiries ignores the result, so the list does not change when
          // that screen returns.
          ListenToChangesFromSentSingleInquiry.launch(intent);
      }
  }
  /**
   * Shows a popup with a remove action, anchored at the pressed row. The position captured at the
   * long press is used for both the lookup and the later row removal, so the list must not shift
   * between the press and the server's reply.
   */
  public void  fileListenOnLongClick(View v,int absoluteAdapterPosition){
      CustomizedPopupWindow customizedPopupWindow;
      View contextView = View.inflate(getActivity(), R.layout.home_files_popup_window, null);
      customizedPopupWindow = new CustomizedPopupWindow(getActivity(), v, contextView);
      PopupWindow popupWindow = customizedPopupWindow.homeFilesPopup();
      TextView removeFileTxt = (TextView) contextView.findViewById(R.id.home_inquiryfiles_menu_remove_file);
      removeFileTxt.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // The popup closes before the request goes out, so it cannot be tapped twice.
              popupWindow.dismiss();
              InquiryList inquiryAbs = inquiriesList.get(absoluteAdapterPosition);
              // A single request body is built here and filled in by the branch that matches the
              // row's type. A null footer row matches no branch, so nothing is sent for it.
              JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
              // Removes one company from a batch draft. The row's doc id is sent as batch_id,
              // together with that company's user id.
              if(inquiryAbs instanceof BatchDraftSingleHome){
                  final BatchDraftSingleHome inquirty = (BatchDraftSingleHome) inquiryAbs;
                  int userId = inquirty.getUserId();
                  int batchId = inquirty.getDocId();
                  try {
                      jsonObject.put("action","remove_batchdraft_single");
                      jsonObject.put("user_id",userId);
                      jsonObject.put("batch_id",batchId);
                      BatchDraftSingleHome.batchDraftSingleHomeMultiPurposeConnection(getActivity(), jsonObject, new BatchDraftSingleHome.OnBatchDraftSingleHomeChangeResponse() {
                        @Override
                        public void onbatchDraftSingleHomeResponseFn(JSONObject object) {
                            try {
                                boolean msgType = object.getBoolean("message_type");
                                if(msgType){
                                    // When one row goes away, the offset is stepped back by one
                                    // and one more page is requested to fill the gap. For example,
                                    // with 50 rows loaded the offset becomes 49, and the next
                                    // request starts there. A company of a batch-draft group never
                                    // counted toward the offset, so it leaves the offset as it is.
                                    boolean isGroupChild = false;
                                    for (InquiryList row : inquiriesList) {
                                        if (row instanceof BatchDraftAllHome && ((BatchDraftAllHome) row).getBatchDraftSingleHomeList() != null
                                                && ((BatchDraftAllHome) row).getBatchDraftSingleHomeList().contains(inquirty)) {
                                            isGroupChild = true;
                                        }
                                    }
                                    if (!isGroupChild) {
                                        FROM_LIMIT = FROM_LIMIT - 1;
                                    }
                                    // The row leaves the flat list only; a parent's own child list
                                    // still holds the same object.
                                    inquiriesList.remove(absoluteAdapterPosition);
                                    fileListRecyclerView.getAdapter().notifyItemRemoved(absoluteAdapterPosition);
                                    // Asks for a full page from the adjusted offset. Unlike scroll
                                    // paging, no footer is added and isLoading is left as it was.
                                    getMoreData();
                                }else{
                                    // Failures either hand off to the relogin helper or show the
                                    // server's own message as a warning toast.
                                    if (object.has("relogin")) {
                                        ConnectionRequest.handleRelogin(getActivity());
                                    } else {
                                        String getMsg = object.getString("message");
                                        ToastDisplayFn toast = new ToastDisplayFn(getActivity(),getMsg, ToastDisplayFn.DANGER_MSG);
                                        toast.displayToast();
                                    }
                                }

                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                      });
                  } catch (JSONException e) {
                      throw new RuntimeException(e);
                  }
              }else if(inquiryAbs instanceof BatchDraftAllHome){
                  final BatchDraftAllHome inquirty = (BatchDraftAllHome) inquiryAbs;
                  int batchId = inquirty.getDocId();
                  try {
                      jsonObject.put("action", "batch_complete_delete");
                      jsonObject.put("batch_id", batchId);
                  } catch (JSONException e) {
                      throw new RuntimeException(e);
                  }
                  BatchDraftAllHome.batchDraftAllHomeMultiPurposeConnection(getActivity(), jsonObject, new BatchDraftAllHome.OnBatchDraftAllHomeChangeResponse() {
                      @Override
                      public void onBatchDraftAllHomeResponseFn(JSONObject object) {
                          try {
                              if(object.getBoolean("message_type")){
                                String getMsg = object.getString("message");
                                FROM_LIMIT = 0;
                                inquiriesList.clear();
                                fileListRecyclerView.getAdapter().notifyDataSetChanged();
                                fetchInquiryLists();
                                ToastDisplayFn toast = new ToastDisplayFn(getActivity(),getMsg, ToastDisplayFn.SUCCESS_MSG);
                                toast.displayToast();
                              }else{
                                    if (object.has("relogin")) {
                                        ConnectionRequest.handleRelogin(getActivity());
                                    } else {
                                        String getMsg = object.getString("message");
                                        ToastDisplayFn toast = new ToastDisplayFn(getActivity(),getMsg, ToastDisplayFn.DANGER_MSG);
                                        toast.displayToast();
                                    }
                              }
                          } catch (JSONException e) {
                              throw new RuntimeException(e);
                          }
                      }
                  });
              }else if(inquiryAbs instanceof BatchInquiryAllHome){
                  final BatchInquiryAllHome inquirty = (BatchInquiryAllHome) inquiryAbs;
                  int batchId = inquirty.getBatch_no();
                  try {
                      jsonObject.put("action", "delete_batch_inquiry");
                      jsonObject.put("batch_no", batchId);
                  } catch (JSONException e) {
                      throw new RuntimeException(e);
                  }
                  deleteBatchInquiryWholeFile(jsonObject);
              }else if(inquiryAbs instanceof BatchInquirySentSingleHome){
                  final BatchInquirySentSingleHome inquirty = (BatchInquirySentSingleHome) inquiryAbs;
                  int batchId = inquirty.getBatch_no();
                  try {
                      jsonObject.put("action", "get_batch_inq_info");
                      jsonObject.put("batch_no", batchId);
                  } catch (JSONException e) {
                      throw new RuntimeException(e);
                  }
                  BatchInquirySentSingleHome.batchInquirySentSingleHomeMultiPurposeConnection(getActivity(), jsonObject, new BatchInquirySentSingleHome.OnBatchInquirySentSingleHomeChangeResponse() {
                      @Override
                      public void onBatchInquirySentSingleHomeResponseFn(JSONObject object) {
                          try {
                              if(object.getBoolean("message_type")){
                                    JSONArray inqData = object.getJSONArray("inquiry_data");
                                    // Fewer than two entries, that is one or none, deletes the
                                    // whole batch by its number. Two or more remove only this
                                    // company, addressed by process id, receiving user and batch
                                    // number. For example, a batch of 3 keeps its other 2
                                    // companies. A reply whose message_type is false goes to no
                                    // branch, and nothing is shown.
                                    if(inqData.length() < 2){
                                        // A new body is built for the second request, because the
                                        // outer one already carries the get_batch_inq_info action.
                                        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
                                        try {
                                            jsonObject.put("action", "delete_batch_inquiry");
                                            jsonObject.put("batch_no", batchId);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                        deleteBatchInquiryWholeFile(jsonObject);
                                    }else{
                                        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
                                        int processId = inquirty.getDocId();
                                        int userId  = inquirty.getToUserId();
                                        int batchNo = inquirty.getBatch_no();
                                        try {
                                            jsonObject.put("action", "remove_single_company");
                                            jsonObject.put("process_id",processId);
                                            jsonObject.put("user_id",userId);
                                            jsonObject.put("batch_no",batchNo);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                        batchInqSentReceivedDelete(jsonObject);
                                    }
                              }
                          } catch (JSONException e) {
                              throw new RuntimeException(e);
                          }
                      }
                  });
              }else if(inquiryAbs instanceof BatchReceivedInquirySingleHome){
                  final  BatchReceivedInquirySingleHome inquirty = (BatchReceivedInquirySingleHome) inquiryAbs;
                  int processId = inquirty.getDocId();
                  int userId  = inquirty.getFromUserId();
                  int batchNo = inquirty.getBatchId();
                  try {
                      jsonObject.put("action", "remove_single_company");
                      jsonObject.put("process_id",processId);
                      jsonObject.put("user_id",userId);
                      jsonObject.put("batch_no",batchNo);
                  } catch (JSONException e) {
                      throw new RuntimeException(e);
                  }
                  batchInqSentReceivedDelete(jsonObject);
              }else if(inquiryAbs instanceof SingleDraftHome){
                  final SingleDraftHome inquirty = (SingleDraftHome) inquiryAbs;
                  int docId = inquirty.getDocId();
                  try {
                      jsonObject.put("action", "delete_draft_file");
                      jsonObject.put("document_id",docId);
                  } catch (JSONException e) {
                      throw new RuntimeException(e);
                  }
                  SingleDraftHome.singleDraftHomeMultiPurposeConnection(getActivity(), jsonObject, new SingleDraftHome.OnSingleDraftHomeChangeResponse() {
                      @Override
                      public void onSingleDraftHomeResponseFn(JSONObject object) {
                          try {
                              if(object.getBoolean("message_type")){
                                  FROM_LIMIT = FROM_LIMIT - 1;
                                  inquiriesList.remove(absoluteAdapterPosition);
                                  fileListRecyclerView.getAdapter().notifyItemRemoved(absoluteAdapterPosition);
                                  getMoreData();
                                  // The success toast appears as soon as the refill is queued,
                                  // before that refill's reply arrives.
                                  ToastDisplayFn toast = new ToastDisplayFn(getActivity(),getString(R.string.file_remove_success), ToastDisplayFn.SUCCESS_MSG);
                                  toast.displayToast();
                              }else{
                                  if(object.has("relogin")){
                                      ConnectionRequest.handleRelogin(getActivity());
                                  }else{
                                      // Without relogin, failures show a generic problem message
                                      // here instead of the server's text.
                                      ToastDisplayFn toast = new ToastDisplayFn(getActivity(),getString(R.string.problem), ToastDisplayFn.DANGER_MSG);
                                      toast.displayToast();
                                  }
                              }
                          } catch (JSONException e) {
                              throw new RuntimeException(e);
                          }
                      }
                  });
              }else if(inquiryAbs instanceof SingleReceivedInquiryHome){
                  final  SingleReceivedInquiryHome inquirty = (SingleReceivedInquiryHome) inquiryAbs;
                  int docId = inquirty.getDocId();
                  try {
                      jsonObject.put("action", "delete_whole_inq");
                      jsonObject.put("document_id",docId);
                  } catch (JSONException e) {
                      throw new RuntimeException(e);
                  }
                  SingleReceivedInquiryHome.singleReceivedInquiryHomeMultiPurposeConnection(getActivity(), jsonObject, new SingleReceivedInquiryHome.OnSingleReceivedInquiryHomeChangeResponse() {
                      @Override
                      public void onSingleReceivedInquiryHomeResponseFn(JSONObject object) {
                          try {
                              if(object.getBoolean("message_type")){
                                  FROM_LIMIT = FROM_LIMIT - 1;
                                  inquiriesList.remove(absoluteAdapterPosition);
                                  fileListRecyclerView.getAdapter().notifyItemRemoved(absoluteAdapterPosition);
                                  getMoreData();
                                  ToastDisplayFn toast = new ToastDisplayFn(getActivity(),getString(R.string.file_remove_success), ToastDisplayFn.SUCCESS_MSG);
                                  toast.displayToast();
                              }else{
                                  if(object.has("relogin")){
                                      ConnectionRequest.handleRelogin(getActivity());
                                  }else{
                                      ToastDisplayFn toast = new ToastDisplayFn(getActivity(),getString(R.string.problem), ToastDisplayFn.DANGER_MSG);
                                      toast.displayToast();
                                  }
                              }
                          } catch (JSONException e) {
                              throw new RuntimeException(e);
                          }
                      }
                  });
              }else if(inquiryAbs instanceof SingleSentInquiryHome){
                  final SingleSentInquiryHome inquirty = (SingleSentInquiryHome) inquiryAbs;
                  int docId = inquirty.getDocId();
                  try {
                      jsonObject.put("action", "delete_whole_inq");
                      jsonObject.put("document_id",docId);
                  } catch (JSONException e) {
                      throw new RuntimeException(e);
                  }
                  SingleSentInquiryHome.singleSentInquiryHomeMultiPurposeConnection(getActivity(), jsonObject, new SingleSentInquiryHome.OnSingleSentInquiryHomeChangeResponse() {
                      @Override
                      public void onSingleSentInquiryHomeResponseFn(JSONObject object) {
                          try {
                              if(object.getBoolean("message_type")){
                                  FROM_LIMIT = FROM_LIMIT - 1;
                                  inquiriesList.remove(absoluteAdapterPosition);
                                  fileListRecyclerView.getAdapter().notifyItemRemoved(absoluteAdapterPosition);
                                  getMoreData();
                                  ToastDisplayFn toast = new ToastDisplayFn(getActivity(),getString(R.string.file_remove_success), ToastDisplayFn.SUCCESS_MSG);
                                  toast.displayToast();
                              }else{
                                  if(object.has("relogin")){
                                      ConnectionRequest.handleRelogin(getActivity());
                                  }else{
                                      ToastDisplayFn toast = new ToastDisplayFn(getActivity(),getString(R.string.problem), ToastDisplayFn.DANGER_MSG);
                                      toast.displayToast();
                                  }
                              }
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
     * Entry point for removing one company from a batch. It passes straight to the whole-file
     * delete, so both kinds of request share one reply handler and both reload the whole list on
     * success.
     */
    private void batchInqSentReceivedDelete(JSONObject jsonObject){
        deleteBatchInquiryWholeFile(jsonObject);
    }
    /**
     * Sends the prepared batch request. On success it clears the list, reloads from offset zero
     * and shows the server's message. On failure it either hands off to the relogin helper or
     * shows the server's message as a warning.
     */
    private void deleteBatchInquiryWholeFile(JSONObject jsonObject){
        BatchInquiryAllHome.batchInquirytAllHomeMultiPurposeConnection(getActivity(), jsonObject, new BatchInquiryAllHome.OnBatchInquiryAllHomeChangeResponse() {
            @Override
            public void onBatchInquiryAllHomeResponseFn(JSONObject object) {
                try {
                    if(object.getBoolean("message_type")){
                        String getMsg = object.getString("message");
                        FROM_LIMIT = 0;
                        inquiriesList.clear();
                        fileListRecyclerView.getAdapter().notifyDataSetChanged();
                        fetchInquiryLists();
                        ToastDisplayFn toast = new ToastDisplayFn(getActivity(),getMsg, ToastDisplayFn.SUCCESS_MSG);
                        toast.displayToast();
                    }else{
                        if (object.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            String getMsg = object.getString("message");
                            ToastDisplayFn toast = new ToastDisplayFn(getActivity(),getMsg, ToastDisplayFn.DANGER_MSG);
                            toast.displayToast();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
    /**
     * The launchers are field initializers because the Activity Result API needs registration
     * before the fragment is created; launching them later from the tap handler is then allowed.
     */
    ActivityResultLauncher<Intent> ListenToChangesFromDraftSingle = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only result code 50 reloads the list. Any other code, RESULT_CANCELED
                    // included, leaves the list unchanged.
                    if (result.getResultCode() == 50) {
                        FROM_LIMIT = 0;
                        fetchInquiryLists();
                    }
                }
            });
    ActivityResultLauncher<Intent> ListenToChangesFromSentSingleInquiry = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The code is read, but nothing acts on it.
                    result.getResultCode();
                }
            });
    ActivityResultLauncher<Intent> ListenToChangesFromReceivedSingleInquiry = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Code 50 together with a file_position extra removes that one row. For
                    // example, if row 7 was tapped and 7 comes back, row 7 is removed, the offset
                    // drops by one and a refill page is requested. A missing extra gives -1, and
                    // nothing changes.
                    if (result.getResultCode() == 50) {
                        int filePos = result.getData().getIntExtra("file_position", -1);
                        if (filePos != -1) {
                            FROM_LIMIT = FROM_LIMIT - 1;
                            inquiriesList.remove(filePos);
                            adapterFileList.notifyItemRemoved(filePos);
                            getMoreData();
                        }
                    }
                }
            });
    /**
     * Adds divider lines and a vertical LinearLayoutManager. The scroll listener casts to that
     * manager, so a different manager here would also need a different paging check.
     * setHasFixedSize tells RecyclerView that changes to the content never resize the view itself.
     */
    private RecyclerView decorateRecyclerView(RecyclerView recyclerView){
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        return  recyclerView;
    }
}
