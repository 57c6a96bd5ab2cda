// A stand-in for the app's server, for tests and the start (the real server can't be had).
// It keeps what the app sends in memory for the run and answers from it. No mail is sent: a
// sign-up code is written to the log and kept for a test to read.
//
// API for the action groups (ProductSettingsActions, WorkbenchActions, FilesContactsAccountsActions,
// each a class in this package with `static void register(StubServer s)`, called by start()):
//   StubServer.start() / baseUrl() ("http://127.0.0.1:<port>/", the app's ezinq.server) / stop()
//   interface Action { JSONObject run(JSONObject request, JSONObject user) }  user = the session's record
//   action(name, action)            registers a mobile_requests.php action (the token is checked before; an action
//                                   runs under the server's lock, one at a time, so it may read and change tables freely)
//   table(name)                     named Table (Table.java), created on first use
//   ok() / fail(message)            {"message_type":true} / {"message_type":false,"message":m}
//   json(k1, v1, k2, v2, ...)       builds a JSONObject;  put(o, k, v) puts without a checked exception;  now() "yyyy-MM-dd HH:mm:ss"
//   search(rows, keyword, keys...)  the rows whose keys contain the keyword (all rows for an empty one)
//   duplicate(message)              fail with "error_type":1062
//   limitFail(code)                 {"message_type":false,"error":{"code":code,"message":..}} (ConnectionRequest.isAccountLimitError)
//   account(user)                   the account id that owns a user's data (a sub-user's admin, else the user)
//   users()                         the "users" table: username, password, name, surname, email, company,
//                                   phone, country, province, city, address, url, date (company date), registration_date,
//                                   currency, sub_user, admin_id, view, edit, verified, profile_img, thumb_img (absolute
//                                   links, "" if none), deletion_requested, cancel_token;  deletionState(user)
//   isPaid(user) / markPaid(orderId) / limits   the plan: an order (table "orders": uid, order_no, price, time_lapse
//                                   days, paid, paid_date) paid and not run out; limits hold the unpaid plan's caps
//                                   ("products", "images", "sub_users"); only a test calls markPaid
//   checkLimit(user, kind, used)    null, or the limitFail reply when an unpaid account is at limits.get(kind)
//   notifyUser(userId, kind, item)  queues an item for that user's next longpoll; kind is "new_contacts",
//                                   "new_custom_files" or "shared_workbench_inform"
//   storeFile(path, bytes) / file(path)   stored files; GET baseUrl()+path serves them (relative path, no leading "/")
//   imageFolders(user) / imageFolder(user, id, name)   the account's image folders (table "img_folders")
//   saveImage(user, folder, fileName, bytes, overwrite)  stores an image in an image folder, answers its record
//                                   in table "images" (uid, folder_id, file_name, save_path, thumb_path, size, date)
//                                   or a limitFail reply
//   addDownload(user, type, fileName, bytes)   stores a file the user finds in Settings > Downloads (table "downloads")
//   action "upload_image" (what ImageHandle.uploadImageToServer sends): image (base64), file_name, overwrite,
//                                   folder_tbl_id or folder_name -> save_path, thumb_path, file_name, target_link
//   exportFile(format, rows)        bytes of an export: "excel" gives SpreadsheetML (.xls), else PDF; rows of text cells
//   lastCode(email)                 the last sign-up code (or reset password) "mailed" to that address
//   versionCode, versionName, forceUpdate   what GET version.json answers
//   GET public/cancel_deletion.php?token=, public/support.php, terms_of_use.php, privacy_policy.php: the pages the app opens
package com.lantevio.ezinq.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a local HTTP server on a port the system picks. GET requests answer version.json, the
 * public pages or stored files. Other requests have their body parsed as JSON and are routed by
 * path to sign-up, login or the action table. Login stores a random token in the sessions map, and
 * dispatch later turns that token back into the user's row before any action runs. A token that is
 * unknown, or that points to a deleted user, gets a relogin reply. Any exception becomes a 500
 * reply carrying the exception's text.
 */
public final class StubServer {
    public interface Action { JSONObject run(JSONObject request, JSONObject user) throws Exception; }

