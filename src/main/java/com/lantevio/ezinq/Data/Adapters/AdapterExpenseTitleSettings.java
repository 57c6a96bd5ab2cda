/*
 * Shows a list of expense titles as one text row each and reports long presses back to the screen
 * that built the adapter. The constructor takes the list, a SetActionsExpenseTitle callback and an
 * optional ContextMenuRowLift. Each inflated holder installs a long-click listener that calls the
 * callback with the row's adapter position. Recycled rows are handed to rowLift.release. The list
 * is read directly rather than copied, so the caller must notify the adapter after changing it.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.ContextMenuRowLift;
import com.lantevio.ezinq.Data.Objects.ExpenseTitle;
import com.lantevio.ezinq.databinding.SingleRowExpenseTitleSettingsBinding;

import java.util.List;

public class AdapterExpenseTitleSettings extends RecyclerView.Adapter<AdapterExpenseTitleSettings.ExpenseTitleViewHolder> {
    Context ctx;
    List<ExpenseTitle> expenseTitleList;
    /**
     * Static so the static ExpenseTitleViewHolder can reach it without an adapter reference. Each
     * construction overwrites it, so every holder, in any instance, calls the listener of the most
     * recently built adapter.
     */
    private static SetActionsExpenseTitle setActionsExpenseTitle;
    private final ContextMenuRowLift rowLift;

    @NonNull
    @Override
    public ExpenseTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SingleRowExpenseTitleSettingsBinding singleRowExpenseTitleSettingsBinding = SingleRowExpenseTitleSettingsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ExpenseTitleViewHolder(singleRowExpenseTitleSettingsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpenseTitleViewHolder holder, int position) {
        // The position comes straight from RecyclerView and indexes the shared list, so the list
        // size must match what the adapter was last told.
        ExpenseTitle expenseTitle = expenseTitleList.get(position);
        holder.singleRowExpenseTitleSettingsBinding.expenseTitleTv.setText(expenseTitle.getExpenseTitleName());
    }

    @Override
    public int getItemCount() {
        return expenseTitleList.size();
    }

    @Override
    public void onViewRecycled(@NonNull ExpenseTitleViewHolder holder) {
        super.onViewRecycled(holder);
        // rowLift may be null, in which case recycling does nothing extra. Otherwise the row view
        // is released before it is rebound to another position.
        if (rowLift != null) {
            rowLift.release(holder.itemView);
        }
    }

    public static class ExpenseTitleViewHolder extends RecyclerView.ViewHolder {
        SingleRowExpenseTitleSettingsBinding singleRowExpenseTitleSettingsBinding;

        public ExpenseTitleViewHolder(SingleRowExpenseTitleSettingsBinding singleRowExpenseTitleSettingsBinding) {
            super(singleRowExpenseTitleSettingsBinding.getRoot());
            this.singleRowExpenseTitleSettingsBinding = singleRowExpenseTitleSettingsBinding;

            singleRowExpenseTitleSettingsBinding.getRoot().setOnLongClickListener(new View.OnLongClickListener(){

                @Override
                public boolean onLongClick(View v) {
                    // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) when the
                    // holder is no longer bound, and that value is passed on unchanged to the
                    // callback.
                    setActionsExpenseTitle.onExpenseTitleLongClickFn(v, getAbsoluteAdapterPosition());

                    // Returning true consumes the long press, so no ordinary click is delivered
                    // after it.
                    return true;
                }
            });
        }
    }

    public AdapterExpenseTitleSettings(Context ctx, List<ExpenseTitle>  expenseTitleList, SetActionsExpenseTitle setActionsExpenseTitle, ContextMenuRowLift rowLift) {
        this.ctx = ctx;
        this.expenseTitleList = expenseTitleList;
        AdapterExpenseTitleSettings.setActionsExpenseTitle = setActionsExpenseTitle;
        this.rowLift = rowLift;
    }

    public interface SetActionsExpenseTitle{
        void onExpenseTitleLongClickFn(View view, int clickedItemPos);
    }
}
