/*
 * Bridges React Native JavaScript to the Umeng social SDK under the module name UMSocial. Share
 * calls turn a JS map with title, desc, img_url and link_url into share parameters. Those go
 * either to ShareUtils for a single platform or to ShareActivity. Promises reject with code crash
 * on any exception. Login goes through auth, which settles its promise from Umeng's listener
 * callbacks.
 */
package com.dalmelia.wsdk.tuku.react.modules;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dalmelia.wsdk.tuku.activity.share.ShareActivity;
import com.dalmelia.wsdk.tuku.umshare.ShareUtils;
import com.dalmelia.wsdk.tuku.utils.IsAppInstallUtil;

import java.util.Map;

public class UMSocialModule extends ReactContextBaseJavaModule {

    public UMSocialModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override
    public String getName() {
        return "UMSocial";
    }

    @ReactMethod
    public void shareWeiXin(ReadableMap params, Promise promise) {
        // Channel code 1 takes the shareToWeixin branch of share.
        share("1", params, promise);
    }

    @ReactMethod
    public void sharePYQ(ReadableMap params, Promise promise) {
        // Channel code 2 takes the shareToCircle branch of share.
        share("2", params, promise);
    }

    /**
     * Channel codes are 1 WeChat, 2 circle, 4 QQ, 5 QZone and 0 Sina. Any other code throws
     * IllegalArgumentException, and the catch turns it into a rejection whose message reads, for
     * example, unknown channel 3. An empty link_url makes shareParams null, and that null is what
     * ShareUtils receives.
     */
    @ReactMethod
    public void share(String channel, ReadableMap params, Promise promise) {
        try {
            ShareActivity.ShareParams shareParams = createShareParams(
                    params.getString("title"), params.getString("desc"),
                    params.getString("img_url"), params.getString("link_url"));
            if (channel.equals("1")) {
                ShareUtils.shareToWeixin(shareParams, getCurrentActivity());
            } else if (channel.equals("2")) {
                ShareUtils.shareToCircle(shareParams, getCurrentActivity());
            } else if (channel.equals("4")) {
                ShareUtils.shareToQQ(shareParams, getCurrentActivity());
            } else if (channel.equals("5")) {
                ShareUtils.shareToQZone(shareParams, getCurrentActivity());
            } else if (channel.equals("0")) {
                ShareUtils.shareToSina(shareParams, getCurrentActivity());
            } else {
                throw new IllegalArgumentException("unknown channel " + channel);
            }
            // The share has started; the platform's answer is not awaited.
            promise.resolve(null);
        } catch (Exception e) {
            // Failures from reading the map or from ShareUtils end here, so the JS caller gets a
            // rejection instead of an uncaught exception.
            promise.reject("crash", e.getMessage());
        }
    }

    /**
     * The user picks the platform inside ShareActivity. The promise still resolves when nothing
     * opens, because startShareActivity returns quietly on a null activity or on null params.
     */
    @ReactMethod
    public void shareWeb(ReadableMap params, Promise promise) {
        try {
            ShareActivity.ShareParams shareParams = createShareParams(
                    params.getString("title"), params.getString("desc"),
                    params.getString("img_url"), params.getString("link_url"));
            startShareActivity(getCurrentActivity(), shareParams);
            promise.resolve(null);
        } catch (Exception e) {
            promise.reject("crash", e.getMessage());
        }
    }

    @ReactMethod
    public void isWechatInstall(Promise promise) {
        // Resolves the strings 1 or 0, not a boolean.
        promise.resolve(IsAppInstallUtil.isWeChatInstall(getCurrentActivity()) ? "1" : "0");
    }

    @ReactMethod
    public void weixinAuth(Promise promise) {
        auth(SHARE_MEDIA.WEIXIN, promise);
    }

    /**
     * This is not exposed to JS; weixinAuth calls it. The activity is read once and captured, so
     * every callback toasts on it. onComplete resolves with the info map serialized to a JSON
     * string. onError rejects with code error, and onCancel rejects with code cancel and an empty
     * message.
     */
    public void auth(final SHARE_MEDIA channel, final Promise promise) {
        final Activity ctx = getCurrentActivity();
        UMShareAPI.get(ctx).getPlatformInfo(ctx, channel, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Toast.makeText(ctx, "授权中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                promise.resolve(JSON.toJSONString(map));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(ctx, "授权失败", Toast.LENGTH_SHORT).show();
                // Falls back to an empty message when the throwable is null.
                String msg = throwable != null ? throwable.getMessage() : "";
                promise.reject("error", msg);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(ctx, "授权取消", Toast.LENGTH_SHORT).show();
                promise.reject("cancel", "");
            }
        });
    }

    private void startShareActivity(final Context context, final ShareActivity.ShareParams params) {
        if (context == null || params == null)
            return;

        ShareActivity.startActivity(context, params);
    }

    private ShareActivity.ShareParams createShareParams(String title, String content, String imgUrl, String url) {
        // TextUtils.isEmpty treats a null link and an empty link alike, and both give null; the
        // other three fields are copied even when null.
        if (TextUtils.isEmpty(url))
            return null;

        ShareActivity.ShareParams params = new ShareActivity.ShareParams();
        params.setTitle(title);
        params.setContent(content);
        params.setTargetUrl(url);
        params.setImageUrl(imgUrl);
        return params;
    }

}
