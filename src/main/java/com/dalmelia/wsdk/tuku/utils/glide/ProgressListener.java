package com.dalmelia.wsdk.tuku.utils.glide;

public interface ProgressListener {

    /**
     * @param progress the downloaded part in percent, 0 to 100
     */
    void onProgress(int progress);
}
