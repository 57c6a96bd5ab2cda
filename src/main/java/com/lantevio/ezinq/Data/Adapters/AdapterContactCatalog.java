/*
 * Lists a contact's products for a draft as DraftDetail entries, where a null entry stands for a
 * loading row with its own layout. Product rows show a thumbnail, name, model, price, quantity,
 * note and a selection checkbox. Four separate callbacks receive taps on the row, the checkbox,
 * the quantity field and the note field. The holder is static, so its listeners reach those
 * callbacks by casting getBindingAdapter() to this adapter.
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
import com.lantevio.ezinq.Data.Objects.DraftDetail;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.Product;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterContactCatalog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context ctx;
    /**
     * A null element marks a loading placeholder, and every non-null element is bound as a product
     * row.
     */
    public final List<DraftDetail> contactProductListForDraft;

    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_PRODUCT = 1;

    private OnClickContactCatalogProduct onClickContactCatalogProduct;
    private OnClickContactCatalogCheckBox onClickContactCatalogCheckBox;
    private OnContactCatalogQtyClick onContactCatalogQtyClick;
    private OnContactCatalogNoteClick onContactCatalogNoteClick;

    public AdapterContactCatalog(Context ctx, List<DraftDetail> contactProductList, OnClickContactCatalogProduct onClickContactCatalogProduct
    , OnClickContactCatalogCheckBox onClickContactCatalogCheckBox, OnContactCatalogQtyClick onContactCatalogQtyClick, OnContactCatalogNoteClick onContactCatalogNoteClick ) {
        this.ctx = ctx;
        this.contactProductListForDraft = contactProductList;
        this.onClickContactCatalogProduct = onClickContactCatalogProduct;
        this.onClickContactCatalogCheckBox = onClickContactCatalogCheckBox;
        this.onContactCatalogQtyClick = onContactCatalogQtyClick;
        this.onContactCatalogNoteClick = onContactCatalogNoteClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_PRODUCT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_contact_catalog, parent, false);
            return new ContactCatalogViewHolder(view);
        }
        else {
            View loadingView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(loadingView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each null entry becomes a loader row, which is how a loading indicator can be placed in
        // the list without a separate item type.
        return contactProductListForDraft.get(position) == null? VIEW_TYPE_LOADER : VIEW_TYPE_PRODUCT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loader holders fail this test and get no binding. For product rows the checkbox's change
        // listener is cleared before its state is set from product.isSelected(), so restoring
        // state on a recycled row fires no listener.
        if(holder instanceof ContactCatalogViewHolder) {
            DraftDetail draftDetail = contactProductListForDraft.get(position);
            Product product = draftDetail.getProduct();
            String name = product.getProductName().getValue();
            String model = product.getProductModel().getValue();
            // The real price is shown only when pShowHide is exactly 1. With any other value the
            // price is 0d, which is then passed through stripDouble like any price.
            double price = product.getpShowHide() == 1 ? product.getProductPrice().getValue() : 0d;
            String qty = FormatValue.stripDouble(String.valueOf(draftDetail.getQty()));
            String strippedPrice = FormatValue.stripDouble(String.valueOf(price));
            String note = draftDetail.getNote();

            // An empty thumbnail path loads the bundled no_image drawable through Glide, and any
            // other path goes to ImageLoadHelper.
            if(product.getpThumbnail().isEmpty()) {
                Glide.with(ctx).load(R.drawable.no_image).into(((ContactCatalogViewHolder) holder).contactProductImage);
            }
            else {
                ImageLoadHelper.loadProductImage(ctx, product.getpThumbnail(), ((ContactCatalogViewHolder) holder).contactProductImage);
            }

            ((ContactCatalogViewHolder) holder).productName.setText(name);
            ((ContactCatalogViewHolder) holder).productModel.setText(model);
            ((ContactCatalogViewHolder) holder).productPrice.setText(strippedPrice);
            ((ContactCatalogViewHolder) holder).productQty.setText(qty);
            ((ContactCatalogViewHolder) holder).noteEt.setText(note);


            ((ContactCatalogViewHolder) holder).contactCatalogCheckbox.setOnCheckedChangeListener(null);
            ((ContactCatalogViewHolder) holder).contactCatalogCheckbox.setSelected(product.isSelected());
            ((ContactCatalogViewHolder) holder).contactCatalogCheckbox.setChecked(product.isSelected());
        }
    }

    @Override
    public int getItemCount() {
        return contactProductListForDraft.size();
    }

    /**
     * Static, so it holds no reference to the adapter. Each listener finds its callback through
     * getBindingAdapter() at click time and passes getAbsoluteAdapterPosition().
     */
    public static class ContactCatalogViewHolder extends RecyclerView.ViewHolder {
        TextView productName;
        TextView productModel;
        ImageView contactProductImage;
        CheckBox contactCatalogCheckbox;
        TextView productPrice;
        TextView productQty;
        TextView noteEt;
        public ContactCatalogViewHolder(@NonNull View itemView){
            super(itemView);
            productName = itemView.findViewById(R.id.contact_product_name);
            productModel = itemView.findViewById(R.id.contact_product_model);
            contactProductImage = itemView.findViewById(R.id.contact_catalog_thumbnail);
            contactCatalogCheckbox = itemView.findViewById(R.id.contact_catalog_checkbox);
            productPrice = itemView.findViewById(R.id.contact_catalog_price);
            productQty = itemView.findViewById(R.id.qty_et);
            noteEt = itemView.findViewById(R.id.contact_catalog_note);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AdapterContactCatalog) getBindingAdapter()).onClickContactCatalogProduct.onClickContactCatalogProductFn(itemView, getAbsoluteAdapterPosition());
                }
            });

            // Hands over the checkbox together with the row's note and quantity views, so the
            // callback can update all three directly.
            contactCatalogCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AdapterContactCatalog) getBindingAdapter()).onClickContactCatalogCheckBox.onClickContactCatalogCheckBoxFn(itemView, getAbsoluteAdapterPosition(), contactCatalogCheckbox, noteEt, productQty);
                }
            });

            // The quantity and note fields are TextViews with click listeners, and the callback
            // receives the view so it can change its text.
            productQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AdapterContactCatalog) getBindingAdapter()).onContactCatalogQtyClick.onContactCatalogQtyClickFn(itemView, getAbsoluteAdapterPosition(), productQty);
                }
            });

            noteEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AdapterContactCatalog) getBindingAdapter()).onContactCatalogNoteClick.onContactCatalogNoteClickFn(itemView, getAbsoluteAdapterPosition(), noteEt);
                }
            });

        }
    }

    /**
     * Needs no fields, because loader rows show only their inflated layout.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnClickContactCatalogProduct {
        void onClickContactCatalogProductFn(View v, int position);
    }

    /**
     * The last two parameters are the row's note view and quantity view, in that order.
     */
    public interface OnClickContactCatalogCheckBox {
        void onClickContactCatalogCheckBoxFn(View v, int position, CheckBox checkBox, TextView editNoteTextView, TextView editQtyTextView);
    }

    public interface OnContactCatalogQtyClick {
        void onContactCatalogQtyClickFn(View itemView, int position, TextView qtyEditText);
    }

    public interface OnContactCatalogNoteClick {
        void onContactCatalogNoteClickFn(View itemView, int position, TextView noteEditText);
    }
}
