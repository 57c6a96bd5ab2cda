/*
 * Shows a paged, searchable product catalog for one custom file and lets the user pick products
 * and set a price, quantity, notes and a connected supplier for each, then send the picks to the
 * server in one request. fetchCatalog clears the list and loads the first page. Scrolling to the
 * bottom calls getMoreData, which appends further pages from the offset kept in
 * customFileItemsCatalogFromLimit, and a request counter makes success replies from superseded
 * loads get dropped. Edits made through the adapter callbacks change the row in
 * customFileItemsCatalogList and are mirrored into selectedItemsList, which saveNewItems
 * serialises when the floating button is tapped. After a successful save, the saved rows leave the
 * list, the shared view model receives the returned ids, and getMoreData asks for as many rows as
 * were saved.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.AdapterConnectedCusers;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileCatalog;
import com.lantevio.ezinq.Data.Adapters.AdapterViewPager;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomFileConnectedSupplier;
import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.CustomFileNote;
import com.lantevio.ezinq.Data.Objects.CustomFileViewModel;
import com.lantevio.ezinq.Data.Objects.CustomUsersProductConnected;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.GalleryImage;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.ProductDetailHelper;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Data.Objects.ViewPagerImageItem;
import com.lantevio.ezinq.Interface.ProductColumns;
import com.lantevio.ezinq.Libraries.CircleAnimationUtil;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.FieldConfirmFlash;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so the floating button's taps land in onClick at the end of the
 * class. Some views are looked up in the host activity rather than in rootView: the toolbar and
 * the title views, and, in getMoreData, the footer reload button and progress bar.
 */
public class CustomFileCatalogFragment extends Fragment implements View.OnClickListener {
    /**
     * Content view of the most recently opened product detail dialog; displayViewPager reads it,
     * so it must have been set by showProductDetail first.
     */
    View productDetailDialogContent;
    /**
     * Inflater taken from the activity's system service and used for every dialog body this
     * fragment builds.
     */
    LayoutInflater layoutInflater;
    /**
     * customfile_catalog_float_btn_text holds the number of selected items as plain text; the
     * checkbox callback parses it back to an int, so it must always hold an integer string.
     */
    TextView actionBarTitle, actionBarSubtitle, noCatalogItem, customfile_catalog_float_btn_text;
    /**
     * Both ids come from the fragment arguments; currentVisibleFileId is sent as serial_process_id
     * or file_id, and belongId is sent as batch_no or belong_id.
     */
    private int currentVisibleFileId, belongId;
    /**
     * Obtained with the activity as scope, so every fragment of the same activity that asks for
     * CustomFileViewModel gets this same instance.
     */
    CustomFileViewModel customFileViewModel;
    AdapterCustomFileCatalog adapterCustomFileCatalog;
    /**
     * customFileItemsCatalogList backs the adapter and may end with a null footer row while a page
     * loads; selectedItemsList holds the rows the user ticked and is what saveNewItems sends.
     */
    List<CustomFileItems> customFileItemsCatalogList, selectedItemsList;
    private RecyclerView customFileItemsCatalogRecyclerView;
    Toolbar customFileToolbar;
    /**
     * transparentLoader comes from loadDialog in initViews; getMoreData dismisses it on every
     * success reply.
     */
    Dialog displayProductDetailDialog, transparentLoader;
    /**
     * Kept between calls so displayViewPager can hand the previous adapter back to
     * ProductDetailHelper and store the one it returns.
     */
    AdapterViewPager adapterViewPager;
    ViewPager2 viewPager2;
    ArrayList<ViewPagerImageItem> viewPagerImageItemArrayList;
    LinearLayout dialogScrollViewInnerWrapper; // the linear layout inside scrollbarwrapper
    /**
     * One ImageView id per gallery slot; showProductDetail fills at most these five slots, in list
     * order.
     */
    int [] galleryImgIds ={R.id.dialog_product_detail_gallery_img_one, R.id.dialog_product_detail_gallery_img_two,
            R.id.dialog_product_detail_gallery_img_three, R.id.dialog_product_detail_gallery_img_four,
            R.id.dialog_product_detail_gallery_img_five};
    /**
     * The paging offset starts at 0 and the page size at 30. Both are static, so their values are
     * shared by every instance of this fragment in the process.
     */
    private static int customFileItemsCatalogFromLimit, customFileItemsCatalogToLimit = 30;
    /**
     * searchViewShowAll is true after a non-blank search was submitted, so clearing the query
     * reloads the full list. isLoading is true whenever scrolling must not request another page:
     * during a load, or after the last page was reached.
     */
    boolean searchViewShowAll = false, isLoading = false;
    private SearchView searchView;
    ShowDialog loadDialog;
    ConstraintLayout progressTransparentWrapper;
    FloatingActionButton floatingActionButton;
    /**
     * false means fetches send hide_existing=1; the two menu items switch it and reload.
     */
    private boolean showAll = false;
    /**
     * Incremented by each fetchCatalog; replies compare the value they captured with this field
     * and stop when a newer load has started.
     */
    private int catalogRequestSeq;
    View rootView;

