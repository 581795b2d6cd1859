/*
 * Retries a failed request once on an alternate server. intercept sends the request, and if the
 * response code is outside 200 to 299 it picks an address pair from the URL's first 20 characters.
 * It then swaps the current address for the other one in that pair and sends the rewritten
 * request. The constructor supplies both pairs.
 */
package com.elrevan.daily.http;

import com.elrevan.daily.constans.NetUrls;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 根据响应切换服务器IP拦截器
 */

public class ChangeIpInterceptor implements Interceptor {
    private String newsLiantongIp;// 新闻二级分类IP（联通）
    private String loginLiantongIp;// 登录相关IP（联通）
    private String newsChangchengIp;// 新闻二级分类IP（长城）
    private String loginChangchengIp;// 登录相关IP（长城）


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = doRequest(chain, request);
        String url = request.url().toString();
        //请求失败时切换到另一台服务器重试一次
        if (!response.isSuccessful()) {
            String switchedUrl = url;
            // The request URL and the NetUrls constants must each be at least 20 characters long,
            // or substring throws StringIndexOutOfBoundsException out of the interceptor.
            if (url.substring(0, 20).equals(NetUrls.NEWS_URL.substring(0, 20))) {
                switchedUrl = switchServerFirst(url);
            } else if (url.substring(0, 20).equals(NetUrls.LOGIN_URL.substring(0, 20))) {
                switchedUrl = switchServerSecond(url);
            }
            // An unchanged URL means no alternate exists, so the first response is returned as is.
            // Otherwise that response is closed to release its body before the second attempt
            // replaces it.
            if (!switchedUrl.equals(url)) {
                response.close();
                response = doRequest(chain, request.newBuilder().url(switchedUrl).build());
            }
        }

        return response;
    }

    ChangeIpInterceptor(String newsLiantongIp, String loginLiantongIp, String newsChangchengIp, String loginChangchengIp) {
        this.newsLiantongIp = newsLiantongIp;
        this.loginLiantongIp = loginLiantongIp;
        this.newsChangchengIp = newsChangchengIp;
        this.loginChangchengIp = loginChangchengIp;
    }

    private Response doRequest(Chain chain, Request request) throws IOException {
        Response response;
        response = chain.proceed(request);
        return response;
    }

    private String switchServerFirst(String url) {
        //正在访问联通
        if (url.contains(newsLiantongIp)) {
            if (!newsLiantongIp.equals(newsChangchengIp)) {
                //非联通专享资源
                url = url.replace(newsLiantongIp, newsChangchengIp);
            } else {
                //联通独享资源
                return url;
            }
        } else if (url.contains(newsChangchengIp)) {
            //正在访问长城
            url = url.replace(newsChangchengIp, newsLiantongIp);
        }
        return url;
    }

    private String switchServerSecond(String url) {
        //正在访问联通
        if (url.contains(loginLiantongIp)) {
            // Follows the same rules as switchServerFirst, using the login address pair.
            if (!loginLiantongIp.equals(loginChangchengIp)) {
                //非联通专享资源
                url = url.replace(loginLiantongIp, loginChangchengIp);
            } else {
                //联通独享资源
                return url;
            }
        } else if (url.contains(loginChangchengIp)) {
            //正在访问长城
            url = url.replace(loginChangchengIp, loginLiantongIp);
        }
        return url;
    }
}
