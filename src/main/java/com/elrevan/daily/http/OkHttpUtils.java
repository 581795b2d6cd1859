/*
 * Sends asynchronous HTTP requests through one shared OkHttpClient and hands each outcome back on
 * the Android main thread. Static entry points build a Request, usually with per-user headers read
 * from UserInfoUtils, and pass it to one of three delivery routines. One routine returns the body
 * as text, one parses the JSON "data" field into the callback's generic type, and one parses the
 * whole body into that type. The client is built in the constructor, and the callback's target
 * type is read from the generic argument of its subclass. Token-related server codes are also
 * posted to an app-wide LiveData before the caller's failure callback runs.
 */
package com.elrevan.daily.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.$Gson$Types;
import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.event.NoStickyLiveData;
import com.elrevan.daily.sp.UserInfoUtils;
import com.elrevan.daily.utils.ByteUtils;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.PackageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpUtils {
    private final String TAG = "OkHttpUtils";
    /**
     * Bound to the main looper, so every success and failure callback runs on the UI thread rather
     * than on OkHttp's worker thread.
     */
    private Handler mDelivery;
    /**
     * Reassigned by whichever client-building method ran last; every request routine reads it when
     * it enqueues a call.
     */
    public OkHttpClient mOkHttpClient;
    private static OkHttpUtils mInstance;

    private static String hostName = "www.81.cn";

    private OkHttpUtils() {
        mDelivery = new Handler(Looper.getMainLooper());
        // Builds the client that carries the cache interceptor; if that throws, overLockCard
        // builds a client without any interceptor instead.
        try {
            addCertificateWithNoVerify();
        } catch (Exception e) {
            overLockCard();
        }
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance and one client.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public static void get(String url, ResultCallback callback){
        getInstance().getRequest(url, callback);
    }

    /**
     * Each entry is appended as key=value& with no URL-encoding, and the trailing '&' is kept. For
     * example, url "u" with {a=1} becomes "u?a=1&", and an empty map gives "u?". HashMap iteration
     * order decides the parameter order.
     */
    public static void get(String url, ResultCallback callback, HashMap<String, Object> param){
        StringBuilder str = new StringBuilder();
        str.append(url).append("?");
        Iterator iterator = param.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry entry = (Map.Entry) iterator.next();
            str.append(entry.getKey()+"="+entry.getValue()+"&");
        }
        getInstance().getRequest(str.toString(), callback);
    }

    public static void post(String url, ResultCallback callback, HashMap<String, String> params){
        getInstance().postRequest(url, callback, params);
    }

    public static void postJson(String url, ResultCallback callback, HashMap<String, Object> params){
        getInstance().postRequestJson(url, callback, params);
    }

    public static void postJsonRaw(String url, ResultCallback callback, HashMap<String, Object> params){
        getInstance().postRequestJsonRaw(url, callback, params);
    }

    public static void bytePost(String url, ResultCallback callback, HashMap<String, String> params){
        getInstance().postByteRequest(url, callback, params);
    }

    public static void postFile(String url, ResultCallback callback, String fileKey, HashMap<String, String> params, File file){
        getInstance().postFileRequest(url, callback, fileKey, params, file);
    }

    /**
     * Shares the private upload method because its raw map type accepts Object values, and each
     * value is turned into a form field with String.valueOf.
     */
    public static void postFileNew(String url, ResultCallback callback, String fileKey, HashMap<String, Object> params, File file){
        getInstance().postFileRequest(url, callback, fileKey, params, file);
    }

    /**
     * Sends only the cached token and device id, then uses raw delivery, so a non-String callback
     * type must match the whole response JSON.
     */
    private void getRequest(String url, ResultCallback callback) {
        final Request request = new Request.Builder()
                .addHeader("token", UserInfoUtils.getCacheToken())
                .addHeader("deviceId", UserInfoUtils.getCacheDeviceId())
                .url(url)
                .build();
        deliveryResultWithTypeReturnRaw(callback, request);
    }

    /**
     * The body is the params serialized to JSON, no headers are added, and the reply reaches the
     * callback as unparsed text.
     */
    private void postRequest(String url, final ResultCallback callback, HashMap<String, String> params) {
        Request request = buildPostRequest(url, params);
        deliveryResult(callback, request);
    }

    private void postRequestJson(String url, final ResultCallback callback, HashMap<String, Object> params) {
        Request request = buildPostRequestJson(url, params);
        deliveryResultWithTypeReturn(callback, request);
    }

    private void postRequestJsonRaw(String url, final ResultCallback callback, HashMap<String, Object> params) {
        Request request = buildPostRequestJson(url, params);
        deliveryResultWithTypeReturnRaw(callback, request);
    }

    private void postByteRequest(String url, final ResultCallback callback, HashMap<String, String> params) {
        Request request = buildBytePostRequest(url, params);
        deliveryResult(callback, request);
    }

    /**
     * Each map entry becomes a text form field, and the file is sent as an octet-stream part under
     * fileKey with its own file name. A null map or null file simply leaves those parts out.
     * Unlike the other builders, the token comes from getUserToken rather than getCacheToken.
     */
    private void postFileRequest(String url, final ResultCallback callback, String fileKey,
                                 HashMap map, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (map != null) {
            Set<Map.Entry> entrySet = map.entrySet();
            for (Map.Entry item : entrySet) {
                builder.addFormDataPart((String) item.getKey(), String.valueOf(item.getValue()));
            }
        }
        if (file != null) {
            // MediaType.parse() 里面是上传的文件类型。
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            String filename = file.getName();
            // 参数分别为， 请求key ，文件名称 ， RequestBody
            builder.addFormDataPart(fileKey, filename, body);
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .addHeader("token", UserInfoUtils.getUserToken())
                .addHeader("appId", "CBF")
                .addHeader("deviceId", UserInfoUtils.getCacheDeviceId())
                .addHeader("os", "Android")
                .url(url)
                .post(requestBody)
                .build();
        deliveryResultWithTypeReturnRaw(callback, request);
    }

    private Request buildPostRequest(String url, HashMap<String, String> params) {

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        return new Request.Builder()
                .url(url)
                .post(RequestBody.create(mediaType, GsonUtil.gson().toJson(params)))
                .build();
    }

    /**
     * The uniqueId header joins device id and user id with an underscore, for example "d1_42". The
     * deviceId header name is passed through getValueEncoded.
     */
    private Request buildPostRequestJson(String url, HashMap<String, Object> params) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        return new Request.Builder()
                .addHeader("token", UserInfoUtils.getCacheToken())
                .addHeader(getValueEncoded("deviceId"), UserInfoUtils.getCacheDeviceId())
                .addHeader("uniqueId", UserInfoUtils.getCacheDeviceId() + "_" + UserInfoUtils.getCacheUserId())
                .addHeader("appVersion", PackageUtils.getVersionName(MyApplication.getInstance()))
                .addHeader("os", "Android")
                .addHeader("appId", "CBF")
                .addHeader("userId", UserInfoUtils.getCacheUserId())
                .url(url)
                .post(RequestBody.create(mediaType, GsonUtil.gson().toJson(params)))
                .build();
    }

    /**
     * Removes newlines first. If any remaining character is at or below 31 or at or above 127 (the
     * range OkHttp rejects in headers), the whole string is URL-encoded as UTF-8; otherwise it is
     * returned unchanged. For example, "a\nb" becomes "ab" and "é" becomes "%C3%A9". A null input
     * yields the literal text "null", and an encoding exception returns the newline-stripped text.
     */
    private static String getValueEncoded(String originValue) {
        if (null == originValue) {
            return "null";
        } else {
            String newValue = originValue.replace("\n", "");
            try {
                int length = newValue.length();

                for (int i = 0; i < length; ++i) {
                    char c = newValue.charAt(i);
                    if (c <= 31 || c >= 127) {
                        return URLEncoder.encode(newValue, "UTF-8");
                    }
                }

                return newValue;
            } catch (Exception e) {
                return newValue;
            }
        }
    }

    /**
     * The body bytes come from ByteUtils.mapToBytes, and no auth headers are added.
     */
    private Request buildBytePostRequest(String url, HashMap<String, String> params) {

        byte[] bytes = ByteUtils.mapToBytes(params);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/octet-stream; charset=utf-8"), bytes
        );
        return new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
    }

    /**
     * Socket timeouts are replaced by a NetException carrying HttpCode.TIME_OUT and a user-facing
     * message; other I/O errors are passed on as they are.
     */
    private void deliveryResult(final ResultCallback callback, Request request) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(e instanceof SocketTimeoutException){
                    sendFailCallback(callback, new NetException(HttpCode.TIME_OUT, "网络开小差了，请稍后重试"));
                }else{
                    sendFailCallback(callback, e);
                }

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read once into a string, and a null body counts as "". Any exception
                // while reading is reported as a failure.
                try {
                    String string = "";
                    if(response!=null&&response.body()!=null){
                        string = response.body().string();
                    }
                    if (callback.mType == String.class) {
                        sendSuccessCallBack(callback, string);
                    } else {
                        sendSuccessCallBack(callback, string);
                    }
                } catch (final Exception e) {
                    sendFailCallback(callback, e);
                }
            }

        });
    }

    /**
     * Parses the body as JSON and routes on its integer "code"; a missing "code" or "msg" throws a
     * JSONException, which ends up in the catch below. Codes 401, 3002 and 50014 to 50016 go to
     * onCommonError. HAVE_NOT_DATA and SUCCESS are delivered as a result. Any other code fails
     * with the server's msg text.
     */
    private void deliveryResultWithTypeReturn(final ResultCallback callback, Request request) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(e instanceof SocketTimeoutException){
                    sendFailCallback(callback, new NetException(HttpCode.TIME_OUT, "网络开小差了，请稍后重试"));
                }else{
                    sendFailCallback(callback, e);
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    String string = "";
                    if(response!=null&&response.body()!=null){
                        string = response.body().string();
                    }
                    if (callback.mType == String.class) {
                        sendSuccessCallBack(callback, string);
                    } else {
                        JSONObject object = new JSONObject(string);
                        int code = object.getInt("code");
                        if(code==401||code==3002){
                            onCommonError(EventModel.getInstance().tokenException, callback, new NetException(object.getInt("code"), object.getString("msg")));
                        }else if (code == 50016 || code == 50015 || code == 50014) {
                            onCommonError(EventModel.getInstance().tokenException, callback, new NetException(object.getInt("code"), object.getString("msg")));
                        } else if (HttpCode.HAVE_NOT_DATA == (object.getInt("code")) || HttpCode.SUCCESS == object.getInt("code")) {

                            Gson gson = new GsonBuilder().create();
                            Object result = null;
                            // opt returns null only when "data" is absent. A JSON null is
                            // JSONObject.NULL, whose text "null" makes Gson return null, so
                            // onSuccess then receives null.
                            if (null != object && null != object.opt("data")) {
                                result = gson.fromJson(object.get("data").toString(), callback.mType);
                                // When the parsed data is a BaseWrapperBean, it also gets the
                                // envelope's msg and code, because those fields sit outside
                                // "data".
                                if(result instanceof BaseWrapperBean && null != result){//部分Result数据为Boolean类型需要判断下
                                    BaseWrapperBean data = (BaseWrapperBean) result;
                                    data.setMsg(object.getString("msg"));
                                    data.setCode(object.getInt("code"));
                                }
                                sendSuccessCallBack(callback, result);
                            } else {
                                result = getWrapperBean(object);
                                sendSuccessCallBack(callback, result);
                            }
                        } else {
                            sendFailCallback(callback, new Exception(object.get("msg").toString()));
                        }
                    }
                } catch (final Exception e) {
                    sendFailCallback(callback, e);
                }
            }

        });
    }

    /**
     * Behaves like deliveryResultWithTypeReturn, with two differences: SUCCESS_SEC also counts as
     * success, and the whole body, envelope included, is parsed into the callback type. Failure
     * messages are prefixed with the code, so code 500 with msg "x" yields "500:x".
     */
    private void deliveryResultWithTypeReturnRaw(final ResultCallback callback, Request request) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(e instanceof SocketTimeoutException){
                    sendFailCallback(callback, new NetException(HttpCode.TIME_OUT, "网络开小差了，请稍后重试"));
                }else{
                    sendFailCallback(callback, e);
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    String string = "";
                    if(response!=null&&response.body()!=null){
                        string = response.body().string();
                    }
                    if (callback.mType == String.class) {
                        sendSuccessCallBack(callback, string);
                    } else {
                        JSONObject object = new JSONObject(string);
                        int code = object.getInt("code");
                        if(code==401||code==3002){
                            onCommonError(EventModel.getInstance().tokenException, callback, new NetException(object.getInt("code"), object.getString("msg")));
                        }else if (code == 50016 || code == 50015 || code == 50014) {
                            onCommonError(EventModel.getInstance().tokenException, callback, new NetException(object.getInt("code"), object.getString("msg")));
                        } else if (HttpCode.HAVE_NOT_DATA == (object.getInt("code")) || HttpCode.SUCCESS == object.getInt("code") || HttpCode.SUCCESS_SEC == object.getInt("code") ) {

                            Gson gson = new GsonBuilder().create();
                            Object result = null;
                            if (!CheckUtils.isEmptyStr(string)) {
                                result = gson.fromJson(string, callback.mType);
                                sendSuccessCallBack(callback, result);
                            } else {
                                result = getWrapperBean(object);
                                sendSuccessCallBack(callback, result);
                            }
                        } else {
                            sendFailCallback(callback, new Exception(object.getInt("code") + ":" + object.get("msg").toString()));
                        }
                    }
                } catch (final Exception e) {
                    sendFailCallback(callback, e);
                }
            }

        });
    }

    /**
     * Builds a result from the envelope's code and msg only; it throws if either field is missing.
     */
    private BaseWrapperBean getWrapperBean(JSONObject object) throws JSONException {
        BaseWrapperBean base = new BaseWrapperBean();
        base.setCode(object.getInt("code"));
        base.setMsg(object.getString("msg"));
        return base;
    }

    /**
     * Posts the error to the shared LiveData, whose postValue may be called from this worker
     * thread, and then fails the caller too, so both a global listener and the request's own
     * callback see it.
     */
    private void onCommonError(NoStickyLiveData<NetException> tokenException, ResultCallback callback, NetException e) {
        tokenException.postValue(e);
        sendFailCallback(callback, e);
    }

    /**
     * A null callback is silently dropped. Posting to the handler keeps callbacks in the order
     * they were queued.
     */
    private void sendFailCallback(final ResultCallback callback, final Exception e) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    private void sendSuccessCallBack(final ResultCallback callback, final Object object) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(object);
                }
            }
        });
    }

    /**
     * Uses 60-second timeouts and is the only client variant that has
     * ReCacheCacheControlInterceptor. Its TLS settings come from SSLSocketClient.
     */
    public void addCertificateWithNoVerify(){

        mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new ReCacheCacheControlInterceptor())
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();

    }

    /**
     * Loads one X.509 certificate from the stream into an empty keystore under alias "oo" and
     * builds a TLS context whose trust managers use only that keystore. This client uses
     * HttpLogInterceptor instead of the cache interceptor. Any failure falls back to overLockCard,
     * and the stream is closed in finally on every path.
     */
    private void addCertificate(final InputStream inStrCrt) throws IOException {
        try {
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");  //CA证书工厂
            final X509Certificate ca = (X509Certificate) cf.generateCertificate(inStrCrt); //取得证书文件
            final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType()); //创建一个证书库
            keyStore.load(null);
            keyStore.setCertificateEntry("oo", ca);   //把证书添加到证书库中
            //创建okhttp
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            HttpLogInterceptor httpLogInterceptor = new HttpLogInterceptor();
            mOkHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory())
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String s, SSLSession sslSession) {
                            return true;
                        }
                    })
                    .addInterceptor(httpLogInterceptor)
                    .build();
        } catch (Exception e) {
            overLockCard();
        } finally {
            if (inStrCrt != null) {
                inStrCrt.close();
            }
        }
    }

    private void overLockCard() {
        // Fallback client that skips certificate verification
        X509TrustManager[] trustAllCerts = new X509TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(
                    X509Certificate[] x509Certificates, String s) {
            }

            @Override
            public void checkServerTrusted(
                    X509Certificate[] x509Certificates, String s) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};

        // factory stays null if SSLContext setup throws, which sends control to getOKHttpClient
        // below.
        SSLSocketFactory factory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAllCerts, null);
            factory = sslContext.getSocketFactory();
        } catch (Exception e) {
            getOKHttpClient();
        }
        if (factory != null) {
            mOkHttpClient = new OkHttpClient.Builder().sslSocketFactory(factory).hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            })
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS).build();
        } else {
            getOKHttpClient();
        }

    }

    /**
     * Uses the default socket factory, checks host names with HttpsURLConnection's default
     * verifier, and adds no interceptors.
     */
    private void getOKHttpClient() {
        mOkHttpClient = new OkHttpClient.Builder()
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS).build();
    }

    /**
     * Must be subclassed with a concrete type argument, typically as an anonymous class, because
     * the constructor reads that argument. Comparing mType with String.class is what selects
     * plain-text delivery.
     */
    public static abstract class ResultCallback<T> {
        Type mType;

        public ResultCallback() {
            mType = getSuperclassTypeParameter(getClass());
        }

        /**
         * Only the immediate generic superclass is inspected, and its first type argument is
         * taken. A raw subclass therefore throws, and an intermediate subclass must itself pass
         * the payload type first. Canonicalizing yields a Type that Gson can use and that compares
         * by equals.
         */
        static Type getSuperclassTypeParameter(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }

        public abstract void onSuccess(T data);

        public abstract void onFailure(Exception e);
    }
}
