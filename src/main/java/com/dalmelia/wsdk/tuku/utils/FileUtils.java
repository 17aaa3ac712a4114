package com.dalmelia.wsdk.tuku.utils;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage; each path ends with "/" and exists once returned.
 */
public class FileUtils {

    private static final String ROOT = "tuku";

    /**
     * The gallery folder where saved pictures go.
     */
    public static String getDir() {
        return mkdirs(new File(Environment.getExternalStorageDirectory(), ROOT));
    }

    public static String getDir(String name) {
        return mkdirs(new File(getDir(), name));
    }

    /**
     * Processed copies of pictures before upload.
     */
    public static String getPicCacheDir() {
        return getDir("cache");
    }

    private static String mkdirs(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
