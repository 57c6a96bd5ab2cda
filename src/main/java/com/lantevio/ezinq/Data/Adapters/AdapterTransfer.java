/*
 * Shows AccountTransfer records as rows with a date, four amounts and a note, and labels every
 * amount with the currency symbol of the device's default locale. onCreateViewHolder inflates a
 * row binding, and the holder sets its listeners once when it is built. onBindViewHolder then only
 * writes text, so rebinding a recycled row never touches its listeners. Every holder forwards its
 * events through the static SetActionsTransfer, so the most recently constructed adapter's
 * callback hears taps from all rows. When a row is recycled, the optional ContextMenuRowLift is
 * told to release its view.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.AccountTransfer;
import com.lantevio.ezinq.Data.Objects.ContextMenuRowLift;
import com.lantevio.ezinq.databinding.SingleRowTransferBinding;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * Money transfer rows. A long press and taps on the sent, received, rate and note values are
 * reported by position; the tapped value view is passed on, since the caller reads its text.
 */
public class AdapterTransfer extends RecyclerView.Adapter<AdapterTransfer.TransferViewHolder> {
    private Context ctx;
    private List<AccountTransfer> accountTransferList;
    /**
     * May be null; onViewRecycled checks it before use.
     */
    private final ContextMenuRowLift rowLift;
    /**
     * Static so the static holder can reach it. Each new adapter replaces it for all rows.
     */
    private static SetActionsTransfer setActionsTransfer;
    /**
     * Resolved once, when the adapter is built, so a later locale change shows only in a new
     * adapter. Currency.getInstance throws IllegalArgumentException when the default locale's
     * country has no ISO currency.
     */
    String curr = Currency.getInstance(Locale.getDefault()).getSymbol();

    public AdapterTransfer(Context ctx, List<AccountTransfer> accountTransferList, SetActionsTransfer setActionsTransfer, ContextMenuRowLift rowLift) {
        this.ctx = ctx;
        // Kept by reference, not copied, so edits the caller makes to its list appear here once
        // the adapter is notified.
        this.accountTransferList = accountTransferList;
        AdapterTransfer.setActionsTransfer = setActionsTransfer;
        this.rowLift = rowLift;
    }

    @NonNull
    @Override
    public TransferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated into the parent's layout params but not attached, because
        // RecyclerView attaches it itself.
        SingleRowTransferBinding singleRowTransferBinding = SingleRowTransferBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TransferViewHolder(singleRowTransferBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull TransferViewHolder holder, int position) {
        // position is valid only for the list's current size, so the caller's list must not shrink
        // without a matching notify call.
        AccountTransfer accountTransfer = accountTransferList.get(position);
        holder.singleRowTransferBinding.transferDate.setText(accountTransfer.getDate());
        holder.singleRowTransferBinding.transferTransferredAmount.setText(accountTransfer.getSentStringVal());
        holder.singleRowTransferBinding.transferReceivedAmount.setText(accountTransfer.getReceivedStringVal());
        holder.singleRowTransferBinding.transferRateAmount.setText(accountTransfer.getRateStringVal());
        // The exchange amount is displayed, but no tap listener is attached to it in the holder.
        holder.singleRowTransferBinding.transferExchangeAmount.setText(accountTransfer.getExchangeStringVal());
        holder.singleRowTransferBinding.transferNote.setText(accountTransfer.getNote());

        // The one locale symbol goes on all four labels, whatever values the transfer holds.
        holder.singleRowTransferBinding.transferTransferredCurrency.setText(curr);
        holder.singleRowTransferBinding.transferReceivedCurrency.setText(curr);
        holder.singleRowTransferBinding.transferRateCurrency.setText(curr);
        holder.singleRowTransferBinding.transferExchangeCurrency.setText(curr);
    }

    @Override
    public int getItemCount() {
        return accountTransferList.size();
    }

    @Override
    public void onViewRecycled(@NonNull TransferViewHolder holder) {
        // release runs for every recycled row, including rows that were never lifted, so it is
        // called on views already at rest as well.
        super.onViewRecycled(holder);
        // A row recycled while lifted by the long-press popup is put back at rest.
        if (rowLift != null) rowLift.release(holder.itemView);
    }

    /**
     * Nested static class, so it holds no adapter reference and can reach only static adapter
     * state.
     */
    public static class TransferViewHolder extends RecyclerView.ViewHolder {
        SingleRowTransferBinding singleRowTransferBinding;

        public TransferViewHolder(SingleRowTransferBinding singleRowTransferBinding) {
            super(singleRowTransferBinding.getRoot());
            this.singleRowTransferBinding = singleRowTransferBinding;

            // Listeners are set here once per holder, not in onBindViewHolder, and each one looks
            // up its row position only when the event fires.
            singleRowTransferBinding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // view is the row root. For example, a long press on the fourth row calls
                    // onTransferItemLongClickFn(root, 3).
                    setActionsTransfer.onTransferItemLongClickFn(view, getAbsoluteAdapterPosition());
                    // Consumed, so no click follows the long press.
                    return true;
                }
            });
            // Each value tap passes the value's own TextView, whose text is the old value.
            singleRowTransferBinding.transferTransferredAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setActionsTransfer.onTransferSentClickFn(view, getAbsoluteAdapterPosition());
                }
            });
            singleRowTransferBinding.transferReceivedAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setActionsTransfer.onTransferReceivedClickFn(view, getAbsoluteAdapterPosition());
                }
            });
            singleRowTransferBinding.transferRateAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setActionsTransfer.onTransferRateClickFn(view, getAbsoluteAdapterPosition());
                }
            });
            singleRowTransferBinding.transferNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setActionsTransfer.onTransferNoteClickFn(view, getAbsoluteAdapterPosition());
                }
            });
        }
    }

    /**
     * Each method receives the tapped view and the position from getAbsoluteAdapterPosition at tap
     * time. The sent, received, rate and note methods get that value's own TextView.
     */
    public interface SetActionsTransfer {
        void onTransferItemLongClickFn(View view, int position);
        void onTransferSentClickFn(View view, int position);
        void onTransferReceivedClickFn(View view, int position);
        void onTransferRateClickFn(View view, int position);
        void onTransferNoteClickFn(View view, int position);
    }
}
