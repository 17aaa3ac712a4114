package com.dalmelia.wsdk.tuku.http;

import java.net.CookieHandler;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;

/**
 * Keeps the app's request cookies in the given handler (React Native's ForwardingCookieHandler),
 * so native requests and the JS side share one cookie store.
 */
public class CookiesManager implements CookieJar {

    private final JavaNetCookieJar cookieJar;

    public CookiesManager(CookieHandler cookieHandler) {
        this.cookieJar = new JavaNetCookieJar(cookieHandler);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieJar.saveFromResponse(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieJar.loadForRequest(url);
    }
}
