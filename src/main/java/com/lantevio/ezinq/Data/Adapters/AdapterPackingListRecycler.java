/*
 * Renders packing boxes, each as a row whose variable number of product sub-views are stacked in a
 * LinearLayout next to a strip of box figures; null entries render as loading rows instead.
 * Product sub-views are plain inflated views kept in a pool shared by every PackingViewHolder of
 * the adapter: binding or recycling a row returns its product views to the pool, and the next bind
 * reuses them before inflating new ones. Taps, long presses and checkbox clicks go, with the box
 * position, to the two listener interfaces given to the constructor, leaving all data changes to
 * the caller.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.PackingListBoxDetails;
import com.lantevio.ezinq.Data.Objects.PackingListProductDetails;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AdapterPackingListRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context ctx;
    List<PackingListBoxDetails> packingListBoxDetailsList;
    /**
     * Static, so each constructor call replaces the listeners for every instance.
     */
    private static LongClickListener longClickListener;
    private static SetActionsPackingItems setActionsPackingItems;

    /**
     * Type codes for getItemViewType; onCreateViewHolder treats any value other than VIEW_PACKING
     * as a loading row.
     */
    private static int VIEW_LOADING = 1;
    private static int VIEW_PACKING = 0 ;

    /**
     * Receives the whole box row, the pressed product view, tagged with its detail id, and the box
     * position.
     */
    public interface LongClickListener{ void onLongClickFn(View boxView, View productView, int boxPosition);}
    /**
     * Tap callbacks for editing a product, editing the box figures, and clicking a product
     * checkbox; product views carry their detail id as the tag.
     */
    public interface SetActionsPackingItems{
        void onProductEditableAreaClickedFn(View boxView, View productView, int boxPosition);
        void onBoxEditableAreaClickedFn(View boxView, int boxPosition);
        void onCheckBoxClickedFn(CheckBox chkbox, View productView, int boxPosition);
    }

    /**
     * Held by the adapter rather than a holder, so views freed by one box row can be reused by any
     * other; removing from the head of a LinkedList takes constant time.
     */
    private final List<View> productViewPool = new LinkedList<>(); // Pool to recycle product views

    public AdapterPackingListRecycler(Context ctx, List<PackingListBoxDetails> packingListBoxDetailsList,
                                      LongClickListener longClickListener, SetActionsPackingItems setActionsPackingItems) {
        this.ctx = ctx;
        this.packingListBoxDetailsList = packingListBoxDetailsList;
        this.longClickListener= longClickListener;
        this.setActionsPackingItems = setActionsPackingItems;
    }

    /**
     * Returning product views when RecyclerView recycles a row keeps an idle holder from keeping
     * them, so the next bind in any row can take them.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof PackingViewHolder) {
            PackingViewHolder packingViewHolder = (PackingViewHolder) holder;

            // Recycle all product views in the ViewHolder
            packingViewHolder.recycleAllViews();
        }
    }

    /**
     * Chooses the layout from getItemViewType: box wrapper for VIEW_PACKING, loader otherwise.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_PACKING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_packing_wrapper_design, parent, false);
            return new PackingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (holder instanceof PackingViewHolder) {
            PackingViewHolder packingViewHolder = (PackingViewHolder) holder;
            // Detaches the previous product views first; bind's recycleAllViews still returns them
            // to the pool because productViews keeps the references.
            packingViewHolder.packingWrapperLinear.removeAllViews();
            packingViewHolder.bind(packingListBoxDetailsList.get(position));
        }
    }

    /**
     * A null entry marks a placeholder, e.g. 10 boxes followed by null give 11 rows, the last
     * shown as a loader.
     */
    @Override
    public int getItemViewType(int position) {
        // Check if the item is a loading placeholder
        return packingListBoxDetailsList.get(position) == null ?
                VIEW_LOADING : VIEW_PACKING;
    }

    @Override
    public int getItemCount() {
        return packingListBoxDetailsList.size();
    }


    /**
     * Only holds the inflated loader layout; no fields or binding.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * One box row: product sub-views are rebuilt in packingWrapperLinear on every bind, and the
     * box figures go into fixed TextViews.
     */
    @SuppressWarnings("ConstantConditions")
    public class PackingViewHolder extends RecyclerView.ViewHolder {

        /**
         * Product views this holder currently shows, in display order; recycleAllViews moves them
         * to the shared pool.
         */
        private final List<View> productViews = new ArrayList<>();
        LinearLayout packingWrapperLinear, packListBoxDataWrapper;
        TextView boxCtnNoTv,boxCtnQtyTv, boxNetTv, boxGrossTv, boxLengthTv, boxWidthTv,
                boxHeightTv, boxCbmPerCtnTv, boxTotalCbmTv, boxTotalQtyTv, boxTotalGrossTv;

        public PackingViewHolder(@NonNull View itemView) {
            super(itemView);
            packingWrapperLinear = itemView.findViewById(R.id.packing_recycler_view_wrapper_linear);
            packListBoxDataWrapper = itemView.findViewById(R.id.horizontal_pack_list_box_data_wrapper);

            boxCtnNoTv = itemView.findViewById(R.id.box_ctnno_tv);
            boxCtnQtyTv = itemView.findViewById(R.id.box_ctnqty_tv);
            boxNetTv = itemView.findViewById(R.id.box_net_tv);
            boxGrossTv = itemView.findViewById(R.id.box_gross_tv);
            boxLengthTv = itemView.findViewById(R.id.box_length_tv);
            boxWidthTv = itemView.findViewById(R.id.box_width_tv);
            boxHeightTv = itemView.findViewById(R.id.box_height_tv);
            boxCbmPerCtnTv = itemView.findViewById(R.id.box_cbm_per_ctn_tv);
            boxTotalCbmTv = itemView.findViewById(R.id.box_total_cbm_tv);
            boxTotalQtyTv = itemView.findViewById(R.id.box_total_qty_tv);
            boxTotalGrossTv = itemView.findViewById(R.id.box_total_gross_tv);

            // Set once per holder; the position is read at tap time, so it follows the item after
            // inserts or removals.
            packListBoxDataWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setActionsPackingItems.onBoxEditableAreaClickedFn(itemView, getAbsoluteAdapterPosition());
                }
            });




        }

        /**
         * Fills the row for one box. Example: a holder showing 3 products is rebound to a box with
         * 5; recycleAllViews puts those 3 in the pool, and if the pool held nothing else the loop
         * takes them back and inflates 2 more, leaving productViews with 5 entries in list order.
         */
        public void bind(PackingListBoxDetails packingListBoxDetails) {
            // Clear any previously added views
            recycleAllViews();

            // Sets the details of specific products
            List<PackingListProductDetails> packingListProductDetailsList = packingListBoxDetails.getPackingListProductDetailsList();
            for (int i=0; i<packingListProductDetailsList.size(); i++) {
                View productView = getRecycledViewOrCreate();
                // The tag carries the product's detail id so callbacks can tell which product a
                // view belongs to.
                productView.setTag(packingListProductDetailsList.get(i).getDetailId());
                String name = packingListProductDetailsList.get(i).getName();
                String model = packingListProductDetailsList.get(i).getModel();
                String thumb = packingListProductDetailsList.get(i).getThumbPath();
                String qtyStr = packingListProductDetailsList.get(i).getQtyStringVal();
                String qtyPerPackStr = packingListProductDetailsList.get(i).getQtyPerPackStringVal();

                LinearLayout packProductDetailsWrapper = productView.findViewById(R.id.pack_product_qty_wrapper);
                LinearLayout packProductDetailsPerPackWrapper = productView.findViewById(R.id.pack_product_perpack_wrapper);
                TextView productNameTv = productView.findViewById(R.id.packing_product_product_name);
                TextView productModelTv = productView.findViewById(R.id.packing_product_product_model);
                TextView productQtyTv = productView.findViewById(R.id.packing_product_qtytv);
                TextView productQtyPerPackTv = productView.findViewById(R.id.packing_product_qtyperpacktv);

                // Set the qty and quantityPerPack
                productQtyTv.setText(qtyStr);
                productQtyPerPackTv.setText(qtyPerPackStr);

                ImageView packingProductImgView = productView.findViewById(R.id.packing_product_thumbnail);
                // An empty path loads the bundled no_image drawable; both branches replace
                // whatever image a pooled view showed before.
                if (thumb.isEmpty()){
                    Glide.with(ctx).load(R.drawable.no_image).into(packingProductImgView);

                }else {
                    ImageLoadHelper.loadProductImage(ctx, thumb, packingProductImgView);

                }

                productNameTv.setText(name);
                productModelTv.setText(model);
                // Tracked so the next recycleAllViews can return this view to the pool.
                productViews.add(productView);
                packingWrapperLinear.addView(productView);

                // Set the long click action
                productView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        longClickListener.onLongClickFn(itemView, view, getAbsoluteAdapterPosition());
                        // Returning true consumes the long press.
                        return true;
                    }
                });

                // Listeners are set again on every bind because a pooled view may still carry
                // those of its previous product; each setter replaces the earlier one.
                CheckBox checkBox = productView.findViewById(R.id.packing_product_checkbox);
                ImageView productEdit = productView.findViewById(R.id.packing_product_edit_icon);

                // Add a listener for checkbox interaction
                checkBox.setOnCheckedChangeListener(null);
                // The checked-change listener was cleared just before, so these calls fire none
                // left on the view; user taps arrive through the click listener, which setChecked
                // never triggers.
                checkBox.setSelected(packingListProductDetailsList.get(i).isSelected());
                checkBox.setChecked(packingListProductDetailsList.get(i).isSelected());
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checkbox has already toggled when the click arrives, so the callback
                        // sees the new state; isSelected on the product is not changed here.
                        setActionsPackingItems.onCheckBoxClickedFn(checkBox, productView, getAbsoluteAdapterPosition());
                    }
                });


                productEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setActionsPackingItems.onProductEditableAreaClickedFn(itemView, productView,
                                getAbsoluteAdapterPosition());
                    }
                });
            }

            // Sets the details of the box
            String boxNo = packingListBoxDetails.getCtnNo();
            // Box figures are set after the product loop and arrive preformatted as strings.
            String boxQtyStr = packingListBoxDetails.getCtnQtyStringVal();
            String boxNetStr = packingListBoxDetails.getNetWeightStringVal();
            String boxGrossStr = packingListBoxDetails.getGrossWeightStringVal();
            String boxLengthStr = packingListBoxDetails.getLengthStringVal();
            String boxWidthStr = packingListBoxDetails.getWidthStringVal();
            String boxHeightStr = packingListBoxDetails.getHeightStringVal();
            String boxCbmPerCtnStr = packingListBoxDetails.getCbmPerCtnStringVal();
            String boxTotalCbmStr = packingListBoxDetails.getBoxTotalCbmStringVal();
            String boxTotalQtyStr = packingListBoxDetails.getBoxTotalQtyStringVal();
            String boxTotalGrossStr = packingListBoxDetails.getBoxTotalGrossStringVal();

            boxCtnNoTv.setText(boxNo);
            boxCtnQtyTv.setText(boxQtyStr);
            boxNetTv.setText(boxNetStr);
            boxGrossTv.setText(boxGrossStr);
            boxLengthTv.setText(boxLengthStr);
            boxWidthTv.setText(boxWidthStr);
            boxHeightTv.setText(boxHeightStr);
            boxCbmPerCtnTv.setText(boxCbmPerCtnStr);
            boxTotalCbmTv.setText(boxTotalCbmStr);
            boxTotalQtyTv.setText(boxTotalQtyStr);
            boxTotalGrossTv.setText(boxTotalGrossStr);
        }

        /**
         * Takes the pool's first view, or when the pool is empty inflates one with attachToRoot
         * false so bind adds it itself; pooled views are detached because recycleAllViews removes
         * them from their layout.
         */
        private View getRecycledViewOrCreate() {
            if (productViewPool.isEmpty()) {
                // Create a new view if pool is empty
                return LayoutInflater.from(packingWrapperLinear.getContext())
                        .inflate(R.layout.recyclerview_packing_single_product_view, packingWrapperLinear, false);
            } else {
                // Recycle a view from the pool
                return productViewPool.remove(0);
            }
        }

        public void recycleAllViews() {
            // Return all product views to the pool
            productViewPool.addAll(productViews);
            productViews.clear();
            // Detaching is required: addView throws if a pooled view still has a parent when
            // another row reuses it.
            packingWrapperLinear.removeAllViews();
        }
    }
}
