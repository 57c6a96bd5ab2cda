package com.lantevio.ezinq.ui.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lantevio.ezinq.Data.Objects.CustomFileItems;
import com.lantevio.ezinq.Data.Objects.GuestAdjustment;

/**
 * Holds the values captured when the listener was built and passes them, with the clicked view, to
 * the fragment's onWorkbenchValueSuggestionClick. All fields are final, so each click sends the same
 * captured values.
 */
public final class WorkbenchValueClickListener implements View.OnClickListener {
    public final CustomFileItemsViewPagerFragment fragment;
    public final GuestAdjustment guestAdjustment;
    public final boolean flag;
    public final CustomFileItems customFileItems;
    public final int index;
    public final EditText editText;
    public final String[] values;
    public final TextView textView;

    public WorkbenchValueClickListener(CustomFileItemsViewPagerFragment fragment, GuestAdjustment guestAdjustment, boolean flag, CustomFileItems customFileItems, int index, EditText editText, String[] values, TextView textView) {
        this.fragment = fragment;
        this.guestAdjustment = guestAdjustment;
        this.flag = flag;
        this.customFileItems = customFileItems;
        this.index = index;
        this.editText = editText;
        this.values = values;
        this.textView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onWorkbenchValueSuggestionClick(this.guestAdjustment, this.flag, this.customFileItems, this.index, this.editText, this.values, this.textView, view);
    }
}
