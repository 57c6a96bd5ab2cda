/*
 * Shows one contact's product catalog as a paged list, lets the user tick products with a quantity
 * and note, and sends the ticked set to the server either as a new draft or as a new inquiry.
 * fetchProducts resets paging and loads the first page, and the scroll listener loads each further
 * page through getMoreData, which drops any response that arrives after a reset. The row list and
 * the selection list are shared by the adapter callbacks and the send paths, and fetchProducts
 * clears both, so ticks do not survive a reload. Saving a draft first asks whether a draft already
 * exists, and sending an inquiry first asks whether one is pending. The product detail sheet
 * records the tapped row, which the image click handler then uses to fill the full-size pager.
 * Keyword search works only after the host passes the search menu item to setupSearchMenuItem;
 * until then every fetch is sent without a keyword.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Adapters.AdapterContactCatalog;
import com.lantevio.ezinq.Data.Adapters.AdapterViewPager;
import com.lantevio.ezinq.Data.Objects.BuyerInquirySentMessage;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.DraftDetail;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.GalleryImage;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.ViewPagerImageItem;
import com.lantevio.ezinq.Interface.ProductColumns;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.DraftSingleActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener so that the main image and gallery thumbnails in the
 * detail sheet open the full-size image pager.
 */
public class ContactDetailCatalogFragment extends Fragment implements View.OnClickListener{
    private static final String ARG_CONTACT_ID = "contact_id";
    private static final String ARG_COMPANY = "company";
    /**
     * Step used by the plus and minus buttons in the quantity dialog: "25" becomes "35.0" on plus,
     * and "5" becomes "0.0" on minus because the result is clamped at zero.
     */
    private static final int ADD_SUBTRACT_QTY = 10;
    /**
     * Sent unchanged as to_limit with every page request, while from_limit moves forward by the
     * number of rows each page actually returned.
     */
    private static final int CONTACT_CATALOG_TO_LIMIT = 30;
    /**
     * Backing list of the adapter, with one DraftDetail per product starting at qty 0 and an empty
     * note. While a page request runs, it may end in a single null entry that marks the loading
     * footer row.
     */
    public List<DraftDetail> contactProductListForDraft;
    /**
     * Replaced by a new adapter on every successful first page in fetchProducts, and null until
     * the first page arrives.
     */
    public AdapterContactCatalog adapterContactCatalog;
    private AdapterViewPager adapterViewPager;
    private RecyclerView contactProductRecyclerView;
    /**
     * Gate for the scroll listener. It is true while a first page or further page is in flight,
     * and it stays true after a page returns zero rows so that no more pages are requested.
     */
    private boolean isLoading = false;
    /**
     * Offset of the next page. fetchProducts sets it to 0, and each page adds its num_of_rows:
     * pages of 30, 30 and 12 rows give offsets 0, 30, 60 and then 72.
     */
    private int contactCatalogFromLimit = 0;
    /**
     * Bumped by every fetchProducts call. getMoreData captures the value so that a page answering
     * an older load is ignored instead of being appended to the fresh list.
     */
    private int catalogLoadGeneration = 0;
    private int contactId;
    private String contactCompany;
    /**
     * Ticked rows sent by saveNewDraft and sendNewInquiry. Each entry is a separate DraftDetail
     * built when its box is ticked, and it is found for removal or update by equals against the
     * row, so those steps rely on how DraftDetail defines equality.
     */
    private List<DraftDetail> selectedItems;
    private View rootView;
    /**
     * Helper that saveNewDraftToServer asks for a fresh transparent loader on each call.
     * checkSentInquiries and sendNewInquiry use local dialogs of the same name instead.
     */
    private ShowDialog loadDialog;
    private Dialog transparentLoader;
    /**
     * Overlay shown during the first-page fetch and the draft check, and hidden in both their
     * success and error paths.
     */
    private ConstraintLayout progressTransparentWrapper;
    private SearchView searchView;
    private LayoutInflater layoutInflater;
    private Dialog displayProductDetailDialog;
    private View productDetailDialogContent;
    private ViewPager2 viewPager2;
    private LinearLayout dialogScrollViewInnerWrapper;
    /**
     * Five thumbnail slots in the detail sheet. showProductDetail fills at most this many gallery
     * images, in order.
     */
    private final int[] galleryImgIds = {R.id.dialog_product_detail_gallery_img_one, R.id.dialog_product_detail_gallery_img_two, R.id.dialog_product_detail_gallery_img_three, R.id.dialog_product_detail_gallery_img_four, R.id.dialog_product_detail_gallery_img_five};
    /**
     * Rebuilt on each image click from the product at currentClickedPosition.
     */
    private ArrayList<ViewPagerImageItem> viewPagerImageItemArrayList;
    /**
     * Set by showProductDetail and read by onClick, so the pager shows the images of the product
     * whose sheet is open.
     */
    private int currentClickedPosition = 0; //this is the position of the clicked item -> mostly used to fetch the product

