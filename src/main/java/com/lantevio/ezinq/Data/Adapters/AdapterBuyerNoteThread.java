/*
 * Renders a note thread as chat-style messages: customer messages align to the start and the
 * user's own to the end, each with its own background and text colour. The adapter works directly
 * on the list it was given, so the caller's list changes too. replaceText and removeNote edit that
 * list in place and notify RecyclerView of the single affected position. Taps on a message go to
 * the optional OnMessageClickListener.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.BuyerNoteMessage;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterBuyerNoteThread extends RecyclerView.Adapter<AdapterBuyerNoteThread.MessageHolder> {

    public interface OnMessageClickListener {
        void onMessageClick(BuyerNoteMessage message);
    }

    private final Context context;
    private final List<BuyerNoteMessage> messages;
    private final OnMessageClickListener listener;

    public AdapterBuyerNoteThread(Context context, List<BuyerNoteMessage> messages, OnMessageClickListener listener) {
        this.context = context;
        this.messages = messages;
        this.listener = listener;
    }

    /**
     * Updates only the first message whose note id matches and redraws that row; if none matches,
     * nothing changes and no notification is sent.
     */
    public void replaceText(int noteId, String newText) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getNoteId() == noteId) {
                messages.get(i).setText(newText);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Removes only the first match and reports its index so RecyclerView can animate the removal;
     * with no match the list is left unchanged.
     */
    public void removeNote(int noteId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getNoteId() == noteId) {
                messages.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_buyer_note_message, parent, false);
        return new MessageHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        BuyerNoteMessage message = messages.get(position);
        boolean isContact = message.isCustomer();
        // Customer messages align to the start and all others to the end; the same value drives
        // the header, the text and the text's placement inside its parent.
        int gravity = isContact ? Gravity.START : Gravity.END;

        holder.header.setGravity(gravity);
        holder.text.setGravity(gravity);
        // The cast requires the text view's parent to be a LinearLayout. Setting gravity on its
        // layout params moves the bubble itself, while setGravity above only aligns the text
        // inside the bubble.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.text.getLayoutParams();
        params.gravity = gravity;
        holder.text.setLayoutParams(params);

        holder.side.setText(isContact ? R.string.customer : R.string.changelog_you);
        holder.date.setText(message.getDate());
        holder.text.setText(message.getText());
        holder.text.setBackgroundResource(isContact ? R.drawable.bg_cornered_8_chat_contact : R.drawable.bg_cornered_8_chat_yourself);
        holder.text.setTextColor(context.getResources().getColor(isContact ? R.color.red : R.color.chat_text_color));

        // The listener may be null, in which case taps do nothing; the message captured here is
        // the one bound to this row at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMessageClick(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final LinearLayout header;
        final TextView side;
        final TextView date;
        final TextView text;

        MessageHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.buyer_note_message_header);
            side = itemView.findViewById(R.id.buyer_note_message_side);
            date = itemView.findViewById(R.id.buyer_note_message_date);
            text = itemView.findViewById(R.id.buyer_note_message_text);
        }
    }
}