    /**
     * The framework recreates fragments through this public no-argument constructor, so all inputs
     * arrive through the argument Bundle read in onCreate.
     */
    public CustomFileCatalogFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bundle.getInt returns 0 for a missing key, so without these arguments both ids stay 0
        // and are sent to the server as 0.
        if (getArguments() != null) {
            belongId = getArguments().getInt("belong_id");
            currentVisibleFileId = getArguments().getInt("visibleFileId");
        }
        // The view model is resolved here, before any view exists, because saveNewItems pushes the
        // ids returned after a save into it.
        customFileViewModel = new ViewModelProvider(requireActivity()).get(CustomFileViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_custom_file_catalog, container, false);
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // initViews needs rootView and creates the two lists, so it must run after inflation and
        // before handleOnScroll and fetchCatalog, which read those lists.
        initViews();
        // decorateRecyclerView installs the LinearLayoutManager that the scroll listener casts to,
        // so it must run before any scroll event arrives.
        customFileItemsCatalogRecyclerView = decorateRecyclerView((RecyclerView) rootView.findViewById(R.id.recyclercustomfileitemscatalog));
        // Without this call the menu items would never reach onOptionsItemSelected, and search,
        // show-all and hide-added would do nothing.
        setHasOptionsMenu(true);
        setRetainInstance(true);// fragment won't be recreated on rotation
        customFileToolbar = getActivity().findViewById(R.id.customfile_toolbar);
        actionBarTitle = getActivity().findViewById(R.id.action_bar_title);
        actionBarSubtitle = getActivity().findViewById(R.id.action_bar_subtitle);
        floatingActionButton = rootView.findViewById(R.id.customfileitem_catalog_tab_fab);
        // Taps on the button reach onClick, which saves the selection or warns that nothing is
        // selected.
        floatingActionButton.setOnClickListener(this);
        handleOnScroll(customFileItemsCatalogRecyclerView);
        // fetchCatalog sets isLoading before its request leaves, so scroll callbacks fired while
        // the first page loads do not start a second page request.
        fetchCatalog();
        return rootView;
    }

    /**
     * Attaches the listener that loads the next page when the user reaches the bottom of the list.
     * The check runs on every scroll callback, and the isLoading flag is the only guard against
     * repeated requests.
     */
    private void handleOnScroll(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast works because decorateRecyclerView always sets a LinearLayoutManager on
                // this RecyclerView.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    // Example: with 30 rows loaded, the next page is requested once row index 29
                    // is fully visible. Once a null footer is added, the list size grows, so the
                    // footer itself must then be fully visible.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == customFileItemsCatalogList.size() - 1) {
                        // Set before the request so further scroll callbacks arriving before the
                        // reply cannot send duplicate page requests.
                        isLoading = true;
                        if (customFileItemsCatalogList.size() > 0) {
                            // A null entry acts as the loading footer; the null check keeps a
                            // second footer from being added when one is already at the end.
                            if (customFileItemsCatalogList.get(customFileItemsCatalogList.size() - 1) != null) {
                                customFileItemsCatalogList.add(null);
                                adapterCustomFileCatalog.notifyItemInserted(customFileItemsCatalogList.size() - 1);
                            }
                        }
                        // -1 asks getMoreData for the default page size held in
                        // customFileItemsCatalogToLimit.
                        getMoreData(-1);
                    }
                }
            }
        });
    }

    /**
     * Runs on every onCreateView, so both lists are replaced by empty ones each time the view is
     * rebuilt, and earlier rows and selections are dropped along with them.
     */
    private void initViews() {
        loadDialog = new ShowDialog(getActivity());
        // The transparent loader dialog is created once per view and kept in a field so
        // getMoreData can dismiss it.
        transparentLoader = loadDialog.getTransparentLoadingDialog();
        noCatalogItem = rootView.findViewById(R.id.no_customfilecatalogitem_list_warning);
        progressTransparentWrapper = rootView.findViewById(R.id.progress_transparent_wrapper);
        customfile_catalog_float_btn_text = rootView.findViewById(R.id.customfileitem_catalog_float_btn_text);
        customFileItemsCatalogList = new ArrayList<>();
        selectedItemsList = new ArrayList<>();
    }

    /**
     * Re-reads the visible file id from the arguments and clears the search flag; it does not
     * reload anything, so the new id is used by the next fetchCatalog or getMoreData call.
     */
    public void fragmentDisplaying() {
        if (getArguments() != null) {

            currentVisibleFileId = getArguments().getInt("visibleFileId");
        }
        searchViewShowAll = false;
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int currentItemId = item.getItemId();
        if (currentItemId == R.id.customfile_catalog_tab_action_search) {
            // The query listener is attached only when the search item is selected, so searchView
            // stays null until then, and fetches made before that point send no keyword.
            searchView = (SearchView) item.getActionView();
            FormatValue.customizeToolbarSearchView(searchView);
            searchView.setQueryHint(getString(R.string.search_product));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A blank or whitespace-only query is ignored on submit, so submitting spaces
                    // neither reloads the list nor sets the search flag.
                    if (searchView != null) {
                        if (!query.trim().isEmpty()) {
                            // Remembering that a filtered load happened lets onQueryTextChange
                            // reload the full list once the query is cleared.
                            searchViewShowAll = true;
                            fetchCatalog();
                        }
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // When the text becomes blank after a submitted search, fetchCatalog reads the
                    // now blank query, sends no keyword and so reloads the unfiltered catalog. The
                    // flag is not reset there, so each later clear reloads again.
                    if (newText.trim().isEmpty()) {
                        if (searchViewShowAll) {
                            fetchCatalog();
                        }
                    }
                    return true;
                }
            });
            return true;
        } else if (currentItemId == R.id.customfile_catalog_showall_menuitem) {
            // Only a real change of mode reloads; choosing the already active option just consumes
            // the event.
            if (!showAll) {
                showAll = true;
                fetchCatalog();
            }
            return true;
        } else if (currentItemId == R.id.customfile_catalog_hideadded_menuitem) {
            if (showAll) {
                showAll = false;
                fetchCatalog();
            }
            return true;
        }
        // Items not handled here are passed on to the default handling, which lets the host
        // activity process them.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Starts a fresh first-page load: it resets the offset, empties the list, bumps the request
     * counter and posts one request. On success it rebuilds the adapter with all row callbacks; on
     * an error reply or a network error it shows a reload button that calls this method again.
     */
    private void fetchCatalog() {
        String keyWord;
        // check searchview's last search word
        if (searchView != null) {
            if (!searchView.getQuery().toString().trim().isEmpty()) {
                keyWord = searchView.getQuery().toString().trim();
            } else {
                keyWord = null;
            }
        } else {
            keyWord = null;
        }
        // Blocks scroll-triggered paging until this load's reply decides whether more pages exist.
        isLoading = true;
        // The offset is reset before the payload is built, so the first page always starts at row
        // 0.
        customFileItemsCatalogFromLimit = 0;
        // Each call takes a new number; a reply for an older number arrives after a newer load has
        // begun and is discarded in onResponse. Example: a submitted search takes 4 and the
        // cleared query takes 5, so a late reply for 4 is ignored.
        final int requestSeq = ++catalogRequestSeq;
        // The clear and refresh are skipped when the list is already empty, where no adapter may
        // exist yet.
        if (customFileItemsCatalogList.size() > 0) {
            customFileItemsCatalogList.clear();
            adapterCustomFileCatalog.notifyDataSetChanged();
        }
        // FormatValue.getStandardJson supplies the base request object, and the fields below are
        // added to it.
        JSONObject send = FormatValue.getStandardJson(getActivity());
        try {
            send.put("tab", CustomFileItems.CUSTOMFILE_TAB_SEL_UNASSIGNED_BTN);
            send.put("action", "fetch_custom_file_detail");
            send.put("serial_process_id", currentVisibleFileId);
            send.put("from_limit", customFileItemsCatalogFromLimit);
            send.put("to_limit", customFileItemsCatalogToLimit);
            send.put("batch_no", belongId);
            // Sends 1 while showAll is false and 0 once the user chose to show all; getMoreData
            // sends the same value so every page uses one filter.
            send.put("hide_existing", !showAll ? 1 : 0);
            // The keyword key is left out entirely when there is no search text, rather than being
            // sent empty.
            if (keyWord != null) {
                send.put("keyword", keyWord);
            }
        } catch (JSONException e) {
            // A JSONException here is rethrown unchecked, so a failure while building the payload
            // stops the fragment instead of sending a partial request.
            throw new RuntimeException(e);
        }
        // The overlay stays visible until a current reply or an error arrives; a discarded stale
        // reply leaves it up for the newer request.
        progressTransparentWrapper.setVisibility(View.VISIBLE);
        // Copied into a final local so the anonymous listener below can read it.
        String finalKeyWord = keyWord;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, send,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Stale replies return before touching the overlay, the list or the
                        // adapter, so only the newest fetchCatalog reply fills the list.
                        if (requestSeq != catalogRequestSeq) return;
                        progressTransparentWrapper.setVisibility(View.GONE);
                        noCatalogItem.setVisibility(View.GONE);
                        boolean message_type;
                        try {
                            // A reply without a boolean message_type throws here and ends the
                            // callback with an unchecked exception.
                            message_type = response.getBoolean("message_type");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        if (message_type) {
                            try {
                                int num_of_rows = response.getInt("num_of_rows");
                                if (num_of_rows > 0) {
                                    // The offset grows by the row count the server reports, so the
                                    // next page starts after these rows. Example: 30 rows move it
                                    // from 0 to 30.
                                    customFileItemsCatalogFromLimit += num_of_rows;
                                    JSONArray catalogArray = response.getJSONArray("product_data");
                                    for (int i = 0; i < catalogArray.length(); i++) {
                                        JSONObject product_data = catalogArray.getJSONObject(i);
                                        Product currentProduct = new Product().getDetailedProduct(product_data);
                                        ArrayList<CustomFileNote> currentNoteList = new ArrayList<>();
                                        // Every row starts with the current file id, a fresh empty
                                        // note list, zero in both numeric arguments and null in
                                        // the fifth.
                                        customFileItemsCatalogList.add(new CustomFileItems(currentVisibleFileId, 0, 0, currentProduct, null, currentNoteList));
                                    }
                                    // build the adapter to show each product
                                    adapterCustomFileCatalog = new AdapterCustomFileCatalog(getContext(), customFileItemsCatalogList, new AdapterCustomFileCatalog.SetActionsCustomFileItems() {
                                        @Override
                                        public void onProductClickFn(View view, int position) {
                                            showProductDetail(position);
                                        }

                                        @Override
                                        public void onCheckBoxSelectedFn(View view, int position, CheckBox checkBox) {
                                            // The running count is read from the badge text rather
                                            // than from selectedItemsList.size(), so the text and
                                            // the list must be changed together.
                                            int value = Integer.parseInt(customfile_catalog_float_btn_text.getText().toString());
                                            // The thumbnail inside the tapped row is the start or
                                            // end point of the fly animation.
                                            ImageView source = view.findViewById(R.id.customfile_item_thumbnail);
                                            CustomFileItems customFileItems = customFileItemsCatalogList.get(position);
                                            // The checkbox has already toggled when this runs, so
                                            // isChecked() gives the new state.
                                            if (checkBox.isChecked()) {
                                                // The same CustomFileItems object that sits in the
                                                // catalog list is added, so later edits to the row
                                                // change the selected entry as well.
                                                selectedItemsList.add(customFileItems);
                                                customFileItems.setSelected(true);
                                                customfile_catalog_float_btn_text.setText("" + (value + 1));
                                                // A checked row animates its thumbnail toward the
                                                // floating button for 1000 ms; the listener methods
                                                // are empty, so nothing waits for the animation to
                                                // end.
                                                new CircleAnimationUtil().attachActivity(getActivity()).setTargetView(source).setMoveDuration(1000).setDestView(floatingActionButton).
                                                        setAnimationListener(new Animator.AnimatorListener() {
                                                            @Override
                                                            public void onAnimationStart(Animator animator) {
                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animator animator) {
                                                            }

                                                            @Override
                                                            public void onAnimationCancel(Animator animator) {
                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animator animator) {
                                                            }
                                                        }).startAnimation();


                                            } else {
                                                // Unchecking removes the entry from the selection
                                                // and lowers the badge count by one, mirroring the
                                                // checked branch.
                                                customFileItems.setSelected(false);
                                                selectedItemsList.remove(customFileItems);
                                                customfile_catalog_float_btn_text.setText("" + (value - 1));
                                                // The reverse animation runs from the floating
                                                // button back to the row thumbnail, also for 1000
                                                // ms.
                                                new CircleAnimationUtil().attachActivity(getActivity()).setTargetView(floatingActionButton).setMoveDuration(1000).setDestView(source).
                                                        setAnimationListener(new Animator.AnimatorListener() {
                                                            @Override
                                                            public void onAnimationStart(Animator animator) {
                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animator animator) {
                                                            }

                                                            @Override
                                                            public void onAnimationCancel(Animator animator) {
                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animator animator) {
                                                            }
                                                        }).startAnimation();

                                            }
                                            // Re-applies the model's selected flag to the checkbox
                                            // so the box and the row data end in the same state.
                                            checkBox.setChecked(customFileItems.isSelected());
                                        }

                                        @Override
                                        public void onQuotedPriceClickFn(View view, int position, TextView valueTextView) {
                                            // The value shown in the row is the value that
                                            // sameEnteredAmount later compares with, to decide
                                            // whether to flash the field.
                                            String currentPrice = valueTextView.getText().toString();
                                            Dialog numberEntryDialog = new ShowDialog(getActivity()).getNumberEntryDialog(R.string.price);
                                            Button cancelBtn = numberEntryDialog.findViewById(R.id.dialogCanceNumberEntryBtn);
                                            Button confirmBtn = numberEntryDialog.findViewById(R.id.dialogConfirmNumberEntryBtn);
                                            EditText editText = numberEntryDialog.findViewById(R.id.dialog_number_entry);
                                            // A shown price of "0" is not copied into the entry
                                            // field, so the user starts typing into an empty
                                            // field; any other value is pre-filled for editing.
                                            if (!currentPrice.equals("0")) {
                                                editText.setText(currentPrice);
                                            }
                                            editText.requestFocus();
                                            // Asks for the soft keyboard to be visible as the
                                            // dialog opens, so the focused field can be typed into
                                            // at once.
                                            numberEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                            numberEntryDialog.show();
                                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    numberEntryDialog.dismiss();
                                                }
                                            });
                                            confirmBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    String enteredPrice = editText.getText().toString().trim();
                                                    if (enteredPrice.isEmpty()) { // no-entry allowed, but there is no value change
                                                        numberEntryDialog.dismiss();
                                                    } else {
                                                        // A non-numeric entry keeps the dialog open with an
                                                        // error on the field, and nothing is changed.
                                                        if (!FormatValue.isNumeric(enteredPrice)) {
                                                            editText.setError(getString(R.string.numeric_general_warning));
                                                        } else {
                                                            // Compared before the dialog closes and the model
                                                            // changes. Example: "12.5" against a shown "12.50"
                                                            // counts as the same, so no flash is played.
                                                            boolean sameValue = sameEnteredAmount(currentPrice, enteredPrice);
                                                            numberEntryDialog.dismiss();
                                                            CustomFileItems currentFileItem = customFileItemsCatalogList.get(position);
                                                            // The price is written to the catalog row even when
                                                            // the row is not selected; in that case the toast
                                                            // warns that it is not selected.
                                                            currentFileItem.setDetailPrice(Double.parseDouble(enteredPrice));
                                                            if (!selectedItemsList.contains(currentFileItem)) {
                                                                new ToastDisplayFn(getActivity(), getString(R.string.not_selected_warning), ToastDisplayFn.WARNING_MSG).displayToastShort();
                                                            } else {
                                                                // Entries of the selection that equal the edited row
                                                                // receive the same price, so saveNewItems sends the
                                                                // edited value.
                                                                for (int i = 0; i < selectedItemsList.size(); i++) {
                                                                    CustomFileItems customFileItems = selectedItemsList.get(i);
                                                                    if (customFileItems.equals(currentFileItem)) {
                                                                        customFileItems.setDetailPrice(currentFileItem.getDetailPrice());
                                                                    }
                                                                }
                                                            }
                                                            // Rebinds only this row so the new price appears
                                                            // without reloading the list.
                                                            adapterCustomFileCatalog.notifyItemChanged(position);
                                                            if (!sameValue) {
                                                                // The price wrapper flashes green only when the
                                                                // numeric value really changed.
                                                                flashCatalogField(position, R.id.customfileitem_price_wrapper, R.color.workbench_value_green);
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onQtyClickFn(View view, int position, TextView valueTextView) {
                                            // Follows the same flow as the price dialog: pre-fill
                                            // unless "0", empty closes, non-numeric shows an
                                            // error, a valid value updates the row and mirrors it
                                            // into the selection.
                                            String currentQty = valueTextView.getText().toString();
                                            Dialog numberEntryDialog = new ShowDialog(getActivity()).getNumberEntryDialog(R.string.qty_long);
                                            Button cancelBtn = numberEntryDialog.findViewById(R.id.dialogCanceNumberEntryBtn);
                                            Button confirmBtn = numberEntryDialog.findViewById(R.id.dialogConfirmNumberEntryBtn);
                                            EditText editText = numberEntryDialog.findViewById(R.id.dialog_number_entry);
                                            if (!currentQty.equals("0")) {
                                                editText.setText(currentQty);
                                            }
                                            editText.requestFocus();
                                            numberEntryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                            numberEntryDialog.show();
                                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    numberEntryDialog.dismiss();
                                                }
                                            });
                                            confirmBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    String enteredPrice = editText.getText().toString().trim();
                                                    if (enteredPrice.isEmpty()) { // no-entry allowed, but there is no value change
                                                        numberEntryDialog.dismiss();
                                                    } else {
                                                        if (!FormatValue.isNumeric(enteredPrice)) {
                                                            editText.setError(getString(R.string.numeric_general_warning));
                                                        } else {
                                                            // Example: "3" against a shown "3.0" counts as
                                                            // unchanged, so the quantity field does not flash.
                                                            boolean sameValue = sameEnteredAmount(currentQty, enteredPrice);
                                                            numberEntryDialog.dismiss();
                                                            CustomFileItems currentFileItem = customFileItemsCatalogList.get(position);
                                                            // Stored as a double after FormatValue.isNumeric
                                                            // accepted the text, so fractional quantities such
                                                            // as 1.5 are kept.
                                                            currentFileItem.setDetailQty(Double.parseDouble(enteredPrice));
                                                            if (!selectedItemsList.contains(currentFileItem)) {
                                                                new ToastDisplayFn(getActivity(), getString(R.string.not_selected_warning), ToastDisplayFn.WARNING_MSG).displayToastShort();
                                                            } else {
                                                                for (int i = 0; i < selectedItemsList.size(); i++) {
                                                                    CustomFileItems customFileItems = selectedItemsList.get(i);
                                                                    if (customFileItems.equals(currentFileItem)) {
                                                                        customFileItems.setDetailQty(currentFileItem.getDetailQty());
                                                                    }
                                                                }
                                                            }
                                                            adapterCustomFileCatalog.notifyItemChanged(position);
                                                            if (!sameValue) {
                                                                // Quantity changes flash blue while price and note
                                                                // changes flash green, so the two number fields can
                                                                // be told apart.
                                                                flashCatalogField(position, R.id.customfileitem_qty_wrapper, R.color.workbench_value_blue);
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onCustomerNoteClickFn(View view, int position, TextView valueTextView) {
                                            // The row is captured once, and the confirm handler
                                            // below edits this same object even if the list
                                            // changes while the dialog is open.
                                            CustomFileItems fileItem = customFileItemsCatalogList.get(position);
                                            fileItem.getProduct().getProductModel().getDisplayValue();
                                            // The dialog is pre-filled with the customer note
                                            // found by getLastCustomerNoteFromList, or with an
                                            // empty field when there is none.
                                            CustomFileNote getCustomerLastNote = CustomFileNote.getLastCustomerNoteFromList(fileItem.getCustomFileNoteList());
                                            Dialog textDialog = new ShowDialog(getActivity()).getTextEntryDialogWithValue(R.string.customer_note, getCustomerLastNote != null ? getCustomerLastNote.getNote() : "");
                                            EditText editText = textDialog.findViewById(R.id.dialog_string_entry);
                                            Button cancelBtn = textDialog.findViewById(R.id.dialogCancelStringEntryBtn);
                                            Button confirmBtn = textDialog.findViewById(R.id.dialogConfirmStringEntryBtn);
                                            editText.requestFocus();
                                            textDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                            textDialog.show();
                                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    textDialog.dismiss();
                                                }
                                            });
                                            confirmBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    String title = editText.getText().toString().trim();
                                                    // The previous note text, trimmed, decides later
                                                    // whether the field flashes; a missing note or a
                                                    // missing note text counts as empty.
                                                    String existingNote = getCustomerLastNote != null && getCustomerLastNote.getNote() != null ? getCustomerLastNote.getNote().trim() : "";
                                                    boolean replaceCreated = false;
                                                    // Only the first note carrying marker 1, which this
                                                    // customer-note handler writes, is changed or
                                                    // removed.
                                                    for (int i = 0; i < fileItem.getCustomFileNoteList().size(); i++) {
                                                        CustomFileNote customFileNote = fileItem.getCustomFileNoteList().get(i);
                                                        if (customFileNote.getSupplierBuyer() == 1) {
                                                            replaceCreated = true;
                                                            if (title.equals("")) { //delete entry
                                                                // Removing while iterating is safe here only because
                                                                // the loop breaks right after it.
                                                                fileItem.getCustomFileNoteList().remove(i);
                                                            } else {
                                                                customFileNote.setNote(title);
                                                            }
                                                            break;
                                                        }
                                                    }
                                                    // A new note with marker 1 is added only when no
                                                    // such note existed and the user typed text; an
                                                    // empty entry with no old note changes nothing.
                                                    if (!replaceCreated) {
                                                        if (!title.isEmpty()) {
                                                            fileItem.getCustomFileNoteList().add(new CustomFileNote(title, 1));
                                                        }
                                                    }
                                                    // keep the selected copy's note list in sync with the visible item
                                                    if (selectedItemsList.contains(fileItem)) {
                                                        for (int i = 0; i < selectedItemsList.size(); i++) {
                                                            CustomFileItems selectedItem = selectedItemsList.get(i);
                                                            if (selectedItem.equals(fileItem)) {
                                                                selectedItem.setCustomFileNoteList(fileItem.getCustomFileNoteList());
                                                            }
                                                        }
                                                    }
                                                    // Rebinds the row so the edited or removed note
                                                    // shows at once.
                                                    adapterCustomFileCatalog.notifyItemChanged(position);
                                                    textDialog.dismiss();
                                                    // Example: an old note "call back" and an entry
                                                    // "call back" leave the field still; any other
                                                    // entry, including clearing the text, flashes it
                                                    // green.
                                                    if (!existingNote.equals(title)) {
                                                        flashCatalogField(position, R.id.customfileitem_customer_note_wrapper, R.color.workbench_value_green);
                                                    }
                                                    // The success toast is shown on every confirm,
                                                    // including when the text did not change.
                                                    new ToastDisplayFn(getActivity(), getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSupplierNoteClickFn(View view, int position, TextView valueTextView) {
                                            // Mirrors the customer-note handler but reads and
                                            // writes notes with marker 2.
                                            CustomFileItems fileItem = customFileItemsCatalogList.get(position);
                                            fileItem.getProduct().getProductModel().getDisplayValue();
                                            CustomFileNote getSupplierLastNote = CustomFileNote.getLastSupplierNoteFromList(fileItem.getCustomFileNoteList());
                                            Dialog textDialog = new ShowDialog(getActivity()).getTextEntryDialogWithValue(R.string.supplier_note, getSupplierLastNote != null ? getSupplierLastNote.getNote() : "");
                                            EditText editText = textDialog.findViewById(R.id.dialog_string_entry);
                                            Button cancelBtn = textDialog.findViewById(R.id.dialogCancelStringEntryBtn);
                                            Button confirmBtn = textDialog.findViewById(R.id.dialogConfirmStringEntryBtn);
                                            editText.requestFocus();
                                            textDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                            textDialog.show();
                                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    textDialog.dismiss();
                                                }
                                            });
                                            confirmBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    String title = editText.getText().toString().trim();
                                                    boolean replaceCreated = false;
                                                    // Trimmed old supplier note text, or empty when
                                                    // there is none, used only to decide the flash
                                                    // below.
                                                    String existingNote = getSupplierLastNote != null && getSupplierLastNote.getNote() != null ? getSupplierLastNote.getNote().trim() : "";
                                                    for (int i = 0; i < fileItem.getCustomFileNoteList().size(); i++) {
                                                        CustomFileNote customFileNote = fileItem.getCustomFileNoteList().get(i);
                                                        // Marker 2 identifies the supplier note, and only
                                                        // the first such note is edited or deleted before
                                                        // the loop breaks.
                                                        if (customFileNote.getSupplierBuyer() == 2) {
                                                            // old note
                                                            replaceCreated = true;
                                                            if (title.equals("")) { //delete entry
                                                                fileItem.getCustomFileNoteList().remove(i);
                                                            } else {
                                                                customFileNote.setNote(title);
                                                            }
                                                            break;
                                                        }
                                                    }
                                                    if (!replaceCreated) {
                                                        // no old note
                                                        if (!title.isEmpty()) {
                                                            // Marker 2 matches the check above, so the next edit
                                                            // finds and replaces this same note instead of
                                                            // adding another.
                                                            fileItem.getCustomFileNoteList().add(new CustomFileNote(title, 2));
                                                        }
                                                    }
                                                    // keep the selected copy's note list in sync with the visible item
                                                    if (selectedItemsList.contains(fileItem)) {
                                                        for (int i = 0; i < selectedItemsList.size(); i++) {
                                                            CustomFileItems selectedItem = selectedItemsList.get(i);
                                                            if (selectedItem.equals(fileItem)) {
                                                                selectedItem.setCustomFileNoteList(fileItem.getCustomFileNoteList());
                                                            }
                                                        }
                                                    }
                                                    adapterCustomFileCatalog.notifyItemChanged(position);
                                                    textDialog.dismiss();
                                                    if (!existingNote.equals(title)) {
                                                        flashCatalogField(position, R.id.customfileitem_supplier_note_wrapper, R.color.workbench_value_green);
                                                    }
                                                    new ToastDisplayFn(getActivity(), getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSupplierConnectIconClickFn(View view, int position) {
                                            // Both supplier callbacks open the same list of
                                            // connected users for the product of the tapped row.
                                            int productId = customFileItemsCatalogList.get(position).getProduct().getpId();
                                            showConnectedCustomUsersList(productId, position);
                                        }

                                        @Override
                                        public void onConnectedSupplierInfoClickFn(View view, int position) {
                                            int productId = customFileItemsCatalogList.get(position).getProduct().getpId();
                                            showConnectedCustomUsersList(productId, position);
                                        }
                                    });

                                    // Setting the new adapter replaces any earlier one, so the
                                    // list shows only the rows loaded since this fetch began.
                                    customFileItemsCatalogRecyclerView.setAdapter(adapterCustomFileCatalog);
                                    // A short page means the end was reached, so paging stays off.
                                    // Example: with a page size of 30, 12 rows keep isLoading
                                    // true, while 30 rows set it false so scrolling can load more.
                                    if (num_of_rows < customFileItemsCatalogToLimit) {
                                        isLoading = true;
                                    } else {
                                        isLoading = false;
                                    }
                                } else {
                                    // No rows: paging stays off, the empty warning appears and,
                                    // for a search, a toast says nothing matched.
                                    isLoading = true;
                                    progressTransparentWrapper.setVisibility(View.GONE);
                                    if (finalKeyWord != null) {
                                        String noDataInfo = getString(R.string.no_product_match_criteria);
                                        new ToastDisplayFn(getActivity(), noDataInfo, ToastDisplayFn.INFO_MSG).displayToastShort();
                                    }
                                    noCatalogItem.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            // A reply with message_type false and a relogin key hands control to
                            // ConnectionRequest.handleRelogin instead of showing the reload
                            // button.
                            if (response.has("relogin")) {
                                ConnectionRequest.handleRelogin(getActivity());
                            } else {
                                showProblemToast();
                                // The reload control lives in this fragment's own layout; tapping
                                // it hides the control and starts a full fetchCatalog again.
                                View wrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                                ImageButton reloadBtn = wrapper.findViewById(R.id.reload_imgbtn);
                                wrapper.setVisibility(View.VISIBLE);
                                reloadBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        wrapper.setVisibility(View.GONE);
                                        fetchCatalog();
                                    }
                                });
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure is not checked against the request counter, so it
                // hides the overlay and shows the reload control even for an older request.
                progressTransparentWrapper.setVisibility(View.GONE);
                showProblemToast();
                View wrapper = rootView.findViewById(R.id.reload_imgbtn_wrapper);
                ImageButton reloadBtn = wrapper.findViewById(R.id.reload_imgbtn);
                wrapper.setVisibility(View.VISIBLE);
                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        wrapper.setVisibility(View.GONE);
                        fetchCatalog();
                    }
                });
            }
        });
        // No retry policy is set on this request, so Volley's default policy applies, unlike the
        // explicit one used in getMoreData.
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }

    /**
     * Appends one more page at the current offset. Callers pass -1 from scrolling or the number of
     * rows just saved from saveNewItems; the reload buttons repeat the same limit.
     */
    private void getMoreData(int perQueryToLimit) { // -1 uses the default page size, otherwise the given limit
        // Example: -1 requests 30 rows, while a save that returned 3 ids requests only 3 rows.
        int to_limit = perQueryToLimit == -1 ? customFileItemsCatalogToLimit : perQueryToLimit;
        // Captures the counter without incrementing it, so a page reply is discarded once
        // fetchCatalog starts a newer load, while page requests never cancel each other.
        final int requestSeq = catalogRequestSeq;
        String keyWord;
        // check searchview's last search word
        if (searchView != null) {
            if (!searchView.getQuery().toString().trim().isEmpty()) {
                keyWord = searchView.getQuery().toString().trim();
            } else {
                keyWord = null;
            }
        } else {
            keyWord = null;
        }
        // The payload matches fetchCatalog's except for the offset and limit, so pages share one
        // filter, keyword and file id.
        JSONObject send = FormatValue.getStandardJson(getActivity());
        try {
            send.put("tab", CustomFileItems.CUSTOMFILE_TAB_SEL_UNASSIGNED_BTN);
            send.put("action", "fetch_custom_file_detail");
            send.put("serial_process_id", currentVisibleFileId);
            send.put("from_limit", customFileItemsCatalogFromLimit);
            send.put("to_limit", to_limit);
            send.put("batch_no", belongId);
            send.put("hide_existing", !showAll ? 1 : 0);
            if (keyWord != null) {
                send.put("keyword", keyWord);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        String finalKeyWord = keyWord;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, send,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The loader dialog is dismissed before the counter check, so even a stale
                        // reply closes it.
                        transparentLoader.dismiss();
                        if (requestSeq != catalogRequestSeq) return;
                        boolean loaderRemoved = false;
                        // The loading footer is taken off before new rows are added, so the new
                        // rows follow the last real row instead of the null entry.
                        if (customFileItemsCatalogList.size() > 0) {
                            if (customFileItemsCatalogList.get(customFileItemsCatalogList.size() - 1) == null) {
                                customFileItemsCatalogList.remove(customFileItemsCatalogList.size() - 1);
                                loaderRemoved = true;
                            }
                        }
                        boolean message_type;
                        try {
                            message_type = response.getBoolean("message_type");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        if (message_type) {
                            try {
                                int num_of_rows = response.getInt("num_of_rows");
                                if (num_of_rows > 0) {
                                    customFileItemsCatalogFromLimit += num_of_rows; // update this value to track which item should be fetched next
                                    JSONArray groupArray = response.getJSONArray("product_data");
                                    for (int i = 0; i < groupArray.length(); i++) {
                                        JSONObject product_data = groupArray.getJSONObject(i);
                                        Product currentProduct = new Product().getDetailedProduct(product_data);
                                        ArrayList<CustomFileNote> currentNoteList = new ArrayList<>();
                                        customFileItemsCatalogList.add(new CustomFileItems(currentVisibleFileId, 0, 0, currentProduct, null, currentNoteList));
                                    }
                                    // A full refresh covers both the removed footer and the
                                    // appended rows.
                                    adapterCustomFileCatalog.notifyDataSetChanged();
                                    // Any non-empty page allows another scroll request, even a
                                    // short one; the next empty reply then turns paging off.
                                    isLoading = false;
                                } else {
                                    // even if there's no more data, still need to remove "loading" null item !
                                    if (loaderRemoved) {
                                        // After the removal the list size equals the footer's old
                                        // index. Example: 30 rows plus the footer make 31 entries;
                                        // removing it leaves 30, and index 30 is reported as
                                        // removed.
                                        adapterCustomFileCatalog.notifyItemRemoved(customFileItemsCatalogList.size());
                                    }
                                    // An empty page means nothing more to fetch, so scrolling
                                    // stops requesting pages.
                                    isLoading = true;
                                    if (finalKeyWord != null) {
                                        String noDataInfo = getString(R.string.no_product_match_criteria);
                                        new ToastDisplayFn(getActivity(), noDataInfo, ToastDisplayFn.INFO_MSG).displayToastShort();
                                    }
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            if (response.has("relogin")) {
                                ConnectionRequest.handleRelogin(getActivity());
                            } else {
                                // On an error reply the footer is put back and announced as
                                // inserted, so its row is bound again and can show the reload
                                // button found below.
                                if (loaderRemoved) {
                                    adapterCustomFileCatalog.notifyItemRemoved(customFileItemsCatalogList.size());
                                    customFileItemsCatalogList.add(null);
                                    adapterCustomFileCatalog.notifyItemInserted(customFileItemsCatalogList.size() - 1);
                                }
                                // links an image button to allow user to click to reload list if something happen
                                showProblemToast();
                                // The reload button and progress bar are looked up in the
                                // activity's view tree; when they are not found, only the toast
                                // appears and paging stays blocked.
                                ImageButton reloadBtn = getActivity().findViewById(R.id.reloadBtnListItem);
                                ProgressBar progressBar = getActivity().findViewById(R.id.progress_circular_list_item);
                                if (reloadBtn == null || progressBar == null) return;
                                progressBar.setVisibility(View.GONE);
                                reloadBtn.setVisibility(View.VISIBLE);
                                reloadBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        reloadBtn.setVisibility(View.GONE);
                                        progressBar.setVisibility(View.VISIBLE);
                                        // Clearing the flag before retrying lets scrolling work
                                        // again once the retried page arrives, and the retry uses
                                        // the same limit as the failed call.
                                        isLoading = false;
                                        getMoreData(perQueryToLimit);
                                    }
                                });
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The network-error path shows the same toast and reload control but does not
                // touch the list, so any footer row stays in place.
                showProblemToast();
                // need to links an reload button here by removing progress and display reload button only;
                ImageButton reloadBtn = getActivity().findViewById(R.id.reloadBtnListItem);
                ProgressBar progressBar = getActivity().findViewById(R.id.progress_circular_list_item);
                if (reloadBtn == null || progressBar == null) return;
                progressBar.setVisibility(View.GONE);
                reloadBtn.setVisibility(View.VISIBLE);
                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reloadBtn.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        isLoading = false;
                        getMoreData(perQueryToLimit);
                    }
                });
            }
        });
        // Volley's DefaultRetryPolicy here gives each attempt a 10000 ms timeout, allows 1 retry
        // and keeps the timeout unchanged between attempts with a multiplier of 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);
    }

    /**
     * Adds a vertical divider between rows and the LinearLayoutManager that the scroll listener
     * casts to.
     */
    private RecyclerView decorateRecyclerView(RecyclerView rv) {
        rv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rv;
    }

    private void showProblemToast() {
        // displayToast here is the longer variant; the success and info messages elsewhere mostly
        // use displayToastShort.
        new ToastDisplayFn(getActivity(), getString(R.string.problem), ToastDisplayFn.WARNING_MSG).displayToast();
    }

    /**
     * Builds a new detail dialog for the product at the given list position: main image, up to
     * five gallery thumbnails and one title and value pair per product column.
     */
    private void showProductDetail(int position) {
        Product currentProduct = customFileItemsCatalogList.get(position).getProduct();
        String titleSetting = currentProduct.getProductModel().getValueAsString();
        // A fresh content view is inflated on every call and stored in the field, so
        // displayViewPager always works on the dialog opened last.
        productDetailDialogContent = layoutInflater.inflate(R.layout.bottomsheet_with_scrollview_with_imageview, null);
        // get the viewpager2 and scrollview inner wrapper
        viewPager2 = productDetailDialogContent.findViewById(R.id.dialog_product_detail_viewpager);
        dialogScrollViewInnerWrapper = productDetailDialogContent.findViewById(R.id.scrollview_inner_wrapper_linear);
        String mainImagePath = currentProduct.getMainImagePath();

        // With an empty path the main image view gets neither an image nor a click handler.
        if (!mainImagePath.equals("")) {
            ImageView imageView = productDetailDialogContent.findViewById(R.id.dialog_product_detail_main_image_iv);
            // displayed dialog again when clicked to allow swipe among images
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    displayViewPager(position);
                }
            });
            ImageLoadHelper.loadProductImage(this, mainImagePath, imageView);
        }

        // Math.min keeps the index inside galleryImgIds. Example: a product with 8 gallery images
        // fills the 5 slots with the first 5 thumbnails.
        for (int i = 0; i < Math.min(currentProduct.getGalleryImageList().size(), 5); i++) {
            GalleryImage img = currentProduct.getGalleryImageList().get(i);
            String imgPath = img.getThumbPath();
            ImageView imageView = productDetailDialogContent.findViewById(galleryImgIds[i]);
            // Tapping any thumbnail opens the pager for the whole product; the tapped image index
            // is not passed on.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    displayViewPager(position);
                }
            });
            ImageLoadHelper.loadProductImage(this, imgPath, imageView);
        }

        List<ProductColumns> productColumnsList = Product.getProductColumnListFromProduct(currentProduct);
        for (int i = 0; i < productColumnsList.size(); i++) {
            ProductColumns productColumns = productColumnsList.get(i);
            // Null entries from the column list are skipped, so they add no empty title or value
            // to the dialog.
            if (productColumns != null) {
                String translateValue = null;
                // The translated column label is preferred, and the raw title is used only when no
                // translation exists.
                if (productColumns.getTranslation() != null) {
                    translateValue = productColumns.getTranslation();
                } else {
                    translateValue = productColumns.getTitle();
                }
                TextView title = FormatValue.getTitleTextView(getActivity());
                title.setText(translateValue);
                dialogScrollViewInnerWrapper.addView(title);
                TextView content = FormatValue.getContentTextView(getActivity());
                content.setText(productColumns.getValueAsString());
                dialogScrollViewInnerWrapper.addView(content);
            }
        }
        // The product's model value becomes the dialog title, and the built content view is its
        // body.
        displayProductDetailDialog = ShowDialog.getAssignDialog(getActivity(), titleSetting, productDetailDialogContent, 90);
        displayProductDetailDialog.show();
    }

    /**
     * Reads the viewPager2 and productDetailDialogContent fields set by showProductDetail, so it
     * must run only from the images of an open detail dialog.
     */
    private void displayViewPager(int position) {
        Product currentProduct = customFileItemsCatalogList.get(position).getProduct();
        // The previous pager adapter is passed in and the returned one is stored, so later calls
        // hand the same field back.
        adapterViewPager = ProductDetailHelper.displayProductImagesInViewPager(this, currentProduct, viewPager2, productDetailDialogContent, adapterViewPager);
    }

    /**
     * Loads the users connected to a product and shows them in a dialog; a tapped supplier is
     * attached to the row at listItemPosition, and the dialog's button removes the row's attached
     * supplier.
     */
    private void showConnectedCustomUsersList(int productId, int listItemPosition) {
        CustomUsersProductConnected.getCustomUsersProductConnected(getActivity(), productId, new CustomUsersProductConnected.OnCustomUsersProductConnectedReceived() {
            @Override
            public void onCustomUsersProductConnectedSuccessFn(JSONObject jsonObject) {
                List<CustomUsersProductConnected> customUsersProductConnecteds = new ArrayList<>();
                try {
                    // message_type true means supp_info holds the entries; each one may expand
                    // into several connected users, and all are collected into one list.
                    boolean message_type = jsonObject.getBoolean("message_type");
                    if (message_type) {
                        JSONArray supplierList = jsonObject.getJSONArray("supp_info");
                        for (int i = 0; i < supplierList.length(); i++) {
                            JSONObject currentMember = supplierList.getJSONObject(i);
                            List<CustomUsersProductConnected> connectedCusersInfoList = CustomUsersProductConnected.getCustomUsersProductConnectedFromJson(currentMember);
                            if (connectedCusersInfoList.size() > 0) {
                                for (int j = 0; j < connectedCusersInfoList.size(); j++) {
                                    customUsersProductConnecteds.add(connectedCusersInfoList.get(j));
                                }
                            }
                        }
                    } else {
                        // With message_type false the list stays empty, so the empty-list toast
                        // further down is also shown.
                        new ToastDisplayFn(getActivity(), getString(R.string.no_connected_cuser), ToastDisplayFn.INFO_MSG).displayToast();
                    }

                    if (customUsersProductConnecteds.size() > 0) {
                        // The list body and the sticky bottom button are inflated separately and
                        // passed to getStickyDialog as content and footer.
                        View contentView = layoutInflater.inflate(R.layout.bottomsheet_cuser_price_history, null);
                        View linkButtonView = layoutInflater.inflate(R.layout.sticky_bottom_generic_link_button, null);
                        RecyclerView recyclerView = contentView.findViewById(R.id.cuser_history_recyclerview);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(linearLayoutManager);
                        Dialog dialog = ShowDialog.getStickyDialog(getActivity(), getString(R.string.price_history_title), null,
                                contentView, linkButtonView, 70);
                        recyclerView.setAdapter(new AdapterConnectedCusers(getActivity(), customUsersProductConnecteds, new AdapterConnectedCusers.OnConnectedCusersClick() {
                            @Override
                            public void onConnectedCusersClickFn(View view, int position) {
                                CustomUsersProductConnected clicked = customUsersProductConnecteds.get(position);
                                // A user of type 1 cannot be attached; only the other types are
                                // treated as suppliers and stored on the row.
                                if (clicked.getcUserType() == 1) {
                                    new ToastDisplayFn(getActivity(), getString(R.string.select_supplier_warning), ToastDisplayFn.INFO_MSG).displayToast();
                                } else { // supplier
                                    // attach the chosen supplier to the product
                                    CustomFileItems fileItem = customFileItemsCatalogList.get(listItemPosition);
                                    int suppConnectTblId = clicked.getcUserConnectId();
                                    double purchasePrice = clicked.getcUserPrice();
                                    String companyCode = clicked.getcUserCompanyCode();
                                    // The connect id, company code and price of the chosen entry
                                    // are stored on the row; the connect id is what saveNewItems
                                    // later sends as suppConnectTblId.
                                    fileItem.setCustomFileConnectedSupplier(new CustomFileConnectedSupplier(suppConnectTblId, null, companyCode, purchasePrice));
                                    // Each selection entry equal to the row is removed and added
                                    // again, which moves it to the end of selectedItemsList and so
                                    // changes its place in the save payload.
                                    if (selectedItemsList.contains(fileItem)) {
                                        for (int i = 0; i < selectedItemsList.size(); i++) {
                                            if (selectedItemsList.get(i).equals(fileItem)) {
                                                // remove and re-add
                                                selectedItemsList.remove(fileItem);
                                                selectedItemsList.add(fileItem);
                                            }
                                        }
                                    }
                                    dialog.dismiss();
                                    new ToastDisplayFn(getActivity(), getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                                    // Rebinds the row so the newly attached supplier shows at
                                    // once.
                                    adapterCustomFileCatalog.notifyItemChanged(listItemPosition);
                                }
                            }
                        }));
                        // The bottom button removes the supplier attached to the row; when none is
                        // attached, it only shows an info toast.
                        Button button = linkButtonView.findViewById(R.id.disconnect);
                        dialog.show();
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(0);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The row is read again at tap time by its position, so it relies
                                // on the list not having shifted since the dialog opened.
                                CustomFileItems fileItem = customFileItemsCatalogList.get(listItemPosition);
                                if (fileItem.getCustomFileConnectedSupplier() != null) {
                                    // detach the connected supplier from the product
                                    fileItem.setCustomFileConnectedSupplier(null);
                                    if (selectedItemsList.contains(fileItem)) {
                                        for (int i = 0; i < selectedItemsList.size(); i++) {
                                            if (selectedItemsList.get(i).equals(fileItem)) {
                                                // remove and re-add
                                                selectedItemsList.remove(fileItem);
                                                selectedItemsList.add(fileItem);
                                            }
                                        }
                                    }
                                    dialog.dismiss();
                                    new ToastDisplayFn(getActivity(), getString(R.string.update_success), ToastDisplayFn.SUCCESS_MSG).displayToastShort();
                                    adapterCustomFileCatalog.notifyItemChanged(listItemPosition);
                                } else {
                                    new ToastDisplayFn(getActivity(), getString(R.string.no_connected_supplier), ToastDisplayFn.INFO_MSG).displayToast();
                                }
                            }
                        });
                    } else {
                        new ToastDisplayFn(getActivity(), getString(R.string.no_connected_cuser), ToastDisplayFn.INFO_MSG).displayToast();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onCustomUsersProductConnectedFailureFn(VolleyError error) {
                showProblemToast();
            }
        });
    }

    /**
     * Sends every selected row to the server in one add_from_catalog request. On a reply with ids,
     * it removes those rows from the catalog, resets the selection and badge, pushes the ids to
     * the view model and asks getMoreData for replacement rows.
     */
    private void saveNewItems() {
        JSONArray items = new JSONArray();
        for (int i = 0; i < selectedItemsList.size(); i++) {
            JSONObject setItem = new JSONObject();
            int productId = selectedItemsList.get(i).getProduct().getpId();
            // Quantity and price are sent as doubles, including the zero values a row keeps when
            // the user never edited them.
            double qty = selectedItemsList.get(i).getDetailQty(), price = selectedItemsList.get(i).getDetailPrice();
            CustomFileNote getSupplierLastNote = CustomFileNote.getLastSupplierNoteFromList(selectedItemsList.get(i).getCustomFileNoteList());
            // A row without a supplier or customer note sends that field as null through
            // JSONObject.put.
            String supplierNote = getSupplierLastNote != null ? getSupplierLastNote.getNote() : null;
            CustomFileNote getCustomerLastNote = CustomFileNote.getLastCustomerNoteFromList(selectedItemsList.get(i).getCustomFileNoteList());
            String customerNote = getCustomerLastNote != null ? getCustomerLastNote.getNote() : null;
            CustomFileConnectedSupplier supplierConnectedCUser = selectedItemsList.get(i).getCustomFileConnectedSupplier();
            int connectId;
            // A row with no attached supplier sends 0 as suppConnectTblId.
            if (supplierConnectedCUser != null) {
                connectId = supplierConnectedCUser.getSupplierConnectItemId();
            } else {
                connectId = 0;
            }

            try {
                setItem.put("product_id", productId);
                setItem.put("qty", qty);
                setItem.put("price", price);
                setItem.put("supplierNote", supplierNote);
                setItem.put("customerNote", customerNote);
                setItem.put("suppConnectTblId", connectId);
                items.put(setItem);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        // This request uses getContext() for the base object, while the fetch requests use
        // getActivity().
        JSONObject send = FormatValue.getStandardJson(getContext());
        try {
            send.put("action", "add_from_catalog");
            send.put("file_id", currentVisibleFileId);
            send.put("belong_id", belongId);
            send.put("items", items);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // ConnectionRequest.connectToServer sends the request and calls back with the parsed
        // reply; the problem string is handed to it as its message.
        ConnectionRequest.connectToServer(getActivity(), send, getString(R.string.problem), new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject jsonObject) {
                try {
                    JSONArray returnedIdArray = jsonObject.getJSONArray("info");
                    // An empty id array is treated as a failed save: the selection stays as it was
                    // and the problem toast is shown.
                    if (returnedIdArray.length() > 0) { // need to refresh the item list
                        // Publishing the ids through the activity-scoped view model lets other
                        // fragments of the same activity react to the new items.
                        customFileViewModel.setTblIds(returnedIdArray); // update
                        // remove all selected items from the list
                        for (int i = 0; i < selectedItemsList.size(); i++) {
                            // The offset drops only for rows really found and removed, and only
                            // while hide_existing=1 is sent, so it stays equal to the number of
                            // rows shown. Example: 30 loaded, 3 saved gives 27, and getMoreData(3)
                            // then fetches 3 rows from offset 27.
                            if (customFileItemsCatalogList.remove(selectedItemsList.get(i)) && !showAll) {
                                customFileItemsCatalogFromLimit--;
                            }
                        }
                        adapterCustomFileCatalog.notifyDataSetChanged();
                        selectedItemsList.clear();
                        // The badge text is reset together with the cleared selection so the
                        // checkbox callback keeps counting from 0.
                        customfile_catalog_float_btn_text.setText("0");
                        // Requests as many rows as the server returned ids, which refills the gaps
                        // left by the removed rows.
                        getMoreData(returnedIdArray.length());
                    } else {
                        showProblemToast();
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

    /**
     * Plays the confirmation flash on one field of the row at position, using a colour resource
     * resolved through the context.
     */
    private void flashCatalogField(int position, int fieldId, int colorResId) {
        // Returns without a flash when the fragment is no longer attached, because resolving the
        // colour needs a context.
        if (getContext() == null) return;

        FieldConfirmFlash.playOnRow(
                customFileItemsCatalogRecyclerView,
                position,
                fieldId,
                getContext().getColor(colorResId)
        );
    }

    // Compares two amount strings by numeric value first, then falls back to safe text comparison.
    private boolean sameEnteredAmount(String previousValue, String enteredValue) {
        // Null input is treated as empty, and surrounding spaces are ignored before comparing.
        String safePrevious = previousValue == null ? "" : previousValue.trim();
        String safeEntered = enteredValue == null ? "" : enteredValue.trim();

        // If both values are empty, they are considered the same.
        if (safePrevious.isEmpty() && safeEntered.isEmpty()) {
            // Two empty values are equal; when only one is empty, Double.parseDouble throws on ""
            // and the text fallback returns false.
            return true;
        }

        try {
            double previousNumber = Double.parseDouble(safePrevious);
            double enteredNumber = Double.parseDouble(safeEntered);
            // Double.compare treats 10 and 10.0 as equal but 0.0 and -0.0 as different.
            return Double.compare(previousNumber, enteredNumber) == 0;
        } catch (NumberFormatException ignored) {
            // keep fallback for non-standard strings, still safe and avoids crash.
            return safePrevious.equals(safeEntered);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the floating button is handled here; it saves when at least one item is selected
        // and otherwise shows an info toast.
        if (view.getId() == R.id.customfileitem_catalog_tab_fab) {
            if (selectedItemsList.size() > 0) {
                saveNewItems();
            } else {
                new ToastDisplayFn(getActivity(), getString(R.string.no_item_added), ToastDisplayFn.INFO_MSG).displayToastShort();
            }
        }
    }
}
