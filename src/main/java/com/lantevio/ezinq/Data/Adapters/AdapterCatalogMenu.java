/*
 * Renders CatalogBoard.MenuRow entries as a menu, one row per entry, with the face icon shifted
 * right by a margin taken from the row's level so the list reads as a tree. The rows, the selected
 * id and the listener are fixed at construction. Each bind sets the name, the indent, the check
 * mark and the face, then wires a click that reports the row id through Listener.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.CatalogBoard;
import com.lantevio.ezinq.Data.Objects.Category;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.R;

import java.util.List;

/**
 * Catalog menu: one row per category — the category face followed by its name at a
 * level-based indent. Tapping a row reports its id to the listener; a trailing check
 * marks the selected row.
 */
public class AdapterCatalogMenu
        extends RecyclerView.Adapter<AdapterCatalogMenu.Holder> {

    /**
     * Receives the tapped row's id; the adapter itself never moves the check mark in response.
     */
    public interface Listener {

        void onMenuSelect(String catId);

    }

    private final Context                         context;
    private final List<CatalogBoard.MenuRow>      rows;
    /**
     * May be null, in which case no row shows the check mark.
     */
    private final String                          selectedId;
    private final Listener                        listener;

    public AdapterCatalogMenu(Context context,
                              List<CatalogBoard.MenuRow> rows,
                              String selectedId,
                              Listener listener) {
        this.context    = context;
        this.rows       = rows;
        this.selectedId = selectedId;
        this.listener   = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_catalog_menu_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CatalogBoard.MenuRow row = rows.get(position);
        holder.name.setText(row.name);
        // The indent is the icon's start margin, so the row content after it shifts too; it is
        // only set when the icon sits in a LinearLayout, otherwise the margin is left as it was.
        // Reassigning the params makes the view pick up the new margin.
        ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).setMarginStart(
                    Category.treeIndentPx(context, row.level));
            holder.icon.setLayoutParams(lp);
        }
        // Visibility is set both ways on every bind because holders are recycled; a row that once
        // showed the check would otherwise keep it.
        boolean selected = selectedId != null && selectedId.equals(row.id);
        holder.check.setVisibility(selected ? View.VISIBLE : View.GONE);

        bindFace(holder, row);

        // The lambda captures this bind's row, so a recycled holder reports the id of the row it
        // currently shows.
        holder.itemView.setOnClickListener(v ->
                listener.onMenuSelect(row.id));
    }

    /**
     * Paints the category face at the row's indent: the list glyph for a list row,
     * the category image when it has one, otherwise the plain folder placeholder.
     */
    private void bindFace(Holder holder, CatalogBoard.MenuRow row) {
        // Cancels any image load still pending for this recycled view, so an earlier row's picture
        // cannot land here after the face below is set.
        Glide.with(holder.icon).clear(holder.icon);
        if (row.listIcon) {
            holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.icon.setBackground(faceBackground());
            holder.icon.setImageDrawable(FormatValue.getColoredDrawable(
                    context, R.drawable.ic_list_white_light_18, R.color.negative_color));
            return;
        }
        // A null or empty URL falls through to the folder placeholder; a URL that fails to load
        // also ends as the folder glyph through error(), but without the rounded tile, which is
        // cleared here.
        if (row.imageUrl != null && !row.imageUrl.isEmpty()) {
            holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.icon.setBackground(null);
            Glide.with(context)
                    .load(row.imageUrl)
                    .error(FormatValue.getColoredDrawable(
                            context, R.drawable.ic_folder_white_light_18, R.color.negative_color))
                    .into(holder.icon);
            return;
        }
        holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.icon.setBackground(faceBackground());
        holder.icon.setImageDrawable(FormatValue.getColoredDrawable(
                context, R.drawable.ic_folder_white_light_18, R.color.negative_color));
    }

    /**
     * Builds a new tile on each call so no two rows share one drawable; the radius is 8dp in
     * pixels, e.g. 16px at density 2.0.
     */
    private android.graphics.drawable.GradientDrawable faceBackground() {
        android.graphics.drawable.GradientDrawable background =
                new android.graphics.drawable.GradientDrawable();
        background.setCornerRadius(8f * context.getResources().getDisplayMetrics().density);
        background.setColor(ContextCompat.getColor(context, R.color.file_chip_background));
        return background;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView  name;
        final ImageView check;

        Holder(@NonNull View itemView) {
            super(itemView);
            icon  = itemView.findViewById(R.id.catalog_menu_icon);
            name  = itemView.findViewById(R.id.catalog_menu_name);
            check = itemView.findViewById(R.id.catalog_menu_check);
        }

    }

}
