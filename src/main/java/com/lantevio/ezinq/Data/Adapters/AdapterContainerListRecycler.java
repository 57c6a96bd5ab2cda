/*
 * Renders a list of container box cards in a RecyclerView, with each null entry shown as a loading
 * row instead. submitRows diffs the old and new rows through RowDiff, which matches rows by
 * dockRowId. When only counts, flags or selection changed, RowDiff sends PAYLOAD_DATA, so the
 * badges and button are rebound without rebuilding the image grid; setBoxSelectionMode sends
 * PAYLOAD_CHECKBOX so that only the checkbox is touched. ContainerViewHolder builds a thumbnail
 * grid of at most four images, taking ImageViews from a pool shared by every holder of this
 * adapter and returning them in recycleAllViews. Clicks go to the SetActionsPackingItems callback
 * along with the position resolved at click time.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.ContainerBoxDetails;
import com.lantevio.ezinq.Data.Objects.ContainerProductDetails;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AdapterContainerListRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context ctx;
    /**
     * The adapter keeps the caller's list instance rather than a copy, and submitRows clears and
     * refills that same instance, so the caller sees the new rows too.
     */
    List<ContainerBoxDetails> containerBoxDetailsList;
    private final SetActionsPackingItems setActionsPackingItems;
    private boolean boxSelectionMode;
    /**
     * Shared by all ContainerViewHolders of this adapter, so images released by one card can be
     * reused by another. A LinkedList keeps remove(0) in takeImage cheap.
     */
    private final List<ImageView> imageViewPool = new LinkedList<>();
    /**
     * Sentinel payloads compared by identity (==) in onBindViewHolder; any other payload object
     * forces a full bind.
     */
    private static final Object PAYLOAD_CHECKBOX = new Object();
    private static final Object PAYLOAD_DATA = new Object();
    /**
     * A null row in the list maps to VIEW_LOADING and any non-null row maps to VIEW_PACKING.
     */
    private static int VIEW_PACKING = 0;
    private static int VIEW_LOADING = 1;

    public AdapterContainerListRecycler(Context ctx, List<ContainerBoxDetails> containerBoxDetailsList, SetActionsPackingItems setActionsPackingItems) {
        this.ctx = ctx;
        this.containerBoxDetailsList = containerBoxDetailsList;
        this.setActionsPackingItems = setActionsPackingItems;
        // Ids come from dockRowId through getItemId, so each non-null row needs a distinct
        // dockRowId for RecyclerView to track it across changes.
        setHasStableIds(true);
    }

    public void setBoxSelectionMode(boolean boxSelectionMode) {
        // Returning early when the mode is unchanged avoids a checkbox rebind of every row.
        if (this.boxSelectionMode == boxSelectionMode) {
            return;
        }
        this.boxSelectionMode = boxSelectionMode;
        // Uses the checkbox payload, so each visible card only runs bindCheckbox and its images
        // and text are left alone.
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_CHECKBOX);
    }

    /**
     * For when isSelected was changed directly on the row objects: only the checkboxes are
     * re-read.
     */
    public void refreshSelectionChecks() {
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_CHECKBOX);
    }

    public void submitRows(List<ContainerBoxDetails> newRows) {
        // The snapshot is required because the live list is cleared two lines below; without it,
        // RowDiff would compare the new rows against themselves once the diff result is
        // dispatched. The diff runs on the calling thread.
        List<ContainerBoxDetails> oldRows = new ArrayList<>(containerBoxDetailsList);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new RowDiff(oldRows, newRows));
        containerBoxDetailsList.clear();
        containerBoxDetailsList.addAll(newRows);
        // Dispatch happens after the list holds the new rows, so any bind triggered by the updates
        // reads the new data.
        result.dispatchUpdatesTo(this);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Returns this card's pooled images before the holder is reused, so they are not left
        // attached to a recycled grid.
        if (holder instanceof ContainerViewHolder) {
            ((ContainerViewHolder) holder).recycleAllViews();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_PACKING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_container_wrapper_design, parent, false);
            return new ContainerViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView may merge several payloads for one item. PAYLOAD_DATA takes priority over
        // PAYLOAD_CHECKBOX because bindData also calls bindCheckbox, so [CHECKBOX, DATA] leads to
        // bindData. Any unknown payload leads to a full bind.
        if (!payloads.isEmpty() && holder instanceof ContainerViewHolder) {
            boolean fullBind = false;
            boolean bindData = false;
            for (int i = 0; i < payloads.size(); i++) {
                Object payload = payloads.get(i);
                if (payload == PAYLOAD_DATA) {
                    bindData = true;
                } else if (payload != PAYLOAD_CHECKBOX) {
                    fullBind = true;
                }
            }
            if (!fullBind) {
                ContainerViewHolder containerHolder = (ContainerViewHolder) holder;
                if (bindData) {
                    containerHolder.bindData(containerBoxDetailsList.get(position));
                } else {
                    containerHolder.bindCheckbox(containerBoxDetailsList.get(position));
                }
                return;
            }
        }
        // This is reached for loading holders, for unknown payloads and for an empty payload list.
        // An empty list is what arrives when getChangePayload returned null.
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have no data to bind.
        if (holder instanceof ContainerViewHolder) {
            ContainerBoxDetails containerBoxDetails = containerBoxDetailsList.get(position);
            ((ContainerViewHolder) holder).bind(containerBoxDetails);
        }
    }

    @Override
    public long getItemId(int position) {
        ContainerBoxDetails row = containerBoxDetailsList.get(position);
        // Null (loading) rows report NO_ID instead of calling dockRowId on null.
        return row == null ? RecyclerView.NO_ID : rowStableId(row);
    }

    private static long rowStableId(@NonNull ContainerBoxDetails row) {
        return row.dockRowId();
    }

    @Override
    public int getItemViewType(int position) {
        return containerBoxDetailsList.get(position) == null ? VIEW_LOADING : VIEW_PACKING;
    }

    @Override
    public int getItemCount() {
        return containerBoxDetailsList.size();
    }

    /**
     * The positions come from getAbsoluteAdapterPosition at click time, so they can be
     * RecyclerView.NO_POSITION (-1) while the layout is changing.
     */
    public interface SetActionsPackingItems {
        void onLoadButtonClickedFn(View view, int position);

        void onCheckBoxClickedFn(CheckBox checkBox, View view, int position);

        void onBoxDataClickedFn(View view, int position);
    }

    /**
     * Compares only what the card shows. Loaded and left amounts count only by their sign and by
     * the over-loaded state, because those pick the button style and error icon. For example,
     * loaded going from 3 to 5 with the same texts still counts as the same content. Two nulls are
     * equal, and a null and a non-null are not.
     */
    private static boolean sameCard(ContainerBoxDetails old, ContainerBoxDetails current) {
        if (old == null || current == null) {
            return old == current;
        }
        if (!sameText(old.getCtnNo(), current.getCtnNo())) {
            return false;
        }
        if (!sameText(old.getCtnQtyStringVal(), current.getCtnQtyStringVal())) {
            return false;
        }
        if (!sameText(old.getLeftLoadStringVal(), current.getLeftLoadStringVal())) {
            return false;
        }
        if ((old.getLeftLoad() > 0) != (current.getLeftLoad() > 0)) {
            return false;
        }
        if ((old.getLoadedCtn() > 0) != (current.getLoadedCtn() > 0)) {
            return false;
        }
        // This flag drives the error icon on the total text in bindData.
        if ((old.getLoadedCtn() > old.getCtnQty()) != (current.getLoadedCtn() > current.getCtnQty())) {
            return false;
        }
        if (old.isSelected() != current.isSelected()) {
            return false;
        }
        // Products are compared by the text and thumbnail shown on the card, not by identity.
        return sameProducts(old.getContainerProductDetailsList(), current.getContainerProductDetailsList());
    }

    private static boolean sameProducts(List<ContainerProductDetails> old, List<ContainerProductDetails> current) {
        // A null product list is treated like an empty one.
        int oldSize = old == null ? 0 : old.size();
        int currentSize = current == null ? 0 : current.size();
        if (oldSize != currentSize) {
            return false;
        }
        // Order matters here: the same products in a different order count as a change, since the
        // first product's name is what gets displayed.
        for (int i = 0; i < oldSize; i++) {
            ContainerProductDetails oldProduct = old.get(i);
            ContainerProductDetails currentProduct = current.get(i);
            if (!sameText(oldProduct.getName(), currentProduct.getName())) {
                return false;
            }
            if (!sameText(oldProduct.getModel(), currentProduct.getModel())) {
                return false;
            }
            if (!sameText(oldProduct.getThumbPath(), currentProduct.getThumbPath())) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameText(String old, String current) {
        // Null and "" compare equal, so switching between them triggers no rebind.
        return (old == null ? "" : old).equals(current == null ? "" : current);
    }

    private static final class RowDiff extends DiffUtil.Callback {
        private final List<ContainerBoxDetails> oldRows;
        private final List<ContainerBoxDetails> newRows;

        private RowDiff(List<ContainerBoxDetails> oldRows, List<ContainerBoxDetails> newRows) {
            this.oldRows = oldRows;
            this.newRows = newRows;
        }

        @Override
        public int getOldListSize() {
            return oldRows.size();
        }

        @Override
        public int getNewListSize() {
            return newRows.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            ContainerBoxDetails oldRow = oldRows.get(oldItemPosition);
            ContainerBoxDetails newRow = newRows.get(newItemPosition);
            // Two loading rows count as the same item, and a loading row never matches a real row.
            if (oldRow == null || newRow == null) {
                return oldRow == newRow;
            }
            return rowStableId(oldRow) == rowStableId(newRow);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return sameCard(oldRows.get(oldItemPosition), newRows.get(newItemPosition));
        }

        /**
         * This is called only for matched non-null rows whose content differs. If the carton
         * number and products are unchanged, the difference lies in fields bindData covers, so
         * PAYLOAD_DATA is enough. Returning null forces a full bind that rebuilds the name, kinds
         * and images.
         */
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            ContainerBoxDetails oldRow = oldRows.get(oldItemPosition);
            ContainerBoxDetails newRow = newRows.get(newItemPosition);
            if (sameText(oldRow.getCtnNo(), newRow.getCtnNo())
                    && sameProducts(oldRow.getContainerProductDetailsList(), newRow.getContainerProductDetailsList())) {
                return PAYLOAD_DATA;
            }
            return null;
        }
    }


    /**
     * This is an inner class because it reads the adapter's ctx, boxSelectionMode, image pool and
     * callback.
     */
    public class ContainerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout imageGrid;
        TextView ctnNoTv;
        TextView kindsTv;
        TextView nameTv;
        TextView modelTv;
        TextView totalTv;
        TextView leftTv;
        TextView plusBadgeTv;
        MaterialButton loadButton;
        CheckBox boxCheckbox;
        /**
         * Tracks the images this holder has placed in imageGrid so that recycleAllViews can return
         * exactly those to the shared pool.
         */
        private final List<ImageView> imageViews = new ArrayList<>();

        public ContainerViewHolder(View itemView) {
            super(itemView);

            imageGrid       = itemView.findViewById(R.id.dock_card_image_grid);
            ctnNoTv         = itemView.findViewById(R.id.dock_card_ctn_no);
            kindsTv         = itemView.findViewById(R.id.dock_card_kinds);
            nameTv          = itemView.findViewById(R.id.dock_card_name);
            modelTv         = itemView.findViewById(R.id.dock_card_model);
            totalTv         = itemView.findViewById(R.id.dock_card_total);
            leftTv          = itemView.findViewById(R.id.dock_card_left);
            plusBadgeTv     = itemView.findViewById(R.id.dock_card_plus_badge);
            boxCheckbox     = itemView.findViewById(R.id.container_box_checkbox);
            loadButton      = itemView.findViewById(R.id.container_box_load_btn);

            // Click listeners
            boxCheckbox.setOnClickListener(view -> setActionsPackingItems.onCheckBoxClickedFn(boxCheckbox, itemView, getAbsoluteAdapterPosition()));
            // Each listener is set once per holder and resolves the position only when the click
            // happens, so it stays correct after inserts and removals without re-registering at
            // bind time.
            loadButton.setOnClickListener(view -> setActionsPackingItems.onLoadButtonClickedFn(itemView, getAbsoluteAdapterPosition()));
            itemView.findViewById(R.id.dock_card_body).setOnClickListener(view -> setActionsPackingItems.onBoxDataClickedFn(itemView, getAbsoluteAdapterPosition()));
        }

        public void bind(ContainerBoxDetails details) {
            // Images from the previous bind must go back to the pool first, otherwise the grid
            // would gain more images on each rebind.
            recycleAllViews();

            List<ContainerProductDetails> products = details.getContainerProductDetailsList();
            if (products == null) products = new ArrayList<>();

            // CTN HEADER
            String ctn = details.getCtnNo();
            // Shows "-" when the carton number is null or empty.
            ctnNoTv.setText(ctn != null && !ctn.isEmpty() ? ctn : "-");

            // NAME + KINDS — first product only
            int count = products.size();
            // Only the first product's name and model are shown; the kinds text gives the count
            // with singular or plural wording, e.g. "3 " plus the plural label.
            if (count == 0) {
                nameTv.setText(ctx.getString(R.string.no_product));
                modelTv.setText("");
                kindsTv.setText("0 " + ctx.getString(R.string.products));
            } else if (count == 1) {
                nameTv.setText(products.get(0).getName());
                modelTv.setText(products.get(0).getModel());
                kindsTv.setText("1 " + ctx.getString(R.string.product));
            } else {
                nameTv.setText(products.get(0).getName());
                modelTv.setText(products.get(0).getModel());
                kindsTv.setText(count + " " + ctx.getString(R.string.products));
            }

            // QTY + LEFT BADGES — bindData handles all state
            bindData(details);

            // IMAGES
            layoutImages(products);
        }

        /**
         * Covers everything that PAYLOAD_DATA can signal (quantity, left amount, error, checkbox
         * and button), so it can run alone without touching the images.
         */
        public void bindData(ContainerBoxDetails details) {
            totalTv.setText(details.getCtnQtyStringVal());

            leftTv.setText(details.getLeftLoadStringVal());
            // Shows the error when more cartons are loaded than exist, e.g. loaded 12 with
            // quantity 10. setError(null) clears it on views being reused.
            if (details.getLoadedCtn() > details.getCtnQty()) {
                Drawable errorIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_triangle_exclamation);
                // setError with a custom drawable needs the bounds set, or the icon has no size.
                errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
                totalTv.setError(ctx.getString(R.string.container_loaded_ctn_error), errorIcon);
            } else {
                totalTv.setError(null);
            }

            bindCheckbox(details);

            // Three button states: left 0 or below gives the red unload button. Left 4 with 6
            // loaded gives the orange partial-load button. Left 10 with none loaded gives the
            // accent load button.
            if (details.getLeftLoad() <= 0) {
                // Unload mode: left 0
                loadButton.setText(R.string.dock_unload);
                loadButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.error)));
                loadButton.setTextColor(ContextCompat.getColor(ctx, R.color.white));
            } else if (details.getLoadedCtn() > 0) {
                // Partial load: left > 0 and loaded > 0
                loadButton.setText(R.string.dock_load);
                loadButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.burnt_orange)));
                loadButton.setTextColor(ContextCompat.getColor(ctx, R.color.white));
            } else {
                // Full load scenario: left > 0, nothing loaded yet
                loadButton.setText(R.string.dock_load);
                loadButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.page_accent)));
                loadButton.setTextColor(ContextCompat.getColor(ctx, R.color.accent_button_label));
            }
        }

        private void bindCheckbox(ContainerBoxDetails details) {
            // The change listener is cleared so that setChecked cannot trigger a leftover
            // listener; the click listener set in the constructor is separate and unaffected.
            boxCheckbox.setOnCheckedChangeListener(null);
            boxCheckbox.setChecked(details.isSelected());
            boxCheckbox.setVisibility(boxSelectionMode ? View.VISIBLE : View.GONE);
        }

        /**
         * One product gives one 68dp image with rounded corners. Two products give one row of two,
         * three give rows of 2 and 1, and four give rows of 2 and 2. Five or more give rows of 2
         * and 1 plus a "+N" badge where N is total minus 3, e.g. 7 products show "+4".
         */
        private void layoutImages(List<ContainerProductDetails> allProducts) {
            int total = allProducts.size();
            // The badge is hidden first so that a card rebound with four or fewer products does
            // not keep the badge from an earlier bind.
            plusBadgeTv.setVisibility(View.GONE);

            // With no products the grid stays empty, since recycleAllViews already cleared it.
            if (total == 0) return;

            int cellPx = imageCellPx();

            if (total == 1) {
                ImageView iv = takeImage();
                int s = imageInnerPx();
                iv.setLayoutParams(new LinearLayout.LayoutParams(s, s));
                applyCatalogCorners(iv, true);
                loadThumb(iv, allProducts.get(0).getThumbPath());
                imageViews.add(iv); imageGrid.addView(iv);

            } else if (total == 2) {
                imageGrid.addView(imageRow(allProducts, 0, 2, cellPx));

            } else if (total == 3) {
                imageGrid.addView(imageRow(allProducts, 0, 2, cellPx));
                imageGrid.addView(imageRow(allProducts, 2, 3, cellPx));

            } else {
                // 4+ products
                imageGrid.addView(imageRow(allProducts, 0, 2, cellPx));
                LinearLayout bottom = imageRow(allProducts, 2, 3, cellPx);

                if (total == 4) {
                    ImageView iv = takeImage();
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cellPx, cellPx);
                    int m = dp(1);
                    lp.setMargins(m, m, m, m);
                    iv.setLayoutParams(lp);
                    applyCatalogCorners(iv, false);
                    loadThumb(iv, allProducts.get(3).getThumbPath());
                    imageViews.add(iv); bottom.addView(iv);
                } else {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cellPx, cellPx);
                    lp.gravity = Gravity.BOTTOM | Gravity.END;
                    // These are FrameLayout params, so the badge sits in a FrameLayout parent, one
                    // cell in size and anchored to the bottom-end corner.
                    plusBadgeTv.setLayoutParams(lp);
                    plusBadgeTv.setText("+" + (total - 3));
                    plusBadgeTv.setVisibility(View.VISIBLE);
                }
                imageGrid.addView(bottom);
            }
        }

        /**
         * Builds one horizontal row holding products[start, end). The row is one cell plus a top
         * and bottom margin tall, so the 1dp margins are not clipped.
         */
        private LinearLayout imageRow(List<ContainerProductDetails> products,
                                      int start, int end, int cellPx) {
            int m = dp(1);
            LinearLayout row = new LinearLayout(ctx);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, cellPx + m * 2));

            for (int i = start; i < end; i++) {
                ImageView iv = takeImage();
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cellPx, cellPx);
                lp.setMargins(m, m, m, m);
                iv.setLayoutParams(lp);
                applyCatalogCorners(iv, false);
                loadThumb(iv, products.get(i).getThumbPath());
                imageViews.add(iv); row.addView(iv);
            }
            return row;
        }

        /** Inner image block size: 72dp − 4dp. */
        private int imageInnerPx() {
            // 72dp minus 4dp is 68dp; at a density of 2 that is 144 − 8 = 136px.
            return dp(72) - dp(4);
        }

        private int imageCellPx() {
            int m = dp(1);
            // Two cells, each with a 1dp margin on both sides, fill the inner block: at a density
            // of 2, m = 2 and (136 − 8) / 2 = 64px per cell.
            return (imageInnerPx() - 4 * m) / 2;
        }

        private void loadThumb(ImageView iv, String thumbPath) {
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A null or empty path shows the no_image drawable without starting a load.
            if (thumbPath == null || thumbPath.isEmpty()) {
                iv.setImageResource(R.drawable.no_image);
                return;
            }
            ImageLoadHelper.loadProductImage(ctx, thumbPath, iv);
        }

        /**
         * A single image gets rounded corners; grid tiles get square corners.
         */
        private void applyCatalogCorners(@NonNull ImageView iv, boolean roundedCorners) {
            // Images from takeImage are always ShapeableImageView; any other ImageView is left
            // unchanged.
            if (!(iv instanceof ShapeableImageView)) {
                return;
            }
            ShapeableImageView shapeable = (ShapeableImageView) iv;
            if (roundedCorners) {
                shapeable.setShapeAppearanceModel(
                        ShapeAppearanceModel.builder(ctx, 0, R.style.RoundedImage8).build());
            } else {
                // Grid tiles keep their current shape model but with every corner set to 0, which
                // undoes the rounding when a pooled single image is reused as a tile.
                shapeable.setShapeAppearanceModel(
                        shapeable.getShapeAppearanceModel()
                                .toBuilder()
                                .setAllCornerSizes(0)
                                .build());
            }
        }

        /**
         * Reuses a pooled image when there is one. It is detached from any old parent first,
         * because addView throws IllegalStateException for a view that already has a parent.
         */
        private ImageView takeImage() {
            ImageView iv;
            if (imageViewPool.isEmpty()) {
                iv = new com.google.android.material.imageview.ShapeableImageView(ctx);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                iv = imageViewPool.remove(0);
            }
            if (iv.getParent() instanceof ViewGroup)
                ((ViewGroup) iv.getParent()).removeView(iv);
            return iv;
        }

        private int dp(int d) {
            // Converts dp to pixels and rounds, e.g. 4dp at a density of 2.625 gives round(10.5) =
            // 11px.
            return Math.round(d * ctx.getResources().getDisplayMetrics().density);
        }

        /**
         * Called from bind and from onViewRecycled. The row layouts are discarded along with the
         * grid contents; only the ImageViews go back into the pool.
         */
        public void recycleAllViews() {
            imageViewPool.addAll(imageViews);
            imageViews.clear();
            imageGrid.removeAllViews();
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface LongClickListener {
        void onLongClickFn(View view, View v, int position);
    }


}
