/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.elrevan.daily.constans.NetUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * News search: the keyword search, the suggestions while typing and the
 * advanced search. They search the published news: the seed's items that are in a channel, mail
 * messages (contentType 999) left out, newest first. A keyword matches when every word of it
 * (split at spaces) is in the item's title, introduction or text, case ignored.
 */
final class SearchRoutes {

    /** The suggestions answer succeeds only with this code (SearchHistoryViewModel). */
    private static final int SUGGESTIONS_OK = 1000;
    private static final int MAX_SUGGESTIONS = 10;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Store store;

    SearchRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        // G (get2, the body read as a string) {queryString (URL-encoded), queryType, pageNum, pageSize,
        // queryLabel}: {code, msg, data: [SearchResultItemBean]}; no keyword finds nothing
        router.add(NetUrls.NEWS_LIST_URL, r -> {
            String words = r.str("queryString").trim();
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject item : published()) {
                if (!words.isEmpty() && matches(text(item), words)) {
                    found.add(item);
                }
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : Store.array(Json.page(found, r.integer("pageNum", 1), r.integer("pageSize", 20)),
                    "records")) {
                data.add(hit(e.getAsJsonObject()));
            }
            return Reply.json(Json.ok(data));
        });

        // G (get2) {queryString (as typed), queryType}: SearchAssociateParseBean {code 1000, msg, data:
        // [String]}: the hot words, then the titles of the news, that hold every word of it
        router.add(NetUrls.QRY_KEYWORDS, r -> {
            String words = r.str("queryString").trim();
            Set<String> found = new LinkedHashSet<String>();
            if (!words.isEmpty()) {
                JsonElement hot = store.appValue("hotKeywords");
                if (hot != null && hot.isJsonArray()) {
                    for (JsonElement e : hot.getAsJsonArray()) {
                        if (matches(e.getAsString(), words)) {
                            found.add(e.getAsString());
                        }
                    }
                }
                for (JsonObject item : published()) {
                    if (matches(Json.str(item, "title"), words)) {
                        found.add(Json.str(item, "title"));
                    }
                }
            }
            JsonArray data = new JsonArray();
            for (String s : found) {
                if (data.size() < MAX_SUGGESTIONS) {
                    data.add(s);
                }
            }
            return Reply.json(Json.envelope(SUGGESTIONS_OK, "ok", data));
        });

        // PJR {current, size, title, author, contentTxt, contentType (-1 = any), startPublishDt,
        // endPublishDt (ms, 0 = open; the end day counts whole), channelId (null = any)}:
        // NewsResultParseBean {data: {records: [NewsItem], total, size, current, pages}}
        router.add(NetUrls.HIGH_SEARCH_LIST, r -> {
            String title = r.str("title").trim();
            String author = r.str("author").trim();
            String body = r.str("contentTxt").trim();
            int type = r.integer("contentType", -1);
            long start = r.lng("startPublishDt", 0);
            long end = r.lng("endPublishDt", 0);
            String channelId = r.str("channelId").trim();
            if (channelId.equals("null")) {
                channelId = "";
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject item : published()) {
                long at = Json.lng(item, "publishDt", 0);
                if ((title.isEmpty() || matches(Json.str(item, "title"), title))
                        && (author.isEmpty() || matches(Json.str(item, "author"), author))
                        && (body.isEmpty() || matches(stripTags(Json.str(item, "contentTxt")), body))
                        && (type <= 0 || Json.integer(item, "contentType", 0) == type)
                        && (start <= 0 || at >= start)
                        && (end <= 0 || at < end + DAY)
                        && (channelId.isEmpty() || channelId.equals(Json.str(item, "channelId")))) {
                    rows.add(store.listView(item, r.user()));
                }
            }
            return Reply.json(Json.ok(Json.page(rows, r.integer("current", 1), r.integer("size", 20))));
        });
    }

    /** The news the searches see: items in a channel, mail messages left out, newest first. */
    private List<JsonObject> published() {
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonObject item : store.allNews()) {
            if (!Json.str(item, "channelId").isEmpty() && Json.integer(item, "contentType", 0) != 999) {
                items.add(item);
            }
        }
        items.sort(Comparator.comparingLong((JsonObject item) -> Json.lng(item, "publishDt", 0)).reversed());
        return items;
    }

    /**
     * One hit as SearchResultItemBean: id (the contentId), type (contentType as text), title,
     * cover_img, pub_time (ms), hasAudio/hasVideo "1"/"0" and the durations. The app reads an audio
     * duration as h:m:s (TimeUtils.getAudioTime), so "02:47" goes out as "00:02:47".
     */
    private static JsonObject hit(JsonObject item) {
        String cover = Json.str(item, "cover");
        JsonArray pictures = Store.array(item, "abridgePictures");
        if (pictures.size() > 0 && pictures.get(0).isJsonObject()) {
            cover = Json.str(pictures.get(0).getAsJsonObject(), "url");
        }
        String audio = Json.str(item, "audioDuration");
        if (audio.split(":").length == 2) {
            audio = "00:" + audio;
        }
        return Json.obj("id", Json.str(item, "contentId"), "type", String.valueOf(Json.integer(item, "contentType", 1)),
                "title", Json.str(item, "title"), "cover_img", cover, "pub_time", Json.lng(item, "publishDt", 0),
                "hasAudio", Json.integer(item, "hasAudio", 0) == 1 ? "1" : "0", "audioDuration", audio,
                "hasVideo", Json.integer(item, "hasVideo", 0) == 1 ? "1" : "0",
                "videoDuration", Json.str(item, "videoDuration"));
    }

    /** What a keyword is looked for in: title, introduction and the text without its tags. */
    static String text(JsonObject item) {
        return Json.str(item, "title") + "\n" + Json.str(item, "introduction") + "\n"
                + stripTags(Json.str(item, "contentTxt"));
    }

    /** True when every word of the query (split at white space) is in the text, case ignored. */
    static boolean matches(String text, String query) {
        String t = text.toLowerCase(Locale.ROOT);
        boolean any = false;
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!word.isEmpty()) {
                if (!t.contains(word)) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    private static String stripTags(String html) {
        return html.replaceAll("<[^>]*>", " ");
    }
}
