/*
 * Wraps the expense-title settings screen and holds typed references to its toolbar, list, warning
 * text and two included layouts. Callers get an instance from inflate, which builds the view tree
 * and hands it to bind, or they call bind directly on a root they already have. bind looks up each
 * required child in a fixed order. It builds the binding only when every lookup succeeds;
 * otherwise it throws, naming the first missing id.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;

/**
 * 费用名称设置页视图绑定。
 * <p>
 * 绑定工具栏、列表、空状态、加载重叠层和中央重试控件。
 */
public final class ActivityExpenseTitleSettingBinding implements ViewBinding {
    /**
     * This is the same object as main, because bind casts the same root view for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView expenseTitleSettingRecyclerview;

    @NonNull
    public final Toolbar expenseTitleSettingsToolbar;

    /**
     * This is the binding of an included layout, not a view. The included layout's own children
     * are reached through it, and its own bind has already checked them.
     */
    @NonNull
    public final IncTransparentDialogBinding incTransparentDialog;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView noExpenseTitleWarning;

    /**
     * This is also a nested binding, built from the view found under reload_btn_wrapper.
     */
    @NonNull
    public final MiddleScreenReloadLayoutBinding reloadBtnWrapper;

    private ActivityExpenseTitleSettingBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull RecyclerView expenseTitleSettingRecyclerview,
                                               @NonNull Toolbar expenseTitleSettingsToolbar,
                                               @NonNull IncTransparentDialogBinding incTransparentDialog,
                                               @NonNull ConstraintLayout main,
                                               @NonNull TextView noExpenseTitleWarning,
                                               @NonNull MiddleScreenReloadLayoutBinding reloadBtnWrapper) {
        this.rootView = rootView;
        this.expenseTitleSettingRecyclerview = expenseTitleSettingRecyclerview;
        this.expenseTitleSettingsToolbar = expenseTitleSettingsToolbar;
        this.incTransparentDialog = incTransparentDialog;
        this.main = main;
        this.noExpenseTitleWarning = noExpenseTitleWarning;
        this.reloadBtnWrapper = reloadBtnWrapper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExpenseTitleSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExpenseTitleSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // The inflater is never asked to attach. A non-null parent only supplies layout params for
        // the root, and attaching happens in the next step.
        View root = inflater.inflate(R.layout.activity_expense_title_setting, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExpenseTitleSettingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break out of this block leaves id
        // holding the id of the view that was not found. Lookups run in the order written, so only
        // the first failure is reported.
        missingId: {
            View incTransparentDialog;
            id = R.id.expense_title_setting_recyclerview;
            RecyclerView expenseTitleSettingRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (expenseTitleSettingRecyclerview == null) {
                break missingId;
            }

            id = R.id.expense_title_settings_toolbar;
            Toolbar expenseTitleSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (expenseTitleSettingsToolbar == null) {
                break missingId;
            }

            id = R.id.inc_transparent_dialog;
            incTransparentDialog = ViewBindings.findChildViewById(rootView, id);
            if (incTransparentDialog == null) {
                break missingId;
            }
            // The included root goes to the nested binding's bind, which may throw for a child
            // missing from the included layout.
            IncTransparentDialogBinding binding_incTransparentDialog = IncTransparentDialogBinding.bind(incTransparentDialog);

            // The root is cast directly rather than looked up. A root that is not a
            // ConstraintLayout fails here with ClassCastException before the later lookups run.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.no_expense_title_warning;
            TextView noExpenseTitleWarning = ViewBindings.findChildViewById(rootView, id);
            if (noExpenseTitleWarning == null) {
                break missingId;
            }

            id = R.id.reload_btn_wrapper;
            View reloadBtnWrapper = ViewBindings.findChildViewById(rootView, id);
            if (reloadBtnWrapper == null) {
                break missingId;
            }
            MiddleScreenReloadLayoutBinding binding_reloadBtnWrapper = MiddleScreenReloadLayoutBinding.bind(reloadBtnWrapper);

            return new ActivityExpenseTitleSettingBinding((ConstraintLayout) rootView, expenseTitleSettingRecyclerview,
                    expenseTitleSettingsToolbar, binding_incTransparentDialog, main, noExpenseTitleWarning,
                    binding_reloadBtnWrapper);
        }
        // This line is reached only by a break. For example, if the toolbar lookup returns null,
        // id holds R.id.expense_title_settings_toolbar and the message ends with its name in the
        // form package:id/expense_title_settings_toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
