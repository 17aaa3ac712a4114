/*
 * Prepares images for upload by passing each path to an ImageProcessor that samples down to a
 * 1080x1920 box, with no quality pass, and returns the cached copy's path.
 */
package com.dalmelia.wsdk.tuku.upload.image;

import android.graphics.Bitmap;

public class CommonUploadProcessor implements IImageProcessor {

    private ImageProcessor processor;

    public CommonUploadProcessor(){
        ImageProcessor.Builder builder = new ImageProcessor.Builder();
        builder.compressSize(1080, 1920);
        processor = builder.build();
    }

    @Override
    public String loadToSave(String path) {
        return processor.loadToSave(path);
    }

    @Override
    public Bitmap loadToBitmap(String path) {
        return null;
    }
}
