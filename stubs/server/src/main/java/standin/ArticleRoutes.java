/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.elrevan.daily.constans.NetUrls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * What users do with an article: likes, the like/collect
 * status and the totals of one content (collections and comments are kept by CollectionRoutes and
 * CommentRoutes), and the events the app reports (read, share, thumb).
 * A thumb event whose content_id is {@code <contentId>_<questionId>} of a vote topic is a vote
 * (one per user and topic). Content ids are taken as sent: a newspaper article is
 * {@code newspaper_<id>}, as the detail screens send it.
 */
final class ArticleRoutes {

    private static final int NOT_LOGGED_IN = 5001;
    private static final int CONTENT_NON_EXIST = 60020;
    private static final int FAILED = 1;
    private static final int BAD_PARAMS = 501;

    private final Store store;

    ArticleRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        // PJR: {code, msg}; msg is toasted, code 0 makes the screen count the like
        router.add(NetUrls.APPROVE_ARTICLES, r -> {
            Reply refused = refuse(r);
            if (refused != null) {
                return refused;
            }
            store.like(r.user(), r.str("contentId"));
            return Reply.json(Json.ok(new JsonObject(), "点赞成功"));
        });

        // PJR: {code, msg}
        router.add(NetUrls.CANCEL_APPROVE_ARTICLE, r -> {
            Reply refused = refuse(r);
            if (refused != null) {
                return refused;
            }
            store.unlike(r.user(), r.str("contentId"));
            return Reply.json(Json.ok(new JsonObject(), "已取消点赞"));
        });

        // P {docId, messageType "20"} from the VR page, which praises logged in or not; reply ignored
        router.add(NetUrls.ARTICLE_PRAISE_URL, r -> {
            String contentId = store.contentIdOf(r.str("docId"));
            if (contentId == null) {
                return Reply.json(Json.fail(CONTENT_NON_EXIST, "内容不存在"));
            }
            if (r.user() == null) {
                store.likeAnonymously(contentId);
            } else {
                store.like(r.user(), contentId);
            }
            return Reply.json(Json.ok(new JsonObject(), "点赞成功"));
        });

        // PJR: StatuesParseBean {data: {thumb, collect}} (booleans) for source_id and the request's user;
        // source_trigger "comment" asks about a mail message (collected messages, CollectionRoutes)
        router.add(NetUrls.GET_STATUES, r -> Reply.json(Json.ok(Json.obj(
                "thumb", store.liked(r.user(), r.str("source_id")),
                "collect", store.collected(r.user(), r.str("source_id"), "comment".equals(r.str("source_trigger")))))));

        // PJR: CountParseBean {data: {read, thumb, collect, comment}} (ints) for source_id; collect
        // counts the users who collected it, comment its comments (CommentRoutes)
        router.add(NetUrls.GET_COUNT, r -> {
            String id = r.str("source_id");
            JsonObject item = store.findContent(id);
            int read = store.eventCount("read", id);
            int thumb = store.likeCount(id);
            if (item != null) {
                read += Json.integer(item, "readCount", 0);
                thumb = store.thumbCount(item);
            }
            return Reply.json(Json.ok(Json.obj("read", read, "thumb", thumb, "collect", store.collectCount(id),
                    "comment", store.commentCount(id))));
        });

        // PJR: {code, msg}; the app adds a vote to its counts on code 0
        router.add(NetUrls.SAVE_EVENT, r -> {
            String type = r.str("event_type");
            String id = r.str("content_id");
            if (type.isEmpty() || id.isEmpty()) {
                return Reply.json(Json.fail(BAD_PARAMS, "参数错误"));
            }
            if ("thumb".equals(type)) {
                Reply vote = vote(r, id);
                if (vote != null) {
                    return vote;
                }
            }
            store.addEvent(type, id, r.user());
            return Reply.json(Json.ok(new JsonObject()));
        });
    }

    /** The answer for a like by nobody or of unknown content, or null when the like may go ahead. */
    private Reply refuse(Request r) {
        if (r.user() == null) {
            return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
        }
        if (store.findContent(r.str("contentId")) == null) {
            return Reply.json(Json.fail(CONTENT_NON_EXIST, "内容不存在"));
        }
        return null;
    }

    /**
     * Counts a vote when id is {@code <contentId>_<questionId>} of a vote topic: the answer, or
     * null when id names no vote question.
     */
    private Reply vote(Request r, String id) {
        int cut = id.lastIndexOf('_');
        if (cut <= 0) {
            return null;
        }
        String topicId = id.substring(0, cut);
        JsonObject vote = store.vote(topicId);
        int questionId;
        try {
            questionId = Integer.parseInt(id.substring(cut + 1));
        } catch (NumberFormatException e) {
            return null;
        }
        if (vote == null || !hasQuestion(vote, questionId)) {
            return null;
        }
        if (r.user() == null) {
            return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
        }
        if (!store.castVote(r.user(), topicId, questionId)) {
            return Reply.json(Json.fail(FAILED, "您已经投过票了"));
        }
        store.addEvent("thumb", id, r.user());
        return Reply.json(Json.ok(new JsonObject(), "投票成功"));
    }

    private static boolean hasQuestion(JsonObject vote, int questionId) {
        for (JsonElement q : Store.array(vote, "questionsList")) {
            if (Json.integer(q.getAsJsonObject(), "id", -2) == questionId) {
                return true;
            }
        }
        return false;
    }
}
