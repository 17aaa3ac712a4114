/*
 * Base for asynchronous requests. A subclass prepares itself in onCreate, and execute runs onStart
 * and then performExecute. Transport subclasses report back through requestSuccess or
 * requestFailure. requestSuccess moves to the main thread, turns the raw result into CB_Result
 * with the subclass's parse, passes it through the onParsedSuccess hook and hands it to the
 * optional Callback. Parameters live in one shared map that should be filled before execute.
 */
package com.dalmelia.wsdk.tuku.http;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.dalmelia.wsdk.tuku.utils.ContextUtils;

import java.util.HashMap;
import java.util.List;

/**
 * onStart() -> performExecute() -> Data is parsed into T type object on the main thread -> onSuccess(T) or onFailure(T)
 */
public abstract class AbsRequest<CB_Result, Raw_Result> {

    private boolean autoToast;
    private boolean verify = true;

    protected Context context;
    /**
     * Resolved at runtime, so each concrete request logs under its own class name.
     */
    protected String Tag = getClass().getSimpleName();
    protected final boolean DEBUG = true;

    public HashMap<String, Object> params;
    private Callback<CB_Result> callback;

    /**
     * onCreate runs inside this constructor, before any subclass field initializers, so it may
     * rely only on context and the already created params map.
     */
    public AbsRequest(Context context) {
        this.context = context;
        this.params = new HashMap<String, Object>();
        onCreate();
    }

    protected abstract void onCreate();

    public HashMap<String, Object> getParams() {
        return params;
    }

    /**
     * Final so the order can't change. onStart, and with it the callback's onStart, runs on the
     * caller's thread before the transport starts.
     */
    public final void execute() {
        onStart();
        performExecute();
    }

    public void execute(Callback<CB_Result> cb) {
        // Set before execute so that onStart already sees the new callback.
        setCallback(cb);
        execute();
    }

    protected void performExecute() {
        // do nothing
    }


    protected void onStart() {
        if (getCallback() != null) {
            getCallback().onStart();
        }
    }

    public void appendParam(String key, Object value) {
        params.put(key, value);
    }

    /**
     * Does nothing when the key is absent.
     */
    public void removeParam(String key) {
        if (params.containsKey(key)) {
            params.remove(key);
        }
    }

    /**
     * 这里必须由子类实现解析, 因为子类确定了 "泛型", 可以解析json
     *
     * @param rawResult 原始的数据
     * @return 解析之后的数据
     */
    protected abstract CB_Result parse(final Raw_Result rawResult);


    /**
     * 解析成功之后的处理逻辑
     *
     * @param statusCode 状态码
     * @param rawResult  解析原始数据
     */
    void requestSuccess(final int statusCode, final Raw_Result rawResult) {
        // Parsing and the success callback both run on the main thread, so large responses are
        // decoded there too.
        ContextUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    CB_Result cb_result = parse(rawResult);
                    responseSuccess(statusCode, cb_result);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // An exception from parse, onParsedSuccess or the callback's own onSuccess is
                    // turned into a failure. It keeps the same status code and has a null message
                    // and body.
                    requestFailure(statusCode, null, null);
                }
            }
        });
    }

    /**
     * 解析成功的消息
     *
     * @param statusCode HTTP状态码
     * @param result     转换的数据
     */
    protected void responseSuccess(int statusCode, CB_Result result) {
        // Subclasses can override this hook to replace or adjust the parsed result before
        // delivery.
        result = onParsedSuccess(result);
        if (getCallback() != null)
            getCallback().onSuccess(statusCode, result);
    }

    protected CB_Result onParsedSuccess(CB_Result cb_result) {
        return cb_result;
    }


    /**
     * Unlike requestSuccess, this does not switch threads, so the callback runs on whichever
     * thread calls it.
     */
    void requestFailure(int statusCode, String message, JSONObject errBody) {
        responseFailure(statusCode, message, errBody);
    }

    /**
     * 解析失败消息
     *
     * @param statusCode HTTP状态码
     * @param message    错误信息
     * @param errBody    失败时返回的数据体
     */
    protected void responseFailure(int statusCode, String message, JSONObject errBody) {
        // The argument order changes here: the callback receives errBody before message.
        if (getCallback() != null)
            getCallback().onFailure(statusCode, errBody, message);
    }

    public Callback<CB_Result> getCallback() {
        return callback;
    }

    public void setCallback(Callback<CB_Result> callback) {
        this.callback = callback;
    }




    /**
     * Every method is an empty default, so a subclass overrides only the events it needs.
     */
    public abstract static class Callback<Result> {
        public void onStart() {
        }

        /**
         * @param statusCode HTTP状态码
         * @param result     解析正确之后的数据
         */
        public void onSuccess(int statusCode, Result result) {
        }

        /**
         * @param statusCode HTTP状态码
         * @param errBody    失败时返回的数据体
         * @param message    错误信息
         */
        public void onFailure(int statusCode, JSONObject errBody, String message) {
        }
    }

    /**
     * Shorthand for callbacks of requests whose result is a list, such as BaseListRequest.
     */
    public abstract static class ListCallback<Result> extends Callback<List<Result>> {
    }
}
