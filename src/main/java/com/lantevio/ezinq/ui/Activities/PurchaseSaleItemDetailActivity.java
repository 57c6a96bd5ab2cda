/*
 * Shows the line items of one purchase or sale order in a paged list, fetched from the server by
 * POST and opened in a detail dialog when tapped. onCreate reads the action, order id and user id
 * from the launching intent, then calls fetchList for the first page. Scrolling to the last row
 * makes handleOnScroll add a null placeholder row and call getMoreData for the next page. The
 * fetch methods share fromLimit (the offset of the next page) and isLoading (which blocks new page
 * requests), and both append rows to itemList through parseAndAppendRows. Tapping a row builds a
 * dialog with the item's images, fixed fields and server-defined extra columns.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lantevio.ezinq.Data.Adapters.AdapterViewPager;
import com.lantevio.ezinq.Data.Adapters.PurchaseSaleDetailAdapter;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.ProductDetailHelper;
import com.lantevio.ezinq.Data.Objects.PurchaseSaleDetailItem;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ViewPagerImageItem;
import com.lantevio.ezinq.Interface.PurchaseSaleDetailListClickHandler;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseSaleItemDetailActivity extends AppCompatActivity implements PurchaseSaleDetailListClickHandler {
    /**
     * Intent extra keys that a caller must set. The two id extras fall back to 0 when missing.
     */
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TITLE = "title";

    // For recyclerview lazy loading
    private int fromLimit = 0;
    /**
     * Page size sent as to_limit. A reply with fewer rows than this is taken to mean the last page
     * was reached.
     */
    private static final int TO_LIMIT = 30;
    /**
     * While true, scrolling cannot start another page request. It is set before each request and
     * cleared only when another page may exist.
     */
    private boolean isLoading = false;

    /**
     * Sent to the server as the request action. If it starts with "porder", rows are parsed with a
     * note and marker instead of date, name and model.
     */
    private String action;
    private int orderId;
    private int userId;

    /**
     * Rows shown by the adapter. A trailing null entry is the loading placeholder row at the
     * bottom of the list.
     */
    private List<PurchaseSaleDetailItem> itemList;
    private ArrayList<ViewPagerImageItem> viewPagerImageItemArrayList;

    private RecyclerView recyclerView;
    private PurchaseSaleDetailAdapter adapter;
    private ConstraintLayout progressTransparentWrapper;
    /**
     * Kept between taps so the image pager helper can be handed the previous adapter each time it
     * rebuilds the pager.
     */
    private AdapterViewPager adapterViewPager; // for product img viewpager

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_sale_item_detail);

        action = getIntent().getStringExtra(EXTRA_ACTION);
        orderId = getIntent().getIntExtra(EXTRA_ORDER_ID, 0);
        userId = getIntent().getIntExtra(EXTRA_USER_ID, 0);

        setSupportToolbar(getIntent().getStringExtra(EXTRA_TITLE));

        // The list and the progress overlay must exist before fetchList runs, because fetchList
        // clears the list and shows the overlay.
        itemList = new ArrayList<>();
        // decorateRecyclerView installs the LinearLayoutManager that handleOnScroll later casts
        // to.
        recyclerView = decorateRecyclerView(findViewById(R.id.recyclerpurchasesaledetail));
        progressTransparentWrapper = findViewById(R.id.progress_transparent_wrapper);
        fetchList();

        handleOnScroll(recyclerView);
    }

    private void setSupportToolbar(String toolbarTitle) {
        Toolbar toolbar = findViewById(R.id.purchase_sale_item_detail_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(toolbarTitle);
        }
    }

    // Respond to back button click
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the system back
        // button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    // Lazy load
    private void handleOnScroll(RecyclerView recyclerView) {
        // Fires on every scroll step, so isLoading is what stops one bottom-of-list visit from
        // sending several page requests.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // The bottom is reached when the last fully visible position equals the last
                // index. With 30 rows loaded, that is position 29.
                if (!isLoading && linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == itemList.size() - 1) { // reached bottom
                    // Set at once so later scroll events see a request in flight, before the reply
                    // comes back.
                    isLoading = true;

                    // Display progressbar (add null to last index of itemList)
                    if (!itemList.isEmpty() && itemList.get(itemList.size() - 1) != null) {
                        itemList.add(null);
                        adapter.notifyItemInserted(itemList.size() - 1);

                    }

                    getMoreData();
                }
            }
        });
    }

    /**
     * Adds the order keys and the paging window to the standard request object from FormatValue.
     * On a JSONException the stack trace is printed and the object is returned with whatever keys
     * were already set.
     */
    private JSONObject buildFetchJson(int fromLimit) {
        JSONObject outputJson = FormatValue.getStandardJson(this);

        try {
            outputJson.put("action", action);
            outputJson.put("order_id", orderId);
            outputJson.put("user_id", userId);
            // Row offset for this page. to_limit always carries TO_LIMIT, so the server is asked
            // for up to 30 rows starting at this offset.
            outputJson.put("from_limit", fromLimit);
            outputJson.put("to_limit", TO_LIMIT);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return outputJson;
    }

    /**
     * Reloads from the first page, for the first load and for the full-screen retry button. The
     * offset is reset, the rows are cleared and paging is blocked until the reply arrives.
     */
    public void fetchList() {
        this.fromLimit = 0;
        isLoading = true;

        if (!itemList.isEmpty()) {
            itemList.clear();

            if (adapter != null) {
                // The adapter is told about the clearing so it does not keep showing rows that
                // were removed.
                adapter.notifyDataSetChanged();
            }
        }

        JSONObject jsonBody = buildFetchJson(fromLimit);

        progressTransparentWrapper.setVisibility(View.VISIBLE);

        // Volley calls both listeners on the main thread, so they can change views and itemList
        // directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressTransparentWrapper.setVisibility(View.GONE);

                        try {
                            boolean isSuccess = response.getBoolean("message_type");

                            if (isSuccess) {
                                final int numOfRows = response.getInt("num_of_rows");

                                if (numOfRows > 0) {
                                    // The offset moves forward by the count the server reports,
                                    // before the rows are parsed. For example, a first reply of 30
                                    // rows makes the next page start at 30.
                                    fromLimit += numOfRows;

                                    JSONArray data = response.getJSONArray("data");
                                    parseAndAppendRows(data);

                                    // A new adapter is attached on every full reload. When the
                                    // reply has zero rows, no adapter is attached and the list
                                    // stays empty.
                                    adapter = new PurchaseSaleDetailAdapter(PurchaseSaleItemDetailActivity.this, itemList, PurchaseSaleItemDetailActivity.this);
                                    recyclerView.setAdapter(adapter);
                                }

                                // With 30 rows, isLoading becomes false and scrolling may fetch
                                // more. With 12, it stays true and paging stops. With 0, it also
                                // stays true.
                                isLoading = numOfRows < TO_LIMIT; // if smaller than TO_LIMIT, there're no more data
                            } else {
                                // A failure reply that carries a "relogin" key goes to the relogin
                                // handler instead of showing the retry button.
                                if (response.has("relogin")) {
                                    ConnectionRequest.handleRelogin(PurchaseSaleItemDetailActivity.this);
                                } else {
                                    // Display retry button instead of progressbar
                                    showRetryView();
                                }
                            }

                        } catch (JSONException e) {
                            // Display retry button instead of progressbar
                            showRetryView();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressTransparentWrapper.setVisibility(View.GONE);

                        showRetryView();
                    }
                }) {
            @Override
            public String getBodyContentType() {
                // Marks the request body as UTF-8 JSON.
                return "application/json; charset=utf-8";
            }

        };

        RequestSingleton.getInstance(this).addToRequest(jsonObjectRequest);
    }

    /**
     * Fetches the page that starts at fromLimit for scroll paging, and updates the list in place.
     * It gives feedback through the placeholder row instead of the full-screen overlay.
     */
    private void getMoreData() {
        JSONObject jsonBody = buildFetchJson(fromLimit);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConnectionRequest.GENERAL_REQS, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            boolean isSuccess = response.getBoolean("message_type");

                            if (isSuccess) {
                                // Remove loading item
                                if (!itemList.isEmpty() && itemList.get(itemList.size() - 1) == null) {
                                    itemList.remove(itemList.size() - 1);
                                }

                                final int numOfRows = response.getInt("num_of_rows");

                                if (numOfRows > 0) {
                                    // Increment fetch limit
                                    fromLimit += numOfRows;

                                    JSONArray data = response.getJSONArray("data");
                                    parseAndAppendRows(data);

                                    // Covers both the removed placeholder and the added rows in a
                                    // single refresh.
                                    adapter.notifyDataSetChanged();

                                    // More rows may exist, so paging is allowed again.
                                    isLoading = false;
                                } else {
                                    // After the placeholder is removed, itemList.size() is the
                                    // index it used to have, so this removes exactly that row.
                                    adapter.notifyItemRemoved(itemList.size());

                                    // No more rows
                                    isLoading = true;
                                }
                            } else {
                                if (response.has("relogin")) {
                                    ConnectionRequest.handleRelogin(PurchaseSaleItemDetailActivity.this);
                                } else {
                                    // replace LOADING item with retry button
                                    showRetryViewInList();
                                }
                            }

                        } catch (JSONException e) {
                            // replace LOADING item with retry button
                            showRetryViewInList();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showRetryViewInList();
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

        };

        RequestSingleton.getInstance(this).addToRequest(jsonObjectRequest);
    }

    /**
     * Turns each reply object into a PurchaseSaleDetailItem and appends it. "ids", "order_data"
     * and "capabilities" are read with getJSONObject, so a missing one throws JSONException. That
     * stops the loop, and rows already appended stay in itemList.
     */
    private void parseAndAppendRows(JSONArray dataArr) throws JSONException {
        // Picks which optional fields are read. When the action starts with "porder", note and
        // marker class are read; otherwise date, name and model are read.
        final boolean showNote = action.startsWith("porder");

        for (int i = 0; i < dataArr.length(); i++) {
            final JSONObject currentDataObj = dataArr.getJSONObject(i);
            PurchaseSaleDetailItem purchaseSaleDetailItem = new PurchaseSaleDetailItem();


            // IDs //
            JSONObject idsObj = currentDataObj.getJSONObject("ids");
            purchaseSaleDetailItem.setDetailId(idsObj.optInt("detail_id", 0));
            purchaseSaleDetailItem.setProductId(idsObj.optInt("product_id", 0));


            // Images
            JSONObject imageObj = currentDataObj.optJSONObject("image");
            // Image data is optional. Without it, the item keeps no image links and gets no
            // gallery list set here.
            if (imageObj != null) {
                JSONObject mainImgObj = imageObj.optJSONObject("main_image");
                if (mainImgObj != null) {
                    purchaseSaleDetailItem.setMainImageLink(mainImgObj.optString("img_link", ""));
                    purchaseSaleDetailItem.setMainImageThumbLink(mainImgObj.optString("thumb_link", ""));
                }

                purchaseSaleDetailItem.setHasGallery(imageObj.optBoolean("has_gallery", false));

                List<String> galllerImgLinkList = new ArrayList<>();
                JSONArray galleryArr = imageObj.optJSONArray("gallery");
                if (galleryArr != null) {
                    for (int j = 0; j < galleryArr.length(); j++) {
                        // Each gallery entry gives its img_link, or an empty string when the key
                        // is missing. Empty links are filtered out later, when the pager is built.
                        galllerImgLinkList.add(galleryArr.getJSONObject(j).optString("img_link", ""));
                    }
                }
                purchaseSaleDetailItem.setGalleryImageLinks(galllerImgLinkList);
            }


            // Order data
            JSONObject orderDataObj = currentDataObj.getJSONObject("order_data");
            // Numeric fields are read as strings with "0" as the default and passed through
            // FormatValue before they are stored.
            purchaseSaleDetailItem.setQty(FormatValue.stripDoubleFromNull(orderDataObj.optString("qty", "0")));
            purchaseSaleDetailItem.setPrice(FormatValue.stripDoubleFromNull(orderDataObj.optString("price", "0")));
            purchaseSaleDetailItem.setCurrency(orderDataObj.optString("currency", ""));
            purchaseSaleDetailItem.setTotalPrice(FormatValue.stripDoubleFromNull(orderDataObj.optString("total_price", "0")));

            if (showNote) {
                purchaseSaleDetailItem.setNote(orderDataObj.optString("note", ""));
            } else {
                purchaseSaleDetailItem.setDate(orderDataObj.optString("date", ""));
                purchaseSaleDetailItem.setOdName(orderDataObj.optString("odname", ""));
                purchaseSaleDetailItem.setOdModel(orderDataObj.optString("odmodel", ""));
            }


            // Capabilities
            JSONObject capabilitiesObj = currentDataObj.getJSONObject("capabilities");
            purchaseSaleDetailItem.setProductExists(capabilitiesObj.optBoolean("product_exists", false));
            purchaseSaleDetailItem.setDeletedProduct(capabilitiesObj.optBoolean("is_deleted_product", false));

            if (showNote) {
                purchaseSaleDetailItem.setMarkerCls(capabilitiesObj.optString("marker_cls", ""));
            }

            // Extra columns are optional. A missing "dynamic_columns" object is passed on as null
            // and skipped.
            parseDynamicColumns(currentDataObj.optJSONObject("dynamic_columns"), purchaseSaleDetailItem);

            itemList.add(purchaseSaleDetailItem);
        }
    }

    /**
     * Sorts the server-defined columns into four dedicated item fields, plus an ordered
     * label-to-value map for everything else. The LinkedHashMap keeps the order in which the
     * object's keys were iterated, so the dialog lists them in that order.
     */
    private void parseDynamicColumns(JSONObject dynamicObj, PurchaseSaleDetailItem purchaseSaleDetailItem) {
        if (dynamicObj == null) {
            return;
        }

        Map<String, String> otherDynamicColumns = new LinkedHashMap<>();
        Iterator<String> dynamicKeys = dynamicObj.keys();

        while (dynamicKeys.hasNext()) {
            final String rawKey = dynamicKeys.next();
            final JSONObject columnObj = dynamicObj.optJSONObject(rawKey);

            // Entries that are not JSON objects carry no title or value, so they are skipped.
            if (columnObj == null) {
                continue;
            }

            final String columnLabel = displayColumnTitle(columnObj, rawKey);
            final String columnValue = resolveColumnValue(columnObj, rawKey);

            // Columns with an empty value are left out, so the dialog shows no blank rows.
            if (columnValue == null || columnValue.isEmpty()) {
                continue;
            }

            switch (rawKey) {
                case "name":
                    purchaseSaleDetailItem.setFallbackName(columnValue);
                    break;

                case "model":
                    purchaseSaleDetailItem.setFallbackModel(columnValue);
                    break;

                case "description":
                    purchaseSaleDetailItem.setDescription(columnValue);
                    break;

                case "remarks":
                    purchaseSaleDetailItem.setRemarks(columnValue);
                    break;

                default:
                    // Keyed by the display label, so two columns that resolve to the same label
                    // keep only the later value.
                    otherDynamicColumns.put(columnLabel, columnValue);
                    break;
            }
        }

        purchaseSaleDetailItem.setOtherDynamicColumns(otherDynamicColumns);
    }

    /**
     * Picks the label in this order: translation, then title, then the raw key. Blank text and the
     * literal text "null" count as missing. Example: {"translation":"","title":"Colour"} under key
     * "color" gives "Colour".
     */
    private String displayColumnTitle(JSONObject columnObj, String rawKey) {
        final String translation = columnObj.optString("translation", "").trim();

        if (!translation.isEmpty() && !"null".equals(translation)) {
            return translation;
        }

        final String title = columnObj.optString("title", "").trim();
        if (!title.isEmpty() && !"null".equals(title)) {
            return title;
        }

        return rawKey;
    }

    /**
     * The value sits inside the column object under the column's own key. Example: key "weight"
     * with {"title":"Weight","weight":"2 kg"} gives "2 kg". A number 5 becomes "5".
     */
    private String resolveColumnValue(JSONObject columnObj, String rawKey) {
        final Object rawValue = columnObj.opt(rawKey);

        if (rawValue == null) {
            return "";
        }

        if (rawValue instanceof JSONObject) { // nested object holding the value in its "value" field
            return ((JSONObject) rawValue).optString("value", "");
        }

        return String.valueOf(rawValue);
    }

    /**
     * Shows the full-screen retry button. Tapping it hides the button and reloads from the first
     * page. Setting the listener again replaces the one set by an earlier failure.
     */
    private void showRetryView() {
        View retryBtnWrapper = findViewById(R.id.reload_imgbtn_wrapper);
        ImageButton retryBtn = retryBtnWrapper.findViewById(R.id.reload_imgbtn);
        retryBtnWrapper.setVisibility(View.VISIBLE);

        retryBtn.setOnClickListener(v -> {
            retryBtnWrapper.setVisibility(View.GONE);

            fetchList();
        });
    }

    /**
     * The views are looked up in the whole screen, so they are found only while the placeholder
     * row is laid out. If the button is not found, nothing happens and paging stays blocked.
     */
    private void showRetryViewInList() {
        ImageButton retryBtn = findViewById(R.id.reloadBtnListItem);
        ProgressBar listProgressBar = findViewById(R.id.progress_circular_list_item);

        if (listProgressBar != null) {
            listProgressBar.setVisibility(View.GONE);
        }

        if (retryBtn != null) {
            retryBtn.setVisibility(View.VISIBLE);

            retryBtn.setOnClickListener(v -> {
                retryBtn.setVisibility(View.GONE);
                listProgressBar.setVisibility(View.VISIBLE);
                // Retrying unblocks paging before getMoreData runs. The placeholder stays in
                // place, so its spinner shows again.
                isLoading = false;

                getMoreData();
            });
        }
    }

    @Override
    public void onDetailItemClick(View view, int position) {
        // Positions come from the adapter and index straight into itemList. The null check ignores
        // taps on the placeholder row.
        final PurchaseSaleDetailItem purchaseSaleDetailItem = itemList.get(position);

        if (purchaseSaleDetailItem != null) {
            showPurchaseSaleItemDetailSheet(purchaseSaleDetailItem);
        }
    }

    private void showPurchaseSaleItemDetailSheet(PurchaseSaleDetailItem purchaseSaleDetailItem) {
        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottomsheet_with_scrollview_with_imageview, null);
        ViewPager2 dialogViewPager = bottomSheetView.findViewById(R.id.dialog_product_detail_viewpager);
        LinearLayout scrollviewInnerWrapper = bottomSheetView.findViewById(R.id.scrollview_inner_wrapper_linear);

        // There are exactly five gallery slots, which is why at most five gallery links are shown
        // below.
        int[] galleryImageViewID = {R.id.dialog_product_detail_gallery_img_one, R.id.dialog_product_detail_gallery_img_two,
                R.id.dialog_product_detail_gallery_img_three, R.id.dialog_product_detail_gallery_img_four, R.id.dialog_product_detail_gallery_img_five};

        // Load main image
        String mainImgLink = purchaseSaleDetailItem.getMainImageLink();
        if (mainImgLink != null && !mainImgLink.isEmpty()) {
            ImageView mainImageView = bottomSheetView.findViewById(R.id.dialog_product_detail_main_image_iv);

            // Handle click
            mainImageView.setOnClickListener(v -> {
                displayItemDetailViewPager(purchaseSaleDetailItem, dialogViewPager, bottomSheetView, 0);
            });

            ImageLoadHelper.loadProductImage(this, mainImgLink, mainImageView);
        }

        // Load gallery images
        List<String> galleryImageLinks = purchaseSaleDetailItem.getGalleryImageLinks();
        // The pager puts the main image first, so gallery thumbnails are shifted by one. With a
        // main image, the third thumbnail (i = 2) opens pager position 3.
        int galleryImagePositionOffset = (mainImgLink != null && !mainImgLink.isEmpty()) ? 1 : 0; // if there's main image, gallery img positions start at 1 instead of 0
        if (galleryImageLinks != null) {
            for (int i = 0; i < Math.min(galleryImageLinks.size(), 5); i++) {
                ImageView galleryImageView = bottomSheetView.findViewById(galleryImageViewID[i]);
                // Each click listener needs its own final copy of the loop index.
                int finalI = i;

                galleryImageView.setOnClickListener(v -> {
                    displayItemDetailViewPager(purchaseSaleDetailItem, dialogViewPager, bottomSheetView, finalI + galleryImagePositionOffset);
                });


                ImageLoadHelper.loadProductImage(this, galleryImageLinks.get(i), galleryImageView);
            }
        }

        // Deleted products show the "deleted product" text instead of their name. The same choice
        // is repeated for the dialog title.
        final String productName = purchaseSaleDetailItem.isDeletedProduct() ? getString(R.string.deleted_product) : purchaseSaleDetailItem.getDisplayName();
        final String productModel = purchaseSaleDetailItem.getDisplayModel();
        final String currency = purchaseSaleDetailItem.getCurrency() != null ? purchaseSaleDetailItem.getCurrency() : "";

        // Product info
        addDetailRow(scrollviewInnerWrapper, getString(R.string.name), productName);
        addDetailRow(scrollviewInnerWrapper, getString(R.string.model), productModel);
        addDetailRow(scrollviewInnerWrapper, getString(R.string.qty_long), FormatValue.stripDoubleAndTrailingZeros(purchaseSaleDetailItem.getQty()));
        // The currency is joined to the number with a space. A missing currency becomes an empty
        // string, so the number follows just a space.
        addDetailRow(scrollviewInnerWrapper, getString(R.string.price), currency + " " + FormatValue.stripDoubleAndTrailingZeros(purchaseSaleDetailItem.getPrice()));
        addDetailRow(scrollviewInnerWrapper, getString(R.string.total_price), currency + " " + FormatValue.stripDoubleAndTrailingZeros(purchaseSaleDetailItem.getTotalPrice()));

        // Optional
        if (purchaseSaleDetailItem.getNote() != null && !purchaseSaleDetailItem.getNote().isEmpty()) {
            addDetailRow(scrollviewInnerWrapper, getString(R.string.note), purchaseSaleDetailItem.getNote());
        }

        if (purchaseSaleDetailItem.getDate() != null && !purchaseSaleDetailItem.getDate().isEmpty()) {
            addDetailRow(scrollviewInnerWrapper, getString(R.string.date), purchaseSaleDetailItem.getDate());
        }

        if (purchaseSaleDetailItem.getRemarks() != null && !purchaseSaleDetailItem.getRemarks().isEmpty()) {
            // Remarks are shown under the same "note" label as the note field.
            addDetailRow(scrollviewInnerWrapper, getString(R.string.note), purchaseSaleDetailItem.getRemarks());
        }

        if (purchaseSaleDetailItem.getDescription() != null && !purchaseSaleDetailItem.getDescription().isEmpty()) {
            addDetailRow(scrollviewInnerWrapper, getString(R.string.description), purchaseSaleDetailItem.getDescription());
        }

        // The remaining server columns come last, in the map's insertion order.
        for (Map.Entry<String, String> entry : purchaseSaleDetailItem.getOtherDynamicColumns().entrySet()) {
            addDetailRow(scrollviewInnerWrapper, entry.getKey(), entry.getValue());
        }

        Dialog dialog = ShowDialog.getAssignDialog(this,
                purchaseSaleDetailItem.isDeletedProduct() ? getString(R.string.deleted_product) : purchaseSaleDetailItem.getDisplayName(),
                bottomSheetView, 90);

        dialog.show();
    }

    /**
     * Appends a label view and then a value view to the parent. Rows appear in the order this
     * method is called.
     */
    private void addDetailRow(LinearLayout parent, String title, String content) {
        TextView titleTextView = FormatValue.getTitleTextView(this);
        titleTextView.setText(title);
        parent.addView(titleTextView);

        TextView contentTextView = FormatValue.getContentTextView(this);
        contentTextView.setText(content);
        parent.addView(contentTextView);
    }

    /**
     * Rebuilds the image list on every tap: the main image first, then each non-empty gallery
     * link. startFromPosition picks which image shows first.
     */
    private void displayItemDetailViewPager(PurchaseSaleDetailItem purchaseSaleDetailItem, ViewPager2 dialogViewPager, View bottomSheetView, int startFromPosition) {
        viewPagerImageItemArrayList = new ArrayList<>();

        if (purchaseSaleDetailItem.getMainImageLink() != null && !purchaseSaleDetailItem.getMainImageLink().isEmpty()) {
            viewPagerImageItemArrayList.add(new ViewPagerImageItem(purchaseSaleDetailItem.getMainImageLink()));
        }

        if (purchaseSaleDetailItem.getGalleryImageLinks() != null) {
            for (String galleryImgLink : purchaseSaleDetailItem.getGalleryImageLinks()) {
                if (galleryImgLink != null && !galleryImgLink.isEmpty()) {
                    viewPagerImageItemArrayList.add(new ViewPagerImageItem(galleryImgLink));
                }
            }
        }

        // The previous adapter is passed in and the returned one is stored, so later taps hand the
        // helper the latest adapter.
        adapterViewPager = ProductDetailHelper.displayImagesInViewPager(this, viewPagerImageItemArrayList, dialogViewPager, bottomSheetView, adapterViewPager);

        if (!viewPagerImageItemArrayList.isEmpty()) {
            // Jumps to the tapped image without animation. This is skipped when there are no
            // images, so there is no page to select.
            dialogViewPager.setCurrentItem(startFromPosition, false);
        }
    }

    private RecyclerView decorateRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row changes do not change the list's own size, so the RecyclerView does not need a full
        // relayout for each insert or remove.
        recyclerView.setHasFixedSize(true);

        return recyclerView;
    }
}
