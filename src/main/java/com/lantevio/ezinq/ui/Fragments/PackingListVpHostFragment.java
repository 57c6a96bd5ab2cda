/*
 * Shows the packing lists of one document as swipeable ViewPager2 pages, one tab each labelled
 * with the list's company, and sends the server requests that create, delete, export and fill
 * those lists. onCreateView copies the launch arguments into fields that most requests reuse, then
 * fetchPackingList fills packingListDetailsList and setDynamicFragmentToTabLayout builds the
 * static page adapter from it. Menu actions work on the page currently shown, whose pager index is
 * also its index in packingListDetailsList. Each request starts from FormatValue.getStandardJson,
 * adds an action key, and treats a false message_type as a refusal. The file action helper is
 * registered only while the fragment is resumed and not hidden.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.AdapterBoxError;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileTabs;
import com.lantevio.ezinq.Data.Adapters.AdapterPackListDynamic;
import com.lantevio.ezinq.Data.Adapters.AdapterPackProductsToStuff;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.FileActionHelper;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.PackProductsToStuffInBox;
import com.lantevio.ezinq.Data.Objects.PackingBoxErrors;
import com.lantevio.ezinq.Data.Objects.PackingContainerExport;
import com.lantevio.ezinq.Data.Objects.PackingListBoxDetails;
import com.lantevio.ezinq.Data.Objects.PackingListDetails;
import com.lantevio.ezinq.Data.Objects.PackingListDetailsViewPagerEach;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.BottomsheetPackBoxErrorsBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackingListVpHostFragment extends Fragment {
    /**
     * Static, so one adapter is shared by every instance of this class and outlives the view. It
     * is assigned only in setDynamicFragmentToTabLayout, which runs right after
     * packingListDetailsList is filled; the menu paths that use it first check that this list is
     * non-empty.
     */
    public static AdapterPackListDynamic mDynamicFragmentAdapter;
    /**
     * Passed to ViewPager2.setOffscreenPageLimit, so up to two pages on each side of the shown one
     * keep their fragments alive instead of being recreated when swiped back to.
     */
    private static int VIEWPAGER_CACHING_PAGE_LIMIT = 2;
    /**
     * Filled from the launch Bundle in onCreateView and copied into most request payloads;
     * processId is the document process sent when a list is created outside a custom file and when
     * box errors are requested.
     */
    public int documentStatus, buyerSupplierStatus, batchId, processId;
    public int orderType;
    public String documentType;
    public ViewPager2 packListviewPager;
    public TabLayout packListTabLayout;
    View rootView;
    TextView noPackingListTv;
    LayoutInflater layoutInflater;
    ConstraintLayout progressTransparentWrapper;
    Dialog transparentLoader;
    ShowDialog loadDialog;
    /**
     * Codes compared with documentStatus; DOCUMENT_STATUS_CUSTOM (2) is the case where a new list
     * must be tied to a chosen custom file tab.
     */
    private int DOCUMENT_STATUS_INQUIRY = 1, DOCUMENT_STATUS_CUSTOM = 2, DOCUMENT_STATUS_ORDER = 3, DOCUMENT_STATUS_DRAFT = 4, PACK_LIST_ALREADY_EXIST = 1, PACK_LIST_CREATE_PROBLEM = 2;
    /**
     * Packing lists in page order: the pager's current index is used directly as an index into
     * this list for delete and add-box. The same instance is handed to the page adapter and the
     * add-box dropdown, so all of them read one list.
     */
    ArrayList<PackingListDetails> packingListDetailsList;
    boolean isLoading = false;
    private SearchView searchView;
    boolean searchViewShowAll = false;
    private FileActionHelper fileActionHelper;
    TextView actionBarTitle, actionBarSubtitle;//the title & subtitle of the actionbar

    public PackingListVpHostFragment() {
        // Order type used when the Bundle has no order_type key; a key present in the arguments
        // replaces it in onCreateView.
        orderType = 2;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_packing_list, container, false);
        noPackingListTv = rootView.findViewById(R.id.no_packing_list_warning);
        packListviewPager = rootView.findViewById(R.id.packlist_viewpager2);
        packListTabLayout = rootView.findViewById(R.id.packlist_tabs);
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Needed for onOptionsItemSelected to receive the create, delete, add-box and box-error
        // menu items.
        setHasOptionsMenu(true);
        // Keeps this instance and its fields across activity recreation; onCreateView still runs
        // again, and initViews then starts a fresh packingListDetailsList before the lists are
        // fetched again.
        setRetainInstance(true);
        // Without arguments every id stays 0 and documentType stays null, and those values are
        // still sent by fetchPackingList.
        if (getArguments() != null) {
            Bundle bundleActivity = getArguments();
            documentStatus = bundleActivity.getInt("document_status");
            buyerSupplierStatus = bundleActivity.getInt("buyer_supplier_status");
            documentType = bundleActivity.getString("document_type");
            batchId = bundleActivity.getInt("batch_id");
            processId = bundleActivity.getInt("process_id");
            if (bundleActivity.containsKey("order_type")) {
                orderType = bundleActivity.getInt("order_type");
            }
        }
        // initViews must run before fetchPackingList, which shows progressTransparentWrapper and
        // appends to packingListDetailsList, both set up there.
        initViews();
        fetchPackingList();
        // Looked up in the host activity's layout, so they are null when the activity has no such
        // views.
        actionBarTitle = (TextView) getActivity().findViewById(R.id.action_bar_title);
        actionBarSubtitle = (TextView) getActivity().findViewById(R.id.action_bar_subtitle);
        // Created here so it exists before onResume, which calls register on it.
        fileActionHelper = new FileActionHelper(getActivity());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden does not register; onHiddenChanged registers it once it
        // is shown, and onPause always unregisters.
        if (!isHidden()) fileActionHelper.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        fileActionHelper.unregister();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged can arrive before onCreateView has created the helper, in which case
        // there is nothing to register or unregister.
        if (fileActionHelper == null) return;
        if (hidden) {
            fileActionHelper.unregister();
        } else {
            fileActionHelper.register();
        }
    }

    /**
     * Builds the transparent dialog loader used by the create and export requests, and the empty
     * list that fetch results are appended to.
     */
    private void initViews() {
        loadDialog = new ShowDialog(getActivity());
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        progressTransparentWrapper = rootView.findViewById(R.id.progress_transparent_wrapper);
        packingListDetailsList = new ArrayList<>();
    }

    /**
     * Generic warning toast shown by the error callbacks.
     */
    private void showProblemToast() {
        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
    }

    /**
     * Returns true for the four packing-list items so the menu event stops here; any other id
     * returns false and is left to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.create_packlist_menuitem:
                newPackingList();
                return true;
            case R.id.delete_packlist_file_menuitem:
                // Delete and add-box both index packingListDetailsList by the current page, so
                // each is refused with a toast while the list is empty.
                if (packingListDetailsList.isEmpty()) {
                    new ToastDisplayFn(getActivity(), getString(R.string.no_pack_list_to_remove), ToastDisplayFn.INFO_MSG).displayToastShort();
                } else {
                    deleteWholePackFile();
                }
                return true;
            case R.id.create_box_menuitem:
                if (packingListDetailsList.size() > 0) {
                    addNewBox();
                } else {
                    new ToastDisplayFn(getActivity(), getString(R.string.create_pl_first), ToastDisplayFn.INFO_MSG).displayToast();
                }
                return true;
            case R.id.packlist_box_errors_menuitem:
                // retrieveBoxErrors makes its own check that at least one loaded box exists.
                retrieveBoxErrors();
                return true;
            default:
                return false;
        }
    }

    /**
     * Opens the export options dialog, passing the string excel along, and forwards the options
     * the user picks to requestPackingExport; with no packing lists a toast is shown instead.
     */
    public void showPackingExport() {
        if (packingListDetailsList != null && !packingListDetailsList.isEmpty()) {
            PackingContainerExport.show(getActivity(), "excel", (exportFormat, imageSelection, worksheetSelection, pdfPortLand, langDbValue, downloadFile) ->
                    requestPackingExport(exportFormat, imageSelection, worksheetSelection, pdfPortLand, langDbValue, downloadFile));
        } else {
            new ToastDisplayFn(getActivity(), getString(R.string.no_packing_list), ToastDisplayFn.INFO_MSG).displayToast();
        }
    }

    /**
     * Posts an export_packing_mobile request for the whole document with the options picked in the
     * export dialog. The transparent loader stays up until either callback runs. On success the
     * file is downloaded when downloadFile is true, otherwise the user is told it is ready in
     * downloads.
     */
    private void requestPackingExport(String exportFormat, int imageSelection, int worksheetSelection, int pdfPortLand, String langDbValue, boolean downloadFile) {
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "export_packing_mobile");
            jsonObject.put("export_format", exportFormat);
            jsonObject.put("image_selection", imageSelection);
            jsonObject.put("worksheet_selection", worksheetSelection);
            jsonObject.put("pdf_port_land", pdfPortLand);
            jsonObject.put("lang_db_value", langDbValue);
            jsonObject.put("document_status", documentStatus);
            jsonObject.put("document_type", documentType);
            jsonObject.put("batch_id", batchId);
            jsonObject.put("process_id", processId);
            jsonObject.put("order_type", orderType);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject, response -> {
            transparentLoader.dismiss();
            try {
                // A missing or non-boolean message_type makes getBoolean throw, which lands in the
                // catch below and shows the generic problem toast.
                if (response.getBoolean("message_type")) {
                    new ToastDisplayFn(getActivity(), getString(R.string.export_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                    if (downloadFile) {
                        // The reply's file_path is passed through
                        // ConnectionRequest.getAbsolutePath before the download starts.
                        ConnectionRequest.fileDownload(getActivity(), ConnectionRequest.getAbsolutePath(response.getString("file_path")));
                    } else {
                        new ToastDisplayFn(getActivity(), getString(R.string.file_ready_in_downloads), ToastDisplayFn.INFO_MSG).displayToast();
                    }
                } else {
                    if (response.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        // The server may name a string resource; getIdentifier returns 0 when no
                        // resource of that name exists, which falls back to R.string.problem. For
                        // example message_key export_success shows that string, while an unknown
                        // key shows the generic problem text.
                        String messageKey = response.optString("message_key", "problem");
                        int resId = getResources().getIdentifier(messageKey, "string", requireActivity().getPackageName());

                        new ToastDisplayFn(
                                getActivity(),
                                resId != 0 ? getString(resId) : getString(R.string.problem),
                                ToastDisplayFn.WARNING_MSG
                        ).displayToast();
                    }
                }
            } catch (JSONException e) {
                showProblemToast();
            }
        }, error -> {
            transparentLoader.dismiss();
            showProblemToast();
            // The Volley error is handed to ConnectionRequest.onErrorResponse after the loader is
            // closed and the toast is shown.
            ConnectionRequest.onErrorResponse(error, getActivity());
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // 10000 ms timeout for the first attempt, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }

    /**
     * Requests the document's packing lists, turns each entry of output into a PackingListDetails
     * appended to packingListDetailsList, then builds the pages. Entries are appended rather than
     * replacing old ones; each call site here reaches it with the list empty (first load, reload
     * after a failure, or creating the first list). On a network failure a reload button is shown
     * that hides itself and calls this again.
     */
    private void fetchPackingList() {
        String searchViewString = "";
        if (searchView != null) {
            searchViewString = searchView.getQuery().toString().trim();
        }
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "fetch_packing_list_page");
            jsonObject.put("sub_tab", "packing_list_btn");
            jsonObject.put("document_status", documentStatus);
            jsonObject.put("buyer_supplier_status", buyerSupplierStatus);
            jsonObject.put("document_type", documentType);
            jsonObject.put("batch_id", batchId);
            jsonObject.put("process_id", processId);
            jsonObject.put("order_type", orderType);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        isLoading = true;
        // The progress overlay covers the page until either callback hides it.
        progressTransparentWrapper.setVisibility(View.VISIBLE);
        PackingListDetails.fetchPackingList(getContext(), jsonObject, new PackingListDetails.OnPackListGet() {
            @Override
            public void onGettingPackListInfoSuccessFn(JSONObject response) {
                progressTransparentWrapper.setVisibility(View.GONE);
                boolean messageType = false;
                try {
                    // A response without a boolean message_type throws a RuntimeException out of
                    // the callback.
                    messageType = response.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // A false message_type is treated as having no packing lists: the warning is shown
                // and no pages are built.
                if (messageType) {
                    noPackingListTv.setVisibility(View.GONE);
                    try {
                        JSONArray outputArray = response.getJSONArray("output");
                        for (int i = 0; i < outputArray.length(); i++) {
                            JSONObject object = outputArray.getJSONObject(i);
                            String toCompany = object.getString("to_company");
                            int toId = object.getInt("to_id");
                            int packListId = object.getInt("pack_list_id");
                            int documentId = object.getInt("document_id");
                            int batchNo = object.getInt("batch_no");
                            String packListDate = object.getString("pack_list_date");
                            int uploadedBy = object.getInt("uploaded_by");
                            // Box details are left null here; each page gets its own empty box
                            // list in setDynamicFragmentToTabLayout.
                            packingListDetailsList.add(new PackingListDetails(packListId, toCompany, documentStatus, documentId, uploadedBy, toId, batchNo, packListDate, null));
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    // Runs once per successful fetch, after every entry has been parsed, so the
                    // adapter sees the complete list.
                    setDynamicFragmentToTabLayout(packingListDetailsList);
                } else {
                    noPackingListTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onGettingPackListInfoFailureFn(VolleyError error) {
                progressTransparentWrapper.setVisibility(View.GONE);
                // Looked up on each failure; the click listener is replaced each time, and one tap
                // starts one new fetch.
                View reloadImgbtnWrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                ImageButton reloadImgbtn = reloadImgbtnWrapper.findViewById(R.id.reload_imgbtn);
                reloadImgbtnWrapper.setVisibility(View.VISIBLE);
                reloadImgbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadImgbtnWrapper.setVisibility(View.GONE);
                        fetchPackingList();
                    }
                });
            }
        });
    }

    /**
     * Builds one page state per packing list, each with an empty box list and its index i, and
     * creates a new static adapter over the list and those states. The mediator then ties tabs to
     * pages, taking each tab's text from getToCompany at that position; attaching it rebuilds the
     * tab strip from the adapter's page count.
     */
    private void setDynamicFragmentToTabLayout(ArrayList<PackingListDetails> packingListUserList) {
        List<PackingListDetailsViewPagerEach> listOfViewPagerEach = new ArrayList<>();
        for (int i = 0; i < packingListUserList.size(); i++) {
            packListTabLayout.addTab(packListTabLayout.newTab().setText(packingListUserList.get(i).getToCompany()));
            ArrayList<PackingListBoxDetails> packingUserList = new ArrayList<>();
            listOfViewPagerEach.add(new PackingListDetailsViewPagerEach(false, false, packingUserList, 0, i));
        }

        // Using getChildFragmentManager and this fragment's lifecycle binds the page fragments to
        // this fragment rather than to the activity.
        mDynamicFragmentAdapter = new AdapterPackListDynamic(getChildFragmentManager(), getLifecycle(), getContext(), packingListUserList, listOfViewPagerEach);
        packListviewPager.setAdapter(mDynamicFragmentAdapter);
        packListviewPager.setOffscreenPageLimit(VIEWPAGER_CACHING_PAGE_LIMIT);
        packListviewPager.setCurrentItem(0);
        new TabLayoutMediator(packListTabLayout, packListviewPager, (tab, position) -> tab.setText(packingListUserList.get(position).getToCompany())).attach();
        packListTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                PackListViewPagerFragment fragment = (PackListViewPagerFragment) mDynamicFragmentAdapter.getCurrentFragment();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * For a custom-file document the user first picks a file tab, whose table id and file name are
     * then used; for other statuses the list is created for the field processId with no company
     * name.
     */
    private void newPackingList() {
        if (documentStatus == DOCUMENT_STATUS_CUSTOM) {
            displayTabsInDialog();
        } else {
            createNewPackingList(processId, null);
        }
    }

    /**
     * Fetches the custom file tabs of batchId and, when num_of_rows is above 0, shows them in a
     * sticky dialog whose confirm button creates a packing list for the tapped tab. With a false
     * message_type or no rows nothing is shown. The keys custom_file_info and rate_fob_info must
     * both be present, or the JSON getters throw.
     */
    private void displayTabsInDialog() {
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "custom_file_tabs");
            jsonObject.put("belong_id", batchId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        CustomFileTabs.fetchCustomFileTabs(getContext(), jsonObject, new CustomFileTabs.OnFetchCustomFileTabs() {
            @Override
            public void onFetchCustomFileTabsSuccessFn(JSONObject response) {
                boolean messageType = false;
                try {
                    messageType = response.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                try {
                    if (messageType) {
                        if (response.getInt("num_of_rows") > 0) {
                            View dialogView = layoutInflater.inflate(R.layout.bottomsheet_single_recyclerview_with_btn, null);
                            View stickyView = layoutInflater.inflate(R.layout.generic_single_button_for_bottomsheet, null);
                            RecyclerView customfiletabsRecyclerview = dialogView.findViewById(R.id.recyclerview_bottomsheet_single_with_btns);
                            // Single-element arrays let the click listeners, which can only
                            // capture effectively final locals, still change the selection; -1
                            // means no tab has been tapped yet.
                            final int[] selectedFileTblId = {-1};
                            final String[] toCompany = {""};
                            JSONArray fileInfoArr = response.getJSONArray("custom_file_info");
                            JSONObject rateFobInfoObj = response.getJSONObject("rate_fob_info");
                            List<CustomFileTabs> customFileTabsList = CustomFileTabs.getCustomFileTabsFromJsonArr(fileInfoArr);
                            AdapterCustomFileTabs adapterCustomFileTabs = new AdapterCustomFileTabs(getContext(),  customFileTabsList, new AdapterCustomFileTabs.HandleOnClick() {
                                @Override
                                public void handleOnClickFileTab(View vw, int position) {
                                    CustomFileTabs customFileTabs = customFileTabsList.get(position);
                                    selectedFileTblId[0] = customFileTabs.getTblId();
                                    toCompany[0] = customFileTabs.getFileName();
                                    // findViewHolderForAdapterPosition returns null for rows not
                                    // currently laid out, so only visible rows have their
                                    // background and selected flag cleared before the tapped row
                                    // is marked.
                                    for (int i = 0; i < customfiletabsRecyclerview.getAdapter().getItemCount(); i++) {
                                        if (customfiletabsRecyclerview.findViewHolderForAdapterPosition(i) != null) {
                                            customfiletabsRecyclerview.findViewHolderForAdapterPosition(i).itemView.setBackgroundColor(getResources().getColor(R.color.white));
                                            customFileTabsList.get(i).setSelected(false);
                                        }
                                    }
                                    customFileTabsList.get(position).setSelected(true);
                                    vw.setBackgroundColor(getResources().getColor(R.color.content_background_color_darker));
                                }
                            });
                            decorateRecyclerView(customfiletabsRecyclerview);
                            customfiletabsRecyclerview.setAdapter(adapterCustomFileTabs);
                            Dialog dialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.select_file), null, dialogView, stickyView, 70);
                            Button confirmBtn = stickyView.findViewById(R.id.generic_single_btn);
                            dialog.show();
                            // Confirm proceeds only once a tab was tapped; the dialog is closed
                            // before the create request is sent.
                            confirmBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (selectedFileTblId[0] != -1) {
                                        dialog.dismiss();
                                        createNewPackingList(selectedFileTblId[0], toCompany[0]);
                                    } else {
                                        new ToastDisplayFn(getActivity(), getString(R.string.no_file_selected), ToastDisplayFn.INFO_MSG).displayToast();
                                    }
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFetchCustomFileTabsFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

    /**
     * The processId parameter hides the field: it is the chosen custom file tab id for custom
     * documents and the field value otherwise. toCompany is used only for the page added locally
     * when pages already exist.
     */
    private void createNewPackingList(int processId, String toCompany) {
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", "create_new_packing_list");
            jsonObject.put("document_status", documentStatus);
            jsonObject.put("document_type", documentType);
            jsonObject.put("batch_id", batchId);
            jsonObject.put("process_id", processId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        isLoading = true;
        transparentLoader.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                transparentLoader.dismiss();
                boolean messageType = false;
                try {
                    messageType = response.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // On success the new list arrives as flat keys of the response rather than inside
                // an output array.
                if (messageType) {
                    int packListId, orderProcessId, batchNo, uploadedBy, toId;
                    String packListDate;
                    try {
                        packListId = response.getInt("pack_list_id");
                        orderProcessId = response.getInt("document_id");
                        batchNo = response.getInt("batch_no");
                        packListDate = response.getString("pack_list_date");
                        uploadedBy = response.getInt("uploaded_by");
                        toId = response.getInt("to_id");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    new ToastDisplayFn(getActivity(), getString(R.string.create_packlist_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                    // When pages already exist the new list is added to the existing adapter. When
                    // there were none, the adapter has not been built yet, so all lists are
                    // fetched again, which builds the tabs and pages from scratch.
                    if (!packingListDetailsList.isEmpty()) {
                        PackingListDetails packingListDetails = new PackingListDetails(packListId, toCompany, documentStatus, orderProcessId, uploadedBy, toId, batchNo, packListDate, new PackingListBoxDetails());
                        mDynamicFragmentAdapter.addNewFragment(packingListDetails);
                        // ViewPager2 clamps the requested index to the last page, so passing the
                        // item count shows the last page; with 3 pages index 3 becomes 2.
                        packListviewPager.setCurrentItem(mDynamicFragmentAdapter.getItemCount());
                    } else {
                        fetchPackingList();
                    }
                } else {
                    if (response.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    } else {
                        // A refusal without relogin must carry a message key; getString on a
                        // missing key throws instead of keeping the default text.
                        String errorString = getString(R.string.problem);
                        try {
                            errorString = response.getString("message");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        new ToastDisplayFn(getActivity(), errorString, ToastDisplayFn.WARNING_MSG).displayToast();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                transparentLoader.dismiss();
                showProblemToast();
            }
        });
        // Same 10000 ms timeout and default retries as the export request.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }

    /**
     * Deletes the packing list of the page being shown by sending its id as a one-element file_ids
     * array. On success the page is removed and the pager is set back to the same index, which
     * then shows the following page or, after removing the last one, is clamped to the new last
     * page; for example deleting index 1 of 3 shows the former third list at index 1.
     */
    private void deleteWholePackFile() {
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        JSONArray fileIdArr = new JSONArray();
        fileIdArr.put(packingListDetailsList.get(packListviewPager.getCurrentItem()).getId());
        try {
            jsonObject.put("action", "delete_packing_list");
            jsonObject.put("file_ids", fileIdArr);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        ConnectionRequest.connectToServer(getActivity(), jsonObject, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                boolean messageType = false;
                try {
                    messageType = response.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (messageType) {
                    int currentTabToDelete = packListviewPager.getCurrentItem();
                    mDynamicFragmentAdapter.removeFragment(packListviewPager.getCurrentItem());
                    packListviewPager.setCurrentItem(currentTabToDelete);
                    packListTabLayout.setSmoothScrollingEnabled(true);
                    // The tab strip is scrolled to that index 100 ms later, once the removal has
                    // been laid out, so the indicator follows the page.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            packListTabLayout.setScrollPosition(currentTabToDelete, 0, true);
                        }
                    }, 100);
                    // Reads the same list object that was handed to the adapter, so the
                    // empty-state text appears only when that shared list is empty at this point.
                    if (packingListDetailsList.isEmpty()) {
                        noPackingListTv.setVisibility(View.VISIBLE);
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
     * Loads the items of the shown page's document that can go into boxes and opens a dialog to
     * choose items, quantities and a box count. The dropdown at the top can redirect the new box
     * to another packing list. Confirm validates the choice, posts add_new_box and appends the
     * returned box to the target page.
     */
    private void addNewBox() {
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "get_items_from_inquiry");
            jsonObject.put("document_status", documentStatus);
            jsonObject.put("document_type", documentType);
            jsonObject.put("batch_id", batchId);
            jsonObject.put("process_id", packingListDetailsList.get(packListviewPager.getCurrentItem()).getDocumentId());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServer(getActivity(), jsonObject, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                // Items the user has ticked, in the order they were ticked or last edited; only
                // these are sent.
                List<PackProductsToStuffInBox> selectedNewBoxItems = new ArrayList<>();
                final View dialogView = layoutInflater.inflate(R.layout.bottomsheet_stuffin_new_box_for_pack, null);
                View stickyView = layoutInflater.inflate(R.layout.sticky_bottom_sheet_stuffin_new_box_for_pack, null);
                View autoCompleteWrapper = layoutInflater.inflate(R.layout.inc_autocomplete, null);
                Dialog displaystuffInDialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.add_to_box), autoCompleteWrapper, dialogView, stickyView, 70);
                TextView noItemWarning = dialogView.findViewById(R.id.no_item_warning);
                AutoCompleteTextView customListAutocomplete = autoCompleteWrapper.findViewById(R.id.custom_user_list_autocomplete);
                AutoCompleteTextView autoCompleteTextView = customListAutocomplete;
                // The ArrayAdapter shows each PackingListDetails in the dropdown through its
                // toString.
                ArrayAdapter<PackingListDetails> autoCompleteAdapter = new ArrayAdapter<PackingListDetails>(getActivity(), R.layout.autocompletetextview_design, packingListDetailsList);
                autoCompleteTextView.setText(packingListDetailsList.get(packListviewPager.getCurrentItem()).getToCompany());
                autoCompleteTextView.setAdapter(autoCompleteAdapter);
                // Target of the new box, preset to the shown page and changed by picking another
                // list in the dropdown; held in one-element arrays so the listeners can update
                // them.
                final int[] fileUserId = {packingListDetailsList.get(packListviewPager.getCurrentItem()).getToId()};
                final int[] processId = {packingListDetailsList.get(packListviewPager.getCurrentItem()).getDocumentId()};
                final int[] pageToRefresh = {packListviewPager.getCurrentItem()};
                RecyclerView productsRecycler = dialogView.findViewById(R.id.recyclerview_bottomsheet_stuffin_products);
                JSONArray itemsArray;
                try {
                    itemsArray = response.getJSONArray("output");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (itemsArray.length() > 0) {
                    noItemWarning.setVisibility(View.GONE);
                    List<PackProductsToStuffInBox> packProductsToStuffInBoxList = PackProductsToStuffInBox.getStuffInProFromJsonArr(itemsArray);
                    AdapterPackProductsToStuff adapterPackProductsToStuff = new AdapterPackProductsToStuff(getContext(), packProductsToStuffInBoxList,
                            new AdapterPackProductsToStuff.OnCheckBoxChecked() {
                                @Override
                                public void onItemClickFn(CheckBox selectCbox, EditText editText, int position) {
                                    PackProductsToStuffInBox packProductsToStuffInBox = packProductsToStuffInBoxList.get(position);
                                    // The quantity typed at the moment of ticking is stored; later
                                    // edits are caught by the text-change callback.
                                    double enteredQty = FormatValue.getDoubleOrMin(editText.getText().toString().trim(), 0);
                                    // Reads the checkbox before it is set below: checked means the
                                    // item is being unticked, unchecked means it is being ticked.
                                    // Example: an unticked row with 5 typed becomes selected with
                                    // qty 5 and is appended to selectedNewBoxItems. The checkbox
                                    // is then set from the model so both agree.
                                    if (selectCbox.isChecked()) {
                                        packProductsToStuffInBox.setSelected(false);
                                        selectedNewBoxItems.remove(packProductsToStuffInBox);
                                    } else {
                                        packProductsToStuffInBox.setSelected(true);
                                        packProductsToStuffInBox.setQtyToLoad(enteredQty);
                                        selectedNewBoxItems.add(packProductsToStuffInBox);
                                    }
                                    selectCbox.setChecked(packProductsToStuffInBox.isSelected());
                                }
                            }, new AdapterPackProductsToStuff.OnQtyEditTextChange() {
                        @Override
                        public void onQtyEditTextChangeFn(Editable text, EditText editText, int position) {
                            double enteredQty = FormatValue.getDoubleOrMin(text.toString().trim(), 0);
                            // Edits only update ticked rows; a quantity typed on an unticked row
                            // is read when it is ticked. Removing and re-adding moves the edited
                            // item to the end of selectedNewBoxItems.
                            if (!selectedNewBoxItems.isEmpty()) {
                                PackProductsToStuffInBox packProductsToStuffInBox = packProductsToStuffInBoxList.get(position);
                                if (selectedNewBoxItems.contains(packProductsToStuffInBox)) {
                                    packProductsToStuffInBox.setQtyToLoad(enteredQty);
                                    selectedNewBoxItems.remove(packProductsToStuffInBox);
                                    selectedNewBoxItems.add(packProductsToStuffInBox);
                                }
                            }
                        }
                    });
                    decorateRecyclerView(productsRecycler);
                    productsRecycler.setAdapter(adapterPackProductsToStuff);
                    Button confirmBtn = stickyView.findViewById(R.id.stuffin_confirm_btn);
                    EditText numOfBox = stickyView.findViewById(R.id.num_of_box_et);
                    displaystuffInDialog.show();
                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checks each ticked item in order and stops at the first bad one: a
                            // quantity under 1 (for example 0.5) or above its leftover (8 when 5
                            // are left) shows its toast and blocks the request. Only when every
                            // item passes is the box count checked.
                            if (!selectedNewBoxItems.isEmpty()) {
                                boolean leftOverBoolean = false;
                                boolean more1QtyBoolean = true;
                                for (int i = 0; i < selectedNewBoxItems.size(); i++) {
                                    PackProductsToStuffInBox packProductsToStuffInBox = selectedNewBoxItems.get(i);
                                    if (packProductsToStuffInBox.getQtyToLoad() < 1) {
                                        more1QtyBoolean = false;
                                        new ToastDisplayFn(getActivity(), getString(R.string.some_qty_less_than_1), ToastDisplayFn.INFO_MSG).displayToast();
                                        break;
                                    } else if (packProductsToStuffInBox.getQtyToLoad() > packProductsToStuffInBox.getLeftover()) {
                                        leftOverBoolean = true;
                                        more1QtyBoolean = false;
                                        new ToastDisplayFn(getActivity(), getString(R.string.qty_more_than_left), ToastDisplayFn.INFO_MSG).displayToast();
                                        break;
                                    }
                                }
                                if (!leftOverBoolean && more1QtyBoolean) {
                                    // The box count must be numeric and above 0 before anything is
                                    // posted.
                                    if (FormatValue.isNumeric(numOfBox.getText().toString().trim()) && Integer.parseInt(numOfBox.getText().toString().trim()) > 0) {
                                        int numOfBoxInt = Integer.parseInt(numOfBox.getText().toString().trim());
                                        JSONObject jsonObjectNewBox = FormatValue.getStandardJson(getContext());
                                        try {
                                            jsonObjectNewBox.put("action", "add_new_box");
                                            jsonObjectNewBox.put("box_qty", numOfBoxInt);
                                            jsonObjectNewBox.put("process_id", processId[0]);
                                            jsonObjectNewBox.put("file_user_id", fileUserId[0]);
                                            jsonObjectNewBox.put("document_status", documentStatus);
                                            jsonObjectNewBox.put("batch_id", batchId);
                                            jsonObjectNewBox.put("document_type", documentType);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                        // Each ticked item is sent with its custom file detail id,
                                        // product id and the quantity to load.
                                        JSONArray selectedItemsToStuffIn = new JSONArray();
                                        for (int i = 0; i < selectedNewBoxItems.size(); i++) {
                                            JSONObject newBoxItems = new JSONObject();
                                            try {
                                                newBoxItems.put("detail_id", selectedNewBoxItems.get(i).getDetailIdOfCustomFile());
                                                newBoxItems.put("product_id", selectedNewBoxItems.get(i).getProductId());
                                                newBoxItems.put("qty", selectedNewBoxItems.get(i).getQtyToLoad());
                                                selectedItemsToStuffIn.put(newBoxItems);
                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }
                                        }
                                        try {
                                            jsonObjectNewBox.put("new_box_items", selectedItemsToStuffIn);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }

                                        // The dialog closes as soon as the payload is built; a
                                        // refused or failed reply does not reopen it, so the
                                        // selection is gone then.
                                        displaystuffInDialog.dismiss();
                                        ConnectionRequest.connectToServer(getActivity(), jsonObjectNewBox, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
                                            @Override
                                            public void onSuccessFn(JSONObject response) {
                                                boolean messageType = false;
                                                try {
                                                    messageType = response.getBoolean("message_type");
                                                } catch (JSONException e) {
                                                    throw new RuntimeException(e);
                                                }

                                                if (messageType) {
                                                    try {
                                                        // The new box is read from
                                                        // new_box_data.box_detail_arr. If the target page
                                                        // fragment exists and its box adapter is built, the
                                                        // box is appended to that page's shared state and
                                                        // the adapter refreshed; if the adapter is not built
                                                        // yet, the page reloads its boxes from the server
                                                        // instead. If the page fragment is not available,
                                                        // nothing is updated here.
                                                        JSONObject boxDetailObj = response.getJSONObject("new_box_data").getJSONObject("box_detail_arr");
                                                        if (mDynamicFragmentAdapter.getFragmentByPosition(pageToRefresh[0]) != null) {
                                                            if (mDynamicFragmentAdapter.getFragmentByPosition(pageToRefresh[0]).adapterPackingListRecycler != null) {
                                                                AdapterPackListDynamic.getCurrentViewPagerEach(pageToRefresh[0]).getBoxDetailsList().add(PackingListBoxDetails.getBoxFromJsonObj(boxDetailObj));
                                                                mDynamicFragmentAdapter.getFragmentByPosition(pageToRefresh[0]).adapterPackingListRecycler.notifyDataSetChanged();
                                                            } else {
                                                                mDynamicFragmentAdapter.getFragmentByPosition(pageToRefresh[0]).fetchBoxDetails(false);
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        throw new RuntimeException(e);
                                                    }
                                                } else {
                                                    // Only the demo_product refusal reason is reported;
                                                    // other refusals show nothing.
                                                    if ("demo_product".equals(response.optString("reason"))) {
                                                        new ToastDisplayFn(getActivity(), getString(R.string.demo_product_packing_blocked), ToastDisplayFn.WARNING_MSG).displayToast();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailureFn(VolleyError error) {

                                            }
                                        });
                                    } else {
                                        new ToastDisplayFn(getActivity(), getString(R.string.enter_num_of_box), ToastDisplayFn.INFO_MSG).displayToastShort();
                                    }
                                }
                            } else {
                                new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.INFO_MSG).displayToastShort();
                            }
                        }
                    });
                    // Picking a list in the dropdown retargets the box: its toId and document id
                    // go into the payload and the picked position becomes the page to refresh.
                    autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            PackingListDetails packingListDetails = (PackingListDetails) parent.getItemAtPosition(position);
                            fileUserId[0] = packingListDetails.getToId();
                            processId[0] = packingListDetails.getDocumentId();
                            pageToRefresh[0] = position;
                        }
                    });
                } else {
                    // No items to pack: the dialog opens with only the warning, and its confirm
                    // button gets no listener.
                    noItemWarning.setVisibility(View.VISIBLE);
                    displaystuffInDialog.show();
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }
        });

    }

    /**
     * True when any page state holds at least one loaded box. Returns false without reading the
     * page states when there are no packing lists. Pages whose boxes were never loaded count as
     * having none.
     */
    private boolean isBoxExist() {
        if (!packingListDetailsList.isEmpty()) {
            List<PackingListDetailsViewPagerEach> listPackingListDetailViewPager = AdapterPackListDynamic.getListOfViewPagerEach();
            for (int j = 0; j < listPackingListDetailViewPager.size(); j++) {
                if (listPackingListDetailViewPager.get(j).getBoxDetailsList().size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks the server for per-box errors of the whole document and lists them in a dialog, each
     * labelled with the company of the packing list whose document id matches the row. Rows with
     * no matching list are dropped. An empty data array gives a no-error toast; a false
     * message_type shows nothing.
     */
    private void retrieveBoxErrors() {
        if (!isBoxExist()) {
            new ToastDisplayFn(getActivity(), getString(R.string.no_box_warning), ToastDisplayFn.INFO_MSG).displayToastShort();
        } else {
            List<PackingBoxErrors> packingBoxErrorsList = new ArrayList<>();
            JSONObject jsonObject = FormatValue.getStandardJson(getContext());
            try {
                jsonObject.put("action", "pack_box_error_table");
                jsonObject.put("document_type", documentType);
                jsonObject.put("process_id", processId);
                jsonObject.put("batch_id", batchId);
                jsonObject.put("document_status", documentStatus);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            ConnectionRequest.connectToServer(getActivity(), jsonObject, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
                @Override
                public void onSuccessFn(JSONObject response) {
                    JSONArray dataArr;
                    try {
                        boolean isSuccess = response.getBoolean("message_type");
                        if (isSuccess) {
                            dataArr = response.getJSONArray("data");
                            if (dataArr.length() > 0) {
                                for (int i = 0; i < dataArr.length(); i++) {
                                    JSONObject errorObj = dataArr.getJSONObject(i);
                                    int boxId = errorObj.getInt("box_id");
                                    // This local holds the row's document id and hides the field
                                    // of the same name inside the loop.
                                    int processId = errorObj.getInt("document_id");
                                    // The four dimension flags, the weight flag and the total are
                                    // passed unchanged into PackingBoxErrors.
                                    boolean ctnQty = errorObj.getBoolean("ctn_qty");
                                    boolean length = errorObj.getBoolean("length");
                                    boolean width = errorObj.getBoolean("width");
                                    boolean height = errorObj.getBoolean("height");
                                    boolean gross_weight = errorObj.getBoolean("gross_weight");
                                    int eachBoxTotalError = errorObj.getInt("each_box_total_error");
                                    for (int j = 0; j < packingListDetailsList.size(); j++) {
                                        PackingListDetails packingListDetails = packingListDetailsList.get(j);
                                        if (packingListDetails.getDocumentId() == processId) {
                                            String toCompany = packingListDetails.getToCompany();
                                            packingBoxErrorsList.add(new PackingBoxErrors(boxId, processId, toCompany, eachBoxTotalError, ctnQty, length, width, height, gross_weight));
                                            break;
                                        }
                                    }
                                }
                                BottomsheetPackBoxErrorsBinding bottomsheetPackBoxErrorsBinding = BottomsheetPackBoxErrorsBinding.inflate(getLayoutInflater());
                                decorateRecyclerView(bottomsheetPackBoxErrorsBinding.recyclerviewBottomsheetPackboxerrors);
                                AdapterBoxError adapterBoxError = new AdapterBoxError(getContext(), packingBoxErrorsList);
                                bottomsheetPackBoxErrorsBinding.recyclerviewBottomsheetPackboxerrors.setAdapter(adapterBoxError);
                                Dialog dialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.box_errors), bottomsheetPackBoxErrorsBinding.getRoot());
                                dialog.show();
                            } else {
                                new ToastDisplayFn(getActivity(), getString(R.string.no_error), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                            }
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onFailureFn(VolleyError error) {

                }
            });
        }
    }

    /**
     * Gives a RecyclerView a divider and a vertical linear layout, and returns the same view. Each
     * call adds one more divider decoration, so it is called once for each freshly inflated
     * RecyclerView, before its adapter is set.
     */
    private RecyclerView decorateRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relaying itself out.
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

    /**
     * Callback that receives an integer id when a tab changes.
     */
    public interface informTabChanges {
        void tabChanged(int toComapnyId);
    }

}
