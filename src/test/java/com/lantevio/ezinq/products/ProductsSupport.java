/*
 * Seeds the stub server's tables directly for the products tests and drives the products screens
 * under Robolectric. Each seeding helper builds a row with StubServer.json, inserts it into the
 * named table and returns it. Later helpers read the row's "id", which is never set here, so a row
 * must be inserted before it is passed on: product before inCategory, and wordGroup before word.
 * The screen helpers find views by text or id, wait on the products fragment's load flags after
 * login, and answer the activity's picker request with an image Uri.
 */
package com.lantevio.ezinq.products;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.AppTestBase;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.stub.ProductSettingsActions;
import com.lantevio.ezinq.stub.StubServer;
import com.lantevio.ezinq.ui.Activities.MainActivity;
import com.lantevio.ezinq.ui.Fragments.HomeProductFragment;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Test support for the products tests: seeding the server's product tables and driving the product screens. */
abstract class ProductsSupport extends AppTestBase {

    // ---- seeding (server tables, as the server's own actions fill them) ----

    static JSONObject product(JSONObject user, String name, String model) {
        // Every product column gets a value, so a screen reading any field finds one. The uid
        // comes from the user's "id" (0 if it is absent). The slug is "s" plus name.hashCode(), so
        // two products with the same name share a slug.
        JSONObject p = StubServer.json("uid", user.optLong("id"), "name", name, "model", model, "price", 12.5, "remarks", "",
                "description", "", "customizable_one", "", "customizable_two", "", "customizable_three", "", "customizable_four", "",
                "customizable_five", "", "length", 0, "width", 0, "height", 0, "size_unit", "cm", "per_pack", 0, "net", 0, "gross", 0,
                "category", "26", "unit", "24", "origin", "CN", "status", 1, "show_hide", 0, "date", StubServer.now(),
                "slug", "s" + name.hashCode(), "img_link", "", "img_name", "", "thumb_link", "");
        // No "id" is set above, yet inCategory reads the product's id afterwards, so that id has
        // to come from this insert.
        server.table("products").insert(p);
        return p;
    }

    static JSONObject category(JSONObject user, String name, long parent) {
        // The parent id is stored as "belong", and the image fields stay empty.
        JSONObject c = StubServer.json("uid", user.optLong("id"), "belong", parent, "name", name, "cat_img_link", "", "cat_img_name", "");
        server.table("categories").insert(c);
        return c;
    }

    static void inCategory(JSONObject product, JSONObject category) {
        // The link's uid is copied from the product rather than from a user, so it always matches
        // the product's owner.
        server.table("cat_connect").insert(StubServer.json("uid", product.optLong("uid"), "product_id", product.optLong("id"),
                "cat_id", category.optLong("id")));
    }

    /** A contact card (1 customer, 2 supplier). */
    static JSONObject card(JSONObject user, int type, String code) {
        // The company name is derived from the code: code "C7" gives "C7 Ltd".
        JSONObject c = StubServer.json("uid", user.optLong("id"), "user_type", type, "custom_user_code", code,
                "company_name", code + " Ltd", "name", "", "tel", "", "location", "", "other", "");
        server.table("custom_users").insert(c);
        return c;
    }

    static JSONObject wordGroup(JSONObject user, String name) {
        JSONObject g = StubServer.json("uid", user.optLong("id"), "group_name", name);
        server.table("word_groups").insert(g);
        return g;
    }

    static JSONObject word(JSONObject group, String word) {
        // Like inCategory, the word takes its uid from its group, so a group and its words always
        // belong to the same account.
        JSONObject w = StubServer.json("uid", group.optLong("uid"), "group_id", group.optLong("id"), "word", word);
        server.table("words").insert(w);
        return w;
    }

    /** Assigns the user's column (e.g. "customizable_one") to 1 categories, 2 words or 3 custom users. */
    static void assignColumn(JSONObject user, String column, int assigned) throws Exception {
        // productJson makes the server create the account's default columns first.
        ProductSettingsActions.productJson(server, StubServer.json("uid", user.optLong("id"), "id", 0));
        // Matches on both the user and the column name, because each account has its own set of
        // column rows.
        List<JSONObject> cols = server.table("columns").where(c -> c.optLong("uid") == user.optLong("id") && c.optString("column").equals(column));
        if (cols.isEmpty()) throw new AssertionError("no column " + column);
        // Only the first matching row is changed. "assigned" is stored as given, with no check
        // that it is 1, 2 or 3.
        cols.get(0).put("assigned", assigned);
    }

    // ---- screens ----

    static TextView textView(View root, String text) {
        // When several views show the text, the first one that textViews found is used.
        List<TextView> found = textViews(root, text);
        if (found.isEmpty()) throw new AssertionError("no text " + text);
        return found.get(0);
    }

    /** The content view of the assignment field (in the wrapper) whose title is the label. */
    static TextView field(Activity activity, int wrapperId, String label) {
        ViewGroup wrapper = activity.findViewById(wrapperId);
        // The loop stops one short of the last child so that getChildAt(i + 1) always exists,
        // which means a title in the last slot is never matched. With children [title "Unit",
        // value, title "Origin", value], the label "Origin" matches at i = 2 and child 3 is
        // returned.
        for (int i = 0; i < wrapper.getChildCount() - 1; i++) {
            View v = wrapper.getChildAt(i);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) return (TextView) wrapper.getChildAt(i + 1);
        }
        throw new AssertionError("no field " + label);
    }

    // ---- the products tab ----

    static HomeProductFragment tab(MainActivity main) {
        // Answers null until a fragment is registered under this tag, which is why productsTab
        // first waits for it to be non-null.
        return (HomeProductFragment) main.getSupportFragmentManager().findFragmentByTag("productFragment");
    }

    static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.recyclerhomeproduct);
    }

    /** Logs in on the products tab and waits for its first load and the category tree. */
    static MainActivity productsTab(JSONObject user) {
        MainActivity main = login(user);
        // The && short-circuits, so tab(main).catalog is read only once the fragment exists. The
        // wait ends only when both catalog flags are set.
        waitFor(() -> tab(main) != null && tab(main).catalog.treeLoaded && tab(main).catalog.hasLoadedCatalog);
        // idle lets UI work still pending after the flags turn true finish before the caller
        // inspects the screen.
        idle();
        return main;
    }

    /** The names shown in the product rows, in order. */
    static List<String> rowNames(MainActivity main) {
        List<String> names = new ArrayList<>();
        // Reads the fragment's static list rather than the RecyclerView's rows, and skips null
        // entries, so the result can be shorter than the list.
        for (com.lantevio.ezinq.Data.Objects.Product p : HomeProductFragment.myProductsList) if (p != null) names.add(p.getpName());
        return names;
    }

    /** An image the gallery gives back, at a media Uri. */
    static Uri pictureUri(String name) {
        // The Uri is built from the name's hash, so the same name always yields the same media
        // Uri.
        return picture("content://media/external/images/media/" + Math.abs(name.hashCode()));
    }

    /** Answers the activity's latest request for a result (a picker) with the picked image. */
    static void pick(Activity activity, Uri uri) {
        // Taking the request removes it from the shadow's queue, so each pick needs a new picker
        // to have been started.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (request == null) throw new AssertionError("no picker was started");
        // The result is delivered with RESULT_OK and the Uri as the intent's data.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** Taps the view in the dialog that shows the text. */
    static void tapText(Dialog dialog, String text) {
        // Searches the dialog's whole decor view and clicks the first view showing the text.
        textView(dialog.getWindow().getDecorView(), text).performClick();
        idle();
    }

}
