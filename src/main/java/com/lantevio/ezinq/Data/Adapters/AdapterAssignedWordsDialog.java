/*
 * Adapts a list of AssignedWords into dialog rows. Null entries are shown as loader rows, and
 * other entries as text rows with a checkbox. displayType chooses whether a row shows the word
 * itself or its translation. Checkbox ticks are remembered in checkedWords, keyed by the word
 * object rather than the row position, so checks survive recycling as rows are rebound. Row clicks
 * go to a static callback that each new instance overwrites, so it is shared by every instance.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.AssignedWords;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterAssignedWordsDialog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    public final List<AssignedWords> assignedWordsList;


    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_ASSIGNED_WORD = 1;
    /**
     * Static: the last constructor call decides which callback all word rows invoke on click.
     */
    public static HandleOnClickAssignedWord handleOnClickAssignedWord;

    /**
     * Values compared against displayType. ADD_NEW_PRODUCT (1) shows getWordItself, and
     * PRODUCT_DETAIL (2) shows getTranslation.
     */
    private final int ADD_NEW_PRODUCT = 1, PRODUCT_DETAIL = 2;
    private int displayType;
    /**
     * Holds the words whose boxes are ticked. Lookups and removals go through List.contains and
     * List.remove, so they depend on AssignedWords.equals, and remove drops only the first match.
     */
    private final List<AssignedWords> checkedWords = new ArrayList<>();
    public AdapterAssignedWordsDialog(Activity activity, List<AssignedWords> assignedWordsList, HandleOnClickAssignedWord handleOnClickAssignedWord,int displayType) {
       this.activity = activity;
        this.assignedWordsList = assignedWordsList;
        this.handleOnClickAssignedWord = handleOnClickAssignedWord;
        this.displayType=displayType;

    }

    public interface HandleOnClickAssignedWord {
        void handlingclickOnAssignedWord(View view, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ASSIGNED_WORD) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.product_detail_dialog_remove_assigned_common_inner_content, parent, false
            );
            return new AssignedWordsViewHolder(itemView);
        } else {
            View loaderRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(loaderRow);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AssignedWordsViewHolder) {
            populateAssignedWords((AssignedWordsViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return assignedWordsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return assignedWordsList.get(position) == null ? VIEW_TYPE_LOADER : VIEW_TYPE_ASSIGNED_WORD;
    }


    void populateAssignedWords(final AssignedWordsViewHolder holder, int position) {
        AssignedWords assignedWords = assignedWordsList.get(position);

        // A displayType other than 1 or 2 sets no text, so the row keeps whatever text it showed
        // before.
        if(displayType==PRODUCT_DETAIL){
            holder.assignedDialogtv.setText(assignedWords.getTranslation());
        }else if(displayType==ADD_NEW_PRODUCT){
            holder.assignedDialogtv.setText(assignedWords.getWordItself());
        }
        // The listener is removed before the saved state is restored, so restoring a recycled row
        // does not fire a listener left over from an earlier bind.
        holder.assignedDialogCheckbox.setOnCheckedChangeListener(null);
        // Example: ticking word W on some row adds W. When that row scrolls away and is rebound to
        // another word, the box shows unchecked, and binding W again restores the tick.
        holder.assignedDialogCheckbox.setChecked(checkedWords.contains(assignedWords));
        // The new listener is attached only after setChecked, so restoring the state above does
        // not add to or remove from checkedWords.
        holder.assignedDialogCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener captures the word bound in this call, not the position, so a tick
                // is credited to the right word even after the list shifts.
                if (isChecked) checkedWords.add(assignedWords); else checkedWords.remove(assignedWords);
            }
        });
    }


    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    public static class AssignedWordsViewHolder extends RecyclerView.ViewHolder {
        TextView assignedDialogtv;
        CheckBox assignedDialogCheckbox;

        public AssignedWordsViewHolder(@NonNull View itemView) {

            super(itemView);
            assignedDialogCheckbox = itemView.findViewById(R.id.assigned_dialog_checkbox);
            assignedDialogtv = itemView.findViewById(R.id.assigned_dialog_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is taken at click time and can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    int position = AssignedWordsViewHolder.this.getAbsoluteAdapterPosition();
                    handleOnClickAssignedWord.handlingclickOnAssignedWord(view, position);

                }
            });
        }
    }
}
