/*
 * Helpers shared by the workbench tests, in two groups. The seeding methods insert rows straight
 * into the stub server's tables with the keys its code reads, and return the inserted objects so
 * tests can read their ids. A group's pages point to it through belong, and each item holds both
 * its page's id (file_id) and the group's id (belong). The screen helpers log in, open the
 * Workbench tab or a file screen, and block until its lists are loaded. returnFromFile hands a
 * result back against the intent that the list-position openFile saved in a static field, so that
 * overload must run first.
 */
package com.lantevio.ezinq.workbench;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.AppTestBase;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.CustomFileActivity;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Fragments.CustomFileItemsViewPagerFragment;
import com.lantevio.ezinq.ui.Fragments.CustomFileItemsVpHostFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support for the workbench tests: seeding the server's workbench tables and driving its screens. */
abstract class WorkbenchTestSupport extends AppTestBase {

    // ---- seeding (server tables, as the server's own actions fill them) ----

    /** A workbench file group held by the user, with one page per name. */
    static JSONObject group(JSONObject user, String name, String... pageNames) {
        String now = StubServer.now();
        // The user is both uid and admin_id of the new group. shared_with starts as an empty JSON
        // array that tests may fill with colleague ids, and both currency fields get the same
        // symbol.
        JSONObject g = StubServer.json("uid", user.optLong("id"), "admin_id", user.optLong("id"), "shared_with", new JSONArray(),
                "name", name, "currency", "$", "fx_currency", "$", "date", now, "updated", now);
        // The group is inserted before its pages are made, because each page takes the group's id
        // as its belong.
        server.table("wb_groups").insert(g);
        for (String p : pageNames) page(g, p);
        return g;
    }

    /**
     * Adds a page under the group. It copies the group's uid, links to the group's id through
     * belong, and starts with user_card_id 0, so no contact card is linked until a test sets one.
     */
    static JSONObject page(JSONObject group, String name) {
        JSONObject f = StubServer.json("uid", group.optLong("uid"), "belong", group.optLong("id"), "name", name,
                "date", StubServer.now(), "updated", StubServer.now(), "user_card_id", 0);
        server.table("wb_files").insert(f);
        return f;
    }

    /** The group's page at the index, in the order the file screen shows them. */
    static JSONObject page(JSONObject group, int index) {
        // Filters wb_files by belong and indexes the result in the table's own order. An index
        // past the last page throws from get.
        return server.table("wb_files").where(f -> f.optLong("belong") == group.optLong("id")).get(index);
    }

    /**
     * Adds a product with status 1, the value the stub's catalogue filter keeps. It has fixed
     * carton sizes in cm, 10 per carton, net 5 and gross 6, and empty image fields.
     */
    static JSONObject product(JSONObject user, String name, String model, double price) {
        JSONObject p = StubServer.json("uid", user.optLong("id"), "name", name, "model", model, "price", price, "remarks", "",
                "description", "", "length", 50, "width", 40, "height", 30, "size_unit", "cm", "per_pack", 10, "net", 5, "gross", 6,
                "status", 1, "show_hide", 1, "date", StubServer.now(), "slug", "", "img_link", "", "img_name", "", "thumb_link", "");
        server.table("products").insert(p);
        return p;
    }

    static JSONObject item(JSONObject page, JSONObject product, double qty, double price) {
        // uid and belong are taken from the page row, so the line belongs to the page (file_id)
        // and to the page's group.
        JSONObject i = StubServer.json("uid", page.optLong("uid"), "file_id", page.optLong("id"), "belong", page.optLong("belong"),
                "product_id", product.optLong("id"), "qty", qty, "price", price, "date", StubServer.now());
        server.table("wb_items").insert(i);
        return i;
    }

    /** A contact card (1 customer, 2 supplier). */
    static JSONObject card(JSONObject user, int type, String code) {
        // The company name is the code plus " Ltd"; the other text fields start empty, and no user
        // is linked.
        JSONObject c = StubServer.json("uid", user.optLong("id"), "user_type", type, "custom_user_code", code,
                "company_name", code + " Ltd", "name", "", "tel", "", "location", "", "other", "", "date", StubServer.now());
        server.table("custom_users").insert(c);
        return c;
    }

    // ---- screens ----

    /** Taps the row of the list in the dialog that holds it that shows the text. */
    static void pickRow(int listId, String text) { pickRow((RecyclerView) dialog(listId).findViewById(listId), text); }

    /**
     * Gives true only when one of the TextViews matching the text under root is actually shown. No
     * match, or only hidden matches, gives false.
     */
    static boolean shows(View root, String text) {
        for (TextView t : textViews(root, text)) if (t.isShown()) return true;
        return false;
    }

    /** Logs in and opens the Workbench tab; waits for its list to load. */
    static MainActivity workbenchTab(JSONObject user) {
        MainActivity main = homeTab(login(user), R.id.customfilehomeitem);
        // The wait first needs the workbench fragment to have a view, then either an adapter on
        // its list or a visible empty state, so a user with no files also ends the wait.
        waitFor(() -> {
            View root = workbenchRoot(main);
            if (root == null) return false;
            RecyclerView list = root.findViewById(R.id.recyclerhomecustomfile);
            return list.getAdapter() != null || root.findViewById(R.id.empty_state_layout).getVisibility() == View.VISIBLE;
        });
        idle();
        return main;
    }

