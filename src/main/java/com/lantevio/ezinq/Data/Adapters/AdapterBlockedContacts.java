/*
 * Shows blocked contacts as RecyclerView rows with an avatar, a company name and a person name,
 * and reports row clicks through a callback. There is one row kind, so onCreateViewHolder always
 * builds a BlockedContactViewHolder and onBindViewHolder passes it to populateBlockedContactRows.
 * When a contact has no image, the avatar is a generated 60 dp square in the contact's colour
 * showing the first letter of the company. Otherwise the thumbnail is loaded through
 * ImageLoadHelper.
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

public class AdapterBlockedContacts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context ctx;
    private final List<Contacts> blockedContactsList;
    /**
     * Static, so every constructor call replaces the callback that the holders of all instances
     * use, and the value is read at click time.
     */
    private static SetActionsBlockedContacts setActionsBlockedContacts;

    public AdapterBlockedContacts(Context ctx, List<Contacts> blockedContactsList, SetActionsBlockedContacts setActionsBlockedContacts) {
        this.ctx = ctx;
        this.blockedContactsList = blockedContactsList;
        this.setActionsBlockedContacts = setActionsBlockedContacts;
    }

    public interface SetActionsBlockedContacts {
        void onBlockedContactClickFn(View view, int pos);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the contact list layout and the instanceof check
        // in onBindViewHolder always passes for holders made here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_contact_list, parent, false);
        return new BlockedContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BlockedContactViewHolder) {
            populateBlockedContactRows((BlockedContactViewHolder) holder, position);

        }
    }

    @Override
    public int getItemCount() {
        return blockedContactsList.size();
    }

    private void populateBlockedContactRows(final BlockedContactViewHolder blockedContactViewHolder, int position) {
        final Contacts contacts = blockedContactsList.get(position);
        if (!contacts.isImgFound()) {
            // Both sides use the same 60 dp value converted to pixels, so the generated avatar is
            // square.
            int width = MakeView.dpToPx(60, ctx);
            int height = MakeView.dpToPx(60, ctx);
            // An empty company name gives no letter.
            String firstLetter = contacts.getCompany().isEmpty() ? "" : String.valueOf(contacts.getCompany().charAt(0));
            // The square is built from the contact's avatar background colour and the letter
            // chosen above.
            Bitmap bitmap = MakeView.createImageSquare(width, height, contacts.getAvatarBgColor(), firstLetter);
            blockedContactViewHolder.contactThumbnail.setImageBitmap(bitmap);

        } else {
            // This branch is used when isImgFound is true, and it loads the contact's thumbnail
            // into the same ImageView.
            ImageLoadHelper.loadAvatarImage(ctx, contacts.getcThumbnail(), blockedContactViewHolder.contactThumbnail);

        }
        // The names are set after either avatar branch, so every bind overwrites the text left by
        // a recycled row.
        blockedContactViewHolder.contactCompanyName.setText(contacts.getCompany());
        blockedContactViewHolder.contactPersonName.setText(contacts.getName());

    }


    public static class BlockedContactViewHolder extends RecyclerView.ViewHolder {

        ImageView contactThumbnail;
        TextView contactCompanyName, contactPersonName;

        public BlockedContactViewHolder(View itemView) {
            super(itemView);
            contactThumbnail = itemView.findViewById(R.id.contact_list_thumbnail);
            contactCompanyName = itemView.findViewById(R.id.contact_list_company_name);
            contactPersonName = itemView.findViewById(R.id.contact_list_person_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time and may be RecyclerView.NO_POSITION (-1)
                    // during removal. The callback receives the row view together with that
                    // position.
                    int pos = getAbsoluteAdapterPosition();
                    setActionsBlockedContacts.onBlockedContactClickFn(itemView, pos);
                }
            });
        }
    }
}
