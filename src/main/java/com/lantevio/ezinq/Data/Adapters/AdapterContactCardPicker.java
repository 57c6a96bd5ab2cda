/*
 * Shows a flat list of CustomUser.ListRow entries as either section header rows or contact card
 * rows, chosen by each row's isHeader flag. replace copies the given rows into the adapter's own
 * list and rebinds everything. A tap on a card row passes that row's CustomUser to the
 * OnContactCardRowClick callback, while header rows take no clicks.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

/** Contact card picker: section headers and card rows. */
public class AdapterContactCardPicker extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CARD = 1;

    /**
     * Owned by the adapter and filled only through replace, so later changes to a caller's list do
     * not reach it.
     */
    private final List<CustomUser.ListRow> rows = new ArrayList<>();
    private final OnContactCardRowClick clickListener;

    public interface OnContactCardRowClick {
        void onContactCardRowClick(@NonNull CustomUser user);
    }

    public AdapterContactCardPicker(@NonNull OnContactCardRowClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A null argument leaves the list empty. notifyDataSetChanged then rebinds every row, because
     * no per-item change is tracked.
     */
    public void replace(@NonNull List<CustomUser.ListRow> newRows) {
        rows.clear();
        if (newRows != null) {
            rows.addAll(newRows);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder, because onBindViewHolder tells the two kinds apart
        // by holder class.
        return rows.get(position).isHeader() ? TYPE_HEADER : TYPE_CARD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            View v = inflater.inflate(R.layout.recycler_contact_card_section_header, parent, false);
            return new HeaderHolder(v);
        }
        View v = inflater.inflate(R.layout.recycler_contact_card_picker_row, parent, false);
        return new CardHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomUser.ListRow row = rows.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).label.setText(row.getHeaderLabel());
        } else {
            CardHolder cardHolder = (CardHolder) holder;
            CustomUser user = row.getUser();
            cardHolder.codeTv.setText(user.getcUserCode());
            String company = user.getCompanyName();
            // A null or empty company name hides the company line, and the code line is always
            // set.
            if (company != null && !company.isEmpty()) {
                cardHolder.companyTv.setVisibility(View.VISIBLE);
                cardHolder.companyTv.setText(company);
            } else {
                cardHolder.companyTv.setVisibility(View.GONE);
            }
            // The listener is set again on every bind so that it captures this row's user and not
            // the one a recycled holder showed before.
            cardHolder.itemView.setOnClickListener(v -> clickListener.onContactCardRowClick(user));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView label;

        HeaderHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.contact_card_section_header);
        }
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView codeTv;
        final TextView companyTv;

        CardHolder(@NonNull View itemView) {
            super(itemView);
            codeTv = itemView.findViewById(R.id.contact_card_picker_row_code);
            companyTv = itemView.findViewById(R.id.contact_card_picker_row_company);
        }
    }
}
