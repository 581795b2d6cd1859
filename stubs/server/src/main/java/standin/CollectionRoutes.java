/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.elrevan.daily.constans.NetUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Collections: collecting an article or a mail message and
 * taking it back, the pages of the user's collection (newest first, optionally one tag's), the
 * user's tag names, tagging an entry and deleting tags. Collected messages are kept in the same
 * list and listed as contentType 999 with the message's title (MessageRoutes keeps the messages);
 * any message contentId is accepted.
 *
 * <p>The new screens post JSON ({@code contentId}); VRActivity and LiveActivity (through
 * CollectPresenterImpl) post the older form {@code userid}, {@code itemid} (an item's contentId
 * or "id") and read the bare key {@code message} ("true" on success), which every collect and
 * cancel answer carries besides the {code, msg, data} envelope.
 */
final class CollectionRoutes {

    private static final int NOT_LOGGED_IN = 5001;
    private static final int CONTENT_NON_EXIST = 60020;
    private static final int BAD_PARAMS = 501;
    /** contentType of a collected message in the collection list. */
    static final int MESSAGE_TYPE = 999;

    private final Store store;
    private final MessageRoutes messages;

    CollectionRoutes(Store store, MessageRoutes messages) {
        this.store = store;
        this.messages = messages;
    }

    void register(Router router) {
        // PJR {contentId} or BP {userid, itemid}: {code, msg, data: {id}, message: "true"}
        router.add(NetUrls.USER_COLLECT_URL, r -> {
            if (r.user() == null) {
                return collectFail(NOT_LOGGED_IN, "未登录");
            }
            String contentId = store.contentIdOf(r.has("contentId") ? r.str("contentId") : r.str("itemid"));
            if (contentId == null) {
                return collectFail(CONTENT_NON_EXIST, "内容不存在");
            }
            Store.Collected entry = store.collect(r.user(), contentId, false);
            return collectOk(Json.obj("id", entry.id), "收藏成功");
        });

        // PJR {contentId} (also CollectActivity's deletions) or BP {userid, itemid}: {code, msg, message}
        router.add(NetUrls.USER_CANCEL_COLLECT_URL, r -> {
            if (r.user() == null) {
                return collectFail(NOT_LOGGED_IN, "未登录");
            }
            String asSent = r.has("contentId") ? r.str("contentId") : r.str("itemid");
            String contentId = store.contentIdOf(asSent);
            store.uncollect(r.user(), contentId == null ? asSent : contentId, false);
            return collectOk(new JsonObject(), "已取消收藏");
        });

        // PJR {current, size, tagName ("" or null = all)}: CommonResultBean
        // {data: {records: [NewsItem + collectionId], total, size, current, pages}}
        router.add(NetUrls.GET_COLLECT_URL, r -> {
            if (r.user() == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            String tag = r.str("tagName").trim();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (Store.Collected entry : store.collections(r.user())) {
                if (!tag.isEmpty() && !entry.tags().contains(tag)) {
                    continue;
                }
                JsonObject row = row(entry, r.user());
                if (row != null) {
                    rows.add(row);
                }
            }
            return Reply.json(Json.ok(Json.page(rows, r.integer("current", 1), r.integer("size", 20))));
        });

        // PJR: TagListParseBean {data: [tag name]}, oldest first
        router.add(NetUrls.GET_COLLECTION_TAGS, r -> {
            if (r.user() == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            JsonArray tags = new JsonArray();
            for (String tag : store.collectionTags(r.user())) {
                tags.add(tag);
            }
            return Reply.json(Json.ok(tags));
        });

        // PJR {conllectionId (sic), tags: [name]}: {code, msg}; the entry gets these tags in place of
        // its earlier ones, new names join the user's tags
        router.add(NetUrls.UPDATE_ARTICLE_TAGS, r -> {
            if (r.user() == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            Store.Collected entry = store.collectionById(r.user(), r.str("conllectionId"));
            if (entry == null) {
                return Reply.json(Json.fail(CONTENT_NON_EXIST, "收藏不存在"));
            }
            store.setTags(r.user(), entry, names(r.get("tags")));
            return Reply.json(Json.ok(new JsonObject(), "标签已保存"));
        });

        // PJR {tags: [name]}: {code, msg}; the names leave the user's tags and every entry
        router.add(NetUrls.GET_DELETE_TAGS, r -> {
            if (r.user() == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            store.deleteTags(r.user(), names(r.get("tags")));
            return Reply.json(Json.ok(new JsonObject(), "标签已删除"));
        });

        // PJR {contentId} of a mail message: {code, msg, data: {id}}
        router.add(NetUrls.COLLECT_MESSAGE, r -> {
            if (r.user() == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            if (r.str("contentId").isEmpty()) {
                return Reply.json(Json.fail(BAD_PARAMS, "参数错误"));
            }
            Store.Collected entry = store.collect(r.user(), r.str("contentId"), true);
            return Reply.json(Json.ok(Json.obj("id", entry.id), "收藏成功"));
        });

        // PJR {contentId} of a mail message (MsgViewDetailModel, CollectActivity's deletions): {code, msg}
        router.add(NetUrls.CANCEL_COLLECT_MESSAGE, r -> {
            if (r.user() == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            store.uncollect(r.user(), r.str("contentId"), true);
            return Reply.json(Json.ok(new JsonObject(), "已取消收藏"));
        });
    }

    /**
     * A row of the collection list: the article as a list row, or for a message the fields the
     * list and the router read (contentType 999 opens the message by contentId); with the entry's
     * collectionId. Null for an article that no longer exists.
     */
    private JsonObject row(Store.Collected entry, User user) {
        JsonObject row;
        if (entry.message) {
            String title = messages.title(entry.contentId);
            row = Json.obj("contentId", entry.contentId, "id", entry.contentId, "contentType", MESSAGE_TYPE,
                    "title", title == null ? "留言" : title, "publishDt", entry.time, "collectStatus", true);
        } else {
            JsonObject item = store.findContent(entry.contentId);
            if (item == null) {
                return null;
            }
            row = store.listView(item, user);
        }
        row.addProperty("collectionId", entry.id);
        return row;
    }

    /** Tag names from a JSON array (or one string), trimmed, empty ones left out. */
    private static List<String> names(JsonElement e) {
        List<String> names = new ArrayList<String>();
        JsonArray all = new JsonArray();
        if (e != null && e.isJsonArray()) {
            all = e.getAsJsonArray();
        } else if (e != null && e.isJsonPrimitive()) {
            all.add(e);
        }
        for (JsonElement name : all) {
            String s = name.isJsonPrimitive() ? name.getAsString().trim() : "";
            if (!s.isEmpty()) {
                names.add(s);
            }
        }
        return names;
    }

    /** A collect or cancel answer in both forms: the envelope, and message "true" for the older screens. */
    private static Reply collectOk(JsonObject data, String msg) {
        JsonObject body = Json.ok(data, msg);
        body.addProperty("message", "true");
        return Reply.json(body);
    }

    private static Reply collectFail(int code, String msg) {
        JsonObject body = Json.fail(code, msg);
        body.addProperty("message", "false");
        return Reply.json(body);
    }
}
