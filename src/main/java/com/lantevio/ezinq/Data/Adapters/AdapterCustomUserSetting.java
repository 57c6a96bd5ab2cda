/*
 * Shows custom users in rows built with view binding and filters them by a text query. The
 * constructor copies the incoming list into filterDataList as the full set. The Filter always
 * searches that copy, then clears customUserList (the list passed in), refills it with the matches
 * and refreshes the whole view. Long presses on a row go to SetActionsCustomUser with the row view
 * and its current position.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.SingleRowCustomUserSettingsBinding;

import java.util.ArrayList;
import java.util.List;

public class AdapterCustomUserSetting extends RecyclerView.Adapter<AdapterCustomUserSetting.CustomUserViewHolder> implements Filterable {
    Context ctx;
    List<CustomUser> customUserList;
    /**
     * Static because the static view holder class reads it; each construction replaces it for all
     * instances.
     */
    private static SetActionsCustomUser setActionsCustomUser;

    /**
     * Filtering only ever selects from this copy, never from customUserList.
     */
    public List<CustomUser> filterDataList;

    private Filter filterCustomUsers = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence key) {
            List<CustomUser> filtered = new ArrayList<>();

            FilterResults results = new FilterResults();

            // A null or empty query brings back the full snapshot.
            if (key == null || key.length() == 0) {
                filtered.addAll(filterDataList);
            } else {
                // The query is lowercased and then trimmed, so "  Acme " is matched as "acme".
                // Matching itself is left to CustomUser.matchesQuery.
                String filterPattern = key.toString().toLowerCase().trim();

                for (CustomUser item : filterDataList) {
                    if (CustomUser.matchesQuery(item, filterPattern)) {
                        filtered.add(item);
                    }
                }
            }

            results.values = filtered;
            results.count = filtered.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread. It empties the list object the caller passed in and refills
            // it, so that list now holds only the matches.
            customUserList.clear();
            customUserList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };


    @Override
    public Filter getFilter() {
        return filterCustomUsers;
    }


    public interface SetActionsCustomUser{
        void onCustomUserLongClickFn(View itemView, int adapterPosition);
    }

    public AdapterCustomUserSetting(Context ctx, List<CustomUser> customUserList, SetActionsCustomUser setActionsCustomUser) {
        this.ctx = ctx;
        this.customUserList = customUserList;
        this.setActionsCustomUser = setActionsCustomUser;
        this.filterDataList = new ArrayList<>(customUserList);
    }

    @NonNull
    @Override
    public CustomUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SingleRowCustomUserSettingsBinding binding = SingleRowCustomUserSettingsBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new CustomUserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomUserViewHolder holder, int position) {
        CustomUser customUser = customUserList.get(position);
        holder.itemView.setVisibility(View.VISIBLE);
        holder.singleRowCustomUserSettingsBinding.customuserCodeInfo.setText(customUser.getcUserCode());
        holder.singleRowCustomUserSettingsBinding.customuserCompanyInfo.setText(customUser.getCompanyName());
        holder.singleRowCustomUserSettingsBinding.customuserFullnameInfo.setText(customUser.getName());
        holder.singleRowCustomUserSettingsBinding.customuserAddressInfo.setText(customUser.getLocation());
        holder.singleRowCustomUserSettingsBinding.customuserPhoneInfo.setText(customUser.getTel());
        holder.singleRowCustomUserSettingsBinding.customuserOtherinfoInfo.setText(customUser.getOther());

        // Only the customer and supplier type constants set a label here.
        if (customUser.getUserType() == CustomUser.USER_TYPE_CUSTOMER) {
            holder.singleRowCustomUserSettingsBinding.customuserUsertypeInfo.setText(ctx.getString(R.string.customer));

        } else if (customUser.getUserType() == CustomUser.USER_TYPE_SUPPLIER) {
            holder.singleRowCustomUserSettingsBinding.customuserUsertypeInfo.setText(ctx.getString(R.string.supplier));


        }


    }

    @Override
    public int getItemCount() {
        return customUserList.size();
    }

    public static class CustomUserViewHolder extends RecyclerView.ViewHolder {
        SingleRowCustomUserSettingsBinding singleRowCustomUserSettingsBinding;

        public CustomUserViewHolder(SingleRowCustomUserSettingsBinding singleRowCustomUserSettingsBinding) {

            super(singleRowCustomUserSettingsBinding.getRoot());
            this.singleRowCustomUserSettingsBinding = singleRowCustomUserSettingsBinding;

            // Returning true consumes the long press, so no ordinary click is delivered after it.
            this.singleRowCustomUserSettingsBinding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    setActionsCustomUser.onCustomUserLongClickFn(view, getAbsoluteAdapterPosition());
                    return true;
                }
            });
        }
    }
}
