/*
 * Binds CustomUsersProductConnected entries into price history rows that show date, company code,
 * price, an optional quantity, an optional note and an order icon. The assignmentMode flag picks
 * one of two layouts. Plain history hides the role label and selection icon. Assignment mode shows
 * the role, a star or tag order icon and, when assignment is allowed, a selection icon that only
 * supplier rows can mark as selected. The adapter holds selectedPosition and repaints rows through
 * paintSide, which picks the background and price colour from the supplier and selected flags. Row
 * clicks go to the OnConnectedCusersClick callback with the adapter position.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.Data.Objects.CustomUsersProductConnected;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterConnectedCusers extends RecyclerView.Adapter<AdapterConnectedCusers.ConnectedCusersViewHolder> {

    Context ctx;
    /**
     * The caller's list is kept as given, not copied, and is read directly on every bind and
     * count. Any change to it must be followed by a notify call from the caller.
     */
    public final List<CustomUsersProductConnected> customUsersProductConnectedsList;
    private OnConnectedCusersClick onConnectedCusersClick;

    /** When true, shows role, order star and selection icons. */
    private boolean assignmentMode;
    /** Whether supplier rows show a selection icon in assignment mode. */
    private boolean allowsAssignment = true;
    /**
     * NO_POSITION means nothing is selected. A position that points at a customer row never draws
     * as selected, because bindAssignmentRow also requires a supplier.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public AdapterConnectedCusers(Context context, List<CustomUsersProductConnected> customUsersProductConnectedsList, OnConnectedCusersClick onConnectedCusersClick) {
        this.ctx = context;
        this.customUsersProductConnectedsList = customUsersProductConnectedsList;
        this.onConnectedCusersClick = onConnectedCusersClick;
    }

    /** {@code false} shows plain price history rows. */
    public void setAssignmentMode(boolean assignmentMode) {
        // Only stores the flag and triggers no rebind, so rows already on screen keep their layout
        // until they are bound again.
        this.assignmentMode = assignmentMode;
    }

    /**
     * Like setAssignmentMode, this only stores the flag and does not refresh visible rows.
     */
    public void setAllowsAssignment(boolean allowsAssignment) {
        this.allowsAssignment = allowsAssignment;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds only the rows whose look can change. Going from 2 to 5 refreshes rows 2 and 5, and
     * setting 3 again when 3 is selected refreshes row 3 once. Passing NO_POSITION clears the
     * selection and refreshes only the old row.
     */
    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
        // The position != previous test stops the same row from being notified twice when it was
        // already selected.
        if (position != RecyclerView.NO_POSITION && position != previous) {
            notifyItemChanged(position);
        }
    }


    @NonNull
    @Override
    public ConnectedCusersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_connected_cusers_history, parent, false);
        return new ConnectedCusersViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ConnectedCusersViewHolder holder, int position) {
        CustomUsersProductConnected customUsersProductConnected = customUsersProductConnectedsList.get(position);
        int userType = customUsersProductConnected.getcUserType();
        double qty = customUsersProductConnected.getQty();
        // The raw double is kept in qty for the greater-than-zero test, and strippedQty holds the
        // FormatValue text actually shown.
        String strippedQty = FormatValue.stripDouble(String.valueOf(qty));
        String price = FormatValue.stripDouble(String.valueOf(customUsersProductConnected.getcUserPrice()));
        String date = customUsersProductConnected.getDate();
        boolean isItOrder = customUsersProductConnected.isItOrder();
        String cUserCompanyCode = customUsersProductConnected.getcUserCompanyCode();
        String cUserNote = customUsersProductConnected.getcUserNote();

        holder.msgDate.setText(date);
        holder.cUserCompanyTv.setText(cUserCompanyCode);

        holder.cUserPriceTv.setText(price);

        // Each helper sets both visibility and text in every branch. Holders are recycled, so a
        // row without a quantity or note must clear what an earlier item left there.
        bindQuantity(holder, qty, strippedQty);
        bindNote(holder, cUserNote);

        if (assignmentMode) {
            bindAssignmentRow(holder, userType, isItOrder, position);
        } else {
            bindPlainHistoryRow(holder, userType, isItOrder);
        }
    }

    private void bindQuantity(@NonNull ConnectedCusersViewHolder holder, double qty, String strippedQty) {
        // A zero or negative quantity, for example 0.0, hides the field. A quantity of 3 shows the
        // qty_short label, a space and the stripped value.
        if (qty > 0) {
            holder.cUserQtyTv.setVisibility(View.VISIBLE);
            holder.cUserQtyTv.setText(ctx.getString(R.string.qty_short) + " " + strippedQty);
        } else {
            holder.cUserQtyTv.setVisibility(View.GONE);
            holder.cUserQtyTv.setText("");
        }
    }

    private void bindNote(@NonNull ConnectedCusersViewHolder holder, String cUserNote) {
        // A null, empty or whitespace-only note hides the note view.
        if (cUserNote != null && !cUserNote.trim().isEmpty()) {
            holder.cUserHistoryNoteTv.setVisibility(View.VISIBLE);
            holder.cUserHistoryNoteTv.setText(cUserNote);
        } else {
            holder.cUserHistoryNoteTv.setVisibility(View.GONE);
            holder.cUserHistoryNoteTv.setText("");
        }
    }

    /** Plain price history: role and selection hidden, order badge shown. */
    private void bindPlainHistoryRow(
            @NonNull ConnectedCusersViewHolder holder, int userType, boolean isItOrder) {
        // user type 2 is a supplier
        boolean supplier = userType == CustomUser.USER_TYPE_SUPPLIER;
        holder.selectIconIv.setVisibility(View.GONE);
        holder.roleTv.setVisibility(View.GONE);

        if (isItOrder) {
            holder.orderIconIv.setImageResource(R.drawable.ic_badge_check_solid_sharp_18);
            holder.orderIconIv.setColorFilter(color(R.color.page_accent));
        } else {
            holder.orderIconIv.setImageResource(R.drawable.ic_minus_light_black_14dp);
            holder.orderIconIv.setColorFilter(color(R.color.sheet_secondary));
        }

        // With selected false, suppliers get sheet_background and customers get the customer row
        // colour, so plain mode never shows the selected wash.
        paintSide(holder, supplier, false);
    }

    private void bindAssignmentRow(
            @NonNull ConnectedCusersViewHolder holder, int userType, boolean isItOrder, int position) {
        boolean supplier = userType == CustomUser.USER_TYPE_SUPPLIER;
        // Selection needs both a supplier row and a match with selectedPosition.
        boolean selected = supplier && (position == selectedPosition);

        // Clears any tint left by a recycled plain-mode or tag row, so the order star is drawn in
        // its own colours. Only the tag icon is tinted again below.
        holder.orderIconIv.clearColorFilter();
        if (isItOrder) {
            holder.orderIconIv.setImageResource(R.drawable.ic_star_solid_yellow_18);
        } else {
            holder.orderIconIv.setImageResource(R.drawable.ic_tag_white_light_18);
            holder.orderIconIv.setColorFilter(color(R.color.gray_date_color));
        }

        // When assignment is disallowed, the role is still shown, but there is no selection icon
        // and no selected wash, even on the row at selectedPosition.
        if (!allowsAssignment) {
            holder.selectIconIv.setVisibility(View.GONE);
            holder.roleTv.setVisibility(View.VISIBLE);
            holder.roleTv.setText(supplier ? R.string.supplier : R.string.customer);
            paintSide(holder, supplier, false);
            return;
        }

        holder.selectIconIv.setVisibility(View.VISIBLE);
        holder.roleTv.setVisibility(View.VISIBLE);

        if (supplier) {
            holder.selectIconIv.setImageResource(
                    selected ? R.drawable.ic_circle_check_themecolor_solid_18 : R.drawable.ic_circle_themecolor_sharplight_18);
            holder.selectIconIv.setColorFilter(
                    selected ? color(R.color.page_accent) : color(R.color.gray_date_color));
            holder.roleTv.setText(R.string.supplier);
            paintSide(holder, true, selected);
        } else {
            // Customer rows get a grey lock icon instead of a selection circle, and they are
            // always painted as unselected.
            holder.selectIconIv.setImageResource(R.drawable.ic_lock_keyhole_white_light_18);
            holder.selectIconIv.setColorFilter(color(R.color.gray_date_color));
            holder.roleTv.setText(R.string.customer);
            paintSide(holder, false, false);
        }
    }

    /**
     * There are three backgrounds: the customer colour for any non-supplier, the selected wash for
     * a selected supplier and sheet_background otherwise. Price text uses page_accent for every
     * supplier row, selected or not.
     */
    private void paintSide(@NonNull ConnectedCusersViewHolder holder, boolean supplier, boolean selected) {
        int bg;
        if (!supplier) {
            bg = color(R.color.price_history_customer_row);
        } else if (selected) {
            bg = color(R.color.price_history_selected_wash);
        } else {
            bg = color(R.color.sheet_background);
        }
        paintRow(holder.cUserPriceHistoryWrapper, bg);
        holder.cUserPriceTv.setTextColor(color(supplier ? R.color.page_accent : R.color.sheet_foreground));
    }

    private int color(int resId) {
        return ContextCompat.getColor(ctx, resId);
    }

    /**
     * Builds a new GradientDrawable on every call, so rows never share one background drawable.
     */
    private void paintRow(@NonNull LinearLayout layout, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        layout.setBackground(drawable);
    }

    @Override
    public int getItemCount() {
        return customUsersProductConnectedsList.size();
    }

    class ConnectedCusersViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cUserPriceHistoryWrapper;
        TextView msgDate;
        TextView cUserCompanyTv;
        TextView cUserQtyTv;
        TextView cUserPriceTv;
        ImageView orderIconIv;
        TextView cUserHistoryNoteTv;
        ImageView selectIconIv;
        TextView roleTv;

        public ConnectedCusersViewHolder(@NonNull View itemView) {
            super(itemView);
            cUserPriceHistoryWrapper = itemView.findViewById(R.id.customfileitem_note_history_wrapper);
            msgDate = itemView.findViewById(R.id.msg_date);
            cUserCompanyTv = itemView.findViewById(R.id.cuser_company_tv);
            cUserQtyTv = itemView.findViewById(R.id.cuser_qty_tv);
            cUserPriceTv = itemView.findViewById(R.id.cuser_price_tv);
            orderIconIv = itemView.findViewById(R.id.cuser_history_order_icon_iv);
            cUserHistoryNoteTv = itemView.findViewById(R.id.cuser_history_note_tv);
            selectIconIv = itemView.findViewById(R.id.cuser_history_select_icon);
            roleTv = itemView.findViewById(R.id.cuser_history_role);

            // Set once per holder. The inner class reads the adapter's callback field.
            // getAbsoluteAdapterPosition is read at click time, so the callback gets the current
            // position, which can be NO_POSITION while the item is being removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConnectedCusersClick.onConnectedCusersClickFn(itemView, getAbsoluteAdapterPosition());
                }
            });
        }
    }

    public interface OnConnectedCusersClick {
        void onConnectedCusersClickFn(View v, int position);
    }
}
