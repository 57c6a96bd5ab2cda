/*
 * Shows one contact's workbench file groups as a paged, swipe-refreshable list and runs the group
 * actions offered from a long-press menu. fetchCustomFileList loads the first page from offset
 * zero and rebuilds the adapter. After that, the scroll listener calls getMoreData for each later
 * page, and the two share customFileListList, the offset workbenchFromLimit and the isLoading
 * flag. While a page is in flight, a null entry at the end of the list serves as the loading
 * footer row, and it is taken off when the reply arrives. Rename, delete, transfer, share and
 * sub-file creation each send their own server request and, on success, patch the list in place;
 * delete and transfer also lower the offset so later pages line up with the server's rows.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.lantevio.ezinq.Data.Objects.TabSwipeGestureHelper;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.WorkbenchContactLinker;
import com.lantevio.ezinq.Data.Objects.WorkbenchFileCreator;
import com.lantevio.ezinq.Data.Objects.WorkbenchFilePurpose;
import com.lantevio.ezinq.Interface.WorkbenchListClickHandler;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.CustomFileActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Workbench list for one contact, filtered by user_card_id.
 */
public class ContactDetailWorkbenchFragment extends Fragment implements WorkbenchListClickHandler {
    /**
     * Bundle key shared by newInstance, which writes the contact's card id, and onCreate, which
     * reads it back.
     */
    private static final String ARG_USER_CARD_ID = "user_card_id";

