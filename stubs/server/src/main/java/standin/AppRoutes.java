/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.elrevan.daily.constans.NetUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * App-level routes: splash ads, style/skin config, version check,
 * hot keywords. Their data lives in the store's app settings (seed members "splash",
 * "styleConfigs", "version", "hotKeywords"), which tests change through StandInServer.
 */
final class AppRoutes {

    private final Store store;

    AppRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        // PJ: data = [AdBean]; each contentVo given as {"contentId"} is filled from the news
        router.add(NetUrls.GET_SPLASH_LIST, new Router.Handler() {
            @Override
            public Reply handle(Request r) {
                JsonArray out = new JsonArray();
                for (JsonElement e : array("splash")) {
                    JsonObject ad = e.getAsJsonObject().deepCopy();
                    JsonElement vo = ad.get("contentVo");
                    if (vo != null && vo.isJsonObject()) {
                        JsonObject item = store.findNews(Json.str(vo.getAsJsonObject(), "contentId"));
                        if (item != null) {
                            ad.add("contentVo", store.view(item, r.user()));
                        }
                    }
                    out.add(ad);
                }
                return Reply.json(Json.ok(out));
            }
        });

        // PJ: data = [AppStyleConfigBean]; an empty list makes the app drop its skin
        router.add(NetUrls.GET_APP_STYLE_CONFIG, new Router.Handler() {
            @Override
            public Reply handle(Request r) {
                return Reply.json(Json.ok(array("styleConfigs").deepCopy()));
            }
        });

        // PJR: whole body -> VersionParseBean {data: VersionBean}
        router.add(NetUrls.CHECK_VERSION_URL, new Router.Handler() {
            @Override
            public Reply handle(Request r) {
                JsonObject latest = latest();
                boolean older = false;
                if (!r.str("version").isEmpty()) {
                    older = compareVersions(r.str("version"), Json.str(latest, "version")) < 0;
                } else if (!r.str("appversion").isEmpty()) {
                    older = r.integer("appversion", Integer.MAX_VALUE) < Json.integer(latest, "versionCode", 1);
                }
                JsonObject data = new JsonObject();
                data.addProperty("version", Json.str(latest, "version"));
                data.addProperty("desc", Json.str(latest, "desc"));
                data.addProperty("downloadUrl", Json.str(latest, "downloadUrl"));
                data.addProperty("notify", older ? 1 : 0);
                data.addProperty("forceUpdate", Json.integer(latest, "forceUpdate", 0));
                return Reply.json(Json.ok(data));
            }
        });

        // PJR: HomeControllerParseBean {data: {keys: [String]}}
        router.add(NetUrls.HOME_CONTROLLER_URL, new Router.Handler() {
            @Override
            public Reply handle(Request r) {
                return Reply.json(Json.ok(Json.obj("keys", array("hotKeywords").deepCopy())));
            }
        });
    }

    private JsonArray array(String key) {
        JsonElement e = store.appValue(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private JsonObject latest() {
        JsonElement e = store.appValue("version");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /**
     * Makes {@code version} the latest release. The version code given to clients that send
     * {@code appversion} (the app's versionCode) follows the seed's baseline: the seed version
     * keeps the seed code, a newer name gets code + 1, an older one code - 1.
     */
    void publishVersion(String version, boolean force) {
        JsonObject base = store.seed().getAsJsonObject("version");
        int baseCode = Json.integer(base, "versionCode", 1);
        int cmp = compareVersions(version, Json.str(base, "version"));
        publishVersion(version, baseCode + Integer.signum(cmp), force);
    }

    void publishVersion(String version, int versionCode, boolean force) {
        JsonObject v = latest().deepCopy();
        v.addProperty("version", version);
        v.addProperty("versionCode", versionCode);
        v.addProperty("forceUpdate", force ? 1 : 0);
        store.setAppValue("version", v);
    }

    /** The style config's type: 1 asks the app for gray mode, 0 for its colours. */
    void grayMode(boolean on) {
        JsonArray configs = array("styleConfigs").deepCopy();
        for (JsonElement e : configs) {
            e.getAsJsonObject().addProperty("type", on ? 1 : 0);
        }
        store.setAppValue("styleConfigs", configs);
    }

    /** Compares dotted version names numerically ("1.10" > "1.9"; missing parts count as 0). */
    static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("[.\\-_]");
        String[] pb = b.trim().split("[.\\-_]");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? number(pa[i]) : 0;
            int y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("[^0-9].*$", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
