// Stand-in for the freight platform's backend, which can't be had: a small working replacement
// server for the app's driver side. This file: one stored record (a JSON object kept as a map).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *    desc   : 记录（按字段名存放的 JSON 对象）
 */
final class Rec extends LinkedHashMap<String, Object> {

    static Rec of(Object... kv) {
        Rec r = new Rec();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            r.set((String) kv[i], kv[i + 1]);
        }
        return r;
    }

    /** Null removes the key, so Gson leaves it out and the bean keeps its default. */
    Rec set(String k, Object v) {
        if (v == null) remove(k);
        else put(k, v);
        return this;
    }

    String str(String k) {
        Object v = get(k);
        if (v == null) return null;
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !((Double) v).isInfinite()) {
            return String.valueOf(((Double) v).longValue());
        }
        return v.toString();
    }

    long lng(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0 : (long) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int i(String k) {
        return (int) lng(k);
    }

    double d(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null ? 0 : Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Rec rec(String k) {
        Object v = get(k);
        return v instanceof Rec ? (Rec) v : null;
    }

    @SuppressWarnings("unchecked")
    List<Object> list(String k) {
        Object v = get(k);
        return v instanceof List ? (List<Object>) v : null;
    }

    /** A shallow copy holding only the given keys that are present. */
    Rec pick(String... keys) {
        Rec r = new Rec();
        for (String k : keys) r.set(k, get(k));
        return r;
    }

    Rec copy() {
        Rec r = new Rec();
        r.putAll(this);
        return r;
    }

    /** Converts parsed JSON into Rec / List / Long / Double / String / Boolean. */
    static Object from(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Rec r = new Rec();
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                r.set(en.getKey(), from(en.getValue()));
            }
            return r;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) l.add(from(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            String s = p.getAsString();
            if (s.contains(".") || s.contains("e") || s.contains("E")) return p.getAsDouble();
            return p.getAsLong();
        }
        return p.getAsString();
    }
}
