/*
 * Static fixtures shared by the contacts tests. befriend, card and product each insert one JSON
 * row, built with StubServer.json, into a stub-server table and return the id that Table.insert
 * answers. tab, idle and text drive and read the Robolectric UI. tab selects a TabLayout tab and
 * drains the main looper so the selected page's fragment is attached. It then looks that fragment
 * up by the tag "f" plus the position and fails the test if nothing is found.
 */
package com.lantevio.ezinq.contacts;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.stub.Table;
import com.lantevio.ezinq.ui.Activities.ContactDetailActivity;

import org.json.JSONObject;

/** What the contacts tests share: seeding relations, cards and products, the detail screen's tabs, reading texts. */
final class ContactSteps {
    private ContactSteps() {
    }

    /**
     * Inserts a relation from a to b with status 1, a as action_user and a fixed date.
     * ContactsTabTest later expects a block to change this row's status to 3.
     */
    static long befriend(Table contacts, JSONObject a, JSONObject b) {
        return contacts.insert(StubServer.json("user_one", a.optLong("id"), "user_two", b.optLong("id"), "status", 1,
                "action_user", a.optLong("id"), "date", "2024-01-01 10:00:00"));
    }

    /**
     * Creates a card owned by owner with user_type 1, empty tel, location and other, and the
     * current stub time as date. Tests that need a set order overwrite date after the insert.
     */
    static long card(Table cards, JSONObject owner, String code, String company, String name) {
        return cards.insert(StubServer.json("uid", owner.optLong("id"), "user_type", 1, "custom_user_code", code,
                "company_name", company, "name", name, "tel", "", "location", "", "other", "", "date", StubServer.now()));
    }

    static long product(Table products, JSONObject owner, String name, String model) {
        return products.insert(StubServer.json("uid", owner.optLong("id"), "status", 1, "show_hide", 0, "name", name, "model", model,
                "price", 2.5, "date", StubServer.now(), "slug", model, "img_link", "", "thumb_link", ""));
    }

    /** Taps the tab at the position and answers its page's fragment. */
    static Fragment tab(ContactDetailActivity detail, int position) {
        ((TabLayout) detail.findViewById(R.id.contact_detail_tabs)).getTabAt(position).select();
        // The fragment lookup below runs only after the looper has processed the tab selection.
        idle();
        Fragment f = detail.getSupportFragmentManager().findFragmentByTag("f" + position);
        assertNotNull("tab " + position, f);
        return f;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
