/*
 * Picks an app-store package from the device brand and opens that store's details page for an app,
 * plus a few small device and string helpers. getShopPackage builds a static brand-to-store map on
 * its first call and reuses it afterwards. Both launchAppDetail overloads resolve the store
 * through getShopPackage and do nothing when it yields no package. isAvilible defers the install
 * check to IsAppInstallUtil.
 */
package com.dalmelia.wsdk.tuku.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MarketUtils {

    /**
     * Keys are lowercase brand names plus the fallback keys "360" and "yingyongbao"; values are
     * store package names.
     */
    private static Map<String,String> shopPackage;

    /**
     * 查询已安装的应用市场（目前始终返回空列表）
     */
    public static ArrayList<String> queryInstalledMarketPkgs(Context context) {
        return new ArrayList<String>();
    }

    /**
     * 过滤出某些市场（typedPkgs）中已安装的应用市场（目前始终返回空列表）
     */
    public static ArrayList<String> filterInstalledPkgs(Context context, ArrayList<String> typedPkgs) {
        ArrayList<String> pkgs = new ArrayList<String>();
        if (context == null) {
            return pkgs;
        }

        if (typedPkgs == null || typedPkgs.size() == 0 ) {
            return pkgs;
        }

        return pkgs;
    }

    /**
     * Null-tolerant, case-insensitive comparison: two nulls are equal, and a null never equals a
     * non-null because equalsIgnoreCase(null) is false.
     */
    public static boolean ignoreCaseEquals(String str1, String str2) {
        if (str1 == null) {
            return str2 == null;
        }
        return str1.equalsIgnoreCase(str2);
    }

    public static String getDeviceId(Context context) {
       // Reads ANDROID_ID from secure settings; the context must not be null.
       return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the brand, not the model; getShopPackage lowercases it for the map lookup.
     */
    public static String getSystemModel() {
        return Build.BRAND;
    }

    /**
     * Returns false when there is no context or package manager, before asking IsAppInstallUtil.
     */
    public static boolean isAvilible(Context context, String packageName) {
        if (context == null || context.getPackageManager() == null) {
            return false;
        }

        return IsAppInstallUtil.isInstalled(context, packageName);
    }

    /**
     * Shows this app's own package in the chosen store. Any exception is printed and swallowed,
     * such as having no activity that can handle the intent.
     */
    public static void launchAppDetail(Context context,int id) {
        try {
            if(TextUtils.isEmpty(context.getPackageName())) {
                return;
            }

            String shop = getShopPackage(id);
            if(TextUtils.isEmpty(shop)) {
                return;
            }

            Uri uri = Uri.parse("market://details?id="+context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(shop);
            // NEW_TASK lets a non-Activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);

        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as the overload above, but shows pkgName. The caller's own package name is still
     * checked first.
     */
    public static void launchAppDetail(Context context, int id, String pkgName) {
        try {
            if(TextUtils.isEmpty(context.getPackageName())) {
                return;
            }

            String shop = getShopPackage(id);
            if(TextUtils.isEmpty(shop)) {
                return;
            }

            Uri uri = Uri.parse("market://details?id="+pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(shop);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);

        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getShopPackage(int id) {
        // Lowercased so a brand such as "HUAWEI" matches the key "huawei".
        String systemModel = getSystemModel().toLowerCase();

        if(shopPackage == null){
            //brand,market packagename
            shopPackage = new HashMap<String,String>();
            shopPackage.put("oppo","com.oppo.market");
            shopPackage.put("vivo","com.bbk.appstore");
            shopPackage.put("meizu","com.meizu.mstore");
            shopPackage.put("xiaomi","com.xiaomi.market");
            shopPackage.put("redmi","com.xiaomi.market");
            shopPackage.put("huawei","com.huawei.appmarket");
            shopPackage.put("honor","com.huawei.appmarket");

            shopPackage.put("360","com.qihoo.appstore");

            shopPackage.put("yingyongbao","com.tencent.android.qqdownloader");
        }

        // An unmapped brand falls back on id: 1 gives the "360" entry, 2 gives the "yingyongbao"
        // entry, and any other id gives null. A mapped brand ignores id, so "Xiaomi" with id 2
        // still gives com.xiaomi.market.
        if(TextUtils.isEmpty(shopPackage.get(systemModel))) {
            String packageName = null;
            if( id == 1) {
                packageName = shopPackage.get("360");
            }
            else if( id == 2) {
                packageName = shopPackage.get("yingyongbao");
            }
            else {
                return null;
            }

            return packageName;
        }
        else {
            return shopPackage.get(systemModel);
        }
    }
}
