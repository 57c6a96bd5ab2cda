/*
 * Binds a list of products to item rows that show a sequential product label, model, name and
 * thumbnail. RecyclerView calls onCreateViewHolder to inflate a row and cache its views in
 * ProductViewHolder, then calls onBindViewHolder for each position to fill them from the list,
 * whose size getItemCount reports.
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
import com.lantevio.ezinq.Data.Objects.ContainerProductsWaitingToLoad;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterBoxDetailProducts extends RecyclerView.Adapter<AdapterBoxDetailProducts.ProductViewHolder> {

    private Context ctx;
    /**
     * Held by reference, not copied, so changes made to the caller's list reach the screen only
     * after the caller notifies the adapter.
     */
    private List<ContainerProductsWaitingToLoad> products;

    public AdapterBoxDetailProducts(Context ctx, List<ContainerProductsWaitingToLoad> products) {
        this.ctx = ctx;
        this.products = products;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_detail_product, parent, false);
        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        ContainerProductsWaitingToLoad prd = products.get(position);

        // The label is the product string plus the one-based position, so position 0 reads as
        // "<product> 1" and position 4 as "<product> 5"; the number follows list order, not any id
        // on the product.
        holder.productNumberTv.setText(ctx.getString(R.string.product) + " " + (position + 1));
        holder.modelTv.setText(prd.getModel());
        holder.nameTv.setText(prd.getName());

        // The divider is hidden on the first row and shown on every other row, so lines appear
        // only between items; both cases are set because holders are recycled across positions.
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        String thumbURL = prd.getThumbPath();
        // Expects a non-null path. An empty one loads the placeholder directly, and a non-empty
        // one that fails to load falls back to the same placeholder through error().
        if(thumbURL.isEmpty()){
            Glide.with(ctx).load(R.drawable.no_image).into(holder.productImg);
        }else{
            Glide.with(ctx).load(thumbURL).centerCrop().error(R.drawable.no_image).into(holder.productImg);
        }

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder{

        ImageView productImg;
        TextView productNumberTv, modelTv, nameTv;
        View divider;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            productImg = itemView.findViewById(R.id.detail_product_img);
            productNumberTv = itemView.findViewById(R.id.detail_product_number_tv);
            modelTv = itemView.findViewById(R.id.detail_product_model_tv);
            nameTv = itemView.findViewById(R.id.detail_product_name_tv);
            divider = itemView.findViewById(R.id.detail_product_divider);
        }
    }
}
