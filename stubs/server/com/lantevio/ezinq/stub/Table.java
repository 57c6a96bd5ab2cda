// A stand-in for the app's server, for tests and the start: one in-memory table of the stand-in
// server (see StubServer). Records are JSONObjects; insert gives each a numeric "id".
package com.lantevio.ezinq.stub;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Keeps rows in insertion order behind synchronized methods; get and delete scan the rows for a
 * matching "id", and all and where return new lists that hold the stored row objects.
 */
public final class Table {
    private final List<JSONObject> rows = new ArrayList<>();
    private long nextId = 1;

    /** Stores the record (the same object) with the next id and answers that id. */
    public synchronized long insert(JSONObject record) {
        long id = nextId++;
        try { record.put("id", id); } catch (Exception e) { throw new RuntimeException(e); }
        rows.add(record);
        return id;
    }

    public synchronized JSONObject get(long id) {
        for (JSONObject r : rows) if (r.optLong("id") == id) return r;
        return null;
    }

    public synchronized List<JSONObject> all() { return new ArrayList<>(rows); }

    public synchronized List<JSONObject> where(Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) if (p.test(r)) out.add(r);
        return out;
    }

    public synchronized boolean delete(long id) { return rows.removeIf(r -> r.optLong("id") == id); }

    /** The app's paging: from_limit is the offset, to_limit the page size (either may come as a string). */
    public static List<JSONObject> page(List<JSONObject> rows, JSONObject request) {
        int from = Math.max(0, request.optInt("from_limit", 0));
        int count = request.has("to_limit") ? Math.max(0, request.optInt("to_limit", 0)) : rows.size();
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + count)));
    }
}
