/*
 * Builds TLS settings that skip verification. getSSLSocketFactory initialises a TLS SSLContext
 * with a single trust manager whose checks return without throwing. getHostnameVerifier returns a
 * verifier that answers true for every host. Hostname checking is separate from the trust manager,
 * so a client gets both effects only if it installs both.
 */
package com.elrevan.daily.http;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 不校验证书的 SSL 配置：信任所有证书、接受所有主机名。
 */
public class SSLSocketClient {

    /**
     * 信任所有证书的 SSLSocketFactory。
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered.
            sslContext.init(null, getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Failures from getInstance or init are wrapped unchecked, so callers need no
            // try/catch.
            throw new RuntimeException(e);
        }
    }

    /**
     * 信任所有证书的 TrustManager。
     */
    private static X509TrustManager getTrustManager() {
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
    }

    private static TrustManager[] getTrustManagers() {
        return new TrustManager[]{getTrustManager()};
    }

    /**
     * 接受所有主机名。
     */
    public static HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        };
    }
}
