/*
 * Maps one inflated packing layout onto 25 typed public view fields plus its LinearLayout root.
 * inflate creates the tree from R.layout.recyclerview_packing_wrapper_design and passes the root
 * to bind; bind may also be applied to a tree inflated elsewhere. bind looks up every required ID
 * in alphabetical order of ID name. It then either builds the binding through the private
 * constructor or throws a NullPointerException naming the first ID it could not find. A _tv ID and
 * a _wrapper ID are separate fields with separate lookups, and the binding records no parent-child
 * link between them.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/** A view binding for the layout recyclerview_packing_wrapper_design.xml. */
public final class RecyclerviewPackingWrapperDesignBinding implements ViewBinding {

    /** The root view of this binding. */
    private final LinearLayout rootView;

    /**
     * Fields, constructor parameters and lookups in bind all follow the same alphabetical order.
     * Keeping the three aligned matters because the constructor is positional and many
     * neighbouring parameters share a type: swapping two TextView arguments would still compile
     * but bind the wrong views.
     */
    public final TextView boxCbmPerCtnTv;
    public final LinearLayout boxCbmPerCtnWrapper;
    public final LinearLayout boxCbmTotalWrapper;
    public final LinearLayout boxCtnNoWrapper;
    public final LinearLayout boxCtnQtyWrapper;

    /**
     * These are distinct from boxCtnNoWrapper and boxCtnQtyWrapper above. Their IDs differ in
     * underscores (box_ctnno_tv against box_ctn_no_wrapper), and bind uses each spelling exactly
     * as written.
     */
    public final TextView boxCtnnoTv;
    public final TextView boxCtnqtyTv;
    public final TextView boxGrossTv;
    public final LinearLayout boxGrossWrapper;

    public final TextView boxHeightTv;
    public final LinearLayout boxHeightWrapper;
    public final TextView boxLengthTv;
    public final LinearLayout boxLengthWrapper;

    public final TextView boxNetTv;
    public final LinearLayout boxNetWrapper;
    /**
     * No field named boxTotalCbmWrapper exists. The related wrapper field is boxCbmTotalWrapper,
     * whose ID puts the words the other way round (box_cbm_total_wrapper).
     */
    public final TextView boxTotalCbmTv;
    public final TextView boxTotalGrossTv;

    public final LinearLayout boxTotalGrossWrapper;
    public final TextView boxTotalQtyTv;
    public final LinearLayout boxTotalQtyWrapper;
    public final TextView boxWidthTv;

    public final LinearLayout boxWidthWrapper;
    /**
     * horizontalScrollview is bound as a HorizontalScrollView, so its layout tag must be that
     * class or a subclass; otherwise the assignment in bind throws ClassCastException.
     */
    public final LinearLayout horizontalPackListBoxDataWrapper;
    public final HorizontalScrollView horizontalScrollview;
    public final LinearLayout packingRecyclerViewWrapperLinear;

    /**
     * The constructor is private and called only from bind, so each of the 25 child views passed
     * in has already passed a null check.
     */
    private RecyclerviewPackingWrapperDesignBinding(
                @NonNull LinearLayout rootView,
                @NonNull TextView boxCbmPerCtnTv,
                @NonNull LinearLayout boxCbmPerCtnWrapper,
                @NonNull LinearLayout boxCbmTotalWrapper,
                @NonNull LinearLayout boxCtnNoWrapper,
                @NonNull LinearLayout boxCtnQtyWrapper,
                @NonNull TextView boxCtnnoTv,
                @NonNull TextView boxCtnqtyTv,
                @NonNull TextView boxGrossTv,
                @NonNull LinearLayout boxGrossWrapper,
                @NonNull TextView boxHeightTv,
                @NonNull LinearLayout boxHeightWrapper,
                @NonNull TextView boxLengthTv,
                @NonNull LinearLayout boxLengthWrapper,
                @NonNull TextView boxNetTv,
                @NonNull LinearLayout boxNetWrapper,
                @NonNull TextView boxTotalCbmTv,
                @NonNull TextView boxTotalGrossTv,
                @NonNull LinearLayout boxTotalGrossWrapper,
                @NonNull TextView boxTotalQtyTv,
                @NonNull LinearLayout boxTotalQtyWrapper,
                @NonNull TextView boxWidthTv,
                @NonNull LinearLayout boxWidthWrapper,
                @NonNull LinearLayout horizontalPackListBoxDataWrapper,
                @NonNull HorizontalScrollView horizontalScrollview,
                @NonNull LinearLayout packingRecyclerViewWrapperLinear) {
        this.rootView = rootView;
        this.boxCbmPerCtnTv = boxCbmPerCtnTv;
        this.boxCbmPerCtnWrapper = boxCbmPerCtnWrapper;
        this.boxCbmTotalWrapper = boxCbmTotalWrapper;
        this.boxCtnNoWrapper = boxCtnNoWrapper;
        this.boxCtnQtyWrapper = boxCtnQtyWrapper;
        this.boxCtnnoTv = boxCtnnoTv;
        this.boxCtnqtyTv = boxCtnqtyTv;
        this.boxGrossTv = boxGrossTv;
        this.boxGrossWrapper = boxGrossWrapper;
        this.boxHeightTv = boxHeightTv;
        this.boxHeightWrapper = boxHeightWrapper;
        this.boxLengthTv = boxLengthTv;
        this.boxLengthWrapper = boxLengthWrapper;
        this.boxNetTv = boxNetTv;
        this.boxNetWrapper = boxNetWrapper;
        this.boxTotalCbmTv = boxTotalCbmTv;
        this.boxTotalGrossTv = boxTotalGrossTv;
        this.boxTotalGrossWrapper = boxTotalGrossWrapper;
        this.boxTotalQtyTv = boxTotalQtyTv;
        this.boxTotalQtyWrapper = boxTotalQtyWrapper;
        this.boxWidthTv = boxWidthTv;
        this.boxWidthWrapper = boxWidthWrapper;
        this.horizontalPackListBoxDataWrapper = horizontalPackListBoxDataWrapper;
        this.horizontalScrollview = horizontalScrollview;
        this.packingRecyclerViewWrapperLinear = packingRecyclerViewWrapperLinear;
    }

