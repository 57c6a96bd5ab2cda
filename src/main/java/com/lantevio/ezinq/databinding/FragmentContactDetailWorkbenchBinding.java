/*
 * Wraps the contact-detail workbench layout so callers reach its empty-state panel, its list and
 * its pull-to-refresh container through typed fields rather than repeated id lookups. Callers
 * either inflate the layout, which then binds it, or hand an existing root to bind. Both paths end
 * in the private constructor, so every instance holds all four views. bind checks the ids in a
 * fixed order and stops at the first one that is absent.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

public final class FragmentContactDetailWorkbenchBinding implements ViewBinding {
    /**
     * The layout's outermost view, returned by getRoot; bind casts it to FrameLayout, so a root of
     * any other type fails there with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout emptyStateLayout;

    @NonNull
    public final RecyclerView recyclerhomecustomfile;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentContactDetailWorkbenchBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout emptyStateLayout,
            @NonNull RecyclerView recyclerhomecustomfile,
            @NonNull SwipeRefreshLayout swipeRefreshLayout
    ) {
        this.rootView = rootView;
        this.emptyStateLayout = emptyStateLayout;
        this.recyclerhomecustomfile = recyclerhomecustomfile;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactDetailWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactDetailWorkbenchBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // False is always passed so the inflater uses parent only for layout params. Attaching is
        // done by hand below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_contact_detail_workbench, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactDetailWorkbenchBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the missing
        // view. For example, if the list is absent the exception names recyclerhomecustomfile, not
        // the empty-state id checked before it.
        missingId: {
            id = R.id.empty_state_layout;
            LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateLayout == null) {
                break missingId;
            }

            id = R.id.recyclerhomecustomfile;
            RecyclerView recyclerhomecustomfile = ViewBindings.findChildViewById(rootView, id);
            if (recyclerhomecustomfile == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new FragmentContactDetailWorkbenchBinding(
                    (FrameLayout) rootView,
                    emptyStateLayout,
                    recyclerhomecustomfile,
                    swipeRefreshLayout
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
