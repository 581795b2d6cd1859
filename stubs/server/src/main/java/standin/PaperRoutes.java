/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.elrevan.daily.constans.NetUrls;
import com.google.gson.JsonObject;

import java.net.URI;

/**
 * Newspapers (api.md §5.7): one newspaper article (#58). Articles come from the seed's
 * "newspaperArticles" (NewsItem fields; contentId {@code newspaper_<id>}, id the plain id).
 */
final class PaperRoutes {

    private static final int NO_CONTENT = 60020;

    private final Store store;

    PaperRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        // G, URL = GET_NEWSPAPER_DETAIL + id (the query repeats id): PaperDetailParseBean {data: NewsItem}
        URI detail = URI.create(NetUrls.GET_NEWSPAPER_DETAIL);
        router.addPrefix(detail.getHost(), detail.getPath(), r -> {
            String id = r.path().substring(detail.getPath().length());
            if (id.isEmpty() || id.equals("null")) {
                id = r.str("id");
            }
            JsonObject article = store.newspaperArticle(id);
            if (article == null) {
                return Reply.json(Json.fail(NO_CONTENT, "内容不存在"));
            }
            return Reply.json(Json.ok(store.view(article, r.user())));
        });
    }
}
