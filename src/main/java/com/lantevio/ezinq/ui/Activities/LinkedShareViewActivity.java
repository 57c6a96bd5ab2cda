/*
 * Drives a screen where the buyer reviews products shared by a linked contact, grouped into file
 * tabs, enters target price, quantity and note per product, and then informs the contact of the
 * changes. loadWorkbench fetches everything in one request. bindPayload flattens every tab's
 * products into allProducts, and showSelectedFile copies the chosen tab's rows into lines, the
 * list the RecyclerView adapter renders between a rate row, a tools row and a trailing add row.
 * Adapter callbacks lead back into saving, cut/undo, history and the CBM, container, packing and
 * catalog bottom sheets, each with its own server action. Informing first saves, one request at a
 * time, every product with unsaved input across all tabs, then sends the distinct file ids of rows
 * awaiting inform.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterLinkedShareCatalog;
import com.lantevio.ezinq.Data.Adapters.AdapterLinkedShareChangeLog;
import com.lantevio.ezinq.Data.Adapters.AdapterLinkedShareContainer;
import com.lantevio.ezinq.Data.Adapters.AdapterLinkedSharePacking;
import com.lantevio.ezinq.Data.Adapters.AdapterLinkedShareView;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.ExchangeFob;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.LinkedShareCatalogProduct;
import com.lantevio.ezinq.Data.Objects.LinkedShareCbm;
import com.lantevio.ezinq.Data.Objects.LinkedShareChangeLog;
import com.lantevio.ezinq.Data.Objects.LinkedShareContainer;
import com.lantevio.ezinq.Data.Objects.LinkedSharePackingList;
import com.lantevio.ezinq.Data.Objects.LinkedShareViewLine;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Shared-product workbench. Owns screen state, loading, save, and inform flow. */
public class LinkedShareViewActivity extends AppCompatActivity {

    /**
     * Intent extra keys read in onCreate; a missing id extra reads as 0 and a missing company as
     * null.
     */
    public static final String EXTRA_BELONG_ID = "belong_id";
    public static final String EXTRA_FILE_ID = "file_id";
    public static final String EXTRA_COMPANY = "company";

    /**
     * belongId goes with every server action; fileId is only the tab requested at launch, while
     * selectedFileId tracks the tab actually shown.
     */
    private int belongId;
    private int fileId;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private View retryWrapper;
    private TextView emptyView;
    private Button informButton;
    private HorizontalScrollView tabScroll;
    private LinearLayout tabRow;
    private AdapterLinkedShareView adapter;
    /**
     * Exactly what the adapter renders for the current tab: a rate row, a tools row, that tab's
     * product rows in server order, then one add row. It is edited in place because the adapter
     * was built over this same list, and each edit is followed by a matching notify call.
     */
    private final List<LinkedShareViewLine> lines = new ArrayList<>();
    /**
     * Product rows from every tab, each tagged with its file id. It survives tab switches, so
     * typed input and pending-inform flags on hidden tabs are kept, and it is the source for the
     * save-then-inform pass.
     */
    private final List<LinkedShareViewLine> allProducts = new ArrayList<>();
    /**
     * fileIds and fileNames are parallel by index, one entry per tab in server order, and are
     * rebuilt together in bindPayload.
     */
    private final List<Integer> fileIds = new ArrayList<>();
    private final List<String> fileNames = new ArrayList<>();
    private ExchangeFob exchangeFob;
    private int selectedFileId;

    /**
     * Texts for the rate row, set in bindRateText before any rows are built, since
     * showSelectedFile builds a new rate line from them on every tab change.
     */
    private String rateMain = "";
    private String rateCurrencyLine = "";

