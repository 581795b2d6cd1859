package com.elrevan.daily;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The phone's side of OkHttp's trust-manager lookup. Given a socket factory of its own, OkHttp
 * (AndroidPlatform) reads the trust manager from the factory's "sslParameters", which it finds by
 * the phone's TLS provider class com.android.org.conscrypt.SSLParametersImpl. Robolectric's
 * provider is the same Conscrypt under org.conscrypt, so the lookup found nothing and the app's
 * clients with their own SSL setup (OkHttpUtils) could not be built; this reads the same fields.
 */
@Implements(className = "okhttp3.internal.platform.AndroidPlatform", isInAndroidSdk = false)
public class ShadowAndroidPlatform {

    @Implementation
    protected X509TrustManager trustManager(SSLSocketFactory factory) {
        Object trustManager = field(field(factory, "sslParameters"), "x509TrustManager");
        return trustManager instanceof X509TrustManager ? (X509TrustManager) trustManager : null;
    }

    private static Object field(Object instance, String name) {
        for (Class<?> c = instance == null ? Object.class : instance.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(instance);
            } catch (ReflectiveOperationException ignored) {
                // a superclass may have it
            }
        }
        return null;
    }
}
