/*
 * Lists CustomUser entries as single text rows showing each user's code, using
 * recycler_single_textview_dialog_design. A tap on a row reports the row view and its adapter
 * position to the HandleOnClick given to the constructor, so the caller can look up the entry in
 * its own list.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.CustomUser;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterProductDetailCuser extends RecyclerView.Adapter<AdapterProductDetailCuser.CuserViewHolder> {
    Context ctx;
    List<CustomUser> customUserList;

    /**
     * Kept per instance. The non-static holder reaches it through the enclosing adapter.
     */
    private HandleOnClick handleOnClick;

    public AdapterProductDetailCuser(Context ctx, List<CustomUser> customUserList, HandleOnClick handleOnClick) {
        this.ctx = ctx;
        this.customUserList = customUserList;
        this.handleOnClick = handleOnClick;
    }

    @NonNull
    @Override
    public AdapterProductDetailCuser.CuserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_single_textview_dialog_design, parent, false);

        return new CuserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterProductDetailCuser.CuserViewHolder holder, int position) {
        CustomUser customUser = customUserList.get(position);

        // Only the code is shown; no other CustomUser field is displayed.
        holder.cUserTextView.setText(customUser.getcUserCode());
    }

    @Override
    public int getItemCount() {
        return customUserList.size();
    }

    class CuserViewHolder extends RecyclerView.ViewHolder {
        TextView cUserTextView;

        public CuserViewHolder(@NonNull View itemView) {
            super(itemView);

            cUserTextView = itemView.findViewById(R.id.single_recyclerview_content_design_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row view, not a child, and reads the position when tapped so it
                    // matches the list after rows move.
                    handleOnClick.handleOnClickCuser(itemView,getAbsoluteAdapterPosition());
                }
            });
        }
    }

    public interface HandleOnClick {
        void handleOnClickCuser(View view, int position);
    }
}
