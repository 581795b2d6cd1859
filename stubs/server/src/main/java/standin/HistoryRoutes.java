/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.elrevan.daily.constans.NetUrls;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * History: the pages of the user's read history and of the articles they
 * liked, and deleting read history entries. Read history comes from SAVE_EVENT read events
 * (ArticleRoutes, Store.addEvent), likes from APPROVE_ARTICLES; the liked list loses an entry
 * through CANCEL_APPROVE_ARTICLE. Entries whose content no longer exists are left out.
 */
final class HistoryRoutes {

    private static final int NOT_LOGGED_IN = 5001;

    private final Store store;

    HistoryRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        // PJR {current, size}: CommonResultBean {data: {records: [NewsItem + readHistoryId], total,
        // size, current, pages}}, last read first
        router.add(NetUrls.GET_RECORD_URL, r -> {
            if (r.user() == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (Store.Read read : store.reads(r.user())) {
                JsonObject item = store.findContent(read.contentId);
                if (item != null) {
                    JsonObject row = store.listView(item, r.user());
                    row.addProperty("readHistoryId", read.readHistoryId);
                    rows.add(row);
                }
            }
            return Reply.json(Json.ok(Json.page(rows, r.integer("current", 1), r.integer("size", 20))));
        });

        // PJR {readHistoryId, contentId}: {code, msg}. TaskProcesser sends one entry per request
        // (clearing the list sends each shown entry), with contentId holding the same number; an
        // entry already gone counts as deleted
        router.add(NetUrls.DEL_ACCESS_LOG, r -> {
            if (r.user() == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            store.deleteRead(r.user(), r.integer("readHistoryId", r.integer("contentId", -1)));
            return Reply.json(Json.ok(new JsonObject(), "删除成功"));
        });

        // PJR {current, size}: CommonResultBean {data: {records: [NewsItem], ...}}, last liked first
        router.add(NetUrls.GET_APPROVE_LIST, r -> {
            if (r.user() == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (String contentId : store.likedIds(r.user())) {
                JsonObject item = store.findContent(contentId);
                if (item != null) {
                    rows.add(store.listView(item, r.user()));
                }
            }
            return Reply.json(Json.ok(Json.page(rows, r.integer("current", 1), r.integer("size", 20))));
        });
    }
}
