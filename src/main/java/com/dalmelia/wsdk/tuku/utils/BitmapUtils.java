/*
 * Static bitmap helpers: bounded decoding from resources and files, center crops, circular
 * clipping, JPEG quality reduction, rotation by the MediaStore orientation, and a picture cache
 * named by getSavePath. Decoders read the bounds first with inJustDecodeBounds, then decode with a
 * computed inSampleSize, which BitmapFactory rounds down to a power of two. saveBitmap2file is the
 * only method that writes files. disposeRotationPicture(String) combines getRotationAngle,
 * getRotatedBitmap, getSavePath and saveBitmap2file.
 */
package com.dalmelia.wsdk.tuku.utils;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils {

    private static final boolean DEBUG = true;

    private static final String TAG = "BitmapUtils";

    /**
     * 根据图片的大小计算inSampleSize
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        // 初始化一个采样率
        int inSampleSize = 1;
        // Takes the floor of both ratios, then the smaller one: 4000x3000 into 1000x1000 gives 3
        // and 4, so 3. If only one side is over, the other ratio is 0. For example, 800x3000 into
        // 1000x1000 gives 0, which BitmapFactory treats as 1, so there is no sampling.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = (int) Math.floor((float) height / (float) reqHeight);
            final int widthRatio = (int) Math.floor((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 生成缩略图，内存占用小，页面加载快
     */
    public static Bitmap decodeSampledBitmapFromRes(Resources res, int resId, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 生成指定大小缩略图
     */
    public static Bitmap decodeSampledBitmapFromPath(String filePath, int reqWidth, int reqHeight) {
        // decodeFile returns null rather than throwing when the file is missing or not an image,
        // so a bad path ends with a null result.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 截取ImageView的中间区域
     */
    public static Bitmap createMiddleBitmap(ImageView iv, Bitmap bm) {
        // An ImageView that has not been laid out reports 0x0, and createBitmap rejects a zero
        // size, so call this after layout.
        int width = iv.getWidth();
        int height = iv.getHeight();
        return createMiddleBitmap(width, height, bm);
    }

    /**
     * 截取固定大小区域
     */
    public static Bitmap createMiddleBitmap(int width, int height, Bitmap bm) {
        // Centers the crop on each axis where the bitmap is larger, so 1000x800 cut to 600x600
        // starts at (200, 100). Where the bitmap is smaller, the offset stays 0 and createBitmap
        // throws, so bm must be at least width x height.
        int dxWidth = 0;
        int dyHeight = 0;
        if (bm.getHeight() > height) {
            dyHeight = Math.round(((float) bm.getHeight() - height) / 2);
        }
        if (bm.getWidth() > width) {
            dxWidth = Math.round(((float) bm.getWidth() - width) / 2);
        }
        return Bitmap.createBitmap(bm, dxWidth, dyHeight, width, height);
    }

    /**
     * 根据路径获取bitmap
     */
    public static Bitmap getBitmapFromPath(String path) throws FileNotFoundException {
        // A missing file throws FileNotFoundException from the stream, and a file that is not an
        // image gives null.
        InputStream input = new FileInputStream(path);
        Bitmap bitmap = BitmapFactory.decodeStream(input);
        try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;

    }
    /**
     * save bitmap to file
     */
    public static String saveBitmap2file(Bitmap bitmap, String path) {
        // Always writes JPEG at quality 100, whatever the extension. Any existing file is
        // replaced. Returns the path on success and "" on a null bitmap or a failure, after which
        // no partial file is left.
        if (bitmap == null) {
            return "";
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 100;
        OutputStream stream = null;
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            // createNewFile throws IOException when the parent folder is missing, which ends in ""
            // below.
            file.createNewFile();
            stream = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        Log.i(TAG, "saveBitmap2file " + bitmap.getWidth() + " " + bitmap.getHeight());
        if (bitmap.compress(format, quality, stream)) {
            try {
                stream.flush();
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return path;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        new File(path).delete();
        return "";
    }

    /**
     * The output is a 2R x 2R ARGB bitmap holding the input clipped to a circle. A rounded
     * rectangle of radius R fills the square as a circle, and SRC_IN keeps the bitmap only where
     * that was drawn. Each axis is scaled to 2R on its own, so aspect ratio is not kept: 400x200
     * with R 50 becomes 100x200, then 100x100. The input is recycled, so callers must not use it
     * afterwards.
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int cornerR) {
        Bitmap roundBitmap = Bitmap.createBitmap(cornerR * 2, cornerR * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, cornerR * 2, cornerR * 2);
        RectF rectF = new RectF(rect);
        float roundPx = cornerR;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);//设置背景为透明
        paint.setColor(0xff424242);//设置画笔的颜色，因为xfermode只是一个影响因素，所以画笔要设置颜色
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//SRC_OUT 相反；SRC_ATOP bitmap只有大于画笔的部分才显示并且不能显示不同的部分
        if(bitmap.getWidth() > cornerR * 2) {
            bitmap = scaleBitmapWidth(bitmap, cornerR * 2f / bitmap.getWidth());
        }
        if(bitmap.getHeight() > cornerR * 2){
            bitmap = scaleBitmapHeight(bitmap, cornerR * 2f / bitmap.getHeight());
        }
        if(bitmap.getWidth() < cornerR * 2) {
            bitmap = scaleBitmapWidth(bitmap, cornerR * 2f / bitmap.getWidth());
        }
        if(bitmap.getHeight() < cornerR * 2){
            bitmap = scaleBitmapHeight(bitmap, cornerR * 2f / bitmap.getHeight());
        }
        canvas.drawBitmap(bitmap, rect, rect, paint);
        bitmap.recycle();
        return roundBitmap;
    }

    /**
     * Stretches only horizontally by w, recycles the source and returns the new bitmap.
     * scaleBitmapHeight does the same vertically.
     */
    private static Bitmap scaleBitmapWidth(Bitmap bitmap, float w) {
        Matrix matrix = new Matrix();
        matrix.postScale(w, 1); // 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return resizeBmp;
    }

    private static Bitmap scaleBitmapHeight(Bitmap bitmap, float h) {
        Matrix matrix = new Matrix();
        matrix.postScale(1, h); // 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return resizeBmp;
    }

    /**
     * Unlike ImageProcessor.compressSize, this truncates the ratio and tests only the longer side,
     * against reqWidth for landscape or reqHeight for portrait, so a square image is never
     * sampled. For example, 3000x2000 with reqWidth 1000 gives 3, which the decoder uses as 2. The
     * decode then goes through compressQuality.
     */
    public static Bitmap compressSize(String path, float reqWidth, float reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream stream = new FileInputStream(path);
        BitmapFactory.decodeStream(stream, null, options);
        stream.close();
        options.inJustDecodeBounds = false;
        int width = options.outWidth;
        int height = options.outHeight;
        int simpleSize = 1;
        if (width > height && width > reqWidth) {
            simpleSize = (int) (width / reqWidth);
        } else if (width < height && height > reqHeight) {
            simpleSize = (int) (height / reqHeight);
        }
        if (simpleSize <= 0) {
            simpleSize = 1;
        }
        options.inSampleSize = simpleSize;
        // 设置为RGB_565
        options.inPreferredConfig = Bitmap.Config.RGB_565; // 默认是Bitmap.Config.ARGB_8888
        stream = new FileInputStream(path);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        stream.close();
        return compressQuality(bitmap);
    }

    /**
     * Fixed 100 KB target, checked in whole KB, lowering quality by 10 each time down to 0.
     */
    public static Bitmap compressQuality(Bitmap bitmap) {
        // bitmap must not be null. The returned Bitmap is the JPEG decoded back, with the input's
        // width and height and the JPEG loss applied.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;  // 100 means no compression, the lower you go, the stronger the compression
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (options >= 0 && baos.toByteArray().length / 1024 > 100) {  // Compress until the target size is reached
            baos.reset();  // Reset baos is empty baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);  // The compression options%, the data stored in the baos
            options -= 10;  // Every time reduced by 10
        }
        InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);  // The ByteArrayInputStream data generated bitmap
    }

    /**
     * Reads only the bounds, without allocating pixels, and returns {width, height}. A null path
     * gives {0, 0}.
     */
    public static int[] getBitmapSize(String path) {
        int size[] = new int[2];
        size[0] = 0;
        size[1] = 0;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            size[0] = options.outWidth;
            size[1] = options.outHeight;
        }
        return size;
    }

    /**
     * Finds the MediaStore row whose DATA column equals path exactly and returns its ORIENTATION
     * in degrees, or 0 when there is no such row. Files outside the MediaStore index, such as
     * cache copies, therefore report 0.
     */
    public static int getRotationAngle(String path) {
        Cursor cursor = ContextUtils.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.DATA + "= ?", new String[]{String.valueOf(path)}, null);
        int rotation = 0;
        if (cursor.moveToNext()) {
            rotation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));
        }
        cursor.close();
        return rotation;
    }

    /**
     * setRotate turns about the origin, and createBitmap sizes the result to the rotated bounds,
     * so 90 or 270 swaps width and height. The source is left as is, and the caller owns both
     * bitmaps.
     */
    public static Bitmap getRotatedBitmap(Bitmap bitmap, int rotate) {
        Matrix m = new Matrix();
        m.setRotate(rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * Returns path itself when the orientation is 0 or the file can't be opened. Otherwise it
     * returns the cached rotated copy if one exists, else the newly saved copy, or "" if saving
     * fails. The cache name keeps the source extension, though the content is JPEG.
     */
    public static String disposeRotationPicture(String path) {
        int rotation = getRotationAngle(path);
        if (DEBUG) Log.i(TAG, "getRotation " + System.currentTimeMillis());
        if (rotation != 0) {
            String savePath = getSavePath(path);
            if (DEBUG) Log.i(TAG, "getSavePath " + System.currentTimeMillis());
            File saveFile = new File(savePath);
            if (saveFile.exists()) {
                return savePath;
            } else {
                try {
                    Bitmap bitmap = getBitmapFromPath(path);
                    if (DEBUG) Log.i(TAG, "getBitmapFromPath " + System.currentTimeMillis());
                    bitmap = getRotatedBitmap(bitmap, rotation);
                    if (DEBUG) Log.i(TAG, "getRotatedBitmap " + System.currentTimeMillis());
                    path = saveBitmap2file(bitmap, savePath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * Returns the same bitmap when the orientation is 0, otherwise a new rotated one, and the
     * input is not recycled.
     */
    public static Bitmap disposeRotationPicture(Bitmap bitmap, String path) {
        int rotation = getRotationAngle(path);
        if (DEBUG) Log.i(TAG, "getRotation " + System.currentTimeMillis());
        if (rotation != 0) {
            bitmap = getRotatedBitmap(bitmap, rotation);
            if (DEBUG) Log.i(TAG, "getRotatedBitmap " + System.currentTimeMillis());
        }
        return bitmap;
    }

    /**
     * The cache is keyed by the folder's hash and the file name. For example, "/sdcard/DCIM/a.jpg"
     * maps to getPicCacheDir() + "/sdcard/DCIM".hashCode() + "_a.jpg", so files with the same name
     * in other folders get entries of their own.
     */
    public static String getSavePath(String path) {
        // A path without a slash is appended to the cache dir as it is. hashCode can be negative,
        // so names may start with a minus sign.
        int pos = path.lastIndexOf("/");
        String fileName = path;
        if (pos != -1) {
            fileName = path.substring(0, pos).hashCode() + "_" + path.substring(pos + 1);
        }
        return FileUtils.getPicCacheDir() + fileName;
    }

    /**
     * Uses exact string equality, so callers must pass the directory in exactly the form
     * getPicCacheDir returns. A null on either side gives false.
     */
    public static boolean isCachePath(String path) {
        String dir = FileUtils.getPicCacheDir();
        if (path == null || dir == null) {
            return false;
        }
        return dir.equals(path);
    }

    /**
     * Samples by the smaller of the two truncated ratios, at least 1. extractThumbnail then scales
     * and center-crops to exactly width x height and recycles the sampled decode. For example,
     * 4000x3000 to 200x200 gives ratios 20 and 15, so 15, which the decoder uses as 8. width and
     * height must be above zero, since they are integer divisors.
     */
    public static Bitmap getImageThumbnail(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int h = options.outHeight;
        int w = options.outWidth;
        int beWidth = w / width;
        int beHeight = h / height;
        int be = 1;
        if (beWidth < beHeight) {
            be = beWidth;
        } else {
            be = beHeight;
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        bitmap = BitmapFactory.decodeFile(path, options);
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
