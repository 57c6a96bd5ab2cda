/*
 * Binds the linked-share view page: an empty-state text, an inform button, a list, a progress bar,
 * a horizontally scrolling tab strip and a toolbar. inflate builds the root from
 * activity_linked_share_view and passes it to bind. bind looks up seven children in order and
 * constructs the binding only when every lookup succeeds. There are no included layouts here, so
 * each field is a plain view and no nested bind runs.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once.
 */
public final class ActivityLinkedShareViewBinding implements ViewBinding {
    /**
     * This is exposed only through getRoot; no other field refers to the root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView linkedShareViewEmpty;

    @NonNull
    public final Button linkedShareViewInform;

    @NonNull
    public final RecyclerView linkedShareViewList;

    @NonNull
    public final ProgressBar linkedShareViewProgress;

    /**
     * Both this scroll view and linkedShareViewTabs are required. bind does not check how they are
     * nested.
     */
    @NonNull
    public final HorizontalScrollView linkedShareViewTabScroll;

    /**
     * bind only finds this tab container; it adds no children to it.
     */
    @NonNull
    public final LinearLayout linkedShareViewTabs;

    @NonNull
    public final Toolbar linkedShareViewToolbar;

    private ActivityLinkedShareViewBinding(@NonNull LinearLayout rootView,
                                           @NonNull TextView linkedShareViewEmpty,
                                           @NonNull Button linkedShareViewInform,
                                           @NonNull RecyclerView linkedShareViewList,
                                           @NonNull ProgressBar linkedShareViewProgress,
                                           @NonNull HorizontalScrollView linkedShareViewTabScroll,
                                           @NonNull LinearLayout linkedShareViewTabs,
                                           @NonNull Toolbar linkedShareViewToolbar) {
        this.rootView = rootView;
        this.linkedShareViewEmpty = linkedShareViewEmpty;
        this.linkedShareViewInform = linkedShareViewInform;
        this.linkedShareViewList = linkedShareViewList;
        this.linkedShareViewProgress = linkedShareViewProgress;
        this.linkedShareViewTabScroll = linkedShareViewTabScroll;
        this.linkedShareViewTabs = linkedShareViewTabs;
        this.linkedShareViewToolbar = linkedShareViewToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLinkedShareViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, so the root comes back without layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLinkedShareViewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_linked_share_view, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLinkedShareViewBinding bind(@NonNull View rootView) {
        int id;
        // There are seven lookups in this block, each preceded by its id assignment. The first
        // null leaves the block with id naming that view.
        missingId: {
            id = R.id.linked_share_view_empty;
            // findChildViewById returns null when no view under the root has this id, and that
            // null is the only condition that triggers the break.
            TextView linkedShareViewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (linkedShareViewEmpty == null) {
                break missingId;
            }

            id = R.id.linked_share_view_inform;
            Button linkedShareViewInform = ViewBindings.findChildViewById(rootView, id);
            if (linkedShareViewInform == null) {
                break missingId;
            }

            id = R.id.linked_share_view_list;
            RecyclerView linkedShareViewList = ViewBindings.findChildViewById(rootView, id);
            if (linkedShareViewList == null) {
                break missingId;
            }

            id = R.id.linked_share_view_progress;
            ProgressBar linkedShareViewProgress = ViewBindings.findChildViewById(rootView, id);
            if (linkedShareViewProgress == null) {
                break missingId;
            }

            id = R.id.linked_share_view_tab_scroll;
            HorizontalScrollView linkedShareViewTabScroll = ViewBindings.findChildViewById(rootView, id);
            if (linkedShareViewTabScroll == null) {
                break missingId;
            }

            id = R.id.linked_share_view_tabs;
            LinearLayout linkedShareViewTabs = ViewBindings.findChildViewById(rootView, id);
            if (linkedShareViewTabs == null) {
                break missingId;
            }

            id = R.id.linked_share_view_toolbar;
            Toolbar linkedShareViewToolbar = ViewBindings.findChildViewById(rootView, id);
            if (linkedShareViewToolbar == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups. A root that is not a LinearLayout
            // gives ClassCastException instead of the missing-view error.
            return new ActivityLinkedShareViewBinding((LinearLayout) rootView, linkedShareViewEmpty,
                    linkedShareViewInform, linkedShareViewList, linkedShareViewProgress,
                    linkedShareViewTabScroll, linkedShareViewTabs, linkedShareViewToolbar);
        }
        // For example, if the tab row is absent, id equals R.id.linked_share_view_tabs and the
        // message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
