/*
 * Shows a list of WordGroup entries as clickable rows, each displaying the group name, and reports
 * every row tap to a WordGroupOnClickListener supplied by the caller. The adapter keeps the
 * caller's list by reference and reads it on each count and bind, so list changes only appear
 * after the caller notifies the adapter.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.WordGroup;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterProductDetailWordGroupAdd extends RecyclerView.Adapter<AdapterProductDetailWordGroupAdd.WordGroupViewHolder> {
    Context ctx;
    List<WordGroup> wordGroupList;
    private WordGroupOnClickListener handleOnClickWordGroup;
    public AdapterProductDetailWordGroupAdd(Context ctx , List<WordGroup> wordGroupList , WordGroupOnClickListener handleOnClickWordGroup){
        this.ctx = ctx;
        this.wordGroupList = wordGroupList;
        this.handleOnClickWordGroup = handleOnClickWordGroup;
    }
    @NonNull
    @Override
    public WordGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.word_group_product_detail_dialog_design , parent, false);
        return new WordGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WordGroupViewHolder holder, int position) {
        WordGroup wordGroup = wordGroupList.get(position);
        holder.textView.setText(wordGroup.getGroupName());
        // This listener is attached on every bind and reads the position at click time, so a
        // recycled holder reports its current row rather than the one it was created for; the
        // position can be RecyclerView.NO_POSITION if the row was removed before the tap is
        // delivered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnClickWordGroup.wordGroupOnClikListener(v , holder.getAbsoluteAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return wordGroupList.size();
    }

    class WordGroupViewHolder extends  RecyclerView.ViewHolder{
        TextView textView;
        public WordGroupViewHolder(@NonNull View itemView){
            super(itemView);
            textView = itemView.findViewById(R.id.word_group_product_detail_design_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }

            });
        }
    }
    /**
     * Implemented by the caller; pos indexes the list passed to the constructor, and view is the
     * tapped row.
     */
    public interface WordGroupOnClickListener{
        void wordGroupOnClikListener(View view , int pos);
    }
}
