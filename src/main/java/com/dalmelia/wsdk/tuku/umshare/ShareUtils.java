/*
 * Builds a UMeng web-link share from ShareActivity.ShareParams, starts it on a chosen platform and
 * reports the outcome through ShareListener. The public share methods differ only in the platform.
 * Each form without a callback passes null, which ShareListener ignores. onUMActivityResult and
 * releaseUMShare hand the host activity's results and teardown to UMShareAPI.
 */
package com.dalmelia.wsdk.tuku.umshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalmelia.wsdk.tuku.activity.share.ShareActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a link (title, text, thumbnail) on one platform through UMeng.
 */
public class ShareUtils {

    public static void shareToWeixin(ShareActivity.ShareParams params, Activity activity) {
        shareToWeixin(params, activity, null);
    }

    public static void shareToWeixin(ShareActivity.ShareParams params, Activity activity, ShareListener.ShareCallBack callBack) {
        share(SHARE_MEDIA.WEIXIN, params, activity, callBack);
    }

    public static void shareToCircle(ShareActivity.ShareParams params, Activity activity) {
        shareToCircle(params, activity, null);
    }

    public static void shareToCircle(ShareActivity.ShareParams params, Activity activity, ShareListener.ShareCallBack callBack) {
        share(SHARE_MEDIA.WEIXIN_CIRCLE, params, activity, callBack);
    }

    public static void shareToQQ(ShareActivity.ShareParams params, Activity activity) {
        shareToQQ(params, activity, null);
    }

    public static void shareToQQ(ShareActivity.ShareParams params, Activity activity, ShareListener.ShareCallBack callBack) {
        share(SHARE_MEDIA.QQ, params, activity, callBack);
    }

    public static void shareToQZone(ShareActivity.ShareParams params, Activity activity) {
        shareToQZone(params, activity, null);
    }

    public static void shareToQZone(ShareActivity.ShareParams params, Activity activity, ShareListener.ShareCallBack callBack) {
        share(SHARE_MEDIA.QZONE, params, activity, callBack);
    }

    /**
     * Sina and SMS have no overload that takes a callback, so their outcome is never reported.
     */
    public static void shareToSina(ShareActivity.ShareParams params, Activity activity) {
        share(SHARE_MEDIA.SINA, params, activity, null);
    }

    public static void shareToSms(ShareActivity.ShareParams params, Activity activity) {
        share(SHARE_MEDIA.SMS, params, activity, null);
    }

    public static void releaseUMShare(Context context) {
        UMShareAPI.get(context).release();
    }

    /**
     * Forwards the host activity's onActivityResult to UMShareAPI, which reads the platforms'
     * replies from it.
     */
    public static void onUMActivityResult(int requestCode, int resultCode, Intent data, Context context) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The thumbnail is the params' image URL, or its default drawable without one.
     */
    private static void share(SHARE_MEDIA platform, ShareActivity.ShareParams params, Activity activity, ShareListener.ShareCallBack callBack) {
        // The link the share opens; the title and content become the card's heading and text.
        UMWeb web = new UMWeb(params.getTargetUrl());
        web.setTitle(params.getTitle());
        web.setDescription(params.getContent());
        // A null or empty image URL falls back to the default drawable.
        web.setThumb(TextUtils.isEmpty(params.getImageUrl())
                ? new UMImage(activity, params.getImageDefault())
                : new UMImage(activity, params.getImageUrl()));
        // share() only starts the action; the result arrives later through the ShareListener.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new ShareListener(callBack))
                .share();
    }
}
