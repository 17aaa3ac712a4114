/*
 * A lazily created singleton that joins a base address and an action, appends fixed app and device
 * query parameters, and dispatches to OkHttpWrapper by method. The version and machine type are
 * looked up once and then cached in public fields. clearCookie does nothing until cookieStore is
 * assigned.
 */
package com.dalmelia.wsdk.tuku.http;

import android.net.Uri;
import android.text.TextUtils;

import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dalmelia.wsdk.tuku.utils.ContextUtils;
import com.dalmelia.wsdk.tuku.utils.SysInfoUtils;

import java.util.Map;

/**
 * 封装了http的实现和拼接一些参数
 */
public class AsyncHttpHelper {

    private static AsyncHttpHelper instance = null;
    public OkHttpWrapper client = new OkHttpWrapper();


    private AsyncHttpHelper() {
    }

    public static AsyncHttpHelper getInstance() {
        if (instance == null) {
            instance = new AsyncHttpHelper();
        }
        return instance;
    }


    public enum Method {
        get, post, put, delete;
    }

    public PersistentCookieStore cookieStore;


    public void clearCookie() {
        if (cookieStore != null) {
            cookieStore.clear();
        }
    }

    /**
     * Returns the wrapper's handle, or null when m matches no case.
     */
    public RequestHandle execute(Method m, String api, String action, Map<String, Object> params, TextHttpResponseHandler handler) {
        String urlString = handlePath(api, action);
        switch (m) {
            case get:
                return client.get(urlString, params, handler);
            case put:
                return client.put(urlString, params, handler);
            case post:
                return client.post(urlString, params, handler);
            case delete:
                return client.delete(urlString, params, handler);
        }
        return null;
    }

    String handlePath(String api, String action) {
        // Joins the strings with no separator, so the slash must be in api or in action.
        return addSysInfoToUrl(api + action);
    }

    public String version;
    public String machineType;


    /**
     * For example, "/list" becomes
     * "/list?version=…&machineType=…&platform=0&fromChannel=app&appName=wstnaq&sw=…&sh=…". For
     * "/list?page=2" the same block is joined with "&" instead.
     */
    String addSysInfoToUrl(String url) {
        // Looked up again only while the cached value is empty.
        if (TextUtils.isEmpty(version)) {
            version = SysInfoUtils.getVersionName(ContextUtils.getContext());
        }
        if (TextUtils.isEmpty(machineType)) {
            machineType = SysInfoUtils.getPhoneType(ContextUtils.getContext());
        }

        StringBuilder ab = new StringBuilder();
        // Only these two values are percent-encoded. The rest are fixed text or numbers.
        ab.append("version=").append(Uri.encode(version));
        ab.append("&machineType=").append(Uri.encode(machineType));
        ab.append("&platform=0");
        ab.append("&fromChannel=app");
        ab.append("&appName=wstnaq");
        // Takes the first and second entries of ContextUtils.getScreenSize().
        ab.append("&sw=").append(ContextUtils.getScreenSize()[0]);
        ab.append("&sh=").append(ContextUtils.getScreenSize()[1]);

        // The block is built first and then prefixed with the separator and the URL, by inserting
        // at position 0 twice.
        if (url.contains("?")) {
            ab.insert(0, "&");
        } else {
            ab.insert(0, "?");
        }
        ab.insert(0, url);
        return ab.toString();
    }

}
