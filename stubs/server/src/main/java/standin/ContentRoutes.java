/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.elrevan.daily.constans.NetUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.List;

/**
 * News routes (api.md §5.1 #1-#3): the channel catalogue, a channel's pages and one item's detail,
 * plus the H5 pages the items link to ({@code /h5/<contentId>.html} on the news host).
 */
final class ContentRoutes {

    /** Where the items' link/webUrl/shareUrl point (seed data uses the same form). */
    static final String H5_PREFIX = "/h5/";

    private final Store store;

    ContentRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        // PJ: data = ChannelListParseBean {myChannels, moreChannels}, both lists never null
        router.add(NetUrls.CHANNEL_LIST_URL, new Router.Handler() {
            @Override
            public Reply handle(Request r) {
                JsonElement c = store.appValue("channels");
                JsonObject channels = c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
                JsonObject data = new JsonObject();
                data.add("myChannels", Store.array(channels, "myChannels").deepCopy());
                data.add("moreChannels", Store.array(channels, "moreChannels").deepCopy());
                return Reply.json(Json.ok(data));
            }
        });

        // PJR: whole body -> ContentListParseBean {data: {current, isAuto, records, banners, lastId, hasMore}}
        router.add(NetUrls.CONTENT_LIST_URL, new Router.Handler() {
            @Override
            public Reply handle(Request r) {
                return Reply.json(Json.ok(page(r)));
            }
        });

        // PJ/PJR {contentId} or {id} -> envelope with the item; P {itemid} -> bare [item]
        router.add(NetUrls.CONTENT_DETAIL_URL, new Router.Handler() {
            @Override
            public Reply handle(Request r) {
                if (!r.has("contentId") && !r.has("id") && r.has("itemid")) {
                    JsonArray bare = new JsonArray();
                    JsonObject item = store.findNews(r.str("itemid"));
                    if (item != null) {
                        bare.add(store.view(item, r.user()));
                    }
                    return Reply.json(bare);
                }
                String id = r.has("contentId") ? r.str("contentId") : r.str("id");
                JsonObject item = store.findNews(id);
                if (item == null) {
                    return Reply.json(Json.fail(60020, "内容不存在"));
                }
                return Reply.json(Json.ok(store.view(item, r.user())));
            }
        });

        // H5 pages of items (contentType 12/19 links, webUrl, shareUrl)
        router.addPrefix(URI.create(NetUrls.NEWS_URL).getHost(), H5_PREFIX, new Router.Handler() {
            @Override
            public Reply handle(Request r) {
                String name = r.path().substring(H5_PREFIX.length());
                if (name.endsWith(".html")) {
                    name = name.substring(0, name.length() - ".html".length());
                }
                JsonObject item = store.findNews(name);
                return item == null ? Reply.notFound() : Reply.html(h5Page(item));
            }
        });
    }

    /** One page of a channel: pinned first, then newest first; banners only on page 1. */
    private JsonObject page(Request r) {
        String channelId = r.str("channelId");
        int current = Math.max(1, r.integer("current", 1));
        int size = r.integer("size", 20);
        if (size <= 0) {
            size = 20;
        }
        List<JsonObject> all = store.channelNews(channelId);
        int from = Math.min(all.size(), (current - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonArray records = new JsonArray();
        for (JsonObject item : all.subList(from, to)) {
            records.add(listView(item, r.user()));
        }
        JsonObject data = new JsonObject();
        data.addProperty("current", current);
        data.addProperty("isAuto", 0);
        data.add("records", records);
        data.add("banners", current == 1 ? banners(channelId, r.user()) : new JsonArray());
        data.addProperty("lastId", to);
        data.addProperty("hasMore", to < all.size() ? 1 : 0);
        data.addProperty("total", all.size());
        return data;
    }

    /** Banner entries of the channel: the item plus the entry's imageUrl and bannerTitle. */
    private JsonArray banners(String channelId, User user) {
        JsonArray out = new JsonArray();
        JsonElement all = store.appValue("banners");
        if (all == null || !all.isJsonObject()) {
            return out;
        }
        for (JsonElement e : Store.array(all.getAsJsonObject(), channelId)) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject item = store.findNews(Json.str(entry, "contentId"));
            if (item == null) {
                continue;
            }
            JsonObject banner = listView(item, user);
            for (String key : entry.keySet()) {
                banner.add(key, entry.get(key).deepCopy());
            }
            out.add(banner);
        }
        return out;
    }

    /** List rows carry everything but the HTML body. */
    private JsonObject listView(JsonObject item, User user) {
        JsonObject v = store.view(item, user);
        v.remove("contentTxt");
        return v;
    }

    private static String h5Page(JsonObject item) {
        String title = escape(Json.str(item, "title"));
        String body = Json.str(item, "contentTxt");
        if (body.isEmpty()) {
            body = "<p>" + escape(Json.str(item, "introduction")) + "</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>"
                + "<p>" + escape(Json.str(item, "source")) + " " + escape(Json.str(item, "author")) + "</p>"
                + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
