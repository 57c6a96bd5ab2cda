/*
 * Shows a paged list of PurchaseSaleListItem orders in which a null element marks the loading row.
 * getItemViewType maps null to the loader type, and onCreateViewHolder inflates either the order
 * row binding or the plain loader layout. populateOrderRow fills an order row: it picks the
 * display name, either loads the avatar image or draws an initial in a circle, and formats the
 * totals with FormatValue.stripDouble. Clicks and long clicks reach the
 * PurchaseSaleListClickHandler with the row position. The list is the caller's own, so adding or
 * removing the null loader needs a matching notify call.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.MakeView;
import com.lantevio.ezinq.Data.Objects.PurchaseSaleListItem;
import com.lantevio.ezinq.Interface.PurchaseSaleListClickHandler;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.RecyclerPurchaseSaleItemBinding;

import java.util.List;

/**
 * Purchase or sale orders with a contact. A null entry stands for the loading row at the end of
 * the list, so the list may mix orders and nulls.
 */
public class PurchaseSaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final int VIEW_TYPE_LOADER = 0, VIEW_TYPE_ORDER = 1;
    private final Context ctx;
    private final List<PurchaseSaleListItem> itemList;
    private final PurchaseSaleListClickHandler clickHandler;

    public PurchaseSaleAdapter(Context ctx, List<PurchaseSaleListItem> itemList, PurchaseSaleListClickHandler clickHandler) {
        this.ctx = ctx;
        this.itemList = itemList;
        this.clickHandler = clickHandler;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than VIEW_TYPE_ORDER gets the loader layout.
        if (viewType == VIEW_TYPE_ORDER) {
            return new PurchaseSaleViewHolder(RecyclerPurchaseSaleItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false), clickHandler);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_loader_view, parent, false);
        return new LoadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (holder instanceof PurchaseSaleViewHolder) {
            // Reached only for non-null items, since a null item gets the loader type and
            // therefore a LoadingViewHolder.
            populateOrderRow(((PurchaseSaleViewHolder) holder).binding, itemList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, [order, order, null] gives types 1, 1 and 0.
        return itemList.get(position) == null ? VIEW_TYPE_LOADER : VIEW_TYPE_ORDER;
    }

    /**
     * Every field is set on each bind, so a recycled row never keeps the previous order's values.
     */
    private void populateOrderRow(RecyclerPurchaseSaleItemBinding binding, PurchaseSaleListItem item) {
        // The company name, or the person when the row has no company.
        String name = item.getCompanyName() != null && !item.getCompanyName().isEmpty()
                ? item.getCompanyName() : item.getCompanyPerson();
        // A null or empty company falls back to the person, so company "" with person "Ana" shows
        // "Ana".
        binding.purchaseSaleCompanyName.setText(name);

        // Only rows from app users can carry a picture; the others get a circle in the row's
        // colour with the first letter of the name, or "?" without a name.
        if (item.isEzinq() && item.isCompanyImgFound()) {
            ImageLoadHelper.loadAvatarImage(ctx, item.getCompanyThumb(), binding.purchaseSaleAvatar);
        } else {
            // One dimension is used for both width and height, so the drawn avatar is square.
            int avatarSize = ctx.getResources().getDimensionPixelSize(R.dimen.contact_list_avatar_size);
            // Only the first character is used, so "Acme" gives "A".
            String initial = name != null && !name.isEmpty() ? String.valueOf(name.charAt(0)) : "?";
            Bitmap avatar = MakeView.createImageCircle(avatarSize, avatarSize, item.getAvatarBgColor(), initial);
            binding.purchaseSaleAvatar.setImageBitmap(avatar);
        }

        // The badge tells where the order comes from, as the server names its type.
        String type = item.getType();
        binding.purchaseSaleTypeBadge.setText(type);
        // An empty or null type hides the badge, so a recycled row never shows the previous
        // order's type.
        binding.purchaseSaleTypeBadge.setVisibility(type == null || type.isEmpty() ? View.GONE : View.VISIBLE);
        binding.purchaseSaleOrderNo.setText(item.getOrderNo());
        // The price is a number turned into text with String.valueOf before stripDouble formats
        // it.
        binding.purchaseSaleTotalPrice.setText(withCurrency(item.getCurrency(),
                FormatValue.stripDouble(String.valueOf(item.getTotalPrice()))));
        // Reads as the localized label, a colon and the count, with no number formatting.
        binding.purchaseSaleTotalItem.setText(ctx.getString(R.string.total_items) + ": " + item.getTotalItem());
        binding.purchaseSaleTotalQty.setText(ctx.getString(R.string.qty) + ": "
                + FormatValue.stripDouble(String.valueOf(item.getTotalQty())));
        binding.purchaseSaleDate.setText(item.getCreatedAt());
    }

    /** For example "$ 12.5"; without a currency just "12.5". */
    private static String withCurrency(String currency, String amount) {
        return currency == null || currency.isEmpty() ? amount : currency + " " + amount;
    }

    public static class PurchaseSaleViewHolder extends RecyclerView.ViewHolder {
        final RecyclerPurchaseSaleItemBinding binding;

        public PurchaseSaleViewHolder(RecyclerPurchaseSaleItemBinding binding, PurchaseSaleListClickHandler clickHandler) {
            super(binding.getRoot());
            this.binding = binding;

            // The position is read at click time, so it follows rows added while paging.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // itemView is the view this listener is set on, so it is the same view as v.
                    clickHandler.onPurchaseSaleItemClick(itemView, getAbsoluteAdapterPosition());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickHandler.onPurchaseSaleItemLongClick(itemView, getAbsoluteAdapterPosition());
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Holds no fields. The loader layout needs no binding.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
