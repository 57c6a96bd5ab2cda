/*
 * Lists sub-users as rows showing a name initial, the name, view and edit permission toggles, and
 * a remove button. onBindViewHolder hides the divider on the first row and wires both toggles
 * through bindPermissionSwitch. That helper resets each toggle's listener, sets its state and
 * installs a listener that reports user changes with the holder's current position. Every callback
 * goes through one SetActionsSubuser held in a static field, so all instances and their holders
 * share whichever one was passed to the latest constructor.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.Subuser;
import com.lantevio.ezinq.databinding.SingleRowSubuserBinding;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Locale;

public class AdapterSubuser extends RecyclerView.Adapter<AdapterSubuser.SubuserViewHolder> {

    Context ctx;
    List<Subuser> subuserList;
    /**
     * Static because SubuserViewHolder is a static nested class and reaches the callbacks through
     * this field. A second adapter instance replaces the callbacks for the rows of the first.
     */
    private static SetActionsSubuser setActionsSubuser;

    public AdapterSubuser(Context ctx, List<Subuser> subuserList, SetActionsSubuser setActionsSubuser) {
        this.ctx = ctx;
        this.subuserList = subuserList;
        AdapterSubuser.setActionsSubuser = setActionsSubuser;
    }

    @NonNull
    @NotNull
    @Override
    public SubuserViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        SingleRowSubuserBinding srsBinding = SingleRowSubuserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SubuserViewHolder(srsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull SubuserViewHolder holder, int position) {
        Subuser subuser = subuserList.get(position);
        // Only position 0 hides the divider, so dividers appear between rows and not above the
        // first.
        holder.singleRowSubuserBinding.subuserRowDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.singleRowSubuserBinding.subuserInitial.setText(initialFromName(subuser.getSubUserName()));
        holder.singleRowSubuserBinding.subuserName.setText(subuser.getSubUserName());
        bindPermissionSwitch(
                holder.singleRowSubuserBinding.onlyViewChoiceCheckbox,
                subuser.getViewPermission(),
                (buttonView, pos) -> setActionsSubuser.onSubuserViewPermissionCheckBoxClickFn(buttonView, pos),
                holder
        );
        bindPermissionSwitch(
                holder.singleRowSubuserBinding.onlyEditChoiceCheckbox,
                subuser.getEditPermission(),
                (buttonView, pos) -> setActionsSubuser.onSubuserEditPermissionCheckBoxClickFn(buttonView, pos),
                holder
        );
    }

    /**
     * The listener is removed before setChecked. Otherwise the listener from this holder's
     * previous bind would report the programmatic change as a tap. For example, a recycled row
     * whose edit toggle is on, rebound to a sub-user without edit permission, would call
     * onSubuserEditPermissionCheckBoxClickFn from setChecked(false).
     */
    private static void bindPermissionSwitch(CompoundButton toggle, boolean isChecked, PermissionTap tap, SubuserViewHolder holder) {
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(isChecked);
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean c) {
                // The position is read when the change happens rather than at bind time, so it
                // follows moved rows. NO_POSITION (-1), seen while a row is being removed, drops
                // the change.
                int pos = holder.getAbsoluteAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                tap.onTap(buttonView, pos);
            }
        });
    }

    /**
     * A null or blank name gives "". Otherwise the first character of the trimmed name is
     * uppercased in the default locale, e.g. "  alice" gives "A".
     */
    private static String initialFromName(String name) {
        if (name == null) {
            return "";
        }
        String trimmed = name.trim();
        if (trimmed.isEmpty()) {
            return "";
        }
        return trimmed.substring(0, 1).toUpperCase(Locale.getDefault());
    }

    @Override
    public int getItemCount() {
        return subuserList.size();
    }

    public static class SubuserViewHolder extends RecyclerView.ViewHolder {
        SingleRowSubuserBinding singleRowSubuserBinding;
        public SubuserViewHolder(SingleRowSubuserBinding binding) {
            super(binding.getRoot());
            this.singleRowSubuserBinding = binding;

            // The remove listener is set once per holder and sends the position read at tap time.
            // Unlike the toggles, this value is not checked against NO_POSITION.
            singleRowSubuserBinding.removeSubUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setActionsSubuser.onSubuserRemoveClickFn(view, getAbsoluteAdapterPosition());
                }
            });

        }
    }

    public interface SetActionsSubuser{
        void onSubuserRemoveClickFn(View v, int pos);
        void onSubuserViewPermissionCheckBoxClickFn(View v, int pos);
        void onSubuserEditPermissionCheckBoxClickFn(View v, int pos);
    }

    /**
     * Lets one helper serve both toggles; each lambda in onBindViewHolder picks the view or the
     * edit callback.
     */
    private interface PermissionTap {
        void onTap(CompoundButton buttonView, int pos);
    }
}
