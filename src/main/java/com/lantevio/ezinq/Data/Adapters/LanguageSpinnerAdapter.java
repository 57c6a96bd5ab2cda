/*
 * Feeds a Spinner with LanguageItem entries, using one row layout for both the closed spinner and
 * its dropdown. attach loads the list through FormatValue, installs a new adapter and preselects
 * the entry whose value equals the device language code. selectedDbValue reads the chosen entry's
 * db value back out. Each row finds its flag by parsing the db value as an int and passing it to
 * FormatValue.getFlag.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.LanguageItem;
import com.lantevio.ezinq.databinding.SpinnerLanguageItemBinding;

import java.util.List;

/**
 * Language choice of the export dialogs: each row shows the language's flag and name, from the
 * bundled language_selection_options.json. The chosen language is sent as its db value.
 */
public class LanguageSpinnerAdapter extends ArrayAdapter<LanguageItem> {

    public LanguageSpinnerAdapter(@NonNull Activity activity, @NonNull List<LanguageItem> languageItems) {
        // The layout resource is 0 because both view methods are overridden, so ArrayAdapter never
        // inflates a default row.
        super(activity, 0, languageItems);
    }

    /**
     * Fills the spinner with the languages and selects the device language when it is listed,
     * else the first one.
     */
    public static void attach(Spinner spinner, Activity activity) {
        List<LanguageItem> languageItems = FormatValue.getLanguageList(activity);
        spinner.setAdapter(new LanguageSpinnerAdapter(activity, languageItems));
        // Compared with each item's getValue, while the flag and the result of selectedDbValue use
        // getDbValue.
        String deviceLanguage = FormatValue.getLanguageCode();
        for (int i = 0; i < languageItems.size(); i++) {
            if (deviceLanguage.equals(languageItems.get(i).getValue())) {
                spinner.setSelection(i);
                // The first match wins. With no match the spinner keeps its default selection,
                // position 0.
                break;
            }
        }
    }

    /**
     * The db value of the chosen language, or "" when the spinner has none.
     */
    public static String selectedDbValue(Spinner spinner) {
        Object selected = spinner.getSelectedItem();
        // instanceof is false for null, so an empty spinner yields "".
        return selected instanceof LanguageItem ? ((LanguageItem) selected).getDbValue() : "";
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return bindRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return bindRow(position, convertView, parent);
    }

    private View bindRow(int position, View convertView, ViewGroup parent) {
        // convertView is always a row this method inflated earlier, so it is bound rather than
        // inflated again.
        SpinnerLanguageItemBinding binding = convertView == null
                ? SpinnerLanguageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : SpinnerLanguageItemBinding.bind(convertView);
        LanguageItem languageItem = getItem(position);
        binding.languageText.setText(languageItem.getDescription());
        // The db value is the numeric language id that getFlag maps to a flag drawable.
        int languageId;
        try {
            // trim lets " 3 " parse as 3.
            languageId = Integer.parseInt(languageItem.getDbValue().trim());
        } catch (NumberFormatException e) {
            // A value that is not a number, such as "en", falls back to id 0.
            languageId = 0;
        }
        binding.languageFlag.setImageResource(FormatValue.getFlag(getContext(), languageId));
        return binding.getRoot();
    }
}
