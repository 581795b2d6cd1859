/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's data: the seed file (standin/seed.json on the class path) loaded into mutable
 * runtime state, and the accounts.
 */
public final class Store {

    public static final String SEED_RESOURCE = "/standin/seed.json";

    private JsonObject seed;
    private final List<JsonObject> news = new ArrayList<JsonObject>();
    private final Map<String, JsonObject> newsById = new HashMap<String, JsonObject>();
    /** Extra state for the app area: version, style configs, splash ads, hot keywords, channels. */
    private JsonObject app;
    private final Users users = new Users();
    /** Files the app uploaded, by the name they are served under. */
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

    Store() {
        load();
    }

    private void load() {
        seed = readSeed().getAsJsonObject();
        news.clear();
        newsById.clear();
        for (JsonElement e : array(seed, "news")) {
            putNews(e.getAsJsonObject().deepCopy());
        }
        app = new JsonObject();
        for (String key : new String[]{"channels", "banners", "splash", "styleConfigs", "hotKeywords", "version"}) {
            if (seed.has(key)) {
                app.add(key, seed.get(key).deepCopy());
            }
        }
        users.load(seed.get("users"));
    }

    private static JsonElement readSeed() {
        InputStream in = Store.class.getResourceAsStream(SEED_RESOURCE);
        if (in == null) {
            throw new IllegalStateException(SEED_RESOURCE + " is not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return Json.parse(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED_RESOURCE, e);
        }
    }

    /** The seed as loaded (read only; areas keep their runtime copies elsewhere). */
    public synchronized JsonObject seed() {
        return seed;
    }

    /** A member of the seed as an array (empty when absent). */
    public static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    // ------------------------------------------------------------------ app settings

    /** Runtime app settings (channels, banners, splash, styleConfigs, hotKeywords, version). */
    public synchronized JsonElement appValue(String key) {
        return app.get(key);
    }

    public synchronized void setAppValue(String key, JsonElement value) {
        app.add(key, value);
    }

    // ------------------------------------------------------------------ news

    /** Adds or replaces a news item (keyed by contentId). The store keeps the object. */
    public synchronized JsonObject putNews(JsonObject item) {
        String id = Json.str(item, "contentId");
        if (id.isEmpty()) {
            throw new IllegalArgumentException("news item without contentId: " + item);
        }
        if (!item.has("id")) {
            item.addProperty("id", id);
        }
        JsonObject old = newsById.put(id, item);
        if (old != null) {
            news.remove(old);
        }
        news.add(item);
        return item;
    }

    /** The stored item by contentId, or by its "id" member (VRActivity sends a numeric id). */
    public synchronized JsonObject findNews(String idOrContentId) {
        if (idOrContentId == null || idOrContentId.isEmpty()) {
            return null;
        }
        JsonObject o = newsById.get(idOrContentId);
        if (o != null) {
            return o;
        }
        for (JsonObject item : news) {
            if (idOrContentId.equals(Json.str(item, "id"))) {
                return item;
            }
        }
        return null;
    }

    /** Items of one channel (seed member "channelId"), pinned first, then newest first. */
    public synchronized List<JsonObject> channelNews(String channelId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject item : news) {
            if (channelId.equals(Json.str(item, "channelId"))) {
                list.add(item);
            }
        }
        Collections.sort(list, NEWEST_FIRST);
        return list;
    }

    static final Comparator<JsonObject> NEWEST_FIRST = new Comparator<JsonObject>() {
        @Override
        public int compare(JsonObject a, JsonObject b) {
            int pa = Json.integer(a, "weightType", 0) == 7 ? 0 : 1;
            int pb = Json.integer(b, "weightType", 0) == 7 ? 0 : 1;
            if (pa != pb) {
                return pa - pb;
            }
            long da = Json.lng(a, "publishDt", 0);
            long db = Json.lng(b, "publishDt", 0);
            return da == db ? 0 : (da > db ? -1 : 1);
        }
    };

    /**
     * A copy of the item for one reply, with the per-user fields: thumbStatus and collectStatus
     * start false, thumbCount from the data.
     */
    public synchronized JsonObject view(JsonObject item, User user) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("thumbStatus", false);
        copy.addProperty("collectStatus", false);
        if (!copy.has("thumbCount")) {
            copy.addProperty("thumbCount", 0);
        }
        return copy;
    }

    public synchronized JsonArray views(List<JsonObject> items, User user) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) {
            a.add(view(item, user));
        }
        return a;
    }

    /** Keeps an uploaded file and answers the address the image host serves it at. */
    public synchronized String putUpload(String fileName, byte[] data) {
        int dot = fileName.lastIndexOf('.');
        String name = (uploads.size() + 1) + "_" + System.currentTimeMillis() + (dot < 0 ? "" : fileName.substring(dot));
        uploads.put(name, data);
        return MediaRoutes.BASE + "upload/" + name;
    }

    public synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    // ------------------------------------------------------------------ accounts

    public Users users() {
        return users;
    }
}
