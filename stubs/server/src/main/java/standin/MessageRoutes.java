/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.elrevan.daily.constans.NetUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "联系我们" mailbox: question categories, picture upload, new
 * messages (owned by the logged-in user, status 0 待审核), the user's own messages, the public
 * mailbox (replied messages of everyone), one message by contentId for anyone (its owner opening
 * it marks the reply read), the unread-reply count and likes of messages. Likes are kept with the
 * article likes (Store), so GET_STATUES and GET_COUNT with source_trigger "comment" answer them;
 * collecting messages is CollectionRoutes'. Staff replies come from the admin route
 * {@link #REPLY_URL} or {@link StandInServer#replyToMessage}. Seed "messages" are public examples.
 */
final class MessageRoutes {

    private static final int NOT_LOGGED_IN = 5001;
    private static final int CONTENT_NON_EXIST = 60020;
    private static final int BAD_PARAMS = 501;
    private static final int PENDING = 0;
    private static final int REPLIED = 1;
    private static final int REFUSED = 2;
    /** The stand-in's own route for the staff's reply: POST {contentId, reply, status (1 or 2, default 1)}. */
    static final String REPLY_URL = NetUrls.NEWS_URL + "standin/reply";
    private static final String PAGE_PREFIX = "/mailbox/";

    /** One message; the owner's uid is 0 for the seed's examples. */
    private static final class Message {
        final String contentId;
        final int ownerUid;
        final String nickName;
        final String avatar;
        final int type;
        final String title;
        final String contentTxt;
        final List<String> files;
        final long time;
        int status = PENDING;
        String reply = "";
        /** 0 reply not read yet, 1 read. */
        int unread;

        Message(String contentId, int ownerUid, String nickName, String avatar, int type, String title,
                String contentTxt, List<String> files, long time) {
            this.contentId = contentId;
            this.ownerUid = ownerUid;
            this.nickName = nickName;
            this.avatar = avatar;
            this.type = type;
            this.title = title;
            this.contentTxt = contentTxt;
            this.files = files;
            this.time = time;
        }
    }

    private static final String[] TYPES = {"新闻报料", "意见建议", "问题咨询", "其他"};

    private final Store store;
    /** By contentId, oldest first. */
    private final Map<String, Message> messages = new LinkedHashMap<String, Message>();
    private int nextId = 1001;

    MessageRoutes(Store store) {
        this.store = store;
        for (JsonElement e : Store.array(store.seed(), "messages")) {
            JsonObject o = e.getAsJsonObject();
            List<String> files = new ArrayList<String>();
            for (JsonElement f : Store.array(o, "files")) {
                files.add(f.getAsString());
            }
            Message m = new Message(newId(), 0, Json.str(o, "nickName"), Json.str(o, "avatar"),
                    Json.integer(o, "type", 1), Json.str(o, "title"), Json.str(o, "contentTxt"), files,
                    Json.lng(o, "revelationsDt", System.currentTimeMillis()));
            m.status = Json.integer(o, "status", REPLIED);
            m.reply = Json.str(o, "reply");
            m.unread = 1;
            messages.put(m.contentId, m);
        }
    }

    void register(Router router) {
        // G: MailTypeResultBean {data: [{id, name}]}
        router.add(NetUrls.GET_TYPE_LIST, r -> {
            JsonArray types = new JsonArray();
            for (int i = 0; i < TYPES.length; i++) {
                types.add(Json.obj("id", i + 1, "name", TYPES[i]));
            }
            return Reply.json(Json.ok(types));
        });

        // MP, file part "files": UploadResultBean {data: {urls: [url]}}
        router.add(NetUrls.UPLOAD_FILE, r -> {
            JsonArray urls = new JsonArray();
            for (Request.Part part : r.parts()) {
                if (!part.fileName.isEmpty() && part.data.length > 0) {
                    urls.add(store.putUpload(part.fileName, part.data));
                }
            }
            if (urls.size() == 0) {
                return Reply.json(Json.fail(BAD_PARAMS, "没有收到文件"));
            }
            return Reply.json(Json.ok(Json.obj("urls", urls), "上传成功"));
        });

        // PJR {title, contentTxt, type, files: [{url}]}: {code, msg (toasted), data: {contentId}}
        router.add(NetUrls.ADD_MESSAGE, r -> {
            if (r.user() == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "请登录后留言"));
            }
            String title = r.str("title").trim();
            String text = r.str("contentTxt").trim();
            if (title.isEmpty() || text.isEmpty()) {
                return Reply.json(Json.fail(BAD_PARAMS, "请填写标题和内容"));
            }
            int type = r.integer("type", 0);
            if (type < 1 || type > TYPES.length) {
                return Reply.json(Json.fail(BAD_PARAMS, "请选择问题分类"));
            }
            List<String> files = new ArrayList<String>();
            JsonElement sent = r.get("files");
            if (sent != null && sent.isJsonArray()) {
                for (JsonElement f : sent.getAsJsonArray()) {
                    String url = f.isJsonObject() ? Json.str(f.getAsJsonObject(), "url")
                            : f.isJsonPrimitive() ? f.getAsString() : "";
                    if (!url.isEmpty()) {
                        files.add(url);
                    }
                }
            }
            User u = r.user();
            Message m = new Message(newId(), u.uid, u.nickname, u.avatar, type, title, text, files,
                    System.currentTimeMillis());
            messages.put(m.contentId, m);
            return Reply.json(Json.ok(Json.obj("contentId", m.contentId), "留言成功，请等待回复"));
        });

        // PJR {page, limit}: MessageListParseBean {data: [MessageBean]} (plain array), newest first
        router.add(NetUrls.GET_MY_MESSAGE_LIST, r -> {
            if (r.user() == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (Message m : newestFirst()) {
                if (m.ownerUid == r.user().uid) {
                    rows.add(bean(m));
                }
            }
            JsonArray page = new JsonArray();
            for (JsonElement row : Store.array(Json.page(rows, r.integer("page", 1), r.integer("limit", 20)), "records")) {
                page.add(row);
            }
            return Reply.json(Json.ok(page));
        });

        // PJR {current, size}: HomeMsgListParseBean {data: {records: [MessageBean], total, ...}}
        router.add(NetUrls.GET_MESSAGE_LIST, r -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (Message m : newestFirst()) {
                if (m.status == REPLIED) {
                    rows.add(bean(m));
                }
            }
            return Reply.json(Json.ok(Json.page(rows, r.integer("current", 1), r.integer("size", 20))));
        });

        // PJR {contentId}: MsgDetailResultBean {data: MessageBean}; the owner opening it reads the reply
        router.add(NetUrls.GET_MSG_DETAIL_UN_LOGIN, r -> {
            Message m = messages.get(r.str("contentId"));
            if (m == null) {
                return Reply.json(Json.fail(CONTENT_NON_EXIST, "留言不存在"));
            }
            if (r.user() != null && r.user().uid == m.ownerUid && m.status != PENDING) {
                m.unread = 1;
            }
            return Reply.json(Json.ok(bean(m)));
        });

        // G (token header): MailReadStatusBean {data: number of the user's replies not read yet}
        router.add(NetUrls.GET_READ_STATUS, r -> {
            int n = 0;
            for (Message m : messages.values()) {
                if (r.user() != null && m.ownerUid == r.user().uid && m.status != PENDING && m.unread == 0) {
                    n++;
                }
            }
            return Reply.json(Json.ok(n));
        });

        // PJR {contentId}: {code, msg (toasted)}
        router.add(NetUrls.LIKE_MESSAGE, r -> {
            Reply refused = refuse(r);
            if (refused != null) {
                return refused;
            }
            store.like(r.user(), r.str("contentId"));
            return Reply.json(Json.ok(new JsonObject(), "点赞成功"));
        });

        // PJR {contentId}: {code, msg}
        router.add(NetUrls.CANCEL_LIKE_MESSAGE, r -> {
            Reply refused = refuse(r);
            if (refused != null) {
                return refused;
            }
            store.unlike(r.user(), r.str("contentId"));
            return Reply.json(Json.ok(new JsonObject(), "已取消点赞"));
        });

        // the stand-in's admin route: {contentId, reply, status}: {code, msg, data: MessageBean}
        router.add(REPLY_URL, r -> {
            Message m = messages.get(r.str("contentId"));
            reply(r.str("contentId"), r.str("reply"), r.integer("status", REPLIED));
            return m == null ? Reply.json(Json.fail(CONTENT_NON_EXIST, "留言不存在")) : Reply.json(Json.ok(bean(m), "已回复"));
        });

        // the share page of a replied message (its shareUrl)
        router.addPrefix(URI.create(NetUrls.NEWS_URL).getHost(), PAGE_PREFIX, r -> {
            String id = r.path().substring(PAGE_PREFIX.length()).replace(".html", "");
            Message m = messages.get(id);
            return m == null || m.status != REPLIED ? Reply.notFound() : Reply.html(page(m));
        });
    }

    /**
     * The staff answer a message: status 1 (replied) or 2 (refused) with the reply text; the owner
     * has not read it yet. False when there is no message with that contentId.
     */
    boolean reply(String contentId, String reply, int status) {
        Message m = messages.get(contentId);
        if (m != null) {
            m.reply = reply == null ? "" : reply;
            m.status = status == REFUSED ? REFUSED : REPLIED;
            m.unread = 0;
        }
        return m != null;
    }

    /** The title of a message (for the collection list), or null when there is none. */
    String title(String contentId) {
        Message m = messages.get(contentId);
        return m == null ? null : m.title;
    }

    private Reply refuse(Request r) {
        if (r.user() == null) {
            return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
        }
        if (!messages.containsKey(r.str("contentId"))) {
            return Reply.json(Json.fail(CONTENT_NON_EXIST, "留言不存在"));
        }
        return null;
    }

    private String newId() {
        return "msg" + (nextId++);
    }

    private List<Message> newestFirst() {
        List<Message> list = new ArrayList<Message>(messages.values());
        java.util.Collections.reverse(list);
        return list;
    }

    /** MessageBean: contentId, title, status, unread, revelationsDt, nickName, avatar, contentTxt, reply, cover, shareUrl, files [{url}]. */
    private static JsonObject bean(Message m) {
        JsonArray files = new JsonArray();
        for (String url : m.files) {
            files.add(Json.obj("url", url));
        }
        return Json.obj("contentId", m.contentId, "title", m.title, "type", m.type, "status", m.status,
                "unread", m.unread, "revelationsDt", m.time, "nickName", m.nickName.isEmpty() ? "网友" : m.nickName,
                "avatar", m.avatar, "contentTxt", m.contentTxt, "reply", m.reply,
                "cover", m.files.isEmpty() ? "" : m.files.get(0),
                "shareUrl", NetUrls.NEWS_URL + PAGE_PREFIX.substring(1) + m.contentId + ".html", "files", files);
    }

    private static String page(Message m) {
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(m.title) + "</title></head><body>"
                + "<h3>" + esc(m.title) + "</h3><p>" + esc(m.contentTxt) + "</p><h4>回复</h4><p>" + esc(m.reply)
                + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
