/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.elrevan.daily.constans.NetUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The stand-in for the app's servers: one loopback HTTP server (the JDK's HttpServer) for every
 * host the app names. The app reaches it through the JVM proxy setting, so requests arrive in
 * absolute form with the original host (https ones through a CONNECT tunnel that ProxyPort, in
 * front of the HttpServer, opens); they are routed by host + path (see Router). API hosts
 * always answer HTTP 200 with JSON; the image host serves generated media.
 *
 * <p>Areas register their routes in {@link #registerAreas}; data comes from standin/seed.json
 * (Store). Tests start it in-process with {@link #start(int)}, the start script as its own
 * process with {@link #main}.
 */
public final class StandInServer {

    private static final int KEEP_REQUESTS = 1000;

    private final HttpServer http;
    private final ProxyPort proxyPort;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final Router router = new Router();
    private final List<Request> requests = new ArrayList<Request>();
    private AppRoutes appRoutes;
    private AccountRoutes accountRoutes;
    private MessageRoutes messageRoutes;
    private final FeedbackRoutes feedbackRoutes = new FeedbackRoutes();

    private StandInServer(int port) throws IOException {
        registerAreas();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        executor = Executors.newFixedThreadPool(8, new ThreadFactory() {
            private int n;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in-" + (++n));
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange(exchange);
            }
        });
        http.start();
        proxyPort = new ProxyPort(port, http.getAddress().getPort());
    }

    /** One place per area; later areas add their line here. */
    private void registerAreas() {
        router.addApiHost(NetUrls.NEWS_URL);
        router.addApiHost(NetUrls.LOGIN_URL);
        appRoutes = new AppRoutes(store);
        appRoutes.register(router);
        new ContentRoutes(store).register(router);
        new MediaRoutes(store).register(router);
        accountRoutes = new AccountRoutes(store);
        accountRoutes.register(router);
        new ArticleRoutes(store).register(router);
        new TopicRoutes(store).register(router);
        new PaperRoutes(store).register(router);
        new SearchRoutes(store).register(router);
        new CommentRoutes(store).register(router);
        messageRoutes = new MessageRoutes(store);
        messageRoutes.register(router);
        new CollectionRoutes(store, messageRoutes).register(router);
        new HistoryRoutes(store).register(router);
        feedbackRoutes.register(router);
        new ImRoutes().register(router);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server on port " + port, e);
        }
    }

    /** The port to name in the proxy setting (http and https). */
    public int port() {
        return proxyPort.port();
    }

    public void stop() {
        proxyPort.stop();
        http.stop(0);
        executor.shutdownNow();
    }

    // ------------------------------------------------------------------ Java API for tests

    /** Makes {@code version} the latest release: older clients get notify 1; force sets forceUpdate 1. */
    public void publishVersion(String version, boolean force) {
        synchronized (store) {
            appRoutes.publishVersion(version, force);
        }
    }

    /** Makes the style config ask for gray mode (on) or the app's colours, as from the next start. */
    public void grayMode(boolean on) {
        synchronized (store) {
            appRoutes.grayMode(on);
        }
    }

    /**
     * Makes the splash ad a video (splash type 1) of the given length, which the app downloads
     * and then plays with a countdown of countdown seconds; returns the video's address.
     */
    public String splashVideo(int seconds, int countdown) {
        JsonObject ad = new JsonObject();
        ad.addProperty("splashType", 1);
        ad.addProperty("imageUrl", "");
        ad.addProperty("svgaUrl", MediaRoutes.BASE + "media/splash_" + seconds + "s.mp4");
        ad.addProperty("duration", countdown);
        JsonArray ads = new JsonArray();
        ads.add(ad);
        store.setAppValue("splash", ads);
        return ad.get("svgaUrl").getAsString();
    }

    /** The SMS code last sent to the phone and not used yet (the log shows it too), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return accountRoutes.smsCode(mobile);
        }
    }

    /** Drops every login token of the phone's account, as when its login expires. */
    public void expireLogin(String mobile) {
        synchronized (store) {
            store.users().dropTokens(store.users().byMobile(mobile));
        }
    }

    /** The content ids the phone's account read (SAVE_EVENT read), newest first. */
    public List<String> readHistory(String mobile) {
        synchronized (store) {
            List<String> ids = new ArrayList<String>();
            for (Store.Read read : store.reads(store.users().byMobile(mobile))) {
                ids.add(read.contentId);
            }
            return ids;
        }
    }

    /**
     * The staff reply to a mail message (status 1, reply not read yet); the same as POST
     * {contentId, reply} to http://appapi.news.example/standin/reply. False when there is no such message.
     */
    public boolean replyToMessage(String contentId, String reply) {
        synchronized (store) {
            return messageRoutes.reply(contentId, reply, 1);
        }
    }

    /** The feedback the phone's account sent ("advice / contact"), oldest first. */
    public List<String> feedback(String mobile) {
        synchronized (store) {
            return feedbackRoutes.advice(mobile);
        }
    }

    /** URL of a placeholder picture the image host serves. */
    public static String imageUrl(String name, int width, int height) {
        return MediaRoutes.BASE + "img/" + name + "_" + width + "x" + height + ".png";
    }

    /** The latest request to this URL (scheme + host + path, e.g. a NetUrls constant), or null. */
    public Request lastRequest(String url) {
        URI u = URI.create(url);
        String want = "http://" + u.getHost().toLowerCase(Locale.ROOT) + u.getPath();
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).url().equals(want)) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    public void clearRequests() {
        synchronized (requests) {
            requests.clear();
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        String host = "";
        String path = "/";
        String method = ex.getRequestMethod();
        try {
            URI uri = ex.getRequestURI();
            host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                host = host == null ? "" : host.replaceAll(":\\d+$", "");
            }
            host = host.toLowerCase(Locale.ROOT);
            path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            InetSocketAddress from = ex.getRemoteAddress();
            Request request = new Request(method, host, path, uri.getRawQuery(), ex.getRequestHeaders(),
                    readAll(ex.getRequestBody()),
                    from == null || from.getAddress() == null ? "" : from.getAddress().getHostAddress());
            synchronized (requests) {
                requests.add(request);
                if (requests.size() > KEEP_REQUESTS) {
                    requests.remove(0);
                }
            }
            reply = dispatch(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = router.isApiHost(host)
                    ? Reply.json(Json.fail(500, "stand-in error: " + e))
                    : Reply.notFound();
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = "HEAD".equalsIgnoreCase(method);
        ex.sendResponseHeaders(reply.status, head ? -1 : (reply.body.length == 0 ? -1 : reply.body.length));
        if (!head && reply.body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(reply.body);
            out.close();
        }
        ex.close();
        System.err.println(method + " " + host + " " + path + " -> " + reply.status
                + (reply.logNote == null ? "" : " (" + reply.logNote + ")"));
    }

    private Reply dispatch(Request request) throws Exception {
        Router.Handler handler = router.find(request.host(), request.path());
        synchronized (store) {
            request.user = store.users().resolve(request);
            // a login token this server did not issue, or has dropped, has expired
            if (request.user == null && !request.header("token").isEmpty() && router.isApiHost(request.host())
                    && !AccountRoutes.SIGN_IN.contains(request.url())) {
                return Reply.json(Json.fail(50014, "登录已过期，请重新登录"));
            }
            if (handler == null) {
                return router.isApiHost(request.host()) || Router.isLoopback(request.host())
                        ? Reply.json(Json.fail(404, "no such route"))
                        : Reply.notFound();
            }
            return handler.handle(request);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Runs the server as its own process: port from args[0] (default 0 = any free port). Prints
     * one line "stand-in server listening on PORT", then serves until killed or until standard
     * input reaches end of file (so a parent that dies takes it along). When standard input is
     * /dev/null (started in the background), only a kill stops it.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 0;
        final StandInServer server = start(port);
        System.out.println("stand-in server listening on " + server.port());
        System.out.flush();
        if (stdinIsDevNull()) {
            Thread.currentThread().join();
        }
        InputStream in = System.in;
        byte[] buf = new byte[1024];
        while (in.read(buf) >= 0) {
            // keep serving while the parent keeps the pipe open
        }
        server.stop();
        System.exit(0);
    }

    private static boolean stdinIsDevNull() {
        try {
            Path fd0 = Paths.get("/proc/self/fd/0");
            return fd0.toRealPath().toString().equals("/dev/null");
        } catch (Exception e) {
            return false;
        }
    }
}
