/*
 * Binds the custom-file catalog screen: a floating action button with a separate text view, a
 * warning text and a RecyclerView under a ConstraintLayout root. inflate builds the tree from the
 * layout resource and passes its root to bind. bind looks up the four ids in field order and
 * builds the instance only when every one is found. Otherwise it throws NullPointerException
 * naming the first id it could not find.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentCustomFileCatalogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The button's text is its own TextView field, bound apart from the FloatingActionButton
     * below.
     */
    @NonNull
    public final TextView customfileitemCatalogFloatBtnText;

    @NonNull
    public final FloatingActionButton customfileitemCatalogTabFab;

    @NonNull
    public final TextView noCustomfilecatalogitemListWarning;

    @NonNull
    public final RecyclerView recyclercustomfileitemscatalog;

    private FragmentCustomFileCatalogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView customfileitemCatalogFloatBtnText,
            @NonNull FloatingActionButton customfileitemCatalogTabFab,
            @NonNull TextView noCustomfilecatalogitemListWarning,
            @NonNull RecyclerView recyclercustomfileitemscatalog
    ) {
        this.rootView = rootView;
        this.customfileitemCatalogFloatBtnText = customfileitemCatalogFloatBtnText;
        this.customfileitemCatalogTabFab = customfileitemCatalogTabFab;
        this.noCustomfilecatalogitemListWarning = noCustomfilecatalogitemListWarning;
        this.recyclercustomfileitemscatalog = recyclercustomfileitemscatalog;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomFileCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomFileCatalogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, when given, only shapes layout params. Attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_custom_file_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomFileCatalogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.customfileitem_catalog_float_btn_text;
            TextView customfileitemCatalogFloatBtnText = ViewBindings.findChildViewById(rootView, id);
            if (customfileitemCatalogFloatBtnText == null) {
                break missingId;
            }

            id = R.id.customfileitem_catalog_tab_fab;
            // A view with this id that is not a FloatingActionButton raises ClassCastException
            // here rather than being reported as missing.
            FloatingActionButton customfileitemCatalogTabFab = ViewBindings.findChildViewById(rootView, id);
            if (customfileitemCatalogTabFab == null) {
                break missingId;
            }

            // If both this warning and the RecyclerView are absent, the exception names
            // no_customfilecatalogitem_list_warning, since its check runs first.
            id = R.id.no_customfilecatalogitem_list_warning;
            TextView noCustomfilecatalogitemListWarning = ViewBindings.findChildViewById(rootView, id);
            if (noCustomfilecatalogitemListWarning == null) {
                break missingId;
            }

            id = R.id.recyclercustomfileitemscatalog;
            RecyclerView recyclercustomfileitemscatalog = ViewBindings.findChildViewById(rootView, id);
            if (recyclercustomfileitemscatalog == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast needs the layout's root to be a
            // ConstraintLayout.
            return new FragmentCustomFileCatalogBinding(
                    (ConstraintLayout) rootView,
                    customfileitemCatalogFloatBtnText,
                    customfileitemCatalogTabFab,
                    noCustomfilecatalogitemListWarning,
                    recyclercustomfileitemscatalog
            );
        }
        // id still holds the value set before the failed lookup, and getResourceName turns it into
        // a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
