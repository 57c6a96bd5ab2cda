/*
 * Shows a list of products in which each null entry renders as a loading row and every other entry
 * as a product row with thumbnail, name, model and a selection checkbox. The checkbox is visible
 * only while the fragment's isContextualModeEnabled flag is set, and its checked state follows
 * each Product's selected flag. Clicks and long clicks go to HomeProductFragment with the row
 * position, and recycled product rows are passed back to the fragment through
 * releaseHoistedProductRow.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Fragments.HomeProductFragment;

import java.util.List;

public class AdapterMyProduct extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{

    // loader row (null item) and product row
    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_PRODUCT = 1;
    public final List<Product> myProductsList;
    MainActivity mainActivity;

    HomeProductFragment homeProductFragment;
    public AdapterMyProduct(MainActivity mainActivity, List<Product> myProductslist, HomeProductFragment homeProductFragment) {
        this.mainActivity = mainActivity;
        this.myProductsList = myProductslist;
        this.homeProductFragment = homeProductFragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_PRODUCT gets the loader layout.
        if (viewType == VIEW_TYPE_PRODUCT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_myproducts, parent, false);
            return new MyProductViewHolder(view,homeProductFragment);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Loading rows have no data to bind.
        if(holder instanceof MyProductViewHolder){
            populateItemRows((MyProductViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return myProductsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the loader row, so getItemCount includes loader entries.
        return myProductsList.get(position) == null ? VIEW_TYPE_LOADER : VIEW_TYPE_PRODUCT;
    }
    private void populateItemRows(MyProductViewHolder holder, int position) {
        Product product = myProductsList.get(position);
        // An empty thumbnail string loads the placeholder drawable instead of a remote image.
        if(product.getpThumbnail().isEmpty()) {
            Glide.with(mainActivity)
                    .load(R.drawable.no_image)
                    .into(holder.myProductThumbNail);
        }
        else{
            ImageLoadHelper.loadProductImage(mainActivity, product.getpThumbnail(), holder.myProductThumbNail);
        }

        // Any checked-change listener is cleared before the state is set, so the setChecked below
        // does not report this programmatic change.
        holder.myProductCheckbox.setOnCheckedChangeListener(null);
        holder.myProductCheckbox.setSelected(product.isSelected());
        holder.myProductName.setText(product.getpName());
        holder.myProductModel.setText(product.getpModel());

        // Visibility is read from the fragment flag on each bind, so rows already on screen follow
        // a change in the flag only when they are bound again.
        if(!homeProductFragment.isContextualModeEnabled){

            holder.myProductCheckbox.setVisibility(View.GONE);
        }
        else{
            holder.myProductCheckbox.setVisibility(View.VISIBLE);
        }
        // The checked state is set on every bind, so a recycled row does not keep the previous
        // product's tick.
        holder.myProductCheckbox.setChecked(product.isSelected());
    }



    public static class MyProductViewHolder extends RecyclerView.ViewHolder {

        ImageView myProductThumbNail;
        TextView myProductName;
        TextView myProductModel;
        CheckBox myProductCheckbox;
        public MyProductViewHolder(final View itemView , HomeProductFragment fragment) {
            super(itemView);
            myProductThumbNail = itemView.findViewById(R.id.my_product_thumbnail);
            myProductName = itemView.findViewById(R.id.product_name);
            myProductModel = itemView.findViewById(R.id.product_model);
            myProductCheckbox = itemView.findViewById(R.id.home_product_checkbox);

            // Listeners are set once per holder and read the position at click time; if the row
            // has lost its binding, that position is RecyclerView.NO_POSITION and is passed on as
            // is.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.productOnClick(itemView, getBindingAdapterPosition());

                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    fragment.productOnLongClick(itemView, getBindingAdapterPosition());
                    // Returning true consumes the long press, so it is not also handled as a
                    // click.
                    return true;
                }
            });
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);

        }

    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MyProductViewHolder) {
            // Only product rows are handed back; loader rows need no release.
            homeProductFragment.releaseHoistedProductRow(holder.itemView);
        }
    }
}
