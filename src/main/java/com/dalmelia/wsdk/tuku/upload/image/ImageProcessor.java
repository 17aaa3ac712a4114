/*
 * Makes a resized, optionally re-compressed and rotation-corrected copy of an image file and
 * caches it on disk. Settings are fixed through Builder. loadToSave builds a cache name from the
 * source folder, file name and settings, and returns that file if it already exists. Otherwise it
 * runs handle and saves the result through BitmapUtils. handle chains compressSize,
 * compressQuality and the rotation step.
 */
package com.dalmelia.wsdk.tuku.upload.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.dalmelia.wsdk.tuku.utils.BitmapUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageProcessor {
    private static final String TAG = "ImageProcessor";
    private static final boolean DEBUG = true;

    /**
     * The sizing pass runs, and the size appears in cache names, only when both are above zero.
     */
    private int resizeMaxW;
    private int resizeMaxH;
    private int maxQualitySize;
    /**
     * Fraction of JPEG quality 100 used by the quality pass. The default 1 leaves the pass off
     * unless maxQualitySize is set, and 0.8 means quality 80.
     */
    private double qualityPercent = 1;


    /**
     * build copies the values, so later builder calls leave processors that were already built
     * unchanged. The compressQuality overloads differ by argument type: compressQuality(200) sets
     * a 200 KB target, and compressQuality(0.8) sets quality 80.
     */
    public static class Builder {
        private int resizeMaxW;
        private int resizeMaxH;
        private int maxQualitySize;
        private double qualityPercent = 1;

        public Builder compressSize(int maxWidth, int maxHeight) {
            resizeMaxW = maxWidth;
            resizeMaxH = maxHeight;
            return this;
        }

        public Builder compressQuality(int kbSize) {
            maxQualitySize = kbSize;
            return this;
        }

        public Builder compressQuality(double percent) {
            qualityPercent = percent;
            return this;
        }

        public ImageProcessor build() {
            ImageProcessor processor = new ImageProcessor();
            processor.resizeMaxH = resizeMaxH;
            processor.resizeMaxW = resizeMaxW;
            processor.maxQualitySize = maxQualitySize;
            processor.qualityPercent = qualityPercent;
            return processor;
        }
    }

    /**
     * Order matters. Sizing runs first so the quality pass reuses the downsampled bitmap. If
     * sizing is off, compressQuality decodes the full file itself. Rotation runs last and reads
     * the MediaStore orientation for path. Returns null on IOException, or when the quality pass
     * finds no image.
     */
    public Bitmap handle(String path) {
        try {
            Bitmap bitmapObj = null;
            if (resizeMaxW > 0 && resizeMaxH > 0) {
                bitmapObj = compressSize(path, resizeMaxW, resizeMaxH);
            }
            if (maxQualitySize > 0 || qualityPercent < 1) {
                bitmapObj = compressQuality(path, bitmapObj, maxQualitySize, qualityPercent);
            }
            return BitmapUtils.disposeRotationPicture(bitmapObj, path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String loadToSave(String path) {
        // dir keeps its trailing slash and must equal the cache dir exactly, so cached copies are
        // returned as they are instead of being processed again. A path with no slash gives a null
        // dir, which never matches.
        int pos = path.lastIndexOf("/");
        String dir = null;
        if (pos != -1) {
            dir = path.substring(0, pos + 1);
        }
        if (BitmapUtils.isCachePath(dir)) {
            return path;
        }
        // For example, "/sdcard/a/IMG_1.jpg" with a 1080x1920 box gives
        // "/sdcard/a/IMG_1_1080X1920.png", and getSavePath turns that into the cache dir + the
        // folder's hash + "_IMG_1_1080X1920.png".
        String finalPath = (pos == -1 ? "" : path.substring(0, pos)) + preProcess(path);
        finalPath = getSavePath(finalPath);
        // A file from the same folder, with the same name and settings, is reused without decoding
        // again.
        if (new File(finalPath).exists()) {
            return finalPath;
        }
        // If handle returns null, saveBitmap2file writes nothing, so the next call with this path
        // tries again.
        Bitmap bm = handle(path);
        return BitmapUtils.saveBitmap2file(bm, finalPath);
    }

    protected String getSavePath(String path) {
        return BitmapUtils.getSavePath(path);
    }

    /**
     * Keeps the slash before the file name so loadToSave can join it back to the folder, cuts at
     * the last dot of the name only, then appends each active setting. For example,
     * "/x.y/IMG.1.jpg" with a 200 KB target and 0.8 gives "/IMG.1_200_0.8.png".
     */
    protected String preProcess(String path) {
        int pos = path.lastIndexOf("/");
        if (pos != -1) {
            path = path.substring(pos);
        }
        pos = path.lastIndexOf(".");
        if (pos != -1) {
            path = path.substring(0, pos);
        }
        if (resizeMaxW > 0 && resizeMaxH > 0) {
            path = path + "_" + resizeMaxW + "X" + resizeMaxH;
        }
        if (maxQualitySize > 0) {
            path = path + "_" + maxQualitySize;
        }
        if (qualityPercent < 1) {
            path = path + "_" + qualityPercent;
        }
        return path + ".png";
    }

    public Bitmap compressSize(String path, float reqWidth, float reqHeight) throws IOException {
        if (DEBUG) Log.i(TAG, "compressSize start " + System.currentTimeMillis());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream stream = new FileInputStream(path);
        BitmapFactory.decodeStream(stream, null, options);
        stream.close();
        options.inJustDecodeBounds = false;
        int width = options.outWidth;
        int height = options.outHeight;
        int simpleSize = 1;
        // The outer test picks the box's orientation and the inner one the image's, so the image's
        // longer side is held to the box's longer side. With a 1080x1920 box, a 4000x3000 photo
        // takes the else branch and then its landscape arm. ceil(4000/1920)=3 and
        // ceil(3000/1080)=3, so the size is 3, raised to 4 below, and the decode is 1000x750.
        if (reqWidth > reqHeight) {
            if (width > height) {//横向
                if (width > reqWidth)
                    simpleSize = (int) Math.ceil(width / reqWidth);
                if (height > reqHeight) {
                    int s = (int) Math.ceil(height / reqHeight);
                    if (s > simpleSize)
                        simpleSize = s;
                }
            } else {//竖向
                if (height > reqWidth)
                    simpleSize = (int) Math.ceil(height / reqWidth);
                if (width > reqHeight) {
                    int s = (int) Math.ceil(width / reqHeight);
                    if (s > simpleSize)
                        simpleSize = s;
                }
            }
        } else {
            if (width > height) {//横向
                if (width > reqHeight)
                    simpleSize = (int) Math.ceil(width / reqHeight);
                if (height > reqWidth) {
                    int s = (int) Math.ceil(height / reqWidth);
                    if (s > simpleSize)
                        simpleSize = s;
                }
            } else {//竖向
                if (height > reqHeight)
                    simpleSize = (int) Math.ceil(height / reqHeight);
                if (width > reqWidth) {
                    int s = (int) Math.ceil(width / reqWidth);
                    if (s > simpleSize)
                        simpleSize = s;
                }
            }
        }
        // BitmapFactory rounds inSampleSize down to a power of two. So 3 is raised to 4, and 6 or
        // 7 to 8, which keeps the decode inside the box rather than letting it fall to 2 or 4.
        if (simpleSize <= 0) {
            simpleSize = 1;
        } else {
            if (simpleSize == 3)
                simpleSize = 4;
            else if (simpleSize == 6 || simpleSize == 7)
                simpleSize = 8;
        }
        options.inSampleSize = simpleSize;
        // 设置为RGB_565
        options.inPreferredConfig = Bitmap.Config.RGB_565; // 默认是Bitmap.Config.ARGB_8888
        stream = new FileInputStream(path);
        Bitmap bm = BitmapFactory.decodeStream(stream, null, options);
        stream.close();
        if (DEBUG) Log.i(TAG, "compressSize end " + System.currentTimeMillis());
        return bm;
    }

    /**
     * Encodes once at 100 x percent. When maxKb is set, it then re-encodes while the size in whole
     * KB is above maxKb, using integer division so 200.9 KB counts as 200. Each try steps the
     * quality down by 10 from the starting value, for example 100, 90, 80 for percent 1. The loop
     * also stops after quality 0, even if the output is still larger. The result is that JPEG
     * decoded back, so the limit applies to this in-memory encoding, not to the file saved later.
     */
    public Bitmap compressQuality(String path, Bitmap bitmap, int maxKb, double percent) throws IOException {
        if (bitmap == null) {
            InputStream stream = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(stream, null, null);
            stream.close();
            // Not an image: nothing to compress.
            if (bitmap == null) return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = (int) (100 * percent);  // 100 means no compression, the lower you go, the stronger the compression
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        if (maxKb > 0) {
            while (options >= 0 && baos.toByteArray().length / 1024 > maxKb) {  // Compress until the target size is reached
                baos.reset();  // Reset baos is empty baos
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);  // The compression options%, the data stored in the baos
                options -= 10;  // Every time reduced by 10
            }
        }
        InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);  // The ByteArrayInputStream data generated bitmap
    }
}