    /**
     * Catalog page size, sent as to_limit; a page shorter than this ends paging.
     */
    private static final int CATALOG_PAGE = 20;
    private final List<LinkedShareCatalogProduct> catalogProducts = new ArrayList<>();
    /**
     * catalogSelected holds product ids ticked in the catalog sheet, and selectedFileProductIds
     * holds product ids already on the shown tab. Both sets are handed to the catalog adapter by
     * reference, so the changes made here are the ones it sees.
     */
    private final Set<Integer> catalogSelected = new HashSet<>();
    private final Set<Integer> selectedFileProductIds = new HashSet<>();
    private AdapterLinkedShareCatalog catalogAdapter;
    private Button catalogAddButton;
    private Dialog catalogDialog;
    /**
     * catalogOffset is the from_limit of the next append. catalogLoading blocks overlapping
     * appends and doubles as the busy flag while products are being added. catalogRequestSerial
     * numbers each catalog request so only the newest reply is applied.
     */
    private int catalogOffset;
    private boolean catalogHasMore = true;
    private boolean catalogLoading;
    private int catalogRequestSerial;
    private String catalogKeyword = "";
    /**
     * Set for a whole inform pass, from the first save to the inform reply; while it is set,
     * further taps on the inform button are ignored.
     */
    private boolean informInFlight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linked_share_view);

        belongId = getIntent().getIntExtra(EXTRA_BELONG_ID, 0);
        fileId = getIntent().getIntExtra(EXTRA_FILE_ID, 0);
        String company = getIntent().getStringExtra(EXTRA_COMPANY);

        // The toolbar first shows the company from the intent; bindPayload replaces it with the
        // server's name when that is non-empty.
        setSupportToolbar(company);

        recyclerView = findViewById(R.id.linked_share_view_list);
        progressBar = findViewById(R.id.linked_share_view_progress);
        retryWrapper = findViewById(R.id.reload_imgbtn_wrapper);
        emptyView = findViewById(R.id.linked_share_view_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        informButton = findViewById(R.id.linked_share_view_inform);
        tabScroll = findViewById(R.id.linked_share_view_tab_scroll);
        tabRow = findViewById(R.id.linked_share_view_tabs);

        // The row save callback passes a null follow-up, which makes saveProduct toast its own
        // outcome instead of continuing an inform chain.
        adapter = new AdapterLinkedShareView(this, lines, position -> saveLine(position, null));
        recyclerView.setAdapter(adapter);
        adapter.setOnRemoveClick(this::removeOrRestore);
        adapter.setOnHistoryClick(this::openHistory);
        adapter.setOnCbmClick(this::openCbm);
        adapter.setOnContainerClick(this::openContainers);
        adapter.setOnPackingClick(this::openPacking);
        adapter.setOnCatalogClick(this::openCatalog);
        informButton.setOnClickListener(v -> informSupplier());

        ((ImageButton) retryWrapper.findViewById(R.id.reload_imgbtn))
                .setOnClickListener(v -> loadWorkbench());
        // The retry button runs this same full load, which begins by hiding everything except the
        // progress bar.
        loadWorkbench();
    }

    private void setSupportToolbar(String company) {
        Toolbar toolbar = findViewById(R.id.linked_share_view_toolbar);
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle(company != null ? company : "");
        }
    }

    /**
     * Hides every view except the progress bar first, so a reload never shows stale rows while
     * waiting; the reply either rebinds the whole screen or ends in the retry view.
     */
    private void loadWorkbench() {
        progressBar.setVisibility(View.VISIBLE);
        retryWrapper.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        informButton.setVisibility(View.GONE);
        tabScroll.setVisibility(View.GONE);

        JSONObject params = FormatValue.getStandardJson(this);
        try {
            params.put("action", "get_linked_contact_workbench_data");
            params.put("belong_id", belongId);
            params.put("file_id", fileId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        ConnectionRequest.connectToServerNoErrorDisplay(this, params, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject json) {
                progressBar.setVisibility(View.GONE);
                try {
                    // The relogin check comes before message_type, so an expired session is handed
                    // to re-login instead of being shown as a failure.
                    if (json.has("relogin")) {
                        ConnectionRequest.handleRelogin(LinkedShareViewActivity.this);
                        return;
                    }
                    if (!json.optBoolean("message_type", false)) {
                        showFailure(json);
                        return;
                    }
                    bindPayload(json);
                } catch (JSONException e) {
                    showRetry();
                }
            }

            @Override
            public void onFailureFn(VolleyError e) {
                progressBar.setVisibility(View.GONE);
                showRetry();
            }
        });
    }

    private void bindPayload(JSONObject json) throws JSONException {
        String company = json.optString("company", "");
        if (!company.isEmpty()) {
            ActionBar bar = getSupportActionBar();
            if (bar != null) {
                bar.setTitle(company);
            }
        }

        JSONObject rateInfo = json.optJSONObject("rate_info");
        // exchangeFob is built before the products are parsed because each
        // LinkedShareViewLine.fromProduct call receives it.
        exchangeFob = exchangeFromRateInfo(rateInfo);
        bindRateText(rateInfo);

        // The three lists are cleared together so a reload never mixes tabs or products from an
        // earlier payload.
        allProducts.clear();
        fileIds.clear();
        fileNames.clear();
        JSONArray tabs = json.optJSONArray("tabs");
        if (tabs != null) {
            for (int index = 0; index < tabs.length(); index++) {
                JSONObject tab = tabs.getJSONObject(index);
                // A tab without file_id is kept with id 0; its products then carry file id 0,
                // which sendInform skips.
                int currentFileId = tab.optInt("file_id", 0);
                fileIds.add(currentFileId);
                fileNames.add(tab.optString("file_name", ""));
                JSONArray products = tab.optJSONArray("products");
                if (products != null) {
                    for (int productIndex = 0; productIndex < products.length(); productIndex++) {
                        allProducts.add(LinkedShareViewLine.fromProduct(
                                products.getJSONObject(productIndex), currentFileId, exchangeFob
                        ));
                    }
                }
            }
        }

        // Keeps the requested tab if the server returned it, else the first tab, else 0 when there
        // are none. Example: launched without file_id (0) and tabs 12 and 15 returned,
        // selectedFileId becomes 12.
        selectedFileId = fileIds.contains(fileId) ? fileId : (fileIds.isEmpty() ? 0 : fileIds.get(0));
        bindFileTabs();
        showSelectedFile();
    }

    /**
     * With no rate info, or when both rate and fob are exactly 1.0, the rate row says no
     * conversion applies; otherwise it states the base-to-target conversion and the currency being
     * viewed.
     */
    private void bindRateText(JSONObject rateInfo) {
        if (rateInfo == null) {
            rateMain = getString(R.string.share_rate_no_conversion);
            rateCurrencyLine = getString(R.string.currency) + ": ";
            return;
        }
        double rate = rateInfo.optDouble("rate", 1.0);
        double fob = rateInfo.optDouble("fob", 1.0);
        String rateOp = rateInfo.optString("rate_op", "*");
        String currency = rateInfo.optString("currency", "");
        String baseCurrency = rateInfo.optString("base_currency", "");
        if (rate == 1.0 && fob == 1.0) {
            rateMain = getString(R.string.share_rate_no_conversion);
            rateCurrencyLine = getString(R.string.currency) + ": " + currency;
            return;
        }
        // Multiplier from base to target currency: with rate_op "*" and rate 4 it is 4, with "/"
        // and rate 4 it is 1 / 4 = 0.25; a zero rate or any other operator gives 0.0.
        double effectiveRate = "*".equals(rateOp) && rate != 0.0 ? rate
                : ("/".equals(rateOp) && rate != 0.0 ? 1.0 / rate : 0.0);
        // Only "/" shows the division sign; every other operator, an unknown one included, is
        // shown as multiplication.
        String opSymbol = "/".equals(rateOp) ? "÷" : "×";
        rateMain = getString(R.string.rate) + ": 1 " + baseCurrency + " " + opSymbol + " "
                + FormatValue.stripDouble(String.valueOf(rate)) + " = "
                + FormatValue.stripDouble(String.valueOf(effectiveRate)) + " " + currency;
        rateCurrencyLine = getString(R.string.share_rate_viewing_in) + ": " + currency;
    }

    /**
     * All tabs are recreated on every selection change, because each tab's highlight color is set
     * only when its TextView is built.
     */
    private void bindFileTabs() {
        tabRow.removeAllViews();
        if (fileIds.isEmpty()) {
            tabScroll.setVisibility(View.GONE);
            return;
        }
        tabScroll.setVisibility(View.VISIBLE);
        for (int i = 0; i < fileIds.size(); i++) {
            // Copied into a final local so each click listener keeps its own tab's id.
            final int tabFileId = fileIds.get(i);
            TextView tab = new TextView(this);
            tab.setText(fileNames.get(i));
            tab.setTextSize(14f);
            int padH = FormatValue.DPTOPX(12);
            int padV = FormatValue.DPTOPX(8);
            tab.setPadding(padH, padV, padH, padV);
            tab.setTextColor(getResources().getColor(tabFileId == selectedFileId
                    ? R.color.ezinq_theme_color : R.color.gray_date_color));
            tab.setOnClickListener(v -> {
                // Tapping the tab already shown does nothing, avoiding a full rebuild of tabs and
                // rows.
                if (selectedFileId == tabFileId) {
                    return;
                }
                selectedFileId = tabFileId;
                bindFileTabs();
                showSelectedFile();
            });
            tabRow.addView(tab);
        }
    }

    private void showSelectedFile() {
        // The item animator is switched off while the list is rebuilt.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        recyclerView.setItemAnimator(null);
        // Old rows are reported removed before the new ones are reported inserted, so the
        // adapter's count matches lines at each notification.
        int oldSize = lines.size();
        lines.clear();
        // Refilled below from the new tab's rows, keeping the catalog's record of products already
        // on the tab in step with the list.
        selectedFileProductIds.clear();
        if (oldSize > 0) {
            adapter.notifyItemRangeRemoved(0, oldSize);
        }
        // With no tabs no rows are added and the empty view takes the list's place; the animator
        // is restored on this path as well.
        if (fileIds.isEmpty()) {
            recyclerView.setItemAnimator(itemAnimator);
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            informButton.setVisibility(View.GONE);
            return;
        }
        lines.add(LinkedShareViewLine.rate(rateMain, rateCurrencyLine));
        lines.add(LinkedShareViewLine.tools());
        for (int index = 0; index < allProducts.size(); index++) {
            LinkedShareViewLine product = allProducts.get(index);
            if (product.getFileId() == selectedFileId) {
                lines.add(product);
                selectedFileProductIds.add(product.getProductId());
            }
        }
        // Example: a tab with three products gives six rows (rate, tools, three products, add
        // row), reported as one insertion of 6 rows from position 0.
        lines.add(LinkedShareViewLine.addRow());
        adapter.notifyItemRangeInserted(0, lines.size());
        recyclerView.setItemAnimator(itemAnimator);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        informButton.setVisibility(View.VISIBLE);
    }

    /**
     * Without rate info, fixed defaults are used: "*" for both operators and 1.0 for both factors.
     * Otherwise a NaN factor becomes 1.0 and an empty operator becomes "*", so the row builders
     * always get usable values.
     */
    private ExchangeFob exchangeFromRateInfo(JSONObject rateInfo) {
        if (rateInfo == null) {
            return new ExchangeFob(true, "*", "*", 1.0, 1.0, "", 0, false, "");
        }
        String rateOp = rateInfo.optString("rate_op", "*");
        String fobOp = rateInfo.optString("fob_op", "*");
        double rate = rateInfo.optDouble("rate", 1.0);
        double fob = rateInfo.optDouble("fob", 1.0);
        if (Double.isNaN(rate)) {
            rate = 1.0;
        }
        if (Double.isNaN(fob)) {
            fob = 1.0;
        }
        return new ExchangeFob(
                true,
                rateOp.isEmpty() ? "*" : rateOp,
                fobOp.isEmpty() ? "*" : fobOp,
                rate,
                fob,
                rateInfo.optString("currency", ""),
                rateInfo.optInt("num_round", 0),
                false,
                rateInfo.optString("base_currency", "")
        );
    }

    /**
     * Three known message keys map to their own strings, any other key to the generic problem
     * text. It always ends in showRetry, so a failure reply to a save or inform also hides the
     * list and tabs behind the retry control.
     */
    private void showFailure(JSONObject json) {
        String key = json.optString("message_key", "");
        int resId = "invalid_request".equals(key) ? R.string.invalid_request
                : "not_an_accepted_contact".equals(key) ? R.string.not_an_accepted_contact
                : "no_valid_changes".equals(key) ? R.string.no_valid_changes : R.string.problem;
        new ToastDisplayFn(this, getString(resId), ToastDisplayFn.WARNING_MSG).displayToast();
        showRetry();
    }

    /**
     * Leaves the progress bar alone; every caller hides it before getting here.
     */
    private void showRetry() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        informButton.setVisibility(View.GONE);
        tabScroll.setVisibility(View.GONE);
        retryWrapper.setVisibility(View.VISIBLE);
    }

    /** Saves the line at the given position; runs afterSuccess once the save completes or is skipped. */
    private void saveLine(int position, Runnable afterSuccess) {
        // An out-of-range position counts as nothing to save, so a waiting follow-up still runs.
        if (position < 0 || position >= lines.size()) {
            if (afterSuccess != null) {
                afterSuccess.run();
            }
            return;
        }
        LinkedShareViewLine line = lines.get(position);
        saveProduct(line, afterSuccess);
    }

    /**
     * Validates and posts one adjustment for a product row. A non-null afterSuccess means the call
     * is one step of the inform chain: it replaces the success toast and is run only when the row
     * is saved or has nothing to save.
     */
    private void saveProduct(LinkedShareViewLine line, Runnable afterSuccess) {
        // Rate, tools and add rows, and a null line, are skipped while still running the
        // follow-up.
        if (line == null || !line.isProduct()) {
            if (afterSuccess != null) {
                afterSuccess.run();
            }
            return;
        }
        String price = line.getInputPrice().trim();
        String qty = line.getInputQty().trim();
        String note = line.getInputNote().trim();
        // With all three fields blank there is nothing to post: inside the inform chain the next
        // row proceeds, while a manual save shows a warning instead.
        if (price.isEmpty() && qty.isEmpty() && note.isEmpty()) {
            if (afterSuccess != null) {
                afterSuccess.run();
            } else {
                toast(R.string.empty_val_confirm);
            }
            return;
        }
        // Price and quantity, when given, must be numeric. A bad value stops here without running
        // afterSuccess, so an inform chain ends at this row, and informInFlight is cleared so the
        // button can be used again.
        if ((!price.isEmpty() && !FormatValue.isNumeric(price))
                || (!qty.isEmpty() && !FormatValue.isNumeric(qty))) {
            toast(R.string.numeric_general_warning);
            informInFlight = false;
            return;
        }
        // A save already running for this row returns without running afterSuccess; inside the
        // inform chain that ends the chain and clears informInFlight, while a manual save is
        // simply dropped.
        if (line.isAutoSaveInFlight()) {
            if (afterSuccess != null) {
                informInFlight = false;
            }
            return;
        }
        // Set before the request so a repeated save or a cut/undo on this row is refused until the
        // reply arrives.
        line.setAutoSaveInFlight(true);
        JSONObject params = FormatValue.getStandardJson(this);
        try {
            params.put("action", "save_linked_contact_adjustment");
            params.put("belong_id", belongId);
            params.put("file_id", line.getFileId());
            params.put("detail_id", line.getDetailId());
            // Only non-empty fields are sent, so fields left blank are not part of the adjustment.
            if (!price.isEmpty()) {
                params.put("target_price", price);
            }
            if (!qty.isEmpty()) {
                params.put("target_qty", qty);
            }
            if (!note.isEmpty()) {
                params.put("note", note);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        progressBar.setVisibility(View.VISIBLE);
        ConnectionRequest.connectToServerNoErrorDisplay(this, params,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject json) {
                        progressBar.setVisibility(View.GONE);
                        // Cleared first, so every reply path leaves the row free for the next
                        // action.
                        line.setAutoSaveInFlight(false);
                        if (json.has("relogin")) {
                            ConnectionRequest.handleRelogin(LinkedShareViewActivity.this);
                            informInFlight = false;
                            return;
                        }
                        if (!json.optBoolean("message_type", false)) {
                            showFailure(json);
                            informInFlight = false;
                            return;
                        }
                        applySaved(line, json.optJSONObject("saved"), price, qty, note);
                        // The row may belong to a tab other than the one shown, in which case
                        // indexOf gives -1 and there is nothing to rebind.
                        int linePos = lines.indexOf(line);
                        if (linePos >= 0) {
                            adapter.notifyItemChanged(linePos);
                        }
                        // Inside the inform chain this moves on to the next product; only a manual
                        // save shows the success toast.
                        if (afterSuccess != null) {
                            afterSuccess.run();
                        } else {
                            toast(R.string.set_success);
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError e) {
                        progressBar.setVisibility(View.GONE);
                        line.setAutoSaveInFlight(false);
                        informInFlight = false;
                        toast(R.string.problem);
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Clear focus and hide the keyboard when the user taps outside the focused field.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = getCurrentFocus();
            if (focused instanceof EditText) {
                Rect bounds = new Rect();
                focused.getGlobalVisibleRect(bounds);
                // The touch's raw position is compared with the focused field's global visible
                // rect; a tap inside the field keeps focus and keyboard.
                if (!bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    focused.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                    }
                }
            }
        }
        // The event is always passed on, so the tap still reaches whatever view lies under it.
        return super.dispatchTouchEvent(ev);
    }

    /** Mirror the server-acknowledged draft into the row, then clear its entry fields. */
    private void applySaved(LinkedShareViewLine line, JSONObject saved, String price, String qty, String note) {
        // Marks the row as awaiting inform, which is what sendInform collects file ids from, and
        // empties its entry fields now that the values are stored.
        line.setPendingInform(true);
        line.setInputPrice("");
        line.setInputQty("");
        line.setInputNote("");
        if (!price.isEmpty()) {
            // The server's echoed target_price is preferred; the typed value is used only when the
            // saved object is missing or lacks that key.
            String loweredPrice = saved != null && saved.has("target_price")
                    ? String.valueOf(saved.opt("target_price")) : price;
            String currentPrice = line.getPriceText();
            // The prefix is whatever precedes the first space of the current price text. Example:
            // "USD 12.5" gives "USD", so the new target reads "USD", a space and the stripped
            // value; a price text with no space gives no prefix.
            String priceSymbol = currentPrice != null && currentPrice.contains(" ")
                    ? currentPrice.substring(0, currentPrice.indexOf(' ')) : "";
            line.setTargetPriceText(priceSymbol.isEmpty() ? FormatValue.stripDouble(loweredPrice)
                    : priceSymbol + " " + FormatValue.stripDouble(loweredPrice));
            line.setPriceAccepted(false);
        }
        if (!qty.isEmpty()) {
            String gid = saved != null && saved.has("target_qty") ? String.valueOf(saved.opt("target_qty")) : qty;
            line.setTargetQtyText(FormatValue.stripDouble(gid));
        }
        if (!note.isEmpty()) {
            line.setNoteText(saved != null && saved.has("note") ? saved.optString("note", note) : note);
            // A note saved from this screen is marked as not coming from the supplier.
            line.setNoteFromSupplier(false);
        }
    }

    private void informSupplier() {
        // A tap during a running pass is ignored; every path that ends the pass clears the flag.
        if (informInFlight) {
            return;
        }
        informInFlight = true;
        // Inform only runs after every unsaved row has been validated/saved, then informs the set.
        saveUnsavedThenInform(0);
    }

    /**
     * Walks allProducts, covering every tab and not just the shown one, one index per step. Each
     * save's follow-up starts the next index, so requests run strictly one after another. Example:
     * only index 1 of three has unsaved input: index 0 is skipped, index 1 is saved, its reply
     * moves on to index 2, then sendInform runs.
     */
    private void saveUnsavedThenInform(int index) {
        if (index >= allProducts.size()) {
            sendInform();
            return;
        }
        LinkedShareViewLine line = allProducts.get(index);
        if (line.hasUnsavedInput()) {
            saveProduct(line, () -> saveUnsavedThenInform(index + 1));
        } else {
            saveUnsavedThenInform(index + 1);
        }
    }

    /**
     * Gathers the distinct positive file ids of rows awaiting inform. Example: pending rows in
     * files 7, 7 and 9 give [7, 9]; rows with file id 0 never count.
     */
    private void sendInform() {
        JSONArray changed = new JSONArray();
        for (int index = 0; index < allProducts.size(); index++) {
            LinkedShareViewLine line = allProducts.get(index);
            if (line.isPendingInform() && line.getFileId() > 0) {
                boolean duplicate = false;
                for (int changedIndex = 0; changedIndex < changed.length(); changedIndex++) {
                    if (changed.optInt(changedIndex) == line.getFileId()) {
                        duplicate = true;
                        break;
                    }
                }
                if (!duplicate) {
                    changed.put(line.getFileId());
                }
            }
        }
        // With nothing pending no request is sent, and the flag is cleared so the button works
        // again.
        if (changed.length() == 0) {
            informInFlight = false;
            toast(R.string.no_changes_to_inform);
            return;
        }
        JSONObject params = FormatValue.getStandardJson(this);
        try {
            params.put("action", "inform_linked_contact");
            params.put("belong_id", belongId);
            params.put("changed_file_ids", changed);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        progressBar.setVisibility(View.VISIBLE);
        ConnectionRequest.connectToServerNoErrorDisplay(this, params,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject json) {
                        progressBar.setVisibility(View.GONE);
                        // Cleared before the relogin and failure checks, so every reply ends the
                        // pass.
                        informInFlight = false;
                        if (json.has("relogin")) {
                            ConnectionRequest.handleRelogin(LinkedShareViewActivity.this);
                            return;
                        }
                        if (!json.optBoolean("message_type", false)) {
                            showFailure(json);
                            return;
                        }
                        // The pending flag is dropped on every product of every tab once the
                        // server accepts the inform.
                        for (int index = 0; index < allProducts.size(); index++) {
                            allProducts.get(index).setPendingInform(false);
                        }
                        toast(R.string.data_saved_and_informed);
                    }

                    @Override
                    public void onFailureFn(VolleyError e) {
                        progressBar.setVisibility(View.GONE);
                        informInFlight = false;
                        toast(R.string.problem);
                    }
                });
    }

    /** CUT/UNDO of a product line; the server changes the status. */
    private void removeOrRestore(int position) {
        if (position < 0 || position >= lines.size()) {
            return;
        }
        LinkedShareViewLine line = lines.get(position);
        // Non-product rows are ignored, and a row with any request running, a save or an earlier
        // cut/undo, is refused because both share the in-flight flag.
        if (!line.isProduct() || line.isAutoSaveInFlight()) {
            return;
        }
        line.setAutoSaveInFlight(true);
        // The remove payload asks the adapter for a partial rebind of this row now that its
        // in-flight flag is set.
        adapter.notifyItemChanged(position, AdapterLinkedShareView.PAYLOAD_REMOVE);

        if (line.isGuestAdded()) {
            // Guest-added lines are deleted outright and leave the list.
            deleteGuestAdded(line);
            return;
        }
        // Toggle between rejected and pending.
        postLineStatus(line, line.isRejected() ? "pending" : "rejected");
    }

    /** Posts the line's new status: CUT sends {@code rejected}, UNDO sends {@code pending}. */
    private void postLineStatus(LinkedShareViewLine line, String status) {
        JSONObject params = FormatValue.getStandardJson(this);
        try {
            params.put("action", "save_linked_contact_adjustment");
            params.put("belong_id", belongId);
            params.put("file_id", line.getFileId());
            params.put("detail_id", line.getDetailId());
            params.put("status", status);
        } catch (JSONException e) {
            // If the request cannot be built, the row is released at once without contacting the
            // server.
            finishRemove(line);
            return;
        }
        ConnectionRequest.connectToServerNoErrorDisplay(this, params,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject json) {
                        line.setAutoSaveInFlight(false);
                        if (json.has("relogin")) {
                            finishRemove(line);
                            ConnectionRequest.handleRelogin(LinkedShareViewActivity.this);
                            return;
                        }
                        if (!json.optBoolean("message_type", false)) {
                            finishRemove(line);
                            toastReason(json);
                            return;
                        }
                        // The local rejected flag changes only after the server accepts, so a
                        // failed toggle leaves the row in its previous state.
                        line.setRejected("rejected".equals(status));
                        int position = lines.indexOf(line);
                        if (position >= 0) {
                            adapter.notifyItemChanged(position, AdapterLinkedShareView.PAYLOAD_REMOVE);
                        }
                        toast("rejected".equals(status) ? R.string.item_removed : R.string.item_restored);
                    }

                    @Override
                    public void onFailureFn(VolleyError e) {
                        finishRemove(line);
                        toast(R.string.problem);
                    }
                });
    }

    /**
     * On success the in-flight flag is not cleared because the row leaves both lists; each failure
     * path releases the row through finishRemove.
     */
    private void deleteGuestAdded(LinkedShareViewLine line) {
        JSONObject params = FormatValue.getStandardJson(this);
        try {
            params.put("action", "remove_linked_contact_guest_added");
            params.put("belong_id", belongId);
            params.put("file_id", line.getFileId());
            params.put("detail_id", line.getDetailId());
        } catch (JSONException e) {
            finishRemove(line);
            return;
        }
        ConnectionRequest.connectToServerNoErrorDisplay(this, params,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject json) {
                        if (json.has("relogin")) {
                            finishRemove(line);
                            ConnectionRequest.handleRelogin(LinkedShareViewActivity.this);
                            return;
                        }
                        if (!json.optBoolean("message_type", false)) {
                            finishRemove(line);
                            toastReason(json);
                            return;
                        }
                        // Deleted on the server, so the line also leaves the list.
                        allProducts.remove(line);
                        // Keeps selectedFileProductIds matching the product ids still on the tab.
                        selectedFileProductIds.remove(line.getProductId());
                        int position = lines.indexOf(line);
                        if (position >= 0) {
                            lines.remove(position);
                            adapter.notifyItemRemoved(position);
                        }
                        toast(R.string.item_removed);
                    }

                    @Override
                    public void onFailureFn(VolleyError e) {
                        finishRemove(line);
                        toast(R.string.problem);
                    }
                });
    }

    /**
     * Releases a row after a failed or interrupted cut, undo or delete, and rebinds it when it is
     * on the shown tab.
     */
    private void finishRemove(LinkedShareViewLine line) {
        line.setAutoSaveInFlight(false);
        int position = lines.indexOf(line);
        if (position >= 0) {
            adapter.notifyItemChanged(position, AdapterLinkedShareView.PAYLOAD_REMOVE);
        }
    }

    /** Shows the change history of a product line in a bottom sheet. */
    private void openHistory(int position) {
        if (position < 0 || position >= lines.size()) {
            return;
        }
        LinkedShareViewLine line = lines.get(position);
        if (!line.isProduct()) {
            return;
        }
        // The sheet is shown before the request so its progress view is visible while loading;
        // every reply path hides it.
        View content = LayoutInflater.from(this).inflate(R.layout.linked_share_history_sheet, null);
        RecyclerView list = content.findViewById(R.id.linked_share_history_list);
        TextView empty = content.findViewById(R.id.linked_share_history_empty);
        View progress = content.findViewById(R.id.linked_share_history_progress);
        list.setLayoutManager(new LinearLayoutManager(this));
        AdapterLinkedShareChangeLog historyAdapter = new AdapterLinkedShareChangeLog(this);
        list.setAdapter(historyAdapter);
        View notice = LayoutInflater.from(this)
                .inflate(R.layout.sticky_top_changelog_notice, null);
        Dialog sheet = ShowDialog.getStickyDialog(this,
                getString(R.string.changelog_history_title), notice, content, null, Gravity.BOTTOM);
        sheet.show();

        JSONObject params = FormatValue.getStandardJson(this);
        try {
            params.put("action", LinkedShareChangeLog.Side.BUYER.getAction());
            params.put("belong_id", belongId);
            params.put("file_id", line.getFileId());
            params.put("detail_id", line.getDetailId());
        } catch (JSONException e) {
            progress.setVisibility(View.GONE);
            empty.setText(R.string.problem);
            empty.setVisibility(View.VISIBLE);
            return;
        }
        // Captured now and passed to entriesFrom along with the reply; empty when no rate info has
        // been bound.
        String currency = exchangeFob == null ? "" : exchangeFob.getCurrency();
        ConnectionRequest.connectToServerNoErrorDisplay(this, params,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject json) {
                        progress.setVisibility(View.GONE);
                        if (json.has("relogin")) {
                            ConnectionRequest.handleRelogin(LinkedShareViewActivity.this);
                            return;
                        }
                        // A failure reply is shown as an empty history; only a transport failure
                        // shows the problem text.
                        if (!json.optBoolean("message_type", false)) {
                            empty.setText(R.string.changelog_empty);
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        List<LinkedShareChangeLog.Entry> entries =
                                LinkedShareChangeLog.entriesFrom(LinkedShareViewActivity.this, json,
                                        LinkedShareChangeLog.Side.BUYER, currency);
                        if (entries.isEmpty()) {
                            empty.setText(R.string.changelog_empty);
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            historyAdapter.setEntries(entries);
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError e) {
                        progress.setVisibility(View.GONE);
                        empty.setText(R.string.problem);
                        empty.setVisibility(View.VISIBLE);
                    }
                });
    }

    /** CBM calculator sheet; the container type picker sets the capacity used for the summary. */
    private void openCbm() {
        // Builds and shows the sheet first, then loads the CBM data for the whole belong id; the
        // summary views live inside a shell that becomes visible only when products were returned.
        View content = LayoutInflater.from(this).inflate(R.layout.linked_share_cbm_sheet, null);
        View shell = content.findViewById(R.id.linked_share_cbm_content);
        TextView empty = content.findViewById(R.id.linked_share_cbm_empty);
        View progress = content.findViewById(R.id.linked_share_cbm_progress);
        TextView basis = content.findViewById(R.id.linked_share_cbm_adjustments);
        TextView volumeOptional = content.findViewById(R.id.linked_share_cbm_volume);
        View typeLabel = content.findViewById(R.id.linked_share_cbm_type_label);
        Spinner typeSpinner = content.findViewById(R.id.linked_share_cbm_type);
        TextView total = content.findViewById(R.id.linked_share_cbm_total);
        TextView net = content.findViewById(R.id.linked_share_cbm_net);
        TextView status = content.findViewById(R.id.linked_share_cbm_status);
        ProgressBar bar = content.findViewById(R.id.linked_share_cbm_bar);
        TextView percent = content.findViewById(R.id.linked_share_cbm_percent);
        TextView containers = content.findViewById(R.id.linked_share_cbm_needed);
        TextView missing = content.findViewById(R.id.linked_share_cbm_missing);
        basis.setText(R.string.cbm_based_on_adjustments);
        volumeOptional.setText(R.string.cbm_only_with_volume_info);
        Dialog sheet = ShowDialog.getStickyDialog(this, getString(R.string.cbm_calculator), null, content, null, Gravity.BOTTOM);
        sheet.show();

        JSONObject params = FormatValue.getStandardJson(this);
        try {
            params.put("action", "get_linked_contact_cbm");
            params.put("belong_id", belongId);
        } catch (JSONException e) {
            progress.setVisibility(View.GONE);
            empty.setText(R.string.problem);
            empty.setVisibility(View.VISIBLE);
            return;
        }
        ConnectionRequest.connectToServerNoErrorDisplay(this, params,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject json) {
                        progress.setVisibility(View.GONE);
                        if (json.has("relogin")) {
                            ConnectionRequest.handleRelogin(LinkedShareViewActivity.this);
                            return;
                        }
                        if (!json.optBoolean("message_type", false)) {
                            // The key cbm_nothing_to_calculate gets its own message; any other
                            // failure shows the generic no-data text.
                            String key = json.optString("message_key", "");
                            empty.setText("cbm_nothing_to_calculate".equals(key)
                                    ? R.string.cbm_nothing_to_calculate : R.string.no_cbm_data);
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        List<LinkedShareCbm.Product> products = LinkedShareCbm.productsFrom(json);
                        if (products.isEmpty()) {
                            empty.setText(R.string.no_cbm_data);
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        List<LinkedShareCbm.ContainerType> types = LinkedShareCbm.typesFrom(json);
                        shell.setVisibility(View.VISIBLE);
                        if (types.isEmpty()) {
                            // Without container types the type picker is hidden.
                            typeLabel.setVisibility(View.GONE);
                            typeSpinner.setVisibility(View.GONE);
                        } else {
                            List<String> labels = new ArrayList<>();
                            for (int index = 0; index < types.size(); ++index) {
                                labels.add(types.get(index).getLabel());
                            }
                            // Labels are added in the order of types, so a spinner position
                            // indexes types directly in the selection callback.
                            typeSpinner.setAdapter(new ArrayAdapter<>(LinkedShareViewActivity.this,
                                    android.R.layout.simple_spinner_dropdown_item, labels));
                            typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    showCbmSummary(products, types.get(position).getCapacity(),
                                            total, net, status, bar, percent, containers, missing);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                        }
                        // The first summary uses the first type's capacity, matching the spinner's
                        // initial position, or a capacity of 0 when no types were returned.
                        showCbmSummary(products, types.isEmpty() ? 0 : types.get(0).getCapacity(),
                                total, net, status, bar, percent, containers, missing);
                    }

                    @Override
                    public void onFailureFn(VolleyError e) {
                        progress.setVisibility(View.GONE);
                        empty.setText(R.string.problem);
                        empty.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Summary.make does the calculation from the products and the chosen capacity; this method
     * only maps its results onto the sheet's views.
     */
    private void showCbmSummary(List<LinkedShareCbm.Product> products, double capacity,
                                TextView total, TextView net, TextView status, ProgressBar bar,
                                TextView percent, TextView containers, TextView missing) {
        LinkedShareCbm.Summary summary = LinkedShareCbm.Summary.make(products, capacity);
        total.setText(summary.getTotalCbmText());
        net.setText(summary.getTotalNetText() + " kg");
        // A null status key shows "-" in gray, and the progress bar below is tinted gray as well.
        if (summary.getStatusKey() == null) {
            status.setText("-");
            status.setTextColor(getResources().getColor(R.color.gray_date_color));
        } else {
            status.setText(cbmStatusText(summary.getStatusKey()));
            status.setTextColor(getResources().getColor(cbmStatusColor(summary.getStatusKey())));
        }
        bar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(
                summary.getStatusKey() == null ? R.color.gray_date_color : cbmStatusColor(summary.getStatusKey()))));
        // The bar takes a whole percentage: a fraction of 0.734 gives 73 and 0.736 gives 74.
        bar.setProgress((int) Math.round(summary.getBarFraction() * 100));
        percent.setText(summary.getProgressText());
        if (summary.getContainersNeeded() == null) {
            containers.setVisibility(View.GONE);
        } else {
            containers.setVisibility(View.VISIBLE);
            containers.setText(getString(R.string.containers_needed) + ": " + summary.getContainersNeeded());
        }
        missing.setVisibility(summary.hasMissing() ? View.VISIBLE : View.GONE);
    }

    /**
     * Unknown keys fall back to gray, just as cbmStatusText falls back to "-", so any other status
     * from the server is shown neutrally.
     */
    private int cbmStatusColor(String key) {
        if ("fits".equals(key)) {
            return R.color.green;
        }
        if ("tight_fit".equals(key)) {
            return R.color.orange;
        }
        if ("over_capacity".equals(key)) {
            return R.color.red;
        }
        return R.color.gray_date_color;
    }

    private String cbmStatusText(String key) {
        if ("fits".equals(key)) {
            return getString(R.string.fits);
        }
        if ("tight_fit".equals(key)) {
            return getString(R.string.tight_fit);
        }
        if ("over_capacity".equals(key)) {
            return getString(R.string.over_capacity);
        }
        return "-";
    }

    /** Read-only list of containers in a bottom sheet. */
    private void openContainers() {
        // Shows the sheet first, then loads the containers for the belong id; the sheet only lists
        // them.
        View content = LayoutInflater.from(this).inflate(R.layout.linked_share_container_sheet, null);
        RecyclerView list = content.findViewById(R.id.linked_share_container_list);
        TextView empty = content.findViewById(R.id.linked_share_container_empty);
        View progress = content.findViewById(R.id.linked_share_container_progress);
        list.setLayoutManager(new LinearLayoutManager(this));
        AdapterLinkedShareContainer pickerAdapter = new AdapterLinkedShareContainer(this);
        list.setAdapter(pickerAdapter);
        Dialog sheet = ShowDialog.getStickyDialog(this, getString(R.string.containers), null, content, null, Gravity.BOTTOM);
        sheet.show();

        JSONObject params = FormatValue.getStandardJson(this);
        try {
            params.put("action", "get_linked_contact_container");
            params.put("belong_id", belongId);
        } catch (JSONException e) {
            progress.setVisibility(View.GONE);
            empty.setText(R.string.problem);
            empty.setVisibility(View.VISIBLE);
            return;
        }
        ConnectionRequest.connectToServerNoErrorDisplay(this, params,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject json) {
                        progress.setVisibility(View.GONE);
                        if (json.has("relogin")) {
                            ConnectionRequest.handleRelogin(LinkedShareViewActivity.this);
                            return;
                        }
                        // A failure reply and an empty list both show the same "nothing prepared"
                        // text; only a transport failure shows the problem text.
                        if (!json.optBoolean("message_type", false)) {
                            empty.setText(R.string.no_container_data_prepared);
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        List<LinkedShareContainer> containers = LinkedShareContainer.listFrom(json);
                        if (containers.isEmpty()) {
                            empty.setText(R.string.no_container_data_prepared);
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            pickerAdapter.setContainers(containers);
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError e) {
                        progress.setVisibility(View.GONE);
                        empty.setText(R.string.problem);
                        empty.setVisibility(View.VISIBLE);
                    }
                });
    }

    /** Read-only list of packing lists in a bottom sheet. */
    private void openPacking() {
        // Same flow as openContainers but for packing lists, with its own action and empty text.
        View content = LayoutInflater.from(this).inflate(R.layout.linked_share_packing_sheet, null);
        RecyclerView list = content.findViewById(R.id.linked_share_packing_list);
        TextView empty = content.findViewById(R.id.linked_share_packing_empty);
        View progress = content.findViewById(R.id.linked_share_packing_progress);
        list.setLayoutManager(new LinearLayoutManager(this));
        AdapterLinkedSharePacking pickerAdapter = new AdapterLinkedSharePacking(this);
        list.setAdapter(pickerAdapter);
        Dialog sheet = ShowDialog.getStickyDialog(this, getString(R.string.packing), null, content, null, Gravity.BOTTOM);
        sheet.show();

        JSONObject params = FormatValue.getStandardJson(this);
        try {
            params.put("action", "get_linked_contact_packing");
            params.put("belong_id", belongId);
        } catch (JSONException e) {
            progress.setVisibility(View.GONE);
            empty.setText(R.string.problem);
            empty.setVisibility(View.VISIBLE);
            return;
        }
        ConnectionRequest.connectToServerNoErrorDisplay(this, params,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject json) {
                        progress.setVisibility(View.GONE);
                        if (json.has("relogin")) {
                            ConnectionRequest.handleRelogin(LinkedShareViewActivity.this);
                            return;
                        }
                        if (!json.optBoolean("message_type", false)) {
                            empty.setText(R.string.no_packing_list_prepared);
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        List<LinkedSharePackingList> lists = LinkedSharePackingList.listFrom(json);
                        if (lists.isEmpty()) {
                            empty.setText(R.string.no_packing_list_prepared);
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            pickerAdapter.setLists(lists);
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError e) {
                        progress.setVisibility(View.GONE);
                        empty.setText(R.string.problem);
                        empty.setVisibility(View.VISIBLE);
                    }
                });
    }

    /** Catalog browser sheet with keyword search and paged loading. */
    private void openCatalog() {
        // Rows kept from an earlier opening are reported removed to the old adapter before it is
        // replaced; paging state, keyword and selection then start fresh.
        if (catalogAdapter != null && !catalogProducts.isEmpty()) {
            int previousSize = catalogProducts.size();
            catalogProducts.clear();
            catalogAdapter.notifyItemRangeRemoved(0, previousSize);
        } else {
            catalogProducts.clear();
        }
        // Ticked products never carry over between openings of the sheet.
        catalogSelected.clear();
        catalogOffset = 0;
        catalogHasMore = true;
        catalogKeyword = "";
        catalogLoading = false;

        View searchBar = LayoutInflater.from(this).inflate(R.layout.generic_searchbar_for_bottomsheet, null);
        EditText searchInput = searchBar.findViewById(R.id.generic_search_input);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setSingleLine(true);

        View content = LayoutInflater.from(this).inflate(R.layout.linked_share_catalog_list, null);
        RecyclerView list = content.findViewById(R.id.linked_share_catalog_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares catalogProducts, catalogSelected and selectedFileProductIds by
        // reference. The first callback toggles a product id; the second asks for more rows.
        catalogAdapter = new AdapterLinkedShareCatalog(this, catalogProducts, catalogSelected, selectedFileProductIds,
                (position, productId) -> {
                    // Toggle: tapping product 42 twice adds and then removes it; each tap rebinds
                    // only the row's selection and updates the button count.
                    if (catalogSelected.contains(productId)) {
                        catalogSelected.remove(productId);
                    } else {
                        catalogSelected.add(productId);
                    }
                    catalogAdapter.notifyItemChanged(position, AdapterLinkedShareCatalog.PAYLOAD_SELECTION);
                    refreshCatalogButton();
                },
                () -> loadNextCatalogPageIfNeeded(list));
        list.setAdapter(catalogAdapter);

        View action = LayoutInflater.from(this).inflate(R.layout.sticky_bottom_primary_button, null);
        catalogAddButton = action.findViewById(R.id.sticky_primary_button);
        refreshCatalogButton();
        catalogAddButton.setOnClickListener(v -> addSelectedProducts());

        // Only the IME search action starts a search; returning false for any other action leaves
        // it to default handling.
        searchInput.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            // A new keyword restarts paging from offset 0 and empties the list before the reset
            // load.
            catalogKeyword = searchInput.getText().toString().trim();
            catalogOffset = 0;
            catalogHasMore = true;
            int previousSize = catalogProducts.size();
            catalogProducts.clear();
            if (previousSize > 0) {
                catalogAdapter.notifyItemRangeRemoved(0, previousSize);
            }
            loadCatalog(true);
            return true;
        });

        catalogDialog = ShowDialog.getStickyDialog(this, getString(R.string.browse_catalog), searchBar, content, action, Gravity.BOTTOM);
        catalogDialog.show();
        NestedScrollView sheetScrollView = findCatalogScroller(list);
        if (sheetScrollView != null) {
            sheetScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                    (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        View child = sheetScrollView.getChildAt(0);
                        // Pixels left to scroll. Example: content 2000, viewport 800 and scrollY
                        // 1100 leave 100; a next page is requested once this is at or below 48dp
                        // in pixels. Repeated scroll events are absorbed by loadCatalog's guards.
                        int remaining = child.getMeasuredHeight()
                                - sheetScrollView.getMeasuredHeight() - scrollY;
                        if (remaining <= FormatValue.DPTOPX(48)) {
                            loadCatalog(false);
                        }
                    });
        }
        // The first load is a reset, which runs even if a request from an earlier opening is still
        // open.
        loadCatalog(true);
    }

    /**
     * Loads only when the sheet cannot scroll further down, for example when the loaded rows do
     * not fill it; with no scroller found it always tries.
     */
    private void loadNextCatalogPageIfNeeded(View anchor) {
        NestedScrollView sheetScrollView = findCatalogScroller(anchor);
        if (sheetScrollView != null && sheetScrollView.canScrollVertically(1)) {
            return;
        }
        loadCatalog(false);
    }

    /**
     * Climbs the parent chain to the nearest NestedScrollView ancestor; returns null when none
     * exists or the view has no View parent.
     */
    private NestedScrollView findCatalogScroller(View view) {
        while (view.getParent() instanceof View) {
            view = (View) view.getParent();
            if (view instanceof NestedScrollView) {
                return (NestedScrollView) view;
            }
        }
        return null;
    }

    /**
     * catalogAddButton is null until the sheet is first opened. Example: three ticked products
     * show the label followed by " (3)"; the button is disabled with nothing ticked or while a
     * catalog or add request runs.
     */
    private void refreshCatalogButton() {
        if (catalogAddButton == null) {
            return;
        }
        int count = catalogSelected.size();
        String label = getString(R.string.add_selected);
        catalogAddButton.setText(count == 0 ? label : label + " (" + count + ")");
        catalogAddButton.setEnabled(count > 0 && !catalogLoading);
    }

    /**
     * Fetches one page of the catalog. A reset load starts at 0 and replaces the list, and a plain
     * load appends. Paging requests never overlap, a reset supersedes any request still open, and
     * appending stops once a short or empty page has been seen.
     */
    private void loadCatalog(boolean reset) {
        // Appends are refused while a request is open or after the last page; a reset passes both
        // checks.
        if ((catalogLoading && !reset) || (!catalogHasMore && !reset)) {
            return;
        }
        catalogLoading = true;
        // Bumping the serial makes replies to earlier requests stale. Example: append #4 is open
        // when a search starts #5; when #4 replies its serial no longer matches and it is dropped,
        // so catalogLoading stays true until #5 answers.
        int serial = ++catalogRequestSerial;
        refreshCatalogButton();
        // A reset ignores the stored offset and asks from 0.
        int fromLimit = reset ? 0 : catalogOffset;
        JSONObject params = FormatValue.getStandardJson(this);
        try {
            params.put("action", "get_linked_contact_catalog");
            params.put("belong_id", belongId);
            params.put("from_limit", fromLimit);
            params.put("to_limit", CATALOG_PAGE);
            params.put("keyword", catalogKeyword);
        } catch (JSONException e) {
            catalogLoading = false;
            return;
        }
        ConnectionRequest.connectToServerNoErrorDisplay(this, params,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject json) {
                        // Stale replies return before touching catalogLoading, leaving the flag to
                        // the newest request.
                        if (serial != catalogRequestSerial) {
                            return;
                        }
                        catalogLoading = false;
                        if (json.has("relogin")) {
                            ConnectionRequest.handleRelogin(LinkedShareViewActivity.this);
                            return;
                        }
                        if (!json.optBoolean("message_type", false)) {
                            String reason = json.optString("reason", "");
                            // no_products means the query has no further rows: a reset empties the
                            // list, and paging stops either way.
                            if ("no_products".equals(reason)) {
                                if (reset) {
                                    int previousSize = catalogProducts.size();
                                    catalogProducts.clear();
                                    if (previousSize > 0) {
                                        catalogAdapter.notifyItemRangeRemoved(0, previousSize);
                                    }
                                }
                                catalogHasMore = false;
                                refreshCatalogButton();
                            } else {
                                toastReason(json);
                                refreshCatalogButton();
                            }
                            return;
                        }
                        List<LinkedShareCatalogProduct> page = LinkedShareCatalogProduct.listFrom(json);
                        // A reset clears any rows still present before its page is inserted, so
                        // the list holds only the new query's results.
                        if (reset && !catalogProducts.isEmpty()) {
                            int previousSize = catalogProducts.size();
                            catalogProducts.clear();
                            catalogAdapter.notifyItemRangeRemoved(0, previousSize);
                        }
                        int insertPosition = catalogProducts.size();
                        catalogProducts.addAll(page);
                        // Example: an append from offset 20 receiving 20 rows sets the offset to
                        // 40 and keeps paging; receiving 13 sets it to 33 and stops.
                        catalogOffset = fromLimit + page.size();
                        catalogHasMore = page.size() >= CATALOG_PAGE;
                        if (!page.isEmpty()) {
                            catalogAdapter.notifyItemRangeInserted(insertPosition, page.size());
                        }
                        refreshCatalogButton();
                    }

                    @Override
                    public void onFailureFn(VolleyError e) {
                        if (serial != catalogRequestSerial) {
                            return;
                        }
                        catalogLoading = false;
                        refreshCatalogButton();
                        toast(R.string.problem);
                    }
                });
    }

    /**
     * Needs exchangeFob, which exists once the workbench has loaded, to build the new rows;
     * catalogLoading marks the add as busy and disables the button until the reply.
     */
    private void addSelectedProducts() {
        if (catalogSelected.isEmpty() || exchangeFob == null || catalogLoading) {
            return;
        }
        catalogLoading = true;
        refreshCatalogButton();
        JSONObject params = FormatValue.getStandardJson(this);
        JSONArray productIds = new JSONArray();
        // Ids are sent in the set's iteration order, which HashSet does not define.
        for (Integer productId : catalogSelected) {
            productIds.put(productId);
        }
        try {
            params.put("action", "add_linked_contact_products");
            params.put("belong_id", belongId);
            // Products are always added to the tab currently shown.
            params.put("file_id", selectedFileId);
            params.put("product_ids", productIds);
        } catch (JSONException e) {
            catalogLoading = false;
            refreshCatalogButton();
            return;
        }
        ConnectionRequest.connectToServerNoErrorDisplay(this, params,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject json) {
                        catalogLoading = false;
                        if (json.has("relogin")) {
                            ConnectionRequest.handleRelogin(LinkedShareViewActivity.this);
                            return;
                        }
                        if (!json.optBoolean("message_type", false)) {
                            toastReason(json);
                            refreshCatalogButton();
                            return;
                        }
                        JSONArray added = json.optJSONArray("added_products");
                        int addRowPosition = lines.size();
                        // New rows go just before the last add row, or at the end if there is
                        // none. Example: rate, tools, three products and the add row put it at 5;
                        // two new rows take 5 and 6 and the add row moves to 7.
                        for (int index = lines.size() - 1; index >= 0; --index) {
                            if (lines.get(index).isAddRow()) {
                                addRowPosition = index;
                                break;
                            }
                        }
                        int insertedCount = 0;
                        int firstDetailId = 0;
                        if (added != null) {
                            for (int index = 0; index < added.length(); ++index) {
                                JSONObject product = added.optJSONObject(index);
                                // Non-object entries are skipped and do not count toward the
                                // insert range.
                                if (product == null) {
                                    continue;
                                }
                                LinkedShareViewLine line = LinkedShareViewLine.fromProduct(product, selectedFileId, exchangeFob);
                                allProducts.add(line);
                                lines.add(addRowPosition + insertedCount, line);
                                selectedFileProductIds.add(line.getProductId());
                                // The first added row's detail id becomes the scroll target.
                                if (firstDetailId == 0) {
                                    firstDetailId = line.getDetailId();
                                }
                                ++insertedCount;
                            }
                        }
                        if (insertedCount > 0) {
                            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
                            // Insertion is not animated; the animator is restored in the posted
                            // task after the scroll, which runs once the list has handled the
                            // change.
                            recyclerView.setItemAnimator(null);
                            adapter.notifyItemRangeInserted(addRowPosition, insertedCount);
                            int scrollDetailId = firstDetailId;
                            recyclerView.post(() -> {
                                scrollToDetail(scrollDetailId);
                                recyclerView.setItemAnimator(itemAnimator);
                            });
                        }
                        // The sheet closes on any success reply, even one listing no added
                        // products; on failure it stays open with the selection kept.
                        if (catalogDialog != null) {
                            catalogDialog.dismiss();
                        }
                        toast(R.string.items_added_success);
                    }

                    @Override
                    public void onFailureFn(VolleyError e) {
                        catalogLoading = false;
                        refreshCatalogButton();
                        toast(R.string.problem);
                    }
                });
    }

    /**
     * Scrolls so the first row with this detail id sits at the top; an id of 0 or less, or one not
     * on the shown tab, does nothing.
     */
    private void scrollToDetail(int detailId) {
        if (detailId <= 0) {
            return;
        }
        for (int index = 0; index < lines.size(); ++index) {
            if (lines.get(index).getDetailId() == detailId) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(index, 0);
                }
                return;
            }
        }
    }

    /** Toasts the string resource named by message_key (or reason), falling back to a generic problem. */
    private void toastReason(JSONObject json) {
        String reason = json.optString("message_key", "");
        if (reason.isEmpty()) {
            reason = json.optString("reason", "");
        }
        // The key is looked up as a string resource name in this package; an empty or unknown name
        // gives id 0 and the generic problem text.
        int id = getResources().getIdentifier(reason, "string", getPackageName());
        toast(id == 0 ? R.string.problem : id);
    }

    /**
     * Every toast here uses the info style; only showFailure uses the warning style.
     */
    private void toast(int messageId) {
        new ToastDisplayFn(this, getString(messageId), ToastDisplayFn.INFO_MSG).displayToast();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
