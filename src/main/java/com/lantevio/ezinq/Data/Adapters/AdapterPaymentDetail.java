/*
 * Lists PaymentDetail entries in a RecyclerView, each row showing the amount, company, date, note
 * and the default locale's currency symbol. A long press on a row, a tap on the note and a tap on
 * the amount each go to their own SetActionsPaymentDetail method, with the row's adapter position
 * at the time of the gesture. A ContextMenuRowLift is shared with the caller. Binding skips the
 * striped background for a row that is currently scaled or raised, and recycling a view asks the
 * lift to release it.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.ContextMenuRowLift;
import com.lantevio.ezinq.Data.Objects.PaymentDetail;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.SingleRowPaymentDetailBinding;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class AdapterPaymentDetail extends RecyclerView.Adapter <AdapterPaymentDetail.PaymentDetailViewHolder>{
    private Context ctx;
    private List<PaymentDetail> accountPaymentDetailList;
    /**
     * Static so the static view holder can reach it. Constructing another adapter replaces it, so
     * all existing holders then report to the newest callback.
     */
    private static AdapterPaymentDetail.SetActionsPaymentDetail setActionsPaymentDetail;
    /**
     * May be null, in which case onViewRecycled skips the release call.
     */
    private final ContextMenuRowLift rowLift;

    String curr = Currency.getInstance(Locale.getDefault()).getSymbol();

    public AdapterPaymentDetail(Context ctx, List<PaymentDetail> accountPaymentDetailList, SetActionsPaymentDetail setActionsPaymentDetail, ContextMenuRowLift rowLift) {
        this.ctx = ctx;
        this.accountPaymentDetailList = accountPaymentDetailList;
        AdapterPaymentDetail.setActionsPaymentDetail = setActionsPaymentDetail;
        this.rowLift = rowLift;
    }


    @NonNull
    @Override
    public PaymentDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SingleRowPaymentDetailBinding singleRowPaymentDetailBinding = SingleRowPaymentDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        PaymentDetailViewHolder paymentViewHolder = new PaymentDetailViewHolder(singleRowPaymentDetailBinding);

        return paymentViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentDetailViewHolder holder, int position) {
        PaymentDetail paymentDetailEntry = accountPaymentDetailList.get(position);
        String paidAmount = paymentDetailEntry.getPaidAmountStringVal();
        String company = paymentDetailEntry.getCompany();
        String note = paymentDetailEntry.getNote();
        String date = paymentDetailEntry.getDate();

        holder.singleRowPaymentDetailBinding.paymentDetailAmount.setText(paidAmount);
        holder.singleRowPaymentDetailBinding.paymentDetailCompany.setText(company);
        holder.singleRowPaymentDetailBinding.paymentDetailDate.setText(date);
        holder.singleRowPaymentDetailBinding.paymentDetailCurrency.setText(curr);

        // A scale of 1 and a Z translation of 0 mean the row is not lifted. A lifted row keeps its
        // current background so its highlight survives a rebind. Otherwise position 0 gets the
        // dark colour, 1 the light one, 2 the dark one, and so on.
        if (holder.itemView.getScaleX() == 1.0f && holder.itemView.getTranslationZ() == 0.0f) {

            if (position % 2 == 0) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.account_row_dark));
            } else {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.account_row_light));
            }
        }

        // Both branches write the note view, so a recycled row never shows the previous entry's
        // note. The empty case sets an empty string directly.
        if (!note.equals("")){
            holder.singleRowPaymentDetailBinding.paymentDetailNote.setText(note);
        } else {
            holder.singleRowPaymentDetailBinding.paymentDetailNote.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return accountPaymentDetailList.size();
    }

    @Override
    public void onViewRecycled(@NonNull PaymentDetailViewHolder holder) {
        super.onViewRecycled(holder);
        // release lift animation if this view was recycled while lifted
        if (rowLift != null) rowLift.release(holder.itemView);
    }

    public static class PaymentDetailViewHolder extends RecyclerView.ViewHolder{
        SingleRowPaymentDetailBinding singleRowPaymentDetailBinding;

        public PaymentDetailViewHolder(SingleRowPaymentDetailBinding paymentDetailBinding) {
            super(paymentDetailBinding.getRoot());
            singleRowPaymentDetailBinding = paymentDetailBinding;

            paymentDetailBinding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setActionsPaymentDetail.onPaymentDetailItemLongClickFn(v, getAbsoluteAdapterPosition());
                    // Returning true consumes the long press, so the row does not also receive a
                    // click afterwards.
                    return true;
                }
            });

            // The note and amount views get their own listeners, so taps on them reach their own
            // callbacks. The view passed is the tapped child, not the row.
            paymentDetailBinding.paymentDetailNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setActionsPaymentDetail.onPaymentDetailNoteClickFn(view, getAbsoluteAdapterPosition());
                }
            });

            paymentDetailBinding.paymentDetailAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setActionsPaymentDetail.onPaymentDetailAmountClickFn(view, getAbsoluteAdapterPosition());
                }
            });
        }

    }

    /**
     * Implemented by the screen hosting the list. The positions passed are absolute adapter
     * positions and can be NO_POSITION (-1) for a row being removed.
     */
    public interface SetActionsPaymentDetail{
        void onPaymentDetailItemLongClickFn(View view, int position);
        void onPaymentDetailNoteClickFn(View view, int position);
        void onPaymentDetailAmountClickFn(View view, int position);
    }
}
