/*
 * Binds the views of one inflated row layout to typed public fields, so callers can read them
 * without repeated lookups. Either inflate overload creates the tree from
 * R.layout.recyclerview_packing_single_product_view and hands its root to bind. bind can also be
 * called directly on a tree inflated elsewhere. It looks up nine required child IDs in a fixed
 * order and either builds the binding or throws, naming the first ID it could not find, so a
 * returned binding never holds a null view.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.imageview.ShapeableImageView;

/** A view binding for the layout recyclerview_packing_single_product_view.xml. */
public final class RecyclerviewPackingSingleProductViewBinding implements ViewBinding {

    /** The root view of this binding. */
    private final LinearLayout rootView;

    /**
     * These fields are set once in the constructor and, being final, always point at the same
     * views. Callers may still change each view's state, such as the checkbox's checked flag or a
     * wrapper's visibility.
     */
    public final LinearLayout packProductPerpackWrapper;
    public final LinearLayout packProductQtyWrapper;
    public final CheckBox packingProductCheckbox;
    public final ImageView packingProductEditIcon;

    /**
     * Each of these four TextViews maps to exactly one ID in bind below, so an ID renamed in the
     * layout must be renamed there too.
     */
    public final TextView packingProductProductModel;
    public final TextView packingProductProductName;
    public final TextView packingProductQtyperpacktv;
    public final TextView packingProductQtytv;

    /**
     * The layout must declare this view as a ShapeableImageView or a subclass. findChildViewById's
     * generic result is cast at the assignment in bind, so any other type fails there with
     * ClassCastException.
     */
    public final ShapeableImageView packingProductThumbnail;

    /**
     * The constructor is private and only bind calls it, after every lookup has succeeded, which
     * is what lets each field be treated as non-null.
     */
    private RecyclerviewPackingSingleProductViewBinding(
                @NonNull LinearLayout rootView,
                @NonNull LinearLayout packProductPerpackWrapper,
                @NonNull LinearLayout packProductQtyWrapper,
                @NonNull CheckBox packingProductCheckbox,
                @NonNull ImageView packingProductEditIcon,
                @NonNull TextView packingProductProductModel,
                @NonNull TextView packingProductProductName,
                @NonNull TextView packingProductQtyperpacktv,
                @NonNull TextView packingProductQtytv,
                @NonNull ShapeableImageView packingProductThumbnail) {
        this.rootView = rootView;
        this.packProductPerpackWrapper = packProductPerpackWrapper;
        this.packProductQtyWrapper = packProductQtyWrapper;
        this.packingProductCheckbox = packingProductCheckbox;
        this.packingProductEditIcon = packingProductEditIcon;
        this.packingProductProductModel = packingProductProductModel;
        this.packingProductProductName = packingProductProductName;
        this.packingProductQtyperpacktv = packingProductQtyperpacktv;
        this.packingProductQtytv = packingProductQtytv;
        this.packingProductThumbnail = packingProductThumbnail;
    }

    /**
     * Returns the LinearLayout that bind cast rootView to; every bound field is a view found
     * beneath it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout and binds the views. */
    @NonNull
    public static RecyclerviewPackingSingleProductViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML layout_ attributes of the root are not turned into layout params
        // until some container adds the view.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout and binds the views. */
    @NonNull
    public static RecyclerviewPackingSingleProductViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching lets the parent build layout params for the
        // root, while inflate still returns the root itself rather than the parent, which is what
        // bind must search.
        View root = inflater.inflate(R.layout.recyclerview_packing_single_product_view, parent, false);
        // A true attachToParent requires a non-null parent, since addView is then called on it.
        // The root is added before bind runs, so a missing ID throws with the view already
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Maps the views into the binding. */
    @NonNull
    public static RecyclerviewPackingSingleProductViewBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the throw after the block can report the
        // last ID tried.
        int id;
        // Each break jumps past the return straight to the throw. Checks run in the listed order
        // and stop at the first null, so only one missing ID is ever reported.
        missingId: {
            id = R.id.pack_product_perpack_wrapper;
            LinearLayout packProductPerpackWrapper = ViewBindings.findChildViewById(rootView, id);
            if (packProductPerpackWrapper == null) {
                break missingId;
            }

            id = R.id.pack_product_qty_wrapper;
            LinearLayout packProductQtyWrapper = ViewBindings.findChildViewById(rootView, id);
            if (packProductQtyWrapper == null) {
                break missingId;
            }

            id = R.id.packing_product_checkbox;
            CheckBox packingProductCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (packingProductCheckbox == null) {
                break missingId;
            }

            id = R.id.packing_product_edit_icon;
            ImageView packingProductEditIcon = ViewBindings.findChildViewById(rootView, id);
            if (packingProductEditIcon == null) {
                break missingId;
            }

            id = R.id.packing_product_product_model;
            TextView packingProductProductModel = ViewBindings.findChildViewById(rootView, id);
            if (packingProductProductModel == null) {
                break missingId;
            }

            id = R.id.packing_product_product_name;
            TextView packingProductProductName = ViewBindings.findChildViewById(rootView, id);
            if (packingProductProductName == null) {
                break missingId;
            }

            id = R.id.packing_product_qtyperpacktv;
            TextView packingProductQtyperpacktv = ViewBindings.findChildViewById(rootView, id);
            if (packingProductQtyperpacktv == null) {
                break missingId;
            }

            id = R.id.packing_product_qtytv;
            TextView packingProductQtytv = ViewBindings.findChildViewById(rootView, id);
            if (packingProductQtytv == null) {
                break missingId;
            }

            id = R.id.packing_product_thumbnail;
            ShapeableImageView packingProductThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (packingProductThumbnail == null) {
                break missingId;
            }

            // The cast runs only after all nine lookups succeed; if the layout's root is not a
            // LinearLayout, it throws ClassCastException instead of the NullPointerException
            // below.
            return new RecyclerviewPackingSingleProductViewBinding((LinearLayout) rootView,
                                        packProductPerpackWrapper,
                                        packProductQtyWrapper,
                                        packingProductCheckbox,
                                        packingProductEditIcon,
                                        packingProductProductModel,
                                        packingProductProductName,
                                        packingProductQtyperpacktv,
                                        packingProductQtytv,
                                        packingProductThumbnail);
        }
        // getResourceName gives "package:type/entry". A missing thumbnail yields "Missing required
        // view with ID: com.lantevio.ezinq:id/packing_product_thumbnail".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
