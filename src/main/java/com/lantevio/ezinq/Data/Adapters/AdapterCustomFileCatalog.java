/*
 * Renders a list of CustomFileItems as RecyclerView rows, choosing one of four layouts per
 * position. A null entry becomes a loader row. Any other entry becomes one of three product rows,
 * chosen by whether its product has a custom supplier column and whether a connected supplier is
 * attached. onCreateViewHolder inflates the layout and gives every product holder the adapter's
 * SetActionsCustomFileItems. The holder constructors attach click listeners that pass the clicked
 * row's position and the relevant view to those callbacks. onBindViewHolder dispatches on the
 * holder's class to a populate method, which fills the row from the item and resets its checkbox.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.CustomFileConnectedSupplier;
import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.CustomFileNote;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterCustomFileCatalog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide image loading and for reading colour resources while binding rows.
     */
    Context ctx;
    /**
     * Kept by reference and read directly by getItemCount, getItemViewType and the populate
     * methods, so changes made to this list by the caller show up in later calls. A null element
     * stands for a loader row, and each non-null element must carry a non-null Product.
     */
    List<CustomFileItems> customFileItemsList;
    /**
     * Held per adapter instance. The nested view holders are static classes, so each holder gets
     * its own copy of these callbacks when it is created in onCreateViewHolder.
     */
    private SetActionsCustomFileItems setActionsCustomFileItems;

    /**
     * These view-type values tie getItemViewType to onCreateViewHolder. VIEW_TYPE_LOADER (0) is
     * also the layout that onCreateViewHolder falls back to for any value it does not recognise.
     */
    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_WITHOUT_SUPPLIER = 1;
    final int VIEW_TYPE_WITHOUT_SUPPLIER_ASSIGNED = 2;
    final int VIEW_TYPE_WITH_SUPPLIER_ASSIGNED = 3;

    public AdapterCustomFileCatalog(Context ctx, List<CustomFileItems> customFileItemsList, SetActionsCustomFileItems setActionsCustomFileItems) {
        this.ctx = ctx;
        this.customFileItemsList = customFileItemsList;
        // Clicks from rows created by this adapter go to these callbacks.
        this.setActionsCustomFileItems = setActionsCustomFileItems;
    }

    /**
     * The callback is assigned to the holder after construction, and that works because each
     * listener reads the holder's field at click time rather than capturing it in the constructor.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (viewType == VIEW_TYPE_WITHOUT_SUPPLIER)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_customfileitems_without_supplier, parent, false);
            WithoutSupplierViewHolder holder = new WithoutSupplierViewHolder(view);
            holder.setActionsCustomFileItems = setActionsCustomFileItems;
            return holder;
        }
        else if (viewType == VIEW_TYPE_WITHOUT_SUPPLIER_ASSIGNED)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_customfileitems_without_supplier_connect, parent, false);
            WithoutSupplierAssignedViewHolder holder = new WithoutSupplierAssignedViewHolder(view);
            holder.setActionsCustomFileItems = setActionsCustomFileItems;
            return holder;
        }
        else if (viewType == VIEW_TYPE_WITH_SUPPLIER_ASSIGNED)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_customfileitems_with_supplier_connect, parent, false);
            WithSupplierAssignedViewHolder holder = new WithSupplierAssignedViewHolder(view);
            holder.setActionsCustomFileItems = setActionsCustomFileItems;
            return holder;
        }
        else
        {
            // Both the loader type and any unknown view type end up here. The loader holder gets
            // no callback and has no listeners, so loader rows do not react to taps.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    /**
     * The holder's class decides which populate method runs, so each class must stay paired with
     * exactly one view type. A LoadingViewHolder matches none of the branches and is left unbound,
     * because the loader layout has no data to show.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof WithoutSupplierViewHolder)
        {
            populateWithoutSupplierView((WithoutSupplierViewHolder) holder, position);
        }
        else if(holder instanceof WithoutSupplierAssignedViewHolder)
        {
            populateWithoutSupplierAssigned((WithoutSupplierAssignedViewHolder) holder, position);
        }
        else if(holder instanceof WithSupplierAssignedViewHolder)
        {
            populateWithSupplierAssigned((WithSupplierAssignedViewHolder) holder, position);
        }
    }

    /**
     * The count includes null loader entries, which are rows too.
     */
    @Override
    public int getItemCount() {
        return customFileItemsList.size();
    }

    /**
     * The null test has to come first so that getProduct is never called on a loader slot. For
     * example, a non-null item whose product has the custom supplier column but whose connected
     * supplier is null returns VIEW_TYPE_WITHOUT_SUPPLIER_ASSIGNED (2). If the same item has a
     * connected supplier it returns VIEW_TYPE_WITH_SUPPLIER_ASSIGNED (3).
     */
    @Override
    public int getItemViewType(int position)
    {
        if (customFileItemsList.get(position) == null)
        {
            return VIEW_TYPE_LOADER;
        }
        else
        {
            CustomFileItems customFileItems = customFileItemsList.get(position);
            Product product = customFileItems.getProduct();

            // The supplier column test wins over everything else. A product without the column
            // always gets the plain layout, even when a connected supplier is attached to the
            // item.
            if (!product.isCustomSupplierColumnExist())
            {
                return VIEW_TYPE_WITHOUT_SUPPLIER;
            }
            else if (customFileItems.getCustomFileConnectedSupplier() == null)
            {
                return VIEW_TYPE_WITHOUT_SUPPLIER_ASSIGNED;
            }
            else if (customFileItems.getCustomFileConnectedSupplier() != null)
            {
                return VIEW_TYPE_WITH_SUPPLIER_ASSIGNED;
            }

            return position;
        }
    }


    /**
     * Holds only the inflated loader view. It needs no fields because onBindViewHolder skips it.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The product row used when the product has no custom supplier column. It offers checkbox,
     * price, quantity and both note areas, but no supplier controls.
     */
    public static class WithoutSupplierViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set by onCreateViewHolder right after construction. Tapping before that assignment would
         * hit a null callback.
         */
        SetActionsCustomFileItems setActionsCustomFileItems;

        CheckBox checkBox;
        ImageView imageView;
        TextView productName;
        TextView productModel;
        TextView quotedPriceTv, qty, customerNote, supplierNote;
        LinearLayout customerNoteWrapper, supplierNoteWrapper, qtyWrapperLinear;
        TextView fobExcCalculatedPrice;

        public WithoutSupplierViewHolder(@NonNull View itemView)
        {
            super(itemView);

            checkBox = itemView.findViewById(R.id.customfile_item_checkbox);
            imageView = itemView.findViewById(R.id.customfile_item_thumbnail);
            productName = itemView.findViewById(R.id.customfileitem_product_name);
            productModel = itemView.findViewById(R.id.customfileitem_product_model);
            qty = itemView.findViewById(R.id.customfileitem_qty_tv);
            quotedPriceTv = itemView.findViewById(R.id.customfileitem_price);
            customerNote = itemView.findViewById(R.id.customfileitem_customer_note);
            supplierNote = itemView.findViewById(R.id.customfileitem_supplier_note);
            customerNoteWrapper = itemView.findViewById(R.id.customfileitem_customer_note_wrapper);
            supplierNoteWrapper = itemView.findViewById(R.id.customfileitem_supplier_note_wrapper);
            qtyWrapperLinear = itemView.findViewById(R.id.customfileitem_qty_wrapper);
            fobExcCalculatedPrice = itemView.findViewById(R.id.fob_exc_calculated_price);

            // getAbsoluteAdapterPosition is evaluated when the tap happens, so a recycled or moved
            // holder reports the row it currently shows. RecyclerView returns NO_POSITION (-1)
            // while a removed row is still being laid out, so handlers should expect that value.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onProductClickFn(itemView, getAbsoluteAdapterPosition());
                }
            });

            // The CheckBox itself is passed so the handler can read or change its checked state.
            // The item's selected flag is only read back into the box on the next bind.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onCheckBoxSelectedFn(itemView, getAbsoluteAdapterPosition(), checkBox);
                }
            });

            // The TextView is passed along with the position so the handler can write the edited
            // price straight into the visible row.
            quotedPriceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onQuotedPriceClickFn(itemView, getAbsoluteAdapterPosition(), quotedPriceTv);
                }
            });

            // The listener sits on the whole quantity wrapper rather than on the small text view,
            // so a tap anywhere in that area counts. The qty TextView is still the one handed to
            // the callback.
            qtyWrapperLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onQtyClickFn(itemView, getAbsoluteAdapterPosition(), qty);
                }
            });

            customerNoteWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onCustomerNoteClickFn(itemView, getAbsoluteAdapterPosition(), customerNote);
                }
            });

            supplierNoteWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onSupplierNoteClickFn(itemView, getAbsoluteAdapterPosition(), supplierNote);
                }
            });
        }
    }

    /**
     * Fills a plain row. Price and quantity are turned into strings with String.valueOf and then
     * passed through FormatValue.stripDouble before display. Only the most recent customer note
     * and the most recent supplier note are shown, and the styling of both is left to
     * applyNotePreview.
     */
    private void populateWithoutSupplierView(WithoutSupplierViewHolder holder, int position)
    {
        CustomFileItems customFileItem = customFileItemsList.get(position);
        Product product = customFileItem.getProduct();

        String productName = product.getProductName().getDisplayValue();
        String productModel = product.getProductModel().getDisplayValue();
        String quotedPrice = String.valueOf(customFileItem.getDetailPrice());
        String quotedQty = String.valueOf(customFileItem.getDetailQty());

        quotedPrice = FormatValue.stripDouble(quotedPrice);
        quotedQty = FormatValue.stripDouble(quotedQty);

        // A missing note of either kind becomes an empty string, which applyNotePreview treats as
        // no note.
        CustomFileNote customerCustomFileNote = CustomFileNote.getLastCustomerNoteFromList(customFileItem.getCustomFileNoteList());
        String customFileCustomerNote = customerCustomFileNote != null ? customerCustomFileNote.getNote() : "";

        CustomFileNote supplierCustomFileNote = CustomFileNote.getLastSupplierNoteFromList(customFileItem.getCustomFileNoteList());
        String customFileSupplierNote = supplierCustomFileNote != null ? supplierCustomFileNote.getNote() : "";

        // Populate image
        if (product.getpThumbnail().isEmpty()) {
            Glide.with(ctx).load(R.drawable.no_image).into(holder.imageView);
        } else {
            ImageLoadHelper.loadProductImage(ctx, product.getpThumbnail(), holder.imageView);
        }

        holder.productName.setText(productName);
        holder.productModel.setText(productModel);
        holder.quotedPriceTv.setText(quotedPrice);
        holder.qty.setText(quotedQty);

        applyNotePreview(holder.customerNote, holder.supplierNote, customFileCustomerNote, customFileSupplierNote);

        // Clears any checked-change listener so the setChecked call below notifies no one. The
        // holder reacts to user taps through a click listener, which programmatic setChecked does
        // not fire.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Both the selected and the checked state are reset from the item on every bind. Recycled
        // holders otherwise keep the state of whatever row they showed before.
        holder.checkBox.setSelected(customFileItem.isSelected());
        holder.checkBox.setChecked(customFileItem.isSelected());
    }

    // Empty notes are shown in the hint colour at a larger size; filled notes in black at a smaller size
    private void applyNotePreview(TextView customerNoteView, TextView supplierNoteView, String customerNote, String supplierNote) {
        // A note counts as present only if it is non-null and not blank after trimming. For
        // example, "   " gives false, so the view is cleared to "" and drawn in the hint colour at
        // 14sp. A note such as "Call back" gives true and is drawn in black at 12sp. Blank notes
        // are cleared rather than shown.
        boolean customerFromNote = customerNote != null && !customerNote.trim().isEmpty();
        boolean supplierFromNote = supplierNote != null && !supplierNote.trim().isEmpty();

        // Both colours are read from resources on every call, once per bound row.
        int hint = ctx.getResources().getColor(R.color.hint_color_for_input);
        int black = ctx.getResources().getColor(R.color.black);
        int customerNoteText = customerFromNote ? black : hint;
        int supplierNoteText = supplierFromNote ? black : hint;

        // Each view gets text, hint colour, text colour and size on every call. Leaving any of
        // these out would carry styling over from the previous row bound to a recycled holder.
        customerNoteView.setText(customerFromNote ? customerNote : "");
        supplierNoteView.setText(supplierFromNote ? supplierNote : "");
        customerNoteView.setHintTextColor(hint);
        supplierNoteView.setHintTextColor(hint);
        customerNoteView.setTextColor(customerNoteText);
        supplierNoteView.setTextColor(supplierNoteText);
        customerNoteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, customerFromNote ? 12f : 14f);
        supplierNoteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, supplierFromNote ? 12f : 14f);
    }

    /**
     * The product row used when the product has the custom supplier column but no supplier is
     * connected yet. It adds an icon that starts connecting a supplier.
     */
    public static class WithoutSupplierAssignedViewHolder extends RecyclerView.ViewHolder {

        SetActionsCustomFileItems setActionsCustomFileItems;

        CheckBox checkBox;
        ImageView imageView;
        TextView productName;
        TextView productModel;
        TextView quotedPriceTv, qty, customerNote, supplierNote;
        /**
         * The icon carries no per-row state and is not touched during binding. Only its click
         * listener matters.
         */
        ImageView assignSupplierBtn;
        LinearLayout customerNoteWrapper, supplierNoteWrapper, qtyWrapperLinear;
        TextView fobExcCalculatedPrice;

        public WithoutSupplierAssignedViewHolder(@NonNull View itemView)
        {
            super(itemView);
            checkBox = itemView.findViewById(R.id.customfile_item_checkbox);
            imageView = itemView.findViewById(R.id.customfile_item_thumbnail);
            productName = itemView.findViewById(R.id.customfileitem_product_name);
            productModel = itemView.findViewById(R.id.customfileitem_product_model);
            qty = itemView.findViewById(R.id.customfileitem_qty_tv);
            quotedPriceTv = itemView.findViewById(R.id.customfileitem_price);
            customerNote = itemView.findViewById(R.id.customfileitem_customer_note);
            supplierNote = itemView.findViewById(R.id.customfileitem_supplier_note);
            assignSupplierBtn = itemView.findViewById(R.id.customfileitem_assign_supplier_btn);
            customerNoteWrapper = itemView.findViewById(R.id.customfileitem_customer_note_wrapper);
            supplierNoteWrapper = itemView.findViewById(R.id.customfileitem_supplier_note_wrapper);
            qtyWrapperLinear = itemView.findViewById(R.id.customfileitem_qty_wrapper);
            fobExcCalculatedPrice = itemView.findViewById(R.id.fob_exc_calculated_price);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onProductClickFn(itemView, getAbsoluteAdapterPosition());
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onCheckBoxSelectedFn(itemView, getAbsoluteAdapterPosition(), checkBox);
                }
            });

            quotedPriceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onQuotedPriceClickFn(itemView, getAbsoluteAdapterPosition(), quotedPriceTv);
                }
            });

            qtyWrapperLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onQtyClickFn(itemView, getAbsoluteAdapterPosition(), qty);
                }
            });

            customerNoteWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onCustomerNoteClickFn(itemView, getAbsoluteAdapterPosition(), customerNote);
                }
            });

            supplierNoteWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onSupplierNoteClickFn(itemView, getAbsoluteAdapterPosition(), supplierNote);
                }
            });

            // Only the row view and its position are passed. The handler is expected to look the
            // item up in its own copy of the list.
            assignSupplierBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onSupplierConnectIconClickFn(itemView, getAbsoluteAdapterPosition());
                }
            });
        }
    }

    /**
     * Binds the same fields, in the same order, as populateWithoutSupplierView. This layout has no
     * supplier-specific content to fill in, so nothing extra is bound here.
     */
    private void populateWithoutSupplierAssigned(WithoutSupplierAssignedViewHolder holder, int position)
    {
        CustomFileItems customFileItem = customFileItemsList.get(position);
        Product product = customFileItem.getProduct();

        String productName = product.getProductName().getDisplayValue();
        String productModel = product.getProductModel().getDisplayValue();
        String quotedPrice = String.valueOf(customFileItem.getDetailPrice());
        String quotedQty = String.valueOf(customFileItem.getDetailQty());

        quotedPrice = FormatValue.stripDouble(quotedPrice);
        quotedQty = FormatValue.stripDouble(quotedQty);

        CustomFileNote customerCustomFileNote = CustomFileNote.getLastCustomerNoteFromList(customFileItem.getCustomFileNoteList());
        String customFileCustomerNote = customerCustomFileNote != null ? customerCustomFileNote.getNote() : "";

        CustomFileNote supplierCustomFileNote = CustomFileNote.getLastSupplierNoteFromList(customFileItem.getCustomFileNoteList());
        String customFileSupplierNote = supplierCustomFileNote != null ? supplierCustomFileNote.getNote() : "";

        // Populate image
        if (product.getpThumbnail().isEmpty()) {
            Glide.with(ctx).load(R.drawable.no_image).into(holder.imageView);
        } else {
            ImageLoadHelper.loadProductImage(ctx, product.getpThumbnail(), holder.imageView);
        }

        holder.productName.setText(productName);
        holder.productModel.setText(productModel);
        holder.quotedPriceTv.setText(quotedPrice);
        holder.qty.setText(quotedQty);

        applyNotePreview(holder.customerNote, holder.supplierNote, customFileCustomerNote, customFileSupplierNote);

        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setSelected(customFileItem.isSelected());
        holder.checkBox.setChecked(customFileItem.isSelected());
    }

    /**
     * The product row used when the product has the custom supplier column and a connected
     * supplier is attached. It shows that supplier's code and connected price.
     */
    public static class WithSupplierAssignedViewHolder extends RecyclerView.ViewHolder {

        SetActionsCustomFileItems setActionsCustomFileItems;

        CheckBox checkBox;
        ImageView imageView;
        TextView productName;
        TextView productModel;
        TextView quotedPriceTv, qty, customerNote, supplierNote;
        /**
         * assignedSupplierName displays the supplier code, not a name. See
         * populateWithSupplierAssigned.
         */
        TextView assignedSupplierName, assignedSupplierPrice;
        LinearLayout customerNoteWrapper, supplierNoteWrapper, assignedSupplierInfoWrapperLinear, qtyWrapperLinear;
        TextView fobExcCalculatedPrice;

        public WithSupplierAssignedViewHolder(@NonNull View itemView)
        {
            super(itemView);
            checkBox = itemView.findViewById(R.id.customfile_item_checkbox);
            imageView = itemView.findViewById(R.id.customfile_item_thumbnail);
            productName = itemView.findViewById(R.id.customfileitem_product_name);
            productModel = itemView.findViewById(R.id.customfileitem_product_model);
            qty = itemView.findViewById(R.id.customfileitem_qty_tv);
            quotedPriceTv = itemView.findViewById(R.id.customfileitem_price);
            customerNote = itemView.findViewById(R.id.customfileitem_customer_note);
            supplierNote = itemView.findViewById(R.id.customfileitem_supplier_note);
            assignedSupplierName = itemView.findViewById(R.id.assigned_supplier_name);
            assignedSupplierPrice = itemView.findViewById(R.id.customfileitem_assigned_supplier_price);
            customerNoteWrapper = itemView.findViewById(R.id.customfileitem_customer_note_wrapper);
            supplierNoteWrapper = itemView.findViewById(R.id.customfileitem_supplier_note_wrapper);
            // Tapping this wrapper reports onConnectedSupplierInfoClickFn with only the row view
            // and its position.
            assignedSupplierInfoWrapperLinear = itemView.findViewById(R.id.customfileitem_supplier_assigned_wrapper_linear);
            qtyWrapperLinear = itemView.findViewById(R.id.customfileitem_qty_wrapper);
            fobExcCalculatedPrice = itemView.findViewById(R.id.fob_exc_calculated_price);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onProductClickFn(itemView, getAbsoluteAdapterPosition());
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onCheckBoxSelectedFn(itemView, getAbsoluteAdapterPosition(), checkBox);
                }
            });

            quotedPriceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onQuotedPriceClickFn(itemView, getAbsoluteAdapterPosition(), quotedPriceTv);
                }
            });

            qtyWrapperLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onQtyClickFn(itemView, getAbsoluteAdapterPosition(), qty);
                }
            });

            customerNoteWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onCustomerNoteClickFn(itemView, getAbsoluteAdapterPosition(), customerNote);
                }
            });

            supplierNoteWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onSupplierNoteClickFn(itemView, getAbsoluteAdapterPosition(), supplierNote);
                }
            });

            assignedSupplierInfoWrapperLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    setActionsCustomFileItems.onConnectedSupplierInfoClickFn(itemView, getAbsoluteAdapterPosition());
                }
            });
        }
    }

    /**
     * Binds everything the other populate methods bind, plus the connected supplier's code and
     * price. The connected price goes through String.valueOf and FormatValue.stripDouble, the same
     * path as the quoted price.
     */
    private void populateWithSupplierAssigned(WithSupplierAssignedViewHolder holder, int position)
    {
        CustomFileItems customFileItem = customFileItemsList.get(position);
        Product product = customFileItem.getProduct();

        String productName = product.getProductName().getDisplayValue();
        String productModel = product.getProductModel().getDisplayValue();
        String quotedPrice = String.valueOf(customFileItem.getDetailPrice());
        String quotedQty = String.valueOf(customFileItem.getDetailQty());

        quotedPrice = FormatValue.stripDouble(quotedPrice);
        quotedQty = FormatValue.stripDouble(quotedQty);

        CustomFileNote customerCustomFileNote = CustomFileNote.getLastCustomerNoteFromList(customFileItem.getCustomFileNoteList());
        String customFileCustomerNote = customerCustomFileNote != null ? customerCustomFileNote.getNote() : "";

        CustomFileNote supplierCustomFileNote = CustomFileNote.getLastSupplierNoteFromList(customFileItem.getCustomFileNoteList());
        String customFileSupplierNote = supplierCustomFileNote != null ? supplierCustomFileNote.getNote() : "";

        // The supplier is read again at bind time instead of relying on the choice made in
        // getItemViewType.
        CustomFileConnectedSupplier customFileConnectedSupplier = customFileItem.getCustomFileConnectedSupplier();

        // Populate image
        if (product.getpThumbnail().isEmpty()) {
            Glide.with(ctx).load(R.drawable.no_image).into(holder.imageView);
        } else {
            ImageLoadHelper.loadProductImage(ctx, product.getpThumbnail(), holder.imageView);
        }

        holder.productName.setText(productName);
        holder.productModel.setText(productModel);
        holder.quotedPriceTv.setText(quotedPrice);
        holder.qty.setText(quotedQty);

        applyNotePreview(holder.customerNote, holder.supplierNote, customFileCustomerNote, customFileSupplierNote);

        // When the supplier is null, the two supplier text views are not touched. They keep
        // whatever an earlier bind of this holder put there.
        if (customFileConnectedSupplier != null)
        {
            String assignedSupplierCode = customFileConnectedSupplier.getSupplierCode();
            String assignedSupplierPrice = String.valueOf(customFileConnectedSupplier.getConnectedPrice());

            assignedSupplierPrice = FormatValue.stripDouble(assignedSupplierPrice);

            holder.assignedSupplierName.setText(assignedSupplierCode);
            holder.assignedSupplierPrice.setText(assignedSupplierPrice);
        }

        // Checkbox reset, done the same way as in the other two populate methods.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setSelected(customFileItem.isSelected());
        holder.checkBox.setChecked(customFileItem.isSelected());
    }


    /**
     * Implemented by the screen that owns the list. Every adapterPosition is the value of
     * getAbsoluteAdapterPosition at tap time, so it indexes the list held by this adapter. Methods
     * that receive a view get the exact CheckBox or TextView in the tapped row, which lets the
     * handler update the row in place without rebinding.
     */
    public interface SetActionsCustomFileItems {
        void onCheckBoxSelectedFn(View itemView, int adapterPosition, CheckBox checkBox);
        void onProductClickFn(View itemView, int adapterPosition);
        void onQuotedPriceClickFn(View itemView, int adapterPosition, TextView quotedPriceTv);
        void onQtyClickFn(View itemView, int adapterPosition, TextView qty);
        void onCustomerNoteClickFn(View itemView, int adapterPosition, TextView customerNote);
        void onSupplierNoteClickFn(View itemView, int adapterPosition, TextView supplierNote);
        /**
         * Only WithSupplierAssignedViewHolder calls this, from its supplier info wrapper.
         */
        void onConnectedSupplierInfoClickFn(View itemView, int adapterPosition);
        /**
         * Only WithoutSupplierAssignedViewHolder calls this, from its assign-supplier icon.
         */
        void onSupplierConnectIconClickFn(View itemView, int adapterPosition);
    }
}
