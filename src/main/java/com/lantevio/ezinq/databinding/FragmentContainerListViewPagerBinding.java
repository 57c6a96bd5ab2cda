/*
 * Binds a page that lists a container's items. The page has four total text views, a dock-pack
 * block, a warning text, a RecyclerView and a wrapper layout. The dock-pack block holds a status
 * text, two rows, a scrollable tab strip and a load-remaining button. inflate builds the tree and
 * hands its root to bind, which looks up twelve ids in field order and calls the private
 * constructor only when all are found. Every field is final and set once there, so a binding never
 * swaps or loses a view after it is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentContainerListViewPagerBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout; a layout whose outermost view is of another type
     * fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The four total text views are separate fields, each found by its own id; nothing here sets
     * their text.
     */
    @NonNull
    public final TextView containerTotalCbmTv;

    @NonNull
    public final TextView containerTotalCtnTv;

    @NonNull
    public final TextView containerTotalGrossTv;

    @NonNull
    public final TextView containerTotalQtyTv;

    /**
     * Typed as MaterialButton, so a view with this id but another class raises ClassCastException
     * in bind instead of being treated as missing.
     */
    @NonNull
    public final MaterialButton dockLoadAllRemaining;

    @NonNull
    public final TextView dockPackStatus;

    @NonNull
    public final LinearLayout dockPackStatusRow;

    @NonNull
    public final LinearLayout dockPackTabRow;

    /**
     * dockPackTabs and dockPackTabRow are bound on their own by id; the binding does not check
     * that the row sits inside the scroll view.
     */
    @NonNull
    public final HorizontalScrollView dockPackTabs;

    @NonNull
    public final TextView noItemListWarning;

    @NonNull
    public final RecyclerView recyclerContainerList;

    @NonNull
    public final LinearLayout wrapperLinear;

    /**
     * Private, so instances come only from bind, directly or through inflate, after every argument
     * has been found.
     */
    private FragmentContainerListViewPagerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView containerTotalCbmTv,
            @NonNull TextView containerTotalCtnTv,
            @NonNull TextView containerTotalGrossTv,
            @NonNull TextView containerTotalQtyTv,
            @NonNull MaterialButton dockLoadAllRemaining,
            @NonNull TextView dockPackStatus,
            @NonNull LinearLayout dockPackStatusRow,
            @NonNull LinearLayout dockPackTabRow,
            @NonNull HorizontalScrollView dockPackTabs,
            @NonNull TextView noItemListWarning,
            @NonNull RecyclerView recyclerContainerList,
            @NonNull LinearLayout wrapperLinear
    ) {
        this.rootView = rootView;
        this.containerTotalCbmTv = containerTotalCbmTv;
        this.containerTotalCtnTv = containerTotalCtnTv;
        this.containerTotalGrossTv = containerTotalGrossTv;
        this.containerTotalQtyTv = containerTotalQtyTv;
        this.dockLoadAllRemaining = dockLoadAllRemaining;
        this.dockPackStatus = dockPackStatus;
        this.dockPackStatusRow = dockPackStatusRow;
        this.dockPackTabRow = dockPackTabRow;
        this.dockPackTabs = dockPackTabs;
        this.noItemListWarning = noItemListWarning;
        this.recyclerContainerList = recyclerContainerList;
        this.wrapperLinear = wrapperLinear;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerListViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerListViewPagerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach set to false and adding by hand keeps one path into bind; parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_container_list_view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerListViewPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The checks run in the order of the fields and the first null one leaves the block.
            // If both dock_pack_status and wrapper_linear are absent, the exception names
            // dock_pack_status, because its check comes first.
            id = R.id.container_total_cbm_tv;
            TextView containerTotalCbmTv = ViewBindings.findChildViewById(rootView, id);
            if (containerTotalCbmTv == null) {
                break missingId;
            }

            id = R.id.container_total_ctn_tv;
            TextView containerTotalCtnTv = ViewBindings.findChildViewById(rootView, id);
            if (containerTotalCtnTv == null) {
                break missingId;
            }

            id = R.id.container_total_gross_tv;
            TextView containerTotalGrossTv = ViewBindings.findChildViewById(rootView, id);
            if (containerTotalGrossTv == null) {
                break missingId;
            }

            id = R.id.container_total_qty_tv;
            TextView containerTotalQtyTv = ViewBindings.findChildViewById(rootView, id);
            if (containerTotalQtyTv == null) {
                break missingId;
            }

            id = R.id.dock_load_all_remaining;
            MaterialButton dockLoadAllRemaining = ViewBindings.findChildViewById(rootView, id);
            if (dockLoadAllRemaining == null) {
                break missingId;
            }

            id = R.id.dock_pack_status;
            TextView dockPackStatus = ViewBindings.findChildViewById(rootView, id);
            if (dockPackStatus == null) {
                break missingId;
            }

            id = R.id.dock_pack_status_row;
            LinearLayout dockPackStatusRow = ViewBindings.findChildViewById(rootView, id);
            if (dockPackStatusRow == null) {
                break missingId;
            }

            id = R.id.dock_pack_tab_row;
            LinearLayout dockPackTabRow = ViewBindings.findChildViewById(rootView, id);
            if (dockPackTabRow == null) {
                break missingId;
            }

            id = R.id.dock_pack_tabs;
            HorizontalScrollView dockPackTabs = ViewBindings.findChildViewById(rootView, id);
            if (dockPackTabs == null) {
                break missingId;
            }

            id = R.id.no_item_list_warning;
            TextView noItemListWarning = ViewBindings.findChildViewById(rootView, id);
            if (noItemListWarning == null) {
                break missingId;
            }

            id = R.id.recycler_container_list;
            RecyclerView recyclerContainerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerContainerList == null) {
                break missingId;
            }

            id = R.id.wrapper_linear;
            LinearLayout wrapperLinear = ViewBindings.findChildViewById(rootView, id);
            if (wrapperLinear == null) {
                break missingId;
            }

            // The arguments must keep the constructor's parameter order. Several share the type
            // TextView or LinearLayout, so a swapped pair would still compile but would wire the
            // wrong views.
            return new FragmentContainerListViewPagerBinding((ConstraintLayout) rootView, containerTotalCbmTv,
                    containerTotalCtnTv, containerTotalGrossTv, containerTotalQtyTv, dockLoadAllRemaining,
                    dockPackStatus, dockPackStatusRow, dockPackTabRow, dockPackTabs, noItemListWarning,
                    recyclerContainerList, wrapperLinear);
        }
        // Only reached through a break, when id still holds the value set just before the lookup
        // that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
