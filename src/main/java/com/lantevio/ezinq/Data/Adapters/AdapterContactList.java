/*
 * Feeds a RecyclerView of contacts where a null list entry shows as a loading row and any other
 * entry as a contact row. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills contact rows with an avatar, a main name line, an
 * optional second line and an Ezinq chip. Taps and long presses on a contact row go to the
 * HomeContactFragment with the row's current adapter position, and recycled rows are passed to the
 * ContextMenuRowLift when one is given.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.ContactListItem;
import com.lantevio.ezinq.Data.Objects.ContextMenuRowLift;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.Data.Objects.MakeView;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Fragments.HomeContactFragment;

import java.util.List;

public class AdapterContactList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes from getItemViewType; onCreateViewHolder builds a loader row for any value
     * other than VIEW_TYPE_CONTACT.
     */
    final int VIEW_TYPE_LOADER = 0, VIEW_TYPE_CONTACT = 1;
    MainActivity mainActivity;
    HomeContactFragment homeContactFragment;

    private final ContextMenuRowLift rowLift;
    /**
     * The caller's list is kept by reference, not copied, so its later changes need notify calls
     * to reach the rows; null entries stand for loader rows.
     */
    private final List<ContactListItem> contactsList;

    public AdapterContactList(MainActivity mainActivity, List<ContactListItem> contactsList,
                              HomeContactFragment homeContactFragment, ContextMenuRowLift rowLift) {
        this.mainActivity = mainActivity;
        this.contactsList = contactsList;
        this.homeContactFragment = homeContactFragment;
        this.rowLift = rowLift;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_CONTACT) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_contact_list, parent, false);
            return new ContactListViewHolder(view, homeContactFragment);
        }

        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_loader_view, parent, false);
        return new LoadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loader rows have nothing to bind, so only contact holders are filled.
        if (holder instanceof ContactListViewHolder) {
            populateContactRows((ContactListViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return contactsList.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Hands the item view to the row lift before it is reused for another position; skipped
        // when no row lift was supplied.
        if (rowLift != null) rowLift.release(holder.itemView);
    }

    @Override
    public int getItemViewType(int position) {
        ContactListItem item = contactsList.get(position);
        // getItemCount counts null entries too, so each null takes a row of its own as a loader.
        return item == null ? VIEW_TYPE_LOADER : VIEW_TYPE_CONTACT;
    }

    private void populateContactRows(ContactListViewHolder holder, int position) {
        ContactListItem contactListItem = contactsList.get(position);

        // Stays null for non-Ezinq contacts; it is only read in the branch below, which also
        // requires isEzinqContact.
        String thumbImage = null;
        if (contactListItem.isEzinqContact()) {
            thumbImage = contactListItem.getThumbImg();
        }

        // Only Ezinq contacts marked found get a thumbnail through ImageLoadHelper; every other
        // contact gets a drawn circle with one letter.
        if (contactListItem.isEzinqContact() && contactListItem.isFound()) {
            ImageLoadHelper.loadAvatarImage(mainActivity, thumbImage, holder.contactThumbnail);
        } else {
            int avatarSize = mainActivity.getResources().getDimensionPixelSize(R.dimen.contact_list_avatar_size);
            // Ezinq contacts take the letter from the company name and others from the display
            // name: a display name of "Zed" gives "Z", and a null or empty source gives "?".
            String initialsSource = contactListItem.isEzinqContact()
                    ? contactListItem.getCompanyName() : contactListItem.getDisplayName();
            String initial = (initialsSource != null && !initialsSource.isEmpty())
                    ? String.valueOf(initialsSource.charAt(0)) : "?";
            Bitmap avatar = MakeView.createImageCircle(
                    avatarSize, avatarSize,
                    contactListItem.getAvatarBgColor(), initial);
            holder.contactThumbnail.setImageBitmap(avatar);
        }

        // Both branches set the visibility of the second name line and the chip, because a
        // recycled holder keeps whatever visibility its previous row left.
        if (contactListItem.isEzinqContact()) {
            holder.contactCompanyName.setText(contactListItem.getCompanyName());

            // Show the personal name alongside the Ezinq business name.
            holder.contactPersonName.setText(contactListItem.getDisplayName());
            holder.contactPersonName.setVisibility(View.VISIBLE);

            holder.contactEzinqChip.setVisibility(View.VISIBLE);
        } else {
            holder.contactCompanyName.setText(contactListItem.getDisplayName());

            // The phone-book name is shown in brackets, so "Home" becomes "(Home)"; with no name
            // the line is set to GONE and takes no space.
            String phoneName = contactListItem.getName();
            if (phoneName != null && !phoneName.isEmpty()) {
                holder.contactPersonName.setText("(" + phoneName + ")");
                holder.contactPersonName.setVisibility(View.VISIBLE);
            } else {
                holder.contactPersonName.setVisibility(View.GONE);
            }

            holder.contactEzinqChip.setVisibility(View.GONE);
        }
    }

    public static class ContactListViewHolder extends RecyclerView.ViewHolder {
        ImageView contactThumbnail;
        TextView contactCompanyName, contactPersonName, contactEzinqChip;

        public ContactListViewHolder(@NonNull View itemView, HomeContactFragment homeContactFragment) {
            super(itemView);
            contactThumbnail = itemView.findViewById(R.id.contact_list_thumbnail);
            contactCompanyName = itemView.findViewById(R.id.contact_list_company_name);
            contactPersonName = itemView.findViewById(R.id.contact_list_person_name);
            contactEzinqChip = itemView.findViewById(R.id.contact_list_ezinq_chip);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not at bind time, so it reflects
                    // inserts or removals since the row was bound.
                    homeContactFragment.contactOnClick(itemView, getAbsoluteAdapterPosition());
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    homeContactFragment.contactOnLongClick(itemView, getAbsoluteAdapterPosition());
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire for it.
                    return true;
                }
            });
        }
    }

    /**
     * Holds no view references because onBindViewHolder leaves loader rows untouched.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
