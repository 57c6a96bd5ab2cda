/*
 * Binds the container list screen: a tab strip and a ViewPager2, two included sub-layouts for a
 * retry prompt and a transparent loading overlay, and a warning text. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind finds each child by id, wraps the two
 * included layouts in their own binding objects, and builds the instance only when all five are
 * found. A missing id ends the search and raises NullPointerException naming that id, so no partly
 * filled binding ever reaches a caller.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lantevio.ezinq.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentContainerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout containerTablayout;

    @NonNull
    public final ViewPager2 containerViewpager2;

    /**
     * Holds the binding object built from the included retry layout, not the raw included view.
     */
    @NonNull
    public final MiddleScreenReloadLayoutBinding incRetryDialog;

    @NonNull
    public final IncTransparentDialogBinding incTransparentLoading;

    @NonNull
    public final TextView noContainerListWarning;

    private FragmentContainerListBinding(
            @NonNull LinearLayout rootView,
            @NonNull TabLayout containerTablayout,
            @NonNull ViewPager2 containerViewpager2,
            @NonNull MiddleScreenReloadLayoutBinding incRetryDialog,
            @NonNull IncTransparentDialogBinding incTransparentLoading,
            @NonNull TextView noContainerListWarning
    ) {
        this.rootView = rootView;
        this.containerTablayout = containerTablayout;
        this.containerViewpager2 = containerViewpager2;
        this.incRetryDialog = incRetryDialog;
        this.incTransparentLoading = incTransparentLoading;
        this.noContainerListWarning = noContainerListWarning;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent supplies layout params only; when attachToParent is true the root is added
        // afterwards, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.fragment_container_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A found view of the wrong class is not reported as missing: assigning it to the
            // typed local throws ClassCastException instead.
            id = R.id.container_tablayout;
            TabLayout containerTablayout = ViewBindings.findChildViewById(rootView, id);
            if (containerTablayout == null) {
                break missingId;
            }

            id = R.id.container_viewpager2;
            ViewPager2 containerViewpager2 = ViewBindings.findChildViewById(rootView, id);
            if (containerViewpager2 == null) {
                break missingId;
            }

            id = R.id.inc_retry_dialog;
            // Included layouts are first found as a plain View and then passed to that layout's
            // own bind, so the field keeps the nested binding rather than the view.
            View viewinc_retry_dialog = ViewBindings.findChildViewById(rootView, id);
            if (viewinc_retry_dialog == null) {
                break missingId;
            }
            MiddleScreenReloadLayoutBinding incRetryDialog = MiddleScreenReloadLayoutBinding.bind(viewinc_retry_dialog);

            id = R.id.inc_transparent_loading;
            View viewinc_transparent_loading = ViewBindings.findChildViewById(rootView, id);
            if (viewinc_transparent_loading == null) {
                break missingId;
            }
            IncTransparentDialogBinding incTransparentLoading = IncTransparentDialogBinding.bind(viewinc_transparent_loading);

            id = R.id.no_container_list_warning;
            TextView noContainerListWarning = ViewBindings.findChildViewById(rootView, id);
            if (noContainerListWarning == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The root is cast to LinearLayout, which
            // throws ClassCastException for any other root type.
            return new FragmentContainerListBinding(
                    (LinearLayout) rootView,
                    containerTablayout,
                    containerViewpager2,
                    incRetryDialog,
                    incTransparentLoading,
                    noContainerListWarning
            );
        }
        // getResourceName turns the id saved before the failed lookup into its resource name. For
        // example, when only the warning text is absent, the message names
        // no_container_list_warning, because every earlier check passed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
