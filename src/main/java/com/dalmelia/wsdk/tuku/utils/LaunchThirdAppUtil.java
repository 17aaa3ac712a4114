/*
 * Helpers over the PackageManager that open WeChat, list the installed package names and turn such
 * a list into a JSON array string.
 */
package com.dalmelia.wsdk.tuku.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSON;
import com.dalmelia.wsdk.tuku.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LaunchThirdAppUtil {

    /**
     * Starts WeChat when it is installed; otherwise tells the user it is missing.
     */
    public static void launchWeixinApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(IsAppInstallUtil.WECHAT_PACKAGE);
        // No launch intent means WeChat is either not installed or has no launcher screen.
        if (intent == null) {
            ToastUtils.showCommonSafe(context, "您还没有安装微信");
            return;
        }
        // NEW_TASK lets a context that is not an activity start the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static List<String> getAllPackagesName(Context context) {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    public static String listToJson(List<String> list) {
        return JSON.toJSONString(list);
    }
}
