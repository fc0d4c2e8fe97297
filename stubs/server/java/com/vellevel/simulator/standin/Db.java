// Part of the backend stand-in (see StandInServer): the in-memory state that every endpoint reads and writes.
package com.vellevel.simulator.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class Db {

    /** Signed-in sessions: token to user record. */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

    /** Codes "sent" by SMS or mail, by address; a test reads them as the user would read the message. */
    public final Map<String, String> outbox = new ConcurrentHashMap<>();

    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** Adds the record with a new id under the given key and returns it. */
    public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        row.addProperty(idKey, nextId());
        table(table).add(row);
        return row;
    }

    public synchronized List<JsonObject> find(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (test.test(o)) out.add(o);
        }
        return out;
    }

    public synchronized JsonObject first(String table, Predicate<JsonObject> test) {
        for (JsonObject o : table(table)) {
            if (test.test(o)) return o;
        }
        return null;
    }

    public synchronized JsonObject byId(String table, String idKey, String id) {
        return first(table, o -> eq(o, idKey, id));
    }

    public synchronized boolean remove(String table, Predicate<JsonObject> test) {
        return table(table).removeIf(test);
    }

    public static boolean eq(JsonObject o, String key, String value) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || value == null) return false;
        String s = e.getAsString();
        if (s.equals(value)) return true;
        try {
            return Double.parseDouble(s) == Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /** One page of a list in the backend's paged form {currPage, pageSize, total, totalPage, list}. */
    public static JsonObject page(List<JsonObject> all, long currPage, long pageSize) {
        if (currPage < 1) currPage = 1;
        if (pageSize < 1) pageSize = 10;
        int from = (int) Math.min(all.size(), (currPage - 1) * pageSize);
        int to = (int) Math.min(all.size(), from + pageSize);
        JsonObject o = new JsonObject();
        o.addProperty("currPage", currPage);
        o.addProperty("pageSize", pageSize);
        o.addProperty("total", all.size());
        o.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        o.add("list", StandInServer.GSON.toJsonTree(new ArrayList<>(all.subList(from, to))));
        return o;
    }

    public static JsonObject page(List<JsonObject> all, StandInServer.Call call) {
        return page(all, call.num("currPage", 1), call.num("pageSize", 10));
    }
}
