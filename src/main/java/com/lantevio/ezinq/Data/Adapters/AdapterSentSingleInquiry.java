/*
 * Shows the products of a sent single inquiry with the seller's set price, quantity, target price
 * and note as RecyclerView rows, plus a loader row for each null list entry. The flow runs
 * getItemViewType, then onCreateViewHolder, then onBindViewHolder, which fills a product row from
 * its SentSingleInquiryDetail. The view holder routes taps on the row, checkbox, note, quantity,
 * target price and the two history buttons to the six callbacks passed to the constructor. The
 * note history button reuses the note callback. The adapter never changes the list itself.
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
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.Data.Objects.SentSingleInquiryDetail;
import com.lantevio.ezinq.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AdapterSentSingleInquiry extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context ctx;
    /**
     * Held by reference, so the owner's edits only show after the adapter is notified. A null
     * entry stands for a loader row.
     */
    public final List<SentSingleInquiryDetail> sentSingleInquiryDetailList;
    /**
     * These are static so the view holder can compare its view type against them.
     */
    static final int VIEW_TYPE_LOADER = 0;
    static final int VIEW_TYPE_SENTSINGLEINQ = 1;
    /**
     * These callbacks belong to this adapter; its inner view holder reaches them for its rows.
     */
    private AdapterSentSingleInquiry.OnClickSentSingleInqProduct onClickSentSingleProduct;
    private AdapterSentSingleInquiry.OnClickSentSingleInqCheckBox onClickSentSingleCheckBox;
    private AdapterSentSingleInquiry.OnSentSingleNoteClick onSentSingleNoteClick;
    private AdapterSentSingleInquiry.OnSentSingleQtyClick onSentSingleQtyClick;
    private AdapterSentSingleInquiry.OnSentSingleTargetPriceClick onSentSingleTargetPriceClick;
    private AdapterSentSingleInquiry.OnSentSinglePriceHistoryClick onSentSinglePriceHistoryClick;

    /**
     * Stores the list and every callback as given, with no null check. A null callback fails only
     * when its view is tapped.
     */
    public AdapterSentSingleInquiry(Context ctx,
                                    List<SentSingleInquiryDetail> sentSingleInquiryDetailList,
                                    AdapterSentSingleInquiry.OnClickSentSingleInqProduct onClickSentSingleProduct,
                                    AdapterSentSingleInquiry.OnClickSentSingleInqCheckBox onClickSentSingleCheckBox,
                                    AdapterSentSingleInquiry.OnSentSingleNoteClick onSentSingleNoteClick,
                                    AdapterSentSingleInquiry.OnSentSingleQtyClick onSentSingleQtyClick,
                                    AdapterSentSingleInquiry.OnSentSingleTargetPriceClick onSentSingleTargetPriceClick,
                                    AdapterSentSingleInquiry.OnSentSinglePriceHistoryClick onSentSinglePriceHistoryClick)
                                    {
        this.ctx = ctx;
        this.sentSingleInquiryDetailList = sentSingleInquiryDetailList;
        this.onClickSentSingleProduct = onClickSentSingleProduct;
        this.onClickSentSingleCheckBox = onClickSentSingleCheckBox;
        this.onSentSingleNoteClick = onSentSingleNoteClick;
        this.onSentSingleQtyClick = onSentSingleQtyClick;
        this.onSentSingleTargetPriceClick = onSentSingleTargetPriceClick;
        this.onSentSinglePriceHistoryClick = onSentSinglePriceHistoryClick;
                                    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_SENTSINGLEINQ gets the loader layout.
        if(viewType == VIEW_TYPE_SENTSINGLEINQ) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_sentsingleinq_details, parent, false);
            // The view type is passed to the holder, which only looks up views and sets listeners
            // when it equals VIEW_TYPE_SENTSINGLEINQ. Since only that type reaches this branch,
            // the check in the holder always passes here.
            return new SentSingleInquiryViewHolder(view, viewType);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // Loader holders have nothing to bind.
        if (holder instanceof SentSingleInquiryViewHolder) {
            SentSingleInquiryDetail sentSingleInquiryDetail = sentSingleInquiryDetailList.get(position);
            Product product = sentSingleInquiryDetail.getProduct();
            String pName = product.getProductName().getValue();
            String pModel = product.getProductModel().getValue();
            // The seller's set price is shown as text, through String.valueOf.
            String setPrice = String.valueOf(sentSingleInquiryDetail.getSellerSetPriceStringVal());
            String qty = String.valueOf(sentSingleInquiryDetail.getQtyStringVal());
            // The target price here comes from getTargetPriceStringVal, not from a temporary
            // value.
            String targetPrice = String.valueOf(sentSingleInquiryDetail.getTargetPriceStringVal());
            // The note text is read through the detail's note object, so getNoteObj must return
            // non-null for a product row.
            String note = sentSingleInquiryDetail.getNoteObj().getNoteItself();

            SentSingleInquiryViewHolder vh = (SentSingleInquiryViewHolder) holder;
            vh.productName.setText(pName);
            vh.productModel.setText(pModel);
            vh.sellerSetPrice.setText(setPrice);
            vh.qtyTv.setText(qty);
            vh.targetpriceTv.setText(targetPrice);
            vh.noteTv.setText(note);

            // The thumbnail must be non-null for isEmpty. Empty means the no_image drawable is
            // loaded through Glide; otherwise ImageLoadHelper loads the thumbnail.
            if(product.getpThumbnail().isEmpty()) {
                Glide.with(ctx).load(R.drawable.no_image).into(vh.inquiryProductImage);
            } else {
                ImageLoadHelper.loadProductImage(ctx, product.getpThumbnail(), vh.inquiryProductImage);
            }

            // Any checked-change listener left from an earlier bind is removed before the state is
            // set. Taps are reported by the click listener instead, which setChecked does not
            // trigger.
            vh.inquiryCheckbox.setOnCheckedChangeListener(null);
            // The selected and checked states both follow product.isSelected.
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
        // A null entry is shown as a loader row.
        return sentSingleInquiryDetailList.get(position) == null? VIEW_TYPE_LOADER : VIEW_TYPE_SENTSINGLEINQ ;
    }

    /**
     * Looks up the row views once. Each tap goes to the matching adapter callback with the row's
     * position at the moment of the tap.
     */
    class SentSingleInquiryViewHolder extends RecyclerView.ViewHolder {
        TextView productName;
        TextView productModel;
        ImageView inquiryProductImage;
        CheckBox inquiryCheckbox;
        TextView sellerSetPrice;
        TextView qtyTv;
        TextView targetpriceTv;
        TextView noteTv;
        ImageButton noteHistory;
        ImageButton priceHistory;

        public SentSingleInquiryViewHolder(@NonNull @NotNull View itemView, int viewTypeId) {
            super(itemView);
            // The guard leaves every field null for any other view type, so such a holder must
            // never be bound as a product row.
            if(viewTypeId == VIEW_TYPE_SENTSINGLEINQ) {
                productName = (TextView) itemView.findViewById(R.id.sentsingleinq_product_name);
                productModel = (TextView) itemView.findViewById(R.id.sentsingleinq_product_model);
                inquiryProductImage = (ImageView) itemView.findViewById(R.id.sentsingleinq_detail_thumbnail);
                inquiryCheckbox = (CheckBox) itemView.findViewById(R.id.sentsingleinq_detail_checkbox);
                sellerSetPrice = (TextView) itemView.findViewById(R.id.sentsingleinq_sellersetprice);
                qtyTv = (TextView) itemView.findViewById(R.id.sentsingleinq_qtytv);
                targetpriceTv = (TextView) itemView.findViewById(R.id.sentsingleinq_targetpricetv);
                noteTv = (TextView) itemView.findViewById(R.id.sentsingleinq_detail_note);
                // The two history buttons carry no bound data; they only get click listeners
                // below.
                noteHistory = (ImageButton) itemView.findViewById(R.id.sentsingleinq_notehistory_btn);
                priceHistory = (ImageButton) itemView.findViewById(R.id.sentsingleinq_pricehistory_btn);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when tapped and may be RecyclerView.NO_POSITION
                        // (-1) if the row is being removed. It is passed on unchecked.
                        onClickSentSingleProduct.onClickSentSingleInqProductFn(itemView, getAbsoluteAdapterPosition());
                    }
                });

                inquiryCheckbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checkbox callback receives this row's checkbox, note, quantity and
                        // target price views, so it can change them in place.
                        onClickSentSingleCheckBox.onClickSentSingleInqCheckBoxFn(itemView, getAbsoluteAdapterPosition(), inquiryCheckbox, noteTv, qtyTv, targetpriceTv);
                    }
                });

                noteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSentSingleNoteClick.onSentSingleNoteClickFn(itemView, getAbsoluteAdapterPosition(), noteTv);
                    }
                });

                qtyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSentSingleQtyClick.onSentSingleQtyClickFn(qtyTv, getAbsoluteAdapterPosition());
                    }
                });

                targetpriceTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSentSingleTargetPriceClick.onSentSingleTargetPriceClickFn(targetpriceTv, getAbsoluteAdapterPosition());
                    }
                });

                // Tapping note history calls the same note callback with the same arguments as
                // tapping the note text. The callback cannot tell the two taps apart.
                noteHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSentSingleNoteClick.onSentSingleNoteClickFn(itemView, getAbsoluteAdapterPosition(), noteTv);
                    }
                });

                priceHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Price history passes only the row view and the position.
                        onSentSinglePriceHistoryClick.onSentSinglePriceHistoryClickFn(itemView, getAbsoluteAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * Holds the loader layout only, with no fields or listeners.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder{

        public LoadingViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the owner of the adapter. Each pos is the absolute adapter position at tap
     * time.
     */
    public interface OnClickSentSingleInqProduct{
        void onClickSentSingleInqProductFn(View V, int pos);
    }
    /**
     * The views passed are the tapped row's live views and are only valid until that holder is
     * rebound.
     */
    public interface OnClickSentSingleInqCheckBox{
        void onClickSentSingleInqCheckBoxFn(View V, int pos, CheckBox inquiryCheckBox, TextView noteTv, TextView qtyTv, TextView targetPriceTv);
    }
    public interface OnSentSingleNoteClick {
        void onSentSingleNoteClickFn(View v, int pos, TextView noteTv);
    }
    public interface OnSentSingleQtyClick {
        void onSentSingleQtyClickFn(TextView qtyTv, int pos);
    }
    public interface OnSentSingleTargetPriceClick {
        void onSentSingleTargetPriceClickFn(TextView targetPriceTv, int pos);
    }
    public interface OnSentSinglePriceHistoryClick {
        void onSentSinglePriceHistoryClickFn(View v, int pos);
    }

}
