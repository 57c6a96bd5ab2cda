/*
 * Adapts a list of AssignedSupplier entries into dialog rows. A null entry yields a loader row,
 * and any other entry yields a row with the supplier code, the price and an unchecked checkbox.
 * getItemViewType decides the row kind, onCreateViewHolder inflates the shared dialog row layout
 * or the loader layout, and onBindViewHolder fills only supplier rows. Clicks on a supplier row
 * call a static callback that each constructor call overwrites, so every instance reports clicks
 * to the callback passed last.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.AssignedSupplier;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterAssignedCustomUserDialog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Activity activity;
    /**
     * Null entries mark loader rows. The list is used as given, and the adapter only sees changes
     * after the caller notifies it.
     */
    public final List<AssignedSupplier> assignedSupplierList;
    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_ASSIGNED_CUSTOMUSER = 1;
    /**
     * Static field assigned through this in the constructor, so it is shared by all instances and
     * the holders of all instances.
     */
    public static HandleOnClickAssignedCustomUser handleOnClickAssignedCustomUser;


    public AdapterAssignedCustomUserDialog(Activity activity, List<AssignedSupplier> assignedSupplierList, HandleOnClickAssignedCustomUser handleOnClickAssignedCustomUser) {
        this.activity = activity;
        this.assignedSupplierList = assignedSupplierList;
        this.handleOnClickAssignedCustomUser = handleOnClickAssignedCustomUser;
    }


    public interface HandleOnClickAssignedCustomUser {
        void handlingClickOnAssignedCustomUser(View view, int position);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Supplier rows reuse the same row layout as the category and word dialogs.
        if (viewType == VIEW_TYPE_ASSIGNED_CUSTOMUSER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.product_detail_dialog_remove_assigned_common_inner_content, parent, false
            );
            return new AssignedCustomUserViewHolder(itemView);
        } else {
            View loaderRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(loaderRow);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AssignedCustomUserViewHolder) {
            populateAssignedCustomUsers((AssignedCustomUserViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return assignedSupplierList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null at a position selects the loader type, and anything else selects the supplier
        // type.
        return assignedSupplierList.get(position) == null ? VIEW_TYPE_LOADER : VIEW_TYPE_ASSIGNED_CUSTOMUSER;
    }


    void populateAssignedCustomUsers(final AssignedCustomUserViewHolder holder, int position) {
        AssignedSupplier assignedSupplier = assignedSupplierList.get(position);
       // The text is the code and the price joined by two spaces through string concatenation. For
       // example, code S12 with price 4.5 shows "S12  4.5".
       holder.assignedDialogtv.setText(assignedSupplier.getSupplierCode()+ "  " + assignedSupplier.getPrice());
        // Clearing the listener and unchecking on each bind stops a recycled row from showing a
        // stale check. Checkbox state is not saved anywhere.
        holder.assignedDialogCheckbox.setOnCheckedChangeListener(null);
        holder.assignedDialogCheckbox.setChecked(false);

    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    public static class AssignedCustomUserViewHolder extends RecyclerView.ViewHolder {
        TextView assignedDialogtv;
        CheckBox assignedDialogCheckbox;

        public AssignedCustomUserViewHolder(View itemView) {
            super(itemView);
            assignedDialogCheckbox = itemView.findViewById(R.id.assigned_dialog_checkbox);
            assignedDialogtv = itemView.findViewById(R.id.assigned_dialog_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is looked up at click time and may be RecyclerView.NO_POSITION
                    // (-1) during removal. The receiver gets it unchanged, along with the clicked
                    // view.
                    int position = AssignedCustomUserViewHolder.this.getAbsoluteAdapterPosition();
                    handleOnClickAssignedCustomUser.handlingClickOnAssignedCustomUser(view, position);

                }
            });
        }
    }
}
