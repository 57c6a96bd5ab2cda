/*
 * Adapts a list of AssignedCats into RecyclerView rows for a dialog. A null entry becomes a loader
 * row, and any other entry becomes a row showing the category name with an unchecked checkbox.
 * getItemViewType picks the row kind from the entry, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills only category rows. Row clicks go to a static callback that
 * the constructor sets, so the adapter built most recently answers clicks for the rows of every
 * instance.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.AssignedCats;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterAssignedCategoryDialog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


     /**
      * Static, and read inside the click handler at click time rather than when a holder is built,
      * so creating another adapter changes which callback existing rows call.
      */
     public static HandleOnClickAssignedCat handleOnClickAssignedCat;
    Activity activity;
    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_ASSIGNED_CATEGORY = 1;
    /**
     * Null entries stand for loader rows. The list is kept by reference, so changes made by the
     * caller show after the caller notifies the adapter.
     */
    public final List<AssignedCats> assignedCatsList;

    public AdapterAssignedCategoryDialog(Activity activity, List<AssignedCats> assignedCatsList, HandleOnClickAssignedCat handleOnClickAssignedCat) {
        this.activity = activity;
        this.assignedCatsList = assignedCatsList;
        this.handleOnClickAssignedCat = handleOnClickAssignedCat;

    }

    public interface HandleOnClickAssignedCat {
        void handlingclickOnAssignedCat(View view, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ASSIGNED_CATEGORY) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.product_detail_dialog_remove_assigned_common_inner_content, parent, false
            );
            // Any view type other than VIEW_TYPE_ASSIGNED_CATEGORY falls into the else branch and
            // gets a loader row.
            return new AssignedCategoryRemoveViewHolder(itemView);
        } else {
            View loaderRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(loaderRow);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AssignedCategoryRemoveViewHolder) {
            populateAssignedCats((AssignedCategoryRemoveViewHolder) holder, position);
        }

    }

    @Override
    public int getItemCount() {
        return assignedCatsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: the list [catA, null] gives type 1 at position 0 and type 0 at position 1, so
        // the second row shows the loader.
        return assignedCatsList.get(position) == null ? VIEW_TYPE_LOADER : VIEW_TYPE_ASSIGNED_CATEGORY;
    }

    void populateAssignedCats(final AssignedCategoryRemoveViewHolder holder, int position) {
        AssignedCats assignedCats = assignedCatsList.get(position);
        holder.assignedDialogtv.setText(assignedCats.getCategoryName());
        // The box is reset to unchecked on every bind, so a recycled row never carries a check
        // from an earlier item. This adapter keeps no record of checked rows.
        holder.assignedDialogCheckbox.setOnCheckedChangeListener(null);
        holder.assignedDialogCheckbox.setChecked(false);
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }


    public static class AssignedCategoryRemoveViewHolder extends RecyclerView.ViewHolder {
        TextView assignedDialogtv;
        CheckBox assignedDialogCheckbox;

        public AssignedCategoryRemoveViewHolder(@NonNull View itemView) {
            super(itemView);
            assignedDialogCheckbox = itemView.findViewById(R.id.assigned_dialog_checkbox);
            assignedDialogtv = itemView.findViewById(R.id.assigned_dialog_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read when the click happens, so it reflects later inserts
                    // and removals. It can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed, and that value is passed on as is.
                    int position = AssignedCategoryRemoveViewHolder.this.getAbsoluteAdapterPosition();
                    handleOnClickAssignedCat.handlingclickOnAssignedCat(itemView, position);

                }
            });
        }
    }


}
