/*
 * Binds a list of ReceivedSingleInquiryDetail items into inquiry rows showing product name, model,
 * quantity, target price, seller-set price, note, catalog price, thumbnail and a selection
 * checkbox, and shows null entries as a loading row. Click handling is delegated: the row,
 * checkbox, note text, seller-set price, note-history button and price-history button each call
 * one of five caller-supplied callbacks with the adapter position. The caller owns the list, which
 * is read by reference on each count, type and bind, so any change must be followed by an adapter
 * notification. The checkbox reflects the product's isSelected flag on every bind.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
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

public class AdapterReceivedSingleInquiry extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context ctx;
    public final List<ReceivedSingleInquiryDetail> receivedSingleInquiryDetailList;
    /**
     * View type codes returned by getItemViewType: 0 for a null entry and 1 for a real item; any
     * code other than 1 inflates the loader layout.
     */
    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_RECEIVEDSINGLEINQ = 1;


    /**
     * These belong to each adapter instance, so every holder uses the callbacks of the adapter
     * that created it.
     */
    private OnClickReceivedSingleInqProduct onClickReceivedSingleInqProduct;
    private OnClickReceivedSingleInqCheckBox onClickReceivedSingleInqCheckBox;
    private OnReceivedSingleNoteClick onReceivedSingleNoteClick;
    private OnReceivedSingleSellerSetPriceClick onReceivedSingleSellerSetPriceClick;
    private OnReceivedSinglePriceHistoryClick onReceivedSinglePriceHistoryClick;

    public AdapterReceivedSingleInquiry(Context ctx , List<ReceivedSingleInquiryDetail> receivedSingleInquiryDetailList , OnClickReceivedSingleInqProduct onClickReceivedSingleInqProduct , OnClickReceivedSingleInqCheckBox onClickReceivedSingleInqCheckBox , OnReceivedSingleNoteClick onReceivedSingleNoteClick , OnReceivedSingleSellerSetPriceClick onReceivedSingleSellerSetPriceClick , OnReceivedSinglePriceHistoryClick onReceivedSinglePriceHistoryClick){
        this.ctx = ctx;
        this.receivedSingleInquiryDetailList=receivedSingleInquiryDetailList;

        this.onClickReceivedSingleInqProduct = onClickReceivedSingleInqProduct;
        this.onClickReceivedSingleInqCheckBox = onClickReceivedSingleInqCheckBox;
        this.onReceivedSingleNoteClick = onReceivedSingleNoteClick;
        this.onReceivedSingleSellerSetPriceClick = onReceivedSingleSellerSetPriceClick;
        this.onReceivedSinglePriceHistoryClick = onReceivedSinglePriceHistoryClick;

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==VIEW_TYPE_RECEIVEDSINGLEINQ){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_receivedsingleinq_details, parent, false);
            return new ReceivedSingleInquiryViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loader holders get no data. Null entries always map to the loader type, so this branch
        // only ever reads a non-null detail.
        if(holder instanceof ReceivedSingleInquiryViewHolder){
            ReceivedSingleInquiryDetail receivedSingleInquiryDetail = receivedSingleInquiryDetailList.get(position);
           Product product = receivedSingleInquiryDetail.getProduct();

            String productName = product.getProductName().getDisplayValue();
            String productModel = product.getProductModel().getDisplayValue();
            String sellerSetPrice = String.valueOf(receivedSingleInquiryDetail.getSellerSetPriceStringVal());
            String productQty = String.valueOf(receivedSingleInquiryDetail.getQtyStringVal());
            String targetPrice = String.valueOf(receivedSingleInquiryDetail.getTargetPriceStringVal());
            // The note text comes from the detail's note object rather than a plain string. The
            // catalog price uses the product price's display value, passed through
            // FormatValue.stripDouble.
            String note = receivedSingleInquiryDetail.getNoteObj().getNoteItself();
            String catalogPrice=FormatValue.stripDouble(String.valueOf(product.getProductPrice().getDisplayValue()));

           ReceivedSingleInquiryViewHolder receivedSingleInquiryViewHolder = (ReceivedSingleInquiryViewHolder) holder;
            receivedSingleInquiryViewHolder.productName.setText(productName);
            receivedSingleInquiryViewHolder.productModel.setText(productModel);
            receivedSingleInquiryViewHolder.sellerSetPrice.setText(sellerSetPrice);
            receivedSingleInquiryViewHolder.productQtyTv.setText(productQty);
            receivedSingleInquiryViewHolder.targetpriceTv.setText(targetPrice);
            receivedSingleInquiryViewHolder.noteTv.setText(note);
            receivedSingleInquiryViewHolder.catalogPriceTv.setText(catalogPrice);
            // If the thumbnail string is empty, the bundled no_image drawable is loaded; otherwise
            // ImageLoadHelper loads the thumbnail. Both paths start a new request on every bind,
            // so a reused row shows the current product's image.
            if(product.getpThumbnail().isEmpty()){
                Glide.with(ctx).load(R.drawable.no_image).into(receivedSingleInquiryViewHolder.inquiryProductImage);
            }else{
                ImageLoadHelper.loadProductImage(ctx, product.getpThumbnail(), receivedSingleInquiryViewHolder.inquiryProductImage);
            }

            // Detaching any checked-change listener first stops the programmatic setChecked on a
            // recycled row from running a listener meant for user changes; taps reach the caller
            // through the OnClickListener set in the holder instead.
            receivedSingleInquiryViewHolder.inquiryCheckbox.setOnCheckedChangeListener(null);

            // Set the selected state of the CheckBox based on the item's data
            receivedSingleInquiryViewHolder.inquiryCheckbox.setSelected(product.isSelected());

            // Set the CheckBox's checked state based on the selected state of the item
            receivedSingleInquiryViewHolder.inquiryCheckbox.setChecked(product.isSelected());


        }
    }

    @Override
    public int getItemCount() {
        return receivedSingleInquiryDetailList.size();
    }
    /**
     * Null entries mark loader rows; all other entries are inquiry rows.
     */
    @Override
    public int getItemViewType(int position) {
        return (receivedSingleInquiryDetailList.get(position) == null) ? VIEW_TYPE_LOADER : VIEW_TYPE_RECEIVEDSINGLEINQ;
    }

    /**
     * Views are looked up and listeners attached once per holder. The listeners read
     * getAbsoluteAdapterPosition when clicked, so they follow the holder as it is rebound; the
     * value can be RecyclerView.NO_POSITION for a row that was just removed.
     */
    class ReceivedSingleInquiryViewHolder extends  RecyclerView.ViewHolder{
        TextView productName;
        TextView productModel;
        ImageView inquiryProductImage;
        CheckBox inquiryCheckbox;
        TextView sellerSetPrice;
        TextView productQtyTv;
        TextView targetpriceTv;
        TextView noteTv;
        ImageButton noteHistory;
        ImageButton priceHistory;
        TextView catalogPriceTv;

        public ReceivedSingleInquiryViewHolder(@NonNull View itemView){
            super(itemView);
            productName = itemView.findViewById(R.id.receivedsingleinq_product_name);
            productModel = itemView.findViewById(R.id.receivedsingleinq_product_model);
            inquiryProductImage = itemView.findViewById(R.id.receivedsingleinq_detail_thumbnail);
            inquiryCheckbox = itemView.findViewById(R.id.receivedsingleinq_detail_checkbox);
            sellerSetPrice = itemView.findViewById(R.id.receivedsingleinq_sellersetprice);
            productQtyTv = itemView.findViewById(R.id.receivedsingleinq_qty_tv);
            targetpriceTv = itemView.findViewById(R.id.receivedsingleinq_targetprice_tv);
            noteTv = itemView.findViewById(R.id.receivedsingleinq_detail_note);
            noteHistory = itemView.findViewById(R.id.receivedsingleinq_notehistory_btn);
            priceHistory = itemView.findViewById(R.id.receivedsingleinq_pricehistory_btn);
            catalogPriceTv = itemView.findViewById(R.id.receivedinq_alltab_catalog_price);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickReceivedSingleInqProduct.onClickReceivedSingleInqProductFn(itemView , getAbsoluteAdapterPosition());
                }
            });
            // The note and seller-set price views are passed so the handler can adjust them with
            // the selection. Nothing here updates the product's isSelected flag, which
            // onBindViewHolder reads, so the handler must set it for the checked state to survive
            // rebinding.
            inquiryCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickReceivedSingleInqCheckBox.onClickReceivedSingleInqCheckBoxFn(itemView , getAbsoluteAdapterPosition() , inquiryCheckbox , noteTv , sellerSetPrice);
                }
            });
            noteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReceivedSingleNoteClick.onReceivedSingleNoteClickFn(itemView , getAbsoluteAdapterPosition() , noteTv);
                }
            });

            sellerSetPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReceivedSingleSellerSetPriceClick.onReceivedSingleSellerSetPriceClickFn(sellerSetPrice , getAbsoluteAdapterPosition());
                }
            });
            // The note-history button sends the same callback and arguments as tapping the note
            // text, so the handler cannot tell these two taps apart.
            noteHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReceivedSingleNoteClick.onReceivedSingleNoteClickFn(itemView , getAbsoluteAdapterPosition() , noteTv);
                }
            });
            // Only the row view and position are passed, so the handler looks up the item in the
            // list itself.
            priceHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReceivedSinglePriceHistoryClick.onReceivedSinglePriceHistoryClickFn(itemView , getAbsoluteAdapterPosition());
                }
            });
        }
    }
    /**
     * Callback interfaces implemented by the caller; pos is the adapter position into the
     * constructor's list.
     */
    public interface OnClickReceivedSingleInqProduct {
        void onClickReceivedSingleInqProductFn(View view, int pos);
    }
    public interface OnClickReceivedSingleInqCheckBox {
        void onClickReceivedSingleInqCheckBoxFn(View view, int pos,CheckBox checkBox , TextView note , TextView sellerSetPrice);
    }
    public interface OnReceivedSingleNoteClick {
        void onReceivedSingleNoteClickFn(View view, int pos , TextView note);
    }
    public interface OnReceivedSingleSellerSetPriceClick {
        void onReceivedSingleSellerSetPriceClickFn(TextView sellerSetPrice , int pos);
    }
    public interface OnReceivedSinglePriceHistoryClick {
        void onReceivedSinglePriceHistoryClickFn(View view , int pos);
    }

    /**
     * Holder for null entries, inflated from list_item_loader_view; onBindViewHolder leaves it
     * untouched.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
