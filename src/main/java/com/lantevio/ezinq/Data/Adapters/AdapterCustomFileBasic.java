/*
 * Shows a list of CustomFile entries as rows, each with the file name and a radio button that
 * reflects the entry's selected flag. The adapter holds the caller's list by reference and reads
 * it on every bind, so changes the caller makes to the list or to selected flags appear after a
 * notify. A row tap forwards the row view and its current adapter position to HandleOnClick, then
 * redraws every row so all radio buttons re-read their flags.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.CustomFile;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterCustomFileBasic extends RecyclerView.Adapter<AdapterCustomFileBasic.CustomFileViewHolder> {

    /**
     * Shared with the caller: getItemCount and onBindViewHolder read it directly, so the list must
     * not change size without a matching notify.
     */
    List<CustomFile> customFileList;
    private final AdapterCustomFileBasic.HandleOnClick handleOnClick;

    public AdapterCustomFileBasic(List<CustomFile> customFileList, HandleOnClick handleOnClick) {
        this.customFileList = customFileList;
        this.handleOnClick = handleOnClick;
    }

    @NonNull
    @Override
    public CustomFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_move_page_destination, parent, false);

        return new CustomFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomFileViewHolder holder, int position) {

        // Radio state and the row's selected state are set on every bind, so a recycled row never
        // keeps the checked state of the entry it showed before.
        CustomFile customFileItem = customFileList.get(position);

        holder.destinationName.setText(customFileItem.getFileName());
        boolean selected = customFileItem.isSelected();
        holder.destinationRadio.setChecked(selected);

        // Apply selected state to root view so drawable backgrounds respond
        holder.itemView.setSelected(selected);
    }

    @Override
    public int getItemCount() {
        return customFileList.size();
    }

    public interface HandleOnClick {

        /**
         * itemPos is read when the tap happens, so it can be RecyclerView.NO_POSITION if the row
         * is no longer bound to a position.
         */
        void handleOnClickFileTab(View destinationRow, int itemPos);
    }

    class CustomFileViewHolder extends RecyclerView.ViewHolder{

        TextView destinationName;
        RadioButton destinationRadio;

        public CustomFileViewHolder(View itemView){
            super(itemView);
            destinationName = itemView.findViewById(R.id.move_page_destination_name);
            destinationRadio = itemView.findViewById(R.id.move_page_destination_radio);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleOnClick.handleOnClickFileTab
                            (itemView, getAbsoluteAdapterPosition());
                    // A full refresh runs after the callback so that every row, not only the
                    // tapped one, shows any change the callback made to the selected flags.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
