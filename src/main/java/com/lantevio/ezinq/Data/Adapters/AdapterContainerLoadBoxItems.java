/*
 * Drives a RecyclerView list of boxes waiting to be loaded, where a null entry in the backing list
 * is drawn as a loading row and every other entry as a box row. A box row shows company, product
 * summary, carton number, totals and an editable quantity with a checkbox, plus a thumbnail grid
 * of up to four images and a "+N" badge. Thumbnail ImageViews move between holders through the
 * adapter's shared pool: bind and onViewRecycled return them, and layoutImagesSmartly takes them
 * back out. User actions go to the static listener set by the most recent constructor call.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.ContainerBoxWaitingToLoad;
import com.lantevio.ezinq.Data.Objects.ContainerProductsWaitingToLoad;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AdapterContainerLoadBoxItems extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callbacks fired by the box holders; positions come from getAbsoluteAdapterPosition, and only
     * the info button path checks them against NO_POSITION.
     */
    public interface SetActionsPackingItems {
        /**
         * Receives the row's checkbox and quantity field so the handler can change them directly
         * for the clicked row.
         */
        void onItemClickedFn(
                CheckBox boxCheckbox,
                EditText leftQtyEt,
                View itemView,
                int absoluteAdapterPosition
        );

        /**
         * Fired after each user edit of the quantity field, with the live Editable rather than a
         * parsed number.
         */
        void onBoxEditableAreaClickedFn(
                View itemView,
                Editable editable,
                int absoluteAdapterPosition
        );

        /**
         * Receives the box object looked up at the clicked position along with that position.
         */
        void onInfoButtonClickedFn(
                ContainerBoxWaitingToLoad boxData,
                int boxPos
        );
    }

    Context ctx;
    /**
     * Backing list that is modified in place by updateFilteredData, so the list passed to the
     * constructor changes too.
     */
    List<ContainerBoxWaitingToLoad> containerBoxWaitingToLoadList;
    /**
     * Static, so it is shared by every instance of this adapter; each constructor call replaces it
     * for all existing holders.
     */
    private static SetActionsPackingItems setActionsPackingItems;

    // Image views shared between all holders for reuse
    private final List<ImageView> imageViewPool = new LinkedList<>();

    /**
     * View type codes: a null list entry maps to VIEW_LOADING (1), anything else to VIEW_PACKING
     * (0).
     */
    private static int VIEW_LOADING = 1, VIEW_PACKING = 0;

    public AdapterContainerLoadBoxItems(
            Context ctx,
            List<ContainerBoxWaitingToLoad> containerBoxWaitingToLoadList,
            SetActionsPackingItems listener
    ) {
        this.ctx = ctx;
        this.containerBoxWaitingToLoadList = containerBoxWaitingToLoadList;
        setActionsPackingItems = listener;
    }

    /**
     * Returns a box holder's thumbnails to the shared pool so rows bound later can reuse them
     * instead of inflating new ones.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof BoxLoadViewHolder) {
            ((BoxLoadViewHolder) holder).recycleAllViews();
        }
    }

    /**
     * Any view type other than VIEW_PACKING gets the loading layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_PACKING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_load_box_design, parent, false);
            return new BoxLoadViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading holders have nothing to bind, so only box holders are filled.
        if (holder instanceof BoxLoadViewHolder) {
            ContainerBoxWaitingToLoad containerBox = containerBoxWaitingToLoadList.get(position);
            ((BoxLoadViewHolder) holder).bind(containerBox);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null element acts as the loading placeholder, e.g. a list ending in null shows a
        // loader as its last row.
        return containerBoxWaitingToLoadList.get(position) == null ? VIEW_LOADING : VIEW_PACKING;
    }

    @Override
    public int getItemCount() {
        return containerBoxWaitingToLoadList.size();
    }

    /**
     * Clears and then refills the same list object, so passing the backing list itself empties it
     * before addAll runs; notifyDataSetChanged then rebinds every visible row.
     */
    public void updateFilteredData(List<ContainerBoxWaitingToLoad> newList) {
        containerBoxWaitingToLoadList.clear();
        containerBoxWaitingToLoadList.addAll(newList);
        notifyDataSetChanged();
    }

    public class BoxLoadViewHolder extends RecyclerView.ViewHolder {
        LinearLayout imgWrapperLinear; // To hold image rows
        TextView companyNameTv, productInfoTv, ctnNoTv, totalTv, leftTv, plusBadgeTv;
        CheckBox boxCheckbox;
        EditText leftQtyEt;
        ImageView infoButton;
        /**
         * Kept so the next bind can detach it before setting new text.
         */
        TextWatcher leftQtyWatcher;
        /**
         * Captured from the layout once, so bind can restore the normal colour after a
         * multi-product box turned the text orange.
         */
        ColorStateList defaultProductInfoColors;

        /**
         * Thumbnails currently placed in this holder; recycleAllViews hands them to the shared
         * pool.
         */
        private final List<ImageView> imageViews = new ArrayList<>();

        public BoxLoadViewHolder(View itemView) {
            super(itemView);
            // Initialize Views
            imgWrapperLinear = itemView.findViewById(R.id.box_to_load_img_wrapper_linear);
            boxCheckbox = itemView.findViewById(R.id.load_box_checkbox);
            leftQtyEt = itemView.findViewById(R.id.load_box_left_qty_et);
            companyNameTv = itemView.findViewById(R.id.load_box_company_name_tv);
            productInfoTv = itemView.findViewById(R.id.load_box_product_info_tv);
            defaultProductInfoColors = productInfoTv.getTextColors();
            ctnNoTv = itemView.findViewById(R.id.load_box_ctn_no_tv);
            totalTv = itemView.findViewById(R.id.load_box_total_tv);
            leftTv = itemView.findViewById(R.id.load_box_left_tv);
            plusBadgeTv = itemView.findViewById(R.id.load_box_plus_badge_tv);
            infoButton = itemView.findViewById(R.id.load_box_info_button);

            // Click Listener for the whole item
            itemView.setOnClickListener((v) -> {
                // The position is not checked here, so the handler may receive NO_POSITION while
                // the row is being removed or animated.
                setActionsPackingItems.onItemClickedFn(
                        boxCheckbox,
                        leftQtyEt,
                        itemView,
                        getAbsoluteAdapterPosition()
                );
            });
            infoButton.setOnClickListener((v) -> {
                // Checked because the position indexes the backing list, which would throw for
                // NO_POSITION (-1).
                int position = getAbsoluteAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    setActionsPackingItems.onInfoButtonClickedFn(
                            containerBoxWaitingToLoadList.get(position),
                            position
                    );
                }
            });
        }

        public void bind(ContainerBoxWaitingToLoad containerBox) {
            // Clears the previous binding's thumbnails first; without it a reused holder would
            // stack old images under the new ones.
            recycleAllViews();
            List<ContainerProductsWaitingToLoad> productsInBox = containerBox.getContainerProductsWaitingToLoadList();
            int totalProducts = productsInBox.size();

            companyNameTv.setText(containerBox.getToCompany());
            // Reset on every bind because the same holder may have shown an orange multi-product
            // box before.
            productInfoTv.setTextColor(defaultProductInfoColors);

            // Examples: 0 products shows the no_product string, 1 shows that product's model, and
            // 3 shows "3 " followed by the products string in orange.
            if (totalProducts == 0) {
                productInfoTv.setText(ctx.getString(R.string.no_product));
                productInfoTv.setVisibility(View.VISIBLE);
            } else if (totalProducts == 1) {
                productInfoTv.setText(productsInBox.get(0).getModel());
                productInfoTv.setVisibility(View.VISIBLE);
            } else {
                productInfoTv.setText(totalProducts + " " + ctx.getString(R.string.products));
                productInfoTv.setTextColor(ctx.getResources().getColor(R.color.orange));
                productInfoTv.setVisibility(View.VISIBLE);
            }
            String ctnNo = containerBox.getCtnNo();
            // An empty carton number falls back to the company name; "A12" becomes "CTN: A12".
            // getCtnNo must not return null here.
            String ctnNoToShow = ctnNo.isEmpty() ? containerBox.getToCompany() : "CTN: " + containerBox.getCtnNo();
            ctnNoTv.setText(ctnNoToShow);

            layoutImagesSmartly(productsInBox);

            totalTv.setText(containerBox.getCtnQtyStringVal());
            leftTv.setText(containerBox.getLeftLoadStringVal());

            // Drop the watcher of the previous binding so watchers don't pile up on reuse
            if (leftQtyWatcher != null) {
                leftQtyEt.removeTextChangedListener(leftQtyWatcher);
            }
            // At this point the old watcher is detached and the new one not yet attached, so this
            // setText does not fire onBoxEditableAreaClickedFn.
            leftQtyEt.setText(containerBox.getUserSelectedQtyStringVal());

            boxCheckbox.setOnCheckedChangeListener(null); // Prevent unwanted triggers
            // Both the selected state and the checked state mirror the box's isSelected flag.
            boxCheckbox.setSelected(containerBox.isSelected());
            boxCheckbox.setChecked(containerBox.isSelected());

            // A fresh watcher each bind; it reads the holder's position at edit time, so it
            // reports the current row even after items shift.
            leftQtyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    setActionsPackingItems.onBoxEditableAreaClickedFn(
                            itemView,
                            s,
                            getAbsoluteAdapterPosition()
                    );
                }
            };
            leftQtyEt.addTextChangedListener(leftQtyWatcher);
        }

        /**
         * Builds the thumbnail grid from the product count: 1 gives one 56dp image; 2 gives a row
         * of two 28dp images; 3 gives two on top and one below; 4 or more give two rows showing
         * the first three images, with the fourth slot holding the fourth image when count is 4
         * and otherwise showing the badge "+(count-3)", so 7 products show "+4".
         */
        private void layoutImagesSmartly(List<ContainerProductsWaitingToLoad> products) {
            int count = products.size();

            // Nothing is added because bind has already emptied the wrapper.
            if (count == 0) {
                plusBadgeTv.setVisibility(View.GONE);
                return;
            }

            if (count == 1) { // 1: Single Large Image
                ImageView img = getRecycledViewOrCreate();
                LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(dpToPx(56), dpToPx(56));
                img.setLayoutParams(imgParam);
                loadImage(img, products.get(0).getThumbPath());
                imageViews.add(img);
                imgWrapperLinear.addView(img);
                plusBadgeTv.setVisibility(View.GONE);

            } else if (count == 2) { // 2: Two Smaller Images in a Row
                // Row layouts are created anew on each bind and are not pooled; only the
                // ImageViews inside them return to the pool.
                LinearLayout row = new LinearLayout(ctx);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(28)));

                for (int i = 0; i < 2; i++) {
                    ImageView img = getRecycledViewOrCreate();
                    LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(dpToPx(28), dpToPx(28));
                    // These margins are raw pixels, not dp, unlike the sizes.
                    imgParam.setMargins(1, 1, 1, 1);
                    img.setLayoutParams(imgParam);
                    loadImage(img, products.get(i).getThumbPath());
                    imageViews.add(img);
                    row.addView(img);
                }
                imgWrapperLinear.addView(row);
                plusBadgeTv.setVisibility(View.GONE);

            } else if (count == 3) { // 3: Two on top, one on bottom
                LinearLayout row1 = new LinearLayout(ctx);
                row1.setOrientation(LinearLayout.HORIZONTAL);
                row1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(28)));
                for (int i = 0; i < 2; i++) {
                    ImageView img = getRecycledViewOrCreate();
                    LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(dpToPx(28), dpToPx(28));
                    imgParam.setMargins(1, 1, 1, 1);
                    img.setLayoutParams(imgParam);
                    loadImage(img, products.get(i).getThumbPath());
                    imageViews.add(img);
                    row1.addView(img);
                }
                imgWrapperLinear.addView(row1);

                LinearLayout row2 = new LinearLayout(ctx);
                row2.setOrientation(LinearLayout.HORIZONTAL);
                row2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(28)));
                ImageView img3 = getRecycledViewOrCreate();
                LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(dpToPx(28), dpToPx(28));
                imgParam.setMargins(1, 1, 1, 1);
                img3.setLayoutParams(imgParam);
                loadImage(img3, products.get(2).getThumbPath());
                imageViews.add(img3);
                row2.addView(img3);
                imgWrapperLinear.addView(row2);
                plusBadgeTv.setVisibility(View.GONE);
            } else { // 4 or more
                for (int i = 0; i < 2; i++) { // Create two rows
                    LinearLayout row = new LinearLayout(ctx);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(28)));
                    for (int j = 0; j < 2; j++) { // Two images per row
                        // Maps the 2x2 loop to product indexes: row 0 gives 0 and 1, row 1 gives 2
                        // and 3.
                        int currentIndex = i * 2 + j;
                        if (currentIndex < 3) { // Always show the first 3 images
                            ImageView img = getRecycledViewOrCreate();
                            LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(dpToPx(28), dpToPx(28));
                            imgParam.setMargins(1, 1, 1, 1);
                            img.setLayoutParams(imgParam);
                            loadImage(img, products.get(currentIndex).getThumbPath());
                            imageViews.add(img);
                            row.addView(img);
                        } else if (currentIndex == 3) {
                            // With exactly four products the fourth image fills the slot; with
                            // more, the slot stays empty in the row and the separate badge view
                            // shows the remainder.
                            if (count == 4) {
                                plusBadgeTv.setVisibility(View.GONE);
                                ImageView img = getRecycledViewOrCreate();
                                LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(dpToPx(28), dpToPx(28));
                                imgParam.setMargins(1, 1, 1, 1);
                                img.setLayoutParams(imgParam);
                                loadImage(img, products.get(3).getThumbPath());
                                imageViews.add(img);
                                row.addView(img);
                            } else {
                                // Show count-3 badge in the 4th spot
                                plusBadgeTv.setText("+" + (count - 3));
                                plusBadgeTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    imgWrapperLinear.addView(row);
                }
            }
        }

        /**
         * Loads the path center-cropped through Glide tied to ctx; a pooled view that is loaded
         * again gets the new request, which replaces its earlier one.
         */
        private void loadImage(ImageView imageView, String path) {
            Glide.with(ctx)
                    .load(path)
                    .centerCrop()
                    .into(imageView);
        }

        /**
         * Converts dp to pixels with rounding, e.g. 28dp at density 2.625 is 73.5, which rounds to
         * 74px, and 56dp at density 2.0 is 112px.
         */
        private int dpToPx(int dp) {
            float density = ctx.getResources().getDisplayMetrics().density;
            return Math.round((float) dp * density);
        }

        /**
         * Takes the oldest pooled view or inflates a new one; the wrapper is passed only to
         * resolve layout params, since attachToRoot is false.
         */
        private ImageView getRecycledViewOrCreate() {
            ImageView imageView;
            if (imageViewPool.isEmpty()) {
                imageView = (ImageView) LayoutInflater.from(imgWrapperLinear.getContext())
                        .inflate(R.layout.load_box_single_product_imgview, imgWrapperLinear, false);
            } else {
                imageView = imageViewPool.remove(0);
            }

            // Pooled views can still be children of a row from an earlier bind, because
            // removeAllViews only detaches the rows from the wrapper; adding such a view again
            // without this would throw IllegalStateException.
            if (imageView.getParent() != null) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
            return imageView;
        }

        /**
         * Called from both bind and onViewRecycled; clearing imageViews after handing them over
         * keeps a view from being pooled twice.
         */
        public void recycleAllViews() {
            imageViewPool.addAll(imageViews);
            imageViews.clear();
            if (imgWrapperLinear != null) {
                imgWrapperLinear.removeAllViews();
            }
        }
    }

    /**
     * Holds the loader row for null entries and needs no fields or binding.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
