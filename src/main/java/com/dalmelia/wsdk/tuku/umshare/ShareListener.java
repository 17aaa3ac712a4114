/*
 * Adapts UMeng's share listener to a two-way ShareCallBack. A platform's result counts as success,
 * an error or a cancel both count as failure, and the start is ignored. The callback may be null,
 * which is what ShareUtils passes for calls made without one.
 */
package com.dalmelia.wsdk.tuku.umshare;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Relays a platform's answer to a share to the screen that asked for it.
 */
public class ShareListener implements UMShareListener {

    private final ShareCallBack callBack;

    public ShareListener(ShareCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (callBack != null) {
            callBack.onFailed();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (callBack != null) {
            callBack.onFailed();
        }
    }

    public interface ShareCallBack {
        void onSuccess();

        void onFailed();
    }
}
