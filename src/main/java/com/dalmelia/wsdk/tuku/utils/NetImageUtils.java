/*
 * Downloads an image from a URL on a new thread, decodes it and saves it as a timestamped JPEG.
 * The file is then registered with the device's image gallery and a toast reports the result.
 * saveImgUrl starts the worker thread and hands the decoded bitmap to saveBitmap. saveBitmap is
 * synchronized and shares the static formatter with every caller.
 */
package com.dalmelia.wsdk.tuku.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dalmelia.wsdk.tuku.widget.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NetImageUtils {

    /**
     * Writes the bitmap through BitmapUtils, then inserts the file into MediaStore and broadcasts
     * a media scan for it. Each outcome shows a long toast.
     */
    public static synchronized void saveBitmap(Context context,Bitmap bitmap) {
        // Names have one-second resolution, so two saves in the same second get the same path.
        // Saves run one at a time, as the shared formatter is not thread-safe.
        String fileName = "pic_" + format.format(new Date()) + ".jpg";

        String path = FileUtils.getDir() + fileName;
        path = BitmapUtils.saveBitmap2file(bitmap,path);
        // An empty path from saveBitmap2file means the write failed.
        if(!TextUtils.isEmpty(path)) {
            File file = new File(path);
            try {
                // Throws FileNotFoundException when the file cannot be read, which is reported as
                // a failed save.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
                ToastUtils.showLongCommonSafe(context,"保存成功，请您到 相册/图库 中查看");
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            }
            catch (FileNotFoundException ex) {
                ToastUtils.showLongCommonSafe(context,"保存失败");
                ex.printStackTrace();
            }
        }
        else {
            ToastUtils.showLongCommonSafe(context, "保存失败");
        }
    }

    /**
     * A static initializer, so it is set before any save runs, even though it is declared after
     * saveBitmap.
     */
    private  static SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
    public static void saveImgUrl(Context context,String imgUrl){
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    URL url = new URL(imgUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Six-second connect timeout.
                    conn.setConnectTimeout(6000);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null when the data cannot be decoded as an image.
                    Bitmap b = BitmapFactory.decodeStream(is);
                    is.close();
                    saveBitmap(context,b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
