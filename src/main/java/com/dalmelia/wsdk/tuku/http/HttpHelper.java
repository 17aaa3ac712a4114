/*
 * Singleton facade that maps its own Method enum onto AsyncHttpHelper.Method and delegates. The
 * shorter execute uses UrlConfig.Url.Api as the base address.
 */
package com.dalmelia.wsdk.tuku.http;

import com.loopj.android.http.TextHttpResponseHandler;
import com.dalmelia.wsdk.tuku.UrlConfig;

import java.util.HashMap;

public class HttpHelper {

    public enum Method {
        get, post, put, delete;
    }

    private static HttpHelper instance = null;

    private HttpHelper() {
    }

    public static HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    public void clearCookie() {
        asyncHttpHelper.clearCookie();
    }

    /**
     * Holds the AsyncHttpHelper singleton, so clearCookie reaches the same cookie store.
     */
    private AsyncHttpHelper asyncHttpHelper = AsyncHttpHelper.getInstance();

    public RequestHandle execute(Method m, String action, HashMap<String, Object> params, TextHttpResponseHandler handler) {
        return execute(m, UrlConfig.Url.Api, action, params, handler);
    }

    public RequestHandle execute(Method m, String apiUrl, String action, HashMap<String, Object> params, TextHttpResponseHandler handler) {
        // Any value other than delete, post or put, including null, ends up as get.
        AsyncHttpHelper.Method method = AsyncHttpHelper.Method.get;
        if (m == HttpHelper.Method.delete) {
            method = AsyncHttpHelper.Method.delete;
        } else if (m == HttpHelper.Method.post) {
            method = AsyncHttpHelper.Method.post;
        } else if (m == HttpHelper.Method.put) {
            method = AsyncHttpHelper.Method.put;
        }

        return asyncHttpHelper.execute(method, apiUrl, action, params, handler);
    }
}
