// A stand-in for the app's server, for tests and the start: the mobile_requests.php actions of the
// group "products-settings" (products, categories, words, columns, translations, profile,
// settings, images, downloads, services), working on the stand-in's in-memory tables.
//
// Tables (every record has "uid" = StubServer.account(user), the account that owns it):
//   products      name, model, price, remarks, description, customizable_one..five, length, width, height,
//                 size_unit, per_pack, net, gross, category, unit, origin (keys), status, show_hide, date, slug,
//                 img_link, img_name, thumb_link (main image, "" if none)
//   gallery       product_id, gallery_link, gallery_name, gal_thumb_link
//   categories    belong (0 = top level), name, cat_img_link, cat_img_name
//   cat_connect   product_id, cat_id
//   word_groups   group_name;  words  group_id, word;  translations  word_id, lang_code, text
//   word_connect  product_id, word_id, column_id (a column's table_key_id)
//   custom_users  user_type (1 customer, 2 supplier), custom_user_code, company_name, name, tel, location, other
//   cuser_connect product_id, cuser_id, cuser_type, price, note, date
//   item_suppliers item_id (a workbench item), product_id, conn_id (a cuser_connect id), date
//   columns       column, title, assigned (0 default, 1 categories, 2 words, 3 custom users), table_key_id, hidden, hidable
//   expense_titles expense_title;  share_links  kind, product_ids, slug, date
//   privileges    service_type_id, service_name_id, first_order_date, next_order_no;  orders (core)
// productJson(server, product) gives a product as get_my_products and individual_product answer it.
package com.lantevio.ezinq.stub;

import static com.lantevio.ezinq.stub.StubServer.fail;
import static com.lantevio.ezinq.stub.StubServer.json;
import static com.lantevio.ezinq.stub.StubServer.ok;
import static com.lantevio.ezinq.stub.StubServer.put;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Registers handlers on a StubServer, each taking the request object q and the calling user u,
 * reading and writing the server's in-memory tables, and answering with objects built by json, ok,
 * fail or StubServer.duplicate. Records are scoped to the caller's account through mine and own,
 * so an id owned by another account reads as missing. The column records are seeded for an account
 * on its first call to columns(), which is why the column handlers call columns(u) before looking
 * a column up. productJson joins a product with its categories, custom-user prices, per-column
 * words and images, and the delete handlers clear the connection tables for the removed ids
 * themselves.
 */
public final class ProductSettingsActions {
    static final String[] COLUMNS = {"name", "model", "price", "remarks", "description", "customizable_one", "customizable_two",
            "customizable_three", "customizable_four", "customizable_five", "length", "width", "height", "size_unit", "per_pack",
            "net", "gross", "category", "unit", "origin"};
    static final String[] TITLES = {"Name", "Model", "Price", "Remarks", "Description", "Custom 1", "Custom 2", "Custom 3",
            "Custom 4", "Custom 5", "Length", "Width", "Height", "Size unit", "Per pack", "Net weight", "Gross weight",
            "Category", "Unit", "Origin"};
    static final Set<String> NUMERIC = Set.of("price", "length", "width", "height", "per_pack", "net", "gross");
    static final Set<String> KEYED = Set.of("category", "unit", "origin");

    private final StubServer s;

    private ProductSettingsActions(StubServer s) { this.s = s; }

    public static void register(StubServer s) {
        ProductSettingsActions a = new ProductSettingsActions(s);
        // products
        s.action("get_my_products", a::getMyProducts);
        s.action("save_catalog_view", (q, u) -> { put(u, "catalog_view", q.optInt("catalog_view") == 2 ? 2 : 1); return ok(); });
        s.action("formation_load", (q, u) -> json("message_type", true, "general_info", a.generalInfo(u)));
        s.action("upload_new_item", a::uploadNewItem);
        s.action("duplicate_item", a::duplicateItem);
        s.action("delselected", a::delSelected);
        s.action("actselected", (q, u) -> a.toggle(q, u, "status"));
        s.action("show_hide_price_multiple", (q, u) -> a.toggle(q, u, "show_hide"));
        s.action("update_active_status", (q, u) -> a.setField(q.optLong("id"), u, "status", q.optInt("status") == 1 ? 1 : 0));
        s.action("show_hide_price", (q, u) -> a.setField(q.optLong("selected_id"), u, "show_hide", q.optInt("price_status") == 1 ? 1 : 0));
        s.action("update_individual_product_selectbox", a::updateColumn);
        s.action("main_image_update", a::mainImageUpdate);
        s.action("gallery_image_update", a::galleryImageUpdate);
        s.action("delete_main_img", a::deleteMainImg);
        s.action("delete_gallery_image", a::deleteGalleryImage);
        s.action("export_selected_items_mobile", a::exportItems);
        s.action("quick_share_from_catalog", a::quickShare);
        s.action("custom_users_product_connected", a::customUsersConnected);
        s.action("assign_specific_supp", a::assignSupplier);
        s.action("unassign_specific_supp", a::unassignSupplier);
        s.action("add_new_custom_user", a::addCustomUser);
        // categories
        s.action("get_cats", a::getCats);
        s.action("new_category", a::newCategory);
        s.action("update_cat_name", a::updateCatName);
        s.action("del_cat", a::delCat);
        s.action("update_category_img", a::updateCategoryImg);
        s.action("add_item_to_cat", a::addItemToCat);
        // words and translations
        s.action("word_groups", a::wordGroups);
        s.action("getwordgroupandwords", a::words);
        s.action("add_new_word_group_title", a::addWordGroup);
        s.action("delete_word_group_complete", a::deleteWordGroup);
        s.action("save_new_word", a::saveNewWord);
        s.action("update_new_word", a::updateWord);
        s.action("remove_word", (q, u) -> a.removeWord(u, q.optLong("word_id")) ? ok() : fail("No such word"));
        s.action("connect_word_with_multiple_item", a::connectWordMultiple);
        s.action("gettranslationinfo", a::translationInfo);
        s.action("new_translation_entry", a::newTranslation);
        s.action("get_translated_word", a::translatedWord);
        s.action("save_update_translate", a::updateTranslation);
        s.action("remove_translation", a::removeTranslation);
        s.action("search_translation", a::searchTranslation);
        // columns
        s.action("load_field_names", a::loadFieldNames);
        s.action("assign_column", a::assignColumn);
        s.action("show_hide_column", a::showHideColumn);
        s.action("field_name", a::renameColumn);
        s.action("display_assigned", (q, u) -> { put(u, "custom_entry_disabled", q.optInt("assignval") == 1 ? 1 : 0); return ok(); });
        // expense titles
        s.action("load_expense_fields", a::loadExpenseTitles);
        s.action("add_expense_title", a::addExpenseTitle);
        s.action("rename_expense_title", a::renameExpenseTitle);
        s.action("delete_expense_title", (q, u) -> a.own("expense_titles", q.optLong("title_id"), u) != null
                && s.table("expense_titles").delete(q.optLong("title_id")) ? ok() : fail("No such title"));
        // profile, sub-users, account
        s.action("load_profile", a::loadProfile);
        s.action("profile_update", a::profileUpdate);
        s.action("upload_avatar_image", a::uploadAvatar);
        s.action("get_profile_folder_id", (q, u) -> json("message_type", true, "data", s.imageFolder(u, 0, "Profile").getLong("id")));
        s.action("get_sub_users", a::getSubUsers);
        s.action("sub_user_privileges", a::subUserPrivileges);
        s.action("remove_sub_user", a::removeSubUser);
        s.action("request_account_deletion", a::requestDeletion);
        s.action("check_deletion_status", (q, u) -> StubServer.deletionState(u));
        // image folders and files, downloads
        s.action("fetch_all_folders", a::fetchAllFolders);
        s.action("create_new_folder", a::createFolder);
        s.action("change_folder_name", a::renameFolder);
        s.action("img_folder_delete", a::deleteFolder);
        s.action("fetch_files", a::fetchFiles);
        s.action("remove_group", a::removeImages);
        s.action("get_my_downloads", a::getDownloads);
        s.action("remove_download", a::removeDownload);
        // services and orders (answered unpaid: only a test's StubServer.markPaid pays an order)
        s.action("fetch_services", a::fetchServices);
        s.action("place_new_order", a::placeNewOrder);
        s.action("inform_payment", a::informPayment);
        s.action("fetch_paid_service", a::fetchPaidService);
        s.action("get_balance_to_be_paid", a::balanceToBePaid);
        s.action("remove_paid_service", a::removePaidService);
    }

