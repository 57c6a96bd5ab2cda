/*
 * Displays translation search hits, one TranslationSearch per row, filling four text fields and a
 * flag image on each bind. The list starts as the one passed to the constructor, and FilterSearch
 * swaps it for a copy of each new result set and redraws every row; rows carry no listeners.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.TranslationSearch;
import com.lantevio.ezinq.databinding.SingleRowSearchTranslationBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of a translation search: the word, its translation, the language with its flag and how
 * often the translation is used.
 */
public class AdapterTranslationSearch extends RecyclerView.Adapter<AdapterTranslationSearch.TranslationSearchViewHolder> {
    private final Context ctx;
    /**
     * Not final, because FilterSearch replaces it. Until then it is the constructor's list itself,
     * kept by reference.
     */
    private List<TranslationSearch> translationSearchList;

    public AdapterTranslationSearch(Context ctx, List<TranslationSearch> translationSearchList) {
        this.ctx = ctx;
        this.translationSearchList = translationSearchList;
    }

    /**
     * Shows the given results. A copy is kept, since the caller clears and refills its list for
     * the next search.
     */
    public void FilterSearch(List<TranslationSearch> newList) {
        translationSearchList = new ArrayList<>(newList);
        // Redraws every row without item animations, since the whole result set may differ from
        // the last one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TranslationSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TranslationSearchViewHolder(SingleRowSearchTranslationBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TranslationSearchViewHolder holder, int position) {
        TranslationSearch translationSearch = translationSearchList.get(position);
        holder.binding.wordItselfInfoTv.setText(translationSearch.getWordItself());
        holder.binding.translationInfoTv.setText(translationSearch.getTranslation());
        // For example "English (United States)".
        holder.binding.languageInfoTv.setText(translationSearch.getLanguage() + " (" + translationSearch.getCountry() + ")");
        // Wrapped in String.valueOf because setText(int) would treat the count as a string
        // resource id.
        holder.binding.numOfUsageInfoTv.setText(String.valueOf(translationSearch.getTotalUsage()));
        // flagPath is a drawable resource id.
        holder.binding.flagImg.setImageResource(translationSearch.getFlagPath());
    }

    @Override
    public int getItemCount() {
        return translationSearchList.size();
    }

    public static class TranslationSearchViewHolder extends RecyclerView.ViewHolder {
        final SingleRowSearchTranslationBinding binding;

        public TranslationSearchViewHolder(SingleRowSearchTranslationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
