/*
 * Shows a draft's lines in a RecyclerView, one row per DraftDetail in the caller's list, with a
 * null entry drawn as a loader row in its own layout. getItemViewType picks the row type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder copies product and draft
 * values into the row's views. Each DraftDetailViewHolder sets its click listeners once, when it
 * is created. Taps on the row, checkbox, quantity, note and target price go to the five callbacks
 * given to the constructor, with the position read at the moment of the tap. The list is shared by
 * reference, so the caller changes it and then notifies the adapter.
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

public class AdapterDraftDetails extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to load thumbnails through Glide and ImageLoadHelper; the layouts are inflated
     * from the parent's context instead.
     */
    Context ctx;
    /**
     * Stored by reference, not copied: getItemCount and getItemViewType read the caller's list
     * directly, so it may change only alongside a notify call.
     */
    public final List<DraftDetail> draftDetailList;
    /**
     * These belong to this adapter; its inner view holder calls them for its rows.
     */
    private OnClickDraftProduct onClickDraftProduct;
    private OnClickDraftCheckBox onClickDraftCheckBox;
    private OnDraftQtyClick onDraftQtyClick;
    private OnDraftNoteClick onDraftNoteClick;
    private OnDraftTargetPriceClick onDraftTargetPriceClick;

    /**
     * onCreateViewHolder builds a loader row for any view type other than VIEW_TYPE_DRAFTDETAIL.
     */
    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_DRAFTDETAIL = 1;

    public AdapterDraftDetails(Context ctx, List<DraftDetail> draftDetailList, OnClickDraftProduct onClickDraftProduct, OnClickDraftCheckBox onClickDraftCheckBox, OnDraftQtyClick onDraftQtyClick, OnDraftNoteClick onDraftNoteClick, OnDraftTargetPriceClick onDraftTargetPriceClick) {
        this.ctx = ctx;
        this.draftDetailList = draftDetailList;
        this.onClickDraftProduct = onClickDraftProduct;
        this.onClickDraftCheckBox = onClickDraftCheckBox;
        this.onDraftQtyClick = onDraftQtyClick;
        this.onDraftNoteClick = onDraftNoteClick;
        this.onDraftTargetPriceClick = onDraftTargetPriceClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DRAFTDETAIL) {
            View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_draft_details, parent, false);
            return new DraftDetailViewHolder(contactView);
        } else {
            View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(contactView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Loader holders fall through with nothing bound; getItemViewType sends null entries to
        // the loader type, so only non-null entries reach the code below.
        if (holder instanceof DraftDetailViewHolder) {
            DraftDetail draftDetail = draftDetailList.get(position);
            // The Product supplies the name, model, price, thumbnail and checkbox state, while
            // quantity, note and target price come from the DraftDetail itself.
            Product product = draftDetail.getProduct();
            String productName = product.getProductName().getValue();
            String productModel = product.getProductModel().getValue();
            String targetPriceStr, productPriceStr = "";
            // The long literal widens to 0.0, so when pShowHide is not 1 the row shows the
            // formatted form of "0.0" instead of the real price.
            double productPrice = 0L;
            if(product.getpShowHide()==1) {
                productPrice = product.getProductPrice().getValue();
            }
            String productQty = FormatValue.stripDouble(String.valueOf(draftDetail.getQty()));
            productPriceStr = FormatValue.stripDouble(String.valueOf(productPrice));
            String productNote = draftDetail.getNote();

            // getpThumbnail must be non-null here; an empty string loads the bundled no_image
            // drawable, and any other value goes to ImageLoadHelper.
            if(product.getpThumbnail().isEmpty()){
                Glide.with(ctx)
                        .load(R.drawable.no_image)
                        .into(((DraftDetailViewHolder)holder).contactProductImage);
            }
            else {
                ImageLoadHelper.loadProductImage(ctx,product.getpThumbnail(), ((DraftDetailViewHolder)holder).contactProductImage);
            }
            ((DraftDetailViewHolder) holder).productName.setText(productName);
            ((DraftDetailViewHolder) holder).productModel.setText(productModel);
            ((DraftDetailViewHolder) holder).productPrice.setText(productPriceStr);
            // Target price is shown whatever pShowHide says; only the catalog price is hidden.
            // Below, the checked-change listener is cleared before setChecked, so a listener
            // attached to this recycled box elsewhere does not fire for a state taken from
            // product.isSelected.
            targetPriceStr = FormatValue.stripDouble(String.valueOf(draftDetail.getTargetPrice()));
            ((DraftDetailViewHolder) holder).targetPrice.setText(targetPriceStr);
            ((DraftDetailViewHolder) holder).productQty.setText(productQty);
            ((DraftDetailViewHolder) holder).noteEt.setText(productNote);
            ((DraftDetailViewHolder) holder).contactCatalogCheckbox.setOnCheckedChangeListener(null);
            ((DraftDetailViewHolder) holder).contactCatalogCheckbox.setSelected(product.isSelected());
            ((DraftDetailViewHolder) holder).contactCatalogCheckbox.setChecked(product.isSelected());
        }
    }

    @Override
    public int getItemCount() {
        return draftDetailList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list of two details followed by null shows two draft rows and then one
        // loader row at the bottom.
        return draftDetailList.get(position) == null ? VIEW_TYPE_LOADER : VIEW_TYPE_DRAFTDETAIL;
    }

    /**
     * Inner rather than static, so its listeners can reach the adapter's callback fields. The
     * listeners outlive recycling, which is why each one reads the position at tap time instead of
     * keeping one from bind.
     */
    class DraftDetailViewHolder extends RecyclerView.ViewHolder {
        TextView productName, productModel, targetPrice;
        ImageView contactProductImage;
        CheckBox contactCatalogCheckbox;
        TextView productPrice, productQty;
        TextView noteEt;
        public DraftDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.draftdetail_product_name);
            productModel = itemView.findViewById(R.id.draftdetail_product_model);
            contactProductImage = itemView.findViewById(R.id.draft_detail_thumbnail);
            contactCatalogCheckbox = itemView.findViewById(R.id.draft_detail_checkbox);
            productPrice = itemView.findViewById(R.id.draftdetail_catalog_price);
            targetPrice = itemView.findViewById(R.id.draftdetail_target_price);
            productQty = itemView.findViewById(R.id.draftdetail_qty_et);
            noteEt = itemView.findViewById(R.id.draft_detail_note);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) when the
                    // holder has no current position, such as while its row is being removed, so
                    // receivers should check it before indexing the list.
                    onClickDraftProduct.onClickDraftProductFn(itemView,getAbsoluteAdapterPosition());
                }
            });
            contactCatalogCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles itself before its click listener runs, so the receiver
                    // already sees the new checked state.
                    onClickDraftCheckBox.onClickDraftCheckBoxFn(itemView,getAbsoluteAdapterPosition(), contactCatalogCheckbox, noteEt, productQty);
                }
            });
            productQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   onDraftQtyClick.onDraftQtyClickFn(itemView,getAbsoluteAdapterPosition(), productQty);
                }
            });
            noteEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDraftNoteClick.onDraftNoteClickFn(itemView, getAbsoluteAdapterPosition(), noteEt);
                }
            });
            targetPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The third argument passed here is the target-price view, which the interface
                    // names noteEt.
                    onDraftTargetPriceClick.onDraftTargetPriceClickFn(itemView,getAbsoluteAdapterPosition(), targetPrice);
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
     * Each callback gets the tapped row's root view and its adapter position. A null callback is
     * dereferenced only when its view is tapped, and it throws at that point.
     */
    public interface OnClickDraftProduct {
        void onClickDraftProductFn(View view, int pos);
    }
    public interface OnClickDraftCheckBox {
        void onClickDraftCheckBoxFn(View view, int pos, CheckBox contactCatalogCheckbox, TextView noteEt, TextView productQty);
    }
    public interface OnDraftQtyClick {
        void onDraftQtyClickFn(View view, int pos, TextView qtyTv);
    }
    public interface OnDraftNoteClick {
        void onDraftNoteClickFn(View view, int pos, TextView note);
    }
    public interface OnDraftTargetPriceClick {
        void onDraftTargetPriceClickFn(View view, int pos, TextView noteEt);
    }
}
