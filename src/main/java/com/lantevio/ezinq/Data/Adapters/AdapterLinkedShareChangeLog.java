/*
 * Keeps its own list of log entries, which setEntries replaces as a whole, and binds each entry as
 * a sender line above a rounded bubble holding a label, an optional value, optional context text
 * and a date. The two bubble backgrounds are built once in the constructor from display density,
 * and each bind applies a fresh copy. Which side an entry sits on is set by layout gravity on the
 * sender line and by start and end margins on the full-width bubble. All of these are reset on
 * every bind, because one holder can show an own entry and later another entry.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.LinkedShareChangeLog;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-sided change log for a linked share. Own entries are right-aligned
 * with the {@code thread_self_background} tint; other entries are left-aligned
 * with the {@code thread_other_background} tint.
 */
public class AdapterLinkedShareChangeLog extends RecyclerView.Adapter<AdapterLinkedShareChangeLog.Holder> {

    private final List<LinkedShareChangeLog.Entry> entries = new ArrayList<>();
    private final GradientDrawable selfBubble;
    private final GradientDrawable otherBubble;
    /**
     * This is the bubble margin in pixels on the side away from its owner, 48dp scaled by density.
     * At density 2.0 it is 96 px, and the corner radius is 24 px.
     */
    private final int sideMargin;

    public AdapterLinkedShareChangeLog(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        sideMargin = (int) (48 * density);
        float cornerRadius = 12 * density;

        selfBubble = new GradientDrawable();
        selfBubble.setCornerRadius(cornerRadius);
        selfBubble.setColor(ContextCompat.getColor(context, R.color.thread_self_background));

        otherBubble = new GradientDrawable();
        otherBubble.setCornerRadius(cornerRadius);
        otherBubble.setColor(ContextCompat.getColor(context, R.color.thread_other_background));
    }

    /**
     * Replaces everything by notifying removal of the old range and then insertion of the new one,
     * with no per-item diff. A null or empty list leaves the log empty. The items are copied into
     * this adapter's own list, so later changes to the argument do not show.
     */
    public void setEntries(List<LinkedShareChangeLog.Entry> list) {
        int count = entries.size();
        if (count > 0) {
            entries.clear();
            notifyItemRangeRemoved(0, count);
        }
        if (list != null && !list.isEmpty()) {
            entries.addAll(list);
            notifyItemRangeInserted(0, list.size());
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_linked_share_history, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder h, int position) {
        LinkedShareChangeLog.Entry e = entries.get(position);
        // self decides both the sender line's alignment and which side of the bubble receives the
        // margin.
        int gravity = e.self ? Gravity.END : Gravity.START;

        h.sender.setText(e.senderLabel);
        LinearLayout.LayoutParams senderLp = (LinearLayout.LayoutParams) h.sender.getLayoutParams();
        senderLp.gravity = gravity;
        h.sender.setLayoutParams(senderLp);

        GradientDrawable bg = e.self ? selfBubble : otherBubble;
        // newDrawable builds a separate drawable from the shared constant state, so rows do not
        // share one Drawable, whose bounds belong to a single view. If getConstantState returns
        // null, the background is left as it was.
        if (bg.getConstantState() != null) {
            h.bubble.setBackground(bg.getConstantState().newDrawable());
        }
        LinearLayout.LayoutParams bubbleLp = (LinearLayout.LayoutParams) h.bubble.getLayoutParams();
        // Example: an own entry gets start margin sideMargin and end margin 0, so the full-width
        // bubble is cut from the start and sits toward the end. Other entries get the mirror
        // image.
        bubbleLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bubbleLp.setMarginStart(e.self ? sideMargin : 0);
        bubbleLp.setMarginEnd(e.self ? 0 : sideMargin);
        h.bubble.setLayoutParams(bubbleLp);

        h.label.setText(e.label);

        // Both visibility states are set because a recycled holder may have hidden this view for
        // an earlier entry with no value.
        if (e.valueText.isEmpty()) {
            h.value.setVisibility(View.GONE);
        } else {
            h.value.setVisibility(View.VISIBLE);
            h.value.setText(e.valueText);
        }

        // Same reset logic as the value line; empty context text collapses the view so it takes no
        // space in the bubble.
        if (e.contextText.isEmpty()) {
            h.context.setVisibility(View.GONE);
        } else {
            h.context.setVisibility(View.VISIBLE);
            h.context.setText(e.contextText);
        }

        h.date.setText(e.dateText);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView sender;
        final LinearLayout bubble;
        final TextView label;
        final TextView value;
        final TextView context;
        final TextView date;

        Holder(@NonNull View itemView) {
            super(itemView);
            sender = itemView.findViewById(R.id.linked_share_history_sender);
            bubble = itemView.findViewById(R.id.linked_share_history_bubble);
            label = itemView.findViewById(R.id.linked_share_history_label);
            value = itemView.findViewById(R.id.linked_share_history_value);
            context = itemView.findViewById(R.id.linked_share_history_context);
            date = itemView.findViewById(R.id.linked_share_history_date);
        }
    }
}
