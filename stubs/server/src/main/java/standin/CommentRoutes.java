/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.elrevan.daily.constans.NetUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Comments: the comments of a content, posting a comment or a reply,
 * liking a comment and taking the like back, deleting one's own comment. Also the address lookup
 * the older comment screens make first (http://pv.sohu.com/cityjson).
 *
 * <p>Each route takes both wire forms: the new screens post JSON ({@code contentId},
 * {@code comment}, {@code commentId}, answered in the {code, msg, data} envelope), the older ones
 * (CommentActivity, TopicListNewActivity, VRActivity, LiveActivity, HomeActivity) send
 * {@code itemid}/{@code docId}/{@code content}/{@code commentid} and read bare keys ({@code new},
 * {@code result}, {@code ErrorCode}), which the answers carry as well. An item may be addressed
 * by its contentId or by its "id" (VRActivity). Only a logged-in user may comment; the author's
 * name and avatar are those of the profile.
 */
final class CommentRoutes {

    /** Where the older comment screens look up the phone's public address. */
    static final String CITY_JSON = "http://pv.sohu.com/cityjson";

    private static final int NOT_LOGGED_IN = 5001;
    private static final int CONTENT_NON_EXIST = 60020;
    private static final int FAILED = 1;
    private static final int BAD_PARAMS = 501;
    /** Comments per page of the older screens, which page by the last comment id (maxid). */
    private static final int LEGACY_PAGE = 20;

    private final Store store;

    CommentRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        // PJR {contentId, current, size}: {code, msg, data: {total, records: [CommentListBean]}};
        // P {itemid, maxid}: the same with the page also under "new" (the older screens count it)
        router.add(NetUrls.COMMENT_LIST_URL, r -> {
            boolean legacy = !r.has("contentId") && r.has("itemid");
            String contentId = contentId(legacy ? r.str("itemid") : r.str("contentId"));
            List<Store.Comment> tops = store.topComments(contentId);
            if (legacy) {
                int maxId = r.integer("maxid", 0);
                JsonArray page = new JsonArray();
                for (Store.Comment c : tops) {
                    if (page.size() < LEGACY_PAGE && (maxId <= 0 || c.id < maxId)) {
                        page.add(bean(c, r.user(), true));
                    }
                }
                JsonObject body = Json.ok(Json.obj("total", store.commentCount(contentId), "records", page));
                body.add("new", page.deepCopy());
                return Reply.json(body);
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (Store.Comment c : tops) {
                rows.add(bean(c, r.user(), true));
            }
            JsonObject data = Json.page(rows, r.integer("current", 1), r.integer("size", 20));
            // total counts every comment of the content, replies included, as comment_num does
            data.addProperty("total", store.commentCount(contentId));
            return Reply.json(Json.ok(data));
        });

        // PJR {contentId, comment, parentCommentId?}: {code, msg, data: the new CommentListBean};
        // BP {docId, content, Appuserid, ...}: the same plus result and ErrorCode
        router.add(NetUrls.UPLOAD_COMMENT_URL, r -> {
            boolean legacy = !r.has("comment") && (r.has("docId") || r.has("content"));
            User u = r.user();
            if (u == null) {
                return commentFail(NOT_LOGGED_IN, "未登录");
            }
            String contentId = store.contentIdOf(legacy ? r.str("docId") : r.str("contentId"));
            if (contentId == null) {
                return commentFail(CONTENT_NON_EXIST, "内容不存在");
            }
            String text = (legacy ? r.str("content") : r.str("comment")).trim();
            if (text.isEmpty()) {
                return commentFail(BAD_PARAMS, "评论内容不能为空");
            }
            Store.Comment parent = null;
            if (!legacy && !r.str("parentCommentId").isEmpty()) {
                parent = store.comment(r.str("parentCommentId"));
                if (parent == null || !parent.contentId.equals(contentId)) {
                    return commentFail(CONTENT_NON_EXIST, "评论不存在");
                }
            }
            Store.Comment c = store.addComment(u, contentId, text, parent);
            JsonObject body = Json.ok(bean(c, u, true), "评论成功");
            body.addProperty("result", true);
            body.addProperty("ErrorCode", 0);
            return Reply.json(body);
        });

        // PJR {commentId}: {code, msg} (msg toasted); P {itemid, commentid} from the older lists
        // carries no user: the like is counted without one
        router.add(NetUrls.COMMENT_PRAISE_URL, r -> {
            boolean legacy = !r.has("commentId") && r.has("commentid");
            if (!legacy && r.user() == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            Store.Comment c = store.comment(legacy ? r.str("commentid") : r.str("commentId"));
            if (c == null) {
                return Reply.json(Json.fail(CONTENT_NON_EXIST, "评论不存在"));
            }
            store.likeComment(r.user(), c);
            return Reply.json(Json.ok(new JsonObject(), "点赞成功"));
        });

        // PJR {commentId}: {code, msg}
        router.add(NetUrls.COMMENT_CANCEL_PRAISE_URL, r -> {
            if (r.user() == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            Store.Comment c = store.comment(r.str("commentId"));
            if (c == null) {
                return Reply.json(Json.fail(CONTENT_NON_EXIST, "评论不存在"));
            }
            store.unlikeComment(r.user(), c);
            return Reply.json(Json.ok(new JsonObject(), "已取消点赞"));
        });

        // PJR {commentId, userId}: {code, msg} (msg toasted); the body's userId is the author the
        // screen saw, so the caller is taken from the token (or the userId header) only
        router.add(NetUrls.DEL_COMMENT, r -> {
            User u = store.users().byToken(r.header("token"));
            if (u == null && r.header("token").isEmpty()) {
                u = store.users().byUid(r.header("userId"));
            }
            if (u == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            Store.Comment c = store.comment(r.str("commentId"));
            if (c == null) {
                return Reply.json(Json.fail(CONTENT_NON_EXIST, "评论不存在"));
            }
            if (c.uid != u.uid) {
                return Reply.json(Json.fail(FAILED, "只能删除自己的评论"));
            }
            store.deleteComment(c);
            return Reply.json(Json.ok(new JsonObject(), "删除成功"));
        });

        // GET, any headers: a script line; the app takes the text from the first { to the first ;
        // and reads cip, here the address the request came from
        router.add(CITY_JSON, r -> Reply.bytes("application/javascript; charset=utf-8",
                ("var returnCitySN = {\"cip\": \"" + r.remoteAddress() + "\", \"cid\": \"CN\", \"cname\": \"CHINA\"};")
                        .getBytes(StandardCharsets.UTF_8)));
    }

    /** The contentId of an item addressed by contentId or "id"; an unknown one as sent. */
    private String contentId(String asSent) {
        String id = store.contentIdOf(asSent);
        return id == null ? asSent : id;
    }

    /**
     * CommentListBean: pid "0" for a top-level comment, else the id of the comment answered, with
     * its author in pnickName; a top-level comment carries its whole thread (newest first) in
     * subCommentVos. Names and avatars follow the authors' profiles; thumbStatus and isCommPraise
     * are the viewer's.
     */
    private JsonObject bean(Store.Comment c, User viewer, boolean withThread) {
        Store.Comment parent = c.parentId == 0 ? null : store.comment("" + c.parentId);
        boolean liked = store.commentLiked(viewer, c);
        JsonObject o = Json.obj("commentId", "" + c.id, "pid", "" + c.parentId, "contentId", c.contentId,
                "appUserId", c.uid, "nickName", name(c), "pnickName", parent == null ? "" : name(parent),
                "avatar", avatar(c), "comment", c.text, "insertDt", c.time, "thumbCount", c.thumbCount(),
                "thumbStatus", liked, "isCommPraise", liked ? 1 : 0, "praiseCount", c.thumbCount());
        JsonArray thread = new JsonArray();
        if (withThread && c.parentId == 0) {
            for (Store.Comment reply : store.replies(c)) {
                thread.add(bean(reply, viewer, false));
            }
        }
        o.add("subCommentVos", thread);
        return o;
    }

    private String name(Store.Comment c) {
        User author = store.users().byUid(c.uid);
        return author == null ? c.nickName : author.nickname;
    }

    private String avatar(Store.Comment c) {
        User author = store.users().byUid(c.uid);
        return author == null ? c.avatar : author.avatar;
    }

    /** A refused comment in every form the callers read: code/msg, result false, ErrorCode. */
    private static Reply commentFail(int code, String msg) {
        JsonObject body = Json.fail(code, msg);
        body.addProperty("result", false);
        body.addProperty("ErrorCode", code);
        return Reply.json(body);
    }
}
