/*
 * Gives a ViewPager2 one page per ViewPagerImageItem, loading the item's imagePath into the page's
 * ImageView through ImageLoadHelper on every bind. The tap callback is handed to each holder when
 * it is created. There, one listener shared by the image and its wrapper reports the page
 * position. The item list is final and kept by reference, so pages change only when the caller
 * edits that list and notifies the adapter.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.ViewPagerImageItem;
import com.lantevio.ezinq.databinding.ViewpagerContentBinding;

import java.util.List;

/**
 * Full-screen image pages for a ViewPager2, one image per page. A tap on a page is reported with
 * its position; the screens use it to close the pager.
 */
public class AdapterViewPager extends RecyclerView.Adapter<AdapterViewPager.ViewPagerViewHolder> {
    private final Context ctx;
    private final List<ViewPagerImageItem> viewPagerImageItemList;
    private final ImageViewAdapterOnClick imageViewAdapterOnClick;

    public interface ImageViewAdapterOnClick {
        void imageViewPagerOnClick(View view, int position);
    }

    public AdapterViewPager(Context ctx, List<ViewPagerImageItem> viewPagerImageItemList, ImageViewAdapterOnClick imageViewAdapterOnClick) {
        this.ctx = ctx;
        this.viewPagerImageItemList = viewPagerImageItemList;
        this.imageViewAdapterOnClick = imageViewAdapterOnClick;
    }

    @NonNull
    @Override
    public ViewPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewpagerContentBinding binding = ViewpagerContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The callback is passed in explicitly because the static holder cannot read the adapter's
        // field.
        return new ViewPagerViewHolder(binding, imageViewAdapterOnClick);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPagerViewHolder holder, int position) {
        // Relative server paths are resolved by ImageLoadHelper.
        ImageLoadHelper.loadProductImage(ctx, viewPagerImageItemList.get(position).imagePath,
                holder.binding.productDetailViewpagerImageview);
    }

    @Override
    public int getItemCount() {
        // One page per item, so an empty list gives a pager with no pages.
        return viewPagerImageItemList.size();
    }

    public static class ViewPagerViewHolder extends RecyclerView.ViewHolder {
        final ViewpagerContentBinding binding;

        public ViewPagerViewHolder(ViewpagerContentBinding binding, ImageViewAdapterOnClick imageViewAdapterOnClick) {
            super(binding.getRoot());
            this.binding = binding;
            // Both the image and the space around it count as a tap on the page.
            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it stays correct after pages before it
                    // are added or removed.
                    imageViewAdapterOnClick.imageViewPagerOnClick(view, getAbsoluteAdapterPosition());
                }
            };
            binding.productDetailViewpagerImageview.setOnClickListener(onClick);
            binding.viewPagerContentWrapper.setOnClickListener(onClick);
        }
    }
}
