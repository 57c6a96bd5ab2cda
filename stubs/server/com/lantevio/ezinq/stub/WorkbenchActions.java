// A stand-in for the app's server, for tests and the start: the mobile_requests.php actions of the
// group "workbench" (workbench file groups, their pages and items, notes, colleagues, guest links,
// exports, orders saved from a page, and the linked buyer's view of a shared workbench), working on
// the stand-in's in-memory tables.
//
// Tables (uid = StubServer.account(user) of the owner):
//   wb_groups    uid, admin_id (the user who holds it), shared_with (user ids), sharer_id, name, currency, date, updated,
//                rate, fob, rate_op, fob_op, fx_currency, num_round, show_calculated; for a buyer's inquiry also
//                remote_site_id, remote_inform, cust_email, company, country, quote_type, remote_cust_id, guest_inquiry
//   wb_files     (pages) uid, belong (group id), name, date, updated, user_card_id (a custom_users id, 0 none),
//                file_locked, buyer_inquiry, share_informed, ever_shared, order_saved
//   wb_items     uid, file_id, belong, product_id, qty, price, date
//   wb_notes     uid, item_id, file_id, note, supp_buyer (1 customer, 2 supplier), source ("factory" | "guest"), date
//   wb_adjust    item_id and a linked buyer's suggestion in GuestAdjustment's keys (target_price, target_qty, note,
//                note_updated_at, status, guest_added, their *_is_new flags, target_price_status)
//   wb_log       item_id, field, source, label_key, old_value, new_value, context_value, date (LinkedShareChangeLog)
//   wb_links     uid, belong, uuid, customer_name, file_ids, status, password, download_allowed, view_count,
//                last_viewed_at, created_at
//   porders      uid, cuser_id, fromto (1 sale to a customer, 2 purchase from a supplier), file_id, belong, date;
//   porder_items porder_id, product_id, qty, price
//   export_sets  user_id, view, audience, columns
// Products, columns, contact cards (custom_users; linked_ezinq_uid = the ezinq user bound to a card), cuser_connect
// and item_suppliers (item_id = a wb_items id) are ProductSettingsActions' tables; the linked buyer's packing lists
// and containers are read from FilesContactsAccountsActions' packing_lists (doc "batch:<group id>"), pack_boxes,
// pack_items, containers, bills and container_loads. custom_file_tabs,
// confirm_move_file(_and_del), add_prct/subtract_prct and the export column sets work on these tables and are
// answered here too.
package com.lantevio.ezinq.stub;

import static com.lantevio.ezinq.stub.ProductSettingsActions.ids;
import static com.lantevio.ezinq.stub.ProductSettingsActions.num;
import static com.lantevio.ezinq.stub.StubServer.account;
import static com.lantevio.ezinq.stub.StubServer.fail;
import static com.lantevio.ezinq.stub.StubServer.json;
import static com.lantevio.ezinq.stub.StubServer.now;
import static com.lantevio.ezinq.stub.StubServer.ok;
import static com.lantevio.ezinq.stub.StubServer.put;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * register binds each action name to a handler that takes the request q and the caller u and
 * returns a JSONObject built with json, ok or fail. Access is checked in a chain: group admits a
 * row of the caller's account that the caller holds or that is shared with them, page requires its
 * group to pass, and item requires its page to pass. The linked-buyer handlers skip that chain and
 * go through linkedPages, which admits only pages whose contact card is bound to the caller or to
 * the caller's account. Handlers edit the row objects that Table returns rather than inserting
 * them again. Deletion cascades from a group to its pages, then to their items, and then to each
 * item's notes, suggestions, log entries and supplier links.
 */
public final class WorkbenchActions {
    static final String ITEMS_TAB = "sel_custom_file_btn";
    static final String[] EXTRA = {"qty", "Qty", "price", "Sell price", "calc_price", "Calculated price", "total_sell_price", "Total sell price",
            "buy_price", "Buy price", "total_buy_price", "Total buy price", "assigned_supp", "Supplier", "supp_note", "Supplier note",
            "buyer_note", "Customer note"};
    static final Object[][] CONTAINERS = {{1, "20' General Purpose", 33.2}, {2, "40' General Purpose", 67.7}, {3, "40' High Cube", 76.4},
            {4, "45' High Cube", 86.0}};
    static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubServer s;

    private WorkbenchActions(StubServer s) { this.s = s; }

    public static void register(StubServer s) {
        WorkbenchActions a = new WorkbenchActions(s);
        // the list of file groups, colleagues
        s.action("fetch_custom_file", a::fetchCustomFile);
        s.action("save_new_random_file", a::saveNewRandomFile);
        s.action("save_new_subsidiary_file", a::saveNewSubsidiaryFile);
        s.action("update_cf_filename", a::updateGroupName);
        s.action("rmv_cf_filename", (q, u) -> {
            // The file screen closes with remove_belong_id after its last page went away with the group, and the list then
            // sends this for a group that is already gone.
            JSONObject g = a.group(u, q.optLong("group_name_tbl_id"));
            return g != null ? a.deleteGroup(g) : s.table("wb_groups").get(q.optLong("group_name_tbl_id")) == null ? ok() : fail("No such file");
        });
        s.action("custom_file_groups", a::fileGroups);
        s.action("getOtherUsers", a::otherUsers);
        s.action("move_custom_file_to_user", a::moveToUser);
        s.action("share_custom_file_with_user", a::shareWithUser);
        s.action("connect_user_card_to_workbench", a::connectCard);
        s.action("disconnect_user_card_from_workbench", a::disconnectCard);
        s.action("connect_rsi_to_c_user", a::connectRemoteSite);
        s.action("reset_remote_inquiry", a::resetRemoteInquiry);
        // pages
        s.action("custom_file_tabs", a::tabs);
        s.action("rename_individual_custom_file", a::renamePage);
        s.action("delete_custom_file", a::deletePage);
        s.action("confirm_move_file", (q, u) -> a.movePage(q, u, false));
        s.action("confirm_move_file_and_del", (q, u) -> a.movePage(q, u, true));
        s.action("rate_fob_entry", a::rateFob);
        s.action("set_workbench_file_lock", a::lock);
        s.action("reset_shared_workbench_inform", (q, u) -> a.setPage(u, q.optLong("tab_id"), "share_informed", 0));
        s.action("export_custom_file_mobile", a::export);
        s.action("get_export_column_sets", a::columnSets);
        s.action("save_export_column_set", a::saveColumnSet);
        // items
        s.action("fetch_custom_file_detail", a::fetchDetail);
        s.action("add_from_catalog", a::addFromCatalog);
        s.action("remove_from_custom_file", a::removeItems);
        s.action("move_to_file", a::moveItems);
        s.action("update_custom_file", a::updateItem);
        s.action("custom_file_tab_sum", a::tabSum);
        s.action("custom_file_qty_autofill", a::qtyAutofill);
        s.action("custom_file_price_autofill", a::priceAutofill);
        s.action("add_prct", (q, u) -> a.percent(q, u, 1));
        s.action("subtract_prct", (q, u) -> a.percent(q, u, -1));
        s.action("reset_customfile_price", a::resetPrice);
        s.action("save_cp_for_customuser", a::savePriceHistory);
        // notes, guest suggestions, change log
        s.action("new_custom_file_note", a::newNote);
        s.action("update_custom_file_note", a::updateNote);
        s.action("get_buyer_note_thread", a::noteThread);
        s.action("get_guest_adjustments", a::guestAdjustments);
        s.action("acknowledge_adjustment", a::acknowledge);
        s.action("get_change_log", (q, u) -> {
            JSONObject i = a.item(u, q.optLong("detail_id"));
            return i == null || i.optLong("file_id") != q.optLong("file_id") ? fail("No such item") : a.changeLog(i);
        });
        // orders saved from a page
        s.action("check_order_sub_group_exist", (q, u) -> {
            JSONObject f = a.page(u, q.optLong("file_id"));
            return f == null || f.optInt("order_saved") == 1 ? fail("This page is already saved as an order") : ok();
        });
        s.action("check_assigned_supplier", a::missingSuppliers);
        s.action("check_order_by_date", a::orderToday);
        s.action("insert_new_custom_personal_order", a::newOrder);
        s.action("getexistingpersonalorderlist", a::orders);
        s.action("append_existing_personal_custom_order", a::appendOrder);
        // guest links
        s.action("get_share_links", a::shareLinks);
        s.action("generate_share_link", a::newShareLink);
        s.action("manage_shared_tabs", a::manageSharedTabs);
        s.action("update_share_status", (q, u) -> a.setLink(u, q.optString("uuid"), "status", q.optInt("status") == 1 ? 1 : 0));
        s.action("update_share_password", (q, u) -> a.setLink(u, q.optString("uuid"), "password", q.optString("password").trim()));
        s.action("toggle_download_allowed", a::toggleDownload);
        s.action("delete_share_link", (q, u) -> {
            JSONObject l = a.link(u, q.optString("uuid"));
            return l != null && s.table("wb_links").delete(l.optLong("id")) ? ok() : fail("No such link");
        });
        // a linked buyer's view of the supplier's workbench
        s.action("get_linked_contact_workbench_data", a::linkedData);
        s.action("save_linked_contact_adjustment", a::linkedAdjust);
        s.action("remove_linked_contact_guest_added", a::linkedRemoveAdded);
        s.action("inform_linked_contact", a::linkedInform);
        s.action("get_linked_contact_change_log", (q, u) -> {
            JSONObject i = a.linkedItem(a.linkedPages(q, u), q.optLong("file_id"), q.optLong("detail_id"));
            return i == null ? json("message_type", false, "message_key", "invalid_request") : a.changeLog(i);
        });
        s.action("get_linked_contact_cbm", a::linkedCbm);
        s.action("get_linked_contact_container", a::linkedContainers);
        s.action("get_linked_contact_packing", a::linkedPacking);
        s.action("get_linked_contact_catalog", a::linkedCatalog);
        s.action("add_linked_contact_products", a::linkedAddProducts);
    }

