package com.dalmelia.wsdk.tuku.http;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class RequestHandle{
    /**
     * A weak reference, so the handle never keeps the Call alive. Once it is collected, isFinished
     * and isCancelled report true.
     */
    private final WeakReference<Call> request;

    public RequestHandle(Call request) {
        this.request = new WeakReference<Call>(request);
    }

    /**
     * Always returns true, even if the call was already gone.
     */
    public boolean cancel() {

        Call call = request.get();
        if (call != null) {
            call.cancel();
        }

        return true;
    }

    public boolean isFinished()
    {

        Call call = request.get();
        // OkHttp's dispatcher holds a call until it ends, so only a call that is gone has finished;
        // isExecuted turns true as soon as a call is enqueued.
        return call == null;
    }

    public boolean isCancelled()
    {
        Call call = request.get();
        return (call == null) || call.isCanceled();
    }

    public boolean shouldBeGarbageCollected() {
        boolean should = isCancelled() || isFinished();
        if (should) {
            // After clearing, every later check reports true.
            request.clear();
        }
        return should;
    }
}
