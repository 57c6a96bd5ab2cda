/*
 * Shows pending Contacts as rows with a thumbnail, company name and person name, inflated from
 * recycler_contact_list. onBindViewHolder hands each PendingContactViewHolder to
 * populatePendingContactRows. That method either draws a square avatar holding a letter, using the
 * contact's company and avatar colour, or loads the stored thumbnail through ImageLoadHelper. A
 * row tap is forwarded with its adapter position to the SetActionsPendingContacts callback, which
 * is held in a static field.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.Contacts;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.MakeView;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterPendingContacts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context ctx;
    private final List<Contacts> pendingContactsList;
    /**
     * Static so the static holder can reach it. Building another adapter replaces it for all
     * holders.
     */
    private static SetActionsPendingContacts setActionsPendingContacts;

    public AdapterPendingContacts(Context ctx, List<Contacts> pendingContactsList, SetActionsPendingContacts setActionsPendingContacts) {
        this.ctx = ctx;
        this.pendingContactsList = pendingContactsList;
        AdapterPendingContacts.setActionsPendingContacts = setActionsPendingContacts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_contact_list, parent, false);

        return new PendingContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates PendingContactViewHolder, so this check always passes
        // here.
        if (holder instanceof PendingContactViewHolder){
            populatePendingContactRows((PendingContactViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return pendingContactsList.size();
    }

    public static class PendingContactViewHolder extends RecyclerView.ViewHolder{

        ImageView contactThumbnail;
        TextView contactCompanyName, contactPersonName;
        public PendingContactViewHolder(View itemView) {
            super(itemView);

            contactThumbnail = itemView.findViewById(R.id.contact_list_thumbnail);
            contactCompanyName = itemView.findViewById(R.id.contact_list_company_name);
            contactPersonName = itemView.findViewById(R.id.contact_list_person_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it matches the list after rows move.
                    setActionsPendingContacts.onPendingContactClickFn(itemView, getAbsoluteAdapterPosition());
                }
            });
        }
    }

    /**
     * Both branches set the thumbnail, so a recycled row never keeps the previous contact's image.
     */
    private void populatePendingContactRows(PendingContactViewHolder pendingContactViewHolder, int position){
        Contacts contacts = pendingContactsList.get(position);

        if (!contacts.isImgFound()) {
            // Width and height are both 60 passed through MakeView.dpToPx, which gives a square
            // bitmap.
            int imgW = MakeView.dpToPx(60, ctx);
            int imgL = MakeView.dpToPx(60, ctx);
            // An empty company name gives no letter.
            String letter = contacts.getCompany().isEmpty() ? "" : String.valueOf(contacts.getCompany().charAt(0));
            // The letter keeps the case of the stored company name: a company stored as "zeta"
            // gives "z", since charAt(0) is used unchanged.
            Bitmap bitmap = MakeView.createImageSquare(imgW, imgL, contacts.getAvatarBgColor(), letter);

            pendingContactViewHolder.contactThumbnail.setImageBitmap(bitmap);
        } else {
            ImageLoadHelper.loadAvatarImage(ctx,
                    contacts.getcThumbnail(), pendingContactViewHolder.contactThumbnail);
        }

        pendingContactViewHolder.contactCompanyName.setText(contacts.getCompany());
        pendingContactViewHolder.contactPersonName.setText(contacts.getName());
    }

    public interface SetActionsPendingContacts{
        void onPendingContactClickFn(View view, int position);
    }
}
