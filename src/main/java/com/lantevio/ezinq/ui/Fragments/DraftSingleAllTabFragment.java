/*
 * Shows one draft's lines as a paged, editable list. fetchDraft loads the first page and builds
 * the adapter, the scroll listener pulls later pages through getMoreData, and the adapter
 * callbacks edit DraftDetail objects in draftDetailList and record them in changedItems. Every
 * action that leaves or reloads the list (back, search, catalog, send) first goes through
 * saveChanges, which posts the edited lines and only then runs the next step.
 * checkBoxSelectedItems holds the ticked lines that delete and sum work on, and draftFromLimit is
 * the server offset that both loaders share.
 */
package com.lantevio.ezinq.ui.Fragments;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.AdapterDraftDetails;
import com.lantevio.ezinq.Data.Adapters.AdapterViewPager;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.DraftDetail;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.KeyValueList;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.ProductDetailHelper;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Interface.ProductColumns;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.FragmentDraftSingleAllTabBinding;
import com.lantevio.ezinq.ui.Activities.DraftSingleActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lines of one draft (arguments contact_id and draft_id): edit qty, target price and note,
 * save, send the draft as an inquiry, delete lines or the whole draft, sum the ticked lines, and
 * open DraftSingleCatalogTabFragment to add products. Whatever changes the draft makes the screen
 * return result 50, so the files list reloads.
 */
public class DraftSingleAllTabFragment extends Fragment {
    /**
     * Sent as the tab field of every page request.
     */
    public static final String DRAFTSINGLE_ALL_TAB = "sel_draftsingle_all_btn";
    private static final int RESULT_DRAFT_CHANGED = 50;
    /**
     * Page size: each request asks for 30 lines starting at draftFromLimit, and a first page
     * shorter than this marks the list as fully loaded.
     */
    private static final int draftToLimit = 30;
    /**
     * The step that the plus and minus buttons of the quantity dialog add or subtract; minus never
     * goes below 0.
     */
    private static final int ADD_SUBTRACT_QTY = 10;
    /**
     * Offset of the next page: it grows by each page's num_of_rows and shrinks when ticked lines
     * are deleted.
     */
    private int draftFromLimit = 0;
    int contactId = 0, draftId = 0;
    /**
     * isLoading blocks the scroll listener while a request runs or once the last page has come.
     * searchViewShowAll is true after a submitted search, so clearing the text reloads everything
     * once.
     */
    boolean isLoading = false, searchViewShowAll = false;
    /**
     * Slots for up to five gallery thumbnails in the product detail sheet, indexed by gallery
     * position.
     */
    int[] galleryImgIds = {R.id.dialog_product_detail_gallery_img_one, R.id.dialog_product_detail_gallery_img_two,
            R.id.dialog_product_detail_gallery_img_three, R.id.dialog_product_detail_gallery_img_four,
            R.id.dialog_product_detail_gallery_img_five};
    FragmentDraftSingleAllTabBinding binding;
    View rootView;
    LayoutInflater layoutInflater;
    /**
     * A null entry at the end stands for the loading row; the scroll listener and showFooterReload
     * add it, and getMoreData removes it.
     */
    public List<DraftDetail> draftDetailList;
    /**
     * Holds the same DraftDetail references as draftDetailList, which removeAll in removeSelected
     * relies on.
     */
    List<DraftDetail> checkBoxSelectedItems;
    /**
     * Lines whose qty, target price or note were edited since the last save.
     */
    List<DraftDetail> changedItems;
    public AdapterDraftDetails adapterDraftDetails;
    private RecyclerView draftRecyclerView;
    private SearchView searchView;
    Dialog transparentLoader;
    View productDetailDialogContent;
    ViewPager2 viewPager2;
    AdapterViewPager adapterViewPager;
    /**
     * Created in onCreateView, but registered in onViewCreated against the view's lifecycle, so it
     * stops intercepting back once this view is destroyed.
     */
    private OnBackPressedCallback backPressedCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDraftSingleAllTabBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        layoutInflater = inflater;
        setHasOptionsMenu(true);
        // Missing arguments leave both ids at 0, and every request then sends those zeros as
        // draft_id and user_id or id.
        if (getArguments() != null) {
            contactId = getArguments().getInt("contact_id");
            draftId = getArguments().getInt("draft_id");
        }
        // DraftSingleActivity keeps this fragment in a static field, so every view starts from
        // fresh lists.
        draftDetailList = new ArrayList<>();
        checkBoxSelectedItems = new ArrayList<>();
        changedItems = new ArrayList<>();
        // One loader dialog is reused for every first-page load.
        transparentLoader = new ShowDialog(getActivity()).getTransparentLoadingDialog();

