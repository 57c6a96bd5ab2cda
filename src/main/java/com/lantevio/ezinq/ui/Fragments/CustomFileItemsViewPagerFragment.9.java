package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Adapters.AdapterCustomFileItemsFragmentRecyclerView;
import com.lantevio.ezinq.Data.Adapters.AdapterLinkedShareChangeLog;
import com.lantevio.ezinq.Data.Adapters.AdapterViewPager;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.CustomFileNote;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.ExchangeFob;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.GalleryImage;
import com.lantevio.ezinq.Data.Objects.GuestAdjustment;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.LinkedShareChangeLog;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.ProductDetailHelper;
import com.lantevio.ezinq.Data.Objects.RequestSingleton;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.Interface.ProductColumns;
import com.lantevio.ezinq.R;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplier-side tab of a custom file: it saves row and note edits, shows product details, holds
 * guest adjustments keyed by detail id, and opens the price or quantity entry dialog.
 */
public class CustomFileItemsViewPagerFragment extends Fragment {

    /******************************************************************************** DATA MEMBERS */
    private AdapterCustomFileItemsFragmentRecyclerView adapterCustomFileItemsFragmentRecyclerView;
    AdapterViewPager adapterViewPager;
    private int belongId;
    public CustomFileTabs customFileTabs;
    LinearLayout dialogScrollViewInnerWrapper;
    Dialog displayProductDetailDialog;
    LayoutInflater layoutInflater;
    View productDetailDialogContent;
    Dialog transparentLoader;
    ViewPager2 viewPager2;
    int[] galleryImgIds = new int[]{
            R.id.dialog_product_detail_gallery_img_one,
            R.id.dialog_product_detail_gallery_img_two,
            R.id.dialog_product_detail_gallery_img_three,
            R.id.dialog_product_detail_gallery_img_four,
            R.id.dialog_product_detail_gallery_img_five
    };
    private Map<Integer, GuestAdjustment> guestAdjustments = new HashMap<>();


    /******************************************************************************** METHODS */

