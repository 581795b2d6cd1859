/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * JSON helpers: the shared Gson, the reply envelope {"code","msg","data"} and small builders.
 */
public final class Json {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** {"code":0,"msg":"ok","data":data}; a null data stays JSON null. */
    public static JsonObject ok(Object data) {
        return envelope(0, "ok", data);
    }

    public static JsonObject ok(Object data, String msg) {
        return envelope(0, msg, data);
    }

    /** {"code":code,"msg":msg,"data":null}. */
    public static JsonObject fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    public static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", tree(data));
        return o;
    }

    /** Converts beans, maps, lists, strings and numbers (or JSON trees) into a JSON tree. */
    public static JsonElement tree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return GSON.toJsonTree(value);
    }

    /** Object builder: obj("a", 1, "b", "x"). */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(String.valueOf(keyValues[i]), tree(keyValues[i + 1]));
        }
        return o;
    }

    /**
     * Page {@code current} (from 1) of {@code size} rows (20 when not positive), as the paged list
     * screens read it: {records, total, size, current, pages}.
     */
    public static JsonObject page(List<JsonObject> rows, int current, int size) {
        current = Math.max(1, current);
        if (size <= 0) {
            size = 20;
        }
        int from = (int) Math.min(rows.size(), (current - 1L) * size);
        int to = (int) Math.min(rows.size(), (long) from + size);
        JsonArray records = new JsonArray();
        for (JsonObject row : rows.subList(from, to)) {
            records.add(row);
        }
        return obj("records", records, "total", rows.size(), "size", size, "current", current,
                "pages", (rows.size() + size - 1) / size);
    }

    public static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }

    /** A deep copy, so that a reply can be changed without touching the store. */
    public static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** Member as a string ("" for missing or null; numbers as written). */
    public static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Member as an int, or def when missing or not a number. */
    public static int integer(JsonObject o, String key, int def) {
        return toInt(o == null ? null : o.get(key), def);
    }

    public static long lng(JsonObject o, String key, long def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return def;
        }
        try {
            return new java.math.BigDecimal(e.getAsString().trim()).longValue();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    public static int toInt(JsonElement e, int def) {
        if (e == null || !e.isJsonPrimitive()) {
            return def;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean() ? 1 : 0;
        }
        try {
            return new java.math.BigDecimal(p.getAsString().trim()).intValue();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    public static String toText(JsonElement e) {
        return GSON.toJson(e);
    }
}
