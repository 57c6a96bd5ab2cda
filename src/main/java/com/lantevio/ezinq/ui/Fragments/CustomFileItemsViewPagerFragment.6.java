package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Adapters.AdapterBuyerNoteThread;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileItemsFragmentRecyclerView;
import com.lantevio.ezinq.Data.Objects.BuyerNoteMessage;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.CustomFileItemsViewPagerEach;
import com.lantevio.ezinq.Data.Objects.CustomFileNote;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.GuestAdjustment;
import com.lantevio.ezinq.Data.Objects.KeyValueList;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.FragmentCustomFileItemsViewPagerBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomFileItemsViewPagerFragment extends Fragment {
    /**
     * This is the page size sent as to_limit. A reply with fewer rows than this marks the tab as
     * fully loaded.
     */
    private static int TO_LIMIT = 30;

    private boolean refreshingFromSwipe = false;

    private RecyclerView customFileItemRecyclerView;

    CustomFileItemsViewPagerEach customFileItemsViewPagerEach;
    public CustomFileTabs customFileTabs;
    private int belongId;

    private FragmentCustomFileItemsViewPagerBinding mainBinding;
    private AdapterCustomFileItemsFragmentRecyclerView adapterCustomFileItemsFragmentRecyclerView;
    private SearchView searchView;
    LayoutInflater layoutInflater;
    Dialog transparentLoader;
    Dialog displaySumInfoDialog;
    Dialog addNoteDialog;
    View productSumInfoDialogContent;
    LinearLayout dialogScrollViewInnerWrapperForSum;
    View stickyBottomNoteAddEdittextButtons;
    View stickyTopTextNoteAdd;
    RecyclerView recyclerViewAddNote;
    View addNoteDialogContent;

    private AdapterBuyerNoteThread buyerNoteThreadAdapter;

    /** POSTs the selection (or every row) to {@code custom_file_tab_sum} and shows the totals. */
    private void requestWorkbenchSum(boolean checkall) {
        JSONArray detailids = new JSONArray();
        // With checkall, detail_ids goes out as an empty array and checkallval is 1. Otherwise
        // only the currently selected items on this page are listed.
        if (!checkall) {
            List<CustomFileItems> list = getCurrentPageVariables().getSelectedCustomFileItemsList();
            for (int x = 0; x < list.size(); x++) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("detail_id", list.get(x).getDetailId());
                    obj.put("product_id", list.get(x).getProduct().getpId());
                    detailids.put(obj);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        JSONObject postObj = FormatValue.getStandardJson(getContext());
        try {
            postObj.put("action", "custom_file_tab_sum");
            // The same tab id goes out as serial_process_id when fetching rows.
            postObj.put("file_id", customFileTabs.getTblId());
            postObj.put("checkallval", checkall ? 1 : 0);
            postObj.put("detail_ids", detailids);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The loader is dismissed in both the success and the failure callback, so every request
        // path closes it.
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), postObj, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                transparentLoader.dismiss();
                // Any reply without a true message_type and without "relogin" is shown as the
                // select-item warning, not as an error.
                if (reply.optBoolean("message_type", false)) {
                    showSumDialog(
                        reply.optDouble("total_price", 0),
                        reply.optInt("total_item", 0),
                        reply.optDouble("total_qty", 0),
                        reply.optDouble("total_cbm", 0),
                        reply.optDouble("total_net", 0),
                        reply.optDouble("total_gross", 0)
                    );
                } else if (reply.has("relogin")) {
                    ConnectionRequest.handleRelogin(getActivity());
                } else {
                    showSelectItemWarningToast();
                }
            }

            @Override
            public void onFailureFn(VolleyError error) {
                transparentLoader.dismiss();
                showProblemToast();
            }
        });
    }

    /** Totals dialog: a key/value TableLayout inside bottomsheet_with_scrollview_without_imageview. */
    private void showSumDialog(double totalPrice, int totalItem, double totalQty,
                               double totalCbm, double totalNet, double totalGross) {
        // The order of this list is the top-to-bottom row order in the dialog. Totals missing from
        // the reply arrive here as 0.
        List<KeyValueList> rows = new ArrayList<>();
        rows.add(new KeyValueList(getString(R.string.total_price), FormatValue.stripDouble(String.valueOf(totalPrice))));
        rows.add(new KeyValueList(getString(R.string.total_items), String.valueOf(totalItem)));
        rows.add(new KeyValueList(getString(R.string.total_qty), FormatValue.stripDouble(String.valueOf(totalQty))));
        rows.add(new KeyValueList(getString(R.string.total_cbm), FormatValue.stripDouble(String.valueOf(totalCbm))));
        rows.add(new KeyValueList(getString(R.string.total_net), FormatValue.stripDouble(String.valueOf(totalNet))));
        rows.add(new KeyValueList(getString(R.string.total_gross), FormatValue.stripDouble(String.valueOf(totalGross))));
        // The layout is inflated fresh on each call, so rows from an earlier sum never pile up in
        // the table.
        productSumInfoDialogContent = layoutInflater.inflate(
            R.layout.bottomsheet_with_scrollview_without_imageview, null);
        dialogScrollViewInnerWrapperForSum = productSumInfoDialogContent
            .findViewById(R.id.scrollview_inner_wrapper_linear);
        TableLayout table = dialogScrollViewInnerWrapperForSum
            .findViewById(R.id.bottomsheettablelayout);
        // Each key/value pair becomes one table row.
        for (int i = 0; i < rows.size(); i++) {
            table.addView(FormatValue.getTableLayout(getActivity(),
                rows.get(i).getKey(), rows.get(i).getValue()));
        }
        displaySumInfoDialog = ShowDialog.getAssignDialog(getActivity(),
            getString(R.string.sum), productSumInfoDialogContent);
        displaySumInfoDialog.show();
    }

    public void fetchCustomFileItems() {
        // An empty or whitespace-only query counts as no search and stays null.
        String searchText = null;
        if (searchView != null) {
            String q = searchView.getQuery().toString().trim();
            if (!q.isEmpty()) searchText = q;
        }

        JSONObject postObj = FormatValue.getStandardJson(getContext());
        try {
            postObj.put("action", "fetch_custom_file_detail");
            postObj.put("tab", "sel_custom_file_btn");
            postObj.put("from_limit", customFileItemsViewPagerEach.getFromLimit());
            postObj.put("to_limit", TO_LIMIT);
            postObj.put("batch_no", belongId);
            postObj.put("serial_process_id", customFileTabs.getTblId());
            // Android's org.json removes the mapping when put() gets a null value, so a blank
            // search sends no "keyword" key at all.
            postObj.put("keyword", searchText);
            if (searchText != null) {
                postObj.put("keyword", searchText);
            }
        } catch (JSONException e) {
            // The swipe spinner is stopped before the exception is rethrown.
            finishFileTabSwipeRefresh();
            throw new RuntimeException(e);
        }


        // During a swipe refresh the swipe spinner is the progress indicator, so the full-screen
        // overlay is skipped.
        if (!refreshingFromSwipe) {
            mainBinding.incTransparentLoading.progressTransparentWrapper.setVisibility(View.VISIBLE);
        }
        CustomFileItems.fetchCustomFileItems(getContext(), postObj, new CustomFileItems.OnFetchCustomFileItems() {
            @Override
            public void onFetchCustomFileItemsSuccessFn(JSONObject response) {
                finishFileTabSwipeRefresh();
                mainBinding.incTransparentLoading.progressTransparentWrapper.setVisibility(View.GONE);
                try {
                    // A false message_type leaves the list, offset and paging flag unchanged. Only
                    // the loaders have already been hidden.
                    if (response.getBoolean("message_type")) {
                        int numOfRows = response.getInt("num_of_rows");
                        if (numOfRows > 0) {
                            mainBinding.noCustomfileitemListWarning.setVisibility(View.GONE);
                            // The offset advances by num_of_rows, not by the length of "data", so
                            // the next request starts where the server says this page ended. For
                            // example, two full pages move from_limit from 0 to 30 and then to 60.
                            customFileItemsViewPagerEach
                                .setFromLimit(customFileItemsViewPagerEach.getFromLimit() + numOfRows);
                            if (response.has("data")) {
                                JSONArray dataArray = response.getJSONArray("data");
                                if (dataArray.length() > 0) {
                                    for (int x = 0; x < dataArray.length(); x++) {
                                        JSONObject val = dataArray.getJSONObject(x);
                                        customFileItemsViewPagerEach
                                                .getCustomFileItemsList()
                                                .add(CustomFileItems.getCustomFileItemsFromJsonObj(val));
                                    }
                                }
                            }
                            // A new adapter is built on every page over the whole accumulated
                            // list, not only the rows just added, and then set on the
                            // RecyclerView.
                            adapterCustomFileItemsFragmentRecyclerView =
                                    new AdapterCustomFileItemsFragmentRecyclerView(
                                            getContext(),
                                            customFileItemsViewPagerEach.getCustomFileItemsList(),
                                            customFileTabs,
                                            getExchangeInfoFromAdapter(),
                                            new AdapterCustomFileItemsFragmentRecyclerView.SetActionsCustomFileItems() {
                                        @Override
                                        public void onProductClickFn(View view, int position) {
                                            showProductDetail(position);
                                        }

                                        @Override
                                        public void onCheckBoxSelectedFn(View view, int position, CheckBox checkBox) {
                                            // Every row callback looks its item up again and
                                            // returns when the position no longer maps to an item
                                            // on this tab.
                                            CustomFileItems cfi = itemOnThisTab(position);
                                            if (cfi == null) return;
                                            // The selected list and the item's flag change
                                            // together. The checkbox is then reset from the flag,
                                            // so the view always mirrors the model.
                                            if (checkBox.isChecked()) {
                                                customFileItemsViewPagerEach.getSelectedCustomFileItemsList().add(cfi);
                                                cfi.setSelected(true);
                                            } else {
                                                cfi.setSelected(false);
                                                customFileItemsViewPagerEach.getSelectedCustomFileItemsList().remove(cfi);
                                            }
                                            checkBox.setChecked(cfi.isSelected());
                                        }

                                        // Quoted price / Qty columns: a tap opens the workbench dialog.
                                        @Override
                                        public void onQuotedPriceClickFn(View view, int position, TextView button) {
                                            showWorkbenchValueDialog(position, true);
                                        }

                                        @Override
                                        public void onQtyClickFn(View view, int position, TextView button) {
                                            showWorkbenchValueDialog(position, false);
                                        }

                                        @Override
                                        public void onCustomerNoteClickFn(View view, int position, TextView button) {
                                            CustomFileItems thisCFI = itemOnThisTab(position);
                                            if (thisCFI == null) return;
                                            String productModel = thisCFI.getProduct().getProductModel().getDisplayValue();
                                            showCustomerNoteSheet(thisCFI, productModel, position, button);
                                        }

                                        @Override
                                        public void onSupplierNoteClickFn(View view, int position, TextView button) {
                                            CustomFileItems thisCFI = itemOnThisTab(position);
                                            if (thisCFI == null) return;
                                            String productModel = thisCFI.getProduct().getProductModel().getDisplayValue();
                                            showSupplierNoteSheet(thisCFI, productModel, position, button);
                                        }

                                        @Override
                                        public void onSupplierConnectIconClickFn(View view, int position) {
                                            CustomFileItems thisCFI = itemOnThisTab(position);
                                            if (thisCFI == null) return;
                                            int productId = thisCFI.getProductId();
                                            showConnectedCustomUsersList(productId, position);
                                        }

                                        // Tapping the connected-supplier info opens the same seller list.
                                        @Override
                                        public void onConnectedSupplierInfoClickFn(View view, int position) {
                                            CustomFileItems thisCFI = itemOnThisTab(position);
                                            if (thisCFI == null) return;
                                            int productId = thisCFI.getProductId();
                                            showConnectedCustomUsersList(productId, position);
                                        }

                                        @Override
                                        public void onNegotiationHistoryFn(View view, int position) {
                                            openNegotiationHistory(position);
                                        }

                                        @Override
                                        public void onGuestAdjustmentTapFn(View view, int position,
                                                String field, GuestAdjustment adjustment) {
                                            CustomFileItems thisCFI = itemOnThisTab(position);
                                            if (thisCFI == null) return;
                                            int fileId = thisCFI.getCustomFileId();
                                            // A tap with no adjustment attached does nothing.
                                            if (adjustment == null) return;
                                            // "guest_added" is checked before any dialog. All
                                            // other fields go through showGuestAdjustmentDialog.
                                            if (field.equals("guest_added")) {
                                                // Guest-added rows are acknowledged directly, without a dialog.
                                                acknowledgeAdjustment(thisCFI.getDetailId(), field, true,
                                                        position, adjustment, fileId, false);
                                                return;
                                            }
                                            showGuestAdjustmentDialog(adjustment, thisCFI, position, field, fileId);
                                        }
                                    });
                            customFileItemRecyclerView.setAdapter(adapterCustomFileItemsFragmentRecyclerView);
                            // Guest adjustments are fetched again after every page that returns
                            // rows, so they also cover the rows just loaded.
                            fetchGuestAdjustments();

                            // A page shorter than TO_LIMIT sets the loading flag to true, the same
                            // as an empty page. Only a full page of 30 rows sets it back to false.
                            if (numOfRows < TO_LIMIT) {
                                customFileItemsViewPagerEach.setLoading(true);
                            } else {
                                customFileItemsViewPagerEach.setLoading(false);
                            }
                        } else {
                            // An empty page ends paging and shows the warning. The list is redrawn
                            // only when nothing was loaded before, e.g. a search with no matches.
                            customFileItemsViewPagerEach.setLoading(true);
                            mainBinding.noCustomfileitemListWarning.setVisibility(View.VISIBLE);
                            if (customFileItemsViewPagerEach.getCustomFileItemsList().isEmpty()) {
                                refreshRecyclerViewAll();
                            }

                            isAdded();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFetchCustomFileItemsFailureFn(VolleyError error) {
                // On failure from_limit has not moved, so the retry button asks for the same page
                // again. The button hides itself before refetching.
                finishFileTabSwipeRefresh();
                mainBinding.noCustomfileitemListWarning.setVisibility(View.GONE);
                mainBinding.incTransparentLoading.progressTransparentWrapper.setVisibility(View.GONE);
                mainBinding.incRetryDialog.reloadImgbtnWrapper.setVisibility(View.VISIBLE);
                mainBinding.incRetryDialog.reloadImgbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainBinding.incRetryDialog.reloadImgbtnWrapper.setVisibility(View.GONE);
                        fetchCustomFileItems();
                    }
                });
            }
        });
    }

    // ===== Add Note (buyer↔supplier thread) =====
    private void showCustomerNoteSheet(CustomFileItems item, String productModel, final int position, final TextView trigger) {
        addNoteDialogContent = layoutInflater.inflate(R.layout.bottomsheet_customfileitem_add_note, null);
        stickyBottomNoteAddEdittextButtons = layoutInflater.inflate(
                R.layout.sticky_bottom_add_cust_supp_note_textarea_buttons, null);
        stickyTopTextNoteAdd = layoutInflater.inflate(R.layout.sticky_top_textview, null);

        recyclerViewAddNote = addNoteDialogContent.findViewById(R.id.add_customfileitem_note_recyclerview);
        decorateRecyclerView(recyclerViewAddNote);
        pinNoteSheetToLatest(recyclerViewAddNote);

        // The sheet shows the supplier↔buyer thread. Tapping one of your own notes
        // opens the editor, unless the tab has a live counterpart.
        final List<BuyerNoteMessage> threadMessages = new ArrayList<>();
        buyerNoteThreadAdapter = new AdapterBuyerNoteThread(getActivity(), threadMessages,
                msg -> {
                    // Only the user's own notes (non-customer messages) with a positive id can be
                    // edited. Customer messages and entries with no saved id do nothing.
                    if (msg.isCustomer() || msg.getNoteId() <= 0) return;
                    // While the tab has a live counterpart, editing is refused and a warning asks
                    // for a new note instead. Adding notes stays allowed.
                    if (customFileTabs != null && customFileTabs.hasLiveCounterpart()) {
                        new ToastDisplayFn(getActivity(), getString(R.string.note_edit_blocked_add_new),
                                ToastDisplayFn.WARNING_MSG).displayToast();
                        return;
                    }
                    CustomFileNote existing = findBuyerNote(item, msg.getNoteId());
                    if (existing != null) showEditNoteDialog(existing, item, position, 1);
                });
        recyclerViewAddNote.setAdapter(buyerNoteThreadAdapter);

        addNoteDialog = ShowDialog.getStickyDialog(getActivity(), productModel, stickyTopTextNoteAdd,
                addNoteDialogContent, stickyBottomNoteAddEdittextButtons, 70);

        // Flash the row's note icon for a just-added note once this dialog closes.
        clearNoteFlash();
        flashArmedNoteWhenSheetCloses(addNoteDialog);

        final EditText editText = stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_note_edittext);
        final Button addCustomerNoteBtn = stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_customernote_btn);
        final View noteProgress = stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_customer_note_progress);
        final TextView stickyTopTextView = stickyTopTextNoteAdd.findViewById(R.id.top_sticky_textview);
        // This placeholder stays until the thread fetch below replaces it.
        stickyTopTextView.setText(R.string.loading_note_history);
        // The shared composer carries a supplier slot; the customer sheet doesn't use it.
        stickyBottomNoteAddEdittextButtons.findViewById(R.id.add_supplier_note_slot).setVisibility(View.GONE);
        addCustomerNoteBtn.setText(R.string.add);

        addNoteDialog.show();

        // Opening the thread quietly acknowledges a new-note adjustment on this row.
        GuestAdjustment noteOpenAdj = (adapterCustomFileItemsFragmentRecyclerView == null)
                ? null : adapterCustomFileItemsFragmentRecyclerView.getGuestAdjustment(item.getDetailId());
        // The acknowledgement is sent only while the row's note is still flagged as new, so
        // reopening the thread doesn't resend it.
        if (noteOpenAdj != null && noteOpenAdj.isNoteIsNew()) {
            acknowledgeAdjustment(item.getDetailId(), "note",
                    false, position, noteOpenAdj, item.getCustomFileId(), true);
        }

        fetchBuyerNoteThread(item, threadMessages, stickyTopTextView, recyclerViewAddNote);

        // A one-element array lets the click lambda change the flag. It stays true from the tap
        // until the completion callback below, so extra taps during a send are dropped.
        final boolean[] sending = {false};
        addCustomerNoteBtn.setOnClickListener(v -> {
            if (sending[0]) return;
            String noteStr = editText.getText().toString().trim();
            // Blank or whitespace-only input sends nothing and leaves the flag unset.
            if (noteStr.isEmpty()) return;
            sending[0] = true;
            // The composer switches to its sending state before the request and is restored in the
            // completion callback.
            setNoteComposerSending(addCustomerNoteBtn, noteProgress, true);
            saveNewNote(
                    item.getDetailId(),
                    item.getCustomFileId(),
                    1,
                    noteStr,
                    replyFromServer -> {
                        try {
                            JSONObject dataObj = replyFromServer.getJSONObject("data");
                            int id = dataObj.getInt("detail_id");
                            int customFileId = dataObj.getInt("custom_file_id");
                            int customFileDetailId = dataObj.getInt("custom_file_detail_id");
                            String note = dataObj.getString("note");
                            int suppBuyer = dataObj.getInt("supp_buyer");
                            String date = dataObj.getString("date");
                            CustomFileNote newNote = new CustomFileNote(id, note, customFileDetailId, customFileId, suppBuyer, date);
                            // The note is added to the item's own list too, so the row redraw
                            // below reflects it.
                            item.getCustomFileNoteList().add(newNote);
                            // Show it in the open thread immediately.
                            threadMessages.add(new BuyerNoteMessage("you", note, date, id));
                            buyerNoteThreadAdapter.notifyItemInserted(threadMessages.size() - 1);
                            refreshRecyclerViewWithPosition(position);
                            // The flash is only armed here. It plays when the sheet closes,
                            // through the listener set up above.
                            armNoteFlash(position, R.id.customfileitem_customer_note_wrapper);
                            // The entry is cleared only if it still holds the sent text, so
                            // anything typed while the request was in flight is kept.
                            clearNoteEntryIfUnchanged(editText, noteStr);
                            scrollNoteListToEnd(recyclerViewAddNote, threadMessages.size());
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    },
                    () -> {
                        // The flag is cleared only here. If this callback never runs, the add
                        // button keeps ignoring taps until the sheet is rebuilt.
                        sending[0] = false;
                        setNoteComposerSending(addCustomerNoteBtn, noteProgress, false);
                    });
        });

        saveNoteWhenImeDone(editText, addCustomerNoteBtn);
    }

}