    // ---- shared helpers ----

    private List<JSONObject> mine(String table, JSONObject u) {
        long acct = StubServer.account(u);
        return s.table(table).where(r -> r.optLong("uid") == acct);
    }

    private JSONObject own(String table, long id, JSONObject u) {
        JSONObject r = s.table(table).get(id);
        return r != null && r.optLong("uid") == StubServer.account(u) ? r : null;
    }

    private void deleteWhere(String table, java.util.function.Predicate<JSONObject> p) {
        for (JSONObject r : s.table(table).where(p)) s.table(table).delete(r.optLong("id"));
    }

    /** Ids sent as "3,8,21", as a JSONArray or as one number. */
    static List<Long> ids(Object v) {
        List<Long> out = new ArrayList<>();
        if (v instanceof JSONArray) for (int i = 0; i < ((JSONArray) v).length(); i++) out.add(((JSONArray) v).optLong(i));
        else if (v != null) for (String p : String.valueOf(v).split(",")) if (p.trim().matches("\\d+")) out.add(Long.parseLong(p.trim()));
        return out;
    }

    static double num(Object v) {
        try { return Double.parseDouble(String.valueOf(v).trim()); } catch (NumberFormatException e) { return 0; }
    }

    static String slug() { return UUID.randomUUID().toString().replace("-", "").substring(0, 10); }

    // ---- columns ----

    List<JSONObject> columns(JSONObject u) {
        List<JSONObject> cols = mine("columns", u);
        if (cols.isEmpty()) {
            for (int i = 0; i < COLUMNS.length; i++)
                s.table("columns").insert(json("uid", StubServer.account(u), "column", COLUMNS[i], "title", TITLES[i], "assigned", 0,
                        "table_key_id", i + 1, "hidden", 0, "hidable", i >= 5 && i <= 9 ? 1 : 0));
            cols = mine("columns", u);
        }
        cols.sort(Comparator.comparingInt(c -> c.optInt("table_key_id")));
        return cols;
    }

    private JSONArray generalInfo(JSONObject u) {
        JSONArray a = new JSONArray();
        for (JSONObject c : columns(u))
            a.put(json("column", c.optString("column"), "title", c.optString("title"), "assigned", c.optInt("assigned"),
                    "table_key_id", c.optInt("table_key_id"), "translation", c.optString("title")));
        return a;
    }

    private JSONObject loadFieldNames(JSONObject q, JSONObject u) {
        JSONArray a = new JSONArray();
        for (JSONObject c : columns(u))
            a.put(json("detail_id", c.optLong("id"), "get_assigned", c.optInt("assigned"), "table_key_id", c.optInt("table_key_id"),
                    "title", c.optString("title"), "hidden", String.valueOf(c.optInt("hidden")), "hidable", String.valueOf(c.optInt("hidable"))));
        return json("message_type", true, "data", a);
    }

    private JSONObject assignColumn(JSONObject q, JSONObject u) {
        columns(u);
        JSONObject c = own("columns", q.optLong("title_id"), u);
        int v = q.optInt("assignval", -1);
        if (c == null || v < 0 || v > 3) return fail("No such column");
        if ((v == 1 || v == 3) && mine("columns", u).stream().anyMatch(o -> o != c && (o.optInt("assigned") == 1 || o.optInt("assigned") == 3)))
            return fail("Only one column can hold categories or custom users");
        put(c, "assigned", v);
        return ok();
    }

    private JSONObject showHideColumn(JSONObject q, JSONObject u) {
        columns(u);
        JSONObject c = own("columns", q.optLong("title_id"), u);
        if (c == null || c.optInt("hidable") != 1) return fail("This column can't be hidden");
        put(c, "hidden", q.optInt("showhide") == 1 ? 1 : 0);
        return ok();
    }

    private JSONObject renameColumn(JSONObject q, JSONObject u) {
        columns(u);
        JSONObject c = own("columns", q.optLong("title_id"), u);
        String t = q.optString("entered_title").trim();
        if (c == null || c.optInt("hidable") != 1) return fail("This column can't be renamed");
        if (t.isEmpty() || t.length() > 15 || !t.matches("^[\\u0391-\\uFFE5a-zA-Z0-9\\sçÇöÖşŞıİğĞüÜ]*$")) return fail("The title is not allowed");
        put(c, "title", t);
        return ok();
    }

    // ---- products ----

    /** A product as the app's Product.getProductSummary and getDetailedProduct read it. */
    public static JSONObject productJson(StubServer s, JSONObject p) throws Exception {
        ProductSettingsActions a = new ProductSettingsActions(s);
        JSONObject owner = json("id", p.optLong("uid"));
        List<JSONObject> cols = a.columns(owner);
        long pid = p.getLong("id");
        JSONObject first = cols.get(0), catCol = first, supCol = first;
        boolean catA = false, wordA = false, supA = false;
        for (JSONObject c : cols) {
            if (c.optInt("assigned") == 1) { catCol = c; catA = true; }
            if (c.optInt("assigned") == 2) wordA = true;
            if (c.optInt("assigned") == 3) { supCol = c; supA = true; }
        }
        JSONArray cats = new JSONArray();
        for (JSONObject cc : s.table("cat_connect").where(r -> r.optLong("product_id") == pid)) {
            JSONObject cat = s.table("categories").get(cc.optLong("cat_id"));
            if (cat != null) cats.put(json("cat_item_connect_tbl_id", cc.getLong("id"), "cat_names_tbl_id", cat.getLong("id"),
                    "uid", cat.optLong("uid"), "belong", cat.optLong("belong"), "cat_name", cat.optString("name")));
        }
        JSONArray sups = new JSONArray();
        for (JSONObject cc : s.table("cuser_connect").where(r -> r.optLong("product_id") == pid)) {
            JSONObject cu = s.table("custom_users").get(cc.optLong("cuser_id"));
            if (cu == null) continue;
            sups.put(json("conn_id", cc.getLong("id"), "note", cc.optString("note"), "product_id", pid, "qty", 0,
                    "price", String.valueOf(cc.optDouble("price", 0)), "date", cc.optString("date"), "odr_detail_tbl_id", 0, "order_id", 0,
                    "supplier_tbl_id", cu.getLong("id"), "uid", cu.optLong("uid"), "cuser", cu.optString("custom_user_code"),
                    "type", cu.optInt("user_type"), "supp_company", cu.optString("company_name"), "supp_name", cu.optString("name"),
                    "supp_tel", cu.optString("tel"), "supp_location", cu.optString("location"), "supp_other", cu.optString("other")));
        }
        JSONObject data = new JSONObject();
        for (JSONObject c : cols) {
            String col = c.optString("column");
            int key = c.optInt("table_key_id");
            JSONArray words = new JSONArray();
            for (JSONObject wc : s.table("word_connect").where(r -> r.optLong("product_id") == pid && r.optInt("column_id") == key)) {
                JSONObject w = s.table("words").get(wc.optLong("word_id"));
                if (w == null) continue;
                long wid = w.getLong("id");
                words.put(json("word_connect_item_tbl_id", wc.getLong("id"), "word_tbl_id", wid, "word", w.optString("word"),
                        "word_itself", w.optString("word"), "has_trans", !s.table("translations").where(t -> t.optLong("word_id") == wid).isEmpty(),
                        "product_id", pid, "column_id", key));
            }
            boolean hasCats = c == catCol && cats.length() > 0, hasSups = c == supCol && sups.length() > 0;
            JSONObject o = json("column", col, "title", c.optString("title"), "translation", c.optString("title"), "assigned", c.optInt("assigned"),
                    "table_key_id", key, "word_exist", words.length() > 0, "cat_exist", hasCats, "supplier_exist", hasSups);
            if (words.length() > 0) o.put("words", words);
            if (hasCats) o.put("cats", cats);
            if (hasSups) o.put("suppliers", sups);
            if (KEYED.contains(col)) o.put(col, json("key", p.optString(col), "value", p.optString(col)));
            else if (col.equals("per_pack")) o.put(col, p.optInt(col));
            else if (NUMERIC.contains(col)) o.put(col, p.optDouble(col, 0));
            else o.put(col, p.optString(col));
            data.put(col, o);
        }
        JSONObject r = json("id", pid, "uid", p.optLong("uid"), "date", p.optString("date"), "show_hide", p.optInt("show_hide"),
                "status", p.optInt("status"), "slug", p.optString("slug"), "cat_assigned", catA, "word_assigned", wordA,
                "customsupplier_assigned", supA, "column_data", data);
        if (!p.optString("img_link").isEmpty()) r.put("main_img_data", json("img_link", p.optString("img_link"), "thumb_link", p.optString("thumb_link")));
        JSONArray gal = new JSONArray();
        for (JSONObject g : s.table("gallery").where(x -> x.optLong("product_id") == pid))
            gal.put(json("uid", g.optLong("uid"), "product_id", pid, "tbl_id", g.getLong("id"), "gal_thumb_link", g.optString("gal_thumb_link"),
                    "gallery_link", g.optString("gallery_link"), "gallery_name", g.optString("gallery_name")));
        r.put("gallery_img_data", gal);
        return r;
    }

