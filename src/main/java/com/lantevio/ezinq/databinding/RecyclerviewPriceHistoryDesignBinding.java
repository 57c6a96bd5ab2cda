/*
 * Binds the four TextViews of a price-history row layout to public fields on a LinearLayout root.
 * inflate builds the tree from R.layout.recyclerview_price_history_design and passes its root to
 * bind. bind looks up the four IDs in order and returns a binding only when all are found;
 * otherwise it throws a NullPointerException that names the missing ID.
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

import com.lantevio.ezinq.R;

/** A view binding for the layout recyclerview_price_history_design.xml. */
public final class RecyclerviewPriceHistoryDesignBinding implements ViewBinding {

    /** The root view of this binding. */
    private final LinearLayout rootView;

    /**
     * Set only by the private constructor, which only bind calls, so none of the four is null on a
     * returned binding.
     */
    public final TextView priceHistoryCompany;
    public final TextView priceHistoryDate;
    public final TextView priceHistoryPrice;
    public final TextView priceHistoryQty;

    private RecyclerviewPriceHistoryDesignBinding(
                @NonNull LinearLayout rootView,
                @NonNull TextView priceHistoryCompany,
                @NonNull TextView priceHistoryDate,
                @NonNull TextView priceHistoryPrice,
                @NonNull TextView priceHistoryQty) {
        this.rootView = rootView;
        this.priceHistoryCompany = priceHistoryCompany;
        this.priceHistoryDate = priceHistoryDate;
        this.priceHistoryPrice = priceHistoryPrice;
        this.priceHistoryQty = priceHistoryQty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout and binds the views. */
    @NonNull
    public static RecyclerviewPriceHistoryDesignBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from its XML layout_ attributes until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout and binds the views. */
    @NonNull
    public static RecyclerviewPriceHistoryDesignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params built by the
        // parent, while returning the root itself for bind to search.
        View root = inflater.inflate(R.layout.recyclerview_price_history_design, parent, false);
        // A true attachToParent needs a non-null parent for addView. The root is attached before
        // bind runs, so a missing ID throws after the add.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Maps the views into the binding. */
    @NonNull
    public static RecyclerviewPriceHistoryDesignBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips the return. Because the checks stop at the first null, a row missing
        // both price_history_date and price_history_qty reports only price_history_date.
        missingId: {
            id = R.id.price_history_company;
            TextView priceHistoryCompany = ViewBindings.findChildViewById(rootView, id);
            if (priceHistoryCompany == null) {
                break missingId;
            }

            id = R.id.price_history_date;
            TextView priceHistoryDate = ViewBindings.findChildViewById(rootView, id);
            if (priceHistoryDate == null) {
                break missingId;
            }

            id = R.id.price_history_price;
            TextView priceHistoryPrice = ViewBindings.findChildViewById(rootView, id);
            if (priceHistoryPrice == null) {
                break missingId;
            }

            id = R.id.price_history_qty;
            TextView priceHistoryQty = ViewBindings.findChildViewById(rootView, id);
            if (priceHistoryQty == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new RecyclerviewPriceHistoryDesignBinding((LinearLayout) rootView,
                                        priceHistoryCompany,
                                        priceHistoryDate,
                                        priceHistoryPrice,
                                        priceHistoryQty);
        }
        // Reached only by a break. getResourceName gives "package:type/entry", so a missing price
        // view yields "Missing required view with ID: com.lantevio.ezinq:id/price_history_price".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
