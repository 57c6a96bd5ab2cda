/*
 * Shows a help sheet about contacts. Each text comes from CatalogBoard.text, called with a key and
 * an English fallback, and a support line opens SupportActivity. Nothing happens when the activity
 * is null or already finishing.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.SupportActivity;

public final class ContactHelpSheet {

    /**
     * A private constructor keeps this class static-only.
     */
    private ContactHelpSheet() {
    }

    public static void show(Activity activity) {
        // Returning early avoids inflating a layout and showing a dialog for an activity that is
        // going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.bottomsheet_contact_help, null);
        setText(view, R.id.contact_help_what, activity, "contact_help_what", "A contact is a card you keep for a customer or supplier. They do not need an Ezinq account.");
        setText(view, R.id.contact_help_use, activity, "contact_help_use", "Use it to keep their prices and orders, and to connect workbench files to them. Connecting a file does not share it.");
        setText(view, R.id.contact_help_create_title, activity, "contact_help_create", "Create a contact");
        setText(view, R.id.contact_help_create_line, activity, "contact_help_create_line", "The person button on the right adds one. Only you can see it.");
        TextView supportText = view.findViewById(R.id.contact_help_support);
        supportText.setText(activity.getString(R.string.support));
        // The sheet title also goes through CatalogBoard.text, with the contacts string resource
        // as its fallback.
        Dialog dialog = ShowDialog.getStickyDialog(activity, CatalogBoard.text(activity, "contacts", activity.getString(R.string.contacts)), null, view, null, 50);
        // The sheet is not dismissed before SupportActivity starts, so it is still there when the
        // user comes back.
        supportText.setOnClickListener(view1 -> activity.startActivity(new Intent(activity, SupportActivity.class)));
        dialog.show();
    }

    /**
     * The found view is cast to TextView, so every id passed here must name a TextView in
     * bottomsheet_contact_help, or the cast or setText fails.
     */
    private static void setText(View root, int id, Activity activity, String key, String fallback) {
        ((TextView) root.findViewById(id)).setText(CatalogBoard.text(activity, key, fallback));
    }
}
