/*
 * Lists categories for the settings screen, filters them by name and opens an actions callback
 * from each row. Two lists are kept: categoryList is what the rows show and is rewritten in place
 * by the filter, while filterDataList is a copy taken at construction that every filter pass
 * searches. Taps and long presses on a row or its actions button go through openActions, which
 * hands over the row view, the position in the shown list and whether it was a long press. When a
 * row is recycled, rowLift, if present, is asked to release its view.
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

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.Category;
import com.lantevio.ezinq.Data.Objects.ContextMenuRowLift;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.PinyinMatch;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.SingleRowCategorySettingBinding;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class AdapterCategorySetting extends RecyclerView.Adapter<AdapterCategorySetting.CategorySettingViewHolder> implements Filterable {

    private final Context ctx;

    private final List<Category> categoryList;

    /**
     * Public so callers can refresh the filter source; later changes to categoryList are not seen
     * by the filter unless this list is updated too.
     */
    public List<Category> filterDataList;

    private final SetActionsCategorySetting setActionsCategorySetting;
    private final ContextMenuRowLift rowLift;

    public AdapterCategorySetting(Context ctx, List<Category> categoryList, SetActionsCategorySetting setActionsCategorySetting,
            ContextMenuRowLift rowLift) {
        this.ctx = ctx;
        this.categoryList = categoryList;
        filterDataList = new ArrayList<>(categoryList);
        this.setActionsCategorySetting = setActionsCategorySetting;
        this.rowLift = rowLift;
    }


    @Override
    public Filter getFilter() {
        return filterCategories;
    }


    @NonNull
    @NotNull
    @Override
    public CategorySettingViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new CategorySettingViewHolder(
                SingleRowCategorySettingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CategorySettingViewHolder holder, int position) {
        final Category category = categoryList.get(position);

        // Without an image the add_image drawable is shown; otherwise the link is loaded through
        // ImageLoadHelper.
        if (!category.isImgFound()) {
            Glide.with(ctx).load(R.drawable.add_image).into(holder.binding.categoryImage);
        } else {
            ImageLoadHelper.loadProductImage(ctx, category.getCatImgLink(), holder.binding.categoryImage);
        }
        holder.binding.categoryTv.setText(category.getCatName());

        holder.binding.categoryNumofbelongTv.setText(String.valueOf(category.getNumOfBelong()));

        holder.binding.categoryLevelTv.setText(category.getAncestors());

        final int iconColor = R.color.negative_color;
        holder.binding.categoryActions.setImageDrawable(
                FormatValue.getColoredDrawable(ctx, R.drawable.ic_ellipsis_vertical_white_light_18, iconColor));
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public void onViewRecycled(@NonNull @NotNull CategorySettingViewHolder holder) {
        super.onViewRecycled(holder);
        if (rowLift != null) {
            rowLift.release(holder.itemView);
        }
    }

    public interface SetActionsCategorySetting {
        /**
         * adapterPosition indexes the list currently shown, which may be filtered; anchored is
         * true for long presses and false for taps.
         */
        void onCategoryActions(View view, int adapterPosition, boolean anchored);
    }

    public class CategorySettingViewHolder extends RecyclerView.ViewHolder {
        final SingleRowCategorySettingBinding binding;

        public CategorySettingViewHolder(@NonNull @NotNull SingleRowCategorySettingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Tap and long-press, on the row or on the actions button, open the
            // actions anchored on the row.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openActions(view, false);
                }
            });

            // The button passes itemView rather than itself, so the actions anchor on the whole
            // row either way.
            binding.categoryActions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openActions(itemView, false);
                }
            });

            binding.categoryActions.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    openActions(itemView, true);
                    return true;
                }
            });

            // Returning true consumes the long press, so the click listener does not also run.
            binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    openActions(view, true);
                    return true;
                }
            });
        }

        private void openActions(View anchor, boolean anchored) {
            // NO_POSITION means the row is being removed or not yet laid out; such taps, and taps
            // with no callback set, are dropped.
            int position = getAbsoluteAdapterPosition();
            if (position != RecyclerView.NO_POSITION && setActionsCategorySetting != null) {
                setActionsCategorySetting.onCategoryActions(anchor, position, anchored);
            }
        }
    }

    private final Filter filterCategories = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            List<Category> filteredList = new ArrayList<>();
            FilterResults result = new FilterResults();
            if (charSequence == null || charSequence.length() == 0) {

                filteredList.addAll(filterDataList);
            } else {
                // The query is lowercased and trimmed, then each name is tested with
                // PinyinMatch.textMatches in source order, so matches keep their original order.
                String filterPattern = charSequence.toString().toLowerCase().trim();

                for (Category cat : filterDataList) {
                    if (PinyinMatch.textMatches(cat.getCatName(), filterPattern)) {

                        filteredList.add(cat);
                    }
                }
            }
            result.values = filteredList;
            result.count = filteredList.size();
            return result;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the main thread and replaces the contents of the list given to the
            // constructor, so its owner sees the filtered list too; notifyDataSetChanged then
            // rebinds every row.
            categoryList.clear();
            categoryList.addAll((List) filterResults.values);

            notifyDataSetChanged();
        }
    };
}
