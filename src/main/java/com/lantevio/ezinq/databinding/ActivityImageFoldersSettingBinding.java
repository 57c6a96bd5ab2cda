/*
 * Gives the image-folder settings screen typed access to its toolbar, list and included reload
 * layout. inflate creates the tree, and bind finds each child. The private constructor is called
 * only when every child is present.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * 图片文件夹设置页视图绑定。
 * <p>
 * 绑定工具栏、列表和中央重试容器。
 */
public final class ActivityImageFoldersSettingBinding implements ViewBinding {
    /**
     * This is the same object as main.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar imageFoldersToolbar;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final RecyclerView recyclerimagefolders;

    /**
     * This wraps the included reload layout as its own binding; its views are reachable only
     * through this field.
     */
    @NonNull
    public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

    private ActivityImageFoldersSettingBinding(@NonNull LinearLayout rootView,
                                               @NonNull Toolbar imageFoldersToolbar,
                                               @NonNull LinearLayout main,
                                               @NonNull RecyclerView recyclerimagefolders,
                                               @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper) {
        this.rootView = rootView;
        this.imageFoldersToolbar = imageFoldersToolbar;
        this.main = main;
        this.recyclerimagefolders = recyclerimagefolders;
        this.reloadBtnWrapper = reloadBtnWrapper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageFoldersSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageFoldersSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // The parent only provides layout params here. Attaching is a separate step, so bind
        // receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.activity_image_folders_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageFoldersSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The toolbar is checked first, so a missing toolbar is the one reported even when
            // later views are also missing.
            id = R.id.image_folders_toolbar;
            Toolbar imageFoldersToolbar = ViewBindings.findChildViewById(rootView, id);
            if (imageFoldersToolbar == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException rather than the missing-view
            // exception.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.recyclerimagefolders;
            RecyclerView recyclerimagefolders = ViewBindings.findChildViewById(rootView, id);
            if (recyclerimagefolders == null) {
                break missingId;
            }

            id = R.id.reload_btn_wrapper;
            View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
            if (reloadBtnWrapper == null) {
                break missingId;
            }
            // This runs only after the wrapper view is found; the nested bind may still throw for
            // its own missing children.
            MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

            return new ActivityImageFoldersSettingBinding((LinearLayout) rootView, imageFoldersToolbar,
                    main, recyclerimagefolders, binding_reloadBtnWrapper);
        }
        // Converts the stored int id into its resource name for the message. The thrown type is
        // NullPointerException, so callers that catch the failure must use that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