    /**
     * When DraftSingleActivity returns, whatever its result, the catalog reloads from the first
     * page, which also clears all ticks.
     */
    private final ActivityResultLauncher<Intent> draftActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                fetchProducts();
            });
    /**
     * Packs the contact id and company name into the arguments bundle, which onCreate reads back.
     */
    public static ContactDetailCatalogFragment newInstance(int contact_id, String company) {
        ContactDetailCatalogFragment contactDetailCatalogFragment = new ContactDetailCatalogFragment();
        Bundle args = new Bundle();

        args.putInt(ARG_CONTACT_ID, contact_id);
        args.putString(ARG_COMPANY, company);
        contactDetailCatalogFragment.setArguments(args);
        return contactDetailCatalogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments contactId stays 0, and that 0 is what every request sends as the
        // contact.
        if (getArguments() != null) {
            contactId = getArguments().getInt(ARG_CONTACT_ID);
            contactCompany = getArguments().getString(ARG_COMPANY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_contact_detail_catalog, container, false);
        // A tapped tab is selected before its page exists, so the host rebuilds its menu (and wires
        // the search to this page) once the page is here.
        setHasOptionsMenu(true);
        // Kept for showProductDetail, which inflates a new detail sheet each time a row is tapped.
        layoutInflater = LayoutInflater.from(getActivity());
        contactProductRecyclerView = decorateRecyclerView(rootView.findViewById(R.id.recyclercontactcatalog));
        // Must run before fetchProducts, which clears the two lists and shows the overlay that
        // initViews creates or looks up.
        initViews();
        fetchProducts();
        // The listener is attached after the first fetch has set isLoading, so scrolling cannot
        // request a second page before the first one is in.
        handleOnScroll(contactProductRecyclerView);
        return rootView;
    }

    //----------------------------------------------- INIT VIEWS --------------------------------------------------//
    private void initViews() {

        // The loader kept here is reused by saveNewDraftToServer.
        loadDialog = new ShowDialog(getActivity());
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        progressTransparentWrapper = rootView.findViewById(R.id.progress_transparent_wrapper);
        contactProductListForDraft = new ArrayList<>();
        selectedItems = new ArrayList<>();
    }

    /**
     * Public entry for saving the ticks as a draft. With nothing ticked it only shows a warning
     * toast and sends no request.
     */
    public void performSaveDraft() {
        if(selectedItems.isEmpty()) new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
        else
            checkExistingDraftBeforeSave();
    }
    /**
     * Asks the server whether this contact already has a draft. The answer decides whether the
     * user is offered the existing draft or the new one is saved straight away.
     */
    private void checkExistingDraftBeforeSave() {
        JSONObject json = FormatValue.getStandardJson(getActivity());
        try {
            json.put("action", "check_draft");
            // The draft check sends the contact under user_id, while the draft and inquiry
            // payloads send it under id.
            json.put("user_id", contactId);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        progressTransparentWrapper.setVisibility(View.VISIBLE);
        JsonObjectRequest checkDraftRequest = new JsonObjectRequest(
                Request.Method.POST,
                ConnectionRequest.GENERAL_REQS,
                json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressTransparentWrapper.setVisibility(View.GONE);
                boolean messageType;
                try {
                    // A response without message_type makes getBoolean throw, and that exception
                    // is rethrown unchecked.
                    messageType = response.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // True means a draft already exists. The left button saves a new draft anyway, and
                // the right button opens the existing one; false saves a new draft without asking.
                if(messageType) {
                    Dialog duplicateDraftDialog = new ShowDialog(getActivity(), getString(R.string.existing_draft_warning), ShowDialog.INFO)
                            .getTwoActionBtnDialog(
                                    R.string.existing_draft_title,
                                    R.string.confirm_new_draft_btn_text,
                                    R.drawable.ic_square_plus_black_light_24,
                                    R.string.confirm_view_draft_btn_text,
                                    R.drawable.ic_check_18
                            );
                    Button saveNewDraftBtn = duplicateDraftDialog.findViewById(R.id.leftActionBtn);
                    Button showExistingDraftBtn = duplicateDraftDialog.findViewById(R.id.rightActionBtn);
                    duplicateDraftDialog.show();
                    showExistingDraftBtn.setOnClickListener(v -> {
                        int draftId;
                        try {
                            // draft_id is read from the captured response only when the user
                            // chooses to view the existing draft.
                            draftId = response.getInt("draft_id");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        duplicateDraftDialog.dismiss();
                        Intent intent = new Intent(getActivity(), DraftSingleActivity.class);
                        intent.putExtra(ARG_CONTACT_ID, contactId);
                        intent.putExtra("draft_id", draftId);
                        // Launched through the result launcher so that coming back reloads the
                        // catalog.
                        draftActivityResultLauncher.launch(intent);
                    });
                    saveNewDraftBtn.setOnClickListener(v -> {
                        duplicateDraftDialog.dismiss();
                        try {
                            saveNewDraft();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    });
                }
                else {
                    try {
                        saveNewDraft();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressTransparentWrapper.setVisibility(View.GONE);
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
        RequestSingleton.getInstance(getActivity()).addToRequest(checkDraftRequest);

    }

    /**
     * Public entry for sending an inquiry. It always checks for pending inquiries first, and
     * sendNewInquiry runs only after that check.
     */
    public void performCheckSentInquiries() {
        checkSentInquiries();
    }

    /**
     * Builds one JSON object per ticked item, holding the product id, a fixed targetprice of 0.0,
     * the amount and the note. The array goes under draft_json with the contact under id; for
     * example, two ticked products give a draft_json of two objects. With nothing ticked it shows
     * the warning toast instead.
     */
    private void saveNewDraft() throws JSONException {
        JSONArray myJson = new JSONArray();

        if(!selectedItems.isEmpty()) {
            for(int i = 0; i < selectedItems.size(); i++) {
                JSONObject individualJson = new JSONObject();
                int id = selectedItems.get(i).getProduct().getpId();
                double amount = selectedItems.get(i).getQty();
                String note = selectedItems.get(i).getNote();

                individualJson.put("id", id);
                individualJson.put("targetprice", 0.0);
                individualJson.put("amount", amount);
                individualJson.put("note", note);
                myJson.put(individualJson);
            }

            JSONObject json = FormatValue.getStandardJson(getActivity());
            json.put("action", "new_draft_with_items");
            json.put("id", contactId);
            json.put("draft_json", myJson);
            saveNewDraftToServer(json);
        }
        else {
            new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
        }
    }

    /**
     * Asks the server about pending inquiries for this contact. Code 1 sends at once, code 2 asks
     * for confirmation first, and a false message_type shows the limit warning without sending. A
     * true message_type with any other code only closes the loader.
     */
    private void checkSentInquiries() {
        JSONObject checkInquiryJson = FormatValue.getStandardJson(getActivity());
        try {
            checkInquiryJson.put("action", "single_inquiry_check");
            checkInquiryJson.put("id", contactId);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // A local loader is created for this request, separate from the field of the same name.
        Dialog loadDialog = new ShowDialog(getActivity()).getTransparentLoadingDialog();
        loadDialog.show();
        JsonObjectRequest checkInquiryRequest = new JsonObjectRequest(
                Request.Method.POST,
                ConnectionRequest.GENERAL_REQS,
                checkInquiryJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loadDialog.dismiss();
                boolean messageType;
                try {
                    messageType = response.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if(messageType) {
                    final int code;
                    try {
                        code = response.getInt("code");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    if(code == 1) { //user has no pending inquiry
                        try {
                            sendNewInquiry();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    else if(code == 2) { //user has pending inquiry - ask the user if they still wish to proceed
                        ShowDialog showDialog = new ShowDialog(getActivity(), getString(R.string.existing_inquiry_expl), ShowDialog.WARNING);

                        // The close button drops the request. The confirm button dismisses the
                        // dialog and sends the inquiry with the current ticks.
                        Dialog dialog = showDialog.getTwoBtnDialog(R.string.existing_inquiry_title, R.string.close, R.string.yes);
                        Button closeBtn = dialog.findViewById(R.id.dialogCloseBtn);
                        Button confirmBtn = dialog.findViewById(R.id.dialogConfirmBtn);

                        dialog.show();
                        closeBtn.setOnClickListener(v -> dialog.dismiss());
                        confirmBtn.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            try {
                                sendNewInquiry();
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        });
                    }
                }
                else {
                    ShowDialog showDialog = new ShowDialog(getActivity(), getString(R.string.inquiry_more_than_3_warning_with_advice), ShowDialog.WARNING);
                    // Single-button warning; dismissing it ends the flow without any request.
                    Dialog maxInqReachDialog = showDialog.getDialog(getString(R.string.existing_inquiry_title));
                    Button dialogOKBtn = maxInqReachDialog.findViewById(R.id.dialogOk);
                    maxInqReachDialog.show();
                    dialogOKBtn.setOnClickListener(v -> maxInqReachDialog.dismiss());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadDialog.dismiss();
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        }
        );

        // Volley timeout of 10 s with one retry. With a backoff multiplier of 1 the timeout
        // doubles, so the retry waits up to 20 s.
        checkInquiryRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
        RequestSingleton.getInstance(getActivity()).addToRequest(checkInquiryRequest);
    }

    /**
     * Sends the ticked items as a new inquiry, using the same item payload as a draft but under
     * myjson and with action create_workbench_from_buyer_catalog. On success a server-derived
     * message is shown, and its OK button reloads the catalog. On failure the user is sent to log
     * in again when the response has relogin, and otherwise sees a server-derived failure toast.
     */
    public void sendNewInquiry() throws JSONException {
        JSONArray myJson = new JSONArray();
        if(!selectedItems.isEmpty()) {
            for(int i = 0; i < selectedItems.size(); i++) {
                JSONObject individualJson = new JSONObject();
                int id = selectedItems.get(i).getProduct().getpId();
                double amount = selectedItems.get(i).getQty();
                String note = selectedItems.get(i).getNote();

                individualJson.put("id", id);
                individualJson.put("targetprice", 0.0);
                individualJson.put("amount", amount);
                individualJson.put("note", note);
                myJson.put(individualJson);
            }
            JSONObject json = FormatValue.getStandardJson(getActivity());
            json.put("action", "create_workbench_from_buyer_catalog");
            json.put("id", contactId);
            json.put("myjson", myJson);
            Dialog loadDialog = new ShowDialog(getActivity()).getTransparentLoadingDialog();
            loadDialog.show();
            JsonObjectRequest saveInquiryRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    ConnectionRequest.GENERAL_REQS,
                    json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    loadDialog.dismiss();
                    boolean messageType;
                    try {
                        messageType = response.getBoolean("message_type");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    if (messageType) {
                        String inquirySuccessMessage = BuyerInquirySentMessage.success(getActivity(), response);

                        Dialog inquirySentSuccessDialog = new ShowDialog(getActivity(), inquirySuccessMessage, ShowDialog.INFO)
                                .getDialog(getString(R.string.new_inq_success_title));
                        Button inquirySentSuccessDialogOKBtn = inquirySentSuccessDialog.findViewById(R.id.dialogOk);
                        // Back and outside taps do not close this dialog, so the user must press
                        // OK, which reloads the list and clears the ticks.
                        inquirySentSuccessDialog.setCancelable(false);
                        inquirySentSuccessDialog.show();
                        inquirySentSuccessDialogOKBtn.setOnClickListener(v -> {
                            inquirySentSuccessDialog.dismiss();
                            fetchProducts();
                        });
                    }
                    else {
                        if(response.has("relogin")) {
                            // A relogin key in a failed response takes precedence over the failure
                            // message.
                            ConnectionRequest.handleRelogin(getActivity());
                        }
                        else {
                            String inquiryFailureMessage = BuyerInquirySentMessage.failure(getActivity(), response);
                            new ToastDisplayFn(getActivity(), inquiryFailureMessage, ToastDisplayFn.WARNING_MSG)
                                    .displayToast();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loadDialog.dismiss();
                    new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
                }
            }
            );

            saveInquiryRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
            RequestSingleton.getInstance(getActivity()).addToRequest(saveInquiryRequest);
        }
        else {
            new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
        }
    }

    /**
     * Posts an already built draft payload. On success it offers to stay or to open the new draft;
     * staying keeps the current list and ticks as they are, while opening goes through the
     * launcher and so reloads on return.
     */
    public void saveNewDraftToServer(JSONObject json) {
        // Each call gets a fresh loader from the shared helper, so overlapping saves each dismiss
        // only their own loader.
        Dialog loadDialog = this.loadDialog.getTransparentLoadingDialog();
        loadDialog.show();
        JsonObjectRequest saveNewDraftRequest = new JsonObjectRequest(
                Request.Method.POST,
                ConnectionRequest.GENERAL_REQS,
                json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loadDialog.dismiss();
                boolean messageType;
                try {
                    messageType = response.getBoolean("message_type");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (messageType) {
                    final int draft_id;
                    try {
                        draft_id = response.getInt("draft_id");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    Dialog dialog = new ShowDialog(getActivity(), getString(R.string.draft_create_success), ShowDialog.SUCCESS)
                            .getTwoActionBtnDialog(
                                    R.string.success,
                                    R.string.stay_here_btn_text,
                                    R.drawable.ic_x_12,
                                    R.string.confirm_view_draft_btn_text,
                                    R.drawable.ic_check_18
                            );
                    Button stayHereBtn = dialog.findViewById(R.id.leftActionBtn);
                    Button openDraft = dialog.findViewById(R.id.rightActionBtn);
                    dialog.show();
                    stayHereBtn.setOnClickListener(v -> dialog.dismiss());
                    openDraft.setOnClickListener(v -> {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), DraftSingleActivity.class);
                        intent.putExtra(ARG_CONTACT_ID, contactId);
                        intent.putExtra("draft_id", draft_id);
                        draftActivityResultLauncher.launch(intent);
                    });
                }
                else {
                    if(response.has("relogin")) {
                        ConnectionRequest.handleRelogin(getActivity());
                    }
                    else {
                        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG)
                                .displayToast();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadDialog.dismiss();
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });

        saveNewDraftRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
        RequestSingleton.getInstance(getActivity()).addToRequest(saveNewDraftRequest);
    }

    /**
     * Requests the next page when the last fully visible row is the last entry of the list and no
     * load is running.
     */
    private void handleOnScroll(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == contactProductListForDraft.size() - 1) {
                        // Set before the footer is added and the request is made, so further
                        // scroll events in the meantime do nothing.
                        isLoading = true;
                        if(!contactProductListForDraft.isEmpty()) {
                            // Adds at most one null footer, because a trailing null already
                            // present is left as it is. getMoreData later removes it or turns its
                            // spinner into a reload button.
                            if(contactProductListForDraft.get(contactProductListForDraft.size() - 1) != null) {
                                contactProductListForDraft.add(null);
                                adapterContactCatalog.notifyItemInserted(contactProductListForDraft.size() - 1);
                            }
                        }
                        getMoreData();
                    }
                }
            }
        });
    }

    /**
     * Reloads the catalog from offset 0 with the current search text. It invalidates any page
     * still in flight, clears the rows and ticks, and on success builds a new adapter wired to the
     * tick, quantity, note and detail callbacks.
     */
    public void fetchProducts() {
        String keyword = null;
        if(searchView != null) {
            keyword = searchView.getQuery().toString().trim();
            // An empty query becomes null, and putting a null value into an org.json JSONObject
            // removes the key, so no keyword is sent at all.
            if(keyword.isEmpty()) keyword = null;
        }
        isLoading = true;
        // Any getMoreData response captured under the old value is now discarded.
        catalogLoadGeneration++;
        contactCatalogFromLimit = 0;
        // Ticks are cleared along with the rows; the selected flags on the old Product objects go
        // away with the old list.
        selectedItems.clear();
        if(!contactProductListForDraft.isEmpty()) {
            contactProductListForDraft.clear();
            // The list can only be non-empty after an adapter was built, so the adapter is present
            // here.
            adapterContactCatalog.notifyDataSetChanged();
        }
        JSONObject json = FormatValue.getStandardJson(getActivity());
        try {
            json.put("action", "fetch_contact_details");
            json.put("from_limit", contactCatalogFromLimit);
            json.put("to_limit", CONTACT_CATALOG_TO_LIMIT);
            json.put("keyword", keyword);
            json.put("contact_user_id", contactId);
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still sent with whatever fields were
            // set.
            e.printStackTrace();
        }
        progressTransparentWrapper.setVisibility(View.VISIBLE);

        // Captured for the callback, where it chooses between the empty-catalog message and the
        // no-match message.
        String finalKeyword = keyword;
        JsonObjectRequest fetchContactDetailsRequest = new JsonObjectRequest(
                Request.Method.POST,
                ConnectionRequest.GENERAL_REQS,
                json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    boolean messageType = response.getBoolean("message_type");
                    int num_of_rows = response.getInt("num_of_rows");
                    if(messageType) {
                        if(num_of_rows > 0) {
                            // Moves the offset past this page; for example, 30 rows set it from 0
                            // to 30 for the first getMoreData call.
                            contactCatalogFromLimit += num_of_rows;
                            JSONArray jsonArray = response.getJSONArray("product_data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject productDetailsJson = jsonArray.getJSONObject(i);
                                Product product = new Product().getDetailedProduct(productDetailsJson);
                                int proId = product.getpId();
                                double qty = 0;
                                String note = "";
                                contactProductListForDraft.add(new DraftDetail(product, proId, note, qty, 0));
                            }
                            // A new adapter replaces any earlier one on each first page, so the
                            // callbacks always refer to the current list.
                            adapterContactCatalog = new AdapterContactCatalog(getActivity(), contactProductListForDraft,
                                    new AdapterContactCatalog.OnClickContactCatalogProduct() {
                                        @Override
                                        public void onClickContactCatalogProductFn(View view, int productPositionInList) {
                                            showProductDetail(productPositionInList);
                                        }
                                    },
                                    new AdapterContactCatalog.OnClickContactCatalogCheckBox() {
                                        @Override
                                        public void onClickContactCatalogCheckBoxFn(View view, int productPositionInList, CheckBox catalogCheckboxCheck, TextView catalogProductNote, TextView catalogProductQty) {
                                            Product product = contactProductListForDraft.get(productPositionInList).getProduct();
                                            if (catalogCheckboxCheck.isChecked()) {
                                                product.setSelected(true);
                                                String note = catalogProductNote.getText().toString().trim();
                                                String qty = catalogProductQty.getText().toString().trim();
                                                // An empty quantity is turned into "0" because
                                                // Double.parseDouble throws on an empty string; "12"
                                                // parses to 12.0.
                                                qty = qty.equals("") || qty.equals("0") ? "0" : qty;

                                                double convertedQty = Double.parseDouble(qty);
                                                contactProductListForDraft.get(productPositionInList).setNote(note);
                                                contactProductListForDraft.get(productPositionInList).setQty(convertedQty);


                                                // A copy, not the row itself, is stored. Later
                                                // quantity or note edits reach it only through the
                                                // equals loops in the two dialogs below.
                                                selectedItems.add(new DraftDetail(product, product.getpId(), note, convertedQty, 0));
                                            } else {
                                                product.setSelected(false);
                                                selectedItems.remove(contactProductListForDraft.get(productPositionInList));
                                            }
                                            catalogCheckboxCheck.setChecked(product.isSelected());

                                        }
                                    },
                                    new AdapterContactCatalog.OnContactCatalogQtyClick() {
                                        @Override
                                        public void onContactCatalogQtyClickFn(View v, int productPositionInList, TextView catalogProductQtyValue) {
                                            String qty = catalogProductQtyValue.getText().toString();
                                            ShowDialog showDialog = new ShowDialog(getActivity());

                                            Dialog dialog = showDialog.getQuantityDialog(R.string.qty_long, qty);
                                            Button dialogCancelQtyBtn = dialog.findViewById(R.id.dialogCancelQtyBtn);
                                            Button dialogConfirmQtyBtn = dialog.findViewById(R.id.dialogConfirmQtyBtn);

                                            EditText dialogQtyEntry = dialog.findViewById(R.id.dialog_qty_entry);
                                            ImageView dialogAddQtyBtn = dialog.findViewById(R.id.dialog_qty_plus);
                                            ImageView dialogSubtractQtyBtn = dialog.findViewById(R.id.dialog_qty_minus);

                                            dialogAddQtyBtn.setOnClickListener(v1 -> {
                                                String eachAmount = dialogQtyEntry.getText().toString().isEmpty() ? "0" : dialogQtyEntry.getText().toString();
                                                double convertedAmount = Double.parseDouble(eachAmount);
                                                double finalAmount = convertedAmount + ADD_SUBTRACT_QTY;
                                                dialogQtyEntry.setText(String.valueOf(finalAmount));
                                            });

                                            dialogSubtractQtyBtn.setOnClickListener(v1 -> {
                                                String eachAmount = dialogQtyEntry.getText().toString().isEmpty() ? "0" : dialogQtyEntry.getText().toString();
                                                double convertedAmount = Double.parseDouble(eachAmount);
                                                double interimAmount = convertedAmount - ADD_SUBTRACT_QTY;
                                                // Minus never goes below zero: "7" minus 10 gives
                                                // -3, which is clamped to 0.0.
                                                double finalAmount = Math.max(0, interimAmount);
                                                dialogQtyEntry.setText(String.valueOf(finalAmount));
                                            });

                                            dialog.show();

                                            dialogCancelQtyBtn.setOnClickListener(v1 -> dialog.dismiss());

                                            dialogConfirmQtyBtn.setOnClickListener(v1 -> {
                                                String amount = dialogQtyEntry.getText().toString().trim();
                                                if(!amount.isEmpty()) {
                                                    // Only text that FormatValue.isNumeric accepts
                                                    // reaches parseDouble below.
                                                    if (FormatValue.isNumeric(amount)) {
                                                        catalogProductQtyValue.setText(amount);
                                                        double convertedAmount = Double.parseDouble(amount);
                                                        contactProductListForDraft.get(productPositionInList).setQty(convertedAmount);
                                                        // A ticked row also updates its copy in
                                                        // selectedItems, so the next draft or inquiry sends
                                                        // the new quantity.
                                                        if(contactProductListForDraft.get(productPositionInList).getProduct().isSelected()) {
                                                            for(int i = 0; i < selectedItems.size(); i++) {
                                                                if(selectedItems.get(i).equals(contactProductListForDraft.get(productPositionInList))) {
                                                                    selectedItems.get(i).setQty(convertedAmount);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                dialog.dismiss();
                                            });

                                        }
                                    },
                                    new AdapterContactCatalog.OnContactCatalogNoteClick() {
                                        @Override
                                        public void onContactCatalogNoteClickFn(View view, int productPositionInList, TextView catalogProductNoteReview) {
                                            String note = catalogProductNoteReview.getText().toString();
                                            ShowDialog showDialog = new ShowDialog(getActivity());

                                            Dialog dialog = showDialog.getTextEntryDialogWithValue(R.string.update_note, note);
                                            Button dialogCancelEntryBtn = dialog.findViewById(R.id.dialogCancelStringEntryBtn);
                                            Button dialogConfirmEntryBtn = dialog.findViewById(R.id.dialogConfirmStringEntryBtn);

                                            EditText dialogTextEntry = dialog.findViewById(R.id.dialog_string_entry);
                                            dialog.show();

                                            dialogCancelEntryBtn.setOnClickListener(v1 -> dialog.dismiss());

                                            dialogConfirmEntryBtn.setOnClickListener(v1 -> {
                                                String dialogEntry = dialogTextEntry.getText().toString().trim();
                                                catalogProductNoteReview.setText(dialogEntry);
                                                contactProductListForDraft.get(productPositionInList).setNote(dialogEntry);
                                                if(contactProductListForDraft.get(productPositionInList).getProduct().isSelected()) {
                                                    for(int i = 0; i < selectedItems.size(); i++) {
                                                        if(selectedItems.get(i).equals(contactProductListForDraft.get(productPositionInList))) {
                                                            selectedItems.get(i).setNote(dialogEntry);
                                                        }
                                                    }
                                                }
                                                dialog.dismiss();
                                            });

                                        }
                                    });
                            contactProductRecyclerView.setAdapter(adapterContactCatalog);
                            // Paging is re-enabled only once the first page is in the adapter.
                            isLoading = false;
                        }
                        else {
                            // With zero rows on the first page, paging stays off until the next
                            // fetchProducts.
                            isLoading = true;
                            progressTransparentWrapper.setVisibility(View.GONE);
                            String toastMessage = finalKeyword == null ? getString(R.string.contact_no_product) : getString(R.string.no_product_match_criteria);
                            new ToastDisplayFn(getActivity(), toastMessage, ToastDisplayFn.INFO_MSG).displayToastShort();
                        }
                    }
                    else {
                        if(response.has("relogin")) {
                            // A relogin key in a failed response takes precedence over showing the
                            // reload button.
                            ConnectionRequest.handleRelogin(getActivity());
                        }
                        else {
                            progressTransparentWrapper.setVisibility(View.GONE);
                            // Shows the reload button in the fragment layout. Tapping it hides the
                            // button and reloads from the first page.
                            View reloadImgBtnWrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                            ImageButton reloadImgBtn = reloadImgBtnWrapper.findViewById(R.id.reload_imgbtn);
                            reloadImgBtnWrapper.setVisibility(View.VISIBLE);
                            reloadImgBtn.setOnClickListener(v -> {
                                reloadImgBtnWrapper.setVisibility(View.GONE);
                                fetchProducts();
                            });
                        }
                    }
                }
                catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressTransparentWrapper.setVisibility(View.GONE);
                        View reloadImgBtnWrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                        ImageButton reloadImgBtn = reloadImgBtnWrapper.findViewById(R.id.reload_imgbtn);
                        reloadImgBtnWrapper.setVisibility(View.VISIBLE);
                        reloadImgBtn.setOnClickListener(v -> {
                            reloadImgBtnWrapper.setVisibility(View.GONE);
                            fetchProducts();
                        });

                        // After the reload button is shown, the error is also passed to the shared
                        // connection handler.
                        ConnectionRequest.onErrorResponse(error, getActivity());
                    }
                }
        ) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        RequestSingleton.getInstance(getActivity()).addToRequest(fetchContactDetailsRequest);
    }

    /**
     * Requests the next page at the current offset with the current search text. On success it
     * appends the rows in place of the null footer. Zero rows stop paging, and a failure shows a
     * reload button in the footer that retries the same offset.
     */
    private void getMoreData() {
        String keyword = null;
        if(searchView != null) {
            keyword = searchView.getQuery().toString().trim();
            if(keyword.isEmpty()) keyword = null;
        }

        JSONObject json = FormatValue.getStandardJson(getActivity());
        try {
            json.put("action", "fetch_contact_details");
            json.put("from_limit", contactCatalogFromLimit);
            json.put("to_limit", CONTACT_CATALOG_TO_LIMIT);
            json.put("keyword", keyword);
            json.put("contact_user_id", contactId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Compared in the response; if fetchProducts has run since this request was sent, the
        // response is ignored.
        final int requestGeneration = catalogLoadGeneration;
        JsonObjectRequest fetchMoreContactDetailsRequest = new JsonObjectRequest(
                Request.Method.POST,
                ConnectionRequest.GENERAL_REQS,
                json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (requestGeneration != catalogLoadGeneration) return;
                // Removes the footer before anything is appended, so the new rows follow the last
                // real product.
                if (contactProductListForDraft.get(contactProductListForDraft.size() - 1) == null) {
                    contactProductListForDraft.remove(contactProductListForDraft.size() - 1);
                }
                try {
                    boolean messageType = response.getBoolean("message_type");
                    if(messageType) {
                        int num_of_rows = response.getInt("num_of_rows");

                        if(num_of_rows > 0) {
                            contactCatalogFromLimit += num_of_rows;
                            JSONArray jsonArray = response.getJSONArray("product_data");
                            for(int i = 0; i < jsonArray.length(); i++){
                                JSONObject productDetailsJsonObject = jsonArray.getJSONObject(i);
                                Product product = new Product().getDetailedProduct(productDetailsJsonObject);
                                int proId = product.getpId();
                                double qty = 0;
                                String note = "";
                                contactProductListForDraft.add(new DraftDetail(product, proId, note, qty, 0));
                            }
                            // The footer's removal and the new rows reach the adapter together
                            // through this full refresh.
                            adapterContactCatalog.notifyDataSetChanged();
                            isLoading = false;
                        }
                        // In case there are no more data...
                        else {
                            // The footer was already removed from the list, so its old index
                            // equals the new size: with 72 products and the footer at index 72,
                            // this notifies removal of item 72.
                            adapterContactCatalog.notifyItemRemoved(contactProductListForDraft.size()); //remove the progress bar
                            isLoading = true; //no more to load
                        }
                    }
                    else {
                        if(response.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        }
                        else {
                            // Puts the null footer back, since it was removed above, so that its
                            // views can switch from a spinner to a reload button.
                            if(contactProductListForDraft.get(contactProductListForDraft.size() - 1) != null) {
                                adapterContactCatalog.notifyItemRemoved(contactProductListForDraft.size() - 1);
                                contactProductListForDraft.add(null);
                                adapterContactCatalog.notifyItemInserted(contactProductListForDraft.size() - 1);
                            }

                            // The footer's views are looked up through the activity, and
                            // findViewById returns the first matching view in that hierarchy.
                            ImageButton reloadBtnListItem = getActivity().findViewById(R.id.reloadBtnListItem);
                            ProgressBar progressCircularListItem = getActivity().findViewById(R.id.progress_circular_list_item);
                            progressCircularListItem.setVisibility(View.GONE);
                            reloadBtnListItem.setVisibility(View.VISIBLE);

                            reloadBtnListItem.setOnClickListener(v -> {
                                reloadBtnListItem.setVisibility(View.GONE);
                                progressCircularListItem.setVisibility(View.VISIBLE);
                                // The offset did not move on failure, so the retry asks for the
                                // same page again.
                                isLoading = false;
                                getMoreData();
                            });
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the footer was never removed, so its own spinner is swapped
                // for the reload button.
                ImageButton reloadBtnListItem = getActivity().findViewById(R.id.reloadBtnListItem);
                ProgressBar progressCircularListItem = getActivity().findViewById(R.id.progress_circular_list_item);
                progressCircularListItem.setVisibility(View.GONE);
                reloadBtnListItem.setVisibility(View.VISIBLE);

                reloadBtnListItem.setOnClickListener(v -> {
                    reloadBtnListItem.setVisibility(View.GONE);
                    progressCircularListItem.setVisibility(View.VISIBLE);
                    isLoading = false;
                    getMoreData();
                });
            }
        }
        ) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        RequestSingleton.getInstance(getActivity()).addToRequest(fetchMoreContactDetailsRequest);

    }

    /**
     * Opens a bottom sheet for the tapped row. It inflates a fresh content view each time, loads
     * the main image and up to five gallery thumbnails, using a placeholder drawable for empty
     * paths, and adds a title and value text pair for each non-null product column.
     */
    private void showProductDetail(int productPositionInList) {
        // Kept for onClick, which builds the full-size pager for this same product.
        currentClickedPosition = productPositionInList;
        Product fDetailedProduct = contactProductListForDraft.get(productPositionInList).getProduct();
        String productName = fDetailedProduct.getProductModel().getValueAsString();

        productDetailDialogContent = layoutInflater.inflate(R.layout.bottomsheet_with_scrollview_with_imageview, null);
        // The pager belongs to the newly inflated sheet, so each sheet gets its own adapter on its
        // first image click.
        viewPager2 = productDetailDialogContent.findViewById(R.id.dialog_product_detail_viewpager);
        dialogScrollViewInnerWrapper = productDetailDialogContent.findViewById(R.id.scrollview_inner_wrapper_linear);

        String productMainImagePath = fDetailedProduct.getMainImagePath();
        ImageView mainImage = productDetailDialogContent.findViewById(R.id.dialog_product_detail_main_image_iv);
        mainImage.setOnClickListener(this);
        if(productMainImagePath.isEmpty()) {
            Glide.with(this).load(R.drawable.no_image).into(mainImage);
        }
        else {
            ImageLoadHelper.loadProductImage(this, productMainImagePath, mainImage);
        }


        // The cap matches the five slots in galleryImgIds: eight gallery images fill five
        // thumbnails, while three leave slots four and five as the layout defines them.
        for(int i = 0; i < Math.min(fDetailedProduct.getGalleryImageList().size(), 5); i++) {
            String productImagePath = fDetailedProduct.getGalleryImageList().get(i).getThumbPath();
            ImageView eachImage = productDetailDialogContent.findViewById(galleryImgIds[i]);
            eachImage.setOnClickListener(this);

            if(productImagePath.isEmpty()) {
                Glide.with(this).load(R.drawable.no_image).into(eachImage);
            }
            else {
                ImageLoadHelper.loadProductImage(this, productImagePath, eachImage);
            }
        }

        List<ProductColumns> productColumnList = Product.getProductColumnListFromProduct(fDetailedProduct);
        for(int i = 0; i < productColumnList.size(); i++) {
            ProductColumns productColumn = productColumnList.get(i);
            if(productColumn != null) {
                // Uses the column's translation when one exists, and its raw title otherwise.
                String title = productColumn.getTranslation() != null ? productColumn.getTranslation() : productColumn.getTitle();
                TextView productInfoTextViewTitle = FormatValue.getTitleTextView(getActivity());
                productInfoTextViewTitle.setText(title);
                dialogScrollViewInnerWrapper.addView(productInfoTextViewTitle);

                TextView productInfoTextViewValue = FormatValue.getContentTextView(getActivity());
                productInfoTextViewValue.setText(productColumn.getValueAsString());
                dialogScrollViewInnerWrapper.addView(productInfoTextViewValue);
            }
        }
        displayProductDetailDialog = ShowDialog.getAssignDialog(getActivity(), productName, productDetailDialogContent, 90);
        displayProductDetailDialog.show();
    }

    /**
     * Adds dividers, a LinearLayoutManager and a fixed size. The scroll listener casts the layout
     * manager to LinearLayoutManager, so it must stay that type.
     */
    private RecyclerView decorateRecyclerView(RecyclerView RecyclerViewVarName) {
        RecyclerViewVarName.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL)
        );
        RecyclerViewVarName.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerViewVarName.setHasFixedSize(true);
        return RecyclerViewVarName;
    }


    /**
     * Handles taps on the main image and on any thumbnail in the same way. It builds the list from
     * the main image path, when that path is non-empty, followed by every gallery image's full
     * path, with no cap of five. It shows the pager, or a toast when the list is empty.
     */
    @Override
    public void onClick(View v) {
        //thumbnail detectable images
        viewPagerImageItemArrayList = new ArrayList<>();
        Product fProductDetail = contactProductListForDraft.get(currentClickedPosition).getProduct();
        if(!fProductDetail.getMainImagePath().isEmpty()) viewPagerImageItemArrayList.add( //add main image if exists
                new ViewPagerImageItem(fProductDetail.getMainImagePath())
        );

        for(int i = 0; i < fProductDetail.getGalleryImageList().size(); i++) {
            viewPagerImageItemArrayList.add(
                    new ViewPagerImageItem(fProductDetail.getGalleryImageList().get(i).getPath())
            );
        }

        if(!viewPagerImageItemArrayList.isEmpty()) { //do not go on if galleries are empty
            // Only the first click in a given sheet creates the adapter; later clicks in that
            // sheet just notify the existing one.
            if (viewPager2.getAdapter() != null) {
                viewPager2.getAdapter().notifyDataSetChanged();
            } else {
                adapterViewPager = new AdapterViewPager(getActivity(), viewPagerImageItemArrayList, new AdapterViewPager.ImageViewAdapterOnClick() {
                    @Override
                    public void imageViewPagerOnClick(View v, int position) {
                        // Tapping an image in the pager hides the pager again, leaving the details
                        // visible.
                        viewPager2.setVisibility(View.GONE);
                    }
                });
                viewPager2.setAdapter(adapterViewPager);
            }

            // With clipping off and two offscreen pages kept, the neighbouring images stay drawn.
            viewPager2.setClipToPadding(false);
            viewPager2.setClipChildren(false);
            viewPager2.setOffscreenPageLimit(2);
            // Child 0 is ViewPager2's internal RecyclerView; turning off its overscroll removes
            // the edge glow.
            viewPager2.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            viewPager2.setVisibility(View.VISIBLE);
        }
        else new ToastDisplayFn(getActivity(), getString(R.string.no_image_to_show), ToastDisplayFn.WARNING_MSG).displayToast();
    }

    /**
     * Called by the host with its search menu item. From then on, fetchProducts and getMoreData
     * read the query from this SearchView. Submitting non-blank text reloads with that keyword,
     * and clearing the text reloads without one; typing alone does not fetch.
     */
    public void setupSearchMenuItem(MenuItem searchMenuItem) {
        searchView = (SearchView) searchMenuItem.getActionView();
        FormatValue.customizeToolbarSearchView(searchView);
        searchView.setQueryHint(getString(R.string.search_product));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                if (searchView != null) {
                    if (!newText.trim().isEmpty())
                        fetchProducts();
                }
                // Returning false lets the SearchView carry out its default submit handling as
                // well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // This fires whenever the text becomes blank, including when the search is
                // cleared, which restores the full catalog.
                if(newText.trim().isEmpty()) fetchProducts();
                return false;
            }
        });

    }

}