    private List<JSONObject> products(JSONObject u) {
        List<JSONObject> l = mine("products", u);
        l.sort(Comparator.comparingLong((JSONObject p) -> p.optLong("id")).reversed());
        return l;
    }

    private JSONObject getMyProducts(JSONObject q, JSONObject u) throws Exception {
        int view = u.optInt("catalog_view", 1);
        long pid = q.optLong("product_id", -1);
        String keyword = q.optString("keyword", "").trim();
        List<JSONObject> all = products(u);
        JSONObject r = json("message_type", true, "catalog_view", view);
        if (pid == -1 && view == 2 && keyword.isEmpty() && !q.has("folder_id") && !q.has("catalog_all") && !q.has("category")) {
            int uncategorized = (int) all.stream().filter(p -> !inAnyCategory(p)).count();
            return json("message_type", true, "catalog_view", view, "catalog_board", true, "product_count", all.size(),
                    "uncategorized_count", uncategorized);
        }
        List<JSONObject> rows;
        if (pid != -1) rows = all.stream().filter(p -> p.optLong("id") == pid).toList();
        else {
            long folder = q.has("folder_id") ? q.optLong("folder_id") : q.optLong("category", 0);
            rows = all;
            if (folder == -1) rows = rows.stream().filter(p -> !inAnyCategory(p)).toList();
            else if (folder > 0) rows = rows.stream().filter(p -> !s.table("cat_connect").where(c -> c.optLong("product_id") == p.optLong("id")
                    && c.optLong("cat_id") == folder).isEmpty()).toList();
            rows = StubServer.search(rows, keyword, "name", "model", "remarks", "description", "customizable_one", "customizable_two",
                    "customizable_three", "customizable_four", "customizable_five");
            rows = Table.page(rows, q);
        }
        JSONArray data = new JSONArray();
        for (JSONObject p : rows) data.put(productJson(s, p));
        r.put("num_of_rows", data.length());
        r.put("product_data", data);
        return r;
    }

    private boolean inAnyCategory(JSONObject p) {
        return !s.table("cat_connect").where(c -> c.optLong("product_id") == p.optLong("id")).isEmpty();
    }

    private boolean modelTaken(JSONObject u, String model, long exceptId) {
        return !model.isEmpty() && mine("products", u).stream().anyMatch(p -> p.optLong("id") != exceptId && p.optString("model").equals(model));
    }

    private JSONObject uploadNewItem(JSONObject q, JSONObject u) throws Exception {
        String name = q.optString("name").trim(), model = q.optString("model").trim();
        if (name.isEmpty() || model.isEmpty()) return fail("Name and model are required");
        if (modelTaken(u, model, -1)) return StubServer.duplicate("A product with this model exists");
        JSONObject cap = s.checkLimit(u, "products", mine("products", u).size());
        if (cap != null) return cap;
        long acct = StubServer.account(u);
        JSONObject p = json("uid", acct, "date", StubServer.now(), "slug", slug(), "status", q.optInt("item_status", 1),
                "show_hide", q.optInt("show_hide_price", 0), "img_link", "", "img_name", "", "thumb_link", "");
        for (String c : COLUMNS) {
            if (c.equals("per_pack")) p.put(c, (int) num(q.opt(c)));
            else if (NUMERIC.contains(c)) p.put(c, num(q.opt(c)));
            else p.put(c, q.optString(c).trim());
        }
        p.put("name", name);
        p.put("model", model);
        JSONObject main = q.optJSONObject("mainImageInfoJson");
        if (main != null) { p.put("img_link", main.optString("img_link")); p.put("thumb_link", main.optString("img_link")); p.put("img_name", main.optString("img_name")); }
        long pid = s.table("products").insert(p);
        JSONArray gal = q.optJSONArray("galleryImageInfoJsonArr");
        for (int i = 0; gal != null && i < gal.length(); i++) {
            JSONObject g = gal.getJSONObject(i);
            s.table("gallery").insert(json("uid", acct, "product_id", pid, "gallery_link", g.optString("img_link"),
                    "gal_thumb_link", g.optString("img_link"), "gallery_name", g.optString("img_name")));
        }
        for (long cat : ids(q.optJSONArray("catJsonArr")))
            if (own("categories", cat, u) != null) s.table("cat_connect").insert(json("uid", acct, "product_id", pid, "cat_id", cat));
        JSONArray words = q.optJSONArray("wordJsonArr");
        for (int i = 0; words != null && i < words.length(); i++) {
            JSONObject w = words.getJSONObject(i);
            if (own("words", w.optLong("word_tbl_id"), u) != null)
                s.table("word_connect").insert(json("uid", acct, "product_id", pid, "word_id", w.optLong("word_tbl_id"), "column_id", w.optInt("table_key_id")));
        }
        JSONArray cus = q.optJSONArray("cUserJsonArr");
        for (int i = 0; cus != null && i < cus.length(); i++) {
            JSONObject c = cus.getJSONObject(i);
            JSONObject cu = own("custom_users", c.optLong("tbl_id"), u);
            if (cu != null) s.table("cuser_connect").insert(json("uid", acct, "product_id", pid, "cuser_id", cu.getLong("id"),
                    "cuser_type", cu.optInt("user_type"), "price", num(c.opt("price")), "note", c.optString("note"), "date", StubServer.now()));
        }
        return json("message_type", true, "last_inserted_id", pid);
    }

    private JSONObject duplicateItem(JSONObject q, JSONObject u) throws Exception {
        JSONObject src = own("products", q.optLong("product_id"), u);
        String model = q.optString("new_model").trim();
        if (src == null) return json("message_type", 3, "message", "No such product");
        if (model.isEmpty() || modelTaken(u, model, -1)) return json("message_type", 2, "message", "A product with this model exists");
        JSONObject cap = s.checkLimit(u, "products", mine("products", u).size());
        if (cap != null) return json("message_type", 2, "message", cap.optString("message"));
        JSONObject p = new JSONObject(src.toString());
        p.put("model", model);
        p.put("date", StubServer.now());
        p.put("slug", slug());
        long pid = s.table("products").insert(p), old = src.getLong("id");
        for (String t : new String[]{"gallery", "cat_connect", "word_connect", "cuser_connect"})
            for (JSONObject r : s.table(t).where(r -> r.optLong("product_id") == old)) {
                JSONObject c = new JSONObject(r.toString());
                c.put("product_id", pid);
                s.table(t).insert(c);
            }
        return json("message_type", 1, "message", "The product was duplicated", "product_id", pid);
    }

