/*
 * Shows a list of PaidServices as rows and passes the two button taps in each row to a listener
 * supplied by the caller. onCreateViewHolder inflates a row, and the holder then records the
 * button's layout text and wires both click listeners. onBindViewHolder fills the holder from the
 * list item at its position. Together, the expiry date and the days left decide a row's state: a
 * missing expiry date or negative days left marks the service not active, shows the remove button
 * and turns the days red. Clicks report only a view and a position, so the listener must index the
 * same list it passed in.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.PaidServices;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.SingleRowPaidServicesBinding;

import java.util.List;

public class AdapterPaidServices extends RecyclerView.Adapter<AdapterPaidServices.PaidServicesViewHolder> {
    /**
     * Static, so every holder of every adapter instance calls whichever listener the most recently
     * constructed adapter stored here.
     */
    private static SetActionsPaidServices setActionsPaidServices;

    public interface SetActionsPaidServices {
        void onExtendServiceBtnClickFn(View view, int position);
        void onRemoveFromServiceListBtnClickFn(View view, int position);
    }

    Context ctx;
    /**
     * Kept as the reference passed in; edits the caller makes appear only after it notifies the
     * adapter.
     */
    List<PaidServices> paidServicesList;

    public AdapterPaidServices(Context ctx, List<PaidServices> paidServicesList, SetActionsPaidServices setActions_PaidServices) {
        this.ctx = ctx;
        this.paidServicesList = paidServicesList;
        setActionsPaidServices = setActions_PaidServices;
    }

    @NonNull
    @Override
    public PaidServicesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SingleRowPaidServicesBinding binding = SingleRowPaidServicesBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );

        return new PaidServicesViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PaidServicesViewHolder holder, int position) {
        PaidServices service = paidServicesList.get(position);

        // Rows are recycled, so both branches set the button text; without the else branch, a row
        // that once showed pay now would keep that label for a service that has an expiry date.
        if (service.getExpiryDate() == null) {
            holder.singleRowPaidServicesBinding.serviceExpiryDateInfo.setText(R.string.new_service);
            holder.singleRowPaidServicesBinding.serviceExtendBtn.setText(R.string.pay_now);
        }
        else {
            holder.singleRowPaidServicesBinding.serviceExpiryDateInfo.setText(service.getExpiryDate());
            holder.singleRowPaidServicesBinding.serviceExtendBtn.setText(holder.defaultExtendBtnText);
        }

        // The remove button appears for a new service or an expired one; a leftDays of exactly 0
        // still counts as current and hides it.
        if (service.getExpiryDate() == null || service.getLeftDays() < 0) {
            holder.singleRowPaidServicesBinding.removeFromServiceList.setVisibility(View.VISIBLE);
        }
        else {
            holder.singleRowPaidServicesBinding.removeFromServiceList.setVisibility(View.GONE);
        }

        holder.singleRowPaidServicesBinding.serviceNameInfo.setText(service.getServiceName());
        // For example, leftDays of -3 shows "-3 " followed by the days string; a new service gets
        // leftDays 0 from the JSON factory, so it shows 0 and is coloured red below.
        String leftDaysTxt = service.getLeftDays() + " " + ctx.getString(R.string.days);
        holder.singleRowPaidServicesBinding.serviceLeftTimeInfo.setText(leftDaysTxt);
        // Starts as active and is switched to not active in the same two cases that show the
        // remove button.
        String statusTxt = ctx.getString(R.string.active);
        if (service.getExpiryDate() != null) {
            if (service.getLeftDays() < 0) {
                statusTxt = ctx.getString(R.string.not_active);
                holder.singleRowPaidServicesBinding.serviceLeftTimeInfo.setTextColor(ContextCompat.getColor(ctx, R.color.red));
            }
            else {
                holder.singleRowPaidServicesBinding.serviceLeftTimeInfo.setTextColor(ContextCompat.getColor(ctx, R.color.green));
            }
        }
        else {
            holder.singleRowPaidServicesBinding.serviceLeftTimeInfo.setTextColor(ContextCompat.getColor(ctx, R.color.red));
            statusTxt = ctx.getString(R.string.not_active);
        }
        holder.singleRowPaidServicesBinding.serviceStatusInfo.setText(statusTxt);
        // Built from the extension price, not the base price, followed by the item's currency
        // symbol.
        String servicePriceTxt = service.getServiceExtensionPriceStringVal() + " " + service.getCurrency();
        holder.singleRowPaidServicesBinding.serviceExtendPriceInfo.setText(servicePriceTxt);
    }

    @Override
    public int getItemCount() {
        return paidServicesList.size();
    }

    public static class PaidServicesViewHolder extends RecyclerView.ViewHolder {
        com.lantevio.ezinq.databinding.SingleRowPaidServicesBinding singleRowPaidServicesBinding;
        CharSequence defaultExtendBtnText;

        public PaidServicesViewHolder(com.lantevio.ezinq.databinding.SingleRowPaidServicesBinding binding) {
            super(binding.getRoot());
            singleRowPaidServicesBinding = binding;
            // Read once at creation, before any bind changes it, so onBindViewHolder can restore
            // the layout's label after the row was shown as pay now.
            defaultExtendBtnText = binding.serviceExtendBtn.getText();

            this.singleRowPaidServicesBinding.serviceExtendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAbsoluteAdapterPosition can return RecyclerView.NO_POSITION (-1) while an
                    // item is being removed or before layout, so the listener should check the
                    // position before indexing its list.
                    setActionsPaidServices.onExtendServiceBtnClickFn(view, getAbsoluteAdapterPosition());
                }
            });

            this.singleRowPaidServicesBinding.removeFromServiceList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setActionsPaidServices.onRemoveFromServiceListBtnClickFn(view, getAbsoluteAdapterPosition());
                }
            });

        }
    }
}
