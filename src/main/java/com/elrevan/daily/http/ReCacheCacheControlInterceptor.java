/*
 * Serves responses from ACache when there is no network and stores successful response bodies when
 * there is, except for a fixed list of URLs that bypass both. The cache key is the URL alone for
 * GET, and the URL plus the request body text for other methods. Online responses get their
 * Cache-Control header replaced with a one-day max-age.
 */
package com.elrevan.daily.http;

import android.text.TextUtils;

import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.utils.ACache;
import com.elrevan.daily.utils.CacheKeyUtils;
import com.elrevan.daily.utils.NetCheckUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class ReCacheCacheControlInterceptor implements Interceptor {

    /**
     * Entries are matched against CacheKeyUtils.getBaseUrl of the request URL, not against the
     * full URL.
     */
    private String noFilterUrlArray[] = {
            NetUrls.GET_MOBILE_CODE,
            NetUrls.USER_LOGIN_URL,
            NetUrls.LOGIN,
            NetUrls.BIND_PHONE,
            NetUrls.USER_COLLECT_URL,
            NetUrls.USER_CANCEL_COLLECT_URL,
            NetUrls.DELETE_FAVORITE_URL,
            NetUrls.PAPER_SEARCH_LIST_URL,
            NetUrls.CHECK_VERSION_URL,
            NetUrls.CHECK_VERSION_URL,
            NetUrls.NEWS_LIST_URL,
            NetUrls.SAVE_EVENT,
            NetUrls.PAPER_SEARCH_LIST_URL,
            NetUrls.USER_FEED_BACK_URL,
            NetUrls.CHECK_VERSION_URL,
            NetUrls.REPLY_COMMENT,
            NetUrls.DEL_COMMENT,
            NetUrls.ADD_MESSAGE,
            NetUrls.UPLOAD_FILE,
            NetUrls.DEL_ACCESS_LOG,
            NetUrls.UPLOAD_IMAGE_URL,
            NetUrls.RESET_PASSWORD_URL,
            NetUrls.QRY_KEYWORDS
    };

    private List<String> noFilterUrlList = null;

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String url = request.url().toString();
        // Built lazily once per interceptor instance. A concurrent first call only creates another
        // equal list view over the same array.
        if (noFilterUrlList == null) {
            noFilterUrlList = Arrays.asList(noFilterUrlArray);
        }

        if (noFilterUrlList.contains(CacheKeyUtils.getBaseUrl(url)))
            return chain.proceed(request);
        // Copies the request body so it can be part of the cache key. readString consumes the
        // buffer, and each call reads it at most once.
        Buffer requestBuffer = new Buffer();
        if (null != request.body()) {
            request.body().writeTo(requestBuffer);
        }


        //no network
        if (!NetCheckUtil.isNetConnected()) {
            // With no cache instance, the request goes to the network even though it is offline.
            if (ACache.get(MyApplication.getInstance()) == null)
                return chain.proceed(request);
            String result = ACache.get(MyApplication.getInstance()).getAsString("GET".equalsIgnoreCase(request.method()) ? CacheKeyUtils.getCacheKey(url) : CacheKeyUtils.getCacheKey(url, requestBuffer.readString(Charset.forName("UTF-8"))));
            Response response;
            // A cache miss yields a synthetic 504 with an empty JSON body, and a hit yields a 200
            // with the cached text. max-stale is 60*60*24*28 = 2,419,200 seconds, which is 28
            // days.
            if (TextUtils.isEmpty(result)) {
                response = new Response.Builder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                        .body(ResponseBody.create(MediaType.parse("application/json"), new byte[0]))
                        .request(request)
                        .protocol(Protocol.HTTP_1_0)
                        .code(504)
                        .message("Unsatisfiable Request (only-if-cached)")
                        .build();
            } else {
                response = new Response.Builder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                        .body(ResponseBody.create(MediaType.parse("application/json"), result.getBytes("utf-8")))
                        .request(request)
                        .protocol(Protocol.HTTP_1_0)
                        .code(200)
                        .message("success")
                        .build();
            }
            return response;

        } else {//有网络时 设置缓存超时时间1天
            Response originalResponse = chain.proceed(request);
            // The body is read fully because a ResponseBody can be consumed only once. The same
            // bytes are rewrapped for the caller and also cached. max-age is 86,400 seconds, which
            // is one day.
            MediaType mediaType = originalResponse.body().contentType();
            byte[] bytes = originalResponse.body().bytes();
            Response response = originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + 60 * 60 * 24)
                    .body(ResponseBody.create(mediaType, bytes))
                    .build();

            // Only 2xx responses are stored, under the same key the offline branch looks up.
            if (originalResponse.isSuccessful() && ACache.get(MyApplication.getInstance()) != null){
                ACache.get(MyApplication.getInstance()).put("GET".equalsIgnoreCase(request.method()) ? CacheKeyUtils.getCacheKey(url) : CacheKeyUtils.getCacheKey(url, requestBuffer.readString(Charset.forName("UTF-8"))), new String(bytes , "utf-8"));
            }
            return response;
        }
    }
}
