/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request as the routes see it: method, host, path, headers and the parameters taken from the
 * client's wire formats, merged into one JSON object:
 * <ul>
 * <li>query string (GET helpers): {@code ?&k=v&k2=v2&} - empty pieces are skipped, values are
 * URL-decoded when that is possible;</li>
 * <li>JSON body (postJson, postJsonRaw, post);</li>
 * <li>octet-stream or form body (bytePost): JSON if it parses, else {@code k=v&k=v}.</li>
 * </ul>
 * Body members win over query members with the same name. Multipart bodies are read by the
 * routes that take them ({@link #parts()}, which also adds the text parts to the parameters).
 */
public final class Request {

    private final String method;
    private final String host;
    private final String path;
    private final String rawQuery;
    private final Map<String, String> headers;
    private final byte[] body;
    private final String remoteAddress;
    private final JsonObject params = new JsonObject();
    private JsonElement jsonBody;
    /** Set by the server before the handler runs. */
    User user;

    Request(String method, String host, String path, String rawQuery, Map<String, List<String>> rawHeaders,
            byte[] body, String remoteAddress) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.host = host;
        this.path = path;
        this.rawQuery = rawQuery;
        TreeMap<String, String> h = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        if (rawHeaders != null) {
            for (Map.Entry<String, List<String>> e : rawHeaders.entrySet()) {
                if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty()) {
                    h.put(e.getKey(), e.getValue().get(0));
                }
            }
        }
        this.headers = Collections.unmodifiableMap(h);
        this.body = body == null ? new byte[0] : body;
        this.remoteAddress = remoteAddress == null ? "" : remoteAddress;
        parseQuery(rawQuery);
        parseBody();
    }

    private void parseQuery(String query) {
        if (query == null) {
            return;
        }
        for (String piece : query.split("&")) {
            if (piece.isEmpty()) {
                continue;
            }
            int eq = piece.indexOf('=');
            String k = eq < 0 ? piece : piece.substring(0, eq);
            String v = eq < 0 ? "" : piece.substring(eq + 1);
            if (!k.isEmpty()) {
                params.addProperty(decode(k), decode(v));
            }
        }
    }

    private void parseBody() {
        if (body.length == 0) {
            return;
        }
        String type = contentType().toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            try {
                jsonBody = Json.parse(text);
                if (jsonBody.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : jsonBody.getAsJsonObject().entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                }
                return;
            } catch (RuntimeException notJson) {
                jsonBody = null;
            }
        }
        if (text.contains("=")) {
            parseQuery(text);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    /** One part of a multipart body: its form field name, file name (may be empty) and bytes. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** The parts of a multipart/form-data body (the postFile helpers), in order; empty otherwise. */
    public List<Part> parts() {
        List<Part> parts = new ArrayList<Part>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType());
        if (!m.find()) {
            return parts;
        }
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + m.group(1);
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0 || text.startsWith("--", start)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = text.substring(start, headersEnd);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                byte[] data = Arrays.copyOfRange(body, headersEnd + 4, next);
                parts.add(new Part(name, fileName, data));
                if (fileName.isEmpty()) {
                    params.addProperty(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : "";
    }

    public String method() {
        return method;
    }

    /** Host name as the client addressed it, lower case, without the port. */
    public String host() {
        return host;
    }

    public String path() {
        return path;
    }

    /** "http://host/path" (no query), comparable with the NetUrls constants. */
    public String url() {
        return "http://" + host + path;
    }

    public String rawQuery() {
        return rawQuery;
    }

    /** The address the request came from (the phone's address as this server sees it), e.g. "127.0.0.1". */
    public String remoteAddress() {
        return remoteAddress;
    }

    /** Header value (case-insensitive name), or "" when absent. */
    public String header(String name) {
        String v = headers.get(name);
        return v == null ? "" : v;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public String contentType() {
        return header("Content-Type");
    }

    public byte[] body() {
        return body;
    }

    /** The parsed JSON body (object or array), or null. */
    public JsonElement jsonBody() {
        return jsonBody;
    }

    /** All parameters (query + body). Do not change it. */
    public JsonObject params() {
        return params;
    }

    /** True when the parameter is present and not JSON null. */
    public boolean has(String key) {
        return params.has(key) && !params.get(key).isJsonNull();
    }

    /** Parameter as a string; "" when missing. */
    public String str(String key) {
        return Json.str(params, key);
    }

    public int integer(String key, int def) {
        return Json.integer(params, key, def);
    }

    public long lng(String key, long def) {
        return Json.lng(params, key, def);
    }

    public JsonElement get(String key) {
        return params.get(key);
    }

    /** The account this request belongs to (token header first, see Users.resolve), or null. */
    public User user() {
        return user;
    }

    @Override
    public String toString() {
        return method + " " + host + path + (rawQuery == null ? "" : "?" + rawQuery)
                + (params.size() > 0 ? " " + params : "");
    }
}
