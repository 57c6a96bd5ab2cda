/*
 * Turns a list of containers into one flat list of typed rows, shown in a single RecyclerView with
 * four row layouts. setContainers rebuilds that list: for each container a title row and a header
 * row, then for each box a numbered box row followed by that box's product rows. getItemViewType
 * reports each row's kind, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * picks its binding by holder class and reads only the Row fields that the kind fills in.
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
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.LinkedShareContainer;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the grouped container → box → product structure into a single list of
 * view rows so containers, boxes and products render as distinct rows in one RecyclerView.
 */
public class AdapterLinkedShareContainer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds double as RecyclerView view types. onCreateViewHolder treats any value other than
     * the first three as a product row.
     */
    private static final int VIEW_TITLE = 1;
    private static final int VIEW_HEADER = 2;
    private static final int VIEW_BOX = 3;
    private static final int VIEW_PRODUCT = 4;

    /**
     * One flattened row. Only the fields for its kind are set: title for title rows, container for
     * headers, box and boxNumber for boxes, product for products. The others are empty, 0 or null,
     * so binding code must read the field that belongs to the kind.
     */
    private static final class Row {
        final int kind;
        final String title;
        final LinkedShareContainer container;
        final LinkedShareContainer.Box box;
        final int boxNumber;
        final LinkedShareContainer.Product product;

        private Row(int kind, String title, LinkedShareContainer container,
                    LinkedShareContainer.Box box, int boxNumber,
                    LinkedShareContainer.Product product) {
            this.kind = kind;
            this.title = title;
            this.container = container;
            this.box = box;
            this.boxNumber = boxNumber;
            this.product = product;
        }

        static Row title(String title) {
            return new Row(VIEW_TITLE, title, null, null, 0, null);
        }

        static Row header(LinkedShareContainer container) {
            return new Row(VIEW_HEADER, "", container, null, 0, null);
        }

        /**
         * boxNumber is 1-based and restarts at 1 for the boxes of each container.
         */
        static Row box(LinkedShareContainer.Box box, int boxNumber) {
            return new Row(VIEW_BOX, "", null, box, boxNumber, null);
        }

        static Row product(LinkedShareContainer.Product product) {
            return new Row(VIEW_PRODUCT, "", null, null, 0, product);
        }
    }

    private final Context context;
    /**
     * The adapter owns this list and only setContainers changes it, so positions stay stable
     * between calls to that method.
     */
    private final List<Row> rows = new ArrayList<>();

    public AdapterLinkedShareContainer(Context context) {
        this.context = context;
    }

    /**
     * Removes and notifies all old rows first, so a null argument leaves the adapter empty. The
     * new rows are announced with a single range insert after the whole list is built; an empty
     * result sends no insert.
     */
    public void setContainers(List<LinkedShareContainer> containers) {
        int count = rows.size();
        if (count > 0) {
            rows.clear();
            notifyItemRangeRemoved(0, count);
        }
        if (containers == null) {
            return;
        }
        // Example: one container whose box A holds 3 products and box B holds 1 gives 8 rows, in
        // this order: title, header, box 1, three products, box 2, one product.
        for (int c = 0; c < containers.size(); c++) {
            LinkedShareContainer container = containers.get(c);
            rows.add(Row.title(container.getTitle()));
            rows.add(Row.header(container));
            List<LinkedShareContainer.Box> boxes = container.getBoxes();
            for (int b = 0; b < boxes.size(); b++) {
                LinkedShareContainer.Box box = boxes.get(b);
                // The loop index plus one becomes the displayed box number, so numbers follow the
                // order of getBoxes.
                rows.add(Row.box(box, b + 1));
                List<LinkedShareContainer.Product> products = box.getProducts();
                for (int p = 0; p < products.size(); p++) {
                    rows.add(Row.product(products.get(p)));
                }
            }
        }
        if (!rows.isEmpty()) {
            notifyItemRangeInserted(0, rows.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The kind stored in the row tells RecyclerView which holder type to create or reuse for
        // this position.
        return rows.get(position).kind;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TITLE) {
            View v = inflater.inflate(R.layout.recycler_linked_share_container_title, parent, false);
            return new TitleHolder(v);
        }
        if (viewType == VIEW_HEADER) {
            View v = inflater.inflate(R.layout.recycler_linked_share_container_header, parent, false);
            return new HeaderHolder(v);
        }
        if (viewType == VIEW_BOX) {
            View v = inflater.inflate(R.layout.recycler_linked_share_container_box, parent, false);
            return new BoxHolder(v);
        }
        View v = inflater.inflate(R.layout.recycler_linked_share_container_product, parent, false);
        return new ProductHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Row row = rows.get(position);
        // The holder class always matches the row kind, because RecyclerView created the holder
        // from getItemViewType for this position.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).title.setText(row.title);
        } else if (holder instanceof HeaderHolder) {
            LinkedShareContainer c = row.container;
            // Builds one text block with five labelled fields on separate lines, then a last line
            // with CBM, carton count and gross weight separated by two spaces, gross ending in kg.
            // Values are placed exactly as the container's getters return them.
            String line = context.getString(R.string.con_type) + ": " + c.getContainerType() + "\n"
                    + context.getString(R.string.con_no) + ": " + c.getContainerNo() + "\n"
                    + context.getString(R.string.bl_no) + ": " + c.getBlNo() + "\n"
                    + context.getString(R.string.ship_name) + ": " + c.getShipName() + "\n"
                    + context.getString(R.string.loading_date) + ": " + c.getLoadingDate() + "\n"
                    + context.getString(R.string.total_cbm) + ": " + c.getTotalCbmText() + "  "
                    + context.getString(R.string.loaded_ctn) + " " + context.getString(R.string.ctns)
                    + ": " + c.getTotalCtnText() + "  "
                    + context.getString(R.string.gross) + ": " + c.getTotalGrossText() + " kg";
            HeaderHolder hh = (HeaderHolder) holder;
            hh.header.setText(line);
        } else if (holder instanceof BoxHolder) {
            BoxHolder bh = (BoxHolder) holder;
            // The title is the box label and number, then an em-dash and the carton number if one
            // is present, then two spaces and the file name if one is present. Example: number 2,
            // carton C-7 and an empty file name give the box label followed by 2 — C-7.
            String boxTitle = context.getString(R.string.box) + " " + row.boxNumber;
            if (!row.box.getCtnNo().isEmpty()) {
                boxTitle += " — " + row.box.getCtnNo();
            }
            if (!row.box.getFileName().isEmpty()) {
                boxTitle += "  " + row.box.getFileName();
            }
            bh.title.setText(boxTitle);
            // The meta line shows this box's loaded quantity, CBM and gross weight, with the same
            // two-space gaps and kg suffix as the header's last line.
            String boxMeta = context.getString(R.string.loaded_ctn) + " " + context.getString(R.string.qty)
                    + ": " + row.box.getLoadedQtyText() + "  "
                    + context.getString(R.string.total_cbm) + ": " + row.box.getLoadedCbmText() + "  "
                    + context.getString(R.string.gross) + ": " + row.box.getLoadedGrossText() + " kg";
            bh.meta.setText(boxMeta);
        } else {
            ProductHolder ph = (ProductHolder) holder;
            ph.name.setText(row.product.getName());
            ph.model.setText(row.product.getModel());
            // Visibility is set both ways because product holders are recycled across rows with
            // and without a model.
            ph.model.setVisibility(row.product.getModel().isEmpty() ? View.GONE : View.VISIBLE);
            ph.qty.setText(context.getString(R.string.qty) + ": " + row.product.getQtyText());
            // A null or empty thumb loads the no_image drawable, which also replaces any image
            // left from the holder's previous product.
            if (row.product.getThumb() != null && !row.product.getThumb().isEmpty()) {
                ImageLoadHelper.loadProductImage(context, row.product.getThumb(), ph.image);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(ph.image);
            }
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TitleHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.linked_share_container_title);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView header;

        HeaderHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.linked_share_container_header);
        }
    }

    static class BoxHolder extends RecyclerView.ViewHolder {
        final TextView title, meta;

        BoxHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.linked_share_container_box_title);
            meta = itemView.findViewById(R.id.linked_share_container_box_meta);
        }
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, model, qty;

        ProductHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.linked_share_container_product_image);
            name = itemView.findViewById(R.id.linked_share_container_product_name);
            model = itemView.findViewById(R.id.linked_share_container_product_model);
            qty = itemView.findViewById(R.id.linked_share_container_product_qty);
        }
    }
}
