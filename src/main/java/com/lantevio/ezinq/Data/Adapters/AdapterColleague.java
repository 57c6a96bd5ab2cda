/*
 * Shows colleagues with name, description and a round avatar, and reports a tapped colleague to
 * OnColleagueClickListener. The holder receives the listener and the same list the adapter reads,
 * and looks the colleague up only at tap time, so it reports the entry now at that position.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.Colleague;
import com.lantevio.ezinq.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AdapterColleague extends RecyclerView.Adapter<AdapterColleague.ColleagueViewHolder> {

    private final List<Colleague> colleagueList;
    /**
     * May be null; taps are then ignored.
     */
    private OnColleagueClickListener listener;


    public AdapterColleague(List<Colleague> colleagueList, OnColleagueClickListener listener) {
        this.colleagueList = colleagueList;
        this.listener = listener;

    }

    @NonNull
    @NotNull
    @Override
    public ColleagueViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_colleague, parent, false);
        // The listener and list are handed to the holder so it can resolve taps on its own.
        return new ColleagueViewHolder(view, listener, colleagueList);

    }


    @Override
    public void onBindViewHolder(@NonNull @NotNull ColleagueViewHolder holder, int position) {
        Colleague colleague = colleagueList.get(position);
        holder.nameText.setText(colleague.getText());
        holder.descriptionText.setText(colleague.getDescription());
        // The bundled avatar shows while loading and when the load fails; circleCrop turns the
        // result into a circle.
        Glide.with(holder.itemView.getContext())
                .load(colleague.getImageSrc())
                .placeholder(R.drawable.avatar_placeholder_smily_cartoon_256)
                .error(R.drawable.avatar_placeholder_smily_cartoon_256)
                .circleCrop()
                .into(holder.profileImage);
    }

    @Override
    public int getItemCount() {
        return colleagueList.size();
    }

    public interface OnColleagueClickListener {
        public void onColleagueClick(Colleague colleague);
    }

    public static class ColleagueViewHolder extends RecyclerView.ViewHolder {
        ImageView profileImage;
        TextView nameText, descriptionText;


        public ColleagueViewHolder(@NonNull @NotNull View itemView, OnColleagueClickListener listener, List<Colleague> colleagueList) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.colleague_profile_image);
            nameText = itemView.findViewById(R.id.colleague_name);
            descriptionText = itemView.findViewById(R.id.colleague_description);
            // Handle item click events here

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener or NO_POSITION, which marks a row being removed, makes the
                    // tap a no-op instead of indexing the list with -1.
                    int position = getAbsoluteAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && listener != null) {
                        listener.onColleagueClick(colleagueList.get(position));

                    }
                }
            });

        }
    }

}
