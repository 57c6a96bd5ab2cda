/*
 * Shows a draft's lines in a RecyclerView for the catalog flow. It uses the same row layout as the
 * draft adapter but binds no target price and has four callbacks instead of five. A null list
 * entry becomes a loader row, and every other entry becomes a DraftCatalogViewHolder that
 * onBindViewHolder fills from the DraftDetail and its Product. Each holder sets its listeners
 * once, when it is created. Taps on the row, checkbox, quantity and note go to the matching
 * callback, along with the position read when the tap happens.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.DraftDetail;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterDraftDetailsCatalog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Needed only for the Glide and ImageLoadHelper image loads; inflation uses the parent's
     * context.
     */
    Context ctx;
    /**
     * The caller's list itself, not a copy; structural changes must be followed by a notify call
     * so that getItemCount and the bound rows stay in step.
     */
    public final List<DraftDetail> draftDetailList;
    /**
     * These belong to this adapter; its inner view holder reaches them for its rows.
     */
    private OnClickDraftCatalogProduct onClickDraftCatalogProduct;
    private OnClickDraftCatalogCheckBox onClickDraftCatalogCheckBox;
    private OnDraftCatalogQtyClick onDraftCatalogQtyClick;
    private OnDraftCatalogNoteClick onDraftCatalogNoteClick;

    final int VIEW_TYPE_LOADER = 0;
    /**
     * Any view type other than this one is inflated as a loader row.
     */
    final int VIEW_TYPE_DRAFTDETAIL_CATALOG = 1;

    public AdapterDraftDetailsCatalog(Context ctx, List<DraftDetail> draftDetailList, OnClickDraftCatalogProduct onClickDraftCatalogProduct, OnClickDraftCatalogCheckBox onClickDraftCatalogCheckBox, OnDraftCatalogQtyClick onDraftCatalogQtyClick, OnDraftCatalogNoteClick onDraftCatalogNoteClick) {
        this.ctx = ctx;
        this.draftDetailList = draftDetailList;
        this.onClickDraftCatalogProduct = onClickDraftCatalogProduct;
        this.onClickDraftCatalogCheckBox = onClickDraftCatalogCheckBox;
        this.onDraftCatalogQtyClick = onDraftCatalogQtyClick;
        this.onDraftCatalogNoteClick = onDraftCatalogNoteClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DRAFTDETAIL_CATALOG) {
            View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_draft_details, parent, false);
            return new DraftCatalogViewHolder(contactView);
        } else {
            View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(contactView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // A LoadingViewHolder fails this check and gets nothing bound, and getItemViewType never
        // gives a null entry the catalog type.
        if (holder instanceof DraftCatalogViewHolder) {
            DraftDetail draftDetail = draftDetailList.get(position);
            Product product = draftDetail.getProduct();
            String productName = product.getProductName().getValue();
            String productModel = product.getProductModel().getValue();
            String productPriceStr;
            // 0L widens to 0.0, which is what the row shows, once formatted, when pShowHide is
            // anything but 1.
            double productPrice = 0L;
            if(product.getpShowHide()==1) {
                productPrice = product.getProductPrice().getValue();
            }
            // The quantity is turned into Java's decimal text before FormatValue.stripDouble sees
            // it; a hidden price, for example, arrives as "0.0".
            String productQty = FormatValue.stripDouble(String.valueOf(draftDetail.getQty()));
            productPriceStr = FormatValue.stripDouble(String.valueOf(productPrice));
            String productNote = draftDetail.getNote();

            // The thumbnail must be non-null; an empty value shows the no_image drawable, and
            // anything else is handed to ImageLoadHelper. Further down, the checked-change
            // listener is cleared before setChecked, so a listener set on this recycled box
            // elsewhere does not fire for the model's isSelected value.
            if(product.getpThumbnail().isEmpty()){
                Glide.with(ctx)
                        .load(R.drawable.no_image)
                        .into(((DraftCatalogViewHolder)holder).contactProductImage);
            }
            else {
                ImageLoadHelper.loadProductImage(ctx,product.getpThumbnail(), ((DraftCatalogViewHolder)holder).contactProductImage);
            }
            ((DraftCatalogViewHolder) holder).productName.setText(productName);
            ((DraftCatalogViewHolder) holder).productModel.setText(productModel);
            ((DraftCatalogViewHolder) holder).productPrice.setText(productPriceStr);
            ((DraftCatalogViewHolder) holder).productQty.setText(productQty);
            ((DraftCatalogViewHolder) holder).noteEt.setText(productNote);
            ((DraftCatalogViewHolder) holder).contactCatalogCheckbox.setOnCheckedChangeListener(null);
            ((DraftCatalogViewHolder) holder).contactCatalogCheckbox.setSelected(product.isSelected());
            ((DraftCatalogViewHolder) holder).contactCatalogCheckbox.setChecked(product.isSelected());
        }
    }

    @Override
    public int getItemCount() {
        return draftDetailList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, [detail, detail, null] yields two catalog rows followed by one loader row.
        return draftDetailList.get(position) == null ? VIEW_TYPE_LOADER : VIEW_TYPE_DRAFTDETAIL_CATALOG;
    }

    /**
     * Inner so it can call the adapter's callback fields. The shared layout's target-price view is
     * never looked up here, so it is neither filled nor clickable in this adapter.
     */
    class DraftCatalogViewHolder extends RecyclerView.ViewHolder {
        TextView productName, productModel;
        ImageView contactProductImage, qtyPlusSign, qtyMinusSign;
        CheckBox contactCatalogCheckbox;
        TextView productPrice, productQty;
        TextView noteEt;
        public DraftCatalogViewHolder(@NonNull View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.draftdetail_product_name);
            productModel = itemView.findViewById(R.id.draftdetail_product_model);
            contactProductImage = itemView.findViewById(R.id.draft_detail_thumbnail);
            contactCatalogCheckbox = itemView.findViewById(R.id.draft_detail_checkbox);
            productPrice = itemView.findViewById(R.id.draftdetail_catalog_price);
            productQty = itemView.findViewById(R.id.draftdetail_qty_et);
            noteEt = itemView.findViewById(R.id.draft_detail_note);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens and is RecyclerView.NO_POSITION
                    // (-1) if the holder has none at that moment, such as during a removal.
                    onClickDraftCatalogProduct.onClickDraftCatalogProductFn(itemView,getAbsoluteAdapterPosition());
                }
            });
            contactCatalogCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox has already toggled by the time this runs, and the receiver
                    // also gets the row's note and quantity views.
                    onClickDraftCatalogCheckBox.onClickDraftCatalogCheckBoxFn(itemView,getAbsoluteAdapterPosition(), contactCatalogCheckbox, noteEt, productQty);
                }
            });
            productQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   onDraftCatalogQtyClick.onDraftCatalogQtyClickFn(itemView,getAbsoluteAdapterPosition(), productQty);
                }
            });
            noteEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDraftCatalogNoteClick.onDraftCatalogNoteClickFn(itemView, getAbsoluteAdapterPosition(), noteEt);
                }
            });
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Every callback receives the row's root view and adapter position. A null callback passed to
     * the constructor fails only when its view is tapped.
     */
    public interface OnClickDraftCatalogProduct {
        void onClickDraftCatalogProductFn(View view, int pos);
    }
    public interface OnClickDraftCatalogCheckBox {
        void onClickDraftCatalogCheckBoxFn(View view, int pos, CheckBox contactCatalogCheckbox, TextView noteEt, TextView productQty);
    }
    public interface OnDraftCatalogQtyClick {
        void onDraftCatalogQtyClickFn(View view, int pos, TextView qtyTv);
    }
    public interface OnDraftCatalogNoteClick {
        void onDraftCatalogNoteClickFn(View view, int pos, TextView note);
    }
}