    static View workbenchRoot(MainActivity main) {
        // The fragment is found by its tag. Before it is added, or before it has a view, this
        // gives null, which the wait in workbenchTab treats as not ready yet.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("customListFragment");
        return f == null ? null : f.getView();
    }

    /**
     * This assumes the fragment already has a view. Called before workbenchTab's wait has passed,
     * it throws a NullPointerException.
     */
    static RecyclerView homeList(MainActivity main) { return workbenchRoot(main).findViewById(R.id.recyclerhomecustomfile); }

    /** Taps the list row and answers the file screen it opens, with its pages loaded. */
    static CustomFileActivity openFile(MainActivity main, int position) {
        rowAt(homeList(main), position).performClick();
        // The started intent is only peeked, which leaves it queued in Robolectric for next(...).
        // It is also kept so that returnFromFile can answer against it.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        lastFileIntent = intent;
        CustomFileActivity file = next(main, CustomFileActivity.class);
        waitForPages(file);
        return file;
    }

    /**
     * Only the list-position openFile sets this. After the other openFile, it still holds whatever
     * an earlier call stored, or null.
     */
    static Intent lastFileIntent;

    /** Logs in and opens the file screen straight from an intent, as the notification and the contact screens do. */
    static CustomFileActivity openFile(JSONObject user, JSONObject group) {
        login(user);
        // The screen is built straight from an intent with belong_id, customfileposition 0 and
        // company, then run through setup(). No list activity started it, so nothing is there to
        // receive its result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomFileActivity.class);
        intent.putExtra("belong_id", group.optInt("id"));
        intent.putExtra("customfileposition", 0);
        intent.putExtra("company", group.optString("name"));
        CustomFileActivity file = Robolectric.buildActivity(CustomFileActivity.class, intent).setup().get();
        waitForPages(file);
        return file;
    }

    static void waitForPages(CustomFileActivity file) {
        // Ready once the host fragment exists and either its page list is set or the no-pages
        // warning is shown; a group with no pages ends the wait through the warning.
        waitFor(() -> host(file) != null && (host(file).customFileTabsList != null
                || file.findViewById(R.id.no_customfile_list_warning).isShown()));
        idle();
    }

    static CustomFileItemsVpHostFragment host(CustomFileActivity file) {
        // This uses CustomFileActivity's own tag constant and gives null until the host fragment
        // has been added.
        return (CustomFileItemsVpHostFragment) file.getSupportFragmentManager().findFragmentByTag(CustomFileActivity.customFileItemFragmentTag);
    }

    /** The page fragment the file screen shows now. */
    static CustomFileItemsViewPagerFragment currentPage(CustomFileActivity file) {
        CustomFileItemsVpHostFragment h = host(file);
        // A host with no pages gives null, just as a host that is missing or not yet loaded does.
        if (h == null || h.customFileTabsList == null || h.customFileTabsList.isEmpty()) return null;
        // The table id of the page shown at the pager's current index is matched against each
        // child fragment's tab id. Fragments without a view are skipped, so a caller can always
        // call getView on the result.
        int tabId = h.customFileTabsList.get(h.customfileviewPager.getCurrentItem()).getTblId();
        for (Fragment f : h.getChildFragmentManager().getFragments())
            if (f instanceof CustomFileItemsViewPagerFragment && ((CustomFileItemsViewPagerFragment) f).customFileTabs.getTblId() == tabId
                    && f.getView() != null) return (CustomFileItemsViewPagerFragment) f;
        return null;
    }

    /** The current page's item list once it holds the given number of rows. */
    static RecyclerView items(CustomFileActivity file, int count) {
        // The wait lasts until the shown page's list has an adapter with exactly count rows, so
        // the count passed in must equal the lines seeded for that page.
        waitFor(() -> {
            RecyclerView list = currentPage(file) == null ? null
                    : currentPage(file).getView().findViewById(R.id.recyclerview_customfileitems_viewpager_fragment);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        // The list is looked up again after the wait instead of being carried out of the lambda.
        return currentPage(file).getView().findViewById(R.id.recyclerview_customfileitems_viewpager_fragment);
    }

    /**
     * A missing id causes a NullPointerException, and a view that is not a TextView causes a
     * ClassCastException.
     */
    static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

    /** Delivers the file screen's result to the list, as closing the screen does. */
    static void returnFromFile(MainActivity main, CustomFileActivity file) {
        // The file screen's result code and data are read and handed to the main activity against
        // lastFileIntent, because Robolectric does not deliver a finished activity's result by
        // itself.
        int code = shadowOf(file).getResultCode();
        Intent data = shadowOf(file).getResultIntent();
        shadowOf(main).receiveResult(lastFileIntent, code, data);
        // The list's work on the result runs before the caller checks it.
        idle();
    }
}
