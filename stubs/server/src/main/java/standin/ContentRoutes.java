/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.elrevan.daily.constans.NetUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * News routes: the channel catalogue, a channel's pages, one item's
 * detail and its related items (the seed's "related" ids, else its channel's newest), plus the H5
 * pages the items link to ({@code /h5/<contentId>.html} on the news host, newspaper
 * articles as {@code /h5/newspaper_<id>.html}) and the report pages the detail screens open,
 * and the offline package (a zip of every channel's current news).
 */
final class ContentRoutes {

    /** Where the items' link/webUrl/shareUrl point (seed data uses the same form). */
    static final String H5_PREFIX = "/h5/";
    /** The report pages NewsDetailActivity and PicDetailActivity open in a web view. */
    static final String REPORT_PAGE = "http://report.example/index.html";
    static final String PORTAL_REPORT_PAGE = "http://www.portal.example/report/index.html";
    /** The offline package MineFragment downloads (over https, through the proxy's tunnel). */
    static final String OFFLINE_ZIP_URL = "https://appapi.news.example/data/v5/data.zip";
    private static final int CONTENT_NON_EXIST = 60020;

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
                    return Reply.json(Json.fail(CONTENT_NON_EXIST, "内容不存在"));
                }
                return Reply.json(Json.ok(store.view(item, r.user())));
            }
        });

        // P {itemid}: a bare array of RecommendBean {id, type, title}, the related reading of a detail
        router.add(NetUrls.TEXT_ABOUT_LIST_URL, new Router.Handler() {
            @Override
            public Reply handle(Request r) {
                return Reply.json(related(r.str("itemid")));
            }
        });

        router.add(OFFLINE_ZIP_URL, new Router.Handler() {
            @Override
            public Reply handle(Request r) throws IOException {
                return Reply.bytes("application/zip", offlineZip(r.user()));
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
                JsonObject item = store.findContent(name);
                return item == null ? Reply.notFound() : Reply.html(h5Page(item));
            }
        });

        // the report pages: plain HTML, on hosts of their own
        for (String page : new String[]{REPORT_PAGE, PORTAL_REPORT_PAGE}) {
            final URI u = URI.create(page);
            String folder = u.getPath().substring(0, u.getPath().lastIndexOf('/') + 1);
            router.addPrefix(u.getHost(), folder, new Router.Handler() {
                @Override
                public Reply handle(Request r) {
                    return r.path().equals(u.getPath()) ? Reply.html(REPORT_HTML) : Reply.notFound();
                }
            });
        }
    }

    /** The items the seed names under "related" for the item, else the newest five of its channel. */
    private JsonArray related(String id) {
        JsonArray list = new JsonArray();
        JsonObject item = store.findNews(id);
        if (item == null) {
            return list;
        }
        List<JsonObject> picks = new ArrayList<JsonObject>();
        for (JsonElement e : Store.array(item, "related")) {
            JsonObject o = store.findNews(e.getAsString());
            if (o != null) {
                picks.add(o);
            }
        }
        if (picks.isEmpty()) {
            for (JsonObject o : store.channelNews(Json.str(item, "channelId"))) {
                if (o != item && picks.size() < 5) {
                    picks.add(o);
                }
            }
        }
        for (JsonObject o : picks) {
            list.add(Json.obj("id", Json.str(o, "contentId"), "type", Json.integer(o, "contentType", 1),
                    "title", Json.str(o, "title")));
        }
        return list;
    }

    /** The H5 page the stand-in serves for a content id. */
    static String h5Url(String contentId) {
        return NetUrls.NEWS_URL + H5_PREFIX.substring(1) + contentId + ".html";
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
            records.add(store.listView(item, r.user()));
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

    /**
     * The offline package, unzipped by the app into its cache folder: for each channel (the
     * offline reader's tagid) {@code zip/720/NewList<channelId>/NewList<channelId>.data} with the
     * channel's items and {@code ...banner.data} with its banners, JSON arrays as the channel list
     * has them.
     */
    private byte[] offlineZip(User user) throws IOException {
        JsonElement c = store.appValue("channels");
        JsonObject channels = c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
        JsonArray all = Store.array(channels, "myChannels").deepCopy();
        all.addAll(Store.array(channels, "moreChannels"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (JsonElement channel : all) {
            String channelId = Json.str(channel.getAsJsonObject(), "channelId");
            JsonArray items = new JsonArray();
            for (JsonObject item : store.channelNews(channelId)) {
                items.add(store.listView(item, user));
            }
            String name = "zip/720/NewList" + channelId + "/NewList" + channelId;
            zip.putNextEntry(new ZipEntry(name + ".data"));
            zip.write(Json.toText(items).getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(name + "banner.data"));
            zip.write(Json.toText(banners(channelId, user)).getBytes(StandardCharsets.UTF_8));
        }
        zip.close();
        return bytes.toByteArray();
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
            JsonObject banner = store.listView(item, user);
            for (String key : entry.keySet()) {
                banner.add(key, entry.get(key).deepCopy());
            }
            out.add(banner);
        }
        return out;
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

    private static final String REPORT_HTML = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<title>违法和不良信息举报</title></head><body><h2>违法和不良信息举报</h2>"
            + "<p>如发现稿件含有违法和不良信息，或侵犯您的合法权益，请通过以下方式举报，我们将及时核实处理。</p>"
            + "<p>举报电话：010-00000000</p><p>举报邮箱：report@report.example</p>"
            + "<p>请在举报时注明稿件标题、发布时间和举报理由。</p></body></html>";

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
