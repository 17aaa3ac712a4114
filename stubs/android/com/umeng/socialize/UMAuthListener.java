/*
 * Stand-in for UMeng's share and sign-in SDK (com.umeng.socialize), which no registry serves.
 * Only the members the app calls; it shares and signs in nowhere and reports that the platform is
 * not available here.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
