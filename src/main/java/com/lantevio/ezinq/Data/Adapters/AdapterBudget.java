/*
 * Displays per-file budget totals as rows of text columns with alternating backgrounds and a
 * selection checkbox. AccountBudget supplies the values already formatted as strings, so binding
 * only copies them into the holder's text views. The checked state comes from each item's
 * isSelected(). A tap on the checkbox is forwarded through OnBudgetCheckBoxClick with the row
 * view, the checkbox and the adapter position, and any change to the item's selection is left to
 * the listener.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.AccountBudget;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterBudget extends RecyclerView.Adapter<AdapterBudget.BudgetViewHolder> {

    Context ctx;
    List<AccountBudget> accountBudgetList;
    /**
     * Static, so all AdapterBudget instances share it: each constructor call replaces it, and
     * every existing holder's click handler then reports to the most recently passed listener.
     */
    private static OnBudgetCheckBoxClick onBudgetCheckBoxClick;

    public AdapterBudget(Context ctx, List<AccountBudget> accountBudgetList, OnBudgetCheckBoxClick onBudgetCheckBoxClick) {
        this.ctx = ctx;
        this.accountBudgetList = accountBudgetList;
        AdapterBudget.onBudgetCheckBoxClick = onBudgetCheckBoxClick;
    }

    public interface OnBudgetCheckBoxClick{
        void onBudgetCheckBoxClickFn(View v, CheckBox checkbox, int position);
    }

    @NonNull
    @Override
    public BudgetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_budget, parent, false);
        return new AdapterBudget.BudgetViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BudgetViewHolder holder, int position) {
        AccountBudget accBudget = accountBudgetList.get(position);

        holder.fileNameTv.setText(accBudget.getFileName());
        holder.cbmTv.setText(accBudget.getCbmTotalStringVal());
        holder.estimatedCbmTv.setText(accBudget.getEstCbmTotalStringVal());
        holder.ctnQtyTv.setText(accBudget.getCtnTotalStringVal());
        holder.qtyTv.setText(accBudget.getQtyTotalStringVal());
        holder.buyingTv.setText(accBudget.getBuyingTotalStringVal());
        holder.sellingTv.setText(accBudget.getSellingTotalStringVal());
        holder.netTv.setText(accBudget.getNetTotalStringVal());
        holder.grossTv.setText(accBudget.getGrossTotalStringVal());
        holder.paymentTv.setText(accBudget.getPaidStringVal());
        holder.balanceTv.setText(accBudget.getBalanceStringVal());

        // Even positions get the dark colour and odd positions the light one, so rows 0, 1 and 2
        // read dark, light, dark; both branches set a colour so a recycled view never keeps its
        // previous shade.
        if(position % 2 == 0){
            holder.itemView.setBackgroundColor(ContextCompat.getColor(ctx,R.color.account_row_dark));
        }
        else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(ctx,R.color.account_row_light));
        }

        // Any checked-change listener is removed before state is restored, so setChecked below
        // cannot fire a callback for a recycled row. Taps are handled by the click listener set in
        // the holder, which setChecked does not trigger.
        holder.budgetCheckbox.setOnCheckedChangeListener(null);
        holder.budgetCheckbox.setSelected(accBudget.isSelected());
        holder.budgetCheckbox.setChecked(accBudget.isSelected());

    }

    @Override
    public int getItemCount() {
        return accountBudgetList.size();
    }

    class BudgetViewHolder extends RecyclerView.ViewHolder {

        CheckBox budgetCheckbox;
        TextView fileNameTv, cbmTv, estimatedCbmTv, ctnQtyTv, qtyTv, buyingTv, sellingTv, netTv, grossTv, paymentTv, balanceTv;

        public BudgetViewHolder(@NonNull View itemView) {
            super(itemView);
            budgetCheckbox = itemView.findViewById(R.id.budget_checkbox);
            fileNameTv = itemView.findViewById(R.id.budget_filename_tv);
            cbmTv = itemView.findViewById(R.id.budget_cbm_tv);
            estimatedCbmTv = itemView.findViewById(R.id.budget_estimated_cbm_tv);
            ctnQtyTv = itemView.findViewById(R.id.budget_ctnqty_tv);
            qtyTv = itemView.findViewById(R.id.budget_qty_tv);
            buyingTv = itemView.findViewById(R.id.budget_buying_tv);
            sellingTv = itemView.findViewById(R.id.budget_selling_tv);
            netTv = itemView.findViewById(R.id.budget_net_tv);
            grossTv = itemView.findViewById(R.id.budget_gross_tv);
            paymentTv = itemView.findViewById(R.id.budget_payment_tv);
            balanceTv = itemView.findViewById(R.id.budget_balance_tv);

            // Registered once per holder rather than on every bind, and the position is read at
            // click time so it matches the item currently bound. getAbsoluteAdapterPosition can
            // return RecyclerView.NO_POSITION while the item is being removed, and that value is
            // passed on unchanged.
            budgetCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBudgetCheckBoxClick.onBudgetCheckBoxClickFn(itemView, budgetCheckbox, getAbsoluteAdapterPosition());
                }
            });

        }

    }
}
