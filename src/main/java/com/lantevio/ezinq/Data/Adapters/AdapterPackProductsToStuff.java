/*
 * Binds PackProductsToStuffInBox items to rows showing name, model, packed, total and leftover
 * quantities, an occurrence count, a thumbnail and a checkbox. The adapter only renders: row taps
 * and edits of the quantity field go, with the row's position, to the two callbacks given to the
 * constructor, and the checkbox state is always restored from each item's isSelected on bind. The
 * callbacks live in static fields, so every row, and any other instance, uses those from the
 * latest construction.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.PackProductsToStuffInBox;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterPackProductsToStuff
        extends RecyclerView.Adapter<AdapterPackProductsToStuff.StuffInBoxViewHolder> {

    Context ctx;
    /**
     * Static: one value for the whole class, replaced by each new adapter's constructor.
     */
    private static AdapterPackProductsToStuff.OnCheckBoxChecked onCheckBoxChecked;
    private static AdapterPackProductsToStuff.OnQtyEditTextChange onQtyEditTextChange;

    List<PackProductsToStuffInBox> packProductsToStuffInBoxList;

     /**
      * Called when a row is tapped, with that row's checkbox, quantity field and absolute adapter
      * position; the adapter itself never toggles the checkbox or the item.
      */
     public interface OnCheckBoxChecked {
        abstract void onItemClickFn(CheckBox checkbox, EditText editText, int position);
    }

    /**
     * Called after every change to a row's quantity field, including the setText done while
     * binding.
     */
    public interface OnQtyEditTextChange {
        void onQtyEditTextChangeFn( Editable charSequence, EditText editText, int position);
    }

    public AdapterPackProductsToStuff(Context ctx, List<PackProductsToStuffInBox> packProductsToStuffInBoxList,
                                      AdapterPackProductsToStuff.OnCheckBoxChecked onCheckBoxChecked,
                                      AdapterPackProductsToStuff.OnQtyEditTextChange onQtyEditTextChange) {
        this.ctx= ctx;
        this.packProductsToStuffInBoxList = packProductsToStuffInBoxList;
        this.onCheckBoxChecked = onCheckBoxChecked;
        this.onQtyEditTextChange = onQtyEditTextChange;
    }

    @NonNull
    @Override
    public AdapterPackProductsToStuff.StuffInBoxViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // to inflate the layout for each item of reyclerView
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout
                        .recyclerview_stuffin_product_design,
                        parent,
                false);
        return new AdapterPackProductsToStuff
                .StuffInBoxViewHolder(view);
    }


    @Override
    public void
    onBindViewHolder(@NonNull final AdapterPackProductsToStuff
                             .StuffInBoxViewHolder holder,
                     final int position)
    {
        PackProductsToStuffInBox pPackProductsToStuffInBox = packProductsToStuffInBoxList.get(position);

        // for details shown in box custom
        // layout
        String name = pPackProductsToStuffInBox.getName();
        // Every value is read preformatted as a string except the occurrence count.
        String model = pPackProductsToStuffInBox.getModel();
        String packedQty = pPackProductsToStuffInBox.getPackedQtyStringVal();
        String ctnQty = pPackProductsToStuffInBox.getQtyStringVal();
        String leftoverQty = pPackProductsToStuffInBox.getLeftoverStringVal();
        int duplicateFreq = pPackProductsToStuffInBox.getOccurance();

        // Set text  data is bound
        // to the custom layout
        holder.productName.setText(name);
        holder.productModel.setText(model);
        holder.packedQty.setText(packedQty);
        holder.totalQty.setText(ctnQty);
        holder.repeatedCompanies.setText(String.valueOf(duplicateFreq));
        // A leftover value that is not numeric is shown both as the field's error message and as
        // its text.
        if (!FormatValue.isNumeric(leftoverQty)){
            holder.enterQty.setError(leftoverQty);
        }
        // Setting the text fires the row's TextWatcher, so onQtyEditTextChangeFn also runs on each
        // bind, not only when the user types.
        holder.enterQty.setText(leftoverQty);

        // Both branches load into the same ImageView, so a reused row shows either this item's
        // image or the no_image drawable.
        if(pPackProductsToStuffInBox.isImgFound()){
            ImageLoadHelper.loadProductImage(ctx, pPackProductsToStuffInBox.getImgPath(), holder.thumbImgView);



        }else {
            Glide.with(ctx).load(R.drawable.no_image).into(holder.thumbImgView);
        }

        holder.checkBox.setOnCheckedChangeListener(null);  // Clear the listener before restoring the state

        // Restore the selection state
        holder.checkBox.setSelected(pPackProductsToStuffInBox.isSelected());
        // Checked state comes only from isSelected, so a tap survives scrolling only if the
        // callback updates the item.
        holder.checkBox.setChecked(pPackProductsToStuffInBox.isSelected());
    }

    // Override getItemCount method to get
    // the number of items in the list
    @Override
    public int getItemCount()
    {
        return packProductsToStuffInBoxList.size();
    }

    // Class to get references of the
    // views in a single recyclerView item
    class StuffInBoxViewHolder
            extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        ImageView thumbImgView;
        TextView productName, productModel,
                packedQty, totalQty, repeatedCompanies;
        EditText enterQty;

        /**
         * Listeners are attached once per holder and read the row's current position when they
         * fire, so they stay correct after the holder is rebound to another item.
         */
        public StuffInBoxViewHolder(View itemView) {
            super(itemView);

            checkBox
                    = (CheckBox)
                    itemView.findViewById(
                            R.id.stuffinbox_checkbox);
            thumbImgView = itemView.findViewById(R.id.customfile_item_thumbnail);
            productName = itemView.findViewById(R.id.product_name);
            productModel = itemView.findViewById(R.id.product_model);
            packedQty = itemView.findViewById(R.id.packed_qty);
            totalQty = itemView.findViewById(R.id.total_qty);
            repeatedCompanies = itemView.findViewById(R.id.repeated_companies);
            enterQty = itemView.findViewById(R.id.enter_qty_et);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                    // row is being removed, and the callback receives that value unchanged.
                    onCheckBoxChecked.onItemClickFn(checkBox, enterQty, getAbsoluteAdapterPosition());
                }
            });

            // Only afterTextChanged does work; the Editable passed on is the live content of
            // enterQty.
            enterQty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    onQtyEditTextChange.onQtyEditTextChangeFn(s, enterQty, getAbsoluteAdapterPosition());
                }
            });

        }
    }
}
