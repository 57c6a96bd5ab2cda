/*
 * Shows catalog products as checkable rows, reading a product list and two id sets that belong to
 * the caller. A row click reports its position and product id through OnToggle, unless that
 * product is already added. The adapter never changes selectedIds itself, so a checkbox only
 * changes after the caller updates that set and rebinds the row. A notify carrying any payload
 * refreshes just the checkbox through bindSelection. Binding the last row posts OnNearEnd back to
 * the caller.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.LinkedShareCatalogProduct;
import com.lantevio.ezinq.R;

import java.util.List;
import java.util.Set;

public class AdapterLinkedShareCatalog extends RecyclerView.Adapter<AdapterLinkedShareCatalog.Holder> {

    /** Payload token used when only the selected-state changes (avoids full rebind). */
    public static final Object PAYLOAD_SELECTION = new Object();

    /**
     * Receives the adapter position and product id of a clicked row; it is not called for
     * already-added products or while the holder has no adapter position.
     */
    public interface OnToggle {
        void onToggle(int position, int productId);
    }

    /**
     * Called through a post on the row view each time the final position is bound, so it can fire
     * more than once for the same row as that row is rebound.
     */
    public interface OnNearEnd {
        void onNearEnd();
    }

    private final Context context;
    /**
     * These three collections are stored by reference, not copied. Changes the caller makes to
     * them show up on the next bind, and products must still hold an entry at every position the
     * RecyclerView asks for.
     */
    private final List<LinkedShareCatalogProduct> products;
    private final Set<Integer> selectedIds;
    /**
     * A product whose id is in this set is dimmed and cannot be toggled. It always shows
     * unchecked, even if its id is also in selectedIds.
     */
    private final Set<Integer> alreadyAddedIds;
    private final OnToggle onToggle;
    private final OnNearEnd onNearEnd;

    public AdapterLinkedShareCatalog(Context context, List<LinkedShareCatalogProduct> products,
                                     Set<Integer> selectedIds, Set<Integer> alreadyAddedIds,
                                     OnToggle onToggle, OnNearEnd onNearEnd) {
        this.context = context;
        this.products = products;
        this.selectedIds = selectedIds;
        this.alreadyAddedIds = alreadyAddedIds;
        this.onToggle = onToggle;
        this.onNearEnd = onNearEnd;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_linked_share_catalog, parent, false);
        Holder holder = new Holder(v);
        holder.itemView.setOnClickListener(view -> {
            // The position is read at click time because the holder is reused for other positions;
            // NO_POSITION means the row is being removed or is not laid out yet.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || onToggle == null) {
                return;
            }
            LinkedShareCatalogProduct product = products.get(pos);
            if (alreadyAddedIds.contains(product.getProductId())) {
                return;
            }
            onToggle.onToggle(pos, product.getProductId());
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder h, int position, @NonNull List<Object> payloads) {
        // With a payload, text, image, visibility and dimming stay as last bound, and only the
        // checked state is recomputed.
        if (!payloads.isEmpty()) {
            // Selection changed: flip only the checkbox.
            bindSelection(h, products.get(position));
            return;
        }
        onBindViewHolder(h, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder h, int position) {
        LinkedShareCatalogProduct product = products.get(position);
        boolean already = alreadyAddedIds.contains(product.getProductId());

        h.name.setText(product.getName());
        h.model.setText(product.getModel());
        // Holders are recycled, so visibility is set on both branches; otherwise a row could keep
        // the hidden model or details view of an earlier product.
        h.model.setVisibility(product.getModel().isEmpty() ? View.GONE : View.VISIBLE);

        h.details.setText(product.getDetails());
        h.details.setVisibility(product.getDetails().isEmpty() ? View.GONE : View.VISIBLE);

        h.already.setVisibility(already ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the checkbox's space, so the text of already-added rows
        // stays aligned with the other rows.
        h.check.setVisibility(already ? View.INVISIBLE : View.VISIBLE);
        h.itemView.setAlpha(already ? 0.45f : 1f);

        bindSelection(h, product);

        // A null or empty thumb loads the no_image drawable, which also replaces any image left
        // over from the holder's previous row.
        if (product.getThumb() != null && !product.getThumb().isEmpty()) {
            ImageLoadHelper.loadProductImage(context, product.getThumb(), h.image);
        } else {
            Glide.with(context).load(R.drawable.no_image).into(h.image);
        }

        // This only fires for the final position. post defers the callback until binding returns,
        // because RecyclerView rejects adapter notifications made during layout, and the callback
        // may add products.
        if (position == products.size() - 1 && onNearEnd != null) {
            h.itemView.post(new Runnable() {
                @Override
                public void run() {
                    onNearEnd.onNearEnd();
                }
            });
        }
    }

    /**
     * Example: id 5 in selectedIds only gives a checked box; id 5 in both sets gives unchecked,
     * which matches the hidden checkbox of an already-added row.
     */
    private void bindSelection(Holder h, LinkedShareCatalogProduct product) {
        boolean already = alreadyAddedIds.contains(product.getProductId());
        h.check.setChecked(!already && selectedIds.contains(product.getProductId()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ImageView image;
        final TextView name, model, details, already;

        Holder(@NonNull View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.linked_share_catalog_check);
            image = itemView.findViewById(R.id.linked_share_catalog_image);
            name = itemView.findViewById(R.id.linked_share_catalog_name);
            model = itemView.findViewById(R.id.linked_share_catalog_model);
            details = itemView.findViewById(R.id.linked_share_catalog_details);
            already = itemView.findViewById(R.id.linked_share_catalog_already);
        }
    }
}
