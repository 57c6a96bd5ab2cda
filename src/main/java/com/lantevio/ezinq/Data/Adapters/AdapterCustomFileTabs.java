/*
 * Lists file tabs as single text rows, shading a row darker when its CustomFileTabs is marked
 * selected and white otherwise. Row clicks go to the HandleOnClick callback with the row view and
 * its current position. The adapter never changes a tab's selected flag itself, so the callback
 * must update the list and notify the adapter for the highlight to move.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.CustomFileTabs;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterCustomFileTabs extends RecyclerView.Adapter<AdapterCustomFileTabs.CustomFileTabsViewHolder> {

    Context ctx;

    List<CustomFileTabs> customFileTabsList;

    private HandleOnClick handleOnClick;

    public AdapterCustomFileTabs(Context ctx,
                                   List<CustomFileTabs> customFileTabsList,
                                 HandleOnClick handleOnClick
                                   ) {
        this.ctx = ctx;
        this.customFileTabsList = customFileTabsList;
        this.handleOnClick = handleOnClick;
    }

    @NonNull
    @Override
    public CustomFileTabsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_single_textview_dialog_design_with_dividerline, parent, false);
        return new CustomFileTabsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomFileTabsViewHolder holder, int position) {
            CustomFileTabs customFileTabs = customFileTabsList.get(position);
            holder.customFileTabTextView.setText(customFileTabs.getFileName());

            // Both branches set a color, so a recycled row never keeps an earlier tab's highlight.
            if (customFileTabs.isSelected()) {
                holder.itemView.setBackgroundColor(ctx.getResources().getColor(R.color.content_background_color_darker)); // Highlight color
            } else {
                holder.itemView.setBackgroundColor(ctx.getResources().getColor(R.color.white)); // Default color
            }
    }

    @Override
    public int getItemCount() {
        return customFileTabsList.size();
    }

    class CustomFileTabsViewHolder extends RecyclerView.ViewHolder {

        TextView customFileTabTextView;

        public CustomFileTabsViewHolder(@NonNull View itemView) {
            super(itemView);

            customFileTabTextView = itemView.findViewById(R.id.single_recyclerview_content_design_with_line_tv);
            // Registered once per holder rather than on each bind. The position is read at click
            // time, so it follows moves and can be RecyclerView.NO_POSITION while the item is
            // being removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleOnClick.handleOnClickFileTab(itemView,getAbsoluteAdapterPosition());
                }
            });
        }
    }

    public interface HandleOnClick{
        void handleOnClickFileTab(View itemView, int adapterPosition);
    }

}
