package com.lantevio.ezinq.ui.Fragments;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.CustomFileItemsViewPagerEach;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.ExchangeFob;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.GuestAdjustment;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomFileItemsViewPagerFragment extends Fragment {

    CustomFileItemsViewPagerEach customFileItemsViewPagerEach;
    LayoutInflater layoutInflater;
    private int belongId;
    /**
     * Suggestions from the customer, keyed by detail id.
     */
    private Map<Integer, GuestAdjustment> guestAdjustments = new HashMap<>();

    /**
     * Receives the server reply after an instant change is saved.
     */
    public interface OnSaveInstantChanges {
        void onSaveInstantChangesSuccessFn(JSONObject jsonObject);
    }

    private interface WorkbenchScopeChoice {
        void onChosen(boolean value);
    }

    private void onWorkbenchValueSuggestionClick(GuestAdjustment ga, boolean isPrice,
                                                  CustomFileItems customFileItems, int position,
                                                  EditText etPrice, String[] priceDecision, TextView tvDialogCalculated,
                                                  View dialogView) {
        if (ga == null) {
            return;
        }

        // Opening a still-new suggestion clears its new flag silently with accepted = 0.
        // Acceptance of a price is recorded separately when the dialog is confirmed.
        boolean isNew = isPrice ? ga.isTargetPriceIsNew() : ga.isTargetQtyIsNew();
        if (isNew) {
            String field = isPrice ? "target_price" : "target_qty";
            acknowledgeAdjustment(customFileItems.getDetailId(), field, false, position, ga,
                    customFileItems.getCustomFileId(), true);
        }

        String suggestedText = isPrice
                ? acceptedPriceText(ga)
                : formatGuestOffer(ga.getTargetQty(), false);
        etPrice.setText(suggestedText);
        // Puts the cursor after the inserted value.
        etPrice.setSelection(etPrice.getText().length());
        // The decision goes into a one-element array so the dialog's confirm handler sees it. Only
        // price suggestions set a decision.
        if (isPrice) {
            priceDecision[0] = "accepted";
            bindDialogCalculated(tvDialogCalculated, suggestedText);
        }
    }

    private void confirmWorkbenchValue(Dialog assignDialog, EditText etPrice,
                                       CustomFileItems customFileItems, int customFIleItemLayoutPosition,
                                       boolean isPrice, String priceDecision, String acceptedPriceValue,
                                       String rejectedPriceValue) {
        String newValue = etPrice.getText().toString().trim();
        // The decision is worked out from the trimmed text before any early return, so every exit
        // path can record it.
        String recordedDecision = confirmedPriceDecision(isPrice, priceDecision, newValue,
                acceptedPriceValue, rejectedPriceValue);
        // An empty entry saves nothing but still records a pending accept or reject.
        if (newValue.isEmpty()) {
            if (recordedDecision != null) {
                recordGuestPriceDecision(customFileItems.getDetailId(), customFileItems.getCustomFileId(),
                        recordedDecision);
            }
            assignDialog.dismiss();
            return;
        }
        if (!FormatValue.isNumeric(newValue)) {
            etPrice.setError(getString(R.string.numeric_general_warning));
            return;
        }

        String oldValue = String.valueOf(customFileItems.getDetailPrice());
        // An unchanged price skips the save request and only records the decision.
        if (isPrice && sameAmount(newValue, oldValue)) {
            if (recordedDecision != null) {
                recordGuestPriceDecision(customFileItems.getDetailId(), customFileItems.getCustomFileId(),
                        recordedDecision);
            }
            assignDialog.dismiss();
            return;
        }

        // The dialog closes before the reply arrives. A failed save is not shown here, and the
        // decision is not recorded.
        assignDialog.dismiss();
        String field = isPrice ? "price_update" : "qty_update";
        saveInstantChanges(field, newValue, customFileItems, jsonObject -> {
            try {
                // A reply without "message_type" throws, and the error is rethrown unchecked.
                if (jsonObject.getBoolean("message_type")) {
                    // The old value is read before the setter runs, so the flash only fires when
                    // the shown value actually changed.
                    String previousDisplay = FormatValue.stripDouble(String.valueOf(
                            isPrice ? customFileItems.getDetailPrice() : customFileItems.getDetailQty()));
                    if (isPrice) {
                        customFileItems.setDetailPrice(Double.valueOf(newValue));
                        if (recordedDecision != null) {
                            recordGuestPriceDecision(customFileItems.getDetailId(), customFileItems.getCustomFileId(),
                                    recordedDecision);
                        }
                    } else {
                        customFileItems.setDetailQty(Double.valueOf(newValue));
                    }
                    refreshRecyclerViewWithPosition(customFIleItemLayoutPosition);
                    if (!sameAmount(newValue, previousDisplay)) {
                        flashWorkbenchValue(customFIleItemLayoutPosition, isPrice);
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * A decision is kept only while the confirmed text still equals the value it was made for. If
     * the user edits the price after choosing accept or reject, nothing is recorded.
     */
    private String confirmedPriceDecision(boolean isPrice, String priceDecision, String confirmedPrice,
                                          String acceptedPriceValue, String rejectedPriceValue) {
        if (!isPrice || priceDecision == null) {
            return null;
        }
        if ("accepted".equals(priceDecision) && sameAmount(confirmedPrice, acceptedPriceValue)) {
            return "accepted";
        }
        if ("rejected".equals(priceDecision) && sameAmount(confirmedPrice, rejectedPriceValue)) {
            return "rejected";
        }
        return null;
    }

    /**
     * Compares by numeric value, so "10" and "10.0" match. Two blank inputs match, and text that
     * will not parse falls back to a plain string comparison. Double.compare treats 0.0 and -0.0
     * as different.
     */
    private boolean sameAmount(String left, String right) {
        String leftText = left == null ? "" : left.trim();
        String rightText = right == null ? "" : right.trim();
        if (leftText.isEmpty() && rightText.isEmpty()) {
            return true;
        }
        try {
            return Double.compare(Double.parseDouble(leftText), Double.parseDouble(rightText)) == 0;
        } catch (NumberFormatException e) {
            return leftText.equals(rightText);
        }
    }

    /**
     * Sends only "accepted" or "rejected" as a status for the target_price field. Any other value
     * sends nothing.
     */
    private void recordGuestPriceDecision(int detailId, int fileId, String status) {
        if (!"accepted".equals(status) && !"rejected".equals(status)) {
            return;
        }

        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "acknowledge_adjustment");
            jsonObject.put("belong_id", belongId);
            jsonObject.put("file_id", fileId);
            jsonObject.put("detail_id", detailId);
            jsonObject.put("field", "target_price");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject jsonObject1) {
                        // A relogin reply is handed off before message_type is checked.
                        if (jsonObject1.has("relogin")) {
                            ConnectionRequest.handleRelogin(getActivity());
                            return;
                        }
                        if (!jsonObject1.optBoolean("message_type", false)) {
                            showProblemToast();
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        showProblemToast();
                    }
                });
    }

    /**
     * The converted hint is shown only for non-empty input when the exchange info says conversion
     * applies. Otherwise it is hidden.
     */
    private void bindDialogCalculated(TextView tvDialogCalculated, String newQty) {
        ExchangeFob exchangeFob = getExchangeInfoFromAdapter();
        if (tvDialogCalculated == null || newQty == null || newQty.isEmpty() ||
                exchangeFob == null || !exchangeFob.isCalculated()) {
            if (tvDialogCalculated != null) {
                tvDialogCalculated.setVisibility(View.GONE);
            }
            return;
        }
        tvDialogCalculated.setText("≈ " + CustomFileTabs.calculateFobExchangePrice(exchangeFob, newQty));
        tvDialogCalculated.setVisibility(View.VISIBLE);
    }

    /**
     * A null offer formats as an empty string. A one-character currency is prefixed directly, for
     * example "$12", while longer codes get a space, for example "USD 12".
     */
    private String formatGuestOffer(Double value, boolean includeCurrency) {
        if (value == null) {
            return "";
        }
        String formatted = FormatValue.stripDouble(String.valueOf(value));
        if (!includeCurrency) {
            return formatted;
        }
        ExchangeFob exchangeFob = getExchangeInfoFromAdapter();
        if (exchangeFob == null || exchangeFob.getCurrency() == null || exchangeFob.getCurrency().isEmpty()) {
            return formatted;
        }
        String currency = exchangeFob.getCurrency();
        return currency.length() > 1 ? currency + " " + formatted : currency + formatted;
    }

    /**
     * When conversion applies, the suggested price is turned back into the raw value that the
     * price field stores.
     */
    private String acceptedPriceText(GuestAdjustment ga) {
        ExchangeFob exchangeFob = getExchangeInfoFromAdapter();
        double price = ga.getTargetPrice();
        if (exchangeFob != null && exchangeFob.isCalculated()) {
            return FormatValue.stripDouble(String.valueOf(reverseCalculateRawValue(price, exchangeFob)));
        }
        return FormatValue.stripDouble(String.valueOf(price));
    }

    private void showGuestAdjustmentDialog(GuestAdjustment ga, CustomFileItems customFileItems,
                                           int customFIleItemLayoutPosition, String type, int fileId) {
        View adjView = layoutInflater.inflate(R.layout.dialog_guest_adjustment, null);
        TextView tvTitle = adjView.findViewById(R.id.guest_adj_title_tv);
        TextView tvValue = adjView.findViewById(R.id.guest_adj_value_tv);
        TextView tvCalc = adjView.findViewById(R.id.guest_adj_reverse_calc_tv);
        Button btnAccept = adjView.findViewById(R.id.guest_adj_accept_btn);
        Button btnDismiss = adjView.findViewById(R.id.guest_adj_dismiss_btn);

        // A note has no value to accept, so only the dismiss button remains.
        if (type.equals("note")) {
            btnAccept.setVisibility(View.GONE);
        }

        ExchangeFob exchangeFob = getExchangeInfoFromAdapter();
        switch (type) {
            case "target_price":
                tvTitle.setText(R.string.guest_suggested_price);
                if (ga.getTargetPrice() != null) {
                    tvValue.setText((exchangeFob != null ? exchangeFob.getCurrency() : "") + " "
                            + FormatValue.stripDouble(String.valueOf(ga.getTargetPrice())));
                    if (exchangeFob != null && exchangeFob.isCalculated()) {
                        String baseCurrValue = reverseCalculateToBaseCurrency(ga.getTargetPrice(), exchangeFob);
                        tvCalc.setText("≈ " + exchangeFob.getBaseCurrency() + " " + baseCurrValue);
                        tvCalc.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvValue.setText("-");
                }
                break;
            case "target_qty":
                tvTitle.setText(R.string.guest_suggested_qty);
                tvValue.setText(ga.getTargetQty() != null
                        ? FormatValue.stripDouble(String.valueOf(ga.getTargetQty())) : "-");
                break;
            case "note":
                tvTitle.setText(R.string.guest_note);
                tvValue.setText(ga.getNote() != null ? ga.getNote() : "-");
                break;
            default:
                tvTitle.setText(R.string.guest_suggested);
                tvValue.setText("-");
                break;
        }

        Dialog assignDialog = ShowDialog.getAssignDialog(getActivity(), getString(R.string.customer_replied), adjView, 0);

        btnDismiss.setOnClickListener(v -> {
            acknowledgeAdjustment(customFileItems.getDetailId(), type, false, customFIleItemLayoutPosition, ga, fileId, false);
            assignDialog.dismiss();
        });

        btnAccept.setOnClickListener(v -> {
            // Overwrites the suggestion's target price with its raw value, so the later
            // price_update saves the unconverted amount.
            if (type.equals("target_price") && ga.getTargetPrice() != null && exchangeFob != null && exchangeFob.isCalculated()) {
                double rawValue = reverseCalculateRawValue(ga.getTargetPrice(), exchangeFob);
                ga.setTargetPrice(rawValue);
            }
            acknowledgeAdjustment(customFileItems.getDetailId(), type, true, customFIleItemLayoutPosition, ga, fileId, false);
            assignDialog.dismiss();
        });

        assignDialog.show();
    }

    /**
     * Clears the field's new flag only after the server confirms. For an accepted qty or price, it
     * then saves the value with a second request.
     */
    private void acknowledgeAdjustment(int detailId, String field, boolean accepted,
                                       int customFIleItemLayoutPosition, GuestAdjustment ga,
                                       int fileId, boolean silent) {
        JSONObject jsonObject = FormatValue.getStandardJson(getContext());
        try {
            jsonObject.put("action", "acknowledge_adjustment");
            jsonObject.put("belong_id", belongId);
            jsonObject.put("file_id", fileId);
            jsonObject.put("detail_id", detailId);
            jsonObject.put("field", field);
            // The server expects 1 or 0 here, not a boolean.
            jsonObject.put("accepted", accepted ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ConnectionRequest.connectToServerNoErrorDisplay(getActivity(), jsonObject,
                new ConnectionRequest.OnGetReplyFromServer() {
                    @Override
                    public void onSuccessFn(JSONObject jsonObject1) {
                        try {
                            if (jsonObject1.getBoolean("message_type")) {
                                switch (field) {
                                    case "target_qty":
                                        ga.setTargetQtyIsNew(false);
                                        if (accepted && ga.getTargetQty() != null) {
                                            CustomFileItems customFileItem = findItemByDetailId(detailId);
                                            if (customFileItem != null) {
                                                String newQty = FormatValue.stripDouble(String.valueOf(ga.getTargetQty()));
                                                saveInstantChanges("qty_update", newQty, customFileItem, saveResult -> {
                                                    try {
                                                        if (saveResult.getBoolean("message_type")) {
                                                            customFileItem.setDetailQty(ga.getTargetQty());
                                                            // The position is looked up again after the second
                                                            // reply because the list may have changed meanwhile.
                                                            int pos = findPositionByDetailId(detailId);
                                                            if (pos != -1) refreshRecyclerViewWithPosition(pos);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                });
                                            }
                                        }
                                        break;
                                    case "target_price":
                                        ga.setTargetPriceIsNew(false);
                                        if (accepted && ga.getTargetPrice() != null) {
                                            CustomFileItems customFileItem = findItemByDetailId(detailId);
                                            if (customFileItem != null) {
                                                String newPrice = FormatValue.stripDouble(String.valueOf(ga.getTargetPrice()));
                                                saveInstantChanges("price_update", newPrice, customFileItem, saveResult -> {
                                                    try {
                                                        if (saveResult.getBoolean("message_type")) {
                                                            customFileItem.setDetailPrice(ga.getTargetPrice());
                                                            int pos = findPositionByDetailId(detailId);
                                                            if (pos != -1) refreshRecyclerViewWithPosition(pos);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                });
                                            }
                                        }
                                        break;
                                    case "guest_added":
                                        ga.setGuestAddedIsNew(false);
                                        break;
                                    case "note":
                                        ga.setNoteIsNew(false);
                                        break;
                                }
                                // Stores the updated suggestion under its detail id even for an
                                // unknown field, whose flags are left as they were.
                                guestAdjustments.put(detailId, ga);
                                int pos = findPositionByDetailId(detailId);
                                if (pos != -1) {
                                    refreshRecyclerViewWithPosition(pos);
                                }
                                // Silent calls, made when a suggestion is merely opened, skip the
                                // success toast.
                                if (!silent) {
                                    new ToastDisplayFn(getActivity(), getString(R.string.update_success),
                                            ToastDisplayFn.SUCCESS_MSG).displayToast();
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onFailureFn(VolleyError volleyError) {
                        showProblemToast();
                    }
                });
    }

    // Undoes the FOB and rate conversion of a displayed price, formatted to two decimals.
    private String reverseCalculateToBaseCurrency(double targetPrice, ExchangeFob exchangeFob) {
        double amount = exchangeFob.getRate();
        double formula = exchangeFob.getFob();
        String amtSign = exchangeFob.getRateOperator();
        String frmSign = exchangeFob.getFobOperator();

        // A "*" operator is undone by dividing, so a zero multiplier would divide by zero; the
        // price is then shown unchanged, still with two decimals.
        if ((amtSign.equals("*") && amount == 0.0) || (frmSign.equals("*") && formula == 0.0)) {
            return String.format("%.2f", targetPrice);
        }

        // The FOB step is undone before the rate step. With rate "*" 7 and FOB "*" 1.1, a price of
        // 77 becomes 77 / 1.1 = 70, then 70 / 7 = 10, shown as "10.00". Any operator other than
        // "*" is undone by multiplying.
        if (frmSign.equals("*")) {
            targetPrice = targetPrice / formula;
        } else {
            targetPrice = targetPrice * formula;
        }

        if (amtSign.equals("*")) {
            targetPrice = targetPrice / amount;
        } else {
            targetPrice = targetPrice * amount;
        }

        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        return String.format("%.2f", targetPrice);
    }

    // Undoes the FOB and rate conversion of a displayed price.
    private double reverseCalculateRawValue(double targetPrice, ExchangeFob exchangeFob) {
        double amount = exchangeFob.getRate();
        double formula = exchangeFob.getFob();
        String amtSign = exchangeFob.getRateOperator();
        String frmSign = exchangeFob.getFobOperator();

        // Same zero guard as the display variant, but the unrounded double is returned so it can
        // be saved as the raw price.
        if ((amtSign.equals("*") && amount == 0.0) || (frmSign.equals("*") && formula == 0.0)) {
            return targetPrice;
        }

        if (frmSign.equals("*")) {
            targetPrice = targetPrice / formula;
        } else {
            targetPrice = targetPrice * formula;
        }

        if (amtSign.equals("*")) {
            targetPrice = targetPrice / amount;
        } else {
            targetPrice = targetPrice * amount;
        }

        return targetPrice;
    }

    /**
     * Returns the first item with the detail id, skipping null entries. Returns null when the page
     * has no data.
     */
    private CustomFileItems findItemByDetailId(int detailId) {
        if (customFileItemsViewPagerEach == null) return null;
        for (CustomFileItems item : customFileItemsViewPagerEach.getCustomFileItemsList()) {
            if (item != null && item.getDetailId() == detailId) return item;
        }
        return null;
    }

    /**
     * Returns the list index used as the adapter position, or -1 when the detail is absent or the
     * page has no data.
     */
    private int findPositionByDetailId(int detailId) {
        if (customFileItemsViewPagerEach == null) return -1;
        List<CustomFileItems> items = customFileItemsViewPagerEach.getCustomFileItemsList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i).getDetailId() == detailId) return i;
        }
        return -1;
    }

    private RecyclerView decorateRecyclerView(RecyclerView recyclerView) {
        // Only the main item list gets row dividers. Every list gets a vertical linear layout.
        if (recyclerView.getId() == R.id.recyclerview_customfileitems_viewpager_fragment) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

}
