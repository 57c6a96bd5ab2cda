/*
 * Holds direct references to the filing page's toolbar, progress bar and web view after checking
 * that each exists under the given root. inflate builds the tree from activity_icp_filing and
 * hands it to bind. bind is the only caller of the private constructor.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * 网络许可备案页面的视图绑定。
 */
public final class ActivityIcpFilingBinding implements ViewBinding {
    /**
     * This field holds the root itself; this layout has no separate main field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBarIcpFiling;

    @NonNull
    public final Toolbar toolbarIcpFiling;

    @NonNull
    public final WebView webviewIcpFiling;

    private ActivityIcpFilingBinding(@NonNull LinearLayout rootView,
                                     @NonNull ProgressBar progressBarIcpFiling,
                                     @NonNull Toolbar toolbarIcpFiling,
                                     @NonNull WebView webviewIcpFiling) {
        this.rootView = rootView;
        this.progressBarIcpFiling = progressBarIcpFiling;
        this.toolbarIcpFiling = toolbarIcpFiling;
        this.webviewIcpFiling = webviewIcpFiling;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIcpFilingBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent and no layout params from a container; attaching it is
        // left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIcpFilingBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // If attachToRoot were true, LayoutInflater.inflate would return the parent instead of the
        // new root. Passing false keeps the inflated root as the value that bind receives.
        View root = inflater.inflate(R.layout.activity_icp_filing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIcpFilingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order: progress bar, toolbar, web view. If several views are absent,
        // only the first in this order is reported.
        missingId: {
            id = R.id.progress_bar_icp_filing;
            ProgressBar progressBarIcpFiling = ViewBindings.findChildViewById(rootView, id);
            if (progressBarIcpFiling == null) {
                break missingId;
            }

            id = R.id.toolbar_icp_filing;
            Toolbar toolbarIcpFiling = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIcpFiling == null) {
                break missingId;
            }

            id = R.id.webview_icp_filing;
            WebView webviewIcpFiling = ViewBindings.findChildViewById(rootView, id);
            if (webviewIcpFiling == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, and only after all
            // three children have been found.
            return new ActivityIcpFilingBinding((LinearLayout) rootView, progressBarIcpFiling,
                    toolbarIcpFiling, webviewIcpFiling);
        }
        // id still holds the value assigned just before the failed lookup, so the message names
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
