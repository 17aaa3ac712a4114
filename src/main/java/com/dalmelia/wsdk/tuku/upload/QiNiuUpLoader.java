/*
 * Uploads a list of local pictures to Qiniu with one token, set up by the chainable token, upload
 * and listen calls before start. start resets the result lists and loops over the paths on a new
 * thread. For each path, put processes the picture, derives its key and hands it to the SDK, whose
 * completion handler calls onResult. onResult files each answer under successKeys or failedPaths
 * and calls onAllComplete once the two counts add up to the number of paths. cancel sets a flag
 * that each upload's cancellation signal reads.
 */
package com.dalmelia.wsdk.tuku.upload;

import com.dalmelia.wsdk.tuku.UrlConfig;
import com.dalmelia.wsdk.tuku.upload.image.CommonUploadProcessor;
import com.dalmelia.wsdk.tuku.upload.image.IImageProcessor;
import com.dalmelia.wsdk.tuku.utils.BitmapUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Uploads local pictures to Qiniu with one token: each is processed into the upload box first,
 * then put under a key made of a UUID and its size, e.g. "<uuid>_1080X1440".
 */
public class QiNiuUpLoader {

    private String token;
    private List<String> paths = new ArrayList<>();
    private Callback callback;
    /**
     * Written by cancel on the caller's thread and read by the SDK through the cancellation
     * signal, hence volatile.
     */
    private volatile boolean cancelled;
    private final IImageProcessor processor = new CommonUploadProcessor();

    /**
     * Both lists are filled in onResult, reset by start and passed to onAllComplete as they are.
     */
    private final List<String> successKeys = new ArrayList<>();
    private final List<String> failedPaths = new ArrayList<>();

    public QiNiuUpLoader token(String token) {
        this.token = token;
        return this;
    }

    public QiNiuUpLoader upload(List<String> paths) {
        this.paths = paths;
        return this;
    }

    public QiNiuUpLoader listen(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Processing reads and writes files, so it runs off the caller's thread; the SDK reports each
     * result on the main thread.
     */
    public void start() {
        cancelled = false;
        successKeys.clear();
        failedPaths.clear();
        // The zone is fixed to the configured upload host over plain HTTP.
        final UploadManager uploadManager = new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{UrlConfig.Url.Upload}))
                .useHttps(false)
                .build());
        // Completions can arrive in any order, so onResult counts results instead of matching them
        // to positions.
        new Thread() {
            @Override
            public void run() {
                for (String path : paths) {
                    put(uploadManager, path);
                }
            }
        }.start();
    }

    public void cancel() {
        cancelled = true;
    }

    private void put(UploadManager uploadManager, final String path) {
        String file = processor.loadToSave(path.replace("file://", ""));
        int[] size = BitmapUtils.getBitmapSize(file);
        // The size is read from the processed file, not the original, so the key names the picture
        // that is actually uploaded.
        String key = UUID.randomUUID() + "_" + size[0] + "X" + size[1];
        // No custom params, no mime type and no CRC check; the progress and cancel handlers are
        // bound to this one path.
        UploadOptions options = new UploadOptions(new HashMap<String, String>(), null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                if (callback != null) {
                    callback.onProgress(path, percent);
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        });
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                onResult(path, key, info, response);
            }
        }, options);
    }

    /**
     * synchronized keeps the two lists and the final count check consistent if completions come
     * from different threads.
     */
    private synchronized void onResult(String path, String key, ResponseInfo info, JSONObject response) {
        // A cancelled upload counts as failed, so the total still reaches paths.size().
        if (info.isCancelled()) {
            failedPaths.add(path);
            if (callback != null) {
                callback.onCancel();
            }
        } else if (info.isOK()) {
            successKeys.add(key);
            if (callback != null) {
                callback.onComplete(path);
            }
        } else {
            failedPaths.add(path);
            if (callback != null) {
                callback.onFailed(path, response);
            }
        }
        // With three paths, the third result of any kind, for example two successes and one
        // failure, triggers onAllComplete.
        if (successKeys.size() + failedPaths.size() == paths.size() && callback != null) {
            callback.onAllComplete(paths, successKeys, failedPaths);
        }
    }

    public interface Callback {

        /**
         * @param successPaths the keys of the uploaded pictures, in the order they finished
         */
        void onAllComplete(List<String> paths, List<String> successPaths, List<String> failedPaths);

        void onComplete(String path);

        void onFailed(String path, JSONObject result);

        void onProgress(String path, double percent);

        void onCancel();
    }
}