    public volatile int versionCode = 1;
    public volatile String versionName = "1.0";
    public volatile boolean forceUpdate = false;
    public static final int DELETION_DAYS = 7;
    public final Map<String, Integer> limits = new ConcurrentHashMap<>(Map.of("products", 50, "images", 100, "sub_users", 2));

    private final HttpServer http;
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, Table> tables = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> mailedCodes = new HashMap<>();
    private final Map<Long, Map<String, JSONArray>> changes = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public static StubServer start() throws IOException {
        StubServer s = new StubServer();
        s.action("longpoll", (req, user) -> s.longpoll(user));
        s.action("upload_image", s::uploadImage);
        ProductSettingsActions.register(s);
        WorkbenchActions.register(s);
        FilesContactsAccountsActions.register(s);
        s.http.start();
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public synchronized void action(String name, Action action) { actions.put(name, action); }

    public synchronized Table table(String name) { return tables.computeIfAbsent(name, n -> new Table()); }

    public Table users() { return table("users"); }

    public static JSONObject ok() { return json("message_type", true); }

    public static JSONObject fail(String message) { return json("message_type", false, "message", message); }

    public static JSONObject duplicate(String message) { return json("message_type", false, "message", message, "error_type", 1062); }

    public static JSONObject limitFail(String code) {
        return json("message_type", false, "message", "Your plan's limit is reached", "error", json("code", code, "message", "Your plan's limit is reached"));
    }

    /** Builds a JSONObject from key, value pairs. */
    public static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        } catch (Exception e) { throw new RuntimeException(e); }
        return o;
    }

    public static long account(JSONObject user) { return user.optInt("sub_user") == 1 ? user.optLong("admin_id") : user.optLong("id"); }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    // ---- plan and orders ----

    public boolean isPaid(JSONObject user) {
        long acct = account(user);
        String today = java.time.LocalDate.now().toString();
        return !table("orders").where(o -> o.optLong("uid") == acct && o.optInt("paid") == 1 && (o.optInt("time_lapse") == 0
                || java.time.LocalDate.parse(o.optString("paid_date").substring(0, 10)).plusDays(o.optInt("time_lapse")).toString().compareTo(today) >= 0)).isEmpty();
    }

    /** Only a test calls this: marks an order (table "orders") paid. */
    public boolean markPaid(long orderId) {
        JSONObject o = table("orders").get(orderId);
        if (o == null) return false;
        synchronized (this) { put(o, "paid", 1); put(o, "paid_date", now()); }
        return true;
    }

    public JSONObject checkLimit(JSONObject user, String kind, int used) {
        Integer cap = limits.get(kind);
        if (cap == null || isPaid(user) || used < cap) return null;
        return limitFail(kind.equals("images") ? "PLAN_FREE_IMAGE_LIMIT" : "PLAN_FREE_PRODUCT_LIMIT");
    }

    // ---- longpoll ----

    public synchronized void notifyUser(long userId, String kind, JSONObject item) {
        changes.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(kind, k -> new JSONArray()).put(item);
    }

    private synchronized JSONObject longpoll(JSONObject user) throws Exception {
        Map<String, JSONArray> mine = changes.remove(user.getLong("id"));
        JSONObject r = ok();
        if (mine == null) return r;
        for (Map.Entry<String, JSONArray> e : mine.entrySet()) {
            r.put(e.getKey(), e.getKey().equals("new_contacts") ? json("message_type", true, "data", e.getValue())
                    : json("info_qty_total", e.getValue().length(), "info_array", e.getValue()));
        }
        return r;
    }

    // ---- files ----

    public void storeFile(String path, byte[] data) { files.put(path, data); }

    public byte[] file(String path) { return files.get(path); }

    public void deleteFile(String path) { if (path != null) files.remove(path); }

    /** Stores an image in one of the account's image folders (table "img_folders"), answers its record in table "images". */
    public synchronized JSONObject saveImage(JSONObject user, JSONObject folder, String fileName, byte[] data, boolean overwrite) throws Exception {
        long acct = account(user);
        String name = fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty()) name = "image.jpg";
        JSONObject existing = null;
        for (String n = name; ; ) {
            String cand = n;
            List<JSONObject> hit = table("images").where(i -> i.optLong("folder_id") == folder.optLong("id") && i.optString("file_name").equals(cand));
            if (hit.isEmpty()) { name = cand; break; }
            if (overwrite) { existing = hit.get(0); name = cand; break; }
            int dot = name.lastIndexOf('.');
            n = (dot > 0 ? name.substring(0, dot) : name) + "_" + (1 + random.nextInt(99999)) + (dot > 0 ? name.substring(dot) : "");
        }
        String path = "uploads/" + acct + "/" + folder.optLong("id") + "/" + name;
        storeFile(path, data);
        JSONObject img = existing != null ? existing : new JSONObject();
        put(img, "uid", acct); put(img, "folder_id", folder.optLong("id")); put(img, "file_name", name);
        put(img, "save_path", path); put(img, "thumb_path", path); put(img, "size", data.length); put(img, "date", now());
        if (existing == null) {
            JSONObject cap = checkLimit(user, "images", table("images").where(i -> i.optLong("uid") == acct).size());
            if (cap != null) { deleteFile(path); return cap; }
            table("images").insert(img);
        }
        return img;
    }

    /** upload_image: the base64 "image" with "file_name", "overwrite", "folder_tbl_id" or "folder_name" (none: "Products"). */
    private JSONObject uploadImage(JSONObject req, JSONObject user) throws Exception {
        byte[] data;
        try { data = Base64.getMimeDecoder().decode(req.optString("image")); } catch (IllegalArgumentException e) { data = new byte[0]; }
        if (data.length == 0) return json("message_type", false, "error", "No image data", "message", "No image data");
        String folderName = req.optString("folder_name", "").trim();
        JSONObject folder = imageFolder(user, req.optLong("folder_tbl_id", 0), folderName.isEmpty() ? "Products" : folderName);
        if (folder == null) return json("message_type", false, "error", "No such folder", "message", "No such folder");
        JSONObject img = saveImage(user, folder, req.optString("file_name", "image.jpg"), data, req.optBoolean("overwrite", false));
        if (img.has("message_type")) return img;
        return json("message_type", true, "save_path", img.getString("save_path"), "thumb_path", img.getString("thumb_path"),
                "file_name", img.getString("file_name"), "target_link", baseUrl() + img.getString("save_path"), "last_id", img.getLong("id"));
    }

    /** The account's image folders (table "img_folders": uid, folder_name, editable); the protected "Profile" and "Products" come first. */
    public synchronized List<JSONObject> imageFolders(JSONObject user) {
        long acct = account(user);
        Table f = table("img_folders");
        if (f.where(r -> r.optLong("uid") == acct).isEmpty())
            for (String n : new String[]{"Profile", "Products"}) f.insert(json("uid", acct, "folder_name", n, "editable", 0, "date", now()));
        return f.where(r -> r.optLong("uid") == acct);
    }

    /** The account's image folder by id, else by name (a new name makes a new folder). */
    public synchronized JSONObject imageFolder(JSONObject user, long id, String name) {
        List<JSONObject> mine = imageFolders(user);
        for (JSONObject r : mine) if (id > 0 ? r.optLong("id") == id : r.optString("folder_name").equals(name)) return r;
        if (id > 0 || name == null || name.trim().isEmpty()) return null;
        JSONObject r = json("uid", account(user), "folder_name", name.trim(), "editable", 1, "date", now());
        table("img_folders").insert(r);
        return r;
    }

    /** Stores a file for the account's downloads (table "downloads": uid, type, file_name, file_type, path, date); answers the record. */
    public synchronized JSONObject addDownload(JSONObject user, String type, String fileName, byte[] data) {
        long acct = account(user);
        String path = "downloads/" + acct + "/" + System.currentTimeMillis() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        storeFile(path, data);
        JSONObject d = json("uid", acct, "type", type, "file_name", fileName, "file_type", fileName.substring(fileName.lastIndexOf('.') + 1),
                "path", path, "date", now());
        table("downloads").insert(d);
        return d;
    }

    /** An export file of text rows (the first is the header): "excel" gives SpreadsheetML (.xls), anything else a PDF. */
    public static byte[] exportFile(String format, List<List<String>> rows) {
        StringBuilder b = new StringBuilder();
        if ("excel".equals(format)) {
            b.append("<?xml version=\"1.0\"?>\n<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">")
                    .append("<Worksheet ss:Name=\"Export\"><Table>\n");
            for (List<String> row : rows) {
                b.append("<Row>");
                for (String c : row) b.append("<Cell><Data ss:Type=\"String\">").append(c.replace("&", "&amp;").replace("<", "&lt;")).append("</Data></Cell>");
                b.append("</Row>\n");
            }
            return b.append("</Table></Worksheet></Workbook>\n").toString().getBytes(StandardCharsets.UTF_8);
        }
        List<String> lines = new ArrayList<>();
        for (List<String> row : rows) lines.add(String.join(" | ", row));
        int pages = Math.max(1, (lines.size() + 59) / 60);
        List<String> objs = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(4 + 2 * p).append(" 0 R ");
        objs.add("<</Type/Catalog/Pages 2 0 R>>");
        objs.add("<</Type/Pages/Kids[" + kids + "]/Count " + pages + ">>");
        objs.add("<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>");
        for (int p = 0; p < pages; p++) {
            StringBuilder t = new StringBuilder("BT /F1 9 Tf 12 TL 36 806 Td");
            for (String l : lines.subList(p * 60, Math.min(lines.size(), p * 60 + 60)))
                t.append(" (").append(l.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
            t.append(" ET");
            objs.add("<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 3 0 R>>>>/Contents " + (5 + 2 * p) + " 0 R>>");
            objs.add("<</Length " + t.length() + ">>\nstream\n" + t + "\nendstream");
        }
        b.append("%PDF-1.4\n");
        int[] off = new int[objs.size()];
        for (int i = 0; i < objs.size(); i++) { off[i] = b.length(); b.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n"); }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int o : off) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<</Size ").append(objs.size() + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- sign-up and login ----

    public synchronized String lastCode(String email) { return mailedCodes.get(email); }

    private void mailCode(String email, String code) {
        mailedCodes.put(email, code);
        System.out.println("[stub server] mail to " + email + ": " + code);
    }

    private JSONObject signUp(JSONObject req) throws Exception {
        Table users = users();
        String action = req.optString("action");
        String username = req.optString("username").trim();
        switch (action) {
            case "user_exist_test": {
                JSONObject u = byUsername(username);
                if (u == null) return json("message_type", true, "response_code", 3);
                return json("message_type", false, "response_code", u.optInt("verified") == 1 ? 1 : 2, "message", "This username is taken");
            }
            case "sendCode": {
                if (username.isEmpty() || req.optString("password").isEmpty()) return json("message_type", false, "response_code", 5, "message", "Missing user data");
                boolean sub = req.optInt("add_on_user_value") == 1;
                String email = req.optString("email").trim();
                JSONObject admin = null;
                if (sub) {
                    String adminEmail = req.optString("add_on_admin_email").trim();
                    List<JSONObject> a = users.where(u -> u.optString("email").equalsIgnoreCase(adminEmail) && u.optInt("verified") == 1 && u.optInt("sub_user") == 0);
                    if (a.isEmpty()) return json("message_type", false, "response_code", 0, "message", "No company account uses the email " + adminEmail);
                    admin = a.get(0);
                    long adminId = admin.getLong("id");
                    int subs = users.where(u -> u.optInt("sub_user") == 1 && u.optLong("admin_id") == adminId && !u.optString("username").equals(username)).size();
                    Integer cap = limits.get("sub_users");
                    if (cap != null && subs >= cap && !isPaid(admin)) return json("message_type", false, "response_code", 12, "message", "This company account has reached its limit of " + cap + " sub-users");
                }
                JSONObject u = byUsername(username);
                if (u != null && u.optInt("verified") == 1) return json("message_type", false, "response_code", 1, "message", "This username is taken");
                JSONObject finalU = u;
                if (!sub && !users.where(o -> o != finalU && o.optString("email").equalsIgnoreCase(email) && o.optInt("sub_user") == 0 && o.optInt("verified") == 1).isEmpty())
                    return json("message_type", false, "response_code", 5, "message", "The email " + email + " is already registered");
                boolean existed = u != null;
                if (u == null) u = new JSONObject();
                for (String k : new String[]{"username", "password", "name", "surname", "phone", "email", "company", "country", "url", "province", "city", "address", "date", "bizcategory"})
                    put(u, k, req.optString(k).trim());
                put(u, "username", username);
                put(u, "sub_user", sub ? 1 : 0);
                put(u, "admin_id", sub ? admin.getLong("id") : 0);
                if (sub) { put(u, "company", admin.optString("company")); put(u, "view", 1); put(u, "edit", 0); }
                put(u, "verified", 0); put(u, "currency", "CNY"); put(u, "suspended", 0); put(u, "deleted", 0);
                put(u, "registration_date", now());
                String code = newCode();
                put(u, "code", code);
                put(u, "code_email", sub ? admin.optString("email") : email);
                if (!existed) users.insert(u);
                mailCode(u.getString("code_email"), code);
                if (existed) return json("message_type", false, "response_code", 2, "message", "An unverified account with this username exists. A new code was sent to " + u.getString("code_email"));
                return json("message_type", true, "response_code", sub ? 3 : 6, "message", sub ? "The activation code was sent to the company account's email " + u.getString("code_email")
                        : "The activation code was sent to " + email);
            }
            case "retriveCode": {
                String code = req.optString("code").trim();
                List<JSONObject> hit = users.where(u -> u.optInt("verified") == 0 && code.equals(u.optString("code")));
                if (code.isEmpty() || hit.isEmpty()) return fail("The code is wrong");
                put(hit.get(0), "verified", 1);
                hit.get(0).remove("code");
                return json("message_type", true, "message", "Your account is verified");
            }
            case "resendemail": {
                String email = req.optString("email").trim();
                List<JSONObject> hit = users.where(u -> u.optInt("verified") == 0 && email.equalsIgnoreCase(u.optString("code_email")));
                if (hit.isEmpty()) return fail("No account waits for a code at " + email);
                JSONObject u = hit.get(hit.size() - 1);
                mailCode(u.getString("code_email"), u.getString("code"));
                return json("message_type", true, "message", "The code was sent again to " + u.getString("code_email"));
            }
            case "reset_password": {
                String email = req.optString("email").trim();
                List<JSONObject> hit = users.where(u -> u.optInt("verified") == 1 && email.equalsIgnoreCase(u.optString("email")));
                if (email.isEmpty() || hit.isEmpty()) return fail("No account uses the email " + email);
                String pass = Long.toString(100000000L + random.nextInt(900000000), 36);
                put(hit.get(0), "password", pass);
                mailCode(email, pass);
                return json("message_type", true, "message", "A new password was sent to " + email);
            }
            default:
                return fail("Unknown action: " + action);
        }
    }

    private String newCode() {
        while (true) {
            String c = String.valueOf(100000 + random.nextInt(900000));
            if (users().where(u -> c.equals(u.optString("code"))).isEmpty()) return c;
        }
    }

    private JSONObject byUsername(String username) {
        List<JSONObject> hit = users().where(u -> u.optString("username").equalsIgnoreCase(username));
        return hit.isEmpty() ? null : hit.get(0);
    }

    /** A requested account deletion ("deletion_requested" date on the user): is_pending, days_remaining, cancel_token. */
    public static JSONObject deletionState(JSONObject u) {
        String d = u.optString("deletion_requested");
        if (d.isEmpty()) return json("message_type", true, "is_pending", false, "days_remaining", 0, "cancel_token", "");
        long left = DELETION_DAYS - java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(d), java.time.LocalDate.now());
        return json("message_type", true, "is_pending", true, "days_remaining", Math.max(0, left), "cancel_token", u.optString("cancel_token"));
    }

    private JSONObject login(JSONObject req, String remote) throws Exception {
        if (!"login".equals(req.optString("action"))) return fail("Unknown action: " + req.optString("action"));
        JSONObject u = byUsername(req.optString("username").trim());
        if (u == null || !u.optString("password").equals(req.optString("password"))) return fail("Wrong username or password");
        if (u.optInt("verified") != 1) return fail("This account is not verified yet: enter the code that was mailed");
        if (u.optInt("deleted") == 1) return fail("This account is deleted");
        String token = UUID.randomUUID().toString();
        sessions.put(token, u.getLong("id"));
        JSONObject r = json("message_type", true, "mobile_token", token, "user_session", UUID.randomUUID().toString(), "remote_address", remote);
        for (String k : new String[]{"email", "username", "name", "surname", "company", "phone", "country", "registration_date", "currency"}) r.put(k, u.optString(k));
        for (String k : new String[]{"id", "sub_user", "suspended", "deleted"}) r.put(k, u.optLong(k));
        JSONObject del = deletionState(u);
        for (String k : new String[]{"is_pending", "days_remaining", "cancel_token"}) r.put(k, del.get(k));
        return r;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET")) {
                if (path.equals("/version.json")) {
                    JSONObject a = json("version_code", versionCode, "version_name", versionName, "download_url", baseUrl() + "download/app.apk",
                            "force_update", forceUpdate, "changelog", json("en", "Version " + versionName));
                    send(ex, 200, "application/json", json("android", a).toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (path.startsWith("/public/")) {
                    String page = publicPage(path.substring(8), ex.getRequestURI().getQuery());
                    if (page != null) { send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8)); return; }
                }
                byte[] data = file(java.net.URLDecoder.decode(path.substring(1), StandardCharsets.UTF_8));
                if (data == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
                send(ex, 200, contentType(path), data);
                return;
            }
            JSONObject req = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject reply;
            synchronized (this) {
                if (path.endsWith("/mobile_sign_up.php")) reply = signUp(req);
                else if (path.endsWith("/mobile_login.php")) reply = login(req, ex.getRemoteAddress().getAddress().getHostAddress());
                else if (path.endsWith("/mobile_requests.php")) reply = dispatch(req);
                else { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The server's web pages the app opens: cancelling a pending account deletion, and plain support and legal pages. */
    private synchronized String publicPage(String name, String query) {
        String text;
        switch (name) {
            case "cancel_deletion.php": {
                String token = query != null && query.startsWith("token=") ? java.net.URLDecoder.decode(query.substring(6), StandardCharsets.UTF_8) : "";
                List<JSONObject> hit = token.isEmpty() ? List.of() : users().where(u -> token.equals(u.optString("cancel_token")));
                if (hit.isEmpty()) text = "This link is not valid: no account deletion waits for it.";
                else { hit.get(0).remove("deletion_requested"); hit.get(0).remove("cancel_token"); text = "The deletion of your account is cancelled."; }
                break;
            }
            case "support.php": text = "Support: write to the stand-in server's operator."; break;
            case "terms_of_use.php": text = "Terms of use (stand-in page)."; break;
            case "privacy_policy.php": text = "Privacy policy (stand-in page)."; break;
            default: return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body><p>"
                + text + "</p></body></html>";
    }

    private JSONObject dispatch(JSONObject req) throws Exception {
        Long userId = sessions.get(req.optString("mobile_token", ""));
        JSONObject user = userId == null ? null : users().get(userId);
        if (user == null || user.optInt("deleted") == 1) return json("message_type", false, "relogin", true);
        String name = req.optString("action");
        Action a = actions.get(name);
        if (a == null) return fail("Unknown action: " + name);
        return a.run(req, user);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".xls")) return "application/vnd.ms-excel";
        if (p.endsWith(".csv")) return "text/csv";
        return "application/octet-stream";
    }

    static void put(JSONObject o, String k, Object v) {
        try { o.put(k, v); } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** The rows whose given keys contain the keyword (case-insensitive); all rows for an empty keyword. */
    public static List<JSONObject> search(List<JSONObject> rows, String keyword, String... keys) {
        if (keyword == null || keyword.trim().isEmpty()) return rows;
        String k = keyword.trim().toLowerCase();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) for (String key : keys) if (r.optString(key).toLowerCase().contains(k)) { out.add(r); break; }
        return out;
    }
}
