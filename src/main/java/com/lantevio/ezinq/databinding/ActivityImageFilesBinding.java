/*
 * Binds the image-file browsing screen: a toolbar, a pager with its container and dots indicator,
 * a list, an empty-state text and two included layouts. bind checks nine children in turn and
 * casts the root to LinearLayout for both rootView and main. It builds nested bindings for the two
 * includes and passes everything to the private constructor. Any missing child stops the process
 * with an exception that names its id. All public fields are final, so their references do not
 * change after binding.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lantevio.ezinq.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * 图片文件浏览页面的视图绑定。
 */
public final class ActivityImageFilesBinding implements ViewBinding {
    /**
     * This is shared with main; both fields point to the root that bind casts.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This dots indicator from a library is only looked up here; this binding does not connect it
     * to the pager.
     */
    @NonNull
    public final DotsIndicator imageFilesDotsIndicator;

    @NonNull
    public final Toolbar imageFilesToolbar;

    @NonNull
    public final ViewPager2 imageFilesViewpager;

    /**
     * This FrameLayout is looked up separately from the pager, and both must exist for bind to
     * succeed.
     */
    @NonNull
    public final FrameLayout imageFilesViewpagerContainer;

    /**
     * This is the nested binding for the included dialog layout, not the included view itself;
     * call its getRoot to get the view.
     */
    @NonNull
    public final IncTransparentDialogBinding includeTransparentDialog;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final TextView noImageFileWarning;

    @NonNull
    public final RecyclerView recyclerimagefiles;

    /**
     * This is the nested binding built from the view with id reload_btn_wrapper.
     */
    @NonNull
    public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

    private ActivityImageFilesBinding(@NonNull LinearLayout rootView,
                                      @NonNull DotsIndicator imageFilesDotsIndicator,
                                      @NonNull Toolbar imageFilesToolbar,
                                      @NonNull ViewPager2 imageFilesViewpager,
                                      @NonNull FrameLayout imageFilesViewpagerContainer,
                                      @NonNull IncTransparentDialogBinding includeTransparentDialog,
                                      @NonNull LinearLayout main,
                                      @NonNull TextView noImageFileWarning,
                                      @NonNull RecyclerView recyclerimagefiles,
                                      @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper) {
        this.rootView = rootView;
        this.imageFilesDotsIndicator = imageFilesDotsIndicator;
        this.imageFilesToolbar = imageFilesToolbar;
        this.imageFilesViewpager = imageFilesViewpager;
        this.imageFilesViewpagerContainer = imageFilesViewpagerContainer;
        this.includeTransparentDialog = includeTransparentDialog;
        this.main = main;
        this.noImageFileWarning = noImageFileWarning;
        this.recyclerimagefiles = recyclerimagefiles;
        this.reloadBtnWrapper = reloadBtnWrapper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageFilesBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // false is passed so that inflate returns the new root rather than the parent. When
        // attachment is requested, addView attaches the root afterwards.
        View root = inflater.inflate(R.layout.activity_image_files, parent, false);
        // If attachToParent is true and parent is null, addView fails with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageFilesBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single exit for every failed lookup. Breaking out skips the
        // return and falls through to the throw below.
        missingId: {
            View includeTransparentDialog;
            id = R.id.image_files_dots_indicator;
            DotsIndicator imageFilesDotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (imageFilesDotsIndicator == null) {
                break missingId;
            }

            id = R.id.image_files_toolbar;
            Toolbar imageFilesToolbar = ViewBindings.findChildViewById(rootView, id);
            if (imageFilesToolbar == null) {
                break missingId;
            }

            id = R.id.image_files_viewpager;
            ViewPager2 imageFilesViewpager = ViewBindings.findChildViewById(rootView, id);
            if (imageFilesViewpager == null) {
                break missingId;
            }

            id = R.id.image_files_viewpager_container;
            FrameLayout imageFilesViewpagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageFilesViewpagerContainer == null) {
                break missingId;
            }

            id = R.id.include_transparent_dialog;
            includeTransparentDialog = ViewBindings.findChildViewById(rootView, id);
            if (includeTransparentDialog == null) {
                break missingId;
            }
            // The nested bind checks the included layout's own children. A failure there throws
            // from inside that call, not through the break path here.
            IncTransparentDialogBinding binding_includeTransparentDialog = IncTransparentDialogBinding.bind(includeTransparentDialog);

            // main is the root itself, cast without a lookup, which is why no id is assigned for
            // it.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.no_image_file_warning;
            TextView noImageFileWarning = ViewBindings.findChildViewById(rootView, id);
            if (noImageFileWarning == null) {
                break missingId;
            }

            id = R.id.recyclerimagefiles;
            RecyclerView recyclerimagefiles = ViewBindings.findChildViewById(rootView, id);
            if (recyclerimagefiles == null) {
                break missingId;
            }

            id = R.id.reload_btn_wrapper;
            View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
            if (reloadBtnWrapper == null) {
                break missingId;
            }
            MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

            // rootView is cast again here. This cast cannot fail at this point, because the same
            // cast already succeeded for main.
            return new ActivityImageFilesBinding((LinearLayout) rootView, imageFilesDotsIndicator,
                    imageFilesToolbar, imageFilesViewpager, imageFilesViewpagerContainer,
                    binding_includeTransparentDialog, main, noImageFileWarning, recyclerimagefiles,
                    binding_reloadBtnWrapper);
        }
        // For example, if recyclerimagefiles is absent, every earlier lookup has succeeded and id
        // equals R.id.recyclerimagefiles when this line runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
