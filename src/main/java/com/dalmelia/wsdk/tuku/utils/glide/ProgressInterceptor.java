/*
 * Wraps the response body for any URL registered with a listener, so that reading the body reports
 * percent progress. Callers register under the exact request URL string before the load starts.
 * intercept looks the listener up once the response arrives and swaps in a counting body. The
 * listener is removed when the body reaches its end, so one registration serves one download.
 */
package com.dalmelia.wsdk.tuku.utils.glide;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports the download progress of the URLs that have a listener; it sits in the OkHttp client
 * that Glide loads with (ProgressGlideModule).
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * Shared by all threads and clients, keyed by the URL string; each URL holds one listener, and
     * a later add replaces the earlier one.
     */
    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        LISTENERS.put(url, listener);
    }

    public static void removeListener(String url) {
        LISTENERS.remove(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String url = chain.request().url().toString();
        ProgressListener listener = LISTENERS.get(url);
        // With no listener or no body, the response is returned as it came.
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(url, response.body(), listener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(String url, ResponseBody body, ProgressListener listener) {
            this.url = url;
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and then reused, so repeated source() calls share one counter and no byte
            // is counted twice.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;
                    int last = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        long total = contentLength();
                        // At end of stream the listener is unregistered and read is set to total,
                        // so the last report is 100 when the length is known.
                        if (n == -1) {
                            removeListener(url);
                            read = total;
                        } else {
                            read += n;
                        }
                        // Example: with total 2000 and read 500 this gives 25. With an unknown
                        // length (-1) it stays 0 until the end reports 100. last starts at -1, so
                        // the first read always reports, and a repeat of the same percent is
                        // skipped.
                        int progress = total <= 0 ? (n == -1 ? 100 : 0) : (int) (100 * read / total);
                        if (progress != last) {
                            last = progress;
                            listener.onProgress(progress);
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
