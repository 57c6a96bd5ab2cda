/*
 * Builds the dropdown rows for a contact picker from a private copy of the cards. buildRows
 * filters the cards with CustomUser.matching and groups them with CustomUser.rowsForPreferredType.
 * Every change, whether a new preferred type, a new source or new typed text, rebuilds the rows
 * from scratch. publishResults records the typed text in lastConstraint so that setPreferredType
 * and setSource rebuild with that same text. Two view types let the list recycle header views and
 * card views separately.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.databinding.RecyclerContactCardPickerRowBinding;
import com.lantevio.ezinq.databinding.RecyclerContactCardSectionHeaderBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for a contact-card AutoCompleteTextView. Cards of the preferred type (1 customer,
 * 2 supplier) come first; the others follow under a header row, which cannot be picked. Typing
 * filters the cards by code, company or name. Items are CustomUser.ListRow.
 */
public class CustomUserTypeAdapter extends BaseAdapter implements Filterable {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CARD = 1;

    private final Context ctx;
    private List<CustomUser> cards;
    private int preferredType;
    private final String otherHeaderLabel;
    private List<CustomUser.ListRow> rows;
    /** The last text filtered for, so a type change or a new source keeps the same filter. */
    private CharSequence lastConstraint = "";

    public CustomUserTypeAdapter(Context ctx, List<CustomUser> cards, int preferredType, String otherHeaderLabel) {
        this.ctx = ctx;
        this.cards = new ArrayList<>(cards);
        this.preferredType = preferredType;
        this.otherHeaderLabel = otherHeaderLabel;
        // lastConstraint is still "" at this point, so the first rows hold every card.
        this.rows = buildRows(lastConstraint);
    }

    /** Pins the cards of this type at the top. */
    public void setPreferredType(int preferredType) {
        this.preferredType = preferredType;
        // Rebuilt at once, so the dropdown reorders without waiting for the next keystroke.
        rows = buildRows(lastConstraint);
        notifyDataSetChanged();
    }

    /** Replaces the cards, for example after a new card was created. The list is copied. */
    public void setSource(List<CustomUser> cards) {
        this.cards = new ArrayList<>(cards);
        rows = buildRows(lastConstraint);
        notifyDataSetChanged();
    }

    private List<CustomUser.ListRow> buildRows(CharSequence constraint) {
        // A null constraint is treated as "", the same as an empty field.
        String query = constraint == null ? "" : constraint.toString();
        return CustomUser.rowsForPreferredType(CustomUser.matching(cards, query), preferredType, otherHeaderLabel);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public CustomUser.ListRow getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable from one filter result to the
        // next.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, which are 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).isHeader() ? TYPE_HEADER : TYPE_CARD;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list consult isEnabled for each row.
        return false;
    }

    /** Header rows are not pickable. */
    @Override
    public boolean isEnabled(int position) {
        return !rows.get(position).isHeader();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomUser.ListRow row = rows.get(position);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        if (row.isHeader()) {
            // Because the view types differ, convertView here can only come from a header row,
            // which is why bind() is given the same layout.
            RecyclerContactCardSectionHeaderBinding binding = convertView == null
                    ? RecyclerContactCardSectionHeaderBinding.inflate(inflater, parent, false)
                    : RecyclerContactCardSectionHeaderBinding.bind(convertView);
            binding.contactCardSectionHeader.setText(row.getHeaderLabel());
            return binding.getRoot();
        }
        RecyclerContactCardPickerRowBinding binding = convertView == null
                ? RecyclerContactCardPickerRowBinding.inflate(inflater, parent, false)
                : RecyclerContactCardPickerRowBinding.bind(convertView);
        CustomUser user = row.getUser();
        // The code is always set. Only the company line can be hidden.
        binding.contactCardPickerRowCode.setText(user.getcUserCode());
        String company = user.getCompanyName();
        // A null or empty company name hides the company line.
        if (company != null && !company.isEmpty()) {
            binding.contactCardPickerRowCompany.setVisibility(View.VISIBLE);
            binding.contactCardPickerRowCompany.setText(company);
        } else {
            binding.contactCardPickerRowCompany.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs off the UI thread. rows stays unchanged until publishResults applies the
                // result.
                List<CustomUser.ListRow> filtered = buildRows(constraint);
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Saved here, on the UI thread, only once the result is applied.
                lastConstraint = constraint == null ? "" : constraint;
                rows = (List<CustomUser.ListRow>) results.values;
                // An empty result invalidates the data set instead of reporting a change.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            /** A picked card puts its own text ("code  company") in the field. */
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return resultValue.toString();
            }
        };
    }
}
