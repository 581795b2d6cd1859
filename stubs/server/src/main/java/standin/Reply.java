/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * One HTTP answer: status, content type and body bytes.
 */
public final class Reply {

    public final int status;
    public final String contentType;
    public final byte[] body;
    /** The envelope code for the request log, or null when the body is not an envelope. */
    final String logNote;

    private Reply(int status, String contentType, byte[] body, String logNote) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.logNote = logNote;
    }

    /** HTTP 200 with a JSON body (the client never looks at status codes). */
    public static Reply json(JsonElement body) {
        String note = null;
        if (body != null && body.isJsonObject()) {
            JsonObject o = body.getAsJsonObject();
            if (o.has("code") && o.get("code").isJsonPrimitive()) {
                note = "code " + o.get("code").getAsString();
            }
        }
        return new Reply(200, "application/json; charset=utf-8",
                Json.toText(body).getBytes(StandardCharsets.UTF_8), note);
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body, null);
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
    }

    /** A real 404 status, for media and unknown hosts. */
    public static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8), null);
    }
}
