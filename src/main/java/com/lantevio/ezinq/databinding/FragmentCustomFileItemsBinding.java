/*
 * Binds the custom-file items screen: a tab strip with a ViewPager2, a warning text, and a
 * workbench area. The workbench area has an info strip with its text, and an open-contact line
 * with an icon and text. inflate builds the tree from the layout resource and hands its root to
 * bind. bind finds eight ids in field order and calls the private constructor only when all are
 * present. Fields are final and set once, so callers can use any of them without null checks for
 * the life of the binding.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lantevio.ezinq.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCustomFileItemsBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout; any other root type fails there with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout customfileTabs;

    @NonNull
    public final ViewPager2 customfileViewpager2;

    @NonNull
    public final TextView noCustomfileListWarning;

    /**
     * The strip layout and its text view are bound separately by id; nothing here checks that one
     * contains the other.
     */
    @NonNull
    public final LinearLayout workbenchInfoStrip;

    @NonNull
    public final TextView workbenchInfoStripText;

    /**
     * Typed as ImageView, so a view with this id of another class raises ClassCastException in
     * bind instead of counting as missing.
     */
    @NonNull
    public final ImageView workbenchOpenContactIcon;

    /**
     * The open-contact line and its text are separate fields, each found by its own id.
     */
    @NonNull
    public final LinearLayout workbenchOpenContactLine;

    @NonNull
    public final TextView workbenchOpenContactText;

    private FragmentCustomFileItemsBinding(
            @NonNull LinearLayout rootView,
            @NonNull TabLayout customfileTabs,
            @NonNull ViewPager2 customfileViewpager2,
            @NonNull TextView noCustomfileListWarning,
            @NonNull LinearLayout workbenchInfoStrip,
            @NonNull TextView workbenchInfoStripText,
            @NonNull ImageView workbenchOpenContactIcon,
            @NonNull LinearLayout workbenchOpenContactLine,
            @NonNull TextView workbenchOpenContactText
    ) {
        this.rootView = rootView;
        this.customfileTabs = customfileTabs;
        this.customfileViewpager2 = customfileViewpager2;
        this.noCustomfileListWarning = noCustomfileListWarning;
        this.workbenchInfoStrip = workbenchInfoStrip;
        this.workbenchInfoStripText = workbenchInfoStripText;
        this.workbenchOpenContactIcon = workbenchOpenContactIcon;
        this.workbenchOpenContactLine = workbenchOpenContactLine;
        this.workbenchOpenContactText = workbenchOpenContactText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomFileItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomFileItemsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only shapes layout params here. The root is added afterwards when attachToParent
        // is true, which needs parent to be non-null then.
        View root = inflater.inflate(R.layout.fragment_custom_file_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomFileItemsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The search stops at the first absent id. If the first six views are found but
            // workbench_open_contact_icon is not, id holds that icon's id at the break and the
            // exception names it.
            id = R.id.customfile_tabs;
            TabLayout customfileTabs = ViewBindings.findChildViewById(rootView, id);
            if (customfileTabs == null) {
                break missingId;
            }

            id = R.id.customfile_viewpager2;
            ViewPager2 customfileViewpager2 = ViewBindings.findChildViewById(rootView, id);
            if (customfileViewpager2 == null) {
                break missingId;
            }

            id = R.id.no_customfile_list_warning;
            TextView noCustomfileListWarning = ViewBindings.findChildViewById(rootView, id);
            if (noCustomfileListWarning == null) {
                break missingId;
            }

            id = R.id.workbench_info_strip;
            LinearLayout workbenchInfoStrip = ViewBindings.findChildViewById(rootView, id);
            if (workbenchInfoStrip == null) {
                break missingId;
            }

            id = R.id.workbench_info_strip_text;
            TextView workbenchInfoStripText = ViewBindings.findChildViewById(rootView, id);
            if (workbenchInfoStripText == null) {
                break missingId;
            }

            id = R.id.workbench_open_contact_icon;
            ImageView workbenchOpenContactIcon = ViewBindings.findChildViewById(rootView, id);
            if (workbenchOpenContactIcon == null) {
                break missingId;
            }

            id = R.id.workbench_open_contact_line;
            LinearLayout workbenchOpenContactLine = ViewBindings.findChildViewById(rootView, id);
            if (workbenchOpenContactLine == null) {
                break missingId;
            }

            id = R.id.workbench_open_contact_text;
            TextView workbenchOpenContactText = ViewBindings.findChildViewById(rootView, id);
            if (workbenchOpenContactText == null) {
                break missingId;
            }

            // Eight positional arguments, several of them TextView or LinearLayout, so their order
            // must match the constructor's parameters or views would be wired to the wrong fields
            // without a compile error.
            return new FragmentCustomFileItemsBinding(
                    (LinearLayout) rootView,
                    customfileTabs,
                    customfileViewpager2,
                    noCustomfileListWarning,
                    workbenchInfoStrip,
                    workbenchInfoStripText,
                    workbenchOpenContactIcon,
                    workbenchOpenContactLine,
                    workbenchOpenContactText
            );
        }
        // Only reached via a break; getResourceName turns the saved id into a readable name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
