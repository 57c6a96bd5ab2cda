/*
 * Shows a price history as a RecyclerView whose first row is a fixed header. Each later row shows
 * one PriceHistoryEzinq entry: its getFromTo text, date, price with its currency, and quantity.
 * getItemViewType marks position 0 as the header, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fills only the list rows, shifting the position back by one to index
 * the list. No click handling is attached.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.PriceHistoryEzinq;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterPriceHistory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values returned by getItemViewType. Only position 0 is the header.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_LIST = 1;
    Context ctx;
    List<PriceHistoryEzinq> priceHistoryEzinqList;

    public AdapterPriceHistory(Context ctx, List<PriceHistoryEzinq> priceHistoryEzinqList) {
        this.ctx = ctx;
        this.priceHistoryEzinqList = priceHistoryEzinqList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any other view type, including VIEW_TYPE_HEADER, gets the header layout.
        if (viewType == VIEW_TYPE_LIST){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_price_history_design, parent, false);

            return new PriceHistoryViewHolder(view);
        }
      else {
          View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_price_history_recyclerview, parent, false);

          return new PriceHistoryHeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows are left as inflated, and nothing is bound into them.
        if (holder instanceof PriceHistoryViewHolder){
            // The header shifts positions by one, so position 1 binds entry 0 and position 3 binds
            // entry 2.
            PriceHistoryEzinq priceHistoryEzinq = priceHistoryEzinqList.get(position-1);
            String priceHistoryCompany =  priceHistoryEzinq.getFromTo();
            String productName = priceHistoryEzinq.getName();
            String productModel =  priceHistoryEzinq.getModel();
            String orderDate =  priceHistoryEzinq.getDate();
            // Built as the currency text, a space, then the price passed as a string through
            // FormatValue.stripDouble.
            String productPrice =  priceHistoryEzinq.getCurrency() +" "+ FormatValue.stripDouble(String.valueOf(priceHistoryEzinq.getPrice()));
            String productQty = FormatValue.stripDouble(String.valueOf(priceHistoryEzinq.getQty()));

            ((PriceHistoryViewHolder)holder).priceHistoryCompany.setText(priceHistoryCompany);
            ((PriceHistoryViewHolder)holder).orderDate.setText(orderDate);
            ((PriceHistoryViewHolder)holder).productPrice.setText(productPrice);
            ((PriceHistoryViewHolder)holder).productQty.setText(productQty);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty list still shows the header alone and gives a
        // count of 1.
        return priceHistoryEzinqList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_LIST;
    }

    class PriceHistoryViewHolder extends RecyclerView.ViewHolder{
        TextView priceHistoryCompany, productPrice, orderDate, productQty, productName, productModel;
        public PriceHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            priceHistoryCompany = itemView.findViewById(R.id.price_history_company);
            productPrice = itemView.findViewById(R.id.price_history_price);
            orderDate = itemView.findViewById(R.id.price_history_date);
            productQty = itemView.findViewById(R.id.price_history_qty);
        }
    }

    /**
     * Holds references to the header's TextViews, which the adapter never writes to.
     */
    class PriceHistoryHeaderViewHolder extends RecyclerView.ViewHolder{
        TextView companyHeader, nameModelHeader, priceHeader, qtyHeader;
        public PriceHistoryHeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            companyHeader = itemView.findViewById(R.id.price_history_company_header);
            priceHeader = itemView.findViewById(R.id.price_history_price_header);
            qtyHeader = itemView.findViewById(R.id.price_history_qty_header);
        }
    }
}
