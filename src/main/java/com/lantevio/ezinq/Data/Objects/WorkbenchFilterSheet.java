/*
 * Builds the two pick-one dialogs for the workbench file list: one for file purpose and one for
 * contact. Each is a scrolling column of rows from choiceRow, wrapped by wrapScroll and put in a
 * sticky dialog, with a check mark on the current choice. A tap dismisses the dialog and then
 * reports the choice through OnPurposeChosen or OnContactChosen. The contact dialog also holds a
 * search field, and fillContacts rebuilds its rows on each text change.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

public final class WorkbenchFilterSheet {

    private WorkbenchFilterSheet() {
    }

    public static void showType(Activity activity, int current, OnPurposeChosen listener) {
        // "All" first, then the purpose codes in ascending order
        int[] choices = {
                WorkbenchListFilter.ALL_PURPOSE,
                0,
                1,
                2,
                3
        };
        // The column goes into the dialog before any row exists, because each row's click handler
        // needs the dialog reference to dismiss it.
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        android.app.Dialog dialog = ShowDialog.getStickyDialog(activity,
                CatalogBoard.text(activity, "filter_by_type", "Type"), null, wrapScroll(column), null, 55);
        for (int choice : choices) {
            // Only the row whose code equals current gets the check mark, so with current at
            // ALL_PURPOSE just the All row is checked.
            column.addView(choiceRow(activity, WorkbenchListFilter.purposeName(activity, choice),
                    choice == current, view -> {
                        dialog.dismiss();
                        listener.onPurpose(choice);
                    }));
        }
        dialog.show();
    }

    public static void showContacts(Activity activity, List<CustomUser> suppliers, int currentId,
                                    OnContactChosen listener) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(activity);
        search.setHint(CatalogBoard.text(activity, "search", "Search"));
        search.setSingleLine(true);
        search.setBackgroundResource(R.drawable.bg_square_with_lighter_border);
        android.app.Dialog dialog = ShowDialog.getStickyDialog(activity,
                CatalogBoard.text(activity, "filter_by_contact", "Contact"), search,
                wrapScroll(column), null, 75);
        // Each run reads the search text as it is now and rebuilds the rows for it. A pick closes
        // the dialog before the id and label go to the listener.
        Runnable refresh = () -> fillContacts(activity, column, suppliers,
                search.getText().toString(), currentId, (id, name) -> {
                    dialog.dismiss();
                    listener.onContact(id, name);
                });
        // Only onTextChanged reacts, so each typed, pasted or deleted change rebuilds the list
        // once.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refresh.run();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The search field starts empty, so this first fill lists every supplier before the user
        // types.
        refresh.run();
        dialog.show();
    }

    /**
     * Clears and refills the column for one query. The All row comes first and stays whatever the
     * query; it reports ALL_CONTACTS with an empty name and is checked when currentId is
     * ALL_CONTACTS. A null supplier list leaves only the All row.
     */
    private static void fillContacts(Activity activity, LinearLayout column, List<CustomUser> suppliers,
                                     String query, int currentId, OnContactChosen listener) {
        // Without clearing, each keystroke would append another full copy of the rows.
        column.removeAllViews();
        column.addView(choiceRow(activity, WorkbenchListFilter.purposeName(activity, WorkbenchListFilter.ALL_PURPOSE),
                currentId == WorkbenchListFilter.ALL_CONTACTS, view -> listener.onContact(WorkbenchListFilter.ALL_CONTACTS, "")));
        for (CustomUser supplier : suppliers == null ? new ArrayList<CustomUser>() : suppliers) {
            if (!WorkbenchListFilter.matchesContact(supplier, query)) {
                continue;
            }
            String label = WorkbenchListFilter.contactLabel(supplier);
            // The label shown in the row is the same text passed to the listener as the supplier
            // name.
            column.addView(choiceRow(activity, label, supplier.getCuserTblId() == currentId,
                    view -> listener.onContact(supplier.getCuserTblId(), label)));
        }
    }

    /**
     * Inflates one fresh row per call. When unchecked, the check icon is GONE rather than
     * INVISIBLE, so it takes no space.
     */
    private static View choiceRow(Activity activity, String label, boolean checked, View.OnClickListener click) {
        View row = LayoutInflater.from(activity).inflate(R.layout.item_workbench_filter_choice, null);
        TextView text = row.findViewById(R.id.workbench_filter_choice_label);
        ImageView check = row.findViewById(R.id.workbench_filter_choice_check);
        text.setText(label);
        check.setVisibility(checked ? android.view.View.VISIBLE : android.view.View.GONE);
        row.setOnClickListener(click);
        return row;
    }

    /**
     * A ScrollView takes a single child, so the whole column goes in as one view and long lists
     * scroll.
     */
    private static ScrollView wrapScroll(View column) {
        ScrollView scroll = new ScrollView(column.getContext());
        scroll.addView(column);
        return scroll;
    }

    /**
     * Receives ALL_PURPOSE or one of the purpose codes offered by showType.
     */
    public interface OnPurposeChosen {
        void onPurpose(int purpose);
    }

    /**
     * Receives ALL_CONTACTS with an empty name, or a supplier's id with its label.
     */
    public interface OnContactChosen {
        void onContact(int supplierId, String supplierName);
    }
}
