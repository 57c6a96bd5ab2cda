/*
 * Lists contacts by company name and reports a tapped row's view and position to the
 * HandleOnNewContactClick given at construction. The list is kept as passed in, so changes to it
 * show up after the caller notifies the adapter.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.Contacts;
import com.lantevio.ezinq.R;

import java.util.ArrayList;

public class AdapterNewContactList extends RecyclerView.Adapter<AdapterNewContactList.NewContactViewHolder> {


    Context ctx;
    private final ArrayList<Contacts> contactsList;
    private HandleOnNewContactClick handleOnNewContactClick;

    public AdapterNewContactList(Context ctx, ArrayList<Contacts> categories, HandleOnNewContactClick handleOnNewContactClick) {
        this.ctx = ctx;
        this.contactsList = categories;
        this.handleOnNewContactClick = handleOnNewContactClick;
    }

    @NonNull
    @Override
    public NewContactViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_design_new_contact, parent, false);
        return new NewContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewContactViewHolder holder, int position) {
        Contacts child = contactsList.get(position);
        // Only the company name of each contact is shown.
        holder.companyNameTextView.setText(child.getCompany());
    }

    class NewContactViewHolder extends RecyclerView.ViewHolder {

        TextView companyNameTextView;

        public NewContactViewHolder(final View itemView) {
            super(itemView);
            companyNameTextView = itemView.findViewById(R.id.new_contact_company_textView);

            // The listener is set once per holder; the handler field is read when the row is
            // tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The absolute position is read at tap time, so it matches the current index
                    // in contactsList.
                    handleOnNewContactClick.onGetNewContactFn(itemView,getAbsoluteAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return contactsList.size();
    }

    public interface HandleOnNewContactClick {
        void onGetNewContactFn(View itemView, int pos);
    }

}