    // ---- shared helpers ----

    private Table t(String name) { return s.table(name); }

    private static boolean has(JSONArray a, long v) {
        for (int i = 0; a != null && i < a.length(); i++) if (a.optLong(i) == v) return true;
        return false;
    }

    private static List<JSONObject> byId(List<JSONObject> rows, boolean newestFirst) {
        Comparator<JSONObject> c = Comparator.comparingLong(r -> r.optLong("id"));
        rows.sort(newestFirst ? c.reversed() : c);
        return rows;
    }

    private static String fmt(double d) { return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d); }

    private static boolean numeric(String v) { return v != null && v.trim().matches("-?\\d+(\\.\\d+)?"); }

    /** A group that the user holds or that was shared with the user. */
    JSONObject group(JSONObject u, long id) {
        JSONObject g = t("wb_groups").get(id);
        return g != null && g.optLong("uid") == account(u)
                && (g.optLong("admin_id") == u.optLong("id") || has(g.optJSONArray("shared_with"), u.optLong("id"))) ? g : null;
    }

    JSONObject page(JSONObject u, long id) {
        JSONObject f = t("wb_files").get(id);
        return f != null && group(u, f.optLong("belong")) != null ? f : null;
    }

    JSONObject item(JSONObject u, long id) {
        JSONObject i = t("wb_items").get(id);
        return i != null && page(u, i.optLong("file_id")) != null ? i : null;
    }

    private List<JSONObject> pages(long belong) { return byId(t("wb_files").where(f -> f.optLong("belong") == belong), false); }

    /** A page's items, newest first; items whose product was deleted are left out. */
    private List<JSONObject> items(long fileId) {
        return byId(t("wb_items").where(i -> i.optLong("file_id") == fileId && t("products").get(i.optLong("product_id")) != null), true);
    }

    private JSONObject product(JSONObject i) { return t("products").get(i.optLong("product_id")); }

    private JSONObject card(JSONObject u, long id) {
        JSONObject c = t("custom_users").get(id);
        return c != null && c.optLong("uid") == account(u) ? c : null;
    }

    private JSONObject card(JSONObject f) {
        JSONObject c = t("custom_users").get(f.optLong("user_card_id"));
        return c != null && c.optLong("uid") == f.optLong("uid") ? c : null;
    }

    private static JSONObject cardJson(JSONObject c) {
        return json("id", c.optLong("id"), "code", c.optString("custom_user_code"), "company_name", c.optString("company_name"));
    }

    /** The page's contact card is bound to an ezinq user, who can see and answer the page. */
    private boolean live(JSONObject f) {
        JSONObject c = card(f);
        return c != null && c.optLong("linked_ezinq_uid") > 0;
    }

    private JSONObject linkOf(JSONObject f) {
        List<JSONObject> l = t("wb_links").where(k -> has(k.optJSONArray("file_ids"), f.optLong("id")));
        return l.isEmpty() ? null : l.get(0);
    }

    private boolean shared(JSONObject f) {
        JSONObject l = linkOf(f);
        return live(f) || l != null && l.optInt("status", 1) == 1;
    }

    private boolean activeShare(JSONObject g) {
        return t("wb_links").where(k -> k.optLong("belong") == g.optLong("id") && k.optInt("status", 1) == 1).size() > 0;
    }

    private void touch(JSONObject g) { if (g != null) put(g, "updated", now()); }

    private JSONObject tabJson(JSONObject f) {
        JSONObject r = json("tbl_id", f.optLong("id"), "file_name", f.optString("name"), "belongs", f.optLong("belong"),
                "date", f.optString("date"), "is_shared", shared(f) ? 1 : 0, "share_informed", f.optInt("share_informed"),
                "buyer_inquiry", f.optInt("buyer_inquiry"), "has_live_counterpart", live(f) ? 1 : 0, "file_locked", f.optInt("file_locked"));
        JSONObject c = card(f);
        if (c != null) put(r, "user_card", cardJson(c));
        return r;
    }

    /** The group's exchange settings as ExchangeFob reads them (rate_fob_info / rate_info). */
    private static JSONObject rateInfo(JSONObject g) {
        return json("rate_op", g.optString("rate_op", "*"), "fob_op", g.optString("fob_op", "*"), "rate", fmt(g.optDouble("rate", 1)),
                "fob", fmt(g.optDouble("fob", 1)), "currency", g.optString("fx_currency", g.optString("currency")),
                "num_round", g.optInt("num_round"), "is_calculated", g.optInt("show_calculated") == 1, "base_currency", g.optString("currency"));
    }

    private static double calculated(JSONObject g, double price) {
        double rate = g.optDouble("rate", 1), fob = g.optDouble("fob", 1);
        price = "/".equals(g.optString("rate_op")) ? (rate == 0 ? price : price / rate) : price * rate;
        return "/".equals(g.optString("fob_op")) ? (fob == 0 ? price : price / fob) : price * fob;
    }

    private JSONObject addNote(JSONObject i, String text, int suppBuyer, String source) {
        JSONObject n = json("uid", i.optLong("uid"), "item_id", i.optLong("id"), "file_id", i.optLong("file_id"), "note", text,
                "supp_buyer", suppBuyer, "source", source, "date", now());
        t("wb_notes").insert(n);
        return n;
    }

    private List<JSONObject> notes(JSONObject i) { return byId(t("wb_notes").where(n -> n.optLong("item_id") == i.optLong("id")), false); }

    private static JSONObject noteJson(JSONObject n) {
        return json("detail_id", n.optLong("id"), "note", n.optString("note"), "custom_file_detail_id", n.optLong("item_id"),
                "custom_file_id", n.optLong("file_id"), "supp_buyer", n.optInt("supp_buyer"), "date", n.optString("date"));
    }

    /** The supplier assigned to an item (item_suppliers), as assign_specific_supp answers it; null if none. */
    private JSONObject assigned(JSONObject i) {
        for (JSONObject r : t("item_suppliers").where(r -> r.optLong("item_id") == i.optLong("id"))) {
            JSONObject c = t("cuser_connect").get(r.optLong("conn_id"));
            JSONObject cu = c == null ? null : t("custom_users").get(c.optLong("cuser_id"));
            if (cu != null) return json("supp_connect_item_id", r.optLong("id"), "connected_date", r.optString("date"),
                    "connected_supp_code", cu.optString("custom_user_code"), "connected_price", fmt(c.optDouble("price", 0)), "cuser_id", cu.optLong("id"));
        }
        return null;
    }

    /** A row of fetch_custom_file_detail as CustomFileItems.getCustomFileItemsFromJsonObj reads it. */
    private JSONObject itemJson(JSONObject i) throws Exception {
        JSONArray notes = new JSONArray();
        for (JSONObject n : notes(i)) if ("factory".equals(n.optString("source"))) notes.put(noteJson(n));
        JSONObject r = json("detail_id", i.optLong("id"), "custom_file_id", i.optLong("file_id"), "product_id", i.optLong("product_id"),
                "qty", i.optDouble("qty", 0), "price", i.optDouble("price", 0), "date", i.optString("date"),
                "product_data", new JSONArray().put(ProductSettingsActions.productJson(s, product(i))), "notes", notes);
        JSONObject sup = assigned(i);
        if (sup != null) r.put("supplier_connect_data", sup);
        return r;
    }

    private JSONObject newItem(JSONObject f, JSONObject p, double qty, double price) {
        JSONObject i = json("uid", f.optLong("uid"), "file_id", f.optLong("id"), "belong", f.optLong("belong"), "product_id", p.optLong("id"),
                "qty", qty, "price", price, "date", now());
        t("wb_items").insert(i);
        touch(t("wb_groups").get(f.optLong("belong")));
        return i;
    }

    private boolean inPage(JSONObject f, long productId) {
        return !t("wb_items").where(i -> i.optLong("file_id") == f.optLong("id") && i.optLong("product_id") == productId).isEmpty();
    }

    private void deleteItem(JSONObject i) {
        long id = i.optLong("id");
        for (String tb : new String[]{"wb_notes", "wb_adjust", "wb_log", "item_suppliers"})
            for (JSONObject r : t(tb).where(r -> r.optLong("item_id") == id)) t(tb).delete(r.optLong("id"));
        t("wb_items").delete(id);
    }

    private void removePage(JSONObject f) {
        long id = f.optLong("id");
        for (JSONObject i : t("wb_items").where(i -> i.optLong("file_id") == id)) deleteItem(i);
        JSONObject l = linkOf(f);
        if (l != null) unshare(l, id);
        t("wb_files").delete(id);
    }

    /** Takes a page out of a guest link; a link left without pages is deleted. Answers whether the link was deleted. */
    private boolean unshare(JSONObject l, long fileId) {
        JSONArray kept = new JSONArray();
        for (long id : ids(l.optJSONArray("file_ids"))) if (id != fileId) kept.put(id);
        put(l, "file_ids", kept);
        return kept.length() == 0 && t("wb_links").delete(l.optLong("id"));
    }

    private JSONObject deleteGroup(JSONObject g) {
        for (JSONObject f : pages(g.optLong("id"))) removePage(f);
        for (JSONObject l : t("wb_links").where(k -> k.optLong("belong") == g.optLong("id"))) t("wb_links").delete(l.optLong("id"));
        t("wb_groups").delete(g.optLong("id"));
        return ok();
    }

    /** The items a bulk action works on: all of the page (checkallval 1), else the detail ids sent (objects or numbers). */
    private List<JSONObject> chosen(JSONObject q, JSONObject f, String key) {
        List<JSONObject> all = items(f.optLong("id"));
        if (q.optInt("checkallval") == 1) return all;
        Set<Long> want = new HashSet<>();
        JSONArray a = q.optJSONArray(key);
        for (int k = 0; a != null && k < a.length(); k++) {
            JSONObject o = a.optJSONObject(k);
            want.add(o != null ? o.optLong("detail_id") : a.optLong(k));
        }
        all.removeIf(i -> !want.contains(i.optLong("id")));
        return all;
    }

    private void log(JSONObject i, String field, String source, String label, Object oldValue, Object newValue, String context) {
        t("wb_log").insert(json("item_id", i.optLong("id"), "field", field, "source", source, "label_key", label,
                "old_value", oldValue instanceof Double ? fmt((Double) oldValue) : oldValue,
                "new_value", newValue instanceof Double ? fmt((Double) newValue) : newValue, "context_value", context, "date", now()));
    }

    private void setPrice(JSONObject i, double price, String label, String context) {
        double old = i.optDouble("price", 0);
        put(i, "price", price);
        log(i, "price", "factory", label, old, price, context);
    }

    private JSONObject changeLog(JSONObject i) {
        JSONArray a = new JSONArray();
        LocalDate today = LocalDate.now();
        for (JSONObject e : byId(t("wb_log").where(r -> r.optLong("item_id") == i.optLong("id")), false)) {
            LocalDateTime d = LocalDateTime.parse(e.optString("date"), STORED);
            String type = d.toLocalDate().equals(today) ? "today" : d.toLocalDate().equals(today.minusDays(1)) ? "yesterday" : "date";
            JSONObject o = json("field", e.optString("field"), "source", e.optString("source"), "label_key", e.optString("label_key"),
                    "old_value", e.opt("old_value"), "new_value", e.opt("new_value"), "context_value", e.opt("context_value"),
                    "date_display", json("type", type, "time", d.format(DateTimeFormatter.ofPattern("HH:mm")),
                            "date", d.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH))));
            a.put(o);
        }
        return json("message_type", true, "entries", a);
    }

    private JSONObject adjustment(JSONObject i, boolean create) {
        List<JSONObject> l = t("wb_adjust").where(r -> r.optLong("item_id") == i.optLong("id"));
        if (!l.isEmpty() || !create) return l.isEmpty() ? null : l.get(0);
        JSONObject a = json("item_id", i.optLong("id"));
        t("wb_adjust").insert(a);
        return a;
    }

    private static JSONObject adjustmentJson(JSONObject a) {
        JSONObject r = new JSONObject();
        for (String k : a.keySet()) if (!k.equals("id") && !k.equals("item_id")) put(r, k, a.opt(k));
        return r;
    }

    /** A column's title in the account's columns table (as the user renamed it), else its default. */
    private String title(long acct, String column) {
        for (JSONObject c : t("columns").where(c -> c.optLong("uid") == acct && column.equals(c.optString("column")))) return c.optString("title");
        for (int k = 0; k < ProductSettingsActions.COLUMNS.length; k++)
            if (ProductSettingsActions.COLUMNS[k].equals(column)) return ProductSettingsActions.TITLES[k];
        return column;
    }

    private static String value(JSONObject p, String column) {
        return ProductSettingsActions.NUMERIC.contains(column) ? fmt(p.optDouble(column, 0)) : p.optString(column);
    }

    /** Per-unit CBM, net and gross of a product (FormatValue.getCbm: the carton's sizes over per_pack); cbm -1 if unknown. */
    private static double[] unit(JSONObject p) {
        int perPack = p.optInt("per_pack");
        double l = p.optDouble("length", 0), w = p.optDouble("width", 0), h = p.optDouble("height", 0);
        String su = p.optString("size_unit");
        double div = su.equals("mm") ? 1e9 : su.equals("m") ? 1 : 1e6, per = perPack > 0 ? perPack : 1;
        double cbm = perPack > 0 && l > 0 && w > 0 && h > 0 ? l * w * h / div / perPack : -1;
        return new double[]{cbm, p.optDouble("net", 0) / per, p.optDouble("gross", 0) / per};
    }

    // ---- the list of file groups ----

    /** 0 purchase, 1 sale, 2 trading, 3 general: from the types of the contact cards its pages link. */
    private int purpose(List<JSONObject> pages) {
        Set<Integer> types = new HashSet<>();
        for (JSONObject f : pages) { JSONObject c = card(f); if (c != null) types.add(c.optInt("user_type")); }
        return types.contains(1) && types.contains(2) ? 2 : types.contains(1) ? 1 : types.contains(2) ? 0 : 3;
    }

    private JSONObject groupJson(JSONObject g, List<JSONObject> pages, JSONObject u) {
        JSONArray info = new JSONArray();
        for (JSONObject f : pages) {
            JSONObject o = json("id", f.optLong("id"), "name", f.optString("name"), "admin_id", g.optLong("admin_id"), "group_id", g.optLong("id"),
                    "created", f.optString("date"), "updated", f.optString("updated"), "is_shared", shared(f) ? 1 : 0,
                    "share_informed", f.optInt("share_informed"));
            JSONObject c = card(f);
            if (c != null) put(o, "user_card", cardJson(c));
            info.put(o);
        }
        return json("group_id", g.optLong("id"), "file_date", g.optString("date"), "cf_filename", g.optString("name"),
                "remote_inform", g.optInt("remote_inform"), "remote_site_id", g.optLong("remote_site_id"), "cust_email", g.optString("cust_email"),
                "company", g.optString("company"), "country", g.optString("country"), "currency", g.optString("currency"),
                "quote_type", g.optString("quote_type"), "remote_cust_id", g.optLong("remote_cust_id"),
                "shared", g.optJSONArray("shared_with") == null ? 0 : g.optJSONArray("shared_with").length(), "sharer", g.optLong("sharer_id"),
                "display_extra_btn", g.optLong("admin_id") == u.optLong("id"), "file_purpose", purpose(pages),
                "guest_inquiry", g.optInt("guest_inquiry"), "file_info", info);
    }

    private JSONObject fetchCustomFile(JSONObject q, JSONObject u) {
        long cardId = q.has("user_card_id") ? q.optLong("user_card_id") : q.optLong("supplier_id");
        String kw = q.optString("keyword").trim().toLowerCase();
        List<JSONObject> groups = t("wb_groups").where(g -> group(u, g.optLong("id")) != null);
        groups.sort(Comparator.comparing((JSONObject g) -> g.optString("updated")).thenComparingLong(g -> g.optLong("id")).reversed());
        List<JSONObject> hits = new ArrayList<>();
        Map<JSONObject, List<JSONObject>> pagesOf = new LinkedHashMap<>();
        for (JSONObject g : groups) {
            List<JSONObject> ps = pages(g.optLong("id"));
            if (cardId > 0 && ps.stream().noneMatch(f -> f.optLong("user_card_id") == cardId)) continue;
            if (q.has("file_purpose") && purpose(ps) != q.optInt("file_purpose")) continue;
            if (!kw.isEmpty()) {
                StringBuilder text = new StringBuilder(g.optString("name") + " " + g.optString("company"));
                for (JSONObject f : ps) {
                    JSONObject c = card(f);
                    text.append(' ').append(f.optString("name")).append(' ').append(c == null ? "" : c.optString("custom_user_code") + " " + c.optString("company_name"));
                }
                if (!text.toString().toLowerCase().contains(kw)) continue;
            }
            hits.add(g);
            pagesOf.put(g, ps);
        }
        JSONArray out = new JSONArray();
        for (JSONObject g : Table.page(hits, q)) out.put(groupJson(g, pagesOf.get(g), u));
        return json("message_type", true, "returned_num_rows", out.length(), "output", out);
    }

    private JSONObject newPage(JSONObject g, String name, long cardId) {
        String d = now();
        JSONObject f = json("uid", g.optLong("uid"), "belong", g.optLong("id"), "name", name, "date", d, "updated", d, "user_card_id", cardId);
        t("wb_files").insert(f);
        touch(g);
        return f;
    }

    private JSONObject saveNewRandomFile(JSONObject q, JSONObject u) {
        String name = q.optString("file_name").trim();
        long cardId = q.optLong("user_card_id");
        if (name.isEmpty()) return fail("The name is required");
        if (cardId > 0 && card(u, cardId) == null) return fail("No such contact card");
        String cur = q.optString("currency").trim().isEmpty() ? "\u00a5" : q.optString("currency").trim(), d = now();
        JSONObject g = json("uid", account(u), "admin_id", u.optLong("id"), "shared_with", new JSONArray(), "name", name, "currency", cur,
                "fx_currency", cur, "date", d, "updated", d);
        t("wb_groups").insert(g);
        newPage(g, name, cardId);
        return json("message_type", true, "belong", g.optLong("id"));
    }

    private JSONObject saveNewSubsidiaryFile(JSONObject q, JSONObject u) {
        JSONObject g = group(u, q.optLong("belong_id"));
        JSONArray names = q.optJSONArray("file_name");
        if (g == null || names == null) return fail("No such file");
        JSONObject last = null;
        for (int k = 0; k < names.length(); k++) {
            String n = names.optString(k).trim();
            if (!n.isEmpty() && n.length() <= 39) last = newPage(g, n, 0);
        }
        return last == null ? fail("The name is not allowed")
                : json("message_type", true, "last_id", last.optLong("id"), "belong", g.optLong("id"), "date", last.optString("date"));
    }

    private JSONObject updateGroupName(JSONObject q, JSONObject u) {
        JSONObject g = group(u, q.optLong("cf_filename_tbl_id"));
        String name = q.optString("entered_name").trim();
        if (g == null || name.isEmpty() || name.length() > 30) return fail("No such file or the name is not allowed");
        put(g, "name", name);
        touch(g);
        return json("message_type", true, "data", name);
    }

    private JSONObject fileGroups(JSONObject q, JSONObject u) {
        JSONArray a = new JSONArray();
        for (JSONObject g : byId(t("wb_groups").where(g -> group(u, g.optLong("id")) != null), false))
            a.put(json("id", g.optLong("id"), "group_id", g.optLong("id"), "name", g.optString("name")));
        return a.length() == 0 ? fail("No workbench") : json("message_type", true, "data", a);
    }

    // ---- colleagues ----

    private List<JSONObject> colleagues(JSONObject u) {
        long acct = account(u), me = u.optLong("id");
        return s.users().where(x -> account(x) == acct && x.optLong("id") != me && x.optInt("verified") == 1 && x.optInt("deleted") != 1);
    }

    private JSONObject otherUsers(JSONObject q, JSONObject u) {
        JSONArray a = new JSONArray();
        List<JSONObject> cs = colleagues(u);
        if (!cs.isEmpty()) a.put(json("value", "all", "text", "All colleagues"));
        for (JSONObject x : cs) {
            String name = (x.optString("name") + " " + x.optString("surname")).trim();
            a.put(json("value", String.valueOf(x.optLong("id")), "text", name.isEmpty() ? x.optString("username") : name,
                    "description", x.optString("email"), "imageSrc", x.optString("thumb_img")));
        }
        return json("message_type", true, "colleagues", a);
    }

    private void tellNewFile(JSONObject g, long userId) {
        s.notifyUser(userId, "new_custom_files", json("display_name", g.optString("name"), "belong_id", g.optLong("id"),
                "remote_site_id", g.optLong("remote_site_id"), "remote_inform", String.valueOf(g.optInt("remote_inform"))));
    }

    private JSONObject moveToUser(JSONObject q, JSONObject u) {
        JSONObject g = group(u, q.optLong("belong_id"));
        long to = q.optLong("selected");
        if (g == null || g.optLong("admin_id") != u.optLong("id")) return fail("Only the holder of the file can transfer it");
        if (colleagues(u).stream().noneMatch(x -> x.optLong("id") == to)) return fail("No such colleague");
        JSONArray kept = new JSONArray();
        for (long id : ids(g.optJSONArray("shared_with"))) if (id != to) kept.put(id);
        put(g, "shared_with", kept);
        put(g, "admin_id", to);
        put(g, "sharer_id", u.optLong("id"));
        tellNewFile(g, to);
        return ok();
    }

    private JSONObject shareWithUser(JSONObject q, JSONObject u) {
        JSONObject g = group(u, q.optLong("belong_id"));
        if (g == null) return fail("No such file");
        String sel = q.optString("selected");
        JSONArray with = g.optJSONArray("shared_with") == null ? new JSONArray() : g.optJSONArray("shared_with");
        int n = 0;
        for (JSONObject x : colleagues(u)) {
            long id = x.optLong("id");
            if (!sel.equals("all") && !sel.equals(String.valueOf(id)) || id == g.optLong("admin_id") || has(with, id)) continue;
            with.put(id);
            tellNewFile(g, id);
            n++;
        }
        put(g, "shared_with", with);
        put(g, "sharer_id", u.optLong("id"));
        return n > 0 ? ok() : fail("The file is already shared with them");
    }

    // ---- contact cards on pages ----

    private JSONObject connectCard(JSONObject q, JSONObject u) {
        JSONObject g = group(u, q.optLong("belong_id")), c = card(u, q.optLong("user_card_id"));
        if (g == null || c == null) return fail("No such file or contact card");
        List<JSONObject> targets = pages(g.optLong("id"));
        if (q.has("file_ids")) { List<Long> want = ids(q.optJSONArray("file_ids")); targets.removeIf(f -> !want.contains(f.optLong("id"))); }
        else if (q.optInt("scope_all") == 1) targets.removeIf(f -> q.optInt("override") != 1 && f.optLong("user_card_id") > 0);
        else targets.removeIf(f -> f.optLong("id") != q.optLong("file_id"));
        JSONArray linked = new JSONArray();
        for (JSONObject f : targets) { put(f, "user_card_id", c.optLong("id")); linked.put(f.optLong("id")); }
        if (linked.length() == 0) return fail("No page was linked");
        return json("message_type", true, "user_card", cardJson(c), "linked_ids", linked);
    }

    private JSONObject disconnectCard(JSONObject q, JSONObject u) {
        JSONObject g = group(u, q.optLong("belong_id"));
        if (g == null) return fail("No such file");
        int n = 0;
        for (JSONObject f : pages(g.optLong("id")))
            if ((q.optInt("scope_all") == 1 || f.optLong("id") == q.optLong("file_id")) && f.optLong("user_card_id") > 0) { put(f, "user_card_id", 0); n++; }
        return n > 0 ? ok() : fail("No contact card is linked");
    }

    private List<JSONObject> remoteGroups(JSONObject u, long site) {
        return site <= 0 ? new ArrayList<>() : t("wb_groups").where(g -> g.optLong("remote_site_id") == site && group(u, g.optLong("id")) != null);
    }

    private JSONObject connectRemoteSite(JSONObject q, JSONObject u) {
        JSONObject c = card(u, q.optLong("user_card_id"));
        List<JSONObject> gs = remoteGroups(u, q.optLong("remote_site_id"));
        if (c == null || gs.isEmpty()) return fail("No such contact card or inquiry");
        for (JSONObject g : gs) for (JSONObject f : pages(g.optLong("id"))) put(f, "user_card_id", c.optLong("id"));
        return ok();
    }

    private JSONObject resetRemoteInquiry(JSONObject q, JSONObject u) {
        List<JSONObject> gs = remoteGroups(u, q.optLong("remote_inform_tbl_id"));
        for (JSONObject g : gs) put(g, "remote_inform", 0);
        return gs.isEmpty() ? fail("No such inquiry") : ok();
    }

    // ---- pages ----

    private JSONObject tabs(JSONObject q, JSONObject u) {
        JSONObject g = group(u, q.optLong("belong_id"));
        if (g == null) return fail("No such file");
        JSONArray a = new JSONArray();
        for (JSONObject f : pages(g.optLong("id"))) a.put(tabJson(f));
        return json("message_type", true, "num_of_rows", a.length(), "custom_file_info", a, "rate_fob_info", rateInfo(g),
                "has_active_share", activeShare(g), "cf_name", g.optString("name"));
    }

    private JSONObject setPage(JSONObject u, long id, String key, Object v) {
        JSONObject f = page(u, id);
        if (f == null) return fail("No such page");
        put(f, key, v);
        return ok();
    }

    private JSONObject renamePage(JSONObject q, JSONObject u) {
        String name = q.optString("file_name").trim();
        if (name.isEmpty() || name.length() > 39) return fail("The name is not allowed");
        return setPage(u, q.optLong("file_id"), "name", name);
    }

    private JSONObject deletePage(JSONObject q, JSONObject u) {
        JSONObject f = page(u, q.optLong("file_id"));
        if (f == null || f.optLong("belong") != q.optLong("belong_id")) return fail("No such page");
        JSONObject g = t("wb_groups").get(f.optLong("belong"));
        removePage(f);
        if (pages(g.optLong("id")).isEmpty()) { deleteGroup(g); return json("message_type", true, "file_exist", false); }
        touch(g);
        return json("message_type", true, "file_exist", true);
    }

    private JSONObject movePage(JSONObject q, JSONObject u, boolean deleteEmpty) {
        JSONObject f = page(u, q.optLong("file_id")), to = group(u, q.optLong("belong_id"));
        if (f == null || to == null || f.optLong("belong") == to.optLong("id")) return fail("No such page or workbench");
        JSONObject from = t("wb_groups").get(f.optLong("belong"));
        JSONObject l = linkOf(f);
        if (l != null) unshare(l, f.optLong("id"));
        put(f, "belong", to.optLong("id"));
        for (JSONObject i : t("wb_items").where(i -> i.optLong("file_id") == f.optLong("id"))) put(i, "belong", to.optLong("id"));
        touch(to);
        if (deleteEmpty && pages(from.optLong("id")).isEmpty()) deleteGroup(from);
        else touch(from);
        return ok();
    }

    private JSONObject rateFob(JSONObject q, JSONObject u) {
        JSONObject g = group(u, q.optLong("belong_id"));
        String rate = q.optString("rate_entry"), fob = q.optString("fob_entry"), ro = q.optString("rate_op"), fo = q.optString("fob_op");
        if (g == null || !numeric(rate) || !numeric(fob) || !ro.matches("[*/]") || !fo.matches("[*/]")) return fail("Numbers only");
        put(g, "rate", num(rate)); put(g, "fob", num(fob)); put(g, "rate_op", ro); put(g, "fob_op", fo);
        put(g, "fx_currency", q.optString("currency", g.optString("currency")));
        put(g, "num_round", q.optInt("round_value") == 3 ? 3 : 0);
        put(g, "show_calculated", q.optInt("show_calculated_column") == 1 ? 1 : 0);
        return json("message_type", true, "rate_fob_info", rateInfo(g), "has_active_share", activeShare(g));
    }

    private JSONObject lock(JSONObject q, JSONObject u) {
        JSONObject f = page(u, q.optLong("file_id"));
        if (f == null) return fail("No such page");
        if (!shared(f) && f.optInt("buyer_inquiry") != 1) return fail("Only a shared page can be locked");
        put(f, "file_locked", q.optInt("locked") == 1 ? 1 : 0);
        return json("message_type", true, "file_locked", f.optInt("file_locked"));
    }

    // ---- export ----

    private JSONObject export(JSONObject q, JSONObject u) throws Exception {
        JSONObject g = group(u, q.optLong("batch_id"));
        if (g == null) return fail("No such file");
        List<JSONObject> tabs = pages(g.optLong("id"));
        List<Long> want = ids(q.optJSONArray("selected_tab_ids"));
        tabs.removeIf(f -> !want.contains(f.optLong("id")));
        List<String> std = new ArrayList<>(), extra = new ArrayList<>();
        JSONArray sc = q.optJSONArray("standard_cols"), ec = q.optJSONArray("extra_cols");
        for (int k = 0; sc != null && k < sc.length(); k++) if (List.of(ProductSettingsActions.COLUMNS).contains(sc.optString(k))) std.add(sc.optString(k));
        for (int k = 0; ec != null && k < ec.length(); k++) for (int e = 0; e < EXTRA.length; e += 2) if (EXTRA[e].equals(ec.optString(k))) extra.add(EXTRA[e]);
        if (tabs.isEmpty() || std.isEmpty() && extra.isEmpty()) return fail("Choose the columns and pages to export");
        boolean images = q.optInt("image_selection") == 1, pageCol = tabs.size() > 1;
        long acct = g.optLong("uid");
        List<List<String>> rows = new ArrayList<>();
        List<String> head = new ArrayList<>();
        if (pageCol) head.add("Page");
        for (String c : std) head.add(title(acct, c));
        for (String c : extra) for (int e = 0; e < EXTRA.length; e += 2) if (EXTRA[e].equals(c)) head.add(EXTRA[e + 1]);
        if (images) head.add("Image");
        rows.add(head);
        for (JSONObject f : tabs) {
            for (JSONObject i : byId(items(f.optLong("id")), false)) {
                JSONObject p = product(i), sup = assigned(i);
                double qty = i.optDouble("qty", 0), price = i.optDouble("price", 0), buy = sup == null ? 0 : num(sup.optString("connected_price"));
                List<String> row = new ArrayList<>();
                if (pageCol) row.add(f.optString("name"));
                for (String c : std) row.add(value(p, c));
                List<String> cn = new ArrayList<>(), sn = new ArrayList<>();
                for (JSONObject n : notes(i)) if ("factory".equals(n.optString("source"))) (n.optInt("supp_buyer") == 2 ? sn : cn).add(n.optString("note"));
                for (String c : extra) row.add(switch (c) {
                    case "qty" -> fmt(qty);
                    case "price" -> fmt(price);
                    case "calc_price" -> g.optString("fx_currency") + " " + fmt(Math.round(calculated(g, price) * 1000) / 1000.0);
                    case "total_sell_price" -> fmt(Math.round(price * qty * 1000) / 1000.0);
                    case "buy_price" -> sup == null ? "" : fmt(buy);
                    case "total_buy_price" -> sup == null ? "" : fmt(Math.round(buy * qty * 1000) / 1000.0);
                    case "assigned_supp" -> sup == null ? "" : sup.optString("connected_supp_code");
                    case "supp_note" -> String.join("; ", sn);
                    default -> String.join("; ", cn);
                });
                if (images) row.add(p.optString("img_link").isEmpty() ? "" : s.baseUrl() + p.optString("img_link"));
                rows.add(row);
            }
        }
        String format = q.optString("export_format");
        String name = "workbench_" + g.optString("name").replaceAll("[^A-Za-z0-9]", "_") + "_"
                + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")) + ("excel".equals(format) ? ".xls" : ".pdf");
        JSONObject d = s.addDownload(u, "Workbench export", name, StubServer.exportFile(format, rows));
        return json("message_type", true, "file_name", name, "file_path", d.getString("path"));
    }

    private JSONObject columnSets(JSONObject q, JSONObject u) {
        JSONObject sets = new JSONObject();
        for (JSONObject r : t("export_sets").where(r -> r.optLong("user_id") == u.optLong("id"))) {
            JSONObject slot = sets.optJSONObject(r.optString("view"));
            if (slot == null) { slot = new JSONObject(); put(sets, r.optString("view"), slot); }
            put(slot, r.optString("audience"), r.optJSONArray("columns"));
        }
        return json("message_type", true, "sets", sets);
    }

    private JSONObject saveColumnSet(JSONObject q, JSONObject u) {
        String view = q.optString("view"), audience = q.optString("audience");
        JSONArray cols = q.optJSONArray("columns"), visible = q.optJSONArray("visible_columns"), kept = new JSONArray();
        for (int k = 0; cols != null && k < cols.length(); k++) {
            boolean shown = visible == null;
            for (int v = 0; visible != null && v < visible.length(); v++) shown |= visible.optString(v).equals(cols.optString(k));
            if (shown) kept.put(cols.opt(k));
        }
        if (view.isEmpty() || !audience.matches("customer|myself") || kept.length() == 0) return fail("Choose at least one column");
        List<JSONObject> old = t("export_sets").where(r -> r.optLong("user_id") == u.optLong("id") && view.equals(r.optString("view"))
                && audience.equals(r.optString("audience")));
        if (old.isEmpty()) t("export_sets").insert(json("user_id", u.optLong("id"), "view", view, "audience", audience, "columns", kept));
        else put(old.get(0), "columns", kept);
        return json("message_type", true, "columns", kept);
    }

    // ---- items ----

    private JSONObject fetchDetail(JSONObject q, JSONObject u) throws Exception {
        JSONObject f = page(u, q.optLong("serial_process_id"));
        if (f == null || f.optLong("belong") != q.optLong("batch_no")) return fail("No such page");
        String kw = q.optString("keyword").trim();
        if (ITEMS_TAB.equals(q.optString("tab"))) {
            List<JSONObject> rows = items(f.optLong("id"));
            if (!kw.isEmpty()) {
                Set<JSONObject> hit = new HashSet<>(StubServer.search(t("products").where(p -> rows.stream().anyMatch(i -> i.optLong("product_id") == p.optLong("id"))),
                        kw, "name", "model", "remarks", "description"));
                rows.removeIf(i -> !hit.contains(product(i)));
            }
            JSONArray data = new JSONArray();
            for (JSONObject i : Table.page(rows, q)) data.put(itemJson(i));
            return json("message_type", true, "num_of_rows", data.length(), "data", data);
        }
        List<JSONObject> ps = byId(t("products").where(p -> p.optLong("uid") == f.optLong("uid")
                && !(q.optInt("hide_existing") == 1 && inPage(f, p.optLong("id")))), true);
        JSONArray data = new JSONArray();
        for (JSONObject p : Table.page(StubServer.search(ps, kw, "name", "model", "remarks", "description"), q))
            data.put(ProductSettingsActions.productJson(s, p));
        return json("message_type", true, "num_of_rows", data.length(), "product_data", data);
    }

    private JSONObject addFromCatalog(JSONObject q, JSONObject u) {
        JSONObject f = page(u, q.optLong("file_id"));
        JSONArray in = q.optJSONArray("items"), info = new JSONArray();
        if (f == null || in == null) return fail("No such page");
        for (int k = 0; k < in.length(); k++) {
            JSONObject r = in.optJSONObject(k);
            JSONObject p = r == null ? null : t("products").get(r.optLong("product_id"));
            if (p == null || p.optLong("uid") != f.optLong("uid") || inPage(f, p.optLong("id"))) continue;
            JSONObject i = newItem(f, p, num(r.opt("qty")), num(r.opt("price")));
            if (!r.optString("customerNote").trim().isEmpty()) addNote(i, r.optString("customerNote").trim(), 1, "factory");
            if (!r.optString("supplierNote").trim().isEmpty()) addNote(i, r.optString("supplierNote").trim(), 2, "factory");
            JSONObject c = t("cuser_connect").get(r.optLong("suppConnectTblId"));
            if (c != null && c.optLong("uid") == f.optLong("uid") && c.optLong("product_id") == p.optLong("id") && c.optInt("cuser_type") == 2)
                t("item_suppliers").insert(json("uid", f.optLong("uid"), "item_id", i.optLong("id"), "product_id", p.optLong("id"),
                        "conn_id", c.optLong("id"), "date", now()));
            info.put(i.optLong("id"));
        }
        return json("message_type", true, "info", info);
    }

    private JSONObject removeItems(JSONObject q, JSONObject u) {
        JSONObject f = page(u, q.optLong("file_id"));
        if (f == null) return fail("No such page");
        List<JSONObject> gone = chosen(q, f, "detail_ids");
        for (JSONObject i : gone) deleteItem(i);
        return gone.isEmpty() ? fail("Nothing was removed") : ok();
    }

    private JSONObject moveItems(JSONObject q, JSONObject u) {
        JSONObject from = page(u, q.optLong("source_file_id")), to = page(u, q.optLong("target_file_id"));
        if (from == null || to == null || from == to) return fail("No such page");
        JSONArray dup = new JSONArray();
        int moved = 0;
        for (JSONObject i : chosen(q, from, "detail_ids")) {
            JSONObject p = product(i);
            if (inPage(to, p.optLong("id"))) { dup.put(json("err_type", 1062, "model", p.optString("model"), "name", p.optString("name"))); continue; }
            put(i, "file_id", to.optLong("id"));
            put(i, "belong", to.optLong("belong"));
            for (JSONObject n : notes(i)) put(n, "file_id", to.optLong("id"));
            moved++;
        }
        if (dup.length() > 0) return json("message_type", false, "message", "Some items are already in that page", "error", dup);
        return moved > 0 ? ok() : fail("Nothing was moved");
    }

    private JSONObject updateItem(JSONObject q, JSONObject u) {
        JSONObject i = item(u, q.optLong("detail_id"));
        String col = q.optString("column"), v = q.optString("value").trim();
        if (i == null || i.optLong("file_id") != q.optLong("custom_file_id") || !numeric(v)) return fail("No such item or not a number");
        if (col.equals("price_update")) setPrice(i, num(v), "changelog_price_changed", null);
        else if (col.equals("qty_update")) { log(i, "qty", "factory", "changelog_qty_changed", i.optDouble("qty", 0), num(v), null); put(i, "qty", num(v)); }
        else return fail("No such column");
        return ok();
    }

    private JSONObject tabSum(JSONObject q, JSONObject u) {
        JSONObject f = page(u, q.optLong("file_id"));
        List<JSONObject> l = f == null ? List.of() : chosen(q, f, "detail_ids");
        if (l.isEmpty()) return fail("Select items");
        double price = 0, qty = 0, cbm = 0, net = 0, gross = 0;
        for (JSONObject i : l) {
            double n = i.optDouble("qty", 0);
            double[] un = unit(product(i));
            price += i.optDouble("price", 0) * n; qty += n; cbm += Math.max(0, un[0]) * n; net += un[1] * n; gross += un[2] * n;
        }
        return json("message_type", true, "total_price", price, "total_item", l.size(), "total_qty", qty, "total_cbm", cbm,
                "total_net", net, "total_gross", gross);
    }

    private JSONObject qtyAutofill(JSONObject q, JSONObject u) {
        JSONObject f = page(u, q.optLong("file_id"));
        String v = q.optString("qty").trim();
        if (f == null || !numeric(v)) return fail("No such page or not a number");
        int n = 0;
        for (JSONObject i : chosen(q, f, "detail_ids")) {
            if (i.optDouble("qty", 0) == num(v)) continue;
            log(i, "qty", "factory", "changelog_qty_bulk_autofill", i.optDouble("qty", 0), num(v), null);
            put(i, "qty", num(v));
            n++;
        }
        return json("message_type", true, "num_of_aff", n);
    }

    private JSONObject priceAutofill(JSONObject q, JSONObject u) {
        JSONObject f = page(u, q.optLong("file_id"));
        int from = q.optInt("priceFrom");
        JSONObject c = from == 0 ? null : card(u, q.optLong("cuser_id"));
        if (f == null || from != 0 && c == null) return fail("No such page or contact card");
        List<Long> only = q.optInt("allSelected") == 2 ? ids(q.optString("selected_id")) : null;
        int n = 0;
        for (JSONObject i : items(f.optLong("id"))) {
            long pid = i.optLong("product_id");
            if (only != null && !only.contains(pid)) continue;
            Double src = from == 0 ? (Double) product(i).optDouble("price", 0) : null;
            if (c != null) for (JSONObject k : byId(t("cuser_connect").where(k -> k.optLong("product_id") == pid && k.optLong("cuser_id") == c.optLong("id")), false))
                src = k.optDouble("price", 0);
            if (src == null || q.optInt("priceInclude") == 2 && src == 0 || src == i.optDouble("price", 0)) continue;
            setPrice(i, src, "changelog_price_bulk_autofill", null);
            n++;
        }
        return json("message_type", true, "num_of_rows", n);
    }

    private JSONObject percent(JSONObject q, JSONObject u, int sign) {
        JSONObject f = page(u, q.optLong("file_id"));
        String v = q.optString("target_percentage").trim();
        if (f == null || !numeric(v)) return fail("No such page or not a number");
        int n = 0;
        for (JSONObject i : chosen(q, f, "unselected_items")) {
            double price = i.optDouble("price", 0);
            if (price == 0) continue;
            setPrice(i, Math.round(price * (1 + sign * num(v) / 100) * 1000) / 1000.0, "changelog_price_bulk_percentage", (sign > 0 ? "+" : "-") + v + "%");
            n++;
        }
        return json("message_type", true, "affected_rows", n);
    }

    private JSONObject resetPrice(JSONObject q, JSONObject u) {
        JSONObject f = page(u, q.optLong("file_id"));
        String v = q.optString("entered_num").trim();
        if (f == null || !numeric(v)) return fail("No such page or not a number");
        for (JSONObject i : items(f.optLong("id"))) if (i.optDouble("price", 0) != num(v)) setPrice(i, num(v), "changelog_price_changed", null);
        return ok();
    }

    private JSONObject savePriceHistory(JSONObject q, JSONObject u) {
        JSONObject c = card(u, q.optLong("cuser_id"));
        if (c == null) return fail("No such contact card");
        Map<Long, Double> prices = new LinkedHashMap<>();
        if ("all_tab".equals(q.optString("scope"))) {
            JSONObject f = page(u, q.optLong("file_id"));
            if (f == null) return fail("No such page");
            for (JSONObject i : items(f.optLong("id"))) prices.put(i.optLong("product_id"), i.optDouble("price", 0));
        } else {
            JSONArray a = q.optJSONArray("productPriceData");
            for (int k = 0; a != null && k < a.length(); k++) {
                JSONObject r = a.optJSONObject(k), p = r == null ? null : t("products").get(r.optLong("product_id"));
                if (p != null && p.optLong("uid") == account(u)) prices.put(p.optLong("id"), num(r.opt("price")));
            }
        }
        prices.values().removeIf(p -> p == 0);
        if (prices.isEmpty()) return json("message_type", false, "reason", "all_zero", "message", "All prices are zero");
        String date = q.optString("date").trim().isEmpty() ? now() : q.optString("date").trim();
        int added = 0, updated = 0;
        for (Map.Entry<Long, Double> e : prices.entrySet()) {
            List<JSONObject> old = t("cuser_connect").where(k -> k.optLong("product_id") == e.getKey() && k.optLong("cuser_id") == c.optLong("id"));
            if (old.isEmpty()) {
                t("cuser_connect").insert(json("uid", account(u), "product_id", e.getKey(), "cuser_id", c.optLong("id"),
                        "cuser_type", q.optInt("savePriceFor") == 2 ? 2 : 1, "price", e.getValue(), "note", "", "date", date));
                added++;
            } else {
                for (JSONObject k : old) { put(k, "price", e.getValue()); put(k, "date", date); }
                updated++;
            }
        }
        return json("message_type", true, "new_inserted", added, "updated", updated);
    }

    // ---- notes, guest suggestions ----

    private JSONObject newNote(JSONObject q, JSONObject u) {
        JSONObject i = item(u, q.optLong("detail_id"));
        String text = q.optString("note").trim();
        int sb = q.optInt("supp_buyer");
        if (i == null || i.optLong("file_id") != q.optLong("file_id") || text.isEmpty() || sb != 1 && sb != 2) return fail("No such item or empty note");
        JSONObject n = addNote(i, text, sb, "factory");
        if (sb == 1) log(i, "note", "factory", notes(i).stream().anyMatch(x -> "guest".equals(x.optString("source"))) ? "changelog_reply" : "changelog_note", null, text, null);
        return json("message_type", true, "data", noteJson(n));
    }

    private JSONObject updateNote(JSONObject q, JSONObject u) {
        JSONObject n = t("wb_notes").get(q.optLong("detail_id"));
        JSONObject i = n == null ? null : item(u, n.optLong("item_id"));
        if (i == null || !"factory".equals(n.optString("source")) || n.optLong("file_id") != q.optLong("custom_file_id")) return fail("No such note");
        if (n.optInt("supp_buyer") == 1 && live(t("wb_files").get(i.optLong("file_id"))))
            return json("message_type", false, "reason", "note_blocked_shared_use_reply", "message", "Add a new note instead");
        String v = q.optString("value").trim();
        if (v.isEmpty()) t("wb_notes").delete(n.optLong("id"));
        else put(n, "note", v);
        return ok();
    }

    private JSONObject noteThread(JSONObject q, JSONObject u) {
        JSONObject i = item(u, q.optLong("detail_id"));
        if (i == null || i.optLong("file_id") != q.optLong("file_id")) return fail("No such item");
        JSONArray m = new JSONArray();
        boolean guest = false;
        for (JSONObject n : notes(i)) {
            if (n.optInt("supp_buyer") != 1) continue;
            boolean g = "guest".equals(n.optString("source"));
            guest |= g;
            m.put(json("side", g ? "customer" : "you", "text", n.optString("note"), "date", n.optString("date"), "note_id", n.optLong("id")));
        }
        return json("message_type", true, "messages", m, "ever_shared", guest || t("wb_files").get(i.optLong("file_id")).optInt("ever_shared") == 1);
    }

    private JSONObject guestAdjustments(JSONObject q, JSONObject u) {
        JSONObject f = page(u, q.optLong("file_id"));
        if (f == null) return fail("No such page");
        JSONObject adj = new JSONObject();
        for (JSONObject i : items(f.optLong("id"))) { JSONObject a = adjustment(i, false); if (a != null) put(adj, String.valueOf(i.optLong("id")), adjustmentJson(a)); }
        return json("message_type", true, "adjustments", adj);
    }

    private JSONObject acknowledge(JSONObject q, JSONObject u) {
        JSONObject i = item(u, q.optLong("detail_id"));
        JSONObject a = i == null ? null : adjustment(i, false);
        if (a == null) return fail("No such suggestion");
        String field = q.optString("field");
        if (q.has("status")) {
            if (!q.optString("status").matches("accepted|rejected")) return fail("No such status");
            put(a, "target_price_status", q.optString("status"));
            put(a, "target_price_is_new", false);
            return ok();
        }
        if (!field.matches("target_price|target_qty|note|guest_added")) return fail("No such field");
        put(a, field + "_is_new", false);
        if (field.equals("target_price") && q.optInt("accepted") == 1) put(a, "target_price_status", "accepted");
        return ok();
    }

    // ---- orders saved from a page ----

    private JSONObject missingSuppliers(JSONObject q, JSONObject u) {
        JSONObject f = page(u, q.optLong("file_id"));
        if (f == null) return fail("No such page");
        return json("message_type", true, "data", items(f.optLong("id")).stream().filter(i -> assigned(i) == null).count());
    }

    private JSONObject orderToday(JSONObject q, JSONObject u) {
        JSONObject c = card(u, q.optLong("contact_id"));
        String today = now().substring(0, 10);
        if (c == null) return fail("No such contact card");
        return t("porders").where(o -> o.optLong("cuser_id") == c.optLong("id") && o.optString("date").startsWith(today)).isEmpty()
                ? ok() : fail("An order with this contact exists today");
    }

    private long addOrder(JSONObject f, long cuserId, int fromto, List<JSONObject> items, boolean buyPrice) {
        long id = t("porders").insert(json("uid", f.optLong("uid"), "cuser_id", cuserId, "fromto", fromto, "file_id", f.optLong("id"),
                "belong", f.optLong("belong"), "date", now()));
        for (JSONObject i : items) {
            JSONObject sup = assigned(i);
            t("porder_items").insert(json("porder_id", id, "product_id", i.optLong("product_id"), "qty", i.optDouble("qty", 0),
                    "price", buyPrice && sup != null ? num(sup.optString("connected_price")) : i.optDouble("price", 0)));
        }
        put(f, "order_saved", 1);
        return id;
    }

    private JSONObject newOrder(JSONObject q, JSONObject u) {
        JSONObject f = page(u, q.optLong("file_id")), c = card(u, q.optLong("contact_id"));
        int kind = q.optInt("radiobuyerseller");
        if (f == null || c == null) return fail("No such page or contact card");
        List<JSONObject> l = items(f.optLong("id"));
        if (l.isEmpty()) return fail("The page has no items");
        addOrder(f, c.optLong("id"), kind == 0 ? 2 : 1, l, false);
        if (kind == 2) {
            Map<Long, List<JSONObject>> bySupplier = new LinkedHashMap<>();
            for (JSONObject i : l) { JSONObject sup = assigned(i); if (sup != null) bySupplier.computeIfAbsent(sup.optLong("cuser_id"), k -> new ArrayList<>()).add(i); }
            for (Map.Entry<Long, List<JSONObject>> e : bySupplier.entrySet()) addOrder(f, e.getKey(), 2, e.getValue(), true);
        }
        return json("message_type", true, "message", "The page was saved as an order");
    }

    private JSONObject orders(JSONObject q, JSONObject u) {
        int fromto = q.optInt("radiobuyerseller") == 0 ? 2 : 1;
        JSONArray a = new JSONArray();
        for (JSONObject o : byId(t("porders").where(o -> o.optLong("uid") == account(u) && o.optInt("fromto") == fromto), true)) {
            JSONObject c = t("custom_users").get(o.optLong("cuser_id"));
            a.put(json("tbl_id", o.optLong("id"), "otherside", c == null ? "" : c.optString("custom_user_code"), "date", o.optString("date"),
                    "fromto", fromto, "cuserid", o.optLong("cuser_id")));
        }
        return json("message_type", true, "info", a);
    }

    private JSONObject appendOrder(JSONObject q, JSONObject u) {
        JSONObject f = page(u, q.optLong("file_id")), o = t("porders").get(q.optLong("selected_order_tbl_id"));
        if (f == null || o == null || o.optLong("uid") != account(u)) return fail("No such page or order");
        List<JSONObject> l = items(f.optLong("id"));
        if (l.isEmpty()) return fail("The page has no items");
        for (JSONObject i : l) {
            JSONObject sup = assigned(i);
            t("porder_items").insert(json("porder_id", o.optLong("id"), "product_id", i.optLong("product_id"), "qty", i.optDouble("qty", 0),
                    "price", o.optInt("fromto") == 2 && sup != null ? num(sup.optString("connected_price")) : i.optDouble("price", 0)));
        }
        put(f, "order_saved", 1);
        return ok();
    }

    // ---- guest links ----

    private JSONObject link(JSONObject u, String uuid) {
        List<JSONObject> l = t("wb_links").where(k -> k.optString("uuid").equals(uuid) && group(u, k.optLong("belong")) != null);
        return l.isEmpty() ? null : l.get(0);
    }

    private JSONObject setLink(JSONObject u, String uuid, String key, Object v) {
        JSONObject l = link(u, uuid);
        if (l == null) return fail("No such link");
        put(l, key, v);
        return ok();
    }

    private JSONObject shareLinks(JSONObject q, JSONObject u) {
        JSONObject g = group(u, q.optLong("belong_id"));
        if (g == null) return fail("No such file");
        JSONArray links = new JSONArray(), taken = new JSONArray();
        for (JSONObject l : byId(t("wb_links").where(k -> k.optLong("belong") == g.optLong("id")), true)) {
            links.put(json("id", l.optLong("id"), "uuid", l.optString("uuid"), "customer_name", l.optString("customer_name"),
                    "shared_file_ids", l.optJSONArray("file_ids"), "view_count", l.optInt("view_count"), "status", l.optInt("status", 1),
                    "has_password", !l.optString("password").isEmpty(), "download_allowed", l.optInt("download_allowed") == 1,
                    "last_viewed_at", l.optString("last_viewed_at"), "created_at", l.optString("created_at")));
            for (long id : ids(l.optJSONArray("file_ids"))) taken.put(id);
        }
        return json("message_type", true, "links", links, "already_shared_tab_ids", taken);
    }

    /** A page of the group that may go into a guest link: not in one yet and not a buyer's inquiry. */
    private boolean shareable(JSONObject f, long belong) {
        return f != null && f.optLong("belong") == belong && linkOf(f) == null && f.optInt("buyer_inquiry") != 1;
    }

    private JSONObject newShareLink(JSONObject q, JSONObject u) {
        JSONObject g = group(u, q.optLong("belong_id"));
        List<Long> want = ids(q.optJSONArray("shared_file_ids"));
        if (g == null || want.isEmpty()) return fail("No such file or no page chosen");
        for (long id : want) if (!shareable(page(u, id), g.optLong("id"))) return fail("A page can't be shared");
        String uuid = UUID.randomUUID().toString();
        JSONArray fileIds = new JSONArray();
        for (long id : want) { fileIds.put(id); put(page(u, id), "ever_shared", 1); }
        t("wb_links").insert(json("uid", g.optLong("uid"), "belong", g.optLong("id"), "uuid", uuid, "customer_name", q.optString("customer_name").trim(),
                "file_ids", fileIds, "status", 1, "password", q.optString("password").trim(), "download_allowed", 0, "view_count", 0,
                "last_viewed_at", "", "created_at", now()));
        return json("message_type", true, "uuid", uuid, "public_url", s.baseUrl() + "s/" + uuid);
    }

    private JSONObject manageSharedTabs(JSONObject q, JSONObject u) {
        JSONObject l = link(u, q.optString("uuid")), f = page(u, q.optLong("file_id"));
        if (l == null || f == null) return fail("No such link or page");
        if ("add".equals(q.optString("tab_action"))) {
            if (!shareable(f, l.optLong("belong"))) return fail("This page can't be shared");
            l.optJSONArray("file_ids").put(f.optLong("id"));
            put(f, "ever_shared", 1);
            return ok();
        }
        if (!"remove".equals(q.optString("tab_action")) || !has(l.optJSONArray("file_ids"), f.optLong("id"))) return fail("The page is not in this link");
        return json("message_type", true, "row_deleted", unshare(l, f.optLong("id")));
    }

    private JSONObject toggleDownload(JSONObject q, JSONObject u) {
        JSONObject l = link(u, q.optString("uuid"));
        if (l == null) return fail("No such link");
        put(l, "download_allowed", l.optInt("download_allowed") == 1 ? 0 : 1);
        return json("message_type", true, "download_allowed", l.optInt("download_allowed"));
    }

    // ---- a linked buyer's view of a supplier's workbench ----

    /** The pages of belong_id whose contact card the supplier bound to this buyer; null for no such workbench. */
    private List<JSONObject> linkedPages(JSONObject q, JSONObject u) {
        JSONObject g = t("wb_groups").get(q.optLong("belong_id"));
        if (g == null) return null;
        Set<Long> cards = new HashSet<>();
        for (JSONObject c : t("custom_users").where(c -> c.optLong("uid") == g.optLong("uid")
                && (c.optLong("linked_ezinq_uid") == u.optLong("id") || c.optLong("linked_ezinq_uid") == account(u)))) cards.add(c.optLong("id"));
        List<JSONObject> ps = pages(g.optLong("id"));
        ps.removeIf(f -> !cards.contains(f.optLong("user_card_id")));
        return ps;
    }

    private static JSONObject refuse(List<JSONObject> ps) {
        return json("message_type", false, "message_key", ps == null ? "invalid_request" : "not_an_accepted_contact");
    }

    private static JSONObject pick(List<JSONObject> ps, long fileId) {
        for (JSONObject f : ps == null ? List.<JSONObject>of() : ps) if (f.optLong("id") == fileId) return f;
        return null;
    }

    private JSONObject linkedItem(List<JSONObject> ps, long fileId, long itemId) {
        JSONObject f = pick(ps, fileId), i = t("wb_items").get(itemId);
        return f != null && i != null && i.optLong("file_id") == fileId && product(i) != null ? i : null;
    }

    private JSONArray fields(JSONObject p) {
        JSONArray a = new JSONArray();
        for (String c : ProductSettingsActions.COLUMNS)
            a.put(json("column", c, "title", title(p.optLong("uid"), c), "value", value(p, c), "is_price", c.equals("price") ? 1 : 0));
        return a;
    }

    /** A line as LinkedShareViewLine.fromProduct reads it. */
    private JSONObject lineJson(JSONObject i) {
        JSONObject p = product(i), a = adjustment(i, false), latest = null;
        for (JSONObject n : notes(i)) if (n.optInt("supp_buyer") == 1) latest = n;
        JSONObject r = json("detail_id", i.optLong("id"), "product_id", p.optLong("id"), "name", p.optString("name"), "model", p.optString("model"),
                "main_thumb", p.optString("thumb_link"), "price", i.optDouble("price", 0), "qty", i.optDouble("qty", 0), "product_fields", fields(p));
        if (a != null) put(r, "adjustment", adjustmentJson(a));
        if (latest != null) put(r, "latest_note", json("note", latest.optString("note"), "source", latest.optString("source")));
        return r;
    }

    private JSONObject linkedData(JSONObject q, JSONObject u) {
        List<JSONObject> ps = linkedPages(q, u);
        if (ps == null || ps.isEmpty()) return refuse(ps);
        JSONObject g = t("wb_groups").get(q.optLong("belong_id")), owner = s.users().get(g.optLong("uid"));
        JSONArray tabs = new JSONArray();
        for (JSONObject f : ps) {
            JSONArray lines = new JSONArray();
            for (JSONObject i : byId(items(f.optLong("id")), false)) lines.put(lineJson(i));
            tabs.put(json("file_id", f.optLong("id"), "file_name", f.optString("name"), "products", lines));
        }
        return json("message_type", true, "company", owner == null ? g.optString("name") : owner.optString("company"), "rate_info", rateInfo(g), "tabs", tabs);
    }

    private JSONObject linkedAdjust(JSONObject q, JSONObject u) {
        JSONObject i = linkedItem(linkedPages(q, u), q.optLong("file_id"), q.optLong("detail_id"));
        if (i == null) return json("message_type", false, "message_key", "invalid_request");
        if (t("wb_files").get(i.optLong("file_id")).optInt("file_locked") == 1) return json("message_type", false, "message_key", "file_locked");
        JSONObject a = adjustment(i, true);
        boolean done = false;
        if (q.optString("status").matches("rejected|pending")) { put(a, "status", q.optString("status")); put(a, "status_is_new", true); done = true; }
        if (numeric(q.optString("target_price"))) {
            log(i, "price", "guest", "changelog_price_suggested", a.has("target_price") ? a.optDouble("target_price") : i.optDouble("price", 0), num(q.optString("target_price")), null);
            put(a, "target_price", num(q.optString("target_price"))); put(a, "target_price_is_new", true); put(a, "target_price_status", "");
            done = true;
        }
        if (numeric(q.optString("target_qty"))) {
            log(i, "qty", "guest", "changelog_qty_suggested", a.has("target_qty") ? a.optDouble("target_qty") : i.optDouble("qty", 0), num(q.optString("target_qty")), null);
            put(a, "target_qty", num(q.optString("target_qty"))); put(a, "target_qty_is_new", true);
            done = true;
        }
        if (!q.optString("note").trim().isEmpty()) {
            String note = q.optString("note").trim();
            addNote(i, note, 1, "guest");
            log(i, "note", "guest", "changelog_note", null, note, null);
            put(a, "note", note); put(a, "note_is_new", true); put(a, "note_updated_at", now());
            done = true;
        }
        if (!done) return json("message_type", false, "message_key", "no_valid_changes");
        return json("message_type", true, "saved", json("target_price", a.opt("target_price"), "target_qty", a.opt("target_qty"), "note", a.opt("note"),
                "status", a.opt("status")));
    }

    private JSONObject linkedRemoveAdded(JSONObject q, JSONObject u) {
        JSONObject i = linkedItem(linkedPages(q, u), q.optLong("file_id"), q.optLong("detail_id"));
        JSONObject a = i == null ? null : adjustment(i, false);
        if (a == null || a.optInt("guest_added") != 1) return json("message_type", false, "message_key", "invalid_request");
        deleteItem(i);
        return ok();
    }

    private JSONObject linkedInform(JSONObject q, JSONObject u) {
        List<JSONObject> ps = linkedPages(q, u);
        if (ps == null || ps.isEmpty()) return refuse(ps);
        int n = 0;
        for (long id : ids(q.optJSONArray("changed_file_ids"))) { JSONObject f = pick(ps, id); if (f != null) { put(f, "share_informed", 1); n++; } }
        if (n == 0) return json("message_type", false, "message_key", "no_valid_changes");
        JSONObject g = t("wb_groups").get(q.optLong("belong_id"));
        String who = u.optString("company").isEmpty() ? (u.optString("name") + " " + u.optString("surname")).trim() : u.optString("company");
        s.notifyUser(g.optLong("admin_id"), "shared_workbench_inform", json("document_id", g.optLong("id"), "cf_name", g.optString("name"), "customer_name", who));
        return ok();
    }

    private JSONObject linkedCbm(JSONObject q, JSONObject u) {
        List<JSONObject> ps = linkedPages(q, u);
        if (ps == null || ps.isEmpty()) return refuse(ps);
        JSONArray products = new JSONArray(), types = new JSONArray();
        for (JSONObject f : ps) for (JSONObject i : items(f.optLong("id"))) {
            JSONObject a = adjustment(i, false);
            if (a != null && "rejected".equals(a.optString("status"))) continue;
            double qty = a != null && a.has("target_qty") ? a.optDouble("target_qty") : i.optDouble("qty", 0);
            double[] un = unit(product(i));
            products.put(json("total_cbm", Math.max(0, un[0]) * qty, "total_net", un[1] * qty, "has_cbm_data", un[0] >= 0));
        }
        if (products.length() == 0) return json("message_type", false, "message_key", "cbm_nothing_to_calculate");
        for (Object[] c : CONTAINERS) types.put(json("id", c[0], "description", c[1], "capacity", c[2]));
        return json("message_type", true, "products", products, "container_types", types);
    }

    /** A packing document of the workbench ("batch:<group id>") that the buyer may see: one not made for a page, or for a linked page. */
    private boolean forBuyer(JSONObject doc, List<JSONObject> ps, long belong) {
        if (!("batch:" + belong).equals(doc.optString("doc"))) return false;
        JSONObject f = t("wb_files").get(doc.optLong("document_id"));
        return f == null || f.optLong("belong") != belong || pick(ps, f.optLong("id")) != null;
    }

    /** A packed box (FilesContactsAccountsActions' pack_boxes / pack_items) with count cartons, as both linked views read it. */
    private JSONObject boxJson(JSONObject b, double count) {
        String su = b.optString("unit");
        double div = su.equals("mm") ? 1e9 : su.equals("m") ? 1 : 1e6;
        double cbm = b.optDouble("length", 0) * b.optDouble("width", 0) * b.optDouble("height", 0) / div * count;
        JSONArray products = new JSONArray();
        for (JSONObject r : t("pack_items").where(r -> r.optLong("box_id") == b.optLong("id"))) {
            JSONObject p = t("products").get(r.optLong("product_id"));
            if (p != null) products.put(json("detail_id", r.optLong("id"), "product_id", p.optLong("id"), "name", p.optString("name"),
                    "model", p.optString("model"), "thumb_img", p.optString("thumb_link"), "qty", r.optDouble("qty", 0)));
        }
        JSONObject pl = t("packing_lists").get(b.optLong("pack_id")), f = pl == null ? null : t("wb_files").get(pl.optLong("document_id"));
        return json("box_id", b.optLong("id"), "ctn_no", b.optString("ctn_no"), "file_name", f == null ? "" : f.optString("name"),
                "ctn_qty", count, "loaded_qty", count, "total_cbm", cbm, "loaded_cbm", cbm, "total_gross", b.optDouble("gross", 0) * count,
                "loaded_gross", b.optDouble("gross", 0) * count, "total_net", b.optDouble("net", 0) * count, "products", products);
    }

    private JSONObject linkedPacking(JSONObject q, JSONObject u) {
        List<JSONObject> ps = linkedPages(q, u);
        if (ps == null || ps.isEmpty()) return refuse(ps);
        JSONArray lists = new JSONArray();
        for (JSONObject pl : byId(t("packing_lists").where(r -> forBuyer(r, ps, q.optLong("belong_id"))), false)) {
            JSONArray boxes = new JSONArray();
            for (JSONObject b : byId(t("pack_boxes").where(r -> r.optLong("pack_id") == pl.optLong("id")), false)) boxes.put(boxJson(b, b.optDouble("ctn_qty", 0)));
            JSONObject f = t("wb_files").get(pl.optLong("document_id"));
            lists.put(json("pack_list_id", pl.optLong("id"), "file_name", f == null ? "" : f.optString("name"), "boxes", boxes));
        }
        return json("message_type", true, "packing_lists", lists);
    }

    private JSONObject linkedContainers(JSONObject q, JSONObject u) {
        List<JSONObject> ps = linkedPages(q, u);
        if (ps == null || ps.isEmpty()) return refuse(ps);
        JSONArray out = new JSONArray();
        for (JSONObject c : byId(t("containers").where(r -> forBuyer(r, ps, q.optLong("belong_id"))), false)) {
            JSONArray boxes = new JSONArray();
            double cbm = 0, ctn = 0, gross = 0;
            for (JSONObject l : t("container_loads").where(r -> r.optLong("container_id") == c.optLong("id"))) {
                JSONObject b = t("pack_boxes").get(l.optLong("box_id"));
                if (b == null) continue;
                JSONObject bj = boxJson(b, l.optDouble("qty", 0));
                boxes.put(bj);
                cbm += bj.optDouble("loaded_cbm"); ctn += l.optDouble("qty", 0); gross += bj.optDouble("loaded_gross");
            }
            JSONObject bill = t("bills").get(c.optLong("bl_id"));
            out.put(json("container_id", c.optLong("id"), "container_type", c.optString("container_type"), "container_no", c.optString("container_no"),
                    "bl_no", bill == null ? "" : bill.optString("bl_no"), "ship_name", bill == null ? "" : bill.optString("ship_name"),
                    "loading_date", c.optString("load_date"), "total_cbm", cbm, "total_ctn", ctn, "total_gross", gross, "boxes", boxes));
        }
        return json("message_type", true, "containers", out);
    }

    private JSONObject linkedCatalog(JSONObject q, JSONObject u) {
        List<JSONObject> ps = linkedPages(q, u);
        if (ps == null || ps.isEmpty()) return refuse(ps);
        long owner = t("wb_groups").get(q.optLong("belong_id")).optLong("uid");
        List<JSONObject> all = byId(t("products").where(p -> p.optLong("uid") == owner && p.optInt("status", 1) == 1), true);
        JSONArray a = new JSONArray();
        for (JSONObject p : Table.page(StubServer.search(all, q.optString("keyword"), "name", "model", "remarks", "description"), q))
            a.put(json("product_id", p.optLong("id"), "name", p.optString("name"), "model", p.optString("model"), "thumb_img", p.optString("thumb_link"),
                    "product_fields", fields(p)));
        return a.length() == 0 ? json("message_type", false, "reason", "no_products") : json("message_type", true, "products", a);
    }

    private JSONObject linkedAddProducts(JSONObject q, JSONObject u) {
        JSONObject f = pick(linkedPages(q, u), q.optLong("file_id"));
        if (f == null) return json("message_type", false, "message_key", "invalid_request");
        if (f.optInt("file_locked") == 1) return json("message_type", false, "message_key", "file_locked");
        JSONArray added = new JSONArray();
        for (long pid : ids(q.optJSONArray("product_ids"))) {
            JSONObject p = t("products").get(pid);
            if (p == null || p.optLong("uid") != f.optLong("uid") || inPage(f, pid)) continue;
            JSONObject i = newItem(f, p, 0, p.optDouble("price", 0));
            JSONObject a = adjustment(i, true);
            put(a, "guest_added", 1);
            put(a, "guest_added_is_new", true);
            added.put(lineJson(i));
        }
        return added.length() == 0 ? json("message_type", false, "message_key", "items_already_exist_in_target_file")
                : json("message_type", true, "added_products", added);
    }
}
