package com.dalmelia.wsdk.tuku.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;

import com.dalmelia.wsdk.tuku.react.AppApplication;

/**
 * Application-wide helpers over AppApplication's statics (the application and its main thread).
 */
public class ContextUtils {

    public static Context getContext() {
        return AppApplication.getApplication();
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runInMainThread(Runnable runnable) {
        if (android.os.Process.myTid() == AppApplication.getMainThreadId()) {
            runnable.run();
        } else {
            AppApplication.getMainHandler().post(runnable);
        }
    }

    public static int dip2px(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int px2dip(float px) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * {width, height} of the screen in pixels.
     */
    public static int[] getScreenSize() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static void copyTheStringToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
