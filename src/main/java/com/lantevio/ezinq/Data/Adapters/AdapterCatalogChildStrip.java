/*
 * Wraps a list of child catalog nodes in a single outer row that holds a horizontal RecyclerView
 * of chips. Binding that row installs a horizontal layout manager and a fresh ChipAdapter, which
 * reads the same children list and builds one chip per node. Each chip shows the node's name and
 * image, or a tinted folder icon, and opens the node on tap. A manage button appears only for ids
 * that CatalogCategoryMenu.isRealCategory accepts. Both actions report through Listener with the
 * node id as a string.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.CatalogBoard;
import com.lantevio.ezinq.Data.Objects.CatalogCategoryMenu;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterCatalogChildStrip extends RecyclerView.Adapter<AdapterCatalogChildStrip.Holder> {

    public interface Listener {
        void onFolderOpen(String nodeId);
        void onFolderManage(String nodeId, String title);
    }

    private final Context context;
    private final List<CatalogBoard.Node> children;
    private final Listener listener;

    public AdapterCatalogChildStrip(Context context, List<CatalogBoard.Node> children, Listener listener) {
        this.context = context;
        this.children = children;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_catalog_child_strip, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A new layout manager and inner adapter are set on every bind, so rebinding the single
        // row rebuilds the chip strip from the current contents of children.
        holder.strip.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        holder.strip.setAdapter(new ChipAdapter());
    }

    // One row hosting the horizontal strip, or none when there are no children.
    @Override
    public int getItemCount() {
        return children.isEmpty() ? 0 : 1;
    }

    /**
     * Inner, non-static class, so it can read the outer context, children and listener directly.
     * Its item count is the full size of children, while the outer adapter shows at most one row.
     */
    private class ChipAdapter extends RecyclerView.Adapter<ChipAdapter.ChipHolder> {

        @NonNull
        @Override
        public ChipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_catalog_child_chip, parent, false);
            return new ChipHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ChipHolder holder, int position) {
            CatalogBoard.Node node = children.get(position);
            holder.name.setText(node.name);

            // A null or empty link skips Glide and shows the tinted folder icon; a link that fails
            // to load falls back to the same icon through error().
            if (node.imageLink != null && !node.imageLink.isEmpty()) {
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(node.imageLink)
                        .error(FormatValue.getColoredDrawable(context, R.drawable.ic_folder_white_light_18, R.color.negative_color))
                        .into(holder.image);
            } else {
                // Clearing any pending Glide request for this recycled view stops an earlier load
                // from replacing the folder icon set below.
                Glide.with(context).clear(holder.image);
                holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.image.setImageDrawable(FormatValue.getColoredDrawable(
                        context, R.drawable.ic_folder_white_light_18, R.color.negative_color));
            }

            // The id is turned into a string once and used for the category check and for both
            // listener callbacks.
            String id = String.valueOf(node.id);
            boolean realCategory = CatalogCategoryMenu.isRealCategory(id);
            // The manage button is hidden for ids that are not categories. Its click listener is
            // set only when the button is shown, so a stale listener left on a hidden button
            // cannot be tapped.
            holder.more.setVisibility(realCategory ? View.VISIBLE : View.GONE);
            if (realCategory) {
                holder.more.setImageDrawable(FormatValue.getColoredDrawable(
                        context, R.drawable.ic_ellipsis_vertical_white_light_18, R.color.negative_color));
                holder.more.setOnClickListener(v -> listener.onFolderManage(id, node.name));
            }
            holder.itemView.setOnClickListener(v -> listener.onFolderOpen(id));
        }

        @Override
        public int getItemCount() {
            return children.size();
        }

        class ChipHolder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView name;
            final ImageView more;

            ChipHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.catalog_child_image);
                name = itemView.findViewById(R.id.catalog_child_name);
                more = itemView.findViewById(R.id.catalog_child_more);
            }
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        final RecyclerView strip;

        Holder(View itemView) {
            super(itemView);
            strip = itemView.findViewById(R.id.catalog_child_strip);
        }
    }
}
