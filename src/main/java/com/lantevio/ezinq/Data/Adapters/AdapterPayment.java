/*
 * Shows one row per AccountPayment in a RecyclerView, with the company, total bought, total paid
 * and balance, each next to the default locale's currency symbol. onCreateViewHolder inflates a
 * SingleRowPaymentBinding, and onBindViewHolder fills it from the list entry at that position. A
 * tap on a row goes to the SetActionsPayment callback with the row's adapter position. The list is
 * kept by reference, so the caller's changes show once the adapter is notified.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.AccountPayment;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.SingleRowPaymentBinding;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class AdapterPayment extends RecyclerView.Adapter <AdapterPayment.PaymentViewHolder>{
    private Context ctx;
    private List<AccountPayment> accountPaymentList;
    /**
     * Static so the static PaymentViewHolder can reach it. Each new AdapterPayment overwrites it,
     * so every existing holder then calls the newest adapter's callback.
     */
    private static AdapterPayment.SetActionsPayment setActionsPayment;
    /**
     * Read once when the adapter is built, so rows keep this symbol even if the locale changes
     * later.
     */
    String curr = Currency.getInstance(Locale.getDefault()).getSymbol();

    public AdapterPayment(Context ctx, List<AccountPayment> accountPaymentList, SetActionsPayment setActionsPayment) {
        this.ctx = ctx;
        this.accountPaymentList = accountPaymentList;
        AdapterPayment.setActionsPayment = setActionsPayment;
    }


    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SingleRowPaymentBinding singleRowPaymentBinding = SingleRowPaymentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        PaymentViewHolder paymentViewHolder = new PaymentViewHolder(singleRowPaymentBinding);

        return paymentViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterPayment.PaymentViewHolder holder, int position) {
        AccountPayment accountPayment = accountPaymentList.get(position);
        // Amounts arrive from AccountPayment as ready strings, and this adapter does no number
        // formatting.
        String totalPaid = accountPayment.getTotalPaidStringVal();
        String balance = accountPayment.getBalanceStringVal();
        String totalAmount = accountPayment.getTotalBoughtStringVal();
        String company = accountPayment.getCompany();

        holder.binding.paymentTotalAmount.setText(totalPaid);
        holder.binding.balanceTotalAmount.setText(balance);
        holder.binding.purchaseTotalAmount.setText(totalAmount);
        holder.binding.purchaseTotalCompany.setText(company);
        holder.binding.balanceTotalCurrency.setText(curr);
        holder.binding.paymentTotalCurrency.setText(curr);
        holder.binding.purchaseTotalCurrency.setText(curr);


        // Both branches set a colour, so a recycled row that showed a negative balance in red is
        // reset when it is bound to a non-negative one.
        if (accountPayment.isBalanceLessThanZero()){
            holder.binding.balanceTotalAmount.setTextColor(ContextCompat.getColor(ctx, R.color.red));
        }else {
            holder.binding.balanceTotalAmount.setTextColor(ContextCompat.getColor(ctx, R.color.page_foreground));
        }

        // Rows alternate by position: 0, 2 and 4 get account_row_dark, and 1, 3 and 5 get
        // account_row_light.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.account_row_dark));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.account_row_light));
        }
    }

    @Override
    public int getItemCount() {
        return accountPaymentList.size();
    }

    public static class PaymentViewHolder extends RecyclerView.ViewHolder{
        SingleRowPaymentBinding binding;
        public PaymentViewHolder(SingleRowPaymentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped, not when it is bound, so it
                    // follows rows that moved since binding. RecyclerView gives NO_POSITION (-1)
                    // for a holder no longer in the adapter.
                    setActionsPayment.onPaymentSummaryItemClickFn(binding.getRoot(), getAbsoluteAdapterPosition());
                }
            });
        }
    }

    public interface SetActionsPayment{
        void onPaymentSummaryItemClickFn(View view, int position);
    }
}
