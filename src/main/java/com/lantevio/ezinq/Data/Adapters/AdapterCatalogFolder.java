/*
 * Lists catalog folder rows, each with a title, an optional detail line, an image or icon, and a
 * manage button for real categories. Binding chooses the image in priority order: a list icon when
 * the row asks for one, otherwise the row's image URL, otherwise a tinted folder icon. A tap on a
 * row opens it and a tap on its manage button asks to manage it; both are reported through
 * Listener with the row id.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.CatalogBoard;
import com.lantevio.ezinq.Data.Objects.CatalogCategoryMenu;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterCatalogFolder extends RecyclerView.Adapter<AdapterCatalogFolder.Holder> {

    public interface Listener {
        void onFolderOpen(String nodeId);
        void onFolderManage(String nodeId, String title);
    }

    private final Context context;
    private final List<CatalogBoard.FolderRow> rows;
    private final Listener listener;

    public AdapterCatalogFolder(Context context, List<CatalogBoard.FolderRow> rows, Listener listener) {
        this.context = context;
        this.rows = rows;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_catalog_folder, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CatalogBoard.FolderRow row = rows.get(position);
        holder.name.setText(row.title);
        // The detail line is shown only when it is non-null and non-empty, and is otherwise
        // removed from the layout; both cases set visibility because holders are reused.
        if (row.detail != null && !row.detail.isEmpty()) {
            holder.detail.setVisibility(View.VISIBLE);
            holder.detail.setText(row.detail);
        } else {
            holder.detail.setVisibility(View.GONE);
        }
        // Any earlier Glide request for this recycled image view is cancelled before the branches
        // below, so a slow load from a previous row cannot overwrite the icon or image chosen
        // here.
        Glide.with(context).clear(holder.image);
        // listIcon takes precedence over imageUrl: a row with both set shows the list icon and
        // never loads the URL.
        if (row.listIcon) {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image.setImageDrawable(FormatValue.getColoredDrawable(
                    context, R.drawable.ic_list_black_light_24, R.color.negative_color));
        } else if (row.imageUrl != null && !row.imageUrl.isEmpty()) {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(row.imageUrl)
                    .error(FormatValue.getColoredDrawable(context, R.drawable.ic_folder_white_light_18, R.color.negative_color))
                    .into(holder.image);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image.setImageDrawable(FormatValue.getColoredDrawable(
                    context, R.drawable.ic_folder_white_light_18, R.color.negative_color));
        }

        // Only ids accepted by CatalogCategoryMenu.isRealCategory show the manage button. For
        // other ids it is GONE and keeps whatever click listener it had, which cannot be tapped
        // while hidden.
        boolean realCategory = CatalogCategoryMenu.isRealCategory(row.id);
        holder.more.setVisibility(realCategory ? View.VISIBLE : View.GONE);
        if (realCategory) {
            holder.more.setImageDrawable(FormatValue.getColoredDrawable(
                    context, R.drawable.ic_ellipsis_vertical_white_light_18, R.color.negative_color));
            holder.more.setOnClickListener(v -> listener.onFolderManage(row.id, row.title));
        }
        holder.itemView.setOnClickListener(v -> listener.onFolderOpen(row.id));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView detail;
        final ImageView more;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.catalog_folder_image);
            name = itemView.findViewById(R.id.catalog_folder_name);
            detail = itemView.findViewById(R.id.catalog_folder_detail);
            more = itemView.findViewById(R.id.catalog_folder_more);
        }
    }
}
