/*
 * Lists Word entries as single text rows from word_product_detail_dialog_design and reports taps
 * to a HandleOnClick callback. The click listener is attached in onBindViewHolder rather than in
 * the holder's constructor, so each bind replaces the listener the row had before. The list is
 * kept by reference, so the caller's changes show once the adapter is notified.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.Word;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterProductDetailWordAdd extends RecyclerView.Adapter<AdapterProductDetailWordAdd.WordViewHolder> {
    Context ctx;
    List<Word> wordList;

    private HandleOnClick handleOnClick;
    public AdapterProductDetailWordAdd(Context ctx, List<Word> wordList, HandleOnClick handleOnClick) {
        this.ctx = ctx;
        this.wordList = wordList;
        this.handleOnClick = handleOnClick;
    }

    public AdapterProductDetailWordAdd() {

    }

    @NonNull
    @Override
    public AdapterProductDetailWordAdd.WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_product_detail_dialog_design, parent,false);

        return new AdapterProductDetailWordAdd.WordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterProductDetailWordAdd.WordViewHolder holder, int position) {
        Word word = wordList.get(position);

        holder.textView.setText(word.getWord());

        // Set on every bind, replacing the listener from the row's last bind. The position comes
        // from the holder at tap time rather than from the position argument, so it stays correct
        // after rows move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnClick.handlingclick(v, holder.getAbsoluteAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return wordList.size();
    }

    class WordViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        public WordViewHolder(@NonNull View itemView) {
            super(itemView);

            // The holder only caches this TextView, and onBindViewHolder writes the word into it.
            textView = itemView.findViewById(R.id.word_product_detail_design_tv);
        }
    }

    public interface HandleOnClick{
        void handlingclick(View view, int position);
    }
}