    private JSONObject delSelected(JSONObject q, JSONObject u) {
        int n = 0;
        for (long id : ids(q.opt("selected_id"))) {
            if (own("products", id, u) == null) continue;
            s.table("products").delete(id);
            for (String t : new String[]{"gallery", "cat_connect", "word_connect", "cuser_connect", "item_suppliers"})
                deleteWhere(t, r -> r.optLong("product_id") == id);
            n++;
        }
        return n > 0 ? json("message_type", true, "message", n + " product(s) deleted") : fail("Nothing was deleted");
    }

    private JSONObject toggle(JSONObject q, JSONObject u, String field) {
        int n = 0;
        for (long id : ids(q.opt("selected_id"))) {
            JSONObject p = own("products", id, u);
            if (p != null) { put(p, field, p.optInt(field) == 1 ? 0 : 1); n++; }
        }
        return n > 0 ? json("message_type", true, "num_of_affected", n) : fail("No such product");
    }

    private JSONObject setField(long id, JSONObject u, String field, int value) {
        JSONObject p = own("products", id, u);
        if (p == null) return fail("No such product");
        put(p, field, value);
        return ok();
    }

    private JSONObject updateColumn(JSONObject q, JSONObject u) throws Exception {
        JSONObject p = own("products", q.optLong("product_id"), u);
        String col = q.optString("column"), v = q.optString("value").trim();
        if (p == null || !List.of(COLUMNS).contains(col)) return fail("No such product or column");
        if ((col.equals("name") || col.equals("model")) && v.isEmpty()) return fail("Name and model can't be empty");
        if (NUMERIC.contains(col) && !v.isEmpty() && !v.matches("-?\\d+(\\.\\d+)?")) return fail("Not a number");
        if (col.equals("model") && modelTaken(u, v, p.getLong("id"))) return StubServer.duplicate("A product with this model exists");
        if (col.equals("per_pack")) p.put(col, (int) num(v));
        else if (NUMERIC.contains(col)) p.put(col, num(v));
        else p.put(col, v);
        return ok();
    }

    private JSONObject mainImageUpdate(JSONObject q, JSONObject u) {
        JSONObject p = own("products", q.optLong("product_id"), u);
        if (p == null || q.optString("product_image_link").isEmpty()) return fail("No such product");
        put(p, "img_link", q.optString("product_image_link"));
        put(p, "thumb_link", q.optString("product_image_link"));
        put(p, "img_name", q.optString("product_image_name"));
        return ok();
    }

    private JSONObject galleryImageUpdate(JSONObject q, JSONObject u) {
        JSONObject p = own("products", q.optLong("product_id"), u);
        String link = q.optString("product_image_link");
        if (p == null || link.isEmpty()) return fail("No such product");
        if ("upload_gallery".equals(q.optString("clicked_from"))) {
            long id = s.table("gallery").insert(json("uid", p.optLong("uid"), "product_id", p.optLong("id"), "gallery_link", link,
                    "gal_thumb_link", link, "gallery_name", q.optString("product_image_name")));
            return json("message_type", true, "last_id", id);
        }
        JSONObject g = own("gallery", q.optLong("gallery_id"), u);
        if (g == null || g.optLong("product_id") != p.optLong("id")) return fail("No such gallery image");
        put(g, "gallery_link", link);
        put(g, "gal_thumb_link", link);
        put(g, "gallery_name", q.optString("product_image_name"));
        return json("message_type", true, "last_id", g.optLong("id"));
    }

    private JSONObject deleteMainImg(JSONObject q, JSONObject u) {
        JSONObject p = own("products", q.optLong("product_id"), u);
        if (p == null || p.optString("img_link").isEmpty()) return fail("There is no main image");
        for (String k : new String[]{"img_link", "thumb_link", "img_name"}) put(p, k, "");
        return json("message_type", true, "message", "The image was removed");
    }

    private JSONObject deleteGalleryImage(JSONObject q, JSONObject u) {
        JSONObject g = own("gallery", q.optLong("gallery_id"), u);
        if (g == null || g.optLong("product_id") != q.optLong("product_id")) return fail("No such gallery image");
        s.table("gallery").delete(g.optLong("id"));
        return json("message_type", true, "message", "The image was removed");
    }

