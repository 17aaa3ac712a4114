package com.dalmelia.wsdk.tuku.widget;

import android.content.Context;
import android.widget.Toast;

import com.dalmelia.wsdk.tuku.utils.ContextUtils;

/**
 * Toasts that may be asked for from any thread: they are shown on the main thread.
 */
public class ToastUtils {

    public static void showCommonSafe(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongCommonSafe(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String text, final int duration) {
        ContextUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), text, duration).show();
            }
        });
    }
}
