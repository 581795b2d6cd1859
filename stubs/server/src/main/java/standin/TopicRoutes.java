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
 * Topics: a topic page with its modules, the pages of one module, and the
 * vote of a vote topic. A topic is a news item of contentType 7/15/16; its banner and modules come
 * from the seed's "topics" (each module lists news contentIds), its vote from "votes". Votes
 * themselves arrive as SAVE_EVENT thumbs (ArticleRoutes).
 */
final class TopicRoutes {

    /** Records a module shows on the topic page; the rest are on the module's pages. */
    private static final int MODULE_RECORDS = 20;
    private static final int CONTENT_NON_EXIST = 60020;

    private final Store store;

    TopicRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        // G: TopicDetailParseBean {code, msg, error, success, url, data: TopicListBean}; legacy key topicid
        router.add(NetUrls.TOPIC_LIST_URL, r -> {
            String id = r.has("contentId") ? r.str("contentId") : r.str("topicid");
            JsonObject item = store.findNews(id);
            if (item == null) {
                return Reply.json(Json.fail(CONTENT_NON_EXIST, "内容不存在"));
            }
            JsonObject body = Json.ok(topicPage(item, r.user()));
            body.addProperty("error", "成功");
            body.addProperty("success", true);
            body.add("url", null);
            return Reply.json(body);
        });

        // G: ContentListParseBean {code, msg, data: {current, isAuto, records, banners, lastId, hasMore}}
        router.add(NetUrls.TOPIC_CONTENT_LIST_PAGE2, r -> {
            JsonObject module = module(r.str("contentId"), r.integer("moduleId", -1));
            if (module == null) {
                return Reply.json(Json.fail(CONTENT_NON_EXIST, "内容不存在"));
            }
            List<JsonObject> all = items(module);
            int current = Math.max(1, r.integer("current", 1));
            int size = r.integer("size", 20);
            if (size <= 0) {
                size = 20;
            }
            int from = Math.min(all.size(), (current - 1) * size);
            int to = Math.min(all.size(), from + size);
            JsonArray records = new JsonArray();
            for (JsonObject item : all.subList(from, to)) {
                records.add(store.listView(item, r.user()));
            }
            return Reply.json(Json.ok(Json.obj("current", current, "isAuto", 0, "records", records,
                    "banners", new JsonArray(), "lastId", to, "hasMore", to < all.size() ? 1 : 0,
                    "total", all.size())));
        });

        // G: VoteInfoParseBean {data: {id, title, questionsList: [{id, question, voteCount, voteStatus}]}}
        router.add(NetUrls.GET_TOPIC_VOTE_DETAIL, r -> {
            String id = r.str("contentId");
            JsonObject vote = store.vote(id);
            if (vote == null) {
                return Reply.json(Json.ok(Json.obj("id", -1, "title", "", "questionsList", new JsonArray())));
            }
            Integer mine = store.ballot(r.user(), id);
            JsonArray questions = new JsonArray();
            for (JsonElement e : Store.array(vote, "questionsList")) {
                JsonObject q = e.getAsJsonObject();
                int qid = Json.integer(q, "id", 0);
                questions.add(Json.obj("id", qid, "question", Json.str(q, "question"),
                        "voteCount", Json.integer(q, "voteCount", 0) + store.votesFor(id, qid),
                        "voteStatus", mine != null && mine == qid));
            }
            return Reply.json(Json.ok(Json.obj("id", Json.integer(vote, "id", 0), "title", Json.str(vote, "title"),
                    "questionsList", questions)));
        });
    }

    /** TopicListBean: the item's header and share fields, the banner, each module with its first records. */
    private JsonObject topicPage(JsonObject item, User user) {
        String id = Json.str(item, "contentId");
        JsonObject topic = store.topic(id);
        JsonObject page = new JsonObject();
        page.addProperty("title", Json.str(item, "title"));
        page.addProperty("contentType", Json.integer(item, "contentType", 7));
        page.addProperty("contentId", id);
        page.addProperty("topicBanner", topic != null ? Json.str(topic, "topicBanner") : Json.str(item, "cover"));
        page.addProperty("topicBannerWidth", Json.integer(topic, "topicBannerWidth", 0));
        page.addProperty("topicBannerHeight", Json.integer(topic, "topicBannerHeight", 0));
        page.addProperty("introduction", Json.str(item, "introduction"));
        for (String key : new String[]{"shareCover", "shareTitle", "shareTxt", "shareUrl"}) {
            page.addProperty(key, Json.str(item, key));
        }
        for (String key : new String[]{"canShare", "canComment", "canPraise"}) {
            page.addProperty(key, Json.integer(item, key, 1));
        }
        page.addProperty("isCollect", store.collected(user, id, false) ? 1 : 0);
        page.addProperty("isSearch", 0);
        JsonArray modules = new JsonArray();
        for (JsonElement e : Store.array(topic, "moduleContentVos")) {
            JsonObject m = e.getAsJsonObject();
            List<JsonObject> all = items(m);
            JsonArray records = new JsonArray();
            for (JsonObject record : all.subList(0, Math.min(MODULE_RECORDS, all.size()))) {
                records.add(store.listView(record, user));
            }
            modules.add(Json.obj("moduleId", Json.integer(m, "moduleId", 0), "moduleName", Json.str(m, "moduleName"),
                    "isShowName", Json.integer(m, "isShowName", 1),
                    "topicNewsHasMore", all.size() > MODULE_RECORDS ? 1 : 0, "records", records));
        }
        page.add("moduleContentVos", modules);
        return page;
    }

    /** The seed module of a topic, or null. */
    private JsonObject module(String contentId, int moduleId) {
        for (JsonElement e : Store.array(store.topic(contentId), "moduleContentVos")) {
            if (Json.integer(e.getAsJsonObject(), "moduleId", -2) == moduleId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The news items a seed module lists (seed member "contentIds"), in order. */
    private List<JsonObject> items(JsonObject module) {
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonElement e : Store.array(module, "contentIds")) {
            JsonObject item = store.findNews(e.getAsString());
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }
}
