/*
 * Helpers shared by the inquiry tests. Static seeders insert contacts, products, drafts,
 * inquiries, packing lists, boxes and containers straight into the server tables and answer the
 * new row ids. Later seeders take those ids as arguments, so a box needs a packing list and an
 * inquiry line first. open builds each screen from an intent of int and String extras and records
 * its controller; closeScreens runs after every test, lets pending replies arrive and then tears
 * the recorded screens down.
 */
package com.lantevio.ezinq.inquiries;

import static com.lantevio.ezinq.stub.StubServer.json;
import static com.lantevio.ezinq.stub.StubServer.now;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lantevio.ezinq.AppTestBase;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support of the inquiries area: seeds the companies, products and documents the jobs start from
 * (through the server stand-in's tables, the way its actions leave them), opens and closes their screens
 * and waits for the toasts they show.
 */
abstract class InquiryTestBase extends AppTestBase {

    /** A 1×1 PNG image. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /**
     * optLong gives 0 when the user object has no id.
     */
    static long id(JSONObject user) {
        return user.optLong("id");
    }

    /** Two companies that are confirmed contacts: {buyer, supplier}. */
    static JSONObject[] contacts() {
        // Names come from uniqueName, so each call makes two new users; their contact row has
        // status 1, with the buyer as action user.
        JSONObject buyer = newUser(uniqueName("buyer")), supplier = newUser(uniqueName("seller"));
        server.table("contacts").insert(json("user_one", id(buyer), "user_two", id(supplier), "status", 1,
                "action_user", id(buyer), "date", now()));
        return new JSONObject[]{buyer, supplier};
    }

    /** An active catalog product of the owner: carton 50×40×30 cm of 10 pieces, 8 kg net, 10 kg gross. */
    static long product(JSONObject owner, String name, double price) {
        // One carton measures 0.5 × 0.4 × 0.3 m = 0.06 m³, and with 10 pieces per carton, 100
        // pieces fill 10 cartons.
        return server.table("products").insert(json("uid", id(owner), "name", name, "model", name + "-M", "price", price,
                "remarks", "", "description", "", "length", 50, "width", 40, "height", 30, "size_unit", "cm", "per_pack", 10,
                "net", 8, "gross", 10, "status", 1, "show_hide", 1, "date", now(), "slug", name, "img_link", "", "img_name", "",
                "thumb_link", ""));
    }

    /** A draft of the buyer to the supplier with qty 100 and target price 2 per product. */
    static long draft(JSONObject buyer, JSONObject supplier, long... products) {
        long draftId = server.table("drafts").insert(json("uid", id(buyer), "from_id", id(buyer), "to_id", id(supplier),
                "date", now(), "updated", now()));
        // Each product becomes one draft item; with no products the draft is empty.
        for (long p : products)
            server.table("draft_items").insert(json("draft_id", draftId, "product_id", p, "qty", 100.0, "targetprice", 2.0, "note", ""));
        return draftId;
    }

    /**
     * An open inquiry of the buyer to the supplier, whose turn it is ("buyer" or "supplier"), in the given
     * status; each line has qty 100, target price 2 and seller price 3.
     */
    static long inquiry(JSONObject buyer, JSONObject supplier, String turn, int status, long... products) {
        // ordered, and each line's confirmed flag, are 1 only when status is 8 or more: status 9
        // gives 1, while status 4 or 1 gives 0.
        JSONObject p = json("buyer_id", id(buyer), "supplier_id", id(supplier), "buyer_acct", id(buyer),
                "supplier_acct", id(supplier), "status", status, "turn", turn, "ordered", status >= 8 ? 1 : 0, "rounds", 0,
                "seen_buyer", 1, "seen_supplier", 1, "closed", 0, "date", now(), "updated", now());
        long pid = server.table("inquiries").insert(p);
        for (long pr : products)
            server.table("inquiry_items").insert(json("process_id", pid, "product_id", pr, "qty", 100.0, "targetprice", 2.0,
                    "seller_price", 3.0, "note", "", "note_by", 1, "added_by", id(buyer), "confirmed", status >= 8 ? 1 : 0,
                    "updated", now()));
        return pid;
    }

    /** The inquiry's packing list for the given company, as create_new_packing_list leaves it. */
    static long packingList(long processId, JSONObject owner, JSONObject to) {
        // The doc key joins "single:" with the process id at batch 0, the same key that bills and
        // containers of that inquiry carry.
        return server.table("packing_lists").insert(json("doc", "single:" + processId, "document_id", processId, "batch_no", 0,
                "to_id", id(to), "to_company", to.optString("company"), "uploaded_by", id(owner), "date", now()));
    }

    /** A box of 10 cartons (50×40×30 cm) holding all 100 pieces of the inquiry line; answers the box id. */
    static long box(long packId, JSONObject line, double gross) {
        // Only gross varies; the box always has 10 cartons of 50×40×30 cm and edited_by 0.
        long box = server.table("pack_boxes").insert(json("pack_id", packId, "ctn_no", "", "ctn_qty", 10, "net", 8, "gross", gross,
                "length", 50, "width", 40, "height", 30, "unit", "cm", "edited_by", 0));
        // 100 pieces at 10 per carton fill the box's 10 cartons; cbm 0.006 is 0.06 m³ shared by 10
        // pieces, and unit_net 0.8 is 8 kg shared by 10.
        server.table("pack_items").insert(json("box_id", box, "pack_id", packId, "line_id", line.optLong("id"),
                "product_id", line.optLong("product_id"), "qty", 100.0, "qty_per_pack", 10.0, "cbm", 0.006, "unit_net", 0.8));
        return box;
    }

    /** A container of the inquiry under a bill of lading, as save_new_container leaves it. */
    static long container(long processId, String number) {
        // The bill's number is the container number with "BL-" in front.
        long bl = server.table("bills").insert(json("doc", "single:" + processId, "document_id", processId, "batch_no", 0,
                "bl_no", "BL-" + number, "ship_name", "Ever Given", "bl_date", "2024-05-01"));
        // The container is tied to that bill through bl_id and carries the same doc key, document
        // id and batch 0.
        return server.table("containers").insert(json("doc", "single:" + processId, "bl_id", bl, "container_no", number,
                "container_type", 1, "load_date", "2024-05-02", "document_status", 1, "document_id", processId, "batch_no", 0, "order_type", 2));
    }

    static List<JSONObject> lines(long processId) {
        return server.table("inquiry_items").where(i -> i.optLong("process_id") == processId);
    }

    /**
     * Static, so it holds controllers for the whole class until closeScreens clears it after each
     * test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Builds and shows an activity as another screen would start it, with int and String extras. */
    static <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.lantevio.ezinq", type.getName());
        // Extras come as name/value pairs; an odd count fails when reading the value after the
        // last name.
        for (int i = 0; i < extras.length; i += 2) {
            // Anything but an Integer is cast to String, so callers must cast long ids to int.
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Recorded before setup, so a screen whose setup throws is still passed to closeScreens.
        opened.add(controller);
        // setup takes the activity through create, start and resume and makes it visible before it
        // is returned.
        return controller.setup().get();
    }

    /** Closes the screens a test opened, as leaving them would (some keep their fragments in static fields). */
    @After
    public void closeScreens() {
        // replies still on their way arrive first, as they would while the user is on the screen
        settleReplies();
        // Screens are closed newest first, the reverse of the order they were opened.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself is already gone
            }
        }
        // Emptied so the next test starts with no recorded screens.
        opened.clear();
    }

    static void tap(View parent, int id) {
        // findViewById answers null for an id missing under parent, and the click then throws.
        parent.findViewById(id).performClick();
        // Running the looper after the click lets its handlers finish before the test goes on.
        idle();
    }

    /** Waits for the app's own toast with this text among all this test has shown. */
    static void expectToast(String text) {
        // A matching toast shown before this call also satisfies the wait.
        waitFor(() -> toasts().contains(text));
    }

    static List<String> toasts() {
        List<String> out = new ArrayList<>();
        // Collects the text of every toast the application has shown, in the order shown.
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) out.add(textOf(t));
        return out;
    }
}
