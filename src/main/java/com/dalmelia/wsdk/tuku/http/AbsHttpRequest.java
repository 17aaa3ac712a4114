package com.dalmelia.wsdk.tuku.http;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 这个类用于对请求做基础的设置
 */
public abstract class AbsHttpRequest<CB_Result> extends AbsRequest<CB_Result, String> {

    /**
     * The request URL is uri + action joined as-is, so any separator must sit in one of them.
     */
    protected String action;
    protected String uri;
    protected AsyncHttpHelper.Method method;

    public AbsHttpRequest(Context context) {
        super(context);
        // subclasses may already have chosen a method in onCreate()
        if (method == null) {
            method = AsyncHttpHelper.Method.get;
        }
    }


    /**
     * Logs before super.onStart(), so the log lines come before the callback's onStart.
     */
    @Override
    public void onStart() {
        if (DEBUG) {
            Log.i(Tag, "start -------------------------");
            Log.i(Tag, method + " " + uri + action);
            Log.i(Tag, params.toString());
        }
        super.onStart();
    }

    @Override
    protected void performExecute() {
        // Routes the HTTP client's callbacks into this request's own onFailure/onSuccess.
        AsyncHttpHelper.getInstance().execute(method, uri, action, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AbsHttpRequest.this.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                AbsHttpRequest.this.onSuccess(statusCode, headers, responseString);
            }
        });
    }

    /**
     * Invoked when a request fails.
     *
     * @param statusCode     the status code of the response
     * @param headers        the headers of the HTTP response
     * @param responseString the response body, if any
     * @param throwable      the underlying cause of the failure
     */
    protected void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (DEBUG) {
            Log.i(Tag, "failure -------------------------");
            Log.i(Tag, "" + responseString);
            Log.i(Tag, "" + statusCode);
            Log.i(Tag, "end -------------------------");
        }
        // parseFailure never returns null. On an empty or non-JSON body, msg and status are simply
        // null.
        JSONObject errBody = parseFailure(responseString);
        String message = errBody.getString("msg");
        String status = errBody.getString("status");
        // A "duplicate" status wins over any "code" and is reported as 551. Otherwise a body
        // "code" replaces the HTTP status: an HTTP 400 with {"code":1002} reports 1002.
        if ("duplicate".equals(status)) {
            statusCode = 551;
        } else if (errBody.containsKey("code")) {
            statusCode = errBody.getInteger("code");
        }
        requestFailure(statusCode, message, errBody);
    }


    /**
     * Invoked when a request succeeds.
     *
     * @param statusCode     the status code of the response
     * @param headers        the headers of the HTTP response
     * @param responseString the response body
     */
    protected void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (DEBUG) {
            Log.i(Tag, "success -------------------------");
            Log.i(Tag, "" + responseString);
            Log.i(Tag, "end -------------------------");
        }
        // Parsing and the callback happen later, on the main thread, inside requestSuccess.
        requestSuccess(statusCode, responseString);
    }


    /**
     * Yields an empty object for null, empty or malformed bodies instead of throwing.
     */
    protected JSONObject parseFailure(String response) {
        try {
            JSONObject err = JSON.parseObject(response);
            return err != null ? err : new JSONObject();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new JSONObject();
    }
}
