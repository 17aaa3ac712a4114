package com.dalmelia.wsdk.tuku.umshare;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public class UMengHelper {

    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String CHANNEL = "app";

    /**
     * UMeng's pre-init, which collects nothing; it may run only after the user agreement.
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL);
    }
}