    private JSONObject exportItems(JSONObject q, JSONObject u) throws Exception {
        List<String> cols = new ArrayList<>();
        JSONArray sel = q.optJSONArray("selected_columns");
        for (int i = 0; sel != null && i < sel.length(); i++) if (List.of(COLUMNS).contains(sel.optString(i))) cols.add(sel.optString(i));
        List<JSONObject> ps = new ArrayList<>();
        for (long id : ids(q.optJSONArray("selected_product_ids"))) { JSONObject p = own("products", id, u); if (p != null) ps.add(p); }
        if (ps.isEmpty() || cols.isEmpty()) return fail("Select products and columns to export");
        if (ps.size() > 500) return fail("At most 500 products can be exported");
        boolean images = q.optInt("image_selection") == 1;
        List<List<String>> rows = new ArrayList<>();
        List<String> head = new ArrayList<>();
        for (String c : cols) for (JSONObject cc : columns(u)) if (cc.optString("column").equals(c)) head.add(cc.optString("title"));
        if (images) head.add("Image");
        rows.add(head);
        for (JSONObject p : ps) {
            List<String> row = new ArrayList<>();
            for (String c : cols) row.add(p.optString(c));
            if (images) row.add(p.optString("img_link").isEmpty() ? "" : s.baseUrl() + p.optString("img_link"));
            rows.add(row);
        }
        String format = q.optString("export_format");
        String name = "catalog_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")) + ("excel".equals(format) ? ".xls" : ".pdf");
        JSONObject d = s.addDownload(u, "Catalog export", name, StubServer.exportFile(format, rows));
        return json("message_type", true, "file_name", name, "file_path", d.getString("path"));
    }

    private JSONObject quickShare(JSONObject q, JSONObject u) {
        JSONArray ids = new JSONArray();
        for (long id : ids(q.optJSONArray("product_ids"))) if (own("products", id, u) != null) ids.put(id);
        String slug = slug();
        s.table("share_links").insert(json("uid", StubServer.account(u), "kind", "quick_share", "product_ids", ids, "slug", slug, "date", StubServer.now()));
        return json("message_type", true, "public_url", s.baseUrl() + "public/quick_share.php?s=" + slug);
    }

    private JSONObject customUsersConnected(JSONObject q, JSONObject u) {
        long pid = q.optLong("product_id");
        JSONArray a = new JSONArray();
        for (JSONObject c : mine("cuser_connect", u)) {
            if (c.optLong("product_id") != pid) continue;
            JSONObject cu = s.table("custom_users").get(c.optLong("cuser_id"));
            if (cu == null) continue;
            boolean sup = cu.optInt("user_type") == 2;
            String price = String.valueOf(c.optDouble("price", 0));
            a.put(json("isitorder", false, "product_id", pid, "date", c.optString("date"), "qty", 0,
                    "bciid", sup ? 0 : c.optLong("id"), "buyer_company", sup ? "" : cu.optString("custom_user_code"), "selling_price", sup ? "0" : price,
                    "buyer_note", sup ? "" : c.optString("note"), "bciusertype", sup ? 0 : 1, "bciorderdetailtblid", "0", "bciorderid", "0",
                    "sciid", sup ? c.optLong("id") : 0, "supplier_company", sup ? cu.optString("custom_user_code") : "", "buying_price", sup ? price : "0",
                    "supplier_note", sup ? c.optString("note") : "", "sciusertype", sup ? 2 : 0, "sciorderdetailtblid", "0", "sciorderid", "0"));
        }
        return a.length() == 0 ? fail("No custom user is connected to this product") : json("message_type", true, "supp_info", a);
    }

    private JSONObject assignSupplier(JSONObject q, JSONObject u) {
        JSONObject c = own("cuser_connect", q.optLong("supp_conn_tbl_id"), u);
        if (c == null || c.optLong("product_id") != q.optLong("product_id") || c.optInt("cuser_type") != 2) return fail("No such supplier price");
        long item = q.optLong("item_tbl_id");
        deleteWhere("item_suppliers", r -> r.optLong("uid") == c.optLong("uid") && r.optLong("item_id") == item);
        JSONObject r = json("uid", c.optLong("uid"), "item_id", item, "product_id", c.optLong("product_id"), "conn_id", c.optLong("id"), "date", StubServer.now());
        long id = s.table("item_suppliers").insert(r);
        JSONObject cu = s.table("custom_users").get(c.optLong("cuser_id"));
        return json("message_type", true, "new_connection", json("supplier_connect_data", json("supp_connect_item_id", id, "connected_date", r.optString("date"),
                "connected_supp_code", cu == null ? "" : cu.optString("custom_user_code"), "connected_price", String.valueOf(c.optDouble("price", 0)))));
    }

    private JSONObject unassignSupplier(JSONObject q, JSONObject u) {
        long acct = StubServer.account(u), item = q.optLong("item_tbl_id");
        List<JSONObject> hit = s.table("item_suppliers").where(r -> r.optLong("uid") == acct && r.optLong("item_id") == item);
        if (hit.isEmpty()) return fail("No supplier is connected");
        deleteWhere("item_suppliers", hit::contains);
        return ok();
    }

    private JSONObject addCustomUser(JSONObject q, JSONObject u) {
        String code = q.optString("user_code").trim();
        if (code.isEmpty()) return fail("The code is required");
        if (mine("custom_users", u).stream().anyMatch(c -> c.optString("custom_user_code").equalsIgnoreCase(code)))
            return StubServer.duplicate("A custom user with this code exists");
        s.table("custom_users").insert(json("uid", StubServer.account(u), "user_type", q.optInt("user_type") == 2 ? 2 : 1, "custom_user_code", code,
                "company_name", q.optString("company"), "name", q.optString("full_name"), "tel", q.optString("phone"),
                "location", q.optString("address"), "other", q.optString("other_info")));
        return json("message_type", true, "affected_rows", 1);
    }

    // ---- categories ----

    private JSONArray tree(List<JSONObject> cats, long parent, int[] sort) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject c : cats) {
            if (c.optLong("belong") != parent) continue;
            String img = c.optString("cat_img_link");
            JSONObject n = json("tbl_id", c.getLong("id"), "belong", parent, "name", c.optString("name"), "cat_img_link", img,
                    "cat_img_name", c.optString("cat_img_name"), "sort", ++sort[0], "found", !img.isEmpty() && s.file(img) != null);
            JSONArray kids = tree(cats, c.getLong("id"), sort);
            if (kids.length() > 0) n.put("children", kids);
            a.put(n);
        }
        return a;
    }

    private JSONObject getCats(JSONObject q, JSONObject u) throws Exception {
        List<JSONObject> cats = mine("categories", u);
        return json("message_type", true, "num_of_rows", cats.size(), "info", tree(cats, 0, new int[1]));
    }

    private JSONObject newCategory(JSONObject q, JSONObject u) {
        String name = q.optString("new_cat_name").trim();
        long parent = Math.max(0, q.optLong("parent_cat_id"));
        if (name.isEmpty() || name.length() > 50) return fail("The name must have 1 to 50 characters");
        if (parent > 0 && own("categories", parent, u) == null) return fail("No such parent category");
        if (mine("categories", u).stream().anyMatch(c -> c.optLong("belong") == parent && c.optString("name").equalsIgnoreCase(name)))
            return StubServer.duplicate("This category exists");
        long id = s.table("categories").insert(json("uid", StubServer.account(u), "belong", parent, "name", name, "cat_img_link", "", "cat_img_name", ""));
        return json("message_type", true, "category_id", id);
    }

    private JSONObject updateCatName(JSONObject q, JSONObject u) {
        JSONObject c = own("categories", q.optLong("cat_tbl_id"), u);
        String name = q.optString("new_cat_name").trim();
        if (c == null || name.isEmpty() || name.length() > 50) return fail("No such category or the name is not allowed");
        put(c, "name", name);
        return ok();
    }

    private JSONObject delCat(JSONObject q, JSONObject u) {
        JSONObject c = own("categories", q.optLong("cat_tbl_id"), u);
        if (c == null) return fail("No such category");
        List<Long> gone = new ArrayList<>(List.of(c.optLong("id")));
        for (int i = 0; i < gone.size(); i++) {
            long id = gone.get(i);
            for (JSONObject k : mine("categories", u)) if (k.optLong("belong") == id) gone.add(k.optLong("id"));
        }
        for (long id : gone) { s.table("categories").delete(id); deleteWhere("cat_connect", r -> r.optLong("cat_id") == id); }
        return ok();
    }

    private JSONObject updateCategoryImg(JSONObject q, JSONObject u) {
        JSONObject c = own("categories", q.optLong("cat_tbl_id"), u);
        if (c == null || q.optString("save_path").isEmpty()) return fail("No such category");
        put(c, "cat_img_link", q.optString("save_path"));
        put(c, "cat_img_name", q.optString("file_name"));
        return ok();
    }

    private JSONObject addItemToCat(JSONObject q, JSONObject u) {
        long cat = q.optLong("cat_tbl_id");
        if (own("categories", cat, u) == null) return fail("No such category");
        int in = 0, out = 0;
        for (long pid : ids(q.optJSONArray("item_ids"))) {
            if (own("products", pid, u) == null || !s.table("cat_connect").where(r -> r.optLong("product_id") == pid && r.optLong("cat_id") == cat).isEmpty()) out++;
            else { s.table("cat_connect").insert(json("uid", StubServer.account(u), "product_id", pid, "cat_id", cat)); in++; }
        }
        return json("message_type", true, "num_of_items", in, "num_of_not_inserted", out);
    }

    // ---- words and translations ----

    private JSONObject wordGroups(JSONObject q, JSONObject u) {
        JSONArray a = new JSONArray();
        for (JSONObject g : mine("word_groups", u)) a.put(json("uid", g.optLong("uid"), "tbl_id", g.optLong("id"), "group_name", g.optString("group_name")));
        return json("message_type", true, "num_of_rows", a.length(), "word_group_name", a);
    }

    private JSONObject words(JSONObject q, JSONObject u) {
        long gid = q.optLong("edit_word_group_tbl_id");
        JSONArray a = new JSONArray();
        for (JSONObject w : mine("words", u)) {
            if (w.optLong("group_id") != gid) continue;
            long wid = w.optLong("id");
            a.put(json("word_tbl_id", wid, "word", w.optString("word"), "has_trans", !s.table("translations").where(t -> t.optLong("word_id") == wid).isEmpty()));
        }
        return json("message_type", true, "num_of_rows", a.length(), "words", a);
    }

    private JSONObject addWordGroup(JSONObject q, JSONObject u) {
        String name = q.optString("entered_title").trim();
        if (name.isEmpty() || name.length() > 30) return fail("The name must have 1 to 30 characters");
        if (mine("word_groups", u).stream().anyMatch(g -> g.optString("group_name").equalsIgnoreCase(name))) return StubServer.duplicate("This group exists");
        long acct = StubServer.account(u);
        return json("message_type", true, "last_id", s.table("word_groups").insert(json("uid", acct, "group_name", name)), "uid", acct);
    }

    private JSONObject deleteWordGroup(JSONObject q, JSONObject u) {
        JSONObject g = own("word_groups", q.optLong("edit_word_group_tbl_id"), u);
        if (g == null) return fail("No such word group");
        for (JSONObject w : mine("words", u)) if (w.optLong("group_id") == g.optLong("id")) removeWord(u, w.optLong("id"));
        s.table("word_groups").delete(g.optLong("id"));
        return ok();
    }

    private JSONObject saveNewWord(JSONObject q, JSONObject u) {
        String word = q.optString("new_word").trim();
        long gid = q.optLong("word_group_id");
        if (own("word_groups", gid, u) == null || word.isEmpty() || word.length() > 30) return fail("No such group or the word is not allowed");
        if (mine("words", u).stream().anyMatch(w -> w.optLong("group_id") == gid && w.optString("word").equals(word))) return StubServer.duplicate("This word exists");
        return json("message_type", true, "last_id", s.table("words").insert(json("uid", StubServer.account(u), "group_id", gid, "word", word)));
    }

    private JSONObject updateWord(JSONObject q, JSONObject u) {
        JSONObject w = own("words", q.optLong("word_id"), u);
        String word = q.optString("new_word").trim();
        if (w == null || word.isEmpty() || word.length() > 30) return fail("No such word or the word is not allowed");
        put(w, "word", word);
        return ok();
    }

    private boolean removeWord(JSONObject u, long id) {
        if (own("words", id, u) == null) return false;
        s.table("words").delete(id);
        deleteWhere("translations", t -> t.optLong("word_id") == id);
        deleteWhere("word_connect", c -> c.optLong("word_id") == id);
        return true;
    }

    private JSONObject connectWordMultiple(JSONObject q, JSONObject u) {
        long wid = q.optLong("word_tbl_id");
        int col = q.optInt("table_key_id");
        JSONArray okIds = new JSONArray(), errIds = new JSONArray();
        boolean valid = own("words", wid, u) != null && columns(u).stream().anyMatch(c -> c.optInt("table_key_id") == col);
        for (long pid : ids(q.optJSONArray("product_ids"))) {
            if (!valid || own("products", pid, u) == null
                    || !s.table("word_connect").where(r -> r.optLong("product_id") == pid && r.optLong("word_id") == wid && r.optInt("column_id") == col).isEmpty())
                errIds.put(pid);
            else { s.table("word_connect").insert(json("uid", StubServer.account(u), "product_id", pid, "word_id", wid, "column_id", col)); okIds.put(pid); }
        }
        return json("message_type", okIds.length() > 0 || errIds.length() == 0, "success_info", okIds, "error", errIds);
    }

    private JSONObject translationInfo(JSONObject q, JSONObject u) throws Exception {
        long wid = q.optLong("word_tbl_id");
        if (own("words", wid, u) == null) return fail("No such word");
        JSONArray codes = new JSONArray();
        JSONObject assoc = new JSONObject();
        for (JSONObject t : s.table("translations").where(t -> t.optLong("word_id") == wid)) {
            codes.put(t.optInt("lang_code"));
            assoc.put(String.valueOf(t.optInt("lang_code")), t.optLong("id"));
        }
        return json("message_type", true, "lang_codes", codes, "lang_codes_assoc", assoc);
    }

    private JSONObject newTranslation(JSONObject q, JSONObject u) {
        long wid = q.optLong("word_tbl_id");
        int lang = q.optInt("lang_code_num");
        String text = q.optString("translation").trim();
        if (own("words", wid, u) == null || text.isEmpty()) return fail("No such word or the translation is empty");
        if (!s.table("translations").where(t -> t.optLong("word_id") == wid && t.optInt("lang_code") == lang).isEmpty())
            return StubServer.duplicate("This language has a translation");
        return json("message_type", true, "last_id", s.table("translations").insert(json("uid", StubServer.account(u), "word_id", wid, "lang_code", lang, "text", text)));
    }

    private JSONObject translatedWord(JSONObject q, JSONObject u) {
        JSONObject t = own("translations", q.optLong("trans_tbl_id"), u);
        return t == null ? fail("No such translation") : json("message_type", true, "trans_text", t.optString("text"));
    }

    private JSONObject updateTranslation(JSONObject q, JSONObject u) {
        JSONObject t = own("translations", q.optLong("trans_tbl_id"), u);
        String text = q.optString("translation").trim();
        if (t == null || text.isEmpty()) return fail("No such translation");
        put(t, "text", text);
        return ok();
    }

    private JSONObject removeTranslation(JSONObject q, JSONObject u) {
        return own("translations", q.optLong("trans_tbl_id"), u) != null && s.table("translations").delete(q.optLong("trans_tbl_id")) ? ok() : fail("No such translation");
    }

    private JSONObject searchTranslation(JSONObject q, JSONObject u) {
        String k = q.optString("keyword").trim().toLowerCase();
        if (k.isEmpty()) return fail("Enter a keyword");
        JSONArray a = new JSONArray();
        for (JSONObject t : mine("translations", u)) {
            JSONObject w = s.table("words").get(t.optLong("word_id"));
            if (w == null || !(t.optString("text").toLowerCase().contains(k) || w.optString("word").toLowerCase().contains(k))) continue;
            long wid = w.optLong("id");
            a.put(json("id", t.optLong("id"), "word_id", wid, "trans_word", t.optString("text"), "word", w.optString("word"),
                    "total_usage", s.table("word_connect").where(c -> c.optLong("word_id") == wid).size(), "lang_code", t.optInt("lang_code"), "translation", 1));
        }
        return json("message_type", true, "row_count", a.length(), "data", a);
    }

    // ---- expense titles ----

    private JSONObject loadExpenseTitles(JSONObject q, JSONObject u) {
        JSONArray a = new JSONArray();
        for (JSONObject t : mine("expense_titles", u)) a.put(json("detail_id", t.optLong("id"), "expense_title", t.optString("expense_title")));
        return a.length() == 0 ? fail("No expense titles") : json("message_type", true, "data", a);
    }

    private JSONObject addExpenseTitle(JSONObject q, JSONObject u) {
        String t = q.optString("entered_title").trim();
        if (t.isEmpty() || t.length() > 30) return fail("The title must have 1 to 30 characters");
        if (mine("expense_titles", u).stream().anyMatch(e -> e.optString("expense_title").equalsIgnoreCase(t))) return StubServer.duplicate("This title exists");
        return json("message_type", true, "title_id", s.table("expense_titles").insert(json("uid", StubServer.account(u), "expense_title", t)));
    }

    private JSONObject renameExpenseTitle(JSONObject q, JSONObject u) {
        JSONObject e = own("expense_titles", q.optLong("title_id"), u);
        String t = q.optString("new_title").trim();
        if (e == null || t.isEmpty() || t.length() > 30) return fail("No such title or the title is not allowed");
        put(e, "expense_title", t);
        return ok();
    }

    // ---- profile, sub-users, account deletion ----

    private JSONObject admin(JSONObject u) { return u.optInt("sub_user") == 1 ? s.users().get(u.optLong("admin_id")) : u; }

    private JSONObject loadProfile(JSONObject q, JSONObject u) {
        JSONObject a = admin(u) == null ? u : admin(u);
        return json("message_type", true, "user_id", u.optLong("id"), "username", u.optString("username"), "company", a.optString("company"),
                "name", u.optString("name"), "surname", u.optString("surname"), "company_date", a.optString("date"), "url", a.optString("url"),
                "email", u.optString("email"), "phone", u.optString("phone"), "country", u.optString("country"), "province", u.optString("province"),
                "city", u.optString("city"), "address", u.optString("address"), "currency", u.optString("currency"),
                "profile_img", u.optString("profile_img"), "thumb_img", u.optString("thumb_img"), "img_found", !u.optString("profile_img").isEmpty(),
                "average_point", 0, "sub_user", u.optInt("sub_user"), "edit", u.optInt("edit"), "is_sub_user", u.optInt("sub_user"));
    }

    private JSONObject profileUpdate(JSONObject q, JSONObject u) {
        if (q.has("new_password")) {
            String np = q.optString("new_password");
            if (!u.optString("password").equals(q.optString("old_password"))) return json("message_type", false, "reason", "old_pass_wrong");
            if (np.length() < 6) return json("message_type", false, "reason", "pass_six_char");
            put(u, "password", np);
            return ok();
        }
        String field = q.optString("field"), v = q.optString("value").trim();
        boolean company = Set.of("company", "url", "company_date").contains(field);
        if (!company && !Set.of("name", "surname", "phone", "province", "city", "address", "country").contains(field)) return fail("Unknown field " + field);
        if (v.isEmpty() && Set.of("name", "surname", "company").contains(field)) return fail("This field can't be empty");
        if (company && u.optInt("sub_user") == 1 && u.optInt("edit") != 1) return json("message_type", false, "reason", "profile_field_locked");
        JSONObject target = company && admin(u) != null ? admin(u) : u;
        put(target, field.equals("company_date") ? "date" : field, v);
        if (field.equals("company")) for (JSONObject sub : s.users().where(x -> x.optLong("admin_id") == target.optLong("id") && x.optInt("sub_user") == 1)) put(sub, "company", v);
        return ok();
    }

    private JSONObject uploadAvatar(JSONObject q, JSONObject u) {
        String link = q.optString("image_link");
        if (link.isEmpty() || s.file(link) == null) return fail("No such image");
        put(u, "profile_img", s.baseUrl() + link);
        put(u, "thumb_img", s.baseUrl() + link);
        return ok();
    }

    private JSONObject getSubUsers(JSONObject q, JSONObject u) {
        JSONArray a = new JSONArray();
        for (JSONObject x : s.users().where(x -> x.optInt("sub_user") == 1 && x.optLong("admin_id") == u.optLong("id") && x.optInt("verified") == 1))
            a.put(json("id", x.optLong("id"), "name", (x.optString("name") + " " + x.optString("surname")).trim(), "view", x.optInt("view"), "edit", x.optInt("edit")));
        return a.length() == 0 ? fail("No sub-users") : json("message_type", true, "user_list", a);
    }

    private JSONObject subUser(JSONObject u, long id) {
        JSONObject x = s.users().get(id);
        return x != null && x.optInt("sub_user") == 1 && x.optLong("admin_id") == u.optLong("id") ? x : null;
    }

    private JSONObject subUserPrivileges(JSONObject q, JSONObject u) {
        JSONArray a = q.optJSONArray("user_privilege");
        int n = 0;
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject p = a.optJSONObject(i), x = p == null ? null : subUser(u, p.optLong("user_id"));
            if (x == null) continue;
            put(x, "view", p.optInt("view") == 1 ? 1 : 0);
            put(x, "edit", p.optInt("edit") == 1 ? 1 : 0);
            n++;
        }
        return n > 0 ? ok() : fail("No such sub-user");
    }

    private JSONObject removeSubUser(JSONObject q, JSONObject u) {
        JSONObject x = subUser(u, q.optLong("user_to_remove"));
        if (x == null) return fail("No such sub-user");
        s.users().delete(x.optLong("id"));
        return ok();
    }

    private JSONObject requestDeletion(JSONObject q, JSONObject u) {
        if (!u.optString("deletion_requested").isEmpty())
            return json("message_type", false, "response_code", "already_pending", "message_key", "account_deletion_already_pending");
        if (!u.optString("password").equals(q.optString("password"))) return json("message_type", false, "message_key", "old_pass_wrong");
        String c = q.optString("confirm_text").trim();
        if (!c.equalsIgnoreCase("DELETE") && !c.equals(u.optString("username")))
            return json("message_type", false, "message_key", "account_deletion_confirm_wrong");
        put(u, "deletion_requested", LocalDate.now().toString());
        put(u, "cancel_token", UUID.randomUUID().toString());
        JSONObject r = StubServer.deletionState(u);
        put(r, "message_type", true);
        put(r, "message_key", "account_deletion_requested");
        return r;
    }

    // ---- image folders and files, downloads ----

    private List<JSONObject> images(long folderId) {
        List<JSONObject> l = s.table("images").where(i -> i.optLong("folder_id") == folderId);
        l.sort(Comparator.comparingLong((JSONObject i) -> i.optLong("id")).reversed());
        return l;
    }

    private JSONObject fetchAllFolders(JSONObject q, JSONObject u) {
        JSONArray a = new JSONArray();
        for (JSONObject f : s.imageFolders(u)) {
            List<JSONObject> imgs = images(f.optLong("id"));
            long bytes = imgs.stream().mapToLong(i -> i.optLong("size")).sum();
            boolean editable = f.optInt("editable") == 1;
            a.put(json("size", bytes >= 1 << 20 ? String.format("%.1f MB", bytes / 1048576.0) : String.format("%.1f KB", bytes / 1024.0),
                    "delete_update", editable, "num_of_img", imgs.size(), "visible_name", f.optString("folder_name"), "real_name", f.optString("folder_name"),
                    "view_class", "", "path", "uploads/" + f.optLong("uid") + "/" + f.optLong("id"), "edit_name", editable, "tbl_id", f.optLong("id")));
        }
        return json("message_type", true, "num_of_rows", a.length(), "output", a);
    }

    private JSONObject createFolder(JSONObject q, JSONObject u) {
        String n = q.optString("folder_name").trim();
        if (n.isEmpty() || n.length() > 30) return fail("The name must have 1 to 30 characters");
        if (s.imageFolders(u).stream().anyMatch(f -> f.optString("folder_name").equalsIgnoreCase(n))) return StubServer.duplicate("This folder exists");
        s.imageFolder(u, 0, n);
        return ok();
    }

    private JSONObject renameFolder(JSONObject q, JSONObject u) {
        JSONObject f = s.imageFolder(u, q.optLong("img_tbl_id"), null);
        String n = q.optString("folder_name").trim();
        if (f == null || f.optInt("editable") != 1 || n.isEmpty() || n.length() > 30) return fail("This folder can't be renamed");
        if (s.imageFolders(u).stream().anyMatch(o -> o != f && o.optString("folder_name").equalsIgnoreCase(n))) return StubServer.duplicate("This folder exists");
        put(f, "folder_name", n);
        return ok();
    }

    private JSONObject deleteFolder(JSONObject q, JSONObject u) {
        JSONObject f = s.imageFolder(u, q.optLong("img_tbl_id"), null);
        if (f == null || f.optInt("editable") != 1) return fail("This folder can't be deleted");
        for (JSONObject i : images(f.optLong("id"))) { s.deleteFile(i.optString("save_path")); s.table("images").delete(i.optLong("id")); }
        s.table("img_folders").delete(f.optLong("id"));
        return ok();
    }

    private JSONObject fetchFiles(JSONObject q, JSONObject u) {
        JSONObject f = s.imageFolder(u, 0, q.optString("folder_name"));
        if (f == null) return json("message_type", false, "num_of_returned", 0);
        JSONArray a = new JSONArray();
        for (JSONObject i : Table.page(StubServer.search(images(f.optLong("id")), q.optString("key_to_search"), "file_name"), q))
            a.put(json("target_link", s.baseUrl() + i.optString("save_path"), "save_path", i.optString("save_path"), "file_name", i.optString("file_name"),
                    "thumb_path", i.optString("thumb_path"), "found", s.file(i.optString("save_path")) != null, "folder_name", f.optString("folder_name")));
        return json("message_type", true, "num_of_returned", a.length(), "output", a);
    }

    private JSONObject removeImages(JSONObject q, JSONObject u) {
        JSONObject f = s.imageFolder(u, q.optLong("folder_tbl_id"), null);
        if (f == null) return fail("No such folder");
        List<String> links = List.of(q.optString("links").split(","));
        int n = 0;
        for (JSONObject i : images(f.optLong("id")))
            if (links.contains(i.optString("save_path"))) { s.deleteFile(i.optString("save_path")); s.table("images").delete(i.optLong("id")); n++; }
        return n > 0 ? ok() : fail("No such image");
    }

    private JSONObject getDownloads(JSONObject q, JSONObject u) {
        JSONArray a = new JSONArray();
        List<JSONObject> ds = mine("downloads", u);
        ds.sort(Comparator.comparingLong((JSONObject d) -> d.optLong("id")).reversed());
        for (JSONObject d : ds)
            a.put(json("tbl_id", d.optLong("id"), "type", d.optString("type"), "file_name", d.optString("file_name"), "file_type", d.optString("file_type"),
                    "path", d.optString("path"), "date", d.optString("date"), "status", s.file(d.optString("path")) != null));
        return a.length() == 0 ? fail("No downloads") : json("message_type", true, "download_data", a);
    }

    private JSONObject removeDownload(JSONObject q, JSONObject u) {
        JSONObject d = own("downloads", q.optLong("tbl_id"), u);
        if (d == null) return fail("No such download");
        s.deleteFile(d.optString("path"));
        s.table("downloads").delete(d.optLong("id"));
        return ok();
    }

    // ---- services and orders ----

    /** The services on sale: 2 and 3 singly, 4 and 5 the bundle of the same two at the discount price. */
    static JSONObject service(long id) {
        boolean img = id == 2 || id == 4, bundle = id >= 4;
        return json("id", id, "s_price", img ? 300 : 500, "s_ext_price", img ? 200 : 300, "discount_price", bundle ? (img ? 250 : 400) : 0,
                "bundle", bundle ? 1 : 0, "s_created_at", "2024-01-01 00:00:00", "s_name_id", img ? 1 : 2, "s_name", img ? "under_10000_img" : "hook_website",
                "group_id", 1, "s_term", "pay_for_year", "per", "year", "term_sentence", "pay_for_year", "time_lapse", 365, "clear_term", "1 year",
                "bought_service_id", JSONObject.NULL, "bought_expiry_date", JSONObject.NULL, "offer", 0);
    }

    private String orderNo() { return "EZ" + System.currentTimeMillis() + (s.table("orders").all().size() + 1); }

    private JSONObject fetchServices(JSONObject q, JSONObject u) throws Exception {
        JSONArray data = new JSONArray(), have = new JSONArray(), cancels = new JSONArray();
        List<JSONObject> held = mine("privileges", u);
        for (long id = 2; id <= 5; id++) {
            JSONObject sv = service(id);
            long sid = id;
            for (JSONObject p : held) if (p.optLong("service_type_id") == sid) { sv.put("bought_service_id", p.optLong("id")); sv.put("bought_expiry_date", expiry(p)); }
            data.put(sv);
        }
        for (JSONObject p : held) {
            long sid = p.optLong("service_type_id");
            have.put(json("cancel_id", sid));
            cancels.put(json("cancel_id", sid >= 4 ? sid - 2 : sid + 2));
        }
        return json("message_type", true, "data", data, "have", have, "cancels", cancels);
    }

    private JSONObject placeNewOrder(JSONObject q, JSONObject u) throws Exception {
        JSONArray items = q.optJSONArray("product_data"), info = new JSONArray();
        long acct = StubServer.account(u);
        for (int i = 0; items != null && i < items.length(); i++) {
            long sid = items.getJSONObject(i).optLong("service_id");
            if (sid < 2 || sid > 5 || mine("privileges", u).stream().anyMatch(p -> p.optLong("service_type_id") == sid)) continue;
            JSONObject sv = service(sid);
            String no = orderNo();
            long priv = s.table("privileges").insert(json("uid", acct, "service_type_id", sid, "service_name_id", sv.optInt("s_name_id"),
                    "first_order_date", StubServer.now(), "next_order_no", no));
            s.table("orders").insert(json("uid", acct, "order_no", no, "privilege_id", priv, "service_id", sid,
                    "price", sv.optInt(sid >= 4 ? "discount_price" : "s_price"), "time_lapse", 365, "paid", 0, "informed", 0, "date", StubServer.now()));
            info.put(json("service_type_id", sid, "order_no", no, "privilege_id", priv));
        }
        return info.length() == 0 ? json("message_type", 3, "message", "Nothing to order") : json("message_type", 1, "order_info", info);
    }

    private JSONObject informPayment(JSONObject q, JSONObject u) {
        JSONArray items = q.optJSONArray("product_data");
        int n = 0;
        for (int i = 0; items != null && i < items.length(); i++) {
            String no = items.optJSONObject(i) == null ? "" : items.optJSONObject(i).optString("order_no");
            for (JSONObject o : mine("orders", u)) if (o.optString("order_no").equals(no) && o.optInt("paid") == 0) { put(o, "informed", 1); n++; }
        }
        return n > 0 ? json("message_type", true, "message", "The payment notice was sent; the order stays unpaid until the payment is confirmed")
                : fail("No such unpaid order");
    }

    private List<JSONObject> orders(JSONObject priv) {
        return s.table("orders").where(o -> o.optLong("privilege_id") == priv.optLong("id"));
    }

    /** The paid term's end ("null" while unpaid): the first paid day plus every paid order's days. */
    private String expiry(JSONObject priv) {
        List<JSONObject> paid = orders(priv).stream().filter(o -> o.optInt("paid") == 1).toList();
        if (paid.isEmpty()) return "null";
        LocalDate start = paid.stream().map(o -> LocalDate.parse(o.optString("paid_date").substring(0, 10))).min(LocalDate::compareTo).get();
        return start.plusDays(paid.stream().mapToInt(o -> o.optInt("time_lapse")).sum()).toString();
    }

    private JSONObject fetchPaidService(JSONObject q, JSONObject u) {
        JSONArray a = new JSONArray();
        for (JSONObject p : mine("privileges", u)) {
            JSONObject sv = service(p.optLong("service_type_id"));
            String exp = expiry(p);
            double due = orders(p).stream().filter(o -> o.optInt("paid") == 0).mapToDouble(o -> o.optDouble("price")).sum();
            a.put(json("id", p.optLong("id"), "uid", p.optLong("uid"), "service_type_id", p.optLong("service_type_id"), "service_name_id", p.optInt("service_name_id"),
                    "first_order_date", p.optString("first_order_date"), "expiry_date", exp, "next_order_no", p.optString("next_order_no"), "coupon_id", "null",
                    "s_name", sv.optString("s_name"), "s_price", sv.optInt("s_price"), "s_ext_price", sv.optInt("s_ext_price"),
                    "discount_price", sv.optInt("discount_price"), "bundle", sv.optInt("bundle"),
                    "left_days", exp.equals("null") ? 0 : Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(exp))), "price_to_pay", due));
        }
        return a.length() == 0 ? fail("No paid services") : json("message_type", true, "data", a);
    }

    private JSONObject balanceToBePaid(JSONObject q, JSONObject u) throws Exception {
        JSONArray items = q.optJSONArray("product_info");
        JSONObject it = items == null ? null : items.optJSONObject(0);
        JSONObject p = it == null ? null : own("privileges", it.optLong("privilege_id"), u);
        if (p == null) return fail("No such service");
        JSONObject o = orders(p).stream().filter(x -> x.optInt("paid") == 0).findFirst().orElse(null);
        if (o == null) {
            o = json("uid", p.optLong("uid"), "order_no", orderNo(), "privilege_id", p.optLong("id"), "service_id", p.optLong("service_type_id"),
                    "price", service(p.optLong("service_type_id")).optInt("s_ext_price"), "time_lapse", 365, "paid", 0, "informed", 0, "date", StubServer.now());
            s.table("orders").insert(o);
            put(p, "next_order_no", o.optString("order_no"));
        }
        return json("message_type", true, "data", json("service_type_id", p.optLong("service_type_id"), "privilege_id", p.optLong("id"),
                "order_no", o.optString("order_no"), "price", o.optDouble("price")));
    }

    private JSONObject removePaidService(JSONObject q, JSONObject u) {
        JSONObject p = own("privileges", q.optLong("customer_privilege_id"), u);
        if (p == null) return json("message_type", true, "num_of_affected", 0);
        deleteWhere("orders", o -> o.optLong("privilege_id") == p.optLong("id"));
        s.table("privileges").delete(p.optLong("id"));
        return json("message_type", true, "num_of_affected", 1);
    }
}
