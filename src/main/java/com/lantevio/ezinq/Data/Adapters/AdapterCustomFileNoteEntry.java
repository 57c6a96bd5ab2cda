/*
 * Shows file notes as chat-style rows. Each bind fills a row's date and text from the
 * CustomFileNote at that position, picks the bubble background from the note's supplier/buyer
 * code, and sends clicks on the row wrapper to the listener given to the constructor. The list is
 * kept by reference, so the caller's edits show once the adapter is notified.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.CustomFileNote;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterCustomFileNoteEntry extends RecyclerView.Adapter<AdapterCustomFileNoteEntry.CustomFileNoteViewHolder> {
    Context ctx;
    public final List<CustomFileNote> customFileNoteList;
    /**
     * Static, so constructing another adapter replaces the listener for every instance of this
     * class.
     */
    private static OnNoteClickListener onNoteClickListener;



    public AdapterCustomFileNoteEntry(Context context, List<CustomFileNote> customFileNoteArrayList, OnNoteClickListener onNoteClickListener_) {
        this.ctx = context;
        this.customFileNoteList = customFileNoteArrayList;
        onNoteClickListener = onNoteClickListener_;
    }

    @NonNull
    @Override
    public CustomFileNoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_customfileitem_note_history, parent, false);

        return new CustomFileNoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomFileNoteViewHolder holder, int position) {

        CustomFileNote CustomFileNote_ = customFileNoteList.get(position);
        int buyerSupplier = CustomFileNote_.getSupplierBuyer();
        String noteText =  CustomFileNote_.getNote();
        String date = CustomFileNote_.getDate();

        holder.msgDate.setText(date);
        holder.noteTv.setText(noteText);

        // Code 1 takes the contact bubble and code 2 the own-message bubble; any other value
        // leaves the background as it is.
        if (buyerSupplier == 1) {
            holder.noteTv.setBackground(
                    ctx.getDrawable(R.drawable.bg_cornered_8_chat_contact));
        } else if (buyerSupplier == 2) {
            holder.noteTv.setBackground(
                    ctx.getDrawable(R.drawable.bg_cornered_8_chat_yourself));
        }

        // Set again on every bind, replacing the listener from the holder's previous item. It
        // captures this bind's note but reads the position only when clicked, and that can be
        // RecyclerView.NO_POSITION if the item was removed in the meantime.
        holder.conversationWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener from the constructor, row clicks do nothing.
                if (onNoteClickListener != null) {
                    onNoteClickListener.onNoteClick(CustomFileNote_, holder.getAbsoluteAdapterPosition());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return customFileNoteList.size();
    }

    class CustomFileNoteViewHolder extends RecyclerView.ViewHolder {
        LinearLayout conversationWrapper;
        TextView msgDate;
        TextView noteTv;
        public CustomFileNoteViewHolder(@NonNull View itemView) {
            super(itemView);
            conversationWrapper = itemView.findViewById(R.id.customfileitem_note_history_wrapper);
            msgDate = itemView.findViewById(R.id.msg_date);
            noteTv = itemView.findViewById(R.id.customfileitem_note_history_text_Tv);
        }
    }
    public interface OnNoteClickListener {
        void onNoteClick(CustomFileNote note, int position);
    }
}
