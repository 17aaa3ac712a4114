/*
 * Reports whether a package is installed by asking the PackageManager for its info; a
 * NameNotFoundException means it is absent. isWeChatInstall applies this check to WeChat's package
 * name.
 */
package com.dalmelia.wsdk.tuku.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class IsAppInstallUtil {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static boolean isWeChatInstall(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