    /**
     * Returns the root typed as LinearLayout, narrowing ViewBinding's View return type, so callers
     * can use LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout and binds the views. */
    @NonNull
    public static RecyclerviewPackingWrapperDesignBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root's XML layout_ attributes give no
        // layout params until the view is added to a container.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout and binds the views. */
    @NonNull
    public static RecyclerviewPackingWrapperDesignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching yields layout params built by the parent, while inflate
        // still returns the new root rather than the parent, which bind needs to search.
        View root = inflater.inflate(R.layout.recyclerview_packing_wrapper_design, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it. The root
        // is added before bind runs, so a missing ID throws with the view already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Maps the views into the binding. */
    @NonNull
    public static RecyclerviewPackingWrapperDesignBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up; it is declared before the labeled block because the throw
        // after the block reads it.
        int id;
        // A break jumps over the return to the throw. Lookups run one at a time in list order, so
        // if both box_gross_tv and box_net_tv are absent, the search stops at box_gross_tv and
        // box_net_tv is never looked up.
        missingId: {
            // findChildViewById searches the children of rootView and their descendants and
            // returns null when no view has the ID. If rootView is not a ViewGroup, every lookup
            // returns null, and the first ID, box_cbm_per_ctn_tv, is the one reported.
            id = R.id.box_cbm_per_ctn_tv;
            TextView boxCbmPerCtnTv = ViewBindings.findChildViewById(rootView, id);
            if (boxCbmPerCtnTv == null) {
                break missingId;
            }

            id = R.id.box_cbm_per_ctn_wrapper;
            LinearLayout boxCbmPerCtnWrapper = ViewBindings.findChildViewById(rootView, id);
            if (boxCbmPerCtnWrapper == null) {
                break missingId;
            }

            id = R.id.box_cbm_total_wrapper;
            LinearLayout boxCbmTotalWrapper = ViewBindings.findChildViewById(rootView, id);
            if (boxCbmTotalWrapper == null) {
                break missingId;
            }

            id = R.id.box_ctn_no_wrapper;
            LinearLayout boxCtnNoWrapper = ViewBindings.findChildViewById(rootView, id);
            if (boxCtnNoWrapper == null) {
                break missingId;
            }

            id = R.id.box_ctn_qty_wrapper;
            LinearLayout boxCtnQtyWrapper = ViewBindings.findChildViewById(rootView, id);
            if (boxCtnQtyWrapper == null) {
                break missingId;
            }

            id = R.id.box_ctnno_tv;
            TextView boxCtnnoTv = ViewBindings.findChildViewById(rootView, id);
            if (boxCtnnoTv == null) {
                break missingId;
            }

            id = R.id.box_ctnqty_tv;
            TextView boxCtnqtyTv = ViewBindings.findChildViewById(rootView, id);
            if (boxCtnqtyTv == null) {
                break missingId;
            }

            id = R.id.box_gross_tv;
            TextView boxGrossTv = ViewBindings.findChildViewById(rootView, id);
            if (boxGrossTv == null) {
                break missingId;
            }

            id = R.id.box_gross_wrapper;
            LinearLayout boxGrossWrapper = ViewBindings.findChildViewById(rootView, id);
            if (boxGrossWrapper == null) {
                break missingId;
            }

            id = R.id.box_height_tv;
            TextView boxHeightTv = ViewBindings.findChildViewById(rootView, id);
            if (boxHeightTv == null) {
                break missingId;
            }

            id = R.id.box_height_wrapper;
            LinearLayout boxHeightWrapper = ViewBindings.findChildViewById(rootView, id);
            if (boxHeightWrapper == null) {
                break missingId;
            }

            id = R.id.box_length_tv;
            TextView boxLengthTv = ViewBindings.findChildViewById(rootView, id);
            if (boxLengthTv == null) {
                break missingId;
            }

            id = R.id.box_length_wrapper;
            LinearLayout boxLengthWrapper = ViewBindings.findChildViewById(rootView, id);
            if (boxLengthWrapper == null) {
                break missingId;
            }

            id = R.id.box_net_tv;
            TextView boxNetTv = ViewBindings.findChildViewById(rootView, id);
            if (boxNetTv == null) {
                break missingId;
            }

            id = R.id.box_net_wrapper;
            LinearLayout boxNetWrapper = ViewBindings.findChildViewById(rootView, id);
            if (boxNetWrapper == null) {
                break missingId;
            }

            id = R.id.box_total_cbm_tv;
            TextView boxTotalCbmTv = ViewBindings.findChildViewById(rootView, id);
            if (boxTotalCbmTv == null) {
                break missingId;
            }

            id = R.id.box_total_gross_tv;
            TextView boxTotalGrossTv = ViewBindings.findChildViewById(rootView, id);
            if (boxTotalGrossTv == null) {
                break missingId;
            }

            id = R.id.box_total_gross_wrapper;
            LinearLayout boxTotalGrossWrapper = ViewBindings.findChildViewById(rootView, id);
            if (boxTotalGrossWrapper == null) {
                break missingId;
            }

            id = R.id.box_total_qty_tv;
            TextView boxTotalQtyTv = ViewBindings.findChildViewById(rootView, id);
            if (boxTotalQtyTv == null) {
                break missingId;
            }

            id = R.id.box_total_qty_wrapper;
            LinearLayout boxTotalQtyWrapper = ViewBindings.findChildViewById(rootView, id);
            if (boxTotalQtyWrapper == null) {
                break missingId;
            }

            id = R.id.box_width_tv;
            TextView boxWidthTv = ViewBindings.findChildViewById(rootView, id);
            if (boxWidthTv == null) {
                break missingId;
            }

            id = R.id.box_width_wrapper;
            LinearLayout boxWidthWrapper = ViewBindings.findChildViewById(rootView, id);
            if (boxWidthWrapper == null) {
                break missingId;
            }

            // Nesting does not matter to bind, because each ID is found by a full search under
            // rootView; if an ID appears twice, the first match in that search is the one bound.
            id = R.id.horizontal_pack_list_box_data_wrapper;
            LinearLayout horizontalPackListBoxDataWrapper = ViewBindings.findChildViewById(rootView, id);
            if (horizontalPackListBoxDataWrapper == null) {
                break missingId;
            }

            id = R.id.horizontal_scrollview;
            HorizontalScrollView horizontalScrollview = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollview == null) {
                break missingId;
            }

            id = R.id.packing_recycler_view_wrapper_linear;
            LinearLayout packingRecyclerViewWrapperLinear = ViewBindings.findChildViewById(rootView, id);
            if (packingRecyclerViewWrapperLinear == null) {
                break missingId;
            }

            // The cast runs only after all 25 lookups succeed; a layout root that is not a
            // LinearLayout throws ClassCastException here rather than the NullPointerException
            // below.
            return new RecyclerviewPackingWrapperDesignBinding((LinearLayout) rootView,
                                        boxCbmPerCtnTv,
                                        boxCbmPerCtnWrapper,
                                        boxCbmTotalWrapper,
                                        boxCtnNoWrapper,
                                        boxCtnQtyWrapper,
                                        boxCtnnoTv,
                                        boxCtnqtyTv,
                                        boxGrossTv,
                                        boxGrossWrapper,
                                        boxHeightTv,
                                        boxHeightWrapper,
                                        boxLengthTv,
                                        boxLengthWrapper,
                                        boxNetTv,
                                        boxNetWrapper,
                                        boxTotalCbmTv,
                                        boxTotalGrossTv,
                                        boxTotalGrossWrapper,
                                        boxTotalQtyTv,
                                        boxTotalQtyWrapper,
                                        boxWidthTv,
                                        boxWidthWrapper,
                                        horizontalPackListBoxDataWrapper,
                                        horizontalScrollview,
                                        packingRecyclerViewWrapperLinear);
        }
        // Reached only by a break. For a missing box_net_tv the message ends with
        // "com.lantevio.ezinq:id/box_net_tv", since getResourceName returns
        // "package:type/entry".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
