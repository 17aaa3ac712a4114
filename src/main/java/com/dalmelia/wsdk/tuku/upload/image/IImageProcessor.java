package com.dalmelia.wsdk.tuku.upload.image;

import android.graphics.Bitmap;

public interface IImageProcessor {

    /**
     * Returns the path of a processed copy of the image at path. ImageProcessor returns
     * "" if processing or saving fails.
     */
    String loadToSave(String path);

    Bitmap loadToBitmap(String path);
}