    // Callback for a successful save on the server.
    public interface OnSaveInstantChanges {
        void onSaveInstantChangesSuccessFn (JSONObject replyMessage);
    }
    /**
     * onFinally runs exactly once on every path: JSON build failure, unreadable reply, each reply
     * branch, and network error. Callers can rely on it to release whatever they hold while the
     * save is in flight.
     */
    private void saveNoteUpdate (CustomFileNote note, String newValue, OnSaveInstantChanges onSaveInstantChanges, Runnable onFinally) {

        int noteId = note.getDetailId();
        int cFileId = note.getCustomFileId();

        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "update_custom_file_note");
            jsonObject.put("detail_id", noteId);
            jsonObject.put("custom_file_id", cFileId);
            jsonObject.put("value", newValue);
        } catch (JSONException e) {
            onFinally.run();
            throw new RuntimeException(e);
        }   // End catch

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest (
                Request.Method.POST,
                ConnectionRequest.GENERAL_REQS,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject reply) {
                        boolean messageType;
                        try { messageType = reply.getBoolean("message_type"); }
                        catch (JSONException e) {
                            // This catch sits outside the try/finally below, so onFinally is run
                            // here by hand before rethrowing, and it is not run a second time.
                            onFinally.run();
                            throw new RuntimeException(e);
                        }   // End catch
                        try {
                            if (messageType) {
                                onSaveInstantChanges.onSaveInstantChangesSuccessFn(reply);
                            } else if (reply.has("relogin")) {
                                ConnectionRequest.handleRelogin(getActivity());
                            } else if ("note_blocked_shared_use_reply".equals(reply.optString("reason"))) {
                                new ToastDisplayFn(getActivity(), getString(R.string.note_edit_blocked_add_new), ToastDisplayFn.WARNING_MSG).displayToast();
                            } else {
                                showProblemToast();
                            }   // End inner else
                        } finally {
                            onFinally.run();
                        }   // End finally
                    }   // End onResponse(...)
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        try { showProblemToast(); }
                        finally { onFinally.run(); }
                    }   // End onErrorResponse(...)
                }   // End listener
        );
        // Volley timeout of 10 s with one retry. A backoff multiplier of 1.0 doubles the timeout
        // for the retry, so 10 s + 20 s gives about 30 s at worst before the error listener fires.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);

    }   // End saveNoteUpdate(...)

    private void saveInstantChanges (String property, String value, CustomFileItems item, OnSaveInstantChanges onSaveInstantChanges) {

        int cFileId = item.getCustomFileId();
        int detailId = item.getDetailId();

        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "update_custom_file");
            jsonObject.put("detail_id", detailId);
            jsonObject.put("custom_file_id", cFileId);
            jsonObject.put("column", property);
            jsonObject.put("value", value);
        } catch (JSONException e) { throw new RuntimeException(e); }
        Log.d("SAVE_INSTANT", "action:update_custom_file detail_id:" + detailId + " custom_file_id:" + cFileId + " column:" + property + " value:" + value);

        // The loader is shown before the request is queued. Both listeners dismiss it first, so a
        // reply without "message_type" cannot leave it on screen.
        transparentLoader.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest (
                Request.Method.POST,
                ConnectionRequest.GENERAL_REQS,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject replyFromServer) {
                        Log.d("SAVE_INSTANT", "RESPONSE " + replyFromServer.toString());
                        transparentLoader.dismiss();
                        boolean messageType;
                        try { messageType = replyFromServer.getBoolean("message_type"); }
                        catch (JSONException e) { throw new RuntimeException(e); }
                        if (messageType) {
                            onSaveInstantChanges.onSaveInstantChangesSuccessFn(replyFromServer);
                        } else if (replyFromServer.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                        } else {
                            showProblemToast();
                        }   // End if else
                    }   // End onResponse(...)
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        transparentLoader.dismiss();
                        showProblemToast();
                    }   // End onErrorResponse(...)
                }   // End listener
        );
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        RequestSingleton.getInstance(getActivity()).addToRequest(jsonObjectRequest);

    }   // End saveInstantChanges(...)

    private void showProductDetail (int position) {

        // A null from itemOnThisTab means the position has no item on this tab, and nothing is
        // shown.
        CustomFileItems customFileItem = itemOnThisTab(position);
        if (customFileItem == null) { return; }

        Product product = customFileItem.getProduct();
        String productName = product.getProductModel().getValueAsString();

        // The content and pager are kept in fields because the image click listeners call
        // displayViewPager later and need them. Opening another product replaces both.
        productDetailDialogContent = layoutInflater.inflate(R.layout.bottomsheet_with_scrollview_with_imageview, null);
        viewPager2 = productDetailDialogContent.findViewById(R.id.dialog_product_detail_viewpager);

        dialogScrollViewInnerWrapper = productDetailDialogContent.findViewById(R.id.scrollview_inner_wrapper_linear);
        ImageView imageViewMain;

        String mainImgPath = product.getMainImagePath();
        imageViewMain = productDetailDialogContent.findViewById(R.id.dialog_product_detail_main_image_iv);
        imageViewMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayViewPager(position);
            }
        });
        if (mainImgPath.isEmpty()) {
            Glide.with(this).load(R.drawable.no_image).into(imageViewMain);
        } else {
            ImageLoadHelper.loadProductImage(this, mainImgPath, imageViewMain);
        }

        // At most five thumbnails are shown, one per id in galleryImgIds. Further gallery images
        // are not shown here, and unused slots are left as inflated.
        for (int i = 0; i < Math.min(product.getGalleryImageList().size(), 5); i++) {
            String path = ((GalleryImage) product.getGalleryImageList().get(i)).getThumbPath();
            ImageView imageView = productDetailDialogContent.findViewById(galleryImgIds[i]);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    displayViewPager(position);
                }
            });

            if (path.isEmpty()) {
                Glide.with(this).load(R.drawable.no_image).into(imageView);
            } else {
                ImageLoadHelper.loadProductImage(this, path, imageView);
            }
        }

        List < ProductColumns > productDetailColumnsList = Product.getProductColumnListFromProduct(product);

        // Null columns are skipped. A translation, when present, replaces the column title.
        for (int i = 0; i < productDetailColumnsList.size(); i++) {
            ProductColumns productDetailColumns = productDetailColumnsList.get(i);
            if (productDetailColumns == null) { continue; }

            String title;
            if (productDetailColumns.getTranslation() != null) {
                title = productDetailColumns.getTranslation();
            } else {
                title = productDetailColumns.getTitle();
            }
            TextView textViewTitle = FormatValue.getTitleTextView(getActivity());
            textViewTitle.setText(title);
            dialogScrollViewInnerWrapper.addView(textViewTitle);

            TextView textViewContent = FormatValue.getContentTextView(getActivity());
            textViewContent.setText(productDetailColumns.getValueAsString());
            dialogScrollViewInnerWrapper.addView(textViewContent);
        }

        displayProductDetailDialog = ShowDialog.getAssignDialog(getActivity(), productName, productDetailDialogContent, 90);
        displayProductDetailDialog.show();

    }   // End showProductDetail(...)

    private void displayViewPager (int positionInTab) {
        CustomFileItems item = itemOnThisTab(positionInTab);
        if (item == null) { return; }
        // The returned adapter is stored so the next call receives it back instead of starting
        // from null.
        adapterViewPager = ProductDetailHelper.displayProductImagesInViewPager(this, item.getProduct(), viewPager2, productDetailDialogContent, adapterViewPager);
    }   // End displayViewPager(...)

    private void fetchGuestAdjustments() {
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "get_guest_adjustments");
            jsonObject.put("file_id", customFileTabs.getTblId());
            jsonObject.put("belong_id", belongId);
        } catch (JSONException e) { e.printStackTrace(); }
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject reply) {
                        try {
                            // The map is cleared and refilled only on a successful reply that has
                            // "adjustments". A failed or empty reply keeps the previous
                            // adjustments.
                            if (reply.getBoolean("message_type") && reply.has("adjustments")) {
                                JSONObject adjustments = reply.getJSONObject("adjustments");
                                guestAdjustments.clear();
                                Iterator<String> keys = adjustments.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    // Keys of "adjustments" are detail ids as strings, for example
                                    // "42" maps to detail id 42.
                                    int detailId = Integer.parseInt(key);
                                    GuestAdjustment adj = GuestAdjustment.fromJson(adjustments.getJSONObject(key));
                                    // Entries that GuestAdjustment.fromJson cannot build are
                                    // dropped.
                                    if (adj != null) {
                                        guestAdjustments.put(detailId, adj);
                                    }
                                }
                                Log.d("ADJ_PARSE", "guestAdjustments size: " + guestAdjustments.size() + " keys: " + guestAdjustments.keySet().toString());
                                // When the adapter does not exist yet, the adjustments stay only
                                // in the field.
                                if (adapterCustomFileItemsFragmentRecyclerView != null) {
                                    adapterCustomFileItemsFragmentRecyclerView.setGuestAdjustments(guestAdjustments);
                                }
                            }
                        } catch (JSONException e) { e.printStackTrace(); }
                    }
                    @Override
                    public void onFailureFn(VolleyError error) { /* Non-critical, ignore */ }
                });
    }

    // Open the negotiation-history sheet for one row.
    private void openNegotiationHistory(int position) {
        // Inflating the sheet and showing the dialog both need the activity, so a detached
        // fragment does nothing.
        if (getActivity() == null) { return; }
        CustomFileItems item = itemOnThisTab(position);
        if (item == null) { return; }

        View sheetContent = LayoutInflater.from(getActivity())
                .inflate(R.layout.linked_share_history_sheet, null);
        RecyclerView historyRecycler = sheetContent.findViewById(R.id.linked_share_history_list);
        TextView emptyText = sheetContent.findViewById(R.id.linked_share_history_empty);
        View progress = sheetContent.findViewById(R.id.linked_share_history_progress);
        historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        AdapterLinkedShareChangeLog historyAdapter = new AdapterLinkedShareChangeLog(getActivity());
        historyRecycler.setAdapter(historyAdapter);

        // Notice pinned above the scrolling history rows.
        View headerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.sticky_top_changelog_notice, null);
        Dialog sheet = ShowDialog.getStickyDialog(getActivity(),
                getString(R.string.changelog_history_title), headerView, sheetContent, null,
                80);
        // The sheet is shown before the request so its progress view is visible while the history
        // loads.
        sheet.show();

        JSONObject jsonObject = FormatValue.getStandardJson(getActivity());
        try {
            jsonObject.put("action", LinkedShareChangeLog.Side.SUPPLIER.getAction());
            jsonObject.put("file_id", customFileTabs.getTblId());
            jsonObject.put("detail_id", item.getDetailId());
        } catch (JSONException e) {
            // A request that cannot be built shows the problem text inside the sheet instead of
            // throwing, because the sheet is already on screen.
            progress.setVisibility(View.GONE);
            emptyText.setText(R.string.problem);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }   // End try..catch

        // The base currency is captured now and handed to the entry builder.
        ExchangeFob exchangeFob = getExchangeInfoFromAdapter();
        // Without exchange info or a base currency, an empty string is passed rather than null.
        final String baseCurrency = (exchangeFob != null && exchangeFob.getBaseCurrency() != null)
                ? exchangeFob.getBaseCurrency() : "";
        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject reply) {
                        progress.setVisibility(View.GONE);
                        // Relogin is checked before "message_type", so an expired session does not
                        // show the empty-history text.
                        if (reply.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                            return;
                        }   // End if
                        // A false or missing "message_type" is shown as an empty history, not as a
                        // problem.
                        if (!reply.optBoolean("message_type", false)) {
                            emptyText.setText(R.string.changelog_empty);
                            emptyText.setVisibility(View.VISIBLE);
                            return;
                        }   // End if
                        List<LinkedShareChangeLog.Entry> entries =
                                LinkedShareChangeLog.entriesFrom(getActivity(), reply,
                                        LinkedShareChangeLog.Side.SUPPLIER, baseCurrency);
                        if (entries.isEmpty()) {
                            emptyText.setText(R.string.changelog_empty);
                            emptyText.setVisibility(View.VISIBLE);
                        } else {
                            historyAdapter.setEntries(entries);
                        }   // End if else
                    }   // End onSuccessFn(...)

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        progress.setVisibility(View.GONE);
                        emptyText.setText(R.string.problem);
                        emptyText.setVisibility(View.VISIBLE);
                    }   // End onFailureFn(...)
                });
    }   // End openNegotiationHistory(...)

    // Dialog to enter a price (isPrice) or quantity for one row, showing the guest's offer if any.
    private void showWorkbenchValueDialog (int positionInTab, boolean isPrice) {

        CustomFileItems item = itemOnThisTab(positionInTab);
        if (item == null) { return; }

        GuestAdjustment adjustment;
        if (adapterCustomFileItemsFragmentRecyclerView == null) {
            adjustment = null;
        } else {
            adjustment = adapterCustomFileItemsFragmentRecyclerView.getGuestAdjustment(item.getDetailId());
        }

        View dialogContent = layoutInflater.inflate(R.layout.dialog_workbench_value_entry, null);
        EditText entryField = dialogContent.findViewById(R.id.workbench_value_entry);
        TextView yourLabel = dialogContent.findViewById(R.id.workbench_your_label);
        TextView calculatedField = dialogContent.findViewById(R.id.workbench_value_calculated);
        View guestOfferRow = dialogContent.findViewById(R.id.workbench_guest_offer_row);
        TextView guestLabel = dialogContent.findViewById(R.id.workbench_guest_label);
        TextView guestOfferValue = dialogContent.findViewById(R.id.workbench_guest_offer_value);
        TextView guestQuote = dialogContent.findViewById(R.id.workbench_guest_quote);
        yourLabel.setText(isPrice ? R.string.your_price : R.string.your_quantity);
        guestLabel.setText(R.string.guest_suggestion);
        View rejectButton = dialogContent.findViewById(R.id.workbench_guest_reject_btn);
        View acceptButton = dialogContent.findViewById(R.id.workbench_guest_accept_btn);
        View cancelButton = dialogContent.findViewById(R.id.workbench_value_cancel_btn);
        View okButton = dialogContent.findViewById(R.id.workbench_value_ok_btn);

        // A stored value of 0 leaves the field empty, so the user types from scratch rather than
        // editing "0".
        String currentValue = FormatValue.stripDouble(String.valueOf(isPrice ? item.getDetailPrice() : item.getDetailQty()));
        if (!currentValue.equals("0")) {
            entryField.setText(currentValue);
            entryField.setSelection(entryField.getText().length());
        }
        // Captured after the prefill. Reject restores this text and confirmWorkbenchValue receives
        // it as the starting value.
        String originalText = entryField.getText().toString();
        // Only prices get a calculated line. Quantities pass "" and have no text watcher.
        bindDialogCalculated(calculatedField, isPrice ? originalText : "");
        if (isPrice) {
            entryField.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    bindDialogCalculated(calculatedField, editable.toString().trim());
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
            });
        }

        // An offer counts only when the guest set the value for this dialog's kind: target price
        // for price, target quantity for quantity.
        boolean hasGuestOffer = adjustment != null
                && (isPrice ? adjustment.getTargetPrice() != null : adjustment.getTargetQty() != null);

        // Holds the guest-offer decision made in this dialog, read when OK is tapped.
        String[] priceStatus = {null};
        // Taken once, before any edits. It is "" for quantities and for price dialogs without a
        // guest offer.
        String acceptedText = hasGuestOffer && isPrice ? acceptedPriceText(adjustment) : "";
        if (hasGuestOffer) {
            guestOfferRow.setVisibility(View.VISIBLE);
            guestOfferValue.setText(isPrice ? acceptedPriceText(adjustment) : formatGuestOffer(adjustment.getTargetQty(), false));
            ExchangeFob exchangeFob = getExchangeInfoFromAdapter();
            // The approximate quote line appears only for prices, and only when the exchange info
            // reports a calculated value.
            if (isPrice && exchangeFob != null && exchangeFob.isCalculated()) {
                guestQuote.setText("\u2248 " + formatGuestOffer(adjustment.getTargetPrice(), true));
                guestQuote.setVisibility(View.VISIBLE);
            }
            // Seeing the offer here acknowledges it quietly.
            if (isPrice ? adjustment.isTargetPriceIsNew() : adjustment.isTargetQtyIsNew()) {
                acknowledgeAdjustment(item.getDetailId(), isPrice ? "target_price" : "target_qty", false,
                        positionInTab, adjustment, item.getCustomFileId(), true);
            }
        }

        acceptButton.setOnClickListener(v -> {
            // Without an adjustment there is no offered value to copy, so the tap does nothing.
            if (adjustment == null) { return; }
            String offered = FormatValue.stripDouble(String.valueOf(isPrice ? adjustment.getTargetPrice() : adjustment.getTargetQty()));
            entryField.setText(offered);
            entryField.setSelection(entryField.getText().length());
            if (isPrice) {
                priceStatus[0] = "accepted";
                bindDialogCalculated(calculatedField, offered);
            }
        });
        rejectButton.setOnClickListener(v -> {
            entryField.setText(originalText);
            if (isPrice) {
                priceStatus[0] = "rejected";
                bindDialogCalculated(calculatedField, originalText);
            }
        });

        Dialog centeredDialog = ShowDialog.getCenteredDialog(getActivity(),
                getString(isPrice ? R.string.price : R.string.qty_long), dialogContent);
        cancelButton.setOnClickListener(v -> centeredDialog.dismiss());
        // The lambda reads priceStatus[0] when OK is tapped, so the last accept or reject tap
        // wins.
        okButton.setOnClickListener(v -> confirmWorkbenchValue(centeredDialog, entryField, item, positionInTab,
                isPrice, priceStatus[0], acceptedText, originalText));
        // The keyboard's Done action goes through the OK button, so both paths confirm the same
        // way.
        entryField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                okButton.performClick();
                return true;
            }
            return false;
        });
        entryField.requestFocus();
        centeredDialog.show();

    }   // End showWorkbenchValueDialog(...)

}   // End class
