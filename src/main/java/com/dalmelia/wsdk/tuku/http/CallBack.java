/*
 * Wraps another CallBack and forwards each event to it. Success, failure and network error also
 * fire onFinish, but only when a delegate exists. Built with the no-argument constructor, every
 * method does nothing unless a subclass overrides it.
 */
package com.dalmelia.wsdk.tuku.http;

/**
 * 请求的消息回调
 *
 * @param <T> 返回的结果实体
 */
public class CallBack<T, D> {

    private CallBack cb;

    public CallBack() {
    }

    public CallBack(CallBack<T, D> back) {
        this.cb = back;
    }

    /**
     * 成功返回的消息
     *
     * @param result
     */
    public void onSuccess(T result) {
        if (cb != null) {
            cb.onSuccess(result);
            // This calls this object's onFinish, which in turn forwards to the delegate's
            // onFinish.
            onFinish();
        }
    }

    /**
     * 失败返回的消息
     *
     * @param e
     */
    public void onFailture(D e) {
        if (cb != null) {
            cb.onFailture(e);
            onFinish();
        }
    }

    /**
     * 不管成功或者失败都会回调,相当于finally语句块中的内容
     */
    public void onFinish() {
        if (cb != null) {
            cb.onFinish();
        }
    }

    /**
     * 开始加载
     */
    public void onStart() {
        if (cb != null) {
            cb.onStart();
        }
    }

    /**
     * 网络错误
     */
    public void onNetError() {
        if (cb != null) {
            cb.onNetError();
            onFinish();
        }
    }
}