    /**
     * Rows backing the adapter. The first successful fetch replaces this list with a new one, and
     * during paging its last element may be a single null used as the loading footer row.
     */
    private List<CustomFileList> customFileListList;
    private AdapterCustomFileList adapterCustomFileList;
    private RecyclerView customFileRecyclerView;
    /**
     * Server offset for the next page. fetchCustomFileList sets it to 0 and then to the first
     * page's row count, each page appended by getMoreData raises it, and removing a row here
     * lowers it by one so the next page does not skip a row that shifted up on the server.
     */
    private int workbenchFromLimit = 0;
    private View rootView;
    private LinearLayout emptyStateLayout;
    private ConstraintLayout progressTransparentWrapper;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set only by the swipe gesture so that fetchCustomFileList skips the full-screen progress
     * overlay; both fetch callbacks reset it.
     */
    private boolean isRefreshingFromSwipe = false;
    /**
     * Holds whichever colleague sheet was shown last; the adapter click handlers read it at tap
     * time to dismiss that sheet before sending the transfer or share request.
     */
    private Dialog colleagueBottomSheetDialog;
    /**
     * Lifts the long-pressed row while its popup is open: hoisted in customFileListOnLongClick,
     * settled when the popup closes, and released in onDestroyView.
     */
    private final ContextMenuRowLift workbenchRowLift = new ContextMenuRowLift();

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until the first successful fetch, so nothing is redrawn before then;
        // after that, a full redraw happens only when the view model reports that it changed a dot
        // flag in the list.
        if (adapterCustomFileList != null
                && NotificationViewModel.getInstance().applyClearedShareInformedDots(customFileListList)) {
            adapterCustomFileList.notifyDataSetChanged();
        }
    }

    /**
     * Contact card id, sent as user_card_id on every list request and as tbl_id when looking up
     * the contact for file creation; it stays 0 when no arguments were set.
     */
    private int userCardId;
    /**
     * Stops the scroll listener from asking for another page. It is true while a page is in flight
     * and also once paging has ended, so false means both idle and that more rows may exist.
     */
    private boolean isLoading = false;

    public static ContactDetailWorkbenchFragment newInstance(int userCardId) {
        ContactDetailWorkbenchFragment f = new ContactDetailWorkbenchFragment();
        Bundle a = new Bundle();
        // Kept in the arguments bundle rather than only in a field, so the id survives the system
        // recreating the fragment, and onCreate reads it again then.
        a.putInt(ARG_USER_CARD_ID, userCardId);
        f.setArguments(a);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userCardId = getArguments().getInt(ARG_USER_CARD_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_detail_workbench, container, false);

        // Starts empty so the scroll listener and the row callbacks have a list to read until the
        // first reply replaces it.
        customFileListList = new ArrayList<>();
        customFileRecyclerView = rootView.findViewById(R.id.recyclerhomecustomfile);
        customFileRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        TabSwipeGestureHelper.attachToRecyclerView(getActivity(), customFileRecyclerView);

        emptyStateLayout = rootView.findViewById(R.id.empty_state_layout);
        progressTransparentWrapper = rootView.findViewById(R.id.progress_transparent_wrapper);

        // The decoration is added before its drawable is set; the RecyclerView keeps this same
        // object, so the divider_line drawable still takes effect.
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        customFileRecyclerView.addItemDecoration(decoration);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_line));
        customFileRecyclerView.setHasFixedSize(true);

        // Requests the first page from offset 0; the scroll listener attached next asks for
        // further pages as the user reaches the end.
        fetchCustomFileList();
        handleOnScroll(customFileRecyclerView);

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // A pull-to-refresh reloads from offset 0 and replaces the whole list, dropping every page
        // loaded so far.
        SwipeRefreshHelper.setupSwipeRefresh(swipeRefreshLayout, sr -> {
            isRefreshingFromSwipe = true;
            fetchCustomFileList();
        });

        return rootView;
    }

    /**
     * Registered in a field initializer because the Activity Result API needs the launcher
     * registered before the fragment is created; customFileListOnClick launches CustomFileActivity
     * through it.
     */
    private final androidx.activity.result.ActivityResultLauncher<Intent> listenToChangesFromCustomFile =
        registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 50 is acted on; a cancel or any other code leaves the list
                // untouched. The extras are checked independently, so one result can both reload
                // and remove.
                if (result.getResultCode() == 50) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        if (intent.hasExtra("rename_file")) {
                            fetchCustomFileList();
                        }
                        if (intent.hasExtra("remove_belong_id")) {
                            // removeFile sends its own rmv_cf_filename request for this group id
                            // and then drops the matching row; getIntExtra falls back to -1 only
                            // if the extra is not an int.
                            int removeBelongId = intent.getIntExtra("remove_belong_id", -1);
                            removeFile(removeBelongId);
                        }
                        if (intent.hasExtra("contact_linked")) {
                            fetchCustomFileList();
                        }
                    }
                }
            }
        );

    /**
     * Warning toast shared by the request failure paths of the menu actions below.
     */
    private void showProblemToast() {
        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
    }

    private void handleOnScroll(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    // Fires when the last row is fully visible. For example, with 20 rows, seeing
                    // position 19 starts a load, and isLoading is set first so further scroll
                    // events ignore the end until the reply arrives. An empty first page sets
                    // isLoading true, which keeps this branch from running on an empty list.
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == customFileListList.size() - 1) {
                        isLoading = true;
                        // A null footer is appended only when the last element is not already
                        // null, so at most one footer row exists; getMoreData's reply removes it
                        // again.
                        if (customFileListList.get(customFileListList.size() - 1) != null) {
                            customFileListList.add(null);
                            adapterCustomFileList.notifyItemInserted(customFileListList.size() - 1);
                        }
                        // The footer stays in the list until this request's reply is handled.
                        getMoreData();
                    }
                }
            }
        });
    }

    public void fetchCustomFileList() {
        // Resets paging so the reply is treated as a fresh first page; the offset then becomes the
        // returned row count.
        workbenchFromLimit = 0;
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "fetch_custom_file");
            jsonObject.put("from_limit", workbenchFromLimit);
            jsonObject.put("to_limit", CustomFileList.toLimit);
            jsonObject.put("user_card_id", userCardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!isRefreshingFromSwipe) {
            progressTransparentWrapper.setVisibility(View.VISIBLE);
        }
        CustomFile.fetchCustomFileList(getContext(), jsonObject, new CustomFile.OnFetchCustomFile() {
            @Override
            public void onFetchCustomFileSuccessFn(JSONObject response) {
                // Both spinners are cleared first, whatever the reply contains.
                SwipeRefreshHelper.stopRefreshing(swipeRefreshLayout);
                isRefreshingFromSwipe = false;
                progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    boolean messageType = response.getBoolean("message_type");
                    if (messageType) {
                        int returnedNumRows = response.getInt("returned_num_rows");
                        if (returnedNumRows > 0) {
                            emptyStateLayout.setVisibility(View.GONE);
                            customFileRecyclerView.setVisibility(View.VISIBLE);
                            workbenchFromLimit += returnedNumRows;
                            JSONArray outputArr = response.getJSONArray("output");
                            // A new list and a new adapter replace the old ones, so earlier pages
                            // and any leftover footer row are discarded rather than merged.
                            customFileListList = CustomFile.getCustomFileListFromJsonArr(outputArr);
                            adapterCustomFileList = new AdapterCustomFileList(getActivity(), customFileListList, ContactDetailWorkbenchFragment.this, workbenchRowLift);
                            customFileRecyclerView.setAdapter(adapterCustomFileList);
                            // A short first page means there are no more rows. With a page size of
                            // 20, for example, 20 returned rows leave isLoading false so scrolling
                            // can page on, while 7 rows set it true and paging stops.
                            isLoading = returnedNumRows < CustomFileList.toLimit;
                        } else {
                            // An empty result stops paging and swaps the list for the empty-state
                            // view.
                            isLoading = true;
                            progressTransparentWrapper.setVisibility(View.GONE);
                            emptyStateLayout.setVisibility(View.VISIBLE);
                            customFileRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        // A relogin flag hands control to the relogin flow. Any other refusal
                        // shows a reload button that hides itself when tapped and refetches from
                        // offset 0.
                        if (response.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            View wrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                            ImageButton reloadBtn = wrapper.findViewById(R.id.reload_imgbtn);
                            wrapper.setVisibility(View.VISIBLE);
                            reloadBtn.setOnClickListener(v -> {
                                wrapper.setVisibility(View.GONE);
                                fetchCustomFileList();
                            });
                        }
                    }
                } catch (JSONException e) {
                    // A reply missing any read key is rethrown unchecked and is not caught in this
                    // fragment.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFetchCustomFileFailureFn(VolleyError error) {
                SwipeRefreshHelper.stopRefreshing(swipeRefreshLayout);
                isRefreshingFromSwipe = false;
                progressTransparentWrapper.setVisibility(View.GONE);
                // A network failure shows the same reload button as a refused reply; each failure
                // sets a fresh click listener on it, replacing the previous one.
                View wrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                ImageButton reloadBtn = wrapper.findViewById(R.id.reload_imgbtn);
                wrapper.setVisibility(View.VISIBLE);
                reloadBtn.setOnClickListener(v -> {
                    wrapper.setVisibility(View.GONE);
                    fetchCustomFileList();
                });
            }
        });
    }

    private void getMoreData() {
        // Builds the same request body as fetchCustomFileList but starts from the current offset,
        // and sends it straight through Volley instead of CustomFile.fetchCustomFileList.
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "fetch_custom_file");
            jsonObject.put("from_limit", workbenchFromLimit);
            jsonObject.put("to_limit", CustomFileList.toLimit);
            jsonObject.put("user_card_id", userCardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                ConnectionRequest.GENERAL_REQS,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The footer comes off before parsing, whatever the outcome. footerRemoved
                        // records whether that happened, because only the empty-page branch has to
                        // tell the adapter about that single removal.
                        boolean footerRemoved = false;
                        if (customFileListList.size() > 0) {
                            if (customFileListList.get(customFileListList.size() - 1) == null) {
                                customFileListList.remove(customFileListList.size() - 1);
                                footerRemoved = true;
                            }
                        }
                        try {
                            boolean messageType = response.getBoolean("message_type");
                            if (messageType) {
                                int returnedNumRows = response.getInt("returned_num_rows");
                                if (returnedNumRows > 0) {
                                    // The offset grows by the rows received; for example, 20
                                    // loaded plus 20 new makes the next request start at 40.
                                    workbenchFromLimit += returnedNumRows;
                                    JSONArray outputArr = response.getJSONArray("output");
                                    // Rows are parsed here field by field into CustomFileList
                                    // entries and appended after the rows already shown. Each
                                    // entry's file_info array becomes that row's list of
                                    // sub-files, and missing optional keys fall back to 0 for
                                    // sharer and shared, false for display_extra_btn and
                                    // WorkbenchFilePurpose.GENERAL for file_purpose.
                                    for (int i = 0; i < outputArr.length(); i++) {
                                        JSONObject jsonObj = outputArr.getJSONObject(i);
                                        JSONArray fileInfoArr = jsonObj.getJSONArray("file_info");
                                        List<CustomFile> customFileList = new ArrayList<>();
                                        for (int o = 0; o < fileInfoArr.length(); o++) {
                                            JSONObject obj = fileInfoArr.getJSONObject(o);
                                            int id = obj.getInt("id");
                                            String name = obj.getString("name");
                                            int adminId = obj.getInt("admin_id");
                                            int groupId = obj.getInt("group_id");
                                            String created = obj.getString("created");
                                            String updated = obj.getString("updated");
                                            customFileList.add(new CustomFile(id, groupId, name, adminId, created, updated));
                                        }
                                        int remoteInform = jsonObj.getInt("remote_inform");
                                        int remoteSiteId = jsonObj.getInt("remote_site_id");
                                        String custEmail = jsonObj.getString("cust_email");
                                        String company = jsonObj.getString("company");
                                        String country = jsonObj.getString("country");
                                        String currency = jsonObj.getString("currency");
                                        String quoteType = jsonObj.getString("quote_type");
                                        int remoteCustId = jsonObj.getInt("remote_cust_id");
                                        int groupId = jsonObj.getInt("group_id");
                                        String fileDate = jsonObj.getString("file_date");
                                        String cfFileName = jsonObj.getString("cf_filename");
                                        int sharer = jsonObj.optInt("sharer");
                                        int shared = jsonObj.optInt("shared");
                                        boolean displayExtraBtn = jsonObj.has("display_extra_btn")
                                            ? jsonObj.getBoolean("display_extra_btn") : false;
                                        CustomFileList customFileListEntry = new CustomFileList(
                                            groupId, fileDate, remoteInform, remoteSiteId, custEmail, company, country, currency, quoteType, cfFileName, shared, sharer, remoteCustId, displayExtraBtn, customFileList
                                        );
                                        customFileListEntry.setFilePurpose(jsonObj.optInt("file_purpose", WorkbenchFilePurpose.GENERAL));
                                        customFileListList.add(customFileListEntry);
                                    }
                                    // isLoading is cleared after any non-empty page, even a short
                                    // one, so the next end-of-list scroll asks again and only an
                                    // empty reply ends paging; the full redraw covers both the
                                    // removed footer and the appended rows.
                                    isLoading = false;
                                    adapterCustomFileList.notifyDataSetChanged();
                                } else {
                                    // An empty page ends paging. After the footer has been
                                    // removed, the list size equals the footer's old index: 21
                                    // items with the footer at 20 shrink to 20, so
                                    // notifyItemRemoved(20) removes that row.
                                    isLoading = true;
                                    if (footerRemoved) {
                                        adapterCustomFileList.notifyItemRemoved(customFileListList.size());
                                    }
                                }
                            } else {
                                if (response.has("relogin")) {
                                    ConnectionRequest.handleRelogin(getActivity());
                                } else {
                                    // The footer was taken off the list at the top of onResponse,
                                    // so it is put back here to give the reload button a row to
                                    // appear in.
                                    if (customFileListList.get(customFileListList.size() - 1) != null) {
                                        adapterCustomFileList.notifyItemRemoved(customFileListList.size() - 1);
                                        customFileListList.add(null);
                                        adapterCustomFileList.notifyItemInserted(customFileListList.size() - 1);
                                    }
                                    // The footer's controls are found by id from rootView, whose
                                    // view tree holds the recycler's rows. The progress circle is
                                    // swapped for a retry button that clears isLoading and
                                    // requests the same offset again.
                                    ImageButton reloadBtn = rootView.findViewById(R.id.reloadBtnListItem);
                                    ProgressBar progressCircular = rootView.findViewById(R.id.progress_circular_list_item);
                                    progressCircular.setVisibility(View.GONE);
                                    reloadBtn.setVisibility(View.VISIBLE);
                                    reloadBtn.setOnClickListener(v -> {
                                        reloadBtn.setVisibility(View.GONE);
                                        progressCircular.setVisibility(View.VISIBLE);
                                        isLoading = false;
                                        getMoreData();
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the footer stays in the list, and only its progress
                        // circle is swapped for the reload button. The refill after a removal has
                        // no footer, so nothing is shown then. Retrying clears isLoading and
                        // asks for the same offset again.
                        ImageButton reloadBtn = rootView.findViewById(R.id.reloadBtnListItem);
                        ProgressBar progressCircular = rootView.findViewById(R.id.progress_circular_list_item);
                        if (reloadBtn == null || progressCircular == null) {
                            return;
                        }
                        reloadBtn.setVisibility(View.VISIBLE);
                        progressCircular.setVisibility(View.GONE);
                        reloadBtn.setOnClickListener(v -> {
                            reloadBtn.setVisibility(View.GONE);
                            progressCircular.setVisibility(View.VISIBLE);
                            isLoading = false;
                            getMoreData();
                        });
                    }
                }
        ) {
            @Override
            public String getBodyContentType() {
                // Labels the request body as JSON with a UTF-8 charset.
                return "application/json; charset=utf-8";
            }
        };
        // Queued through RequestSingleton; the listeners above handle the reply.
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }

    /**
     * Entry point for creating a workbench file for this contact; the contact's user record has to
     * be fetched before the creator can open.
     */
    public void performCreateWorkbenchFile() {
        fetchOwnCustomUserThenShowCreator();
    }

    /**
     * Fetch the contact's custom user info, then open WorkbenchFileCreator.
     * The list is reloaded through the creator's callback.
     */
    private void fetchOwnCustomUserThenShowCreator() {
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "supplier_info");
            // The contact's card id is sent as tbl_id, and only the first element of
            // custom_user_info is used.
            jsonObject.put("tbl_id", userCardId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Uses the no-error-display variant, so refusals, an empty result and network errors each
        // show the problem toast here instead, apart from the relogin case.
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                try {
                    boolean messageType = response.getBoolean("message_type");
                    if (messageType) {
                        JSONArray customUserInfoArr = response.getJSONArray("custom_user_info");
                        if (customUserInfoArr.length() > 0) {
                            CustomUser customUser = CustomUser.getCustomUserFromJsonObj(customUserInfoArr.getJSONObject(0));
                            WorkbenchFileCreator.show(getActivity(), customUser, ContactDetailWorkbenchFragment.this::fetchCustomFileList);
                        } else {
                            showProblemToast();
                        }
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

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

    @Override
    public void customFileListOnClick(View view, int position) {
        // The group id, name and remote fields are copied into extras, with the group name under
        // the key company. The activity is started through the launcher so its result reaches the
        // handler registered above.
        CustomFileList customFileList = customFileListList.get(position);
        int fileGroupId = customFileList.getFileGroupId();
        String cfGroupFileName = customFileList.getCfGroupFileName();
        int remoteSiteId = customFileList.getRemoteSiteId();
        int remoteInform = customFileList.getRemoteInform();
        Intent intent = new Intent(getActivity(), CustomFileActivity.class);
        intent.putExtra("belong_id", fileGroupId);
        intent.putExtra("customfileposition", position);
        intent.putExtra("company", cfGroupFileName);
        intent.putExtra("remote_site_id", remoteSiteId);
        intent.putExtra("remote_inform", remoteInform);
        listenToChangesFromCustomFile.launch(intent);
    }

    @Override
    public void customFileListOnLinkContact(int position) {
        // The bounds and null checks guard against a stale position or the null footer row; after
        // linking, the list reloads from offset 0.
        if (getActivity() != null && position >= 0 && position < customFileListList.size()) {
            CustomFileList customFileList = customFileListList.get(position);
            if (customFileList == null) return;

            WorkbenchContactLinker.showForList(getActivity(), customFileList, this::fetchCustomFileList);
        }
    }

    @Override
    public void onDestroyView() {
        // The lifted row is released before the view is torn down, so no row stays hoisted once
        // the view is gone.
        workbenchRowLift.releaseCurrent();
        super.onDestroyView();
    }

    @Override
    public void customFileListOnLongClick(View view, int position) {
        CustomFileList customFileList = customFileListList.get(position);
        View popUpWindow = View.inflate(getActivity(), R.layout.home_customfile_popup_window, null);
        // Haptic feedback and the lift happen before the popup is built. The dismiss listener
        // settles the same row however the popup closes, including when a menu action dismisses
        // it.
        workbenchRowLift.playHaptic(view);
        workbenchRowLift.hoist(view, customFileRecyclerView);
        CustomizedPopupWindow customizedPopupWindow = new CustomizedPopupWindow(getActivity(), view, popUpWindow);
        PopupWindow popupWindow = customizedPopupWindow.homeCustomFilesFiveItems();
        popupWindow.setOnDismissListener(() -> workbenchRowLift.settle(view, true));
        TextView menuTransfer = popUpWindow.findViewById(R.id.home_customfile_menu_transferfile);
        TextView menuShare = popUpWindow.findViewById(R.id.home_customfile_menu_sharefile);
        TextView menuChangeName = popUpWindow.findViewById(R.id.home_customfile_menu_change_filename);
        TextView menuRemove = popUpWindow.findViewById(R.id.home_customfile_menu_removefile);
        TextView menuCreateNew = popUpWindow.findViewById(R.id.home_customfile_menu_create_new_file);

        // Transfer and share are enabled only for groups whose data carried display_extra_btn
        // true; otherwise they are disabled and dimmed to 30% opacity, while rename, remove and
        // create stay available.
        if (customFileList.isDisplayExtraBtn()) {
            menuTransfer.setEnabled(true);
            menuShare.setEnabled(true);
            menuTransfer.setAlpha(1.0f);
            menuShare.setAlpha(1.0f);
        } else {
            menuTransfer.setEnabled(false);
            menuShare.setEnabled(false);
            menuTransfer.setAlpha(0.3f);
            menuShare.setAlpha(0.3f);
        }

        // Each action dismisses the popup first, which also settles the row, and passes the group
        // id. Rename, remove and create also pass the position as it was at long-press time, and
        // their later callbacks range-check it before use.
        menuTransfer.setOnClickListener(v -> {
            popupWindow.dismiss();
            showColleagueSelectionForTransfer(customFileList.getFileGroupId());
        });
        menuShare.setOnClickListener(v -> {
            popupWindow.dismiss();
            showColleagueSelectionForShare(customFileList.getFileGroupId());
        });
        menuChangeName.setOnClickListener(v -> {
            popupWindow.dismiss();
            showChangeFileNameDialog(customFileList.getFileGroupId(), customFileList.getCfGroupFileName(), position);
        });
        menuRemove.setOnClickListener(v -> {
            popupWindow.dismiss();
            showDeleteFileConfirmation(customFileList.getFileGroupId(), position);
        });
        menuCreateNew.setOnClickListener(v -> {
            popupWindow.dismiss();
            showCreateSubFileDialog(customFileList.getFileGroupId(), position);
        });
    }

    private void removeFile(int removeBelongId) {
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "rmv_cf_filename");
            jsonObject.put("group_name_tbl_id", removeBelongId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServer(getActivity(), jsonObject, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                // The offset drops by one because the server's rows after the removed group shift
                // up: with 20 loaded, the next page starts at 19, which now holds what was the
                // 21st row.
                workbenchFromLimit -= 1;
                // Rows are matched by group id rather than by position, because this path starts
                // from an activity result that carries only the id; only the first match is
                // removed.
                for (int i = 0; i < customFileListList.size(); i++) {
                    if (customFileListList.get(i).getFileGroupId() == removeBelongId) {
                        customFileListList.remove(i);
                        adapterCustomFileList.notifyItemRemoved(i);
                        break;
                    }
                }
                // Pulls the next page right after the removal, so the row that moved up into the
                // loaded range is fetched and the list stays as long as before. Skipped while a
                // page is already loading or paging has ended.
                if (!isLoading) {
                    isLoading = true;
                    getMoreData();
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

    private void showColleagueSelectionForTransfer(int belongId) {
        // Requests the colleague list with the current user's id. An empty colleagues array ends
        // with a warning toast and no sheet.
        int userId = KeepLoggedIn.getUserId(getActivity());
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "getOtherUsers");
            jsonObject.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
            showProblemToast();
            return;
        }

        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                try {
                    JSONArray colleagueArr = response.getJSONArray("colleagues");
                    if (colleagueArr.length() == 0) {
                        new ToastDisplayFn(getActivity(), getString(R.string.no_colleague), ToastDisplayFn.WARNING_MSG).displayToast();
                        return;
                    }
                    List<Colleague> colleagueList = Colleague.getColleaguesFromJsonArray(colleagueArr);
                    displayColleagueBottomSheetForTransfer(colleagueList, belongId);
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

    private void displayColleagueBottomSheetForTransfer(List<Colleague> colleagueList, int belongId) {
        View bottomSheetCreateStatus = getLayoutInflater().inflate(R.layout.bottom_sheet_colleague_list, null);
        RecyclerView recyclerView = bottomSheetCreateStatus.findViewById(R.id.colleague_recycler_view);
        FormatValue.decorateRecyclerView(getActivity(), recyclerView, true);
        AdapterColleague adapter = new AdapterColleague(colleagueList, colleague -> {
            // A colleague whose value is "all" is refused for transfer with a warning, and the
            // sheet stays open; the share sheet below accepts that value.
            if (colleague.getValue().equals("all")) {
                new ToastDisplayFn(getActivity(), getString(R.string.cant_move_all), ToastDisplayFn.WARNING_MSG).displayToast();
                return;
            }
            if (colleagueBottomSheetDialog != null) {
                colleagueBottomSheetDialog.dismiss();
            }
            transferFileToColleague(colleague.getValue(), belongId);
        });
        recyclerView.setAdapter(adapter);
        // The dialog is stored in the shared field before it is shown, so the adapter's click
        // handler, which reads the field at tap time, can dismiss it.
        colleagueBottomSheetDialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.select_colleague), bottomSheetCreateStatus, 70);
        colleagueBottomSheetDialog.show();
    }

    private void transferFileToColleague(String selected, int belongId) {
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "move_custom_file_to_user");
            jsonObject.put("selected", selected);
            jsonObject.put("belong_id", belongId);
        } catch (JSONException e) {
            e.printStackTrace();
            showProblemToast();
            return;
        }

        ConnectionRequest.connectToServer(getActivity(), jsonObject, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                new ToastDisplayFn(getActivity(), getString(R.string.file_transfer_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                // On success the group leaves this list, matched by id, and the offset drops by
                // one only when a row was actually removed; unlike removeFile, no refill request
                // follows.
                for (int i = 0; i < customFileListList.size(); i++) {
                    if (customFileListList.get(i).getFileGroupId() == belongId) {
                        workbenchFromLimit -= 1;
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
        int userId = KeepLoggedIn.getUserId(getActivity());
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "getOtherUsers");
            jsonObject.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
            showProblemToast();
            return;
        }

        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                try {
                    JSONArray colleagueArr = response.getJSONArray("colleagues");
                    if (colleagueArr.length() == 0) {
                        new ToastDisplayFn(getActivity(), getString(R.string.no_colleague), ToastDisplayFn.WARNING_MSG).displayToast();
                        return;
                    }
                    List<Colleague> colleagueList = Colleague.getColleaguesFromJsonArray(colleagueArr);
                    displayColleagueBottomSheetForShare(colleagueList, belongId);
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

    /**
     * Same layout and dialog as the transfer path, but every colleague value, including "all", is
     * accepted.
     */
    private void displayColleagueBottomSheetForShare(List<Colleague> colleagueList, int belongId) {
        View bottomSheetCreateStatus = getLayoutInflater().inflate(R.layout.bottom_sheet_colleague_list, null);
        RecyclerView recyclerView = bottomSheetCreateStatus.findViewById(R.id.colleague_recycler_view);
        FormatValue.decorateRecyclerView(getActivity(), recyclerView, true);
        AdapterColleague adapter = new AdapterColleague(colleagueList, colleague -> {
            if (colleagueBottomSheetDialog != null) {
                colleagueBottomSheetDialog.dismiss();
            }
            shareFileWithColleague(colleague.getValue(), belongId);
        });
        recyclerView.setAdapter(adapter);
        colleagueBottomSheetDialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.select_colleague), bottomSheetCreateStatus, 70);
        colleagueBottomSheetDialog.show();
    }

    private void shareFileWithColleague(String selected, int belongId) {
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "share_custom_file_with_user");
            jsonObject.put("selected", selected);
            jsonObject.put("belong_id", belongId);
        } catch (JSONException e) {
            e.printStackTrace();
            showProblemToast();
            return;
        }

        ConnectionRequest.connectToServer(getActivity(), jsonObject, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                // Sharing keeps the group in this list, so only a success toast is shown and
                // neither the list nor the offset changes.
                new ToastDisplayFn(getActivity(), getString(R.string.file_share_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

    private void showChangeFileNameDialog(int fileGroupId, String currentName, int position) {
        ShowDialog showDialog = new ShowDialog(getActivity());
        Dialog dialog = showDialog.getTextEntryDialog(R.string.change_file_name);
        EditText editText = dialog.findViewById(R.id.dialog_string_entry);
        editText.setText(currentName);
        // Pre-fills the current name with the cursor placed at its end.
        editText.setSelection(currentName.length());
        showDialog.setTextEntryLengthOnDialog(30, editText);
        Button cancelBtn = dialog.findViewById(R.id.dialogCancelStringEntryBtn);
        Button confirmBtn = dialog.findViewById(R.id.dialogConfirmStringEntryBtn);
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        confirmBtn.setOnClickListener(v -> {
            // Input is trimmed. An empty result warns and keeps the dialog open, and a name equal
            // to the current one closes the dialog without sending a request.
            String enteredName = editText.getText().toString().trim();
            if (enteredName.isEmpty()) {
                new ToastDisplayFn(getActivity(), getString(R.string.file_name_empty), ToastDisplayFn.WARNING_MSG).displayToast();
                return;
            }
            if (enteredName.equals(currentName)) {
                dialog.dismiss();
                return;
            }
            // The dialog closes before the request is sent, so a later failure only shows the
            // problem toast.
            dialog.dismiss();
            updateCustomFileName(fileGroupId, enteredName, position);
        });
        dialog.show();
    }

    private void updateCustomFileName(int cfFileNameId, String enteredName, int position) {
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "update_cf_filename");
            jsonObject.put("cf_filename_tbl_id", cfFileNameId);
            jsonObject.put("entered_name", enteredName);
        } catch (JSONException e) {
            e.printStackTrace();
            showProblemToast();
            return;
        }
        ConnectionRequest.connectToServer(getActivity(), jsonObject, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                try {
                    String data = response.getString("data");
                    new ToastDisplayFn(getActivity(), getString(R.string.file_name_updated), ToastDisplayFn.SUCCESS_MSG).displayToast();
                    // The row shows the name returned in data rather than the entered text. The
                    // position captured at long-press time is range-checked before that row is
                    // updated.
                    if (position >= 0 && position < customFileListList.size()) {
                        customFileListList.get(position).setCfGroupFileName(data);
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

    private void showDeleteFileConfirmation(int fileGroupId, int position) {
        ShowDialog showDialog = new ShowDialog(getActivity(), getString(R.string.delete_file_confirm_msg), ShowDialog.WARNING);
        Dialog dialog = showDialog.getTwoBtnDialog(R.string.delete_file, R.string.cancel, R.string.delete);
        Button cancelBtn = dialog.findViewById(R.id.dialogCloseBtn);
        Button deleteBtn = dialog.findViewById(R.id.dialogConfirmBtn);
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        // Dismisses the confirmation before sending rmv_cf_filename; cancel just closes it.
        deleteBtn.setOnClickListener(v -> {
            dialog.dismiss();
            deleteFileGroup(fileGroupId, position);
        });
        dialog.show();
    }

    private void deleteFileGroup(int fileGroupId, int position) {
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "rmv_cf_filename");
            jsonObject.put("group_name_tbl_id", fileGroupId);
        } catch (JSONException e) {
            e.printStackTrace();
            showProblemToast();
            return;
        }
        ConnectionRequest.connectToServer(getActivity(), jsonObject, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                new ToastDisplayFn(getActivity(), getString(R.string.file_deleted_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                // Removal here goes by the long-press position, which must be in range, and the
                // offset drops by one only in that case; unlike removeFile, no refill request
                // follows.
                if (position >= 0 && position < customFileListList.size()) {
                    workbenchFromLimit -= 1;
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
        ShowDialog showDialog = new ShowDialog(getActivity());
        Dialog dialog = showDialog.getTextEntryDialog(R.string.create_sub_file);
        EditText editText = dialog.findViewById(R.id.dialog_string_entry);
        editText.setHint(R.string.enter_file_name);
        showDialog.setTextEntryLengthOnDialog(30, editText);
        Button cancelBtn = dialog.findViewById(R.id.dialogCancelStringEntryBtn);
        Button confirmBtn = dialog.findViewById(R.id.dialogConfirmStringEntryBtn);
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        confirmBtn.setOnClickListener(v -> {
            // Input is trimmed; an empty name warns and keeps the dialog open.
            String fileName = editText.getText().toString().trim();
            if (fileName.isEmpty()) {
                new ToastDisplayFn(getActivity(), getString(R.string.file_name_empty), ToastDisplayFn.WARNING_MSG).displayToast();
                return;
            }
            dialog.dismiss();
            createNewSubsidiaryFile(belongId, fileName, position);
        });
        dialog.show();
    }

    private void createNewSubsidiaryFile(int belongId, String fileName, int position) {
        // The single file name is sent as a one-element JSON array under file_name.
        JSONArray fileArr = new JSONArray();
        fileArr.put(fileName);
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "save_new_subsidiary_file");
            jsonObject.put("file_name", fileArr);
            jsonObject.put("belong_id", belongId);
        } catch (JSONException e) {
            e.printStackTrace();
            showProblemToast();
            return;
        }

        ConnectionRequest.connectToServer(getActivity(), jsonObject, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                try {
                    int lastId = response.getInt("last_id");
                    int belong = response.getInt("belong");
                    String date = response.getString("date");
                    int userId = KeepLoggedIn.getUserId(getActivity());
                    // The new sub-file is built locally from last_id, belong and date in the
                    // reply, with date used as both created and updated and the logged-in user id
                    // as admin. It is then appended to the group at the long-press position, so
                    // that row redraws without a refetch.
                    CustomFile customFile = new CustomFile(lastId, belong, fileName, userId, date, date);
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
