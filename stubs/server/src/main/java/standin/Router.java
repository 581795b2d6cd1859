/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Routes by host + path. Exact routes are registered with the full URL (a NetUrls constant);
 * prefix routes serve a whole folder of a host (images, H5 pages). Hosts registered as API hosts
 * answer unknown paths with the JSON 404 envelope; any other host with a plain 404 status.
 */
public final class Router {

    /** Handles one request; runs with the store locked. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Prefix {
        final String host;
        final String prefix;
        final Handler handler;

        Prefix(String host, String prefix, Handler handler) {
            this.host = host;
            this.prefix = prefix;
            this.handler = handler;
        }
    }

    private final Map<String, Handler> exact = new HashMap<String, Handler>();
    private final List<Prefix> prefixes = new ArrayList<Prefix>();
    private final Set<String> apiHosts = new HashSet<String>();

    /** Registers a handler for the host and path of a full URL such as a NetUrls constant. */
    public void add(String url, Handler handler) {
        URI u = URI.create(url);
        String key = key(u.getHost(), u.getRawPath());
        if (exact.containsKey(key)) {
            throw new IllegalStateException("route registered twice: " + url);
        }
        exact.put(key, handler);
    }

    /** Registers a handler for every path that starts with pathPrefix on host. */
    public void addPrefix(String host, String pathPrefix, Handler handler) {
        prefixes.add(new Prefix(host.toLowerCase(Locale.ROOT), pathPrefix, handler));
    }

    /** Marks a host as an API host (JSON 404 envelope for unknown paths). */
    public void addApiHost(String urlOrHost) {
        String host = urlOrHost.contains("://") ? URI.create(urlOrHost).getHost() : urlOrHost;
        apiHosts.add(host.toLowerCase(Locale.ROOT));
    }

    public boolean isApiHost(String host) {
        return apiHosts.contains(host);
    }

    /**
     * The handler for host + path, or null. A request sent straight to the loopback address
     * (not through the proxy setting) is matched by path alone.
     */
    Handler find(String host, String path) {
        Handler h = exact.get(key(host, path));
        if (h != null) {
            return h;
        }
        for (Prefix p : prefixes) {
            if (p.host.equals(host) && path.startsWith(p.prefix)) {
                return p.handler;
            }
        }
        if (isLoopback(host)) {
            for (Map.Entry<String, Handler> e : exact.entrySet()) {
                if (e.getKey().endsWith(" " + path)) {
                    return e.getValue();
                }
            }
            for (Prefix p : prefixes) {
                if (path.startsWith(p.prefix)) {
                    return p.handler;
                }
            }
        }
        return null;
    }

    static boolean isLoopback(String host) {
        return host.isEmpty() || host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]")
                || host.equals("::1");
    }

    private static String key(String host, String path) {
        return host.toLowerCase(Locale.ROOT) + " " + path;
    }
}
