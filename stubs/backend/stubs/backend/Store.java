/*
 * Stand-in for the company REST back end: the in-memory store it answers from. JSON objects kept
 * by collection name and id; every write changes what the next read returns. Test code only.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {
    private final Map<String, LinkedHashMap<String, JsonObject>> cols = new LinkedHashMap<>();
    private int seq = 100;

    static String now() { return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(); }

    static String rnd() { return UUID.randomUUID().toString().replace("-", ""); }

    synchronized String nextId(String coll) {
        String p = coll.length() >= 3 ? coll.substring(0, 3) : coll;
        return p + "-" + (++seq);
    }

    /** Stores o under its "id" (one is made when missing) and returns it. */
    synchronized JsonObject put(String coll, JsonObject o) {
        if (!o.has("id") || o.get("id").isJsonNull()) o.addProperty("id", nextId(coll));
        cols.computeIfAbsent(coll, k -> new LinkedHashMap<>()).put(o.get("id").getAsString(), o);
        return o;
    }

    synchronized JsonObject get(String coll, String id) {
        LinkedHashMap<String, JsonObject> m = cols.get(coll);
        return m == null || id == null ? null : m.get(id);
    }

    synchronized boolean remove(String coll, String id) {
        LinkedHashMap<String, JsonObject> m = cols.get(coll);
        return m != null && m.remove(id) != null;
    }

    /** All objects of a collection, newest first (insertion order reversed). */
    synchronized List<JsonObject> all(String coll) {
        List<JsonObject> l = new ArrayList<>(cols.getOrDefault(coll, new LinkedHashMap<>()).values());
        java.util.Collections.reverse(l);
        return l;
    }

    synchronized List<JsonObject> where(String coll, Predicate<JsonObject> p) {
        return all(coll).stream().filter(p).collect(java.util.stream.Collectors.toList());
    }

    /** The object with this id in any of the given collections (all when none given). */
    synchronized JsonObject find(String id, String... in) {
        if (id == null) return null;
        for (String c : in.length > 0 ? List.of(in) : new ArrayList<>(cols.keySet())) {
            JsonObject o = get(c, id);
            if (o != null) return o;
        }
        return null;
    }

    synchronized String collectionOf(JsonObject o) {
        for (Map.Entry<String, LinkedHashMap<String, JsonObject>> e : cols.entrySet()) {
            if (e.getValue().containsValue(o)) return e.getKey();
        }
        return null;
    }

    // ---- small JSON builders used by Seed and Routes ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) set(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void set(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, com.google.gson.JsonNull.INSTANCE);
        else if (v instanceof JsonElement e) o.add(k, e);
        else if (v instanceof Boolean b) o.addProperty(k, b);
        else if (v instanceof Number n) o.addProperty(k, n);
        else if (v instanceof List<?> l) o.add(k, list(l.toArray()));
        else o.addProperty(k, v.toString());
    }

    static JsonArray list(Object... items) {
        JsonArray a = new JsonArray();
        for (Object v : items) {
            if (v instanceof JsonElement e) a.add(e);
            else if (v instanceof Number n) a.add(n);
            else if (v instanceof Boolean b) a.add(b);
            else a.add(String.valueOf(v));
        }
        return a;
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException x) {
            return 0;
        }
    }

    static boolean flag(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean()
                : "true".equalsIgnoreCase(e.getAsString()));
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(k, e);
        }
        return e.getAsJsonArray();
    }

    static boolean contains(JsonArray a, String s) {
        for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(s)) return true;
        return false;
    }

    static void remove(JsonArray a, String s) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).isJsonPrimitive() && a.get(i).getAsString().equals(s)) a.remove(i);
    }

    static String daysFromNow(int d) { return Instant.now().plus(d, ChronoUnit.DAYS).truncatedTo(ChronoUnit.HOURS).toString(); }
}
