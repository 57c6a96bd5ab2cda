/*
 * Backs a checkbox list of categories in a dialog, where null entries stand for loading rows.
 * getItemViewType maps each entry to a type, onCreateViewHolder inflates the matching layout, and
 * only category rows are bound, with their name and an unchecked box. Taps go through a static
 * HandleOnClickCat that each constructor overwrites, so holders of every instance call the
 * listener given to the most recently built adapter.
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

import com.lantevio.ezinq.Data.Objects.Category;
import com.lantevio.ezinq.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AdapterCategoryDialog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_CATEGORY = 1;
    /**
     * Public and read directly for size, type and binding, so changes made through it show once
     * the adapter is notified.
     */
    public final List<Category> categoryList;
    Activity activity;
    public static HandleOnClickCat handleOnClickCat;

    public AdapterCategoryDialog(Activity activity, List<Category> categoryList, HandleOnClickCat handleOnClickCat) {
        this.activity = activity;
        this.categoryList = categoryList;
        AdapterCategoryDialog.handleOnClickCat = handleOnClickCat;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CATEGORY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_detail_dialog_remove_assigned_common_inner_content, parent, false);
            return new CategoryRemoveViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new AdapterAssignedCategoryDialog.LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CategoryRemoveViewHolder) {
            populateCats((CategoryRemoveViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element is a loading row; any other element is a category row.
        return categoryList.get(position) == null ? VIEW_TYPE_LOADER : VIEW_TYPE_CATEGORY;
    }

    void populateCats(CategoryRemoveViewHolder holder, int position) {
        final Category category = categoryList.get(position);

        holder.assignedDialogtv.setText(category.getCatName());
        // The old listener is removed before the box is reset, so resetting a recycled row fires
        // no listener still attached to the box.
        holder.assignedDialogCheckbox.setOnCheckedChangeListener(null);
        holder.assignedDialogCheckbox.setChecked(false);

    }


    public interface HandleOnClickCat {
        void handlingclickOnCat(View itemView, int Position);
    }

    public static class CategoryRemoveViewHolder extends RecyclerView.ViewHolder {
        CheckBox assignedDialogCheckbox;
        TextView assignedDialogtv;

        public CategoryRemoveViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            assignedDialogCheckbox = itemView.findViewById(R.id.assigned_dialog_checkbox);
            assignedDialogtv = itemView.findViewById(R.id.assigned_dialog_tv);



            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the whole row view and its current adapter position; the handler is
                    // read from the static field at tap time, not when the holder was built.
                    handleOnClickCat.handlingclickOnCat(itemView, getAbsoluteAdapterPosition());
                }
            });
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
        }
    }


}
