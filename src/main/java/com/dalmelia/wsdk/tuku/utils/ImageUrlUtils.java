package com.dalmelia.wsdk.tuku.utils;

/**
 * Picture URLs of the image host: sizes carried in the name and Qiniu's scaling query.
 */
public class ImageUrlUtils {

    /**
     * The {width, height} written after the marker as "<w>X<h>", e.g. ".../a_W_640X480.jpg" with
     * "_W_" gives {640, 480}; null when the URL carries no size.
     */
    public static int[] getPicSizeByUrl(String url, String marker) {
        int pos = url.lastIndexOf(marker);
        if (pos == -1) {
            return null;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(\\d+)X(\\d+)").matcher(url.substring(pos + marker.length()));
        if (!m.find()) {
            return null;
        }
        return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
    }

    /**
     * The URL of the picture scaled to fit width x height (Qiniu's imageView2 mode 2).
     */
    public static String scaleByWidthHeight(String url, int width, int height) {
        return url + (url.contains("?") ? "&" : "?") + "imageView2/2/w/" + width + "/h/" + height;
    }
}
