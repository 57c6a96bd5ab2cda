/*
 * Lists the words of one group and filters them as the user types. getFilter always returns the
 * same Filter, which matches the query against a snapshot of all words with PinyinMatch and then
 * rewrites the displayed list in place. The displayed list is the caller's own list, so filtering
 * changes it for everyone holding that reference, and the snapshot is the only full copy. Row
 * buttons report positions in the displayed, possibly filtered list, not in filterDataList.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.PinyinMatch;
import com.lantevio.ezinq.Data.Objects.Word;
import com.lantevio.ezinq.databinding.SingleRowWordSettingBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Searchable word list of one word group. Each row reports taps on its edit, delete and language
 * buttons by position.
 */
public class AdapterWordSettingFragmentRecyclerview extends RecyclerView.Adapter<AdapterWordSettingFragmentRecyclerview.WordSettingViewHolder> implements Filterable {
    private final Context ctx;
    /**
     * The shown list, which is the group's own word list; publishResults clears and refills it in
     * place.
     */
    private final List<Word> wordList;
    /**
     * Snapshot of every word taken at construction; searches run over it. Callers keep it in step
     * when they add, rename or remove a word.
     */
    public List<Word> filterDataList;
    private final SetActionsWordSetting setActionsWordSetting;

    public interface SetActionsWordSetting {
        void onWordDeleteClickFn(View view, int position);
        void onWordEditClickFn(View view, int position);
        void onLangClickFn(View view, int position);
    }

    public AdapterWordSettingFragmentRecyclerview(Context ctx, List<Word> wordList, SetActionsWordSetting setActionsWordSetting) {
        this.ctx = ctx;
        this.wordList = wordList;
        // A new list holding the same Word objects, so renaming a word object shows in both lists,
        // but adding or removing a word does not.
        filterDataList = new ArrayList<>(wordList);
        this.setActionsWordSetting = setActionsWordSetting;
    }

    @NonNull
    @Override
    public WordSettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WordSettingViewHolder(SingleRowWordSettingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WordSettingViewHolder holder, int position) {
        // Only the word text is bound; the buttons get their behaviour from the holder's
        // listeners.
        holder.binding.wordSetting.setText(wordList.get(position).getWord());
    }

    @Override
    public int getItemCount() {
        return wordList.size();
    }

    @Override
    public Filter getFilter() {
        // The same instance is returned on every call, so successive queries all go through one
        // Filter.
        return filterWords;
    }

    /**
     * Inner, not static, so its listeners reach setActionsWordSetting on the enclosing adapter.
     */
    public class WordSettingViewHolder extends RecyclerView.ViewHolder {
        final SingleRowWordSettingBinding binding;

        public WordSettingViewHolder(@NonNull SingleRowWordSettingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Positions are read at tap time and NO_POSITION taps (a row being removed) are dropped.
            binding.editWordWrapper.setOnClickListener(view -> {
                int position = getAbsoluteAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    setActionsWordSetting.onWordEditClickFn(view, position);
                }
            });
            binding.deleteWordBtnWrapper.setOnClickListener(view -> {
                int position = getAbsoluteAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    setActionsWordSetting.onWordDeleteClickFn(view, position);
                }
            });
            binding.langWordWrapper.setOnClickListener(view -> {
                int position = getAbsoluteAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    setActionsWordSetting.onLangClickFn(view, position);
                }
            });
        }
    }

    private final Filter filterWords = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Filter runs this method off the UI thread and then hands its result to
            // publishResults on the UI thread.
            List<Word> filteredList = new ArrayList<>();
            // A null or empty query restores every word from the snapshot.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(filterDataList);
            } else {
                // Lower-cased and trimmed, so "  Ni " becomes "ni". A query of only spaces is not
                // empty, so it reaches the loop as an empty pattern.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (Word word : filterDataList) {
                    // The word is passed as stored, so any case folding of the word itself happens
                    // inside textMatches.
                    if (PinyinMatch.textMatches(word.getWord(), filterPattern)) {
                        filteredList.add(word);
                    }
                }
            }
            FilterResults result = new FilterResults();
            result.values = filteredList;
            result.count = filteredList.size();
            return result;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Cleared and refilled rather than reassigned, because the field is final and shared
            // with the caller.
            wordList.clear();
            // A raw cast, since FilterResults.values is typed as Object.
            wordList.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };
}
