/*
 * Binds a list of CustomFileItems into workbench rows; a null list entry is shown as a loader row
 * instead. Each row shows the product image, name, model, quoted price and quantity, the last
 * customer and supplier notes, an optional FOB-exchange converted price, and the
 * connected-supplier lane. Guest adjustments are looked up by item detail id in a map supplied
 * from outside, and they can dim and strike through a rejected row, show inline guest price,
 * quantity and note, and show an "added" badge. Click listeners are set once per holder and report
 * the row view and its position at tap time to SetActionsCustomFileItems. setGuestAdjustments and
 * updateExchangeFob replace shared state and redraw all rows.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.CustomFileConnectedSupplier;
import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.CustomFileNote;
import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.Data.Objects.ExchangeFob;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.GuestAdjustment;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterCustomFileItemsFragmentRecyclerView extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns 0 for a null list entry and 1 otherwise, and onCreateViewHolder
     * builds the loader holder for any type other than 1.
     */
    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_WORKBENCH_ITEM = 1;
    List<CustomFileItems> customFileItemsList;
    Context ctx;
    CustomFileTabs customFileTabs;

    private final SetActionsCustomFileItems actions;
    ExchangeFob exchangeFob;
    /**
     * Cached result of exchangeFob.isCalculated(); a null fob counts as false. It must be
     * recomputed whenever exchangeFob is replaced, as the constructor and updateExchangeFob both
     * do.
     */
    boolean isFobExchangeCalculated;
    /**
     * Keyed by CustomFileItems detail id. It starts empty, so a lookup finds nothing and rows show
     * no guest overlay until a map is set.
     */
    private Map<Integer, GuestAdjustment> guestAdjustments = new HashMap<>();

    public void setGuestAdjustments(Map<Integer, GuestAdjustment> adjustments) {
        // The map is kept by reference, so later changes the caller makes to it show up after the
        // next notify.
        this.guestAdjustments = adjustments;
        // A full redraw is used because any row may gain, lose or change an adjustment.
        notifyDataSetChanged();
    }

    public GuestAdjustment getGuestAdjustment(int bidItemId) {
        return guestAdjustments.get(bidItemId);
    }

    public AdapterCustomFileItemsFragmentRecyclerView(Context ctx,
                                                      List<CustomFileItems> customFileItemsList,
                                                      CustomFileTabs customFileTabs,
                                                      ExchangeFob exchangeFob,
                                                      SetActionsCustomFileItems actions) {
        this.ctx = ctx;
        this.customFileItemsList = customFileItemsList;
        this.actions = actions;
        this.customFileTabs = customFileTabs;
        this.exchangeFob = exchangeFob;
        this.isFobExchangeCalculated = exchangeFob != null && exchangeFob.isCalculated();
    }

    /**
     * The position is read when the tap happens, not at bind time, so a row that has moved reports
     * its current index. Taps on a row with no position, or with a null actions object, are
     * dropped.
     */
    private static void wireNegotiationHistory(RecyclerView.ViewHolder holder,
                                                ImageButton negotiationBtn,
                                                SetActionsCustomFileItems actions) {
        negotiationBtn.setVisibility(View.VISIBLE);
        negotiationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAbsoluteAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && actions != null) {
                    actions.onNegotiationHistoryFn(holder.itemView, pos);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_WORKBENCH_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_workbench_file_item, parent, false);
            return new WorkbenchFileItemViewHolder(view, actions);
        }

        View loaderView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_loader_view, parent, false);
        return new LoadingViewHolder(loaderView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Loader holders have nothing to bind.
        if (holder instanceof WorkbenchFileItemViewHolder) {
            populateWorkbenchFileItem((WorkbenchFileItemViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return customFileItemsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return customFileItemsList.get(position) == null
                ? VIEW_TYPE_LOADER
                : VIEW_TYPE_WORKBENCH_ITEM;
    }

    private void populateWorkbenchFileItem(@NonNull WorkbenchFileItemViewHolder holder, int position) {

        CustomFileItems item = customFileItemsList.get(position);
        Product product = item.getProduct();

        // Two forms of the same price are made. The stripped string feeds the FOB-exchange
        // calculation, and the comma-separated form is what the row displays.
        String stringQuotedPrice = FormatValue.stripDouble(String.valueOf(item.getDetailPrice()));
        String displayQuotedPrice = FormatValue.getCommaSeparatedValue(item.getDetailPrice());
        String displayDetailQty = FormatValue.stripDouble(String.valueOf(item.getDetailQty()));

        // A missing note becomes an empty string, which applyNotePreview renders with hint colour
        // and the larger size.
        CustomFileNote lastCustomerNote = CustomFileNote.getLastCustomerNoteFromList(item.getCustomFileNoteList());
        String customerNoteText = lastCustomerNote != null ? lastCustomerNote.getNote() : "";
        CustomFileNote lastSupplierNote = CustomFileNote.getLastSupplierNoteFromList(item.getCustomFileNoteList());
        String supplierNoteText = lastSupplierNote != null ? lastSupplierNote.getNote() : "";

        // An empty thumbnail path loads the bundled no_image drawable through Glide. Any other
        // path goes through ImageLoadHelper.
        if (product.getpThumbnail().isEmpty()) {
            Glide.with(ctx)
                    .load(R.drawable.no_image)
                    .into(holder.imageView);
        } else {
            ImageLoadHelper.loadProductImage(ctx, product.getpThumbnail(), holder.imageView);
        }

        holder.productName.setText(product.getProductName().getDisplayValue());
        holder.productModel.setText(product.getProductModel().getDisplayValue());
        holder.quotedPriceTv.setText(displayQuotedPrice);
        holder.qty.setText(displayDetailQty);

        // These steps run in order on purpose. applyNotePreview sets the customer note first, and
        // applyGuestAdjustmentIndicators, called last, may overwrite that same view with the guest
        // note.
        applyNotePreview(holder.customerNote, holder.supplierNote, customerNoteText, supplierNoteText);
        bindCalculatedPrice(holder.fobExcCalculatedPrice, stringQuotedPrice);

        showWorkbenchSupplierLane(holder, item.getCustomFileConnectedSupplier());

        // The checked-change listener is cleared before setChecked, so restoring the item's state
        // on a recycled holder is not reported as a user change. Taps on the checkbox go through
        // its click listener instead.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setSelected(item.isSelected());
        holder.checkBox.setChecked(item.isSelected());
        applyGuestAdjustmentIndicators(holder.itemView, item, position);
    }

    private void showWorkbenchSupplierLane(@NonNull WorkbenchFileItemViewHolder holder,
                                            CustomFileConnectedSupplier supplierData) {

        // With no connected supplier, the lane text is cleared so a recycled row shows no stale
        // supplier, the assign button is shown, and the history lane is hidden.
        if (supplierData == null) {
            holder.assignedSupplierLaneName.setText("");
            holder.assignedSupplierLanePrice.setText("");
            holder.supplierHistoryLane.setVisibility(View.GONE);
            holder.assignSupplierLaneBtn.setVisibility(View.VISIBLE);
            return;
        }

        String supplierCode = supplierData.getSupplierCode();
        // The connected price is only stripped and is not comma-formatted, unlike the quoted
        // price.
        String displayPrice = FormatValue.stripDouble(String.valueOf(supplierData.getConnectedPrice()));

        holder.assignedSupplierLaneName.setText(supplierCode);
        holder.assignedSupplierLanePrice.setText(displayPrice);
        holder.assignSupplierLaneBtn.setVisibility(View.GONE);
        holder.supplierHistoryLane.setVisibility(View.VISIBLE);
    }

    private void applyNotePreview(TextView customerNote, TextView supplierNote,
                                   String customerNoteText, String supplierNoteText) {

        // A note that is only whitespace counts as empty and is shown as blank.
        boolean customerEmpty = customerNoteText == null || customerNoteText.trim().isEmpty();
        boolean supplierEmpty = supplierNoteText == null || supplierNoteText.trim().isEmpty();

        int hintColor = ctx.getResources().getColor(R.color.workbench_note_hint);
        int valueColor = ctx.getResources().getColor(R.color.workbench_value_green);

        customerNote.setText(customerEmpty ? "" : customerNoteText);
        supplierNote.setText(supplierEmpty ? "" : supplierNoteText);
        customerNote.setHintTextColor(hintColor);
        supplierNote.setHintTextColor(hintColor);
        // An empty note uses the hint colour as its text colour, and a filled note uses the green
        // value colour.
        customerNote.setTextColor(customerEmpty ? hintColor : valueColor);
        supplierNote.setTextColor(supplierEmpty ? hintColor : valueColor);

        applyNoteTextSize(customerNote, customerEmpty);
        applyNoteTextSize(supplierNote, supplierEmpty);
    }

    private void applyNoteTextSize(TextView noteTextView, boolean isEmpty) {
        // Empty notes use 14sp and filled notes use 12sp. bindInlineGuestOffer also sets 12sp when
        // it shows a guest note.
        float textSizeSp = isEmpty ? 14f : 12f;
        noteTextView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    private void applyGuestAdjustmentIndicators(View root, CustomFileItems item, int position) {
        // The result is null when the item has no adjustment, and that case hides the indicator
        // row below.
        GuestAdjustment adjustment = guestAdjustments.get(item.getDetailId());

        // Restore baseline
        root.setAlpha(1.0f);
        // Alpha and strike-through are reset on every bind because holders are recycled. Otherwise
        // a rejected row's styling would carry over to the next item. The mask clears only the
        // strike-through flag and leaves the other paint flags alone.
        TextView productName = root.findViewById(R.id.customfileitem_product_name);
        if (productName != null) {
            productName.setPaintFlags(productName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Resolve shared indicator row + per-field indicator ImageViews
        LinearLayout indicatorRow = root.findViewById(R.id.guest_adjustment_indicator_row);
        ImageView noteIndicator = root.findViewById(R.id.guest_adj_note_indicator);
        ImageView priceIndicator = root.findViewById(R.id.guest_adj_price_indicator);
        ImageView qtyIndicator = root.findViewById(R.id.guest_adj_qty_indicator);

        // The inline guest offer is bound before the null check on the indicator row, so it still
        // runs for layouts that lack that row.
        bindInlineGuestOffer(root, item, adjustment);

        if (indicatorRow == null) return;

        if (adjustment == null) {
            indicatorRow.setVisibility(View.GONE);
            return;
        }

        // Rejected: dim the row, change alpha to 0.4
        if (adjustment.isRejected()) {
            root.setAlpha(0.4f);
            if (productName != null) {
                productName.setPaintFlags(productName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // The per-field indicators are always hidden here. Only the added badge decides whether
        // the row is visible.
        if (noteIndicator != null) noteIndicator.setVisibility(View.GONE);
        if (priceIndicator != null) priceIndicator.setVisibility(View.GONE);
        if (qtyIndicator != null) qtyIndicator.setVisibility(View.GONE);

        // Only a newly guest-added item shows the indicator row, with its added badge
        TextView addedBadge = root.findViewById(R.id.guest_adj_added_badge);
        // Both flags must be true. An item that was guest-added but is no longer new shows neither
        // the badge nor the row.
        boolean showAddedBadge = adjustment.isGuestAdded() && adjustment.isGuestAddedIsNew();
        if (addedBadge != null) {
            addedBadge.setVisibility(showAddedBadge ? View.VISIBLE : View.GONE);
            if (showAddedBadge) {
                // The lambda captures the position as it was at bind time, together with the field
                // tag "guest_added" and this adjustment.
                addedBadge.setOnClickListener(v ->
                        actions.onGuestAdjustmentTapFn(v, position, "guest_added", adjustment));
            } else {
                // The listener is cleared so a recycled badge cannot fire with a previous item's
                // position and adjustment.
                addedBadge.setOnClickListener(null);
            }
        }

        indicatorRow.setVisibility(showAddedBadge ? View.VISIBLE : View.GONE);
    }

    private void bindCalculatedPrice(TextView fobExcCalculatedPrice, String quotedPriceText) {
        // Layouts without the converted-price view skip this step.
        if (fobExcCalculatedPrice == null) {
            return;
        }

        // A converted price is shown only when the fob is calculated and price text exists.
        // Otherwise the view is cleared and hidden, so a recycled row shows no stale value.
        if (isFobExchangeCalculated && quotedPriceText != null) {
            String calculatedPrice = CustomFileTabs.calculateFobExchangePrice(exchangeFob, quotedPriceText);
            fobExcCalculatedPrice.setText(calculatedPrice);
            fobExcCalculatedPrice.setVisibility(View.VISIBLE);
        } else {
            fobExcCalculatedPrice.setText("");
            fobExcCalculatedPrice.setVisibility(View.GONE);
        }
    }

    private void bindInlineGuestOffer(View root, CustomFileItems item, GuestAdjustment adjustment) {
        TextView priceValue = root.findViewById(R.id.customfileitem_guest_price);
        View priceDot = root.findViewById(R.id.customfileitem_guest_price_dot);
        // The guest price gets a currency prefix and the quantity does not. With no adjustment
        // both texts are empty, which hides their value views and dots.
        String priceText = adjustment == null ? "" : formatGuestAmount(adjustment.getTargetPrice(), true);
        boolean priceIsNew = adjustment != null && adjustment.isTargetPriceIsNew();
        bindGuestValue(priceValue, priceDot, priceText, priceIsNew);

        TextView qtyValue = root.findViewById(R.id.customfileitem_guest_qty);
        View qtyDot = root.findViewById(R.id.customfileitem_guest_qty_dot);
        String qtyText = adjustment == null ? "" : formatGuestAmount(adjustment.getTargetQty(), false);
        boolean qtyIsNew = adjustment != null && adjustment.isTargetQtyIsNew();
        bindGuestValue(qtyValue, qtyDot, qtyText, qtyIsNew);

        TextView noteValue = root.findViewById(R.id.customfileitem_customer_note);
        View noteDot = root.findViewById(R.id.customfileitem_guest_note_dot);
        boolean useGuestNote = buyerPreviewUsesGuest(adjustment, item);
        if (noteDot != null) {
            // When useGuestNote is true, adjustment is non-null, because buyerPreviewUsesGuest
            // returns false for a null adjustment. The call to isNoteIsNew is therefore reached
            // only with a real object.
            noteDot.setVisibility(useGuestNote && adjustment.isNoteIsNew() ? View.VISIBLE : View.GONE);
        }
        // The guest note replaces the customer note text that applyNotePreview set, in red at
        // 12sp. When the guest note is not used, the earlier binding stays as it was.
        if (useGuestNote && noteValue != null) {
            noteValue.setText(adjustment.getNote());
            noteValue.setTextColor(ctx.getResources().getColor(R.color.workbench_value_red));
            noteValue.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    private void bindGuestValue(TextView valueView, View dotView, String valueText, boolean isNew) {
        // A blank value hides both the value and its dot. The dot appears only when the value is
        // shown and also flagged new.
        boolean shouldShow = valueText != null && !valueText.trim().isEmpty();
        if (valueView != null) {
            valueView.setText(shouldShow ? valueText : "");
            valueView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
        if (dotView != null) {
            dotView.setVisibility(shouldShow && isNew ? View.VISIBLE : View.GONE);
        }
    }

    private String formatGuestAmount(Double amount, boolean includeCurrency) {
        // A null amount gives an empty string, which bindGuestValue treats as nothing to show.
        if (amount == null) {
            return "";
        }

        String amountText = FormatValue.stripDouble(String.valueOf(amount));
        if (includeCurrency && exchangeFob != null && exchangeFob.getCurrency() != null && !exchangeFob.getCurrency().isEmpty()) {
            String currency = exchangeFob.getCurrency();
            // A currency string longer than one character gets a space. For example, "USD" with
            // amount text "12" becomes "USD 12", while "$" becomes "$12".
            amountText = (currency.length() > 1 ? currency + " " : currency) + amountText;
        }
        return amountText;
    }

    /**
     * The rules are applied in order. With no guest note text, the result is false. If the guest
     * note is new, or the buyer has no non-blank last note, the result is true. Otherwise both
     * timestamps are compared as strings with compareTo, and the guest note wins ties. A missing
     * timestamp on either side gives false.
     */
    private boolean buyerPreviewUsesGuest(GuestAdjustment adjustment, CustomFileItems item) {
        if (adjustment == null || adjustment.getNote() == null || adjustment.getNote().trim().isEmpty()) {
            return false;
        }
        if (adjustment.isNoteIsNew()) {
            return true;
        }

        CustomFileNote buyerNote = CustomFileNote.getLastCustomerNoteFromList(item.getCustomFileNoteList());
        if (buyerNote == null || buyerNote.getNote() == null || buyerNote.getNote().trim().isEmpty()) {
            return true;
        }

        String guestTimestamp = adjustment.getNoteUpdatedAt();
        return guestTimestamp != null && !guestTimestamp.isEmpty()
                && buyerNote.getDate() != null
                && guestTimestamp.compareTo(buyerNote.getDate()) >= 0;
    }

    /**
     * Every row's converted price and guest-price currency prefix depend on the fob, so all rows
     * are redrawn.
     */
    public void updateExchangeFob(ExchangeFob exchangeFob) {
        this.exchangeFob = exchangeFob;
        this.isFobExchangeCalculated = exchangeFob != null && exchangeFob.isCalculated();
        notifyDataSetChanged();
    }

    /**
     * Each callback receives the row's itemView and the position read at tap time. The extra view
     * arguments are the field views of that same row.
     */
    public interface SetActionsCustomFileItems {

        void onProductClickFn(View productRow, int itemPos);

        void onCheckBoxSelectedFn(View productRow, int itemPos, CheckBox checkBox);

        void onQuotedPriceClickFn(View quotedPriceTv, int itemPos, TextView quotedPriceTextView);

        void onQtyClickFn(View qtyTv, int itemPos, TextView qtyTextView);

        void onCustomerNoteClickFn(View customerNoteTv, int itemPos, TextView customerNoteTextView);

        void onSupplierNoteClickFn(View supplierNoteTv, int itemPos, TextView supplierNoteTextView);

        void onSupplierConnectIconClickFn(View supplierBtn, int itemPos);

        void onConnectedSupplierInfoClickFn(View historyBtn, int itemPos);

        void onNegotiationHistoryFn(View historyBtn, int itemPos);

        /**
         * In this adapter the field string is always "guest_added", coming from the added badge.
         */
        void onGuestAdjustmentTapFn(View indicatorView, int itemPos, String field, GuestAdjustment adjustment);

    }

    /**
     * Child views are looked up once when the holder is created, and binding only updates their
     * content.
     */
    public static class WorkbenchFileItemViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView productName;
        TextView productModel;
        TextView fobExcCalculatedPrice;
        TextView qty;
        TextView quotedPriceTv;
        LinearLayout priceWrapperLinear;
        LinearLayout qtyWrapperLinear;
        TextView customerNote;
        TextView supplierNote;
        LinearLayout customerNoteWrapper;
        LinearLayout supplierNoteWrapper;
        CheckBox checkBox;
        ImageButton assignSupplierLaneBtn;
        View supplierHistoryLane;
        TextView assignedSupplierLaneName;
        TextView assignedSupplierLanePrice;
        ImageButton negotiationHistoryBtn;

        public WorkbenchFileItemViewHolder(View itemView,
                                           SetActionsCustomFileItems actions) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.customfile_item_checkbox);
            imageView = itemView.findViewById(R.id.customfile_item_thumbnail);
            productName = itemView.findViewById(R.id.customfileitem_product_name);
            productModel = itemView.findViewById(R.id.customfileitem_product_model);
            qty = itemView.findViewById(R.id.customfileitem_qty_tv);
            quotedPriceTv = itemView.findViewById(R.id.customfileitem_price);
            priceWrapperLinear = itemView.findViewById(R.id.customfileitem_price_wrapper);
            customerNote = itemView.findViewById(R.id.customfileitem_customer_note);
            supplierNote = itemView.findViewById(R.id.customfileitem_supplier_note);
            customerNoteWrapper = itemView.findViewById(R.id.customfileitem_customer_note_wrapper);
            supplierNoteWrapper = itemView.findViewById(R.id.customfileitem_supplier_note_wrapper);
            qtyWrapperLinear = itemView.findViewById(R.id.customfileitem_qty_wrapper);
            fobExcCalculatedPrice = itemView.findViewById(R.id.fob_exc_calculated_price);
            assignSupplierLaneBtn = itemView.findViewById(R.id.customfileitem_assign_supplier_lane_btn);
            supplierHistoryLane = itemView.findViewById(R.id.customfileitem_supplier_history_lane);
            assignedSupplierLaneName = itemView.findViewById(R.id.assigned_supplier_lane_name);
            assignedSupplierLanePrice = itemView.findViewById(R.id.assigned_supplier_lane_price);

            // This separate price_wrapper view is hidden once at creation, and binding never shows
            // it again.
            View priceWrapper = itemView.findViewById(R.id.price_wrapper);
            if (priceWrapper != null) {
                priceWrapper.setVisibility(View.GONE);
            }

            // Listeners are attached once per holder rather than on each bind. Each one reads
            // getAbsoluteAdapterPosition at tap time, so it always refers to the item currently
            // shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actions.onProductClickFn(itemView, getAbsoluteAdapterPosition());
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actions.onCheckBoxSelectedFn(itemView, getAbsoluteAdapterPosition(), checkBox);
                }
            });

            priceWrapperLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actions.onQuotedPriceClickFn(itemView, getAbsoluteAdapterPosition(), quotedPriceTv);
                }
            });

            qtyWrapperLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actions.onQtyClickFn(itemView, getAbsoluteAdapterPosition(), qty);
                }
            });

            customerNoteWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actions.onCustomerNoteClickFn(itemView, getAbsoluteAdapterPosition(), customerNote);
                }
            });

            supplierNoteWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actions.onSupplierNoteClickFn(itemView, getAbsoluteAdapterPosition(), supplierNote);
                }
            });

            assignSupplierLaneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actions.onSupplierConnectIconClickFn(itemView, getAbsoluteAdapterPosition());
                }
            });

            supplierHistoryLane.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actions.onConnectedSupplierInfoClickFn(itemView, getAbsoluteAdapterPosition());
                }
            });

            // wireNegotiationHistory always makes this button visible.
            negotiationHistoryBtn = itemView.findViewById(R.id.customfileitem_negotiation_history);
            wireNegotiationHistory(this, negotiationHistoryBtn, actions);
        }
    }

    /**
     * Placeholder row for a null list entry; it keeps no state and is never bound.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View view) {
            super(view);
        }
    }
}
