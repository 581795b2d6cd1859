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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's data: the seed file (standin/seed.json on the class path) loaded into mutable
 * runtime state, the accounts, and what the users did (likes, reads, votes, the events the app
 * reported).
 */
public final class Store {

    public static final String SEED_RESOURCE = "/standin/seed.json";
    /** The app addresses a newspaper article as this prefix + its id. */
    static final String NEWSPAPER_PREFIX = "newspaper_";

    private JsonObject seed;
    private final List<JsonObject> news = new ArrayList<JsonObject>();
    private final Map<String, JsonObject> newsById = new HashMap<String, JsonObject>();
    /** Extra state for the app area: version, style configs, splash ads, hot keywords, channels. */
    private JsonObject app;
    private final Users users = new Users();
    /** Files the app uploaded, by the name they are served under. */
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    /** Newspaper articles (seed "newspaperArticles") by their plain id; contentId is "newspaper_" + id. */
    private final Map<String, JsonObject> newspaperById = new HashMap<String, JsonObject>();
    /** Topic pages (seed "topics") and the votes of vote topics (seed "votes"), by the topic's contentId. */
    private final Map<String, JsonObject> topics = new HashMap<String, JsonObject>();
    private final Map<String, JsonObject> votes = new HashMap<String, JsonObject>();
    /** Per user: the content ids liked, with the time, oldest first. */
    private final Map<Integer, LinkedHashMap<String, Long>> likes = new HashMap<Integer, LinkedHashMap<String, Long>>();
    /** Likes given at run time per content id (the seed's thumbCount holds the earlier ones). */
    private final Map<String, Integer> likeCounts = new HashMap<String, Integer>();
    /** Per user: the read history, newest first, one entry per content. */
    private final Map<Integer, LinkedList<Read>> reads = new HashMap<Integer, LinkedList<Read>>();
    private int nextReadHistoryId = 1;
    /** Per vote topic contentId: the question id each user voted for. */
    private final Map<String, Map<Integer, Integer>> ballots = new HashMap<String, Map<Integer, Integer>>();
    /** Every event the app reported (SAVE_EVENT), oldest first. */
    private final List<Event> events = new ArrayList<Event>();

    /** One entry of a user's read history. */
    public static final class Read {
        public final int readHistoryId;
        public final String contentId;
        public final long time;

        Read(int readHistoryId, String contentId, long time) {
            this.readHistoryId = readHistoryId;
            this.contentId = contentId;
            this.time = time;
        }
    }

    /** One event the app reported: type read/share/thumb, content id as sent, uid 0 when anonymous. */
    private static final class Event {
        final String type;
        final String contentId;
        final int uid;
        final long time;

