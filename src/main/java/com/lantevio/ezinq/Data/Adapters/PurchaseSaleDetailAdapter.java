/*
 * Shows the lines of a purchase or sale order in a RecyclerView, with a loader row wherever the
 * list holds null. getItemViewType picks the row kind from the list entry. onCreateViewHolder
 * inflates either a bound line view or the plain loader layout, and onBindViewHolder fills only
 * line holders through populateLine. The adapter keeps the caller's list by reference, not a copy,
 * so the caller changes that list and must notify the adapter. Clicks reach the handler with the
 * holder's position at click time.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.PurchaseSaleDetailItem;
import com.lantevio.ezinq.Interface.PurchaseSaleDetailListClickHandler;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.RecyclerPurchaseSaleDetailItemBinding;

import java.util.List;

/**
 * Lines of one purchase or sale order. A null entry stands for the loading row at the end of the
 * list.
 */
public class PurchaseSaleDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two values are only compared with each other; any view type other than VIEW_TYPE_LINE
     * gets the loader layout.
     */
    final int VIEW_TYPE_LOADER = 0, VIEW_TYPE_LINE = 1;
    private final Context ctx;
    private final List<PurchaseSaleDetailItem> itemList;
    private final PurchaseSaleDetailListClickHandler clickHandler;

    public PurchaseSaleDetailAdapter(Context ctx, List<PurchaseSaleDetailItem> itemList, PurchaseSaleDetailListClickHandler clickHandler) {
        this.ctx = ctx;
        this.itemList = itemList;
        this.clickHandler = clickHandler;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LINE) {
            return new DetailViewHolder(RecyclerPurchaseSaleDetailItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false), clickHandler);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_loader_view, parent, false);
        return new LoadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loader holders need no binding, and this check keeps a null loader entry from ever
        // reaching populateLine.
        if (holder instanceof DetailViewHolder) {
            populateLine(((DetailViewHolder) holder).binding, itemList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example a list of [line, line, null] gives view types 1, 1, 0, so the last row is
        // the loader.
        return itemList.get(position) == null ? VIEW_TYPE_LOADER : VIEW_TYPE_LINE;
    }

    private void populateLine(RecyclerPurchaseSaleDetailItemBinding binding, PurchaseSaleDetailItem item) {
        // An empty thumbnail shows the bundled placeholder.
        String thumb = item.getMainImageThumbLink();
        if (thumb == null || thumb.isEmpty()) {
            Glide.with(ctx).load(R.drawable.no_image).into(binding.purchaseSaleDetailItemThumb);
        } else {
            ImageLoadHelper.loadProductImage(ctx, thumb, binding.purchaseSaleDetailItemThumb);
        }
        // A deleted product shows the localized deleted label instead of its name, but its model,
        // quantity and prices are still shown.
        binding.purchaseSaleDetailItemName.setText(item.isDeletedProduct()
                ? ctx.getString(R.string.deleted_product) : item.getDisplayName());
        binding.purchaseSaleDetailItemModel.setText(item.getDisplayModel());
        // For example "12 x 3.5" for 12 pieces at 3.5 each.
        binding.purchaseSaleDetailItemQtyPrice.setText(FormatValue.stripDouble(String.valueOf(item.getQty()))
                + " x " + FormatValue.stripDouble(String.valueOf(item.getPrice())));
        // The total comes from getTotalPrice as given and is not recomputed here from quantity
        // times price.
        binding.purchaseSaleDetailItemTotalPrice.setText(withCurrency(item.getCurrency(),
                FormatValue.stripDouble(String.valueOf(item.getTotalPrice()))));
    }

    /** For example "$ 12.5"; without a currency just "12.5". */
    private static String withCurrency(String currency, String amount) {
        // A null currency and an empty one both give the bare amount with no leading space.
        return currency == null || currency.isEmpty() ? amount : currency + " " + amount;
    }

    /**
     * Keeps the generated binding so populateLine can reach the row's views; the click listener is
     * set once when the holder is created and is reused across binds.
     */
    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        final RecyclerPurchaseSaleDetailItemBinding binding;

        public DetailViewHolder(RecyclerPurchaseSaleDetailItemBinding binding, PurchaseSaleDetailListClickHandler clickHandler) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the handler gets the current position
                    // after inserts or removals; RecyclerView gives NO_POSITION while the item is
                    // being removed.
                    clickHandler.onDetailItemClick(itemView, getAbsoluteAdapterPosition());
                }
            });
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
