/*
 * Shows the containers of one packing document as swipeable tabs, one ViewPager2 page per
 * container. It also carries out the options-menu actions: add or delete a container, load or
 * unload boxes, toggle multi-select and export. onCreateView reads the document identifiers
 * (status, buyer/supplier status, type, batch, process, order type) from the arguments before the
 * first fetch. Each server call posts FormatValue.getStandardJson plus an action and some of those
 * identifiers. Boxes still waiting to be loaded are cached in boxWaitingToLoads, and
 * ensureBoxesToLoad merges overlapping requests for them. Load, unload and delete replies patch
 * that cache and the current page's ContainerListViewPagerEach holder in place, and the ViewPager2
 * current index picks both the container sent and the holder changed.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.AdapterBoxDetailProducts;
import com.lantevio.ezinq.Data.Adapters.AdapterContainerDynamic;
import com.lantevio.ezinq.Data.Objects.BillOfLading;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ContainerBoxDetails;
import com.lantevio.ezinq.Data.Objects.ContainerBoxWaitingToLoad;
import com.lantevio.ezinq.Data.Objects.ContainerListDetails;
import com.lantevio.ezinq.Data.Objects.ContainerListViewPagerEach;
import com.lantevio.ezinq.Data.Objects.ContainerProductDetails;
import com.lantevio.ezinq.Data.Objects.ContainerProductsWaitingToLoad;
import com.lantevio.ezinq.Data.Objects.ContainerTypes;
import com.lantevio.ezinq.Data.Objects.FileActionHelper;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.PackingContainerExport;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.DialogAddMoreContainerBinding;
import com.lantevio.ezinq.databinding.DialogNewBillOfLadingBinding;
import com.lantevio.ezinq.databinding.DialogNewContainerBinding;
import com.lantevio.ezinq.databinding.FragmentContainerListBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContainerListVpHostFragment extends Fragment {

    /**
     * Identifiers of the document whose containers are shown. They are filled from the arguments
     * bundle in onCreateView and copied into most request bodies below, so changing them through
     * the setters affects every later request. Absent arguments leave them at 0 and null.
     */
    public int documentStatus,buyerSupplierStatus,batchId,processId;
    public String documentType;
    /**
     * Default used when the arguments bundle carries no "order_type" key. It is sent with the list
     * fetch, the export, the box fetch and the add-to-container request.
     */
    public int orderType = 2;
    /**
     * Builds the transparent loading dialog in initViews; transparentLoader is the dialog it
     * returns and is shown only around the export request.
     */
    ShowDialog loadDialog;
    FragmentContainerListBinding fragmentContainerListBinding;
    /**
     * Containers in tab order. Page i of the ViewPager2 and tab i correspond to index i here,
     * which is why getCurrentItem() is used directly as an index when reading the current
     * container's id, batch number and document id. This same list object is the one handed to
     * AdapterContainerDynamic.
     */
    ArrayList<ContainerListDetails> containerListDetailsArrayList;
    /**
     * Cache of boxes that still have quantity left to load, keyed in practice by box id
     * (getBoxesToLoad skips duplicates). An empty cache is what ensureBoxesToLoad treats as not
     * yet fetched, so clearing it forces the next request to go to the server. Load and unload
     * replies update entries in place.
     */
    List<ContainerBoxWaitingToLoad> boxWaitingToLoads ;
    /**
     * Boxes chosen for the next load submission. loadTheseBoxes rebuilds it,
     * checkIfBoxQtyNeedsUpdate flags its entries, and a successful add_new_to_container reply
     * empties it.
     */
    List<ContainerBoxWaitingToLoad> selectedBoxesWaitingToLoad;
    Dialog transparentLoader;
    /**
     * Static, so it holds the adapter built by the most recent setDynamicFragmentToTabLayout call
     * of any instance. It stays null until a fetch returns at least one container, and
     * currentContainerPage and toggleBoxSelectionMode check for that.
     */
    public static AdapterContainerDynamic adapterContainerDynamic;
    boolean isLoading = false;
    boolean searchViewShowAll = false;
    TextView actionBarTitle,actionBarSubtitle;
    private SearchView searchView;
    /**
     * Toggled by the multi-select menu item. The load and unload menu actions refuse to act unless
     * it is on, and while it is on a page change invalidates the options menu.
     */
    public boolean boxSelectionMode = false;
    private FileActionHelper fileActionHelper;
    /**
     * True from the moment ensureBoxesToLoad starts a box fetch until its reply or failure
     * arrives. Later callers are queued instead of starting a second request.
     */
    private boolean boxesToLoadInFlight = false;
    /**
     * Callbacks waiting for the box fetch that is in flight. They are all answered with the same
     * list when it returns, then the queue is emptied.
     */
    private final List<OnGetBoxesToLoad> pendingBoxesToLoad = new ArrayList<>();

    /**
     * Passed to ViewPager2.setOffscreenPageLimit. Two pages on each side of the current one stay
     * created while offscreen, so their fragments and box lists survive short swipes.
     */
    private static final int VIEWPAGER_CACHING_PAGE_LIMIT = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated with the fragment's own inflater rather than the one passed in.
        // The binding must exist before fetchContainerList runs because the fetch shows the
        // progress overlay through it straight away.
        fragmentContainerListBinding = FragmentContainerListBinding.inflate(getLayoutInflater());
        setHasOptionsMenu(true);
        // A retained instance keeps its fields across configuration changes, but onCreateView
        // still runs again: a new binding is inflated, initViews replaces the lists with empty
        // ones and the container list is fetched afresh.
        setRetainInstance(true);

        // The arguments are read before initViews and fetchContainerList so the first request
        // already carries them. Without arguments every identifier keeps its default.
        if(getArguments()!=null){
            Bundle bundle = getArguments();
            documentStatus = bundle.getInt("document_status");
            buyerSupplierStatus = bundle.getInt("buyer_supplier_status");
            documentType = bundle.getString("document_type");
            batchId = bundle.getInt("batch_id");
            processId = bundle.getInt("process_id");
            // Bundle.getInt returns 0 for a missing key, so reading "order_type" unconditionally
            // would overwrite the default of 2. Checking the key first keeps the default when the
            // caller omits it.
            if (bundle.containsKey("order_type")) {
                orderType = bundle.getInt("order_type");
            }
        }

        // initViews must run first. The fetch callback appends to containerListDetailsArrayList,
        // which initViews creates.
        initViews();
        fetchContainerList();
        // The helper is created here, and onResume, onPause and onHiddenChanged register or
        // unregister it. onResume always follows onCreateView, so it is set by the time the
        // lifecycle calls use it.
        fileActionHelper = new FileActionHelper(getActivity());
        return fragmentContainerListBinding.getRoot();

    }

    /**
     * Registers the file helper only while the fragment is visible. A hidden fragment waits for
     * onHiddenChanged(false) to register, so at most the visible fragment listens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            fileActionHelper.register();
        }
    }

    /**
     * Unregisters on every pause whatever the visibility, balancing the register in onResume or
     * onHiddenChanged.
     */
    @Override
    public void onPause() {
        super.onPause();
        fileActionHelper.unregister();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged can be delivered by a show or hide transaction before onCreateView has
        // built the helper, and this check returns early in that case.
        if (fileActionHelper == null) return;
        if (hidden) {
            fileActionHelper.unregister();
        } else {
            fileActionHelper.register();
        }
    }

    /**
     * Creates the loader dialog and three empty lists. Because it runs on each onCreateView, any
     * containers, cached boxes or selections from an earlier view are dropped.
     */
    private void initViews(){
        loadDialog = new ShowDialog(getActivity());
        transparentLoader = loadDialog.getTransparentLoadingDialog();

        containerListDetailsArrayList = new ArrayList<>();
        boxWaitingToLoads = new ArrayList<>();
        selectedBoxesWaitingToLoad= new ArrayList<>();
    }

    /**
     * Plain accessors for the document identifiers. getBoxesToLoad reads through them while the
     * other request builders read the fields directly; both see the same values.
     */
    public int getDocumentStatus() {
        return documentStatus;
    }

    public void setDocumentStatus(int documentStatus) {
        this.documentStatus = documentStatus;
    }

    public int getBuyerSupplierStatus() {
        return buyerSupplierStatus;
    }

    public void setBuyerSupplierStatus(int buyerSupplierStatus) {
        this.buyerSupplierStatus = buyerSupplierStatus;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public int getProcessId() {
        return processId;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Generic warning used after a failed request, a reply with message_type false and no relogin
     * flag, or an unreadable export reply.
     */
    private void showProblemToast() {
        new ToastDisplayFn(getActivity(),
                getString(R.string.problem),
                ToastDisplayFn.WARNING_MSG).displayToast();
    }

    /**
     * Handles the six menu ids this fragment owns and returns true for each. Any other id returns
     * false so the activity or other fragments can handle it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemListId = item.getItemId();
        if (itemListId == R.id.add_container_menuitem) {
            checkBlExist();
            return true;
        } else if (itemListId == R.id.remove_container_menuitem) {
            // Removing a container, loading boxes and unloading boxes all need at least one
            // container tab. With none, an info toast is shown and the action is skipped, but the
            // event still counts as handled.
            if (!containerListDetailsArrayList.isEmpty()) {
                removeContainer();
            } else {
                new ToastDisplayFn(getContext(), getString(R.string.no_con_to_remove), ToastDisplayFn.INFO_MSG).displayToastShort();
            }
            return true;
        } else if (itemListId == R.id.add_new_box_to_container_menuitem) {
            if (!containerListDetailsArrayList.isEmpty()) {
                confirmLoadSelected();
            } else {
                new ToastDisplayFn(getContext(), getString(R.string.no_container_to_add_box), ToastDisplayFn.INFO_MSG).displayToastShort();
            }
            return true;
        } else if (itemListId == R.id.remove_new_box_to_container_menuitem) {
            if (!containerListDetailsArrayList.isEmpty()) {
                confirmRemoveSelected();
            } else {
                new ToastDisplayFn(getContext(), getString(R.string.no_box_to_remove), ToastDisplayFn.INFO_MSG).displayToastShort();
            }
            return true;
        } else if (itemListId == R.id.container_multi_select_menuitem) {
            toggleBoxSelectionMode();
            return true;
        } else if (itemListId == R.id.export_con_excel_menuitem) {
            showContainerExport();
            return true;
        }
        return false;
    }

    /**
     * Export needs at least one container; otherwise an info toast is shown. The string "excel" is
     * passed to PackingContainerExport.show, whose callback forwards the user's chosen format,
     * image, worksheet, orientation, language and download choice unchanged to
     * requestContainerExport.
     */
    public void showContainerExport(){
        if(containerListDetailsArrayList == null || containerListDetailsArrayList.isEmpty()) {
            new ToastDisplayFn(getActivity(),
                    getString(R.string.no_container_list),
                    ToastDisplayFn.INFO_MSG).displayToast();
            return;
        }

        PackingContainerExport.show(getActivity(), "excel", (exportFormat, imageSelection, worksheetSelection, pdfPortLand, langDbValue, download) -> {
            requestContainerExport(exportFormat, imageSelection, worksheetSelection, pdfPortLand, langDbValue, download);
        });
    }

    /**
     * Posts export_container_mobile with the export options plus all six document identifiers.
     * Unlike the other requests here it builds its own Volley JsonObjectRequest against
     * ConnectionRequest.GENERAL_REQS, so it handles its own errors and loader.
     */
    private void requestContainerExport(String exportFormat, int imageSelection, int worksheetSelection, int pdfPortLand, String langDbValue, boolean download){

            JSONObject input = FormatValue.getStandardJson(getActivity());
            try {

                input.put("action", "export_container_mobile");
                input.put("export_format", exportFormat);
                input.put("image_selection", imageSelection);
                input.put("worksheet_selection", worksheetSelection);
                input.put("pdf_port_land", pdfPortLand);
                input.put("lang_db_value", langDbValue);
                input.put("document_status", documentStatus);
                input.put("buyer_supplier_status", buyerSupplierStatus);
                input.put("document_type", documentType);
                input.put("batch_id", batchId);
                input.put("process_id", processId);
                input.put("order_type", orderType);

            } catch (JSONException e) {
                // JSONObject.put throws only for a null key or a non-finite double. Every key here
                // is a literal and no double is put, so this rethrow is not expected to run; the
                // same holds for the other put blocks below.
                throw new RuntimeException(e);
            }

            // The loader is shown just before the request is queued, and both the response and the
            // error callback dismiss it first, so it covers exactly the network wait.
            transparentLoader.show();

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    ConnectionRequest.GENERAL_REQS, input, response -> {

                transparentLoader.dismiss();

                try {
                    // message_type true means the export was produced. With download set, the
                    // server's relative file_path is turned into an absolute URL and downloaded;
                    // otherwise the user is told the file is in the downloads area.
                    boolean msgType = response.getBoolean("message_type");
                    if (msgType) {
                        new ToastDisplayFn(getActivity(),
                                getString(R.string.export_success),
                                ToastDisplayFn.SUCCESS_MSG).displayToast();

                        if (download) {
                            String fileUrl = response.getString("file_path");
                            String downloadUrl = ConnectionRequest.getAbsolutePath(fileUrl);
                            ConnectionRequest.fileDownload(getActivity(), downloadUrl);
                        } else {
                            new ToastDisplayFn(getActivity(),
                                    getString(R.string.file_ready_in_downloads),
                                    ToastDisplayFn.INFO_MSG).displayToast();
                        }
                    } else {
                        // A reply carrying "relogin" sends the user to re-login. Otherwise
                        // message_key names a string resource looked up by name at runtime.
                        // getIdentifier returns 0 for an unknown name, and that case falls back to
                        // R.string.problem. A missing key defaults to "problem".
                        if (response.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            String messageKey = response.optString("message_key", "problem");
                            int resId = getResources().getIdentifier(messageKey, "string", requireActivity().getPackageName());
                            String message = getString(resId != 0 ? resId : R.string.problem);
                            new ToastDisplayFn(getActivity(), message, ToastDisplayFn.WARNING_MSG).displayToast();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply only shows the generic warning here, whereas most other
                    // callbacks in this class rethrow JSON errors.
                    showProblemToast();
                }
            }, error -> {
                // A network or server error dismisses the loader, shows the warning toast and then
                // lets ConnectionRequest.onErrorResponse handle the Volley error too.
                transparentLoader.dismiss();
                showProblemToast();
                ConnectionRequest.onErrorResponse(error, getActivity());
            }) {

                // The body is a JSON object, so the content type is declared as JSON with UTF-8
                // encoding.
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };

            // Each attempt waits up to 10 seconds, and Volley's default retry count and backoff
            // multiplier apply.
            request.setRetryPolicy(new DefaultRetryPolicy(10000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestSingleton.getInstance(getActivity()).addToRequest(request);
    }

    /**
     * Posts fetch_packing_list_page for the container sub-tab. While it runs, the in-layout
     * progress overlay is visible, and each outcome hides it. A successful non-empty reply fills
     * the list and builds the tabs. An empty or unsuccessful reply shows the no-container warning.
     * A network failure shows a retry button.
     */
    private void fetchContainerList(){
        String searchQuery = "";
        if (searchView != null) {
            searchQuery = searchView.getQuery().toString().trim();
        }

        JSONObject input = FormatValue.getStandardJson(getActivity());
        try {
            input.put("action", "fetch_packing_list_page");
            input.put("sub_tab", "container_list_btn");
            input.put("document_status", documentStatus);
            input.put("buyer_supplier_status", buyerSupplierStatus);
            input.put("document_type", documentType);
            input.put("batch_id", batchId);
            input.put("process_id", processId);
            input.put("order_type", orderType);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // isLoading is raised here together with the overlay.
        isLoading = true;
        fragmentContainerListBinding.incTransparentLoading.progressTransparentWrapper.setVisibility(View.VISIBLE);
        ContainerListDetails.fetchContainerList(getContext(), input, new ContainerListDetails.OnContainerListGet() {
            @Override
            public void OnGettingContainerListInfoSuccessFn(JSONObject object) {
                fragmentContainerListBinding.incTransparentLoading.progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    boolean msg_type = object.getBoolean("message_type");
                    if (msg_type) {
                        if (object.getJSONArray("output").length() > 0) {
                            fragmentContainerListBinding.noContainerListWarning.setVisibility(View.GONE);
                            JSONArray jsonArray = object.getJSONArray("output");
                            // Containers are appended, not replacing earlier ones. The callers
                            // shown only fetch when the list is empty: at view creation after
                            // initViews, on retry after a failure, and after saving the first
                            // container. So no duplicates build up.
                            for(int i =0;i<jsonArray.length();i++){
                                JSONObject singleContainerJson = jsonArray.getJSONObject(i);
                                containerListDetailsArrayList.add(ContainerListDetails.getContainerFromJson(singleContainerJson));
                            }
                            setDynamicFragmentToTabLayout(containerListDetailsArrayList);

                        } else {
                            fragmentContainerListBinding.noContainerListWarning.setVisibility(View.VISIBLE);
                        }
                    }else{
                        fragmentContainerListBinding.noContainerListWarning.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void OnGettingContainerListInfoFailureFn(VolleyError error) {
                fragmentContainerListBinding.incTransparentLoading.progressTransparentWrapper.setVisibility(View.GONE);
                fragmentContainerListBinding.incRetryDialog.reloadImgbtnWrapper.setVisibility(View.VISIBLE);
                // The retry listener is set anew on each failure. A click hides the retry button
                // and repeats the whole fetch, which again shows the overlay.
                fragmentContainerListBinding.incRetryDialog.reloadImgbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragmentContainerListBinding.incRetryDialog.reloadImgbtnWrapper.setVisibility(View.GONE);
                        fetchContainerList();
                    }
                });
            }
        });
    }

    /**
     * Builds one tab and one page holder per container. Each holder starts with an empty box list
     * and records its page index i. The adapter receives both lists, so holder i and container i
     * describe the same page.
     */
    private void setDynamicFragmentToTabLayout(ArrayList<ContainerListDetails> dataInputs){
        List<ContainerListViewPagerEach> containerListViewPagerEachList = new ArrayList<>();
        for(int i=0;i<dataInputs.size();i++){
            // These tabs are provisional: TabLayoutMediator.attach at the end removes all tabs and
            // recreates them from the adapter, labelling each with the same container number.
            fragmentContainerListBinding.containerTablayout.addTab(fragmentContainerListBinding.containerTablayout.newTab().setText(dataInputs.get(i).getContainerNo()));
            ArrayList<ContainerBoxDetails> containerBoxDetailsList = new ArrayList<>();
            containerListViewPagerEachList.add(new ContainerListViewPagerEach(false,false,0,i,containerBoxDetailsList));
        }

        // Pages are created through this fragment's child fragment manager and tied to its
        // lifecycle, so they are owned by and destroyed with this host.
        adapterContainerDynamic = new AdapterContainerDynamic(getChildFragmentManager(),getLifecycle(), getContext(), dataInputs,containerListViewPagerEachList);
        fragmentContainerListBinding.containerViewpager2.setAdapter(adapterContainerDynamic);
        fragmentContainerListBinding.containerViewpager2.setOffscreenPageLimit(VIEWPAGER_CACHING_PAGE_LIMIT);
        // Starts on the first container after the adapter is set.
        fragmentContainerListBinding.containerViewpager2.setCurrentItem(0);


        // In selection mode, switching pages invalidates the options menu so it is rebuilt for the
        // newly current page. selectedBoxCount, for example, reads whichever page is current.
        // Outside selection mode nothing happens.
        fragmentContainerListBinding.containerViewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (boxSelectionMode && getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        });

        // attach() links the TabLayout to the ViewPager2 so tab taps and swipes stay in step. Each
        // tab's label is read from the container list at the same position.
        new TabLayoutMediator(fragmentContainerListBinding.containerTablayout,fragmentContainerListBinding.containerViewpager2,(tab, position) -> tab.setText(dataInputs.get(position).getContainerNo())).attach();
    }

    /**
     * Asks the server whether a bill of lading already exists for this document. If one does, a
     * single dialog adds a container under a chosen existing bill. If not, a two-step dialog first
     * collects a new bill of lading and then a container, and both are saved in one request. A
     * failure shows the generic warning.
     */
    private void checkBlExist(){
        JSONObject input = FormatValue.getStandardJson(getContext());
        try {
            input.put("action", "check_container_bl_exist");
            input.put("document_type", documentType);
            input.put("batch_id",batchId);
            input.put("process_id",processId);
            input.put("buyer_supplier_status",buyerSupplierStatus);
            input.put("document_status",documentStatus);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), input, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject object) {
                try {
                    boolean msgType = object.getBoolean("message_type");
                    if(msgType){
                        // One-element arrays let the anonymous listeners below write back the
                        // user's choices, because captured locals must be effectively final.
                        // Defaults: no container number, container type 1, today's date, bill id
                        // 0.
                        String[] conNo = {null};
                        int[] conTypeid = {1};
                        String[] conDate = {FormatValue.getCurrentDateGeneral()};
                        int[] blId = {0};

                        DialogAddMoreContainerBinding dialogAddMoreContainerBinding = DialogAddMoreContainerBinding.inflate(getLayoutInflater());

                        dialogAddMoreContainerBinding.moreConDateInclude.dateTextview.setText(FormatValue.getCurrentDateGeneral());
                        dialogAddMoreContainerBinding.moreConDateInclude.dateTextview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ShowDialog.getDateDialog(getContext(), dialogAddMoreContainerBinding.moreConDateInclude.dateTextview).show();
                            }
                        });

                        // The existing bills come from the reply's "bl_info" array. blId keeps 0
                        // until the spinner reports a selection through its listener.
                        ArrayList<BillOfLading> blInfoList = new ArrayList<>();
                        JSONArray blInfoJsonArr = object.getJSONArray("bl_info");
                        for(int i=0;i<blInfoJsonArr.length();i++){
                            blInfoList.add(BillOfLading.getBlFromJsonObj(blInfoJsonArr.getJSONObject(i)));
                        }

                        ArrayAdapter<BillOfLading> conAdapter = new ArrayAdapter<BillOfLading>(getContext(), R.layout.spinner_sheet_design, blInfoList);
                        conAdapter.setDropDownViewResource(R.layout.spinner_dropdown_design);
                        dialogAddMoreContainerBinding.moreConBlSpinner.setAdapter(conAdapter);

                        //set selection
                        dialogAddMoreContainerBinding.moreConBlSpinner.setSelection(0);
                        dialogAddMoreContainerBinding.moreConBlSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                                BillOfLading billOfLading = (BillOfLading) adapterView.getAdapter().getItem(pos);
                                blId[0] = billOfLading.getDetailId();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        // Container types come from the bundled asset container_types_en.json.
                        // Every entry must carry all nine keys, because getString and getInt throw
                        // on a missing one and the catch rethrows.
                        JSONArray con_types_json = FormatValue.loadJSONFromAssetAsJsonArr(getActivity(),"container_types_en.json");
                        ArrayList<ContainerTypes> containerTypesArrayList = new ArrayList<>();
                        for(int i=0;i<con_types_json.length();i++) {
                            JSONObject single_con_types = null;
                            try {
                                single_con_types = con_types_json.getJSONObject(i);
                                ContainerTypes containerTypes = new ContainerTypes(
                                        single_con_types.getString("length"),
                                        single_con_types.getString("width"),
                                        single_con_types.getString("height"),
                                        single_con_types.getString("net"),
                                        single_con_types.getString("gross"),
                                        single_con_types.getString("capacity"),
                                        single_con_types.getInt("value"),
                                        single_con_types.getString("description"),
                                        single_con_types.getString("type")
                                );
                                containerTypesArrayList.add(containerTypes);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        ArrayAdapter<ContainerTypes> spinnerArrayAdapter2 = new ArrayAdapter<ContainerTypes>(getContext(), R.layout.spinner_sheet_design, containerTypesArrayList);
                        spinnerArrayAdapter2.setDropDownViewResource(R.layout.spinner_dropdown_design);
                        dialogAddMoreContainerBinding.moreConTypeSpinner.setAdapter(spinnerArrayAdapter2);

                        // Passing false as the second argument selects the first type without
                        // animation. conTypeid keeps its default of 1 until the listener attached
                        // below reports a selection.
                        dialogAddMoreContainerBinding.moreConTypeSpinner.setSelection(0,false);
                        Dialog moreConDialog = new ShowDialog(getActivity()).getEmtpyDialog(dialogAddMoreContainerBinding.getRoot());
                        moreConDialog.show();
                        dialogAddMoreContainerBinding.moreConTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                ContainerTypes containerTypes = (ContainerTypes) adapterView.getAdapter().getItem(i);
                                conTypeid[0] = containerTypes.getValue();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        dialogAddMoreContainerBinding.dialogmorecontainercancelbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                moreConDialog.dismiss();
                            }
                        });

                        dialogAddMoreContainerBinding.dialogmorecontainerconfirmbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A blank container number shows a warning and leaves the dialog
                                // open. Otherwise the dialog closes and the trimmed number and
                                // date are captured.
                                if(dialogAddMoreContainerBinding.dialogMoreConNoEntry.getText().toString().trim().isEmpty()){
                                    new ToastDisplayFn(getActivity(),
                                            getString(R.string.empty_con_no_warning),
                                            ToastDisplayFn.WARNING_MSG).displayToastShort();
                                }else{
                                    moreConDialog.dismiss();
                                    conNo[0] = dialogAddMoreContainerBinding.dialogMoreConNoEntry.getText().toString().trim();
                                    conDate[0] = dialogAddMoreContainerBinding.moreConDateInclude.dateTextview.getText().toString().trim();

                                    if(conNo[0]!=null){
                                        //save container to db
                                        JSONObject input = FormatValue.getStandardJson(getContext());
                                        JSONArray con_arr = new JSONArray();
                                        JSONObject con_obj = new JSONObject();
                                        try {
                                            // save_more_container sends one container object and
                                            // the chosen bill id. The empty new_bl_array written
                                            // first is replaced by the later put of bl_ids,
                                            // because put overwrites an existing key.
                                            input.put("action","save_more_container");
                                            input.put("new_bl_array", new JSONArray());
                                            input.put("document_type",documentType);
                                            input.put("document_status",documentStatus);
                                            input.put("batch_id",batchId);
                                            input.put("process_id",processId);
                                            input.put("buyer_supplier_status",buyerSupplierStatus);
                                            con_obj.put("container_no",conNo[0]);
                                            con_obj.put("container_type",conTypeid[0]);
                                            con_obj.put("load_date",conDate[0]);
                                            con_arr.put(con_obj);
                                            input.put("new_container_array",con_arr);
                                            JSONArray bl_ids = new JSONArray();
                                            bl_ids.put(blId[0]);
                                            input.put("new_bl_array",bl_ids);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), input, new ConnectionRequest.OnGetReplyFromServer() {
                                            @Override
                                            public void onSuccessFn(JSONObject object) {
                                                try {
                                                    boolean msgType = object.getBoolean("message_type");
                                                    if (msgType){
                                                        // With containers already shown, each returned
                                                        // container is added as a new page through the
                                                        // adapter and the pager moves to the end. The tabs
                                                        // and adapter are only built in fetchContainerList's
                                                        // success path, so when no container is shown yet
                                                        // the whole list is fetched instead.
                                                        if(!containerListDetailsArrayList.isEmpty()){
                                                            JSONArray jsonArray = object.getJSONArray("output");
                                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                                JSONObject singleContainerJson = jsonArray.getJSONObject(i);
                                                                adapterContainerDynamic.addNewFragment(ContainerListDetails.getContainerFromJson(singleContainerJson));
                                                            }
                                                            // ViewPager2 clamps a target past the end to the
                                                            // last page. So getItemCount() selects the last
                                                            // page, which is the one just added.
                                                            fragmentContainerListBinding.containerViewpager2.setCurrentItem(adapterContainerDynamic.getItemCount());
                                                        }else{
                                                            fetchContainerList();
                                                        }
                                                    }
                                                    else {
                                                        if (object.has("relogin")) {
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

                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }else{
                        // No bill of lading exists yet. The same single-element array pattern
                        // holds the bill fields, with an empty ship name and today's date as
                        // defaults, plus the container fields used by the second dialog.
                        String[] blNo = {null};
                        String[] shipName = {""};
                        String[] blDate = {FormatValue.getCurrentDateGeneral()};

                        String[] conNo = {null};
                        int[] conTypeid = {1};
                        String[] conDate = {FormatValue.getCurrentDateGeneral()};

                        ShowDialog dialog = new ShowDialog(getActivity());

                        DialogNewBillOfLadingBinding dialogNewBillOfLadingBinding = DialogNewBillOfLadingBinding.inflate(getLayoutInflater());

                        dialogNewBillOfLadingBinding.dateInclude.dateTextview.setText(FormatValue.getCurrentDateGeneral());

                        // blDialog is kept rather than rebuilt, so the container dialog's Back
                        // button can show it again with the user's entries still in place.
                        Dialog blDialog = dialog.getEmtpyDialog(dialogNewBillOfLadingBinding.getRoot());

                        blDialog.show();

                        dialogNewBillOfLadingBinding.dateInclude.dateTextview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ShowDialog.getDateDialog(getContext(), dialogNewBillOfLadingBinding.dateInclude.dateTextview).show();
                            }
                        });

                        dialogNewBillOfLadingBinding.dialogblclosebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                blDialog.dismiss();
                            }
                        });

                        dialogNewBillOfLadingBinding.dialogNextBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(dialogNewBillOfLadingBinding.dialogBlNoEntry.getText().toString().trim().isEmpty()){
                                    new ToastDisplayFn(getActivity(),
                                            getString(R.string.empty_bl_no_warning),
                                            ToastDisplayFn.WARNING_MSG).displayToastShort();
                                }else{
                                    // Only the bill number is required; ship name may be empty.
                                    // The values are captured before the bill dialog is dismissed
                                    // and the container dialog is built.
                                    blNo[0] = dialogNewBillOfLadingBinding.dialogBlNoEntry.getText().toString().trim();
                                    shipName[0] = dialogNewBillOfLadingBinding.dialogShipName.getText().toString().trim();
                                    blDate[0] = dialogNewBillOfLadingBinding.dateInclude.dateTextview.getText().toString().trim();
                                    blDialog.dismiss();

                                    DialogNewContainerBinding dialogNewContainerBinding = DialogNewContainerBinding.inflate(getLayoutInflater());

                                    dialogNewContainerBinding.dateInclude.dateTextview.setText(FormatValue.getCurrentDateGeneral());
                                    dialogNewContainerBinding.dateInclude.dateTextview.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ShowDialog.getDateDialog(getContext(), dialogNewContainerBinding.dateInclude.dateTextview).show();
                                        }
                                    });

                                    // The same container-type asset is parsed again for this
                                    // dialog's spinner, with the same nine required keys.
                                    JSONArray con_types_json = FormatValue.loadJSONFromAssetAsJsonArr(getActivity(),"container_types_en.json");
                                    ArrayList<ContainerTypes> containerTypesArrayList = new ArrayList<>();
                                    for(int i=0;i<con_types_json.length();i++) {
                                        JSONObject single_con_types = null;
                                        try {
                                            single_con_types = con_types_json.getJSONObject(i);
                                            ContainerTypes containerTypes = new ContainerTypes(
                                                    single_con_types.getString("length"),
                                                    single_con_types.getString("width"),
                                                    single_con_types.getString("height"),
                                                    single_con_types.getString("net"),
                                                    single_con_types.getString("gross"),
                                                    single_con_types.getString("capacity"),
                                                    single_con_types.getInt("value"),
                                                    single_con_types.getString("description"),
                                                    single_con_types.getString("type")
                                            );
                                            containerTypesArrayList.add(containerTypes);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }

                                    ArrayAdapter<ContainerTypes> spinnerArrayAdapter2 = new ArrayAdapter<ContainerTypes>(getContext(), R.layout.spinner_sheet_design, containerTypesArrayList);
                                    spinnerArrayAdapter2.setDropDownViewResource(R.layout.spinner_dropdown_design);
                                    dialogNewContainerBinding.conTypeSpinner.setAdapter(spinnerArrayAdapter2);

                                    dialogNewContainerBinding.conTypeSpinner.setSelection(0,false);
                                    Dialog conDialog = dialog.getEmtpyDialog(dialogNewContainerBinding.getRoot());
                                    conDialog.show();
                                    dialogNewContainerBinding.conTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                            ContainerTypes containerTypes = (ContainerTypes) adapterView.getAdapter().getItem(i);
                                            conTypeid[0] = containerTypes.getValue();
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });

                                    // Back closes the container dialog and re-shows the bill
                                    // dialog. The captured bill values are overwritten only when
                                    // Next is pressed again.
                                    dialogNewContainerBinding.dialogcontainerbackbtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            conDialog.dismiss();
                                            blDialog.show();
                                        }
                                    });

                                    dialogNewContainerBinding.dialogcontainerconfirmbtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // As in the single-dialog path, a blank container
                                            // number keeps this dialog open with a warning.
                                            if(dialogNewContainerBinding.dialogConNoEntry.getText().toString().trim().isEmpty()){
                                                new ToastDisplayFn(getActivity(),
                                                        getString(R.string.empty_con_no_warning),
                                                        ToastDisplayFn.WARNING_MSG).displayToastShort();
                                            }else{
                                                conDialog.dismiss();
                                                conNo[0] = dialogNewContainerBinding.dialogConNoEntry.getText().toString().trim();
                                                conDate[0] = dialogNewContainerBinding.dateInclude.dateTextview.getText().toString();

                                                // Both numbers must have been captured before
                                                // anything is sent.
                                                if(blNo[0]!=null && conNo[0]!=null){
                                                    //save bl and container to db
                                                    JSONArray bl_arr = new JSONArray();
                                                    JSONArray con_arr = new JSONArray();
                                                    JSONObject bl_obj = new JSONObject();
                                                    try {
                                                        bl_obj.put("bl_no",blNo[0]);
                                                        bl_obj.put("ship_name",shipName[0]);
                                                        bl_obj.put("bl_date",blDate[0]);
                                                        bl_arr.put(bl_obj);
                                                    } catch (JSONException e) {
                                                        throw new RuntimeException(e);
                                                    }
                                                    JSONObject con_obj = new JSONObject();
                                                    try {
                                                        con_obj.put("container_no",conNo[0]);
                                                        con_obj.put("container_type",conTypeid[0]);
                                                        con_obj.put("load_date",conDate[0]);
                                                        con_arr.put(con_obj);
                                                    } catch (JSONException e) {
                                                        throw new RuntimeException(e);
                                                    }

                                                    JSONObject input = FormatValue.getStandardJson(getContext());
                                                    try {
                                                        input.put("action","save_new_container");
                                                        input.put("new_container_array",con_arr);
                                                        input.put("new_bl_array",bl_arr);
                                                        input.put("document_type",documentType);
                                                        input.put("document_status",documentStatus);
                                                        input.put("batch_id",batchId);
                                                        input.put("process_id",processId);
                                                        input.put("buyer_supplier_status",buyerSupplierStatus);
                                                    } catch (JSONException e) {
                                                        throw new RuntimeException(e);
                                                    }

                                                    ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), input, new ConnectionRequest.OnGetReplyFromServer() {
                                                        @Override
                                                        public void onSuccessFn(JSONObject object) {
                                                            try {
                                                                boolean msgType = object.getBoolean("message_type");
                                                                if (msgType){
                                                                    // The reply is handled as in the save_more_container
                                                                    // path: new pages are appended when tabs exist, and
                                                                    // the full list is fetched otherwise.
                                                                    if(!containerListDetailsArrayList.isEmpty()){
                                                                        JSONArray jsonArray = object.getJSONArray("output");
                                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                                            JSONObject singleContainerJson = jsonArray.getJSONObject(i);
                                                                            adapterContainerDynamic.addNewFragment(ContainerListDetails.getContainerFromJson(singleContainerJson));
                                                                        }
                                                                        fragmentContainerListBinding.containerViewpager2.setCurrentItem(adapterContainerDynamic.getItemCount());
                                                                    }else{
                                                                        fetchContainerList();
                                                                    }
                                                                }
                                                                else {
                                                                    if (object.has("relogin")) {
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

                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            // If the existence check itself fails, no dialog opens and only the generic warning is
            // shown.
            @Override
            public void onFailureFn(VolleyError error) {
                showProblemToast();
            }

        });
    }

    /**
     * Replaces the waiting-box cache with the server's container_items_to_load reply. The reply is
     * walked as pack list entries, then optional box_data, then optional product_data. A box is
     * cached only when it has product_data, and a box id already cached is skipped. The callback
     * is always invoked with the cache list itself, both on success and on network failure.
     */
    public void getBoxesToLoad(OnGetBoxesToLoad onGetBoxesToLoad){
        // Clearing first means a failed or unsuccessful reply delivers an empty list, which makes
        // ensureBoxesToLoad fetch again on its next call.
        boxWaitingToLoads.clear();
        //get container box info from server
        JSONObject input = FormatValue.getStandardJson(getContext());
        try {
            input.put("action", "container_items_to_load");
            input.put("document_status", getDocumentStatus());
            input.put("buyer_supplier_status", getBuyerSupplierStatus());
            input.put("document_type", getDocumentType());
            input.put("batch_id", getBatchId());
            input.put("process_id", getProcessId());
            input.put("order_type",getOrderType());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), input, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject object) {
                try {
                    boolean msgType = object.getBoolean("message_type");
                    if (msgType) {
                        JSONArray outputArr = object.getJSONArray("output");
                        if(outputArr.length()>0){
                            for(int i=0;i<outputArr.length();i++ ){
                                JSONObject singleProductJson = outputArr.getJSONObject(i);

                                // Pack-list fields are read once per entry and copied into every
                                // box built from that entry.
                                int packListId = singleProductJson.getInt("pack_list_id");
                                int documentId = singleProductJson.getInt("document_id");
                                int uploadedBy = singleProductJson.getInt("uploaded_by");
                                String packListDate = singleProductJson.getString("pack_list_date");
                                String toCompany = singleProductJson.getString("pack_list_to_company");

                                if(singleProductJson.has("box_data")){
                                    JSONArray boxDataArr = singleProductJson.getJSONArray("box_data");
                                    for (int j = 0; j < boxDataArr.length(); j++) {

                                        JSONObject singleBoxJson = boxDataArr.getJSONObject(j);

                                        int boxId = singleBoxJson.getInt("box_id");
                                        // left_load, the quantity still unloaded, seeds the box's
                                        // selected quantity, so by default a box offers to load
                                        // everything left. ctn_qty is read as an int and widened
                                        // to double.
                                        double selectedQty = singleBoxJson.getDouble("left_load");
                                        String ctnNo = singleBoxJson.getString("ctn_no");
                                        double totalCtnQty = singleBoxJson.getInt("ctn_qty");
                                        int selProductId = singleBoxJson.getInt("packing_list_id");
                                        double boxLeftGross = singleBoxJson.getDouble("left_gross");
                                        double cbmPerCtnVal = singleBoxJson.getDouble("cbm_per_ctn");
                                        double boxLeftCbm = singleBoxJson.getDouble("left_cbm");
                                        boolean leftExist = singleBoxJson.getBoolean("left_exist");

                                        List<ContainerProductsWaitingToLoad> containerProductsWaitingToLoadList = new ArrayList<>();
                                        if(singleBoxJson.has("product_data")){
                                            JSONArray productDataArr = singleBoxJson.getJSONArray("product_data");
                                            for (int k = 0; k < productDataArr.length(); k++) {

                                                JSONObject singleProductDataJson = productDataArr.getJSONObject(k);

                                                int detailId = singleProductDataJson.getInt("detail_id");
                                                int productId = singleProductDataJson.getInt("product_id");
                                                String thumbImg = singleProductDataJson.getString("thumb_img");
                                                String name = singleProductDataJson.getString("name");
                                                String model = singleProductDataJson.getString("model");

                                                ContainerProductsWaitingToLoad containerProductsWaitingToLoad = new ContainerProductsWaitingToLoad(detailId,productId,thumbImg,name,model);
                                                containerProductsWaitingToLoadList.add(containerProductsWaitingToLoad);
                                            }


                                            // Built inside the product_data check, so a box whose
                                            // JSON lacks product_data never reaches the cache.
                                            ContainerBoxWaitingToLoad boxWaitingToLoad = new ContainerBoxWaitingToLoad(
                                                    packListId,
                                                    documentId,
                                                    uploadedBy,
                                                    packListDate,
                                                    toCompany,
                                                    boxId,
                                                    selectedQty,
                                                    ctnNo,
                                                    totalCtnQty,
                                                    boxLeftGross,
                                                    cbmPerCtnVal,
                                                    boxLeftCbm,
                                                    leftExist,
                                                    containerProductsWaitingToLoadList
                                            );

                                            //insert if data is not already exist in the array
                                            if (!waitingBoxAlreadyStored(boxId)) {
                                                // The first occurrence of a box id wins. Example: if
                                                // box 12 appears under two pack list entries, only
                                                // the one met first is kept.
                                                boxWaitingToLoads.add(boxWaitingToLoad);
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                onGetBoxesToLoad.onGetBoxesToLoadSuccessFn(boxWaitingToLoads);
            }

            @Override
            public void onFailureFn(VolleyError error) {
                // A failure still answers the caller, with the cache that was cleared at the
                // start. This lets ensureBoxesToLoad reset its in-flight flag and release its
                // waiters.
                onGetBoxesToLoad.onGetBoxesToLoadSuccessFn(boxWaitingToLoads);
            }
        });
    }

    /**
     * Validates the selected boxes, splits them into new loads and quantity updates for boxes
     * already in the current container, and posts add_new_to_container for the current page's
     * container. It then merges the reply into the page holder and the waiting-box cache. An empty
     * selection, invalid quantities or no containers stop it with an info toast.
     */
    private void submitSelectedBoxesToContainer() {

        boolean input_error = false;
        boolean empty_error = false;

        List<ContainerBoxWaitingToLoad> selectedWaitingToLoadBoxes = new ArrayList<>();

        if(!selectedBoxesWaitingToLoad.isEmpty()){
            // Must run before validation and the split, because the isUpdate flag it sets decides
            // which array each box goes into.
            checkIfBoxQtyNeedsUpdate();
            for(int j=0;j<selectedBoxesWaitingToLoad.size();j++) {
                String selectedBoxQtyStringVal = selectedBoxesWaitingToLoad.get(j).getUserSelectedQtyStringVal();
                // The loop stops at the first bad box. An empty, non-numeric or literal "0"
                // quantity is an input error; so is a quantity above what is left. Example:
                // leftLoad 5 with a user quantity of 7 stops with the too-large message and sends
                // nothing.
                if (selectedBoxQtyStringVal.equals("") || !FormatValue.isNumeric(selectedBoxQtyStringVal) || selectedBoxQtyStringVal.equals("0")) {
                    empty_error = true;
                    break;
                } else if (selectedBoxesWaitingToLoad.get(j).getUserSelectedQty() > selectedBoxesWaitingToLoad.get(j).getLeftLoad()) {
                    input_error = true;
                    break;
                }
            }

            if (empty_error) {
                new ToastDisplayFn(getActivity(),
                        getString(R.string.not_numeric_or_zero),
                        ToastDisplayFn.INFO_MSG).displayToast();
            }else if (input_error) {
                new ToastDisplayFn(getActivity(),
                        getString(R.string.qty_grater_than_unloaded_qty),
                        ToastDisplayFn.INFO_MSG).displayToast();
            } else {
                // Each box lands in exactly one array: updates carry the container_detail_id of
                // the row already loaded, and new loads carry none. division_no is always 1.
                JSONArray selectedWaitingArr = new JSONArray();
                JSONArray existingUpdatedArr = new JSONArray();
                for (int j = 0; j < selectedBoxesWaitingToLoad.size(); j++) {
                    JSONObject selectedWaitingJson = new JSONObject();
                    JSONObject existingJsonObj = new JSONObject();

                    ContainerBoxWaitingToLoad singleWaitingSelectedBox = selectedBoxesWaitingToLoad.get(j);
                    int packListId = singleWaitingSelectedBox.getPackListId();
                    int boxId = singleWaitingSelectedBox.getBoxId();
                    double user_selected_qty = selectedBoxesWaitingToLoad.get(j).getUserSelectedQty();

                    if(selectedBoxesWaitingToLoad.get(j).isUpdate()){
                        int existingContainerBoxId = selectedBoxesWaitingToLoad.get(j).getExistingBoxContainerId();
                        try {
                            existingJsonObj.put("pack_list_id",packListId);
                            existingJsonObj.put("box_id",boxId);
                            existingJsonObj.put("division_no",1);
                            existingJsonObj.put("qty",user_selected_qty);
                            existingJsonObj.put("container_detail_id",existingContainerBoxId);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }else {
                        try {
                            selectedWaitingJson.put("pack_list_id",packListId);
                            selectedWaitingJson.put("box_id",boxId);
                            selectedWaitingJson.put("division_no",1);
                            selectedWaitingJson.put("qty",user_selected_qty);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    if(selectedBoxesWaitingToLoad.get(j).isUpdate()){
                        existingUpdatedArr.put(existingJsonObj);
                    }else {
                        selectedWaitingArr.put(selectedWaitingJson);
                    }
                }

                //now going to post the request to server
                if(!containerListDetailsArrayList.isEmpty()){
                    // The container id is taken at the pager's current index, which relies on the
                    // container list and the pages staying in the same order.
                    int containerId = containerListDetailsArrayList.get(fragmentContainerListBinding.containerViewpager2.getCurrentItem()).getId();
                    JSONObject input = FormatValue.getStandardJson(getContext());
                    try {
                        input.put("action", "add_new_to_container");
                        input.put("container_id", containerId);
                        input.put("items_to_add", selectedWaitingArr);
                        input.put("items_to_update_qty", existingUpdatedArr);
                        input.put("document_status", documentStatus);
                        input.put("order_type",orderType);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), input, new ConnectionRequest.OnGetReplyFromServer() {
                        @Override
                        public void onSuccessFn(JSONObject object) {
                            try {
                                boolean msgType = object.getBoolean("message_type");
                                if (msgType){


                                    //insert the order information
                                    ContainerListViewPagerFragment currentViewPagerFragment = adapterContainerDynamic.getFragmentByPosition(fragmentContainerListBinding.containerViewpager2.getCurrentItem());
                                    if(currentViewPagerFragment!=null){
                                        if(currentViewPagerFragment.adapterContainerListRecycler!=null) {
                                            ContainerListViewPagerEach currentHolder = AdapterContainerDynamic.getCurrentViewPagerEach(fragmentContainerListBinding.containerViewpager2.getCurrentItem());
                                            if(object.has("updated_count")){
                                                int updated_count = object.getInt("updated_count");
                                                // Rows whose quantity was updated replace holder
                                                // rows with the same container detail id. The inner
                                                // loop checks every row, so duplicate ids would all
                                                // be replaced.
                                                if (updated_count>0 && object.has("updated_container_loaded_box_data")){
                                                    JSONObject updatedContainerObj = object.getJSONObject("updated_container_loaded_box_data");

                                                    if(updatedContainerObj.has("box")){
                                                        JSONArray jsonArray = updatedContainerObj.getJSONObject("box").getJSONArray("box_data_arr");
                                                        for(int i=0;i<jsonArray.length();i++){
                                                            JSONObject singleJsonObj = jsonArray.getJSONObject(i);
                                                            ContainerBoxDetails singleLoadedItem = ContainerBoxDetails.getBoxFromJsonObj(singleJsonObj);
                                                            int singleContainerLoadedId = singleLoadedItem.getContainerDetailTableDetailId();
                                                            for (int j=0;j<currentHolder.getContainerBoxDetailsList().size();j++){
                                                                if(singleContainerLoadedId == currentHolder.getContainerBoxDetailsList().get(j).getContainerDetailTableDetailId()){
                                                                    currentHolder.getContainerBoxDetailsList().set(j, singleLoadedItem);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // Newly loaded rows are appended unless a row with the
                                            // same dock row id is already in the holder. Rows that
                                            // failed to parse (null) are skipped.
                                            if(object.has("container_loaded_box_data")){
                                                JSONObject containerObj = object.getJSONObject("container_loaded_box_data");

                                                if(containerObj.has("box")){
                                                    JSONArray jsonArray = containerObj.getJSONObject("box").getJSONArray("box_data_arr");
                                                    for(int i=0;i<jsonArray.length();i++){
                                                        JSONObject singleJsonObj = jsonArray.getJSONObject(i);
                                                        ContainerBoxDetails singleLoadedItem = ContainerBoxDetails.getBoxFromJsonObj(singleJsonObj);
                                                        if(singleLoadedItem!=null && !loadedLineAlreadyStored(currentHolder.getContainerBoxDetailsList(),singleLoadedItem)) {
                                                            currentHolder.getContainerBoxDetailsList().add(singleLoadedItem);
                                                        }
                                                    }
                                                }
                                            }
                                        }else{
                                            currentViewPagerFragment.fetchContainerItems();
                                        }
                                    }
                                    // table_data gives the leftover quantity, gross weight and
                                    // volume of each box after loading. Each cached box with that
                                    // id is deselected, and both its selected and left quantity
                                    // are set to the leftover. Example: left_qty 0 marks the box
                                    // as having nothing left.
                                    if(object.has("table_data")){
                                        JSONArray tbl_data_attr = object.getJSONArray("table_data");
                                        for(int i=0;i<tbl_data_attr.length();i++){
                                            JSONObject singleObjAttr = tbl_data_attr.getJSONObject(i);
                                            int tbl_box_id = singleObjAttr.getInt("box_id");
                                            for(int j=0;j< boxWaitingToLoads.size();j++){
                                                if(tbl_box_id == boxWaitingToLoads.get(j).getBoxId()){
                                                    double left_qty = singleObjAttr.getDouble("left_qty");
                                                    double left_gross = singleObjAttr.getDouble("left_gross");
                                                    double left_cbm = singleObjAttr.getDouble("left_cbm");

                                                    boxWaitingToLoads.get(j).setSelected(false);
                                                    boxWaitingToLoads.get(j).setUserSelectedQty(left_qty);
                                                    boxWaitingToLoads.get(j).setLeftLoad(left_qty);
                                                    boxWaitingToLoads.get(j).setLeftGross(left_gross);
                                                    boxWaitingToLoads.get(j).setLeftCbm(left_cbm);
                                                    if(left_qty>0){
                                                        boxWaitingToLoads.get(j).setLeftExist(true);
                                                    }else{
                                                        boxWaitingToLoads.get(j).setLeftExist(false);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Boxes whose existing rows were updated report their
                                    // leftovers separately in updated_table_data, which is applied
                                    // the same way when updated_count is positive.
                                    if(object.has("updated_count")){
                                        int updated_count = object.getInt("updated_count");
                                        if (updated_count>0 && object.has("updated_table_data")) {
                                            JSONArray updated_tbl_data_attr = object.getJSONArray("updated_table_data");
                                            for (int i = 0; i < updated_tbl_data_attr.length(); i++) {
                                                JSONObject singleObjAttr = updated_tbl_data_attr.getJSONObject(i);
                                                int tbl_box_id = singleObjAttr.getInt("box_id");
                                                for (int j = 0; j < boxWaitingToLoads.size(); j++) {
                                                    if (tbl_box_id == boxWaitingToLoads.get(j).getBoxId()) {
                                                        double left_qty = singleObjAttr.getDouble("left_qty");
                                                        double left_gross = singleObjAttr.getDouble("left_gross");
                                                        double left_cbm = singleObjAttr.getDouble("left_cbm");

                                                        boxWaitingToLoads.get(j).setSelected(false);
                                                        boxWaitingToLoads.get(j).setUserSelectedQty(left_qty);
                                                        boxWaitingToLoads.get(j).setLeftLoad(left_qty);
                                                        boxWaitingToLoads.get(j).setLeftGross(left_gross);
                                                        boxWaitingToLoads.get(j).setLeftCbm(left_cbm);
                                                        if (left_qty > 0) {
                                                            boxWaitingToLoads.get(j).setLeftExist(true);
                                                        } else {
                                                            boxWaitingToLoads.get(j).setLeftExist(false);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // After merging, the selection is emptied, totals are
                                    // recomputed from the holder's current rows, the page is
                                    // redrawn and the menu is rebuilt so selection-dependent items
                                    // refresh.
                                    selectedBoxesWaitingToLoad.clear();
                                    // The holder is looked up again here because the earlier
                                    // lookup only exists inside the adapter-present branch.
                                    ContainerListViewPagerEach currentHolder = AdapterContainerDynamic.getCurrentViewPagerEach(fragmentContainerListBinding.containerViewpager2.getCurrentItem());
                                    if (currentViewPagerFragment != null) {
                                        currentViewPagerFragment.clearBoxSelection();
                                        currentViewPagerFragment.calcCompanyTotalInfo(currentHolder.getContainerBoxDetailsList());
                                        currentViewPagerFragment.refreshDockPresentation();
                                    }
                                    if (getActivity() != null) {
                                        getActivity().invalidateOptionsMenu();
                                    }

                                    new ToastDisplayFn(getActivity(),
                                            getString(R.string.con_data_updated),
                                            ToastDisplayFn.SUCCESS_MSG).displayToastShort();

                                }else{
                                    if (object.has("relogin")) {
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
                        }
                    });
                }else{
                    new ToastDisplayFn(getContext(),
                            getString(R.string.no_container_to_add_box),
                            ToastDisplayFn.INFO_MSG).displayToastShort();
                }
            }
        }else{
            new ToastDisplayFn(getContext(),
                    getString(R.string.select_box_to_add),
                    ToastDisplayFn.INFO_MSG).displayToastShort();
        }
    }

    /**
     * Replaces the selection with the given boxes, then submits. Null entries and repeated box ids
     * are skipped, keeping the first. Example: ids [4, 4, 7] select 4 and 7. Each kept box is
     * marked selected and not yet an update; checkIfBoxQtyNeedsUpdate decides the update flag
     * during submission.
     */
    public void loadTheseBoxes(List<ContainerBoxWaitingToLoad> loadBoxes) {
        selectedBoxesWaitingToLoad.clear();
        List<Integer> seenBoxes = new ArrayList<>();
        for (int i = 0; i < loadBoxes.size(); i++) {
            ContainerBoxWaitingToLoad box = loadBoxes.get(i);
            if (box == null || seenBoxes.contains(box.getBoxId())) {
                continue;
            }
            seenBoxes.add(box.getBoxId());
            box.setUpdate(false);
            box.setSelected(true);
            selectedBoxesWaitingToLoad.add(box);
        }
        submitSelectedBoxesToContainer();
    }

    /**
     * Linear scan by box id over the cache; used by getBoxesToLoad to keep one entry per box.
     */
    private boolean waitingBoxAlreadyStored(int boxId){
        for(int i=0;i<boxWaitingToLoads.size();i++){
            if(boxWaitingToLoads.get(i).getBoxId() == boxId){
                return true;
            }
        }
        return false;
    }

    /**
     * Two loaded rows count as the same when their dock row ids match. This keeps a reply from
     * appending a row the page already shows.
     */
    private static boolean loadedLineAlreadyStored(List<ContainerBoxDetails> existing, ContainerBoxDetails candidate) {
        long targetRowId = candidate.dockRowId();
        for (int i = 0; i < existing.size(); i++) {
            if (existing.get(i).dockRowId() == targetRowId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The list passed to the callback is the fragment's boxWaitingToLoads itself, so a receiver
     * that changes it changes the shared cache.
     */
    public interface OnGetBoxesToLoad{
        void onGetBoxesToLoadSuccessFn(List<ContainerBoxWaitingToLoad> containerBoxWaitingToLoads);
    }

    /**
     * Answers at once from a non-empty cache. Otherwise the caller is queued, and only the first
     * queued caller starts getBoxesToLoad. Example: three calls before the reply cause one request
     * and three callbacks with the same list. The waiters are copied and the queue cleared before
     * they are called, so a waiter that calls ensureBoxesToLoad again is queued for a fresh
     * request.
     */
    public void ensureBoxesToLoad(OnGetBoxesToLoad onGetBoxesToLoad) {
        if (boxWaitingToLoads != null && !boxWaitingToLoads.isEmpty()) {
            onGetBoxesToLoad.onGetBoxesToLoadSuccessFn(boxWaitingToLoads);
            return;
        }
        pendingBoxesToLoad.add(onGetBoxesToLoad);
        if (boxesToLoadInFlight) {
            return;
        }
        boxesToLoadInFlight = true;
        getBoxesToLoad(new OnGetBoxesToLoad() {
            @Override
            public void onGetBoxesToLoadSuccessFn(List<ContainerBoxWaitingToLoad> containerBoxWaitingToLoads) {
                boxesToLoadInFlight = false;
                List<OnGetBoxesToLoad> waiters = new ArrayList<>(pendingBoxesToLoad);
                pendingBoxesToLoad.clear();
                for (int k = 0; k < waiters.size(); k++) {
                    waiters.get(k).onGetBoxesToLoadSuccessFn(containerBoxWaitingToLoads);
                }
            }
        });
    }

    // Marks only the given loaded box as selected on the current page and removes it from the container
    public void removeLoadedBox(ContainerBoxDetails containerBoxToRemove) {
        // Every loaded row on the current page is deselected first, because
        // removeBoxFromContainer's success path drops all rows flagged as selected. After this
        // only the given box is flagged and listed.
        ContainerListViewPagerEach fragmentHolderToRemoveBoxItem = AdapterContainerDynamic.getCurrentViewPagerEach(fragmentContainerListBinding.containerViewpager2.getCurrentItem());
        List<ContainerBoxDetails> containerBoxDetails = fragmentHolderToRemoveBoxItem.getContainerBoxDetailsList();
        for (int i = 0; i < containerBoxDetails.size(); i++) {
            containerBoxDetails.get(i).setSelected(false);
        }

        fragmentHolderToRemoveBoxItem.getSelectedBoxDetails().clear();
        containerBoxToRemove.setSelected(true);
        fragmentHolderToRemoveBoxItem.getSelectedBoxDetails().add(containerBoxToRemove);
        removeBoxFromContainer();
    }

    /**
     * Shows the detail sheet for a loaded row. It prefers the cached waiting box with the same box
     * id, which carries the current leftover figures. If none is cached, for example because the
     * cache is empty, it builds a ContainerBoxWaitingToLoad from the row's own fields, with 0, 0.0
     * or an empty string where the row has no matching value.
     */
    public void showBoxDetailForDockRow(ContainerBoxDetails loadedRow) {
        ContainerBoxWaitingToLoad matchedWaiting = null;
        if (boxWaitingToLoads != null) {
            for (int i = 0; i < boxWaitingToLoads.size(); i++) {
                if (boxWaitingToLoads.get(i).getBoxId() == loadedRow.getBoxTableDetailId()) {
                    matchedWaiting = boxWaitingToLoads.get(i);
                    break;
                }
            }
        }

        if (matchedWaiting == null) {
            List<ContainerProductsWaitingToLoad> waitingProducts = new ArrayList<>();
            List<ContainerProductDetails> rowProducts = loadedRow.getContainerProductDetailsList();
            if (rowProducts != null) {
                for (int p = 0; p < rowProducts.size(); p++) {
                    ContainerProductDetails product = rowProducts.get(p);
                    // A null thumbnail path becomes an empty string, so the product entry always
                    // has a non-null path.
                    String thumb = product.getThumbPath() == null ? "" : product.getThumbPath();
                    waitingProducts.add(new ContainerProductsWaitingToLoad(
                            product.getDetailId(),
                            product.getProductId(),
                            thumb,
                            product.getName(),
                            product.getModel()
                    ));
                }
            }
            matchedWaiting = new ContainerBoxWaitingToLoad(
                    loadedRow.getPackingListId(),
                    0,
                    0,
                    "",
                    loadedRow.getToCompany(),
                    loadedRow.getBoxTableDetailId(),
                    loadedRow.getLeftLoad(),
                    loadedRow.getCtnNo(),
                    loadedRow.getCtnQty(),
                    0.0,
                    loadedRow.getCbmPerCtn(),
                    0.0,
                    loadedRow.getLeftLoad() > 0,
                    waitingProducts
            );
        }

        showBoxDetailBottomSheet(matchedWaiting);
    }

    /**
     * Inflates the box detail layout and removes the layout's own close button when present. The
     * shared single-button footer is used instead. The content and footer are shown in a sticky
     * dialog anchored to the bottom of the screen.
     */
    private void showBoxDetailBottomSheet(ContainerBoxWaitingToLoad containerBoxWaitingToLoad) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View boxDetailView = inflater.inflate(R.layout.bottomsheet_box_detail, null, false);

        //Shared single close button footer for the bottom sheet
        View closeButtonView = inflater.inflate(R.layout.generic_single_close_btn_for_bottomsheet, null, false);
        MaterialButton closeBtn = closeButtonView.findViewById(R.id.generic_single_btn);

        TextView detailCompanyTv = boxDetailView.findViewById(R.id.detail_company_tv);
        TextView detailCtnNoTv = boxDetailView.findViewById(R.id.detail_ctn_no_tv);
        TextView detailTotalTv = boxDetailView.findViewById(R.id.detail_total_tv);
        TextView detailLeftTv = boxDetailView.findViewById(R.id.detail_left_tv);
        RecyclerView detailProductsRecycler = boxDetailView.findViewById(R.id.detail_products_recycler);
        MaterialButton localCloseBtn = boxDetailView.findViewById(R.id.detail_close_btn);
        if (localCloseBtn != null) {
            ((ViewGroup) localCloseBtn.getParent()).removeView(localCloseBtn);
        }

        detailCompanyTv.setText(containerBoxWaitingToLoad.getToCompany());
        // An empty carton number is shown as "-" instead of a blank field.
        detailCtnNoTv.setText(containerBoxWaitingToLoad.getCtnNo().isEmpty() ? "-" : containerBoxWaitingToLoad.getCtnNo());
        detailTotalTv.setText(containerBoxWaitingToLoad.getCtnQtyStringVal());
        detailLeftTv.setText(containerBoxWaitingToLoad.getLeftLoadStringVal());

        AdapterBoxDetailProducts adapterBoxDetailProducts = new AdapterBoxDetailProducts(getContext(), containerBoxWaitingToLoad.getContainerProductsWaitingToLoadList());
        detailProductsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        detailProductsRecycler.setAdapter(adapterBoxDetailProducts);

        Dialog dialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.box_section), null, boxDetailView, closeButtonView, Gravity.BOTTOM);
        // The listener is set after the dialog exists because it needs the dialog reference to
        // dismiss it.
        closeBtn.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    // Flags selected boxes that are already loaded in the current container so their quantity gets updated
    private void checkIfBoxQtyNeedsUpdate(){
        // All update flags are reset first, so a box flagged by an earlier submission but no
        // longer in this container is sent as a new load. Each selected box then matches the first
        // loaded row with the same box id, and that row's container detail id is recorded for the
        // update.
        ContainerListViewPagerEach currentHolder = AdapterContainerDynamic.getCurrentViewPagerEach(fragmentContainerListBinding.containerViewpager2.getCurrentItem());
        List<ContainerBoxDetails> containerBoxDetails = currentHolder.getContainerBoxDetailsList();
        //reset the update flags
        for(int i =0;i<selectedBoxesWaitingToLoad.size();i++) {
            selectedBoxesWaitingToLoad.get(i).setUpdate(false);
        }
        for(int i =0;i<selectedBoxesWaitingToLoad.size();i++) {
            int boxId = selectedBoxesWaitingToLoad.get(i).getBoxId();
            for (int j = 0; j < containerBoxDetails.size(); j++) {
                if(boxId == containerBoxDetails.get(j).getBoxTableDetailId()){
                    selectedBoxesWaitingToLoad.get(i).setUpdate(true);
                    selectedBoxesWaitingToLoad.get(i).setExistingBoxContainerId(containerBoxDetails.get(j).getContainerDetailTableDetailId());
                    break;
                }
            }
        }
    }

    /**
     * Number of boxes selected on the current page, or 0 before any page exists.
     */
    public int selectedBoxCount() {
        ContainerListViewPagerFragment currentViewPagerFragment = currentContainerPage();
        return currentViewPagerFragment == null ? 0 : currentViewPagerFragment.selectedBoxCount();
    }

    /**
     * Returns null until both the binding and the adapter exist. Otherwise it returns the fragment
     * at the current pager position, which the adapter may also return as null if that page is not
     * created.
     */
    private ContainerListViewPagerFragment currentContainerPage() {
        if (adapterContainerDynamic == null || fragmentContainerListBinding == null) {
            return null;
        }
        return adapterContainerDynamic.getFragmentByPosition(fragmentContainerListBinding.containerViewpager2.getCurrentItem());
    }

    /**
     * Flips selection mode and pushes the new value to each page fragment the adapter currently
     * has. Pages not yet created return null and are skipped. The menu is then rebuilt.
     */
    private void toggleBoxSelectionMode() {
        boxSelectionMode = !boxSelectionMode;
        if (adapterContainerDynamic != null) {
            for (int i = 0; i < adapterContainerDynamic.getItemCount(); i++) {
                ContainerListViewPagerFragment fragment = adapterContainerDynamic.getFragmentByPosition(i);
                if (fragment != null) {
                    fragment.applyBoxSelectionMode(boxSelectionMode);
                }
            }
        }
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Loading through the menu needs selection mode, a current page and at least one box selected
     * on it; each missing condition ends with an info toast or a silent return. The boxes are read
     * when the menu item is tapped, and the confirm button loads exactly that list.
     */
    private void confirmLoadSelected() {
        if (!boxSelectionMode) {
            new ToastDisplayFn(getActivity(),
                    getString(R.string.select_box_to_add),
                    ToastDisplayFn.INFO_MSG).displayToastShort();
            return;
        }
        ContainerListViewPagerFragment currentViewPagerFragment = currentContainerPage();
        if (currentViewPagerFragment == null) {
            return;
        }
        List<ContainerBoxWaitingToLoad> toLoad = currentViewPagerFragment.selectedBoxesForFullLoad();
        if (toLoad.isEmpty()) {
            new ToastDisplayFn(getActivity(),
                    getString(R.string.select_box_to_add),
                    ToastDisplayFn.INFO_MSG).displayToastShort();
            return;
        }
        ShowDialog showDialog = new ShowDialog(getContext(), getString(R.string.dock_load_all_remaining), ToastDisplayFn.INFO_MSG);
        Dialog dialog = showDialog.getTwoBtnDialog(R.string.dock_load, R.string.no, R.string.yes);
        Button cancelBtn = dialog.findViewById(R.id.dialogCloseBtn);
        Button confirmBtn = dialog.findViewById(R.id.dialogConfirmBtn);
        dialog.show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                loadTheseBoxes(toLoad);
            }
        });
    }

    /**
     * Unloading follows the same checks as loading. On confirmation the holder's selection is
     * rewritten to exactly the boxes read at tap time before removeBoxFromContainer sends them.
     */
    private void confirmRemoveSelected() {
        if (!boxSelectionMode) {
            new ToastDisplayFn(getActivity(),
                    getString(R.string.select_box_to_remove),
                    ToastDisplayFn.INFO_MSG).displayToastShort();
            return;
        }
        ContainerListViewPagerFragment currentViewPagerFragment = currentContainerPage();
        if (currentViewPagerFragment == null) {
            return;
        }
        List<ContainerBoxDetails> toRemove = currentViewPagerFragment.selectedLoadedBoxes();
        if (toRemove.isEmpty()) {
            new ToastDisplayFn(getActivity(),
                    getString(R.string.select_box_to_remove),
                    ToastDisplayFn.INFO_MSG).displayToastShort();
            return;
        }
        ShowDialog showDialog = new ShowDialog(getContext(), getString(R.string.remove_box_warning), ToastDisplayFn.WARNING_MSG);
        Dialog dialog = showDialog.getTwoBtnDialog(R.string.dock_unload, R.string.no, R.string.yes);
        Button cancelBtn = dialog.findViewById(R.id.dialogCloseBtn);
        Button confirmBtn = dialog.findViewById(R.id.dialogConfirmBtn);
        dialog.show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ContainerListViewPagerEach fragmentHolderToRemoveBoxItem = AdapterContainerDynamic.getCurrentViewPagerEach(fragmentContainerListBinding.containerViewpager2.getCurrentItem());
                List<ContainerBoxDetails> containerBoxDetails = fragmentHolderToRemoveBoxItem.getContainerBoxDetailsList();
                // Clearing every flag first ensures that only the confirmed boxes are flagged,
                // because the success path removes flagged rows.
                for (int i = 0; i < containerBoxDetails.size(); i++) {
                    containerBoxDetails.get(i).setSelected(false);
                }
                fragmentHolderToRemoveBoxItem.getSelectedBoxDetails().clear();
                for (int i = 0; i < toRemove.size(); i++) {
                    toRemove.get(i).setSelected(true);
                    fragmentHolderToRemoveBoxItem.getSelectedBoxDetails().add(toRemove.get(i));
                }
                removeBoxFromContainer();
            }
        });
    }

    /**
     * Applies the leftover figures from an unload reply's table_data to the cached waiting boxes,
     * the same way a load reply does. It does nothing when the cache is empty or the reply has no
     * table_data, so boxes are not added to the cache here.
     */
    private void applyRemovedBoxLeftover(JSONObject result) throws JSONException {
        if (boxWaitingToLoads == null || boxWaitingToLoads.isEmpty() || !result.has("table_data")) {
            return;
        }
        JSONArray tableData = result.getJSONArray("table_data");
        for (int i = 0; i < tableData.length(); i++) {
            JSONObject item = tableData.getJSONObject(i);
            int tblBoxId = item.getInt("box_id");
            for (int j = 0; j < boxWaitingToLoads.size(); j++) {
                if (boxWaitingToLoads.get(j).getBoxId() == tblBoxId) {
                    double leftQty = item.getDouble("left_qty");
                    boxWaitingToLoads.get(j).setSelected(false);
                    boxWaitingToLoads.get(j).setUserSelectedQty(leftQty);
                    boxWaitingToLoads.get(j).setLeftLoad(leftQty);
                    boxWaitingToLoads.get(j).setLeftGross(item.getDouble("left_gross"));
                    boxWaitingToLoads.get(j).setLeftCbm(item.getDouble("left_cbm"));
                    boxWaitingToLoads.get(j).setLeftExist(leftQty > 0);
                }
            }
        }
    }

    /**
     * Sends the selected rows of the current page as two arrays in the same order: box_ids holds
     * the box ids and items_to_remove holds the container detail ids of the rows. After a
     * successful reply it updates the cache and drops the flagged rows from the page. An empty
     * selection only shows an info toast.
     */
    private void removeBoxFromContainer() {
        ContainerListViewPagerEach fragmentHolderToRemoveBoxItem = AdapterContainerDynamic.getCurrentViewPagerEach(fragmentContainerListBinding.containerViewpager2.getCurrentItem());
        List<ContainerBoxDetails> selectedBoxDetailsList = fragmentHolderToRemoveBoxItem.getSelectedBoxDetails();

        if(!selectedBoxDetailsList.isEmpty()){
            JSONArray removedItemsArr = new JSONArray();
            JSONArray boxIdsArr = new JSONArray();
            for (int i = 0; i < selectedBoxDetailsList.size(); i++) {
                int singleItemId = selectedBoxDetailsList.get(i).getBoxTableDetailId();
                removedItemsArr.put(selectedBoxDetailsList.get(i).getContainerDetailTableDetailId());
                boxIdsArr.put(singleItemId);
            }

            // The container id comes from the pager's current index, matching the page whose
            // selection was collected above.
            int containerId = containerListDetailsArrayList.get(fragmentContainerListBinding.containerViewpager2.getCurrentItem()).getId();

            JSONObject input = FormatValue.getStandardJson(getContext());
            try {
                input.put("action", "remove_from_container");
                input.put("container_id", containerId);
                input.put("box_ids", boxIdsArr);
                input.put("items_to_remove", removedItemsArr);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), input, new ConnectionRequest.OnGetReplyFromServer() {
                @Override
                public void onSuccessFn(JSONObject object) {
                        try {
                            boolean msgType = object.getBoolean("message_type");
                            if (msgType) {
                                applyRemovedBoxLeftover(object);
                                ContainerListViewPagerFragment parentFragmentToRemoveBoxItem = adapterContainerDynamic.getFragmentByPosition(fragmentContainerListBinding.containerViewpager2.getCurrentItem());
                                ContainerListViewPagerEach fragmentHolderToRemoveBoxItem1 = AdapterContainerDynamic.getCurrentViewPagerEach(fragmentContainerListBinding.containerViewpager2.getCurrentItem());
                                // Both the page fragment and its holder must exist for the page to
                                // be updated. Otherwise the cache is still updated and the success
                                // toast still shows.
                                if(parentFragmentToRemoveBoxItem!=null && fragmentHolderToRemoveBoxItem1!=null) {
                                    fragmentHolderToRemoveBoxItem1.getSelectedBoxDetails().clear();
                                    // The backward loop removes flagged rows without shifting
                                    // indices it has not yet visited.
                                    List<ContainerBoxDetails> containerBoxDetails = fragmentHolderToRemoveBoxItem1.getContainerBoxDetailsList();
                                    // Drop the selected rows once the server has confirmed the removal
                                    for (int i = containerBoxDetails.size() - 1; i >= 0; i--) {
                                        if (containerBoxDetails.get(i).isSelected()) {
                                            containerBoxDetails.remove(i);
                                        }
                                    }
                                    parentFragmentToRemoveBoxItem.clearBoxSelection();
                                    parentFragmentToRemoveBoxItem.refreshDockPresentation();
                                    parentFragmentToRemoveBoxItem.calcCompanyTotalInfo(fragmentHolderToRemoveBoxItem1.getContainerBoxDetailsList());
                                }
                                new ToastDisplayFn(getActivity(),
                                        getString(R.string.rem_box_success),
                                        ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                                if (getActivity() != null) {
                                    getActivity().invalidateOptionsMenu();
                                }
                            } else {
                                if (object.has("relogin")) {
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
                }
            });
        }else{
            new ToastDisplayFn(getActivity(),
                    getString(R.string.select_box_to_remove),
                    ToastDisplayFn.INFO_MSG).displayToastShort();
        }
    }

    /**
     * After a confirmation dialog, deletes the current container. The request carries the
     * container's own batch number and document id rather than this fragment's batch and process
     * fields, and its id alone in con_numbers. On success the page is removed, the same index is
     * re-selected, the tab strip is scrolled to it and the waiting-box cache is cleared.
     */
    private void removeContainer() {
        if(containerListDetailsArrayList.isEmpty()){
            new ToastDisplayFn(getActivity(),
                    getString(R.string.no_container_to_remove),
                    ToastDisplayFn.INFO_MSG).displayToastShort();
        }else{

            ShowDialog showDialog = new ShowDialog(getContext(), getString(R.string.con_del_warning), ToastDisplayFn.WARNING_MSG);
            Dialog warnDelContainerDialog = showDialog.getTwoBtnDialog(R.string.del_con_title,R.string.no,R.string.yes);
            Button cancel_btn = warnDelContainerDialog.findViewById(R.id.dialogCloseBtn);
            Button confirm_btn = warnDelContainerDialog.findViewById(R.id.dialogConfirmBtn);
            warnDelContainerDialog.show();

            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    warnDelContainerDialog.dismiss();
                }
            });

            confirm_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    warnDelContainerDialog.dismiss();

                    JSONObject input = FormatValue.getStandardJson(getContext());
                    try {
                        input.put("action", "delete_container");
                        input.put("batch_id", containerListDetailsArrayList.get(fragmentContainerListBinding.containerViewpager2.getCurrentItem()).getBatchNo());
                        input.put("process_id", containerListDetailsArrayList.get(fragmentContainerListBinding.containerViewpager2.getCurrentItem()).getDocumentId());
                        input.put("buyer_supplier_status", buyerSupplierStatus);
                        input.put("document_type", documentType);
                        JSONArray con_ids = new JSONArray();
                        con_ids.put(containerListDetailsArrayList.get(fragmentContainerListBinding.containerViewpager2.getCurrentItem()).getId());
                        input.put("con_numbers", con_ids);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), input, new ConnectionRequest.OnGetReplyFromServer() {
                        @Override
                        public void onSuccessFn(JSONObject object) {
                            try {
                                boolean msgType = object.getBoolean("message_type");
                                if (msgType) {
                                    // The index is saved before removal so the same position can
                                    // be selected and scrolled to afterwards.
                                    int tabposition = fragmentContainerListBinding.containerViewpager2.getCurrentItem();
                                    adapterContainerDynamic.removeFragment(fragmentContainerListBinding.containerViewpager2.getCurrentItem());
                                    fragmentContainerListBinding.containerViewpager2.setCurrentItem(tabposition);
                                    fragmentContainerListBinding.containerTablayout.setSmoothScrollingEnabled(true);
                                    if (!boxWaitingToLoads.isEmpty()) {
                                        // The cache is cleared after a deletion, so the next
                                        // ensureBoxesToLoad fetches the server's current view of
                                        // unloaded boxes.
                                        boxWaitingToLoads.clear();
                                    }
                                    // The tab strip scroll is deferred by 100 ms instead of
                                    // running right after removeFragment and setCurrentItem. The
                                    // Handler is bound to the looper of the thread running this
                                    // callback.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            fragmentContainerListBinding.containerTablayout.setScrollPosition(tabposition,0.0F,true);
                                        }
                                    }, 100);
                                    // When the deletion leaves the container list empty, the
                                    // no-container warning is shown.
                                    if(containerListDetailsArrayList.isEmpty()){
                                        fragmentContainerListBinding.noContainerListWarning.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (object.has("relogin")) {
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
            });
        }
    }

    /**
     * Gives a RecyclerView vertical dividers and a vertical linear layout, and returns the same
     * view so a call can be chained.
     */
    private RecyclerView decorateRecyclerView(RecyclerView recyclerView){
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return  recyclerView;
    }

}
