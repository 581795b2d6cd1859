/*
 * Logs each OkHttp exchange as two Logcat debug entries under the HttpLog tag. Before proceeding
 * it logs the method and URL, plus either the text request body or the body's type and length.
 * After the response it logs the status, the final URL, the elapsed time and the text response
 * body. isText decides from the media type whether a body is printed, charsetOf picks its charset
 * with UTF-8 as fallback, and readLimited caps a printed body at MAX_BODY_LOG bytes. A failed call
 * is logged and its exception rethrown unchanged.
 */
package com.elrevan.daily.http;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * 网络日志拦截器：打印请求行、请求体、响应码、耗时和响应体（文本内容）。
 */
public class HttpLogInterceptor implements Interceptor {
    private static final String TAG = "HttpLog";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /* 日志中的请求体/响应体最多打印的字符数 */
    private static final long MAX_BODY_LOG = 4096;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            MediaType contentType = requestBody.contentType();
            if (isText(contentType)) {
                Buffer buffer = new Buffer();
                // The body is serialised into a scratch buffer just for the log; proceed later
                // writes it again to the network.
                requestBody.writeTo(buffer);
                sb.append('\n').append(readLimited(buffer, charsetOf(contentType)));
            } else {
                // Non-text bodies are only summarised; contentLength is -1 when the length is
                // unknown, and the type prints as null when absent.
                sb.append(" (").append(contentType).append(", ")
                        .append(requestBody.contentLength()).append(" bytes)");
            }
        }
        Log.d(TAG, sb.toString());

        // Timing starts after the request log, so it covers only proceed, meaning the rest of the
        // chain plus the network round trip.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED: " + request.url() + " " + e);
            // Rethrown so that callers see the same failure; no response line is logged for it.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        StringBuilder rsb = new StringBuilder();
        // response.request() is the final request, so after redirects this URL can differ from the
        // one logged before the call.
        rsb.append("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        ResponseBody responseBody = response.body();
        if (responseBody != null && isText(responseBody.contentType())) {
            // 只读取副本，不消费原响应体
            BufferedSource source = responseBody.source();
            // Reads until the end of the stream, so the whole body, however large, is held in
            // memory before it is cloned.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer().clone();
            rsb.append('\n').append(readLimited(buffer, charsetOf(responseBody.contentType())));
        }
        Log.d(TAG, rsb.toString());
        return response;
    }

    private static boolean isText(MediaType contentType) {
        if (contentType == null) {
            return false;
        }
        String type = contentType.type();
        String subtype = contentType.subtype();
        // Matches substrings of the subtype, so for example application/json,
        // application/problem+json and application/xhtml+xml all count as text.
        return "text".equals(type) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html");
    }

    private static Charset charsetOf(MediaType contentType) {
        // Uses the media type's charset parameter when present and UTF-8 otherwise, including when
        // there is no media type at all.
        Charset charset = contentType == null ? null : contentType.charset(UTF8);
        return charset == null ? UTF8 : charset;
    }

    private static String readLimited(Buffer buffer, Charset charset) {
        // The limit counts bytes, not characters: a 10000-byte body logs its first 4096 bytes
        // followed by "...(10000 bytes)".
        if (buffer.size() > MAX_BODY_LOG) {
            Buffer head = new Buffer();
            buffer.copyTo(head, 0, MAX_BODY_LOG);
            return head.readString(charset) + "...(" + buffer.size() + " bytes)";
        }
        // Reading consumes the buffer, which here is always a scratch copy or a clone.
        return buffer.readString(charset);
    }
}
