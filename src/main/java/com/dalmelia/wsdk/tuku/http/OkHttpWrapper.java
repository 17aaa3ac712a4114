/*
 * Sends GET, POST, PUT and DELETE requests with OkHttp and reports the outcome to a loopj
 * TextHttpResponseHandler on the main thread. Each public method builds a Request and hands it to
 * exec, which enqueues it. GET and DELETE carry params in the query via handleQuery, while POST
 * and PUT send them as a form body via processBody. Each wrapper creates its own client in an
 * instance initializer and gives it a cookie jar bridged to the current React Native context, so
 * construction needs that context. Failures surface with status 0 and the exception message. Any
 * response, including a non-2xx one, is passed on with its status and body text.
 */
package com.dalmelia.wsdk.tuku.http;

import android.net.Uri;

import com.facebook.react.ReactApplication;
import com.facebook.react.modules.network.CookieJarContainer;
import com.facebook.react.modules.network.ForwardingCookieHandler;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dalmelia.wsdk.tuku.utils.ContextUtils;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Http请求包装
 */
public class OkHttpWrapper
{

    private final OkHttpClient client;
    {
        // The casts expect the application context to be a ReactApplication and the client's
        // cookie jar to be a CookieJarContainer, as OkHttpClientProvider supplies.
        client = OkHttpClientProvider.createClient();
        ReactApplication reactApplication = (ReactApplication)ContextUtils.getContext();
        ForwardingCookieHandler cookieHandler = new ForwardingCookieHandler(reactApplication.getReactNativeHost().getReactInstanceManager().getCurrentReactContext());
        ((CookieJarContainer)client.cookieJar()).setCookieJar(new CookiesManager(cookieHandler));
    }

    public RequestHandle get(String url, Map<String, Object> params, TextHttpResponseHandler handler)
    {

        // Null params keep the URL as given, and an empty map also leaves it unchanged because
        // handleQuery adds nothing.
        String requesturl = params == null?url:handleQuery(url, params);
        Request.Builder builder = new Request.Builder()
                .url(requesturl);
        builder.get();
        return exec(builder.build(), handler);
    }

    public RequestHandle post(String url, Map<String, Object> params, TextHttpResponseHandler handler)
    {
        Request.Builder builder = new Request.Builder()
                .url(url);


        FormBody.Builder bodyBuilder = new FormBody.Builder();
        // Null params give an empty form body, so the request is still sent as a POST.
        processBody(params, bodyBuilder);

        builder.post(bodyBuilder.build());
        return exec(builder.build(), handler);
    }

    public RequestHandle put(String url, Map<String, Object> params, TextHttpResponseHandler handler)
    {


        Request.Builder builder = new Request.Builder()
                .url(url);


        FormBody.Builder bodyBuilder = new FormBody.Builder();
        processBody(params, bodyBuilder);

        builder.put(bodyBuilder.build());
        return exec(builder.build(), handler);
    }

    public RequestHandle delete(String url, Map<String, Object> params, TextHttpResponseHandler handler)
    {

        String requesturl = params == null?url:handleQuery(url, params);
        return exec(new Request.Builder()
                .url(requesturl).delete().build(), handler);
    }


    private void processBody(Map<String, Object> params, FormBody.Builder builder)
    {
        if(params == null)
            return;
        for(Map.Entry<String, Object> entry : params.entrySet())
        {
            if(entry.getValue() == null)
                continue;
            // Only an ArrayList is expanded into indexed keys: ids=[3,5] becomes ids[0]=3 and
            // ids[1]=5. Other collections go in as a single toString value, and null map values
            // are dropped.
            if(entry.getValue() instanceof ArrayList)
            {

                ArrayList array = (ArrayList)entry.getValue();
                for(int i=0;i<array.size();i++)
                    builder.add(entry.getKey()+"["+i+"]", array.get(i).toString());
                continue;
            }
            builder.add(entry.getKey(), entry.getValue().toString());
        }
    }



    private RequestHandle exec(Request request, TextHttpResponseHandler handler) {
        final Call call = client.newCall(request);
        // enqueue runs the call on OkHttp's dispatcher threads, so exec returns at once. Both
        // outcomes are moved back to the main thread before the handler sees them.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                ContextUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {

                        Header[] headers = new Header[]{};
                        // Status 0 is the signal JSONHandler reads as a network error. Headers are
                        // always empty here.
                        handler.onFailure(0, headers, e.getMessage(), null);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The body is read here, on the background thread. It can only be read once, and
                // reading blocks; a connection lost while reading is reported as a network error.
                final String res;
                try {
                    res = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                ContextUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Header[] headers = new Header[]{};
                        int code = response.code();
                        // Only a 2xx status counts as success. A 404, for example, still delivers
                        // its body text, through onFailure with code 404.
                        if(code >= 200 && code < 300){
                            handler.onSuccess(code, headers, res);
                        }
                        else {
                            handler.onFailure(code, headers, res, null);
                        }
                    }
                });
            }
        });
        return new RequestHandle(call);
    }


    /**
     * 1.解决解决有的api请求页面没有?，直接以&xxx添加参数的的问题
     * 2.get请求参数拼接
     * @param url
     * @param params
     * @return
     */
    String handleQuery(String url, Map<String, Object> params){

        // Lets the caller's URL already carry a query. If it has no "?", the first "&" becomes
        // "?". For example, "a/b" with x=1 and y=2 gives "a/b?x=1&y=2". Pair order follows the
        // map's iteration order, and values are URL-encoded. Empty params leave the URL unchanged.
        boolean hasQuery = url.contains("?");
        String query = "";
        for(Map.Entry<String, Object> entry:params.entrySet()){
            // Keys are added as they are and only values are encoded. A null value becomes the
            // text "null".
            query += "&"+entry.getKey()+"="+Uri.encode(String.valueOf(entry.getValue()));
        }
        if(!hasQuery){
            query = query.replaceFirst("&","?");
        }
        return url+query;
    }


}
