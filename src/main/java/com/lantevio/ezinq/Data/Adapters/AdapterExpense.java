/*
 * Lists account expenses in a RecyclerView, binding each row's title, amount text and currency
 * symbol through a view binding. Tapping a row calls the SetActionsExpense callback with the row's
 * root view and current adapter position.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.AccountExpense;
import com.lantevio.ezinq.databinding.SingleRowExpenseBinding;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class AdapterExpense extends RecyclerView.Adapter<AdapterExpense.ExpenseViewHolder> {
    private Context ctx;
    private List<AccountExpense> accountExpenseList;
    /**
     * Static, so it is shared by every AdapterExpense. Each constructor overwrites it, and all
     * holders of any instance call the callback from the most recently built adapter. That is also
     * what lets the static holder class reach it.
     */
    private static SetActionsExpense setActionsExpense;
    /**
     * Worked out once per adapter from the default locale at construction, and shown unchanged on
     * every row.
     */
    String curr = Currency.getInstance(Locale.getDefault()).getSymbol();

    public AdapterExpense(Context ctx, List<AccountExpense> accountExpenseList, SetActionsExpense setActionsExpense) {
        this.ctx = ctx;
        this.accountExpenseList = accountExpenseList;
        this.setActionsExpense = setActionsExpense;
    }

    @NonNull
    @Override
    public ExpenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SingleRowExpenseBinding binding = SingleRowExpenseBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ExpenseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpenseViewHolder holder, int position) {
        AccountExpense accountExpense = accountExpenseList.get(position);
        holder.binding.expenseTitle.setText(accountExpense.getTitle());
        holder.binding.expenseAmount.setText(accountExpense.getAmountStringVal());
        holder.binding.expenseCurrency.setText(curr);
    }

    @Override
    public int getItemCount() {
        return accountExpenseList.size();
    }

    public static class ExpenseViewHolder extends RecyclerView.ViewHolder {
        SingleRowExpenseBinding binding;
        public ExpenseViewHolder(SingleRowExpenseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time and is RecyclerView.NO_POSITION (-1) when
                    // the holder has no current position.
                    setActionsExpense.onExpenseSummaryItemClickFn(binding.getRoot(), getAbsoluteAdapterPosition());
                }
            });
        }
    }

    public interface SetActionsExpense {
        void onExpenseSummaryItemClickFn(View view, int pos);
    }
}
