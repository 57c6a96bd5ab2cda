/*
 * Shows the products of a sent single inquiry as RecyclerView rows, plus a loader row for every
 * null entry in the list. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills a product row from its SentSingleInquiryDetail. Taps
 * on the row, its checkbox, quantity, target price or note are routed by the view holder to one of
 * five callbacks given to the constructor, together with the row's adapter position. The adapter
 * itself never changes the list or the details.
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
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.SentSingleInquiryDetail;
import com.lantevio.ezinq.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AdapterSentSingleCatalog extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context ctx;
    /**
     * Held by reference, so the owner's changes to this list only show after the owner notifies
     * the adapter. A null entry stands for a loader row.
     */
    public final List<SentSingleInquiryDetail> sentSingleInquiryDetailList;
    /**
     * Loader rows use type 0 and product rows use type 1; getItemViewType chooses between them by
     * whether the entry is null.
     */
    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_SENTSINGLEINQ_CATALOG = 1;
    /**
     * These callbacks belong to this adapter; its inner view holder reaches them for its rows.
     */
    private AdapterSentSingleCatalog.OnClickSentSingleCatalogProduct onClickSentSingleCatalogProduct;
    private AdapterSentSingleCatalog.OnClickSentSingleCatalogCheckBox onClickSentSingleCatalogCheckBox;
    private AdapterSentSingleCatalog.OnSentSingleCatalogQtyClick onSentSingleCatalogQtyClick;
    private AdapterSentSingleCatalog.OnSentSingleCatalogTargetPriceClick onSentSingleCatalogTargetPriceClick;
    private AdapterSentSingleCatalog.OnSentSingleCatalogNoteClick onSentSingleCatalogNoteClick;

    /**
     * Stores every argument as given, with no null check. A null callback therefore fails only
     * when its view is tapped.
     */
    public AdapterSentSingleCatalog(Context ctx,
                                    List<SentSingleInquiryDetail> sentSingleInquiryDetailList,
                                    AdapterSentSingleCatalog.OnClickSentSingleCatalogProduct onClickSentSingleCatalogProduct,
                                    AdapterSentSingleCatalog.OnClickSentSingleCatalogCheckBox onClickSentSingleCatalogCheckBox,
                                    AdapterSentSingleCatalog.OnSentSingleCatalogQtyClick onSentSingleCatalogQtyClick,
                                    AdapterSentSingleCatalog.OnSentSingleCatalogTargetPriceClick onSentSingleCatalogTargetPriceClick,
                                    AdapterSentSingleCatalog.OnSentSingleCatalogNoteClick onSentSingleCatalogNoteClick) {
        this.ctx = ctx;
        this.sentSingleInquiryDetailList = sentSingleInquiryDetailList;
        this.onClickSentSingleCatalogProduct = onClickSentSingleCatalogProduct;
        this.onClickSentSingleCatalogCheckBox = onClickSentSingleCatalogCheckBox;
        this.onSentSingleCatalogQtyClick = onSentSingleCatalogQtyClick;
        this.onSentSingleCatalogTargetPriceClick = onSentSingleCatalogTargetPriceClick;
        this.onSentSingleCatalogNoteClick = onSentSingleCatalogNoteClick;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Any view type other than the product type falls back to the loader layout.
        if(viewType == VIEW_TYPE_SENTSINGLEINQ_CATALOG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_sentsingleinq_catalog, parent, false);
            return new SentSingleCatalogViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // Loader holders have nothing to bind, so only product rows are filled.
        if (holder instanceof SentSingleCatalogViewHolder) {
            SentSingleInquiryDetail sentSingleInquiryDetail = sentSingleInquiryDetailList.get(position);
            Product product = sentSingleInquiryDetail.getProduct();
            String pName = product.getProductName().getValue();
            String pModel = product.getProductModel().getValue();
            // The catalog price is shown only when pShowHide is exactly 1. The price value is
            // turned into text with String.valueOf and then passed through
            // FormatValue.stripDouble. Any other pShowHide value shows "0".
            String catalogPrice = (product.getpShowHide() == 1) ? FormatValue.stripDouble(String.valueOf(sentSingleInquiryDetail.getProduct().getProductPrice().getValue())) : "0";
            String qty = String.valueOf(sentSingleInquiryDetail.getQtyStringVal());
            // The target price shown here comes from the detail's temporary target price value.
            String targetPrice = String.valueOf(sentSingleInquiryDetail.getTargetPriceTempStringVal());
            String note = sentSingleInquiryDetail.getNote();

            SentSingleCatalogViewHolder vh = (SentSingleCatalogViewHolder) holder;
            vh.productName.setText(pName);
            vh.productModel.setText(pModel);
            vh.catalogPrice.setText(catalogPrice);
            vh.qtyTv.setText(qty);
            vh.targetpriceTv.setText(targetPrice);
            vh.noteTextView.setText(note);

            // The thumbnail must not be null here, because isEmpty is called on it. An empty
            // thumbnail loads the bundled no_image drawable through Glide; anything else goes
            // through ImageLoadHelper.
            if(product.getpThumbnail().isEmpty()) {
                Glide.with(ctx).load(R.drawable.no_image).into(vh.inquiryProductImage);
            } else {
                ImageLoadHelper.loadProductImage(ctx, product.getpThumbnail(), vh.inquiryProductImage);
            }

            // A recycled holder may carry an older checked-change listener, so it is cleared
            // before setChecked. Taps reach the callback through the click listener set in the
            // view holder, and setChecked does not fire that listener.
            vh.inquiryCheckbox.setOnCheckedChangeListener(null);
            // Both the selected and the checked state mirror product.isSelected.
            vh.inquiryCheckbox.setSelected(product.isSelected());
            vh.inquiryCheckbox.setChecked(product.isSelected());

        }
    }

    @Override
    public int getItemCount() {
        // The count includes the null loader entries.
        return sentSingleInquiryDetailList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return sentSingleInquiryDetailList.get(position) == null? VIEW_TYPE_LOADER : VIEW_TYPE_SENTSINGLEINQ_CATALOG ;
    }

    /**
     * Looks up the row views once. Each tap goes to the matching adapter callback with the row's
     * position at the moment of the tap.
     */
    class SentSingleCatalogViewHolder extends RecyclerView.ViewHolder {
        TextView productName;
        TextView productModel;
        ImageView inquiryProductImage;
        CheckBox inquiryCheckbox;
        TextView catalogPrice;
        TextView qtyTv;
        TextView targetpriceTv;
        TextView noteTextView;

        public SentSingleCatalogViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.sentsingle_catalog_product_name);
            productModel = (TextView) itemView.findViewById(R.id.sentsingle_catalog_product_model);
            inquiryProductImage = (ImageView) itemView.findViewById(R.id.sentsingle_catalog_thumbnail);
            inquiryCheckbox = (CheckBox) itemView.findViewById(R.id.sentsingle_catalog_checkbox);
            catalogPrice = (TextView) itemView.findViewById(R.id.sentsingle_catalog_price);
            qtyTv = (TextView) itemView.findViewById(R.id.sentsingle_catalog_qtytv);
            targetpriceTv = (TextView) itemView.findViewById(R.id.sentsingle_catalog_targetpricetv);
            noteTextView = (TextView) itemView.findViewById(R.id.sentsingle_catalog_note);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAbsoluteAdapterPosition is read at tap time. It can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed, and that value
                    // is passed on unchecked.
                    onClickSentSingleCatalogProduct.onClickSentSingleCatalogProductFn(itemView, getAbsoluteAdapterPosition());
                }
            });

            inquiryCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox callback also receives the checkbox, note, quantity and target
                    // price views of this row. This lets it update them directly without
                    // rebinding.
                    onClickSentSingleCatalogCheckBox.onClickSentSingleCatalogCheckBoxFn(itemView, getAbsoluteAdapterPosition(), inquiryCheckbox, noteTextView, qtyTv, targetpriceTv);
                }
            });

            qtyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the quantity view and the position are passed, so the callback edits
                    // the shown text through qtyTv.
                    onSentSingleCatalogQtyClick.onSentSingleCatalogQtyClickFn(qtyTv, getAbsoluteAdapterPosition());
                }
            });

            targetpriceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSentSingleCatalogTargetPriceClick.onSentSingleCatalogTargetPriceClickFn(targetpriceTv, getAbsoluteAdapterPosition());
                }
            });

            noteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The note callback gets the whole row view as well as the note view.
                    onSentSingleCatalogNoteClick.onSentSingleCatalogNoteClickFn(itemView, getAbsoluteAdapterPosition(), noteTextView);
                }
            });
        }
    }

    /**
     * Holds only the inflated loader layout; no fields and no listeners.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder{

        public LoadingViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the owner of the adapter. pos is the absolute adapter position at the time of
     * the tap.
     */
    public interface OnClickSentSingleCatalogProduct{
        void onClickSentSingleCatalogProductFn(View V, int pos);
    }
    /**
     * The view arguments are the live views of the tapped row. They stay valid only until that
     * holder is rebound to another position.
     */
    public interface OnClickSentSingleCatalogCheckBox{
        void onClickSentSingleCatalogCheckBoxFn(View V, int pos, CheckBox inquiryCheckBox, TextView noteTextView, TextView qtyTv, TextView targetpriceTv);
    }
    public interface OnSentSingleCatalogQtyClick {
        void onSentSingleCatalogQtyClickFn(TextView qtyTv, int pos);
    }
    public interface OnSentSingleCatalogTargetPriceClick {
        void onSentSingleCatalogTargetPriceClickFn(TextView targetpriceTv, int pos);
    }
    public interface OnSentSingleCatalogNoteClick {
        void onSentSingleCatalogNoteClickFn(View v, int pos, TextView noteTv);
    }



}