        Event(String type, String contentId, int uid, long time) {
            this.type = type;
            this.contentId = contentId;
            this.uid = uid;
            this.time = time;
        }
    }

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
        newspaperById.clear();
        for (JsonElement e : array(seed, "newspaperArticles")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            newspaperById.put(Json.str(o, "id"), o);
        }
        topics.clear();
        for (JsonElement e : array(seed, "topics")) {
            topics.put(Json.str(e.getAsJsonObject(), "contentId"), e.getAsJsonObject().deepCopy());
        }
        votes.clear();
        for (JsonElement e : array(seed, "votes")) {
            votes.put(Json.str(e.getAsJsonObject(), "contentId"), e.getAsJsonObject().deepCopy());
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

    /** A newspaper article by its plain id (a "newspaper_" prefix is dropped), or null. */
    public synchronized JsonObject newspaperArticle(String id) {
        return id == null ? null : newspaperById.get(id.replace(NEWSPAPER_PREFIX, ""));
    }

    /** Any content the app can address by contentId: a news item, or "newspaper_<id>"; else null. */
    public synchronized JsonObject findContent(String contentId) {
        JsonObject o = findNews(contentId);
        if (o == null && contentId != null && contentId.startsWith(NEWSPAPER_PREFIX)) {
            o = newspaperArticle(contentId);
        }
        return o;
    }

    /** The topic page of a contentId (seed "topics": banner and modules with contentIds), or null. */
    public synchronized JsonObject topic(String contentId) {
        return topics.get(contentId);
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
     * A copy of the item for one reply, with the per-user fields: thumbStatus (whether the user
     * liked it), thumbCount (the seed's count plus the likes given here), collectStatus false.
     */
    public synchronized JsonObject view(JsonObject item, User user) {
        JsonObject copy = item.deepCopy();
        String id = Json.str(item, "contentId");
        copy.addProperty("thumbStatus", liked(user, id));
        copy.addProperty("collectStatus", false);
        copy.addProperty("thumbCount", thumbCount(item));
        return copy;
    }

    /** The view of a list row: everything but the HTML body. */
    public synchronized JsonObject listView(JsonObject item, User user) {
        JsonObject v = view(item, user);
        v.remove("contentTxt");
        return v;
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

    // ------------------------------------------------------------------ likes, reads, votes, events

    /** The likes of a content id: the item's seed thumbCount (0 if none) plus the likes given here. */
    public synchronized int thumbCount(JsonObject item) {
        return Json.integer(item, "thumbCount", 0) + likeCount(Json.str(item, "contentId"));
    }

    /** Likes given here to a content id. */
    public synchronized int likeCount(String contentId) {
        Integer n = likeCounts.get(contentId);
        return n == null ? 0 : n;
    }

    public synchronized boolean liked(User user, String contentId) {
        return user != null && likes.containsKey(user.uid) && likes.get(user.uid).containsKey(contentId);
    }

    /** The user likes the content (again: no change). */
    public synchronized void like(User user, String contentId) {
        LinkedHashMap<String, Long> mine = likes.get(user.uid);
        if (mine == null) {
            mine = new LinkedHashMap<String, Long>();
            likes.put(user.uid, mine);
        }
        if (!mine.containsKey(contentId)) {
            mine.put(contentId, System.currentTimeMillis());
            likeCounts.put(contentId, likeCount(contentId) + 1);
        }
    }

    /** The user takes the like back (none: no change). */
    public synchronized void unlike(User user, String contentId) {
        LinkedHashMap<String, Long> mine = likes.get(user.uid);
        if (mine != null && mine.remove(contentId) != null) {
            likeCounts.put(contentId, likeCount(contentId) - 1);
        }
    }

    /** Records an event; a read by a known user also moves the content to the top of their read history. */
    public synchronized void addEvent(String type, String contentId, User user) {
        long now = System.currentTimeMillis();
        events.add(new Event(type, contentId, user == null ? 0 : user.uid, now));
        if ("read".equals(type) && user != null) {
            LinkedList<Read> mine = reads.get(user.uid);
            if (mine == null) {
                mine = new LinkedList<Read>();
                reads.put(user.uid, mine);
            }
            for (Iterator<Read> it = mine.iterator(); it.hasNext(); ) {
                if (it.next().contentId.equals(contentId)) {
                    it.remove();
                }
            }
            mine.addFirst(new Read(nextReadHistoryId++, contentId, now));
        }
    }

    /** How many events of this type were reported for the content id. */
    public synchronized int eventCount(String type, String contentId) {
        int n = 0;
        for (Event e : events) {
            if (e.type.equals(type) && e.contentId.equals(contentId)) {
                n++;
            }
        }
        return n;
    }

    /** The user's read history, newest first (a copy). */
    public synchronized List<Read> reads(User user) {
        LinkedList<Read> mine = user == null ? null : reads.get(user.uid);
        return mine == null ? new ArrayList<Read>() : new ArrayList<Read>(mine);
    }

    /** The vote of a vote topic (seed "votes": id, title, questionsList with seed voteCount), or null. */
    public synchronized JsonObject vote(String contentId) {
        return votes.get(contentId);
    }

    /** The question the user voted for in the topic's vote, or null. */
    public synchronized Integer ballot(User user, String contentId) {
        Map<Integer, Integer> cast = ballots.get(contentId);
        return user == null || cast == null ? null : cast.get(user.uid);
    }

    /** Counts the user's vote; false when they already voted in this topic. */
    public synchronized boolean castVote(User user, String contentId, int questionId) {
        Map<Integer, Integer> cast = ballots.get(contentId);
        if (cast == null) {
            cast = new HashMap<Integer, Integer>();
            ballots.put(contentId, cast);
        }
        if (cast.containsKey(user.uid)) {
            return false;
        }
        cast.put(user.uid, questionId);
        return true;
    }

    /** Votes cast here for one question of the topic's vote. */
    public synchronized int votesFor(String contentId, int questionId) {
        Map<Integer, Integer> cast = ballots.get(contentId);
        int n = 0;
        if (cast != null) {
            for (Integer q : cast.values()) {
                if (q == questionId) {
                    n++;
                }
            }
        }
        return n;
    }

    // ------------------------------------------------------------------ accounts

    public Users users() {
        return users;
    }
}
