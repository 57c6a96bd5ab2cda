/*
 * A fallback tab body. newInstance packs the tab key and one chosen name into the arguments, and
 * onCreateView prints them joined by " · " in a single text view. It fetches nothing and keeps no
 * state beyond its arguments, so it rebuilds the same text every time its view is created.
 */
package com.lantevio.ezinq.ui.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lantevio.ezinq.databinding.FragmentContactDetailPlaceholderBinding;

/**
 * Stands in for a contact detail tab whose key AdapterContactDetailTabs does not know. It only
 * shows the tab key with the contact's name.
 */
public class ContactDetailPlaceholderFragment extends Fragment {
    private static final String ARG_TAB_KEY = "tab_key";
    private static final String ARG_NAME = "name";

    public ContactDetailPlaceholderFragment() {}

    /**
     * The contact id and source are accepted for the caller's sake; the text needs only the key
     * and a name (the company, or the display name when there is none).
     */
    public static ContactDetailPlaceholderFragment newInstance(String tabKey, int contactId, String source,
                                                               String companyName, String displayName) {
        ContactDetailPlaceholderFragment fragment = new ContactDetailPlaceholderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TAB_KEY, tabKey);
        // An empty or null company name falls back to displayName, which is stored as given even
        // when it is null.
        args.putString(ARG_NAME, companyName == null || companyName.isEmpty() ? displayName : companyName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentContactDetailPlaceholderBinding binding = FragmentContactDetailPlaceholderBinding.inflate(inflater, container, false);
        // Without arguments the text view keeps its layout text. Example: tab key "files" and name
        // "Acme" show "files · Acme".
        if (getArguments() != null) {
            binding.contactDetailPlaceholderText.setText(getArguments().getString(ARG_TAB_KEY) + " · "
                    + getArguments().getString(ARG_NAME));
        }
        return binding.getRoot();
    }
}