        draftRecyclerView = binding.recyclerdraftdetails;
        draftRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL));
        draftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        draftRecyclerView.setHasFixedSize(true);
        handleOnScroll(draftRecyclerView);

        // Unsaved edits are saved before the catalog opens, because the draft reloads on return.
        binding.draftSingleAllTabFab.setOnClickListener(v -> saveChanges(this::openCatalogTab));

        // Enabled from the start, so back is always routed here instead of to the activity's
        // default.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                FragmentManager fm = getParentFragmentManager();
                if (fm.getBackStackEntryCount() > 0) {
                    // The catalog tab is open: back returns to the draft.
                    fm.popBackStack();
                } else {
                    // Unsaved edits are saved first; the screen closes once the save succeeds.
                    saveChanges(() -> requireActivity().finish());
                }
            }
        };
        // fetchDraft runs before the view is returned; it shows the loader dialog and fills the
        // list when the reply arrives.
        fetchDraft();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    /**
     * Shown again after the catalog tab closes: the menu follows and the draft is reloaded with any
     * products added there.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show transactions do not re-create the view, so this is the only hook that sees
        // the return from the catalog.
        if (!hidden) {
            ((DraftSingleActivity) requireActivity()).changeFragments(this);
            fetchDraft();
        }
    }

    /**
     * Called only after saveChanges succeeded (from the floating button), so the catalog starts
     * from a saved draft.
     */
    private void openCatalogTab() {
        DraftSingleCatalogTabFragment catalogTabFragment = new DraftSingleCatalogTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("contact_id", contactId);
        bundle.putInt("draft_id", draftId);
        catalogTabFragment.setArguments(bundle);
        // The draft is hidden, not replaced, so its view and lists survive; addToBackStack lets
        // the back handler pop back to it, which fires onHiddenChanged(false).
        getParentFragmentManager().beginTransaction().hide(this)
                .add(R.id.draftsingle_framelayout, catalogTabFragment, DraftSingleActivity.draftCatalogTabFragmentTag)
                .addToBackStack(null).commit();
        ((DraftSingleActivity) requireActivity()).changeFragments(catalogTabFragment);
    }

    private void handleOnScroll(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires when the last row is fully visible: with 30 lines loaded, reaching
                // position 29 asks for the next page. With an empty list the target is -1, which
                // findLastCompletelyVisibleItemPosition also returns when nothing is fully
                // visible.
                if (!isLoading && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == draftDetailList.size() - 1) {
                    isLoading = true;
                    // The loading row is added only once and never to an empty list; if the list
                    // already ends in null, nothing is inserted.
                    if (draftDetailList.size() > 0 && draftDetailList.get(draftDetailList.size() - 1) != null) {
                        draftDetailList.add(null);
                        adapterDraftDetails.notifyItemInserted(draftDetailList.size() - 1);
                    }
                    // isLoading was set first, so further scroll events during the request do
                    // nothing.
                    getMoreData();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.draft_single_all_tab_action_search) {
            // The listener is attached when the search item is selected; until then searchView is
            // null and page requests carry no keyword.
            searchView = (SearchView) item.getActionView();
            FormatValue.customizeToolbarSearchView(searchView);
            searchView.setQueryHint(getString(R.string.search_product));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A blank query neither saves nor reloads; a real one saves pending edits
                    // first, because fetchDraft clears the list.
                    if (searchView != null && !query.trim().isEmpty()) {
                        searchViewShowAll = true;
                        saveChanges(() -> fetchDraft());
                    }
                    InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    searchView.clearFocus();
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Clearing the text reloads the unfiltered list once, and only after a
                    // submitted search; typing or deleting before a submit does nothing.
                    if (newText.trim().length() == 0 && searchViewShowAll) {
                        searchViewShowAll = false;
                        saveChanges(() -> fetchDraft());
                    }
                    return false;
                }
            });
        } else if (itemId == R.id.draft_single_save_item_menuitem) {
            // With nothing pending only the toast shows, and no request is sent.
            if (changedItems.isEmpty()) {
                new ToastDisplayFn(getActivity(), getString(R.string.everything_saved), ToastDisplayFn.SUCCESS_MSG).displayToast();
            } else {
                saveChanges(() -> new ToastDisplayFn(getActivity(), getString(R.string.update_success), ToastDisplayFn.INFO_MSG).displayToast());
            }
        } else if (itemId == R.id.draft_single_send_menuitem) {
            // draftDetailList counts only loaded lines, so a draft with none loaded is not sent.
            if (draftDetailList.isEmpty()) {
                new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
            } else {
                // Edits are saved before the pending-inquiry check, since the server builds the
                // inquiry from the saved lines.
                saveChanges(this::checkSentInquiries);
            }
        } else if (itemId == R.id.draft_single_delete_selected_menuitem) {
            // Delete and sum both work only on ticked lines, so each warns when none is ticked.
            if (checkBoxSelectedItems.isEmpty()) {
                new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
            } else {
                removeSelected();
            }
        } else if (itemId == R.id.draft_single_delete_inquiry_menuitem) {
            confirmDeleteDraft();
        } else if (itemId == R.id.draft_single_sum_menuitem) {
            if (checkBoxSelectedItems.isEmpty()) {
                new ToastDisplayFn(getActivity(), getString(R.string.select_item_warning), ToastDisplayFn.WARNING_MSG).displayToast();
            } else {
                displaySum();
            }
        } else {
            // Other items go to the default handling, and this method returns that result; every
            // item handled here returns true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Shared by fetchDraft and getMoreData: the same draft, contact, page window and current
     * search keyword, so a next page keeps the filter. Example: after two full pages the request
     * carries from_limit 60 and to_limit 30.
     */
    private JSONObject pageRequest() {
        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("tab", DRAFTSINGLE_ALL_TAB);
            jsonObject.put("action", "draft_page");
            jsonObject.put("draft_id", draftId);
            jsonObject.put("user_id", contactId);
            jsonObject.put("from_limit", draftFromLimit);
            jsonObject.put("to_limit", draftToLimit);
            // A blank search text sends no keyword key at all.
            if (searchView != null && !searchView.getQuery().toString().trim().isEmpty()) {
                jsonObject.put("keyword", searchView.getQuery().toString().trim());
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject;
    }

    /**
     * Each draft_info entry holds the line's qty, targetprice and note and its product as the first
     * element of product_data.
     */
    private void addDraftRows(JSONArray draftInfo) throws JSONException {
        for (int i = 0; i < draftInfo.length(); i++) {
            JSONObject line = draftInfo.getJSONObject(i);
            // qty and targetprice default to 0 when absent, while product_data must be present
            // with at least one entry.
            Product product = new Product().getDetailedProduct(line.getJSONArray("product_data").getJSONObject(0));
            draftDetailList.add(new DraftDetail(product, product.getpId(), line.optString("note"),
                    line.optDouble("qty", 0), line.optDouble("targetprice", 0)));
        }
    }

    /**
     * Restarts from offset 0 with the current search text and builds a new adapter from the first
     * page. The selection is dropped with the old rows.
     */
    private void fetchDraft() {
        // isLoading stays true during the request, so the scroll listener cannot start a page load
        // meanwhile.
        isLoading = true;
        draftFromLimit = 0;
        checkBoxSelectedItems.clear();
        // Rows exist only after an adapter was built, so the old adapter is told to clear before
        // the reply replaces it.
        if (draftDetailList.size() > 0) {
            draftDetailList.clear();
            adapterDraftDetails.notifyDataSetChanged();
        }
        // The keyword is captured now, so the empty-result toast matches the search this request
        // was sent with.
        String keyword = searchView == null ? "" : searchView.getQuery().toString().trim();
        transparentLoader.show();
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, pageRequest(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        transparentLoader.dismiss();
                        try {
                            if (response.getBoolean("message_type")) {
                                int numOfRows = response.getInt("num_of_rows");
                                // A full first page of 30 leaves isLoading false so scrolling can
                                // load more; a shorter one, for example 12, sets it true because
                                // everything is already here.
                                if (numOfRows > 0) {
                                    draftFromLimit += numOfRows;
                                    addDraftRows(response.getJSONArray("draft_info"));
                                    // A new adapter is built for each first page, wired to the
                                    // callbacks in buildAdapter, rather than reusing the previous
                                    // one.
                                    adapterDraftDetails = buildAdapter();
                                    draftRecyclerView.setAdapter(adapterDraftDetails);
                                    isLoading = numOfRows < draftToLimit;
                                } else {
                                    // With no rows, paging stays off and the toast tells an empty
                                    // draft apart from a search with no match.
                                    isLoading = true;
                                    String prompt = keyword.isEmpty() ? getString(R.string.list_has_no_item) : getString(R.string.no_product_match_criteria);
                                    new ToastDisplayFn(getActivity(), prompt, ToastDisplayFn.INFO_MSG).displayToastShort();
                                }
                            } else if (response.has("relogin")) {
                                ConnectionRequest.handleRelogin(getActivity());
                            } else {
                                // Any other reply shows the reload button over the screen; its tap
                                // hides the button and runs fetchDraft again.
                                showReloadButton();
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                transparentLoader.dismiss();
                showReloadButton();
            }
        });
        // Sent through the shared request queue; Volley delivers the reply on the main thread,
        // where the views are changed.
        RequestSingleton.getInstance(getActivity()).addToRequest(getRequest);
    }

    private void showReloadButton() {
        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
        View reloadImageBtnWrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
        ImageButton retryBtn = reloadImageBtnWrapper.findViewById(R.id.reload_imgbtn);
        reloadImageBtnWrapper.setVisibility(View.VISIBLE);
        retryBtn.setOnClickListener(v -> {
            reloadImageBtnWrapper.setVisibility(View.GONE);
            fetchDraft();
        });
    }

    /**
     * Loads the next page from the current offset; also used to refill the list after lines are
     * deleted.
     */
    private void getMoreData() {
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, pageRequest(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The loading row is removed before new lines are appended, so they follow
                        // the last real line.
                        if (draftDetailList.size() > 0 && draftDetailList.get(draftDetailList.size() - 1) == null) {
                            draftDetailList.remove(draftDetailList.size() - 1);
                        }
                        try {
                            if (response.getBoolean("message_type")) {
                                int numOfRows = response.getInt("num_of_rows");
                                if (numOfRows > 0) {
                                    // Each reply moves the offset by the rows it brought: from 30,
                                    // a reply of 30 rows makes the next request ask from 60.
                                    draftFromLimit += numOfRows;
                                    addDraftRows(response.getJSONArray("draft_info"));
                                    // Unlike fetchDraft, any non-empty page re-enables paging;
                                    // only an empty reply stops it.
                                    isLoading = false;
                                } else {
                                    isLoading = true;
                                }
                                // The null check covers a call made before fetchDraft has built
                                // the adapter, such as a scroll event on the still empty list.
                                if (adapterDraftDetails != null) adapterDraftDetails.notifyDataSetChanged();
                            } else if (response.has("relogin")) {
                                ConnectionRequest.handleRelogin(getActivity());
                            } else {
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
        // Page loads get a 10 second initial timeout and one retry; fetchDraft's request keeps
        // Volley's default policy.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(getRequest);
    }

    /**
     * Puts the loading row back with its reload button; a retry asks for the same page again.
     */
    private void showFooterReload() {
        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
        // Without an adapter there is no list row to hold the button, so only the toast appears.
        if (adapterDraftDetails == null) return;
        // A single loading row is kept at the end: one is added only if the list is empty or does
        // not already end in null.
        if (draftDetailList.isEmpty() || draftDetailList.get(draftDetailList.size() - 1) != null) {
            draftDetailList.add(null);
            adapterDraftDetails.notifyItemInserted(draftDetailList.size() - 1);
        }
        // Posted so the row's views exist once the insert is laid out; the button and spinner are
        // looked up by id in the fragment's view, and nothing happens if that row is not on
        // screen.
        draftRecyclerView.post(() -> {
            ImageButton reloadBtn = rootView.findViewById(R.id.reloadBtnListItem);
            ProgressBar progressBar = rootView.findViewById(R.id.progress_circular_list_item);
            if (reloadBtn == null || progressBar == null) return;
            progressBar.setVisibility(View.GONE);
            reloadBtn.setVisibility(View.VISIBLE);
            reloadBtn.setOnClickListener(v -> {
                reloadBtn.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                getMoreData();
            });
        });
    }

    private void markChanged(DraftDetail detail) {
        // Each line is recorded once however often it is edited, and saveChanges sends its latest
        // values.
        if (!changedItems.contains(detail)) changedItems.add(detail);
    }

    private AdapterDraftDetails buildAdapter() {
        return new AdapterDraftDetails(getActivity(), draftDetailList, new AdapterDraftDetails.OnClickDraftProduct() {
            @Override
            public void onClickDraftProductFn(View view, int pos) {
                // Taps on the loading row (null) or a negative position open nothing.
                if (pos >= 0 && draftDetailList.get(pos) != null) showProductDetail(pos);
            }
        }, new AdapterDraftDetails.OnClickDraftCheckBox() {
            @Override
            public void onClickDraftCheckBoxFn(View view, int pos, CheckBox checkBox, TextView noteEt, TextView productQty) {
                DraftDetail detail = draftDetailList.get(pos);
                Product product = detail.getProduct();
                // The ticked state is kept on the Product as well as in checkBoxSelectedItems, and
                // the box is then set from the product.
                if (checkBox.isChecked()) {
                    product.setSelected(true);
                    checkBoxSelectedItems.add(detail);
                } else {
                    product.setSelected(false);
                    checkBoxSelectedItems.remove(detail);
                }
                checkBox.setChecked(product.isSelected());
            }
        }, new AdapterDraftDetails.OnDraftQtyClick() {
            @Override
            public void onDraftQtyClickFn(View view, int pos, TextView qtyTv) {
                // The dialog opens with the quantity currently shown in the row.
                Dialog qtyDialog = new ShowDialog(getActivity()).getQuantityDialog(R.string.qty_long, qtyTv.getText().toString());
                Button cancelQtyBtn = qtyDialog.findViewById(R.id.dialogCancelQtyBtn);
                Button confirmQtyBtn = qtyDialog.findViewById(R.id.dialogConfirmQtyBtn);
                EditText qtyEditText = qtyDialog.findViewById(R.id.dialog_qty_entry);
                ImageView plusQtyImg = qtyDialog.findViewById(R.id.dialog_qty_plus);
                ImageView minusQtyImg = qtyDialog.findViewById(R.id.dialog_qty_minus);
                plusQtyImg.setOnClickListener(v -> {
                    // An empty field counts as 0. Example: 25 plus the step gives 35.0, and 5
                    // minus the step gives 0.0 because minus is clamped at 0.
                    String currentVal = qtyEditText.getText().toString().isEmpty() ? "0" : qtyEditText.getText().toString();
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
                        // The row shows the stripped text while the DraftDetail gets the parsed
                        // double, and the line is recorded for the next save.
                        qtyTv.setText(FormatValue.stripDouble(entryText));
                        DraftDetail detail = draftDetailList.get(pos);
                        detail.setQty(Double.parseDouble(entryText));
                        markChanged(detail);
                    }
                    qtyDialog.dismiss();
                });
            }
        }, new AdapterDraftDetails.OnDraftNoteClick() {
            @Override
            public void onDraftNoteClickFn(View view, int pos, TextView note) {
                Dialog textEntryDialog = new ShowDialog(getActivity()).getTextEntryDialogWithValue(R.string.update_note, note.getText().toString());
                Button cancelBtn = textEntryDialog.findViewById(R.id.dialogCancelStringEntryBtn);
                Button confirmBtn = textEntryDialog.findViewById(R.id.dialogConfirmStringEntryBtn);
                EditText entryEditText = textEntryDialog.findViewById(R.id.dialog_string_entry);
                entryEditText.requestFocus();
                textEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                textEntryDialog.show();
                cancelBtn.setOnClickListener(v -> textEntryDialog.dismiss());
                confirmBtn.setOnClickListener(v -> {
                    // The note is trimmed and may become empty, which clears it; it still counts
                    // as a change.
                    String newNote = entryEditText.getText().toString().trim();
                    note.setText(newNote);
                    DraftDetail detail = draftDetailList.get(pos);
                    detail.setNote(newNote);
                    markChanged(detail);
                    textEntryDialog.dismiss();
                });
            }
        }, new AdapterDraftDetails.OnDraftTargetPriceClick() {
            @Override
            public void onDraftTargetPriceClickFn(View view, int pos, TextView targetPriceTv) {
                String targetPriceText = targetPriceTv.getText().toString();
                Dialog numberEntryDialog = new ShowDialog(getActivity()).getNumberEntryDialog(R.string.target_price);
                Button cancelBtn = numberEntryDialog.findViewById(R.id.dialogCanceNumberEntryBtn);
                Button confirmBtn = numberEntryDialog.findViewById(R.id.dialogConfirmNumberEntryBtn);
                EditText targetPriceEntry = numberEntryDialog.findViewById(R.id.dialog_number_entry);
                // A target of "0" is not put in the field, so the user starts with an empty entry.
                if (!targetPriceText.equals("0")) {
                    targetPriceEntry.setText(targetPriceText);
                }
                targetPriceEntry.requestFocus();
                numberEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                numberEntryDialog.show();
                cancelBtn.setOnClickListener(v -> numberEntryDialog.dismiss());
                confirmBtn.setOnClickListener(v -> {
                    String entryText = targetPriceEntry.getText().toString().trim();
                    // Empty input closes the dialog without a change, and non-numeric input keeps
                    // the dialog open with an error.
                    if (entryText.isEmpty()) {
                        numberEntryDialog.dismiss();
                    } else if (!FormatValue.isNumeric(entryText)) {
                        targetPriceEntry.setError(getString(R.string.numeric_general_warning));
                    } else {
                        targetPriceTv.setText(FormatValue.stripDouble(entryText));
                        DraftDetail detail = draftDetailList.get(pos);
                        detail.setTargetPrice(Double.parseDouble(entryText));
                        markChanged(detail);
                        numberEntryDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Sends the edited lines in the draft item format ({"id", "targetprice", "amount", "note"})
     * and runs onSaved once the server accepts them. With nothing edited it runs onSaved at once.
     */
    private void saveChanges(Runnable onSaved) {
        // This early return lets every caller chain through saveChanges whether or not anything
        // was edited.
        if (changedItems.isEmpty()) {
            onSaved.run();
            return;
        }
        JSONArray draftJson = new JSONArray();
        try {
            for (DraftDetail detail : changedItems) {
                JSONObject individualJson = new JSONObject();
                // Lines are keyed by product id, and qty goes out under the name amount.
                individualJson.put("id", detail.getProduct().getpId());
                individualJson.put("targetprice", detail.getTargetPrice());
                individualJson.put("amount", detail.getQty());
                individualJson.put("note", detail.getNote());
                draftJson.put(individualJson);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JSONObject json = FormatValue.getStandardJson(getActivity());
        try {
            json.put("action", "save_draft_items");
            json.put("draft_id", draftId);
            json.put("draft_json", draftJson);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // connectToServer gets the problem text for its own failure display, and onFailureFn also
        // passes the error to onErrorResponse.
        ConnectionRequest.connectToServer(getActivity(), json, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject res) {
                // Cleared only after success; on failure the edits stay pending and onSaved never
                // runs, so back, search or send waits until a save works.
                changedItems.clear();
                requireActivity().setResult(RESULT_DRAFT_CHANGED);
                onSaved.run();
            }

            @Override
            public void onFailureFn(VolleyError err) {
                ConnectionRequest.onErrorResponse(err, getActivity());
            }
        });
    }

    /**
     * The same pending-inquiry check as the catalog's send: code 1 sends, code 2 asks first, and a
     * false reply means the limit of pending inquiries is reached.
     */
    private void checkSentInquiries() {
        JSONObject checkInquiryJson = FormatValue.getStandardJson(getActivity());
        try {
            checkInquiryJson.put("action", "single_inquiry_check");
            // The check is sent per contact, not per draft.
            checkInquiryJson.put("id", contactId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // This check uses the variant without error display and shows its own toast on failure.
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), checkInquiryJson, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject response) {
                if (response.has("relogin")) {
                    ConnectionRequest.handleRelogin(getActivity());
                } else if (response.optBoolean("message_type", false)) {
                    int code = response.optInt("code");
                    // Any other code with a true message_type does nothing.
                    if (code == 1) {
                        sendDraft();
                    } else if (code == 2) {
                        Dialog dialog = new ShowDialog(getActivity(), getString(R.string.existing_inquiry_expl), ShowDialog.WARNING)
                                .getTwoBtnDialog(R.string.existing_inquiry_title, R.string.close, R.string.yes);
                        Button closeBtn = dialog.findViewById(R.id.dialogCloseBtn);
                        Button confirmBtn = dialog.findViewById(R.id.dialogConfirmBtn);
                        dialog.show();
                        closeBtn.setOnClickListener(v -> dialog.dismiss());
                        confirmBtn.setOnClickListener(v -> {
                            dialog.dismiss();
                            sendDraft();
                        });
                    }
                } else {
                    // A false message_type without relogin shows the limit dialog, whose only
                    // button closes it.
                    Dialog maxInqReachDialog = new ShowDialog(getActivity(), getString(R.string.inquiry_more_than_3_warning_with_advice), ShowDialog.WARNING)
                            .getDialog(getString(R.string.existing_inquiry_title));
                    Button dialogOKBtn = maxInqReachDialog.findViewById(R.id.dialogOk);
                    maxInqReachDialog.show();
                    dialogOKBtn.setOnClickListener(v -> maxInqReachDialog.dismiss());
                }
            }

            @Override
            public void onFailureFn(VolleyError err) {
                new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
            }
        });
    }

    /**
     * save_new_inquiry with the draft id: the server builds the inquiry from the saved draft lines
     * and removes the draft. The screen then closes with result 50.
     */
    private void sendDraft() {
        JSONObject json = FormatValue.getStandardJson(getActivity());
        try {
            json.put("action", "save_new_inquiry");
            json.put("id", contactId);
            json.put("draft_id", draftId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServer(getActivity(), json, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject res) {
                // The result is set before the dialog, so it holds however the screen is left; the
                // dialog cannot be cancelled, so its OK button is the way out.
                requireActivity().setResult(RESULT_DRAFT_CHANGED);
                Dialog newInquiryReadyDialog = new ShowDialog(getActivity(), getString(R.string.home_redirect_expl), ShowDialog.INFO)
                        .getDialog(getString(R.string.new_inq_success_title));
                Button okBtnDialog = newInquiryReadyDialog.findViewById(R.id.dialogOk);
                newInquiryReadyDialog.setCancelable(false);
                newInquiryReadyDialog.show();
                okBtnDialog.setOnClickListener(v -> {
                    newInquiryReadyDialog.dismiss();
                    requireActivity().finish();
                });
            }

            @Override
            public void onFailureFn(VolleyError err) {
                ConnectionRequest.onErrorResponse(err, getActivity());
            }
        });
    }

    /**
     * Removes the ticked lines (product ids joined by commas) and refills the list from the
     * shifted offset.
     */
    private void removeSelected() {
        // Ids are taken in the order the lines were ticked.
        int[] selectedProductIds = new int[checkBoxSelectedItems.size()];
        for (int i = 0; i < checkBoxSelectedItems.size(); i++) {
            selectedProductIds[i] = checkBoxSelectedItems.get(i).getProduct().getpId();
        }
        JSONObject json = FormatValue.getStandardJson(getActivity());
        try {
            json.put("action", "draft_del_selected_items");
            json.put("draft_id", draftId);
            json.put("selected_items", FormatValue.joinArray(selectedProductIds, ","));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ConnectionRequest.connectToServer(getActivity(), json, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject res) {
                requireActivity().setResult(RESULT_DRAFT_CHANGED);
                new ToastDisplayFn(getActivity(), getString(R.string.selected_remove_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                // Deleted lines shift the later ones back on the server.
                draftFromLimit = draftFromLimit - checkBoxSelectedItems.size();
                draftDetailList.removeAll(checkBoxSelectedItems);
                // Deleted lines are also dropped from the pending edits, so the next save does not
                // send them.
                changedItems.removeAll(checkBoxSelectedItems);
                checkBoxSelectedItems.clear();
                adapterDraftDetails.notifyDataSetChanged();
                // getMoreData then fetches from the new offset and appends whatever follows.
                getMoreData();
            }

            @Override
            public void onFailureFn(VolleyError err) {
                ConnectionRequest.onErrorResponse(err, getActivity());
            }
        });
    }

    /**
     * Asks first, then deletes the whole draft with the files list's delete_draft_file and closes
     * the screen with result 50.
     */
    private void confirmDeleteDraft() {
        // Nothing is sent until the user confirms.
        Dialog dialog = new ShowDialog(getActivity(), getString(R.string.sure_to_delete_draft), ShowDialog.WARNING)
                .getTwoBtnDialog(R.string.delete_draft, R.string.close, R.string.yes);
        Button closeBtn = dialog.findViewById(R.id.dialogCloseBtn);
        Button confirmBtn = dialog.findViewById(R.id.dialogConfirmBtn);
        dialog.show();
        closeBtn.setOnClickListener(v -> dialog.dismiss());
        confirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
            JSONObject json = FormatValue.getStandardJson(getActivity());
            try {
                json.put("action", "delete_draft_file");
                json.put("document_id", draftId);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            ConnectionRequest.connectToServer(getActivity(), json, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
                @Override
                public void onSuccessFn(JSONObject res) {
                    new ToastDisplayFn(getActivity(), getString(R.string.file_remove_success), ToastDisplayFn.SUCCESS_MSG).displayToast();
                    // Pending edits are dropped because the draft is gone, and the screen closes
                    // without saving them.
                    changedItems.clear();
                    requireActivity().setResult(RESULT_DRAFT_CHANGED);
                    requireActivity().finish();
                }

                @Override
                public void onFailureFn(VolleyError err) {
                    ConnectionRequest.onErrorResponse(err, getActivity());
                }
            });
        });
    }

    /**
     * Totals of the ticked lines: target price × qty, number of lines, qty, CBM, net and gross
     * weight.
     */
    private void displaySum() {
        // Each ticked line adds its own values times its qty: a target price of 2.5 with qty 100
        // adds 250 to the total price. The CBM from getCbm and the net and gross from the
        // FormatValue helpers are multiplied by qty the same way.
        double totalPrice = 0, totalQty = 0, totalCbm = 0, totalNet = 0, totalGross = 0;
        for (DraftDetail detail : checkBoxSelectedItems) {
            Product product = detail.getProduct();
            double qty = detail.getQty();
            int perPack = product.getProductPerPack().getValue();
            double cbm = FormatValue.getCbm(perPack, qty, product.getProductSizeUnit().getValue(),
                    product.getProductLength().getValue(), product.getProductWidth().getValue(), product.getProductHeight().getValue());
            totalPrice += detail.getTargetPrice() * qty;
            totalQty += qty;
            totalCbm += cbm * qty;
            totalNet += FormatValue.getPerItemNet(perPack, product.getProductNet().getValue()) * qty;
            totalGross += FormatValue.getPerItemGross(perPack, product.getProductGross().getValue()) * qty;
        }
        List<KeyValueList> sumKeyValueList = new ArrayList<>();
        sumKeyValueList.add(new KeyValueList(getString(R.string.total_price), FormatValue.stripDouble(String.valueOf(totalPrice))));
        // Total items is the number of ticked lines, not a quantity.
        sumKeyValueList.add(new KeyValueList(getString(R.string.total_items), String.valueOf(checkBoxSelectedItems.size())));
        sumKeyValueList.add(new KeyValueList(getString(R.string.total_qty), FormatValue.stripDouble(String.valueOf(totalQty))));
        sumKeyValueList.add(new KeyValueList(getString(R.string.total_cbm), FormatValue.stripDouble(String.valueOf(totalCbm))));
        sumKeyValueList.add(new KeyValueList(getString(R.string.total_net), FormatValue.stripDouble(String.valueOf(totalNet))));
        sumKeyValueList.add(new KeyValueList(getString(R.string.total_gross), FormatValue.stripDouble(String.valueOf(totalGross))));
        // Inflated without a parent, because the view becomes the dialog's content.
        View sumContent = layoutInflater.inflate(R.layout.bottomsheet_with_scrollview_without_imageview, null);
        LinearLayout innerWrapper = sumContent.findViewById(R.id.scrollview_inner_wrapper_linear);
        TableLayout table = innerWrapper.findViewById(R.id.bottomsheettablelayout);
        for (KeyValueList keyValue : sumKeyValueList) {
            table.addView(FormatValue.getTableLayout(getActivity(), keyValue.getKey(), keyValue.getValue()));
        }
        ShowDialog.getAssignDialog(getActivity(), getString(R.string.sum), sumContent).show();
    }

    private void showProductDetail(int position) {
        Product product = draftDetailList.get(position).getProduct();
        // A new sheet view is inflated on every open and kept in fields for displayViewPager.
        productDetailDialogContent = layoutInflater.inflate(R.layout.bottomsheet_with_scrollview_with_imageview, null);
        viewPager2 = productDetailDialogContent.findViewById(R.id.dialog_product_detail_viewpager);
        LinearLayout dialogScrollViewInnerWrapper = productDetailDialogContent.findViewById(R.id.scrollview_inner_wrapper_linear);
        String mainImagePath = product.getMainImagePath();
        // The main image is loaded and made tappable only when the product has a path.
        if (!mainImagePath.equals("")) {
            ImageView mainImageIv = productDetailDialogContent.findViewById(R.id.dialog_product_detail_main_image_iv);
            mainImageIv.setOnClickListener(v -> displayViewPager(position));
            ImageLoadHelper.loadProductImage(this, mainImagePath, mainImageIv);
        }
        // At most five thumbnails, one per gallery slot.
        int max = Math.min(product.getGalleryImageList().size(), 5);
        for (int j = 0; j < max; j++) {
            String galleryImgPath = product.getGalleryImageList().get(j).getThumbPath();
            ImageView galleryImageIv = productDetailDialogContent.findViewById(galleryImgIds[j]);
            // Every image tap opens the viewer for the same line.
            galleryImageIv.setOnClickListener(v -> displayViewPager(position));
            ImageLoadHelper.loadProductImage(this, galleryImgPath, galleryImageIv);
        }
        List<ProductColumns> productColDetails = Product.getProductColumnListFromProduct(product);
        for (ProductColumns column : productColDetails) {
            // Null columns are skipped; each other column adds a title, its translation when
            // present, and a value text.
            if (column != null) {
                TextView titleTv = FormatValue.getTitleTextView(getActivity());
                titleTv.setText(column.getTranslation() != null ? column.getTranslation() : column.getTitle());
                dialogScrollViewInnerWrapper.addView(titleTv);
                TextView valueTv = FormatValue.getContentTextView(getActivity());
                valueTv.setText(column.getValueAsString());
                dialogScrollViewInnerWrapper.addView(valueTv);
            }
        }
        // The sheet's title is the product model, and 90 is passed through to getAssignDialog.
        ShowDialog.getAssignDialog(getActivity(), product.getProductModel().getValueAsString(), productDetailDialogContent, 90).show();
    }

    private void displayViewPager(int position) {
        Product product = draftDetailList.get(position).getProduct();
        // The returned adapter is kept, so a later tap in the same sheet passes it back in.
        adapterViewPager = ProductDetailHelper.displayProductImagesInViewPager(this, product, viewPager2, productDetailDialogContent, adapterViewPager);
    }
}
