/*
 * setLists rebuilds a list of typed rows owned by the adapter: for each packing list a file-name
 * row, then for each of its boxes a numbered box row followed by that box's product rows.
 * getItemViewType hands each row's kind to RecyclerView, and onCreateViewHolder inflates one of
 * three layouts for it. onBindViewHolder chooses its binding by holder class. The row list changes
 * only through setLists, which notifies the whole old range as removed and the whole new range as
 * inserted.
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
import com.lantevio.ezinq.Data.Objects.LinkedSharePackingList;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the grouped packing structure (file → box → product) into a single
 * list of view rows so files, boxes and products render as distinct
 * rows in one RecyclerView block.
 */
public class AdapterLinkedSharePacking extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types; onCreateViewHolder creates a product holder for any value other than VIEW_FILE
     * or VIEW_BOX.
     */
    private static final int VIEW_FILE = 1;
    private static final int VIEW_BOX = 2;
    private static final int VIEW_PRODUCT = 3;

    /**
     * Only the fields for the row's kind are filled: fileName for file rows, box and boxNumber for
     * box rows, product for product rows. The rest are empty, 0 or null.
     */
    private static final class Row {
        final int kind;
        final String fileName;
        final LinkedSharePackingList.Box box;
        final int boxNumber;
        final LinkedSharePackingList.Product product;

        private Row(int kind, String fileName, LinkedSharePackingList.Box box,
                    int boxNumber, LinkedSharePackingList.Product product) {
            this.kind = kind;
            this.fileName = fileName;
            this.box = box;
            this.boxNumber = boxNumber;
            this.product = product;
        }

        static Row file(String fileName) {
            return new Row(VIEW_FILE, fileName, null, 0, null);
        }

        static Row box(LinkedSharePackingList.Box box, int boxNumber) {
            return new Row(VIEW_BOX, "", box, boxNumber, null);
        }

        static Row product(LinkedSharePackingList.Product product) {
            return new Row(VIEW_PRODUCT, "", null, 0, product);
        }
    }

    private final Context context;
    private final List<Row> rows = new ArrayList<>();

    public AdapterLinkedSharePacking(Context context) {
        this.context = context;
    }

    /**
     * Old rows are removed and notified first, so a null argument leaves the adapter empty. The
     * rebuilt rows are then announced in one range insert, which is skipped when nothing was
     * added.
     */
    public void setLists(List<LinkedSharePackingList> lists) {
        int count = rows.size();
        if (count > 0) {
            rows.clear();
            notifyItemRangeRemoved(0, count);
        }
        if (lists == null) {
            return;
        }
        // Example: two files, where the first has boxes with 2 and 0 products and the second one
        // box with 1 product, give 8 rows: file, box 1, two products, box 2, file, box 1, one
        // product.
        for (int f = 0; f < lists.size(); f++) {
            LinkedSharePackingList list = lists.get(f);
            rows.add(Row.file(list.getFileName()));
            List<LinkedSharePackingList.Box> boxes = list.getBoxes();
            for (int b = 0; b < boxes.size(); b++) {
                LinkedSharePackingList.Box box = boxes.get(b);
                // Box numbers are 1-based and restart at 1 for each file.
                rows.add(Row.box(box, b + 1));
                List<LinkedSharePackingList.Product> products = box.getProducts();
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
        return rows.get(position).kind;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_FILE) {
            View v = inflater.inflate(R.layout.recycler_linked_share_packing_file, parent, false);
            return new FileHolder(v);
        }
        if (viewType == VIEW_BOX) {
            View v = inflater.inflate(R.layout.recycler_linked_share_packing_box, parent, false);
            return new BoxHolder(v);
        }
        View v = inflater.inflate(R.layout.recycler_linked_share_packing_product, parent, false);
        return new ProductHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Row row = rows.get(position);
        // The holder class matches the row kind because the holder was created from
        // getItemViewType for the same position.
        if (holder instanceof FileHolder) {
            ((FileHolder) holder).title.setText(row.fileName);
        } else if (holder instanceof BoxHolder) {
            BoxHolder bh = (BoxHolder) holder;
            // The title is the box label and number, plus an em-dash and the carton number when
            // one is present. No file name is appended here; it appears in the file row above the
            // box.
            String title = context.getString(R.string.box) + " " + row.boxNumber;
            if (!row.box.getCtnNo().isEmpty()) {
                title += " — " + row.box.getCtnNo();
            }
            bh.title.setText(title);
            // The meta line shows carton quantity, total CBM, gross weight and net weight
            // separated by two spaces, both weights ending in kg, with values as the box's getters
            // return them.
            String meta = context.getString(R.string.ctn) + " " + context.getString(R.string.qty)
                    + ": " + row.box.getCtnQtyText() + "  "
                    + context.getString(R.string.total_cbm) + ": " + row.box.getTotalCbmText() + "  "
                    + context.getString(R.string.gross) + ": " + row.box.getTotalGrossText() + " kg  "
                    + context.getString(R.string.net) + ": " + row.box.getTotalNetText() + " kg";
            bh.meta.setText(meta);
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

    static class FileHolder extends RecyclerView.ViewHolder {
        final TextView title;

        FileHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.linked_share_packing_file);
        }
    }

    static class BoxHolder extends RecyclerView.ViewHolder {
        final TextView title, meta;

        BoxHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.linked_share_packing_box_title);
            meta = itemView.findViewById(R.id.linked_share_packing_box_meta);
        }
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, model, qty;

        ProductHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.linked_share_packing_product_image);
            name = itemView.findViewById(R.id.linked_share_packing_product_name);
            model = itemView.findViewById(R.id.linked_share_packing_product_model);
            qty = itemView.findViewById(R.id.linked_share_packing_product_qty);
        }
    }
}
