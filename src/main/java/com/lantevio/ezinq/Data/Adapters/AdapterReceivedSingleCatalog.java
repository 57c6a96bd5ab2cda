/*
 * Binds a list of ReceivedSingleInquiryDetail items into catalog rows showing product name, model,
 * catalog price, quoted price, note, thumbnail and a selection checkbox, and renders null entries
 * as a loading row. Taps on the row, checkbox, quoted price and note are not handled here: each
 * goes to one of four caller-supplied callbacks, together with the adapter position and the views
 * the handler may need to change. The list is held by reference and read on every count, type and
 * bind call, so the caller owns it and must notify the adapter after changing it.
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
import com.lantevio.ezinq.Data.Objects.ReceivedSingleInquiryDetail;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterReceivedSingleCatalog extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context ctx;
    public final List<ReceivedSingleInquiryDetail> receivedSingleInquiryDetailList;
    /**
     * View type codes from getItemViewType: 0 for a null entry, 1 for a real item;
     * onCreateViewHolder inflates the loader layout for any code other than 1.
     */
    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_RECEIVEDSINGLEINQ_CATALOG = 1;

    /**
     * These belong to each adapter instance, so every holder uses the listeners of the adapter
     * that created it.
     */
    private OnClickReceivedSingleCatalogProduct onClickReceivedSingleCatalogProduct;
    private OnReceivedSingleCatalogSellerSetPriceClick onReceivedSingleCatalogSellerSetPriceClick;
    private OnReceivedSingleCatalogNoteClick onReceivedSingleCatalogNoteClick;
    private OnClickReceivedSingleCatalogCheckBox onClickReceivedSingleCatalogCheckBox;


    public AdapterReceivedSingleCatalog(Context ctx , List<ReceivedSingleInquiryDetail> receivedSingleInquiryDetailList , OnClickReceivedSingleCatalogProduct onClickReceivedSingleCatalogProduct , OnClickReceivedSingleCatalogCheckBox onClickReceivedSingleCatalogCheckBox , OnReceivedSingleCatalogNoteClick onReceivedSingleCatalogNoteClick , OnReceivedSingleCatalogSellerSetPriceClick onReceivedSingleCatalogSellerSetPriceClick){
        this.ctx = ctx;
        this.receivedSingleInquiryDetailList=receivedSingleInquiryDetailList;

        this.onClickReceivedSingleCatalogProduct = onClickReceivedSingleCatalogProduct;
        this.onClickReceivedSingleCatalogCheckBox = onClickReceivedSingleCatalogCheckBox;
        this.onReceivedSingleCatalogNoteClick = onReceivedSingleCatalogNoteClick;
        this.onReceivedSingleCatalogSellerSetPriceClick = onReceivedSingleCatalogSellerSetPriceClick;

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==VIEW_TYPE_RECEIVEDSINGLEINQ_CATALOG){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_receivedsingleinq_catalog, parent, false);
            return new ReceivedSingleCatalogViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only detail holders are filled; null entries map to the loader type, so a detail holder
        // is bound only to a non-null entry.
        if(holder instanceof ReceivedSingleCatalogViewHolder){
            ReceivedSingleInquiryDetail receivedSingleInquiryDetail = receivedSingleInquiryDetailList.get(position);
            Product product = receivedSingleInquiryDetail.getProduct();

            String productName = product.getProductName().getDisplayValue();
            String productModel = product.getProductModel().getDisplayValue();
            String sellerSetPrice = String.valueOf(receivedSingleInquiryDetail.getSellerSetPriceStringVal());
            // The catalog price is the product price's raw value turned into text and passed
            // through FormatValue.stripDouble; the quoted price is shown as the detail's string
            // value without further formatting.
            String catalogPrice=FormatValue.stripDouble(String.valueOf(receivedSingleInquiryDetail.getProduct().getProductPrice().getValue()));
            String note = receivedSingleInquiryDetail.getNote();

            ReceivedSingleCatalogViewHolder receivedSingleCatalogViewHolder = (ReceivedSingleCatalogViewHolder) holder;
            receivedSingleCatalogViewHolder.productName.setText(productName);
            receivedSingleCatalogViewHolder.productModel.setText(productModel);
            receivedSingleCatalogViewHolder.catalogPrice.setText(catalogPrice);
            receivedSingleCatalogViewHolder.noteEt.setText(note);
            receivedSingleCatalogViewHolder.quotedPrice.setText(sellerSetPrice);
            // An empty thumbnail string falls back to the bundled no_image drawable; otherwise
            // loading goes through ImageLoadHelper. Either branch issues a new image request on
            // every bind, so a recycled row is given the current product's image.
            if(product.getpThumbnail().isEmpty()){
                Glide.with(ctx).load(R.drawable.no_image).into(receivedSingleCatalogViewHolder.inquiryProductImage);
            }else{
                ImageLoadHelper.loadProductImage(ctx, product.getpThumbnail(), receivedSingleCatalogViewHolder.inquiryProductImage);
            }

            // Clears any checked-change listener before the state is restored below, so setting
            // the stored value on a recycled row cannot fire a listener meant for user changes;
            // user taps arrive through the holder's OnClickListener, which setChecked does not
            // trigger.
            receivedSingleCatalogViewHolder.inquiryCheckbox.setOnCheckedChangeListener(null);

            // Set the selected state of the CheckBox based on the item's data
            receivedSingleCatalogViewHolder.inquiryCheckbox.setSelected(product.isSelected());

            // Set the CheckBox's checked state based on the selected state of the item
            receivedSingleCatalogViewHolder.inquiryCheckbox.setChecked(product.isSelected());


        }
    }

    @Override
    public int getItemCount() {
        return receivedSingleInquiryDetailList.size();
    }
    /**
     * A null list entry marks a loader row; every non-null entry is a catalog row.
     */
    @Override
    public int getItemViewType(int position) {
        return (receivedSingleInquiryDetailList.get(position) == null) ? VIEW_TYPE_LOADER : VIEW_TYPE_RECEIVEDSINGLEINQ_CATALOG;
    }

    /**
     * Looks up the row's views and wires its click listeners once, at creation. Each listener
     * reads getAbsoluteAdapterPosition at click time, so it stays correct after the holder is
     * rebound to another row; that position can be RecyclerView.NO_POSITION if the row was just
     * removed.
     */
    class ReceivedSingleCatalogViewHolder extends  RecyclerView.ViewHolder{
        TextView productName;
        TextView productModel;
        ImageView inquiryProductImage;
        CheckBox inquiryCheckbox;
        TextView noteEt;
        TextView catalogPrice;
        TextView quotedPrice;

        public ReceivedSingleCatalogViewHolder(@NonNull View itemView){
            super(itemView);
            productName = itemView.findViewById(R.id.receivedsingle_catalog_product_name);
            productModel = itemView.findViewById(R.id.receivedsingle_catalog_product_model);
            inquiryProductImage = itemView.findViewById(R.id.receivedsingle_catalog_thumbnail);
            inquiryCheckbox = itemView.findViewById(R.id.receivedsingle_catalog_checkbox);
            quotedPrice = itemView.findViewById(R.id.receivedsingle_quoted_price);
            catalogPrice = itemView.findViewById(R.id.receivedinq_catalog_price);
            noteEt = itemView.findViewById(R.id.receivedsingle_catalog_note);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickReceivedSingleCatalogProduct.onClickReceivedSingleCatalogProductFn(itemView , getAbsoluteAdapterPosition());
                }
            });
            // The note and quoted-price views are passed along so the handler can change them
            // together with the selection. The product's isSelected flag is not updated here, and
            // onBindViewHolder reads that flag, so the handler must update it or the checkbox
            // reverts on rebind.
            inquiryCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickReceivedSingleCatalogCheckBox.onClickReceivedSingleCatalogCheckBoxFn(itemView , getAbsoluteAdapterPosition() , inquiryCheckbox , noteEt , quotedPrice);
                }
            });

            quotedPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReceivedSingleCatalogSellerSetPriceClick.onReceivedSingleCatalogSellerSetPriceClickFn(quotedPrice , getAbsoluteAdapterPosition());
                }
            });

            noteEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReceivedSingleCatalogNoteClick.onReceivedSingleCatalogNoteClickFn(itemView , getAbsoluteAdapterPosition() , noteEt);
                }
            });
        }
    }
    /**
     * Implemented by the caller; pos is the adapter position and indexes the list passed to the
     * constructor.
     */
    public interface OnClickReceivedSingleCatalogProduct {
        void onClickReceivedSingleCatalogProductFn(View view, int pos);
    }
    public interface OnClickReceivedSingleCatalogCheckBox {
        void onClickReceivedSingleCatalogCheckBoxFn(View view, int pos,CheckBox checkBox , TextView note , TextView sellerSetPrice);
    }
    public interface OnReceivedSingleCatalogNoteClick {
        void onReceivedSingleCatalogNoteClickFn(View view, int pos , TextView note);
    }
    public interface OnReceivedSingleCatalogSellerSetPriceClick {
        void onReceivedSingleCatalogSellerSetPriceClickFn(TextView sellerSetPrice , int pos);
    }

    /**
     * Holder for null entries; it uses list_item_loader_view and binds no data.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
