/*
 * Shows each packing-box error entry as a row with its file name and error count.
 * onCreateViewHolder inflates a row and PackBoxErrorViewHolder looks up its two text views once.
 * onBindViewHolder then copies the entry at that position into them, and getItemCount takes the
 * row count from the backing list.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.PackingBoxErrors;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterBoxError extends RecyclerView.Adapter<AdapterBoxError.PackBoxErrorViewHolder> {

    Context ctx;
    List<PackingBoxErrors> packingBoxErrorsList;

    public AdapterBoxError(Context ctx, List<PackingBoxErrors> packingBoxErrorsList) {
        this.ctx = ctx;
        this.packingBoxErrorsList = packingBoxErrorsList;
    }

    @NonNull
    @Override
    public PackBoxErrorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_packboxerror_design, parent, false);
        return new AdapterBoxError.PackBoxErrorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PackBoxErrorViewHolder holder, int position) {
        PackingBoxErrors errors = packingBoxErrorsList.get(position);

        holder.errorFileName.setText(errors.getFileName());
        // Converted to a String because TextView.setText(int) would treat the count as a string
        // resource id; a count of 3 would be looked up as resource 3 instead of showing "3".
        holder.errorQty.setText(String.valueOf(errors.getNumOfError()));

    }

    @Override
    public int getItemCount() {
        return packingBoxErrorsList.size();
    }


    /**
     * Inner, non-static class, so each holder keeps a reference to its enclosing adapter.
     */
    class PackBoxErrorViewHolder extends RecyclerView.ViewHolder{

        TextView errorFileName, errorQty;

        public PackBoxErrorViewHolder(@NonNull View itemView) {
            super(itemView);
            errorFileName = itemView.findViewById(R.id.error_filename);
            errorQty = itemView.findViewById(R.id.error_qty);
        }
    }
}
