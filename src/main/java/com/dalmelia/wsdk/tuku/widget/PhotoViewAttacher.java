package com.dalmelia.wsdk.tuku.widget;

import android.widget.ImageView;

/**
 * Zoom and tap handling for the picture browser's pages, from the PhotoView library.
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }
}
