package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/** JSON and time helpers shared by the stub server's handlers. */
final class J {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private J() {}

    /** Builds an object from key, value pairs; values go through Gson (null stays JSON null). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], t(kv[i + 1]));
        return o;
    }

    static JsonElement t(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    static String s(JsonObject o, String k, String def) {
        if (!has(o, k)) return def;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k) { return s(o, k, null); }

    static long l(JsonObject o, String k, long def) {
        try { return has(o, k) ? Long.parseLong(s(o, k).trim()) : def; } catch (NumberFormatException e) { return def; }
    }

    static int i(JsonObject o, String k, int def) { return (int) l(o, k, def); }

    static boolean b(JsonObject o, String k, boolean def) {
        if (!has(o, k)) return def;
        String v = s(o, k);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    static JsonArray a(JsonObject o, String k) {
        if (has(o, k) && o.get(k).isJsonArray()) return o.getAsJsonArray(k);
        JsonArray a = new JsonArray();
        if (o != null) o.add(k, a);
        return a;
    }

    static JsonObject obj(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null;
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) r.add(e.getAsJsonObject());
        return r;
    }

    static List<JsonObject> where(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject e : objs(a)) if (p.test(e)) r.add(e);
        return r;
    }

    static JsonObject find(JsonArray a, String k, String v) {
        if (v == null) return null;
        for (JsonObject e : objs(a)) if (v.equals(s(e, k))) return e;
        return null;
    }

    static boolean remove(JsonArray a, String k, String v) {
        for (int n = 0; n < a.size(); n++)
            if (a.get(n).isJsonObject() && v != null && v.equals(s(a.get(n).getAsJsonObject(), k))) { a.remove(n); return true; }
        return false;
    }

    /** Strings of a JSON array (numbers included); a single value counts as one. */
    static List<String> strs(JsonObject o, String k) {
        List<String> r = new ArrayList<>();
        if (!has(o, k)) return r;
        JsonElement e = o.get(k);
        if (!e.isJsonArray()) { r.add(e.getAsString()); return r; }
        for (JsonElement x : e.getAsJsonArray())
            if (x.isJsonPrimitive()) r.add(x.getAsString());
            else if (x.isJsonObject() && has(x.getAsJsonObject(), "id")) r.add(s(x.getAsJsonObject(), "id"));
        return r;
    }

    static String fmt(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    static long parse(String t) {
        if (t == null || t.isEmpty()) return 0;
        if (t.matches("\\d{10,}")) return Long.parseLong(t);
        String p = "yyyy-MM-dd HH:mm:ss".substring(0, Math.min(19, t.length()));
        try { return new SimpleDateFormat(p).parse(t).getTime(); } catch (Exception e) { return 0; }
    }

    static String day(String t) { return t == null ? "" : t.length() >= 10 ? t.substring(0, 10) : t; }

    static JsonObject time(long ms) { return o("formatted", fmt(ms), "timestamp", ms); }
}
