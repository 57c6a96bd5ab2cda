/*
 * Lists translation languages with a flag, a name, a status badge and two actions: add or update,
 * and remove. onBindViewHolder reads each Translation and switches the badge icon, the action
 * label and the trash tint on isHasTranslation. The holder wires the label to
 * onUpdateAddTranslationClickFn and the trash icon to onRemoveTranslationClickFn, each with the
 * row's adapter position. The stored Context is used only for tinting drawables while binding.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.Translation;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.SingleRowLanguagesBinding;

import java.util.List;

public class AdapterLanguages extends RecyclerView.Adapter<AdapterLanguages.LanguageViewHolder> {
    private Context ctx;
    private List<Translation> translationList;
    /**
     * Static so the static LanguageViewHolder can call it. Constructing another adapter replaces
     * it for every holder.
     */
    private static SetActionsLanguageSetting setActionsLanguageSetting;

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SingleRowLanguagesBinding singleRowLanguagesBinding = SingleRowLanguagesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LanguageViewHolder(singleRowLanguagesBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        Translation translation = translationList.get(position);
        // getFlagPath is used as a drawable resource id, not as a file path.
        holder.singleRowLanguagesBinding.flagImg.setImageResource(translation.getFlagPath());
        holder.singleRowLanguagesBinding.langText.setText(translation.getLanguage());
        // Both branches set all three views, so a recycled row never shows the previous language's
        // status.
        if (translation.isHasTranslation()) {
            // A translated row gets a green check badge, the update label and a red trash icon.
            holder.singleRowLanguagesBinding.translateBadge.setImageDrawable(FormatValue.getColoredDrawable(ctx, R.drawable.ic_badge_check_solid_sharp_18, R.color.green));
            holder.singleRowLanguagesBinding.translation.setText(R.string.update_translation);
            holder.singleRowLanguagesBinding.removeTranslation.setImageDrawable(FormatValue.getColoredDrawable(ctx, R.drawable.ic_trash_can_white_18, R.color.red));
        } else {
            holder.singleRowLanguagesBinding.translateBadge.setImageDrawable(FormatValue.getColoredDrawable(ctx, R.drawable.ic_circle_exclamation_red_sharp_18, R.color.red));
            holder.singleRowLanguagesBinding.translation.setText(R.string.add_translation);
            // Without a translation the trash icon takes negative_color instead of red. Its click
            // listener stays attached either way.
            holder.singleRowLanguagesBinding.removeTranslation.setImageDrawable(FormatValue.getColoredDrawable(ctx, R.drawable.ic_trash_can_white_18, R.color.negative_color));
        }
    }

    @Override
    public int getItemCount() {
        return translationList.size();
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder{
        SingleRowLanguagesBinding singleRowLanguagesBinding;

        public LanguageViewHolder(SingleRowLanguagesBinding singleRowLanguagesBinding) {
            super(singleRowLanguagesBinding.getRoot());
            this.singleRowLanguagesBinding = singleRowLanguagesBinding;

            singleRowLanguagesBinding.translation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One callback serves both the add and the update label, so the receiver must
                    // check the Translation at clickPos to know which case applies.
                    setActionsLanguageSetting.onUpdateAddTranslationClickFn(v, getAbsoluteAdapterPosition());
                }
            });
            singleRowLanguagesBinding.removeTranslation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This fires even for a language with no translation. clickPos is -1
                    // (NO_POSITION) if the row was unbound before the tap.
                    setActionsLanguageSetting.onRemoveTranslationClickFn(v, getAbsoluteAdapterPosition());
                }
            });
        }
    }

    public AdapterLanguages(Context ctx, List<Translation> translationList, SetActionsLanguageSetting setActionsLanguageSetting) {
        this.ctx = ctx;
        this.translationList = translationList;
        AdapterLanguages.setActionsLanguageSetting = setActionsLanguageSetting;
    }
    public interface SetActionsLanguageSetting{
        void onUpdateAddTranslationClickFn(View view,  int clickPos);
        void onRemoveTranslationClickFn(View view,  int clickPos);
    }
}
