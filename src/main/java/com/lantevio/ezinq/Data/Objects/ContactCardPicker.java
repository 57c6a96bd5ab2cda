/*
 * Opens a searchable sheet over a given list of CustomUser cards and reports the tapped card to a
 * listener. Every text change re-runs filterAndUpdate against the original full list, so both
 * narrowing and widening a query work without keeping any filtered state. Tapping a row dismisses
 * the sheet before the listener is called. showWithFetch loads the cards first and opens the sheet
 * only from the load callback.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Adapters.AdapterContactCardPicker;
import com.lantevio.ezinq.R;

import java.util.List;

/*
 * CONTACT-CARD PICKER: a searchable bottom sheet wrapping AdapterContactCardPicker.
 */
public class ContactCardPicker {

    public interface OnContactCardPicked {
        void onContactCardPicked(CustomUser chosenCard);
    }

    // Convenience overload that fetches the user's cards from the DB first.
    public static void showWithFetch(Activity activity, OnContactCardPicked listener) {
        // No sheet is shown until getCustomUserInfoFromDb delivers its list; the list it delivers
        // is then used for all later filtering.
        new CustomUser(activity).getCustomUserInfoFromDb(allCustomUsers -> show(activity, allCustomUsers, listener));
    }

    // No preferred type: list every card.
    public static void show(Activity activity, List<CustomUser> allCustomUsers, OnContactCardPicked listener) {
        show(activity, allCustomUsers, CustomUser.NO_PREFERRED_TYPE, listener);
    }

    // preferredUserType: pin this type first; pass -1 to skip pinning.
    public static void show(Activity activity, List<CustomUser> allCustomUsers, int preferredUserType, OnContactCardPicked listener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View searchbarView = inflater.inflate(R.layout.generic_searchbar_for_bottomsheet, null);
        View dialogView = inflater.inflate(R.layout.bottom_sheet_contact_card_picker, null);

        RecyclerView recyclerView = dialogView.findViewById(R.id.contact_card_picker_recyclerview);
        // The last argument is passed as true; its effect is inside FormatValue.
        FormatValue.decorateRecyclerView(activity, recyclerView, true);

        Dialog stickyDialog = ShowDialog.getStickyDialog(activity, activity.getString(R.string.select_contact_card),
                searchbarView, dialogView, null, 70);

        // The row-click lambda captures stickyDialog, which is why the dialog is built before the
        // adapter.
        AdapterContactCardPicker adapterContactCardPicker = new AdapterContactCardPicker(chosen -> {
            stickyDialog.dismiss();
            listener.onContactCardPicked(chosen);
        });
        recyclerView.setAdapter(adapterContactCardPicker);

        // othersTitle is resolved once here and reused by the initial fill and by every later
        // filter.
        String othersTitle = activity.getString(R.string.others);
        // The first fill uses an empty query; the same path then runs on each text change, so the
        // first rows and the filtered rows are built the same way.
        filterAndUpdate(allCustomUsers, adapterContactCardPicker, preferredUserType, othersTitle, "");

        EditText searchEt = searchbarView.findViewById(R.id.generic_search_input);
        searchEt.setHint(R.string.search_contact_card_hint);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Filtering happens in onTextChanged and always starts from the untouched
            // allCustomUsers, so deleting characters brings back rows that an earlier query
            // removed.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterAndUpdate(allCustomUsers, adapterContactCardPicker, preferredUserType, othersTitle, s.toString());
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        stickyDialog.show();
    }

    // Filter by query, then build rows (preferred type pinned first when given) and
    // hand them to the adapter.
    private static void filterAndUpdate(List<CustomUser> allCustomUsers, AdapterContactCardPicker adapter,
                                        int preferredUserType, String othersTitle, String query) {
        // Whatever matching returns is what the adapter shows; the adapter's whole content is
        // replaced on each call rather than updated in place.
        List<CustomUser> matching = CustomUser.matching(allCustomUsers, query);
        // NO_PREFERRED_TYPE gives a flat list of rows; any other value goes to
        // rowsForPreferredType, with othersTitle passed along for the remaining rows.
        if (preferredUserType == CustomUser.NO_PREFERRED_TYPE) {
            adapter.replace(CustomUser.asRows(matching));
        } else {
            adapter.replace(CustomUser.rowsForPreferredType(matching, preferredUserType, othersTitle));
        }
    }
}
