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
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's data: the seed file (standin/seed.json on the class path) loaded into mutable
 * runtime state, the accounts, and what the users did (likes, reads, votes, comments, collections,
 * the events the app reported).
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
    /** The comments on every content, oldest first. */
    private final List<Comment> comments = new ArrayList<Comment>();
    private int nextCommentId = 1;
    /** Per user: what they collected, newest first. */
    private final Map<Integer, LinkedList<Collected>> collections = new HashMap<Integer, LinkedList<Collected>>();
    private int nextCollectionId = 1;
    /** Per user: the names of their collection tags, in the order they were made. */
    private final Map<Integer, List<String>> collectionTags = new HashMap<Integer, List<String>>();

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

    /**
     * One comment on a content. A reply names the comment it answers (parentId) and belongs to the
     * thread of a top-level comment (threadId); a top-level comment has parentId 0 and is its own
     * thread. The author's name and avatar are those of the profile when the comment was made.
     */
    public static final class Comment {
        public final int id;
        public final String contentId;
        public final int uid;
        public final String nickName;
        public final String avatar;
        public final String text;
        public final long time;
        public final int parentId;
        public final int threadId;
        /** The users who liked it, and likes from the older screens, which send no user. */
        final Set<Integer> thumbs = new HashSet<Integer>();
        int anonymousThumbs;

        Comment(int id, String contentId, User author, String text, long time, Comment parent) {
            this.id = id;
            this.contentId = contentId;
            this.uid = author.uid;
            this.nickName = author.nickname;
            this.avatar = author.avatar;
            this.text = text;
            this.time = time;
            this.parentId = parent == null ? 0 : parent.id;
            this.threadId = parent == null ? id : parent.threadId;
        }

        public int thumbCount() {
            return thumbs.size() + anonymousThumbs;
        }
    }

    /**
     * One entry of a user's collection: an article (contentId as the app addresses it) or a
     * message of the mail area (message true, the app lists it as contentType 999), with the tags
     * the user gave it.
     */
    public static final class Collected {
        public final String id;
        public final String contentId;
        public final boolean message;
        public final long time;
        final List<String> tags = new ArrayList<String>();

        Collected(String id, String contentId, boolean message, long time) {
            this.id = id;
            this.contentId = contentId;
            this.message = message;
            this.time = time;
        }

        public List<String> tags() {
            return new ArrayList<String>(tags);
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

    /** Adds or replaces a newspaper article (NewsItem fields; "id" is its plain id). The store keeps the object. */
    public synchronized void putNewspaperArticle(JsonObject article) {
        newspaperById.put(Json.str(article, "id"), article);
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

    /** Every news item, in the order they were added (a copy of the list; the items are the store's). */
    public synchronized List<JsonObject> allNews() {
        return new ArrayList<JsonObject>(news);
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

    /** The contentId of any content the app may address by contentId or by its "id" member, or null. */
    public synchronized String contentIdOf(String idOrContentId) {
        JsonObject item = findContent(idOrContentId);
        return item == null ? null : Json.str(item, "contentId");
    }

    /**
     * A copy of the item for one reply, with the per-user fields: thumbStatus (whether the user
     * liked it), thumbCount (the seed's count plus the likes given here), collectStatus (whether
     * the user collected it), and comment_num (the comments it has here).
     */
    public synchronized JsonObject view(JsonObject item, User user) {
        JsonObject copy = item.deepCopy();
        String id = Json.str(item, "contentId");
        copy.addProperty("thumbStatus", liked(user, id));
        copy.addProperty("collectStatus", collected(user, id, false));
        copy.addProperty("thumbCount", thumbCount(item));
        copy.addProperty("comment_num", commentCount(id));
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

    /** A like without a login (the VR page's praise): counted, and no user keeps it. */
    public synchronized void likeAnonymously(String contentId) {
        likeCounts.put(contentId, likeCount(contentId) + 1);
    }

    /** The user takes the like back (none: no change). */
    public synchronized void unlike(User user, String contentId) {
        LinkedHashMap<String, Long> mine = likes.get(user.uid);
        if (mine != null && mine.remove(contentId) != null) {
            likeCounts.put(contentId, likeCount(contentId) - 1);
        }
    }

    /** The content ids the user liked, newest like first. */
    public synchronized List<String> likedIds(User user) {
        List<String> ids = new ArrayList<String>();
        LinkedHashMap<String, Long> mine = user == null ? null : likes.get(user.uid);
        if (mine != null) {
            ids.addAll(mine.keySet());
            Collections.reverse(ids);
        }
        return ids;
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

    /** Deletes the user's read history entry with this id; false when they have none such. */
    public synchronized boolean deleteRead(User user, int readHistoryId) {
        LinkedList<Read> mine = user == null ? null : reads.get(user.uid);
        if (mine != null) {
            for (Iterator<Read> it = mine.iterator(); it.hasNext(); ) {
                if (it.next().readHistoryId == readHistoryId) {
                    it.remove();
                    return true;
                }
            }
        }
        return false;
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

    // ------------------------------------------------------------------ comments

    /** A new comment by the user on the content; a reply when parent is given. */
    public synchronized Comment addComment(User author, String contentId, String text, Comment parent) {
        Comment c = new Comment(nextCommentId++, contentId, author, text, System.currentTimeMillis(), parent);
        comments.add(c);
        return c;
    }

    /** The comment with this id, or null. */
    public synchronized Comment comment(String id) {
        int n;
        try {
            n = Integer.parseInt(id.trim());
        } catch (RuntimeException e) {
            return null;
        }
        for (Comment c : comments) {
            if (c.id == n) {
                return c;
            }
        }
        return null;
    }

    /** The top-level comments of a content, newest first. */
    public synchronized List<Comment> topComments(String contentId) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment c : comments) {
            if (c.parentId == 0 && c.contentId.equals(contentId)) {
                list.add(0, c);
            }
        }
        return list;
    }

    /** The replies in the thread of a top-level comment, newest first. */
    public synchronized List<Comment> replies(Comment top) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment c : comments) {
            if (c.threadId == top.id && c.id != top.id) {
                list.add(0, c);
            }
        }
        return list;
    }

    /** All comments of a content, replies included. */
    public synchronized int commentCount(String contentId) {
        int n = 0;
        for (Comment c : comments) {
            if (c.contentId.equals(contentId)) {
                n++;
            }
        }
        return n;
    }

    /** Deletes the comment and every reply below it. */
    public synchronized void deleteComment(Comment comment) {
        Set<Integer> gone = new HashSet<Integer>();
        gone.add(comment.id);
        // comments are kept oldest first, so a reply always comes after the comment it answers
        for (Iterator<Comment> it = comments.iterator(); it.hasNext(); ) {
            Comment c = it.next();
            if (gone.contains(c.id) || gone.contains(c.parentId)) {
                gone.add(c.id);
                it.remove();
            }
        }
    }

    public synchronized boolean commentLiked(User user, Comment comment) {
        return user != null && comment.thumbs.contains(user.uid);
    }

    /** The user likes the comment (again: no change); null counts a like from the older screens. */
    public synchronized void likeComment(User user, Comment comment) {
        if (user == null) {
            comment.anonymousThumbs++;
        } else {
            comment.thumbs.add(user.uid);
        }
    }

    public synchronized void unlikeComment(User user, Comment comment) {
        comment.thumbs.remove(user.uid);
    }

    // ------------------------------------------------------------------ collections

    /** The user's collection, newest first (a copy). */
    public synchronized List<Collected> collections(User user) {
        LinkedList<Collected> mine = user == null ? null : collections.get(user.uid);
        return mine == null ? new ArrayList<Collected>() : new ArrayList<Collected>(mine);
    }

    /** The user's entry for an article (message false) or a message, or null. */
    public synchronized Collected collection(User user, String contentId, boolean message) {
        for (Collected c : collections(user)) {
            if (c.message == message && c.contentId.equals(contentId)) {
                return c;
            }
        }
        return null;
    }

    /** The user's entry with this collection id, or null. */
    public synchronized Collected collectionById(User user, String id) {
        for (Collected c : collections(user)) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public synchronized boolean collected(User user, String contentId, boolean message) {
        return collection(user, contentId, message) != null;
    }

    /** Collects the article or message; one already collected keeps its entry. */
    public synchronized Collected collect(User user, String contentId, boolean message) {
        Collected c = collection(user, contentId, message);
        if (c == null) {
            c = new Collected("" + nextCollectionId++, contentId, message, System.currentTimeMillis());
            LinkedList<Collected> mine = collections.get(user.uid);
            if (mine == null) {
                mine = new LinkedList<Collected>();
                collections.put(user.uid, mine);
            }
            mine.addFirst(c);
        }
        return c;
    }

    /** Takes the article or message out of the user's collection (not there: no change). */
    public synchronized void uncollect(User user, String contentId, boolean message) {
        Collected c = collection(user, contentId, message);
        if (c != null) {
            collections.get(user.uid).remove(c);
        }
    }

    /** How many users collected the article. */
    public synchronized int collectCount(String contentId) {
        int n = 0;
        for (LinkedList<Collected> mine : collections.values()) {
            for (Collected c : mine) {
                if (!c.message && c.contentId.equals(contentId)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The user's collection tag names, oldest first (a copy). */
    public synchronized List<String> collectionTags(User user) {
        List<String> mine = user == null ? null : collectionTags.get(user.uid);
        return mine == null ? new ArrayList<String>() : new ArrayList<String>(mine);
    }

    /** Gives the entry these tags (in place of its earlier ones); new names join the user's tags. */
    public synchronized void setTags(User user, Collected entry, List<String> tags) {
        List<String> mine = collectionTags.get(user.uid);
        if (mine == null) {
            mine = new ArrayList<String>();
            collectionTags.put(user.uid, mine);
        }
        entry.tags.clear();
        for (String tag : tags) {
            if (!entry.tags.contains(tag)) {
                entry.tags.add(tag);
            }
            if (!mine.contains(tag)) {
                mine.add(tag);
            }
        }
    }

    /** Deletes these tag names from the user's tags and from every entry of their collection. */
    public synchronized void deleteTags(User user, List<String> tags) {
        List<String> mine = collectionTags.get(user.uid);
        if (mine != null) {
            mine.removeAll(tags);
        }
        for (Collected c : collections(user)) {
            c.tags.removeAll(tags);
        }
    }

    // ------------------------------------------------------------------ accounts

    public Users users() {
        return users;
    }
}
