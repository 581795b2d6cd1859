/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The image host every picture URL of the data points at (the AddressBean form appimg.*):
 * <ul>
 * <li>{@code /img/...} and any other image name: a solid-colour PNG; the colour comes from the
 * file name, the size from a {@code WxH} in the name, else the query ({@code w}/{@code h} or
 * {@code width}/{@code height}), else 600x400;</li>
 * <li>{@code /skin/<name>.zip}: the skin package named by the style config, icons at the zip
 * root (nav_bg.png is the red bar, under text in the config's navigationColour);</li>
 * <li>{@code /media/<name>_<N>s.wav}: N seconds of silent audio;</li>
 * <li>{@code /media/<name>.mp4}: a video file that holds only its length (Images.mp4): N seconds
 * for a name ending {@code _<N>s}, else the duration the seed gives the video at that address,
 * else 30 seconds;</li>
 * <li>{@code /upload/<name>}: a file the app uploaded (Store.putUpload);</li>
 * <li>{@code /qr/<contentId>.png}: a QR code holding the address of that content's H5 page
 * (ContentRoutes), black on white.</li>
 * </ul>
 * Anything else (apk) answers a plain 404 status.
 */
public final class MediaRoutes {

    public static final String HOST = "appimg.news.example";
    public static final String BASE = "http://" + HOST + "/";

    /** Skin files the app looks for under FileCache.getLocalSkinPath(): name to {w, h}. */
    static final Map<String, int[]> SKIN_FILES = new LinkedHashMap<String, int[]>();

    static {
        SKIN_FILES.put("nav_bg.png", new int[]{1080, 264});
        SKIN_FILES.put("header_logo.png", new int[]{360, 96});
        SKIN_FILES.put("header_search.png", new int[]{72, 72});
        SKIN_FILES.put("header_camera.png", new int[]{72, 72});
        SKIN_FILES.put("header_saoyisao.png", new int[]{72, 72});
        SKIN_FILES.put("header_add.png", new int[]{72, 72});
        SKIN_FILES.put("header_column.png", new int[]{72, 72});
        SKIN_FILES.put("header_info.png", new int[]{72, 72});
        SKIN_FILES.put("header_login.png", new int[]{72, 72});
        SKIN_FILES.put("tabbar_min.png", new int[]{144, 144});
    }

    /** The skin's bar colour (nav_bg.png); the style config's navigationColour is the text on it. */
    static final int NAV_BG = 0xc8161d;

    /** Side of the QR code pictures in pixels. */
    private static final int QR_SIZE = 360;
    private static final Pattern SIZE = Pattern.compile("(\\d{1,4})x(\\d{1,4})");
    private static final Pattern SECONDS = Pattern.compile("_(\\d{1,3})s\\.(wav|mp4)$");

    private final Store store;
    /** Recently generated PNGs (size + colour), so list screens do not re-encode them. */
    private final Map<String, byte[]> pngCache = new LinkedHashMap<String, byte[]>(64, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, byte[]> eldest) {
            return size() > 64;
        }
    };

    MediaRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.addPrefix(HOST, "/", new Router.Handler() {
            @Override
            public Reply handle(Request r) {
                return serve(r);
            }
        });
    }

    private Reply serve(Request r) {
        if (!"GET".equals(r.method()) && !"HEAD".equals(r.method())) {
            return Reply.notFound();
        }
        String path = r.path();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String lower = name.toLowerCase(Locale.ROOT);
        if (path.startsWith("/upload/")) {
            byte[] file = store.upload(name);
            return file == null ? Reply.notFound() : Reply.bytes(lower.endsWith(".png") ? "image/png"
                    : "application/octet-stream", file);
        }
        if (path.startsWith("/qr/") && lower.endsWith(".png")) {
            String contentId = name.substring(0, name.length() - ".png".length());
            return store.findContent(contentId) == null ? Reply.notFound()
                    : Reply.bytes("image/png", Images.qrPng(ContentRoutes.h5Url(contentId), QR_SIZE));
        }
        if (path.startsWith("/skin/") && lower.endsWith(".zip")) {
            return Reply.bytes("application/zip", skinZip());
        }
        if (path.startsWith("/media/") && lower.endsWith(".wav")) {
            Matcher m = SECONDS.matcher(lower);
            return Reply.bytes("audio/wav", Images.wav(m.find() ? Integer.parseInt(m.group(1)) : 10));
        }
        if (path.startsWith("/media/") && lower.endsWith(".mp4")) {
            Matcher m = SECONDS.matcher(lower);
            return Reply.bytes("video/mp4", Images.mp4(m.find() ? Integer.parseInt(m.group(1)) : videoSeconds(BASE + path.substring(1))));
        }
        if (path.startsWith("/img/") || lower.endsWith(".png") || lower.endsWith(".jpg")
                || lower.endsWith(".jpeg") || lower.endsWith(".gif") || lower.endsWith(".webp")) {
            int w = 600;
            int h = 400;
            Matcher m = SIZE.matcher(name);
            int[] found = null;
            while (m.find()) {
                found = new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
            }
            if (found != null) {
                w = found[0];
                h = found[1];
            } else {
                w = r.integer("w", r.integer("width", w));
                h = r.integer("h", r.integer("height", h));
            }
            return Reply.bytes("image/png", png(w, h, Images.colourFor(path)));
        }
        return Reply.notFound();
    }

    /** The duration the seed gives the video at the address, or 30 seconds. */
    private int videoSeconds(String url) {
        for (JsonObject item : store.allNews()) {
            for (JsonElement video : Store.array(item, "videos")) {
                if (url.equals(Json.str(video.getAsJsonObject(), "url"))) {
                    try {
                        return Integer.parseInt(Json.str(video.getAsJsonObject(), "duration"));
                    } catch (NumberFormatException e) {
                        return 30;
                    }
                }
            }
        }
        return 30;
    }

    private byte[] png(int w, int h, int rgb) {
        String key = w + "x" + h + "#" + rgb;
        byte[] b = pngCache.get(key);
        if (b == null) {
            b = Images.png(w, h, rgb);
            pngCache.put(key, b);
        }
        return b;
    }

    /** The skin package: every file of SKIN_FILES; nav_bg is the bar, in NAV_BG. */
    byte[] skinZip() {
        Map<String, int[]> icons = new LinkedHashMap<String, int[]>();
        for (Map.Entry<String, int[]> e : SKIN_FILES.entrySet()) {
            int colour = e.getKey().equals("nav_bg.png") ? NAV_BG : Images.colourFor(e.getKey());
            icons.put(e.getKey(), new int[]{e.getValue()[0], e.getValue()[1], colour});
        }
        return Images.zip(icons);
    }
}
