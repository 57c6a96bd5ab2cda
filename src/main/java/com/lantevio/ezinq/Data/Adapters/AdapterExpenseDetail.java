/*
 * Lists the individual entries of an expense in a RecyclerView, binding added-by, amount, title,
 * date, note and the locale's currency symbol. Rows alternate between dark and light backgrounds
 * by position. The background is left unchanged while a row is scaled or raised by the
 * ContextMenuRowLift, and onViewRecycled returns each row to that helper before the view is
 * reused. A long press on a row, a tap on its note and a tap on its amount each go to their own
 * SetActionsExpenseDetail method.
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
import com.lantevio.ezinq.Data.Objects.ExpenseDetail;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.SingleRowExpenseDetailBinding;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class AdapterExpenseDetail extends RecyclerView.Adapter<AdapterExpenseDetail.AdapterExpenseDetailViewHolder> {
    private Context ctx;
    /**
     * May be null; onViewRecycled checks it before use.
     */
    private final ContextMenuRowLift rowLift;
    private List<ExpenseDetail> accountExpenseDetailList;
    /**
     * Static and overwritten by each constructor, so holders of every instance use the callback
     * from the most recently built adapter.
     */
    private static SetActionsExpenseDetail setActionsExpenseDetail;
    /**
     * Read once, at construction, from the default locale.
     */
    String curr = Currency.getInstance(Locale.getDefault()).getSymbol();

    public AdapterExpenseDetail(Context ctx, List<ExpenseDetail> accountExpenseDetailList, SetActionsExpenseDetail setActionsExpenseDetail, ContextMenuRowLift rowLift) {
        this.ctx = ctx;
        this.accountExpenseDetailList = accountExpenseDetailList;
        this.setActionsExpenseDetail = setActionsExpenseDetail;
        this.rowLift = rowLift;
    }

    @NonNull
    @Override
    public AdapterExpenseDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SingleRowExpenseDetailBinding singleRowExpenseDetailBinding = SingleRowExpenseDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AdapterExpenseDetailViewHolder(singleRowExpenseDetailBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterExpenseDetailViewHolder holder, int position) {
        ExpenseDetail expenseDetail = accountExpenseDetailList.get(position);
        String addedBy = expenseDetail.getAddedBy();
        String amount = expenseDetail.getAmountStringVal();
        String title = expenseDetail.getTitle();
        String note = expenseDetail.getNote();
        String date = expenseDetail.getDate();
        holder.singleRowExpenseDetailBinding.expenseDetailAddedBy.setText(addedBy);
        holder.singleRowExpenseDetailBinding.expenseDetailAmount.setText(amount);
        holder.singleRowExpenseDetailBinding.expenseDetailTitle.setText(title);
        holder.singleRowExpenseDetailBinding.expenseDetailDate.setText(date);
        holder.singleRowExpenseDetailBinding.expenseDetailCurrency.setText(curr);

        // Alternate row colours only while the row is not lifted by the context menu
        if(holder.itemView.getScaleX() == 1.0f && holder.itemView.getTranslationZ() == 0.0f){
            // Even positions get the dark colour and odd ones the light colour: position 0 is
            // dark, 1 is light, 2 is dark.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.account_row_dark));
            } else {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.account_row_light));
            }
        }

        // The note must be non-null here. An empty note clears the note view.
        if(!note.equals("")){
            holder.singleRowExpenseDetailBinding.expenseDetailNote.setText(note);
        } else {
            holder.singleRowExpenseDetailBinding.expenseDetailNote.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return accountExpenseDetailList.size();
    }

    @Override
    public void onViewRecycled(@NonNull AdapterExpenseDetailViewHolder holder) {
        super.onViewRecycled(holder);
        // Runs before the view is reused for another row. Bind skips its colouring while scaleX is
        // not 1 or translationZ is not 0, so a view still in that state would keep its old
        // background.
        if (rowLift != null) rowLift.release(holder.itemView);
    }

    public static class AdapterExpenseDetailViewHolder extends RecyclerView.ViewHolder {
        SingleRowExpenseDetailBinding singleRowExpenseDetailBinding;
        public AdapterExpenseDetailViewHolder(SingleRowExpenseDetailBinding singleRowExpenseDetailBinding) {
            super(singleRowExpenseDetailBinding.getRoot());
            this.singleRowExpenseDetailBinding = singleRowExpenseDetailBinding;
            singleRowExpenseDetailBinding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    setActionsExpenseDetail.onExpenseDetailItemLongClickFn(view, getAbsoluteAdapterPosition());
                    // Returning true consumes the long press.
                    return true;
                }
            });
            singleRowExpenseDetailBinding.expenseDetailNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the note view itself is passed, not the row root; the amount listener
                    // below does the same with the amount view.
                    setActionsExpenseDetail.onExpenseDetailNoteClickFn(view, getAbsoluteAdapterPosition());

                }
            });
            singleRowExpenseDetailBinding.expenseDetailAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setActionsExpenseDetail.onExpenseDetailAmountClickFn(view, getAbsoluteAdapterPosition());

                }
            });
        }
    }

    /**
     * Each method gets the view that was pressed and the adapter position, which can be
     * RecyclerView.NO_POSITION (-1) if the row has no position at that moment.
     */
    public interface SetActionsExpenseDetail {
        void onExpenseDetailItemLongClickFn(View view, int pos);
        void onExpenseDetailNoteClickFn(View view, int pos);
        void onExpenseDetailAmountClickFn(View view, int pos);
    }
}
