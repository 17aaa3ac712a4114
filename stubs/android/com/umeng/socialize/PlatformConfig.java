/*
 * Stand-in for UMeng's share and sign-in SDK (com.umeng.socialize), which no registry serves.
 * Only the members the app calls; it shares and signs in nowhere and reports that the platform is
 * not available here.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static String weixinAppId;
    public static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
