/*
 * Binds a page shown inside the custom-file items pager. The page has a RecyclerView, a
 * pull-to-refresh container, a warning text, and two included layouts for a retry prompt and a
 * transparent loading overlay. inflate builds the tree and hands its root to bind. bind looks up
 * five ids in order, wraps the included ones in their own bindings, and builds the instance only
 * when all are found. Ids such as inc_retry_dialog and swipe_refresh_layout also appear in other
 * bindings, but each lookup searches only under the root it is given.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class FragmentCustomFileItemsViewPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the binding built from the included retry layout rather than the raw view.
     */
    @NonNull
    public final MiddleScreenReloadLayoutBinding incRetryDialog;

    @NonNull
    public final IncTransparentDialogBinding incTransparentLoading;

    @NonNull
    public final TextView noCustomfileitemListWarning;

    @NonNull
    public final RecyclerView recyclerviewCustomfileitemsViewpagerFragment;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentCustomFileItemsViewPagerBinding(
            @NonNull LinearLayout rootView,
            @NonNull MiddleScreenReloadLayoutBinding incRetryDialog,
            @NonNull IncTransparentDialogBinding incTransparentLoading,
            @NonNull TextView noCustomfileitemListWarning,
            @NonNull RecyclerView recyclerviewCustomfileitemsViewpagerFragment,
            @NonNull SwipeRefreshLayout swipeRefreshLayout
    ) {
        this.rootView = rootView;
        this.incRetryDialog = incRetryDialog;
        this.incTransparentLoading = incTransparentLoading;
        this.noCustomfileitemListWarning = noCustomfileitemListWarning;
        this.recyclerviewCustomfileitemsViewpagerFragment = recyclerviewCustomfileitemsViewpagerFragment;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomFileItemsViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root receives no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomFileItemsViewPagerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is always false here so the root is added by hand below; parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_custom_file_items_view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomFileItemsViewPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.inc_retry_dialog;
            // Found as a plain View; the included layout's bind runs only if this lookup succeeds.
            View viewinc_retry_dialog = ViewBindings.findChildViewById(rootView, id);
            if (viewinc_retry_dialog == null) {
                break missingId;
            }
            // The nested binding is built before the later ids are checked, so a missing view
            // further down still ends in the exception after this step ran.
            MiddleScreenReloadLayoutBinding incRetryDialog = MiddleScreenReloadLayoutBinding.bind(viewinc_retry_dialog);

            id = R.id.inc_transparent_loading;
            View viewinc_transparent_loading = ViewBindings.findChildViewById(rootView, id);
            if (viewinc_transparent_loading == null) {
                break missingId;
            }
            IncTransparentDialogBinding incTransparentLoading = IncTransparentDialogBinding.bind(viewinc_transparent_loading);

            id = R.id.no_customfileitem_list_warning;
            TextView noCustomfileitemListWarning = ViewBindings.findChildViewById(rootView, id);
            if (noCustomfileitemListWarning == null) {
                break missingId;
            }

            id = R.id.recyclerview_customfileitems_viewpager_fragment;
            RecyclerView recyclerviewCustomfileitemsViewpagerFragment = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewCustomfileitemsViewpagerFragment == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            // Typed as SwipeRefreshLayout, so a view with this id of another class raises
            // ClassCastException here.
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the root must be a LinearLayout for the
            // cast to pass.
            return new FragmentCustomFileItemsViewPagerBinding(
                    (LinearLayout) rootView,
                    incRetryDialog,
                    incTransparentLoading,
                    noCustomfileitemListWarning,
                    recyclerviewCustomfileitemsViewpagerFragment,
                    swipeRefreshLayout
            );
        }
        // id holds the value set just before the failed lookup. For example, if only the
        // RecyclerView is absent, the message names
        // recyclerview_customfileitems_viewpager_fragment.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
