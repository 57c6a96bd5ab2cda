/*
 * Static helpers shared by the accounts tests. workbenchFile seeds the stub server with one
 * product, one workbench group, one tab and one item row, chaining each insert's returned id into
 * the next row. The other helpers click a view and drain the Robolectric main looper, so a
 * section's posted work has run before its text is read.
 */
package com.lantevio.ezinq.accounts;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.AccountActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the accounts tests share: a workbench file with one tab "Tab A" holding 10 pieces at 3 each, its sections,
 * reading texts.
 */
final class AccountSteps {
    private AccountSteps() {
    }

    /** The user's workbench file "Spring order" with the tab "Tab A" (10 x 3); answers {group id, tab id}. */
    static long[] workbenchFile(StubServer server, JSONObject me) {
        long acct = me.optLong("id");
        String now = StubServer.now();
        // The ids link the rows: the product id goes into the item, the group id into the "belong"
        // field of the tab and the item, and the tab id into the item's "file_id".
        long product = server.table("products").insert(StubServer.json("uid", acct, "status", 1, "name", "Lamp", "model", "L-1",
                "price", 3, "date", now, "slug", "l1", "img_link", "", "thumb_link", ""));
        long group = server.table("wb_groups").insert(StubServer.json("uid", acct, "admin_id", acct, "shared_with", new JSONArray(),
                "name", "Spring order", "currency", "$", "fx_currency", "$", "date", now, "updated", now));
        long tab = server.table("wb_files").insert(StubServer.json("uid", acct, "belong", group, "name", "Tab A", "date", now,
                "updated", now, "user_card_id", 0));
        server.table("wb_items").insert(StubServer.json("uid", acct, "file_id", tab, "belong", group, "product_id", product,
                "qty", 10, "price", 3, "date", now));
        return new long[]{group, tab};
    }

    /**
     * Draining the looper after the click lets the section it opens lay out, so text reads that
     * follow see its content.
     */
    static void section(AccountActivity accounts, int id) {
        accounts.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast fails with a ClassCastException if the id names a view that is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
