/*
 * Shows Category entries in a RecyclerView, each row an image and a name from
 * category_product_detail_dialog_design. A tap on a row sends the row view and its adapter
 * position to the HandleOnClick given to the constructor.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.Category;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterProductDetailCategory extends RecyclerView.Adapter<AdapterProductDetailCategory.CategoryViewHolder> {

    Context ctx;
    List<Category> categoryList;

    /**
     * Kept per instance. The non-static CategoryViewHolder reads it through the enclosing adapter.
     */
    private HandleOnClick handleOnClick;

    public AdapterProductDetailCategory(Context ctx, List<Category> categoryList, HandleOnClick handleOnClick) {
        this.ctx = ctx;
        this.categoryList = categoryList;
        this.handleOnClick = handleOnClick;
    }

    @NonNull
    @Override
    public AdapterProductDetailCategory.CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_product_detail_dialog_design, parent, false);

        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterProductDetailCategory.CategoryViewHolder holder, int position) {
        Category category = categoryList.get(position);


        // A category without a stored image gets the add_image drawable through Glide. Otherwise
        // its image link goes to ImageLoadHelper. Both branches load into the ImageView, so a
        // recycled row never keeps the old picture.
        if (category.isImgFound() == false) {
            Glide.with(ctx).load(R.drawable.add_image)
                    .into(holder.categoryImageView);
        } else {
            ImageLoadHelper.loadProductImage(ctx, category.getCatImgLink(), holder.categoryImageView);
        }

        holder.categoryTextView.setText(category.getCatName());
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView categoryTextView;
        ImageView categoryImageView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            categoryImageView = itemView.findViewById(R.id.category_product_detail_design_iv);
            categoryTextView = itemView.findViewById(R.id.category_product_detail_design_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, and the view passed is the row itself.
                    handleOnClick.handleOnClickCategory(v, getAbsoluteAdapterPosition());
                }
            });
        }
    }

    public interface HandleOnClick {
        void handleOnClickCategory(View view, int position);
    }
}
