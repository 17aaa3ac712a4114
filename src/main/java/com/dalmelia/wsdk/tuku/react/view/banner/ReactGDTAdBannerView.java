/*
 * Loads a GDT banner through MainActivity with the inherited flow, but with one code id for every
 * size and a height fixed by the screen width.
 */
package com.dalmelia.wsdk.tuku.react.view.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.dalmelia.wsdk.tuku.react.MainActivity;
import com.dalmelia.wsdk.tuku.utils.ContextUtils;

public class ReactGDTAdBannerView extends ReactAdBannerView {

    public ReactGDTAdBannerView(Context context) {
        super(context);
    }

    public ReactGDTAdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactGDTAdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unlike the parent, this uses the raw pixel width with no dip conversion and ignores the
     * requested size. A 1080 pixel screen gives 1080 by round(168.75), which is 169.
     */
    protected int[] getAdUISize(int[] size) {
        int screenWidth = ContextUtils.getScreenSize()[0];
        int screenHeight = Math.round(screenWidth / 6.4F);
        return new int[]{screenWidth, screenHeight};
    }

    protected void loadAd(String id, int width, int height, MainActivity context) {
        if (context != null) {
            context.loadGDTBannerAd(id, width, height, mAdBannerContainer);
        }
    }

    protected String getCodeId(int w, int h) {
        return "YOUR_GDT_BANNER_CODE_ID";
    }
}
